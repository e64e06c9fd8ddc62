package com.brivoza.database.impl.signon;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBException;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.kernel.RemoteTranContext;
import com.brivoza.system.kernel.UserEnv;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.security.DatabaseSignon;
import com.brivoza.system.security.SecurityEntry;
import com.brivoza.system.security.SecurityServerLoginContext;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.system.security.Session;
import com.brivoza.system.security.db.SecurityMobile;
import com.brivoza.system.security.db.SecurityWIN32LocalDB;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * This class will implement the Session.
 * This class should not be directly used as class cast to this class may fail..
 */
class JDBSignonSession implements Session, JDBExtendedTokenSession
{
	private static final String EMPTY_STRING = "";
	

    /**
     * Logging
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBSignonSession.class);

    /**
     * If this session originated from mobile client
     */
    private static boolean mMobile = false;
    
    /**
     * J.D.Edwards environment code.
     */
    private String mEnvironment;
    
    /**
     * Flag used to identify if this instance is signedOn or not
     */
    private boolean mSignedOn = true;
    
    /**
     * J.D.Edwards user id.
     */
    private String mUser = null;

    /**
     * User password.
     */
    private String mPassword = null;
    
    /**
     * Security Server's Token object. This object will be used 
     * when the CallerType = Web UserName and Password is not available.
     */
    private SecurityToken mToken = null;
    
    /**
     * J.D.Edwards role.
     */
    private String mRole;    
    
    /**
     * J.D.Edwards stand-alone logon.
     */
    private DatabaseSignon mStandAloneSignon = null;

    /**
     * Caches the DatabaseSignon objects by data source name.
     */
    private Map mSignonMap = new HashMap();
    
    /**
     * SecurityEntry objects by data source name.
     */
    private Map mSecurityEntryMap;
    
    /**
     * In case of UI login this initialized to false and this is overriden during standalone program as true
     */
    private boolean mIsStandAlone = false;
    
    /**
     * UserEnv object, the UserEnv is passed down to the Factories so that all objects can get the correct
     * values.
     */
    private UserEnv mUserEnv = null;
    
    /**
     * LoginContext used to re-authenticate with the Security Server
     */
    private SecurityServerLoginContext mLoginContext = null;
    
    /**
     * RemoteTranContext used to attach to the Enterprise Server when processing
     * environment specific callbacks where it's not obvious up front which Enterprise
     * Server is going to be used.  By holding onto this here we avoid creating more
     * than one such RTC.
     */
    private RemoteTranContext mAutoRTC = null;
    
    static{
        // Read once when the class loads, so the mobile flag is shared by every session in the
        // JVM. A change to the INSTALL ClientType setting is not seen by this class until it is
        // loaded again.
        String clientType = JdeProperty.getProperty("INSTALL", "ClientType", "default");
        if("mobile".equalsIgnoreCase(clientType)){
            mMobile = true;
        }
    }
    /**
     * Constructs the signonCard object used by the applications to perform signoff.
     * @param env
     * @param user
     * @param password
     * @param role
     * @throws NullPointerException
     */
    JDBSignonSession(String env, String user, String password, String role, boolean isStandAlone, SecurityServerLoginContext lc) throws NullPointerException
    {
        // The user, password and role are required. The env and lc values are stored unchecked and
        // may be null; toString then prints "null" in their place.
        if (null == user)
        {
            throw new NullPointerException("user");
        }
        if (null == password)
        {
            throw new NullPointerException("password");
        }
        if (null == role)
        {
            throw new NullPointerException("role");
        }

        mEnvironment = env;
        mUser = user;
        mPassword = password;
        mRole = role;
        mIsStandAlone = isStandAlone;
        mLoginContext = lc;
    }

    /**
     * Constructs the signonCard object used by the applications to perform signoff.
     * <b>See SecurityServerManager</b>.
     * @param env
     * @param token SecurityToken object if <CallerType=Web></CallerType=Web> then application will 
     * pass SecurityToken to the Database layer.
     * @throws NullPointerException
     */
    JDBSignonSession(String env, SecurityToken token, String user, String role, boolean isStandAlone, SecurityServerLoginContext lc) throws NullPointerException
    {
        // In this form the password stays null, so getPassword returns null and getUserEnv builds
        // the UserEnv with a null password plus this token.
        if (null == token)
        {
            throw new NullPointerException("token");
        }
        if (null == user)
        {
            throw new NullPointerException("user");
        }
        if (null == role)
        {
            throw new NullPointerException("role");
        }       
        
        mEnvironment = env;
        mToken = token;
        mUser = user;
        mRole = role;
        mIsStandAlone = isStandAlone;
        mLoginContext = lc;
    }

