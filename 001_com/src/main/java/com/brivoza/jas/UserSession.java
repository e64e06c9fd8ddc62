/*
 * Holds the per-user state of one signed-on web session: the user profile and preferences, a
 * UserEnv, a NetManager and a set of JDBj connections opened on one shared Session. The
 * constructor builds the UserEnv and then the connections. setSessionID closes and reopens those
 * connections with the session id as an override property, and getDatabaseAccess(String) adds
 * cached connections per override datasource. Lookups, the spec map, row security, recent reports
 * and UI state are created on first use. Home page entries are gathered by setUGCSecurities into
 * "pageid|role" strings that resolveUIStateData filters by active role and reorders by a stored
 * sequence, while web object lists are cached under a type|category|subcategory key. dispose tears
 * all of it down, first trying forceLogout unless a controlled signout was flagged.
 */
package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.HomePageSecurityEntry;
import com.brivoza.base.owsecurity.OWGenSecurity;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.company.CompanyLookup;
import com.brivoza.database.services.company.ICompanyLookup;
import com.brivoza.database.services.currency.CurrencyLookup;
import com.brivoza.database.services.currency.ICurrencyLookup;
import com.brivoza.database.services.datadictionary.DataDictionaryLookup;
import com.brivoza.database.services.datadictionary.IDataDictionaryLookup;
import com.brivoza.database.services.ledgertype.ILedgerTypeLookup;
import com.brivoza.database.services.ledgertype.LedgerTypeLookup;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.database.services.udc.IUDCLookup;
import com.brivoza.database.services.udc.UDCLookup;
import com.brivoza.jas.homepage.HomePageUtilities;
import com.brivoza.jas.homepage.UserUiStateStoreImpl;
import com.brivoza.jas.net.JASServiceDispatcher;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.transaction.JASTransactionException;
import com.brivoza.jas.transaction.TransactionFactory;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.jas.webobjects.WOCacheData;
import com.brivoza.jas.webobjects.WOCacheDataUtilities;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.services.objectlookup.SimpleObjectLookupService;
import com.brivoza.system.bsfn.IUserSession;
import com.brivoza.system.kernel.UserEnv;
import com.brivoza.system.kernel.UserOCMContext;
import com.brivoza.system.lib.cache.CacheGroup;
import com.brivoza.system.lib.cache.CacheManager;
import com.brivoza.system.lib.cache.IDisposeable;
import com.brivoza.system.security.SecurityEntry;
import com.brivoza.system.security.SecurityServerException;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.system.security.Session;
import com.brivoza.system.security.UserOCMContextSession;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

/**
 * Represents the session of one signed-on user.
 */
public class UserSession implements IDisposeable, UserOCMContext, IUserSession {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(UserSession.class);

    /**
     * Client address given to the constructor; getUserAddress returns it only when no ClientInfo
     * is registered under the current session id.
     */
    String ipAddress = null;
    String environment = null;
    /**
     * Stays -1 until setSessionID runs; while it is -1, createJDBDatabaseAccess adds no override
     * property. It is also the key for ClientInfo, the UserManager cache group and the agent
     * metric.
     */
    long sessionID = -1;	
    UserProfile usp = null;
    UserPreference upf = null;
    UserEnv userEnv = null;
    /**
     * Created lazily by getDefaultTransactonID and released through TransactionFactory.clean in
     * dispose.
     */
    TransactionID defaultTransactionID;
    /**
     * Entries of the form "pageid|role", filled by setUGCSecurities or testUGCSecurities and set
     * to null by dispose; null before the first successful fill.
     */
    private ArrayList mUGCSecurities = null;
    /**
     * Replaced on every setUGCSecurities call that gets past its null check; the UI state setters
     * use it without a null check, so it must be set before they run.
     */
    private UserUiStateStoreImpl mUiDocStore = null;

    /**
     * Maps a buildWOKey key to the Vector of WOCacheData stored by setWebObject.
     */
    private Hashtable mWebObjectTable = new Hashtable();
    /**
     * Uses the same keys as mWebObjectTable, each mapped to WO_COMPLETE_FLAG_CODE_STR once
     * setWebObject has run for it, even when no list was stored.
     */
    private Hashtable mWOCompleteFlag = new Hashtable();
    /**
     * Compared with the first character of a stored flag in isWebObjectListCompleted, so it must
     * agree with WO_COMPLETE_FLAG_CODE_STR, which is what setWebObject writes.
     */
    private final static char WO_COMPLETE_FLAG_CODE = '1';
    private final static String WO_COMPLETE_FLAG_CODE_STR = "1";
    
    public void setJasDebugLevel(int JasDebugLevel)
    {
    	this.jasDebugLevel = JasDebugLevel;	
    }
    
	public int getJasDebugLevel()
	{
		return jasDebugLevel;
	}

    /**
     * Default security object built from two byte values, kept until setJMISecurity replaces it;
     * dispose sets it to null.
     */
    JMISecurity jmiSecurity = new JMISecurity((byte)0x3, (byte)0x0);

    NetManager netManager;
    boolean bIsCurrencyOn = false;
    int jasDebugLevel = 0;
    
	JDBDatabaseAccess databaseAccess;
	/**
	 * The logical and spec connections are opened on the same session as databaseAccess by
	 * createJDBDatabaseAccess; getSpecMap builds on specConnection.
	 */
	JDBDatabaseAccess logicalConnection;
	/**
	 * Holds override connections keyed by table conversion name; every access to it synchronizes
	 * on this instance.
	 */
	OverrideManager overrideManager;
	JDBDatabaseAccess specConnection;
	
	/**
	 * The Session shared by all connections of this user. It is replaced each time
	 * createJDBDatabaseAccess runs and is signed off by setSessionID and dispose.
	 */
	Session session;

    /**
     * Each lookup is built once, with the connection and object lookup service current at its
     * first use; setSessionID does not reset these fields.
     */
    private ICompanyLookup mCompanyLookup = null;
    private ICurrencyLookup mCurrencyLookup = null;
    private IDataDictionaryLookup mDataDictionaryLookup = null;
    private ILedgerTypeLookup mLedgerTypeLookup = null;
    private SpecMap mSpecMap = null;
    private IUDCLookup mUDCLookup = null;
    
    // Global Health Check state
    private boolean mControlledSignout = false;
    /**
     * The recycle fields are only stored and read back here; mTimeWhenForcedExit stays -1 until it
     * is set.
     */
    private boolean mRecylePending = false;
    private long mTimeWhenForcedExit = -1l;
    private boolean mShowRecycleMessage = true;
    
    private RecentReportsInfo mRRInfo = null;
    /**
     * Set by setUIStateData: true only while the last e1pages update carried the preview_e1page
     * value.
     */
    private boolean previewE1PageActive = false;

    /**
     * The UserEnv must exist before createJDBDatabaseAccess runs, because that method registers
     * the new Session on it and stores the object lookup service there. With sessionID still -1,
     * the first connections carry no override property.
     */
    public UserSession(String jdeEnv, String caddr, UserProfile up) 
    {
		netManager = new NetManager(new NetConnection((JASServiceDispatcher)ServletProxyInstance.getInstance()), 5, 1000, 100);
		ipAddress = caddr;
		environment = jdeEnv;
		usp = up;
		
		userEnv = new UserEnv(up.getUserName(),       // user
				up.getPassword(),   // passwd
				jdeEnv,    // environment
				up.getUserRole(), 	// role
                up.getSecurityUser(),
                up.getSecurityPassword(),
                this);
		// The token is also read straight from the profile by getToken and getSecurityToken.
		userEnv.setToken(up.getToken());
	
	createJDBDatabaseAccess();
	overrideManager = new OverrideManager();
	
	// notify NetManager about UserSession instance 
	netManager.setUserSession( this );

	}

