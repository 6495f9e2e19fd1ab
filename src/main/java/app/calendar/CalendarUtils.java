/*
 * Calendar arithmetic and cell building for the month and week pagers. shiftYearMonth and
 * getFirstDayOfMonth turn a pager position into a year, a month and a first-day string.
 * getMonthDays expands that string into a 35- or 42-cell month grid, and getWeekDays builds seven
 * cells for a week. Both mark weekends through getWeekdayIndex and finish each cell with
 * setHolidayFlags, which sets the work, rest and today flags and attaches solar and lunar dates.
 * The festival methods look up keyed tables held in SmsCountdownState, and every week layout
 * follows the weekStartSunday value read once at class load.
 */
package app.calendar;

import android.text.TextUtils;

import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDate;

import app.bazi2.LoadMoreListener;
import app.bazi2.SmsCountdownState;

import app.user.UserSession;

import app.base2.TextFormatter;
public abstract class CalendarUtils {
    /**
     * Read once when the class is initialised, so this class and mode never see later changes to
     * the user's setting. Despite the name, 0 selects a Sunday-first week everywhere in this
     * class, and any other value selects a Monday-first week.
     */
    public static final int  weekStartSunday = UserSession.instance.getWeekStart();

    /** The centre page of the month and week pagers: the current month or week. */
    public static final int pageCenter = 498;

    /** The week-start setting (as weekStartSunday) under the name the widgets read. */
    public static final int mode = weekStartSunday;

    /**
     * Day of the month today, from 1 to 31, taken from the default time zone.
     */
    public static int getToday(){
        Calendar calendar=Calendar.getInstance();
        int yeay=calendar.get(Calendar.DATE);
        return yeay;
    }

    /**
     * Calendar.MONTH counts from 0, so 1 is added to make January 1.
     */
    public static int getMonth(){
        Calendar calendar=Calendar.getInstance();
        int yeay=calendar.get(Calendar.MONTH)+1;
        return yeay;
    }

    /**
     * 获取今天公历年份
     */
    public static int getYear2(){
        Calendar calendar=Calendar.getInstance();
        int yeay=calendar.get(Calendar.YEAR);
        return yeay;
    }

