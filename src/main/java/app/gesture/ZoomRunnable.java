/*
 * Runs one frame of an animated zoom and reposts itself until it finishes. Each frame turns
 * elapsed time into a progress fraction, passes it through the helper's interpolator and works out
 * the scale for that moment. The ratio of that scale to the current scale goes to the helper's
 * scale listener around a fixed focal point. Type 0 drives an EventTextWatcher; any other type
 * drives a ZoomableImageHelper.
 */
package app.gesture;

import app.base2.TextFormatter;
import zoom.ZoomableImageHelper;

/**
 * Animates a zoom from {@code startScale} to {@code endScale} around a focal point, one frame per run.
 */
public final class ZoomRunnable implements Runnable {
    /**
     * Set at construction, so the timeline starts when the runnable is created, not when it is
     * first posted.
     */
    public final long startTime;
    public final float endScale;
    public final float focusX;
    public final float focusY;
    public final Object owner;
    public final float startScale;
    public final int type;

    public ZoomRunnable(EventTextWatcher eventTextWatcher, float startScale, float endScale, float focusX, float focusY) {
        this.type = 0;
        this.owner = eventTextWatcher;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.endScale = endScale;
    }

    public ZoomRunnable(ZoomableImageHelper zoomableImageHelper, float startScale, float endScale, float focusX, float focusY) {
        this.type = 1;
        this.owner = zoomableImageHelper;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Progress is elapsed time over zoomDuration, capped at 1. For example, 150 ms of
                // a 300 ms zoom gives 0.5.
                float elapsed = ((float) (System.currentTimeMillis() - this.startTime)) * 1.0f;
                EventTextWatcher eventTextWatcher = (EventTextWatcher) this.owner;
                float min = Math.min(1.0f, elapsed / eventTextWatcher.zoomDuration);
                float interpolation = eventTextWatcher.interpolator.getInterpolation(min);
                // The frame's target scale is divided by the current scale, so onScale gets a
                // relative factor. For example, current 1.5 and target 2 give about 1.333.
                float deltaScale = TextFormatter.interpolate(this.endScale, this.startScale, interpolation, this.startScale) / eventTextWatcher.getScale();
                float focalX = this.focusX;
                float focalY = this.focusY;
                eventTextWatcher.scaleListener.onScale(deltaScale, focalX, focalY, 0.0f, 0.0f);
                // The runnable is reposted until the interpolated progress reaches 1.
                if (interpolation < 1.0f) {
                    eventTextWatcher.imageView.postOnAnimation(this);
                    return;
                }
                return;
            default:
                float elapsed2 = ((float) (System.currentTimeMillis() - this.startTime)) * 1.0f;
                ZoomableImageHelper zoomableImageHelper = (ZoomableImageHelper) this.owner;
                float min2 = Math.min(1.0f, elapsed2 / zoomableImageHelper.zoomDuration);
                float interpolation2 = zoomableImageHelper.interpolator.getInterpolation(min2);
                float deltaScale2 = TextFormatter.interpolate(this.endScale, this.startScale, interpolation2, this.startScale) / zoomableImageHelper.getScale();
                // This helper's onScale takes only the factor and the focal point.
                zoomableImageHelper.scaleListener.onScale(deltaScale2, this.focusX, this.focusY);
                if (interpolation2 < 1.0f) {
                    zoomableImageHelper.imageView.postOnAnimation(this);
                    return;
                }
                return;
        }
    }
}
