package com.brivoza.runtime.er;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DDOverrideSpec;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds one system function call from event rules: its type code, parameters, control id object
 * and event name. The data dictionary specs are attached later through the setters.
 */
public class SysFunctionStatement extends ERStatement implements Serializable
{
    /**
     * The constructor always replaces this -1 default with the type passed in.
     */
    private short mType             = -1;
    private Vector mParams;
    private String mEvent;

    /**
     * Stays null until setDDOverride is called, so readers must allow for a missing override.
     */
    private DDOverrideSpec mDdOverride = null;
    /**
     * Stays null until setDDInfo is called.
     */
    private DDInfo mDdInfo = null;
    private Object mControlIdObject = null;

    /**
      * Constructor for SysFunctionStatement
      */
    public SysFunctionStatement (int erLineNumber, short type, Vector params,
                                 Object controlIdObject, String event)
    {
        // Inherited from ERStatement and records the event rule line this statement came from.
        mErLineNumber = erLineNumber;
        // Not checked against the codes below, so any short is accepted.
        mType = type;
        // The caller's Vector is stored by reference, so later changes the caller makes to it show
        // up here.
        mParams = params;
        mControlIdObject = controlIdObject;
        mEvent = event;
    }

    ////////////////////////////////
    //
    // Set methods for the DD Override and DDInfo Specs
    //
    ////////////////////////////////
    public void setDDOverride (DDOverrideSpec ddOverride)
    {
        // Replaces any earlier override, and passing null clears it.
        mDdOverride = ddOverride;
    }

    public void setDDInfo(DDInfo ddInfo)
    {
        mDdInfo = ddInfo;
    }

    ///////////////////////////////////
    //
    // System function type codes
    //
    ///////////////////////////////////
    public static final short SLBF_MMDG_DOWNLOAD_TEMPLATE      = 401;
    public static final short SLBF_MMDG_GET_XML_DATA_MODEL     = 402;
    public static final short SLBF_MMDG_RUN_MULTIPLE_MAILMERGE = 403;
    public static final short SLBF_MMDG_RUN_MAILMERGE_DISPLAY  = 404;
    public static final short SLBF_MMDG_RUN_DOCGEN_DISPLAY     = 405;
    public static final short SLBF_MMDG_DISPLAY_DOCUMENT       = 406;
    public static final short SLBF_MMDG_DELETE_DOCUMENT        = 407;
    public static final short SLBF_MMDG_UPLOAD_TEMPLATE_FORDOCGEN = 408;
    public static final short SLBF_MMDG_DOWNLOAD_TEMPLATE_FORDOCGEN = 409;

    public static final short SLBF_XMLP_UPLOAD                 = 456;
    public static final short SLBF_XMLP_EXECUTE                = 457;
    public static final short SLBF_XMLP_DOWNLOAD               = 458;
    /**
     * XMLP codes are not contiguous: they jump from 458 to 475 because the chart codes 459 to 474
     * sit between them. Check every group before picking a new number so it does not collide.
     */
    public static final short SLBF_XMLP_LAUNCH_BATCHAPP_WITHREPDEF = 475;
    public static final short SLBF_XMLP_PUBLISH_REPORTDEF      = 476;
    public static final short SLBF_XMLP_VIEW_REPDEF            = 477;
    public static final short SLBF_XMLP_UPLOAD_EX              = 478;
    public static final short SLBF_XMLP_EXECUTE_EX             = 479;

    public static final short SLBF_GRID_DISPLAYCUSTOMIZEGRIDOPTION  = 425;
    public static final short SLBF_GRID_DISPLAYIMPORTFROMEXCELOPTION = 426;
    public static final short SLBF_GRID_DISPLAYEXPORTTOEXCELOPTION   = 427;
    public static final short SLBF_GRID_DISPLAYEXPORTTOWORDOPTION    = 428;
    public static final short SLBF_SET_WIZARD_PAGE_STATUS            = 429;
    public static final short SLBF_GET_CURRENT_WIZARD_PAGEID         = 430;
    public static final short SLBF_SET_WIZARD_PAGE_INDEX             = 431;
    public static final short SLBF_GET_WIZARD_PAGE_INDEX             = 432;
    public static final short SLBF_SET_SELECTED_WIZPAGE              = 433;
    public static final short SLBF_SUPPRESS_WIZARD_PROCESSING        = 434;
	/**
	 * Numbered 438, after the task status and override codes, rather than next to the other wizard
	 * codes ending at 434.
	 */
	public static final short SLBF_SET_WIZARD_FORM_MODE              = 438;

    public static final short SLBF_GETTASKSTATUS  = 436;
    public static final short SLBF_HIGHLEVELOVR   = 437;
    public static final short SLBF_SETTIMEZONE    = 450;
    
    public static final short SLBF_SET_SAVE_BEHAVIOR = 451;

    public static final short SLBF_SETGRIDCELLICON      = 452;
    public static final short SLBF_SETGRIDCELLICONVISIBILITY = 453;

