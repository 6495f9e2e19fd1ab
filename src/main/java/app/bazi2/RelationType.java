package app.bazi2;

/**
 * 关系类型
 */
public enum RelationType {
    /**
     * Ordinals follow declaration order, so inserting a constant shifts later ones.
     */
    COMBINATION,  // 合化
    CONFLICT,     // 冲突
    SAME,         // 相同五行
    NEUTRAL       // 无特殊关系
}
