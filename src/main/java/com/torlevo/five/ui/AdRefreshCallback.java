/*
 * Handles the ad response for FortuneTabFragment. A non-empty list goes to setupTabs, and any
 * other outcome falls back to the static populateMenus, with the fragment passed in as the
 * argument.
 */
package com.torlevo.five.ui;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

public final class AdRefreshCallback implements ResultCallback {
    public final FortuneTabFragment owner;

    public AdRefreshCallback(FortuneTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object respObj) {
        if (owner.hostActivity == null || owner.hostActivity.isFinishing()) {
            return;
        }
        RespAd resp = (RespAd) respObj;
        // A null response ends here, and neither setupTabs nor populateMenus is called.
        if (resp != null) {
            try {
                if (resp.isResult()) {
                    ArrayList<RespAd.AdMsg> list = resp.getDataList();

                    if (list != null && list.size() > 0) {

                        owner.setupTabs(list);
                    } else {
                        FortuneTabFragment.populateMenus(owner);
                    }
                } else {
                    FortuneTabFragment.populateMenus(owner);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FortuneTabFragment.populateMenus(owner);
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // The error path makes the same host-activity check as onResult3 before it falls back to
        // populateMenus.
        if (owner.hostActivity == null || owner.hostActivity.isFinishing()) {
            return;
        }
        FortuneTabFragment.populateMenus(owner);
    }
}
