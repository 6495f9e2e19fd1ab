/*
 * Draws the hourly items as a polyline scaled between the lowest and highest temperature, one
 * column per item, with each column's temperature, weather and time. The private helpers read each
 * item type, and anything that is not a weather.HourItem is cast to model.HourlyItem. The view's
 * width grows with the item count, and invalidate also requests a layout so that a changed list is
 * measured again before it is drawn.
 */
package com.torlevo.five.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * The hourly temperature curve: one fixed-width column per hour with the temperature above the
 * curve and the time and weather below it. Items are the seven-day page's weather.HourItem or the
 * Caiyun page's model.HourlyItem; callers fill items and invalidate.
 */
public class HourForeCastView extends View {

    /**
     * This raw list holds either hour item type, and it is read on every measure and draw.
     */
    public final ArrayList items = new ArrayList();

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public HourForeCastView(Context context) {
        this(context, null);
    }

    public HourForeCastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.rgb(255, 170, 60));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float columnWidth() {
        // 56dp in pixels; the measured width is this value times the item count.
        return 56 * density;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the exact size when the parent fixes it, and 150dp otherwise, even under
        // AT_MOST.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (150 * density);
        setMeasuredDimension((int) (columnWidth() * items.size()), height);
    }

    private static float temperature(Object item) {
        if (item instanceof weather.HourItem) return ((weather.HourItem) item).temp;
        return ((model.HourlyItem) item).temperature;
    }

    private static String time(Object item) {
        String time = item instanceof weather.HourItem ? ((weather.HourItem) item).hour : ((model.HourlyItem) item).time;
        return time == null ? "" : time;
    }

    private static String weatherText(Object item) {
        String text = item instanceof weather.HourItem ? ((weather.HourItem) item).weather : ((model.HourlyItem) item).weather;
        return text == null ? "" : text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = items.size();
        if (n == 0) return;
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
        for (Object item : items) {
            max = Math.max(max, temperature(item));
            min = Math.min(min, temperature(item));
        }
        float column = columnWidth();
        // 30dp above the curve leaves room for the temperature text, and 50dp below it leaves room
        // for the weather and time rows.
        float top = 30 * density, bottom = getHeight() - 50 * density;
        // A range of at least one degree avoids dividing by zero when all temperatures are equal;
        // in that case every point sits on the bottom line.
        float range = Math.max(1, max - min);
        Path curve = new Path();
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            float x = column * i + column / 2;
            // Example: temperatures 20, 25 and 30 give min 20 and range 10, so 25 is drawn halfway
            // between bottom and top.
            float y = bottom - (temperature(item) - min) / range * (bottom - top);
            if (i == 0) curve.moveTo(x, y);
            else curve.lineTo(x, y);
            canvas.drawText(Math.round(temperature(item)) + "°", x, y - 6 * density, textPaint);
            canvas.drawText(weatherText(item), x, getHeight() - 28 * density, textPaint);
            canvas.drawText(time(item), x, getHeight() - 10 * density, textPaint);
        }
        canvas.drawPath(curve, linePaint);
    }
}
