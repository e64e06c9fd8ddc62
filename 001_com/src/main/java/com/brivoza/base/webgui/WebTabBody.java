package com.brivoza.base.webgui;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Lays out a tab's contents in an HTML page
 */
public class WebTabBody extends WebGUIContainerObject
{

	/**
	 * Default padding between the table window's boundaries and its content.
	 */
	public static final int PADDING_DEFAULT = 5;


	// **********************************************************
	// Data members
	// **********************************************************


	private com.brivoza.webgui.WebTabBody mWebTabBody = null;


	// **********************************************************
	// Constructors and initializers
	// **********************************************************


	/**
	 * Constructs a WebTabBody object.
	 */
	public WebTabBody()
	{
		super();

		// Each constructor creates its own underlying body. All tabs, content and layout settings
		// live there, not in this wrapper.
		mWebTabBody = new com.brivoza.webgui.WebTabBody();
	}


	/**
	 * Constructs a WebTabBody with the content added.
	 *
	 * @param aContentSB - a StringBuffer containing the content to layout with WebTabBody
	 */
	public WebTabBody(StringBuffer aContentSB)
	{
		super();

		mWebTabBody = new com.brivoza.webgui.WebTabBody(aContentSB);
	}


	/**
	 * Constructs a WebTabBody with the content added.
	 *
	 * @param aContentS - the String containing the content to layout with WebTabBody
	 */
	public WebTabBody(String aContentS)
	{
		super();

		mWebTabBody = new com.brivoza.webgui.WebTabBody(aContentS);
	}


    /**
     * Gets the overridden maximum number of tabs.
     *
     * @return the maximum number of tabs override
     */
	public int getMaximumTabsOverride()
    {
		return mWebTabBody.getMaximumTabsOverride();
	}


    /**
     * Sets the overridden maximum number of tabs.
     *
     * @param aMaximumTabs - the maximum number of tabs override
     */
	public void setMaximumTabsOverride(int aMaximumTabs)
    {
		mWebTabBody.setMaximumTabsOverride(aMaximumTabs);
	}

                				
	/**
	 * Are the WebTabBody headers auto hidden when OSDrawnControls is on.
	 *
	 * @return true if so
	 */
	public boolean isOsDrawnControlsAutoHidden()
    {
		return mWebTabBody.isOsDrawnControlsAutoHidden();
	}


	/**
	 * Sets whether the WebTabBody headers are auto hidden when OSDrawnControls is on.
	 *
	 * @param aHidden - true if so
	 */
	public void setOsDrawnControlsAutoHidden(boolean aHidden)
    {
		mWebTabBody.setOsDrawnControlsAutoHidden(aHidden);
	}


	/**
	 * Gets the custom tab drop down label used when the OSDrawnControl is on.
     *
     * @return custom tab drop down label
	 */
	public String getCustomTabDropdownLabel()
    {
		return mWebTabBody.getCustomTabDropdownLabel();
	}


	/**
	 * Sets the custom tab drop down label used when the OSDrawnControl is on.
     *
     * @param aCustomTabDropdownLabel - custom tab drop down label
	 */
	public void setCustomTabDropdownLabel(String aCustomTabDropdownLabel)
    {
		mWebTabBody.setCustomTabDropdownLabel(aCustomTabDropdownLabel);
	}


	@Override
	public StringBuffer getContent()
	{
		// Content is held by the underlying body, so this returns what setContent or the
		// constructor gave it.
		return mWebTabBody.getContent();
	}


    
	@Override
	public void setContent(StringBuffer aSB)
	{
		mWebTabBody.setContent(aSB);
	}


	@Override
	public void setContent(String aS)
	{
		mWebTabBody.setContent(aS);
	}