    /**
     * @return the environment used in constructing the session
     */
    public String getEnvironment()
    {
        return mEnvironment;
    }
    
    /**
     * @return the role used in constructing the session
     */
    public String getRole()
    {
        return mRole;
    }
    
    /**
     * @return the user used in constructing the session
     */
    public String getUser()
    {
        return mUser;
    }
    
    /**
     * @return the password used in constructing the session
     */
    public String getPassword()
    {
    	return mPassword;
    }
    
    /**
     * @return true if signed on
     */
    public boolean isSignedOn()
    {
        return (mSignedOn);
    }
    
    /**
     *  Sign a user off of the system, cards pass through this call on down.
     */
    public void signoff()
    {
        // mSignedOn is cleared first, so isSignedOn reports false even if JDBSignon.signoff
        // throws. A JDBException there skips the remaining cleanup and is discarded.
        try
        {
            // Set status to no longer be signed on
            mSignedOn = false;
            
            // Clean up some resources
            JDBSignon.signoff(this);
            
            if (mAutoRTC != null)
            {
            	// The auto RTC is cleared after freeing, so a later getAutoRemoteTranContext
            	// builds a new one.
            	mAutoRTC.free();
            	mAutoRTC = null;
            }
            
			if (mUserEnv != null)
			{
				mUserEnv.free();
			}            
        }
        catch (JDBException e) { }
    }
    
    /**
     * Get the SecurityServerLoginContext.  This may be null.
     * 
     * @return the SecurityServerLoginContext
     */
    public SecurityServerLoginContext getLoginContext()
    {
    	return mLoginContext;
    }

    /**
     * Get the DatabaseSignon object which is specific to the data source name.
     * @param dataSource the data source
     * @return the appropriate DatabaseSignon
     */
    public DatabaseSignon getDatabaseSignon(DatabaseDataSource dataSource)
    {
        // Stand-alone sessions bypass both the cache and the entry map. They return whatever
        // setStandAloneSignOn stored, or null if it was never called.
        if (!mIsStandAlone)
        {
            // Lookup and insert happen under one lock on the cache, so concurrent callers for the
            // same data source name share a single DatabaseSignon.
            synchronized(mSignonMap)
            {
            	String dsn = dataSource.getName();
            	
            	boolean isMSDE = dataSource.getDatabaseType().isMSDE();
            	
            	boolean isSSE = dataSource.getDatabaseType().isSSE();            	
            	
            	boolean isE1Oracle = dataSource.getDatabaseType().isE1Oracle();
                // Once a signon is cached for a name, later changes to the security entry map do
                // not affect it for this session.
                DatabaseSignon dbSignon = (DatabaseSignon) mSignonMap.get(dsn);
                if (dbSignon != null)
                {
                    return dbSignon;
                }

                // setSecurityEntryMap must have been called before the first lookup by a session
                // that is not stand-alone.
                SecurityEntry entry = (SecurityEntry)mSecurityEntryMap.get(dsn);
                if (entry != null) {
                    DatabaseSignon signon;
                    // Credentials are chosen in this order. A mobile client uses the mobile user
                    // and password. E1 Oracle connects as SYSTEM, and MSDE and SSE connect as sa,
                    // both with the local DB password. Only other database types use the entry's
                    // own user and password.
                    if (mMobile) {
                        signon = new DatabaseSignon(SecurityMobile.getMobileUser(), SecurityMobile.getMobilePassword());
                    } else {
                        if (isE1Oracle) { // for this DB type connect using system
                            signon = new DatabaseSignon("SYSTEM", SecurityWIN32LocalDB.getLocalWIN32DBPwd());
                        } else {
                        	
                        	String user = null;
                        	String pwd = null;
                        	if (isMSDE || isSSE)
                        	{
                        		// MSDE & SSE's signon will always be sa/(local DB password)
                        		user="sa";
                        		pwd=SecurityWIN32LocalDB.getLocalWIN32DBPwd();
                        	}
                        	else {
                        		user=entry.getSecurityUser();
                        		pwd=entry.getSecurityPassword();
                        	}
                            signon = new DatabaseSignon(user, pwd);
                        }
                    }
                    mSignonMap.put(dsn, signon);
                    dbSignon = signon;
                }
                else
				{
					// If we could not find a specific one, use the default entry
					SecurityEntry def = (SecurityEntry)mSecurityEntryMap.get("");
					// This fallback mirrors the branch above. The default entry is only read in
					// the last branch, so mobile, E1 Oracle, MSDE and SSE sources never touch it.
					DatabaseSignon signon;
					if (mMobile) {
						signon = new DatabaseSignon(SecurityMobile
								.getMobileUser(), SecurityMobile
								.getMobilePassword());
					} else {
						if (isE1Oracle) { // for this DB type connect using
											// system
							signon = new DatabaseSignon("SYSTEM",
									SecurityWIN32LocalDB
											.getLocalWIN32DBPwd());
						} else {
							String user = null;
							String pwd = null;
							if (isMSDE || isSSE) {
								// MSDE & SSE's signon will always be
								// sa/(local DB password)
								user = "sa";
								pwd = SecurityWIN32LocalDB
										.getLocalWIN32DBPwd();
							} else {
								user = def.getSecurityUser();
								pwd = def.getSecurityPassword();
							}

							signon = new DatabaseSignon(user, pwd);
						}
					}
					// The fallback credentials are cached under the requested name, so later
					// lookups for that data source return them at once.
					mSignonMap.put(dsn, signon);
					dbSignon = signon;
				}
                return (dbSignon);
            }
        }
        else
        {
            return (mStandAloneSignon);
        }
    }
    /**
     * Sets the SecurityEntry map.
     * @param securityEntryMap
     */
    void setSecurityEntryMap(Map securityEntryMap)
    {
    	mSecurityEntryMap = securityEntryMap;
    }
    
