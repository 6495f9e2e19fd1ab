package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * Fills the member benefits list of VipFragment from the returned ads.
 */
public final class VipEmuiCallback implements ResultCallback {
    public final VipFragment owner;

    public VipEmuiCallback(VipFragment owner) {
        this.owner = owner;
    }

    /**
     * On error only the loading indicator is closed.
     */
    @Override
    public void attachRequest(ErrorInfo error) {
        this.owner.dismissLoading();
    }

    /**
     * Loading is dismissed before the finishing check, so it closes even when the page is gone.
     * A failed or empty answer leaves the list as it was.
     */
    @Override
    public void onResult3(Object data) {
        VipFragment owner = this.owner;
        owner.dismissLoading();
        if (owner.hostActivity == null || owner.hostActivity.isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) data;
        if (respAd == null || !respAd.isResult()) {
            return;
        }
        ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
        if (dataList != null && dataList.size() > 0) {
            owner.adapter.setItems(dataList);
        }
    }
}
