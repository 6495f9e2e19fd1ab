/*
 * Enumerates the ten stems, each with its character, element, yang flag and a 1-based order. The
 * constructor takes isYang before element, which differs from the field declaration order.
 */
package app.bazi2;

public enum HeavenlyStem3 {
    /**
     * The order value equals ordinal() + 1, running from 1 to 10. Yang flags alternate starting
     * with true, so odd orders are yang.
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

    HeavenlyStem3(String name, boolean isYang, String element, int order) {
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
