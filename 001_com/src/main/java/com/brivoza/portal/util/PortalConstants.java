package com.brivoza.portal.util;

/**
 * This class holds all the constants used by portal.<br>
 * It has no instance variables and is used by other classes
 * to obtain portal constants.<br>
 */

public class PortalConstants {

    //privileges
    /**
     * Trapped ActionID for launching component through the portal
     */
    public static final String MAF_LAUNCHER_ID = "JDE_PORTAL_LAUNCHER";

    /**
     * Java Script ID.
     */
    public static final String GUI_JAVASCRIPT = "javascript:";

    /**
     * Logoff action.
     */
    public static final String ACTION_LOGOFF = "LOGOFF";

    /**
     * jdeowproles
     */
    public static final String ROLES = "jdeowproles";

    /**
     * jdeowprolename
     */
    public static final String ROLE_DESCRIPTION = "jdeowprolename";

    /**
     * jdeowpformfactor
     */
    public static final String FORM_FACTOR = "jdeowpformfactor";
    /**
     * jdeowponload
     */
    public static final String ONLOAD = "jdeowponload";
    /**
     * 0
     */
    public static final String CSN_CLASS = "0";
    /**
     * 1
     */
    public static final String CSN_URL = "1";

    //Theme properties
    public static final String APPLET_BODY_BACKGROUND = "jdeowpBodyBackground";
    /**
     * These theme keys are compile-time constants. Their string values are inlined into classes
     * that use them, so changing a value requires recompiling those classes, while renaming only
     * the Java identifier does not alter the key.
     */
    public static final String APPLET_BODY_IMAGE      = "jdeowpBodyImage";
    public static final String APPLET_BODY_FONT       = "jdeowpBodyFont";
    public static final String APPLET_BODY_TEXT_COLOR = "jdeowpBodyTextColor";
    public static final String APPLET_TOOLBAR_BACKGROUND = "jdeowpToolbarBackground";
    public static final String APPLET_TOOLBAR_IMAGE      = "jdeowpToolbarImage";
    public static final String APPLET_TOOLBAR_TEXT_COLOR = "jdeowpToolbarTextColor";
    public static final String APPLET_TOOLBAR_NAV_BACKGROUND = "jdeowpToolbarNavBackground";
    public static final String APPLET_TOOLBAR_NAV_IMAGE     = "jdeowpToolbaravImage";
    public static final String APPLET_MAIN_NAV_BACKGROUND = "jdeowpMainNavBackground";
    public static final String APPLET_MAIN_NAV_IMAGE      = "jdeowpMainNavImage";
    public static final String APPLET_MAIN_NAV_TEXT_COLOR = "jdeowpMainNavTextColor";
    public static final String APPLET_SEC_NAV_BACKGROUND = "jdeowpSecNavBackground";
    public static final String APPLET_SEC_NAV_IMAGE      = "jdeowpSecNavImage";
    public static final String APPLET_SEC_NAV_TEXT_COLOR = "jdeowpSecNavTextColor";
    public static final String APPLET_BORDER_COLOR = "jdeowpBorderColor";
    public static final String APPLET_TABLE_BACKGROUND = "jdeowpTableBackground";
    public static final String APPLET_TABLE_NAV_IMAGE     = "jdeowpTableNavImage";
    public static final String APPLET_TABLE_TEXT_COLOR = "jdeowpTableTextColor";
    public static final String APPLET_ALT_TABLE_BACKGOUND = "jdeowpAltTableBackground";
    public static final String APPLET_ALT_TABLE_NAV_IMAGE     = "jdeowpAltTableNavImage";
    public static final String APPLET_ALT_TABLE_TEXT_COLOR = "jdeowpAltTableTextColor";

    /**
     * 37
     */
    public static final String NUMBER_OF_ICONS = "37";



    /**
    * NumberOfIcons parameter in jasini.
    */
    public static final String PORTAL_JASINIICONS = "NumberOfIcons";

    /**
     * As a literal constant, this version string is inlined at compile time into every class that
     * references it.
     */
    public static final String PORTAL_VERSION = "2.3";

    /**
     * startworkspace user startup value.
     */
    public static final String PORTAL_STARTWORKSPACE = SharedUtilities
            .getProperty("startworkspace", "Welcome");

