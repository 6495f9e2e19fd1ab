/*
 * Builds fixed lookup tables for stems, branches and the five elements in a static initializer
 * when the class is first used, and getRelation then reads them to describe how a year branch
 * relates to a day stem. The element cycles decide most cases, and a precomputed stem string per
 * branch covers the branch-generates-stem case. Every table is a public mutable HashMap, so a
 * change made anywhere is seen by all later lookups.
 */
package app.bazi2;

import app.widget.scroll.FamilyController;
import com.tencent.mm.opensdk.modelbiz.AppUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 五行关系规则类，用于描述五行之间的相互关系。
 * 包含相生、相克、干支合冲刑等规则
 */
public abstract class ElementRules {
    // 基础映射表
    public static final HashMap<String, WuXing> stemElements = new HashMap<>();     // 天干五行映射
    public static final HashMap<String, WuXing> branchElements = new HashMap<>();   // 地支五行映射
    /**
     * Each stem points two places ahead: same yin-yang, and the element its own element generates;
     * 壬 and 癸 wrap round to 甲 and 乙.
     */
    public static final HashMap<String, String> stemFlow = new HashMap<>();         // 天干流转顺序（所生的同阴阳天干）
    public static final HashMap<WuXing, WuXing> elementGenerate = new HashMap<>();  // 五行相生关系
    public static final HashMap<WuXing, WuXing> elementOvercome = new HashMap<>();  // 五行相克关系
    /**
     * Values are two-character strings naming both stems of the element that the branch's element
     * generates; getRelation tests them with contains, e.g. 子 (water) gives 甲乙 (wood).
     */
    public static final HashMap<String, String> branchHiddenStems = new HashMap<>();// 地支所生的天干
    
    // 关系规则表
    public static final HashMap<String, String> branchClash = new HashMap<>();     // 地支相冲
    public static final HashMap<String, String> stemCombine = new HashMap<>();     // 天干相合
    public static final HashMap<String, String> branchCombine = new HashMap<>();   // 地支六合
    public static final HashMap<String, String> branchPunish = new HashMap<>();    // 地支相刑
    
    // 地支三合（一对多关系）
    public static final HashMap<String, List<String>> branchHarm = new HashMap<>();
    
    // 辅助方法：向branchHarm添加一条关系
    public static void addHarm(String branch, String harmBranch) {
        // Creates a list the first time a branch is seen and appends after that, so calling twice
        // with the same pair stores the partner twice.
        if (!branchHarm.containsKey(branch)) {
            branchHarm.put(branch, new ArrayList<>());
        }
        branchHarm.get(branch).add(harmBranch);
    }
    
