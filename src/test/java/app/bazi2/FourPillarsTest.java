/*
 * Pins yearPillar to known names for years before and after 2024, including the cycle's 甲子 in
 * 1984.
 */
package app.bazi2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FourPillarsTest {
    @Test
    public void yearPillarCountsFromJiaChenBothWays() {
        assertEquals("甲辰", FourPillars.yearPillar(2024));
        assertEquals("癸卯", FourPillars.yearPillar(2023));
        assertEquals("甲子", FourPillars.yearPillar(1984));
        assertEquals("丙午", FourPillars.yearPillar(2026));
    }
}
