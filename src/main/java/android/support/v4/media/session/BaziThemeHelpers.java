package android.support.v4.media.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.gson.Gson;
import com.nlf.calendar.I18n;
import com.nlf.calendar.NineStar;

import java.util.List;

/**
 * Static helpers the app calls under this name: the bazi tables (ten gods, hidden stems, the twelve
 * growth stages and their readings), the nine-star texts, the chosen theme, resource lookups and a
 * few small conversions. widgetReceiver holds the receiver Welcome registers for the widgets.
 */
public abstract class BaziThemeHelpers {

    /** The widget broadcast receiver registered once by Welcome; null until then. */
    public static BroadcastReceiver widgetReceiver;

    static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /** By the five-element distance from the day stem to the other stem; same polarity first. */
    static final String[][] TEN_GODS = {
            {"比肩", "劫财"}, {"食神", "伤官"}, {"偏财", "正财"}, {"七杀", "正官"}, {"偏印", "正印"}};
    /** Hidden stems of each branch, main stem first; unused slots are null. */
    static final String[][] HIDDEN_STEMS = {
            {"癸", null, null}, {"己", "癸", "辛"}, {"甲", "丙", "戊"}, {"乙", null, null},
            {"戊", "乙", "癸"}, {"丙", "庚", "戊"}, {"丁", "己", null}, {"己", "丁", "乙"},
            {"庚", "壬", "戊"}, {"辛", null, null}, {"戊", "辛", "丁"}, {"壬", "甲", null}};
    static final String[] STAGES = {"长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"};
    /** Branch of 长生 for each stem; yang stems then count forward, yin stems backward. */
    static final String CHANG_SHENG = "亥午寅酉寅酉巳子申卯";

    /** Ten god of another heavenly stem seen from the day stem, e.g. 甲 and 庚 give 七杀. */
    public static String tenGod(String dayGan, String gan) {
        int d = GAN.indexOf(dayGan == null || dayGan.length() == 0 ? "?" : dayGan.substring(0, 1));
        int t = GAN.indexOf(gan == null || gan.length() == 0 ? "?" : gan.substring(0, 1));
        if (d < 0 || t < 0) {
            return "";
        }
        int distance = (t / 2 - d / 2 + 5) % 5;
        return TEN_GODS[distance][(d % 2 == t % 2) ? 0 : 1];
    }

    /** Ten god of an earthly branch, read from its main hidden stem. */
    public static String branchTenGod(String dayGan, String zhi) {
        return tenGod(dayGan, hiddenStems(zhi)[0]);
    }

    /** The three hidden-stem slots of a branch; slots a branch does not use are null. */
    public static String[] hiddenStems(String zhi) {
        int z = ZHI.indexOf(zhi == null || zhi.length() == 0 ? "?" : zhi.substring(0, 1));
        return z < 0 ? new String[3] : HIDDEN_STEMS[z].clone();
    }

    /** Growth stage (地势) of the day stem at a branch, e.g. 甲 at 卯 gives 帝旺. */
    public static String growthStage(String dayGan, String zhi) {
        int d = GAN.indexOf(dayGan == null || dayGan.length() == 0 ? "?" : dayGan.substring(0, 1));
        int z = ZHI.indexOf(zhi == null || zhi.length() == 0 ? "?" : zhi.substring(0, 1));
        if (d < 0 || z < 0) {
            return "";
        }
        int start = ZHI.indexOf(CHANG_SHENG.charAt(d));
        int step = d % 2 == 0 ? (z - start + 12) % 12 : (start - z + 12) % 12;
        return STAGES[step];
    }

