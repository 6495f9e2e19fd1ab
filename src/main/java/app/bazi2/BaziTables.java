/*
 * Static lookup tables for stems, branches and ten-god names, plus two checks for the five-element
 * cycles. Stem characters map to a polarity and element pair. Branch characters map to hidden-stem
 * lists. Ten-god names key the weight, trait, personality, career and per-gender tables. Every
 * table is a public static HashMap filled through an anonymous subclass initializer, so it is
 * ready at class initialization and shared by all callers. isGenerating and isControlling compare
 * element strings like those at index 1 of the stem pairs.
 */
package app.bazi2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 八字分析基础数据表与五行生克判断
 */
public abstract class BaziTables {

    // 天干阴阳五行
    public static final HashMap<Character, String[]> stemAttributes = new HashMap<>() {{
        // Each value is a two-element array: index 0 is polarity ("阳"/"阴") and index 1 is the
        // element string.
        put('甲', new String[]{"阳", "木"});
        put('乙', new String[]{"阴", "木"});
        put('丙', new String[]{"阳", "火"});
        put('丁', new String[]{"阴", "火"});
        put('戊', new String[]{"阳", "土"});
        put('己', new String[]{"阴", "土"});
        put('庚', new String[]{"阳", "金"});
        put('辛', new String[]{"阴", "金"});
        put('壬', new String[]{"阳", "水"});
        put('癸', new String[]{"阴", "水"});
    }};

    // 地支藏干
    public static final HashMap<Character, List<Character>> hiddenStems = new HashMap<>() {{
        // Values come from Arrays.asList, so they are fixed-size: set works, but add or remove
        // throws UnsupportedOperationException. Stems keep the listed order; for example '丑'
        // yields 己, 辛, 癸 in that order.
        put('子', Arrays.asList('癸'));
        put('丑', Arrays.asList('己', '辛', '癸'));
        put('寅', Arrays.asList('甲', '丙', '戊'));
        put('卯', Arrays.asList('乙'));
        put('辰', Arrays.asList('戊', '乙', '癸'));
        put('巳', Arrays.asList('丙', '庚', '戊'));
        put('午', Arrays.asList('丁', '己'));
        put('未', Arrays.asList('己', '丁', '乙'));
        put('申', Arrays.asList('庚', '壬', '戊'));
        put('酉', Arrays.asList('辛'));
        put('戌', Arrays.asList('戊', '辛', '丁'));
        put('亥', Arrays.asList('壬', '甲'));
    }};

    // 十神权重
    public static final HashMap<String, Integer> tenGodWeights = new HashMap<>() {{
        // Weights run from 1 to 3 and are keyed by the same ten names as tenGodNames.
        put("食神", 3);
        put("伤官", 3);
        put("比肩", 2);
        put("劫财", 2);
        put("正财", 2);
        put("偏财", 2);
        put("正官", 1);
        put("七杀", 1);
        put("正印", 1);
        put("偏印", 1);
    }};

    // 十神特质
    public static final HashMap<String, String> tenGodTraits = new HashMap<>() {{
        put("食神", "温和创造与生活享受力");
        put("伤官", "才华表现与技术创造力");
        put("比肩", "独立自主与竞争合作力");
        put("劫财", "行动开拓与风险承担力");
        put("正财", "稳定经营与财富积累力");
        put("偏财", "投资眼光与商业运作力");
        put("正官", "管理协调与规范遵守力");
        put("七杀", "危机应对与权威建立力");
        put("正印", "学术研究与知识传授力");
        put("偏印", "特殊技艺与深度思考力");
    }};

    // 十神性格特点
    public static final HashMap<String, String> tenGodPersonalities = new HashMap<>() {{
        put("食神", "温和善良、懂得享受生活、有审美眼光与艺术才华，心性宽厚不喜争斗");
        put("伤官", "聪明有才华、追求自由、不拘一格、富于表现力，但易显傲气");
        put("比肩", "稳健自主、自尊心强、注重合作但也坚持己见，行动力强");
        put("劫财", "热情冲动、侠义善交、缺乏耐心，有强烈行动和占有欲");
        put("正财", "勤俭务实、守信守法、对金钱敏感、做事有计划，重视稳定");
        put("偏财", "慷慨人缘好、善于交际、商业头脑灵活，敢于冒险把握机会");
        put("正官", "守法自律、有责任感、重视名誉，具有管理能力和领导才能");
        put("七杀", "果敢有魄力、抗压性强、喜欢挑战，权威行动力强");
        put("正印", "仁慈宽容、好学耐心、重视精神世界，具有文化学识");
        put("偏印", "敏锐有洞察力、喜欢独处、钻研冷门知识，有谋略创新思维");
    }};

