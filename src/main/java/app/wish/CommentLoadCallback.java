/*
 * Applies a page of comments for a wish to the comment activity. On success it stores the response
 * and rebuilds the time line from the server's current time, the wish's operate time and its area.
 * It then replaces or appends the adapter items according to the activity's loadState. Whatever
 * the outcome, the empty hint follows whether the adapter holds items, and the pull-to-refresh
 * list is shown, set to both directions and told the refresh is done.
 */
package app.wish;

import android.view.View;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.wish.ActivityXyqComment;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import app.toast.ToastUtil;

public final class CommentLoadCallback implements ResultCallback {
    public final ActivityXyqComment activity;

    public CommentLoadCallback(ActivityXyqComment activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object result) {
        ActivityXyqComment activityXyqComment = this.activity;
        if (activityXyqComment != null && !activityXyqComment.isFinishing()) {
            activityXyqComment.hideLoading();
            // The response is stored on the activity even when it is null, replacing the previous
            // one.
            activityXyqComment.wishcomment = (RespWishComment) result;
            if (activityXyqComment.wishcomment != null) {
                if (activityXyqComment.wishcomment.isResult()) {
                    // pendingText keeps the server's "now" time, the reference against which the
                    // wish's operate time is formatted.
                    activityXyqComment.pendingText = activityXyqComment.wishcomment.getNowTime();
                    activityXyqComment.tv_time.setText("许愿时间：" + AppUtils.formatTime(activityXyqComment.pendingText, activityXyqComment.walllist.getOperateTime()) + "  " + activityXyqComment.walllist.getArea());
                    ArrayList<RespWishComment.WishCommentBean> dataList = activityXyqComment.wishcomment.getDataList();
                    // An empty page leaves the list untouched, even on a refresh, so the old items
                    // stay.
                    if (!(dataList == null || dataList.size() == 0)) {
                        // Clearing only on REFRESH lets LOAD_MORE pages append after the items
                        // already shown.
                        if (activityXyqComment.loadState == LoadMode.REFRESH) {
                            activityXyqComment.commentAdapter.items.clear();
                        }
                        CommentListAdapter commentListAdapter = activityXyqComment.commentAdapter;
                        commentListAdapter.items.addAll(dataList);
                        commentListAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(activityXyqComment.wishcomment.getMsg());
                }
            } else {
                ToastUtil.show("数据解析错误");
            }
            CommentListAdapter adapter = activityXyqComment.commentAdapter;
            if (adapter != null) {
                if (adapter.items != null && adapter.items.size() > 0) {
                    activityXyqComment.nodataMsg.setVisibility(View.GONE);
                } else {
                    activityXyqComment.nodataMsg.setVisibility(View.VISIBLE);
                }
            }
            activityXyqComment.refreshListView.setVisibility(View.VISIBLE);
            activityXyqComment.refreshListView.setMode(Mode.BOTH);
            activityXyqComment.refreshListView.onRefreshComplete();
        }
    }

    /**
     * On a request failure the list is shown and completed as on success, but the empty hint is
     * always shown, even if items remain.
     */
    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        this.activity.hideLoading();
        this.activity.refreshListView.setVisibility(View.VISIBLE);
        this.activity.refreshListView.setMode(Mode.BOTH);
        this.activity.refreshListView.onRefreshComplete();
        this.activity.nodataMsg.setVisibility(View.VISIBLE);
        ToastUtil.show("服务器内部错误");
    }
}
