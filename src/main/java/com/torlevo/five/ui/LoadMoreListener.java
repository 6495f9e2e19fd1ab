/*
 * The ad reply arrives in onResult3, which passes a non-empty ad list to the activity's
 * setupBanner for its bannerPager. The empty attachRequest ignores a failed request.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * Feeds the banner of the 黄大仙 lot result (ActivityQianResult) from the "qianresult_zysm" ads.
 */
public final class LoadMoreListener implements ResultCallback {
    public final ActivityQianResult activity;

    public LoadMoreListener(ActivityQianResult activity) {
        this.activity = activity;
    }

    @Override
    public void onResult3(Object result) {
        ActivityQianResult activity = this.activity;
        // Nothing is touched once the activity is null or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) result;
        if (respAd != null && respAd.isResult()) {
            ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
            // A missing or empty list leaves the banner as it was.
            if (dataList != null && dataList.size() > 0) {
                activity.setupBanner(activity.bannerPager, dataList);
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
    }
}