    /** What a ten god stands for; an unknown name gives an empty text. */
    public static String tenGodMeaning(String tenGod) {
        if (tenGod == null) {
            return "";
        }
        switch (tenGod) {
            case "比肩":
                return "同我者，阴阳相同为比肩。主自立自强、意志坚定，亦主兄弟朋友与同辈相争。";
            case "劫财":
                return "同我者，阴阳相异为劫财。主热情豪爽、敢作敢为，亦主争夺与钱财破耗。";
            case "食神":
                return "我生者，阴阳相同为食神。主温和聪慧、口福才艺，亦主福寿与安逸。";
            case "伤官":
                return "我生者，阴阳相异为伤官。主聪明好胜、才华外露，亦主叛逆与口舌是非。";
            case "偏财":
                return "我克者，阴阳相同为偏财。主慷慨重义、善于交际，亦主意外之财与父亲。";
            case "正财":
                return "我克者，阴阳相异为正财。主勤俭踏实、守信重诺，亦主正当收入，男命为妻星。";
            case "七杀":
            case "偏官":
                return "克我者，阴阳相同为七杀。主果断威严、魄力十足，亦主压力、小人与灾病。";
            case "正官":
                return "克我者，阴阳相异为正官。主正直守法、重视名誉，亦主官职地位，女命为夫星。";
            case "偏印":
                return "生我者，阴阳相同为偏印。主机敏多思、偏好技艺玄学，亦主孤独与多变。";
            case "正印":
                return "生我者，阴阳相异为正印。主仁慈宽厚、好学有德，亦主母亲、贵人与学业。";
            default:
                return "";
        }
    }

    /** Reading of a ten god standing in one pillar position (年干, 月支, 日主...). */
    public static String tenGodReading(String tenGod, String position) {
        String place;
        if (position.startsWith("年")) {
            place = "祖上与早年";
        } else if (position.startsWith("月")) {
            place = "父母兄弟与青年";
        } else if ("日主".equals(position)) {
            place = "命主自身";
        } else if (position.startsWith("日")) {
            place = "配偶与中年";
        } else {
            place = "子女与晚年";
        }
        String meaning = tenGodMeaning(tenGod);
        if (meaning.length() == 0) {
            return position + "：" + place + "。";
        }
        return position + "见" + tenGod + "，应在" + place + "：" + meaning;
    }

    /** Reading of a stem's ten god sitting on a branch's, given as "X坐Y". */
    public static String pairReading(String pair) {
        int at = pair.indexOf("坐");
        if (at < 0) {
            return tenGodMeaning(pair);
        }
        String top = pair.substring(0, at);
        String below = pair.substring(at + 1);
        return pair + "：天干透" + top + "，地支藏" + below + "。" + tenGodMeaning(top) + tenGodMeaning(below);
    }

    /** Nine-star name for a star number 1 to 9, e.g. 1 gives 一白贪狼. */
    public static String starName(int star) {
        if (star < 1 || star > 9) {
            return "";
        }
        NineStar nineStar = star(star);
        return nineStar.getNumber() + nineStar.getColor() + nineStar.getNameInXuanKong();
    }

    /** Home palace of a star number 1 to 9, e.g. 1 gives 坎(正北). */
    public static String starPalace(int star) {
        if (star < 1 || star > 9) {
            return "";
        }
        NineStar nineStar = star(star);
        return nineStar.getPosition() + "(" + nineStar.getPositionDesc() + ")";
    }

    /** 吉 or 凶 of a star number 1 to 9 in xuan kong. */
    public static String starLuck(int star) {
        if (star < 1 || star > 9) {
            return "";
        }
        return star(star).getLuckInXuanKong();
    }

    /** The library fills its star texts on first use of its messages, so they are read first. */
    static NineStar star(int star) {
        I18n.getLanguage();
        return NineStar.fromIndex(star - 1);
    }

    /** Picture of a star number's flying-star chart. */
    public static String starChartUrl(int star) {
        return "http://app.example:8182/m/wnl/wnl_jiuxing" + star + ".jpg";
    }

    /** The chosen theme code, as the theme picker stores it; 1 when none was chosen. */
    public static int getThemeCode(Context context) {
        return context.getSharedPreferences("zysm_theme", 0).getInt("theme_current", 1);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** A colour state list from a styled attribute, following a colour resource it points to. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resId = attributes.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resId);
                if (list != null) {
                    return list;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /** Density-independent pixels to pixels. */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }
}
