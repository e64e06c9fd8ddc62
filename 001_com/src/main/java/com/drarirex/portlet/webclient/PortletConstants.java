package com.drarirex.portlet.webclient;

/**
 * Constants used by the portlet runtime code.
 */
public class PortletConstants {

    /**
     * Key string. It must match wherever the portlet response is stored and looked up.
     */
    public static final String PORTLET_RESPONSE = "WebClientPortletResponse";

    /**
     * Key string for the component instance. Changing it breaks lookups that use the old text.
     */
    public static final String COMPONENT_INSTANCE = "PortletComponentInstance";
                                                    
    /**
     * Name of the HTTP parameter whose value is either RUNTIME_STATE_MAX or RUNTIME_STATE_NORMAL.
     */
    public static final String RUNTIME_STATE_PARAMETER = "portletstateparameter";
    
    /** The HTTP parameter value when a portlet is maximized */
    public static final String RUNTIME_STATE_MAX       = "max";
    
    /** The HTTP parameter value when a portlet is in normal mode */
    public static final String RUNTIME_STATE_NORMAL    = "normal";
    
    /** The name under which the portlet runtime state object resides */
    public static final String PORTLET_RUNTIME_STATE = "PortletRuntimeState";

    /** The key in the url for PORTLET GUID */
    public static final String PORTLET_GUID = "PORTLET_GUID";
    
    /** Constants for when within edit mode */
    public static final String WERE_IN_EDIT = "WERE_IN_EDIT";
    
    /** Constant for when the user is editing the default preferences */
    public static final String STAY_IN_EDIT = "STAY_IN_EDIT";

    /** Used to denote a portlet is being closed */
    public static final String CLOSE = "runtime_close";

    /** Used to denote yes when closing a portlet */
    public static final String YES = "yes";
    
    /** Runtime application id. */
    public static final String PORTLET_APP_ID = "APP_ID";
    
    /** Runtime page id. */
    public static final String PORTLET_FORM_ID = "FORM_ID";

    /** Runtime page version. */
    public static final String PORTLET_VERSION_ID = "VERSION_ID";

    /** Runtime mode information. */
    public static final String PORTLET_MODE = "MODE";

    // Web Client Constants
    /** Web client application id. */
    public static final String RUNTIME_APP_ID = "appID";
    
    /** Web client page id. */
    public static final String RUNTIME_FORM_ID = "formID";

    /** Web client page version. */
    public static final String RUNTIME_VERSION_ID = "version";

    /** Web client runtime mode information. */
    public static final String RUNTIME_MODE = "mode";

    /** Web client tab control counter number */
    public static final String RUNTIME_TAB_COUNTER = "portletTabCounter";

    /** Web Client Edit Mode invoked check */
    public static final String RUNTIME_EDIT_MODE = "EditModeInvoked";

    /** Web Client Edit Mode check for true value */
    public static final String RUNTIME_EDIT_MODE_TRUE = "true";
    
    /** Web Client GUID of the portlet edited */
    public static final String RUNTIME_EDIT_GUID = "GUID";
    
    /** Web Client Edit Mode back or restore check */
    public static final String RUNTIME_EDIT_BACK_OR_RESTORE = "BackOrRestoreClicked";

    /** Web Client runtime true value */
    public static final String RUNTIME_TRUE = "true";
    
    // Objects from the environment request attributes that the portlet may be interested in
    
    /** 
     * GUI Environment request attribute.
     */
    public static final String ATTRIBUTE_GUI_ENV = "PSFT.webgui.GUIEnvironment";
    
    /**
     * Request attribute name in the same "PSFT." namespace as ATTRIBUTE_GUI_ENV. The value must
     * match the name under which the attribute is set.
     */
    public static final String ATTRIBUTE_SESSION_STRINGS =
    	"PSFT.jsr168.session.strings";
}
