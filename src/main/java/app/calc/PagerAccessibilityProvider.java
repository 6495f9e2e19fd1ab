package app.calc;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Accessibility page actions of a ViewPager2: they turn the pages of this pager.
 */
public final class PagerAccessibilityProvider {
    public final ViewPager2 pager;

    public PagerAccessibilityProvider(ViewPager2 pager) {
        this.pager = pager;
    }
}
