/*
 * Holds static zodiac data: an ordered array of the twelve animals, and a raw map from each
 * animal's name to a figure's name, filled once in a static block.
 */
package app.bazi2;

import java.util.HashMap;

//生肖佛仙数据
public abstract class ZodiacBuddha {

    /**
     * Index 0 is 鼠 and index 11 is 猪. Every entry is a key in zodiacBuddhas.
     */
    public static final String[] zodiacAnimals = new String[]{"鼠", "牛",
            "虎", "兔", "龙", "蛇",
            "马", "羊", "猴", "鸡",
            "狗", "猪"};
    /**
     * Several animals share a value, e.g. 牛 and 虎 both map to 虚空藏菩萨. Keys are Strings and values
     * come back as Object.
     */
    public static final HashMap zodiacBuddhas = new HashMap();

    static {
        zodiacBuddhas.put("鼠", "千手观音菩萨");
        zodiacBuddhas.put("牛", "虚空藏菩萨");
        zodiacBuddhas.put("虎", "虚空藏菩萨");
        zodiacBuddhas.put("兔", "文殊菩萨");
        zodiacBuddhas.put("龙", "普贤菩萨");
        zodiacBuddhas.put("蛇", "普贤菩萨");
        zodiacBuddhas.put("马", "大势至菩萨");
        zodiacBuddhas.put("羊", "大日如来");
        zodiacBuddhas.put("猴", "大日如来");
        zodiacBuddhas.put("鸡", "不动明王");
        zodiacBuddhas.put("狗", "阿弥陀佛");
        zodiacBuddhas.put("猪", "阿弥陀佛");
    }
}
