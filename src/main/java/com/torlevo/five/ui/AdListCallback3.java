/*
 * Result callback for an ad request on WeatherFragment2. When the response succeeds with a
 * non-empty list, it makes videoLayout visible and hands the list to WeatherFragment2.setupBanner.
 */
package com.torlevo.five.ui;

import android.view.View;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespAd.AdMsg;
import app.error.ErrorInfo;

import java.util.ArrayList;

/**
 * 广告列表回调
 * 有数据时显示广告区域
 */
public final class AdListCallback3 implements ResultCallback {

    public final WeatherFragment2 owner;

    public AdListCallback3(WeatherFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult3(Object data) {
        WeatherFragment2 owner = this.owner;
        // Skips all work once the host activity is gone or finishing, so views are not touched
        // after the screen closes.
        if (owner.hostActivity == null || owner.hostActivity.isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) data;
        try {
            if (respAd != null && respAd.isResult()) {
                ArrayList<AdMsg> dataList = respAd.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    owner.videoLayout.setVisibility(View.VISIBLE);
                    WeatherFragment2.setupBanner(owner, dataList);
                }
            }
        } catch (Exception ex) {
            // An exception from the cast or the banner setup is only logged.
            ex.printStackTrace();
        }
    }

    @Override
    public void attachRequest(ErrorInfo error) {

    }

}
