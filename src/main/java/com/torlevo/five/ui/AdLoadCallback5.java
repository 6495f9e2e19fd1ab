/*
 * Fills the weather background from an ad request. On success with at least one ad, the first ad's
 * picture is loaded into the background image, and its remark, if any, becomes a clickable text
 * line. A failed result, an empty list, an exception while binding or a request error clears the
 * background image through Glide. A null result changes nothing.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * Ad response callback for WeatherFragment.
 * Loads the first ad's image into the background and shows its remark as text.
 */
public final class AdLoadCallback5 implements ResultCallback {

    public final WeatherFragment fragment;

    public AdLoadCallback5(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        WeatherFragment fragment = this.fragment;
        // Skips all view and Glide work once the host activity is null or finishing.
        if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
            RespAd resp = (RespAd) result;
            if (resp != null) {
                try {
                    if (resp.isResult()) {
                        ArrayList<RespAd.AdMsg> list = resp.getDataList();
                        if (list != null && list.size() > 0) {
                            RespAd.AdMsg adMsg = list.get(0);
                            // Load image into weather background
                            ImageLoader.loadImageWithPlaceholder(adMsg.getPicUrl(), fragment.weatherBgImage, 0);
                            // Show remark as overlay text
                            if (!TextUtils.isEmpty(adMsg.getRemark())) {
                                fragment.weatherBgText.setVisibility(View.VISIBLE);
                                fragment.weatherBgText.setText(adMsg.getRemark());
                                // Selecting the TextView is what lets a marquee-ellipsized line
                                // scroll.
                                fragment.weatherBgText.setSelected(true);
                                // A tap on the remark goes to AdClickListener4 with this same ad.
                                fragment.weatherBgText.setOnClickListener(new AdClickListener4(this, adMsg));
                            }
                            // Returning here keeps the freshly loaded image, while every path that
                            // falls through clears it.
                            return;
                        }
                    }
                    // An empty remark leaves the text view as it was, but this clear is skipped
                    // only on the success path above.
                    com.bumptech.glide.Glide.with(fragment.hostActivity).clear(fragment.weatherBgImage);
                } catch (Exception e) {
                    e.printStackTrace();
                    com.bumptech.glide.Glide.with(fragment.hostActivity).clear(fragment.weatherBgImage);
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        WeatherFragment fragment = this.fragment;
        if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
            com.bumptech.glide.Glide.with(fragment.hostActivity).clear(fragment.weatherBgImage);
        }
    }
}