	public void setJMISecurity(JMISecurity jmiSec)
	{
		jmiSecurity = jmiSec;
	}
	
	public JDBDatabaseAccess getDatabaseAccess() 
	{
		return databaseAccess;
	}

	public JDBDatabaseAccess getUserDBAccess()
	{
		return getDatabaseAccess();
	}	

	/**
	 * Returns the cached override connection for tableConv, or opens one on the first request. The
	 * lock on overrideManager keeps two threads from opening two connections for the same name. A
	 * failed open returns null and stores null, so the next call for that name tries again.
	 */
	public JDBDatabaseAccess getDatabaseAccess(String tableConv) 
	{
		JDBDatabaseAccess databaseAccess = null;

		synchronized(overrideManager)
		{
			databaseAccess = overrideManager.get(tableConv);
			if (databaseAccess == null)
			{
				databaseAccess = createJDBDatabaseAccess(tableConv);
				overrideManager.add(tableConv, databaseAccess);
			}
		}
		
		return databaseAccess;
	}	
	
	public NetManager getNetManager() {
        return netManager;
    }

    public JMISecurity getJMISecurity() {
    	return jmiSecurity;
    }
    /**
     * Prefers the IP address held by the ClientInfo registered under the current session id. It
     * falls back to the constructor's caddr, for example before setSessionID or after dispose has
     * removed the ClientInfo.
     */
    public final String getUserAddress() {
        String uAddress = null;
        ClientInfo ci = ClientInfo.getClientInfo(getSessionID());
        if ( ci != null )
        {
        	uAddress = ci.getIPAddress();
        }
        else
        {
        	uAddress = ipAddress;	
        }
		return uAddress;
    }

    public final String getUserEnvironment() {
	return environment;
    }

    public final UserProfile getUserProfile() {
	return usp;
    }

    /**
     * Unlike getSecurityUser and getSecurityPassword, these profile accessors return null instead
     * of throwing once dispose has cleared usp.
     */
    public final String getUserName() {
	String userName = null;

	if (usp != null)
	    userName = usp.getUserName();

	return userName;
    }

    public final String getUserPassword() {
	String password = null;

	if (usp != null)
	    password = usp.getPassword();

	return password;
    }

    public final String[] getUserRoleNames() {
	String[] names = null;

	if (usp != null)
	    names = usp.getUserRoleNames();

	return names;
    }

    public final String getUserRole() {
	if (usp != null)
	    return usp.getUserRole();
	return null;
    }
    /**
     * Delegates with an empty environment name. usp must be non-null, so calling this after
     * dispose throws NullPointerException.
     */
    public final String getSecurityUser() {
    return usp.getSecurityUser("");
    }

    public final String getSecurityUser(String Environment) {
    return usp.getSecurityUser(Environment);
    }

    public final String getSecurityPassword() {
    return usp.getSecurityPassword("");
    }

    public final String getSecurityPassword(String Environment) {
    return usp.getSecurityPassword(Environment);
    }

    public final SecurityEntry getSecurityEntry(String Environment) {
    return usp.getSecurityEntry(Environment);
    }

    /**
     * Changing the id reopens every main connection. The id is first passed to the NetConnection,
     * then the existing connections are closed and the Session signed off, and
     * createJDBDatabaseAccess builds new ones with the id as the override property. Override
     * connections and cached lookups are left as they are.
     */
    public final void setSessionID(long id) {
	sessionID = id;
	getNetManager().getNetConnection().setSessionID(sessionID);
        // A JDBException from any close skips the remaining closes and the reconnect, leaving the
        // earlier connection fields in place.
        try {
        	if (databaseAccess != null)
        		databaseAccess.close();
	    	if (logicalConnection != null)
	    		logicalConnection.close();
			if (specConnection != null)
				specConnection.close();
			if (session != null)
				session.signoff();
			createJDBDatabaseAccess();
		}
		catch(JDBException x)
		{
			sE1Logger.severe( JdeLogComponent.JAS, new StringBuffer( "Unable to close JDBj connection(s) for UserSession ID " ).append( sessionID ).toString(), null, null, x );
		}

    }

    public final long getSessionID() {
	return sessionID;
    }

  
    public final UserPreference getUserPreference() {
	return upf;
    }

    /**
     * up must be non-null whenever userEnv exists, because its language preference is copied into
     * userEnv at once.
     */
    public final void setUserPreference(UserPreference up) {
	upf = up;
	if (userEnv != null)
	    userEnv.setUserLanguage(upf.getLanguagePreference());
    }

    public UserEnv getUserEnv() {
	return userEnv;
    }


    /**
     * Synchronized so that concurrent callers share one DEFAULT transaction; the ID is kept until
     * dispose cleans the transactions.
     */
    public synchronized TransactionID getDefaultTransactonID() 
    throws JASTransactionException {
	if (defaultTransactionID == null) {
	    defaultTransactionID = TransactionFactory.create(this, "DEFAULT", false);
	}

	return defaultTransactionID;
    }

