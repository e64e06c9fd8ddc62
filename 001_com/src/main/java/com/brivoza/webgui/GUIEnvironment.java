/*
 * Holds per-session web GUI settings and turns them into HTML and JavaScript fragments for pages.
 * It covers feature flags taken from an AgentData built from the user agent string, fixed theme
 * colors, localized strings looked up in a ResourceBundle by integer id, and resource URLs. The
 * static getInstance overloads all end in one four-argument form that hands off to a lazily chosen
 * GUIEnvironmentFactory, so the factory decides which concrete subclass comes back. Subclasses
 * supply image and script URL creation, and getJavaScriptLink combines those URLs with the feature
 * flags and localized calendar strings. Callers set the bundle name, locale, stylesheet override,
 * bandwidth, RTL and accessibility state, which rendering code later reads back.
 */
package com.brivoza.webgui;

import com.brivoza.webgui.stylesheet.StyleSheetUtil;
import com.brivoza.webgui.useragent.AgentData;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletResourceUrlBuilderFactoryHome;
import com.drarirex.e1.container.MafletSession;
import com.drarirex.webgui.taglib.TagLibUtil;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
* The base of all gui environments is the abstract GUIEnvironment class. 
* Typically, you will use the environment to retrieve resources like stylesheets, javascript and image URLs.
*
* <p>A sample usage of the GUIEnvironment object:
*
* <blockquote><pre>
* GUIEnvironment guiEnv = GUIEnvironment.getInstance(request); 
* StringBuffer cssLink = guiEnv.getStyleSheetLink();
* StringBuffer jsLink = guiEnv.getJavaScriptLink();
* </pre></blockquote> 
*
*/
public abstract class GUIEnvironment implements WebAppEnvironment, Serializable {
    /**
     * Built by the three-argument constructor from the user agent string, and replaced only
     * through setAgentData. isDeviceFeatureSupported, toString and getUserAgent all read it
     * without a null check.
     */
    private AgentData mAgentData = null;
	
	//  Device Features
	public static final int DEVICE_DOM_LEVEL_1         = 0;
	/**
	 * Feature ids 0 to 7 are the only values isDeviceFeatureSupported forwards to AgentData. Any
	 * other id falls through the switch and yields DEFAULT_FEATURE_SUPPORT.
	 */
	public static final int DEVICE_DOM_LEVEL_2         = 1;
	public static final int DEVICE_CSS_LEVEL_1         = 2;
	public static final int DEVICE_DYNAMIC_MENUS       = 3;
	public static final int DEVICE_DYNAMIC_OPTIONS     = 4;
	public static final int DEVICE_EVENT_OFFSET_COORDS = 5;
	public static final int DEVICE_SMALL_SCREEN        = 6;
	public static final int DEVICE_APPLETS             = 7;
	
	//  Bandwidth
	public static final int BANDWIDTH_WIDE             = 0; // LAN
	/**
	 * Bandwidth values are only stored by setBandwidthSize and returned by getBandwidthSize.
	 * Nothing here checks that a stored value is one of these three.
	 */
	public static final int BANDWIDTH_MEDIUM           = 1; // DSL or Cable Modem
	public static final int BANDWIDTH_NARROW           = 2; // modem 56k or below
	
	//  Three color scheme -- Web Portal theme colors
	public static final int COLOR_BODY                 = 0;
	/**
	 * Color ids are the case labels of getHexColorValue. An id outside 0 to 13 returns
	 * DEFAULT_COLOR, so a new id needs a matching case there.
	 */
	public static final int COLOR_BODY_TEXT            = 1;
	
	public static final int COLOR_TAB_ACTIVE           = 2;
	public static final int COLOR_TAB_ACTIVE_TEXT      = 3;
	public static final int COLOR_TAB_INACTIVE         = 4;
	public static final int COLOR_TAB_INACTIVE_TEXT    = 5;

	public static final int COLOR_TABLE_CELL           = 6;
	public static final int COLOR_TABLE_CELL_TEXT      = 7;
	public static final int COLOR_TABLE_CONTROL        = 8;
	public static final int COLOR_TABLE_CONTROL_TEXT   = 9;
	public static final int COLOR_TABLE_HEADER         = 10;
	public static final int COLOR_TABLE_HEADER_TEXT    = 11;

	public static final int COLOR_THEME                = 12;
	public static final int COLOR_THEME_TEXT           = 13;

	//  Resource Bundle -- use this resource bundle for i18n strings -- to be
	//  used by tag libraries
	public static final int RES_SELECT_TAB           = 0;	
	/**
	 * Resource ids 0 to 79 are dense, and getLanguageResouceBundleKey routes them in blocks of
	 * ten. Adding an id means adding it here and in the helper for its tens block; an id of 80 or
	 * more has no branch and maps to an empty key.
	 */
	public static final int RES_MULTISELECT_TITLE    = 1;
	public static final int RES_AVAILABLE_ITEMS      = 2;
	public static final int RES_SELECTED_ITEMS       = 3;
	public static final int RES_FILTER               = 4;	
	public static final int RES_CHANGE_ORDER         = 5;
	public static final int RES_EXTENDED_DESC        = 6;
	public static final int RES_SELECT               = 7;
	public static final int RES_DESELECT             = 8;
	public static final int RES_MOVE_UP              = 9;	
	public static final int RES_MOVE_DOWN            = 10;
	public static final int RES_COMPANY_NAME         = 11;
	public static final int RES_LEGAL_TEXT_JAVASCRIPT= 12;
	public static final int RES_LEGAL_TEXT_HTML      = 13;
	public static final int RES_LEGAL_INFO_LINK      = 14;	
	public static final int RES_COPYRIGHT            = 15;
	public static final int RES_PLACE_SELECT_LABEL   = 16;
	public static final int RES_USER_ID_LABEL        = 17;
	public static final int RES_PASSWORD_LABEL       = 18;
	public static final int RES_LOG_IN_BUTTON_LABEL  = 19;	
	public static final int RES_CANCEL_BUTTON_LABEL  = 20;
	public static final int RES_LOGIN_ERROR          = 21;
	public static final int RES_PAGE_SELECT_LABEL    = 22;
	public static final int RES_PAGES_TREE_LABEL     = 23;
	public static final int RES_GO_TOOLTIP           = 24;	
	public static final int RES_VALUE_LABEL          = 25;
	public static final int RES_COMPARISON_LABEL     = 26;
	public static final int RES_NONE_TITLE           = 27;
	public static final int RES_NUMBERS_IN_TRILLIONS = 28;
	public static final int RES_NUMBERS_IN_BILLIONS  = 29;
	public static final int RES_NUMBERS_IN_MILLIONS  = 30;
	public static final int RES_NUMBERS_IN_THOUSANDS = 31;
	public static final int RES_VALUE_TITLE          = 32;
	public static final int RES_OK_BUTTON_LABEL      = 33;

