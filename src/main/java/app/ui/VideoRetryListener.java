package app.ui;

import android.view.View;

public final class VideoRetryListener implements View.OnClickListener {
    public final VideoRequestCallback callback;

    public VideoRetryListener(VideoRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // pageNum is left as is, so the page that failed is requested again and its rows are
        // appended.
        callback.activity.loadMode = LoadMode.LOAD_MORE;
        callback.activity.loadVideos(callback.activity.pageNum, callback.activity.videoType.getId());
    }
}
