package com.torlevo.five;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.torlevo.five.model.TianQiBeanSeven;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;

import app.weather.CaiyunWeatherBean;
import app.weather.WeatherResponse;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The application. It makes itself reachable before any screen, widget or worker runs, and holds
 * what the screens share while the process lives: the latest weather, the ad lists and the start
 * settings. Welcome registers it for activity callbacks once its start tasks are done.
 */
public class ZFiveApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static ZFiveApplication instance;
    /** The application under the other names the screens use. */
    public static Context context;
    public static Context g;
    /** Holders of the shared weather; all name this application. */
    public static ZFiveApplication weatherCache;
    public static ZFiveApplication appData;
    public static ZFiveApplication dataCache;
    public static ZFiveApplication cache;

    /** -1 only when the process must be started again from the launcher. */
    public static int initState = 0;
    public static int launchFlag = 0;
    /** Request fields the server reads as the app's identity. */
    public static int flag = 0;
    public static int appFlag = 0;
    public static int appId = 0;

    /** The provinces offered when a post or wish names its area. */
    public static final ArrayList<String> areaList = new ArrayList<>(Arrays.asList(
            "北京", "天津", "上海", "重庆", "河北", "山西", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽",
            "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "海南", "四川", "贵州", "云南", "陕西",
            "甘肃", "青海", "台湾", "内蒙古", "广西", "西藏", "宁夏", "新疆", "香港", "澳门"));
    public static final ArrayList<String> areaNames = areaList;

    /** The home page the app opens on (the "homepos" setting), read at start. */
    public int startupSetting;
    /** Ads shown in the calendar grid, and the start-screen ads. */
    public ArrayList adList = new ArrayList();
    public ArrayList<RespAd.AdMsg> startAdsShotList = new ArrayList<>();

    /** The latest seven-day forecast and the latest caiyun weather of the chosen city. */
    public TianQiBeanSeven weather;
    public CaiyunWeatherBean caiyunWeather;
    public WeatherResponse weatherResponse;

    /** Lets go of the weather kept for the old place, so the next showing asks for the new one. */
    public static void forgetWeather() {
        weatherCache.weather = null;
        weatherCache.caiyunWeather = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        g = this;
        weatherCache = this;
        appData = this;
        dataCache = this;
        cache = this;
        AppUtils.init(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
