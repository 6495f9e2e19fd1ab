package base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of a tab pager inside a fragment: one page per entry of fragments, in order, kept by
 * the host's child fragment manager. fragments may be set after the adapter is attached to the
 * pager; notifyDataSetChanged then shows them.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public Fragment[] fragments;

    public TabPagerAdapter(Fragment host) {
        super(host.getChildFragmentManager());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }
}
