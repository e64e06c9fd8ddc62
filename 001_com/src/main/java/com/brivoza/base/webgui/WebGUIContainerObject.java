package com.brivoza.base.webgui;

/**
 * A legacy widget that encloses content: it renders a start, the content and an end.
 */
public abstract class WebGUIContainerObject extends WebGUIObject
{
	public abstract StringBuffer getContent();

	public abstract void setContent(StringBuffer aContent);

	public abstract void setContent(String aContent);

	/**
	 * Start and end are separate so callers can write their own content between them.
	 */
	public abstract StringBuffer toStartStringBuffer(ColorSchemeEnvironment aColorSchemeEnv);

	public abstract StringBuffer toEndStringBuffer(ColorSchemeEnvironment aColorSchemeEnv);
}
