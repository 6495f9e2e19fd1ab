package app.ui2;

/**
 * Receives a chosen date and time. lunar flags whether the date fields are lunar values.
 */
public interface OnSelectListener {
    void onSelected(int year, int month, int day, int hour, int minute, int second, boolean lunar);
}
