/*
 * Looks up a year stem's 文昌 branch, then that branch's direction label, in two steps.
 */
package app.bazi2;

import java.util.HashMap;

/**
 * 天干表（1984年为甲年）与文昌贵人：年干 -> 文昌所在地支 -> 方位说明。
 */
public abstract class HeavenlyStemTable {
    public static final String[] stems = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    /** 年干 -> 文昌地支 */
    public static final HashMap<String, String> wenChangBranch = new HashMap<>();
    /** 文昌地支 -> 方位 */
    public static final HashMap<String, String> wenChangDesc = new HashMap<>();

    static {
        // Aligned with stems by index: 丙 at 2 gets 申, whose label is 申位 西南方. Eight distinct
        // branches appear here, each with a description below.
        String[] branches = {"巳", "午", "申", "酉", "申", "酉", "亥", "子", "寅", "卯"};
        for (int i = 0; i < stems.length; i++) {
            wenChangBranch.put(stems[i], branches[i]);
        }
        wenChangDesc.put("巳", "巳位 东南方");
        wenChangDesc.put("午", "午位 正南方");
        wenChangDesc.put("申", "申位 西南方");
        wenChangDesc.put("酉", "酉位 正西方");
        wenChangDesc.put("亥", "亥位 西北方");
        wenChangDesc.put("子", "子位 正北方");
        wenChangDesc.put("寅", "寅位 东北方");
        wenChangDesc.put("卯", "卯位 正东方");
    }
}
