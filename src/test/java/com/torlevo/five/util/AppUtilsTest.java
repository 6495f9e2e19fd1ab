package com.torlevo.five.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /** Birthday texts as the profile stores them split into year, month and day; 闰 picks the leap month. */
    @Test
    public void lunarBirthdayTextsSplitAndConvertWithTheirLeapMark() {
        assertArrayEquals(new String[]{"1990", "8", "15"}, AppUtils.splitBirthday("农历1990年8月15日"));
        assertArrayEquals(new String[]{"2024", "05", "01", "08", "30"}, AppUtils.splitBirthday("2024-05-01 08:30"));
        assertEquals("2023-2-20", AppUtils.lunarToSolar("农历2023年2月1日"));
        assertEquals("2023-3-22", AppUtils.lunarToSolar("农历2023年闰2月1日"));
    }
}
