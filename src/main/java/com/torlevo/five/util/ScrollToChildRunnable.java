/*
 * Scrolls a horizontal scroll view so that the child at position in the layout sits centred,
 * clamped to the scrollable range. Both mode values run the same computation. Widths are read only
 * when run executes, so the result makes sense only after layout has measured the views.
 */
package com.torlevo.five.util;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public final class ScrollToChildRunnable implements Runnable {
    public final int mode;
    public final LinearLayout layout;
    public final int position;
    public final HorizontalScrollView scrollView;

    public ScrollToChildRunnable(LinearLayout layout, int position, HorizontalScrollView scrollView, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.position = position;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        if (mode == 0) {
            run_Impl_Activity();
        } else {
            run_Impl_Fragment();
        }
    }

    private void run_Impl_Activity() {
        // A position at or past the child count does nothing; a negative one passes this test, but
        // getChildAt returns null for it.
        if (this.layout.getChildCount() > this.position) {
            View child = this.layout.getChildAt(this.position);
            if (child != null) {
                int scrollViewWidth = this.scrollView.getWidth();
                int childWidth = child.getWidth();
                // Centring offset: with a 300-wide view and a 100-wide child at left 500, this
                // gives 500 - (300 - 100) / 2 = 400.
                int childLeft = child.getLeft() - ((scrollViewWidth - childWidth) / 2);
                // When the layout is narrower than the view this is negative, the clamp makes the
                // target negative too, and the next line turns it into 0.
                int maxScroll = this.layout.getWidth() - scrollViewWidth;
                if (childLeft > maxScroll) childLeft = maxScroll;
                this.scrollView.scrollTo(childLeft < 0 ? 0 : childLeft, 0);
            }
        }
    }

    private void run_Impl_Fragment() {
        if (this.layout.getChildCount() > this.position) {
            View child = this.layout.getChildAt(this.position);
            if (child != null) {
                int scrollViewWidth = this.scrollView.getWidth();
                int childWidth = child.getWidth();
                int childLeft = child.getLeft() - ((scrollViewWidth - childWidth) / 2);
                int maxScroll = this.layout.getWidth() - scrollViewWidth;
                if (childLeft > maxScroll) childLeft = maxScroll;
                this.scrollView.scrollTo(childLeft < 0 ? 0 : childLeft, 0);
            }
        }
    }
}
