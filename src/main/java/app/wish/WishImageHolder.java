/*
 * Holder with a single ImageView field, filled and read by its callers.
 */
package app.wish;

import android.widget.ImageView;

public final class WishImageHolder {
    public ImageView image;
}
