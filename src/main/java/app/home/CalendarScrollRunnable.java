package app.home;

/**
 * Posted once the news tabs of the almanac page are built: turns the pager to the given page, so
 * the page and its tab show together.
 */
public final class CalendarScrollRunnable implements Runnable {
    public final AlmanacFragment fragment;
    public final int position;

    public CalendarScrollRunnable(AlmanacFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // The view may be gone by the time this runs.
        if (fragment.viewPager != null && fragment.viewPager.getAdapter() != null
                && position < fragment.viewPager.getAdapter().getCount()) {
            fragment.viewPager.setCurrentItem(position);
        }
    }
}
