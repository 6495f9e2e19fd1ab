/*
 * Handles a click on an ad row's content area. Rows whose code is "广告" store the message and the
 * row's countdown button on TaskFragment, and route the click only once SmsCountdown reports that
 * the close period has expired. Any other row goes straight to AdMsgRouter.handleAdClick.
 */
package app.home;

import android.content.Context;
import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.SmsCountdown;

public final class AdMsgClickListener implements View.OnClickListener {
    public final AdItemViewHolder holder;
    public final RespAd.AdMsg msg;

    public AdMsgClickListener(AdItemViewHolder holder, RespAd.AdMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public final void onClick(View v) {
        RespAd.AdMsg adMsg = msg;
        // The literal comes first, so a null code takes the else branch instead of throwing.
        if ("广告".equals(adMsg.getCode())) {
            AdItemViewHolder vh = holder;
            TaskFragment frag = vh.adapter33.owner;
            frag.adMsg = adMsg;
            frag.taskButton = vh.adButton;
            boolean isExpired = SmsCountdown.isCloseExpired();
            if (isExpired) {
                TaskFragment frag1 = vh.adapter33.owner;
                AdMsgRouter.handleAdClick(frag1.hostActivity, adMsg);
            }
        } else {
            android.app.Activity activity = holder.adapter33.owner.hostActivity;
            AdMsgRouter.handleAdClick(activity, adMsg);
        }
    }
}
