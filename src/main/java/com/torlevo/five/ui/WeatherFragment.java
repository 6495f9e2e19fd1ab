/*
 * Builds a weather page from one location-based weather response and lets the user hear it read
 * aloud. initView binds every view, fills the almanac card from today's date, and attaches the
 * click, refresh, scroll and speech listeners; it must run before showWeather, which writes into
 * those views. loadWeatherData posts a task on the refresh layout and requests weather through a
 * CallbackRouter. showWeather fills the header, AQI, alarm, sun and moon, life indices, and daily
 * and hourly forecasts, and also stores spoken-summary strings. onClick later joins those strings
 * for speech. First visibility and each WeatherEvent both post a task that runs 200 ms later.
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
import androidx.emoji2.text.PostedTask;
import androidx.recyclerview.widget.PostedHostTask;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.impl.HostListener;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.callback.CallbackRouter;
import app.event.WeatherEvent;
import index.IndexAdapter;
import app.base2.TextFormatter;
import weather.ForecastItem;
import weather.HourItem;

import com.torlevo.five.R;
import com.torlevo.five.model.TianQiBeanSeven;
import com.torlevo.five.model.TianQiBeanSeven.AqiBean;
import com.torlevo.five.model.TianQiBeanSeven.DataBean;
import com.torlevo.five.model.TianQiBeanSeven.DataBean.AlarmBean;
import com.torlevo.five.model.TianQiBeanSeven.DataBean.HoursBean;
import com.torlevo.five.model.TianQiBeanSeven.DataBean.IndexBean;
import com.torlevo.five.util.AqiUtil;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.TtsManager;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.widget.NoshadowTextView;
import com.torlevo.five.widget.VerticalTextview;
import com.torlevo.five.widget.weather.HourForeCastView;
import com.torlevo.five.widget.weather.MoonRiseView;
import com.torlevo.five.widget.weather.SunRiseView;
import com.torlevo.five.widget.weather.WeekForecastView2;
import com.torlevo.five.widget.weather.WindForecastView2;
import com.jolky.magicasakurax.widgets.TintTextView;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.List;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

/**
 * 第二套天气页
 */
