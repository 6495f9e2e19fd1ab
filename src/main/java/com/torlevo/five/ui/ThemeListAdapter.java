/*
 * RecyclerView adapter on top of BaseListAdapter that creates every row holder as a FindViewHolder
 * bound to this adapter, whatever the view type.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ThemeListAdapter extends BaseListAdapter {
    public ThemeListAdapter(Context context) {
        super(context);
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindViewHolder(this);
    }
}
