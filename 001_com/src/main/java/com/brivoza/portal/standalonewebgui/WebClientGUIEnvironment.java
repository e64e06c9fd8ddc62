/*
 * Gives the web GUI an environment built from a user's LoginEnvironment, with device capabilities
 * taken from the login's FormFactor, bundle strings from the login's bundle, and resource URLs
 * from a MafletResourceUrlBuilder. getGUIEnvironment is the entry point: it creates one instance
 * per login environment and stores it there for reuse. The constructor applies the configured
 * bandwidth, which all instances share through a static field, and the user's right-to-left
 * preference. Feature checks and resource lookups read from the stored login environment and form
 * factor, and they cache feature answers per instance.
 */
package com.brivoza.portal.standalonewebgui;

import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.jas.JASProperty;
import com.brivoza.services.login.FormFactor;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletResourceUrlBuilderFactoryHome;

public class WebClientGUIEnvironment extends GUIEnvironment
{
    /**
     * This must be non-null: the constructor and every bundle lookup dereference it.
     */
    private LoginEnvironment mEnv = null;

    /**
     * Taken once at construction; every device feature answer is derived from it.
     */
    private FormFactor mFormFactor = null;

    /**
     * These four Boolean fields use null to mean "not yet computed". After the first
     * isDeviceFeatureSupported call for a feature, the answer is kept for the life of this object.
     */
    private Boolean mFeatureSupportDomLevel1 = null;

    private Boolean mFeatureSupportDomLevel2 = null;

    private Boolean mFeatureSupportCssLevel1 = null;

    private Boolean mFeatureMacOS = null;

    /**
     * Static, so the bandwidth property is read once per class, and every later instance reuses
     * that first result.
     */
    private static Integer sBandwidthSetting = null;    // Indicates the use setting for bandwidth

    /**
     * Constructor for the WebClientGUIEnvironment object
     * @param e         LoginEnvironment
     */
    public WebClientGUIEnvironment(LoginEnvironment e, MafletResourceUrlBuilder resourceUrlBuilder)
    {
        super(resourceUrlBuilder);

        mEnv = e;

        mFormFactor = mEnv.getFormFactor();

        if (null == sBandwidthSetting)
        {
            // The bandwidth property is read once, on first use
            String bandWidth = JASProperty.getProperty("WEB GUI", "bandwidth", "wide");
            if (bandWidth.equalsIgnoreCase("narrow"))
            {
                sBandwidthSetting = new Integer(BANDWIDTH_NARROW);
            }
            else if (bandWidth.equalsIgnoreCase("wide"))
            {
                sBandwidthSetting = new Integer(BANDWIDTH_WIDE);
            }
            else
            {
                sBandwidthSetting = new Integer(BANDWIDTH_MEDIUM);
            }
        }
        // Applied on every construction, so every instance carries the same shared bandwidth.
        setBandwidthSize(sBandwidthSetting.intValue());

        // The right-to-left flag is fixed at construction. A later change to the user preference
        // does not reach an existing instance.
        setRtlLayout(mEnv.getNetManager().getUserPreference().getRtlLayout());
    }

    /**
     * Gets the gUIEnvironment attribute of the WebClientGUIEnvironment class
     */
    public static GUIEnvironment getGUIEnvironment(LoginEnvironment loginEnvironment)
    {
        // One environment is cached per login environment under COM_BRIVOZA_GUI_ENV, a different
        // key from the one the standalone factory uses in the HTTP session.
        GUIEnvironment guiEnv = (GUIEnvironment) loginEnvironment.getAttribute("COM_BRIVOZA_GUI_ENV");
        if (guiEnv == null)
        {
            MafletResourceUrlBuilder resourceUrlBuilder = null;
            
            try
            {
            	resourceUrlBuilder = MafletResourceUrlBuilderFactoryHome.create().getInstance();
			} catch (MafletException e)
			{
				// On failure the trace is printed and construction continues with a null URL
				// builder. That builder is what the script and stylesheet links later ask for
				// URLs.
				e.printStackTrace();
			}
			
            guiEnv = new WebClientGUIEnvironment(loginEnvironment, resourceUrlBuilder);
            loginEnvironment.setAttribute("COM_BRIVOZA_GUI_ENV", guiEnv);
        }
        return guiEnv;
    }

