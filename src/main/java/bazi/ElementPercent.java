package bazi;

/**
 * The five elements' shares of a chart in percent, given in the order 金, 木, 水, 火, 土.
 */
public final class ElementPercent {
    public final double metal;
    public final double wood;
    public final double water;
    public final double fire;
    public final double earth;

    public ElementPercent(double metal, double wood, double water, double fire, double earth) {
        this.metal = metal;
        this.wood = wood;
        this.water = water;
        this.fire = fire;
        this.earth = earth;
    }
}
