/*
 * Adapter whose rows are all SignDateViewHolder instances, regardless of view type.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class SimpleListAdapter extends BaseListAdapter {

    public SimpleListAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SignDateViewHolder(this);
    }
}