    /**
    * DefaultWorkspace default parameter in jasini. DefaultWorkspace is used
    * to set the default workspace name
    */
    public static final String PORTAL_JASINISTARTWORKSPACE = "DefaultWorkspace";
    /**
     * The property is read once, when this class initializes. Boolean.valueOf yields true only for
     * "true" in any letter case, so any other value or a missing property gives false.
     */
    public static final boolean PORTAL_FORCEDEFAULTWORKSPACE = Boolean.valueOf(SharedUtilities
            .getProperty("ForceDefaultWorkspace","false")).booleanValue();

    // see if there is a default but it is optional ...
    public static final String PORTAL_JASINISTARTWORKSPACE_VALUE = SharedUtilities
        .getProperty(PORTAL_JASINISTARTWORKSPACE,"");

    /**
    * DefaultWorkspaceOnly default sees ONLY DefaultWorkspace option
    */
    public static final String PORTAL_JASINI_SEE_ONLY_STARTWORKSPACE = "DefaultWorkspaceOnly";


    /**
     * jdeowpc000
     */
    public static final String PORTAL_SYSTEMCOMPONENT = "jdeowpc000";
    /**
     * jdeowpc000
     */
    public static final String PORTAL_SYSTEMERRORCOMPONENT = "jdeowpc000";

    /**
     * /servlet/com.brivoza.portal.PortalBuilderServlet
     */
    public static final String PORTAL_SERVLET = "/servlet/com.brivoza.portal.PortalBuilderServlet";

    /**
     * ShowSignin
     */
   public static final String PORTAL_JASINISHOWSIGNIN = "ShowSignin";

    // misc
   public static final String PORTAL_ALERT_MESSAGE = "Message";

    //request objects
    /**
     * jdeowpparsedparameters
     */
    public static final String REQ_PARSEDPARAM = "jdeowpparsedparameters";

    /**
     * jdeowpservletcontext
     */
    public static final String REQ_SERVLET_CONTEXT = "jdeowpservletcontext";

    //cookies and cookie usage
    /**
    * com_brivoza_LastLayout last layout / workspace cookie
    */
    public static final String COOKIE_WORKSPACE = "com_brivoza_LastLayout";

    /**
     * 31536000000 for persistent cookie, milliseconds for one year
     */
    public final static long COOKIE_WORKSPACE_TIME = 1000L * 60L * 60L * 24L * 365L;
    /**
    * com_brivoza_CSN cookie
    */
    public static final String COOKIE_CRITNOTIFY = "com_brivoza_CSN";


    //properties
    /**
    * *PUBLIC
    */
    public static final String STAR_PUBLIC = "*PUBLIC";





    /**
     * jdeowpcompname
     */
    public static final String PROP_COMPNAME = "jdeowpcompname";

    /**
     * jdeowpapp
     */
    public static final String PROP_OWAPP = "jdeowpapp";

    /**
     * jdeowpcompstate
     */
    public static final String PROP_COMPSTATE = "jdeowpcompstate";



    /**
     * jdeowpcompurl
     */
    public static final String PROP_COMPURL = "jdeowpcompurl";

    /**
     * jdeowpmafcomp
     */
    public static final String PROP_MAFCOMP = "jdeowpmafcomp";

    /**
     * jdeowpcompaddextra
     */
    public static final String PROP_ADDEXTRA = "jdeowpcompaddextra";

    /**
     * jdeowpcompclass
     */
    public static final String PROP_COMPCLASS = "jdeowpcompclass";
    /**
     * FORMACTION
     */
    public static final String PROP_ACTION = "FORMACTION";

    /**
     * jdeowppreserve
     */
    public static final String PROP_PRESERVE = "jdeowppreserve";
    /**
     * jdeowpcriticalstateurl
     */
    public static final String PROP_CRITICALSTATE = "jdeowpcriticalstateurl";
    /**
     * jdeowpcriticalmode
     */
    public static final String PROP_CRITICALMODE = "jdeowpcriticalmode";
    /**
     * workspace
     */
    public static final String PROP_WORKSPACE = "workspace";
    /**
     * jdeowpuserid
     */
    public static final String PROP_USERID = "jdeowpuserid";
    /**
     * jdeowprequestid
     */
    public static final String PROP_REQUESTID = "jdeowprequestid";
    /**
     * jdeowpviewrole
     */
    public static final String PROP_ROLE = "jdeowpviewrole";

