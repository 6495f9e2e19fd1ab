/*
 * Handles a tap on a page of the banner held by a BannerAdCallback2. The banner first scrolls
 * smoothly to the tapped page if that page is not already showing. The tapped ad message is then
 * passed to AdMsgRouter with the host activity of the card's owner.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.zhpan.bannerview.BannerViewPager;

import app.banner.BannerCallback;

public final class AdBannerListener implements BannerCallback {
    public final BannerAdCallback2 owner;

    public AdBannerListener(BannerAdCallback2 bannerAdCallback2) {
        this.owner = bannerAdCallback2;
    }

    @Override
    public void onPageClick(int index) {
        BannerAdCallback2 card = this.owner;
        BannerViewPager bannerViewPager = card.banner;
        if (index != bannerViewPager.currentPosition) {
            bannerViewPager.setCurrentItem(index, true);
        }
        AdMsgRouter.handleAdClick(card.owner.hostActivity, (RespAd.AdMsg) card.banner.getData().get(index));
    }
}
