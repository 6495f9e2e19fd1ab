package app.calc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ZodiacUtilsTest {

    /**
     * 1990-05-15 10:30 is 庚午 辛巳 庚辰 辛巳: 金 4.9 and 土 1.2 against 火 2.5, 木 0.3, 水 0.1, so the
     * strong 庚 wants the weakest of 水, 木, 火.
     */
    @Test
    public void strongDayMasterWantsTheWeakestDrainingElement() {
        assertArrayEquals(new String[]{"水", "金土", "木水火", "6.1", "2.9", "3.2",
                        "日主庚属金，同类得分6.1，异类得分2.9，日主偏强，宜克泄耗。"},
                ZodiacUtils.getFieldTexts("1990", "5", "15", "10", "30"));
    }

    /** 1996-08-03 14:00 is 丙子 乙未 壬申 丁未: 水 2.3, 金 0.6 against 火 2.9, 土 1.9, 木 1.3, so 壬 wants 金. */
    @Test
    public void weakDayMasterWantsTheWeakerSupportingElement() {
        assertArrayEquals(new String[]{"金", "水金", "木火土", "2.9", "6.1", "-3.2",
                        "日主壬属水，同类得分2.9，异类得分6.1，日主偏弱，宜生扶。"},
                ZodiacUtils.getFieldTexts("1996", "8", "3", "14", "0"));
    }

    /** The five gods around 用神 木: 水 generates it, 金 controls it, 土 feeds 金, 火 is idle. */
    @Test
    public void godsAroundTheFavourableElement() {
        assertArrayEquals(new String[]{"木", "水", "火", "土", "金"}, ZodiacUtils.godsFor("木"));
    }

    /** Harmonies, clashes and harms wrap around the twelve animals; an animal's birth years come every twelve years with their age and pillar. */
    @Test
    public void animalRelationsWrapAroundTheTwelve() {
        int thisYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        java.util.List<com.torlevo.five.model.ShengxiaoAgeBean> pigs = ZodiacUtils.getZodiacList("猪");
        org.junit.Assert.assertTrue(pigs.size() == 8 || pigs.size() == 9);
        for (com.torlevo.five.model.ShengxiaoAgeBean pig : pigs) {
            int year = Integer.parseInt(pig.getYear());
            assertEquals(0, Math.floorMod(year - 1995, 12));
            assertEquals(String.valueOf(thisYear - year + 1), pig.getAge());
            assertEquals("亥", pig.getBazi().substring(1));
        }
        assertEquals("鼠龙猴为三合", ZodiacUtils.getSanHe("猴"));
        assertEquals("兔狗为六合", ZodiacUtils.getLiuHe("兔"));
        assertEquals("鸡冲兔", ZodiacUtils.getClashText("兔"));
    }
}
