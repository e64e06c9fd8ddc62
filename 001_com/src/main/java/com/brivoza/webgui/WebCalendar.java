package com.brivoza.webgui;

import com.brivoza.webgui.enumformat.CalendarDateFormatEnum;
import com.brivoza.webgui.enumformat.CalendarTimeFormatEnum;

/**
 * This class represents the pop-up calendar date chooser for WebGUI
 *
 */
public class WebCalendar
  extends WebGUIObject {

  public static final String DATE_SEPARATOR_DOT = ".";
  public static final String DATE_SEPARATOR_SLASH = "/";

  /**
   * These defaults match the fallbacks toStringBufferStatic applies when a value is null.
   */
  private CalendarDateFormatEnum mDateFormat =
    CalendarDateFormatEnum.MONTH_DAY_YEAR;
  private CalendarTimeFormatEnum mTimeFormat = CalendarTimeFormatEnum.NO_TIME;
  private String mDateSeparator = DATE_SEPARATOR_SLASH;
  private String mDateUpdateFieldId = null;

  /**
   * Constructor
   */
  public WebCalendar() {
  }

  /**
   * Complete Constructor
   *
   * @param theDateFormat is the format for date
   * @param theTimeFormat is the format for time
   * @param theSeparator  is the separator used in the date
   * @param theField      is the field displaying the updated date
   */
  public WebCalendar( CalendarDateFormatEnum theDateFormat,
                      CalendarTimeFormatEnum theTimeFormat,
                      String theSeparator,
                      String theField ) {
    // Values are stored as given, nulls included. Null formats and a null separator are only
    // replaced at render time.
    mDateFormat = theDateFormat;
    mTimeFormat = theTimeFormat;
    mDateSeparator = theSeparator;
    mDateUpdateFieldId = theField;
  }

  /**
   * This method sets the date format to be used for this calendar
   *
   * @param theFormat is the format type
   */
  public void setDateFormat( CalendarDateFormatEnum theFormat ) {
    mDateFormat = theFormat;
  }

  /**
   * This method gets the date format to be used for this calendar
   *
   * @return the format type
   */
  public CalendarDateFormatEnum getDateFormat() {
    return mDateFormat;
  }

  /**
   * This method sets the time format to be used for this calendar
   *
   * @param theFormat is the format type
   */
  public void setTimeFormat( CalendarTimeFormatEnum theFormat ) {
    mTimeFormat = theFormat;
  }

  /**
   * This method gets the time format to be used for this calendar
   *
   * @return the format type
   */
  public CalendarTimeFormatEnum getTimeFormat() {
    return mTimeFormat;
  }

  /**
   * This method sets the date separator to be used for this calendar
   *
   * @param theDateSeparator is the date separator
   */
  public void setDateSeparator( String theDateSeparator ) {
    mDateSeparator = theDateSeparator;
  }

  /**
   * This method gets the date separator used for this calendar
   *
   * @return the date separator string used
   */
  public String getDateSeparator() {
    return mDateSeparator;
  }

  /**
   * This method sets the date update field id to be used for this calendar
   *
   * @param theFieldId is the id of the field to display the updated date
   */
  public void setDateUpdateFieldId( String theFieldId ) {
    mDateUpdateFieldId = theFieldId;
  }

  /**
   * This method gets the date update field id used for this calendar
   *
   * @return the id of the field used to display the updated date
   */
  public String getDateUpdateFieldId() {
    return mDateUpdateFieldId;
  }

  /**
   * This to-string method uses the configured data in this object.
   *
   * @param theEnvironment is the environment for this object
   * @return a StringBuffer with the object rendered
   */
  public StringBuffer toStringBuffer( GUIEnvironment theEnvironment ) {
    // Delegates to the static renderer, which other controls can call directly to embed this
    // button.
    return toStringBufferStatic( theEnvironment,
                                 getDateFormat(),
                                 getTimeFormat(),
                                 getDateSeparator(),
                                 getDateUpdateFieldId() );
  }

  /**
   * This method is the underlying static method that can be used by other
   * objects that may want this control as a pop-up button
   *
   * @param theEnvironment is the environment for this object
   * @param theDateFormat is the format for the date option
   * @param theTimeFormat is the format for the time option
   * @param theDateSeparator is the date separator option
   * @param theDateUpdateFieldId is the id of the field displaying the updated date
   * @return a StringBuffer with the object rendered
   */
  public static StringBuffer toStringBufferStatic(
    GUIEnvironment theEnvironment,
    CalendarDateFormatEnum theDateFormat,
    CalendarTimeFormatEnum theTimeFormat,
    String theDateSeparator,
    String theDateUpdateFieldId ) {

    // Check the environment
    GUIEnvironment env = theEnvironment;
    // The environment supplies the image URLs and alt text, so rendering cannot go ahead without
    // it.
    if ( null == env ) {
      throw new IllegalArgumentException( "GUI Environment Cannot be NULL" );
    }
    // If formats are NULL, then set them to the default
    CalendarDateFormatEnum dateFormat = theDateFormat;
    if ( dateFormat == null ) {
      dateFormat = CalendarDateFormatEnum.MONTH_DAY_YEAR;
    }
    CalendarTimeFormatEnum timeFormat = theTimeFormat;
    if ( timeFormat == null ) {
      timeFormat = CalendarTimeFormatEnum.NO_TIME;
    }
    // If the separator is NULL, then set it to the default
    String dateSeparator = theDateSeparator;
    // Only formats and separator get defaults. A null field id is not replaced and is written into
    // the script as the text null.
    if ( dateSeparator == null ) {
      dateSeparator = DATE_SEPARATOR_SLASH;
    }
    // Now we have everything to do the rendering
    StringBuffer retMe = new StringBuffer();
    // The Creation of the Button is a function of the client
    String script = "javascript:jdeWebGUIshowCalendar('" + theDateUpdateFieldId + "', '"
      + dateSeparator + "', '" + dateFormat.getId() + "', '" +
      timeFormat.getId() + "');";
    // Resource string 34 is the alt text of the calendar button
    String buttonAlt = env.getLanguageResourceString( GUIEnvironment.RES_CALENDAR_TITLE );
    // The button opens the calendar purely through the javascript: URL. No form is submitted from
    // here.
    WebGraphicButton calButton = new WebGraphicButton( env.createWebGUIImageUrl( "images/tiny-vadate.gif" ),
                                                                                 env.createWebGUIImageUrl( "images/tiny-vadate-mo.gif" ),
                                                                                 script,
                                                                                 null,
                                                                                 buttonAlt,
                                                                                 null,
                                                                                 null,
                                                                                 WebGraphicButton.TYPE_TOOLBAR );
    // Append the results
    retMe.append( calButton.toStringBuffer( env ) );

    return retMe;
  }

}
