/*
 * Handles end-user report requests raised from a form. Each process method takes client
 * parameters, works on the active EURDataModel held by the lazily built EURAppModel, and calls
 * EURLocalEngine for the local report definition. It calls EURRemoteEngine, through a cached
 * BIPProxy, to create, copy, upgrade, run or delete the remote data model and report. Results go
 * back as GUIChangeEvents recorded on the cached form (alerts, JSON payloads, window launches), so
 * setForm must run before any handler that renders. Connection info, proxy, app model and
 * enablement flags are cached in fields and dropped by resetUserLevelCache or resetFormLevelCache,
 * while a synchronized counter limits how many reports run at once.
 */
package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.StringEncoder;
import com.brivoza.database.base.JDBException;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.BIP.BIPLayoutModel;
import com.brivoza.runtime.BIP.BIPProxy;
import com.brivoza.runtime.BIP.EURConnectionInfo;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.model.FormDS;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.BIControlRenderer;
import com.brivoza.runtime.vtcomponent.form.VTFindBrowse;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.softcoding.SoftCodingConnectionInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.Vector;

/*
 * Summary: The root level context instance of end user report
 *
 */

public class EURContext {

	/*
	 * Constants - Return code
	 */
	private static final int RESULT_OK = 0;
	/**
	 * Result codes returned by the approve, reject and discard handlers and by the promote and
	 * reserve helpers. Each starts from 0, which matches RESULT_OK, and sets one of these only on
	 * failure; the calling UI handlers map a few of them to alert texts.
	 */
	private static final int RESULT_FAIL_TO_PROMOTE = 1;
	private static final int RESULT_ALLREADY_RESERVED = 2;
	private static final int RESULT_DUPLICATED_SHARED = 3;
	private static final int RESULT_FAIL_TO_COPY_BIP_FILE = 4;
	private static final int RESULT_FAIL_TO_SAVE_REPORT_DEF = 5;
	private static final int RESULT_FAIL_TO_DELETE_BIP_FILE = 6;
	private static final int RESULT_FAIL_TO_REMOVE_RESERVE_REFERENCE = 7;
	private static final int RESULT_FAIL_TO_REJECT = 8;
	private static final int RESULT_INVALID_CONNECTION = 9;
	private static final int RESULT_INVALID_CREDENTIAL = 10;
	private static final int RESULT_INCORRECT_STATUS = 11;

	/**
	 * Sent as the target parameter of the launch event when the client is an EUR report session,
	 * so the BIP window replaces the current tab; the recording branch of renderBIPWindow sends an
	 * empty target instead.
	 */
	private static final String LAUNCH_IN_SELF = "self";

	/*
	 * Constants -Default translation
	 */

	private static HashMap mConstants = new HashMap();

	static {
		// Built-in default texts keyed by message id. toJSONForConstants sends every key to the
		// browser and lets the form's resource bundle override each default, while validateName
		// reads AQ_DUPLICATED_NAME straight from this map without the bundle. A key put twice
		// keeps only the later value.
		mConstants.put("EUR_USE_DD", "Use Data Dictionary Item Name");
		mConstants.put("EUR_USE_TITLE", "Use Column Title");
		mConstants.put("EUR_INSTRUCTION", "Please use the plus signs to add grid columns into the data model.");
		mConstants.put("EUR_SELECTED_COLUMN", "Selected Columns");
		mConstants.put("EUR_COLUMN_IN_REPORT", "The column is already in the report definition");
		mConstants.put("EUR_ADD_COLUMN", "Add the column to the report definition");
		mConstants.put("EUR_REUSE_REPORT", "Do you want to keep your report and layouts while replacing the data model?");
		mConstants.put("EUR_NEW_REPORT", "New Report");
		mConstants.put("EUR_ENTER_NEW", "Enter Name for New Report:");
		mConstants.put("EUR_SAVED_REPORT", "Saved Report");
		mConstants.put("EUR_ENTER_SAVEAS", "Enter Name for Save As:");
		mConstants.put("EUR_SYNCED_REPORT", "Synchronized Report");
		mConstants.put("EUR_ENTER_SYNC", "Enter Name for Sync:(to DD Item only)");
		mConstants.put("EUR_COPIED_REPORT", "Copied Report");
		mConstants.put("EUR_ENTER_COPY", "Enter Name for Copy:");
		mConstants.put("EUR_ADD_REPORT", "Add Reports");
		mConstants.put("EUR_MANAGE_REPORT", "Manage Reports");
		mConstants.put("EUR_MY_REPORTS", "My Reports");
		mConstants.put("EUR_LAYOUT", "Layout");
		mConstants.put("EUR_REPORT_DEF", "Report Definition");
		mConstants.put("EUR_EDIT_LAYOUT", "Edit Layout");
		mConstants.put("EUR_SAVE_REPORT", "Save Report");
		mConstants.put("EUR_SAVEAS_REPORT", "Save As Report");
		mConstants.put("EUR_COPY_REPORT", "Copy Report");
		mConstants.put("EUR_PROMOTE_REPORT", "Promote Report");
		mConstants.put("EUR_RESERVE_REPORT", "Reserve Report");
		mConstants.put("EUR_SYNC_REPORT", "Sync Report to DD Item naming convention only");
		mConstants.put("EUR_ADD_ALL", "Add All Columns");
		mConstants.put("EUR_CLEAR_ALL", "Clear All Columns");
		mConstants.put("EUR_DELETE_REPORT", "Delete Report");
		mConstants.put("EUR_SET_ROWSET", "Select Row Set:");
		mConstants.put("EUR_SET_DEF_ROWSET", "Select Default Row Set to Run Report:");
		mConstants.put("EUR_STM", "Retrieve record count:");
		mConstants.put("EUR_STE", "Retrieve all records");
		mConstants.put("EUR_CD", "Use current data in grid");
		mConstants.put("EUR_TYPE", "Type:");
		mConstants.put("EUR_NAME", "Name:");
		mConstants.put("EUR_STATUS", "Status:");
		// These labels pair with the status codes the handlers below write: "02" on editing
		// copies, "07" when promotion is requested, and "08" on the shared copy created by an
		// approval.
		mConstants.put("EUR_STATUS_02", "Editing");
		mConstants.put("EUR_STATUS_07", "Pending Promote");
		mConstants.put("EUR_STATUS_08", "Shared:");
		mConstants.put("EUR_RESERVED_BY", "(Reserved by {0})");
		mConstants.put("EUR_NAMING", "Naming Convention:");
		mConstants.put("EUR_TYPE_PERSONAL", "Personal");
		mConstants.put("EUR_TYPE_SHARED", "Shared");
		mConstants.put("EUR_SELECT_NAMING", "Select Naming Convention for Data Model:");
		mConstants.put("EUR_LEGEND_LAYOUT", "Available Layouts:");
		mConstants.put("EUR_SELECT_LAYOUT", "Select Layout:");
		mConstants.put("EUR_LOADING", "Loading....");
		mConstants.put("EUR_NO_REPORT", "No Reports");
		mConstants.put("EUR_LEGEND_FORMAT", "Formats:");
		mConstants.put("EUR_HT_PDF", "View report in pdf format");
		mConstants.put("EUR_HT_RTF", "View report in rtf format");
		mConstants.put("EUR_HT_MHTML", "View report in html archive format");
		mConstants.put("EUR_HT_INTERACTIVE", "View report in interactive viewer");
		mConstants.put("EUR_HT_EXCEL", "View report in Excel format");
		mConstants.put("EUR_HT_CSV", "View report in csv format");
		mConstants.put("EUR_HT_PPT", "View report in ppt format");
		mConstants.put("EUR_HT_PPTX", "View report in pptx format");
		mConstants.put("EUR_HT_XML", "View report in xml data format");
		mConstants.put("EUR_HT_FO", "View report in FO format");
		mConstants.put("EUR_HT_ZPDF", "View report in zipped pdf format");
		mConstants.put("EUR_DELETE_CONFIM", "Are you sure that you want to delete the selected report? The reserve lock will be released if the related report has been reserved.");
		mConstants.put("EUR_CONFIRM_RESERVE",
				"The report was already checked out by you. Do you want to replace your local copy with the shared report?");
		mConstants.put("EUR_EMPTY_REPORT_DEF", "The report definition contains no grid column.");
		mConstants.put("EUR_EMPTY_GRID", "The grid contains no data"); //$NON-NLS-1$
		mConstants.put("EUR_BAD_NAME", "The name cannot be empty, blank or contain the following characters ~`'!@#$%^&*()+={[}]|\\;:\"<,>.?/");
		mConstants.put("EUR_CONFIRM_RESTORE",
				"You have not saved your change in the report definition. If you click ok to continue, you will lose the change.");
		mConstants.put("AQ_DUPLICATED_NAME", "The name is already used. Please enter a different name and try again.");
		mConstants.put("EUR_RESERVED_BY", "(Reserved by {0})");
		mConstants.put("EUR_CONFIRM_REPLACE",
				"The report name already exists in your personal reports. Do you want to replace your local copy with the shared report?");
		mConstants.put("EUR_ALLREADY_RESERVE", "The report was already reserved by another user.");

		mConstants
					.put("EUR_MISSING_REPORT_P",
							"System cannot access the report because it does not exist anymore on the BIP Server. Please delete the report definition.");
		mConstants
					.put("EUR_MISSING_REPORT_S",
							"System cannot access the report because it does not exist anymore on the BIP Server. Please contact your system administrator to delete the report definition.");
		//Drill Back constants
		mConstants.put("EUR_DRILLBACK_COMPOSER", "Drill Back Link Composer");
		mConstants.put("EUR_DRILLBACK_FORM_NAME", "Form");
		mConstants.put("EUR_APP_NAME", "Application");
		mConstants.put("EUR_DRILLBACK_VERSION_NAME", "Version");
		mConstants.put("EUR_DRILLBACK_FI_ERROR", "Unable to fetch FI");
		mConstants
		          	.put("EUR_CUSTOM_SYSTEM_VARIABLE", "Customized System Level Variable");
		mConstants.put("EUR_UPGRADE_BIP_SERVER",
							"Please upgrade BIP Server to 11.1.1.7.0 for this utility");
		mConstants.put("EUR_11_1_1_5_0_VERSION", "11.1.1.5.0");
		
		mConstants.put("EUR_NAME_TITLE", "Name"); 
		mConstants.put("EUR_VALUE_TITLE", "Value"); 
		mConstants.put("EUR_DUPLICATE_VAR_MESSAGE", "Duplicate Link Name"); 
		mConstants.put("EUR_VAR_NAME_START_NUMBER", "Invalid Link Name. Link name cannot start with number"); 
		mConstants.put("EUR_VAR_NAME_CONTAIN_XML", "Invalid Link Name. Link name cannot contain keyword xml"); 
		mConstants.put("EUR_VAR_NAME_CONTAIN_SPACE", "Invalid Link Name. Link name cannot containe space ' '"); 
		mConstants.put("EUR_VAR_NAME_BLANK", "Link name cannot be blank"); 
		mConstants.put("EUR_INVALID_VAR_NAME", "Invalid Link Name"); 
		mConstants.put("EUR_ENTER_NEW_VAR_NAME", "LinkName"); 
		mConstants.put("EUR_NEW_LINK_NAME", "New Link Name"); 
		mConstants.put("EUR_ADD_NEW_LINK", "(add new link)");
		mConstants.put("EUR_RESET_LINK", "(reset)");
		mConstants.put("EUR_DELETE_LINK", "Delete Link");
		mConstants.put("EUR_EXPAND_TIP", "Expand DrillBack Composer");
		mConstants.put("EUR_COLLAPSE_TIP", "Collapse DrillBack Composer");
	}

