/*
 * Handles the reply to an ad request for WeatherFragment. When the host activity is still running
 * and the reply succeeds with at least one AdMsg, it fills the fragment's vertical text view with
 * the ad titles, styles it, attaches a click handler and starts auto-scrolling. A null, failed or
 * empty reply changes nothing, and errors are ignored because attachRequest is empty.
 */
package com.torlevo.five.ui;

import android.view.View;

import app.callback2.ResultCallback;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import androidx.core.content.ContextCompat;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class AdScrollListener implements ResultCallback {
    public final WeatherFragment owner;

    public AdScrollListener(WeatherFragment weatherFragment) {
        this.owner = weatherFragment;
    }

    @Override
    public final void onResult3(Object obj) {
        WeatherFragment weatherFragment = this.owner;
        // Replies that arrive after the host activity is gone or finishing are dropped.
        if (weatherFragment.hostActivity != null && !weatherFragment.hostActivity.isFinishing()) {
            RespAd respAd = (RespAd) obj;
            if (respAd != null) {
                try {
                    if (respAd.isResult()) {
                        final ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            weatherFragment.verticalWeatherText.setVisibility(View.VISIBLE);
                            // Titles are added in the same order as dataList, so entry n of the
                            // scrolling text matches dataList entry n, which the click handler
                            // also receives.
                            ArrayList arrayList = new ArrayList();
                            for (RespAd.AdMsg title : dataList) {
                                arrayList.add(title.getTitle());
                            }
                            weatherFragment.verticalWeatherText.setTextList(arrayList);
                            weatherFragment.verticalWeatherText.setTextStyle(15.0f, ContextCompat.getColor(weatherFragment.getContext(), R.color.txthintcolor));
                            weatherFragment.verticalWeatherText.initTextSwitcher();
                            weatherFragment.verticalWeatherText.setAnimTime(600L);
                            weatherFragment.verticalWeatherText.itemClickListener = new AdClickListener3(this, dataList);
                            weatherFragment.verticalWeatherText.startAutoScroll();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while setting up the view is only printed and is not passed
                    // back to the caller.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
