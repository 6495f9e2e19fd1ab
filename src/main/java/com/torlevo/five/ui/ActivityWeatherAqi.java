/*
 * Shows an air-quality screen for one district, using a weather result passed in the launching
 * Intent, and lets the user share a titled screenshot of it. onCreate binds the views and fills
 * six pollutant readings, each with its value and a color-coded bar. It then picks an animated sky
 * background from the first hourly sky condition, and sets the AQI dial and a health advice text.
 * The district, sunrise, sunset and weather text fields are filled during onCreate and read later
 * by onClick when sharing. A share therefore uses whatever onCreate managed to set, or the empty
 * defaults. onCreate registers onClick last, and clicks from both the back and share buttons go
 * through it.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.weather.model.AirQuality;
import app.weather.model.Astro;
import app.weather.CaiyunWeatherBean;
import app.weather.model.DailyForecast;
import app.weather.HourlyForecast;
import app.weather.SkyconItem;
import app.weather.model.TemperatureItem;
import app.weather.model.WeatherResult;
import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.AqiUtil;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.widget.PollutuinIndicatorPlate;
import com.torlevo.five.widget.weather.sky.SkyView;
import androidx.core.content.ContextCompat;
import effect.CloudEffectView;
import app.weather.effect.HaloEffectView;
import app.weather.effect.ParticleWeatherView;
import app.weather.effect.StarFieldView;
import app.weather.effect.WeatherEffectView;
import app.weather.effect.WeatherType;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class ActivityWeatherAqi extends BaseActivity {

    /**
     * Animated background. onCreate rewrites its effect child, colors and weather fields directly,
     * not through methods.
     */
    public SkyView skyView;
    /**
     * The area captured as the share screenshot.
     */
    public LinearLayout contentLayout;

    public RelativeLayout titleBar2;
    public ImageView backButton;
    public TextView titleText;
    public ImageView shareButton;

    /**
     * Dispatches by view id. Back closes the screen. Share captures contentLayout and stamps it
     * with a title made of district, with every "@" removed, plus a fixed suffix, along with
     * weatherText, sunrise and sunset. It then starts WeChatShareTask with that bitmap and a fixed
     * caption, passing one empty-string argument to execute.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id== R.id.btn_back){
            finish();
        }else if(id== R.id.img_share){
            Bitmap screenshot= BitmapHelper.captureView(contentLayout,true);
            String title = district.replace("@","")+"空气质量指数";
            Bitmap shareBitmap = BitmapHelper.drawTitledBitmapWithColor(this,screenshot,title,weatherText,sunrise,sunset);
            new WeChatShareTask(this, shareBitmap,
                    "传承人文，乐享生活！您的掌上运势助手！点击下载：http://download.example/app.html").execute("");
        }
    }

    /**
     * Dial whose pollutionIndex field is set directly, so invalidate must follow for the new value
     * to be drawn.
     */
    public PollutuinIndicatorPlate indicatorPlate;
    public TextView aqiDescView;

    /**
     * Holds the pollutant rows. It is shown when the realtime result carries air quality data and
     * hidden when it does not.
     */
    public LinearLayout pm25Container;

    /**
     * Each pollutant has a color bar View and a value TextView, which onCreate fills as a pair.
     */
    public View pm10Indicator;
    public TextView pm10Text;
    public View pm25Indicator;
    public TextView pm25Text;
    public View coIndicator;
    public TextView coText;
    public View no2Indicator;
    public TextView no2Text;
    public View so2Indicator;
    public TextView so2Text;
    public View o3Indicator;
    public TextView o3Text;
    /**
     * Deserialized from the "caiyunBean" Intent extra. When it is null the whole data section is
     * skipped, and only the title and buttons are set up.
     */
    public CaiyunWeatherBean weatherBean;

    /**
     * These four strings start empty, so onClick can still build a share image if onCreate found
     * no forecast data.
     */
    public String district="";
    public String sunrise = "";
    public String sunset = "";
    public String weatherText = "";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_weather2_aqi;
    }

    /**
     * Order matters here: views are looked up before anything writes to them, the status bar is
     * set up before the title bar is padded, and listeners are attached at the very end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        skyView = (SkyView) findViewById(R.id.myWeatherView);

        titleBar2 = (RelativeLayout) findViewById(R.id.rl_title);
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        shareButton = (ImageView) findViewById(R.id.img_share);

        contentLayout = (LinearLayout) findViewById(R.id.llContent);
        indicatorPlate = (PollutuinIndicatorPlate) findViewById(R.id.pullution_indicator_plate);
        aqiDescView = (TextView) findViewById(R.id.tvAqiDesc);
        pm25Container = (LinearLayout) findViewById(R.id.llPM25);
        pm10Indicator = findViewById(R.id.vPM10);
        pm10Text = (TextView) findViewById(R.id.tvPM10);
        pm25Indicator = findViewById(R.id.vPM25);
        pm25Text = (TextView) findViewById(R.id.tvPM25);
        coIndicator = findViewById(R.id.vCO);
        coText = (TextView) findViewById(R.id.tvCO);
        no2Indicator = findViewById(R.id.vNO2);
        no2Text = (TextView) findViewById(R.id.tvNO2);
        so2Indicator = findViewById(R.id.vSO2);
        so2Text = (TextView) findViewById(R.id.tvSO2);
        o3Indicator = findViewById(R.id.vO3);
        o3Text = (TextView) findViewById(R.id.tvO3);

        weatherBean = (CaiyunWeatherBean) getIntent().getSerializableExtra("caiyunBean");
        // The "district" extra is concatenated onto an empty string rather than stored as is.
        district = ""+ getIntent().getStringExtra("district");

        ImmersionBar statusBar = ImmersionBar.with(this);
        // The content fits below the status bar.
        statusBar.fitsSystemWindows(true);
        // The background color of the status bar.
        statusBar.statusBarColor(R.color.navigationBarColor);
        statusBar.init();

        // Pads the title bar by 10dp, converted to pixels, on the left, top and right, with no
        // bottom padding.
        titleBar2.setPadding(AppUtils.dip2px(this,10),
                AppUtils.dip2px(this,10),
                AppUtils.dip2px(this,10),
                0);

        if (weatherBean!=null){
            AirQuality airQuality = weatherBean.getResult().getRealtime().getAir_quality();
            if (airQuality!=null){
                pm25Container.setVisibility(View.VISIBLE);
                // Each reading is turned into a string by concatenation, and a trailing ".0" is
                // stripped only for display. So 35.0 shows as "35" while 35.5 stays "35.5". The
                // unstripped string is what gets parsed to choose the color.
                String aqi = "" + airQuality.getPm10();
                if (!TextUtils.isEmpty(aqi)) {
                    pm10Text.setText(aqi.replaceAll("\\.0$","") + "");
                    // The PM10 bar color is applied only when AppUtils.isNumeric accepts the
                    // string. The text is set either way.
                    if (AppUtils.isNumeric(aqi))
                        pm10Indicator.setBackgroundColor(ContextCompat.getColor(this, AqiUtil.getPm10Color(Float.parseFloat(aqi))));
                }
                aqi = "" + airQuality.getSo2();
                if (!TextUtils.isEmpty(aqi)) {
                    so2Text.setText(aqi.replaceAll("\\.0$","") + "");
                    so2Indicator.setBackgroundColor(ContextCompat.getColor(this, AqiUtil.getSo2Color(Float.parseFloat(aqi))));
                }
                aqi = "" + airQuality.getNo2();
                if (!TextUtils.isEmpty(aqi)) {
                    no2Text.setText(aqi.replaceAll("\\.0$","") + "");
                    no2Indicator.setBackgroundColor(ContextCompat.getColor(this,AqiUtil.getNo2Color(Float.parseFloat(aqi))));
                }
                aqi = "" + airQuality.getCo();
                if (!TextUtils.isEmpty(aqi)) {
                    coText.setText(aqi.replaceAll("\\.0$","") + "");
                    // CO color bands are computed inline, with exclusive lower bounds: up to 5 is
                    // aqi1, above 5 to 10 is aqi2, above 10 to 35 is aqi3, above 35 to 60 is aqi4,
                    // above 60 to 90 is aqi5, and above 90 is aqi6. So 5.0 stays aqi1 and 7.5
                    // gives aqi2. Negative values keep the aqi1 default.
                    float co = Float.parseFloat(aqi);
                    int coColor = R.color.aqi1;
                    if (co > 5.0F && co <= 10.0F) {
                        coColor = R.color.aqi2;
                    } else if (co > 10.0F && co <= 35.0F) {
                        coColor = R.color.aqi3;
                    } else if (co > 35.0F && co <= 60.0F) {
                        coColor = R.color.aqi4;
                    } else if (co > 60.0F && co <= 90.0F) {
                        coColor = R.color.aqi5;
                    } else if (co > 90.0F) {
                        coColor = R.color.aqi6;
                    }
                    coIndicator.setBackgroundColor(ContextCompat.getColor(this,coColor));
                }
                aqi = "" + airQuality.getPm25();
                if (!TextUtils.isEmpty(aqi)) {
                    pm25Text.setText(aqi.replaceAll("\\.0$","") + "");
                    pm25Indicator.setBackgroundColor(ContextCompat.getColor(this,AqiUtil.getPm25Color(Float.parseFloat(aqi))));
                }
                aqi = "" + airQuality.getO3();
                if (!TextUtils.isEmpty(aqi)) {
                    o3Text.setText(aqi.replaceAll("\\.0$","") + "");
                    // O3 uses the same inline scheme with wider bounds: up to 160 is aqi1, above
                    // 160 to 200 is aqi2, above 200 to 300 is aqi3, above 300 to 400 is aqi4,
                    // above 400 to 800 is aqi5, and above 800 is aqi6. For example, 180 and
                    // exactly 200 both give aqi2.
                    float o3 = Float.parseFloat(aqi);
                    int o3Color = R.color.aqi1;
                    if (o3 > 160.0F && o3 <= 200.0F) {
                        o3Color = R.color.aqi2;
                    } else if (o3 > 200.0F && o3 <= 300.0F) {
                        o3Color = R.color.aqi3;
                    } else if (o3 > 300.0F && o3 <= 400.0F) {
                        o3Color = R.color.aqi4;
                    } else if (o3 > 400.0F && o3 <= 800.0F) {
                        o3Color = R.color.aqi5;
                    } else if (o3 > 800.0F) {
                        o3Color = R.color.aqi6;
                    }
                    o3Indicator.setBackgroundColor(ContextCompat.getColor(this,o3Color));
                }

            }
            else {
                // Without air quality data the rows are removed from the layout (GONE, not
                // INVISIBLE).
                pm25Container.setVisibility(View.GONE);
            }

            WeatherResult weatherResult = weatherBean.getResult();
            if (weatherResult !=null){
                HourlyForecast hourlyForecast = weatherResult.getHourly();
                DailyForecast dailyForecast = weatherResult.getDaily();
                if (dailyForecast!=null){
                    // Sunrise and sunset come from the first astro entry only. They stay empty
                    // when the list is missing or empty.
                    List<Astro> lots = dailyForecast.getAstro();
                    if (lots !=null && lots.size()>0){
                        Astro auspice = lots.get(0);
                        sunrise = auspice.getSunrise().getTime();
                        sunset = auspice.getSunset().getTime();
                    }
                }
                if (hourlyForecast!=null){
                    List<TemperatureItem> temperatureItems = hourlyForecast.getTemperature();
                    List<SkyconItem> skyconItems = hourlyForecast.getSkycon();
                    // This block runs only when the hourly temperature list is non-empty. The sky
                    // condition comes from the first hourly skycon entry, turned into display text
                    // by AqiUtil.getSkyconText.
                    if (temperatureItems!=null && temperatureItems.size()>0){
                        weatherText = AqiUtil.getSkyconText(skyconItems.get(0).getValue());
                        // skyView's sunrise, sunset and weather are set before the effect is
                        // chosen, because the night test and the branch matching below read them
                        // back from skyView.
                        skyView.sunrise = sunrise;
                        skyView.sunset = sunset;
                        skyView.weather = weatherText;
                        // If the text matches what is already shown, the existing effect is reset
                        // rather than rebuilt. A null effectView is simply left alone.
                        if (skyView.currentWeather.equals(weatherText)) {
                            // Same weather as shown: just restart the running effect.
                            if (skyView.effectView != null) {
                                skyView.effectView.reset();
                            }
                        } else {
                            // Records the new text as current, so a later call with the same
                            // weather takes the reset path.
                            skyView.currentWeather = skyView.weather;
                            // Stop the animations of the old effect views before removing them.
                            for (int i = 0; i < skyView.getChildCount(); i++) {
                                View child = skyView.getChildAt(i);
                                if (child instanceof WeatherEffectView) {
                                    WeatherEffectView effect = (WeatherEffectView) child;
                                    if (effect.handler != null) {
                                        // Posted animation tasks are removed first so they do not
                                        // keep running for views that are about to be detached.
                                        effect.handler.removeCallbacks(effect.animationTask);
                                    }
                                }
                            }
                            skyView.removeAllViews();
                            // effectView is cleared along with the children. If no branch below
                            // matches the text, skyView is left with no children and a null
                            // effectView.
                            skyView.effectView = null;
                            // AppUtils.isNight chooses between each branch's night and day start
                            // color, using the sunrise and sunset strings, which may be empty.
                            boolean night = AppUtils.isNight(skyView.sunrise, skyView.sunset);
                            FrameLayout.LayoutParams params = skyView.layoutParams;
                            Context context = skyView.context;
                            // Branches are tested in order by substring, so the first match wins.
                            // Text containing both the clear and the cloudy word takes this
                            // branch. Day uses HaloEffectView and night uses StarFieldView, both
                            // tinted with skyColor.
                            if (skyView.weather.contains("晴")) {
                                skyView.skyColor = ContextCompat.getColor(context,
                                        night ? R.color.clear_sky_night_start : R.color.clear_sky_day_start);
                                if (night) {
                                    skyView.effectView = new StarFieldView(context, skyView.skyColor);
                                } else {
                                    skyView.effectView = new HaloEffectView(context, skyView.skyColor);
                                }
                                skyView.setBackgroundColor(skyView.skyColor);
                                skyView.addView(skyView.effectView, params);
                            } else if (skyView.weather.contains("多云")) {
                                skyView.skyColor = ContextCompat.getColor(context,
                                        night ? R.color.cloudy_sky_night_start : R.color.cloudy_sky_day_start);
                                skyView.setBackgroundColor(skyView.skyColor);
                                skyView.effectView = new CloudEffectView(context, skyView.skyColor, 0);
                                skyView.addView(skyView.effectView, params);
                            } else if (skyView.weather.contains("雨") || skyView.weather.contains("雪")) {
                                skyView.skyColor = ContextCompat.getColor(context,
                                        night ? R.color.rain_sky_night_start : R.color.rain_sky_day_start);
                                boolean rain = skyView.weather.contains("雨");
                                boolean snow = skyView.weather.contains("雪");
                                if (rain && !snow) {
                                    skyView.effectView = new ParticleWeatherView(context, WeatherType.RAIN, skyView.skyColor);
                                } else if (!rain && snow) {
                                    skyView.effectView = new ParticleWeatherView(context, WeatherType.SNOW, skyView.skyColor);
                                } else {
                                    skyView.effectView = new ParticleWeatherView(context, WeatherType.RAIN_SNOW, skyView.skyColor);
                                }
                                skyView.setBackgroundColor(skyView.skyColor);
                                skyView.addView(skyView.effectView, params);
                            } else if (skyView.weather.contains("霾") || skyView.weather.contains("浮尘")
                                    || skyView.weather.contains("扬沙")) {
                                skyView.skyColor = ContextCompat.getColor(context,
                                        night ? R.color.haze_sky_night_start : R.color.haze_sky_day_start);
                                skyView.effectView = new ParticleWeatherView(context, WeatherType.HAZE, skyView.skyColor);
                                skyView.addView(skyView.effectView, params);
                            } else if (skyView.weather.contains("阴")) {
                                skyView.skyColor = ContextCompat.getColor(context,
                                        night ? R.color.overcast_sky_night_start : R.color.overcast_sky_day_start);
                                skyView.setBackgroundColor(skyView.skyColor);
                                skyView.effectView = new CloudEffectView(context, skyView.skyColor, 0);
                                skyView.addView(skyView.effectView, params);
                            } else if (skyView.weather.contains("雾")) {
                                skyView.skyColor = ContextCompat.getColor(context,
                                        night ? R.color.fog_sky_night_start : R.color.fog_sky_day_start);
                                skyView.setBackgroundColor(skyView.skyColor);
                                skyView.effectView = new CloudEffectView(context, skyView.skyColor, 1);
                                skyView.addView(skyView.effectView, params);
                            } else if (skyView.weather.contains("风")) {
                                skyView.skyColor = ContextCompat.getColor(context,
                                        night ? R.color.wind_sky_night_start : R.color.wind_sky_day_start);
                                skyView.setBackgroundColor(skyView.skyColor);
                                skyView.effectView = new CloudEffectView(context, skyView.skyColor, 1);
                                skyView.addView(skyView.effectView, params);
                            }
                        }
                    }
                }

                // The dial and advice both use the value from getAqi().getChn(). The dial takes
                // the float truncated to an int, so 100.7 is shown as 100.
                if (airQuality != null) {
                    String aqi = "" + airQuality.getAqi().getChn();
                    if (!TextUtils.isEmpty(aqi)) {
                        indicatorPlate.pollutionIndex = (int) Float.parseFloat(aqi);
                        indicatorPlate.invalidate();
                    }

                    // Advice bands run by upper bound with exclusive lower bounds: up to 50, then
                    // 51–100, 101–150, 151–200, 201–300, and above 300. For example, 120 selects
                    // the third text. Any value at or below 50, including negatives, keeps the
                    // default first text.
                    int aqiIndex = (int) Float.parseFloat(aqi);
                    String aqiInfo = "此时空气质量令人满意，基本无空气污染。各类人群可正常活动。";
                    if (aqiIndex > 50 && aqiIndex <= 100) {
                        aqiInfo = "此时空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响。该类人群应减少户外活动。";
                    } else if (aqiIndex > 100 && aqiIndex <= 150) {
                        aqiInfo = "此时易感人群症状有轻度加剧，健康人群出现刺激症状。儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼。";
                    } else if (aqiIndex > 150 && aqiIndex <= 200) {
                        aqiInfo = "此时易感人群症状进一步加剧，可能对健康人群心脏、呼吸系统有影响。儿童、老年人及心脏病、呼吸系统疾病患者避免长时间、高强度的户外锻炼，一般人群适量减少户外运动。";
                    } else if (aqiIndex > 200 && aqiIndex <= 300) {
                        aqiInfo = "此时心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状。儿童、老年人和心脏病、肺病患者应停留在室内，停止户外运动，一般人群减少户外运动。";
                    } else if (aqiIndex > 300) {
                        aqiInfo = "此时健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病。儿童、老年人和病人应当留在室内，避免体力消耗，一般人群应避免户外活动。";
                    }
                    // The advice is written only inside this air-quality branch, so without data
                    // the view keeps its layout text.
                    aqiDescView.setText(aqiInfo);
                }
            }
        }

        // The title is the district followed by a fixed suffix. Unlike the share title, "@" is not
        // removed here.
        if (!TextUtils.isEmpty(district))
            titleText.setText(district + "空气质量");

        // The back button is made visible explicitly, and both buttons route to this activity's
        // onClick.
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }
}
