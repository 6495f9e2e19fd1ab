/*
 * Handles a tap on a banner page. If the tapped page is not the one showing, it first scrolls the
 * owner's banner view to it with animation. It then sends the ad stored at that position in the
 * banner's data list to AdMsgRouter.handleAdClick.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

import app.banner.BannerCallback;

public final class BannerClickListener implements BannerCallback {
    public final BannerAdCallback owner;
    public BannerClickListener(BannerAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageClick(int position) {
        BannerAdCallback callback = owner;
        if(position != callback.bannerView.currentPosition){
            callback.bannerView.setCurrentItem(position, true);
        }
        RespAd.AdMsg adMsg = (RespAd.AdMsg) callback.bannerView.getData().get(position);
        AdMsgRouter.handleAdClick(callback.host.hostActivity, adMsg);
    }
}