	//  Calendar
	public static final int RES_CALENDAR_TITLE       = 34;
	/**
	 * These ids feed the jdeWebGUIcalendarStrings array built in getJavaScriptLink, but the array
	 * order is not the id order: OK and Cancel labels are placed between Saturday and the
	 * previous-year entry.
	 */
	public static final int RES_CALENDAR_JANUARY     = 35;
	public static final int RES_CALENDAR_FEBRUARY    = 36;
	public static final int RES_CALENDAR_MARCH       = 37;
	public static final int RES_CALENDAR_APRIL       = 38;
	public static final int RES_CALENDAR_MAY         = 39;
	public static final int RES_CALENDAR_JUNE        = 40;
	public static final int RES_CALENDAR_JULY        = 41;
	public static final int RES_CALENDAR_AUGUST      = 42;
	public static final int RES_CALENDAR_SEPTEMBER   = 43;
	public static final int RES_CALENDAR_OCTOBER     = 44;
	public static final int RES_CALENDAR_NOVEMBER    = 45;
	public static final int RES_CALENDAR_DECEMBER    = 46;
	public static final int RES_CALENDAR_SUNDAY      = 47;
	public static final int RES_CALENDAR_MONDAY      = 48;
	public static final int RES_CALENDAR_TUESDAY     = 49;
	public static final int RES_CALENDAR_WEDNESDAY   = 50;
	public static final int RES_CALENDAR_THURSDAY    = 51;
	public static final int RES_CALENDAR_FRIDAY      = 52;
	public static final int RES_CALENDAR_SATURDAY    = 53;
	public static final int RES_CALENDAR_PREV_YEAR   = 54;
	public static final int RES_CALENDAR_PREV_MONTH  = 55;
	public static final int RES_CALENDAR_NEXT_MONTH  = 56;
	public static final int RES_CALENDAR_NEXT_YEAR   = 57;
	public static final int RES_CALENDAR_TIME_TITLE  = 58;					// "Time"
	public static final int RES_CALENDAR_TIME_AM     = 59;
	public static final int RES_CALENDAR_TIME_PM     = 60;

	/**
	 * Resolves to its own text-filter key, separate from RES_FILTER, which resolves to the
	 * category label key.
	 */
	public static final int RES_TXT_FILTER           = 61;

	//  Wizard 
	public static final int RES_BACK_BUTTON_LABEL           = 62;
	/**
	 * Ids 62 to 77 are split across two key helpers: 62 to 69 go to the 60-to-69 helper and 70 to
	 * 77 to the 70-to-79 helper.
	 */
	public static final int RES_NEXT_BUTTON_LABEL           = 63;
	public static final int RES_FINISH_BUTTON_LABEL         = 64;
	public static final int RES_RESET_BUTTON_LABEL          = 65;
	public static final int RES_PREVIEW_BUTTON_LABEL        = 66;
	public static final int RES_MINIMIZE_BUTTON_LABEL       = 67;
	public static final int RES_RESTORE_BUTTON_LABEL        = 68;
	public static final int RES_TITLE_WARNING				= 69;
	public static final int RES_TITLE_ERROR					= 70;
	public static final int RES_WARN_ITEM_SEL				= 71;
	public static final int RES_LOADING						= 72;
	public static final int RES_WARN_INTERACTIVE_TREE		= 73;
	public static final int RES_WARN_CAUSES					= 74;
	public static final int RES_SPACER_IMAGE_ALT			= 75;
	public static final int RES_ACTIVE_TAB					= 76;
	public static final int RES_INACTIVE_TAB				= 77;

	// E1 menu resources	
	public static final int RES_E1_MENU_OPEN_APPLICATION   = 78;

	// Menu Checked selector
    public static final int RES_MENU_ITEM_CHECKED           = 79;
    
	/**
	 * Session attribute name for the WebGUI environment.
	 */
	public static final String ATTRIBUTE_WEBGUI_ENV = "COM_BRIVOZA_WEBGUI_ENV";
	
	//  StringBuffer size settings
	public static final int STRINGBUFFER_SMALL         = 16;
	/**
	 * Each size is the previous one times 16 plus 30: SMALL is 16, MEDIUM is 16*16+30 = 286, LARGE
	 * is 286*16+30 = 4606, and XLARGE is 4606*16+30 = 73726.
	 */
	public static final int STRINGBUFFER_MEDIUM        = STRINGBUFFER_SMALL * 16 + 30;
    public static final int STRINGBUFFER_LARGE         = STRINGBUFFER_MEDIUM * 16 + 30;
    public static final int STRINGBUFFER_XLARGE        = STRINGBUFFER_LARGE * 16 + 30;

	/**
	 * Starting result in isDeviceFeatureSupported, kept when the feature id matches no case.
	 */
	private static final boolean DEFAULT_FEATURE_SUPPORT = false;
	/**
	 * Returned by getHexColorValue for any color id without a case.
	 */
	private static final String DEFAULT_COLOR = "#00FF00";
	/**
	 * Returned by getLanguageResourceString when no string could be obtained for an id.
	 */
	private static final String DEFAULT_LANGUAGE_RESOURCE = "???";
	/**
	 * Returned unchanged by getMaxTreeDepth; no instance state can alter it.
	 */
	private static final int DEFAULT_MAX_LEVELS_DEPTH = 20;
	/**
	 * Returned unchanged by getMaxTabs.
	 */
	private static final int DEFAULT_MAX_TABS = 8;

	/**
	 * Static, so one factory serves every getInstance call made through this class. It is set by
	 * setGUIEnvironmentFactory, or chosen on the first getInstance call while still null.
	 */
	private static GUIEnvironmentFactory sGuiEnvFactory = null;
	/**
	 * When set, getStyleSheetLink returns this same buffer object rather than a copy, so appending
	 * to the returned value changes what later calls return.
	 */
	private StringBuffer mStyleSheetLink = null;  // Overrides the default style sheet link when set
	/**
	 * Null means getResourceBundleName falls back to nls.CPResource.
	 */
	private String mBundleName = null;
	/**
	 * Null makes getResourceBundle use the default-locale lookup. The value also decides the first
	 * answer of isRtlActive.
	 */
	private Locale mBundleLocale = null;
	/**
	 * Filled on the first getJavaScriptLink call and reused on every later call on this instance.
	 * setResourceBundleLocale and setResourceBundleName do not clear it.
	 */
	private StringBuffer mCalendarStringCache = null;

	/**
	 * Starts at BANDWIDTH_WIDE until setBandwidthSize is called.
	 */
	private int mBandwidthSize = BANDWIDTH_WIDE;
	
