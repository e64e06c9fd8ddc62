package com.brivoza.runtime.virtual;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.fileutil.FileConstants;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.maflet.maf.MafletMafComponentInfo;
import com.brivoza.runtime.BIP.EURConnectionInfo;
import com.brivoza.runtime.base.BIConnectionInfo;
import com.brivoza.runtime.base.Clipboard;
import com.brivoza.runtime.debugger.ERDebugger;
import com.brivoza.runtime.interfac.IERDebugger;
import com.brivoza.runtime.model.AutoSuggestConfCache;
import com.brivoza.runtime.model.HoverViewerCache;
import com.brivoza.runtime.model.MailMergeModel;
import com.brivoza.runtime.model.PortletPreferencesCache;
import com.brivoza.runtime.model.XmlpModel;
import com.brivoza.runtime.model.changeconfirmation.ChangeConfCache;
import com.brivoza.runtime.model.enduserreport.EURContext;
import com.brivoza.runtime.model.grid.GridTabFormatModelCache;
import com.brivoza.runtime.vtcomponent.BIControlRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LogoutNotifiable;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * This is the virtual group class. Each OWVirtualGroup can handle multiple OWVirtuals,
 * with an OWVirtual per object.
 */

public class OWVirtualGroup implements LogoutNotifiable
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(OWVirtualGroup.class.getName());

	/** The key used to get and set the only OWVirtual in this group on single mode */
	private static String INTERNAL_SINGLE_OWVIRTUAL_KEY = "InternalSingleOWVirtualKey";

	/** Table of OWVirtuals for this group. */
	private Hashtable mOWVirtuals = new Hashtable();

	/** ER debugger for this group of virtuals */
	private IERDebugger mERDebugger = null;

	/** Grid/Tab Format Model Cache for this group of virtuals */
	private GridTabFormatModelCache mGridTabFormatModelCache = null;

	/** AutoSuggest Configuration Cache for this group of virtuals */

	private AutoSuggestConfCache mAutoSuggestConfCache = null;

	/** Hover Viewer Cache for this group of virtuals */

	private HoverViewerCache mHoverViewerCache = null;

	/** Change confirmation cache for this group of virtuals */
	private ChangeConfCache mChangeConfCache = null;

	/** hold the clipboard for this group of virtuals */
	private Clipboard mClipboard = new Clipboard();

	/** Cache for portlet preferences for this group of virtuals */
	private PortletPreferencesCache mPortletPersonalizationCache = null;

	/** Whether values are automatically copied from one object/version to another */
	private boolean mAutoPopulate = true;

	/** Mail Merge Model for this group of virtuals */
	private MailMergeModel mMailMergeModel = null;

	/** XmlpModel contains the model layer cache for the xmlp data */
	private XmlpModel mXmlpModel = null;

	/** Unique Number data item for this user */
	private tagMathNumeric mUserAn8 = null;

	/** Batch login information for this user */
	private Object mBatchLoginInfo = null;

	/** Value for the directory where the properties file and logger file resides */
	private static String sRealAppPath = null;

	/** a unique session id for this group of virtual controllers*/
	private String mSessionId = null;
	
	/** Business Intelligence Connection Info **/
	private BIConnectionInfo mBICI = null;
	
	/** OneView Connection Info **/
	private EURConnectionInfo	mOneViewCI = null;
	
	/** Disable the window with Modal Form. This flag will be set true if
	 * modal form is disabled for this user. */
	private boolean isModalFormDisabledForUser = false;

	/** true if auto suggest is disabled for this group of virtuals */
	private boolean mAutoSuggestOff = false;

	/**
	 * Return the key that you will use to get and set the only OWVirtual in this group on single mode.
	 *
	 * <P><B>WARNING:................................</B><BR>
	 *<BLOCKQUOTE>
	 * The key is for internal use only. Do NOT use the key to access the OWVirtual.
	 * In other words, do not use it to pass to <code>getOWVirtual()</code> or <code>addOWVirtual()</code>
	 *</BLOCKQUOTE>
	 *
	 * @return The internal key.
	 */
	public static String getSingleOWVirtualKey() { return INTERNAL_SINGLE_OWVIRTUAL_KEY; }

	/**
	 * Return the OWVirtual group instance.
	 *
	 * @param environment The LoginEnvironment that this OWVirtualGroup is associated with
	 * @return The OWVirtualGroup associate with LoginEnvironment, null if not found
	 */
	public static OWVirtualGroup getOWVirtualGroup(LoginEnvironment environment) {
		// addOWVirtual stores the group under the "OWVirtualGroup" attribute, so this returns null
		// until the first virtual has been added for this environment.
		return (OWVirtualGroup)environment.getAttribute("OWVirtualGroup");
	}

	/**
	 * Return the OWVirtual instance in this group using stackId.
	 *
	 * @param environment The LoginEnvironment.
	 * @param request MafletRequest that this OWVirtual is associated with
	 * @return The OWVirtual with stackId, null if not found
	 */
	public static OWVirtual getOWVirtual(LoginEnvironment environment, MafletRequest request) {
		// check the multi-objects case first
		String stackId = getSingleOWVirtualKey();

		// The stack id is resolved in this order: the MAF component's unique id, then the
		// "stackId" request parameter, then the single-mode key. addOWVirtual resolves it the same
		// way, and the two must stay in step or lookups will miss the stored virtual.
		MafletMafComponentInfo info = (MafletMafComponentInfo)request.getAttribute("jdeMAFComponentInfo");
		if (info != null) {
			stackId = info.getUniqueId();
		}
		else {
			// portlet stackId will appear in a get parameter
			if (request.getParameter("stackId") != null) {
				stackId = request.getParameter("stackId");
			}
		}

		OWVirtualGroup group = (OWVirtualGroup)environment.getAttribute("OWVirtualGroup");
		if (group != null)
			return group.getOWVirtual(stackId);

		return null;
	}

	/**
	 * Return the OWVirtual instance in this group using stackId.
	 *
	 * @param stackId The stackId to search for
	 * @return The OWVirtual with stackId, null if not found
	 */
	public OWVirtual getOWVirtual(String stackId) {
		Object key = stackId;

		// Hashtable.get throws NullPointerException on a null key, so stackId must not be null.
		Object val = mOWVirtuals.get(key);
		if (val == null) {
			// key not found
			return null;
		}
		return (OWVirtual)val;
	}

	/**
	 * This is a factory method to create and add an OWVirtual to the OWVirtual group.
	 *
	 * @param environment The LoginEnvironment.
	 * @param request MafletRequest that this OWVirtual is associated with
	 * @param namespace The namespace used as a prefix for XML tags
	 * @return The newly generated OWVirtual or null if the NetManager is invalid.
	 */
	public static OWVirtual addOWVirtual(LoginEnvironment environment, MafletRequest request, String namespace) {
		// Without a NetManager, no virtual is created and no group is created or changed.
		NetManager netMgr = environment.getNetManager();
		if (netMgr == null) {
			return null;
		}

		OWVirtual virtual = new OWVirtual(netMgr);
		virtual.setWorkstationIPAddress(request.getRemoteAddr());
		String remoteHost = request.getRemoteHost();
		// A blank or whitespace-only host name is replaced by the remote address.
		if ((remoteHost == null) || (remoteHost.trim().length() == 0)) {
			remoteHost = request.getRemoteAddr();
		}
		virtual.setWorkstationName(remoteHost);
		virtual.setNamespace(namespace);
		
		/** set the tab adjustment */
		virtual.setTabAdjustment((Short)request.getAttribute("portletTabCounter"));

		OWVirtualGroup group = (OWVirtualGroup)environment.getAttribute("OWVirtualGroup");
		// This block runs once per environment. The first virtual creates the group, and the
		// group's caches and models are built with that virtual. Later virtuals only share them
		// through addOWVirtual(String, OWVirtual).
		if (group == null) {
			// this is the first OWVirtual for this group, so create an OWVirtualGroup
			group = new OWVirtualGroup();

			// if debugger is enabled, get the debugger
			if (JdeProperty.getProperty("WEB DEVELOPMENT", "WebDevelopment", false)) {
				// The debugger is kept only if it loads against this NetManager. A failed load
				// leaves it null, so no virtual in the group gets a debugger.
				group.mERDebugger = ERDebugger.getFirstInstance();
				if (group.mERDebugger != null) {
					if (!group.mERDebugger.loadERDebugger(netMgr)) {
						group.mERDebugger = null;
					}
				}
			}

			group.mGridTabFormatModelCache = new GridTabFormatModelCache(virtual);

			// The property is read once, when the group is created. Later virtuals inherit the
			// result through mAutoSuggestOff.
			if (!JASProperty.getProperty("OWWEB", "autoSuggestDisabled", false))
				group.mAutoSuggestOff = false;
			else
				group.mAutoSuggestOff = true;
			
			// The auto suggest cache exists only when that object's type is "BSVW". Otherwise it
			// is null, and every virtual in the group receives null.
			if ("BSVW".equals(virtual.getF9860ObjType("V958973B")))
				group.mAutoSuggestConfCache = new AutoSuggestConfCache(virtual);
			else
				group.mAutoSuggestConfCache = null;
		
			// The hover viewer cache needs both ShowPopup (default true) and the same object type
			// check.
			if (JASProperty.getProperty("OWWEB", "ShowPopup", true)) {
				if("BSVW".equals(virtual.getF9860ObjType("V958973B")))
					group.mHoverViewerCache = new HoverViewerCache(virtual);
				else
					group.mHoverViewerCache = null;
			}
			else
				group.mHoverViewerCache = null;
			
			// Find whether user needs to inhibit modal search window
			String disablesuffStr = JdeProperty.getProperty("OWWEB", "DisableModalSearch", null);
			if(disablesuffStr != null && disablesuffStr.length() > 0)
			{
				StringTokenizer st = new StringTokenizer(disablesuffStr);
				while(st.hasMoreTokens())
				{
					// nextToken(",") switches the tokenizer to comma delimiters for this and every
					// later call, so entries are comma separated and trimmed. Blank entries are
					// skipped, and the match against the user id ignores case. For example,
					// "USER1, user2" disables modal search for user "USER2".
					String ann8str = st.nextToken(",").trim();
					if(ann8str.length() > 0 && ann8str.equalsIgnoreCase(environment.getUserId()))
					{
						group.isModalFormDisabledForUser = true;
						sE1Logger.debug(JdeLogComponent.RUNTIME, "Modal Search Window is disabled for user " + ann8str, null, null, null);
						break;
					}
				}
			}

			group.mPortletPersonalizationCache = new PortletPreferencesCache(virtual);

			group.mMailMergeModel = new MailMergeModel(virtual);
			group.mXmlpModel = new XmlpModel(virtual);
			group.mChangeConfCache = new ChangeConfCache(virtual);			

			// On failure this logs and yields null, and virtuals then get no batch login info.
			group.mBatchLoginInfo = fetchBatchLoginInfo(netMgr);

			// May be null if the address book query fails. It is still passed to every virtual as
			// a system value.
			group.mUserAn8 = getUserAB(netMgr);

			// The session id is stored here because notifyLogout builds the temporary directory
			// path from it.
			group.setSessionInformation( request.getSession().getId() );
			// The group is stored in the environment only after all its fields are set, so later
			// lookups through this attribute find it fully set up.
			environment.setAttribute( "OWVirtualGroup", group );
		}

		if (group.mBatchLoginInfo != null) {
			virtual.setBatchLoginInfo(group.mBatchLoginInfo);
		}

		// This runs for every virtual, including ones joining an existing group, so each gets the
		// group's user number.
		virtual.setSystemValue(new Long(3), group.mUserAn8);				

		// add this OWVirtual to the group
		String stackId = getSingleOWVirtualKey();

		// This must match the resolution in getOWVirtual(LoginEnvironment, MafletRequest).
		MafletMafComponentInfo info = (MafletMafComponentInfo)request.getAttribute("jdeMAFComponentInfo");
		if (info != null) {
			stackId = info.getUniqueId();
		}
		else {
			// portlet stackId will appear in a get parameter
			if (request.getParameter("stackId") != null) {
				stackId = request.getParameter("stackId");
			}
		}

		
		// The path is static, so the first session to reach here sets it and FileConstants for
		// every later group.
		if (sRealAppPath == null)
		{
			sRealAppPath = (String)request.getSession().getAttribute("real.context.path");
			FileConstants.setRelativePath(sRealAppPath);
		}
		virtual.setSessionInformation( request.getSession().getId() );
		virtual.setJPDKFlag(request.getSession().getContainerId().equals( ContainerId.Jpdk ));
		virtual.setIsWSRP(request.getSession().getContainerId().equals( ContainerId.Wsrp ));
		
		// This relies on the JPDK flag set just above.
		if (virtual.getJPDKFlag()) {
			virtual.setJSESSIONIDInfo(request);
		}

		virtual.setERDebugger(group.mERDebugger);
		
		if( group.mAutoSuggestOff == true )
	       	virtual.setAutoSuggestDisabled();
		
		// Check for modal search window enablement
		if(group.isModalFormDisabledForUser == true)
			virtual.setModalSearchDisabled();
		
		// If stackId is already taken, this returns false and the new virtual is not stored, but
		// it is still configured and returned.
		group.addOWVirtual( stackId, virtual );

		// platforms 3 and 4 (the latter only below browser level 5.5) get no interactivity
		if(environment.getFormFactor().getPlatform() == 3 || environment.getFormFactor().getPlatform() == 4 && environment.getFormFactor().getBrowserLevel() < 5.5)
		{
			virtual.setInteractivityLevel(0);
		}

		// Do the initial "checkIn"
		virtual.checkRecycleStatus(true);
		return virtual;
	}

	/**
	 * This is a method to add an OWVirtual to the OWVirtual group.
	 * <P>
	 * The group shares its group level caches and models with the given OWVirtual.
	 *
	 * @param stackId The unique id of the OWVirtual to be added.
	 * @param virtual The OWVirtual to be added.
	 * @return true if the OWVirtual is added successfully
	 */
	public boolean addOWVirtual(String stackId, OWVirtual virtual) {
		// A duplicate id leaves the existing virtual in place and gives the new one no shared
		// caches.
		if (mOWVirtuals.containsKey(stackId)) {
			// duplicate keys are not allowed
			return false;
		}

		// Hashtable.put throws NullPointerException on a null stackId or virtual.
		mOWVirtuals.put(stackId, virtual);
		virtual.setStackId(stackId);

		// take possession of the group level attributes
		// and share them between all OWVirtuals in this group
		virtual.setGridTabFormatModelCache(mGridTabFormatModelCache);

		// Every virtual in the group receives the same instances. Caches left null at group
		// creation are passed on as null.
		virtual.setAutoSuggestConfCache(mAutoSuggestConfCache);

		virtual.setHoverViewerCache(mHoverViewerCache);

		virtual.setChangeConfCache(mChangeConfCache);

		virtual.setPortletPersonalizationCache(mPortletPersonalizationCache);

		virtual.setMailMergeModel(mMailMergeModel);
		
 		virtual.setXmlpModel(mXmlpModel);
		
			
		return true;
	}

	/**
	 * This is a method to remove an OWVirtual from the OWVirtual group.
	 *
	 * @param stackId The unique stack Id of the OWVirtual that you want to delete.
	 * @return true if the OWVirtual is removed successfully
	 */
	public boolean removeOWVirtual(String stackId) {

		// This only drops the entry. The removed virtual is not notified and keeps its references
		// to the shared caches.
		if (!mOWVirtuals.containsKey(stackId)) {
			// OWVirtual not found
			return false;
		}

		mOWVirtuals.remove(stackId);

		return true;
	}


	/**
	 * Remove the given OWVirtual from this OWVirtual group.
	 *
	 * @param virtual The OWVirtual to delete.
	 * @return true if the object is removed successfully
	 */
	public boolean removeOWVirtual(OWVirtual virtual) {
		// The match is by identity (==), not equals. The scan stops at the first key holding this
		// instance.
		Object delKey = null;
		Enumeration all = mOWVirtuals.keys();
		while (all.hasMoreElements()) {
			Object key = all.nextElement();
			OWVirtual oneObj = (OWVirtual)mOWVirtuals.get(key);
			if (oneObj == virtual)
			{
				delKey = key;
				break;
			}
		}

		if (delKey == null) {
			// OWVirtual not found
			return false;
		}

		mOWVirtuals.remove(delKey);

		return true;
	}

	/**
	 * Return the total number of OWVirtuals in this group.
	 *
	 * @return the total number of OWVirtuals
	 */
	public int getNumberOfOWVirtuals() {
		return mOWVirtuals.size();
	}

	@Override
	public void notifyLogout(LoginEnvironment environment, String reason )
	{

		// if the ER debugger is in use, notify it to shutdown
		if (mERDebugger != null) {
			// The debugger is shut down before the virtuals are notified, and each virtual's
			// reference to it is cleared before its own notifyLogout.
			mERDebugger.onEngineEnded();
			mERDebugger = null;
		}

		// collect all of the open OWVirtual instances, and notify each that the user is signing off		
		Object eachKey = null;
		// The keys are copied first, so the loop walks a snapshot rather than the live key set.
		ArrayList list = new ArrayList( mOWVirtuals.keySet() );
		Iterator iterator = list.iterator();
		while( iterator.hasNext() )
		{
			eachKey = iterator.next();

			OWVirtual eachOWVirtual = (OWVirtual)(mOWVirtuals.get( eachKey ));
			if ( eachOWVirtual != null )
			{
				eachOWVirtual.setERDebugger( null );
				eachOWVirtual.notifyLogout( environment, reason );
			}
		}

		// After this, every stack id lookup returns null. The group itself stays in the
		// environment attribute.
		mOWVirtuals.clear();

		// this user session is ending, so clean up his temporary session subdirectory
		String sessionDir = sRealAppPath + CACHE_DIRECTORY + mSessionId;
		// For example, sRealAppPath "/app" with session id "S1" gives "/app/temp/S1".
		File file = new File( sessionDir );
		if (file != null && file.exists()) {
			try {
				// Exceptions from the recursive delete are ignored. The finally still tries the
				// top directory, which File.delete removes only if it is already empty.
				deleteDirectory( file );
			}
			catch (Exception e) {
				// do nothing
			}
			finally {
				// unconditionally delete the directory, regardless of the exceptions above
				file.delete();
			}
		}
		
	//	Also, remove the temporary files created. Those files are session based and will not be used again for
	//	this session. It make sense to remove them while exiting. 
		BIControlRenderer.notifyLogout(getBIConnectionInfo());
		// When product context 4 is null, the report cleanup is skipped.
		EURContext euContext = (EURContext)environment.getProductContext(4);
		if(euContext != null){
			// Remove any temporary or cached files in runtime context
			euContext.clearUpRuntimeCachedReport();
		}

	}

	/**
	 * Handles the recursive deletion of a session directory
	 */
	private boolean deleteDirectory(File dir){

		// Children go first because File.delete only removes empty directories. Only the result
		// for dir itself is returned, so a child that fails to delete is not reported.
		boolean success = false;

		if (dir.exists()) {
			try {
				// listFiles returns null for a non-directory or on an I/O error. The resulting
				// exception is caught below, and dir.delete is still attempted.
				File[] children = dir.listFiles();
				for (int i=children.length-1; i>=0; i--) {
					if (children[i].isDirectory()) {
						deleteDirectory(children[i]);
					}
					else {
						children[i].delete();
					}
				}
			}
			catch (Exception e) {
				// do nothing, but attempt to delete the "dir" if its empty
				success = dir.delete();
				return success;
			}
		}

		// Returns false if dir did not exist.
		success = dir.delete();

		return success;
	}

	
	/**
	 * Return the one clipboard they'll inevitably share.
	 *
	 * @return The clipboard.
	 */
	public Clipboard getClipboard() { return mClipboard; }

	/**
	 * Return the automatic population setting.
	 *
	 * @return true if automatic population is turned on
	 */
	public boolean isAutoPopulateOn() {
		// The system-wide setting wins. When it is off, this returns false whatever mAutoPopulate
		// holds.
		if (OWVirtual.isSystemAutoPopulateOn()) {
			return mAutoPopulate;
		}
		return false;
	}

	/**
	 * Control automatic population. Once it's off, it's
	 * off until turned back on using this method.
	 *
	 * @param autoPopulate true to turn on, false to turn off
	 */
	public void setAutoPopulate(boolean autoPopulate)
	{
		mAutoPopulate = autoPopulate;
	}

	/**
	 * Returns null when the JAS call throws. Callers treat null as having no batch login info.
	 */
	public static Object fetchBatchLoginInfo(NetManager netManager) {
		Object batchLoginInfo = null;

		try {
			batchLoginInfo = netManager.getNetConnection().callJAS("com.brivoza.jas.JDESignon", "fetchBatchLoginInfo",
														  new Object[]{null});
		}
		catch (JASServiceException jse) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtualGroup.fetchBatchLoginInfo caught JASServiceException", null, null, jse);
			batchLoginInfo = null;
		}

		return batchLoginInfo;
	}

	/**
	 * Returns null if the query throws, returns null or reports an error. Only the AN8 of row 0 is
	 * read.
	 */
	public static tagMathNumeric getUserAB(NetManager netMgr) {
		tagMathNumeric an8Num = null;
		String userName = netMgr.getNetConnection().getUsername();

		// now make a query to F0092 to get his address book number
		STemplate select = new STemplate("F0092", 8388608);

		// where user is who was logged in
		select.addWhereColumn("USER", userName,"=");

		select.addSelectColumn("AN8");

		DBResponse selectResult = null;

		try {
			selectResult =  (DBResponse)netMgr.callTableIO("F0092", 3, -1L, 1,
										 select, NetManager.SYNC, null);

			if (selectResult != null && !selectResult.hasError()) {
				JASResultSet resultSet = selectResult.getJASResultSet();

				an8Num = new tagMathNumeric(resultSet.getValue(0, "AN8"), 0);
			}
		}
		catch (JASServiceException jse) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtualGroup.getUserAB caught JASServiceException", null, null, jse);
		}
		catch (BadResponseDataException bre) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "OWVirtualGroup.getUserAB caught BadResponseDataException", null, null, bre);
		}

		return an8Num;
	}

	/**
	 * Return the fully qualified path to the directory containing properties file.
	 *
	 * @return String that is the full path of all files associated with this application
	 */
	public static String getRealAppPath() {
		// Stays null until the first addOWVirtual reads it from a session.
		return sRealAppPath;
	}

	/**
	 * Set the session id of this group.
	 *
	 * @param sessionId String that is the session id of this user session
	 */
	public void setSessionInformation(String sessionId)
	{
		mSessionId = sessionId;
	}
	
	public BIConnectionInfo getBIConnectionInfo() {
		return mBICI;
	}

	public void setBIConnectionInfo(BIConnectionInfo BICI) {
		this.mBICI = BICI;
	}
	
	public EURConnectionInfo getOneViewConnectionInfo() {
		return mOneViewCI;
	}

	public void setOneViewConnectionInfo(EURConnectionInfo connectionInfo) {
		this.mOneViewCI = connectionInfo;
	}

	/**
	 * Contains the temp directory name that will be used to create the session specific
	 * temporary working subdirectories.
	 */
	public static final String CACHE_DIRECTORY = "/temp/";
}
