package app.hexagram;

import android.app.ActivityThread;
import android.content.Context;

import com.google.gson.Gson;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.torlevo.five.model.Gua64Bean;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Casts hexagrams for the meihua and liuyao screens. A hexagram is written as its shuzi: six
 * characters from the top line down, "1" a yang line and "2" a yin line. Every cast returns five
 * hexagrams from assets/db/gua64.json: 本卦, 互卦, 变卦, 错卦, 综卦 (indexes 0 to 4). Trigram
 * numbers are the 先天 numbers 乾1 兑2 离3 震4 巽5 坎6 艮7 坤8; the moving line counts from the
 * bottom (1) to the top (6).
 */
public final class HexagramCalculator {

    /** Trigrams by 先天 number minus one, each as its lines from the top down. */
    public static final String[] TRIGRAMS = {"111", "211", "121", "221", "112", "212", "122", "222"};

    /** 纳甲 branches of each trigram (by 先天 number minus one), lines from the bottom: inner, outer. */
    public static final String[][] INNER_BRANCHES = {
            {"子", "寅", "辰"}, {"巳", "卯", "丑"}, {"卯", "丑", "亥"}, {"子", "寅", "辰"},
            {"丑", "亥", "酉"}, {"寅", "辰", "午"}, {"辰", "午", "申"}, {"未", "巳", "卯"}};
    public static final String[][] OUTER_BRANCHES = {
            {"午", "申", "戌"}, {"亥", "酉", "未"}, {"酉", "未", "巳"}, {"午", "申", "戌"},
            {"未", "巳", "卯"}, {"申", "戌", "子"}, {"戌", "子", "寅"}, {"丑", "亥", "酉"}};

    /** Element of each trigram's palace, by 先天 number minus one. */
    public static final String[] PALACE_ELEMENTS = {"金", "金", "火", "木", "木", "水", "土", "土"};

    public static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    public static final String BRANCH_ELEMENTS = "水土木木土火火土金金土水";
    public static final String ELEMENTS = "木火土金水";

    /** The 64 hexagrams by shuzi, loaded once from the asset. */
    public static HashMap<String, Gua64Bean.Data> table;

