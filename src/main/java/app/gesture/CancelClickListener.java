package app.gesture;

/**
 * Told of a confirmed single tap on a zoomable image (MultiTapListener type 0).
 */
public interface CancelClickListener {
    void onSingleTap();
}