    public void disposeByTimeout() {
	try  {
		if ( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.JAS, "disposeByForceLogout() - Session ID " + this.getSessionID(), null, null, null );
		}
    	// When forceLogout fails, the session leaves its cache group, whose removal runs the
    	// regular cleanup of dispose once.
    	this.forceLogout();
	}
	catch (Exception e) {
		// Flagging a controlled signout first makes the dispose run caused by this removal skip a
		// second forceLogout attempt and go straight to cleanup.
		setControlledSignout(true);
		// The UserManager group is keyed by the session id as a Long, the same key that
		// getLoginTime and getIdleTime use.
		CacheManager.getInstance().getCacheGroup("UserManager").remove(new Long(getSessionID()));
	}
    }

    /**
     * Without a controlled signout, a successful forceLogout returns at once, so none of the
     * cleanup below runs in this call. Only a flagged signout or a failed forceLogout reaches it.
     */
    public void dispose() {
    	if (!getControlledSignout()) 
    	{
    		try {
    			this.forceLogout();
    			return;
    		}
    		catch (Exception e) {
    			// ignored, fall through to the regular cleanup
    		}
    	}
    	
	// Runs first, so the agent metric is removed even if a later step fails.
	unregisterFromE1AgentMBean();

	// dispose transactions before userEnv is freed
	try {
	    TransactionFactory.clean(this);
	} catch (JASTransactionException e) {
		sE1Logger.severe( JdeLogComponent.JAS,  "TransactionFactory.clean error", null, null, e);
	}
	
	// remove LCM order activity page bindings cache
	try {
	// Uses userEnv and sessionID, so it must come before userEnv.free below. Everything from here
	// through session.signoff shares one try: a JDBException from one close skips the later closes
	// and the signoff, but the steps after the catch still run.
	LCMOrderActivityRules.getInstance().removeUserOrderActivityCache(userEnv.getUserName(), sessionID);
	// clear cached E1Page data
	if (mUGCSecurities != null && !mUGCSecurities.isEmpty())
		mUGCSecurities.clear();
	mUGCSecurities = null;
	
	// clear UI Docs
	if (mUiDocStore != null)
		mUiDocStore.cleanUp();
	mUiDocStore = null;

	// clear UGC home pages test data
	HomePageUtilities hpu = HomePageUtilities.getInstance();
	hpu.cleanTestData(userEnv.getUserName());
	
		// clear row security entries
		if ( rowSecurityEntries != null ) {
			rowSecurityEntries.clear();
		}
		
		// A failed createJDBDatabaseAccess leaves the connections null, so only existing ones
		// are closed.
		if (databaseAccess != null)
			databaseAccess.close();
		if (logicalConnection != null)
			logicalConnection.close();
		if (specConnection != null)
			specConnection.close();
		// Synchronized with getDatabaseAccess(String), so no override connection is added while
		// the map is being closed and cleared.
		synchronized (overrideManager) {
			overrideManager.closeAll();
		}
		if (session != null)
			session.signoff();
	} catch (JDBException e) {
		sE1Logger.severe( JdeLogComponent.JAS, new StringBuffer( "Unable to close JDBj connection(s) for UserSession ID " ).append( this.getSessionID() ).toString(), null, null, e);
	}

	// clear data for WebObject
	if (mWebObjectTable != null && mWebObjectTable.size() > 0)
		mWebObjectTable.clear();
	mWebObjectTable = null;
	
	if (mWOCompleteFlag != null && mWOCompleteFlag.size() > 0)
		mWOCompleteFlag.clear();
	mWOCompleteFlag = null;
	
	// Freed only after transactions and every other user of userEnv above. From here on getUserEnv
	// returns null, and getObjectLookupService or the lookup getters would fail.
	userEnv.free();
	userEnv = null;

	try {
		// Reads usp before it is cleared below; a SecurityServerException is logged, and the
		// remaining clearing still runs.
		ServletProxyInstance.getInstance().getSecurityServer().logoff(usp.getSecMsgHandle());
		if ( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.JAS, usp.getUserName() + " has been logged off from Security Server" , null, null, null);
		}
	} catch (SecurityServerException e) {
		sE1Logger.severe( JdeLogComponent.JAS,  "UserSession.dispose(): " + e.getMessage(), null, null, e);
	}
	
	// After this, profile accessors that check usp return null, while getSecurityUser, getToken
	// and similar accessors throw.
	usp = null;
	upf = null;
	jmiSecurity = null;

    // Remove ClientInfo object Hashtable
    if ( ClientInfo.getClientInfo(sessionID) != null )
    {
    	// Removed last. From then on getUserAddress falls back to the constructor address, and
    	// getDisplayType and getAgentName return empty strings.
    	ClientInfo.removeClientInfo(sessionID);
    }
    
    }

	/**
	 * Unregisters this session from the E1Agent system.
	 */
	private void unregisterFromE1AgentMBean () {

        // Skipped when the agent has no instance name; otherwise removes the user_session metric
        // keyed by the session id in decimal form.
        if ( E1Agent.getAgent().getInstanceName() != null ) {

			Hashtable key = new Hashtable();
			key.put("sessionId", Long.toString(this.getSessionID()));
			Server.getServer().removeRuntimeMetric( key, "user_session" );

        }

    }
    public boolean getCurrencyinfo() {
	return bIsCurrencyOn;
    }
    
    public void setCurrencyinfo(boolean CurrencyinfoOn) {
	bIsCurrencyOn = CurrencyinfoOn;
    }

    /**
     * upf must have been set through setUserPreference; it is null before that and after dispose.
     */
    public ResourceBundle getResourceBundle() {
	return upf.getMessageResourceBundle();
    }

    public ObjectLookupService getObjectLookupService(){
		return userEnv.getObjectLookupService();
	}

	public JDBDatabaseAccess getLogicalConnection() 
	{
		return logicalConnection;
	}

	public JDBDatabaseAccess getSpecConnection() 
	{
		return specConnection;
	}

	/**
	 * Built once on databaseAccess, the bootstrap service cache and the user's object lookup
	 * service; a later setSessionID does not rebuild it.
	 */
	public ICompanyLookup getCompanyLookup()
	throws JDBException
	{
		if (mCompanyLookup == null)
		{
			mCompanyLookup = new CompanyLookup(databaseAccess, JDBBootstrapCaches.getBootstrapServiceCache(), userEnv.getObjectLookupService());
		}
		return mCompanyLookup;
	}

	public ICurrencyLookup getCurrencyLookup()
	throws JDBException
	{
		if (mCurrencyLookup == null)
		{
			mCurrencyLookup = new CurrencyLookup(databaseAccess, JDBBootstrapCaches.getBootstrapServiceCache(), userEnv.getObjectLookupService());
		}
		return mCurrencyLookup;
	}

	public IDataDictionaryLookup getDataDictionaryLookup()
	throws JDBException
	{
		if (mDataDictionaryLookup == null)
		{
			// Goes through getSpecMap, so it shares the lazily built SerializedSpecMap over the
			// spec connection.
			mDataDictionaryLookup = new DataDictionaryLookup(getSpecMap());
		}
		return mDataDictionaryLookup;
	}

	public ILedgerTypeLookup getLedgerTypeLookup()
	throws JDBException
	{
		if (mLedgerTypeLookup == null)
		{
			mLedgerTypeLookup = new LedgerTypeLookup(databaseAccess, JDBBootstrapCaches.getBootstrapServiceCache(), userEnv.getObjectLookupService());
		}    
		return mLedgerTypeLookup;
	}

	private SpecMap getSpecMap()
	throws JDBException
	{
		if (mSpecMap == null)
		{
			// Uses the session and specConnection current at the first call; later reconnects do
			// not replace the map.
			mSpecMap = new SerializedSpecMap(session, specConnection, JDBBootstrapCaches.getBootstrapSpecCache());
		}
		return mSpecMap;
	}

	public IUDCLookup getUDCLookup()
	throws JDBException
	{
		if (mUDCLookup == null)
		{
			// Besides the connection and caches, the UDC lookup receives the profile's token, the
			// session's environment and the user role.
			mUDCLookup = new UDCLookup(databaseAccess, userEnv.getObjectLookupService(), JDBBootstrapCaches.getBootstrapServiceCache(), getSecurityToken(), getUserEnvironment(), getUserRole());
		}
		return mUDCLookup;
	}

	/**
	 * Returns the spec JDBDatabaseAccess, as required by UserOCMContext.
	 */
	public JDBDatabaseAccess getSpecDBAccess()
	{
		return getSpecConnection();
	}
	
	private void createJDBDatabaseAccess()
	{
		try
		{
			Properties props = new Properties();
			// Only a real session id, set by setSessionID, becomes the override property; the
			// constructor's call runs with -1 and passes none.
			if (sessionID != -1) props.put("override", String.valueOf(sessionID));
			// A new Session is made on every call and registered on userEnv before being placed in
			// the properties used to find the lookup service, so userEnv and the connections
			// opened below share it.
			session = new UserOCMContextSession(this);
			userEnv.setSignonSession(session); props.put("session", session);
			ObjectLookupService ols = ObjectLookupServiceLoader.findService(props);
			databaseAccess = JDBSystem.connect(session, ols);
			// Stored on userEnv after the main connect; createJDBDatabaseAccess(String) and the
			// lookup getters resolve through this service.
			userEnv.setObjectLookupService(ols);
			logicalConnection = JDBSystem.getLogicalConnection(session, ols);
			specConnection = JDBSystem.getSpecConnection(session, ols);
		}
		catch(Exception x)
		{
			// Failures are logged, not thrown. Fields assigned after the failing step keep their
			// earlier values, which are null when the constructor is the caller.
			sE1Logger.severe( JdeLogComponent.JAS, new StringBuffer( "Unable to get JDBj connection for UserSession ID " ).append( this.getSessionID() ).toString(), null, null, x );
		}
	}


	public SecurityToken getToken()
	{
		return usp.getToken();
	}

	public SecurityToken getSecurityToken()
	{
		return usp.getToken();
	}



	/**
	 * Returns null when the datasource cannot be found or the connect fails;
	 * getDatabaseAccess(String) caches that null.
	 */
	private JDBDatabaseAccess createJDBDatabaseAccess(String tableConv)
	{
		JDBDatabaseAccess databaseAccess = null;

		try
		{
			// Wrap the override datasource in a simple object lookup service and
			// connect it with the existing session.
			DatabaseDataSource dds;
			// The datasource is looked up by table conversion name in the user's main object
			// lookup service, so createJDBDatabaseAccess() must already have stored one on
			// userEnv.
			dds = userEnv.getObjectLookupService().getDatabaseDataSource(tableConv);
			SimpleObjectLookupService ols = new SimpleObjectLookupService(dds);
			databaseAccess = JDBSystem.connect(session, ols);
		}
		catch(Exception x)
		{
			sE1Logger.severe( JdeLogComponent.JAS, new StringBuffer( "Unable to add JDBj connection for UserSession ID " ).append( this.getSessionID() ).append( " override datasource " ).append( tableConv ).toString(), null, null, x );
		}
		return databaseAccess;
	}


    /**
    * Recycle feature of the Global Health Check.
    * @param bRet true if a recycle is pending
    */
    
    public void setRecylePending( boolean bRet ) {
    	mRecylePending = bRet;
    	// once no recycle is pending, the recycle message is shown again
    	if ( bRet == false )
    	{
    		// Clearing the pending flag re-enables the message, so a later recycle shows it again
    		// even if it had been hidden.
    		setShowRecycleMessage( true );
    	}
    }

    /**
    * Recycle feature of the Global Health Check.
    * @param timeWhenForcedExit time of the forced exit
    */
    public void setTimeWhenForcedExit( long timeWhenForcedExit ) 
    {
    	mTimeWhenForcedExit = timeWhenForcedExit;
    }

    /**
    * Recycle feature of the Global Health Check.
    */
    public long getTimeWhenForcedExit() {
    	return mTimeWhenForcedExit;
    }


    public boolean isRecylePending() {
    	return mRecylePending;
    }

    public void setShowRecycleMessage( boolean bShowRecycle ) {
    	mShowRecycleMessage = bShowRecycle;
    }

    public boolean isShowRecycleMessage() {
    	return mShowRecycleMessage;
    }
    
    
    /**
    * Marks whether a preview E1Page is active for this session.
   	* @param previewE1PageActive true if the request is for a preview E1Page
   	*/
	public void setPreviewE1PageActive( boolean previewE1PageActive ) {
		this.previewE1PageActive = previewE1PageActive;
	}
	
	public boolean isPreviewE1PageActive() {
		return previewE1PageActive;
	}


	/**
	 * Returns the JDB Session object that
	 * this user session is associated with.
	 */
	public Session getJDBSession()
	{
		return session;
	}


    /**
     * Terminates the session by invoking logout on the login context held by the ClientInfo.
     * Throws if there is no such login context or the logout fails.
     */
    public void forceLogout()
    throws Exception
    {
    	// Unregister from the E1AgentMBean
    	unregisterFromE1AgentMBean(); 

    	// Get ClientInfo, it contains the loginContext object.
    	ClientInfo ci = ClientInfo.getClientInfo(this.getSessionID());
    	// The agent metric is removed before these checks, so that happens even when this method
    	// throws. Both the ClientInfo for the current id and its login context must exist;
    	// otherwise the else branch throws, and dispose and disposeByTimeout go on to their own
    	// cleanup.
    	if (ci != null && ci.getLoginContext() != null)
    	{
    		try
    		{
    			// LoginContext is looked up reflectively
    			Class c = Class.forName("com.brivoza.services.login.LoginContext");
                // Finds logout(boolean) on the class loaded by name and calls it with true. Any
                // Throwable, such as a missing class or method or an exception from logout itself,
                // becomes an Exception whose cause is the original.
                Method m = c.getMethod("logout", new Class[] { boolean.class });
                m.invoke(ci.getLoginContext(), new Object[] { Boolean.TRUE });
    		}
    		catch (Throwable t)
    		{
    			String errMsg = "Unable to terminate the session '"+getSessionID()+"'.  The session will not be terminated.";
    			sE1Logger.warn(42, errMsg, null, null);
    			throw new Exception(errMsg, t);
    		}
    	}
    	else
    	{
    		String errMsg = "SCF:  Unable to terminate the session '"+this.getSessionID()+"', a corresponding ClientInfo object cannot be found.";
    		sE1Logger.warn(42, errMsg, "The session can not be programmatically terminated.", null, null);
    		throw new Exception(errMsg);
    	}
    }
    
	public String getDisplayType() {
		// Returns an empty string rather than null when no ClientInfo is registered.
		ClientInfo ci = ClientInfo.getClientInfo(this.getSessionID());
		return (ci != null? ci.getDisplayTypeName() : "");
	}
	
	public long getLoginTime() {
		// The login time is the first access time of the UserManager cache entry for this session
		// id; 0 means there is no group or no entry.
		CacheGroup cg = CacheManager.getInstance().getCacheGroup("UserManager");
		if ( cg != null )
		{
			com.brivoza.system.lib.cache.Cache cw = cg.getCacheWrapper(new Long(this.getSessionID()));
			if ( cw != null )
			{
				return cw.getFirstAccessTime();
			}
		}
		return 0;
	}
	
	public long getIdleTime() {
		CacheGroup cg = CacheManager.getInstance().getCacheGroup("UserManager");
		if ( cg != null )
		{
			com.brivoza.system.lib.cache.Cache cw = cg.getCacheWrapper(new Long(this.getSessionID()));
			if ( cw != null )
			{
				// Example: a last access at 1,000,000 ms and a current time of 1,045,000 ms give
				// an idle time of 45,000 ms.
				return System.currentTimeMillis() - cw.getLastAccessTime();
			}
		}
		return 0;
	}
    
	
    /**
     * Builds one description per remote environment of userEnv, and returns an empty array, never
     * null, when userEnv or its list is missing.
     */
    public String[] getRemoteEnvironments() {
		String[] remoteEnvs = null;
		
		if(getUserEnv() != null && getUserEnv().getRemoteEnvs() != null) {
			remoteEnvs = new String[getUserEnv().getRemoteEnvs().length];
			for(int i = 0; i < getUserEnv().getRemoteEnvs().length; i++)
			{
				// Uses the format host:port PID: pid; for example host h1, port 6017 and kernel
				// PID 300 give "h1:6017 PID: 300".
				remoteEnvs[i] = getUserEnv().getRemoteEnvs()[i].getHost() + ":" + getUserEnv().getRemoteEnvs()[i].getPort() + " PID: " + getUserEnv().getRemoteEnvs()[i].getKernelPID();
			}
				
		}
		else remoteEnvs = new String[0];
		
		return remoteEnvs;
	}
	
	public String getAgentName() {
		ClientInfo ci = ClientInfo.getClientInfo(this.getSessionID());
		return (ci != null? ci.getAgentName() : "");
	}
	
	public String getDnsName() {
        ClientInfo ci = ClientInfo.getClientInfo(this.getSessionID());
        // falls back to the user address when no ClientInfo exists
        return (ci != null? ci.getDNSName(): getUserAddress());
    }
	  
      /**
     * Set the controlled sign out during health check
     */
    public void setControlledSignout(boolean bControlledSignout)
    {
    	// Read only by dispose: when true, dispose skips the forceLogout attempt and runs the
    	// cleanup directly.
    	mControlledSignout = bControlledSignout;
    }

    private boolean getControlledSignout()
    {
    	return mControlledSignout;
    }

    /**
     * Not used; always returns null.
     */
	public java.util.HashMap getLedgerTypeInfoMap()
	{
		return null;
	}

	/**
     * Not used; always returns null.
	 */
	public java.util.HashMap getCurrencyInfoMap()
	{
		return null;
	}

	/**
     * Not used; always returns null.
	 */
	public java.util.HashMap getCompanyInfoMap()
	{
		return null;
	}

	/**
     * Not used; always returns null.
	 */
	public java.util.HashMap getIERModuleMap()
	{
		return null;
	}
	/**
     * Not used; always returns null.
	 */
	public java.util.HashMap getBSFNBLCSpecMap()
	{
		return null;
	}
	/**
     * Not used; always returns null.
	 */
	public java.util.HashMap getERSpecExistMap()
	{
		return null;
	}
	/**
     * Not used; always returns null.
	 */
	public java.util.HashMap getBSFNSpecExistMap()
	{
		return null;
	}
	
	private HashMap rowSecurityEntries = null;
	/**
	 * Returns the row security entries, creating the map on first use.
	 */
	public HashMap getRowSecurityEntries() {
		// Created on first call and cleared, not set to null, by dispose; callers receive the live
		// map.
		if ( rowSecurityEntries == null ){
			rowSecurityEntries = new HashMap();
		}
		return rowSecurityEntries;
	}

    /**
     * @return E1 node id for this instance of JAS.
     */
    public String getNodeId() {
    	return E1Agent.getAgent().getNodeId();
    }

	/**
	 * Returns the session's own list, not a copy, so changes made by the caller alter the stored
	 * entries; secType is not consulted. resolveUIStateData returns a filtered copy instead.
	 */
	public ArrayList getUGCSecurities(char secType) {
		// get all securities that are supported
			return mUGCSecurities;
		}
		
	public void setUGCSecurities(char secType, OWWebSecurity owWebSec)
	{
		// A null argument returns without touching mUGCSecurities or the UI state store.
		if ( owWebSec == null )
			return;

		OWGenSecurity genSec = owWebSec.getHomePageSecurity();
		Object[] uSecEntry = genSec.getUserSecurityEntry(); 
		Object[] gSecEntry = genSec.getGroupSecurityEntry();
		Object[] pubSecEntry = genSec.getPublicSecurityEntry();

		// The store is replaced before any entries are counted, so even a call that finds no
		// entries leaves a fresh store. The reads of sequence and active below use this new store.
		setUiDocStore();

		
			// first, determine total number
			int iCount = 0;
			if ( uSecEntry != null && uSecEntry.length != 0 )
			{
				iCount = iCount + uSecEntry.length;
			}
			
			if ( gSecEntry != null && gSecEntry.length != 0 )
			{
				iCount = iCount + gSecEntry.length;
			}
			
			if ( pubSecEntry != null && pubSecEntry.length != 0 )
			{
				iCount = iCount + pubSecEntry.length;
			}
			
			// With no entries from any source, the previous mUGCSecurities is kept unchanged.
			if(iCount < 1)
			{
    			sE1Logger.debug( JdeLogComponent.JAS, "Only one E1Page is published, not determining the Sequence Element and Active Element", null, null );
				return;
			}
		
			// initialize array 
			mUGCSecurities = new ArrayList(iCount);
			
			// This array list contains all the cacheKeys that have been evaluated so that
			// we do not have to repeat the process to determine if the finalized item
			// is allowed by security or not.
			ArrayList listOfCacheKeys = new ArrayList(iCount);
			
			// The sources are added in the order user, group, public. addToSecList skips a page id
			// that is already present, so the first source to list a page fixes its role suffix.
			// The shared listOfCacheKeys carries keys found not viewable in one source over to the
			// next.
			int indx = 0;
			if ( uSecEntry != null && uSecEntry.length > 0 )
				indx = addToSecList(uSecEntry, mUGCSecurities, listOfCacheKeys, indx);
		
			if ( gSecEntry != null && gSecEntry.length > 0 )
				indx = addToSecList(gSecEntry, mUGCSecurities, listOfCacheKeys, indx);
		
			if ( pubSecEntry != null && pubSecEntry.length > 0 )
				indx = addToSecList(pubSecEntry, mUGCSecurities, listOfCacheKeys, indx);
		
			if ( listOfCacheKeys.size() > 0)
			{
				listOfCacheKeys.clear();
			}
			listOfCacheKeys = null; 
			

			// Store the sequence of all pages and the first page as active element
			// when the UI state does not hold them yet.
    		Object xaElement = null;
    		String sequenceStored = this.getUiGenericSetting("e1pages", "sequence");
    		String activeStored = this.getUiGenericSetting("e1pages", "active");
    		String sequenceSetting = "";
    		String active = "";	
    		
    		// Example: entries "P1|ROLEA" and "P2|*PUBLIC" give the sequence "P1|ROLEA,P2|*PUBLIC"
    		// and the active element "P1|ROLEA".
    		sequenceSetting = processSequenceString();
    		// addToSecList may skip every entry even when iCount was positive; in that case
    		// nothing is stored.
    		if (mUGCSecurities.size() == 0)
    		{
    			sE1Logger.debug( JdeLogComponent.JAS, "Only one E1Page is published, not determining the Sequence Element and Active Element", null, null );	
    			return;
    		}else{
    			xaElement = mUGCSecurities.get(0);
    		}
    		
    		if (xaElement != null)
    			active = (String)xaElement;
    		
    		// Sequence and active are written only when the store holds no value yet, so values
    		// already in the store are not overwritten.
    		if (sequenceStored == null || sequenceStored.length() == 0)
    		{
    			sE1Logger.debug( JdeLogComponent.JAS, "sequence element is empty, setting it at login time.", null, null);
    			mUiDocStore.setUIStateE1PagesValue("sequence", sequenceSetting);
    		}
    		if ((activeStored == null || activeStored.length() == 0) && (active != null && active.length() != 0))
    		{
    			sE1Logger.debug( JdeLogComponent.JAS, "active element is empty, setting it at login time.", null, null);
    			mUiDocStore.setUIStateE1PagesValue("active", active);
    		}
	}
	
	
	/**	
	 * Stores a UI state value of the given type. A preview E1Page request only
	 * marks the preview as active.
	 */
	public void setUIStateData(String uiType, String dataName, String dataValue)
	{
		// uiType and dataValue must be non-null, and the e1pages and carousel branches need
		// mUiDocStore to have been created by setUGCSecurities.
		if (uiType.equals("e1pages") )
		{
			// A preview request only raises the flag and leaves the stored e1pages values
			// untouched; any other value clears the flag and is stored under dataName.
			if ( dataValue.equals("preview_e1page"))
			{
				setPreviewE1PageActive(true);
			}else{
				setPreviewE1PageActive(false);
				mUiDocStore.setUIStateE1PagesValue(dataName, dataValue);
			}
		}else if (uiType.equals("carousel"))
		{
			mUiDocStore.setUIStateCarouselValue(dataName, dataValue);	
		}else{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "UI State type is not supported at this time. '" + uiType + "'", null, null);
		}
	}
	
	/**
	 * @return the active E1Page stored in the UI state store
	 */
	public String getUiActiveEOnePage()
	{
		return getUiGenericSetting("e1pages", "active");
	}
	
	/**
	 * @return a string in which all E1Pages are ordered in a comma delimited list
	 */
	public String getUiEOnePageSequence()
	{
		return getUiGenericSetting("e1pages", "sequence");
	}	

	/**
	 * @return the value of the given UI state element, or an empty string if no state store exists
	 */
	public String getUiGenericSetting(String uiType, String uiName)
	{
		// Returns "" only when no store exists; otherwise it returns whatever the store yields,
		// which resolveUIStateData checks for null.
		String returnString = "";
		
		if (mUiDocStore != null)
		{
			return mUiDocStore.getUIStateElementValue(uiType, uiName);
		}else{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "UI State type not created correctly.", null, null );
		}
		return returnString;
	}	

	/**
	 * @return the value of the given carousel UI state element
	 */
	public String getUiCarouselSetting(String innerDocName)
	{
		return getUiGenericSetting("carousel", innerDocName);
	}

	/**	 
	 * Joins the security entries into a comma delimited list.
	 * @return String processed String
	 */	
	private String processSequenceString()
	{
		// mUGCSecurities must be non-null here. Entries are joined with commas and no trailing
		// comma, so [A, B, C] gives "A,B,C".
		StringBuffer sb = new StringBuffer(64);
		if (mUGCSecurities.isEmpty())
			return "";
		
		Iterator iLoop = mUGCSecurities.iterator();
		String iHPStringStuff = null;
		while ( iLoop.hasNext())
		{
			iHPStringStuff = (String) iLoop.next();
			sb.append(iHPStringStuff);
			if (iLoop.hasNext())
				sb.append(",");
		}
		return sb.toString();
	}
	
	/**
	 * Returns a copy of the security entries, limited to the active role when the user role
	 * is *ALL, in the sequence the user had previously stored.
	 * @return ArrayList processedSecList
	 */
	public ArrayList resolveUIStateData()
	{
		// an E1Page may not be available yet
		if ( (mUGCSecurities == null) || (mUGCSecurities.isEmpty()))
			return mUGCSecurities;
		
		// A null or empty list was returned above as the session's own object; from here on a new
		// list is built.
		ArrayList deepCopyAL = new ArrayList(mUGCSecurities.size());
		
		// Copy the elements into a new list; mUGCSecurities itself stays untouched.
		Iterator itr = mUGCSecurities.iterator();
		Object obj = null;
		while (itr.hasNext()) 
		{
			obj = itr.next();
			deepCopyAL.add((String)obj);
		}

	    // Remove UGCs published for roles other than the active role.  The *PUBLIC and
	    // user specific UGCs are kept.
	    ArrayList unallowedUGCs = new ArrayList();
	    Iterator uiterator = null;
		// Filtering applies only to a user whose role is *ALL and who has a specific active role.
		// An entry is kept when its last "|" segment is the active role, the user name or *PUBLIC.
		// For example, with active role ROLEA, "P1|ROLEA" and "P3|*PUBLIC" stay while "P2|ROLEB"
		// is removed.
		if ( getUserProfile().getUserRole().equals("*ALL") && 
			 getUserProfile().getActiveRole() != null &&
			 !getUserProfile().getActiveRole().equals("*ALL") )
	    {
	    	String activeRole = getUserProfile().getActiveRole();
	    	String userName = getUserProfile().getUserName();
	    	
	    	for ( int j = 0; j < deepCopyAL.size(); j++ )
	    	{
	    		String value = (String)deepCopyAL.get(j);
	    			    		
	    		String[] secValue = value.split("\\|");
	    		
	    		if ( !activeRole.equals(secValue[secValue.length - 1]) &&
	    			 !userName.equals(secValue[secValue.length - 1]) &&
	    			 !"*PUBLIC".equals(secValue[secValue.length - 1]) )
	    		{
	    			// Removals are collected first and done after the scan, so the indexes used in
	    			// the loop are not disturbed.
	    			unallowedUGCs.add(value);
	    		}
	    	}
	    	
	    	if ( !unallowedUGCs.isEmpty() )
	    	{
	    		uiterator = unallowedUGCs.iterator();
	    		while (uiterator.hasNext())
	    		{
	    			String value = (String)uiterator.next();
	    			// remove(Object) drops the first equal entry; addToSecList keeps page ids
	    			// unique, so each of its values appears once.
	    			deepCopyAL.remove(value);
	    		}
	    	}
	    	uiterator = null;
	    	unallowedUGCs = null;
	
	    }    		
		
		// The UI state store may not exist yet.
		if (mUiDocStore == null)
			return deepCopyAL;
		if (mUiDocStore.getUIStateDoc() == null)
			return deepCopyAL;
		
		String sequenceCustom = this.getUiGenericSetting("e1pages", "sequence");
				
		if (sequenceCustom == null)
			return deepCopyAL;
		
		// iterate array remove element and then add it to said place
		String[] values = sequenceCustom.split(",");
		// Moves each stored entry to its position in the stored sequence, one at a time. Example:
		// list [A, B, C] with stored "C,A": C is at 2, so it is removed and inserted at 0, giving
		// [C, A, B]; A is then already at 1. Stored values not in the list are skipped, and an
		// empty stored sequence splits to one empty string that matches nothing.
		for (int i=0; i < values.length; i++)
		{
			if (deepCopyAL.contains(values[i]) && deepCopyAL.indexOf(values[i]) != i)
			{
				deepCopyAL.remove(values[i]);
				// After the removal, i can reach the list size when earlier stored values were
				// missing. Example: list [A] with stored "X,Y,A": at i = 2 the list is empty after
				// removal, so A is appended.
				if (i < deepCopyAL.size())
					deepCopyAL.add(i, values[i]);
				else
					deepCopyAL.add(values[i]);
			}
		}
		
		return deepCopyAL;
	}	
		
	private void setUiDocStore()
	{
		// getUserName must return non-null here; the store is given the trimmed name.
		mUiDocStore = new UserUiStateStoreImpl(this, getUserName().trim());
	}
	
	
	// Adds an "E1Page|role" entry for each viewable, valid home page not yet in the list.
	// Cache keys of entries that are not viewable are collected so they are skipped later.
	private int addToSecList(Object[] obj, ArrayList alSecList, ArrayList listOfCacheKeys, int count)
	{
		HomePageUtilities hpUtil = HomePageUtilities.getInstance();
			// for each item determine the cacheKey
			for ( int i = 0 ; i < obj.length; i++)
			{
				boolean createInst = true; // if the cache key exists, skip goto next item.
				HomePageSecurityEntry hpSecEntry = (HomePageSecurityEntry) obj[i];
				// The cache key combines object name, type and product code. Keys already recorded
				// as not viewable are compared ignoring case, and a match causes the entry to be
				// skipped.
				String cacheKey = hpUtil.buildCacheKey(hpSecEntry.getObjectName(), hpSecEntry.getObjectType(),
							hpSecEntry.getProductCode(), " ");			
				// check if processed before
				for(int k = 0; k < listOfCacheKeys.size(); k++)
				{
					if  ( cacheKey != null && cacheKey.equalsIgnoreCase((String)listOfCacheKeys.get(k)))
					{
						// key found
						createInst = false;
						break;
					}
				}
				
				// A viewable, unseen entry is resolved to a home page id, while a non-viewable
				// unseen entry only has its key recorded. A viewable entry whose page id is
				// missing or invalid is neither added nor recorded, so a later source may try the
				// same key again.
				if (hpSecEntry.isViewable() && createInst)
				{
					String hpidStr = hpUtil.getHomePageRec(getNetManager(), hpSecEntry);
					// simply make sure the pointer is valid.
					if (hpidStr != null && hpUtil.isHomePageValid(hpidStr))
					{
						StringBuffer sb = null;	
						
						// skip E1Pages already added for another entry
						boolean createdOnce = false;
						for (String iLoop : (ArrayList<String>) alSecList) 
						{
							String[] annList = iLoop.split("\\|");
							// Only the page id before the first "|" is compared, so the same page
							// published for a second role is not added again.
							if (annList[0].equals(hpidStr.trim()))
							{
								createdOnce = true;
							}
						}				
						
						if (createdOnce == false)
						{
							sb = new StringBuffer(64);
							sb.append(hpidStr.trim());
							sb.append("|");
							// Builds the entry as "pageid|role"; for example page id " P1 " and
							// role "ROLEA " become "P1|ROLEA". count rises once per added entry
							// and is returned as the new index.
							sb.append(hpSecEntry.getUserRole().trim());
							count = count + 1;
							alSecList.add(sb.toString());
						}
					}
				} else {
					if (createInst)
						listOfCacheKeys.add(cacheKey);
				}
			}
			// return new index
			return count;
	}
	
    /**
     * Builds a three-part entry "name|countid|0". Its last segment is 0, so resolveUIStateData's
     * role filter drops it for an *ALL user with a specific active role.
     */
    private void testAddToList(String appDisplayName, int countid)
    {
		StringBuffer sb = new StringBuffer(64);
		sb.append(appDisplayName.trim());
		sb.append("|");
        sb.append(countid);
		sb.append("|");
		sb.append("0");
		mUGCSecurities.add(sb.toString());		
    	
    }
    
    /**
     * Replaces the list with fixed sample entries for two specific user names. Any other user ends
     * with an empty list, or a new empty one when the list was null.
     */
    public void testUGCSecurities()
    {
    	int careful_count = 0;
    	Object indx = null;
		if (mUGCSecurities == null)
			mUGCSecurities = new ArrayList();
		else if (!mUGCSecurities.isEmpty())
			removeUGCSecurities('H');
    	// get instance of HP utilities.
    	HomePageUtilities hpInstance = HomePageUtilities.getInstance();
    	
    		if (userEnv.getUserName().equalsIgnoreCase("JDE"))
    	{
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0026", "Procurement Processing", "/e1pages/WC_0006/home.html",
    				"This home page represents EOne work tasks.  "
    				+"Use it to accomplish important daily tasks.  "
    				+"Now I will just add enough characters to hit the maximum number limited by the database.  "
    				+"I'm now done typing."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0027", "Internal Home", "http://www.vendor.example",
    				"This home page represents Oracle externa home page."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0028", "OBIEE Manufacturing",
    				"http://analytics-host.example/analytics/saw.dll?Dashboard&_scid=F-D3n50s8n8&PortalPath=%2Fshared%2FDemo%3A%20Manufacturing%2F_portal%2FDemo%3A%20Manufacturing&Page=Demo%3A%20Overview&NQUser=USER_PLACEHOLDER&NQPassword=PASSWORD_PLACEHOLDER",
					"This home page represents Oracle external home page."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0029", "OBIEE Financials",
    				"http://analytics-host.example/analytics/saw.dll?Dashboard&_scid=u5M-V0*lQbU&PortalPath=%2Fshared%2FFinancials%2F_portal%2FGeneral%20Ledger&Page=Overview&NQUser=USER_PLACEHOLDER&NQPassword=PASSWORD_PLACEHOLDER",
					"This home page represents Oracle external home page."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0030", "WebCenter Internal",
    				"http://portal-host.example/webcenter/faces/oracle/webcenter/page/scopedMD/sd1169702_ce2c_4095_a594_b012112570e1/Page9.jspx?_adf.ctrl-state=182oj55q3o_4&wc.contextURL=%2Fspaces%2FJDE_Strategy_Apptech_Resources&wc.chromeLevel=gsContent",
					"This home page represents Oracle internal home page."), careful_count);
    		
    	}
    	if (userEnv.getUserName().equalsIgnoreCase("testuser01"))
    	{
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0006", "Procurement Processing", "/e1pages/WC_0006/home.html",
    				"This home page represents EOne work tasks.  "
    				+"Use it to accomplish important daily tasks.  "
    				+"Now I will just add enough characters to hit the maximum number limited by the database.  "
    				+"I'm now done typing."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0005", "Oracle Roadmap", "/e1pages/WC_0005/home.html",
    				"This home page represents EOne work tasks.  "
    				+"Use it to accomplish important daily tasks.  "
    				+"Now I will just add enough characters to hit the maximum number limited by the database.  "
    				+"I'm now done typing."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0004", "Oracle Exadata", "/e1pages/WC_0004/home.html",
    				"This home page represents EOne work tasks.  "
    				+"Use it to accomplish important daily tasks.  "
    				+"Now I will just add enough characters to hit the maximum number limited by the database.  "
    				+"I'm now done typing."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0003", "Oracle WebLogic", "/e1pages/WC_0003/home.html",
    				"This home page represents EOne work tasks.  "
    				+"Use it to accomplish important daily tasks.  "
    				+"Now I will just add enough characters to hit the maximum number limited by the database.  "
    				+"I'm now done typing."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0002", "Oracle Cloud", "/e1pages/WC_0002/home.html",
    				"This home page represents EOne work tasks.  "
    				+"Use it to accomplish important daily tasks.  "
    				+"Now I will just add enough characters to hit the maximum number limited by the database.  "
    				+"I'm now done typing."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0001", "Daily Expense Management", "/e1pages/WC_0001/home.html",
    				"This home page represents EOne work tasks.  "
    				+"Use it to accomplish important daily tasks.  "
    				+"Now I will just add enough characters to hit the maximum number limited by the database.  "
    				+"I'm now done typing."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0016", "Budget Planning-Forcast-1", "/e1pages/WC_0009/home.html",
    				"This home page represents EOne work tasks.  "
    				+"Use it to accomplish important daily tasks.  "
    				+"Now I will just add enough characters to hit the maximum number limited by the database.  "
    				+"I'm now done typing."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0015", "Budget Planning-Forcast-2", "/e1pages/WC_0008/home.html",
    				"This home page represents EOne work tasks.  "
    				+"Use it to accomplish important daily tasks.  "
    				+"Now I will just add enough characters to hit the maximum number limited by the database.  "
    				+"I'm now done typing."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0014", "Budget Planning-Forcast-3", "/e1pages/WC_0007/home.html",
    				"This home page represents EOne work tasks.  "
    				+"Use it to accomplish important daily tasks.  "
    				+"Now I will just add enough characters to hit the maximum number limited by the database.  "
    				+"I'm now done typing."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0013", "Procurement Processing", "/e1pages/WC_0006/home.html",
    				"This home page represents EOne work tasks.  "
    				+"Use it to accomplish important daily tasks.  "
    				+"Now I will just add enough characters to hit the maximum number limited by the database.  "
    				+"I'm now done typing."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0012", "Oracle Cloud", "/e1pages/WC_0002/home.html",
    				"This home page represents EOne work tasks.  "
    				+"Use it to accomplish important daily tasks.  "
    				+"Now I will just add enough characters to hit the maximum number limited by the database.  "
    				+"I'm now done typing."), careful_count);
    		
    		careful_count++;
    		testAddToList(hpInstance.testUGCSecurities(Integer.toString(careful_count), 
    				"WC_0011", "Oracle Exadata", "/e1pages/WC_0004/home.html",
    				"This home page represents EOne work tasks.  "
    				+"Use it to accomplish important daily tasks.  "
    				+"Now I will just add enough characters to hit the maximum number limited by the database.  "
    				+"I'm now done typing."), careful_count);
    	}
    	return;
    }
    
    /**
     * Clears the list in place and keeps the same object, so a list obtained earlier through
     * getUGCSecurities becomes empty too; secType is not consulted.
     */
    public void removeUGCSecurities(char secType)
    {
		if (mUGCSecurities != null && mUGCSecurities.size() > 0)
		{
			mUGCSecurities.clear();
		}
    }
    
    /**
    * Returns the recent reports info, creating it on first use.
    * @return
    */
    public RecentReportsInfo getRecentReportsInfo()
    {
    	if (mRRInfo == null)
    	{
    		mRRInfo = new RecentReportsInfo(this);
    	}
    	return mRRInfo;
    }
    
    // WebObject start
    
    private String buildWOKey(String wObjType, String wObjCategory, String wObjSubCategory)
    {
    	StringBuffer sb = new StringBuffer(64);
    	sb.append(wObjType);
    	sb.append("|");
    	sb.append(wObjCategory);
    	// A null or blank subcategory adds nothing. For example ("T", "C", null) and ("T", "C", "
    	// ") both give "T|C", while ("T", "C", "S") gives "T|C|S".
    	if(wObjSubCategory != null && wObjSubCategory.trim().length() > 0)
    	{
    		sb.append("|");
    		sb.append(wObjSubCategory);
    	}
    	
    	return sb.toString();
    
    }
    
    public void setWebObject(WOCacheDataUtilities wObjUtil)
    {
    	Vector wList = wObjUtil.getWOObjectList();
    	String sKey = this.buildWOKey(wObjUtil.getWebObjetType(), wObjUtil.getWebObjectCategory(), wObjUtil.getWebObjectSubCategory());
    	// Only a non-empty list is stored, and it replaces any earlier list under the same key.
    	// The completion flag is set in every case, so an empty result still counts as complete
    	// while getWebObjectList returns null for it.
    	if (wList != null && !wList.isEmpty())
    	{
    		// dispose sets both tables to null, and only mWebObjectTable is recreated here, so
    		// mWOCompleteFlag must still exist when this runs.
    		if(mWebObjectTable == null)
    			mWebObjectTable = new Hashtable();
    		
    		if (mWebObjectTable.containsKey(sKey) )
    		{
    			mWebObjectTable.remove(sKey);
    		}
    		mWebObjectTable.put(sKey, wList);
    	}
    	mWOCompleteFlag.put(sKey, WO_COMPLETE_FLAG_CODE_STR);
    }
    
    public boolean isWebObjectListCompleted(String wObjType, String wObjCategory, String wObjSubCategory)
    {
    	boolean bRet = false;
    	
    	String sKey = this.buildWOKey(wObjType, wObjCategory, wObjSubCategory);
    	// A key counts as complete when its stored flag starts with WO_COMPLETE_FLAG_CODE; a
    	// missing key gives false.
    	String sFlag = (String) mWOCompleteFlag.get(sKey);
    	if (sFlag != null && sFlag.length() > 0)
    	{
    		if (sFlag.charAt(0) == WO_COMPLETE_FLAG_CODE)
    			bRet = true;
    	}
    	return bRet;
    }
    
    /**
     * Returns the stored Vector itself, or null when the table is missing, is empty or lacks the
     * key.
     */
    public Vector getWebObjectList(String wObjType, String wObjCategory, String wObjSubCategory)
    {
    	if(mWebObjectTable == null || mWebObjectTable.isEmpty())
    		return null;
    	
    	String sKey = this.buildWOKey(wObjType, wObjCategory, wObjSubCategory);
    	
    	Vector wList = null;
    	
    	if (mWebObjectTable.containsKey(sKey) )
		{
    		wList = (Vector) mWebObjectTable.get(sKey);
    	}
    	
    	return wList;
    	
    }
    
    /**
     * Object name and form name must be non-empty and match ignoring case. The version is compared
     * only when a non-blank version is requested and the object has one, so an object without a
     * version matches any requested version. For example, asking for V2 keeps objects with V2 or
     * no version but drops V1.
     */
    public Vector getWebObjectListByForm(String wObjType, String wObjCategory, String wObjSubCategory,
				    						String wObjName, String wObjFormName, String wObjVersion)
    {
    	Vector tlist = getWebObjectList(wObjType, wObjCategory, wObjSubCategory);
    	// Returns null when nothing is cached, but an empty Vector when entries exist and none of
    	// them match.
    	if (tlist == null || tlist.isEmpty())
    		return null;
    	
    	Vector rlist = new Vector(tlist.size());
    	for(int i=0; i<tlist.size(); i++)
    	{
    		WOCacheData wObj = (WOCacheData) tlist.elementAt(i);
    		String tmp1 = wObj.getObjectName();
    		if (tmp1 == null || tmp1.length() < 1)
    			continue;
    		else if (!tmp1.equalsIgnoreCase(wObjName))
    			continue;
    		else
    		{
    			tmp1 = wObj.getFormName();
    			if (tmp1 == null || tmp1.length() < 1)
    				continue;
    			else if (!tmp1.equalsIgnoreCase(wObjFormName))
    				continue;
    			else
    			{
    				tmp1 = wObj.getVersion();
    				if(wObjVersion != null && wObjVersion.trim().length() > 0)
    				{
    					if (tmp1 != null && tmp1.length() > 0)
    					{ 
    						if(!tmp1.equalsIgnoreCase(wObjVersion))
    							continue;
    					}
    				}
    				
    				rlist.add(wObj);
    			}
    		}
    	}
    	
    	return rlist;
    }
    
    // WebObject end
    
    private class OverrideManager
    {
    	/**
    	 * Maps a table conversion name to its connection, which may be null after a failed open.
    	 * The map is not synchronized itself; callers lock on the OverrideManager instance.
    	 */
    	private HashMap mOverrideHashMap = new HashMap();
    	
    	OverrideManager()
    	{
    	}
    	
    	void add(String tableConv, JDBDatabaseAccess databaseAccess)
    	{
    		mOverrideHashMap.put(tableConv, databaseAccess);
    	}
    	
    	JDBDatabaseAccess get(String tableConv)
    	{
    		return (JDBDatabaseAccess)(mOverrideHashMap.get(tableConv));
    	}
    	
    	/**
    	 * Closes every non-null connection and then empties the map. A JDBException from one close
    	 * stops the loop before the clear, and dispose logs it.
    	 */
    	void closeAll()
    	throws JDBException
    	{
        	JDBDatabaseAccess databaseAccess = null;
        	
    		if (!mOverrideHashMap.isEmpty())
    		{
        		Set sacs = mOverrideHashMap.keySet();
        		for (Iterator itr = sacs.iterator(); itr.hasNext(); )
        		{
        			String tableConv = (String)itr.next();
        			databaseAccess = (JDBDatabaseAccess)(mOverrideHashMap.get(tableConv));
        			if (databaseAccess != null) databaseAccess.close();
        		}
        		mOverrideHashMap.clear();
    		}
    	}
    }
 }