    static {
        // 五行相生关系：木生火，火生土，土生金，金生水，水生木
        elementGenerate.put(WuXing.WOOD, WuXing.FIRE);
        // Both cycles step through 木火土金水 in order, generation by one step and overcoming by two,
        // so any two different elements are linked by exactly one of the four directed relations.
        elementGenerate.put(WuXing.FIRE, WuXing.EARTH);
        elementGenerate.put(WuXing.EARTH, WuXing.METAL);
        elementGenerate.put(WuXing.METAL, WuXing.WATER);
        elementGenerate.put(WuXing.WATER, WuXing.WOOD);
        
        // 五行相克关系：木克土，土克水，水克火，火克金，金克木
        elementOvercome.put(WuXing.WOOD, WuXing.EARTH);
        elementOvercome.put(WuXing.EARTH, WuXing.WATER);
        elementOvercome.put(WuXing.WATER, WuXing.FIRE);
        elementOvercome.put(WuXing.FIRE, WuXing.METAL);
        elementOvercome.put(WuXing.METAL, WuXing.WOOD);
        
        // 天干五行分配
        stemElements.put("甲", WuXing.WOOD); stemElements.put("乙", WuXing.WOOD);
        stemElements.put("丙", WuXing.FIRE); stemElements.put("丁", WuXing.FIRE);
        stemElements.put("戊", WuXing.EARTH); stemElements.put("己", WuXing.EARTH);
        stemElements.put("庚", WuXing.METAL); stemElements.put("辛", WuXing.METAL);
        stemElements.put("壬", WuXing.WATER); stemElements.put("癸", WuXing.WATER);
        
        // 地支五行分配
        branchElements.put("子", WuXing.WATER);  // 子水
        branchElements.put("丑", WuXing.EARTH);    // 丑土
        branchElements.put("寅", WuXing.WOOD);    // 寅木
        branchElements.put("卯", WuXing.WOOD);    // 卯木
        branchElements.put("辰", WuXing.EARTH);    // 辰土
        branchElements.put("巳", WuXing.FIRE);    // 巳火
        branchElements.put("午", WuXing.FIRE);    // 午火
        branchElements.put("未", WuXing.EARTH);    // 未土
        branchElements.put("申", WuXing.METAL);   // 申金
        branchElements.put("酉", WuXing.METAL);   // 酉金
        branchElements.put("戌", WuXing.EARTH);    // 戌土
        branchElements.put("亥", WuXing.WATER);   // 亥水
        
        // 天干流转顺序（循环递推）
        stemFlow.put("甲", "丙"); stemFlow.put("乙", "丁");
        stemFlow.put("丙", "戊"); stemFlow.put("丁", "己");
        stemFlow.put("戊", "庚"); stemFlow.put("己", "辛");
        stemFlow.put("庚", "壬"); stemFlow.put("辛", "癸");
        stemFlow.put("壬", "甲"); stemFlow.put("癸", "乙");
        
        // 地支所生的天干：地支五行所生五行对应的两个天干
        branchHiddenStems.put("寅", "丙丁");
        branchHiddenStems.put("卯", "丙丁");
        branchHiddenStems.put("巳", "戊己");
        branchHiddenStems.put("午", "戊己");
        branchHiddenStems.put("丑", "庚辛");
        branchHiddenStems.put("辰", "庚辛");
        branchHiddenStems.put("未", "庚辛");
        branchHiddenStems.put("戌", "庚辛");
        branchHiddenStems.put("申", "壬癸");
        branchHiddenStems.put("酉", "壬癸");
        branchHiddenStems.put("子", "甲乙");
        branchHiddenStems.put("亥", "甲乙");
        
        // 地支相冲（六冲）
        branchClash.put("子", "午"); branchClash.put("午", "子");
        // Clash, stem-combine and six-combine pairs are each stored in both directions, so a
        // lookup from either member returns the other.
        branchClash.put("丑", "未"); branchClash.put("未", "丑");
        branchClash.put("寅", "申"); branchClash.put("申", "寅");
        branchClash.put("卯", "酉"); branchClash.put("酉", "卯");
        branchClash.put("辰", "戌"); branchClash.put("戌", "辰");
        branchClash.put("巳", "亥"); branchClash.put("亥", "巳");
        
        // 天干相合（五合）
        stemCombine.put("甲", "己"); stemCombine.put("己", "甲");
        stemCombine.put("乙", "庚"); stemCombine.put("庚", "乙");
        stemCombine.put("丙", "辛"); stemCombine.put("辛", "丙");
        stemCombine.put("丁", "壬"); stemCombine.put("壬", "丁");
        stemCombine.put("戊", "癸"); stemCombine.put("癸", "戊");
        
        // 地支六合
        branchCombine.put("子", "丑"); branchCombine.put("丑", "子");
        branchCombine.put("寅", "亥"); branchCombine.put("亥", "寅");
        branchCombine.put("卯", "戌"); branchCombine.put("戌", "卯");
        branchCombine.put("辰", "酉"); branchCombine.put("酉", "辰");
        branchCombine.put("巳", "申"); branchCombine.put("申", "巳");
        branchCombine.put("午", "未"); branchCombine.put("未", "午");
        
        // 地支相刑
        branchPunish.put("子", "卯"); branchPunish.put("卯", "子");
        // Each key holds one target, so the three-way groups 寅巳申 and 丑未戌 are stored as cycles and
        // a lookup yields only the next member; the four self-punishing branches map to
        // themselves.
        branchPunish.put("寅", "巳"); branchPunish.put("巳", "申"); branchPunish.put("申", "寅");
        branchPunish.put("丑", "未"); branchPunish.put("未", "戌"); branchPunish.put("戌", "丑");
        branchPunish.put("辰", "辰");  // 自刑
        branchPunish.put("午", "午");  // 自刑
        branchPunish.put("酉", "酉");  // 自刑
        branchPunish.put("亥", "亥");  // 自刑
        
        // 地支三合：寅午戌、巳酉丑、亥卯未、申子辰，每个地支对应同组的另外两个
        addHarm("午", "戌");
        // Lists keep insertion order, e.g. 午 gets [戌, 寅]; the four groups cover all twelve
        // branches, so each ends up with exactly two partners.
        addHarm("午", "寅");
        addHarm("戌", "午");
        addHarm("戌", "寅");
        addHarm("寅", "午");
        addHarm("寅", "戌");
        addHarm("巳", "酉");
        addHarm("巳", "丑");
        addHarm("酉", "巳");
        addHarm("酉", "丑");
        addHarm("丑", "巳");
        addHarm("丑", "酉");
        addHarm("亥", "卯");
        addHarm("亥", "未");
        addHarm("卯", "亥");
        addHarm("卯", "未");
        addHarm("未", "亥");
        addHarm("未", "卯");
        addHarm("申", "子");
        addHarm("申", "辰");
        addHarm("子", "申");
        addHarm("子", "辰");
        addHarm("辰", "申");
        addHarm("辰", "子");
    }
    
