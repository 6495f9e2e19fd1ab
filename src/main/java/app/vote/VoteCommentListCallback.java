/*
 * Receives one page of vote comments for ActivityVoteDetail and merges it into the comment
 * adapter, using activity.pageNum for paging. Page 1 replaces the list and later pages append.
 * pageNum advances only after a non-empty page whose row count is non-zero, so the next load asks
 * for the following page. An empty first page shows the empty layout, and an empty later page
 * shows a toast.
 */
package app.vote;

import android.view.View;

import com.torlevo.five.model.resp.RespVoteComment;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

public final class VoteCommentListCallback implements ResultCallback {

    public final ActivityVoteDetail activity;

    public VoteCommentListCallback(ActivityVoteDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object result) {

        // Finishing the refresh before the finishing check stops the refresh indicator for every
        // delivered reply.
        activity.refreshHelper.finishRefresh();

        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 列表解析
        RespVoteComment listResp = (RespVoteComment) result;
        try {
            if (listResp.isResult()) {
                ArrayList<RespVoteComment.VoteComment> dataList = listResp.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    // 列表显示
                    activity.emptyLayout.setVisibility(View.GONE);
                    // Example: with pageNum 1, a reply of 10 comments replaces the adapter
                    // contents and moves pageNum to 2, and the next reply is appended.
                    if (activity.pageNum == 1) {
                        activity.commentAdapter.setItems(dataList);
                    } else {
                        activity.commentAdapter.addItems(dataList);
                    }
                    // A row count of 0 leaves pageNum unchanged, so the same page is requested
                    // again on the next load.
                    if (listResp.getRowsNum() != 0) {
                        activity.pageNum++;
                    }
                } else {
                    if (activity.pageNum == 1) {
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.show("暂无更多数据~");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {

        // A failed request hides the refresh helper's loading and shows a fixed network-error
        // toast.
        activity.refreshHelper.hideLoading();
        ToastUtil.show("施主，您的网没了");
    }
}
