package app.bazi2;

import android.content.Context;
import android.text.TextUtils;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.Date;

import app.widget.scroll.FamilyController;

/**
 * Birth-time helpers of the bazi screens: clock time corrected to local solar time by longitude
 * (China's clocks keep 120°E, so each degree east adds four minutes; the true solar time adds the
 * equation of time too; the 1986-1991 daylight-saving hour can be taken off), lunar dates as solar
 * calendars, and the stems, branches, element relations and ten gods of a chart.
 */
public final class LocalTimeCorrector {

    private LocalTimeCorrector() {
    }

    // ---------------------------------------------------------------- solar time

    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, 0);
        return c;
    }

    private static int[] parts(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }

    /** Minutes local mean time is ahead of Beijing time at a longitude; 0 when it is no number. */
    private static double longitudeMinutes(String longitude) {
        if (TextUtils.isEmpty(longitude)) {
            return 0;
        }
        try {
            return (Double.parseDouble(longitude.trim()) - 120.0) * 4.0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Minutes the sundial is ahead of mean time on a day (the equation of time). */
    private static double equationOfTime(Calendar c) {
        double b = Math.toRadians(360.0 / 365.0 * (c.get(Calendar.DAY_OF_YEAR) - 81));
        return 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
    }

    private static int[] shifted(int year, int month, int day, int hour, int minute, double minutes) {
        Calendar c = at(year, month, day, hour, minute);
        c.add(Calendar.SECOND, (int) Math.round(minutes * 60));
        return parts(c);
    }

    /**
     * Local mean solar time of a clock time at a longitude, as year, month, day, hour, minute; an
     * empty or unreadable longitude leaves the time as it is.
     */
    public static int[] correctTime(int year, int month, int day, int hour, int minute, String longitude) {
        return shifted(year, month, day, hour, minute, longitudeMinutes(longitude));
    }

    /** True solar time: the longitude correction plus the equation of time. */
    public static int[] toTrueSolarTime(int year, int month, int day, int hour, int minute, String longitude) {
        double minutes = longitudeMinutes(longitude) + equationOfTime(at(year, month, day, hour, minute));
        return shifted(year, month, day, hour, minute, minutes);
    }

    /** First and last day of China's daylight saving, 1986 to 1991 (month * 100 + day). */
    private static final int[][] DST = {{1986, 504, 914}, {1987, 412, 913}, {1988, 410, 911}, {1989, 416, 917},
            {1990, 415, 916}, {1991, 414, 915}};

    /** The longitude correction, after taking off the daylight-saving hour of 1986 to 1991. */
    public static int[] applyDstLonOnly(int year, int month, int day, int hour, int minute, String longitude) {
        double minutes = longitudeMinutes(longitude);
        int md = month * 100 + day;
        for (int[] period : DST) {
            if (period[0] == year && md >= period[1] && md < period[2]) {
                minutes -= 60;
            }
        }
        return shifted(year, month, day, hour, minute, minutes);
    }

    // ---------------------------------------------------------------- lunar dates

    /** A lunar date (leap for a leap month) as a solar calendar at midnight. */
    public static Calendar lunarToSolar(int year, int month, int day, boolean leap) {
        Solar solar = Lunar.fromYmd(year, leap ? -Math.abs(month) : month, day).getSolar();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(solar.getYear(), solar.getMonth() - 1, solar.getDay());
        return c;
    }

    /** Same, with the leap mark given as text ("闰", "true" or "1"). */
    public static Calendar lunarToSolar(int year, int month, int day, String leap) {
        return lunarToSolar(year, month, day, leap != null && (leap.contains("闰") || "true".equals(leap) || "1".equals(leap)));
    }

    public static Calendar toCalendar(int year, int month, int day, boolean leap) {
        return lunarToSolar(year, month, day, leap);
    }

    public static Calendar convertToCalendar(int year, int month, int day, boolean leap) {
        return lunarToSolar(year, month, day, leap);
    }

    public static Calendar lunarToCalendar(int year, int month, int day, boolean leap) {
        return lunarToSolar(year, month, day, leap);
    }

    public static Calendar toSolarCalendar(int year, int month, int day, boolean leap) {
        return lunarToSolar(year, month, day, leap);
    }

    public static Calendar toSolarCalendar(int year, int month, int day, String leap) {
        return lunarToSolar(year, month, day, leap);
    }

    public static Calendar toCorrectedCalendar(int year, int month, int day, boolean leap) {
        return lunarToSolar(year, month, day, leap);
    }

    public static Calendar correct(int year, int month, int day, boolean leap) {
        return lunarToSolar(year, month, day, leap);
    }

    /** Year, two-digit month, day ("2024035" or "20240315") read as a lunar date; the solar date. */
    public static int[] parseLunarString(String text) {
        int year = Integer.parseInt(text.substring(0, 4));
        int month = Integer.parseInt(text.substring(4, 6));
        int day = Integer.parseInt(text.substring(6));
        Calendar c = lunarToSolar(year, month, day, false);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** Year, two-digit month, day read as a solar date; the lunar year, month (negative when leap) and day. */
    public static int[] solarToLunar(String text) {
        Lunar lunar = Solar.fromYmd(Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(4, 6)),
                Integer.parseInt(text.substring(6))).getLunar();
        return new int[]{lunar.getYear(), lunar.getMonth(), lunar.getDay()};
    }

    /** The leap month of a lunar year, 0 when it has none. */
    public static int getLeapMonth(int year) {
        return LunarYear.fromYear(year).getLeapMonth();
    }

    private static final String[] MONTHS = {"", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    /** A lunar month's name: 1 正, 11 冬, 12 腊. */
    public static String monthToChinese(int month) {
        return MONTHS[Math.abs(month)];
    }

    /** Whether a day lies from start to end, both included. */
    public static boolean isBetween(Solar day, Solar start, Solar end) {
        return !day.isBefore(start) && !day.isAfter(end);
    }

    /** Days from a birth to the next 节 (for a forward-running luck). */
    public static long forwardCorrection(Date birth, int year) {
        Solar solar = Solar.fromDate(birth);
        return Math.abs(solar.getLunar().getNextJie().getSolar().subtract(solar));
    }

    /** Days from the previous 节 to a birth (for a backward-running luck). */
    public static long backwardCorrection(Date birth, int year) {
        Solar solar = Solar.fromDate(birth);
        return Math.abs(solar.subtract(solar.getLunar().getPrevJie().getSolar()));
    }

    // ---------------------------------------------------------------- stems and branches

    public static HeavenlyStem stemOf(String name) {
        return HeavenlyStem.valueOfName(name);
    }

    public static EarthlyBranch branchOf(String name) {
        for (EarthlyBranch branch : EarthlyBranch.values()) {
            if (branch.getName().equals(name)) {
                return branch;
            }
        }
        throw new IllegalArgumentException("not a branch: " + name);
    }

    /** A copy of the hidden stems of a branch, main stem first. */
    public static String[] hiddenStemsOf(String branch) {
        return branchOf(branch).getHiddenStems().clone();
    }

    /** "阳" or "阴" for a stem or branch. */
    public static String yinYang(String name) {
        for (HeavenlyStem stem : HeavenlyStem.values()) {
            if (stem.getName().equals(name)) {
                return stem.isYang() ? "阳" : "阴";
            }
        }
        return branchOf(name).isYang() ? "阳" : "阴";
    }

    private static final String ELEMENTS = "木火土金水";

    /**
     * How element a stands to element b: SAME, GENERATING (a generates b), OVERCOMING (a controls b),
     * COUNTER_OVERCOMING (b controls a), NEUTRAL (b generates a).
     */
    public static ElementRelation relationOf(String a, String b) {
        int i = ELEMENTS.indexOf(a);
        int j = ELEMENTS.indexOf(b);
        if (i < 0 || j < 0) {
            return ElementRelation.NEUTRAL;
        }
        switch ((j - i + 5) % 5) {
            case 0:
                return ElementRelation.SAME;
            case 1:
                return ElementRelation.GENERATING;
            case 2:
                return ElementRelation.OVERCOMING;
            case 3:
                return ElementRelation.COUNTER_OVERCOMING;
            default:
                return ElementRelation.NEUTRAL;
        }
    }

    /** The ten god another stem is to the day master. */
    public static TenGod2 tenGodOf(HeavenlyStem master, HeavenlyStem other) {
        boolean samePolarity = master.isYang() == other.isYang();
        switch (relationOf(master.getElement(), other.getElement())) {
            case SAME:
                return samePolarity ? TenGod2.COMPARE : TenGod2.ROB;
            case GENERATING:
                return samePolarity ? TenGod2.EAT : TenGod2.HURT;
            case OVERCOMING:
                return samePolarity ? TenGod2.PARTIAL_FINANCE : TenGod2.ZHENG_FINANCE;
            case COUNTER_OVERCOMING:
                return samePolarity ? TenGod2.PARTIAL_POWER : TenGod2.ZHENG_POWER;
            default:
                return samePolarity ? TenGod2.PARTIAL_PRINT : TenGod2.ZHENG_PRINT;
        }
    }

    /**
     * Whether an element works against the chart the controller describes (its user is the day
     * master, its target whether that master is strong): for a strong master what supports it, for
     * a weak one what drains, spends or controls it.
     */
    public static boolean isActiveElement(String element, FamilyController controller) {
        HeavenlyStem master = (HeavenlyStem) controller.user;
        boolean strong = Boolean.TRUE.equals(controller.target);
        ElementRelation relation = relationOf(master.getElement(), element);
        boolean supports = relation == ElementRelation.SAME || relation == ElementRelation.NEUTRAL;
        return strong == supports;
    }

    // ---------------------------------------------------------------- texts

    /** A reading request put together from a question and the birth facts. */
    public static String compose(String question, String birthTime, String sex, String pillars) {
        return "出生时间：" + birthTime + "，性别：" + sex + "，八字：" + pillars + "。" + (question == null ? "" : question);
    }

    /** A reading request for an AI app: the person, the chart and the question. */
    public static String formatText(Context context, String name, String gender, EightChar chart, String question) {
        return "姓名：" + (name == null ? "" : name) + "，性别：" + (gender == null ? "" : gender) + "，八字："
                + chart.getYear() + " " + chart.getMonth() + " " + chart.getDay() + " " + chart.getTime()
                + "。" + (question == null ? "" : question);
    }
}
