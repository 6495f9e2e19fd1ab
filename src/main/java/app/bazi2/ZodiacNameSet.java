/*
 * HashSet filled with the first twelve entries of TaiSuiTable.NAMES; repeated names collapse into
 * one element.
 */
package app.bazi2;

import java.util.HashSet;

public final class ZodiacNameSet extends HashSet {
   public ZodiacNameSet() {
      String[] zodiacNames = TaiSuiTable.NAMES;

      for (int i = 0; i < 12; i++) {
         this.add(zodiacNames[i]);
      }
   }
}
