package app.relation;

import java.util.ArrayList;

/**
 * 刑冲合会: the relations among the four pillars' stems or branches of a bazi chart. Each entry
 * reads "pillars：relation", the pillars being those involved (e.g. "年柱月柱：甲己合土").
 */
public final class HeTongUtil {

    /** The four natal pillars, then the running 大运, 流年, 流月 and 流日 pillars. */
    public static final String[] PILLARS = {"年柱", "月柱", "日柱", "时柱", "大运", "流年", "流月", "流日"};

    /** 天干五合 and 相冲, as pairs of stems with the relation's name. */
    public static final String[][] STEM_PAIRS = {
            {"甲己", "甲己合土"}, {"乙庚", "乙庚合金"}, {"丙辛", "丙辛合水"}, {"丁壬", "丁壬合木"}, {"戊癸", "戊癸合火"},
            {"甲庚", "甲庚相冲"}, {"乙辛", "乙辛相冲"}, {"丙壬", "丙壬相冲"}, {"丁癸", "丁癸相冲"}};

    /** 地支六合, 六冲, 相刑, 六害 and 相破, as pairs of branches with the relation's name. */
    public static final String[][] BRANCH_PAIRS = {
            {"子丑", "子丑合土"}, {"寅亥", "寅亥合木"}, {"卯戌", "卯戌合火"}, {"辰酉", "辰酉合金"}, {"巳申", "巳申合水"}, {"午未", "午未合土"},
            {"子午", "子午相冲"}, {"丑未", "丑未相冲"}, {"寅申", "寅申相冲"}, {"卯酉", "卯酉相冲"}, {"辰戌", "辰戌相冲"}, {"巳亥", "巳亥相冲"},
            {"子卯", "子卯相刑"}, {"寅巳", "寅巳相刑"}, {"巳申", "巳申相刑"}, {"申寅", "寅申相刑"},
            {"丑戌", "丑戌相刑"}, {"戌未", "戌未相刑"}, {"未丑", "丑未相刑"},
            {"辰辰", "辰辰自刑"}, {"午午", "午午自刑"}, {"酉酉", "酉酉自刑"}, {"亥亥", "亥亥自刑"},
            {"子未", "子未相害"}, {"丑午", "丑午相害"}, {"寅巳", "寅巳相害"}, {"卯辰", "卯辰相害"}, {"申亥", "申亥相害"}, {"酉戌", "酉戌相害"},
            {"子酉", "子酉相破"}, {"午卯", "卯午相破"}, {"巳申", "巳申相破"}, {"寅亥", "寅亥相破"}, {"辰丑", "丑辰相破"}, {"戌未", "未戌相破"}};

    /** 地支三合局 and 三会方, which need all three branches. */
    public static final String[][] BRANCH_TRIPLES = {
            {"申子辰", "申子辰三合水局"}, {"亥卯未", "亥卯未三合木局"}, {"寅午戌", "寅午戌三合火局"}, {"巳酉丑", "巳酉丑三合金局"},
            {"寅卯辰", "寅卯辰三会木方"}, {"巳午未", "巳午未三会火方"}, {"申酉戌", "申酉戌三会金方"}, {"亥子丑", "亥子丑三会水方"}};

    /**
     * chars holds the stems ("tg") or the branches ("dz") in year, month, day, hour order,
     * followed by those of the running pillars when given; the result lists each relation found,
     * pillar pairs first, then the triples.
     */
    public static ArrayList<String> getRelations(String chars, String type) {
        ArrayList<String> result = new ArrayList<>();
        if (chars == null) {
            return result;
        }
        String[][] pairs = "tg".equals(type) ? STEM_PAIRS : BRANCH_PAIRS;
        int n = Math.min(chars.length(), PILLARS.length);
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                for (String[] pair : pairs) {
                    if (matches(pair[0], chars.charAt(i), chars.charAt(j))) {
                        result.add(PILLARS[i] + PILLARS[j] + "：" + pair[1]);
                    }
                }
            }
        }
        if (!"tg".equals(type)) {
            for (String[] triple : BRANCH_TRIPLES) {
                StringBuilder pillars = new StringBuilder();
                int found = 0;
                for (int k = 0; k < 3; k++) {
                    int at = chars.indexOf(triple[0].charAt(k));
                    if (at >= 0 && at < n) {
                        found++;
                        for (int p = 0; p < n; p++) {
                            if (chars.charAt(p) == triple[0].charAt(k) && pillars.indexOf(PILLARS[p]) < 0) {
                                pillars.append(PILLARS[p]);
                            }
                        }
                    }
                }
                if (found == 3) {
                    result.add(pillars + "：" + triple[1]);
                }
            }
        }
        return result;
    }

    /** Whether the two characters are the pair, in either order. */
    public static boolean matches(String pair, char a, char b) {
        return (pair.charAt(0) == a && pair.charAt(1) == b) || (pair.charAt(0) == b && pair.charAt(1) == a);
    }
}
