/*
 * Keeps static lookup tables for stems and branches (element, hidden stems, ten-god relation,
 * 禄/刃/绝 branches, seasonal groups) and helpers that read them. getTenGod is the shared lookup.
 * evaluateStrength calls it while adding month-branch, stem and hidden-stem points into one of
 * five strength labels, and the has* helpers answer single membership questions. Every table is
 * filled in static initializers when the class loads, and all members are static, so no instance
 * or setup call is needed.
 */
package app.bazi2;

import com.tencent.mm.opensdk.modelbiz.AppUtils;
import app.base2.TextFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 八字计算核心类，提供八字排盘所需的基础工具方法
 */
public abstract class BaziCalculator {
    // 天干与五行的映射表
    public static final HashMap<String, String> stemElements = new HashMap<>();
    static {
        stemElements.put("甲", "木");
        stemElements.put("乙", "木");
        stemElements.put("丙", "火");
        stemElements.put("丁", "火");
        stemElements.put("戊", "土");
        stemElements.put("己", "土");
        stemElements.put("庚", "金");
        stemElements.put("辛", "金");
        stemElements.put("壬", "水");
        stemElements.put("癸", "水");
    }

    // 地支与五行的映射表
    public static final HashMap<String, String> branchElements = new HashMap<>();
    /**
     * Each array has three slots padded with null, so readers must skip nulls as evaluateStrength
     * does.
     */
    public static final HashMap<String, String[]> hiddenStems = new HashMap<>();
    static {
        branchElements.put("子", "水"); hiddenStems.put("子", new String[]{"癸", null, null});
        branchElements.put("丑", "土"); hiddenStems.put("丑", new String[]{"己", "癸", "辛"});
        branchElements.put("寅", "木"); hiddenStems.put("寅", new String[]{"甲", "丙", "戊"});
        branchElements.put("卯", "木"); hiddenStems.put("卯", new String[]{"乙", null, null});
        branchElements.put("辰", "土"); hiddenStems.put("辰", new String[]{"戊", "乙", "癸"});
        branchElements.put("巳", "火"); hiddenStems.put("巳", new String[]{"丙", "庚", "戊"});
        branchElements.put("午", "火"); hiddenStems.put("午", new String[]{"丁", "己", null});
        branchElements.put("未", "土"); hiddenStems.put("未", new String[]{"己", "丁", "乙"});
        branchElements.put("申", "金"); hiddenStems.put("申", new String[]{"庚", "壬", "戊"});
        branchElements.put("酉", "金"); hiddenStems.put("酉", new String[]{"辛", null, null});
        branchElements.put("戌", "土"); hiddenStems.put("戌", new String[]{"戊", "辛", "丁"});
        branchElements.put("亥", "水"); hiddenStems.put("亥", new String[]{"壬", "甲", null});
    }

