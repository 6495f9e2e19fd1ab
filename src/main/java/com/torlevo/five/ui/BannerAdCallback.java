/*
 * Fills a BannerViewPager in HomeCalendarFragment2 with ad messages once the ad request succeeds.
 * The banner is shown, tied to the fragment's lifecycle, given an adapter, a click listener and a
 * page interval, and then created with the list. On error the only step is dismissing the host's
 * loading state.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import banner.AdBannerAdapter;
import app.callback2.ResultCallback;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.zhpan.bannerview.BannerViewPager;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class BannerAdCallback implements ResultCallback {
    public final HomeCalendarFragment2 host;
    public final BannerViewPager bannerView;

    public BannerAdCallback(HomeCalendarFragment2 baseFragmentVar_, BannerViewPager bannerViewPager) {
        this.host = baseFragmentVar_;
        this.bannerView = bannerViewPager;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // The error path only dismisses loading and leaves the banner untouched.
        host.dismissLoading();
    }

    @Override
    public final void onResult3(Object obj) {
        BannerViewPager bannerViewPager = this.bannerView;
        HomeCalendarFragment2 baseFragmentVar_ = this.host;
        Activity activity = baseFragmentVar_.hostActivity;
        // A null or finishing host activity means the response is dropped, so the views of a
        // closing screen are never configured.
        if (activity != null) {
            if (!activity.isFinishing()) {
                RespAd adAd = (RespAd) obj;
                if (adAd != null) {
                    try {
                        if (adAd.isResult()) {
                            ArrayList<RespAd.AdMsg> adMsgs =
                                    adAd.getDataList();
                            if (adMsgs != null) {
                                // An empty list leaves the banner's visibility as it was, so it
                                // only becomes VISIBLE when there is at least one ad.
                                if (adMsgs.size() > 0) {
                                    bannerViewPager.setVisibility(View.VISIBLE);
                                    // The banner is added as an observer of the fragment's
                                    // lifecycle and is given that same lifecycle, so both the
                                    // observer link and the registry refer to one owner.
                                    Lifecycle lifecycle = baseFragmentVar_.getLifecycle();
                                    lifecycle.addObserver(bannerViewPager);
                                    bannerViewPager.setLifecycleRegistry(lifecycle);
                                    bannerViewPager.setAdapter(new AdBannerAdapter());
                                    bannerViewPager.setOnPageClickListener(new BannerClickListener(this));
                                    // The interval is 5000 milliseconds, which is five seconds
                                    // between automatic page changes.
                                    bannerViewPager.setInterval(5000);
                                    // Page margin and reveal width are only set for two or more
                                    // ads. A single ad gets no spacing meant for neighbouring
                                    // pages.
                                    if (adMsgs.size() > 1) {
                                        bannerViewPager.setPageMargin(baseFragmentVar_.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                                        bannerViewPager.setRevealWidth(baseFragmentVar_.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                                    }
                                    // create runs last, after the adapter, listener, interval and
                                    // sizes are set, and supplies the list to display.
                                    bannerViewPager.create(adMsgs);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
