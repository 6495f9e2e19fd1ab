/*
 * Builds, once in the class's static initializer, the lookup tables the date scoring reads, mostly
 * by index arithmetic over the stem, branch and zodiac orders, so the position of each character
 * in STEMS, BRANCHES, ZODIACS and ELEMENTS carries meaning. The favored and avoided element sets
 * are derived from GAN_WUXING and ZHI_WUXING, so those two must be filled before that loop runs.
 * Small helpers join lists into display text and describe the twelve 建星.
 */
package app.bazi2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 择日规则表：地支生肖、生肖相冲、天干克合、干支五行、喜用神宜忌、黄黑道值神、十二建星、地支冲害。
 * Read by the VIP date search, which scores each day against a person's birth data.
 */
public abstract class DayRules {

    public static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    /**
     * Branch i maps to ZODIACS[i] and to the i-th character of the branch element string in the
     * static block, so these three must stay aligned.
     */
    public static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    public static final String[] ZODIACS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    /** 五行 in generating order: 木生火, 火生土, 土生金, 金生水, 水生木. */
    public static final String[] ELEMENTS = {"木", "火", "土", "金", "水"};

    /** 地支 -> 生肖 */
    public static final Map<Character, String> ZHI_SHENGXIAO = new HashMap<>();
    /** 生肖 -> 与之相冲的生肖 */
    public static final Map<String, List<String>> SHENGXIAO_CHONG = new HashMap<>();
    /** 日干 -> 克它的天干 (甲庚、乙辛、丙壬、丁癸、戊甲、己乙、庚丙、辛丁、壬戊、癸己) */
    public static final Map<Character, Set<Character>> GAN_KE = new HashMap<>();
    /** 天干五合 (甲己、乙庚、丙辛、丁壬、戊癸), stored both ways */
    public static final Map<Character, Set<Character>> GAN_HE = new HashMap<>();
    public static final Map<Character, String> GAN_WUXING = new HashMap<>();
    public static final Map<Character, String> ZHI_WUXING = new HashMap<>();
    /** 喜用神 -> the stems and branches of that element (宜选) */
    public static final Map<String, Set<String>> ELEMENT_FAVORED = new HashMap<>();
    /** 喜用神 -> the stems and branches of the element that overcomes it (忌选) */
    public static final Map<String, Set<String>> ELEMENT_AVOIDED = new HashMap<>();
    /** 黄道六神 */
    public static final Set<String> HUANGDAO_TIANSHEN = new HashSet<>(Arrays.asList("青龙", "明堂", "金匮", "天德", "玉堂", "司命"));
    /** 黑道六神 */
    public static final Set<String> HEIDAO_TIANSHEN = new HashSet<>(Arrays.asList("天刑", "朱雀", "白虎", "天牢", "玄武", "勾陈"));
    /** 地支六冲 */
    public static final Map<Character, Character> ZHI_CHONG = new BranchClashMap();
    /** 地支六害 */
    public static final Map<Character, Character> ZHI_HAI = new HashMap<>();

