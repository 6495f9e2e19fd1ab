/*
 * Displays the weather page for one location and speaks it aloud on request. initView binds every
 * view, picks the 5-day or 15-day section by membership and channel, and fills the almanac block
 * from today's date. fetchWeather shows the refresh spinner and requests data for a
 * longitude/latitude pair. renderWeather pushes a weather bean into the views, filling the daily
 * block before the realtime block because the realtime code reads indexList, sunriseTime and
 * sunsetTime that the daily code sets. It also stores text fragments that onClick joins for
 * speech. onDestroy interrupts the windmill thread and releases the speech helper.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlevo.five.R;
import com.torlevo.five.util.AqiUtil;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.TtsManager;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.widget.weather.AqiView;
import com.torlevo.five.widget.weather.HourForeCastView;
import com.torlevo.five.widget.weather.SunRiseViewCaiyun;
import com.torlevo.five.widget.weather.WeekForecastView;
import com.torlevo.five.widget.weather.WeekForecastView2;
import com.torlevo.five.widget.weather.WindForecastView;
import com.torlevo.five.widget.weather.WindForecastView2;
import com.torlevo.five.widget.weather.WindmillView;
import com.torlevo.five.widget.weather.w.SkyViewBg;
import com.zhpan.bannerview.BannerViewPager;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.base.LazyLoadFragment;
import app.api.ApiClient;
import app.callback3.MultiCallback;
import app.clicks.ClickRouter;
import org.greenrobot.eventbus.Subscribe;
import app.event.EventMessage;
import almanac.ItemAdapter2;
import androidx.core.content.ContextCompat;
import indicator.IndicatorAdapter;
import app.weather.model.AirQuality;
import app.weather.model.Astro;
import model.AlertItem;
import app.weather.CaiyunWeatherBean;
import app.weather.model.CarWashIndex;
import app.weather.model.ColdRiskIndex;
import app.weather.model.ComfortIndex;
import model.DailyAirQuality;
import app.weather.model.DailyForecast;
import app.weather.model.WindItem;
import model.ForecastItem;
import app.weather.HourlyForecast;
import model.HourlyItem;
import model.MinutelyForecast;
import app.weather.model.Realtime;
import app.weather.SkyconItem;
import app.weather.model.TemperatureItem;
import app.weather.model.UvIndex;
import model.WeatherAlert;
import app.weather.model.WeatherResult;
import app.weather.effect.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily loaded weather fragment that keeps its views and derived values in public fields. The
 * static setupBanner reads them through the fragment instance it receives.
 */
public class WeatherFragment2 extends LazyLoadFragment {

    /**
     * Configured only by setupBanner, which must run after initView has bound this view.
     */
    public BannerViewPager banner;

    /**
     * alertText stays visible only while the latest result carries at least one alert item.
     */
    public TextView titleText, alertText;

    /**
     * Filled from the realtime block of each result; tempDetail joins sky text, wind, comfort and
     * humidity on one line.
     */
    public TextView tempText, apparentTemp, aqiText, aqiNum, tempDetail;
    public ImageView aqiIcon;
    public TextView description;
    public TextView updateTime;
    /**
     * Each tap flips voiceReading, so the same image alternately starts and stops speech.
     */
    public ImageView voiceImage;  //语音播报

    /**
     * The image and the text have separate access rules, both applied at the end of initView.
     */
    public ImageView shangImage;
    public TextView shangText;

    /**
     * weekTitle gets the 15-day or 5-day heading depending on MemberUtils.isActivated().
     */
    public TextView weekTitle;
    public TextView weekFlag;
    /**
     * Exactly one of these two layouts is visible after initView: weekFiveLayout for non-members,
     * weekFiveLayout2 for members.
     */
    public LinearLayout weekFiveLayout, weekFiveLayout2;
    /**
     * Captured as a bitmap when the share image is tapped, so it holds everything that appears in
     * the shared picture.
     */
    public LinearLayout shareLayout;

    /**
     * The first view pair receives at most the first five daily forecasts.
     */
    public WeekForecastView weekForecast;
    public HourForeCastView hourForecast;
    public WindForecastView windForecast;
    /**
     * Visible only for the channel checks in initView; otherwise it is GONE.
     */
    public TextView weekTitle2;

    /**
     * The second view pair always receives the full daily forecast list.
     */
    public WeekForecastView2 weekForecast2;
    public WindForecastView2 windForecast2;

    /**
     * Starts with fixed placeholder times and takes the first astro entry of each result.
     */
    public SunRiseViewCaiyun sunView;
    public LinearLayout videoLayout;
    /**
     * Both windmills get the same speedLevel derived from the realtime wind speed.
     */
    public WindmillView windmillBig, windmillSmall;
    /**
     * Started once in initView and interrupted in onDestroy.
     */
    public Thread windmillThread;
    /**
     * Realtime wind direction, wind level, humidity percentage and visibility text.
     */
    public TextView windDire, windSpeedText, humidity, visibility;
    /**
     * Filled once in initView from the calendar library, not from weather data.
     */
    public TextView solarDate, lunarDate;
    public TextView yiText, jiText;
    /**
     * aqiLayout's background and click target are reset on every realtime render.
     */
    public LinearLayout almanacLayout, aqiLayout;

    /**
     * Both recyclers use four-column grids set up in initView.
     */
    public RecyclerView indexRecycler, adsRecycler;

    public ItemAdapter2 indexAdapter;
    public GridCardAdapter adsAdapter;
    /**
     * Raw list of KeyValuePair life indices. It is cleared at the start of every render and filled
     * in the daily block, then read again in the realtime block, so the daily code must run first.
     */
    public ArrayList indexList;

    /**
     * Display height in pixels, read once in initView.
     */
    public int screenHeight;

    public TextView pm25, pm10, so2, no2;

