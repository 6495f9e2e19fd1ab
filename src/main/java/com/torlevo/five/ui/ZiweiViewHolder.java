/*
 * Holds the palace, logo and title views that a recycled list row reuses.
 */
package com.torlevo.five.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ZiweiViewHolder {
    public TextView palaceText;
    public ImageView logoImage;
    public TextView titleText;
}
