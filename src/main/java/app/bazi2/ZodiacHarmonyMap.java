/*
 * Maps each animal to one target: 鼠 and 兔 point to each other, 牛狗羊 and 虎蛇猴 form one-way cycles,
 * and 马龙鸡猪 point to themselves.
 */
package app.bazi2;

import java.util.HashMap;

/**
 * 生肖相刑表
 */
public final class ZodiacHarmonyMap extends HashMap<String, String> {
    public ZodiacHarmonyMap() {
        super();
        this.put("鼠", "兔");
        this.put("马", "马");
        this.put("牛", "狗");
        this.put("狗", "羊");
        this.put("虎", "蛇");
        this.put("兔", "鼠");
        this.put("龙", "龙");
        this.put("羊", "牛");
        this.put("蛇", "猴");
        this.put("猴", "虎");
        this.put("鸡", "鸡");
        this.put("猪", "猪");
    }
}