    /**
     * The animated sky background. Its child views and colour are rebuilt only when the sky text
     * changes.
     */
    public SkyViewBg skyView;
    public ImageView weatherBgImage;
    public TextView weatherBgText;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Gauge that receives the integer AQI value and a label on each realtime render.
     */
    public AqiView aqiView;

    public TextView pressure, visibilityText, cloudRate, dswrf;
    public LinearLayout centerLayout;
    public TextView selectText;
    public ImageView backButton;

    public NestedScrollView scrollView;

    /**
     * Weather icons for today and tomorrow, chosen from the first two daily forecast entries.
     */
    public ImageView todayTempIcon, tommorrowTempIcon;

    public TextView todayAqi, todayTemp, todayDesc;
    public TextView tommorrowAqi, tomorrowTemp, tomorrowDesc;
    public View scaleView;

    public String lngText = "";

    /**
     * 城市名称
     */
    public String cityName = "";

    public String latText = "";
    public String districtName = "";

    /**
     * 语音播报
     */
    public StringBuffer voiceBuffer;

    public TtsManager voiceHelper;

    /**
     * True means the next tap on voiceImage starts speech; false means it stops speech. Starting
     * sets it to false and stopping sets it back to true.
     */
    public boolean voiceReading = true; //为 true 时点击开始播报

    /**
     * Speech fragments written by renderWeather and joined by onClick in this order: summary,
     * today's air text, wind, tip, UV/comfort.
     */
    public String weatherSummary = "";
    public String todayAirText = "";
    public String windText = "";
    public final String tipText = "";
    public String uvText = "";
    /**
     * Set from the first daily astro entry. If a result has no astro data, earlier values remain.
     * The sky background and the share bitmap both read them.
     */
    public String sunriseTime = "", sunsetTime = "";
    /**
     * Realtime sky description, reused as the advert key suffix, the background selector and the
     * share bitmap text.
     */
    public String skyconText = "";

    // 风速
    public float windSpeed;

    // 风向角度
    public float windDirection;

    //湿度
    public int humidityValue;

