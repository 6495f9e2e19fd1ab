/*
 * Lazy-loading tab that shows the app name as a title, a weather line, an ad banner carousel and a
 * grid of ad items with pull-to-refresh. The views are bound in initView. The first time the tab
 * becomes visible it posts DelayedTask code 21, and each refresh gesture is sent to
 * CallbackDispatcher code 21. The weather text is rebuilt from each CityWeatherEvent, and banners
 * are configured through the static showBanners. Clicks on grid items go to AdMsgRouter, with
 * entries marked "vip" held back for members.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.AqiUtil;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.NoshadowTextView;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import banner.AdBannerAdapter;
import app.base2.HintHost;
import app.base.LazyLoadFragment;
import app.base.ItemClickListener;
import app.bus.CallbackDispatcher;
import org.greenrobot.eventbus.Subscribe;
import app.calc.RequestWrapper;
import app.clicks.DelayedTask;
import events.CityWeatherEvent;
import app.toast.ToastUtil;
import app.weather.CaiyunWeatherBean;
import app.weather.HourlyForecast;
import app.weather.SkyconItem;
import app.weather.model.TemperatureItem;
import app.weather.model.WeatherResult;

public class FindTabFragment extends LazyLoadFragment implements ItemClickListener, HintHost {
    /**
     * Wraps refreshLayout and is attached in initView, so it is null until initView has run.
     */
    public RequestWrapper refreshHelper;
    public TextView weatherView;
    public BannerViewPager banner;
    public WrapRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Number of grid columns; 1 makes the grid stack items like a plain list. Both initView and
     * setupGrid read it.
     */
    public int spanCount = 1;
    public NoshadowTextView titleView;
    public HintLayout hintLayout;

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    public AdAdapter adapter;

    @Override
    public final void onLazyVisible(boolean firstVisible) {
        // Later visibility changes post nothing, so the delayed task runs once per fragment
        // instance, 50 ms after the first showing.
        if (firstVisible) {
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new DelayedTask(21, this), 50L);
        }
    }

    /**
     * Replaces the layout manager with one built from the current spanCount and hands the adapter
     * an empty list, so any shown items are dropped.
     */
    public static void setupGrid(FindTabFragment host) {
        ArrayList<RespAd.AdMsg> items = new ArrayList<>();
        items.clear();
        host.recyclerView.setLayoutManager(new GridLayoutManager(host.getContext(), host.spanCount));
        host.adapter.setItems(items);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_find_tab;
    }

    @Override
    public final void initView() {
        banner = (BannerViewPager) getViewById(R.id.bvpBanner);
        titleView = (NoshadowTextView) getViewById(R.id.tvTitle);
        weatherView = (TextView) getViewById(R.id.tvWeather);
        hintLayout = (HintLayout) getViewById(R.id.hl_status_hint);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        recyclerView = (WrapRecyclerView) getViewById(R.id.rcvFind);
        // The layout manager is set before the adapter, using the default one-column span.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        Context context = getContext();
        adapter = new AdAdapter(context);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Refresh gestures go through the wrapper. Load-more is switched off and given no
        // listener, so only refresh callbacks (dispatcher code 21) fire.
        refreshHelper = RequestWrapper.attach(refreshLayout);
        refreshHelper.setEnableLoadMore(false);
        refreshHelper.setOnRefreshListener(new CallbackDispatcher(21, this));
        refreshHelper.setOnLoadMoreListener(null);
        // Title is the app name. Selecting the TextView lets a marquee ellipsize scroll, if the
        // layout uses one.
        titleView.setText(AppUtils.getAppName().concat(""));
        titleView.setSelected(true);
    }

    @Override
    public final void setButtonListener(int res, View.OnClickListener listener) {
        // Always pairs the load-failure image with the given text resource and button listener.
        com.tencent.mm.opensdk.modelbiz.AppUtils.showIconHint(this, R.drawable.img_loading_fail, res, listener);
    }

    @Override
    public final void showHint(Drawable icon, String text, View.OnClickListener listener) {
        com.tencent.mm.opensdk.modelbiz.AppUtils.applyHint(this, icon, text, listener);
    }

    @Override
    public final HintLayout getHintLayout() {
        return hintLayout;
    }

    @Subscribe
    public void onEventMainThread(CityWeatherEvent weatherEvent) {
        CaiyunWeatherBean weatherBean = weatherEvent.weather;
        if (weatherBean != null) {
            WeatherResult result = weatherBean.getResult();
            if (result != null) {
                HourlyForecast hourly = result.getHourly();
                if (hourly != null) {
                    List<TemperatureItem> temperatureList = hourly.getTemperature();
                    List<SkyconItem> skyconList = hourly.getSkycon();
                    if (temperatureList != null && temperatureList.size() > 0) {
                        weatherView.setVisibility(View.VISIBLE);
                        String city = weatherEvent.cityName;
                        String weather = null;
                        // With skycon data the first value is mapped through AqiUtil, giving for
                        // example city "A", text "Sunny", 21 → "A，Sunny 21°C". Without it the line
                        // is built from the city, the separator and the temperature with "°C",
                        // leaving out the weather word.
                        if (skyconList != null && skyconList.size() > 0) {
                            String value = skyconList.get(0).getValue();
                            weather = AqiUtil.getSkyconText(value);
                            weatherView.setText(city + "，" + weather + " " + temperatureList.get(0).getValue() + "°C");
                        } else {
                            weatherView.setText(com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder2(city, "，").append(temperatureList.get(0).getValue()).append("°C").toString());
                        }
                    }
                }
            }
        }
    }

    public static void showBanners(FindTabFragment host, ArrayList<RespAd.AdMsg> items) {
        // A null list is treated the same as an empty one.
        if (items == null) {
            items = new ArrayList<>();
        }
        // With no items the banner is hidden and none of the setup below runs.
        if (items.size() > 0) {
            host.banner.setVisibility(View.VISIBLE);
            BannerViewPager mBannerViewPager = host.banner;
            mBannerViewPager.setIndicatorStyleRoundRect();
            mBannerViewPager.setIndicatorSliderColor(host.getColorById(R.color.red_normal_color), host.getColorById(R.color.red_checked_color));
            mBannerViewPager.setIndicatorSliderWidth(host.getResources().getDimensionPixelOffset(R.dimen.dimen5), host.getResources().getDimensionPixelOffset(R.dimen.dimen5));
            // Registers the pager as an observer of the fragment's lifecycle and gives it the same
            // registry.
            Lifecycle lifecycle = host.getLifecycle();
            lifecycle.addObserver(mBannerViewPager);
            mBannerViewPager.setLifecycleRegistry(lifecycle);
            mBannerViewPager.setAdapter(new AdBannerAdapter());
            mBannerViewPager.setOnPageClickListener(new EntryBannerPageListener(host));
            // Pages auto-advance every 8000 ms, that is every 8 seconds.
            mBannerViewPager.setInterval(8000);
            // Two or more items get a dimen10 page margin and reveal width, so neighbouring pages
            // can peek in. A single item gets a fixed 6 for both.
            if (items.size() > 1) {
                host.banner.setPageMargin(host.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                host.banner.setRevealWidth(host.getResources().getDimensionPixelOffset(R.dimen.dimen10));
            } else {
                host.banner.setPageMargin(6);
                host.banner.setRevealWidth(6);
            }
            // Called last, once the adapter, listener and layout options are all set.
            host.banner.create(items);
        } else {
            host.banner.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position) {
        final RespAd.AdMsg item = (RespAd.AdMsg) adapter.items.get(position);
        String remark = item.getRemark();
        // Items whose remark is empty or lacks lowercase "vip" open for everyone ("VIP" does not
        // match). Marked items open only when MemberUtils reports an activated membership.
        // Otherwise a toast is shown and the membership page opens instead.
        if (TextUtils.isEmpty(remark) || !remark.contains("vip")) {
            AdMsgRouter.handleAdClick(hostActivity, item);
        } else if (MemberUtils.isActivated()) {
            AdMsgRouter.handleAdClick(hostActivity, item);
        } else {
            ToastUtil.show("会员专享");
            AdMsgRouter.startNormalFragment(getActivity(), "我的会员");
        }
    }
}