	/**
	 * Holds the RTL answer once mRtlActiveHasBeenSet is true.
	 */
	private boolean mRtlActive = false;
	/**
	 * Becomes true on the first isRtlActive computation or on any setRtlActive call. After that
	 * the locale is no longer consulted.
	 */
	private boolean mRtlActiveHasBeenSet = false;
	/**
	 * Only stored and returned; nothing in this class reads it for rendering.
	 */
	private boolean mAccessibilityMode = false;

	// mMafletResourceUrlBuilder accepts a String name and returns a URL for an
	// arbitrary Maflet resource.
	private MafletResourceUrlBuilder mMafletResourceUrlBuilder;	

	// Resource names and paths written into the javascript link.
	private static String resourceArray[][] = {
		{"WEBGUIRES_https_dummy_html", "/https_dummy.html"},
		{"WEBGUIRES_images_treeexpanded_gif", "/images/treeexpanded.gif"},
		{"WEBGUIRES_images_treecollapsed_gif", "/images/treecollapsed.gif"},
		{"WEBGUIRES_images_treecollapsed_rtl_gif", "/images/treecollapsed_rtl.gif"},
		{"WEBGUIRES_images_spacer_gif", "images/spacer.gif"},
        {"WEBGUIRES_images_menuitemblank_gif","/images/menuitemblank.gif"},
        {"WEBGUIRES_images_submenuitemdisabled_gif","/images/submenuitemdisabled.gif"},
        {"WEBGUIRES_images_submenuitemdisabled_rtl_gif","/images/submenuitemdisabled_rtl.gif"},
        {"WEBGUIRES_images_submenuitem_gif","/images/submenuitem.gif"},
        {"WEBGUIRES_images_submenuitem_rtl_gif","/images/submenuitem_rtl.gif"},
        {"WEBGUIRES_images_menuitemcheckdisabled_gif","/images/menuitemcheckdisabled.gif"},
        {"WEBGUIRES_images_menuitemcheck_gif","/images/menuitemcheck.gif"},
        {"WEBGUIRES_images_menuitembulletdisabled_gif","/images/menuitembulletdisabled.gif"},
        {"WEBGUIRES_images_menuitembullet_gif","/images/menuitembullet.gif"},

		{"WEBGUIRES_images_tiny_cancel_gif", "/images/tiny-cancel.gif"},
		{"WEBGUIRES_images_tiny_cancel_mo_gif", "/images/tiny-cancel-mo.gif"},
		{"WEBGUIRES_images_tiny_ok_mo_gif", "/images/tiny-ok-mo.gif"},
		{"WEBGUIRES_images_tiny_ok_gif", "/images/tiny-ok.gif"},

		{"WEBGUIRES_images_tiny_moveallleft_gif", "/images/tiny-moveallleft.gif"},
		{"WEBGUIRES_images_tiny_moveleft_gif", "/images/tiny-moveleft.gif"},
		{"WEBGUIRES_images_tiny_moveright_gif", "/images/tiny-moveright.gif"},
		{"WEBGUIRES_images_tiny_moveallright_gif", "/images/tiny-moveallright.gif"},

		{"WEBGUIRES_images_tiny_moveallleft_mo_gif", "/images/tiny-moveallleft-mo.gif"},
		{"WEBGUIRES_images_tiny_moveleft_mo_gif", "/images/tiny-moveleft-mo.gif"},
		{"WEBGUIRES_images_tiny_moveright_mo_gif", "/images/tiny-moveright-mo.gif"},
		{"WEBGUIRES_images_tiny_moveallright_mo_gif", "/images/tiny-moveallright-mo.gif"},
		
		// Page processing animation	
		{"WEBGUIRES_images_Orapageprocessing_ani_gif", "/images/Orapageprocessing_ani.gif"}
	};

    /** 
     *  Construct a new GUIEnvironment with no user agent and the default URL builder.
     */
    protected GUIEnvironment() {
        // Passes a null user agent into AgentData and a null builder, so the three-argument
        // constructor fetches the default builder.
        this ( null, null );
    }

    /**
     * Same as the three-argument form with a null user agent.
     */
    public GUIEnvironment( MafletResourceUrlBuilder pUrlBuilder  ) {
        this ( null, pUrlBuilder );
    }

    public GUIEnvironment( String userAgent,  MafletResourceUrlBuilder pUrlBuilder  ) {
        // AgentData is created first and unconditionally, so feature checks and toString have an
        // object to delegate to even when the user agent is null.
        mAgentData = new AgentData(userAgent);
        mMafletResourceUrlBuilder = pUrlBuilder;
        // A caller-supplied builder wins. Only when it is null is the factory-provided default
        // used.
        if( mMafletResourceUrlBuilder == null ) {
           try {
            // MafletResourceUrlBuilderFactoryHome.create().getInstance() gives the default builder
            // used for resource URLs such as the stylesheet link.
            mMafletResourceUrlBuilder = MafletResourceUrlBuilderFactoryHome.create().getInstance();
           }catch (MafletException e) {
               // A MafletException is printed to standard error and not rethrown, so construction
               // completes with the builder still null.
               e.printStackTrace();
           }
        }
    }
    
	/**
	 * @return Returns the agentData.
	 */
	protected AgentData getAgentData() {
		return mAgentData;
	}
	/**
	 * @param agentData The agentData to set.
	 */
	protected void setAgentData(AgentData agentData) {
		mAgentData = agentData;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Delegates to AgentData, so the text describes the detected agent rather than the
		// environment's own settings.
		return mAgentData.toString();
	}

    /**
     * Returns the user agent string.
     */
    public String getUserAgent() {
	return mAgentData.getUserAgent();
    }	

    /**
     *  Return true if the device supports the specified feature, false otherwise.
     */
    public boolean isDeviceFeatureSupported(int feature) {
	// Starts as false so that ids outside the switch return the default.
	boolean isFeatureSupported = DEFAULT_FEATURE_SUPPORT;
	// Each case forwards the same constant it matched, so for ids 0 to 7 the answer is whatever
	// AgentData reports. For example, DEVICE_APPLETS (7) asks AgentData about id 7.
	switch (feature) {
	  case DEVICE_SMALL_SCREEN:
	    isFeatureSupported = mAgentData.isDeviceFeatureSupported(DEVICE_SMALL_SCREEN);
	    break;	
	  case DEVICE_DOM_LEVEL_1:
	    isFeatureSupported = mAgentData.isDeviceFeatureSupported(DEVICE_DOM_LEVEL_1);
	    break;
	  case DEVICE_DOM_LEVEL_2:
	    isFeatureSupported = mAgentData.isDeviceFeatureSupported(DEVICE_DOM_LEVEL_2);
	    break;
	  case DEVICE_CSS_LEVEL_1:
	    isFeatureSupported = mAgentData.isDeviceFeatureSupported(DEVICE_CSS_LEVEL_1);
	    break;
	  case DEVICE_DYNAMIC_MENUS:
	    isFeatureSupported = mAgentData.isDeviceFeatureSupported(DEVICE_DYNAMIC_MENUS);
	    break;
	  case DEVICE_DYNAMIC_OPTIONS:
	    isFeatureSupported = mAgentData.isDeviceFeatureSupported(DEVICE_DYNAMIC_OPTIONS);
	    break;
	  case DEVICE_EVENT_OFFSET_COORDS:
	    isFeatureSupported = mAgentData.isDeviceFeatureSupported(DEVICE_EVENT_OFFSET_COORDS);
	    break;
	  case DEVICE_APPLETS:
	    isFeatureSupported = mAgentData.isDeviceFeatureSupported(DEVICE_APPLETS);
	    break; 
	}
	return  isFeatureSupported;
    }

