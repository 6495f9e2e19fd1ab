/*
 * Click handler that passes the activity found from its AdDialog owner and one ad message to
 * AdMsgRouter.handleAdClick each time the bound view is tapped.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

public final class AdClickListener implements View.OnClickListener {
    public final AdDialog owner;
    public final RespAd.AdMsg ad;

    public AdClickListener(AdDialog owner, RespAd.AdMsg ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void onClick(View v) {
        AdMsgRouter.handleAdClick(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(owner), ad);

    }
}
