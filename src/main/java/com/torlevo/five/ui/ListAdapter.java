/*
 * List adapter tied to a GoodsFragment. Each view type creates a GoodsViewHolder2 bound to this
 * adapter, and the base adapter gets the activity.
 */
package com.torlevo.five.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ListAdapter extends BaseListAdapter {
    public final GoodsFragment fragment;

    public ListAdapter(GoodsFragment goodsFragment, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.fragment = goodsFragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroupVar, int i) {
        return new GoodsViewHolder2(this);
    }
}
