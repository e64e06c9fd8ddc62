/*
 * Holds the fixed English texts of the generator's user interface: button captions and tooltips,
 * menu and menu item names, panel titles, field labels, and the texts of the manifest form. Every
 * member is a public static final String set from a literal or a join of literals. That makes each
 * one a compile-time constant, which the compiler copies into every class that reads it, so
 * changing a value means recompiling those classes as well. The constants are grouped by screen,
 * and a caption is often paired with a tooltip whose name ends in TIP. The class has no methods
 * and no instance state, so it serves only as a namespace for these values.
 */
package com.brivoza.runtime.generator.view;

/* 79 *************************** CONSTANTS ****************************79 */

public class ViewConstants
{

// CONSTANTS

//Start Form Constants

  public static final String STARTBUTTONTEXT = "Start";
  /**
   * Tooltip for the button captioned by STARTBUTTONTEXT; the Stop, Connect, Help and browse
   * buttons below follow the same TEXT and TIP naming.
   */
  public static final String STARTBUTTONTIP = "Click this button to start generation.";

  public static final String WARBROWSEBUTTONTEXT = "Browse Wars";
  public static final String WARBROWSEBUTTONTIP = "Click this button to browse for the portlet war file.";

  public static final String CONFIGBROWSEBUTTONTEXT = "Browse Dirs";
  public static final String CONFIGBROWSEBUTTONTIP = "Click this button to browse for the configuration file directory.";

  /**
   * Caption for a selectable option; its tooltip is EPSTATEBUTTONTIP, which breaks the TEXT and
   * TIP naming used by the other pairs.
   */
  public static final String EPSTATETEXT = "Generate For Enterprise Portal";
  public static final String EPSTATEBUTTONTIP = "Select this to indicate that the war file will be deployed to the Enterprise Portal.";

  public static final String STOPBUTTONTEXT = "Stop";
  public static final String STOPBUTTONTIP = "Click this button to stop generation.";

  /**
   * The same text as RECONNECT under the File menu items, so this button and that menu entry show
   * the same word.
   */
  public static final String CONNECTBUTTONTEXT = "Connect";
  public static final String CONNECTBUTTONTIP = "Click this button to establish connection.";

