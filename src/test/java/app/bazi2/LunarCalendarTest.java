package app.bazi2;

import static org.junit.Assert.assertEquals;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;

import org.junit.Test;

public class LunarCalendarTest {

    /** The lunar date pickers list getMonthDays days per month; a year's months, leap one included, fill the year. */
    @Test
    public void monthLengthsIncludingTheLeapMonthFillTheLunarYear() {
        int leap = LunarYear.fromYear(2023).getLeapMonth();
        int days = LunarCalendar.getMonthDays(2023, -leap);
        for (int month = 1; month <= 12; month++) {
            days += LunarCalendar.getMonthDays(2023, month);
        }
        assertEquals(Lunar.fromYmd(2024, 1, 1).getSolar().subtract(Lunar.fromYmd(2023, 1, 1).getSolar()), days);
    }

    @Test
    public void aLeapMonthTheYearLacksGivesThirty() {
        assertEquals(0, LunarYear.fromYear(2024).getLeapMonth());
        assertEquals(30, LunarCalendar.getMonthDays(2024, -5));
    }
}
