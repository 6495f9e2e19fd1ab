package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * The weather background advert of WeatherFragment2 (key "weather" plus the weather text): the
 * first advert's picture goes behind the weather and its remark, when it has one, shows as a
 * tappable line that opens the advert. No advert clears the picture.
 */
public final class AdvertCallback implements ResultCallback {

    public final WeatherFragment2 fragment;

    public AdvertCallback(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        final WeatherFragment2 fragment = this.fragment;
        if (fragment.hostActivity == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        RespAd resp = (RespAd) result;
        ArrayList<RespAd.AdMsg> list = resp != null && resp.isResult() ? resp.getDataList() : null;
        if (list == null || list.isEmpty()) {
            com.bumptech.glide.Glide.with(fragment.hostActivity).clear(fragment.weatherBgImage);
            return;
        }
        final RespAd.AdMsg adMsg = list.get(0);
        ImageLoader.loadImageWithPlaceholder(adMsg.getPicUrl(), fragment.weatherBgImage, 0);
        if (!TextUtils.isEmpty(adMsg.getRemark())) {
            fragment.weatherBgText.setVisibility(View.VISIBLE);
            fragment.weatherBgText.setText(adMsg.getRemark());
            fragment.weatherBgText.setSelected(true);
            fragment.weatherBgText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdMsgRouter.handleAdClick(fragment.hostActivity, adMsg);
                }
            });
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
            com.bumptech.glide.Glide.with(fragment.hostActivity).clear(fragment.weatherBgImage);
        }
    }
}
