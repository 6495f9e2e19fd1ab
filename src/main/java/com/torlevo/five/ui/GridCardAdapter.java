package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.base.BaseListAdapter;

/**
 * Every row is built as a WeatherAdViewHolder, ignoring viewType. The ClockHost passed in is kept
 * as owner.
 */
public final class GridCardAdapter extends BaseListAdapter {
    public final ClockHost owner;

    public GridCardAdapter(ClockHost owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeatherAdViewHolder(this);
    }
}
