package app.bazi2;

import java.util.HashMap;

/**
 * 农历传统节日表, keyed by the zero-padded lunar "MM-dd" (e.g. "01-15"). 除夕 is not here: its
 * date depends on the length of the twelfth month, so CalendarUtils works it out.
 */
public final class LoadMoreListener extends HashMap<String, String> {
    public LoadMoreListener() {
        put("01-01", "春节");
        put("01-15", "元宵节");
        put("02-02", "龙抬头");
        put("03-03", "上巳节");
        put("05-05", "端午节");
        put("07-07", "七夕节");
        put("07-15", "中元节");
        put("08-15", "中秋节");
        put("09-09", "重阳节");
        put("10-01", "寒衣节");
        put("10-15", "下元节");
        put("12-08", "腊八节");
        put("12-23", "北方小年");
        put("12-24", "南方小年");
    }
}
