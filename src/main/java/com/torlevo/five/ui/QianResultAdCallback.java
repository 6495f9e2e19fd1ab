/*
 * Fills the banner of an ActivityQianResultGuanyin. When the activity is still running and the
 * response succeeded with at least one ad, the list goes to setupBanner on the activity's
 * bannerPager. Null responses, failed results, empty lists and request errors leave the banner
 * untouched. An exception thrown while setting up is printed and swallowed.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespAd;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class QianResultAdCallback implements ResultCallback {
    public final ActivityQianResultGuanyin activity;

    public QianResultAdCallback(ActivityQianResultGuanyin qianResultGuanActivity) {
        this.activity = qianResultGuanActivity;
    }

    @Override
    public void onResult3(Object respAd) {
        ActivityQianResultGuanyin activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd respAd2 = (RespAd) respAd;
        if (respAd2 == null) {
            return;
        }
        try {
            if (respAd2.isResult()) {
                ArrayList<RespAd.AdMsg> dataList = respAd2.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    activity.setupBanner(activity.bannerPager, dataList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {

    }
}
