/*
 * Turns a click on a comment into a reply on ActivityNoteComment. It writes the comment's
 * position, id, author uid and nickname into the activity's fields. It sets the input hint to a
 * reply prefix plus the nickname and shows the input through inputHelper. It then reads the row's
 * bottom-line position on screen and, after 400 ms, runs a DispatchTask with that location and
 * code 27.
 */
package app.notes;

import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;

import androidx.core.content.ContextCompat;
import app.divination.DispatchTask;

public final class WishCommentReplyListener implements View.OnClickListener {
    public final NoteCommentViewHolder holder;
    public final int position;
    public final RespWishComment.WishCommentBean comment;

    public WishCommentReplyListener(NoteCommentViewHolder holder, int position, RespWishComment.WishCommentBean comment) {
        this.holder = holder;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        NoteCommentViewHolder holder = this.holder;
        ActivityNoteComment activity = holder.adapter.activity;
        activity.commentPos = this.position;
        activity.nid = this.comment.getId();
        this.holder.adapter.activity.targetUid = this.comment.getUid();
        this.holder.adapter.activity.targetNickname = this.comment.getNickName();
        this.holder.adapter.activity.extraText = "回复：" + this.comment.getNickName();
        ActivityNoteComment activity2 = this.holder.adapter.activity;
        activity2.commentInput.setHint(activity2.extraText);
        activity2 = this.holder.adapter.activity;
        activity2.commentInput.setHintTextColor(ContextCompat.getColor(activity2, R.color.txthintcolor));
        this.holder.adapter.activity.inputHelper.show();
        // The location is read now, before the delayed task runs. It stays {0, 0} when the holder
        // has no bottom line.
        final int[] location = new int[2];
        View anchor = this.holder.bottomLine;
        if (anchor != null) {
            anchor.getLocationOnScreen(location);
        }
        activity2 = this.holder.adapter.activity;
        DispatchTask runnable = new DispatchTask(this, location, 27);
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(activity2, runnable, 400L);
    }
}