    // 十神生成表
    public static final HashMap<String, Map<String, String>> tenGodMap = new HashMap<>();
    static {
        // The outer key is the day stem and the inner key is the other stem. The maps are built as
        // a chain: each putAndCreate call gets the just-filled map, its stem key and the next
        // stem's 甲 pair, and the returned map then receives the other nine stems.
        HashMap<String, String> jia = TextFormatter.hashMapOf("甲", "比肩", "乙", "劫财");
        jia.put("丙", "食神");jia.put("丁", "伤官");jia.put("戊", "偏财");jia.put("己", "正财");jia.put("庚", "七杀");jia.put("辛", "正官");jia.put("壬", "偏印");jia.put("癸", "正印");

        HashMap<String, String> yi = AppUtils.putAndCreate(tenGodMap, "甲", jia, "甲", "劫财");
        yi.put("乙", "比肩");yi.put("丙", "伤官");yi.put("丁", "食神");yi.put("戊", "正财");yi.put("己", "偏财");yi.put("庚", "正官");yi.put("辛", "七杀");yi.put("壬", "正印");yi.put("癸", "偏印");

        HashMap<String, String> bing = AppUtils.putAndCreate(tenGodMap, "乙", yi, "甲", "偏印");
        bing.put("乙", "正印");bing.put("丙", "比肩");bing.put("丁", "劫财");bing.put("戊", "食神");bing.put("己", "伤官");bing.put("庚", "偏财");bing.put("辛", "正财");bing.put("壬", "七杀");bing.put("癸", "正官");

        HashMap<String, String> ding = AppUtils.putAndCreate(tenGodMap, "丙", bing, "甲", "正印");
        ding.put("乙", "偏印");ding.put("丙", "劫财");ding.put("丁", "比肩");ding.put("戊", "伤官");ding.put("己", "食神");ding.put("庚", "正财");ding.put("辛", "偏财");ding.put("壬", "正官");ding.put("癸", "七杀");

        HashMap<String, String> wu = AppUtils.putAndCreate(tenGodMap, "丁", ding, "甲", "七杀");
        wu.put("乙", "正官");wu.put("丙", "偏印");wu.put("丁", "正印");wu.put("戊", "比肩");wu.put("己", "劫财");wu.put("庚", "食神");wu.put("辛", "伤官");wu.put("壬", "偏财");wu.put("癸", "正财");

        HashMap<String, String> ji = AppUtils.putAndCreate(tenGodMap, "戊", wu, "甲", "正官");
        ji.put("乙", "七杀");ji.put("丙", "正印");ji.put("丁", "偏印");ji.put("戊", "劫财");ji.put("己", "比肩");ji.put("庚", "伤官");ji.put("辛", "食神");ji.put("壬", "正财");ji.put("癸", "偏财");

        HashMap<String, String> geng = AppUtils.putAndCreate(tenGodMap, "己", ji, "甲", "偏财");
        geng.put("乙", "正财");geng.put("丙", "七杀");geng.put("丁", "正官");geng.put("戊", "偏印");geng.put("己", "正印");geng.put("庚", "比肩");geng.put("辛", "劫财");geng.put("壬", "食神");geng.put("癸", "伤官");

        HashMap<String, String> xin = AppUtils.putAndCreate(tenGodMap, "庚", geng, "甲", "正财");
        xin.put("乙", "偏财");xin.put("丙", "正官");xin.put("丁", "七杀");xin.put("戊", "正印");xin.put("己", "偏印");xin.put("庚", "劫财");xin.put("辛", "比肩");xin.put("壬", "伤官");xin.put("癸", "食神");

        HashMap<String, String> ren = AppUtils.putAndCreate(tenGodMap, "辛", xin, "甲", "食神");
        ren.put("乙", "伤官");ren.put("丙", "偏财");ren.put("丁", "正财");ren.put("戊", "七杀");ren.put("己", "正官");ren.put("庚", "偏印");ren.put("辛", "正印");ren.put("壬", "比肩");ren.put("癸", "劫财");

        HashMap<String, String> gui = AppUtils.putAndCreate(tenGodMap, "壬", ren, "甲", "伤官");
        gui.put("乙", "食神");gui.put("丙", "正财");gui.put("丁", "偏财");gui.put("戊", "正官");gui.put("己", "七杀");gui.put("庚", "正印");gui.put("辛", "偏印");gui.put("壬", "劫财");gui.put("癸", "比肩");

        // gui goes to no putAndCreate call, so this put is what registers day stem 癸.
        tenGodMap.put("癸", gui);
    }

    // 禄刃表
    public static final HashMap<String, Map<String, String>> luRenTable = new HashMap<>();
    static {
        // Built with the same chain as tenGodMap. Each stem's map names three branches under 禄, 刃
        // and 绝, e.g. 甲: 禄 寅, 刃 卯, 绝 申, and the final put registers 癸.
        HashMap<String, String> jia = TextFormatter.hashMapOf("禄", "寅", "刃", "卯");jia.put("绝", "申");
        HashMap<String, String> yi = AppUtils.putAndCreate(luRenTable, "甲", jia, "禄", "卯");yi.put("刃", "寅");yi.put("绝", "酉");
        HashMap<String, String> bing = AppUtils.putAndCreate(luRenTable, "乙", yi, "禄", "巳");bing.put("刃", "午");bing.put("绝", "亥");
        HashMap<String, String> ding = AppUtils.putAndCreate(luRenTable, "丙", bing, "禄", "午");ding.put("刃", "巳");ding.put("绝", "子");
        HashMap<String, String> wu = AppUtils.putAndCreate(luRenTable, "丁", ding, "禄", "巳");wu.put("刃", "午");wu.put("绝", "亥");
        HashMap<String, String> ji = AppUtils.putAndCreate(luRenTable, "戊", wu, "禄", "午");ji.put("刃", "巳");ji.put("绝", "子");
        HashMap<String, String> geng = AppUtils.putAndCreate(luRenTable, "己", ji, "禄", "申");geng.put("刃", "酉");geng.put("绝", "寅");
        HashMap<String, String> xin = AppUtils.putAndCreate(luRenTable, "庚", geng, "禄", "酉");xin.put("刃", "申");xin.put("绝", "卯");
        HashMap<String, String> ren = AppUtils.putAndCreate(luRenTable, "辛", xin, "禄", "亥");ren.put("刃", "子");ren.put("绝", "巳");
        HashMap<String, String> gui = AppUtils.putAndCreate(luRenTable, "壬", ren, "禄", "子");gui.put("刃", "亥");gui.put("绝", "午");
        luRenTable.put("癸", gui);
    }

    // 五行旺地表
    public static final HashMap<String, String[]> triadByElement = new HashMap<>();
    static {
        // Keys are an element plus 旺, the form evaluateStrength builds. Earth lists four branches,
        // and 辰, 未, 戌 and 丑 each sit in two groups.
        triadByElement.put("木旺", new String[]{"寅", "卯", "辰"});
        triadByElement.put("火旺", new String[]{"巳", "午", "未"});
        triadByElement.put("土旺", new String[]{"辰", "未", "戌", "丑"});
        triadByElement.put("金旺", new String[]{"申", "酉", "戌"});
        triadByElement.put("水旺", new String[]{"亥", "子", "丑"});
    }

