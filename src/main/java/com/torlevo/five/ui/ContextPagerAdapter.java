/*
 * List adapter for a PaipanFragment. Every row holder it creates is a CardViewHolder bound back to
 * this adapter, whatever view type is requested.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import almanac.CardViewHolder;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.base.BaseListAdapter;

public final class ContextPagerAdapter extends BaseListAdapter {

    public final Context context;
    public final PaipanFragment owner;
    /**
     * Index of the selected row; it starts at 0, the first row.
     */
    public int selectedIndex;

    public ContextPagerAdapter(PaipanFragment paipanFragment, Context context) {
        super(context);
        this.selectedIndex = 0;
        this.owner = paipanFragment;
        this.context = context;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CardViewHolder(this);
    }
}
