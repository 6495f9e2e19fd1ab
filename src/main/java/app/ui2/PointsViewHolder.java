package app.ui2;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one set-points row, kept as the row's tag by PointsAdapter.
 */
public final class PointsViewHolder {
    public TextView remarkView;
    public TextView pointView;
    public TextView privacyView;
    public RelativeLayout contentLayout;

    public PointsViewHolder() {
    }
}
