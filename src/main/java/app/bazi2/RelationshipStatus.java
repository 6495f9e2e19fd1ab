/*
 * Lists three relationship states, each holding a Chinese label returned by getName.
 */
package app.bazi2;

/**
 * 感情状态
 */
public enum RelationshipStatus {
    SINGLE("单身"),
    DATING("恋爱中"),
    MARRIED("已婚");

    private final String name;

    RelationshipStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