    /**
     * Returns whether the device supports the requested feature.
     * 
     * @param featureId    id of the feature
     * 
     * @return <code>true</code> if the given feature is supported
     */
    public boolean isDeviceFeatureSupported(int featureId)
    {
        // feature ids: 0 DOM level 1, 1 DOM level 2, 2 CSS level 1, 3 Mac OS;
        // browser types 1 and 100 have fixed answers, others depend on the platform
        switch (featureId)
        {
            case DEVICE_DOM_LEVEL_1 :
                // The browser type is checked before the platform. For example, MOZILLA on WINCE
                // answers true here, while another browser on WINCE answers false.
                if (mFeatureSupportDomLevel1 == null)
                {
                    if (FormFactor.NS == mFormFactor.getBrowserType()
                        || FormFactor.MOZILLA == mFormFactor.getBrowserType())
                    {
                        mFeatureSupportDomLevel1 = new Boolean(true);
                    }
                    else
                    {
                        // For browsers other than NS or MOZILLA, the answer is true on WIN, MAC
                        // and IOS, and false on WINCE and on any other platform.
                        switch (mFormFactor.getPlatform())
                        {
                            case FormFactor.WIN :
                                mFeatureSupportDomLevel1 = new Boolean(true);
                                break;
                            case FormFactor.MAC :
                                mFeatureSupportDomLevel1 = new Boolean(true);
                                break;
                            case FormFactor.WINCE :
                                mFeatureSupportDomLevel1 = new Boolean(false);
                                break;
                            case FormFactor.IOS :
                                mFeatureSupportDomLevel1 = new Boolean(true);
                                break;
                            default :
                                mFeatureSupportDomLevel1 = new Boolean(false);
                        }
                    }
                }
                return mFeatureSupportDomLevel1.booleanValue();
            case DEVICE_DOM_LEVEL_2 :
                if (mFeatureSupportDomLevel2 == null)
                {
                    // Unlike DOM level 1, NS and MOZILLA answer false here. The only true case is
                    // another browser on WIN.
                    if (FormFactor.NS == mFormFactor.getBrowserType()
                        || FormFactor.MOZILLA == mFormFactor.getBrowserType())
                    {
                        mFeatureSupportDomLevel2 = new Boolean(false);
                    }
                    else
                    {
                        switch (mFormFactor.getPlatform())
                        {
                            case FormFactor.WIN :
                                mFeatureSupportDomLevel2 = new Boolean(true);
                                break;
                            case FormFactor.MAC :
                                mFeatureSupportDomLevel2 = new Boolean(false);
                                break;
                            case FormFactor.WINCE :
                                mFeatureSupportDomLevel2 = new Boolean(false);
                                break;
                            case FormFactor.IOS :
                                mFeatureSupportDomLevel2 = new Boolean(false);
                                break;
                            default :
                                mFeatureSupportDomLevel2 = new Boolean(false);
                        }
                    }
                }
                return mFeatureSupportDomLevel2.booleanValue();
            case DEVICE_CSS_LEVEL_1 :
                if (mFeatureSupportCssLevel1 == null)
                {
                    if (FormFactor.NS == mFormFactor.getBrowserType()
                        || FormFactor.MOZILLA == mFormFactor.getBrowserType())
                    {
                        mFeatureSupportCssLevel1 = new Boolean(true);
                    }
                    else
                    {
                        switch (mFormFactor.getPlatform())
                        {
                            case FormFactor.WIN :
                                mFeatureSupportCssLevel1 = new Boolean(true);
                                break;
                            case FormFactor.MAC :
                                mFeatureSupportCssLevel1 = new Boolean(true);
                                break;
                            case FormFactor.WINCE :
                                // For WINCE, browser level 5 or higher gives true, and level 4 or
                                // below gives false.
                                if (mFormFactor.getBrowserLevel() > 4)
                                    mFeatureSupportCssLevel1 = new Boolean(true);
                                else
                                    mFeatureSupportCssLevel1 = new Boolean(false);
                                break;
                            case FormFactor.IOS :
                                mFeatureSupportCssLevel1 = new Boolean(true);
                                break;
                            default :
                                mFeatureSupportCssLevel1 = new Boolean(false);
                        }
                    }
                }
                return mFeatureSupportCssLevel1.booleanValue();
            case 3 :
                if (mFeatureMacOS == null)
                {
                    // This ignores the browser type and compares only the platform with MAC.
                    mFeatureMacOS = new Boolean(mFormFactor.getPlatform() == FormFactor.MAC);
                }
                return mFeatureMacOS.booleanValue();
            default :
                // Ids outside 0 to 3 are answered by the superclass.
                return super.isDeviceFeatureSupported(featureId);
        }
    }

