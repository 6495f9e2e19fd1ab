package com.torlevo.five.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

/**
 * 积分列表适配器
 */
public final class AdPagerAdapter extends BaseListAdapter {

    public final IntegralMyFragment owner;

    public AdPagerAdapter(IntegralMyFragment owner, FragmentActivity context) {
        super(context);
        this.owner = owner;
    }

    /**
     * viewType is ignored, and every row gets an IntegralViewHolder bound to this adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralViewHolder(this);
    }

}
