/*
 * Touch handler with two modes. Mode 0 drags the home floating button. It records start positions
 * on down and moves the button, clamped to the screen, once finger travel passes touchSlop. On up
 * or cancel it saves the position if a drag happened. Any other mode watches an AlmanacFragment
 * and, when the finger lifts while its scroll container is near the end of the top container,
 * posts a ScrollOffsetRunnable.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.view.MotionEvent;
import android.view.View;

import app.home.AlmanacFragment;
import app.home.ScrollOffsetRunnable;

/**
 * 悬浮按钮拖动（限制在屏幕范围内），以及滚动到底部后的回弹处理
 */
public final class FloatTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object activity;

    public FloatTouchListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                ActivityHomeOld ac = (ActivityHomeOld) activity;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ac.lastFloatBtnX = ac.fBtn.getX();
                        ac.lastFloatBtnY = ac.fBtn.getY();
                        ac.lastTouchX = event.getRawX();
                        ac.lastTouchY = event.getRawY();
                        // Not consuming the down event leaves the view's normal handling in place,
                        // so a tap can still reach its click listener.
                        return false;

                    case MotionEvent.ACTION_MOVE:
                        // The delta is measured in raw screen coordinates from the down point, so
                        // it is unaffected by the button itself moving.
                        float dx = event.getRawX() - ac.lastTouchX;
                        float dy = event.getRawY() - ac.lastTouchY;

                        // The threshold applies to total travel on either axis. Once passed, every
                        // later move follows the finger.
                        if (Math.abs(dx) > ac.touchSlop || Math.abs(dy) > ac.touchSlop) {
                            ac.isDragging = true;
                            float btnWidth = ac.fBtn.getWidth();
                            float btnHeight = ac.fBtn.getHeight();
                            int screenWidth = ac.screenWidth;
                            int screenHeight = ac.screenHeight;

                            float newX = ac.lastFloatBtnX + dx;
                            // Keeps the whole button on screen. With a 1080 px screen, a 150 px
                            // button, start x 900 and dx +200, the result is 1100, clamped to 930.
                            newX = Math.max(0, Math.min(newX, screenWidth - btnWidth));

                            float newY = ac.lastFloatBtnY + dy;
                            newY = Math.max(0, Math.min(newY, screenHeight - btnHeight));

                            ac.fBtn.setX(newX);
                            ac.fBtn.setY(newY);
                            return true;
                        }
                        return false;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Consuming the up event after a drag keeps the drop from also counting as
                        // a click; the flag is reset for the next gesture.
                        if (ac.isDragging) {
                            ac.saveFloatButtonPosition();
                            ac.isDragging = false;
                            return true;
                        }
                        return false;

                    default:
                        return false;
                }
            }
            default: {
                AlmanacFragment tt = (AlmanacFragment) activity;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int tvHeight = tt.topContainer.getMeasuredHeight();
                    // With a top height of 600 and a cellHeight of 100, lifting at scrollY 500 or
                    // more posts the runnable with 600.
                    if (tt.scrollContainer.getScrollY() >= tvHeight - tt.cellHeight) {
                        ScrollOffsetRunnable myRun = new ScrollOffsetRunnable(tt, tvHeight);
                        tt.scrollContainer.post(myRun);
                    }
                }
            }
            break;
        }
        // Reached only by non-zero modes, which never consume, so the scroll container keeps its
        // own scrolling.
        return false;
    }
}
