package data;

/**
 * The twelve two-hour periods (时辰): their earthly branches in order from 子 (23:00-00:59), and the
 * twelve day/hour gods (黄道 and 黑道) in their fixed cycle from 青龙.
 */
public final class ShichenUtils {
    public static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    public static final String[] twelveGods = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};

    private ShichenUtils() {
    }
}
