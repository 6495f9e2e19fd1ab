/*
 * List adapter for the sign list fragment; every row it creates is a SignListViewHolder bound
 * through this adapter.
 */
package com.torlevo.five.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class FragmentListAdapter extends BaseListAdapter {

    public final SignListFragment host;

    public FragmentListAdapter(SignListFragment host, FragmentActivity activity) {
        super(activity);
        this.host = host;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is not used, so each row is built the same way.
        return new SignListViewHolder(this);
    }
}
