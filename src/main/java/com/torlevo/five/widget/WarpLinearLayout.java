/*
 * Lays children out in wrapping rows over two passes that apply the same row-breaking rule.
 * onMeasure uses it to find the total height and the widest row, and onLayout repeats it on the
 * final width to place each child. GONE children are skipped in both passes and take neither space
 * nor a gap. A child wider than the row still gets a row of its own, since a row breaks only when
 * it already holds something.
 */
package com.torlevo.five.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A horizontal layout that wraps: children are placed left to right and a child that does not fit
 * in what is left of the row starts a new row. Used for tag lists such as a user's skills.
 */
public class WarpLinearLayout extends ViewGroup {
    /** Gap between two children of a row and between two rows, in pixels. */
    public int spacing;

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            // An unspecified width never forces a break, so every child stays in one row.
            maxWidth = Integer.MAX_VALUE;
        }
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // With 300 px available, an 8px gap, a row already 200 px wide and a 100 px child, 200
            // + 8 + 100 = 308 > 300, so the child starts a new row.
            if (rowWidth > 0 && rowWidth + spacing + w > available) {
                usedWidth = Math.max(usedWidth, rowWidth);
                // The finished row's height plus one gap is added before the next row begins.
                height += rowHeight + spacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? spacing : 0) + w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is closed after the loop; with no visible children, both width and height
        // stay 0 apart from padding.
        usedWidth = Math.max(usedWidth, rowWidth);
        height += rowHeight;
        // An exact width is kept as given; otherwise the widest row plus padding is used.
        // resolveSize caps the height under an AT_MOST spec.
        int width = widthMode == MeasureSpec.EXACTLY ? maxWidth : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This is the same break test as in onMeasure, applied to the width the view was
            // actually given.
            if (x > 0 && x + spacing + w > available) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            if (x > 0) {
                x += spacing;
            }
            // Each child is placed at its measured size, aligned to the top of its row.
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
