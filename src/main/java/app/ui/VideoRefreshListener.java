/*
 * Turns pull gestures on the video list into page requests for the current video type, setting
 * loadMode and pageNum before each loadVideos call so the callback knows whether to clear or
 * append.
 */
package app.ui;

import com.torlevo.five.ui.wish.video.ActivityVideo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class VideoRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    public final ActivityVideo activity;

    public VideoRefreshListener(ActivityVideo activity) {
        this.activity = activity;
    }

    // Pull down: reload from the first page.
    @Override
    public void onPullDownToRefresh() {
        activity.loadMode = LoadMode.REFRESH;
        activity.pageNum = 1;
        activity.loadVideos(activity.pageNum, activity.videoType.getId());
    }

    // Pull up: load the next page.
    @Override
    public void onPullUpToRefresh() {
        activity.loadMode = LoadMode.LOAD_MORE;
        // Incremented before the request, so a failed page keeps this number and a retry asks for
        // it again.
        activity.pageNum++;
        activity.loadVideos(activity.pageNum, activity.videoType.getId());
    }
}
