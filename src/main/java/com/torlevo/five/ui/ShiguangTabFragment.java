/*
 * Builds a tabbed pager from a list of RespAd.AdMsg items, each turned into a page fragment by
 * AdMsgRouter.createAdFragment. initView wires the pager to a FragmentTabAdapter, and the first
 * visible event posts a delayed task. addFirstTab seeds one 黄历 item into setupTabs, which appends
 * extra tabs when zysm access or the url argument allows. onDestroyView drops the adapter, cached
 * tab views and listeners and rearms needsLoad, so the next visible event rebuilds. Theme change
 * events recolor the tab strip.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import java.util.ArrayList;

import app.base.FragmentTabAdapter;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.ThemeChangedEvent;
import app.tabaction.TabActionDispatcher;
import app.base2.TextFormatter;
import theme.ColorUtils;

/**
 * 时光历法 tab container.
 */
@SuppressLint("NewApi")
public class ShiguangTabFragment extends LazyLoadFragment {

    /**
     * Defaults to jzcs1_emui; the url argument can replace it, and the value jzcs1_zysm unlocks
     * the extra tabs just as zysm access does.
     */
    public String url = "jzcs1_emui";

    public TintLinearLayout titleLayout;

    public TabLayout tabLayout;

    public ViewPager viewPager;

    public FragmentTabAdapter pagerAdapter;

    /**
     * Cache of tab header views by position, reused by createTabView while the tab count stays the
     * same.
     */
    public View[] tabViews;

