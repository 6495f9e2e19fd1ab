package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date in the forms the screens show ("2024-05-16", "2024年05月16日", "星期四"), tomorrow's
 * date, the zodiac animal of a lunar year, and how long ago a server time was ("5分钟前").
 */
public final class DateUtil {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String ZODIAC = "猴鸡狗猪鼠牛虎兔龙蛇马羊";

    private DateUtil() {
    }

    /** Nothing to prepare: every call reads the clock afresh. */
    public static void init() {
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String getCurrentDate() {
        return today("yyyy-MM-dd");
    }

    public static String getTomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /** "2024年05月16日". */
    public static String getGongli() {
        return today("yyyy年MM月dd日");
    }

    /** "2024年05月16日 ", followed by the weekday where the screens show both. */
    public static String getDateLabel() {
        return getGongli() + " ";
    }

    /** The day of the month, "16". */
    public static String getDay() {
        return today("dd");
    }

    /** "星期四". */
    public static String getWeek() {
        return "星期" + WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getWeekDayName() {
        return "周" + WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** A forecast day's label, "周四", from a date that starts "yyyy-MM-dd"; the date itself if unreadable. */
    public static String getDayLabel(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.substring(0, 10)));
            return "周" + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return date;
        }
    }

    /** The zodiac animal of a (lunar) year: 2024 gives "龙". */
    public static String getZodiac(int year) {
        return String.valueOf(ZODIAC.charAt(((year % 12) + 12) % 12));
    }

    /** "2024-05-16" as "20240516", for file names. */
    public static String formatDate(String date) {
        return date.replace("-", "");
    }

    /**
     * How long before now ("yyyy-MM-dd HH:mm:ss", the server's time) the time was: 刚刚, N分钟前,
     * N小时前, N天前, and from 30 days on its date. An unreadable time is shown as it is.
     */
    public static String getPastTime(String now, String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long minutes;
        try {
            Date end = now == null || now.isEmpty() ? new Date() : format.parse(now);
            minutes = (end.getTime() - format.parse(time).getTime()) / 60000L;
        } catch (ParseException | NullPointerException e) {
            return time;
        }
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 30) {
            return minutes / (60 * 24) + "天前";
        }
        return time.substring(0, 10);
    }

}
