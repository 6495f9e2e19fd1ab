/*
 * Holds the views of one cell of the Taoist month grid, so the adapter can refill a recycled cell
 * by setting these fields instead of finding each view again.
 */
package app.calendar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Tag object for recycled cells of the Taoist month grid (CalendarDaoAdapter).
 */
public final class DaoViewHolder {
    public TextView dateText;
    public TextView lunarText;
    public RelativeLayout dateLayout;
    public RelativeLayout dateLayout2;
    public TextView workText;
    public View workMark;
    public TextView cyclicalText;
    public TextView eventText;
    public TextView baText;
    public TextView mingText;
    public TextView anText;
    public TextView tianText;
}
