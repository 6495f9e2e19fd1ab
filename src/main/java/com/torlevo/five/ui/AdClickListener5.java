/*
 * Click listener for one ad row: a tap passes the ad to AdMsgRouter.handleAdClick.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

public final class AdClickListener5 implements View.OnClickListener {

    public final AdCallback2 adHolder;
    public final RespAd.AdMsg ad;

    public AdClickListener5(AdCallback2 adHolder,RespAd.AdMsg ad){
        this.adHolder = adHolder;
        this.ad = ad;
    }

    @Override
    public final void onClick(View v) {
        // The activity comes from the holder's host at click time, not at construction.
        AdMsgRouter.handleAdClick(adHolder.host.hostActivity,ad);
    }
}
