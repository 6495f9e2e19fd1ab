package com.torlevo.five.widget.weather;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The week's temperature lines for a long forecast (up to 15 days): each day keeps a fixed column
 * width, so the view grows wider than the screen and scrolls in its parent.
 */
public class WeekForecastView2 extends WeekForecastView {

    public WeekForecastView2(Context context) {
        this(context, null);
    }

    public WeekForecastView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float columnWidth() {
        return 64 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension((int) (columnWidth() * items.size()), getMeasuredHeight());
    }
}
