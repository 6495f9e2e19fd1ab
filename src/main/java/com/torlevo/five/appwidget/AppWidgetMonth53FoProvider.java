/*
 * Draws a month-grid home-screen widget whose cells show the day number, a lunar or festival line,
 * a work/rest mark and Buddhist-calendar fast-day marks, with a header giving the month, a
 * day-count or festival line, stem-branch pillars and the 佛历 date. updateWidgets and the
 * broadcasts in onReceive all end in updateWidget. It rebuilds the cached theme when the settings
 * change, wires the click intents, styles the header and week row, and turns pageOffset into year
 * and month. It then picks curDay, calls fillGrid (which calls fillLunarInfo and setWorkRestLabel)
 * and pushes the views to every instance. Static fields hold the theme, page and header day across
 * calls, so fillGrid and setWorkRestLabel need updateWidget to have set theme first.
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
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.Foto;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.event.ColorConfig;

import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

import widget.WidgetTheme;

import app.appwidget.BaseWidgetProvider;

import androidx.core.content.ContextCompat;
import app.user.UserSession;

/**
 * 佛历月历
 */
public class AppWidgetMonth53FoProvider extends BaseWidgetProvider {
    /**
     * The day the header describes. updateWidget sets it to the first in-month entry when paged
     * away and to null on the current page, and the refresh action clears it. fillGrid also stores
     * today's entry here while it loops, after the header text is already set.
     */
    public static CalendarDay curDay;
    /**
     * Replaced with a fresh AdMsg on every updateWidget and attached to the launch intent as the
     * "wnl_appwidgetad" extra.
     */
    public static RespAd.AdMsg adMsg;
    /**
     * Cached across updates and rebuilt in updateWidget only when the settings it mirrors change.
     * fillGrid and setWorkRestLabel read it directly, so they throw if called before the first
     * updateWidget.
     */
    public static WidgetTheme theme;
    /**
     * The left and right broadcasts step it by one, and updateWidgets and the refresh action put
     * it back to 498. updateWidget passes it to CalendarUtils.shiftYearMonth to get the shown year
     * and month.
     */
    public static int pageOffset; // 日历页偏移量
    /**
     * Overwritten in updateWidget before fillGrid runs. The header shows year and month only when
     * curDay is null.
     */
    public static int year;
    public static int month;

    static {
        // The initial state before any update is the current-month page with the current year and
        // month.
        int center = CalendarUtils.pageCenter;
        // 498 is the page of the current month
        pageOffset = 498;
        year = CalendarUtils.getYear2();
        month = CalendarUtils.getMonth();
    }

    /**
     * Seven parallel arrays of 42 ids, one per grid cell (six rows of seven), where index i in
     * each array names a part of the same cell. fillGrid indexes all seven with the same i, so
     * they must keep equal length and the same order.
     */
    public static final int[] cellIds = new int[]{
            R.id.ll1,  R.id.ll2,  R.id.ll3,  R.id.ll4,  R.id.ll5,  R.id.ll6,  R.id.ll7,
            R.id.ll8,  R.id.ll9,  R.id.ll10, R.id.ll11, R.id.ll12, R.id.ll13, R.id.ll14,
            R.id.ll15, R.id.ll16, R.id.ll17, R.id.ll18, R.id.ll19, R.id.ll20, R.id.ll21,
            R.id.ll22, R.id.ll23, R.id.ll24, R.id.ll25, R.id.ll26, R.id.ll27, R.id.ll28,
            R.id.ll29, R.id.ll30, R.id.ll31, R.id.ll32, R.id.ll33, R.id.ll34, R.id.ll35,
            R.id.ll36, R.id.ll37, R.id.ll38, R.id.ll39, R.id.ll40, R.id.ll41, R.id.ll42
    };

    /**
     * Per-cell today marker: an image that fillGrid shows only on today's in-month cell, tinted
     * with the primary color.
     */
    public static final int[] todayMarkIds = new int[]{
            R.id.llDayToday1,  R.id.llDayToday2,  R.id.llDayToday3,  R.id.llDayToday4,  R.id.llDayToday5,  R.id.llDayToday6,  R.id.llDayToday7,
            R.id.llDayToday8,  R.id.llDayToday9,  R.id.llDayToday10, R.id.llDayToday11, R.id.llDayToday12, R.id.llDayToday13, R.id.llDayToday14,
            R.id.llDayToday15, R.id.llDayToday16, R.id.llDayToday17, R.id.llDayToday18, R.id.llDayToday19, R.id.llDayToday20, R.id.llDayToday21,
            R.id.llDayToday22, R.id.llDayToday23, R.id.llDayToday24, R.id.llDayToday25, R.id.llDayToday26, R.id.llDayToday27, R.id.llDayToday28,
            R.id.llDayToday29, R.id.llDayToday30, R.id.llDayToday31, R.id.llDayToday32, R.id.llDayToday33, R.id.llDayToday34, R.id.llDayToday35,
            R.id.llDayToday36, R.id.llDayToday37, R.id.llDayToday38, R.id.llDayToday39, R.id.llDayToday40, R.id.llDayToday41, R.id.llDayToday42
    };

