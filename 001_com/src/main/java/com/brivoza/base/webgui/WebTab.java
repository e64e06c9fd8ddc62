package com.brivoza.base.webgui;

/**
 * Specifies a tab to display in a WebTabBody
 */
public class WebTab extends WebGUIObject
{
	/**
	 * Default tab type, same as TYPE_ACTIVE.
	 */
	public static final int TYPE_DEFAULT = 0;
	/**
	 * Type for a tab that When selected, is displayed with an emphasis.
	 */
	public static final int TYPE_ACTIVE = 0;
	/**
	 * Type for a tab that When selected, is displayed without an emphasis.
	 */
	public static final int TYPE_INACTIVE = 1;


	// **********************************************************
	// Data members
	// **********************************************************


	private com.brivoza.webgui.WebTab mWebTab = null;


	// **********************************************************
	// Constructors and initializers
	// **********************************************************


	/**
	 * Constructs a WebTab object.
	 */
	public WebTab()
	{
		super();

		mWebTab = new com.brivoza.webgui.WebTab();
	}


	/**
	 * Wraps an existing WebTab instance.
	 */
	WebTab(com.brivoza.webgui.WebTab aWebTab)
	{
		super();

		// Keeps the given instance rather than a copy. Changes made through this wrapper and
		// through any other holder of aWebTab affect the same tab. WebTabBody.getWebTabsVector
		// uses this to put wrappers around tabs it already holds.
		mWebTab = aWebTab;
	}


	/**
	 * Constructs a WebTab object.
	 *
	 * @param aLabel - the label for the tab
	 * @param aType - the type for the tab, which is either WebTab.TYPE_ACTIVE or WebTab.TYPE_INACTIVE
	 */
	public WebTab(StringBuffer aLabel,
                              int aType)
	{
		super();

                mWebTab = new com.brivoza.webgui.WebTab(aLabel, aType);
	}


	/**
	 * Constructs a WebTab object.
	 *
	 * @param aLabel	- the label for the tab
	 * @param aType - the type for the tab, which is either WebTab.TYPE_ACTIVE or WebTab.TYPE_INACTIVE
	 */
	public WebTab(String aLabel,
				  int aType)
	{
		super();

		mWebTab = new com.brivoza.webgui.WebTab(aLabel, aType);
	}


	/**
	 * Constructs a WebTab object.
	 *
	 * @param aHREF - the href for the tab (for example, "goto-menu("Main")")
	 * @param aLabel - the label for the tab
	 * @param aType - the type for the tab, which is either WebTab.TYPE_ACTIVE or WebTab.TYPE_INACTIVE
	 */
	public WebTab(StringBuffer aHREF,
				  StringBuffer aLabel,
				  int aType)
	{
		super();

		mWebTab = new com.brivoza.webgui.WebTab(aHREF, aLabel, aType);
	}


	/**
	 * Constructs a WebTab object.
	 *
	 * @param aHREF - the href for the tab (for example, "goto-menu("Main")")
	 * @param aLabel - the label for the tab
	 * @param aType - the type for the tab, which is either WebTab.TYPE_ACTIVE or WebTab.TYPE_INACTIVE
	 */
	public WebTab(String aHREF,
				  String aLabel,
				  int aType)
	{
		super();

		mWebTab = new com.brivoza.webgui.WebTab(aHREF, aLabel, aType);
	}


	// **********************************************************
	// public methods
	// **********************************************************


	public static StringBuffer toStringBufferStatic(GUIEnvironment aGUIEnv,
													int aTabCount,
													StringBuffer aDefaultHref,
                                                   StringBuffer aDefaultLabel)
	{
		// Renders with no error label and with both the error and warning flags false.
		return toStringBufferStatic(aGUIEnv, aTabCount, aDefaultHref, aDefaultLabel, null, false, false);
	}


