/*
 * Checks ShichenUtils' tables against the calendar library's Lunar for each two-hour slot of three
 * days.
 */
package data;

import static org.junit.Assert.assertEquals;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ShichenUtilsTest {

    /** Hour branches run 子..亥 from midnight, and the hour gods follow the twelveGods cycle. */
    @Test
    public void hourBranchesAndHourGodsFollowTheTablesThroughADay() {
        List<String> gods = Arrays.asList(ShichenUtils.twelveGods);
        for (int d = 0; d < 3; d++) {
            int previous = -1;
            for (int k = 0; k < 12; k++) {
                // Hour 2k:30 lies inside branch k (00:30 is 子, 02:30 is 丑). The day's first god is
                // not fixed, so within each day only the step of one, wrapping after the twelfth,
                // is checked.
                Lunar lunar = Solar.fromYmdHms(2024, 5, 1 + d, 2 * k, 30, 0).getLunar();
                assertEquals(lunar.getTimeZhi(), ShichenUtils.BRANCHES[k]);
                int god = gods.indexOf(lunar.getTimeTianShen());
                if (previous >= 0) {
                    assertEquals((previous + 1) % 12, god);
                }
                previous = god;
            }
        }
    }
}
