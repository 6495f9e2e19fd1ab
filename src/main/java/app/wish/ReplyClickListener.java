/*
 * Prepares the comment screen for replying to a top-level comment when its reply button is tapped.
 * It stores the comment's position, id, author uid and nickname on ActivityXyqComment, and sets
 * the input hint to a reply prefix followed by that nickname. It then reads the screen position of
 * the row's bottom line. Finally it hands two follow-up tasks on the activity to the postDelayed
 * helper, one with that location and a delay of 300, the other with a delay of 1100.
 */
package app.wish;

import android.view.View;

import androidx.core.content.ContextCompat;
import app.divination.DispatchTask;
import app.horoscope.DispatchRunnable;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.wish.ActivityXyqComment;

public final class ReplyClickListener implements View.OnClickListener {
    public final CommentListAdapter adapter;
    public final int position;
    public final RespWishComment.WishCommentBean comment;
    public final CommentViewHolder holder;

    public ReplyClickListener(CommentListAdapter adapter, int position, RespWishComment.WishCommentBean comment, CommentViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ActivityXyqComment owner = adapter.activity;
        owner.replyCount = position;
        owner.WishCommentId = comment.getId();
        owner.ToUid = comment.getUid();
        owner.replyToNickName = comment.getNickName();
        owner.replyToText = "回复  " + comment.getNickName() + ":  ";
        owner.contentEdt.setHint(owner.replyToText);
        owner.contentEdt.setHintTextColor(ContextCompat.getColor(adapter.commentPage, R.color.txthintcolor));
        // Stays {0, 0} when the row has no bottom line view, and the first delayed task still
        // receives it.
        int[] location = new int[2];
        if (holder.bottomLine != null) {
            holder.bottomLine.getLocationOnScreen(location);
        }
        ActivityXyqComment owner2 = adapter.activity;
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(owner2, new DispatchTask(this, location, 22), 300L);
        ActivityXyqComment owner3 = adapter.activity;
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(owner3, new DispatchRunnable(3, this), 1100L);
    }
}