    /**
     * AUTHENTICATE
     */
    public static final String PROP_AUTH = "AUTHENTICATE";

    /**
     * TRUE
     */
    public static final String PROP_AUTH_TRUE = "TRUE";

    /**
     * ANON
     */
    public static final String PROP_ANON = "ANON";

    /**
     * TRUE
     */
    public static final String PROP_ANON_TRUE = "TRUE";

    /**
     * jdeowpshutdownCheck
     */
    public static final String PROP_SHUTDOWN = "jdeowpshutdownCheck";

    /**
     * TRUE
     */
    public static final String PROP_SHUTDOWN_TRUE = "TRUE";

    /**
     * Default Help Icon
     */
    public static final String DEFAULT_HELPICON = SharedUtilities.getProperty("hlpimg", "/jde/owportal/images/help2.gif");
    /**
     * Default Help Mouse Over
     */
    public static final String DEFAULT_HELPMOTIONICON = SharedUtilities.getProperty("hlpmoimg", "/jde/owportal/images/help2-mo.gif");

    /**
     * Default personalization image
     */
    public static final String DEFAULT_PERSONALIZEICON = SharedUtilities.getProperty("perimg", "/jde/owportal/images/edit2.gif");
    /**
     * Default personalization mouse over image
     */
    public static final String DEFAULT_PERSONALIZEMOTIONICON = SharedUtilities.getProperty("permoimg", "/jde/owportal/images/edit2-mo.gif");

    /**
     * Default max image
     */
    public static final String DEFAULT_MAXIMIZEICON = SharedUtilities.getProperty("maximg", "/jde/owportal/images/maximize2.gif");
    /**
     * Default max mouse over image
     */
    public static final String DEFAULT_MAXIMIZEMOTIONICON = SharedUtilities.getProperty("maxmoimg", "/jde/owportal/images/maximize2-mo.gif");
    /**
     * Default min image
     */
    public static final String DEFAULT_MINIMIZEICON = SharedUtilities.getProperty("minimg", "/jde/owportal/images/minimize2.gif");
    /**
     * Default min mouse over image
     */
    public static final String DEFAULT_MINIMIZEMOTIONICON = SharedUtilities.getProperty("minmoimg", "/jde/owportal/images/minimize2-mo.gif");

    /**
     * Default restore image
     */
    public static final String DEFAULT_NORMALIZEICON = SharedUtilities.getProperty("resimg", "/jde/owportal/images/restore2.gif");
    /**
     * Default restore mouse over image
     */
    public static final String DEFAULT_NORMALIZEMOTIONICON = SharedUtilities.getProperty("resmoimg", "/jde/owportal/images/restore2-mo.gif");

    /**
     * Default return image
     */
    public static final String DEFAULT_RETURNICON = SharedUtilities.getProperty("retimg", "/jde/owportal/images/return.gif");
    /**
     * Default return mouse over image
     */
    public static final String DEFAULT_RETURNMOTIONICON = SharedUtilities.getProperty("retmoimg", "/jde/owportal/images/return-mo.gif");

    /**
     * Default cookie age
     */
    public static final int DEFAULT_COOKIEAGE = 7;
    /**
     * Default workspace
     */
    public static final String DEFAULT_WORKSPACE_NAME = "jdeowpw001";

    /**
     * Default component
     */
    public static final String DEFAULT_COMPONENT_NAME = "jdeowpc001";

    /**
     * Default application
     */
    public static final String DEFAULT_APPLICATION_NAME = "jdeowpa001";

    /**
     * Portal WorkspaceID property.
     */
    public static final String PORTAL_WORKSPACE_ID = "jdeowportalworkspaceid";

    /**
    * AllowUnSupportedPortalAccess permits non-supported FORM_FACTOR access.
    */
    public static final String ALLOW_UNSUPPORTED_PORTAL_ACCESS = "AllowUnSupportedPortalAccess";

    /*
     * Constant for launching Maf Components in Hosted Model.
     */
    public static final String HOSTED_MAF_LAUNCHER = "hostedmaflauncher";

    /*
    * INOWP_PARAM
    */
    public static final String INOWP_PARAM = "isE1MenuInOWP";

}
