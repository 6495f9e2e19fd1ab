/*
 * RecyclerView holder with title, subtitle and icon fields. The constructor leaves them null until
 * its user assigns them.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;

    public ItemViewHolder3(View view) {
        super(view);
    }
}