    /**
     * Per-cell selection overlay. fillGrid shows it only when isSelect holds and hides it on
     * other-month cells.
     */
    public static final int[] selectDayIds = new int[]{
            R.id.llDaySelect1,  R.id.llDaySelect2,  R.id.llDaySelect3,  R.id.llDaySelect4,  R.id.llDaySelect5,  R.id.llDaySelect6,  R.id.llDaySelect7,
            R.id.llDaySelect8,  R.id.llDaySelect9,  R.id.llDaySelect10, R.id.llDaySelect11, R.id.llDaySelect12, R.id.llDaySelect13, R.id.llDaySelect14,
            R.id.llDaySelect15, R.id.llDaySelect16, R.id.llDaySelect17, R.id.llDaySelect18, R.id.llDaySelect19, R.id.llDaySelect20, R.id.llDaySelect21,
            R.id.llDaySelect22, R.id.llDaySelect23, R.id.llDaySelect24, R.id.llDaySelect25, R.id.llDaySelect26, R.id.llDaySelect27, R.id.llDaySelect28,
            R.id.llDaySelect29, R.id.llDaySelect30, R.id.llDaySelect31, R.id.llDaySelect32, R.id.llDaySelect33, R.id.llDaySelect34, R.id.llDaySelect35,
            R.id.llDaySelect36, R.id.llDaySelect37, R.id.llDaySelect38, R.id.llDaySelect39, R.id.llDaySelect40, R.id.llDaySelect41, R.id.llDaySelect42
    };

    /**
     * Per-cell work/rest text, filled with 班, 休 or "" by setWorkRestLabel.
     */
    public static final int[] workRestIds = new int[]{
            R.id.tvIsWork1,  R.id.tvIsWork2,  R.id.tvIsWork3,  R.id.tvIsWork4,  R.id.tvIsWork5,  R.id.tvIsWork6,  R.id.tvIsWork7,
            R.id.tvIsWork8,  R.id.tvIsWork9,  R.id.tvIsWork10, R.id.tvIsWork11, R.id.tvIsWork12, R.id.tvIsWork13, R.id.tvIsWork14,
            R.id.tvIsWork15, R.id.tvIsWork16, R.id.tvIsWork17, R.id.tvIsWork18, R.id.tvIsWork19, R.id.tvIsWork20, R.id.tvIsWork21,
            R.id.tvIsWork22, R.id.tvIsWork23, R.id.tvIsWork24, R.id.tvIsWork25, R.id.tvIsWork26, R.id.tvIsWork27, R.id.tvIsWork28,
            R.id.tvIsWork29, R.id.tvIsWork30, R.id.tvIsWork31, R.id.tvIsWork32, R.id.tvIsWork33, R.id.tvIsWork34, R.id.tvIsWork35,
            R.id.tvIsWork36, R.id.tvIsWork37, R.id.tvIsWork38, R.id.tvIsWork39, R.id.tvIsWork40, R.id.tvIsWork41, R.id.tvIsWork42
    };

    public static final int[] dayTextIds = new int[]{
            R.id.tvDay1,  R.id.tvDay2,  R.id.tvDay3,  R.id.tvDay4,  R.id.tvDay5,  R.id.tvDay6,  R.id.tvDay7,
            R.id.tvDay8,  R.id.tvDay9,  R.id.tvDay10, R.id.tvDay11, R.id.tvDay12, R.id.tvDay13, R.id.tvDay14,
            R.id.tvDay15, R.id.tvDay16, R.id.tvDay17, R.id.tvDay18, R.id.tvDay19, R.id.tvDay20, R.id.tvDay21,
            R.id.tvDay22, R.id.tvDay23, R.id.tvDay24, R.id.tvDay25, R.id.tvDay26, R.id.tvDay27, R.id.tvDay28,
            R.id.tvDay29, R.id.tvDay30, R.id.tvDay31, R.id.tvDay32, R.id.tvDay33, R.id.tvDay34, R.id.tvDay35,
            R.id.tvDay36, R.id.tvDay37, R.id.tvDay38, R.id.tvDay39, R.id.tvDay40, R.id.tvDay41, R.id.tvDay42
    };

