/*
 * Fills ActivityRecharge's title and content texts from the first ad of a successful response. The
 * remark is rendered as HTML and only when non-empty, so an empty remark leaves contentText as it
 * was. Exceptions during the update are printed and swallowed, and request errors are ignored.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class RechargeAdCallback implements ResultCallback {

    public final ActivityRecharge activity;

    public RechargeAdCallback(final ActivityRecharge activityRecharge) {
        this.activity = activityRecharge;
    }

    @Override
    public final void onResult3(final Object o) {
        // Nothing happens for a null or finishing activity, a null response, an unsuccessful
        // result or a null or empty list.
        if (this.activity != null) {
            if (this.activity.isFinishing()) {
                return;
            }
            RespAd respAd = (RespAd) o;
            if (respAd != null) {
                try {
                    if (respAd.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            RespAd.AdMsg adMsg = dataList.get(0);
                            final String remark = adMsg.getRemark();
                            this.activity.titleText.setText("" + adMsg.getTitle());
                            if (!TextUtils.isEmpty(remark)) {
                                this.activity.contentText.setText(AppUtils.fromHtml(remark));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An error leaves both texts unchanged.
     */
    @Override
    public final void attachRequest(ErrorInfo apiError) {
    }
}
