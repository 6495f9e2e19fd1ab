/*
 * Receives the area search result for the city selection screen and stores it in the activity's
 * areaResp. It opens the city picker when the result holds at least one area; otherwise the user
 * gets a not-found toast.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespArea;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

/**
 * Callback for city list loading in ActivitySelectCity.
 */
public final class CityListCallback implements ResultCallback {

    public final ActivitySelectCity activity;

    public CityListCallback(ActivitySelectCity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object obj) {
        ActivitySelectCity selectCity = activity;
        selectCity.hideLoading();
        // Loading is hidden before this check, so the indicator goes away even when the screen is
        // closing.
        if (selectCity.isFinishing()) return;
        selectCity.hideLoading();
        try {
            RespArea response = (RespArea) obj;
            selectCity.areaResp = response;
            if (response.isResult()) {
                ArrayList<RespArea.ZyArea> areas = selectCity.areaResp.getDataList();
                if (areas != null && areas.size() > 0) {
                    ActivitySelectCity.showCityPicker(selectCity, selectCity.areaResp.getDataList());
                } else {
                    ToastUtil.show("未查找到对应城市");
                }
            } else {
                ToastUtil.show("未查找到对应城市");
            }
        } catch (Exception e) {
            // A null or non-RespArea result fails at the cast or at isResult and ends here, so
            // neither the picker nor a toast appears.
            e.printStackTrace();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        activity.hideLoading();
        ToastUtil.show("" + error.toString());
    }
}
