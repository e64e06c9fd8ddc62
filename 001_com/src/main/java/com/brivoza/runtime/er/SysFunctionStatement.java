package com.brivoza.runtime.er;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DDOverrideSpec;

import java.io.Serializable;
import java.util.Vector;
import com.brivoza.base.AppObjKey;
import com.brivoza.base.Color;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.JDECalendarException;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.exception.RuntimeGridException;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.CSelectionSpec;
import com.brivoza.base.spec.CSequenceSpec;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.spec.MOObjData;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.JDECalendarUtil;
import com.brivoza.base.util.ObjectID;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.base.DDTextLoader;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.MafletContainerUtils;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.audit.AuditManager;
import com.brivoza.runtime.engine.DFIEngine;
import com.brivoza.runtime.engine.MailMergeFOEngine;
import com.brivoza.runtime.engine.MailMergeRTFEngine;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.engine.UBEEngine;
import com.brivoza.runtime.engine.UploadDownloadEngine;
import com.brivoza.runtime.engine.XmlpEngine;
import com.brivoza.runtime.engine.rtftohtml.RtfToHtmlEngine;
import com.brivoza.runtime.engine.version.DataSelSeqEngine;
import com.brivoza.runtime.engine.version.POEngine;
import com.brivoza.runtime.engine.version.ReportDefinitionEngine;
import com.brivoza.runtime.engine.version.VersionEngine;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.er.erobjects.FCERObject;
import com.brivoza.runtime.er.erobjects.GCERObject;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.erobjects.StructERObject;
import com.brivoza.runtime.er.sysfunctions.CalendarSysFunctionStatementHandler;
import com.brivoza.runtime.er.sysfunctions.ComboBoxSysFunctionHandler;
import com.brivoza.runtime.er.sysfunctions.ECBComboBoxSysFunctionHandler;
import com.brivoza.runtime.er.sysfunctions.FunctionalInterfaceSysFunctionHandler;
import com.brivoza.runtime.er.sysfunctions.GridCellIconSysFunctionHandler;
import com.brivoza.runtime.er.sysfunctions.LCMSysFunctionHandler;
import com.brivoza.runtime.er.sysfunctions.PSYNCViewSysFunctionHandler;
import com.brivoza.runtime.er.sysfunctions.SysFunctionLoggingInfo;
import com.brivoza.runtime.er.sysfunctions.WizardSysFunctionHandler;
import com.brivoza.runtime.interfac.IBIControl;
import com.brivoza.runtime.interfac.IBitmap;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IButton;
import com.brivoza.runtime.interfac.IChart;
import com.brivoza.runtime.interfac.IComboBox;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IGroupBox;
import com.brivoza.runtime.interfac.ILabel;
import com.brivoza.runtime.interfac.IMediaObject;
import com.brivoza.runtime.interfac.IPCControl;
import com.brivoza.runtime.interfac.IPO;
import com.brivoza.runtime.interfac.IPSYNC;
import com.brivoza.runtime.interfac.IParentSubForm;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.ITabPane;
import com.brivoza.runtime.interfac.ITextBlock;
import com.brivoza.runtime.interfac.ITextField;
import com.brivoza.runtime.interfac.ITextSearch;
import com.brivoza.runtime.interfac.ITree;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.model.MOCharCache;
import com.brivoza.runtime.model.VCardData;
import com.brivoza.runtime.vtcomponent.VTBitmap;
import com.brivoza.runtime.vtcomponent.VTLabel;
import com.brivoza.runtime.vtcomponent.VTMediaObject;
import com.brivoza.runtime.vtcomponent.VTTextBlock;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.system.kernel.PrtInfo;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.brivoza.xmlp.base.XmlpObjectType;
import com.drarirex.e1.container.MafletResourceUrl;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.MissingResourceException;

/**
 * Holds one system function call from event rules: its type code, parameters, control id object
 * and event name. The data dictionary specs are attached later through the setters.
 */
public class SysFunctionStatement extends ERStatement implements Serializable
{
	/**
	 * Any code not listed in the switch, including this initial -1, goes to execute2 through the
	 * default branch.
	 */
    /**
     * Selects the system function executed by execute2. The -1 default matches no case here, so it
     * goes to execute3.
     */
    /**
     * -1 matches no case in execute3, so an unset type falls through to execute4.
     */
	/**
	 * Starts at -1, which matches no case below, so an unset type falls through to execute5.
	 */
	/** mType holds the SysFunction Type */
    /**
     * With the default of -1, execute7 takes the default branch, which does nothing outside the
     * range 492 to 514.
     */
	/**
  	* The function code
  	*/
    /**
     * Starts at -1, which no case in any switch matches, so until a type is set the mail merge and
     * chart methods do nothing. The BI method still audits and redraws.
     */
	/** The system function type */
    // System Function Type
    /**
     * The constructor always replaces this -1 default with the type passed in.
     */
    private short mType             = -1;
	/** Params for the Sysfunction **/
    /**
     * Parameter expressions in call order. getExpr reads them by position, so each case depends on
     * the order stored here.
     */
	/** The system function parameters */
    // Parameters
    private Vector mParams;
    /**
     * Combined with the row to resolve the error event key when a grid cell error is set.
     */
	/** Event in which the SysFunction needs to exexc */
    private String mEvent;

    /**
     * Used by Set DD Override for Grid Column and may be null.
     */
    /**
     * Override spec applied by "PC Set DD Override FOR GRID COLUMN".
     */
    /**
     * Stays null until setDDOverride is called, so readers must allow for a missing override.
     */
    private DDOverrideSpec mDdOverride = null;
    // cached DDInfo. Used in reset-dd-for-form-control.
    /**
     * A DDInfo preset on the statement, which Set DD for Grid Column prefers over a dictionary
     * lookup.
     */
    /**
     * Prepared data dictionary item for "PC Set DD For Grid Column". When it is null, the item is
     * looked up from the alias at run time.
     */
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
     * Shared boxed results for Has Grid Cell Data Changed, so no new Integer is created on each
     * call.
     */
    //allocate once
    /**
     * Shared boxed values written as the 0/1 result of hasDataChanged.
     */
	/**
	 * Shared status values written to result expressions: 1 for success or found, 0 otherwise.
	 */
    /**
     * Evaluates to 48 - 48 = 0, so this holds the integer zero rather than the character code 48.
     */
    private static final Integer INTEGER_ZERO = new Integer(ASCII_ZERO - ASCII_ZERO);
    /**
     * Evaluates to 49 - 48 = 1, so this holds the integer one.
     */
    private static final Integer INTEGER_ONE = new Integer(ASCII_ZERO+1 - ASCII_ZERO);

/**
 * Runs one ER system-function statement selected by mType. It records each evaluated argument in
 * order so that, when app logging is on, the call, its arguments and its time are always logged,
 * even if it fails or throws.
 */
	
	/** logging */
	/**
	 * Logging
	 */
	//***********************************************************************
	// Class Variables Declaration
	//***********************************************************************
	private static E1Logger sE1Logger = JdeLog.getE1Logger(SysFunctionStatement.class);
	//The System function name.
	/** dev specific variables */
    /**
     * Written as a side effect of whichever case ran last. It is not reset between runs.
     */
    /**
     * Holds the name of the function most recently run by this statement.
     */
	/**
	 * Set by each XMLP branch and used in its log text; it keeps its last value, which
	 * processComboBoxException also logs.
	 */
	private String msysFuncName  = null;
	private String mappName =  null;
	//Name of the control the system function acts on.
	private String mControlName = null; 
    /**
     * Set whenever a function here fails, and never reset in this method.
     */
    /**
     * Set on every caught failure and on a failed spec fetch. execute3 never clears it.
     */
	/**
	 * Set by the catch blocks below and copied from delegated handlers, so it reflects the last
	 * failure seen by this statement.
	 */
	//Set when an error occurred during the processing of a system function.
    /**
     * Boolean flag which is true if any error occured during execution of any system function
     */
// flags
	/**
	 * Set only when the web security lookup in the report definition branch throws; nothing shown
	 * resets it.
	 */
	private boolean merrorOccured     = false;
	
	
	//***********************************************************************
	/**
	 * Performs the statement on the given ERState
	 * @param state The ERState that the statement is being performed on
	 * @exception ERException Thrown if an ER execution exception is caught
	 * @exception StopProcessingException Thrown if a stop-form is reached 
	 */
	@Override
	public int execute(IERState state, Object motherFdaId, int mFormRowsProcessed, int rowIndex) throws ERException, StopProcessingException {
	
	  //The PrevIndex Value holds the return value of this function		
	  int prevIndex      = rowIndex;
	  mappName =  state.getAppObjKey().getOID();
	  // Arguments are added as soon as they are evaluated. If evaluating one throws, the list
	  // holds only the ones before it, and logSysFuncInfo uses that count to name the failing one.
	  ArrayList params = new ArrayList();
	  // Stays 0 when an exception is caught, because the measurement after the switch is then
	  // skipped, so a failed call logs "Time : 0ms".
	  long timeTaken =  0l;
	  
	  try {
	  long t1 = System.currentTimeMillis();
      switch (mType)
        {
          case 8:
          case 32:
          {
        
            msysFuncName = "Hide Control";
            Object field1ID = getExprID(0);
            params.add(field1ID);
            IControl cntrl = ((IForm)state).getControl(field1ID);
            // The name is built before the null check so the log can still name a missing control
            // by its raw ID.
            mControlName =  (cntrl != null) ? cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId() : String.valueOf(field1ID);
            if (cntrl != null)
            {
              cntrl.setVisible(false);
            }
            else
            {
              // Set before logging so the finally block reports this statement as ignored.
              merrorOccured = true;
            	
            	if (sE1Logger.isApp())
            	{
            		StringBuffer errorString =  new StringBuffer(286);
            		errorString.append(mappName);
            		errorString.append(",at ER Line =");
            		errorString.append(mErLineNumber);
            		errorString.append("Unable to find the control referenced by ER specification.");
            		errorString.append(", Control Name:");
            		errorString.append(mControlName);
            		sE1Logger.app(JdeLogComponent.RUNTIME, errorString.toString(), "The Control may be deleted in the FDA. Please Check the Form  FDA.", null,null);
            	}	
            	
              // if test mode is set display the control not found message            	
              if (state.showExceptions()) {
              	// This ERException is caught by the ERException handler below. It leaves execute
              	// only if OWClient.showERExceptions() is also true, so two separate flags must
              	// both allow it.
              	throw new ERException(mErLineNumber, state.getExceptionText("JH_MISSINGCONTROL"), "JH_MISSINGCONTROL");
			  }
            }
            
            break;
          }
          
          case 9:
          case 33:
          {
        
            msysFuncName = "Show Control";
            Object field1ID = getExprID(0);            
            params.add(field1ID);
            IControl cntrl = ((IForm)state).getControl(field1ID);
            mControlName =  (cntrl != null) ? cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId() : String.valueOf(field1ID);

            if (cntrl != null)
            {
              cntrl.setVisible(true);
            }
            else
            {
              merrorOccured = true;
            	            	
            	if (sE1Logger.isApp())
            	{
            		StringBuffer errorString =  new StringBuffer(286);
            		errorString.append(mappName);
            		errorString.append(",at ER Line =");
            		errorString.append(mErLineNumber);
            		errorString.append("Unable to find the control referenced by ER specification.");
            		errorString.append(", Control Name:");
            		errorString.append(mControlName);
            		sE1Logger.app(JdeLogComponent.RUNTIME, errorString.toString(), "The Control may be deleted in the FDA. Please Check the Form  FDA.", null,null);
            	}	
            	            	
              if (state.showExceptions()) {
              	throw new ERException(mErLineNumber, state.getExceptionText("JH_MISSINGCONTROL"), "JH_MISSINGCONTROL");
			  }		  
            }
            
            break;
          }
          
          case 10:
          {
        
            msysFuncName = "Disable Control";
            Object field1ID = getExprID(0);
            params.add(field1ID);
            IControl cntrl = ((IForm)state).getControl(field1ID);
            mControlName =  (cntrl != null) ? cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId() : String.valueOf(field1ID);

            if (cntrl != null)
            {
              cntrl.setEnabled(false);
            }
            else
            {
              merrorOccured = true;
            	
            	if (sE1Logger.isApp())
            	{
            		StringBuffer errorString =  new StringBuffer(286);
            		errorString.append(mappName);
            		errorString.append(",at ER Line =");
            		errorString.append(mErLineNumber);
            		errorString.append("Unable to find the control referenced by ER specification.");
            		errorString.append(", Control Name:");
            		errorString.append(mControlName);
            		sE1Logger.app(JdeLogComponent.RUNTIME, errorString.toString(), "The Control may be deleted in the FDA. Please Check the Form  FDA.", null,null);
            	}	

              if (state.showExceptions()) {
              	throw new ERException(mErLineNumber, state.getExceptionText("JH_MISSINGCONTROL"), "JH_MISSINGCONTROL");
              }
            }
            break;
          }
          
          case 11:
          {
                    
            msysFuncName = "Enable Control";            
            Object field1ID = getExprID(0);
            params.add(field1ID);            
            IControl cntrl = ((IForm)state).getControl(field1ID);
            mControlName =  (cntrl != null) ? cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId() : String.valueOf(field1ID);
            
            if (cntrl != null)
            {
              cntrl.setEnabled(true);
            }
            else
            {
              merrorOccured = true;
            	
            	if (sE1Logger.isApp())
            	{
            		StringBuffer errorString =  new StringBuffer(286);
            		errorString.append(mappName);
            		errorString.append(",at ER Line =");
            		errorString.append(mErLineNumber);
            		errorString.append("Unable to find the control referenced by ER specification.");
            		errorString.append(", Control Name:");
            		errorString.append(mControlName);
            		sE1Logger.app(JdeLogComponent.RUNTIME, errorString.toString(), "The Control may be deleted in the FDA. Please Check the Form  FDA.", null,null);
            	}	
            	

              if (state.showExceptions()) {
              	throw new ERException(mErLineNumber, state.getExceptionText("JH_MISSINGCONTROL"), "JH_MISSINGCONTROL");
              }			  
            }
            
            break;
          }
          
          case 21:
          {
            
            msysFuncName = "Edit Field error Control";
            mControlName = "Text Field";
            
            Object field1ID = getExprID(0);
            params.add(field1ID);

            String errSequence = getExprString(state, rowIndex, 1);
            params.add(errSequence);
            // The error is keyed to the current event and grid row, so it belongs to that row.
            ErrorEventKey eek = ErrorEventKey.resolveErrorEventKey((IForm)state, mEvent, rowIndex);
            
            RTErrorItem errorItem = new RTErrorItem(RTErrorItem.createErrorItem(this.getExprString(state, rowIndex, 1), ((IForm)state).getNetManager()), eek, ((IForm)state).getControl(this.getExprID(0)));
            errorItem.setErLineNumber(getErLineNumber());
            ((IForm)state).getErrorQueue().setErrorOnControl(errorItem);
            
            break;
          }
          
          case 45:
          {
        
            msysFuncName = "HASDATACHANGED Control";
            mControlName = "Form Control";
            
            Object field1ID = getExpr(0).getID();
            params.add(field1ID);

            Object field2ID = getExpr(1).getID();
            params.add(field2ID);
            // The expressions themselves are passed. The IDs above serve only the log.
            hasDataChanged(state, rowIndex, getExpr(0), getExpr(1));
            break;
          }
       
          case 55:
           {
                msysFuncName = "NER ERROR Control";
                String errText =  getExprString(state, rowIndex, 0);
                
                params.add(errText);
                Object id =  getExprID(1);
                params.add(id);
            
                // The error is stored only when running under an NERModel. Otherwise the statement
                // only records its arguments.
                if (state instanceof NERModel) {
                	NERError nERError = new NERError(getExprString(state, rowIndex, 0), this.getExprID(1));
                	
                    nERError.setNERErLineNo(this.getErLineNumber());
            
                    ((NERModel) state).setNERError(nERError);
                }

                break;
           }
          
          case 59:
          {
        
            msysFuncName = "Set Edit Colour Control";

            Object field1ID = getExprID(0);
            params.add(field1ID);
        	            
            Color color = this.getExprColor(state, rowIndex, 1);
            
            params.add(color);
            IControl cntrl = ((IForm)state).getControl(field1ID);
            // Unlike hide, show, enable and disable, this case requires the control to exist.
            // There is no null check before it is used.
            mControlName =  cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId();

          
            // Controls that are not text fields are left unchanged. The colour is only recorded
            // for logging.
            if (cntrl instanceof ITextField)
            {
              ((ITextField)cntrl).setBackground(color);
            }
            break;
          }
          
          case 60:
          {
        
            msysFuncName = "Set Edit Font Control";
            
            Object field1ID = getExprID(0);
            params.add(field1ID);
            
            IControl cntrl = ((IForm)state).getControl(field1ID);
            mControlName =  cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId();

            LogFont logfont = getExprFont(state, rowIndex, 1);
            params.add(logfont);
            
            if (cntrl instanceof ITextField)
            {
              ((ITextField)cntrl).setFont(logfont);
            }
            
            break;
          }
            
          case 101:
          {
            
            msysFuncName = "CLEAR CONTROL ERROR  Control";
            Object itemID = getExprID(0);
            params.add(itemID); 

            IControl control = ((IForm)state).getControl(itemID);
            mControlName = control.getTitle() + "-"+ control.getFullyQualifiedId();
            ((IForm)state).getErrorQueue().clearErrorsOnControl(control);
            break;
          }
              
          case 128:
          {
        
          	msysFuncName = "Reset DD For Form Control";
          	mControlName = "Form Control";
          	
          	Object field1ID = getExprID(0);
          	params.add(field1ID);

          	// The value of the second expression is the data dictionary alias. If it is null,
          	// nothing is reset.
          	Object ddID =  this.getExpr(1).getValue(state,rowIndex);
          	params.add(ddID);
          	
          	
          	if (ddID != null)
          	{
          		// When a DDInfo is already cached in mDdInfo, the spec lookup below is skipped.
          		DDInfo ddinfo = mDdInfo;
          		// only do this if the ddinfo is not cached and the second parm of reset-dd
          		// is not a variable of type dd
          		if ((ddinfo == null) && !(getExpr(1) instanceof LIERObject))
          		{
          			PObject po = null;
          			SpecReference rspec = null;
          			// The spec is requested in the user's language preference.
          			String localecode = state.getOwClient().getUserPreference().getLanguagePreference();
          			try{
                        // The alias is trimmed so padded values still resolve.
                        rspec = new SpecReference(ddID.toString().trim(), SpecType.DICT);
                        po = state.getNetManager().getSpec(rspec, null, localecode);
          			}
          			catch(JASServiceException e)
          			{
                        merrorOccured = true;
          				sE1Logger.warn(JdeLogComponent.RUNTIME,"JASServiceException occured in the sysFuncionStaement.execute(): The requested serialized spec object is not found , JAS error occurred.", null, null, e);
          				// This break leaves the whole switch, not just the catch. The rest of case
          				// 128 is skipped, but the elapsed time is still measured and logged.
          				break;
          			}
          			
          			if (po != null)
          			{
          				ddinfo =  (DDInfo)po.getRecycledObject();
          			}
          		}
          		if (ddinfo != null)
          		{
          			IControl targetCntrl = ((IForm)state).getControl(field1ID);
          			targetCntrl.sysSetDataDictionaryItem(ddinfo);
          			
          			if (targetCntrl instanceof IComboBox)
          			{
          				try {
          					// A UDC edit rule reloads the combo values. Any other rule empties the
          					// combo box.
          					if (ddinfo.getAS400EditRule().equals("UDC"))
							{
          						((IComboBox)targetCntrl).updateComboBoxUDC();
							}
          					else
          					{
          						((IComboBox)targetCntrl).removeAllValues();
          					}
						} catch (ComboBoxException e) {
							 // Combo failures are handed to processComboBoxException and do not
							 // set merrorOccured.
							 this.processComboBoxException(state, mFormRowsProcessed, e);
						}
          			}
          		}
          		// Only a dd variable without DDInfo is logged. An alias whose spec was not found
          		// leaves the control unchanged and logs no warning.
          		if ((ddinfo == null) && (getExpr(1) instanceof LIERObject))
          		{
          			/**
          			 *  The tools generator may fail to create the DDInfo object for a
          			 *  dd variable, so there is no DDInfo here. A warning is logged
          			 *  and the statement is ignored.
          			 */
          			sE1Logger.warn(JdeLogComponent.RUNTIME,"generator failed to create the DDInfo &DDinfo is null, DD Alias might be wrong.please Check. ", null, null, null);
          		}
          	}
            break;
          }
            
          case 133:
          {
        
            msysFuncName = "Set DD Overrides For Form Control";
            Object field1ID = getExprID(0);
            params.add(field1ID);
            
            // With no override spec this is a no-op, and the log shows whatever mControlName held
            // before.
            if (mDdOverride != null) {
              
              IControl targetCntrl = ((IForm)state).getControl(field1ID); 
              mControlName = (targetCntrl).getTitle() + "-" + targetCntrl.getFullyQualifiedId();
              DDInfo overriddenDDInfo = DDInfo.cloneDDInfoWithOverrides(targetCntrl.getDDInfo(), mDdOverride);
              
              if (overriddenDDInfo != null) {
                targetCntrl.setDDInfo(overriddenDDInfo);
              }
              
              if (targetCntrl instanceof ITextField) {
                ((ITextField)targetCntrl).setVAType(Util.convertVAFormName2VAType(overriddenDDInfo.getSearchFormName()));
                
                // For type 2 with an LMASK display rule, the current display text is pushed back
                // through setValue under the new DDInfo.
                if (overriddenDDInfo.getType() == DataTypes.EVDT_STRING && overriddenDDInfo.getAS400DisplayRule().startsWith("LMASK")) {
                  String currVal = (String) targetCntrl.getDisplayValue();
                  targetCntrl.setValue(currVal); // may be mathnumeric split it up
                }
              }
              else if (targetCntrl instanceof IComboBox) {
                try {
                  ((IComboBox)targetCntrl).updateComboBoxUDC();
                }
                catch(ComboBoxException e) {
                  this.processComboBoxException(state, mFormRowsProcessed, e);
                }
              }
            }
            break;
          }
          
          case 135:
          case 144:
          case 145:
          case 146:
              {
                msysFuncName = "Hide/Set current page/Enable/Disable a Tab Control";
                mControlName = "Tab Page";
                Object field1ID = getExprID(0);
                params.add(field1ID);
                Object field2ID = getExprID(1);
                params.add(field2ID);
                // mType is passed on so tabPageFunctions can pick which of the four tab actions to
                // run.
                tabPageFunctions(state, rowIndex, field1ID, field2ID, mType); 
                
                break;
              }
            
          case 136:
          {
            
            msysFuncName = "Set Control Text Control";
            
            Object field1ID = getExprID(0);
            params.add(field1ID);

            IExpression expr =  getExpr(1);
            String value = null;
            Object element =  expr.getValue(state, rowIndex);
            
            // A null value is shown as empty text.
            if (element == null)
            {
              element =  "";
            }
            
            
            IControl cntrl = ((IForm)state).getControl(field1ID);
            mControlName =  cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId();

            value = element.toString();
            String displayValue =  value;
            // The log gets the raw value, before any formatting below.
            params.add(displayValue);
            
            // For data type 9, formatting uses the DDInfo of the control named by the second
            // expression. Without that DDInfo the raw toString text is shown.
            if ( expr.getDataType() == DataTypes.EVDT_MATH_NUMERIC)
            {
              IControl lcntrl = ((IForm)state).getControl(getExprID(1));
              DDInfo ddinfo = null;
              
              if (lcntrl != null) {
              	ddinfo  =  lcntrl.getDDInfo();
              }
              
              if (ddinfo != null)
              {
                OWClient client = state.getOwClient();
                // Formatting follows the form owner's user preferences, not those of the state.
                UserPreference up = cntrl.getFormOwner().getUserPreference();
                
                NetManager nm = state.getNetManager();

                int centuryCutoff = client.getCenturyCutOff();
                OWFormatValidator formatval = new OWFormatValidator();
                formatval.init("",element, ddinfo, up, nm, centuryCutoff, false, state.getScopeID(), client.getPerfMonAgent().getIPSPerf());
                formatval.formatMathNumericWithMask(false);     
                displayValue = formatval.getDisplayValue();
              }

            }
            else if (expr.getDataType() == DataTypes.EVDT_JDEDATE || expr.getDataType() == DataTypes.EVDT_JDEUTIME)
            {
              //we need the date format according to the uppref
              OWClient client = state.getOwClient();
              // Dates are formatted with the user's preferences and century cutoff, and no DDInfo.
              UserPreference up = cntrl.getFormOwner().getUserPreference();
              NetManager nm = state.getNetManager();
              int centuryCutoff = client.getCenturyCutOff();
              OWFormatValidator formatval = new OWFormatValidator();
              formatval.init("",element, null, up, nm, centuryCutoff, false, state.getScopeID(), client.getPerfMonAgent().getIPSPerf());
              formatval.formatDate(0);  
              displayValue = formatval.getDisplayValue();
            }             

            cntrl.sysSetControlText(displayValue);
            break;
          }
          
          case 190:
              {
                msysFuncName = "SET Tab Page Text Control";
                mControlName = "Tab Page";
                Object field1ID = getExprID(0);
                params.add(field1ID);
                Object field2ID = getExprID(1);
                params.add(field2ID);
                String pageText = getExprString(state, rowIndex, 2);
                params.add(pageText);
                
                // A null page text becomes a single space. The logged argument stays null because
                // it was recorded first.
                if (pageText == null) {
                  pageText = " ";
                }
                ((ITabPane)((IForm)state).getControl(field1ID)).setPageText(field2ID, pageText);
                
                break;
              }
          
          case 203:
              {
                msysFuncName = "GOTOURL Control";
                String url = getExprString(state, rowIndex, 0);
                params.add(url);
                
                // This URL on this one form runs the RTF-to-HTML conversion instead of opening
                // anything.
                if ("RTF2HTML".equals(url) && "P98MOHTM_W98MOHTMA".equals(state.getAppObjKey().getAppFormOID())) {
                  RtfToHtmlEngine.sysRunRtfToHtml(state);
                  break;
                }
                
                // A null or blank URL does nothing.
                if (url != null && !"".equals(url.trim())) {
                  // default to http when no protocol is given
                  if (url.indexOf("://") < 0) {
                    url = "http://" + url;
                  }
                  state.getOwClient().showURL(url);
                }
                
                break;
              }
          
          default:
          {
          	// Only the default branch can change the return value. Every explicit case returns
          	// rowIndex unchanged.
          	prevIndex = execute2(state, motherFdaId, mFormRowsProcessed, rowIndex, params);  
          	break;
          }
        }
      
	  timeTaken =  System.currentTimeMillis() - t1;
	  
	  } catch (ExpressionException ex) {
	  	merrorOccured = true;
	  	
	  	if (sE1Logger.isApp())
	  	{		  
            sE1Logger.app(JdeLogComponent.RUNTIME, "ExpressionException occured in the SysFunctionStatement.execue(): | An Error occured while executing the sys function."+ msysFuncName, null, null, ex );
	  	}	
		
		// Wraps the expression failure with the ER line number. When the flag is off, the failure
		// is only logged and execution carries on with prevIndex.
		if (OWClient.showERExceptions()) {
			throw new ERException(mErLineNumber,ex); 
		}
	  }
	  catch (ERException ex)
	  {
	  	merrorOccured = true;
	  	
        if (sE1Logger.isApp())
        {        
            sE1Logger.app(JdeLogComponent.RUNTIME, "ERException occured in the SysFunctionStatement.execue(): | An Error occured while executing the sys function."+ msysFuncName, null, null, ex );
        }	  	
		
		if (OWClient.showERExceptions()) {
			throw ex; 
		}	  	
	  } finally 
	  {
	  	// Runs on both normal and exceptional exit, so the call is logged even when an exception
	  	// is rethrown.
	  	if (sE1Logger.isApp()) {
	  		logSysFuncInfo(params, timeTaken);
	  	}
	  	
	  	if (merrorOccured) {
	  	  if (sE1Logger.isApp())
	  	  {	  		
	  	    sE1Logger.app(JdeLogComponent.RUNTIME, "The ER statement will be ignored. ER Line =" +  mErLineNumber + ", sysfunction Name :"+  msysFuncName, null, null);
	  	  }	
	  	    //while handling Runtime exception from the sys function framework. ER statement will be ignored which is faulty.
	  	}
	  }

      return prevIndex;
  }
	  
	/**
	 * Writes one summary line, then one line per recorded argument, then the argument count. If
	 * merrorOccured is set, it also names the argument thought to have failed.
	 */
	private void logSysFuncInfo(ArrayList params, long timeTaken) {
		// logging the sysfunc info, paramType,time Taken.
		StringBuffer mmsg = new StringBuffer(4606);
		mmsg.append(mappName).append(", at ER Line = ").append(mErLineNumber);
		mmsg.append(", Executed System Function : ").append(msysFuncName);
		mmsg.append(" on ").append(mControlName);
		mmsg.append(", Time : ").append(timeTaken);
		mmsg.append("ms");

		sE1Logger.app(JdeLogComponent.RUNTIME, mmsg.toString(), null, null, null);
		sE1Logger.app(JdeLogComponent.RUNTIME, "SysFunc Params :", null, null, null);
		
		for (int i=0; i < params.size(); i++) {
			// The buffer is cleared and reused for each argument line.
			mmsg.setLength(0);
			mmsg.append("Param index : ").append(i);
			mmsg.append(" Param value = ").append(params.get(i));
			sE1Logger.app(JdeLogComponent.RUNTIME, mmsg.toString(), null, null, null);
		}
		
		sE1Logger.app(JdeLogComponent.RUNTIME,"Number of params processed :" + params.size(),null, null, null);
		
		if (merrorOccured)
		{
			// Reports the position after the last recorded argument, counting from 1. With two
			// arguments recorded this reports #3. For a missing control, all arguments were
			// recorded, so the number is one past them.
			sE1Logger.app(JdeLogComponent.RUNTIME,"Error while processing the param #" +  (params.size() + 1), null, null, null);
		}
	}

/**
 * ER statement that carries out grid, query-by-example, selection and sequencing system functions
 * on a form. Serializable, so its fields go with the statement.
 */

