/*
 * Opens ActivityUserDetail for a reply's sender when the sender nickname is tapped. It passes the
 * reply's fuid as the "uid" extra and starts the screen from the comment activity held by the
 * ReplyListAdapter.
 */
package app.wish;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.ActivityUserDetail;

public final class ReplyAuthorClickListener implements View.OnClickListener {
    public final ReplyListAdapter adapter;
    public final RespWishComment.ReplayData reply;

    public ReplyAuthorClickListener(ReplyListAdapter adapter, RespWishComment.ReplayData reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public final void onClick(View v) {
        Intent extras = new Intent();
        extras.putExtra("uid", reply.getFuid());
        extras.setClass(adapter.activity, ActivityUserDetail.class);
        adapter.activity.startActivity(extras);
    }
}
