/*
 * Links location lookup and live weather to AlmanacFragment. onAddressFound copies the resolved
 * address into the fragment, saves the non-empty parts to UserSession and posts HomeTask mode 1.
 * onFailure falls back to the names already held and the session coordinates, then posts mode 2.
 * onResult3 caches the weather reply on the application object, broadcasts a CityWeatherEvent and
 * fills the header views. The event carries whatever location fields the fragment holds when the
 * weather reply arrives.
 */
package app.home;

import android.location.Address;
import android.text.TextUtils;

import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AqiUtil;

import java.util.List;

import app.callback2.ResultCallback;
import events.CityWeatherEvent;
import app.location.AddressCallback;
import app.error.ErrorInfo;
import app.user.UserSession;
import app.weather.model.AirQuality;
import app.weather.model.Astro;
import app.weather.CaiyunWeatherBean;
import app.weather.model.DailyForecast;
import app.weather.model.Realtime;
import app.weather.model.TemperatureItem;
import app.weather.model.WeatherResult;

// 位置回调

public final class LocationWeatherCallback implements ResultCallback, AddressCallback {
    public final AlmanacFragment fragment;
    public LocationWeatherCallback(AlmanacFragment fragment) {
        this.fragment = fragment;
    }
    // 实况天气回调
    @Override
    public void onResult3(Object result) {
        int zeroValue = AlmanacFragment.DEFAULT_MODE;
        if (fragment.hostActivity == null ||
                fragment.hostActivity.isFinishing()) {
            return;
        }
        CaiyunWeatherBean weatherBean = (CaiyunWeatherBean) result;
        // The cache is written before the null check, so a null reply also clears the
        // application-wide weather value.
        ZFiveApplication.instance.caiyunWeather = weatherBean;
        if (weatherBean == null) {
            return;
        }
        WeatherResult weatherResult = weatherBean.getResult();
        if (weatherResult == null) {
            return;
        }
        // Subscribers such as WeatherCardFragment receive the fragment's location together with
        // the weather reply just cached.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CityWeatherEvent(fragment.province, fragment.cityName,
                fragment.countyName, fragment.latitude, fragment.longitude,
                ZFiveApplication.instance.caiyunWeather));
        DailyForecast dailyForecast = weatherResult.getDaily();
        Realtime realtime = weatherResult.getRealtime();
        if (realtime != null) {
            String temp = realtime.getTemperature() + "";
            temp = AqiUtil.formatTemperature(temp);
            fragment.tempText.setText(temp + "°");
            String dailyText = AqiUtil.getSkyconText(realtime.getSkycon());
            // tempBuffer is reused across replies, so it is emptied first. It is then built as sky
            // text, two spaces and an optional range; for example, a formatted min of 12 and max
            // of 20 give "<sky>  12/20°  ".
            fragment.tempBuffer.delete(0, fragment.tempBuffer.length());
            fragment.tempBuffer.append(dailyText);
            fragment.tempBuffer.append("  ");
            if (dailyForecast != null) {
                List<TemperatureItem> temperatures = dailyForecast.getTemperature();
                if (temperatures != null) {
                    // The range is shown only when there are more than three daily entries, yet
                    // only entry 0 is read.
                    if (temperatures.size() > 3) {
                        String min = temperatures.get(0).getMin() + "";
                        min = AqiUtil.formatTemperature(min);
                        fragment.tempBuffer.append(min);
                        fragment.tempBuffer.append("/");
                        String max = temperatures.get(0).getMax() + "";
                        max = AqiUtil.formatTemperature(max);
                        fragment.tempBuffer.append(max);
                        fragment.tempBuffer.append("°  ");
                    }
                }
                List<Astro> astro = dailyForecast.getAstro();
                if (astro != null) {
                    if (!astro.isEmpty()) {
                        // Entry 0's sunrise and sunset times, together with the sky text, choose
                        // the header background.
                        String start = astro.get(0).getSunrise().getTime();
                        String end = astro.get(0).getSunset().getTime();

                        AqiUtil.setWeatherBackground(fragment.tempLayout, dailyText,
                                start, end);
                    }
                }
            }
            AirQuality air_quality = realtime.getAir_quality();
            if (air_quality != null) {
                // The same level text sets both the AQI label and its background.
                String aqi = AqiUtil.getAqiLevel(air_quality.getAqi().getChn());
                fragment.aqiText.setText(aqi);
                fragment.setAqiBackground(aqi);
            }
            fragment.tempDescText.setText(fragment.tempBuffer.toString());
            fragment.descriptionText.setText(weatherResult.getForecast_keypoint());
            // A TextView with marquee ellipsizing scrolls only while it is selected, so
            // setSelected(true) is needed for the forecast summary to scroll.
            fragment.descriptionText.setFocusable(true);
            fragment.descriptionText.setSelected(true);
        }
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        // nothing
    }

    // 位置已定位
    @Override
    public void onAddressFound(Address address) {
        // The refresh animation is stopped before the null check, so it ends even when no address
        // comes back.
        if (fragment.refreshLayout != null) {
            fragment.cancelRotation();
        }
        if (address == null) {
            return;
        }
        fragment.province = address.getAdminArea();
        fragment.cityName = address.getLocality();
        fragment.countyName = address.getSubLocality();
        // String.valueOf on a double never yields an empty string, so the coordinate checks below
        // always pass.
        fragment.longitude = String.valueOf(address.getLongitude());
        fragment.latitude = String.valueOf(address.getLatitude());

        // Only non-empty parts are saved, so a partial address keeps the earlier session values
        // for the parts it lacks.
        if (!TextUtils.isEmpty(fragment.province)) {
            UserSession.instance.setProvince(fragment.province);
        }
        if (!TextUtils.isEmpty(fragment.cityName)) {
            UserSession.instance.setCityName(fragment.cityName);
        }
        if (!TextUtils.isEmpty(fragment.countyName)) {
            UserSession.instance.setDistrict(fragment.countyName);
        }
        if (!TextUtils.isEmpty(fragment.longitude)) {
            UserSession.instance.setLon(fragment.longitude);
        }
        if (!TextUtils.isEmpty(fragment.latitude)) {
            UserSession.instance.setLat(fragment.latitude);
        }

        fragment.showCityName();
        // Posting to cityText puts HomeTask on the UI thread's queue, so it runs after the city
        // name has been shown.
        fragment.cityText.post(new HomeTask(fragment, 1));
    }

    // 位置定位失败
    @Override
    public void onFailure() {
        if (fragment.refreshLayout != null) {
            fragment.cancelRotation();
        }
        // Shows the most specific name already held, in the order county, city, province. If all
        // three are empty, the text is left as it was.
        if (!TextUtils.isEmpty(fragment.countyName)) {
            fragment.cityText.setText(fragment.countyName);
        } else if (!TextUtils.isEmpty(fragment.cityName)) {
            fragment.cityText.setText(fragment.cityName);
        } else if (!TextUtils.isEmpty(fragment.province)) {
            fragment.cityText.setText(fragment.province);
        }
        final CallbackAdapter2 userSession = UserSession.instance;
        // The coordinates revert to the last values saved in the session, so HomeTask mode 2 sees
        // them.
        fragment.longitude = userSession.getLon();
        fragment.latitude = userSession.getLat();

        fragment.cityText.post(new HomeTask(fragment, 2));
    }
}
