/*
 * Caches an article row's views so each rebind skips the findViewById lookups.
 */
package app.authors;

import android.widget.ImageView;
import android.widget.TextView;

public final class ZjNewsViewHolder {

    public TextView titleView;
    public TextView openCountView;
    public TextView timeView;
    public TextView introductionView;
    public ImageView picView;

}
