package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * The "weatherad_emui" adverts of WeatherFragment2: a non-empty list replaces the advert grid's
 * cells; an empty or failed answer keeps what is shown.
 */
public final class EmuiAdCallback implements ResultCallback {

    public final WeatherFragment2 fragment;

    public EmuiAdCallback(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        WeatherFragment2 fragment = this.fragment;
        if (fragment.hostActivity == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        RespAd resp = (RespAd) result;
        ArrayList<RespAd.AdMsg> list = resp != null && resp.isResult() ? resp.getDataList() : null;
        if (list != null && !list.isEmpty()) {
            fragment.adsAdapter.setItems(list);
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
