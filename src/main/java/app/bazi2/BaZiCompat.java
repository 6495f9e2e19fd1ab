/*
 * Holds static lookup tables for stems, branches and the ten gods, and derives a ten god from two
 * stems by polarity and five-element relation. getTenGod reads each stem's {polarity, element}
 * pair from STEM_ELEMENTS. It then tests for the same element, then generates and overcomes in
 * both directions, with each test picking one of two names by whether the polarities match. The
 * static initializer fills every table once at class load, before any method can read them. The
 * remaining tables map ten-god names, pattern names, genders and branch characters to scores or
 * Chinese text.
 */
package app.bazi2;

import app.base2.TextFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class BaZiCompat {
    // stem -> {yin/yang, element}
    public static final HashMap STEM_ELEMENTS;
    // branch -> hidden stems
    public static final HashMap BRANCH_HIDDEN_STEMS;
    /**
     * Scores are 3 for 食神 and 伤官, 2 for 比肩, 劫财, 正财 and 偏财, and 1 for the rest; keys match the
     * names getTenGod returns, so 未知 finds no entry.
     */
    public static final HashMap TEN_GOD_SCORES;
    /**
     * This map, TEN_GOD_LOVE_TYPES and YEAR_LOVE_DESCRIPTIONS each hold one Chinese text for every
     * one of the ten names getTenGod can return.
     */
    public static final HashMap TEN_GOD_LOVE_TRAITS;
    public static final HashMap TEN_GOD_LOVE_TYPES;
    /**
     * Keyed by pattern names such as 官印相生 rather than single gods, so a getTenGod result never
     * matches these keys directly.
     */
    public static final HashMap PATTERN_DESCRIPTIONS;
    public static final HashMap YEAR_LOVE_DESCRIPTIONS;
    // gender -> ten god -> meaning for relationships
    public static final HashMap SPOUSE_STARS;
    /**
     * Fixed-size list of the ten names in one sequence, starting 正官, 七杀; set works on it, but add
     * or remove throws.
     */
    public static final List TEN_GOD_ORDER;
    /**
     * The four characters form two clash pairs in BRANCH_CLASHES, each clashing with another
     * member of this list.
     */
    public static final List PEACH_BLOSSOM_BRANCHES;
    // branch -> clashing branch
    public static final HashMap BRANCH_CLASHES;

    // Ten god of stem1 as seen from stem2
    public static String getTenGod(char stem1, char stem2) {
        // Identical stems return 比肩 before any lookup, so even a stem missing from STEM_ELEMENTS
        // returns here.
        if (stem1 == stem2) return "比肩";
        HashMap map = STEM_ELEMENTS;
        // Both stems must be keys of STEM_ELEMENTS; an unknown stem gives null, and the array
        // index on the next lines throws NullPointerException.
        String[] elements1 = (String[]) map.get(stem1);
        String[] elements2 = (String[]) map.get(stem2);
        String type1 = elements1[0];
        String element1 = elements1[1];
        String type2 = elements2[0];
        String element2 = elements2[1];
        if (element1.equals(element2))
            return type1.equals(type2) ? "比肩" : "劫财";
        // Each remaining test checks one direction of the two cycles, and the polarity check picks
        // the first name when polarities match, the second when they differ. Example: stem1 {阳, 火}
        // and stem2 {阴, 木} have different elements, generates("木", "火") is true and the polarities
        // differ, so the result is 伤官.
        if (generates(element2, element1))
            return type1.equals(type2) ? "食神" : "伤官";
        // Reached when stem2's element overcomes stem1's, for example stem2 with 木 over stem1 with
        // 土.
        if (overcomes(element2, element1))
            return type1.equals(type2) ? "偏财" : "正财";
        if (overcomes(element1, element2))
            return type1.equals(type2) ? "七杀" : "正官";
        if (generates(element1, element2))
            return type1.equals(type2) ? "偏印" : "正印";
        // Any two distinct elements from the five meet one of the four tests, so this returns only
        // for element strings outside both cycles.
        return "未知";
    }

    /**
     * A known branch returns the table's own fixed-size list from Arrays.asList, so add or remove
     * on it throws UnsupportedOperationException; an unknown branch gets a fresh empty ArrayList,
     * never null.
     */
    public static List getHiddenStems(char branch) {
        List stems = (List) BRANCH_HIDDEN_STEMS.get(branch);
        if (stems == null) {
            stems = new ArrayList();
        }
        return stems;
    }

    // true if element1 overcomes element2
    public static boolean overcomes(String element1, String element2) {
        // A new map is built on every call; each element key names the one element it overcomes,
        // giving the cycle 木→土→水→火→金→木.
        HashMap relation = TextFormatter.hashMapOf("木", "土", "土", "水");
        relation.put("水", "火");
        relation.put("火", "金");
        relation.put("金", "木");
        // An element missing from the map, or null, yields null and so false; overcomes("土", "水")
        // finds 水 and returns true.
        String result = (String) relation.get(element1);
        return result != null && result.equals(element2);
    }

    // true if element1 generates element2
    public static boolean generates(String element1, String element2) {
        // Same shape as overcomes, but along the generating cycle 木→火→土→金→水→木.
        HashMap relation = TextFormatter.hashMapOf("木", "火", "火", "土");
        relation.put("土", "金");
        relation.put("金", "水");
        relation.put("水", "木");
        String result = (String) relation.get(element1);
        return result != null && result.equals(element2);
    }

    static {
        // Each table is assigned to its final field first and then filled, sometimes through the
        // local and sometimes through the field, both of which name the same map.
        HashMap stemElements = new HashMap();
        STEM_ELEMENTS = stemElements;
        stemElements.put('\u7532', new String[] {"阳", "木"});
        STEM_ELEMENTS.put('\u4e59', new String[] {"阴", "木"});
        STEM_ELEMENTS.put('\u4e19', new String[] {"阳", "火"});
        STEM_ELEMENTS.put('\u4e01', new String[] {"阴", "火"});
        STEM_ELEMENTS.put('\u620a', new String[] {"阳", "土"});
        STEM_ELEMENTS.put('\u5df1', new String[] {"阴", "土"});
        STEM_ELEMENTS.put('\u5e9a', new String[] {"阳", "金"});
        STEM_ELEMENTS.put('\u8f9b', new String[] {"阴", "金"});
        STEM_ELEMENTS.put('\u58ec', new String[] {"阳", "水"});
        STEM_ELEMENTS.put('\u7678', new String[] {"阴", "水"});
        // Twelve branches, each mapped to a fixed-size list of one to three stem characters; every
        // listed stem is also a key of STEM_ELEMENTS, so getTenGod accepts it.
        HashMap hidden = new HashMap();
        BRANCH_HIDDEN_STEMS = hidden;
        hidden.put('\u5b50', Arrays.asList(new Character[] {'\u7678'}));
        BRANCH_HIDDEN_STEMS.put('\u4e11', Arrays.asList(new Character[] {'\u5df1', '\u8f9b', '\u7678'}));
        BRANCH_HIDDEN_STEMS.put('\u5bc5', Arrays.asList(new Character[] {'\u7532', '\u4e19', '\u620a'}));
        BRANCH_HIDDEN_STEMS.put('\u536f', Arrays.asList(new Character[] {'\u4e59'}));
        BRANCH_HIDDEN_STEMS.put('\u8fb0', Arrays.asList(new Character[] {'\u620a', '\u4e59', '\u7678'}));
        BRANCH_HIDDEN_STEMS.put('\u5df3', Arrays.asList(new Character[] {'\u4e19', '\u5e9a', '\u620a'}));
        BRANCH_HIDDEN_STEMS.put('\u5348', Arrays.asList(new Character[] {'\u4e01', '\u5df1'}));
        BRANCH_HIDDEN_STEMS.put('\u672a', Arrays.asList(new Character[] {'\u5df1', '\u4e01', '\u4e59'}));
        BRANCH_HIDDEN_STEMS.put('\u7533', Arrays.asList(new Character[] {'\u5e9a', '\u58ec', '\u620a'}));
        BRANCH_HIDDEN_STEMS.put('\u9149', Arrays.asList(new Character[] {'\u8f9b'}));
        BRANCH_HIDDEN_STEMS.put('\u620c', Arrays.asList(new Character[] {'\u620a', '\u8f9b', '\u4e01'}));
        BRANCH_HIDDEN_STEMS.put('\u4ea5', Arrays.asList(new Character[] {'\u58ec', '\u7532'}));
        HashMap scores = new HashMap();
        TEN_GOD_SCORES = scores;
        scores.put("食神", 3);
        TEN_GOD_SCORES.put("伤官", 3);
        TEN_GOD_SCORES.put("比肩", 2);
        TEN_GOD_SCORES.put("劫财", 2);
        TEN_GOD_SCORES.put("正财", 2);
        TEN_GOD_SCORES.put("偏财", 2);
        TEN_GOD_SCORES.put("正官", 1);
        TEN_GOD_SCORES.put("七杀", 1);
        TEN_GOD_SCORES.put("正印", 1);
        TEN_GOD_SCORES.put("偏印", 1);
        HashMap loveTraits = new HashMap();
        TEN_GOD_LOVE_TRAITS = loveTraits;
        loveTraits.put("食神", "温和体贴、懂得浪漫、重视生活情趣，情感表达细腻");
        TEN_GOD_LOVE_TRAITS.put("伤官", "热情浪漫、追求刺激、情感丰富但易多变，有艺术气质");
        TEN_GOD_LOVE_TRAITS.put("比肩", "专一执着、重视平等、在感情中保持独立，不喜依赖");
        TEN_GOD_LOVE_TRAITS.put("劫财", "热情主动、占有欲强、情感投入快但持久性需加强");
        TEN_GOD_LOVE_TRAITS.put("正财", "务实稳重、责任心强、追求稳定关系，感情专一");
        TEN_GOD_LOVE_TRAITS.put("偏财", "浪漫多情、善于表达、异性缘佳但需注意专一度");
        TEN_GOD_LOVE_TRAITS.put("正官", "传统专一、重视承诺、在感情中理性克制，有责任感");
        TEN_GOD_LOVE_TRAITS.put("七杀", "激情强烈、追求刺激、感情中主导性强，需注意控制欲");
        TEN_GOD_LOVE_TRAITS.put("正印", "温和包容、情感细腻、重视精神交流，有母性关怀");
        TEN_GOD_LOVE_TRAITS.put("偏印", "情感深沉、直觉敏锐、追求灵魂伴侣，但易多疑");
        HashMap loveTypes = new HashMap();
        TEN_GOD_LOVE_TYPES = loveTypes;
        loveTypes.put("食神", "温柔体贴型，注重生活细节，用行动表达爱意");
        TEN_GOD_LOVE_TYPES.put("伤官", "浪漫激情型，追求心跳感觉，情感表达热烈");
        TEN_GOD_LOVE_TYPES.put("比肩", "平等独立型，重视个人空间，感情中保持自我");
        TEN_GOD_LOVE_TYPES.put("劫财", "主动追求型，热情直接，在感情中积极主动");
        TEN_GOD_LOVE_TYPES.put("正财", "务实稳定型，重视家庭责任，感情持久专一");
        TEN_GOD_LOVE_TYPES.put("偏财", "浪漫多情型，善于营造气氛，异性吸引力强");
        TEN_GOD_LOVE_TYPES.put("正官", "传统责任型，重视婚姻承诺，感情理性克制");
        TEN_GOD_LOVE_TYPES.put("七杀", "激情主导型，感情强烈执着，占有欲较强");
        TEN_GOD_LOVE_TYPES.put("正印", "包容关怀型，情感细腻温柔，重视心灵契合");
        TEN_GOD_LOVE_TYPES.put("偏印", "深度情感型，追求灵魂连接，感情深沉内敛");
        HashMap pairTraits = new HashMap();
        PATTERN_DESCRIPTIONS = pairTraits;
        pairTraits.put("官印相生", "感情稳定和谐，容易获得长辈认可，婚姻幸福");
        PATTERN_DESCRIPTIONS.put("杀印相生", "感情经历丰富后终得良缘，需经历考验");
        PATTERN_DESCRIPTIONS.put("伤官生财", "浪漫多情，善于表达爱意，异性缘佳");
        PATTERN_DESCRIPTIONS.put("食神生财", "温和体贴，懂得经营感情，婚姻美满");
        PATTERN_DESCRIPTIONS.put("伤官配印", "外表浪漫内心传统，需要理解包容的伴侣");
        PATTERN_DESCRIPTIONS.put("食神制杀", "能以温柔化解冲突，感情中善于处理矛盾");
        PATTERN_DESCRIPTIONS.put("财官双美", "感情事业双丰收，容易遇到优质伴侣");
        PATTERN_DESCRIPTIONS.put("比劫夺财", "感情中易有竞争，需要专一和坚定");
        HashMap yearTraits = new HashMap();
        YEAR_LOVE_DESCRIPTIONS = yearTraits;
        yearTraits.put("正官", "正缘显现年，容易遇到稳定靠谱的结婚对象");
        YEAR_LOVE_DESCRIPTIONS.put("七杀", "激情缘分年，容易有短暂但深刻的感情经历");
        YEAR_LOVE_DESCRIPTIONS.put("正财", "稳定发展年，适合推进婚姻或长期关系");
        YEAR_LOVE_DESCRIPTIONS.put("偏财", "桃花旺盛年，异性缘佳但需注意专一");
        YEAR_LOVE_DESCRIPTIONS.put("食神", "温馨甜蜜年，感情和谐，享受恋爱美好");
        YEAR_LOVE_DESCRIPTIONS.put("伤官", "浪漫多变年，情感丰富但易有波动");
        YEAR_LOVE_DESCRIPTIONS.put("比肩", "平等相处年，重视朋友式恋爱关系");
        YEAR_LOVE_DESCRIPTIONS.put("劫财", "主动追求年，适合主动出击寻找缘分");
        YEAR_LOVE_DESCRIPTIONS.put("正印", "安稳幸福年，感情稳定，易得长辈祝福");
        YEAR_LOVE_DESCRIPTIONS.put("偏印", "深度连接年，追求灵魂伴侣般的感情");
        HashMap spouseTraits = new HashMap();
        SPOUSE_STARS = spouseTraits;
        // The male map gets 正财 and 偏财 through hashMapOf and three more by put; the female map gets
        // five by put.
        HashMap maleStars = TextFormatter.hashMapOf("正财", "妻子、正缘、稳定感情", "偏财", "情人、桃花、短暂缘分");
        maleStars.put("正官", "责任感、婚姻压力");
        maleStars.put("食神", "体贴关怀、浪漫表达");
        maleStars.put("伤官", "激情浪漫、情感波动");
        HashMap femaleStars = new HashMap();
        femaleStars.put("正官", "丈夫、正缘、稳定婚姻");
        femaleStars.put("七杀", "情人、偏缘、激情关系");
        femaleStars.put("正财", "对丈夫的支持、家庭责任");
        femaleStars.put("食神", "女儿、温柔特质");
        femaleStars.put("伤官", "儿子、对丈夫的要求");
        // Gender keys are the strings 男 and 女; any other gender gives null from SPOUSE_STARS.
        spouseTraits.put("男", maleStars);
        SPOUSE_STARS.put("女", femaleStars);
        TEN_GOD_ORDER = Arrays.asList(new String[] {
            "正官", "七杀", "正印", "偏印", "正财", "偏财", "伤官", "食神", "劫财", "比肩"
        });
        PEACH_BLOSSOM_BRANCHES = Arrays.asList(new Character[] {'\u5b50', '\u5348', '\u536f', '\u9149'});
        // Built directly on the field with no local, then filled with the six pairs in both
        // directions.
        BRANCH_CLASHES = new HashMap();
        BRANCH_CLASHES.put('\u5b50', '\u5348');
        BRANCH_CLASHES.put('\u5348', '\u5b50');
        BRANCH_CLASHES.put('\u536f', '\u9149');
        BRANCH_CLASHES.put('\u9149', '\u536f');
        BRANCH_CLASHES.put('\u5bc5', '\u7533');
        BRANCH_CLASHES.put('\u7533', '\u5bc5');
        BRANCH_CLASHES.put('\u5df3', '\u4ea5');
        BRANCH_CLASHES.put('\u4ea5', '\u5df3');
        BRANCH_CLASHES.put('\u8fb0', '\u620c');
        BRANCH_CLASHES.put('\u620c', '\u8fb0');
        BRANCH_CLASHES.put('\u4e11', '\u672a');
        BRANCH_CLASHES.put('\u672a', '\u4e11');
        // stem -> ten god pair; filled but never read
        HashMap stemTenGods = new HashMap();
        stemTenGods.put("甲", "比肩/劫财");
        stemTenGods.put("乙", "比肩/劫财");
        stemTenGods.put("丙", "食神/伤官");
        stemTenGods.put("丁", "食神/伤官");
        stemTenGods.put("戊", "偏财/正财");
        stemTenGods.put("己", "偏财/正财");
        stemTenGods.put("庚", "七杀/正官");
        stemTenGods.put("辛", "七杀/正官");
        stemTenGods.put("壬", "偏印/正印");
        stemTenGods.put("癸", "偏印/正印");
    }
}
