/*
 * Renders a widget with today's Gregorian date and weekday, the lunar month and day, a sentence
 * naming the zodiac sign the day clashes with and its sha direction, and four shortcut cards. Each
 * updateViews call reloads a ColorConfig. Its end color tints the text and refresh icon, its start
 * color tints the background, and its radius value becomes the background alpha. buildLaunchIntent
 * creates app-launch intents whose AdMsg code names the card that was tapped. The refresh icon
 * broadcasts to this class, and onReceive redraws on that action, just as updateWidgets does after
 * making sure MyServiceDay is scheduled.
 */
package com.torlevo.five.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.torlevo.five.R;
import com.torlevo.five.appwidget.server.MyServiceDay;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.event.ColorConfig;

import app.appwidget.BaseWidgetProvider;

/**
 * 桌面小部件
 */
public class AppWidgetFindProvider extends BaseWidgetProvider {

    /**
     * Reassigned at the start of every updateViews call and read there for all colors and the
     * alpha.
     */
    public ColorConfig theme;

    /** 构建启动应用的 Intent，携带带有指定 code 的 AdMsg */
    public static Intent buildLaunchIntent(Context context, String code) {
        // Returns null when the package has no launcher activity; that null is returned unchanged,
        // with no extras.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            // A null code leaves the AdMsg code at its default, which is how the whole-widget
            // click is told apart from the four cards.
            if (code != null) {
                adMsg.setCode(code);
            }
            intent.putExtra("wnl_appwidgetad", adMsg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager) {
        if (!MyServiceDay.running.get()) {
            MyServiceDay.scheduleStart(context);
        }
        updateViews(context, appWidgetManager);
    }

    public final void updateViews(Context context, AppWidgetManager appWidgetManager) {
        theme = AdListBuilder.getColorConfig(context);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_find);

        // 宜忌详情
        Intent intentYiji = new Intent(context, ActivityWidgetSet.class);
        intentYiji.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 1 keeps this PendingIntent separate from the launch intents that use codes
        // 2 and 4–7.
        PendingIntent pendingIntentYiji = PendingIntent.getActivity(context, 1, intentYiji, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.tvYiji, pendingIntentYiji);

        // --- 点击整个 widget 区域启动 app（不带 code）---
        remoteViews.setOnClickPendingIntent(R.id.llContent,
                PendingIntent.getActivity(context, 2, buildLaunchIntent(context, null), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // --- 4 个 find 卡片的独立点击：每个都带对应的 code 启动 app ---
        remoteViews.setOnClickPendingIntent(R.id.llFind1,
                PendingIntent.getActivity(context, 4, buildLaunchIntent(context, "黄历"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The launch intents for llContent and the four cards differ only in their extras, and
        // PendingIntent matching ignores extras. Without distinct request codes 2 and 4–7,
        // FLAG_UPDATE_CURRENT would make every card carry the last code built.
        remoteViews.setOnClickPendingIntent(R.id.llFind2,
                PendingIntent.getActivity(context, 5, buildLaunchIntent(context, "天气"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        remoteViews.setOnClickPendingIntent(R.id.llFind3,
                PendingIntent.getActivity(context, 6, buildLaunchIntent(context, "今日提醒"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        remoteViews.setOnClickPendingIntent(R.id.llFind4,
                PendingIntent.getActivity(context, 7, buildLaunchIntent(context, "星座运"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));


        // 刷新
        Intent intentRefresh = new Intent(context, getClass());
        // This action string must equal the literal checked in onReceive; request code 8 keeps it
        // apart from the activity intents.
        intentRefresh.setAction("com.torlevo.five.appwidget.AppWidgetFindProvider.COLLECTION_REFRESH_ACTION");
        PendingIntent pendingIntentRefresh = PendingIntent.getBroadcast(context, 8, intentRefresh, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.imgRefresh, pendingIntentRefresh);


        // 配色
        String startColor = theme.getEndColor();
        // The names are crossed: startColor holds the theme's end color, used for text and the
        // icon, and endColor holds its start color, used for the background tint.
        String endColor = theme.getStartColor();
        // Passed to ImageView.setAlpha(int), which expects 0 (transparent) to 255 (opaque).
        // Color.parseColor throws IllegalArgumentException on a malformed color string, and these
        // calls sit outside the try below.
        int radius = theme.radius;

        // 背景
        remoteViews.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.widget_background);
        remoteViews.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor(endColor));
        remoteViews.setInt(R.id.iv_appwidget_bg, "setAlpha", radius);

        // Every text view listed here gets the same color; a new text view needs adding to this
        // array to follow the theme.
        int[] colorTvIds = new int[]{
                R.id.tvDay, R.id.tvNoneliDay, R.id.tvChong,
                R.id.tvYiji,
                R.id.tvFind1, R.id.tvFind2, R.id.tvFind3, R.id.tvFind4};
        for (int id : colorTvIds) {
            remoteViews.setTextColor(id, Color.parseColor(startColor));
        }
        // 刷新
        remoteViews.setInt(R.id.imgRefresh, "setImageResource", R.drawable.icon_refresh2);
        remoteViews.setInt(R.id.imgRefresh, "setColorFilter", Color.parseColor(startColor));

        //农历&相冲
        try {
            // The string is split on "-" and its first three parts are parsed as year, month and
            // day. With fewer parts, the three date texts stay as the layout provides; a
            // non-numeric part throws into the catch.
            String[] date = AppUtils.getTodayDate().split("-");
            if (date.length >= 3) {
                int year = Integer.parseInt(date[0]);
                int monthOfYear = Integer.parseInt(date[1]);
                int dayOfMonth = Integer.parseInt(date[2]);
                final Solar solar = new Solar(year, monthOfYear, dayOfMonth);
                Lunar lunar = solar.getLunar();
                // The sha direction is inserted twice, once as the location and once as the
                // direction to be careful toward; the month and day prefix uses Chinese numerals
                // from the lunar calendar.
                String chong = lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "对属" + lunar.getDayChongShengXiao() + "的人不太有利。煞神方位在" + lunar.getDaySha() + "，向" + lunar.getDaySha() + "方位行事要小心。";
                remoteViews.setTextViewText(R.id.tvChong, chong);

                // toYmd gives the Gregorian date, and two spaces separate it from the weekday.
                remoteViews.setTextViewText(R.id.tvDay, solar.toYmd() + "  周" + solar.getWeekInChinese());
                remoteViews.setTextViewText(R.id.tvNoneliDay, lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
            }
        } catch (Exception e) {
            // On any failure the texts set so far remain, and the widget is still pushed below.
            e.getMessage();
        }

        appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), remoteViews);

    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Only the refresh action redraws here; all intents are still forwarded to
        // super.onReceive.
        if ("com.torlevo.five.appwidget.AppWidgetFindProvider.COLLECTION_REFRESH_ACTION".equals(action)) {
            updateViews(context, appWidgetManager);
        }
        super.onReceive(context, intent);
    }
}
