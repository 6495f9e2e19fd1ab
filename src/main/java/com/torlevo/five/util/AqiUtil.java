package com.torlevo.five.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;


import com.torlevo.five.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Weather and air-quality texts, colours and pictures: the six AQI levels, pollutant colours by
 * the national breakpoints (HJ 633), Caiyun sky codes and TianQi weather texts/picture codes as
 * words and icons, wind direction and Beaufort level, and the day or night backdrop.
 */
public final class AqiUtil {

    /** Life-index name -> icon. */
    public static final Map<String, Integer> ICON_MAP = new HashMap<>();

    static {
        ICON_MAP.put("舒适度指数", R.drawable.weather_index_comfort);
        ICON_MAP.put("感冒指数", R.drawable.weather_index_cold);
        ICON_MAP.put("紫外线强度指数", R.drawable.weather_index_uv);
        ICON_MAP.put("洗车指数", R.drawable.weather_index_carwash);
    }

    private static final String[] WIND_DIRECTIONS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    /** Upper bounds (km/h) of Beaufort levels 0 to 11; anything above is level 12. */
    private static final float[] BEAUFORT_KMH = {1, 6, 12, 20, 29, 39, 50, 62, 75, 89, 103, 118};

    private AqiUtil() {
    }

    /** AQI value as one of 优质, 良好, 轻污, 中污, 重污, 爆表 (bands 50, 100, 150, 200, 300). */
    public static String getAqiLevel(float aqi) {
        if (aqi <= 50) {
            return "优质";
        } else if (aqi <= 100) {
            return "良好";
        } else if (aqi <= 150) {
            return "轻污";
        } else if (aqi <= 200) {
            return "中污";
        } else if (aqi <= 300) {
            return "重污";
        }
        return "爆表";
    }

    /** Colour resource (aqi1..aqi6) of a 24-hour PM2.5 value in μg/m³. */
    public static int getPm25Color(float value) {
        return levelColor(value, 35, 75, 115, 150, 250);
    }

    /** Colour resource (aqi1..aqi6) of a 24-hour PM10 value in μg/m³. */
    public static int getPm10Color(float value) {
        return levelColor(value, 50, 150, 250, 350, 420);
    }

    /** Colour resource (aqi1..aqi6) of a 24-hour SO2 value in μg/m³. */
    public static int getSo2Color(float value) {
        return levelColor(value, 50, 150, 475, 800, 1600);
    }

    /** Colour resource (aqi1..aqi6) of a 24-hour NO2 value in μg/m³. */
    public static int getNo2Color(float value) {
        return levelColor(value, 40, 80, 180, 280, 565);
    }

    private static int levelColor(float value, float... bounds) {
        int[] colors = {R.color.aqi1, R.color.aqi2, R.color.aqi3, R.color.aqi4, R.color.aqi5, R.color.aqi6};
        for (int i = 0; i < bounds.length; i++) {
            if (value <= bounds[i]) {
                return colors[i];
            }
        }
        return colors[bounds.length];
    }

    /**
     * The colour of the sky for a weather text at this hour, used as the title band of a shared
     * weather picture.
     */
    public static int getAqiColor(Context context, String weatherText, String sunrise, String sunset) {
        int color;
        switch (category(weatherText)) {
            case "rain":
            case "thunder":
            case "hail":
                color = 0xFF4E6175;
                break;
            case "snow":
                color = 0xFF8FA7BF;
                break;
            case "fog":
            case "haze":
                color = 0xFF8C8C8C;
                break;
            case "dust":
                color = 0xFFA4834F;
                break;
            case "cloudy":
            case "overcast":
                color = 0xFF6F8496;
                break;
            default:
                color = isDay(sunrise, sunset) ? 0xFF4A90E2 : 0xFF1B2A49;
                break;
        }
        return color;
    }

    /** Caiyun sky code (CLEAR_DAY, LIGHT_RAIN...) as words; an unknown code stands as given. */
    public static String getSkyconText(String skycon) {
        if (skycon == null) {
            return "";
        }
        switch (skycon) {
            case "CLEAR_DAY":
            case "CLEAR_NIGHT":
                return "晴";
            case "PARTLY_CLOUDY_DAY":
            case "PARTLY_CLOUDY_NIGHT":
                return "多云";
            case "CLOUDY":
                return "阴";
            case "LIGHT_HAZE":
                return "轻度雾霾";
            case "MODERATE_HAZE":
                return "中度雾霾";
            case "HEAVY_HAZE":
                return "重度雾霾";
            case "LIGHT_RAIN":
                return "小雨";
            case "MODERATE_RAIN":
                return "中雨";
            case "HEAVY_RAIN":
                return "大雨";
            case "STORM_RAIN":
                return "暴雨";
            case "FOG":
                return "雾";
            case "LIGHT_SNOW":
                return "小雪";
            case "MODERATE_SNOW":
                return "中雪";
            case "HEAVY_SNOW":
                return "大雪";
            case "STORM_SNOW":
                return "暴雪";
            case "DUST":
                return "浮尘";
            case "SAND":
                return "沙尘";
            case "WIND":
                return "大风";
            default:
                return skycon;
        }
    }

    /** Icon of a Caiyun sky code. */
    public static int getSkyconIcon(String skycon) {
        if ("CLEAR_NIGHT".equals(skycon)) {
            return R.drawable.weather_clear_night;
        } else if ("PARTLY_CLOUDY_DAY".equals(skycon)) {
            return R.drawable.weather_partly_cloudy_day;
        } else if ("PARTLY_CLOUDY_NIGHT".equals(skycon)) {
            return R.drawable.weather_partly_cloudy_night;
        }
        return iconOf(category(getSkyconText(skycon)), true);
    }

