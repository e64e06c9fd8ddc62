package com.brivoza.webgui.enumformat;

/**
 * The predefined style sheets, in the order of their index (0 is Baby Blue).
 */
public enum StyleSheetEnum
{
   /**
    * Declaration order is the index, so reordering or inserting constants changes which sheet a
    * stored index selects.
    */
   BABY_BLUE, BLUE, CIRCUIT, CITYSCAPE, CORPORATE, ENGINEERING, FINANCE, FINANCIAL, FUN_1, FUN_2,
   GRAY, PURPLE, RUSH, SCIENCE, SLATE, SOLAR, SPRINGTIME, TECHNO, LIGHT_BLUE, CLOUDS;

   /**
    * Returns the style sheet of the given index; an index out of range gives BLUE.
    */
   public static StyleSheetEnum getStyleSheetEnum(Integer index)
   {
      StyleSheetEnum[] all = values();
      // A null index throws NullPointerException on unboxing.
      int i = index.intValue();
      return (i >= 0 && i < all.length) ? all[i] : BLUE;
   }
}
