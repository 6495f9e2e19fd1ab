/*
 * Turns the ad request result for a MingTabFragment into tabs. A successful response with a
 * non-empty list goes to showAds. A false result flag, a null or empty list, a thrown exception or
 * an error callback all fall back to the fragment's fixed default entries. Nothing happens once
 * the host activity is gone or finishing.
 */
package com.torlevo.five.ui.slidingmenu.old;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

public final class AdCallback implements ResultCallback {
    public final MingTabFragment fragment;

    public AdCallback(MingTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        MingTabFragment frag = this.fragment;
        if (frag.isActive()) {
            RespAd response = (RespAd) result;
            // A null response leaves the current tabs unchanged, unlike the other failure cases,
            // which all install the defaults.
            if (response != null) {
                try {
                    if (response.isResult()) {
                        ArrayList adList = response.getDataList();
                        if (adList == null || adList.isEmpty()) {
                            MingTabFragment.addDefaultMessages(frag);
                        } else {
                            frag.showAds(adList);
                        }
                    } else {
                        MingTabFragment.addDefaultMessages(frag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MingTabFragment.addDefaultMessages(frag);
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        MingTabFragment frag = this.fragment;
        if (frag.isActive()) {
            MingTabFragment.addDefaultMessages(frag);
        }
    }
}
