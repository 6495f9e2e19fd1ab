package app.bazi2;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * The four pillars (四柱) of a solar birth time, and the lunar year and month of that time as the
 * star tables of the 先天命盘 read them (yearIndex: the lunar year, whose branch is
 * (yearIndex - 4) % 12 from 子; monthIndex: the lunar month, 1 to 12).
 */
public final class FortuneCalculator {

    public static final String[] stems = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    public static final String[] monthNames = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    public final int yearIndex;
    public final int monthIndex;

    public FortuneCalculator(int year, int month, int day, int hour) {
        Lunar lunar = Solar.fromYmdHms(year, month, day, hour, 0, 0).getLunar();
        this.yearIndex = lunar.getYear();
        this.monthIndex = Math.abs(lunar.getMonth());
    }

    /** The four pillars as "年柱,月柱,日柱,时柱", e.g. "庚午,辛巳,丁丑,癸卯". */
    public static String pillars(int year, int month, int day, int hour, int minute) {
        EightChar eightChar = Solar.fromYmdHms(year, month, day, hour, minute, 0).getLunar().getEightChar();
        return eightChar.getYear() + "," + eightChar.getMonth() + "," + eightChar.getDay() + "," + eightChar.getTime();
    }

}
