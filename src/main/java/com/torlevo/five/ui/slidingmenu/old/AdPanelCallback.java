/*
 * Handles an advert request by driving the rcvStar panel on FragmentHomeOld. A non-empty ad list
 * makes the panel visible and is given to starAdapter. A null response, a false result flag, a
 * null list or an empty list hides the panel.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

public final class AdPanelCallback implements ResultCallback {

    // region Constructor
    public final FragmentHomeOld home;

    public AdPanelCallback(FragmentHomeOld home) {
        this.home = home;
    }
    // endregion

    // region ResultCallback
    @SuppressWarnings("unchecked")
    @Override
    public final void onResult3(Object params) {
        if (this.home.hostActivity == null || this.home.hostActivity.isFinishing()) {
            return;
        }
        RespAd adResponse = (RespAd) params;
        // Both else branches set rcvStar to GONE, so a panel shown by an earlier result is hidden
        // again when a later one has no ads.
        if (adResponse != null && adResponse.isResult() && adResponse.getDataList() != null) {
            ArrayList<RespAd.AdMsg> adMsgList = adResponse.getDataList();
            if (!adMsgList.isEmpty()) {
                // Show the panel and hand the data to its adapter
                this.home.rcvStar.setVisibility(View.VISIBLE);
                this.home.starAdapter.setData(adMsgList);
            } else {
                this.home.rcvStar.setVisibility(View.GONE);
            }
        } else {
            this.home.rcvStar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // Failure only hides the panel. It checks rcvStar for null, which the success path does
        // not, and it does not look at the host activity.
        if (this.home.rcvStar != null) {
            this.home.rcvStar.setVisibility(View.GONE);
        }
    }
    // endregion
}
