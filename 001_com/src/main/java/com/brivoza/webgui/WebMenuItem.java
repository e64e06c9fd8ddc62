/*
 * A menu entry built on WebMenuBase that holds a title, a link target, an optional image URL, a
 * selection type and a selected flag. Rendering returns only the title, and the other values are
 * stored for callers to read back. Link setters swap double quotes for single quotes, and empty
 * image URLs are stored as null.
 */
package com.brivoza.webgui;

public class WebMenuItem extends WebMenuBase
{

/**
 * Intended values for selectionType; setSelectionType stores any int without checking it against
 * these.
 */
public final static int SELECTION_TYPE_NONE = 0;
public final static int SELECTION_TYPE_CHECK = 1;
public final static int SELECTION_TYPE_RADIO = 2;

public final static String TITLE_MENU_SEPARATOR = "-";

private StringBuffer href;
private StringBuffer imageURL;
protected int selectionType;
protected boolean selectedFlag;

public WebMenuItem()
{
   // The cast selects the String constructor.
   this((String)null);
}

public WebMenuItem(String title)
{
   super(title);
   this.href = null;
   this.selectionType = SELECTION_TYPE_NONE;
   this.selectedFlag = false;
   this.imageURL = null;
}

public WebMenuItem(StringBuffer title)
{
   super(title);
   this.href = null;
   this.selectionType = SELECTION_TYPE_NONE;
   this.selectedFlag = false;
   this.imageURL = null;
}

public WebMenuItem(StringBuffer title, StringBuffer href)
{
   // This constructor reaches WebMenuBase's no-argument constructor implicitly, so enabled is true
   // and imageURL, selectionType and selectedFlag keep the Java defaults null, 0 and false. A null
   // title throws NullPointerException in setTitle.
   setTitle (title);
   setHREF(href);
}

public WebMenuItem(String title, String href)
{
   setTitle (title);
   setHREF(href);
}

public WebMenuItem(StringBuffer title, StringBuffer href, StringBuffer imageURL, int selectionType, boolean enabledFlag, boolean selectedFlag)
{
   setTitle (title);
   setHREF(href);
   setImageURL(imageURL);
   setSelectionType(selectionType);
   setEnabled(enabledFlag);
   setSelected(selectedFlag);
}

public WebMenuItem(String title, String href, String imageURL, int selectionType, boolean enabledFlag, boolean selectedFlag)
{
   setTitle (title);
   setHREF(href);
   setImageURL(imageURL);
   setSelectionType(selectionType);
   setEnabled(enabledFlag);
   setSelected(selectedFlag);
}

public StringBuffer toStringBuffer(GUIEnvironment env)
{
   // Returns the stored title buffer itself, or a single space when the title is empty.
   return (getTitle());
}

public StringBuffer getHREF()
{
   return this.href;
}

public void setHREF(StringBuffer href)
{
   // A null link becomes an empty buffer; the title-only constructors leave href null instead.
   if (null == href)
   {
      this.href = new StringBuffer();      
   }
   else
   {
      String s = href.toString().replace('"', '\'');
      this.href = new StringBuffer(s);
   }
}

public void setHREF(String href)
{
   if (null == href)
   {
      this.href = new StringBuffer();
   }
   else
   {
      setHREF(new StringBuffer(href));
   }   
}

public StringBuffer getImageURL()
{
   return this.imageURL;
}

public void setImageURL(StringBuffer ImageURL)
{
   // Null or empty URLs are stored as null, so getImageURL returns either null or a non-empty
   // buffer.
   if (null == ImageURL || 0 == ImageURL.length())
   {
      this.imageURL = null;
   }
   else
   {
      // Keeps the caller's buffer rather than a copy, so later changes to that buffer show
      // through.
      this.imageURL = ImageURL;
   }   
}

public void setImageURL(String ImageURL)
{
   if (null == ImageURL || 0 == ImageURL.length())
   {
      this.imageURL = null;
   }
   else
   {
      this.imageURL = new StringBuffer(ImageURL);
   }
}

public int getSelectionType()
{
   return this.selectionType;
}

public void setSelectionType(int selectionType)
{
   this.selectionType = selectionType;
}

public boolean isSelected()
{
   return this.selectedFlag;
}

public void setSelected(boolean selectedFlag)
{
   this.selectedFlag = selectedFlag;
}

}
