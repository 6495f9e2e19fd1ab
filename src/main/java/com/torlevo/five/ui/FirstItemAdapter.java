/*
 * An adapter whose item count equals its stored data size; every row is an AdViewHolder2 built on
 * this adapter, whatever the viewType.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class FirstItemAdapter extends BaseListAdapter {


    public FirstItemAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return getDataSize();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdViewHolder2(this);
    }


}
