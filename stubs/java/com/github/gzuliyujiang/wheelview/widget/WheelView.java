/*
 * Stand-in for the AndroidPicker library's WheelView, written for this project: a vertical wheel
 * of items drawn on a canvas. Dragging or flinging turns it, it comes to rest on a whole item, the
 * middle row is the selection, and a listener hears of each new selection.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the items as centred text rows, with two indicator lines framing the middle row.
 * scrollOffset is the turn in pixels, where item i sits in the middle at i times the row height,
 * and currentPosition is the index that settle reads from it. setData, setDefaultPosition and
 * touch input all change scrollOffset. A drag moves it within 0 and the last item's offset. A
 * release either flings through the OverScroller or snaps to the nearest whole row; computeScroll
 * copies the scroller's position back and snaps once it stops. Each path ends in settle, which
 * tells the listener only when the index differs from currentPosition, so setData and
 * setDefaultPosition can notify it too.
 */
public class WheelView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private List<?> data = new ArrayList<>();
    private WheelFormatter formatter;
    private OnWheelChangedListener onWheelChangedListener;
    private int visibleItemCount = 5;
    private int itemSpace;
    private int defaultPosition;
    private int currentPosition;
    private int scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15f * context.getResources().getDisplayMetrics().scaledDensity);
        itemSpace = (int) (20f * density);
        indicatorPaint.setColor(0xFFEE3333);
        indicatorPaint.setStrokeWidth(density);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** Shows these items; the selection goes to the default position (or the last item). */
    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        moveTo(Math.max(0, Math.min(defaultPosition, this.data.size() - 1)));
        requestLayout();
    }

    public void setDefaultPosition(int position) {
        defaultPosition = position;
        if (position >= 0 && position < data.size()) {
            scroller.forceFinished(true);
            moveTo(position);
        }
    }

    /** Selects the item equal to value (or showing the same text); nothing happens when none is. */
    public void setDefaultValue(Object value) {
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item.equals(value) || (value != null && formatItem(item).equals(formatItem(value)))) {
                setDefaultPosition(i);
                return;
            }
        }
    }

    /** Rows shown at once; an even count shows one row more so that the selection sits mid-way. */
    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count) | 1;
        requestLayout();
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** The selected item, or null when the wheel is empty. */
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(currentPosition);
    }

    public String formatItem(Object item) {
        if (formatter != null) {
            return formatter.formatItem(item);
        }
        return String.valueOf(item);
    }

    private int itemHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return (int) (metrics.descent - metrics.ascent) + itemSpace;
    }

    private void moveTo(int position) {
        scrollOffset = position * itemHeight();
        settle();
        invalidate();
    }

    /** Index of the item that the given offset puts in the middle row. */
    private int indexAt(int offset) {
        int n = data.size();
        if (n == 0) {
            return 0;
        }
        return Math.max(0, Math.min(n - 1, Math.round(offset / (float) itemHeight())));
    }

    private void settle() {
        int position = indexAt(scrollOffset);
        if (position != currentPosition) {
            currentPosition = position;
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelSelected(this, position);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (Object item : data) {
            widest = Math.max(widest, textPaint.measureText(formatItem(item)));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + itemSpace;
        int height = Math.max(getSuggestedMinimumHeight(), itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = data.size();
        int h = itemHeight();
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, indicatorPaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, indicatorPaint);
        if (n == 0) {
            return;
        }
        int middle = Math.round(scrollOffset / (float) h);
        int rows = getHeight() / h / 2 + 1;
        for (int row = Math.max(0, middle - rows); row <= Math.min(n - 1, middle + rows); row++) {
            float y = centerY + row * h - scrollOffset;
            textPaint.setColor(row == middle ? 0xFF000000 : 0xFF888888);
            canvas.drawText(formatItem(data.get(row)), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = clamp(scrollOffset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, (data.size() - 1) * itemHeight());
                } else {
                    snap();
                }
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            if (scroller.isFinished()) {
                snap();
            }
            postInvalidateOnAnimation();
        }
    }

    /** Runs the wheel on to the nearest whole item, or settles when it is already there. */
    private void snap() {
        int h = itemHeight();
        int target = clamp(Math.round(scrollOffset / (float) h) * h);
        if (target != scrollOffset) {
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 200);
        } else {
            settle();
        }
    }

    private int clamp(int offset) {
        return Math.max(0, Math.min((data.size() - 1) * itemHeight(), offset));
    }
}
