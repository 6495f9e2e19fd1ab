package app.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The arc a ProgressDrawable spins: its trims (fractions of the circle where the arc starts and
 * ends), rotation, and the colours it steps through, one per turn.
 */
public final class ProgressRing {
    public float startTrim;
    public float endTrim;
    public float rotation;
    public float startingStartTrim;
    public float startingEndTrim;
    public float startingRotation;
    public int[] colors = {0xFF2196F3, 0xFF4CAF50, 0xFFFF9800, 0xFFF44336};
    public int colorIndex;
    public int currentColor = colors[0];
    public float strokeWidth = 5f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public ProgressRing() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void draw(Canvas canvas, float left, float top, float right, float bottom) {
        float inset = strokeWidth / 2f + 1f;
        bounds.set(left + inset, top + inset, right - inset, bottom - inset);
        float startAngle = (startTrim + rotation) * 360f;
        float sweep = (endTrim - startTrim) * 360f;
        if (sweep == 0f) {
            return;
        }
        paint.setColor(currentColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(bounds, startAngle, sweep, false, paint);
    }
}
