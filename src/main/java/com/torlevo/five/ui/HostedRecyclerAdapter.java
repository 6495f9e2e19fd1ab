/*
 * List adapter for a RewardFragment: it keeps the fragment as its host and creates every row as a
 * RewardViewHolder built from this adapter, whatever the view type.
 */
package com.torlevo.five.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class HostedRecyclerAdapter extends BaseListAdapter {
    public final RewardFragment host;

    public HostedRecyclerAdapter(RewardFragment contextHost, FragmentActivity activity) {
        super(activity);
        this.host = contextHost;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RewardViewHolder(this);
    }
}