	/**
	 * Creates the HTML used to start the WebTabBody.
	 *
	 * @param aEnvironment - the GUI environment information
	 * @param aID - the WebTabBody ID
	 * @param aTitle - a window title suitable for display to the EnterpriseOne user.
	 * @param aWindowWidth - the width of the window
	 * @param aWindowHeight - the height of the window.
     * @param aPadding - the padding between the table window's boundaries and its content
	 * @param aTabs - a Vector of WebTab objects.
	 * @param aOsDrawnControlsAutoHidden - whether the headers are auto hidden when OSDrawnControls is on
	 * @param aBuilder - a StringBuffer containing the target to append the HTML string to
	 * @return a StringBuffer containing the target with the HTML string appended
	 */
	public static StringBuffer toStartStringBufferStatic(GUIEnvironment aEnvironment,
                                                         String aID,
                                                         String aTitle,
                                                         int aWindowWidth,
                                                         int aWindowHeight,
                                                         int aPadding,
														 Vector aTabs,
                                                         boolean aOsDrawnControlsAutoHidden,
														 StringBuffer aBuilder)
    {
		// Every static overload converts aEnvironment with getNewGuiEnvironment and aTabs with
		// getNewWebTabs before delegating. A null aEnvironment therefore throws
		// NullPointerException, while a null aTabs is passed on as null.
		return com.brivoza.webgui.WebTabBody.toStartStringBufferStatic(aEnvironment.getNewGuiEnvironment(), aID, aTitle, aWindowWidth, aWindowHeight, aPadding, getNewWebTabs(aTabs), aOsDrawnControlsAutoHidden, aBuilder);
	}


	/**
	 * Creates the HTML used to start the WebTabBody, including a custom tab drop down label used when OSDrawnControls is on.
	 *
	 * @param aEnvironment - the GUI environment information
	 * @param aID - the WebTabBody ID
	 * @param aTitle - a window title suitable for display to the EnterpriseOne user.
	 * @param aWindowWidth - the width of the window
	 * @param aWindowHeight - the height of the window.
     * @param aPadding - the padding between the table window's boundaries and its content
	 * @param aTabs - a Vector of WebTab objects.
	 * @param aOsDrawnControlsAutoHidden - whether the headers are auto hidden when OSDrawnControls is on
     * @param aCustomTabDropdownLabel - an optional, custom tab drop down label to use when OSDrawnControls is on or null if a custom label isn't needed.
	 * @param aBuilder - a StringBuffer containing the target to append the HTML string to
	 * @return a StringBuffer containing the target with the HTML string appended
	 */
	public static StringBuffer toStartStringBufferStatic(GUIEnvironment aEnvironment,
                                                         String aID,
                                                         String aTitle,
                                                         int aWindowWidth,
                                                         int aWindowHeight,
                                                         int aPadding,
														 Vector aTabs,
                                                         boolean aOsDrawnControlsAutoHidden,
                                                         String aCustomTabDropdownLabel,
														 StringBuffer aBuilder)
    {
		return com.brivoza.webgui.WebTabBody.toStartStringBufferStatic(aEnvironment.getNewGuiEnvironment(), aID, aTitle, aWindowWidth, aWindowHeight, aPadding, getNewWebTabs(aTabs), aOsDrawnControlsAutoHidden, aCustomTabDropdownLabel, aBuilder);
	}


