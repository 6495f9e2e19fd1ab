/*
 * Opens ActivityUserDetail for the sender of a reply. It uses the adapter's commentActivity as the
 * context.
 */
package app.notes;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.ActivityUserDetail;

public final class ReplyUserClickListener implements View.OnClickListener {

	public final ReplyViewHolder holder;
	public final RespWishComment.ReplayData replayData;

	public ReplyUserClickListener(ReplyViewHolder replyViewHolder, RespWishComment.ReplayData replayData) {
		this.holder = replyViewHolder;
		this.replayData = replayData;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// fuid is the reply's sender; ReplyTargetClickListener uses the target's tuid instead.
		intent.putExtra("uid", this.replayData.getFuid());
		intent.setClass(this.holder.adapter.commentActivity, ActivityUserDetail.class);
		this.holder.adapter.commentActivity.startActivity(intent);

	}
}
