/*
 * Holds a red, green and blue triple with an optional name, and predefines shared colour constants
 * built once when the class loads. Components are set only by the constructors and read through
 * getters, with no range check, so values outside 0 to 255 are kept as given. The name is never
 * used by toString.
 */
package com.brivoza.base;

import java.io.Serializable;

/**
 This is a standalone class, not dependent upon any AWT display components
 These colors are specific only to E1 and serve to define public colors
 for use in this framework.
 **/

public class Color implements Serializable
{

    private int mRedColor;
    private int mGreenColor;
    private int mBlueColor;
    private String mColorName = null;

    public static final Color white = new Color(255, 255, 255, "WHITE)");
    /**
     * Constants built with the three-argument constructor, such as lightGray, darkGray, pink and
     * orange, have a null name, so getColorName returns null for them.
     */
    public static final Color lightGray = new Color(192, 192, 192);
    public static final Color gray = new Color(128, 128, 128, "GRAY");
    public static final Color darkGray = new Color(64, 64, 64);
    public static final Color black = new Color(0, 0, 0, "BLACK");
    public static final Color red = new Color(255, 0, 0, "RED");
    public static final Color pink = new Color(255, 175, 175);
    public static final Color orange = new Color(255, 200, 0);
    public static final Color yellow = new Color(255, 255, 0, "YELLOW");
    public static final Color lime = new Color(0, 255, 0, "LIME");
    public static final Color magenta = new Color(255, 0, 255, "MAGENTA");
    public static final Color cyan = new Color(0, 255, 255, "CYAN");
    public static final Color blue = new Color(0, 0, 255, "BLUE");

    public static final Color navy = new Color(35,35, 142,"NAVY");
    public static final Color maroon = new Color(111,66,66,"MAROON");
    public static final Color purple = new Color(142,35, 107,"PURPLE");
    public static final Color green = new Color(0,128,0, "GREEN");
    public static final Color teal = new Color(74,118,110,"TEAL");
    public static final Color olive = new Color(142,107,35,"OLIVE");
    /**
     * Silver has the same components as lightGray, so both print as "192_192_192"; only the name
     * tells them apart.
     */
    public static final Color silver = new Color(192,192,192,"SILVER");


    /**
     * Leaves mColorName at null.
     */
    public Color(int red, int green, int blue)
    {
        mRedColor = red;
        mGreenColor = green;
        mBlueColor = blue;
    }

    public Color(int red, int green, int blue, String colorName)
    {
        mRedColor = red;
        mGreenColor = green;
        mBlueColor = blue;
        mColorName = colorName;
    }

    public int getRed(){return mRedColor;}
    public int getGreen(){return mGreenColor;}
    public int getBlue(){return mBlueColor;}
    public String getColorName(){return mColorName;}

    /**
     * Joins the components with underscores, so blue gives "0_0_255". Colours that differ only by
     * name print the same.
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer();
        s.append(mRedColor);
        s.append("_");
        s.append(mGreenColor);
        s.append("_");
        s.append(mBlueColor);
        return s.toString();
    }

}
