/*
 * Each form that takes a ColorSchemeEnvironment reads the GUIEnvironment stored under
 * "COM_BRIVOZA_GUI_ENV" and passes its getNewGuiEnvironment() to the inherited form of the same
 * name, so both forms render the same markup.
 */
package com.brivoza.base.webgui;

/**
 * The group box of the legacy widgets. It renders as com.brivoza.webgui.WebGroupBox and adds
 * the forms that take a ColorSchemeEnvironment.
 */
public class WebGroupBox extends com.brivoza.webgui.WebGroupBox
{
	public WebGroupBox(int aType, String aTitle, StringBuffer aContent)
	{
		super(aType, aTitle, aContent);
	}


	public WebGroupBox(int aType, String aTitle, String aContent)
	{
		super(aType, aTitle, aContent);
	}


	public StringBuffer toStringBuffer(ColorSchemeEnvironment aColorSchemeEnv)
	{
		// The attribute must hold a legacy GUIEnvironment: if it is missing this throws
		// NullPointerException, and if it has another type, ClassCastException.
		return toStringBuffer(((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment());
	}


	public static StringBuffer toStartStringBufferStatic(ColorSchemeEnvironment aColorSchemeEnv, String aTitle,
		int aType, int aPadding, String aWidth, String aHeight, int aHAlign, int aVAlign)
	{
		return toStartStringBufferStatic(((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment(), aTitle,
			aType, aPadding, aWidth, aHeight, aHAlign, aVAlign);
	}


	/**
	 * Like the start form, this reads the attribute again on each call.
	 */
	public static StringBuffer toEndStringBufferStatic(ColorSchemeEnvironment aColorSchemeEnv)
	{
		return toEndStringBufferStatic(((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment());
	}
}