    /**
     * Runs the grid-related system function selected by mType and returns the row index later
     * statements continue with. Each resolved argument is appended to fdaLinks in argument order,
     * and msysFuncName and mControlName are set so a failure can be logged with the function name.
     * Types not handled here go to execute3.
     */
    private int execute2(IERState state, Object param, int rowNumber, int previousRow, ArrayList fdaLinks)
                         throws ERException, StopProcessingException
    {
        // Most functions return previousRow unchanged. Only Read Grid Row returns a different row
        // here, while Change Row Selection and the default branch hand the result to execute3.
        int nextRow = previousRow;
        try
        {
            switch (mType)
            {
                case 0:
                {
                    msysFuncName = "Write Grid Line";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    boolean clearToLeftEdge = false, solidRule = false;
                    // Each flag is set only when its argument equals exactly 1, and only set flags
                    // are recorded in fdaLinks. The custom line is written at previousRow.
                    if (getDouble2IntOf(state, previousRow, 1) == 1)
                      { clearToLeftEdge=true; fdaLinks.add(String.valueOf(clearToLeftEdge)); }
                    if (getDouble2IntOf(state, previousRow, 2) == 1)
                      { solidRule=true; fdaLinks.add(String.valueOf(solidRule)); }
                    fgrid.sysWriteCustomGridLine(previousRow, clearToLeftEdge, solidRule);
                    return nextRow;
                    
                }
                case 1:
                {
                    msysFuncName = "Suppress Grid Line";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    ((IForm)state).setSuppressGridLine(true);
                    grid.clearVirtualRow();
                    return nextRow;
                    
                }
                case 2:
                {
                    msysFuncName = "Clear Grid Line";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    formgrid.clearGCs();
                    return nextRow;
                    
                }
                case 3:
                {
                    msysFuncName = "Set Grid Line Color";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int row = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(row));
                    int col = getModelColumn(state, previousRow, 2);
                    fdaLinks.add(String.valueOf(col));
                    Color color = getExprColor(state, previousRow, 3);
                    fdaLinks.add(color);
                    // A row of -1 is replaced by the model row count, one past the last index.
                    // With 5 rows the grid receives row 5.
                    if (row == -1)
                    {
                        row = ((IForm)state).getFormGrid().getGrid().getModelRowCount();
                    }
                    grid.setModelBackgroundColor(color, row, col);                                     
                    return nextRow;
                    
                }
                case 4:
                {
                    msysFuncName = "Set Grid Line Font";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int row = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(row));
                    int col = getModelColumn(state, previousRow, 2);
                    fdaLinks.add(String.valueOf(col));
                    if (row == -1)
                    {
                        // Same -1 rule as the color case: with 5 model rows the font is set on row
                        // 5.
                        row = grid.getModelRowCount();
                    }
                    LogFont font = getExprFont(state, previousRow, 3);
                    fdaLinks.add(font);
                    grid.setModelFont(font, row, col);
                    return nextRow;
                    
                }
                case 6:
                {
                    msysFuncName = "Get Max Grid Rows";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());                    
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    IExpression eitem = getExpr(1);
                    fdaLinks.add(eitem);
                    int nrow = grid.getModelRowCount();
                    eitem.setValue(state,previousRow, new Integer(nrow));
                    return nextRow;
                    
                }
                case 7:
                {
                    msysFuncName = "Read Grid Row";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());                    
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int desiredRow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));
                    int lastRow = grid.getModelRowCount() - 1;
                    // The argument is a 1-based row number and the result is a 0-based index that
                    // becomes the row for the statements that follow. With 3 model rows: 0 or less
                    // gives -1, 2 gives 1, and 5 is clamped to the last index, 2. An empty grid
                    // gives lastRow -1, so every positive number also yields -1.
                    if (desiredRow <= 0)
                    {
                        return -1;
                    }
                    else if (desiredRow - 1 > lastRow)
                    {
                        return lastRow;
                    }
                    else
                    {
                        return desiredRow - 1;
                    }
                }
                case 12:
                case 13:
                {
                    msysFuncName = "Hide Grid Row/Show Grid Row";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId(); 
                    int row = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(row));                    
                    boolean visible = true;
                    // Type 12 hides the row and 13 shows it.
                    if (mType == 12) 
                    {
                        visible = false;
                    } 
                    formgrid.sysSetGridRowVisible(row, visible);
                    return nextRow;
                    
                }
                case 14:
                case 15:
                {
                    msysFuncName = "Hide Grid Column/Show Grid Column";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    boolean visible = true;
                    // Type 14 hides the column and 15 shows it.
                    if (mType == 14) 
                    {
                        visible = false;
                    } 
                    int column = getModelColumn(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(column));                    
                    grid.setColumnVisible(column, visible);
                    return nextRow;
                }
                case 16:
                case 17:
                case 300:
                case 321:
                {
                    msysFuncName = "Disable/Enable Grid/PCDISABLE GRID/PCENABLE GRID";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    // A form with no update grid and a grid with no hyperlink column has nothing
                    // this function can enable or disable, so it returns before reading any
                    // argument and adds nothing to fdaLinks after the grid id.
                    if( !((IForm)state).hasUpdateGrid() && !grid.hasHyperlinkColumn() ){
                        return nextRow;
                    }
                    boolean enable = false;
                    // Types 17 and 321 enable, and 16 and 300 disable.
                    if (mType == 17 || mType == 321) 
                    {
                        enable = true;
                    } 
                    int row = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(row));
                    int column = getModelColumn(state, previousRow, 2);
                    fdaLinks.add(String.valueOf(column));
                    // Same -1 rule: the row becomes the model row count.
                    if (row == -1) 
                    {
                        row = grid.getModelRowCount();
                    }
                    // Without an update grid, the call goes through only for column -1 or for a
                    // column other than -1 and -2 that is a hyperlink column, so column -2 is
                    // always skipped here. The -1 row was already replaced by the row count above.
                    if( !((IForm)state).hasUpdateGrid() && !(column == -1 || ((column != -1) && (column !=-2)) && grid.isHyperlinkColumn(column))) {
                        return nextRow;
                    }
                    else
                        grid.setGridEnabled(enable, row, column);
                    return nextRow;
                    
                }
                case 22:
                case 301:
                {
                    msysFuncName = "Set Grid Cell Error";
                     IFormGrid formgrid = ((IForm)state).getFormGrid();
                     fdaLinks.add(formgrid.getFullyQualifiedId());                      
                     mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                     int row = getModelRow(state, previousRow, 1);
                     fdaLinks.add(String.valueOf(row));
                     int column = getModelColumn(state, previousRow, 2);
                     fdaLinks.add(String.valueOf(column));
                     String messageText = getExprString(state, previousRow, 3);
                     fdaLinks.add(messageText);
                     // Row -1 is ignored. The error is keyed by the event name and row, and it
                     // carries this statement's ER line number.
                     if (row != -1)  
                       formgrid.sysSetGridCellError(row, column, messageText, ErrorEventKey.resolveErrorEventKey((IForm)state, mEvent, row), this.getErLineNumber()); 
                    return nextRow; 
                }
                case 23:
                {
                    msysFuncName = "Insert Grid Row";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int desiredRow = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));                    
                    // Row -1 inserts nothing.
                    if (desiredRow == -1)
                    {
                      return nextRow;
                    }
                    formgrid.sysInsertGridRow(desiredRow);
                    return nextRow;
                }
                case 24:
                {
                    msysFuncName = "Delete Grid Row";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();                    
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int desiredRow = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));                    
                    // Row -1 deletes nothing.
                    if (desiredRow == -1)
                    {
                       return nextRow;
                    }
                    formgrid.deleteModelRow(desiredRow);                    
                    return nextRow;
                }
                case 25:
                {
                    msysFuncName = "Get Selected Grid Row Count";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    IExpression eitem = getExpr(1);
                    fdaLinks.add(eitem);
                    int nrow = grid.getSelectedRowCount();
                    eitem.setValue(state,previousRow, new Integer(nrow));
                    return nextRow;
                    
                }
                case 416:
                {
                    msysFuncName = "Grid Get Next Selected Row";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();         
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int rowCount = getDouble2IntOf(state, previousRow, 1); 
                    fdaLinks.add(String.valueOf(rowCount));
                    // Argument 1 is passed to the grid as it is, and the grid's answer is stored
                    // in argument 2.
                    int nrow = grid.getNextSelectedRow(rowCount);
                    IExpression eitem = getExpr(2);
                    fdaLinks.add(eitem);
                    eitem.setValue(state,previousRow, new Integer(nrow));
                    return nextRow;
                }
                case 417:
                {
                    msysFuncName = "Grid Change Row Selection";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int previousRowCount = getDouble2IntOf(state, previousRow, 1); 
                    fdaLinks.add(String.valueOf(previousRowCount));
                    int newRowCount = getDouble2IntOf(state, previousRow, 2); 
                    fdaLinks.add(String.valueOf(newRowCount));
                    ((IForm)state).getOwClient().processPostMessageQueue(null);
                    grid.changeRowSelection(previousRowCount, newRowCount);
                    return execute3(state, param, rowNumber, previousRow, fdaLinks);
                }
                case 46:
                case 303:
                {
                    msysFuncName = "Has Grid Cell Data Changed";
                	IFormGrid formgrid = ((IForm)state).getFormGrid();                                            
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int col = getModelColumn(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(col));                       
                    IExpression ritem = getExpr(2);
                    fdaLinks.add(ritem);
                    // The change is tested on previousRow, the row the statement is running for,
                    // and the result is written as 1 or 0.
                    if (formgrid.sysWasGridCellValueChanged(previousRow, col))
                    {
                        ritem.setValue(state,previousRow, INTEGER_ONE);
                    } 
                    else 
                    {
                        ritem.setValue(state,previousRow, INTEGER_ZERO);
                    }
                    return nextRow;
                }
                case 49:
                case 52:
                case 480:
                {
                    boolean startRow = false;
                    boolean endRow = false;
                    boolean continuousInsert = false;
                    boolean updatePreviousInserted = false;
                    boolean restoreInsertedRows = false;
                    msysFuncName = "Insert Grid Buffer Row/Update Grid Buffer Row/Insert Grid Row Buffer Silent";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId()); 
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    // Each of arguments 2 to 6 sets its flag only when it equals exactly 1, and
                    // any other value leaves it false. Only flags that end up true are appended to
                    // fdaLinks, so the list length changes with the input.
                    int row = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(row));
                    if (getDouble2IntOf(state, previousRow, 2) == 1)
                      { startRow=true; fdaLinks.add(String.valueOf(startRow)); }
                    if (getDouble2IntOf(state, previousRow, 3) == 1)
                      { endRow=true; fdaLinks.add(String.valueOf(endRow)); }
                    if (getDouble2IntOf(state, previousRow, 4) == 1)
                    { continuousInsert=true; fdaLinks.add(String.valueOf(continuousInsert)); }
                    if (getDouble2IntOf(state, previousRow, 5) == 1)
                    { updatePreviousInserted=true; fdaLinks.add(String.valueOf(updatePreviousInserted)); }
                    if (getDouble2IntOf(state, previousRow, 6) == 1)
                    { restoreInsertedRows=true; fdaLinks.add(String.valueOf(restoreInsertedRows)); }
                    
                    // Type 52 updates, 49 inserts and 480 inserts silently. Only the two inserts
                    // recover from a RuntimeGridException, and an update failure leaves this
                    // method as it was thrown.
                    if (mType == 52)
                    {
                        fgrid.sysUpdateGridBufferRow(row, previousRow, startRow, endRow, continuousInsert, updatePreviousInserted, restoreInsertedRows);
                    }
                    else if (mType == 49)
                    {   
                        try
                        {
                        	fgrid.sysInsertGridBufferRow(row, previousRow, startRow, endRow, continuousInsert, updatePreviousInserted, restoreInsertedRows);
                        }    
                        catch(RuntimeGridException e)
                        {
                            if(state.showExceptions())
                            {      
                                throw new ERException(mErLineNumber, e.toString());
                            }
                            else
                            {
                                int top = ((IForm)state).getFormGrid().getGrid().getModelRowCount() - 1;
                                // This retry sits outside the try, so a failure here is not
                                // handled by the catch above.
                                fgrid.sysInsertGridBufferRow(top, previousRow,startRow,endRow,continuousInsert, updatePreviousInserted, restoreInsertedRows);
                            }                        	
                        }
                    }
                    else
                    {    
                        try
                        { 
                            fgrid.sysSilentInsertGridBufferRow(row, previousRow, startRow, endRow, continuousInsert, updatePreviousInserted, restoreInsertedRows);    
                        }    
                        catch(RuntimeGridException e)
                        {
                            if(state.showExceptions())
                            {      
                                throw new ERException(mErLineNumber, e.toString());
                            }
                            else
                            {
                                int top = ((IForm)state).getFormGrid().getGrid().getModelRowCount() - 1;
                                fgrid.sysSilentInsertGridBufferRow(top, previousRow,startRow,endRow,continuousInsert, updatePreviousInserted, restoreInsertedRows);
                            }                        	
                        }
                    }
                    
                    return nextRow;
                }
                case 51:
                {
                    msysFuncName = "Clear All Grid Buffer Columns (GBs)";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    formgrid.clearGBs();
                    return nextRow;
                }
                case 50:
                {
                    msysFuncName = "Copy Grid Row values to Grid Buffer(GCs -> GBs)";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int desiredRow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));
                    // The source row is argument 1 as given. previousRow is passed separately as
                    // the current row.
                    formgrid.sysCopyGridRowToGridBuffer(desiredRow, previousRow);
                    return nextRow;
                }
                case 53:
                {
                    msysFuncName = "Get Selected Grid Row Number";
                    IGrid grid = ((IForm)state). getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    IExpression ritem = getExpr(1);
                    fdaLinks.add(ritem);
                    int nrow = grid.getSelectedRow();
                    // Reported 1-based, matching what Read Grid Row accepts. If getSelectedRow
                    // returns -1, the variable receives 0.
                    Integer rrr = new Integer(nrow+1);
                    ritem.setValue(state, previousRow, rrr);
                    return nextRow;
                }
                case 57:
                case 327:
                {
                    msysFuncName = "Set QBE Compare Style";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    int col = getModelColumn(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(col));                        
                    IExpression item = getExpr(2);
                    // Argument 2 must evaluate to an Integer, because the cast has no fallback.
                    int compareStyle = ((Integer)item.getValue(state, previousRow)).intValue();
                    fdaLinks.add(String.valueOf(compareStyle));                        
                    fgrid.sysSetQBEColumnCompareStyle(col, compareStyle);
                    return nextRow;
                }
                case 58:
                case 320:
                {
                    msysFuncName = "Clear QBE Column";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    int col = getModelColumn(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(col));                        
                    fgrid.sysClearQBEColumn(col);
                    return nextRow;
                }
                case 68:
                {
                    msysFuncName = "Set ROW BMP";
                    IGrid grid = ((IForm)state).getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int desiredRow = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));
                    // Same -1 rule: the bitmap is set on row model count, for example 6 for a grid
                    // of 6 rows.
                    if (desiredRow == -1)
                    {
                        desiredRow = grid.getModelRowCount();
                    }
                    // Argument 2 must evaluate to an Integer bitmap code.
                    Integer bmpCode = (Integer)getExpr(2).getValue(state, previousRow);
                    fdaLinks.add(bmpCode);                    
                    String bitmapName = getBitmapName(bmpCode);
                    ((IForm)state).getFormGrid().sysSetGridRowBitmap(desiredRow, bitmapName);                    
                    return nextRow;
                }
                case 102:
                case 302:
                {
                    msysFuncName = "Clear Grid Cell Error";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int desiredRow = getModelRow(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));
                    int column = getModelColumn(state, previousRow, 2);
                    fdaLinks.add(String.valueOf(column));
                    // Row -1 clears nothing.
                    if (desiredRow != -1)
                    {
                        formgrid.sysClearGridCellError(desiredRow, column);    
                    }   
                    return nextRow;
                }    
                case 129:
                {
                    msysFuncName = "Set DD For Grid Column";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int column = getModelColumn(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(column));
                    DDInfo dDInfo = mDdInfo;
                    Object data = getExpr(2).getValue(state, previousRow);
                    fdaLinks.add(data);
                    // A null value leaves the column's data dictionary item unchanged.
                    if(data == null)
                    {
                        return nextRow;
                    }
                    // A DDInfo configured on the statement takes priority. Otherwise, for an
                    // expression that is not an LIERObject, the trimmed value is looked up as a
                    // dictionary spec in the user's preferred language.
                    if(dDInfo == null && !(getExpr(2) instanceof LIERObject))
                    {
                        PObject dictSpec = null;
                        final String language = state.getOwClient().getUserPreference().getLanguagePreference();
                        try
                        {	
                            dictSpec = state.getNetManager().getSpec(new SpecReference(data.toString().trim(),SpecType.DICT),null,language);
                        }
                        catch(JASServiceException jse)
                        {
                            merrorOccured= true;
                            sE1Logger.warn(JdeLogComponent.RUNTIME,"The requested serialized spec object is not found , JAS error occurred.", null, null, jse);
        					return nextRow;
                        }
                        // A spec that is not found leaves dDInfo null, and that null is still
                        // passed to the grid below.
                        if(dictSpec != null)
                        {
                            dDInfo = (DDInfo)dictSpec.getRecycledObject();
                        }
                    }
                    // When the expression is an LIERObject and no DDInfo was configured, no lookup
                    // is tried. A warning is logged and null is set on the column.
                    if(dDInfo == null && getExpr(2) instanceof LIERObject)  //write log only when ddinfo can't be created for variable
                    {
                        sE1Logger.warn(JdeLogComponent.RUNTIME, "Generated  failed  to create the DDInfo Object, the DD Alias name might be wrong in FDA!.", null, null, null);    
                    }
                    formgrid.sysSetDataDictionaryItem(column, dDInfo);
                    return nextRow;
                }
                case 134:
                {
                    msysFuncName = "Set DD Override FOR GRID COLUMN";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int column = getModelColumn(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(column));
                    // The override configured on the statement is applied as it is, and it may be
                    // null.
                    DDOverrideSpec dDOverrideSpec = mDdOverride;
                    formgrid.sysSetDataDictionaryOverrides(column, dDOverrideSpec);
                    return nextRow;
                }
                case 137:
                {
                    msysFuncName = "Set Column Text";
                    IGrid grid = ((IForm)state). getFormGrid().getGrid();
                    fdaLinks.add(grid.getFullyQualifiedId());
                    mControlName = "Grid-"+grid.getFullyQualifiedId();
                    int col = grid.getColumnIndexByIDObject(getExprID(1));
                    fdaLinks.add(String.valueOf(col));
                    // The column is found by the argument's ID object rather than by model column.
                    // Carriage returns are stripped, so "A\r\nB" becomes "A\nB".
                    String newText = Statics.replace(getExprString(state, previousRow, 2), "\r", "");
                    fdaLinks.add(newText);
                    ((IForm)state).getFormGrid().sysSetGridColumnHeading(col, newText);
                    return nextRow;
                }
                case 139:
                case 140:
                case 455:
                {
                    if (mType == 455)
                    {
                        msysFuncName = "Set Selection Group";
                    }
                    else
                    {
                        msysFuncName = "Set Selection Control";
                    }
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();

                    IForm form = ((IForm)state);
                    IBusinessView uofw = form.getBusinessView();
                    // The selection status is set from mType before the arguments are read, so it
                    // stays set even if reading an argument fails. Arguments 3 and 5 must evaluate
                    // to Integer values.
                    uofw.setSelectionStatus(mType);
                    String dsTemplateName = getExprStringA(state, previousRow, 1);
                    fdaLinks.add(dsTemplateName);
                    String ponName = getExprStringA(state, previousRow, 2);
                    fdaLinks.add(ponName);
                    // The cast requires argument 3 to be an Integer.
                    int dsColNum = ((Integer)getExpr(3).getValue(state, previousRow)).intValue();
                    fdaLinks.add(String.valueOf(dsColNum));
                    Object zlobjSpecIdent = getExpr(4).getValue(state, previousRow);
                    fdaLinks.add(zlobjSpecIdent);
                     
                    //Get dropSelectType
                    int dropSelectType = ((Integer)getExpr(5).getValue(state, previousRow)).intValue();
                    fdaLinks.add(String.valueOf(dropSelectType));  
                   
                    // Only type 455 passes true as the last argument. Types 139 and 140 behave the
                    // same here apart from that.
                    if (mType == 455)
                    {
                        uofw.sysSetSelection(ponName, dsTemplateName, dsColNum, zlobjSpecIdent,dropSelectType, form, true);
                    }
                    else
                    {
                        uofw.sysSetSelection(ponName, dsTemplateName, dsColNum, zlobjSpecIdent, dropSelectType, form, false);
                    }

                    return nextRow;
                }
                case 141:
                {
                    msysFuncName = "Clear Selection";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    ((IForm)state).getBusinessView().sysClearSelection();
                    return nextRow;
                }
                case 142:
                {
                    msysFuncName = "Set Sequencing";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    String seqObjectName = getExprStringA(state, previousRow, 1);
                    fdaLinks.add(seqObjectName);
                    String ponName = getExprStringA(state, previousRow, 2);
                    fdaLinks.add(ponName);
                    // Argument 3 must evaluate to an Integer column number.
                    int dsColNum = ((Integer)getExpr(3).getValue(state, previousRow)).intValue();
                    fdaLinks.add(String.valueOf(dsColNum));
                    IForm form = ((IForm)state);
                    IBusinessView uofw = form.getBusinessView();
                    uofw.sysSetSequence(ponName, seqObjectName, dsColNum, form);
                    return nextRow;
                }
                case 143:
                {
                    msysFuncName = "Clear Sequencing";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    ((IForm)state).getBusinessView().sysClearSequence();
                    return nextRow;
                }
                
                case 153:
                {
                    msysFuncName = "SETSELAPPENDFLGB Control";
                    IFormGrid fgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(fgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+fgrid.getFullyQualifiedId();
                    String status = getExprString(state, previousRow, 1);
                    fdaLinks.add(status);
                    // The value is trimmed first. "1" turns selection append on, "2" turns it off,
                    // and any other value, null included, leaves it as it is.
                    if (status != null && status.trim().equals("1"))
                    {
                      ((IForm)state).getBusinessView().sysSetSelectionAppend(true);  
                    }
                    else if (status != null && status.trim().equals("2"))    
                    {
                     ((IForm)state).getBusinessView().sysSetSelectionAppend(false);   
                    }
                    return nextRow;    
                }
                
                case 260:
                {
                    msysFuncName = "Set Grid Row Format";
                    IFormGrid formgrid = ((IForm)state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int desiredRow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(desiredRow));
                    formgrid.sysSetGridRowFormat(desiredRow);
                    return nextRow;
                }
                case SLBF_GRID_DISPLAYCUSTOMIZEGRIDOPTION:
                case 454:
                {
                    msysFuncName = "Grid Display Customizegrid Option";
                    IFormGrid formgrid = ((IForm) state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int allow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(allow));

                    formgrid.sysAllowCustomizeGrid(allow);
                    return nextRow;
                }
                case SLBF_GRID_DISPLAYIMPORTFROMEXCELOPTION:
                {
                    msysFuncName = "Grid Display Import From Excel Option";
                    IFormGrid formgrid = ((IForm) state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();

                    int allow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(allow));

                    formgrid.sysAllowImportFromExcel(allow);
                    return nextRow;
                }
                case SLBF_GRID_DISPLAYEXPORTTOEXCELOPTION:
                {
                    msysFuncName = "Grid Display Export To Excel Option";
                    IFormGrid formgrid = ((IForm) state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();
                    int allow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(allow));
                    formgrid.sysAllowExportToExcel(allow);
                    return nextRow;
                }
                case SLBF_GRID_DISPLAYEXPORTTOWORDOPTION:
                {
                    msysFuncName = "Grid Display Export To Word Option";
                    IFormGrid formgrid = ((IForm) state).getFormGrid();
                    fdaLinks.add(formgrid.getFullyQualifiedId());
                    mControlName = "Grid-"+formgrid.getFullyQualifiedId();

                    int allow = getDouble2IntOf(state, previousRow, 1);
                    fdaLinks.add(String.valueOf(allow));

                    formgrid.sysAllowExportToWord(allow);
                    return nextRow;
                }
                default:
                {
                    return execute3(state, param, rowNumber, previousRow, fdaLinks);
                }
            }                
        }
        catch(ExpressionException e)
        {
            // An expression failure marks the statement as failed and is rethrown as an
            // ERException only when OWClient.showERExceptions() is true. Otherwise it is only
            // logged, and the method returns previousRow as if the function had finished.
            merrorOccured= true;
            if (sE1Logger.isApp())
            {	
            	sE1Logger.app(JdeLogComponent.RUNTIME,"ExpressionException occured in the SysFunctionStatement.execute2():An Error occured while executing the sys function."+msysFuncName, null, null, e);            	
            }
            if(OWClient.showERExceptions())
            {      
                throw new ERException(mErLineNumber, e);
            }
        }
        catch(ERException ere)
        {
            // This also catches the ERExceptions raised by the buffer-row inserts above, so those
            // too are rethrown only under OWClient.showERExceptions().
            merrorOccured= true;
            if (sE1Logger.isApp())
            {
            	sE1Logger.app(JdeLogComponent.RUNTIME,"ERException occured in the SysFunctionStatement.execute2():An Error occured while executing the sys function."+msysFuncName, null, null, ere);            	
            }
            if(OWClient.showERExceptions())
            {     
                throw ere;
            }
        } 
        // Reached only after an exception was swallowed, because every case returns directly.
        return nextRow;
    }

