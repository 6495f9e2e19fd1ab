/*
 * Holds the twelve zodiac animals in branch order and four maps, each built once when the class
 * loads; the class is abstract, so it is only read statically.
 */
package app.bazi2;

import java.util.HashMap;

/**
 * 太岁表：十二生肖按地支顺序（1900年为鼠年），以及与值太岁相冲、相刑、相害、相破的生肖。
 */
public abstract class TaiSuiTable {
    /**
     * Index follows the earthly branches from 子: 0 is 鼠 and 6 is 马.
     */
    public static final String[] zodiacs = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    /**
     * Same array object as zodiacs, so a write through either name shows in both.
     */
    public static final String[] NAMES = zodiacs;
    /** 冲太岁 */
    public static final HashMap chongMap = new ZodiacClashMap();
    /** 刑太岁 */
    public static final HashMap<String, String> xingMap = new ZodiacHarmonyMap();
    /** 害太岁 */
    public static final HashMap<String, String> haiMap = new ZodiacClashMap2();
    /** 破太岁 */
    public static final HashMap<String, String> poMap = new ZodiacBreakMap();
}
