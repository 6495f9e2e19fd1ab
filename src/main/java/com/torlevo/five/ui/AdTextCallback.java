/*
 * Callback that reads the first ad's remark into VipFragment.vipIntroText and shows it in
 * vipAlertView. Both the error path and the result path dismiss loading first.
 */
package com.torlevo.five.ui;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespAd.AdMsg;
import app.error.ErrorInfo;

import java.util.ArrayList;

/**
 * 广告文字回调
 * 显示第一条广告的说明文本
 */
public final class AdTextCallback implements ResultCallback {

    public final VipFragment owner;

    public AdTextCallback(VipFragment owner) {
        this.owner = owner;
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        this.owner.dismissLoading();
    }

    @Override
    public void onResult3(Object data) {
        VipFragment owner = this.owner;
        // Loading is dismissed before the activity check, so the indicator is cleared even when
        // the result is dropped.
        owner.dismissLoading();
        if (owner.hostActivity == null || owner.hostActivity.isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) data;
        // The isResult flag is not checked here. A null response or an empty list leaves the text
        // unchanged.
        ArrayList<AdMsg> dataList = respAd == null ? null : respAd.getDataList();
        if (dataList != null && dataList.size() > 0) {
            AdMsg adMsg = dataList.get(0);
            owner.vipIntroText = adMsg.getRemark();
            owner.vipAlertView.setText(owner.vipIntroText);
        }
    }

}
