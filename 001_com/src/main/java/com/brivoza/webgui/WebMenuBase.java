/*
 * Holds the state shared by menu components: title, id, enabled flag, accessibility flag and
 * namespace. Title and id setters replace quote characters, and the getters fill in a default when
 * a value is missing.
 */
package com.brivoza.webgui;

public abstract class WebMenuBase extends WebGUIObject
{

protected StringBuffer id;
protected StringBuffer title;
protected boolean enabledFlag;
protected boolean mAccessibilityMode;
protected String mNamespace;
/**
 * Shared by all instances to number generated ids, so numbering continues across menus.
 */
private static int autoID = 0;

public WebMenuBase()
{
   this((StringBuffer)null);
}

public WebMenuBase(String title)
{
   this ((null == title)?null:new StringBuffer(title));
}

public WebMenuBase(StringBuffer title)
{
   this.enabledFlag = true;
   this.id = null;
   this.title = title;
   this.mAccessibilityMode = false;
   this.mNamespace = null;
}

public StringBuffer getTitle()
{
   // A null or empty title reads back as a new single-space buffer, for example after
   // setTitle((String) null).
   if(null == this.title || 0 == this.title.length())
   {
      return (new StringBuffer(" "));
   }
   
   return (this.title);
}

public void setTitle(StringBuffer title)
{
   // Double quotes become single quotes, so a title such as say "hi" is stored as say 'hi'. A null
   // argument throws NullPointerException here.
   String s = title.toString().replace('"', '\'');
   this.title = new StringBuffer(s);
}

public void setTitle(String title)
{
   if (null == title)
   {
      this.title = new StringBuffer();
   }
   else
   {
      setTitle(new StringBuffer(title));
   }
}

public StringBuffer getID()
{
   // The id is generated once and then stored, so an object keeps its AUTOIDn value. Once the
   // counter passes 1000000 it restarts at 0, so AUTOID1 can be issued again.
   if (null == this.id || 0==this.id.length())
   {
      autoID++;
      StringBuffer sb = new StringBuffer("AUTOID");
      sb.append(autoID);
      if (autoID > 1000000)
         autoID = 0;
      this.id = sb;
   }
   return this.id;
}   

public void setID(StringBuffer id)
{
   // Each space, apostrophe, double quote and hyphen becomes an underscore; for example, my-id 'x'
   // becomes my_id__x_.
   String s = id.toString().replace(' ', '_').replace('\'', '_').replace('"', '_').replace('-', '_');
   this.id = new StringBuffer(s);
}

public void setID(String id)
{
   if (null != id && 0!=id.length())
   {
      setID(new StringBuffer(id));
   }
   else
   {
      // Clearing the id makes the next getID call generate a new one.
      this.id = null;
   }
}

public boolean isEnabled()
{
   return this.enabledFlag;
}

public void setEnabled(boolean enabledFlag)
{
   this.enabledFlag = enabledFlag;
}

   /**
    * Is accessibility mode enabled
    * 
    * @return true/false
    */
   public boolean isAccessibilityMode()
   {
      return mAccessibilityMode;
   }

   /**
    * Set accessibilty mode.
    * 
    */
   public void setAccessibilityMode(boolean flag)
   {
      this.mAccessibilityMode = flag;
   }

   public void setNamespace(String ns)
   {
      this.mNamespace = ns;
   }

   public String getNamespace()
   {
      return(this.mNamespace);
   }

}
