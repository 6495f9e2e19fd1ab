/*
 * Pairs each of the twelve branch characters with its opposite, stored in both directions so that
 * get(a) == b implies get(b) == a.
 */
package app.bazi2;

import java.util.HashMap;

public final class BranchClashMap extends HashMap<Character, Character> {
    public BranchClashMap() {
        put('子', '午');
        put('午', '子');
        put('丑', '未');
        put('未', '丑');
        put('寅', '申');
        put('申', '寅');
        put('卯', '酉');
        put('酉', '卯');
        put('辰', '戌');
        put('戌', '辰');
        put('巳', '亥');
        put('亥', '巳');
    }
}
