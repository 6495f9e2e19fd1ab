/*
 * Mutable record of one lunar month: the Gregorian date of its first day, a description, its day
 * count and its solar terms.
 */
package app.bazi2;

import java.util.ArrayList;

public final class LunarMonthDTO {
    // 农历初一公历日期
    public String lunarDate;
    // 农历月描述
    public String monthDescription;
    // 该农历月的天数
    public int dayCount;
    // 该月所有节气
    public ArrayList<SolarTerm> solarTerms;


    @Override
    public String toString() {
        // Prints null for an unset solarTerms list.
        return "LunarMonthDTO{" +
                "农历初一公历日期='" + lunarDate + '\'' +
                ", 农历月描述='" + monthDescription + '\'' +
                ", 天数='" + dayCount + '\'' +
                ", 节气=" + solarTerms +
                '}';
    }
}
