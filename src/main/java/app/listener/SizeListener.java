package app.listener;

/**
 * Told the size a measurement settled on; MultiCallback passes it on as an int array of width and
 * height.
 */
public interface SizeListener {
    void onSizeChanged(Object result);
}
