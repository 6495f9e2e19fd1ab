package com.torlevo.five.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one advert row of AdListAdapter, kept in the row's tag.
 */
public final class AdListViewHolder {
    public TextView titleView;
    public RelativeLayout layout;
    public ImageView imageView;
    public TextView tagView;
}
