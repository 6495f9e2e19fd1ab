package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

/**
 * Binds one ad message to a row. The click routes through AdMsgRouter with the host fragment's
 * activity as it is at click time. The row belongs either to an AdItemHolder or to the banner of an
 * AdLoadCallback7; the other field stays null.
 */
public final class AdMsgClickListener implements View.OnClickListener {
    public final AdItemHolder owner;
    public final AdLoadCallback7 holder;
    public final RespAd.AdMsg adMsg;

    public AdMsgClickListener(AdItemHolder adItemHolder, RespAd.AdMsg adMsg) {
        this.owner = adItemHolder;
        this.holder = null;
        this.adMsg = adMsg;
    }

    /**
     * Sends its fixed ad message to the ad router with the holder's host activity.
     */
    public AdMsgClickListener(AdLoadCallback7 holder, RespAd.AdMsg msg) {
        this.owner = null;
        this.holder = holder;
        this.adMsg = msg;
    }

    @Override
    public final void onClick(View view) {
        if (owner != null) {
            AdMsgRouter.handleAdClick(owner.host.hostActivity, adMsg);
        } else {
            AdMsgRouter.handleAdClick(this.holder.banner.hostActivity, this.adMsg);
        }
    }
}
