/*
 * Handles an update-check response by revealing a view when the server reports a newer version.
 * The first entry's title is read as a version code and compared with this package's own. A
 * missing, unsuccessful, empty or non-numeric response leaves the view as it was.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

public final class AdViewCallback implements ResultCallback {
    public AdViewCallback(Activity activity, View view) {
    	this.activity = activity;
    	this.view = view;
	}

	public final Activity activity;
    public final View view;

    @Override
    public final void onResult3(Object object) {
        final View image = view;
        Activity context = activity;
        // Returns early when the activity is gone, so a late response touches no views.
        if (context == null || context.isFinishing()) return;
        RespAd respAd = (RespAd) object;
        if (respAd == null) return;

        try {
            if (respAd.isResult()) {
                ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    RespAd.AdMsg adMsg = dataList.get(0);
                    if (adMsg == null) return;
                    // adMsg.title 为版本号，adMsg.url 为下载链接，adMsg.remark 为更新说明
                    String str = adMsg.getTitle();
                    if (!AppUtils.isNumeric(str)) return;
                    int version = Integer.parseInt(str);
                    int versionCodeOfThisPackage = AppUtils.getVersionCode(context);
                    // With title "42" and an installed version code of 40 the view appears and
                    // pulses its alpha 1.0, 0.7, 1.0 over 4000 ms. With 40 or less its visibility
                    // is left unchanged.
                    if (version > versionCodeOfThisPackage) {
                        image.setVisibility(View.VISIBLE);
                        AppUtils.animateProperty(image, "alpha", 4000, 1.0f, 0.7f, 1.0f);
                    }
                }
            }
        } catch (Exception e) {
            // Covers parse failures that isNumeric lets through, such as a number too large for
            // int.
            e.printStackTrace();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
    }
}