	public static StringBuffer toStringBufferStatic(ColorSchemeEnvironment aColorSchemeEnv,
													int aTabCount,
													StringBuffer aDefaultHref,
                                                   StringBuffer aDefaultLabel)
	{
		// The GUIEnvironment is read from the COM_BRIVOZA_GUI_ENV attribute. The cast throws
		// ClassCastException if that attribute holds another type, and a null value throws
		// NullPointerException further down.
		return toStringBufferStatic((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV"), aTabCount, aDefaultHref, aDefaultLabel);
	}


	public static StringBuffer toStringBufferStatic(ColorSchemeEnvironment aColorSchemeEnv,
													int aTabCount,
													StringBuffer aDefaultHref,
                                                   StringBuffer aDefaultLabel,
                                                   StringBuffer aErrorLabel,
                                                   boolean aActiveTabHasError,
                                                   boolean aActiveTabHasWarning)
	{
		return toStringBufferStatic((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV"), aTabCount, aDefaultHref, aDefaultLabel, aErrorLabel, aActiveTabHasError, aActiveTabHasWarning);
	}


	public static StringBuffer toStringBufferStatic(GUIEnvironment aGUIEnv,
													int aTabCount,
													StringBuffer aDefaultHref,
                                                   StringBuffer aDefaultLabel,
                                                   StringBuffer aErrorLabel,
                                                   boolean aActiveTabHasError,
                                                   boolean aActiveTabHasWarning)
	{
		// Every overload of toStringBufferStatic ends here. The environment is converted with
		// getNewGuiEnvironment before delegating, so a null aGUIEnv throws NullPointerException.
		return com.brivoza.webgui.WebTab.toStringBufferStatic(aGUIEnv.getNewGuiEnvironment(), aTabCount, aDefaultHref, aDefaultLabel, aErrorLabel, aActiveTabHasError, aActiveTabHasWarning);
	}


	/**
	 * Produces the HTML string for this tab.
	 */
	@Override
	public StringBuffer toStringBuffer(GUIEnvironment aGUIEnv)
	{
		// The environment is converted on each call and not kept, so a later change to aGUIEnv is
		// seen on the next render.
		com.brivoza.webgui.GUIEnvironment theGUIEnv = aGUIEnv.getNewGuiEnvironment();
		return mWebTab.toStringBuffer(theGUIEnv);
	}


	public StringBuffer toStringBuffer(ColorSchemeEnvironment aColorSchemeEnv)
	{
		// Same attribute lookup and cast as toStringBufferStatic; a null attribute value throws
		// NullPointerException in toStringBuffer(GUIEnvironment).
		return toStringBuffer((GUIEnvironment) aColorSchemeEnv.getAttribute("COM_BRIVOZA_GUI_ENV"));
	}


	/**
	 * Gets the href for the tab.
	 *
	 * @return a string containing the href used when the tab is selected
	 */
	public StringBuffer getHREF()
	{
		return mWebTab.getHREF();
	}


	/**
	 * Sets the href for the tab.
	 *
	 * @param aHREF - the href for the tab (for example, "&runv("DataDispatcher", "MainProgram")")
	 */
	public void setHREF(StringBuffer aHREF)
	{
		mWebTab.setHREF(aHREF);
	}


	/**
	 * Sets the href for the tab.
	 *
	 * @param aHREF - the href for the tab (for example, "&runv("DataDispatcher", "MainProgram")")
	 */
	public void setHREF(String aHREF)
	{
		mWebTab.setHREF(aHREF);
	}


	/**
	 * Gets the type for the tab.
	 *
	 * @return an integer representing the type for the tab. Values can be WebTab.TYPE_DEFAULT, WebTab.TYPE_ACTIVE, or WebTab.TYPE_INACTIVE
	 */
	public int getType()
	{
		return mWebTab.getType();
	}


	/**
	 * Sets the type for the tab.
	 *
	 * @param aType - the type to set for the tab: WebTab.TYPE_ACTIVE or WebTab.TYPE_INACTIVE 
	 */
	public void setType(int aType)
	{
		mWebTab.setType(aType);
	}


	/**
	 * Gets the label for the tab.
	 *
	 * @return a StringBuffer containing the label
	 */
	public StringBuffer getLabel()
	{
		return mWebTab.getLabel();
	}


	/**
	 * Sets the label for the tab.
	 *
	 * @param aLabel - the label to set on the tab
	 */
	public void setLabel(StringBuffer aLabel)
	{
		mWebTab.setLabel(aLabel);
	}


	/**
	 * Sets the label for the tab.
	 *
	 * @param aLabel - the label to set on the tab
	 */
	public void setLabel(String aLabel)
	{
		mWebTab.setLabel(aLabel);
	}

	
	/**
	 * gets the ID for the tab.
	 *
	 * @return a StringBuffer of the ID assigned to the tab on the html page.
	 */
	public StringBuffer getID()
	{
		return mWebTab.getID();
	}


	/**
	 * sets the ID for the tab.
	 *
	 * @param aID - the ID to set on the tab
	 */
	public void setID(StringBuffer aID)
	{
		mWebTab.setID(aID);
	}


	/**
	 * sets the ID for the tab.
	 *
	 * @param aID - the ID to set on the tab
	 */
	public void setID(String aID)
	{
		mWebTab.setID(aID);
	}


	/**
	 * Is this an errored tab. 
	 *
	 * @return true if this tab is errored..
	 */
	public boolean isErroredTab()
	{
		return mWebTab.isErroredTab();
	}


	/**
	 * Sets whether this tab is errored.
	 */
	public void setErroredTab(boolean aErroredTab)
	{
		mWebTab.setErroredTab(aErroredTab);
	}


	// **********************************************************
	// Warning methods that default to backward compatible behavior.
	// **********************************************************


	/**
	 * Is this tab warned.
	 *
	 * @return true if so.
	 */
	public boolean isWarnedTab()
	{
		// Always returns false, whatever was passed to setWarnedTab, because no warned state is
		// stored. The warning style reaches the markup only through the aActiveTabHasWarning
		// argument of toStringBufferStatic.
		return false;
	}


	/**
	 * Sets if this tab is warned
	 */
	public void setWarnedTab(boolean aWarnedTab)
	{
		// The argument is ignored and nothing is stored, so isWarnedTab still returns false
		// afterwards.
		return;
	}


	// **********************************************************
	// Package methods.
	// **********************************************************
	/**
	 * returns the new WebTab instance.
	 */
	com.brivoza.webgui.WebTab getNewWebTab()
	{
		// Returns the wrapped instance itself, not a copy. WebTabBody hands this object to addTab
		// and removeTab, so the body stores and removes the underlying tab rather than this
		// wrapper.
		return mWebTab;
	}
}