    /**
     * Icon of a TianQi picture code (qing, yun, yin, yu, lei, xue, bingbao, wu, shachen), in its
     * night form after sunset.
     */
    public static int weatherIconRes(String weaImg, String sunrise, String sunset) {
        String text;
        if (weaImg == null) {
            text = "";
        } else {
            switch (weaImg) {
                case "qing":
                    text = "晴";
                    break;
                case "yun":
                    text = "多云";
                    break;
                case "yin":
                    text = "阴";
                    break;
                case "yu":
                    text = "雨";
                    break;
                case "lei":
                    text = "雷";
                    break;
                case "xue":
                    text = "雪";
                    break;
                case "bingbao":
                    text = "冰雹";
                    break;
                case "wu":
                    text = "雾";
                    break;
                case "shachen":
                    text = "沙尘";
                    break;
                default:
                    text = weaImg;
                    break;
            }
        }
        return iconOf(category(text), isDay(sunrise, sunset));
    }

    /** Shows the icon of a weather text at the left of a text view. */
    public static void showWeatherIcon(TextView textView, String weatherText, String sunrise, String sunset) {
        int icon = iconOf(category(weatherText), isDay(sunrise, sunset));
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

    /** Gives a view the backdrop of a weather text: clear skies differ by day and night. */
    public static void setWeatherBackground(View view, String weatherText, String sunrise, String sunset) {
        if (view == null) {
            return;
        }
        int background;
        switch (category(weatherText)) {
            case "rain":
            case "thunder":
            case "hail":
                background = R.drawable.weather_bg_rain;
                break;
            case "snow":
                background = R.drawable.weather_bg_snow;
                break;
            case "fog":
            case "haze":
                background = R.drawable.weather_bg_fog;
                break;
            case "dust":
                background = R.drawable.weather_bg_dust;
                break;
            case "cloudy":
            case "overcast":
                background = R.drawable.weather_bg_cloudy;
                break;
            default:
                background = isDay(sunrise, sunset) ? R.drawable.weather_bg_clear_day : R.drawable.weather_bg_clear_night;
                break;
        }
        view.setBackgroundResource(background);
    }

    /** Wind direction in degrees (0 = from the north, clockwise) as one of eight directions. */
    public static String getWindDirection(float degrees) {
        float normalized = ((degrees % 360) + 360) % 360;
        int sector = (int) ((normalized + 22.5f) / 45f) % 8;
        return WIND_DIRECTIONS[sector];
    }

    /** Wind speed in km/h as its Beaufort level, e.g. 15 -> "3级". */
    public static String getWindLevel(float speedKmh) {
        int level = BEAUFORT_KMH.length;
        for (int i = 0; i < BEAUFORT_KMH.length; i++) {
            if (speedKmh < BEAUFORT_KMH[i]) {
                level = i;
                break;
            }
        }
        return level + "级";
    }

    /** A temperature text rounded to whole degrees ("23.6" -> "24"); other text stands as given. */
    public static String formatTemperature(String temperature) {
        if (TextUtils.isEmpty(temperature)) {
            return "";
        }
        try {
            return String.valueOf(Math.round(Float.parseFloat(temperature.trim())));
        } catch (NumberFormatException e) {
            return temperature;
        }
    }

    /** Whether now lies between sunrise and sunset ("HH:mm"); 6:00 to 18:00 when they are unknown. */
    static boolean isDay(String sunrise, String sunset) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int rise = minutesOf(sunrise, 6 * 60);
        int set = minutesOf(sunset, 18 * 60);
        return minutes >= rise && minutes < set;
    }

    private static int minutesOf(String time, int fallback) {
        if (time == null) {
            return fallback;
        }
        String[] parts = time.trim().split(":");
        if (parts.length < 2) {
            return fallback;
        }
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The kind of weather a text names (Chinese words, as both services give them). */
    private static String category(String text) {
        if (TextUtils.isEmpty(text)) {
            return "clear";
        }
        if (text.contains("冰雹")) {
            return "hail";
        } else if (text.contains("雷")) {
            return "thunder";
        } else if (text.contains("雪")) {
            return "snow";
        } else if (text.contains("雨")) {
            return "rain";
        } else if (text.contains("霾")) {
            return "haze";
        } else if (text.contains("雾")) {
            return "fog";
        } else if (text.contains("沙") || text.contains("尘")) {
            return "dust";
        } else if (text.contains("风")) {
            return "wind";
        } else if (text.contains("阴")) {
            return "overcast";
        } else if (text.contains("云")) {
            return "cloudy";
        }
        return "clear";
    }

    private static int iconOf(String category, boolean day) {
        switch (category) {
            case "hail":
                return R.drawable.weather_hail;
            case "thunder":
                return R.drawable.weather_thunder;
            case "snow":
                return R.drawable.weather_snow;
            case "rain":
                return R.drawable.weather_rain;
            case "haze":
                return R.drawable.weather_haze;
            case "fog":
                return R.drawable.weather_fog;
            case "dust":
                return R.drawable.weather_dust;
            case "wind":
                return R.drawable.weather_wind;
            case "overcast":
                return R.drawable.weather_overcast;
            case "cloudy":
                return day ? R.drawable.weather_partly_cloudy_day : R.drawable.weather_partly_cloudy_night;
            default:
                return day ? R.drawable.weather_clear_day : R.drawable.weather_clear_night;
        }
    }
}
