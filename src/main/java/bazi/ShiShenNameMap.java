/*
 * Holds only a lookup array, which callers index directly with a month number.
 */
package bazi;

/**
 * 农历月名，下标为月份（1 为正月，12 为腊月）；下标 0 不用。
 */
public abstract class ShiShenNameMap {
    public static final String[] MONTH_NAMES = {"", "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
}
