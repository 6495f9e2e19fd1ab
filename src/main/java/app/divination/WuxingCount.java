package app.divination;

/**
 * Counts of the five elements among a chart's characters, with each count's whole-number share
 * of the total (computePercents).
 */
public final class WuxingCount {
    public int metalCount;
    public int woodCount;
    public int waterCount;
    public int fireCount;
    public int earthCount;
    public int metalPercent;
    public int woodPercent;
    public int waterPercent;
    public int firePercent;
    public int earthPercent;

    /** Sets the percent fields from the counts; all stay 0 when nothing was counted. */
    public final void computePercents() {
        int total = metalCount + woodCount + waterCount + fireCount + earthCount;
        if (total == 0) {
            metalPercent = woodPercent = waterPercent = firePercent = earthPercent = 0;
            return;
        }
        metalPercent = Math.round(metalCount * 100f / total);
        woodPercent = Math.round(woodCount * 100f / total);
        waterPercent = Math.round(waterCount * 100f / total);
        firePercent = Math.round(fireCount * 100f / total);
        earthPercent = Math.round(earthCount * 100f / total);
    }
}
