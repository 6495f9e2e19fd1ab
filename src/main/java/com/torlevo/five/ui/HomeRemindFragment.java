/*
 * Builds the home reminders page: a lazily loaded fragment holding a banner and a tab strip bound
 * to a ViewPager of child pages. On the first visible call it posts a delayed build, where
 * populateAdMessages makes two fixed entries plus a third for users passing the membership check,
 * and setupTabs turns them into titles and child fragments and rebinds the tabs and pager
 * together. Tab views are cached by position in tabViews. onDestroyView unbinds both widgets and
 * clears the cached references, and theme-change events only recolor the tab strip. initView must
 * run before setupTabs, since it finds the widgets and creates pagerAdapter.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.FragmentTabAdapter;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import theme.ColorUtils;
import app.event.ThemeChangedEvent;
import app.base2.TextFormatter;
import app.tabaction.TabActionDispatcher;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.tencent.mm.opensdk.modelbiz.AppUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;

public class HomeRemindFragment extends LazyLoadFragment {

    public BannerViewPager bannerView;

    /**
     * Default value; initView replaces it with the "url" argument when the fragment has arguments.
     */
    public String url = "homeremind_emui";
    public ArrayList adList;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentTabAdapter pagerAdapter;
    public View[] tabViews;

    /** 启用EventBus */
    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * 实例化：数据请求、视图加载。
     */
    @Override
    public final void onLazyVisible(boolean isFirstVisible) {
        // LazyLoadFragment passes isFirstVisible once per view, so a view builds its tabs once.
        if (!isFirstVisible) return;

        // The build runs 100 ms after becoming visible rather than inline, so the host may already
        // be finishing by then; setupTabs checks that before touching views.
        AppUtils.postDelayed(this, () -> populateAdMessages(this), 100L);
    }

    /** 填充广告消息标签 */
    public static void populateAdMessages(HomeRemindFragment fragment) {
        // The order entries are added in is the tab order: reminders first, memo second, and the
        // optional third tab last.
        ArrayList<RespAd.AdMsg> validAdMsgs = new ArrayList<>(3);

        // 今日提醒
        RespAd.AdMsg todayTx = new RespAd().new AdMsg();
        TextFormatter.fillAdMsg(todayTx, 1, "今日提醒", "今日提醒");
        validAdMsgs.add(todayTx);

        // 我的备忘
        RespAd.AdMsg myTx = new RespAd().new AdMsg();
        TextFormatter.fillAdMsg(myTx, 2, "我的备忘", "我的备忘");
        validAdMsgs.add(myTx);

        // 365小时光
        if (MemberUtils.canAccessZysm()) {
            RespAd.AdMsg zysm = new RespAd().new AdMsg();
            TextFormatter.fillAdMsg(zysm, 4, "365小时光", "档案");
            validAdMsgs.add(zysm);
        }

        ArrayList<RespAd.AdMsg> finalAdList = new ArrayList<>(validAdMsgs);
        fragment.setupTabs(finalAdList);
    }

    /** 设置标签页 */
    public final void setupTabs(ArrayList<RespAd.AdMsg> finalAdList) {
        // populateAdMessages always adds at least two entries, so from that path only a finishing
        // or missing host activity stops the build here.
        if (finalAdList.isEmpty() || !isActivityAlive()) return;

        // 先准备所有数据，再一次性更新UI
        int size = finalAdList.size();
        Fragment[] fragments = new Fragment[size];
        String[] titles = new String[size];

        // The cache is kept only when the tab count is unchanged; for example going from 2 to 3
        // tabs replaces it, and every tab view is inflated again.
        if (tabViews == null || tabViews.length != size) tabViews = new View[size];

        // 准备数据（不操作UI）
        for (int i = 0; i < size; i++) {
            RespAd.AdMsg msg = finalAdList.get(i);
            titles[i] = String.valueOf(msg.getTitle());
            fragments[i] = AdMsgRouter.createAdFragment(msg);
        }

        // 批量更新TabLayout
        if (tabLayout != null) {
            // Existing tabs are removed first so calling setupTabs again replaces the strip
            // instead of appending a second set.
            tabLayout.removeAllTabs();
            tabLayout.setBackgroundColor(ColorUtils.getThemeColor(hostActivity, R.color.theme_color_primary)); // tab背景色
            for (int i = 0; i < size; i++) {
                TabLayout.Tab tabItem = tabLayout.newTab();
                tabItem.setCustomView(createTabView(i, titles[i]));
                tabLayout.addTab(tabItem);
            }

            // This block also uses viewPager, which initView sets together with tabLayout.
            viewPager.clearOnPageChangeListeners();

            // 重新绑定
            tabLayout.clearOnTabSelectedListeners();
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabActionDispatcher(0, viewPager));
        }

        // 批量更新ViewPager
        if (viewPager != null && pagerAdapter != null) {
            // The offscreen limit equals the tab count, so with 3 tabs every child page stays
            // alive while swiping.
            viewPager.setOffscreenPageLimit(size);
            pagerAdapter.setFragments(fragments);
            // The adapter is refreshed only while the fragment is attached.
            if (isAdded()) pagerAdapter.notifyDataSetChanged(); // 强制刷新
        }
    }

    /** 生成标签line项布局视图 */
    @Override
    public final View createTabView(int position, String title) {
        // 检查是否已经有缓存的视图
        if (tabViews != null && position < tabViews.length) {
            View tabView = tabViews[position];
            if (tabView == null) {
                // Inflated with no parent because TabLayout attaches it itself through
                // setCustomView.
                tabView = inflater.inflate(R.layout.view_tablayout_line, null, false);
                TextView tvTitle = tabView.findViewById(R.id.tv_tab_item);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);// 单位dp
                tvTitle.setText(title);
                tabViews[position] = tabView;
            } else {
                // 如果已经有视图，只更新文本（避免重新创建）
                TextView tvTitle = tabView.findViewById(R.id.tv_tab_item);
                if (tvTitle != null) tvTitle.setText(title);
            }

            return tabView;
        } else {
            // 创建新视图并返回
            View heightView = inflater.inflate(R.layout.view_tablayout_line, null, false);
            TextView tvTitle = heightView.findViewById(R.id.tv_tab_item);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);// 单位dp
            tvTitle.setText(title);
            return heightView;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 恢复轮播
        if (bannerView != null) bannerView.startLoop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 停止轮播
        if (bannerView != null) bannerView.stopLoop();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Detaching the adapter and listeners stops the pager and tab strip from holding this
        // fragment's pages after the view is gone; the nulled fields are rebuilt by the next
        // initView and setupTabs.
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
            viewPager.setAdapter(null);
        }
        if (tabLayout != null) tabLayout.clearOnTabSelectedListeners();

        // 清空所有引用
        tabViews = null;
        pagerAdapter = null;
        adList = null;
    }

    @Subscribe
    public void onEventMainThread(ThemeChangedEvent event) {//切换主题
        // Only the background color changes on a theme switch; tab views and pages are left as
        // they are.
        if (tabLayout != null) tabLayout.setBackgroundColor(ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));
    }

    /** 判断Activity是否存活 */
    public final boolean isActivityAlive() {
        return hostActivity != null && !hostActivity.isFinishing();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_homeremind;
    }

    @Override
    public final void initView() {
        bannerView = (BannerViewPager) getViewById(R.id.bvpBanner);

        tabLayout = (TabLayout) getViewById(R.id.tabLayout);
        viewPager = (ViewPager) getViewById(R.id.viewPager);

        Bundle bundle = getArguments();
        // A missing "url" key keeps the default value.
        if (bundle != null) url = bundle.getString("url", "homeremind_emui");

        // Uses the child fragment manager, so the tab pages belong to this fragment and go away
        // with it.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }
}
