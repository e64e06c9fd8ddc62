package com.brivoza.webgui.enumformat;

/**
 * Whether and how the pop-up calendar offers a time with the date. The id is handed to the
 * calendar script.
 */
public enum CalendarTimeFormatEnum
{
   /**
    * NO_TIME sends "NONE"; the other ids are the clock's hour count.
    */
   NO_TIME("NONE"), TIME_12_HOUR("12"), TIME_24_HOUR("24");

   private final String id;

   private CalendarTimeFormatEnum(String id)
   {
      this.id = id;
   }

   public String getId()
   {
      return id;
   }
}
