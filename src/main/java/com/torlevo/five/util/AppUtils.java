package com.torlevo.five.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityThread;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;
import com.torlevo.five.R;

import org.joda.time.LocalDate;
import org.xml.sax.XMLReader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's shared static helpers: dates and lunar dates as "-"-separated text, birthdays, ages and
 * relative-day labels, constellations and zodiac signs, HTML text, screen sizes, device, version and
 * channel facts, clipboard, sharing, launching other apps, and the points level label.
 *
 * Dates are "yyyy-MM-dd" unless a method says otherwise, times "yyyy-MM-dd HH:mm:ss". Birthday
 * texts are "[公历|农历][闰]1990年1月2日3时4分" and are read as the numbers in that order.
 */
public class AppUtils {

    protected AppUtils() {
    }

    /** Preference file shared with the app's session store. */
    private static final String PREFS_NAME = "zysm_sp";

    private static Context appContext;

    private static long lastExitPress;

    /** The twelve constellations in the order of the year, starting with 白羊座 on 3.21. */
    public static final String[] STAR_SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    public static final String[] STAR_NAMES = STAR_SIGNS;
    public static final String[] starSigns = STAR_SIGNS;
    public static final String[] starNames = STAR_SIGNS;
    public static final String[] STAR_DATES = {"3.21-4.19", "4.20-5.20", "5.21-6.21", "6.22-7.22",
            "7.23-8.22", "8.23-9.22", "9.23-10.23", "10.24-11.22", "11.23-12.21", "12.22-1.19",
            "1.20-2.18", "2.19-3.20"};
    public static final String[] starTimes = STAR_DATES;
    public static final int[] STAR_ICONS = {R.drawable.ys_top1, R.drawable.ys_top2, R.drawable.ys_top3,
            R.drawable.ys_top4, R.drawable.ys_top5, R.drawable.ys_top6, R.drawable.ys_top7,
            R.drawable.ys_top8, R.drawable.ys_top9, R.drawable.ys_top10, R.drawable.ys_top11,
            R.drawable.ys_top12};
    public static final int[] starIcons = STAR_ICONS;

    /** The device brand that has its own system weather app besides the checks below. */
    public static final String[] brands = {"HONOR"};
    public static final String[] brandNames = brands;

    /** The channel whose builds show every weather title. */
    public static final String[] channelNames = {"official"};

    /** Digit images 0 to 9, as used for the big day number. */
    private static final int[] DIGITS = {R.drawable.digit_0, R.drawable.digit_1, R.drawable.digit_2,
            R.drawable.digit_3, R.drawable.digit_4, R.drawable.digit_5, R.drawable.digit_6,
            R.drawable.digit_7, R.drawable.digit_8, R.drawable.digit_9};

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /** Set by calcBazi: the ten gods, the na yin, the pillars and the elements of the four pillars, two spaces apart. */
    public static String gongText = "";
    public static String nongText = "";
    public static String baziText = "";
    public static String wuxText = "";
    /** Set by calcBazi: the na yin of the year pillar. */
    public static String mingShu = "";

