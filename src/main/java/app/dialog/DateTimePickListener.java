package app.dialog;

/**
 * Told the date and time picked in a date-time dialog. calendarType 0 is the solar calendar, any
 * other value the lunar one (isLeap then marks a leap month).
 */
public interface DateTimePickListener {
    void onDateTimePicked(int calendarType, int year, int month, int day, int hour, int minute, boolean isLeap);
}
