/*
 * A NestedScrollView that leaves mostly horizontal drags to its children and fans each scroll
 * change out to a list of tagged holders. onInterceptTouchEvent remembers the down point and
 * declines to intercept a move whose horizontal travel from it is at least the vertical travel;
 * otherwise it defers to the base class. onScrollChanged walks the holders and switches on each
 * tag to choose the payload type to cast and the view to update. Most tags show or hide a
 * back-to-top button by comparing the new vertical offset with a threshold. Tag 2 only stores
 * whether the offset is zero into a MoreHeadLayout.
 */
package com.torlevo.five.widget.pullextend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.torlevo.five.ui.slidingmenu.old.FragmentHomeOld;
import com.torlevo.five.ui.slidingmenu.old.TaggedHolder;
import com.torlevo.five.ui.zysm.ActivityZysmCore;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

import app.horoscope.StarMonthFragment;
import app.horoscope.StarDayFragment;
import app.horoscope.StarDayDetailFragment;
import app.horoscope.StarWeekFragment;
import app.horoscope.StarYearFragment;

public class NewNestedScrollView extends NestedScrollView {
    /**
     * Holders run in insertion order. Duplicates are rejected by addScrollListener using equals.
     */
    public final ArrayList<TaggedHolder> scrollListeners = new ArrayList<>();

    public NewNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both are -1 until the first down event arrives.
     */
    public float downX = -1, downY = -1;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float absX = ev.getX() - downX;
                float offY = ev.getY() - downY;
                // E.g. a move 30 px right and 10 px down is not intercepted, so a horizontally
                // scrolling child keeps the gesture; equal distances also go to the child.
                if (Math.abs(absX) >= Math.abs(offY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // A null entry is skipped rather than ending the loop, so later holders are still
        // notified.
        for (TaggedHolder taggedHolder : scrollListeners) {
            if (taggedHolder == null) {
                continue;
            }

            // Each tag must match its payload's type: any tag outside 0–6 falls to the default
            // branch and is cast to StarYearFragment, so a mismatch throws ClassCastException.
            switch (taggedHolder.tag) {
                case 1:
                    // ActivityZysmCore
                    ActivityZysmCore zysmCore = (ActivityZysmCore) taggedHolder.payload;
                    // The button threshold is half the measured height of the scrolled child; e.g.
                    // a 2000 px child shows the button once t exceeds 1000.
                    int height2 = zysmCore.scrollView.getChildAt(0).getMeasuredHeight();
                    if (t > 0.5f * height2) {
                        zysmCore.toTopButton.setVisibility(View.VISIBLE);
                    } else {
                        zysmCore.toTopButton.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                    FragmentHomeOld homeFragment = (FragmentHomeOld) taggedHolder.payload;
                    // The threshold is one fifth of the screen height using integer division; e.g.
                    // 1920 px gives 384, so the button appears from t = 385.
                    if (t > AppUtils.getDisplayMetrics(homeFragment.hostActivity).heightPixels / 5) {
                        homeFragment.btn_toTop.setVisibility(View.VISIBLE);
                    } else {
                        homeFragment.btn_toTop.setVisibility(View.GONE);
                    }
                    break;

                case 2:
                    // Only an exact 0 counts as top, so any offset at all stops MoreHeadLayout
                    // from pulling.
                    boolean atTop = t == 0;
                    ((MoreHeadLayout) taggedHolder.payload).atTop = atTop;
                    break;

                case 3:
                    StarDayDetailFragment dayDetail = (StarDayDetailFragment) taggedHolder.payload;
                    int height5;
                    // The null check skips the update while the fragment's scroll view is unset
                    // instead of throwing.
                    if (dayDetail.scrollView != null) {
                        height5 = dayDetail.scrollView.getChildAt(0).getMeasuredHeight();
                        if (t > 0.5f * height5) {
                            dayDetail.toTopButton.setVisibility(View.VISIBLE);
                        } else {
                            dayDetail.toTopButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 4:
                    StarDayFragment day = (StarDayFragment) taggedHolder.payload;
                    int height6;
                    if (day.scrollView != null) {
                        height6 = day.scrollView.getChildAt(0).getMeasuredHeight();
                        if (t > 0.5f * height6) {
                            day.toTopButton.setVisibility(View.VISIBLE);
                        } else {
                            day.toTopButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 5:
                    StarMonthFragment month = (StarMonthFragment) taggedHolder.payload;
                    int height7;
                    if (month.scrollView != null) {
                        height7 = month.scrollView.getChildAt(0).getMeasuredHeight();
                        if (t > 0.5f * height7) {
                            month.toTopButton.setVisibility(View.VISIBLE);
                        } else {
                            month.toTopButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 6:
                    StarWeekFragment week = (StarWeekFragment) taggedHolder.payload;
                    int height8;
                    if (week.scrollContainer != null) {
                        height8 = week.scrollContainer.getChildAt(0).getMeasuredHeight();
                        if (t > 0.5f * height8) {
                            week.toTopButton.setVisibility(View.VISIBLE);
                        } else {
                            week.toTopButton.setVisibility(View.GONE);
                        }
                    }
                    break;

                default:
                    StarYearFragment year = (StarYearFragment) taggedHolder.payload;
                    int height;
                    if (year.scrollContainer != null) {
                        height = year.scrollContainer.getChildAt(0).getMeasuredHeight();
                        if (t > 0.5f * height) {
                            year.toTopButton.setVisibility(View.VISIBLE);
                        } else {
                            year.toTopButton.setVisibility(View.GONE);
                        }
                    }
            }
        }
    }

    /**
     * Adding the same holder twice has no effect, so repeated registration never doubles the
     * callbacks.
     */
    public final void addScrollListener(TaggedHolder l) {
        if (!scrollListeners.contains(l)) {
            scrollListeners.add(l);
        }
    }
}