	/**
	 * Shared by all instances; handlers log begin, end and result values at app level, and the
	 * larger JSON payloads only when debug logging is on.
	 */
	private final static EURLogger logger = new EURLogger(EURContext.class.getName());

	public static final int PROD_CODE = 4;

	// Target report type for XML
	public static final int XML_TYPE_BIP = 0;
	/**
	 * XML_TYPE_DB is the serialization saveLocalReportDef uses for non-admin definitions before
	 * storing them locally.
	 */
	public static final int XML_TYPE_DB = 1;
	
	//BIP session timeout 
	public static final long BIP_TIME_OUT = 10 * 60 * 1000;
	
	/**
	 * Source of the NetManager, and through it of the environment and user names used in audit
	 * records and local table calls.
	 */
	protected LoginEnvironment mLoginEnv;
	/**
	 * Replaced by the form's client whenever setForm receives a non-null form; read for the WSRP
	 * and AQ checks and for loading connection and soft-coded credential settings.
	 */
	private OWVirtual mOwVirtual;
	/**
	 * Lazy cache filled by getConnectionInfo; null means it must be reloaded from EURConfigManager
	 * on next use.
	 */
	private EURConnectionInfo mEURConnectionInfo;
	
	/**
	 * Package-visible lazy cache created by getAppModel; both reset methods clear it, so the next
	 * access builds a new model for the current form.
	 */
	EURAppModel mEURAppModel;
	private BIPProxy mBIPProxy;
	private VTForm mForm; // caches the form which runs EUR report
	/**
	 * Time and URL of the last BIP window launch, read and rewritten by
	 * isBIPBrowserSessionTimeout; 0 means no launch has happened since the last user-level reset.
	 */
	private long mLastBrowserConnectTime;
	private String mLastBrowserConnectURL;	
	

	/**
	 * Boolean holders where null means not yet computed. The release flag survives form changes
	 * and is cleared only by resetUserLevelCache; the form flag is cleared by every form-level
	 * reset.
	 */
	private Boolean mEnabledForAppRelease;
	private Boolean mEnabledForForm;
	/**
	 * Running report count and its cap. With the cap at 1, a processRunEUR arriving while another
	 * report is still running in the same context is refused with an alert.
	 */
	private int mReportingCount = 0;
	private int mReportingMax = 1;
	/**
	 * Label-to-mask map created on the first add, cleared before each remote data model is built,
	 * and handed to EURDecimalMask when a report is upgraded; it is null until something is added.
	 */
	private HashMap mFormatMask = null;

	private String mBipVersion = "11.1.1.7";

	/**
	 * @param pair
	 */
	public void addFormatMask(String[] pair) {
		// The first mask for a label wins: a later pair with the same pair[0] is ignored, unlike
		// the two-argument overload, which overwrites. A null pair only creates the map; a
		// non-null pair must have at least two elements.
		if (mFormatMask == null) {
			mFormatMask = new HashMap();
		}
		if (pair != null && !mFormatMask.containsKey(pair[0])) {
			mFormatMask.put(pair[0], pair[1]);
		}
	}
	
	/**
	 * @param aLabel
	 *            map key
	 * @param aMask
	 *            map value
	 */
	public void addFormatMask(String aLabel, String aMask) {
		if (mFormatMask == null) {
			mFormatMask = new HashMap();
		}
		// Last write wins here: adding label "Total" with one mask and then with another leaves
		// only the second mask stored.
		mFormatMask.put(aLabel, aMask);
	}
	
	/**
	 * Returns the live map, not a copy, or null when nothing was added since the last reset;
	 * upgradeRemoteReport passes this value on unchanged.
	 */
	public HashMap getFormatMask() {
		return mFormatMask;
	}

	public void resetFormatMask() {
		// Drops the map entirely, so the next add starts from an empty one and getFormatMask
		// returns null until then.
		if (mFormatMask!=null) {
			mFormatMask.clear();
			mFormatMask = null;
		}
	}

	public EURContext(LoginEnvironment aLoginEnv, OWVirtual aOwVirtual) {

		mLoginEnv = aLoginEnv;
		mOwVirtual = aOwVirtual;
		// resetUserLevelCache nulls the connection info, so the following getConnectionInfo call
		// loads it again for this client.
		resetUserLevelCache();
		mEURConnectionInfo = getConnectionInfo();
		BIControlRenderer.fixEmptyProxy();
		// Replaces the built-in version default with the BIP version configured for this client.
		mBipVersion = EURConfigManager.getConnectionInfo(mOwVirtual).getBIPVersion();
	}
	
	public void resetUserLevelCache() {
		// Clears everything tied to the signed-in user: connection info, release flag, last
		// browser launch and proxy, then, through resetFormLevelCache, the app model and form
		// flag. Each is rebuilt lazily when next used.
		mEURConnectionInfo = null;
		mEnabledForAppRelease = null;
		mLastBrowserConnectTime = 0;
		mLastBrowserConnectURL  = null;
		mEURAppModel = null;
		mBIPProxy = null;
		this.resetFormLevelCache();
	}

	public void resetFormLevelCache() {

		// Only the app model and the form enable flag depend on the current form; connection and
		// proxy stay cached.
		mEURAppModel = null;
		mEnabledForForm = null;

	}
	
	protected String getShortcutLauncherURL() {
		// The server name and port arrive joined by their last underscore. For "web_host_8081" the
		// result starts with "web_host:8081", followed by the internal ShortcutLauncher URL; a
		// value with no underscore makes substring throw. mForm must already be set.
		String lSaveHostNameAndPort = mForm.getOwClient().getServerNameAndPort();
		StringBuffer lResult = new StringBuffer(286);
		lResult.append(lSaveHostNameAndPort.substring(0, lSaveHostNameAndPort.lastIndexOf("_"))).append(":").append(
				lSaveHostNameAndPort.substring(lSaveHostNameAndPort.lastIndexOf("_") + 1));
		lResult.append(mForm.getOwClient().getResourceUrlBuilder().createInternalUrl("ShortcutLauncher").toString());
		return lResult.toString();
	}
	
	public String getBIPVersion() {
		return this.mBipVersion;
	}
	
	private boolean isBIPBrowserSessionTimeout(String connectURL) {
		// Returns true on the first call, and afterwards when more than BIP_TIME_OUT (600000 ms)
		// has passed since the previous call or the URL differs. The time and URL are stored on
		// every call: calls 3 and then 14 minutes after a first launch give false, then true (11
		// minutes since the stored time).
		boolean timeout = true;
		long currentTime = Calendar.getInstance().getTimeInMillis(); 
		if (mLastBrowserConnectTime!=0) {
			timeout = (currentTime - mLastBrowserConnectTime > BIP_TIME_OUT || (!connectURL.equals(mLastBrowserConnectURL)));
		}
		mLastBrowserConnectTime = currentTime;
		mLastBrowserConnectURL = connectURL;
		return timeout;
	}

	
	public void clearUpRuntimeCachedReport() {
		
		try {
			// Deletes the user's runtime folder on BIP only when the release, environment and user
			// checks all pass. Any exception, including one raised by those checks, is logged and
			// not rethrown.
			if (isEnabledAppRelease() && isEnabledEnviroment() && isEnabledUser()) {
				
				String runtimeFolder = getBIPProxy().getConnectionInfo().getRuntimeFolder();
				logger.app("clearUpRuntimeCachedReport:",runtimeFolder);
				getBIPProxy().deleteObject(true, runtimeFolder);                
			}

		}
		catch (Exception ex) {
			logger.error("clearUpRuntimeCachedReport:",ex);
		}
	}

	
	public void setForm(VTForm aForm) {

		// The form-level cache is dropped when either form is null or the form IDs differ;
		// switching to another instance with the same form ID keeps the app model and enable flag.
		if (mForm == null || aForm == null || !mForm.getAppObjKey().getFormID().equals(aForm.getAppObjKey().getFormID())) {
			resetFormLevelCache();
		}
		mForm = aForm;
		if (aForm != null) {
			// The form's client must be an OWVirtual, otherwise this cast throws.
			mOwVirtual = (OWVirtual) aForm.getOwClient();
		}
	}

	public VTForm getForm() {
		return mForm;
	}

	public EURConnectionInfo getConnectionInfo() {
		// Loaded once from EURConfigManager for the current client and reused until a user-level
		// reset.
		if (mEURConnectionInfo == null) {
			mEURConnectionInfo = EURConfigManager.getConnectionInfo(mOwVirtual);
		}
		return mEURConnectionInfo;
	}

	public String getAppID() {
		return getForm().getAppObjKey().getAppID();
	}

	public String getFormID() {
		return getForm().getAppObjKey().getFormID();
	}

	public String getVersion() {
		// A null version is returned as "", so callers can concatenate it without a null check.
		String version = getForm().getAppObjKey().getVersion();
		return version == null ? "" : version;
	}

	public NetManager getNetManager() {
		return mLoginEnv.getNetManager();
	}

	public NetConnection getNetConnect() {
		return getNetManager().getNetConnection();
	}

	public String getEnvName() {
		return getNetConnect().getEnvironment();
	}

	public String getE1User() {
		return getNetConnect().getUsername();
	}

	public EURAppModel getAppModel() {
		// Created on demand with a back reference to this context; the resets clear it, so it is
		// rebuilt for the next form.
		if (mEURAppModel == null) {
			mEURAppModel = new EURAppModel(this);
		}
		return mEURAppModel;
	}

	public BIPProxy getBIPProxy() {
		if (mBIPProxy == null) {
			// Built once from the cached connection info and kept until resetUserLevelCache;
			// switchBIPUser changes the login through this proxy's connection info.
			mBIPProxy = new BIPProxy(this.getConnectionInfo());
		}
		return mBIPProxy;
	}

	public boolean isEnabledForForm() {

		if (mEnabledForForm == null) {
			// The && chain short-circuits: an interactivity level of 0 stops it before any
			// release, server, credential or app lookup. The combined answer is cached until
			// resetFormLevelCache.
			mEnabledForForm = (getForm().getOwClient().getInteractivityLevel() != 0) && isEnabledAppRelease()
					&& isEnabledFormType() && isEnabledEnviroment() && isEnabledUser() && isEnabledApp();
		}
		return mEnabledForForm.booleanValue();
	}

	private boolean isEnabledAppRelease() {
		if (mEnabledForAppRelease == null) {
			boolean enable = false;
			try {
				// Enabled for releases that Util.isPreE90Release rejects, or otherwise when the
				// OWWEB EUR_ENABLED property is true. A JDBException leaves enable false without
				// asking the property, and that false is cached like any other answer.
				enable = !Util.isPreE90Release(mForm.getOwClient());
				logger.app("isEnabledAppRelease", enable);
				enable = enable || isEnabledServer();
			}
			catch (JDBException ex) {
				logger.error("isEnabledAppRelease", ex);
			}
			mEnabledForAppRelease = Boolean.valueOf(enable);
		}
		return mEnabledForAppRelease.booleanValue();
	}

	private boolean isEnabledFormType() {
		// Only non-modal VTFindBrowse forms qualify.
		return mForm instanceof VTFindBrowse && !mForm.isModalDisplay();
	}

	private boolean isEnabledServer() {
		// The property defaults to false, so the server switch is off unless set.
		boolean enable = JASProperty.getProperty("OWWEB", "EUR_ENABLED", false);
		logger.app("isEnabledServer", enable);
		return enable;
	}

