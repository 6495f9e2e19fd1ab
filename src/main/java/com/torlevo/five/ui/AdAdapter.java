/*
 * Recycler adapter for ad entries: each row, whatever its view type, gets a FindAdViewHolder built
 * against this adapter, which reads the shared item list from it.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class AdAdapter extends BaseListAdapter {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindAdViewHolder(this);
    }

    public AdAdapter(Context context) {
        super(context);
    }
}