    public static synchronized HashMap<String, Gua64Bean.Data> load(Context context) {
        if (table == null) {
            Context ctx = context != null ? context : ActivityThread.currentApplication();
            HashMap<String, Gua64Bean.Data> map = new HashMap<>();
            try (InputStream in = ctx.getAssets().open("db/gua64.json")) {
                Gua64Bean bean = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Gua64Bean.class);
                for (Gua64Bean.Data data : bean.getData()) {
                    map.put(data.getShuzi(), data);
                }
            } catch (Exception e) {
                throw new IllegalStateException("db/gua64.json", e);
            }
            table = map;
        }
        return table;
    }

    /** Meihua cast from an upper and a lower trigram (three digits each, top line first). */
    public static Gua64Bean.Data[] calculate(Context context, String upper, String lower, int movingLine) {
        String ben = upper + lower;
        return result(context, ben, flip(ben, movingLine));
    }

    /** Liuyao cast: the main hexagram's and the changed hexagram's trigrams. */
    public static Gua64Bean.Data[] calculate(Context context, String upper, String lower, String changedUpper, String changedLower) {
        return result(context, upper + lower, changedUpper + changedLower);
    }

    /** Number cast: trigram numbers (1 to 8) and the moving line (1 to 6). */
    public static Gua64Bean.Data[] computeFromSelections(Context context, int upper, int lower, int movingLine) {
        return calculate(context, trigram(upper), trigram(lower), movingLine);
    }

    /** The same number cast, as the liuyao screen hands it (the cast type changes nothing). */
    public static Gua64Bean.Data[] f(int castType, int upper, int lower, int movingLine) {
        return computeFromSelections(null, upper, lower, movingLine);
    }

    /**
     * Time cast (梅花 年月日时起卦) of a solar date and clock hour: the lunar year's and the hour's
     * branch numbers (子 1 ... 亥 12) with the lunar month and day. Upper = (year + month + day)
     * mod 8, lower = (that + hour) mod 8, moving line = (that + hour) mod 6, a remainder 0 counting
     * as 8 or 6.
     */
    public static Gua64Bean.Data[] computeFromLines(Context context, int year, int month, int day, int hour) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        int yearNumber = lunar.getYearZhiIndex() + 1;
        int hourNumber = (hour + 1) / 2 % 12 + 1;
        int sum = yearNumber + Math.abs(lunar.getMonth()) + lunar.getDay();
        int upper = sum % 8 == 0 ? 8 : sum % 8;
        int lower = (sum + hourNumber) % 8 == 0 ? 8 : (sum + hourNumber) % 8;
        int moving = (sum + hourNumber) % 6 == 0 ? 6 : (sum + hourNumber) % 6;
        return computeFromSelections(context, upper, lower, moving);
    }

    /**
     * The six lines of a hexagram by its name (name2), index 1 the top line to 6 the bottom, each
     * its 六亲 and 纳甲 branch with the branch's element, "世" or "应" added on those lines, e.g.
     * "父母戌土世". Index 0 stays empty.
     */
    public static String[] parseLines(String name) {
        String[] lines = new String[7];
        Gua64Bean.Data data = null;
        for (Gua64Bean.Data d : load(null).values()) {
            if (d.getName2() != null && d.getName2().equals(name)) {
                data = d;
            }
        }
        if (data == null) {
            return lines;
        }
        String shuzi = data.getShuzi();
        int upper = trigramNumber(shuzi.substring(0, 3)) - 1;
        int lower = trigramNumber(shuzi.substring(3)) - 1;
        int palace = trigramNumber(palaceTrigram(shuzi)) - 1;
        int shi = shiLine(shuzi);
        int ying = shi > 3 ? shi - 3 : shi + 3;
        for (int line = 1; line <= 6; line++) {
            String branch = line <= 3 ? INNER_BRANCHES[lower][line - 1] : OUTER_BRANCHES[upper][line - 4];
            String element = elementOf(branch);
            String text = relative(PALACE_ELEMENTS[palace], element) + branch + element;
            if (line == shi) {
                text += "世";
            } else if (line == ying) {
                text += "应";
            }
            lines[7 - line] = text;
        }
        return lines;
    }

    public static String elementOf(String branch) {
        int i = BRANCHES.indexOf(branch);
        return BRANCH_ELEMENTS.substring(i, i + 1);
    }

    /** 六亲 of a line's element seen from the palace's element. */
    public static String relative(String palaceElement, String element) {
        int me = ELEMENTS.indexOf(palaceElement);
        int other = ELEMENTS.indexOf(element);
        switch ((other - me + 5) % 5) {
            case 0:
                return "兄弟";
            case 1:
                return "子孙";
            case 2:
                return "妻财";
            case 3:
                return "官鬼";
            default:
                return "父母";
        }
    }

    /**
     * The line that holds 世 (寻世诀), from which of the paired lines of the two trigrams differ:
     * 地 (lines 1 and 4), 人 (2 and 5), 天 (3 and 6).
     */
    public static int shiLine(String shuzi) {
        String upper = shuzi.substring(0, 3);
        String lower = shuzi.substring(3);
        boolean earth = upper.charAt(2) != lower.charAt(2);
        boolean man = upper.charAt(1) != lower.charAt(1);
        boolean heaven = upper.charAt(0) != lower.charAt(0);
        if (!earth && !man && !heaven) {
            return 6; // 本宫
        }
        if (earth && man && heaven) {
            return 3; // 三世
        }
        if (!heaven && earth && man) {
            return 2; // 天同二世
        }
        if (heaven && !earth && !man) {
            return 5; // 天变五世
        }
        if (!earth && man && heaven) {
            return 4; // 地同四世
        }
        if (earth && !man && !heaven) {
            return 1; // 地变初世
        }
        // 人同游魂 (世 on the fourth line), 人变归魂 (third)
        return man ? 3 : 4;
    }

    /** The pure trigram whose palace holds the hexagram. */
    public static String palaceTrigram(String shuzi) {
        for (String palace : TRIGRAMS) {
            String line = palace + palace;
            // 本宫, 一世 to 五世 flip the lines from the bottom one by one; 游魂 turns the fourth back;
            // 归魂 then restores the inner trigram.
            for (int step = 0; step <= 5; step++) {
                if (step > 0) {
                    line = flip(line, step);
                }
                if (line.equals(shuzi)) {
                    return palace;
                }
            }
            line = flip(line, 4);
            if (line.equals(shuzi)) {
                return palace;
            }
            line = line.substring(0, 3) + palace;
            if (line.equals(shuzi)) {
                return palace;
            }
        }
        return shuzi.substring(0, 3);
    }

    public static String trigram(int number) {
        return TRIGRAMS[((number - 1) % 8 + 8) % 8];
    }

    public static int trigramNumber(String lines) {
        for (int i = 0; i < TRIGRAMS.length; i++) {
            if (TRIGRAMS[i].equals(lines)) {
                return i + 1;
            }
        }
        return 1;
    }

    /** The hexagram with one line (1 the bottom, 6 the top) turned; 0 or less turns none. */
    public static String flip(String shuzi, int line) {
        if (line < 1 || line > 6) {
            return shuzi;
        }
        char[] chars = shuzi.toCharArray();
        int at = 6 - line;
        chars[at] = chars[at] == '1' ? '2' : '1';
        return new String(chars);
    }

    /** 本, 互, 变, 错, 综 of a hexagram and its changed form. */
    public static Gua64Bean.Data[] result(Context context, String ben, String bian) {
        HashMap<String, Gua64Bean.Data> map = load(context);
        // 互卦: lines 2 to 4 are the inner trigram, 3 to 5 the outer (top-first indexes 1..4).
        String hu = ben.substring(1, 4) + ben.substring(2, 5);
        StringBuilder cuo = new StringBuilder();
        for (char c : ben.toCharArray()) {
            cuo.append(c == '1' ? '2' : '1');
        }
        String zong = new StringBuilder(ben).reverse().toString();
        return new Gua64Bean.Data[]{map.get(ben), map.get(hu), map.get(bian), map.get(cuo.toString()), map.get(zong)};
    }
}