	private boolean isEnabledEnviroment() {
		boolean enable = getConnectionInfo().isValidConnection();
		logger.app("isEnabledEnviroment", enable);
		return enable;
	}

	private boolean isEnabledUser() {
		// WSRP clients are excluded before the credential is checked.
		boolean enable = !mOwVirtual.getIsWSRP() && getConnectionInfo().isValidCredential();
		logger.app("isEnabledUser", enable);
		return enable;
	}

	private boolean isEnabledApp() {

		// Asks the app model whether the current user may view reports for this application; this
		// creates the app model if needed.
		boolean enable = getAppModel().isAllowToView();
		logger.app("isEnabledApp", enable);
		return enable;
	}

	// Actions start here

	public void processLoadEURList(boolean aRefresh) {

		logger.app("processLoadEURList", aRefresh);
		// With aRefresh the cached data models and the new-model placeholder are reset, so the
		// list is rebuilt from the store. The JSON is built even when no event is returned, and
		// any exception is only logged.
		if (aRefresh) {
			getAppModel().resetDataModelMap();
			getAppModel().ressetNewDataModel();
		}
		try {
			StringBuffer sb = new StringBuffer(4606);
			getAppModel().toJSON(sb);
			GUIChangeEvent evt = recordGUIChangeEvent(GUIChangeEvent.EUR_UPDATE_REPORT_LIST);
			if (evt != null) {
				evt.setExtraParameter("json", sb);
			}
			if (logger.isDebug()) {
				logger.app("processLoadEURList:", sb);
			}
		}
		catch (Exception ex) {
			logger.error("processLoadEURList:", ex);
		}
	}

	public void processReloadEUR(String aID) {
		// Reloads one definition from the local store and puts it into the data model map,
		// replacing any earlier entry for that id.
		EURDataModel lDataModel = EURLocalEngine.loadReportDefById(false, this, aID);
		getAppModel().getDataModelMap().put(aID, lDataModel);
	}

	public void processNewEUR() {
		logger.app("processNewEUR", "begin");
		// Sends the new model's data together with the candidate collection, using the mode stored
		// on that new model.
		renderUpdateActiveReport(true, getAppModel().getNewActiveDataModel().getMode());
		logger.app("processNewEUR", "end");
	}

	public void processCaptureField(String[] aParams) {

		// aParams[0] is the section id and aParams[1] the field id; both must be present.
		String lSectionId = aParams[0];
		String lFieldId = aParams[1];

		logger.app("processCaptureField", lFieldId);

		EURDataModel lDataModel = getAppModel().getActiveDataModel();
		EURField lField = lDataModel.addField(lSectionId, lFieldId);
		lDataModel.setModelDirty(true);
		lDataModel.setColumnDirty(true); // mark report is dirty, in order to warn user to adjust layouts
		// The field is added and marked dirty even when no event is returned; in that case nothing
		// is sent back.
		GUIChangeEvent evt = recordGUIChangeEvent(GUIChangeEvent.EUR_ADD_FIELD);
		if (evt != null) {
			evt.setExtraParameter("sectionId", lSectionId);
		}
		StringBuffer sb = new StringBuffer(16);
		// The XPath depends on the model's naming flag, so the returned JSON matches whether
		// columns are named by DD item or by title.
		String lXPath = lDataModel.getFieldCollection().getSection(lSectionId).getFieldXPath(lField, lDataModel.isNamedByDDItem());
		lField.toJSON(sb, lXPath);
		if (evt != null) {
			evt.setExtraParameter("json", sb);
		}

		logger.app("processCaptureField", sb);

	}

	public void processUncaptureField(String[] aParams) {

		String lSectionId = aParams[0];
		String lFieldId = aParams[1];

		logger.app("processUncaptureField", lSectionId + ":" + lFieldId);

		EURDataModel lDataModel = getAppModel().getActiveDataModel();
		// Removal updates the model and dirty flags but, unlike capture, records no event for the
		// client.
		lDataModel.removeField(lSectionId, lFieldId);
		lDataModel.setModelDirty(true);
		lDataModel.setColumnDirty(true); // mark report is dirty, in order to warn user to adjust layouts
		logger.app("processUncaptureField", "end");

	}
	
	
	/**
	 * Warn user to adjust the layout in terms of column change
	 */
	private void showAdjustLayoutWarnning(){
		// Bundle text if present, otherwise the built-in English default.
		String message = getBudleString("EUR_ADJUST_LAYOUT", "Layouts may need to be adjusted for any column changes in report definition.", null);
		renderAlert(message);
	}
	

	public boolean procdessSaveEUR(boolean aAnyway) {

		logger.app("procdessSaveEUR", aAnyway);
		// The column-dirty flag is read before saving. The layout warning appears only when
		// aAnyway is true and columns changed since the last save.
		boolean columnDirty = this.getAppModel().getActiveDataModel().isColumnDirty();
		boolean bRet = false;
		String lMsg = "";

		// save data model both remotely and locally
		bRet = saveDataModelAndReport(aAnyway);
		if (bRet) {
			recordGUIChangeEvent(GUIChangeEvent.EUR_REPORT_SAVED);
			// Warn user to adjust the layout in terms of column change
			if (aAnyway && columnDirty)
				showAdjustLayoutWarnning();

			// After a successful save the BIP edit window is opened for the active model.
			renderEditReport(getAppModel().getActiveDataModel());
			
		}
		else {
			lMsg = getBudleString("EUR_FAIL_TO_SAVE", "Failed to save the report.", null);
			renderAlert(lMsg);
		}

		return bRet;
	}



	public void processSaveNewEUR(String aName) {

		logger.app("processSaveNewEUR", aName);
		// The name is set before saving because saveDataModelAndReport refuses a null or empty
		// name. On failure it is reset to "" so the model stays unnamed, and the creation audit is
		// written only on success.
		if (validateName(aName)) {
			EURDataModel lDateModel = getAppModel().getActiveDataModel();
			lDateModel.setName(aName);
			boolean bRet = procdessSaveEUR(false);
			if (bRet) {
				logger.app("processSaveNewEUR", "ok");
				// record audit
				EURAuditHelper.recordCreateReport(getNetManager(), lDateModel.getAppId(), lDateModel.getId(), lDateModel.getTrimedName(), getE1User());
			}
			else {
				getAppModel().getActiveDataModel().setName("");
				logger.app("processSaveNewEUR", "failed");
			}
		}
	}

	public void processSaveAsEUR(String aName) {
		logger.app("processSaveAsEUR", aName);
		// Warn user to adjust the layout in terms of column change
		boolean columnDirty = this.getAppModel().getActiveDataModel().isColumnDirty();
		// The column state is read from the current model before saveAsDataModelAndReport replaces
		// the active model with the copy.
		if (validateName(aName)) {
			boolean bRet = saveAsDataModelAndReport(aName);
			if (bRet) {
				recordGUIChangeEvent(GUIChangeEvent.EUR_REPORT_SAVED);
				
				if (columnDirty)
					showAdjustLayoutWarnning();
				
				renderEditReport(getAppModel().getActiveDataModel());
			}
			else {
				String lMsg = getBudleString("EUR_FAIL_TO_SAVEAS", "Failed to save the report.", null);
				renderAlert(lMsg);
			}
			logger.app("processSaveAsEUR", bRet);
		}
	}

	public void processDeleteEUR() {
		logger.app("processDeleteEUR", "begin");
		String lMsg = null;
		EURDataModel db = getAppModel().getActiveDataModel();
		String id = db.getId();
		// The reserve reference on the shared report is released first, and the definition and
		// remote objects are deleted only if that succeeds; true also removes the entry from the
		// data model map.
		boolean bRet = removeReserveReference(id);
		if (bRet) {
			bRet = deleteDataModelAndReport(id, true);
		}
		if (bRet) {
			// record audit
			EURAuditHelper.recordRemoveReport(getNetManager(),db.getAppId(), id,db.getTrimedName(), getE1User());
			recordGUIChangeEvent(GUIChangeEvent.EUR_REPORT_DELETED);
		}
		else {
			lMsg = getBudleString("EUR_FAIL_TO_DELETE", "Failed to delete the report.", null);
			renderAlert(lMsg);
		}
		logger.app("processDeleteEUR", bRet);
	}



	public void processEditEUR() {
		logger.app("processEditEUR", "begin");
		renderEditReport(getAppModel().getActiveDataModel());
		logger.app("processEditEUR", "end");

	}

	public void processClearAllFields() {
		logger.app("processClearAllFields", "begin");
		EURDataModel lModel = getAppModel().getActiveDataModel();
		// Empties the model's field collection and marks it dirty; the following render passes
		// false, so the event carries the data model JSON and mode but not the candidate
		// collection.
		lModel.clearCollection();
		lModel.setModelDirty(true);
		lModel.setColumnDirty(true); // mark report is dirty, in order to warn user to adjust layouts
		// force wholesale update for the data model
		renderUpdateActiveReport(false, lModel.getMode());
		logger.app("processClearAllFields", "end");

	}

	public void processAddAllFields() {
		logger.app("processAddAllFields", "begin");
		EURDataModel lModel = getAppModel().getActiveDataModel();
		// Adds every candidate column to the sections, then sends the whole data model back as
		// after clearing.
		lModel.AddAllToSections();
		lModel.setModelDirty(true);
		lModel.setColumnDirty(true); // mark report is dirty, in order to warn user to adjust layouts
		// force wholesale update for the data model
		renderUpdateActiveReport(false, lModel.getMode());
		logger.app("processAddAllFields", "end");
	}

	public void processLoadConstants() {

		logger.app("processLoadConstants", "begin");
		// Serializes all default texts with any bundle overrides into one JSON payload for the
		// client.
		String json = toJSONForConstants();
		GUIChangeEvent lEvt = recordGUIChangeEvent(GUIChangeEvent.EUR_UPDATE_CONSTANTS);
		if (lEvt != null) {
			lEvt.setExtraParameter("json", json);
		}
	}

	public boolean checkGridContainsData() {
		if(getBIPVersion().contains("11.1.1.7") &&
		  getForm().getFormGrid().getGrid().getModel().getRowCount()==0){
			String lMsg =  getBudleString("EUR_EMPTY_GRID", "ERROR!", null);  //$NON-NLS-1$ //$NON-NLS-2$
			renderAlert(lMsg);
			return false;
		}
		return true;
	}



