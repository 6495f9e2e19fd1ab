/*
 * Caches a video row's title, picture and click area for reuse across binds.
 */
package app.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class VideoViewHolder {
    public TextView title;
    public ImageView pic;
    public FrameLayout content;

    public VideoViewHolder() {
    }
}
