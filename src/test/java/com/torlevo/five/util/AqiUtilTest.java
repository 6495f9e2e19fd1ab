package com.torlevo.five.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AqiUtilTest {

    /** The weather card's AQI word: each band includes its upper bound. */
    @Test
    public void aqiBandsIncludeTheirUpperBound() {
        assertEquals("优质", AqiUtil.getAqiLevel(50));
        assertEquals("良好", AqiUtil.getAqiLevel(51));
        assertEquals("轻污", AqiUtil.getAqiLevel(150));
        assertEquals("中污", AqiUtil.getAqiLevel(200));
        assertEquals("重污", AqiUtil.getAqiLevel(300));
        assertEquals("爆表", AqiUtil.getAqiLevel(301));
    }

    /** The card's wind text: direction from degrees (any turn) and the Beaufort level from km/h. */
    @Test
    public void windDirectionAndBeaufortLevel() {
        assertEquals("北风", AqiUtil.getWindDirection(350));
        assertEquals("东北风", AqiUtil.getWindDirection(45));
        assertEquals("西风", AqiUtil.getWindDirection(-90));
        assertEquals("0级", AqiUtil.getWindLevel(0.5f));
        assertEquals("3级", AqiUtil.getWindLevel(15));
        assertEquals("4级", AqiUtil.getWindLevel(20));
        assertEquals("12级", AqiUtil.getWindLevel(130));
    }
}
