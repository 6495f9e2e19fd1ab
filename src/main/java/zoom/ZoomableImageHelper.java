package zoom;

import android.widget.ImageView;

import app.gesture.EventTextWatcher;

/**
 * Zoom and pan of an ImageView, as EventTextWatcher keeps them; the gesture classes hold this one
 * under their other kind numbers (app.gesture.BackgroundTask type 1, MultiTapListener and
 * ZoomRunnable type 1, MultiGestureListener type 3).
 */
public class ZoomableImageHelper extends EventTextWatcher {

    public ZoomableImageHelper(ImageView imageView) {
        super(imageView);
    }
}
