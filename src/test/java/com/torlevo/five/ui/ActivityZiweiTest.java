package com.torlevo.five.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torlevo.five.JobTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 紫微命盘: the twelve palaces computed from the birth data the notes' chart link passes. */
public class ActivityZiweiTest extends JobTestBase {

    @Test
    public void palacesAndTransformationsOfTheBirthYearAreShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityZiwei.class);
        intent.putExtra("syear", "1990");
        intent.putExtra("smonth", "5");
        intent.putExtra("sday", "3");
        intent.putExtra("shour", "14");
        intent.putExtra("sminute", "30");
        intent.putExtra("mName", "张三丰");
        intent.putExtra("mSex", "男");
        String shown = texts(start(ActivityZiwei.class, intent));
        assertTrue(shown, shown.contains("命宫\n丙戌\n"));
        assertTrue(shown, shown.contains("土五局\n"));
        // A 庚 year: 太阳 化禄, 武曲 化权, 太阴 化科, 天同 化忌.
        assertTrue(shown, shown.contains("太\n阳\n文\n曲\n化\n禄\n"));
        assertTrue(shown, shown.contains("武\n曲\n化\n权\n"));
        assertTrue(shown, shown.contains("太\n阴\n文\n昌\n化\n科\n"));
        assertTrue(shown, shown.contains("天\n同\n化\n忌\n"));
    }
}
