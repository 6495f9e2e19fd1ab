/*
 * Keeps as children only the adapter views that overlap the visible width, with leftViewIndex and
 * rightViewIndex as exclusive bounds on the positions they hold. Gestures only change nextX (drag)
 * or start the Scroller (fling, scrollTo), then request a layout. onLayout clamps nextX to 0..maxX
 * and turns its change from currentX into dx. It then moves children that dx pushes off either
 * side into removedViewQueue, fills the gaps from the adapter, and lays all children out from
 * displayOffset. While the Scroller runs, each layout posts the next one.
 */
package com.torlevo.five.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's item views side by side and scrolls them sideways (drag and
 * fling). Only the views in sight exist; those scrolled out are kept and handed back to the
 * adapter as convert views. Taps and long presses go to the AdapterView listeners with the item's
 * position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * Stays null until setAdapter; onLayout does nothing while it is null.
     */
    public ListAdapter adapter;
    /** Position of the item just left of the first view in sight. */
    public int leftViewIndex = -1;
    /** Position of the item just right of the last view in sight. */
    public int rightViewIndex = 0;
    /**
     * Scroll offset applied at the last layout; it grows as the content moves left.
     */
    public int currentX;
    /**
     * Offset the next layout moves to; gestures write here, and onLayout copies it into currentX.
     */
    public int nextX;
    /**
     * Stays Integer.MAX_VALUE, so there is no right limit, until the last item has been added.
     */
    public int maxX = Integer.MAX_VALUE;
    /** Left edge of the first view in sight, relative to this view (0 or negative). */
    public int displayOffset = 0;
    public final Scroller scroller;
    public final GestureDetector gestureDetector;
    /**
     * Views taken off either end, handed back to the adapter as convertView; poll gives null when
     * the queue is empty.
     */
    public final Queue<View> removedViewQueue = new LinkedList<>();
    public AdapterView.OnItemSelectedListener onItemSelectedListener;
    public AdapterView.OnItemClickListener onItemClickListener;
    public AdapterView.OnItemLongClickListener onItemLongClickListener;
    public boolean dataChanged = false;

    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            synchronized (HorizontalListView.this) {
                // The next layout rebuilds the children but keeps the scroll offset, because
                // onLayout restores currentX into nextX after its reset.
                dataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // An invalidated data set jumps back to the first item at once.
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling, and returning true lets the detector follow the
                // rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                synchronized (HorizontalListView.this) {
                    // The velocity is negated because a finger moving right must lower nextX; the
                    // fling is bounded to 0..maxX.
                    scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                }
                requestLayout();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                synchronized (HorizontalListView.this) {
                    // distanceX is the previous x minus the current x, so dragging 30px left adds
                    // 30 to nextX.
                    nextX += (int) distanceX;
                }
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int i = childIndexAt(e);
                if (i >= 0) {
                    View child = getChildAt(i);
                    // Child i sits at adapter position leftViewIndex + 1 + i: with leftViewIndex
                    // 4, the third child (i = 2) is item 7.
                    int position = leftViewIndex + 1 + i;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(HorizontalListView.this, child, position, adapter.getItemId(position));
                    }
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(HorizontalListView.this, child, position, adapter.getItemId(position));
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int i = childIndexAt(e);
                if (i >= 0 && onItemLongClickListener != null) {
                    int position = leftViewIndex + 1 + i;
                    onItemLongClickListener.onItemLongClick(HorizontalListView.this, getChildAt(i), position, adapter.getItemId(position));
                }
            }
        });
    }

    /** Index of the child under the touch, or -1. */
    public int childIndexAt(MotionEvent e) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(rect);
            // Hit rects are in this view's coordinates, the same ones as the event's x and y.
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns to item 0 at offset 0 and drops all children and queued views; maxX becomes unknown
     * again.
     */
    public synchronized void reset() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller.forceFinished(true);
        removedViewQueue.clear();
        // The InLayout variant removes the views without requesting another layout.
        removeAllViewsInLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            // Stops the old adapter's changes from reaching this list.
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void addAndMeasureChild(View child, int viewPos) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Items without params wrap their width and fill the list's height.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        // Each item may be at most as wide and as tall as the list.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    /** Without a fixed height the list is as tall as its first item. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Applies only when the height is not fixed and there is at least one item.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // Reuses the first child in sight when there is one; otherwise item 0 is built without
            // a convert view just to be measured.
            View first = getChildCount() > 0 ? getChildAt(0) : adapter.getView(0, null, this);
            first.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // An item 120px tall with 8px padding above and below gives 136, cut to 100 if the
            // parent allows at most 100.
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // The scroll offset is kept across the reset so that the rebuilt list refills at the
            // same place.
            int oldCurrentX = currentX;
            reset();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        // True while a fling or scrollTo is running; the layout follows the Scroller's current x.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Clamping also stops the Scroller, so no further layouts are posted past either end.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // Dragging 30px left makes nextX 30 larger and dx -30, so every child moves 30px left.
        int dx = currentX - nextX;
        // Removal comes first and tests edges as they will be after the shift. Filling then builds
        // on the remaining children's edges, and positioning applies dx last.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        if (!scroller.isFinished()) {
            // Posting one layout per frame drives the fling and scrollTo animations until the
            // Scroller finishes.
            post(this::requestLayout);
        }
    }

    public void fillList(int dx) {
        // With no children, both edges start at 0.
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    public void fillListRight(int rightEdge, int dx) {
        // Adds items at the right while the shifted right edge is still inside the width and items
        // remain.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // The last item is in: the list can scroll no further than its right end.
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightViewIndex++;
        }
    }

    public void fillListLeft(int leftEdge, int dx) {
        // Adds items at the left while the shifted left edge is still right of 0 and earlier items
        // remain.
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // Moves the start left by each new item's width, so the first child is laid out that
            // far left.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    public void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child whose shifted right edge is at or left of 0 is wholly out of sight.
        while (child != null && child.getRight() + dx <= 0) {
            // Adding its width keeps the next child at its place once the first is gone.
            displayOffset += child.getMeasuredWidth();
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Removing at the right leaves displayOffset alone, because it is measured from the left.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    public void positionItems(int dx) {
        if (getChildCount() > 0) {
            // An offset of -40 with dx -30 becomes -70, and the first child is laid out at x =
            // -70.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
                left += width;
            }
        }
    }

    public synchronized void scrollTo(int x) {
        // Animates from nextX toward x; onLayout clamps the target to 0..maxX as the Scroller
        // runs.
        scroller.startScroll(nextX, 0, x - nextX, 0);
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the touch first; the gesture detector then always sees it too, and the
        // event counts as handled if either took it.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }
}
