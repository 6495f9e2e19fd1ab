/*
 * Receives the result of an ad request for the calendar home fragment and fills a banner pager
 * with the returned ads. On an error it only dismisses the fragment's loading indicator. On a
 * result it first checks that the host activity is still alive. When the response reports success
 * with at least one ad, it shows the banner, ties it to the fragment's lifecycle, installs the
 * adapter and click listener, and builds the pages.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;
import banner.AdBannerAdapter;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;

public final class BannerAdCallback2 implements ResultCallback {
    public final BannerViewPager banner;
    public final CalendarHomeFragment owner;

    public BannerAdCallback2(CalendarHomeFragment calendarHomeFragment, BannerViewPager bannerViewPager) {
        this.owner = calendarHomeFragment;
        this.banner = bannerViewPager;
    }

    @Override
    public final void attachRequest(ErrorInfo apiError) {
        this.owner.dismissLoading();
    }

    @Override
    public final void onResult3(Object object) {
        BannerViewPager bannerViewPager = this.banner;
        CalendarHomeFragment calendarHomeFragment = this.owner;
        Activity hostActivity = calendarHomeFragment.hostActivity;
        // A missing or finishing host activity skips all view work, so views of a closing screen
        // are never touched.
        if (hostActivity != null && !hostActivity.isFinishing()) {
            // The cast sits outside the try, so a result that is not a RespAd throws out of this
            // method instead of being printed.
            RespAd respAd = (RespAd) object;
            if (respAd != null) {
                try {
                    if (respAd.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                        // A null or empty list leaves the banner's visibility and pages exactly as
                        // they were.
                        if (dataList != null && dataList.size() > 0) {
                            bannerViewPager.setVisibility(View.VISIBLE);
                            Lifecycle lifecycle = calendarHomeFragment.getLifecycle();
                            lifecycle.addObserver(bannerViewPager);
                            bannerViewPager.setLifecycleRegistry(lifecycle);
                            bannerViewPager.setAdapter(new AdBannerAdapter());
                            bannerViewPager.setOnPageClickListener(new AdBannerListener(this));
                            bannerViewPager.setInterval(5000);
                            // Margin and reveal width are set only for two or more ads. For
                            // example, a single ad gets neither and fills the full width.
                            if (dataList.size() > 1) {
                                bannerViewPager.setPageMargin(calendarHomeFragment.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                                bannerViewPager.setRevealWidth(calendarHomeFragment.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                            }
                            // create() runs last so it sees every setting made above.
                            bannerViewPager.create(dataList);
                        }
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
