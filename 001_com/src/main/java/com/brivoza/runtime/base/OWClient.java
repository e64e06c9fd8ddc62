/*
 * Holds the per-session state of a runtime client and leaves window, form, report, prompt and
 * error-display work to subclasses through abstract methods. Session state includes the net
 * manager, a table of system values, several per-session model caches, workstation and session
 * identifiers and a scope ID. Static helpers run table queries through a NetManager to decide
 * whether an object may run on the web or on a mobile client, and read a code level from ptf.log
 * once so later version comparisons can use it. Flags set from the synchronous and asynchronous
 * threads combine to start asynchronous BSFN processing.
 */
package com.brivoza.runtime.base;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.spec.AppReportInfo;
import com.brivoza.base.spec.CSelectionSpec;
import com.brivoza.base.spec.CSequenceSpec;
import com.brivoza.base.util.IniFileLoader;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IExecuteAsync;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IMediaObject;
import com.brivoza.runtime.interfac.IPO;
import com.brivoza.runtime.model.HoverViewerCache;
import com.brivoza.runtime.model.MailMergeModel;
import com.brivoza.runtime.model.PortletPreferencesCache;
import com.brivoza.runtime.model.XmlpModel;
import com.brivoza.runtime.model.changeconfirmation.ChangeConfCache;
import com.brivoza.runtime.model.savedquery.SavedQueryCache;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.services.login.util.CookieUtility;
import com.brivoza.system.kernel.PrtInfo;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletResourceUrlBuilderFactoryHome;

import java.io.BufferedReader;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import com.brivoza.base.logging.JdeLogComponent;

public abstract class OWClient {

	private static com.brivoza.base.logging.E1Logger sE1Logger = com.brivoza.base.logging.JdeLog
			.getE1Logger(OWClient.class.getName());

	/**
	 * Starts as an empty string rather than null, so getSessionId returns "" until
	 * setSessionInformation has run.
	 */
	private String mSessionId = "";

	/**
	 * Shared by every instance; getScopeID raises it under the class lock, so the first ID handed
	 * out is 1 and 0 stays free to mean "no scope yet".
	 */
	private static int sStaticScopeID = 0;

	// Base code level read from ptf.log (major.minor.maintenance)
	protected static String sOWBaseVersion;

	/**
	 * Code level returned if the ptf version could not be retrieved or is not to
	 * be shown.
	 */
	public static final String DEFAULTCODELEVEL = "EnterpriseOne";

	/**
	 * Name of the ptf.log file, looked up on the class path.
	 */
	public final static String DEFAULT_PTF_LOG = "ptf.log";

	/**
	 * Zero means no scope has been assigned; getScopeID fills it lazily and setScopeID may
	 * overwrite it with any value.
	 */
	private int mScopeID = 0;

	/**
	 * This flag and the sync flag below are combined by isTPInUseOnMultipleThreads, which is true
	 * only while both are set.
	 */
	protected boolean mTpInUseOnAsyncThread = false;
	private boolean mTpInUseOnSyncThread = false;

	protected NetManager mNetManager = null;

	// session specific system values.
	protected Hashtable mSystemValues = null;

	public NetManager getNetManager() {
		return mNetManager;
	}

	/**
	 * Returns the user preference of the net connection.
	 *
	 * @return User Preference, or null if there is no net manager
	 */
	public com.brivoza.base.resource.UserPreference getUserPreference() {
		if (mNetManager != null) {
			return mNetManager.getNetConnection().getUserPreference();
		} else {
			return null;
		}
	}

	public String getLanguage() {
		// A non-null override wins over the language stored in the user preference of the net
		// connection.
		if (mLanguageOverride != null) {
			return mLanguageOverride;
		}
		return getUserPreference().getLanguagePreference();
	}

	public boolean isAsynchBSFNEnabled() {
		return mAsynchBSFNEnabled;
	}

	public boolean isAsyncBSFNQueueEmpty() {
		// A queue that was never created counts as empty, so callers need no null check.
		if (mAsynchBSFNQueue != null) {
			return mAsynchBSFNQueue.isEmpty();
		}
		return true;
	}

