/*
 * A recycler adapter whose item count is the base list's data size. Every row, whatever its view
 * type, is a FriendsNumViewHolder bound to this adapter.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.base.BaseListAdapter;

public final class HolderListAdapter extends BaseListAdapter {
    public HolderListAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return getDataSize();
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendsNumViewHolder(this);
    }
}
