/*
 * Contract every non-StringBuffer WebMenuBar entry must meet for rendering, hiding and cell ids.
 */
package com.brivoza.webgui;

public interface WebMenuBarItemInterface
{
   public StringBuffer toStringBuffer(GUIEnvironment env);
   boolean isEnabled();
   boolean isVisible();
   String getID();
}