    /**
     *  Get the hex value of the color requested.
     */
    public String getHexColorValue(int whatColor) {
	// Maps each color id to a fixed hex string, for example COLOR_THEME (12) to #004A80. Nothing
	// in the instance changes these values.
	String color = null;
    	switch (whatColor) {
    	    case COLOR_BODY: color = "#FFFFFF"; break;
    	    case COLOR_BODY_TEXT: color = "#000000"; break;
    	    case COLOR_TAB_ACTIVE: color = "#B0CDE6"; break;
    	    case COLOR_TAB_ACTIVE_TEXT: color = "#3C3C3C"; break;
    	    case COLOR_TAB_INACTIVE: color = "#D9E3EC"; break;
    	    case COLOR_TAB_INACTIVE_TEXT: color = "#3E5576"; break;       			
    	    case COLOR_TABLE_CELL: color = "#FFFFFF"; break;
    	    case COLOR_TABLE_CELL_TEXT: color = "#000000"; break;
    	    case COLOR_TABLE_CONTROL: color = "#80A5C0"; break;
    	    case COLOR_TABLE_CONTROL_TEXT: color = "#000000"; break;
    	    case COLOR_TABLE_HEADER: color = "#B3C9D9"; break;
    	    case COLOR_TABLE_HEADER_TEXT: color = "#000000"; break;          
    	    case COLOR_THEME: color = "#004A80"; break;
    	    case COLOR_THEME_TEXT: color = "#FFFFFF"; break;
    	    // Any id outside 0 to 13, including negatives, ends here.
    	    default: color = DEFAULT_COLOR;
    	}
    	return color;
    }
    
 	/**
 	 * Set the GUIEnvironmentFactory to be used.
 	 */
 	public static void setGUIEnvironmentFactory(GUIEnvironmentFactory guiFactory)
 	{
 		// Replaces the shared factory for all later getInstance calls. Passing null makes the next
 		// getInstance call pick a factory again.
 		sGuiEnvFactory = guiFactory;
 	}
    
	/**
	 * Get the GUIEnvironment object associated with the current http session. 
	 *
	 * @return the GUIEnvironment object associated with the current http session. 
	 */
	public static GUIEnvironment getInstance(HttpServletRequest req) {
                // Wraps the servlet request in WebGUIMafletRequest so the MafletRequest overload
                // can read the session, builder, locale and user agent through one interface.
                MafletRequest  request = new WebGUIMafletRequest(req);
		return getInstance(request);
	}
	
	/**
	 * Get the GUIEnvironment object associated with the current http session. 
	 *
	 * @return the GUIEnvironment object associated with the current http session. 
	 */
	public static GUIEnvironment getInstance(MafletRequest request) {
		// Pulls the four values the factory needs from the request, in the order session, URL
		// builder, locale, user agent.
		return getInstance(request.getSession(), request.getResourceUrlBuilder(), 
				request.getLocale(), request.getUserAgent());
	}
	
	/**
	 * Get the GUIEnvironment object for the session; appBase is passed on as the user agent,
	 * the remaining path and server arguments are ignored.
	 */
	public static GUIEnvironment getInstance(HttpSession session, Locale locale, String appBase, String contextPath, String servletPath, int serverPort, String serverName) {
            // This overload builds its own builder from the factory home instead of taking one
            // from a request.
            MafletResourceUrlBuilder pUrlBuilder = null;
            try {
              // On MafletException the stack trace is printed and a null builder is passed on to
              // the factory.
              pUrlBuilder = MafletResourceUrlBuilderFactoryHome.create().getInstance();
            }catch (MafletException e) {e.printStackTrace();}
              // The appBase argument is forwarded in the user agent position, and contextPath,
              // servletPath, serverPort and serverName are not used. The HttpSession is wrapped in
              // WebGUIMafletSession to match the factory signature.
              return getInstance(
			new WebGUIMafletSession(session),
			pUrlBuilder,			
			locale,
			appBase);
	}

    /**
     * Retrieve the correct GUIEnvironment object from the factory.
     *
     * @return the GUIenvironment object associated with the current http session
     */
    public static GUIEnvironment getInstance(MafletSession mafletSession, 
		MafletResourceUrlBuilder pUrlBuilder, Locale locale, String userAgent) {
		// The first call with no factory set tries to load StandAloneGUIEnvironmentFactory by
		// reflection. Any exception, such as the class being absent, failing to instantiate or not
		// being a GUIEnvironmentFactory, selects DefaultGUIEnvironmentFactory instead. The choice
		// then sticks for later calls.
		if (null == sGuiEnvFactory) {
			try {
                                Class className = Class.forName("com.brivoza.portal.standalonewebgui.StandAloneGUIEnvironmentFactory");
				sGuiEnvFactory = (GUIEnvironmentFactory) className.newInstance();
			} catch (Exception e) {
				sGuiEnvFactory = new DefaultGUIEnvironmentFactory();
			}
		}
		// The returned environment and its subclass come entirely from the chosen factory.
		return sGuiEnvFactory.getInstance(mafletSession, pUrlBuilder, locale, userAgent);
	}

    /**
     *  Specify resource bundle for this environment.  The bundle name is for example:
     *        com.brivoza.portal.taglib.portal
     */
    public void setResourceBundleName(String bundleName) { mBundleName = bundleName; }

    /**
     * Retrieve resource bundle name.
     */
    public String getResourceBundleName() {
	    // A null name falls back to nls.CPResource, so getResourceBundle always has a base name to
	    // look up.
	    if (null == mBundleName)
		    return "nls.CPResource";
	    return mBundleName;
    }

    /**
     *  Specify the locale for this environment.
     */
    public void setResourceBundleLocale(Locale locale) { 

	    // Across all four cases the stored locale ends up equal to the argument. Null clears it,
	    // and an equal locale leaves the field untouched.
	    if ((null == locale) && (null != mBundleLocale)) 
		    mBundleLocale = locale;
	    else if (null != locale && !locale.equals(mBundleLocale))
		    mBundleLocale = locale;
    }
    
