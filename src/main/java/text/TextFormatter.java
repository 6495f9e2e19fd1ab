package text;

import android.widget.TextView;

/**
 * Small text joins of the seven-day weather page: list items with a separator, the spoken summary
 * and label-plus-value texts.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** Appends the item and then the separator, e.g. "嫁娶" and " " give "嫁娶 ". */
    public static void appendWithSeparator(String item, String separator, StringBuffer buffer) {
        buffer.append(item);
        buffer.append(separator);
    }

    /** The builder's text followed by the three parts, e.g. "...当前天气" + "晴" + "... 气温" + "25". */
    public static String buildSummary(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /** Shows the builder's label followed by the value, e.g. "日出\n" and "05:48". */
    public static void setAppendedText(StringBuilder label, String value, TextView view) {
        label.append(value);
        view.setText(label.toString());
    }
}
