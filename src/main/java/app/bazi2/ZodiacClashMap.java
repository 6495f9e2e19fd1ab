/*
 * HashMap preloaded with six zodiac-animal pairs, each stored in both directions, so get on either
 * animal returns its partner and any other key gives null.
 */
package app.bazi2;

import java.util.HashMap;

// 生肖相冲映射
public final class ZodiacClashMap extends HashMap {
   public ZodiacClashMap() {
      this.put("鼠", "马");
      this.put("马", "鼠");
      this.put("牛", "羊");
      this.put("羊", "牛");
      this.put("虎", "猴");
      this.put("猴", "虎");
      this.put("兔", "鸡");
      this.put("鸡", "兔");
      this.put("龙", "狗");
      this.put("狗", "龙");
      this.put("蛇", "猪");
      this.put("猪", "蛇");
   }
}
