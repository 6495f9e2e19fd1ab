/*
 * Click handler for the ad title set by AdLoadCallback2. Entries whose remark contains "vip" are
 * gated on membership, and all others go straight to AdMsgRouter with the host fragment's
 * activity.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;

import app.toast.ToastUtil;

public final class AdClickListener2 implements View.OnClickListener {

    public final AdLoadCallback2 host;

    public final String remark;

    public final RespAd.AdMsg msg;

    public AdClickListener2(AdLoadCallback2 host, String remark, RespAd.AdMsg msg) {
        this.host = host;
        this.remark = remark;
        this.msg = msg;
    }

    @Override
    public final void onClick(View v) {
        AdLoadCallback2 adLoadCallback2 = this.host;
        String remark2 = this.remark;
        RespAd.AdMsg adMsg = this.msg;

        // A null or empty remark, or one without the substring "vip", counts as an ordinary entry.
        // A remark such as "vip_only" goes through the membership check: non-members see a toast
        // and are sent to 我的会员, while members get the normal routing.
        if (TextUtils.isEmpty(remark2) || !remark2.contains("vip")) {
            AdMsgRouter.handleAdClick(adLoadCallback2.host.requireActivity(), adMsg);
        } else if (!MemberUtils.isActivated()) {
            // Members-only entry: point the user to the membership page
            ToastUtil.show("会员专享");
            AdMsgRouter.startNormalFragment(adLoadCallback2.host.requireActivity(), "我的会员");
        } else {
            AdMsgRouter.handleAdClick(adLoadCallback2.host.requireActivity(), adMsg);
        }
    }
}
