package app.picker;

/**
 * Turns a picker wheel's value into the text shown for it.
 */
public interface PickerTextFormatter {
    String format(Object value);
}
