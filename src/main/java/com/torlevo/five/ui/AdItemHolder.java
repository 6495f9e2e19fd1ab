package com.torlevo.five.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

/**
 * A list row showing one ad message inside a host fragment. A tap on the row goes through
 * AdMsgClickListener, which opens the ad with the host's activity as it is at click time.
 */
public class AdItemHolder extends RecyclerView.ViewHolder {
    public final BaseFragment host;

    public AdItemHolder(View itemView, BaseFragment host) {
        super(itemView);
        this.host = host;
    }
}
