package com.torlevo.five.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.calendar.CalendarCallback;

/**
 * Holds three pages (previous, current, next month) side by side and shows the middle one.
 * A horizontal swipe of more than a quarter of the page width tells the listener the direction
 * (onCheckedChanged: true for the next page) and then that the page changed (onDismiss); the
 * listener rotates the children and refills them.
 */
public class ThreeGroup extends ViewGroup {
    public CalendarCallback listener;
    /** Width of one page; 0 means the group's own width. */
    public int itemWidth;
    public float downX;
    public float downY;
    public float dragOffset;
    public boolean dragging;
    public final int touchSlop;

    public ThreeGroup(Context context) {
        this(context, null);
    }

    public ThreeGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Turns to the previous page (which 1) or the next page (which 2) after delayMs, telling the
     * listener as a swipe does. Other values do nothing.
     */
    public void slide(final int which, int delayMs) {
        if (which != 1 && which != 2) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCheckedChanged(which == 2);
                    listener.onDismiss();
                }
            }
        }, delayMs);
    }

    public int pageWidth() {
        return itemWidth > 0 ? itemWidth : getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && itemWidth > 0) {
            width = itemWidth;
        }
        int childWidth = itemWidth > 0 ? itemWidth : width;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = pageWidth();
        int offset = (int) dragOffset;
        for (int i = 0; i < getChildCount(); i++) {
            // Child 1 is the visible page; child 0 sits to its left and child 2 to its right.
            int left = (i - 1) * width + offset;
            View child = getChildAt(i);
            child.layout(left, 0, left + width, Math.max(b - t, child.getMeasuredHeight()));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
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
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = ev.getX() - downX;
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = ev.getX() - downX;
                dragOffset = 0;
                dragging = false;
                if (Math.abs(moved) > pageWidth() / 4f && listener != null) {
                    // Dragging left brings the next page in.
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
