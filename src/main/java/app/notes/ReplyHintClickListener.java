/*
 * Prepares the comment screen to answer a reply. It records which comment and whose reply is
 * targeted, sets the input hint to the replier's name and shows the input. After 400 ms it runs a
 * DispatchTask with the on-screen position of the row's bottom line.
 */
package app.notes;

import android.view.View;

import androidx.core.content.ContextCompat;
import app.divination.DispatchTask;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWishComment;

public final class ReplyHintClickListener implements View.OnClickListener {
	public final ReplyViewHolder holder;
	public final RespWishComment.ReplayData reply;

	public ReplyHintClickListener(ReplyViewHolder replyViewHolder, RespWishComment.ReplayData replayData) {
		this.holder = replyViewHolder;
		this.reply = replayData;
	}

	@Override
	public void onClick(View view) {
		// commentPos takes the adapter's viewType and nid takes the parent comment id. The target
		// is the reply's sender (fuid).
		holder.adapter.commentActivity.commentPos = holder.adapter.viewType;
		holder.adapter.commentActivity.nid = holder.adapter.wishComment.getId();
		holder.adapter.commentActivity.targetUid = this.reply.getFuid();
		holder.adapter.commentActivity.targetNickname = this.reply.getFnickname();
		holder.adapter.commentActivity.extraText = "回复：" + this.reply.getFnickname();
		holder.adapter.commentActivity.commentInput.setHint(holder.adapter.commentActivity.extraText);
		holder.adapter.commentActivity.commentInput.setHintTextColor(ContextCompat.getColor(holder.adapter.commentActivity, R.color.txthintcolor));
		// If bottomLine is null the array stays {0, 0}. The location is read before
		// inputHelper.show() runs.
		int[] iArr = new int[2];
		if (holder.bottomLine != null) {
			holder.bottomLine.getLocationOnScreen(iArr);
		}
		holder.adapter.commentActivity.inputHelper.show();
		com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(holder.adapter.commentActivity, new DispatchTask(this, iArr, 28), (long) 400);
	}
}
