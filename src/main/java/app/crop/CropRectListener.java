package app.crop;

import android.graphics.RectF;

/**
 * Receives the crop frame's new bounds when the user moves or resizes it.
 */
public interface CropRectListener {
    void setCropRect(RectF bounds);
}
