package com.brivoza.webgui.enumformat;

/**
 * The order of day, month and year in the dates of the pop-up calendar. The id is handed to
 * the calendar script.
 */
public enum CalendarDateFormatEnum
{
   /**
    * The id, not the constant name, is what the calendar script receives.
    */
   MONTH_DAY_YEAR("MDY"), DAY_MONTH_YEAR("DMY"), YEAR_MONTH_DAY("YMD");

   private final String id;

   private CalendarDateFormatEnum(String id)
   {
      this.id = id;
   }

   public String getId()
   {
      return id;
   }
}
