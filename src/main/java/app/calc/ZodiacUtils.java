package app.calc;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.torlevo.five.R;
import com.torlevo.five.model.ShengxiaoAgeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Five-element (五行) helpers of the bazi and almanac screens: the element and colour of a stem,
 * branch or element, the strength of each element in a chart and the favourable element (喜用神)
 * it needs, the zodiac animals' harmonies and clashes, the gods' directions of a day, and the
 * animal and element pictures.
 */
public final class ZodiacUtils {

    private ZodiacUtils() {
    }

    public static final String ELEMENTS = "金木水火土";
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /** Element of each stem and branch, in the order above. */
    private static final String GAN_ELEMENT = "木木火火土土金金水水";
    private static final String ZHI_ELEMENT = "水土木木土火火土金金土水";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    /** Hidden stems of each branch, main stem first. */
    private static final String[] HIDDEN = {"癸", "己癸辛", "甲丙戊", "乙", "戊乙癸", "丙庚戊", "丁己", "己丁乙", "庚壬戊", "辛", "戊辛丁", "壬甲"};
    private static final int[] ANIMAL_ICONS = {R.drawable.icon_shu1, R.drawable.icon_niu1, R.drawable.icon_hu1,
            R.drawable.icon_tu1, R.drawable.icon_long1, R.drawable.icon_she1, R.drawable.icon_ma1, R.drawable.icon_yang1,
            R.drawable.icon_hou1, R.drawable.icon_ji1, R.drawable.icon_gou1, R.drawable.icon_zhu1};

    // ---------------------------------------------------------------- elements

    /** The element of a stem, a branch or an element character; "" for anything else. */
    public static String elementOf(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        String c = s.substring(0, 1);
        if (ELEMENTS.contains(c)) {
            return c;
        }
        int g = GAN.indexOf(c);
        if (g >= 0) {
            return String.valueOf(GAN_ELEMENT.charAt(g));
        }
        int z = ZHI.indexOf(c);
        if (z >= 0) {
            return String.valueOf(ZHI_ELEMENT.charAt(z));
        }
        return "";
    }

    /** The element that generates e (木 for 火). */
    private static String motherOf(String e) {
        return String.valueOf("土水金木火".charAt(ELEMENTS.indexOf(e)));
    }

    /** The element that e generates (火 for 木). */
    private static String childOf(String e) {
        return String.valueOf("水火木土金".charAt(ELEMENTS.indexOf(e)));
    }

    /** The element that controls e (金 for 木). */
    private static String controllerOf(String e) {
        return String.valueOf("火金土水木".charAt(ELEMENTS.indexOf(e)));
    }

    /** The element that e controls (土 for 木). */
    private static String controlledBy(String e) {
        return String.valueOf("木土火金水".charAt(ELEMENTS.indexOf(e)));
    }

    // ---------------------------------------------------------------- colours

    private static int colorRes(String element) {
        switch (element) {
            case "金":
                return R.color.jin;
            case "木":
                return R.color.mu;
            case "水":
                return R.color.shui;
            case "火":
                return R.color.huo;
            default:
                return R.color.tu;
        }
    }

    /** The colour of a stem, branch or element, as "#RRGGBB" (the values of the jin..tu colours). */
    public static String getHexColor(String s) {
        switch (elementOf(s)) {
            case "金":
                return "#C9A227";
            case "木":
                return "#3C8D2F";
            case "水":
                return "#1E6FD9";
            case "火":
                return "#E53935";
            default:
                return "#A0522D";
        }
    }

    /** The colour of a stem, branch or element as a colour int. */
    public static int getGanColor(Context context, String gan) {
        return ContextCompat.getColor(context, colorRes(elementOf(gan)));
    }

    // ---------------------------------------------------------------- pictures

    /** The picture of an element, or of a zodiac animal. */
    public static int getIconRes(String s) {
        if (s != null && s.length() > 0 && ANIMALS.contains(s.substring(0, 1))) {
            return getShengXiaoDrawable(s);
        }
        return getWuXingDrawable(s);
    }

    public static int getWuXingDrawable(String element) {
        switch (elementOf(element)) {
            case "金":
                return R.drawable.wuxing_jin;
            case "木":
                return R.drawable.wuxing_mu;
            case "水":
                return R.drawable.wuxing_shui;
            case "火":
                return R.drawable.wuxing_huo;
            default:
                return R.drawable.wuxing_tu;
        }
    }

    /** The picture of a zodiac animal (鼠 to 猪); 鼠's for anything else. */
    public static int getShengXiaoDrawable(String animal) {
        int i = animal == null || animal.isEmpty() ? -1 : ANIMALS.indexOf(animal.substring(0, 1));
        return ANIMAL_ICONS[Math.max(i, 0)];
    }

    // ---------------------------------------------------------------- zodiac relations

    private static int animal(String s) {
        int i = s == null || s.isEmpty() ? -1 : ANIMALS.indexOf(s.substring(0, 1));
        if (i < 0) {
            throw new IllegalArgumentException("not a zodiac animal: " + s);
        }
        return i;
    }