    @Override
    public final int getLayoutId() {
        return R.layout.caiyun_fragment_weather2;
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new androidx.recyclerview.widget.PostedHostTask(this, event, 19), 200L);
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void initView() {

        titleText = (TextView) getViewById(R.id.tv_title);
        backButton = (ImageView) getViewById(R.id.btn_back);
        selectText = (TextView) getViewById(R.id.tvSelect);

        Bundle bundle = getArguments();
        // Arguments are optional. Without them, or with isShowBack false, the back button keeps
        // its layout visibility.
        if (bundle != null) {
            boolean isShowBack = bundle.getBoolean("isShowBack");
            if (isShowBack) {
                backButton.setVisibility(View.VISIBLE);
            }
        }

        screenHeight = AppUtils.getDisplayMetrics(getContext()).heightPixels;

        centerLayout = (LinearLayout) getViewById(R.id.ll_center);
        RelativeLayout topLayout = (RelativeLayout) getViewById(R.id.rlTop);
        shangImage = (ImageView) getViewById(R.id.imgShang);
        shangText = (TextView) getViewById(R.id.tvShang2);
        alertText = (TextView) getViewById(R.id.tv_alert);

        scrollView = (NestedScrollView) getViewById(R.id.content_main);
        // Hidden until renderWeather runs and makes it visible, so no empty content shows before
        // the first result.
        scrollView.setVisibility(View.INVISIBLE);

        ((ImageView) getViewById(R.id.img_share)).setOnClickListener(this);

        //下拉刷新
        refreshLayout = (SwipeRefreshLayout) getViewById(R.id.refresh);         //下拉刷新控件
        skyView = (SkyViewBg) getViewById(R.id.myWeatherView);
        weatherBgImage = (ImageView) getViewById(R.id.imgWeatherView);
        weatherBgText = (TextView) getViewById(R.id.tvWeatherBg);
        scaleView = getViewById(R.id.viewScale);

        tempText = (TextView) getViewById(R.id.tv_RTTemp);
        apparentTemp = (TextView) getViewById(R.id.tv_apparent_temperature);
        tempDetail = (TextView) getViewById(R.id.tv_RTTemp_detail);
        aqiText = (TextView) getViewById(R.id.tv_aqi);
        aqiNum = (TextView) getViewById(R.id.tv_aqi_num);
        aqiIcon = (ImageView) getViewById(R.id.imgAqi);
        updateTime = (TextView) getViewById(R.id.tv_updateTime);
        description = (TextView) getViewById(R.id.tv_description);
        voiceImage = (ImageView) getViewById(R.id.imgVoiceWeather); //语音播报
        voiceImage.setOnClickListener(this);
        LinearLayout weekForecastLayout = (LinearLayout) getViewById(R.id.llweekForecast);
        shareLayout = (LinearLayout) getViewById(R.id.llweekForecastShare);
        weekTitle = (TextView) getViewById(R.id.tvWeekTitle);
        weekTitle2 = (TextView) getViewById(R.id.tvWeekTitle2);
        weekFlag = (TextView) getViewById(R.id.tvWeekFlag);
        weekFiveLayout = (LinearLayout) getViewById(R.id.llWeekFive);
        weekForecast = (WeekForecastView) getViewById(R.id.weekForecast);
        hourForecast = (HourForeCastView) getViewById(R.id.hourForecast); //小时预测
        windForecast = (WindForecastView) getViewById(R.id.wind_forecast); //风向预测

        weekFiveLayout2 = (LinearLayout) getViewById(R.id.llWeekFive2);
        weekForecast2 = (WeekForecastView2) getViewById(R.id.weekForecast2);
        windForecast2 = (WindForecastView2) getViewById(R.id.wind_forecast2); //风向预测

        // The second 15-day title is shown when any channel check passes or when the current
        // channel name equals the first entry of channelNames. It gets its click listener only in
        // that case.
        if (AppUtils.isReviewChannel() || AppUtils.isStoreChannel() ||
                AppUtils.isPartnerChannel() || AppUtils.isFreeChannel() || AppUtils.channelNames[0].equals(AppUtils.getChannel().name)) {
            weekTitle2.setVisibility(View.VISIBLE);

            weekTitle2.setOnClickListener(new WeatherClickListener(this, 4));
        } else {
            weekTitle2.setVisibility(View.GONE);
        }

        // Members see the 15-day section. Non-members see the 5-day section plus weekFlag, which
        // alone gets a click listener.
        if (MemberUtils.isActivated()) { //VIP15天预测
            weekTitle.setText("15天天气预报");
            weekFiveLayout.setVisibility(View.GONE);
            weekFlag.setVisibility(View.GONE);
            weekFiveLayout2.setVisibility(View.VISIBLE);
        } else {
            weekTitle.setText("5天天气预报");
            weekFiveLayout.setVisibility(View.VISIBLE);
            weekFlag.setVisibility(View.VISIBLE);
            weekFiveLayout2.setVisibility(View.GONE);
            weekFlag.setOnClickListener(new WeatherClickListener(this, 5));
        }
        pressure = (TextView) getViewById(R.id.tvPressure);
        visibilityText = (TextView) getViewById(R.id.tvVisibility);
        cloudRate = (TextView) getViewById(R.id.tvCloudrate);
        dswrf = (TextView) getViewById(R.id.tvDswrf);

        //风力
        humidity = (TextView) getViewById(R.id.tv_humidity);  //湿度
        windmillBig = (WindmillView) getViewById(R.id.windViewBig);
        windmillSmall = (WindmillView) getViewById(R.id.windViewSmall);
        windDire = (TextView) getViewById(R.id.tv_windDire);
        windSpeedText = (TextView) getViewById(R.id.tv_windSpeed);
        visibility = (TextView) getViewById(R.id.tv_visibility); //能见度
        (windmillThread = new Thread(new ViewRefreshRunnable(this, 1))).start();

        //pm2.5
        pm25 = (TextView) getViewById(R.id.tv_pm25);
        pm10 = (TextView) getViewById(R.id.tv_pm10);
        so2 = (TextView) getViewById(R.id.tv_so2);
        no2 = (TextView) getViewById(R.id.tv_no2);
        aqiView = (AqiView) getViewById(R.id.view_aqi);
        aqiLayout = (LinearLayout) getViewById(R.id.ll_aqi);

        sunView = (SunRiseViewCaiyun) getViewById(R.id.view_sun);
        // Placeholder sunrise and sunset times shown until the first result's astro entry replaces
        // them.
        sunView.setSunTime("05:00", "18:46"); //设置日出日落时间

        almanacLayout = (LinearLayout) getViewById(R.id.llHuangli);
        lunarDate = (TextView) getViewById(R.id.tvNongli);
        solarDate = (TextView) getViewById(R.id.tvGongli);   //公历时间
        yiText = (TextView) getViewById(R.id.yi); //宜
        jiText = (TextView) getViewById(R.id.ji); //忌

        //指数
        indexRecycler = (RecyclerView) getViewById(R.id.rcvZhishu);
        adsRecycler = (RecyclerView) getViewById(R.id.rcvAds);

        indexList = new ArrayList();

        // The life-index grid shows four items per row; indexList later supplies at most four
        // entries.
        indexRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        indexAdapter = new ItemAdapter2(hostActivity, 4);
        indexRecycler.setAdapter(indexAdapter);

        adsAdapter = new GridCardAdapter(this, hostActivity);
        adsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adsRecycler.setAdapter(adsAdapter);

        // Expected as three dash-separated numbers, year first. Each part goes through parseInt,
        // so any other format throws here during initView.
        String today = AppUtils.getTodayDate();

        // The no-argument Solar uses the current time; its lunar month and day fill the lunar date
        // line, and its month, day and weekday fill the solar line.
        Solar lc = new Solar();

        Lunar lunarDate2 = lc.getLunar();
        StringBuilder sb = new StringBuilder();
        sb.append(lunarDate2.getMonthInChinese()).append("月").append(lunarDate2.getDayInChinese());
        lunarDate.setText(sb.toString());
        solarDate.setText(lc.getMonth() + "月" + lc.getDay() + "日 星期" + lc.getWeekInChinese());

        String arr[] = today.split("-");
        int num1 = Integer.parseInt(arr[0]);
        int num2 = Integer.parseInt(arr[1]);
        int num3 = Integer.parseInt(arr[2]);

        // Second Solar built at midnight of the date from AppUtils, used only for the favourable
        // and unfavourable activity lists.
        Solar lc2 = new Solar(num1, num2, num3, 0, 0, 0);
        Lunar LunarDate2 = lc2.getLunar();
        List<String> yi = LunarDate2.getDayYi();
        StringBuffer yiBuffer = new StringBuffer();
        // Each activity is followed by a space. An empty list leaves the buffer empty, and the
        // fallback text below is used instead.
        for (String yiStr : yi) {
            yiBuffer.append(yiStr).append(" ");
        }
        if (TextUtils.isEmpty(yiBuffer.toString())) yiBuffer.append("诸事不宜");
        yiText.setText(yiBuffer.toString());
        List<String> ji = LunarDate2.getDayJi();
        StringBuffer jiBuffer = new StringBuffer();
        for (String jiStr : ji) {
            jiBuffer.append(jiStr).append(" ");
        }
        // Same fallback rule for the unfavourable list.
        if (TextUtils.isEmpty(jiBuffer.toString())) jiBuffer.append("诸事有忌");
        String jiStr2 = jiBuffer.toString();
        // When isDayYangGong reports true, an extra marker is appended after the list or fallback
        // text.
        if (LunarDate2.getFoto().isDayYangGong()) {
            jiStr2 = jiStr2 + " 杨公忌";
        }
        jiText.setText(jiStr2);

        almanacLayout.setOnClickListener(new WeatherClickListener(this, 2)); //黄历点击

        videoLayout = (LinearLayout) getViewById(R.id.llVideo);
        banner = (BannerViewPager) getViewById(R.id.bvpBanner);

        //当日明日天气
        todayAqi = (TextView) getViewById(R.id.tvTodayAqi);
        todayTemp = (TextView) getViewById(R.id.tvTodayTemp);
        todayDesc = (TextView) getViewById(R.id.tvTodayDesc);
        todayTempIcon = (ImageView) getViewById(R.id.imgTodayTemp);
        tommorrowAqi = (TextView) getViewById(R.id.tvTommorrowAqi);
        tomorrowTemp = (TextView) getViewById(R.id.tvTomorrowTemp);
        tomorrowDesc = (TextView) getViewById(R.id.tvTommorrowDesc);
        tommorrowTempIcon = (ImageView) getViewById(R.id.imgTommorrowTemp);

        // Back and centre taps share one listener class; the second argument selects the action.
        backButton.setOnClickListener(new FinishOrCityClickListener(this, 0));
        selectText.setOnClickListener(new WeatherClickListener(this, 6));
        centerLayout.setOnClickListener(new FinishOrCityClickListener(this, 1));

        // Pull-to-refresh is handled by an ActionDispatcher bound to this fragment.
        refreshLayout.setOnRefreshListener(new ActionDispatcher(this, 2));

        // Scroll changes go to a listener that holds this fragment.
        scrollView.setOnScrollChangeListener(new ScrollBarColorListener(this, 1));

        //打开语音合成
        voiceHelper = TtsManager.getInstance(getContext());
        // The shared speech instance is given a listener bound to this fragment.
        voiceHelper.setTarget(new androidx.work.impl.HostListener(7, this));

        // Users with access can tap the text whether or not they are members.
        if (MemberUtils.canAccessZysm()) {
            shangText.setOnClickListener(new WeatherClickListener(this, 1));
        }

        // The image shows only for users with access who are not members. Users with access can tap
        // the text whether or not they are members.
        if (MemberUtils.canAccessZysm() && !MemberUtils.isActivated()) { //只有非VIP可见
            shangImage.setVisibility(View.VISIBLE);
            shangImage.setOnClickListener(new WeatherClickListener(this, 0));
        }

    }

