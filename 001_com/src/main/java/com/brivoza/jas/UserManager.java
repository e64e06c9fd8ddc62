package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.system.lib.cache.CacheGroup;
import com.brivoza.system.lib.cache.CacheGroupListener;
import com.brivoza.system.lib.cache.CacheGroupListenerEvent;
import com.brivoza.system.security.SecurityEntry;

import java.util.Hashtable;

/**
 * UserManager.java is used to cache UserSession subclass info. It is a runtime
 * component used by E1 servlet's ServletProxy.
 */
public class UserManager implements ServerComponent, CacheGroupListener {
    /**
     * Jde Log
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(UserManager.class);  
    
    //register the JMI methods
    private Hashtable mJmiMethods = new Hashtable();
    
    /**
     * Static, so the message is shared by every UserManager instance.
     */
    private static String mLoginDisabledMessage = null;
    //max user count
    static int maxUser = 100;    
    
    protected static CacheGroup UserManagerGroup = null;
    long usersession_time = 0;
    String user_time = null;
	private String objectName = null;

    /**
     * Register JMI methods
     * @see com.brivoza.jas.ServerComponent#serverInit(com.brivoza.jas.BaseServletProxy)
     */
    public boolean serverInit(BaseServletProxy aDeployer) {
    	objectName = Server.getServer().registerRuntimeMetric(this, null, "user_manager");
        String logmsg;

        // A non-numeric MAXUser value throws NumberFormatException on the next line, which is
        // outside the try below.
        String mai = JASProperty.getProperty("OWWEB", "MAXUser", "100");
        if (mai != null) {
            maxUser = new Integer(mai).intValue();
        }
        try {
        	// The same value serves as both time arguments of the cache group.
        	usersession_time = JASProperty.getProperty("CACHE", "UserSession", 12000000);
            // The group is static and built only once. Only the instance that creates it is
            // registered as the listener that receives cacheCleaned.
            if (UserManagerGroup == null) {
                {
                    UserManagerGroup = new CacheGroup("UserManager", usersession_time, usersession_time, 3);
                    UserManagerGroup.addCacheGroupListener(this);
                }
            }
        } catch (Exception e) {
            logmsg = "UserManager.serverInit(): An error occurred trying initialing servlet";
            sE1Logger.severe(JdeLogComponent.JAS, logmsg, null, null, e);
            return false;
        }

        JMIMethod.registerMethods(mJmiMethods, getClass().getMethods(), new JMIMethod[]{new JMIMethod("getNumOnlineUsers", (byte) 1, (byte) 0), });
        KernelRecyclingTimer mkernelTimer = new KernelRecyclingTimer();
        RecentReportsTrackingTimer mrecentreportsTimer = new RecentReportsTrackingTimer();

        return true;
    }

    /**
     * Called to get access to the JMI methods exposed by the runtime target
     * component
     * 
     * @see com.brivoza.jas.ServerComponent#getJMIMethod(java.lang.String)
     */
    public JMIMethod getJMIMethod(String aMethod) {
        return (JMIMethod) mJmiMethods.get(aMethod);
    }

    /**
     * Method to return the number of users logged on.. exposed by JMI to IAS
     * status servlet.
     * 
     * @return The number of active sessions
     */
    public int getNumOnlineUsers() {
        // Requires serverInit to have created the cache group; before that the group is null.
        return getUserManagerCacheGroup().size();
    }

    /**
     * Called to notify the runtime target component of impending server
     * shutdown.
     */
    public void notifyShutdown() { 
    	if (objectName != null) {
    		Server.getServer().unregisterComponent(objectName);
    	}
    }

    /**
     * 
     * @param aUserId
     */
    public void setUserSessionControlledSignout(Long aUserId) {
        UserSession mUserInfo = getUserSession(aUserId);
        if (mUserInfo != null) {
            mUserInfo.setControlledSignout(true);
        }
    }

    /**
     * adds user db id and there session
     * 
     * @param aUserSession
     * @return
     */
    public Long addUserSession(UserSession aUserSession) {
        // Use the session id as the key
    	Long key = new Long(aUserSession.getSessionID());

        if (UserManagerGroup != null) {
            // When the group has not been created, the session is not cached, yet a key is still
            // returned.
            UserManagerGroup.put(key, aUserSession, true);
        }

		// Registers with the management framework only when the agent has an instance name. A
		// registration failure is logged and does not stop sign-in.
		if (E1Agent.getAgent().getInstanceName() != null) {
			try {
				Hashtable props = new Hashtable();
				props.put("sessionId", key.toString());
				Server.getServer().registerRuntimeMetric(aUserSession, props, "user_session");
			} catch (Exception e) {
				sE1Logger.warn(JdeLogComponent.JAS, "Unable to register the user session with id '" + key.toString() + "' into the management framework", "Although this session will not be manageable using the management console it will not cause any problems for the user", null, e);
			}
		}
		return key;
	}

    /**
     * @param aUserId
     */
    public void removeUser(Long aUserId) {
	if (UserManagerGroup != null) {
	    UserManagerGroup.remove(aUserId);
	}
    }

