package app.ui;

import com.torlevo.five.ui.wish.video.ActivityVideoList;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class VideoListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    public final ActivityVideoList activity;

    public VideoListRefreshListener(ActivityVideoList activity) {
        this.activity = activity;
    }

    // Pull down: reload from the first page.
    @Override
    public void onPullDownToRefresh() {
        // Mode.BOTH is set again before reloading, the same as in VideoListRetryListener.
        activity.pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode and page are set before loadVideoList so the response is handled as a first-page
        // refresh.
        activity.loadMode = VideoListLoadMode.REFRESH;
        activity.pageNum = 1;
        activity.loadVideoList(activity.pageNum, activity.video.getVid());
    }

    // Pull up: load the next page.
    @Override
    public void onPullUpToRefresh() {
        activity.loadMode = VideoListLoadMode.LOAD_MORE;
        activity.pageNum++;
        activity.loadVideoList(activity.pageNum, activity.video.getVid());
    }
}
