/*
 * Drives endless scrolling on the video list: when the last row is on screen it requests the next
 * page, using the loading helper's canLoadMore flag as a gate that VideoRequestCallback reopens on
 * success.
 */
package app.ui;

import android.widget.AbsListView;

import com.torlevo.five.ui.wish.video.ActivityVideo;
import widget.LoadingState;

public final class VideoScrollListener implements AbsListView.OnScrollListener {
    public final ActivityVideo activity;

    public VideoScrollListener(ActivityVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    // Loads the next page once the last item becomes visible.
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        synchronized (this) {
            int lastItem = view.getLastVisiblePosition();
            if (lastItem == view.getCount() - 1) {
                if (activity.getLoadingHelper().canLoadMore) {
                    LoadingState loadingHelper = activity.getLoadingHelper();
                    // Cleared before the request so that the many onScroll calls made while the
                    // last row stays visible send only one; with 10 rows and pageNum 1, reaching
                    // position 9 requests page 2 once.
                    loadingHelper.canLoadMore = false;
                    LoadingState.handler.post(new widget.LoadingTask(loadingHelper, LoadingState.STATE_LOADING));
                    activity.loadMode = LoadMode.LOAD_MORE;
                    activity.pageNum++;
                    activity.loadVideos(activity.pageNum, activity.videoType.getId());
                }
            }
        }
    }
}
