/*
 * A lazily loaded weather card that shows current conditions, up to four life indices and a
 * five-day forecast. The first display schedules ActionTask 1 after 200 ms, and each
 * CityWeatherEvent schedules DispatchTask mode 3 with the same delay. The static bindWeather
 * copies a weather reply into the views that initView binds. itemsLayout stays hidden until
 * bindWeather gets a non-null result, and tapping the content area opens the weather page through
 * AdMsgRouter.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.AqiUtil;

import almanac.ItemAdapter2;
import app.base.LazyLoadFragment;
import app.divination.DispatchTask;
import events.CityWeatherEvent;
import app.base2.TextFormatter;
import app.weather.effect.KeyValuePair;
import app.weather.CaiyunWeatherBean;
import app.weather.model.CarWashIndex;
import app.weather.model.ColdRiskIndex;
import app.weather.model.ComfortIndex;
import app.weather.model.DailyForecast;
import app.weather.model.ForecastItem;
import app.weather.model.LifeIndex;
import app.weather.model.Realtime;
import app.weather.SkyconItem;
import app.weather.model.TemperatureItem;
import app.weather.model.UvIndex;
import app.weather.model.WeatherResult;
import app.weather.model.WindItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WeatherCardFragment extends LazyLoadFragment {

    /**
     * The whole card; initView routes its clicks to onClick.
     */
    public LinearLayout contentLayout;

    /**
     * Each numbered group of label, date, icon, sky text and temperature holds one forecast day,
     * with group N taking list entry N-1.
     */
    public TextView addressText;
    public TextView day1Text;
    public TextView day1Date;
    public ImageView icon1;
    public TextView weather1Text;
    public TextView temp1Text;

    public TextView day2Text;
    public TextView day2Date;
    public ImageView icon2;
    public TextView weather2Text;
    public TextView temp2Text;

    public TextView day3Text;
    public TextView day3Date;
    public ImageView icon3;
    public TextView weather3Text;
    public TextView temp3Text;

    public TextView day4Text;
    public TextView day4Date;
    public ImageView icon4;
    public TextView weather4Text;
    public TextView temp4Text;

    public TextView day5Text;
    public TextView day5Date;
    public ImageView icon5;
    public TextView weather5Text;
    public TextView temp5Text;

    public TextView feelsLikeText;

    /**
     * Current-conditions row, filled from the realtime part of the reply.
     */
    public ImageView nowIcon;
    public TextView nowTempText;
    public TextView nowWeatherText;

    public LinearLayout itemsLayout;

    public ArrayList indexItems;//指数数据
    /**
     * The adapter behind the four-column index grid; bindWeather feeds it indexItems.
     */
    public ItemAdapter2 indexAdapter;

    public String province = "";
    public String city = "";
    public String district = "";
    public String countyName = "";

    @Override
    public final void onLazyVisible(boolean isFirstVisible) {
        // Only the first visibility schedules loading; later visits keep what is already shown.
        if (isFirstVisible) {
            // load with a short delay after the first display
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new ActionTask(1, this), 200L);
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.llContent:
                // Opens the weather page by passing a fixed title to AdMsgRouter.
                AdMsgRouter.startNormalFragment(hostActivity, "天气");
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(CityWeatherEvent weatherEvent) {
        // Uses the same 200 ms delay as the first load; the event carries the location and the
        // cached weather reply.
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new DispatchTask(this, weatherEvent, 3), 200L);
    }

    // 实时数据渲染条目
    public static void bindWeather(WeatherCardFragment fragment, CaiyunWeatherBean weatherBean) {
        // Collects one ForecastItem per daily entry, which is read back by index once at least
        // five exist.
        ArrayList temp = new ArrayList();
        if (weatherBean != null) {
            WeatherResult weatherResult = weatherBean.getResult();
            if (weatherResult != null) {
                // Revealed as soon as a result exists, even if parts of it are missing later.
                fragment.itemsLayout.setVisibility(View.VISIBLE);
                DailyForecast dailyForecast = weatherResult.getDaily();
                Realtime realtime = weatherResult.getRealtime();

                if (realtime != null) {
                    float wind_speed;
                    float wind_direction;
                    int humidity;
                    // Missing wind data falls back to 0 for both direction and speed before they
                    // are converted to labels.
                    if (realtime.getWind() != null) {
                        wind_speed = realtime.getWind().getSpeed();
                    } else {
                        wind_speed = 0.0f;
                    }

                    if (realtime.getWind() != null) {
                        wind_direction = realtime.getWind().getDirection();
                    } else {
                        wind_direction = 0.0f;
                    }

                    // Humidity arrives as a fraction and is truncated to a whole percent, so 0.634
                    // becomes 63.
                    humidity = (int) (realtime.getHumidity() * 100);
                    // The line reads: feels-like temperature, then wind direction with wind level,
                    // then humidity, separated by bars.
                    fragment.feelsLikeText.setText("体感：" + realtime.getApparent_temperature() + "°  |  "
                            + AqiUtil.getWindDirection(wind_direction) + AqiUtil.getWindLevel(wind_speed) + "  |  " + "湿度" + humidity + "%");

                    String temp0 = realtime.getTemperature() + "";
                    temp0 = AqiUtil.formatTemperature(temp0);
                    String text = AqiUtil.getSkyconText(realtime.getSkycon());

                    fragment.nowTempText.setText(temp0 + "°");
                    fragment.nowWeatherText.setText(text);
                    fragment.nowIcon.setBackgroundResource(AqiUtil.getSkyconIcon(realtime.getSkycon()));
                }
                if (dailyForecast != null) {
                    ArrayList<TemperatureItem> temperatures = dailyForecast.getTemperature();
                    ArrayList<SkyconItem> skycons = dailyForecast.getSkycon();
                    ArrayList<WindItem> winds = dailyForecast.getWind();
                    LifeIndex life_index = dailyForecast.getLife_index();
                    ArrayList<ColdRiskIndex> ganmaoList = life_index.getColdRisk();
                    ArrayList<UvIndex> ziwaixianList = life_index.getUltraviolet();
                    ArrayList<CarWashIndex> xicheList = life_index.getCarWashing();
                    ArrayList<ComfortIndex> shushiList = life_index.getComfort();
                    // A fresh list is made on each call, so indices from an earlier reply never
                    // linger. Each index is added only when its list is non-empty, taking entry
                    // 0's description, in the order comfort, cold, UV, car wash.
                    fragment.indexItems = new ArrayList<>();
                    if (shushiList != null && shushiList.size() > 0) {
                        KeyValuePair item = new KeyValuePair();
                        item.key = "舒适度指数";
                        ComfortIndex comfortIndex = shushiList.get(0);
                        item.value = comfortIndex.getDesc() + "";
                        fragment.indexItems.add(item);
                    }
                    // 感冒指数
                    if (ganmaoList != null && ganmaoList.size() > 0) {
                        KeyValuePair item = new KeyValuePair();
                        item.key = "感冒指数";
                        ColdRiskIndex coldRiskIndex = ganmaoList.get(0);
                        item.value = coldRiskIndex.getDesc() + "";
                        fragment.indexItems.add(item);

                    }
                    if (ziwaixianList != null && ziwaixianList.size() > 0) {
                        KeyValuePair item = new KeyValuePair();
                        item.key = "紫外线强度指数";
                        UvIndex uvIndex = ziwaixianList.get(0);
                        item.value = uvIndex.getDesc() + "";
                        fragment.indexItems.add(item);
                    }
                    if (xicheList != null && xicheList.size() > 0) {
                        KeyValuePair item = new KeyValuePair();
                        item.key = "洗车指数";
                        CarWashIndex carWashIndex = xicheList.get(0);
                        item.value = carWashIndex.getDesc() + "";
                        fragment.indexItems.add(item);

                    }
                    fragment.indexAdapter.setItems(fragment.indexItems);
                    // temperatures, skycons and winds are read with the same i, so skycons and
                    // winds need at least as many entries as temperatures. A null entry leaves
                    // that part of the item at its default.
                    for (int i = 0; i < temperatures.size(); i++) {
                        ForecastItem item = new ForecastItem();
                        if (temperatures.get(i) != null) {
                            item.max = temperatures.get(i).getMax();
                            item.min = temperatures.get(i).getMin();
                            item.date = temperatures.get(i).getDate();
                        }
                        if (skycons.get(i) != null) {
                            item.skycon = skycons.get(i).getValue();
                        }

                        if (winds.get(i) != null && winds.get(i).getAvg() != null) {
                            // Direction and speed pass through text and back to float before being
                            // mapped to a direction label and a wind level.
                            String direction = winds.get(i).getAvg().getDirection() + "";
                            String speed = winds.get(i).getAvg().getSpeed() + "";
                            float dir_temp = Float.parseFloat(direction);
                            float speed_temp = Float.parseFloat(speed);
                            item.windDirection = AqiUtil.getWindDirection(dir_temp);
                            item.windSpeed = AqiUtil.getWindLevel(speed_temp);
                        }

                        temp.add(item);
                    }
                    // With fewer than five daily items, all five rows keep their previous
                    // contents.
                    if (temp.size() >= 5) {
                        // Today's date in this pattern is the base string passed to
                        // AppUtils.offsetDate with offsets 0 to 4.
                        DateFormat dateFormat = new SimpleDateFormat("M月d日");
                        String dateString = dateFormat.format(new Date());

                        ForecastItem item = (ForecastItem) temp.get(0);
                        // The first two rows use fixed labels, while rows three to five use
                        // AppUtils.getWeekText on the entry's date.
                        fragment.day1Text.setText("今天");
                        fragment.day1Date.setText(AppUtils.offsetDate(0, dateString));
                        // Both bounds are truncated to int: min 12.7 and max 20.3 give a builder
                        // holding "12°/", with 20 and "°" passed along for temp1Text.
                        TextFormatter.appendAndSet(new StringBuilder().append((int) item.min).append("°/"), (int) item.max, "°", fragment.temp1Text);
                        fragment.icon1.setBackgroundResource(AqiUtil.getSkyconIcon(item.skycon));
                        fragment.weather1Text.setText(AqiUtil.getSkyconText(item.skycon + ""));

                        ForecastItem item1 = (ForecastItem) temp.get(1);
                        fragment.day2Text.setText("明天");
                        fragment.day2Date.setText(AppUtils.offsetDate(1, dateString));
                        TextFormatter.appendAndSet(new StringBuilder().append((int) item1.min).append("°/"), (int) item1.max, "°", fragment.temp2Text);
                        fragment.icon2.setBackgroundResource(AqiUtil.getSkyconIcon(item1.skycon));
                        fragment.weather2Text.setText(AqiUtil.getSkyconText(item1.skycon + ""));

                        ForecastItem item2 = (ForecastItem) temp.get(2);
                        fragment.day3Text.setText(AppUtils.getWeekText(item2.date));
                        fragment.day3Date.setText(AppUtils.offsetDate(2, dateString));
                        TextFormatter.appendAndSet(new StringBuilder().append((int) item2.min).append("°/"), (int) item2.max, "°", fragment.temp3Text);
                        fragment.icon3.setBackgroundResource(AqiUtil.getSkyconIcon(item2.skycon));
                        fragment.weather3Text.setText(AqiUtil.getSkyconText(item2.skycon + ""));

                        ForecastItem item3 = (ForecastItem) temp.get(3);
                        fragment.day4Text.setText(AppUtils.getWeekText(item3.date));
                        fragment.day4Date.setText(AppUtils.offsetDate(3, dateString));
                        TextFormatter.appendAndSet(new StringBuilder().append((int) item3.min).append("°/"), (int) item3.max, "°", fragment.temp4Text);
                        fragment.icon4.setBackgroundResource(AqiUtil.getSkyconIcon(item3.skycon));
                        fragment.weather4Text.setText(AqiUtil.getSkyconText(item3.skycon + ""));

                        ForecastItem item4 = (ForecastItem) temp.get(4);
                        fragment.day5Text.setText(AppUtils.getWeekText(item4.date));
                        fragment.day5Date.setText(AppUtils.offsetDate(4, dateString));
                        TextFormatter.appendAndSet(new StringBuilder().append((int) item4.min).append("°/"), (int) item4.max, "°", fragment.temp5Text);
                        fragment.icon5.setBackgroundResource(AqiUtil.getSkyconIcon(item4.skycon));
                        fragment.weather5Text.setText(AqiUtil.getSkyconText(item4.skycon + ""));

                    }
                }
            }
        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.emui_fragmenthomeweather;
    }

    @Override
    public final void initView() {
        // Every view is looked up here, so bindWeather depends on initView having run first.
        contentLayout = (LinearLayout) getViewById(R.id.llContent);
        addressText = (TextView) getViewById(R.id.tv_address);

        day1Text = (TextView) getViewById(R.id.tvDay1);
        day1Date = (TextView) getViewById(R.id.tvDay11);
        icon1 = (ImageView) getViewById(R.id.imgIcon1);
        weather1Text = (TextView) getViewById(R.id.tvWeather1);
        temp1Text = (TextView) getViewById(R.id.tvTemp1);

        day2Text = (TextView) getViewById(R.id.tvDay2);
        day2Date = (TextView) getViewById(R.id.tvDay22);
        icon2 = (ImageView) getViewById(R.id.imgIcon2);
        weather2Text = (TextView) getViewById(R.id.tvWeather2);
        temp2Text = (TextView) getViewById(R.id.tvTemp2);

        day3Text = (TextView) getViewById(R.id.tvDay3);
        day3Date = (TextView) getViewById(R.id.tvDay33);
        icon3 = (ImageView) getViewById(R.id.imgIcon3);
        weather3Text = (TextView) getViewById(R.id.tvWeather3);
        temp3Text = (TextView) getViewById(R.id.tvTemp3);

        day4Text = (TextView) getViewById(R.id.tvDay4);
        day4Date = (TextView) getViewById(R.id.tvDay44);
        icon4 = (ImageView) getViewById(R.id.imgIcon4);
        weather4Text = (TextView) getViewById(R.id.tvWeather4);
        temp4Text = (TextView) getViewById(R.id.tvTemp4);

        day5Text = (TextView) getViewById(R.id.tvDay5);
        day5Date = (TextView) getViewById(R.id.tvDay55);
        icon5 = (ImageView) getViewById(R.id.imgIcon5);
        weather5Text = (TextView) getViewById(R.id.tvWeather5);
        temp5Text = (TextView) getViewById(R.id.tvTemp5);

        RecyclerView zhishuView = (RecyclerView) getViewById(R.id.rcvZhishu);
        // The grid span and the adapter argument are both 4, the number of index entries
        // bindWeather can add.
        zhishuView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        indexAdapter = new ItemAdapter2(hostActivity, 4);
        zhishuView.setAdapter(indexAdapter);
        feelsLikeText = (TextView) getViewById(R.id.tvNowTigan);

        nowIcon = (ImageView) getViewById(R.id.imgNowWeatherIcon);
        nowTempText = (TextView) getViewById(R.id.tvNowWeather);
        nowWeatherText = (TextView) getViewById(R.id.tvNowWeatherDes);
        itemsLayout = (LinearLayout) getViewById(R.id.llItems);
        contentLayout.setOnClickListener(this);
        // Hidden until bindWeather receives a non-null weather result.
        itemsLayout.setVisibility(View.GONE);
    }

}
