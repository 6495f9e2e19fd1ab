package app.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A spinning progress ring. The ring's arc grows and shrinks while it turns; after each turn the
 * ring moves on to its next colour (see dalroza.SpinnerAnimationListener). finishing marks a last,
 * shorter turn before the arrow is hidden.
 */
public final class ProgressDrawable extends Drawable implements Animatable {
    public final ProgressRing ring = new ProgressRing();
    public float rotationCount;
    public boolean finishing;
    public boolean arrowShown;
    public boolean running;

    public void showArrow(boolean show) {
        if (arrowShown != show) {
            arrowShown = show;
            invalidateSelf();
        }
    }

    /** Sets the arc for a point 0..1 of the current turn. */
    public void applyProgress(float progress) {
        ProgressRing r = ring;
        float grow = progress < 0.5f ? progress * 2f : 1f;
        float shrink = progress < 0.5f ? 0f : (progress - 0.5f) * 2f;
        r.endTrim = r.startingEndTrim + 0.8f * grow;
        r.startTrim = r.startingStartTrim + 0.8f * shrink;
        r.rotation = r.startingRotation + 0.25f * progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.save();
        canvas.rotate((rotationCount / 5f) * 360f, b.exactCenterX(), b.exactCenterY());
        ring.draw(canvas, b.left, b.top, b.right, b.bottom);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        ring.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
        rotationCount = 0f;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        finishing = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
