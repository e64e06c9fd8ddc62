/*
 * Implements a runtime form. The visual component keeps its state in a FormModel and hands many
 * user operations to a FormEngine, passing both itself and the model; these include find, OK,
 * cancel, fetches and transactions. The static loadForm fetches the form spec, checks run security
 * and merges language text. It then sets processing options, interconnect values, transactions and
 * modal display, and returns the ready form or null. processVirtualEvent dispatches numeric
 * operation codes and forwards whole ranges to the report, query and watchlist handlers. While
 * recording is on, GUI changes collect in mGuiChangeRecords, and prepareGUIChangeEventDataForDTA
 * prunes, brackets and merges them for the client.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.Rectangle;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.runtime.base.P95400W95400EOutputStructure;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTFormEvent;
import com.brivoza.runtime.engine.form.FormEngine;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IFetchManager;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.ITextSearch;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.ErrorPopupOption;
import com.brivoza.runtime.model.advancedquery.AQAppModel;
import com.brivoza.runtime.model.enduserreport.EURContext;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.relinfo.RIContextFactory;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTConfigFavorites;
import com.brivoza.runtime.vtcomponent.VTContainer;
import com.brivoza.runtime.vtcomponent.VTFocusManager;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.kernel.IActionHandler;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.maf.MAFComponentInstanceNotFoundException;
import com.brivoza.base.maf.MAFComponentNotFoundException;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.POStruct;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.JdeDtaEventFormatter;
import com.brivoza.base.util.ObjectID;
import com.brivoza.base.util.Statics;
import com.brivoza.databrowser.engine.IFormGenEngine;
import com.brivoza.jas.Errors;
import com.brivoza.jas.RecentReportsInfo;
import com.brivoza.jas.maf.JASMAFLogoutInterceptor;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.legacy.WebApp;
import com.brivoza.maflet.maf.MafletMafComponent;
import com.brivoza.maflet.maf.MafletMafComponentFactory;
import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.base.Clipboard;
import com.brivoza.runtime.base.CommitStatement;
import com.brivoza.runtime.base.DDInfoException;
import com.brivoza.runtime.base.DDTextLoader;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.base.LightWeightERState;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.engine.AutoSuggestEngine;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.engine.version.POEngine;
import com.brivoza.runtime.er.AssignmentStatement;
import com.brivoza.runtime.er.FormInterconnectStatement;
import com.brivoza.runtime.er.erobjects.BCERObject;
import com.brivoza.runtime.er.erobjects.CLERObject;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.er.erobjects.FCERObject;
import com.brivoza.runtime.er.erobjects.FIERObject;
import com.brivoza.runtime.er.erobjects.GBERObject;
import com.brivoza.runtime.er.erobjects.GCERObject;
import com.brivoza.runtime.er.erobjects.GVERObject;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.erobjects.POERObject;
import com.brivoza.runtime.er.erobjects.QCERObject;
import com.brivoza.runtime.er.erobjects.SLERObject;
import com.brivoza.runtime.er.erobjects.SVERObject;
import com.brivoza.runtime.er.erobjects.TVERObject;
import com.brivoza.runtime.er.erobjects.VAERObject;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IErrorQueue;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IHyperMenuExit;
import com.brivoza.runtime.interfac.IMediaObject;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.ITabPane;
import com.brivoza.runtime.interfac.ITableIOInfo;
import com.brivoza.runtime.model.ErrorSummary;
import com.brivoza.runtime.model.FavoritesModel;
import com.brivoza.runtime.model.FormDS;
import com.brivoza.runtime.model.JDEHyperMenuExitModel;
import com.brivoza.runtime.model.MOCharCache;
import com.brivoza.runtime.model.SelectSearchModel;
import com.brivoza.runtime.model.changeconfirmation.ChangeConfFeature;
import com.brivoza.runtime.model.form.ModelessInterconnect;
import com.brivoza.runtime.model.onecenter.WatchlistManager;
import com.brivoza.runtime.relinfo.publicresource.PRContext;
import com.brivoza.runtime.relinfo.webcenter.WCContext;
import com.brivoza.runtime.virtual.ErrorViewServlet;
import com.brivoza.runtime.vtcomponent.VTButton;
import com.brivoza.runtime.vtcomponent.VTSelectSearch;
import com.brivoza.runtime.vtcomponent.VTTextField;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.util.exception.FatalError;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MenuPreferencesOptions;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.StringTokenizer;
import org.w3c.dom.Document;

/**
 * Serializable: transient fields such as the engine, the focus and fetch managers, the renderer
 * and the recording state are not written. readObject calls setUp so the focus manager exists
 * again, while the engine and the other transient references stay null until something assigns
 * them. Implements IDebuggable so a debugger can read and set event-rule values, and
 * IApplicationStackObject so the form can sit on the client's application stack.
 */
