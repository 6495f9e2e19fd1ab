package com.torlevo.five.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.api.ApiClient;
import app.base.FragmentTabAdapter;
import app.base.LazyLoadFragment;
import com.torlevo.five.util.AdMsgRouter;
import theme.ColorUtils;

/**
 * Tab page whose tabs and child fragments are built from a list of ad entries.
 */
public class FortuneTabFragment extends LazyLoadFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Empty until setupTabs runs. fragments stays null until then.
     */
    public String[] mTitles = new String[0];
    public Fragment[] fragments;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_jzcs;
    }

    @Override
    public final void initView() {
        tabLayout = (TabLayout) getViewById(R.id.tabLayout);
        viewPager = (ViewPager) getViewById(R.id.viewPager);
    }

    @Override
    public final void onLazyVisible(boolean isVisibleToUser) {
        // Requests the tab list each time the page becomes visible.
        if (isVisibleToUser) {
            ApiClient.getInstance().getAdverts("jzcs_emui", new AdRefreshCallback(this));
        }
    }

    /**
     * Rebuilds the tabs from ads, one title and fragment per entry, in list order. An empty list
     * gives no tabs.
     */
    public final void setupTabs(ArrayList<RespAd.AdMsg> ads) {

        // A new adapter is made on every call.
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getChildFragmentManager());

        tabLayout.removeAllTabs();
        tabLayout.setBackgroundColor(ColorUtils.getThemeColor(hostActivity, R.color.theme_color_primary));

        mTitles = new String[ads.size()];
        fragments = new Fragment[ads.size()];

        for (int i = 0; i < mTitles.length; i++) {
            // Appending "" turns a null title into "null".
            mTitles[i] = ads.get(i).getTitle() + "";
            fragments[i] = AdMsgRouter.createAdFragment(ads.get(i));
        }

        for (int j = 0; j < mTitles.length; j++) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setCustomView(createTabView(j, mTitles[j]));
            tabLayout.addTab(tabItem);
        }

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        viewPager.setOffscreenPageLimit(mTitles.length);
        viewPager.setAdapter(tabAdapter);

        tabAdapter.setFragments(fragments);
    }

    /**
     * Builds three fixed entries with link types 1 to 3 and sets them up as tabs.
     */
    public static void populateMenus(FortuneTabFragment fortuneTabFragment) {
        ArrayList<RespAd.AdMsg> ads = new ArrayList<>();

        ads.clear();
        // AdMsg is an inner class, so each needs an enclosing RespAd instance.
        RespAd.AdMsg adMsg1 = new RespAd().new AdMsg();
        adMsg1.setTitle("周易算命");
        adMsg1.setCode("周易算命");
        adMsg1.setLinkType(1);
        ads.add(adMsg1);

        RespAd.AdMsg adMsg2 = new RespAd().new AdMsg();
        adMsg2.setTitle("周公解梦");
        adMsg2.setCode("周公解梦");
        adMsg2.setLinkType(2);
        ads.add(adMsg2);

        RespAd.AdMsg adMsg3 = new RespAd().new AdMsg();
        adMsg3.setTitle("更多测算");
        adMsg3.setCode("更多测算");
        adMsg3.setLinkType(3);
        ads.add(adMsg3);

        fortuneTabFragment.setupTabs(ads);
    }
}
