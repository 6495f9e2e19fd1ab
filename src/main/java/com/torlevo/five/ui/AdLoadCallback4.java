/*
 * Handles the reply to an ad request for a ShiguangTabFragment. A successful response with a
 * non-empty ad list becomes tabs through setupTabs. Every other outcome falls back to addFirstTab:
 * a null or unsuccessful response, an empty list, an exception during setup, or a request error.
 * Nothing happens once the fragment's activity is no longer alive.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

public final class AdLoadCallback4 implements ResultCallback {
    @Override
    public final void onResult3(Object data) {
        ShiguangTabFragment fragment = this.host;
        if (fragment.isActivityAlive()) {
            RespAd respAd = (RespAd) data;
            if (respAd != null && respAd.isResult()) {
                try {
                    ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                    if (dataList != null && !dataList.isEmpty()) {
                        fragment.setupTabs(dataList);
                    } else {
                        ShiguangTabFragment.addFirstTab(fragment);
                    }
                } catch (Exception e) {
                    // An exception from getDataList or setupTabs is logged and then handled like
                    // an empty list.
                    e.printStackTrace();
                    ShiguangTabFragment.addFirstTab(fragment);
                }
            } else {
                ShiguangTabFragment.addFirstTab(fragment);
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        ShiguangTabFragment fragment = this.host;
        if (fragment.isActivityAlive()) {
            ShiguangTabFragment.addFirstTab(fragment);
        }
    }
    public final ShiguangTabFragment host;
    public AdLoadCallback4(ShiguangTabFragment host) {
        this.host = host;
    }
}
