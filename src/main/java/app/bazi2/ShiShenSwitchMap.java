/*
 * Builds two int tables that map each constant's ordinal in TenGod2 and in ElementRelation to a
 * fixed case number, 1 to 10 and 1 to 5 respectively. A switch on the looked-up number can then
 * branch on the constant. Both arrays are filled once in the static initializer, and any slot left
 * unset keeps the default 0.
 */
package app.bazi2;

public abstract class ShiShenSwitchMap {
    /**
     * Sized from TenGod2.values(), so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$app$bazi2$ShiShen = new int[TenGod2.values().length];
    public static final int[] $SwitchMap$app$bazi2$ElementRelation;

    static {
        // Each try sets one ordinal to its case number; a NoSuchFieldError, raised when the
        // constant is absent at run time, leaves that slot at 0 and lets the remaining assignments
        // run.
        try {
            $SwitchMap$app$bazi2$ShiShen[TenGod2.COMPARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bazi2$ShiShen[TenGod2.ROB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bazi2$ShiShen[TenGod2.EAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bazi2$ShiShen[TenGod2.HURT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bazi2$ShiShen[TenGod2.PARTIAL_FINANCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bazi2$ShiShen[TenGod2.ZHENG_FINANCE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bazi2$ShiShen[TenGod2.PARTIAL_POWER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bazi2$ShiShen[TenGod2.ZHENG_POWER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bazi2$ShiShen[TenGod2.PARTIAL_PRINT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bazi2$ShiShen[TenGod2.ZHENG_PRINT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // Allocated only after the TenGod2 table is filled and sized from
        // ElementRelation.values(); its five slots are filled with guarded assignments in the same
        // way.
        $SwitchMap$app$bazi2$ElementRelation = new int[ElementRelation.values().length];
        try {
            $SwitchMap$app$bazi2$ElementRelation[ElementRelation.GENERATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bazi2$ElementRelation[ElementRelation.OVERCOMING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bazi2$ElementRelation[ElementRelation.COUNTER_OVERCOMING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bazi2$ElementRelation[ElementRelation.NEUTRAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bazi2$ElementRelation[ElementRelation.SAME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
