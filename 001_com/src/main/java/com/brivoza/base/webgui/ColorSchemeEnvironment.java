package com.brivoza.base.webgui;

/**
 * An environment that carries the page's GUI settings as attributes; the legacy widgets read
 * their GUIEnvironment from the attribute "COM_BRIVOZA_GUI_ENV".
 */
public interface ColorSchemeEnvironment
{
	/**
	 * Returns the attribute stored under the given name, or null.
	 */
	public Object getAttribute(String aName);
}
