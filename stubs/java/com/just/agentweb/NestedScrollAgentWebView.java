/*
 * Replaces AgentWeb's NestedScrollAgentWebView (com.just.agentweb), written for this project: a
 * WebView that offers its vertical drags to a nested-scrolling parent (e.g. a CoordinatorLayout)
 * before and after scrolling itself.
 */
package com.just.agentweb;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedScrollAgentWebView extends WebView {
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private int lastY;

    /**
     * Only a Context constructor exists in this stub, so it cannot be inflated from a layout file,
     * unlike AgentWeb's class, which also has a constructor taking an AttributeSet.
     */
    public NestedScrollAgentWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent moved = MotionEvent.obtain(event);
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = lastY - y;
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1];
                    moved.offsetLocation(0, -consumed[1]);
                }
                lastY = y - offset[1];
                int before = getScrollY();
                boolean handled = super.onTouchEvent(moved);
                int scrolled = getScrollY() - before;
                dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset);
                moved.recycle();
                return handled;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
            default:
                break;
        }
        boolean handled = super.onTouchEvent(moved);
        moved.recycle();
        return handled;
    }
}