    /**
     * Per-cell second line: the lunar label by default, replaced by an event note, solar term or
     * festival names as fillGrid decides.
     */
    public static final int[] lunarTextIds = new int[]{
            R.id.tvNLDay1,  R.id.tvNLDay2,  R.id.tvNLDay3,  R.id.tvNLDay4,  R.id.tvNLDay5,  R.id.tvNLDay6,  R.id.tvNLDay7,
            R.id.tvNLDay8,  R.id.tvNLDay9,  R.id.tvNLDay10, R.id.tvNLDay11, R.id.tvNLDay12, R.id.tvNLDay13, R.id.tvNLDay14,
            R.id.tvNLDay15, R.id.tvNLDay16, R.id.tvNLDay17, R.id.tvNLDay18, R.id.tvNLDay19, R.id.tvNLDay20, R.id.tvNLDay21,
            R.id.tvNLDay22, R.id.tvNLDay23, R.id.tvNLDay24, R.id.tvNLDay25, R.id.tvNLDay26, R.id.tvNLDay27, R.id.tvNLDay28,
            R.id.tvNLDay29, R.id.tvNLDay30, R.id.tvNLDay31, R.id.tvNLDay32, R.id.tvNLDay33, R.id.tvNLDay34, R.id.tvNLDay35,
            R.id.tvNLDay36, R.id.tvNLDay37, R.id.tvNLDay38, R.id.tvNLDay39, R.id.tvNLDay40, R.id.tvNLDay41, R.id.tvNLDay42
    };

    /**
     * Per-cell column of fast-day characters, stacked one per line, or hidden when the day has
     * none.
     */
    public static final int[] rightTextIds = new int[]{
            R.id.tvRight1,  R.id.tvRight2,  R.id.tvRight3,  R.id.tvRight4,  R.id.tvRight5,  R.id.tvRight6,  R.id.tvRight7,
            R.id.tvRight8,  R.id.tvRight9,  R.id.tvRight10, R.id.tvRight11, R.id.tvRight12, R.id.tvRight13, R.id.tvRight14,
            R.id.tvRight15, R.id.tvRight16, R.id.tvRight17, R.id.tvRight18, R.id.tvRight19, R.id.tvRight20, R.id.tvRight21,
            R.id.tvRight22, R.id.tvRight23, R.id.tvRight24, R.id.tvRight25, R.id.tvRight26, R.id.tvRight27, R.id.tvRight28,
            R.id.tvRight29, R.id.tvRight30, R.id.tvRight31, R.id.tvRight32, R.id.tvRight33, R.id.tvRight34, R.id.tvRight35,
            R.id.tvRight36, R.id.tvRight37, R.id.tvRight38, R.id.tvRight39, R.id.tvRight40, R.id.tvRight41, R.id.tvRight42
    };

    /**
     * On a lunar month's first day (a nongli date containing 初一) the label is the lunar month's
     * Chinese name plus 月; on other days it is the nongli date text itself; with no nongli date it
     * is "". The day must not be null.
     */
    public static String getLunarLabel(CalendarDay day) {
        if (TextUtils.isEmpty(day.getNongliDate())) return "";
        if (day.getNongliDate().contains("初一"))
            return day.getmLunar().getMonthInChinese() + "月";
        return day.getNongliDate();
    }

    /** The calendar line under the pillars: the 佛历 date here; the 道历 and plain month widgets show theirs. */
    public String calendarText(Lunar lunar) {
        // fillLunarInfo puts this text in tvNoneliDay, wrapped in a bold or normal span.
        return lunar.getFoto().toString();
    }

    /** The feasts an in-month day names (each prints as its name): the 佛历's here. */
    public List<?> festivals(CalendarDay day) {
        return day.getmFoto().getFestivals();
    }

    /** The 佛历 day whose fast days (十, 六, 朔, 观) the cells mark; null on a widget that marks none. */
    public Foto fotoOf(CalendarDay day) {
        return day.getmFoto();
    }