	/**
	 * Creates the HTML used to start the WebTabBody, including a custom tab drop down label used when OSDrawnControls is on.
	 *
	 * @param aEnvironment - the GUI environment information
	 * @param aID - the WebTabBody ID
	 * @param aTitle - a window title suitable for display to the EnterpriseOne user.
	 * @param aWindowWidth - the width of the window
	 * @param aWindowHeight - the height of the window.
     * @param aPadding - the padding between the table window's boundaries and its content
	 * @param aTabs - a Vector of WebTab objects.
	 * @param aOsDrawnControlsAutoHidden - whether the headers are auto hidden when OSDrawnControls is on
     * @param aCustomTabDropdownLabel - an optional, custom tab drop down label to use when OSDrawnControls is on or null if a custom label isn't needed.
     * @param aSideDecorationHidden - Should the left and right tabs in the tab body be hidden.
	 * @param aBuilder - a StringBuffer containing the target to append the HTML string to
	 * @return a StringBuffer containing the target with the HTML string appended
	 */
	public static StringBuffer toStartStringBufferStatic(GUIEnvironment aEnvironment,
                                                         String aID,
                                                         String aTitle,
                                                         int aWindowWidth,
                                                         int aWindowHeight,
                                                         int aPadding,
														 Vector aTabs,
                                                         boolean aOsDrawnControlsAutoHidden,
                                                         String aCustomTabDropdownLabel,
                                                         boolean aSideDecorationHidden,
														 StringBuffer aBuilder)
    {
		return com.brivoza.webgui.WebTabBody.toStartStringBufferStatic(aEnvironment.getNewGuiEnvironment(), aID, aTitle, aWindowWidth, aWindowHeight, aPadding, getNewWebTabs(aTabs), aOsDrawnControlsAutoHidden, aCustomTabDropdownLabel, aSideDecorationHidden, aBuilder);
	}


	/**
	 * Creates the HTML used to start the WebTabBody, including a custom tab drop down label used when OSDrawnControls is on.
	 *
	 * @param aEnvironment - the GUI environment information
	 * @param aID - the WebTabBody ID
	 * @param aTitle - a window title suitable for display to the EnterpriseOne user.
	 * @param aWindowWidth - the width of the window
	 * @param aWindowHeight - the height of the window.
     * @param aPadding - the padding between the table window's boundaries and its content
	 * @param aTabs - a Vector of WebTab objects.
	 * @param aOsDrawnControlsAutoHidden - whether the headers are auto hidden when OSDrawnControls is on
     * @param aCustomTabDropdownLabel - an optional, custom tab drop down label to use when OSDrawnControls is on or null if a custom label isn't needed.
     * @param aSideDecorationHidden - Should the left and right tabs in the tab body be hidden.
     * @param aMaximumTabs - the maximum number of tabs displayed.
	 * @param aBuilder - a StringBuffer containing the target to append the HTML string to
	 * @return a StringBuffer containing the target with the HTML string appended
	 */
	public static StringBuffer toStartStringBufferStatic(GUIEnvironment aEnvironment,
                                                         String aID,
                                                         String aTitle,
                                                         int aWindowWidth,
                                                         int aWindowHeight,
                                                         int aPadding,
														 Vector aTabs,
                                                         boolean aOsDrawnControlsAutoHidden,
                                                         String aCustomTabDropdownLabel,
                                                         boolean aSideDecorationHidden,
                                                         int aMaximumTabs,
														 StringBuffer aBuilder)
    {
		return com.brivoza.webgui.WebTabBody.toStartStringBufferStatic(aEnvironment.getNewGuiEnvironment(), aID, aTitle, aWindowWidth, aWindowHeight, aPadding, getNewWebTabs(aTabs), aOsDrawnControlsAutoHidden, aCustomTabDropdownLabel, aSideDecorationHidden, aMaximumTabs, aBuilder);
	}


	/**
	 * Appends the tab enclosing tags.
	 *
	 * @param aEnvironment - the GUI environment information
	 * @param aBuilder - a StringBuffer containing the target to append the HTML string to
     * @param aLockOutTabSignByte - passed through to the underlying implementation
	 */
	public static void appendTabEnclosingTags(GUIEnvironment aEnvironment,
                                              StringBuffer aBuilder,
                                              String aLockOutTabSignByte)
	{
		com.brivoza.webgui.WebTabBody.appendTabEnclosingTags(aEnvironment.getNewGuiEnvironment(), aBuilder, aLockOutTabSignByte);
	}


