package app.bazi2;

import java.io.Serializable;

/**
 * One entry of a classic-text condition list (QueryCondition.data): the key names the chart
 * features it applies to (a stem, a branch, a pillar), content is the passage shown for it.
 */
public final class ConditionItem implements Serializable {
   private String key;
   private String content;

   public String getKey() {
      return this.key;
   }

   public void setKey(String key) {
      this.key = key;
   }

   public String getContent() {
      return this.content;
   }

   public void setContent(String content) {
      this.content = content;
   }
}
