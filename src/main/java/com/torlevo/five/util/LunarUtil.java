package com.torlevo.five.util;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * Lunar-date conversions on "year-month-day" strings.
 */
public abstract class LunarUtil {

    /**
     * Converts a lunar "year-month-day" (leapMonth for a leap month) to the solar "year-month-day",
     * e.g. "2020-4-1" with a leap fourth month gives "2020-5-23". Throws for a date the lunar
     * calendar does not have.
     */
    public static String lunarToSolar(String lunarDate, boolean leapMonth) {
        String[] parts = lunarDate.trim().split("-");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        Solar solar = Lunar.fromYmd(year, leapMonth ? -month : month, day).getSolar();
        return solar.getYear() + "-" + solar.getMonth() + "-" + solar.getDay();
    }
}
