/*
 * Hosts a two-tab pager titled from TAB_TITLES, an advert banner and a VIP button. initView builds
 * each tab with a custom layout, attaches TabPagerAdapter2, and connects the pager and tabs
 * through a page-change listener and a tab-selected listener. onLazyVisible later requests
 * adverts, which AdLoadCallback places into the banner. initView must therefore run before the
 * fragment becomes visible, since the callback captures the banner field at request time.
 */
package app.almanac.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.tabaction.TabActionDispatcher;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;
import app.ui.ViewClickListener;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.ui.TabPagerAdapter2;
import com.torlevo.five.util.MemberUtils;
import com.jolky.magicasakurax.widgets.TintButton;
import com.zhpan.bannerview.BannerViewPager;

public class ChoiceTabFragment extends LazyLoadFragment {

    /**
     * Array order fixes tab order: index 0 is for choosing good days, index 1 for avoiding bad
     * ones.
     */
    public static final String[] TAB_TITLES = new String[]{"选择好日子", "避开坏日子"};

    public ViewPager viewPager;
    public BannerViewPager bannerView;
    public TabLayout tabLayout;
    public TintButton vipButton;

    @Override
    public final void onLazyVisible(boolean isVisibleToUser) {
        // Adverts are requested on every visible transition, and only while
        // MemberUtils.canAccessZysm() returns true. Each request creates a new AdLoadCallback with
        // the current banner.
        if (isVisibleToUser && MemberUtils.canAccessZysm()) {
            BannerViewPager bannerView = this.bannerView;
            ApiClient.getInstance().getAdverts("wnl_wnlzeriad", new AdLoadCallback(this, bannerView));
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.choisetab;
    }

    @Override
    public final void initView() {
        TabPagerAdapter2 adapter = new TabPagerAdapter2(this, getChildFragmentManager(), 6);
        viewPager = (ViewPager) getViewById(R.id.pager);
        tabLayout = (TabLayout) getViewById(R.id.tabs);
        bannerView = (BannerViewPager) getViewById(R.id.bvpBanner);
        TabLayout tabLayout = (TabLayout) getViewById(R.id.tabs);
        vipButton = (TintButton) getViewById(R.id.btnVip);

        for (int i = 0, count = TAB_TITLES.length; i < count; i++) {
            TabLayout.Tab tab = this.tabLayout.newTab();
            String title = TAB_TITLES[i];
            // Each tab inflates its own view_tablayout_noline and puts its title into tv_tab_item.
            View layout = this.inflater.inflate(R.layout.view_tablayout_noline, null, false);
            ((TextView) layout.findViewById(R.id.tv_tab_item)).setText(title);
            tab.setCustomView(layout);
            this.tabLayout.addTab(tab);
        }
        // With only two pages, an offscreen limit of 2 keeps both pages alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // Pager swipes update the selected tab, and tab selection is handed to a
        // TabActionDispatcher (code 0) that holds the pager.
        viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, viewPager));
        // The VIP button is handled by ViewClickListener with code 24 and this fragment, not by
        // onClick.
        vipButton.setOnClickListener(new ViewClickListener(24, this));
    }
}
