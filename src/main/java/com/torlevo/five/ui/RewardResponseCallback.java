package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * Fills the reward fragment's grid with the returned reward entries.
 */
public final class RewardResponseCallback implements ResultCallback {

    public final RewardFragment fragment;

    public RewardResponseCallback(RewardFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onResult3(Object t) {
        RewardFragment fragment = this.fragment;
        // The answer can arrive after the screen has closed; then nothing is touched.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) t;
        if (respAd != null && respAd.isResult()) {
            ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
            if (dataList != null) {
                fragment.showAdList(dataList);
            }
        }
    }

    /**
     * Failures leave the grid as it was.
     */
    @Override
    public final void attachRequest(ErrorInfo error) {
    }
}