    /**
     * Starts true so the tabs are built only on the first visible event. onDestroyView sets it
     * back so a recreated view is built again.
     */
    public boolean needsLoad = true;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_shiguangtab;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void initView() {
        tabLayout = (TabLayout) getViewById(R.id.tabs);
        viewPager = (ViewPager) getViewById(R.id.pager);
        titleLayout = (TintLinearLayout) getViewById(R.id.title_rl);
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url", "jzcs1_emui");
        }
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public final void onLazyVisible(boolean evt) {
        if (evt && needsLoad) {
            needsLoad = false;
            // A view kept across onDestroyView skips initView, so the adapter cleared there is
            // made again here.
            if (pagerAdapter == null) {
                pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
                viewPager.setAdapter(pagerAdapter);
            }
            // Builds the tabs shortly after the page first becomes visible
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new androidx.emoji2.text.PostedTask(10, this), 100L);
        }
    }

    public final boolean isActivityAlive() {
        return hostActivity != null && !hostActivity.isFinishing();
    }

    public final void setupTabs(ArrayList<RespAd.AdMsg> items) {
        // An empty list or a dead host activity leaves the current tabs unchanged.
        if (items.isEmpty() || !isActivityAlive()) return;

        // Add 星座运势 tab if not present and user has access
        boolean hasZodiac = false;
        // Looks for an existing item by code, so the 星座运势 tab is not added twice.
        for (RespAd.AdMsg item : items) {
            if ("星座运势".equals(item.getCode())) {
                hasZodiac = true;
                break;
            }
        }
        // This check and the next use the same access test, so the extra tabs share one gate.
        if (!hasZodiac && (MemberUtils.canAccessZysm() || url.equals("jzcs1_zysm"))) {
            RespAd.AdMsg item = new RespAd().new AdMsg();
            TextFormatter.fillAdMsg(item, 2, "运势", "星座运势");
            items.add(item);
        }

        // Add sub-tabs
        if (MemberUtils.canAccessZysm() || url.equals("jzcs1_zysm")) {
            // For example, from addFirstTab's single item, access turns the list into 黄历, 星座运势,
            // 佛历, 道历, 藏历 (five tabs); without it only 黄历 remains and the title bar is hidden.
            RespAd.AdMsg foLi = new RespAd().new AdMsg();
            TextFormatter.fillAdMsg(foLi, 98, "佛历", "佛历");
            items.add(foLi);

            RespAd.AdMsg daoLi = new RespAd().new AdMsg();
            TextFormatter.fillAdMsg(daoLi, 99, "道历", "道历");
            items.add(daoLi);

            RespAd.AdMsg zangli = new RespAd().new AdMsg();
            zangli.setId(100);
            zangli.setTitle("藏历");
            zangli.setCode("藏历");
            zangli.setUrl("http://h5.calendar-app.example:8182/m/zangli/index.html");
            items.add(zangli);
        }

        // Size is taken after the appends, so the arrays, tabs and page limit match the final
        // list.
        int size = items.size();
        Fragment[] fragments = new Fragment[size];
        String[] names = new String[size];
        // The cached header array is kept only when its length equals the new tab count; otherwise
        // the old views are dropped.
        if (tabViews == null || tabViews.length != size) {
            tabViews = new View[size];
        }
        for (int i = 0; i < size; i++) {
            RespAd.AdMsg msg = items.get(i);
            names[i] = String.valueOf(msg.getTitle());
            fragments[i] = AdMsgRouter.createAdFragment(msg);
        }
        if (tabLayout != null) {
            // Old tabs are removed first, so repeated calls do not stack duplicates.
            tabLayout.removeAllTabs();
            tabLayout.setBackgroundColor(ColorUtils.getThemeColor(hostActivity, R.color.theme_color_primary));
            for (int i = 0; i < size; i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(createTabView(i, names[i]));
                tabLayout.addTab(tab);
            }
            // Clearing both listener sets before adding leaves exactly one pager-to-tab and one
            // tab-to-pager link after each rebuild.
            viewPager.clearOnPageChangeListeners();
            tabLayout.clearOnTabSelectedListeners();
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, viewPager));
        }
        if (viewPager != null && pagerAdapter != null) {
            // A limit equal to the tab count keeps every page fragment alive once created.
            viewPager.setOffscreenPageLimit(size);
            pagerAdapter.setFragments(fragments);
            // notifyDataSetChanged runs only while the fragment is added.
            if (isAdded()) pagerAdapter.notifyDataSetChanged();
        }
        if (viewPager != null) {
            // Opens on the first item coded 黄历, or on the first tab if there is none.
            int choseIndex = 0;
            for (int i = 0; i < items.size(); i++) {
                RespAd.AdMsg msg = items.get(i);
                if (!TextUtils.isEmpty(msg.getCode()) && "黄历".equals(msg.getCode())) {
                    choseIndex = i;
                    break;
                }
            }
            viewPager.setCurrentItem(choseIndex);
        }

        int count = items.size();
        if (titleLayout == null) return;
        // A single tab hides the whole title bar; two or more show it.
        titleLayout.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final View createTabView(int pos, String title) {
        // Positions outside the cache get a fresh view that is not stored.
        if (tabViews == null || pos >= tabViews.length) {
            View v = inflater.inflate(R.layout.view_tablayout_line, null, false);
            TextView tv = v.findViewById(R.id.tv_tab_item);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
            tv.setText(title);
            return v;
        }
        View v = tabViews[pos];
        // An empty slot gets a new view, which later rebuilds of the same size reuse with only the
        // title refreshed.
        if (v == null) {
            v = inflater.inflate(R.layout.view_tablayout_line, null, false);
            TextView tv = v.findViewById(R.id.tv_tab_item);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
            tv.setText(title);
            tabViews[pos] = v;
            return v;
        }
        TextView tv = v.findViewById(R.id.tv_tab_item);
        if (tv != null) {
            tv.setText(title);
        }
        return v;
    }

    @Subscribe
    public void onEventMainThread(ThemeChangedEvent msg) {
        // Uses the current theme's primary color; before initView, tabLayout is null and nothing
        // happens.
        if (tabLayout != null) {
            tabLayout.setBackgroundColor(ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
            // Detaching the adapter here is why onLazyVisible makes a new one on the next visible
            // event.
            viewPager.setAdapter(null);
        }
        if (tabLayout != null) tabLayout.clearOnTabSelectedListeners();
        tabViews = null;
        pagerAdapter = null;
        needsLoad = true;
    }

    /**
     * 添加黄历首列，然后建立全部标签页
     */
    public static void addFirstTab(ShiguangTabFragment fragment) {
        ArrayList<RespAd.AdMsg> items = new ArrayList<>(1);
        RespAd.AdMsg item = new RespAd().new AdMsg();
        TextFormatter.fillAdMsg(item, 1, "黄历", "黄历");
        items.add(item);
        // setupTabs appends to the list it receives, so a new list is passed.
        fragment.setupTabs(new ArrayList<>(items));
    }
}
