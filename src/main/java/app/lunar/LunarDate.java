package app.lunar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * The lunar date of a solar date and hour, as the taboo tables read it: year and month (1..12,
 * a leap month counts as its month) of the lunar calendar, with MONTH_NAMES naming the months
 * the way the tables write them ("正" for the first, "十二" for the twelfth).
 */
public final class LunarDate {
    public static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    public final int year;
    public final int month;
    public final int day;

    public LunarDate(int year, int month, int day, int hour) {
        Lunar lunar = new Solar(year, month, day, hour, 0, 0).getLunar();
        this.year = lunar.getYear();
        this.month = Math.abs(lunar.getMonth());
        this.day = lunar.getDay();
    }
}