    /**
     * Separates items with one space, with none before the first or after the last, so ["a", "b"]
     * gives "a b" and an empty list gives "". fillGrid's cell festival line uses two spaces
     * instead.
     */
    public static String joinWords(ArrayList<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * Fills the header from curDay, or from year and month when curDay is null, then fills each of
     * the first 36 or 42 cells from days in order, hiding cells past the end of the list. Reads
     * the static theme, so updateWidget must set it first; days must not be null.
     */
    public void fillGrid(ArrayList<CalendarDay> days, RemoteViews views) {
        int textColor = Color.parseColor(theme.primaryColor);
        boolean isBoldText = theme.bold;

        // On a paged-away month the second header line is the day-count text from today to curDay.
        // When that text is empty it falls back in turn to curDay's solar term, then its
        // traditional, China and other festival lists joined by joinWords, and finally "今天".
        if (curDay != null) {
            // Builds a dash-separated date with a four-digit year and two-digit month and day, the
            // form both getDaysBetweenText and fillLunarInfo's split expect.
            String datestr = String.format("%04d-%02d-%02d", curDay.getYear(), curDay.getMonth(), curDay.getDate());
            String tvMonthDays = AppUtils.getDaysBetweenText(AppUtils.getTodayDate(), datestr);
            views.setViewVisibility(R.id.tvMonthDays, View.VISIBLE);
            if (TextUtils.isEmpty(tvMonthDays)) {
                if (!TextUtils.isEmpty(curDay.getJieqi()))
                    tvMonthDays = curDay.getJieqi();
                else if (curDay.getFestivalTradition() != null && !curDay.getFestivalTradition().isEmpty())
                    tvMonthDays = joinWords(curDay.getFestivalTradition());
                else if (curDay.getFestivalChina() != null && !curDay.getFestivalChina().isEmpty())
                    tvMonthDays = joinWords(curDay.getFestivalChina());
                else if (curDay.getFestivalOther() != null && !curDay.getFestivalOther().isEmpty())
                    tvMonthDays = joinWords(curDay.getFestivalOther());
                else
                    tvMonthDays = "今天";
            }
            views.setTextViewText(R.id.tvMonthDays, tvMonthDays);
            views.setTextViewText(R.id.tvMonth, curDay.getYear() + "年" + curDay.getMonth() + "月");
            fillLunarInfo(views, datestr, isBoldText);
        } else {
            // On the current-month page the day-count line is hidden, and the pillars and 佛历 line
            // describe today.
            views.setViewVisibility(R.id.tvMonthDays, View.GONE);
            views.setTextViewText(R.id.tvMonth, year + "年" + month + "月");
            fillLunarInfo(views, AppUtils.getTodayDate(), isBoldText);
        }


        int bodySize = theme.dayTextSize;
        int miniSize = theme.smallTextSize;
        int textBold = theme.bold ? Typeface.BOLD : Typeface.NORMAL;

        // With no entries only LinearLayout06 is hidden and the method returns before touching any
        // cell, so the cells keep the layout's defaults in this fresh RemoteViews.
        if (days.isEmpty()) {
            views.setViewVisibility(R.id.LinearLayout06, View.GONE);
            return;
        }
        // More than 35 entries needs a sixth week, so LinearLayout06 is shown and both text sizes
        // shrink by 1 dip to fit: a day size of 16 and small size of 10 become 15 and 9.
        boolean showSixWeeks = days.size() > 35;
        views.setViewVisibility(R.id.LinearLayout06, showSixWeeks ? View.VISIBLE : View.GONE);
        if (showSixWeeks) {
            bodySize -= 1;
            miniSize -= 1;
        }

        // Five-week months still walk 36 cells. With 35 entries, indices 0 to 34 are filled and
        // index 35 is hidden by the else branch, while indices 36 to 41 are not touched in this
        // pass. With 28 entries, indices 28 to 35 are hidden.
        int dayMax = showSixWeeks ? 42 : 36;
        int safeCount = Math.min(dayMax, days.size());
        for (int i = 0; i < dayMax; i++) {
            if (i < safeCount) {
                CalendarDay day = days.get(i);
                boolean isSelect = i == -1;
                int todayId = todayMarkIds[i];
                int selectId = selectDayIds[i];
                int workId = workRestIds[i];
                int dayId = dayTextIds[i];
                int lunarId = lunarTextIds[i];
                int rightId = rightTextIds[i];

                // Each cell's parts are made visible again because earlier checks in this loop
                // hide the right column and the today mark case by case.
                views.setViewVisibility(cellIds[i], View.VISIBLE);
                views.setViewVisibility(workId, View.VISIBLE);
                views.setViewVisibility(dayId, View.VISIBLE);
                views.setViewVisibility(lunarId, View.VISIBLE);
                views.setViewVisibility(rightId, View.VISIBLE);
                views.setViewVisibility(selectId, isSelect ? View.VISIBLE : View.GONE);

                // The day number goes in a span so the theme's bold setting applies to it; the
                // span covers the whole string.
                SpannableString ssDate = new SpannableString("" + day.getDate());
                ssDate.setSpan(new StyleSpan(textBold), 0, ssDate.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                views.setTextViewText(dayId, ssDate);
                views.setTextViewTextSize(dayId, TypedValue.COMPLEX_UNIT_DIP, bodySize);
                views.setTextViewText(lunarId, getLunarLabel(day));
                views.setTextViewTextSize(lunarId, TypedValue.COMPLEX_UNIT_DIP, miniSize);

                // Each fast-day test that holds adds a newline and one character, and trim drops
                // the leading newline. A day that is both a 十 and a 六 fast day shows "十\n六"
                // stacked in fotoColor, while a day with none hides the column.
                setWorkRestLabel(views, workId, day);
                Foto foto = fotoOf(day);
                if (foto == null) {
                    views.setViewVisibility(rightId, View.GONE);
                } else {
                    StringBuilder rightStr = new StringBuilder();
                    if (foto.isDayZhaiTen())
                        rightStr.append("\n" + "十");
                    if (foto.isDayZhaiSix())
                        rightStr.append("\n" + "六");
                    if (foto.isDayZhaiShuoWang())
                        rightStr.append("\n" + "朔");
                    if (foto.isDayZhaiGuanYin())
                        rightStr.append("\n" + "观");
                    if (rightStr.length() > 0) {
                        views.setViewVisibility(rightId, View.VISIBLE);
                        views.setTextViewText(rightId, rightStr.toString().trim());
                        views.setTextColor(rightId, theme.fotoColor);
                    } else {
                        views.setViewVisibility(rightId, View.GONE);
                    }
                }

                // Only today's in-month cell keeps the mark, tinted with the primary color. The
                // other-month branch below hides it again even if an other-month entry reports
                // isToday.
                if (day.isToday()) {
                    views.setViewVisibility(todayId, View.VISIBLE);
                    views.setInt(todayId, "setImageResource", R.drawable.zzwnl_appwidget_huangli_s_month53);
                    views.setInt(todayId, "setColorFilter", textColor);
                    curDay = day;
                } else {
                    views.setViewVisibility(todayId, View.GONE);
                }
                // Other-month entries are drawn in a fixed gray. Their second line shows the solar
                // term or else the lunar label, and the fast marks are rebuilt in that gray
                // instead of fotoColor. The today mark and selection overlay are hidden, and the
                // work/rest label is set again.
                if (!day.isThisMonth()) {
                    int otherMonthColor = Color.parseColor("#FF888888");
                    views.setTextColor(dayId, otherMonthColor);
                    views.setTextColor(lunarId, otherMonthColor);
                    views.setTextColor(rightId, otherMonthColor);
                    if (!TextUtils.isEmpty(day.getJieqi())) {
                        views.setTextViewText(lunarId, day.getJieqi());
                    } else {
                        views.setTextViewText(lunarId, getLunarLabel(day));
                    }
                    Foto foto1 = fotoOf(day);
                    if (foto1 == null) {
                        views.setViewVisibility(rightId, View.GONE);
                    } else {
                        StringBuilder rightStr = new StringBuilder();
                        if (foto1.isDayZhaiTen())
                            rightStr.append("\n" + "十");
                        if (foto1.isDayZhaiSix())
                            rightStr.append("\n" + "六");
                        if (foto1.isDayZhaiShuoWang())
                            rightStr.append("\n" + "朔");
                        if (foto1.isDayZhaiGuanYin())
                            rightStr.append("\n" + "观");
                        if (rightStr.length() > 0) {
                            views.setViewVisibility(rightId, View.VISIBLE);
                            views.setTextViewText(rightId, rightStr.toString().trim());
                            views.setTextColor(rightId, otherMonthColor);
                        } else {
                            views.setViewVisibility(rightId, View.GONE);
                        }
                    }
                    views.setViewVisibility(todayId, View.GONE);
                    views.setViewVisibility(selectId, View.GONE);
                    setWorkRestLabel(views, workId, day);
                } else {
                    // For in-month entries the lunar line takes the first event's note, else the
                    // solar term, else the widget's festivals joined by two spaces. Failing all of
                    // those, it keeps the label set above in the primary color.
                    views.setTextColor(dayId, textColor);
                    WidgetTheme theme = AppWidgetMonth53FoProvider.theme;
                    CalendarDay calendarDay = day;
                    ArrayList<EventBean> todayEvents = calendarDay.getEventListToady();
                    String str = calendarDay.getJieqi();
                    Foto foto2 = calendarDay.getmFoto();

                    // Only the first event of the day is shown; its note replaces the lunar label
                    // in eventColor. A solar term is shown only when there is no event.
                    if (todayEvents != null && !todayEvents.isEmpty()) {
                        EventBean event = todayEvents.get(0);
                        views.setTextViewText(lunarId, event.getNoteinfo());
                        views.setTextColor(lunarId, theme.eventColor);
                    } else if (!TextUtils.isEmpty(str)) {
                        views.setTextViewText(lunarId, str);
                        views.setTextColor(lunarId, theme.jieqiColor);
                    } else if (foto2 != null) {
                        List<?> festivals = festivals(calendarDay);
                        if (festivals != null && !festivals.isEmpty()) {
                            StringBuilder shownFestivals = new StringBuilder();
                            // Each feast prints through String.valueOf, with two spaces between
                            // names, so feasts A and B give "A  B" in festivalColor.
                            for (Object festival : festivals) {
                                if (shownFestivals.length() > 0) {
                                    shownFestivals.append("  ");
                                }
                                shownFestivals.append(festival);
                            }
                            views.setTextViewText(lunarId, shownFestivals.toString());
                            views.setTextColor(lunarId, theme.festivalColor);
                        } else {
                            views.setTextColor(lunarId, textColor);
                        }
                    } else {
                        views.setTextColor(lunarId, textColor);
                    }
                }
            } else {
                // Cells past the last entry are hidden along with every child view, so a shorter
                // month leaves no stale text from the layout showing.
                views.setViewVisibility(cellIds[i], View.GONE);
                views.setViewVisibility(todayMarkIds[i], View.GONE);
                views.setViewVisibility(selectDayIds[i], View.GONE);
                views.setViewVisibility(workRestIds[i], View.GONE);
                views.setViewVisibility(dayTextIds[i], View.GONE);
                views.setViewVisibility(lunarTextIds[i], View.GONE);
                views.setViewVisibility(rightTextIds[i], View.GONE);
            }
        }
    }

    /**
     * Splits a dash-separated year-month-day string and, when it has at least three parts,
     * converts that solar date to a Lunar. It then fills tvNongliBazi with the year stem-branch,
     * zodiac animal, month and day stem-branch, and tvNoneliDay with calendarText. Any exception,
     * such as a non-numeric part, is caught, and both views keep whatever this RemoteViews already
     * held.
     */
    public void fillLunarInfo(RemoteViews views, String yyyymmdd, boolean isBoldText) {
        try {
            String[] dateInfo = yyyymmdd.split("-");
            if (dateInfo.length >= 3) {
                Lunar lunarInfo = new Solar(Integer.parseInt(dateInfo[0]), Integer.parseInt(dateInfo[1]), Integer.parseInt(dateInfo[2])).getLunar();
                // Reads as year pillar + zodiac + "年 ", then month pillar + "月 ", then day pillar
                // + "日". The year pillar comes from getYearInGanZhiByLiChun rather than the lunar
                // new year's.
                views.setTextViewText(R.id.tvNongliBazi, lunarInfo.getYearInGanZhiByLiChun() + lunarInfo.getYearShengXiao() + "年 " + lunarInfo.getMonthInGanZhi() + "月 " + lunarInfo.getDayInGanZhi() + "日");
                SpannableString StrFoto = new SpannableString(calendarText(lunarInfo));
                StrFoto.setSpan(new StyleSpan(isBoldText ? Typeface.BOLD : Typeface.NORMAL), 0, StrFoto.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                views.setTextViewText(R.id.tvNoneliDay, StrFoto);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * The work flag is tested first, so a day marked both work and rest shows 班. In-month days use
     * the theme's work or rest color, and other days use fixed low-alpha colors. A day that is
     * neither gets empty text, but its view stays visible. Reads the static theme, so it must not
     * run before updateWidget has set it.
     */
    public static void setWorkRestLabel(RemoteViews views, int labelId, CalendarDay day) {
        WidgetTheme theme = AppWidgetMonth53FoProvider.theme;
        if (day.isWork()) {
            views.setTextViewText(labelId, "班");
            views.setTextColor(labelId, day.isThisMonth() ? theme.workColor : 0x2FFF4500);
        } else if (day.isRest()) {
            views.setTextViewText(labelId, "休");
            views.setTextColor(labelId, day.isThisMonth() ? theme.restColor : 0x2F32CD32);
        } else {
            views.setTextViewText(labelId, "");
        }
    }

    @Override
    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager) {
        // Asks MyServiceDay to start when its running flag is false, then redraws.
        if (!MyServiceDay.running.get()) {
            MyServiceDay.scheduleStart(context);
        }
        int center = CalendarUtils.pageCenter;
        // Every call here returns the widget to the current-month page before redrawing.
        pageOffset = 498;
        updateWidget(context, appWidgetManager);
    }

    /**
     * Builds an explicit broadcast aimed at this provider's runtime class and carrying the given
     * action, which onReceive matches. FLAG_UPDATE_CURRENT updates an existing matching
     * PendingIntent, and distinct request codes plus distinct actions keep the left, right and
     * refresh buttons from sharing one.
     */
    public final PendingIntent createBroadcastIntent(Context context, int requestCode, String action) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        intent.setComponent(new ComponentName(context, getClass()));
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Rebuilds the whole widget from scratch. It refreshes the theme, wires the taps, colors the
     * header, background and week row, works out the shown month, sets curDay, then calls fillGrid
     * and pushes the result.
     */
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager) {
        ColorConfig colorConfig = AdListBuilder.getColorConfig(context);
        // The theme is rebuilt only when it is absent or the end color, alpha, text sizes or bold
        // changed. Other ColorConfig fields are read only on a rebuild.
        if (theme == null || !theme.primaryColor.equals(colorConfig.getEndColor())
                || theme.alpha != colorConfig.radius || theme.dayTextSize != colorConfig.gravity
                || theme.smallTextSize != colorConfig.padding || theme.bold != colorConfig.enabled) {
            theme = new WidgetTheme();
            // ColorConfig's fields are reused under other names: radius holds the alpha, gravity
            // the day text size, padding the small text size and enabled the bold flag. The change
            // test above must compare the same pairs, or edits to a setting would be missed.
            theme.alpha = colorConfig.radius;
            theme.primaryColor = colorConfig.getEndColor();
            theme.backgroundColor = colorConfig.getStartColor();

            theme.dayTextSize = colorConfig.gravity;
            theme.smallTextSize = colorConfig.padding;
            theme.bold = colorConfig.enabled;
            theme.showLines = true;
            // Fixed colors come from resources and are read only when the theme is rebuilt.
            theme.weekColor = ContextCompat.getColor(context, R.color.huangli_s_week);
            theme.workColor = ContextCompat.getColor(context, R.color.jr_app_LFestival);
            theme.restColor = ContextCompat.getColor(context, R.color.jr_app_jieqi);
            theme.eventColor = ContextCompat.getColor(context, R.color.jr_app_Event);
            theme.jieqiColor = ContextCompat.getColor(context, R.color.jr_app_jieqi);
            theme.festivalColor = ContextCompat.getColor(context, R.color.jr_app_Pusa);
            theme.fotoColor = ContextCompat.getColor(context, R.color.left3);
        }
        // A new RemoteViews starts from the layout's defaults, so every view state this widget
        // depends on must be set again on each call.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_month53_fo);

        // Tapping tvYiji opens ActivityWidgetSet in a new, cleared task.
        Intent yijiIntent = new Intent(context, ActivityWidgetSet.class);
        yijiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent yijiPi = PendingIntent.getActivity(context, 31,
                yijiIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.tvYiji, yijiPi);

        // Tapping the content area opens the app's launch activity in a cleared task with a fresh
        // AdMsg extra.
        adMsg = new RespAd().new AdMsg();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.putExtra("wnl_appwidgetad", adMsg);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 32,
                launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.llContent, pendingIntent2);

        // The three buttons send broadcasts back to this provider, which onReceive turns into page
        // moves or a reset.
        views.setOnClickPendingIntent(R.id.imgLeft,
                createBroadcastIntent(context, 34,
                        "com.torlevo.five.appwidget.AppWidgetMonth53FoProvider.COLLECTION_LEFT_ACTION"));
        views.setOnClickPendingIntent(R.id.imgRight,
                createBroadcastIntent(context, 35,
                        "com.torlevo.five.appwidget.AppWidgetMonth53FoProvider.COLLECTION_RIGHT_ACTION"));
        views.setOnClickPendingIntent(R.id.imgRefresh,
                createBroadcastIntent(context, 36,
                        "com.torlevo.five.appwidget.AppWidgetMonth53FoProvider.COLLECTION_REFRESH_ACTION"));

        int textColor = Color.parseColor(theme.primaryColor);
        int alpha = theme.alpha;
        // An alpha below 125 uses the transparent background drawable tinted white at full
        // opacity, and shows the two divider lines in the text color when showLines is set.
        // Otherwise widget_background is tinted with backgroundColor at the theme alpha and the
        // lines are hidden. For example, an alpha of 200 draws the background at 200 of 255.
        if (alpha < 125) {
            views.setViewVisibility(R.id.vLine1, theme.showLines ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.vLine2, theme.showLines ? View.VISIBLE : View.GONE);
            if (theme.showLines) {
                views.setInt(R.id.vLine1, "setBackgroundColor", textColor);
                views.setInt(R.id.vLine2, "setBackgroundColor", textColor);
            }
            views.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.zzwnl_appwidget_shapebg_trans);
            views.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor("#FFFFFF"));
            views.setInt(R.id.iv_appwidget_bg, "setAlpha", 255);
        } else {
            views.setViewVisibility(R.id.vLine1, View.GONE);
            views.setViewVisibility(R.id.vLine2, View.GONE);
            views.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.widget_background);
            views.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor(theme.backgroundColor));
            views.setInt(R.id.iv_appwidget_bg, "setAlpha", alpha);
        }

