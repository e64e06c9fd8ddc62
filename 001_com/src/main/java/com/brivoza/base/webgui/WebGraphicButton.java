package com.brivoza.base.webgui;

/**
 * The graphic button of the legacy widgets. It renders as com.brivoza.webgui.WebGraphicButton
 * and adds the forms that take a ColorSchemeEnvironment, whose attribute "COM_BRIVOZA_GUI_ENV"
 * holds the GUIEnvironment.
 */
public class WebGraphicButton extends com.brivoza.webgui.WebGraphicButton
{
	public WebGraphicButton(String aNormalImage, String aMouseOverImage, String aHref, String aMisc,
							String aHoverText, String aImageName, String aLabel, int aType)
	{
		super(aNormalImage, aMouseOverImage, aHref, aMisc, aHoverText, aImageName, aLabel, aType);
	}


	public StringBuffer toStringBuffer(ColorSchemeEnvironment aColorSchemeEnv)
	{
		// The attribute must hold a GUIEnvironment: if it is missing the call fails with a
		// NullPointerException, and if it holds another type, with a ClassCastException.
		return toStringBuffer(((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment());
	}


	public static StringBuffer toStringBufferStatic(ColorSchemeEnvironment aColorSchemeEnv, String aNormalImage,
		String aMouseOverImage, String aHref, String aMisc, String aHoverText, String aImageName, String aLabel,
		int aType, StringBuffer aOnMouseOver, StringBuffer aOnMouseOut, StringBuffer aOnClick)
	{
		// Same lookup of the environment, then the static form of com.brivoza.webgui renders.
		return toStringBufferStatic(((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment(), aNormalImage,
			aMouseOverImage, aHref, aMisc, aHoverText, aImageName, aLabel, aType, aOnMouseOver, aOnMouseOut, aOnClick);
	}
}