    /**
     * Retrieve resource bundle locale.
     */
    public Locale getResourceBundleLocale() { return mBundleLocale; }

    /**
     * Retrieve a resource bundle.
     */
    public ResourceBundle getResourceBundle() { 
	    // Name and locale are read on every call, so a change to either takes effect on the next
	    // lookup.
	    String bundleName = getResourceBundleName();
	    Locale locale = getResourceBundleLocale();
	    // A null locale uses the single-argument getBundle, which resolves against the JVM default
	    // locale.
	    if (null == locale)
		    return ResourceBundle.getBundle(bundleName);
	    else
		    return ResourceBundle.getBundle(bundleName, locale);
    }
    
    /**
     * Return a resource key string based on the passed in value.
     */
	public String getLanguageResouceBundleKey(int resourceId)
	{
		// Starts empty so that ids matching no branch, 80 and above, return an empty key.
		String resourceKey = "";
		// Routes by tens to a helper holding at most ten cases. For example, id 57 fails the tests
		// below 10 through 50, passes the test below 60, reaches the 50-to-59 helper, and returns
		// JH_NEXTYEAR. Negative ids take this first branch and fall to its default.
		if (resourceId < 10)
			resourceKey = getLanguageResouceBundleKey0To9(resourceId);
		else if (resourceId < 20)
			resourceKey = getLanguageResouceBundleKey10To19(resourceId);
		else if (resourceId < 30)
			resourceKey = getLanguageResouceBundleKey20To29(resourceId);
		else if (resourceId < 40)
			resourceKey = getLanguageResouceBundleKey30To39(resourceId);
		else if (resourceId < 50)
			resourceKey = getLanguageResouceBundleKey40To49(resourceId);
		else if (resourceId < 60)
			resourceKey = getLanguageResouceBundleKey50To59(resourceId);
		else if (resourceId < 70)
			resourceKey = getLanguageResouceBundleKey60To69(resourceId);
		else if (resourceId < 80)
			resourceKey = getLanguageResouceBundleKey70To79(resourceId);
			
		// The caller receives an empty key for unmapped ids and looks it up like any other key.
		return resourceKey;
	}

    /**
     * Define language resource bundle key for resources 0 to 9. 
     */
    static private String getLanguageResouceBundleKey0To9(int resourceId)
    {
		// Returned as is when the switch default runs.
		String resourceKey = "";
        // Covers ids 0 to 9; RES_MOVE_UP (9) is the last id here, and RES_MOVE_DOWN (10) is in the
        // next helper.
        switch (resourceId) {
            case RES_SELECT_TAB: resourceKey = "PRTL_WEBGUI_SELECT_VIEW"; break;
            case RES_MULTISELECT_TITLE: resourceKey = "PRTL_WEBGUI_MULTISELECT_TITLE"; break;
            case RES_AVAILABLE_ITEMS: resourceKey = "PRTL_WEBGUI_AVAILABLE_TITLE"; break;
            case RES_SELECTED_ITEMS: resourceKey = "PRTL_WEBGUI_SELECTED_TITLE"; break;
            case RES_FILTER: resourceKey = "PRTL_WEBGUI_CATEGORY_LABEL"; break;
            case RES_CHANGE_ORDER: resourceKey = "PRTL_WEBGUI_CHANGE_ORDER"; break;
            case RES_EXTENDED_DESC: resourceKey = "PRTL_WEBGUI_EXT_DESC_LABEL"; break;
            case RES_SELECT: resourceKey = "PRTL_WEBGUI_SELECT"; break;
            case RES_DESELECT: resourceKey = "PRTL_WEBGUI_DESELECT"; break;
            case RES_MOVE_UP: resourceKey = "PRTL_NAVLNK_MOVEUP"; break;
            default: resourceKey = ""; break;
        }
		return resourceKey;
    }

    /**
     * Define language resource bundle key for resources 10 to 19. 
     */
    static private String getLanguageResouceBundleKey10To19(int resourceId)
    {
		// Empty unless a case below matches.
		String resourceKey = "";
        // Covers ids 10 to 19, including the legal-text ids 12 and 13, whose keys
        // getLanguageResourceString handles specially.
        switch (resourceId) {
            case RES_MOVE_DOWN: resourceKey = "PRTL_NAVLNK_MOVEDOWN"; break;
            case RES_COMPANY_NAME: resourceKey = "JH_LOGINTITLE"; break;
            case RES_LEGAL_TEXT_JAVASCRIPT: resourceKey = "JH_LEGALINFOWEBJAVASCRIPT"; break;
            case RES_LEGAL_TEXT_HTML: resourceKey = "JH_LEGALINFOWEBHTML"; break;
            case RES_LEGAL_INFO_LINK: resourceKey = "JH_LEGAL_90"; break;
            case RES_COPYRIGHT: resourceKey = "JH_COPYRIGHT"; break;
            case RES_PLACE_SELECT_LABEL: resourceKey = "PRTL_WEBGUI_PLACE_SEL_LABEL"; break;
            case RES_USER_ID_LABEL: resourceKey = "JH_USERID"; break;
            case RES_PASSWORD_LABEL: resourceKey = "JH_PASSWORD"; break;
            case RES_LOG_IN_BUTTON_LABEL: resourceKey = "JH_LOGINBUTTON"; break;
            default: resourceKey = ""; break;
        }
		return resourceKey;
    }

    /**
     * Define language resource bundle key for resources 20 to 29. 
     */
    static private String getLanguageResouceBundleKey20To29(int resourceId)
    {
		// Empty unless a case below matches.
		String resourceKey = "";
        // Covers ids 20 to 29; RES_PAGE_SELECT_LABEL and RES_PAGES_TREE_LABEL resolve to the same
        // key, so both show the same text.
        switch (resourceId) {
            case RES_CANCEL_BUTTON_LABEL: resourceKey = "JH_CANCEL"; break;
            case RES_LOGIN_ERROR: resourceKey = "JH_LOGINERROR"; break;
            case RES_PAGE_SELECT_LABEL: resourceKey = "PRTL_WEBGUI_PAGE_SEL_LABEL"; break;
            case RES_PAGES_TREE_LABEL: resourceKey = "PRTL_WEBGUI_PAGE_SEL_LABEL"; break;
            case RES_GO_TOOLTIP: resourceKey = "PRTL_WEBGUI_GO_TOOLTIP"; break;
            case RES_VALUE_LABEL: resourceKey = "PRTL_WEBGUI_VAL_LABEL"; break;
            case RES_COMPARISON_LABEL: resourceKey = "PRTL_WEBGUI_COMP_LABEL"; break;
            case RES_NONE_TITLE: resourceKey = "PRTL_WEBGUI_NONE_TITLE"; break;
            case RES_NUMBERS_IN_TRILLIONS: resourceKey = "PRTL_WEBGUI_NUM_IN_TRILLIONS"; break;
            case RES_NUMBERS_IN_BILLIONS: resourceKey = "PRTL_WEBGUI_NUM_IN_BILLIONS"; break;
            default: resourceKey = ""; break;
        }
		return resourceKey;
    }

