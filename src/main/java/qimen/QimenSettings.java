package qimen;

import java.util.Date;

/**
 * What a qimen chart is cast for: the moment, the asker, and how the pillars are counted (the
 * marks of QimenOption).
 */
public class QimenSettings {
    /** 1 man, 0 woman. */
    public int sex;
    public String name;
    public Date date;
    /** 0 solar date. */
    public int dateType;
    /** 0 not a leap month. */
    public int leapMonth;
    /** 1 the year changes on 立春's day, 0 on the lunar new year. */
    public int yearGanZhiType;
    /** 1 the month changes at the 节's moment, 0 on its day. */
    public int monthGanZhiType;
    /** 1 from 23 o'clock the day is the next one, 0 it stays the same day. */
    public int dayGanZhiType;
    /** 0 the two-hour period's pillar. */
    public int hourGanZhiType;
    /**
     * 0: a duty star in the centre palace lodges in 坤二宫 with 死门 as duty gate; 1: it lodges in
     * 艮八宫 (生门) under 阳遁 and in 坤二宫 (死门) under 阴遁.
     */
    public int zhiShiType;
}
