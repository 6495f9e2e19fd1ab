/*
 * Opens DashangDialog for a reply's author on tap, attached to the comment page's activity and
 * filled with the comment's uid, nickname and head path; it keeps no state beyond the holder and
 * comment given at construction.
 */
package app.notes;

import android.view.View;

import com.torlevo.five.model.resp.RespWishComment;
import app.ui2.DashangDialog;

/**
 * Shows DashangDialog for the author of a reply.
 */
public final class CommentAuthorDialogClickListener implements View.OnClickListener {
    public final NoteCommentViewHolder holder;
    public final RespWishComment.WishCommentBean comment;

    public CommentAuthorDialogClickListener(NoteCommentViewHolder h, RespWishComment.WishCommentBean b) {
        holder = h;
        comment = b;
    }

    @Override
    public final void onClick(View v) {
        DashangDialog dialog = new DashangDialog(holder.adapter.activity);
        RespWishComment.WishCommentBean bean = comment;
        dialog.setUserInfo(bean.getUid(), bean.getNickName(), bean.getHeadPath());
        dialog.create().show();
    }
}
