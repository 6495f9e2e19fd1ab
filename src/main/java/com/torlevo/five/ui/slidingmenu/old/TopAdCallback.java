/*
 * Handles the top advert request by picking one ad at random from a non-empty list. Its title goes
 * to tv_home_top and its picture to topImage, and tapping the text is routed through ClickHandler
 * with that ad. Empty or failed responses leave both views as they were, which after HomeSetupTask
 * means hidden.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.ad.ClickHandler;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;
import java.util.Random;

public final class TopAdCallback implements ResultCallback {
    public final FragmentHomeOld home;

    public TopAdCallback(FragmentHomeOld home) {
        this.home = home;
    }

    @Override
    public final void onResult3(Object params) {
        if (this.home.hostActivity == null || this.home.hostActivity.isFinishing()) {
            return;
        }
        RespAd adResponse = (RespAd) params;
        if (adResponse != null && adResponse.isResult() && adResponse.getDataList() != null) {
            ArrayList<RespAd.AdMsg> adMsgList = adResponse.getDataList();
            if (!adMsgList.isEmpty()) {
                // nextInt(size) yields an index from 0 to size-1. For example, three ads give 0, 1
                // or 2, so a different ad may appear on each load.
                RespAd.AdMsg adMsg = adMsgList.get(new Random().nextInt(adMsgList.size()));
                this.home.tv_home_top.setVisibility(View.VISIBLE);
                String adText = adMsg.getTitle();
                // A null title is shown as empty text.
                if (adText == null) {
                    adText = "";
                }
                this.home.tv_home_top.setText(adText);
                // 加载广告图片
                this.home.topImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithPlaceholder(adMsg.getPicUrl(), this.home.topImage, 0);
                // Only the text view gets the click listener; topImage has none set here.
                this.home.tv_home_top.setOnClickListener(new ClickHandler(this, adMsg, 5));
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
