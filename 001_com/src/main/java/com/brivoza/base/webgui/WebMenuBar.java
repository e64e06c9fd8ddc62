package com.brivoza.base.webgui;

import java.util.Vector;

/**
 * The menu bar (toolbar) of the legacy widgets. It renders as com.brivoza.webgui.WebMenuBar
 * and adds the forms that take a ColorSchemeEnvironment.
 */
public class WebMenuBar extends com.brivoza.webgui.WebMenuBar
{
	public WebMenuBar()
	{
		super();
	}


	public StringBuffer toStringBuffer(ColorSchemeEnvironment aColorSchemeEnv)
	{
		// The attribute must hold a GUIEnvironment; rendering uses its new GUI environment.
		return toStringBuffer(((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment());
	}


	public static StringBuffer toStringBufferStatic(ColorSchemeEnvironment aColorSchemeEnv, int aAlign,
		int aMinimumItemWidth, Vector aItems)
	{
		// Same lookup of the environment, then the static form renders the items.
		return toStringBufferStatic(((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment(), aAlign,
			aMinimumItemWidth, aItems);
	}
}
