package app.bazi2;

/**
 * <ol>
 *     <li>GENERATING：相生关系
 *     <li>OVERCOMING：相克
 *     <li>SAME：同一
 *     <li>COUNTER_OVERCOMING：逆反克制
 *     <li>NEUTRAL：无显著关系
 * </ol>
 */
public enum ElementRelation {
    /**
     * ordinal() follows this declaration order, so new constants belong at the end.
     */
    GENERATING,
    OVERCOMING,
    SAME,
    COUNTER_OVERCOMING,
    NEUTRAL
}