public class VTForm extends  VTContainer implements IForm,
														   IDebuggable, IApplicationStackObject, Serializable
{
    // Logger
    // logger for the class
    private static E1Logger sE1Logger = JdeLog.getE1Logger(VTForm.class.getName());

	/** The model for the form. */
	protected FormModel mModel;
	/** Engine for the form. */
	protected transient FormEngine mEngine;
    //state variables
	protected transient VTFocusManager mFocusManager;
	/**
	 * Created on the first getFetchManager call as a VTFetchManager; the copy constructor shares
	 * the source form's manager instead.
	 */
	protected transient IFetchManager mFetchManager;
	/**
	 * Column group box state kept as three 20-slot arrays (ids, expanded flags, heights), one
	 * index per box. The setters near the end of the class take the caller's arrays by reference,
	 * so later writes through those arrays are seen here.
	 */
	private String[] mColGroupBoxIDs = new String[20];
    private boolean[] mColGroupBoxState = new boolean[20];
    private double[] mColGroupBoxHeights = new double[20];
    // Root menu
    protected VTHyperMenuExit mRootMenuExit;
	/**
	 * Kept in order through addControlInOrder by addControlsAboveGrid. The copy constructor makes
	 * both forms share this list object, and the below-grid list too, so adding to one form adds
	 * to the other.
	 */
	protected ArrayList mControlsAboveGrid = new ArrayList();
	protected ArrayList mControlsBelowGrid = new ArrayList();
	//    to have the render available at runtime!!
	protected transient VTFormRenderAdaptee mRenderer = null;
	// Additional txt field in the footer of form
	protected String mFooterMenu = null;
	// flag used for exporting values
	private transient int mIsExport = 0;
	private String mVCardName = null;
	// flag used for importing values
	private transient boolean mIsImport = false;
	//controls below the grid collected during change event processing
	protected transient ArrayList mEffectedControlsBelow;
	// member varible to hold the footermenu items
	// Additional function keys in the footer of form
	protected Vector mFooterMenuItems;
	protected transient boolean mHasTree = false;
	/**
	 * isRecording needs this true and mRecordingSuppressed false; startRecording sets it and
	 * empties the record list, and stopRecording resets it.
	 */
	private transient boolean mRecordingStarted = false;
	/**
	 * Starts true, so a new form records nothing until suppressRecording(false) runs, for example
	 * through setIsImport(false) or through renderHTML4 after an import; startRecording alone is
	 * not enough.
	 */
	private transient boolean mRecordingSuppressed = true;
	/** GUI change events collected for the client. */
	private transient Vector mGuiChangeRecords = null;
	static final long serialVersionUID = -3102032525254491035L;
	/**
	 * Copied from the client in loadForm. A value of 0 counts as low interactivity in
	 * isLowInteractivity, and low interactivity turns modal display off in isModalFormEnabled.
	 */
	protected transient int mInteractivityLevel = 0;
	protected transient IVTEventListener mMaximizedGrid = null;
	/**
	 * True only while prepareGUIChangeEventDataForDTA(MafletRequest) runs; its finally block sets
	 * it back to false even on an early return or an exception.
	 */
	protected transient boolean mRenderingInDTAMode = false;
	// deferred scripts: [0] and [1] hold the paired values sent in one JavaScript event
	private transient ArrayList[] mDeferJavaScripts = null;
    // Process id of this form
	protected transient int mProcessId = 0;
    //The formatter is held on the form and reused for debug values
	private transient OWFormatValidator mFormatter = null;
	/**
	 * Built on the first getActionHandler call as a FormActionHandler for this form; not
	 * transient, so it is serialized with the form.
	 */
	protected IActionHandler mFormActionHandler;
	/**
	 * Label used by operation 610. Once set it is reused, so later 610 saves skip the label
	 * dialog, while operation 611 asks every time and overwrites it. Like mLabelDescription it is
	 * transient and lost on serialization.
	 */
	private transient String mLabelForSave = null;
	private transient String mLabelDescription = null;
	protected boolean mIsDynamicCreated = false;
	private ITextSearch mTextSearch = null;
	/**
	 * Filled on the first getUserPreference call by cloning the net manager's preference, and that
	 * is the object the debug formatter receives. Not transient, so it travels with the form when
	 * serialized.
	 */
	private UserPreference mUserPreferenceClone;
    /**
     * Bit values matching the literal flags that renderJSNodeHotkeys ORs into each hotkey's type:
     * 1 system hotkey, 2 application hotkey, 4 delete exit, 8 application-defined menu exit. A
     * control can carry several, e.g. a delete exit that is also a system hotkey gets 5.
     */
    private static final int APP_HOTKEY_BUTTON = 2;
    private static final int SYS_HOTKEY_BUTTON = 1;
    private static final int SYS_DELETE_BUTTON = 4;
    private static final int APP_HOTKEY_FLYOUT_MENU = 8;
	/**
	 * Same values as the local NORMAL, EXCEPTION and UNEXPECTED_RESPONSE codes that
	 * fetchOWSecurity uses to choose its log message.
	 */
	private static final int SECURITY_ERROR_NONE = 0; 
	private static final int SECURITY_ERROR_EXCEPTION_FROM_NETMANAGER = 1; 
	private static final int SECURITY_ERROR_UNEXPECTED_JAS_RESPONSE = 2; 
    /**
     * Same call prefix that renderJSNodeHotkeys writes as a literal before the form id.
     */
    private static final String JS_COMPONENT_MANAGER_REGISTER_HOTKEYS = "JSCompMgr.registerNodeHotkeys('";
    /**
     * Same servlet path that prepareGUIChangeEventDataForDTA(MafletRequest, GUIChangeEvent) writes
     * as a literal when it builds import and modal window URLs.
     */
    private static final String PORTALBUILDER_SERVLET = "/servlet/com.brivoza.portal.PortalBuilderServlet?";
	/**
	 * getJSComponentScriptBuffer hands out this buffer itself so callers append to it.
	 * clearJSComponentScriptBuffer swaps in a new buffer rather than emptying this one, so a
	 * reference taken earlier keeps the old text.
	 */
	private transient StringBuffer mScript =  new StringBuffer();
	private transient int mScrollPositionX = 0;
	private transient int mScrollPositionY = 0;
	private transient boolean mIsUnderForm = false;
	/**
	 * Set by findMinMaxTabIndex. A non-null value means the search has already found a control,
	 * and later calls return at once.
	 */
	private transient String mMinTabIdxElement = null;
	private transient String mMaxTabIdxElement = null;
	/**
	 * Stays -1 until findMinMaxTabIndex finds an enabled, visible control with a tab index above
	 * 0, so -1 reads as nothing found.
	 */
	private transient short mMinTabIndex = -1;
	private transient short mMaxTabIndex = -1;
	// Used for Linking Parent's Grid with Child's Grid
	private transient int mERRowForChildMappingLink = -1;
	/**
	 * setUp sets this to true, so a deserialized form shows its error summary expanded again;
	 * operation 991 changes it from the client.
	 */
	private transient boolean mIsErrorSummaryExpanded = true;
	/**
	 * Set together with mLevelForSuppress through setDirectSubFormIdSetForGUISuppress.
	 * isCoveredByGUISupressSet answers false unless the set exists and the level is not 0.
	 */
	private transient HashSet mDirectSubFormIdSetForGUISuppress = null;
	private transient int mLevelForSuppress = 0;
	private boolean mProcessWarn = false;
	/**
	 * The transient fields below are not serialized. After deserialization they hold 0, null and
	 * false, and their initializers do not run again.
	 */
  // display mode; any value other than 0 means a modal display
	private transient int mDisplayMode = 0;
	/**
	 * Filled by loadForm from the client's parent control only when the form is shown modally and
	 * isVAClicked was true at load time.
	 */
	private transient String mParentControl;
	/**
	 * Modal nesting depth computed in loadForm: 1 plus the displayed modal forms stacked directly
	 * below this one.
	 */
	private transient int mDepth = 0;
	private transient boolean mLaunchedFromVA = false;
	/**
	 * Set by windowDidShow after engine initialization. loadForm reads it through isFormDislayed
	 * on forms already on the stack, to decide modal applicability and depth.
	 */
	private boolean isDisplayed = false;
	private String mVCardOnPopup = "";
  /** 
   * Based Upon the application, the corresponding AQ within the AOM 
   * associated with this customized form.
   */
	private transient AQAppModel mAQAppModel = null;
  /** 
   * Id of the default find control; the numeric control id follows the underscore.
   */
	private String mDefaultFindId;
  /**
   * Id of the selected query.  May be null.
   */
	private String mSelectedQueryId = null;
  /** 
   * Grid page size set explicitly; 0 means the page size is not overridden.
   */
    private int mOverrideGridPageSize = 0;
  // 
  // ---- Auto Suggest state on the form
  // 1 = autosuggest is forced on, ignore the base code.
  // 2 = autosuggest is forced off, ignore the base code.
  // 0 (default) = no value set for Autosuggest. Use the base code.
	private transient int formAutoSuggestFlag = 0;
	/**
	 * Tells updateFormAutoSuggestFlag whether to insert (1) or update (2) the stored flag.
	 * Operations 621 and 622 set it to 1 when the form flag was still 0, and to 2 when it held the
	 * opposite forced value.
	 */
	private transient int formAutoSuggestFlagState = 0;
	/**
	 * Read from the menu preferences by loadGlobalAutoSuggestEnabledByUser. It is used only when
	 * formAutoSuggestFlag is 0, and subforms read their owner's value instead of their own.
	 */
	private transient boolean globalAutoSuggestEnabledByUser = true;
  // 
  // ---- Menu Node Id used to invoke the "current" form
  //
  
  /** Id of the menu node that launched this form */
    private String mLaunchingMenuNodeId = null;
	// appended to the last "controls below" script
    private transient StringBuffer mSFAffectedString = null;
    
  // 
  // Change Confirmation data members
  // 
    private boolean mChangeConfEnabledForm = false;
  // "OK, Find, Cancel, No" : indicates which of these buttons has to be marked for change conf
    private boolean mOKConf    = false;
    private boolean mFindConf    = false;
    private boolean mCancelConf  = false;
    private boolean mNoConf      = false;
    
  // indicates that the form is changed
    private boolean mDirtyForm = false;
  // indicates that the grid is changed
	private boolean mDirtyGrid = false;
  // Did the form have FI values ?
    private transient boolean mHadFIValuesOnEntry = false;

	/**
	 * A form built this way owns itself, so getFormOwner answers this form. setUp is not run here,
	 * so mFocusManager stays null until createFocusManager or readObject runs.
	 */
	public VTForm()
	{
		super();
		mFormOwner = this;
	}

	/**
	 * Shares, rather than copies, the source form's model, engine, focus and fetch managers, root
	 * menu, control lists and footer data, so changes through either form show in both. Only the
	 * bounds get a new Rectangle built from the source bounds. The copy owns itself, like a form
	 * from the no-argument constructor.
	 */
	public VTForm(VTForm vtForm)
	{
		super();
		
		mModel = vtForm.mModel;
		mEngine = vtForm.mEngine;
		mFocusManager = vtForm.mFocusManager;
		mFetchManager = vtForm.mFetchManager;
		mRootMenuExit = vtForm.mRootMenuExit;
		mControlsAboveGrid = vtForm.mControlsAboveGrid;
		mControlsBelowGrid = vtForm.mControlsBelowGrid;
		mRenderer = vtForm.mRenderer;
		mFooterMenu = vtForm.mFooterMenu;
		mEffectedControlsBelow = vtForm.mEffectedControlsBelow;
		mFooterMenuItems = vtForm.mFooterMenuItems;
		mRect = new Rectangle(vtForm.mRect);
		mInteractivityLevel = vtForm.mInteractivityLevel;
        mFormOwner = this;
	}
	
	/**
	 * Builds the component from a generated control spec. setUp then creates the focus manager,
	 * resets the child-mapping row to -1 and expands the error summary.
	 */
	public VTForm(ControlSpec spec)
	{
	    super(spec);
	    setUp();
	}

	@Override
	public UserRTSecurity getUserRTSecurity()
	{
		return mModel.getUserRTSecurity();
	}
	
	//return the form name
	@Override
	public String getName()
	{
	    // Concatenates app id, form id and instance without separators, e.g. app P01, form W01A
	    // and instance 7 give P01W01A7. loadForm sets the instance, generating one when none is
	    // passed, and closeFormLater sends this name with operation 601.
	    AppObjKey appKey = mModel.getAppObjKey();
	    return (appKey.getAppID() + appKey.getFormID() + mModel.getInstance());
	}

	@Override
	public String getRuntimeApplicationInfo()
	{
        // Joins app id, form id, form title and system code with ':_:', e.g.
        // P01:_:W01A:_:Addresses:_:01. The initial capacity of 150 is only a size hint.
        StringBuffer sb = new StringBuffer(150);
        AppObjKey appKey = mModel.getAppObjKey();
        sb.append(appKey.getAppID());
        sb.append(":_:");
        sb.append(appKey.getFormID());
        sb.append(":_:");
        sb.append(mModel.getFormTitle());
        sb.append(":_:");
        sb.append(mModel.getAppSystemCode());

        return sb.toString();
    }

	@Override
	public String getDescription(Locale locale)
	{
		//handles faking the description for One view.
		if (((OWVirtual)getOwClient()).isEUReport())
		{
		    // In end-user report mode the bundle text under EUR_ONE_VIEW, or its default, is
		    // returned instead of the form title.
		    return Util.getBundleString(getOwClient().getBundle(), 
	                                    "EUR_ONE_VIEW",
	                                    "One View");
		}
		else
		{
	        return mModel.getFormTitle();
		}
	}

	@Override
	public String getOpenAppHoverText(Locale locale)
	{
		return mModel.getTitle();
	}

	@Override
	public int getInputProcessorType()
	{
		return 1;
	}


	@Override
	public void windowDidShow()
	{
        // This form now gets the Context variables to be used with the Context Manager
        RIContextFactory.updateE1Context(this);
        
		// The form starts listening to its error queue before the engine initializes it, so error
		// changes raised during initialization already reach this form.
		mModel.getErrorQueue().setErrorChangeListener(this);
		mEngine.initializeForm(this, mModel);
		// Marked displayed only after initialization. When loadForm stacks later modal forms, it
		// counts this form toward their depth only once the flag is true.
		isDisplayed = true;
		
            // if default focused control is a Grid set focus to the first column in the row with focus
		    IControl vtComp = getDefaultFocusedControl();
    		if (vtComp instanceof IGrid)
    		{
    		    ((IGrid) vtComp).setInitialFocusCell();
    		}
    		else
    		if (vtComp != null)
    		{
                // Any other non-null control is focused through the focus manager; when the engine
                // names no default control, focus is left unchanged.
                mFocusManager.setFocus((VTComponent) vtComp, false);	
    		}
    
	}
	
	@Override
	public void windowDidClose()
	{
		// Lets every control in the model release its runtime state. When performance monitoring
		// is on, it then stops transaction 300, the same id that loadForm starts.
		Collection controls = mModel.getControls();
		for (Iterator iter = controls.iterator(); iter.hasNext();) 
		{
			IControl control = (IControl) iter.next();
			control.destroyRunTime();
		}
		
		if (((OWVirtual)getOwClient()).getPerfMonAgent().isActive())
		{
			((OWVirtual)getOwClient()).getPerfMonAgent().stopTransaction(300);
		}
	}

	// cancels through the first Cancel or Close control, otherwise just closes the window
	@Override
	public void cancelWindow()
	{
		Collection controls = mModel.getControls();
		for (Iterator iter = controls.iterator(); iter.hasNext();) 
		{
			IControl control = (IControl) iter.next();
			String command = control.getActionCommand();
			// Uses the first control whose action command is Cancel or Close, in the order the
			// model's collection yields them, and passes true where processCancel passes false.
			// Without such a control the window simply closes.
			if (command != null && (command.equals("Cancel") || command.equals("Close")))
			{
				mEngine.processCancel(this, mModel, control.getIDObject(), -1, true);
				return;
			}
		}
		closeWindow();
	}
	
    /**
     * This implemntation handles guiengine and virtual events
     * @see com.brivoza.runtime.vtcomponent.VTComponent#processVirtualEvent(com.brivoza.runtime.base.VTEvent)
     */
	@Override
	public boolean processVirtualEvent(VTEvent vtEvent)
	{
	    // Only VTFormEvent instances are examined; any other event, and any form operation not
	    // handled below, gives false.
	    if (vtEvent instanceof VTFormEvent)
	    {
	        VTFormEvent fe = (VTFormEvent)vtEvent;
	        // Only cases that return true report the event as handled. Cases ending in break fall
	        // through to the final return false even though they did their work, e.g. 10 sets
	        // focus and 605 opens a form, yet both return false.
	        switch (fe.getOperation())
	        {
				case 10:
					setFocused();
					break;	
				case 406:
					openDataBrowser();
					return true;
				case 601:
					mEngine.closingForm(this, mModel);
					return true;
	            // opens the form whose OID is passed as the event value
	            case 606:
					    String oidVal = ((VTFormEvent)vtEvent).getValue();
					    AppObjKey oid = null;
		        		if (oidVal != null)
		        		{
		        			try
		        			{
		        				// A parse failure is logged and leaves oid null, so no form opens,
		        				// but 606 still returns true.
		        				oid = AppObjKey.parseOID(oidVal);
		        			}
		        			catch (Exception e)
		        			{
					            StringBuffer sb = new StringBuffer(286);
 					            sb.append("Unable to open form:");
                                sb.append(oidVal);
					            sb.append(" The format of the form oid is not correct.");
					            
					            sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
					            
					            oid = null;
		        			}
		        		}
		        		
		        		// if the parse is bad return do nothing
		        		if (oid != null)
		        		{
			        		mModel.getOwClient().startForm(oid, null);
		        		}	
	        		
	        		return true;
	            case 604:
	            	
					// Remembers the focused control, makes this form the focused one, then
					// restores that control, so bringing the form forward keeps focus where it was
					// inside it. The event value names the app to bring to the foreground.
					VTFocusManager focManager = mFormOwner.getFocusManager();
					VTComponent currentFocusedControl = focManager.getCurrentFocusedControl();					
		            setFocused();
					if (currentFocusedControl != null)
					{
						focManager.setFocus(currentFocusedControl, false);
					}
	                String appKey = fe.getValue();	                            
	                getOwClient().bringToForeground(appKey);
	                
	                return true;
            
	        	case 605:
	        	    // Opens the modal child form with the shortcut text that loadForm built for
	        	    // this form.
	        	    openP012505( mModel.getShortcutFormattedString(), getOwClient());
	        		break;
	        	case 608:
	        	    // Toggles auto-populate on the group looked up for this client's login
	        	    // environment.
	        	    OWVirtualGroup group = OWVirtualGroup.getOWVirtualGroup(((OWVirtual) mModel.getOwClient()).getLoginEnvironment());
	        	    group.setAutoPopulate(!group.isAutoPopulateOn());
	        	    break;
                case 610:
                    {
    	                // The first 610 asks for a label through the label form. If the user
    	                // declines, isOK turns false, nothing is saved and the label stays null,
    	                // so the next 610 asks again. With a label already set, the stack is saved
    	                // again under the same label and description.
    	                boolean isOK = true;
    	                if (mLabelForSave == null)
    	                {
    		                P95400W95400EOutputStructure output = 
    		                	((OWVirtual)mModel.getOwClient()).openP95400LabelForm(new Character('S'), 
    		                														  getAppObjKey().getAppID(),
																				  null);	    	                
    		                isOK = output.isSave();
    		                if (isOK)
    		                {
    			                if (output.isUseDefaultLabel())
    			                {
    						        try 
    						        {
    									// A default label is a fresh unique key, with a
    									// description built from the form OID; a key failure
    									// prints the trace and leaves the label as it was.
    									mLabelForSave = UniqueKeyGenerator.getNextKey();
    								} 
    						        catch (Exception e) 
    								{
    									e.printStackTrace();
    								}
    								mLabelDescription = "Voluntary save on " + mModel.getAppObjKey().getAppFormOID();
    			                }
    			                else
    			                {
    				                mLabelForSave = output.getLabel();
    				                mLabelDescription = output.getDescription();
    			                }
    		                }
    	            	}
    	                if (isOK)
    	                {
				            ((OWVirtual)mModel.getOwClient()).saveApplicationStack(null,
				                    						   							   'S',
				                    						   							   mLabelForSave,
				                    						   							   mLabelDescription,
				                    						   							   null);
    	                }
                    }
                    break;
                case 611:
                {
	                // Operation 611 always asks, and unlike 610 it sets the description to null
	                // when the default label is chosen. A declined dialog saves nothing but keeps
	                // any earlier label.
	                P95400W95400EOutputStructure output = 
	                	((OWVirtual)mModel.getOwClient()).openP95400LabelForm(new Character('S'), 
	                														  getAppObjKey().getAppID(),
																			  null);	    	                
                    if (output.isSave())
                    {
		                if (output.isUseDefaultLabel())
		                {
					        try 
					        {
								mLabelForSave = UniqueKeyGenerator.getNextKey();
							} 
					        catch (Exception e) 
							{
								e.printStackTrace();
							}
							mLabelDescription = null;
		                }
		                else
		                {
			                mLabelForSave = output.getLabel();
			                mLabelDescription = output.getDescription();
		                }
		                ((OWVirtual)mModel.getOwClient()).saveApplicationStack(null,
											    						   'S',
											    						   mLabelForSave,
											    						   mLabelDescription,
											    						   null);
                    }
                }
                break;
                case 612:
                	pasteForm();
                	break;
                // Clears a supported flag on the login environment, then records a REFRESH change
                // for the form; recordGUIChangeEvent ignores that record unless recording is on.
                case 616:
                	((OWVirtual)mModel.getOwClient()).getLoginEnvironment().setActiveXSupported(false);
                	this.recordGUIChangeEvent(GUIChangeEvent.REFRESH, getFullyQualifiedId(), null, 
                			-2, -100);
                	return true;
                case 617:
                	processSelectSearch();
                	break;
                case 619:
                	VTConfigFavorites configFavorites = new VTConfigFavorites(this);
                	getFormOwner().getOwClient().showWindow(configFavorites, true);
                	break;
                case 620:
                	showParameterizedURL(getOwClient());
                	break;
                case 621:
                	// Operation 621 forces autosuggest on. From 0 (no stored choice) the state
                	// becomes 1, an insert; from 2 (forced off) it becomes 2, an update; when the
                	// flag is already 1 nothing changes. updateFormAutoSuggestFlag later stores
                	// the result.
                	if(this.formAutoSuggestFlag == 0)
                	{
                		this.formAutoSuggestFlag = 1;
                		this.formAutoSuggestFlagState = 1;
                	}
                	else if(this.formAutoSuggestFlag == 2)
                	{
                		this.formAutoSuggestFlag = 1;
                		this.formAutoSuggestFlagState = 2;
                	}
                	break;
                case 622:
                	// Operation 622 mirrors 621 for forcing autosuggest off: from 0 it marks an
                	// insert, from 1 an update.
                	if(this.formAutoSuggestFlag == 0)
                	{
                		this.formAutoSuggestFlag = 2;
                		this.formAutoSuggestFlagState = 1;
                	}
                	else if(this.formAutoSuggestFlag == 1)
                	{
                		this.formAutoSuggestFlag = 2;
                		this.formAutoSuggestFlagState = 2;
                	}
                	break;
                case 623:
                	addAppFormToFavorites();
                	break;
                case 990:
                	LoginEnvironment env = ((OWVirtual)mModel.getOwClient()).getLoginEnvironment();
                	ErrorPopupOption.saveOption(fe.getValue(),env);
                	break;
                case 991:
                	// Boolean.valueOf yields true only for the text true in any letter case, so
                	// any other value, including null, collapses the summary.
                	setErrorSummaryExpanded(Boolean.valueOf(fe.getValue()));
                	break;
               case 995: 
               {
            	   // Favorites operations 995 to 1000 each reload favorites through the engine,
            	   // then hand the operation code to a new VTConfigFavorites. 995 and 996 first
            	   // set a form or row exit value from the event; the others pass the event value
            	   // straight through.
            	   loadFavorites();
            	   VTConfigFavorites vtFavorites=new VTConfigFavorites(this);
            	   vtFavorites.setFormExitValue("formExit_0", fe.getValue());
            	   vtFavorites.processFavoriteEvents(this.getFavoriteModel(), 995 , null);
            	   break;
               }
               case 996:
               {
            	   loadFavorites();
            	   VTConfigFavorites vtFavoritesPref=new VTConfigFavorites(this);
            	   vtFavoritesPref.setRowExitValue("rowExit_0", fe.getValue());
            	   vtFavoritesPref.processFavoriteEvents(this.getFavoriteModel(), 996 , null);
            	   break;
               }
               case 997:
               {
            	   loadFavorites();
            	   VTConfigFavorites vtFavoritesDelete=new VTConfigFavorites(this);
            	   vtFavoritesDelete.processFavoriteEvents(this.getFavoriteModel(), 997 , fe.getValue());        
            	   break;
               }
              case 998:
              {
            	  loadFavorites();
            	  VTConfigFavorites vtFavUp=new VTConfigFavorites(this);  
            	  vtFavUp.processFavoriteEvents(this.getFavoriteModel(), 998, fe.getValue());   	                          
                  break;
              }
            case 999: 
            {
            	 loadFavorites();
            	 VTConfigFavorites vtFavDown=new VTConfigFavorites(this);
            	 vtFavDown.processFavoriteEvents(this.getFavoriteModel(), 999, fe.getValue());
            	 break;
            }
            case 1000: 
            {
            	 loadFavorites();
            	 VTConfigFavorites vtFavOther=new VTConfigFavorites(this);
            	 vtFavOther.processFavoriteEvents(this.getFavoriteModel(), 1000, fe.getValue());
            	 break;
            }
            default:
                 // Bounds are exclusive: 1301-1398 go to reports, 1401-1498 to query handling and
                 // 1501-1518 to watchlists. So 1300, 1399, 1400, 1499, 1500 and 1519 stay
                 // unhandled and return false.
                 if((fe.getOperation() > 1300) && (fe.getOperation() < 1399))
                 {
                     return processVirtualEventForEUR(vtEvent);
                 }
                 else if((fe.getOperation() > 1400) && (fe.getOperation() < 1499))
                 {
                 	return processVirtualEventForAQ(vtEvent);
                 }
                 else if ((fe.getOperation() > 1500) && (fe.getOperation() < 1519))
                 {
                 	return processVirtualEventForWL(vtEvent);
                 }
            }
	    }
		return false;
	}

    /**
     * Runs only when isAQEnabledForm holds, that is when the owner has a default find and the form
     * is not modal. Each known code returns true, unknown codes false.
     */
    public boolean processVirtualEventForAQ(VTEvent vtEvent)
    {
        // be sure to return true if you handled the operation
        if(!isAQEnabledForm())
        {
            return false;
        }
        // Most cases reuse the cached query model through getAQAppModel(false); only case 1403
        // with the value true forces a new one.
        int operation = vtEvent.getOperation();
        switch (operation)
        {
            case 1401:
                getAQAppModel(false).processLoadConstants();
                break;
            case 1402:
            	getAQAppModel(false).processLoadLeftList();
                break;
            case 1403:
                // The 1403 value is either true or false, which decides whether to build a new
                // model and passes a null file path, or else a file path loaded into the cached
                // model. E.g. false reuses the model with path null, and q.xml reuses it and loads
                // q.xml.
                boolean hasLeftList = false;
                String filePath = null;
                String data = vtEvent.getValue();
                if(data.equals("true") || data.equals("false"))
                {
                    hasLeftList = Boolean.parseBoolean(data);                    
                }
                else
                {
                    filePath = data;
                }
                getAQAppModel(hasLeftList).processLoadQueryList(filePath);
                break;
            case 1404:
                // Row data arrives as newline-separated fields. split with limit 0 drops trailing
                // empty strings, so a value ending in a newline gives no empty last field.
                String[] selectedRow = vtEvent.getValue().split("\n",0);
                getAQAppModel(false).processLoadQueryModel(selectedRow);
                break;
            case 1407:
                String colID = vtEvent.getValue();
                getAQAppModel(false).processCaptureCondition(colID);
                break;
            case 1408:
                // A non-numeric value makes Integer.parseInt throw NumberFormatException, which is
                // not caught here.
                int rowNumber = Integer.parseInt(vtEvent.getValue());
                getAQAppModel(false).processUncaptureCondition(rowNumber);
                break;
            case 1409:
                getAQAppModel(false).processSaveQuery();
                break;
            case 1410:
                String description = vtEvent.getValue();
                getAQAppModel(false).processSaveQueryAs(description);
                break;
            case 1411:
                getAQAppModel(false).processDeleteQuery();
                break;
            case 1412:
                String [] row = vtEvent.getValue().split("\n",0);
                getAQAppModel(false).processChangeOperator(row);
                break;
            case 1413:
                String [] rowCol = vtEvent.getValue().split("\n",0);
                getAQAppModel(false).processChangeValue(rowCol);
                break;
            case 1414:
                int rowINT = Integer.parseInt(vtEvent.getValue());
                getAQAppModel(false).processAddValue(rowINT);
                break;
            case 1415:
                // The one-argument split behaves like limit 0, so this matches the other splits.
                String [] rowColENN = vtEvent.getValue().split("\n");
                getAQAppModel(false).processRemoveValue(rowColENN);
                break;
            case 1416:
                getAQAppModel(false).processSetDefault(Boolean.parseBoolean(vtEvent.getValue()));
                break;
            case 1417:
                getAQAppModel(false).processSetAutoFind(Boolean.parseBoolean(vtEvent.getValue()));
                break;
            case 1418:
                getAQAppModel(false).processSetLogic(Boolean.parseBoolean(vtEvent.getValue()));
                break;
            case 1419:
                getAQAppModel(false).procesPopulateConditions();
                break;
            case 1420:
                String [] badRows = vtEvent.getValue().split("\n",0);
                getAQAppModel(false).processSetSpecialValue(badRows);
                break;
            default:

        		return false;

        }// switch
        return true;    
    }

    /**
     * Handles report operations through the login environment's shared report context.
     * getEURContext returns null on a subform, so these events are expected on a top-level form.
     * Returns false when reports are off for the form or the code is unknown.
     */
    public boolean processVirtualEventForEUR(VTEvent vtEvent)
    {
        EURContext eurContext = getEURContext();
        // be sure to return true if you handled the operation
        if(!eurContext.isEnabledForForm())
        {
            return false;
        }
        int operation = vtEvent.getOperation();
        
        // Each case hands the raw event value, a parsed boolean or a newline-split list to the
        // matching context method. 1306 also passes this form, and 1328, 1333 and 1334 pass the
        // client for their fetches.
        switch (operation)
        {
            case 1301:
                boolean mode = Boolean.parseBoolean(vtEvent.getValue()); 
                eurContext.processLoadEURList(mode);
                break;
            case 1302:
                eurContext.processNewEUR();
                break;
            case 1304:
                String [] str = vtEvent.getValue().split("\n",0); 
                eurContext.processCaptureField(str);
                break;
            case 1306:
                String[] detailKeys = vtEvent.getValue().split("\n",0); 
                eurContext.processRunEUR(this, detailKeys);
                break;
            case 1308:
                boolean saveGroups = Boolean.parseBoolean(vtEvent.getValue()); 
                eurContext.procdessSaveEUR(saveGroups);
                break;
            case 1309:
                String saveDesc = vtEvent.getValue();
                eurContext.processSaveAsEUR(saveDesc);
                break;
            case 1310:
                String saveDescNew = vtEvent.getValue(); 
                eurContext.processSaveNewEUR(saveDescNew);
                break;
            case 1312:
                eurContext.processEditEUR();
                break;
            case 1313:
                eurContext.processDeleteEUR();
                break;
            case 1315:
                String [] strActiveEUR = vtEvent.getValue().split("\n",0); 
                eurContext.processActiveEUR(strActiveEUR);
                break;
            case 1316:
                String activeLayout = vtEvent.getValue(); 
                eurContext.processActiveLayout(activeLayout);
                break;
            case 1317:
                eurContext.processClearAllFields();
                break;
            case 1318:
                eurContext.processAddAllFields();
                break;
            case 1319:
                String [] strField = vtEvent.getValue().split("\n",0); 
                eurContext.processUncaptureField(strField);
                break;    
            case 1320:
    			String requestPromoteBFN = vtEvent.getValue();
                eurContext.processRequestPromoteEUR(requestPromoteBFN);
                break;
            case 1321:
                String reserveEURName = vtEvent.getValue();
                eurContext.processReserveEUR(reserveEURName);
                break; 
                
            case 1322:
                String[] detailsOfCopy = vtEvent.getValue().split("\n",0); 
                eurContext.processCopyEUR(detailsOfCopy);                
                break;                
            case 1323:
                String[] detailsOfSync = vtEvent.getValue().split("\n",0); 
                eurContext.processSyncEUR(detailsOfSync);                
                break;                

            case 1324:
                String naming = vtEvent.getValue(); 
                eurContext.processSetNaming(naming);
                break;
            case 1325:
                String rowset = vtEvent.getValue(); 
                eurContext.processSetRowset(rowset);
                break;
                
            case 1326:
                eurContext.processLoadConstants();
                break;
                
            case 1327:
                String eurName = vtEvent.getValue(); 
                eurContext.processReloadEUR(eurName);
                break;
                
            case 1328:
    			String outputValue = vtEvent.getValue();
    			eurContext.processFetchDrillBackAppFI(getOwClient(), outputValue);
                break;
                
            case 1329:
                String varName = vtEvent.getValue();
                eurContext.processNewSystemVar(varName);
                break;
            
            // Cases 1330 to 1332 reuse varName, which is declared in case 1329, since all cases of
            // a switch share one block scope.
            case 1330:
                varName = vtEvent.getValue();
                eurContext.processSystemVarNameChange(varName);
                break;

            case 1331:
                varName = vtEvent.getValue();
                eurContext.processSystemVarValueChange(varName);
                break;
                
            case 1332:
                varName = vtEvent.getValue();
                eurContext.processRemoveSystemVar(varName);
                break;
                
            case 1333:
    			String appId = vtEvent.getValue();
    			eurContext.processFetchAppForms(getOwClient(), appId);
                break;

            case 1334:
    			String appFormName = vtEvent.getValue();
    			eurContext.processFetchAppVersion(getOwClient(), appFormName);
                break;

	        default:
	            return false;
        }
        return true;
    }

	public boolean processVirtualEventForWL(VTEvent event)
	{
		// Forms opened with interconnect values take no part in watchlists, so every watchlist
		// code returns false for them.
		if ( hadFIValuesOnEntry() )
		{
			return false;
		}
		// Known codes delegate to the shared watchlist manager with this form; 1504 splits its
		// value on newlines like the query handlers.
		switch ( event.getOperation() )
		{
			case 1501:
				WatchlistManager.getManager().processLoadConstants(this);
				break;
			case 1502:
				WatchlistManager.getManager().processLoadWatchlist(this, event.getValue());
				break;
			case 1503:
				WatchlistManager.getManager().processDeleteWatchlist(this, event.getValue());
				break;
			case 1504:
				WatchlistManager.getManager().processLoadQueryModel(this, event.getValue().split("\n", 0));
				break;
			default:
				return false;
		}
		return true;
	}

	/*
	 * Opens form W012505A of P012505 as a modal child, passing the given value.
	 */
	private void openP012505(String value, OWClient owclient)
	{
		// Builds three maps keyed by Long 1: one direction entry, a literal holding the passed
		// value, and an empty returns map. The child receives one value and sends nothing back.
		HashMap fiDirections = new HashMap();
		fiDirections.put(new Long(1L), new Integer(2));
		HashMap fiValues = new HashMap();
		LIERObject valueObject = new LIERObject(null);
		valueObject.setValue(null, 0, value);
		fiValues.put(new Long(1L), valueObject);
		HashMap fiReturns = new HashMap();
		// The version is a blank literal; if setting it fails, the error is logged and the form is
		// still opened.
		IExpression versionExpression = new LIERObject(new Long(1L));
		try
		{
			versionExpression.setValue(null, 0, "");
		}
		catch (ExpressionException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "VTForm.openP012505()", null, null, e);
		}
		FormInterconnectStatement statement = new FormInterconnectStatement(-1, "P012505", "W012505A",
			versionExpression, "W012505A", fiValues, fiReturns, fiDirections);
		// Kept out of the caller's transaction and opened modal in form mode 6. A lightweight ER
		// state gives the statement the client's net manager outside any running event rule.
		statement.setIncludeInTransaction(false);
		statement.setModeless(false);
		statement.setFormMode(6);
		LightWeightERState state = new LightWeightERState(owclient.getNetManager(), owclient);
		try
		{
			statement.execute(state, null, 0, 0);
		}
		catch (ERException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "VTForm.openP012505()", null, null, e);
		}
		catch (StopProcessingException e) {}
	}

    /* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IForm#isBrowseForm()
	 */
	public boolean isBrowseForm() { return false; }
	
	/* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IForm#isSearchSelectForm()
	 */
	public boolean isSearchSelectForm() { return false; }
	
	/* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IForm#hasUpdateGrid()
	 */
	public boolean hasUpdateGrid() { return false; }
	
	/* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IForm#getContinueCustomFetch()
	 */
	public boolean getContinueCustomFetch() { return mModel.getContinueCustomFetch(); }
	
	/* (non-Javadoc)
	 * @see com.brivoza.runtime.interfac.IForm#setContinueCustomFetch(boolean)
	 */
	public void setContinueCustomFetch(boolean stButton) { mModel.setContinueCustomFetch(stButton);	}
	
	/**
	 * Starts from a fresh copy of this form's hotkey controls, so adding subform results never
	 * alters the model's list. Recursion reaches nested subforms depth-first, each appending its
	 * own list after its parent's.
	 */
	public ArrayList recursiveGetHotKeyControls()
	{
		ArrayList hotkeys = getHotkeyControls();
		Vector subForms = getSubForms();
		for ( int i = 0; i < subForms.size(); i++ )
		{
			hotkeys.addAll( ((VTSubForm)subForms.get(i)).recursiveGetHotKeyControls() );
		}
		return hotkeys;
	}
	
	public ArrayList getHotkeyControls()
	{
		// Copied on each call, so callers may modify the result.
		return new ArrayList( mModel.getHotkeyControls() );
	}
	
    /* 
     * @see com.brivoza.runtime.vtcomponent.VTContainer#willVersionPassedIntoChild()
     */
    public boolean willVersionPassedIntoChild()
    {
        return true;
    }
    
    /**
     * Short form of loadForm: no transactions, form mode 6, not modeless, processing options
     * required and no parent form.
     */
    public static VTForm loadForm(OWClient owclient, AppObjKey appObjKey,
			HashMap poValues, HashMap fieldValues, String menuTitle,
			String instance) {
	
		return loadForm(owclient, appObjKey, poValues, fieldValues, null, null,
				6, false, false, menuTitle, null, instance);	
	   
	}
    
    /**
     * Loads a form from an application object key, applies the processing options and
     * field initialization values passed in, and sets the auto-commit and manual transactions.
     */
    public static VTForm loadForm(OWClient owclient, AppObjKey appObjKey,
        HashMap poValues, HashMap fieldValues, Transaction autoTrxn, Transaction manualTrxn,
        int formMode, boolean modeless, boolean ignorePO, String menuTitle, IForm parentForm, String instance)
    {
        /* If the engine performance monitoring is active, save the time at
        /* which this method was called.								    */
        long startTime = 0;
        // The start time is taken only with monitoring on; it is sent with transaction 300 at the
        // end of a successful load.
        if (((OWVirtual)owclient).getPerfMonAgent().isActive())
            startTime = System.currentTimeMillis();
        
        NetManager netManager = owclient.getNetManager();
        NetConnection connect = netManager.getNetConnection();
                
        UserRTSecurity securityInfo = null;
        
        // The security id carries the version as well. A failed security fetch is logged and
        // leaves securityInfo null, and SecurityEngine.canRun then decides whether the form may
        // run.
        ObjectID appObject = new ObjectID();
        appObject.setAppID(appObjKey.getAppID() );
        appObject.setFormID( appObjKey.getFormID() );
        //-------------------------------------------------------------------
        // Set the version as well for getOWWebSecurity(). 
        //-------------------------------------------------------------------
        appObject.setVersionID( appObjKey.getVersion() );
        
        try {
            OWWebSecurity netWS = (OWWebSecurity) netManager.getOWWebSecurity(appObject, 3);
            securityInfo = new UserRTSecurity(netWS);
        } catch (JASServiceException e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "VTForm, load Form getOWWebSecurity", null, null, e);
        }
        
        if (!SecurityEngine.canRun( securityInfo ))
        {
            // Show bundle error of not authorized
            if( ((OWVirtual)owclient).getExecutionMode() 
                == 1 )
            {
                sE1Logger.warn(JdeLogComponent.RUNTIME, "You are not authorized to use this application.", null, null);
            }
            else
            {
	            try {
	                owclient.showError(owclient.getBundle().getString("JH_INFO"),
	                    owclient.getBundle().getString("JH_NOAUTHAPP"));
	            }
	            catch(MissingResourceException e) {
	            	owclient.showError("Information","You are not authorized to use this application.");
	            }
            }
            
            // Not authorized: the user is told, or in execution mode 1 the refusal is logged, and
            // no form is loaded.
            return null;
        }

            
        VTForm form = null;
        // The language preference is trimmed, so a blank preference gives length 0. That skips the
        // localized fetch and, unless jargon text is on, the language text pass.
        String appFormOID = appObjKey.getOIDwithVersion( null );
        String userLocale = connect.getUserPreference().getLanguagePreference().trim();
        String u = connect.getUsername();
        Object x = null, vx = null;
        PObject gObj = null;
        Vector oneerrors = null;
        try{
            // The first fetch uses an empty locale to get the base spec. Errors it returns are
            // kept in oneerrors and reported only if no spec can be found at all.
            gObj = owclient.getNetManager().getSpec(
                new SpecReference(appFormOID, SpecType.APPLICATION), u, "" );
        } catch (JASServiceException e) {
            oneerrors = e.getErrors();
        
            StringBuffer messageBuf = new StringBuffer(286);
            messageBuf.append("OWClient.FetchObject failed #3: caught JASServiceException (OID = ");
            messageBuf.append(appFormOID);
            messageBuf.append(")");
            sE1Logger.warn(JdeLogComponent.RUNTIME, messageBuf.toString(), null, null, e);

        }
        if ( gObj != null )
        {
            x = gObj.getObject();
        }
            
        if (x == null) {
            // A missing versioned spec with a non-zero mode is retried with the mode-0 OID.
            // appFormOID keeps that OID, so the localized fetch below uses it too.
            if (appObjKey.getMode() != 0) {
                appFormOID = appObjKey.getOID( (short) 0, null );
                try {
                    gObj = owclient.getNetManager().getSpec(
                        new SpecReference(appFormOID, SpecType.APPLICATION), u, "" );
                } catch (JASServiceException e) {
                StringBuffer messageBuf = new StringBuffer(286);
                    messageBuf.append("OWClient.FetchObject failed #3: ");
                    messageBuf.append("caught JASServiceException (OID = ");
                    messageBuf.append(appFormOID);
                    messageBuf.append(")");
                    sE1Logger.warn(JdeLogComponent.RUNTIME, messageBuf.toString(), null, null, e);
                }
                if ( gObj != null ) {
                    x = gObj.getObject();
                }
            }
            
            if( x == null )
            {
                // Only the first fetch's errors are reported. In execution mode 1 only error 431
                // is acted on, by logging and returning; other modes show each error. With no
                // errors recorded, a regenerate message is shown or logged instead.
                if ( oneerrors != null )
                {
                    for (int j=0; j < oneerrors.size(); j++)
                    {
                        ErrorItem errItem = (ErrorItem) oneerrors.elementAt(j);
                        String sClassID = errItem.getSZError();
    
                        if ( ((OWVirtual)owclient).getExecutionMode()
                            == 1 )
                        {
                            if ( sClassID.equals("431") )
                                {
				      sE1Logger.warn(JdeLogComponent.RUNTIME,
				          sClassID + "  " + "Please enter valid App Name and FormName" +
				          appObjKey, null, null );
                                    return null;
                                }
                        }
                        else
                            showLoadFormError( owclient, appObjKey, sClassID );
                    }
                }
                else
                {
                String fetchErrString = Util.getBundleString(owclient.getBundle(),
                    "JH_COULDNTLOADFORM", "Could not load form");
                
                String errString = Util.getBundleString(owclient.getBundle(),
                    "JH_PLEASEUSEJAVAGENFORAPP", "Please use the latest Java generator to regenerate the following application:");
                errString = errString + " " + appObjKey.getAppFormOID();
                
                // Log the error in R/T server mode, otherwise display it
                if( ((OWVirtual)owclient).getExecutionMode() 
                    == 1 )
                {
                    sE1Logger.warn(JdeLogComponent.RUNTIME, fetchErrString + "  " + errString, null, null);
                }
                else
                    owclient.showError(fetchErrString, errString);
                }
    
                return null;
            }
        }
            
        // A license error object in place of a form is reported with its localized title and the
        // text found under its own error key, and the load stops.
        if (x instanceof VTLicenseError) {
            String errorKey =
                ((VTLicenseError)x).getLicenseErr();
            String title = "License Violation";
            title =
                Util.getBundleString(owclient.getBundle(),
                    "JAS_MSG500", title);
            String text = "You are not licensed to execute this application. For more information please contact your DrariRex Sales Representative";
            text =
                Util.getBundleString(owclient.getBundle(),
                    errorKey, text);
    
            if( ((OWVirtual)owclient).getExecutionMode()
                == 1 )
            {
                sE1Logger.warn(JdeLogComponent.RUNTIME, title + "  " + text, null, null);
            }
            else
                owclient.showError(title, text);
            return null;
        }
        
        // The localized spec in vx only supplies text and titles; a failed fetch is ignored and
        // leaves vx null.
        if (userLocale.length() != 0) {
            try {
            	gObj = owclient.getNetManager().getSpec( new SpecReference(
            	           appFormOID, SpecType.APPLICATION), u, userLocale );
                if( gObj != null )
                    vx = gObj.getObject();
            } catch (JASServiceException e) {}
        }
        
        // Everything below runs only when the base spec is a VTForm; any other object falls to the
        // final return null.
        if( x instanceof VTForm ) {
            form = (VTForm) x;
            if ( menuTitle != null )
                form.mModel.setMenuTitle(menuTitle);
            // The spec carries no client, so the form is tied to this client before anything else
            // runs on it, and the localized form below is tied the same way.
            form.mModel.setOwClient(owclient);
            form.mModel.getBusinessView().setFormOwner(form); // its fetches run through the form's client
            // The form's event rule module must load; without it the form is reported as needing
            // regeneration and null is returned.
            if( !form.mModel.setERModule() )
            {
                String fetchErrString =
                    Util.getBundleString(owclient.getBundle(),
                        "JH_COULDNTLOADER", "Could not load Event Rules");
                String errString =
                    Util.getBundleString(owclient.getBundle(),
                        "JH_PLEASEUSEJAVAGEN", "Please use the latest Java generator to re-generate the form ");
                errString += form.mModel.getAppObjKey();
    
                if( ((OWVirtual)owclient).getExecutionMode()
                    == 1 )
                {
                    sE1Logger.warn(JdeLogComponent.RUNTIME, fetchErrString + "  " + errString, null, null);
                }
                else
                    owclient.showError(fetchErrString, errString);
                
                return null;
            }
            
            // Namespace Encode
            if (!Statics.isNullOrBlank(owclient.getNamespace())) {
            	// The base and the localized form are both namespace-encoded, so their control ids
            	// still line up when text is copied across.
            	form.namespaceEncode(owclient.getNamespace(), ((OWVirtual)owclient).getTabAdjustment());
            }
            
            // Title, footer items and menu titles come from the localized form, and text variables
            // too when the base form has any. setLanguageTextToMenuItemTitle pairs menu children
            // by index, so both menu trees need the same shape.
            if( vx instanceof VTForm  )
            {
                VTForm vform = (VTForm) vx;
                
                vform.mModel.setOwClient(owclient);
                
                // Namespace Encode
                if (!Statics.isNullOrBlank(owclient.getNamespace())) {
                	vform.namespaceEncode(owclient.getNamespace(), ((OWVirtual)owclient).getTabAdjustment());
                }
                    
                form.setFormTitle( vform.getFormTitle() );
                if( form.getTextVariables() != null )
                    form.setTextVariables( vform.getTextVariables() );
                form.setFooterMenuItems( vform.getFooterMenuItems() );
                //update footer menu & the menus
                if( form.getRootMenuExit() != null )
                {
                    form.setLanguageTextToMenuItemTitle(
                        (VTHyperMenuExit)form.getRootMenuExit(), //source menu
                        (VTHyperMenuExit)vform.getRootMenuExit() ); //language menu
                }
            }
            
            // When jargon text is on, or a language is set, grid column titles and control texts
            // are taken from vx, which may be null if no localized spec was fetched.
            if( DDTextLoader.getInstance().isJargonTextOn() ||
                userLocale.length() != 0 )
            {
                // If we have a Grid, Get text variables for the column titles
                if( form.getFormGrid() != null )
                form.getFormGrid().getGrid().loadJargonAndLanguageTextOnColumnTitles((IForm)vx);
                form.loadJargonAndLanguageTextOnFormControls((VTForm)vx);
            }
            
            // A non-blank requested version replaces the version stored in the spec, before
            // security is processed and processing options are loaded.
            if ( ( appObjKey.getVersion() !=null) && (!"".equals(appObjKey.getVersion()))   ){
            	form.mModel.getAppObjKey().setVersion(appObjKey.getVersion());	
            }
            
            if (!UserRTSecurity.processSecurity(form))
            {
                return null;
            }
            
            // With a version, options come from the caller or from POEngine. When neither has them
            // and ignorePO is false the load fails; with ignorePO true the form goes on without
            // them. Without a version the caller's options, or an empty map, are used and no
            // option dictionary info is loaded.
            if ( ( appObjKey.getVersion() !=null) && (!"".equals(appObjKey.getVersion()))   ) {
                // make sure we have processing options
                if( poValues == null )
                    poValues = POEngine.getCurrentPOValues(appObjKey, owclient);
                if( poValues != null )
                    form.mModel.setProcOptions( poValues );
                else if( !ignorePO )
                {
                    String fetchErrString =
                        Util.getBundleString(owclient.getBundle(),
                            "JH_COULDNTLOADPO", "Could not load Processing Options");
                    String errString =
                        Util.getBundleString(owclient.getBundle(),
                            "JH_PLEASEUSEJAVAGEN", "Please use the latest Java generator to re-generate the form ");
                    errString += form.mModel.getAppObjKey();
        
                    if( ((OWVirtual)owclient).getExecutionMode()
                        == 1 )
                    {
                        sE1Logger.warn(JdeLogComponent.RUNTIME, fetchErrString + "  " + errString, null, null);
                    }
                    else
                        owclient.showError(fetchErrString, errString);
                    
                    return null;
                }
                
                HashMap poddInfo = POEngine.getCurrentPODDInfos(appObjKey, owclient);
                form.mModel.setPODDInfos( poddInfo );
            } else {
                // make sure we have processing options
                if( poValues != null )
                    form.mModel.setProcOptions( poValues );
                else
                    form.mModel.setProcOptions(new HashMap());
            }
            
        /* Disallow the running of an application in an E1 page as the
        /* first application unless the form is a Portlet.			*/
        OWVirtual owNetClient = (OWVirtual) owclient;
        // Only portlet forms may be the first application on the stack when the client runs inside
        // a page.
        if (owNetClient.isRunningInE1Page() &&
            owNetClient.getApplicationStackSize() == 0 &&
            !(form instanceof VTPortlet))
        {
            String fetchErrString =
                Util.getBundleString(owclient.getBundle(),
                    "PAGES_CANNOT_RUN", "Cannot Run Application in E1 Page");
            String errString =
                Util.getBundleString(owclient.getBundle(),
                    "PAGES_CANNOT_RUN_DESC", "Must be of FDA type Browser Portlet or Edit Portlet to run in an E1 Page");
            owclient.showError(fetchErrString,
                                errString + " : " + form.mModel.getAppObjKey() );
            return null;
        }
        
            form.mModel.setFormMode(formMode);
            form.mModel.setModeless(modeless);
            form.mModel.setParentForm(parentForm);
    
            // Modeless forms get Previous and Next menu exits added to their root menu.
            if (modeless) {
                form.addModelessButtons();
            }
    
            // Set Initial values.
            if ( form.mModel.getFormDataStructure() != null )
            {
				// For popup forms the values passed at keys 1 and 2 are copied to the first two
				// ordered ids; e.g. the value at Long 1 is stored again under ids[0]. This needs
				// at least two ordered ids.
				if( form.isPopupForm())
				{
					Long[] ids = null;
					if ( form.mModel.getFormDataStructure() != null )
					{
						ids = form.mModel.getFormDataStructure().getOrderedIds();
					}
					if( ids != null && fieldValues != null )
					{
						for( int i=0; i<2; i++ )
							fieldValues.put(ids[i], fieldValues.get(new Long(i+1)) );
					}
				}
	            form.mModel.getFormDataStructure().setValues(fieldValues);
                // Checked after the values are set, so the flag records whether any passed value
                // was non-null.
                form.setHadFIValuesOnEntry();
            }
    
            // A failed auto-commit transaction is reported, but the form still loads and still
            // gets its manual transaction.
            if( !form.mModel.setAutoTrxn( autoTrxn ) )
            {
                String dlgTitle = Util.getBundleString(owclient.getBundle(),
                    "HTML_TRANSERROR", "Transaction");
                String msg = Util.getBundleString(owclient.getBundle(),
                    "HTML_AUTOFAILED", "Creation of auto-commit transaction failed.");
    
                form.getOwClient().showError(dlgTitle, msg);
            }
            form.mModel.setManualTrxn( manualTrxn );
            
            // The shortcut text is built once options and values are final; operation 605 later
            // passes it to the child form.
            String shortcutStr = buildFormSendShortcut(form, poValues, fieldValues, owclient, ignorePO);
            form.mModel.setShortcutFormattedString(shortcutStr);
            //set interactivity level and threshold for the form
            form.setInteractivityLevel(owclient.getInteractivityLevel());
            // setInstance generates a unique instance when none is passed, which keeps getName
            // distinct between instances.
            form.setInstance(instance);
            //set the changeconf flag
            form.setChangeConfEnabledForm(form);
            //For Virtual Assistance set
            if (isModalFormEnabled(form)){
                // Modal display applies to search-select forms, or to find-browse forms opened by
                // a visual-assist click, and only while the app-incorrect suppress flag is off. It
                // works on a copy of the application stack.
                if (!((OWVirtual)owclient).isAppIncorrectSuppress() &&
                    ((form instanceof VTSearchSelect || (((OWVirtual)owclient).isVAClicked() && form instanceof VTFindBrowse))) ){
                    
                    Stack applicationStack = ((OWVirtual)owclient).copyApplicationStack();
                    //added a check for InvalidForm condition 
                    if (! applicationStack.isEmpty() && (applicationStack.peek() instanceof VTForm))
                    {
                        boolean applicable = true;
                        
                        //In case of Modal next to Popup the applicability should nt be
                        //applied from the first form.
                        //Condition inf first form is a PopUp form then also check for the
                        // second form.
                        if (!(applicationStack.elementAt(0) instanceof VTForm)){
                            // When the bottom entry is not a form, the entries above it decide.
                            // The scan stops with true at the first non-form or displayed form,
                            // and ends false when every entry checked is an undisplayed form; a
                            // one-entry stack stays applicable.
                            for (int i=1; i<applicationStack.size(); i++){
                                    Object frm = applicationStack.elementAt(i);
                                    if(!(frm instanceof VTForm) || (((VTForm)frm).isFormDislayed())){
                                        applicable =  true;
                                        break;
                                    }else{
                                        applicable =  false;
                                    }
                            }
                        }    
                        
                        // we are right now creating the form to be the top
                        if (applicable)
                        {
                            // A display mode of 1 makes isModalDisplay true, which also turns off
                            // query handling in isAQEnabledForm.
                            form.mDisplayMode = 1;
                            // Check the "depth" only if there is any modal form present
                            int depth = 1; 
                            if (applicationStack.size() > 1)
                            {
                                //check for all the modal forms and compute the depth 
                                for (int i = applicationStack.size() - 1; i > 0; i-- )
                                {
                                    Object frm = applicationStack.elementAt(i);
                                    if ( frm instanceof VTForm
                                        && ((VTForm)frm).isModalDisplay() )
                                    {
                                        if ( ((VTForm)frm).isFormDislayed() )
                                        {
                                            depth++;
                                        }
                                    }
                                    else
                                    {
                                        break;
                                    }
                                }
                            }
                            form.setDepth(depth);
                            // The click flag is consumed here, so only this form is treated as
                            // opened by that click.
                            form.mLaunchedFromVA = ((OWVirtual)owclient).isVAClicked();
                            if (form.mLaunchedFromVA)
                                form.mParentControl = ((OWVirtual)owclient).getParentCtrl();
                            ((OWVirtual)owclient).setVAClicked(false);
                        }
                    }

                }else if(((OWVirtual)owclient).isVAClicked()){ 
                    //Set so that if appIncorrect comes for any other form, there should be no issues.
                    if (!(form instanceof VTFindBrowse))
                        ((OWVirtual)owclient).setAppIncorrectSuppress(true);
                }
            }
            
            /* If performance monitoring is active, send information to
			   the collector about the current form.                   */
            if (((OWVirtual)owclient).getPerfMonAgent().isActive())
            {
                // The first item runs user, environment and role together. The counters hold grid
                // model rows, visible rows, model columns and hidden columns (model minus
                // visible), or all zeros without a grid.
                String[] items = new String[3];
                
                /* Send user information to the collector (user name,
				   environment and role).								   */
				NetConnection nc = owclient.getNetManager().getNetConnection();
				StringBuffer   sb = new StringBuffer(30);
				sb.append(nc.getUsername()).append(nc.getEnvironment()).append(nc.getRole());
                items[0] = sb.toString();
                items[1] = appObjKey.getAppID();
                items[2] = appObjKey.getFormID();
                int[] counters = new int[4];
                if (form.getFormGrid() != null)
                {
                    IGrid grid = form.getFormGrid().getGrid();
                    counters[0] = grid.getModelRowCount();
                    counters[1] = grid.getVisibleRowCount();
                    counters[2] = grid.getModelColumnCount();
                    counters[3] = counters[2] - grid.getVisibleColumnCount();
                }
                else
                {
                    counters[0] = 0;
                    counters[1] = 0;
                    counters[2] = 0;
                    counters[3] = 0;
                }

                ((OWVirtual)owclient).getPerfMonAgent().startTransaction(300,
                	                                                     startTime, items, counters, null);
            }
            
            return form;
        }
        // Reached when the spec object is not a VTForm.
        return null;
    }
    
	/**
	 * Starts with a generic title and the raw code. When the code parses and the bundle has the
	 * keys, the localized title and the text for that code replace them; a non-numeric code keeps
	 * the fallback silently, and a missing key prints a note. The result is printed to standard
	 * error and shown.
	 */
	protected static void showLoadFormError( OWClient owclient, AppObjKey appKey, String classError )
	{
		String title = "Can not load form: " + appKey;
		String message = "Error Code:" + classError;
		
		try
		{
			ResourceBundle rb = owclient.getBundle();
			String errorKey = Errors.get(Integer.parseInt( classError ),  rb);
			title = rb.getString("JH_COULDNTLOADFORM");
			message = errorKey;
			title += ": " + appKey;
		}
		catch (MissingResourceException e) {
		    System.err.println("Couldn't find resource.");
		}
		catch (NumberFormatException nfe) {
        }
		
		System.err.print("OneWorld Form Error:  ");
		System.err.println(title);
		System.err.println( message );
		owclient.showError(title, message);
	}

    /**
     * Builds CRLF-separated lines Application, Form, Version, DataFormat, Data, PODataFormat and
     * POData. E.g. ordered ids 1 and 2 with only id 2 set to x give DataFormat=1|W01A|1|2 and
     * Data=|x, one slot per id, left empty when unset.
     */
    private static String buildFormSendShortcut
        (VTForm form, HashMap poValue, HashMap dataValue,
        OWClient owClient, boolean isPOSepc)
    {
        AppObjKey appObjKey = form.mModel.getAppObjKey();

        StringBuffer ss = new StringBuffer(286);

        // application
        ss.append("Application=");

        ss.append(appObjKey.getAppID());
        ss.append("\r\n");


        // form
        ss.append("Form=");
        ss.append(appObjKey.getFormID());
        ss.append("\r\n");


        // version
        ss.append("Version=");
        String version = appObjKey.getVersion();
        if (version != null) {
            ss.append(version);
        } else {
            ss.append("");
        }
        ss.append("\r\n");

        ///// DS data /////
        Long[] ids = null;
        if (form.mModel.getFormDataStructure() != null) {
            ids = form.mModel.getFormDataStructure().getOrderedIds();
        }

        // The leading 1 and the form id come before the id list, so DataFormat keeps at least
        // those two fields even without a data structure.
        ss.append("DataFormat=");
        ss.append("1");
        ss.append("|");
        ss.append(form.getAppObjKey().getFormID());
        ss.append("|");

        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                if (i > 0) {
                    ss.append("|");
                }
                ss.append(ids[i]);
            }
        }
        ss.append("\r\n");

        ss.append("Data=");
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                if (i > 0) {
                    ss.append("|");
                }

                if (dataValue != null) {
                    Object value = dataValue.get(ids[i]);
                    if (value != null) {
                        ss.append(value);
                    }
                }
            }
        }
        ss.append("\r\n");

        ///// PO /////
        POStruct poStruct = null;
        // PO ids come from the serialized option spec only with a version and isPOSepc false;
        // loadForm passes ignorePO here. Otherwise both PO lines stay empty after their keys.
        if (!Statics.isNullOrBlank(appObjKey.getVersion()) && !isPOSepc) {
            poStruct = POEngine.loadPOSPecFromSerializedObjects(form.mModel.getAppObjKey(), owClient);
        }

        Long[] poIDs = null;
        if (poStruct != null) {
            poIDs = poStruct.getIdItems();
        }

        ss.append("PODataFormat=");
        if (poIDs != null) {
            for (int i = 0; i < poIDs.length; i++) {
                if (i > 0) {
                    ss.append("|");
                }
                ss.append(poIDs[i]);
            }
        }
        ss.append("\r\n");

        ss.append("POData=");
        if (poIDs != null) {
            for (int i = 0; i < poIDs.length; i++) {
                if (i > 0) {
                    ss.append("|");
                }

                if (poValue != null) {
                    Object value = poValue.get(poIDs[i]);
                    if (value != null) {
                        ss.append(value);
                    }
                }
            }
        }
        ss.append("\r\n");

        return ss.toString();
    }

    ////////////////////////////////
    // PROTECTED METHODS
    ////////////////////////////////

    /**
     * Recursively set hyper menu title language text to the match HyperMenu's display text
     *
     */
    protected void setLanguageTextToMenuItemTitle(VTHyperMenuExit myMenuExit, VTHyperMenuExit compareMenuExit)
    {
        // Children are paired by position, so the language menu needs at least as many children at
        // each level; recursion descends only where this menu has children.
        for (int i = 0; i < myMenuExit.getChildCount(); i++) {
            VTHyperMenuExit childLevel1 = (VTHyperMenuExit) myMenuExit.getChildAt(i);
            VTHyperMenuExit compareChildLevel1 = (VTHyperMenuExit) compareMenuExit.getChildAt(i);

            childLevel1.setLanguageText(compareChildLevel1);

            if (childLevel1.getChildCount() != 0) {
                setLanguageTextToMenuItemTitle(childLevel1, compareChildLevel1);
            }
        }
    }

    /**
     * Each control receives the matching control of the language form. Subforms are found through
     * that form's model by fully qualified id and others through getControl; without a language
     * form every control receives null.
     */
    protected void loadJargonAndLanguageTextOnFormControls(VTForm feedbackForm)
    {
        Collection controlsCollection = mModel.getControls();
        Object iterator = null;
        IControl formControl = null;

        if (controlsCollection != null) {
            for (iterator = controlsCollection.iterator(); ((Iterator) iterator).hasNext(); ) {
                IControl control = 
                    (IControl) ((Iterator) iterator).next();

                if (feedbackForm != null) {
                    // sub form controls are looked up in the feedback form's model
                    // by their fully qualified id
                    if (control instanceof VTSubForm) {
                        formControl = feedbackForm.mModel.
                                getControl(control.getFullyQualifiedId());
                    } else {
                        formControl = feedbackForm.getControl(control.getIDObject());
                    }
                }

                control.setJargonAndLanguageTextOnControl(formControl);
            }
        }

    }

    ////////////////////////////////////////////////
    //
    //------------   IForm Implementation  -----------
    //
    ////////////////////////////////////////////////

    public void closeWindow()
    {
        // A modeless form notifies its parent through childClosing before the client closes the
        // window.
        if (mModel.isModeless()) {
            mModel.getParentForm().childClosing(this);
        }
        getOwClient().closeWindow(this);
    }

    public void buildFormWhereClause()
    {
    }

    public boolean hasKeySubstitution(DBRef dbRef)
    {
        if (getFormGrid() != null) {
            return getFormGrid().hasKeySubstitution(dbRef);
        } else {
            return false;
        }
    }

    public boolean hasHeaderField(DBRef dbRef)
    {
        // Uses the header view to determine if the field exists
        return mModel.getBusinessView().hasHeaderField(dbRef);
    }

    public void nextPage(boolean bDir)
    {
        mEngine.nextPage(this, mModel, bDir);
    }

    /**
     * Despite the name this runs at once, by calling doEvent.
     */
    public boolean doEventAsynch(Object IDObject, int iPassObj, int iEventType)
    {
        return doEvent(IDObject, iPassObj, iEventType);
    }

    public boolean doEvent(Object IDObject, int iPassObj, int iEventType)
    {
        return mEngine.doEvent(this, mModel, IDObject, iPassObj, iEventType);
    }

    /**
     * These process methods pass this form and its model to the engine, which does the work; the
     * form adds no logic of its own.
     */
    public void processAdd(Object IDObject, int iPassObj)
    {
        mEngine.processAdd(this, mModel, IDObject, iPassObj);
    }

    public void processCancel(Object IDObject, int iPassObj)
    {
        // Passes false as the last flag, where cancelWindow passes true for the same engine call.
        mEngine.processCancel(this, mModel, IDObject, iPassObj, false);
    }

    public void processCopy(Object IDObject, int iPassObj)
    {
        mEngine.processCopy(this, mModel, IDObject, iPassObj);
    }

    public void processDelete(Object IDObject, int iPassObj)
    {
        mEngine.processDelete(this, mModel, IDObject, iPassObj);
    }

    public void processOK(Object IDObject, int iPassObj)
    {
        mEngine.processOK(this, mModel, IDObject, iPassObj);
    }

    public void processFind(Object IDObject, int iPassObj)
    {
        mEngine.processFind(this, mModel, IDObject, iPassObj);
    }

    public void processSave(Object IDObject, int iPassObj)
    {
        mEngine.processSave(this, mModel, IDObject, iPassObj);
    }

    public void processClear(Object IDObject, int iPassObj)
    {
        mEngine.processClear(this, mModel, IDObject, iPassObj);
    }

    public void processNext()
    {
        mEngine.processNext(this, mModel);
    }

    public void processPrevious()
    {
        mEngine.processPrevious(this, mModel);
    }

    public void processJSR168Edit(OWClient owClient)
    {
        // Preferences are not offered here: it shows a message and asks the client to refresh its
        // container.
        owClient.showError(Util.getBundleString(owClient.getBundle(), "JH_EDIT_PORTLET_TITLE", "Preferencs"),
                           Util.getBundleString(owClient.getBundle(), "JH_EDIT_PORTLET_MSG", "Preferences for this form are not available."));

        owClient.setRefreshContainer(true);
    }

    public void processAutomaticMOExit(Object IDObject, int iEventType, boolean bNew)
    {
        mEngine.processAutomaticMOExit(this, mModel, IDObject, iEventType, bNew);
    }

    public void processAutomaticMOExitWithAction(Object IDObject, int iEventType, boolean bNew, char c)
    {
        mEngine.processAutomaticMOExitWithAction(this, mModel, IDObject, iEventType, bNew, c);
    }

    public void populateGridFromResultSet(JASResultSet jasResultSet, IBusinessView bizView)
    {
        mEngine.populateGridFromResultSet(this, mModel, jasResultSet, bizView);
    }

    public void disableControlsUntilClose()
    {
        mEngine.disableControlsUntilClose(mModel);
    }

    public void fetchDetailData()
    {
        // Without a DBRef the fetch uses key substitution A.
        mEngine.fetchDetailData(this, mModel, null, 'A');
    }

    public void fetchDetailData(DBRef dr, char keySub)
    {
        mEngine.fetchDetailData(this, mModel, dr, keySub);
    }

    public VTFocusManager getFocusManager()
    {
        return mFocusManager;
    }

    public void setRootMenuExit(VTHyperMenuExit parm1)
    {
        mRootMenuExit = parm1;
    }

    public IHyperMenuExit getRootMenuExit()
    {
        return mRootMenuExit;
    }

    public void setFormModel(FormModel parm1)
    {
        mModel = parm1;
    }

    /**
     * Returns null in this class. getGVValue and setGVValue check for that, while the other grid
     * accessors below call the grid directly.
     */
    public IFormGrid getFormGrid()
    {
        return null;
    }

    public boolean getHasTree()
    {
        return mHasTree;
    }

    public void setHasTree(boolean b)
    {
        mHasTree = b;
    }

    /**
     * A null id gives null. Otherwise the id text is prefixed with this form's fully qualified id,
     * so the same id finds different controls on different forms.
     */
    public IControl getControl(Object IDObject)
    {
        if (IDObject == null) {
            return null;
        }

        String id = IDObject.toString();

        String qualifiedId = id;

        qualifiedId = Util.constructFullyQualifiedID(getFullyQualifiedId(), qualifiedId);

        return mModel.getControl(qualifiedId);
    }

    /**
     * Qualifies the id the same way as getControl, then looks it up among the model's subforms.
     */
    public ISubForm getSubForm(Object IDObject)
    {
        String id = IDObject.toString();
        String qualifiedId =
            Util.constructFullyQualifiedID(getFullyQualifiedId(), id);

        return mModel.getSubForm(qualifiedId);
    }

    public Collection getControls()
    {
        return mModel.getControls();
    }

    public IVTEventListener getVTEventListener(Object IDObject)
    {
        return mModel.getVTEventListener(IDObject);
    }

    public HashMap getVTEventListeners()
    {
        return mModel.getVTEventListeners();
    }

    public ComponentChangeListener getComponentChangeListener(Object IDObject)
    {
        return mModel.getComponentChangeListener(IDObject);
    }

    public Object getBCValue(Object IDObject)
    {
        return mModel.getBusinessView().getValue(IDObject);
    }

    public void setBCValue(Object IDObject, Object value)
    {
        mModel.getBusinessView().setValue(IDObject, value);
    }

    public BCItem getBCItem(Object IDObject)
    {
        return mModel.getBusinessView().getBCItem(IDObject);
    }

    public DDInfo getDBCItemDDInfo(Object dictName)
    {

        return null;
    }

    /**
     * Caches: a missing dictionary info is fetched by the item's dictionary name and stored on the
     * item, so later calls reuse it.
     */
    public DDInfo getBCItemDDInfo(Object dictName)
    {
        BCItem bcItem = mModel.getBusinessView().getBCItem(dictName);
        DDInfo ddi = bcItem.getDDInfo();
        if (ddi == null) {

            ddi = getDDInfo(bcItem.getDictName());
            bcItem.setDDInfo(ddi);
        }

        return ddi;
    }

    public Object getDBCValue(Object IDObject)
    {

        return null;
    }

    public void setDBCValue(Object IDObject, Object value)
    {

    }

    public Object getFCValue(Object IDObject)
    {
        // The control is looked up again to read the value; an unknown id gives null.
        if ((getControl(IDObject)) != null) {
            return (getControl(IDObject)).getValue();
        } else {
            return null;
        }
    }

    public void setFCValue(Object IDObject, Object value)
    {
        (getControl(IDObject)).setValue(value);
    }

    public DDInfo getFCDDInfo(Object IDObject)
    {
        DDInfo ddi = null;
        IControl fc = getControl(IDObject);
        if (fc != null) {
            ddi = fc.getDDInfo();
        }
        return ddi;
    }

    public Object getFIValue(Object key)
    {
        return mModel.getFormDataStructure().getValue(key);
    }

    public Object getFIValue(String feature, int state)
    {
        return mModel.getFormDataStructure().getValue(feature, state);
    }

    public void setFIValue(Object key, Object value)
    {
        mModel.getFormDataStructure().setValue(key, value);
    }

    public FormDS getFormDataStructure()
    {
        return mModel.getFormDataStructure();
    }

    public Object getGBValue(Object IDObject)
    {
        return getFormGrid().getGBValue(IDObject);
    }

    public void setGBValue(Object IDObject, Object value)
    {
        getFormGrid().setGBValue(IDObject, value, true);
    }

    public Object getGCValue(Object IDObject, int rownumber)
    {
        // Grid columns are addressed by id: the id maps to a column index, which is then used with
        // the row number.
        int columnNumber =
            getFormGrid().getGrid().getColumnIndexByIDObject(IDObject);
        return getFormGrid().getValueAt(rownumber, columnNumber);
    }

    public void setGCValue(Object IDObject, Object value, int row)
    {
        int columnNumber =
            getFormGrid().getGrid().getColumnIndexByIDObject(IDObject);
        getFormGrid().setValueAt(value, row, columnNumber, true);

    }

    DDInfo getGCDDInfo(Object IDObject)
    {
        int columnNumber =
            getFormGrid().getGrid().getColumnIndexByIDObject(IDObject);
        return getFormGrid().getGrid().getColumnDDInfo(columnNumber);
    }

    public Object getGVValue(Object key, int row) throws ExpressionException
    {
        Object val = null;

        // Without a grid this throws when the client shows event rule exceptions, and returns null
        // otherwise; setGVValue below drops the write in the same case.
        if (getFormGrid() == null) {
            if (OWClient.showERExceptions()) {
                throw new ExpressionException(this.getExceptionText
                                              ("JH_GVNOGRID"),
                                              "JH_GVNOGRID");
            } else {

                return null;
            }
        } else {

            val = getFormGrid().getGVValue(key, row);
        }

        return val;
    }

    public void setGVValue(Object key, Object val, int row) throws
        ExpressionException
    {
        if (getFormGrid() == null) {
            if (OWClient.showERExceptions()) {
                throw new ExpressionException(this.getExceptionText
                                              ("JH_GVNOGRID"),
                                              "JH_GVNOGRID");
            }

        } else {

            getFormGrid().setGVValue(key, row, val);

        }
    }

    public Object getPOValue(Object IDObject)
    {
        return mModel.getProcOptions().get(IDObject);
    }

    public void setPOValue(Object key, Object value)
    {
        mModel.getProcOptions().put(key, value);
    }

    public DDInfo getPODDInfo(Object IDObject)
    {
        return (DDInfo) mModel.getPODDInfos().get(IDObject);
    }

    public Object getQCValue(Object IDObject)
    {
        int columnNumber =
            getFormGrid().getGrid().getColumnIndexByIDObject(IDObject);
        return getFormGrid().getGrid().getQBEInternalValue(columnNumber);
    }

    public void setQCValue(Object IDObject, Object value)
    {
        int columnNumber =
            getFormGrid().getGrid().getColumnIndexByIDObject(IDObject);
        getFormGrid().getGrid().setQBEInternalValue(value, columnNumber);

    }

    public Object getSLValue(Object key)
    {
        // Key 58 is answered from this form's app key version instead of the client's system
        // values; setSLValue below ignores writes to that key.
        if ((new Long(58L)).equals(key)) {
            return mModel.getAppObjKey().getVersion();
        } else {
            return getOwClient().getSystemValue(key);
        }
    }

    public void setSLValue(Object IDObject, Object value)
    {
        //
        // You can't set verion value on the client.
        //
        if ((new Long(58L)).equals(IDObject)) {} else {
            getOwClient().setSystemValue(IDObject, value);
        }
    }

    public Object getSVValue(Object key)
    {
        return mModel.getSystemVariableValue(key);
    }

    public void setSVValue(Object key, Object value)
    {
        mModel.setSystemVariableValue(key, value);
    }

    public Object getTVValue(Object key)
    {
        return mModel.getTextVariableValue(key);
    }

    public void setTVValue(Object key, Object value)
    {
        mModel.setTextVariableValue(key, value);
    }

    public Object getVAValue(Object IDObject, short serviceType)
    {
        return mModel.getERVariableValue(IDObject, serviceType);
    }

    public void setVAValue(Object IDObject, Object value, short serviceType)
    {
        mModel.setERVariableValue(IDObject, value, serviceType);
    }

    public DDInfo getDDInfo(String dictName)
    {
        return Util.getDDInfo(getNetManager(), dictName);
    }

    public void setAsyncBsfnFlag(boolean value)
    {
        mModel.setAsyncBsfnFlag(value);

    }

    public HashMap getFormDSValues()
    {
        return mModel.getFormDSValues();
    }

    public void setFormDSValues(HashMap formDSValues)
    {
        mModel.setFormDSValues(formDSValues);
    }

    public IControl getDefaultFocusedControl()
    {
        return mEngine.getDefaultFocusedControl(this, mModel);
    }

    public OWClient getOwClient()
    {
        return mModel.getOwClient();
    }

    public TransactionID getManualTrxnID()
    {
        return mModel.getManualTrxnID();
    }

    public TransactionID getAutoTrxnID()
    {
        return mModel.getAutoTrxnID();
    }

    public Transaction getManualTrxn()
    {
        return mModel.getManualTrxn();
    }

    public Transaction getAutoTrxn()
    {
        return mModel.getAutoTrxn();
    }

    public NetManager getNetManager()
    {
        return mModel.getNetManager();
    }

    public void cancelTransaction()
    {
        // Only the manual transaction is cancelled, and only when there is one; the auto-commit
        // transaction is left alone.
        if (mModel.getManualTrxn() != null) {
            mModel.getManualTrxn().cancel();
        }
    }

    public void initializeTransaction()
    {
        mEngine.initializeTrxn(this, mModel);
    }

    public void commitTransaction()
    {
        // Commits the manual transaction through the engine, with 0 as its last argument.
        mEngine.commitManualTrxn(this, mModel, 0);
    }

    public boolean isTransactionBoundary()
    {
        return mModel.isTransactionBoundary();
    }

    public CommitStatement getCommitStatement()
    {
        // The form's own commit statement wins; otherwise the parent's lookup is used,
        // recursively, and null comes back at the top of the chain.
        if (mModel.getCommitStatement() != null) {
            return mModel.getCommitStatement();
        }

        // Else look up the parent chain.
        if (getParent() != null) {
            return getParent().getCommitStatement();
        }

        return null;
    }

    public void saveMOs()
    {
        mModel.saveMOs();
    }

    public IMediaObject getMO(Object IDObject)
    {
        return (IMediaObject) getControl(IDObject);
    }

    public IMediaObject getDefaultMO()
    {
        // Returns the first of the model's form media objects, or null when the model has no list.
        ArrayList formMOs = mModel.getFormMOs();
        if (formMOs != null) {
            return (IMediaObject) formMOs.get(0);
        }

        return null;
    }

    public boolean formIsInitializing()
    {
        return mModel.formIsInitializing();
    }

    public boolean formIsClearing()
    {
        return mModel.formIsClearing();
    }

    public boolean writingToGrid()
    {
        return mModel.writingToGrid();
    }

    public boolean getSuppressGridLine()
    {
        return mModel.getSuppressGridLine();
    }

    public void setSuppressGridLine(boolean suppressGridLine)
    {
        mModel.setSuppressGridLine(suppressGridLine);
    }

    public void setSuppressFind(boolean b)
    {
        mModel.setSuppressFind(b);
    }

    public void setSuppressRecAdd(boolean b)
    {
        mModel.getBusinessView().setSuppressRecAdd(b);
    }

    public void setSuppressRecUpdate(boolean b)
    {
        mModel.getBusinessView().setSuppressRecUpdate(b);
    }

    public void getHeaderQuery(STemplate sTemplate)
    {
        mModel.getBusinessView().buildBCWhere(sTemplate, true, false);
    }

    public IErrorQueue getErrorQueue()
    {
        return mModel.getErrorQueue();
    }

    public void setSuppressVisualAssist(boolean b)
    {
        mModel.setSuppressVisualAssist(b);
    }

    public boolean getSuppressVisualAssist()
    {
        return mModel.getSuppressVisualAssist();
    }

    public void appendOnLoadScript(String script)
    {
        // Before the first render there is no renderer, and the script is dropped.
        if (mRenderer != null) {
            mRenderer.appendOnLoadScript(script);
        }
    }

    public void appendSFAffectedString(String s)
    {
        // Each piece ends with a newline. insertJavaScriptEvalEvent adds the whole buffer to the
        // last below-grid script, and the render methods reset it.
        if (mSFAffectedString == null) {
            mSFAffectedString = new StringBuffer(286);
        }
        mSFAffectedString.append(s).append('\n');
    }

    public void appendStaticOnLoadScript(String script)
    {
        if (mRenderer != null) {
            mRenderer.appendStaticOnLoadScript(script);
        }
    }

    public void setTitle(String title)
    {
    }

    public String getTitle()
    {
        return mModel.getTitle();
    }

    public String getEscapedTitle()
    {
        return mModel.getEscapedTitle();
    }

    public String getEncodedTitle()
    {
        return mModel.getEncodedTitle();
    }

    public int getFormMode()
    {
        return mModel.getFormMode();
    }

    public void setFormMode(int iMode)
    {
        mModel.setFormMode(iMode);
    }

    public short getFormLFMode()
    {
        return mModel.getAppObjKey().getMode();
    }

    /**
     * A new ErrorSummary over the error queue is built on each call, so counts reflect the queue
     * at call time.
     */
    public final int getErrorCount()
    {
        return getErrorSummary().getErrorCount();
    }

    public final int getWarningCount()
    {
        return getErrorSummary().getWarningCount();
    }

    public boolean getExAppSecurity()
    {
        return mModel.getBusinessView().getExAppSecurity();
    }

    public IBusinessView getBusinessView()
    {
        return mModel.getBusinessView();
    }

    /////////////////////////////////////////////////////////////
    //
    //---------   Table IO  --------------
    //
    /////////////////////////////////////////////////////////////

    /**
     * Remove the table IO info.
     */
    public void removeTableIOInfo(String action, short mode, long id)
    {
        mModel.removeTableIOInfo(action, mode, id);
    }

    /**
     * Add the table IO info.
     */
    public long putTableIOInfo(short mode, ITableIOInfo tIO)
    {
        return mModel.putTableIOInfo(mode, tIO);
    }

    /**
     * Get the table IO info.
     */
    public ITableIOInfo getTableIOInfo(String action, short mode, long id)
    {
        return mModel.getTableIOInfo(action, mode, id);
    }

    public void setFormTitle(String formTitle)
    {
        mModel.setFormTitle(formTitle);
        // The client learns the new title only through a FORM_TITLE record, whose data
        // prepareGUIChangeEventDataForDTA fills with the HTML-encoded title.
        if (isRecording()) {
            recordGUIChangeEvent(GUIChangeEvent.FORM_TITLE, getFullyQualifiedId(),
                                 null, -2, -100);
        }
    }




	public Object getEventScopeVariables() {
		return mModel.getEventScopeVariables();
	}

	public void setEventScopeVariables(Object parm1) {
		mModel.setEventScopeVariables(parm1);
	}

	public void refreshEventScopeVariables() {
		mModel.refreshEventScopeVariables();
	}

	public boolean getAndResetDataChangedFlagForSLBF() {
		return mModel.getAndResetDataChangedFlagForSLBF();
	}

	public void setDataChangedFlagForSLBF() {
		mModel.setDataChangedFlagForSLBF();
	}

	public AppObjKey getAppObjKey() {
		return mModel.getAppObjKey();
	}

	public boolean hasEventRules(Object caller, int controlIndex) {

		if (mModel.getERModule() == null) return false;

		return mModel.getERModule().hasEventRules(caller, controlIndex);
	}

	public boolean isDetailRecordFetched() {
		return mModel.isDetailRecordFetched();
	}


	public ArrayList getControlsAboveGrid() {
		return mControlsAboveGrid;
	}

	public void addControlsAboveGrid (VTComponent control) {
		// Inserted through addControlInOrder rather than appended; the copy constructor shares
		// this list with the source form.
		addControlInOrder(mControlsAboveGrid, control);
	}

	public ArrayList getControlsBelowGrid() {
		return mControlsBelowGrid;
	}

	public void getControlsBelowGrid (ArrayList controls) {
		mControlsBelowGrid = controls;
	}

	public void addControlsBelowGrid (VTComponent control) {
		addControlInOrder(mControlsBelowGrid, control);
	}

	/**
	 * Each call makes a new renderer, replacing one kept from an earlier render.
	 */
	public void renderSilentApp(MafletRequest request, PrintWriter out) {
		// Render the Form using Silent User Client
		mRenderer = new VTFormRenderAdaptee();
		mRenderer.renderFormSilent(out, request,this);
	}

	public void renderEURApp(MafletRequest request, PrintWriter out) {
		mRenderer = new VTFormRenderAdaptee();
		mRenderer.renderFormForEUR(out, request,this);

	}

	public void renderHTML4(MafletRequest request, PrintWriter out)	{
		// A modal form gets a plain renderer when the request names a formonlyindex, and the modal
		// renderer otherwise; other forms keep an existing renderer or get a plain one.
		String modalformindex = request.getParameter("formonlyindex");
		if(isModalDisplay()) {
			if(modalformindex != null) {
				mRenderer = new VTFormRenderAdaptee();
			}
			else {
				mRenderer = new VTModalFormRenderAdaptee();
			}
		}

		if(mRenderer == null) {
			mRenderer = new VTFormRenderAdaptee();
		}
		// The first render after an import lifts recording suppression and clears the import flag.
		if (getIsImport()) {
			suppressRecording (false);
			setIsImport(false);
		}

		// render the form at the given index of the application stack
		if(isModalDisplay() && modalformindex != null && !"top".equals(modalformindex)) {
      // A numeric index renders the form at that position in a copy of the application stack,
      // while top renders this form. Non-numeric text other than top makes new Integer throw
      // NumberFormatException.
      int formindex = new Integer(modalformindex).intValue();
			VTForm childform = (VTForm)((OWVirtual)getOwClient()).copyApplicationStack().elementAt(formindex);
			mRenderer.renderFormHTML4(out, request, childform);
		}
		else {
			mRenderer.renderFormHTML4(out, request, this);
		}
		// A modal form is set back to the modal renderer after each render, so the next render
		// without formonlyindex uses it.
		if(this.isModalDisplay()) {
			mRenderer = new VTModalFormRenderAdaptee();
		}
    // The affected-controls buffer is replaced by an empty one after each render, but only if one
    // was started.
    if(mSFAffectedString != null) {
        mSFAffectedString = new StringBuffer(286);
    }
	}
	public void renderHTML4GUIChange(MafletRequest request, PrintWriter out)
	{
		// GUI change renders reuse the renderer from the last full render, creating a plain one if
		// none exists.
		if(mRenderer == null) {
			mRenderer = new VTFormRenderAdaptee();
		}
		mRenderer.renderFormHTML4GUIChange(out, request, this);
		if(mSFAffectedString != null) {
			mSFAffectedString = new StringBuffer(286);
	    }
	}

	public void renderHTML32(MafletRequest request, PrintWriter out) {
		if(mRenderer == null) {
			mRenderer = new VTFormRenderAdaptee();
		}
		mRenderer.renderFormHTML32(out, request, this);
	}

	public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out)
	{
		// IMPLEMENTATION NOT ADDED DUE TO EXISTANCE OF MAFBEAN
	}
	public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
	{
		// IMPLEMENTATION NOT ADDED DUE TO EXISTANCE OF MAFBEAN
	}
	public void renderXML(LoginEnvironment env, PrintWriter out)
	{
		// IMPLEMENTATION NOT ADDED DUE TO EXISTANCE OF MAFBEAN
	}
	public void renderXML(MafletRequest request, PrintWriter out)
	{
		// IMPLEMENTATION NOT ADDED DUE TO EXISTANCE OF MAFBEAN
	}

	/**
	 * getExceptionText
	 *
	 * Gets the message text for an exception message id from the client's bundle
	 *
	 * @param javaId String
	 * @return String
	 */
	public String getExceptionText(String javaId)
	{
		// A null id, or a key missing from the bundle, gives an empty string.
		String message = "";
		if (javaId != null)
    {
			message = Util.getBundleString(this.getOwClient().getBundle(), javaId, "");
    }
		return message;
	}

	/**
	 * Returns whether exceptions thrown by ERs should be displayed to the user.
	 * It calls a static method in the OWClient.
	 */
	public boolean showExceptions()
	{
		return OWClient.showERExceptions();
	}

	/**
	 * If we caught a DDInfoException, disable the components so that the user cannot perform any
	 * operation until the form is closed; if that fails, close the window
	 */
	public void handleVirtualEventException(VirtualEventException e)
	{
		// Only DDInfoException is handled: controls are disabled until close, and if that throws
		// the window is closed instead. Other exceptions are ignored here.
		if (e instanceof DDInfoException) {
			try	{
				mEngine.disableControlsUntilClose(mModel);
			}
			catch (Exception ex) {
				closeWindow();
			}
		}
	}

	public void closeFormLater()
	{
		// Queued as operation 601 under this form's name; when it runs, processVirtualEvent asks
		// the engine to close the form.
		VTFormEvent command = new VTFormEvent(601, getName());
		getOwClient().performCommandLater(command, true);
	}

	public FormInfo getFormInfo() {
		return mModel.getFormInfo();
	}

	/**
	 * Setter for footermenu
	 */
	 public void setFooterMenu(String menu) {
		// set the footermenu
		mFooterMenu = menu;
	 }

	 /**
	 * Getter  for footermenu
	 */
	 public String getFooterMenu() {
		 return mFooterMenu;
	 }
	 // accessors for member variable mFooterMenuItems
	 public void setFooterMenuItems(Vector items) {
	  mFooterMenuItems = items;
	 }

	 public Vector getFooterMenuItems() {
		return mFooterMenuItems;
	 }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        // Reads the non-transient fields, then setUp rebuilds the focus manager and resets the
        // child-mapping row and summary state. The engine, renderer and other transient fields
        // stay at their defaults until reassigned.
        stream.defaultReadObject();
        setUp();
    }

    public void createFocusManager() {
	mFocusManager = new VTFocusManager();
	}

	 protected void setUp()
	 {
		createFocusManager();
		mERRowForChildMappingLink = -1;
		setErrorSummaryExpanded(true);
	 }
	 // Returns the background image url, or null if the form has none
	 public String getBackgroundImage ()
	 {
		 String backgroundImage = mModel.getBackGroundImage();

		 String bkimage = null;
		 // A name such as logo.png becomes a resource URL for /owjava/images/logo.png; null or
		 // empty names give null.
		 if (null != backgroundImage && backgroundImage.length() > 0) {

			 bkimage = (getResourceUrlBuilder().createUrl("/owjava/images/"+backgroundImage)).toString();
		 }
		 return bkimage;
	 }

	/**
	 * setIsExport
	 * A setter for the isExport of a form
	 * */
	public void setIsExport(int isExport){
		mIsExport = isExport;
	}

	/**
	 * getIsExport
	 * A getter for the isExport of a form
	 * */
	public int getIsExport(){
		return mIsExport;
	}

	/**
	 * setIsImport
	 * A setter for the isImport of a form.
	 * Recording is no longer suppressed when the flag is turned off.
	 * */
	public void setIsImport(boolean flag){
		// Turning import off after it was on lifts recording suppression; turning it on does not
		// suppress recording.
		if (mIsImport && !flag)
			suppressRecording (false);
		mIsImport = flag;
	}

	/**
	 * getIsImport
	 * A getter for the isImport of a form
	 * */
	public boolean getIsImport(){
		return mIsImport;
	}

	/**
	 * resetExportParams
	 * Reset form parameters associated with
	 * exporting. Currently there is only one such
	 * parameter, namely isExport.
	 * */
	public void resetExportParams(){
		setIsExport(0);
	}

	/**
	 * resetImportParams
	 * Reset form parameters associated with
	 * importing.
	 * */
	public void resetImportParams(){
		setIsImport(false);
	}

	/**
	 * Returns whether the form model has a subscribe event
	 */
	public boolean hasSubscribeEvent()
	{
		return mModel.hasSubscribeEvent();
	}

	/**
	 * Returns Form Name for eur applications
	 * @return form name
	 */
	public String getFormId() {
		return getName();
	}

	/**
	 * Returns Menu Title for eur applications
	 * @return menu title
	 */
	public String getMenuTitle()
	{
		return mModel.getMenuTitle();
	}

    public void determineMethodCallForTest( String calledMethod, Object[] params )  {
        // Only callers whose method name starts with runtime.test. may act; others get a console
        // line and nothing changes. The only supported call, setEngine, swaps the engine for
        // params[0].
        if (!Statics.getCallingMethod().startsWith( "runtime.test." )) {
            System.out.println( "Calling method not JDEGridRowTest. is: " + Statics.getCallingMethod());
            return;
        }

        if (calledMethod.equals("setEngine")) {
            mEngine = (FormEngine)params[0];
        }
    }

    public ArrayList getEffectedControlsBelow() {
    return mEffectedControlsBelow;
  }

  public void clearEffectedControlsBelow() {
    mEffectedControlsBelow = null;
  }

  public String getFormTitle()
	{
		return mModel.getFormTitle();
	}

  public void addToEffectedControlsBelow(ArrayList controls) {
		// Created on first use. clearEffectedControlsBelow sets it back to null, which
		// insertJavaScriptEvalEvent does after writing the scripts.
		if (mEffectedControlsBelow == null) {
      mEffectedControlsBelow = new ArrayList();
		}
    mEffectedControlsBelow.addAll(controls);
  }

    /**
    * @return Returns the renderingInDTAMode.
    */
    public boolean isRenderingInDTAMode() {
        return mRenderingInDTAMode;
    }

    /**
     * @param inDTAMode The renderingInDTAMode to set.
     */
    private void setRenderingInDTAMode(boolean inDTAMode) {
        this.mRenderingInDTAMode = inDTAMode;
    }

    public void registerDeferJavascript(String javaScript, String javaScriptLabel)
    {
        // Index 0 holds scripts and index 1 their labels, added together so entries at the same
        // position form a pair. insertJavaScriptEvalEvent writes them out as pairs, and the
        // preparation pass discards the arrays in its finally block.
        if(mDeferJavaScripts == null)
        {
            mDeferJavaScripts = new ArrayList[2];
            mDeferJavaScripts[0] = new ArrayList();
            mDeferJavaScripts[1] = new ArrayList();
        }
        mDeferJavaScripts[0].add(javaScript);
        mDeferJavaScripts[1].add(javaScriptLabel);
    }

    ArrayList getRegisteredDeferJavascript()
    {
        // Returns only the labels, or null when nothing was registered.
        if(mDeferJavaScripts != null)
        {
            return mDeferJavaScripts[1];
        }
        return null;
    }

    void clearRegisteredDeferJavascripts()
    {
        mDeferJavaScripts = null;
    }


	/**
	 * Start capturing GUI change information into a repository
	 * Will record if recording has been started, and recording is not suspended
	 */
	public void startRecording() {
		// Each session starts from an empty record list. Suppression is not changed, so recording
		// still waits for suppressRecording(false) if it was suppressed.
		mRecordingStarted = true;
		//clear the repository before each recording session
		if (mGuiChangeRecords != null)
		{
			mGuiChangeRecords.clear();
		}
		else {
			mGuiChangeRecords = new Vector();
		}
	}

	/**
	 * Stop capturing GUI change information into a repository
	 * Will record if recording has been started, and recording is not suspended
	 */
	public void stopRecording() {
		mRecordingStarted = false;
	}

	/**
	 * Suspend recording, usually to perform an update that the change capturing agent should ignore
	 */
	public void suppressRecording(boolean flag) {
		mRecordingSuppressed = flag;
	}

	public Vector getGUIChangeEvents() {
		return mGuiChangeRecords;
	}

	public void clearGUIChangeEvents() {
		if (mGuiChangeRecords != null) {
			mGuiChangeRecords.clear();
		}
	}

	/**
	 * Record a GUI change event into a repository.
	 *
	 * @param eventType the type of event
	 * @param idObject the grid or component name
	 * @param rowObject the event rule row or grid row from which the event occured
	 * @param column the column from which the event occurred, or -2 if none
	 * @param rowNumber the rowNumber associated with the event
	 */
	public GUIChangeEvent recordGUIChangeEvent (int eventType, Object idObject, Object rowObject,
								 int column, int rowNumber) {
		// Does nothing and returns null unless isRecording. Otherwise the event type decides
		// whether the change is added, merged with earlier records, or cancels them. Returns the
		// record that stands for the change, or null when none does.
		GUIChangeEvent guiChangeEvent = null;
		if (isRecording()) {
			switch (eventType) {
				// A refresh empties the list and keeps one refresh for the form itself, whatever
				// id and positions were passed.
				case GUIChangeEvent.REFRESH:
					mGuiChangeRecords.clear();

					//rec form name
					guiChangeEvent = new GUIChangeEvent (eventType,
									  // this will get the full name assoc with form
									  this.getFullyQualifiedId(),  //ID Object
									  null,          //Row Object
									  -2 , //Column Number
									  -100);           //Row Number
					mGuiChangeRecords.add(guiChangeEvent);
					break;
				// These are added for the form itself on each call, without the duplicate check
				// that recordEvent makes.
				case GUIChangeEvent.MODAL_WINDOW:
				case GUIChangeEvent.REFRESH_MODAL:
				case GUIChangeEvent.GOTO_HOME_PAGE:
					// recorded against the form itself
					guiChangeEvent = new GUIChangeEvent (eventType, this.getFullyQualifiedId(), null, -2, -100);
					mGuiChangeRecords.add(guiChangeEvent);
					break;
				// Deleting a row whose insert is still recorded cancels out: every record for that
				// row is removed and nothing is added. Otherwise earlier records for the row are
				// removed and the delete is appended.
				case GUIChangeEvent.ROW_DELETED:
					if (lookupEvent(GUIChangeEvent.ROW_INSERTED, idObject, rowObject, column, rowNumber) == null) {
					//deletes a previous move of the row, and adds an add row at the end
						removeGUIChangeRecordsForRow(idObject, rowObject);
						guiChangeEvent = new GUIChangeEvent (eventType,
											   idObject,  //ID Object
											   rowObject,          //Row Object
											   column, //Column Number
											   rowNumber);           //Row Number
						mGuiChangeRecords.add(guiChangeEvent);
						break;
					}
				/* if an insert row is found, eat this
				   GUIChangeEvent
				*/
					removeGUIChangeRecordsForRow(idObject, rowObject);
					break;
				// Tree node show, change and hide are skipped while an insert of the same node is
				// recorded; this path returns null to the caller.
				case GUIChangeEvent.TREE_NODE_SHOW:
				case GUIChangeEvent.TREE_NODE_CHANGE:
				case GUIChangeEvent.TREE_NODE_HIDE:
					recordNodeShowHideChangeEvent (eventType,
															idObject,  //ID Object
															rowObject,          //Row Object
															column, //Column Number
															rowNumber);           //Row Number
					break;
				case GUIChangeEvent.GRID_CLEAR_SELECTION:
					guiChangeEvent = recordClearSelectionEvent (eventType,
									 idObject,  //ID Object
									 rowObject,          //Row Object
									 column, //Column Number
									 rowNumber);           //Row Number
					break;
				// Keeps one edit-row record per grid: earlier ones for the same id are removed
				// before the new one is added.
				case GUIChangeEvent.GRID_EDIT_ROW:
					guiChangeEvent = recordEditRowEvent (eventType,
									 idObject,  //ID Object
									 rowObject,          //Row Object
									 column, //Column Number
									 rowNumber);           //Row Number
					break;

				// removes all records pertaining to this grid
				case GUIChangeEvent.GRID_DELETE_ALL_ROWS:
				case GUIChangeEvent.GRID_DELETE_ALL_ROWS_SCROLL_TO_BOTTOM:
              			recordDeleteAllRowsEvent (eventType,
																idObject,
																rowObject,
																column,
																rowNumber);
																break;
				case GUIChangeEvent.REPLACE_VIRTUAL_ROW:
					replaceVirtualRow(idObject, rowObject, rowNumber);
					break;
				case GUIChangeEvent.AQ_ADD_CONDITION:
				//add these events without any condition
					guiChangeEvent = new GUIChangeEvent (eventType, idObject, rowObject, column, rowNumber);

					mGuiChangeRecords.add(guiChangeEvent);
					break;
				// In-your-face error text is recorded only when the model or the error view
				// enables it; otherwise null is returned.
				case GUIChangeEvent.IYFE_TEXT:
					if(mModel.getDisplayInYourFaceError() || ErrorViewServlet.isInYourFaceEnabledForAllApps())
						guiChangeEvent = recordEvent (eventType, idObject,  //ID Object
					   	 rowObject,          //Row Object
					     	 column, //Column Number
							 rowNumber);           //Row Number
					break;
				case GUIChangeEvent.CELL_ERROR:
					guiChangeEvent = recordCellErrorEvent(eventType, idObject,  //ID Object
												  rowObject,          //Row Object
												  column, //Column Number
												  rowNumber);           //Row Number
					break;
				// All other types go through recordEvent, which returns an existing matching
				// record instead of adding a duplicate.
				default:
					guiChangeEvent = recordEvent (eventType, idObject,  //ID Object
										rowObject,          //Row Object
										column, //Column Number
										rowNumber);           //Row Number
			}
		}
	  return guiChangeEvent;
	}

	private GUIChangeEvent recordEvent(int eventType, Object idObject,
					 Object rowObject, int column, int rowNumber) {
		// A match compares type, id, row object and column but not row number, so an event
		// differing only in row number returns the earlier record unchanged.
		GUIChangeEvent guiChangeEvent = lookupEvent(eventType, idObject, rowObject, column, rowNumber);
		if (guiChangeEvent == null) {
			guiChangeEvent = new GUIChangeEvent (eventType, idObject, rowObject, column, rowNumber);
			mGuiChangeRecords.add(guiChangeEvent);
		}

	  return guiChangeEvent;
	}

	 /**
	  * The newest matching cell error is removed and the new one appended, so the latest error for
	  * a cell is the last record sent.
	  */
	 private GUIChangeEvent recordCellErrorEvent(int eventType, Object idObject,
					 Object rowObject, int column, int rowNumber) {

		GUIChangeEvent currentGUIChangeEvent = null;

		/* Cell Error Events can be superseded by other Cell Error Events
			for the same cell. Remove the latest matching event
		*/
		for (int i=mGuiChangeRecords.size() -1; i >= 0; i--) {
				currentGUIChangeEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
				if (isMatchedEvent (currentGUIChangeEvent, eventType,
							idObject, rowObject, column)) {
				//remove the old event and then chuck it on the end of the events posted list.
					mGuiChangeRecords.remove(i);
					break;
				}
		}
		GUIChangeEvent guiChangeEvent = new GUIChangeEvent (eventType, idObject, rowObject, column, rowNumber);
		mGuiChangeRecords.add(guiChangeEvent);

	  return guiChangeEvent;
	}



	/**
	 *  Check to see if an old event is equivalent to a new event or not
	 */
	private boolean isMatchedEvent(GUIChangeEvent currentEvent,
					   int oldEventType,
					   Object oldIDObject,
					   Object oldRowObject,
					   int oldColumn
					   ) {

		int currentEventType;
		Object currentIdObject;
		Object currentRowObject;
		int currentColumn;
		boolean identical = false;

		// Row objects match by equals when set, or when both are null; the stored event's id must
		// be non-null, since equals is called on it.
		currentEventType = currentEvent.getEventType();

		currentIdObject = currentEvent.getIdObject();

		currentRowObject = currentEvent.getRowObject();

		currentColumn = currentEvent.getColumn();

		//the event types, ids, row objects and columns must all match
		if (currentEventType == oldEventType &&
			currentIdObject.equals(oldIDObject) &&

			((
			//if they are not bound events, check to see if they are the same.
			currentRowObject == null && oldRowObject == null)
			||
			(
			// if they are bound, then check to see that they are equal.
			currentRowObject != null && currentRowObject.equals(oldRowObject)))&&

			currentColumn == oldColumn)
		{
			identical = true;
		}
		return identical;
	}

	/**
	 *  Allows a change event to be associated with a form, even if was not created
	 *  by the form's normal recording mechanism.
	 */
	public void recordManualEvent (GUIChangeEvent manualEvent)
	{
		// Adds even while recording is off or suppressed, creating the list when needed;
		// addAppFormToFavorites relies on this.
		if (mGuiChangeRecords == null)
			mGuiChangeRecords = new Vector ();

		mGuiChangeRecords.add (manualEvent);
	}


	private GUIChangeEvent recordNodeShowHideChangeEvent(int eventType, Object idObject,
					 Object rowObject, int column, int rowNumber) {
		GUIChangeEvent guiChangeEvent = null;
		int i = 0;
		boolean addEvent = true;
		GUIChangeEvent genericTempGUIChangeEvent = null;

		// Scans every record for a TREE_NODE_INSERTED with an equal row object; the stored row
		// object must be non-null.
		for (i=0; i < mGuiChangeRecords.size(); i++) {
			//eat this event if an event of type 120 already exists on the same node
			genericTempGUIChangeEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
			if (genericTempGUIChangeEvent.getEventType() == GUIChangeEvent.TREE_NODE_INSERTED && genericTempGUIChangeEvent.getRowObject().equals(rowObject)) {
					addEvent = false;
					break;
			}
		}
  		if (addEvent) {
		recordEvent (eventType, idObject, rowObject, column, rowNumber);

      }
	  return guiChangeEvent;
	}

	/**
		*	perform clear selection event logic (on a double list box)
		*/
	private GUIChangeEvent recordClearSelectionEvent(int eventType, Object idObject,
								 Object rowObject, int column, int rowNumber) {

			GUIChangeEvent currentGUIChangeEvent = null;

			/* Remove all earlier selection events of the same
			 * control, then add the clear selection event.
			 */
          	for (int i=mGuiChangeRecords.size() -1; i >= 0; i--) {
							currentGUIChangeEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
							//make sure that events from different controls don't get cancelled out
							if (currentGUIChangeEvent.getIdObject().equals(idObject)
								&&
								(currentGUIChangeEvent.getEventType() == GUIChangeEvent.GRID_ADD_SELECTION
								||
								currentGUIChangeEvent.getEventType() == GUIChangeEvent.GRID_REMOVE_SELECTION
								||
								currentGUIChangeEvent.getEventType() == GUIChangeEvent.GRID_ADD_SELECTION )) {
								mGuiChangeRecords.remove(i);
							}
					}
      			GUIChangeEvent guiChangeEvent = new GUIChangeEvent (eventType, idObject, rowObject, column, rowNumber);
				mGuiChangeRecords.add(guiChangeEvent);

			return guiChangeEvent;
    }

	/**
	 * Perform edit grid row event logic for the grid whose id is idObject
	 */
	private GUIChangeEvent recordEditRowEvent (int eventType, Object idObject,
								 Object rowObject, int column, int rowNumber) {
		GUIChangeEvent currentGUIChangeEvent = null;

      	for (int i=mGuiChangeRecords.size() -1; i >= 0; i--) {
					currentGUIChangeEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
					if (currentGUIChangeEvent.getIdObject().equals(idObject)
						&&
						currentGUIChangeEvent.getEventType() == GUIChangeEvent.GRID_EDIT_ROW) {

							mGuiChangeRecords.remove(i);
					}
			}

			GUIChangeEvent guiChangeEvent = null;
	        guiChangeEvent = new GUIChangeEvent (eventType, idObject, rowObject, column, rowNumber);
            mGuiChangeRecords.add(guiChangeEvent);

			return guiChangeEvent;
	}



    /**
     * Perform event list recording functions when a delete all
     * or delete all unretrieved event is recorded.
     * Eats all outstanding bound grid row events that are tied to the
     * idobject, and adds the delete event unless one is already recorded.
     */
    private GUIChangeEvent recordDeleteAllRowsEvent(int eventType, Object idObject,
                     Object rowObject, int column, int rowNumber) {
		GUIChangeEvent guiChangeEvent = null;
		boolean deleteAllEventFoundAlready = false;

                // Walks backwards so removals do not skip entries. An existing record of the same
                // type for this id means no second delete is added. Bound row events of types 200
                // to 299 for the id, those whose row number is not -100, are removed.
                for (int i=mGuiChangeRecords.size() -1; i >= 0; i--) {
                                guiChangeEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
                                if (guiChangeEvent.getIdObject().equals(idObject)
                                	&&
                                	guiChangeEvent.getEventType() == eventType) {
					deleteAllEventFoundAlready = true;
				}
				//remove the GUIChangeEvents in the list that are
				//intended to operate on the gridrows of the grid being cleaned
                                if (guiChangeEvent.getIdObject().equals(idObject)
                                	&&
                                	guiChangeEvent.getEventType() >= 200
                                	&&
                                	guiChangeEvent.getEventType() <= 299
                                	&&
					//make sure we remove bound gridrow events only!
					guiChangeEvent.getRowNumber() != -100) {
                                        mGuiChangeRecords.remove(i);
                                }
                        }

		if (!deleteAllEventFoundAlready) {
			guiChangeEvent = new GUIChangeEvent (eventType, idObject, rowObject, column, rowNumber);
			mGuiChangeRecords.add(guiChangeEvent);
		}

                return guiChangeEvent;
    }

	/**
	 * Both flags matter: started through startRecording and not suppressed.
	 */
	public boolean isRecording() {
		return (mRecordingStarted && !mRecordingSuppressed);
	}

	/**
	 * When a EUR Thin Client Application is called, the recorded changes
	 * are reduced to a single event: an error event if the client has an
	 * error set, else the recorded exit event of the form, if any.
	 */
	public void prepareEURGUIChange (MafletRequest request)
	{
		/* check if any components on the form has reported an error; it needs to be shown to user
		 hence replace the rest of the list with an error event
		*/
		if(((OWVirtual)getOwClient()).isErrorSet())
		{
              // With an error set on the client, every record is replaced by one event of type 3
              // for the form, and the list is created if needed.
              GUIChangeEvent exitEvent = new GUIChangeEvent
                        (3,
                                        getFullyQualifiedId(),  //ID Object
                                        null,          //Row Object
                                        -2 , //Column Number
                                        -100);           //Row Number
                if (mGuiChangeRecords == null)
                    mGuiChangeRecords = new Vector();
                mGuiChangeRecords.clear();
                mGuiChangeRecords.add(exitEvent);
		}
		else if (mGuiChangeRecords != null) {
			// Otherwise only a recorded EUR_LAUNCH_BIP_WINDOW for the form survives, with its data
			// filled in; without one the records stay as they are.
			GUIChangeEvent exitEvent = lookupEvent(GUIChangeEvent.EUR_LAUNCH_BIP_WINDOW, getFullyQualifiedId(), null, -2, -100);
			if (exitEvent != null) {
				mGuiChangeRecords.clear();
				mGuiChangeRecords.add(exitEvent);
				//exit event is expected to be the single event to be replayed in runtime
				prepareGUIChangeEventDataForDTA(request, exitEvent);
			}
			}
		}
	 	/**
	 * Prepares the recorded change events for rendering. If the form's event of type 1
	 * (or, as the only record, of type 605) is found, only that event is kept.
	 */
	public void prepareGUIChangeEventDataForDTA (MafletRequest request) {
	    try {
	        // mRenderingInDTAMode is set first, and the finally block clears it and the deferred
	        // scripts, even on the early return for a missing list.
	        setRenderingInDTAMode(true);

	        if (mGuiChangeRecords == null) {
	            return;
	        }

	        // Queues a recent-reports refresh before the checks below, so a form refresh found
	        // next clears it along with the rest.
	        checkRecentReportStatus();

	        // A form refresh outranks every other record; an import event does too, but only as
	        // the sole record.
	        GUIChangeEvent guiChgEvent = lookupEvent(GUIChangeEvent.REFRESH, getFullyQualifiedId(), null, -2, -100);
	        if (guiChgEvent == null  && mGuiChangeRecords.size() == 1) {
	            guiChgEvent = lookupEvent(GUIChangeEvent.IMPORT_PROCESS_IMPORT, getFullyQualifiedId(), null, -2, -100);
	        }

	        if (guiChgEvent != null) {
	            mGuiChangeRecords.clear();
	            mGuiChangeRecords.add(guiChgEvent);
	            prepareGUIChangeEventDataForDTA(request, guiChgEvent);
	        }
	        else {
	            checkCtrlVisibleEvents();

	            // Builds a new list while walking the old one, so script events added by
	            // insertJavaScriptEvalEvent follow the event whose preparation registered them;
	            // the old list is then replaced.
	            Vector originalGuiEvents = new Vector();

	            String formName = getFullyQualifiedId();

	            for (int i = 0; i < mGuiChangeRecords.size(); i++) {
	                GUIChangeEvent guiEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
	                if (guiEvent != null) {
	                    originalGuiEvents.add(guiEvent);
	                    if (guiEvent.getIdObject().equals(formName)) {
	                        prepareGUIChangeEventDataForDTA(request, guiEvent);
	                    }
	                    else {
	                        // Events for other ids are prepared by that control's change listener,
	                        // which the model must hold.
	                        mModel.getComponentChangeListener(guiEvent.getIdObject()).prepareGUIChangeEventDataForDTA(request, guiEvent);
	                    }
	                    insertJavaScriptEvalEvent(originalGuiEvents);
	                }
	            }
	            mGuiChangeRecords = originalGuiEvents;

	            // Order matters: aggregation brackets row and tree events before consolidation
	            // merges cell events. Tab, error, warning and URL events are appended last, after
	            // all control events.
	            insertAggregationEvents(request);

	            consolidateAndRemoveSupercededEvents();

	            insertTabPageErrorEvents();

	            insertSystemErrorEvents();

	            insertSystemWarningEvents();

	            insertGotoURLEvents();
	        }
	    }
	    finally {
	        setRenderingInDTAMode(false);
	        clearRegisteredDeferJavascripts();
	    }
	}


	  /**
	   * Searches newest first and returns the latest match, or null; rowNumber is accepted but not
	   * compared.
	   */
	  public GUIChangeEvent lookupEvent(int eventType, Object idObject, Object rowObject, int column,
                       int rowNumber) {
				GUIChangeEvent currentGUIChangeEvent = null;
				GUIChangeEvent returnEvent = null;
				int i = 0;

				// search from the latest to the earliest recorded event
				for (i = mGuiChangeRecords.size() - 1; i >= 0; i--)
				{
					currentGUIChangeEvent = (GUIChangeEvent)mGuiChangeRecords.get(i);

					if (isMatchedEvent(currentGUIChangeEvent, eventType, idObject, rowObject, column))
					{
						returnEvent = currentGUIChangeEvent;
						break;
					}
				}

				return returnEvent;
	}

	private void removeGUIChangeRecordsForRow (Object idObject, Object rowObject)
	{
		GUIChangeEvent currentGUIChangeEvent = null;
		int i = 0;


		for (i = mGuiChangeRecords.size() - 1; i >= 0; i--)
		{
			currentGUIChangeEvent = (GUIChangeEvent) mGuiChangeRecords.get(i);
			// Row objects are compared by identity here, while isMatchedEvent uses equals.
			if (currentGUIChangeEvent.getRowObject() == rowObject
					&& currentGUIChangeEvent.getIdObject().equals(idObject))
			{
				mGuiChangeRecords.remove(i);
			}
		}

	}