    /**
     * 取得月天数
     * */
    public static int getDaysInMonth(int year, int month) {

        // Any month outside 1 to 12 falls to the February branch, as month 2 does. The leap rule
        // is divisible by 4 and not by 100, or divisible by 400, so a century year is a leap year
        // only when divisible by 400.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;

            case 4:
            case 6:
            case 9:
            case 11:
                return 30;

            default:
                return (year % 400 == 0) || ((year % 100 != 0) && (year % 4 == 0)) ? 29 : 28;
        }

    }

    /** The number of days of a Gregorian year: 366 in a leap year, else 365. */
    public static int getDaysInYear(int year) {
        return getDaysInMonth(year, 2) == 29 ? 366 : 365;
    }

    /** The day's number in its year, 1 for 1 January (month from 1). */
    public static int getDayOfYear(int year, int month, int day) {
        int days = day;
        // Adds the full lengths of the earlier months to the day. For example, month 3 day 1 of a
        // leap year gives 31 + 29 + 1 = 61.
        for (int m = 1; m < month; m++) {
            days += getDaysInMonth(year, m);
        }
        return days;
    }

    /**
     * 获取公历节日（含按第几个星期几计算的节日）
     */
    public static ArrayList getFestivals(Solar date) {
        // The fixed-date key is the zero-padded month and day joined by a dash, and its value in
        // solarFestivals is a list of names.
        String str = String.format("%02d-%02d", date.getMonth(), date.getDay());
        ArrayList res = new ArrayList();
        List item = (List) SmsCountdownState.solarFestivals.get(str);
        if (item != null) {
            res.addAll(item);
        }
        // Gives which occurrence of its weekday the day is within the month: days 1 to 7 give 1,
        // and day 15 gives ceil(15 / 7.0) = 3. The key joins the unpadded month, this number and
        // date.getWeek() with dashes.
        int weekNumOfMonth = (int) Math.ceil(date.getDay() / 7.0);
        int week = date.getWeek();
        String item1 = SmsCountdownState.weekFestivals.get(date.getMonth() + "-" + weekNumOfMonth + "-" + week);
        if (item1 != null) {
            res.add(item1);
        }

        // Entries whose week-number slot is "0" are looked up only once day + 7 exceeds the month
        // length, e.g. from day 25 on in a 31-day month.
        if (date.getDay() + 7 > getDaysInMonth(date.getYear(), date.getMonth())) {
            String item2 = SmsCountdownState.weekFestivals.get(date.getMonth() + "-" + "0" + "-" + week);
            if (item2 != null) {
                res.add(item2);
            }
        }
        return res;
    }

    /**
     * 获取公历节日
     */
    public static ArrayList getSolarFestivals(Solar date) {
        String str = String.format("%02d-%02d", date.getMonth(), date.getDay());
        ArrayList res = new ArrayList();
        List item = (List) SmsCountdownState.otherSolarFestivals.get(str);
        if (item != null) {
            res.addAll(item);
        }
        return res;
    }

    /**
     * 获取农历节日
     */
    public static ArrayList getLunarFestivals(Lunar date) {
        String str = String.format("%02d-%02d", date.getMonth(), date.getDay());
        ArrayList res = new ArrayList();
        String item = SmsCountdownState.lunarFestivals.get(str);
        if (item != null) {
            res.add(item);
        }

        // Math.abs lets a negative month value also count as 12. The last day of the lunar year is
        // found when the next day belongs to a different lunar year, so month 12 day 29 qualifies
        // only when that month has no day 30.
        if (Math.abs(date.getMonth()) == 12 && date.getDay() >= 29 && date.getYear() != date.next(1).getYear()) {
            res.add("除夕");
        }
        return res;
    }

    /**
     * Builds the year-month-01 string that getMonthDays parses, and getMonthDays reads the year
     * from its first four characters. Months below 10 take a separate concatenation helper from
     * two-digit months.
     */
    public static String getFirstDayOfMonth(int year, int month){
        String yearStr = TextFormatter.concat(year, "");
        String monthStr;
        if (month<10){
            monthStr = com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(month, "0");
        }
        else {
            monthStr = TextFormatter.concat(month,"");
        }
        return com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(yearStr, "-", monthStr, "-01");
    }

    /**
     * Moves the month one step for each page away from the centre page 498, rolling the year at
     * either end. Centre 500 from month 12 of year Y gives month 2 of year Y+1, and centre 497
     * from month 1 gives month 12 of Y-1. Returns the year when shiftType is exactly "year",
     * otherwise the month; a null shiftType throws NullPointerException.
     */
    public static int shiftYearMonth(int centerNum, int currYear, int currMonth, String shiftType){
        if (centerNum>498){
            for (int i=498;i<centerNum;i++){
                currMonth ++;
                if (currMonth == 13){
                    currMonth = 1;
                    currYear += 1;
                }
            }
        }
        else if(centerNum<498){
            for (int i=498;i>centerNum;i--){
                currMonth --;
                if (currMonth == 0){
                    currMonth = 12;
                    currYear -= 1;
                }
            }
        }

        if (shiftType.equals("year")){
            return currYear;
        }
        else {
            return currMonth;
        }
    }

    public static  ArrayList getWeekDays(LocalDate date, int centerWeek){

        ArrayList weekDays = new ArrayList();

        /*按设置把起始日对齐到周日或周一*/
        LocalDate weekFirstDay = date.plusDays((centerWeek - 498) * 7);
        if (weekStartSunday==0){
            if(weekFirstDay.dayOfWeek().get()==7){
            }
            else{
                // Joda numbers Sunday as 7 within a Monday-first week. Stepping back a week and
                // taking its day 7 therefore lands on the Sunday just before, so a Wednesday moves
                // back three days.
                weekFirstDay = weekFirstDay.minusWeeks(1).withDayOfWeek(7);
            }
        }
        else {
            // Monday of the same Monday-first week.
            weekFirstDay = weekFirstDay.dayOfWeek().withMinimumValue();
        }
        for (int i = 0; i < 7; i++) {
            LocalDate day = weekFirstDay.plusDays(i);
            CalendarDay cal = new CalendarDay();
            cal.setYear(day.getYear());
            cal.setMonth(day.getMonthOfYear());
            cal.setDate(day.getDayOfMonth());
            // Every week cell is flagged as in-month, whichever month it falls in.
            cal.setThisMonth(true);
            //是否是周末
            String dateStr = String.format("%04d-%02d-%02d", day.getYear(), day.getMonthOfYear(), day.getDayOfMonth());

            int temp = getWeekdayIndex(dateStr);

            // Under Sunday-first numbering, 0 or 6 means Sunday or Saturday. Under Monday-first
            // numbering, getWeekdayIndex gives -1 for Sunday and 5 for Saturday.
            if (weekStartSunday==0){
                if (temp == 0 || temp == 6) {
                    cal.setWeekend(true);
                } else {
                    cal.setWeekend(false);
                }
            }
            else{
                if (temp == -1 || temp == 5) {
                    cal.setWeekend(true);
                } else {
                    cal.setWeekend(false);
                }
            }

            //是否是调休、休假

            setHolidayFlags(dateStr, cal);
            weekDays.add(cal);
        }

        return weekDays;
    }

    /**
     * Converts Calendar.DAY_OF_WEEK (1 for Sunday to 7 for Saturday) into a column index. Minus 1
     * gives 0 for Sunday to 6 for Saturday; minus 2 gives 0 for Monday to 5 for Saturday and -1
     * for Sunday. A string that fails to parse leaves the calendar at the current time, so today's
     * index is returned.
     */
    public static int getWeekdayIndex(String date) {
        Calendar c = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            c.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int temp = c.get(Calendar.DAY_OF_WEEK);
        if (weekStartSunday==0){
            temp = temp - 1;
        }
        else {
            temp = temp - 2;
        }
        return temp;
    }

    public static ArrayList getMonthDays(int currentMonth, String firstDayOfMonth) {
        // The year comes from the string but the month comes from currentMonth, so both must name
        // the same month.
        int year  = Integer.parseInt(firstDayOfMonth.substring(0,4));
        int month = currentMonth;

        int startWeek = getWeekdayIndex(firstDayOfMonth);

        // In Monday-first mode a month that begins on Sunday (index -1) starts in the last column,
        // 6.
        if (weekStartSunday!=0){
            if (startWeek == -1) {
                startWeek = 6;
            }
        }

        int dayOfMonth = getDaysInMonth(year, month);//计算当前月份应该有几天

        /**
         * 获得日历表格中的第一个日期
         */
        // 表格格子数：35 为五行，42 为六行，每行 7 列
        int totalCount = startWeek + dayOfMonth > 35 ? 42 : 35;
        // Cells start at -1, meaning outside this month, and indices startWeek to startWeek +
        // dayOfMonth - 1 then receive days 1 to dayOfMonth. For example, a 31-day month starting
        // in column 5 needs 36 cells, so 42 are used.
        int[] first = new int[totalCount];
        for (int i = 0; i < first.length; i++) {
            first[i] = -1;
        }
        int total = dayOfMonth + startWeek;
        int date = 1;
        for (int i = startWeek; i < total; i++) {
            first[i] = date;
            date++;
        }
        ArrayList days = new ArrayList();

        /**
         * 设置每一天的文本
         */
        int temp = 1;
        // January's previous month is December, which has 31 days; this avoids asking for month 0,
        // which would take the February branch.
        int daysInLastMonth = month == 1 ? 31 : getDaysInMonth(year, month - 1);
        int last = daysInLastMonth - startWeek + 1;// 上个月在表格中显示的第一天
        int next = 1;
        int nextMonthStart = startWeek + dayOfMonth;
        for (int i = 0; i < first.length; i++) {
            CalendarDay day = new CalendarDay();
            // Year and month stay those of the displayed month even on leading and trailing cells.
            // Only the date, the frontMonth or backMonth flag and the string passed to
            // setHolidayFlags use the neighbouring month.
            day.setYear(year);
            day.setMonth(month);
            day.setDate(first[i]);
            if (first[i]==-1){
                day.setNongliDate("");
                day.setThisMonth(false);
                // Leading cells count up from daysInLastMonth - startWeek + 1, so a 30-day
                // previous month with startWeek 3 shows 28, 29 and 30.
                if (i<startWeek){
                    /*上个月*/
                    day.setDate(last);
                    day.setFrontMonth(true);
                    last ++;


                    int lastyear = month==1?year-1:year;
                    int lastmonth = month==1?12:month-1;
                    //是否是周末
                    String dateStr = String.format("%04d-%02d-%02d", lastyear, lastmonth, day.getDate());

                    temp = getWeekdayIndex(dateStr);

                    if (weekStartSunday==0){
                        if (temp == 0 || temp == 6) {
                            day.setWeekend(true);
                        } else {
                            day.setWeekend(false);
                        }
                    }
                    else{
                        if (temp == -1 || temp == 5) {
                            day.setWeekend(true);
                        } else {
                            day.setWeekend(false);
                        }
                    }
                    //是否是调休、休假
                    setHolidayFlags(dateStr, day);
                }
                else if (i>=nextMonthStart){
                    /*下个月*/
                    day.setDate(next);
                    day.setBackMonth(true);
                    next ++;
                    // Trailing cells of December belong to January of the following year.
                    int nextyear = month==12?year+1:year;
                    int nextmonth = month==12?1:month+1;
                    //是否是周末
                    String dateStr = String.format("%04d-%02d-%02d", nextyear, nextmonth, day.getDate());

                    temp = getWeekdayIndex(dateStr);

                    if (weekStartSunday==0){
                        if (temp == 0 || temp == 6) {
                            day.setWeekend(true);
                        } else {
                            day.setWeekend(false);
                        }
                    }
                    else{
                        if (temp == -1 || temp == 5) {
                            day.setWeekend(true);
                        } else {
                            day.setWeekend(false);
                        }
                    }
                    //是否是调休、休假
                    setHolidayFlags(dateStr, day);
                }
            }
            else{
                String dateStr = String.format("%04d-%02d-%02d", year, month, first[i]);
                day.setThisMonth(true);
                //是否是周末
                temp = getWeekdayIndex(String.format("%04d-%02d-%02d", year, month, first[i]));

                if (weekStartSunday==0){
                    if (temp == 0 || temp == 6) {
                        day.setWeekend(true);
                    } else {
                        day.setWeekend(false);
                    }
                }
                else{
                    if (temp == -1 || temp == 5) {
                        day.setWeekend(true);
                    } else {
                        day.setWeekend(false);
                    }
                }
                //是否是调休、休假
                setHolidayFlags(dateStr, day);
            }
            days.add(day);
        }
        return days;
    }

    /**
     * Marks a work day or rest day when dateStr, in yyyy-MM-dd form, occurs anywhere inside the
     * fixed strings below, using a plain substring search. It then sets the today flag by
     * comparing with AppUtils.getTodayDate() and attaches Solar and Lunar objects built from the
     * three numeric parts.
     */
    public static void setHolidayFlags(String dateStr, CalendarDay day){
        LoadMoreListener lunarFestivals = SmsCountdownState.lunarFestivals;
        String workStr = "2025-01-26、2025-02-08、2025-04-27、2025-09-28、2025-10-112026-01-04、2026-02-14、2026-02-28、2026-05-09、2025-09-20、2025-10-10";
        String restStr = "2025-01-012025-01-28、2025-01-29、2025-01-30、2025-01-31、2025-02-01、2025-02-02、2025-02-03、2025-02-042025-04-04、2025-04-05、2025-04-062025-05-01、2025-05-02、2025-05-03、2025-05-04、2025-05-052025-05-31、2025-06-01、2025-06-022025-10-01、2025-10-02、2025-10-03、2025-10-04、2025-10-05、2025-10-06、2025-10-07、2025-10-082026-01-01、2026-01-02、2026-01-032026-02-15、2026-02-16、2026-02-17、2026-02-18、2026-02-19、2026-02-20、2026-02-21、2026-02-22、2026-02-232026-04-04、2026-04-05、2026-04-062026-05-01、2026-05-02、2026-05-03、2026-05-04、2026-05-052026-06-19、2026-06-20、2026-06-212026-09-25、2026-09-26、2026-09-272026-10-01、2026-10-02、2026-10-03、2026-10-04、2026-10-05、2026-10-06、2026-10-07";


        if(workStr.contains(dateStr)) {
            day.setWork(true);
        }

        if(restStr.contains(dateStr)) {
            day.setRest(true);
        }



        //是否是今天
        if(dateStr.equals(AppUtils.getTodayDate())) {
            // The today flag is set both ways, while work and rest are only ever set to true here.
            day.setToday(true);
        } else {
            day.setToday(false);
        }

        // An empty string gets no Solar or Lunar objects. A non-empty one must split into three
        // integers, or parseInt throws NumberFormatException.
        if(!TextUtils.isEmpty(dateStr)) {
            String[] split = dateStr.split("-");
            Solar mSolar = new Solar(
                    Integer.parseInt(split[0]),
                    Integer.parseInt(split[1]),
                    Integer.parseInt(split[2]));
            Lunar mLunar = mSolar.getLunar();
            day.setmSolar(mSolar);
            day.setmLunar(mLunar);
        }
    }



}
