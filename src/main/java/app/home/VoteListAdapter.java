/*
 * Adapts the vote list for VoteListFragment. The item count is the base class's data size, and
 * every view type gets a VoteViewHolder, which reaches the fragment through owner.
 */
package app.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class VoteListAdapter extends BaseListAdapter {

	public final VoteListFragment owner;

	public VoteListAdapter(VoteListFragment owner, androidx.fragment.app.FragmentActivity fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public final int getItemCount() {
		return getDataSize();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		return new VoteViewHolder(this);
	}
}
