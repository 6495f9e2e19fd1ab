package app.bazi2;

import com.nlf.calendar.LunarMonth;

/**
 * Lunar month lengths for the date pickers, taken from lunar-java's month table.
 */
public abstract class LunarCalendar {

    /**
     * Days (29 or 30) in the given lunar month; a negative month is the leap month. A month the
     * table does not hold gives 30.
     */
    public static int getMonthDays(int year, int month) {
        LunarMonth lunarMonth = LunarMonth.fromYm(year, month);
        return lunarMonth == null ? 30 : lunarMonth.getDayCount();
    }
}
