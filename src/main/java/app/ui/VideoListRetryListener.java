/*
 * Retries a failed video-list load from scratch: it turns pulling back on at both ends, marks the
 * load as a refresh and requests page 1 for the current video's vid.
 */
package app.ui;

import android.view.View;

import com.torlevo.five.ui.wish.video.ActivityVideoList;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public final class VideoListRetryListener implements View.OnClickListener {
    public final ActivityVideoList activity;

    public VideoListRetryListener(ActivityVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pullToRefreshGridView.setMode(Mode.BOTH);
        activity.loadMode = VideoListLoadMode.REFRESH;
        activity.pageNum = 1;
        activity.loadVideoList(activity.pageNum, activity.video.getVid());
    }
}
