/*
 * List adapter for ActivityEventDetail in which every view type creates an EventAdViewHolder.
 */
package com.torlevo.five.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class EventAdapter extends BaseListAdapter {
    public final ActivityEventDetail activity;

    /**
     * The first activity is kept in the field, and the second is passed to the base adapter.
     */
    public EventAdapter(ActivityEventDetail eventDetailActivity, ActivityEventDetail eventDetailActivity2) {
        super(eventDetailActivity2);
        this.activity = eventDetailActivity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroupVar, int i) {
        return new EventAdViewHolder(this);
    }
}
