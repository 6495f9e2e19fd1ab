/*
 * Handles a tap on an ad item in the reward wish list: a logged-in user gets the owning fragment's
 * wish dialog, and anyone else is sent to the login screen.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;

import app.AppContext;

public final class AdClickListener10 implements View.OnClickListener {
    public final RewardWishViewHolder holder;
    public final RespAd.AdMsg adMsg;

    public AdClickListener10(RewardWishViewHolder holder, RespAd.AdMsg adMsg) {
        this.holder = holder;
        this.adMsg = adMsg;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // isLogin returns an int, so any nonzero value counts as logged in and only zero falls
        // through to ActivityLogin.
        int loginState = AppContext.instance.isLogin();
        RewardWishViewHolder holder = this.holder;
        if (loginState != 0) {
            RespAd.AdMsg adMsg = this.adMsg;
            // A nonempty remark on the ad becomes the dialog's text argument; otherwise the fixed
            // "8.8" is passed.
            String str = AppUtils.isNotEmpty(adMsg.getRemark()) ? adMsg.getRemark() : "8.8";
            RewardWishFragment rewardWishFragment = holder.adapter.owner;
            androidx.fragment.app.FragmentActivity hostActivity = rewardWishFragment.hostActivity;
            RewardWishFragment.showWishDialog(rewardWishFragment, "随缘捐赠", str);
            return;
        }
        holder.adapter.owner.openActivity(ActivityLogin.class);
    }
}
