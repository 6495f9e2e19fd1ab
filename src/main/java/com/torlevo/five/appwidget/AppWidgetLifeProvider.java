/*
 * Renders a widget showing how much of the current day, week, month, year and the user's
 * configured lifespan has elapsed, each as a progress bar plus a two-decimal percentage.
 * updateViews applies theme colors and click targets. It then compares minutes passed against
 * minutes in each calendar period, and hours since birth against hours from birth to birth plus
 * the configured total age. Instance fields cache the current date and the parsed birthday between
 * calls on the same instance. The date fields are recomputed only while currentDateTime is null,
 * and the birthday is reparsed only when its text or the total age changes. onDeleted, onRestored
 * and the refresh action clear these caches so the next draw recomputes both.
 */
package com.torlevo.five.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.torlevo.five.R;
import com.torlevo.five.appwidget.server.MyServiceDay;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.Solar;

import app.event.ColorConfig;

import app.calendar.CalendarUtils;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.appwidget.BaseWidgetProvider;

import org.joda.time.PeriodType;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalDate;

import app.bazi2.LocalTimeCorrector;

import app.user.UserSession;

/**
 * 桌面小部件 - 人生进度
 *
 * 显示：今日、本周、本月、本年和人生的已过进度
 * 所有进度条右侧显示「已过 X%」，指「已过占总量的百分比」
 */
public class AppWidgetLifeProvider extends BaseWidgetProvider {

    /**
     * True only after a birthday parse that produced a non-negative age; any parse failure or
     * empty birthday path leaves it false.
     */
    public boolean hasBirthDate = false;

    /**
     * Rebuilt on every updateViews with code "今日提醒" and attached to the whole-widget click.
     */
    public RespAd.AdMsg adMsg;
    public ColorConfig theme;

    /**
     * Created lazily by the first setProgressWithPercent call and reused afterwards.
     */
    public DecimalFormat percentFormat;

    // 默认值
    public String birthYear = "2022";
    /**
     * These strings are overwritten by a successful birthday parse; birthMinute is always reset to
     * "0" because the parsed text carries no minute.
     */
    public String birthMonth = "0";
    public String birthDay = "0";
    public String birthHour = "0";
    public String birthMinute = "0";
    /**
     * Completed years from AppUtils.getFullAge; a negative value marks the birthday as unusable.
     */
    public int age;

    /**
     * Null means the cached date fields below must be recomputed; only the reset paths set it back
     * to null.
     */
    public LocalDateTime currentDateTime;

    // 缓存的当前日期数据，仅在 currentDateTime 为空时重新计算
    public int year;
    public int dayOfYear;
    public int dayOfMonth;
    public int dayOfWeek;
    public int hourOfDay;
    public int minuteOfHour;
    public int daysInMonth;