    public static final short SLBF_CHART_DRAWCHART                 = 459;
    public static final short SLBF_CHART_SET_DATAXML               = 460;
    public static final short SLBF_CHART_SET_GRAPHXML              = 461;
    public static final short SLBF_CHART_SET_GRAPHTEMPLATE         = 462;
    public static final short SLBF_CHART_SET_TITLE                 = 463;
    public static final short SLBF_CHART_SET_TITLEVISIBLE          = 464;
    public static final short SLBF_CHART_SET_FOOTNOTE              = 465;
    public static final short SLBF_CHART_SET_FOOTNOTEVISIBLE       = 466;
    public static final short SLBF_CHART_SET_LEGENDORIENTATION     = 467;
    public static final short SLBF_CHART_SET_LEGENDPOSITION        = 468;
    public static final short SLBF_CHART_SET_LEGENDVISIBLE         = 469;
    public static final short SLBF_CHART_RESET                     = 470;
    public static final short SLBF_CHART_TURNOFFCHARTCLICKEDEVENT  = 471;
    public static final short SLBF_CHART_TURNONCHARTCLICKEDEVENT   = 472;
    public static final short SLBF_CHART_GETLASTCHARTCLICK         = 473;
    public static final short SLBF_ENCODE_TEXTBLOCK                = 474;
    public static final short SLBF_BICONTTROL_SET_PATH             = 481;
    public static final short SLBF_BICONTTROL_ADD_FILTER           = 483;
    public static final short SLBF_BICONTTROL_REMOVE_FILTERS       = 484;
    public static final short SLBF_BICONTTROL_SET_DISPLAYED_TITLE  = 485;

    public static final short SLBF_SET_TEXT_SEARCH_KEYWORD         = 487;
    public static final short SLBF_GET_HOVERED_ROW                 = 488;
    public static final short SLBF_SHOW_POPUP                      = 489;
    public static final short SLBF_SET_DEFAULT_MO_IMAGE            = 490;
    public static final short SLBF_SET_VCARD                       = 491;

    public static final short SLBF_LCM_PROJADD         = 492;
    public static final short SLBF_LCM_OBJDOWNLOAD     = 493;
    public static final short SLBF_LCM_OBJREGISTER     = 494;
    public static final short SLBF_LCM_UNREGISTER      = 495;
    public static final short SLBF_LCM_STATUS          = 496;
    public static final short SLBF_LCM_OBJUPLOAD       = 497;
    public static final short SLBF_LCM_UPDTURL         = 498;
    public static final short SLBF_LCM_GETUKID         = 499;
    public static final short SLBF_LCM_GETURL          = 500;
    public static final short SLBF_LCM_OBJBROWSE       = 501;
    public static final short SLBF_LCM_OBJEDIT         = 502;
    public static final short SLBF_LCM_OBJVIEW         = 503;
    public static final short SLBF_LCM_GETACTRULE      = 504;
    public static final short SLBF_LCM_LOADACTRULE     = 505;
    public static final short SLBF_LCM_TRANSFER        = 506;
    public static final short SLBF_LCM_GETUSERNAME     = 507;
    public static final short SLBF_LCM_OBJRESERVE      = 508;
    public static final short SLBF_LCM_GETCURTIME      = 509;
    public static final short SLBF_LCM_OBJTEST         = 510;
    public static final short SLBF_LCM_BUILDPKG        = 511;
    public static final short SLBF_LCM_INSTALLPKG      = 512;
    public static final short SLBF_LCM_REMOVEPKG       = 513;
    public static final short SLBF_LCM_GETERROR        = 514;

    /**
     * Shares the value 514 with SLBF_LCM_GETERROR, so a range ending here includes 514. LCM codes
     * numbered from 516 upward lie above it and fall outside such a range.
     */
    public static final short SLBF_LCM_LAST            = 514;

    public static final short SLBF_NOTIFY_SYSTEM                   = 515;
    public static final short SLBF_LCM_CREATE_PROJECT_SIMPLE       = 516;
    public static final short SLBF_LCM_DELETE_PROJECT              = 517;
    public static final short SLBF_LCM_ADD_USER                    = 518;
    public static final short SLBF_LCM_REMOVE_USER                 = 519;
    public static final short SLBF_LCM_PROJREMOVE                  = 520;
    public static final short SLBF_LCM_CHECKIN                     = 521;
    public static final short SLBF_LCM_CHECKOUT                    = 522;
    public static final short SLBF_LCM_UNDO_CHECKOUT               = 523;
    public static final short SLBF_LCM_ZIP                         = 524;
    public static final short SLBF_LCM_UNZIP                       = 525;
    public static final short SLBF_LCM_CREATE_PROJECT_SAR          = 526;  
    public static final short SLBF_EXP_GROUPBOX                    = 527;

    public static final short SLBF_CLP_GROUPBOX                    = 528;
    public static final short SLBF_MANAGE_MEDIA_OBJECT             = 529;  
    public static final short SLBF_GENERICTEXT                     = 30000;
    /**
     * One past SLBF_GENERICTEXT. Every code must fit in a short, so no value may exceed 32767.
     */
    public static final short SLBF_LASTFUNCTION                    = 30001;
    
    private static final int INVALID_ROW = -10000;
    private static final int ASCII_ZERO = 48;
    /**
     * Evaluates to 48 - 48 = 0, so this holds the integer zero rather than the character code 48.
     */
    private static final Integer INTEGER_ZERO = new Integer(ASCII_ZERO - ASCII_ZERO);
    /**
     * Evaluates to 49 - 48 = 1, so this holds the integer one.
     */
    private static final Integer INTEGER_ONE = new Integer(ASCII_ZERO+1 - ASCII_ZERO);
}
