package app.ad;

import android.view.View;

import app.divination.CoreTabAdCallback;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

/**
 * Click on an advert view, told apart by kind. Kind 14: the floating advert button of the core
 * tabs (CoreTabAdCallback), which opens the advert as every advert opens (AdMsgRouter).
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object owner;
    public final Object data;
    public final int kind;

    public ClickDispatcher(Object owner, Object data, int kind) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 14:
                AdMsgRouter.handleAdClick(((CoreTabAdCallback) this.owner).activity, (RespAd.AdMsg) this.data);
                return;
            default:
                return;
        }
    }
}
