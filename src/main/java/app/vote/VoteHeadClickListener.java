/*
 * Opens the user detail screen for a vote's author when a vote row's head image is tapped, passing
 * the author's uid as the "uid" extra.
 */
package app.vote;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespVoteList;
import com.torlevo.five.ui.ActivityUserDetail;

public final class VoteHeadClickListener implements View.OnClickListener {
    public final VoteItemViewHolder holder;
    /**
     * Captured at bind time. Every bind installs a new listener, so the row opens the author it
     * currently shows.
     */
    public final RespVoteList.Vote vote;

    public VoteHeadClickListener(VoteItemViewHolder holder, RespVoteList.Vote vote) {
        this.holder = holder;
        this.vote = vote;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("uid", vote.getUid());
        intent.setClass(holder.adapter.fragment.getActivity(), ActivityUserDetail.class);
        holder.adapter.fragment.startActivity(intent);
    }
}
