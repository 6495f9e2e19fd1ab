/*
 * Stand-in for the AutoScrollViewPager library (demono), written for this project: a ViewPager
 * that, once started, moves one page on every slide interval (forward or back; with cycle on it
 * wraps round at the ends) and pauses while a finger is on it.
 */
package com.github.demono;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {

    public static final int DIRECTION_RIGHT = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = this::scrollOnce;
    private final int slideInterval = 3000;
    private final int direction = DIRECTION_RIGHT;
    private boolean cycle;
    private boolean autoScroll;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        startAutoScroll(slideInterval);
    }

    /** Starts moving, the first move after delay ms; a start already pending is replaced. */
    public void startAutoScroll(int delay) {
        autoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delay);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public int getSlideInterval() {
        return slideInterval;
    }

    public int getDirection() {
        return direction;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isCycle() {
        return cycle;
    }

    /** Moves one page in the direction (wrapping when cycling) and schedules the next move. */
    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            int next = getCurrentItem() + (direction == DIRECTION_RIGHT ? 1 : -1);
            if (cycle) {
                next = (next + count) % count;
            }
            setCurrentItem(next, true);
        }
        handler.postDelayed(scrollTask, slideInterval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (autoScroll) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
