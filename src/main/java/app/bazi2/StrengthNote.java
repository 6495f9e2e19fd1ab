/*
 * Holds one immutable strength factor and renders it as a labelled line followed by its detail.
 */
package app.bazi2;

/**
 * <p>五行强度影响因素类
 * - label:影响因素种类
 * - source:箭头左侧显示的一方
 * - target:“流年”之后显示的一方
 * - strength:影响强度
 * - detail:影响的备注
 */
public final class StrengthNote {
    public final String label;
    public final String source;
    public final String target;
    public final double strength;
    public final String detail;
    
    public StrengthNote(String label, String source, String target, double strength, String detail) {
        this.label = label;
        this.source = source;
        this.target = target;
        this.strength = strength;
        this.detail = detail;
    }
    
    @Override
    public final String toString() {
        double strength = this.strength;
        String source = this.source;
        String target = this.target;
        // For label 生, source 木, target 火, strength 2 and detail x, this yields 【生】木 ← 流年火
        // (强度:2.0) followed by x on a new line.
        return String.format("【%s】%s ← %s%s (强度:%.1f)\n%s", label, source, "流年", target, strength, detail);
    }
}
