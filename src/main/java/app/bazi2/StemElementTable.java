/*
 * Holds static lookup tables filled once in static blocks. stemYinYang gives each of the ten stems
 * a yin/yang mark and an element name. elementGenerates and elementControls map each FiveElement
 * to the element it generates or controls, and each map forms one five-step cycle.
 */
package app.bazi2;

import java.util.HashMap;

//阴阳 五行数据
public abstract class StemElementTable {

    /**
     * Keys are Character values boxed from char literals, so a lookup with the String "甲" finds
     * nothing; use a char. Values are String[]{yin/yang, element}, and the raw map returns them as
     * Object.
     */
    public static final HashMap stemYinYang = new HashMap();

    static {
        stemYinYang.put('甲',new String[]{"阳","木"});
        stemYinYang.put('乙',new String[]{"阴","木"});
        stemYinYang.put('丙',new String[]{"阳","火"});
        stemYinYang.put('丁',new String[]{"阴","火"});
        stemYinYang.put('戊',new String[]{"阳","土"});
        stemYinYang.put('己',new String[]{"阴","土"});
        stemYinYang.put('庚',new String[]{"阳","金"});
        stemYinYang.put('辛',new String[]{"阴","金"});
        stemYinYang.put('壬',new String[]{"阳","水"});
        stemYinYang.put('癸',new String[]{"阴","水"});
    }

    /**
     * 五行相生关系
     * 金生水，水生木，木生火，火生土，土生金
     */
    public static final HashMap elementGenerates = new HashMap();
    public static final HashMap elementControls = new HashMap();
    static {
        // Following this map five times from any element returns to that element, e.g.
        // METAL→WATER→WOOD→FIRE→EARTH→METAL.
        elementGenerates.put(FiveElement.METAL, FiveElement.WATER);
        elementGenerates.put(FiveElement.WATER, FiveElement.WOOD);
        elementGenerates.put(FiveElement.WOOD, FiveElement.FIRE);
        elementGenerates.put(FiveElement.FIRE, FiveElement.EARTH);
        elementGenerates.put(FiveElement.EARTH, FiveElement.METAL);

        /**
         * 五行相克关系
         * 金克木，木克土，土克水，水克火，火克金
         */
        elementControls.put(FiveElement.METAL, FiveElement.WOOD);
        elementControls.put(FiveElement.WOOD, FiveElement.EARTH);
        elementControls.put(FiveElement.EARTH, FiveElement.WATER);
        elementControls.put(FiveElement.WATER, FiveElement.FIRE);
        elementControls.put(FiveElement.FIRE, FiveElement.METAL);
    }
}
