/*
 * Recycler adapter for a GoodsFragment that keeps the fragment in owner and creates every row as a
 * GoodsViewHolder bound to this adapter, whatever the view type.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.base.BaseListAdapter;

public final class NestedRecyclerAdapter extends BaseListAdapter {
    public final GoodsFragment owner;

    public NestedRecyclerAdapter(GoodsFragment goodsFragment, Context context) {
        super(context);
        this.owner = goodsFragment;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GoodsViewHolder(this);
    }
}