    /**
     * 
     * @param aUserId
     * @return
     */
    public boolean userIsValid(Long aUserId) {
	// get also refreshes the entry's last-active time, so a validity check keeps the session
	// alive.
	if (UserManagerGroup != null) {
	    // check to see if there is anything in the cache group using thta key
	    // value
	    return (UserManagerGroup.get(aUserId) != null);
	}
	return false;
    }

    /**
     * 
     * @param aUserId
     */
    public void userActive(Long aUserId) {
	if (UserManagerGroup != null) {
	    // put this back into the cache group to set the last active time to
	    // now
	    UserManagerGroup.get(aUserId);
	}
    }

    /**
     * @param aUserId
     * @return
     */
    public UserSession getUserSession(Long aUserId) {
	UserSession returnSession = null;
	if (UserManagerGroup != null) {
	    // getNoUpdate reads the session without refreshing its activity, so lookups do not extend
	    // its life.
	    returnSession = (UserSession) UserManagerGroup.getNoUpdate(aUserId);
	}
	return returnSession;
    }

    /**
     * @param aUserId
     * @return
     */
    public UserProfile getUserProfile(Long aUserId) {
	UserSession mUserInfo = getUserSession(aUserId);
	if (mUserInfo != null) {
	    return mUserInfo.getUserProfile();
	}
	return null;
    }

    /**
     * @param aUserId
     * @return String
     */
    public String getIPAddress(Long aUserId) {
	// Returns an empty string, not null, when there is no session, unlike the other getters.
	String mIP = "";
	UserSession mUserInfo = getUserSession(aUserId);
	if (mUserInfo != null) {
	    mIP = mUserInfo.getUserAddress();
	}
	return mIP;
    }

    /**
     * @param aUserId
     * @return String
     */
    public String getUserName(Long aUserId) {
	String mUserName = null;
	UserSession mUserInfo = getUserSession(aUserId);
	if (mUserInfo != null) {
	    mUserName = mUserInfo.getUserName();
	}
	return mUserName;
    }

    /**
     * @param aUserId
     * @return String
     */
    public String getUserPassword(Long aUserId) {
	String mUserPassword = null;
	UserSession mUserInfo = getUserSession(aUserId);
	if (mUserInfo != null) {
	    mUserPassword = mUserInfo.getUserPassword();
	}
	return mUserPassword;

    }

    /**
     * @param aUserId
     * @return String
     */
    public String getRemoteAddress(Long aUserId) {
	return getIPAddress(aUserId);
    }

    /**
     * @param aUserId
     * @return String
     */
    public String getUserEnvironment(Long aUserId) {
	String mUserEnvironment = null;
	UserSession mUserInfo = getUserSession(aUserId);
	if (mUserInfo != null) {
	    mUserEnvironment = mUserInfo.getUserEnvironment();
	}
	return mUserEnvironment;

    }

    /**
     * @param aUserId
     * @return String
     */
    public String getUserRole(Long aUserId) {
	String mUserRole = null;
	UserSession mUserInfo = getUserSession(aUserId);
	if (mUserInfo != null) {
	    mUserRole = mUserInfo.getUserRole();
	}
	return mUserRole;
    }

    /**
     * @param aUserId
     * @param aDataSource
     * @return SecurityEntry
     */
    public SecurityEntry getUserSecurityEntry(Long aUserId, String aDataSource) {
	SecurityEntry mUserSecurityEntry = null;
	UserSession mUserInfo = getUserSession(aUserId);
	if (mUserInfo != null) {
	    mUserSecurityEntry = mUserInfo.getSecurityEntry(aDataSource);
	}
	return mUserSecurityEntry;
    }

    /**
     * This method returns the user session cache group.
     * 
     * @return
     */
    public CacheGroup getUserManagerCacheGroup() {
	return UserManagerGroup;
    };

    /**
     * CacheGroup worker class. Methods used by the cache to interact with the
     * contents of the cache.
     * 
     * @param aEvent
     */
    public void cacheCleaned(CacheGroupListenerEvent aEvent) {
	// When the cache removes an entry, the JAS session with the same ID is invalidated as well.
	ServletProxyInstance.getInstance().invalidateJASSession(aEvent.getID());
    }

    /**
     * Upon user athentication, check to see if we are able to handle another
     * user
     * 
     * @exception JASException.
     */
    public void checkUserLimit() throws JASException {
	int iC = 0;
	int mC = getMaxUser();

	if (UserManagerGroup != null) {
	    iC = UserManagerGroup.size();
	}

	// The limit is inclusive. With a maximum of 100 and 100 cached sessions, the next sign-in is
	// rejected with 222. With no group the count is 0, so sign-in is rejected only if maxUser is 0
	// or less.
	if (iC >= mC) {
	    throw new JASException("222", 1);
	}
    }

    /**
     * Max User Method
     * 
     * @return
     */
    public static int getMaxUser() {
	return maxUser;
    }

	/**
	 * @return Returns the loginDisabledMessage.
	 */
	public static String getLoginDisabledMessage() {
		return mLoginDisabledMessage;
	}
	/**
	 * @param aLoginDisabledMessage The loginDisabledMessage to set.
	 */
	public static void setLoginDisabledMessage(String aLoginDisabledMessage) {
		mLoginDisabledMessage = aLoginDisabledMessage;
	}
}
