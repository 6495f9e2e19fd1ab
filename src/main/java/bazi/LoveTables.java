package bazi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Tables of the love reading (情感分析): stem attributes, hidden stems, the ten gods with their
 * weights and texts, the spouse-palace branches and the yearly trends.
 */
public abstract class LoveTables {
    /** 天干 → {阴阳, 五行}. */
    public static final HashMap<Character, String[]> stemAttributes = new HashMap<>();
    /** 地支藏干, main qi first. */
    public static final HashMap<Character, List<Character>> hiddenStems = new HashMap<>();
    /** The ten gods in a fixed order; counts are kept by index into this list. */
    public static final List<String> tenGodNames = Arrays.asList(
            "比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印");
    /** Weight of each ten god in the love reading. */
    public static final HashMap<String, Integer> tenGodWeights = new HashMap<>();
    public static final HashMap<String, String> tenGodTraits = new HashMap<>();
    public static final HashMap<String, String> emotionPatterns = new HashMap<>();
    /** 男/女 → ten god → reading for that sex. */
    public static final HashMap<String, Map<String, String>> genderTenGodProfiles = new HashMap<>();
    public static final HashMap<String, String> tenGodCombinations = new HashMap<>();
    /** 桃花: 子午卯酉. */
    public static final HashSet<Character> peachBlossomBranches = new HashSet<>(Arrays.asList('子', '午', '卯', '酉'));
    /** 地支六冲. */
    public static final HashMap<Character, Character> clashBranches = new HashMap<>();
    public static final HashMap<String, String> yearlyTrends = new HashMap<>();

    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String ELEMENTS = "木木火火土土金金水水";

