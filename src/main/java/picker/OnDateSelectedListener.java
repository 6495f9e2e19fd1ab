package picker;

import app.base.BaseDialog;

/**
 * Told the date a date picker dialog closed on: the calendar type (0 solar, otherwise lunar), the
 * year, month (1-12), day, hour and whether a lunar month is the leap one.
 */
public interface OnDateSelectedListener {
    void onDateSelected(BaseDialog dialog, int type, int year, int month, int day, int hour, boolean isLeap);
}
