package bazi;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * Turns a lunar birthday into its solar date.
 */
public final class BirthdayConverter {

    private BirthdayConverter() {
    }

    /**
     * The solar date of the lunar year, month and day (leapMonth for a leap month) as a Calendar
     * (its MONTH 0-based as usual). Throws for a date the lunar calendar does not have.
     */
    public static Calendar correct(int year, int month, int day, boolean leapMonth) {
        Solar solar = Lunar.fromYmd(year, leapMonth ? -month : month, day).getSolar();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(solar.getYear(), solar.getMonth() - 1, solar.getDay());
        return calendar;
    }
}
