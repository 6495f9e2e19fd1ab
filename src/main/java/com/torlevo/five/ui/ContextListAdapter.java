/*
 * List adapter owned by the weather fragment; every row it creates is an AdViewHolder.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ContextListAdapter extends BaseListAdapter {

    public final WeatherFragment host;

    public ContextListAdapter(WeatherFragment host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is ignored, so all rows share one layout.
        return new AdViewHolder(this);
    }
}
