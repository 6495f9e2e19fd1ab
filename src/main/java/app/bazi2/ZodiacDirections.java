/*
 * Holds static direction data: DIRECTIONS lists nine labels, while animalSides and branchSides map
 * the twelve animals and twelve branches to one of four sides. Both maps are filled once in the
 * static block, three keys per side.
 */
package app.bazi2;

import java.util.HashMap;

//生肖方位数据
public abstract class ZodiacDirections {

    /**
     * Nine labels, starting with 中宫. They are not read by the maps in this class.
     */
    public static final String[] DIRECTIONS = new String[]{"中宫", "西北", "正西",
            "东北", "正南", "正北", "西南",
            "正东", "东南"};
    public static final HashMap animalSides = new HashMap();
    public static final HashMap branchSides = new HashMap();

    static {
        // Each group of three animals gets one side. Every animal appears in exactly one group, so
        // animalSides ends with twelve keys.
        String[] west = new String[]{"猴", "鼠", "龙"};
        String[] east = new String[]{"虎", "马", "狗"};
        String[] south = new String[]{"蛇", "鸡", "牛"};
        String[] north = new String[]{"猪", "兔", "羊"};
        for (int i = 0; i < west.length; i++) {
            animalSides.put(west[i], "正西方");
        }
        for (int i = 0; i < east.length; i++) {
            animalSides.put(east[i], "正东方");
        }
        for (int i = 0; i < south.length; i++) {
            animalSides.put(south[i], "正南方");
        }
        for (int i = 0; i < north.length; i++) {
            animalSides.put(north[i], "正北方");
        }
        // Each branch gets the same side as its animal in animalSides, e.g. 申 and 猴 both map to
        // 正西方, and 亥 and 猪 both map to 正北方.
        branchSides.put("申", "正西方");
        branchSides.put("子", "正西方");
        branchSides.put("辰", "正西方");
        branchSides.put("巳", "正南方");
        branchSides.put("酉", "正南方");
        branchSides.put("丑", "正南方");
        branchSides.put("寅", "正东方");
        branchSides.put("午", "正东方");
        branchSides.put("戌", "正东方");
        branchSides.put("亥", "正北方");
        branchSides.put("卯", "正北方");
        branchSides.put("未", "正北方");
    }
}
