package com.torlevo.five.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.SolarUtil;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.EventBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 事件（生日、纪念日、倒数日）的天数与描述.
 * Note types: 1 birthday (yearly, solar or lunar), 2 anniversary (counted from its date),
 * 3 countdown (a single date). For a given day, count is: the days until the next birthday (0 on
 * the day) with age the years it turns; the days since an anniversary's date with age the whole
 * years; for a countdown the days since its date (negative while it is still ahead).
 */
public final class EventDescriptionUtils {

    private EventDescriptionUtils() {
    }

    /** A copy of the event with count and age worked out for today. */
    public static EventBean getNewEventBean(EventBean bean) {
        Calendar now = Calendar.getInstance();
        return getNewEventBean(bean, Solar.fromYmd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
    }

    /** A copy of the event with count and age worked out for the given day ("yyyy-MM-dd"). */
    public static EventBean getNewEventBean(EventBean bean, String dateStr) {
        int[] ymd = parseDate(dateStr);
        if (ymd == null) {
            return getNewEventBean(bean);
        }
        return getNewEventBean(bean, Solar.fromYmd(ymd[0], ymd[1], ymd[2]));
    }

    private static EventBean getNewEventBean(EventBean bean, Solar day) {
        if (bean == null) {
            return null;
        }
        Gson gson = new Gson();
        EventBean copy = gson.fromJson(gson.toJson(bean), EventBean.class);
        int[] ymd = parseDate(bean.getEdate());
        if (ymd == null) {
            return copy;
        }
        if (bean.getNotetype() == 1) {
            Solar next = nextBirthday(bean, ymd, day);
            copy.setCount(next.subtract(day));
            int year = bean.getIsLunar() == 1 ? next.getLunar().getYear() : next.getYear();
            copy.setAge(String.valueOf(Math.max(0, year - ymd[0])));
        } else {
            Solar start = eventSolar(bean, ymd);
            int days = day.subtract(start);
            copy.setCount(days);
            if (bean.getNotetype() == 2) {
                int years = day.getYear() - start.getYear();
                if (day.getMonth() < start.getMonth() || (day.getMonth() == start.getMonth() && day.getDay() < start.getDay())) {
                    years--;
                }
                copy.setAge(String.valueOf(Math.max(0, years)));
            }
        }
        return copy;
    }

    /** Sorted by count: order 0 smallest first, 1 largest first. */
    public static ArrayList<EventBean> getCountSort(ArrayList<EventBean> list, int order) {
        if (list == null) {
            return null;
        }
        ArrayList<EventBean> sorted = new ArrayList<>(list);
        Comparator<EventBean> byCount = (a, b) -> Integer.compare(a.getCount(), b.getCount());
        Collections.sort(sorted, order == 0 ? byCount : Collections.reverseOrder(byCount));
        return sorted;
    }

    /** Sorted by the event date: order 0 earliest first, 1 latest first. */
    public static ArrayList<EventBean> getEdateSort(ArrayList<EventBean> list, int order) {
        if (list == null) {
            return null;
        }
        ArrayList<EventBean> sorted = new ArrayList<>(list);
        Comparator<EventBean> byDate = (a, b) -> dateKey(a.getEdate()).compareTo(dateKey(b.getEdate()));
        Collections.sort(sorted, order == 0 ? byDate : Collections.reverseOrder(byDate));
        return sorted;
    }

    /**
     * The event as of today, with its name: [description, number of days, date text], e.g.
     * ["小明的 30 岁生日还有", "12", "2026-01-05 星期一"].
     */
    public static String[] getDescriptionWithDays(EventBean bean) {
        EventBean event = getNewEventBean(bean);
        String name = event == null || TextUtils.isEmpty(event.getNoteinfo()) ? "" : event.getNoteinfo();
        String[] home = getDescriptionWithDaysHome(bean);
        if (event != null && event.getNotetype() == 1) {
            home[0] = name + "的 " + event.getAge() + " 岁生日还有";
        } else {
            home[0] = name + home[0];
        }
        return home;
    }

    /**
     * The event as of today without its name: [phrase, number of days, date text], e.g.
     * ["生日还有", "12", "2026-01-05 星期一"], ["纪念日已经", "365", "起始日 2025-01-05"],
     * ["还有", "3", "目标日 2026-01-01"].
     */
    public static String[] getDescriptionWithDaysHome(EventBean bean) {
        EventBean event = getNewEventBean(bean);
        String[] result = new String[]{"", "0", ""};
        if (event == null) {
            return result;
        }
        int[] ymd = parseDate(event.getEdate());
        int count = event.getCount();
        switch (event.getNotetype()) {
            case 1: {
                result[0] = "生日还有";
                result[1] = String.valueOf(count);
                if (ymd != null) {
                    Calendar now = Calendar.getInstance();
                    Solar today = Solar.fromYmd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
                    Solar next = nextBirthday(event, ymd, today);
                    result[2] = next.toYmd() + " 星期" + next.getWeekInChinese();
                    if (event.getIsLunar() == 1) {
                        Lunar lunar = next.getLunar();
                        result[2] = result[2] + " 农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
                    }
                }
                break;
            }
            case 2:
                result[0] = "纪念日已经";
                result[1] = String.valueOf(Math.max(0, count));
                result[2] = "起始日 " + dateKey(event.getEdate());
                break;
            default:
                result[0] = count > 0 ? "已经过去" : "还有";
                result[1] = String.valueOf(Math.abs(count));
                result[2] = "目标日 " + dateKey(event.getEdate());
                break;
        }
        return result;
    }

    /** Fills the layout with one row per event (label, days, text) and shows it when there are any. */
    public static void setEventDatasView(Activity activity, ViewGroup layout, List<EventBean> list) {
        if (activity == null || layout == null) {
            return;
        }
        layout.removeAllViews();
        if (list == null || list.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        for (EventBean event : list) {
            if (event == null) {
                continue;
            }
            View view = activity.getLayoutInflater().inflate(R.layout.view_event_item_home, layout, false);
            TextView titleView = (TextView) view.findViewById(R.id.tvTitle);
            TextView timeView = (TextView) view.findViewById(R.id.tvTime);
            TextView contentView = (TextView) view.findViewById(R.id.tvContent);
            String name = TextUtils.isEmpty(event.getNoteinfo()) ? "" : event.getNoteinfo();
            int count = event.getCount();
            switch (event.getNotetype()) {
                case 1:
                    titleView.setText("生日");
                    titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.eventColor1));
                    String kind = event.getIsLunar() == 1 ? " 岁农历生日" : " 岁公历生日";
                    if (count == 0) {
                        timeView.setText("");
                        contentView.setText("今天是" + (name.isEmpty() ? "" : name + "的 ") + event.getAge() + kind);
                    } else {
                        timeView.setText(String.valueOf(count));
                        contentView.setText("天后" + (name.isEmpty() ? "的 " : name + "的 ") + event.getAge() + kind);
                    }
                    break;
                case 2:
                    titleView.setText("纪念日");
                    titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.eventColor3));
                    contentView.setText("「 " + name + " 」");
                    timeView.setText(AppUtils.fromHtml("第 <font color=\"red\">" + count + "</font> 天"));
                    break;
                default:
                    titleView.setText("倒数日");
                    titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.eventColor2));
                    contentView.setText(name);
                    if (count > 0) {
                        timeView.setText(AppUtils.fromHtml(" 已过去 <font color=\"red\">" + count + "</font> 天"));
                    } else {
                        timeView.setText(AppUtils.fromHtml(" 还有 <font color=\"red\">" + (-count) + "</font> 天"));
                    }
                    break;
            }
            layout.addView(view);
        }
    }

    // ------------------------------------------------------------------ dates

    /** The next birthday on or after the day, as a solar date (lunar birthdays converted). */
    private static Solar nextBirthday(EventBean bean, int[] ymd, Solar day) {
        if (bean.getIsLunar() == 1) {
            int year = day.getLunar().getYear();
            Solar next = lunarInYear(year, ymd[1], ymd[2], bean.getIsLeap() == 1);
            if (next.isBefore(day)) {
                next = lunarInYear(year + 1, ymd[1], ymd[2], bean.getIsLeap() == 1);
            }
            return next;
        }
        Solar next = solarInYear(day.getYear(), ymd[1], ymd[2]);
        if (next.isBefore(day)) {
            next = solarInYear(day.getYear() + 1, ymd[1], ymd[2]);
        }
        return next;
    }

    /** The event's own date as a solar date. */
    private static Solar eventSolar(EventBean bean, int[] ymd) {
        if (bean.getIsLunar() == 1) {
            return lunarInYear(ymd[0], ymd[1], ymd[2], bean.getIsLeap() == 1);
        }
        return solarInYear(ymd[0], ymd[1], ymd[2]);
    }

    /** 2-29 falls on 2-28 in a common year. */
    private static Solar solarInYear(int year, int month, int day) {
        return Solar.fromYmd(year, month, Math.min(day, SolarUtil.getDaysOfMonth(year, month)));
    }

    /** A leap month counts only in a year that has it; day 30 falls on 29 in a short month. */
    private static Solar lunarInYear(int year, int month, int day, boolean leap) {
        int m = leap && LunarYear.fromYear(year).getLeapMonth() == month ? -month : month;
        LunarMonth lunarMonth = LunarMonth.fromYm(year, m);
        int days = lunarMonth == null ? 29 : lunarMonth.getDayCount();
        return Lunar.fromYmd(year, m, Math.min(day, days)).getSolar();
    }

    /** "yyyy-MM-dd..." (also "yyyy-M-d") as {year, month, day}, or null. */
    private static int[] parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String[] parts = date.trim().split("[- :/]");
        if (parts.length < 3) {
            return null;
        }
        try {
            int[] ymd = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
            if (ymd[1] < 1 || ymd[1] > 12 || ymd[2] < 1 || ymd[2] > 31) {
                return null;
            }
            return ymd;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A sortable "yyyy-MM-dd" key for the event date. */
    private static String dateKey(String date) {
        int[] ymd = parseDate(date);
        if (ymd == null) {
            return "";
        }
        return String.format("%04d-%02d-%02d", ymd[0], ymd[1], ymd[2]);
    }
}
