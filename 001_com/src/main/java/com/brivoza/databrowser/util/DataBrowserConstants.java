/*
 * Holds the fixed string names the Data Browser uses: session attribute names, request parameter
 * names and command values, component and launcher identifiers, application names, and the window,
 * fastpath and service names. Every member is a public static final String. Code that compares
 * against these literals matches them exactly, so changing a value changes what every user of that
 * constant sends or expects.
 */
package com.brivoza.databrowser.util;

public class DataBrowserConstants
{
    // Session object names.
    public static final String REQUESTDATA                  = "DataBrowserRequestData";
    public static final String SESSIONINFO                  = "DataBrowserSessionInfo";

    // Data Browser request parameters
    public static final String PARAM_CMD                    = "cmd";
    public static final String PARAM_CTRLID                 = "ctrlID";
    public static final String PARAM_CTRLVALUE              = "ctrlVal";
    public static final String PARAM_GUICHANGEONLY          = "guiChangeOnly";
    public static final String PARAM_EVENTCOUNT             = "eventCount";
    public static final String PARAM_TARGETTYPE             = "targetType";
    public static final String PARAM_TABLENAME              = "tableName";
    public static final String PARAM_DATASOURCE             = "dataSource";
    public static final String PARAM_VIEWNAME               = "viewName";
    public static final String PARAM_VIEWCOUNT              = "viewCount";
    public static final String PARAM_FROMAPP                = "fromApp";
    /**
     * The constant's name mentions MAF, but the parameter string it holds is "uniqueId".
     */
    public static final String PARAM_MAF_UNIQUE_ID          = "uniqueId";
    public static final String PARAM_PER_QUERY_NAME         = "personalQueryName";
    public static final String PARAM_PUB_QUERY_NAME         = "publicQueryName";
    public static final String PARAM_QUERY_INDEX            = "queryIndex";
    public static final String PARAM_TABLENAME_DESC         = "tableNameDesc";
    public static final String PARAM_VIEWNAME_DESC          = "viewNameDesc";

    // Data Browser command request values
    public static final String CMDVALUE_CTRL_EXIT           = "ctrlExit";
    public static final String CMDVALUE_OPENTARGET          = "openTarget";
    public static final String CMDVALUE_PERSONAL            = "personalQueries";
    public static final String CMDVALUE_PUBLIC              = "publicQueries";
    public static final String CMDVALUE_TABLE               = "table";
    public static final String CMDVALUE_VIEW                = "view";
    public static final String CMDVALUE_REQUEST_SIGNOUT     = "requestSignOut";
    public static final String CMDVALUE_SIGNOUT             = "signOut";
    public static final String CMDVALUE_LOADPUBLICQUERIES   = "loadPublicQueries";

    // Data Browser Visual Assist command request values
    public static final String CMDVALUE_VATABLENAME         = "vatableName";
    public static final String CMDVALUE_VADATASOURCE        = "vadataSource";
    public static final String CMDVALUE_VAVIEWNAME          = "vaviewName";

    // MAF values
    public static final String MAF_COMPONENT_DESC           = "Data Browser";
    public static final String MAF_COMPONENT_TYPE           = "JDE_AHQCLIENT_VIRTUAL";
    public static final String MAF_LAUNCHER_ID              = "AHQ_Launcher";
    public static final String MAF_LAUNCHER_COMPONENT_TYPE  = "JDE_AHQLAUNCHER_VIRTUAL";

    /**
     * Each Visual Assist entry differs from its plain counterpart only by a " Visual Assist" or
     * "_VA" suffix.
     */
    public static final String MAF_COMPONENT_DESC_VA        = "Data Browser Visual Assist";
    public static final String MAF_COMPONENT_TYPE_VA        = "JDE_AHQCLIENT_VIRTUAL_VA";
    public static final String MAF_LAUNCHER_ID_VA           = "AHQ_Launcher_VA";
  
    // Application Resource Manager (ARM) values
    public static final String DYNAMIC_APP_NAME             = "DATABROWSE";
    /**
     * This differs from DYNAMIC_APP_NAME by one trailing letter, so the two are not
     * interchangeable.
     */
    public static final String SECURITY_APP_NAME            = "DATABROWSER";

    // Fastpath values
    public static final String WINDOW_NAME                  = "DataBrowser";
    public static final String FASTPATH_NAME                = "DataBrowser";

    // Service names
    public static final String DATA_BROWSER_SERVICENAME     = "DataBrowser";	
}
