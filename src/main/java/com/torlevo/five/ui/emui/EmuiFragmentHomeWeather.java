/*
 * Shows a five-day weather forecast with an address label and can share a screenshot of the
 * forecast panel. Data arrives in a WeatherEvent, whose address, city and district are stored. The
 * event's WeatherResponse is drawn directly; when it is absent, a new one is requested through
 * ApiClient.getJson with a URL built from the district and city. fillWeatherData turns the
 * response's daily arrays into WeatherItem objects and writes the first five into the fixed day,
 * icon, temperature and condition views. Both the event handler and the visibility handler put off
 * their work by 200 ms through postDelayed.
 */
package com.torlevo.five.ui.emui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bilibili.magicasakura.widgets.TintButton;
import com.torlevo.five.R;

import org.greenrobot.eventbus.Subscribe;

import app.base.BaseFragment;

import event.WeatherEvent;


import task.WeatherCallback;
import task.WeatherLoader;

import utils.AppConfig;
import util.DateUtil;
import utils.ScreenshotUtils;
import util.ShareTask;
import utils.ToastUtils;
import utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

import weather.WeatherItem;
import app.weather.WeatherResponse;
import app.api.ApiClient;

/**
 * 天气
 */
public class EmuiFragmentHomeWeather extends BaseFragment {

    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.btn_share)
    public TintButton btnShare;
    @BindView(R.id.llWeather)
    public LinearLayout llWeather;
    @BindView(R.id.tvDay1)
    public TextView tvDay1;
    @BindView(R.id.imgIcon1)
    public ImageView imgIcon1;
    @BindView(R.id.tvTemp1)
    public TextView tvTemp1;
    @BindView(R.id.tvDay2)
    public TextView tvDay2;
    @BindView(R.id.imgIcon2)
    public ImageView imgIcon2;
    @BindView(R.id.tvTemp2)
    public TextView tvTemp2;
    @BindView(R.id.tvDay3)
    public TextView tvDay3;
    @BindView(R.id.imgIcon3)
    public ImageView imgIcon3;
    @BindView(R.id.tvTemp3)
    public TextView tvTemp3;
    @BindView(R.id.tvDay4)
    public TextView tvDay4;
    @BindView(R.id.imgIcon4)
    public ImageView imgIcon4;
    @BindView(R.id.tvTemp4)
    public TextView tvTemp4;
    @BindView(R.id.tvDay5)
    public TextView tvDay5;
    @BindView(R.id.imgIcon5)
    public ImageView imgIcon5;
    @BindView(R.id.tvTemp5)
    public TextView tvTemp5;
    @BindView(R.id.tvWeather1)
    public TextView tvWeather1;
    @BindView(R.id.tvWeather2)
    public TextView tvWeather2;
    @BindView(R.id.tvWeather3)
    public TextView tvWeather3;
    @BindView(R.id.tvWeather4)
    public TextView tvWeather4;
    @BindView(R.id.tvWeather5)
    public TextView tvWeather5;
    /**
     * These start as empty strings and are replaced from each WeatherEvent; weatherData keeps the
     * last response received, or null.
     */
    public String address = "";
    public String district = "";
    public String city = "";
    public WeatherResponse weatherData;

    /**
     * Static, so the fragment is passed in explicitly. The URL is fixed text with the district and
     * city spliced in, in that order, and the callback is given the fragment to draw into.
     */
    public static void loadWeather(final EmuiFragmentHomeWeather fragment, String district, String city) {
        StringBuilder url = new StringBuilder();
        url.append("");
        url.append(district);
        url.append("");
        url.append(city);
        url.append("");
        ApiClient.getJson(url.toString(), new WeatherCallback(fragment), WeatherResponse.class);
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        if (visibility) {
            // Each time the fragment becomes visible, a WeatherLoader for this fragment is posted
            // to run 200 ms later.
            postDelayed(new WeatherLoader(this), 200L);
        }
    }

    public static void fillWeatherData(EmuiFragmentHomeWeather fragment, WeatherResponse weatherResponse) {
        // Views change only when the response, its result and its daily block are all non-null and
        // at least five days parse.
        List<WeatherItem> items = new ArrayList<>();
        if (weatherResponse != null) {
            WeatherResponse.Result result = weatherResponse.getResult();
            if (result != null) {
                WeatherResponse.Result.Daily daily = result.getDaily();
                if (daily != null) {
                    ArrayList<WeatherResponse.Result.Daily.Temperature> temperatures = daily.getTemperature();
                    ArrayList<WeatherResponse.Result.Daily.Skycon> skycons = daily.getSkycon();
                    ArrayList<WeatherResponse.Result.Daily.Wind> winds = daily.getWind();
                    ArrayList<WeatherResponse.Result.Daily.Aqi> aqis = daily.getAqi();
                    // The loop is driven by the temperature list. The skycon and wind lists, and
                    // the AQI list when non-empty, must be at least as long, or get(i) throws; a
                    // null temperature list also throws.
                    for (int i = 0; i < temperatures.size(); i++) {
                        WeatherItem item = new WeatherItem();
                        // formatTemperature's output must parse as a float, otherwise a
                        // NumberFormatException ends the whole fill.
                        item.maxTemp = Float.parseFloat(WeatherUtils.formatTemperature(temperatures.get(i).getMax()));
                        item.minTemp = Float.parseFloat(WeatherUtils.formatTemperature(temperatures.get(i).getMin()));
                        if (skycons.get(i) != null)
                            item.skycon = skycons.get(i).getValue();
                        if (winds.get(i) != null) {
                            String wd = winds.get(i).getAvg().getDirection();
                            // Direction and speed arrive as strings and are parsed before being
                            // mapped to a direction label and a wind level.
                            item.windDirection = WeatherUtils.getWindDirection(Float.parseFloat(wd));
                            String wp = winds.get(i).getAvg().getSpeed();
                            item.windSpeed = WeatherUtils.getWindLevel(Float.parseFloat(wp));
                        }
                        if (aqis != null && aqis.size() > 0) {
                            String aqi = aqis.get(i).getMax();
                            // The maximum AQI is parsed as a float and truncated before it is
                            // mapped to a level; for example, 57.8 becomes 57.
                            item.aqi = WeatherUtils.getAqiLevel((int) Float.parseFloat(aqi));
                        }
                        String day = temperatures.get(i).getDate();
                        item.date = day;
                        items.add(item);
                    }
                    // Fewer than five days leaves all views as they were, and days beyond the
                    // fifth are ignored.
                    if (items.size() >= 5) {
                        WeatherItem item1 = items.get(0);
                        // The first two columns get fixed labels instead of labels from their
                        // dates; columns three to five use DateUtil.getDayLabel.
                        fragment.tvDay1.setText("");
                        // The int casts truncate toward zero, so a minimum of -2.6 and a maximum
                        // of 11.9 show as -2 and 11, with fixed text around each.
                        fragment.tvTemp1.setText(new StringBuilder().append((int) item1.minTemp).append("")
                                .append((int) item1.maxTemp).append("").toString());
                        fragment.imgIcon1.setBackgroundResource(WeatherUtils.getWeatherIcon(item1.skycon));
                        // The icon lookup takes skycon as it is, while the name lookup is given it
                        // as a String.
                        fragment.tvWeather1.setText(WeatherUtils.getWeatherName(item1.skycon + ""));
                        WeatherItem item2 = items.get(1);
                        fragment.tvDay2.setText("");
                        fragment.tvTemp2.setText(new StringBuilder().append((int) item2.minTemp).append("")
                                .append((int) item2.maxTemp).append("").toString());
                        fragment.imgIcon2.setBackgroundResource(WeatherUtils.getWeatherIcon(item2.skycon));
                        fragment.tvWeather2.setText(WeatherUtils.getWeatherName(item2.skycon + ""));
                        WeatherItem item3 = items.get(2);
                        String date = item3.date;
                        fragment.tvDay3.setText(DateUtil.getDayLabel(date));
                        fragment.tvTemp3.setText(new StringBuilder().append((int) item3.minTemp).append("")
                                .append((int) item3.maxTemp).append("").toString());
                        fragment.imgIcon3.setBackgroundResource(WeatherUtils.getWeatherIcon(item3.skycon));
                        fragment.tvWeather3.setText(WeatherUtils.getWeatherName(item3.skycon + ""));
                        WeatherItem item4 = items.get(3);
                        date = item4.date;
                        fragment.tvDay4.setText(DateUtil.getDayLabel(date));
                        fragment.tvTemp4.setText(new StringBuilder().append((int) item4.minTemp).append("")
                                .append((int) item4.maxTemp).append("").toString());
                        fragment.imgIcon4.setBackgroundResource(WeatherUtils.getWeatherIcon(item4.skycon));
                        fragment.tvWeather4.setText(WeatherUtils.getWeatherName(item4.skycon + ""));
                        WeatherItem item5 = items.get(4);
                        date = item5.date;
                        fragment.tvDay5.setText(DateUtil.getDayLabel(date));
                        fragment.tvTemp5.setText(new StringBuilder().append((int) item5.minTemp).append("")
                                .append((int) item5.maxTemp).append("").toString());
                        fragment.imgIcon5.setBackgroundResource(WeatherUtils.getWeatherIcon(item5.skycon));
                        fragment.tvWeather5.setText(WeatherUtils.getWeatherName(item5.skycon + ""));
                    }

                }
            }

        }
    }

    @Override
    public void c0() {
        G = true;
    }

    @Override
    public void d0() {
        super.d0();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                // The panel is captured at click time, so the shared image matches what is on
                // screen.
                new ShareTask(mContext, "",
                        ScreenshotUtils.captureView(llWeather, false)).execute("");
                break;
            case R.id.llWeather:
                ToastUtils.show(mContext, "");
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(final WeatherEvent event) {
        // All fields and views are touched inside the delayed runnable, 200 ms after the event,
        // not when it is delivered.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                address = event.address;
                city = event.city;
                district = event.district;
                weatherData = event.weatherResponse;
                // A response carried by the event is drawn at once; without one, a request is made
                // with the event's district and city.
                if (weatherData != null) {
                    fillWeatherData(EmuiFragmentHomeWeather.this, weatherData);
                } else {
                    loadWeather(EmuiFragmentHomeWeather.this, district, city);
                }
                // The address label is set whether or not the event carried data.
                tvAddress.setText(new StringBuilder().append(address).append("").toString());
            }
        }, 200L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.emui_fragmenthomeweather;
    }

    @Override
    public void initViews() {
        // The fields must already be bound when this runs, since they are used directly.
        btnShare.setOnClickListener(this);
        llWeather.setOnClickListener(this);
        // When sharing is off in AppConfig, the share button is removed from the layout rather
        // than disabled.
        btnShare.setVisibility(AppConfig.isShareEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }
}
