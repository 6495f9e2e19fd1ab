/*
 * Holds static lookup tables and helpers for four-pillar charts: stem attributes and branch
 * clashes keyed by single characters, and pillar descriptions and weights keyed by pillar name. It
 * also derives a year's stem-branch pair from a fixed base year and maps the day master's element
 * plus another element to a ten-god group. The static blocks fill every table once, when the class
 * loads. The class is abstract and has no instance fields, so callers use only its static members.
 */
package app.bazi2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class FourPillars {
    /**
     * Maps each branch to the branch six places away in the cycle, with both directions stored.
     * That gives twelve Character keys, and mapping a branch twice returns it.
     */
    public static final HashMap branchClash; //冲
    /**
     * Lists the pillars in year, month, day, hour order; the same strings key pillarDescriptions
     * and pillarWeights.
     */
    public static final List pillarNames = Arrays.asList("年柱","月柱","日柱","时柱");
    // 工具：四柱权重
    public static final HashMap pillarWeights = new HashMap();
    // 十天干简单属性（阴阳 + 五行）
    public static final HashMap stemInfo = new HashMap();

    static {
        // Keys are autoboxed Character values, so a lookup must pass a char or Character; a
        // one-character String key finds nothing.
        stemInfo.put('甲', new String[]{"木","阳"});
        stemInfo.put('乙', new String[]{"木","阴"});
        stemInfo.put('丙', new String[]{"火","阳"});
        stemInfo.put('丁', new String[]{"火","阴"});
        stemInfo.put('戊', new String[]{"土","阳"});
        stemInfo.put('己', new String[]{"土","阴"});
        stemInfo.put('庚', new String[]{"金","阳"});
        stemInfo.put('辛', new String[]{"金","阴"});
        stemInfo.put('壬', new String[]{"水","阳"});
        stemInfo.put('癸', new String[]{"水","阴"});
        branchClash = new HashMap();
        branchClash.put('子', '午');
        branchClash.put('午', '子');
        branchClash.put('丑', '未');
        branchClash.put('未', '丑');
        branchClash.put('寅', '申');
        branchClash.put('申', '寅');
        branchClash.put('卯', '酉');
        branchClash.put('酉', '卯');
        branchClash.put('辰', '戌');
        branchClash.put('戌', '辰');
        branchClash.put('巳', '亥');
        branchClash.put('亥', '巳');
        // 地支 → 主气干
        final HashMap mainStemByBranch = new HashMap();
        mainStemByBranch.put('子', new Character[]{'癸'});
        mainStemByBranch.put('丑', new Character[]{'己'});
        mainStemByBranch.put('寅', new Character[]{'甲'});
        mainStemByBranch.put('卯', new Character[]{'乙'});
        mainStemByBranch.put('辰', new Character[]{'戊'});
        mainStemByBranch.put('巳', new Character[]{'丙'});
        mainStemByBranch.put('午', new Character[]{'丁'});
        mainStemByBranch.put('未', new Character[]{'己'});
        mainStemByBranch.put('申', new Character[]{'庚'});
        mainStemByBranch.put('酉', new Character[]{'辛'});
        mainStemByBranch.put('戌', new Character[]{'戊'});
        mainStemByBranch.put('亥', new Character[]{'壬'});
    }
    // 四柱说明
   public static final HashMap pillarDescriptions = new HashMap();

   static {
        pillarDescriptions.put("年柱", "长辈、家族根基、早年运势（1-16岁）");
        pillarDescriptions.put("月柱", "父母兄弟、事业发展、青年运势（17-32岁）");
        pillarDescriptions.put("日柱", "自身健康、婚姻感情、中年运势（33-48岁）");
        pillarDescriptions.put("时柱", "子女晚辈、晚年生活、最终结果（49岁以后）");
        // The day pillar weighs most (3), the month and hour pillars 2, and the year pillar 1.
        pillarWeights.put("年柱", 1);
        pillarWeights.put("月柱", 2);
        pillarWeights.put("日柱", 3);
        pillarWeights.put("时柱", 2);
        //五行相克相生
        final HashMap elementRelations = new HashMap();
        elementRelations.put("木", "克土，生火，被金克，被水生");
        elementRelations.put("火", "克金，生土，被水克，被木生");
        elementRelations.put("土", "克水，生金，被木克，被火生");
        elementRelations.put("金", "克木，生水，被火克，被土生");
        elementRelations.put("水", "克火，生木，被土克，被金生");
   }

    // 以2024年（甲辰）为基准推算某年的干支
    public static String yearPillar(final int year)
    {
        // Stems cycle every 10 and branches every 12. Both indices advance together, so each year
        // lands on one of sixty pairs.
        final char[] stems = {'甲', '乙', '丙', '丁', '戊', '己', '庚', '辛', '壬', '癸'};
        final char[] branches = {'子', '丑', '寅', '卯', '辰', '巳', '午', '未', '申', '酉', '戌', '亥'};
        final int offset = year - 2024;
        int baseBranch = 0;
        int baseStem = 0;
        // These loops find the base pair 甲辰 in the arrays, which yields stem index 0 and branch
        // index 4.
        for (int i = 0; i < 10; i++)
        {
            if (stems[i] == "甲辰".charAt(0))
            {
                baseStem = i;
                break;
            }
        }
        for (int i = 0; i < 12; i++)
        {
            if (branches[i] == "甲辰".charAt(1))
            {
                baseBranch = i;
                break;
            }
        }
        // For 2025 the offset is 1, giving stem 0 + 1 = 乙 and branch 4 + 1 = 巳, which makes 乙巳.
        final int stemIndex = (baseStem + offset) % 10;
        final int rawBranchIndex = (baseBranch + offset) % 12;
        // Java's % keeps the dividend's sign, so years before 2024 give negative remainders. These
        // are shifted up by 12 here and by 10 for the stem below. For 2000 the offset is -24; the
        // stem remainder -4 becomes 6 (庚) and the branch remainder -8 becomes 4 (辰), giving 庚辰.
        final int branchIndex = rawBranchIndex < 0 ? rawBranchIndex + 12 : rawBranchIndex;
        return "" + stems[stemIndex < 0 ? stemIndex + 10 : stemIndex] + branches[branchIndex];
    }

    public static void validatePillar(final String pillar)
    {
        if (null == pillar)
        {
            return;
        }
        if (2 != pillar.length())
        {
            return;
        }
        final char rawStem = pillar.charAt(0);
        if (!stemInfo.containsKey(rawStem))
        {
            return;
        }
        final char rawBranch = pillar.charAt(1);
        if (!branchClash.containsKey(rawBranch))
        {
            return;
        }
    }

    // 计算十神（相对日主）
    public static String  tenGod(final String rizhuElement, final String otherElement)
    {
        // rizhuElement must be non-null, since both equals and the switch dereference it. Equal
        // elements give the peer group.
        if (rizhuElement.equals(otherElement)) return "比劫";
        // For the day element, the element it produces is 食伤, the one it overcomes is 财星, the one
        // overcoming it is 官杀, and the one producing it is 印星. For 木 against 土 the result is 财星.
        switch (rizhuElement) {
            case "木":
                if ("火".equals(otherElement)) return "食伤";  // 木生火，火为木的子，食伤
                if ("土".equals(otherElement)) return "财星";  // 木克土，土为木的财
                if ("金".equals(otherElement)) return "官杀";  // 金克木，金为木的官杀
                if ("水".equals(otherElement)) return "印星";  // 水生木，水为木的印
                break;
            case "火":
                if ("土".equals(otherElement)) return "食伤";  // 火生土
                if ("金".equals(otherElement)) return "财星";  // 火克金
                if ("水".equals(otherElement)) return "官杀";  // 水克火
                if ("木".equals(otherElement)) return "印星";  // 木生火
                break;
            case "土":
                if ("金".equals(otherElement)) return "食伤";  // 土生金
                if ("水".equals(otherElement)) return "财星";  // 土克水
                if ("木".equals(otherElement)) return "官杀";  // 木克土
                if ("火".equals(otherElement)) return "印星";  // 火生土
                break;
            case "金":
                if ("水".equals(otherElement)) return "食伤";  // 金生水
                if ("木".equals(otherElement)) return "财星";  // 金克木
                if ("火".equals(otherElement)) return "官杀";  // 火克金
                if ("土".equals(otherElement)) return "印星";  // 土生金
                break;
            case "水":
                if ("木".equals(otherElement)) return "食伤";  // 水生木
                if ("火".equals(otherElement)) return "财星";  // 水克火
                if ("土".equals(otherElement)) return "官杀"; // 土克水
                if ("金".equals(otherElement)) return "印星";  // 金生水
                break;
            default:
               break;
        }

        // Returned when the day element is not one of the five element characters, or when the
        // other element matches none of its cases, a null other element included.
        return "未知";
    }

}