public class WeatherFragment extends LazyLoadFragment {
    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean isFirstVisible) {
        // Only the first time the page becomes visible is a UiTaskRunner with code 0 posted, after
        // 200 ms; later visibility changes post nothing, so returning to the page does not trigger
        // this task again.
        if (isFirstVisible) {
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new UiTaskRunner(0, this), 200L);
        }
    }

    // ==================== 字段 ====================
    // 天气文本
    public String summaryText = "";
    /**
     * These speech snippets, with summaryText, are set by showWeather and joined in onClick in the
     * order summary, temperature, wind, UV; until showWeather runs, all four are empty strings.
     */
    public String tempSummaryText = "";
    public String windSummaryText = "";
    public String uvSummaryText = "";
    /**
     * Rebuilt at the start of showWeather and again on every tap that starts speech, so text from
     * an earlier tap never carries over.
     */
    public StringBuffer voiceTextBuffer;
    public String weatherDescText = "";
    // 语音朗读状态
    public boolean voicePlaying = true;

    // 语音引擎
    public TtsManager weatherVoicePlayer;
    // 头部区域View
    public ImageView voiceImage;
    public TextView currentTempText;
    public TextView apparentTempText;
    public TextView currentDetailText;
    public NoshadowTextView weatherBgText;
    public RoundLinearLayout aqiLayout;
    // 温度区域View
    public ImageView aqiImage;
    public TextView aqiText;
    public TextView aqiNumText;
    public RoundTextView alertText;
    public TextView todayAqiText;
    public TextView todayTempText;
    public ImageView todayTempImage;
    public TextView todayDescText;
    public TextView tomorrowAqiText;
    public TextView tomorrowTempText;
    public ImageView tomorrowTempImage;
    public TextView tomorrowDescText;
    // 趋势区域View
    public RoundTextView descriptionText;
    public WeekForecastView2 weekForecastView;
    public WindForecastView2 windForecastView;
    public VerticalTextview verticalWeatherText;
    public HourForeCastView hourForecastView;
    // 日出日落区域View
    public TextView sunriseText;
    public TextView sunsetText;
    public TextView daylengthText;
    public TextView moonriseText;
    public TextView moonsetText;
    public TextView moonPhaseText;
    public SunRiseView sunRiseView;
    public MoonRiseView moonRiseView;
    // 黄历区域View
    public RoundLinearLayout almanacLayout;
    public TintTextView lunarDateText;
    public TextView solarDateText;
    public TextView yiText;
    public TextView jiText;
    // 生活指数区域View
    public RecyclerView indexRecycler;
    // 广告区域View
    public RecyclerView adsRecycler;
    // 其他View
    public IndexAdapter indexAdapter;
    public ContextListAdapter adsAdapter;
    /**
     * Sunrise and sunset as read from today's data and split on ":" into hour and minute.
     * showWeather uses them for the night check, the sun arc and the day length.
     */
    public String sunriseTime;
    public RoundTextView shang2Text;
    public ImageView shareImage;
    public String sunsetTime;
    public String pendingText = "";
    public TextView weekTitle2Text;
    // ==================== 控件 ====================
    // 根容器 & 分享
    public RelativeLayout rootLayout;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView contentScroll;
    public ImageView backButton;
    public LinearLayout centerLayout;
    public TextView titleText;
    public TextView updateTimeText;
    public ImageView shangImage;
    public TextView selectText;
    // 天气核心
    public ImageView weatherBgImage;
    /**
     * scaleView and errorView are bound in initView; the shown methods use neither beyond that
     * binding.
     */
    public View scaleView, errorView;
    public TextView tianqiText;
    public String cityName = "";
    /**
     * Display height in pixels, captured once in initView from the display metrics.
     */
    public int screenHeight;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_weather2;
    }

    @Override
    public final void initView() {
        // ==================== findViewById ====================
        // 根容器 & 分享
        rootLayout = (RelativeLayout) getViewById(R.id.rlMain);
        // 天气核心
        weatherBgImage = (ImageView) getViewById(R.id.imgWeatherView);
        scaleView = getViewById(R.id.viewScale);
        errorView = getViewById(R.id.errorView);
        tianqiText = (TextView) getViewById(R.id.tvTianqi);
        // 标题
        RelativeLayout rl_title = (RelativeLayout) getViewById(R.id.rl_title);
        backButton = (ImageView) getViewById(R.id.btn_back);
        centerLayout = (LinearLayout) getViewById(R.id.ll_center);
        titleText = (TextView) getViewById(R.id.tv_title);
        updateTimeText = (TextView) getViewById(R.id.tv_updateTime);
        shangImage = (ImageView) getViewById(R.id.imgShang);
        selectText = (TextView) getViewById(R.id.tvSelect);
        shareImage = (ImageView) getViewById(R.id.img_share);
        // 下拉刷新 & 滚动
        refreshLayout = (SwipeRefreshLayout) getViewById(R.id.refresh);
        contentScroll = (NestedScrollView) getViewById(R.id.content_main);
        // 1. 头部区域
        LinearLayout contentLayout = (LinearLayout) getViewById(R.id.ll_content);
        RelativeLayout topLayout = (RelativeLayout) getViewById(R.id.rlTop);
        RelativeLayout topInfoContainer = (RelativeLayout) getViewById(R.id.first_show_rl);
        currentTempText = (TextView) getViewById(R.id.tv_RTTemp);
        TextView tvDegree = (TextView) getViewById(R.id.tv_degree);
        apparentTempText = (TextView) getViewById(R.id.tv_apparent_temperature);
        voiceImage = (ImageView) getViewById(R.id.imgVoiceWeather);
        currentDetailText = (TextView) getViewById(R.id.tv_RTTemp_detail);
        weatherBgText = (NoshadowTextView) getViewById(R.id.tvWeatherBg);
        aqiLayout = (RoundLinearLayout) getViewById(R.id.ll_aqi);
        aqiImage = (ImageView) getViewById(R.id.imgAqi);
        aqiText = (TextView) getViewById(R.id.tv_aqi);
        aqiNumText = (TextView) getViewById(R.id.tv_aqi_num);
        alertText = (RoundTextView) getViewById(R.id.tv_alert);
        // 2. 温度区域（今日 vs 明天，对称布局）
        TextView todayLabelView = (TextView) getViewById(R.id.tvToday);
        todayAqiText = (TextView) getViewById(R.id.tvTodayAqi);
        todayTempText = (TextView) getViewById(R.id.tvTodayTemp);
        todayTempImage = (ImageView) getViewById(R.id.imgTodayTemp);
        todayDescText = (TextView) getViewById(R.id.tvTodayDesc);
        TextView tomorrowLabelView = (TextView) getViewById(R.id.tvTommorrow);
        tomorrowAqiText = (TextView) getViewById(R.id.tvTommorrowAqi);
        tomorrowTempText = (TextView) getViewById(R.id.tvTomorrowTemp);
        tomorrowTempImage = (ImageView) getViewById(R.id.imgTommorrowTemp);
        tomorrowDescText = (TextView) getViewById(R.id.tvTommorrowDesc);
        // 3. 趋势区域
        descriptionText = (RoundTextView) getViewById(R.id.tv_description);
        LinearLayout weekForecastLayout1 = (LinearLayout) getViewById(R.id.llweekForecast);
        LinearLayout weekForecastLayout2 = (LinearLayout) getViewById(R.id.llweekForecastShare);
        TextView weekTitleText1 = (TextView) getViewById(R.id.tvWeekTitle);
        LinearLayout weekFiveContainer = (LinearLayout) getViewById(R.id.llWeekFive2);
        weekForecastView = (WeekForecastView2) getViewById(R.id.weekForecast2);
        windForecastView = (WindForecastView2) getViewById(R.id.wind_forecast2);
        verticalWeatherText = (VerticalTextview) getViewById(R.id.tvWeathers);
        hourForecastView = (HourForeCastView) getViewById(R.id.hourForecast);
        // 4. 日出日落区域
        sunriseText = (TextView) getViewById(R.id.tvRichu);
        sunsetText = (TextView) getViewById(R.id.tvRiluo);
        daylengthText = (TextView) getViewById(R.id.tvZouchang);
        moonriseText = (TextView) getViewById(R.id.tvYuechu);
        moonsetText = (TextView) getViewById(R.id.tvYueluo);
        moonPhaseText = (TextView) getViewById(R.id.tvYuexiang);
        sunRiseView = (SunRiseView) getViewById(R.id.view_sun);
        moonRiseView = (MoonRiseView) getViewById(R.id.view_moon);
        // 5. 黄历区域
        LinearLayout livingIndexContainer = (LinearLayout) getViewById(R.id.ll_livingIndex);
        almanacLayout = (RoundLinearLayout) getViewById(R.id.llHuangli);
        lunarDateText = (TintTextView) getViewById(R.id.tvNongli);
        solarDateText = (TextView) getViewById(R.id.tvGongli);
        yiText = (TextView) getViewById(R.id.yi);
        jiText = (TextView) getViewById(R.id.ji);
        // 6. 生活指数RecyclerView
        indexRecycler = (RecyclerView) getViewById(R.id.rcvZhishu);
        // 广告列表
        adsRecycler = (RecyclerView) getViewById(R.id.rcvAds);
        shang2Text = (RoundTextView) getViewById(R.id.tvShang2);
        weekTitle2Text = (TextView) getViewById(R.id.tvWeekTitle2);
        // Both listeners point to this fragment, so taps on the system-weather title and the voice
        // icon are handled in onClick by view id.
        weekTitle2Text.setOnClickListener(this);
        voiceImage.setOnClickListener(this); // 语音播报

        // The system-weather entry is shown only when one of these four brand checks passes;
        // onClick maps each of these brands to a package to launch.
        if (AppUtils.isMiui() || AppUtils.isOppo() || AppUtils.isVivo() || AppUtils.isHuawei()) {
            weekTitle2Text.setVisibility(View.VISIBLE);
        } else {
            weekTitle2Text.setVisibility(View.GONE);
        }
        // 初始化日出日落
        sunRiseView.setTimes("05:00", "18:46");
        moonRiseView.setTimes("05:00", "18:46");
        // 读取返回按钮显隐状态
        Bundle arguments = getArguments();
        // With no arguments, or isShowBack false, the back button keeps the visibility set in the
        // layout.
        if (arguments != null && arguments.getBoolean("isShowBack")) {
            backButton.setVisibility(View.VISIBLE);
        }
        // 初始化生活指数RecyclerView
        RecyclerView v = this.indexRecycler;
        // Both the life-index list and the ads list use four-column grids and get their adapters
        // here, before any data arrives.
        v.setLayoutManager(new GridLayoutManager(getContext(), 4));
        IndexAdapter indexAdapter = new IndexAdapter(hostActivity);
        this.indexAdapter = indexAdapter;
        this.indexRecycler.setAdapter(indexAdapter);
        adsAdapter = new ContextListAdapter(this, hostActivity);
        adsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adsRecycler.setAdapter(adsAdapter);

        String todayDate = AppUtils.getTodayDate();
        // A Solar built with no arguments takes the current moment. The lunar line shows the
        // Chinese month, "月" and the Chinese day; the solar line for the seventh day of the third
        // month reads "3月7日 星期" followed by the weekday character.
        Solar solar = new Solar();
        Lunar lunarDate = solar.getLunar();
        StringBuilder sb3 = new StringBuilder();
        sb3.append(lunarDate.getMonthInChinese());
        sb3.append("月");
        sb3.append(lunarDate.getDayInChinese());
        lunarDateText.setText(sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append(solar.getMonth());
        sb4.append("月");
        sb4.append(solar.getDay());
        sb4.append("日 星期");
        sb4.append(solar.getWeekInChinese());
        solarDateText.setText(sb4.toString());

        // todayDate must split on "-" into three numeric parts (year, month, day). Fewer parts
        // throw ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException,
        // which would end initView early.
        String[] split = todayDate.split("-");
        Lunar lunar = new Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), 0, 0, 0).getLunar();
        List<String> dayYi = lunar.getDayYi();
        StringBuffer sb2 = new StringBuffer();
        // Each favourable activity for the day is appended to sb2 with a space separator;
        // TextFormatter decides how the separator is placed.
        for (String append : dayYi) {
            TextFormatter.append(append, " ", sb2);
        }

        // An empty list of favourable activities gives an empty buffer, so the fallback phrase
        // "诸事不宜" is shown instead.
        yiText.setText(!TextUtils.isEmpty(sb2.toString()) ? sb2.toString() : "诸事不宜");

        List<String> dayJi = lunar.getDayJi();
        StringBuffer sb5 = new StringBuffer();
        for (String append2 : dayJi) {
            TextFormatter.append(append2, " ", sb5);
        }

        // The unfavourable list gets its own fallback phrase when empty. On a Yang Gong taboo day,
        // checked through the Buddhist calendar view of the same lunar date, " 杨公忌" is appended
        // after it.
        String str = !TextUtils.isEmpty(sb5.toString()) ? sb5.toString() : "诸事有忌";

        String appendText;

        if (lunar.getFoto().isDayYangGong()) {
            appendText = com.tencent.mm.opensdk.modelbiz.AppUtils.concat(str, " 杨公忌");
        } else {
            appendText = str;
        }

        jiText.setText(appendText);

        // CalendarInfoClickListener and NavClickListener each receive this fragment plus an int
        // code; the code is the only thing that tells the instances apart (codes 0 to 3 and 0 to 1
        // here).
        almanacLayout.setOnClickListener(new CalendarInfoClickListener(this, 1));
        screenHeight = AppUtils.getDisplayMetrics(getContext()).heightPixels;
        shareImage.setOnClickListener(this);
        this.backButton.setOnClickListener(new NavClickListener(this, 0));
        this.selectText.setOnClickListener(new CalendarInfoClickListener(this, 2));
        this.centerLayout.setOnClickListener(new NavClickListener(this, 1));
        this.refreshLayout.setOnRefreshListener(new ActionDispatcher(this, 1));
        contentScroll.setOnScrollChangeListener(new ScrollBarColorListener(this, 0));
        // The speech engine comes from TtsManager.getInstance rather than a constructor, and a
        // HostListener with code 6 is set as its target; onDestroy releases it.
        weatherVoicePlayer = TtsManager.getInstance(getContext());
        weatherVoicePlayer.setTarget(new HostListener(6, this));

        // The shang icon is shown and clickable only when access is allowed and membership is not
        // yet activated. The shang2 text gets a listener whenever access is allowed, whatever the
        // activation state.
        if (MemberUtils.canAccessZysm() && !MemberUtils.isActivated()) {
            shangImage.setVisibility(View.VISIBLE);
            shangImage.setOnClickListener(new CalendarInfoClickListener(this, 3));
        }

        if (MemberUtils.canAccessZysm()) {
            shang2Text.setOnClickListener(new CalendarInfoClickListener(this, 0));
        }
    }

    // ==================== 数据加载和展示 ====================
    public final void loadWeatherData() {
        // The refresh layout is null until initView has run. The posted task is skipped in that
        // case, but the weather request below is still sent.
        View view = this.refreshLayout;

        if (view != null) {
            view.post(new PostedTask(11, this));
        }

        ApiClient api = ApiClient.getInstance();
        // Code 27 selects how CallbackRouter hands the location-based weather result back to this
        // fragment.
        CallbackRouter aVar = new CallbackRouter(27, this);
        api.getWeatherByLocation(aVar);
    }

    // 显示天气数据
    public final void showWeather(TianQiBeanSeven tianQiBeanSeven) {
        // arrayList collects hourly items and arrayList2 collects daily items. A non-null response
        // whose data list is empty shows the scroll content, hides the notice and fills nothing
        // else.
        voiceTextBuffer = new StringBuffer();
        contentScroll.setVisibility(View.VISIBLE);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        tianqiText.setVisibility(View.GONE);

        if (tianQiBeanSeven != null) {
            List<DataBean> data = tianQiBeanSeven.getData();

            if (data != null && data.size() > 0) {
                // The first entry of data is treated as today: the header, summary, AQI, alarm,
                // sun and moon, indices and hourly list all come from it.
                DataBean dataBean = data.get(0);
                apparentTempText.setText("");
                String formatTemp = AqiUtil.formatTemperature("" + dataBean.getTem());
                currentTempText.setText(formatTemp);
                this.updateTimeText.setText(String.format(getResources().getString(R.string.activity_home_refresh_time), AppUtils.getCurrentTimeText()));
                weatherDescText = dataBean.getWea();
                // The spoken opening is the greeting, "... ", the city name and "当前天气".
                // buildSummary then adds the weather description, the "... 气温" label and the
                // formatted temperature.
                summaryText = TextFormatter.buildSummary(new StringBuilder().append(AppUtils.getGreeting()).append("... ").append(cityName).append("当前天气"), weatherDescText, "... 气温", formatTemp);
                sunriseTime = dataBean.getSunrise();
                String sunset = dataBean.getSunset();
                sunsetTime = sunset;
                String str13;

                // The night check on today's sunrise and sunset picks the "_night" or "_day"
                // suffix for the weather image key. That key is the second argument of the advert
                // request. Apart from the suffix, both branches do the same thing.
                if (AppUtils.isNight(sunriseTime, sunset)) {
                    str13 = dataBean.getWea_img() + "_night";
                    weatherBgText.setText("");
                    weatherBgText.setVisibility(View.GONE);

                    ApiClient api = ApiClient.getInstance();
                    AdLoadCallback5 aVar2 = new AdLoadCallback5(this);
                    api.getAdvertList("", str13, aVar2);
                } else {
                    str13 = dataBean.getWea_img() + "_day";
                    weatherBgText.setText("");
                    weatherBgText.setVisibility(View.GONE);

                    ApiClient api = ApiClient.getInstance();
                    AdLoadCallback5 aVar2 = new AdLoadCallback5(this);
                    api.getAdvertList("", str13, aVar2);
                }

                String uvStr = dataBean.getUvIndex();
                // An empty UV value counts as 0. The value is sorted into five bands by upper
                // bounds 2, 4, 6 and 9: for example 5.5 fails ≤2 and ≤4, passes ≤6 and gives "中等";
                // 12 gives "很强". A non-numeric value throws NumberFormatException.
                float uv = !TextUtils.isEmpty(uvStr) ? Float.parseFloat(uvStr) : 0;
                String v_str;

                if (uv <= 2) {
                    v_str = "最弱";
                } else if (uv <= 4) {
                    v_str = "弱";
                } else if (uv <= 6) {
                    v_str = "中等";
                } else if (uv <= 9) {
                    v_str = "强";
                } else {
                    v_str = "很强";
                }

                uvSummaryText = "... 紫外线" + v_str;

                // Each wind entry is cast to String and joined with spaces. The same joined text,
                // followed by the wind speed, feeds both the wind speech snippet and the detail
                // line "description | wind+speed | 湿度 humidity".
                List win = dataBean.getWin();
                StringBuffer stringBuffer = new StringBuffer();

                if (win != null && win.size() > 0) {
                    for (Object obj13 : win) {
                        TextFormatter.append((String) obj13, " ", stringBuffer);
                    }
                }

                windSummaryText = "... " + stringBuffer.toString() + dataBean.getWin_speed();
                currentDetailText.setText(weatherDescText + "  |  " + stringBuffer.toString() + dataBean.getWin_speed() + "  |  湿度" + dataBean.getHumidity());
                String airStr = dataBean.getAir();
                // An empty air value counts as 0. The number is shown as a float, so an air value
                // of 57 appears as "57.0".
                float air = !TextUtils.isEmpty(airStr) ? Float.parseFloat(airStr) : 0;
                aqiText.setText(AqiUtil.getAqiLevel(air));
                aqiNumText.setText(air + "");

                String str = AqiUtil.getAqiLevel(air);

                // Each of the six level names picks a matching numbered background and icon. Any
                // other string matches no case, so the AQI chip keeps whatever backgrounds it
                // already had.
                switch (str) {
                    case "中污":
                        aqiLayout.setBackgroundResource(R.drawable.shape_aqi_4);
                        aqiImage.setBackgroundResource(R.drawable.icon_aqi_04);
                        break;
                    case "优质":
                        aqiLayout.setBackgroundResource(R.drawable.shape_aqi_1);
                        aqiImage.setBackgroundResource(R.drawable.icon_aqi_01);
                        break;
                    case "爆表":
                        aqiLayout.setBackgroundResource(R.drawable.shape_aqi_6);
                        aqiImage.setBackgroundResource(R.drawable.icon_aqi_06);
                        break;
                    case "良好":
                        aqiLayout.setBackgroundResource(R.drawable.shape_aqi_2);
                        aqiImage.setBackgroundResource(R.drawable.icon_aqi_02);
                        break;
                    case "轻污":
                        aqiLayout.setBackgroundResource(R.drawable.shape_aqi_3);
                        aqiImage.setBackgroundResource(R.drawable.icon_aqi_03);
                        break;
                    case "重污":
                        aqiLayout.setBackgroundResource(R.drawable.shape_aqi_5);
                        aqiImage.setBackgroundResource(R.drawable.icon_aqi_05);
                        break;
                }

                List<AlarmBean> alarm = dataBean.getAlarm();

                // Only the first alarm's type and level are shown, as "<type><level>预警". The click
                // listener receives the whole alarm list with code 11. A null or empty list hides
                // the chip.
                if (alarm != null && alarm.size() > 0) {
                    alertText.setVisibility(View.VISIBLE);

                    if (alarm.size() > 0) {
                        AlarmBean alarmBean = alarm.get(0);
                        alertText.setText(alarmBean.getAlarm_type() + alarmBean.getAlarm_level() + "预警");
                        alertText.setOnClickListener(new ClickActionListener(this, alarm, 11));
                    } else {
                        alertText.setVisibility(View.GONE);
                    }
                } else {
                    alertText.setVisibility(View.GONE);
                }

                // The narrative is shown as "提示：" plus the text. Making it focusable and selected
                // is what lets a marquee-ellipsized TextView scroll.
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText("提示：" + dataBean.getNarrative());
                descriptionText.setFocusable(true);
                descriptionText.setSelected(true);

                SunRiseView bVar = this.sunRiseView;
                // These locals have the same names as the fields and hold the same values; the
                // day-length block below reads the locals.
                String sunriseTime = this.sunriseTime;
                String sunset2 = this.sunsetTime;
                bVar.setTimes(sunriseTime, sunset2);
                this.moonRiseView.setTimes(dataBean.getMoonrise(), dataBean.getMoonset());
                // 日出日落文字显示
                TextFormatter.setSplitText(new StringBuilder("日出\n"), this.sunriseTime, this.sunriseText);
                TextFormatter.setSplitText(new StringBuilder("日落\n"), this.sunsetTime, this.sunsetText);
                // 计算昼长
                if (!TextUtils.isEmpty(sunriseTime) && !TextUtils.isEmpty(sunset2)) {
                    String[] sunriseTimes = sunriseTime.split(":");
                    String[] sunsetTimes = sunset2.split(":");
                    Solar sunriseTime2 = new Solar();
                    Solar todayTime = new Solar(sunriseTime2.getYear(), sunriseTime2.getMonth(), sunriseTime2.getDay(), Integer.parseInt(sunriseTimes[0]), Integer.parseInt(sunriseTimes[1]), 0);
                    int diffMinutes = new Solar(sunriseTime2.getYear(), sunriseTime2.getMonth(), sunriseTime2.getDay(), Integer.parseInt(sunsetTimes[0]), Integer.parseInt(sunsetTimes[1]), 0).subtractMinute(todayTime);
                    int daylengthHours = diffMinutes / 60;
                    int daylengthMinutes = diffMinutes % 60;
                    this.daylengthText.setText("昼长\n" + daylengthHours + "小时" + daylengthMinutes + "分");
                }

                // 月出月落月相
                this.moonriseText.setText("月出\n" + dataBean.getMoonrise());
                this.moonsetText.setText("月落\n" + dataBean.getMoonset());
                this.moonPhaseText.setText("月相\n" + dataBean.getMoonPhrase());
                // 生活指数：补充运动指数、外出指数
                List<IndexBean> indexBeans = dataBean.getIndex();
                AqiBean aqiBean = tianQiBeanSeven.getAqi();

                // Sport and outing indices are added only when the AQI block exists and the list
                // has fewer than 8 entries. Each is added only if its text is non-empty, so 7
                // entries can grow to 9. Each new entry's level is its text with "运动" or "外出"
                // removed. The entries go into the list held by the data bean itself.
                if (aqiBean != null && indexBeans != null && indexBeans.size() < 8) {
                    if (!TextUtils.isEmpty(aqiBean.getYundong())) {
                        IndexBean indexBean = new IndexBean();
                        indexBean.setTitle("运动指数");
                        indexBean.setLevel(aqiBean.getYundong().replace("运动", ""));
                        indexBean.setDesc(aqiBean.getYundong());
                        indexBeans.add(indexBean);
                    }

                    if (!TextUtils.isEmpty(aqiBean.getWaichu())) {
                        IndexBean indexBean = new IndexBean();
                        indexBean.setTitle("外出指数");
                        indexBean.setLevel(aqiBean.getWaichu().replace("外出", ""));
                        indexBean.setDesc(aqiBean.getWaichu());
                        indexBeans.add(indexBean);
                    }
                }

                // The adapter is updated only for a non-empty list; a null or empty list leaves
                // the previous indices on screen.
                if (indexBeans != null && indexBeans.size() > 0) {
                    this.indexAdapter.setData(indexBeans);
                }

                // Each day becomes one ForecastItem. tem1 is the high and tem2 the low, and an
                // empty value counts as 0. Only the first wind direction is kept. The AQI level is
                // "暂无" when air is empty. Only day 0 carries sunrise and sunset.
                for (int i = 0; i < data.size(); i++) {
                    ForecastItem forecastItem = new ForecastItem();
                    DataBean dataBean1 = data.get(i);
                    int i2 = !TextUtils.isEmpty(dataBean1.getTem1()) ? Integer.parseInt(dataBean1.getTem1()) : 0;
                    int i3 = !TextUtils.isEmpty(dataBean1.getTem2()) ? Integer.parseInt(dataBean1.getTem2()) : 0;
                    forecastItem.highTemp = i2;
                    forecastItem.lowTemp = i3;
                    forecastItem.weatherIcon = dataBean1.getWea_img();
                    List win2 = dataBean1.getWin();

                    if (win2 != null && win2.size() > 0) {
                        forecastItem.windDir = (String) win2.get(0);
                    }

                    forecastItem.windSpeed = dataBean1.getWin_speed();
                    String airStr2 = dataBean1.getAir();
                    forecastItem.aqiLevel = !TextUtils.isEmpty(airStr2) ? AqiUtil.getAqiLevel(Float.parseFloat(airStr2)) : "暂无";
                    forecastItem.date = dataBean1.getDate();
                    forecastItem.weather = dataBean1.getWea();

                    if (i == 0) {
                        forecastItem.sunrise = dataBean1.getSunrise();
                        forecastItem.sunset = dataBean1.getSunset();
                    }

                    arrayList2.add(forecastItem);

                    if (i == 0) {
                        // The label shows the low then the high: tem1 "30" and tem2 "21" display
                        // "21°/30°". The speech snippet becomes "... 今日温度21到30摄氏度... 空气质量"
                        // followed by the level.
                        this.todayTempText.setText(i3 + "°" + "/" + i2 + "°");
                        this.todayDescText.setText(dataBean1.getWea());
                        this.todayTempImage.setBackgroundResource(AqiUtil.weatherIconRes(dataBean1.getWea_img(), dataBean1.getSunrise(), dataBean1.getSunset()));
                        String str2 = forecastItem.aqiLevel;
                        this.todayAqiText.setText(str2);
                        tempSummaryText = "... 今日温度" + i3 + "到" + i2 + "摄氏度" + "... 空气质量" + str2;

                        // "暂无" and any other unmatched level leave the today chip's background
                        // unchanged.
                        switch (str2) {
                            case "中污":
                                this.todayAqiText.setBackgroundResource(R.drawable.shape_aqi_4);
                                break;
                            case "优质":
                                this.todayAqiText.setBackgroundResource(R.drawable.shape_aqi_1);
                                break;
                            case "爆表":
                                this.todayAqiText.setBackgroundResource(R.drawable.shape_aqi_6);
                                break;
                            case "良好":
                                this.todayAqiText.setBackgroundResource(R.drawable.shape_aqi_2);
                                break;
                            case "轻污":
                                this.todayAqiText.setBackgroundResource(R.drawable.shape_aqi_3);
                                break;
                            case "重污":
                                this.todayAqiText.setBackgroundResource(R.drawable.shape_aqi_5);
                                break;
                        }
                    }

                    // The tomorrow row is filled only when data has a second entry; with a single
                    // day, the tomorrow views keep their earlier content. No speech snippet is
                    // built for tomorrow.
                    if (i == 1) {
                        this.tomorrowTempText.setText(i3 + "°" + "/" + i2 + "°");
                        this.tomorrowDescText.setText(dataBean1.getWea());
                        this.tomorrowTempImage.setBackgroundResource(AqiUtil.weatherIconRes(dataBean1.getWea_img(), dataBean1.getSunrise(), dataBean1.getSunset()));
                        String str3 = forecastItem.aqiLevel;
                        this.tomorrowAqiText.setText(str3);

                        switch (str3) {
                            case "中污":
                                this.tomorrowAqiText.setBackgroundResource(R.drawable.shape_aqi_4);
                                break;
                            case "优质":
                                this.tomorrowAqiText.setBackgroundResource(R.drawable.shape_aqi_1);
                                break;
                            case "爆表":
                                this.tomorrowAqiText.setBackgroundResource(R.drawable.shape_aqi_6);
                                break;
                            case "良好":
                                this.tomorrowAqiText.setBackgroundResource(R.drawable.shape_aqi_2);
                                break;
                            case "轻污":
                                this.tomorrowAqiText.setBackgroundResource(R.drawable.shape_aqi_3);
                                break;
                            case "重污":
                                this.tomorrowAqiText.setBackgroundResource(R.drawable.shape_aqi_5);
                                break;
                        }
                    }
                }

                // The week view and the wind view get the same daily list. The wind view's items
                // are replaced in place, so it needs the invalidate below to redraw.
                this.weekForecastView.setData(arrayList2);
                WindForecastView2 windForecastView = this.windForecastView;
                windForecastView.items.clear();
                windForecastView.items.addAll(arrayList2);
                // 重新绘制
                windForecastView.invalidate();
                // 小时预报
                List<HoursBean> hoursBeans = dataBean.getHours();

                // Hourly items come only from today's entry, and an empty hourly temperature
                // counts as 0. When the hourly list is null or empty, the hour view keeps its
                // previous items.
                if (hoursBeans != null && hoursBeans.size() > 0) {
                    for (int j = 0; j < hoursBeans.size(); j++) {
                        HoursBean hoursBean = hoursBeans.get(j);
                        HourItem hourItem = new HourItem();
                        hourItem.hour = hoursBean.getHours();
                        hourItem.temp = !TextUtils.isEmpty(hoursBean.getTem()) ? Float.parseFloat(hoursBean.getTem()) : 0;
                        hourItem.weather = hoursBean.getWea();
                        arrayList.add(hourItem);
                    }

                    HourForeCastView hourForecastView = this.hourForecastView;
                    hourForecastView.items.clear();
                    hourForecastView.items.addAll(arrayList);
                    hourForecastView.invalidate();
                }
            }
        } else {
            // A null response shows only the tianqi notice. The scroll content was already made
            // visible above.
            tianqiText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View view) {
        // Clicks arrive here from the views that registered this fragment as their listener and
        // are routed by view id.
        int id = view.getId();
        if (id == R.id.imgVoiceWeather) {
            if (voicePlaying) {
                voicePlaying = false;
                voiceTextBuffer = new StringBuffer();
                // Speech joins the four snippets in fixed order: summary, today's temperature and
                // AQI, wind, then UV. If showWeather has not run yet, the spoken text is empty.
                voiceTextBuffer.append(summaryText + tempSummaryText + windSummaryText + uvSummaryText);
                weatherVoicePlayer.speak(voiceTextBuffer.toString());
            } else {
                voicePlaying = true;
                weatherVoicePlayer.stopSpeaking();
            }
        } else if (id == R.id.img_share) {
            // The share task gets the host activity and the root layout, and is started with a
            // single empty string argument.
            WeChatShareTask aVar3 = new WeChatShareTask(hostActivity, rootLayout);
            aVar3.execute("");
        } else if (id == R.id.tvWeekTitle2) {
            // Brands are checked in this order and the first match launches its package under the
            // label "本机系统天气". The last branch compares the device brand with AppUtils.brands[0].
            // If no check matches, the tap does nothing.
            if (AppUtils.isMiui()) {
                AppUtils.launchApp(getActivity(), "本机系统天气", "com.miui.weather2");
            } else if (AppUtils.isVivo()) {
                AppUtils.launchApp(getActivity(), "本机系统天气", "com.vivo.weather");
            } else if (AppUtils.isOppo()) {
                AppUtils.launchApp(getActivity(), "本机系统天气", "com.coloros.weather2");
            } else if (AppUtils.isHuawei()) {
                AppUtils.launchApp(getActivity(), "本机系统天气", "com.huawei.android.totemweather");
            } else if (AppUtils.brands[0].equals(AppUtils.getDeviceInfo().brand)) {
                AppUtils.launchApp(getActivity(), "本机系统天气", "com.hihonor.android.totemweather");
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // The root view is removed from its parent, when it has one, before the base class tears
        // the view down.
        ViewGroup vg = (ViewGroup) getViewOrNull().getParent();
        if (vg != null) vg.removeView(getViewOrNull());
        super.onDestroyView();
    }


    @Override
    public final void onDestroy() {
        // The same detach runs again here; then the speech engine is released and the vertical
        // text stops scrolling. The null checks cover the case where initView never assigned those
        // fields.
        ViewGroup viewGroup = (ViewGroup) getViewOrNull().getParent();
        if (viewGroup != null) viewGroup.removeView(getViewOrNull());
        TtsManager ttsManager = this.weatherVoicePlayer;
        if (ttsManager != null) ttsManager.release();
        VerticalTextview verticalTextview = this.verticalWeatherText;
        if (verticalTextview != null) verticalTextview.stopAutoScroll();
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(WeatherEvent weatherEvent) {
        // Each WeatherEvent is not handled at once: a PostedHostTask with code 18, carrying the
        // event, is posted to run 200 ms later.
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new PostedHostTask(this, weatherEvent, 18), 200L);
    }
}
