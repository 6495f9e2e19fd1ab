/*
 * Opens the user detail screen for the author of one comment in the list, passing that comment's
 * uid as the "uid" extra. The comment bean is fixed when the listener is built. The adapter
 * supplies the activity, which serves as the context and starts the screen.
 */
package app.wish;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.ActivityUserDetail;

public final class CommentItemUserClickListener implements View.OnClickListener {
    public final CommentListAdapter adapter;
    public final RespWishComment.WishCommentBean wishBean;

    public CommentItemUserClickListener(CommentListAdapter adapter, RespWishComment.WishCommentBean wishCommentBean) {
        this.adapter = adapter;
        this.wishBean = wishCommentBean;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("uid", this.wishBean.getUid());
        intent.setClass(this.adapter.activity, ActivityUserDetail.class);
        this.adapter.activity.startActivity(intent);
    }
}
