/*
 * Result callback for the welcome screen's ad request. On a good response it stores the ad list in
 * ZFiveApplication.instance.startAdsShotList. It drops the result when the Welcome activity is
 * gone or finishing.
 */
package com.torlevo.five.ui;

import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

public final class AdLoadCallback6 implements ResultCallback {

    public final UiTaskRunner welcomeController;

    public AdLoadCallback6(UiTaskRunner welcomeController){
        this.welcomeController = welcomeController;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {

    }

    @Override
    public final void onResult3(Object result) {
        // The target can be null once the welcome screen has been released; the result is then
        // ignored.
        Welcome welcomeActivity = (Welcome)welcomeController.target;

        if (welcomeActivity == null){
            return;
        }

        // A finishing activity means the screen is leaving, so no result is stored.
        if (welcomeActivity.isFinishing()){
            return;
        }

        RespAd adResponse = (RespAd) result;
        try {
            if (adResponse != null) {
                if (adResponse.isResult()) {
                    ArrayList<RespAd.AdMsg> ads = adResponse.getDataList();
                    // Only a non-empty list replaces the stored one, so an empty response keeps
                    // any earlier ads.
                    if (ads != null && ads.size() > 0) {
                        ZFiveApplication.instance.startAdsShotList = ads;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
