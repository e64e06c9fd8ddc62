package com.brivoza.webgui;

/**
 * The top level class for both controls and pages.   This object
 * declares the abstract toStringBuffer function.
 **/
public abstract class WebGUIObject
{
  /**
   * ALIGN_* and VALIGN_* are separate code sets that overlap in value, so a number alone does not
   * tell which set it belongs to. For example, ALIGN_CENTER and VALIGN_MIDDLE are both 1. In both
   * sets, -1 means no explicit alignment.
   */
  public static final int           ALIGN_DEFAULT = -1;
  public static final int           ALIGN_LEFT = 0;
  public static final int           ALIGN_CENTER = 1;
  public static final int           ALIGN_RIGHT = 2;
  public static final int           ALIGN_JUSTIFY = 3;

  public static final int           VALIGN_DEFAULT = -1;
  public static final int           VALIGN_TOP = 0;
  public static final int           VALIGN_MIDDLE = 1;
  public static final int           VALIGN_BOTTOM = 2;
  public static final int           VALIGN_BASELINE = 3;
  public static final int           VALIGN_ABSMIDDLE = 4;
  public static final int           VALIGN_TEXTTOP = 5;

  /**
   * The abstract toStringBuffer method.
   * 
   * @param  env Environment data that applies to the construction of control or page
   * @return StringBuffer containing the raw HTML/WML
   */
   public abstract StringBuffer   toStringBuffer( GUIEnvironment env );

   /**
    * Converts object into string by calling toStringBuffer().
    *
    * @param  env Environment data that applies to the construction of control or page
    * @return The value of the raw HTML/WML
    */
   public String toString( GUIEnvironment env ) { return( this.toStringBuffer( env ).toString() ); }
}
