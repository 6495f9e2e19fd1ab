package data;

/**
 * 时辰表：十二地支（子时起）与十二值神（黄黑道，青龙起）的固定顺序。
 */
public abstract class ShichenUtils {
    /** 十二地支，子时（23-1点）为首。 */
    public static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /** 十二值神，按青龙起的轮值顺序；青龙、明堂、金匮、天德、玉堂、司命为黄道。 */
    public static final String[] twelveGods = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};
}
