/*
 * Caches a grid cell's content frame, title and image views so VideoTypeAdapter can rebind
 * recycled cells without looking them up again.
 */
package app.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {

    public FrameLayout content;
    public TextView title;
    public ImageView image;
}
