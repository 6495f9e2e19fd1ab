/*
 * Lets a listener hear about a checked-state change and a dismissal.
 */
package app.calendar;

public interface CalendarCallback {
    void onCheckedChanged(boolean isChecked);
    void onDismiss();
}
