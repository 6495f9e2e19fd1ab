/*
 * Holds two public TextView references and has no behaviour of its own.
 */
package app.ui2;

import android.widget.TextView;

public final class ColorLabelHolder {
    public TextView titleView;
    public TextView bodyView;
}
