/*
 * Shows four event tabs over a ViewPager, each backed by an EventFragment made with index 0 to 3,
 * and keeps the tab strip and pager in step both ways. initView finds the views and shows or hides
 * the status view. It then builds the pages and pager adapter, adds a custom view per tab, and
 * wires the listeners last.
 */
package com.torlevo.five.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.tabaction.TabActionDispatcher;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.jolky.magicasakurax.widgets.TintView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class EventTabFragment extends BaseFragment {

    /**
     * Tab labels in page order: all, birthday, anniversary, countdown. Index i titles the tab for
     * EventFragment i.
     */
    public static final String[] tabTitles = {"全部", "生日", "纪念日", "倒数日"};
    /**
     * Read only in initView, so it must be set before the view is built to hide the status view.
     */
    public boolean statusHidden = false;
    public TintView statusView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter2 pagerAdapter;
    public EventFragment allFragment;
    public EventFragment birthdayFragment;
    public EventFragment anniversaryFragment;
    public EventFragment countdownFragment;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_event_tab;
    }

    @Override
    public final void initView() {
        LinearLayout linearLayout = (LinearLayout) getViewById(R.id.main_content);
        statusView = (TintView) getViewById(R.id.tvStatus);
        tabLayout = (TabLayout) getViewById(R.id.tabs);
        viewPager = (ViewPager) getViewById(R.id.pager);
        if (statusHidden) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
        }
        allFragment = EventFragment.newInstance(0);
        birthdayFragment = EventFragment.newInstance(1);
        anniversaryFragment = EventFragment.newInstance(2);
        countdownFragment = EventFragment.newInstance(3);
        // Prefers the child fragment manager so the pages are nested in this fragment; the parent
        // manager is the fallback.
        if (getChildFragmentManager() != null) {
            // Page count 4 matches the four fragments, the four tabs and tabTitles.
            pagerAdapter = new TabPagerAdapter2(this, getChildFragmentManager(), 4);
        } else {
            pagerAdapter = new TabPagerAdapter2(this, getFragmentManager(), 4);
        }
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setCustomView(createTabView(i, tabTitles[i]));
            tabLayout.addTab(newTab);
        }
        // A limit of 4 keeps every page alive while swiping instead of recreating it.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        // Pager swipes update the selected tab, TabActionDispatcher sends tab taps to the pager,
        // and TabTextStyler is also notified of tab selection.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, viewPager));
        tabLayout.addOnTabSelectedListener(new TabTextStyler(0));
    }
}