	/*
	 * Check if it requires to run F search before running report with the configurations from the form and the data model
	 */
	public boolean requireFindFirst(String aDataModelId, String aRowSetFromRunEURCommand) {

		// A non-blank rowset from the run command overrides the model's saved rowset; only
		// "CurrentData" skips the find. With a blank command rowset and model rowset "CurrentData"
		// the result is false; any other name gives true.
		EURDataModel model = getAppModel().getDataModel(aDataModelId);

		String rowsetName = Statics.isNullOrBlank(aRowSetFromRunEURCommand) ? model.getRowset() : aRowSetFromRunEURCommand;
		return !rowsetName.equals("CurrentData");
	}

	
	public void processRunEUR(VTForm aForm, String[] aParams) {

		//------------------------------------------------
		// Specific check for Active QUery
		// Exit early if there was an error in the AQ client session.
		if ( mOwVirtual.didAQErrorOccur() )
		{
			// An AQ error flagged earlier in the client session cancels this run. The flag is
			// cleared so the next request is judged fresh, and the return comes before the counter
			// is touched.
			logger.app("processRunEUR:reject to run report in ", aForm.getAppObjKey().toString() + 
					                ", because an error was detected in the client session. (Possibly caused when calling an OVR report from a shortcut URL.)" + mReportingCount);
			mOwVirtual.resetAQErrorOccurred();
			return;
		}
		//------------------------------------------------
		
		if(!allowAddNewReportting()){
			// allowAddNewReportting increments only when it returns true, so this refused path
			// returns without calling completeReportting.
			String lMsg = getBudleString("EUR_CONCURRENCY", "System does not allow more than {0} One View report to run concurrently in each user session.", new String[] {mReportingMax + ""});	
			renderAlert(lMsg);
			logger.app("processRunEUR:reject to run report in ", aForm.getAppObjKey().toString() + " with current report number " + mReportingCount);
			return;
		}
		logger.app("processRunEUR:allow to run report in ", aForm.getAppObjKey().toString() + " with current report number " + mReportingCount);

		try {
			// aParams holds data model id, layout id, format and rowset in that order; a single
			// space for the id or layout means keep the current one.
			String lDataModelId = aParams[0];
			String lLayoutId = aParams[1];
			String lFormat = aParams[2];
			String lRowSet = aParams[3];
			Long findButtonId = aForm.getMenuFindButtonControlID();
			// The form's find runs first unless the chosen rowset is CurrentData or the form has
			// no find button.
			if (requireFindFirst(lDataModelId, lRowSet) && findButtonId != null) {
				aForm.processFind(findButtonId, -2);
			}

			runEUR(aForm, lDataModelId, lLayoutId, lFormat, lRowSet);
		} finally {
			// Runs whether runEUR returns normally, alerts or throws, so the concurrency slot is
			// always given back.
			completeReportting();
			logger.app("processRunEUR:complete to run report in ", aForm.getAppObjKey().toString() + " with current report number " + mReportingCount);			
		}

	}

	private void runEUR(VTForm aForm, String aDataModelId, String aLayoutId, String aFormat, String aRowSet) {

		// a blank id keeps the current active data model
		if (!aDataModelId.equals(" ")) {
			getAppModel().setActiveDataModelId(aDataModelId);
		}

		EURDataModel dataModel = getAppModel().getActiveDataModel();
		if (dataModel.getBIPVersion().contains("11.1.1.5") && this.getBIPVersion().contains("11.1.1.7")) {
			String lJSonString = getBudleString("EUR_NEED_CONVERSION","ERROR!", null);
			renderAlert(lJSonString);
			return;
		}
		
		if (dataModel.getBIPVersion().contains("11.1.1.7") && this.getBIPVersion().contains("11.1.1.5")) {
			String lJSonString = getBudleString("EUR_UNSUPPORT_CONVERSION","ERROR!", null);
			renderAlert(lJSonString);
			return;
		}
		
		if (aLayoutId.equals(" ")) {
			// use default layout
			BIPLayoutModel layout = dataModel.getActiveLayout();
			// With no active layout the id stays " " and is passed on to the viewer URL as it is.
			if (layout != null) {
				aLayoutId = layout.getId();
			}
		} else {
			// An explicit layout becomes the model's active layout before the run.
			dataModel.setActiveLayoutId(aLayoutId);
		}
		// The same model is passed twice: its BIP column tags are compared with its local
		// definition, and any difference stops the run with a mismatch alert.
		ArrayList diffEntries = findMissmatchInMetaData(dataModel, dataModel, false);
		if (diffEntries.size() > 0) {
			renderMismatchMessage(diffEntries);
			return;
		}
		// A blank rowset from the command falls back to the model's saved rowset.
		String lRowSet = Statics.isNullOrBlank(aRowSet) ? dataModel.getRowset() : aRowSet;
		runPullingReport(aForm, dataModel, aLayoutId, aFormat, lRowSet);
	}

	public void processActiveEUR(String[] aParams) {

		String dataModelId = aParams[0];
		// aParams[1] must parse as an int; a non-numeric mode throws NumberFormatException before
		// the active model is switched.
		int mode = Integer.parseInt(aParams[1]);

		logger.app("processActiveEUR", dataModelId + mode);

		getAppModel().setActiveDataModelId(dataModelId);
		// Sends the newly active model and the candidate collection with the requested mode.
		renderUpdateActiveReport(true, mode);

		logger.app("processActiveEUR", "begin");
	}

	public void processActiveLayout(String aId) {

		logger.app("processActiveLayout", aId);
		// Changes only the active model's layout choice; nothing is rendered.
		getAppModel().getActiveDataModel().setActiveLayoutId(aId);
		logger.app("processActiveLayout", "end");

	}

	public void processRequestPromoteEUR(String aId) {

		logger.app("processRequestPromoteEUR", aId);
		if(!checkGridContainsData())
			return;
		int iRet = requestPromoteDataModelAndReport(aId);

		switch (iRet) {
			case RESULT_FAIL_TO_PROMOTE:
				renderAlert(getBudleString("EUR_FAIL_TO_PROMOPT", "Failed to promote report.", null));
				break;
			case RESULT_DUPLICATED_SHARED:
				renderAlert(getBudleString("EUR_DUPLICATED_SHARED",
									"The shared report with the same name already exists, please use a different name or reserve the shared report before changing it.",
									null));
				break;
		}

		logger.app("processRequestPromoteEUR", iRet);
	}

	public int processApprovePromoteEUR(String aId) {

		logger.app("processApprovalPromoteEUR", aId);

		int iRet = 0;


		// Without a valid shared connection nothing is loaded and RESULT_INVALID_CONNECTION (9) is
		// returned.
		if (!getBIPProxy().getConnectionInfo().isValidConnection()) {
			iRet = RESULT_INVALID_CONNECTION;
		}
		else {
			String publicUser = "*PUBLIC";

			// Retrieve the object model
			EURDataModel dataModel = EURLocalEngine.loadReportDefById(true, this, aId);

			// Only a definition in status "07" can be approved; an unknown id or any other status
			// yields RESULT_INCORRECT_STATUS (11).
			if (dataModel != null && dataModel.getStatus().equals("07")) {
				// Besides detecting a conflict, this sets the model's shared id: the existing
				// shared report's id when this owner reserved it, otherwise the model's own id.
				// replaceReportId uses that id below.
				if (isNameUsedByOtherPublic(dataModel)) {
					iRet = RESULT_DUPLICATED_SHARED;
				}
				else {
					String name = dataModel.getName();

					// The shared copy keeps the name, is owned by *PUBLIC, gets status "08" and a
					// new container.
					EURDataModel newDataModel = cloneReportDef(dataModel, name, publicUser, false/* keepContainer */, dataModel.isNamedByDDItem(),
								dataModel.getRowset(), "08");

					// Switch to credential for the owner
					boolean switchReturn = switchBIPUser(dataModel.getOwner());
					if (switchReturn) {
						try {
							// Steps run in this order and each failure returns at once: copy the
							// data model, copy the report, save the new local definition, delete
							// the owner's original, then rename the new id to the shared id. Steps
							// already done are not undone.
							boolean tempReturn = copyRemoteDataModel(dataModel, newDataModel);
							if (!tempReturn) {
								iRet = RESULT_FAIL_TO_COPY_BIP_FILE;
								return iRet;
							}
							tempReturn = copyRemoteReport(dataModel, newDataModel);
							if (!tempReturn) {
								iRet = RESULT_FAIL_TO_COPY_BIP_FILE;
								return iRet;
							}
							tempReturn = saveLocalReportDef(newDataModel, false);
							if (!tempReturn) {
								iRet = RESULT_FAIL_TO_SAVE_REPORT_DEF;
								return iRet;
							}
							tempReturn = deleteDataModelAndReport(aId, false);
							if (!tempReturn) {
								iRet = RESULT_FAIL_TO_DELETE_BIP_FILE;
								return iRet;
							}

							// Replace the new report id with the shared id
							NetManager netManager = getNetManager();
							String shareId = dataModel.getSharedId();
							// When no shared report existed, the shared id is the original's own
							// id, which the delete just before has freed.
							tempReturn = replaceReportId(newDataModel.getId(), shareId);
							if (!tempReturn) {
								iRet = RESULT_FAIL_TO_SAVE_REPORT_DEF;
								return iRet;
							}

							EURAuditHelper.recordAprovePromote(netManager, shareId, name, getE1User());

						}
						finally {
							// Switch to current credential
							switchBIPUser(getE1User());
						}
					}
					else {
						// The owner's stored credential was invalid, so no BIP object was touched.
						iRet = RESULT_INVALID_CREDENTIAL;
					}
				}
			}
			else {
				iRet = RESULT_INCORRECT_STATUS;
			}

		}
		return iRet;
	}

	/*
	 * Sets a pending promote report back to editing status
	 */
	public int processRejectPromoteEUR(String aId) {

		logger.app("processRejectPromoteEUR", aId);
		int iRet = 0;

		// Retrieve the object model
		EURDataModel dataModel = EURLocalEngine.loadReportDefById(true, this, aId);

		// Returns 0, RESULT_FAIL_TO_REJECT (8) when the status update fails, or
		// RESULT_INCORRECT_STATUS (11) when the id is unknown or not in status "07"; the audit
		// record is written only after a successful update.
		if (dataModel != null && dataModel.getStatus().equals("07")) {

			NetManager netManager = getNetManager();
			String id = dataModel.getId();
			String status = "02";
			String reserver = null;// Reserver does not change
			boolean ret = EURLocalEngine.updateReportDef(netManager, dataModel.getAppId(), dataModel.getId(), status, reserver);
			if (ret) {
				EURAuditHelper.recordRejectPromote(netManager, id, dataModel.getTrimedName(), getE1User());
			}
			else {
				iRet = RESULT_FAIL_TO_REJECT;
			}
		}
		else {
			iRet = RESULT_INCORRECT_STATUS;
		}
		return iRet;
	}


	public int processDiscardEUR(String aId) {

		// Discard == Force cancel reservation + delete
		int iRet = 0;

		// Returns 0 on success, 9 for an invalid connection, 6 for an unknown id or failed delete,
		// 7 when the reserve reference cannot be cleared, and 10 for an invalid owner credential.
		if (!getBIPProxy().getConnectionInfo().isValidConnection()) {
			iRet = RESULT_INVALID_CONNECTION;
		}
		else {

			// Retrieve the object model
			EURDataModel dataModel = EURLocalEngine.loadReportDefById(true, this, aId);

			if (dataModel != null) {

				// Switch to credential for the owner of the document, in order to have required access to the BIP object
				boolean switchReturn = switchBIPUser(dataModel.getOwner());
				if (switchReturn) {

					try {
						// The reserve reference is cleared before deletion; false leaves the
						// cached data model map untouched.
						if (!removeReserveReference(aId)) {
							iRet = RESULT_FAIL_TO_REMOVE_RESERVE_REFERENCE;
							return iRet;
						}
						boolean tempReturn = deleteDataModelAndReport(aId, false);

						if (!tempReturn) {
							iRet = RESULT_FAIL_TO_DELETE_BIP_FILE;
							return iRet;
						}

						EURAuditHelper.recordRemoveReport(getNetManager(), dataModel.getAppId(), aId, dataModel.getTrimedName(), getE1User());
					}
					finally {
						// Switch user back
						 switchBIPUser(getE1User());
					}

				}
				else {
					iRet = RESULT_INVALID_CREDENTIAL;
				}
			}
			else {
				iRet = RESULT_FAIL_TO_DELETE_BIP_FILE;
			}
		}

		return iRet;
	}

	
	public void processReserveEUR(String aId) {

		logger.app("processReserveEUR", aId);
		// case 1 matches the literal 1 that reserveDataModelAndReport returns when a copy or the
		// reserver update fails.
		if(!checkGridContainsData())
			return;
		int iRet = reserveDataModelAndReport(aId);

		switch (iRet) {
			case 1:
				renderAlert(getBudleString("EUR_FAIL_TO_RESERVE", "Failed to reserve report.", null));
				break;
			case RESULT_ALLREADY_RESERVED:
				renderAlert(getBudleString("EUR_ALLREADY_RESERVE", "The report was already reserved by another user.", null));
				break;
		}

		logger.app("processReserveEUR", iRet);
	}

