/*
 * Serializable bean holding a month number plus old and new data strings, set and read through
 * plain accessors with no checks.
 */
package app.bazi2;

import java.io.Serializable;

public final class ChangeRecord implements Serializable {
   private int month;
   private String newData;
   private String oldData;

   public int getMonth() {
      return this.month;
   }

   public String getNewData() {
      return this.newData;
   }

   public String getOldData() {
      return this.oldData;
   }

   public void setMonth(int m) {
      this.month = m;
   }

   public void setNewData(String n) {
      this.newData = n;
   }

   public void setOldData(String o) {
      this.oldData = o;
   }
}
