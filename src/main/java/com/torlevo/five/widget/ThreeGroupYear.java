package com.torlevo.five.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.calendar.CalendarCallback;

/**
 * Holds three pages (previous, current, next year) stacked vertically and shows the middle one.
 * A vertical swipe of more than a quarter of the height tells the listener the direction
 * (onCheckedChanged: true for the next page) and then that the page changed (onDismiss); the
 * listener rotates the children and refills them.
 */
public class ThreeGroupYear extends ViewGroup {
    public CalendarCallback listener;
    public float downY;
    public float dragOffset;
    public boolean dragging;
    public final int touchSlop;

    public ThreeGroupYear(Context context) {
        this(context, null);
    }

    public ThreeGroupYear(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int offset = (int) dragOffset;
        for (int i = 0; i < getChildCount(); i++) {
            // Child 1 is the visible page; child 0 sits above it and child 2 below.
            int top = (i - 1) * height + offset;
            getChildAt(i).layout(0, top, r - l, top + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = ev.getY() - downY;
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = ev.getY() - downY;
                dragOffset = 0;
                dragging = false;
                if (Math.abs(moved) > getHeight() / 4f && listener != null) {
                    // Dragging up brings the next page in.
                    listener.onCheckedChanged(moved < 0);
                    listener.onDismiss();
                }
                requestLayout();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
