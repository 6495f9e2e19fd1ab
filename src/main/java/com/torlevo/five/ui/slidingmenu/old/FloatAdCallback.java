/*
 * Handles the floating-button advert response. It picks one entry at random, and if that entry has
 * a picture URL it shows the button, loads the picture into it and attaches a ClickHandler for the
 * entry. A finished activity, or a failed, null or empty response, leaves the button untouched.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

import app.ad.ClickHandler;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * 悬浮按钮广告回调
 */
public final class FloatAdCallback implements ResultCallback {
    public final ActivityHomeOld activity;

    public FloatAdCallback(ActivityHomeOld activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object result) {
        if (!activity.isActivityAlive()) {
            return;
        }
        RespAd rObj = (RespAd) result;
        if (rObj == null || !rObj.isResult()) {
            return;
        }
        ArrayList<RespAd.AdMsg> dataList = rObj.getDataList();
        if (dataList != null && !dataList.isEmpty()) {
            // nextInt(size) yields 0 to size-1; with three entries, index 0, 1 or 2.
            RespAd.AdMsg m = dataList.get(activity.random.nextInt(dataList.size()));
            if (!TextUtils.isEmpty(m.getPicUrl())) {
                activity.fBtn.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithPlaceholder(m.getPicUrl(), activity.fBtn, R.drawable.touming);
                // This click listener still fires on taps, because FloatTouchListener consumes
                // only gestures that became drags.
                activity.fBtn.setOnClickListener(new ClickHandler(this, m, 4));
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {

    }
}
