/*
 * Defines the ten heavenly stems in cycle order, each holding its character, element string, yang
 * flag and a one-based position, all fixed at construction and read through getters.
 */
package app.bazi2;

/**
 * <p>天干枚举
 * <ol>
 *     <li>name天干中文名称
 *     <li>element天干对应的五行
 *     <li>isYang天干阴阳属性
 *     <li>order序号
 * </ol>
 */
public enum HeavenlyStem2 {
    
    /**
     * Constructor arguments run name, yang flag, element, order, unlike the field order; order
     * equals ordinal plus one and yang alternates starting from true.
     */
    JIA("甲", true, "木", 1),
    YI("乙", false, "木", 2),
    BING("丙", true, "火", 3),
    DING("丁", false, "火", 4),
    WU("戊", true, "土", 5),
    JI("己", false, "土", 6),
    GENG("庚", true, "金", 7),
    XIN("辛", false, "金", 8),
    REN("壬", true, "水", 9),
    GUI("癸", false, "水", 10);
    
    private final String name;
    private final String element;
    private final boolean isYang;
    private final int order;
    
    HeavenlyStem2(String name, boolean isYang, String element, int order) {
        this.name = name;
        this.element = element;
        this.isYang = isYang;
        this.order = order;
    }
    
    public String getElement() {
        return element;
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
