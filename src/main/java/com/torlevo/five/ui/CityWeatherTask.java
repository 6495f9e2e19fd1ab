/*
 * Runnable that does one of two jobs for a WeatherFragment2, chosen by the type passed in. Type 0
 * copies the saved location from AppContext into the fragment and sets the title. It then opens
 * city selection, shows cached weather, or fetches weather by coordinates, and finally requests
 * the weatherad2 adverts. Any other type only requests the weatherad_emui adverts.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import app.AppContext;
import app.api.ApiClient;
import app.weather.CaiyunWeatherBean;

public final class CityWeatherTask implements Runnable {

    public final int type;

    public final WeatherFragment2 owner;

    public CityWeatherTask(WeatherFragment2 fragment, int id) {
        this.type = id;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                WeatherFragment2 fragment = this.owner;
                CallbackAdapter2 settings = AppContext.instance;
                settings.getProvince();
                fragment.cityName = settings.getCityName();
                fragment.districtName = settings.getDistrict();
                fragment.lngText = settings.getLon();
                fragment.latText = settings.getLat();
                // The title prefers the district, then the city, then a fixed prompt when both are
                // empty.
                if (fragment.titleText != null) {
                    if (!TextUtils.isEmpty(fragment.districtName)) {
                        fragment.titleText.setText(fragment.districtName);
                    } else if (!TextUtils.isEmpty(fragment.cityName)) {
                        fragment.titleText.setText(fragment.cityName);
                    } else {
                        fragment.titleText.setText("选择城市");
                    }
                }
                // With no city and no district there is nothing to query, so the city picker opens
                // instead of a weather request.
                if (TextUtils.isEmpty(fragment.cityName) && TextUtils.isEmpty(fragment.districtName)) {
                    fragment.openActivity(ActivitySelectCity.class);
                } else {
                    // Weather already held by the application is rendered directly; only when none
                    // is cached does it fetch using the saved longitude and latitude.
                    CaiyunWeatherBean weather = ZFiveApplication.instance.caiyunWeather;
                    if (weather != null) {
                        fragment.renderWeather(weather);
                    } else {
                        fragment.fetchWeather(fragment.lngText, fragment.latText);
                    }
                }
                ApiClient.getInstance();
                // This request runs on every type 0 pass, including the one that opened the city
                // picker.
                ApiClient.getAdverts("weatherad2", new WeatherAdCallback(fragment));
                return;
            }
            default: {
                WeatherFragment2 fragment = this.owner;
                ApiClient.getInstance();
                ApiClient.getAdverts("weatherad_emui", new EmuiAdCallback(fragment));
                return;
            }
        }
    }
}
