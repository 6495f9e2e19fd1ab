/*
 * Gives every day a fixed 64 dp column and makes the view's width that times the number of items,
 * so its columns line up with WeekForecastView2's.
 */
package com.torlevo.five.widget.weather;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wind row for a long forecast: fixed column width matching WeekForecastView2.
 */
public class WindForecastView2 extends WindForecastView {

    public WindForecastView2(Context context) {
        this(context, null);
    }

    public WindForecastView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float columnWidth() {
        return 64 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the parent's width with count × column width; the parent's height stays.
        setMeasuredDimension((int) (columnWidth() * items.size()), getMeasuredHeight());
    }
}
