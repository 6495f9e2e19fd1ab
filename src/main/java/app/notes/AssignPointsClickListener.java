/*
 * Handles a tap on a comment's give-points control. Only when the viewer wrote the note, and the
 * comment is by someone else, does it open GivePointDialog. The dialog is preloaded with the
 * commenter's nickname and the activity's remainingPoints. Its callback is a PointAssignContext
 * wrapping this listener, so the later response can reach this holder and comment.
 */
package app.notes;

import android.view.View;

import com.torlevo.five.model.resp.RespWishComment;
import app.toast.ToastUtil;
import app.ui2.GivePointDialog;

/**
 * Opens the dialog for giving points to a comment's author.
 */
public final class AssignPointsClickListener implements View.OnClickListener {
    public final NoteCommentViewHolder holder;
    public final RespWishComment.WishCommentBean comment;

    public AssignPointsClickListener(NoteCommentViewHolder h, RespWishComment.WishCommentBean b) {
        holder = h;
        comment = b;
    }

    @Override
    public final void onClick(View v) {
        NoteCommentViewHolder h = holder;
        int noteUid = h.adapter.activity.note.getUid();
        NoteCommentAdapter mAdapter = h.adapter;
        int currentUid = mAdapter.activity.currentUid;
        // Both checks compare against the activity's currentUid, and each failure shows a toast
        // and returns without opening the dialog.
        if (noteUid != currentUid) {
            ToastUtil.show("不是发帖人不能分配积分");
            return;
        }
        RespWishComment.WishCommentBean bean = comment;
        if (currentUid == bean.getUid()) {
            ToastUtil.show("不允许为自己分配积分");
            return;
        }
        final GivePointDialog dialog = new GivePointDialog(mAdapter.activity, bean.getNickName(), mAdapter.activity.remainingPoints);
        dialog.callback = new PointAssignContext(this);
        dialog.create().show();
    }
}
