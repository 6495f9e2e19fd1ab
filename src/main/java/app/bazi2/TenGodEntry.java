package app.bazi2;

/**
 * One pillar's ten-god in today's fortune: its type, what it brings today and the advice.
 */
public final class TenGodEntry {
    public TenGod2 type;
    public String description;
    public String advice;
}
