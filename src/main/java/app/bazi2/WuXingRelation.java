/*
 * Seven relation kinds between a current element and a reference element, declared as constants
 * only, with no logic that picks among them.
 */
package app.bazi2;

public enum WuXingRelation {
    
    /**
     * 相生：当前五行生出参考五行
     */
    GENERATING,
    
    /**
     * 被生：当前五行被参考五行所生
     */
    BEING_GENERATED,
    
    /**
     * 相克：当前五行克制参考五行
     */
    OVERCOMING,
    
    /**
     * 被克：当前五行被参考五行所克
     */
    BEING_OVERCOME,
    
    /**
     * 相同：当前五行与参考五行相同
     */
    SAME,
    
    /**
     * 反克：当前五行反克参考五行
     */
    COUNTER_OVERCOMING,
    
    /**
     * 中性：两者之间没有特殊关系
     */
    NEUTRAL;
}
