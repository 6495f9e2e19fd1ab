/*
 * Receives the result of an ad request for the weather screen. On success it shows the first ad's
 * picture as the background image and its remark as a caption that opens the ad when tapped. Each
 * path that cannot show an ad clears the background image through Glide instead. Both callbacks
 * return early once the host activity is missing or finishing, so no view of a closing screen is
 * touched.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class HomeAdCallback implements ResultCallback {
    public final WeatherFragment2 host;

    public HomeAdCallback(WeatherFragment2 weatherFragment2) {
        this.host = weatherFragment2;
    }

    @Override
    public final void attachRequest(ErrorInfo apiError) {
        WeatherFragment2 weatherFragment2 = this.host;
        Activity activity = weatherFragment2.hostActivity;
        // On a failed request the previous background is cleared, unless the screen is closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        com.bumptech.glide.Glide.with(activity).clear(weatherFragment2.weatherBgImage);
    }

    @Override
    public final void onResult3(Object obj) {
        WeatherFragment2 weatherFragment2 = this.host;
        Activity activity = weatherFragment2.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd respAd2 = (RespAd) obj;
        if (respAd2 != null) {
            try {
                if (respAd2.isResult()) {
                    ArrayList<RespAd.AdMsg> dataList = respAd2.getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        // Only the first ad in the list is used; any others are ignored.
                        RespAd.AdMsg adMsg = dataList.get(0);
                        ImageLoader.loadImageWithPlaceholder(adMsg.getPicUrl(), weatherFragment2.weatherBgImage, 0);
                        if (!TextUtils.isEmpty(adMsg.getRemark())) {
                            weatherFragment2.weatherBgText.setVisibility(View.VISIBLE);
                            weatherFragment2.weatherBgText.setText(adMsg.getRemark());
                            // When the remark is empty the caption's visibility and click handling
                            // are left as they were.
                            weatherFragment2.weatherBgText.setSelected(true);
                            weatherFragment2.weatherBgText.setOnClickListener(new AdItemClickListener2(this, adMsg));
                        }
                    } else {
                        com.bumptech.glide.Glide.with(weatherFragment2.hostActivity).clear(weatherFragment2.weatherBgImage);
                    }
                } else {
                    com.bumptech.glide.Glide.with(weatherFragment2.hostActivity).clear(weatherFragment2.weatherBgImage);
                }
            } catch (Exception e2) {
                // Any exception while binding the ad is printed and the background cleared, so it
                // does not propagate out of the callback.
                e2.printStackTrace();
                com.bumptech.glide.Glide.with(weatherFragment2.hostActivity).clear(weatherFragment2.weatherBgImage);
            }
        }
    }
}
