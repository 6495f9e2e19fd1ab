package com.torlevo.five.ui;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

import com.torlevo.five.model.resp.RespArea;

/**
 * Result of the area search on ActivitySelectCity: a found list opens the city picker, an empty
 * one or a failure shows a toast. The loading dialog shown before the query is closed either way.
 */
public final class AreaQueryCallback implements ResultCallback {
    public final ActivitySelectCity activity;

    public AreaQueryCallback(ActivitySelectCity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object result) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        RespArea resp = (RespArea) result;
        activity.areaResp = resp;
        if (resp != null && resp.isResult()) {
            ArrayList<RespArea.ZyArea> list = resp.getDataList();
            if (list != null && list.size() > 0) {
                ActivitySelectCity.showCityPicker(activity, list);
                return;
            }
        }
        ToastUtil.show("未查找到对应城市");
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        ToastUtil.show(String.valueOf(errorInfo));
    }
}
