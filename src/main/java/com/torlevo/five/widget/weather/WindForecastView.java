/*
 * Writes three rows of text per day (wind direction, wind level and air-quality level), each read
 * from an item through ForecastDay and centred in that day's column. Columns come from
 * columnWidth, which subclasses override with a fixed width. Because invalidate here also requests
 * layout, filling items and then calling invalidate remeasures the view as well, which subclasses
 * sized by the item count rely on.
 */
package com.torlevo.five.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * One column per day under the week chart: wind direction, wind level and the air-quality level.
 * Callers fill items and invalidate.
 */
public class WindForecastView extends View {

    /**
     * Filled directly by callers; the items are untyped and read only through ForecastDay.
     */
    public final ArrayList items = new ArrayList();

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public WindForecastView(Context context) {
        this(context, null);
    }

    public WindForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Width of one day's column; here the view's width split evenly. */
    public float columnWidth() {
        // 0 when empty, so onDraw draws nothing; otherwise the view's width split evenly.
        return items.isEmpty() ? 0 : (float) getWidth() / items.size();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the view asks for 64 dp, enough for the rows at 18, 36 and 54
        // dp.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (64 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float column = columnWidth();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            float x = column * i + column / 2;
            canvas.drawText(ForecastDay.windDirection(item), x, 18 * density, textPaint);
            canvas.drawText(ForecastDay.windLevel(item), x, 36 * density, textPaint);
            canvas.drawText(ForecastDay.aqiLevel(item), x, 54 * density, textPaint);
        }
    }
}
