/*
 * Click handler for a comment row that opens a DashangDialog for that comment's author, using the
 * activity reached through the owning view holder's adapter as the dialog context.
 */
package app.vote;

import android.view.View;

import com.torlevo.five.model.resp.RespVoteComment;

import app.ui2.DashangDialog;

public final class VoteCommentClickListener implements View.OnClickListener {

    public final VoteCommentViewHolder owner;
    public final RespVoteComment.VoteComment comment;

    public VoteCommentClickListener(VoteCommentViewHolder owner, RespVoteComment.VoteComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {

        DashangDialog dialog = new DashangDialog(owner.adapter.activity);
        // Uses the uid, nickname and avatar path of the comment captured when the listener was
        // built, not the row's current contents.
        dialog.setUserInfo(comment.getUid(), comment.getNickName(), comment.getHeadPath());
        dialog.create().show();
    }
}