  /**
   * The same text as the HELP menu name, "Help".
   */
  public static final String HELPBUTTONTEXT = "Help";
  public static final String HELPBUTTONTIP = "Click this button to access form specific help.";

//OBJECT MENU CONSTANTS
  public static final String FILE = "File";
  /**
   * Top-level menu names; the groups below hold the item texts for each of these menus in the same
   * order.
   */
  public static final String GENERATE = "Generate";
  public static final String LOGS = "Logs";
  public static final String OPTIONS = "Options";
  public static final String HELP = "Help";
//FILE MENU ITEMS
  public static final String RECONNECT = "Connect";
  public static final String EXIT = "Exit";
//GENERATE MENU ITEMS
  public static final String COREOBJECTS = "Core Objects";
  public static final String RUNBULKGEN = "Bulk Generation";
  public static final String ALLOBJS = "All Objects";
  public static final String APPS = "Applications";
  public static final String REPORTS = "Reports";
  public static final String NERS = "NERs";
  public static final String VIEWS = "Business Views";
  public static final String TABS = "Tables";
  public static final String DDS = "Data Dictionary";
  public static final String DSTRS = "Data Structures";
  public static final String WEBJITI = "Web JITI";
  /**
   * Declared final static rather than static final; Java gives the two modifier orders the same
   * meaning.
   */
  public final static String PORTLET_DEPL = "Portlet Deployment";
  public final static String GEN_MANIFEST = "Manifest";

//LOG MENU ITEMS
  public static final String ERROR = "Error Log";
  public static final String STATUS = "Status Log";
  public static final String RECOVERY = "Recovery Log";
//OPTIONS MENU ITEMS
  public static final String ADVANCED = "Advanced Settings";
  public static final String LANGAUGE = "Languages";

//HELP MENU ITEMS
  public static final String GENHELP = "Help on Generation";
  public static final String ABOUT = "About";

//CONNECTSPECVIEW CONSTANTS
  public static final String SETTINGS = "  Specify Settings  ";
  public static final String CONNECTION = "  Connection  ";
  public static final String JASGEN = "Enter JAS Server Name";

//GENERATEOPTIONSVIEW CONSTANTS
  public static final String DIRECTGEN = "Direct Generation";

//CONFIGSETTINGVIEW CONSTANTS
  public static final String TAMFILES = "  Spec Files  ";
  public static final String LOCALTAM = "Local Spec Files";
  public static final String REMOTETAM = "Remote Spec Folder";
  public static final String SELECTFILE = "Select File";
  public static final String SELECTDIR = "Select";
  /**
   * The tooltip names the file HTMLOverrides.ini literally, so renaming that file means editing
   * this text.
   */
  public static final String SELECTFILETIP = "Click to Select HTMLOverrides.ini";
  public static final String BROWSE = "Browse";

//BULKGENFILEVIEW CONSTANTS
  public static final String BULKGEN = "  Bulk Generation File  ";
  /**
   * Field labels end in a colon with no trailing space, unlike the MF_ labels near the end, which
   * end in a space, a colon and another space.
   */
  public static final String BULKGENFILE = "Bulk Generation File:";
  public static final String BROWSEBG = "Click to Select BulkGen.txt";

//OBJECTSELECTIONVIEW CONSTANTS - OBJECTS LIST TITLES
  public static final String GENERATEALL = "  Generate All Objects  ";
  public static final String SELECTOBJS = "  Select Objects to Generate  ";
  public static final String INFO = "Info";

//PROGRESSVIEW CONSTANTS
  public static final String PROGRESS = "Progress";
  /**
   * Short codes rather than full words; they are the only texts in the progress group besides the
   * word "Progress".
   */
  public static final String GENPROG = "GEN";
  public static final String DBPROG = "DB";

//APPGENERATIONVIEW CONSTANTS
  public static final String GENERATEAPPS = "  Generate Applications  ";
  public static final String GENAPPSBY = "  Generate Apps By  ";
  public static final String APPOPTIONS = "  App Generation Options  ";
  public static final String APPNAME = "Application Name:";
  public static final String FORMNAME = "Form Name:";
  public static final String SYSCODE = "System Code:";
  /**
   * The three mode texts differ only in their digit and do not describe the modes.
   */
  public static final String MODE1 = "Mode 1";
  public static final String MODE2 = "Mode 2";
  public static final String MODE3 = "Mode 3";
  public static final String FOOTER = "Footer Menu:";
  public static final String APPENTRY = "Generate App Entry Form Info";
  public static final String APPTIP = "Generate by Application Name.";
  public static final String SYSTIP = "Generate by System Code.";
  /**
   * The \' escapes produce plain single quotes, since Java treats \' and ' the same inside a
   * string literal, so the text shows 'AppEntry Form Info'.
   */
  public static final String APPENTRYTIP = "Generator dynamically determines if \'AppEntry Form Info\' should be Generated or not by querying the database";

//REPORTSVIEW CONSTANTS
  public static final String GENERATEREPS = "  Generate Reports  ";
  public static final String GENREPSSBY = "  Generate Reports By  ";
  public static final String REPORTNAME = "Report Name:";
  public static final String REPORTVER = "Report Version:";
  public static final String REPTIP = "Generate by Report Name.";

//NERSVIEW CONSTANTS
  public static final String GENERATENERS = "  Generate NERs  ";
  public static final String NERNAME = "NER Name:";

//BSVWS CONSTANTS
  public static final String GENERATEBSVWS = "  Generate Business Views  ";
  public static final String BSVWSNAME = "Business View Name:";

//TABLES CONSTANTS
  public static final String GENERATETABLES = "  Generate Table  ";
  public static final String TABLESNAME = "Table Name:";

//DDS CONSTANTS
  public static final String GENERATEDDS = "  Generate Data Dictionary  ";
  public static final String DDSNAME = "Data Dictionary Alias:";

//DATA STRUCTURE CONSTANTS
  public static final String GENERATEDSTRS = "  Generate Data Structure  ";
  public static final String DSTRSNAME = "Data Structure Name:";

// PORTLET DEPLOYMENT VIEW CONSTANTS
  public static final String GENERATEPRTLTDEPL = "  Generate Portlet Deployment  ";
  public static final String PORTLETWARFILEPATH = "Portlet War File:";
  public static final String PORTLETCONFIGDIR = "Config Files Dir:";

