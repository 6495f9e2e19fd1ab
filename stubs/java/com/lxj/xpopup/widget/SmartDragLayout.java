/*
 * Replaces XPopup 2.x's SmartDragLayout (com.lxj.xpopup.widget), written for this project: the
 * container of a bottom popup. It follows a downward drag and, when let go past a third of its
 * height, runs its close action; otherwise it slides back.
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SmartDragLayout extends FrameLayout {
    public boolean enableDrag = true;
    public Runnable onClose;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SmartDragLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getRawY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && enableDrag
                && event.getRawY() - downY > touchSlop && !canChildrenScrollUp()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return enableDrag;
            case MotionEvent.ACTION_MOVE:
                setTranslationY(Math.max(0f, event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only the drag distance decides here. The library's SmartDragLayout also weighs
                // how fast the drag was when it is let go.
                if (getTranslationY() > getHeight() / 3f && onClose != null) {
                    onClose.run();
                } else {
                    animate().translationY(0f).setDuration(150).start();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canChildrenScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
