package bazi;

import android.content.Context;

import com.google.gson.Gson;
import com.torlevo.five.model.resp.chengu.ChenguBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * 称骨算命: adds the bone weights (in 钱) of the year pillar, the lunar month, the lunar day and the
 * birth hour, and looks the total up in assets/db/chengu.json.
 */
public abstract class ChenguCalculator {
    private static final String[] YEAR_PILLARS = {
            "甲子", "乙丑", "丙寅", "丁卯", "戊辰", "己巳", "庚午", "辛未", "壬申", "癸酉",
            "甲戌", "乙亥", "丙子", "丁丑", "戊寅", "己卯", "庚辰", "辛巳", "壬午", "癸未",
            "甲申", "乙酉", "丙戌", "丁亥", "戊子", "己丑", "庚寅", "辛卯", "壬辰", "癸巳",
            "甲午", "乙未", "丙申", "丁酉", "戊戌", "己亥", "庚子", "辛丑", "壬寅", "癸卯",
            "甲辰", "乙巳", "丙午", "丁未", "戊申", "己酉", "庚戌", "辛亥", "壬子", "癸丑",
            "甲寅", "乙卯", "丙辰", "丁巳", "戊午", "己未", "庚申", "辛酉", "壬戌", "癸亥"};
    private static final int[] YEAR_WEIGHTS = {
            12, 9, 6, 7, 12, 5, 9, 8, 7, 8,
            15, 9, 16, 8, 8, 19, 12, 6, 8, 7,
            5, 15, 6, 16, 15, 7, 9, 12, 10, 7,
            15, 6, 5, 14, 14, 9, 7, 7, 9, 12,
            8, 7, 13, 5, 14, 5, 9, 17, 5, 7,
            12, 8, 8, 6, 19, 6, 8, 16, 10, 6};
    /** Lunar months 正月 to 腊月. */
    private static final int[] MONTH_WEIGHTS = {6, 7, 18, 9, 5, 16, 9, 15, 18, 8, 9, 5};
    /** Lunar days 初一 to 三十. */
    private static final int[] DAY_WEIGHTS = {
            5, 10, 8, 15, 16, 15, 8, 16, 8, 16,
            9, 17, 8, 17, 10, 8, 9, 18, 5, 15,
            10, 9, 8, 9, 15, 18, 7, 8, 16, 6};
    /** Hours 子 to 亥. */
    private static final int[] HOUR_WEIGHTS = {16, 6, 7, 10, 9, 16, 10, 8, 8, 9, 6, 6};

    private static ChenguBean table;

    /**
     * The result for a year pillar (e.g. "甲子"), a lunar month (negative for a leap month), a lunar
     * day and a clock hour 0 to 23; null when the year pillar or the day is out of range. A total
     * missing from the table gives a result holding only the weight.
     */
    public static ChenguBean.ChenguResult calculate(Context context, String yearPillar, int month, int day, int hour) {
        int yearIndex = -1;
        for (int i = 0; i < YEAR_PILLARS.length; i++) {
            if (YEAR_PILLARS[i].equals(yearPillar)) {
                yearIndex = i;
                break;
            }
        }
        int monthIndex = Math.abs(month) - 1;
        if (yearIndex < 0 || monthIndex < 0 || monthIndex > 11 || day < 1 || day > 30 || hour < 0 || hour > 23) {
            return null;
        }
        int total = YEAR_WEIGHTS[yearIndex] + MONTH_WEIGHTS[monthIndex] + DAY_WEIGHTS[day - 1]
                + HOUR_WEIGHTS[((hour + 1) / 2) % 12];
        String weight = total % 10 == 0 ? String.valueOf(total / 10) : (total / 10) + "." + (total % 10);
        ChenguBean bean = load(context);
        if (bean != null && bean.getList() != null) {
            for (ChenguBean.ChenguResult result : bean.getList()) {
                if (weight.equals(result.getTotalweight())) {
                    return result;
                }
            }
        }
        ChenguBean.ChenguResult result = new ChenguBean.ChenguResult();
        result.setTotalweight(weight);
        return result;
    }

    private static synchronized ChenguBean load(Context context) {
        if (table == null && context != null) {
            try (Reader reader = new InputStreamReader(context.getAssets().open("db/chengu.json"), StandardCharsets.UTF_8)) {
                table = new Gson().fromJson(reader, ChenguBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return table;
    }
}
