/*
 * List adapter owned by a WishFragment that builds a WishViewHolder for every row whatever the
 * viewType. It also holds a fixed base web address in baseUrl, set once in the constructor.
 */
package com.torlevo.five.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class WishAdapter extends BaseListAdapter {
    public final WishFragment owner;
    public final String baseUrl;

    public WishAdapter(final WishFragment wishFragment, FragmentActivity activity) {
        // The hosting activity serves as the adapter's context.
        super(activity);
        this.owner = wishFragment;
        baseUrl = "http://h5.fortune.example:8182/m/wish/";
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new WishViewHolder(this);
    }
}
