/*
 * Handles a tap on an ad list row by sending the ad at that position to AdMsgRouter.handleAdClick
 * with the callback's activity. Ads whose needed amount is above zero are only routed for an
 * activated member; anyone else gets an alert dialog instead.
 */
package app.divination;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import listener.ItemClickListener;
import app.ui2.AlertDialogBuilder;

import java.util.ArrayList;

public final class AdItemClickListener implements ItemClickListener {
    public final ArrayList ads;
    public final AdLoadCallback callback;

    public AdItemClickListener(AdLoadCallback adLoadCallback, ArrayList arrayList) {
        this.callback = adLoadCallback;
        this.ads = arrayList;
    }

    @Override // listener.ItemClickListener
    public final void onItemClick(int i) {
        ArrayList arrayList = this.ads;
        // The index must lie within the list. Ads with a needed amount of 0 or less skip the
        // membership check and reach the routing call at the end.
        if (((RespAd.AdMsg) arrayList.get(i)).getNeedAmout() > 0) {
            if (MemberUtils.isActivated()) {
                AdMsgRouter.handleAdClick(this.callback.activity, (RespAd.AdMsg) arrayList.get(i));
                return;
            } else {
                new AlertDialogBuilder(this.callback.activity).build().show();
                return;
            }
        }
        AdMsgRouter.handleAdClick(this.callback.activity, (RespAd.AdMsg) arrayList.get(i));
    }
}
