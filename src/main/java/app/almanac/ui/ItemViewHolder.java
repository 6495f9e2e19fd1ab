/*
 * Caches a grid cell's name view; it is stored as the view's tag.
 */
package app.almanac.ui;

import android.widget.TextView;

public final class ItemViewHolder {
    public TextView nameView;
}
