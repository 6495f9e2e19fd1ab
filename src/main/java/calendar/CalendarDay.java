package calendar;

import java.io.Serializable;

/**
 * One cell of the week widget's grid: the day of the month, its lunar day, the work/rest mark and
 * the festivals to show. CalendarHelper fills it; the widget passes it on a click as "dateInfo".
 */
public class CalendarDay implements Serializable {
    public int year;
    public int month;
    public int date;
    public String nongliDate;
    public boolean thisMonth;
    public boolean today;
    public boolean work;
    public boolean rest;
    /** The day starts a solar term. */
    public boolean jieqi;
    /** Lunar festivals, and Buddhist ones; pusa marks a day that has only Buddhist ones. */
    public boolean lFestival;
    public String lFestivalName;
    public boolean pusa;
    /** Solar (fixed-date and weekday-rule) festivals. */
    public boolean sFestival;
    public String sFestivalName;
    /** Other solar festivals (world days and the like). */
    public boolean wFestival;
    public String wFestivalName;

    public int getDate() {
        return date;
    }

    public String getNongliDate() {
        return nongliDate;
    }

    public boolean isThisMonth() {
        return thisMonth;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isWork() {
        return work;
    }

    public boolean isRest() {
        return rest;
    }

    public boolean isJieqi() {
        return jieqi;
    }

    public boolean isLFestival() {
        return lFestival;
    }

    public String getlFestivalName() {
        return lFestivalName;
    }

    public boolean isPusa() {
        return pusa;
    }

    public boolean isSFestival() {
        return sFestival;
    }

    public String getsFestivalName() {
        return sFestivalName;
    }

    public boolean isWFestival() {
        return wFestival;
    }

    public String getwFestivalName() {
        return wFestivalName;
    }
}
