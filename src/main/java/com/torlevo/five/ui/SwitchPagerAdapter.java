package com.torlevo.five.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.base.BaseListAdapter;

/**
 * Every row is a RewardWishViewHolder bound back to this adapter, whatever its view type.
 */
public final class SwitchPagerAdapter extends BaseListAdapter {

    public final RewardWishFragment owner;

    public SwitchPagerAdapter(RewardWishFragment rewardWishFragment, FragmentActivity activity) {
        super(activity);
        this.owner = rewardWishFragment;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RewardWishViewHolder(this);
    }
}
