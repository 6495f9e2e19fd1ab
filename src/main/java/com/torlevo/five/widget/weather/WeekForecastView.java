/*
 * Plots one column per day, joining the highs into an orange line and the lows into a blue one,
 * both scaled between the week's lowest low and highest high. setData replaces the list and asks
 * for layout and a redraw. onDraw reads each item through ForecastDay for its date, weather text,
 * high and low. Column positions come from columnWidth, which subclasses override to give days a
 * fixed width.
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
import java.util.List;

/**
 * The week's temperatures as two lines, highs above and lows below, one column per day with the
 * date and weather on top. The columns share the view's width.
 */
public class WeekForecastView extends View {

    /**
     * Untyped items read only through ForecastDay; subclasses size their width by its count.
     */
    public final ArrayList items = new ArrayList();

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public WeekForecastView(Context context) {
        this(context, null);
    }

    public WeekForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Replaces the days shown and redraws. */
    public void setData(List data) {
        // Cleared before copying, so a null list empties the chart; requestLayout lets subclasses
        // whose width depends on the item count remeasure.
        items.clear();
        if (data != null) items.addAll(data);
        requestLayout();
        invalidate();
    }

    /** Width of one day's column; here the view's width split evenly. */
    public float columnWidth() {
        // An empty list returns 0 instead of dividing by zero; 7 days on a 700 px view give 100 px
        // each.
        return items.isEmpty() ? 0 : (float) getWidth() / items.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (220 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = items.size();
        // With no days there is nothing to scale against, so nothing is drawn.
        if (n == 0) return;
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
        for (Object item : items) {
            max = Math.max(max, ForecastDay.high(item));
            min = Math.min(min, ForecastDay.low(item));
        }
        float column = columnWidth();
        float lineTop = 60 * density, lineBottom = getHeight() - 40 * density;
        // At least 1, so a week whose highs and lows are all equal does not divide by zero.
        float range = Math.max(1, max - min);
        Path highs = new Path(), lows = new Path();
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            float x = column * i + column / 2;
            // Maps a temperature into the band between lineTop and lineBottom: with min 10 and
            // range 20, a high of 30 lands on lineTop and 10 on lineBottom.
            float yHigh = lineBottom - (ForecastDay.high(item) - min) / range * (lineBottom - lineTop);
            float yLow = lineBottom - (ForecastDay.low(item) - min) / range * (lineBottom - lineTop);
            // The first day starts each path; later days extend it.
            if (i == 0) {
                highs.moveTo(x, yHigh);
                lows.moveTo(x, yLow);
            } else {
                highs.lineTo(x, yHigh);
                lows.lineTo(x, yLow);
            }
            canvas.drawText(ForecastDay.date(item), x, 18 * density, textPaint);
            canvas.drawText(ForecastDay.weather(item), x, 36 * density, textPaint);
            canvas.drawText(ForecastDay.high(item) + "°", x, yHigh - 6 * density, textPaint);
            canvas.drawText(ForecastDay.low(item) + "°", x, yLow + 16 * density, textPaint);
        }
        // The one paint is recoloured between the two paths.
        linePaint.setColor(Color.rgb(255, 170, 60));
        canvas.drawPath(highs, linePaint);
        linePaint.setColor(Color.rgb(90, 180, 255));
        canvas.drawPath(lows, linePaint);
    }
}
