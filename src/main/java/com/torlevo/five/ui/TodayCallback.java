/*
 * Fills the today screen's list from a TodayBean response. When the error code is exactly "0" and
 * a result list is present, the list is reversed in place and set as the adapter's items. Any
 * other response leaves the list as it was, and a request error only hides the loading indicator.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.TodayBean;

import java.util.ArrayList;
import java.util.Collections;

public final class TodayCallback implements ResultCallback {
    public final ActivityHomeToday activity;

    public TodayCallback(ActivityHomeToday activity) {
        this.activity = activity;
    }

    @Override // app.callback2.ResultCallback
    public final void onResult3(Object result) {
        this.activity.hideLoading();
        ActivityHomeToday host = this.activity;
        if (host != null) {
            if (!host.isFinishing()) {
                this.activity.hideLoading();
                this.activity.todayBean = (TodayBean) result;
                if (this.activity.todayBean != null && !TextUtils.isEmpty(this.activity.todayBean.getError_code()) && this.activity.todayBean.getError_code().equals("0")) {
                    ArrayList<TodayBean.Result> resultList = this.activity.todayBean.getResult();
                    if (resultList != null) {
                        // The reversal changes the response's own list, so todayBean also sees the
                        // reversed order.
                        Collections.reverse(resultList);
                        this.activity.myAdapter.items = resultList;
                        this.activity.myAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        this.activity.hideLoading();
    }
}
