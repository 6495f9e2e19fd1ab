/*
 * Click handler for one vote option row. A currentUserId of 0 is treated as no user, and the click
 * does nothing. Otherwise it builds a BackgroundTask for the detail activity with the user id,
 * vote code, the clicked option's id and the constant 3. It then passes the task to
 * AppUtils.postDelayed with a delay of 100.
 */
package app.vote;

import android.view.View;

import com.torlevo.five.model.resp.RespVoteList;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.gesture.BackgroundTask;

/**
 * 投票选项
 */
public final class VoteOptionClickListener implements View.OnClickListener {

    public final VoteOptionAdapter adapter;
    public final RespVoteList.Vote.options option;

    public VoteOptionClickListener(VoteOptionAdapter adapter, RespVoteList.Vote.options option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // 需判断用户已经登录
        if (adapter.detail.currentUserId == 0) {
            return;
        }
        // 用户选择投票项
        int vopId = option.getId();

        // The vote code comes from detail.vote, so the vote detail must be loaded before an option
        // can be clicked.
        ActivityVoteDetail detail = adapter.detail;
        int userId = detail.currentUserId;
        String vcode = detail.vote.getVcode();
        // preVote holds the clicked option's id, the same value read into vopId above.
        int preVote = option.getId();
        // 延时执行
        AppUtils.postDelayed(detail, new BackgroundTask(detail, userId, vcode, preVote, 3), 100L);
    }
}