        // All five header texts share the primary color.
        int[] textViewIds = new int[]{
                R.id.tvMonth,
                R.id.tvMonthDays,
                R.id.tvNoneliDay,
                R.id.tvNongliBazi,
                R.id.tvYiji
        };

        for (int textViewId : textViewIds) {
            views.setTextColor(textViewId, textColor);
        }

        views.setInt(R.id.imgLeft, "setImageResource", R.drawable.icon_huangli_left);
        views.setInt(R.id.imgLeft, "setColorFilter", textColor);
        views.setInt(R.id.imgRight, "setImageResource", R.drawable.icon_huangli_right);
        views.setInt(R.id.imgRight, "setColorFilter", textColor);
        views.setInt(R.id.imgRefresh, "setImageResource", R.drawable.icon_refresh2);
        views.setInt(R.id.imgRefresh, "setColorFilter", textColor);

        views.setTextViewTextSize(R.id.tvNongliBazi, TypedValue.COMPLEX_UNIT_DIP, theme.smallTextSize + 4);
        views.setTextViewTextSize(R.id.tvNoneliDay, TypedValue.COMPLEX_UNIT_DIP, theme.dayTextSize - 2);
        views.setTextViewTextSize(R.id.tvMonth, TypedValue.COMPLEX_UNIT_DIP, theme.dayTextSize);
        int weekStartSetting = UserSession.instance.getWeekStart();
        int textColor_ = Color.parseColor(theme.primaryColor);
        int[] weekTextViewIds = new int[]{
                R.id.tvWeek1, R.id.tvWeek2, R.id.tvWeek3, R.id.tvWeek4,
                R.id.tvWeek5, R.id.tvWeek6, R.id.tvWeek7
        };
        // A week-start setting of 0 lays the row out Sunday first and colors the first and last
        // columns with weekColor. Any other value lays it out Monday first and colors the last two
        // columns, so the weekend columns get weekColor either way.
        String[] weekNames = weekStartSetting == 0
                ? new String[]{"日", "一", "二", "三", "四", "五", "六"}
                : new String[]{"一", "二", "三", "四", "五", "六", "日"};
        int[] weekColors = new int[weekTextViewIds.length];
        if (weekStartSetting == 0) {
            weekColors[0] = theme.weekColor;
            weekColors[weekTextViewIds.length - 1] = theme.weekColor;
            for (int i = 1; i < weekTextViewIds.length - 1; i++) {
                weekColors[i] = textColor_;
            }
        } else {
            weekColors[weekTextViewIds.length - 1] = theme.weekColor;
            weekColors[weekTextViewIds.length - 2] = theme.weekColor;
            for (int i = 0; i < weekTextViewIds.length - 2; i++) {
                weekColors[i] = textColor_;
            }
        }

