/*
 * Draws the adapter's texts in rows twice the text size high, with the current item centred
 * between two lines and shades over the rows above and below. scrollingOffset holds how far in
 * pixels the wheel has moved from the current item; doScroll adds to it and moves currentItem each
 * time the offset passes a whole row. Drags call doScroll directly; a fling starts the Scroller
 * and animationHandler feeds its steps to doScroll. adjustPosition then runs a short second scroll
 * that brings the offset back to zero. setCurrentItem tells every changing listener each new
 * index.
 */
package com.torlevo.five.widget.wheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.DateWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import app.picker.IntListener;

/**
 * A vertical wheel of texts (the date/time picker dialogs' year, month, day, hour and minute
 * wheels). The item in the middle band is the current one; dragging and flinging turn the wheel,
 * which then settles on the nearest item and tells the changing listeners its index. A cyclic
 * wheel runs round past its ends.
 */
public class WheelView extends View {
    /** Colours of the shades over the top and bottom items (strong to clear). */
    public static final int[] STATIC_VALUES = {0xEFF8F8F8, 0x00F8F8F8};
    /** Scrolls shorter than this settle without animation. */
    public static final int MIN_DELTA_FOR_SCROLLING = 1;
    public static final int SCROLLING_DURATION = 400;
    /** Handler messages: 0 keeps a fling going, 1 keeps the settling going. */
    public static final int MESSAGE_SCROLL = 0;
    public static final int MESSAGE_JUSTIFY = 1;

