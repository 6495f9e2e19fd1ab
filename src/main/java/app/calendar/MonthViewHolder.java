/*
 * Holds the views of one almanac month grid cell, an image view among the text views, so a
 * recycled cell is refilled through these fields without looking each view up again.
 */
package app.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Tag object for recycled cells of the almanac month grid (CalendarMonthAdapter).
 */
public final class MonthViewHolder {
    public TextView dateText;
    public TextView lunarText;
    public RelativeLayout dateLayout;
    public RelativeLayout dateLayout2;
    public TextView workText;
    public View workMark;
    public TextView cyclicalText;
    public TextView eventText;
    public TextView xiuText;
    public TextView zhixingText;
    public TextView tianshenText;
    public ImageView adImage;
}
