/*
 * Draws a seven-day home-screen widget: refreshWidget builds one RemoteViews with three click
 * targets, background and text colors from a style config, a header with today's lunar details, a
 * weekday row ordered by the user's week start and seven day cells, then pushes it to every
 * instance of this provider. updateWidgets, and a refresh broadcast fired by the widget's own
 * refresh button, both set calendarType and call refreshWidget. updateWidgets also starts the
 * MyServiceDay schedule when its running flag is false. refreshWidget stores the style config in
 * widgetStyle before it calls fillDayCell, which reads that field for every cell.
 */
package com.torlevo.five.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.torlevo.five.R;
import com.torlevo.five.appwidget.server.MyServiceDay;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.event.ColorConfig;

import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;

import java.util.ArrayList;

import app.appwidget.BaseWidgetProvider;

import org.joda.time.LocalDate;

import androidx.core.content.ContextCompat;

import app.user.UserSession;

/**
 * 显示周视图
 */
public class AppWidgetWeekProvider extends BaseWidgetProvider {
    /**
     * Set to 498 by the update, refresh and restore paths and passed to
     * CalendarUtils.shiftYearMonth. It is static, so every instance of this provider shares it.
     */
    public static int calendarType;
    /**
     * These five arrays are parallel: index i in each names a view in column i, 0 to 6, of the
     * layout. refreshWidget reads all five with the same index, so they must keep seven entries in
     * the same column order.
     */
    public static final int[] weekCellIds = {R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7};
    public static final int[] todayCellIds = {R.id.llDayToday1, R.id.llDayToday2, R.id.llDayToday3, R.id.llDayToday4, R.id.llDayToday5, R.id.llDayToday6, R.id.llDayToday7};
    public static final int[] workMarkIds = {R.id.tvIsWork1, R.id.tvIsWork2, R.id.tvIsWork3, R.id.tvIsWork4, R.id.tvIsWork5, R.id.tvIsWork6, R.id.tvIsWork7};
    public static final int[] dayNumberIds = {R.id.tvDay1, R.id.tvDay2, R.id.tvDay3, R.id.tvDay4, R.id.tvDay5, R.id.tvDay6, R.id.tvDay7};
    public static final int[] lunarDayIds = {R.id.tvNLDay1, R.id.tvNLDay2, R.id.tvNLDay3, R.id.tvNLDay4, R.id.tvNLDay5, R.id.tvNLDay6, R.id.tvNLDay7};
    
    /**
     * Assigned at the start of refreshWidget and read by fillDayCell, so it must be set before any
     * cell is filled.
     */
    public ColorConfig widgetStyle;

    public AppWidgetWeekProvider() {
        CalendarUtils.getYear2();
        CalendarUtils.getMonth();
    }

