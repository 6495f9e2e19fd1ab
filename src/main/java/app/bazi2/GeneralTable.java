/*
 * Maps each of the sixty stem-branch pairs to a general's name, filled once in the static block
 * when the class loads. Keys are two-character Strings, stem first, the same format yearPillar in
 * FourPillars returns, so a year's pair can be looked up directly.
 */
package app.bazi2;

import java.util.HashMap;

public abstract class GeneralTable {
    /**
     * Raw HashMap with String keys and values. A pair outside the sixty, such as a yang stem with
     * a yin branch like 甲丑, or any other string, gets null from get.
     */
    public static final HashMap generalByPillar = new HashMap();

    static {
        // Local alias to the static map, so the puts below fill the shared field.
        final HashMap generalByPillar = GeneralTable.generalByPillar;
        // Entries follow the sixty-pair cycle from 甲子 to 癸亥, with stem and branch advancing
        // together. HashMap does not keep this insertion order when iterated.
        generalByPillar.put("甲子", "金辨大将军");
        generalByPillar.put("乙丑", "陈材大将军");
        generalByPillar.put("丙寅", "耿章大将军");
        generalByPillar.put("丁卯", "沈兴大将军");
        generalByPillar.put("戊辰", "赵达大将军");
        generalByPillar.put("己巳", "郭灿大将军");
        generalByPillar.put("庚午", "王清大将军");
        generalByPillar.put("辛未", "李素大将军");
        generalByPillar.put("壬申", "刘旺大将军");
        generalByPillar.put("癸酉", "康志大将军");
        generalByPillar.put("甲戌", "施广大将军");
        generalByPillar.put("乙亥", "任保大将军");
        generalByPillar.put("丙子", "郭嘉大将军");
        generalByPillar.put("丁丑", "汪文大将军");
        generalByPillar.put("戊寅", "曾光大将军");
        generalByPillar.put("己卯", "仲由大将军");
        generalByPillar.put("庚辰", "董德大将军");
        generalByPillar.put("辛巳", "郑但大将军");
        generalByPillar.put("壬午", "陆明大将军");
        generalByPillar.put("癸未", "魏仁大将军");
        generalByPillar.put("甲申", "方杰大将军");
        generalByPillar.put("乙酉", "蒋崇大将军");
        generalByPillar.put("丙戌", "白敏大将军");
        generalByPillar.put("丁亥", "封济大将军");
        generalByPillar.put("戊子", "邹镗大将军");
        generalByPillar.put("己丑", "潘佐大将军");
        generalByPillar.put("庚寅", "邬桓大将军");
        generalByPillar.put("辛卯", "范宁大将军");
        generalByPillar.put("壬辰", "彭泰大将军");
        generalByPillar.put("癸巳", "徐华大将军");
        generalByPillar.put("甲午", "章词大将军");
        generalByPillar.put("乙未", "杨仙大将军");
        generalByPillar.put("丙申", "管仲大将军");
        generalByPillar.put("丁酉", "唐杰大将军");
        generalByPillar.put("戊戌", "姜武大将军");
        generalByPillar.put("己亥", "谢太大将军");
        generalByPillar.put("庚子", "卢秘大将军");
        generalByPillar.put("辛丑", "杨信大将军");
        generalByPillar.put("壬寅", "贺谔大将军");
        generalByPillar.put("癸卯", "皮时大将军");
        generalByPillar.put("甲辰", "李诚大将军");
        generalByPillar.put("乙巳", "吴遂大将军");
        generalByPillar.put("丙午", "文哲大将军");
        generalByPillar.put("丁未", "缪丙大将军");
        generalByPillar.put("戊申", "徐浩大将军");
        generalByPillar.put("己酉", "程宝大将军");
        generalByPillar.put("庚戌", "倪秘大将军");
        generalByPillar.put("辛亥", "叶坚大将军");
        generalByPillar.put("壬子", "丘德大将军");
        generalByPillar.put("癸丑", "朱得大将军");
        generalByPillar.put("甲寅", "张朝大将军");
        generalByPillar.put("乙卯", "万清大将军");
        generalByPillar.put("丙辰", "辛亚大将军");
        generalByPillar.put("丁巳", "杨彦大将军");
        generalByPillar.put("戊午", "黎卿大将军");
        generalByPillar.put("己未", "傅党大将军");
        generalByPillar.put("庚申", "毛梓大将军");
        generalByPillar.put("辛酉", "石政大将军");
        generalByPillar.put("壬戌", "洪充大将军");
        generalByPillar.put("癸亥", "虞程大将军");
    }
}
