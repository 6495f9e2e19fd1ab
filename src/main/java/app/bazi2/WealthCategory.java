/*
 * Lists six wealth categories, each holding a Chinese label returned by getName.
 */
package app.bazi2;

/**
 * 财富类型
 */
public enum WealthCategory {
    POSITIVE_WEALTH("正财"),
    PARTIAL_WEALTH("偏财"),
    INVESTMENT("投资"),
    BUSINESS("生意"),
    SAVINGS("储蓄"),
    PASSIVE_INCOME("被动收入");

    private final String name;

    WealthCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