        for (int i = 0; i < weekTextViewIds.length; i++) {
            views.setTextViewText(weekTextViewIds[i], weekNames[i]);
            views.setTextColor(weekTextViewIds[i], weekColors[i]);
            views.setTextViewTextSize(weekTextViewIds[i], TypedValue.COMPLEX_UNIT_DIP, theme.smallTextSize);
        }

        // The shown year and month are derived from the current year and month and pageOffset.
        // They are stored in the statics before fillGrid reads them for the header.
        int pageOffset = AppWidgetMonth53FoProvider.pageOffset;
        int curYear = CalendarUtils.getYear2();
        int curMonth = CalendarUtils.getMonth();
        year = CalendarUtils.shiftYearMonth(pageOffset, curYear, curMonth, "year");
        month = CalendarUtils.shiftYearMonth(pageOffset, curYear, curMonth, "month");
        String firstDayOfMonth = CalendarUtils.getFirstDayOfMonth(year, month);
        try {
            ArrayList<CalendarDay> days = CalendarUtils.getMonthDays(month, firstDayOfMonth);
            // On the current-month page curDay is cleared, so fillGrid's header falls back to year
            // and month and to today's pillars.
            if (AppWidgetMonth53FoProvider.pageOffset != 498) {
                // on another month's page, select its first day of that month
                for (CalendarDay day : days) {
                    if (day.isThisMonth()) {
                        curDay = day;
                        break;
                    }
                }
            } else {
                curDay = null;
            }
            // An exception from getMonthDays or fillGrid stops the grid part only; the views set
            // so far are still pushed below.
            fillGrid(days, views);
        } catch (Exception ex) {
            ex.getMessage();
        }

