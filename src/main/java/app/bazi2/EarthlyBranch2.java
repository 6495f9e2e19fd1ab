/*
 * Fixed table of the twelve earthly branches in cycle order from 子 to 亥, each constant holding its
 * character, its element, a yang flag, a 1-based position and its hidden stems, which the getters
 * return unchanged.
 */
package app.bazi2;

public enum EarthlyBranch2 {
    /**
     * order runs 1 to 12 in declaration order, so it equals ordinal() + 1. isYang alternates
     * starting with true, so an odd order means yang.
     */
    ZI("子", "水", true, 1, new String[]{"癸"}),
    CHOU("丑", "土", false, 2, new String[]{"己", "癸", "辛"}),
    YIN("寅", "木", true, 3, new String[]{"甲", "丙", "戊"}),
    MAO("卯", "木", false, 4, new String[]{"乙"}),
    CHEN("辰", "土", true, 5, new String[]{"戊", "乙", "癸"}),
    SI("巳", "火", false, 6, new String[]{"丙", "庚", "戊"}),
    WU("午", "火", true, 7, new String[]{"丁", "己"}),
    WEI("未", "土", false, 8, new String[]{"己", "丁", "乙"}),
    SHEN("申", "金", true, 9, new String[]{"庚", "壬", "戊"}),
    YOU("酉", "金", false, 10, new String[]{"辛"}),
    XU("戌", "土", true, 11, new String[]{"戊", "辛", "丁"}),
    HAI("亥", "水", false, 12, new String[]{"壬", "甲"});

    private final String name;
    private final String element;
    private final boolean isYang;
    private final int order;
    private final String[] hiddenStems;

    EarthlyBranch2(final String n, final String e, final boolean y, final int o, final String[] h)
    {
        name = n;
        element = e;
        isYang = y;
        order = o;
        hiddenStems = h;
    }

    public String getElement()
    {
        return element;
    }
    public String[] getHiddenStems()
    {
        // Returns the stored array itself rather than a copy, so any write through it is seen by
        // every later caller.
        return hiddenStems;
    }
    public String getName()
    {
        return name;
    }
    public int getOrder()
    {
        return order;
    }
    public boolean isYang()
    {
        return isYang;
    }
}