    /**
     * Get the resource string specified by an Id.
     * 
     * @param resourceStringId    id of the resource string
     * @return the resource string for the given id
     */
    public String getLanguageResourceString(int resourceStringId)
    {
        // Both the normal path and the catch block overwrite this initial value before it is
        // returned.
        String returnString = "";
        try
        {
            // Ids 0 to 10 are read from the bundle; other ids come from the superclass.
            switch (resourceStringId)
            {
                case RES_SELECT_TAB :
                    return mEnv.getBundle().getString("PRTL_WEBGUI_SELECT_VIEW");
                case RES_MULTISELECT_TITLE :
                    return mEnv.getBundle().getString("PRTL_WEBGUI_MULTISELECT_TITLE");
                case RES_AVAILABLE_ITEMS :
                    return mEnv.getBundle().getString("PRTL_WEBGUI_AVAILABLE_TITLE");
                case RES_SELECTED_ITEMS :
                    return mEnv.getBundle().getString("PRTL_WEBGUI_SELECTED_TITLE");
                case RES_FILTER :
                    return mEnv.getBundle().getString("PRTL_WEBGUI_CATEGORY_LABEL");
                case RES_CHANGE_ORDER :
                    return mEnv.getBundle().getString("PRTL_WEBGUI_CHANGE_ORDER");
                case RES_EXTENDED_DESC :
                    return mEnv.getBundle().getString("PRTL_WEBGUI_EXT_DESC_LABEL");
                case RES_SELECT :
                    return mEnv.getBundle().getString("PRTL_WEBGUI_SELECT");
                case RES_DESELECT :
                    return mEnv.getBundle().getString("PRTL_WEBGUI_DESELECT");
                case RES_MOVE_UP :
                    return mEnv.getBundle().getString("PRTL_NAVLNK_MOVEUP");
                case RES_MOVE_DOWN :
                    return mEnv.getBundle().getString("PRTL_NAVLNK_MOVEDOWN");
                default :
                    break;
            }
            // Reached only for ids that none of the cases above handle, because each case returns
            // directly.
            returnString = super.getLanguageResourceString(resourceStringId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any exception in a bundle lookup, such as a key missing from the bundle, falls back
            // to the superclass string for the same id.
            returnString = super.getLanguageResourceString(resourceStringId);
        }
        return returnString;
    }

    /**
     * Gets the maxTreeDepth attribute of the WebClientGUIEnvironment object
     * 
     * @return the maximum depth for nested_trees
     */
    public int getMaxTreeDepth()
    {
        // Adds nothing to the superclass value; the tree depth limit is decided there.
        return super.getMaxTreeDepth();
    }

    public StringBuffer getJavaScriptLink()
    {
        StringBuffer buf = new StringBuffer("<SCRIPT type=\"text/javascript\" LANGUAGE=\"JavaScript\" SRC='");
        // The script path is resolved through the resource URL builder, so the link follows the
        // host, prefix, port and scheme that builder was made with.
        buf.append(getResourceUrlBuilder().createUrl("/share/js/webgui.js").toString());
        buf.append("'></SCRIPT>");
        return buf;
    }

    public StringBuffer getStyleSheetLink()
    {
        StringBuffer buf = new StringBuffer(100);
        // The URL is inserted between double quotes as-is, with no escaping.
        buf.append("<link rel=\"stylesheet\" type=\"text/css\"  href=\"");
        buf.append(getStyleSheetURL());
        buf.append("\">");
        return buf;
    }

    
    /**
     * The stylesheet is served by a JSP under /share/css, resolved through the same resource URL
     * builder as the script link.
     */
    private StringBuffer getStyleSheetURL()
    {
        StringBuffer buf = new StringBuffer(40);
        buf.append(getResourceUrlBuilder().createUrl("/share/css/webguistylesheet.jsp").toString());
        return buf;
    }
}