    static {
        for (int i = 0; i < STEMS.length(); i++) {
            stemAttributes.put(STEMS.charAt(i), new String[]{i % 2 == 0 ? "阳" : "阴", String.valueOf(ELEMENTS.charAt(i))});
        }
        putHidden('子', "癸");
        putHidden('丑', "己癸辛");
        putHidden('寅', "甲丙戊");
        putHidden('卯', "乙");
        putHidden('辰', "戊乙癸");
        putHidden('巳', "丙庚戊");
        putHidden('午', "丁己");
        putHidden('未', "己丁乙");
        putHidden('申', "庚壬戊");
        putHidden('酉', "辛");
        putHidden('戌', "戊辛丁");
        putHidden('亥', "壬甲");

        int[] weights = {2, 2, 3, 3, 4, 4, 4, 4, 2, 2};
        String[] traits = {
                "独立自主，重视平等的感情关系",
                "热情冲动，感情中竞争意识较强",
                "温和体贴，懂得享受浪漫",
                "才华外露，感情丰富而挑剔",
                "风趣大方，异性缘佳",
                "踏实专一，重视家庭责任",
                "魄力十足，感情强烈而有控制欲",
                "端正守礼，感情稳重可靠",
                "敏感内敛，感情中多思多虑",
                "包容温厚，渴望被照顾与理解"};
        String[] patterns = {
                "以朋友相处为基础，慢热而长久",
                "容易一见钟情，也容易有感情竞争",
                "细水长流，重视生活情趣",
                "追求完美，容易因挑剔产生矛盾",
                "交际广泛，需注意感情专一",
                "以婚姻为目标，重视承诺",
                "爱恨分明，关系中易有强弱之分",
                "按部就班，重视名分与责任",
                "若即若离，需要较多的安全感",
                "依赖性强，向往温暖稳定的家庭"};
        String[] trends = {
                "朋友圈中易遇知己，感情平稳",
                "感情竞争增多，宜坦诚沟通",
                "心情愉快，感情甜蜜",
                "情绪起伏较大，宜包容对方",
                "异性缘旺，桃花较多",
                "感情稳定，利于谈婚论嫁",
                "感情波动较大，宜冷静处理",
                "感情发展顺利，易有喜事",
                "思虑较多，宜多表达内心",
                "得长辈助力，感情温馨"};
        for (int i = 0; i < tenGodNames.size(); i++) {
            tenGodWeights.put(tenGodNames.get(i), weights[i]);
            tenGodTraits.put(tenGodNames.get(i), traits[i]);
            emotionPatterns.put(tenGodNames.get(i), patterns[i]);
            yearlyTrends.put(tenGodNames.get(i), trends[i]);
        }

        HashMap<String, String> male = new HashMap<>();
        male.put("正财", "正财为妻星，妻子贤惠持家，婚姻稳定");
        male.put("偏财", "偏财为情缘，异性缘好，需防感情分心");
        male.put("比肩", "比肩多，易与朋友争夺感情");
        male.put("劫财", "劫财旺，破财克妻，婚姻需多经营");
        male.put("食神", "食神生财，懂得体贴伴侣");
        male.put("伤官", "伤官重，口才好但易伤感情");
        male.put("正官", "正官为子女星，有家庭责任感");
        male.put("七杀", "七杀旺，性情刚烈，宜多忍让");
        male.put("正印", "正印护身，重视母亲意见");
        male.put("偏印", "偏印重，感情表达较为内敛");
        HashMap<String, String> female = new HashMap<>();
        female.put("正官", "正官为夫星，丈夫正直可靠，婚姻稳定");
        female.put("七杀", "七杀为偏夫，易遇强势伴侣，感情激烈");
        female.put("伤官", "伤官见官，易挑剔丈夫，婚姻需注意沟通");
        female.put("食神", "食神为子女星，温柔而懂生活");
        female.put("正财", "财星生官，能助夫兴家");
        female.put("偏财", "偏财旺，善于交际，人缘好");
        female.put("比肩", "比肩多，独立性强，感情中不愿依附");
        female.put("劫财", "劫财旺，易有感情竞争");
        female.put("正印", "正印为母，重视家庭温暖");
        female.put("偏印", "偏印重，感情敏感多疑");
        genderTenGodProfiles.put("男", male);
        genderTenGodProfiles.put("女", female);

        tenGodCombinations.put("官印相生", "感情稳重，婚姻得长辈祝福，家庭和睦");
        tenGodCombinations.put("杀印相生", "能化解感情中的压力，关系由紧张转为稳定");
        tenGodCombinations.put("伤官生财", "浪漫多情，善于制造惊喜，但需防感情多变");
        tenGodCombinations.put("食神生财", "生活情趣丰富，伴侣关系融洽");
        tenGodCombinations.put("伤官配印", "才华与涵养兼具，感情中懂得分寸");
        tenGodCombinations.put("食神制杀", "能以柔克刚，化解伴侣的强势");
        tenGodCombinations.put("财官双美", "婚姻美满，配偶条件优越");
        tenGodCombinations.put("比劫夺财", "感情易有第三者介入，需用心守护");

        String clash = "子午丑未寅申卯酉辰戌巳亥";
        for (int i = 0; i < clash.length(); i += 2) {
            clashBranches.put(clash.charAt(i), clash.charAt(i + 1));
            clashBranches.put(clash.charAt(i + 1), clash.charAt(i));
        }
    }

    private static void putHidden(char branch, String stems) {
        ArrayList<Character> list = new ArrayList<>();
        for (int i = 0; i < stems.length(); i++) {
            list.add(stems.charAt(i));
        }
        hiddenStems.put(branch, list);
    }

    /** The hidden stems of a branch; empty for a character that is no branch. */
    public static List<Character> hiddenStemsOf(char branch) {
        List<Character> list = hiddenStems.get(branch);
        return list == null ? new ArrayList<Character>() : list;
    }

    /**
     * The ten god of a stem seen from the day stem: same element 比肩/劫财, the element the day
     * stem generates 食神/伤官, the one it overcomes 偏财/正财, the one that overcomes it 七杀/正官,
     * the one that generates it 偏印/正印 (the first of each pair for the same polarity). "" for a
     * character that is no stem.
     */
    public static String tenGodOf(char stem, char dayGan) {
        int s = STEMS.indexOf(stem);
        int d = STEMS.indexOf(dayGan);
        if (s < 0 || d < 0) {
            return "";
        }
        int diff = ((s / 2) - (d / 2) + 5) % 5;
        boolean samePolarity = (s % 2) == (d % 2);
        return tenGodNames.get(diff * 2 + (samePolarity ? 0 : 1));
    }
}
