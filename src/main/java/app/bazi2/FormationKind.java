/*
 * Seven formation kinds, each with a fixed Chinese label. getName returns that label, while the
 * inherited name() still gives the identifier, such as WEALTH_GATHERING.
 */
package app.bazi2;

/**
 * 格局类型
 */
public enum FormationKind {
    WEALTH_GATHERING("聚财格"),      // 聚财格
    OFFICIAL_PROMOTION("升官格"),    // 升官格
    SCHOLARLY_HONOR("功名格"),       // 功名格
    TECHNICAL_EXPERTISE("技术格"),   // 技术格
    ENTREPRENEURIAL_SUCCESS("创业格"), // 创业格
    STABLE_FORTUNE("稳定格"),        // 稳定格
    CHALLENGING_PERIOD("挑战格");    // 挑战格

    private final String name;

    FormationKind(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