/**
 * Executes a system function statement. The type selected by mType decides which grid, tree or PS
 * operation runs against the form's grid.
 */

    /**
     * Runs the grid, tree and PS system function chosen by mType, and returns the row index at
     * which processing continues. Every branch returns currentRow except "PC Read Grid Row", which
     * returns a zero-based row derived from its argument. ierstate must be an IForm. Evaluated
     * arguments are appended to args1 in call order. Only ExpressionException and ERException are
     * caught. A bad cast, or toString() on a null value, propagates out of this method unhandled.
     */
    private int execute3(IERState ierstate, Object obj, int index, int currentRow, ArrayList args1)
        throws ERException, StopProcessingException
    {
        int rowNumber;
        try
        {
            switch(mType)
            {
                case 72:
                {
                    // Every grid branch names the control "PCGrid-" followed by the grid's fully
                    // qualified ID, and records the grid first in args1.
                    msysFuncName = "PC Clear Grid Buffer";
                    IFormGrid formGrid = ((IForm)ierstate).getFormGrid();
                    args1.add(formGrid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(formGrid.getFullyQualifiedId()).toString();
                    formGrid.clearGBs();
                    return currentRow;
                }

                case 73:
                {
                    msysFuncName = "PC Clear Grid Line";
                    IFormGrid formGrid = ((IForm)ierstate).getFormGrid();
                    args1.add(formGrid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(formGrid.getFullyQualifiedId()).toString();
                    formGrid.clearGCs();
                    return currentRow;
                }

                case 74:
                {
                    msysFuncName = "PC Copy Grid Row to Grid Buffer(GCs -> GBs)";
                    IFormGrid formGrid = ((IForm)ierstate).getFormGrid();
                    args1.add(formGrid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(formGrid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    // Argument 1 gives the grid row that is copied. The current row is passed
                    // alongside it.
                    formGrid.sysCopyGridRowToGridBuffer(row, currentRow);
                    return currentRow;
                }

                case 75:
                {
                    msysFuncName = "PC Delete Grid Row";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    // A row of -1 means no row is deleted, but the grid and row are still
                    // recorded.
                    if(row != -1)
                        grid.sysDeleteGridRow(row);
                    return currentRow;
                }

                case 76:
                {
                    msysFuncName = "PC Read Grid Row";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid);
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    rowNumber = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(rowNumber));
                    int modelRowCount = ((IForm)ierstate).getFormGrid().getGrid().getModelRowCount();
                    // A requested row of 0 or -10000 sends processing back to row 0 and skips the
                    // decrement at the end of the method. Any other value is checked against the
                    // model row count.
                    if(rowNumber != INVALID_ROW && rowNumber != 0)
                    {
                        // A row past the end of the model is clamped to the last zero-based row.
                        // For example, row 12 with 10 model rows returns 9. A row within range
                        // falls through to the decrement, so row 3 returns 2, and row 10 with 10
                        // rows also returns 9.
                        if(rowNumber > modelRowCount)
                            return modelRowCount - 1;
                    } else
                    {
                        return 0;
                    }
                    // Leaving the switch this way, instead of returning, is what reaches the final
                    // decrement. Every other branch returns from inside the switch.
                    break;
                }

                case 77:
                {
                    msysFuncName = "PC Get Max Row Number(s)";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int modelRowCount = grid.getModelRowCount();
                    IExpression expression = getExpr(1);
                    args1.add(expression);
                    // The count itself is written, not a zero-based index. With 10 model rows the
                    // output is 10.
                    expression.setValue(ierstate, currentRow, new Integer(modelRowCount));
                    return currentRow;
                }

                case 78:
                {
                    msysFuncName = "PC Get Selected Grid Rows Count";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    IExpression expression = getExpr(1);
                    args1.add(expression);
                    int selectedRowCount = grid.sysGetSelectedGridRowCount();
                    expression.setValue(ierstate, currentRow, new Integer(selectedRowCount));
                    return currentRow;
                }

                case 79:
                {
                    msysFuncName = "PC Get Seleted Grid Row Number";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    IExpression expression = getExpr(1);
                    args1.add(expression);
                    int selectedRowNumber = grid.sysGetSelectedGridRowNumber();
                    expression.setValue(ierstate, currentRow, new Integer(selectedRowNumber));
                    return currentRow;
                }

                case 80:
                case 86:
                {
                    msysFuncName = "PC Hide Grid Column/PC Show Grid Column";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    boolean visible = true;
                    // One branch serves both types: 80 hides the column and 86 shows it.
                    if(mType == 80)
                        visible = false;
                    int modelColumn = getModelColumn(ierstate, currentRow, 1);
                    args1.add(String.valueOf(modelColumn));
                    grid.setColumnVisible(modelColumn, visible);
                    return currentRow;
                }

                case 81:
                {
                    boolean flag6 = false;
                    boolean flag2 = false;
                    boolean flag4 = false;
                    boolean flag3 = false;
                    boolean flag5 = false;
                    boolean flag7 = false;
                    msysFuncName = "PC Insert Grid Buffer Row";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    // Each option counts as set only when its argument evaluates to exactly 1.
                    // args1 records only the options that are set, so its length depends on the
                    // inputs.
                    if(getDouble2IntOf(ierstate, currentRow, 2) == 1)
                    {
                        flag2 = true;
                        args1.add(String.valueOf(flag2));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 3) == 1)
                    {
                        flag3 = true;
                        args1.add(String.valueOf(flag3));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 4) == 1)
                    {
                        flag4 = true;
                        args1.add(String.valueOf(flag4));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 5) == 1)
                    {
                        flag5 = true;
                        args1.add(String.valueOf(flag5));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 6) == 1)
                    {
                        flag6 = true;
                        args1.add(String.valueOf(flag6));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 7) == 1)
                    {
                        flag7 = true;
                        args1.add(String.valueOf(flag7));
                    }
                    // Arguments 2 to 7 map to flag2 to flag7 and are passed in that order. The
                    // declaration order of the locals does not matter.
                    grid.sysInsertGridBufferRow(row, flag2, flag3, flag4, flag5, flag6, flag7);
                    return currentRow;
                }

                case 83:
                {
                    msysFuncName = "PC Set Grid Color";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int modelRow = getModelRow(ierstate, currentRow, 1);
                    args1.add(String.valueOf(modelRow));
                    int modelColumn = getModelColumn(ierstate, currentRow, 2);
                    args1.add(String.valueOf(modelColumn));
                    Color color = getExprColor(ierstate, currentRow, 3);
                    args1.add(color);
                    // Here -1 is replaced by the model row count itself, not the count minus one.
                    // With 5 model rows it becomes 5.
                    if(modelRow == -1)
                        modelRow = grid.getModelRowCount();
                    grid.setModelBackgroundColor(color, modelRow, modelColumn);
                    return currentRow;
                }

                case 84:
                {
                    msysFuncName = "PC Set Grid Line Font";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int modelRow = getModelRow(ierstate, currentRow, 1);
                    args1.add(String.valueOf(modelRow));
                    int modelColumn = getModelColumn(ierstate, currentRow, 2);
                    args1.add(String.valueOf(modelColumn));
                    // -1 selects the row count minus one. With 5 model rows it becomes 4.
                    if(modelRow == -1)
                        modelRow = grid.getModelRowCount() - 1;
                    LogFont logfont = getExprFont(ierstate, currentRow, 3);
                    args1.add(logfont);
                    grid.setModelFont(logfont, modelRow, modelColumn);
                    return currentRow;
                }

                case 85:
                {
                    msysFuncName = "PC Set Row BMP";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int modelRow = getModelRow(ierstate, currentRow, 1);
                    args1.add(String.valueOf(modelRow));
                    // -1 selects the row count minus one, as in the font case. With 5 model rows
                    // it becomes 4.
                    if(modelRow == -1)
                        modelRow = grid.getModelRowCount() - 1;
                    // Argument 2 must evaluate to an Integer. Any other type fails the cast, and
                    // that failure is not caught here.
                    Integer bitmapId = (Integer)getExpr(2).getValue(ierstate, currentRow);
                    args1.add(bitmapId);
                    String bitmapName = getBitmapName(bitmapId);
                    ((IForm)ierstate).getFormGrid().sysSetGridRowBitmap(modelRow, bitmapName);
                    return currentRow;
                }

                case 87:
                {
                    msysFuncName = "PC Supress Grid Line";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    ((IForm)ierstate).setSuppressGridLine(true);
                    ((IForm)ierstate).getFormGrid().getGrid().clearVirtualRow();
                    return currentRow;
                }

                case 88:
                {
                    boolean flag6 = false;
                    boolean flag2 = false;
                    boolean flag4 = false;
                    boolean flag3 = false;
                    boolean flag5 = false;
                    msysFuncName = "PC Update Grid Buffer Row";
                    IFormGrid formGrid = ((IForm)ierstate).getFormGrid();
                    args1.add(formGrid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(formGrid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    // As in Insert Grid Buffer Row, only an argument of exactly 1 sets an option,
                    // and only set options are recorded.
                    if(getDouble2IntOf(ierstate, currentRow, 2) == 1)
                    {
                        flag2 = true;
                        args1.add(String.valueOf(flag2));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 3) == 1)
                    {
                        flag3 = true;
                        args1.add(String.valueOf(flag3));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 4) == 1)
                    {
                        flag4 = true;
                        args1.add(String.valueOf(flag4));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 5) == 1)
                    {
                        flag5 = true;
                        args1.add(String.valueOf(flag5));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 6) == 1)
                    {
                        flag6 = true;
                        args1.add(String.valueOf(flag6));
                    }
                    // Both the target row from argument 1 and the current row are passed. The
                    // current row is the one being processed, not the one written to.
                    formGrid.sysUpdateGridBufferRow(row, currentRow, flag2, flag3, flag4, flag5, flag6);
                    return currentRow;
                }

                case 89:
                {
                    msysFuncName = "PC Write Grid Line";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    boolean flag1 = false;
                    boolean flag2 = false;
                    boolean flag3 = false;
                    // The same exactly-1 rule applies to the three line options, and only set
                    // options are recorded.
                    if(getDouble2IntOf(ierstate, currentRow, 1) == 1)
                    {
                        flag1 = true;
                        args1.add(String.valueOf(flag1));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 2) == 1)
                    {
                        flag2 = true;
                        args1.add(String.valueOf(flag2));
                    }
                    if(getDouble2IntOf(ierstate, currentRow, 3) == 1)
                    {
                        flag3 = true;
                        args1.add(String.valueOf(flag3));
                    }
                    grid.sysWriteCustomGridLine(flag1, flag2, flag3);
                    return currentRow;
                }

                case 90:
                {
                    msysFuncName = "PC Suppress Fetch On Expand";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    grid.sysSuppressFetchOnExpand();
                    return currentRow;
                }

                case 91:
                {
                    msysFuncName = "PC Delete All Nodes";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    grid.sysDeleteAllTreeNodes();
                    return currentRow;
                }

                case 93:
                {
                    boolean flag = true;
                    msysFuncName = "PC Set Tree Node Bitmap";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    String bitmap = getExpr(2).getValue(ierstate, currentRow).toString();
                    args1.add(bitmap);
                    // The flag passed with the bitmap is always true in this branch.
                    args1.add(String.valueOf(flag));
                    grid.sysSetTreeNodeBitmap(row, bitmap, flag);
                    return currentRow;
                }

                case 95:
                {
                    msysFuncName = "PC Set the Tree bitmap scheme";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    String first = getExpr(1).getValue(ierstate, currentRow).toString();
                    args1.add(first);
                    String second = getExpr(2).getValue(ierstate, currentRow).toString();
                    args1.add(second);
                    String third = getExpr(3).getValue(ierstate, currentRow).toString();
                    args1.add(third);
                    // The scheme values are passed in the order third, first, second, not in
                    // argument order.
                    grid.sysSetTreeBitmapScheme(third, first, second);
                    return currentRow;
                }

                case 96:
                {
                    msysFuncName = "PC Set Drag Cursor";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    // Argument 1 must evaluate to a non-null Integer.
                    int cursor = ((Integer)getExpr(1).getValue(ierstate, currentRow)).intValue();
                    args1.add(String.valueOf(cursor));
                    grid.sysSetDragCursor(cursor);
                    return currentRow;
                }

                case 99:
                {
                    msysFuncName = "PC Get Node Level";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    IExpression expression = getExpr(2);
                    args1.add(expression);
                    int nodeLevel = grid.sysGetNodeLevel(row);
                    expression.setValue(ierstate, currentRow, new Integer(nodeLevel));
                    return currentRow;
                }

                case 147:
                {
                    msysFuncName = "PC Set DD For Grid Column";
                    IFormGrid formGrid = ((IForm)ierstate).getFormGrid();
                    args1.add(formGrid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(formGrid.getFullyQualifiedId()).toString();
                    int modelColumn = getModelColumn(ierstate, currentRow, 1);
                    args1.add(String.valueOf(modelColumn));
                    DDInfo ddinfo = mDdInfo;
                    Object value = getExpr(2).getValue(ierstate, currentRow);
                    args1.add(value);
                    // A null alias leaves the column unchanged and does not set merrorOccured.
                    if(value == null)
                        return currentRow;
                    // The spec is fetched only when no DDInfo was prepared and argument 2 is not a
                    // literal. The alias is the trimmed text of the value, requested in the user's
                    // language preference.
                    if(ddinfo == null && !(getExpr(2) instanceof LIERObject))
                    {
                        Object result = null;
                        String languagePreference = ierstate.getOwClient().getUserPreference().getLanguagePreference();
                        PObject pobject;
                        try
                        {
                            pobject = ierstate.getNetManager().getSpec(new SpecReference(value.toString().trim(), SpecType.DICT), null, languagePreference);
                        }
                        catch(JASServiceException jasServiceException)
                        {
                            // A failed spec fetch flags the error, logs it and returns before the
                            // column is touched, so the column keeps its previous data dictionary
                            // item.
                            merrorOccured = true;
                            sE1Logger.warn(JdeLogComponent.RUNTIME, "The requested serialized spec object is not found , JAS error occurred.", null, null, jasServiceException);
                            return currentRow;
                        }
                        // When no spec object comes back, ddinfo stays null and the column is
                        // still assigned a null item below.
                        if(pobject != null)
                            ddinfo = (DDInfo)pobject.getRecycledObject();
                    }
                    // A literal alias with no prepared DDInfo only logs a warning. The null item
                    // is still applied to the column.
                    if(ddinfo == null && (getExpr(2) instanceof LIERObject))
                        sE1Logger.warn(JdeLogComponent.RUNTIME, "Generated  failed  to create the DDInfo Object, the DD Alias name might be wrong in FDA!.", null, null, null);
                    // ddinfo can be null here, from either a missing spec or a literal alias with
                    // no prepared DDInfo.
                    formGrid.sysSetDataDictionaryItem(modelColumn, ddinfo);
                    return currentRow;
                }

                case 148:
                {
                    msysFuncName = "PC Set DD Override FOR GRID COLUMN";
                    IFormGrid formGrid = ((IForm)ierstate).getFormGrid();
                    args1.add(formGrid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(formGrid.getFullyQualifiedId()).toString();
                    int modelColumn = getModelColumn(ierstate, currentRow, 1);
                    args1.add(String.valueOf(modelColumn));
                    // The prepared override spec is passed as is and may be null.
                    formGrid.sysSetDataDictionaryOverrides(modelColumn, mDdOverride);
                    return currentRow;
                }

                case 149:
                {
                    msysFuncName = "PC Set Grid Column Text";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    // The column is resolved from the ID object of argument 1 instead of through
                    // getModelColumn.
                    int columnIndex = grid.getColumnIndexByIDObject(getExprID(1));
                    args1.add(String.valueOf(columnIndex));
                    String heading = getExprString(ierstate, currentRow, 2);
                    args1.add(heading);
                    ((IForm)ierstate).getFormGrid().sysSetGridColumnHeading(columnIndex, heading);
                    return currentRow;
                }

                case 150:
                {
                    msysFuncName = "PC Expand Tree Node";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    grid.sysExpandTreeNode(row);
                    return currentRow;
                }

                case 151:
                {
                    msysFuncName = "PC Contract Tree Node";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    grid.sysContractTreeNode(row);
                    return currentRow;
                }

                case 152:
                    // This type is a no-op apart from the warning. It sets no function name and
                    // records no arguments.
                    sE1Logger.warn(JdeLogComponent.RUNTIME, "The Sys Function  Set Tree Node Font is No Longer Supported", null, null, null);
                    return currentRow;

                case 199:
                {
                    msysFuncName = "PC Set Tree Node Handle";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    Object handleKey = getExpr(2).getValue(ierstate, currentRow);
                    // The handle key is recorded as text, and a null key appears as "null". The
                    // handle itself is not recorded in args1.
                    args1.add(String.valueOf(handleKey));
                    Object handle = getExpr(3).getValue(ierstate, currentRow);
                    grid.sysSetTreeNodeHandle(row, handleKey, handle);
                    return currentRow;
                }

                case 200:
                {
                    msysFuncName = "PC Get Tree Node Handle";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    Object handleKey = getExpr(2).getValue(ierstate, currentRow);
                    args1.add(handleKey);
                    Object handle = grid.sysGetTreeNodeHandle(row, handleKey);
                    IExpression expression = getExpr(3);
                    args1.add(expression);
                    expression.setValue(ierstate, currentRow, handle);
                    return currentRow;
                }

                case 230:
                {
                    boolean bold = false;
                    msysFuncName = "PC Set Tree Node Bold";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    // Only a value of exactly 1 makes the node bold. The resulting flag is
                    // recorded either way.
                    if(getDouble2IntOf(ierstate, currentRow, 2) == 1)
                        bold = true;
                    args1.add(String.valueOf(bold));
                    grid.sysSetNodeBold(row, bold);
                    return currentRow;
                }

                case 304:
                {
                    msysFuncName = "PC Get Related Node Id";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    // verifyNodeIDColumn runs before the node ID is read, and again in the other
                    // node ID branches.
                    verifyNodeIDColumn(ierstate, grid, getExpr(1), "Get Related Node ID");
                    Object nodeId = getExpr(1).getValue(ierstate, currentRow);
                    args1.add(nodeId);
                    int relation = getDouble2IntOf(ierstate, currentRow, 2);
                    args1.add(String.valueOf(relation));
                    IExpression resultExpression = getExpr(3);
                    args1.add(resultExpression);
                    IExpression statusExpression = getExpr(4);
                    args1.add(statusExpression);
                    Object relatedNodeId = grid.sysGetRelatedNodeID(nodeId, relation);
                    // A missing related node resets the result to the initial value of its own
                    // data type and reports status 1. A found node reports status 0.
                    if(relatedNodeId == null)
                    {
                        resultExpression.setValue(ierstate, currentRow, ERObject.createInitialValue(resultExpression.getDataType()));
                        statusExpression.setValue(ierstate, currentRow, new Integer(1));
                    } else
                    {
                        resultExpression.setValue(ierstate, currentRow, relatedNodeId);
                        statusExpression.setValue(ierstate, currentRow, new Integer(0));
                    }
                    return currentRow;
                }

                case 305:
                {
                    msysFuncName = "PC Insert Grid Buffer Row By ID";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    // Verified against argument 1 before any argument is evaluated.
                    verifyNodeIDColumn(ierstate, grid, getExpr(1), "Insert Grid Buffer Row By Node ID");
                    Object result = null;
                    Object nodeId = getExpr(1).getValue(ierstate, currentRow);
                    args1.add(nodeId);
                    int row = getDouble2IntOf(ierstate, currentRow, 2);
                    args1.add(String.valueOf(row));
                    // Unlike Insert Grid Buffer Row, every option here is recorded in args1
                    // whether it is set or not. Argument 9 is passed through as a plain int.
                    boolean flag3 = getDouble2IntOf(ierstate, currentRow, 3) == 1;
                    args1.add(String.valueOf(flag3));
                    boolean flag4 = getDouble2IntOf(ierstate, currentRow, 4) == 1;
                    args1.add(String.valueOf(flag4));
                    boolean flag5 = getDouble2IntOf(ierstate, currentRow, 5) == 1;
                    args1.add(String.valueOf(flag5));
                    boolean flag6 = getDouble2IntOf(ierstate, currentRow, 6) == 1;
                    args1.add(String.valueOf(flag6));
                    boolean flag7 = getDouble2IntOf(ierstate, currentRow, 7) == 1;
                    args1.add(String.valueOf(flag7));
                    boolean flag8 = getDouble2IntOf(ierstate, currentRow, 8) == 1;
                    args1.add(String.valueOf(flag8));
                    int lastArgument = getDouble2IntOf(ierstate, currentRow, 9);
                    args1.add(String.valueOf(lastArgument));
                    grid.sysInsertGridBufferRowByNodeId(nodeId, row, flag3, flag4, flag5, flag6, flag7, flag8, lastArgument);
                    return currentRow;
                }

                case 322:
                {
                    msysFuncName = "PC ExpandNode To Level";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    // isLiteral tells the grid whether the row argument was a literal rather than
                    // a variable.
                    boolean isLiteral = getExpr(1) instanceof LIERObject;
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    int level = getDouble2IntOf(ierstate, currentRow, 2);
                    args1.add(String.valueOf(level));
                    grid.sysExpandNodeToLevel(row, isLiteral, level);
                    return currentRow;
                }

                case 323:
                {
                    msysFuncName = "PC SupressNode IndentOutdent";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    grid.sysSuppressNodeIndentOutdent();
                    return currentRow;
                }

                case 324:
                {
                    msysFuncName = "PC SuppressNode Move Up Down";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    grid.sysSuppressNodeMove();
                    return currentRow;
                }

                case 325:
                {
                    msysFuncName = "PC Get Node ID";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    // As in ExpandNode To Level, this tells the grid whether the row argument was
                    // a literal.
                    boolean isLiteral = getExpr(1) instanceof LIERObject;
                    // Here the node ID column check runs against the output expression, argument
                    // 2, not an input.
                    verifyNodeIDColumn(ierstate, grid, getExpr(2), "Get Node ID");
                    IExpression resultExpression = getExpr(2);
                    args1.add(resultExpression);
                    IExpression statusExpression = getExpr(3);
                    args1.add(statusExpression);
                    Object nodeId = grid.sysGetNodeID(row, isLiteral);
                    // Same convention as Get Related Node Id: on a null node ID the result is
                    // reset to its data type's initial value with status 1, otherwise status 0.
                    if(nodeId == null)
                    {
                        resultExpression.setValue(ierstate, currentRow, ERObject.createInitialValue(resultExpression.getDataType()));
                        statusExpression.setValue(ierstate, currentRow, new Integer(1));
                    } else
                    {
                        resultExpression.setValue(ierstate, currentRow, nodeId);
                        statusExpression.setValue(ierstate, currentRow, new Integer(0));
                    }
                    return currentRow;
                }

                case 326:
                {
                    msysFuncName = "PC Get Row Number";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    verifyNodeIDColumn(ierstate, grid, getExpr(1), "Get Row Number");
                    Object nodeId = getExpr(1).getValue(ierstate, currentRow);
                    args1.add(nodeId);
                    int row = grid.sysGetRowNumberForNodeID(nodeId);
                    args1.add(String.valueOf(row));
                    getExpr(2).setValue(ierstate, currentRow, new Integer(row));
                    return currentRow;
                }

                case 328:
                {
                    msysFuncName = "PC Set Tree Root ID";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    verifyNodeIDColumn(ierstate, grid, getExpr(1), "Set Tree Root Node ID");
                    IExpression expression = getExpr(1);
                    args1.add(expression);
                    grid.sysSetRootNodeID(expression.getValue(ierstate, currentRow));
                    return currentRow;
                }

                case 329:
                {
                    msysFuncName = "PC Set Tree Node BMP Click";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    String bitmap = null;
                    Object value = getExpr(2).getValue(ierstate, currentRow);
                    // A value that is not a String passes a null bitmap to the grid.
                    if(value instanceof String)
                        bitmap = (String)value;
                    args1.add(bitmap);
                    grid.sysSetTreeNodeClickableBitmap(row, bitmap);
                    return currentRow;
                }

                case 410:
                {
                    msysFuncName = "Get Next Selected Row";
                    IPCControl grid = (IPCControl)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int row = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(row));
                    int nextSelectedRow = grid.getNextSelectedRow(row);
                    IExpression expression = getExpr(2);
                    args1.add(expression);
                    expression.setValue(ierstate, currentRow, new Integer(nextSelectedRow));
                    return currentRow;
                }

                case 411:
                {
                    msysFuncName = "PS Add Action";
                    IPSYNC psync = (IPSYNC)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(psync.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(psync.getFullyQualifiedId()).toString();
                    Object actionValue = getExpr(1).getValue(ierstate, currentRow);
                    args1.add(actionValue);
                    // A null action value becomes an empty action ID rather than null.
                    String actionId = "";
                    if(actionValue != null)
                        actionId = actionValue.toString();
                    Object secondValue = getExpr(2).getValue(ierstate, currentRow);
                    args1.add(secondValue);
                    Object thirdValue = getExpr(3).getValue(ierstate, currentRow);
                    args1.add(thirdValue);
                    // Argument 4 is converted and trimmed without a null check, so it must
                    // evaluate to a value.
                    String fourthValue = getExpr(4).getValue(ierstate, currentRow).toString().trim();
                    args1.add(fourthValue);
                    boolean isLiteral = false;
                    // The action counts as literal when either of the first two arguments is a
                    // literal.
                    if((getExpr(1) instanceof LIERObject) || (getExpr(2) instanceof LIERObject))
                        isLiteral = true;
                    psync.sysAddUserAction(actionId, secondValue, thirdValue, fourthValue, isLiteral);
                    return currentRow;
                }

                case 412:
                {
                    msysFuncName = "PS Delete All Actions";
                    IPSYNC psync = (IPSYNC)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(psync.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(psync.getFullyQualifiedId()).toString();
                    psync.sysDeleteAllUserActions();
                    return currentRow;
                }

                case 413:
                {
                    msysFuncName = "PS Set Action State";
                    IPSYNC psync = (IPSYNC)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(psync.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(psync.getFullyQualifiedId()).toString();
                    Object actionId = getExpr(1).getValue(ierstate, currentRow);
                    args1.add(actionId);
                    // Argument 2 must evaluate to an Integer for the cast to succeed.
                    Integer actionState = (Integer)getExpr(2).getValue(ierstate, currentRow);
                    args1.add(actionState);
                    psync.sysSetUserActionEnabled(actionId, actionState);
                    return currentRow;
                }

                case 414:
                {
                    msysFuncName = "PS Get Seleted Context Action";
                    IPSYNC psync = (IPSYNC)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(psync.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(psync.getFullyQualifiedId()).toString();
                    Object actionId = psync.sysGetSelectedContextActionID();
                    args1.add(actionId);
                    // With no selected action, only an app-level log entry is written. The output
                    // expression keeps its previous value and no error is flagged.
                    if(actionId == null)
                    {
                        sE1Logger.app(JdeLogComponent.RUNTIME, "Selected Action ID does not exist.", null, null, null);
                        return currentRow;
                    } else
                    {
                        getExpr(1).setValue(ierstate, currentRow, actionId);
                        return currentRow;
                    }
                }

                case 415:
                {
                    msysFuncName = "PS ChangeRow Selecion";
                    IGrid grid = ((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(grid.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(grid.getFullyQualifiedId()).toString();
                    int firstRow = getDouble2IntOf(ierstate, currentRow, 1);
                    args1.add(String.valueOf(firstRow));
                    int secondRow = getDouble2IntOf(ierstate, currentRow, 2);
                    args1.add(String.valueOf(secondRow));
                    grid.changeRowSelection(firstRow, secondRow);
                    return currentRow;
                }

                case 418:
                {
                    msysFuncName = "PS Attach Path";
                    IPSYNC psync = (IPSYNC)((IForm)ierstate).getFormGrid().getGrid();
                    args1.add(psync.getFullyQualifiedId());
                    mControlName = (new StringBuilder()).append("PCGrid-").append(psync.getFullyQualifiedId()).toString();
                    Object firstValue = getExpr(1).getValue(ierstate, currentRow);
                    args1.add(firstValue);
                    Object secondValue = getExpr(2).getValue(ierstate, currentRow);
                    args1.add(secondValue);
                    // The third argument to sysAttachPath is always null here. The int result is
                    // written to argument 3.
                    int attachResult = psync.sysAttachPath(firstValue, secondValue, null);
                    getExpr(3).setValue(ierstate, currentRow, new Integer(attachResult));
                    return currentRow;
                }

                case 419:
                case 420:
                    // These types are handed to a shared handler together with this statement.
                    // msysFuncName, mControlName and args1 are not updated in this method.
                    PSYNCViewSysFunctionHandler.getInstance().executeSysFunction(ierstate, obj, index, currentRow, this);
                    return currentRow;

                default:
                    // Types not handled here go to execute4 inside the same try.
                    // ExpressionException and ERException thrown there therefore also reach the
                    // handlers below and set merrorOccured.
                    return execute4(ierstate, obj, index, currentRow, args1);
            }
        }
        catch(ExpressionException expressionexception)
        {
            merrorOccured = true;
            // msysFuncName is a field. Types 152, 419 and 420 do not assign it in this method, so
            // for them the message carries whatever value the field already holds.
            if(sE1Logger.isApp())
                sE1Logger.app(JdeLogComponent.RUNTIME, (new StringBuilder()).append("ExpressionException occured in the SysFunctionStatement.execute3():An Error occured while executing the sys function.").append(msysFuncName).toString(), null, null, expressionexception);
            // The failure propagates only when OWClient.showERExceptions() is on. It is then
            // wrapped with this statement's line number. Otherwise the error is recorded only in
            // merrorOccured and the log, and processing continues at the current row.
            if(OWClient.showERExceptions())
                throw new ERException(mErLineNumber, expressionexception);
            return currentRow;
        }
        catch(ERException erexception)
        {
            merrorOccured = true;
            if(sE1Logger.isApp())
                sE1Logger.app(JdeLogComponent.RUNTIME, (new StringBuilder()).append("ERException occured in the SysFunctionStatement.execute3():An Error occured while executing the sys function.").append(msysFuncName).toString(), null, null, erexception);
            // The same switch applies here. Without it, the caller sees only merrorOccured and
            // continues at currentRow.
            if(OWClient.showERExceptions())
                throw erexception;
            return currentRow;
        }
        // Only "PC Read Grid Row" gets here: the requested row as a zero-based index
        rowNumber--;
        return rowNumber;
    }

/**************************************************************************
 *
 * Implementation of statements that access built-in routines.
 *
 **************************************************************************/


	/**
	 * Runs the system function selected by mType and returns the row to continue with. This is
	 * always the incoming row unless the default branch hands the call to execute5.
	 * ExpressionException and ERException are logged and set merrorOccured, but they are rethrown
	 * only when OWClient.showERExceptions() is on; otherwise the call returns normally.
	 * StopProcessingException is not caught here and always reaches the caller.
	 */
	private int execute4 (IERState state 
    						, Object target 
    						, int exprSeqNumber 
    						, int row 
    						, ArrayList msgList)
    throws ERException, StopProcessingException {
			
		int retVal = row;
		try {
			switch (mType) {
				case 100: {

					msysFuncName="Cancel User Transaction";
					if (state.getManualTrxn()!=null)
					{
						state.getManualTrxn().cancel();
					}
					break;
				}

				case 248: {

					msysFuncName="Get Transaction ID";
					String id = state.getManualTrxnID() != null ? state.getManualTrxnID().getID() : null;
					// The ID is logged even when it is null, but the target expression is written
					// only when a transaction ID exists; otherwise it keeps its previous value.
					msgList.add(id);
					if (state.getManualTrxnID() != null) {
						getExpr(0).setValue(state, row, id);
					}
					break;
				}

				case SLBF_GET_HOVERED_ROW: {
					msysFuncName = "Get Hovered Row";					
					IForm form = (IForm)state;
					IFormGrid formGrid = form.getFormGrid();					
					IGrid grid = formGrid.getGrid();										
					msgList.add(grid.getFullyQualifiedId());
					mControlName = "Grid-"+grid.getFullyQualifiedId();										
					IExpression expr = getExpr(1);
					msgList.add(expr);
					
					// the hovered row is returned one based, like the rows in the designer
					int mouseHoveredRow = grid.getMouseHoveredRow() + 1;
					expr.setValue(state, row, new Integer( mouseHoveredRow));					
					break;
				}

				case 5: {

					msysFuncName="Suppress Delete";
					IFormGrid formGrid = ((IForm)state).getFormGrid();					
					if( formGrid != null )
					{
						formGrid.getGrid().setSuppressDelete( true );
					}
					// A null grid is still added to the log list; suppression only happens when
					// the form has a grid.
					msgList.add( formGrid );										
					break;
				}
				case 36: {

				     msysFuncName="Suppress Update";				     
				     
				     
				     ((IForm)state).setSuppressRecUpdate(true);
				     
				     
				     break;
				}
				case 37: {

				     msysFuncName="Suppress ADD";
				     
				     ((IForm)state).setSuppressRecAdd(true);
				     
				     break;
				}
				case 38: {

				     msysFuncName="Suppress Find";
				     
				     ((IForm)state).setSuppressFind(true);
				     
				     break;
				}	
				case 130: {

					msysFuncName="Suppress Default Visual Assist Form";
					((IForm)state).setSuppressVisualAssist(true);
					break;
				}
				case 18: {

					msysFuncName="Press Button";
					mControlName = "Push Button Control";
					Object controlIdObject = getExprID (0);
					msgList.add (controlIdObject);

					IControl control = ((IForm)state).getControl(controlIdObject);						

					if (control instanceof IButton) 
					{				
						((IButton)control).sysPressButton(row);	
					} 
					else 
					{				
						// Any other control receives a click event.
						control.onClick();
					}
					
					break;
				}
				
				case 20: {

					msysFuncName="Stop Processing";					
					// Neither catch block handles this exception, so it leaves execute4 and ends
					// event processing in the caller.
					throw(new StopProcessingException());
				}
				
				case 198: {

					msysFuncName="Continue Custom Data Fetch";
					((IForm)state).setContinueCustomFetch(true);
					break;
				}
				case 19: {
						
					msysFuncName="Set Focus";
					Object controlIdObject = getExprID (0);
					msgList.add (controlIdObject);

					// find out the control that will get focus
					IControl control = ((IForm)state).getControl(controlIdObject);						
					// set control name for logging reference
					mControlName = control.getTitle ();
						
					control.sysSetFocus();
					break;
				}
				case 92: {

					msysFuncName="Header Fetched";
					// The result is 1 when the header record was fetched and 0 otherwise, and the
					// same value is logged.
					if( ((IForm)state).getBusinessView().headerRecordFetched() ) {
						getExpr(0).setValue(state,row,INTEGER_ONE);
						msgList.add( INTEGER_ONE );
					} else {
						getExpr(0).setValue(state,row,INTEGER_ZERO);
						msgList.add( INTEGER_ZERO );
					}
					break;
				}
				case 138: {

					msysFuncName="Set Form Title";
					mControlName = "Form Control";
					String formTitle = getExprString(state, row, 0);
					msgList.add( formTitle );
					// A null title leaves the current form title unchanged.
					if (formTitle != null) {
						((IForm)state).setFormTitle(formTitle);
					}
					break;
				}
				case SLBF_SHOW_POPUP: {
					 
					msysFuncName="Show Popup";
					
					HashMap fields = null;
					HashMap constKeys=null;
					// Runs only when the first parameter is a Vector of popup parameters; any
					// other shape does nothing. Index 4 holds the constant-key map and mParams
					// index 1 holds the field map, and both feed pushData before the form is
					// loaded.
					if (mParams.get(0) instanceof Vector)
					{
						Vector popupParms = (Vector)mParams.get(0);
						msgList.add( getPopupParam(state,row,popupParms,0) );		
						String systemCode = getPopupParam(state,row,popupParms,1);
						msgList.add( systemCode );
					    String formName = getPopupParam(state,row,popupParms,2);
				    	msgList.add( formName );                                         
				    	Object controlIdObject = getPopupParam(state,row,popupParms,3);                                                           
				    	msgList.add(controlIdObject);            

					    Object disableIndexFlag = popupParms.get(4);      
					    constKeys = (HashMap)disableIndexFlag;
					    fields = (HashMap)mParams.get(1);

					    HashMap params = new HashMap ();               
					    FormInterconnectStatement.pushData (state,row,fields,constKeys,params);		
				
						AppObjKey key = new AppObjKey(systemCode, formName);       
						// The target control comes from mControlIdObject; the ID read at popup
						// index 3 is only logged.
						IControl iControl = ((IForm)state).getControl(mControlIdObject);
						VTForm form = VTForm.loadForm(state.getOwClient(),key,null,params,null,null);  
						// A form that is not marked as a popup only causes a warning, yet
						// windowDidShow below still runs for it.
						if(!form.isPopupForm()){                        
							String warnMsg1 ="Form type is not supported in Show Popup system function.";
							String warnMsg2 ="Please use popup marked Message form.";
							sE1Logger.warn(JdeLogComponent.RUNTIME,warnMsg1,warnMsg2,null,null);

						}else{
							if(iControl!=null){
								if (iControl instanceof IFormGrid) {                          
									((IForm)state).getFormGrid().sysAssociatePopup( form, row, null );                              
								}else{                          
									iControl.sysAssociatePopup( form );                        
								}
								form.setVCardOnPopup(iControl.getFullyQualifiedId());
							}else{
								// With no control, the popup is attached to the grid only when the
								// event string contains "1629" after its first character; a match
								// at index 0 does not count.
								if(mEvent.indexOf("1629")>0) 
									((IForm)state).getFormGrid().sysAssociatePopup( form, row, mControlIdObject );			           
							}
						}				
						  form.windowDidShow();
						}
					
					break;
				}

				case 268: {

					msysFuncName="Dynamic Form InterConnect";
					String applicationName = getExprString(state, row, 0);
					msgList.add( applicationName );
					String versionName = getExprString(state, row, 1);
					msgList.add( versionName );
					String formId = getExprString(state, row, 2);
					msgList.add( formId );
					String controlId = getExprString(state, row, 3);
					msgList.add( controlId );
					DFIEngine.sysDFI(state,mErLineNumber,applicationName,
					                 versionName,formId,controlId);
					break;
				}
				
				case SLBF_SET_SAVE_BEHAVIOR:
				{
					msysFuncName = "Set Save Behavior";
					int v = getDouble2IntOf(state,row,0);
					msgList.add( String.valueOf(v));				
					state.setSaveBehavior(v);
					break;
					
				}			
				
				case SLBF_SET_TEXT_SEARCH_KEYWORD:
				{
					msysFuncName = "Set Text Search Keyword";
					
					ITextSearch ts = ((IForm)state).getTextSearch();
					if( ts != null )
					{
						// Get the search text.
						String sKeyWord = getExprString(state,row,0);
						// The untrimmed keyword is logged. The keyword then loses its trailing
						// blanks and is cut to at most 2000 characters before it is passed on.
						if (sKeyWord != null)
						{
							msgList.add(sKeyWord);
							sKeyWord = Statics.stripAllTrailingBlanks(sKeyWord);
							if (sKeyWord.length() > 2000)
								sKeyWord = sKeyWord.substring(0,2000);
							ts.setKeyWordForSES(sKeyWord);						
						}
					}					
					break;
					
				}
				
				case SLBF_SET_DEFAULT_MO_IMAGE:
				{
					msysFuncName = "Set Default MO Image";
					
					Object controlIdObject = getExprID( 0 );										
					String corporation = getExpr(1).getValue( state, row ).toString();
					String moType = getExpr(2).getValue( state, row ).toString();
					
					msgList.add( controlIdObject );					
					
				
					IControl control = ((IForm)state).getControl( controlIdObject );
						VTMediaObject tmpMo = (VTMediaObject)state.getOwClient().createMO(corporation,moType);
						tmpMo.init(control.getFormOwner(),corporation,moType);						
						MOInfo mi = tmpMo.getMOInfo();
						MOObjData defImage = mi.getDefaultImage();
						// The default image is fetched only for bitmap controls and only when the
						// media object info defines one; in every other case this function has no
						// visible effect.
						if( defImage != null )
						{
							if( control instanceof IBitmap )
							{
								// We need to bring the default image. Fetch it off the server
								JDEMOItemInfo moi = new JDEMOItemInfo(1,mi.getName(),defImage.getSequence());
								JDEMediaObjectModel model = new JDEMediaObjectModel();
								model.setMOInfo(mi);
								MediaObjectEngine.fetchImageFile(tmpMo,model,model.getImagePath(moi),moi);								
								((VTBitmap)control).setMoInfo( mi );									
							}
						}					
					break;
					
				}
				
				case SLBF_SET_VCARD:
				{
					String vCardTextRaw;
					String formCVSep;
					
					msysFuncName = "Set vCard";
					
					Object controlIdObject = getExprID( 0 );
					vCardTextRaw = getExpr(1).getValue( state, row ).toString();
					formCVSep = "~nnnnn~";
					// Each "~nnnnn~" becomes a newline, so "A~nnnnn~B" turns into two lines, "A"
					// and "B". The pattern has no regex metacharacters, so replaceAll matches it
					// literally.
					vCardTextRaw = vCardTextRaw.replaceAll(formCVSep, "\n");
					final String vCardText = vCardTextRaw;
					String CVS = getExpr(2).getValue(state,row).toString();
					msgList.add( controlIdObject );
					
					IControl control = ((IForm)state).getControl( controlIdObject );
					VCardData vCard = new VCardData( CVS,vCardText );					
					String segID2  = getExpr(3).getValue(state,row).toString ();						
					IExpression aExpressionForVCardSysFunction = getExpr(4);
					msgList.add( aExpressionForVCardSysFunction );
					
					String fullyQualifiedIdOfVTFormForPopup = ((IForm)state).getVCardOnPopup();
					String anchorId;
					// A control on a popup form is addressed through the popup's ID. For popup
					// "F1", control 5 and segment 2 the anchor is "vCardtbhF1_5.2"; otherwise it
					// is "vCardtbh" plus the control's qualified ID, a dot and the segment.
					if (fullyQualifiedIdOfVTFormForPopup != null)
					{
						anchorId = "vCardtbh" + fullyQualifiedIdOfVTFormForPopup + "_" + control.getIDObject() + "." + segID2;
					}
					else
					{
						anchorId = "vCardtbh" + control.getFullyQualifiedId() + "." + segID2;
					}
					// The expression receives a double-quoted javascript link that posts the
					// anchor through the client's namespace.
					aExpressionForVCardSysFunction.setValue( state, row,
							"\"javascript:JDEDTAFactory.getInstance('" + state.getOwClient().getNamespace()
							+ "').post ( '" + anchorId + "')\"");
					// A label takes the whole card. A text block attaches it to the segment parsed
					// from segID2 as a Long. Any other control type receives nothing.
					if( control instanceof ILabel )
					{
						((VTLabel)control).setVCard( vCard );
					}
					else if( control instanceof ITextBlock )
					{
						((VTTextBlock)control).setVCardOnSeg(new Long(segID2), vCard );
					}
					break;			
				}
				
				case 62:
				{
					msysFuncName = "Copy Currency Information";									
					msgList.add(getExpr(0));
					msgList.add(getExpr(1));
					// Copies currency code and decimals from expression 1 to expression 0. Each
					// side may be a GCERObject or hold a tagMathNumeric value; any other
					// combination copies nothing.
					if((getExpr(0) instanceof GCERObject)&&(getExpr(1) instanceof GCERObject))
					{
						((GCERObject)getExpr(0)).setCurrencyCode(state,row,((GCERObject)getExpr(1)).getCurrencyCode(state,row));
						((GCERObject)getExpr(0)).setCurrencyDecimals(state,row,((GCERObject)getExpr(1)).getCurrencyDecimals(state,row));	
					}
					else if((getExpr(0) instanceof GCERObject)&&(getExpr(1).getValue(state,row) instanceof tagMathNumeric))
					{
						((GCERObject)getExpr(0)).setCurrencyCode(state,row, ((tagMathNumeric)getExpr(1).getValue(state,row)).getCurrencyCode());
						((GCERObject)getExpr(0)).setCurrencyDecimals(state,row, ((tagMathNumeric)getExpr(1).getValue(state,row)).getCurrencyDecimals());
					}										
					else if((getExpr(0).getValue(state,row) instanceof tagMathNumeric)&&(getExpr(1) instanceof GCERObject))
					{
						((tagMathNumeric)getExpr(0).getValue(state,row)).setCurrencyCode(((GCERObject)getExpr(1)).getCurrencyCode(state,row));
						((tagMathNumeric)getExpr(0).getValue(state,row)).setCurrencyDecimals(((GCERObject)getExpr(1)).getCurrencyDecimals(state,row));										
					}
					else if((getExpr(0).getValue(state,row) instanceof tagMathNumeric)&&(getExpr(1).getValue(state,row) instanceof tagMathNumeric))
					{
						((tagMathNumeric)getExpr(0).getValue(state,row)).setCurrencyCode(((tagMathNumeric)getExpr(1).getValue(state,row)).getCurrencyCode());
						((tagMathNumeric)getExpr(0).getValue(state,row)).setCurrencyDecimals(((tagMathNumeric)getExpr(1).getValue(state,row)).getCurrencyDecimals());										
					}
						
				    break;			    
				}

				case SLBF_MANAGE_MEDIA_OBJECT:
				{
					msysFuncName = "Manage Media Object";
					
					IControl control = ((IForm)state).getControl( mControlIdObject );
					boolean btDelete = false, btUpLoad = false, btDownLoad = false, btView = false;
					String corporation = getExprString (state,row,0);
					msgList.add(corporation);
					String sessionIdRaw = getExprString (state,row,1);
					msgList.add(sessionIdRaw);
					//remove the blanks from the key
					String SessionId = Statics.replace(sessionIdRaw," ","");
					int iDelete = getDouble2IntOf(state,row,2);
					// Only the value 1 enables a button; 0, 2 or any other value leaves it off.
					btDelete = (iDelete == 1);
					msgList.add(String.valueOf(btDelete));
					int iUpLoad = getDouble2IntOf(state,row,3);
					btUpLoad = (iUpLoad == 1);
					msgList.add(String.valueOf(btUpLoad));
					int iDownLoad = getDouble2IntOf(state,row,4);				
					btDownLoad = (iDownLoad == 1);
					msgList.add(String.valueOf(btDownLoad));					
					int iView = getDouble2IntOf(state,row,5);				
					btView = (iView == 1);
					msgList.add(String.valueOf(btView));
					UserRTSecurity sec = ((IForm)state).getUserRTSecurity();
					JDEMediaObjectModel model = new JDEMediaObjectModel();
					model.setMOUploadCtrl(true);
					model.setMOCtrlDelete(btDelete);
					model.setMOCtrlDownload(btDownLoad);
					model.setMOCtrlFileUpload(btUpLoad);
					// Delete or download forces view on. This must happen before setMOCtrlView so
					// the model sees the forced value.
					if (btDelete || btDownLoad)
						btView = true;
					model.setMOCtrlView(btView);
					// The window opens only when view is requested and the user may view, or
					// upload is requested and the user may add.
					if (( (btView && sec.canViewMO()) || (btUpLoad && sec.canAddMO()) )) {
						VTMediaObject tmpMo = (VTMediaObject)state.getOwClient().createMO(corporation,SessionId);
						tmpMo.init(control.getFormOwner(),corporation,SessionId);	
						if( ((IForm)state).getMOCharCache(corporation) != null ) {
							tmpMo.setMOCharCache( ((IForm)state).getMOCharCache(corporation).getCopy() );
						}
						MOInfo mi = tmpMo.getMOInfo();
						mi.setName(corporation);
						mi.setKey(SessionId);
						model.setMOInfo(mi);
						model.setFetchedIDs(null);
						model.buildMOItems(true);
						tmpMo.setModel(model);
						tmpMo.getOWClient().showWindow(tmpMo, true);			
					} else{
						// Only the first matching reason is logged, checked in the order view
						// security, add security, then all four flags off.
						if(! (sec.canViewMO()) ) {
							if (sE1Logger.isApp()) {
								sE1Logger.app(JdeLogComponent.RUNTIME,
																	"SLBF_ACCESSMEDIAOBJECT: MediaObject VIEW is secured for " 
																	+ getMOContextInfo(state), null, null, null );
							}
						}else if (! (sec.canAddMO()) ) {
							if (sE1Logger.isApp()) {
								sE1Logger.app(JdeLogComponent.RUNTIME,
																	"SLBF_ACCESSMEDIAOBJECT: MediaObject ADD is secured for " 
																	+ getMOContextInfo(state), null, null, null );
							}
						} else if((!btUpLoad) && (!btView) && (!btDelete) && (!btDownLoad)){
							if (sE1Logger.isApp()) {
								sE1Logger.app(JdeLogComponent.RUNTIME,
																	"SLBF_MANAGE_MEDIA_OBJECT: Upload,View,Delete,Download param values are false."
																	+ getMOContextInfo(state), null, null, null );
							}
						}
					}	  	
					break;			
				}
				
				case 126: {
					msysFuncName="Run Executable";
					String appName = getExprString(state, row, 1);
					msgList.add(appName);
					if (appName != null)
					{
						String sParam = getExprString(state, row, 2);
						msgList.add(sParam);
						MafletResourceUrl url = null;
						// For a UBE, appName is split as "<path>?<name>=<value>". For example,
						// "x?VIEWTYPE=R1" gives path "x" and the parameter VIEWTYPE=R1.
						if ("UBE".equals(sParam))
						{
							int j = appName.indexOf("?");
							int i = appName.indexOf("=");
				  
							String ubeDDString = appName.substring(0, j);
							String reportNameString = appName.substring(i+1);
							String reportViewTypeString = appName.substring(j+1,i);
							url = state.getOwClient().getResourceUrlBuilder().createInternalUrl(ubeDDString);
							url.setParameter(reportViewTypeString, reportNameString);
							// The file type is ".csv" when "VIEWTYPE=CSV" appears anywhere in
							// appName and ".pdf" otherwise. USERID carries the session ID in both
							// cases.
							if( !(appName.indexOf( "VIEWTYPE=CSV" ) != -1) ) {
								String sessionId = String.valueOf( state.getNetManager().getNetConnection().getSessionID() );										
								url.setParameter("USERID", sessionId);
								url.setParameter("FileType", ".pdf");
							}else {
								String sessionId = String.valueOf( state.getNetManager().getNetConnection().getSessionID() );										
								url.setParameter("USERID", sessionId);
								url.setParameter("FileType", ".csv");
							}
						  
							String hostAndPort = state.getOwClient().getServerNameAndPort();
							String redirectHost = JdeProperty.getProperty("OWWEB", 
									"ProxyTargetServer", "");
							int redirectPort = JdeProperty.getProperty("OWWEB", 
									"ProxyTargetPort", 0);  
							String redirectProtocol = JdeProperty.getProperty("OWWEB", 
									"ProxyTargetProtocol", "http");
							// An empty ProxyTargetServer falls back to the text before the last
							// "_" in the server name and port. For "web1_8080" that gives host
							// "web1", and the port block below gives 8080.
							if("".equals(redirectHost)){
								try{
									redirectHost = hostAndPort.substring(0, hostAndPort.lastIndexOf("_"));
								}catch(ArrayIndexOutOfBoundsException e){
									if (sE1Logger.isApp()){
										sE1Logger.app(JdeLogComponent.RUNTIME
												, "While getting redirectHost value ArrayIndexOutofBoundsException Occured"
										 , null, null, e);
									}
								}
							}
							// A port of 0 means none is configured. If parsing the suffix fails,
							// the error is logged and the port stays 0.
							if(0 == redirectPort)
							{
								try{
									redirectPort = Integer.parseInt(hostAndPort.substring(hostAndPort.lastIndexOf("_")+1));      	
								}catch(NumberFormatException e){
									if (sE1Logger.isApp()){
										sE1Logger.app(JdeLogComponent.RUNTIME
												, "While Converting hostAndPort to int value, " +
												"NumberFormatException Occured.Please Check the hostAndPort Value."
												, null, null, e);
									}
								}catch(ArrayIndexOutOfBoundsException e){
									if (sE1Logger.isApp()){
										sE1Logger.app(JdeLogComponent.RUNTIME
												, "While getting redirectHost value ArrayIndexOutofBoundsException Occured"
												, null, null, e);
									}
								}    	
							}
							
							// In JPDK mode the proxy target is sent as one encrypted parameter,
							// and the encoded JSESSIONID goes in moID when it can be produced.
							// Otherwise host, port and protocol are sent as separate plain
							// parameters.
							if (state.getOwClient().getJPDKFlag()){
								url.setParameter("com.brivoza.jas.Info",  MafletContainerUtils.encryptUBEProxyTargetParameters(redirectHost, redirectPort, redirectProtocol));
								String jsessionStr = state.getOwClient().getJSESSIONIDInfo();
								if (jsessionStr != null){ 
									jsessionStr = MafletContainerUtils.getEncodedEncryptedString(jsessionStr);
									if (jsessionStr != null)
										url.setParameter("moID", jsessionStr);
									else
										sE1Logger.warn(JdeLogComponent.RUNTIME, "JPDK ube2 - Unable to populate MOID parameter.", null, null, null);
								}
								else
									sE1Logger.warn(JdeLogComponent.RUNTIME, "JPDK ube - Unable to populate MOID parameter.", null, null, null);
							} else {
								url.setParameter("com.brivoza.jas.Proxy_Host",  redirectHost);
								url.setParameter("com.brivoza.jas.Proxy_Port",   redirectPort + "");
								url.setParameter("com.brivoza.jas.Proxy_Protocol",  redirectProtocol);
							}
						}
					  
						// Without the UBE parameter, appName is shown exactly as given.
						if (url != null)
							appName = url.toString();
						
						state.getOwClient().showURL( appName );
					}				
					break;
				}
				
				case SLBF_SETGRIDCELLICON:
				case SLBF_SETGRIDCELLICONVISIBILITY: {
					// The handler returns the name, control and error flag, so the logging fields
					// below describe the delegated function.
					SysFunctionLoggingInfo info = GridCellIconSysFunctionHandler.getInstance().executeGridCellIconSystemFunction(state,target,exprSeqNumber,row,mType,this,mErLineNumber,mControlIdObject,mEvent,mParams,msgList);
					msysFuncName = info.getSysFuncName();
					mControlName = info.getControlName();
					merrorOccured = info.isErrorOccured();
					break;
				}
				
				case 220:
				case 221:
				case 352:
				case 353:
				case 354:
				case 355:
				case 356:
				case 358:
				case 359:
				case 360: {
				
					SysFunctionLoggingInfo info = ComboBoxSysFunctionHandler.getInstance().executeComboBoxSystemFunction(state,target,exprSeqNumber,row,mType,this,mErLineNumber,mControlIdObject,mEvent,msgList);
					msysFuncName = info.getSysFuncName();
					mControlName = info.getControlName();
					merrorOccured = info.isErrorOccured();
					break;
				}
				case 361:
				case 362:
				case 363:
				case 364:
				case 365:
				case 366:
				case 367:
				case 368:
				case 369:
				case 370: {
				
					SysFunctionLoggingInfo info = ECBComboBoxSysFunctionHandler.getInstance().executeECBComboBoxSystemFunction(state,target,exprSeqNumber,row,mType,this,mErLineNumber,mControlIdObject,mEvent,msgList);
					msysFuncName = info.getSysFuncName();
					mControlName = info.getControlName();
					merrorOccured = info.isErrorOccured();
					break;
				}
				//MESSAGING
				case 64:
				case 94:
				case 97:
				case 103:
				case 127:
				case 265:{
					MessagingSystemFunction messagingSF = new MessagingSystemFunction(mType, mParams, state , row);
					messagingSF.execute();
					msysFuncName = messagingSF.getMsgSysFuncName();
					messagingSF.getMsgSysParams();
					merrorOccured = messagingSF.iserrorOccured() ;
					break;
				}
				//WORKFLOW
				case 106:
				case 107:
				case 108:
				case 109:
				case 110:
				case 111:
				case 112:
				case 113:
				case 115:
				case 120:
				case 123:
				case 189:
				case 204:
				case 205:
				case 266:
				case 267:
				case SLBF_GETTASKSTATUS:
				case SLBF_HIGHLEVELOVR:{
					WorkflowSystemFunction workflowSF = new WorkflowSystemFunction(this.mType, this.mParams, state , row);
					workflowSF.execute();
					msysFuncName = workflowSF.getWorkflowSysFuncName();
					workflowSF.getWorkflowSysParams();
					merrorOccured = workflowSF.iserrorOccured() ;
					break;
				}

			default: {
				// Every type not listed above is handed to execute5, which may return a different
				// row.
				retVal = execute5 (state,target,exprSeqNumber,row,msgList);
			}

		}
		}catch(ExpressionException x){
			merrorOccured = true;
			if (sE1Logger.isApp()) {
			sE1Logger.app(JdeLogComponent.RUNTIME,
							"ExpressionException occured in the "+ SysFunctionStatement.class.getSimpleName()
							+ ".execute4():"+ "An Error occured while executing the sys function." + msysFuncName,
							null, null, x );
			}
			// When this returns false, the error is only logged and the method returns retVal as
			// if it had succeeded.
			if( OWClient.showERExceptions() ) throw( new ERException(mErLineNumber,x) );
		}
		catch(ERException ee) {
			merrorOccured = true;
			if (sE1Logger.isApp()) {
			sE1Logger.app(JdeLogComponent.RUNTIME,
							"ERException occured in the "+ SysFunctionStatement.class.getSimpleName()
							+ ".execute4():"+ "An Error occured while executing the sys function." + msysFuncName,
							null, null, ee );
			}
			if( OWClient.showERExceptions() ) throw( ee );
		}
		return retVal;
	}


	/**
	 * Runs the system function selected by mType and returns the row count given, unless the code
	 * falls through to execute6, whose result is returned instead. Errors are caught, flagged in
	 * merrorOccured and logged. They are rethrown only when OWClient.showERExceptions() is on;
	 * otherwise rowCount is returned as if the call had succeeded.
	 */
	private int execute5 (IERState state, Object context, int instrCount, int rowCount, ArrayList logData) throws ERException, StopProcessingException
	{
		int ret = rowCount;
		try
		{
			switch (mType)
			{
			case 31:
				{
					msysFuncName = "Set Grid Text Indicator";
					mControlName = "Media Object Control";
	
					IGrid grd = ((IForm) state).getFormGrid().getGrid();
					logData.add(grd.getFullyQualifiedId());
					int position = getModelRow(state, rowCount, 1);
					logData.add(String.valueOf(position));
					// A model row of -1 is mapped to the grid's model row count, so with 5 rows
					// the icon goes on position 5. Any other negative position skips the update.
					if (position == -1) {
						position = grd.getModelRowCount();
					}
					if (position >= 0) {
						int flag = getDouble2IntOf(state, rowCount, 2);
						// Only a flag value of exactly 1 sets the icon; every other value clears
						// it.
						if (flag == 1)
							grd.setMOIconOnRowHeader(position);
						else
							grd.clearMOIconOnRowHeader(position);
					}
	
					break;
				}

			case 117 :
			{
				msysFuncName = "Start Web Browser";
				mControlName = "Media Object Control";
				Object expressionID = getExprID(0);
				logData.add(expressionID);
				int moParamStart = 0;
				// With three parameters, the first names the media object control and the two
				// strings shift to parameters 1 and 2. With two parameters they are parameters 0
				// and 1 and the default media object is used.
				if (mParams.size() == 3) {
					moParamStart = 1;
				}
				
				IMediaObject mo = null;
				// A specific media object is looked up only when the extra leading parameter
				// exists and is a control reference; in every other case the form's default media
				// object is used.
				if ((1 == moParamStart) && (getExpr(0) instanceof FCERObject)) {
					mo = ((IForm) state).getMO(expressionID);
				} else {
					mo = ((IForm) state).getDefaultMO();
				}

				String str1 = getExprString(state, rowCount, moParamStart);
				logData.add(str1);
				moParamStart++;
				String str2 = getExprString(state, rowCount, moParamStart);
				logData.add(str2);
				if (mo != null) {
					mo.sysMOStartWebBrowser(str1, str2);
				}
				break;
			}
			case 118 :
			{
				msysFuncName = "Lock Splitter Bar";
				mControlName = "Media Object Control";
				Object expressionID = getExprID(0);
				logData.add(expressionID);
				int moParamStart = 0;
				if (mParams.size() == 2) {
					moParamStart = 1;
				}

				IMediaObject mo = null;
				if ((1 == moParamStart) && (getExpr(0) instanceof FCERObject)) {
					mo = ((IForm) state).getMO(expressionID);
				} else {
					mo = ((IForm) state).getDefaultMO();
				}

				if (mo != null) {
					String lockSplitterStr =getExprString(state, rowCount, moParamStart);
					// Only the exact string "1" locks the bar; "0", "" or " 1" all unlock it.
					if (lockSplitterStr.equals("1")) {
						mo.sysMOLockSplitterBar(true);
						logData.add(String.valueOf(true));
					} else {
						mo.sysMOLockSplitterBar(false);
						logData.add(String.valueOf(false));
					}
				}
				
				break;
			}
			case 119 :
			{
				msysFuncName = "Hide ICon Panel";
				mControlName = "Media Object Control";
				IMediaObject mo = null;
				int moParamStart = 0;
				if (mParams.size() == 2) {
					moParamStart = 1;
				}
				
				Object expressionID = getExprID(0);
				logData.add(expressionID);

				if ((1 == moParamStart) && (getExpr(0) instanceof FCERObject)) {
					mo = ((IForm) state).getMO(expressionID);
				} else {
					mo = ((IForm) state).getDefaultMO();
				}

				if (mo != null) {
					String hideIconPanelStr =getExprString(state, rowCount, moParamStart);
					if (hideIconPanelStr.equals("1")) {
						mo.sysMOHideIconPanel(true);
						logData.add(String.valueOf(true));
					} else {
						mo.sysMOHideIconPanel(false);
						logData.add(String.valueOf(false));
					}
				}
				
				break;
			}
			case 165 :
			{
				UserRTSecurity userRTSecurity = ((IForm)state).getUserRTSecurity();
				// When view rights are missing, the call is only logged at app level. No error
				// flag is set and no exception is raised.
				if (userRTSecurity.canViewMO()) {
					int moParamStart = 0;
					msysFuncName = "Activate Item";
					mControlName = "Media Object Control";
					Object expressionID = getExprID(0);
					logData.add(expressionID);
					if (mParams.size() == 2) {
						moParamStart = 1;
					}
					IMediaObject mo = null;
					if ((1 == moParamStart) && (getExpr(0) instanceof FCERObject)) {
						mo = ((IForm) state).getMO(expressionID);
					} else {
						mo = ((IForm) state).getDefaultMO();
					}

					if (mo != null) {
						int activeItemCount = getMOItemNumber(getExpr(moParamStart),state,rowCount);
						logData.add(String.valueOf(activeItemCount));
						mo.sysMOActivateItem(activeItemCount);
					}
				} else {
					if (sE1Logger.isApp()) {
						sE1Logger.app(JdeLogComponent.RUNTIME, "SLBF_ACTIVATEITEM: MediaObject VIEW is secured for " + getMOContextInfo(state), null, null, null);
					}
				}

				break;
			}

			case 210 :
			{
				UserRTSecurity userRTSecurity = ((IForm)state).getUserRTSecurity();
				if (userRTSecurity.canAddMO()) {
					msysFuncName = "INSERT OLE ITEM";
					mControlName = "Media Object Control";
					Object expressionID = getExprID(0);
					logData.add(expressionID);
					IMediaObject mo = null;
					// Unlike the two-parameter functions above, parameter 0 is always the control
					// slot here. A value that is not a control reference selects the default media
					// object.
					if (getExpr(0) instanceof FCERObject) {
						mo = ((IForm) state).getMO(expressionID);
					} else {
						mo = ((IForm) state).getDefaultMO();
					}
					String mostr = getExprString(state, rowCount, 1);
					logData.add(mostr);
					IExpression referArgValue = getExpr(2);
					logData.add(referArgValue);
					// The item number returned by the insert is written back into parameter 2.
					// When no media object is found, parameter 2 keeps its old value.
					if (mo != null) {
						referArgValue.setValue(state, rowCount, new Integer(mo.sysMOInsertOLEItem(mostr)));
					}
				} else {
					if (sE1Logger.isApp()) {
						sE1Logger.app(JdeLogComponent.RUNTIME, "SLBF_INSERTOLEITEM: MediaObject ADD is secured for " + getMOContextInfo(state), null, null, null);
					}
				}

				break;
			}
			case 213 :
			{
				UserRTSecurity userRTSecurity = ((IForm)state).getUserRTSecurity();
				if (userRTSecurity.canDeleteMO()) {
					msysFuncName = "Delete Item";
					mControlName = "Media Object Control";
					IMediaObject mo = null;
					Object expressionID = getExprID(0);
					logData.add(expressionID);
					if (getExpr(0) instanceof FCERObject) {
						mo = ((IForm) state).getMO(expressionID);
					} else {
						mo = ((IForm) state).getDefaultMO();
					}
					if (mo != null) {
						int moItemNumber = getMOItemNumber(getExpr(1),state,rowCount);
						logData.add(String.valueOf(moItemNumber));						
						mo.sysMODeleteItem(moItemNumber);
	
					}
				} else {
					if (sE1Logger.isApp()) {
						sE1Logger.app(JdeLogComponent.RUNTIME, "SLBF_DELETEITEM: MediaObject DELETE is secured for " + getMOContextInfo(state), null, null, null);
					}
				}

				break;
			}

			case 233 :
			{
				UserRTSecurity userRTSecurity = ((IForm)state).getUserRTSecurity();
				msysFuncName = "Insert Text";
				mControlName = "Media Object Control";
				IMediaObject mo = null;
				Object expressionID = getExprID(0);
				logData.add(expressionID);
				if (getExpr(0) instanceof FCERObject) {
					mo = ((IForm)state).getMO(expressionID);
				} else {
					mo = ((IForm)state).getDefaultMO();
				}

				if (mo != null) {
					boolean isAdd = false;

					// Inserting counts as an add only when the media object holds no text yet, so
					// it needs add rights. When text exists it counts as an update and needs
					// update rights.
					if (((VTMediaObject) mo).getModel().getMOInfo() != null && ((VTMediaObject) mo).getModel().getMOInfo().textExists()) {
							isAdd = false;
					} else {
						isAdd = true;
					}

					if (((isAdd == true) && userRTSecurity.canAddMO()) || ((isAdd == false) && userRTSecurity.canUpdateMO())) {
						 mo.sysMOInsertText(getMOTextItemNumber(getExpr(1), state, rowCount), getExprString(state, rowCount, 2));
					} else {
						if (isAdd == true) {
							if (sE1Logger.isApp()) {
								sE1Logger.app(JdeLogComponent.RUNTIME, "SLBF_INSERTTEXT: MediaObject ADD is secured for " + getMOContextInfo(state), null, null, null);
							}
						} else {
							if (sE1Logger.isApp()) {
								sE1Logger.app(JdeLogComponent.RUNTIME, "SLBF_INSERTTEXT: MediaObject UPDATE is secured for " + getMOContextInfo(state), null, null, null);
							}
						}
					}
				}
				break;
			}
			
			case 214 :
			{
				UserRTSecurity userRTSecurity = ((IForm)state).getUserRTSecurity();
				msysFuncName = "Access Media Object";
				mControlName = "Media Object";
				Object expressionID = getExprID(0);
				logData.add(expressionID);
				if (userRTSecurity.canViewMO()) {
					IMediaObject mo = null;
					if (getExpr(0) instanceof FCERObject) {
						mo = ((IForm) state).getMO(expressionID);
					} else {
						mo = ((IForm) state).getDefaultMO();
					}

					if (null != mo) {
						String table = getExprString(state, rowCount, 1);
						logData.add(table);
						String columnName = getExprString(state, rowCount, 2);
						logData.add(columnName);
						// Spaces are stripped from the column name, so "ITEM NUMBER" becomes
						// "ITEMNUMBER". Only the first character of parameter 3 is used as the
						// type.
						columnName = Statics.replace(columnName, " ", "");
						char type = getExprString(state, rowCount, 3).charAt(0);
						logData.add(String.valueOf(type));
						IExpression referArgValue = getExpr(5);
						logData.add(referArgValue);
						// The item id is read from parameter 5; parameter 4 is not read by this
						// function.
						int id = getMOItemNumber(referArgValue, state, rowCount);
						logData.add(String.valueOf(id));
						mo.sysMOAccess(table, columnName, type, id);
					}
				} else {
					if (sE1Logger.isApp()) {
						sE1Logger.app(JdeLogComponent.RUNTIME, "SLBF_ACCESSMEDIAOBJECT: MediaObject VIEW is secured for " + getMOContextInfo(state), null, null, null);
					}
				}

				break;
			}

			case 215 :
			{
				msysFuncName = "Set Characterization Cache";
				mControlName = "Media Object Control";
				
				MOCharCache moCharacterization = null;
				Object expressionID = getExprID(0);
				logData.add(expressionID);
				IMediaObject mo = null;						

				if (getExpr(1) instanceof LIERObject) {
					// The switch name is taken from the literal's value without evaluating it
					// against the form state.
					String switchName = ((LIERObject)getExpr(1)).getValue(null, -100).toString();
					logData.add(switchName);
					if (getExpr(2) instanceof StructERObject) {
						StructERObject seObj = (StructERObject)getExpr(2);
						logData.add(seObj);
						moCharacterization = MOCharCache.getInstance(seObj,(IForm)state,switchName);
						// The cache is attached to a single media object only when parameter 0 is
						// a control and a cache was built. Otherwise it is set on the form, even
						// when the cache is null.
						if((getExpr(0) instanceof FCERObject) && (moCharacterization != null)) {
							mo = ((IForm) state).getMO(expressionID);
							if (mo != null) {
								mo.setMOCharCache(moCharacterization);
							}
						}
						else {
							((IForm)state).setMOCharCache(moCharacterization);
						}
					}
				}
				break;
			}
			
			case 216 :
			{							
				IMediaObject mo = null;
				msysFuncName = "Clear Characterization Cache";
				mControlName = "Media Object Control";
				
				Object expressionID = getExprID(0);
				logData.add(expressionID);						

				if (getExpr(1) instanceof LIERObject) {
					String switchName = ((LIERObject)getExpr(1)).getValue(null, -100).toString();
					logData.add(switchName);
					// A control in parameter 0 clears only that media object's cache for the
					// switch; otherwise the form-level cache is cleared.
					if((getExpr(0) instanceof FCERObject)) {						
						mo = ((IForm) state).getMO(expressionID);
						if (mo != null) {
							mo.clearMOCharCache(switchName);							
						}						
					}
					else {
						((IForm)state).clearMOCharCache(switchName);
					}
				}
				break;
			}
			
			case 231:
				// Set Text Color is accepted but does nothing beyond this warning.
				sE1Logger.warn(JdeLogComponent.RUNTIME, "System function Set Text Color is not supported.", null, null, null);
				break;
				
			
/********************************************************************************************************************************************************************
 * Textblock System Functions are located below :-
 ********************************************************************************************************************************************************************/
			case 224: {
				msysFuncName = "Add Segment";
				Object controlExprID = getExprID(0);
				logData.add(controlExprID);
				IControl control = ((IForm) state).getControl(controlExprID);
				// The control name is built before the type check, so it is also logged for
				// controls that are not text blocks.
				mControlName = control.getTitle() + "-"  + control.getFullyQualifiedId();
				if (control instanceof  ITextBlock){
					String segString = getExprString(state, rowCount, 1);
					logData.add(segString);
					// A null segment text is stored as an empty segment.
					if (null == segString) {
						segString = "";
					}
					LogFont font = getExprFont(state, rowCount, 2);
					logData.add(font);
					int segClickable = getDouble2IntOf(state, rowCount, 3);
					boolean isClickable = false;
					// Only a value of exactly 1 makes the segment clickable, and the flag is
					// logged only in that case.
					if (segClickable == 1)
					{
						isClickable = true;
						logData.add(String.valueOf(isClickable));
					}
					Long segId = ((ITextBlock) control).addSegment(segString, font, isClickable);
					logData.add(getExpr(4));
					// The id of the new segment is returned to the caller through parameter 4.
					getExpr(4).setValue(state, rowCount, segId);
				}
				break;
			}
			
			case 225:
			{
				msysFuncName = "Remove Segment";	
				Object controlExprID = getExprID(0);
				logData.add(controlExprID);
				IControl control = ((IForm) state).getControl(controlExprID);
				mControlName = control.getTitle() + "-"  + control.getFullyQualifiedId();
				if (control instanceof  ITextBlock){
					String segmentId = getExprString(state, rowCount, 1);
					logData.add(segmentId);
					// A null or blank id removes nothing; any other value must parse as a long.
					if (segmentId != null && !"".equals(segmentId.trim()))
						((ITextBlock) control).removeSegment(new Long(segmentId));
				}
				break;
			}
			case 226:
			{
				msysFuncName = "Update Segment";
				Object controlExprID = getExprID(0);
				logData.add(controlExprID);
				IControl control = ((IForm) state).getControl(controlExprID);
				mControlName = control.getTitle() + "-"  + control.getFullyQualifiedId();
				if (control instanceof  ITextBlock){
						String segmentId = getExprString(state, rowCount, 4);
						// The segment id comes from parameter 4, after the text, font and
						// clickable parameters; a null id skips the update.
						if (segmentId != null)
						{
							String newSegmentText = getExprString(state, rowCount, 1);
							logData.add(newSegmentText);						
							LogFont font = getExprFont(state, rowCount, 2);
							logData.add(font);
							int segCrickable = getDouble2IntOf(state, rowCount, 3);
							boolean isClickable = false;
							if (segCrickable == 1)
							{
								isClickable = true;
								logData.add(String.valueOf(isClickable));
							}
							logData.add(segmentId);
							((ITextBlock) control).updateSegment(new Long(segmentId), newSegmentText, font, isClickable);
						}
				}
				break;
			}
			case 227: 
			{
				msysFuncName = "Get Last Clicked Segment";
				Object controlExprID = getExprID(0);
				logData.add(controlExprID);
				IControl control = ((IForm) state).getControl(controlExprID);
				mControlName = control.getTitle() + "-"  + control.getFullyQualifiedId();
				if (control instanceof  ITextBlock){
						Long segId = ((ITextBlock) control).getLastClickedSegmentId();
						logData.add(String.valueOf(segId));
						getExpr(1).setValue(state, rowCount, segId);		
				}
				break;
			}
			
			case 228:
			{
				msysFuncName = "Get Segment Information";
				Object controlExprID = getExprID(0);
				logData.add(controlExprID);
				IControl control = ((IForm) state).getControl(controlExprID);
				mControlName = control.getTitle() + "-"  + control.getFullyQualifiedId();
				if (control instanceof  ITextBlock){
						Long segmentId = new Long(getExprString(state, rowCount, 3));
						if (segmentId != null)
						{
							if(((ITextBlock) control).isSegmentClickable(segmentId)) {
								// Clickability is returned in parameter 2 as the integer 1 or 0,
								// and the segment text in parameter 1.
								getExpr(2).setValue(state, rowCount, INTEGER_ONE);
							}
							else {
								getExpr(2).setValue(state, rowCount, INTEGER_ZERO);
							}
							String text = ((ITextBlock) control).getSegmentText(segmentId);
							logData.add(text);
							logData.add(getExpr(2));
							logData.add(segmentId);
							getExpr(1).setValue(state, rowCount, text);
						}
				}
				break;
			}

			case SLBF_ENCODE_TEXTBLOCK:
			{
				msysFuncName = "Encode Textblock control";
				Object controlExprID = getExprID(0);
				logData.add(controlExprID);
				IControl control = ((IForm) state).getControl(controlExprID);
				mControlName = control.getTitle() + "-"  + control.getFullyQualifiedId();
				String textToEncode = getExprString(state, rowCount, 1);
				logData.add(textToEncode);
				if (control instanceof  ITextBlock){
						String encodedText = ((ITextBlock) control).encodeTextBlockControl(textToEncode);
						getExpr(2).setValue(state, rowCount, encodedText);
				}
				break;
			}
/********************************************************************************************************************************************************************
 * Textblock System Functions are located above :-
 ********************************************************************************************************************************************************************/

			case 229:
			{
					msysFuncName = "Disable Characterization";
					mControlName = "Media Object Control";
					IMediaObject mo = null;
					Object expressionID = getExprID(0);
					logData.add(expressionID);
					if (getExpr(0) instanceof FCERObject) {
						mo = ((IForm) state).getMO(expressionID);
					} else {
						mo = ((IForm) state).getDefaultMO();
					}
					if (mo != null) {
						mo.sysMODisableChar();
					} 					
					break;	
			}
			
			
			case 232: 
			{
				msysFuncName = "Set Cursor Position";
				mControlName = "Media Object Control";
				Object expressionID = getExprID(0);
				logData.add(expressionID);
				IMediaObject mo = null;
				if (getExpr(0) instanceof FCERObject) {
					mo = ((IForm) state).getMO(expressionID);
				} else {
					mo = ((IForm) state).getDefaultMO();
				}
				if (mo != null) {
					int position = getMOTextItemNumber(getExpr(1),state,rowCount);
					logData.add(String.valueOf(position));	
					mo.sysMOSetCursorHome(position);					
				}
				break;	
			}
			
			case SLBF_GENERICTEXT:
			{
				msysFuncName = "Generic Text";
				mControlName = "Media Object Control";
				// The new text is trimmed before use, so leading and trailing blanks are never
				// stored.
				String newTextStr = getExprString(state, rowCount, 1).trim();
				logData.add(newTextStr);
				
				String sqlConditionStr = null;
				int operation = 90;		//Defaulted to 90
				Object moId = null;
				
				// The insert-before-load flag and the key parameters start at position 4 in the
				// short layout and at 6 in the long layout.
				int insertBeforeLoadFlagPosition = 4;
				
				IExpression referArgValue = getExpr(2);
				logData.add(referArgValue);
				if (referArgValue instanceof LIERObject) { //This expression for sure encloses a literal value
					sqlConditionStr = referArgValue.getValue(state, rowCount).toString();
					logData.add(sqlConditionStr);
				} else if(referArgValue instanceof FCERObject) { //This expression encloses an ID to identify the control.
					moId = referArgValue.getID();
				}

				char insertBeforeLoadFlagChar;
				IExpression valueExpn;
				//A one-character literal in the 3rd parameter is the flag itself and the value follows it;
				//otherwise the flag is the 4th parameter and the value the 6th.
				if (!(referArgValue instanceof FCERObject) && sqlConditionStr.length() <= 1) {
					// A literal in parameter 2 that is empty cannot be read as either layout and
					// is rejected.
					if (sqlConditionStr.length() != 1) {
						throw new ExpressionException("Not able to determine state of parameters in SLBF_GENERICTEXT system function.  SLBF State: " + this);
					}
					insertBeforeLoadFlagChar = sqlConditionStr.charAt(0);
					valueExpn = getExpr(3);
				} else {
					insertBeforeLoadFlagChar = getExprString(state, rowCount, 3).charAt(0);
					logData.add(String.valueOf(insertBeforeLoadFlagChar));
					valueExpn = getExpr(5);
					logData.add(valueExpn);
					insertBeforeLoadFlagPosition = 6;
				}

				// The control key is built from the parameters that start at the flag position
				// chosen above.
				String controlKey = buildGTKey(state, rowCount, insertBeforeLoadFlagPosition);

				logData.add(controlKey);

				// The media object item to activate also depends on the flag character and the
				// same parameter position.
				int instanceId = getMOItemToActivate(state, rowCount, insertBeforeLoadFlagChar, insertBeforeLoadFlagPosition);
				logData.add(String.valueOf(instanceId));
				
				genericText(state, rowCount, newTextStr, controlKey, insertBeforeLoadFlagChar, moId, valueExpn, instanceId);
				
				break;
			}	
			
			default:
				{
					ret = execute6 (state, context,  instrCount, rowCount, logData);
					break;
				}
			}
		}
		catch (ExpressionException e)
		{
			// Expression errors are wrapped with the ER line number before they are rethrown.
			merrorOccured = true;
			if (sE1Logger.isApp()) {
				sE1Logger.app (JdeLogComponent.RUNTIME, "ExpressionException occured in the SysFunctionStatement.execute5():An Error occured while executing the sys function." + msysFuncName, null, null, e);
			}
			if (OWClient.showERExceptions ()) {
				throw new ERException (mErLineNumber, e);
			}
		}
		catch (ERException e)
		{
			// ER errors are rethrown as they are, keeping their own line number.
			merrorOccured = true;
			if (sE1Logger.isApp()) {
				sE1Logger.app (JdeLogComponent.RUNTIME, "ERException occured in the SysFunctionStatement.execute5():An Error occured while executing the sys function." + msysFuncName, null, null, e);
			}
			if (OWClient.showERExceptions ()) {
				throw e;
			}
		}
		return ret;
	}

/**
 * Implements the ER Sys Functions.
 */

	/**
	 * Executes the tree control specific Sys Calls.
	 * 
	 * @param state
	 * @param lastStatement
	 * @param EREventID
	 * @param meventStartIndex
	 * @param msysFuncVector
	 * @throws ERException, StopProcessingException
	 */
	private int execute6(IERState state, Object lastStatement, int EREventID, int meventStartIndex, ArrayList msysFuncVector)
			throws ERException, StopProcessingException {

		// Both handlers below set merrorOccured and log only when app logging is on. They rethrow
		// only when OWClient.showERExceptions() is true; otherwise the error is swallowed and the
		// method returns meventStartIndex as if the call had succeeded.
		try {
			switch (mType) {
			/**
			 * Deleted node ER syscall
			 */
			case 154: // TVDELETE
				// The name is set before any parameter is evaluated, so a failure anywhere in this
				// case is logged with the right function name.
				msysFuncName = "Delete Tree Node";
				{

					// Each tree case records its arguments in msysFuncVector in the order they are
					// read, starting with the control ID.
					Object cid = getExprID(0);
					msysFuncVector.add(cid);
					ITree t = (ITree) ((IForm) state).getControl(cid);
					// The control name is the title and the fully qualified ID joined by a dash;
					// title "Items" and ID "F1" give "Items-F1".
					mControlName = t.getTitle() + "-" + t.getFullyQualifiedId();

					int itemIndex = getDouble2IntOf(state, meventStartIndex, 1);
					// The index is stored as its decimal string, e.g. 7 becomes "7".
					msysFuncVector.add(String.valueOf(itemIndex));

					Object value = null;
					// for second style of TMDELETE -- value is sent as parameter
					if (mParams.size() == 3) {
						// The value is recorded only in this three-parameter form. With two
						// parameters null is passed to sysDeleteNode.
						value = getExpr(2).getValue(state, meventStartIndex);
						msysFuncVector.add(value);
					}
					t.sysDeleteNode(itemIndex, value);
					break;
				}

			/**
			 * Inserted node sys function
			 */
			case 155: // TVINSERTNODE
				msysFuncName = "Insert Tree Node";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree tree = (ITree) ((IForm) state).getControl(controlID);
					mControlName = tree.getTitle() + "-" + tree.getFullyQualifiedId();
					/**
					 * grab the node index, text and value
					 */
					int nodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(nodeIdx));

					String sNodeText = getExpr(2).getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sNodeText);
					
					/**
					 * We need to pass the DataType to the client so that client knows what datatype has been used to communicate at the
					 * server. Some types like Digit(TYPE_DIGIT) do not exist at the Client so we need to convrt it at the Server.
					 */
					int iNodeTextDataType = getExpr(2).getDataType();

					Object oNodeValue = getExpr(3).getValue(state, meventStartIndex);
					msysFuncVector.add(oNodeValue);

					int iNodeValueDataType = getExpr(3).getDataType();

					double[] doubleStore = new double[1];
					// The int from getDouble2IntOf is widened into the one-element double holder.
					// Bold is true only for exactly 1, so 0, 2 or -1 all give false.
					doubleStore[0] = getDouble2IntOf(state, meventStartIndex, 4);

					boolean isBold = (doubleStore[0] == 1);
					msysFuncVector.add(String.valueOf(isBold));
					
					// check if the function contains any Parameter for Handle
					Object oHandle = null;
					// The handle is optional and read only when exactly six parameters are given.
					// With five, null is passed to sysInsertNode.
					if (mParams.size() == 6) {
						oHandle = getExpr(5).getValue(state, meventStartIndex);
					}
					tree.sysInsertNode(nodeIdx, sNodeText, oNodeValue, iNodeTextDataType, iNodeValueDataType, isBold, oHandle);
					break;
				}

			/**
			 * Set the node bitmap
			 */
			case 156:// TVSETNODEBITMAP
				msysFuncName = "Set Node Bitmap";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree tree = (ITree) ((IForm) state).getControl(controlID);
					mControlName = tree.getTitle() + "-" + tree.getFullyQualifiedId();
					int nodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(nodeIdx));

					String sImageName = (String) getExpr(2).getValue(state, meventStartIndex);
					msysFuncVector.add(sImageName);
					tree.sysSetNodeBitmap(nodeIdx, sImageName);
					break;
				}

			/**
			 * Set node bitmap scheme
			 */
			case 157: // TVSETBITMAPSCHEME
				msysFuncName = "Set Node Bitmap Scheme";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					/**
					 * Get the bitmap parameters
					 */
					String sPrefix = getExpr(1).getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sPrefix);
					
					String sDefExt = getExpr(2).getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sDefExt);
					
					String sPath = getExpr(3).getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sPath);
					// The arguments are passed as path, prefix, extension, which is not the order
					// in which parameters 1 to 3 were read.
					ctl.sysSetBitmapScheme(sPath, sPrefix, sDefExt);
					break;
				}

			/**
			 * Get node text and Value
			 */
			case 158: // TVNODEINFO
				msysFuncName = "Set Tree Node Information";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					/**
					 * Get node index
					 */
					int nodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(nodeIdx));

					Object sNodeText = ctl.sysGetNodeText(nodeIdx);
					msysFuncVector.add(sNodeText);

					Object oNodeValue = ctl.sysGetNodeValue(nodeIdx);
					msysFuncVector.add(oNodeValue);

					int iNodeValueDataType = ctl.sysGetNodeTextDataType(nodeIdx);
					int iRealNodeValueDataType = ctl.sysGetNodeValueDataType(nodeIdx);
					/**
					 * Get the ER Expressions here
					 */
					IExpression rhsExpression1 = getExpr(2);
					IExpression rhsExpression2 = getExpr(3);

					// Output parameters are written only when their data type equals the type
					// stored on the node. iNodeValueDataType holds the value of
					// sysGetNodeTextDataType. On a mismatch the target expression keeps its old
					// value and no error is raised.
					if (rhsExpression1.getDataType() == iNodeValueDataType) {
						rhsExpression1.setValue(state, meventStartIndex, sNodeText);
					}
					if (rhsExpression2.getDataType() == iRealNodeValueDataType) {
						rhsExpression2.setValue(state, meventStartIndex, oNodeValue);
					}
					break;
				}

			/**
			 * drill and roll up operations.
			 */
			case 159: // TVEXPAND
				msysFuncName = "Expand Tree Node";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					int sNodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(sNodeIdx));
					ctl.sysExpandNode(sNodeIdx);
					break;
				}

			/**
			 * drill and roll up operations.
			 */
			case 160: // TVCONTRACT
				msysFuncName = "Contract Tree Node";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					int sNodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(sNodeIdx));
					ctl.sysContractNode(sNodeIdx);
					break;
				}

			/**
			 * Set the RHS variable of the syscall to the nodes level.
			 */
			case 161:// TVLEVEL
				msysFuncName = "Get Node Level";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					int sNodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(sNodeIdx));
					int iLevel = ctl.sysGetNodeLevel(sNodeIdx);
					msysFuncVector.add(String.valueOf(iLevel));

					// The level is stored into parameter 2 as a Double; level 3 becomes 3.0.
					getExpr(2).setValue(state, meventStartIndex, new Double(iLevel));
					break;
				}

			/**
			 * Set the node information- i.e. NodeText & NodeValue
			 */
			case 162:// TVSETNODEINFO
				msysFuncName = "Set Node Information";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					int sNodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(sNodeIdx));
					IExpression rhsText = getExpr(2);
					IExpression rhsValue = getExpr(3);

					/**
					 * Run time Data Type needs to be set in the runtime exec process. We are assuming the Text is going to be a String.
					 * NodeValue can be any type includig string. For long and double we will need ERExpression to resolve the values.
					 */
					String sNodeText = rhsText.getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sNodeText);

					Object oNodeValue = rhsValue.getValue(state, meventStartIndex);
					msysFuncVector.add(oNodeValue);
					int iNodeDataType = rhsText.getDataType();
					int iNodeValueDataType = rhsValue.getDataType();
					ctl.sysSetNodeInfo(sNodeIdx, sNodeText, iNodeDataType, oNodeValue, iNodeValueDataType);
					break;
				}

			// Nothing is recorded in msysFuncVector and msysFuncName is left unchanged for this
			// call.
			case 163: // TVSETPREEXPANDMODE is absolete syscall.
				sE1Logger.warn(JdeLogComponent.RUNTIME, "TVSETPREEXPANDMODE sys function is absolete.Do nothing.", null, null, null);
				break;

			/**
			 * Handle map accesor
			 * 
			 */
			case 201: // TVGETNODEHANDLE

				msysFuncName = " TV Get Node Handle";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					int iNodeIndx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(iNodeIndx));

					Object oLookUpValue = getExpr(2).getValue(state, meventStartIndex);
					msysFuncVector.add(oLookUpValue);
					Object oFoundHandle = ctl.sysGetNodeHandle(iNodeIndx, oLookUpValue);
					msysFuncVector.add(oFoundHandle);
					// The handle found for the index and lookup value is recorded first and then
					// written to parameter 3.
					getExpr(3).setValue(state, meventStartIndex, oFoundHandle);
					break;
				}

			/**
			 * Handle map accesor -- used to fill the map.
			 */
			case 202: // TVSETNODEHANDLE
				msysFuncName = "Set Tree Node Handle";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					int iNodeIndx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(iNodeIndx));

					Object oText = getExpr(2).getValue(state, meventStartIndex);
					msysFuncVector.add(oText);
					Object oValue = getExpr(3).getValue(state, meventStartIndex);
					msysFuncVector.add(oValue);
					ctl.sysSetNodeHandle(iNodeIndx, oText, oValue);
					break;
				}

			/**
			 * This case will always work as backface text operation
			 */
			case 262: // TVSETTINFO
				msysFuncName = "Set Tree Node Information";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();

					// This form has no node index, so text and value are parameters 1 and 2, one
					// position earlier than in TVSETNODEINFO.
					IExpression rhsText = getExpr(1);
					IExpression rhsValue = getExpr(2);

					/**
					 * Run time Data Type needs to be set in the runtime exec process. We are assuming the Text is going to be a String.
					 * NodeValue can be any type includig string. For long and double we will need ERExpression to resolve the values.
					 */
					String sNodeText = rhsText.getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sNodeText);
					
					Object oNodeValue = rhsValue.getValue(state, meventStartIndex);
					msysFuncVector.add(oNodeValue);

					int iNodeDataType = rhsText.getDataType();
					int iNodeValueDataType = rhsValue.getDataType();
					ctl.sysSetNodeText(sNodeText, iNodeDataType, oNodeValue, iNodeValueDataType);
					break;
				}

			case 263: // TVBulkLoad
				msysFuncName = "Bulk Tree Load";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					
					// source DS
					String sDSOut = getExpr(1).getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sDSOut);
					
					// map Def
					String sMap = getExpr(2).getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sMap);
					
					// TextCol
					int iTextCol = new Integer(getExprString(state, meventStartIndex, 3));
					// The column text is parsed with new Integer. Non-numeric text throws
					// NumberFormatException, which neither catch block of this method handles.
					msysFuncVector.add(String.valueOf(iTextCol));

					// ValueCol
					int iValueCol = new Integer(getExprString(state, meventStartIndex, 4));
					msysFuncVector.add(String.valueOf(iValueCol));

					// LevelCol
					int iLevelCol = new Integer(getExprString(state, meventStartIndex, 5));
					msysFuncVector.add(String.valueOf(iLevelCol));
					
					//set USing	
					Object oLookUpValue = getExpr(6).getValue(state, meventStartIndex);
					msysFuncVector.add(oLookUpValue);
					// Parameter 6 is both the lookup value and the source of the input data type
					// passed to the load.
					int mInputDatatype = getExpr(6).getDataType();
					
					//Resolve the ErrorEventKey... 	
					ErrorEventKey errorEventKey = ErrorEventKey.resolveErrorEventKey((IForm) state, mEvent, meventStartIndex);
					
					ctl.sysBulkTreeLoad((IForm)state, sDSOut, sMap, iTextCol, iValueCol, iLevelCol, oLookUpValue, mInputDatatype, errorEventKey);
					break;
				}
				
			case 332: // clears the transaction server cache
				msysFuncName = "Events Reload Data";
				NetManager netMgr = state.getNetManager();
				IExpression expr = getExpr(0);
				// Unlike the tree cases, this records the expression object itself, not its
				// evaluated value.
				msysFuncVector.add(expr);
				String value = null;
				if (expr != null) {
					value = expr.getValue(state, meventStartIndex).toString();
				} else {
					// The null expression is flagged and logged. If showERExceptions is off,
					// execution continues and clearTransactionServerCache is called with a null
					// value.
					merrorOccured = true;
					if (sE1Logger.isApp())
						sE1Logger.app(JdeLogComponent.RUNTIME, "SLBF_EVENTS_RELOAD_DATA Sys Function getExpr return null" + "ER Line :"
								+ mErLineNumber, null, null, null);
					if (OWClient.showERExceptions())
						throw new ERException(mErLineNumber, "SLBF_EVENTS_RELOAD_DATA Sys Function getExpr return null");
				}
				// A JASServiceException from the cache clear is only flagged and logged as a
				// warning. It is never rethrown, whatever showERExceptions says.
				try {
					netMgr.clearTransactionServerCache(value);
				} catch (JASServiceException e) {
					merrorOccured = true;
					sE1Logger.warn(JdeLogComponent.RUNTIME, "While Clearing the Cache on the Transaction Server, JAS error occurred.", null, null, e);
				}
				break;
				
			default:
				// Unhandled types go to execute7 and its result is returned directly.
				// ExpressionException and ERException thrown there are still caught and handled by
				// the handlers of this try.
				return execute7(state, lastStatement, EREventID, meventStartIndex, msysFuncVector);
			}
		} catch (ExpressionException e) {
			// set error flag
			merrorOccured = true;

			if (sE1Logger.isApp())
				sE1Logger.app(JdeLogComponent.RUNTIME,
						"ExpressionException occured in the SysFunctionStatement.execute6():" + "An Error occured while executing the sys function."
								+ msysFuncName, null, null, e);
			// The ExpressionException is wrapped in an ERException carrying this statement's ER
			// line number.
			if (OWClient.showERExceptions())
				throw new com.brivoza.runtime.base.ERException(mErLineNumber, e);
		} catch (ERException e) {
			merrorOccured = true;
			if (sE1Logger.isApp())
				sE1Logger.app(JdeLogComponent.RUNTIME, "ERException occured in the SysFunctionStatement.execute6():"
						+ "An Error occured while executing the sys function." + msysFuncName, null, null, e);
			// The original ERException is rethrown unchanged, keeping its own line number.
			if (OWClient.showERExceptions())
				throw e;
		}

		// Every handled case returns the start index unchanged, including when an error was
		// swallowed above.
		return meventStartIndex;
	}

