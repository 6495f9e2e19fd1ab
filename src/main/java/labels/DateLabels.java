package labels;

import android.widget.TextView;

/**
 * Builds the date labels of the date pickers: a calendar prefix (公历, 农历), the year and month
 * with their suffixes, then the day.
 */
public final class DateLabels {
    private DateLabels() {
    }

    /** prefix + year + yearSuffix + month + monthSuffix, e.g. "公历2024年3月", left open for the day. */
    public static StringBuilder buildDate(String prefix, int year, int month, String yearSuffix, String monthSuffix) {
        return new StringBuilder(prefix).append(year).append(yearSuffix).append(month).append(monthSuffix);
    }

    /** Appends the day and its suffix to the label and shows it in view. */
    public static void setDateText(StringBuilder label, int day, String daySuffix, TextView view) {
        view.setText(label.append(day).append(daySuffix).toString());
    }

    /** The number followed by suffix, e.g. formatNumber(12, "") is "12". */
    public static String formatNumber(int value, String suffix) {
        return new StringBuilder().append(value).append(suffix).toString();
    }
}
