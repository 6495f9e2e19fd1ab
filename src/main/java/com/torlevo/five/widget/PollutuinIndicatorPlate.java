/*
 * Draws an AQI gauge as a half circle split into six equal coloured arcs, with a pointer and the
 * number beneath. position maps an index piecewise-linearly within its band onto 0 to 1. onDraw
 * turns that fraction into an angle running from the left end of the arc to the right end.
 * onMeasure asks for half the width plus a strip for the number.
 */
package com.torlevo.five.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The air-quality dial: a half-circle plate of six coloured bands (优, 良, 轻度, 中度, 重度, 严重
 * for AQI up to 50, 100, 150, 200, 300 and 500) with a pointer at pollutionIndex and the index
 * below it. Values above 500 rest at the end.
 */
public class PollutuinIndicatorPlate extends View {

    /**
     * These are parallel arrays. position divides by the length of BAND_TOPS, while onDraw splits
     * the arc by the length of BAND_COLORS, so the pointer lines up with the arcs only while both
     * lengths match.
     */
    public static final int[] BAND_TOPS = {50, 100, 150, 200, 300, 500};
    public static final int[] BAND_COLORS = {Color.rgb(0, 228, 0), Color.rgb(255, 200, 0), Color.rgb(255, 126, 0),
            Color.rgb(255, 0, 0), Color.rgb(153, 0, 76), Color.rgb(126, 0, 35)};

    public int pollutionIndex;

    public final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public PollutuinIndicatorPlate(Context context) {
        this(context, null);
    }

    public PollutuinIndicatorPlate(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        bandPaint.setStyle(Paint.Style.STROKE);
        bandPaint.setStrokeWidth(12 * density);
        pointerPaint.setColor(Color.WHITE);
        pointerPaint.setStrokeWidth(3 * density);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(28 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Where an index sits on the plate, 0 to 1: each band takes a sixth of the half circle. */
    public static float position(int index) {
        int bottom = 0;
        for (int k = 0; k < BAND_TOPS.length; k++) {
            // Index 175 passes 50, 100 and 150, then lands in band 3 with bottom 150: (3 + 25/50)
            // / 6 ≈ 0.583. Negative indexes are clamped to 0 by Math.max.
            if (index <= BAND_TOPS[k]) {
                return (k + Math.max(0, index - bottom) / (float) (BAND_TOPS[k] - bottom)) / BAND_TOPS.length;
            }
            bottom = BAND_TOPS[k];
        }
        // Anything above the last top, 500, pins the pointer at the right end.
        return 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / 2 + (int) (48 * density);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = bandPaint.getStrokeWidth();
        // The radius is limited by half the width and by the height left above the text strip.
        // Taking off a stroke keeps the thick band inside the view, and cy = radius + stroke sets
        // the top of the band below the top edge.
        float radius = Math.min(getWidth() / 2f, getHeight() - 48 * density) - stroke;
        if (radius <= 0) return;
        float cx = getWidth() / 2f, cy = radius + stroke;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        // Each band spans 30°. Canvas angles run clockwise from three o'clock, so starting at 180
        // draws the bands over the top from left to right.
        float sweep = 180f / BAND_COLORS.length;
        for (int k = 0; k < BAND_COLORS.length; k++) {
            bandPaint.setColor(BAND_COLORS[k]);
            canvas.drawArc(oval, 180 + k * sweep, sweep, false, bandPaint);
        }
        // A position of 0 gives π (pointing left), 0.5 gives π/2 (pointing up) and 1 gives 0
        // (pointing right). The y term is subtracted because screen y grows downward.
        double angle = Math.PI * (1 - position(pollutionIndex));
        // The pointer stops 1.5 strokes short of the radius, so it ends before the band.
        float length = radius - stroke * 1.5f;
        canvas.drawLine(cx, cy, (float) (cx + length * Math.cos(angle)), (float) (cy - length * Math.sin(angle)), pointerPaint);
        canvas.drawCircle(cx, cy, 4 * density, pointerPaint);
        // The number sits 36dp below the centre, within the 48dp strip reserved under the arc.
        canvas.drawText(String.valueOf(pollutionIndex), cx, cy + 36 * density, textPaint);
    }
}
