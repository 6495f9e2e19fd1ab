package listeners;

/**
 * Turns a picker value into the text shown for it.
 */
public interface ValueFormatter {
    String formatTwoDigits(Object value);
}
