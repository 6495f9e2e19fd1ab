package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

/**
 * Binds one ad message to a row. The click routes through AdMsgRouter with the host fragment's
 * activity as it is at click time.
 */
public final class AdMsgClickListener implements View.OnClickListener {
    public final AdItemHolder owner;
    public final RespAd.AdMsg adMsg;

    public AdMsgClickListener(AdItemHolder adItemHolder, RespAd.AdMsg adMsg) {
        this.owner = adItemHolder;
        this.adMsg = adMsg;
    }

    @Override
    public final void onClick(View view) {
        AdMsgRouter.handleAdClick(owner.host.hostActivity, adMsg);
    }
}