/**
 * A form component that contains sub-components.
 */



	public void removeGUIChangeEventOfSubFormControls(Object aID)
	{
		GUIChangeEvent myEvent = null;
		String tempString = null;
		int startPrefix;

		// Removes records whose id, cut at its last underscore, equals aID. For aID F_3 the record
		// F_3_12 goes, while F_3_12_5 stays since its prefix is F_3_12; an id without an
		// underscore is kept.
		for( int ii=mGuiChangeRecords.size()-1; ii >= 0; ii--){
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			tempString = myEvent.getIdObject().toString();
			startPrefix = tempString.lastIndexOf("_");
			if (startPrefix >= 0 ){
				tempString = tempString.substring(0,startPrefix);
				if (aID.toString().equals(tempString) ){
						mGuiChangeRecords.remove(ii);
					}
			}
		}
	}

	private void removeGUIChangeEventsOfControl(Object aID){
		GUIChangeEvent myEvent = null;

		for( int ii=mGuiChangeRecords.size()-1; ii >= 0; ii--){
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			if ( (myEvent.getIdObject().equals(aID)) &&  //keeps the events of types 108, 4 and 105
				 (myEvent.getEventType() != GUIChangeEvent.CTRL_VISIBLE) &&
				 (myEvent.getEventType() != GUIChangeEvent.IYFE_TEXT) &&
				 (myEvent.getEventType() != GUIChangeEvent.SETCONTROL_FOCUS))
				mGuiChangeRecords.remove(ii);
		}
	}

	private void removeLastGUIEventOfControl(Object aID, int eventType){
		GUIChangeEvent myEvent = null;

		for( int ii=mGuiChangeRecords.size()-1; ii >= 0; ii--){
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			if ( (myEvent.getIdObject().equals(aID)) &&
				 (myEvent.getEventType() == eventType) ) {
				mGuiChangeRecords.remove(ii);
				break;       // only the last one
			}
		}
	}

	//for every event of type 108, removes the other events of that control except types 108, 4 and 105.
	private void checkCtrlVisibleEvents() {
		GUIChangeEvent myEvent = null;
		// Walks a clone because removeGUIChangeEventsOfControl removes from the live list; the
		// CTRL_VISIBLE records themselves are kept.
		Vector involatileVector = (Vector) mGuiChangeRecords.clone(); //clone it since the original is modified
		int eventType;

		for (int ii=0; ii <involatileVector.size();ii++){
			myEvent = (GUIChangeEvent) involatileVector.get(ii);
			eventType = myEvent.getEventType();
			if(eventType == GUIChangeEvent.CTRL_VISIBLE){
				removeGUIChangeEventsOfControl(myEvent.getIdObject());
			}
		}
	}

	/*
	*  Adds an aggregate event before the first load/unload/update event of a control
	*  and a closing event after its last one.
	*/
	private void insertAggregationEvents(MafletRequest mr) {
		int eventType;
		GUIChangeEvent myEvent = null, newEvent = null;
		Object controlID;

		// controlMap holds the start event already placed for each control; datagridMap tracks
		// controls that already got a record-count event.
		HashMap controlMap = new HashMap();    // Map of controls that already have an aggregate event.
		ArrayList datagridMap = new ArrayList();    // List of datagrid column events.

		// First pass: before the first row or tree-node event of each control, a start-aggregate
		// event is inserted at ii, which shifts that event to ii+1. The next iteration meets the
		// event again, but by then the control is in the map.
		for (int ii=0; ii < mGuiChangeRecords.size(); ii++) {
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			eventType = myEvent.getEventType();
			controlID = myEvent.getIdObject();

			if (eventType != GUIChangeEvent.ROW_INSERTED &&
			    eventType != GUIChangeEvent.ROW_DELETED &&
			    eventType != GUIChangeEvent.ROW_SHOW &&
			    eventType != GUIChangeEvent.ROW_HIDE &&
			    eventType != GUIChangeEvent.GRID_DELETE_ALL_ROWS &&
			    eventType != GUIChangeEvent.TREE_NODE_INSERTED &&
			    eventType != GUIChangeEvent.TREE_NODE_DELETED ) {

				if (eventType == GUIChangeEvent.GRID_DELETE_ALL_ROWS) {
					// Only the first occurrence of a control name is added.
					if (!datagridMap.contains(controlID)) {
						GUIChangeEvent newECEvent = new GUIChangeEvent(GUIChangeEvent.GRID_REC_COUNT, controlID);
						mModel.getComponentChangeListener(controlID).prepareGUIChangeEventDataForDTA(mr, newECEvent);
						mGuiChangeRecords.add(newECEvent);
						datagridMap.add(controlID);
					}
				} else if (eventType == GUIChangeEvent.NOOP && myEvent.getParams() != null
						&& myEvent.getParams().containsKey("NOSCROLL")
						&& controlMap.containsKey(myEvent.getIdObject())) {
					// A NOSCROLL no-op for a control that already has a grid start event marks
					// that start event with NOSCROLL.
					newEvent = (GUIChangeEvent) controlMap.get(myEvent.getIdObject());
					if(newEvent.getEventType() == GUIChangeEvent.GRID_STARTROWAGGREGATE)
						newEvent.setExtraParameter("NOSCROLL", new Boolean(true));
				}
			}
			else if (!controlMap.containsKey(controlID)) {

				if (eventType != GUIChangeEvent.ROW_INSERTED &&
				    eventType != GUIChangeEvent.ROW_DELETED &&
				    eventType != GUIChangeEvent.ROW_HIDE &&
				    eventType != GUIChangeEvent.ROW_SHOW &&
				    eventType != GUIChangeEvent.GRID_DELETE_ALL_ROWS) {

					// Tree inserts and deletes open a tree aggregate. Row insert, delete, show,
					// hide and delete-all open a grid aggregate, whose data the control's listener
					// fills in.
					newEvent = new GUIChangeEvent(GUIChangeEvent.TREE_STARTNODEAGGREGATE, controlID, null, -2, -100);
				}
				else {

					newEvent = new GUIChangeEvent(GUIChangeEvent.GRID_STARTROWAGGREGATE, controlID, null, -2, -100);

					// Now add the data to the aggregate event
					mModel.getComponentChangeListener(newEvent.getIdObject()).prepareGUIChangeEventDataForDTA(mr, newEvent);
				}

				// Add the aggregate event before the control's first event and put it into the map.
				mGuiChangeRecords.add(ii, newEvent);
				controlMap.put(controlID, newEvent);
			}
		}       // End for loop



		// Now add the closing events after the last event of each control.
		controlMap.clear();
		// Second pass walks backwards, so the first event seen for each control is its last; a
		// stop-aggregate event is inserted right after it.
		for (int ii=mGuiChangeRecords.size()-1; ii > 0; ii--) {
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			eventType = myEvent.getEventType();
			controlID = myEvent.getIdObject();
            newEvent = null;
            if (!controlMap.containsKey(controlID)) {
				if ( (eventType == GUIChangeEvent.ROW_INSERTED)||
					 (eventType == GUIChangeEvent.ROW_DELETED)||
					 (eventType == GUIChangeEvent.ROW_SHOW)||
					 (eventType == GUIChangeEvent.ROW_HIDE)||
					 (eventType == GUIChangeEvent.GRID_DELETE_ALL_ROWS) ||
					 (eventType == GUIChangeEvent.TREE_NODE_INSERTED) ||
					 (eventType == GUIChangeEvent.TREE_NODE_DELETED))
				 {

					if (eventType != GUIChangeEvent.ROW_INSERTED && eventType != GUIChangeEvent.ROW_DELETED && eventType != GUIChangeEvent.ROW_HIDE && eventType != GUIChangeEvent.ROW_SHOW && eventType != GUIChangeEvent.GRID_DELETE_ALL_ROWS)
						newEvent = new GUIChangeEvent(GUIChangeEvent.TREE_STOPNODEAGGREGATE,controlID, null, -2, -100);
					else
						newEvent = new GUIChangeEvent(GUIChangeEvent.GRID_STOPROWAGGREGATE,controlID, null, -2, -100);

					mModel.getComponentChangeListener(controlID).prepareGUIChangeEventDataForDTA(mr, newEvent);


					if (newEvent != null){
						// Add the closing event to the list and put into the map.
						mGuiChangeRecords.add(ii+1, newEvent);
						controlMap.put(controlID, newEvent);
						// After a grid stop event, the control's last event of type 234 is
						// removed.
						if (newEvent.getEventType() == GUIChangeEvent.GRID_STOPROWAGGREGATE) {
							removeLastGUIEventOfControl(controlID,234);
						}

					}
				}
			}
		}
	}

	/*
	*  The table row changes will be consolidated and superceded ones will be removed
	*
	*/
	private void consolidateAndRemoveSupercededEvents() {
		// Walking backwards, runs of CELL_DISPLAY_VALUE or CELL_EDITABLE events with the same id,
		// row object and row number become one event. E.g. display values at index 4 (column 2, b)
		// and 5 (column 3, a) give COLS [{C:3,V:"a"},{C:2,V:"b"}] at index 5, and index 4 becomes
		// NOOP.
		int currentType = 0, currentRow = 0, tempType, startPosition = 0;
		StringBuffer buff = new StringBuffer(500);
		String currentId = null;
		Object currentRo = null;
		GUIChangeEvent myEvent;
		boolean firstInSet = true;

		Collection bouncerControls = new ArrayList();  //controls that get an event of type 404 at the end

		//walk the events in reverse order

		for (int ii=mGuiChangeRecords.size()-1;ii>=0;ii--) {

			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			if (myEvent != null){
				tempType = myEvent.getEventType();

				switch (tempType) {
					case GUIChangeEvent.CELL_DISPLAY_VALUE:
					case GUIChangeEvent.ROW_BMP:{
						// Display values and row images become NOOP for rows whose ROW_INSERTED is
						// recorded, matched by id, row object and column -2.
						if(lookupEvent(GUIChangeEvent.ROW_INSERTED,myEvent.getIdObject(),myEvent.getRowObject(),-2,myEvent.getRowNumber()) != null)
							myEvent.setEventType(GUIChangeEvent.NOOP);
					}
					break;
					default:
						break;
				}

				switch  (myEvent.getEventType()) {
					case GUIChangeEvent.NOOP: {
						continue;
					}
					case GUIChangeEvent.CELL_DISPLAY_VALUE:
					case GUIChangeEvent.CELL_EDITABLE: {
						// A change of cell event type closes the open run before a new one starts.
						if (currentType != tempType &&
							currentType != 0) {
							createRowValuesEvent(currentId, currentRow, currentRo, buff, startPosition, currentType);
							currentType = 0;
							currentId = null;
						}
						if (null == currentId) {
							buff = new StringBuffer(500);
							buff.append("[");
							firstInSet = true;
							currentId = myEvent.getIdObject().toString();
							currentRo = myEvent.getRowObject();
							currentRow = myEvent.getRowNumber();
							startPosition = ii;
							currentType = tempType;
						}

						// A cell with the same id and row joins the run as {C:column,V:value},
						// with the value escaped for DTA text, and its event becomes NOOP.
						if (currentId.equals(myEvent.getIdObject().toString()) &&
							currentRo == myEvent.getRowObject() &&
							currentRow == myEvent.getRowNumber()) {

							if (firstInSet == false)
								buff.append(",");
							else
								firstInSet = false;

							buff.append("{C:").append(myEvent.getColumn()).append(",");
							buff.append("V:\"").append(JdeDtaEventFormatter.escapeForDta(myEvent.getHTMLValue())).append("\"}");
							//mark the event as a no-op.
							myEvent.setEventType(GUIChangeEvent.NOOP);
							continue;
						} else {
							createRowValuesEvent(currentId, currentRow, currentRo, buff, startPosition, currentType);
						}
						currentType = 0;
						currentId= null;
						continue;
				   }
				   case GUIChangeEvent.CALENDAR_ADD_ACTIVITY:
				   case GUIChangeEvent.CALENDAR_MODIFY_ACTIVITY:
				   case GUIChangeEvent.CALENDAR_REMOVE_ACTIVITY:
				   case GUIChangeEvent.CALENDAR_REMOVEALL_ACTIVITIES:
				   case GUIChangeEvent.CALENDAR_BLANK:
				   case GUIChangeEvent.CALENDAR_PERIOD:
				   case GUIChangeEvent.CALENDAR_MODEL: {
					   // Each calendar control touched by any of these events gets one
					   // CALENDAR_DRAW, appended at the end.
					   if ( ! bouncerControls.contains(myEvent.getIdObject()) )
							bouncerControls.add(myEvent.getIdObject());
					   break;
				   }
				   default:
					   break;
				}
				// Any other event type closes an open run.
				if (currentType != 0) {
					createRowValuesEvent(currentId, currentRow, currentRo, buff, startPosition, currentType);
					currentType = 0;
					currentId= null;
				}
			}
		}
		// A run still open when the walk reaches the start of the list is written out here.
		if (currentType != 0)
			createRowValuesEvent(currentId, currentRow, currentRo, buff, startPosition, currentType);

		Iterator iter = bouncerControls.iterator();
		while (iter.hasNext()) {
			mGuiChangeRecords.add(new GUIChangeEvent(GUIChangeEvent.CALENDAR_DRAW, iter.next()));
		}
	} //end of consolidateAndRemoveSupercededEvents


	/*
	*  No-op events are removed.
	*/
	private void removeNoOpEvents(){
		GUIChangeEvent myEvent = null;

		for (int ii=mGuiChangeRecords.size()-1;ii>=0;ii--) {
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			if (myEvent != null){
				if (GUIChangeEvent.NOOP == myEvent.getEventType() )
					mGuiChangeRecords.remove(ii);
			}
		}

	}

	/**
	 * Adds the tab page error events that the form's tab panes create.
	 */
	private void insertTabPageErrorEvents() {

		if ( ! ( mModel instanceof FormModel ) )
			return;

		Collection tabPanes = mModel.getTabPanes();

		if ( tabPanes != null )
		{
			GUIChangeEvent event;
			Iterator iter = tabPanes.iterator();
			ITabPane pane;

			while ( iter.hasNext() )
			{
				pane = ( ITabPane ) iter.next();

				event = pane.createTabPageErrorEvent();
				if ( event != null )
					mGuiChangeRecords.add( event );
			}
		}
	}


	private void insertSystemErrorEvents() {

		if(((OWVirtual) getOwClient()).isErrorSet()) {
			GUIChangeEvent sysErrorEvent = new GUIChangeEvent(GUIChangeEvent.SYSTEM_ERROR,
															 getFullyQualifiedId(),
															 null,
															 -2,
															 -100);
			// All of the client's collected error text goes into this one event.
			sysErrorEvent.setHTMLValue(((OWVirtual) getOwClient()).getSysErrorMessagesBuffer().toString());
			mGuiChangeRecords.add(sysErrorEvent);
		}
	}

	private void insertSystemWarningEvents() {

		if(((OWVirtual) getOwClient()).isWarningSet()) {

			GUIChangeEvent sysWarningEvent = new GUIChangeEvent(GUIChangeEvent.SYSTEM_WARN,
																getFullyQualifiedId(),
																null,
																-2,
																-100);
			sysWarningEvent.setHTMLValue(((OWVirtual) getOwClient()).getSysWarningMessagesBuffer().toString());
			mGuiChangeRecords.add(sysWarningEvent);
		}
	}

	private void insertGotoURLEvents() {
		// Each queued URL becomes its own GOTOURL event, form-encoded, with '+' then turned into
		// %20; the client's list is cleared afterwards.
		ArrayList urlSet = ((OWVirtual) getOwClient()).getURLs();

		if ((urlSet != null) && (urlSet.size() > 0)) {
			for (int ii=0; ii < urlSet.size();ii++) {
				GUIChangeEvent urlEvent = new GUIChangeEvent(GUIChangeEvent.GOTOURL,
												   getFullyQualifiedId(),
												   null,
												   -2,
												   -100);
				String tempString = URLEncoder.encode(urlSet.get(ii).toString());

				tempString = conformEncodedURLSpaces(tempString);
				urlEvent.setURLValue(tempString);
				mGuiChangeRecords.add(urlEvent);
			}
			((OWVirtual) getOwClient()).clearURLs();
		}
	}

	private void checkRecentReportStatus() {
		try
		{
			// Data browsers are skipped. The waiting flag is cleared once the refresh is queued,
			// and any exception, e.g. from the session lookup, is swallowed.
			RecentReportsInfo rrci =
					getNetManager().getUserSession().getRecentReportsInfo();

			if (!isDataBrowser())
			{
				if (rrci.isNewDataWaiting())
				{
					rrci.clearNewDataWaitingFlag();

					GUIChangeEvent sendReportUpdateEvent =
							new GUIChangeEvent(GUIChangeEvent.REFRESH_RECENT_REPORTS, getFullyQualifiedId(), null, -2, -100);

					mGuiChangeRecords.add(sendReportUpdateEvent);
				}
			}
		} catch (Exception ex)
		{
				// failures are ignored
		}
	}

	private void createRowValuesEvent(String aControlString,
										   int aRow,
										   Object aObjectRef,
										   StringBuffer aBuff,
										   int index,
										   int aEventType) {
		// The type is the cell event type plus CONSOLIDATION_OFFSET. The new event overwrites the
		// slot at index rather than being inserted, so list positions stay the same.
		GUIChangeEvent newEvent = new GUIChangeEvent( GUIChangeEvent.CONSOLIDATION_OFFSET + aEventType, aControlString);
		newEvent.setRowNumber(aRow);
		newEvent.setRowObject(aObjectRef);
		newEvent.setExtraParameter("COLS", aBuff.toString()+"]");

		mGuiChangeRecords.setElementAt(newEvent, index);
	}

	private String conformEncodedURLSpaces(String aString){
		// E.g. a+b becomes a%20b.
		StringBuffer buff = new StringBuffer(aString.length() + 10);

		for (int ii=0; ii< aString.length();ii++) {
			if (aString.charAt(ii) != '+')
				buff.append(aString.charAt(ii));
			else
				buff.append("%20");
		}
		return buff.toString();

	}

	private void insertJavaScriptEvalEvent(Vector eventVector) {
		GUIChangeEvent newEvent = null;

    if ((mDeferJavaScripts != null) &&
        (mDeferJavaScripts[0].size() > 0)) {
      // All deferred pairs go into one JavaScript array, script then label, e.g. new
      // Array("s1","l1","s2","l2"); both lists are then emptied.
      StringBuffer scriptsBuffer = new StringBuffer(100).append("new Array(");
      for (int i = 0; i < mDeferJavaScripts[0].size(); i++) {
        if (i != 0) {
          scriptsBuffer.append(',');
        }
        scriptsBuffer.append('"').append(mDeferJavaScripts[0].get(i)).append('"');
        scriptsBuffer.append(',');
        scriptsBuffer.append('"').append(mDeferJavaScripts[1].get(i)).append('"');
      }
      scriptsBuffer.append(")");

      newEvent = new GUIChangeEvent(GUIChangeEvent.EVAL_JSMETHOD,
                                    getFullyQualifiedId(), null, -2, -100);
      newEvent.setHTMLValue(scriptsBuffer.toString());
      eventVector.add(newEvent);

      mDeferJavaScripts[0].clear();
      mDeferJavaScripts[1].clear();
    }

		// Each entry is a one-key map from a control to the ids it affects, and each yields an
		// EVAL_JS event. The buffer is shared across entries, so each event carries all the text
		// built so far.
		ArrayList effectedControls = getEffectedControlsBelow();
		if (effectedControls != null){
			StringBuffer buf = new StringBuffer(286);
			ArrayList elist;
			VTComponent ctrl;
			buf.append("var controlsEffected;");
			HashMap controlData;

			for (int ii = 0; ii < effectedControls.size(); ii++){
				controlData = (HashMap) effectedControls.get(ii);
				ctrl =  (VTComponent) controlData.keySet().iterator().next();
				elist = (ArrayList) controlData.get(ctrl);
				if (elist.size() > 0){
					buf.append("controlsEffected = ");
					buf.append("new Array(");
					for (int ii2=0;ii2 < elist.size();ii2++){
						if (ii2 > 0)
							buf.append(',');
						buf.append("\'");
						buf.append(elist.get(ii2));
						buf.append("\'");
					}
					buf.append(");\n");
					buf.append("FCHandler.setControlsBelow('");
					buf.append(ctrl.getFullyQualifiedId());
					buf.append("',");
					buf.append(ctrl.getBounds().getHeight());
					buf.append(",controlsEffected");
					buf.append(");\n");
				}
				// mSFAffectedString is added only after the last entry.
				if (ii == effectedControls.size()-1)
					buf.append(mSFAffectedString);
				newEvent =  new GUIChangeEvent(GUIChangeEvent.EVAL_JS,
							getFullyQualifiedId(), null, -2, -100);
				newEvent.setHTMLValue(buf.toString());
				eventVector.add(newEvent);
			}
			clearEffectedControlsBelow();
		}
	}

	/**
	* Fills in the event data based on the event type; other types are handled by the superclass.
	*/
	@Override
	public void prepareGUIChangeEventDataForDTA(MafletRequest mr, GUIChangeEvent view) {
		// Fills in form-level data by event type; types not listed go to the superclass.
		switch(view.getEventType()){

				case GUIChangeEvent.REFRESH:
				case GUIChangeEvent.IMPORT_PROCESS_IMPORT: {
					OWVirtual owClient = (OWVirtual) getOwClient();
					String url = owClient.getRefreshURL();

					// Outside execution mode 2 the URL is parameters only, and in mode 1 an import
					// gets the web app's portal servlet path in front. In mode 2 with redirect
					// close on, a portlet back at its normal stack size gets the close URL and its
					// session state set to normal. Otherwise the refresh form is attached.
					if (owClient.getExecutionMode() != 2) {
						view.setExtraParameter("URLTYPE", "PARAMS_ONLY");
						if (owClient.getExecutionMode() == 1 && view.getEventType() == GUIChangeEvent.IMPORT_PROCESS_IMPORT) {
							StringBuffer buf = new StringBuffer(286);
							buf.append(WebApp.getWebApp()).append("/servlet/com.brivoza.portal.PortalBuilderServlet?");
							buf.append(url);
							url = buf.toString();
						}
					}
					else if (owClient.getRedirectClose() &&
					   owClient.getApplicationStackSize() == owClient.getStackSizeForNormalPortletState() &&
					   getControlType().equals("VTPortlet"))
					{
	    			url = owClient.getMAFCloseURL();
	    			mr.getSession().setAttribute(mr.getNamespace()+"PortletRuntimeState", "normal");
          }
					else {
						view.setExtraParameter("REFRESHFORM", owClient.getRefreshForm(mr));
					}

					view.setHTMLValue(url);
					break;
				}
				case GUIChangeEvent.ERROR_IMAGE:{
						//populate errors and warnings into RowNumber and column of event...
						ErrorSummary errorSummary = getErrorSummary();

						// The error and warning counts travel in the row number and column fields.
						int errorCount = errorSummary.getErrorCount();
						int warningCount = errorSummary.getWarningCount();

						view.setRowNumber(errorCount);
						view.setColumn(warningCount);
						break;
				}
				case GUIChangeEvent.SYSTEM_ERROR:{
						view.setHTMLValue(((OWVirtual) getOwClient()).getSysErrorMessagesBuffer().toString());
						break;
				}
				case GUIChangeEvent.IYFE_TEXT: {
						//call ErrorViewServlet here directly...
						StringWriter messageBuffer = new StringWriter();
						PrintWriter out = new PrintWriter (messageBuffer);

						ErrorViewServlet.service(((OWVirtual) getOwClient()).getLoginEnvironment(),
													out,
													this,
													true,
													((OWVirtual) getOwClient()).getNamespace());
						out.close();
						String actionHTML = messageBuffer.toString();
						view.setHTMLValue(actionHTML);
						break;
				}
				case GUIChangeEvent.FORM_TITLE: {
						view.setHTMLValue (HTMLEncoder.encode(getTitle()));
						break;
				}
				case GUIChangeEvent.SYSTEM_WARN: {
						view.setHTMLValue(((OWVirtual) getOwClient()).getSysWarningMessagesBuffer().toString());
						break;
				}
				case GUIChangeEvent.MODAL_WINDOW: {

					// formonlyindex=top makes renderHTML4 render this form with a plain renderer,
					// and the random dummyparam keeps each URL distinct; in mode 1 the portal
					// servlet path comes first.
					OWVirtual owClient = (OWVirtual) getOwClient();
          String url;
					if(owClient.getExecutionMode() == 1)
          {
						url = mr.createResourceUrl("/servlet/com.brivoza.portal.PortalBuilderServlet?") +
					 	owClient.getRefreshURL() + "&formonlyindex=top&dummyparam=" + new Random().nextInt();
          }
          else {
						url = owClient.getRefreshURL() + "&formonlyindex=top&dummyparam="
						+ new Random().nextInt();
					}

					view.setHTMLValue(url);
					// Width and height are the form bounds plus 13 and 90. The about and help
					// labels come from the bundle, and a recorded modal close flag is reset.
					view.setExtraParameter("width", new Integer(getBounds().width+13));
					view.setExtraParameter("height", new Integer(getBounds().height+90));
					view.setExtraParameter("titleText", getEncodedTitle());

          ResourceBundle bundle = getOwClient().getBundle() ;
          view.setExtraParameter("about", Util.getBundleString(bundle, "JH_ABOUTTOOLTIP", "About (Ctrl + Shift + J)"));
          view.setExtraParameter("help", Util.getBundleString(bundle, "JAVA_HELP", "Help"));

					view.setExtraParameter("contextID", getAppObjKey().getFormID());
					view.setExtraParameter("wideContextID", getAppObjKey().getAppID());

					if(owClient.isModalCloseRecorded())
						owClient.resetModalCloseRecorded();

					break;
				}
				case GUIChangeEvent.REFRESH_MODAL: {

					OWVirtual owClient = (OWVirtual) getOwClient();

					// Sends the refresh URL for the modal form, and a recorded modal close flag is
					// reset.
					String url = owClient.getRefreshURL();
					view.setHTMLValue(url);

					if(owClient.isModalCloseRecorded())
						owClient.resetModalCloseRecorded();

					break;
				 }
				default:
						super.prepareGUIChangeEventDataForDTA(mr, view);
		}
	}

	/**
	* Replaces the virtual row object of the control's row events with the real row
	* and its row number.
	**/
	private void replaceVirtualRow(Object aID, Object hashObject, int realRowNumber) {
		GUIChangeEvent myEvent = null;

		// Expects a HashMap with VIRTUALROW and ROBJ entries; any other object is ignored.
		if (!(hashObject instanceof HashMap))
			return;

		Object virtualRow = ((HashMap) hashObject).get("VIRTUALROW");
		Object realRow = ((HashMap) hashObject).get("ROBJ");
		int eventType;

		for( int ii=mGuiChangeRecords.size()-1; ii >= 0; ii--){
			myEvent = (GUIChangeEvent) mGuiChangeRecords.get(ii);
			if (myEvent != null){
				eventType = myEvent.getEventType();
				// Only the control's color, font and editable records on the virtual row, matched
				// by identity, move to the real row and its number.
				if ( (myEvent.getIdObject().equals(aID)) &&
					 (myEvent.getRowObject() == virtualRow) &&
					 ((eventType == GUIChangeEvent.CELL_BGCOLOR) ||
					  (eventType == GUIChangeEvent.ROW_BGCOLOR) ||
					  (eventType == GUIChangeEvent.CELL_FONT) ||
					  (eventType == GUIChangeEvent.ROW_FONT) ||
					  (eventType == GUIChangeEvent.CELL_EDITABLE) ||
					  (eventType == GUIChangeEvent.ROW_EDITABLE))){
						myEvent.setRowObject(realRow);
						myEvent.setRowNumber(realRowNumber);
				}
			}
		}
	}

	/**
	 * Answers the list of relative forms
	 *
	 * @return ArrayList of other relative IForm
	 */
	@Override
	public ArrayList getRelatives() {
		// A modeless form answers its parent's relatives; other forms answer null.
		if ( mModel.isModeless() )
			return mModel.getParentForm().getRelatives();

		return null;
	}

	/**
	* Does nothing.
	**/
	@Override
	public void addRelative(IForm relative) {
	}

	/**
	* Does nothing.
	**/
	@Override
	public void removeRelative(IForm relative) {
	}

	/**
	* Answers whether the model has a parent connection.
	**/
	public boolean hasParentConnection() {
		return mModel.hasParentConnection();
	}

	@Override
	public void setParentConnection(boolean aFlag) {
		mModel.setParentConnection(aFlag);
	}

	/**
	* Calls the engine to do the update from the Changed Object.
	*/
	@Override
	public void updateFormFromChangedObject(HashMap aChangedObject, IForm remoteForm ){
		mEngine.updateFormFromChangedObject(this, mModel, aChangedObject, remoteForm);
	}



    /**
     * Adds a modeless exit with Previous and Next child exits to the root menu exit.
     * Each child exit gets the first free control id starting at 2000.
     */
    public void addModelessButtons()
    {
        // Find a free control id for the Previous exit
        long previousId = 2000L;
        boolean found = false;
        Long previousKey;
        do
        {
            // Probes ids from 2000 upward until getControl finds none; Next then probes from one
            // past the Previous id. E.g. with 2000 and 2001 taken, Previous gets 2002 and Next
            // 2003.
            previousKey = new Long(previousId);
            if (getControl(previousKey) == null)
            {
                found = true;
            }
            else
            {
                previousId += 1L;
            }
        }
        while (!found);

        VTHyperMenuExit modelessExit = new VTHyperMenuExit();
        modelessExit.setModel(new JDEHyperMenuExitModel());
        modelessExit.setActionCommand("Modeless_Exit");
        // The modeless exit goes into the root menu, which must exist at this point.
        mRootMenuExit.insert(modelessExit);

        VTHyperMenuExit previousExit = new VTHyperMenuExit();
        previousExit.setModel(new JDEHyperMenuExitModel());
        previousExit.setIDObject(previousKey);
        previousExit.setActionCommand("Previous");
        previousExit.setTitle(Util.getBundleString(getNetManager().getNetConnection().getUserPreference()
                .getMessageResourceBundle(), "JH_PREVIOUS_50", "Previous"));
        previousExit.setFormOwner(this);
        modelessExit.insert(previousExit);
        String previousFqId = Util.constructFullyQualifiedID(getFullyQualifiedId(), previousExit.getIDObject().toString());
        previousExit.setFullyQualifiedId(previousFqId);
        // Registered both as a control and as an event listener under the qualified id, so
        // getControl finds it and the Next probe skips this id.
        mModel.addControl(previousFqId, previousExit);
        mModel.addVTEventListener(previousFqId, previousExit);

        // Find a free control id for the Next exit
        boolean nextFound = false;
        long nextId = previousId + 1L;
        Long nextKey;
        do
        {
            nextKey = new Long(nextId);
            if (getControl(nextKey) == null)
            {
                nextFound = true;
            }
            else
            {
                nextId += 1L;
            }
        }
        while (!nextFound);

        VTHyperMenuExit nextExit = new VTHyperMenuExit();
        nextExit.setModel(new JDEHyperMenuExitModel());
        nextExit.setIDObject(nextKey);
        nextExit.setActionCommand("Next");
        nextExit.setTitle(Util.getBundleString(getNetManager().getNetConnection().getUserPreference()
                .getMessageResourceBundle(), "JH_NEXT_50", "Next"));
        nextExit.setFormOwner(this);
        modelessExit.insert(nextExit);
        String nextFqId = Util.constructFullyQualifiedID(getFullyQualifiedId(), nextExit.getIDObject().toString());
        nextExit.setFullyQualifiedId(nextFqId);
        mModel.addControl(nextFqId, nextExit);
        mModel.addVTEventListener(nextFqId, nextExit);
    }

    /**
     * Called when a child form closes. Does nothing here.
     * @param child the closing child form
     */
    public void childClosing(IForm child)
    {
        return;
    }

    /**
     * Called when a child form opens. Does nothing here.
     * @param interconnect modeless interconnect on the parent form
     */
    public void childOpening(ModelessInterconnect interconnect)
    {
        return;
    }

    /**
     * Updates the data of a modeless child. Does nothing here.
     * @param modelessIndex Index of the modeless form
     */
    public void updateChildData(int modelessIndex)
    {
        return;
    }

    /**
     * Updates a modeless interconnect. Does nothing here.
     * @return null
     */
    public IForm updateModelessInterconnect(AppObjKey view, HashMap parameters, HashMap returns, int form)
    {
        return null;
    }

    /**
     * Initializes an open modeless form through the form engine.
     */
    public void initializeOpenModelessForm()
    {
        mEngine.initializeOpenModelessForm(this, mModel);
    }

    /**
     * Resets a modeless form. Does nothing here.
     */
    public void resetModelessForm()
    {
        return;
    }

    /*
     * (non-Javadoc)
     * @see com.brivoza.runtime.interfac.IForm#getFetchManager()
     */
    public IFetchManager getFetchManager()
    {
        // Created on first use.
        if(mFetchManager==null)
        {
            mFetchManager=new VTFetchManager();
        }
        return mFetchManager;
    }

    /*
     * (non-Javadoc)
     * @see com.brivoza.runtime.interfac.IForm#getInteractivityLevel()
     */
    public int getInteractivityLevel()
    {
        return mInteractivityLevel;
    }

    /**
     * True if interactivity level is low.
     * @return  boolean
     */
    public boolean isLowInteractivity()
    {
        return (mInteractivityLevel==0);
    }

    /**
     * Set interactivity level.
     * @param interactivityLevel int
     */
    public void setInteractivityLevel(int interactivityLevel)
    {
        mInteractivityLevel = interactivityLevel;
    }

    /*
     * (non-Javadoc)
     * @see com.brivoza.runtime.interfac.IForm#getUserSecurity()
     */
    public OWWebSecurity getUserSecurity(ObjectID id)
    {
        OWWebSecurity owSecurity = null;
        // Only the form's own business view name is sent, and only when non-blank; fetchOWSecurity
        // reports failures and returns null.
        Vector vTable = new Vector();

        // Add business view name to table list.
        String vTable0 = mModel.getBusinessView().getName();
        if (vTable0 != null && vTable0.trim().length() > 0)
        {
            vTable.add(vTable0);
        }

        //Fetch the security object.
        owSecurity = fetchOWSecurity(id, vTable);

        return owSecurity;
    }


    /*
     * (non-Javadoc)
     * @see com.brivoza.runtime.interfac.IForm#getFocusControlSetBySysFunc()
     */
    public IControl getFocusControlSetBySysFunc()
    {
        VTComponent focusControl = null;
        // Answers the focused control only when a system function set the focus override, and null
        // otherwise.
        if (mFocusManager.getFocusOverrideBySysFunc())
            focusControl = mFocusManager.getCurrentFocusedControl();

        return focusControl;
    }

    public IDebuggable getParentForm()
    {
        //The parent form, if it is debuggable
        IDebuggable retVal = null;
        IForm parForm = mModel.getParentForm();
        if (parForm instanceof IDebuggable)
            retVal = (IDebuggable) parForm;
        return retVal;
    }

    public int getThreadType()
    {
        return 1;
    }

    public int getDebugValue(String objectType, String objectKey,
                             int dataType, StringBuffer objectValue)
    {
        // Return codes: 0 success, 1 expression failure with ExpressionException written into
        // objectValue, -4 no target or a runtime failure. objectValue is cleared first, so a null
        // value leaves it empty.
        int errCode = 0;
        ERObject targExp = createERObject(objectType, objectKey);
        Object valueObj = null;
        objectValue.setLength(0);
        if (targExp != null)
        {
            try
            {
                valueObj = targExp.getValue(this, dataType);
                if (sE1Logger.isDebug())
                {
                    StringBuffer buffer = new StringBuffer(286);
                    buffer.append("VTForm.getDebugValue(");
                    buffer.append(objectType);
                    buffer.append(", ");
                    buffer.append(objectKey);
                    buffer.append(") gets valueObj ");
                    buffer.append(valueObj);
                    sE1Logger.debug(JdeLogComponent.RUNTIME, buffer.toString(), null, null, null);
                }
                if (valueObj != null)
                {
                    this.formatDebugValue(valueObj, targExp.getDataType(), objectType, objectKey, objectValue);
                }
            }
            catch (ExpressionException ex)
            {
                sE1Logger.severe(JdeLogComponent.RUNTIME,
                                   "VTForm.getDebugValue ExpressionException", null, null, ex);
                errCode = 1;
                objectValue.append("ExpressionException");
            }
            catch (RuntimeException ex)
            {
                sE1Logger.severe(JdeLogComponent.RUNTIME,
                                   "VTForm.getDebugValue RuntimeException", null, null, ex);
                errCode = -4;
            }
        }
        else
        {
            errCode = -4;
        }
        return errCode;
    }

    private ERObject createERObject(String objectType, String objectKey)
    {
        // Keys look like scope|dataType|id; e.g. e|2|15 with type FC gives an FCERObject for id 15
        // with data type 2. BC keys carry three more fields after the data type, the last parsed
        // as a long, and a BC object is built only when that field is present.
        ERObject retVal = null;
        Long id = null;
        String scope = null;
        int dataType = 0;
        boolean isValid = true;

        StringTokenizer st = new StringTokenizer(objectKey, "|");
        //Break up the key
        if (st.hasMoreTokens())
        {
            scope = st.nextToken();
            String dataTypeStr = st.nextToken();
            try
            {
                dataType = (Integer.valueOf(dataTypeStr)).intValue();
            }
            catch (NumberFormatException ex)
            {
                isValid = false;
                sE1Logger.warn(JdeLogComponent.RUNTIME, "invalid EVDT value from debugger", null, null, ex);
            }

        }
        if (isValid)
        {
            // An unparseable data type leaves isValid false and the result null.
            if (objectType.equalsIgnoreCase("BC"))
            {
                //Build a DBRef
                String path = null;
                String user = null;
                long pwd = -1;
                if (st.hasMoreTokens())
                    path = st.nextToken();
                if (st.hasMoreTokens())
                    user = st.nextToken();
                if (st.hasMoreTokens())
                {
                    String pwdStr = st.nextToken();
                    pwd = Long.parseLong(pwdStr);
                }
                if (pwd != -1)
                {
                    DBRef temp = new DBRef(path, user, pwd);
                    retVal = new BCERObject(temp);
                }
            }
            else
            {
                if (st.hasMoreTokens())
                {
                    String idStr = st.nextToken();
                    try
                    {
                        id = Long.valueOf(idStr);
                    }
                    catch (NumberFormatException ex)
                    {
                        isValid = false;
                        sE1Logger.warn(JdeLogComponent.RUNTIME, "invalid object id format from debugger",
                                       null, null, ex);
                    }
                }
                if (isValid && id != null)
                {
                    if (objectType.equalsIgnoreCase("FC"))
                    {
                        retVal = new FCERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("FI"))
                    {
                        retVal = new FIERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("GB"))
                    {
                        retVal = new GBERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("GC"))
                    {
                        retVal = new GCERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("QC"))
                    {
                        retVal = new QCERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("VA"))
                    {
                        // VA picks by the scope's first letter: g builds a global variable object,
                        // e sets variable scope 2, and anything else scope 1. GV always builds the
                        // global object.
                        char scopeChar = scope.toLowerCase().charAt(0);
                        if (scopeChar == 'g')
                        {
                            //Global variable
                            retVal = new GVERObject(id);
                        }
                        else
                        {
                            retVal = new VAERObject(id);
                            if (scopeChar == 'e')
                            {
                                ((VAERObject) retVal).setVarScope((short) 2);
                            }
                            else
                            {
                                ((VAERObject) retVal).setVarScope((short) 1);
                            }
                        }
                    }
                    else if (objectType.equalsIgnoreCase("GV"))
                    {
                        retVal = new GVERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("TV"))
                    {
                        retVal = new TVERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("SL"))
                    {
                        retVal = new SLERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("SV"))
                    {
                        retVal = new SVERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("PO"))
                    {
                        retVal = new POERObject(id);
                    }
                    else if (objectType.equalsIgnoreCase("SI"))
                    {
                        retVal = new CLERObject(id);
                    }
                } //endif
            } //else not BC
            // The parsed data type is stored on every object built.
            if (retVal != null)
                retVal.setDataType(dataType);
        }
        return retVal;
    }

    private void formatDebugValue(Object dataObj, int dataType,
                                  String objectType, String objectKey, StringBuffer objectValue)
    {
        // Numeric, date and time values with dictionary info are unformatted through the cached
        // formatter, and dates and times without it are formatted with mode 0. Other values use
        // toString, except the NUL character, which adds nothing.
        DDInfo ddInfo = null;
        //Fetch our ddinfo if we have one
        if (dataType == DataTypes.EVDT_MATH_NUMERIC ||
            dataType == DataTypes.EVDT_JDEDATE ||
            dataType == DataTypes.EVDT_JDEUTIME)
        {
            ddInfo = this.getDDInfo(objectType, objectKey);
        }
        //Now do our work
        if (ddInfo != null) //Then strip the format off
        {
            OWClient owClient = this.getOwClient();
            // The formatter is created once and re-initialized for each value.
            if (mFormatter == null)
            {
                mFormatter = new OWFormatValidator();
            }
            mFormatter.init("", dataObj, ddInfo, this.getUserPreference(),
                         owClient.getNetManager(),
                         owClient.getCenturyCutOff(),
                         false, this.getScopeID(), (owClient.getPerfMonAgent()).getIPSPerf());
            mFormatter.getUnformattedString(false);
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.RUNTIME, "getUnformattedString returns " + mFormatter.getDisplayValue(), null, null, null);
            objectValue.append(mFormatter.getDisplayValue());
        } //End we have ddinfo (still)
        else if (dataType == DataTypes.EVDT_JDEDATE
                 || dataType == DataTypes.EVDT_JDEUTIME)
        //Else format it as a date
        {
            //Get a formatter, if we need too.
            OWClient owClient = this.getOwClient();
            if (mFormatter == null)
            {
                mFormatter = new OWFormatValidator();
            }
            mFormatter.init("", dataObj, null, this.getUserPreference(), owClient.getNetManager(),
                         owClient.getCenturyCutOff(), false, this.getScopeID(),
                         (owClient.getPerfMonAgent()).getIPSPerf());
            //Then format the date
            mFormatter.formatDate(0);
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.RUNTIME, "formatDate returns " + mFormatter.getDisplayValue(), null, null, null);
            objectValue.append(mFormatter.getDisplayValue());
        } //End else if date
        else if (!(dataObj instanceof Character && (((Character) dataObj).charValue() == (char) 0)))
            //Else if not a null Character append it.
        {
            objectValue.append(dataObj.toString());
        }
    }

    private DDInfo getDDInfo(String objectType, String objectKey)
    {
        DDInfo retVal = null;
        // Only FC, GC and QC keys name a control; the third token is its id, and GC and QC both go
        // through the grid column info.
        if (objectType.equalsIgnoreCase("FC") || objectType.equalsIgnoreCase("GC") || objectType.equalsIgnoreCase("QC"))
        {
            //We need to strip of the control
            StringTokenizer st = new StringTokenizer(objectKey, "|");
            //Break up the key
            String controlIDvalue = null;
            if (st.hasMoreTokens())
            {
                st.nextToken(); //skip scope
                st.nextToken(); //skip data type
            }
            if (st.hasMoreTokens())
            {
                controlIDvalue = st.nextToken();
            }
            if (controlIDvalue == null) //Then no control available
                return retVal;
            Object controlIDObj = null;
            try
            {
                controlIDObj = Long.valueOf(controlIDvalue);
            }
            catch (NumberFormatException ex)
            {
                sE1Logger.warn(JdeLogComponent.RUNTIME, "invalid object id format from debugger",
                               null, null, ex);
                return retVal;
            }

            //Now call our local public methods
            if (objectType.equalsIgnoreCase("FC"))
            {
                retVal = this.getFCDDInfo(controlIDObj);
            }
            else
            {
                retVal = this.getGCDDInfo(controlIDObj);
            }
        }
        return retVal;
    }

    public int setDebugValue(String objectType, String objectKey,
                             int dataType, String objectValue)
    {
        // Return codes: 0 success, -7 when the assignment throws, -4 when the key gives no target.
        int errCode = 0;
        StringBuffer buffer = new StringBuffer(286);
        if (sE1Logger.isDebug())
        {
            buffer.append("setDebugValue(");
            buffer.append(objectType);
            buffer.append(", ");
            buffer.append(objectKey);
            buffer.append(", ");
            buffer.append(objectValue);
            buffer.append(")");
            sE1Logger.debug(JdeLogComponent.RUNTIME, buffer.toString(), null, null, null);
        }

        ERObject targExp = createERObject(objectType, objectKey);
        if (targExp != null)
        {
            //Build a little literal statement
            LIERObject sourceExp = new LIERObject(new Long(0));
            // The text is wrapped in a literal and assigned to the target through
            // AssignmentStatement, with the requested data type and row -1.
            sourceExp.setValue(this, 0, objectValue);
            try
            {
                if (sE1Logger.isDebug())
                {
                    buffer = new StringBuffer(286);
                    buffer.append("assignValue(");
                    buffer.append(targExp);
                    buffer.append(", ");
                    buffer.append(sourceExp);
                    buffer.append(")");
                    sE1Logger.debug(JdeLogComponent.RUNTIME, buffer.toString(), null, null, null);
                    sE1Logger.debug(JdeLogComponent.RUNTIME, "targExp.getDataType() = " + targExp.getDataType(), null, null, null);
                }
                AssignmentStatement.assignValue(targExp, sourceExp, this, dataType, -1, true);
            }
            catch (ExpressionException ex)
            {
                errCode = -7;
            }
        }
        else
        {
            errCode = -4;
        }
        return errCode;
    }

    /**
     * These hooks forward debugger line and event notices to the client, passing this form.
     */
    public void onLineWillExecute(Object parent, int moduleID, int byteCodeOffset, int functionByteCodeOffset)
    {
        ((OWVirtual) this.getOwClient()).onLineWillExecute(this, parent, moduleID, byteCodeOffset, functionByteCodeOffset, 1);
    }

    public void onEventStarted()
    {
        ((OWVirtual) this.getOwClient()).onEventStarted(this);
    }

    public void onEventEnded()
    {
        ((OWVirtual) this.getOwClient()).onEventEnded(this);
    }

    public void setProcessId(int processId)
    {
        mProcessId = processId;
    }

    public int getProcessId()
    {
        return mProcessId;
    }

    public Object getIDObject()
    {
        return mModel.getIDObject();
    }
    
    /**
     * Records a GUI change event for this form.
     * @param eventType - GUI change event type
     * @param changedComponentRowAndColumn - data of the changed component
     * @param rowNo - component row number
     * @param colNo - component column number
     * @return GUIChangeEvent
     */
    public GUIChangeEvent componentGUIChanged(int eventType, Object changedComponentRowAndColumn, int rowNo, int colNo)
    {
        // Records the change under this form's fully qualified id.
        return this.recordGUIChangeEvent(eventType, this.getFullyQualifiedId(), changedComponentRowAndColumn, rowNo, colNo);
    }
    
    public void initializeControlsAfterPostDialog() 
    {
        mEngine.initializeControlsAfterPostDialog(this.mModel);
    }
    
    public ErrorSummary getErrorSummary()
    {
    	return new ErrorSummary(getErrorQueue());
    }

	public IVTEventListener getMaximizedGrid() {
		return mMaximizedGrid;
	}

	public void setMaximizedGrid(IVTEventListener maximizedGrid) {
		mMaximizedGrid = maximizedGrid;
	}
    
	/*
	 * Set the textVariables
	 */
	protected void setTextVariables(HashMap textVars)
	{
		mModel.setTextVariables(textVars);
	}
	
	protected HashMap getTextVariables()
	{
		return mModel.getTextVariables();
	}

	/*
	 * Method to get auditInfo from the form model.
	 * @see com.brivoza.runtime.interfac.IForm#getAuditInfo()
	 */

	public AuditInfo getAuditInfo()
	{
        return mModel.getAuditInfo();
	}

	/*
	 * Method to set auditInfo to the form model.
	 * @see com.brivoza.runtime.interfac.IForm#setAuditInfo()
	 */

	public void setAuditInfo(AuditInfo	auditInfo)
	{
        mModel.setAuditInfo(auditInfo);
	}
    public void removeAuditInfo()
    {
        mModel.removeAuditInfo();
    }

	public IForm getParent()
	{
        return mModel.getParentForm();
    }
    
    public boolean isModeless()
    {
        return (mModel.isModeless());
    }
    
    public String getAppSystemCode()
    {
        return mModel.getAppSystemCode();
    }

    public IActionHandler getActionHandler()
    {
      // Built on first use and kept.
      if(mFormActionHandler == null)
            mFormActionHandler = new FormActionHandler(this);
      
      return mFormActionHandler;
    }
    
    /*
     * Cache off the MO characteristic fields
     */
    public void setMOCharCache(MOCharCache pMOCharCache)
    {
    	mModel.setMOCharCache(pMOCharCache);
    }

    /*
     * Get the MO characteristic cache for the given key
     */
    public MOCharCache getMOCharCache(String moDDKey)
    {
        return mModel.getMOCharCache(moDDKey);
    }    
    


    /*
     * Clear the MO characteristic cache for the given key
     */
    public void clearMOCharCache(String moDDKey)
    {
        mModel.clearMOCharCache(moDDKey);
    }
    

    public Collection getFilterFields()
    {
        return mEngine.getFilterFields(this, mModel);
    }

    public void clearSQFilters()
    {
        //clear the SQ filters through the engine
        mEngine.clearSQFilters(this, mModel);
        return;
    }

    public void namespaceEncode(String ak, short nsNumber)
    {
        mEngine.namespaceEncode(this, mModel, ak, nsNumber);
        return;
    }

    public void transformId(String modelessId, boolean sharedObj)
    {
        mEngine.transformID(this, mModel, modelessId, sharedObj);
        return;
    }

    /**
     * Set the instance.
     */
    private void setInstance(String instance)
    {
        // A null instance is replaced by a generated unique key, or by the current time in
        // milliseconds if key generation fails.
        mModel.setInstance(instance);
        if (instance == null)
        {
            //  If no instance, create a new unique one.
            try
            {
                mModel.setInstance(UniqueKeyGenerator.getNextKey());
            }
            catch (Exception e)
            {
                mModel.setInstance(Long.toString(System.currentTimeMillis()));
            }
        }
    }

    /**
     * Paste a form from the clipboard.
     */
    private void pasteForm()
    {
        Clipboard clipboard = ((OWVirtual) this.getOwClient()).getClipboard();
        // A non-zero return code is shown through the clipboard's error display.
        int rc = clipboard.pasteForm(this);
        if (rc != 0)
            clipboard.showError(this.getOwClient(), rc);
        return;
    }
    
    public void saveAppRecoveryData(IForm formOwner)
    {
     // Does nothing.
    }
    
    public Document getDoc()
    {
        return null;
    }
    
    public void setIsInRecoveryMode(boolean mode)
    {
        //do nothing
    }
    public boolean isInRecoveryMode()
    {
         return false;
    }
    
    public boolean isDynamicCreated()
    {
        return mIsDynamicCreated;
    }
    
    public void setDynamicCreated(boolean isDynamicCreated)
    {
        mIsDynamicCreated = isDynamicCreated;
    }
    
    /**
     * Determine whether the error summary should be shown expanded or not.
     * Return true (the default) if it should be expanded or false if not.
     * @return expansion property for error summary
     */
    public boolean isErrorSummaryExpanded()
    {
    	return mIsErrorSummaryExpanded;  
    }
    
    /**
     * Set whether the error summary should be shown expanded or not.
     * @param expanded true if the error summary should be expanded
     */
    public void setErrorSummaryExpanded(boolean expanded)
    {
    	mIsErrorSummaryExpanded = expanded;
    }

	
	/**
	 * Open a data browser showing the current view
	 */
	private void openDataBrowser()
	{		
		// Outside WSRP it opens a data browser URL listing each view as a viewName value. Under
		// WSRP it loads the form generator by reflection, passes only the first view and shows the
		// generated form; if the generator cannot load, this is logged at debug level and nothing
		// opens.
		if (!((OWVirtual)getOwClient()).getIsWSRP())
		{
			if (sE1Logger.isDebug())
				sE1Logger.debug(JdeLogComponent.RUNTIME, "Openning Data Browser", null, null, null);
	
			Vector viewNames = getAllBusinessViews();
	        MafletResourceUrl mafRequest = getResourceUrlBuilder().createUrl("/DataBrowser.mafService");
	        mafRequest.setParameter("cmd","openTarget");
	        mafRequest.setParameter("targetType", "view");
	        mafRequest.setParameter("fromApp", "1");
	        mafRequest.setParameter("viewCount", String.valueOf(viewNames.size()));
	        
	        String[] viewArray = new String[viewNames.size()];
	        for (int i = 0; i < viewNames.size(); i++)
	        {
	            viewArray[i] = viewNames.get(i).toString();
	        }
	        
	        mafRequest.setParameter("viewName", viewArray);
	        getOwClient().showURL(mafRequest.toString(), "DataBrowser");
		}
		else
		{
			if (sE1Logger.isDebug())
				sE1Logger.debug(JdeLogComponent.RUNTIME, "Openning Data Browser in Portal", null, null, null);
			
			Vector v = getAllBusinessViews();
			String secondaryView = null;
			if (!v.isEmpty()) {
				secondaryView = v.firstElement().toString();	// just the first secondaryView
			}
			
			IFormGenEngine dataBrowser = null;
			try {
				dataBrowser = (IFormGenEngine)Class.forName("com.brivoza.databrowser.engine.FormGenEngine").newInstance();
			} catch (Throwable t) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, "Could not open Data Browser in Portal", null, null, null);
				return;
			}
			dataBrowser.FormGenEngineWSRP(mModel.getFormTitle(), secondaryView, null, true, (OWVirtual)mModel.getOwClient());

			mModel.getOwClient().showForm(dataBrowser.generateForm(null), false);
		}
	}

	/**
	 * Returns all business views used by this form and its subforms.
	 * @return the names of the business views
	 */
	private Vector getAllBusinessViews()
	{
		 // Keeps non-blank names only: the form's view first, then each subform's view in control
		 // order; duplicates are kept.
		 Vector viewNames = new Vector();

        // get info on main form
        String viewName = null;
        viewName = getBusinessView().getName();
        if (viewName != null && viewName.trim().length() > 0)
        {
            viewNames.add(viewName);
        }        
        
        // get info on subforms
        ISubForm subForm = null;
        Collection controls = mModel.getControls();
        for (Iterator it = controls.iterator(); it.hasNext();)
        {
            IControl child = (IControl)it.next();
            if (child instanceof ISubForm)
            {             
                subForm = (ISubForm)child;
                viewName = subForm.getBsvwName();
                
                if (viewName != null && viewName.trim().length() > 0)
                {
                    viewNames.add(viewName);
                }
            }
        }

        return viewNames;
    }

	//////////////////////////////////////////////////////////////
	// TextSearch Hook
	//////////////////////////////////////////////////////////////
	
	/**
	 * Stores a local reference of ITextSearch.
	 * @param textSearch
	 */
	public void setTextSearch(ITextSearch textSearch)
	{
		mTextSearch = textSearch;
	}
	
	public ITextSearch getTextSearch()
	{
		return mTextSearch;
	}

	//////////////////////////////////////////////
	// Preference
	//////////////////////////////////////////////
	
	public UserPreference getUserPreference()
	{
		// A clone failure is rethrown as a FatalError.
		if (mUserPreferenceClone == null)
		{
			try 
			{
				mUserPreferenceClone = (UserPreference) getNetManager().
										getUserPreference().clone();
			}			
			catch (CloneNotSupportedException cnse)
			{
				throw new FatalError(cnse);
			}
		}
		
		return mUserPreferenceClone;
	}
	
	//////////////////////////////////////////////
	// IApplicationStackObject Interface
	//////////////////////////////////////////////

	public IForm getTopLevelForm()
	{
		return this;
	}
	
	public void setProcOptions(HashMap param)
	{
		if (mModel != null)
		{
			mModel.setProcOptions(param);
		}
	}
	
	//////////////////////////////////////////////
	// Debugging. 
	//////////////////////////////////////////////

	public String toString()
	{
		// Model text on the first line, then footer menu, footer items and root menu separated by
		// ' | '.
		StringBuffer sb = new StringBuffer(4606);
		sb.append(mModel.toString());
		sb.append(Statics.gotoNewLine);
		sb.append(mFooterMenu).append(" | ");
		sb.append(Statics.toBarredString(mFooterMenuItems)).append(" | ");
		sb.append(String.valueOf(mRootMenuExit));
		
		return sb.toString();
	}
	
	//////////////////////////////////////////////
	// Scopeble
	//////////////////////////////////////////////
	
	public int getScopeID()
	{
		// The scope comes from the client, keyed by the manual transaction.
		return getOwClient().getScopeID(mModel.getManualTrxn());
	}
	
	public void setScopeID(int scopeID)
	{
		getOwClient().setScopeID(scopeID);
	}



	/**
	 * Get the forms on this form.
	 * @return a vector containing the subforms on this form
	 */
	public Vector getSubForms()
	{
		// Only direct children in the control collection; getAllDescendantSubForms goes deeper.
		Vector subForms = new Vector();
		if (getControls() != null)
		{
			for (Iterator iter = getControls().iterator(); iter.hasNext();)
			{
				VTComponent comp = (VTComponent) iter.next();
				if (comp instanceof VTSubForm)
				{
					subForms.add(comp);
				}
			}
		}
		return subForms;
	}

	public int getSaveBehavior() { return mModel.getSaveBehavior(); }
	public void setSaveBehavior(int behavior) { mModel.setSaveBehavior(behavior); }
	
	public StringBuffer getJSComponentScriptBuffer()
	{
		return mScript;
	}
	
	public void clearJSComponentScriptBuffer()
	{
		mScript = new StringBuffer();
	}

	protected StringBuffer renderJSNodeHotkeys(StringBuffer sb)
	{
		// Forms marked for disabling under another form render no hotkeys.
		if (isDisableOnUnderForm())	// Do not render hotkeys under form
		{
			return sb;
		}
		
		ArrayList keyController = getHotkeyControls();
		if (!keyController.isEmpty())
		{
			Iterator it = keyController.iterator();
			// Output is JSCompMgr.registerNodeHotkeys('form id', keys, types, ids) with three
			// parallel quoted arrays. E.g. one system button with hotkey a gives new Array('65'),
			// new Array('1'), new Array('its id').
			Object id[] = new Object[keyController.size()];
			int type[] = new int[keyController.size()];
			
			Character k = null;
	
			sb.append("\t").append("JSCompMgr.registerNodeHotkeys('");
			sb.append(getFullyQualifiedId());
	
			sb.append("', new Array(");
	
			int j = 0;
			while (it.hasNext())
			{
				if(j != 0)
					sb.append("','");
				else
					sb.append("'");
	
				// Each control adds its upper-cased hotkey code, so a and A both give 65, and ORs
				// its flag bits into type[j].
				VTComponent tab = (VTComponent) it.next();
	
				id[j] = tab.getFullyQualifiedId();
	
				if (tab instanceof VTButton)
				{
					VTButton tButton = ((VTButton) tab);
					if (tButton.isSystemDefinedHotkeyButton())
					{
						type[j] |= 0x01; // bit positioning
					}
					else
					{
						type[j] |= 0x02; // bit positioning
				    }
					k = tButton.getHotkeyCharacter();
				}
				else if ( tab instanceof VTHyperMenuExit) //for minimenu menu exit
				{
					VTHyperMenuExit tHyperMenuExit = ((VTHyperMenuExit) tab);
					// hc_Delete marks the delete exit and can combine with a hotkey bit, e.g. 4
					// plus system 1 gives 5; an application-defined exit sets both 2 and 8, giving
					// 10.
					if("hc_Delete".equalsIgnoreCase(tHyperMenuExit.getHTMLName())) //marker for Delete MenuExit
					{
						type[j] |= 0x04; // bit positioning
					}
					if (tHyperMenuExit.isSystemDefinedHotkeyButton())
					{
						type[j] |= 0x01; // bit positioning
					}
					else if (tHyperMenuExit.isAppDefinedHotkeyButton())
					{ 
						type[j] |= 0x02; // bit positioning
						type[j] |= 0x08; //bit position marker denoting application defined hotkey button
					}
					k = tHyperMenuExit.getAccCharacter();
				}
				
				// key at populate function should always be upper case as keyboard mapping
				sb.append((int) Character.toUpperCase(k.charValue()));
				j++;
			}
			
			sb.append("'), new Array(");
			for (int ii = 0; ii < type.length; ii++)
			{
				if (ii != 0)
					sb.append("','");
				else
					sb.append("'");
				sb.append(type[ii]);
			}
			sb.append("'), new Array(");
			for (int ii = 0; ii < id.length; ii++)
			{
				if (ii != 0)
					sb.append("','");
				else
					sb.append("'");
				sb.append(id[ii]);
			}
			sb.append("'));"); //close populate function
		}
	
		return sb;
	}
	
	/**	Get all the descendants(subforms) of this form .
	*
	* if this is a top level form and there are 3 subforms located in
	* the form, it will return a list of 3 subforms
	*
	* @return a collection of subforms
	*/
	public Collection getAllDescendantSubForms()
	{
		// Direct subforms come first, then each one's descendants in turn: all children, then the
		// first child's descendants, then the second's.
		ArrayList descendets = new ArrayList();
		Vector subForms = this.getSubForms();

		// add all of this form's subforms to the list
		descendets.addAll( subForms );

		VTForm subForm = null;
		for (int i = 0; i < subForms.size(); i++)
		{
			//for each subform, if it is a parent form, call itself recursively
			subForm = (VTForm) subForms.get(i);
			descendets.addAll( subForm.getAllDescendantSubForms() );
		}
		return descendets;
	}


	public void setUserRTSecurity(UserRTSecurity userRTSecurity)
	{
		mModel.setUserRTSecurity(userRTSecurity);
	}

	public void setScrollPosition(int xPos, int yPos)
	{
		mScrollPositionX = xPos;
		mScrollPositionY = yPos;
	}
	
	public int getScrollPositionX()
	{
		return mScrollPositionX;
	}

	public int getScrollPositionY()
	{
		return mScrollPositionY;
	}

	/*
	 * Fetches the OWWebSecurity from the NetManager and shows an error
	 * to the user if it fails.
	 */
	protected OWWebSecurity fetchOWSecurity(ObjectID thisObjectID, Vector subForms)
	{
		// Any exception, or a response that is not an OWWebSecurity, is logged with app, form,
		// version and mode, shown to the user, and gives null.
		Object tempResponse = null;
		OWWebSecurity tempOWSecurity = null;
		
		final int NORMAL = 0;
		final int EXCEPTION = 1;
		final int UNEXPECTED_RESPONSE = 2;
		
		int errorType=NORMAL;
		Exception ex=null;
		try
		{
			tempResponse = getOwClient().getNetManager().getOWWebSecurity(thisObjectID, subForms);
			if (tempResponse instanceof OWWebSecurity)
			{
				tempOWSecurity = (OWWebSecurity)tempResponse;
			}
			else
			{
				errorType=UNEXPECTED_RESPONSE;
			}
		}
		catch (Exception neMgrEx)
		{
			errorType=EXCEPTION;
			ex=neMgrEx;
		}
		
		if (errorType!=NORMAL)
		{
			StringBuffer msgBuff = new StringBuffer(286);
			msgBuff.append("VTForm:fetchOWSecurity:");
			msgBuff.append(" Error fetching OWWebSecurity for ");
			msgBuff.append(" APP=").append(thisObjectID.getApplicationID());
			msgBuff.append(" Form=").append(thisObjectID.getFormID());
			msgBuff.append(" Version=").append(thisObjectID.getVersion());
			msgBuff.append(" Mode=").append(thisObjectID.getMode()).append(": ");

			if (errorType==EXCEPTION)
			{	
				msgBuff.append("Exception from NetManager: ");
				sE1Logger.severe(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, ex);
			}
			else if (errorType==UNEXPECTED_RESPONSE)
			{
				msgBuff.append("JAS returned unexpected response. The response object is ");
				msgBuff.append(tempResponse);
				sE1Logger.severe(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, null);
			}
			
			// display error message to the user
			ResourceBundle formBundle = getOwClient().getBundle();
			StringBuffer titleTxt = new StringBuffer(286);
			// The message ends with the app and form ids joined by an underscore.
			String msgTitle = Util.getBundleString(formBundle, "JH_FETCH_SECURITY_ERR_TITLE", "SECURITY FETCHING ERROR");
			titleTxt.append( Util.getBundleString(formBundle, "JH_FETCH_SECURITY_ERR_DETAIL", 
					"Please contact your system administrator. Failed to fetch security information from JAS for form " ));
			
			titleTxt.append(thisObjectID.getApplicationID()).append('_').append(thisObjectID.getFormID());
			getOwClient().showError(msgTitle, titleTxt.toString());
		}
		return tempOWSecurity;
	}


	public void setIsUnderForm(boolean isUnderForm) { mIsUnderForm = isUnderForm; }
	public boolean isUnderForm() { return mIsUnderForm; }


	/**
	 * Find min and max tabIndex and its containing elements.
	 * If this method is called before, it will return directly.
	 */
	public void findMinMaxTabIndex()
	{
		// have already found it
		if (mMinTabIdxElement != null)
		{
			return;
		}

		// Only enabled, visible controls with a positive tab index count, and ties keep the first
		// control found. If none qualifies nothing is stored, so the next call searches again.
		short minTabIndex = -1;
		short maxTabIndex = -1;
		IControl minTabIdxControl = null;
		IControl maxTabIdxControl = null;
		int curMinTab = -1;

		IControl curControl = null;

		Collection controls = getControls();
		if (controls != null)
		{
			for (Iterator iterator = controls.iterator();
				iterator.hasNext(); )
			{
				curControl = (IControl)iterator.next();

				curMinTab = curControl.getTabIndex();

				if (curMinTab <= 0
					|| !curControl.isEnabled()
					|| !curControl.isVisible())
				{
					continue;
				}

				if (maxTabIndex < curMinTab)
				{
					maxTabIndex = (short)curMinTab;
					maxTabIdxControl = curControl;
				}

				if (minTabIdxControl == null || minTabIndex > curMinTab)
				{
					minTabIndex = (short)curMinTab;
					minTabIdxControl = curControl;
				}
			}
		}

		if (minTabIdxControl == null)
		{
			return;
		}

		// Stores HTML names and indices, not the controls.
		mMinTabIdxElement = ((VTComponent)minTabIdxControl).getHTMLName();
		mMinTabIndex = minTabIndex;
		mMaxTabIdxElement = ((VTComponent)maxTabIdxControl).getHTMLName();
		mMaxTabIndex = maxTabIndex;
	}


	public String getMinTabIdxElement() { return mMinTabIdxElement; }
	public short getMinTabIndex() { return mMinTabIndex; }
	public String getMaxTabIdxElement() { return mMaxTabIdxElement; }
	public short getMaxTabIndex() { return mMaxTabIndex; }
	
	private MafletResourceUrlBuilder getResourceUrlBuilder()
	{		
		return getFormOwner().getOwClient().getResourceUrlBuilder();
	}
	
	public String getOID()
	{
		return mModel.getAppObjKey().getOID();
	}

	public boolean isDataBrowser()
	{
		return false;
	}

	public boolean diskCacheEnabled()
	{
		return false;
	}
		
	/**
	 * Set row number for parent grid row.
	 */
	public void setERRowForChildMappingLink(int mERRowForChildMappingLink)
	{
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.RUNTIME, getFormTitle() + ".setERRowForChildMappingLink " + mERRowForChildMappingLink, null, null, null);

		this.mERRowForChildMappingLink = mERRowForChildMappingLink;
	}
	
	/**
	 * Get row number set for the parent grid row, resolved by the form grid if there is one.
	 */
	public int getERRowForChildMappingLink()
	{
		IFormGrid fg = getFormGrid();
		
		// With a form grid, an unset row (-1) becomes -2 before the grid resolves it; without a
		// grid the stored value is returned as is.
		int targetRow = mERRowForChildMappingLink;
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.RUNTIME, getFormTitle() + ".mERRowForChildMappingLink " + mERRowForChildMappingLink, null, null, null);

		if (fg != null)
		{
			if (targetRow==-1)
			{
				targetRow=-2;
			}
			
			targetRow = fg.resolveERRow(targetRow);
		}
		
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.RUNTIME, getFormTitle() + ".getERRowForChildMappingLink " + targetRow, null, null, null);

		return targetRow;
	}

	/**
	 * Parent Form will have this HashSet for its direct subforms.
	 */
	public void setDirectSubFormIdSetForGUISuppress(HashSet subFormIdSet, int level)
	{
		mDirectSubFormIdSetForGUISuppress = subFormIdSet;
		mLevelForSuppress = level;
	}


	/**
	 * Check if id is covered in mDirectSubFormIdSetForGUISuppress.
	 *
	 * @param address The E1PageAddress of a form.
	 */
	public boolean isCoveredByGUISupressSet(String address)
	{
		// if there is no hashset, return false immediately
		// if hashset exists, we need to check if parent is covered by the set
		if (mDirectSubFormIdSetForGUISuppress == null
			|| mLevelForSuppress == 0)
		{
			// The address is cut to the stored level before the lookup.
			return false;
		}

		// Truncate address level according to the suppress level
		String truncatedId =getTruncatedIdByLevel(address, mLevelForSuppress);

		return mDirectSubFormIdSetForGUISuppress.contains(truncatedId);
	}


	/**
	 * Truncate id after the given number of '_' separated levels.
	 * Returns id unchanged if it has no more levels than that.
	 *
	 * @param curId The E1PageAddress of the form.
	 * @param level The max level of E1PageAddress.
	 */
	private String getTruncatedIdByLevel(String curId, int level)
	{
		// Finds the level-th underscore after position 0 and cuts there; e.g. A_B_C_D with level 2
		// gives A_B. With level 5 the search runs out and the id comes back whole, and an
		// underscore at position 0 is never a cut point.
		int startIndex = 0;
		for (int i = 0; i < level
			&& startIndex != -1 // no more '_' to look for
			; i++)
		{
			startIndex = curId.indexOf("_", startIndex + 1);
		}

		if (startIndex == -1)
		{
			return curId;
		}
		
		// truncate  E1PageAddress
		return curId.substring(0, startIndex);
	}
	
    public SelectSearchModel getSelectedSearchFields()
    {
		return mModel.getSelectSearchModel();
    }
    
    public void setSelectedSearchFields(SelectSearchModel selectSearchModel)
    {
		mModel.setSelectSearchModel(selectSearchModel);
	}
    
    public FavoritesModel getFavoriteModel()
    {
		return mModel.getFavoritesModel();
    }
    
    public void setFavoriteModel(FavoritesModel favoriteModel)
    {
		mModel.setFavoritesModel(favoriteModel);
    }
    
    public void loadFavorites()
    {
    	mEngine.loadFavoritesData(this, mModel);
	}
    
    public void loadPreventOpenFind()
    {
    	mEngine.loadPreventOpenFind(this,mModel);
    }
    
    public void setProcessWarn(boolean flag)
    {
    	mProcessWarn = flag;
    }
    public boolean isProcessWarn()
    {
    	return mProcessWarn;
    }
    public void processSelectSearch()
    {
     	// 6 is the update mode
     	if((getFormMode() != 6))
     	  {
     		// Any mode other than 6 shows an error.
     		String msgTitle = Util.getBundleString( getOwClient().getBundle(), "JH_INVALIDSELECT_TITLE", "Invalid Mode" );
 			String msgText = Util.getBundleString( getOwClient().getBundle(), "JH_INVALIDSELECT_MESSAGE", "Please configure fields in update mode." );                			
 			getFormOwner().getOwClient().showError(msgTitle, msgText);
 			return;
     	  }
     	
     	
     	String objName = null;
     	String fmName = null;
     	String searchOption = null;
     	String idlst = null;
     	String userId = null;
     	Vector subForms = null;
     	
     	Collection controls = getControls();
     	IControl vc = null;
     	// Reads the object name, form name, search option, form id list and user from text fields
     	// by dictionary alias; FUTUO10 counts only when the field is titled SearchOption.
     	for(Iterator it = controls.iterator(); it.hasNext(); )
        {
            vc = (IControl)it.next();
            
            if(vc instanceof VTTextField)
            	{
	            	if("OBNM".equals(vc.getDDInfo().getAlias()))
	            	     objName = vc.getDisplayValue().toString();
	            	else if("FMNM".equals(vc.getDDInfo().getAlias()))
	            		 fmName = vc.getDisplayValue().toString();
	            	else if("FUTUO10".equals(vc.getDDInfo().getAlias()) && "SearchOption".equals(vc.getTitle()))
	            		searchOption = vc.getDisplayValue().toString();
	            	else if("IDLST".equals(vc.getDDInfo().getAlias()))
	            		idlst = vc.getDisplayValue().toString();
	            	else if("USER".equals(vc.getDDInfo().getAlias()))
	            		userId = vc.getDisplayValue().toString();
            	}
            }
     	
     	// Only SELECT continues.
     	if (!"SELECT".equals(searchOption))
     	{
     		String msgTitle = Util.getBundleString( getOwClient().getBundle(), "JH_SELECTOPTION_TITLE", "Invalid Option" );
			String msgText = Util.getBundleString( getOwClient().getBundle(), "JH_SELECTOPTION_MESSAGE", "Please select configure fields option." );                			
			getFormOwner().getOwClient().showError(msgTitle, msgText);
			return;
     	}

     	VTSelectSearch selectSearch = null;
     	
     	HashMap map = new HashMap();
		// Loads the named form with its app id as interconnect value 1.
		AppObjKey appObjKeyNew = new AppObjKey( objName, fmName );
		map.put( new Long( 1 ), appObjKeyNew.getAppID() ); 
		VTForm selForm = (VTForm)(getFormOwner().getOwClient()).loadForm( appObjKeyNew, null, map, true );
		
		if (selForm != null)
			subForms = selForm.getSubForms() ;
		boolean sfFound=false ;
		 // No form, a fix-inspect form or a message form ends with the find-supported message.
		 if(selForm == null || selForm instanceof VTFixInspect)
		 	sfFound=true ;
		 else if (selForm != null && selForm instanceof VTMessage)
			    sfFound=true;
		
        if(sfFound==false )
	        {
	        	//need to find supported form containg grid
	        	VTGrid gridCom = null;
	        	// A form id list longer than one character picks the grid of the matching subform;
	        	// otherwise the loaded form's own grid is used. No grid ends with an error.
	        	if(idlst!=null && idlst.length()>1 && subForms!=null)
	    		   {
	    		   	for(int i=0; i<subForms.size(); i++)
	    		   	{
	    		   		ISubForm subform1 = (ISubForm)subForms.get(i) ;
	    		   		if(subform1 !=null && subform1.getAppObjKey().getFormID().equals(idlst) )
	    		   		{
	    		   			if(subform1.hasGrid())
	    		   			{
	    		   				gridCom = subform1.getFormGrid().getGrid();
	    		   			}
	    		   		}
	    		   	}
	    		   	}
	    		   	else
	    		   	{
	    		   		if (selForm.getFormGrid() != null)
	    		   			gridCom = selForm.getFormGrid().getGrid();
	    		   	}
	    		   
	        	if(gridCom==null)
	        	{
	        		String msgTitle = Util.getBundleString( getOwClient().getBundle(), "JH_INVALIDFORM_TITLE", "Invalid Form Name" );
	    			String msgText = Util.getBundleString( getOwClient().getBundle(), "JH_INVALIDGRID_MESSAGE", "Form does not have grid to configure fields, please select a form with grid." );                			
	    			getFormOwner().getOwClient().showError(msgTitle, msgText);
	    			return;
	        		
	        	}
	        	 selectSearch = new VTSelectSearch(gridCom,userId);
	        	getFormOwner().getOwClient().showWindow(selectSearch, true);
	        }
        else //is fi or message form
	         {
	        String msgTitle = Util.getBundleString( getOwClient().getBundle(), "JH_INVALIDFORM_TITLE", "Invalid Form Name" );
		    String msgText = Util.getBundleString( getOwClient().getBundle(), "JH_INVALIDFORM_MESSAGE", "Please select find supported form." );                			
		    
		    getFormOwner().getOwClient().showError(msgTitle, msgText);
	         }
	}

  
  public void showParameterizedURL(OWClient client) {
		String messageHeader = com.brivoza.runtime.base.Util
				.getBundleString(getOwClient().getBundle(), "JH_PARAMETERIZEDURL",
						"Parameterized URL");
		String hostname = client.getServerNameAndPort();
		StringBuffer displayText = new StringBuffer(286);
		displayText.append("\r\n");
		displayText.append("http://");
		displayText.append(hostname.substring(0, hostname.lastIndexOf("_")));
		displayText.append(":");
		displayText.append(hostname.substring(hostname.lastIndexOf("_") + 1));
		displayText.append(getResourceUrlBuilder().createInternalUrl("ShortcutLauncher").toString());

		//add OID, form data structure template and data
		displayText.append("?OID=");
		displayText.append(mModel.getAppObjKey().getOID());

		// The template and data lists are wrapped in bars, unlike the shortcut text; e.g. ids 1
		// and 2 with only the first value a set give |1|2| and |a||.
		displayText.append("&").append("FormDSTmpl").append("=");
		Long[] ids = null;
		HashMap values = null;
		if (mModel.getFormDataStructure() != null) {
		  ids = mModel.getFormDataStructure().getOrderedIds();
		  values = mModel.getFormDataStructure().getValues();
		}
		displayText.append("|");
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {
				if (i > 0) {
					displayText.append("|");
				}
				displayText.append(ids[i]);
			}
		}
		displayText.append("|");
		
		displayText.append("&").append("FormDSData").append("=");
		displayText.append("|");
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {
				if (i > 0) {
					displayText.append("|");
				}
				if (values != null) {
				  Object o = values.get(ids[i]);
				  if (o != null) {
					  displayText.append(o);
				  }
				}
			}
		}
		displayText.append("|");

    if( isAQEnabledForm() ) {
      // An active query other than the blank one adds FormQueryId.
      if( !getAQAppModel(false).getActiveQuery().getId().equals(AQAppModel.BLANK_QUERY_ID) ) {
        displayText.append("&").append("FormQueryId").append("=").append(
          getAQAppModel(false).getActiveQuery().getId());
      }
    }
		// Shown through showError, which serves as the message box here.
		getFormOwner().getOwClient().showError(messageHeader, displayText.toString());
	}  
  
  /////////////////////////////////////////////////////////////////////////////
  //
  //			M O D A L   F O R M   D I S P L A Y   A N D   U I   S U P P O R T
  //
  /////////////////////////////////////////////////////////////////////////////

  // modal forms are off for WSRP, low interactivity, accessibility mode
  // and when modal search is disabled
  private static boolean isModalFormEnabled(VTForm form) {
    // Starts enabled, and any one of the conditions turns it off.
    boolean enabled = true;
    OWVirtual owClient = (OWVirtual) form.getOwClient();
    if (owClient.getIsWSRP()) {
      enabled = false;
    }
    if (form.isLowInteractivity() || owClient.getUserPreference().isAccessibilityMode()) {
      enabled = false;
    }
    if (owClient.isModalSearchDisabled()) {
      enabled = false;
    }
    return enabled;
  }
  
  @Override
  public boolean isModalDisplay() {
    return (mDisplayMode == 0) ? false : true;
  }

  public void setDepth(int depth) {
    mDepth = depth;
  }
  
  public int getDepth() {
    return mDepth;
  }
  
  public String getParentControl() {
    return mParentControl;
  }

  public boolean isFormDislayed() {
    return isDisplayed;
  }
  
  public boolean isLaunchedFromVA() {
    return mLaunchedFromVA;
  }


  public void setVCardOnPopup( String vcardId ) {
    mVCardOnPopup = vcardId;
  }

  @Override
  public String getVCardOnPopup() {
    return mVCardOnPopup;
  }

  public void setVCardName(String name) {
    mVCardName = name;
  }

  public String getVCardName() {
    return mVCardName;
  }

  public boolean isPopupForm() {
    return mModel.isPopupForm();
  }

  public EURContext getEURContext() {
	// One context per login environment, stored as product context 4 and created under a lock on
	// that environment. Each call points it at this form, so it serves the last caller.
	if (this instanceof VTSubForm) return null;
    
	OWVirtual client = (OWVirtual)mModel.getOwClient();
    LoginEnvironment le = client.getLoginEnvironment();
    
    EURContext context;

    synchronized(le){
      context = (EURContext)le.getProductContext(4);
      if (context == null) {
        context = new EURContext(le, (OWVirtual)mModel.getOwClient());
        le.setProductContext(4, context);
      }
      context.setForm(this);
    }

    return context;
  }

	@Override
	public void performPostRenderActions(MafletRequest request)
	{
		if (((OWVirtual) getOwClient()).isEUReport())
		{
			// Retrieve the stackId / jdemafjas-uid associated with this request;
			// it is the id this maflet instance was registered with.
			String stackId = request.getParameter("stackId");
			// stackId falls back to jdemafjasUID.
			if(stackId == null) {
				stackId = request.getParameter("jdemafjasUID");
			}

			// release the MAF logout maflet instance
            MafletMafComponent mafComponent;
			// Closes the maflet instance and unregisters it from the session's logout interceptor;
			// a missing component or instance is ignored.
			try {
				mafComponent = MafletMafComponentFactory
						.getMafComponent("JDE_HTMLCLIENT");
                mafComponent.closeMafletMafComponentInstance(request, stackId);

				JASMAFLogoutInterceptor logoutInterceptor = (JASMAFLogoutInterceptor) request
						.getSession().getAttribute("jdeLogoutInterceptorSessionKey");
				logoutInterceptor.unregisterApplication(stackId);
			} catch (MAFComponentNotFoundException | MAFComponentInstanceNotFoundException e) {
				// Do Nothing, Just continue
			}
		}
	}
  
  public boolean isAQEnabledForm() {
    // Uses the owner's default find, so a subform follows its owner, and modal forms never take
    // part.
    return mFormOwner.hasDefaultFind() && !isModalDisplay();
  }

  public boolean isWLEnabledForm() {
	  // Requires the web object checked here, create authority in the watchlist manager, and no
	  // interconnect values on the owner form.
	  if (getNetManager().isWebObjectAvailable("H95", "UO", "ONEVIEW")) {
	    WatchlistManager wlManager = WatchlistManager.getManager();
	    return (wlManager.userHasCreateAuthority(this) && !mFormOwner.hadFIValuesOnEntry());
	  } else {
	    return false; 
	  }
	}
  
  
  public AQAppModel getAQAppModel(boolean canForceNewModel) {
    // Null when query handling is off; otherwise the cached model, rebuilt when canForceNewModel
    // is true.
    if (!isAQEnabledForm() ) return null;
    if( mAQAppModel == null || canForceNewModel ) {
      mAQAppModel = new AQAppModel(this);
    }
    return mAQAppModel;
  }

  public String getUserId() {
    return ((OWVirtual)(mModel.getOwClient())).getLoginEnvironment().getUserId();
  }

  @Override
  public Long getMenuFindButtonControlID() {
    // Parses the numeric part after the first underscore, e.g. F_42 gives 42; without an
    // underscore the whole id is parsed.
    if (mDefaultFindId == null) return null;
    // numeric part after the underscore.
    return new Long(mDefaultFindId.substring(mDefaultFindId.indexOf("_")+1));
  }

  public void setDefaultFindId(String findId) {
    mDefaultFindId = findId;
  }
  
  public boolean hasDefaultFind() {
    // Data browsers count as having a default find.
    if (isDataBrowser()) return true;
    return (mDefaultFindId != null);
  }


  /**
   * Set/get the selected queryId. 
   * 
   */
  public String getSelectedQueryId() {
    return mSelectedQueryId;
  }

  @Override
  public void setSelectedQueryId(String queryId) {
    mSelectedQueryId = queryId;
  }

  @Override
  public void setOverrideGridPageSize(int pageSize) {
    mOverrideGridPageSize = pageSize;
  }

  public int getOverrideGridPageSize() {
    return mOverrideGridPageSize;
  }
  
  /////////////////////////////////////////////////////////////////////////////
  //
  //                             AutoSuggest Interfaces
  //
  //
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Find out if the autosuggest functionality is disabled by user.
   * @return true if AutoSuggest feature is disabled by user.
   */
	@Override
	public boolean isAutoSuggestDisabledByUser() {
		// The form flag decides first: 2 disables and 1 enables; only 0 falls back to the user's
		// global choice.
		if (formAutoSuggestFlag == 2) {
			return true;
		} else if (formAutoSuggestFlag == 1) {
			return false;
			// No value set for Autosuggest. Use the base code.
		} else {
			// autoSuggest on subForm level is decided
			// at the form level, not the subForm level
			if (this instanceof VTSubForm) {
				// Subforms use their owner's global choice.
				return !(((VTForm) ((VTSubForm) this).getFormOwner()).isGlobalAutoSuggestEnabledByUser());
			} else {
				return !globalAutoSuggestEnabledByUser;
			}
		}
	}
	
	/**
	 * read user preferences for autoSuggest
	 */
	@Override
	public void loadGlobalAutoSuggestEnabledByUser() {
		LoginEnvironment le = ((OWVirtual) mModel.getOwClient())
				.getLoginEnvironment();
		MenuPreferencesOptions mpo = new MenuPreferencesOptions(le);
		globalAutoSuggestEnabledByUser = mpo.getEnableAutoSuggest();
	}
  
  public void setFormAutoSuggestFlag(int value) {
    formAutoSuggestFlag = value;
  }

  /**
   * Retrieve the stored autosuggest flag for this form and user.
   */
	@Override
	public void loadFormAutoSuggestFlag() {
		// Reads the stored flag for this app, form and user through the engine.
		formAutoSuggestFlag = AutoSuggestEngine.fetchFormAutoSuggestFlag(this, getAppObjKey().getAppID(),
					getAppObjKey().getFormID(), getOwClient().getUserPreference().getUser());
	}

  /**
   * Store the autosuggest flag for this form and user: insert it when the
   * state is 1, update it when the state is 2.
   */
	@Override
	public void updateFormAutoSuggestFlag() {
		// insert or update?
		if (formAutoSuggestFlagState == 1) {
			AutoSuggestEngine.insertFormAutoSuggestFlag(this, mModel.getAppObjKey().getAppID(),
					mModel.getAppObjKey().getFormID(), getNetManager().getUserSession().getUserName(),
					formAutoSuggestFlag);
		} else if (formAutoSuggestFlagState == 2) {
			AutoSuggestEngine.updateFormAutoSuggestFlag(this, mModel.getAppObjKey().getAppID(),
					mModel.getAppObjKey().getFormID(), getNetManager().getUserSession().getUserName(),
					formAutoSuggestFlag);
		}
	}
  
  
  /////////////////////////////////////////////////////////////////////////////
  //
  //                               Effective Product Code 
  //
  //
  /////////////////////////////////////////////////////////////////////////////

  /** M O D E L   O V E R R I D E R 
   *
   * Load the effective product code for this form.
   */
  @Override
  public void loadProductCode() {
    String pCode = lookupProductCodeByFormId(getAppObjKey().getFormID(), getNetManager());
    mModel.setProductCode(pCode);
  }
 
  /** 
   * L O O K U P   P R O D U C T   C O D E
   * 
   * Looks up the product code by formId.
   */
  public static String lookupProductCodeByFormId(String formId, NetManager netMgr) {
    // Reads column SY from F9865 where FMNM equals the form id and returns the first row, trimmed.
    // Null arguments, an empty id, no rows, bad data or a service error give null with a warning.
    if (formId == null || formId.equals("") || netMgr == null) {
      sE1Logger.warn(JdeLogComponent.RUNTIME, "VTForm.lookupProductCodeByFormId(): called with bad arguments: " + formId + ", " + netMgr, null, null, null);
      return null;  
    }

    // select SY from F9865 for the form name
    STemplate st = new STemplate("F9865", 8);
    st.addWhereColumn("FMNM", formId, "=");
    st.addSelectColumn("SY");
    
    DBResponse pResp;
    JASResultSet results = null;
    try {
      pResp = (DBResponse) netMgr.callTableIO("F9865", 8, -1L, 99999, st,  NetManager.SYNC, null); 
      
      try {
        results = pResp.getJASResultSet();
      } catch (BadResponseDataException bre) {  
        //  error handled below
        sE1Logger.warn(JdeLogComponent.RUNTIME, "VTForm.lookupProductCodeByFormId(): Can not load product code: " + formId, null,null, bre);
      }

      if (results != null && results.getRows() > 0) {
        String value = (String) results.getValue(0, "SY");
        value = value.trim();
        return value;
      }

      sE1Logger.warn(JdeLogComponent.RUNTIME, "VTForm.lookupProductCodeByFormId(): Can not load product code: " + formId, null,null, null);
      return null;

    } catch (JASServiceException e) {
      // log exception
      sE1Logger.warn(JdeLogComponent.RUNTIME, "VTForm.lookupProductCodeByFormId(): JASServiceException while loading the product code", null, null, e);
    }
    return null;

  }
  
  @Override
  public String getProductCode() {
    return  mModel.getProductCode();
  }

  // Returns the product code, looking it up first if it is not loaded yet.
  public String getProductCodeAfterLookupIfNecessary() {
    // Looks the code up and stores it when none is loaded; an empty result triggers the lookup
    // again on later calls.
    String pCode = getProductCode();
    if (pCode == null || pCode.equals("")) {
      loadProductCode();
      pCode = getProductCode();
    }
    return pCode;
  }
  
  public int[] getModelColsForActiveQuery() {
    // Null tells callers that no active query applies.
    if ( mAQAppModel != null && mAQAppModel.hasActiveQuery() ) {
      return mAQAppModel.getActiveQuery().getModelCols();
    } else {
      // caller will treat as not on.
      return null;    
    }
  }

  public boolean isGlobalAutoSuggestEnabledByUser() {
    return globalAutoSuggestEnabledByUser;
  }
  
  private void addAppFormToFavorites() {
    AppObjKey appKey = mModel.getAppObjKey();
    // Recorded through recordManualEvent, so it is sent even when recording is off; a null version
    // becomes an empty string.
    GUIChangeEvent happening = new GUIChangeEvent(GUIChangeEvent.ADD_APPFORM_TO_FAVORITES, getFullyQualifiedId(), null, -2, -100);
    happening.setExtraParameter("nodeId", getLaunchingMenuNodeId());
    happening.setExtraParameter("appId", appKey.getAppID());
    happening.setExtraParameter("formId", appKey.getFormID());
    if (appKey.getVersion() != null) {
      happening.setExtraParameter("version", appKey.getVersion());
    } else {
      happening.setExtraParameter("version", "");
    }
    happening.setExtraParameter("formMode", appKey.getMode());
    happening.setExtraParameter("formTitle", getFormTitle());
    recordManualEvent(happening);
  }


  public void setHadFIValuesOnEntry() {
    mHadFIValuesOnEntry = doesFormHaveFormInterconnectData();
  }

  public boolean hadFIValuesOnEntry() {

    return mHadFIValuesOnEntry;
  }

  private boolean doesFormHaveFormInterconnectData() {
    // True when the data structure exists and any stored value is non-null, e.g. {1=null, 2=x}
    // gives true.
    boolean rtrn = false;
    if (mModel.getFormDataStructure() == null) return rtrn;
    
    HashMap h =  mModel.getFormDSValues();
    if (h != null ) {
      Collection c = h.values();
      if (c != null) {
        Iterator en = c.iterator();
        while (en.hasNext()) {
          Object o = en.next();
          if (o != null) {
            rtrn = true;
            break;
          }
        }  
      }
    }
    return rtrn;
  }


  public void setLaunchingMenuNodeId(String value) {
    mLaunchingMenuNodeId = value;
  }

  public String getLaunchingMenuNodeId() {
    return mLaunchingMenuNodeId;
  }


  public boolean isCafeOneEnabled(){
    // Enabled when either the work center context or the public resource context is enabled.
    return ( getWCContext().isEnabledForContext() || getPRContext().isEnabledForContext() );
  }
 
  /**
   * get WorkCenterContext for the form
   *
   */
  public WCContext getWCContext() {
    OWVirtual owClient = (OWVirtual)getOwClient();
    // Product context 2 is the work center context and 3 the public resource context, both fetched
    // from the login environment.
    return (WCContext)RIContextFactory.getProductContext(owClient.getLoginEnvironment(), 2);
  }


  /**
   * get PRContext for the form
   *
   */
  public PRContext getPRContext() {
    OWVirtual owClient = (OWVirtual)getOwClient();
    return (PRContext)RIContextFactory.getProductContext(owClient.getLoginEnvironment(), 3);
  }
  
  
	/** 
	 * Determines whether Change conf feature is applicable to this form or not
	 */	   
	 @Override
	 public void setChangeConfEnabledForm(VTForm enabledForm) {
	   // Reads the change-confirmation cache through the owner form. No cache, or no feature with
	   // a form name, turns the feature off and leaves the button flags as they were.
	   VTForm parentForm = (VTForm)enabledForm.getFormOwner();
	   if (parentForm.getOwClient().getChangeConfCache() == null) {
	     mChangeConfEnabledForm = false;
	     return;
	   }
	   ChangeConfFeature feature = null;
	   if ( getFormTitle() != null) {
	      feature = parentForm.getOwClient().getChangeConfCache().getFeatureForForm(parentForm);
	   }
	   
	   if ( (feature != null) && (feature.getFormName() != null) ) {
	      mChangeConfEnabledForm = true;
	      // OK, Cancel, Find, No are the buttons
	      // marked by the feature
	      mOKConf     = feature.isOkConf();  
	      mCancelConf = feature.isCancelConf();
	      mFindConf   = feature.isFindConf();
	      mNoConf     = feature.isNoCOnf();
	   } else {
	     mChangeConfEnabledForm = false;
	   }
	 }
   
	 @Override
	 public boolean isChangeConfEnabledForm() {
	   return mChangeConfEnabledForm;
	 }
   
	 @Override
	 public void setOKConf(boolean value) {
	   mOKConf = value;
	 }
   
	 @Override
	 public boolean isOKConf() {
	   return mOKConf;
	 }
   
	 @Override
	 public void setFindConf(boolean value) {
	   mFindConf = value;
	 }
   
	 @Override
	 public boolean isFindConf() {
	   return mFindConf;
	 }
   
	 @Override
	 public void setCancelConf(boolean value) {
	   mCancelConf = value;
	 }
   
	 @Override
	 public boolean isCancelConf() {
	   return mCancelConf;
	 }

  public void setNoConf(boolean value) {
      mNoConf = value;
   }

  public boolean isNoConf() {
    return mNoConf;
  }

	 @Override
	 public void setDirtyForm(boolean value) {
	   mDirtyForm = value;
	 }
   
	 @Override
	 public boolean isDirtyForm() {
	   return mDirtyForm;
	 }
   
	 @Override
	 public void setDirtyGrid(boolean value) {
	   mDirtyGrid = value;
	 }
   
	 @Override
	 public boolean isDirtyGrid() {
	   return mDirtyGrid;
	 }
    //
    // %%%  C O L U M N   G R O U P   B O X  I N T E R F A C E S
    //
   
    
    @Override
    public void setColGroupBoxIDs( String [] list ){
      // Takes the caller's array by reference, replacing the default 20-slot one; the two setters
      // below do the same.
      mColGroupBoxIDs = list;
    }
   
    @Override
    public String [] getColGroupBoxIDs(){
      return mColGroupBoxIDs;
    }

    @Override
    public void setColGroupBoxState(boolean [] list ){
      mColGroupBoxState = list;
    }
   
    @Override
    public boolean [] getColGroupBoxState(){
      return mColGroupBoxState;
    }

    @Override
    public void setColGroupBoxHeights(double [] list ){
      mColGroupBoxHeights = list;
    }
   
    @Override
    public double [] getColGroupBoxHeights(){
      return mColGroupBoxHeights;
    }
    
}
