/*
 * Handles an advert response for a FindTabFragment. When the host activity is alive and the
 * response reports success with a non-empty list, it picks one entry at random, shows that entry's
 * title in the host's title view, and makes the view open the entry through AdClickListener.
 * Errors reported through attachRequest are ignored.
 */
package com.torlevo.five.ui;

import android.app.Activity;

import app.callback2.ResultCallback;

import com.torlevo.five.model.resp.RespAd;

import app.error.ErrorInfo;

import java.util.ArrayList;
import java.util.Random;

public final class AdLoadCallback implements ResultCallback {

    public final FindTabFragment host;

    public AdLoadCallback(FindTabFragment discoverFragment) {
        this.host = discoverFragment;
    }

    @Override
    public final void onResult3(Object obj) {
        Activity activity = this.host.hostActivity;
        // Stop here when the fragment has no activity or the activity is closing, because the
        // views would no longer be shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) obj;
        if (respAd != null) {
            try {
                if (!respAd.isResult()) {
                    return;
                }
                ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                if (dataList == null || dataList.size() <= 0) {
                    return;
                }
                // Show one randomly chosen ad
                RespAd.AdMsg adMsg = dataList.get(new Random().nextInt(dataList.size()));
                String remark = adMsg.getRemark();
                // Concatenating with "" turns a null title into the text "null" instead of
                // throwing.
                this.host.titleView.setText("" + adMsg.getTitle());
                this.host.titleView.setOnClickListener(new AdClickListener(this, remark, adMsg));
            } catch (Exception e) {
                // Any failure while binding is only logged, and the title view keeps its earlier
                // text and listener.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo apiError) {
    }
}
