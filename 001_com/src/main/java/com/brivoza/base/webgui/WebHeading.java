package com.brivoza.base.webgui;

/**
 * The heading of the legacy widgets. It renders as com.brivoza.webgui.WebHeading and adds the
 * form that takes a ColorSchemeEnvironment.
 */
public class WebHeading extends com.brivoza.webgui.WebHeading
{
	public static StringBuffer toStringBufferStatic(ColorSchemeEnvironment aColorSchemeEnv, int aType, String aText)
	{
		// Resolves the GUIEnvironment from the attribute, then renders with its new GUI
		// environment.
		return toStringBufferStatic(((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment(), aType, aText);
	}
}
