/*
 * Recycler adapter over BaseListAdapter's data whose rows are all FriendViewHolder instances built
 * with this adapter, and whose item count is whatever getDataSize reports.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.base.BaseListAdapter;

public final class ItemListAdapter extends BaseListAdapter {
    public ItemListAdapter(Context context) {
        super(context);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FriendViewHolder(this);
    }

    @Override
    public final int getItemCount() {
        return getDataSize();
    }
}
