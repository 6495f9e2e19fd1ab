/*
 * Handles the reply to posting a comment on ActivityVoteDetail. The server message is shown first.
 * On success the comment box is cleared, the soft keyboard is hidden and the comment list is
 * reloaded from page 1.
 */
package app.vote;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

public final class VoteCommentSendCallback implements ResultCallback {

    public final ActivityVoteDetail activity;

    public VoteCommentSendCallback(ActivityVoteDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object result) {

        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Loading is hidden only after the finishing check, so a closing screen skips it.
        activity.hideLoading();

        BaseRespBean respBean = (BaseRespBean) result;
        try {
            ToastUtil.show(respBean.getMsg());
            if (respBean.isResult()) {
                // 评论成功，清空 EditText
                activity.commentEdit.setText("");
                // 隐藏键盘
                View focusedView = activity.commentEdit;
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                // Resetting pageNum to 1 before loadComments makes VoteCommentListCallback replace
                // the list instead of appending, so the new comment appears in a fresh first page.
                activity.pageNum = 1;
                // 刷新评论列表
                activity.loadComments(activity.pageNum, activity.vote.getVcode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {

        // A failed send hides loading and shows a fixed network-error toast; the typed comment is
        // kept.
        activity.hideLoading();
        ToastUtil.show("施主，您的网没了");
    }
}