    /**
     * Define language resource bundle key for resources 30 to 39. 
     */
    static private String getLanguageResouceBundleKey30To39(int resourceId)
    {
		// Empty unless a case below matches.
		String resourceKey = "";
        // Covers ids 30 to 39: the last number-scale labels, the OK label, the calendar title and
        // January to May.
        switch (resourceId) {
            case RES_NUMBERS_IN_MILLIONS: resourceKey = "PRTL_WEBGUI_NUM_IN_MILLIONS"; break;
            case RES_NUMBERS_IN_THOUSANDS: resourceKey = "PRTL_WEBGUI_NUM_IN_THOUSANDS"; break;
            case RES_VALUE_TITLE: resourceKey = "PRTL_WEBGUI_VAL_TITLE"; break;
            case RES_OK_BUTTON_LABEL: resourceKey = "JH_OK"; break;
            case RES_CALENDAR_TITLE: resourceKey = "JAVA_CALENDAR"; break;
            case RES_CALENDAR_JANUARY: resourceKey = "PRTL_WEBGUI_JANUARY"; break;
            case RES_CALENDAR_FEBRUARY: resourceKey = "PRTL_WEBGUI_FEBRUARY"; break;
            case RES_CALENDAR_MARCH: resourceKey = "PRTL_WEBGUI_MARCH"; break;
            case RES_CALENDAR_APRIL: resourceKey = "PRTL_WEBGUI_APRIL"; break;
            case RES_CALENDAR_MAY: resourceKey = "PRTL_WEBGUI_MAY"; break;
            default: resourceKey = ""; break;
        }
		return resourceKey;
    }

    /**
     * Define language resource bundle key for resources 40 to 49. 
     */
    static private String getLanguageResouceBundleKey40To49(int resourceId)
    {
		// Empty unless a case below matches.
		String resourceKey = "";
        // Covers ids 40 to 49: June to December and Sunday to Tuesday.
        switch (resourceId) {
            case RES_CALENDAR_JUNE: resourceKey = "PRTL_WEBGUI_JUNE"; break;
            case RES_CALENDAR_JULY: resourceKey = "PRTL_WEBGUI_JULY"; break;
            case RES_CALENDAR_AUGUST: resourceKey = "PRTL_WEBGUI_AUGUST"; break;
            case RES_CALENDAR_SEPTEMBER: resourceKey = "PRTL_WEBGUI_SEPTEMBER"; break;
            case RES_CALENDAR_OCTOBER: resourceKey = "PRTL_WEBGUI_OCTOBER"; break;
            case RES_CALENDAR_NOVEMBER: resourceKey = "PRTL_WEBGUI_NOVEMBER"; break;
            case RES_CALENDAR_DECEMBER: resourceKey = "PRTL_WEBGUI_DECEMBER"; break;
            case RES_CALENDAR_SUNDAY: resourceKey = "PRTL_WEBGUI_SUNDAY"; break;
            case RES_CALENDAR_MONDAY: resourceKey = "PRTL_WEBGUI_MONDAY"; break;
            case RES_CALENDAR_TUESDAY: resourceKey = "PRTL_WEBGUI_TUESDAY"; break;
            default: resourceKey = ""; break;
        }
		return resourceKey;
    }

    /**
     * Define language resource bundle key for resources 50 to 59. 
     */
    static private String getLanguageResouceBundleKey50To59(int resourceId)
    {
		// Empty unless a case below matches.
		String resourceKey = "";
        // Covers ids 50 to 59: Wednesday to Saturday, the four calendar navigation labels, the
        // time title and AM.
        switch (resourceId) {
            case RES_CALENDAR_WEDNESDAY: resourceKey = "PRTL_WEBGUI_WEDNESDAY"; break;
            case RES_CALENDAR_THURSDAY: resourceKey = "PRTL_WEBGUI_THURSDAY"; break;
            case RES_CALENDAR_FRIDAY: resourceKey = "PRTL_WEBGUI_FRIDAY"; break;
            case RES_CALENDAR_SATURDAY: resourceKey = "PRTL_WEBGUI_SATURDAY"; break;
            case RES_CALENDAR_PREV_YEAR: resourceKey = "JH_PREVIOUSYEAR"; break;
            case RES_CALENDAR_PREV_MONTH: resourceKey = "JH_PREVIOUSMONTH"; break;
            case RES_CALENDAR_NEXT_MONTH: resourceKey = "JH_NEXTMONTH"; break;
            case RES_CALENDAR_NEXT_YEAR: resourceKey = "JH_NEXTYEAR"; break;
            case RES_CALENDAR_TIME_TITLE: resourceKey = "JH_UTIME"; break;					// "Time"
            case RES_CALENDAR_TIME_AM: resourceKey = "JH_AM"; break;
            default: resourceKey = ""; break;
        }
		return resourceKey;
    }

    /**
     * Define language resource bundle key for resources 60 to 69. 
     */
    static private String getLanguageResouceBundleKey60To69(int resourceId)
    {
		// Empty unless a case below matches.
		String resourceKey = "";
        // Covers ids 60 to 69: PM, the text filter label, the wizard buttons and the warning
        // title.
        switch (resourceId) {
            case RES_CALENDAR_TIME_PM: resourceKey = "JH_PM"; break;
            case RES_TXT_FILTER: resourceKey = "PRTL_WEBGUI_TXTFILTER_LABEL"; break;
            case RES_BACK_BUTTON_LABEL: resourceKey = "JH_BACK"; break;
            case RES_NEXT_BUTTON_LABEL: resourceKey = "JH_NEXT_50"; break;
            case RES_FINISH_BUTTON_LABEL: resourceKey = "JH_FINISH"; break;
            case RES_RESET_BUTTON_LABEL: resourceKey = "HTML_RESET"; break;
            case RES_PREVIEW_BUTTON_LABEL: resourceKey = "JH_PREVIEW"; break;
            case RES_MINIMIZE_BUTTON_LABEL: resourceKey = "TE_MINIMIZE"; break;
            case RES_RESTORE_BUTTON_LABEL: resourceKey = "TE_RESTORE"; break;
            case RES_TITLE_WARNING: resourceKey = "JH_WARNING"; break;
            default: resourceKey = ""; break;
        }
		return resourceKey;
    }