/**
 * Executes one system-function statement, dispatching on mType, and records the function name,
 * control name and error flag that describe the last run.
 */

    /**
     * Execute systemfunction
     *
     * @param ierstate state the system function runs against
     * @param ob       caller
     * @param i        data record index, sometimes used
     * @param j        Current location to set state to
     * @param args     collects the parameters used, for logging
     * @return int   Current location of state
     * @throws ERException
     *          Thrown for ER errors
     * @throws StopProcessingException
     */
    public int execute7(IERState ierstate, Object ob, int i, int j, ArrayList args)
            throws ERException, StopProcessingException {
        // Only the MMDG branch replaces the caller's location. Every other case returns j
        // unchanged.
        int result = j;

        try {
            switch (mType) {
                default:

                    // Types with no case label run the LCM handler only when they fall in the
                    // range 492 to 514 inclusive. Any other value is a silent no-op.
                    if (mType >= SLBF_LCM_PROJADD && mType <= SLBF_LCM_LAST) {
                        executeLCMSysFunctions(ierstate, j, args);
                    }
                    break;
                case 293:

                    // The handler both runs the function and reports its display name, so the name
                    // is only known after the call returns.
                    msysFuncName = FunctionalInterfaceSysFunctionHandler.getInstance().callFunctionalInterface(ierstate, this, args).getSysFuncName();

                    break;
                case 237: // 'Launch PO Dialog

                    launchPODlg(ierstate, j, args);
                    break;

                case 238:
                    msysFuncName = "Launch Batch Application";
                    launchBatchApp(ierstate, j, args);
                    break;

                case 253: // 'Add Version

                    addVersion(ierstate, j, args);
                    break;

                case 254: // 'Copy Version

                    copyVersion(ierstate, j, args);
                    break;

                case 255: // 'Delete Version

                    deleteVersion(ierstate, j, args);
                    break;

                case 256: // 'DATA SELECTION'

                    setDataSelectionPrompt(ierstate, j, args);
                    break;

                case 257: // 'DATA SEQUENCING'

                    setDataSequencePrompt(ierstate, j, args);
                    break;

                case 258:
                case SLBF_BICONTTROL_SET_PATH:
                case SLBF_BICONTTROL_ADD_FILTER:
                case SLBF_BICONTTROL_REMOVE_FILTERS:
                case SLBF_BICONTTROL_SET_DISPLAYED_TITLE: // nothing to do for these

                    break;

                case 280: // Enable SubForm

                    msysFuncName = "Enable subform";
                    mControlName = "SubForm";
                    // Every subform case adds values to args in parameter order, so the logged
                    // arguments line up with the statement's parameters.
                    Long exprEnableSFID = getSubFormId(getExpr(0));
                    args.add(exprEnableSFID);

                    ((IParentSubForm) ierstate).sysEnableSubform(exprEnableSFID);
                    break;

                case 281: // Disable SubForm

                    msysFuncName = "Disable subform";
                    mControlName = "SubForm";
                    Long exprDisableSFID = getSubFormId(getExpr(0));
                    args.add(exprDisableSFID);

                    ((IParentSubForm) ierstate).sysDisableSubform(exprDisableSFID);
                    break;

                case 282: // Hide SubForm

                    msysFuncName = "Hide subform";
                    mControlName = "SubForm";
                    Long exprHideSFID = getSubFormId(getExpr(0));
                    args.add(exprHideSFID);
                    ((IParentSubForm) ierstate).sysHideSubform(exprHideSFID);
                    break;

                case 283: // Show SubForm

                    msysFuncName = "Show subform";
                    mControlName = "SubForm";
                    Long exprShowSFID = getSubFormId(getExpr(0));
                    args.add(exprShowSFID);
                    ((IParentSubForm) ierstate).sysShowSubform(exprShowSFID);
                    break;

                case 286: // 'Subform ErrorCount'

                    msysFuncName = "Subform ErrorCount";
                    mControlName = "SubForm";
                    Long exprSFErrorID = getSubFormId(getExpr(0));
                    args.add(exprSFErrorID);
                    IExpression iexpression = getExpr(1);
                    args.add(iexpression);
                    int[] counterE = new int[]{0};
                    // The target is written only when the lookup returns true. On false the
                    // variable keeps its previous value rather than becoming 0.
                    if (((IParentSubForm) ierstate).sysGetSubformErrorCount(exprSFErrorID, counterE)) {
                        iexpression.setValue(ierstate, j, new Integer(counterE[0]));
                    }

                    break;

                case 287: // 'Subform WarningCount'

                    msysFuncName = "Subform WarningCount";
                    mControlName = "SubForm";
                    Long exprSFWarningID = getSubFormId(getExpr(0));
                    args.add(exprSFWarningID);

                    IExpression iexpression1 = getExpr(1);
                    args.add(iexpression1);
                    int[] counterW = new int[]{0};
                    if (((IParentSubForm) ierstate).sysGetSubformWarningCount(exprSFWarningID, counterW)) {
                        iexpression1.setValue(ierstate, j, new Integer(counterW[0]));
                    }

                    break;

                case 288: // 'Get Subform ID'

                    msysFuncName = "Get Subform ID";
                    mControlName = "SubForm";
                    // Reads the ID of the running subform itself, so the state must be an ISubForm
                    // here, not the parent.
                    Object objectID = ((ISubForm) ierstate).getIDObject();
                    args.add(objectID);
                    getExpr(0).setValue(ierstate, j, objectID);
                    break;

                case 289: // 'Subform Notify Child'

                    msysFuncName = "Subform Notify Child";
                    mControlName = "SubForm";
                    Long exprSFNotifyChildID = getSubFormId(getExpr(0));
                    args.add(exprSFNotifyChildID);
                    ((IParentSubForm) ierstate).sysNotifyChild(exprSFNotifyChildID, j);
                    break;

                case 290: // 'Trigger Default Subform Action'

                    msysFuncName = "Trigger Default Child Action";
                    mControlName = "SubForm";
                    Long exprSFTriggerChildID = getSubFormId(getExpr(0));
                    args.add(exprSFTriggerChildID);
                    // Parameter 1 must hold plain integer text. A NumberFormatException is not
                    // among the exceptions caught below, so it leaves this method.
                    int gridRow = Integer.parseInt(getExprString(ierstate, j, 1));
                    args.add(String.valueOf(gridRow));
                    ((IParentSubForm) ierstate).sysTriggerDefaultChildAction(exprSFTriggerChildID, gridRow, j);
                    break;

                case 284: // 'SubForm UpdateParent'

                    msysFuncName = "Subform UpdateParent";
                    mControlName = "SubForm";
                    if (sE1Logger.isApp()) {
                        String subFormTitle = "SubFormTitle:" + ((ISubForm) ierstate).getFormTitle();
                        sE1Logger.app(JdeLogComponent.RUNTIME, subFormTitle, null, null, null);
                    }

                    ((ISubForm) ierstate).sysUpdateParent();
                    break;

                case 285: // 'SubForm Notify Parent'

                    msysFuncName = "SubForm Notify Parent";
                    mControlName = "SubForm";
                    if (sE1Logger.isApp()) {
                        String subFormTitle = "SubFormTitle:" + ((ISubForm) ierstate).getFormTitle();
                        sE1Logger.app(JdeLogComponent.RUNTIME, subFormTitle, null, null, null);
                    }

                    ((ISubForm) ierstate).sysNotifyParent();
                    break;

                case 291: // 'Expand Subform'

                    msysFuncName = "Expand Subform";
                    mControlName = "SubForm";
                    Long exprSFExpandID = getSubFormId(getExpr(0));
                    args.add(exprSFExpandID);
                    ((IParentSubForm) ierstate).sysExpandSubform(exprSFExpandID);
                    break;

                case 292: // 'Collapse Subform'

                    msysFuncName = "Collapse Subform";
                    mControlName = "SubForm";
                    Long exprSFCollapseID = getSubFormId(getExpr(0));
                    args.add(exprSFCollapseID);
                    ((IParentSubForm) ierstate).sysCollapseSubform(exprSFCollapseID);
                    break;

                case 239: // 'Get Web CDA'

                    msysFuncName = "Get Web CDA";
                    IExpression gwcda = getExpr(0);
                    args.add(gwcda);
                    gwcda.setValue(ierstate, j, new Integer(1));
                    break;

                case 249: // 'UTime'

                    try {
                        msysFuncName = "UTime";
                        mControlName = "Calendar Control";
                        Object objFromDate = getExpr(0).getValue(ierstate, j);
                        args.add(objFromDate);
                        Object objToDate = getExpr(1).getValue(ierstate, j);
                        args.add(objToDate);
                        JDECalendar fromDate = getJDECal(ierstate, objFromDate);
                        JDECalendar toDate = getJDECal(ierstate, objToDate);
                        if (fromDate == null || toDate == null) {
                            throw new ExpressionException("Date value for time between is not set");
                        }
                        // Days, hours and minutes are a broken-down remainder, while secDiff is
                        // the total difference in seconds. The sign follows the result of
                        // minuteBetween.
                        double minutesdiff = JDECalendarUtil.minuteBetween(toDate.getTimeMillis(),
                                fromDate.getTimeMillis());
                        double secDiff = JDECalendarUtil.secBetween(toDate.getTimeMillis(),
                                fromDate.getTimeMillis());
                        double days = 0;
                        double hours = 0;
                        double minutes = minutesdiff;
                        // For a zero difference, all three parts stay 0.
                        if (minutes != 0) {
                            double daysTemp = minutesdiff / 1440.0;
                            double hoursTemp = (minutesdiff / 60.0) % 24.0;
                            // Positive differences round down. For 1565 minutes this gives days 1,
                            // hours floor(26.08 % 24) = 2 and minutes floor(1565 % 1440) % 60 = 5.
                            if (minutesdiff > 0) {
                                days = Math.floor(daysTemp);
                                hours = Math.floor(hoursTemp);
                                minutes = Math.floor(minutesdiff % 1440.0);
                                minutes = minutes % 60.0;
                            } else {
                                // Negative differences round toward zero so every part keeps the
                                // same sign. For -1565 minutes this gives days -1, hours -2 and
                                // minutes -5.
                                days = Math.ceil(daysTemp);
                                hours = Math.ceil(hoursTemp);
                                minutes = Math.ceil(minutesdiff % 1440.0);
                                minutes = minutes % 60.0;
                            }
                        }
                        IExpression daysExpr = getExpr(2);
                        args.add(daysExpr);
                        IExpression hrsExpr = getExpr(3);
                        args.add(hrsExpr);
                        IExpression minExpr = getExpr(4);
                        args.add(minExpr);
                        IExpression secsExpr = getExpr(5);
                        args.add(secsExpr);
                        daysExpr.setValue(ierstate, j, new Double(days));
                        hrsExpr.setValue(ierstate, j, new Double(hours));
                        minExpr.setValue(ierstate, j, new Double(minutes));
                        secsExpr.setValue(ierstate, j, new Double(secDiff));
                    } catch (JDECalendarException JDECalEx) {
                        if (sE1Logger.isApp()) {
                            sE1Logger.app(JdeLogComponent.RUNTIME,
                                    " JDECalenderException occurred in the SysfunctionStatement.execute7():",
                                    null,
                                    null,
                                    JDECalEx);
                        }
                    }
                    break;

                case SLBF_EXP_GROUPBOX: // 'ExpandGroupbox

                    msysFuncName = "Expand Groupbox";
                    Object exprExpandGibID = getExprID(0);
                    args.add(exprExpandGibID);
                    IControl iContExpand = ((IForm) ierstate).getControl(exprExpandGibID);
                    // A real group box ID expands that box only. An ID of "0" expands every box
                    // listed by getColGroupBoxIDs, but only when the first entry is not null. Any
                    // other ID matching no group box does nothing.
                    if (iContExpand instanceof IGroupBox) {
                        ((IGroupBox) iContExpand).sysExpandGroupBox(iContExpand.getFullyQualifiedId());
                    } else if (!exprExpandGibID.toString().equalsIgnoreCase("0") || ((IForm) ierstate).getColGroupBoxIDs()[0] == null) {
                    } else {
                        // The first two characters of the stored ID are dropped to get a control
                        // ID that getControl accepts. The all-boxes call is then made through that
                        // first box.
                        String controlId = ((IForm) ierstate).getColGroupBoxIDs()[0].substring(2);
                        IGroupBox igb = (IGroupBox) ((IForm) ierstate).getControl(controlId);
                        igb.sysExpandAllGroupBox(((IForm) ierstate).getColGroupBoxIDs());
                    }
                    break;

                case SLBF_CLP_GROUPBOX: // 'CollapseGroupbox'

                    msysFuncName = "Collapse Groupbox";
                    Object exprCollapseGibID = getExprID(0);
                    args.add(exprCollapseGibID);
                    // The same ID rules as the expand case apply: a specific box, "0" for all
                    // listed boxes, or otherwise nothing.
                    IControl iContCollapse = ((IForm) ierstate).getControl(exprCollapseGibID);
                    if (iContCollapse instanceof IGroupBox) {
                        ((IGroupBox) iContCollapse).sysCollapseGroupBox(iContCollapse.getFullyQualifiedId());
                    } else if (!exprCollapseGibID.toString().equalsIgnoreCase("0") || ((IForm) ierstate).getColGroupBoxIDs()[0] == null) {
                    } else {
                        String controlId = ((IForm) ierstate).getColGroupBoxIDs()[0].substring(2);
                        IGroupBox igb = (IGroupBox) ((IForm) ierstate).getControl(controlId);
                        igb.sysCollapseAllGroupBox(((IForm) ierstate).getColGroupBoxIDs());
                    }
                    break;

                case SLBF_CHART_SET_DATAXML:
                case SLBF_CHART_SET_GRAPHTEMPLATE:
                case SLBF_CHART_SET_TITLE:
                case SLBF_CHART_SET_TITLEVISIBLE:
                case SLBF_CHART_SET_LEGENDPOSITION:
                case SLBF_CHART_TURNONCHARTCLICKEDEVENT:
                case SLBF_CHART_TURNOFFCHARTCLICKEDEVENT:
                case SLBF_CHART_SET_GRAPHXML:
                case SLBF_CHART_DRAWCHART:
                case SLBF_CHART_SET_FOOTNOTE:
                case SLBF_CHART_SET_FOOTNOTEVISIBLE:
                case SLBF_CHART_SET_LEGENDORIENTATION:
                case SLBF_CHART_GETLASTCHARTCLICK:
                case SLBF_CHART_SET_LEGENDVISIBLE:
                case SLBF_CHART_RESET:

                    executeChartSysFunctions(ierstate, ob, j, args);

                    break;

                case SLBF_XMLP_LAUNCH_BATCHAPP_WITHREPDEF:
                    msysFuncName = "Launch Batch Application With Report Def";
                    launchBatchApp(ierstate, j, args);
                    break;

                case SLBF_SETTIMEZONE:
                    if (sE1Logger.isApp()) {
                        sE1Logger.warn(JdeLogComponent.RUNTIME,
                                "This system function SETTIMEZONE is obsolete from 8.97",
                                null,
                                null,
                                null);
                    }
                    break;

                case 311:
                case 312:
                case 313:
                case 314:
                case 315:
                case 316:
                case 317:
                case 318:
                case 330:
                case 331:
                    // The calendar handler overwrites the name, control name and error flag from
                    // its returned info. An error it reports therefore does not pass through the
                    // catch blocks below.
                    SysFunctionLoggingInfo loggingInfotmp = CalendarSysFunctionStatementHandler.getInstance()
                            .executeCalendarSystemFunction(ierstate, ob, i, j, mType, this, mErLineNumber,
                                    mControlIdObject, mEvent, args);
                    msysFuncName = loggingInfotmp.getSysFuncName();
                    mControlName = loggingInfotmp.getControlName();
                    merrorOccured = loggingInfotmp.isErrorOccured();
                    break;

                case SLBF_SET_WIZARD_PAGE_STATUS:
                case SLBF_GET_CURRENT_WIZARD_PAGEID:
                case SLBF_SET_WIZARD_PAGE_INDEX:
                case SLBF_GET_WIZARD_PAGE_INDEX:
                case SLBF_SET_SELECTED_WIZPAGE:
                case SLBF_SUPPRESS_WIZARD_PROCESSING:
                case SLBF_SET_WIZARD_FORM_MODE:
                    // The control name is not taken from the wizard handler, so it keeps whatever
                    // value a previous run left.
                    SysFunctionLoggingInfo loggingInfo = WizardSysFunctionHandler.getInstance().executeSysFunction(ierstate, ob, i, j, this, args);
                    msysFuncName = loggingInfo.getSysFuncName();
                    merrorOccured = loggingInfo.isErrorOccured();
                    break;

                case SLBF_MMDG_DOWNLOAD_TEMPLATE:
                case SLBF_MMDG_GET_XML_DATA_MODEL:
                case SLBF_MMDG_RUN_MULTIPLE_MAILMERGE:
                case SLBF_MMDG_RUN_MAILMERGE_DISPLAY:
                case SLBF_MMDG_RUN_DOCGEN_DISPLAY:
                case SLBF_MMDG_DISPLAY_DOCUMENT:
                case SLBF_MMDG_DELETE_DOCUMENT:
                case SLBF_MMDG_UPLOAD_TEMPLATE_FORDOCGEN: // If there are more mmdg system functions add their types here
                case 400:
                case SLBF_MMDG_DOWNLOAD_TEMPLATE_FORDOCGEN:
                    // This is the only branch whose return value becomes the new state location.
                    result = executeMMDGSysFunction(ierstate, j, args);
                    break;
                case SLBF_XMLP_UPLOAD:
                case SLBF_XMLP_EXECUTE:
                case SLBF_XMLP_DOWNLOAD:
                case SLBF_XMLP_PUBLISH_REPORTDEF:
                case SLBF_XMLP_VIEW_REPDEF:
                case SLBF_XMLP_UPLOAD_EX:
                case SLBF_XMLP_EXECUTE_EX:
                    executeXmlpSysFunction(ierstate, j, args);
                    break;

                case SLBF_NOTIFY_SYSTEM:
                    // Parameter 0 is read and logged but not otherwise used. A null or empty value
                    // logs as -9999.
                    int dummyRetVal = getIntValueEx(ierstate, j, 0);
                    args.add(Integer.valueOf(dummyRetVal));
                    String exprStrSubject = getExprStringA(ierstate, j, 1);
                    args.add(exprStrSubject);
                    String exprStrBody = getExprStringA(ierstate, j, 2);
                    args.add(exprStrBody);
                    String orgKey = getExprStringA(ierstate, j, 3);
                    args.add(orgKey);
                    String uniqueID = executeNotifySystem(ierstate, args);
                    // The result goes to the last parameter, so it is found by the list size
                    // rather than a fixed index.
                    IExpression expr = getExpr(mParams.size() - 1);
                    expr.setValue(ierstate, j, uniqueID);
                    break;
            }
        }
        catch (ExpressionException expX) {
            // When OWClient.showERExceptions() is false, expression errors are logged and
            // swallowed, and the method returns normally with merrorOccured set.
            merrorOccured = true;
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.RUNTIME,
                        "ExpressionException occured in the SysFunctionStatement.execute7():"
                                + "An Error occured while executing the sys function." + msysFuncName,
                        null,
                        null,
                        expX);
            }

            if (OWClient.showERExceptions()) {
                // Wrapping adds the ER line number so the caller can report where in the event
                // rule the failure happened.
                throw new ERException(mErLineNumber, expX);
            }
        } catch (ERException eRX) {
            // The same policy applies to ER errors: they are rethrown as-is only when
            // showERExceptions is on.
            merrorOccured = true;
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.RUNTIME,
                        "ERException occured in the SysFunctionStatement.execute7():"
                                + "An Error occured while executing the sys function." + msysFuncName,
                        null,
                        null,
                        eRX);
            }

            if (OWClient.showERExceptions()) {
                throw eRX;
            }
        }

        return result;
    }

    /**
     * Returns the Expression based on the index passed as Argument
     *
     * @param i index of the parameter
     * @return IExpression
     */

    public IExpression getExpr(int i) {
        return (IExpression) mParams.elementAt(i);
    }

    public Object getExprID(int i) {
        // Returns the ID of the expression itself, not its evaluated value.
        return getExpr(i).getID();
    }

    /**
     * Here i is the state location and j is the parameter index, the reverse of the names in
     * execute7. Returns null when the value is null.
     */
    public String getExprString(IERState ierstate, int i, int j)
            throws ExpressionException {
        Object classObject = getExpr(j).getValue(ierstate, i);
        if (classObject != null) {
            return classObject.toString();
        } else {
            return null;
        }
    }


    /**
     * This method will give the string value of the argument passed as index
     * This method will return null when the Argument value is an Integer.
     *
     * @return String
     * @throws ExpressionException
     */

    private String getExprStringA(IERState ierstate, int i, int j)
            throws ExpressionException {

        String strValue = null;
        Object classObject = getExpr(j).getValue(ierstate, i);

        if (null != classObject) {
            // Integer values are treated as "no string" and give null, the same as a null value.
            if (classObject instanceof Integer) {
                strValue = null;
            } else {
                strValue = classObject.toString();
            }
        }

        return strValue;
    }


    /**
     * Returns the character code of the first character, so "5" gives 53. Null or a leading '0'
     * gives 0. The string must be null or non-empty, because charAt(0) throws on "".
     */
    public int getIntValue(String s) {
        char c = 'c';
        if (s != null) {
            c = s.toString().charAt(0);
        }

        if (s == null || c == '0') {
            c = '\0';
        }
        return c;
    }

    public int getIntValueEx(IERState ierstate, int i, int j)
            throws ExpressionException {
        int retVal = 0;
        String exprValueStr = getExprString(ierstate, i, j);
        // -9999 marks an absent value, so callers can tell it apart from a real 0.
        if (exprValueStr == null || exprValueStr.equals("")) {
            retVal = -9999;
        } else {
            try {
                // The value is parsed as a double and truncated, so "3.7" gives 3. Unparseable
                // text is logged and returns 0.
                retVal = Double.valueOf(exprValueStr).intValue();
            } catch (NumberFormatException nfe) {

                if (sE1Logger.isApp()) {
                    StringBuffer strBuf = new StringBuffer(286);
                    strBuf.append("NumberFormatException occured in the sysfunctionStatement.getIntValueEx():");
                    strBuf.append("Bad spec for system function parameter : system Function");
                    strBuf.append(mType);
                    strBuf.append("Parameter No :");
                    strBuf.append(j);
                    sE1Logger.app(JdeLogComponent.RUNTIME, strBuf.toString(), null, null, nfe);
                }
            }
        }
        return retVal;
    }

    /**
     * This method is used to convert int value to Color object.
     *
     * @param j color index
     * @return Color
     */

    public static Color getColor(int j) {
        // Index 0 and anything outside 1 to 16 give null, which callers receive as "no colour".
        switch (j) {
            case 0:
                return null;

            case 1:
                return Color.white;

            case 2:
                return Color.blue;

            case 3:
                return Color.red;

            case 4:
                return Color.magenta;

            case 5:
                return Color.lime;

            case 6:
                return Color.cyan;

            case 7:
                return Color.yellow;

            case 8:
                return Color.black;

            case 9:
                return Color.gray;

            case 10:
                return Color.navy;

            case 11:
                return Color.maroon;

            case 12:
                return Color.purple;

            case 13:
                return Color.green;

            case 14:
                return Color.teal;

            case 15:
                return Color.olive;

            case 16:
                return Color.silver;
        }
        return null;
    }

    public Color getExprColor(IERState ierstate, int i, int j)
            throws ExpressionException {
        // The parameter must evaluate to a Long. A null value or any other type fails here.
        Long longobj = (Long) getExpr(j).getValue(ierstate, i);
        int k = longobj.intValue();
        return getColor(k);
    }

    /**
     * Returns the logFont object for the Argument passed
     *
     * @return LogFont
     */

    public LogFont getExprFont(IERState ierstate, int i, int j)
            throws ExpressionException {
        LogFont lf = null;
        IExpression iexpression = getExpr(j);
        if (iexpression != null) {
            lf = (LogFont) iexpression.getValue(ierstate, i);
            // A font flagged for reset is returned as null, which tells callers to use the default
            // font.
            if (lf.isResetFont()) {
                lf = null;
            }
        }
        return lf;
    }

    public int getDouble2IntOf(IERState ierstate, int i, int j)
            throws ExpressionException {
        // -10000 is returned when the value is null or unparseable. Otherwise the value is
        // truncated, so "2.9" gives 2.
        int modelrow = INVALID_ROW;
        String exprVal = getExprString(ierstate, i, j);

        if (exprVal != null) {
            try {
                modelrow = Double.valueOf(getExprString(ierstate, i, j)).intValue();
            } catch (NumberFormatException nfe) {

                if (sE1Logger.isApp()) {
                    StringBuffer strBuf = new StringBuffer(286);
                    strBuf.append("NumberFormatException occured in the SysFunctionstatement.getDouble2IntOf():");
                    strBuf.append("Bad spec for system function parameter : system Function");
                    strBuf.append(mType);
                    strBuf.append("Parameter No :");
                    strBuf.append(j);
                    sE1Logger.app(JdeLogComponent.RUNTIME, strBuf.toString(), null, null, nfe);
                }
            }
        }
        return modelrow;
    }

    /**
     * This method returns corresponding row number which need to be passed
     * to grid system functions.
     *
     * @return int
     * @throws ExpressionException
     */
    public int getModelRow(IERState ierstate, int i, int j)
            throws ExpressionException {
        // ER rows are 1-based. -3 means the current record i, and -2 is passed through unchanged.
        int modelrow = getDouble2IntOf(ierstate, i, j);

        if (modelrow == -3) {
            modelrow = i;
        } else if (modelrow != -2) {
            // This converts to a 0-based model row, so 5 becomes 4. The -10000 failure value
            // becomes -10001.
            --modelrow;
        }
        return modelrow;
    }

    /**
     * This method returns model column number which need to be passed
     * to grid system functions.
     *
     * @return int
     * @throws ExpressionException
     */
    public int getModelColumn(IERState ierstate, int i, int j)
            throws ExpressionException {
        IExpression iexpression = getExpr(j);
        int k = -1;
        // A literal is a 1-based grid column that is mapped to a model column. Values of 0 or
        // below are kept as they are. An expression that is neither a literal nor a grid column
        // gives -1.
        if (iexpression instanceof LIERObject) {
            k = Double.valueOf(iexpression.getValue(ierstate, i).toString()).intValue();
            if (k > 0) {
                k = ((IForm) ierstate).getFormGrid().getGrid().convertGridColumnToModelColumn(--k);
            }
        } else if (iexpression instanceof GCERObject) {
            // A grid-column reference is resolved by its ID instead of by position.
            k = ((IForm) ierstate).getFormGrid().getGrid().getColumnIndexByIDObject(iexpression.getID());
        }
        return k;
    }

    /**
     * This method returns the bitmap name which is to be passed
     * to some of the sys functions.
     *
     * @param bitmapID bitmap identifier
     * @return String bitmap name
     */
    public static String getBitmapName(int bitmapID) {
        // IDs outside 1 to 15 give null.
        switch (bitmapID) {
            case 1:
                return "checkmark.gif";

            case 2:
                return "ecks.gif";

            case 3:
                return "actmsg.gif";

            case 4:
                return "multlev2.gif";

            case 5:
                return "rhplus.gif";

            case 6:
                return "rhminus.gif";

            case 7:
                return "blank.gif";

            case 8:
                return "sigma.gif";

            case 9:
                return "delta.gif";

            case 10:
                return "nodrop.gif";

            case 11:
                return "Trash2.gif";

            case 12:
                return "info_bit.gif";

            case 13:
                return "multlev3.gif";

            case 14:
                return "multlev4.gif";

            case 15:
                return "padlock.gif";

        }
        return null;
    }

    /**
     * Writes 1 or 0 into iexpression1. The flags read are reset by the call, so a second check
     * reports 0 until data changes again.
     */
    private void hasDataChanged(IERState ierstate, int i, IExpression iexpression, IExpression resultExpression)
            throws ExpressionException {

        // -20 is kept when the first parameter is not a literal or is null, which sends the check
        // to the control branch.
        int errorType = -20;

        if (iexpression instanceof LIERObject) {
            Object objError = iexpression.getValue(ierstate, i);
            if (objError != null) {
                errorType = Double.valueOf(objError.toString()).intValue();
            }
        }

        // A literal 1 checks the form-level flag. Any other value checks the control whose ID the
        // first parameter holds.
        if (errorType == 1)
        {
            if (((IForm) ierstate).getAndResetDataChangedFlagForSLBF()) {
                resultExpression.setValue(ierstate, i, INTEGER_ONE);
            } else {
                resultExpression.setValue(ierstate, i, INTEGER_ZERO);
            }
        }

        else {
            boolean dataChanged = ((IForm) ierstate).getControl(iexpression.getID()).getAndResetDataChangedFlagForSLBF();
            if (dataChanged == true) {
                resultExpression.setValue(ierstate, i, INTEGER_ONE);
            } else {
                resultExpression.setValue(ierstate, i, INTEGER_ZERO);
            }
        }
    }

    /**
     * Applies tab-page enable, disable, hide or select to page pageId of tab control tabPaneId. Codes
     * other than 144, 145, 146 and 135 do nothing.
     */
    private void tabPageFunctions(IERState ierstate, int i, Object tabPaneId, Object pageId, short functionType) {

        ITabPane itp = (ITabPane) ((IForm) ierstate).getControl(tabPaneId);

        switch (functionType) {
            case 144:
                itp.setPageEnabled(pageId, true);
                break;

            case 145:
                itp.setPageEnabled(pageId, false);
                break;

            case 146:
                itp.setPageVisible(pageId, false);
                break;

            case 135:
                itp.setCurrentTabPageId(pageId);
                break;
        }

    }


	/**
	 * This method is used to build the Grid TABLE Key from the paramList
	 * starting at indx.
	 * 
	 * It returns the resolved value of all the parameters as a string, separated with "|"
	 * The first parameter starts at indx.
	 */
	private String buildGTKey(IERState exeState, int nRow, int indx) throws ExpressionException {
		// This is only a starting capacity; longer keys simply grow the buffer.
		StringBuffer result = new StringBuffer(286);

		for (int i = indx; i < mParams.size(); i++) {
			IExpression ex = getExpr(i);
			// A bar goes before every value but the first, so N parameters always give N-1 bars. A
			// null value still keeps its slot: three parameters with a null middle give "A||C".
			if (i > indx) {
				result.append("|");
			}

			if(ex.getValue(exeState, nRow) == null) {
				result.append("");
			}
			else if(ex.getDataType() == DataTypes.EVDT_JDEDATE && ex.getValue(exeState, nRow) instanceof java.sql.Date) {
				// Drop the '-' separators of the date
				String tempDate = ex.getValue(exeState, nRow).toString().trim();
				int start = 0;
				int end2 = 0;
				int start2 = 0;
				String key = "";
				// This relies on the yyyy-mm-dd form of java.sql.Date.toString. Each of the two
				// passes copies the part before the next '-'. The remainder is then appended,
				// giving yyyymmdd.
				for(int dateCount = 0; dateCount < 2; dateCount++) {
					end2 = tempDate.indexOf('-',start);
					key += tempDate.substring(start,end2);
					start = end2+1;
				}
				result.append( key
						+ tempDate.substring(start, tempDate.length()));
			}
			else if(ex.getDataType() == DataTypes.EVDT_MATH_NUMERIC && ex.getValue(exeState, nRow) instanceof tagMathNumeric) {
				tagMathNumeric tempNumeric = (tagMathNumeric) ex.getValue(exeState, nRow);
				result.append(tempNumeric.toDefaultFormatString());
			}
			else if(ex instanceof FCERObject) {
				// Form controls contribute their displayed text, so the key matches what the user
				// sees in the control.
				result.append(((ITextField)((IForm)exeState).getControl(ex.getID())).getDisplayValue().toString().trim());
			}
			else if(ex instanceof GCERObject) {
				String value = "";
				IGrid firstClassGrid = ((IForm)exeState).getFormGrid().getGrid();
				Object modelAtCell;
				//only GT has nRow >= 0
				if(nRow >= 0) {
					modelAtCell = firstClassGrid.getModelDisplayValueAt(nRow, firstClassGrid.getColumnIndexByIDObject(ex.getID()));
				}
				else{
					modelAtCell = ex.getValue(exeState, nRow);
				}
				value = modelAtCell.toString().trim(); 

				result.append(value);
			}
			else {
				result.append(this.getExprString(exeState, nRow, i).trim());
			}
		}

		// Spaces are stripped from the whole joined key, inside values too, so "AB C|D" becomes
		// "ABC|D". Any code that compares against this key has to build its side the same way.
		final String GTKey = Statics.replace(result.toString(), " ", "");
		return GTKey;
	}

	/**
	 * Used to determine which interactive media object item is to be activated.
	 * 
	 * @param exeState
	 * @param nRow
	 * @param kind
	 * @param sub
	 * @return the item number, or -3 if none
	 * @throws ExpressionException
	 */
	private int getMOItemToActivate(IERState exeState, int nRow, int kind, int sub)
	throws ExpressionException {
		// The result stays -3 for any other kind, and for kinds 49 and 51 when sub is not 6.
		// Parameter 4 holds the requested item.
		int result = -3;
		if(  49 == kind
				||51 == kind) {

			if(sub == 6) {
				result = getMOItemNumber(getExpr(4), exeState, nRow);
			}
		}
		
		else if(65 == kind) {
			result = getMOTextItemNumber(getExpr(4), exeState, nRow);
		}
		else if(52 == kind) {
			result = getMOTextItemNumber(getExpr(4), exeState, nRow);
		}

		return result;
	}

	private int getMOItemNumber(IExpression ex, IERState exeState, int nRow)
	throws ExpressionException {
		int result = -3;
		try {			
			int value = Integer.parseInt(ex.getValue(exeState, nRow).toString());
			// The sign is flipped for every data type but 15, so the text "2" yields -2.
			// Non-numeric text falls back to item 1.
			if(15 != ex.getDataType()) {
				// The value passed by a DROPDOWN is absolute, not relative
				value *= -1;
			}

			result = value;
		} catch (NumberFormatException e) {
			// Assume activate the first element
			result = 1;
		}
		return result;
	}

	private int getMOTextItemNumber(IExpression ex, IERState exeState, int nRow)
	throws ExpressionException {
		int result = -3;
		try {
			// Non-numeric text and the value -1 both map to item 0.
			result = Integer.parseInt(ex.getValue(exeState, nRow).toString());
		} catch (NumberFormatException e) {
			result = 0;
		}
		if (-1 == result) {
			// If value just happens to be -1, we should activate the first one
			result = 0;
		}
		return result;
	}

	/**
	 * Performs a textual media object function on the media object for the given key
	 * (the default media object when the key is null).
	 *
	 * @param exeState the form state
	 * @param nRow the grid row
	 * @param objectName the media object name
	 * @param dataItem the media object key
	 * @param textType the action code
	 * @param key the media object key, or null for the default media object
	 * @param ex the expression that receives the result
	 * @param intType the text type passed on to the media object
	 */
	private void genericText(IERState exeState, int nRow, String objectName, String dataItem, char textType, Object key, IExpression ex, int intType) throws ExpressionException {
        
		IMediaObject theMO = null;

		OWClient owClient = exeState.getOwClient();

		// A null key selects the form's default media object. Actions '1', '3' and 'A' create one
		// when none is found.
		if (key == null) {
			theMO = ((IForm)exeState).getDefaultMO();
		} else {
			theMO = ((IForm)exeState).getMO(key);
		}

		// Each action code picks one operation. Unknown codes are logged and otherwise ignored.
		switch (textType) {
			case '0':
			{
				IFormGrid theFormGrid = ((IForm)exeState).getFormGrid();
				IGrid g = null;
				if(theFormGrid != null){
					g = theFormGrid.getGrid();
				}
				boolean isPlaceHolder = true;
				if (g != null && (mEvent.indexOf("1575") > 0 || mEvent.indexOf("1537") > 0 || mEvent.indexOf("1540") > 0 || mEvent.indexOf("1567") > 0)) {
					isPlaceHolder = true;
				} 
				// The result expression is set to 1 when the media object exists and to 0 when it
				// does not.
				if(MediaObjectEngine.sysMOExist(exeState.getNetManager(), g, objectName, dataItem, nRow, isPlaceHolder)) {
					ex.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);					
				} else {				  
					ex.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);
				}
				break;
			}
			case 'G':
			{
				if(theMO != null) 
				{
					UserRTSecurity userRTSecurity = ((IForm)exeState).getUserRTSecurity();
					// The key is changed only when adding is allowed. Otherwise the attempt is
					// only logged, and only when app logging is on.
					if(userRTSecurity.canAddMO()) {
						theMO.sysMOChangeKey(objectName, dataItem);
					}else {
						if (sE1Logger.isApp()) {
							sE1Logger.app(JdeLogComponent.RUNTIME, "MO_PROCESSING_CHANGEKEY: MediaObject ADD is secured for " + getMOContextInfo(exeState), null, null, null);
						}
					}		
				}
				break;
			}
			case '1':
			case '3':
			{
				if (theMO == null) {
					theMO = VTMediaObject.createMediaObject();
					// A new object gets a copy of the form's cached characteristics for this
					// object name, when one exists.
					if (((IForm)exeState).getMOCharCache(objectName) != null) {
						theMO.setMOCharCache(((IForm)exeState).getMOCharCache(objectName).getCopy());						
					}
				}
				UserRTSecurity userRTSecurity = ((IForm)exeState).getUserRTSecurity();
				// Initialize the MO before going into view/edit
				theMO.init((IForm)exeState, objectName, dataItem);
				theMO.setMediaObjectSecurity(userRTSecurity);
				// When viewing is refused, an error is shown and the switch is left without
				// setting the result expression.
				if(!userRTSecurity.canViewMO()) {
					
					theMO.getOWClient().showError(theMO.getOWClient().getBundle().getString("JH_VIEWSECUREDMO_TITLE"), theMO.getOWClient().getBundle().getString("JH_VIEWSECUREDMO"));
					theMO.getOWClient().setRefreshContainer(true);
					break;		
				}	
				
				boolean newMO = false;				
				// '1' opens the object for edit and '3' for display. Either way the result
				// expression is set to 1 or 0 from the returned flag.
				if (textType == '1') {
					newMO = theMO.sysMOEdit(objectName, dataItem, intType, nRow);
				} else {
					newMO = theMO.sysMODisplay(objectName, dataItem, intType, nRow);  
				}			
				if (newMO) {
					ex.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);
				} else {
					ex.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);           
				}
				break;
			}
				
			case '4':
			{
				if (((IForm)exeState).getUserRTSecurity().canViewMO()) {			
					// The text is only written to a result expression of data type 2, and only
					// when text was found. Otherwise the expression keeps its old value.
					if (ex.getDataType() == DataTypes.EVDT_STRING) {
						String moText =	MediaObjectEngine.sysMOGetText(
								owClient.getNetManager(), 
								objectName, 
								dataItem, 
								intType);
						if (moText != null) {
							ex.setValue(exeState, nRow, moText);
						}
					}
				} else {
					if (sE1Logger.isApp()) {
						sE1Logger.app(JdeLogComponent.RUNTIME, "MO_PROCESSING_GETTEXT: MediaObject VIEW is secured for " + getMOContextInfo(exeState), null, null, null);
					}
				}
				break;	
			}
			
			case 'A':
			{
				UserRTSecurity userRTSecurity = ((IForm)exeState).getUserRTSecurity();
					String MediaObjectValue = "";
					
					// The text to store is taken from the result expression itself. A null value
					// stores an empty string.
					if (ex.getValue(exeState, nRow) == null)
						MediaObjectValue = "";
					else
						MediaObjectValue = ex.getValue(exeState, nRow).toString();
	
					// Clients without RTF support get HTML line breaks instead of raw newlines.
					if (!owClient.isRTFSupported()) {											
						MediaObjectValue = MediaObjectValue.replaceAll("\n", "<br>");
					}
	
					boolean newMO = false;
					if (theMO == null) {
						theMO = VTMediaObject.createMediaObject();
						theMO.setMOCharCache(((IForm)exeState).getMOCharCache(objectName));
					}
					// The MO is new when it has no text yet
					newMO = (((VTMediaObject)theMO).getModel().getMOInfo() == null 
								|| !((VTMediaObject)theMO).getModel().getMOInfo().textExists());
	
					if((newMO && userRTSecurity.canAddMO())|| (!newMO && userRTSecurity.canUpdateMO())) {
						theMO.init((IForm)exeState, objectName, dataItem);		
						theMO.sysMOSetText(objectName, dataItem, MediaObjectValue, intType);
					}else {
						if(newMO) {
							if (sE1Logger.isApp()) {
								sE1Logger.app(JdeLogComponent.RUNTIME, "MO_PROCESSING_SETTEXT: MediaObject ADD is secured for " + getMOContextInfo(exeState), null, null, null);
							}
						} else {
							if (sE1Logger.isApp()) {
								sE1Logger.app(JdeLogComponent.RUNTIME, "MO_PROCESSING_SETTEXT: MediaObject UPDATE is secured for " + getMOContextInfo(exeState), null, null, null);
							}
						}		
					}	
				break;
			}

			case '2':
			{
				// Deletion needs delete permission. When it is missing, the attempt is only
				// logged, and nothing is reported back to the caller.
				if (((IForm)exeState).getUserRTSecurity().canDeleteMO()) {
					MediaObjectEngine.sysMODelete(owClient.getNetManager(), objectName, dataItem);
				} else {
					if (sE1Logger.isApp()) {
						sE1Logger.app(JdeLogComponent.RUNTIME, "MO_PROCESSING_DELETE: MediaObject DELETE is secured for " + getMOContextInfo(exeState), null, null, null);
					}
				}
				break;
			}
			case 'F':
			{
				// Save is skipped when no media object is registered for the key.
				if(theMO != null) {
					theMO.sysMOSave(objectName, dataItem);
				}
				break;
			}
						
			default:
				if (sE1Logger.isApp()) {
					sE1Logger.app(JdeLogComponent.RUNTIME, "SysFunctionStatement.genericText(): The Action Code" + textType + ",is not supported", null, null, null);
				}
		}
	}	
	
	private void addVersion(IERState exeState, int nRow, ArrayList paramList) throws ExpressionException {
		msysFuncName = "BV Add Version";
		boolean     b;
		OWClient owClient = exeState.getOwClient();
		String appID;
		String JDEVersion;
		String imgValue;
		char menuValue;
		char ctrlMode;
		IExpression statusExpr;

		appID = getExpr(0).getValue(exeState, nRow).toString();
		if (appID != null)
			appID = appID.toUpperCase();
		paramList.add(appID);

		JDEVersion = getExpr(1).getValue(exeState, nRow).toString();
		if (JDEVersion != null)
			JDEVersion = JDEVersion.toUpperCase();
		paramList.add(JDEVersion);

		imgValue = getExpr(2).getValue(exeState, nRow).toString();
		paramList.add(imgValue);

		String paramStr = getExpr(3).getValue(exeState, nRow).toString();
		// The menu and control mode flags use only the first character. An empty string throws
		// StringIndexOutOfBoundsException.
		menuValue = paramStr.charAt(0);
		paramList.add(String.valueOf(menuValue));

		paramStr = getExpr(4).getValue(exeState, nRow).toString();
		ctrlMode = paramStr.charAt(0);
		paramList.add(String.valueOf(ctrlMode));
		
		statusExpr = getExpr(5);
		// The status parameter is read before the call and passed in as the return code. A null
		// value counts as 0, and any value that is not an Integer throws ClassCastException.
		Object value = statusExpr.getValue(exeState, nRow);
		int retCode = 0;
		if(value != null) {
			retCode = ((Integer)value).intValue();
		}
		// The expression itself is recorded, not its value, because the result is written into it
		// after the call.
		paramList.add(statusExpr);

		AppObjKey key = new AppObjKey(appID, null, JDEVersion);
		key.setType((byte) 7);

		try {
			b = VersionEngine.addVersion(owClient, key, imgValue, ctrlMode, menuValue, retCode);
		} catch (Throwable e) {
			StringBuffer msg = new StringBuffer(286);
			msg.append("SysFunctionStatement.execute(AddVersion): caught Throwable: ");
			msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
			sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(),null,null,e);
			
			// Remove the partly added version
			try {
				VersionEngine.deleteVersion(owClient, key);
			} catch (Throwable ex) {
				msg.setLength(0);
				msg.append("SysFunctionStatement.execute(AddVersion): caught Throwable while cleaning up bad version: ");
				msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
				sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(),null,null,ex);			
			}									
			
			throw new ExpressionException("Exception during version add." + "\n" + 
										  "Exception : " + e.getMessage() + "\n" + 
										  "Exception class : " + e.getClass().getName());		
	
		}
		
		if (b == true)
		  statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);
	    else
		  statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);								  									  				
	}   

	private void copyVersion(IERState exeState, int nRow, ArrayList paramList) throws ExpressionException {
		msysFuncName = "BV Copy version";
	
		boolean b;
		OWClient owClient = exeState.getOwClient();
		char buildFlag;
		IExpression statusExpr;
		String objectName;
		String oldDataItem;
		String newDataItem;
		String description;

		objectName = getExpr(0).getValue(exeState, nRow).toString();
		if (objectName != null)
			objectName = objectName.toUpperCase();
		paramList.add(objectName);

		oldDataItem = getExpr(1).getValue(exeState, nRow).toString();
		if (oldDataItem != null)
			oldDataItem = oldDataItem.toUpperCase();
		paramList.add(oldDataItem);

		newDataItem = getExpr(2).getValue(exeState, nRow).toString();
		if (newDataItem != null)
			newDataItem = newDataItem.toUpperCase();
		paramList.add(newDataItem);

		description = getExpr(3).getValue(exeState, nRow).toString();
		paramList.add(description);

		String paramStr = getExpr(4).getValue(exeState, nRow).toString();
		// Only the first character of the build flag is used. An empty string throws
		// StringIndexOutOfBoundsException.
		buildFlag = paramStr.charAt(0);
		paramList.add(String.valueOf(buildFlag));
		
		statusExpr = getExpr(5);
		paramList.add(statusExpr);
			
		// The key names the new version, so the cleanup after a failure deletes the target, never
		// the source version named by oldDataItem.
		AppObjKey key = new AppObjKey(objectName, null, newDataItem);
		key.setType((byte) 7);

		try {
			b = VersionEngine.copyVersion(owClient, key, oldDataItem, description, buildFlag);
		} catch (Throwable e) {
			StringBuffer msg = new StringBuffer(286);
			msg.append("SysFunctionStatement.execute(CopyVersion): caught Throwable: ");
			msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
			sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(),null,null,e);

			// Remove the partly copied version
			try {
				VersionEngine.deleteVersion(owClient, key);
			} catch (Throwable ex) {
				msg.setLength(0);
				msg.append("SysFunctionStatement.execute(CopyVersion): caught Throwable while cleaning up bad version: ");
				msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
				sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(),null,null,ex);
			}

			throw new ExpressionException("Exception during version copy." + "\n" + 
										  "Exception : " + e.getMessage() + "\n" + 
										  "Exception class : " + e.getClass().getName());
		}
		
		if (b == true)
			statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);
		else
			statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);
	
	}

	private void deleteVersion(IERState exeState, int nRow, ArrayList paramList) throws ExpressionException {
		msysFuncName = "Delete Version";
	
		boolean b;
		OWClient owClient = exeState.getOwClient();
		String appID;
		String JDEVersion;
		IExpression statusExpr;

		appID = getExpr(0).getValue(exeState, nRow).toString();
		if (appID != null)
			appID = appID.toUpperCase();
		paramList.add(appID);

		JDEVersion = getExpr(1).getValue(exeState, nRow).toString();
		if (JDEVersion != null)
			JDEVersion = JDEVersion.toUpperCase();
		paramList.add(JDEVersion);
		
		AppObjKey key = new AppObjKey(appID, null, JDEVersion);
		key.setType((byte) 7);
		
		statusExpr = getExpr(2);
		paramList.add(statusExpr);

		try {
			b = VersionEngine.deleteVersion(owClient, key);
		} catch (Throwable e) {
			StringBuffer msg = new StringBuffer(286);
			msg.append("SysFunctionStatement.execute(DeleteVersion): caught Throwable: ");
			msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
			sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(),null,null,e);			
			
			throw new ExpressionException("Exception during version delete." + "\n" + 
										  "Exception : " + e.getMessage() + "\n" + 
										  "Exception class : " + e.getClass().getName());		
	
		}
	
		// 1 means the engine reported success. Unlike add and copy, nothing is cleaned up on
		// failure.
		if (b == true)
			statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);
		else
			statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);
	}

	private void setDataSelectionPrompt(IERState exeState, int nRow, ArrayList paramList) throws ExpressionException {
		msysFuncName = "Data Selection Prompt";

		boolean showProcOptsPrompt = true;
		boolean values[] = new boolean[3];
		OWClient owClient = exeState.getOwClient();
		String appID;
		String JDEVersion;
		IExpression statusExpr;

		appID = getExpr(0).getValue(exeState, nRow).toString();
		if (appID != null)
			appID = appID.toUpperCase();
		paramList.add(appID);

		JDEVersion = getExpr(1).getValue(exeState, nRow).toString();
		if (JDEVersion != null)
			JDEVersion = JDEVersion.toUpperCase();

		// Parameter 2 is read here as a flag and later reused as the status output. The text "1"
		// turns off the processing options prompt; a null or Integer zero leaves it on.
		if (!isNullParam(2, exeState, nRow)) {
			String paramStr = getExpr(2).getValue(exeState, nRow).toString();
			if (paramStr != null) {
				if (paramStr.equals("1")) {
					showProcOptsPrompt = false;
				}
			}
		}

		// The version is added after the flag check, so the list order stays application, version,
		// status expression.
		paramList.add(JDEVersion);
		values[0] = false;
		statusExpr = getExpr(2);
		paramList.add(statusExpr);
		values[1] = showProcOptsPrompt;
		values[2] = false;

		AppObjKey key = new AppObjKey(appID, null, JDEVersion);
		key.setType((byte) 7);

		try {
			owClient.promptForDataSelection(key, true, values, null);
		} catch (Throwable e) {
			StringBuffer msg = new StringBuffer(286);
			msg.append("SysFunctionStatement.execute(DataSelPrompt): caught Throwable: ");
			msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
			sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(),null,null,e);						
			
			throw new ExpressionException("Exception during version DataSelPrompt." + "\n" + 
										  "Exception : " + e.getMessage() + "\n" + 
										  "Exception class : " + e.getClass().getName());		
		}

		// Results are read back from the array after the prompt. Status is 2 when entries 0 and 2
		// are set, 1 when only entry 0 is set, and 0 otherwise.
		if (values[0]) {
			if (values[2]) {
				statusExpr.setValue(exeState, nRow, new Integer(2));
			} else {
				statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);
			}				
		} else {
			statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);
		}	
	}

	private void setDataSequencePrompt(IERState exeState, int nRow, ArrayList paramList) throws ExpressionException {
		msysFuncName = "Set Data Sequence Prompt";

		boolean values[] = new boolean[2];
		OWClient owClient = exeState.getOwClient();
		String appID;
		String JDEVersion;
		IExpression statusExpr;

		appID = getExpr(0).getValue(exeState, nRow).toString();
		if (appID != null)
			appID = appID.toUpperCase();
		paramList.add(appID);

		JDEVersion = getExpr(1).getValue(exeState, nRow).toString();
		if (JDEVersion != null)
			JDEVersion = JDEVersion.toUpperCase();
		paramList.add(JDEVersion);
		
		values[0] = false;
		statusExpr = getExpr(2);
		paramList.add(statusExpr);
		values[1] = false;

		AppObjKey key = new AppObjKey(appID, null, JDEVersion);
		key.setType((byte) 7);

		try {
			owClient.promptForDataSequencing(key, true, values, null);
		} catch (Throwable e) {
			StringBuffer msg = new StringBuffer(286);
			msg.append("SysFunctionStatement.execute(DataSeqPrompt): caught Throwable: ");
			msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
			sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(),null,null,e);									
			
			throw new ExpressionException("Exception during version DataSeqPrompt." + "\n" + 
										  "Exception : " + e.getMessage() + "\n" + 
										  "Exception class : " + e.getClass().getName());		
		}
		
		// Same status mapping as the data selection prompt, but the second flag sits at index 1
		// here: status is 2 when both entries are set, 1 when only entry 0 is set, and 0
		// otherwise.
		if (values[0]) {
			if (values[1]) {
				statusExpr.setValue(exeState, nRow, new Integer(2));
			} else {
				statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);
			}				
		} else {
			statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);
		}	
	}

	private void launchPODlg(IERState exeState, int nRow, ArrayList paramList) throws ExpressionException {
		msysFuncName = "Launch PO Dialog";

		OWClient owClient = exeState.getOwClient();
		String appID;
		String JDEVersion;

		appID = getExpr(0).getValue(exeState, nRow).toString();
		if (appID != null)
			appID = appID.toUpperCase();
		paramList.add(appID);

		JDEVersion = getExpr(1).getValue(exeState, nRow).toString();
		if (JDEVersion != null)
			JDEVersion = JDEVersion.toUpperCase();
		paramList.add(JDEVersion);

		AppObjKey key = new AppObjKey(appID, null, JDEVersion);
		// The key type follows the object type found for the program ID, compared ignoring case.
		// Anything other than UBE or APPL only logs, and no prompt is shown.
		String objType = owClient.getF9860ObjType(appID);
		if("UBE".equalsIgnoreCase(objType)) {
			key.setType((byte) 7);
			owClient.promptForValues(key, true, false, null, null);
		}
		else if("APPL".equalsIgnoreCase(objType)) {
			key.setType((byte) 2);
			owClient.promptForValues(key, true, false, null, null);
		}
		else { 
			if (sE1Logger.isApp()) {
				sE1Logger.app(JdeLogComponent.RUNTIME, "SysFunctionStatement.launchPODlg(): Cannot launch PO. Invalid Program ID -" + appID, null, null, null);
			}
		}
	}
	
	/**
	 * Treats a missing parameter, a null value or an Integer zero as a null parameter.
	 */
	private boolean isNullParam(int index, IERState exeState, int nRow) throws ExpressionException {
		IExpression expr = getExpr(index);
		
		if (null == expr)
			return true;
		
		Object exprObj = expr.getValue(exeState, nRow);
		if (null == exprObj) {
			return true;
		}
		// Only an Integer zero counts as null here. A zero held in another numeric type is treated
		// as a real value.
		if ((exprObj instanceof Integer) && (0 == ((Integer)exprObj).intValue())) {
			return true;
		} 
		
		return false;		
	}	

