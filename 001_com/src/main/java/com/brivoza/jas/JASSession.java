package com.brivoza.jas;

/**
 * This class contains session data in JAS.
 */
public class JASSession
{
	private String mIP;
	/**
	 * A shared -1 id marks a session with no id assigned yet. It is the starting value of
	 * mSessionID.
	 */
	static Long noSessionID = new Long(-1);
	/**
	 * Null until setUserSession is called. It is also reachable directly within the package.
	 */
	UserSession userSession;

	private JMISecurity mJmiSecurity;

	private Long mSessionID = noSessionID;

	/** Creates a JAS session object.
	 *	@param ip IP address of the client
	 *  @param jmiSecurity security object of the user
	 */
	public JASSession(String ip, JMISecurity jmiSecurity)
	{
		mIP   = ip;
		mJmiSecurity = jmiSecurity;
	}

	/**
	 * Returns the IP address of the client.
	 * @return String IP address of the client
	 */
	public String getIP()
	{
		return mIP;
	}

	/**
	 * Set the assigned session ID.
	 * @param sessionID Session ID
	 */
	protected void setSessionID(Long sessionID)
	{
		// Overwrites the -1 marker. Passing null makes getSessionID return null.
		mSessionID = sessionID;		
	}

	/**
	 * Return the assigned unique session id.
	 * @return Long session ID
	 */
	public Long getSessionID()
	{
		return mSessionID;
	}

	/**
	 * Return the JMISecurity object
	 * @return JMISecurity
	 */
	public JMISecurity getJMISecurity()
	{
		return mJmiSecurity;
	}

	/**
	 * Set the UserSession object
	 * @param userSession The new value for the UserSession object
	 */
	public void setUserSession(UserSession userSession)
	{
		this.userSession = userSession;
	}

	/**
	 * Return the UserSession object
	 * @return UserSession
	 */
	public UserSession getUserSession()
	{
		return this.userSession;
	}	
}
