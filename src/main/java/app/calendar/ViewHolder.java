/*
 * Holds the views of one cell of the Buddhist month grid, so the adapter can refill a recycled
 * cell through these fields instead of finding each view again.
 */
package app.calendar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Tag object for recycled cells of the Buddhist month grid (MonthGridAdapter).
 */
public final class ViewHolder {
    public TextView dateText;
    public TextView nongliText;
    public RelativeLayout dateLayout;
    public RelativeLayout dateLayout2;
    public TextView workText;
    public View workMark;
    public TextView cyclicaDayText;
    public TextView eventText;
    public TextView tenText;
    public TextView sixText;
    public TextView shuoWangText;
    public TextView guanYinText;
}