    private static String at(int i) {
        return String.valueOf(ANIMALS.charAt(((i % 12) + 12) % 12));
    }

    /** The animal in six-harmony (六合) with this one: 鼠牛, 虎猪, 兔狗, 龙鸡, 蛇猴, 马羊. */
    public static String getHe(String animal) {
        return at(13 - animal(animal));
    }

    /** The other two animals of the three-harmony (三合) group, e.g. 龙、猴 for 鼠. */
    public static String getLhe(String animal) {
        int i = animal(animal);
        return at(i + 4) + "、" + at(i + 8);
    }

    /** The animal that clashes (冲) with this one, six places on. */
    public static String getChong(String animal) {
        return at(animal(animal) + 6);
    }

    /** The animal that harms (害) this one: 鼠羊, 牛马, 虎蛇, 兔龙, 猴猪, 鸡狗. */
    private static String hai(String animal) {
        return at(19 - animal(animal));
    }

    /** "鼠牛为六合". */
    public static String getLiuHe(String animal) {
        return animal.substring(0, 1) + getHe(animal) + "为六合";
    }

    /** The three animals in order of the year, "鼠龙猴为三合". */
    public static String getSanHe(String animal) {
        int i = animal(animal) % 4;
        return at(i) + at(i + 4) + at(i + 8) + "为三合";
    }

    /** The clashing animal, then the animal it clashes: "马冲鼠". */
    public static String getClashText(String animal) {
        return getChong(animal) + "冲" + animal.substring(0, 1);
    }

    /** Two lucky animals (six harmony, then the nearer three-harmony one) and the clashing one. */
    public static ArrayList<String> getLuckList(String animal) {
        int i = animal(animal);
        return new ArrayList<>(Arrays.asList(getHe(animal), at(i + 4), getChong(animal)));
    }

    /**
     * The birth years of an animal from a hundred years ago to this year, oldest first: the year,
     * the age this year (虚岁, counting the birth year as one) and the year's stem and branch.
     */
    public static ArrayList<ShengxiaoAgeBean> getZodiacList(String animal) {
        ArrayList<ShengxiaoAgeBean> rows = new ArrayList<>();
        int thisYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        for (int year = thisYear - 100; year <= thisYear; year++) {
            Lunar lunar = Lunar.fromYmd(year, 6, 1);
            if (lunar.getYearShengXiao().equals(animal)) {
                rows.add(new ShengxiaoAgeBean(String.valueOf(year), String.valueOf(thisYear - year + 1), lunar.getYearInGanZhi(), animal));
            }
        }
        return rows;
    }

    /**
     * A day's clash facts as "label：value" lines (冲煞, 纳音, 相冲), then the animals' luck lines.
     */
    public static ArrayList<String> getDayClashInfo(String dayGanZhi) {
        Lunar lunar = dayOf(dayGanZhi);
        String animal = lunar.getDayShengXiao();
        ArrayList<String> lines = new ArrayList<>();
        lines.add("冲煞：冲" + lunar.getDayChongShengXiao() + "（" + lunar.getDayChongGan() + lunar.getDayChong() + "）煞" + lunar.getDaySha());
        lines.add("纳音：" + lunar.getDayNaYin());
        lines.add("相冲：属" + lunar.getDayChongShengXiao() + "的人今日诸事宜谨慎");
        lines.add("吉：属" + getHe(animal) + "、" + getLhe(animal) + "的人");
        lines.add("凶：属" + getChong(animal) + "、" + hai(animal) + "的人");
        return lines;
    }

    // ---------------------------------------------------------------- gods' directions

    /** A day of the calendar whose day pillar starts with the stem (or is the pillar) given. */
    private static Lunar dayOf(String ganOrGanZhi) {
        Solar solar = Solar.fromYmd(2000, 1, 1);
        for (int i = 0; i < 60; i++) {
            Lunar lunar = solar.next(i).getLunar();
            if (lunar.getDayInGanZhi().startsWith(ganOrGanZhi)) {
                return lunar;
            }
        }
        throw new IllegalArgumentException("not a stem or pillar: " + ganOrGanZhi);
    }

    /** Where the gods of a day with this stem sit: 财神, 喜神, 福神, 阳神 (阳贵), 阴神 (阴贵). */
    public static LinkedHashMap<String, String> getGodDirections(String dayGan) {
        Lunar lunar = dayOf(dayGan.substring(0, 1));
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("财神", lunar.getDayPositionCaiDesc());
        map.put("喜神", lunar.getDayPositionXiDesc());
        map.put("福神", lunar.getDayPositionFuDesc());
        map.put("阳神", lunar.getDayPositionYangGuiDesc());
        map.put("阴神", lunar.getDayPositionYinGuiDesc());
        return map;
    }

    // ---------------------------------------------------------------- seasons

    /** The states of the five elements in a lunar month: 旺, 相, 休, 囚, 死, "，"-separated. */
    public static String getMonthElements(int lunarMonth) {
        switch ((Math.abs(lunarMonth) - 1) / 3) {
            case 0:
                return "木旺，火相，水休，金囚，土死";
            case 1:
                return "火旺，土相，木休，水囚，金死";
            case 2:
                return "金旺，水相，土休，火囚，木死";
            default:
                return "水旺，木相，金休，土囚，火死";
        }
    }

