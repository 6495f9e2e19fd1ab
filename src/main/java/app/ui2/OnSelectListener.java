package app.ui2;

/**
 * Receives a chosen date and time: calendarType is the picker mode, leap flags a leap (lunar) month.
 */
public interface OnSelectListener {
    void onSelected(int calendarType, int year, int month, int day, int hour, int minute, boolean leap);
}
