/*
 * Handles the reply to an ad list request for a SearchAdFragment. On success it ends loading and
 * the pull-to-refresh, stores the raw list on the fragment, removes duplicates, and hands the
 * result to the fragment's adapter. On error it only ends loading and refresh.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

public final class AdCallback3 implements ResultCallback {
    public final SearchAdFragment owner;


    public AdCallback3(SearchAdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult3(Object response) {
        this.owner.dismissLoading();
        Activity activity = this.owner.hostActivity;
        // Loading is dismissed even when the activity is gone, but the view updates below run only
        // while the activity exists and is not finishing.
        if (activity != null) {
            if (!activity.isFinishing()) {
                this.owner.refreshHelper.finishRefresh();
                RespAd resp = (RespAd)response;
                // The unfiltered list is kept on the fragment, and only the filtered copy reaches
                // the adapter; a null or empty list leaves the adapter's current items in place.
                this.owner.adList = resp.getDataList();
                if (this.owner.adList != null && this.owner.adList.size() > 0) {
                    ArrayList<RespAd.AdMsg> uniqueList = new ArrayList<>();

                    // Keep only the first ad for each non-empty URL.
                    outer:
                    for (RespAd.AdMsg msg : (ArrayList<RespAd.AdMsg>) this.owner.adList) {
                        // Ads with an empty or null URL are dropped. For example, URLs a, empty,
                        // a, b become a, b, keeping the first a in its original order.
                        if (!TextUtils.isEmpty(msg.getUrl())) {
                            for (RespAd.AdMsg added : uniqueList) {
                                if (added.getUrl().equals(msg.getUrl())) {
                                    continue outer;
                                }
                            }
                            uniqueList.add(msg);
                        }
                    }

                    this.owner.adapter.setItems(uniqueList);
                }

            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        this.owner.dismissLoading();
        this.owner.refreshHelper.finishRefresh();
    }
}