/**
 * Runs system function statements. mType holds the function code. merrorOccured is set true when a
 * service call fails, and nothing here resets it.
 */
	
/**
 * Submits a batch report using positional expression params 0 to 19. App and version names are
 * upper-cased and added to resultElements. The method returns without submitting on a local-only
 * host, denied security, a client-only report, or any cancelled prompt. A failed submission is
 * shown to the user and logged; it is not thrown.
 */
private void launchBatchApp( IERState state, int contextId, ArrayList resultElements ) throws ExpressionException{
	
		OWClient client = state.getOwClient();
	   	NetManager nlMgr = client.getNetManager();
	   	//At the pos 0 Index the Name of the Batch Application OUT(P1)
	   	String appName = getExprStringA( state, contextId, 0 );
	   	if(appName != null)
	   		appName = appName.toUpperCase();
	   	resultElements.add( appName );

	   	//At the pos 1 Index the Version Name OUT(P2)
	   	String verName = getExprStringA( state, contextId, 1 );
	   	if(verName != null)
	   		verName = verName.toUpperCase();
	   	resultElements.add( verName );

	   	// INPUT PARAM: Run in Background?
	   	char runInBG = 'N';

	   	// INPUT PARAM: Use Prompted Data Selection?
	   	char usePromptDS = 'N';

	   	// INPUT PARAM: Use Prompted Data Sequencing?
	   	char usePromptSeq = 'N';

	   	// INPUT PARAM : When Run In Background Flag
	   	char whenInBGFlag = 'N';
	   	// INPUT PARAM: Use Prompted Values?
	   	String poTemplateId = getExprStringA( state, contextId, 6 );
	   	
	   	char usePromptVal = ' ';

	   	// INPUT PARAM: Run On Server?/Batch Server name
	   	String jobSubType2 = getExprStringA( state,  contextId, 9 );
	   	
		// INPUT PARAM: JDE Log?
        char jdeLog = 'N';

        // INPUT PARAM: JDEDebug Log?
        char jdeDebug = 'N';

        // INPUT PARAM: Jargon Code
        String jargonCode = getExprStringA( state,  contextId, 13 );

        // INPUT PARAM: Print Cover Page?
        char printCoverPageFlag = 'N';
        
        //INPUT PARAM: Job Queue name
        String jobQueueName = getExprStringA( state, contextId, 15);

        // INPUT PARAM: TC Prompting 
        char tcPrompting = 'N';
        
        String pType  = getExprStringA(state,contextId,17);
    	
    	// Using "" in place of null lets the compareTo("5") checks below run without a null check.
    	if(pType==null) pType = "";
    	String processTypeName = pType;
    	IPO po = null;
        CSequenceSpec specs = null;
     
        // The local-host check runs only when no server is named. Null, "" and a single space all
        // count as no server.
        if( jobSubType2 == null || jobSubType2.equals("") || jobSubType2.equals(" ") ) {
			
			String locValue = "";
				// If the lookup throws, locValue stays "", so the LOCAL check below fails and the
				// submission goes ahead.
				try {
				locValue = (String)nlMgr.getUBEHostName(appName);
			} catch (JASServiceException jee) {
				merrorOccured = true;
				sE1Logger.warn(JdeLogComponent.RUNTIME,"JasServiceException Occured in the sysFunctionStatement.launchBatchApp():"
						+ "while Retriveing the Default Server Host Name for the Report ,JasServiceException Occured",
						null,null,jee);
			}
			if (locValue.equalsIgnoreCase("LOCAL")) {
				String msg= "";
				try {							
				msg= nlMgr.getNetConnection().getUserPreference().getMessageResourceBundle().getString("JH_SBMTLOCALMSG");
				 } catch (MissingResourceException me) {
					 if(sE1Logger.isApp()){
					     sE1Logger.app(JdeLogComponent.RUNTIME,"MissingResourceException occured in the sysFunctionStatement.launchBatchApp():"+"Could not able to find the Resource for the bundle."
					    		 ,"Please Check the Corresponding OWResource file.",null,me);
					 	}
				 }
				 //Calling error dialog box to display message
				 state.getOwClient().showError("", msg);
				 // The message is shown and nothing is submitted.
				 return;
			}
       }

		// Only the first character of each bound flag is used. Later, 'Y' or 'y' means true and
		// anything else means false. Unbound params keep their defaults.
		if(!isNullParam(2,state,contextId)){
			runInBG = getExpr(2).getValue( state, contextId ).toString().charAt(0);
		}
		if(!isNullParam(3,state,contextId)){
			usePromptDS  = getExpr(3).getValue( state, contextId ).toString().charAt(0);
		}
		if(!isNullParam(4,state,contextId)){
			usePromptSeq = getExpr(4).getValue( state, contextId ).toString().charAt(0);
		}
		if(!isNullParam(5,state,contextId)){
		whenInBGFlag = getExpr(5).getValue( state, contextId ).toString().charAt(0);
			}
		if(!isNullParam(7,state,contextId)){
			usePromptVal = getExpr(7).getValue( state, contextId ).toString().charAt(0);
		}
		if(!isNullParam(10,state,contextId)){
			jdeLog = getExpr(10).getValue( state, contextId ).toString().charAt(0);
		}
		if(!isNullParam(11,state,contextId)){
			jdeDebug = getExpr(11).getValue( state, contextId ).toString().charAt(0);
		}
		if(!isNullParam(14,state,contextId)){
			printCoverPageFlag = getExpr(14).getValue( state, contextId ).toString().charAt(0);
		}
		
    	if(!isNullParam(16,state,contextId)){
			tcPrompting = getExpr(16).getValue( state, contextId ).toString().charAt(0);
		}
		
		int logLevel_int = 0;
		try {
			// Any failure here is swallowed and the level stays 0, whether param 12 is unbound,
			// null or not numeric (e.g. "abc"). UBE_LOG_LEVEL is therefore always sent.
			logLevel_int = Integer.parseInt(getExpr(12).getValue(state, contextId).toString());
		} catch(Exception ignore) {
		}
		Integer logLevel = new Integer(logLevel_int);
		
		GregorianCalendar gc = new GregorianCalendar();
		// Calendar.MONTH counts from 0, hence the +1. For example, a run in March gives 2 from the
		// calendar and stores month 3.
		SqlDate sd = new SqlDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH)+1, gc.get(Calendar.DATE));
	
		// Param 8 receives today's date only when it is bound.
		if(!isNullParam(8, state, contextId)){
			getExpr(8).setValue( state, contextId, sd );
		}
		
		Boolean runInBackground;
		if( runInBG == 'Y' || runInBG == 'y') {
			runInBackground = new Boolean(true);
		} else {
			runInBackground = new Boolean(false);
		}

		Boolean whenInBG;
		if( whenInBGFlag == 'Y' || whenInBGFlag == 'y') {
		 	whenInBG = new Boolean(true);
		} else {
			whenInBG = new Boolean(false);
		}

		Boolean jdeLogLog;
		if( jdeLog == 'Y' || jdeLog == 'y') {
		   jdeLogLog = new Boolean(true);
	  	} else {
		   jdeLogLog = new Boolean(false);
	  	}

	  	Boolean jdeDebugLog;
	  	if( jdeDebug == 'Y' || jdeDebug == 'y') {
		   jdeDebugLog = new Boolean(true);
	  	} else {
		   jdeDebugLog = new Boolean(false);
	  	}

		Boolean printCoverPage;
		if( printCoverPageFlag == 'Y' || printCoverPageFlag == 'y') {
		 	printCoverPage = new Boolean(true);
		} else {
			printCoverPage = new Boolean(false);
		}

		Boolean tcPromptingOn;
		if( tcPrompting == 'Y' || tcPrompting == 'y') {
			tcPromptingOn = new Boolean(true);
		} else {
			tcPromptingOn = new Boolean(false);
		}
		// The key uses the upper-cased names, so all lookups below see upper case.
		AppObjKey aoKey = new AppObjKey(appName, null, verName);
		aoKey.setType((byte) 7);

		OWWebSecurity secObject = null;
		ObjectID helpObjectId = new ObjectID();
		helpObjectId.setAppID(aoKey.getAppID());
		helpObjectId.setVersionID(aoKey.getVersion());

		try {
           secObject = (OWWebSecurity) state.getNetManager().getOWWebSecurity(helpObjectId, 3);
		} catch(JASServiceException jse) {
			merrorOccured = true;
	    	sE1Logger.warn(JdeLogComponent.RUNTIME,"JASServiceException occured in the SysFunctionStaement.launchBatchApp():"
	    		 +"While getting the webSecurity from the NetManager.getOWWebSecurity method."	,null,null,jse);	
		}
		UserRTSecurity oUBEDS = new UserRTSecurity(secObject);

    	String errorTitle = Util.getBundleString(client.getBundle(), "JH_ERROR", "Error");
    	String unexpectedType = Util.getBundleString(client.getBundle(), "JH_SUBMITERROR", "Your report has NOT been submitted sucessfully.");

		// If security denies the run, a localized message is shown and the method returns. The
		// English text is used if the bundle lacks it.
		if(SecurityEngine.canRun(oUBEDS) == false) {
			try {
   				 client.showError( client.getBundle().getString( "JH_INFO" ), client.getBundle().getString( "JH_NOAUTHREP") );
   				
			} catch (MissingResourceException e) {
				client.showError( "Information", "You are not authorized to run this report." );
			}
			return;
		}
	    // Get the engine
	   	UBEEngine oEngine = UBEEngine.getUBEEngine();

	   	// Check to see if the batch app runs only on the client
	   	String wsID = oEngine.getClientPlatform( nlMgr, aoKey );
	   	// A client-only report cannot be submitted from here; the message is shown and the method
	   	// returns.
	   	if(wsID.equals("C") == true) {
		    String msg= "";
       		try {
	      		msg = nlMgr.getNetConnection().getUserPreference().getMessageResourceBundle().getString("JH_SBMTFATONLY");
       		} catch (MissingResourceException me) {
				 	if(sE1Logger.isApp()){
             			 	sE1Logger.app(JdeLogComponent.RUNTIME,"MissingResourceException occured in the SysFunctionStaement.launchBatchApp():"+" Could not able to find the Resource for the bundle."
                                 			,"Please Check the Corresponding OWResource file.",null,me);
               	     		}
        	}

  			sE1Logger.warn(JdeLogComponent.RUNTIME,"Message:"+msg,null,null,null);

  			//Calling error dialog box to display message
  			state.getOwClient().showError("", msg);
  			
		   	return;
		}

		// Data Selection
		CSelectionSpec dsSpec = null;
	   	if(usePromptDS != 'Y' && usePromptDS != 'y') {
			// No prompting, fetch the stored data selection
			dsSpec = DataSelSeqEngine.getDataSelectionSpecs(nlMgr, aoKey);
		} else {
			boolean[] canceled = new boolean[1];
		boolean uow = false;
		canceled[0] = uow;
			dsSpec = client.promptForDataSelection(aoKey, uow, null, canceled);
			// The array is an out-parameter. Only a null spec together with a cancel aborts. A
			// null spec without cancel continues with no DATA_SELECTION entry.
			if (dsSpec == null && canceled[0] == true) {
				return;
			}
		}

		// Data sequencing is skipped for process type 5
		if(processTypeName.compareTo("5") != 0){
			// Data Sequencing
			if(usePromptSeq != 'Y' && usePromptSeq != 'y') {
				specs = DataSelSeqEngine.getDataSequencingSpecs(nlMgr, aoKey);
			} else {
				boolean[] canceled = new boolean[1];
			boolean uow = false;
			canceled[0] = uow;
				specs = client.promptForDataSequencing(aoKey, uow, null, canceled);
				// Same rule as data selection: a null spec without cancel just omits
				// DATA_SEQUENCE.
				if (specs == null && canceled[0] == true) {
					return;
				}
			}
		}		
		
		String poFormat = null;
		String poString = null;
		// Only '5' or '2' in param 7 prompts for values. The default here is ' ', not 'N', and any
		// other value uses the stored values.
		if(usePromptVal == '5' || usePromptVal == '2') {
			boolean[] canceled = new boolean[1];
			boolean uow = false;
		    canceled[0] = uow;
			po = client.promptForValues(aoKey, uow,false, canceled, null);
			if (canceled[0] || po == null) {
				return;
			}
			poString = po.getPOResultInString();
			poFormat = POEngine.buildFormatString(po.getModel(),aoKey,client);
		} else {
			poString = POEngine.getCurrentPOValuesInString(aoKey, client);
			poFormat = POEngine.buildFormatString(null,aoKey,client);
		}

		// Report definition
		Boolean rdPromptBtnStat = null;
		String reportDefName = null;
		HashMap hashMap = null;
		// For function code 475, prompting comes from param 18 and the report definition name from
		// param 19. For other codes, the version's default report definition is used.
		if(mType == SLBF_XMLP_LAUNCH_BATCHAPP_WITHREPDEF)
		{
			char DOS_PREFER_PRMT = '0';
			if(!isNullParam(18, state, contextId))
			{
				String tempDOS_PREFER_PRMT = getExpr(18).getValue(state, contextId).toString();
				if(!Statics.isNullOrBlank(tempDOS_PREFER_PRMT))
					DOS_PREFER_PRMT = tempDOS_PREFER_PRMT.charAt(0);
			}   
	
			// Only '1' enables the search-and-select prompt. A blank or unbound param 18 leaves it
			// off.
			if(DOS_PREFER_PRMT == '1')
			{
				rdPromptBtnStat = new Boolean(true);
			}else{
				rdPromptBtnStat = new Boolean(false);
			}
			   
			reportDefName = getExprStringA(state,contextId,19);
		}else{
			reportDefName =  VersionEngine.getDefaultReportDefinition(nlMgr, aoKey);
		}
	
		if(rdPromptBtnStat != null && rdPromptBtnStat.booleanValue())
		{
	
			// prompt for search and select form
			hashMap = ReportDefinitionEngine.loadReportDefinitionSearchAndSelectForm(state,aoKey);
			if(!Statics.isNullOrBlank(hashMap)){
				// Cancelling the form ends the submission. Otherwise its chosen name replaces the
				// one from param 19.
				if(((Boolean)hashMap.get("CancelButtonClicked")).booleanValue())
					return;
				reportDefName = (String)hashMap.get("ReportDefinitionName");
			}
		}
	
		// resultElements ends up as app name, version name and then, only when non-blank, the
		// report definition name.
		if(!Statics.isNullOrBlank(reportDefName))
			resultElements.add( reportDefName );
	
		String submitID = null;
	
		Boolean printOnServer = new Boolean(true);
	
		// Passed to the printer prompt; set when a report definition is used
		boolean promptPrint = false;
	
		if(!Statics.isNullOrBlank(reportDefName))
		{
			// Using a report definition also makes the printer prompt request printing.
			promptPrint = true;
	
			// Report definition name is present
			hashMap = ReportDefinitionEngine.loadSubmitReportDefinitionForm(state,aoKey, reportDefName,null);
			if(!Statics.isNullOrBlank(hashMap)){
				if(((Boolean)hashMap.get("CancelButtonClicked")).booleanValue())
					return;
	
				// get unique ID from hashmap
				submitID = (String)hashMap.get("RDSubmitUniqueID");
				// The map value is a Character. 48 is the character code of '0', so only '0' turns
				// printing on the server off. Any other character keeps printOnServer true.
				int f3PrintBtnStatus = (int)(Character)(hashMap.get("RDPrinterSelected"));
				char f1PrintBtnStatus = f3PrintBtnStatus == ASCII_ZERO ? '0' : '1';
				if(f1PrintBtnStatus == '0'){
					printOnServer = new Boolean(false);
				}else{
					printOnServer = new Boolean(true);
				}
			}
		}
	
		// Print prompting
		boolean[] canceled = new boolean[1];
		boolean uow = false;
		canceled[0] = uow;
		char[] printInBG = new char[1];
		// A named server takes precedence over the background flag.
		if(!Statics.isNullOrBlank(jobSubType2))
			printInBG[0] = '3';		// force print on server
		else if(runInBackground == true)
			printInBG[0] = '0';		// print in background
		else
			printInBG[0] = '1';		// print to foreground
	
	   	PrtInfo pi = new PrtInfo();
	   	
	   	//Added for audit support
	   	AuditInfo auditInfo = new AuditInfo();
	   	// No audit check for spec-only submissions or process type 5
	   	if(!whenInBG && processTypeName.compareTo("5") != 0) {
			// The printer prompt appears only when the submit form did not clear printOnServer.
			// Cancelling it, or getting no PrtInfo back, aborts the submission.
			if(printOnServer == true) {
				pi = client.promptForPrinterSelection(aoKey, jobSubType2, canceled, printInBG, promptPrint);
				if (canceled[0] || pi == null) {
					return;
				}
			}
			Context ctxt = new Context (aoKey.getAppID(), aoKey.getVersion(),aoKey.getVersion(), null);
			auditInfo.setContext(ctxt);
			auditInfo.setIPAddress(client.getWorkstationIPAddress());
			auditInfo.setWorkstationName(client.getWorkstationName());
			int ret = AuditManager.getAuditManager().checkAudit(nlMgr, client, auditInfo, state.getAuditInfo());
			// Return codes 3 to 6 abort without submitting. Code 1 reuses the GUID from the
			// state's audit info, or drops auditing when there is none. Any other code submits
			// with auditInfo as built.
			if(ret == 3 || ret == 4 || ret == 5 || ret == 6){
				//User chooses sync options prompts, sync dialog here.
				return;
			}else if(ret == 1){
				if(state.getAuditInfo() != null){
					auditInfo.setGUID(state.getAuditInfo().getGUID());
				}else{
					auditInfo = null;
				}	
			}
		}else{
			auditInfo = null;
		}
		
		//Either job queue is not passed, or it is blank
        if (jobQueueName == null || "".equals(jobQueueName) || " ".equals(jobQueueName) )
        {
			    // Get objectid
				String sObjId = aoKey.getAppID() + "_" + aoKey.getVersion();
          // Retrieve Job Queue Name spec from Server
			try {
				jobQueueName = (String)nlMgr.getSpec(new SpecReference(sObjId, SpecType.REPORT_JOBQUEUE), null, null).getObject();
				// For web-only versions, an empty spec value falls back to the job queue from
				// VersionEngine.getJobQueuefromF98305V.
				if (jobQueueName == null || "".equals(jobQueueName) || " ".equals(jobQueueName))
					{
					   if (VersionEngine.isVersionWebOnly( nlMgr, aoKey ))
                             jobQueueName = VersionEngine.getJobQueuefromF98305V(aoKey, nlMgr);
                   
                 }

			} catch(JASServiceException jse) {
				// On failure no JOB_QUEUE_NAME is sent.
				jobQueueName = null;
				merrorOccured = true;
		       sE1Logger.warn(JdeLogComponent.RUNTIME,"JASServiceException occured in the SysFunctionStaement.launchBatchApp():"
				       +"While calling the method VersionEngine.getJobQueuefromF98305V to fetch Job Queue,JasService Exception Occured."
				       ,null,null,jse);	
			}		
        }
		
        StringBuffer msgStrBuff;
	   	                        
	   	// Hashtable rejects null values, so each optional entry below is added only when present.
	   	// Boolean flags are added only when true.
	   	Hashtable params = new Hashtable( );
	   	params.put( "VERSION_NAME", verName );
	   	params.put( "REPORT_NAME", appName );
		if( dsSpec != null ) {
			params.put( "DATA_SELECTION", dsSpec );
	  	}
		if( specs != null ) {
			params.put( "DATA_SEQUENCE", specs );
	  	}
		if( whenInBG ) {
			params.put( "SPEC_ONLY", whenInBG);
	  	}
		if( pi != null ) {
			params.put( "PRINT_INFORMATION", pi );
	  	}
		if( poTemplateId != null ) {
			params.put( "PO_TMPL_ID", poTemplateId );
	  	}
		if( poString != null ) {
			params.put( "PO_VALUE", poString );
	  	}
		if( poFormat != null ) {
			params.put( "PO_FORMAT", poFormat );
	  	}
		if( jobSubType2 != null && !jobSubType2.equals("") && !jobSubType2.equals(" ") ) {
			params.put( "EXECUTION_SERVER", jobSubType2 );
	  	}
		if( jdeLogLog ) {
			params.put( "JDE_LOG", jdeLogLog );
	  	}
		if( jdeDebugLog ) {
			params.put( "JDEDEBUG_LOG", jdeDebugLog );
	  	}
		if( logLevel != null ) {
			params.put( "UBE_LOG_LEVEL", logLevel );
		}
		if( jargonCode != null ) {
			params.put( "JARGON_CODE", jargonCode );
	  	}
		if( printCoverPage ) {
			params.put( "COVER_PAGE", printCoverPage );
		}
		if(jobQueueName != null){
            params.put("JOB_QUEUE_NAME",jobQueueName);
        }
		if(tcPromptingOn ) {
			params.put( "TC_PROMPTING", tcPromptingOn );
		}
		if(processTypeName != null) {
			params.put("PROCESS_TYPE",processTypeName);
		}

		// The menu system code is sent only when it is set and jargon text is on.
		if(null != client.getMenuSystemCode() && DDTextLoader.getInstance().isJargonTextOn())
		{
            params.put("MENU_SYSTEMCODE", client.getMenuSystemCode());

		}
			
		// The submit ID is sent only together with a report definition name.
		if(reportDefName != null){
			params.put("REPORT_DEFINITION_NAME", reportDefName);
			if(submitID != null)
				params.put("REPORT_DEFINITION_SUBMIT_UID", submitID);
		}
	
		// launch UBE
	    try	{
	    	OWResponse resp = (OWResponse) nlMgr.callLaunchUBEWeb( params, -1, null,auditInfo );
			Hashtable rspParams = (Hashtable)resp.getData();
			msgStrBuff = new StringBuffer( 300 );
			msgStrBuff.append("Report ");
			msgStrBuff.append(appName);
			msgStrBuff.append("_");
			msgStrBuff.append(verName);

	    	// Null response data is reported as a failed submission.
	    	if(rspParams != null) {
				String jobServer = (String)rspParams.get("EXECUTION_SERVER");
	            Integer jobNumber = (Integer)rspParams.get("UBE_JOB_NUMBER");
				msgStrBuff.append(" is successfully submitted to server: ");
	            msgStrBuff.append(jobServer);
	            msgStrBuff.append(" job number:");
	            msgStrBuff.append(jobNumber);
	    		sE1Logger.debug(JdeLogComponent.RUNTIME,"Message:"+msgStrBuff.toString(),null,null,null);
	    	}
			else {
				msgStrBuff.append(" has not been successfully submitted. Please see JAS.log for details.");
				client.showError(errorTitle, unexpectedType);
				sE1Logger.warn(JdeLogComponent.RUNTIME,"Message:"+msgStrBuff.toString(),null,null,null);
	    	}
		} catch(JASServiceException jse) {
			client.showError(errorTitle, unexpectedType);
			merrorOccured =true;
		    StringBuffer e1pbuf1 = new StringBuffer(300);
		    e1pbuf1.append("Report ");
		    e1pbuf1.append(appName);
		    e1pbuf1.append("_");
		    e1pbuf1.append(verName);
		    e1pbuf1.append(" has not been successfully submitted. ");
		    e1pbuf1.append(" The following JASServiceException has been caught:");
		    e1pbuf1.append(jse.getMessage());
		    e1pbuf1.append("Please check JAS.log for details.");
		    sE1Logger.warn(JdeLogComponent.RUNTIME,"JASServiceException is occured in the SysFunctionStaement.launchBatchApp():"+e1pbuf1.toString(), null, null, null);
      }
	 }

