/*
 * Adapter for a home-page ad strip: it keeps the owning FragmentHomeOld and creates one
 * AdItemViewHolder per row, and each holder binds itself from this adapter's item list.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.base.BaseListAdapter;

public final class AdItemAdapter extends BaseListAdapter {

    public final FragmentHomeOld fragment;

    public AdItemAdapter(FragmentHomeOld fragmentHomeOld, FragmentActivity activity) {
        super(activity);
        this.fragment = fragmentHomeOld;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder is given the adapter, not the parent view, so it can read the adapter's items
        // when it binds.
        return new AdItemViewHolder(this);
    }
}
