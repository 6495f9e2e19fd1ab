/*
 * Holder for a single title view, assigned by its user.
 */
package com.torlevo.five.ui;

import android.widget.TextView;

public final class TitleViewHolder {
    public TextView titleView;
}
