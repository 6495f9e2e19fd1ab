/*
 * Draws a gauge from the public value and label fields. It draws a faint 270° track first, then an
 * arc over it whose sweep grows with value up to 500 and whose colour bandColor picks from the
 * value. The number and label are drawn in white around the middle. Sizes follow the smaller side
 * of the view, so the gauge stays round.
 */
package com.torlevo.five.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An AQI gauge: a 270° ring filled in proportion to value (0 to 500) in the colour of its band,
 * with the value and label (e.g. "AQI 良好") in the middle.
 */
public class AqiView extends View {

    public int value;
    public String label = "";

    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public AqiView(Context context) {
        this(context, null);
    }

    public AqiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The colour of the AQI band: 0–50, 51–100, 101–150, 151–200, 201–300, above 300. */
    public static int bandColor(int aqi) {
        // Bands are checked from the lowest up, so each value gets the first band whose upper
        // limit it does not pass; negative values fall in the first band.
        if (aqi <= 50) return Color.rgb(0, 228, 0);
        if (aqi <= 100) return Color.rgb(255, 200, 0);
        if (aqi <= 150) return Color.rgb(255, 126, 0);
        if (aqi <= 200) return Color.rgb(255, 0, 0);
        if (aqi <= 300) return Color.rgb(153, 0, 76);
        return Color.rgb(126, 0, 35);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The stroke width is taken off the side so that the stroke, drawn centred on the oval's
        // edge, stays inside the view.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        if (size <= 0) return;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        RectF oval = new RectF(left, top, left + size, top + size);
        ringPaint.setColor(Color.argb(60, 255, 255, 255));
        // Starting at 135° and sweeping 270° clockwise leaves the gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, ringPaint);
        ringPaint.setColor(bandColor(value));
        // value is clamped to 0..500 for the sweep only, so 250 sweeps 135°; the text still shows
        // the unclamped value.
        canvas.drawArc(oval, 135, 270 * Math.max(0, Math.min(500, value)) / 500f, false, ringPaint);
        textPaint.setTextSize(size / 4);
        canvas.drawText(String.valueOf(value), getWidth() / 2f, getHeight() / 2f, textPaint);
        textPaint.setTextSize(size / 9);
        canvas.drawText(label == null ? "" : label, getWidth() / 2f, getHeight() / 2f + size / 5, textPaint);
    }
}
