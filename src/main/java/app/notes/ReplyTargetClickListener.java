/*
 * Opens ActivityUserDetail for the user a reply was addressed to. It uses the adapter's
 * commentActivity as the context.
 */
package app.notes;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.ActivityUserDetail;

public final class ReplyTargetClickListener implements View.OnClickListener {

	public final ReplyViewHolder holder;
	public final RespWishComment.ReplayData reply;

	public ReplyTargetClickListener(ReplyViewHolder replyViewHolder, RespWishComment.ReplayData replayData) {
		this.holder = replyViewHolder;
		this.reply = replayData;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// tuid is the reply's target; ReplyUserClickListener uses the sender's fuid instead.
		intent.putExtra("uid", this.reply.getTuid());
		intent.setClass(this.holder.adapter.commentActivity, ActivityUserDetail.class);
		this.holder.adapter.commentActivity.startActivity(intent);
	}
}
