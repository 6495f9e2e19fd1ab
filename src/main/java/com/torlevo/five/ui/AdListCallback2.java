/*
 * Routes the result of an ad-list request back to HomeRemindFragment. A response that succeeds
 * with a non-empty list becomes the host's tabs. An error, a failed result, an empty or null list,
 * or an exception all fall back to the host's own ad messages.
 */
package com.torlevo.five.ui;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class AdListCallback2 implements ResultCallback {
    public final HomeRemindFragment host;

    public AdListCallback2(HomeRemindFragment hostVar) {
        this.host = hostVar;
    }

    @Override
    public final void attachRequest(ErrorInfo loggedException) {
        HomeRemindFragment hostVar = this.host;
        // Nothing happens unless isActivityAlive returns true, so the fallback only runs while the
        // host can still update its views.
        if (hostVar.isActivityAlive()) {
            HomeRemindFragment.populateAdMessages(hostVar);
        }
    }

    @Override
    public final void onResult3(Object obj) {
        HomeRemindFragment hostVar = this.host;
        if (hostVar.isActivityAlive()) {
            RespAd ad = (RespAd) obj;
            // A null response leaves the host as it was and triggers no fallback. This differs
            // from a failed or empty response.
            if (ad != null) {
                try {
                    if (ad.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
                        // A null list and an empty list are handled like a failed result: either
                        // way the host gets its fallback messages instead of tabs.
                        if (dataList == null || dataList.isEmpty()) {
                            HomeRemindFragment.populateAdMessages(hostVar);
                        } else {
                            hostVar.setupTabs(dataList);
                        }
                    } else {
                        HomeRemindFragment.populateAdMessages(hostVar);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HomeRemindFragment.populateAdMessages(hostVar);
                }
            }
        }
    }
}
