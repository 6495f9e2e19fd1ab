/*
 * Hosts a tab strip over a ViewPager with one fragment per tab. Each time the page becomes
 * visible, it requests the adverts keyed jzcs_emui through a JzcsTabsCallback; loadTabs instead
 * builds three fixed entries with ids 1 to 3. setupTabs turns any entry list into matching title
 * and fragment arrays, adds one custom-view tab per title, links the pager and the tabs in both
 * directions, and hands the fragments to a new TabPagerAdapter.
 */
package com.torlevo.five.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import app.base.BaseFragment;
import base.TabPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;

import listener.AdItemInitializer;
import listener.JzcsTabsCallback;

import com.torlevo.five.model.resp.RespAd;

import theme.ThemeHelper;

import util.FragmentFactory;

import java.util.ArrayList;
import app.api.ApiClient;

public class FragmentJzcs extends BaseFragment{

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Empty until setupTabs replaces it with one title per entry.
     */
    public String[] titles = new String[0];
    public Fragment[] fragments;
    public static final int DEFAULT_POSITION = 0;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_jzcs;
    }

    @Override
    public void initViews() {}

    @Override
    public void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            ApiClient.getAdverts("jzcs_emui", new JzcsTabsCallback(this));
        }

    }
    /**
     * Static, taking the fragment as an argument; entries are added in the order 1, 2, 3, which
     * becomes the tab order.
     */
    public static void loadTabs(FragmentJzcs fragmentJzcs) {

        ArrayList<RespAd.AdMsg> adItemList = new ArrayList<>();
        adItemList.clear();

        RespAd.AdMsg adItem0 = new RespAd().new AdMsg();
        AdItemInitializer.fill(adItem0, 1, "周易算命", "周易算命");
        adItemList.add(adItem0);

        RespAd.AdMsg adItem1 = new RespAd().new AdMsg();
        AdItemInitializer.fill(adItem1, 2, "周公解梦", "周公解梦");
        adItemList.add(adItem1);

        RespAd.AdMsg adItem2 = new RespAd().new AdMsg();
        AdItemInitializer.fill(adItem2, 3, "更多测算", "更多测算");
        adItemList.add(adItem2);

        fragmentJzcs.setupTabs(adItemList);
    }

    public final void setupTabs(ArrayList<RespAd.AdMsg> itemList) {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter<>(this);
        tabLayout.l();
        tabLayout.setBackgroundColor(ThemeHelper.getThemeColor(activity));
        // Both arrays are rebuilt from itemList on each call, so index i in titles and in
        // fragments refers to the same entry. A null title becomes the text "null" through the ""
        // + concatenation.
        this.titles = new String[itemList.size()];
        fragments = new Fragment[itemList.size()];
        for (int i = 0; i < itemList.size(); i++) {
            titles[i] = "" + itemList.get(i).getTitle();
            fragments[i] = FragmentFactory.create(itemList.get(i));
        }
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.j();
            tab.e = createTabView(i, titles[i]);
            tab.b();
            tabLayout.addTab(tab, tabLayout.d.isEmpty());
        }

        viewPager.b(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        if (!tabLayout.H.contains(tabSelectedListener)) {
            tabLayout.H.add(tabSelectedListener);
        }
        viewPager.C(titles.length);
        viewPager.setAdapter(tabPagerAdapter);
        tabPagerAdapter.fragments = fragments;
        tabPagerAdapter.k();

    }
}