    /**
     * 评估日主旺弱
     */
    public static String evaluateStrength(String dayStem, String[] stems, String[] branches) {
        // Requires a known dayStem, and branches made of known characters with the month branch at
        // index 1. Stems may hold unknown characters, which score nothing, but not null.
        String dayElement = stemElements.get(dayStem);
        String monthBranch = branches[1];
        // The score only grows from zero and maps to 8+ 极旺, 5–7 旺, 3–4 中和, 1–2 弱, 0 极弱. E.g. 甲
        // with month 卯 (+4), stems 甲, 乙 (+5) and branches 子, 卯 (卯 hides 乙, +3) scores 12, which
        // gives 极旺.
        int score = 0;

        // 得令评分
        if (Arrays.asList(triadByElement.get(dayElement + "旺")).contains(monthBranch)) {
            // Only the first matching tier counts: 4 for the day element's seasonal group, else 3
            // for the stem's 禄 or 刃, else 2 for a same-element branch. E.g. 戊 in month 巳 misses
            // 土's group but hits its 禄, so it gets +3.
            score += 4;
        } else if (monthBranch.equals(luRenTable.get(dayStem).get("禄")) || monthBranch.equals(luRenTable.get(dayStem).get("刃"))) {
            score += 3;
        } else if (branchElements.get(monthBranch) != null && branchElements.get(monthBranch).equals(dayElement)) {
            score += 2;
        }

        // 天干评分
        for (String stem : stems) {
            // Each stem scores once: 3 if it equals the day stem, else 2 for 劫财, 正印 or 偏印. For 甲,
            // stems 甲, 乙, 癸, 丙 add 3+2+2+0.
            if (stem.equals(dayStem)) score += 3;
            else if (getTenGod(dayStem, stem).equals("劫财") || getTenGod(dayStem, stem).equals("正印") || getTenGod(dayStem, stem).equals("偏印")) score += 2;
        }

        // 地支藏干评分
        for (String branch : branches) {
            // A branch adds 3 at most once, since break stops at the first hidden stem equal to
            // the day stem or to its 劫财. For 甲, 亥 (壬, 甲) adds 3 and 子 (癸) adds 0.
            for (String hidden : hiddenStems.get(branch)) {
                if (hidden != null && (hidden.equals(dayStem) || getTenGod(dayStem, hidden).equals("劫财"))) {
                    score += 3;
                    break;
                }
            }
        }

        // 强弱判定
        if (score >= 8) return "极旺";
        else if (score >= 5) return "旺";
        else if (score >= 3) return "中和";
        else if (score >= 1) return "弱";
        else return "极弱";
    }

    /**
     * 根据日主和目标天干获取十神
     */
    public static String getTenGod(String dayStem, String targetStem) {
        // Returns 未知 instead of null when either key is missing or null, so callers can call
        // equals on the result; (丙, 壬) gives 七杀.
        Map<String, String> temp = tenGodMap.get(dayStem);
        if (temp == null) return "未知";
        String result = temp.get(targetStem);
        return result != null ? result : "未知";
    }

    /**
     * 判断是否包含指定十神
     */
    public static boolean hasTenGod(String dayStem, String targetTenGod, String[] stems) {
        // Checks the visible stems only, not the hidden stems in branches, and returns on the
        // first match.
        for (String stem : stems) if (targetTenGod.equals(getTenGod(dayStem, stem))) return true;
        return false;
    }

    /**
     * 判断天干地支是否包含指定五行
     */
    public static boolean hasElementMatch(String element, String[] stems, String[] branches) {
        // Stems are checked before branches. Unknown characters map to null and never match, but
        // element must be non-null.
        for (String stem : stems) if (element.equals(stemElements.get(stem))) return true;
        for (String branch : branches) if (element.equals(branchElements.get(branch))) return true;
        return false;
    }

    /**
     * 判断数组是否包含指定元素
     */
    public static boolean containsValue(String target, String[] array) {
        // Null entries are tolerated; target must be non-null.
        for (String item : array) if (target.equals(item)) return true;
        return false;
    }

    /**
     * 判断地支是否包含指定五行的三合局
     */
    public static boolean hasFullTriad(String element, String[] branches) {
        // Earth and any other string take the empty default and yield false without reading
        // branches; a null element throws from the switch.
        String[] triad = switch (element) {
            case "金" -> new String[]{"巳", "酉", "丑"};
            case "木" -> new String[]{"亥", "卯", "未"};
            case "水" -> new String[]{"申", "子", "辰"};
            case "火" -> new String[]{"寅", "午", "戌"};
            default -> new String[0];
        };
        // The set makes order and duplicates irrelevant: 水 with 辰, 子, 午, 申 is true, while 子, 子, 辰
        // is false.
        return triad.length > 0 && new HashSet<>(Arrays.asList(branches)).containsAll(Arrays.asList(triad));
    }
}
