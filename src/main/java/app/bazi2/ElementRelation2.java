package app.bazi2;

/**
 * ordinal() follows declaration order. Constants appended at the end keep existing ordinals.
 */
public enum ElementRelation2 {

    GENERATING,     // 生
    OVERCOMING,     // 克
    SAME,           // 相同（比和）
    COUNTER_OVERCOMING, // 反克

    NEUTRAL,        // 无关
}