    /**
     * Define language resource bundle key for resources 70 to 79. 
     */
    static private String getLanguageResouceBundleKey70To79(int resourceId)
    {
		// Empty unless a case below matches.
		String resourceKey = "";
        // Covers ids 70 to 79, the last block that has a routing branch.
        switch (resourceId) {
            case RES_TITLE_ERROR: resourceKey = "JH_ERROR"; break;
            case RES_WARN_ITEM_SEL: resourceKey = "PRTL_WEBGUI_WARN_ITEM_SEL"; break;
            case RES_LOADING: resourceKey = "TE_MAF_LOADING"; break;
            case RES_WARN_INTERACTIVE_TREE: resourceKey = "PRTL_WEBGUI_WARN_INTER_TREE"; break;
            case RES_WARN_CAUSES: resourceKey = "PRTL_WEBGUI_WARN_CAUSES"; break;
            case RES_SPACER_IMAGE_ALT: resourceKey = "PRTL_WEBGUI_SPACER_IMAGE_ALT"; break;
            case RES_ACTIVE_TAB: resourceKey = "PRTL_WEBGUI_ACTIVE_TAB"; break;
            case RES_INACTIVE_TAB: resourceKey = "PRTL_WEBGUI_INACTIVE_TAB"; break;
            case RES_E1_MENU_OPEN_APPLICATION: resourceKey = "ACCESS_E1_MENU_OPEN_APP"; break;
            case RES_MENU_ITEM_CHECKED : resourceKey = "ACCESS_MENU_ITEM_CHECKED"; break;
            default: resourceKey = ""; break;
        }
		return resourceKey;
    }

    /**
     * Retrieve a Language string from the resource bundle if it exists; 
     * otherwise, return a default string - "???".
     * @return the string value of the locale specific resource string.
     */
    public String getLanguageResourceString(int resourceId) {
		// The bundle is fetched through getResourceBundle on each call, so the current name and
		// locale apply.
		ResourceBundle rb = getResourceBundle();
		if (null == rb)
			return DEFAULT_LANGUAGE_RESOURCE;

		// Translates the numeric id to a bundle key through the tens-block routing.
		String languageResource = getLanguageResouceBundleKey(resourceId);
		
		String languageResourceString = null;
		try {
			// The two legal-text keys are not looked up directly. Their text is the concatenation
			// of the _1 and _2 entries, in that order, and if either entry is missing the whole
			// value falls back to the default.
			if (languageResource.equals("JH_LEGALINFOWEBJAVASCRIPT")) {
				languageResourceString = rb.getString("JH_LEGALINFOWEBJAVASCRIPT_1")+rb.getString("JH_LEGALINFOWEBJAVASCRIPT_2");
			} else if(languageResource.equals("JH_LEGALINFOWEBHTML")) {
				languageResourceString = rb.getString("JH_LEGALINFOWEBHTML_1")+rb.getString("JH_LEGALINFOWEBHTML_2");
			} else {
				languageResourceString = rb.getString(languageResource);
			}
		} catch (MissingResourceException mre) { 
			System.err.println("A resource was missing: " + TagLibUtil.throwableStackTraceToString(mre));
		}

		// Null after a failed lookup becomes "???", so callers always receive a non-null string.
		if (null == languageResourceString)
			languageResourceString = DEFAULT_LANGUAGE_RESOURCE;
			
    	return languageResourceString;
    }

    /**
     *  Get maximum tree depth allowed.
     */
    public int getMaxTreeDepth() { return DEFAULT_MAX_LEVELS_DEPTH; }

    /**
     *  Get maximum tab allowed.
     */
    public int getMaxTabs() { return DEFAULT_MAX_TABS; }

    /**
     * Create a URL for the specified image.
     */
    public abstract String createWebGUIImageUrl(String imageFile);

    /**
     * Create a URL for the specified javascript file.
     */
    public abstract String createWebGUIJavaScriptUrl(String javaScriptFile);
	
    /**
     * Get the URL of webgui.js; the argument is ignored.
     *
     * @return the URL of webgui.js
     */
    public String getWebGUIJavaScriptUrl(String javaScriptFile) {
		// Writes a line to standard error on every call, then returns the URL for webgui.js
		// through the subclass's createWebGUIJavaScriptUrl.
		System.err.println("WTH is going on here?");
		return createWebGUIJavaScriptUrl("webgui.js");
	}
	
	/**
	 * Return a StringBuffer that contains a link to the webgui javascript file and 
	 * code to set the jdeWebGUI* global variables.
	 */
	public StringBuffer getJavaScriptLink() {
		// 800 is only the starting capacity; the buffer grows as the resource and calendar parts
		// are appended.
		StringBuffer jsLink = new StringBuffer(800);
		
		// The external webgui.js include is written before the inline script block, so the globals
		// below follow it in the page.
		jsLink.append("<SCRIPT LANGUAGE=\"JavaScript\" type=\"text/javascript\" SRC='")
			.append(createWebGUIJavaScriptUrl("webgui.js")).append("'></SCRIPT>\n");
		// Print environment settings into java script
		jsLink.append("<SCRIPT type=\"text/javascript\">\n");
		// Print WebGUI JavaScript global variables
		jsLink.append("var jdeWebGUICSS1 = ").append(isDeviceFeatureSupported(DEVICE_CSS_LEVEL_1)).append(";\n");
		// StringBuffer.append(boolean) writes true or false, which are valid JavaScript literals,
		// so each line becomes, for example, var jdeWebGUIDOM1 = true;.
		jsLink.append("var jdeWebGUIDOM1 = ").append(isDeviceFeatureSupported(DEVICE_DOM_LEVEL_1)).append(";\n");
		jsLink.append("var jdeWebGUIDOM2 = ").append(isDeviceFeatureSupported(DEVICE_DOM_LEVEL_2)).append(";\n");
		jsLink.append("var jdeWebGUIDynamicMenus = ").append(isDeviceFeatureSupported(DEVICE_DYNAMIC_MENUS)).append(";\n");
		jsLink.append("var jdeWebGUIDynamicOptions = ").append(isDeviceFeatureSupported(DEVICE_DYNAMIC_OPTIONS)).append(";\n");
		jsLink.append("var jdeWebGUIEventOffsetCoords = ").append(isDeviceFeatureSupported(DEVICE_EVENT_OFFSET_COORDS)).append(";\n");
		jsLink.append("var jdeWebGUISmallScreen = ").append(isDeviceFeatureSupported(DEVICE_SMALL_SCREEN)).append(";\n");
		jsLink.append("var jdeWebGUIApplets = ").append(isDeviceFeatureSupported(DEVICE_APPLETS)).append(";\n");

		// One assignment is written per resourceArray row, in array order.
		int arrayIndex = resourceArray.length;
		 
		// Each row produces name="url";, where the url comes from the subclass's
		// createWebGUIImageUrl applied to the row's path. For example, the tiny-ok row yields
		// WEBGUIRES_images_tiny_ok_gif="<image url for /images/tiny-ok.gif>";. These lines have no
		// var, so they assign to globals.
		for (int nIndex=0; nIndex < arrayIndex; nIndex++) {
			jsLink.append(resourceArray[nIndex][0]);
			jsLink.append("=\"");
			jsLink.append(createWebGUIImageUrl(resourceArray[nIndex][1]).toString());
			jsLink.append("\";\n");
		}

		// Built only when the cache is empty, so the strings reflect the bundle and locale in
		// effect on the first call for this instance.
		if (null == mCalendarStringCache) {	
			// Calendar strings are built once and cached
			StringBuffer languageResource = new StringBuffer(500);
			
			// The array has 29 entries: index 0 is the title, 1 to 12 are January to December, 13
			// to 19 are Sunday to Saturday, 20 and 21 are OK and Cancel, 22 to 25 are the year and
			// month navigation labels, and 26 to 28 are the time title, AM and PM. Script code
			// reading the array depends on this order.
			languageResource.append("var jdeWebGUIcalendarStrings = new Array(\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_TITLE)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_JANUARY)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_FEBRUARY)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_MARCH)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_APRIL)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_MAY)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_JUNE)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_JULY)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_AUGUST)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_SEPTEMBER)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_OCTOBER)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_NOVEMBER)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_DECEMBER)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_SUNDAY)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_MONDAY)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_TUESDAY)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_WEDNESDAY)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_THURSDAY)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_FRIDAY)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_SATURDAY)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_OK_BUTTON_LABEL)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CANCEL_BUTTON_LABEL)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_PREV_YEAR)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_PREV_MONTH)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_NEXT_MONTH)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_NEXT_YEAR)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_TIME_TITLE)).append("\",\"");
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_TIME_AM)).append("\",\"");
			// The last entry closes both the quoted string and the Array call, ending the
			// statement.
			languageResource.append(getLanguageResourceString(GUIEnvironment.RES_CALENDAR_TIME_PM)).append("\");\n");