    /**
     * Called if this is a stand-alone program
     * @param standAloneSignon the busineess function's signon is called for standAlone
     * programs so that they work when they signon like 
     * signon().setSecurityUser, siognon().setSecurityPassowrd() etc...,
     * else if there is a split of the environment, they cannot work with
     * other signon, since the database is local.
     */
    void setStandAloneSignOn(DatabaseSignon standAloneSignon)
    {
        mStandAloneSignon = standAloneSignon;
    }

    /**
     * @return String which is environment.user.role
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer (30);
        buf.append (mEnvironment);
        buf.append ('.');
        buf.append (mUser);
        buf.append ('.');
        buf.append (mRole);

        return (buf.toString());
    }

    /**
     * Returns a newly created UserEnv object or the existing user env object if
     * one was already created.
     * @return UserEnv
     */
    public UserEnv getUserEnv()
    {
        // The UserEnv is built once and then reused. After that, setUserEnv has no effect, and
        // only a UserEnv created here receives the token.
        if (mUserEnv == null)
        {
            mUserEnv = new UserEnv(mUser, mPassword, mEnvironment, mRole);
            if (mToken != null)
            {
                mUserEnv.setToken(mToken);
            }
            
			Properties props = new Properties();
			// The lookup service loader receives this session under the key "session".
			props.put("session",this);
			try {
				ObjectLookupService ols = ObjectLookupServiceLoader.findService(props);
				mUserEnv.setObjectLookupService(ols);
			
			} catch(Exception e) {
                StringBuffer msg = new StringBuffer(286);
				msg.append( "JDBSignonSession.getUserEnv(): " );
				msg.append("Object Lookup Service could not be initialized. UserEnv will not be initialized.");
                sE1Logger.severe(JdeLogComponent.JDBJ,msg.toString(),null,null,e);
                mUserEnv = null;
                return null;
			}
            
            mUserEnv.setSignonSession(this);
        }
        return (mUserEnv);
    }
    
    /**
     * Return a remote TranContext with the default "auto connection" properties, that can
     * be used while opening environment or DBMS specific resources while the Environment
     * of interest has not yet been determined.  In general, it's expected that classes
     * which use this method to open environment specific resources will immediately change
     * the TranContext to the correct Enterprise Server target and Enterprise Server unique
     * properties.
     * 
     * @return The shared "auto-connecting" TranContext within this Session
     */
    public RemoteTranContext getAutoRemoteTranContext()
    {
    	if (mAutoRTC == null)
    	{
    		// Created lazily on first use and shared by every caller in this session until signoff
    		// frees it.
    		mAutoRTC = new RemoteTranContext(getUserEnv(), "DEFAULT", false);
    	}
    	
    	return mAutoRTC;
    }

    /**
     * @return SecurityToken.
     */
    public SecurityToken getToken()
    {
        return mToken;
    }
 
    public void setToken(SecurityToken token)
    {
        // This method does not pass the new token to a UserEnv that is already built.
        mToken = token;
    }
    
    /**
     * Associates the supplied UserEnv with this signon session, ensuring
     * that the same UserEnv is used with the SignonSession during it's
     * life time.  This operation will be ignored if a UserEnv has already
     * been associated with this signon session.
     * 
     * @param userEnv The UserEnv
     */
    public void setUserEnv(UserEnv userEnv)
    {
    	// If we hold none,
    	if (mUserEnv == null)
    	{
    		// Hold onto this.
    		mUserEnv = userEnv;
    	}
    }
}