/**
 * Upper-cases the report name from param 0 and adds it to resultElements. The resulting flag is
 * written to param 1 and also added to resultElements.
 */
private void launchReportDefinition( IERState state, int contextId, ArrayList resultElements ) throws ExpressionException{
		
		OWClient client = state.getOwClient();
	   	String appName = getExprStringA( state, contextId, 0 );
	   	if(appName != null)
	   		appName = appName.toUpperCase();
	   	resultElements.add( appName );
		
	   	String ReportFlag= null;
		String dataSrcType = ReportDefinitionEngine.getDataSourceType(client, appName);
		// For data source type "1" the flag is the ReturnCode from the version form. For any other
		// type it is "2".
		if(dataSrcType.equals("1"))
		{
			// show the batch version search and select form
			HashMap resultMap = ReportDefinitionEngine.loadBatchVersionSearchAndSelectForm(state,appName);
			ReportFlag = (String)resultMap.get("ReturnCode");
		}
		else
		{
			// other data source types default the flag to 2
			ReportFlag = "2";
		}
		getExpr(1).setValue( state, contextId, ReportFlag );
		resultElements.add( ReportFlag );
	}
	
/**
   * Get and return a subform ID for supported expression types.
   *
   * @param e   The expression to use the get the ID
   * @return   The value of a valid subform ID, or null if a valid subform ID could not be found.
   */
  public java.lang.Long getSubFormId(IExpression e) {
	// Returns null when e is neither an LIERObject nor an FCERObject. It also returns null when an
	// LIERObject's value is neither 10024 nor 10033.
	Long subformID = null;
	if (e instanceof LIERObject) {
		// The literal is evaluated with a null state and context 0 and parsed as an int.
		if (((new Integer(((LIERObject)e).getValue(null, 0).toString())).intValue()) == 10024) {
			subformID = Constants.CURRENT_SUBFORM_SYSFM_CONSTANT;
		} else if (((new Integer(((LIERObject)e).getValue(null, 0).toString())).intValue()) == 10033) {
			subformID = Constants.ALL_SUBFORMS_SYSFM_CONSTANT;
		}
	} else if (e instanceof FCERObject) {
		subformID = (Long)((FCERObject)(e)).getID();
	}
	return subformID;
}

