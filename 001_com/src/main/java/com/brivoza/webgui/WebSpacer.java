/*
 * Renders a spacer image of a given width and height, which default to 20 by 15.
 */
package com.brivoza.webgui;

public class WebSpacer extends WebGUIObject
{

public static final int WIDTH_DEFAULT_INDENT = 20;
public static final int HEIGHT_DEFAULT_INDENT = 15;

private int width;
private int height;

public WebSpacer()
{
   this(WIDTH_DEFAULT_INDENT, HEIGHT_DEFAULT_INDENT);
}

public WebSpacer(int width, int height)
{
   // After assignment, values below 1 are raised to 1; for example, WebSpacer(0, -5) produces a 1
   // by 1 image.
   this.width = width;
   this.height = height;
   // Min width & height == 1
   if (this.width < 1) { this.width = 1; };
   if (this.height < 1) { this.height = 1; };
}

public void setHeight(int height)
{
   // The setters store values as given, because the minimum of 1 is applied only in the
   // constructor.
   this.height = height;
}

public int getHeight()
{
   return this.height;
}

public void setWidth(int width)
{
   this.width = width;
}

public int getWidth()
{
   return this.width;
}

public StringBuffer toStringBuffer(GUIEnvironment env)
{
    return (toStringBufferStatic(env, getWidth(), getHeight()));
}

public static StringBuffer toStringBufferStatic(GUIEnvironment env, int width, int height)
{
    // The check comes before env is used to build the image URL.
    if (null == env)
    {
        throw (new IllegalArgumentException("GUI Enviroment Cannot be NULL"));
    }

    StringBuffer sb = new StringBuffer(16);
    // With the defaults this writes an img tag with width "20", height "15", the spacer.gif source
    // and an empty ALT.
    sb.append("<img width=\"");
    sb.append(width);
    sb.append("\" height=\"");
    sb.append(height);
    sb.append("\" src=\"");
    sb.append(env.createWebGUIImageUrl("images/spacer.gif"));
    sb.append("\" ALT=\"\">");

    return (sb);
}

}
