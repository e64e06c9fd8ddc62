/*
 * Holds one client session against a JAS service dispatcher. Sign-on, role lookups, password
 * change, logout and generic remote calls all go through callJAS, which wraps a class and method
 * name in a NetRequestCarrier and returns the first result. Successful sign-on responses pass
 * through setLoginResponse, which copies the session ID, user, environment, role, preference and
 * token into this object. When the ReuseNetConnection property is true, createNetConnection shares
 * connections through a static table keyed by a SHA-1 digest of the credentials, and logout signs
 * off only when the last reference is released.
 */
package com.brivoza.jas.net;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.JASProperty;
import com.brivoza.system.security.SecurityToken;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

public class NetConnection implements NetConstants {
	public static final String EVENT_LOGOUT = "EVENT_LOGOUT"; 
	public static final int DEFAULT = -3;
	public static final int SYNC = -1;
	public static final int ASYNC = -2;
	public static final int eSecValid = 0;
	public static final int eSecUnknownUser = 1;
	public static final int eSecInvalidPassword = 2;
	public static final int eSecAlterFailed = 3;
	public static final int eSecInvalidVersion = 4;
	public static final int eSecUserDisabled = 5;
	public static final int eSecPwdUsed = 6;
	public static final int eSecIncompatibleSecMode = 7;
	public static final int eSecPasswordExpired = 8;
	public static final int eSecPasswordAboutExpired = 9;
	/**
	 * Default mode returned by isSync when it is passed neither SYNC nor ASYNC.
	 */
	private boolean sync = false;
	/**
	 * -1 means no session; isValidSession, logout and changePassword all test for it.
	 */
	private long sessionID = -1;
	private JASServiceDispatcher iServletProxy;
	private String username;
	private String password;
	private String environment;
	private String role;
	private SecurityToken token = null;
	/**
	 * Per-connection values; setLoginResponse stores the session ID here under SESSION_ID.
	 */
	private Hashtable vars = new Hashtable();
	private UserPreference preference = null;

	private java.util.Vector actionListeners = new java.util.Vector();

	private LoginResponse loginResult;

	/**
	 * Created only at class load when caching is enabled, otherwise it stays null and is never
	 * touched.
	 */
	private static Hashtable cachedConnections = null;
	private static boolean cacheConnectionFlag = false;
	/**
	 * Counts holders of a shared cached connection; it is only incremented when caching is
	 * enabled.
	 */
	private int connectionReference;

	public static String SESSION_ID = "SESSIONID";
	
	/**
	 * A null key is ignored, and a null value removes the entry, since Hashtable accepts neither
	 * null keys nor null values.
	 */
	public void putVar(Object key, Object value) {
		if (key == null) {
			return;
		} else {
			if (value == null) {
				vars.remove(key);
			} else {
				vars.put(key, value);
			}
		}
	}

	public Object getVar(Object key) {
		if (key == null) {
			return null;
		}
		return vars.get(key);
	}

	static {
		// Read once when the class loads, defaulting to false, so later property changes have no
		// effect on caching.
		cacheConnectionFlag =
			JASProperty.getProperty(
				"WEB DEVELOPMENT",
				"ReuseNetConnection",
				false);
		if (cacheConnectionFlag) {
			cachedConnections = new Hashtable();
		}
	}

	public NetConnection(JASServiceDispatcher dispatcher) {
		iServletProxy = dispatcher;
	}

	/**
	 * Duplicates are ignored, so each listener is notified at most once per event.
	 */
	public void addListener(ActionListener listener) {
		if (!actionListeners.contains(listener)) {
			actionListeners.addElement(listener);
		}
	}

	public void removeListener(ActionListener listener) {
		actionListeners.removeElement(listener);
	}

	public long getSessionID() {
		return sessionID;
	}

	public String getUsername() {
		return username;
	}

	public String getEnvironment() {
		return environment;
	}

	public String getRole() {
		return role;
	}
	public String getPassword() {
		return password;
	}

	public SecurityToken getToken() {
		return token;
	}
	
    public JASServiceDispatcher getJASServiceDispatcher()
    {
        return iServletProxy;
    }
	
	private void incrementConnectionReference() {
		connectionReference++;
	}