    @Override
    public final void onLazyVisible(boolean seen) {
        if (seen) {
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new CityWeatherTask(this, 0), 50L);
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new CityWeatherTask(this, 1), 300L);
        }
    }

    /**
     * 请求天气数据
     */
    public final void fetchWeather(String lng, String lat) {

        if (refreshLayout != null) {
            refreshLayout.post(new ViewRefreshRunnable(this, 0));
        }

        //根据经纬度获取天气数据
        ApiClient.getInstance().getWeatherByCoords(lng, lat, new MultiCallback(29, this));
    }

    //彩云天气数据展示
    public final void renderWeather(CaiyunWeatherBean weatherBean) {

        // Reset on each render; onClick builds the text it speaks from the separate fragment
        // fields.
        voiceBuffer = new StringBuffer();

        scrollView.setVisibility(View.VISIBLE);

        // forecasts collects daily ForecastItems and forecasts2 collects hourly HourlyItems; both
        // are rebuilt from scratch on every render.
        ArrayList forecasts = new ArrayList();
        ArrayList forecasts2 = new ArrayList();
        indexList.clear();

        if (weatherBean != null) {

            WeatherResult result = weatherBean.getResult();

            if (result != null) {

                HourlyForecast hourly = result.getHourly();
                DailyForecast daily = result.getDaily();
                WeatherAlert alert = result.getAlert();
                MinutelyForecast minutely = result.getMinutely();
                Realtime realtime = result.getRealtime();

                if (alert != null) {
                    alertText.setVisibility(View.VISIBLE);

                    ArrayList<AlertItem> headlineList = alert.getContent();
                    // Only the first alert's status is shown, while the click listener receives
                    // the whole list. An alert object with no content hides the text just as a
                    // missing alert does.
                    if (headlineList != null && headlineList.size() > 0) {
                        AlertItem item = headlineList.get(0);
                        alertText.setText(item.getStatus());
                        alertText.setOnClickListener(new ClickActionListener(this, headlineList, 13));
                    } else {
                        alertText.setVisibility(View.GONE);
                    }
                } else {
                    alertText.setVisibility(View.GONE);
                }

                // With no minutely data the description keeps its earlier text and visibility. An
                // empty description hides it.
                if (minutely != null) {
                    if (TextUtils.isEmpty(minutely.getDescription())) {
                        description.setVisibility(View.GONE);
                    } else {
                        description.setVisibility(View.VISIBLE);
                        description.setText("提示：" + minutely.getDescription());
                        description.setSelected(true);
                        description.setOnClickListener(new WeatherClickListener(this, 3));
                    }
                }

                if (daily != null) {
                    ArrayList<Astro> astro = daily.getAstro();
                    ArrayList<TemperatureItem> temperature = daily.getTemperature();
                    ArrayList<SkyconItem> skycon = daily.getSkycon();
                    ArrayList<WindItem> wind = daily.getWind();

                    daily.getLife_index();
                    DailyAirQuality air_quality = daily.getAir_quality();
                    // 生活指数
                    ArrayList<ColdRiskIndex> coldRisk = daily.getLife_index().getColdRisk();
                    ArrayList<UvIndex> ultraviolet = daily.getLife_index().getUltraviolet();
                    ArrayList<CarWashIndex> carWashing = daily.getLife_index().getCarWashing();
                    ArrayList<ComfortIndex> comfort = daily.getLife_index().getComfort();

                    // Life indices are added in a fixed order: comfort, cold risk, UV, car wash.
                    // Each uses only its first entry, and a missing or empty list is skipped, so
                    // indexList ends with zero to four items.
                    if (comfort != null && comfort.size() > 0) {
                        ComfortIndex i = comfort.get(0);
                        KeyValuePair keyValuePair = new KeyValuePair();
                        keyValuePair.key = "舒适度指数";
                        keyValuePair.value = i.getDesc();
                        indexList.add(keyValuePair);
                    }

                    if (coldRisk != null && coldRisk.size() > 0) {
                        ColdRiskIndex i = coldRisk.get(0);
                        KeyValuePair keyValuePair = new KeyValuePair();
                        keyValuePair.key = "感冒指数";
                        keyValuePair.value = i.getDesc();
                        indexList.add(keyValuePair);
                    }

                    if (ultraviolet != null && ultraviolet.size() > 0) {
                        UvIndex i = ultraviolet.get(0);
                        KeyValuePair keyValuePair = new KeyValuePair();
                        keyValuePair.key = "紫外线强度指数";
                        keyValuePair.value = i.getDesc();
                        indexList.add(keyValuePair);
                    }

                    if (carWashing != null && carWashing.size() > 0) {
                        CarWashIndex i = carWashing.get(0);
                        KeyValuePair keyValuePair = new KeyValuePair();
                        keyValuePair.key = "洗车指数";
                        keyValuePair.value = i.getDesc();
                        indexList.add(keyValuePair);
                    }

                    indexAdapter.setItems(indexList);
                    // Scrolling by the negative of the current offsets returns to the top-left;
                    // for example, scrollY 300 gives a scroll by (0, -300).
                    scrollView.smoothScrollBy(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY());

                    // Only the first astro entry counts. With no entries, the previous sunrise and
                    // sunset values remain for the sky background and the share image.
                    if (astro != null && astro.size() > 0) {
                        Astro item = astro.get(0);
                        sunriseTime = item.getSunrise().getTime();
                        sunsetTime = item.getSunset().getTime();
                        sunView.setSunTime(sunriseTime, sunsetTime);
                    }

                    // The temperature list sets the day count. Sky, wind and AQI lists are read at
                    // the same index, so each must have at least as many entries as the
                    // temperature list.
                    if (temperature != null && temperature.size() > 0) {
                        for (int i = 0; i < temperature.size(); i++) {

                            ForecastItem item = new ForecastItem();

                            item.maxTemp = temperature.get(i).getMax();
                            item.minTemp = temperature.get(i).getMin();

                            if (skycon.get(i) != null) {
                                item.skycon = skycon.get(i).getValue();
                            }
                            if (wind.get(i) != null) {
                                // Average wind direction and speed become display text, for
                                // example a level string ending in "级".
                                item.windDirection = AqiUtil.getWindDirection(wind.get(i).getAvg().getDirection());
                                item.windLevel = AqiUtil.getWindLevel(wind.get(i).getAvg().getSpeed());
                            }
                            // The AQI level text is taken from the Chinese-standard average of the
                            // same day.
                            if (air_quality.getAqi() != null && air_quality.getAqi().size() > 0) {
                                item.aqiLevel = AqiUtil.getAqiLevel(air_quality.getAqi().get(i).getAvg().getChn());
                            }
                            item.date = temperature.get(i).getDate();
                            forecasts.add(item);

                            // Day 0 fills today's card. Temperatures are truncated to whole
                            // degrees, so min 12.7 and max 20.3 show as "12° / 20°".
                            if (i == 0) { //当天预测
                                String weatherStr = AqiUtil.getSkyconText(item.skycon);
                                int lowTemp = (int) item.minTemp;
                                int highTemp = (int) item.maxTemp;
                                todayTemp.setText(lowTemp + "° / " + highTemp + "°");
                                todayDesc.setText(weatherStr);
                                todayTempIcon.setBackgroundResource(AqiUtil.getSkyconIcon(item.skycon));
                                String aqiStr = item.aqiLevel;
                                todayAqi.setText(aqiStr);
                                // Saved for speech; onClick places it right after weatherSummary.
                                String Aqi = "... 今日温度" + lowTemp + "到" + highTemp + "摄氏度... 空气质量" + aqiStr;
                                todayAirText = Aqi;
                                // Each of the six AQI labels selects shape_aqi_1 to shape_aqi_6.
                                // Any other label leaves the earlier background.
                                switch (aqiStr) {
                                    case "优质":
                                        todayAqi.setBackgroundResource(R.drawable.shape_aqi_1);
                                        break;
                                    case "良好":
                                        todayAqi.setBackgroundResource(R.drawable.shape_aqi_2);
                                        break;
                                    case "轻污":
                                        todayAqi.setBackgroundResource(R.drawable.shape_aqi_3);
                                        break;
                                    case "中污":
                                        todayAqi.setBackgroundResource(R.drawable.shape_aqi_4);
                                        break;
                                    case "重污":
                                        todayAqi.setBackgroundResource(R.drawable.shape_aqi_5);
                                        break;
                                    case "爆表":
                                        todayAqi.setBackgroundResource(R.drawable.shape_aqi_6);
                                        break;
                                }
                            }

                            // Day 1 fills tomorrow's card with the same truncation and
                            // label-to-background mapping as day 0.
                            if (i == 1) { //明日预测
                                String htStr = "" + (int) item.minTemp + "° / " + (int) item.maxTemp + "°";
                                tomorrowTemp.setText(htStr);
                                tomorrowDesc.setText(AqiUtil.getSkyconText(item.skycon));
                                tommorrowTempIcon.setBackgroundResource(AqiUtil.getSkyconIcon(item.skycon));
                                String aqiStr = item.aqiLevel;
                                tommorrowAqi.setText(aqiStr);
                                switch (aqiStr) {
                                    case "优质":
                                        tommorrowAqi.setBackgroundResource(R.drawable.shape_aqi_1);
                                        break;
                                    case "良好":
                                        tommorrowAqi.setBackgroundResource(R.drawable.shape_aqi_2);
                                        break;
                                    case "轻污":
                                        tommorrowAqi.setBackgroundResource(R.drawable.shape_aqi_3);
                                        break;
                                    case "中污":
                                        tommorrowAqi.setBackgroundResource(R.drawable.shape_aqi_4);
                                        break;
                                    case "重污":
                                        tommorrowAqi.setBackgroundResource(R.drawable.shape_aqi_5);
                                        break;
                                    case "爆表":
                                        tommorrowAqi.setBackgroundResource(R.drawable.shape_aqi_6);
                                        break;
                                }
                            }

                        }

                        // With more than five days, the first pair gets days 0 to 4 and the second
                        // pair gets all days; for example, 15 days give 5 and 15. With five or
                        // fewer, both pairs get the same list.
                        if (forecasts.size() > 5) { //第一组只显示前5天
                            weekForecast.setData(forecasts.subList(0, 5));
                            // The wind view's items list is changed directly, so invalidate is
                            // needed to redraw it.
                            windForecast.items.clear();
                            windForecast.items.addAll(forecasts.subList(0, 5));
                            windForecast.invalidate();

                            weekForecast2.setData(forecasts);
                            windForecast2.items.clear();
                            windForecast2.items.addAll(forecasts);
                            windForecast2.invalidate();
                        } else {
                            weekForecast.setData(forecasts);
                            windForecast.items.clear();
                            windForecast.items.addAll(forecasts);
                            windForecast.invalidate();

                            weekForecast2.setData(forecasts);
                            windForecast2.items.clear();
                            windForecast2.items.addAll(forecasts);
                            windForecast2.invalidate();
                        }

                    }

                }

                if (hourly != null) {

                    ArrayList<TemperatureItem> temperature = hourly.getTemperature();
                    ArrayList<SkyconItem> skycon = hourly.getSkycon();
                    ArrayList<Object> wind = hourly.getWind();
                    ArrayList<Object> humidity = hourly.getHumidity();

                    // One HourlyItem per hourly temperature. The hourly sky list is read at the
                    // same index and must be at least as long.
                    for (int i = 0; i < temperature.size(); i++) {
                        TemperatureItem item = temperature.get(i);
                        HourlyItem item2 = new HourlyItem();

                        // Takes the five characters ending six before the end. For a value ending
                        // in "T13:00+08:00" this gives "13:00". Values of 11 characters or fewer
                        // leave time unset.
                        if (!TextUtils.isEmpty(item.getDatetime()) && item.getDatetime().length() > 11) {
                            item2.time = item.getDatetime()
                                    .substring(item.getDatetime().length() - 11, item.getDatetime().length() - 6);
                        }

                        // The raw value goes through AqiUtil.formatTemperature and is parsed back,
                        // so the chart holds the formatted number.
                        item2.temperature = Float.parseFloat(AqiUtil.formatTemperature("" + item.getValue()));

                        if (skycon.get(i) != null) {
                            item2.weather = AqiUtil.getSkyconText(skycon.get(i).getValue());
                        }

                        forecasts2.add(item2);
                    }

                    // Same direct list replacement plus invalidate as the daily wind views.
                    hourForecast.items.clear();
                    hourForecast.items.addAll(forecasts2);
                    hourForecast.invalidate();

                }


                //实时天气
                if (realtime != null) {
                    // Pressure is divided by 100 and truncated, so 101325 shows "1013 hPa". Cloud
                    // rate is a fraction times 100, so 0.5 shows "50 %".
                    pressure.setText((int) (realtime.getPressure() / 100.0f) + " hPa");
                    visibilityText.setText((int) realtime.getVisibility() + " Km");
                    cloudRate.setText((int) (realtime.getCloudrate() * 100.0f) + " %");
                    dswrf.setText((int) realtime.getDswrf() + " W/M2");
                    AirQuality air_quality = realtime.getAir_quality();

                    //温度
                    String apparentStr = "体感：" + realtime.getApparent_temperature() + "°";
                    apparentTemp.setText(apparentStr);
                    String tepmStr2 = AqiUtil.formatTemperature("" + realtime.getTemperature());
                    tempText.setText(tepmStr2);
                    updateTime.setText(String.format(getResources().getString(R.string.activity_home_refresh_time), AppUtils.getCurrentTime()));

                    //天气描述
                    skyconText = AqiUtil.getSkyconText(realtime.getSkycon());
                    // weatherSummary joins the greeting, city name, sky text and formatted
                    // temperature, and it starts the spoken text.
                    String weatherStr = AppUtils.getGreeting() + "... " + cityName + "当前天气";
                    String tempStr = "... 气温";
                    weatherSummary = weatherStr + skyconText + tempStr + tepmStr2;

                    //获取广告，天气状况
                    String keyName = "weather" + skyconText;
                    weatherBgText.setText("");
                    weatherBgText.setVisibility(View.GONE);
                    ApiClient.getInstance().getAdvertList("", keyName, new AdvertCallback(this));

                    //天气背景
                    skyView.sunrise = sunriseTime;
                    skyView.sunset = sunsetTime;
                    skyView.weather = skyconText;
                    // The background is rebuilt only when the sky text differs from the last one
                    // applied. Keywords are tested in the order written and the first match wins.
                    // Text matching none of them keeps the previous bgColor, which still tints the
                    // refresh spinner below.
                    if (!skyView.lastWeather.equals(skyconText)) {
                        skyView.lastWeather = skyView.weather;
                        skyView.removeAllViews();
                        // Day or night is decided from the sunrise and sunset strings set just
                        // above, which come from the daily block of this render when astro data
                        // was present.
                        boolean isNight = AppUtils.isNight(skyView.sunrise, skyView.sunset);
                        if (skyView.weather.contains("晴")) {
                            skyView.bgColor = ContextCompat.getColor(skyView.context, (!isNight ? R.color.clear_sky_day_start : R.color.clear_sky_night_start));
                            skyView.setBackgroundColor(skyView.bgColor);
                        } else if (skyView.weather.contains("多云")) {
                            skyView.bgColor = ContextCompat.getColor(skyView.context, (!isNight ? R.color.cloudy_sky_day_start : R.color.cloudy_sky_night_start));
                            skyView.setBackgroundColor(skyView.bgColor);
                        } else if (skyView.weather.contains("雨") || skyView.weather.contains("雪")) {
                            skyView.bgColor = ContextCompat.getColor(skyView.context, (!isNight ? R.color.rain_sky_day_start : R.color.rain_sky_night_start));
                            skyView.setBackgroundColor(skyView.bgColor);
                        } else if (skyView.weather.contains("霾") || skyView.weather.contains("浮尘") || skyView.weather.contains("扬沙")) {
                            skyView.bgColor = ContextCompat.getColor(skyView.context, (!isNight ? R.color.haze_sky_day_start : R.color.haze_sky_night_start));
                            skyView.setBackgroundColor(skyView.bgColor);
                        } else if (skyView.weather.contains("阴")) {
                            skyView.bgColor = ContextCompat.getColor(skyView.context, (!isNight ? R.color.overcast_sky_day_start : R.color.overcast_sky_night_start));
                            skyView.setBackgroundColor(skyView.bgColor);
                        } else if (skyView.weather.contains("雾")) {
                            skyView.bgColor = ContextCompat.getColor(skyView.context, (!isNight ? R.color.fog_sky_day_start : R.color.fog_sky_night_start));
                            skyView.setBackgroundColor(skyView.bgColor);
                        } else if (skyView.weather.contains("风")) {
                            skyView.bgColor = ContextCompat.getColor(skyView.context, (!isNight ? R.color.wind_sky_day_start : R.color.wind_sky_night_start));
                            skyView.setBackgroundColor(skyView.bgColor);
                        }
                    }

                    // comfortStr feeds the tempDetail line. uvText is cleared so a result without
                    // indices speaks no stale comfort or UV text.
                    String comfortStr = "";
                    uvText = "";

                    //获取指数, 舒适度会重置播报内容, 紫外线追加在其后
                    if (indexList != null && indexList.size() > 0) {
                        for (KeyValuePair l : (ArrayList<KeyValuePair>) indexList) {
                            if (l.key.equals("舒适度指数")) {
                                String firstAir = l.value;
                                comfortStr = firstAir;
                                uvText = "... 天气" + firstAir;
                            } else if (l.key.equals("紫外线强度指数")) {
                                String firstAir = l.value;
                                uvText = uvText + "... 紫外线" + firstAir;
                            }
                        }
                    }

                    // The spinner background follows the sky colour chosen above.
                    refreshLayout.setProgressBackgroundColorSchemeColor(skyView.bgColor);

                    //风力风速动画
                    windSpeed = realtime.getWind().getSpeed();
                    windDirection = realtime.getWind().getDirection();

                    // The level string minus its "级" suffix is parsed as an int. Level 0 is raised
                    // to 1, so each windmill gets a speedLevel of at least 1.
                    windmillBig.speedLevel = (Integer.parseInt(AqiUtil.getWindLevel(windSpeed).replace("级", "")) == 0 ? 1 : Integer.parseInt(AqiUtil.getWindLevel(windSpeed).replace("级", "")));
                    windmillSmall.speedLevel = (Integer.parseInt(AqiUtil.getWindLevel(windSpeed).replace("级", "")) == 0 ? 1 : Integer.parseInt(AqiUtil.getWindLevel(windSpeed).replace("级", "")));

                    String directionStr2 = AqiUtil.getWindDirection(windDirection); //风向
                    String windSpeedStr = AqiUtil.getWindLevel(windSpeed); //风力等级

                    windDire.setText(directionStr2);
                    windSpeedText.setText(windSpeedStr);

                    // For a non-empty level other than "0级", the spoken wind text holds direction
                    // and level; otherwise it holds only the direction.
                    if (!TextUtils.isEmpty(windSpeedStr) && !windSpeedStr.equals("0级")) {
                        windText = com.tencent.mm.opensdk.modelbiz.AppUtils.concat3("... ", directionStr2, windSpeedStr);
                    } else {
                        windText = "... " + directionStr2;
                    }

                    //湿度
                    humidityValue = (int) ((realtime.getHumidity()) * 100.0f);
                    String humidityStr = humidityValue + "%";
                    this.humidity.setText(humidityStr);

                    // tempDetail joins sky text, wind, comfort and humidity, separated by bars.
                    // The comfort part is empty when indexList has no comfort entry.
                    tempDetail.setText(skyconText + "  |  " + AqiUtil.getWindDirection(windDirection) + AqiUtil.getWindLevel(windSpeed) + "  |  " + comfortStr + "  |  " + "湿度" + humidityValue + "%");

                    // A trailing ".0" is removed for display, so 35.0 shows "35" while 35.5 stays.
                    // The colour comes from the parsed value; the same steps repeat for SO2, NO2
                    // and PM2.5.
                    String pm10Str = air_quality.getPm10() + "";
                    if (!TextUtils.isEmpty(pm10Str)) {
                        pm10.setText(pm10Str.replaceAll("\\.0$", ""));
                        pm10.setTextColor(ContextCompat.getColor(getContext(), AqiUtil.getPm10Color(Float.parseFloat(pm10Str))));
                    }

                    String so2Str = air_quality.getSo2() + "";
                    if (!TextUtils.isEmpty(so2Str)) {
                        so2.setText(so2Str.replaceAll("\\.0$", ""));
                        so2.setTextColor(ContextCompat.getColor(getContext(), AqiUtil.getSo2Color(Float.parseFloat(so2Str))));
                    }

                    String no2Str = air_quality.getNo2() + "";
                    if (!TextUtils.isEmpty(no2Str)) {
                        no2.setText(no2Str.replaceAll("\\.0$", ""));
                        no2.setTextColor(ContextCompat.getColor(getContext(), AqiUtil.getNo2Color(Float.parseFloat(no2Str))));
                    }

                    // Shown as received, unlike the truncated visibilityText above.
                    visibility.setText(realtime.getVisibility() + "Km");

                    String pm25Str = air_quality.getPm25() + "";
                    if (!TextUtils.isEmpty(pm25Str)) {
                        pm25.setText(pm25Str.replaceAll("\\.0$", ""));
                        pm25.setTextColor(ContextCompat.getColor(getContext(), AqiUtil.getPm25Color(Float.parseFloat(pm25Str))));
                    }

                    //空气质量指数
                    float aqi2 = air_quality.getAqi().getChn();
                    aqiText.setText(AqiUtil.getAqiLevel(aqi2));
                    aqiNum.setText(aqi2 + "");

                    //空气质量值
                    aqiView.value = (int) aqi2;
                    aqiView.label = "AQI " + AqiUtil.getAqiLevel(aqi2);
                    aqiView.invalidate();

                    // Each of the six level labels selects both a matching background and icon.
                    // Any other label leaves both unchanged.
                    switch (AqiUtil.getAqiLevel(aqi2)) {
                        case "优质":
                            aqiLayout.setBackgroundResource(R.drawable.shape_aqi_1);
                            aqiIcon.setBackgroundResource(R.drawable.icon_aqi_01);
                            break;
                        case "良好":
                            aqiLayout.setBackgroundResource(R.drawable.shape_aqi_2);
                            aqiIcon.setBackgroundResource(R.drawable.icon_aqi_02);
                            break;
                        case "轻污":
                            aqiLayout.setBackgroundResource(R.drawable.shape_aqi_3);
                            aqiIcon.setBackgroundResource(R.drawable.icon_aqi_03);
                            break;
                        case "中污":
                            aqiLayout.setBackgroundResource(R.drawable.shape_aqi_4);
                            aqiIcon.setBackgroundResource(R.drawable.icon_aqi_04);
                            break;
                        case "重污":
                            aqiLayout.setBackgroundResource(R.drawable.shape_aqi_5);
                            aqiIcon.setBackgroundResource(R.drawable.icon_aqi_05);
                            break;
                        case "爆表":
                            aqiLayout.setBackgroundResource(R.drawable.shape_aqi_6);
                            aqiIcon.setBackgroundResource(R.drawable.icon_aqi_06);
                            break;
                    }

                    // The click listener receives the whole bean, not only the realtime part.
                    aqiLayout.setOnClickListener(new ClickRouter(this, weatherBean, 17));

                }

            }

        }

    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgVoiceWeather) {
            if (voiceReading) {
                voiceReading = false;
                // The text is rebuilt from the current fragments on every start, so it reflects
                // the latest rendered result.
                voiceBuffer = new StringBuffer();
                voiceBuffer.append(weatherSummary + todayAirText + windText + tipText + uvText);
                voiceHelper.speak(voiceBuffer.toString());
            } else {
                voiceReading = true;
                // Stopping resets voiceReading to true, so the next tap speaks again.
                voiceHelper.stopSpeaking(); //终止语音播报
            }
        } else if (id == R.id.img_share) { //截屏分享
            // The bitmap is a capture of shareLayout, drawn with a title made from cityName with
            // every "@" removed, plus the sky text and the sunrise and sunset times.
            WeChatShareTask weChatShareTask = new WeChatShareTask(hostActivity,
                    BitmapHelper.drawTitledBitmapWithColor(getContext(), BitmapHelper.captureView(shareLayout, true), cityName.replace("@", "") + "天气预报", skyconText, sunriseTime, sunsetTime),
                    "传承人文，乐享生活！您的掌上运势助手！点击下载：http://download.example/app.html");
            weChatShareTask.execute("");
        }
    }

    @Override
    public final void onDestroy() {
        //从父布局中移除根视图
        ViewGroup parent = getViewOrNull() == null ? null : (ViewGroup) getViewOrNull().getParent();
        if (parent != null) parent.removeView(getViewOrNull());
        if (windmillThread != null) windmillThread.interrupt();
        if (voiceHelper != null) {
            voiceHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        //从父布局中移除根视图
        ViewGroup parent = (ViewGroup) getViewOrNull().getParent();
        // The root view is taken off its parent before super.onDestroyView runs.
        if (parent != null) parent.removeView(getViewOrNull());
        super.onDestroyView();
    }

    /**
     * Configures the banner in order: indicator style, colours and width, lifecycle binding,
     * adapter, click handler and a 5000 ms interval. Page margin and reveal width are set only for
     * more than one item. create comes last, so it runs after every setting is in place.
     */
    public static void setupBanner(WeatherFragment2 fragment, ArrayList advlist) {
        BannerViewPager banner = fragment.banner;
        banner.setIndicatorStyleRoundRect();
        banner.setIndicatorSliderColor(fragment.getColorById(R.color.red_normal_color), fragment.getColorById(R.color.red_checked_color));
        banner.setIndicatorSliderWidth(fragment.getResources().getDimensionPixelOffset(R.dimen.dimen5), fragment.getResources().getDimensionPixelOffset(R.dimen.dimen5));
        Lifecycle lifecycle = fragment.getLifecycle();
        lifecycle.addObserver(banner);
        banner.setLifecycleRegistry(lifecycle);
        banner.setAdapter(new IndicatorAdapter());
        banner.setOnPageClickListener(new HomeBannerListener(fragment));
        banner.setInterval(5000);
        // With a single item, no margin or reveal width is applied.
        if (advlist.size() > 1) {
            banner.setPageMargin(fragment.getResources().getDimensionPixelOffset(R.dimen.dimen10));
            banner.setRevealWidth(fragment.getResources().getDimensionPixelOffset(R.dimen.dimen10));
        }
        fragment.banner.create(advlist);
    }

}
