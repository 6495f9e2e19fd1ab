/*
 * Puts the ad list from an ad response into a WeatherFragment's ad adapter, but only while the
 * fragment's host activity is still alive.
 */
package com.torlevo.five.ui;

import android.app.Activity;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

public final class AdCallback implements ResultCallback {
    public final WeatherFragment owner;

    public AdCallback(WeatherFragment weatherFragment) {
        this.owner = weatherFragment;
    }

    @Override
    public final void onResult3(Object obj) {
        WeatherFragment fragment = this.owner;
        Activity activity = fragment.hostActivity;
        // If the fragment has no host activity, or that activity is finishing, the adapter is left
        // alone.
        if (activity != null && !activity.isFinishing()) {
            RespAd respAd = (RespAd) obj;
            if (respAd != null) {
                try {
                    if (respAd.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                        // A failed result or a null or empty list keeps whatever items the adapter
                        // already shows rather than clearing them.
                        if (dataList != null && dataList.size() > 0) {
                            fragment.adsAdapter.setItems(dataList);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from reading the response or setting the adapter items is
                    // printed and swallowed.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
