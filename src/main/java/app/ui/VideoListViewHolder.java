/*
 * Holds one grid row's title, picture and content views so rebinding skips findViewById.
 */
package app.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class VideoListViewHolder {
    public TextView title;
    public ImageView pic;
    public FrameLayout content;

    public VideoListViewHolder() {
    }
}
