package bazi;

import static org.junit.Assert.assertEquals;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;

import org.junit.Test;

public class BaziStarsTest {

    /** The chart screen's 神煞: four headed lines for the pillars, and one line per 大运 pillar. */
    @Test
    public void chartStarsForEachPillarAndALuckPeriod() {
        EightChar e = Solar.fromYmdHms(2024, 1, 29, 8, 0, 0).getLunar().getEightChar();
        String[] bZ = {"", e.getYearGan(), e.getYearZhi(), e.getMonthGan(), e.getMonthZhi(), e.getDayGan(), e.getDayZhi(), e.getTimeGan(), e.getTimeZhi()};
        assertEquals("癸卯 乙丑 壬辰 甲辰", e.toString());
        assertEquals("年柱神煞：天乙 文昌 将星 \n"
                + "月柱神煞：金舆 寡宿 吊客 披麻 \n"
                + "日柱神煞：阴阳差错 魁罡 华盖 空亡 \n"
                + "时柱神煞：华盖 空亡 ", BaziStars.describeAllStars(bZ, 1));
        assertEquals("文昌 驿马 吊客 ", BaziStars.describeStars("甲寅", bZ, 1));
    }

    /** 天乙 for 乙 falls only on 申 and 子; 文昌 for 丁 is on 酉; 太极 for 庚 is on 寅. */
    @Test
    public void pairStarsFollowTheirStemTables() {
        assertEquals(0, BaziStars.isTianYiPair("乙", "寅"));
        assertEquals(1, BaziStars.isTianYiPair("乙", "申"));
        assertEquals(1, BaziStars.isWenChangPair("丁", "酉"));
        assertEquals(1, BaziStars.isTaiJiPair("庚", "寅"));
    }

    @Test
    public void branchStepsWrapAroundTheCycleAndVoidRunsFollowTheSixties() {
        assertEquals(1, BaziStars.isBranchGapTwo("子", "戌"));
        assertEquals(0, BaziStars.isBranchGapTwo("戌", "子"));
        assertEquals(1, BaziStars.isDiaoKePair("戌", "子"));
        assertEquals(1, BaziStars.isPiMaPair("子", "酉"));
        assertEquals(60, BaziStars.indexOfSexagenary("癸亥"));
        assertEquals(1, BaziStars.isKongWangPair("癸亥", "丑"));
        assertEquals(1, BaziStars.isKongWangPair("甲戌", "酉"));
        assertEquals(0, BaziStars.isKongWangPair("甲戌", "戌"));
    }
}
