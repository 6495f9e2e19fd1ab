package app.text;

import android.widget.TextView;

/**
 * Small string helpers the screens use to build and show their texts.
 */
public final class TextHelper {
    private TextHelper() {
    }

    /** prefix followed by value, e.g. concat(5, "") is "5". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** prefix, year, yearSuffix, month and monthSuffix in a builder the caller goes on with. */
    public static StringBuilder buildDate(String prefix, int year, int month, String yearSuffix, String monthSuffix) {
        return new StringBuilder(prefix).append(year).append(yearSuffix).append(month).append(monthSuffix);
    }

    /** Appends value and suffix to builder and shows the whole text in view. */
    public static void setTextWithInt(StringBuilder builder, int value, String suffix, TextView view) {
        builder.append(value).append(suffix);
        view.setText(builder.toString());
    }

    /** Appends value and suffix to builder and shows the whole text in view. */
    public static void setTextWithString(StringBuilder builder, String value, String suffix, TextView view) {
        builder.append(value).append(suffix);
        view.setText(builder.toString());
    }

    /** Appends the last part to builder and shows the joined text in view. */
    public static void setJoinedText(StringBuilder builder, String last, TextView view) {
        builder.append(last);
        view.setText(builder.toString());
    }

    /** Appends item and then separator to buffer. */
    public static void append(String item, String separator, StringBuffer buffer) {
        buffer.append(item).append(separator);
    }

    /** Appends text to builder and shows the whole text in view. */
    public static void appendAndSet(StringBuilder builder, String text, TextView view) {
        builder.append(text);
        view.setText(builder.toString());
    }
}