    // 十神格局
    public static final HashMap<String, String> tenGodCombinations = new HashMap<>() {{
        // Keys are combination names rather than single ten-god names, so looking up an entry of
        // tenGodNames here returns null.
        put("官印相生", "适合政治、法律、行政管理等工作，在大型组织内平稳晋升");
        put("杀印相生", "适合军事、外科医生或企业高级管理人员，以权威和智慧解决问题");
        put("伤官生财", "适合商务、金融、贸易、技术等工作，将才华转化为财富");
        put("食神生财", "适合饮食、艺术、设计、美容等行业，以才艺创造价值");
        put("伤官配印", "适合学术研究、技术研发、深度文学创作等需要才华与智慧结合的领域");
        put("食神制杀", "适合军师、策略顾问、危机处理专家等需要以智谋化解危机的职业");
        put("财官双美", "适合官场发展或成为商界成功人士，兼具管理才能和财富意识");
        put("比劫夺财", "适合合伙创业、团队合作或需要大量人际交往的工作");
    }};

    // 十神职业建议
    public static final HashMap<String, String> tenGodCareers = new HashMap<>() {{
        put("食神", "发挥创造力和审美能力，选择能展示才华的平台，注重工作与生活平衡");
        put("伤官", "寻找能充分发挥个性和创造力的环境，将才艺与市场需求结合");
        put("比肩", "依靠专业技能和合作精神建立事业基础，注重团队协作");
        put("劫财", "选择具有挑战性和竞争性的领域，发挥果断决策能力");
        put("正财", "专注稳定增长的职业路径，注重积累和规划");
        put("偏财", "利用人脉和机遇发展事业，可适当承担风险");
        put("正官", "在体制内或大型企业寻求发展，注重规则和制度建设");
        put("七杀", "在高压力环境中寻求突破，发挥危机处理和决策能力");
        put("正印", "专注学术和知识领域，培养耐心和持续学习能力");
        put("偏印", "深入研究专业领域，发挥独特视角和创新思维");
    }};

    // 性别个性化解读
    public static final HashMap<String, HashMap<String, String>> genderTenGodProfiles = new HashMap<>() {{
        // The outer key is "男" or "女". Any other gender string makes the outer get return null.
        put("男", new HashMap<>() {{
            put("正财", "代表妻子、稳定收入、家庭责任");
            put("偏财", "代表情人、额外收入、投资机会");
            put("正官", "代表事业、职位、社会地位");
            put("七杀", "代表压力、挑战、竞争环境");
            put("食神", "代表才华、子女、生活品质");
            put("伤官", "代表创造力、技术能力、叛逆精神");
            put("正印", "代表母亲、学历、贵人相助");
            put("偏印", "代表继母、特殊技能、灵感思维");
            put("比肩", "代表兄弟、朋友、竞争对手");
            put("劫财", "代表合作伙伴、风险投资、意外支出");
        }});
        put("女", new HashMap<>() {{
            put("正财", "代表父亲、稳定收入、理财能力");
            put("偏财", "代表父亲的健康、额外收入");
            put("正官", "代表丈夫、婚姻、稳定关系");
            put("七杀", "代表情人、桃花、婚姻外关系");
            put("食神", "代表女儿、才艺、享受生活");
            put("伤官", "代表儿子、创造力、对丈夫的克制");
            put("正印", "代表母亲、学历、内在修养");
            put("偏印", "代表继母、特殊技能、直觉能力");
            put("比肩", "代表姐妹、朋友、女性竞争对手");
            put("劫财", "代表女性朋友、对婚姻的影响");
        }});
    }};

    /**
     * Holds the same ten names as the weight and trait keys, in a fixed order. It is a fixed-size
     * list.
     */
    public static final List<String> tenGodNames = Arrays.asList(
            "正官", "七杀", "正印", "偏印", "正财", "偏财", "伤官", "食神", "劫财", "比肩"
    );

    // 获取地支藏干
    public static List<Character> hiddenStemsOf(char branch) {
        // For a known branch, this returns the shared table list itself, so a set on the result
        // changes hiddenStems.
        List<Character> stems = hiddenStems.get(branch);
        // An unknown character gets a new empty list instead of null. For example, '甲' gives an
        // empty list, while '午' gives [丁, 己].
        return stems != null ? stems : new ArrayList<>();
    }

    // 判断五行相生：wuxing1 生 wuxing2
    public static boolean isGenerating(String wuxing1, String wuxing2) {
        // The map is rebuilt on every call.
        Map<String, String> generating = new HashMap<>() {{
            put("木", "火");
            put("火", "土");
            put("土", "金");
            put("金", "水");
            put("水", "木");
        }};

        // Only one direction is stored per element, so the relation is not symmetric. For example,
        // ("木","火") is true but ("火","木") is false.
        String relation = generating.get(wuxing1);
        // A null or unknown wuxing1 makes get return null, so the result is false. A null wuxing2
        // also gives false, through equals.
        return relation != null && relation.equals(wuxing2);
    }

    // 判断五行相克：wuxing1 克 wuxing2
    public static boolean isControlling(String wuxing1, String wuxing2) {
        Map<String, String> controlling = new HashMap<>() {{
            put("木", "土");
            put("火", "金");
            put("土", "水");
            put("金", "木");
            put("水", "火");
        }};

        // For example, ("金","木") is true, ("木","金") is false, and an unknown element gives false.
        String relation = controlling.get(wuxing1);
        return relation != null && relation.equals(wuxing2);
    }
}