	/*
	 * aParams[0] == source model id aParams[1] == newName
	 */
	public void processCopyEUR(String[] aParams) {

		// aParams[0] is the source model id and aParams[1] the new name; the copy is made only if
		// the name is not already in use.
		String id = aParams[0];
		String newName = aParams[1];

		logger.app("processCopyEUR", newName);
		if(!checkGridContainsData())
			return;
		if (validateName(newName)) {
			boolean bRet = copyDataModelAndReport(id, newName);
			if (!bRet) {
				renderAlert(getBudleString("EUR_FAIL_TO_COPY", "Failed to copy the report.", null));
			}
			logger.app("processCopyEUR", bRet);
		}

	}

	/*
	 * aParams[0] == source model id aParams[1] == newName aParams[2] == naming mode
	 */
	public void processSyncEUR(String[] aParams) {

		String id = aParams[0];
		String newName = aParams[1];
		// Boolean.parseBoolean gives true only for "true" in any letter case; anything else gives
		// false, and the value becomes the new model's naming flag.
		boolean naming = Boolean.parseBoolean(aParams[2]);
		logger.app("processSyncEUR", newName);

		if (validateName(newName)) {
			boolean bRet = syncDataModelAndReport(id, newName, naming);
			if (!bRet) {
				renderAlert(getBudleString("EUR_FAIL_TO_SYNC", "Failed to synchronize the report.", null));
			}
			logger.app("processSyncEUR", bRet);
		}

	}

	public void processSetNaming(String aTag) {

		logger.app("processSetNaming", aTag);
		// Only the exact tag "dditem" selects DD item naming; any other tag selects titles.
		getAppModel().getActiveDataModel().setNamedByDDItem(aTag.equals("dditem"));

	}

	public void processSetRowset(String aRowset) {

		logger.app("processSetRowset", aRowset);
		EURDataModel dataModel = getAppModel().getActiveDataModel();
		// Marks the model dirty so the changed rowset is treated as unsaved.
		dataModel.setRowset(aRowset);
		dataModel.setModelDirty(true);

	}

	public void processFetchDrillBackAppFI(OWClient aOwClient, String aFKey) {
		logger.app("processFetchDrillBackAppFI", aFKey);
		// aFKey is split on underscores: three parts are app, form and version, any other count
		// uses the first two without a version. A key with no underscore makes vals[1] throw, and
		// parts after the third are ignored when there are more than three.
		String[] vals = aFKey.split("_");
		FormDS ds = null;
		if (vals.length == 3) {
			ds = getFormDS(aOwClient, vals[0], vals[1], vals[2]);
		}
		else {
			ds = getFormDS(aOwClient, vals[0], vals[1], null);
		}
		StringBuffer sb = new StringBuffer(286);
		// A null FormDS still produces a reply, with an empty DSItems list.
		formDSToJSON(aOwClient, ds, sb);
		GUIChangeEvent event = recordGUIChangeEvent(GUIChangeEvent.EUR_UPDATE_DRILLBACK_FI);
		if(event!=null)
			event.setExtraParameter("json", sb);

	}
	public void processNewSystemVar(String aFieldId) {
		logger.app("processNewSystemVar", aFieldId);
		// System variables live in section 0 of the active model, which must be an
		// EURSystemSection for this cast to succeed.
		EURSystemSection lSection = (EURSystemSection)getAppModel().getActiveDataModel().getFieldCollection().getSection(0);
		lSection.addNewSystemVar( aFieldId);
	}
	public void processRemoveSystemVar(String aFieldName) {
		logger.app("processRemoveSystemVar", aFieldName);
		EURSystemSection lSection = (EURSystemSection)getAppModel().getActiveDataModel().getFieldCollection().getSection(0);
		lSection.removeSystemVar( aFieldName);
	}


	public void processSystemVarValueChange(String aKeyVal) {
		logger.app("processSystemVarValueChange", aKeyVal);
		EURSystemSection lSection = (EURSystemSection)getAppModel().getActiveDataModel().getFieldCollection().getSection(0);
		// aKeyVal is a name, a dot, then a value, split at the first dot: "LINK1.a.b" sets LINK1
		// to "a.b". Without a dot indexOf gives -1 and substring(0, -1) throws.
		int n = aKeyVal.indexOf('.');
		String lValue = aKeyVal.substring(n + 1);
		lSection.setSystemVarValue( aKeyVal.substring(0,n),lValue);
	}

	public void processFetchAppForms(OWClient aOwClient, String aAppName) {
		logger.app("processFetchAppForms", aAppName);
		// An empty list sends no event, so the client gets no reply when the application has no
		// forms or the lookup failed.
		Vector forms = fetchAppFormNames(aOwClient, aAppName);
		if (forms.size() > 0) {
			StringBuffer sb = new StringBuffer(286);
			formsToJSON(forms, sb);
			GUIChangeEvent event = recordGUIChangeEvent(GUIChangeEvent.EUR_FETCH_APP_FORMS);
			if(event!=null)
				event.setExtraParameter("json", sb);
		}
	}

	public void processFetchAppVersion(OWClient aOwClient, String aAppName) {
		logger.app("processFetchAppVersion", aAppName);
		// Same as the form lookup: no versions found means no event is recorded.
		Vector versions = fetchAppVersions(aOwClient, aAppName);
		if (versions.size() > 0) {
			StringBuffer sb = new StringBuffer(286);
			versionsToJSON(versions, sb);
			GUIChangeEvent event = recordGUIChangeEvent(GUIChangeEvent.EUR_UPDATE_APP_VERSIONS);
			if(event!=null)
				event.setExtraParameter("json", sb);
		}
	}

	private Vector fetchAppFormNames(OWClient aOwClient, String aAppName) {
		Vector forms = new Vector();
		// Reads rows whose OBNM column equals aAppName and collects each FMNM value trimmed. A bad
		// response or a service exception is swallowed, leaving the list empty or holding the rows
		// read so far.
		String tableName = "F9865";
		STemplate temp = new STemplate(tableName, 3);
		temp.addWhereColumn("OBNM",aAppName,"=");
		DBResponse dbres = null;
		try
		{
			dbres = (DBResponse) aOwClient.getNetManager().callTableIO(tableName, 3, -1L, 99999, temp,NetManager.SYNC, null);
			JASResultSet rs = null;
			try
			{
				rs = dbres.getJASResultSet();
			} catch (BadResponseDataException e)
			{
			}
			if(rs == null || rs.getRows()<= 0)
			    return forms;
			for (int i=0; i<rs.getRows(); i++) {
				forms.add(((String)rs.getValue(i, "FMNM")).trim());
			}
		} catch (JASServiceException e)
		{
		}
		return forms;
	}

	private Vector fetchAppVersions(OWClient aOwClient, String aAppName) {
		Vector versions = new Vector();
		// Same pattern as fetchAppFormNames, matching PID against aAppName and collecting trimmed
		// VERS values.
		String tableName = "F983051";
		STemplate temp = new STemplate(tableName, 3);
		temp.addWhereColumn("PID",aAppName,"=");
		DBResponse dbres = null;
		try
		{
			dbres = (DBResponse) aOwClient.getNetManager().callTableIO(tableName, 3, -1L, 99999, temp,NetManager.SYNC, null);
			JASResultSet rs = null;
			try
			{
				rs = dbres.getJASResultSet();
			} catch (BadResponseDataException e)
			{
			}
			if(rs == null || rs.getRows()<= 0)
			    return versions;
			for (int i=0; i<rs.getRows(); i++) {
				versions.add(((String)rs.getValue(i, "VERS")).trim());
			}
		} catch (JASServiceException e)
		{
		}
		return versions;
	}
	
	public void processSystemVarNameChange(String aKeyVal) {
		logger.app("processNewSystemVar", aKeyVal);
		EURSystemSection lSection = (EURSystemSection)getAppModel().getActiveDataModel().getFieldCollection().getSection(0);
		// Same dot split as value changes: "OLD.NEW" renames OLD to NEW, and any further dots stay
		// in the new name.
		int n = aKeyVal.indexOf('.');
		String lName = aKeyVal.substring(n + 1);
		lSection.updateSystemVarName( aKeyVal.substring(0, n),lName);
	}


	private void formDSToJSON(OWClient aOwClient, FormDS aDS, StringBuffer aBuffer) {

		aBuffer.append("({"); 
		// Writes a parenthesized object literal such as
		// ({DSItems:[{name:'x',id:'7',type:'t',desc:'d'}]}), with commas only between items; each
		// name is the DD description looked up for that item's dictionary name.
		Long[] ids = aDS != null ? aDS.getOrderedIds() : new Long[0];
		aBuffer.append("DSItems:[");
		for (int i = 0; i < ids.length; i++) {
			aBuffer.append("{");
			aBuffer.append("name:'").append(getDDDescription(aOwClient,aDS.getDictName(ids[i]))).append("',");
			aBuffer.append("id:'").append(ids[i]).append("',");
			aBuffer.append("type:'").append(aDS.getDataType(ids[i])).append("',");
			aBuffer.append("desc:'").append(aDS.getDictDesc(ids[i])).append("'");
			aBuffer.append("}");
			if (i + 1 < ids.length)
				aBuffer.append(",");
		}
		aBuffer.append("]");

		aBuffer.append("})");

	}

		
	private void formsToJSON(Vector forms, StringBuffer aBuffer) {
		// Same wrapper shape, for example ({Forms:[{name:'A'},{name:'B'}]}); an empty vector would
		// give ({Forms:[]}).
		aBuffer.append("({");
		aBuffer.append("Forms:[");
		for (int i = 0; i < forms.size(); i++) {
			aBuffer.append("{");
			aBuffer.append("name:'").append(forms.get(i)).append("'");
			aBuffer.append("}");
			if (i + 1 < forms.size())
				aBuffer.append(",");
		}
		aBuffer.append("]");
		aBuffer.append("})");
	}
	
	private void versionsToJSON(Vector versions, StringBuffer aBuffer) {
		// Same shape as formsToJSON, under the Versions key.
		aBuffer.append("({");
		aBuffer.append("Versions:[");
		for (int i = 0; i < versions.size(); i++) {
			aBuffer.append("{");
			aBuffer.append("name:'").append(versions.get(i)).append("'");
			aBuffer.append("}");
			if (i + 1 < versions.size())
				aBuffer.append(",");
		}
		aBuffer.append("]");
		aBuffer.append("})");
	}

	private String getDDDescription(OWClient aOwClient, String aDictName) {
		DDInfo dd  = null;
		
		// Any failure while fetching the spec, including a null spec object, lands in the catch
		// and yields "".
		try {
			PObject obj = aOwClient.getNetManager().getSpec(new SpecReference(aDictName,SpecType.DICT),null,null);
			dd = (DDInfo)obj.getRecycledObject();
		} catch (Exception e) {
		}
		if (dd!=null)
			return dd.getDesc();
		return "";
	}
	
