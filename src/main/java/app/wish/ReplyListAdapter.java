/*
 * Binds the replies under one comment for the nested list built by CommentListAdapter. It keeps
 * the parent comment and that comment's list position, which ReplyRowClickListener reads when a
 * reply is tapped. Rows are reused through a ReplyViewHolder tag. Each bind sets the sender and
 * receiver nicknames, the formatted time and the HTML-parsed content, and attaches fresh listeners
 * that open either profile or start a reply to that reply.
 */
package app.wish;

import android.app.Activity;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.text.ImageSpanHelper;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.wish.ActivityXyqComment;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.text.TweetTextView;

import java.util.ArrayList;

public final class ReplyListAdapter extends BaseAdapter {
    public final ActivityXyqComment activity;
    public final Activity context;
    public final RespWishComment.WishCommentBean comment;
    public final int position;
    /**
     * Replaced as a whole by CommentListAdapter after construction; getView casts each entry to
     * RespWishComment.ReplayData.
     */
    public ArrayList replies = new ArrayList();

    public ReplyListAdapter(ActivityXyqComment activity, Activity context, RespWishComment.WishCommentBean comment, int position) {
        super();
        this.activity = activity;
        this.context = context;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final int getCount() {
        // Returns 0 when replies is null or empty, so unlike CommentListAdapter no placeholder row
        // is created.
        if (replies != null && replies.size() > 0) {
            return replies.size();
        } else {
            return 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder;
        View view;
        if (convertView != null) {
            view = convertView;
            holder = (ReplyViewHolder) view.getTag();
        } else {
            view = activity.layoutInflater.inflate(R.layout.list_item_notecommentreply2, null);
            holder = new ReplyViewHolder();
            holder.fromNickname = (TextView) view.findViewById(R.id.tv_fnickname);
            holder.toNickname = (TextView) view.findViewById(R.id.tv_tnickname);
            holder.time = (TextView) view.findViewById(R.id.tv_replytime);
            holder.content = (TweetTextView) view.findViewById(R.id.tv_replycontent);
            holder.bottomLine = view.findViewById(R.id.line_bottom2);
            view.setTag(holder);
        }
        RespWishComment.ReplayData reply = (RespWishComment.ReplayData) replies.get(position);
        holder.fromNickname.setText(reply.getFnickname());
        holder.toNickname.setText(reply.getTnickname());
        holder.time.setText(AppUtils.formatTime(activity.pendingText, reply.getOperateTime()));
        String contentStr = reply.getContent();
        // Line breaks become <br/> tags so that they are kept once the text is parsed as HTML.
        contentStr = contentStr.replace("\n", "<br/>");
        Spanned content = AppUtils.fromHtml(contentStr.replace("\r\n", "<br/>"));
        // Uses the platform LinkMovementMethod singleton rather than the shared LinkMovement
        // instance used for top-level comments, and turns on the view's linkClickEnabled flag on
        // every bind.
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        holder.content.linkClickEnabled = true;
        holder.content.setText(content + "");
        ImageSpanHelper.applyImageSpans(holder.content, content);
        holder.fromNickname.setOnClickListener(new ReplyAuthorClickListener(this, reply));
        holder.toNickname.setOnClickListener(new ReplyTargetClickListener(this, reply));
        // Tapping the whole row starts a reply to the sender, while the two nickname views open
        // profiles; all three listeners are rebuilt on each bind so they match the current reply.
        view.setOnClickListener(new ReplyRowClickListener(this, reply, holder));
        return view;
    }
}
