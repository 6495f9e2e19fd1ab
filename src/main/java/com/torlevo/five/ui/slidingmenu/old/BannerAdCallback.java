/*
 * Handles the top banner advert request. A non-empty ad list is handed to
 * FragmentHomeOld.setupBanner together with bvpBanner. Empty or unusable responses leave the
 * banner untouched.
 */
package com.torlevo.five.ui.slidingmenu.old;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

public final class BannerAdCallback implements ResultCallback {

    // region Constructor
    public final FragmentHomeOld home;

    public BannerAdCallback(FragmentHomeOld home) {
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
        // There is no else branch, so missing or empty data neither hides nor resets the banner.
        if (adResponse != null && adResponse.isResult() && adResponse.getDataList() != null) {
            ArrayList<RespAd.AdMsg> adMsgList = adResponse.getDataList();
            if (!adMsgList.isEmpty()) {
                // Set up banner
                this.home.setupBanner(this.home.bvpBanner, adMsgList);
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // Failure only calls dismissLoading on the fragment and leaves the banner as it was.
        this.home.dismissLoading();
    }
    // endregion
}
