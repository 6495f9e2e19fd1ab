/*
 * Feeds EventBeans parsed from Gson JSON to EventDescriptionUtils with a fixed today string, then
 * checks the count and age it sets. The last test checks its two list sorts. The notetype picks
 * the rule. Type 1 counts the days to the next birthday and the age then reached. Type 2 counts
 * the days and whole years since the date. Type 3 counts signed days from the date.
 */
package com.torlevo.five.util;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.torlevo.five.model.resp.EventBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventDescriptionUtilsTest {

    /** A lunar birthday (八月十五) counts the days to its next solar day and the age it turns then. */
    @Test
    public void lunarBirthdayCountsDaysToItsNextDayAndTheAgeItTurns() {
        EventBean birthday = event("{notetype:1,isLunar:1,edate:'1990-8-15',noteinfo:'小明'}");
        // Lunar 八月十五 of 2024 falls on 2024-09-17, which is 16 days from 09-01; 2024 minus 1990
        // gives the age 34.
        assertDaysAndAge(16, "34", EventDescriptionUtils.getNewEventBean(birthday, "2024-09-01"));
        assertDaysAndAge(0, "34", EventDescriptionUtils.getNewEventBean(birthday, "2024-09-17"));
        // From the next day, the following one is 2025-10-06: 365 days to 2025-09-18 plus 18 more
        // makes 383, at age 35.
        assertDaysAndAge(383, "35", EventDescriptionUtils.getNewEventBean(birthday, "2024-09-18"));
    }

    /** A leap-month birthday falls on the plain month in years without that leap; 2-29 on 2-28 in common years. */
    @Test
    public void leapMonthAndFebruary29BirthdaysFallBackInYearsWithoutThem() {
        EventBean leap = event("{notetype:1,isLunar:1,isLeap:1,edate:'2023-2-1'}");
        // Lunar 2023 闰2月1日 is 2023-03-22, 21 days on. 2024 has no leap second month, so its plain
        // 2月1日, 2024-03-10, lies 31 + 29 + 9 = 69 days after New Year.
        assertDaysAndAge(21, "0", EventDescriptionUtils.getNewEventBean(leap, "2023-03-01"));
        assertDaysAndAge(69, "1", EventDescriptionUtils.getNewEventBean(leap, "2024-01-01"));

        EventBean february29 = event("{notetype:1,edate:'2000-02-29'}");
        assertDaysAndAge(0, "23", EventDescriptionUtils.getNewEventBean(february29, "2023-02-28"));
        // From 2023-03-01 the next 2-29 is 2024-02-29, 365 days away across that leap February.
        assertDaysAndAge(365, "24", EventDescriptionUtils.getNewEventBean(february29, "2023-03-01"));
    }

    /** Anniversaries count days and whole years since their date; countdowns are negative until the day. */
    @Test
    public void anniversariesCountUpAndCountdownsAreNegativeBeforeTheirDay() {
        EventBean anniversary = event("{notetype:2,edate:'2020-05-20'}");
        // 2020-05-20 to 2024-05-20 is 366 + 3 × 365 = 1461 days; one day short, the fourth year is
        // not yet complete.
        assertDaysAndAge(1460, "3", EventDescriptionUtils.getNewEventBean(anniversary, "2024-05-19"));
        assertDaysAndAge(1461, "4", EventDescriptionUtils.getNewEventBean(anniversary, "2024-05-20"));

        EventBean countdown = event("{notetype:3,edate:'2024-06-01'}");
        assertEquals(-13, EventDescriptionUtils.getNewEventBean(countdown, "2024-05-19").getCount());
        assertEquals(2, EventDescriptionUtils.getNewEventBean(countdown, "2024-06-03").getCount());
    }

    @Test
    public void listsSortByCountAndByDateAsNumbersBothWays() {
        ArrayList<EventBean> list = new ArrayList<>(Arrays.asList(event("{count:7,edate:'2024-12-01'}"),
                event("{count:-3,edate:'2024-3-05'}"), event("{count:12,edate:'2023-12-31'}")));
        assertEquals(Arrays.asList(-3, 7, 12), counts(EventDescriptionUtils.getCountSort(list, 0)));
        assertEquals(Arrays.asList(12, 7, -3), counts(EventDescriptionUtils.getCountSort(list, 1)));
        // By date the list reads 2023-12-31, 2024-3-05, 2024-12-01, which gives the counts 12, -3,
        // 7; getCountSort orders the counts signed.
        assertEquals(Arrays.asList(12, -3, 7), counts(EventDescriptionUtils.getEdateSort(list, 0)));
        assertEquals(Arrays.asList(7, -3, 12), counts(EventDescriptionUtils.getEdateSort(list, 1)));
    }

    private static void assertDaysAndAge(int days, String age, EventBean event) {
        assertEquals(days, event.getCount());
        assertEquals(age, event.getAge());
    }

    private static EventBean event(String json) {
        return new Gson().fromJson(json, EventBean.class);
    }

    private static List<Integer> counts(List<EventBean> events) {
        List<Integer> counts = new ArrayList<>();
        for (EventBean event : events) {
            counts.add(event.getCount());
        }
        return counts;
    }
}
