/*
 * Replaces the ViewPagerIndicator library's IndicatorView (com.zhpan.indicator), written for this
 * project: draws one slider per page, the current page's slider in the checked colour and width,
 * following a ViewPager it is set up with (or the page size and position a banner gives it).
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zhpan.indicator.option.IndicatorOptions;

/**
 * Draws pageSize dots or rounded bars in a row, with the one at currentPosition checked; callers
 * may edit the shared options and then call notifyDataChanged or setCurrentPosition to redraw.
 */
public class IndicatorView extends View {
    private final IndicatorOptions options = new IndicatorOptions();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        options.normalSliderWidth = options.checkedSliderWidth = options.sliderHeight = options.sliderGap = 6 * density;
    }

    public IndicatorOptions getIndicatorOptions() {
        return options;
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        // Only page selection is heard here, so the checked slider jumps between pages rather than
        // sliding with the scroll as the library's indicator does.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPosition(position);
            }
        });
        notifyDataChanged();
    }

    /** Re-reads the page count (from the ViewPager's adapter when set up with one). */
    public void notifyDataChanged() {
        if (viewPager != null) {
            options.pageSize = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            options.currentPosition = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    public void setPageSize(int pageSize) {
        options.pageSize = pageSize;
        notifyDataChanged();
    }

    public void setCurrentPosition(int position) {
        options.currentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = options.pageSize;
        float width = n <= 0 ? 0 : (n - 1) * (options.normalSliderWidth + options.sliderGap) + options.checkedSliderWidth;
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(options.sliderHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0f;
        float h = options.sliderHeight;
        for (int i = 0; i < options.pageSize; i++) {
            boolean checked = i == options.currentPosition;
            float w = checked ? options.checkedSliderWidth : options.normalSliderWidth;
            paint.setColor(checked ? options.checkedSliderColor : options.normalSliderColor);
            if (options.roundRect) {
                canvas.drawRoundRect(new RectF(x, 0, x + w, h), h / 2, h / 2, paint);
            } else {
                canvas.drawCircle(x + w / 2, h / 2, Math.min(w, h) / 2, paint);
            }
            x += w + options.sliderGap;
        }
    }
}
