/*
 * Plain holder of a title, subtitle and icon view, filled in by its user.
 */
package com.torlevo.five.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2 {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
}