    @Override
    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager) {
        if (!MyServiceDay.running.get()) {
            MyServiceDay.scheduleStart(context);
        }
        updateViews(context, appWidgetManager);
    }

    public final void updateViews(Context context, AppWidgetManager appWidgetManager) {
        theme = AdListBuilder.getColorConfig(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_life);

        // --- 背景/配色 ---
        String startColor = theme.getEndColor();
        String endColor = theme.getStartColor();
        int radius = theme.radius;

        remoteViews.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.widget_background);
        remoteViews.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor(endColor));
        remoteViews.setInt(R.id.iv_appwidget_bg, "setAlpha", radius);
        remoteViews.setInt(R.id.imgRefresh, "setImageResource", R.drawable.icon_refresh2);
        remoteViews.setInt(R.id.imgRefresh, "setColorFilter", Color.parseColor(startColor));

        // 文字颜色
        int[] textIds = new int[]{
                R.id.tvTitle,
                R.id.tvToday, R.id.tvTodayValue,
                R.id.tvWeek, R.id.tvWeekValue,
                R.id.tvMonthInList, R.id.tvMonthValue,
                R.id.tvYear, R.id.tvYearValue,
                R.id.tvLife, R.id.tvLifeValue,
                R.id.tvYiji,
                R.id.tvToday2, R.id.tvWeek2, R.id.tvMonthInList2, R.id.tvYear2, R.id.tvLife2};
        for (int id : textIds) {
            remoteViews.setTextColor(id, Color.parseColor(startColor));
        }

        Intent intentRoot = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        adMsg = new RespAd().new AdMsg();
        adMsg.setCode("今日提醒");
        intentRoot.putExtra("wnl_appwidgetad", adMsg);
        intentRoot.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntentRoot = PendingIntent.getActivity(context, 21, intentRoot, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.llContent, pendingIntentRoot);


        // 宜忌详情
        Intent intentYiji = new Intent(context, ActivityWidgetSet.class);
        intentYiji.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntentYiji = PendingIntent.getActivity(context, 14, intentYiji, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.tvYiji, pendingIntentYiji);

        // 刷新
        Intent intentRefresh = new Intent(context, getClass());
        intentRefresh.setAction("com.torlevo.five.appwidget.AppWidgetLifeProvider.COLLECTION_REFRESH_ACTION");
        PendingIntent pendingIntentRefresh = PendingIntent.getBroadcast(context, 22, intentRefresh, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.imgRefresh, pendingIntentRefresh);

        // --- 仅在缓存为空时重新取当前时间 ---
        if (currentDateTime == null) {
            currentDateTime = LocalDateTime.now();
            year = currentDateTime.getYear();
            dayOfYear = currentDateTime.getDayOfYear();
            dayOfMonth = currentDateTime.getDayOfMonth();
            dayOfWeek = currentDateTime.getDayOfWeek();  // 1=周一, 7=周日（Joda 约定）
            hourOfDay = currentDateTime.getHourOfDay();
            minuteOfHour = currentDateTime.getMinuteOfHour();
            // Joda months are 1-based, and that month goes straight to CalendarUtils to size the
            // month bar.
            daysInMonth = CalendarUtils.getDaysInMonth(year, currentDateTime.getMonthOfYear());
        }

        // --- 每天、每周的分钟数 ---
        final int MINUTES_PER_DAY = 24 * 60;          // 1440
        final int MINUTES_PER_WEEK = 7 * MINUTES_PER_DAY; // 10080

        final Solar solar = new Solar();

        // These labels come from a fresh Solar on every call, independent of the cached date
        // fields used for the bars.
        remoteViews.setTextViewText(R.id.tvToday2, solar.getDay() + "日");
        remoteViews.setTextViewText(R.id.tvWeek2, "周" + solar.getWeekInChinese());
        remoteViews.setTextViewText(R.id.tvMonthInList2, solar.getMonth() + "月");
        remoteViews.setTextViewText(R.id.tvYear2, solar.getYear() + "年");

        // 今日：已过 = 当前小时*60 + 分钟；总数 = 24h
        int todayPassed = hourOfDay * 60 + minuteOfHour;
        // For example, at 14:30 the day has 870 of 1440 minutes passed, shown as 60.42%.
        setProgressWithPercent(remoteViews, R.id.pbToday, R.id.tvTodayValue,
                todayPassed, MINUTES_PER_DAY);

        // 本周：已过 = 已过天数(1-based-1)*1440 + 今日已过；总数 = 7天
        int weekPassed = (dayOfWeek - 1) * MINUTES_PER_DAY + hourOfDay * 60 + minuteOfHour;
        // This relies on Joda's Monday-as-1 numbering. On Wednesday (3) at 14:30 it gives
        // 2*1440+870 = 3750 of 10080 minutes, or 37.20%.
        setProgressWithPercent(remoteViews, R.id.pbWeek, R.id.tvWeekValue,
                weekPassed, MINUTES_PER_WEEK);

        // 本月：已过 = (当月第几天-1)*1440 + 今日已过；总数 = 本月天数*1440
        int monthPassed = (dayOfMonth - 1) * MINUTES_PER_DAY + hourOfDay * 60 + minuteOfHour;
        // On day 10 of a 30-day month at 14:30 it gives 9*1440+870 = 13830 of 43200 minutes, or
        // 32.01%.
        setProgressWithPercent(remoteViews, R.id.pbMonth, R.id.tvMonthValue,
                monthPassed, daysInMonth * MINUTES_PER_DAY);

        // 本年：已过 = (当年第几天-1)*1440 + 今日已过；总数 = 本年天数*1440（闰年 366 天）
        boolean isLeapYear = currentDateTime.year().isLeap();
        // Leap status comes from the cached currentDateTime, so it matches the cached dayOfYear;
        // the largest total, 366*1440 = 527040, fits an int.
        int daysInYear = isLeapYear ? 366 : 365;
        int yearPassed = (dayOfYear - 1) * MINUTES_PER_DAY + hourOfDay * 60 + minuteOfHour;
        setProgressWithPercent(remoteViews, R.id.pbYear, R.id.tvYearValue,
                yearPassed, daysInYear * MINUTES_PER_DAY);

        // --- 人生进度 ---
        CallbackAdapter2 config = UserSession.appConfig;
        // The birthday text and the total age both come from UserSession.appConfig on every call,
        // so a change there is picked up on the next draw.
        String birthday = config.getBirthday();
        int dbYearCount = config.getLifeTotalAge();
        Object lifeTitle = ((ConfigStore) config.store).get("永远相信美好的事件即将发生！", "LifeTitle");
        // The stored value is cast to String, and this cast sits outside any try.
        remoteViews.setTextViewText(R.id.tvTitle, (String) lifeTitle);

        // With no birthday, the life row is hidden and tvLife shows a prompt; the cached parse
        // fields are left untouched.
        if (TextUtils.isEmpty(birthday)) {
            remoteViews.setViewVisibility(R.id.linLife, View.GONE);
            remoteViews.setTextViewText(R.id.tvLife, "点击设置出生日期");
        } else {
            // The cache holds the raw config text, so comparing before any rewrite below is
            // correct. lastBirthText starts null, so the first non-empty birthday is always
            // parsed.
            if (!birthday.equals(lastBirthText) || dbYearCount != lastYearCount) {
                lastBirthText = birthday;
                lastYearCount = dbYearCount;

                try {
                    // 处理农历
                    if (birthday.contains("年") && birthday.contains("月") && birthday.contains("日")) {
                        // Text marked neither as Gregorian nor as lunar also stays valid and goes
                        // straight to splitBirthday.
                        boolean dateValid = true;
                        if (birthday.contains("公历")) {
                            // Removing the Gregorian marker leaves a 年月日时 string for
                            // splitBirthday.
                            birthday = birthday.replace("公历", "");
                        } else if (birthday.contains("农历")) {
                            // The leap-month marker is passed to lunarToSolar so a leap lunar
                            // month converts to the right Gregorian date.
                            boolean isRun = birthday.contains("闰");
                            String lunarDateString = AppUtils.normalize(birthday);
                            // Parts 0–2 are the lunar year, month and day, and part 3 is read as
                            // the hour. A result with exactly three parts throws on that index and
                            // ends in the catch with hasBirthDate false.
                            String[] lunarDateArr = lunarDateString.split("-");
                            if (lunarDateArr.length >= 3) {
                                Calendar calendar = LocalTimeCorrector.lunarToSolar(
                                        Integer.parseInt(lunarDateArr[0]),
                                        Integer.parseInt(lunarDateArr[1]),
                                        Integer.parseInt(lunarDateArr[2]),
                                        isRun);
                                // Calendar.MONTH is 0-based, hence +1. The rewritten Gregorian
                                // string keeps the original hour text so the same split path below
                                // handles both calendars.
                                birthday = String.format("%s年%s月%s日%s时",
                                        String.valueOf(calendar.get(Calendar.YEAR)),
                                        String.valueOf(calendar.get(Calendar.MONTH) + 1),
                                        String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)),
                                        lunarDateArr[3]);
                            } else {
                                dateValid = false;
                            }
                        }

                        if (dateValid) {
                            // At least four parts (year, month, day, hour) are required; fewer
                            // mark the birthday unusable.
                            String[] dateArr = AppUtils.splitBirthday(birthday);
                            // 获取年月日时
                            if (dateArr.length >= 4) {
                                birthYear = dateArr[0];
                                birthMonth = dateArr[1];
                                birthDay = dateArr[2];
                                birthHour = dateArr[3];
                                birthMinute = "0";

                                // The age is computed from the birth date only and today's date,
                                // not the hour.
                                age = AppUtils.getFullAge(
                                        birthYear + "-" + birthMonth + "-" + birthDay,
                                        AppUtils.getTodayDate());
                                hasBirthDate = age >= 0;
                            } else {
                                hasBirthDate = false;
                            }
                        } else {
                            hasBirthDate = false;
                        }
                    } else {
                        hasBirthDate = false;
                    }
                } catch (Exception e) {
                    // Any parse or conversion failure lands here. Because lastBirthText was
                    // already updated, the same failing text is not retried until it changes or a
                    // cache reset clears it.
                    e.getMessage();
                    hasBirthDate = false;
                }
            }

            // When the cached parse failed and the text is unchanged, this branch hides the row
            // again without reparsing.
            if (hasBirthDate) {
                remoteViews.setViewVisibility(R.id.linLife, View.VISIBLE);
                remoteViews.setTextViewText(R.id.tvLife2, age + "岁");
                LocalDateTime birthDateTime = new LocalDateTime(
                        Integer.parseInt(birthYear),
                        Integer.parseInt(birthMonth),
                        Integer.parseInt(birthDay),
                        Integer.parseInt(birthHour),
                        Integer.parseInt(birthMinute));

                // The lifespan end is the birth instant plus the configured number of years, e.g.
                // 80 years after birth.
                LocalDateTime realEndDateTime = birthDateTime.plusYears(dbYearCount);
                LocalDateTime currentTime = LocalDateTime.now();
                // PeriodType.hours expresses the whole span as hours in an int; 80 years is about
                // 701,280 hours, well within range.
                org.joda.time.Period fullInterval = new org.joda.time.Period(birthDateTime, realEndDateTime, PeriodType.hours());
                org.joda.time.Period elapsedInterval = new org.joda.time.Period(birthDateTime, currentTime, PeriodType.hours());
                int totalHours = fullInterval.getHours();
                int elapsedHours = elapsedInterval.getHours();
                // With a total age of zero or less, the life bar and its text are left unchanged.
                // Once elapsed passes total, the percentage text exceeds 100%.
                if (totalHours > 0) {
                    setProgressWithPercent(remoteViews, R.id.pbLife, R.id.tvLifeValue, elapsedHours, totalHours);
                }
            } else {
                remoteViews.setViewVisibility(R.id.linLife, View.GONE);
            }
        }
        // All instances of this provider are redrawn by ComponentName.
        appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), remoteViews);
    }

    /** 上次解析的出生日期文本，变化时重新解析 */
    public String lastBirthText;

    /** 上次解析时的寿命年数，变化时重新解析 */
    public int lastYearCount;

    /** 设置进度条 + 百分比文字。percent 表示「已过百分比」 */

    public final void setProgressWithPercent(RemoteViews remoteViews, int pbId, int tvId, int passed, int total) {
        // A non-positive total returns before touching either view, avoiding division by zero.
        if (total <= 0) return;
        // max is total and progress is passed, so both must use the same unit (minutes or hours).
        remoteViews.setProgressBar(pbId, total, passed, false);
        // Dividing as double keeps the fraction; integer division would give 0 for any partial
        // period.
        double passedPercent = (double) passed / total * 100.0;
        StringBuilder sb = new StringBuilder();
        if (percentFormat == null) {
            // "0.00" always shows two decimals and keeps a leading zero, so 0.5 appears as "0.50%".
            // DecimalFormat rounds half-even by default.
            percentFormat = new DecimalFormat("0.00");
        }
        remoteViews.setTextViewText(tvId, sb.append(percentFormat.format(passedPercent)).append("%").toString());
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Clearing these forces a fresh date read and a birthday reparse on the next draw;
        // lastYearCount needs no reset because a null lastBirthText already forces the reparse.
        currentDateTime = null;
        lastBirthText = null;
        hasBirthDate = false;
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        // A restore starts from the same cleared state as a deletion, so restored widgets
        // recompute date and birthday.
        currentDateTime = null;
        lastBirthText = null;
        hasBirthDate = false;
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if ("com.torlevo.five.appwidget.AppWidgetLifeProvider.COLLECTION_REFRESH_ACTION".equals(action)) {
            // A refresh tap clears every cache before redrawing, so the bars jump to the current
            // minute and the birthday is parsed again.
            currentDateTime = null;
            lastBirthText = null;
            hasBirthDate = false;
            updateViews(context, appWidgetManager);
        }
        super.onReceive(context, intent);
    }
}