/**
 * Runs the mail merge, document generation, chart and BI control system functions, plus the
 * notify-system actions, choosing the branch by mType. Each executed case records a readable
 * function name in msysFuncName and, for control functions, a control name in mControlName.
 */
    
    //method to execute mailmerge, docgen related system functions
    private int executeMMDGSysFunction(IERState state, int rec,
                                       ArrayList auditMessages)
                    throws ERException, ExpressionException {
        String param = "";
        String paramVal = "";
        switch (mType) {
        case 400: {
            msysFuncName = "Upload Template";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            // A template name containing "|" or ".", or one that is only whitespace, is refused
            // before the engine is called. Only expression 1 receives "FAILED"; expression 2 keeps
            // whatever value it already held.
            if (param.indexOf("|") != -1 || param.indexOf(".") != -1 ||
                param.trim().length() == 0) {
                sE1Logger.warn(JdeLogComponent.RUNTIME,
                               "sys function Upload Template: Template is not in correct format, stop running ",
                               null, null, null);
                this.getExpr(1).setValue(state, rec, "FAILED");
                break;
            }
            //run upload Template, sets the upload code and file name in the mail merge model
            UploadDownloadEngine.sysRunUploadTemplate(state, param, 1);

            //copy the upload code and file name from the mail merge model into the expressions
            this.getExpr(1).setValue(state, rec,
                                     state.getOwClient().getMailMergeModel().getUploadCode());
            this.getExpr(2).setValue(state, rec,
                                     state.getOwClient().getMailMergeModel().getUploadFileName());
            // Audit order for this function is the template name, then the upload code, then the
            // file name.
            auditMessages.add(state.getOwClient().getMailMergeModel().getUploadCode());//Runtime Audit
            auditMessages.add(state.getOwClient().getMailMergeModel().getUploadFileName());//Runtime Audit
        }
            break;
        case SLBF_MMDG_DOWNLOAD_TEMPLATE: {
            msysFuncName = "Download Template";
            param = this.getExprString(state, rec, 0);
            // Only a template ID that isRTF accepts is passed on to the download. Otherwise
            // expression 1 gets "Download Failed", and the break leaves the switch with nothing
            // further written.
            if (!UploadDownloadEngine.isRTF(param)) {
                this.getExpr(1).setValue(state, rec, "Download Failed");
                sE1Logger.warn(JdeLogComponent.RUNTIME,
                               "sys Function Download Template: Input template ID is not in RTF format,stop running ",
                               null, null, null);
                break;
            }
            //run download Template, sets the download code in the mail merge model
            UploadDownloadEngine.sysRunDownloadTemplate(state, param);
            this.getExpr(1).setValue(state, rec,
                                     state.getOwClient().getMailMergeModel().getDownloadCode());
            auditMessages.add(state.getOwClient().getMailMergeModel().getDownloadCode());
        }
            break;
        case SLBF_MMDG_GET_XML_DATA_MODEL: {
            msysFuncName = "Get XML Data Model";
            int dgXML; //xml type for data model
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            paramVal = this.getExprString(state, rec, 1);
            auditMessages.add(paramVal); //Runtime Audit
            String optionVal = this.getExprString(state, rec, 2);
            // Only the exact string "10071" selects XML type 1. Any other value, including an
            // empty string, selects type 2.
            if (optionVal.equals("10071"))
                dgXML = 1;
            else
                dgXML = 2;
            // The audit records the derived type, 1 or 2, not the raw option string.
            auditMessages.add(String.valueOf(dgXML)); //Runtime Audit
            paramVal =
                    MailMergeRTFEngine.sysGetXMLModel(state.getOwClient(), param,
                                                      paramVal, dgXML);
            auditMessages.add(paramVal); //Runtime Audit
            this.getExpr(3).setValue(state, rec, paramVal);
        }
            break;
        case SLBF_MMDG_RUN_MULTIPLE_MAILMERGE: {
            msysFuncName = "Run Multiple Mail Merge";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            paramVal = this.getExprString(state, rec, 1);
            auditMessages.add(paramVal); //Runtime Audit
            // Expression 2 is passed as the document ID. This function writes no result back to an
            // expression.
            String docId = this.getExprString(state, rec, 2);
            auditMessages.add(docId); //Runtime Audit
            MailMergeFOEngine.sysRunMultipleMailMerge(state.getOwClient(), param,
                                                      paramVal, docId);
        }
            break;
        case SLBF_MMDG_RUN_MAILMERGE_DISPLAY: {
            msysFuncName = "Run Mail Merge and Display";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            paramVal = this.getExprString(state, rec, 1);
            auditMessages.add(paramVal); //Runtime Audit
            String boolval = this.getExprString(state, rec, 2);
            boolean isModal = false;
            // Only the exact string "7" makes the display modal. Any other value, including an
            // empty string, leaves it non-modal.
            if (boolval.equals("7"))
                isModal = true;
            // The audit records the derived true/false, not the raw option string.
            auditMessages.add(String.valueOf(isModal)); //Runtime Audit                                  
            // boolval is reused here for the fourth argument, which is passed through as a string
            // and is not interpreted as a flag.
            boolval = this.getExprString(state, rec, 3);
            auditMessages.add(boolval); //Runtime Audit
            // The second argument, 1, selects mail merge. Case 405 calls the same engine method
            // with 2 for document generation.
            this.getExpr(4).setValue(state, rec,
                                     MailMergeFOEngine.sysRunMailMergeOrDocGen(state.getOwClient(),
                                                                               1,
                                                                               param,
                                                                               paramVal,
                                                                               boolval,
                                                                               isModal));
        }
            break;
        case SLBF_MMDG_RUN_DOCGEN_DISPLAY: {
            msysFuncName = "Run Doc Gen and Display";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            paramVal = this.getExprString(state, rec, 1);
            auditMessages.add(paramVal); //Runtime Audit
            String boolval = this.getExprString(state, rec, 2);
            boolean isModal = false;
            if (boolval.equals("7"))
                isModal = true;
            auditMessages.add(String.valueOf(isModal)); //Runtime Audit
            boolval = this.getExprString(state, rec, 3);
            auditMessages.add(boolval); //Runtime Audit

            String docGenRet =
                MailMergeFOEngine.sysRunMailMergeOrDocGen(state.getOwClient(),
                                                          2,
                                                          param, paramVal,
                                                          boolval, isModal);
            this.getExpr(4).setValue(state, rec, docGenRet);
        }
            break;
        case SLBF_MMDG_DISPLAY_DOCUMENT: {
            msysFuncName = "Display Document";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            String msysResult =
                MailMergeFOEngine.sysDisplayDocument(state.getOwClient(), param);
            auditMessages.add(msysResult); //Runtime Audit
            this.getExpr(1).setValue(state, rec, msysResult);
        }
            break;
        case SLBF_MMDG_DELETE_DOCUMENT: {
            msysFuncName = "Delete Document";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            String msysResult =
                MailMergeFOEngine.sysDeleteDocument(state.getOwClient(), param);
            auditMessages.add(msysResult); //Runtime Audit
            this.getExpr(1).setValue(state, rec, msysResult);
        }
            break;
        case SLBF_MMDG_UPLOAD_TEMPLATE_FORDOCGEN: {
            msysFuncName = "Upload Template For Doc Gen";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            // The extra string comes from expression 3 here. In the download variant (409) it
            // comes from expression 2.
            String lpStr = this.getExprString(state, rec, 3);
            auditMessages.add(lpStr); //Runtime Audit
            // Unlike case 400, a blank or whitespace-only name is not refused here. Only "|" or
            // "." stops the upload.
            if (param.indexOf("|") != -1 || param.indexOf(".") != -1) {
                sE1Logger.warn(JdeLogComponent.RUNTIME,
                               "sys function Upload Template For Doc Gen: Template is not in correct format, stop running ",
                               null, null, null);
                this.getExpr(1).setValue(state, rec, "FAILED");
                break;
            }
            //run upload Template, sets the upload code and file name in the mail merge model
            UploadDownloadEngine.sysRunUploadTemplateForDocGen(state, param,
                                                               1,
                                                               lpStr);

            //copy the upload code and file name from the mail merge model into the expressions
            String uploadCode = state.getOwClient().getMailMergeModel().getUploadCode();
            // Both values are read only after the engine call, which is what writes them into the
            // model.
            String uploadFileName = state.getOwClient().getMailMergeModel().getUploadFileName();
            auditMessages.add(uploadCode);//Runtime Audit
            auditMessages.add(uploadFileName);//Runtime Audit
            this.getExpr(1).setValue(state, rec, uploadCode);
            this.getExpr(2).setValue(state, rec, uploadFileName);
        }
            break;
        case SLBF_MMDG_DOWNLOAD_TEMPLATE_FORDOCGEN: {
            msysFuncName = "Download Template For Doc Gen";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            String lpStr = this.getExprString(state, rec, 2);
            auditMessages.add(lpStr); //Runtime Audit
            if (!UploadDownloadEngine.isRTF(param)) {
                this.getExpr(1).setValue(state, rec, "Download Failed");
                sE1Logger.warn(JdeLogComponent.RUNTIME,
                               "sys Function Download Template for Doc Gen: Input template ID is not in RTF format",
                               null, null, null);
                break;
            }
            //run download Template, sets the download code in the mail merge model
            UploadDownloadEngine.sysRunDownloadTemplateForDocGen(state, param,
                                                                 lpStr);
            String downloadCode = state.getOwClient().getMailMergeModel().getDownloadCode();
            auditMessages.add(downloadCode);
            this.getExpr(1).setValue(state, rec, downloadCode);
        }
            break;
        }
        // rec is returned unchanged whichever case ran, and also when none matched.
        return rec;
    }

    /**
     * Every case except 473 looks up the control by the ID in expression 0. The state is cast to
     * IForm, so calling this with any other state throws ClassCastException. The control's title
     * is read before the IChart check, so the lookup must not return null. A control that is not a
     * chart still sets mControlName and is then silently skipped.
     */
    private void executeChartSysFunctions(IERState state, Object formObjId,
                                          int rec,
                                          ArrayList auditMessages)
                    throws ERException, ExpressionException {
        String param = "";
        Object exprID = null;
        switch (mType) {
        case SLBF_CHART_DRAWCHART: {
            msysFuncName = "Draw Chart";
            exprID = this.getExprID(0);
            // The control ID is audited before the lookup, so it is recorded even if the control
            // turns out not to be a chart.
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                chart.renderChart();
            }
        }
            break;
        case SLBF_CHART_SET_DATAXML: {
            msysFuncName = "Set Data XML";

            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                // The argument is read and audited only when the control is a chart. For other
                // controls, expression 1 is never evaluated.
                param = this.getExprString(state, rec, 1);
                auditMessages.add(param);
                chart.setData(param);
            }

        }
            break;
        case SLBF_CHART_SET_GRAPHXML: {
            msysFuncName = "Set Graph XML";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                param = this.getExprString(state, rec, 1);
                auditMessages.add(param);
                chart.setGraphXML(param);

            }


        }
            break;
        case SLBF_CHART_SET_GRAPHTEMPLATE: {
            msysFuncName = "Set Graph Template";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                param = this.getExprString(state, rec, 1);
                auditMessages.add(param);
                chart.setGraphTemplate(param);

            }

        }
            break;
        case SLBF_CHART_SET_TITLE: {
            msysFuncName = "Set Title";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);
            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                param = this.getExprString(state, rec, 1);
                auditMessages.add(param);
                chart.setTitle(param);
            }
        }
            break;
        case SLBF_CHART_SET_TITLEVISIBLE: {
            msysFuncName = "Set Title Visible";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            boolean charVisibleBool = false;
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                // Only the value 7 turns the title on. Every other integer, including 0, turns it
                // off.
                int charVisible = getIntValueEx(state, rec, 1);
                auditMessages.add(String.valueOf(charVisible));
                if (7 == charVisible)
                    charVisibleBool = true;
                chart.setTitleVisible(charVisibleBool);
            }
        }
            break;
        case SLBF_CHART_SET_FOOTNOTE: {
            msysFuncName = "Set Footnote";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                param = this.getExprString(state, rec, 1);
                auditMessages.add(param);
                chart.setFootnote(param);
            }
        }
            break;
        case SLBF_CHART_SET_FOOTNOTEVISIBLE: {
            msysFuncName = "Set Footnote Visible";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            boolean footerVisibleBool = false;
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                int footVisible = getIntValueEx(state, rec, 1);
                auditMessages.add(String.valueOf(footVisible));
                // Same rule as the title: 7 shows the footnote, and any other value hides it.
                if (7 == footVisible)
                    footerVisibleBool = true;
                chart.setFootnoteVisible(footerVisibleBool);
            }
        }
            break;
        case SLBF_CHART_SET_LEGENDORIENTATION: {
            msysFuncName = "Set Legend Orientation";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                int legendOrient = getIntValueEx(state, rec, 1);
                auditMessages.add(String.valueOf(legendOrient));

                // The integer is passed to the chart as is, with no range check here.
                chart.setLegendOrientation(legendOrient);
            }
        }
            break;
        case SLBF_CHART_SET_LEGENDPOSITION: {
            msysFuncName = "Set Legend Position";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                int legendPos = getIntValueEx(state, rec, 1);
                auditMessages.add(String.valueOf(legendPos));

                chart.setLegendPosition(legendPos);
            }
        }
            break;
        case SLBF_CHART_SET_LEGENDVISIBLE: {
            msysFuncName = "Set Legend Visible";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            boolean legendVisible = false;
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                int legendVisible1 = getIntValueEx(state, rec, 1);
                auditMessages.add(String.valueOf(legendVisible1));
                // Same rule again: only 7 makes the legend visible.
                if (7 == legendVisible1)
                    legendVisible = true;
                chart.setLegendVisible(legendVisible);
            }
        }
            break;
        case SLBF_CHART_RESET: {
            msysFuncName = "Reset Chart";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                chart.resetProperties();
            }
        }
            break;
        case SLBF_CHART_TURNOFFCHARTCLICKEDEVENT: {
            msysFuncName = "Turn off chart click";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                chart.turnOffChartClickedEvent();
            }
        }
            break;
        case SLBF_CHART_TURNONCHARTCLICKEDEVENT: {
            msysFuncName = "Turn on chart click";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                chart.turnOnChartClickedEvent();
            }
        }
            break;
        case SLBF_CHART_GETLASTCHARTCLICK: {
            // This case takes the control from formObjId rather than from expression 0. It audits
            // no control ID and writes its results to expressions 0 and 1.
            msysFuncName = "Get Last Chart Click";

            IForm form = (IForm)state;
            IControl control = form.getControl(formObjId);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;

                // The row index goes to expression 0 and the column index to expression 1. Both
                // are audited in that order.
                Integer rIndex = new Integer(chart.getRowIndex());

                auditMessages.add(String.valueOf(rIndex));
                this.getExpr(0).setValue(state, rec, rIndex);
                Integer cIndex = new Integer(chart.getColIndex());
                auditMessages.add(String.valueOf(cIndex));
                this.getExpr(1).setValue(state, rec, cIndex);

            }
        }
            break;

        }

    }

    /**
     * The control is looked up once, before the switch, from the ID in expression 0, and is cast
     * to IBIControl. Calling this for a control of any other type throws ClassCastException. Its
     * title is read in every case, so the lookup must not return null.
     */
    private void executeBIControlSysFunctions(IERState state,
                                              Object formObjId, int rec,
                                              ArrayList auditMessages)
                    throws ERException, ExpressionException {
        String param = "";
        Object exprID = null;

        // retrieve the id
        exprID = this.getExprID(0);
        // The control ID is audited before the switch runs, even for an mType that matches no
        // case.
        auditMessages.add(exprID);
        IForm form = (IForm)state;
        IBIControl control = (IBIControl)form.getControl(exprID);

        // An unmatched mType skips every case, but the redraw after the switch still runs.
        switch (mType) {
        case SLBF_BICONTTROL_SET_PATH: {
            msysFuncName = "Set Path for BI Control";
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();
            param = this.getExprString(state, rec, 1);
            auditMessages.add(param);
            control.sysSetPath(param);
            break;
        }

        case SLBF_BICONTTROL_ADD_FILTER: {
            msysFuncName = "Add Filter to BI Control";
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();
            // Arguments are read and audited in the order dimension, operator, value, and are
            // passed to sysAddFilter in that same order.
            String dim = this.getExprString(state, rec, 1);
            auditMessages.add(dim);
            String op = this.getExprString(state, rec, 2);
            auditMessages.add(op);
            String value = this.getExprString(state, rec, 3);
            auditMessages.add(value);
            control.sysAddFilter(dim, op, value);
            break;
        }

        case SLBF_BICONTTROL_REMOVE_FILTERS: {
            msysFuncName = "Remove filters BI Control";
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();
            control.sysRemoveFilters();
            break;
        }

        case SLBF_BICONTTROL_SET_DISPLAYED_TITLE: {
            msysFuncName = "Set Title for BI Control";
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();
            param = this.getExprString(state, rec, 1);
            auditMessages.add(param);
            control.sysSetDisplayedTitle(param);
            break;
        }

        }

        // Redraw the control after every function
        control.sysDraw();

    }

    /**
     * param1 must hold an Integer at index 0. A null there throws NullPointerException when it is
     * unboxed. For types 1 to 3, a String key must be at index 1. Any other type returns an empty
     * string without touching the context.
     */
    private String executeNotifySystem(IERState state, ArrayList param1) {
        String response = "";
        int funcType = (Integer)param1.get(0);

        // The state must be a VTForm, since the actions go through its end-user-request context.
        VTForm currentForm = (VTForm)state;

        switch (funcType) {
        case 1:
            String eurKeyApprove = (String)param1.get(1);
            // Appending "" turns whatever the context call returns into its string form, so a null
            // result comes back as "null".
            response +=
                    currentForm.getEURContext().processApprovePromoteEUR(eurKeyApprove) +
                    "";
            break;
        case 2:
            String eurKeyReject = (String)param1.get(1);
            response +=
                    currentForm.getEURContext().processRejectPromoteEUR(eurKeyReject) +
                    "";
            break;
        case 3:
            String eurKeyDiscard = (String)param1.get(1);
            response +=
                    currentForm.getEURContext().processDiscardEUR(eurKeyDiscard) +
                    "";
            break;
        }

        return response;
    }

