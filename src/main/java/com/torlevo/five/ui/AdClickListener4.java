/*
 * Click listener that passes one ad message, together with the current activity of the owner's
 * fragment, to AdMsgRouter.handleAdClick.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

public final class AdClickListener4 implements View.OnClickListener {
    public final AdLoadCallback5 owner;
    public final RespAd.AdMsg adMsg;
    public AdClickListener4(AdLoadCallback5 owner, RespAd.AdMsg adMsg) {
        this.owner = owner;
        this.adMsg = adMsg;
    }

    @Override
    public final void onClick(View v) {
        AdMsgRouter.handleAdClick(owner.fragment.getActivity(), adMsg);
    }
}