	private FormDS getFormDS(OWClient aOwClient, String aAppName, String aFormName, String aVersion) {
		NetConnection nc = aOwClient.getNetManager().getNetConnection();
		// App, form and optional version are combined into one object id, and the spec is fetched
		// for the connected user. A service error or a spec that is not a VTForm returns null
		// after logging.
		String fullAppFormVers = new AppObjKey(aAppName, aFormName, aVersion).getOIDwithVersion(null);
		String user = nc.getUsername();
		PObject pObject = null;
		Object specObject = null;
		FormDS formsds = null;
		try {
			pObject = aOwClient.getNetManager().getSpec(new SpecReference(fullAppFormVers, SpecType.APPLICATION), user, "");
		} catch (JASServiceException e) {
		}
		if (null != pObject)
			specObject = pObject.getObject();
		if (specObject instanceof VTForm) {
			formsds = ((VTForm) specObject).getFormDataStructure();
		} else {
			StringBuffer errMessage = new StringBuffer(286);
			errMessage.append("EURContext.getFormDS(): Error fetching drill back app form interconnect data structure");
			errMessage.append("Invalid Application ID and/or Form ID.");
			errMessage.append(" Form Name: ");
			errMessage.append(aAppName).append("_").append(aFormName);
			logger.app(errMessage.toString(),"");
		}
		
		
		return formsds;
	}

	
	private GUIChangeEvent recordGUIChangeEvent(int aEventNum) {
		// All rendering goes through the cached form, so mForm must be set; callers test the
		// returned event for null before adding parameters.
		return mForm.recordGUIChangeEvent(aEventNum, mForm.getFullyQualifiedId(), null, -2, -100);
	}
	

	private void renderUpdateActiveReport(boolean aCollection, int aMode) {

		EURDataModel lModel = getAppModel().getActiveDataModel();
		GUIChangeEvent lEvt = recordGUIChangeEvent(GUIChangeEvent.EUR_UPDATE_REPORT);
		if (lEvt != null) {
			// The mode is sent as a string.
			lEvt.setExtraParameter("mode", "" + aMode);
			StringBuffer sb = new StringBuffer(4606);
			lModel.toJSON(sb);
			lEvt.setExtraParameter("jsonDataModel", sb);
			if (logger.isDebug()) {
				logger.app("renderUpdateActiveReport:jsonDataModel", sb);
			}
			if (aCollection) {
				// The candidate collection is serialized with the active model's naming flag so
				// both payloads use the same column names.
				StringBuffer sb1 = new StringBuffer(4606);
				getAppModel().getCandidateCollection().toJSON(sb1, lModel.isNamedByDDItem());
				lEvt.setExtraParameter("jsonCandidateCollection", sb1);
				if (logger.isDebug()) {
					logger.app("renderUpdateActiveReport:jsonCandidateCollection", sb1);
				}
			}

		}
	}

	private void renderAlert(String aMessage) {
		// The message is sent as given; nothing is shown when the form returns no event.
		GUIChangeEvent lEvt = recordGUIChangeEvent(GUIChangeEvent.EUR_ALERT);
		if (lEvt != null) {
			lEvt.setExtraParameter("message", aMessage);
		}
	}

	private void renderBIPWindow(VTForm form, EURDataModel model, String targetURL, boolean isLimited) {

		String lLogoutURL = "";
		String lLoginURL  = "";
		String echoMessage = "";
		if (isLimited) {
			// The row-limit notice is built only when the run was capped, with the configured
			// maximum filled into {0} and escaped for JavaScript.
			echoMessage = StringEncoder.escapeForJS(getBudleString("EUR_ROW_LIMIT",
								"The report has exceeded the maximum number of records defined by the system administrator. Hence the report has been limited to {0} records.",
								new String[] { EURConfigManager.getMaxRow() + "" }));
		}

		// Login and logout URLs are fetched only when the session check reports a timeout;
		// otherwise both are sent as empty strings.
		if (isBIPBrowserSessionTimeout(lLoginURL)) {
			lLogoutURL = EURRemoteEngine.getLogoutURL(this.getBIPProxy());
			lLoginURL = EURRemoteEngine.getLoginURL(this.getBIPProxy(),model);
		}

		// Wait time comes from the OWWEB EUR_CONNECTION_WAIT_TIME property, 5000 when not set.
		int ConnectionWaitTime = JASProperty.getProperty("OWWEB", "EUR_CONNECTION_WAIT_TIME", 5000);

		String notify = "";

		OWVirtual lVirtual = (OWVirtual) form.getOwClient();

		// Three ways to reach the browser: an EUR report session records a manual launch event
		// targeting "self", a recording form records the same event with an empty target, and any
		// other form appends a script call to its static onload script.
		if (lVirtual.isEUReport()) {
			// open the BIP window in the same browser tab
			logger.app("renderBIPWindowSelf", "EUR_LAUNCH_BIP_WINDOW");
			GUIChangeEvent lEvt = new GUIChangeEvent(GUIChangeEvent.EUR_LAUNCH_BIP_WINDOW, form.getFullyQualifiedId(), null, -2, -100);
			lEvt.setExtraParameter("targetURL", targetURL);
			lEvt.setExtraParameter("logoutURL", lLogoutURL);
			lEvt.setExtraParameter("loginURL", lLoginURL);
			lEvt.setExtraParameter("id", model.getId());
			lEvt.setExtraParameter("message", echoMessage);
			lEvt.setExtraParameter("connectionWaitingTime", ConnectionWaitTime);
			lEvt.setExtraParameter("target", LAUNCH_IN_SELF);
			form.recordManualEvent(lEvt);
		} else if (form.isRecording()) {

			logger.app("renderBIPWindow", "EUR_LAUNCH_BIP_WINDOW");
			GUIChangeEvent lEvt = new GUIChangeEvent(GUIChangeEvent.EUR_LAUNCH_BIP_WINDOW, form.getFullyQualifiedId(), null, -2, -100);
			lEvt.setExtraParameter("targetURL", targetURL);
			lEvt.setExtraParameter("logoutURL", lLogoutURL);
			lEvt.setExtraParameter("loginURL", lLoginURL);
			lEvt.setExtraParameter("id", model.getId());
			lEvt.setExtraParameter("message", echoMessage);
			lEvt.setExtraParameter("connectionWaitingTime", ConnectionWaitTime);
			lEvt.setExtraParameter("target", "");
			form.recordManualEvent(lEvt);

		}
		else {
			logger.app("renderBIPWindow", "launchBIPWindow");
			StringBuffer sb = new StringBuffer(286);
			// Argument order is target URL, login URL, logout URL, id, notify (empty here),
			// message, then wait time; the browser function must accept them in this order.
			sb.append("EUR.launchBIPWindow(");
			sb.append("'").append(targetURL).append("',");
			sb.append("'").append(lLoginURL).append("',");
			sb.append("'").append(lLogoutURL).append("',");
			sb.append("'").append(model.getId()).append("',");
			sb.append("'").append(notify).append("',");
			sb.append("'").append(echoMessage).append("',");
			sb.append(ConnectionWaitTime).append(");");

			form.appendStaticOnLoadScript(sb.toString());// Send it also to Browser
		}

		logger.app("renderBIPWindow", targetURL);

	}

	private void renderMismatchMessage(ArrayList aEntries) {
		// Each entry is wrapped in brackets and the pieces are joined, so entries a and b replace
		// {0} with "[a][b]".
		StringBuffer lMismatchStructureView = new StringBuffer(4606);
		for (int i = 0; i < aEntries.size(); i++) {
			EURDiffEntry entry = (EURDiffEntry) aEntries.get(i);
			lMismatchStructureView.append("[").append(entry.toString()).append("]");
		}
		String lMsg = getBudleString("EUR_MISMATCH", "The metadata between E1 (local report definition) and BIP (data model) do not match at:{0}.", new String[] { lMismatchStructureView
				.toString() });
		renderAlert(lMsg);

	}

	private void renderEditReport(EURDataModel model) {
		// Opens the BIP edit URL for the model in the form cached by setForm, without a row-limit
		// notice.
		String lEditReportUrl = EURRemoteEngine.getEditReportURL(this.getBIPProxy(), model);

		renderBIPWindow(mForm, model, lEditReportUrl, false);
	}

	private String toJSONForConstants() {

		StringBuffer sb = new StringBuffer(4606);
		// Keys come from a HashMap, so their order is not fixed. Each value is the bundle text if
		// present, else the default, escaped for JavaScript, producing text like
		// ({EUR_NAME:'Name:',EUR_TYPE:'Type:'}).
		ResourceBundle bundle = mForm.getOwClient().getBundle();
		String[] names = (String[]) mConstants.keySet().toArray(new String[0]);

		sb.append("({"); //$NON-NLS-1$
		for (int i = 0; i < names.length; i++) {
			String key = names[i];
			String value = StringEncoder.escapeForJS(Util.getBundleString(bundle, key, (String)mConstants.get(key)));			
			sb.append(key).append(":").append("'").append(value).append("'");
			if (i < names.length - 1) {
				sb.append((","));
			}
		}
		sb.append("})");

		return sb.toString();

	}

	public String getBudleString(String aKey, String aDefault, String[] aParams) {
		// aParams carries values for the {0}-style placeholders seen in the defaults; callers pass
		// null when there are none.
		return Util.getBundleString(mForm.getOwClient().getBundle(), aKey, aDefault, aParams);
	}
	
	
	private EURDataModel cloneReportDef(EURDataModel aDataModel, String aName, String aOwner, boolean aKeepContainer, boolean aNamedByDDItem, String aRowset,
			String aStatus) {

		logger.app("cloneReportDef", aName + aOwner);
		// All copying happens in the EURDataModel constructor; the new id is read back only for
		// logging.
		EURDataModel newDataModel = new EURDataModel(this, aName, aOwner, aDataModel, aKeepContainer, aNamedByDDItem, aRowset, aStatus);
		String newId = newDataModel.getId();
		logger.app("cloneReportDef", newId);
		return newDataModel;

	}


	private boolean copyRemoteDataModel(EURDataModel aOldModel, EURDataModel aNewModel) {

		BIPProxy proxy = this.getBIPProxy();

		// Download the old data model in order to rename it and upload with new name
		String bipBinaryFileName = EURRemoteEngine.downloadDataModel(proxy, aOldModel);
		if (bipBinaryFileName ==null) {
			logger.app("copyRemoteDataModel", "fail to download DataModel");
			return false;
		}
		if (!EURRemoteEngine.renameDataModelFile(aOldModel, aNewModel)) {
			logger.app("copyRemoteDataModel", "fail to rename data model file");
			return false;
		}
		
		String bipBinaryFileNameNew = EURRemoteEngine.uploadDataModel(proxy, aNewModel);
		if (bipBinaryFileNameNew ==null) {
			logger.app("copyRemoteDataModel", "fail to upload DataModel");
			return false;
		}
		return true;
	}

	private boolean copyRemoteReport(EURDataModel aOldModel, EURDataModel aNewModel) {

		BIPProxy proxy = this.getBIPProxy();

		// Download the old report in order to upload it for the new data model
		String bipBinaryDefFileName = EURRemoteEngine.downloadReport(proxy, aOldModel);
		if ( bipBinaryDefFileName == null) {
			logger.app("copyRemoteReport", "fail to download report");
			return false;
		}

		// Fix dataModel reference in report object tree
		if (!EURRemoteEngine.syncReportToNewDataModel(proxy, aOldModel, aNewModel, null)) {
			logger.app("copyRemoteReport", "fail to fix data model reference in the report");
			return false;	
		}

		String bipBinaryDefFileNameNew = EURRemoteEngine.uploadReport(proxy, aNewModel);
		if ( bipBinaryDefFileNameNew == null) {
			logger.app("copyRemoteReport", "fail to upload Report");
			return false;
		}
		return true;
	}

