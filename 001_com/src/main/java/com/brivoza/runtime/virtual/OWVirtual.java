/*
 * Keeps the stack of open windows for one client instance, sends queued browser events to the
 * window on top, and holds the serving thread inside modal windows until they leave the top.
 * showWindow pushes a window and either runs one event-loop pass or loops with wait and notifyAll
 * on this object between requests; run, the Worker entry point, processes queued events and always
 * ends by notifying waiters. Async BSFN entries and mail merges wait in queues that worker objects
 * drain on a thread pool shared by every instance. The prompt and submission methods chain
 * security checks, spec and table lookups and modal forms to gather processing options, data
 * selection, sequencing and printer choices before launching a report. Errors, warnings and URLs
 * are buffered and rendered as script text, and notifyLogout tears everything down once, with time
 * limits on closing windows and on draining the queues.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.logging.JdeLogContext;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.spec.AppReportInfo;
import com.brivoza.base.spec.CSelectionSpec;
import com.brivoza.base.spec.CSequenceSpec;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.DeviceFeatureProcessor;
import com.brivoza.base.util.JDEStringTokenizer;
import com.brivoza.base.util.JdeDtaEventFormatter;
import com.brivoza.base.util.ObjectID;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.ThreadPool;
import com.brivoza.base.util.Worker;
import com.brivoza.database.services.pathcode.AppsReleaseInfo;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.jas.net.STemplate;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.legacy.WebApp;
import com.brivoza.maflet.maf.MafletMafComponentInfo;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.runtime.base.AbnormalExitException;
import com.brivoza.runtime.base.AppRecStats;
import com.brivoza.runtime.base.ApplicationRecovery;
import com.brivoza.runtime.base.Clipboard;
import com.brivoza.runtime.base.CommitStatement;
import com.brivoza.runtime.base.DDTextLoader;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.LightWeightERState;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.P95400W95400EOutputStructure;
import com.brivoza.runtime.base.PerfMonAgent;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.base.SystemException;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTCalendarControlEvent;
import com.brivoza.runtime.base.VTConfigFavoritesEvent;
import com.brivoza.runtime.base.VTControlEvent;
import com.brivoza.runtime.base.VTCustomizeGridEvent;
import com.brivoza.runtime.base.VTDataSelectionEvent;
import com.brivoza.runtime.base.VTDataSequencingEvent;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTExportGridEvent;
import com.brivoza.runtime.base.VTFetchUpdateEvent;
import com.brivoza.runtime.base.VTFileUploadDownloadEvent;
import com.brivoza.runtime.base.VTFormEvent;
import com.brivoza.runtime.base.VTGridEvent;
import com.brivoza.runtime.base.VTImportGridEvent;
import com.brivoza.runtime.base.VTLiteralEvent;
import com.brivoza.runtime.base.VTMOEvent;
import com.brivoza.runtime.base.VTPOEvent;
import com.brivoza.runtime.base.VTPortletPreferencesEvent;
import com.brivoza.runtime.base.VTRtfToHtmlEvent;
import com.brivoza.runtime.base.VTSaveQueryEvent;
import com.brivoza.runtime.base.VTSelectSearchEvent;
import com.brivoza.runtime.base.VTSystemEvent;
import com.brivoza.runtime.base.VTTreePCEvent;
import com.brivoza.runtime.base.VTUploadDownloadEvent;
import com.brivoza.runtime.base.VTXAPIEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.base.audit.AuditManager;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.engine.UBEEngine;
import com.brivoza.runtime.engine.version.DataSelSeqEngine;
import com.brivoza.runtime.engine.version.PrtInfoEngine;
import com.brivoza.runtime.engine.version.ReportDefinitionEngine;
import com.brivoza.runtime.engine.version.VersionEngine;
import com.brivoza.runtime.er.BusFunctionAsyncState;
import com.brivoza.runtime.er.FormInterconnectStatement;
import com.brivoza.runtime.er.SysFunctionStatement;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.erobjects.VAERObject;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IApplicationRecoveryInfo;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IERDebugger;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExecuteAsync;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IMediaObject;
import com.brivoza.runtime.interfac.IPO;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.virtual.xapi.XAPIEventProcessor;
import com.brivoza.runtime.virtual.xapi.XAPISubscriber;
import com.brivoza.runtime.vtcomponent.ApplicationStackObject;
import com.brivoza.runtime.vtcomponent.VTConfigFavorites;
import com.brivoza.runtime.vtcomponent.VTMediaObject;
import com.brivoza.runtime.vtcomponent.VTPortletPreferences;
import com.brivoza.runtime.vtcomponent.VTSelectSearch;
import com.brivoza.runtime.vtcomponent.form.VTAppRecoveryForm;
import com.brivoza.runtime.vtcomponent.form.VTFetchManager;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTPreviewForm;
import com.brivoza.runtime.vtcomponent.grid.VTCustomizeGrid;
import com.brivoza.runtime.vtcomponent.grid.VTExportGrid;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.runtime.vtcomponent.grid.VTImportGrid;
import com.brivoza.runtime.vtcomponent.version.VTDataSelection;
import com.brivoza.runtime.vtcomponent.version.VTDataSequencing;
import com.brivoza.runtime.vtcomponent.version.VTLiteralPrompt;
import com.brivoza.runtime.vtcomponent.version.VTPO;
import com.brivoza.runtime.vtcomponent.version.VTPreviewPO;
import com.brivoza.services.login.FormFactor;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LogoutNotifiable;
import com.brivoza.system.kernel.PrtInfo;
import com.brivoza.system.lib.JdeDate;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.drarirex.e1.container.MafletMode;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletUrl;
import com.drarirex.e1.container.MafletWindowState;

import java.io.File;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

/**
 * Implements Worker through run(Object), which drains the event loop on whatever thread calls it,
 * and LogoutNotifiable through notifyLogout. Fields used here without a declaration, such as
 * mNetManager, mAsynchBSFNQueue, mSystemValues, mAsyncMailMergeQueue and mRefreshContainer, are
 * inherited.
 */
public class OWVirtual extends OWClient implements Worker, LogoutNotifiable{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(OWVirtual.class.getName());
	private String mNamespace = "";
	private short mTabAdjustment = 0;
	/**
	 * Thread currently inside run(Object); it is set on entry and cleared in run's finally block,
	 * so it is non-null only while events are being processed. cleanUpStack interrupts it when the
	 * logout thread is itself interrupted.
	 */
	private transient Thread mThread = null;
	/**
	 * True from the moment startAsynchBSFN hands mAsynchBSFNWorker to the pool until runAsynchBSFN
	 * finds the queue empty or abandons it after an error; closeWindow and startAsynchBSFN read it
	 * to decide whether a drain is already running.
	 */
	private transient boolean mAsynchBSFNThreadWorking = false;
	/**
	 * Same role as mAsynchBSFNThreadWorking for the mail merge queue; startAsyncMailMerge sets it
	 * and runAsyncMailMerge clears it.
	 */
	private transient boolean		mAsyncMailMergeThreadWorking = false;
	/**
	 * STATUS_READY or STATUS_IN_PROCESS; run(Object) and the modal wait in showWindow set it to
	 * STATUS_READY under this object's monitor just before notifyAll, so a thread woken by that
	 * notify sees the ready state.
	 */
	private transient short mStatus = STATUS_READY;
	//timeout in millis
	private static int sWaitPageTimeout;
	/**
	 * Return target for the client; setupParentURL fills it, and appendFI extends it with the form
	 * values returned when the bottom window closes.
	 */
	private String mParentURL = null;
    /**
     * Holds JavaScript statements rather than bare URLs: showURL wraps each URL in the call that
     * opens it, and getURLs hands out the live list until clearURLs empties it.
     */
    private ArrayList mGoToURLs = new ArrayList(1);
	private HTMLClientPortalComponent mTheHTMLClientPortalComponent = null;
	/**
	 * STANDALONE, PORTAL_COMPONENT or MAF_COMPONENT; it selects how getLoopURL, getRefreshURL,
	 * appendParams and renderRefreshEvent build their output.
	 */
	private short mExecutionMode = STANDALONE;
	private LoginEnvironment mLoginEnv = null;
	private OWClient mOWClient = null;
	/**
	 * When set, closing the window at the bottom of the stack appends its form values to
	 * mParentURL and clears this flag, so that happens only once.
	 */
	private boolean mReturnFI = false;
	private VTClientStatusInfo mClientStatusInfo = null;
	private String mE1PageName = null;
	private boolean mAQErrorOccurred  = false;
	/** perfMon Agent */
	private PerfMonAgent mPerfMonAgent = null;

	public static final short STATUS_READY 			= 1;
	public static final short STATUS_IN_PROCESS 	= 2;
	public static final short STANDALONE			= 0;
	public static final short PORTAL_COMPONENT		= 1;
	public static final short MAF_COMPONENT		    = 2;

	/**
	 * Open windows in opening order; the last element is the top window that receives events.
	 * showWindow pushes, closeWindow removes by position, and bringToForeground moves an entry to
	 * the end.
	 */
	protected Stack mApplicationStack = new Stack();
    /**
     * Stack size at which a MAF portlet is rendered in the normal rather than the maximized state;
     * appendMAFParams and getRefreshForm compare the live stack size with it.
     */
    private int mStackSizeForNormalPortletState = 1;

	/**
	 * Pending browser events; processEventLoop takes only events that peekNextEvent matches to the
	 * current top window, and closeWindow drops the events of a window it closes.
	 */
	protected EventLoop mEventLoop = new EventLoop();

	protected static ThreadPool sAsyncThreadPool = null; // shared by all OWVirtual

	protected static String sHelpPath = null;

	/**
	 * Filled from OWWEB InYourFaceError by initIYFE at class load and returned by getIYFE; it
	 * stays false when the setting is absent or cannot be read.
	 */
	protected static boolean InYourFaceError = false;

	// Tunable variables for AsynchBSFN Thread pool:
	public static final String INI_ASYNCBSFN_THREADPOOL_LIMIT = "AsyncThreadPoolSize";
	public static final String INI_ASYNCBSFN_THREADPOOL_INCREMENT = "AsyncThreadPoolSizeIncrement";

    /**
     * Worker objects passed to sAsyncThreadPool; each runs the matching drain method on a pool
     * thread. stopAsynchBSFN and stopAsyncMailMerge set them to null during logout.
     */
    private AsynchBSFNWorker mAsynchBSFNWorker = new AsynchBSFNWorker(this);
    private AsyncMailMergeWorker mAsyncMailMergeWorker = new AsyncMailMergeWorker(this);

    /**
     * Key of this instance in its OWVirtualGroup; notifyLogout removes the instance from the group
     * by this key, and refresh URLs carry it as stackId.
     */
    private String mStackId = null;
    /**
     * Counter advanced by getNextStateId; the startForm overloads step it back by one after
     * showing a modal-display form while windows are open.
     */
    private int mStateId = 0;
    /**
     * Read and set only while holding mCleanUpLock, so notifyLogout's teardown runs at most once
     * even when logout is reported again.
     */
    private boolean mIsCleanUpComplete = false;
    private Object mCleanUpLock = new Object();

    /**
     * Read in milliseconds by initCleanUpTimeout and then turned into seconds, because
     * notifyLogout's wait for the async queues counts one-second sleeps.
     */
    protected static int cleanupProcessingTimeout;

    private String mMafLoopURL = null;
    private String mMafCloseURL = null;
    private boolean mRedirectClose = false;

    /**
     * Error texts and their titles live in two parallel lists: showError and addErrorMessage add
     * to both at once, and getSysErrorMessagesBuffer pairs them by index and clears both.
     */
    protected ArrayList mErrorMessages = new ArrayList();
    protected ArrayList errorTitle = new ArrayList();
    protected String mWarningMessage = null;
    protected String mWarningTitle = null;
    protected String mGridId = null;
    protected String mButtonId =null;
    /**
     * Accumulated by showErrors and rendered in a single alert by getSysErrorMessagesBuffer, which
     * then resets it to null.
     */
    protected ErrorItem[] errorItems = null;
    /**
     * Published events added by addPublishedMsgEvent under this Vector's own monitor and moved
     * into mEventLoop by addPublishedMsgEvtToEventLoop.
     */
    protected Vector publishedMsgQueue = new Vector();
    private int mHasPublishedEvent = 0;
    /**
     * Per-instance level; the NetManager constructor copies sSystemInteractivityLevel into it,
     * while the no-argument constructor keeps HIGH_INTERACTIVITY. At LOW, showWindow, closeWindow
     * and run skip GUI change recording.
     */
    private int mInteractivityLevel = HIGH_INTERACTIVITY;

    private boolean mSessionCookieRead = false;
    private static boolean sAllowPollServer = true;
    /**
     * Overwritten from OWWEB pollServerInterval by initPollServerInterval; 3000 stays when the
     * setting cannot be read.
     */
    private static int sPollServerInterval = 3000;
    private boolean mIsPollServer = false;

    /**
     * Shared formatter for the exception ids that displayException builds.
     */
    private static final SimpleDateFormat DATEFORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    
    /**
     * Every instance created through the NetManager constructor, grouped by session ID string:
     * each value is a Vector of the OWVirtual objects of that session. notifyLogout empties a
     * session's Vector.
     */
    private static final Hashtable VIRTUALCLIENTS = new Hashtable();
	
	private ResourceBundle mBundleOverride = null;

	/**
	 * Events queued by addPostMessage and run after each event by processPostMessageQueue, but
	 * only those whose target name matches the top window.
	 */
	private ArrayList mPostMessageQueue = new ArrayList(3);

	//Interactivity Level options
	public static final int LOW_INTERACTIVITY = 0;
	public static final int MEDIUM_INTERACTIVITY = 1;
	public static final int HIGH_INTERACTIVITY = 2;
	private static int sSystemInteractivityLevel = HIGH_INTERACTIVITY; //value from JAS.ini, used as default for new OWVirtuals
    /**
     * Resolved by loadIniSettings: OWWEB FullElongation set to ON or OFF is used directly, DEFAULT
     * becomes ON only when AppsReleaseInfo.isPreE91AppsRelease is true, and any other value counts
     * as off.
     */
    private static boolean sUseFullElongation = true;
	private static final String ELONGATION_DEFAULT = "DEFAULT";
	private static final String ELONGATION_ON = "ON";
	private static final String ELONGATION_OFF = "OFF";

    private static boolean sSystemAutoPopulate = true;
	private static int sAutoPopulateBufferSize = 50;

    protected static boolean sUseAddActnForModeSec = false;

    private static boolean sMultipleBrowserEnabled = false;
    private static final int DEFAULT_MAX_BROWSERS = 10;
    /**
     * Limit read from ERPINTERACTIVITY MaxOpenBrowsers at class load; only setMaxOpenBrowsers
     * replaces values below 1 with DEFAULT_MAX_BROWSERS.
     */
    private static int sMaxOpenBrowsers = DEFAULT_MAX_BROWSERS;

    private static boolean ppcSetDefaultFocus = false;
    private static boolean displaySystemInfo = false;
    private String objectName = null;

	static {
		// Order matters: initTimeout must run before loadIniSettings, which raises
		// sWaitPageTimeout to at least 300000 when the interactivity level is above LOW; in the
		// reverse order the INI value would overwrite that floor.
		initHelpPath();
		initIYFE();
		initAsyncThreadPool();
		initTransactionFlag();
		initTimeout();
		loadIniSettings();
		initPollServerFlag();
		initPollServerInterval();
		initCleanUpTimeout();
	}

    public OWVirtual()
    {
        // Leaves the session state unset; only the NetManager constructor registers the instance
        // in VIRTUALCLIENTS and copies the system interactivity level.
        super();
    }

