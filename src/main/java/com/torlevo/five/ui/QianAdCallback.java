/*
 * Fills the result screen's banner when an ad request succeeds with a non-empty list. A failed
 * request, an unsuccessful or empty response, or a closing activity leave the banner as it was.
 */
package com.torlevo.five.ui;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class QianAdCallback implements ResultCallback {
    public final ActivityQianResultGua activity;

    public QianAdCallback(ActivityQianResultGua activityQianResultGua) {
        this.activity = activityQianResultGua;
    }

    /**
     * Request errors are ignored, so the banner keeps whatever it already shows.
     */
    @Override
    public final void attachRequest(ErrorInfo apiError) {
    }

    @Override
    public final void onResult3(Object obj) {
        ActivityQianResultGua activityQianResultGua = this.activity;
        if (activityQianResultGua == null || activityQianResultGua.isFinishing()) {
            return;
        }
        RespAd respAd2 = (RespAd) obj;
        if (respAd2 != null) {
            try {
                if (respAd2.isResult()) {
                    ArrayList<RespAd.AdMsg> dataList = respAd2.getDataList();
                    if (dataList == null || dataList.size() <= 0) {
                        return;
                    }
                    activityQianResultGua.setupBanner(activityQianResultGua.bannerPager, dataList);
                }
            } catch (Exception e2) {
                // Exceptions from building the banner are printed and not rethrown.
                e2.printStackTrace();
            }
        }
    }
}
