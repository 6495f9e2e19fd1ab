package com.torlevo.five.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

/**
 * The goods the user's points already cover, shown above the full list. Keeps the GoodsFragment
 * its rows' exchange buttons work for; the activity goes to the base adapter.
 */
public final class CesuanAdapter extends BaseListAdapter {
    public final GoodsFragment owner;

    public CesuanAdapter(GoodsFragment goodsFragment, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.owner = goodsFragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroupVar, int i) {
        // Every view type gets a GoodsViewHolder.
        return new GoodsViewHolder(this);
    }
}
