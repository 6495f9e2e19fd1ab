/*
 * Click listener that sends a stored ad message through AdMsgRouter.handleAdClick. It reads the
 * host activity from the owner callback's fragment when the click happens, not when the listener
 * is built.
 */
package app.home;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

public final class AdClickListener implements View.OnClickListener {
    public final AdLoadCallback2 owner;
    public final RespAd.AdMsg adMsg;

    public AdClickListener(AdLoadCallback2 owner, RespAd.AdMsg adMsg) {
        this.owner = owner;
        this.adMsg = adMsg;
    }

    @Override
    public void onClick(View view) {
        AdMsgRouter.handleAdClick(owner.fragment.hostActivity, adMsg);
    }
}
