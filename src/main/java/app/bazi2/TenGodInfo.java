/*
 * Mutable holder; nothing ties nature or representation to god.
 */
package app.bazi2;

/**
 * 十神信息类
 */
public final class TenGodInfo {
    public TenGod2 god;           // 十神类型（见TenGod2枚举）
    public String nature;
    public String representation;
}
