/*
 * Passes an ad response to ActivityEventDetail.populateItems: the returned list when it has
 * entries, otherwise null. If the response is null while the activity is alive, no call is made.
 */
package com.torlevo.five.ui;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

public final class EventDetailAdCallback implements ResultCallback {
    public final ActivityEventDetail activity;

    public EventDetailAdCallback(ActivityEventDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object respObj) {
        // Everything is skipped once the activity is finishing, so populateItems is not called on
        // a closing screen.
        if (activity != null && !activity.isFinishing()) {
            RespAd resp = (RespAd) respObj;
            if (resp != null) {
                try {
                    if (resp.isResult()) {
                        ArrayList<RespAd.AdMsg> list = resp.getDataList();
                        if (list != null && list.size() > 0) {
                            activity.populateItems(list);
                        } else {
                            activity.populateItems(null);
                        }
                    } else {
                        activity.populateItems(null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    activity.populateItems(null);
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo result) {
        // The error path calls populateItems(null) without the finishing check that onResult3
        // makes.
        activity.populateItems(null);
    }
}