  //Button Names
  public static final String OKBUTTON = "OK";
  public static final String RESETBUTTON = "Reset";
  public static final String CANCELBUTTON = "Cancel";

//LANGAUGEFILEVIEW CONSTANTS
  public static final String SELECTLANGUAGES = "  Select Languages  ";

//LOGFILESVIEW CONSTANTS
  public static final String LOGFILES = "  Select Log Files  ";

//GENERATIONOPTIONSVIEW CONSTANTS
  public static final String GENOPTION = "  Generation Modes  ";
  /**
   * Texts for the two choices under the GENOPTION title, parallel or sequential generation.
   */
  public static final String PARALLELGEN = "Parallel Generation";
  public static final String SEQUENTIALGEN = "Sequential Generation";

//ENTRYPOINTVIEW CONSTANTS
  public static final String ENTRYPTTITLE = "  Application Entry Point  ";
  public static final String ENTRYPTMSG = "Generate Application Entry Point Information";

  /**
   * Two more padded titles, each followed by the two choice texts it heads: public or personal
   * version, and HTTP or HTTPS.
   */
  public static final String USEROPTION = "  User Option  ";
  public static final String PUBLIC = "Generate Public Version";
  public static final String PERSONAL = "Generate Personal Version";
  public static final String PROTOCOLOPTION = "  Protocol Option  ";
  public static final String HTTP_PROT = "HTTP Protocol";
  public static final String HTTPS_PROT = "HTTPS Protocol";

//COMMON BUTTONS
  public static final String CLOSE = "Close";

    // Manifest Generation String Variables
    public final static String MANIFEST_VIEW = "Enterprise One Java Manifest Creation";
    public final static String GEN_MANIFEST_BUTTON = "Create Manifest";
    /**
     * The compiler folds the two joined literals into one constant. The two spaces after
     * "Package." are part of the text.
     */
    public final static String MF_INSTRUCTION  =
      "This form allows the creation of a Manifest object in a Serialized Object Table using a Spec Manifest " +
      "derived from an XML Spec Package.  You can create a manifest from the currently connected package only.";

  public final static String MF_NO_MANIFEST = "No Manifest";

  public final static String MANIFEST_INFO        = "Manifest Info";
  /**
   * Each of these labels ends in " : ", so a value can be appended directly; for example,
   * MF_PKG_NAME followed by a package name gives "Package Name : " and then the name.
   */
  public final static String MF_PKG_NAME          = "Package Name : ";
  public final static String MF_BUILD_DATE        = "Package Build Date : ";
  public final static String MF_DEPLOY_DATE       = "Package Deploy Date : ";
  public final static String MF_DETECT_DATE       = "Date package was detected by S.O. System : ";

  public final static String MF_AUDIT_INFO        = "Manifest Audit Info";
  public final static String MF_UPDATE_PACKAGES   = "Update Packages";

  /**
   * Four short headers in the same order as the four MF_ labels above: name, build date, deploy
   * date and detect date.
   */
  public final static String MF_UPD_PKG_NAME_HDR        = "Name";
  public final static String MF_UPD_PKG_BUILD_DATE_HDR  = "Build Date";
  public final static String MF_UPD_PKG_DEPLOY_DATE_HDR = "Deploy Date";
  public final static String MF_UPD_PKG_DETECT_DATE_HDR = "Detect Date";

  /**
   * \n starts a new line, and the first break is followed by a space, so the second line of the
   * shown text begins with " manifest".
   */
  public final static String  MF_MANIFEST_CREATE_WARNING = "You are about to replace this manifest with the \n " +
          "manifest of the currently connected package.  \nAre you sure you want to continue?";

  public final static String MF_CREATE_WARNING_TITLE = "Manifest Creation Warning";
  /**
   * Tooltip text for the case where a manifest cannot be generated while connected to Central
   * Objects.
   */
  public final static String MF_TOOL_TIP_TEXT_FOR_CO = "Cannot generate manifest when connected to Central Objects";
}
