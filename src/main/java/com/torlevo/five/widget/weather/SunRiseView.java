/*
 * Draws a dashed half-circle from the rise time at its left end to the set time at its right end,
 * with a marker placed by how far the clock now lies between them. setTimes stores both "HH:mm"
 * texts and asks for a redraw. Each onDraw calls progress, which parses them with minutes and
 * reads the clock, so the marker moves only when the view redraws. Subclasses change only the
 * marker colour.
 */
package com.torlevo.five.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/**
 * A half-circle path from rise (left) to set (right) with a marker at the present time's place on
 * it: before the rise it sits at the left end, after the set at the right end. Times are "HH:mm".
 */
public class SunRiseView extends View {

    /**
     * Shown under the arc's ends; text that minutes cannot parse leaves the marker at the left
     * end.
     */
    public String riseTime = "";
    public String setTime = "";

    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public SunRiseView(Context context) {
        this(context, null);
    }

    public SunRiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(density);
        arcPaint.setColor(Color.argb(160, 255, 255, 255));
        arcPaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        // Called from the constructor, so an override runs before its own subclass's fields are
        // set.
        markerPaint.setColor(markerColor());
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The marker's colour: the sun's orange here. */
    public int markerColor() {
        return Color.rgb(255, 190, 40);
    }

    public void setTimes(String rise, String set) {
        riseTime = rise == null ? "" : rise;
        setTime = set == null ? "" : set;
        invalidate();
    }

    /** Minutes since midnight of "HH:mm", or -1 when the text is not such a time. */
    public static int minutes(String time) {
        if (time == null) return -1;
        // Only the first two pieces count, and values are not range-checked: "06:30:15" gives
        // 6*60+30 = 390.
        String[] parts = time.trim().split(":");
        if (parts.length < 2) return -1;
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Where now falls between rise and set, from 0 (rise) to 1 (set). */
    public float progress() {
        int rise = minutes(riseTime), set = minutes(setTime);
        // Equal times would divide by zero below; they, like unparsable ones, leave the marker at
        // the left end.
        if (rise < 0 || set < 0 || set == rise) return 0;
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // A set before the rise crosses midnight: rise 20:00 (1200), set 06:00 (360 becomes 1800),
        // now 02:00 (120 becomes 1560) gives 360/600 = 0.6.
        if (set < rise) {
            if (current < set) current += 24 * 60;
            set += 24 * 60;
        }
        // Clamped to 0..1, so before the rise the marker sits at the left end and after the set at
        // the right; rise 06:00, set 18:00, now 12:00 gives 360/720 = 0.5.
        return Math.max(0, Math.min(1, (current - rise) / (float) (set - rise)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (100 * density);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 24 * density;
        // Largest half-circle fitting inside 24 dp of padding; its flat side sits 24 dp above the
        // bottom, leaving room for the labels.
        float radius = Math.min((getWidth() - 2 * pad) / 2, getHeight() - 2 * pad);
        if (radius <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() - pad;
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), 180, 180, false, arcPaint);
        // Progress 0 gives angle π (left end), 0.5 gives π/2 (top) and 1 gives 0 (right end); y is
        // subtracted because screen y grows downward.
        double angle = Math.PI * (1 - progress());
        float x = (float) (cx + radius * Math.cos(angle));
        float y = (float) (cy - radius * Math.sin(angle));
        canvas.drawCircle(x, y, 6 * density, markerPaint);
        canvas.drawText(riseTime, cx - radius, cy + 16 * density, textPaint);
        canvas.drawText(setTime, cx + radius, cy + 16 * density, textPaint);
    }
}
