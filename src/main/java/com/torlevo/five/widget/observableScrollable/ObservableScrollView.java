/*
 * A scroll view that switches its owner fragment's title bar between two states as the user
 * scrolls past the top container, and that can be told to stop intercepting touches. On each
 * scroll change with a header holder set, it compares the vertical offset with the top container's
 * measured height. It then sets the scroll container's intercept flag, swaps which title views are
 * visible, and posts a ScrollStateEvent on the default EventBus in either branch.
 */
package com.torlevo.five.widget.observableScrollable;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.widget.pullextend.NewNestedScrollView;

import app.event.ScrollStateEvent;

import app.home.AlmanacFragment;
import app.home.AdEntry;

import org.greenrobot.eventbus.EventBus;

public class ObservableScrollView extends NewNestedScrollView {
    public AdEntry headerHolder;
    /**
     * When false, the short-circuit returns false without calling the base intercept logic, so
     * children keep the whole gesture.
     */
    public boolean interceptEnabled = true;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return interceptEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no holder attached, scrolling still works but nothing else on screen changes.
        AdEntry h = headerHolder;
        if (h != null) {
            AlmanacFragment context = h.owner;
            // Equal counts as past: with a top container of 300 px, t = 300 takes this branch and
            // t = 299 the other. The flag written is on the fragment's scrollContainer field, not
            // necessarily on this instance.
            if (t >= context.topContainer.getMeasuredHeight()) {
                context.scrollContainer.interceptEnabled = false;
                context.backToCalendarText.setText("回到日历");
                context.backToCalendarText.setVisibility(VISIBLE);
                context.rightImage.setVisibility(GONE);
                context.titleLayout.setVisibility(VISIBLE);
                context.timeText.setVisibility(GONE);

                // One event is posted per scroll callback in either branch, so subscribers get a
                // steady stream while scrolling.
                EventBus.getDefault().post(new ScrollStateEvent());
            } else {
                // Below the threshold, interception is turned back on so vertical drags scroll
                // this view again.
                context.scrollContainer.interceptEnabled = true;

                // Header shows the ad's remark, else its picture, else a default title
                RespAd.AdMsg m = h.ad;
                if (!TextUtils.isEmpty(m.getRemark())) {
                    context.backToCalendarText.setVisibility(VISIBLE);
                    context.backToCalendarText.setText(m.getRemark());
                } else if (!TextUtils.isEmpty(m.getPicUrl())) {
                    context.backToCalendarText.setVisibility(GONE);
                    context.rightImage.setVisibility(VISIBLE);
                } else {
                    context.backToCalendarText.setVisibility(VISIBLE);
                    context.backToCalendarText.setText("头条资讯");
                }
                context.titleLayout.setVisibility(GONE);
                context.timeText.setVisibility(VISIBLE);

                EventBus.getDefault().post(new ScrollStateEvent());
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && interceptEnabled) {
            return super.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }
}
