/*
 * Enumerates the ten gods, each with a name, a nature text shared by pairs of constants, and a
 * representation text. fromName turns text back into a constant by trimming it, applying one alias
 * and comparing it exactly with each constant's name.
 */
package app.bazi2;

/**
 * 十神
 */
public enum TenGod {
    COMPARE("比肩", "同我助我", "兄弟、朋友"),
    ROB("劫财", "同我助我", "兄弟、朋友"),
    EAT("食神", "我生泄我", "子女、学生"),
    HURT("伤官", "我生泄我", "子女、学生"),
    PARTIAL_FINANCE("偏财", "我克耗我", "父亲、偏财"),
    ZHENG_FINANCE("正财", "我克耗我", "妻子、正财"),
    QI_SHA("七杀", "克我压我", "权力、压力"),
    ZHENG_GUAN("正官", "克我压我", "官职、约束"),
    PIAN_YIN("偏印", "生我扶我", "长辈、贵人"),
    ZHENG_YIN("正印", "生我扶我", "母亲、保护");

    private final String name;
    private final String nature;
    private final String representation;

    TenGod(String name, String nature, String representation) {
        this.name = name;
        this.nature = nature;
        this.representation = representation;
    }

    public String getName() {
        return name;
    }

    public String getNature() {
        return nature;
    }

    public String getRepresentation() {
        return representation;
    }

    /**
     * 根据名称获取十神
     */
    public static TenGod fromName(String name) {
        // Null, empty or all-whitespace input returns null. Otherwise surrounding whitespace is
        // trimmed, so " 食神 " resolves to EAT.
        if (name == null) return null;
        // 标准化名称
        String normalized = name.trim();
        if (normalized.isEmpty()) return null;
        
        // 处理别名
        if ("偏官".equals(normalized)) normalized = "七杀";
        if ("正官".equals(normalized)) normalized = "正官";
        if ("偏财".equals(normalized)) normalized = "偏财";
        if ("正财".equals(normalized)) normalized = "正财";
        if ("偏印".equals(normalized)) normalized = "偏印";
        if ("正印".equals(normalized)) normalized = "正印";
        
        // Linear scan of the ten constants with exact matching. Any unmatched name returns null.
        for (TenGod tenGod : values()) {
            if (tenGod.name.equals(normalized)) {
                return tenGod;
            }
        }
        return null;
    }
}
