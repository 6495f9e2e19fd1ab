/*
 * Serializable holder pairing a condition string with a list of ConditionItem entries; getData
 * returns the stored list itself, so changes by a caller show through.
 */
package app.bazi2;

import java.io.Serializable;
import java.util.ArrayList;

public final class QueryCondition implements Serializable {
   private String condition;
   private ArrayList<ConditionItem> data;

   public String getCondition() {
      return this.condition;
   }

   public ArrayList<ConditionItem> getData() {
      return this.data;
   }

   public void setCondition(String c) {
      this.condition = c;
   }

   public void setData(ArrayList<ConditionItem> d) {
      this.data = d;
   }
}
