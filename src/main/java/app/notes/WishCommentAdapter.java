/*
 * Adapter that keeps an ActivityNoteComment, one WishCommentBean and an int type given at
 * construction. It creates a ReplyViewHolder for every requested view type, passing the adapter
 * itself so each holder can read those three fields.
 */
package app.notes;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;

public final class WishCommentAdapter extends BaseListAdapter {

    public final ActivityNoteComment commentActivity;
    public final RespWishComment.WishCommentBean wishComment;
    public final int viewType;

    /**
     * The Context goes to the base adapter, and the int is stored in viewType.
     */
    public WishCommentAdapter(ActivityNoteComment activity, Context context, RespWishComment.WishCommentBean wishComment, int i) {
        super(context);
        this.commentActivity = activity;
        this.wishComment = wishComment;
        this.viewType = i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ReplyViewHolder(this);
    }
}
