/*
 * Immutable result of comparing a decade luck pillar with a year luck pillar, rendered as a
 * Chinese one- or two-line summary by toString.
 */
package app.bazi2;

public final class FortuneForecast {
    public final boolean occurred;
    public final String decadeLuck;
    public final String yearLuck;
    public final String description;
    public final double strength;
    public final String detail;

    public FortuneForecast(boolean o, String d, String y, String desc, double str, String det) {
        occurred = o;
        decadeLuck = d;
        yearLuck = y;
        description = desc;
        strength = str;
        detail = det;
    }

    @Override
    public final String toString() {
        final boolean occurred = this.occurred;
        final String yearLuck = this.yearLuck;
        final String decadeLuck = this.decadeLuck;
        // When occurred is false, only the two pillars are printed. Otherwise strength is shown
        // with one decimal, so 1.0 prints as "1.0", and detail follows on a second line.
        if (!occurred) {
            return "【岁运并临】未发生（大运" + decadeLuck + " ≠ 流年" + yearLuck + "）";
        } else {
            final Double strength = this.strength;
            final String detail = this.detail;
            return String.format("【岁运并临】大运%s = 流年%s (%s, 强度:%.1f)\n%s",
                    decadeLuck, yearLuck, description, strength, detail);
        }
    }

}
