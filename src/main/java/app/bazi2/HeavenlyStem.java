/*
 * Defines the ten stems in order, each with its character, yin-yang flag, element and 1-based
 * order; valueOfName maps a character back to its constant.
 */
package app.bazi2;

/**
 * 天干枚举类
 * 天干包括：甲、乙、丙、丁、戊、己、庚、辛、壬、癸。
 * 天干与五行的对应关系如下：
 * 甲（木）、乙（木）
 * 丙（火）、丁（火）
 * 戊（土）、己（土）
 * 庚（金）、辛（金）
 * 壬（水）、癸（水）
 * 天干与阴阳的对应关系如下：
 * 甲（阳木）、乙（阴木）
 * 丙（阳火）、丁（阴火）
 * 戊（阳土）、己（阴土）
 * 庚（阳金）、辛（阴金）
 * 壬（阳水）、癸（阴水）
 */
public enum HeavenlyStem {
    /* 甲木阳：序号1 */
    JIA("甲", true, "木", 1),
    /* 乙木阴：序号2 */
    YI("乙", false, "木", 2),
    /* 丙火阳：序号3 */
    BING("丙", true, "火", 3),
    /* 丁火阴：序号4 */
    DING("丁", false, "火", 4),
    /* 戊土阳：序号5 */
    WU("戊", true, "土", 5),
    /* 己土阴：序号6 */
    JI("己", false, "土", 6),
    /* 庚金阳：序号7 */
    GENG("庚", true, "金", 7),
    /* 辛金阴：序号8 */
    XIN("辛", false, "金", 8),
    /* 壬水阳：序号9 */
    REN("壬", true, "水", 9),
    /* 癸水阴：序号10 */
    GUI("癸", false, "水", 10);

    // 中文名称
    private final String name;
    // 五行属性（木、火、土、金、水）
    private final String element;
    // 是否为阳干（true=阳，false=阴）
    private final boolean isYang;
    // 序号（1-10）
    private final int order;

    /**
     * 根据中文名称匹配天干
     */
    public static HeavenlyStem valueOfName(String heavenlyStemName) {
        // Null gets the same IllegalArgumentException as an unknown name, so callers handle one
        // failure type.
        if (heavenlyStemName == null) {
            throw new IllegalArgumentException("Invalid HeavenlyStem name: " + heavenlyStemName);
        }
        // Compares against the Chinese name field, not Enum.name(): valueOfName("甲") returns JIA,
        // while "JIA" throws.
        for (HeavenlyStem heavenlyStem : HeavenlyStem.values()) {
            if (heavenlyStem.name.equals(heavenlyStemName)) {
                return heavenlyStem;
            }
        }
        throw new IllegalArgumentException("Invalid HeavenlyStem name: " + heavenlyStemName);
    }

    /**
     * Arguments run name, isYang, element, order, unlike the field declaration order, so each
     * constant must pass them in that sequence.
     */
    HeavenlyStem(String name, boolean isYang, String element, int order) {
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

    /**
     * Orders run from 1 to 10, and the odd orders are exactly the yang stems, e.g. GENG is 7 and
     * yang.
     */
    public int getOrder() {
        return order;
    }

    /**
     * 判断是否为阳干
     */
    public boolean isYang() {
        return isYang;
    }
}
