/*
 * Opens the user detail screen for the vote's author, passing the vote's uid. The holder's adapter
 * supplies the owning fragment, which serves as both the context and the launcher.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespVoteList;
import com.torlevo.five.ui.ActivityUserDetail;

public final class VoteAuthorClickListener implements View.OnClickListener {

	public final RespVoteList.Vote vote;
	public final VoteViewHolder holder;
	
	public VoteAuthorClickListener(VoteViewHolder holder, RespVoteList.Vote vote) {
		this.holder = holder;
		this.vote = vote;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("uid", vote.getUid());
		intent.setClass(holder.adapter.owner.getActivity(), ActivityUserDetail.class);
		holder.adapter.owner.startActivity(intent);
	}
}
