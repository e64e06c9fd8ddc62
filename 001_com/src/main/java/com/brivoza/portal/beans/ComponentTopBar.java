/*
 * Serializable bean for a component's top bar. It holds a title, a title icon URL, an ordered list
 * of PortalButton objects and a script string. Buttons are managed through add, insert, remove and
 * indexed get calls on one shared Vector.
 */
package com.brivoza.portal.beans;

import java.util.Vector;

public class ComponentTopBar implements java.io.Serializable
{
  private String  titleIconUrl;           // Icon.

  private String  title;                  // Text.

  /**
   * Keeps buttons in display order. The add methods refuse null, but getButtons hands out this
   * same Vector, so anything added through it bypasses that check and may make getButton fail its
   * cast.
   */
  private   java.util.Vector   buttons =  new java.util.Vector();

  /**
   * Starts as an empty string, so callers get "" rather than null until setOnLoadScript is given
   * null.
   */
  private   String             onLoadScript = "";
 
  /** Methods to persist information **/
  private void readObject( java.io.ObjectInputStream in)
  throws ClassNotFoundException, java.io.IOException {
    // Default serialization covers every field, and the buttons Vector is written along with
    // whatever PortalButton objects it holds.
    in.defaultReadObject();
  }

  private void writeObject( java.io.ObjectOutputStream out)
  throws java.io.IOException {
    out.defaultWriteObject();
  }

  // Methods to satisfy bean need.

  public void   setTitleIconUrl(String d) 
  { 
    titleIconUrl = d; 
  }

  public String getTitleIconUrl() 
  { 
     return titleIconUrl; 
  }

  public void   setTitle(String d) 
  { 
    title = d; 
  }

  public String getTitle() 
  { 
    return title; 
  }

  public void clearButtons()
  {
    buttons.clear();
  }

  public void addButton(PortalButton pbtn) 
  {
    if (pbtn == null)
      throw new IllegalArgumentException("Button may not be null");
      buttons.add(pbtn);
  }

  public void addButton(int i, PortalButton pbtn) 
  {
    if (pbtn == null)
      throw new IllegalArgumentException("Button may not be null");
    // The index must lie between 0 and the current size. Inserting at getNumberOfButtons()
    // appends, and a larger index makes Vector throw ArrayIndexOutOfBoundsException.
    buttons.add(i,pbtn);  
  }

  public void removeButton(int i) 
  {
    buttons.remove(i);
  }

  public void removeButton(PortalButton pbtn) 
  {		
     // Removes only the first element equal to pbtn and silently does nothing if the button is
     // absent, unlike removeButton(int), which throws on a bad index.
     buttons.remove(pbtn);
  }

  public int  getNumberOfButtons() 
  {
     return buttons.size();
  }

  public PortalButton getButton(int i) 
  {
     return (PortalButton)buttons.get(i);
  }

  public Vector  getButtons() 
  {
     return buttons;
  }

  // Javascript to run when the bar is loaded.
  public void setOnLoadScript(String s) 
  {   
    onLoadScript = s; 
  }

  public String getOnLoadScript() 
  { 
    return onLoadScript; 
  }
}
