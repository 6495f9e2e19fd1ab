/*
 * Computes the day of the month on which a solar term falls in a given year, using a linear
 * formula over the year's last two digits, a per-term constant from one of two century rows, a
 * leap-year adjustment for 小寒, 大寒, 立春 and 雨水, and single-day corrections for listed years. The
 * static initializer fills the tables and getTermDay only reads them.
 */
package app.bazi2;

import android.util.ArrayMap;

import calendar.SolarTerm;

/**
 * Both exception maps are raw ArrayMaps holding Integer[] year lists, so reads need a cast; a term
 * may appear in both, as XIAOHAN does.
 */
public abstract class SolarTermCalculator {
    // 例外年份：出现+1天的年份（估值偏小，需要加1得到正确结果）
    public static final ArrayMap yearExceptionsPlus = new ArrayMap <String, Integer[]>();;
    // 例外年份：出现-1天的年份（估值偏大，需要减1得到正确结果）
    public static final ArrayMap yearExceptionsMinus = new ArrayMap <String, Integer[]>();
    // 各节气时间计算的C值参数（寿星公式的C值），索引0为1901-2000年，索引1为2001-2100年
    public static final double[][] termCoefficients = {
            {
                    // 1901-2000年的C值系数
                    4.6295, 19.4599,    // 小寒, 大寒
                    6.3826, 21.4155,   // 立春, 雨水
                    5.59, 20.888,     // 惊蛰, 春分
                    6.318, 21.86,     // 清明, 谷雨
                    6.5, 22.2,      // 立夏, 小满
                    7.928, 23.65,   // 芒种, 夏至
                    8.35, 23.95,    // 小暑, 大暑
                    8.44, 23.822,   // 立秋, 处暑
                    9.098, 24.218,  // 白露, 秋分
                    8.218, 23.08,   // 寒露, 霜降
                    7.9, 22.6,    // 立冬, 小雪
                    6.11, 20.84   // 大雪, 冬至
            },
            {
                    // 2001-2100年的C值系数
                    3.87, 18.73,    // 小寒, 大寒
                    5.63, 20.646,   // 立春, 雨水
                    4.81, 20.1,     // 惊蛰, 春分
                    5.52, 21.04,    // 清明, 谷雨
                    5.678, 21.37,   // 立夏, 小满
                    7.108, 22.83,   // 芒种, 夏至
                    7.5, 23.13,     // 小暑, 大暑
                    7.646, 23.042,  // 立秋, 处暑
                    8.318, 23.438,  // 白露, 秋分
                    7.438, 22.36,   // 寒露, 霜降
                    7.18, 21.94,    // 立冬, 小雪
                    5.4055, 20.12   // 大雪, 冬至
            }
    };
    
    static {
        // Keys come from SolarTerm.name(), which getTermDay matches after trimming and
        // upper-casing the caller's name.
        yearExceptionsMinus.put(SolarTerm.YUSHUI.name(), new Integer[]{2026});
        yearExceptionsPlus.put(SolarTerm.CHUNFEN.name(), new Integer[]{2084});
        yearExceptionsPlus.put(SolarTerm.XIAOMAN.name(), new Integer[]{2008});
        yearExceptionsPlus.put(SolarTerm.MANGZHONG.name(), new Integer[]{1902});
        yearExceptionsPlus.put(SolarTerm.XIAZHI.name(), new Integer[]{1928});
        yearExceptionsPlus.put(SolarTerm.XIAOSHU.name(), new Integer[]{1925, 2016});
        yearExceptionsPlus.put(SolarTerm.DASHU.name(), new Integer[]{1922});
        yearExceptionsPlus.put(SolarTerm.LIQIU.name(), new Integer[]{2002});
        yearExceptionsPlus.put(SolarTerm.BAILU.name(), new Integer[]{1927});
        yearExceptionsPlus.put(SolarTerm.QIUFEN.name(), new Integer[]{1942});
        yearExceptionsPlus.put(SolarTerm.SHUANGJIANG.name(), new Integer[]{2089});
        yearExceptionsPlus.put(SolarTerm.LIDONG.name(), new Integer[]{2089});
        yearExceptionsPlus.put(SolarTerm.XIAOXUE.name(), new Integer[]{1978});
        yearExceptionsPlus.put(SolarTerm.DAXUE.name(), new Integer[]{1954});
        yearExceptionsMinus.put(SolarTerm.DONGZHI.name(), new Integer[]{1918, 2021});
        yearExceptionsPlus.put(SolarTerm.XIAOHAN.name(), new Integer[]{1982});
        yearExceptionsMinus.put(SolarTerm.XIAOHAN.name(), new Integer[]{2019});
        yearExceptionsPlus.put(SolarTerm.DAHAN.name(), new Integer[]{2082});
    }
    
