package app.bazi2;

/**
 * 五行：木、火、土、金、水。ElementRules keys its generate and overcome maps on these constants.
 */
public enum WuXing {
    WOOD,   // 木
    FIRE,   // 火
    EARTH,  // 土
    METAL,  // 金
    WATER   // 水
}
