/*
 * Resource bundle whose entries are the two part lists joined into one array once, when the class
 * loads.
 */
package com.brivoza.jas.res;

import java.io.Serializable;
import java.util.ListResourceBundle;

public class OWResource extends ListResourceBundle implements Serializable {
   private static Object[][] contents = null;
   static {
      int part1len = Part1_OWResource.getList().length;
      int part2len = Part2_OWResource.getList().length;
      contents = new Object[part1len+part2len][];
      // Part1 entries fill the front and Part2 entries follow from index part1len.
      System.arraycopy(Part1_OWResource.getList(), 0, contents, 0, part1len);
      System.arraycopy(Part2_OWResource.getList(), 0, contents, part1len, part2len);
   }

   public Object[][] getContents() {
      return contents;
   }
}
