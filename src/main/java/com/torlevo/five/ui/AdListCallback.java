/*
 * Delivers the result of a hot-news ad request to HomeCalendarFragment2 through its showHotNews.
 * Unless the host activity is missing or finishing, each path ends in exactly one showHotNews
 * call: the returned list when it has entries, otherwise a fresh empty list.
 */
package com.torlevo.five.ui;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

public final class AdListCallback implements ResultCallback {
    public final HomeCalendarFragment2 owner;

    public AdListCallback(HomeCalendarFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object respObj) {
        // Returning here means the fragment receives nothing from this response.
        if (owner.hostActivity == null || owner.hostActivity.isFinishing()) {
            return;
        }

        RespAd resp = (RespAd) respObj;
        if (resp != null) {
            try {
                if (resp.isResult()) {
                    ArrayList<RespAd.AdMsg> list = resp.getDataList();
                    // A null list and a zero-size list are treated alike. The false-result,
                    // exception and null-response branches below also pass a new empty list, so
                    // showHotNews never receives null.
                    if (list != null && list.size() > 0) {
                        owner.showHotNews(list);
                    } else {
                        ArrayList<RespAd.AdMsg> list2 = new ArrayList<RespAd.AdMsg>();
                        owner.showHotNews(list2);
                    }
                } else {
                    ArrayList<RespAd.AdMsg> list2 = new ArrayList<RespAd.AdMsg>();
                    owner.showHotNews(list2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ArrayList<RespAd.AdMsg> list2 = new ArrayList<RespAd.AdMsg>();
                owner.showHotNews(list2);
            }
        } else {
            ArrayList<RespAd.AdMsg> list2 = new ArrayList<RespAd.AdMsg>();
            owner.showHotNews(list2);
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // The error path clears the news the same way, with an empty list.
        ArrayList<RespAd.AdMsg> list2 = new ArrayList<RespAd.AdMsg>();
        owner.showHotNews(list2);
    }
}
