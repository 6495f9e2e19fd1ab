/*
 * Opens the user detail screen for a comment's author on click. It passes the comment's uid as the
 * "uid" extra and starts the screen from the activity held by the view holder's adapter.
 */
package app.notes;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.ActivityUserDetail;

public final class WishCommentClickListener implements View.OnClickListener {
    public final NoteCommentViewHolder holder;
    public final RespWishComment.WishCommentBean comment;

    public WishCommentClickListener(NoteCommentViewHolder holder, RespWishComment.WishCommentBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("uid", comment.getUid());
        intent.setClass(this.holder.adapter.activity, ActivityUserDetail.class);
        this.holder.adapter.activity.startActivity(intent);
    }
}