	/**
	 * Hashes pwd, an underscore, then the upper-cased user_role_env with SHA-1. For example, pwd
	 * "p", user "ab", role "r" and env "e" hash "p_AB_R_E". The digest bytes become a String
	 * through the platform default charset.
	 */
	private static String getConnectionKey(
		String user,
		String pwd,
		String role,
		String env)
		throws JASServiceException {
		byte[] pwdbytes =
			(pwd + "_" + (user + "_" + role + "_" + env).toUpperCase()).getBytes();
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(pwdbytes);
			byte[] dig = md.digest();
			return new String(dig);
		} catch (Exception e) {
			throw new JASServiceException(e.toString());
		}
	} 

	public Object getReleaseLevel() throws JASServiceException {
		return callJAS(
			"com.brivoza.jas.JDESignon",
			"getReleaseLevel",
			new Object[] {});
	}

	/**
	 * language must be non-null because it is trimmed; the session ID is sent as a string argument
	 * alongside it.
	 */
	public LoginResponse getALLRoles(
		String language,
		boolean descrip,
		boolean singleAllRole)
		throws JASServiceException {
		Hashtable arg = new Hashtable();
		arg.put("SESSIONID", String.valueOf(sessionID));
		arg.put("LANGUAGE", language.trim().toUpperCase());
		arg.put("DESC", descrip ? "true" : "false");

		return getLoginResultError(
			callJAS(
				"com.brivoza.jas.JDESignon",
				"getAllRoles",
				new Object[] { null, arg }));
	}

	public LoginResponse getRolesForUser(
		String username,
		String jdeEnvironment,
		String language,
		boolean descrip,
		boolean inAll,
		boolean useEnvironment,
		boolean debug)
		throws JASServiceException {

		return getRolesForUser(username,jdeEnvironment,language,
				null,descrip,inAll,useEnvironment,debug);
	}
	
	/**
	 * searchDate is optional. Calendar.MONTH is zero-based, so a January date sends MONTH "0".
	 */
	public LoginResponse getRolesForUser(
			String username,
			String jdeEnvironment,
			String language,
			Calendar searchDate,
			boolean descrip,
			boolean inAll,
			boolean useEnvironment,
			boolean debug)
			throws JASServiceException {


		Hashtable arg = new Hashtable();
		arg.put("SESSIONID", String.valueOf(sessionID));
		arg.put("USER", username.toUpperCase());
		arg.put("LANGUAGE", language.trim().toUpperCase());
		arg.put("ENVIRONMENT", jdeEnvironment.trim().toUpperCase());
		if(searchDate!= null){
			arg.put("YEAR",String.valueOf(searchDate.get(Calendar.YEAR)));
			arg.put("MONTH",String.valueOf(searchDate.get(Calendar.MONTH)));
			arg.put("DAY",String.valueOf(searchDate.get(Calendar.DATE)));
		}
		arg.put("DESC", descrip ? "true" : "false");
		arg.put("IN*ALL", inAll ? "true" : "false");
		arg.put("USEENVIRON", useEnvironment ? "true" : "false");

		return getLoginResultError(
			callJAS(
				"com.brivoza.jas.JDESignon",
				"getRolesForUser",
				new Object[] { null, arg }));
	}

	/**
	 * The user, environment and role are upper-cased but the password is sent unchanged. role must
	 * be non-null, and the shorter overloads pass "*ALL" or an empty string.
	 */
	private Object callLogin(
		JASServiceDispatcher dispatcher,
		String username,
		String password,
		String jdeEnvironment,
		String role)
		throws JASServiceException {
		Hashtable arg = new Hashtable();
		arg.put("USER", username.toUpperCase());
		arg.put("PASSWORD", password);
		arg.put("ENVIRONMENT", jdeEnvironment.trim().toUpperCase());
		arg.put("ROLE", role.trim().toUpperCase());

		return callJAS(
			"com.brivoza.jas.JDESignon",
			"jdeSignon",
			new Object[] { null, arg });
	}

	private Object callValidate(
		JASServiceDispatcher dispatcher,
		SecurityToken token,
		String jdeEnvironment,
		String role)
		throws JASServiceException {
		Hashtable arg = new Hashtable();
		arg.put("TOKEN", token);
		arg.put("ENVIRONMENT", jdeEnvironment.trim().toUpperCase());
		arg.put("ROLE", role.trim().toUpperCase());

		return callJAS(
			"com.brivoza.jas.JDESignon",
			"jdeSignon",
			new Object[] { null, arg });
	}

	/**
	 * A LoginResponse is returned as is. A JASErrorResponse becomes an exception whose message
	 * appends the code and each alpha description, so code 5 with item "X" gives "Login Response
	 * fail: error code=5X ". Any other result, including null, throws "Invalid response".
	 */
	private static LoginResponse getLoginResultError(Object result)
		throws JASServiceException {
		if (result instanceof LoginResponse) {
			return (LoginResponse) result;
		} else if (result instanceof JASErrorResponse) {
			StringBuffer error = new StringBuffer("Login Response fail: error code=");
			error.append(((JASErrorResponse) result).getErrorCode());
			ErrorItem[] erri = ((JASErrorResponse) result).getErrors();
			if (erri != null) {
				for (int i = 0; i < erri.length; i++){
					error.append(erri[i].getAlphaDescription()).append(" ");
				}
                
			}
			throw new JASServiceException(error.toString());
		} else {
			throw new JASServiceException("Invalid response");
		}
	}
	
	public static Object createNetConnectionToken(
		JASServiceDispatcher dispatcher,
		SecurityToken token,
		String jdeEnvironment)
		throws JASServiceException {
		return createNetConnectionToken(dispatcher,token,jdeEnvironment,"*ALL");
	}

	/**
	 * Returns the connection when validation yields a session ID, and otherwise the LoginResponse,
	 * so callers must check which type they got.
	 */
	public static Object createNetConnectionToken(
		JASServiceDispatcher dispatcher,
		SecurityToken token,
		String jdeEnvironment,
		String role)
		throws JASServiceException {
		NetConnection conn = new NetConnection(dispatcher);
		LoginResponse result = conn.validateToken(token,jdeEnvironment,role);
		if (getSID(result) != null) {
			return conn;
		} else {
			return result;
		}
	}
	public LoginResponse validateToken(SecurityToken token,String jdeEnvironment)
	throws JASServiceException {
		return validateToken(token,jdeEnvironment,"*ALL");
	}
	
    public LoginResponse validateToken(SecurityToken token,String jdeEnvironment,String role)
	throws JASServiceException {
	    return setLoginResponse(getLoginResultError(callValidate(iServletProxy, token, jdeEnvironment,role)));
    }


	public static Object createNetConnection(
		JASServiceDispatcher dispatcher,
		String username,
		String password,
		String jdeEnvironment)
		throws JASServiceException {
		return createNetConnection(dispatcher, username, password, jdeEnvironment, "");
	}

	/**
	 * On a cache hit the existing connection is returned without signing on again, and its
	 * reference count goes up. A new connection is cached only after sign-on yields a session ID,
	 * and the LoginResponse is returned instead when it does not.
	 */
	public static Object createNetConnection(
		JASServiceDispatcher dispatcher,
		String username,
		String password,
		String jdeEnvironment,
		String role)
		throws JASServiceException {
		String connectionKey = null;

		if (cacheConnectionFlag) {
			// When caching, the password must be non-null. It is digested here and then digested
			// again inside getConnectionKey together with the user, role and environment.
			byte[] pwdbytes = password.getBytes();
			String digStr;
			try {
				MessageDigest md = MessageDigest.getInstance("SHA-1");
				md.update(pwdbytes);
				byte[] dig = md.digest();
				digStr = new String(dig);
			} catch (Exception e) {
				throw new JASServiceException(e.toString());
			}
			connectionKey =	getConnectionKey(username, digStr, role, jdeEnvironment);
			NetConnection conn = (NetConnection)cachedConnections.get(connectionKey);
			if (conn != null) {
				conn.incrementConnectionReference();
				return conn;
			}
		}


		NetConnection conn = new NetConnection(dispatcher);
		LoginResponse result =
			conn.login(username, password, jdeEnvironment, role);
		if (getSID(result) != null) {
			if (cacheConnectionFlag) {
				cachedConnections.put(connectionKey, conn);
				conn.incrementConnectionReference();
			}
			return conn;
		} else {
			return result;
		}
	}


	public LoginResponse login(
		String username,
		String password,
		String jdeEnvironment)
		throws JASServiceException {
		return login(username,password,jdeEnvironment,"*ALL");
	}
    /**
     * The response must hold a PASSWORD string. It is replaced by its SHA-1 digest before
     * setLoginResponse stores it, so getPassword afterwards returns the digest, not the typed
     * password.
     */
    public LoginResponse login(
		String username,
		String password,
		String jdeEnvironment,
		String role)
		throws JASServiceException {
		LoginResponse result =
			getLoginResultError(
				callLogin(iServletProxy, username, password, jdeEnvironment,role));
		byte[] pwdbytes = ((String) result.get("PASSWORD")).getBytes();
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(pwdbytes);
			byte[] dig = md.digest();
			String digStr = new String(dig);
			result.put("PASSWORD", digStr);
		} catch (Exception e) {
			throw new JASServiceException(e.toString());
		}
		return setLoginResponse(result);

	}




	/**
	 * The response is kept as loginResult either way. Without a Sessionid entry it is marked with
	 * Status -1 and ErrorMsg 340, and the session fields are left unchanged. An existing token is
	 * kept; only a missing one is filled in from the response.
	 */
	private LoginResponse setLoginResponse(LoginResponse loginResponse)
		throws JASServiceException {

		loginResult = loginResponse;
		Long sidLong = (Long) loginResult.get("Sessionid");
		if (sidLong == null) {
			loginResult.put(
				new String("Status"),
				new Integer(-1));
			loginResult.put(
				new String("ErrorMsg"),
				new Integer(340));
			return loginResult;
		} else {
			putVar(SESSION_ID, sidLong);
			sessionID = sidLong.longValue();
			username = (String) loginResult.get("USER");
			password = (String) loginResult.get("PASSWORD");
			environment = (String) loginResult.get("ENVIRONMENT");
			role = (String) loginResult.get("ROLE");
			preference = (UserPreference) loginResult.get("Preference");
			if(token == null) {
				token = (SecurityToken) loginResult.get("TOKEN");
			}
			
            
			return loginResult;
		}

	}

	public LoginResponse getLoginResult() {
		return loginResult;
	}

	public LoginResponse loginAsAnon() throws JASServiceException {
		return setLoginResponse(
			getLoginResultError(
				callJAS(
					"com.brivoza.jas.AnonAccess",
					"loginAsAnonDefault",
					new Object[] { null })));
	}

	public LoginResponse loginAsAnon(
		String user,
		String pass,
		String env,
		String role)
		throws JASServiceException {
		return setLoginResponse(
			getLoginResultError(
				callJAS(
					"com.brivoza.jas.AnonAccess",
					"loginAsAnon",
					new Object[] { null, user, pass, env, role })));
	}

	/**
	 * result must be non-null; a missing Sessionid entry yields null, which callers treat as a
	 * failed sign-on.
	 */
	public static Long getSID(LoginResponse result) {
		Long sidLong = (Long) result.get("Sessionid");
		if ((sidLong == null)) {
			return null;
		} else {
			return sidLong;
		}
	}

	/**
	 * With caching on, a connection held more than once only decrements its count and returns
	 * null; the last holder removes the cache entry and signs off. sessionID is reset to -1 before
	 * the remote call, so callJAS hands the dispatcher -1 and the real ID travels only in the
	 * SESSIONID argument.
	 */
	public LoginResponse logout() throws JASServiceException {
		if (cacheConnectionFlag) {
			if (connectionReference > 1) {
				connectionReference--;
				return null;
			} else {
				// The key is rebuilt from the stored fields, so the stored password must match the
				// value used when the entry was cached.
				String connectionKey =
					getConnectionKey(username, password, role, environment);
				cachedConnections.remove(connectionKey);
			}
		}

		if (sessionID == -1) {
			return null; // already logged off
		}
		fireEvent(EVENT_LOGOUT);

		Hashtable arg = new Hashtable();
		arg.put("SESSIONID", String.valueOf(sessionID));
		arg.put("SIGNOFF", new Boolean(true));
		sessionID = -1;
		return getLoginResultError(
			callJAS(
				"com.brivoza.jas.JDESignon",
				"jdeSignon",
				new Object[] { null, arg }));
	}

	/**
	 * Listeners receive EVENT_LOGOUT before the request is sent, yet the session ID stays set
	 * afterwards. null is returned when there is no session.
	 */
	public LoginResponse changePassword(
		String username,
		String password,
		String newPassword)
		throws JASServiceException {

		if (sessionID == -1){
			return null; // already logged off
		}
		fireEvent(EVENT_LOGOUT);

		Hashtable arg = new Hashtable();
		arg.put("SESSIONID", String.valueOf(sessionID));
		arg.put("SECALTER", new Boolean(true));
		arg.put("USER", username.toUpperCase());
		arg.put("PASSWORD", password);
		arg.put("NEWPASSWORD", newPassword);
		
		return getLoginResultError(
			callJAS(
				"com.brivoza.jas.JDESignon",
				"jdeSignon",
				new Object[] { null, arg }));
	}

	public void setSessionID(long sessionID){
		this.sessionID=sessionID;
	}

	/**
	 * The local check avoids a remote call when there is no session; any non-Boolean reply counts
	 * as not logged in.
	 */
	public boolean isLoggedIn() throws JASServiceException {
		if (!isValidSession())
			return false;
		Object isLoggedIn =
			callJAS(
				"com.brivoza.jas.ServletProxy",
				"isSessionValid",
				new Object[] { null });
		if (isLoggedIn instanceof Boolean)
			return ((Boolean) isLoggedIn).booleanValue();
		return false;
	}

	public boolean isValidSession() {
		if (sessionID == -1)
			return false;
		return true;
	}

	public void setSync(boolean newSync){
		sync = newSync;
	}

	public boolean getSync(){
		return sync;
	}

	/**
	 * SYNC and ASYNC force the mode; DEFAULT or any other value falls back to the sync field.
	 */
	public boolean isSync(int newSync){
		if(newSync == ASYNC)
			return false;

		if(newSync == SYNC)
			return true;

		return sync;
	}
	
	public UserPreference getUserPreference()
	{
	    return preference;
	}

	/**
	 * Listeners are called in registration order. An exception from one is printed and swallowed,
	 * but it also skips every listener after it.
	 */
	private void fireEvent(String name) {
		if (actionListeners.size() == 0) {
			return;
		}

		ActionEvent evt = new ActionEvent(this, -1, name);

		try {
			for (int i = 0; i < actionListeners.size(); i++) {
				((ActionListener) actionListeners.elementAt(i)).actionPerformed(evt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Splits a flat vector into rows of three strings. For example, 6 elements give 2 rows. If the
	 * size is not a multiple of three, the leftover elements index a row past the end and throw
	 * ArrayIndexOutOfBoundsException; for example, size 4 gives 1 row and fails at the fourth
	 * element.
	 */
	public static String[][] decodeEnvironmentVector(Vector v) {
		String[][] returnVecs = new String[v.size() / 3][3];
		int j = 0;
		for (int i = 0; i < v.size(); i++) {
			int fd = i % 3;
			returnVecs[j][fd] = (String) v.elementAt(i);
			if (fd == 2) {
				j++;
			}
		}

		return returnVecs;
	}


	/**
	 * Sends the current session ID, which is -1 before sign-on or after logout.
	 */
	public Object[] callJAS(NetRequestCarrier[] carry) throws JASServiceException {
		return getJASServiceDispatcher().dispatch(getSessionID(), carry);
	}

	public Object callJAS(String strClass, String strMethod, Object[] args)
		throws JASServiceException { 

		NetRequestCarrier[] nr = new NetRequestCarrier[1];
		nr[0] = new NetRequestCarrier(strClass, strMethod, args);
		
		Object[] returnVal = callJAS(nr); 

		// Only the first result is returned; a null or empty reply yields null.
		if ((returnVal != null) && (returnVal.length != 0)) {
			return returnVal[0];
		} else {
			return null;
		}
	}

	//metodo SOLO per gli unit test
	public void setUserPreferenceForTest(UserPreference up)
	{
	    // The preference is set only when the caller name reported by Statics.getCallingMethod
	    // starts with the given package prefix. Otherwise a message is printed and the preference
	    // is left unchanged.
	    String callingMethod = Statics.getCallingMethod();
	    if (callingMethod.startsWith("runtime.test.unit.datatypes."))
	    {
	        preference = up;
	    }	    
	    else
	    {
	        System.out.println("Calling method to NetConnection is not a test method, was: " + Statics.getCallingMethod().toString());
	    }
	}
	
	
	public JASServiceDispatcher getServletProxy(){
		return iServletProxy;
	}
}