	public boolean isAsyncMailMergeQueueEmpty() {
		// The mail merge queue reference comes from the model given to setMailMergeModel; before
		// that it is null and reported as empty.
		if (mAsyncMailMergeQueue != null) {
			return mAsyncMailMergeQueue.isEmpty();
		}
		return true;
	}

	protected boolean mAsynchBSFNEnabled = false;

	protected boolean mIsDeveloper = false;

	// Century Cutoff Year
	protected int mCenturyCutOff = 0;

	// queue of asynchronous BSFN requests
	protected Vector mAsynchBSFNQueue = null;

	private String mWorkstationName = null;
	private String mWorkstationIPAddress = null;

	protected String mServerNameAndPort = null;

	protected transient com.brivoza.runtime.model.grid.GridTabFormatModelCache mGridTabFormatModelCache = null;
	protected transient com.brivoza.runtime.model.AutoSuggestConfCache mAutoSuggestConfCache = null;
	protected boolean autoSuggestDisabled = false;
	protected transient com.brivoza.runtime.model.HoverViewerCache mHoverViewerCache = null;
	protected transient com.brivoza.runtime.model.changeconfirmation.ChangeConfCache mChangeConfCache = null;
	protected transient com.brivoza.runtime.model.PortletPreferencesCache mPortletPersonalizationCache = null;

	private transient MafletResourceUrlBuilder mMafletResourceUrlBuilder = null;
	protected transient com.brivoza.runtime.model.MailMergeModel mMailMergeModel = null;
	/**
	 * Holds the same queue object that the mail merge model returns, set in setMailMergeModel, so
	 * emptiness checks follow that model's queue.
	 */
	protected java.util.Vector mAsyncMailMergeQueue = null;

	protected String mMenuSystemCode = null;

	protected String mLanguageOverride = null;

	protected boolean mRefreshContainer = false;

	/**
	 * Instance of Xmlp Model on container
	 */
	protected transient com.brivoza.runtime.model.XmlpModel mXmlpModel = null;

	// --------------------------------------------------
	//
	// System Values
	//
	// --------------------------------------------------

	/**
	 * Queries if a system value has been set. Key 71 always yields today's date.
	 *
	 * @param inWhich
	 *            System Value we want
	 * @return value of queried system value
	 */
	public Object getSystemValue(Object inWhich) {

		// Long.equals matches only a Long, so an Integer or String key of 71 skips this branch and
		// is looked up in the table.
		if (new Long(71L).equals(inWhich)) {
			java.util.GregorianCalendar dateTime = new java.util.GregorianCalendar();
			// Calendar months count from 0, hence the +1; the date is built on every call, so it
			// follows the clock instead of a stored value.
			com.brivoza.base.datatypes.SqlDate date = new com.brivoza.base.datatypes.SqlDate(
					dateTime.get(java.util.Calendar.YEAR), dateTime.get(java.util.Calendar.MONTH) + 1,
					dateTime.get(java.util.Calendar.DATE));
			return (date);
		} else if (mSystemValues != null) {
			return mSystemValues.get(inWhich);
		} else {
			return null;
		}

	}

	/**
	 * Sets the value for a system value
	 *
	 * @param inWhich
	 *            System Value
	 * @param inValue
	 *            Value for system value.
	 */
	public void setSystemValue(Object inWhich, Object inValue) {

		// With no table the value is silently discarded; no table is created here.
		if (mSystemValues != null) {
			mSystemValues.put(inWhich, inValue);
		}

	}

	private static com.brivoza.base.datatypes.LogFont sDefaultFont = com.brivoza.base.datatypes.LogFont.DEFAULT_FONT;

	public static com.brivoza.base.datatypes.LogFont getDefaultFont() {
		return sDefaultFont;
	}

	// Retrieves the Century Cutoff Year.
	public int getCenturyCutOff() {
		return mCenturyCutOff;
	}

