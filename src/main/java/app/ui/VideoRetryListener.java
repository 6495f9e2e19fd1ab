package app.ui;

import android.view.View;

public final class VideoRetryListener implements View.OnClickListener {
    public final VideoRequestCallback callback;

    public VideoRetryListener(VideoRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // pageNum is left as is, so the page that failed is requested again; rows of pages
        // after the first are appended, and the first page keeps its current load mode.
        if (callback.activity.pageNum > 1) {
            callback.activity.loadMode = LoadMode.LOAD_MORE;
        }
        callback.activity.loadVideos(callback.activity.pageNum, callback.activity.videoType.getId());
    }
}
