/*
 * Opens the user detail screen for a comment's author when a comment row's nickname is tapped,
 * passing the author's uid as the "uid" extra.
 */
package app.vote;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespVoteComment;
import com.torlevo.five.ui.ActivityUserDetail;

public final class VoteCommentUserClickListener implements View.OnClickListener {
    public final VoteCommentViewHolder holder;
    /**
     * Captured at bind time. Every bind sets a fresh listener, so a recycled row never opens the
     * previous comment's user.
     */
    public final RespVoteComment.VoteComment comment;

    public VoteCommentUserClickListener(VoteCommentViewHolder holder, RespVoteComment.VoteComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("uid", comment.getUid());
        intent.setClass(holder.adapter.activity, ActivityUserDetail.class);
        holder.adapter.activity.startActivity(intent);
    }
}