    /**
     * 根据地支与天干的五行判断关系
     *
     * @param yearPillarZhi 年柱地支
     * @param dayStem       日主天干
     * @return 关系信息
     */
    public static FamilyController getRelation(String yearPillarZhi, String dayStem) {
        // An unknown day stem or branch gives null here and skips every element test below; for
        // two known inputs one of the earlier returns always fires, so the last return is reached
        // only with input outside the tables.
        WuXing stemEle = stemElements.get(dayStem);
        WuXing branchEle = branchElements.get(yearPillarZhi);
        
        // 相助：天干与地支同五行
        if (stemEle != null && branchEle != null && stemEle == branchEle) {
            // Same element is tested first, e.g. 甲 with 寅 (both wood) gives 甲与寅; the flag is true
            // here and in both generating cases, false for overcoming and neutral, and the number
            // is always 6.
            return new FamilyController(AppUtils.concat4(dayStem, "与", yearPillarZhi, "\n相助"), true, 6);
        }
        
        // 相生：地支生天干，或天干生地支
        String hiddenStems = branchHiddenStems.get(yearPillarZhi);
        // Branch-generates-stem uses the string table instead of elementGenerate: 寅 maps to 丙丁, so
        // 寅 with 丙 gives 寅生丙.
        if (hiddenStems != null && hiddenStems.contains(dayStem)) {
            return new FamilyController(AppUtils.concat4(yearPillarZhi, "生", dayStem, "\n相生"), true, 6);
        }
        // Stem generates branch, e.g. 甲 (wood) with 午 (fire), since wood generates fire.
        if (stemEle != null && branchEle != null && elementGenerate.get(stemEle) == branchEle) {
            return new FamilyController(AppUtils.concat4(dayStem, "生", yearPillarZhi, "\n相生"), true, 6);
        }
        
        // 相克：地支克天干，或天干克地支
        if (stemEle != null && branchEle != null && elementOvercome.get(branchEle) == stemEle) {
            // Branch overcomes stem, e.g. 子 (water) with 丙 (fire); 子's stem string 甲乙 does not
            // contain 丙, so the earlier checks pass it on.
            return new FamilyController(AppUtils.concat4(yearPillarZhi, "克", dayStem, "\n相克"), false, 6);
        }
        if (stemEle != null && branchEle != null && elementOvercome.get(stemEle) == branchEle) {
            // Stem overcomes branch, e.g. 甲 (wood) with 辰 (earth).
            return new FamilyController(AppUtils.concat4(dayStem, "克", yearPillarZhi, "\n相克"), false, 6);
        }
        
        // 无显著关系
        return new FamilyController(AppUtils.concat4(yearPillarZhi, "与", dayStem, "\n无特殊关系"), false, 6);
    }
}