    static {
        // Six steps round the twelve-branch circle is the opposite branch: 鼠 at 0 gets 马 at 6, and
        // 马 gets back (6 + 6) % 12 = 0, 鼠. Each list holds a single zodiac.
        for (int i = 0; i < 12; i++) {
            ZHI_SHENGXIAO.put(BRANCHES.charAt(i), ZODIACS[i]);
            List<String> chong = new ArrayList<>();
            chong.add(ZODIACS[(i + 6) % 12]);
            SHENGXIAO_CHONG.put(ZODIACS[i], chong);
        }
        for (int i = 0; i < 10; i++) {
            // The stem of the same polarity two elements ahead in the overcoming cycle: 甲(0) <- 庚(6).
            Set<Character> ke = new HashSet<>();
            ke.add(STEMS.charAt((i + 6) % 10));
            GAN_KE.put(STEMS.charAt(i), ke);
            // Five steps on gives the combining partner, and the pairing is its own inverse: 甲(0)
            // gets 己(5), and 己 gets (5 + 5) % 10 = 0, 甲.
            Set<Character> he = new HashSet<>();
            he.add(STEMS.charAt((i + 5) % 10));
            GAN_HE.put(STEMS.charAt(i), he);
            // Stems come two per element: 甲乙 (0, 1) give ELEMENTS[0], 木, and 壬癸 (8, 9) give
            // ELEMENTS[4], 水.
            GAN_WUXING.put(STEMS.charAt(i), ELEMENTS[i / 2]);
        }
        // One element per branch in BRANCHES order; 丑, 辰, 未 and 戌 are the four 土 branches.
        String zhiElements = "水土木木土火火土金金土水";
        for (int i = 0; i < 12; i++) {
            ZHI_WUXING.put(BRANCHES.charAt(i), String.valueOf(zhiElements.charAt(i)));
        }
        for (int e = 0; e < 5; e++) {
            String element = ELEMENTS[e];
            // 克我者: 木 is overcome by 金, which stands three steps on in the generating order.
            String overcoming = ELEMENTS[(e + 3) % 5];
            // For 土 (e = 2) the overcoming element is ELEMENTS[0], 木, so 甲, 乙, 寅 and 卯 land in its
            // avoided set and 戊, 己, 丑, 辰, 未, 戌 in its favored set.
            Set<String> favored = new HashSet<>();
            Set<String> avoided = new HashSet<>();
            for (int i = 0; i < 10; i++) {
                String stemElement = GAN_WUXING.get(STEMS.charAt(i));
                // Since (e + 3) % 5 never equals e, each character goes into at most one of the
                // two sets.
                if (element.equals(stemElement)) {
                    favored.add(String.valueOf(STEMS.charAt(i)));
                } else if (overcoming.equals(stemElement)) {
                    avoided.add(String.valueOf(STEMS.charAt(i)));
                }
            }
            for (int i = 0; i < 12; i++) {
                String branchElement = ZHI_WUXING.get(BRANCHES.charAt(i));
                if (element.equals(branchElement)) {
                    favored.add(String.valueOf(BRANCHES.charAt(i)));
                } else if (overcoming.equals(branchElement)) {
                    avoided.add(String.valueOf(BRANCHES.charAt(i)));
                }
            }
            ELEMENT_FAVORED.put(element, favored);
            ELEMENT_AVOIDED.put(element, avoided);
        }
        // Each 害 pair is put under both keys, so a lookup works from either branch.
        String[][] hai = {{"子", "未"}, {"丑", "午"}, {"寅", "巳"}, {"卯", "辰"}, {"申", "亥"}, {"酉", "戌"}};
        for (String[] pair : hai) {
            ZHI_HAI.put(pair[0].charAt(0), pair[1].charAt(0));
            ZHI_HAI.put(pair[1].charAt(0), pair[0].charAt(0));
        }
    }

    /**
     * Concatenates the characters with no separator; an empty list gives an empty string.
     */
    public static String joinChars(List<Character> chars) {
        StringBuilder sb = new StringBuilder();
        for (Character c : chars) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * The separator goes only between items, so a null or empty list gives an empty string and a
     * single item comes back alone.
     */
    public static String join(List<String> items, String separator) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items.get(i));
        }
        return sb.toString();
    }

    /**
     * 十二建星的含义。An unknown name gives a neutral sentence.
     */
    public static String describeZhiXing(String zhiXing) {
        // A switch on a null String throws NullPointerException, so null is handled before it.
        if (zhiXing == null) {
            return "建星不明。";
        }
        switch (zhiXing) {
            case "建":
                return "建日为一月之首，宜出行、上任，不宜动土、开仓。";
            case "除":
                return "除日为除旧布新之日，宜扫舍、求医、祭祀，诸事顺遂。";
            case "满":
                return "满日为丰收圆满之象，宜祭祀、祈福，不宜上任、诉讼。";
            case "平":
                return "平日为平常之日，宜修饰、涂泥，诸事平平。";
            case "定":
                return "定日为安定之日，宜嫁娶、交易、立券，不宜诉讼、出行。";
            case "执":
                return "执日为执守之日，宜祈福、捕捉、立约，不宜移徙、开市。";
            case "破":
                return "破日为月建所冲，诸事不宜，只宜破屋坏垣、求医治病。";
            case "危":
                return "危日为危险之象，行事宜谨慎，宜祭祀、安床。";
            case "成":
                return "成日为成就之日，诸事皆宜，尤宜嫁娶、开市、入学。";
            case "收":
                return "收日为收获之日，宜纳财、收藏，不宜安葬、出行。";
            case "开":
                return "开日为开通之日，宜开市、嫁娶、入宅，不宜安葬、破土。";
            case "闭":
                return "闭日为闭塞之日，宜筑堤、安葬，不宜开市、出行。";
            default:
                return "此日建星为" + zhiXing + "。";
        }
    }
}