/**
 * Runs one system function chosen by mType against the parameter expressions in mParams.
 */

    // Dispatches the LCM system functions: gathers the evaluated parameters, calls the
    // matching handler and writes any results back into the expressions.
    private void executeLCMSysFunctions(IERState pERState, int pRow, ArrayList pResultsList) throws ERException, ExpressionException {
        LCMSysFunctionHandler lcmFuncHandler = LCMSysFunctionHandler.getInstance();
        // Set on every call, before any handler method runs, so the handler uses this client's
        // application path.
        lcmFuncHandler.setRootDirectory(pERState.getOwClient().getRealAppPath());
        // When mType matches no case, including the initial -1, nothing runs except the final
        // clear.
        switch(mType) {
        case SLBF_LCM_GETUKID:
            msysFuncName = "Get Unique Key ID ";
            try {
                Object uIdGen = null;
                pResultsList.add(uIdGen);
                String uniqueKey = UniqueKeyGenerator.getNextUniqueKey();
                getExpr(0).setValue(pERState, pRow, uniqueKey);
            }
            catch(Exception e) {
                // Any failure in this branch is rethrown as ERException carrying the current row.
                throw new ERException(pRow, "Getting LCM UniqueKey Failure. Origin: " + e.getMessage());
            }
            break;

        case SLBF_LCM_OBJDOWNLOAD:
            msysFuncName = "Download User Generated Contents";
            // Parameters are evaluated as strings in order, so list index i always matches
            // parameter i. The handlers and the write-backs below rely on that position.
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processDownloadUGCFile(pERState, pResultsList);
            break;

        case SLBF_LCM_GETURL:
            msysFuncName = "Get URL Address";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            String urlAddress = lcmFuncHandler.processGetURLLinks(pERState, pResultsList);
            // The URL is returned directly and written to the fifth parameter (index 4).
            getExpr(4).setValue(pERState, pRow, urlAddress);
            break;

        case SLBF_LCM_OBJREGISTER:
            msysFuncName = "Register Objects ";
            // Only the first parameter is passed here, while case 502 passes them all.
            pResultsList.add(getExprString(pERState, pRow, 0));
            lcmFuncHandler.processRegisterProject(pERState, pResultsList, mErLineNumber, 1001);
            break;

        case SLBF_LCM_LOADACTRULE:
            msysFuncName = "Load LCM Order Activity Rules ";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processLoadOrderActivityRule(pERState, pResultsList);
            break;

        case SLBF_LCM_GETACTRULE:
            msysFuncName = "Get LCM Order Activity Rules ";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processGetOrderActivityRule(pERState, pResultsList);
            // Writes every list entry back to the parameter at the same index. If the handler
            // leaves more entries than there are parameters, the extra index has no expression.
            for(int i = 0; i < pResultsList.size(); i++)
                getExpr(i).setValue(pERState, pRow, pResultsList.get(i));

            break;

        case SLBF_LCM_UNREGISTER:
            msysFuncName = "Unregister Object Content ";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processRemoveObjectFromProject(pERState, mErLineNumber, pResultsList);
            // The handler must leave a String at index 4, or this cast throws ClassCastException.
            // The statement therefore needs at least five parameters.
            String projStatusDescription = (String)pResultsList.get(4);
            getExpr(4).setValue(pERState, pRow, projStatusDescription);
            break;

        case SLBF_LCM_TRANSFER:
            msysFuncName = "Transfer UGC Object";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processTransferObject(pERState, pResultsList);
            break;

        case SLBF_LCM_STATUS:
            msysFuncName = "Update Status ";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            String projStatusDesc = lcmFuncHandler.processProjectStatusChange(pERState, mErLineNumber, pResultsList);
            // The status text goes to the last parameter, whatever the parameter count.
            getExpr(mParams.size() - 1).setValue(pERState, pRow, projStatusDesc);
            break;

        case SLBF_LCM_OBJTEST:
            msysFuncName = "Reserve Content Object";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processTestRegisteredUGC(pERState, pResultsList);
            break;

        case SLBF_LCM_GETUSERNAME:
            msysFuncName = "Get User Name";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processGetUserInfo(pERState, pResultsList);
            for(int i = 0; i < pResultsList.size(); i++)
                getExpr(i).setValue(pERState, pRow, pResultsList.get(i));

            break;

        case SLBF_LCM_OBJBROWSE:
            msysFuncName = "Browse User Generated Object";
            // Only the first parameter is passed, as in case 494.
            pResultsList.add(getExprString(pERState, pRow, 0));
            lcmFuncHandler.processRegisterProject(pERState, pResultsList, mErLineNumber, 1003);
            break;

        case SLBF_LCM_OBJEDIT:
            msysFuncName = "Authoring User Generated Object";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processRegisterProject(pERState, pResultsList, mErLineNumber, 1002);
            break;

        case SLBF_LCM_OBJVIEW:
            msysFuncName = "Display User Generated Object";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processViewUGCObject(pERState, pResultsList);
            break;

        case SLBF_LCM_OBJUPLOAD:
            msysFuncName = "Upload User Generated Contents";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processUploadUGCFile(pERState, pResultsList);
            // Index 4 is read back after the upload and copied into the fifth parameter.
            getExpr(4).setValue(pERState, pRow, pResultsList.get(4));
            break;

        case SLBF_LCM_UPDTURL:
            msysFuncName = "Update URL Address";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processURLUpdate(pERState, pResultsList);
            break;

        case SLBF_LCM_OBJRESERVE:
            msysFuncName = "Reserve Content Object";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processReserveObjectForEdit(pERState, pResultsList);
            // Only index 3 is copied back after the reservation.
            getExpr(3).setValue(pERState, pRow, pResultsList.get(3));
            break;

        case SLBF_LCM_GETCURTIME:
            msysFuncName = "Get Current Time";
            Calendar cal = Calendar.getInstance();
            // Uses a 24-hour clock in the default time zone, for example 14:05:09 becomes
            // "140509". Both output parameters receive the same string.
            SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
            String val = sdf.format(cal.getTime());
            getExpr(0).setValue(pERState, pRow, val);
            getExpr(1).setValue(pERState, pRow, val);
            break;

        case SLBF_LCM_BUILDPKG:
            msysFuncName = "Package Build";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processPackageBuilds(pERState, pResultsList);
            break;

        case SLBF_LCM_INSTALLPKG:
            msysFuncName = "Package Installer";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processPackageInstaller(pERState, pResultsList);
            // The handler must leave a String at index 5, or this cast throws ClassCastException.
            String string = (String)pResultsList.get(5);
            getExpr(5).setValue(pERState, pRow, string);
            break;

        case SLBF_LCM_REMOVEPKG:
            msysFuncName = "Remvoe Package/Installer Files";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processRemovePackagedFiles(pERState, pResultsList);
            break;

        case SLBF_LCM_GETERROR:
            msysFuncName = "Get Error Glossary ";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processGetErrorGlossary(pERState, pResultsList);
            // The handler must leave Strings at indices 2 to 4. These are copied back to the
            // parameters with the same indices.
            String shortDesc = (String)pResultsList.get(2);
            String longDesc = (String)pResultsList.get(3);
            String logic = (String)pResultsList.get(4);
            getExpr(2).setValue(pERState, pRow, shortDesc);
            getExpr(3).setValue(pERState, pRow, longDesc);
            getExpr(4).setValue(pERState, pRow, logic);
            break;
        }
        // Reached only when no exception escapes, so after a failure the caller's list keeps its
        // entries. Every branch fills the list from index 0, so it must be empty when the next
        // call begins.
        pResultsList.clear();
    }

/**
 * SysFunctionStatement is derived from ERStatement. It holds the data for
 * sys functions used in ER
 * 
 */
	
	/**
	 * Runs one XMLP system function selected by mType. Each branch writes a return code into its
	 * return-code parameter: 1 when a required input is blank, -1 when the calling application is
	 * not permitted, otherwise the code from the XmlpModel. Inputs are appended to
	 * arrSysFuncParams, and the return code follows only on the paths that reach the engine or
	 * reject the application.
	 */
	private void executeXmlpSysFunction(IERState ier, int rule_line_no,
			ArrayList arrSysFuncParams) throws ERException,
			ExpressionException {
		String currentApp = ier.getAppObjKey().getAppID();
		OWClient owClient = ier.getOwClient();
		owClient.getXmlpModel();
		int param_count = mParams.size();
		switch (mType) {
			// Types 456 and 478 share this branch; only the logged name differs.
			case SLBF_XMLP_UPLOAD:
			case SLBF_XMLP_UPLOAD_EX:
			{
				msysFuncName = "Upload Object";
				if (mType == SLBF_XMLP_UPLOAD_EX) {
					msysFuncName = "Upload Object Extened";
				}
				
				// Only P95600 may run the upload; any other application gets -1 and no inputs are
				// appended.
				if (currentApp.equalsIgnoreCase("P95600")) {
					//*************************
					// getting values of parameters
					//************************
					String objectId = getExprString(ier, rule_line_no, 0);
					String objectDescription = getExprString(ier, rule_line_no, 1);
					String objectType = getExprString(ier, rule_line_no, 2);
					String system = getExprString(ier, rule_line_no, 3);
					String systemReporting = getExprString(ier, rule_line_no, 4);
					String language = getExprString(ier, rule_line_no, 5);
					String region = getExprString(ier, rule_line_no, 6);
					String fileDirectory = "";
					String fileName = "";
					String shortDescription = "";
					arrSysFuncParams.add(objectId);
					arrSysFuncParams.add(objectDescription);
					arrSysFuncParams.add(objectType);
					arrSysFuncParams.add(system);
					arrSysFuncParams.add(systemReporting);
					arrSysFuncParams.add(language);
					arrSysFuncParams.add(region);
	
					// More than 8 parameters means the extended layout: 8 is the file name, 9 the
					// directory and 10 the short description. Parameter 8 is read here as input
					// and later overwritten with the uploaded object UID, or with "" on a
					// validation failure.
					if (param_count > 8) {
						fileName = getExprString(ier, rule_line_no, 8);
						fileDirectory = getExprString(ier, rule_line_no, 9);
						shortDescription = getExprString(ier, rule_line_no, 10);
					}
					// Each blank-input check sets parameter 7 to "1", clears parameter 8 in the
					// extended layout, and stops. At that point arrSysFuncParams holds only the
					// seven inputs and no return code.
					if (Statics.isNullOrBlank(objectId)) {
						sE1Logger
								.severe(
										JdeLogComponent.RUNTIME, "sys function "
												+ msysFuncName
												+ ": Object Id is blank, stop running ", null, null, null);
						getExpr(7).setValue(ier, rule_line_no, String.valueOf(1));
						if (param_count > 8) {
							getExpr(8).setValue(ier, rule_line_no, "");
						}
	
						break;
					}
					if (Statics.isNullOrBlank(objectDescription)) {
						sE1Logger
								.severe(
										JdeLogComponent.RUNTIME, "sys function "
												+ msysFuncName
												+ ": Object Description is blank, stop running ",
										null, null, null);
						getExpr(7).setValue(ier, rule_line_no, String.valueOf(1));
						if (param_count > 8) {
							getExpr(8).setValue(ier, rule_line_no, "");
						}
						break;
					}
					if (Statics.isNullOrBlank(objectType)) {
						sE1Logger
								.severe(
										JdeLogComponent.RUNTIME, "sys function "
												+ msysFuncName
												+ ": Object Type is blank, stop running ",
										null, null, null);
						getExpr(7).setValue(ier, rule_line_no, String.valueOf(1));
						if (param_count > 8) {
							getExpr(8).setValue(ier, rule_line_no, "");
						}
						break;
					}
					if (Statics.isNullOrBlank(system)) {
						sE1Logger
								.severe(
										JdeLogComponent.RUNTIME, "sys function " + msysFuncName
												+ ": System is blank, stop running ", null, null, null);
						getExpr(7).setValue(ier, rule_line_no, String.valueOf(1));
						if (param_count > 8) {
							getExpr(8).setValue(ier, rule_line_no, "");
						}
						break;
					}
					if (Statics.isNullOrBlank(systemReporting)) {
						sE1Logger
								.severe(
										JdeLogComponent.RUNTIME, "sys function "
												+ msysFuncName
												+ ": System Reporting is blank, stop running ",
										null, null, null);
						getExpr(7).setValue(ier, rule_line_no, String.valueOf(1));
						if (param_count > 8) {
							getExpr(8).setValue(ier, rule_line_no, "");
						}
						break;
					}
		
					// Language and region are required only when the object type is not
					// TRANSFORMATION.
					if (!(objectType.trim()
							.equalsIgnoreCase(XmlpObjectType.TRANSFORMATION.getObjType()))) {
						if (Statics.isNullOrBlank(language)) {
							sE1Logger
									.severe(
											JdeLogComponent.RUNTIME, "sys function "
													+ msysFuncName
													+ ": Language is blank, stop running ",
											null, null, null);
							getExpr(7).setValue(ier, rule_line_no, String
									.valueOf(1));
							if (param_count > 8) {
								getExpr(8).setValue(ier, rule_line_no, "");
							}
	
							break;
						}
						if (Statics.isNullOrBlank(region)) {
							sE1Logger
									.severe(
											JdeLogComponent.RUNTIME, "sys function "
													+ msysFuncName
													+ ": Region is blank, stop running ",
											null, null, null);
							getExpr(7).setValue(ier, rule_line_no, String
									.valueOf(1));
							if (param_count > 8) {
								getExpr(8).setValue(ier, rule_line_no, "");
							}
	
							break;
						}
					}
					
					//**********************************
					// calling the XmlpEngine method
					//**********************************
					XmlpEngine.sysUploadObject(ier, // IERState state
							fileDirectory, // String fileDirectory
							fileName, // String fileName 
							objectId, // String objectId
							objectDescription, //String objectDescription
							objectType, // String objectType
							shortDescription, // String shortDescription 
							system, // String system
							systemReporting, // String systemReporting
							language, // String language
							region); // String region
					
					getExpr(7).setValue(ier, rule_line_no,
							ier.getOwClient().getXmlpModel().getReturnCodeInteger());
					
					if (param_count > 8) {
						getExpr(8).setValue(ier, rule_line_no,
								ier.getOwClient().getXmlpModel().getUploadedObjUid());
					}
					
					// The list order after the seven inputs is: return code, short description,
					// directory, file name. This is not the parameter order 8, 9, 10.
					arrSysFuncParams.add(ier.getOwClient().getXmlpModel()
									.getReturnCodeInteger());
					if (param_count > 8) {
						arrSysFuncParams.add(shortDescription);
						arrSysFuncParams.add(fileDirectory);
						arrSysFuncParams.add(fileName);
					}
	
				} else { // not called from P95600 (not allowed to run this
							// system function)
					StringBuffer sb = new StringBuffer(286);
					sb.append("Invalid Application ID.");
					sb.append(" App Id: ");
					sb.append(currentApp);
					sb.append(" | Form: ");
					sb.append(ier.getAppObjKey().getFormID());
	
					StringBuffer sbAdvice = new StringBuffer(286);
					sbAdvice.append("You may ONLY use \"");
					sbAdvice.append(msysFuncName);
					sbAdvice.append("\" system function from ");
					sbAdvice.append("P95600");
	
					sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), sbAdvice.toString(), null,
							null);
	
					getExpr(7).setValue(ier, rule_line_no, String.valueOf(-1));
					arrSysFuncParams.add(String.valueOf(-1));
	
				}
				break;
			}
			case SLBF_XMLP_VIEW_REPDEF:
			{
				msysFuncName = "View Report Definition Output";
				// Either P95630 or P986110B may run this function. Parameter 2 receives the return
				// code.
				if (currentApp.equalsIgnoreCase("P95630")
						| currentApp.equalsIgnoreCase("P986110B")) {
					String guid = getExprString(ier, rule_line_no, 0);
					String downloadTo = getExprString(ier, rule_line_no, 1);
					arrSysFuncParams.add(guid);
					arrSysFuncParams.add(downloadTo);
					
					// On a blank input, arrSysFuncParams already holds the GUID and the download
					// type but gets no return code.
					if (Statics.isNullOrBlank(guid)) {
						sE1Logger.severe(JdeLogComponent.RUNTIME, "sys function " + msysFuncName
							+ ": Report Definition Output GUID is blank, stop running ",	null, null, null);
						getExpr(2).setValue(ier, rule_line_no, new Integer(1));
						break;
					}
					
					if (Statics.isNullOrBlank(downloadTo)) {
						sE1Logger.severe(JdeLogComponent.RUNTIME, "sys function " + msysFuncName
							+ ": Report Definition Output Type is blank, stop running ", null, null, null);
						getExpr(2).setValue(ier, rule_line_no, new Integer(1));
						break;
					}
					//calling the XmlpEngine method
					XmlpEngine.sysRetrieveReportOutput(ier, guid, downloadTo);
					//whether we have Return code parameter or not we need to get the return
					//code from xmlpModel and add it at end of ArrayList for the return code
					getExpr(2).setValue(ier, rule_line_no,
							ier.getOwClient().getXmlpModel().getReturnCodeInteger());
					arrSysFuncParams.add(ier.getOwClient().getXmlpModel().getReturnCodeInteger());
				} else { // not called from P95630 or P986110B (not allowed to run this
							// system function)
					StringBuffer sb = new StringBuffer(286);
					sb.append("Invalid Application ID.");
					sb.append(" App Id : ");
					sb.append(currentApp);
					sb.append(" | Form Name : ");
					sb.append(ier.getAppObjKey().getAppFormOID());
					StringBuffer sbAdvice = new StringBuffer(286);
					sbAdvice.append("You may ONLY use \"");
					sbAdvice.append(msysFuncName);
					sbAdvice.append("\" system function from ");
					sbAdvice.append("P95630");
					sbAdvice.append(" or ");
					sbAdvice.append("P986110B");
					sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), sbAdvice.toString(),
							null, null);
					getExpr(2).setValue(ier, rule_line_no, String.valueOf(-1));
					arrSysFuncParams.add(String.valueOf(-1));
				}
				break;
			}
			case SLBF_XMLP_DOWNLOAD:
			{
				msysFuncName = "Download Object";
				// Parameter 0 is the object id and parameter 1 receives the return code; only
				// P95600 is accepted.
				if (currentApp.equalsIgnoreCase("P95600")) {
					// first getting parameter value per this sysfunction
					String objectId = getExprString(ier, rule_line_no, 0);
					arrSysFuncParams.add(objectId);

					if (Statics.isNullOrBlank(objectId)) {
						sE1Logger
								.severe(
										JdeLogComponent.RUNTIME, "sys function " + msysFuncName
												+ ": Object id is blank, stop running ", null, null, null);
						getExpr(1).setValue(ier, rule_line_no, new Integer(1));
						break;
					}
					// calling the XmlpEngine method
					XmlpEngine.sysDownloadObject(ier, objectId);
					//whether we have Return code parameter or not we need to get the return
					// code from xmlpModel and add it at end of
					// ArrayList for the return code
					getExpr(1).setValue(ier, rule_line_no,
							ier.getOwClient().getXmlpModel().getReturnCodeInteger());
					arrSysFuncParams
							.add(ier.getOwClient().getXmlpModel().getReturnCodeInteger());
				} else { // not called from P95600 (not allowed to run this
							// system function)
					StringBuffer sb = new StringBuffer(286);
					sb.append("Invalid Application ID.");
					sb.append(" App Id : ");
					sb.append(currentApp);
					sb.append(" | Form Name : ");
					sb.append(ier.getAppObjKey().getAppFormOID());
					StringBuffer sbAdvice = new StringBuffer(286);
					sbAdvice.append("You may ONLY use \"");
					sbAdvice.append(msysFuncName);
					sbAdvice.append("\" system function from ");
					sbAdvice.append("P95600");
					sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), sbAdvice.toString(),
							null, null);
					getExpr(1).setValue(ier, rule_line_no, String.valueOf(-1));
					arrSysFuncParams.add(String.valueOf(-1));
				}
				break;
			}
			// There is no application restriction here. Parameter 3 receives the return code,
			// except on the early returns below, which leave it and the list unset.
			case SLBF_XMLP_PUBLISH_REPORTDEF:
			{			
				msysFuncName = "Publish XML Output with Report Definition";
				
				String xmlOutputGuid = getExprString(ier, rule_line_no, 0);
				String reportDescription = getExprString(ier, rule_line_no, 1);
				String reportDefinition = getExprString(ier, rule_line_no, 2);
				
				arrSysFuncParams.add(xmlOutputGuid);
				
				// A blank description is normalised to "" before it is recorded and passed on.
				if (Statics.isNullOrBlank(reportDescription)) {
					reportDescription = "";
				}
				
				arrSysFuncParams.add(reportDescription);
				arrSysFuncParams.add(reportDefinition);
				
				if (Statics.isNullOrBlank(xmlOutputGuid)) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, "sys function " + msysFuncName + 
							": XML Output GUID is blank, stop running ", null, null, null);
					getExpr(3).setValue(ier, rule_line_no, new Integer(1));
					break;
				}
				if (Statics.isNullOrBlank(reportDefinition)) {
					sE1Logger.severe(JdeLogComponent.RUNTIME,	"sys function " + msysFuncName + 
							": Report Definition name is blank, stop running ", null, null, null);
					getExpr(3).setValue(ier, rule_line_no, new Integer(1));
					break;
				}
				
				Object returnValue = null;
				
				// Get the user version
				AppObjKey aokUser = ReportDefinitionEngine.getUbeVersionFromF95630(owClient, xmlOutputGuid);
				
				OWWebSecurity owWebSecurity = null;
				
				// Get Security
				ObjectID oid = new ObjectID();
				oid.setAppID(aokUser.getAppID());
				oid.setVersionID(aokUser.getVersion());
				// If the lookup throws, owWebSecurity stays null and execution still goes on to
				// the canRun check.
				try {
					owWebSecurity = (OWWebSecurity) ier.getNetManager().getOWWebSecurity(oid, 3);
				} catch (JASServiceException ex) {
					merrorOccured = true;
					sE1Logger.warn(JdeLogComponent.RUNTIME, "JASServiceException occured in the " +
							"SysFunctionStatement.executeXmlpSysFunction():" +
							"While getting the webSecurity from the " +
							"NetManager.getOWWebSecurity method.", null, null, ex);
				}
				UserRTSecurity userRTSecurity = new UserRTSecurity(owWebSecurity);
				if (!SecurityEngine.canRun(userRTSecurity)) {
					try {
						// Falls back to fixed English text when the bundle lacks either key.
						owClient.showError(owClient.getBundle().getString(
								"JH_INFO"), owClient.getBundle().getString(
								"JH_NOAUTHREP"));
					} catch (MissingResourceException ex) {
						owClient.showError("" + "Information", "You are not authorized to run this report.");
					}
					// Returns without a return code in parameter 3 and without one in
					// arrSysFuncParams.
					return;
				}
				
				String submitUniqueId = null; // stays null unless the submit form supplies one
				Boolean showSubmitForm = new Boolean(true); // whether to prompt for a printer
				boolean allowSubmitForm = false; // whether a prompt is allowed at all
				// This is always true here, because a blank report definition already stopped at
				// the check above. So allowSubmitForm is always true when this point is reached.
				if(!Statics.isNullOrBlank(reportDefinition)) {
					allowSubmitForm = true;
					// a report definition may come with a submit form
					HashMap hRDSettings = null;
					
					hRDSettings = ReportDefinitionEngine.loadSubmitReportDefinitionForm(ier, aokUser, reportDefinition, xmlOutputGuid);
					// With no settings map, showSubmitForm stays true and the printer prompt below
					// is shown.
					if(!Statics.isNullOrBlank(hRDSettings)) {
						//parse out cancelClick
						if(((Boolean)hRDSettings.get("CancelButtonClicked")).booleanValue()) {
							//clicked cancel
							return;
						}
						//we have a unique key here, must use to run ube
						submitUniqueId = (String)hRDSettings.get("RDSubmitUniqueID");
						
						int iReportFormSetting = 48;
						// '1' in RDPrinterSelected keeps the printer prompt; any other character
						// skips it.
						if (((Character)hRDSettings.get("RDPrinterSelected")).charValue() == '1') {
							showSubmitForm = new Boolean(true);
						} else {
							showSubmitForm = new Boolean(false);
						}
					}
				}
				
				//Below code will only run the Printer Setup if we have to
				//Cancelling the printer dialog stops the system function
				PrtInfo prtInfo = null;
				// Single-element arrays act as out-parameters for promptForPrinterSelection.
				boolean bCancelClicked[] = new boolean[1];
				char cPDFPrinter [] = new char[1];
				bCancelClicked[0] = false;
				// Without a prompt, the engine receives this default PrtInfo.
				prtInfo = new PrtInfo();
				
				// showSubmitForm is unboxed from Boolean here.
				if( allowSubmitForm && showSubmitForm){
					prtInfo = owClient.promptForPrinterSelection(aokUser, reportDescription, bCancelClicked, cPDFPrinter, allowSubmitForm);
					
					if( bCancelClicked[0] )
						return;
				}

				XmlpEngine.sysRepublishXmlOutput(ier, aokUser, submitUniqueId, reportDefinition, xmlOutputGuid, reportDescription, prtInfo);
				getExpr(3).setValue(ier, rule_line_no,
						ier.getOwClient().getXmlpModel().getReturnCodeInteger());
				arrSysFuncParams.add(ier.getOwClient().getXmlpModel().getReturnCodeInteger());		
				break;
			}
			// Types 457 and 479 share this branch; parameter 6 receives the return code.
			case SLBF_XMLP_EXECUTE:
			case SLBF_XMLP_EXECUTE_EX:
			{
				msysFuncName = "Process UBE XML Output";
				if (mType == SLBF_XMLP_EXECUTE_EX) {
					msysFuncName = "Processs UBE XML Output with Language";
				}
				//first getting the parameter value per this sysfunction
				String ubeName = getExprString(ier, rule_line_no, 0);
				String otherSystemCode = getExprString(ier, rule_line_no, 1);
				String dataStructureFileName = getExprString(ier, rule_line_no, 2);
				String ubeInputParameter = getExprString(ier, rule_line_no, 3);
				String ubeReportVariation = getExprString(ier, rule_line_no, 4);
				String ubeReportDescription = getExprString(ier, rule_line_no, 5);
				String ubeReportLanguage = null;

				arrSysFuncParams.add(ubeName);
				arrSysFuncParams.add(otherSystemCode);
				arrSysFuncParams.add(dataStructureFileName);
				arrSysFuncParams.add(ubeInputParameter);
				arrSysFuncParams.add(ubeReportVariation);
				arrSysFuncParams.add(ubeReportDescription);

				// Parameter 7, the language, is read only when more than 7 parameters exist.
				// Otherwise null is passed to the engine.
				if (param_count > 7) {
					ubeReportLanguage = getExprString(ier, rule_line_no, 7);
				}
				// Inputs 3 and 4 are not checked and may be blank when passed to the engine.
				if (Statics.isNullOrBlank(ubeName)) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, "sys function " + msysFuncName
									+ ": UBE job number is blank, stop running ",
							null, null, null);
					getExpr(6).setValue(ier, rule_line_no, new Integer(1));
					break;
				}
				if (Statics.isNullOrBlank(otherSystemCode)) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, "sys function " + msysFuncName
									+ ": UBE host is blank, stop running ",
							null, null, null);
					getExpr(6).setValue(ier, rule_line_no, new Integer(1));
					break;
				}
				if (Statics.isNullOrBlank(dataStructureFileName)) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, "sys function " + msysFuncName
									+ ": Template id is blank, stop running ",
							null, null, null);
					getExpr(6).setValue(ier, rule_line_no, new Integer(1));
					break;
				}
				if (Statics.isNullOrBlank(ubeReportDescription)) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, "sys function " + msysFuncName
									+ ": Output format is blank, stop running ",
							null, null, null);
					getExpr(6).setValue(ier, rule_line_no, new Integer(1));
					break;
				}
				//calling the XmlpEngine method
				XmlpEngine.sysExecuteReport(ier, ubeName,
						otherSystemCode,
						dataStructureFileName,
						ubeInputParameter,
						ubeReportVariation,
						ubeReportDescription,
						ubeReportLanguage);						
				
				//whether we have Return code parameter or not we need to get
				//the return code from xmlpModel and add it at end of
				//the ArrayList for the return code
				getExpr(6).setValue(ier, rule_line_no,
						ier.getOwClient().getXmlpModel()
								.getReturnCodeInteger());
				arrSysFuncParams.add(ier.getOwClient().getXmlpModel()
						.getReturnCodeInteger());
				// The language is appended after the return code, not with the other inputs.
				if (param_count > 7) {
					arrSysFuncParams.add(ubeReportLanguage);
				}
				break;
			}
			// Unknown types do nothing: no return code is set and the list is unchanged.
			default:
			{
				break;
			}
		}// end of Switch Statement
	}// end of executeXmlpSysFunction Method

	/**
	 * MOSF info
	 * 
	 * @return to be added into logging info related to MO operations
	 */
	private String getMOContextInfo(IERState ier) {
		StringBuffer sb = new StringBuffer(50);
		NetConnection conn = ier.getOwClient().getNetManager()
				.getNetConnection();
		sb.append("User: ");
		sb.append(conn.getUsername());
		sb.append("AppObjID: ");
		sb.append(ier.getAppObjKey().getOID());
		return sb.toString();
	}

	/**
	 * Prints the ER statement in its form
	 * 
	 * @return The ER statement in String form
	 */
	public String toString() {
		// Same text as print with no indentation.
		return print(0);
	}

	/**
	 * Prints the ER statement in its form
	 * 
	 * @param tabCount Starting location
	 * @return The ER statement in String form
	 */
	public String print(int tabCount) {
		// Prints as tabs, "SLBF: " and the type, then " | " and the parameters only when there is
		// at least one. For example, type 12 with no parameters and tabCount 1 gives "\tSLBF: 12".
		StringBuffer sb = new StringBuffer(Util
				.createPad('\t', tabCount));
		sb.append("SLBF: ");
		sb.append(mType);

		if (null != mParams && mParams.size() > 0) {
			sb.append(" | ");
			sb.append(Statics.toBarredString(mParams));
		}

		return sb.toString();
	}

	/**
	 * ER interface to set MO to fill the field AutomaticMO (only for MOSF)
	 * 
	 * @param ier
	 *            IERState
	 * @param rule_line_no
	 *            the rule line number
	 * @param moIndicator
	 *            the character to fill the field with
	 */
	public void setAutomaticMO(IERState ier, int rule_line_no, char moIndicator) {
 		// Acts only for type 30000; every other type is left untouched.
 		if (30000 == mType) {
			IExpression opt1, opt2, opt3, opt4;
			opt1 = getExpr(0);
			opt2 = getExpr(2);
			opt3 = getExpr(3);
			opt4 = getExpr(4);
			// Builds a one-character string of moIndicator, so 'Y' gives "Y".
			String sTemp = new String(" ");
			sTemp = sTemp.replace(' ', moIndicator);
			// With more than 6 parameters and parameters 2, 3 and 4 as LIERObjects, parameter 0 is
			// marked MO_CONVERTED, 2 and 4 get "-3", and 3 gets the indicator. This branch casts
			// parameter 0 to LIERObject without checking its type.
			if (mParams.size() > 6 && opt2 instanceof LIERObject
					&& opt3 instanceof LIERObject && opt4 instanceof LIERObject) {
				String CONVERTED = "MO_CONVERTED";
				((LIERObject) opt1).setValue(ier, rule_line_no, CONVERTED);
				((LIERObject) opt2).setValue(ier, rule_line_no, "-3");
				((LIERObject) opt3).setValue(ier, rule_line_no, sTemp);
				((LIERObject) opt4).setValue(ier, rule_line_no, "-3");
			} else if (opt1 instanceof LIERObject
					&& (((LIERObject) opt1).getValue(ier, rule_line_no) instanceof String)) {
				// Once parameter 0 holds MO_CONVERTED, later calls put the indicator in parameter
				// 3 instead of parameter 2.
				if (((String) ((LIERObject) opt1).getValue(ier, rule_line_no))
						.equals("MO_CONVERTED")) {
					((LIERObject) opt3).setValue(ier, rule_line_no, sTemp);
				} else {
					((LIERObject) opt2).setValue(ier, rule_line_no, sTemp);
				}
			} else {
				((LIERObject) opt2).setValue(ier, rule_line_no, sTemp);
			}
		}
	}

	/**
	 * Returns the JDECalendar Object from the ExprValue
	 * 
	 * @param ds IERState
	 * @param expr value Object
	 * @return JDECalendar Object
	 */
	private static JDECalendar getJDECal(IERState ds, Object expr)
			throws JDECalendarException {
		// Null stays null, and a JDECalendar is returned as is. Anything else is parsed from its
		// string form using the user preference and the client century cutoff.
		if (expr == null) {
			return null;
		}
		if (expr instanceof JDECalendar) {
			return (JDECalendar) expr;
		}
		String date = expr.toString();
		return OWFormatValidator.string2JDECalendar(date, ds
				.getUserPreference(), ds.getOwClient().getCenturyCutOff());
	}

	private void verifyNodeIDColumn(IERState state,
			IPCControl parentChildControl, IExpression nodeIDExpr,
			String pSystemFunctionName) throws ERException {
		String em = "Parent/Child node ID column not defined when it is required \n";
		String procedureName = pSystemFunctionName;

		// Each check logs only when app logging is on and throws only when showExceptions is true.
		// Otherwise execution falls through, so both checks can log on one call.
		if (!(parentChildControl.IDColumnExists())) {
			if (sE1Logger.isApp()) {
				StringBuffer sb = new StringBuffer();
				sb.append(em).append("aok = " + state.getAppObjKey().toString())
						.append("\n");
				sb.append("system function: " + procedureName).append("\n");
				sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
			}
			if (state.showExceptions()) {
				throw new ERException(mErLineNumber, state
						.getExceptionText("JH_PC_ID_COLUMN"), "JH_PC_ID_COLUMN");
			}
		}
		// Compares the control's ID column type with the node ID expression type.
		if (parentChildControl.getIDColumnDataType() != nodeIDExpr
				.getDataType()) {
			em = "Error: Parent Child Control Node ID column data type does not match the Node ID parameter data type in \n";
			if (sE1Logger.isApp()) {
				StringBuffer sb = new StringBuffer(286);
				sb.append(em).append(procedureName + " system function.\n")
						.append("aok = " + state.getAppObjKey().toString())
						.append("\n");
				sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
			}
			if (state.showExceptions()) {
				throw new ERException(mErLineNumber, state
						.getExceptionText("JH_PC_ID_MISTYPE"),
						"JH_NO_PC_ID_COlUMN");
			}
		}
	}

	/**
	 * Handles the Exceptions thrown by the vb control objects like ComboBox, 
	 * ListView and TreeView.
	 * @param ds IERState
	 * @param erLine the ER line
	 * @param ex Exception
	 */
	public void processComboBoxException(IERState ds, int erLine, Exception ex) {
		if (sE1Logger.isApp()) {
			sE1Logger.app(JdeLogComponent.RUNTIME,				
					"Exception has occurred in processing Application Name:"
					+ ds.getAppObjKey().getAppID() + 
					"Form Name :" + ds.getAppObjKey().getFormID() +
					"ER Line Number :" + erLine +
					"Sys function Name :" + msysFuncName,null, null, ex);
		}
		// Assumes ds is an IForm whenever exceptions are shown; the casts throw ClassCastException
		// otherwise.
		if (ds.showExceptions()) {
			String errdesc = new String(
					"An ERException has occurred in processing a ComboBox system function.");
			String errcode = new StringBuilder().append(
					Util.getEventText(erLine)).append(" ").append(
					"Line number: ").append(this.mErLineNumber).append("\\n")
					.append("Reference: ").append(
							((IForm) ds).getName()).append(
							"\\n").append(ex.getMessage()).toString();
			((IForm) ds).getOwClient().showError(errdesc, errcode);
		}
	}

	/**
	 * Helper Method to get first Letter of the Character Parameter from ER
	 * 
	 * @param state IERState
	 * @param erline the ER line
	 * @param parm_number parameter number
	 * @return the first character of the parameter value
	 * @throws ExpressionException
	 */
	public char getExprChar(IERState state, int erline, int parm_number)
			throws ExpressionException {
		IExpression Expr = getExpr(parm_number);
		Object obj = Expr.getValue(state, erline);
		// A null value is rejected rather than defaulted.
		if (obj == null) {
			throw new ExpressionException("Character value at Param Number"
					+ parm_number + " is not set");
		}
		// A String yields its first character, so "Yes" gives 'Y'. An empty string makes substring
		// throw StringIndexOutOfBoundsException, and any other non-null type must be a Character
		// or the cast fails.
		if (obj instanceof String) {
			String strValue = (((String) obj).substring(0, 1));
			return strValue.charAt(0);
		} else {
			return ((Character) obj).charValue();
		}
	}

	/**
	 * Gets the type of the system function
	 * 
	 * @return type of system function
	 */
	public short getType() {
		return mType;
	}

	/**
	 * Gets the er line number
	 * 
	 * @return The er line number to aid exceptions about
	 */
	public int getErLineNumber() {
		return mErLineNumber;
	}
	
	/**
	 * Returns null when the element is not an ERObject or its evaluation throws
	 * ExpressionException. An index out of range still throws from Vector.get.
	 */
	private String getPopupParam(IERState ds, int erline, Vector params, int index) {
		String parm = null;
		try {
			Object obj = params.get(index);
			if (obj instanceof ERObject) {
				ERObject erobj = (ERObject) obj;
				parm = erobj.getValue(ds, erline).toString();
			}
		} catch (ExpressionException exp) {
			sE1Logger.warn(JdeLogComponent.RUNTIME, "Error evaluating expression for params in ShowPopup.", null, null, exp);
			parm = null;
		}
		
		return parm;
	}
	
	private boolean isNullOrBlank(Object p) {
		// Whitespace-only counts as blank: "  " gives true, and null gives true without calling
		// toString.
		return (null == p || p.toString().trim().length() == 0);
	}
}
