/*
 * A View that draws a horizontal scroll indicator for a RecyclerView. It draws a rounded track
 * over its full measured size and a rounded thumb whose start and width come from the
 * RecyclerView's horizontal scroll offset, extent and range. updateScrollMetrics turns those into
 * ratios and an edge state and requests a redraw, and onDraw maps the ratios onto the view's
 * width. The thumb color follows the theme through a ThemeChangedEvent subscription on the default
 * EventBus, which is held while the view is attached.
 */
package com.torlevo.five.widget.recyclerViewScrollBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ScrollBarListener;

import com.torlevo.five.R;

import app.divination.DispatchTask;

import theme.ColorUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.ThemeChangedEvent;

public class RecyclerViewScrollBar extends View {

    public final float cornerRadius;
    public final int trackColor;
    public int thumbColor;

    /**
     * Starts at 1 so the thumb is anchored at the left edge before any metrics arrive.
     */
    public int scrollState;
    public int viewWidth;
    public int viewHeight;
    public final Paint paint = new Paint();
    public final RectF trackRect = new RectF();
    public final RectF thumbRect = new RectF();
    /**
     * Fractions of the total scroll range: the visible part and the leading edge. Both stay 0
     * until the first update with a non-zero range.
     */
    public float extentRatio = 0.0f;
    public float offsetRatio = 0.0f;
    public static final int defaultColor = Color.parseColor("#d04040");

    static {
        Color.parseColor("#ffc107");
    }

    public RecyclerView recyclerView;
    public final ScrollBarListener scrollListener = new ScrollBarListener(1, this);


    public RecyclerViewScrollBar(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        scrollState = 1;

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TransformersLayout);
        // The radius is -1 when the attribute is absent.
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.TransformersLayout_scrollbarRadius, -1);
        trackColor = typedArray.getColor(R.styleable.TransformersLayout_scrollbarTrackColor, defaultColor);
        // If the attribute is not set, the thumb takes the theme's primary color.
        thumbColor = typedArray.getColor(R.styleable.TransformersLayout_scrollbarThumbColor, ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));
        typedArray.recycle();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        postInvalidate();

        // Registered here and on each attach, unregistered on detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    public final void scheduleUpdate(RecyclerView rv) {
        // The task is run 100 ms later on this view's message queue.
        postDelayed(new DispatchTask(this, rv, 21), 100);
    }

    public final void updateScrollMetrics() {
        if (recyclerView == null) {
            return;
        }

        // E.g. extent 300, range 1200 and offset 450 give extentRatio 0.25 and offsetRatio 0.375.
        // Since range minus extent is 900, not 450, the state is 2.
        float horizontalScrollExtent = recyclerView.computeHorizontalScrollExtent();
        float horizontalScrollRange = recyclerView.computeHorizontalScrollRange();
        // A zero range leaves the previous ratios in place rather than dividing by zero.
        if (horizontalScrollRange != 0.0f) {
            extentRatio = horizontalScrollExtent / horizontalScrollRange;
        }

        float range = horizontalScrollRange - horizontalScrollExtent;
        float off = recyclerView.computeHorizontalScrollOffset() - (float) 0;

        if (horizontalScrollRange != 0.0f) {
            offsetRatio = off / horizontalScrollRange;
        }

        // 1: at start, 3: at end, 2: in between
        scrollState = (off == 0.0f) ? 1 : (range == off) ? 3 : 2;
        postInvalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard matters because the constructor already registered, and EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from holding a reference to a view that is off
        // screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);

        trackRect.set(0f, 0f, viewWidth, viewHeight);
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumbColor);

        // With a width of 400 and the ratios above, firstPx is 150 and lastPx 250. State 1 pins
        // the thumb's left to 0 and state 3 pins its right to the full width.
        final float firstPx = (offsetRatio * (float) viewWidth);
        final float lastPx = firstPx + (extentRatio * (float) viewWidth);
        switch (scrollState) {
            case 2:
                thumbRect.set(firstPx, 0f, lastPx, viewHeight);

                break;
            case 1:
                thumbRect.set(0f, 0f, lastPx, viewHeight);

                break;
            case 3:
                thumbRect.set(firstPx, 0f, viewWidth, viewHeight);
                break;
        }
        canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, paint);
    }

    /**
     * With the default thread mode this runs on whichever thread posts the event, and
     * postInvalidate is usable from any thread.
     */
    @Subscribe
    public void onEventMainThread(ThemeChangedEvent event) {
        // Requests a redraw so the new color appears right away.
        thumbColor = ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary);
        postInvalidate();
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are stored for onDraw, so under an unspecified spec the track and thumb
        // may get a size of 0.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

}
