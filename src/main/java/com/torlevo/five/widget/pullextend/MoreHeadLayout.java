/*
 * A RelativeLayout that lets the user pull a content scroll view down to reveal a head view above
 * it, by moving the content's top margin between 0 and the head's height. dispatchTouchEvent
 * tracks raw Y deltas and passes mostly horizontal moves to the default dispatch. While the
 * content is at its own scroll top, it shifts the margin by half the finger movement; atTop is
 * kept current by a tag-2 listener registered in onFinishInflate. On release an animator snaps the
 * margin to 0 or the full head height, and a gesture detector is fed the down, move and up events.
 * onFinishInflate must have found both children before any touch or layout arrives.
 */
package com.torlevo.five.widget.pullextend;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torlevo.five.R;
import com.torlevo.five.ui.slidingmenu.old.TaggedHolder;

import app.ui2.ActionRunnable;

import gesture.HeadGestureListener;

public class MoreHeadLayout extends RelativeLayout {
    public View headLayout;
    public ValueAnimator scrollAnimator;

    public NewNestedScrollView contentScrollView;

    /**
     * Written by the content scroll view's listener: true only while its scroll offset is exactly
     * 0. It gates every pull in dispatchTouchEvent.
     */
    public boolean atTop = true;

    public final GestureDetector gestureDetector;

    public MoreHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(getContext(), new HeadGestureListener(this));
        post(new ActionRunnable(14, this));
    }

    /**
     * When true and the content is still offset on release, the up event is consumed instead of
     * being dispatched to children.
     */
    public boolean consumeOnRelease = false;

    /**
     * A positive dX moves the content up. The margin drops by dX and is clamped to [0, head
     * height]; e.g. margin 100, dX -40 gives 140, and with a 120 px head that is capped at 120.
     */
    public final void offsetContent(int dX) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentScrollView.getLayoutParams();
        int i = layoutParams.topMargin - dX;

        if (i < 0) {
            i = 0;
        } else if (i > headLayout.getHeight()) {
            i = headLayout.getHeight();
        }
        layoutParams.topMargin = i;
        contentScrollView.setLayoutParams(layoutParams);
    }

    /**
     * The content counts as pulled whenever its laid-out top is below this layout's top, i.e. its
     * margin is above 0.
     */
    public final boolean isContentScrolled() {
        return contentScrollView.getTop() > 0;
    }

    public final void animateContentTop(long duration, int start, int end) {
        // Any running animation is cancelled first so two animators never write the margin at
        // once.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(start, end);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setTarget(contentScrollView);
        // Each frame sets the content's top margin; assigning the params back requests the layout.
        scrollAnimator.addUpdateListener(animation -> {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentScrollView.getLayoutParams();
            params.topMargin = (Integer) animation.getAnimatedValue();
            contentScrollView.setLayoutParams(params);
        });
        scrollAnimator.start();
    }

    public int lastRawY;

    @Override
    public final boolean canScrollVertically(int direction) {
        // Reports that it can scroll unless the content is fully expanded to the head's measured
        // height and also at its scroll top.
        return contentScrollView.getTop() != headLayout.getMeasuredHeight() || !atTop;
    }

    public float lastTouchY = -1;
    public float lastTouchX = -1;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int rawY = (int) event.getRawY();
        // Positive when the finger moves up; e.g. last 500, now 480 gives 20. lastRawY is updated
        // for every action, including the horizontal moves returned early below.
        int temp = lastRawY - rawY;
        lastRawY = rawY;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float absX = event.getX() - lastTouchX;
                float offY = event.getY() - lastTouchY;

                // The comparison is against the down point, not the previous move. A drag with at
                // least as much horizontal as vertical travel goes to the default dispatch without
                // moving the margin, and ties count as horizontal.
                if (Math.abs(absX) >= Math.abs(offY)) {
                    return super.dispatchTouchEvent(event);
                }

                gestureDetector.onTouchEvent(event);
                // Once pulled, both directions move the margin at half the finger speed: temp 20
                // lifts the content by 10 px.
                if (atTop && isContentScrolled()) {
                    // 往下拽headLayout
                    offsetContent((int) (temp * 0.5f));
                    return true;
                } else if (atTop) {
                    // Not yet pulled: only a downward finger movement (temp < 0) starts the pull,
                    // and upward moves fall through to the children.
                    if (temp < 0) {
                        //往下拽scrollView
                        offsetContent((int) (temp * 0.5f));
                        return true;
                    }

                }
                break;

            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                // A new touch stops a running snap so the finger continues from the current
                // margin.
                if (scrollAnimator != null && scrollAnimator.isRunning()) {
                    scrollAnimator.cancel();
                }
                gestureDetector.onTouchEvent(event);
                break;

            case MotionEvent.ACTION_UP:
                absX = event.getX() - lastTouchX;
                offY = event.getY() - lastTouchY;

                if (Math.abs(absX) >= Math.abs(offY)) {
                    return super.dispatchTouchEvent(event);
                }

                if (isContentScrolled()) {
                    // -----------------------滚回去
                    if (contentScrollView.getTop() < headLayout.getHeight() * 0.2f) {
                        animateContentTop(100, contentScrollView.getTop(), 0);
                    } else {
                        animateContentTop(100, contentScrollView.getTop(), headLayout.getMeasuredHeight());
                    }
                }
                gestureDetector.onTouchEvent(event);
                // 如果刚刚滚动结束，消耗(不回调父容器，避免其它事件（像viewPager）出现跳动)
                if (this.consumeOnRelease && isContentScrolled()) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.headLayout = this.findViewById(R.id.head_layout);
        this.contentScrollView = (NewNestedScrollView) this.findViewById(R.id.sv_container);
        // Tag 2 makes the scroll view write atTop into this layout on each scroll change.
        contentScrollView.addScrollListener(new TaggedHolder(2, this));
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Any changed layout collapses the head by resetting the margin to 0.
        if (changed) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentScrollView.getLayoutParams();
            layoutParams.topMargin = 0;
            contentScrollView.setLayoutParams(layoutParams);
        }

        super.onLayout(changed, l, t, r, b);
    }
}
