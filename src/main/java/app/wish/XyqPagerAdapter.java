/*
 * Supplies the two pages of the add-wish screen: position 0 is AddXyqDiandengFragment and any
 * other position is WishPublishFragment. Page titles come from ActivityAddXyq.tabTitles,
 * upper-cased.
 */
package app.wish;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torlevo.five.ui.wish.ActivityAddXyq;

public final class XyqPagerAdapter extends FragmentPagerAdapter {
    @Override
    public final int getCount() {
        String[] tabTitles = ActivityAddXyq.tabTitles;
        // fixed page count
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // position % 2 keeps the index within the first two titles, so tabTitles needs at least
        // two entries.
        return ActivityAddXyq.tabTitles[position % 2].toUpperCase();
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment;
        if (position != 0) {
            if (position != 1) {
                fragment = new WishPublishFragment();
            } else {
                fragment = new WishPublishFragment();
            }
        } else {
            fragment = new AddXyqDiandengFragment();
        }
        return fragment;
    }

    public XyqPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
