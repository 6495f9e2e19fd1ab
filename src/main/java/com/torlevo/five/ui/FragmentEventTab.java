/*
 * Builds a five-page tabbed screen: four FragmentEvent pages created with indices 0 to 3 plus one
 * TodayFragment page, served by position from the inner TabPagerAdapter. initView creates the
 * pages, the adapter and one tab per title, then links the tab strip and the pager in both
 * directions so that swiping and tapping stay in step. The hideStatus flag is read only in
 * initView, so it must be set before that runs.
 */
package com.torlevo.five.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import fragment.TodayFragment;

import com.bilibili.magicasakura.widgets.TintView;
import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;

import base.BaseTabFragment;

/**
 * 记录列表
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FragmentEventTab extends BaseTabFragment {
    /**
     * The length of this array sets the tab count, the adapter count and the offscreen limit; a
     * sixth title would need its own case in getItem, or that position falls to the default and
     * gets page 0's fragment.
     */
    public static final String[] tabTitles = new String[]{"全部", "生日", "纪念日", "倒数日","今日黄历"};
    @BindView(R.id.tvStatus)   public TintView tvStatus;
    @BindView(R.id.tabs)   public TabLayout tabs;
    @BindView(R.id.pager)   public ViewPager pager;
    /**
     * False from the constructor; when true, initView hides tvStatus with GONE, so it takes no
     * layout space.
     */
    public boolean hideStatus;
    public FragmentPagerAdapter pagerAdapter;
    /**
     * Recreated on every initView call; the adapter returns these exact instances by position.
     */
    public FragmentEvent tabFragment0,tabFragment1,tabFragment2,tabFragment3;
    public TodayFragment todayPage;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_tab;
    }
    public FragmentEventTab() {
        hideStatus=false;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void initView() {
        if (this.hideStatus) {
            tvStatus.setVisibility(View.GONE);
        }else{
            tvStatus.setVisibility(View.VISIBLE);
        }
        tabFragment0 = FragmentEvent.newInstance(0);
        tabFragment1 = FragmentEvent.newInstance(1);
        tabFragment2 = FragmentEvent.newInstance(2);
        tabFragment3 = FragmentEvent.newInstance(3);
        todayPage = new TodayFragment();
        todayPage.isMain = false;
        // Uses y() when it is non-null, otherwise v.
        pagerAdapter = y() != null ? new TabPagerAdapter(y()) : new TabPagerAdapter(v);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabs.newTab();
            // The tab text comes from getTabTitle with the index and the raw title.
            tab.e = this.getTabTitle(i, tabTitles[i]);
            tab.b();
            // The second argument of addTab says whether the new tab becomes selected; here it is
            // the result of tabs.d.isEmpty().
            tabs.addTab(tab, tabs.d.isEmpty());
        }
        // A limit equal to the tab count keeps all five pages alive, so a page swiped out of view
        // is not destroyed and rebuilt.
        pager.setOffscreenPageLimit(tabTitles.length);
        pager.setAdapter(pagerAdapter);
        // Moves the tab selection when the user swipes the pager.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        // each tab listener is registered only once
        TabLayout.ViewPagerOnTabSelectedListener pagerListener = new TabLayout.ViewPagerOnTabSelectedListener(pager);
        if (!tabs.H.contains(pagerListener)) {
            tabs.H.add(pagerListener);
        }
        TabLayout.b_2 tabListener = new TabLayout.b_2() {
            @Override
            public void a(TabLayout.Tab tab) {
            }
            @Override
            public void c(TabLayout.Tab tab) {
                int page = tab.d;
            }
            @Override
            public void b(TabLayout.Tab tab) {
            }
        };
        if (!tabs.H.contains(tabListener)) {
            tabs.H.add(tabListener);
        }
    }
    /**
     * A FragmentPagerAdapter over the prebuilt pages; getItem hands back the fields instead of
     * creating new fragments.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position in range, e.g. position 7 gives 7 % 5 = 2, which is
            // "纪念日"; toUpperCase leaves these Chinese titles unchanged.
            return tabTitles[position % tabTitles.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map to the matching FragmentEvent, 4 to todayPage, and anything
            // else to tabFragment0.
            switch (position) {
                case 0:
                    return tabFragment0;
                case 1:
                    return tabFragment1;
                case 2:
                    return tabFragment2;
                case 3:
                    return tabFragment3;
                case 4:
                    return todayPage;
                default:
                    return tabFragment0;
            }
        }
    }
    @Override
    public void j0() {
        this.G = true;
    }
}
