/*
 * Prepares ActivityXyqComment to answer one reply when its row is tapped. The reply target stored
 * on the activity comes from two sources: the position and comment id belong to the parent comment
 * in ReplyListAdapter, while the uid and nickname belong to the reply's sender. After setting the
 * hint and showing the keyboard through keyboardHelper, it reads the row's bottom line position.
 * It then passes two follow-up tasks to the postDelayed helper, with delays of 300 and 1100.
 */
package app.wish;

import android.view.View;

import androidx.core.content.ContextCompat;
import app.divination.DispatchTask;
import app.horoscope.DispatchRunnable;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.wish.ActivityXyqComment;

public final class ReplyRowClickListener implements View.OnClickListener {
    public final ReplyListAdapter adapter;
    public final RespWishComment.ReplayData reply;
    public final ReplyViewHolder holder;

    public ReplyRowClickListener(ReplyListAdapter adapter, RespWishComment.ReplayData reply, ReplyViewHolder holder) {
        this.adapter = adapter;
        this.reply = reply;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ActivityXyqComment activity = adapter.activity;
        activity.replyCount = adapter.position;
        activity.WishCommentId = adapter.comment.getId();
        ActivityXyqComment activity2 = adapter.activity;
        activity2.ToUid = reply.getFuid();
        ActivityXyqComment activity3 = adapter.activity;
        activity3.replyToNickName = reply.getFnickname();
        ActivityXyqComment activity4 = adapter.activity;
        activity4.replyToText = "回复  " + reply.getFnickname() + ":  ";
        activity4.contentEdt.setHint(activity4.replyToText);
        activity4.contentEdt.setHintTextColor(ContextCompat.getColor(adapter.context, R.color.txthintcolor));
        // Unlike ReplyClickListener, this listener opens the keyboard itself before scheduling the
        // tasks.
        activity4.keyboardHelper.show();
        // Left as {0, 0} if the row has no bottom line view.
        int[] location = new int[2];
        if (holder.bottomLine != null) {
            holder.bottomLine.getLocationOnScreen(location);
        }
        ActivityXyqComment activity5 = adapter.activity;
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(activity5, new DispatchTask(this, location, 23), 300L);
        ActivityXyqComment activity6 = adapter.activity;
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(activity6, new DispatchRunnable(4, this), 1100L);
    }
}
