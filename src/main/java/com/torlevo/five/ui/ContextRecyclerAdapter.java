/*
 * Adapter on BaseListAdapter where every row, whatever its viewType, gets a VipItemHolder bound to
 * this adapter. The row count comes from getDataSize.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.base.BaseListAdapter;

public final class ContextRecyclerAdapter extends BaseListAdapter {

    public ContextRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipItemHolder(this);
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }
}
