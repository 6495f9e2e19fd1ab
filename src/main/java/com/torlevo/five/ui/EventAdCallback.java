/*
 * Turns the ad-list response for CalendarHomeFragment into a single setupHotNews call. The
 * fragment gets the received list when the response succeeds and is non-empty, and a fresh empty
 * list in every other handled case.
 */
package com.torlevo.five.ui;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import app.error.ErrorInfo;

import java.util.ArrayList;

/**
 * Passes ad results to CalendarHomeFragment. Every unsuccessful path still calls setupHotNews with
 * an empty list, so the host never receives null.
 */
public final class EventAdCallback implements ResultCallback {

    public final CalendarHomeFragment owner;

    public EventAdCallback(CalendarHomeFragment host) {
        this.owner = host;
    }

    @Override
    public final void onResult3(Object obj) {
        final CalendarHomeFragment host = this.owner;
        // If the activity is gone or finishing, the result is dropped and setupHotNews is not
        // called at all, so the fragment is not touched after its screen closes.
        if (host.hostActivity != null && !host.hostActivity.isFinishing()) {
            RespAd resp = (RespAd) obj;
            if (resp != null) {
                // Any exception raised while reading the response prints its stack trace and falls
                // back to an empty list.
                try {
                    if (resp.isResult()) {
                        ArrayList<RespAd.AdMsg> list = resp.getDataList();
                        if (list != null && list.size() > 0) {
                            host.setupHotNews(list);
                        } else {
                            host.setupHotNews(new ArrayList());
                        }
                    } else {
                        host.setupHotNews(new ArrayList());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    host.setupHotNews(new ArrayList());
                }
            } else {
                host.setupHotNews(new ArrayList());
            }
        }

    }

    @Override
    public final void attachRequest(ErrorInfo err) {
        ArrayList emptyList = new ArrayList();
        this.owner.setupHotNews(emptyList);
    }
}
