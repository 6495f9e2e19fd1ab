package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.base.BaseListAdapter;

/**
 * Every row is built as a WeatherAdViewHolder, ignoring viewType. The WeatherFragment2 passed in is kept
 * as owner.
 */
public final class GridCardAdapter extends BaseListAdapter {
    public final WeatherFragment2 owner;

    public GridCardAdapter(WeatherFragment2 owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeatherAdViewHolder(this);
    }
}
