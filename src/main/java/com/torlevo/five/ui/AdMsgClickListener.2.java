package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

/**
 * Sends its fixed ad message to the ad router with the holder's host activity.
 */
public final class AdMsgClickListener implements View.OnClickListener {

    public final AdLoadCallback7 holder;
    public final RespAd.AdMsg msg;

    public AdMsgClickListener(AdLoadCallback7 holder, RespAd.AdMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public final void onClick(View view) {
        AdMsgRouter.handleAdClick(this.holder.activity.hostActivity, this.msg);
    }
}
