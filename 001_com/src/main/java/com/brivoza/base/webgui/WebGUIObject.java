package com.brivoza.base.webgui;

/**
 * The top level class of the legacy web widgets. Each widget wraps its counterpart in
 * com.brivoza.webgui and renders through the environment's new GUI environment.
 */
public abstract class WebGUIObject
{
	/**
	 * These alignment and vertical alignment values are taken from
	 * com.brivoza.webgui.WebGUIObject, so values pass unchanged between legacy and new widgets.
	 */
	public static final int ALIGN_DEFAULT = com.brivoza.webgui.WebGUIObject.ALIGN_DEFAULT;
	public static final int ALIGN_LEFT = com.brivoza.webgui.WebGUIObject.ALIGN_LEFT;
	public static final int ALIGN_CENTER = com.brivoza.webgui.WebGUIObject.ALIGN_CENTER;
	public static final int ALIGN_RIGHT = com.brivoza.webgui.WebGUIObject.ALIGN_RIGHT;
	public static final int ALIGN_JUSTIFY = com.brivoza.webgui.WebGUIObject.ALIGN_JUSTIFY;

	public static final int VALIGN_DEFAULT = com.brivoza.webgui.WebGUIObject.VALIGN_DEFAULT;
	public static final int VALIGN_TOP = com.brivoza.webgui.WebGUIObject.VALIGN_TOP;
	public static final int VALIGN_MIDDLE = com.brivoza.webgui.WebGUIObject.VALIGN_MIDDLE;
	public static final int VALIGN_BOTTOM = com.brivoza.webgui.WebGUIObject.VALIGN_BOTTOM;
	public static final int VALIGN_BASELINE = com.brivoza.webgui.WebGUIObject.VALIGN_BASELINE;
	public static final int VALIGN_ABSMIDDLE = com.brivoza.webgui.WebGUIObject.VALIGN_ABSMIDDLE;
	public static final int VALIGN_TEXTTOP = com.brivoza.webgui.WebGUIObject.VALIGN_TEXTTOP;

	/**
	 * Produce the HTML string represented by this object.
	 *
	 * @param aEnvironment - the page GUI environment
	 * @return a StringBuffer containing the HTML string
	 */
	public abstract StringBuffer toStringBuffer(GUIEnvironment aEnvironment);

	/**
	 * Converts the object into a string by calling toStringBuffer().
	 */
	public String toString(GUIEnvironment aEnvironment)
	{
		// Every call renders anew; subclasses implement only toStringBuffer.
		return toStringBuffer(aEnvironment).toString();
	}
}
