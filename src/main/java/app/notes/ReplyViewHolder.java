/*
 * Binds one nested reply row under a comment. It marks sender and target with a note-author tag
 * and shows both nicknames, a relative time and the reply's HTML content. Its listeners open the
 * sender's or target's profile, or start a reply to this row. The note author and the time base
 * come from adapter.commentActivity.
 */
package app.notes;

import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import app.text.ImageSpanHelper;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.text.TweetTextView;

public final class ReplyViewHolder extends BaseViewHolder {

	public final LinearLayout replyLayout;
	public final TextView landlordNickname;
	public final TextView nickname;
	public final TextView toLandlordNickname;
	public final TextView toNickname;
	public final TextView replyTime;
	public final TweetTextView replyContent;
	public final View bottomLine;
	/**
	 * The adapter holding this comment's replies. It also gives the click listeners their
	 * commentActivity, parent comment and viewType.
	 */
	public final WishCommentAdapter adapter;

	public ReplyViewHolder(WishCommentAdapter adapter) {
		super(adapter, R.layout.list_item_notecommentreply2);
		this.adapter = adapter;
		this.replyLayout = itemView.findViewById(R.id.llReply2);

		this.landlordNickname = itemView.findViewById(R.id.tv_fnickname_louzhu);
		this.nickname = itemView.findViewById(R.id.tv_fnickname);
		final TextView textView = itemView.findViewById(R.id.tv_fnickname_re);
		this.toLandlordNickname = itemView.findViewById(R.id.tv_tnickname_louzhu);
		this.toNickname = itemView.findViewById(R.id.tv_tnickname);
		final TextView replyView = itemView.findViewById(R.id.tv_replay);
		this.replyTime = itemView.findViewById(R.id.tv_replytime);
		this.replyContent = itemView.findViewById(R.id.tv_replycontent);
		this.bottomLine = itemView.findViewById(R.id.line_bottom2);
	}

	@Override
	public void bind(int i) {
		RespWishComment.ReplayData reply = (RespWishComment.ReplayData) adapter.items.get(i);
		// The author tag shows beside each name whose uid equals the note author's uid. Sender and
		// target are checked separately, so both tags can show at once.
		if (reply.getFuid() == adapter.commentActivity.note.getUid()) {
			landlordNickname.setVisibility(View.VISIBLE);
		} else {
			landlordNickname.setVisibility(View.GONE);
		}
		if (reply.getTuid() == adapter.commentActivity.note.getUid()) {
			toLandlordNickname.setVisibility(View.VISIBLE);
		} else {
			toLandlordNickname.setVisibility(View.GONE);
		}

		nickname.setText(reply.getFnickname() + "");
		toNickname.setText(reply.getTnickname() + "");
		String dateSub = AppUtils.formatTime(adapter.commentActivity.nowTime, reply.getOperateTime());
		replyTime.setText(dateSub);
		String mContent = reply.getContent();
		// Line feeds become <br/> so that Html.fromHtml keeps them as line breaks.
		mContent = mContent.replace("\n", "<br/>");
		mContent = mContent.replace("\r\n", "<br/>");
		Spanned span = Html.fromHtml(mContent);
		// Uses the platform LinkMovementMethod instance, not the shared LinkMovement used for
		// top-level comments.
		replyContent.setMovementMethod(LinkMovementMethod.getInstance());
		replyContent.linkClickEnabled = true;
		replyContent.setText(span + "");
		ImageSpanHelper.applyImageSpans(replyContent, span);
		// The sender's name opens the sender's profile and the target's name opens the target's. A
		// tap elsewhere on the row starts a reply to the sender.
		nickname.setOnClickListener(new ReplyUserClickListener(this, reply));
		toNickname.setOnClickListener(new ReplyTargetClickListener(this, reply));
		replyLayout.setOnClickListener(new ReplyHintClickListener(this, reply));
	}
}
