/*
 * Holds one TextView reference, null until the caller assigns it.
 */
package com.torlevo.five.ui;

import android.widget.TextView;

public final class SingleTextHolder {
    public TextView textView;

    public SingleTextHolder() {
    }

}