	// return boolean the true when previous save is successful
	private boolean saveLocalReportDef(EURDataModel aDataModel, boolean aAddToCandidateCollection) {

		boolean bRet = false;

		try {
			String xml;
			// Admin-mode models store their prepared XML; others are serialized with XML_TYPE_DB.
			// Any exception is logged and gives false.
			if (aDataModel.isAdminMode()) {
				xml = aDataModel.getXML();
			}
			else {
				StringBuffer sb = new StringBuffer(4606);
				aDataModel.toXML(sb, XML_TYPE_DB);
				xml = sb.toString();
			}

			NetManager netManager = getNetManager();

			bRet = EURLocalEngine.saveReportDef(netManager, aDataModel.getProdCode(), aDataModel.getAppId(), aDataModel.getFormId(), aDataModel.getOwner(),
						aDataModel.getCreator(), aDataModel.getCreatedDate(), aDataModel.getId(), aDataModel.getName(), xml, aDataModel.getStatus());

			// With aAddToCandidateCollection the new-model placeholder is reset after the save,
			// whatever the save returned.
			if (aAddToCandidateCollection) {
				getAppModel().ressetNewDataModel();
			}

		}
		catch (Exception ex) {
			logger.error("saveLocalReportDef", ex);
		}
		return bRet;
	}

	private boolean deleteLocalReportDef(String aId, boolean aRemoveFromMap) {

		// The map entry is removed only after the store delete succeeded, and only when asked.
		boolean bRet = EURLocalEngine.deleteReportDefById(getNetManager(), aId);
		if (!bRet) {
			logger.app("deleteLocalReportDef", "fail in deleteDataModel");
			return false;
		}
		if (aRemoveFromMap) {
			getAppModel().getDataModelMap().remove(aId);
		}
		return true;
	}

	private boolean deleteRemoteDataModelAndReport(String aId) {

		logger.app("deleteRemoteDataModelAndReport", aId);

		final BIPProxy proxy = this.getBIPProxy();

		// Load the report definition to locate the remote objects
		EURDataModel dm = EURLocalEngine.loadReportDefById(true, this, aId);
		if (dm == null) {
			logger.app("deleteRemoteDataModelAndReport", "fail due to null data model");
			return false;
		}
		// The report is deleted before its data model; if the report delete fails, the data model
		// is left in place.
		boolean bRet = EURRemoteEngine.deleteReport(proxy, dm);
		if (!bRet) {
			logger.app("deleteRemoteDataModelAndReport", "fail in deleteReport");
			return false;
		}
		bRet = EURRemoteEngine.deleteDataModel(proxy, dm);
		if (!bRet) {
			logger.app("deleteRemoteDataModelAndReport", "fail in deleteDataModel");
			return false;
		}

		return true;
	}

	private void runPullingReport(VTForm aForm, EURDataModel aDataModel, String aLayoutId, String aFormat, String aRowSet) {

		if (logger.isApp()) {
			logger.app("runPullingReport", aDataModel.getId() + aLayoutId + aFormat + aRowSet);
		}
		
		// The source model becomes active before it is cloned for this run.
		getAppModel().setActiveDataModelId(aDataModel.getId());
		BIPProxy proxy = this.getBIPProxy();
		// Name the temporal data model with java uuid as its name
		// And user id as its owner
		String name = Statics.replace(UUID.randomUUID().toString(), "-", "");
		// The temporary copy is named by a random UUID with its dashes removed (32 hex
		// characters), owned by the form's user, in status "02", with keepContainer true.
		EURDataModel newDataModel = cloneReportDef(aDataModel, name, this.getForm().getUserId(), true, aDataModel.isNamedByDDItem(), aRowSet,
					"02");

		// The copy gets its own remote data model and then the source report is copied onto it;
		// either failure ends the run without a message here.
		if (!createRemoteDataModel(newDataModel, true)) {
			return;
		}

		if (!copyRemoteReport(aDataModel, newDataModel)) {
			return;
		}
		
		// 0 ends without opening a window, -1 opens it with the row-limit notice, and any other
		// value opens it without that notice.
		int result = EURRemoteEngine.runPullingReport(proxy, newDataModel, aRowSet);
		if(result == 0)
			return;

		if (newDataModel != null) {
			boolean isLimited = (result == -1);
			String viewerURL = EURRemoteEngine.getViewerURL(this.getBIPProxy(), newDataModel, aLayoutId, aFormat);
			logger.app("runEUR", viewerURL);
			renderBIPWindow(aForm, newDataModel, viewerURL, isLimited);
		}

	}


	private boolean saveDataModelAndReport(boolean aExistingDataModel) {

		logger.app("saveDataModelAndReport",aExistingDataModel);

		boolean bRet = false;
		String reportUrl = "";
		EURDataModel dataModel = getAppModel().getActiveDataModel();

		String name = dataModel.getName();
		if (name != null && name.length() > 0) {

			final BIPProxy proxy = this.getBIPProxy();

			bRet = createRemoteDataModel(dataModel, true);
			if (bRet) {
				if(aExistingDataModel && getBIPVersion().contains("11.1.1.7")) {
					// An upgrade failure is only logged, because bRet is overwritten next by the
					// local save result.
					bRet = upgradeRemoteReport(null, dataModel);
					if(!bRet)
						logger.app("saveDataModelAndReport","ERROR: Failed to run Slimer");
				}
				bRet = saveLocalReportDef(dataModel, true);
				if (bRet) {
					if (aExistingDataModel) {
						reportUrl = EURRemoteEngine.getReportURL(proxy, dataModel);
					}
					else {
						// A new report gets a freshly created remote report for the active model.
						reportUrl = createRemoteReport();
					}

					if (reportUrl == null) {
						bRet = false;
					}
				}
			}
		}

		return bRet;
	}

	private boolean saveAsDataModelAndReport(String aNewName) {

		boolean bRet = false;

		// A null or empty new name returns false without touching anything.
		if (aNewName != null && aNewName.length() > 0) {
			EURDataModel originalModel = getAppModel().getActiveDataModel();

			EURDataModel newDataModel = cloneReportDef(originalModel, aNewName, null/* reuse */, false/* keepContainer */,
						originalModel.isNamedByDDItem(), originalModel.getRowset(), "02");

			bRet = createRemoteDataModel(newDataModel, true);
			if (bRet) {
				// The local definition is saved before the report is copied onto the new data
				// model.
				bRet = saveLocalReportDef(newDataModel, true);
				if (bRet) {
					bRet = copyRemoteReport(originalModel, newDataModel);
				}
				if(bRet && getBIPVersion().contains("11.1.1.7")) {
					boolean lUpgraded = upgradeRemoteReport(null, newDataModel);
					if(!lUpgraded)
						logger.app("saveAsDataModelAndReport","ERROR: Failed to run Slimer");
				}
			}
			// Only on full success does the copy become the active model, so a failed Save As
			// leaves the original active.
			if (bRet) {
				// replace active context level data model map
				getAppModel().setActiveDataModel(newDataModel);
				// record audit
				EURAuditHelper.recordCreateReport(getNetManager(), newDataModel.getAppId(), newDataModel.getId(), newDataModel.getTrimedName(), getE1User());

			}
		}
		return bRet;
	}

	private boolean deleteDataModelAndReport(String aId, boolean aRemoveFromMap) {

		boolean bRet = false;

		// An empty id returns false without any call; remote objects are deleted before the local
		// definition.
		if (aId.length() > 0) {

			bRet = deleteRemoteDataModelAndReport(aId);
			if (bRet) {
				bRet = deleteLocalReportDef(aId, aRemoveFromMap);
			}
		}
		return bRet;
	}

	private boolean isNameConflict(EURDataModel aDataModel) {

		// Check if the name conflicts with a report reserved by someone else
		EURDataModel model = getAppModel().getDataModelByName(false, aDataModel.getName());
		// A same-named report found by getDataModelByName(false, ...) conflicts unless its
		// reserver is this model's owner; a null reserver also counts as a conflict, since
		// equals(null) is false.
		if (model != null && !aDataModel.getOwner().equals(model.getReserver())) {
			return true;
		}
		return false;
	}

	private boolean isNameUsedByOtherPublic(EURDataModel aDataModel) {

		boolean bRet = false;

		// Use reserver as shared report owner instead
		EURDataModel model = EURLocalEngine.loadReportDefsByKey(true, this, "*PUBLIC", aDataModel.getProdCode(), aDataModel.getAppId(),
					aDataModel.getFormId(), aDataModel.getName());
		// A shared report with the same key conflicts unless this model's owner reserved it. In
		// that case its id becomes the shared id; with no shared report the model's own id is
		// used.
		if ( model != null) {

			if ( !aDataModel.getOwner().equals( model.getReserver()))
				bRet = true;
			else
				aDataModel.setSharedId (model.getId());
			
		}
        else
        	aDataModel.setSharedId( aDataModel.getId());	
			
		return bRet;
	}

	private int requestPromoteDataModelAndReport(String aId) {

		int iRet = 0;

		EURDataModel dataModel = getAppModel().getDataModel(aId);

		if (isNameConflict(dataModel)) {
			iRet = RESULT_DUPLICATED_SHARED;
		}
		else {
			NetManager netManager = getNetManager();
			String appId = dataModel.getAppId();
			String id = dataModel.getId();
			String name = dataModel.getName();
			if (this.getBIPVersion().contains("11.1.1.7")) {
				boolean bRet = createRemoteDataModel(dataModel, true);
				if(bRet) {
					bRet = upgradeRemoteReport(null, dataModel);
					if(!bRet)
						logger.app("requestPromoteDataModelAndReport","ERROR: Failed to run Slimer");
				}
			}
			String status = "07";
			String reserver = null;// reserver does not change
			// A failed status update returns RESULT_FAIL_TO_PROMOTE (1); on success an audit
			// record is written with the trimmed name.
			boolean ret = EURLocalEngine.updateReportDef(netManager, appId, id, status, reserver);
			if (ret) {
				EURAuditHelper.recordRequestPromote(netManager, appId, id, name.trim(), getE1User());
			}
			else {
				iRet = RESULT_FAIL_TO_PROMOTE;
			}

		}

		return iRet;
	}

	/*
	 * int return integer, 0 if success
	 */
	private int reserveDataModelAndReport(String aId) {

		int iRet = 0;

		// The chosen model becomes active and a copy owned by the current user is cloned before
		// the reservation check, so a refused reservation returns RESULT_ALLREADY_RESERVED (2) and
		// the copy is dropped.
		getAppModel().setActiveDataModelId(aId);
		EURDataModel dataModel = getAppModel().getActiveDataModel();
		String reserver = this.getForm().getUserId();

		EURDataModel newDataModel = cloneReportDef(dataModel, null/* keep name */, reserver, false, dataModel.isNamedByDDItem(), dataModel.getRowset(),
					"02");
		String oldReserver = dataModel.getReserver();

		// Reservable when nobody holds it or the current user already does, so reserving your own
		// report again goes through.
		boolean isReservable = oldReserver == null || oldReserver.equals(reserver);
		if (!isReservable) {
			iRet = RESULT_ALLREADY_RESERVED;
			return iRet;
		}

		boolean bRet = copyRemoteDataModel(dataModel, newDataModel);
		if (bRet) {
			bRet = copyRemoteReport(dataModel, newDataModel);
		}

		if (bRet) {
			if (this.getBIPVersion().contains("11.1.1.7")) {
				boolean lUpgraded = createRemoteDataModel(newDataModel, true);
				if(lUpgraded) {
					lUpgraded = upgradeRemoteReport(null, newDataModel);
					if(!lUpgraded)
						logger.app("reserveDataModelAndReport","ERROR: Failed to run Slimer");
				}
			}
			// The local save result of the copy is not checked; the outcome rests on the remote
			// copies and the reserver update.
			saveLocalReportDef(newDataModel, true);
		}

		if (bRet) {
			// The copy becomes active and the shared source is marked as reserved by the current
			// user, with its status left as it was.
			getAppModel().setActiveDataModel(newDataModel);
			NetManager netManager = getNetManager();
			String appId = dataModel.getAppId();
			String id = dataModel.getId();
			String status = null; // Status does not change
			bRet = EURLocalEngine.updateReportDef(netManager, appId, id, status, reserver);
		}
		if (bRet) {
			NetManager netManager = getNetManager();
			String appId = dataModel.getAppId();
			String id = dataModel.getId();
			// Two audit records: the reservation on the source id and the creation of the personal
			// copy under its new id.
			EURAuditHelper.recordReserveReport(netManager, appId, id, dataModel.getTrimedName(), getE1User());
			EURAuditHelper.recordCreateReport(netManager, appId, newDataModel.getId(), newDataModel.getTrimedName(), getE1User());
		}
		else {
			iRet = 1;
		}

		return iRet;
	}