    public DateWheelAdapter viewAdapter;
    /**
     * Index shown in the middle band; with scrollingOffset 0 it sits exactly centred.
     */
    public int currentItem = 0;
    /**
     * Rows the measured height holds unless the parent fixes it; 5 rows give 3 drawn rows on each
     * side of the centre.
     */
    public int visibleItems = 5;
    public int textSize;
    public boolean cyclic = false;
    public int textColor = 0xFF999999;
    public int selectedTextColor = 0xFF333333;
    public int lineColor = 0xFFDDDDDD;

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, STATIC_VALUES);
    public final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, STATIC_VALUES);

    /**
     * Set once a drag has moved the wheel; a touch down while it is set stops the running
     * animation.
     */
    public boolean scrollingPerformed;
    /**
     * Pixels the rows are shifted from currentItem's centred place, positive moving them down;
     * doScroll keeps it under one row except at the ends of a non-cyclic wheel.
     */
    public int scrollingOffset;
    /**
     * The scroller y read last; the handler passes the difference to the next reading to doScroll.
     */
    public int lastScrollY;
    public Scroller scroller;
    public final GestureDetector gestureDetector;
    public final List<IntListener> changingListeners = new ArrayList<>();
    /** Told when a drag starts; no screen listens. */
    public final List<Object> scrollingListeners = new ArrayList<>();

    /**
     * Reposts itself for each animation step until the scroller finishes; a finished fling then
     * moves on to adjustPosition, and a finished settle to finishScrolling.
     */
    public final Handler animationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // Scroller y grows as rows move up, so the step is negated: lastScrollY 100 and currY
            // 130 give delta -30, moving to higher indices.
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(WheelView.this, delta);
            }
            // The scroller may stop just short of its final y; finish it there.
            if (Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                sendEmptyMessage(message.what);
            } else if (message.what == MESSAGE_SCROLL) {
                adjustPosition();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size in pixels from 16 sp, so it follows the user's font scale.
        textSize = (int) (16 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        setInterpolator(new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch during a running scroll stops it where it is.
                if (scrollingPerformed) {
                    scroller.forceFinished(true);
                    clearMessages();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollingPerformed = true;
                // distanceY is the last position minus the current one, so its negation follows
                // the finger: dragging down 10 px gives delta +10.
                doScroll(WheelView.this, (int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling starts from the wheel's absolute pixel position; its limits span the
                // whole list, or are practically unbounded when cyclic.
                lastScrollY = getItemHeight() * currentItem + scrollingOffset;
                int maxY = cyclic ? Integer.MAX_VALUE : viewAdapter.getItemsCount() * getItemHeight();
                int minY = cyclic ? -maxY : 0;
                // Half the fling velocity, negated so an upward fling raises y and moves to higher
                // indices.
                scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
                setNextMessage(MESSAGE_SCROLL);
                return true;
            }
        });
        // With long press on, a finger held still before dragging would stop scroll callbacks.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setInterpolator(Interpolator interpolator) {
        // Stops a running scroll before the scroller is replaced, since the handler reads
        // whichever scroller is current.
        if (scroller != null) {
            scroller.forceFinished(true);
        }
        scroller = new Scroller(getContext(), interpolator);
    }

    public void setAdapter(DateWheelAdapter adapter) {
        viewAdapter = adapter;
        // Keeps currentItem inside a shorter adapter: index 30 with 28 items becomes 27.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        refresh();
    }

    public void enableCyclic() {
        cyclic = true;
        invalidate();
    }

    /** Measures and draws again (after the adapter or the text size changed). */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void addChangingListener(IntListener listener) {
        changingListeners.add(listener);
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Only a cyclic wheel wraps: with 12 items, -1 becomes 11 and 12 becomes 0.
            index = ((index % count) + count) % count;
        }
        // The same index does nothing, so listeners hear only real changes; a change clears
        // scrollingOffset, which doScroll sets again afterwards.
        if (index != currentItem) {
            scrollingOffset = 0;
            currentItem = index;
            for (IntListener listener : changingListeners) {
                listener.onChange(index);
            }
            invalidate();
        }
    }

    public int getItemHeight() {
        return textSize * 2;
    }

    /** Turns the wheel by delta pixels (positive moves the items down, to smaller indices). */
    public static void doScroll(WheelView wheel, int delta) {
        if (wheel.viewAdapter == null || wheel.viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemHeight = wheel.getItemHeight();
        int itemsCount = wheel.viewAdapter.getItemsCount();
        wheel.scrollingOffset += delta;
        // Whole rows passed, truncated toward zero: offset 70 with 64 px rows gives count 1, so
        // pos is one index lower.
        int count = wheel.scrollingOffset / itemHeight;
        int pos = wheel.currentItem - count;
        if (wheel.cyclic) {
            pos = ((pos % itemsCount) + itemsCount) % itemsCount;
        } else if (pos < 0) {
            count = wheel.currentItem;
            pos = 0;
        } else if (pos >= itemsCount) {
            count = wheel.currentItem - itemsCount + 1;
            pos = itemsCount - 1;
        }
        // Saved because setCurrentItem resets scrollingOffset to 0.
        int offset = wheel.scrollingOffset;
        if (pos != wheel.currentItem) {
            wheel.setCurrentItem(pos);
        } else {
            wheel.invalidate();
        }
        // Keeps only the part of a row not yet passed: 70 - 64 = 6.
        wheel.scrollingOffset = offset - count * itemHeight;
        if (!wheel.cyclic) {
            // At an end the wheel moves at most one item further, and springs back.
            if (pos == 0 && wheel.scrollingOffset > itemHeight) {
                wheel.scrollingOffset = itemHeight;
            } else if (pos == itemsCount - 1 && wheel.scrollingOffset < -itemHeight) {
                wheel.scrollingOffset = -itemHeight;
            }
        }
    }

    /** Settles on the item nearest the middle band. */
    public void adjustPosition() {
        if (viewAdapter == null) {
            return;
        }
        // The settle starts from scroller y 0, matching the handler's delta arithmetic.
        lastScrollY = 0;
        int offset = scrollingOffset;
        int itemHeight = getItemHeight();
        // Stepping to a neighbour is allowed only if one exists in the offset's direction, or on a
        // cyclic wheel.
        boolean canMove = offset > 0 ? currentItem > 0 : currentItem < viewAdapter.getItemsCount() - 1;
        // With 64 px rows, offset 20 scrolls back by 20 to 0; offset 40 becomes -24, and the
        // handler's deltas then add 24, carrying the offset to a full row and onto the previous
        // item.
        if ((cyclic || canMove) && Math.abs((float) offset) > itemHeight / 2f) {
            offset += offset < 0 ? itemHeight : -itemHeight;
        }
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            setNextMessage(MESSAGE_JUSTIFY);
        } else {
            finishScrolling();
        }
    }

    public void finishScrolling() {
        if (scrollingPerformed) {
            scrollingPerformed = false;
        }
        invalidate();
    }

    public void clearMessages() {
        animationHandler.removeMessages(MESSAGE_SCROLL);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    /**
     * Clears pending messages first so only one animation loop runs at a time.
     */
    public void setNextMessage(int message) {
        clearMessages();
        animationHandler.sendEmptyMessage(message);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        int widest = 0;
        if (viewAdapter != null) {
            for (int i = 0; i < viewAdapter.getItemsCount(); i++) {
                widest = Math.max(widest, (int) Math.ceil(textPaint.measureText(viewAdapter.getItemText(i))));
            }
        }
        // Width fits the widest item text plus one row height of margin, height fits visibleItems
        // rows; resolveSize lets the parent's spec limit or override both.
        int width = resolveSize(widest + textSize * 2 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        textPaint.setTextSize(textSize);
        int itemHeight = getItemHeight();
        int centerY = getHeight() / 2;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int count = viewAdapter.getItemsCount();
        // One row more than half of visibleItems on each side, so rows sliding in during a scroll
        // are drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            }
            String text = viewAdapter.getItemText(index);
            // Rows for which the adapter gives null stay blank.
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            // The row within half a row of the centre takes the selected colour; mid-scroll this
            // can be a neighbour of currentItem.
            boolean selected = Math.abs(y - centerY) < itemHeight / 2f;
            textPaint.setColor(selected ? selectedTextColor : textColor);
            canvas.drawText(text, centerX, y + baselineShift, textPaint);
        }
        linePaint.setColor(lineColor);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // The shades cover everything above and below the middle band.
        int shadowHeight = centerY - itemHeight / 2;
        topShadow.setBounds(0, 0, getWidth(), shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While there is no adapter or the view is disabled, touches are consumed but do nothing.
        if (viewAdapter == null || !isEnabled()) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // A release the detector did not handle settles the wheel here; after a fling the handler
        // settles it when the fling ends.
        if (!gestureDetector.onTouchEvent(event)
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            adjustPosition();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending animation steps so the handler stops driving a detached view.
        clearMessages();
        super.onDetachedFromWindow();
    }
}
