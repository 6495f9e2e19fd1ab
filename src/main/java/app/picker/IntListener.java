package app.picker;

/**
 * Told the new item index each time a picker wheel settles on a value.
 */
public interface IntListener {
    void onChange(int value);
}
