package score;

/**
 * Five-element (五行) scores of one character of a bazi chart, weighted by the season of the month
 * branch (旺相休囚死). The result has ten slots, two for each element in the order 木 火 土 金 水
 * (0-1 wood, 2-3 fire, 4-5 earth, 6-7 metal, 8-9 water): the first of the pair holds what a
 * heavenly stem gives, the second what a branch's hidden stems (藏干) give.
 */
public final class WuXingScoreTable {

    public static final String ELEMENTS = "木火土金水";
    public static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    public static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    /** Element of each branch's season. */
    public static final String BRANCH_ELEMENTS = "水土木木土火火土金金土水";
    /** Hidden stems of each branch, main qi first. */
    public static final String[] HIDDEN_STEMS = {"癸", "己癸辛", "甲丙戊", "乙", "戊乙癸", "丙庚戊", "丁己", "己丁乙", "庚壬戊", "辛", "戊辛丁", "壬甲"};
    /** Shares of the hidden stems by how many a branch holds. */
    public static final float[][] HIDDEN_SHARES = {{1f}, {0.7f, 0.3f}, {0.6f, 0.3f, 0.1f}};
    /** Season weights: 旺, 相, 休, 囚, 死. */
    public static final float[] SEASON_WEIGHTS = {1.2f, 1.0f, 0.8f, 0.6f, 0.4f};

    private WuXingScoreTable() {
    }

    public static float[] stemScores(String monthBranch, String stem) {
        float[] scores = new float[10];
        int index = STEMS.indexOf(stem);
        if (index >= 0) {
            int element = index / 2;
            scores[element * 2] = seasonWeight(monthBranch, element);
        }
        return scores;
    }

    public static float[] branchScores(String monthBranch, String branch) {
        float[] scores = new float[10];
        int index = BRANCHES.indexOf(branch);
        if (index >= 0) {
            String hidden = HIDDEN_STEMS[index];
            float[] shares = HIDDEN_SHARES[hidden.length() - 1];
            for (int i = 0; i < hidden.length(); i++) {
                int element = STEMS.indexOf(hidden.charAt(i)) / 2;
                scores[element * 2 + 1] += shares[i] * seasonWeight(monthBranch, element);
            }
        }
        return scores;
    }

    /**
     * Weight of an element in the month's season: 旺 the season's own element, 相 the one it
     * produces, 休 the one producing it, 囚 the one overcoming it, 死 the one it overcomes.
     */
    public static float seasonWeight(String monthBranch, int element) {
        int index = monthBranch == null ? -1 : BRANCHES.indexOf(monthBranch);
        if (index < 0) {
            return SEASON_WEIGHTS[0];
        }
        int season = ELEMENTS.indexOf(BRANCH_ELEMENTS.charAt(index));
        switch ((element - season + 5) % 5) {
            case 0:
                return SEASON_WEIGHTS[0];
            case 1:
                return SEASON_WEIGHTS[1];
            case 4:
                return SEASON_WEIGHTS[2];
            case 3:
                return SEASON_WEIGHTS[3];
            default:
                return SEASON_WEIGHTS[4];
        }
    }
}
