/*
 * Turns raw screen touch deltas into a drag of the button inside its parent. ACTION_DOWN records
 * where the finger and the button started. ACTION_MOVE starts a drag once the finger passes the
 * system touch slop, then moves the button clamped to the parent. ACTION_UP either clicks or snaps
 * the button to a side edge. The dragging flag, reset on each down, decides between click and
 * snap.
 */
package com.torlevo.five.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating button the user can drag anywhere inside its parent. On release it slides to the
 * nearer side edge and turns slightly transparent; a touch that did not move is a click.
 */
public class DragFloatActionButton extends FloatingActionButton {
    public final int touchSlop;
    public float downRawX;
    public float downRawY;
    public float startX;
    public float startY;
    public boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because event.getX is relative to the button, which
                // itself moves during the drag.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                // A release after a drag leaves alpha at 0.9, so each new touch brings it back to
                // full.
                setAlpha(1f);
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // With a slop of 24px, a move of (10, 20) has a length of about 22.4 and stays a
                // press, while (20, 20) at about 28.3 starts the drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // Drops the pressed look once the touch has become a drag.
                    setPressed(false);
                }
                if (dragging && parent != null) {
                    // Clamps so the button stays wholly inside the parent: for a 1080px parent and
                    // a 150px button, x stays within 0..930.
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    // Only a touch that never passed the slop reaches the click.
                    performClick();
                } else if (parent != null) {
                    // Slides to the nearer side, then eases back to 0.9 alpha.
                    float toX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(toX).setDuration(200).withEndAction(() -> setAlpha(0.9f)).start();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled touch drops the pressed look but neither clicks nor snaps.
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * onTouchEvent calls this for a tap that did not move past the slop.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
