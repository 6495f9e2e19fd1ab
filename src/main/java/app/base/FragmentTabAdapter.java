/*
 * Pager adapter over an array of fragments supplied through setFragments, which also tells the
 * pager to refresh. getItem returns the array entry at a position, setPrimaryItem records the
 * fragment the pager reports as current, and every title is empty.
 */
package app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class FragmentTabAdapter extends FragmentPagerAdapter {
    public Fragment[] fragments = null;
    public Fragment currentFragment;

    @Override
    public final int getCount() {
        // Reports zero pages until setFragments has been given a non-null array.
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        Fragment fragment = fragments[position];
        return "";
    }

    @Override
    public final void setPrimaryItem(android.view.ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // currentFragment follows whichever object the pager makes primary.
        if (currentFragment != object) {
            currentFragment = (Fragment) object;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments[position];
    }

    public final void setFragments(Fragment... fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }
}
