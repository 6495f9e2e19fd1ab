/*
 * Handles double and single taps for two zoomable image helpers of the same shape, chosen by type:
 * 0 for an EventTextWatcher, any other value for a ZoomableImageHelper. A double tap cycles the
 * scale from below medium to medium, then to maximum, then back to minimum, centred on the tap
 * point. A single tap notifies the click listener, checks the matrix bounds and reports whether
 * the tap fell inside the image's displayed rectangle.
 */
package app.gesture;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zoom.ZoomableImageHelper;

/**
 * Double-tap listener for zoomable images; {@code type} 0 holds an {@link EventTextWatcher}, others a {@link ZoomableImageHelper}.
 */
public final class MultiTapListener implements GestureDetector.OnDoubleTapListener {
    /**
     * Each callback casts this according to type.
     */
    public final Object target;
    public final int type;

    public MultiTapListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                EventTextWatcher eventTextWatcher = (EventTextWatcher) this.target;
                // The cycle works like this, with medium 1.75 and maximum 3: scale 1 goes to 1.75,
                // 2 goes to 3, and 3 goes back to minimum. An ArrayIndexOutOfBoundsException from
                // the scale calls is swallowed, and the tap still counts as handled.
                try {
                    float scale = eventTextWatcher.getScale();
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    if (scale < eventTextWatcher.mediumScale) {
                        eventTextWatcher.setScale(eventTextWatcher.mediumScale, x, y);
                    } else if (scale >= eventTextWatcher.mediumScale && scale < eventTextWatcher.maximumScale) {
                        eventTextWatcher.setScale(eventTextWatcher.maximumScale, x, y);
                    } else {
                        eventTextWatcher.setScale(eventTextWatcher.minimumScale, x, y);
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
                return true;
            default:
                ZoomableImageHelper zoomableImageHelper = (ZoomableImageHelper) this.target;
                // Follows the same scale cycle and exception handling as the type 0 branch.
                try {
                    float scale2 = zoomableImageHelper.getScale();
                    float x2 = motionEvent.getX();
                    float y2 = motionEvent.getY();
                    if (scale2 < zoomableImageHelper.mediumScale) {
                        zoomableImageHelper.setScale(zoomableImageHelper.mediumScale, x2, y2);
                    } else if (scale2 >= zoomableImageHelper.mediumScale && scale2 < zoomableImageHelper.maximumScale) {
                        zoomableImageHelper.setScale(zoomableImageHelper.maximumScale, x2, y2);
                    } else {
                        zoomableImageHelper.setScale(zoomableImageHelper.minimumScale, x2, y2);
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
                return true;
        }
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                // Neither type consumes the intermediate events inside a double tap.
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                EventTextWatcher eventTextWatcher = (EventTextWatcher) this.target;
                View.OnClickListener onClickListener = eventTextWatcher.onClickListener;
                ImageView imageView = eventTextWatcher.imageView;
                // The click listener fires for every confirmed tap, whether or not it lands on the
                // image.
                if (onClickListener != null) {
                    onClickListener.onClick(imageView);
                }
                // Bounds are checked before the draw matrix is read, so the mapped rectangle uses
                // the matrix as it stands after that check.
                eventTextWatcher.checkMatrixBounds();
                Matrix drawMatrix = eventTextWatcher.getDrawMatrix();
                Drawable drawable = imageView.getDrawable();
                RectF displayRect = null;
                if (drawable != null) {
                    // Maps the drawable's intrinsic size through the draw matrix into the helper's
                    // reused RectF. For example, a 200x100 drawable scaled by 2 and moved by (10,
                    // 20) maps to (10, 20)-(410, 220). With no drawable the rectangle stays null.
                    RectF rect = eventTextWatcher.displayRect;
                    rect.set(0.0f, 0.0f, (float) drawable.getIntrinsicWidth(), (float) drawable.getIntrinsicHeight());
                    drawMatrix.mapRect(rect);
                    displayRect = rect;
                }
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // The tap listener runs before the hit test, so it sees every confirmed tap.
                CancelClickListener cancelClickListener = eventTextWatcher.tapListener;
                if (cancelClickListener != null) {
                    cancelClickListener.onSingleTap();
                }
                // Returns true only when the tap lies inside the displayed image; taps on the
                // empty margin, or with no drawable, return false.
                if (displayRect != null && displayRect.contains(x, y)) {
                    displayRect.width();
                    displayRect.height();
                    return true;
                }
                return false;
            default:
                ZoomableImageHelper zoomableImageHelper = (ZoomableImageHelper) this.target;
                View.OnClickListener onClickListener2 = zoomableImageHelper.onClickListener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(zoomableImageHelper.imageView);
                }
                zoomableImageHelper.checkMatrixBounds();
                Matrix drawMatrix2 = zoomableImageHelper.getDrawMatrix();
                // This branch does the same hit test as type 0 but has no tap listener to notify.
                Drawable drawable2 = zoomableImageHelper.imageView.getDrawable();
                RectF displayRect2 = null;
                if (drawable2 != null) {
                    RectF rect2 = zoomableImageHelper.displayRect;
                    rect2.set(0.0f, 0.0f, (float) drawable2.getIntrinsicWidth(), (float) drawable2.getIntrinsicHeight());
                    drawMatrix2.mapRect(rect2);
                    displayRect2 = rect2;
                }
                float x2 = motionEvent.getX();
                float y2 = motionEvent.getY();
                if (displayRect2 != null && displayRect2.contains(x2, y2)) {
                    displayRect2.width();
                    displayRect2.height();
                    return true;
                }
                return false;
        }
    }
}