	// Converts a Vector of WebTab wrappers into the underlying webgui tabs.
	private static Vector getNewWebTabs(Vector aTabs)
	{
		// Converts wrappers to the underlying tabs, keeping their order. A null Vector gives null,
		// which the callers pass on unchanged, and an empty Vector gives an empty Vector. Each
		// element must be a WebTab, or the cast throws ClassCastException, and must not be null,
		// or NullPointerException is thrown.
		Vector returnVector = null;
		if (aTabs != null)
		{
			int vectorSize = aTabs.size();
			// Sized to the input because exactly one entry is added for each element.
			returnVector = new Vector(vectorSize);
			Enumeration enumeration = aTabs.elements();
			while (enumeration.hasMoreElements())
			{
				WebTab tab = (WebTab) enumeration.nextElement();
				// Adds the wrapped instance itself, so the tabs handed on are the same objects the
				// caller's wrappers change.
				returnVector.add(tab.getNewWebTab());
			}
		}
		return returnVector;
	}


	/**
	 * Appends the tab body enclosing tags.
	 *
	 * @param aEnvironment - the GUI environment information
	 * @param aBuilder - a StringBuffer containing the target to append the HTML string to
     * @param aTabID - the tab body ID
	 */
	public static void appendTabBodyEnclosingTags(GUIEnvironment aEnvironment,
                                                  StringBuffer aBuilder,
                                                  String aTabID,
                                                  String aTitle,
                                                  int aWidth,
                                                  int aHeight,
                                                  int aPadding,
                                                  boolean aOsDrawnControlsAutoHidden)
	{
		com.brivoza.webgui.WebTabBody.appendTabBodyEnclosingTags(aEnvironment.getNewGuiEnvironment(), aBuilder, aTabID, aTitle, aWidth, aHeight, aPadding, aOsDrawnControlsAutoHidden);
	}


	/**
	 * Appends the tab headers.
     *
	 * @param aEnvironment - the GUI environment information
	 * @param aBuilder - a StringBuffer containing the target to append the HTML string to
     * @param aTabID - the tab ID (String)
	 * @param aTabs - a Vector of WebTab objects
	 */
	public static void appendTabHeaders(GUIEnvironment aEnvironment,
                                        StringBuffer aBuilder,
            							String aTabID,
            							Vector aTabs,
            							String aSelectedTabID,
            							boolean aOsDrawnControlsAutoHidden,
            							int aStartOverride,
            							StringBuffer aStartSbForOverride)
	{
		// Only aEnvironment and aTabs are converted; the selected tab ID and both start override
		// arguments are passed through unchanged.
		com.brivoza.webgui.WebTabBody.appendTabHeaders(aEnvironment.getNewGuiEnvironment(), aBuilder, aTabID, getNewWebTabs(aTabs), aSelectedTabID, aOsDrawnControlsAutoHidden, aStartOverride, aStartSbForOverride);
	}


	/**
	 * Creates the HTML used to start the WebTabBody.
	 *
	 * @param aEnv - the GUI environment information
	 * @return a StringBuffer containing the HTML string
	 */
	public StringBuffer toStartStringBuffer(GUIEnvironment aEnv)
	{
		com.brivoza.webgui.GUIEnvironment newGUIEnv = aEnv.getNewGuiEnvironment();
		// The environment is converted on each call and not kept in this wrapper.
		return mWebTabBody.toStartStringBuffer(newGUIEnv);
	}