        // Updating by ComponentName sends the same views to every placed instance of this
        // provider.
        appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), views);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts without an action, and actions other than the three buttons, go to
        // BaseWidgetProvider.
        String action = intent.getAction();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (action == null) {
            super.onReceive(context, intent);
            return;
        }
        switch (action) {
            case "com.torlevo.five.appwidget.AppWidgetMonth53FoProvider.COLLECTION_LEFT_ACTION":
                // Left and right move one page from wherever the widget is and keep curDay until
                // updateWidget reassigns it; two left taps from the start leave pageOffset at 496.
                pageOffset = pageOffset - 1;
                updateWidget(context, manager);
                break;
            case "com.torlevo.five.appwidget.AppWidgetMonth53FoProvider.COLLECTION_RIGHT_ACTION":
                pageOffset = pageOffset + 1;
                updateWidget(context, manager);
                break;
            case "com.torlevo.five.appwidget.AppWidgetMonth53FoProvider.COLLECTION_REFRESH_ACTION": {
                int center = CalendarUtils.pageCenter;
                // Refresh returns to the current-month page and clears the header day before
                // redrawing.
                pageOffset = 498;
                curDay = null;
                updateWidget(context, manager);
                break;
            }
            default:
                super.onReceive(context, intent);
                break;
        }
    }
}
