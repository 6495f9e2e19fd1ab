/*
 * Renders a home-screen widget with today's Gregorian date and weekday, the lunar month and day,
 * the stem-branch year, month, day and hour, and the day's recommended (yi) and avoided (ji)
 * activities from the lunar calendar library. updateWidgets asks MyServiceDay to schedule a start
 * when its running flag is false, then calls updateViews. updateViews builds a fresh RemoteViews
 * on every call and pushes it to all instances of this provider. The refresh icon sends a
 * broadcast back to this class, and onReceive turns that action into another updateViews call.
 */
package com.torlevo.five.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.torlevo.five.R;
import com.torlevo.five.appwidget.server.MyServiceDay;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdListBuilder;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.event.ColorConfig;

import java.util.List;

import app.appwidget.BaseWidgetProvider;

/**
 * 桌面小部件
 */
public class AppWidgetDayYijiProvider extends BaseWidgetProvider {

    /**
     * Reassigned from AdListBuilder at the start of every updateViews call; colors in this widget
     * are fixed literals below.
     */
    public ColorConfig theme;

    /**
     * Joins the items with single spaces and trims the result, so a list with two items gives "A
     * B" with no trailing space. A null or empty list returns defaultText. A null item is appended
     * as the text "null" by StringBuilder.
     */
    public static String joinOrDefault(List<String> list, String defaultText) {
        if (list == null || list.isEmpty()) {
            return defaultText;
        }
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            builder.append(item).append(" ");
        }
        return builder.toString().trim();
    }

    @Override
    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager) {
        // Scheduling is skipped while the service's running flag is set; the views are redrawn
        // either way.
        if (!MyServiceDay.running.get()) {
            MyServiceDay.scheduleStart(context);
        }
        updateViews(context, appWidgetManager);
    }

    public final void updateViews(Context context, AppWidgetManager appWidgetManager) {
        theme = AdListBuilder.getColorConfig(context);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_dayyiji);

        // 1.整个布局
        Intent intentRoot = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The attached AdMsg has no code set, unlike the other click targets that might carry one.
        intentRoot.putExtra("wnl_appwidgetad", new RespAd().new AdMsg());
        intentRoot.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The request codes 11, 14 and 13 keep these PendingIntents apart. With
        // FLAG_UPDATE_CURRENT, each rebuild replaces the extras of an existing matching
        // PendingIntent instead of keeping stale ones.
        PendingIntent pendingIntentRoot = PendingIntent.getActivity(context, 11, intentRoot, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.llContent, pendingIntentRoot);
        // 2.宜忌详情
        Intent intentYiji = new Intent(context, ActivityWidgetSet.class);
        intentYiji.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // AppWidgetLifeProvider builds the same ActivityWidgetSet intent with request code 14, so
        // both widgets resolve to one shared PendingIntent.
        PendingIntent pendingIntentYiji = PendingIntent.getActivity(context, 14, intentYiji, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.tvYiji, pendingIntentYiji);
        // 3.刷新
        Intent intentRefresh = new Intent(context, getClass());
        // This action string must equal the literal checked in onReceive. The explicit component
        // means only this provider receives the broadcast.
        intentRefresh.setAction("com.torlevo.five.appwidget.AppWidgetDayYijiProvider.COLLECTION_REFRESH_ACTION");
        PendingIntent pendingIntentRefresh = PendingIntent.getBroadcast(context, 13, intentRefresh, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.imgRefresh, pendingIntentRefresh);


        // 背景
        remoteViews.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.widget_background);
        // 背景色
        String startColor = "#d04040";
        // The background is tinted with a fixed color, and the value 255 passed to setAlpha below
        // makes it fully opaque.
        remoteViews.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor(startColor));
        // 透明度
        int radius = 255;
        remoteViews.setInt(R.id.iv_appwidget_bg, "setAlpha", radius);
        // 刷新
        remoteViews.setInt(R.id.imgRefresh, "setImageResource", R.drawable.icon_refresh2);

        // 这里不能用sp了，需要用 dp
        remoteViews.setTextViewTextSize(R.id.tvYi, TypedValue.COMPLEX_UNIT_DIP, 16);
        remoteViews.setTextViewTextSize(R.id.tvJi, TypedValue.COMPLEX_UNIT_DIP, 16);

        // DIP sizes keep the text from following the system font-scale setting, which would scale
        // SP sizes.
        remoteViews.setTextViewTextSize(R.id.tvYearMonth, TypedValue.COMPLEX_UNIT_DIP, 16);
        remoteViews.setTextViewTextSize(R.id.tvBazi, TypedValue.COMPLEX_UNIT_DIP, 16);
        remoteViews.setTextViewTextSize(R.id.tvYiji, TypedValue.COMPLEX_UNIT_DIP, 11);
        remoteViews.setTextViewTextSize(R.id.tvDay, TypedValue.COMPLEX_UNIT_DIP, 22);

        //大字：农历日期
        remoteViews.setTextViewTextSize(R.id.tvLunarYear, TypedValue.COMPLEX_UNIT_DIP, 30);

        try {
            // new Solar() takes the current instant, and every text below, including the hour's
            // stem-branch, derives from that one value.
            final Solar solar = new Solar();
            Lunar lunar = solar.getLunar();
            // When the library reports no yi or no ji entries, fixed fallback phrases are shown
            // instead of an empty field.
            String dayYi = joinOrDefault(lunar.getDayYi(), "诸事不宜");
            String dayJi = joinOrDefault(lunar.getDayJi(), "诸事有忌");

            remoteViews.setTextViewText(R.id.tvYi, dayYi);
            remoteViews.setTextViewText(R.id.tvJi, dayJi);
            //年月日
            remoteViews.setTextViewText(R.id.tvYearMonth, solar.getYear() + "年");
            remoteViews.setTextViewText(R.id.tvWeek, "周" + solar.getWeekInChinese());
            // tvYearMonth receives only the year. Month and day go here, so month 3, day 5 shows
            // as "3月5日".
            remoteViews.setTextViewText(R.id.tvDay, solar.getMonth() + "月" + solar.getDay() + "日");

            //大字：农历日期
            remoteViews.setTextViewText(R.id.tvLunarYear, lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());

            //天干地支
            remoteViews.setTextViewText(R.id.tvBazi, lunar.getYearInGanZhi() + "年 " +
                    lunar.getMonthInGanZhi() + "月 " +
                    lunar.getDayInGanZhi() + "日 " +
                    lunar.getTimeInGanZhi() + "时");
        } catch (Exception e) {
            // If any calendar call throws, the texts set before the failure stay in place and the
            // rest keep what the layout provides. The widget is still pushed below.
            e.getMessage();
        }

        // Updating by ComponentName redraws every placed instance of this widget, not only the ids
        // from the triggering broadcast.
        appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), remoteViews);
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Only the refresh action is handled here; every intent, including this one, is still
        // passed on to super.onReceive.
        if ("com.torlevo.five.appwidget.AppWidgetDayYijiProvider.COLLECTION_REFRESH_ACTION".equals(action)) {
            updateViews(context, appWidgetManager);
        }
        super.onReceive(context, intent);
    }
}
