/*
 * Holds a single TextView reference and no other state.
 */
package com.torlevo.five.ui;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView text;
}