	/**
	 * Creates the HTML used to start the WebTabBody.
	 *
	 * @param aColorSchemeEnv - the ColorSchemeEnvironment object used to specify GUI environment settings
	 * @return a StringBuffer containing the HTML string.
	 */
	@Override
	public StringBuffer toStartStringBuffer(ColorSchemeEnvironment aColorSchemeEnv)
	{
		// A null COM_BRIVOZA_GUI_ENV attribute value throws NullPointerException in
		// toStartStringBuffer(GUIEnvironment).
		return toStartStringBuffer((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV"));
	}


	/**
	 * Creates the HTML used to start the WebTabBody.
	 *
	 * @param aEnvironment - the GUI environment information
	 * @param aID - the WebTabBody ID
	 * @param aTitle - a window title suitable for display to the EnterpriseOne user.
	 * @param aWindowWidth - the width of the window
	 * @param aWindowHeight - the height of the window.
     * @param aPadding - the padding between the table window's boundaries and its content
	 * @param aTabs - a Vector of WebTab objects.
	 * @param aBuilder - a StringBuffer containing the target to append the HTML string to
	 * @return a StringBuffer containing the target with the HTML string appended
	 */
	public static StringBuffer toStartStringBufferStatic(GUIEnvironment aEnvironment,
                                                         String aID,
                                                         String aTitle,
                                                         int aWindowWidth,
                                                         int aWindowHeight,
                                                         int aPadding,
														 Vector aTabs,
														 StringBuffer aBuilder)
	{
		// Same as the overload that takes aOsDrawnControlsAutoHidden, with that flag false.
		return com.brivoza.webgui.WebTabBody.toStartStringBufferStatic(aEnvironment.getNewGuiEnvironment(), aID, aTitle, aWindowWidth, aWindowHeight, aPadding, getNewWebTabs(aTabs), false, aBuilder);
	}


	/**
	 * Creates the HTML used to start the WebTabBody.
	 *
	 * @param aColorSchemeEnv - the ColorSchemeEnvironment object used to specify GUI environment settings
	 * @param aID - the WebTabBody ID
	 * @param aTitle - a window title suitable for display to the EnterpriseOne user.
	 * @param aWindowWidth - the width of the window
	 * @param aWindowHeight - the height of the window.
     * @param aPadding - the padding between the table window's boundaries and its content
	 * @param aTabs - a Vector of WebTab objects.
	 * @return a StringBuffer containing the HTML string
	 */
	public static StringBuffer toStartStringBufferStatic(ColorSchemeEnvironment aColorSchemeEnv,
														 String aID,
                                                         String aTitle,
                                                         int aWindowWidth,
                                                         int aWindowHeight,
                                                         int aPadding,
														 Vector aTabs)
	{
		// Passes null as the builder and returns whatever the underlying call returns. The cast
		// throws ClassCastException if the COM_BRIVOZA_GUI_ENV attribute is not a
		// GUIEnvironment.
		return toStartStringBufferStatic((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV"), aID, aTitle, aWindowWidth, aWindowHeight, aPadding, aTabs, null);
	}


	/**
	 * Creates the HTML used to end the WebTabBody.
	 *
	 * @param aEnvironment - the GUI environment information
	 * @return a StringBuffer containing the HTML string
	 */
	public static StringBuffer toEndStringBufferStatic(GUIEnvironment aEnvironment)
	{
		return com.brivoza.webgui.WebTabBody.toEndStringBufferStatic(aEnvironment.getNewGuiEnvironment());
	}


	/**
	 * Creates the HTML used to end the WebTabBody.
	 *
	 * @param aEnvironment - the GUI environment information
	 * @return a StringBuffer containing the HTML string
	 */
	public StringBuffer toEndStringBuffer(GUIEnvironment aEnvironment)
	{
		com.brivoza.webgui.GUIEnvironment newGUIEnv = aEnvironment.getNewGuiEnvironment();
		return mWebTabBody.toEndStringBuffer(newGUIEnv);
	}


    /**
	 * Creates the HTML used to end the WebTabBody.
	 *
	 * @param aColorSchemeEnv - the ColorSchemeEnvironment object used to specify GUI environment settings
	 * @return a StringBuffer containing the HTML string
	 */
	@Override
	public StringBuffer toEndStringBuffer(ColorSchemeEnvironment aColorSchemeEnv)
	{
		return toEndStringBufferStatic((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV"));
	}


    /**
	 * Creates the HTML used to end the WebTabBody.
	 *
	 * @param aColorSchemeEnv - the ColorSchemeEnvironment object used to specify GUI environment settings
	 * @return a StringBuffer containing the HTML string
	 */
	public static StringBuffer toEndStringBufferStatic(ColorSchemeEnvironment aColorSchemeEnv)
	{
		return toEndStringBufferStatic((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV"));
	}

	
	public StringBuffer toStringBuffer(ColorSchemeEnvironment aColorSchemeEnv)
	{
		// Resolves the GUIEnvironment from the COM_BRIVOZA_GUI_ENV attribute and renders through
		// toStringBuffer(GUIEnvironment).
		return toStringBuffer((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV"));
	}


	@Override
	public StringBuffer toStringBuffer(GUIEnvironment aEnv)
	{
		com.brivoza.webgui.GUIEnvironment newGUIEnv = aEnv.getNewGuiEnvironment();
		return mWebTabBody.toStringBuffer(newGUIEnv);
	}


	public int getHAlign()
	{
		return mWebTabBody.getHAlign();
	}


	public void setHAlign(int aHAlign)
	{
		mWebTabBody.setHAlign(aHAlign);
	}


	public int getVAlign()
	{
		return mWebTabBody.getVAlign();
	}


	public void setVAlign(int aVAlign)
	{
		mWebTabBody.setVAlign(aVAlign);
	}


	public String getWidth()
	{
		return mWebTabBody.getWidth();
	}


	public void setWidth(String aWidth)
	{
		mWebTabBody.setWidth(aWidth);
	}


	/**
	 * The String and int forms both store the width in the underlying body; getWidth returns a
	 * String either way.
	 */
	public void setWidth(int aWidth)
	{
		mWebTabBody.setWidth(aWidth);
	}


	public void setSideDecorationHidden(boolean aFlag)
	{
		mWebTabBody.setSideDecorationHidden(aFlag);
	}


	public boolean isSideDecorationHidden()
	{
		return mWebTabBody.isSideDecorationHidden();
	}


	public String getHeight()
	{
		return mWebTabBody.getHeight();
	}


	public void setHeight(String aHeight)
	{
		mWebTabBody.setHeight(aHeight);
	}


	/**
	 * The String and int forms both store the height in the underlying body; getHeight returns a
	 * String either way.
	 */
	public void setHeight(int aHeight)
	{
		mWebTabBody.setHeight(aHeight);
	}


	public int getPadding()
	{
		return mWebTabBody.getPadding();
	}


	public void setPadding(int aPadding)
	{
		mWebTabBody.setPadding(aPadding);
	}


	public void addTab(WebTab aWebTab)
	{
		// Stores the wrapped instance, so later changes made through aWebTab still show in this
		// body. A null aWebTab throws NullPointerException.
		mWebTabBody.addTab(aWebTab.getNewWebTab());
	}


	public boolean removeTab(WebTab aWebTab)
	{
		// Passes the wrapped instance, so a wrapper obtained from getWebTabsVector can remove its
		// tab even though it is not the object that was added.
		return mWebTabBody.removeTab(aWebTab.getNewWebTab());
	}


	public void removeAllTabs()
	{
		mWebTabBody.removeAllTabs();
	}


	public Vector getWebTabsVector()
	{
		// Each call builds new WebTab wrappers around the stored tabs. Wrappers from two calls are
		// different objects that share the same underlying tabs. Setters called on them change the
		// tabs inside this body, but adding or removing entries in the returned Vector does not.
		Vector rawTabs = mWebTabBody.getWebTabsVector();
		Vector returnVector = null;
		// A null tab list from the underlying body is returned as null, not as an empty Vector.
		if (rawTabs != null)
		{
			returnVector = new Vector();
			Enumeration enumeration = rawTabs.elements();
			while (enumeration.hasMoreElements())
			{
				// Each stored element must be an underlying WebTab, which holds as long as tabs
				// enter only through addTab.
				WebTab tab = new WebTab((com.brivoza.webgui.WebTab) enumeration.nextElement());
				returnVector.add(tab);
			}
		}
		return returnVector;
	}

}
