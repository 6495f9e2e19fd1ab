package app.bazi2;

/**
 * 枚举switch映射的容器类（映射表由编译器生成）。
 */
public abstract  class EnumSwitchMaps {
    /** Case number of each TenGod2 constant, by ordinal: the ten gods in order, 1 to 10. */
    public static final int[] $SwitchMap$bazi$TenGodType = new int[TenGod2.values().length];
    /**
     * Case number of each ElementRelation2 constant, by ordinal: 生 1, 克 2, 反克 3, 无关 4, 比和 5
     * (the same order as ShiShenSwitchMap's ElementRelation table).
     */
    public static final int[] $SwitchMap$bazi$ElementRelation2 = new int[ElementRelation2.values().length];

    static {
        for (TenGod2 tenGod : TenGod2.values()) {
            $SwitchMap$bazi$TenGodType[tenGod.ordinal()] = tenGod.ordinal() + 1;
        }
        $SwitchMap$bazi$ElementRelation2[ElementRelation2.GENERATING.ordinal()] = 1;
        $SwitchMap$bazi$ElementRelation2[ElementRelation2.OVERCOMING.ordinal()] = 2;
        $SwitchMap$bazi$ElementRelation2[ElementRelation2.COUNTER_OVERCOMING.ordinal()] = 3;
        $SwitchMap$bazi$ElementRelation2[ElementRelation2.NEUTRAL.ordinal()] = 4;
        $SwitchMap$bazi$ElementRelation2[ElementRelation2.SAME.ordinal()] = 5;
    }
}
