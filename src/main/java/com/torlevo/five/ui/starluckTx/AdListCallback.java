package com.torlevo.five.ui.starluckTx;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * Fills the daily horoscope page's advert list ("zysm_star") with the adverts that came back.
 */
public final class AdListCallback implements ResultCallback {
    public final FragmentDayHome fragment;

    public AdListCallback(FragmentDayHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object object) {
        FragmentDayHome dayHome = this.fragment;
        // Skips results that arrive after the activity is gone or finishing.
        if (dayHome.getActivity() == null || dayHome.getActivity().isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) object;
        if (respAd != null && respAd.isResult()) {
            ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
            if (dataList != null) {
                dayHome.homeAdapter.data = dataList;
                dayHome.homeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // A failed request leaves the list as it was.
    }
}
