/*
 * Opens the user detail screen when a vote's user is clicked. It builds an explicit intent
 * carrying the vote's uid under the key "uid" and starts it through the fragment that owns the
 * holder's adapter, which must be attached to an activity.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespVoteList;
import com.torlevo.five.ui.ActivityUserDetail;

public final class VoteUserClickListener implements View.OnClickListener {
    public final VoteViewHolder host;
    public final RespVoteList.Vote vote;

    public VoteUserClickListener(VoteViewHolder host, RespVoteList.Vote vote) {
        this.host = host;
        this.vote = vote;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("uid", vote.getUid());
        intent.setClass(host.adapter.owner.getActivity(), ActivityUserDetail.class);
        host.adapter.owner.startActivity(intent);
    }
}
