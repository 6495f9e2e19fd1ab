/*
 * Adapter for the bazi user fragment's name list; each row is a BaziNameViewHolder.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class FriendsAdapter extends BaseListAdapter {

    public final BaziUserFragment host;

    public FriendsAdapter(BaziUserFragment host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        // The count equals the data size exactly, so no header or footer rows are added.
        return getDataSize();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is ignored; every row uses the same holder.
        return new BaziNameViewHolder(this);
    }
}
