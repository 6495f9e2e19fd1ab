package app.bazi2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Festival tables of the month calendar. solarFestivals and otherSolarFestivals are keyed by the
 * zero-padded solar "MM-dd" and hold lists; weekFestivals is keyed by "month-n-week" (n-th weekday
 * of the month, week 0 = Sunday; n = 0 means the last one); lunarFestivals by lunar "MM-dd".
 */
public abstract class SmsCountdownState {
    public static final HashMap<String, List<String>> solarFestivals = new HashMap<>();
    public static final HashMap<String, List<String>> otherSolarFestivals = new HashMap<>();
    public static final HashMap<String, String> weekFestivals = new HashMap<>();
    public static final LoadMoreListener lunarFestivals = new LoadMoreListener();

    static {
        put(solarFestivals, "01-01", "元旦");
        put(solarFestivals, "02-14", "情人节");
        put(solarFestivals, "03-08", "妇女节");
        put(solarFestivals, "03-12", "植树节");
        put(solarFestivals, "04-01", "愚人节");
        put(solarFestivals, "05-01", "劳动节");
        put(solarFestivals, "05-04", "青年节");
        put(solarFestivals, "06-01", "儿童节");
        put(solarFestivals, "07-01", "建党节");
        put(solarFestivals, "08-01", "建军节");
        put(solarFestivals, "09-10", "教师节");
        put(solarFestivals, "10-01", "国庆节");
        put(solarFestivals, "12-24", "平安夜");
        put(solarFestivals, "12-25", "圣诞节");

        put(otherSolarFestivals, "03-15", "消费者权益日");
        put(otherSolarFestivals, "04-22", "世界地球日");
        put(otherSolarFestivals, "05-12", "护士节");
        put(otherSolarFestivals, "06-05", "世界环境日");
        put(otherSolarFestivals, "09-18", "九一八事变纪念日");
        put(otherSolarFestivals, "10-31", "万圣节前夜");
        put(otherSolarFestivals, "12-01", "世界艾滋病日");
        put(otherSolarFestivals, "12-13", "国家公祭日");

        weekFestivals.put("5-2-0", "母亲节");
        weekFestivals.put("6-3-0", "父亲节");
        weekFestivals.put("11-4-4", "感恩节");
    }

    private static void put(HashMap<String, List<String>> table, String key, String... names) {
        table.put(key, new ArrayList<>(Arrays.asList(names)));
    }
}
