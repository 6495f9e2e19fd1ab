/*
 * Maps the comment list's pull gestures to paged loads. Pulling down resets to page 1 in REFRESH
 * mode, and pulling up advances pageIndex and loads that page in LOAD_MORE mode. The loadState set
 * here tells CommentLoadCallback whether to clear the list or append to it.
 */
package app.wish;

import com.torlevo.five.ui.wish.ActivityXyqComment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public final class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    public final ActivityXyqComment activity;

    public CommentRefreshListener(ActivityXyqComment activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh() {
        ActivityXyqComment activityXyqComment = this.activity;
        activityXyqComment.refreshListView.setMode(Mode.BOTH);
        activityXyqComment.loadState = LoadMode.REFRESH;
        activityXyqComment.pageIndex = 1;
        activityXyqComment.loadComments(1, activityXyqComment.walllist.getId());
    }

    @Override
    public final void onPullUpToRefresh() {
        ActivityXyqComment activityXyqComment = this.activity;
        activityXyqComment.loadState = LoadMode.LOAD_MORE;
        // pageIndex advances before the request is sent, so pageIndex 2 requests page 3 and stores
        // 3.
        int nextPage = activityXyqComment.pageIndex + 1;
        activityXyqComment.pageIndex = nextPage;
        activityXyqComment.loadComments(nextPage, activityXyqComment.walllist.getId());
    }
}
