package app.tabaction;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab listener the tab screens add to their TabLayout. Picking the selected tab again does
 * nothing unless an implementation says otherwise.
 */
public interface ActionListener extends TabLayout.OnTabSelectedListener {

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
