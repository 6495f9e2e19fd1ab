/*
 * List adapter for a CardListFragment. It creates a SendCardViewHolder for every row, whatever the
 * requested view type, and passes itself to each holder.
 */
package com.torlevo.five.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseListAdapter;

public final class LayoutAdapter extends BaseListAdapter {
    public final CardListFragment owner;
    public LayoutAdapter(CardListFragment owner, FragmentActivity activity) { super(activity); this.owner = owner; }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SendCardViewHolder(this);
    }
}
