/*
 * Defines the twelve earthly branches as constants in cycle order, each fixing its character, its
 * element as a Chinese string, a yang flag, a one-based position and its hidden stems; the
 * constructor sets these values once and the getters only read them back.
 */
package app.bazi2;

/**
 * <p>地支枚举
 * <ol>
 *     <li>name地支中文名称
 *     <li>element地支对应的五行
 *     <li>isYang地支阴阳属性
 *     <li>order序号
 *     <li>hiddenStems地支藏干
 * </ol>
 */
public enum EarthlyBranch {
    
    /**
     * The order argument runs 1 to 12, one more than the ordinal, and the yang flag alternates
     * starting from true.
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
    
    EarthlyBranch(String name, String element, boolean isYang, int order, String[] hiddenStems) {
        this.name = name;
        this.element = element;
        this.isYang = isYang;
        this.order = order;
        this.hiddenStems = hiddenStems;
    }
    
    public String getElement() {
        return element;
    }
    
    /**
     * Returns the constant's own array, so a change made through it is seen by every later caller.
     */
    public String[] getHiddenStems() {
        return hiddenStems;
    }
    
    public String getName() {
        return name;
    }
    
    public int getOrder() {
        return order;
    }
    
    public boolean isYang() {
        return isYang;
    }
}