    /**
     * For standalone runtime (Native, Mobile)
     */
	public OWVirtual(NetManager netManager ) {
		// A null NetManager skips login initialization and registration, so such an instance never
		// appears in VIRTUALCLIENTS.
		mNetManager  = netManager;
		if (mNetManager != null) {
            // Runs before the instance is published in VIRTUALCLIENTS, so the async queue and
            // system values already exist when it becomes reachable there.
            initAfterUserLoggedIn();
			String key = String.valueOf(mNetManager.getNetConnection().getSessionID());
			// A session can own several instances, so they share one Vector per session ID; the
			// first instance of a session creates it.
			Vector vector = (Vector) VIRTUALCLIENTS.get(key);
			if (vector == null) {
				vector = new Vector();
				vector.add(this);
				VIRTUALCLIENTS.put(key, vector);
			} else {
				vector.add(this);
			}
			//register the virtual and return the objectName
			if (E1Agent.getAgent().getInstanceName() != null) {
				// Runtime metric registration happens only when the management agent has an
				// instance name; the returned name is kept in objectName so notifyLogout can
				// unregister it.
				Hashtable attributeTable = new Hashtable();
				attributeTable.put("sessionId", key);
				attributeTable.put("uniqueId", E1AgentUtils.createUniqueId());
				objectName = Server.getServer().registerRuntimeMetric(this, attributeTable, "owvirtual");
			}
		}
		mInteractivityLevel = sSystemInteractivityLevel;
	}
    public static Hashtable getVirtualClients() {
    	// Copies the key-to-Vector mappings into a new Hashtable so callers can iterate without
    	// the live table changing under them; the Vector values themselves are the same shared
    	// objects, not copies.
    	Hashtable oldTable = VIRTUALCLIENTS;
    	Hashtable table = new Hashtable();
    	
		Enumeration enumeration = oldTable.keys();
		Object object = null; 
		while (enumeration.hasMoreElements()) {
			object = enumeration.nextElement();
			table.put(object, VIRTUALCLIENTS.get(object));
		}
    	
    	return table;
    }
	/**
	 * Returns the live Vector of the session, or null when no instance registered under that ID.
	 */
	public static Vector getVirtualClientsBySession(String sessionId) {
    	return (Vector) VIRTUALCLIENTS.get(sessionId);
	}
    /**
     * Read JAS.ini settings at start-up
     */
	private static void loadIniSettings() {
        OWFormatValidator.setCacheUDC(JdeProperty.getProperty("OWWEB", "cacheUDC", true));
        OWFormatValidator.setCacheEditProc(JdeProperty.getProperty("OWWEB", "cacheEditProc", true));

        // sShowERExceptions, and later sFetchCountLimit, are inherited statics set here from the
        // INI file.
        sShowERExceptions = JdeProperty.getProperty("OWWEB", "showERExceptions", true);

        if (sE1Logger.isApp())
            sE1Logger.app(JdeLogComponent.RUNTIME, "showERExceptions=" + sShowERExceptions, null, null, null);
		
		//set the interactivity level
		String intActivityLevel = JdeProperty.getProperty("ERPINTERACTIVITY", "InteractivityLevel", "HIGH");
		// Any value other than HIGH or MEDIUM, compared without case, falls to LOW; for example
		// "Med" gives LOW.
		if ("HIGH".equalsIgnoreCase(intActivityLevel))
			sSystemInteractivityLevel = HIGH_INTERACTIVITY;
		else if ("MEDIUM".equalsIgnoreCase(intActivityLevel))
			sSystemInteractivityLevel = MEDIUM_INTERACTIVITY;
		else
			sSystemInteractivityLevel = LOW_INTERACTIVITY;

		// Example of the floor: a TimeWaitBeforeBusyPage of 60000 becomes 300000 at MEDIUM or
		// HIGH, while 600000 stays as it is; at LOW the configured value is kept.
		if (sSystemInteractivityLevel > LOW_INTERACTIVITY)
			sWaitPageTimeout = sWaitPageTimeout > 300000 ? sWaitPageTimeout : 300000; //we want at least 5 minutes for the wait page
        // The setting is upper-cased first, so on, On and ON all match the constants below.
        String elongation = JdeProperty.getProperty("OWWEB", "FullElongation", ELONGATION_DEFAULT).toUpperCase();
        if (elongation.equals(ELONGATION_DEFAULT))
		{
            if (AppsReleaseInfo.isPreE91AppsRelease())
            {
                elongation = ELONGATION_ON;
            }
            else
            {
                elongation = ELONGATION_OFF;
            }
		}
        sUseFullElongation = (ELONGATION_ON.equals(elongation));
		// AutoPopulate stays on unless the setting equals OFF in any case; any other value keeps
		// it on.
		if (ELONGATION_OFF.equalsIgnoreCase(JdeProperty.getProperty("OWWEB", "AutoPopulate", ELONGATION_ON)))
		{
            sSystemAutoPopulate = false;
		}
        else
        {
            sSystemAutoPopulate = true;
		}
		sAutoPopulateBufferSize = JdeProperty.getProperty("OWWEB", "AutoPopulateBufferSize", 50);

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.RUNTIME, "interactivityLevel=" + sSystemInteractivityLevel, null, null, null);
        }

		sMultipleBrowserEnabled = JdeProperty.getProperty("ERPINTERACTIVITY", "MultipleBrowserEnabled", false);
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.RUNTIME, "MultipleBrowserEnabled=" + sMultipleBrowserEnabled, null, null, null);
		
		sMaxOpenBrowsers = JdeProperty.getProperty("ERPINTERACTIVITY", "MaxOpenBrowsers", DEFAULT_MAX_BROWSERS);
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.RUNTIME, "MaxOpenBrowsers=" + sMaxOpenBrowsers, null, null, null);
		
		// Row count for DBFetchLimitBeforeWarning, default 20000, stored in the inherited
		// sFetchCountLimit.
		sFetchCountLimit = JdeProperty.getProperty("ERPINTERACTIVITY", "DBFetchLimitBeforeWarning", 20000);
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.RUNTIME, "DBFetchLimitBeforeWarning=" + sFetchCountLimit, null, null, null);
		
		// Both flags are only ever switched on here; any value other than TRUE leaves them at
		// their false defaults.
		if ("TRUE".equalsIgnoreCase(JdeProperty.getProperty("OWWEB", "PPCSetDefaultFocus", "FALSE")))
			ppcSetDefaultFocus = true;
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.RUNTIME, "PPCSetDefaultFocus=" + ppcSetDefaultFocus, null, null, null);
		
		if("TRUE".equalsIgnoreCase (JdeProperty.getProperty("OWWEB", "DisplaySystemInfo", "FALSE")))
        {
			displaySystemInfo = true;
        }
        sUseAddActnForModeSec = JdeProperty.getProperty ("OWWEB","UseAddActionForModeSecurity", false);
        if (sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.RUNTIME, "UseAddActionForModeSecurity=" + sUseAddActnForModeSec, null, null, null);
	}

	/**
	 * Queues the event without running it; a later processEventLoop pass dispatches it.
	 */
	public void addHTMLEvent(VTEvent theEvent)
	{
		mEventLoop.addEvent(theEvent);
	}

	/**
	 * Pushes window onto the stack, informs any attached debugger, records the GUI change the
	 * browser must apply, then runs events. For a non-modal window it runs one event-loop pass and
	 * returns; for a modal one it keeps this thread in the loop until the window is no longer on
	 * top, parking on this object's monitor between browser requests, so callers can read the
	 * window's results right after the call returns.
	 */
	public void showWindow(IApplicationStackObject window, boolean modal)
	{

	    // Captured before the push so the window that was on top can stop recording and drop its
	    // pending GUI changes.
	    IApplicationStackObject currentWindow = getTopObject();
    	mApplicationStack.add(window);

    	// Export and import grid windows are kept out of the debugger hooks.
    	int browserFlag = 0;
    	if (window instanceof VTExportGrid || window instanceof VTImportGrid) {
    		browserFlag = 1;
    	}
    	
    	if (mERDebugger != null && window instanceof IDebuggable && browserFlag == 0)
    	{
    		IDebuggable debuggableThread = (IDebuggable)window;

    		// The debugger's return value becomes the window's process id, which closeWindow later
    		// passes back to onThreadEnded and onFormClosed.
    		int debugType = mERDebugger.onFormOpened(debuggableThread);
    		debuggableThread.setProcessId(debugType);

    		mERDebugger.onThreadStarted(debuggableThread, 1);
    	}

		if (mInteractivityLevel == MEDIUM_INTERACTIVITY || mInteractivityLevel == HIGH_INTERACTIVITY)
		{
			if (currentWindow != null)
			{
				currentWindow.stopRecording();
				currentWindow.clearGUIChangeEvents();
			}

			window.startRecording();
            // A modal close recorded by closeWindow takes precedence so the browser refreshes the
            // modal layer; otherwise a modal-display form opened over a form gets a MODAL_WINDOW
            // event with depth and focused control, anything opened over a modal-display form
            // refreshes the modal layer, and all other cases get a plain REFRESH.
            if (mIsModalCloseRecorded) {
                //previous modal is closed, current window is not top. 
                window.recordGUIChangeEvent(GUIChangeEvent.REFRESH_MODAL, null, null, (short)-2, -100);
            } else if (currentWindow != null && currentWindow instanceof VTForm && window instanceof VTForm && ((VTForm) window).isModalDisplay()) {
                //Set the modal and focused control
				GUIChangeEvent event = window.recordGUIChangeEvent(GUIChangeEvent.MODAL_WINDOW, null, null, (short)-2, -100);
		        event.setExtraParameter("show", "true");
			    event.setExtraParameter("depth", new Integer(((VTForm) window).getDepth()));
		        event.setExtraParameter("focusedCtrl", ((VTForm) window).getParentControl());
			} else if (currentWindow != null && currentWindow instanceof VTForm && ((VTForm) currentWindow).isModalDisplay()) {
                window.recordGUIChangeEvent(GUIChangeEvent.REFRESH_MODAL, null, null, (short)-2, -100);
            } else {
                window.recordGUIChangeEvent(GUIChangeEvent.REFRESH, null, null, (short)-2, -100);
            }
			window.stopRecording();

		}
		window.windowDidShow();

		if (modal == false)
		{
			processEventLoop();
		}
		else // We return after the window is closed.  Notice that events may have already been posted.
		{

			// The loop ends as soon as window is no longer the top object, whether it was closed
			// or another window now covers it.
			while(true) {
				processEventLoop();

				if (getTopObject() != window)
				{
					break;
				}
				else //notify the waiter
				{
				    // The status change, notifyAll and wait happen under one monitor, so a thread
				    // that later takes this monitor to notify cannot do so before this thread is
				    // waiting; wait releases the monitor while parked, and cleanUpStack relies on
				    // the same monitor.
				    synchronized(this) {
				    	setStatus(STATUS_READY);
				        notifyAll();
				   		try {
				   			wait(); //wait for the server to get a new request from browser
				   		}
				   		catch(InterruptedException ie) {
				   			// An interrupt, such as the one cleanUpStack sends during logout, ends
				   			// the modal loop by unwinding with AbnormalExitException, which
				   			// run(Object) catches.
				   			throw new AbnormalExitException(Thread.currentThread());
				   		}
				    	continue; //continue the loop
				    }
				}
			}
		}
	}

	/**
	 * Removes window from the stack, drops its queued events, records the refresh the new top
	 * window needs, and tells any debugger the form ended. A null window is ignored; a window that
	 * is not on the stack still gets windowDidClose and the recording steps.
	 */
	public void closeWindow(IApplicationStackObject window)
	{
		if (window == null)
		{
			return;
		}

		int index = mApplicationStack.indexOf(window);
		// Only the bottom window feeds returned values to the parent URL; the toString text of its
		// form data structure values is what appendFI parses.
		if (index == 0 && window instanceof VTForm && getReturnFI())
		{
			appendFI(((VTForm)window).getFormDSValues().toString());
			setReturnFI(false);
		}
		if (index != -1)
		{
		  mApplicationStack.remove(index);
		  // Events still queued for the closed window are discarded with it.
		  mEventLoop.removeEventsForObj(window);
		}
		window.windowDidClose();

		if (mInteractivityLevel == MEDIUM_INTERACTIVITY || mInteractivityLevel == HIGH_INTERACTIVITY)
		{
			window.stopRecording();

			IApplicationStackObject topWindow = getTopObject();
			if (topWindow != null)
			{
				topWindow.startRecording();
				// Closing a modal-display form sets mIsModalCloseRecorded, which showWindow reads,
				// so the next window shown refreshes the modal layer. When the new top form is
				// displayed and the closed one reports isLaunchedFromVA, a MODAL_WINDOW event with
				// show set to false carries the closed form's depth and control; otherwise the top
				// gets REFRESH_MODAL.
				if (topWindow instanceof VTForm && window instanceof VTForm && ((VTForm) window).isModalDisplay()) {
                    //on modal close, only notify the new top Form to update its Editproc/UDC/Grid data
                    mIsModalCloseRecorded = true;
                    if (((VTForm) topWindow).isFormDislayed() && ((VTForm) window).isLaunchedFromVA()) {
                        //Reset modal, make new top Form as modal, it has been closed, so display is false.
                        VTForm modalWindow = (VTForm) window;
                        GUIChangeEvent event = topWindow.recordGUIChangeEvent(GUIChangeEvent.MODAL_WINDOW, null, null, (short)-2, -100);
                        event.setExtraParameter("show", "false");
                        event.setExtraParameter("depth", new Integer(modalWindow.getDepth()));
                        event.setExtraParameter("focusedCtrl", modalWindow.getParentControl());
                    } else {
                		topWindow.recordGUIChangeEvent(GUIChangeEvent.REFRESH_MODAL, null, null, (short)-2, -100);
                    }
				} else {
                    topWindow.recordGUIChangeEvent(GUIChangeEvent.REFRESH, null, null, (short)-2, -100);
    				topWindow.stopRecording();
                }
			}
		}

		if (mERDebugger != null && window instanceof IDebuggable)
		{
			int processId = ((IDebuggable)window).getProcessId();

			mERDebugger.onThreadEnded(processId, 1);

			// An empty queue with no drain running reports the close at once; otherwise a
			// CloseFormAsync entry is queued behind the pending work, and runAsynchBSFN's rollback
			// pruning keeps such entries in the queue.
			if (isAsyncBSFNQueueEmpty() && !mAsynchBSFNThreadWorking)
			{
				mERDebugger.onFormClosed(processId);
			}
			else
			{
				// make sure though that any pending async bsfn events are processed before telling the debugger the form is closed
				CloseFormAsync closeFormAsync = new CloseFormAsync(processId, this);
				requestAsynchBSFN(closeFormAsync);
			}
		}
	}

	/**
	 * Package-private counterpart of the debugger calls in closeWindow, taking a saved process id;
	 * it passes thread type 2 where closeWindow passes 1, and does nothing without an attached
	 * debugger.
	 */
	void closeFormAsync(int processId)
	{
		if (mERDebugger != null)
		{
			mERDebugger.onThreadEnded(processId, 2);
			mERDebugger.onFormClosed(processId);
		}
	}

	/**
	 * Dispatches the queued events that peekNextEvent matches to the window on top at entry, then
	 * runs the post-message queue. A failing event is shown through displayException and discards
	 * every remaining event queued for that window.
	 */
	public void processEventLoop()
	{
	    // The top window is read once; a window opened while events run is served by the
	    // processEventLoop call inside its own showWindow rather than by this pass.
	    IApplicationStackObject topWindow = getTopObject();
		int eventIndex = mEventLoop.peekNextEvent(0, topWindow);
		//stop while an import is in progress to avoid a recursive call
		boolean isInMiddleOfImport = mEventLoop.isInMiddleOfImport();
		while(eventIndex != -1)
		{
			if (isInMiddleOfImport)
				return;
			VTEvent nextEvent = mEventLoop.getEvent(eventIndex);

			try
			{
				processVTEvent(nextEvent, topWindow);
				// Post messages for this window run right after each event, so their effects land
				// before the next queued event is dispatched.
				processPostMessageQueue(topWindow);
			 }
			 catch(VirtualEventException vEE)
			 {
				topWindow.handleVirtualEventException(vEE);
				displayException(vEE);
				mEventLoop.removeEventsForObj(topWindow);
			 }
			 catch(Exception e)
			 {
				sE1Logger.severe(JdeLogComponent.RUNTIME,"exception in processEvent", null, null, e);
				displayException(e);
				mEventLoop.removeEventsForObj(topWindow);
			 }

			 // The search resumes at the index just used rather than at 0.
			 eventIndex = mEventLoop.peekNextEvent(eventIndex, topWindow);
			 isInMiddleOfImport = mEventLoop.isInMiddleOfImport();
  		}
        // Runs once more after the loop so post messages are handled even when no event was
        // pending.
        processPostMessageQueue(topWindow);
	}


	/**
	 * Routes one event by its type and by the kind of window on top. Preview forms take every
	 * event, and recovery forms take every event but grid events; control, grid, tree, calendar
	 * and form events go to the VTForm's listener for the event's id object, or to the grid inside
	 * an export or import window. Many branches cast the top window to the type the event expects,
	 * so a mismatch throws ClassCastException, which processEventLoop catches, reports and answers
	 * by dropping that window's events.
	 */
	private void processVTEvent(VTEvent event, IApplicationStackObject topObject)
	{

		// Null events are ignored.
		if (event == null)
		{
			return;
		}

	  	if (topObject instanceof VTPreviewForm )
	  	{
			((VTPreviewForm)topObject).processVirtualEvent(event);
	  	}
	  	else if(topObject instanceof VTAppRecoveryForm && !(event instanceof VTGridEvent)) {
	  	    //Process all virtual events, except for grid events
	  		((VTAppRecoveryForm)topObject).processVirtualEvent(event);
	  	}
	  	else if (event instanceof VTSystemEvent)
	  	{
			SystemEventProcessor.processVTSystemEvent((VTSystemEvent)event, this);
	    }
	  	else if (event instanceof VTControlEvent || event instanceof VTGridEvent || event instanceof VTTreePCEvent
	  			 || event instanceof VTCalendarControlEvent || event instanceof VTFormEvent)
	  	{
	  		if (topObject instanceof VTForm)
	  		{
	  			// Form events, and any event without an id object, go to the form itself; the rest
	  			// go to the listener the form registered for that id.
	  			if (event instanceof VTFormEvent || event.getIdObject() == null)
	  				((VTForm)topObject).processVirtualEvent(event);
	  			else
	  			{
	  				IVTEventListener eventListener  = ((VTForm)topObject).getVTEventListener(event.getIdObject());
	  				// An id of a single space, while polling is allowed and the form subscribes to
	  				// events, is dropped without logging; any other unmatched id is logged as
	  				// severe. Either way the event is not processed.
	  				if (eventListener == null)
	  				{
	  					if (!(event.getIdObject().equals(new String(" "))
	  							&& OWVirtual.allowPollServer()
	  							&& ((VTForm)topObject).hasSubscribeEvent()))
	  					sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual.processVTEvent error#2: cannot find control for a control event.", null, null, null);
		  				return;
	  				}
        			eventListener.processVirtualEvent(event);
	  			}
	  		}
	  		else if( topObject instanceof VTExportGrid)
	  		{
	  		  	VTGrid  theGrid = ((VTExportGrid)topObject).getVTGrid();
		  		if (theGrid == null)
		  		{
		  			sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual.processVTEvent error#2: cannot find control for a control event.", null, null, null);
		  			return;
		  		}
				theGrid.processVirtualEvent(event);
	  		}
	  		else if( topObject instanceof VTImportGrid)
	  		{
	  		  	VTGrid  theGrid = ((VTImportGrid)topObject).getVTGrid();
		  		if (theGrid == null)
		  		{
		  			sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual.processVTEvent error#2: cannot find control for a control event.", null, null, null);
		  			return;
		  		}
				theGrid.processVirtualEvent(event);

	  		}
	  		else
	  		{
	  			sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual.processVTEvent error#1: received a form related event but the top object is not a form.", null, null, null);
			}
	  		return;
	  	}
	  	else if (event instanceof VTMOEvent)
	    {

	  		// Media object events go to the form's listener for their id when a form is on top;
	  		// otherwise the top window itself must be a VTMediaObject.
	  		if (topObject instanceof VTForm)
	  		{
	  			IVTEventListener eventListener  = ((VTForm)topObject).getVTEventListener(event.getIdObject());
	  			if (eventListener == null)
	  			{
	  				sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual.processVTEvent error#3: cannot find control for a control event.", null, null, null);
	  				return;
	  			}
				eventListener.processVirtualEvent(event);
	  		}
	  		else
	  			((VTMediaObject)topObject).processVirtualEvent(event);
      }
	  	else if (event instanceof VTPOEvent)
	  	{
	  		((VTPO)(topObject)).processVirtualEvent(event);
	  		return;
	  	}
	  	else if (event instanceof VTDataSelectionEvent)
	  	{
	  		((VTDataSelection)(topObject)).processVirtualEvent(event);
	  		return;
	  	}
	  	else if (event instanceof VTDataSequencingEvent)
	  	{
	  		((VTDataSequencing)(topObject)).processVirtualEvent(event);
	  		return;
	  	}
	  	else if (event instanceof VTLiteralEvent)
	  	{
	  		((VTLiteralPrompt)(topObject)).processVirtualEvent(event);
	  		return;
	  	}
	  	else if (event instanceof VTCustomizeGridEvent)
	  	{
	  		((VTCustomizeGrid)(topObject)).processVirtualEvent(event);
	  		return;
	  	}
	  	else if (event instanceof VTSelectSearchEvent)
	  	{
	  		((VTSelectSearch)topObject).processVirtualEvent(event);
	  	}
	  	else if (event instanceof VTConfigFavoritesEvent)
	  	{
	  		((VTConfigFavorites)topObject).processVirtualEvent(event);
	  	}
	  	else if (event instanceof VTExportGridEvent)
	  	{
	  		((VTExportGrid)topObject).processVirtualEvent(event);
	  	}
	  	else if (event instanceof VTImportGridEvent)
	  	{
	  		((VTImportGrid)topObject).processVirtualEvent(event);
	  	}
	  	else if (event instanceof VTXAPIEvent)
	  	{
	  		// XAPI events go to XAPIEventProcessor together with this instance instead of to the
	  		// top window.
	  		XAPIEventProcessor.processVTXAPIEvent((VTXAPIEvent)event, this);
	  		return;
	  	}
	  	else if (event instanceof VTFetchUpdateEvent)
	  	{
	  		((VTFetchManager)(topObject)).processVirtualEvent(event);
	  		return;
	  	}
	  	else if (event instanceof VTSaveQueryEvent)
	  	{
	  		((IVTEventListener)topObject).processVirtualEvent(event);
	  	}
	  	else if (event instanceof VTPortletPreferencesEvent)
	  	{
	  		((VTPortletPreferences)topObject).processVirtualEvent(event);
	  	}
	  	else if (event instanceof VTUploadDownloadEvent)
	  	{
	  		((IVTEventListener)topObject).processVirtualEvent(event);
	  	}
	  	else if (event instanceof VTFileUploadDownloadEvent)
	  	{
	  		((IVTEventListener)topObject).processVirtualEvent(event);
	  	}
	  	else if(event instanceof VTRtfToHtmlEvent)
	  	{
	  		((IVTEventListener)topObject).processVirtualEvent(event);
	  	}
	}

	/**
	 * Loads the resource bundle for the locale that the NetManager resolves from the connection's
	 * token, role and environment plus localName, and makes getBundle return it from then on;
	 * mLanguageOverride is inherited.
	 */
	public void setLanguageOverride(String localName)
	{
        NetConnection nc = this.getNetManager().getNetConnection();
		mBundleOverride = ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", getNetManager().getLocalForLanguage(nc.getToken(), nc.getRole(), nc.getEnvironment(), localName));
		mLanguageOverride = localName;
	}

	/** Get the GUI resource bundle for the current user
	 * @return the override bundle if one is set, otherwise the bundle for the user's locale
	 */
	public ResourceBundle getBundle() {
		// An override set by setLanguageOverride takes precedence over the user's locale.
		if (mBundleOverride != null)
		{
			return mBundleOverride;
		}
		ResourceBundle bundle = null;
		try {
			bundle = HTMLFramework.getInstance().getBundle (getUserPreference().getLocale());
		} catch (Exception e) {
			// On failure the error is logged and null is returned, so callers receive a null
			// bundle.
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Failed to load resource bundle for the locale" + this.getUserPreference().getLocale(), "Please make sure the OWResource.jar is available in the classpath", null, e);
		}
		return bundle;
	}

    /**
     * Queues theEvent; with removePrevious, the loop's filterEvent is applied to theEvent before
     * it is added. A null event is ignored.
     */
    public void performCommandLater(VTEvent theEvent, boolean removePrevious) {
		if (theEvent == null)
			return;

		if (removePrevious)
			mEventLoop.filterEvent(theEvent);

		mEventLoop.addEvent(theEvent);
	}

	public Thread getThread() {
		return mThread;
	}

	/**
	 * Returns a placeholder text whenever run(Object) is not active, since mThread is only set
	 * inside it.
	 */
	public String getThreadName() {
		Thread runningTh = getThread();

		if (runningTh== null)
			return "No Thread Assigned";

		return runningTh.getName();
	}


    /**
     * Falls back to the JH_APPNOTSTARTED text when no window is open, so a caller always receives
     * a description.
     */
    public String getTopObjectDescription(Locale locale)
    {
        if (mApplicationStack.isEmpty())
        {
            return Util.getBundleString(getBundle(), "JH_APPNOTSTARTED", "Application could not be started");
        }
        else
        {
            IApplicationStackObject object = (IApplicationStackObject)mApplicationStack.peek();
            return object.getDescription(locale);
        }
    }

	public String getTopObjectHoverText(Locale locale)
	{
		if (mApplicationStack.isEmpty())
		{
			return Util.getBundleString(getBundle(), "JH_APPNOTSTARTED", "Application could not be started");
		}
		else
		{
			IApplicationStackObject object = (IApplicationStackObject)mApplicationStack.peek();
			return object.getOpenAppHoverText(locale);
		}
	}
	/**
	 * Returns the last pushed window, or null when no window is open.
	 */
	public IApplicationStackObject getTopObject()
	{
		if (mApplicationStack.isEmpty())
		{
			return null;
		}
		else
		{
			return (IApplicationStackObject)mApplicationStack.peek();
		}
	}

    /**
     * Worker entry point: binds the current thread to the instance, brackets one event-loop pass
     * with GUI change recording on the window that was on top at entry, and always finishes by
     * clearing mThread, setting STATUS_READY and calling notifyAll. The notify wakes any thread
     * waiting on this object, such as cleanUpStack.
     */
    public void run (Object workObject)
    {
       // The user is pushed onto this thread's log context here and removed in the finally block.
       JdeLogContext.push(this.getUserPreference().getUser());
		mThread = Thread.currentThread();

	  	try
	  	{
	  		IApplicationStackObject topWindow = getTopObject();
	  		if ((mInteractivityLevel == MEDIUM_INTERACTIVITY || mInteractivityLevel == HIGH_INTERACTIVITY) && topWindow != null)
	  			topWindow.startRecording();
	  		processEventLoop();
	  		if ((mInteractivityLevel == MEDIUM_INTERACTIVITY || mInteractivityLevel == HIGH_INTERACTIVITY) && topWindow != null)
	  			topWindow.stopRecording();
	  		return;
	    }
	  	catch(AbnormalExitException bge)
	  	{
	  		// AbnormalExitException comes from an interrupted modal wait in showWindow; the thread
	  		// returns after logging, and the finally block still notifies waiters.
	  		mThread = null;
	  		sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual thread is exiting immediately due to the AbnormalExitException.", null, null, bge);
			return;
	  	}
	  	finally
	  	{
	  		mThread = null;
            JdeLogContext.remove();
	  		synchronized(this)
	  		{
				setStatus(STATUS_READY);
	  			notifyAll();
	  		}
	  	}
     }


    // insert a CommitStatement to the AsycnBSFN Queue, after the last statement of the same transaction.
    public boolean insertCommit(IExecuteAsync commitStatement) {
    	// Transaction ids are compared by identity while scanning from the tail. Example: queue
    	// [A(t1), B(t2), C(t1), D(t2)] with a commit for t1 puts it at index 3, giving [A, B, C,
    	// commit, D]. Returns false and queues nothing when the queue is empty or no entry
    	// matches; entries with a null id never match.
    	boolean result = false;
        synchronized(mAsynchBSFNQueue) {
         	if(!mAsynchBSFNQueue.isEmpty()) {
    			int i = mAsynchBSFNQueue.size()-1;
    			while( i >=0 ) {
    				TransactionID id = ((IExecuteAsync)mAsynchBSFNQueue.get(i)).getManualTransactionID();
    				if((id != null) && id == commitStatement.getManualTransactionID()) {
    					if(i == mAsynchBSFNQueue.size()-1) {
    						mAsynchBSFNQueue.add(commitStatement);
    					}
    					else {
    						mAsynchBSFNQueue.add(i+1,commitStatement);
    					}
    					result = true;
    					break;
    				}
    				i--;
    			}
        	}
		}
        return result;
    }

	/**
	 * Drain loop run on a pool thread by AsynchBSFNWorker. The head entry executes while still in
	 * the queue and is removed only afterwards, so the queue reads non-empty for as long as an
	 * entry runs, which notifyLogout's wait relies on. The loop ends, clearing
	 * mAsynchBSFNThreadWorking, when the queue is empty or after a failure that empties it.
	 */
	public void runAsynchBSFN () {
		Object stmt = null;
		boolean loop =true;

		try
		{
			JdeLogContext.push(this.getUserPreference().getUser());
			while(loop) {
				synchronized(mAsynchBSFNQueue) {
					// The empty check and the clearing of the working flag happen under the queue
					// lock, so startAsynchBSFN, which rechecks both under the same lock, can
					// restart a drain for entries added just after this check.
					if(mAsynchBSFNQueue.isEmpty()) {
						loop =false;
						mAsynchBSFNThreadWorking = false;
						return;
	 			    }
				}
				stmt = mAsynchBSFNQueue.firstElement();
			    if(stmt != null) {
				    try {
				    	if (stmt instanceof IExecuteAsync)
				    	{
				    		((IExecuteAsync)stmt).executeAsync();
				    	}
			 	    }

				    catch(SystemException e) {
				    	// A SystemException without rollback abandons the whole queue. One needing
				    	// rollback marks commits of the failed entry's transaction as not
				    	// committing and prunes the entries between the head and the next
				    	// CommitStatement, except CloseFormAsync entries; the head is then removed
				    	// below and draining continues. Example: [X failing, Y, Z, Commit, W]
				    	// becomes [Commit, W]; with no CommitStatement queued, nothing is pruned.
				    	if(e.needRollBack() == false) {
					    	((IExecuteAsync)stmt).logError(e);
					    	mAsynchBSFNQueue.removeAllElements();
					    	mAsynchBSFNThreadWorking = false;
	                        return;
			    	    }
					    else {
						   	rollBackTrxn((IExecuteAsync)stmt);
						    synchronized(mAsynchBSFNQueue) {
					    	int iRemoveLast = findNextCommitInAsynchQueue() - 1;
			    	   		for (int i = iRemoveLast; i >= 1; i--)
			    	   		{
			    	   			Object o = mAsynchBSFNQueue.get(i);
			    	   			if (o instanceof CloseFormAsync == false) {
				    	   			mAsynchBSFNQueue.removeElementAt(i);
			    	   			}
			    	   		}
						   }
					   }
		    	    }
	            	catch(Exception t) {
		            	((IExecuteAsync)stmt).logError(t);
					    // Any other exception abandons the remaining entries after logging through
					    // the failed entry.
					    mAsynchBSFNQueue.removeAllElements();
					    mAsynchBSFNThreadWorking = false;
	                    return;
					}
					// The isEmpty check guards against a queue emptied by another thread while the
					// entry ran.
					if(!mAsynchBSFNQueue.isEmpty())
						mAsynchBSFNQueue.removeElementAt(0);
				 }
			 }
		}
		catch(Exception e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual.run(Object): Async BSFN thread caused an exception - ", null, null, e);
		    return;
		}
		finally
		{
            JdeLogContext.remove();
		}
	}


	/**
	 * Index of the first CommitStatement after the head, or -1; the head is skipped because it is
	 * the entry that just failed.
	 */
	private int findNextCommitInAsynchQueue () {
		for (int i = 1; i < mAsynchBSFNQueue.size(); i++) {
			IExecuteAsync stmt = (IExecuteAsync)mAsynchBSFNQueue.get(i);
			if (stmt instanceof CommitStatement) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Marks every queued CommitStatement whose manual transaction is the same object as
	 * currentStmt's with setCommit(false) and logs the rollback; other entries are left untouched.
	 */
	private void rollBackTrxn(IExecuteAsync currentStmt) {
		synchronized(mAsynchBSFNQueue) {
		 	if(!mAsynchBSFNQueue.isEmpty()) {
				int i = mAsynchBSFNQueue.size()-1;
				while( i >=0 ) {
					IExecuteAsync nextStmt = (IExecuteAsync)mAsynchBSFNQueue.get(i);
					if (nextStmt instanceof CommitStatement)
					{
						TransactionID id = nextStmt.getManualTransactionID();
						if(id == currentStmt.getManualTransactionID()) {
							((CommitStatement)nextStmt).setCommit(false);
							sE1Logger.severe(JdeLogComponent.RUNTIME, " ********* OWVirtual rollback Trxn. ***********", null, null, null);
							sE1Logger.severe(JdeLogComponent.RUNTIME, "async BSFN failed,  trxnID=" + id, null, null, null);
						}
					}
					i--;
				}
		 	}
		}
	}

	/**
	 * Moves the first stack entry named name to the top and records a REFRESH on it, at any
	 * interactivity level; an unknown name changes nothing. Removing inside the loop is harmless
	 * because the method returns right after.
	 */
	public void bringToForeground (String name)
	{
		int size = mApplicationStack.size();
		IApplicationStackObject object = null;
		for (int i = 0; i< size;i++)
		{
			object = (IApplicationStackObject)mApplicationStack.get(i);
			if (object.getName().equals(name) == false)
				continue;
			//bring it to top
			mApplicationStack.remove(object);
			mApplicationStack.add(object);
			
			object.startRecording();
            //bring to foreground won't disturb the current modal form, so record an open event instead of a modal close event
			object.recordGUIChangeEvent(GUIChangeEvent.REFRESH, null, null, (short)-2, -100);
			object.stopRecording();

			return;
		}
	}

	public int getWaitTimeout()
	{
		return sWaitPageTimeout;
	}

	public void setStatus(short status)
	{
		mStatus = status;
	}

	public short getStatus()
	{
		return mStatus;
	}

	/**
	 * Loads the processing option form for key, shows it modally when the user may run it, and
	 * returns it so the caller can read its values; null means no PODATA exists or the form could
	 * not be loaded. A user without run permission gets an error and the form back without it
	 * being displayed.
	 */
	public IPO promptForValues(AppObjKey key, boolean noPODATA, boolean launchFlag, boolean[] okFlag, String purchaseOrderTitle)
	{
        ResourceBundle bundle = getBundle();
        String infoTitle = Util.getBundleString (bundle, "JH_INFO", "Information");

		OWWebSecurity theWebSecurity = null;

        ObjectID objectID = new ObjectID();
        objectID.setAppID(key.getAppID());
        objectID.setFormID(key.getFormID());
        objectID.setVersionID(key.getVersion());

        try {
             // A failed security fetch is only logged; the checks below still run on the resulting
             // UserRTSecurity.
             theWebSecurity = (OWWebSecurity)mNetManager.getOWWebSecurity(objectID,5);
        }
        catch (JASServiceException jsex) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual, get OWWebSecurity, promptForValue", null, key, jsex);
        }

        com.brivoza.runtime.base.UserRTSecurity rtSec = new com.brivoza.runtime.base.UserRTSecurity(theWebSecurity);
        boolean CanRunPO = true;
        if (SecurityEngine.canRunPO(rtSec) == false)
        {
            String msg =  Util.getBundleString (bundle, "JH_NOAUTHPO", "You are not authorized to use the processing option application.");
            showError(infoTitle, msg);
            CanRunPO = false;
        }

        // Missing PODATA returns null, with a message only when noPODATA asks for one.
        if (VTPO.isPODATAExist(key, this) == false)
		{
            if (noPODATA)
            {
                String msg =  Util.getBundleString (bundle, "JH_NOPO", "There is no processing option in this report.");
                showError(infoTitle, msg);
            }
		    return null;
		}

		VTPO po = VTPO.loadPO(this, key, SecurityEngine.canChangePO(rtSec), purchaseOrderTitle, null);

		if (po == null)
		{
			String msg = null;
			try
			{
				// Two bundle texts are joined; if either key is missing, the English fallback text
				// is shown instead.
				msg = getBundle().getString("JH_PONOTGEN") + getBundle().getString("JH_CONTACTADMIN");
				showError (infoTitle, msg);
			}
			catch (MissingResourceException mre)
			{
				showError ("Information", "Processing options for this Application have not been generated. Please contact your administrator.");
			}

			return null;
		}


		po.setLaunchFlag(launchFlag);

		if (CanRunPO == true)
		{
			// Modal, so this returns only after the PO window has left the top of the stack.
			showWindow(po, true);
		}


		// okFlag[0] becomes true only when the user could run the form and isOKButtonClicked is
		// false; every other case stores false.
		if (okFlag != null)
		{
			if (!po.isOKButtonClicked() && CanRunPO == true)
			{
				okFlag[0] = true;
			}
			else
			{
				okFlag[0] = false;
			}
		}

        return po;

	}

	/**
	 * Opens the version selection form for key and, for type 2 keys, launches the application with
	 * the version the user picked. Security is checked first and a refusal shows a message and
	 * stops. key itself is not modified; the copy tmpKey receives the chosen version.
	 */
	public void promptForVersions(AppObjKey key, String context)
	{
		AppObjKey tmpKey = new AppObjKey(key);//deep copy
		OWWebSecurity theWebSecurity = null;

        ObjectID objectID = new ObjectID();
        objectID.setAppID(key.getAppID());
        objectID.setFormID(key.getFormID());
        objectID.setVersionID(key.getVersion());

        try {
             theWebSecurity = (OWWebSecurity)mNetManager.getOWWebSecurity(objectID,5);
        }
        catch (JASServiceException jsex) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual, get OWWebSecurity, promptForVersion", null, tmpKey, jsex);
        }

		UserRTSecurity rtSec = new UserRTSecurity(theWebSecurity);

		if (SecurityEngine.canRunVersion(rtSec) == false)
		{
			try {
				String msg = getBundle().getString("JH_NOAUTHVER");
				showError (getBundle().getString("JH_INFO"), msg);
			}
			catch (MissingResourceException mre) {
				showError ("Information", "You are not authorized to use the version.");
			}
			return;
		}

		AppObjKey afterVersionSelectionKey = null;
		HashMap formDSValues = new HashMap();

		// Type 7 keys use form W98305WA of P98305W with version ZJDE0001 only when F983051 has a
		// row for it; any lookup failure, non-DB response or empty result clears the version so
		// the form opens without one. The form data get the app id at 1 and 5 and the version at
		// 2; other types open W983050B with the app id at 1.
		if (key.getType() == 7)
		{
			afterVersionSelectionKey = new AppObjKey("P98305W", "W98305WA", "ZJDE0001");
			STemplate fetchVersionSpec = new STemplate("F983051", 8388608);
			fetchVersionSpec.addWhereColumn("PID","P98305W","=");
	    	fetchVersionSpec.addWhereColumn("VERS","ZJDE0001","=");
	    	fetchVersionSpec.addSelectColumn("PODATA");
	    	Object fetchVersion = null;
	    	JASResultSet versionResultSet = null;

	    	try
	    	{
	    		 fetchVersion = mNetManager.callTableIO("F983051",8,0L,fetchVersionSpec, null, -1, null);
	    	}
	   	 	catch(JASServiceException jse)
   	 		{
	   	 		afterVersionSelectionKey.setVersion(null);
   	 		}

	    	if (fetchVersion instanceof DBResponse == false)
	    	{
	    		afterVersionSelectionKey.setVersion(null);
	    	}
	    	else
	    	{

		    	try
		    	{
	    		 	versionResultSet = ((DBResponse)fetchVersion).getJASResultSet();
		    	}
		    	catch(BadResponseDataException bdre)
		    	{
	    			afterVersionSelectionKey.setVersion(null);
		    	}

		   	 	if (versionResultSet == null || versionResultSet.getRows() == 0)
			    {
	   	 			afterVersionSelectionKey.setVersion(null);
			    }
	    	}

			formDSValues.put(new Long(1), key.getAppID());
			if (key.getVersion() != null)
				formDSValues.put(new Long(2), key.getVersion());
			formDSValues.put(new Long(5), key.getAppID());
		}
		else
		{
			afterVersionSelectionKey = new AppObjKey("P983050", "W983050B");
			formDSValues.put(new Long(1), key.getAppID());
		}

		// startForm(key, map) is modal, so this blocks until the version form closes.
		IForm promptForm = startForm(afterVersionSelectionKey, formDSValues);
		if (promptForm == null)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Can not launch version application:" + afterVersionSelectionKey.toString(), null, null, null);
			return;
		}

		// Only type 2 keys continue: the form's returned value 2 is taken as the version, a null
		// or blank one ends without launching, and the launch itself is non-modal.
		if (key.getType() == 2)
		{
			Object fiValue = promptForm.getFIValue(new Long(2));
			if (fiValue != null)
			{
				String versionNumber = fiValue.toString();

				if (versionNumber == null || versionNumber.trim().length() == 0)
					return;
			    tmpKey.setVersion(versionNumber);

			    startForm(tmpKey, null, null, false, context, null);
			}
		}
	}

	/**
	 * Opens the data selection form for a report started from the menu, after security checks on
	 * data selection and, when isPO is set, on processing options. After a refusal it shows the
	 * message and still submits the report through reportSubmission without PO values.
	 */
	public void promptForDataSelectionFromMenu(AppObjKey key, boolean isPO)
	{
		OWWebSecurity theWebSecurity = null;
        
        ResourceBundle bundle = getBundle();
        String infoTitle = Util.getBundleString (bundle, "JH_INFO", "Information");

        ObjectID objectID = new ObjectID();
        objectID.setAppID(key.getAppID());
        objectID.setFormID(key.getFormID());
        objectID.setVersionID(key.getVersion());
        
        try {
             theWebSecurity = (OWWebSecurity)mNetManager.getOWWebSecurity(objectID,5);
        }
        catch (JASServiceException jsex) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual, get OWWebSecurity, promptForDataSelectionFromMenu", null, key, jsex);
        }

		UserRTSecurity rtSec = new UserRTSecurity(theWebSecurity);
		if (SecurityEngine.canRunDataSelection(rtSec) == false)
		{
			String msg = "You are not authorized to use the data selection";
			msg = Util.getBundleString (bundle, "JH_NOAUTHDATASEL", msg);
			showError(infoTitle, msg);
			
			reportSubmission(key, null, null);	
			
			
			return;
		}

		if (isPO && SecurityEngine.canRunPO(rtSec) == false)
		{
			String msg = "You are not authorized to display processing option values.";
			msg = Util.getBundleString (bundle, "JH_POAUTHOERROR", msg);
			showError(infoTitle, msg);

			reportSubmission(key, null, null);
			

			return;
		}

		HashMap formDSValues = new HashMap();
		formDSValues.put(new Long(1), key.getAppID());
		if (key.getVersion() != null)
			formDSValues.put(new Long(2), key.getVersion());

		// Version date, mode and excluded types come from the version's F983051 row; any lookup
		// failure leaves them null and they are passed on as nulls.
		Object veDate = null;
		String reportMode = null;
		String excludedTypes = null;
		STemplate fetchVersionSpec = new STemplate("F983051", 8388608);
		fetchVersionSpec.addWhereColumn("PID",key.getAppID(),"=");
		fetchVersionSpec.addWhereColumn("VERS",key.getVersion(),"=");
		fetchVersionSpec.addSelectColumn("VED");
		fetchVersionSpec.addSelectColumn("OPCR");
		fetchVersionSpec.addSelectColumn("EXCL");
		Object versionTableIOReq = null;
		JASResultSet versionResultSet = null;

		try
		{
			versionTableIOReq = mNetManager.callTableIO("F983051",8,0L,fetchVersionSpec, null, -1, null);
		}
		catch(JASServiceException jsex)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual.promptForDataSelectionFromMenu caught JASServiceException ", null, key, jsex);
		}

		if (versionTableIOReq instanceof DBResponse)
		{

			try
			{
				versionResultSet = ((DBResponse)versionTableIOReq).getJASResultSet();
			}
			catch(BadResponseDataException bdre)
			{
				sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual.promptForDataSelectionFromMenu caught BadResponseDataException ", null, key, bdre);
			}

			if (versionResultSet != null && versionResultSet.getRows() > 0)
			{
				veDate = versionResultSet.getValue(0, "VED");
				if (veDate instanceof JdeDate)
				{
					// JdeDate values are converted to java.util.Date before being passed to the
					// form.
					veDate = new Date(((JdeDate)veDate).getTime());
				}
				// Mode "5" when isPO is set, otherwise "4"; it is assigned only when the version
				// row exists.
				if (isPO)
				{
					reportMode = "5";
				}
				else
				{
					reportMode = "4";
				}
				excludedTypes = (String)versionResultSet.getValue(0, "EXCL");
			}
		}
		AppObjKey newKey = null;
		String processType = UBEEngine.getUBEEngine().getProcessType(mNetManager, key.getAppID());
		// Process type "5" switches to form W98305WO and data slots 20 to 23, which also carry the
		// process type; any other type uses W98305WD with slots 6 to 8.
		if (!processType.equals("5"))
		{
			formDSValues.put(new Long(6), veDate);
			formDSValues.put(new Long(7), reportMode);
			formDSValues.put(new Long(8), excludedTypes);
			newKey = new AppObjKey("P98305W", "W98305WD");
		}
		else
		{
			formDSValues.put(new Long(20), veDate);
			formDSValues.put(new Long(21), reportMode);
			formDSValues.put(new Long(22), processType);
			formDSValues.put(new Long(23), excludedTypes);
			newKey = new AppObjKey("P98305W", "W98305WO");
		}
		startForm(newKey, formDSValues);
	}

	/**
	 * Shows the data selection window for key modally and returns the selection spec it ends with,
	 * or null. flag and isEmpty are optional output arrays: isEmpty[0] tells whether a selection
	 * exists, and with loading set, flag[0] reports success and flag[2] the second outcome of
	 * DataSelSeqEngine.saveDataSelInfo, so flag then needs three slots. flag[1], when present, is
	 * also read as input telling whether an old version exists.
	 */
	public CSelectionSpec promptForDataSelection(AppObjKey key, boolean loading, boolean []flag, boolean[] isEmpty)
	{
		OWWebSecurity theWebSecurity = null;

        ObjectID objectID = new ObjectID();
        objectID.setAppID(key.getAppID());
        objectID.setFormID(key.getFormID());
        objectID.setVersionID(key.getVersion());

        try {
             theWebSecurity = (OWWebSecurity)mNetManager.getOWWebSecurity(objectID,5);
        }
        catch (JASServiceException jsex) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual, get OWWebSecurity, promptForDataSelection", null, key, jsex);
        }


		UserRTSecurity rtSec = new UserRTSecurity(theWebSecurity);
		if (SecurityEngine.canRunDataSelection(rtSec) == false)
		{
			try
			{
				showError(getBundle().getString("JH_INFO"), getBundle().getString("JH_NOAUTHDATASEL"));
			}
	    	catch (MissingResourceException mre)
			{
				showError ("Information", "You are not authorized to use the data selection");
			}
	    	return null;
		}
		
		VTDataSelection theDS = VTDataSelection.load(this, key);

		if (theDS == null)
		{
			ResourceBundle boundle = getBundle();
			String title;
			String message;
			try
			{
				title = boundle.getString("JH_NODATASEL");
				message = boundle.getString("JH_NOGENDATASEL") + boundle.getString("JH_CONTACTADMIN");
			}
			catch(java.util.MissingResourceException mre)
			{
				title = "No Data Selection Info found";
				message = "Data Selection Info for this report have not been generated.Please contact your administrator";
			}
			
			showError(title, message);

			// Without generated data selection info, the outputs follow only whether the version
			// is generated: flag[0] is set to that test, and isEmpty[0] is set false only when it
			// passes.
			if (VersionEngine.isVersionGenerated(this, key) && isEmpty != null)
			{
				isEmpty[0] = false;
			}
			if (flag != null)
			{
			    if (VersionEngine.isVersionGenerated(this, key))
			    {
			        flag[0] = true;
			    }
			    else
			    {
			        flag[0] = false;
			    }
			}

			return null;
		}

		// Without full access the window is restricted: no add when canAddDataSelection fails and
		// no modify when canModifyDataSelection fails. A user who may not add and faces an empty
		// criteria list gets a message, flag[0] set true and a null result, and the window is
		// never shown.
		if (SecurityEngine.hasFullDataSelectionAccess(rtSec) == false)
		{
			theDS.disableFullAccess();
		
		    if ( SecurityEngine.canAddDataSelection(rtSec) == false)
		    {
		    	CSelectionSpec dsSpec = theDS.getModel().getSelectionSpec();
		        if ((dsSpec.getCritNodes().size() == 0))
		        {
		            // User not authorised to add new and there is no existing data selection, so one cannot be created
		        	String title = Util.getBundleString(getBundle(), "HTML_NOADDAUTHORITY", "This version does not have existing data selection and you are not authorized to add new criteria, the Data Selection screen will not display.");
		        	showError("", title);
		        	if (flag != null)
		        	{
		        		flag[0] = true;
		        	}
		            return null;
		        }
		    	
		        theDS.disableAdd();
		    }
		    if ( SecurityEngine.canModifyDataSelection(rtSec) == false)
		    {
		    	theDS.disableModify();
		    }
		}
		// Blocks until the window leaves the top of the stack.
		showWindow(theDS, true);


		if (theDS.getModel() != null)
		{
			if (loading)
			{
				if(theDS.getModel().getSelectionSpec() != null)
				{
					boolean oldVersionExist = true;
					if(flag != null && flag.length > 1)
						oldVersionExist = flag[1];
					
					int result = DataSelSeqEngine.saveDataSelInfo(key, theDS.getModel(), mNetManager, this, theDS.isWebOnly(),oldVersionExist);

					// Result 1 sets flag[0] and flag[2], 0 sets only flag[0], -1 clears both, and
					// any other value throws IllegalStateException.
					switch (result )
					{
						case 1:
						{
							flag[0] = true;
							flag[2] = true;
							break;
						}
						case 0:
						{
							flag[0] = true; //success
							flag[2] = false; //success
							break;
						}
						case -1:
						{
							flag[0] = false;
							flag[2] = false;
							break;
						}
			    		default:
			    		{
			    			throw new IllegalStateException("Unsupported return value from DataSelSeqEngine.saveDataSelInfo : " + result);
			    		}
					}
				}
				else
				{
					// No spec to save still counts as success.
					flag[0] = true; //no Data Selection
				}
			}
			if (isEmpty != null)
			{
				if (theDS.getModel().getSelectionSpec() == null)
				{
					isEmpty[0] = true; //no Data Selection
				}
				else
				{
					isEmpty[0] = false; //Having Data Selection
				}
			}

			return theDS.getModel().getSelectionSpec();
		}

        // A window without a model reports no selection and returns null.
        if (isEmpty != null)
            isEmpty[0] = true;

		return null;
	}

	/**
	 * Sequencing counterpart of promptForDataSelection, without a security check: the window is
	 * shown modally and its result spec returned. With loading set, flag[0] gets the save success
	 * and flag[1] the second outcome of saveDataSeqInfo, so flag needs two slots; a null spec
	 * still sets flag[0] true.
	 */
	public CSequenceSpec promptForDataSequencing(AppObjKey key, boolean loading, boolean []flag, boolean []isEmpty)
	{
		VTDataSequencing theDS = VTDataSequencing.load(this, key);

		if (theDS == null)
		{
			ResourceBundle boundle = getBundle();	
			String title;
			String message;
			try
			{
				title = boundle.getString("JH_NODATASEQ");
				message = boundle.getString("JH_NOGENDATASEQ") + boundle.getString("JH_CONTACTADMIN");
			}
			catch(java.util.MissingResourceException mre)
			{
				title = "No Data Sequencing Info found";
				message = "Data Sequencing Info for this report version have not been generated.Please contact your administrator";
			}
			showError(title, message);

			if (isEmpty != null && VersionEngine.isVersionGenerated(this, key))
			{
				isEmpty[0] = false;
			}
			if (flag != null)
			{
			    if (VersionEngine.isVersionGenerated(this, key))
			    {
			        flag[0] = true;
			    }
			    else
			    {
			        flag[0] = false;
			    }
			}

			return null;
		}

		showWindow(theDS, true);

    	// isEmpty[0] mirrors whether the window produced a spec.
    	CSequenceSpec returnSpec = theDS.getResultSpec();
        if (isEmpty != null)
        {
            if (returnSpec != null)
                isEmpty[0] = false;
            else
                isEmpty[0] = true;
        }
        if (loading)
		{
        	if(returnSpec != null)
        	{
				int result = DataSelSeqEngine.saveDataSeqInfo(key, theDS.getModel(), mNetManager, this, theDS.isWebOnly());

				switch (result )
				{
					case 1:
					{
						flag[0] = true;
						flag[1] = true;
						break;
					}
					case 0:
					{
						flag[0] = true;
						flag[1] = false;
						break;
					}
					case -1:
					{
						flag[0] = false;
						flag[1] = false;
						break;
					}
		    		default:
		    		{
		    			throw new IllegalStateException("Unsupported return value from DataSelSeqEngine.saveDataSelInfo : " + result);
		    		}
				}
        	}
        	else
        		flag[0] = true;
		}

    	if (returnSpec != null)
    	{
    		return returnSpec;
    	}

    	return null;
	}

	/**
	 * Works out printer info for report key: picks the printer name, loads the PRINT_INFO spec for
	 * app_version, or the F98305V data for web-only versions, then lets PrtInfoEngine add table
	 * data and show the preview and printer selection windows. skipOverride and previewOnly are
	 * in-out arrays of at least one slot, and callers treat skipOverride[0] true as a cancel.
	 * Returns null when no print info is found.
	 */
	public PrtInfo promptForPrinterSelection(AppObjKey key, String reqPrinterName, boolean skipOverride[],
            char previewOnly[], boolean allRecord)
    {
	    
		PrtInfo	printInfo = null;
        //Get User Printer Override
        String printerName="";
		try
		{
			// A blank requested name means the report's UBE host name is used; if that lookup
			// throws, printerName stays empty and is treated as not LOCAL below.
			if(Statics.isNullOrBlank(reqPrinterName))
            {
                printerName = (String) mNetManager.getUBEHostName(key.getAppID());					
            }
			else
            {
                printerName = reqPrinterName;
            }
		}
		catch(JASServiceException jseAL)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "PrtInfoEngine.promptforPrintSelection calls mNetManager.getUBEHostName caught JASServiceException 1", null, key, jseAL);
		}
        
		String productVersion = JdeProperty.getProperty("OWWEB", "Release", "B733");

        // When the OWWEB Release setting contains B732, no spec is loaded and printInfo stays
        // null.
        if (productVersion.toUpperCase().indexOf ("B732") == -1)
		{
            //get the local
			String locale = mNetManager.getNetConnection().getUserPreference().getLanguagePreference();
	    	PObject specObj = null;
            
            String reportType = key.getAppID() + "_" + key.getVersion();
            try {
            	specObj = mNetManager.getSpec(new SpecReference(reportType, SpecType.PRINT_INFO), null, locale);
            }
			catch (JASServiceException jsex)
            {
            	StringBuffer sb = new StringBuffer(286);
            	sb.append("Error Loading Printer Info for report .");
            	sb.append(key.getAppID());
            	sb.append(" version ");
            	sb.append(key.getVersion());
            	sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString() , null, null, jsex);
            }

			// A missing spec for a version that is not web-only ends with a message and a null
			// result.
			if (specObj == null && !VersionEngine.isVersionWebOnly(mNetManager, key))
			{
				String title = "";
				String errMsg = "";
				try
				{
					ResourceBundle bundle = mNetManager.getNetConnection().getUserPreference().getMessageResourceBundle();
					title = bundle.getString("JH_COULDNTLOADREPORT");			
					errMsg = bundle.getString("JH_PLEASEUSEJAVAGENREPORT");
					errMsg += key.getAppID();
				}
				catch(MissingResourceException mre)
				{
					sE1Logger.severe(JdeLogComponent.RUNTIME, "Couldn't find resource.", null, key, null);	
				}
				StringBuffer sb = new StringBuffer(286);
				sb.append("OneWorld Report:  ");
				sb.append(key.getAppID());
				sb.append(" needs to be generated using the latest Java generator.");
				sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);					
				showError(title, errMsg);			
				return null;
			}
			if(specObj != null)
			{
				printInfo = (PrtInfo) specObj.getObject();
			}
			else
			{
				// check OW98305 report
                if (VersionEngine.isVersionWebOnly(mNetManager, key))
                {
			    	try
                    {
				    	printInfo = VersionEngine.getPrintInfoFromF98305V(key, mNetManager);
			    	}
			    	catch(JASServiceException jsex)
			    	{
			    		sE1Logger.severe(JdeLogComponent.RUNTIME, "OwVirtual.promptForPrinterSelection call VersionEngine.getPrintInfoFromF98305V catch JASServiceException", null, key, jsex);
	                }
                }
                
				if(printInfo == null)
				{
					StringBuffer sb = new StringBuffer(286);
					sb.append("Cannot Launch UBE: No Pinter Information found for report ");
					sb.append(key.getAppID());
					sb.append(" version ");
					sb.append(key.getVersion());
					sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);							
				}
			}               
        }
         
		if (allRecord == true && printInfo != null)
        {
            // allRecord adds bit 8 to the printer flags; flags 3 become 11.
            printInfo.setPrinterFlags(printInfo.getPrinterFlags() |	8);
    	}
        if(printInfo != null)
        {
            PrtInfoEngine.getMorePrintInfoFromTables(mNetManager, printerName, key.getAppID(), key.getVersion(),printInfo);
            
            // For the LOCAL printer, unless the preview code is '3', the preview selection runs
            // first, and afterwards any code outside '0' to '2' sets skipOverride. Printer
            // selection then runs when not skipped and the code is '1' or '3' or the printer is
            // not LOCAL; an empty printer name chosen there also sets skipOverride.
            if (printerName.equalsIgnoreCase("LOCAL") && previewOnly[0] != '3')
            {
                PrtInfoEngine.LoadPreviewSelection(this, mNetManager, key, printInfo, previewOnly);
                if (!((previewOnly[0]>='0') && (previewOnly[0]<='2')))
                    skipOverride[0] = true;
            }
            
            if (!skipOverride[0] && (previewOnly[0] == '1' || previewOnly[0] == '3' || !printerName.equalsIgnoreCase("LOCAL")))
            {
                PrtInfoEngine.LoadPrinterSelection(this, mNetManager, key, printInfo, printerName);
                if (printInfo != null && "".equals(printInfo.getPrinterName()) && skipOverride != null)
                    skipOverride[0] = true;
            }
        }
	
		return printInfo;
    }

	/**
	 * Submits report key with optional PO values after gates run in order: type 7 only, client
	 * platform not "C", host printer not LOCAL, run permission, then report definition and printer
	 * prompts, then audit. Every refusal or cancel returns false, mostly after a message. The info
	 * table collects names, PO data, data selection and sequencing, process type, print info, job
	 * queue and menu system code before callLaunchUBEWeb.
	 */
	public boolean reportSubmission(AppObjKey key, String PO_Value, String PO_Format)
	{
		boolean result = true;

		Hashtable info = new Hashtable();
		String processType = UBEEngine.getUBEEngine().getProcessType(mNetManager, key.getAppID());
		PrtInfo printInfo = new PrtInfo();

		boolean[] skip = new boolean[1];
		char [] previewOnly = new char[1];
        
		ResourceBundle bundle = getBundle();
		String errorTitle = Util.getBundleString (bundle, "JH_ERROR", "Error");
        
        String infoTitle = Util.getBundleString (bundle, "JH_INFO", "Information");

		String msg = "";

		if (key.getType() != 7)
		{
			msg = "Cannot submit report for a different application type";
			showError(errorTitle, Util.getBundleString(getBundle(), "JH_NOSUBMIT", msg));
			return false;
		}

		String clientPlatform =UBEEngine.getUBEEngine().getClientPlatform(mNetManager, key);

		if(clientPlatform.equals("C"))
		{
			showError("", Util.getBundleString(getBundle(), "JH_SBMTFATONLY", "Error"));
			return false;
		}

		String printerName = "";
		try
		{
			printerName = (String) mNetManager.getUBEHostName(key.getAppID());
		}
		catch(JASServiceException jseAL)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "SysFunctionStatement called mNetManager.getUBEHostName and caught JASServiceException 1", null, key, jseAL);
		}

		//UBE submission to LOCAL is not supported from the web html client
		if(printerName.equalsIgnoreCase("LOCAL"))
		{
			msg = "Submission from html menu to LOCAL is not supported.";
			showError("", Util.getBundleString(getBundle(), "JH_SBMTLOCALMSG", msg));
			return false;
		}

		OWWebSecurity theWebSecurity = null;

        ObjectID objectID = new ObjectID();
        objectID.setAppID(key.getAppID());
        objectID.setVersionID(key.getVersion());

		try {
             theWebSecurity = (OWWebSecurity)mNetManager.getOWWebSecurity(objectID,3);
        }
        catch (JASServiceException jsex) {
		    sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual report submission",  null, key, jsex);
        }

		UserRTSecurity rtSec = new UserRTSecurity(theWebSecurity);
		if (SecurityEngine.canRun(rtSec) == false)
		{
			msg = "You are not authorized to run this report.";
			showError(infoTitle, Util.getBundleString(getBundle(), "JH_NOAUTHREP", msg));
			return false;
		}


		Boolean displayPrinterSelection = new Boolean(true);


		int dummyPrinterSelectionStatus = 48;

		String reportDefName = null;

    String reportDefUID = null;
    
		// With a default report definition, its submit form comes first and a cancel stops the
		// submission; the printer prompt then needs RDPrinterSelected equal to '1' together with
		// either DISPLAY_PRINT_PROMPT or a definition that is not blind. An empty result map keeps
		// the printer prompt on.
		reportDefName = VersionEngine.getDefaultReportDefinition(mNetManager,key);
		//Display the report definition form, if there is any.
		if (!Statics.isNullOrBlank(reportDefName))
		{
			HashMap defMap = null;
			defMap = ReportDefinitionEngine.loadSubmitReportDefinitionFormFromMenu(this,key, reportDefName, null);

			if (!Statics.isNullOrBlank(defMap))
			{

				if (((Boolean)defMap.get("CancelButtonClicked")).booleanValue() == true)
				{
					// No reason to continue on -- user canceled the report definition form.
					return false;
				}

				reportDefUID = (String)defMap.get("RDSubmitUniqueID");


				dummyPrinterSelectionStatus = ((Character)defMap.get("RDPrinterSelected")).charValue();

				Boolean tmpIsBlind = (Boolean)defMap.get("IsBlind");

				// We only want to view the printer selection if printer Selection check button was actually checked.
				if(dummyPrinterSelectionStatus == '1' & (ReportDefinitionEngine.DISPLAY_PRINT_PROMPT | !tmpIsBlind.booleanValue()))
				{
					displayPrinterSelection = new Boolean(true);
				}
				else
				{
					displayPrinterSelection = new Boolean(false);
				}
			}
			skip[0] = false;
			previewOnly[0] = '0';
			// Process type "5" never prompts for a printer; a skip from the prompt cancels the
			// submission.
			if (!processType.equals("5") && displayPrinterSelection.booleanValue())
			{

				printInfo = promptForPrinterSelection(key, null, skip,previewOnly,true);

				if (skip[0])
				{
					return false;
				}
			}
			info.put("PRINT_PREVIEW", new String(previewOnly));
			info.put("REPORT_DEFINITION_NAME", reportDefName);

			if(reportDefUID != null)
			{
				info.put("REPORT_DEFINITION_SUBMIT_UID", reportDefUID);
			}


		}

		if (key.getAppID() != null)
			info.put("REPORT_NAME", key.getAppID());
		if (key.getVersion() != null)
			info.put("VERSION_NAME", key.getVersion());
		if (key.getPOTemplateName() != null)
			info.put("PO_TMPL_ID", key.getPOTemplateName());
		if (PO_Value != null)
			info.put("PO_VALUE", PO_Value);
		if (PO_Format != null)
			info.put("PO_FORMAT", PO_Format);

		//get the data selection and data sequencing
		Object dataSelectionSpecs = null;
		Object dataSequencingSpecs = null;

		dataSelectionSpecs = DataSelSeqEngine.getDataSelectionSpecs(mNetManager, key);
		dataSequencingSpecs = DataSelSeqEngine.getDataSequencingSpecs(mNetManager, key);
		if (dataSelectionSpecs != null)
		{
			info.put("DATA_SELECTION", dataSelectionSpecs);
		}
		if (dataSequencingSpecs != null)
		{
			info.put("DATA_SEQUENCE", dataSequencingSpecs);
		}

		info.put("PROCESS_TYPE", processType);

		// Without a report definition the printer prompt runs here instead, with allRecord false.
		if (Statics.isNullOrBlank(reportDefName))
		{
			previewOnly[0] = '0';
			skip[0] = false;
			if (!processType.equals("5"))
			{
				printInfo = promptForPrinterSelection(key, null, skip,previewOnly,false);
				if (skip[0])
				{
					return false;
				}
			}
		}

	 	if (printInfo != null)
	 	{
	 		info.put("PRINT_INFORMATION", printInfo);
	 	}

        AuditInfo auditInfo = new AuditInfo();

        Context context = new Context(key.getAppID(), key.getVersion(), key.getVersion(), null);
        auditInfo.setContext(context);
        auditInfo.setIPAddress(this.getWorkstationIPAddress());
        auditInfo.setWorkstationName(this.getWorkstationName());

        AuditManager auditManager = AuditManager.getAuditManager();
        int auditResult = auditManager.checkAudit(mNetManager, this, auditInfo, null);
        // Audit results 3 to 6 block the submission without a message; result 1 submits without
        // audit info.
        if (auditResult == 3 ||
                auditResult == 4 ||
                auditResult == 5 ||
                auditResult == 6)
        {
            result = false;
        }
        else
        {
            if (auditResult == 1)
            {
                auditInfo = null;
            }
            
            String jobQueueID = key.getAppID() + "_" + key.getVersion();
            
            // The job queue comes from the REPORT_JOBQUEUE spec, or from F98305V when that is
            // null, empty or a single space for a web-only version.
            try
            {
              String jobQueueName = (String) mNetManager.getSpec(new SpecReference(jobQueueID, SpecType.REPORT_JOBQUEUE), null, null).getRecycledObject();
              if ((jobQueueName == null || "".equals(jobQueueName) || " ".equals(jobQueueName))
                      && VersionEngine.isVersionWebOnly(mNetManager, key))
              {
                  jobQueueName = VersionEngine.getJobQueuefromF98305V(key, mNetManager);
              }
              if (jobQueueName != null)
              {
                  info.put("JOB_QUEUE_NAME", jobQueueName);
              }
            }
            catch(JASServiceException jsex)
            {
                // the job queue name stays unset
            }

            if (mMenuSystemCode != null && DDTextLoader.getInstance().isJargonTextOn())
            {
                info.put("MENU_SYSTEMCODE", mMenuSystemCode);
            }


			try
			{
				OWResponse theOwResp = (OWResponse)mNetManager.callLaunchUBEWeb(info, -1, null, auditInfo);
				Object oobj = theOwResp.getData();

				// A response without data counts as a failed submission.
				if(oobj == null)
				{
					msg = "Your report has NOT been submitted sucessfully.";
					showError(errorTitle, Util.getBundleString( getBundle(), "JH_SUBMITERROR", msg ));
					result = false;
				}
			}
			catch(JASServiceException jsex)
			{
                msg = "Your report has NOT been submitted sucessfully.";
                showError(errorTitle, Util.getBundleString( getBundle(), "JH_SUBMITERROR", msg ));
				result = false;
			}

		}


	    return result;
	}

	/**
	 * Sets mParentURL: a returnURL parameter wins, then an earlier parent URL, then HTTP_REFERER,
	 * then /jde/E1Client.maf. When returnParam1 exists, returnParam1, returnParam2 and so on are
	 * appended URL-encoded until the first missing index; /app?x=1 with "a b" and "c" gives
	 * /app?x=1&returnParam1=a+b&returnParam2=c. Returned form values in the login environment are
	 * then reset, so mLoginEnv must be set.
	 */
	public void setupParentURL(MafletRequest request)
	{
		String ret = request.getParameter("returnURL");

		if (ret == null)
		{
			if (mParentURL != null)
					ret = mParentURL;
			else
			{
				ret = request.getProperty("HTTP_REFERER");
				if (ret == null)
					ret = "/jde/E1Client.maf";
			}

		}
		else // Normal usage
		{
			String key = request.getParameter("returnParam1");
			if (key != null)
			{
				StringBuffer sb = new StringBuffer(ret.length() + 50);
				sb.append(ret);
                if (ret.indexOf('?') >= 0)
				    sb.append('&');
                else
                    sb.append('?');
				sb.append("returnParam1").append("=").append(encodeURLValue(key));
				int i = 2;
				String value = request.getParameter("returnParam" + i);
				while (value != null)
				{
					sb.append('&').append("returnParam").append(i).append("=").append(encodeURLValue(value));
					i++;
					value = request.getParameter("returnParam" + i);
				}

				ret = sb.toString();
			}
		}

		mParentURL = ret;

		mLoginEnv.setAttribute("returnFIDS", "");
		mLoginEnv.setAttribute("returnFIData", "");

	}

	/**
	 * UTF-8 is always available on the Java platform, so the fallback returning the raw value is
	 * not expected to run.
	 */
	private static String encodeURLValue(String value)
	{
		try
		{
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return value;
		}
	}
	public String getParentURL()
	{
		return mParentURL;
	}

	public void setReturnFI(boolean value)
	{
		mReturnFI = value;
	}

	public boolean getReturnFI()
	{
		return mReturnFI;
	}

	/**
	 * Hands mAsynchBSFNWorker to the shared pool so runAsynchBSFN drains the queue, unless a drain
	 * is already marked as running. The flag is set before performWork and reset only on
	 * InstantiationException, so a later call can retry in that case. The first branch also wraps
	 * the hand-off in a performance monitor transaction when the monitor is active.
	 */
	public void startAsynchBSFN() {
	    PerfMonAgent pMonitor = null;
	    pMonitor = new PerfMonAgent(this);
	    String userName = getUserPreference().getUser();
	    String env = getNetManager().getNetConnection().getEnvironment();
	    if (mAsynchBSFNThreadWorking == false) {
	        JdeLogContext.push(this.getUserPreference().getUser());
        	if (pMonitor != null && pMonitor.isActive()) {
	    		NetConnection nc = getNetManager().getNetConnection();
	    		String[] connection = new String[1];
	    		connection[0] = new StringBuffer(nc.getUsername()).append(nc.getEnvironment()).append(nc.getRole()).toString();
	    		int[] numberInQueue = new int[1];
	    		numberInQueue[0] = mAsynchBSFNQueue.size();
	    		String msg = "TP not in use asynchronously";
	    		if (mTpInUseOnAsyncThread)
	    			msg = "TP in use asynchronously";
	    		pMonitor.startTransaction(304, 0, connection, numberInQueue, msg);
        	}

		    mAsynchBSFNThreadWorking = true;
			try {
			    sAsyncThreadPool.performWork(mAsynchBSFNWorker, this);
			} catch (InstantiationException ie) {
			    ie.printStackTrace();
			    mAsynchBSFNThreadWorking = false;
			}catch (Exception e) {
			    StringBuffer sb = new StringBuffer(286);
				sb.append("startAsynchBSFN:  BSFN Aynch Thread has been interrupted due to user is being logged off. User = ");
				sb.append(userName + " Environment: " + env + ".  ");
				sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
			} finally {
                JdeLogContext.remove();
			}

			if (pMonitor != null && pMonitor.isActive()) {
				pMonitor.stopTransaction(304, null, null, null);
			}
		}
		else {
			// When the first read saw a drain running, the state is read again under the queue
			// lock, the same lock runAsynchBSFN holds when it finds the queue empty and clears the
			// flag; a drain that finished in between is restarted if entries remain.
			synchronized (mAsynchBSFNQueue) {
				if (isAsyncBSFNQueueEmpty() == false && mAsynchBSFNThreadWorking == false) {
				    mAsynchBSFNThreadWorking = true;
					try {
                        JdeLogContext.push(this.getUserPreference().getUser());
						sAsyncThreadPool.performWork(mAsynchBSFNWorker, this);
					} catch (InstantiationException ie) {
						ie.printStackTrace();
						mAsynchBSFNThreadWorking = false;
					} catch (Exception e) {
						StringBuffer sb = new StringBuffer(286);
						sb.append("startAsynchBSFN:  BSFN Aynch Thread has been interrupted due to user is being logged off. User = ");
						sb.append(userName + " Environment: " + env + ".  ");
						sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
					} finally  {
                        JdeLogContext.remove();
                    }
				}
			}
		}
	}

	/**
	 * Appends bsfn under the queue lock but starts a drain only when isTPInUseOnMultipleThreads is
	 * true; otherwise the entry waits for a later startAsynchBSFN call, such as the one
	 * notifyLogout makes.
	 */
	public void requestAsynchBSFN(IExecuteAsync bsfn) {

		synchronized (mAsynchBSFNQueue) {
			mAsynchBSFNQueue.addElement(bsfn);
		}
		if (isTPInUseOnMultipleThreads()) {			
			startAsynchBSFN();
		}
	}

    /**
     * Creates a fresh async queue with room for 100 entries, reads AsynchBSFNEnabled with true as
     * default, and seeds system values 1, 69 and 59 with the connection's user name, environment
     * and language. A null language is stored as two spaces as well.
     */
    public void initAfterUserLoggedIn ()
    {
    	mAsynchBSFNQueue = new Vector(100);
    	mAsynchBSFNEnabled = JdeProperty.getProperty("OWWEB", "AsynchBSFNEnabled", true);
    	if (mSystemValues == null )
    		mSystemValues = new Hashtable();
    	if(mNetManager != null)
    	{
    		NetConnection theNetConnection =  mNetManager.getNetConnection();
    		if	(theNetConnection != null)
    		{
    			mSystemValues.put(new Long(1L), theNetConnection.getUsername());
    			mSystemValues.put(new Long(69L), theNetConnection.getEnvironment());
    			String lang = theNetConnection.getUserPreference().getLanguagePreference();
    			if(null != lang) {
        			// a blank language is stored as two spaces
        			if( lang.trim().length() == 0 )
        			  lang = "  ";
    	    	    mSystemValues.put(new Long(59L), lang);
    			}
    			else {
    				mSystemValues.put(new Long(59L), "  ");
    			}
    			
    		}
    	}
    }

    /**
     * Applies the batch login result: the developer flag, which is only ever set to true here, the
     * system variables, the web server name, UNKNOWN when the host is missing, and the century
     * cut-off. A non-Hashtable argument is only logged. A cut-off still 0 afterwards becomes 10.
     */
    public void setBatchLoginInfo(Object getFetchData)
    {
        if (getFetchData instanceof Hashtable)
        {
         	Hashtable returnData = (Hashtable)getFetchData;

			Boolean isDev = (Boolean)returnData.get("isDeveloper");
			if (Boolean.TRUE.equals(isDev))
				mIsDeveloper = true;
            mSystemValues.putAll( (Hashtable)returnData.get("SystemVariables"));
            Object host = returnData.get(Constants.Jas_Host_Name);
			if (host == null)
			{
				mSystemValues.put(Constants.Web_Server_Name, "UNKNOWN");
			}
			else
			{
				mSystemValues.put(Constants.Web_Server_Name, host.toString());
			}
			
			Object obj = returnData.get("centuryCutOff");
			if (obj != null)
				mCenturyCutOff = ((Integer) obj).intValue();
        }
		else
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "FetchBatchLoginInfo failed", null, null, null);
		}
		if (mCenturyCutOff == 0)
			mCenturyCutOff = 10;
    }

	private static void initIYFE()
    {
		InYourFaceError = false;
		try
        {
			InYourFaceError = JdeProperty.getProperty("OWWEB", "InYourFaceError", false);
		}
        catch( Exception e )
        {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error loading InYourFaceError setting in JAS.ini [OWWEB]", null, null, e);
		}
	}

	// Transaction use is enabled by default, unless JAS.INI contains TransactionProcessingEnabled=FALSE
	public static void initTransactionFlag()
	{
	    boolean transactionEnabled = JdeProperty.getProperty("OWWEB", "TransactionProcessingEnabled", true);
	    Transaction.setTransactionEnabled(transactionEnabled);
	}

	//Timeout for busy page...
	private static void initTimeout()	{
		// 300000 ms stays when the INI value cannot be read; loadIniSettings later raises any
		// smaller value to this floor above LOW interactivity.
		sWaitPageTimeout = 300000;
		try	{
			sWaitPageTimeout = JdeProperty.getProperty("OWWEB", "TimeWaitBeforeBusyPage", 300000);
		}
		catch( Exception e ){
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error loading TimeWaitBeforeBusyPage setting in JAS.ini [OWWEB]. Set to 300000",null,null,e);
		}
	}

	// Initialize the Asynch BSFN processing thread pool:

	protected static void initAsyncThreadPool()
	{
		// The defaults 50 and 5 apply to each value that cannot be read; the pool is built once
		// per class load with minimum-priority threads.
		int poolSizeLimit = 50;
		int poolSizeIncrement = 5;

        try
        {
        	poolSizeLimit = JdeProperty.getProperty("OWWEB", INI_ASYNCBSFN_THREADPOOL_LIMIT, 50);
        }
        catch (Exception e)
        {
            sE1Logger.mandatory(JdeLogComponent.RUNTIME, "poolSizeLimit not available or not valid in the INI file. " +
            										"setting to default value..", null, null, null);
        }

        try
        {
        	poolSizeIncrement = JdeProperty.getProperty("OWWEB", INI_ASYNCBSFN_THREADPOOL_INCREMENT, 5);
        }
        catch (Exception e)
        {
            sE1Logger.mandatory(JdeLogComponent.RUNTIME, "poolSizeIncrement not available or not valid in the INI file. " +
            												"setting to default value..", null, null, null);

        }

        sE1Logger.mandatory(JdeLogComponent.RUNTIME, "Asynch BSFN thread poolSizeLimit = " + poolSizeLimit, null, null, null);
        sE1Logger.mandatory(JdeLogComponent.RUNTIME, "Asyhcn BSFN thread poolSizeIncrement = " + poolSizeIncrement, null, null, null);

        sAsyncThreadPool = new ThreadPool(poolSizeLimit, poolSizeIncrement, "AsynchBSFNThread group", Thread.MIN_PRIORITY);
	}

    private static void initPollServerFlag()
    {
    	try {
    		sAllowPollServer = JdeProperty.getProperty("OWWEB", "pollServerForPublishedEvent", true);
    	}
    	catch (Exception e) {
    		System.out.println("pollServerForPublishedEvent not available or not valid in the INI file. Set it to default value..");
    		sAllowPollServer = true;
    	}
    }
    
    private static void initPollServerInterval() {
    	try {
    		sPollServerInterval = JdeProperty.getProperty("OWWEB", "pollServerInterval", 3000);
    	}
    	catch (Exception e) {
    		System.out.println("pollServerInterval not available or not valid in the INI file. Set it to default value..");
    		sPollServerInterval = 3000;
    	}
    }

    private static void initCleanUpTimeout()
    {
        cleanupProcessingTimeout = JASProperty.getProperty("OWWEB", "LogoutProcessTimeout", 720000);
        StringBuffer sb = new StringBuffer(286);
        sb.append("AsyncProcessingTimeout set to ");
        sb.append(cleanupProcessingTimeout);
        sb.append(" milliseconds.");
        sE1Logger.mandatory(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
        // Convert from milliseconds to seconds; the logout wait loop counts in seconds
        if (cleanupProcessingTimeout > 1000) {
        	// Example: the default 720000 becomes 720 seconds, while a value of 1000 or less is
        	// kept as is and then read as seconds.
        	cleanupProcessingTimeout = cleanupProcessingTimeout/1000;
        }
    }

	/**
	 * Queues an error for getSysErrorMessagesBuffer; the title is upper-cased and a null title
	 * stored as empty, while a null text queues nothing, which keeps both lists the same length.
	 */
	public void showError (String errorTitle, String errorTxt)
	{
        if (errorTxt != null)
        {
            this.errorTitle.add(errorTitle == null ? "" : errorTitle.toUpperCase());
            mErrorMessages.add(errorTxt);
        }
	}

	public void addErrorMessage(String strMessage) {
		if(strMessage != null) {
			errorTitle.add("");
			mErrorMessages.add(strMessage);
		}
	}
    /**
     * A null title or message keeps the previous value, while the button and grid ids are always
     * replaced; getSysWarningMessagesBuffer consumes them.
     */
    public void showWarning (String mWarningTitle,String mWarningMsg, String buttonId, String gridId)
    {
        if (mWarningTitle != null)
           this.mWarningTitle=mWarningTitle;
        if (mWarningMsg != null)
            this.mWarningMessage=mWarningMsg;

        this.mGridId=gridId;
        this.mButtonId=buttonId;
        return;
    }

	/**
	 * Appends items after any stored error items in a new array; with 2 stored and 3 new, the
	 * result holds 5 with the new ones at indexes 2 to 4. Null or empty input changes nothing.
	 */
	public void showErrors (String titleKey, ErrorItem[] items)
	{
		if (items == null || items.length <= 0 ) {
      		return;
        }

        ErrorItem[] combinedItems;
        if (errorItems == null) {
            combinedItems = new ErrorItem[items.length];
        }
        else {
            combinedItems = new ErrorItem[items.length + errorItems.length];
            for (int i = 0; i < errorItems.length; i++) {
                combinedItems[i] = errorItems[i];
            }
        }

        int offset = errorItems == null ? 0 : errorItems.length;
        for (int i = 0; i < items.length; i++) {
            combinedItems[offset + i] = items[i];
        }

        errorItems= combinedItems;

		return;
	}

    /**
     * True while either kind of error is pending; rendering clears both.
     */
    public boolean isErrorSet() {
        return ((errorItems != null) || (mErrorMessages.size() > 0));
    }

    public boolean isWarningSet() {
        return ((mWarningMessage != null) && mWarningMessage.length() > 0);
    }    

    public String getFirstErrorMessageText() {
        if(!mErrorMessages.isEmpty())
        	return (String)mErrorMessages.get(0);
        return "";
    }

    /**
     * Runs the recycle check first so its message is queued before the error buffer is rendered
     * and cleared, then wraps the alerts in a deferred script block.
     */
    public StringBuffer scriptMessages() {
    	
        checkRecycleStatus(false);

        StringBuffer buf = new StringBuffer(286);

        //add our script block
        buf.append("<script defer>\n");

        buf.append(getSysErrorMessagesBuffer());
        //Now close our Script
        buf.append("</script>\n");

        return buf;
    }

    /**
     * Queues the recycle notice as an error when a recycle is pending and the session still wants
     * it shown, or forceToShow is set; showing it clears the session's show flag so it appears
     * once unless forced. An exit time of -1, or one more than 20 minutes away, gives the general
     * text; otherwise the countdown uses whole minutes, so 15.9 minutes left shows 15.
     */
    public void checkRecycleStatus(boolean forceToShow) {

        // add the RecyclePending message if it exists
        UserSession theUserSession = this.getNetManager().getUserSession();
        boolean isRecyclePending = theUserSession.isRecylePending();

        if (isRecyclePending && (forceToShow || theUserSession.isShowRecycleMessage())) {
            long timeForced = theUserSession.getTimeWhenForcedExit();
            theUserSession.setShowRecycleMessage(false);
            String title = Util.getBundleString(getBundle(), "SYSTEM_MAINT_TITLE", "System Maintenance Message") + "\n";
            String warningMsg = null;

            String errMsg = null;
            if(timeForced == -1) {
                sE1Logger.debug(JdeLogComponent.RUNTIME, "Kernel Recycling - To improve system performance, close all open applications before continuing your work." , null, null, null);
                warningMsg = Util.getBundleString(getBundle(), "KERNEL_RECYLING_MSG1", "To improve system performance, close all open applications before continuing your work.");
            } else {
                long minutesFromExit = (timeForced - System.currentTimeMillis()) / (1000 * 60);
                if (minutesFromExit > 20) {
                    sE1Logger.debug(JdeLogComponent.RUNTIME, "Kernel Recycling - To improve system performance, close all open applications before continuing your work." , null, null, null);
                    warningMsg = Util.getBundleString(getBundle(), "KERNEL_RECYLING_MSG1", "To improve system performance, close all open applications before continuing your work.");
                } else {
                    errMsg = "Kernel Recycling - The system will reset in " + minutesFromExit + " minutes.  Close all open applications before continuing your work.";
                    sE1Logger.debug(JdeLogComponent.RUNTIME, errMsg , null, null, null);
                    warningMsg =
                            Util.getBundleString(getBundle(), "KERNEL_RECYLING_MSG2", "The system will reset in {0} minutes.  Close all open applications before continuing your work.", new String[]{String.valueOf(minutesFromExit)});
                }
            }
            showError(title, warningMsg);
        }
    }

    /**
     * Renders the queued errors as alert statements and clears them: one alert per message,
     * holding its title, an escaped line break and the text, then one alert with every error
     * item's description back to back. Each text passes through Statics.escapeForAlert before
     * going into the quoted string.
     */
    public StringBuffer getSysErrorMessagesBuffer() {
        StringBuffer tagBuffer = new StringBuffer(286);
        String errTitle = null;
        String errMsg = null;

        //Alert error msgs separately
        for(int cntCnt = 0; cntCnt < mErrorMessages.size(); ++cntCnt)
        {
            errMsg = Statics.escapeForAlert((String)mErrorMessages.get(cntCnt));
            errTitle = Statics.escapeForAlert((String)errorTitle.get(cntCnt));
            tagBuffer.append("alert(\"").append(errTitle + "\\n" ).append(errMsg).append("\");\n");
        }
        mErrorMessages.clear();
        errorTitle.clear();

        //Print error information
        if( errorItems != null )
        {
            tagBuffer.append("alert(\"");

            for(int cntCnt = 0; cntCnt <errorItems.length; ++cntCnt )
            {
                String msgDesc = null;

                if( errorItems[cntCnt].getAlphaDescription() == null )
                    msgDesc = null;
                else
                    msgDesc = Statics.escapeForAlert( errorItems[cntCnt].getAlphaDescription() );

                tagBuffer.append( msgDesc );
            }
            tagBuffer.append("\");\n");
            errorItems = null;
        }

     return tagBuffer;
   }

	/**
	 * Renders the warning as a confirm stored in v1 when both title and message are set, then
	 * clears both; the appended branch posts ProcessWarn with mGridId and then mButtonId when the
	 * user cancels.
	 */
	public StringBuffer getSysWarningMessagesBuffer() {
		  StringBuffer tagBuffer = new StringBuffer(286);
		  String errTitle = null;
		  String errMsg = null;
	        //Confirm for warning
	        if( mWarningTitle != null && mWarningMessage !=null)
	        {
	          errMsg = Statics.escapeForAlert(mWarningMessage);
	          errTitle = Statics.escapeForAlert(mWarningTitle);
	          tagBuffer.append("var v1= confirm(\"").append(errTitle + "\\n" ).append(errMsg).append("\");\n");
	        }
	        mWarningMessage =null;
	        mWarningTitle=null;
	        tagBuffer.append("if (v1 == false) {\n")
            .append("JDEDTAFactory.getInstance('').post('form:ProcessWarn").append(mGridId).append("');\n")
            .append("JDEDTAFactory.getInstance('').post('").append(mButtonId)
            .append("');\n").append("}");
		 return tagBuffer;
	}

	public boolean getIYFE()
	{
		return InYourFaceError;
	}
	public int getStateId()
	{
		return mStateId;
	}
	/**
	 * Increments before returning: from 4 it stores and returns 5.
	 */
	public int getNextStateId()
	{
		mStateId++;
		return mStateId;
	}

	/**
	 * Used only by the startForm overloads after a modal-display form has been shown.
	 */
	private void decrementStateId() {
	    mStateId--;
	}
	public void setObjectName(String objectName)
	{
		this.objectName = objectName;
	}
	public String getObjectName()
	{
		return this.objectName;
	}
	private String mLauncher = null;
	public void setLauncher(String val)
	{
		mLauncher = val;
	}
	public String getLauncher()
	{
		return mLauncher;
	}
	public void setE1PageName(String val)
	{
		mE1PageName = val;
	}
	public String getE1PageName()
	{
		return mE1PageName;
	}
	/**
	 * The launcher is matched without case for E1PAGES_PORTLETS and SILENT_APPLICATION, but
	 * exactly for EUREPORT_LAUNCHER.
	 */
	public boolean isRunningInE1Page()
	{
		if(mLauncher == null)
			return false;
		if(mLauncher.equalsIgnoreCase("E1PAGES_PORTLETS"))
			return true;
		return false;
	}
	public boolean isSilentApp()
	{
		if(mLauncher == null)
			return false;
		if(mLauncher.equalsIgnoreCase("SILENT_APPLICATION"))
			return true;
		return false;
	}
	public boolean isEUReport()
	{
		if(mLauncher == null)
			return false;
		if(mLauncher.equals("EUREPORT_LAUNCHER"))
			return true;
		return false;
	}

	public void setAQErrorOccurred(boolean val)
	{
		mAQErrorOccurred = val;
	}

	public void resetAQErrorOccurred()
	{
		mAQErrorOccurred = false;
	}
	public boolean didAQErrorOccur()
	{
		return mAQErrorOccurred;
	}

    /**
     * Runs on notifyLogout's helper thread and closes every window, top first. For each, it queues
     * system event 603, activates the virtual thread while holding this object's monitor and
     * waits; run(Object) must take that monitor for its notifyAll, so the notify cannot arrive
     * before the wait starts. A window still on top after the wake is closed directly.
     */
    private void cleanUpStack()
    {
        while(mApplicationStack.size() > 0)
        {
            IApplicationStackObject topObject = getTopObject();
            VTSystemEvent vts = new VTSystemEvent(603);
            // directly add vts to event loop. so that it is done ASAP.
            addHTMLEvent(vts);
            synchronized(this)
            {
                OWVirtualThreadManager.getInstance().activateVirtualThread(this);
	    		try
	    		{
	    			this.wait();
	    		}
	    		catch(InterruptedException ie)
	    		{
                    // An interrupt, which notifyLogout sends after its 180-second limit, stops the
                    // cleanup; the virtual thread is interrupted too if still alive, which ends a
                    // modal wait with AbnormalExitException.
                    sE1Logger.severe ( JdeLogComponent.RUNTIME,
                                   "OWVirtual:notifyLogout: Logout thread is interrupted. Logout cleanup cannot be completed. OWVirtual=" + this,
                                   null, null, ie );

                    // Try to make sure the virtual thread stop now
                    if ( mThread != null )
                    {
                        if ( mThread.isAlive() == true )
                        {
                            StringBuffer buf = new StringBuffer(286);
                            buf.append( "Error - the OWVirtual thread " );
                            buf.append( mThread );
                            buf.append( " still exists and alive when notifyLogout thread " );
                            buf.append( "is interrupted. Forcing it to terminate its "      );
                            buf.append( "job immediately.." );
                            sE1Logger.severe( JdeLogComponent.RUNTIME, buf.toString(), null, null, ie );

                            // Try to interrupt the virtual thread
                            mThread.interrupt();
                        }
                        else
                        {
                            StringBuffer buf = new StringBuffer(286);
                            buf.append( "Error - the OWVirtual thread " );
                            buf.append( mThread );
                            buf.append( " exists but is not alive when notifyLogout " );
                            buf.append( "thread is interrupted." );
                            sE1Logger.severe( JdeLogComponent.RUNTIME, buf.toString(), null, null, ie );
                        }
                    }

                    // Return immediately
                    return;
	    		}
            }

            //only close the window here if the virtual thread did not already close it
            if (topObject == getTopObject())
            {
                try
                {
                    closeWindow(topObject);
                }
                catch(Exception ex)
                {
                    sE1Logger.severe(JdeLogComponent.RUNTIME, "CloseWindow caused exception", null, null, ex);
                }
            }
        }
    }

	/**
	 * Tears the instance down once, guarded by mCleanUpLock and mIsCleanUpComplete: it clears the
	 * session entry in VIRTUALCLIENTS, unregisters the metric, deletes the session's temp PDF
	 * directory, saves the stack on session expiry, closes windows on a helper thread, clears
	 * events, then drains the async queues for up to cleanupProcessingTimeout seconds. The finally
	 * block always stops both async workers and detaches the instance from its group and the XAPI
	 * subscriber cache.
	 */
	public void notifyLogout(LoginEnvironment env, String reason)
    {
        try
        {
            synchronized (mCleanUpLock)
            {
                if (mIsCleanUpComplete == false)
                {
                	String key = String.valueOf(mLoginEnv.getNetManager().getNetConnection().getSessionID());
                	if (key != null && VIRTUALCLIENTS.containsKey(key)) {
                		Vector vector = (Vector) VIRTUALCLIENTS.get(key);
                		if (vector != null) {
		                	// Clears the whole Vector, so every instance of the session leaves
		                	// VIRTUALCLIENTS, not only this one.
		                	vector.removeAllElements();
		                	//unregister the runtime object
							if (objectName != null) {
								Server.getServer().unregisterComponent(objectName);
							}
                		}
                		deletePDFDir(key);
                	}
                    
                    // An expired session with open windows saves the stack as type 'T' when
                    // recovery is enabled.
                    if (mLoginEnv.isSessionExpired() && mApplicationStack.size() > 0
                            && getAppRecoverySetting() != 0)
                    {
                    	saveApplicationStack(mApplicationStack, 'T', null, null, null);
                    }

                    Thread newThrd = new Thread( new Runnable() {
                        public void run()
                        {
                            OWVirtual.this.cleanUpStack();
                        }
                    } );
                    try
                    {
                        newThrd.start();
                    }
                    catch ( IllegalThreadStateException e )
                    {
                        sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual: notifyLogout - " , null, null, e);
                    }

                    //Max of 180 seconds to do clean up stack.
                    int CLEANUP_STACK_TIMEOUT = 180;
                    // Polls once a second; an interrupt ends the wait early.
                    while((newThrd.isAlive() == true) && CLEANUP_STACK_TIMEOUT>0) {
                        try {
                            Thread.sleep( 1000 );
                        }
                        catch ( InterruptedException e )
                        {
                            break;
                        }

                        CLEANUP_STACK_TIMEOUT--;
                    }

                    if (newThrd.isAlive())
                    {
                        try
                        {
                            newThrd.interrupt();
                        }
                        catch ( SecurityException e )
                        {
                            sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual: notifyLogout - " , null, null, e);
                        }
                    }

                    mEventLoop.removeAllEvent();
                    
                    //Max of cleanupProcessingTimeout seconds to wait for Asynch BSFN and
    		        //Asynch Mail Merge processing to finish:
    		        int asyncProcessingTimeout = cleanupProcessingTimeout;
    		        // Drains are started explicitly because requestAsynchBSFN may have queued
    		        // entries without starting a worker.
    		        if (isAsyncBSFNQueueEmpty() == false) {
    		        	startAsynchBSFN();
    		        }
    		        if (isAsyncMailMergeQueueEmpty() == false) {
    		        	startAsyncMailMerge();
    		        }                    
                    // runAsynchBSFN keeps the running entry at the head of its queue, so the queue
                    // reads empty only after the last entry has finished.
                    while( (isAsyncBSFNQueueEmpty() == false || isAsyncMailMergeQueueEmpty() == false) && (asyncProcessingTimeout>0) )
                    {
                        try
                        {
                            Thread.sleep( 1000 );
                        }
                        catch ( InterruptedException e )
                        {
                            break;
                        }
                        asyncProcessingTimeout--;
                    }
                    // On timeout with entries left, the stack copy held by a BusFunctionAsyncState
                    // at the head is saved as type 'F' when recovery is enabled, and the queue is
                    // then stopped.
                    if ((asyncProcessingTimeout <= 0) && (isAsyncBSFNQueueEmpty() == false) )
                    {
                    	
                        StringBuffer sb = new StringBuffer(286);
                        sb.append("Asynchronous business function did not finish before ");
                        sb.append("AsynchProcessingTimeout.  ");
                        sb.append("User signed off or closed the application.  User = ");
                        sb.append(mLoginEnv.getUserName().getFullName());
                        sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
                        if (getAppRecoverySetting() != 0) {
                        	Object tmpObject = mAsynchBSFNQueue.firstElement();
                        	if (tmpObject instanceof BusFunctionAsyncState) {
		                        Stack copyStack = ((BusFunctionAsyncState)tmpObject).getCopiedApplicationStack();
		                        saveApplicationStack(copyStack, 'F', null, null, "Async BSFN Timeout");
                        	}
                        }
                        stopAsynchBSFN();
                    }
                    if ((asyncProcessingTimeout <= 0) && (isAsyncMailMergeQueueEmpty() == false))
                    {
                        StringBuffer sb = new StringBuffer(286);
                        sb.append("Asynchronous Mail Merge does not finish after ");
                        sb.append("12 minites the user ");
                        sb.append(mLoginEnv.getUserName().getFullName());
                        sb.append(" logged out.");
                        sE1Logger.severe(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
                    }
                    mIsCleanUpComplete = true;
                }
            }
        }
        catch(Exception e)
        {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual:notifyLogout:", null, null, e);
        }
        finally
        {
        	// Runs whether or not cleanup happened in this call; both stop methods check for the
        	// nulls they leave behind, so a second logout call passes through here as well.
        	stopAsynchBSFN();
        	stopAsyncMailMerge();
        	if (mLoginEnv != null)
        	{
        		OWVirtualGroup vGroup = (OWVirtualGroup)mLoginEnv.getAttribute("OWVirtualGroup");
        		if (vGroup != null)
        		{
                    vGroup.removeOWVirtual(mStackId);

                    UserSession theUserSession = mLoginEnv.getNetManager().getUserSession();
                    int numVGroups = vGroup.getNumberOfOWVirtuals();
                    // When the last instance of the group leaves while a recycle is pending, the
                    // user's remote environments are freed and the pending flag is cleared.
                    if ((numVGroups <= 0) && (theUserSession.isRecylePending()))
                    { //No more active OWVirtuals
                        theUserSession.getUserEnv().freeRemoteEnvs();
                        theUserSession.setRecylePending(false);
                    }
        		}

        		mLoginEnv = null;
        	}

			//clean up virtualclient if exists in the removed virtual queue
			XAPISubscriber.removeOWVirtualFromSubscriberCache(this);
        }
    }

    /**
     * Empties the queue, interrupts the worker's thread if it is running, then drops both
     * references; the private worker field is assigned nowhere else, so this is final for the
     * instance.
     */
    private void stopAsynchBSFN ()
    {
    	if (mAsynchBSFNQueue != null )
    	{
    		mAsynchBSFNQueue.removeAllElements();
    	}
    	if (mAsynchBSFNWorker != null)
    	{
    		mAsynchBSFNWorker.stopAsynchBSFNThread();
    	}
    	mAsynchBSFNQueue = null;
    	mAsynchBSFNWorker = null;
    }

    private void stopAsyncMailMerge () {
        if(mAsyncMailMergeQueue != null) {
            mAsyncMailMergeQueue.removeAllElements();
     	}
        if(mAsyncMailMergeWorker != null) {
            mAsyncMailMergeWorker.stopAsyncMailMergeThread();
     	}
        mAsyncMailMergeQueue = null;
    	mAsyncMailMergeWorker = null;
    }

    /**
     * Pushes without recording GUI changes, running events or calling debugger hooks, unlike
     * showWindow.
     */
    public void addToApplicationStack(IApplicationStackObject stackObject)
    {
        mApplicationStack.push(stackObject);
    }

    /**
     * Shorthand that opens the form modally without browse filter, title or help context.
     */
    public IForm startForm(AppObjKey formKey, HashMap dsValues)
    {
        return startForm(formKey, null, dsValues, true, null, null);
    }

    /**
     * Loads the form, applies a saved query id if one is given, and shows it; after a
     * modal-display form is shown while windows remain open, the state id is stepped back by one.
     * Returns null without showing anything when loading fails.
     */
    public IForm startForm(AppObjKey formKey, HashMap dsValues, HashMap browseFilter, boolean modal, String title, String helpContext, String selectedQueryId) {
	    VTForm form = null;
	    form = VTForm.loadForm(this, formKey, dsValues, browseFilter, title, helpContext);
	    if (form != null)
	    {
	    	if (selectedQueryId != null) {
	    		form.setSelectedQueryId(selectedQueryId);
	    	}
	    	
			showWindow(form, modal);
			if (form.isModalDisplay() && !mApplicationStack.isEmpty()) {
				decrementStateId();
			}
	    }
	    return form;
    }
    public IForm startForm(AppObjKey formKey, HashMap dsValues, HashMap browseFilter, boolean modal, String title, String helpContext)
    {
	    return startForm(formKey, dsValues, browseFilter, modal, title, helpContext, null);
    }

    /**
     * Same show-and-adjust flow as the overloads above, for forms loaded with explicit
     * transactions, form mode and interconnect details.
     */
    public IForm startForm(AppObjKey formKey, HashMap stringDSValues, HashMap objectDSValues, Transaction browseTransaction,
			Transaction updateTransaction, int formMode, boolean modal,
			boolean launchFromMenu, boolean launchFromHTMLMenu,
            String interconnectName, IForm parentForm)
    {
        VTForm form = null;
		form = VTForm.loadForm(this, formKey, stringDSValues, objectDSValues, browseTransaction, updateTransaction, formMode, launchFromMenu, launchFromHTMLMenu, interconnectName, parentForm, null);
		if (form != null)
	    {
			showWindow(form, modal);
			if (form.isModalDisplay() && !mApplicationStack.isEmpty()) {
				decrementStateId();
			}
        }
		return form;
	}

	/**
	 * Loads APP_INFO for type 2 keys and REPORT_INFO for any other; on a service failure it logs
	 * and, with displayError, queues a message naming the application. The finally block converts
	 * whatever spec was loaded, so a failure returns null.
	 */
	public AppReportInfo loadAppReportInfo(AppObjKey formKey, boolean displayError)
	{
	    PObject specObj = null;
	    AppReportInfo appReprotInfo = null;
	    
		try
		{
		    if (formKey.getType() == 2)
		    {
				specObj = mNetManager.getSpec(new SpecReference(formKey.getAppID(), SpecType.APP_INFO), null, null);
		    }
		    else
		    {
				specObj = mNetManager.getSpec(new SpecReference(formKey.getAppID(), SpecType.REPORT_INFO), null, null);
		    }
		}
		catch(JASServiceException jsex)
		{
		    StringBuffer sb = new StringBuffer(286);
			sb.append("OWVirtual.loadAppReportInfo() for applicatoin ");
			sb.append(formKey.getAppID());
			sb.append(" failed:");
		    sE1Logger.severe(JdeLogComponent.RUNTIME,sb.toString(), " Most likely this application needs to be regenerated. ", null, jsex);
		    if(displayError)
		    {
			    String title = "Could not load AppReportInfo";
			    String message = "Please use the latest Java generator to regenerate application ";
			    try
			    {
				    ResourceBundle messageBundle = getUserPreference().getMessageResourceBundle();
					title = messageBundle.getString("JH_COULDNTLOADAPP");
					message = messageBundle.getString("JH_PLEASEUSEJAVAGENFORAPP");
			    }
	    		catch (MissingResourceException mre)
	    		{
				    System.err.println("Couldn't find resource.");
	    		}
			    showError(title, message + " " +formKey.getAppID());
		    }
		}
		finally
		{
			if (specObj != null)
			{
		   		appReprotInfo = (AppReportInfo)specObj.getRecycledObject();
			}
		}
		return appReprotInfo;
	}

	/**
	 * Loads in mode 6 without transactions and does not show the form; showForm displays it later.
	 */
	public IForm loadForm(AppObjKey formKey, HashMap stringDSValues, HashMap objectDSValues, boolean launchFromMenu)
	{
		return VTForm.loadForm(this, formKey, stringDSValues, objectDSValues, null, null, 6, false, launchFromMenu, null, null, null);
	}
	/**
	 * Casts to VTForm, so an IForm of another class throws ClassCastException.
	 */
	public void showForm(IForm form, boolean modal)
	{
		if (form!= null)
		{
			showWindow ((VTForm)form,  modal);
		}
		else
		{
	        sE1Logger.severe(JdeLogComponent.RUNTIME, "showForm called with null Form", null, null, null);
		}
	}

	public IMediaObject createMO(String MOName, String moFilePath)
	{
		VTMediaObject vtMO = VTMediaObject.createMediaObject(mNetManager, MOName, moFilePath);
		vtMO.setOWVirtual(this);
		return (IMediaObject)vtMO;
	}

	public void showURL(final String url)
	{
		showURL(url, null);
	}

    /**
     * Queues a script statement: native containers get NativeContainer.send, URLs accepted by
     * DeviceFeatureProcessor go through MENUUTIL.performWindowLocation, and the rest open a
     * window. Without a name, one is made from the current time in milliseconds followed by the
     * count of queued URLs, so 123456 with 2 queued gives 1234562.
     */
    public void showURL(String url, String windowName) {
        if (windowName == null || windowName.length() == 0)
            windowName = String.valueOf(System.currentTimeMillis()) + String.valueOf(mGoToURLs.size());

        FormFactor formFactor = getLoginEnvironment().getFormFactor();
        if (formFactor != null && formFactor.isNativeContainer())
        {
            mGoToURLs.add("self.parent.NativeContainer.send(\"" + url + "\");" );            
        }
        else if (DeviceFeatureProcessor.activateDeviceFeature(formFactor, url))
        {       	
            mGoToURLs.add("self.parent.MENUUTIL.performWindowLocation(\"" + url + "\");" );
        }
        else
        {
            mGoToURLs.add("window.open(\"" +url + "\",\"" +windowName+ "\")");
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList getURLs()
    {
		return mGoToURLs;
	}

	public void clearURLs()
	{
		mGoToURLs.clear();
	}

	/**
	 * A null component leaves the execution mode as it was.
	 */
	public void setHTMLClientPortalComponent(HTMLClientPortalComponent comp)
	{
		mTheHTMLClientPortalComponent = comp;
		if (comp != null)
			mExecutionMode = PORTAL_COMPONENT;
	}


	public HTMLClientPortalComponent getHTMLClientPortalComponent()
	{
		return mTheHTMLClientPortalComponent;
	}

	public void setLoginEnvironment(LoginEnvironment loginEnv)
	{
		mLoginEnv = loginEnv;
	}

	public LoginEnvironment getLoginEnvironment()
	{
		return mLoginEnv;
	}


	public void setClientStatusInfo(VTClientStatusInfo statusInfo)
	{
		mClientStatusInfo = statusInfo;
	}

	public VTClientStatusInfo getClientStatusInfo()
	{
		return mClientStatusInfo;
	}

	public short getExecutionMode()
	{
		return mExecutionMode;
	}

	public void setExecutionMode(short theMode)
	{
		mExecutionMode = theMode;
	}
	
	public void appendParams(MafletUrl url, MafletRequest request) {
		appendParams(url, request, null);
	}

	public void appendParams(MafletUrl url, MafletRequest request, String portletState)
	{
		if (mExecutionMode == MAF_COMPONENT)
		{
			appendMAFParams(url, request, portletState);
		}
	}

	/**
	 * Copies every launcher parameter, value by value, onto url, then sets the portlet state: an
	 * explicit portletState wins; otherwise normal applies only when the stack size equals
	 * getStackSizeForNormalPortletState and interactivity is above LOW, else max. With the default
	 * size 1 at HIGH, one open window gives normal and two give max.
	 */
	public void appendMAFParams(MafletUrl url, MafletRequest request, String portletState)
	{
		MafletMafComponentInfo osci = (MafletMafComponentInfo)request.getAttribute("jdeMAFComponentInfo");

		Map map = osci.getMafletLauncherParameterBean(null).getParameterMap();
		Set set = map.keySet();
		Iterator it = set.iterator();
		while (it.hasNext())
		{
			String name = (String) it.next();
			String [] values = (String [])map.get(name);
			for (int i = 0; i < values.length; ++i)
			{
				url.setParameter(name,values[i]);
			}
		}
		
		String portletStatus = "max";
		if (portletState != null) {
			//user customized state
			portletStatus = portletState;
		} else if (!(mApplicationStack.size() != getStackSizeForNormalPortletState() || mInteractivityLevel == LOW_INTERACTIVITY)) {
			portletStatus = "normal";
		}

		url.setParameter("portletstateparameter",portletStatus);
	}

	/**
	 * Standalone builds a servlet URL in view mode, MAF wraps the stored loop URL, and portal mode
	 * points at PortalBuilderServlet with the refresh query.
	 */
	public MafletUrl getLoopURL(MafletRequest request)
	{
		if (mExecutionMode == STANDALONE)
		{
			return new StandaloneMafletUrl(request,MafletMode.VIEW, MafletWindowState.NORMAL,false,"E1VirtualClient");
		}
		else if (mExecutionMode == MAF_COMPONENT)
		{
			return new MafMafletUrl (mMafLoopURL);
		}
		else //  PORTAL_COMPONENT
		{
			StringBuffer buf = new StringBuffer(286);
			buf.append(WebApp.getWebApp());
			buf.append("/servlet/com.brivoza.portal.PortalBuilderServlet?");
			buf.append(getRefreshURL());
			return new MafMafletUrl (buf.toString());
 		}
	}

    public static boolean isAddActionUseForModeSecurity ()
    {
        return sUseAddActnForModeSec;
    }

    public boolean isRTFSupported()
    {
        return ApplicationStackObject.isActiveXSupported(mLoginEnv);
    }

    public boolean isOLESupported()
	{
		return ApplicationStackObject.isOLESupported(mLoginEnv);
    }
    
    /**
     * Moves every queued published event into the event loop under the queue lock and returns how
     * many moved, 0 when none were queued.
     */
    public int addPublishedMsgEvtToEventLoop(){
    	VTEvent event = null;
    	int size = 0;
		synchronized (publishedMsgQueue) {
			size = publishedMsgQueue.size();
			for (int i = 0; i < size; i++) {
				event = (VTEvent) publishedMsgQueue.elementAt(i);
	    		mEventLoop.addEvent(event);
			}
			publishedMsgQueue.clear();
		}
        return size;
    }
    
    public void addPublishedMsgEvent(Object event) {
    	synchronized (publishedMsgQueue) {
    		publishedMsgQueue.add(event);
    	}
    }
    
    public void setPublishedEvent(int hasEvent) {
    	mHasPublishedEvent = hasEvent;
    }
    
    public int hasPublishedEvent() {
    	return mHasPublishedEvent;
    }
    
    public static boolean allowPollServer() {
    	return sAllowPollServer;
    }
    
    public static int getPollServerInterval() {
    	return sPollServerInterval;
    }
    
    public boolean isPollServer() {
    	return mIsPollServer;
    }
    
    public synchronized void setIsPollServer(boolean pollServer) {
    	mIsPollServer = pollServer;
    }
    
    /**
     * Queues a user message with an id of the form Exception_, timestamp, underscore and user
     * name, followed by the exception message, and logs the same text with the stack trace so the
     * two can be matched. A failure while building it is only logged.
     */
    private void displayException(Exception ex) {
    	  if (ex == null)
    		  return;
    	  try
    	  {
    		  String exceptionTitle = Util.getBundleString(getBundle(), "JH_CLIENT_EXCEPTION_TITLE", "Web Client Exception");
    		  StringBuffer message = new StringBuffer(200);
    		  message.append(Util.getBundleString(getBundle(), "JH_CLIENT_EXCEPTION", "An exception has been caught by the Web client. Please contact your system administrator. See log for details. Exception id ="));
              StringBuffer sb = new StringBuffer(50);
              sb.append("Exception_");
              sb.append(DATEFORMATTER.format(new Date()));
              sb.append("_");
              sb.append(mNetManager.getNetConnection().getUsername());
              message.append(sb);
    		  message.append("   ");
    		  if (ex.getMessage() != null)
    			  message.append(ex.getMessage());
    		  
    		  this.showError(exceptionTitle, message.toString());
    		  sE1Logger.severe(JdeLogComponent.RUNTIME, message.toString(), null, null, ex);
    	  }
    	  catch (Exception ex2)
    	  {
    	  	sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual.displayError throws exception", null, null, ex2);
    	  }
    }
    
    public int getEngineType() {
    	return 3;
    }
    
    /**
     * Read from the INSTALL ClientType setting on every call: mobile, in any case, gives 2 and
     * anything else 1.
     */
    public int getClientType() {
		String clientType = JdeProperty.getProperty("INSTALL", "ClientType", "default");
		if ("mobile".equalsIgnoreCase(clientType)) {
			return 2;
		} else {
			return 1;
		}
    }
    
	public static int getSystemInteractivityLevel()
	{
		return sSystemInteractivityLevel;
	}

    public static boolean useFullElongation() {
        return sUseFullElongation;
    }

    public static boolean isSystemAutoPopulateOn()
	{
		return sSystemAutoPopulate;
	}
	public static int getAutoPopulateBufferSize()
	{
		return sAutoPopulateBufferSize;
	}
	/**
	 * Changes the default for instances created afterwards and writes it back as HIGH, MEDIUM or
	 * LOW; any other value is written as LOW while the field keeps the raw number. Existing
	 * instances keep their own level.
	 */
	public static void setSytemInteractivityLevel(int aLevel)
	{
		sSystemInteractivityLevel = aLevel;
		if (aLevel == HIGH_INTERACTIVITY)
			JdeProperty.setProperty("ERPINTERACTIVITY", "InteractivityLevel", "HIGH");
		else if (aLevel == MEDIUM_INTERACTIVITY)
			JdeProperty.setProperty("ERPINTERACTIVITY", "InteractivityLevel", "MEDIUM");
		else
			JdeProperty.setProperty("ERPINTERACTIVITY", "InteractivityLevel", "LOW");
	}

	public int getInteractivityLevel()
	{
		return mInteractivityLevel;
	}

    public boolean isSessionCookieRead()
    {
        return mSessionCookieRead;
    }

    public void setSessionCookieRead(boolean cookieRead)
    {
        mSessionCookieRead = cookieRead;
    }

    public void setInteractivityLevel(int aInteractivityLevel)
	{
		mInteractivityLevel = aInteractivityLevel;
    }

    public static boolean isMultipleBrowserEnabled() {
    	return sMultipleBrowserEnabled;
    }
    
    public static void setMultipleBrowserEnabled(boolean anEnableFlag) {
    	sMultipleBrowserEnabled = anEnableFlag;
		JdeProperty.setProperty("ERPINTERACTIVITY", "MultipleBrowserEnabled", anEnableFlag);
    }
    
    public static int getMaxOpenBrowsers() {
		return sMaxOpenBrowsers;
    }
    
    /**
     * Values below 1 become DEFAULT_MAX_BROWSERS, 10, before being stored and written back.
     */
    public static void setMaxOpenBrowsers(int aMaxOpenBrowsers) {
    	if (aMaxOpenBrowsers < 1)
    		aMaxOpenBrowsers = DEFAULT_MAX_BROWSERS;
    	sMaxOpenBrowsers = aMaxOpenBrowsers;
		JdeProperty.setProperty("ERPINTERACTIVITY", "MaxOpenBrowsers", Integer.toString(aMaxOpenBrowsers));
    }

	public static boolean isPPCSetDefaultFocus(){
		return ppcSetDefaultFocus;
    }

    /**
     * Builds the query text the client reloads with. Portal mode lists component name, class,
     * state 2, stack id and RID. Standalone starts with the VCServlet path only when a
     * modal-display form is on top and adds stackId only when this is not the single-instance key.
     * MAF mode appends &RID= and the RID to the stored loop URL.
     */
    public String getRefreshURL() {
		if (mExecutionMode == PORTAL_COMPONENT) {
			StringBuffer sb = new StringBuffer(150);
			sb.append("jdeowpcompname");
			sb.append('=');
			sb.append((String)mLoginEnv.getAttribute("COMPNAME"));
			sb.append('&');
			sb.append("jdeowpcompclass");
			sb.append('=');
			sb.append("com.brivoza.runtime.virtual.HTMLClientPortalComponent");
			sb.append('&');
			sb.append("jdeowpcompstate");
			sb.append('=');
			sb.append(2);
			sb.append('&');
			sb.append("stackId");
			sb.append('=');
			sb.append(this.getStackId());
			sb.append('&');
			sb.append("RID");
			sb.append('=');
			sb.append(mLoginEnv.getRID());
			return sb.toString();
		}
		else if (mExecutionMode == STANDALONE) {
			StringBuffer sb = new StringBuffer(50);
			IApplicationStackObject topObject = this.getTopObject();
			if (topObject instanceof VTForm && ((VTForm) topObject).isModalDisplay()) {
				sb.append("/jde/servlet/com.brivoza.runtime.virtual.VCServlet?");
			}
			sb.append("reloadVCServlet=true");
			sb.append('&');
			sb.append("RID");
			sb.append('=');
			sb.append(mLoginEnv.getRID());
			if (!OWVirtualGroup.getSingleOWVirtualKey().equals(this.getStackId())) {
				sb.append('&');
				sb.append("stackId");
				sb.append('=');
				sb.append(this.getStackId());
			}
			return sb.toString();
		}
		else { //MAF_COMPONENT
			StringBuffer sb = new StringBuffer(100);
			sb.append(this.getMAFLoopURL());
			sb.append('&');
			sb.append("RID");
			sb.append('=');
			sb.append(mLoginEnv.getRID());
			return sb.toString();
		}
	}

	private final static String LOOP_URL_PLACEHOLDER = "{loopurl}";
	private final static String CLOSE_URL_PLACEHOLDER = "{closeurl}";

	/**
	 * Replaces ampersand, angle brackets, both quote marks, backslash and line breaks with
	 * character references; for example a"b<c becomes a&quot;b&lt;c. Null passes through as null.
	 */
	private static String escapeHtmlValue(String value)
	{
		if (value == null)
			return null;
		StringBuffer out = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				case '\\': out.append("&#92;"); break;
				case '\n': out.append("&#10;"); break;
				case '\r': out.append("&#13;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Builds a hidden POST form for the MAF container: the action is the close-URL placeholder
	 * when no window is open and the loop-URL placeholder otherwise, and the portlet state is
	 * normal only at the configured stack size. Quotes and newlines are written as the
	 * two-character sequences backslash-quote and backslash-n, not as raw characters. Returns an
	 * empty string without a login environment.
	 */
	public String getRefreshForm(MafletRequest request) {
	
		if (mLoginEnv == null) {
			return "";
		}
		
		StringBuffer sb = new StringBuffer(286);
		String url = CLOSE_URL_PLACEHOLDER;
		String portletState = "max";
		if (!mApplicationStack.isEmpty()) {
			url = LOOP_URL_PLACEHOLDER;
		}
		sb.append("<FORM id=\\\"MafRefreshForm\\\" method=POST action=\\\"").append(url).append("\\\" >\\n");		
		sb.append("<input type=hidden name=\\\"");
		sb.append("portletstateparameter");
		sb.append("\\\" value=\\\"");
		if (mApplicationStack.size() == getStackSizeForNormalPortletState())
		{
			portletState = "normal";
		}
		sb.append(portletState);
		sb.append("\\\">\\n");		
		sb.append("<input type=hidden name=\\\"");
		sb.append("jdemafjasLinkTarget");
		sb.append("\\\" value=\\\"");
		// The link target is copied from the request into an attribute value, so it is
		// HTML-escaped first.
		sb.append(escapeHtmlValue(request.getParameter("jdemafjasLinkTarget")));
		sb.append("\\\">\\n");		
		sb.append("<input type=hidden name=RID value=\\\"");
		sb.append(mLoginEnv.getRID());
		sb.append("\\\">\\n");
		sb.append("<input type=hidden name=\\\"");
		sb.append("portalContainerType");
		sb.append("\\\" value=\\\"");
		sb.append("\\\">\\n");
		sb.append("</FORM>\\n");
		
		return sb.toString();

	}

	/**
	 * Writes one refresh DTA event: REFRESH_MODAL after a close outside WSRP, otherwise REFRESH.
	 * In MAF mode it carries the close URL when redirecting with an empty stack, else the refresh
	 * form; other modes carry the refresh URL as parameters only. If anything fails, an empty DTA
	 * event is written instead, so the stream always receives an event.
	 */
	public void renderRefreshEvent(PrintWriter outStream, MafletRequest request, boolean closed)
	{
		boolean renderedSomething = false;
		try
		{
		
			Vector  dtaEvents = new Vector();
			GUIChangeEvent refreshEvent = null;
			if (closed && !getIsWSRP()) {
				refreshEvent = new GUIChangeEvent(GUIChangeEvent.REFRESH_MODAL, "");
			} else {
				refreshEvent = new GUIChangeEvent(GUIChangeEvent.REFRESH, "");
			}
			
			if (mExecutionMode == MAF_COMPONENT)
			{
				if (mRedirectClose && mApplicationStack.isEmpty()) {
					refreshEvent.setHTMLValue(getMAFCloseURL());
				} else {
					refreshEvent.setExtraParameter("REFRESHFORM", getRefreshForm(request));					
				}
			}
			else
			{
				refreshEvent.setExtraParameter("URLTYPE", "PARAMS_ONLY");
				refreshEvent.setHTMLValue(getRefreshURL());
			}
			
			dtaEvents.add(refreshEvent);
            String toWrite = JdeDtaEventFormatter.formatDTAEvent(dtaEvents, getNamespace());
			outStream.print(toWrite);
        	renderedSomething = true;
		}
		catch(Exception ex)
		{
	        sE1Logger.severe(JdeLogComponent.RUNTIME, "Exception renderRefreshEvent-", null, null, ex);
		}
		finally {
			if (!renderedSomething) {
				outStream.print(JdeDtaEventFormatter.formatEmptyDtaEvent(getNamespace()));		
			}
		}
	
	}
	
	/**
	 * Recording starts only above LOW interactivity and only when a window is open.
	 */
	public void startRecordingTopObject() {
		boolean recordingEnabled = mInteractivityLevel > LOW_INTERACTIVITY ? true : false;
		IApplicationStackObject topObject = this.getTopObject();
		if (topObject != null && recordingEnabled)
			topObject.startRecording();		
	}
	
	public void stopRecordingTopObject() {
		boolean recordingEnabled = mInteractivityLevel > LOW_INTERACTIVITY ? true : false;		
		IApplicationStackObject topObject = this.getTopObject();
		if (topObject != null && recordingEnabled)
			 topObject.stopRecording();		    		
	}

    public String getStackId() {
    	return mStackId;
    }
    
    public void setStackId(String id) {
    	mStackId = id;
    }
    
    /**
     * Computes the loop URL from the request's MAF component info, unlike the instance getter,
     * which returns the stored value.
     */
    public static String getMAFLoopURL(MafletRequest arequest) {    	
		MafletMafComponentInfo osci = (MafletMafComponentInfo)arequest.getAttribute("jdeMAFComponentInfo");
		return osci.getMafletLauncherParameterBean(null).getURL(arequest).toString();
    }
    
    public String getMAFLoopURL() {    	
		return mMafLoopURL;
    }
    
    public void setMAFLoopURL(String url) {
    	mMafLoopURL = url;
    }

	/**
	 * Turns a map's toString text into two pipe-joined lists sorted by key and appends them to
	 * mParentURL as returnFIDS and returnFIData. Braces and every space are removed first, so
	 * spaces inside values vanish too, and null values become empty. Example: {5=X, 1=AB, 2=null}
	 * gives keys 1|2|5 and values AB||X, encoded as 1%7C2%7C5 and AB%7C%7CX. mParentURL must
	 * already be set.
	 */
	private void appendFI(String sFiDS)
	{
		String temp = Statics.replace(sFiDS, "{", "");
		temp = Statics.replace(temp, "}", "");
		temp = Statics.replace(temp, " ", "");


		Vector keys = new Vector();
		Vector values = new Vector();
		JDEStringTokenizer st = new JDEStringTokenizer(temp, ",");


		while(st.hasMoreTokens())
		{
			temp = st.nextToken();
			int index = temp.indexOf("=");
			Long key = new Long(temp.substring(0, index));
			String value = temp.substring(index + 1, temp.length());
			if (value.equals("null"))
				value = "";

			int keyI = key.intValue();

			// keep the keys sorted
			int length = keys.size();
			int position = 0;
			// The insertion point is the first key not smaller than the new one; the i == length -
			// 1 case puts a larger key at the end, and an empty list leaves position 0. Equal keys
			// go in front of existing ones.
			for (int i = 0; i < length; ++i)
			{
				if (((Long)keys.elementAt(i)).intValue() >= keyI)
				{
					position = i;
					break;
				}
				if (i == length - 1)
				{
					position = length;
				}
			}
			keys.insertElementAt(key, position);
			values.insertElementAt(value, position);

		}

		StringBuffer valuesBuf = new StringBuffer(10 * values.size());
		StringBuffer keysBuf = new StringBuffer(10 * keys.size());


		for (int i = 0; i < keys.size(); ++i)
		{
			keysBuf.append(keys.elementAt(i));
			if (i != keys.size() - 1)
				keysBuf.append("|");
		}

		String keysS = keysBuf.toString();

		for (int i = 0; i < values.size(); ++i)
		{
			valuesBuf.append(values.elementAt(i));
			if (i != values.size() - 1)
				valuesBuf.append("|");
		}

		String valuesS = valuesBuf.toString();



		StringBuffer sb = new StringBuffer(mParentURL);

        if (mParentURL.indexOf('?') >= 0)
		    sb.append('&');
        else
            sb.append('?');

		sb.append("returnFIDS").append("=").append(encodeURLValue(keysS)).append('&').append("returnFIData").append("=").append(encodeURLValue(valuesS));

		mParentURL = sb.toString();
	}

    public void addPostMessage(VTEvent message)
    {
        mPostMessageQueue.add(message);
    }

    /**
     * Runs queued post messages whose target name matches topObject, in queue order, removing each
     * before it runs; messages for other windows stay queued. A failure reports the exception and
     * clears the whole queue. A null topObject means the current top, and with no window open
     * nothing runs.
     */
    public void processPostMessageQueue(IApplicationStackObject topObject)
    {
        if (topObject == null)
        {
            topObject = getTopObject();
        }

    	int index = peekNextPostMessage(0, topObject);

    	while ( index != -1 )
    	{
    		VTEvent message = (VTEvent) mPostMessageQueue.remove(index);
			try
			{
                processVTEvent(message, topObject);
			 }
			 catch(VirtualEventException vEE)
			 {
                topObject.handleVirtualEventException(vEE);
				displayException(vEE);
				mPostMessageQueue.clear();
			 }
			 catch(Exception e)
			 {
				displayException(e);
				mPostMessageQueue.clear();
			 }

			 // Searching again from the same index works because the removal shifted the next
			 // message into it.
			 index = peekNextPostMessage(index, topObject);
  		}
	}

    /**
     * Index of the first message from next onward whose target name equals the top window's name,
     * else -1; a null topObject never matches.
     */
    private int peekNextPostMessage(int next, IApplicationStackObject topObject)
    {
        int rVal = -1;
    	if (mPostMessageQueue.isEmpty())
    	{
    		return rVal;
    	}
        boolean foundIt = false;

        for ( int i = next; i < mPostMessageQueue.size(); i++ )
        {
            VTEvent message = (VTEvent) mPostMessageQueue.get(i);

            if (topObject != null && message.getTargetName().equals(topObject.getName()))
            {
                rVal = i;
                foundIt = true;
                break;
            }
        }

        if(foundIt == false)
        {
            rVal = -1;
        }

        return rVal;
    }

	/**
	 * Counts instances across all sessions whose top window exists and is neither a preview form
	 * nor a preview PO, so each instance adds at most 1 whatever its stack depth. A failure inside
	 * one session's Vector is logged and the rest of that Vector is skipped.
	 */
	public static int getOpenAppCount() {
		int apps = 0;
		Enumeration e = VIRTUALCLIENTS.elements();
		while (e.hasMoreElements()) {
			try {
				for (OWVirtual object: (Vector<OWVirtual>)e.nextElement()) {
				    IApplicationStackObject formObject = object.getTopObject();
					//Exclude Preview Form and Preview PO from open app count
	                if (formObject != null && (!(formObject instanceof VTPreviewForm)) && (!(formObject instanceof VTPreviewPO))) {
						apps++;
					}
				}
			} catch (Exception ex) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual.getOpenAppCount had an error processing number of open Apps " + ex.getMessage(), null, null, ex);
			}
		}
		return apps;
	}
	
	/**
	 * Attached debugger, or null; every hook below does nothing without one.
	 */
	private IERDebugger mERDebugger = null;
	void setERDebugger(IERDebugger debugger)
	{
		mERDebugger = debugger;
	}

	public void onEventStarted(IDebuggable debugThread)
	{
		if (mERDebugger != null)
		{
			mERDebugger.onEventStarted(debugThread, debugThread.getThreadType());
		}
	}

	public void onEventEnded(IDebuggable debugThread)
	{
		if (mERDebugger != null)
		{
			mERDebugger.onEventEnded(debugThread, debugThread.getThreadType());
		}
	}

	public void onLineWillExecute(IDebuggable debugThread, Object codeObject, int tokenType, int tokenOffset, int tokenLength, int lineNumber)
	{
		if (mERDebugger != null)
		{
			mERDebugger.lineWillExecute(debugThread, codeObject, tokenType, tokenOffset, tokenLength, lineNumber);
		}
	}


    public String getNamespace() {
        return mNamespace;
    }

    public void setNamespace(String string) {
        mNamespace = string;
    }

    public short getTabAdjustment() {
        return mTabAdjustment;
    }

    /**
     * A null value leaves the adjustment unchanged.
     */
    public void setTabAdjustment(Short short1) {
        if (short1 != null)
            mTabAdjustment = short1.shortValue();
    }

	/**
	 * Handles a pending container refresh once: the event is rendered only in MAF mode, but the
	 * inherited flag is cleared in every mode.
	 */
	public void renderScript(MafletRequest request, PrintWriter writer)
	{
		if (mRefreshContainer)
		{
			if (mExecutionMode == MAF_COMPONENT)
			{
				renderRefreshEvent(writer,request, false);
			}
			mRefreshContainer = false;
		}

	}

	/**
	 * Drain loop run by AsyncMailMergeWorker: it calls mMailMergeModel.runMultiMailMerge until the
	 * queue is empty, so the passes must consume queue entries for the loop to end. A failing pass
	 * clears the queue and stops.
	 */
	public void runAsyncMailMerge () {

		boolean loop =true;
		try
		{
			while(loop) {
				synchronized(mAsyncMailMergeQueue) {
					if (mAsyncMailMergeQueue.isEmpty()) {
						loop = false;
						mAsyncMailMergeThreadWorking = false;
						return;
					}
	 			}
	 			try {
					mMailMergeModel.runMultiMailMerge();
				}
				catch (Exception e) {
					mAsyncMailMergeQueue.removeAllElements();
					mAsyncMailMergeThreadWorking = false;
				    return;
				}
	 		}
		}
		catch(Exception e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtual.run(Object): Async Mail Merge thread caused an exception - ", null, null, e);
		    return;
		}
	}
		
	/**
	 * Same start logic as startAsynchBSFN for the mail merge worker, without the performance
	 * monitor or log context.
	 */
	public void startAsyncMailMerge() {
		String userName = getUserPreference().getUser();
		String env = getNetManager().getNetConnection().getEnvironment();
		if (mAsyncMailMergeThreadWorking == false) {
			mAsyncMailMergeThreadWorking = true;
			try {
				sAsyncThreadPool.performWork(mAsyncMailMergeWorker, this);
			} catch (InstantiationException ie) {
				ie.printStackTrace();
				mAsyncMailMergeThreadWorking = false;
			} catch (Exception e) {
				StringBuffer sb = new StringBuffer(286);
				sb.append("startAsyncMailMerge:  MailMerge Aynch Thread has been interrupted due to user is being logged off. User = ");
				sb.append(userName + " Environment: " + env + ".  ");
				sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
			}
		}
		else {
			synchronized (mAsyncMailMergeQueue) {
				if (isAsyncMailMergeQueueEmpty() == false && mAsyncMailMergeThreadWorking == false) {
					mAsyncMailMergeThreadWorking = true;
					try {
						sAsyncThreadPool.performWork(mAsyncMailMergeWorker, this);
					} catch (InstantiationException ie) {
						ie.printStackTrace();
						mAsyncMailMergeThreadWorking = false;
					} catch (Exception e) {
						StringBuffer sb = new StringBuffer(286);
						sb.append("startAsyncMailMerge:  MailMerge Aynch Thread has been interrupted due to user is being logged off. User = ");
						sb.append(userName + " Environment: " + env + ".  ");
						sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, e);
					}
				}
			}
		}
	}
	
	/**
	 * Pool job that runs runAsynchBSFN for its OWVirtual and keeps the thread it ran on so
	 * stopAsynchBSFNThread can interrupt it. run is synchronized on the worker, so one worker
	 * never runs two drains at the same time.
	 */
	public class AsynchBSFNWorker implements Worker {
	    private OWVirtual owVirtual = null;
	    private Thread runThrd = null;
	    AsynchBSFNWorker(OWVirtual owVirtual) {
	    	this.owVirtual = owVirtual;
	    }
	    public synchronized void run(Object context) {
	    	runThrd = Thread.currentThread();
	        owVirtual.runAsynchBSFN();
	    }
	    public boolean isAlive() {
	    	if (runThrd != null) {
	    		return runThrd.isAlive();
	    	}
	    	return false;
	    }
	    public void stopAsynchBSFNThread() {
	    	if (runThrd != null && runThrd.isAlive()) {
	    		runThrd.interrupt();
	    	}
	    }
	}

	/**
	 * Mail merge counterpart of AsynchBSFNWorker; stopping also forgets the recorded thread.
	 */
	public class AsyncMailMergeWorker implements Worker {
	    private OWVirtual owVirtual = null;
	    private Thread runThrd = null;
	    
	    AsyncMailMergeWorker(OWVirtual owVirtual) {
	    	this.owVirtual = owVirtual; 
	    }
	    public synchronized void run(Object context) {
	    	runThrd = Thread.currentThread();
	        owVirtual.runAsyncMailMerge();
	    }
	    public boolean isAlive() {
	    	if (runThrd != null) {
	    		return runThrd.isAlive();
	    	}
	    	return false;
	    }
	    public void stopAsyncMailMergeThread() {
	    	if (runThrd != null && runThrd.isAlive()) {
	    		runThrd.interrupt();
	    	}
	    	runThrd = null;
	    }
	}

	/**
	 * Voluntary save of the current stack under label as type 'S', which sends no shortcut; throws
	 * when recovery is off.
	 */
	public void saveApplicationStack(String label) throws Exception	{
		if (getAppRecoverySetting() == 0) {
			throw new Exception("Applications may only be saved if application recovery in the web runtime configuration is not set to 'NONE'.");
		}		
		
		saveApplicationStack(null, 'S', null, label, null);		
	}
	
	/**
	 * Saves appStack, or the current stack when that is null or empty, through
	 * ApplicationRecovery: a header from the first recovery-capable window, then each such window
	 * with its 1-based stack position, stopping at the first failed save. Does nothing when
	 * recovery is off or nothing is open. Types other than 'S' end by sending the user a shortcut
	 * describing the outcome.
	 */
	public void saveApplicationStack(Stack appStack, char type, String user, String label, String savedReason) {
		if (getAppRecoverySetting() == 0) {
			return;
		}
		
		Stack appStackToSave = appStack;
		if (appStackToSave == null || appStackToSave.isEmpty()) {
			if (mApplicationStack.isEmpty()) {
				return;// quick exit if the stack is empty
			}
			appStackToSave = mApplicationStack;
		}
	
		IApplicationStackObject tempForm = null;
		boolean recoverable = true;
		boolean forms_exist = false;
		String appID = null;
		ApplicationRecovery recovery = new ApplicationRecovery(this, user, label, type);
		
		// A timeout save goes ahead only if some window's application allows recovery; the scan
		// stops at the first that does, and a stack without recovery-capable windows keeps
		// recoverable true.
		if (type == 'T') {
			for (int i = 0; i < appStackToSave.size(); i++) {
				tempForm =  (IApplicationStackObject)appStackToSave.elementAt(i);
				
				if (tempForm instanceof IApplicationRecoveryInfo) {
					appID = ((IApplicationRecoveryInfo)tempForm).getAppObjKey().getAppID();
					recoverable = recovery.fetchRecoveryConfiguration(appID);
					if (recoverable) {
						break; //only one needed to start
					}
				}
			}
			if (!recoverable) {
				return;//quick exit if the application is not recoverable after timeout
			}
		}
		
		for (int i = 0; i < appStackToSave.size(); i++) {
			tempForm =  (IApplicationStackObject)appStackToSave.elementAt(i);
			
			if (tempForm instanceof IApplicationRecoveryInfo) {
				forms_exist = true;
				appID = ((IApplicationRecoveryInfo)tempForm).getAppObjKey().getAppID();
				recoverable = recovery.insertHeaderRecord((IApplicationRecoveryInfo)tempForm);
				break; 
			}
		}
		
		if (forms_exist && recoverable) {
			for (int i = 0; i < appStackToSave.size(); i++) {
				tempForm = (IApplicationStackObject)appStackToSave.get(i);
				
				if (tempForm instanceof IApplicationRecoveryInfo) {
					// Positions count every stack entry, so windows at indexes 1 and 2 above a
					// non-recoverable entry are saved as 2 and 3.
					recoverable = recovery.saveForm((IApplicationRecoveryInfo)tempForm, i + 1);
					if (!recoverable) {
						break;
					}
				}
			}
		}
		if (type != 'S') {			
			sendAppRecShortcut(recovery.getLabel(), type, appID, savedReason, recoverable);
		}
	}	
	
	/**
	 * 1 when Util.isAppRecoverySupported accepts the login environment, else 0; callers treat 0 as
	 * recovery off.
	 */
	public int getAppRecoverySetting() {
		if (Util.isAppRecoverySupported(mLoginEnv))
		{
			return 1;
		} 
		else 
		{
			return 0;
		}
	}
	
	/**
	 * The clipboard belongs to the OWVirtualGroup stored in the login environment, so instances of
	 * one group share it.
	 */
	public Clipboard getClipboard() {
		OWVirtualGroup vGroup = (OWVirtualGroup)mLoginEnv.getAttribute("OWVirtualGroup");
		return vGroup.getClipboard();
	}
	
	/**
	 * New Stack holding the same window objects in the same bottom-to-top order; later pushes or
	 * pops on either stack leave the other alone.
	 */
	public Stack copyApplicationStack() {
		Stack copyStack = new Stack();
		int size = mApplicationStack.size();
		for (int i = 0; i < size; i++) {
			copyStack.add(mApplicationStack.get(i));
		}
		return copyStack;
	}
	
	/**
	 * Opens form W95400E of P95400 modally through a form interconnect run in a lightweight ER
	 * state, passing defaultLabelFlag in values 2 and 3 and oldTitle in 7 when given. Output value
	 * 6 equal to '1' means save: the result then takes the label from value 1, the description
	 * from 5, and the default-label flag from value 4 being 'Y'. Any other value 6 gives save
	 * false.
	 */
	public P95400W95400EOutputStructure openP95400LabelForm(Character defaultLabelFlag, String label, String oldTitle) {
		HashMap hmInputVaTypes = new HashMap();
		hmInputVaTypes.put(new Long(1L), new Integer(2));
        hmInputVaTypes.put(new Long(2L), new Integer(1));
        hmInputVaTypes.put(new Long(3L), new Integer(2));
        hmInputVaTypes.put(new Long(4L), new Integer(1));
        hmInputVaTypes.put(new Long(5L), new Integer(2));
        hmInputVaTypes.put(new Long(6L), new Integer(1));
        hmInputVaTypes.put(new Long(7L), new Integer(2));

		HashMap hmInputVaValues = new HashMap();
		LIERObject obj = new LIERObject(null);
		obj.setValue(null, 0, defaultLabelFlag);
		hmInputVaValues.put(new Long(2), obj);
        LIERObject objTWO = new LIERObject(null);
        objTWO.setValue(null, 0, defaultLabelFlag);
		hmInputVaValues.put(new Long(3), objTWO);

        if (oldTitle != null) {
            objTWO = new LIERObject(null);
            objTWO.setValue(null, 0, oldTitle);
            hmInputVaValues.put(new Long(7), objTWO);
        }

        HashMap hmOutputVa = new HashMap();
        hmOutputVa.put(new Long(1L), new VAERObject(new Long(1L)));
        hmOutputVa.put(new Long(4L), new VAERObject(new Long(4L)));
        hmOutputVa.put(new Long(5L), new VAERObject(new Long(5L)));
        hmOutputVa.put(new Long(6L), new VAERObject(new Long(6L)));

		IExpression exp = new LIERObject(null);

		try {
			exp.setValue(null, 0, "");
		} catch (ExpressionException ee) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "OpenP95400LabelForm", null, null, ee);
		}

		FormInterconnectStatement fis = new FormInterconnectStatement(-1, "P95400", "W95400E", exp, "W95400E", hmInputVaValues, hmOutputVa, hmInputVaTypes);
		fis.setIncludeInTransaction(false);
		fis.setModeless(false);
		fis.setFormMode(6);

		IERState state = new LightWeightERState(mNetManager, this);
		try {
			// ER errors are logged and a StopProcessingException ignored; the output values are
			// read either way.
			fis.execute(state, null, 0, 0);
		} catch (ERException erEx) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "OpenP95400LabelForm", null, null, erEx);
		} catch (StopProcessingException sest) {
			//NOOP
		}

		P95400W95400EOutputStructure outputStruct = new P95400W95400EOutputStructure();

		Object o = state.getVAValue(new Long(6L), (short)0);
		if ((o instanceof Character) && (((Character)o).charValue() == '1')) {
            outputStruct.setIsSave(true);

            outputStruct.setLabel((String) state.getVAValue(new Long(1L), (short)0));

			 outputStruct.setDescription((String) state.getVAValue(new Long(5L), (short)0));

            o = state.getVAValue(new Long(4L), (short)0);
            if (((Character)o).charValue() == 'Y')
			    outputStruct.setIsUseDefaultLabel(true);
		    else
		        outputStruct.setIsUseDefaultLabel(false);
        } else {
            outputStruct.setIsSave(false);
        }

		return outputStruct;
	}
	
	/**
	 * Sends the recovery notice through system function 64 in a lightweight ER state keyed to the
	 * top form's AppObjKey, so the top window must be a VTForm. Parameters, in order: user from
	 * system value 3, a null help tip, icon "01", title, body text, a link to W95400A of P95400
	 * carrying the user name at 7 and the label at 14, a null and output value 1.
	 */
	private void sendAppRecShortcut(String label, char type, String appId, String reason, boolean sucess) {
		LightWeightERState state = new LightWeightERState(mNetManager, this);

		AppObjKey  key = ((VTForm)getTopObject()).getAppObjKey();
		state.setAppObjkey(key);

        Vector shortcutParams = new Vector();

		String user = getSystemValue(new Long(3)).toString();
		LIERObject objUser = new LIERObject(null);
		objUser.setValue(null, 0, user);
		shortcutParams.add(objUser);

        LIERObject callHelpTip = new LIERObject(null);
        callHelpTip.setValue(null, 0, null);
        shortcutParams.add(callHelpTip);

        LIERObject iconId = new LIERObject(null);
        iconId.setValue(null, 0, "01");
        shortcutParams.add(iconId);

        String title = "Application Recovery for " + appId;
        LIERObject titleO = new LIERObject(null);
        titleO.setValue(null, 0, title);
        shortcutParams.add(titleO);

        // Example: a successful timeout save of APP1 under label L1 without a reason reads
        // "Application data for APP1 successfully saved.", a line break, "Save occurred as a
        // result of session timeout.", a line break, and "Data was saved using the label L1 and
        // can be viewed using the following link: ". A non-null reason replaces the type sentence.
        String body = "Application data for " + appId;
        if (sucess) {
            body += " successfully saved.\n";
        } else {
            body += " unable to be saved\n";
        }
        if (reason != null) {
            body += "Reason for save: " + reason;
        } else if (type == 'S') {
            body += "Save occurred as a result of a voluntary request to save.\n";
        } else if (type == 'T') {
            body += "Save occurred as a result of session timeout.\n";
        } else {
            body += "Save occurred as a result of a failure.\n";
        }
        if (sucess) {
            body += "Data was saved using the label " + label + " and can be viewed using the following link: ";
        }
        LIERObject bodyO = new LIERObject(null);
        bodyO.setValue(null, 0, body);
        shortcutParams.add(bodyO);

		Vector linkParameters = new Vector();

        LIERObject dsNameO = new LIERObject(null);
        dsNameO.setValue(null, 0, "P95400");

        LIERObject objectNameO = new LIERObject(null);
        objectNameO.setValue(null, 0, "W95400A");

        LIERObject outputDsNameO = new LIERObject(null);
        outputDsNameO.setValue(null, 0, "W95400A");

        linkParameters.add(0, null);
        linkParameters.add(1, dsNameO);
        linkParameters.add(2, objectNameO);
        linkParameters.add(3, outputDsNameO);

        HashMap hmp = new HashMap();
        LIERObject userNameO = new LIERObject(null);
        userNameO.setValue(null, 0, mNetManager.getNetConnection().getUsername());
        hmp.put(new Long(7L), userNameO);

        LIERObject labelO = new LIERObject(null);
        labelO.setValue(null, 0, label);
        hmp.put(new Long(14L), labelO);

        linkParameters.add(4, hmp);

        shortcutParams.add(linkParameters);
        shortcutParams.add(null);
        shortcutParams.add(new VAERObject(new Long(1)));

        SysFunctionStatement sfs = new SysFunctionStatement(-1, (short)64, shortcutParams, null, null);
		try	{
			sfs.execute(state, null, 0, 0);
		} catch (ERException ee) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error notifying user of app recovery", null, null, ee);
		} catch (StopProcessingException spe) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error notifying user of app recovery", null, null, spe);
		}
	}
	
	public HashMap getTotalNumFailures() {
		return AppRecStats.getTotalNumFailures(mNetManager);
	}
	
	public HashMap getNumFailuresByUser() {
		return AppRecStats.getNumFailuresByUser(mNetManager);
	}
	
	public HashMap getNumFailuresByApp() {
		return AppRecStats.getNumFailuresByApp(mNetManager);
	}
	
	public ArrayList getFailuresForUser(String user) {
		return AppRecStats.getFailuresForUser(mNetManager, user);
	}
	public ArrayList getFailuresForApp(String appId) {
		return AppRecStats.getFailuresForApp(mNetManager, appId);
	}
	
	/**
	 * Reads the saved row for creator, label and sequence from F95401, taking object, form and the
	 * AFDAT bytes, and opens a VTAppRecoveryForm from it modally; no row means nothing opens, and
	 * errors are only logged.
	 */
	public void loadAppRecovery(String createdBy, String label, int sequence) {
		STemplate t = new STemplate("F95401", 8);
		t.addSelectColumn("OBNM");
		t.addSelectColumn("FMNM");
		t.addSelectColumn("AFDAT");
		t.addWhereColumn("AFCRT", createdBy, "=");
		t.addWhereColumn("AFLBL", label, "=");
		t.addWhereColumn("SEQ", new Integer(sequence), "=");
		t.setIPSPerf(getPerfMonAgent().getIPSPerf());
		
		Object tableIOReq = null; 
		DBResponse tableIOResponse = null;
		JASResultSet jasResultSet = null;
		
		try {
			tableIOReq = mNetManager.callTableIO("F95401", 9, -1L, 99999, t, NetManager.SYNC, null);
			try {
				tableIOResponse = (DBResponse)tableIOReq;
				jasResultSet = tableIOResponse.getJASResultSet();
			} catch (BadResponseDataException badEx) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, "Error in OWVirtual.loadAppRecovery", null, null, badEx);
			}
			if ( null != jasResultSet && jasResultSet.getRows() > 0 ) {
				String object = jasResultSet.getValue(0, "OBNM").toString();
				String form = jasResultSet.getValue(0, "FMNM").toString();
				byte[] b = (byte[])jasResultSet.getValue(0, "AFDAT");
				VTAppRecoveryForm recoveryForm = VTAppRecoveryForm.loadAppRecoveryForm(this, new AppObjKey(object, form), mNetManager.getNetConnection().getUserPreference().getLanguagePreference(), b);
				if (recoveryForm != null) {
					showWindow(recoveryForm, true);
				}
			}
		} catch (JASServiceException jse) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error in OWVirtual.loadAppRecovery", null, null, jse);
		}
	}
	
    /**
     * Created on first use and reused afterwards; startAsynchBSFN builds its own agent instead.
     */
    public PerfMonAgent getPerfMonAgent() {
		if (mPerfMonAgent == null) {
			mPerfMonAgent = new PerfMonAgent(this);
		}
		return mPerfMonAgent;
    }

    /**
     * Deletes the files directly inside the session's temp directory and then the directory, using
     * the platform's separator; File.delete signals failure by returning false, so a failed delete
     * leaves the entry in place without an exception.
     */
    private void deletePDFDir(String sessionid) {
    	File oldDir = null;
		String slash = null;
		if (File.separatorChar != '/') {
			slash = "\\";
		} else
			slash = "/";

		oldDir = new File(JdeUtil.gettempFileDir() + slash + sessionid);
		if (oldDir.exists()) {
			String[] oldFiles = oldDir.list();
			if (oldFiles != null) {
				for (int ii = 0; ii < oldFiles.length; ii++) {
					File dFile = new File(oldDir.getAbsolutePath() + slash + oldFiles[ii]);
					dFile.delete();
				}
			}
			oldDir.delete();
		}
    }

	public static boolean isRightAltKeyDisabled() {
		return JASProperty.getProperty("OWWEB", "DisableRightAltKey", false);
	}
	
	public boolean displaySystemInfo() {
		return displaySystemInfo;
	}
	
	public String getMAFCloseURL() {
		return mMafCloseURL;
	}
	
	/**
	 * A blank URL keeps the previous one.
	 */
	public void setMAFCloseURL(String closeURL) {
		if (closeURL.trim().length() > 0) {
			mMafCloseURL = closeURL;
		}
	}
	
	public int getApplicationStackSize() {
		return mApplicationStack.size();
	}
	
	public boolean getRedirectClose() {
		return this.mRedirectClose;
	}
	
	public void setRedirectClose(boolean redirectClose) {
		mRedirectClose = redirectClose;		
	}
		
	// Added for width and height management
	public int getStackSizeForNormalPortletState() {
 		return this.mStackSizeForNormalPortletState;
	}	
	
	public void setStackSizeForNormalPortletState(int i) {
		this.mStackSizeForNormalPortletState = i;		
	}

    public String getTopApplicationName() {
        String appName = null;
        IApplicationStackObject topAppStackObject = getTopObject();
        if(topAppStackObject != null ) {
            appName = topAppStackObject.getName();
        }
        return appName;
    }

    public String getTopRuntimeApplicationInfo() {
        String runtimeApplicationInfo = null;
        IApplicationStackObject topApplicationStackObject = this.getTopObject();
        if(topApplicationStackObject != null)
        {
            runtimeApplicationInfo = topApplicationStackObject.getRuntimeApplicationInfo();
        }
        return runtimeApplicationInfo;
    }

    public String getTopApplicationDescription() {
        String appDesc = null;
        IApplicationStackObject topAppStackObject = getTopObject();
        if(topAppStackObject != null) {
            appDesc = topAppStackObject.getDescription(Locale.ENGLISH);
        }
        return appDesc;
    }

    public String getCacheDirectoryName() {
        StringBuffer sb = new StringBuffer(128);	
    	sb.append(this.getRealAppPath()).append(this.getRelativeCacheDirectoryName());
    	return sb.toString();
    }
	
	/**
	 * Relative path /temp/ plus the session id, which getCacheDirectoryName appends to the real
	 * application path.
	 */
	public StringBuffer getRelativeCacheDirectoryName() {
		StringBuffer sb = new StringBuffer(64);
		sb.append("/temp/").append(getSessionId());
		return sb;		   		
   	}
    
   	/**
   	 * Name of the cache file for the form under an export grid or fetch manager, or for the top
   	 * window otherwise, built as stackId_index_OID; with three windows and an export grid on top,
   	 * index is 1. The chosen entry must be an IForm.
   	 */
   	public String getCacheFileNameOnly() {
		int index = 0;
   		if (getTopObject() instanceof VTExportGrid || getTopObject() instanceof VTFetchManager) {
   			index = getApplicationStackSize()-2;
   		} else {
   			index = getApplicationStackSize()-1;   			
   		}
   		String formOid = ((IForm)mApplicationStack.get(index)).getOID();
   		StringBuffer sb = new StringBuffer(32);		
   		sb.append(getStackId()).append("_").append(index)	.append("_").append(formOid);
   		return sb.toString();
   	}

    protected void setJPDKFlag(boolean isOPS)
    {
        mIsOPS = isOPS;
    } 

	public boolean getJPDKFlag()
	{
		return mIsOPS;
	}

	public void setIsWSRP(boolean val)
	{
		mIsWSRP = val;
	}

	public boolean getIsWSRP()
	{
		return mIsWSRP;
	}

    public void setVAClicked(boolean val)
    {
        mVAClicked = val;
    }

    public boolean isVAClicked()
    {
        return mVAClicked;
    }

    public void setAppIncorrectSuppress(boolean val)
    {
        mAppSuppress = val;
    }

    public boolean isAppIncorrectSuppress()
    {
        return mAppSuppress;
    }

    public void setParentCtrl(String val)
    {
        mParentCtrl = val;
    }

    public String getParentCtrl()
    {
        return mParentCtrl;
    }
    
    public boolean isModalSearchDisabled() {
        return mIsModalSearchDisabled;
    }
    
    public void setModalSearchDisabled() {
        mIsModalSearchDisabled = true;
    }
    
    public boolean isModalCloseRecorded() {
		return mIsModalCloseRecorded;
	}
	
	public void resetModalCloseRecorded() {
		mIsModalCloseRecorded = false;
	}
  
    private boolean mIsWSRP = false;
    private boolean mVAClicked = false;
    private String mParentCtrl = null;
    private boolean mAppSuppress = false;
    private boolean mIsModalSearchDisabled = false;
    /**
     * Links closeWindow and showWindow: set after a modal-display form closes, read when the next
     * window is shown, and cleared only by resetModalCloseRecorded.
     */
    private boolean mIsModalCloseRecorded = false;

	private String mCloseLinkUrl = null;
	private boolean mDoShortcutLogout = true;
	private boolean mIsOneTimeUseWindow = false;
	
	/**
	 * e1logout, in any case, turns shortcut logout on and none turns it off; null, empty or other
	 * values keep the current setting.
	 */
	public void setDoShortcutLogout( String value )
	{
		if( value != null && !value.isEmpty() && !value.equals(""))
		{
			if ( value.equalsIgnoreCase("e1logout") )
			{
				mDoShortcutLogout = true;
			}
			if ( value.equalsIgnoreCase("none") )
			{
				mDoShortcutLogout = false;
			}
		}		
	}
	
	public boolean isDoShortcutLogout( )
	{
		return mDoShortcutLogout;
	}
	
	public void setCloseLinkUrl(String url)
	{
		mCloseLinkUrl = url;
	}
	
	public String getCloseLinkUrl( )
	{
		return mCloseLinkUrl;
	}
	
	public void setIsOneTimeUseWindow(boolean val) {
		this.mIsOneTimeUseWindow = val;
	}	

	public boolean isOneTimeUseWindow() {
		return mIsOneTimeUseWindow;
	}
	    
}