    /**
     * The running check keeps the day service from being scheduled again while it is active. The
     * widget is then redrawn straight away.
     */
    @Override
    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager) {
        if (!MyServiceDay.running.get()) {
            MyServiceDay.scheduleStart(context);
        }
        int mode = CalendarUtils.mode;
        calendarType = 498;
        refreshWidget(context, appWidgetManager);
    }
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        
        // This is the action that refreshWidget puts on the refresh button's broadcast intent.
        // super.onReceive still runs for every action, so the base class handles the standard
        // widget broadcasts too.
        if ("com.torlevo.five.appwidget.AppWidgetWeekProvider.COLLECTION_REFRESH_ACTION".equals(action)) {
            int mode = CalendarUtils.mode;
            calendarType = 498;
            refreshWidget(context, appWidgetManager);
        }
        super.onReceive(context, intent);
    }
    
    /**
     * Only resets calendarType after a restore. No redraw is made here.
     */
    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        int mode = CalendarUtils.mode;
        calendarType = 498;
    }
    
    /**
     * A single RemoteViews is built and applied to all instances, so every instance shows the same
     * content.
     */
    public final void refreshWidget(Context context, AppWidgetManager appWidgetManager) {
        // 加载样式配置
        widgetStyle = AdListBuilder.getColorConfig(context);
        
        // 创建RemoteViews
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_week);
        
        // 设置宜忌点击事件
        Intent intent1 = new Intent(context, ActivityWidgetSet.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The request codes 51 and 52 here, and 0 for the refresh broadcast, keep the
        // PendingIntents apart. FLAG_UPDATE_CURRENT replaces the extras of an existing match, and
        // FLAG_IMMUTABLE meets the mutability flag newer Android versions require.
        PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 51, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.tvYiji, pendingIntent1);
        
        // 设置背景点击事件
        Intent intent2 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An empty AdMsg is made through a RespAd instance, because AdMsg is an inner class. It is
        // attached to the app's launch intent under the "wnl_appwidgetad" key.
        RespAd respAd = new RespAd();
        RespAd.AdMsg adMsg = respAd.new AdMsg();
        intent2.putExtra("wnl_appwidgetad", adMsg);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 52, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.iv_appwidget_bg, pendingIntent2);
        
        // 设置刷新点击事件
        Intent intent3 = new Intent(context, AppWidgetWeekProvider.class);
        intent3.setAction("com.torlevo.five.appwidget.AppWidgetWeekProvider.COLLECTION_REFRESH_ACTION");
        // Targets this provider class explicitly, so the tap comes back to onReceive with the
        // refresh action.
        PendingIntent pendingIntent3 = PendingIntent.getBroadcast(context, 0, intent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.imgRefresh, pendingIntent3);
        
        // 获取颜色配置
        String colorText = widgetStyle.getEndColor();
        // endColor is used as the text color, startColor as the background tint and radius as the
        // background alpha. Color.parseColor throws on a malformed string, and nothing here
        // catches it, so the whole refresh would stop before updateAppWidget.
        String colorBg = widgetStyle.getStartColor();
        int colorAlpha = widgetStyle.radius;
        
        // 设置背景
        remoteView.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.widget_background);
        remoteView.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor(colorBg));
        // ImageView.setAlpha(int) takes a value from 0 to 255.
        remoteView.setInt(R.id.iv_appwidget_bg, "setAlpha", colorAlpha);
        
        // 设置文字颜色
        int[] textColorIds = {R.id.tvDay, R.id.tvMonth, R.id.tvMonthDays, R.id.tvNoneliDay, R.id.tvNongliBazi,
                R.id.tvYiji, R.id.tvWeek1, R.id.tvWeek2, R.id.tvWeek3, R.id.tvWeek4, R.id.tvWeek5};
        // tvWeek6 and tvWeek7 are left out here. The weekday-row code further down sets the colors
        // of all seven header cells.
        for (int textColorId : textColorIds) {
            remoteView.setTextColor(textColorId, Color.parseColor(colorText));
        }
        remoteView.setInt(R.id.imgRefresh, "setImageResource", R.drawable.icon_refresh2);
        remoteView.setInt(R.id.imgRefresh, "setColorFilter", Color.parseColor(colorText));
        
        // 设置字体大小
        int fontSizeMonth = widgetStyle.gravity;
        // The bazi line is drawn 4 dip larger than the padding value. For example, padding 10
        // gives 14 dip. The lunar date line uses the gravity value as its size.
        remoteView.setTextViewTextSize(R.id.tvNongliBazi, TypedValue.COMPLEX_UNIT_DIP, widgetStyle.padding + 4);
        remoteView.setTextViewTextSize(R.id.tvNoneliDay, TypedValue.COMPLEX_UNIT_DIP, fontSizeMonth);
        
        // 当前日期信息，农历信息
        String today = AppUtils.getCurrentDate();
        try {
            // The current date must split on "-" into at least three numeric parts (year, month,
            // day). With fewer parts the header keeps its layout text. A parse failure is caught
            // below, and the rest of the widget still updates.
            String[] currentDate = today.split("-");
            
            if (currentDate.length >= 3) {
                int year1 = Integer.parseInt(currentDate[0]);
                int month1 = Integer.parseInt(currentDate[1]);
                int day1 = Integer.parseInt(currentDate[2]);
                Solar solar = new Solar(year1, month1, day1);
                Lunar lunar = solar.getLunar();
                
                // 农历八字
                String nongliBaZi = lunar.getYearInGanZhiByLiChun() + lunar.getYearShengXiao() + "年 " + lunar.getMonthInGanZhi() + "月 " + lunar.getDayInGanZhi() + "日";
                remoteView.setTextViewText(R.id.tvNongliBazi, nongliBaZi);
                
                // 第几周
                String weekNumber = AppUtils.getWeekOfYear(solar.toYmd());
                String monthDayText = AppUtils.getConstellation(month1, day1);
                
                // 农历日期
                String lunarDate = lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + " 第" + weekNumber + "周 " + monthDayText;
                SpannableString dateString = new SpannableString(lunarDate);
                // The span covers the whole string. It is bold when widgetStyle.enabled is true,
                // otherwise normal.
                dateString.setSpan(new StyleSpan(widgetStyle.enabled ? Typeface.BOLD : Typeface.NORMAL), 0, dateString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                remoteView.setTextViewText(R.id.tvNoneliDay, dateString);
                
                // 阳历日期（月份）
                String gregorianDate = solar.getMonth() + "月";
                remoteView.setTextViewText(R.id.tvDay, gregorianDate);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        
        // 周标题
        int weekStart = UserSession.session.getWeekStart();
        String[] weekDays;
        int weekendColor = ContextCompat.getColor(context, R.color.huangli_s_week);
        int textColorWeek = Color.parseColor(widgetStyle.getEndColor());
        
        if (weekStart == 0) {
            weekDays = new String[]{
                    context.getString(R.string.sunday),
                    context.getString(R.string.monday),
                    context.getString(R.string.thuesday),
                    context.getString(R.string.wednesday),
                    context.getString(R.string.thursday),
                    context.getString(R.string.friday),
                    context.getString(R.string.saturday)
            };
            remoteView.setTextColor(R.id.tvWeek1, weekendColor);
            remoteView.setTextColor(R.id.tvWeek7, weekendColor);
        } else {
            weekDays = new String[]{
                    context.getString(R.string.monday),
                    context.getString(R.string.thuesday),
                    context.getString(R.string.wednesday),
                    context.getString(R.string.thursday),
                    context.getString(R.string.friday),
                    context.getString(R.string.saturday),
                    context.getString(R.string.sunday)
            };
            remoteView.setTextColor(R.id.tvWeek6, weekendColor);
            remoteView.setTextColor(R.id.tvWeek7, weekendColor);
        }
        
        // All seven labels are set here. For example, with weekStart 0 the loop recolors indexes 1
        // to 5, and with Monday first it recolors indexes 0 to 4.
        int[] weekTextIds = {R.id.tvWeek1, R.id.tvWeek2, R.id.tvWeek3, R.id.tvWeek4, R.id.tvWeek5, R.id.tvWeek6, R.id.tvWeek7};
        for (int i = 0; i < weekTextIds.length; i++) {
            remoteView.setTextViewText(weekTextIds[i], weekDays[i]);
            // Only the weekday columns get the style text color. The weekend columns keep the
            // color set in the branch above.
            if (weekStart == 0 ? (i > 0 && i < 6) : i < 5) {
                remoteView.setTextColor(weekTextIds[i], textColorWeek);
            }
        }
        
        // 设置本周日历数据（日期，农历，节假日）
        int year = CalendarUtils.getYear2();
        int month = CalendarUtils.getMonth();
        
        // 更新日历数据
        CalendarUtils.shiftYearMonth(calendarType, year, month, "year");
        CalendarUtils.shiftYearMonth(calendarType, year, month, "month");
        
        // 获取并更新每个日期单元格
        try {
            // The week is taken around today's date, with the same 498 type. Only the first seven
            // days are used. If fewer than seven come back, or an exception is thrown, the cells
            // keep their layout content and the widget is still pushed below.
            ArrayList<CalendarDay> calendarDays = CalendarUtils.getWeekDays(new LocalDate(), 498);
            
            if (calendarDays.size() >= 7) {
                for (int i = 0; i < 7; i++) {
                    CalendarDay calendarDay = calendarDays.get(i);
                    int cellId = weekCellIds[i];
                    int todayCellId = todayCellIds[i];
                    int workMarkId = workMarkIds[i];
                    int dayNumberId = dayNumberIds[i];
                    int lunarDayId = lunarDayIds[i];
                    
                    fillDayCell(remoteView, context, calendarDay, todayCellId, workMarkId, dayNumberId, lunarDayId);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        
        // 更新Widget
        ComponentName componentName = new ComponentName(context, getClass());
        appWidgetManager.updateAppWidget(componentName, remoteView);
    }
    
    /**
     * 填充日期单元格
     */
    public final void fillDayCell(RemoteViews remoteView, Context context, CalendarDay calendarDay, 
                            int todayCellId, int workMarkId, int dayNumberId, int lunarDayId) {
        // 设置阳历日期
        SpannableString daySpan = new SpannableString(String.valueOf(calendarDay.getDate()));
        daySpan.setSpan(new StyleSpan(widgetStyle.enabled ? Typeface.BOLD : Typeface.NORMAL), 0, daySpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        remoteView.setTextViewText(dayNumberId, daySpan);
        
        // 设置农历日期
        if (!TextUtils.isEmpty(calendarDay.getNongliDate())) {
            String display = calendarDay.getNongliDate().contains("初一") ? calendarDay.getmLunar().getMonthInChinese() + "月" : calendarDay.getNongliDate();
            remoteView.setTextViewText(lunarDayId, display);
        }
        
        // 设置字体大小
        int dayFontSize = widgetStyle.gravity;
        int lunarFontSize = widgetStyle.padding;
        remoteView.setTextViewTextSize(dayNumberId, TypedValue.COMPLEX_UNIT_DIP, dayFontSize);
        remoteView.setTextViewTextSize(lunarDayId, TypedValue.COMPLEX_UNIT_DIP, lunarFontSize);

        // 设置班休标记
        if (calendarDay.isWork()) {
            remoteView.setTextViewText(workMarkId, "班");
            int workColor = calendarDay.isThisMonth() ? ContextCompat.getColor(context, R.color.jr_app_LFestival) : 0x2FFF4500;
            remoteView.setTextColor(workMarkId, workColor);
        } else if (calendarDay.isRest()) {
            remoteView.setTextViewText(workMarkId, "休");
            int restColor = calendarDay.isThisMonth() ? ContextCompat.getColor(context, R.color.jr_app_jieqi) : 0x2F32CD32;
            remoteView.setTextColor(workMarkId, restColor);
        } else {
            remoteView.setTextViewText(workMarkId, "");
        }
        
        // 设置节假日/节气
        int solarTextColor;
        int lunarTextColor;
        String festival;
        
        // Festival or solar-term text overwrites the lunar text set above. Its color is chosen in
        // the same order that getHolidayText uses, so the color matches the category whose text is
        // shown.
        if (calendarDay.isThisMonth()) {
            // 本月日期
            solarTextColor = Color.parseColor(widgetStyle.getEndColor());
            lunarTextColor = Color.parseColor(widgetStyle.getEndColor());
            remoteView.setTextColor(dayNumberId, solarTextColor);
            remoteView.setTextColor(lunarDayId, lunarTextColor);
            
            festival = getHolidayText(calendarDay);
            if (!TextUtils.isEmpty(festival)) {
                remoteView.setTextViewText(lunarDayId, festival);
                int festivalColor;
                if (!TextUtils.isEmpty(calendarDay.getJieqi())) {
                    festivalColor = ContextCompat.getColor(context, R.color.jr_app_jieqi);
                } else if (hasItems(calendarDay.getFestivalTradition())) {
                    festivalColor = ContextCompat.getColor(context, R.color.jr_app_LFestival);
                } else if (hasItems(calendarDay.getFestivalChina()) || hasItems(calendarDay.getFestivalOther())) {
                    festivalColor = ContextCompat.getColor(context, R.color.jr_app_SFestival);
                } else {
                    festivalColor = Color.parseColor(widgetStyle.getEndColor());
                }
                remoteView.setTextColor(lunarDayId, festivalColor);
            } else if (hasFirstDayMark(calendarDay)) {
                // When fu is non-null its text is used, otherwise shuJiu's. The "第1天" part is
                // removed from the shown text.
                String fuText = calendarDay.getFu() != null ? 
                        calendarDay.getFu().toFullString().replace("第1天", "") : 
                        calendarDay.getShuJiu().toFullString().replace("第1天", "");
                remoteView.setTextViewText(lunarDayId, fuText);
                remoteView.setTextColor(lunarDayId, ContextCompat.getColor(context, R.color.jr_app_LFestival));
            }
            
            // 设置当前日期高亮
            if (calendarDay.isToday()) {
                remoteView.setViewVisibility(todayCellId, View.VISIBLE);
                remoteView.setInt(todayCellId, "setImageResource", R.drawable.zzwnl_appwidget_huangli_s_month53);
                remoteView.setInt(todayCellId, "setColorFilter", Color.parseColor(widgetStyle.getEndColor()));
            } else {
                remoteView.setViewVisibility(todayCellId, View.GONE);
            }
        } else {
            // 非本月日期
            solarTextColor = Color.parseColor("#50767676");
            lunarTextColor = Color.parseColor("#50767676");
            remoteView.setTextColor(dayNumberId, solarTextColor);
            remoteView.setTextColor(lunarDayId, lunarTextColor);
            
            festival = getHolidayText(calendarDay);
            if (!TextUtils.isEmpty(festival)) {
                remoteView.setTextViewText(lunarDayId, festival);
            } else if (hasFirstDayMark(calendarDay)) {
                String fuText = calendarDay.getFu() != null ? 
                        calendarDay.getFu().toFullString().replace("第1天", "") : 
                        calendarDay.getShuJiu().toFullString().replace("第1天", "");
                remoteView.setTextViewText(lunarDayId, fuText);
            }
        }
    }
    
    /**
     * 获取节假日/节气文本
     */
    public static String getHolidayText(CalendarDay calendarDay) {
        // The categories are checked in priority order: solar term, then traditional, then China,
        // then other festivals. Only the first non-empty one is returned. When none is present the
        // result is null, and callers treat that as no text through TextUtils.isEmpty.
        if (!TextUtils.isEmpty(calendarDay.getJieqi())) {
            return calendarDay.getJieqi();
        } else if (hasItems(calendarDay.getFestivalTradition())) {
            return joinWithSpaces(calendarDay.getFestivalTradition());
        } else if (hasItems(calendarDay.getFestivalChina())) {
            return joinWithSpaces(calendarDay.getFestivalChina());
        } else if (hasItems(calendarDay.getFestivalOther())) {
            return joinWithSpaces(calendarDay.getFestivalOther());
        }
        return null;
    }
    
    /**
     * 检查列表是否非空
     */
    public static boolean hasItems(ArrayList<String> list) {
        // Returns false both for a null list and for an empty one.
        return list != null && !list.isEmpty();
    }
    
    /**
     * 检查三伏或数九是否为“第1天”
     */
    public static boolean hasFirstDayMark(CalendarDay calendarDay) {
        // True when either the fu or the shuJiu full text contains "第1天". A null on either side
        // counts as false for that side.
        return (calendarDay.getFu() != null && calendarDay.getFu().toFullString().contains("第1天")) ||
               (calendarDay.getShuJiu() != null && calendarDay.getShuJiu().toFullString().contains("第1天"));
    }
    
    /**
     * 拼接字符串列表（用空格分隔）
     */
    public static String joinWithSpaces(ArrayList<String> list) {
        // Each item is followed by a space, and the final trim removes the last one. For example,
        // ["A", "B"] gives "A B". An empty list gives "". A null list would throw, so callers
        // check hasItems first.
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            builder.append(item).append(" ");
        }
        return builder.toString().trim();
    }
}
