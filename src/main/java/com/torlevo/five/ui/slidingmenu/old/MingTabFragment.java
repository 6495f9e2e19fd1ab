/*
 * Builds a lazily loaded tab page from ad messages. Each RespAd.AdMsg becomes one tab titled by
 * the message and one child fragment made by AdMsgRouter, shown in a ViewPager linked to a
 * TabLayout. initView must run before showAds, since it creates the pager adapter that receives
 * the fragments. AdCallback routes request results either to showAds or to addDefaultMessages. Tab
 * header views are cached by position in tabViews and reused across rebuilds, and onDestroyView
 * detaches the listeners and drops the adapter and the cache.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.admsg.AdMsgHelper;
import app.api.ApiClient;
import app.base.FragmentTabAdapter;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.ThemeChangedEvent;
import app.tabaction.TabActionDispatcher;
import theme.ColorUtils;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.util.AdMsgRouter;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MingTabFragment extends LazyLoadFragment {
    public BannerViewPager banner;
    public View[] tabViews;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentTabAdapter pagerAdapter;
    public boolean needsLoad = true;
    public ArrayList adList;

    /**
     * Builds three fallback entries with AdMsgHelper.init and shows them as tabs. AdMsg is an
     * inner class, so each entry needs its own enclosing RespAd instance.
     */
    public static void addDefaultMessages(MingTabFragment frag) {
        ArrayList list = new ArrayList(3);
        RespAd.AdMsg item = new RespAd().new AdMsg();
        AdMsgHelper.init(item, 3, "八字排盘", "八字排盘");
        list.add(item);
        item = new RespAd().new AdMsg();
        AdMsgHelper.init(item, 1, "起名解名", "易起名");
        list.add(item);
        item = new RespAd().new AdMsg();
        AdMsgHelper.init(item, 1000, "更多测算", "更多测算");
        list.add(item);

        frag.showAds(new ArrayList(list));
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean isVisible) {
        if (isVisible && needsLoad) {
            // The flag is cleared before posting, so a second visible event cannot schedule the
            // delayed task again.
            needsLoad = false;
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new androidx.emoji2.text.PostedTask(12, this), 100L);
        } else if (!isVisible && !needsLoad) {
            ArrayList ads = this.adList;
            if (ads == null || ads.isEmpty()) {
                // 重新请求数据
                ApiClient api = ApiClient.getInstance();
                MultiActionHandler handler = new MultiActionHandler(3, this);
                ApiClient.getAdverts("mingtop_zysm", handler);
            }
        }
    }

    public final boolean isActive() {
        // Every UI update in this fragment and in AdCallback checks this first, so results that
        // arrive after the host has closed are dropped.
        return hostActivity != null && !hostActivity.isFinishing();
    }

    public final void showAds(ArrayList ads) {
        // An empty list keeps whatever tabs are already shown.
        if (ads.isEmpty() || !isActive()) {
            return;
        }
        final int size = ads.size();
        final Fragment[] fragments = new Fragment[size];
        final String[] tabTitles = new String[size];

        // The cache survives only when the count matches. For example, going from the 3 default
        // entries to 5 ads allocates a new array and inflates 5 fresh views, while another 3
        // entries reuse the cached views and only update their titles.
        if (tabViews == null || tabViews.length != size) {
            tabViews = new View[size];
        }

        for (int i = 0; i < size; i++) {
            RespAd.AdMsg msg = (RespAd.AdMsg) ads.get(i);
            tabTitles[i] = msg.getTitle();
            fragments[i] = AdMsgRouter.createAdFragment(msg);
        }

        TabLayout tabs = tabLayout;
        if (tabs != null) {
            // Old tabs are removed first, otherwise every rebuild would append a duplicate set.
            tabs.removeAllTabs();
            tabs.setBackgroundColor(ColorUtils.getThemeColor(hostActivity, R.color.theme_color_primary));

            for (int j = 0; j < size; j++) {
                final TabLayout.Tab tab = tabs.newTab();
                View tabView = createTabView(j, tabTitles[j]);
                tab.setCustomView(tabView);
                tabs.addTab(tab);
            }

            ViewPager pager = viewPager;
            if (pager != null) {
                // Old listeners are cleared before new ones are added, so repeated rebuilds do not
                // stack extra pairs that would each move the pager or the tabs.
                pager.clearOnPageChangeListeners();

                tabs.clearOnTabSelectedListeners();

                // 监听ViewPager滑动事件
                pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
                tabs.addOnTabSelectedListener(new TabActionDispatcher(0, pager));
            }
        }

        ViewPager pager = viewPager;
        if (pager != null && pagerAdapter != null) {
            // A limit equal to the page count keeps every page alive, so switching tabs never
            // recreates a child fragment.
            pager.setOffscreenPageLimit(size);
            pagerAdapter.setFragments(fragments);
            if (isAdded()) {
                // The adapter is notified only while the fragment is attached to its host.
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final View createTabView(int position, String title) {
        View view;
        TextView tabText;

        View[] views = tabViews;

        // There are three paths: a cached view is reused with its title updated; an empty slot is
        // inflated, styled at 17dip and stored; a position outside the cache gets a fresh view
        // that is not stored.
        if (views != null && position < views.length) {
            view = views[position];
            if (view == null) {
                // The parent is null because the view is attached later as the tab's custom view.
                view = inflater.inflate(R.layout.view_tablayout_line, null, false);
                tabText = (TextView) view.findViewById(R.id.tv_tab_item);
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tabText.setText(title);
                views[position] = view;
            } else {
                // 更新标题文字
                tabText = (TextView) view.findViewById(R.id.tv_tab_item);
                if (tabText != null) {
                    tabText.setText(title);
                }
            }
            return tabViews[position];
        } else {
            view = inflater.inflate(R.layout.view_tablayout_line, null, false);
            tabText = (TextView) view.findViewById(R.id.tv_tab_item);
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tabText.setText(title);
            return view;
        }
    }

    @Override
    public final void initView() {
        LinearLayout rootView = (LinearLayout) this.getViewById(R.id.fl_main);

        banner = (BannerViewPager) this.getViewById(R.id.bvpBanner);

        tabLayout = (TabLayout) this.getViewById(R.id.tabLayout);
        viewPager = (ViewPager) this.getViewById(R.id.viewPager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new FragmentTabAdapter(this.getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Subscribe
    public void onEventMainThread(ThemeChangedEvent event) {
        TabLayout header = tabLayout;
        if (header != null) {
            TabLayout tabs = header;
            tabs.setBackgroundColor(ColorUtils.getThemeColor(this.getContext(), R.color.theme_color_primary));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mingtab;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // 先释放ViewPager
        ViewPager pager = this.viewPager;
        if (pager != null) {
            pager.clearOnPageChangeListeners();
            // 解除绑定关系
            pager.setAdapter(null);
        }

        TabLayout tabs = this.tabLayout;
        if (tabs != null) {
            tabs.clearOnTabSelectedListeners();
        }

        // The cached tab views belong to the old TabLayout, so they are dropped. Until initView
        // runs again, pagerAdapter stays null and showAds skips the pager update.
        this.tabViews = null;
        this.pagerAdapter = null;
    }

}