    // ---------------------------------------------------------------- strength and 喜用神

    private static EightChar chart(String year, String month, String day, String hour, String minute) {
        return Solar.fromYmdHms(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()), Integer.parseInt(day.trim()),
                hour == null || hour.trim().isEmpty() ? 0 : Integer.parseInt(hour.trim()),
                minute == null || minute.trim().isEmpty() ? 0 : Integer.parseInt(minute.trim()), 0).getLunar().getEightChar();
    }

    /**
     * The weight of each stem in a chart: every shown stem counts 1, and each branch gives its hidden
     * stems 1 (one), 0.7 / 0.3 (two) or 0.6 / 0.3 / 0.1 (three); the month branch counts double.
     */
    private static float[] stemWeights(EightChar ec) {
        float[] w = new float[10];
        for (String g : new String[]{ec.getYearGan(), ec.getMonthGan(), ec.getDayGan(), ec.getTimeGan()}) {
            w[GAN.indexOf(g)] += 1f;
        }
        String[] zhis = {ec.getYearZhi(), ec.getMonthZhi(), ec.getDayZhi(), ec.getTimeZhi()};
        for (int k = 0; k < zhis.length; k++) {
            String hidden = HIDDEN[ZHI.indexOf(zhis[k])];
            float[] share = hidden.length() == 1 ? new float[]{1f} : hidden.length() == 2 ? new float[]{0.7f, 0.3f} : new float[]{0.6f, 0.3f, 0.1f};
            float factor = k == 1 ? 2f : 1f;
            for (int h = 0; h < hidden.length(); h++) {
                w[GAN.indexOf(hidden.charAt(h))] += share[h] * factor;
            }
        }
        return w;
    }

    /** The weight of the stems at index a and b (甲乙 = 0, 1 ... 壬癸 = 8, 9), i.e. of one element. */
    public static float getWuxingScore(EightChar ec, int a, int b) {
        float[] w = stemWeights(ec);
        return Math.round((w[a] + w[b]) * 10f) / 10f;
    }

    private static float elementScore(float[] w, String e) {
        float s = 0;
        for (int i = 0; i < 10; i++) {
            if (String.valueOf(GAN_ELEMENT.charAt(i)).equals(e)) {
                s += w[i];
            }
        }
        return s;
    }

    /**
     * The favourable-element reading of a birth moment:
     * [0] the favourable element (喜用神), [1] the day master's own kind (同类: its element and the
     * one generating it), [2] the other kind (异类), [3] and [4] their scores, [5] their difference,
     * [6] the verdict, which says 偏强 for a strong day master and 偏弱 otherwise.
     * A strong day master wants the weakest of what drains, spends or controls it; a weak one the
     * weaker of what supports it.
     */
    public static String[] getFieldTexts(String year, String month, String day, String hour, String minute) {
        EightChar ec = chart(year, month, day, hour, minute);
        float[] w = stemWeights(ec);
        String self = elementOf(ec.getDayGan());
        String mother = motherOf(self);
        float same = elementScore(w, self) + elementScore(w, mother);
        StringBuilder otherKind = new StringBuilder();
        float other = 0;
        for (char c : ELEMENTS.toCharArray()) {
            String e = String.valueOf(c);
            if (!e.equals(self) && !e.equals(mother)) {
                otherKind.append(e);
                other += elementScore(w, e);
            }
        }
        boolean strong = same >= other;
        String[] candidates = strong ? new String[]{childOf(self), controlledBy(self), controllerOf(self)} : new String[]{mother, self};
        String favourable = candidates[0];
        for (String e : candidates) {
            if (elementScore(w, e) < elementScore(w, favourable)) {
                favourable = e;
            }
        }
        String verdict = "日主" + ec.getDayGan() + "属" + self + "，同类得分" + format(same) + "，异类得分" + format(other)
                + "，日主" + (strong ? "偏强" : "偏弱") + "，" + (strong ? "宜克泄耗" : "宜生扶") + "。";
        return new String[]{favourable, self + mother, otherKind.toString(), format(same), format(other), format(same - other), verdict};
    }

    private static String format(float f) {
        return String.format(Locale.CHINA, "%.1f", f);
    }

    /** The favourable element alone. */
    public static String getFavorableElement(String year, String month, String day, String hour, String minute) {
        return getFieldTexts(year, month, day, hour, minute)[0];
    }

    /**
     * The five gods around a favourable element: 用神 (itself), 喜神 (what generates it), 闲神,
     * 仇神 (what generates the 忌神) and 忌神 (what controls it).
     */
    public static String[] godsFor(String favourable) {
        String yong = elementOf(favourable);
        String xi = motherOf(yong);
        String ji = controllerOf(yong);
        String chou = motherOf(ji);
        String xian = "";
        for (char c : ELEMENTS.toCharArray()) {
            String e = String.valueOf(c);
            if (!Arrays.asList(yong, xi, ji, chou).contains(e)) {
                xian = e;
            }
        }
        return new String[]{yong, xi, xian, chou, ji};
    }
}
