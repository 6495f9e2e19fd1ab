/*
 * Holds the left and right image views of one list item.
 */
package app.notes;

import android.widget.ImageView;

public final class ImageViews {
    public ImageView leftImage;
    public ImageView rightImage;
}
