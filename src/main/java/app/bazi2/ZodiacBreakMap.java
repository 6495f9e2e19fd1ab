/*
 * Maps each of the twelve zodiac animals to a partner; all six pairs are stored both ways, so
 * either member looks up the other.
 */
package app.bazi2;

import java.util.HashMap;

/**
 * 生肖六破表
 */
public final class ZodiacBreakMap extends HashMap<String, String> {
    public ZodiacBreakMap() {
        super();
        this.put("鼠", "鸡");
        this.put("鸡", "鼠");
        this.put("牛", "龙");
        this.put("龙", "牛");
        this.put("虎", "猪");
        this.put("猪", "虎");
        this.put("兔", "马");
        this.put("马", "兔");
        this.put("蛇", "猴");
        this.put("猴", "蛇");
        this.put("羊", "狗");
        this.put("狗", "羊");
    }
}