    /** The image loader handed to the photo picker. */
    public static final ImageEngine imageEngine = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            if (isAlive(context)) {
                Glide.with(context).load(url).into(imageView);
            }
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            if (isAlive(context)) {
                Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
            }
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            if (isAlive(context)) {
                Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
            }
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            if (isAlive(context)) {
                Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
            }
        }

        @Override
        public void pauseRequests(Context context) {
            if (isAlive(context)) {
                Glide.with(context).pauseRequests();
            }
        }

        @Override
        public void resumeRequests(Context context) {
            if (isAlive(context)) {
                Glide.with(context).resumeRequests();
            }
        }
    };

    /** A device brand and model. */
    public static final class DeviceInfo {
        public final String brand;
        public final String model;

        public DeviceInfo(String brand, String model) {
            this.brand = brand;
            this.model = model;
        }
    }

    /** The channel this build was published in. */
    public static final class Channel {
        public final String name;

        public Channel(String name) {
            this.name = name;
        }
    }

    // ------------------------------------------------------------------ context and preferences

    /** Remembers the application context for the helpers that take none. */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** Sets the context from the running application when nothing has set it yet. */
    public static void init() {
        context();
    }

    private static Context context() {
        if (appContext == null) {
            appContext = ActivityThread.currentApplication();
        }
        return appContext;
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    private static void toast(Context context, String text) {
        Context c = context != null ? context : context();
        if (c != null) {
            Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
        }
    }

    // ------------------------------------------------------------------ today and now

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String getToday() {
        return now("yyyy-MM-dd");
    }

    public static String getTodayDate() {
        return getToday();
    }

    public static String today() {
        return getToday();
    }

    public static String getCurrentDate() {
        return getToday();
    }

    public static String getTomorrow() {
        return addDays(1, getToday());
    }

    /** Day of the month, e.g. "5". */
    public static String getTodayDay() {
        return now("d");
    }

    public static String getCurrentDayText() {
        return now("dd");
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String getNow() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentTime() {
        return getNow();
    }

    /** Year, month, day, hour and minute, "-"-separated: "2024-03-05-09-30". */
    public static String getCurrentDateTime() {
        return now("yyyy-MM-dd-HH-mm");
    }

    /** "HH:mm". */
    public static String getCurrentTimeText() {
        return now("HH:mm");
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /** Today's weekday as the habit tables store it: "1" Monday to "7" Sunday. */
    public static String getTodayKey() {
        int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return String.valueOf(week == Calendar.SUNDAY ? 7 : week - 1);
    }

    /** A greeting by the hour: 早上好, 上午好, 中午好, 下午好 or 晚上好. */
    public static String getGreeting() {
        int hour = getCurrentHour();
        if (hour >= 5 && hour < 9) {
            return "早上好";
        } else if (hour >= 9 && hour < 12) {
            return "上午好";
        } else if (hour >= 12 && hour < 14) {
            return "中午好";
        } else if (hour >= 14 && hour < 19) {
            return "下午好";
        }
        return "晚上好";
    }

    /** Today as "yyyy年M月d日 ", put before a shared picture's title. */
    public static String getTitlePrefix() {
        return now("yyyy年M月d日 ");
    }

    /** Today in the Taoist calendar, e.g. "四七二一年正月初一". */
    public static String getDaoli() {
        return new Solar().getLunar().getTao().toString();
    }

    // ------------------------------------------------------------------ parsing

    /** Splits a date or birthday text into its numbers: "公历1990年1月2日3时4分" gives 1990,1,2,3,4. */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        String s = text.replace("公历", "").replace("农历", "").replace("闰", "").replace(" ", "-")
                .replace("年", "-").replace("月", "-").replace("日", "-").replace("时", "-").replace("点", "-")
                .replace("分", "").replace(":", "-").replace("/", "-").replace("T", "-");
        while (s.contains("--")) {
            s = s.replace("--", "-");
        }
        while (s.endsWith("-")) {
            s = s.substring(0, s.length() - 1);
        }
        while (s.startsWith("-")) {
            s = s.substring(1);
        }
        return s;
    }

    /** The date a text starts with, "yyyy-M-d" with anything after it ignored. */
    private static Calendar parseDay(String text) {
        String[] parts = normalize(text).split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1,
                Integer.parseInt(parts[2].trim().substring(0, Math.min(2, parts[2].trim().length()))));
        return calendar;
    }

    /** A date-time "yyyy-M-d[ H:m[:s]]" or a time "H:m"; a time alone is taken as today. */
    private static Calendar parseMoment(String text) {
        String s = text.trim();
        Calendar calendar = Calendar.getInstance();
        if (s.matches("\\d{1,2}:\\d{1,2}(:\\d{1,2})?")) {
            String[] t = s.split(":");
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(t[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(t[1]));
            calendar.set(Calendar.SECOND, t.length > 2 ? Integer.parseInt(t[2]) : 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar;
        }
        String[] dateTime = s.split("[ T]");
        String[] d = dateTime[0].replace("/", "-").split("-");
        calendar.clear();
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (dateTime.length > 1) {
            String[] t = dateTime[1].split(":");
            hour = Integer.parseInt(t[0]);
            minute = t.length > 1 ? Integer.parseInt(t[1]) : 0;
            second = t.length > 2 ? (int) Double.parseDouble(t[2]) : 0;
        }
        calendar.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]), hour, minute, second);
        return calendar;
    }

    private static String ymd(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /** Whole days from a to b (negative when b is earlier). */
    public static int dayDiff(String a, String b) {
        Calendar from = parseDay(a);
        Calendar to = parseDay(b);
        return Solar.fromYmd(to.get(Calendar.YEAR), to.get(Calendar.MONTH) + 1, to.get(Calendar.DAY_OF_MONTH))
                .subtract(Solar.fromYmd(from.get(Calendar.YEAR), from.get(Calendar.MONTH) + 1, from.get(Calendar.DAY_OF_MONTH)));
    }

    public static Date parseDate(String date) {
        return parseDay(date).getTime();
    }

    /** The pattern birthdays are compared in. */
    public static String defaultPattern() {
        return "yyyy-M-d";
    }

    /** The pattern record times are shown with. */
    public static String dateFormat() {
        return "yyyy-MM-dd HH:mm";
    }

    /**
     * The day of life a birth date has reached, counting the birthday as day 1; 0 when the text
     * does not parse in the given pattern.
     */
    public static int parseDate(String date, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            Date birth = format.parse(date);
            return Math.max(1, dayDiff(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(birth), getToday()) + 1);
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /** Whole years lived since the birth date, at least 1 (the life bar's "years/lifespan"); 0 when it doesn't parse. */
    public static int findLifeIndex(String date, String pattern) {
        int days = parseDate(date, pattern);
        return days == 0 ? 0 : Math.max(1, (int) (days / 365.2425));
    }

    public static String[] splitBirthday(String birthday) {
        return normalize(birthday).split("-");
    }

    /** The year of a date, e.g. "2024". */
    public static String getYear(String date) {
        return String.valueOf(parseDay(date).get(Calendar.YEAR));
    }

    // ------------------------------------------------------------------ lunar conversions

    /** A lunar "y-m-d" (leap for a leap month) as the solar "y-m-d", unpadded. */
    public static String lunarToSolar(String lunarDate, boolean leap) {
        String[] p = normalize(lunarDate).split("-");
        int month = Integer.parseInt(p[1]);
        Solar solar = Lunar.fromYmd(Integer.parseInt(p[0]), leap ? -month : month, Integer.parseInt(p[2])).getSolar();
        return solar.getYear() + "-" + solar.getMonth() + "-" + solar.getDay();
    }

    /** A lunar birthday text as the solar "y-m-d"; a 闰 in the text marks a leap month. */
    public static String lunarToSolar(String lunarDate) {
        return lunarToSolar(lunarDate, lunarDate != null && lunarDate.contains("闰"));
    }

    /** A solar "y-m-d" as the lunar year, month and day numbers; a leap month is negative. */
    public static String[] solarToLunar(String solarDate) {
        Calendar c = parseDay(solarDate);
        Lunar lunar = Solar.fromYmd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).getLunar();
        return new String[]{String.valueOf(lunar.getYear()), String.valueOf(lunar.getMonth()), String.valueOf(lunar.getDay())};
    }

    /** The lunar year in gan-zhi, the month and the day in Chinese, e.g. 甲辰, 正, 初一. */
    public static String[] toLunar(String year, String month, String day) {
        Lunar lunar = Solar.fromYmd(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()), Integer.parseInt(day.trim())).getLunar();
        return new String[]{lunar.getYearInGanZhi(), lunar.getMonthInChinese(), lunar.getDayInChinese()};
    }

    /** The lunar month ("正月") and day ("初一") of a solar date. */
    public static String[] getLunarMonthDay(String solarDate) {
        Calendar c = parseDay(solarDate);
        Lunar lunar = Solar.fromYmd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).getLunar();
        return new String[]{lunar.getMonthInChinese() + "月", lunar.getDayInChinese()};
    }

    public static Lunar toLunarDate(String solarDate) {
        Calendar c = parseDay(solarDate);
        return Solar.fromYmd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).getLunar();
    }

    /** The zodiac animal of a lunar date's year. */
    public static String getZodiacAnimal(Lunar lunar) {
        return lunar.getYearShengXiao();
    }

    /**
     * The lunar year the date falls in as its branch and zodiac animal, "午马" for 1990-05-03;
     * callers read the animal after the branch (substring(1)).
     */
    public static String getShengXiao(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Lunar lunar = Solar.fromYmd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).getLunar();
        return lunar.getYearZhi() + lunar.getYearShengXiao();
    }

    /** The zodiac animal of a year, 鼠 for 2020. */
    public static String getZodiac(int year) {
        return LunarUtil.SHENGXIAO[((year - 4) % 12 + 12) % 12 + 1];
    }

    /** Lunar month names: 1 gives 正, 11 冬, 12 腊. */
    public static String lunarMonthName(int month) {
        return LunarUtil.MONTH[Math.abs(month)];
    }

    /** Lunar day names: 1 gives 初一, 30 三十. */
    public static String lunarDayName(int day) {
        return LunarUtil.DAY[day];
    }

    /** The two-hour period of a clock hour: 23 to 0 is 子 (0), 1 to 2 丑 (1) ... 21 to 22 亥 (11). */
    public static int getShiChenIndex(int hour) {
        return ((hour + 1) / 2) % 12;
    }

    /** "子时" to "亥时". */
    public static String getHourName(int hour) {
        return LunarUtil.ZHI[getShiChenIndex(hour) + 1] + "时";
    }

    /** A lunar nine-star number as an int, 1 to 9. */
    public static int convertNineStar(String number) {
        int chinese = "一二三四五六七八九".indexOf(number.trim());
        return chinese >= 0 ? chinese + 1 : Integer.parseInt(number.trim());
    }

    // ------------------------------------------------------------------ constellations

    /** The constellation of a month and day, e.g. 3, 21 gives 白羊座. */
    public static String getConstellation(int month, int day) {
        int[] firstDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        // Index 9 (摩羯座) holds from 12.22 to 1.19; each month before its first day is the previous sign.
        int index = (month + 9) % 12;
        if (day < firstDays[month - 1]) {
            index = (index + 11) % 12;
        }
        return STAR_SIGNS[index];
    }

    /** Saves the user's constellation, the "Star" setting. */
    public static void saveStarSign(String sign) {
        prefs().edit().putString("Star", sign).apply();
    }

    // ------------------------------------------------------------------ weeks

    private static String weekOf(Calendar c) {
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "周二" for a date. */
    public static String getWeekText(String date) {
        return "周" + weekOf(parseDay(date));
    }

    /** "周二" for today. */
    public static String getWeekText() {
        return "周" + weekOf(Calendar.getInstance());
    }

    /** "星期二" for a date. */
    public static String getWeekdayName(String date) {
        return "星期" + weekOf(parseDay(date));
    }

    /** "星期二" for today. */
    public static String getWeekday() {
        return "星期" + weekOf(Calendar.getInstance());
    }

    /** The week of the year a date falls in, weeks starting on Monday. */
    public static String getWeekOfYear(String date) {
        Calendar c = parseDay(date);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        return String.valueOf(c.get(Calendar.WEEK_OF_YEAR));
    }

    // ------------------------------------------------------------------ date arithmetic

    /** The date days after (or before, when negative) the given one, "yyyy-MM-dd". */
    public static String addDays(int days, String date) {
        Calendar c = parseDay(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return ymd(c);
    }

    public static String formatDate(int days, String date) {
        return addDays(days, date);
    }

    /** The date days after the given one, as "yyyy年MM月dd日". */
    public static String formatDisplayDate(int days, String date) {
        Calendar c = parseDay(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(c.getTime());
    }

    /** A date as "yyyy年MM月dd日". */
    public static String formatDate(String date) {
        return formatDisplayDate(0, date);
    }

    /** The 42 days (six Monday-first weeks) of the month grid that holds date. */
    public static java.util.ArrayList<LocalDate> formatDate(LocalDate date) {
        LocalDate first = date.withDayOfMonth(1);
        LocalDate cell = first.minusDays(first.getDayOfWeek() - 1);
        java.util.ArrayList<LocalDate> days = new java.util.ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            days.add(cell.plusDays(i));
        }
        return days;
    }

    /** A date as "yyyy年M月d日". */
    public static String formatChineseDate(String date) {
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(parseDay(date).getTime());
    }

    /**
     * A "M月d日" or "yyyy-MM-dd" day label moved by days, kept in the form it came in; a label
     * without a year is taken in the current year.
     */
    public static String offsetDate(int days, String date) {
        String pattern;
        Calendar c = Calendar.getInstance();
        try {
            if (date.contains("月")) {
                pattern = "M月d日";
                Date parsed = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
                Calendar p = Calendar.getInstance();
                p.setTime(parsed);
                c.set(c.get(Calendar.YEAR), p.get(Calendar.MONTH), p.get(Calendar.DAY_OF_MONTH));
            } else if (date.matches("\\d{1,2}/\\d{1,2}")) {
                pattern = "MM/dd";
                Date parsed = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
                Calendar p = Calendar.getInstance();
                p.setTime(parsed);
                c.set(c.get(Calendar.YEAR), p.get(Calendar.MONTH), p.get(Calendar.DAY_OF_MONTH));
            } else {
                pattern = "yyyy-MM-dd";
                c = parseDay(date);
            }
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    /** Where the second date lies from the first: 今天, 明天, 后天, 昨天, 前天, "3天后" or "3天前". */
    public static String getRelativeDayLabel(String from, String to) {
        int days = dayDiff(from, to);
        switch (days) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            case -1:
                return "昨天";
            case -2:
                return "前天";
            default:
                return days > 0 ? days + "天后" : (-days) + "天前";
        }
    }

    public static String getDayDistance(String from, String to) {
        return getRelativeDayLabel(from, to);
    }

    public static String getDayDiffDesc(String from, String to) {
        return getRelativeDayLabel(from, to);
    }

    public static String getDaysBetweenDesc(String from, String to) {
        return getRelativeDayLabel(from, to);
    }

    public static String getDaysBetweenText(String from, String to) {
        return getRelativeDayLabel(from, to);
    }

    public static String getIntervalText(String from, String to) {
        return getRelativeDayLabel(from, to);
    }

    public static String getDateDiffText(String from, String to) {
        return getRelativeDayLabel(from, to);
    }

    public static String getDayDesc(String from, String to) {
        return getRelativeDayLabel(from, to);
    }

    public static String formatDate(String from, String to) {
        return getRelativeDayLabel(from, to);
    }

    /** How the end lies from the start: "之后N天", "之前N天" or "同一天". */
    public static String getDateInterval(String start, String end) {
        int days = dayDiff(start, end);
        if (days == 0) {
            return "同一天";
        }
        return days > 0 ? "之后" + days + "天" : "之前" + (-days) + "天";
    }

    /** Whether date a is not before date b. */
    public static boolean isDateOrdered(String a, String b) {
        return dayDiff(b, a) >= 0;
    }

    /** Whether date a is after date b. */
    public static boolean isDateAfter(String a, String b) {
        return dayDiff(b, a) > 0;
    }

    /** Whether moment a is later than moment b; both are date-times or both "H:mm". */
    public static boolean isLaterThan(String a, String b) {
        return parseMoment(a).after(parseMoment(b));
    }

    /** Whether a "yyyy-M-d H:mm" time has passed; an unreadable time counts as passed. */
    public static boolean isPastTime(String time) {
        return TimeUtil.isBeforeNow(time);
    }

    /** Whether a closing time lies before now; an empty or unreadable one never expires. */
    public static boolean isExpired(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        try {
            return parseMoment(time).before(Calendar.getInstance());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Whether the clock is before sunrise or after sunset, both "H:mm". */
    public static boolean isNight(String sunrise, String sunset) {
        try {
            Calendar now = Calendar.getInstance();
            return now.before(parseMoment(sunrise)) || now.after(parseMoment(sunset));
        } catch (RuntimeException e) {
            int hour = getCurrentHour();
            return hour < 6 || hour >= 18;
        }
    }

    /** How long ago a time was, against now: 刚刚, "5分钟前", "3小时前", "2天前", else its date. */
    public static String formatTime(String now, String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // A "now" without a time of day (or none) is taken as the present moment.
            Calendar base = TextUtils.isEmpty(now) || now.trim().length() <= 10 ? Calendar.getInstance() : parseMoment(now);
            long minutes = (base.getTimeInMillis() - parseMoment(time).getTimeInMillis()) / 60000L;
            if (minutes < 1) {
                return "刚刚";
            } else if (minutes < 60) {
                return minutes + "分钟前";
            } else if (minutes < 24 * 60) {
                return (minutes / 60) + "小时前";
            } else if (minutes < 30L * 24 * 60) {
                return (minutes / (24 * 60)) + "天前";
            }
            return time.length() >= 10 ? time.substring(0, 10) : time;
        } catch (RuntimeException e) {
            return time;
        }
    }

    // ------------------------------------------------------------------ ages

    /** Full years (周岁) from a birth date to a day. */
    public static int getFullAge(String birth, String day) {
        Calendar b = parseDay(birth);
        Calendar d = parseDay(day);
        int age = d.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (d.get(Calendar.MONTH) < b.get(Calendar.MONTH)
                || (d.get(Calendar.MONTH) == b.get(Calendar.MONTH) && d.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** Nominal years (虚岁): one at birth, one more at each lunar new year. */
    public static int getNominalAge(String birth, String day) {
        Calendar b = parseDay(birth);
        Calendar d = parseDay(day);
        int birthYear = Solar.fromYmd(b.get(Calendar.YEAR), b.get(Calendar.MONTH) + 1, b.get(Calendar.DAY_OF_MONTH)).getLunar().getYear();
        int year = Solar.fromYmd(d.get(Calendar.YEAR), d.get(Calendar.MONTH) + 1, d.get(Calendar.DAY_OF_MONTH)).getLunar().getYear();
        return Math.max(year - birthYear + 1, 1);
    }

    /** Full years from a birthday text to today. */
    public static int getAge(String birth) {
        return getFullAge(birth, getToday());
    }

    /** The nominal age as text, e.g. "34". */
    public static String calcAge(String birth, String day) {
        return String.valueOf(getNominalAge(birth, day));
    }

    /** Days lived from a birth date to a day, e.g. "12345天". */
    public static String getBornText(String birth, String day) {
        return dayDiff(birth, day) + "天";
    }

    /**
     * Checks a birth date and time: null when it is a real moment not after now, else the message
     * to show.
     */
    public static String checkBirthInfo(String year, String month, String day, String hour, String minute) {
        if (!isNumeric(year) || !isNumeric(month) || !isNumeric(day)) {
            return "请选择出生日期";
        }
        if (!TextUtils.isEmpty(hour) && !isNumeric(hour) || !TextUtils.isEmpty(minute) && !isNumeric(minute)) {
            return "请选择出生时间";
        }
        Calendar birth = Calendar.getInstance();
        birth.setLenient(false);
        try {
            birth.clear();
            birth.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day),
                    TextUtils.isEmpty(hour) ? 0 : Integer.parseInt(hour), TextUtils.isEmpty(minute) ? 0 : Integer.parseInt(minute));
            birth.getTimeInMillis();
        } catch (RuntimeException e) {
            return "出生日期不正确";
        }
        if (birth.after(Calendar.getInstance())) {
            return "出生时间不能晚于当前时间";
        }
        return null;
    }

    // ------------------------------------------------------------------ bazi texts

    private static Lunar lunarOf(String year, String month, String day, String hour, String minute) {
        return Solar.fromYmdHms(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()), Integer.parseInt(day.trim()),
                TextUtils.isEmpty(hour) ? 0 : Integer.parseInt(hour.trim()),
                TextUtils.isEmpty(minute) ? 0 : Integer.parseInt(minute.trim()), 0).getLunar();
    }

    /**
     * Works out the four pillars of a birth moment and leaves them in gongText (ten gods of the
     * stems, the day master as 日主), nongText (na yin), baziText (pillars) and wuxText (elements),
     * each four parts two spaces apart, and in mingShu (the year's na yin).
     */
    public static void calcBazi(String year, String month, String day, String hour, String minute) {
        EightChar ec = lunarOf(year, month, day, hour, minute).getEightChar();
        gongText = ec.getYearShiShenGan() + "  " + ec.getMonthShiShenGan() + "  " + ec.getDayShiShenGan() + "  " + ec.getTimeShiShenGan();
        nongText = ec.getYearNaYin() + "  " + ec.getMonthNaYin() + "  " + ec.getDayNaYin() + "  " + ec.getTimeNaYin();
        baziText = ec.getYear() + "  " + ec.getMonth() + "  " + ec.getDay() + "  " + ec.getTime();
        wuxText = ec.getYearWuXing() + "  " + ec.getMonthWuXing() + "  " + ec.getDayWuXing() + "  " + ec.getTimeWuXing();
        mingShu = ec.getYearNaYin();
    }

    /** Solar and lunar birth dates, zodiac animal and constellation. */
    public static String getBasicInfo(String year, String month, String day, String hour, String minute) {
        Lunar lunar = lunarOf(year, month, day, hour, minute);
        Solar solar = lunar.getSolar();
        return "公历：" + solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日" + solar.getHour() + "时" + solar.getMinute() + "分"
                + "\n农历：" + lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + " " + lunar.getTimeZhi() + "时"
                + "\n生肖：" + lunar.getYearShengXiao() + "    星座：" + solar.getXingZuo() + "座";
    }

    /** The four pillars with their elements and na yin. */
    public static String getBaziInfo(String year, String month, String day, String hour, String minute) {
        EightChar ec = lunarOf(year, month, day, hour, minute).getEightChar();
        return "八字：" + ec.getYear() + " " + ec.getMonth() + " " + ec.getDay() + " " + ec.getTime()
                + "\n五行：" + ec.getYearWuXing() + " " + ec.getMonthWuXing() + " " + ec.getDayWuXing() + " " + ec.getTimeWuXing()
                + "\n纳音：" + ec.getYearNaYin() + " " + ec.getMonthNaYin() + " " + ec.getDayNaYin() + " " + ec.getTimeNaYin();
    }

    /** The day master and the ten gods of the stems. */
    public static String getClassicInfo(String year, String month, String day, String hour, String minute) {
        EightChar ec = lunarOf(year, month, day, hour, minute).getEightChar();
        return "日主" + ec.getDayGan() + "，五行属" + ec.getDayWuXing().substring(0, 1) + "，纳音" + ec.getDayNaYin() + "。"
                + "\n十神：年干" + ec.getYearShiShenGan() + "，月干" + ec.getMonthShiShenGan() + "，时干" + ec.getTimeShiShenGan() + "。";
    }

    /** The birth moment and pillars put as a reading request. */
    public static String getAiPrompt(String year, String month, String day, String hour, String minute) {
        EightChar ec = lunarOf(year, month, day, hour, minute).getEightChar();
        return "公历" + year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分出生，八字为"
                + ec.getYear() + " " + ec.getMonth() + " " + ec.getDay() + " " + ec.getTime()
                + "，日主" + ec.getDayGan() + "，请分析其性格、事业、财运与婚姻。";
    }

    /** The life and body palaces and the fetal origin. */
    public static String getCategoryDetail(String year, String month, String day, String hour, String minute) {
        EightChar ec = lunarOf(year, month, day, hour, minute).getEightChar();
        return "命宫：" + ec.getMingGong() + "\n身宫：" + ec.getShenGong() + "\n胎元：" + ec.getTaiYuan() + "\n";
    }

    /** The birth moment as "yyyy-MM-dd HH:mm". */
    public static String getDateInfo(String year, String month, String day, String hour, String minute) {
        Solar solar = lunarOf(year, month, day, hour, minute).getSolar();
        return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", solar.getYear(), solar.getMonth(), solar.getDay(), solar.getHour(), solar.getMinute());
    }

    // ------------------------------------------------------------------ text

    /** HTML text as styled text; null gives empty text. */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** HTML text in which each {@code <size>} element is drawn at size dp. */
    public static Spanned fromHtml(int size, String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, null, new SizeTagHandler(size));
    }

    public static Spanned toHtml(String html) {
        return fromHtml(html);
    }

    public static Spanned formatText(String html) {
        return fromHtml(html);
    }

    public static Spanned formatValue(String html) {
        return fromHtml(html);
    }

    /** A remark's HTML as plain text. */
    public static String formatRemark(String html) {
        return fromHtml(html).toString();
    }

    public static Spanned formatMarriage(String html) {
        return fromHtml(html);
    }

    /** A rank position as "第1名". */
    public static String formatRank(String position) {
        return "第" + position + "名";
    }

    /** A name without spaces or line breaks. */
    public static String normalizeName(String name) {
        return name == null ? "" : name.replaceAll("\\s", "");
    }

    /** A description trimmed, with runs of blank lines made one. */
    public static String cleanDescription(String text) {
        return text == null ? "" : text.trim().replaceAll("(\r?\n\\s*){2,}", "\n");
    }

    /** Marks {@code <size>} text with an absolute size in dp. */
    private static final class SizeTagHandler implements Html.TagHandler {
        private final int size;
        private int start;

        SizeTagHandler(int size) {
            this.size = size;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (!"size".equalsIgnoreCase(tag)) {
                return;
            }
            if (opening) {
                start = output.length();
            } else if (output.length() > start) {
                output.setSpan(new AbsoluteSizeSpan(size, true), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    // ------------------------------------------------------------------ checks

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** A whole or decimal number, optionally negative: "12", "-3", "19.9". */
    public static boolean isNumeric(String text) {
        return text != null && text.trim().matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isNumber(String text) {
        return isNumeric(text);
    }

    /** A number above zero. */
    public static boolean isValidPrice(String text) {
        return isNumeric(text) && Double.parseDouble(text.trim()) > 0;
    }

    /** An http or https address. */
    public static boolean isNetworkUrl(String url) {
        return url != null && URLUtil.isNetworkUrl(url.trim());
    }

    /** A random draw in [0, 1), matched against a display rate. */
    public static double rollValue() {
        return Math.random();
    }

    /** Whether a draw falls within a rate, given as a fraction (0.3) or a percentage (30). */
    public static boolean withinRate(double value, double rate) {
        return value < (rate > 1 ? rate / 100.0 : rate);
    }

    /** The second press of Back within two seconds confirms leaving; the first only shows a hint. */
    public static boolean isExitConfirmed() {
        long now = System.currentTimeMillis();
        if (now - lastExitPress < 2000L) {
            lastExitPress = 0;
            return true;
        }
        lastExitPress = now;
        toast(null, "再按一次退出");
        return false;
    }

    /** Whether the app has been activated ("activation" set to "0"), the compass's other way in. */
    public static boolean checkAccess() {
        return "0".equals(prefs().getString("activation", "1"));
    }

    // ------------------------------------------------------------------ user and points

    /** Today's key of the logged-in user, under which once-a-day draws are recorded. */
    public static String getUserId() {
        return getToday() + "_" + prefs().getInt("loginId", 0);
    }

    /** Points needed for levels 2 to 10; below the first, level 1. */
    private static final int[] LEVEL_POINTS = {50, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000};

    /** Shows the level that points reach, "Lv3". */
    public static void setLevel(int points, TextView view) {
        int level = 1;
        for (int threshold : LEVEL_POINTS) {
            if (points >= threshold) {
                level++;
            }
        }
        view.setText("Lv" + level);
    }

    public static void setLevelText(int points, TextView view) {
        setLevel(points, view);
    }

    public static void showLevel(int points, TextView view) {
        setLevel(points, view);
    }

    public static void setPointsText(int points, TextView view) {
        setLevel(points, view);
    }

    public static void setPointsText(String points, TextView view) {
        setLevel(isNumeric(points) ? (int) Double.parseDouble(points.trim()) : 0, view);
    }

    // ------------------------------------------------------------------ animation

    /** Counts a number up from start to end in a text view. */
    public static void animateNumber(TextView view, int start, int end, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> view.setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }

    public static void animateNumber(TextView view, int start, int end, int duration) {
        animateNumber(view, start, end, (long) duration);
    }

    public static void animateScoreText(TextView view, int start, int end, long duration) {
        animateNumber(view, start, end, duration);
    }

    /** Runs a property of a view through the values over and over, each round taking duration ms. */
    public static void animateProperty(View view, String property, int duration, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    // ------------------------------------------------------------------ screen

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /** Nine tenths of the screen width. */
    public static int getDialogWidth(Context context) {
        return getScreenWidth(context) * 9 / 10;
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, int dp) {
        return dp2px(context, dp);
    }

    // ------------------------------------------------------------------ resources

    /** The birth-time picker's content view (solar, lunar and gan-zhi pages). */
    public static View createDialogView(Context context) {
        return android.view.LayoutInflater.from(context).inflate(R.layout.time_layout_zysm, null);
    }

    /** The image of a digit, 0 to 9. */
    public static int getDigitDrawable(int digit) {
        return DIGITS[digit];
    }

    /** The drawable of that name in this app, 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** A bundled asset as UTF-8 text, "" when it cannot be read. */
    public static String readAssetText(Context context, String path) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return text.toString();
    }

    /** The stream a data asset is read through; the assets ship as plain text, so it is handed back as is. */
    public static InputStream decodeStream(InputStream in) throws IOException {
        return CommonUtils.decodeStream(in);
    }

    // ------------------------------------------------------------------ app and device

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The app's version as a number of its first two parts: "3.2.1" gives 3.2; 0 when unreadable. */
    public static double getAppVersion() {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(\\d+(\\.\\d+)?)").matcher(getVersionName(context()));
        return m.find() ? Double.parseDouble(m.group(1)) : 0;
    }

    /** Whether a version number reaches the required one. */
    public static boolean isAtLeast(double version, double required) {
        return version >= required;
    }

    /** The phone's system: its maker's name and the system's build text. */
    public static RomInfo getLocalUser() {
        RomInfo info = new RomInfo();
        info.value = Build.MANUFACTURER;
        info.label = " " + Build.DISPLAY;
        return info;
    }

    /** The phone's system (getLocalUser): value the maker, label the build. */
    public static final class RomInfo {
        public String value;
        public String label;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The app's label. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getAppName() {
        return getAppName(context());
    }

    /** The channel named by the manifest's "CHANNEL" meta-data, "official" when there is none. */
    public static Channel getChannel() {
        String name = null;
        try {
            Context context = context();
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                name = meta.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Channel(TextUtils.isEmpty(name) ? "official" : name);
    }

    public static String getAppChannel() {
        return getChannel().name;
    }

    public static boolean isReviewChannel() {
        return "review".equals(getAppChannel());
    }

    public static boolean isStoreChannel() {
        return "store".equals(getAppChannel());
    }

    public static boolean isPartnerChannel() {
        return "partner".equals(getAppChannel());
    }

    public static boolean isFreeChannel() {
        return "free".equals(getAppChannel());
    }

    public static DeviceInfo getDeviceInfo() {
        return new DeviceInfo(Build.BRAND, Build.MODEL);
    }

    private static boolean maker(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isMiui() {
        return maker("Xiaomi") || maker("Redmi");
    }

    public static boolean isOppo() {
        return maker("OPPO") || maker("realme") || maker("OnePlus");
    }

    public static boolean isVivo() {
        return maker("vivo");
    }

    public static boolean isHuawei() {
        return maker("HUAWEI");
    }

    /** The device's Android id. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Text as Base64 of its UTF-8 bytes, the form request bodies are sent in. */
    public static String encode(String text) {
        return Base64.encodeToString((text == null ? "" : text).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ------------------------------------------------------------------ files and images

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** The size of the internal and external caches, e.g. "1.25MB". */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / (1024.0 * 1024.0));
    }

    /** Deletes the files below a directory, keeping the directory. */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                child.delete();
            }
        }
    }

    /** A content Uri for a file, through the app's file provider. */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** A JPEG copy of an image in the cache, scaled down to at most maxWidth pixels wide. */
    public static File compressImage(Context context, File file, int maxWidth) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        if (bitmap.getWidth() > maxWidth) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight() * maxWidth / bitmap.getWidth(), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    /** Downloads an image, null when it cannot be had. Runs off the main thread. */
    public static Bitmap fetchBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                byte[] bytes = out.toByteArray();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // ------------------------------------------------------------------ actions

    /** Copies text to the clipboard and says so. */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
            toast(context, "复制成功");
        }
    }

    /** Shares text through the system chooser. */
    public static void share(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, TextUtils.isEmpty(title) ? "分享" : title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Opens the SMS app with a number and message filled in. */
    public static void sendSms(Activity activity, String phone, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        intent.putExtra("sms_body", content);
        start(activity, intent, "未找到短信应用");
    }

    /** Opens the dialler with a number. */
    public static void callPhone(Activity activity, String phone) {
        start(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)), "未找到拨号应用");
    }

    private static void start(Context context, Intent intent, String failure) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast(context, failure);
        }
    }

    /** Opens an installed app by package; says so when it is missing. */
    public static void launchApp(Activity activity, String label, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            toast(activity, "未安装" + label);
            return;
        }
        start(activity, intent, "未安装" + label);
    }

    /** Opens this app's page in the app market. */
    public static void openMarket(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), "未找到应用市场");
    }

    /** Opens a link: a web address in the browser, any other intent URI as it says. */
    public static void jumpTo(Activity activity, String title, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            Intent intent = isNetworkUrl(link) ? new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim()))
                    : Intent.parseUri(link.trim(), Intent.URI_INTENT_SCHEME);
            start(activity, intent, "无法打开" + (title == null ? "" : title));
        } catch (java.net.URISyntaxException e) {
            toast(activity, "无法打开" + (title == null ? "" : title));
        }
    }

    private static final String HOME = "com.torlevo.five.ui.slidingmenu.ActivityHome";

    /** Starts the home screen. */
    public static void openMain(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, HOME));
    }

    /** Starts the home screen and closes this one. */
    public static void goToMain(Activity activity) {
        openMain(activity);
        activity.finish();
    }

    /** Starts the app again from its launcher entry, as a fresh task. */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static final String[] LAUNCHER_ENTRIES = {"com.torlevo.five.ui.Welcome", "com.torlevo.five.ui.WelcomeNew",
            "com.torlevo.five.ui.WelcomeNew2", "com.torlevo.five.ui.WelcomeNew3"};

    /** Makes the named launcher entry (an icon theme) the enabled one and disables the others. */
    public static void switchLauncherEntry(Activity activity, String entry) {
        PackageManager manager = activity.getPackageManager();
        for (String name : LAUNCHER_ENTRIES) {
            manager.setComponentEnabledSetting(new ComponentName(activity.getPackageName(), name),
                    name.equals(entry) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
        toast(activity, "图标已更换");
    }

    /** Shows the soft keyboard for the focused view. */
    public static void showKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (manager != null && focus != null) {
            manager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Opens the picture selector's album (fromAlbum) or camera for a profile photo; the result comes to onActivityResult with PictureConfig.CHOOSE_REQUEST (188). */
    public static void openStorage(Activity activity, boolean fromAlbum) {
        if (fromAlbum) {
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setSelectionMode(SelectModeConfig.SINGLE)
                    .setImageEngine(imageEngine).forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            PictureSelector.create(activity).openCamera(SelectMimeType.ofImage()).forResultActivity(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /** Tells the home page that the saved module list changed. */
    public static void notifyModulesChanged(Context context) {
        context.sendBroadcast(new Intent(context.getPackageName() + ".MODULES_CHANGED").setPackage(context.getPackageName()));
    }

    /** Asks every home-screen widget of this app to redraw. */
    public static void refreshData() {
        Context context = context();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (!info.provider.getPackageName().equals(context.getPackageName())) {
                continue;
            }
            int[] ids = manager.getAppWidgetIds(info.provider);
            if (ids.length > 0) {
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                context.sendBroadcast(intent);
            }
        }
    }
}