			// The buffer is kept by reference and appended into each later result.
			mCalendarStringCache = languageResource;
		}
		// Appended after the resource assignments and before the closing script tag, inside the
		// same inline script block.
		jsLink.append(mCalendarStringCache);	
		jsLink.append("</SCRIPT>");

		return jsLink;
	}

	/**
	 * Return an HTML &lt;LINK&gt; tag to include stylesheet
	 * for the GUI content providers.
	 *
	 * @return html <link/> for stylesheet
	 */
	public StringBuffer getStyleSheetLink() {
		// An override set through setStyleSheetLink short-circuits the builder entirely.
		if (null != mStyleSheetLink)
			return mStyleSheetLink;
			
		// Without an override, a new link tag is built on every call from the URL builder's URL
		// for webgui.css.
		return new StringBuffer("<link rel=\"stylesheet\" type=\"text/css\" href=\"").
			append(mMafletResourceUrlBuilder.createUrl("webgui.css").toString()).
			append("\">");
	}
	
	/**
	 * Passing null restores the builder-based default link.
	 */
	public void setStyleSheetLink(StringBuffer url) {
		mStyleSheetLink = url;
	}

    /*
     * Calculate a font color based on a percentage of distances from one color to another.
     */
    public static String getPercentColor(String begColor, String endColor, int pctToEnd){
    	// Pure delegation to StyleSheetUtil; no instance state is involved.
    	return StyleSheetUtil.getPercentColor(begColor, endColor, pctToEnd);
    }
    
    /**
     *  Get the current bandwidth size.
     * @return An integer defining the current browser bandwidth size.
     */
    public int getBandwidthSize() {
		// Defaults to BANDWIDTH_WIDE.
		return mBandwidthSize;
	}
	
	/**
	 *  Set the bandwidth size for the session.
	 */ 
	public void setBandwidthSize(int bs) {
		// Stored as given, without checking it against the BANDWIDTH constants.
		mBandwidthSize = bs;
	}
	
	/**
	 * Return a true if RTL is turned on
	 * @return a true if RTL is turned on
	 */
	public boolean isRtlActive() {
        // Once an answer exists, whether computed below or set through setRtlActive, it is
        // returned without looking at the locale again.
        if ( mRtlActiveHasBeenSet ) {
        	return mRtlActive;
        }
        
		// A null locale skips the check and caches false.
		if (mBundleLocale != null) {
			// only checked until the result has been set
			String[] rtlCodes = new String[] { "ar", "he" };
			Locale[] rtlLocs = new Locale[rtlCodes.length];
			// Walks the codes from last to first and compares only the language part, so a locale
			// such as ar_EG matches ar. Both sides go through Locale.getLanguage, so any legacy
			// code mapping the JDK applies, such as he to iw, affects both alike.
			for (int i = rtlCodes.length-1; i >= 0; i--){
				rtlLocs[i] = new Locale(rtlCodes[i],"","");
				if(mBundleLocale.getLanguage().equals(rtlLocs[i].getLanguage())){
					mRtlActive = true;
	                mRtlActiveHasBeenSet = true;
	                return mRtlActive;
				}
			}	
		}
		// No code matched, so false is cached. A later setResourceBundleLocale does not change
		// this answer; only setRtlActive can.
		mRtlActive = false;
        mRtlActiveHasBeenSet = true;
		return mRtlActive;
	}   
	
	/**
	* Set the rtl indicator 
	*/
	public void setRtlActive(boolean rtlActive){
        // Marks the value as set, so isRtlActive stops deriving it from the locale.
        mRtlActive = rtlActive;
        mRtlActiveHasBeenSet = true;
	}
	
	public MafletResourceUrlBuilder getMafletResourceUrlBuilder() {
		// May be null if the constructor's default lookup failed and no builder was set since;
		// getStyleSheetLink calls createUrl on it when no override is set.
		return mMafletResourceUrlBuilder ;
	}

	public void setMafletResourceUrlBuilder(MafletResourceUrlBuilder mafletResourceUrlBuilder) {
		// Replaces the builder used by getStyleSheetLink's default link. Passing null does not
		// trigger a new default lookup.
		this.mMafletResourceUrlBuilder = mafletResourceUrlBuilder;
	}

    public boolean isAccessibilityMode() {
      // Only returns the stored flag; defaults to false.
      return mAccessibilityMode;
    }

    public void setAccessibilityMode(boolean pBoolean) {
      // Stored as given; nothing in this class reacts to the change.
      mAccessibilityMode =  pBoolean;
    }
}
