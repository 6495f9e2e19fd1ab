/*
 * Groups a list screen's status widgets (a container, image, title, subtitle and progress bar) as
 * plain public fields.
 */
package app.vote;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ListStatusViews {
    public LinearLayout container;
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public ProgressBar progressBar;
}
