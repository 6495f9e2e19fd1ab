/*
 * Handles the response to HomeHandler's first advert request. When it succeeds with at least one
 * entry, the first entry's picture is loaded into the ming tab icon with a placeholder. A finished
 * activity or a failed, null or empty response leaves the icon as it was.
 */
package com.torlevo.five.ui.slidingmenu.old;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppRouter;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * 底部页签图片回调
 */
public final class BottomAdCallback implements ResultCallback {
    public final ActivityHomeOld activity;

    public BottomAdCallback(ActivityHomeOld activity) {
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
            RespAd.AdMsg m = dataList.get(0);
            // Only values AppRouter accepts as network URLs are loaded; anything else keeps the
            // layout's icon.
            if (AppRouter.isNetworkUrl(m.getPicUrl())) {
                ImageLoader.loadImageWithPlaceholder(m.getPicUrl(), activity.iv_bb_ming, R.drawable.ic_default_fu2);
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {

    }
}
