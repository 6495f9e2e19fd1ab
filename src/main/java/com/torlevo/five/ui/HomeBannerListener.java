/*
 * On a tap on the WeatherFragment2 banner, scrolls smoothly to the tapped page if it is not the
 * current one. The tapped ad message is then routed through AdMsgRouter with the fragment's host
 * activity.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.zhpan.bannerview.BannerViewPager;

import app.banner.BannerCallback;

public final class HomeBannerListener implements BannerCallback {
    public final WeatherFragment2 owner;

    public HomeBannerListener(WeatherFragment2 weatherFragment2) {
        this.owner = weatherFragment2;
    }

    @Override
    public void onPageClick(int index) {
        WeatherFragment2 fragment = this.owner;
        BannerViewPager bannerViewPager = fragment.banner;
        if (index != bannerViewPager.currentPosition) {
            bannerViewPager.setCurrentItem(index, true);
        }
        AdMsgRouter.handleAdClick(fragment.hostActivity, (RespAd.AdMsg) fragment.banner.getData().get(index));
    }
}
