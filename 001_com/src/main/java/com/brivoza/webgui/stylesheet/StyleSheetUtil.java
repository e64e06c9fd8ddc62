package com.brivoza.webgui.stylesheet;

/**
 * StyleSheetUtil contains static methods used to compare the brightness
 * of two colors, to determine whether a given background color should
 * have white or black text, and to blend two colors by a percentage.
 *
 */
public class StyleSheetUtil
{
  // This is the color difference between one background color and
  // another that determines if two colors are "close enough".
  private static final int HALF_WAY_COLOR_THRESHOLD = 128;

  /**
   * Private so the class is never instantiated; all members are static.
   */
  private StyleSheetUtil()
  {
  }

  /**
   * Return whether or not two colors have a great enough color difference
   * so that a line between the two colors can be seen.
   */
  public static boolean isColorDifferenceEnough(String color1, String color2)
  {
    // Each color must be "#RRGGBB". Characters 1-6 are read as hex pairs, so a string shorter than
    // 7 throws StringIndexOutOfBoundsException and non-hex text throws NumberFormatException.
    int r1 = Integer.parseInt(color1.substring(1, 3), 16);
    int g1 = Integer.parseInt(color1.substring(3, 5), 16);
    int b1 = Integer.parseInt(color1.substring(5, 7), 16);
    int r2 = Integer.parseInt(color2.substring(1, 3), 16);
    int g2 = Integer.parseInt(color2.substring(3, 5), 16);
    int b2 = Integer.parseInt(color2.substring(5, 7), 16);
    // Brightness is the integer mean of the three channels. For example, #FFFFFF averages 255 and
    // #7F7F7F averages 127, a difference of 128, which counts as enough.
    return Math.abs(((r1+g1+b1)/3)-((r2+g2+b2)/3)) >= HALF_WAY_COLOR_THRESHOLD;
  }
  
  /**
     * Return whether or not two colors have a small enough brightness
     * difference to be considered similar.
     */
    public static boolean isColorSimilarEnough(String color1, String color2)
    {
      int r1 = Integer.parseInt(color1.substring(1, 3), 16);
      int g1 = Integer.parseInt(color1.substring(3, 5), 16);
      int b1 = Integer.parseInt(color1.substring(5, 7), 16);
      int r2 = Integer.parseInt(color2.substring(1, 3), 16);
      int g2 = Integer.parseInt(color2.substring(3, 5), 16);
      int b2 = Integer.parseInt(color2.substring(5, 7), 16);
      // For the same two inputs, this is always the exact opposite of isColorDifferenceEnough.
      return Math.abs(((r1+g1+b1)/3)-((r2+g2+b2)/3)) < HALF_WAY_COLOR_THRESHOLD;
    }

  /**
   * Return whether white or black text should be placed on top of an area
   * with the HTML color value <code>color</code> (which is expressed in
   * the RGB color format such as "#RRGGBB").  Return "#000000" for black and
   * "#FFFFFF" for white.
   */
  public static String getTextColorForBackground(String color)
  {
    int rval = Integer.parseInt(color.substring(1, 3), 16);
    int gval = Integer.parseInt(color.substring(3, 5), 16);
    int bval = Integer.parseInt(color.substring(5, 7), 16);
    int brightness = (rval + gval + bval) / 3;
    // Averages below 128 get white text. For example, #808080 averages 128 and gets black.
    return brightness < HALF_WAY_COLOR_THRESHOLD ? "#FFFFFF" : "#000000";
  } 
  /**
   * Return a color percent between <code>foreground</code> and
   * <code>background</code> (black or white, based upon the brightness
   * of foreground, when background is null) by the amount of
   * <code>percent</code>.  For instance,
   * getPercentColor("#555555", "#FFFFFF", 50) will return
   * the value "#AAAAAA" (a 50% difference between "#555555" and
   * "#FFFFFF").
   */
  public static String getPercentColor(String foreground, 
                                String background, int percent)
  {
    // Set these here for the error case.
    String f = foreground;
    // The catch block prints f and b, so the logged values may already have their '#' removed.
    String b = background;
    try
    {

      // If the string starts with an octothorpe character (#), remove it.
      if (f.length() == 7)
      {
        // Only a 7-character value is stripped, so both "#RRGGBB" and "RRGGBB" are accepted.
        f = f.substring(1); // Removes the first character (the '#' sign)
      }
      int fr = Integer.decode("0x" + f.substring(0, 2));
      int fg = Integer.decode("0x" + f.substring(2, 4));
      int fb = Integer.decode("0x" + f.substring(4, 6));
      int br, bg, bb;
    
      // Brightness is the average of all three color components
      int brightness = (fr + fg + fb) / 3;
    
      // Without a background, blend toward black for bright foregrounds
      // and toward white for dark ones
      if (b == null)
      {
        // Averages of 127 and below count as dark, matching the 128 split in
        // getTextColorForBackground.
        if (brightness > 127)
        {
          // Use black (0 decimal, 00 hexadecimal)
          br = 0;
          bg = 0;
          bb = 0;
        }
        else
        {
          // Use white (255 decimal, FF hexadecimal)
          br = 255;
          bg = 255;
          bb = 255;
        }
      }
      else
      {
        // If the string starts with an octothorpe character (#), remove it.
        // Note that the parameter "background" is not changed!
        if (b.length() == 7)
        {
          b = b.substring(1); // Removes the first character (the '#' sign)
        }
        br = Integer.decode("0x" + b.substring(0, 2));
        bg = Integer.decode("0x" + b.substring(2, 4));
        bb = Integer.decode("0x" + b.substring(4, 6));
      }
    
      // Now get the difference between that and the new 
      int rval = (int) ((br - fr) * (percent/100f)) + fr;
      int gval = (int) ((bg - fg) * (percent/100f)) + fg;
      int bval = (int) ((bb - fb) * (percent/100f)) + fb;
      String r = java.lang.Integer.toHexString(rval).toUpperCase();
      String g = java.lang.Integer.toHexString(gval).toUpperCase();
      String b1 = java.lang.Integer.toHexString(bval).toUpperCase();
      // Single hex digits are padded so each channel is two characters; for example, 10 gives "A",
      // then "0A".
      if (1 == r.length())
      {
        r = new StringBuffer("0").append(r).toString();
      }
      if (1 == g.length())
      {
        g = new StringBuffer("0").append(g).toString();
      }
      if (1 == b1.length())
      {
        b1 = new StringBuffer("0").append(b1).toString();
      }
      return new StringBuffer("#").append(r).append(g).append(b1).toString();
    }
    catch (Exception e)
    {
      System.err.println("The parameters of \"" + f + "\", \"" + b 
          + "\", and \"" + percent + "\" caused an error:");
      e.printStackTrace();
      System.err.println("(A default color has been returned instead.)");
      // Any failure, such as a null foreground, bad hex or a short string, is logged and answered
      // with this fixed gray instead of an exception.
      return "#999999";
    }
  }

}
