/*
 * Handles the result of an ad request for a HomeGridAdFragment. It acts only when the fragment's
 * host activity is still alive, the response reports success and it carries at least one ad. In
 * that case it switches the fragment's RecyclerView to a two-span horizontal grid and hands the ad
 * list to the fragment's adapter.
 */
package com.torlevo.five.ui;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

public final class AdListenerForRecycler implements ResultCallback {
    public final HomeGridAdFragment owner;

    public AdListenerForRecycler(HomeGridAdFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
    }

    @Override
    public final void onResult3(Object result) {
        HomeGridAdFragment fragment = this.owner;
        Activity hostActivity = fragment.hostActivity;
        // Results that arrive after the host activity is gone or finishing are dropped, so the
        // fragment's views are not touched.
        if (hostActivity != null && !hostActivity.isFinishing()) {
            RespAd ad = (RespAd) result;
            if (ad != null) {
                try {
                    if (ad.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            // With horizontal orientation the span count of 2 means two rows that
                            // scroll sideways. The manager is replaced only when there is data, so
                            // an empty response keeps the previous layout.
                            LinearLayoutManager manager = new GridLayoutManager(fragment.getContext(), 2);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            fragment.recyclerView.setLayoutManager(manager);
                            fragment.adapter.setItems(dataList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
