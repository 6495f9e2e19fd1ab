package com.torlevo.five.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One day cell of the lunar month grid (DayKeywordAdapter day mode); the adapter fills the views.
 */
public final class DayViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;

    public DayViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
