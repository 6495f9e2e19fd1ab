/*
 * One ViewPager.OnPageChangeListener class serves several screens, and the type given to the
 * constructor fixes how target is cast when a page is selected. Types 0 and 4 write a
 * page-position label with the total after a "/". Types 1 to 3 highlight the tab that matches the
 * selected page. onPageSelected does nothing for any other type.
 */
package com.torlevo.five.ui;

import android.widget.TextView;

import com.github.demono.AutoScrollViewPager;
import com.torlevo.five.ui.slidingmenu.ActivityHome;
import com.torlevo.five.ui.slidingmenu.old.ActivityHomeOld;

import androidx.viewpager.widget.ViewPager;
import app.base2.TextFormatter;
import app.ui2.ImagePreviewDialog;

/**
 * Shared page-change callback; {@link #type} selects which host {@link #target} is.
 */
public final class PageCallback implements ViewPager.OnPageChangeListener {

    /**
     * Must be an instance of the class that type expects, or the casts throw ClassCastException.
     * The expected classes are: 0 ActivityImageBrower, 1 HabitTabFragment, 2 ActivityHomeOld, 3
     * ActivityHome, 4 ImagePreviewDialog, and any other type AutoScrollViewPager.
     */
    public final Object target;
    public final int type;

    /**
     * Type comes first and target second.
     */
    public PageCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            default:
                if (i == 0) {
                    AutoScrollViewPager autoScrollViewPager = (AutoScrollViewPager) this.target;
                }
                break;
        }
    }

    @Override
    public final void onPageScrolled(int position, float f2, int i) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.type) {
            case 0:
                // TextFormatter gets the zero-based index, offset 1 and "/", and the pager
                // adapter's count is then appended as the total.
                StringBuilder sb = new StringBuilder();
                TextFormatter.appendPageIndex(i, 1, "/", sb);
                ActivityImageBrower activityImageBrower = (ActivityImageBrower) this.target;
                activityImageBrower.indicator.setText(sb.append(activityImageBrower.pager.getAdapter().getCount()).append("").toString());
                break;
            case 1:
                HabitTabFragment habitTabFragment = (HabitTabFragment) this.target;
                // Only pages 0 and 1 map to tabs (my habits, all habits), so any other index
                // leaves the tab colours unchanged.
                if (i == 0) {
                    HabitTabFragment.updateTabColors(habitTabFragment, habitTabFragment.myHabitLayout);
                } else if (i == 1) {
                    HabitTabFragment.updateTabColors(habitTabFragment, habitTabFragment.allHabitLayout);
                }
                break;
            case 2:
                ActivityHomeOld activityHomeOld = (ActivityHomeOld) this.target;
                // Branch order must match pager order. Pages 0 to 4 map to ll_bb_sy, ll_bb_sg,
                // ll_bb_ming, ll_bb_re and ll_bb_my, and a sixth page would highlight nothing.
                if (i == 0) {
                    activityHomeOld.updateTabHighlight(activityHomeOld.ll_bb_sy);
                } else if (i == 1) {
                    activityHomeOld.updateTabHighlight(activityHomeOld.ll_bb_sg);
                } else if (i == 2) {
                    activityHomeOld.updateTabHighlight(activityHomeOld.ll_bb_ming);
                } else if (i == 3) {
                    activityHomeOld.updateTabHighlight(activityHomeOld.ll_bb_re);
                } else if (i == 4) {
                    activityHomeOld.updateTabHighlight(activityHomeOld.ll_bb_my);
                }
                break;
            case 3:
                ActivityHome activityHome = (ActivityHome) this.target;
                // Same page-to-tab order as type 2, applied through ActivityHome.switchTab with
                // syLayout through myLayout.
                if (i == 0) {
                    ActivityHome.switchTab(activityHome, activityHome.syLayout);
                } else if (i == 1) {
                    ActivityHome.switchTab(activityHome, activityHome.sgLayout);
                } else if (i == 2) {
                    ActivityHome.switchTab(activityHome, activityHome.mingLayout);
                } else if (i == 3) {
                    ActivityHome.switchTab(activityHome, activityHome.reLayout);
                } else if (i == 4) {
                    ActivityHome.switchTab(activityHome, activityHome.myLayout);
                }
                break;
            case 4:
                ImagePreviewDialog imagePreviewDialog = (ImagePreviewDialog) this.target;
                TextView textView = imagePreviewDialog.pageIndicator;
                StringBuilder sb2 = new StringBuilder();
                // Same label format as type 0, but the total comes from the dialog's photoViews
                // list instead of a pager adapter.
                TextFormatter.appendPageIndex(i, 1, "/", sb2);
                textView.setText(sb2.append(imagePreviewDialog.photoViews.size()).toString());
                break;
        }
    }

    private void onOffsetLeft(float f2, int i) {
    }

    private void onOffsetRight(float f2, int i) {
    }

    private void onPageDragging(int i) {
    }

    private void onPageHidden(int i) {
    }

    private void onPageIdle(int i) {
    }

    private void onPageSettled(int i) {
    }

    private void onPageShown(int i) {
    }

    private void onSlideEnd(float f2, int i) {
    }

    private void onSlideMove(float f2, int i) {
    }

    private void onSlideSettle(float f2, int i) {
    }

    private void onSlideStart(float f2, int i) {
    }

    private void onTabChanged(int i) {
    }
}
