/*
 * List adapter that returns a new RechargeViewHolder for every row, ignoring viewType. It keeps a
 * public selectedPosition field that starts at 0.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class BannerAdapter extends BaseListAdapter {
    public int selectedPosition;

    public BannerAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new RechargeViewHolder(this);
    }
}
