/*
 * Handles a tap on an ad. If the ad's URL contains "vip" and membership is not activated, it shows
 * a members-only toast and opens the membership page instead of the ad. In every other case the ad
 * message goes to AdMsgRouter.handleAdClick with the host's activity.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;

import app.toast.ToastUtil;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;

public final class AdClickListener implements View.OnClickListener {
    public final AdLoadCallback host;
    public final String url;
    public final RespAd.AdMsg adMsg;

    public AdClickListener(AdLoadCallback host, String url, RespAd.AdMsg adMsg) {
        this.host = host;
        this.url = url;
        this.adMsg = adMsg;
    }
    @Override
    public final void onClick(View view) {
        String url = this.url;
        // A null or empty URL skips the membership check and goes straight to the ad.
        if (!TextUtils.isEmpty(url) && url.contains("vip")) {
            if (!MemberUtils.isActivated()) {
                ToastUtil.show("会员专享");
                AdMsgRouter.startNormalFragment(this.host.host.getActivity(), "我的会员");
                return;
            } else {
                AdMsgRouter.handleAdClick(this.host.host.hostActivity, this.adMsg);
                return;
            }
        }
        AdMsgRouter.handleAdClick(this.host.host.hostActivity, this.adMsg);
    }
}