    /**
     * 获取指定年份某节气的日期（日）
     * 使用寿星公式计算，并考虑闰年和特殊年份的修正
     *
     * @param year     目标年份
     * @param termName 节气名称（如"CHUNFEN"，忽略首尾空格和大小写）
     * @return 该节气在该年的日期（日）
     */
    public static int getTermDay(int year, String termName) {
        // A null name throws NullPointerException here, and a name that is not a SolarTerm
        // constant makes valueOf throw IllegalArgumentException.
        termName = termName.trim().toUpperCase();
        // The ordinal indexes a 24-value coefficient row, so SolarTerm's declaration order must
        // match the row order, which starts at 小寒.
        int index = SolarTerm.valueOf(termName).ordinal();
        // Years 2001 to 2100 use row 1; every other year, including those before 1901 or after
        // 2100, uses row 0.
        int centuryIndex = (year >= 1901 && year <= 2000) || year < 2001 || year > 2100 ? 0 : 1;
        double a = termCoefficients[centuryIndex][index];
        // Only the last two digits enter the formula, so years a century apart share b and differ
        // only by row and by the leap rule.
        int b = year % 100;
        int l = b;
        // 闰年修正：闰年中小寒、大寒、立春、雨水的计算需要减1
        if ((year % 4 == 0 && b != 0 || year % 400 == 0) && (index == SolarTerm.XIAOHAN.ordinal() || index == SolarTerm.DAHAN.ordinal() || index == SolarTerm.LICHUN.ordinal() || index == SolarTerm.YUSHUI.ordinal())) {
            // Since b is year % 100, the condition is the Gregorian leap test: 2000 counts through
            // the 400 rule, 1900 does not.
            l -= 1;
        }
        // Example: 2024 with a = 3.87 and the leap rule applied gives l = 23, (int)(24 * 0.2422 +
        // 3.87) = 9 and 23 / 4 = 5, so day 4. Without the rule it is 9 - 6 = 3.
        int rs = (int) (b * 0.2422 + a) - l / 4;
        // Another trace: 小寒 2019 gives (int)(19 * 0.2422 + 3.87) = 8 minus 19 / 4 = 4, so 4, and
        // the minus list for 小寒 then makes it 3.
        int er = 0;
        { // 查看此年是否是特殊年，如果是特殊年，则修正日期
            Integer[] exceptionYears = (Integer[]) yearExceptionsMinus.get(termName);
            if (exceptionYears != null) {
                for (Integer y : exceptionYears) {
                    if (y == year) {
                        // The minus pass sets er to -1 and the plus pass adds 1, so a year listed
                        // in both maps for one term would net 0; no current entry lists the same
                        // year in both.
                        er = -1;
                        break;
                    }
                }
            }
            exceptionYears = (Integer[]) yearExceptionsPlus.get(termName);
            if (exceptionYears != null) {
                for (Integer y : exceptionYears) {
                    if (y == year) {
                        er += 1;
                        break;
                    }
                }
            }
        }
        return er + rs;
    }
}
