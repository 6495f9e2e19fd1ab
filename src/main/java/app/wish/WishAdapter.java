/*
 * RecyclerView adapter for the wish list that keeps its owning fragment, so holders can read the
 * fragment's sizes, login state and search type.
 */
package app.wish;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class WishAdapter extends BaseListAdapter {
	public final WishListFragment fragment;

	public WishAdapter(WishListFragment mWishListFragment, Context context) {
		super(context);
		this.fragment =mWishListFragment;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored: every row is a WishViewHolder.
		return new WishViewHolder(this);
	}
}
