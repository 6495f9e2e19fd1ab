/*
 * Binds a list of wish comments to rows for ActivityXyqComment, reusing row views through a
 * CommentViewHolder kept as the view tag. When items is empty the adapter still reports one row,
 * and getView hides that row, so nothing is shown. Each comment row shows HTML-parsed content,
 * nickname, formatted time, head image and floor label. The head image is wired to
 * CommentItemUserClickListener and the reply button to ReplyClickListener. Replies, when present,
 * fill a nested list backed by a new ReplyListAdapter on each bind.
 */
package app.wish;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.ImageSpanHelper;
import app.text.LinkMovement;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.wish.ActivityXyqComment;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.MyListView;
import com.torlevo.five.widget.text.TweetTextView;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseAdapter {
    public final ActivityXyqComment commentPage;
    public final ActivityXyqComment activity;
    /**
     * Filled from outside this class; getView casts each entry to RespWishComment.WishCommentBean,
     * so only those should be added.
     */
    public final ArrayList items = new ArrayList<RespWishComment.WishCommentBean>();

    public CommentListAdapter(ActivityXyqComment activity, ActivityXyqComment commentPage) {
        super();
        this.activity = activity;
        this.commentPage = commentPage;
    }

    @Override
    public final int getCount() {
        // With items empty this returns 1 rather than 0: for example, 0 comments gives one
        // placeholder row, which getView sets to GONE.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 1;
        }
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the comment, so callers that need the bean must read
        // items directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        View view;
        // A recycled view already carries its holder in the tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (convertView != null) {
            view = convertView;
            holder = (CommentViewHolder) view.getTag();
        } else {
            view = activity.layoutInflater.inflate(R.layout.list_item_wishcomment, null);
            holder = new CommentViewHolder();
            holder.content = (TweetTextView) view.findViewById(R.id.tv_content);
            holder.nickname = (TextView) view.findViewById(R.id.tv_nickname);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.floor = (TextView) view.findViewById(R.id.tv_lc);
            holder.replyButton = (TextView) view.findViewById(R.id.tv_replay);
            holder.headImage = (ImageView) view.findViewById(R.id.img_head);
            holder.replyListView = (MyListView) view.findViewById(R.id.lv_reply);
            holder.replyLayout = (LinearLayout) view.findViewById(R.id.p_ll);
            holder.bottomLine = view.findViewById(R.id.line_bottom);
            view.setTag(holder);
        }
        // Hides the single placeholder row of an empty list. The other branch makes the row
        // visible again, because a reused view may have been hidden earlier.
        if (items == null || items.size() <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            RespWishComment.WishCommentBean comment = (RespWishComment.WishCommentBean) items.get(position);
            if (comment != null) {
                String contentStr = comment.getContent();
                // Line breaks become <br/> tags so that they are kept when the text is parsed as
                // HTML.
                contentStr = contentStr.replace("\n", "<br/>");
                contentStr = contentStr.replace("\r\n", "<br/>");
                Spanned content = AppUtils.fromHtml(contentStr);
                // shared movement method, created on first use
                if (LinkMovement.instance == null) {
                    LinkMovement.instance = new LinkMovement();
                }
                holder.content.setMovementMethod(LinkMovement.instance);
                // Concatenating with an empty string sets the parsed text as a plain String; the
                // Spanned itself is then handed to ImageSpanHelper together with the view.
                holder.content.setText(content + "");
                ImageSpanHelper.applyImageSpans(holder.content, content);
                holder.nickname.setText(comment.getNickName());
                // The time text is built by AppUtils.formatTime from the activity's pendingText
                // and the comment's operate time.
                holder.time.setText(AppUtils.formatTime(activity.pendingText, comment.getOperateTime()));
                String headPath = comment.getHeadPath();
                if (!TextUtils.isEmpty(headPath)) {
                    ImageLoader.loadHeadImage(headPath, holder.headImage);
                } else {
                    holder.headImage.setImageDrawable(null);
                    holder.headImage.setBackgroundResource(R.drawable.default_head_head);
                }
                // New listeners are attached on every bind so that they refer to the comment at
                // this position, not to whatever a recycled view showed before.
                holder.headImage.setOnClickListener(new CommentItemUserClickListener(this, comment));
                String lccc = comment.getLc() + "楼";
                holder.floor.setText(lccc);
                holder.replyButton.setOnClickListener(new ReplyClickListener(this, position, comment, holder));
                ArrayList replyList = comment.getReplyData();
                if (replyList == null || replyList.size() <= 0) {
                    holder.replyLayout.setVisibility(View.GONE);
                } else {
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    // A fresh adapter is built on each bind, so nested reply rows are never shared
                    // between comments. The reply list is assigned after setAdapter, and
                    // notifyDataSetChanged makes the nested list redraw with it.
                    ReplyListAdapter replyAdapter = new ReplyListAdapter(activity, activity, comment, position);
                    holder.replyListView.setAdapter(replyAdapter);
                    replyAdapter.replies = replyList;
                    replyAdapter.notifyDataSetChanged();
                }
            }
        }
        return view;
    }
}
