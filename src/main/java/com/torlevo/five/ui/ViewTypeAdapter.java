/*
 * Adapter for a ZiweiChartFragment. The viewType fixed at construction, not the per-row viewType
 * argument, decides which CardViewHolder constructor runs.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.base.BaseListAdapter;
import almanac.CardViewHolder;

/** Adapter used by ZiweiChartFragment; viewType picks the holder variant. */
public final class ViewTypeAdapter extends BaseListAdapter {
    public final ZiweiChartFragment host;
    /**
     * Starts at -1, which is below any valid position. Holders receive this adapter and can read
     * the value.
     */
    public int selectedIndex = -1;
    public final int viewType;

    public ViewTypeAdapter(ZiweiChartFragment host, Context ctx, int viewType) {
        super(ctx);
        this.viewType = viewType;
        this.host = host;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: return new CardViewHolder(this);
            // Any value other than 0 uses the CardViewHolder overload that takes an extra byte.
            default: return new CardViewHolder(this, (byte) 0);
        }
    }
}
