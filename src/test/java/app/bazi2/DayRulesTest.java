/*
 * Checks the static lookup tables of DayRules against the lunar calendar library and against fixed
 * stem and branch pairs. The first test walks 120 consecutive days. For each day it reads the
 * pillar from the library's EightChar and compares each table lookup with the library's own answer
 * for that day. The second test pins single entries and checks that the branch clash and harm maps
 * pair branches both ways.
 */
package app.bazi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class DayRulesTest {

    /** The VIP date search reads these tables with each day's pillar; they must agree with the almanac. */
    @Test
    public void dateSearchTablesAgreeWithTheAlmanacDayByDay() {
        Solar day = Solar.fromYmd(2024, 1, 1);
        // day.next(1) moves on one solar day per pass. A day whose stem or branch is missing from
        // a table fails on a null lookup or a mismatch.
        for (int i = 0; i < 120; i++, day = day.next(1)) {
            Lunar lunar = day.getLunar();
            EightChar bazi = lunar.getEightChar();
            char gan = bazi.getDay().charAt(0);
            char zhi = bazi.getDay().charAt(1);
            String zodiac = DayRules.ZHI_SHENGXIAO.get(zhi);
            assertEquals(lunar.getDayShengXiao(), zodiac);
            assertEquals(lunar.getDayChong(), String.valueOf(DayRules.ZHI_CHONG.get(zhi)));
            assertTrue(DayRules.SHENGXIAO_CHONG.get(zodiac).contains(lunar.getDayChongShengXiao()));
            // The day's element string has two characters, the stem's element and then the
            // branch's, so the two table values are joined in that order.
            assertEquals(bazi.getDayWuXing(), DayRules.GAN_WUXING.get(gan) + DayRules.ZHI_WUXING.get(zhi));
            String tianShen = lunar.getDayTianShen();
            // A spirit must be in the 黄道 set exactly when the library calls it 黄道, and likewise
            // for 黑道. A spirit listed in the wrong set, or in both, fails.
            assertEquals("黄道".equals(lunar.getDayTianShenType()), DayRules.HUANGDAO_TIANSHEN.contains(tianShen));
            assertEquals("黑道".equals(lunar.getDayTianShenType()), DayRules.HEIDAO_TIANSHEN.contains(tianShen));
            assertTrue(DayRules.describeZhiXing(lunar.getZhiXing()).startsWith(lunar.getZhiXing() + "日"));
        }
    }

    @Test
    public void stemClashCombinationAndFavouredElementRules() {
        // 甲庚、戊甲、癸己 clash; 甲己、戊癸 combine both ways.
        assertEquals(new HashSet<>(Arrays.asList('庚')), DayRules.GAN_KE.get('甲'));
        assertEquals(new HashSet<>(Arrays.asList('甲')), DayRules.GAN_KE.get('戊'));
        assertEquals(new HashSet<>(Arrays.asList('己')), DayRules.GAN_KE.get('癸'));
        assertTrue(DayRules.GAN_HE.get('甲').contains('己') && DayRules.GAN_HE.get('己').contains('甲'));
        assertTrue(DayRules.GAN_HE.get('戊').contains('癸') && DayRules.GAN_HE.get('癸').contains('戊'));
        // 喜用神木: 甲乙寅卯 favoured, 金 (庚辛申酉) avoided; 喜用神水: 土 avoided, four earth branches included.
        assertEquals(new HashSet<>(Arrays.asList("甲", "乙", "寅", "卯")), DayRules.ELEMENT_FAVORED.get("木"));
        assertEquals(new HashSet<>(Arrays.asList("庚", "辛", "申", "酉")), DayRules.ELEMENT_AVOIDED.get("木"));
        assertEquals(new HashSet<>(Arrays.asList("戊", "己", "辰", "戌", "丑", "未")), DayRules.ELEMENT_AVOIDED.get("水"));
        // 六害 and 六冲 both read back to the branch they started from.
        for (char branch : DayRules.BRANCHES.toCharArray()) {
            assertEquals(Character.valueOf(branch), DayRules.ZHI_HAI.get(DayRules.ZHI_HAI.get(branch)));
            assertEquals(Character.valueOf(branch), DayRules.ZHI_CHONG.get(DayRules.ZHI_CHONG.get(branch)));
        }
        assertEquals(Character.valueOf('未'), DayRules.ZHI_HAI.get('子'));
        assertEquals(Character.valueOf('戌'), DayRules.ZHI_HAI.get('酉'));
    }
}
