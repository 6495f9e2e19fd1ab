package app.base2;

import android.widget.TextView;

/**
 * Small string helpers used by the almanac list rows.
 */
public abstract class TextFormatter {

    /** Appends the item and then the separator to the buffer. */
    public static StringBuffer append(String item, String separator, StringBuffer buffer) {
        buffer.append(item);
        buffer.append(separator);
        return buffer;
    }

    /** Shows the label followed by the value, e.g. "点评：" + comment. */
    public static void setLabelText(StringBuilder label, String value, TextView view) {
        label.append(value);
        view.setText(label.toString());
    }
}
