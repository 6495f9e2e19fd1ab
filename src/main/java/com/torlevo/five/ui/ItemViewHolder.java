/*
 * Holds the name and value text views of one row.
 */
package com.torlevo.five.ui;

import android.widget.TextView;

public final class ItemViewHolder {

    public TextView nameView;

    public TextView valueView;
}