	// Static method used to check if a object can be launched on web
	// checks the programs and reports / versions table.
	public static boolean canRunOnWeb(String in, String verName, boolean forWebclientOnly,
			com.brivoza.jas.net.NetManager netManager) {
		// A null or blank object name is rejected before any table query is made.
		if (in == null || in.trim().length() == 0) {
			return false;
		}

		// when requested, the object must be allowed for the mobile client
		if (forWebclientOnly && !allowMobile(in, netManager)) {
			return false;
		}

		JASResultSet resultSet = null;

		// With a version name the version record is checked by object and version; without one,
		// the object record is checked by object name alone.
		if (verName != null && verName.trim().length() > 0) {
			STemplate template = new STemplate("F983051", 8388608);
			template.addWhereColumn("PID", in, "=");
			template.addWhereColumn("VERS", verName, "=");
			template.addSelectColumn("VCC1");
			Object result = null;

			try {
				// Any service failure is logged and treated as "cannot run"; the same holds for a
				// bad response below.
				result = netManager.callTableIO("F983051", 8, 0L, template, null, -1, null);
			} catch (JASServiceException e) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, "OWClient.canRunOnWeb caught JASServiceException 1", null, null, e);
				return false;
			}
			// A result that is not a DBResponse skips the flag check and ends in true.
			if (result instanceof DBResponse) {
				try {
					resultSet = ((DBResponse) result).getJASResultSet();
				} catch (BadResponseDataException bde) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, "OWClient.canRunOnWeb caught BadResponseDataException 1", null, null, bde);
					return false;
				}
				// Only the first returned row is checked; no rows means no flag, which allows the
				// object.
				if (resultSet.getRows() > 0) {
					String deployFlag = (String) resultSet.getValue(0, "VCC1");
					// Trailing blanks are stripped before comparing, so "C  " becomes "C" and
					// blocks the object; any other value, including all blanks, allows it.
					if (com.brivoza.base.util.Statics.stripTrailingBlanks(deployFlag).equals("C")) {
						return false;
					}

				}
			}
		} else {
			STemplate template = new STemplate("F9860", 8388608);
			template.addWhereColumn("OBNM", in, "=");
			template.addSelectColumn("ANSIF");
			Object result = null;

			try {
				result = netManager.callTableIO("F9860", 8, 0L, template, null, -1, null);
			} catch (JASServiceException e) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, "OWClient.canRunOnWeb caught JASServiceException 2", null, null, e);
				return false;
			}
			if (result instanceof DBResponse) {
				try {
					resultSet = ((DBResponse) result).getJASResultSet();
				} catch (BadResponseDataException bde) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, "OWClient.canRunOnWeb caught BadResponseDataException 2", null, null, bde);
					return false;
				}
				if (resultSet.getRows() > 0) {
					// Same rule as the version branch, applied to the ANSIF column of the object
					// record.
					String deployFlag = (String) resultSet.getValue(0, "ANSIF");
					if (com.brivoza.base.util.Statics.stripTrailingBlanks(deployFlag).equals("C")) {
						return false;
					}

				}
			}
		}
		// Reached when no query failed and no returned flag equalled "C".
		return true;
	}

	/**
	 * Help path/URL used for help requests.
	 */
	protected static String sHelpPath = null;

	/**
	 * Reads the help path and stores the value in the static variable sHelpPath.
	 */
	public static void initHelpPath() {
		MafletResourceUrlBuilder urlBuilder = null;
		try {
			// The builder supplies the default help path before the configured value is consulted.
			urlBuilder = MafletResourceUrlBuilderFactoryHome.create().getInstance();
		} catch (MafletException e) {
			e.printStackTrace();
		}
		// Default path; the configured HelpPath below replaces it only when non-empty.
		sHelpPath = (urlBuilder.createUrl("/owhelp/")).toString(); // Default value is OW's help Servlet path.

		// get the url preference from the JAS.ini file
		String helpPath;
		try {
			// The current default is passed as the fallback, so a missing setting leaves sHelpPath
			// unchanged.
			helpPath = JdeProperty.getProperty("OWWEB", "HelpPath", sHelpPath);
			if ((helpPath != null) && (helpPath.length() > 0)) {
				// A trailing slash is added when absent, e.g. "/docs" becomes "/docs/", so callers
				// can append page names directly.
				if (helpPath.charAt(helpPath.length() - 1) != '/') {
					sHelpPath = helpPath + "/";
				} else {
					sHelpPath = helpPath;
				}
			}
		} catch (Exception e) {
			// A failure while reading the setting leaves the default path already stored in
			// sHelpPath.
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error loading help path from JAS.ini", null, null, e);
		}
	}

	/**
	 * Public accessor to protected sHelpPath.
	 */
	public static String getHelpPath() {
		return sHelpPath;
	}

	/**
	 * URL of the Eclipse help.
	 */
	protected static String sEclipseHelpUrl = null;

	/**
	 * Reads the Eclipse help URL from the OWWEB settings.
	 */
	public static String getEclipseHelpUrl() {
		// Read again on every call and written to the static field each time, so a later null
		// setting clears an earlier value.
		sEclipseHelpUrl = JdeProperty.getProperty("OWWEB", "EclipseHelpUrl", null);
		return sEclipseHelpUrl;
	}

	public String getServerNameAndPort() {
		return mServerNameAndPort;
	}

	public void setServerNameAndPort(String string) {
		mServerNameAndPort = string;
	}

	abstract public void showError(String errTitle, String errMsg);

	abstract public void showWarning(String warnTitle, String warnMsgA, String warnMsgB, String instNum);

	abstract public void showErrors(String errTitle, com.brivoza.base.ErrorItem inIssuesErrors[]);

	abstract public void startAsynchBSFN();

	abstract public void requestAsynchBSFN(IExecuteAsync iea);

	abstract public void showWindow(IApplicationStackObject in_aso, boolean in_modal);

	abstract public void closeWindow(IApplicationStackObject in_aso);

	abstract public java.util.ResourceBundle getBundle();

	abstract public void performCommandLater(VTEvent inEvent, boolean inPostMsg);

	abstract protected void setJPDKFlag(boolean inValue);

	abstract public boolean getJPDKFlag();

	private void fetchBatchLoginInfo() {
	}

	protected static boolean sShowERExceptions = true;

	public static boolean showERExceptions() {
		return sShowERExceptions;
	}

	abstract public IForm startForm(com.brivoza.base.AppObjKey appObjKey, java.util.HashMap inParms);

	abstract public IForm startForm(com.brivoza.base.AppObjKey appObjKey, java.util.HashMap inVersions,
			java.util.HashMap inParms, boolean modal, String titleBar, String iconFileName);

	abstract public IForm startForm(AppObjKey appObjKey, HashMap inParms, HashMap inVersions, Transaction inTransaction,
			Transaction inTransactionID, int sessionID, boolean consolidated, boolean bgColorOverride, boolean rebuild,
			String key, IForm sessionObj);

	abstract public IForm loadForm(com.brivoza.base.AppObjKey appObjKey, java.util.HashMap inParms,
			java.util.HashMap inVersions, boolean strictVersion);

	abstract public AppReportInfo loadAppReportInfo(AppObjKey key, boolean inCheckRebuild);

	abstract public void showForm(IForm in_form, boolean in_modal);

	abstract public IMediaObject createMO(String in_type, String in_pathname);

	abstract public void showURL(String in_pathname);

	abstract public IPO promptForValues(AppObjKey appObjKey, boolean inFlagA, boolean inFlagB, boolean[] outFlags,
			String inVersion);

	abstract public CSelectionSpec promptForDataSelection(AppObjKey appObjKey, boolean inFlag, boolean[] outFlagsA,
			boolean[] outFlagsB);

	abstract public CSequenceSpec promptForDataSequencing(AppObjKey appObjKey, boolean inFlag, boolean[] outFlagsA,
			boolean[] outFlagsB);

	abstract public void promptForVersions(AppObjKey appObjKey, String inVersion);

	abstract public PrtInfo promptForPrinterSelection(AppObjKey appObjKey, String inVersion, boolean[] outFlags,
			char[] outChars, boolean inFlag);

	public static String getOWVersion() {
		// DisplaySystemInfo setting of OWWEB
		boolean showSystemInfo = JASProperty.getProperty("OWWEB", "DisplaySystemInfo", true);
		if (!showSystemInfo) {
			return DEFAULTCODELEVEL;
		}

		// The value is computed once per class and then shared by all callers and instances.
		if (sOWBaseVersion == null) {
			// get the ptf.log file
			String lineItem = "";
			BufferedReader br = null;
			try {
				br = IniFileLoader.getAbsoluteFileName_NoConfig(DEFAULT_PTF_LOG);
				String line = null;

				// keeps the last line before the first empty one
				while ((line = br.readLine()) != null) {
					if (line.length() > 0) {
						// Not an empty line, replace
						lineItem = line;
					} else {
						break;
					}
				}

				br.close();
			} catch (Exception ex) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, "Failed to find ptf.log. Make sure ptf.log is in class path.", null, null, ex);
				// A read failure returns the default without caching it, so the next call tries
				// the file again.
				return DEFAULTCODELEVEL;
			}

			// without a line of at least three dotted parts the default is used
			if (lineItem == null || lineItem.equals("") || lineItem.length() <= 0) {
				sOWBaseVersion = DEFAULTCODELEVEL;
			} else {
				// The dot is escaped because split takes a regular expression.
				String[] values = lineItem.split("\\.");
				if (values.length >= 3) {
					sOWBaseVersion = values[0] + "." + values[1] + "." + values[2];
				} else {
					sOWBaseVersion = DEFAULTCODELEVEL;
				}
			}
		}

		return sOWBaseVersion;
	}

	public static boolean supportsVersion(String version) {
		String baseVer = sOWBaseVersion;
		// Compares part by part, numerically where both parts are digits: true when the cached
		// base version equals or sorts after the given one. It reads the value cached by getOWVersion, so
		// getOWVersion must have run first.
		if (compareVersionParts(baseVer, version) < 0) {
			// Equal versions compare as 0 and therefore count as supported.
			return false;
		}
		return true;
	}

	private static int compareVersionParts(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.min(pa.length, pb.length); i++) {
			int c;
			// Digit-only parts are compared as numbers, so "10" beats "9"; BigInteger keeps long
			// digit runs from overflowing.
			if (pa[i].matches("\\d+") && pb[i].matches("\\d+")) {
				c = new java.math.BigInteger(pa[i]).compareTo(new java.math.BigInteger(pb[i]));
			} else {
				// Otherwise the parts are compared as strings, e.g. "9a" against "10" is positive
				// because '9' sorts after '1'.
				c = pa[i].compareTo(pb[i]);
			}
			if (c != 0) {
				return c;
			}
		}
		// When one list is a prefix of the other, the shorter sorts first: "9.2" against "9.2.0"
		// yields -1.
		return pa.length - pb.length;
	}

	/*
	 * cache grid tab controls
	 */
	public com.brivoza.runtime.model.grid.GridTabFormatModelCache getGridTabFormatModelCache() {
		return mGridTabFormatModelCache;
	}

	public void setGridTabFormatModelCache(
			com.brivoza.runtime.model.grid.GridTabFormatModelCache gridTabFormatModelCache) {
		mGridTabFormatModelCache = gridTabFormatModelCache;
	}

	/*
	 * cache auto suggest conf
	 */
	public void setAutoSuggestDisabled() {
		// Nothing in this class clears the flag again once it is set.
		autoSuggestDisabled = true;
	}

	public com.brivoza.runtime.model.AutoSuggestConfCache getAutoSuggestConfCache(boolean override) {
		// Passing override as true returns the cache even after auto suggest was disabled.
		if (!override && autoSuggestDisabled) {
			return null;
		}
		return mAutoSuggestConfCache;
	}

	public void setAutoSuggestConfCache(com.brivoza.runtime.model.AutoSuggestConfCache autoSuggestConfCache) {
		mAutoSuggestConfCache = autoSuggestConfCache;
	}

	/*
	 * cache hover viewer,
	 */
	public HoverViewerCache getHoverViewerCache() {
		return mHoverViewerCache;
	}

	public void setHoverViewerCache(HoverViewerCache hoverViewerCache) {
		mHoverViewerCache = hoverViewerCache;
	}

	/*
	 * cache change confirmation
	 */
	public ChangeConfCache getChangeConfCache() {
		return mChangeConfCache;
	}

	public void setChangeConfCache(ChangeConfCache changeConfCache) {
		mChangeConfCache = changeConfCache;
	}

	/*
	 * cache saved queries
	 */
	public SavedQueryCache getSavedQueryCache() {
		// The base class keeps no saved query cache and always answers null; subclasses may
		// override.
		return null;
	}

	public MailMergeModel getMailMergeModel() {
		return mMailMergeModel;
	}

	public void setMailMergeModel(MailMergeModel mailMergeModel) {
		mMailMergeModel = mailMergeModel;
		// The queue is taken from the model at set time, so replacing the model also replaces the
		// queue used by isAsyncMailMergeQueueEmpty.
		mAsyncMailMergeQueue = mMailMergeModel.getAsyncMailMergeQueue();
	}

	/**
	 * @return Returns the XmlpModel for this client
	 */
	public XmlpModel getXmlpModel() {
		return mXmlpModel;
	}

	/**
	 * @param theModel
	 *            The XmlpModel to set for this client
	 */
	public void setXmlpModel(XmlpModel theModel) {
		this.mXmlpModel = theModel;
	}

	/**
	 * @return Returns portlet personalization cache for this client
	 */
	public PortletPreferencesCache getPortletPersonalizationCache() {
		return this.mPortletPersonalizationCache;
	}

	public void setPortletPersonalizationCache(PortletPreferencesCache portletPersonalizationCache) {

		mPortletPersonalizationCache = portletPersonalizationCache;
	}

	/**
	 * This method will return the object type from f9860
	 *
	 * @param objectName
	 * @return String
	 */
	public String getF9860ObjType(String objectName) {
		String objType = null;
		STemplate template = new STemplate("F9860", 8);
		// Only FUNO is selected, and the lookup is keyed by object name alone.
		template.addSelectColumn("FUNO");
		template.addWhereColumn("OBNM", objectName, "=");

		template.setIPSPerf(getPerfMonAgent().getIPSPerf());

		try {
			DBResponse bpr = (DBResponse) getNetManager().callTableIO("F9860", 8, -1L, 99999, template,
					NetManager.SYNC, null);
			JASResultSet resultSet = bpr.getJASResultSet();

			if ((resultSet != null) && (resultSet.getRows() > 0)) {
				// Only the first row is read and its value is trimmed; with no rows the result
				// stays null.
				objType = ((String) resultSet.getValue(0, "FUNO")).trim();
			}

		} catch (Exception ex) {
			// Any failure, including a response of another type failing the cast, is logged and
			// leaves the result null.
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Failed to get application type info from F9860 -" + ex.getMessage(), null, null, ex);
		}

		return objType;
	}

	/**
	 * Checks the mobile client type of an object in f9860.
	 *
	 * @param objectName
	 * @return true if the CURTYP of the object is '1', else false.
	 */
	public static boolean allowMobile(String objectName, com.brivoza.jas.net.NetManager netManager) {

		String clientType = null;
		STemplate template = new STemplate("F9860", 8);
		template.addSelectColumn("CURTYP");
		template.addWhereColumn("OBNM", objectName, "=");

		try {
			// The lookup asks for the CURTYP column of the object record, keyed by object name
			// alone.
			DBResponse bpr = (DBResponse) netManager.callTableIO("F9860", 8, -1L, 99999, template, NetManager.SYNC,
					null);
			JASResultSet resultSet = bpr.getJASResultSet();

			if ((resultSet != null) && (resultSet.getRows() > 0)) {
				clientType = ((String) resultSet.getValue(0, "CURTYP")).trim();
			}

		} catch (Exception ex) {
			// After a failure clientType stays null, so the method answers false.
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Failed to get application mobile client type info from F9860 -" + ex.getMessage(),
					null, null, ex);
		}

		// true only when CURTYP is '1'
		return (clientType != null && clientType.equalsIgnoreCase("1")) ? true : false;
	}

	abstract public boolean reportSubmission(com.brivoza.base.AppObjKey appObjectObject, String inParms,
			String inVersions);

	abstract public void promptForDataSelectionFromMenu(AppObjKey appObjectObject, boolean inBurst);

	abstract public boolean isRTFSupported();

	abstract public boolean isOLESupported();

	abstract public int getEngineType();

	abstract public int getClientType();

	abstract public void addPostMessage(VTEvent inEvent);

	abstract public void processPostMessageQueue(IApplicationStackObject in_aso);

	abstract public void bringToForeground(String lastwindow);

	public String getWorkstationName() {
		return mWorkstationName;
	}

	public void setWorkstationName(String workstationName) {
		mWorkstationName = workstationName;
	}

	public String getWorkstationIPAddress() {
		return mWorkstationIPAddress;
	}

	public void setWorkstationIPAddress(String workstationIPAddress) {
		mWorkstationIPAddress = workstationIPAddress;
	}

	/**
	 * @return Returns the fetchCountLimit.
	 */
	public static int getFetchCountLimit() {
		return sFetchCountLimit;
	}

	/**
	 * Static default shared by every client; subclasses may change it because the field is
	 * protected.
	 */
	protected static int sFetchCountLimit = 1000;

	abstract public int getInteractivityLevel();

	public String getMenuSystemCode() {
		return mMenuSystemCode;
	}

	public void setMenuSystemCode(String menuSystemCode) {
		mMenuSystemCode = menuSystemCode;
	}

	public String getNamespace() {
		// The base class has no namespace and returns null.
		return null;
	}

	/**
	 * This method sets the value of the flag to indicate whether the container
	 * should be refreshed.
	 *
	 * @param inRefreshContainer
	 *            Boolean flag indicating whether the container should
	 *            de-initilaized and re-initiailzed.
	 */
	public void setRefreshContainer(boolean inRefreshContainer) {
		mRefreshContainer = inRefreshContainer;
	}

	abstract public void showURL(String inPathname, String window);

	public boolean insertCommit(IExecuteAsync executeAsync) {
		// The base class inserts nothing and reports false.
		return false;
	}

	public boolean isTPInUseOnMultipleThreads() {
		return (mTpInUseOnAsyncThread && mTpInUseOnSyncThread);
	}

	public void setTPInUseOnAsyncThread(boolean tpInUse) {
		mTpInUseOnAsyncThread = tpInUse;
	}

	public void setTPInUseOnSyncThread(boolean tpInUse) {
		mTpInUseOnSyncThread = tpInUse;
		// Only this setter starts asynchronous BSFN processing, so the async flag must already be
		// true when the sync flag is set; setting the async flag afterwards starts nothing.
		if (isTPInUseOnMultipleThreads()) {
			startAsynchBSFN();
		}
	}

	public boolean getTPInUseOnSyncThread() {
		return mTpInUseOnSyncThread;
	}

	public int getScopeID(Transaction tp) {
		// The ID is assigned at most once; while tp is null the method keeps returning 0 and takes
		// no number from the shared counter.
		if (mScopeID == 0) {
			if (tp != null) {
				// The class lock guards the static counter, which all instances share.
				synchronized (OWClient.class) {
					mScopeID = ++sStaticScopeID;
				}
			}
		}
		return mScopeID;
	}

	public void setScopeID(int id) {
		mScopeID = id;
	}

	public PerfMonAgent getPerfMonAgent() {
		return null;
	}

	public PerfMonAgent getAsyncPerfMonAgent() {
		return null;
	}

	public void setSessionInformation(String theSessionId) {
		this.mSessionId = theSessionId;
	}

	public String getRealAppPath() {
		return OWVirtualGroup.getRealAppPath();
	}

	public String getSessionId() {
		return this.mSessionId;
	}

	public MafletResourceUrlBuilder getResourceUrlBuilder() {
		// When no builder was set, a new one is fetched from the factory on each call and is not
		// stored; it is null if the factory throws.
		if (mMafletResourceUrlBuilder == null) {
			MafletResourceUrlBuilder urlBuilder = null;
			try {
				urlBuilder = MafletResourceUrlBuilderFactoryHome.create().getInstance();
			} catch (MafletException e) {
				e.printStackTrace();
			}
			return urlBuilder;
		}
		return mMafletResourceUrlBuilder;
	}

	public void setMafletResourceUrlBuilder(MafletResourceUrlBuilder mafletResourceUrlBuilder) {
		this.mMafletResourceUrlBuilder = mafletResourceUrlBuilder;
	}

	protected boolean mIsOPS = false;

	protected String mJSESSIONID = null;

	public void setJSESSIONIDInfo(MafletRequest nsr) {
		// Stores the value of the JSESSIONID cookie from the given request for later reads through
		// getJSESSIONIDInfo.
		mJSESSIONID = CookieUtility.getCookie(nsr, "JSESSIONID").getValue();
	}

	public String getJSESSIONIDInfo() {
		return mJSESSIONID;
	}

	private String mTargetServerURL;

	public void setTargetServerURL(String inTGURL) {
		mTargetServerURL = inTGURL;
	}

	public String getTargetServerURL() {
		return mTargetServerURL;
	}

} // end OWClient class
