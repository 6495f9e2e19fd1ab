/*
 * Mutable pairing of a stem and a branch with two integer indices.
 */
package app.bazi2;

public final class Pillar {
    public int sequence;
    public int position;
    public HeavenlyStem stem;                 // 天干
    public EarthlyBranch branch; // 地支
}
