/*
 * Lists the ten gods, each with a display name, a nature phrase and what it stands for;
 * EnumSwitchMaps numbers each constant as its ordinal plus one, so reordering the constants
 * changes those case numbers.
 */
package app.bazi2;

/**
 * 十神类型枚举
 */
public enum TenGod2 {
    
    /**
     * Constants come in adjacent pairs that share one nature phrase.
     */
    COMPARE("比肩", "同我助我", "兄弟、朋友"),
    ROB("劫财", "同我助我", "兄弟、朋友"),
    EAT("食神", "我生泄我", "子女、学生"),
    HURT("伤官", "我生泄我", "子女、学生"),
    PARTIAL_FINANCE("偏财", "我克耗我", "父亲、偏财"),
    ZHENG_FINANCE("正财", "我克耗我", "妻子、正财"),
    PARTIAL_POWER("偏官", "克我压我", "权力、压力"),
    ZHENG_POWER("正官", "克我压我", "官职、约束"),
    PARTIAL_PRINT("偏印", "生我扶我", "长辈、贵人"),
    ZHENG_PRINT("正印", "生我扶我", "母亲、保护");
    
    private final String name;
    private final String nature;
    private final String representation;
    
    TenGod2(String name, String nature, String representation) {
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
}
