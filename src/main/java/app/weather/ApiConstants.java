/*
 * Builds the weather URL once, at class initialization, by joining a base string from ConfigStore
 * with a fixed query. UserSession.instance must therefore be set before first use.
 */
package app.weather;

import com.torlevo.five.ui.ConfigStore;

import app.user.UserSession;

public abstract class ApiConstants {
    public static final String WEATHER_API_URL;

    static {
        WEATHER_API_URL = com.tencent.mm.opensdk.modelbiz.AppUtils.concat((String) ((ConfigStore) UserSession.instance.store).get("http://v0.yiketianqi.com/api", "tianqiApi"), "?unescape=1&version=v91&appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET&ext=hours,aqi,life");
    }
}
