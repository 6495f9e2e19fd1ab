/*
 * Calls ChenguCalculator.calculate with a year pillar, lunar month, day and hour as the 称骨 screen
 * passes them, then checks the summed weight and the verse looked up for it. A total with no verse
 * still gives a result, with an empty verse. A pillar, month, day or hour out of range gives null.
 */
package bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.torlevo.five.model.resp.chengu.ChenguBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChenguCalculatorTest {
    /**
     * The Robolectric application context, which calculate needs to read its asset.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** As the 称骨 screen calls it: 甲子 1.2 + 正月 0.6 + 十五 1.0 + 寅时 0.7 = 三两五钱, read from assets/db/chengu.json. */
    @Test
    public void birthMomentWeighsAndReadsItsVerse() {
        // Hour 4 falls in the 寅 double-hour, the 0.7 part of the sum.
        Lunar lunar = Lunar.fromYmdHms(1984, 1, 15, 4, 0, 0);
        EightChar eightChar = lunar.getEightChar();
        ChenguBean.ChenguResult result = ChenguCalculator.calculate(context, eightChar.getYearGan() + eightChar.getYearZhi(),
                lunar.getMonth(), lunar.getDay(), lunar.getHour());
        assertEquals("3.5", result.getTotalweight());
        assertTrue(result.getChengguzhongliang().startsWith("三两五钱"));
    }

    @Test
    public void leapMonthLateHourMissingWeightAndRangeRules() {
        // A leap month, passed as a negative number, weighs the same as its plain month. Hour 23
        // weighs the same as hour 0 while 22 does not, so the 子 double-hour begins at 23.
        assertEquals(weight("甲子", 4, 1, 0), weight("甲子", -4, 1, 0));
        assertEquals(weight("甲子", 1, 1, 0), weight("甲子", 1, 1, 23));
        assertNotEquals(weight("甲子", 1, 1, 22), weight("甲子", 1, 1, 23));
        // 1.2 + 0.6 + 0.5 + 1.6 = 3.9, a total the table does not hold: the weight alone.
        ChenguBean.ChenguResult missing = ChenguCalculator.calculate(context, "甲子", 1, 1, 0);
        assertEquals("3.9", missing.getTotalweight());
        assertEquals("", missing.getChenggushige());
        assertNull(ChenguCalculator.calculate(context, "甲丑", 1, 1, 0));
        assertNull(ChenguCalculator.calculate(context, "甲子", 13, 1, 0));
        assertNull(ChenguCalculator.calculate(context, "甲子", 1, 31, 0));
        assertNull(ChenguCalculator.calculate(context, "甲子", 1, 1, 24));
    }

    /**
     * The helper reads the weight straight off the result, so it is used only with inputs that
     * give a non-null result.
     */
    private String weight(String yearPillar, int month, int day, int hour) {
        return ChenguCalculator.calculate(context, yearPillar, month, day, hour).getTotalweight();
    }
}
