/*
 * Handles a weather request by storing the response on the application instance and posting it on
 * the default EventBus. The event also carries the fragment's province, city and county and this
 * callback's city and district. The home weather views are then filled from the first day of data.
 * The air quality value becomes a level description that also sets tv_aqi's background. The
 * weather text, together with sunrise and sunset, chooses rl_temp's background.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.event.WeatherEvent;
import org.greenrobot.eventbus.EventBus;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.TianQiBeanSeven;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.AqiUtil;

import java.util.List;

public final class WeatherCallback implements ResultCallback {
    public final FragmentHomeOld home;
    /**
     * city and district are kept only so they can be forwarded in the WeatherEvent.
     */
    public final String city;
    public final String district;

    public WeatherCallback(FragmentHomeOld home, String city, String district) {
        this.home = home;
        this.city = city;
        this.district = district;
    }

    @Override
    public final void onResult3(Object params) {
        if (this.home.hostActivity == null || this.home.hostActivity.isFinishing()) {
            return;
        }
        // The shared weather field is overwritten before the null check, so a null result also
        // clears any earlier value.
        ZFiveApplication.instance.weather = (TianQiBeanSeven) params;
        if (ZFiveApplication.instance.weather == null) {
            return;
        }
        // The event is posted before the day list is checked, so listeners are notified even when
        // there is no day to display.
        EventBus.getDefault().post(new WeatherEvent(this.home.mProvince, this.home.mCity, this.home.mCounty, this.city, this.district, ZFiveApplication.instance.weather));
        List<TianQiBeanSeven.DataBean> tianQiDataList = ZFiveApplication.instance.weather.getData();
        if (tianQiDataList == null || tianQiDataList.isEmpty()) {
            return;
        }
        // Only the first entry of the day list feeds the views.
        TianQiBeanSeven.DataBean tianQiData = tianQiDataList.get(0);
        String aqiStr = tianQiData.getAir();
        // aqi stays 0 when the air value is empty or not numeric. For example, a null air string
        // leads to getAqiLevel(0.0).
        float aqi = 0.0F;
        if (!TextUtils.isEmpty(aqiStr) && AppUtils.isNumber(aqiStr)) {
            aqi = Float.parseFloat(aqiStr);
        }
        String aqiDesc = AqiUtil.getAqiLevel(aqi);
        this.home.tv_aqi.setText(aqiDesc);
        FragmentHomeOld.setAqiBackground(this.home, aqiDesc);
        // Concatenating with an empty string turns a null narrative into the text null instead of
        // passing null to setText.
        this.home.tv_description.setText("" + tianQiData.getNarrative());
        this.home.tv_temp.setText(tianQiData.getTem() + "°");
        this.home.tv_temp_desc.setText(tianQiData.getWea());
        this.home.tv_description.setFocusable(true);
        this.home.tv_description.setSelected(true);
        String sunrise = tianQiData.getSunrise();
        String sunset = tianQiData.getSunset();
        // Sunrise and sunset are passed along with the weather text for choosing the background.
        AqiUtil.setWeatherBackground(this.home.rl_temp, tianQiData.getWea(), sunrise, sunset);
    }

    /**
     * 获取天气失败
     */
    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