	/*
	 * Synchronize the active report into a new data model
	 */
	private boolean syncDataModelAndReport(String aId, String aName, boolean aNamedByUserLabel) {

		boolean bRet = false;

		// Starts from the active model and clones it under the new name for the current user with
		// the requested naming flag; the new remote data model must exist before syncRemoteReport
		// rewrites the old report against it.
		EURDataModel originalModel = getAppModel().getActiveDataModel();

		EURDataModel newDataModel = cloneReportDef(originalModel, aName, this.getForm().getUserId(), false, aNamedByUserLabel, originalModel.getRowset(),
					"02");

		bRet = createRemoteDataModel(newDataModel, true);
		if (bRet) {
			bRet = syncRemoteReport(originalModel,newDataModel);
			if (bRet) {
				// The local save result is not checked; the creation audit is written whenever the
				// remote sync succeeded.
				saveLocalReportDef(newDataModel, true);
				EURAuditHelper.recordCreateReport(getNetManager(), newDataModel.getAppId(), newDataModel.getId(), newDataModel.getTrimedName(), getE1User());
			}
		}

		return bRet;
	}

	/*
	 * Copy data model/report with a new id and name
	 */
	private boolean copyDataModelAndReport(String aId, String aName) {

		// Works from the map entry for aId rather than the active model; the copy belongs to the
		// form's user in status "02".
		EURDataModel originalModel = getAppModel().getDataModel(aId);

		EURDataModel newDataModel = cloneReportDef(originalModel, aName, this.getForm().getUserId(), false, originalModel.isNamedByDDItem(), originalModel
					.getRowset(), "02");

		boolean bRet = copyRemoteDataModel(originalModel, newDataModel);
		if (bRet) {
			bRet = copyRemoteReport(originalModel, newDataModel);
		}

		if (bRet) {
			if (this.getBIPVersion().contains("11.1.1.7")) {
				boolean lUpgraded = createRemoteDataModel(newDataModel, true);
				if(lUpgraded) {
					lUpgraded = upgradeRemoteReport(null, newDataModel);
					if(!lUpgraded)
						logger.app("copyDataModelAndReport","ERROR: Failed to run Slimer");
				}
			}
			saveLocalReportDef(newDataModel, true);
			EURAuditHelper.recordCreateReport(getNetManager(), newDataModel.getAppId(), newDataModel.getId(), newDataModel.getTrimedName(), getE1User());

		}
		return bRet;
	}

	private String createRemoteReport() {
		BIPProxy proxy = getBIPProxy();
		// Creates the remote report for the active model; saveDataModelAndReport treats a null
		// result as failure.
		EURDataModel dataModel = getAppModel().getActiveDataModel();
		return EURRemoteEngine.createReport(proxy, dataModel);
	}

	/*
	 * aSaveToCatalog == true to create a saved DataModel == False to create a temporal DataModel
	 */
	private boolean createRemoteDataModel(EURDataModel aDataModel, boolean aSaveToCatalog) {
		try {
			// Masks from earlier calls are dropped first, so the mask map read later by the
			// upgrade belongs to this data model.
			resetFormatMask();
			// A null data file URL or any exception turns into false after logging.
			String dataFileUrl = EURRemoteEngine.createDataModel(getBIPProxy(), aDataModel, true, aSaveToCatalog);
			if (dataFileUrl == null) {
				logger.app("createRemoteDataModel", "fail to create DataModel");
				return false;
			}
			return true;
		}
		catch (Exception ex) {
			logger.error("createRemoteDataModel", ex);
			return false;
		}
	}

	private boolean upgradeRemoteReport(EURDataModel aOldDataModel, EURDataModel aNewDataModel) {
		
		if(!this.getBIPVersion().contains("11.1.1.7"))
			return true;

		BIPProxy proxy = this.getBIPProxy();

		// Download the reports, upgrade the new one and upload it again
		if(aOldDataModel != null) {
			// The old report is downloaded only when an old model is given.
			String bipBinaryFileName1 = EURRemoteEngine.downloadReport(proxy, aOldDataModel);
			if (bipBinaryFileName1 == null) {
				logger.app("upgradeRemoteReport", "ERROR: Failed to download report");
				return false;
			}
		}
		String bipBinaryFileName2 = EURRemoteEngine.downloadReport(proxy, aNewDataModel);
		if (bipBinaryFileName2 == null) {
			logger.app("upgradeRemoteReport", "ERROR: failed to download report");
			return false;
		}
		// The upgrade uses the current format mask map, which may be null.
		boolean bRet = EURDecimalMask.upgradeReportToNewDataModel(proxy, aOldDataModel, aNewDataModel, this.getFormatMask());
		if (!bRet) {
			logger.app("upgradeRemoteReport", "ERROR: failed to upgradeReportToNewDataModel");
			return false;
		}
		String bipBinaryFileNameNew = EURRemoteEngine.uploadReport(proxy, aNewDataModel);
		if (bipBinaryFileNameNew == null) {
			logger.app("upgradeRemoteReport", "fail to uploadReport");
			return false;
		}
		return true;
	}

	

	/*
	 * Rewrite the old report against the new data model and upload it
	 */
	private boolean syncRemoteReport(EURDataModel aOldDataModel,EURDataModel aNewDataModel) {

		BIPProxy proxy = this.getBIPProxy();

		// Mismatches between the old model's BIP column tags and the new definition are computed
		// before the download and passed to syncReportToNewDataModel.
		ArrayList diffEntries = findMissmatchInMetaData(aOldDataModel, aNewDataModel, false);

		// Download the old report in order to fix it and upload with new name
		String bipBinaryFileName1 = EURRemoteEngine.downloadReport(proxy, aOldDataModel);
		if ( bipBinaryFileName1 == null) {
			logger.app("syncRemoteReport", "fail to download report");
			return false;
		}

		// Fix dataModel reference in report object tree
		if (!EURRemoteEngine.syncReportToNewDataModel(proxy, aOldDataModel, aNewDataModel, diffEntries)) {
			logger.app("syncRemoteReport", "fail to fix data model reference in the report");
			return false;
		}
		
		if(this.getBIPVersion().contains("11.1.1.7")){
			if(! EURDecimalMask.upgradeReportToNewDataModel(proxy, null, aNewDataModel, this.getFormatMask())){
				logger.app("syncRemoteReport","Failed to run Slimer");
			}
		}

		String bipBinaryFileNameNew = EURRemoteEngine.uploadReport(proxy, aNewDataModel);
		if ( bipBinaryFileNameNew == null) {
			logger.app("syncRemoteReport", "fail to upload Report");
			return false;
		}
		return true;

	}

 /*
	* Compares the column tags position by position
    */
	private ArrayList findMissmatchInMetaData(EURDataModel aOldDataModel, EURDataModel aNewDataModel, boolean aToCompareWithRpcData) {

		ArrayList diffs = new ArrayList();

		// Tags are compared by position. With E1 list {A,B,C} and BIP list {A,X}, the result holds
		// (B,X) and (C,""); extra BIP tags past the E1 list are not reported.
		String[] list1 = EURRemoteEngine.getColumnTagList(getBIPProxy(), aOldDataModel, aToCompareWithRpcData); // bip
		String[] list2 = aNewDataModel.getColumnTagList(); // e1

		if (list1 == null || list2 == null) {

			// If either list is null, a single entry marks which side was empty and no position
			// compare happens.
			diffs.add(new EURDiffEntry(
					list2==null?"empty list":"no empty list", 
					list1==null?"empty list":"no empty list"));
			return diffs;
		}

		String bipValue, e1Value;
		for (int i = 0; i < list2.length; i++) {
			e1Value = list2[i];
			bipValue = "";
			if (i < list1.length) {
				bipValue = list1[i];
				if ( e1Value.equals(bipValue))
				   continue;
			}
	        if( logger.isApp()) {
	            logger.app("findMissmatchInMetaData", e1Value + "<->" + bipValue);	
	            }
	        diffs.add(new EURDiffEntry(e1Value, bipValue));

		}
		return diffs;
	}

	private boolean removeReserveReference(String aId) {

		// The definition must exist, since a null from loadReportDefById makes the next line
		// throw. The reset is keyed on product code, app, form, owner and name rather than on the
		// id.
		EURDataModel model = EURLocalEngine.loadReportDefById(true, this, aId);
		return EURLocalEngine.resetReportReserveReference(getNetManager(), model.getProdCode(), model.getAppId(), model.getFormId(), model.getOwner(), model.getName());
	}

	private boolean validateName(String aName) {

		// check if name is duplicated with personal or public reports
		EURDataModel dataModel = getAppModel().getDataModelByName(true, aName);
		if (dataModel != null) {
			renderAlert((String) mConstants.get("AQ_DUPLICATED_NAME"));
			return false;
		}
		return true;
	}

	
	private boolean switchBIPUser(String aOwner) {

		// For the public owner value the current connection is reused and its validity returned.
		if (aOwner.equals(EURConfigManager.VALUE_PUBLIC)) { // Always to use public credential if exists
			return getBIPProxy().getConnectionInfo().isValidConnection();
		}
		else {
			SoftCodingConnectionInfo softCodedConnectionInfo = EURConfigManager.getSoftCodeConnectionInfo(mOwVirtual);
			EURCredential credential = EURConfigManager.getCredential(getForm().getNetManager(), aOwner, softCodedConnectionInfo);
			// The owner's login is set on the proxy's connection info even when the credential is
			// invalid; callers restore the current user with switchBIPUser(getE1User()) in finally
			// blocks.
			getBIPProxy().getConnectionInfo().setPrivateLogin(credential.getUser(), credential.getPassword());
			return credential.isValid();
		}
	}

	private boolean replaceReportId(String aOldId, String aNewId) {
		// Renames a definition's id in the local store; approval uses it to give the new shared
		// copy the shared id.
		return EURLocalEngine.updateReportId(getNetManager(), aOldId, aNewId);
	}
	

	private synchronized boolean allowAddNewReportting() {

		// Synchronized with completeReportting on this context, so the check and increment happen
		// together; with a cap of 1 only one report runs at a time.
		if (mReportingCount < mReportingMax) {
			mReportingCount++;
			return true;
		}
		return false;
	}

	private synchronized void completeReportting() {

		// The guard keeps the count from going below zero if completion is called more often than
		// a slot was taken.
		if (mReportingCount > 0) {
			mReportingCount--;
		}
	}
}
