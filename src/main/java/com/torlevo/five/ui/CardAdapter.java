/*
 * List adapter, owned by a ZiweiChartFragment, that builds a DaxianViewHolder for every row
 * whatever the viewType.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class CardAdapter extends BaseListAdapter {
    public final ZiweiChartFragment owner;
    /**
     * Starts at -1, which lies outside every valid row index (0 and up).
     */
    public int lastPosition = -1;

    public CardAdapter(ZiweiChartFragment ziweiChartFragment, Context context) {
        super(context);
        this.owner = ziweiChartFragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new DaxianViewHolder(this);
    }

}
