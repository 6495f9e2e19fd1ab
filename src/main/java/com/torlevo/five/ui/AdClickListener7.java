/*
 * Click handler for one ad view: it keeps the owning RandomAdCallback and one ad message, and on
 * click passes that message and the owner's host activity to AdMsgRouter.handleAdClick.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

public final class AdClickListener7 implements View.OnClickListener {
    public final RandomAdCallback owner;
    public final RespAd.AdMsg adMsg;

    public AdClickListener7(RandomAdCallback owner, RespAd.AdMsg adMsg) {
        this.owner = owner;
        this.adMsg = adMsg;
    }

    @Override
    public final void onClick(View v) {
        AdMsgRouter.handleAdClick(this.owner.host.hostActivity, this.adMsg);
    }
}
