/*
 * Pairs the twelve zodiac animals into six pairs, each stored both ways so either member returns
 * the other.
 */
package app.bazi2;

import java.util.HashMap;

/**
 * 生肖六害表
 */
public final class ZodiacClashMap2 extends HashMap<String, String> {
    public ZodiacClashMap2() {
        super();
        put("鼠", "羊");
        put("羊", "鼠");
        put("牛", "马");
        put("马", "牛");
        put("虎", "蛇");
        put("蛇", "虎");
        put("兔", "龙");
        put("龙", "兔");
        put("猴", "猪");
        put("猪", "猴");
        put("鸡", "狗");
        put("狗", "鸡");
    }
}
