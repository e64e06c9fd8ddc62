/*
 * Bootstraps the JAS server and routes batched remote calls to server components. The constructor
 * registers itself as the shared instance, reads jas.ini from the default_path system property,
 * loads each class named in the SERVER COMPONENTS section through getServerComponent, and starts
 * stats logging. Along the way it moves SystemStatus through negative phase codes to a start
 * timestamp. dispatch finds the caller's JASSession by id. Each request in the batch is then
 * checked against the target method's JMIMethod access type and level, invoked by reflection, and
 * any failure is turned into a JASErrorResponse item. Sessions live in jasSessions under random
 * non-negative Long ids, and destroy notifies every loaded component.
 */
package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.JASErrorResponse;
import com.brivoza.jas.net.JASServiceDispatcher;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetRequestCarrier;
import com.brivoza.system.lib.cache.CacheGroup;
import com.brivoza.system.lib.cache.CacheManager;
import com.brivoza.system.security.SecurityServer;
import com.brivoza.system.security.SecurityServerInstance;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * The instance is also cached as a component under its own class name, so requests naming this
 * class reach isSessionValid through the same dispatch path as any other component.
 */
public class ServletProxyWrapper implements JASServiceDispatcher, ServerComponent, BaseServletProxy {
    static final String className_SignOn = "com.brivoza.jas.JDESignon";
    static final String className_OcmManager = "com.brivoza.jas.OcmManger";
    static final String className_ConManager = "com.brivoza.jas.util.ConnectionManager";

	private static E1Logger e1logger = JdeLog.getE1Logger(ServletProxyWrapper.class.getName());	

    // source of the JAS session ids handed out by registerJASSession
    private static final SecureRandom sessionIdRandom = new SecureRandom();

    /**
     * Negative values mark startup phases; once startup completes SystemStatus holds
     * System.currentTimeMillis(), so a positive value means the server is running and records when
     * it started.
     */
    static final int SYS_NOT_STARTED = -1;
    static final int SYS_STARTUP_INIT = -10;
    static final int SYS_STARTUP_READINI = -20;
    static final int SYS_STARTUP_SETDB = -30;
    static final int SYS_STARTUP_SETMGR = -40;

    /**
     * Set by destroy before and after the loaded components are notified.
     */
    static final int SYS_SHUTDOWN_STARTED = -1000;
    static final int SYS_SHUTDOWN_COMPLETE = -1010;

    /**
     * A long so it can hold either a phase code or the startup timestamp; if default_path is
     * missing it stays at SYS_STARTUP_INIT (-10).
     */
    static long SystemStatus = SYS_NOT_STARTED;
    static ServletProxyWrapper servletProxy = null;
	/**
	 * Only default_path is stored here, and it is read back by getJASDefaultPath and
	 * getInitParameter.
	 */
	Hashtable initParameters = new Hashtable();
	/**
	 * Cache of live components keyed by fully qualified class name; getServerComponent fills it
	 * and destroy walks it.
	 */
	Hashtable loadedComponentsByClassName = new Hashtable();

	//users under this group are considered logged in
	CacheGroup userManagerGroup = null;

	CacheManager cacheManager = null;
	static boolean useLogonCookie = false;

	/**
	 * Maps Long session ids to JASSession objects, with an initial capacity of 2000.
	 */
	Hashtable jasSessions = new Hashtable(2000);
	JASSession publicJASSession = new JASSession(null, new JMISecurity((byte) 1, (byte) 0));

	public ServletProxyWrapper() { 
		// register this instance so it can be looked up during bootstrap
        SystemStatus = SYS_STARTUP_INIT;
		servletProxy = this;
		ServletProxyInstance.setInstance(servletProxy);

		// Cached before any other component loads, so a component that asks getServerComponent for
		// this class gets this instance instead of a new one.
		loadedComponentsByClassName.put(servletProxy.getClass().getName(), servletProxy);
		// This fills jmiMethods; that field is already set because instance field initializers run
		// before the constructor body.
		serverInit(servletProxy);
					
		e1logger.severe(JdeLogComponent.JAS, "OneWorld JAS startup initiated", null, null, null);
		// Without default_path no ini file, security server or component is loaded, and
		// SystemStatus stays at SYS_STARTUP_INIT.
		if( System.getProperty("default_path") == null) {
			System.out.println("Specify configuration file in default_path property at startup");
		} else {
			try {
				// A failed load is only printed, and startup carries on.
				JASProperty.newInstance(System.getProperty("default_path") + File.separator + "jas.ini");
			} catch (Exception e) {
				System.out.println("Could not load JASProperty " + e.getMessage());
			}
	
            if( JASProperty.getSection("SECURITY") == null )
				e1logger.severe(JdeLogComponent.JAS, "Security section in Jas.ini missing", null, null, null);

	        System.getProperties().put("http.proxyHost", "");
			initParameters.put("default_path", System.getProperty("default_path"));

			SystemStatus = SYS_STARTUP_READINI;
			JASProperty.getProperty("OWWEB", "OracleTNS", null);
			JASProperty.getProperty("OWWEB", "MssqlTNS", null);

			SystemStatus = SYS_STARTUP_SETDB;
			
			try	{
				// On failure securityServer stays null, and getSecurityServer then returns null.
				securityServer = SecurityServerInstance.getInstance();	
			}
			catch(Exception e) {
				System.out.println("Could not init object ** " + e.getMessage());
			}
            SystemStatus = SYS_STARTUP_SETMGR;
			Hashtable a = JASProperty.getSection("SERVER COMPONENTS");
			String serverName;

			if (a == null) {
				System.out.println("no server class was found");
			}
			// UserManager is loaded before the configured components; if the section also lists
			// it, the later lookup returns the cached instance.
			userManager = (UserManager) getServerComponent("com.brivoza.jas.UserManager");
			if (a != null) {
				// Only the section's keys are used as class names. Hashtable enumeration order is
				// unspecified, so the load order among components is not fixed.
				for (Enumeration e = a.keys(); e.hasMoreElements();) {
					serverName = (String)e.nextElement();
					getServerComponent(serverName);
				}
			}
			StatsLogger.init();

			SystemStatus = System.currentTimeMillis();
			e1logger.severe(JdeLogComponent.JAS, "OneWorld JAS startup complete", null, null, null);
		}
    }

    public long getSystemStatus() {
        return (SystemStatus);
    }

	public String getJASDefaultPath() {
		return ((String)initParameters.get("default_path"));
	}

	/**
	 * Loads the class by name and creates it with its no-arg constructor. It returns null, after
	 * printing why, when the class is missing, does not implement ServerComponent, is already
	 * cached or fails to instantiate; the new instance is neither initialised nor cached here.
	 */
	private ServerComponent getServer(String serverClassName ) {
		Class serverClass = null;
		ServerComponent result = null;
		
		try {
			serverClass = Class.forName(serverClassName);
		} catch (ClassNotFoundException e) {
			System.out.println("ServletProxy ERROR: Class not found (" + serverClassName + ")");
			return null;
		}
		
		if (!ServerComponent.class.isAssignableFrom(serverClass)) {
			System.out.println("ServletProxy ERROR: " + serverClassName + " not instanceof com.brivoza.jas.ServerComponent");
			return null;
		}

		if (loadedComponentsByClassName.get(serverClassName) != null) {
			System.out.println("ServletProxy ERROR: Duplicate server definition for (" + serverClassName + ")");
			return null;
		}
		
		try {		
			result = (ServerComponent)serverClass.newInstance();
		} catch( Exception e) {
			System.out.println("ServletProxy ERROR: Instantiation error. (" + serverClassName + ")");
		    e1logger.severe(JdeLogComponent.JAS, "trying serverClass.newInstance", null, null, e);
			return null;
		}	

		return (result);
	}
	
	/**
	 * Initialises the component with this proxy and caches it only if serverInit returns true; a
	 * rejected component is dropped, so a later lookup builds a new instance.
	 */
	private boolean loadServer(ServerComponent server) {
		if (server == null) return (false);

		if( ! server.serverInit(this) ) {
			return (false);
		}
		
		loadedComponentsByClassName.put(server.getClass().getName(), server);

		return (true);
	}

	// returns the "Sessionid" entry of the jdeSignon result, if the request contains a jdeSignon call
	Long extractSessionID(NetRequestCarrier reqStruct[], Object result) {
		if (result == null) return (null);
		
		// Uses the first jdeSignon entry. result must be the Object[] returned for the same batch,
		// so index ji means the same call in both arrays; for requests [X, jdeSignon] it reads
		// result[1].get("Sessionid").
		int ji = -1;
		for (int i = 0; i < reqStruct.length; i++) {
			if (reqStruct[i].methodName.equals("jdeSignon")) {
				ji = i;
				break;
			}
		}

		if (ji < 0) return (null);

		Hashtable h = (Hashtable) ((Object[])result)[ji];
		return ((Long)h.get("Sessionid"));
	}

	Hashtable jmiMethods = new Hashtable();

	/**
	 * Publishes isSessionValid for dispatch, passing all public methods of this class along with
	 * the JMIMethod descriptors.
	 */
	public boolean serverInit(BaseServletProxy servletProxy) {
		JMIMethod.registerMethods(jmiMethods, this.getClass().getMethods(), 
			new JMIMethod[] {
				   	new JMIMethod("isSessionValid", (byte) 3, (byte) 0),
	    });

		return (true);
	}
	
	public JMIMethod getJMIMethod(String methodName) { return ((JMIMethod) jmiMethods.get(methodName)); }

	/**
	 * Notifies every cached component, including this instance, whose notifyShutdown does nothing;
	 * enumeration order is unspecified, so no shutdown order between components holds.
	 */
	public void destroy() {
	    SystemStatus = SYS_SHUTDOWN_STARTED;

		e1logger.severe(JdeLogComponent.JAS, "OneWorld JAS shutdown initiated", null, null, null);
		for (Enumeration e = loadedComponentsByClassName.elements(); e.hasMoreElements(); ) {
			((ServerComponent)e.nextElement()).notifyShutdown();
		}

		SystemStatus = SYS_SHUTDOWN_COMPLETE;
		e1logger.severe(JdeLogComponent.JAS, "OneWorld JAS shutdown complete", null, null, null);
	}

	public long getLatencyMillis() {
		return 0;
	}

	public URL getHostURL() {
		return null;
	}
	
	public void notifyShutdown() {
	}

	/**
	 * An unknown id is not an error: the call runs under a fresh, unregistered session with the
	 * same JMISecurity values as publicJASSession and no user session, and the access checks
	 * decide what it may do.
	 */
	public Object[] dispatch(long sessionID, NetRequestCarrier[] reqStruct) throws JASServiceException {
		JASSession session = (JASSession) jasSessions.get(new Long(sessionID));
		if (session == null) session = new JASSession(null, new JMISecurity((byte) 1, (byte) 0));
		return (servletProxy(session, reqStruct));
	}

	/**
	 * Results are positional, so result[i] answers reqStruct[i]. Per-call failures come back as
	 * JASErrorResponse entries, but a JASServiceException from any call aborts the whole batch.
	 */
	private Object[] servletProxy(JASSession session, NetRequestCarrier[] reqStruct) throws JASServiceException {
		Object result[] = new Object[reqStruct.length];

		for (int i = 0; i < reqStruct.length; i++) {
			result[i] = callServerComponent(session, reqStruct[i]);
		}
		return (result);
	}
	
	private Object callServerComponent(JASSession session, NetRequestCarrier reqStruct) throws JASServiceException {
		JMISecurity security = session.getJMISecurity();		
		ServerComponent serverComponent = getDispatchableComponent(reqStruct.className);
		// a session not signed on (no user session) gets its error texts from the default bundle
		ResourceBundle bundle = session.getUserSession() != null ? session.getUserSession().getResourceBundle()
			: ResourceBundle.getBundle("com.brivoza.jas.res.OWResource");
		
		// Checks run in this order: unknown component gives SVPX01, unknown method SVPX02, too low
		// an access type SVPX05 (or an exception when there is no user session), too low an access
		// level SVPX04, and an invocation failure SVPX03.
		if (serverComponent != null) {
			JMIMethod jmiMethod = serverComponent.getJMIMethod(reqStruct.methodName);

			if (jmiMethod != null) {
				if (security.accessType < jmiMethod.getAccessType())
				{
					// Without a user session the whole dispatch is aborted, rather than returning
					// an error item for this one call.
					if (session.getUserSession() == null)
					{
						throw new JASServiceException("Invalid JAS session. The JAS session has expired.");
					}
					return (new JASErrorResponse().addSystemError(JASOneWorldError.getErrorItem("SVPX05", bundle)));
				}
					
				if (security.accessLevel < jmiMethod.getAccessLevel()) 
					return (new JASErrorResponse().addSystemError(JASOneWorldError.getErrorItem("SVPX04", bundle)));
	
				// args is the request's own array, so the session substitution below changes the
				// caller's request in place.
				Object[] args = reqStruct.args;

				// the first argument receives the caller's session, depending on the method's access type
				switch (jmiMethod.getAccessType())
				{
					// Access types 0 and 3 need at least one argument slot to receive the session;
					// any other type passes args exactly as sent.
					case 0:
						args[0] = session;
						break;
					case 3:
						args[0] = session.getUserSession();
						break;
				}
				
				try {
					// The target is the cached component instance, so every caller of that class
					// shares it.
					Object o = jmiMethod.getMethod().invoke(serverComponent, args);
					
					return (o);
				} catch( Exception e) {
				    // InvocationTargetException wraps what the invoked method itself threw, so the
				    // log records that cause rather than the wrapper.
				    if( e instanceof InvocationTargetException )
			            e1logger.severe(JdeLogComponent.JAS, "trying jmiMethod.getMethod().invoke (e instanceof InvocationTargetException)", null, null, ((InvocationTargetException)e).getTargetException());
                    else
			            e1logger.severe(JdeLogComponent.JAS, "trying jmiMethod.getMethod().invoke", null, null, e);

					return (new JASErrorResponse().addSystemError(JASOneWorldError.getErrorItem("SVPX03", bundle)));
				}	
			} else {
				return (new JASErrorResponse().addSystemError(JASOneWorldError.getErrorItem("SVPX02", bundle)));
			}
		}
		
		return (new JASErrorResponse().addSystemError(JASOneWorldError.getErrorItem("SVPX01", bundle)));
	}
	
	public boolean online() {
		return (true);
	}

	// returns a component that is already loaded or listed in the SERVER COMPONENTS section, otherwise null
	private ServerComponent getDispatchableComponent(String serverClassName) {
		if (serverClassName == null) return (null);
		ServerComponent loaded = (ServerComponent)loadedComponentsByClassName.get(serverClassName);
		if (loaded != null) return (loaded);
		// Classes absent from SERVER COMPONENTS are never instantiated from a request; only
		// already cached or configured classes can be dispatched to.
		Hashtable configured = JASProperty.getSection("SERVER COMPONENTS");
		if (configured == null || !configured.containsKey(serverClassName)) return (null);
		return (getServerComponent(serverClassName));
	}

	// returns null if the serverComponent has not been loaded or cannot be loaded
	public ServerComponent getServerComponent(String serverClassName) {
		// On a cache miss the class is built and initialised, and then the recursive call returns
		// the instance that loadServer cached.
		ServerComponent result = (ServerComponent)loadedComponentsByClassName.get(serverClassName);
		
		if (result != null) {
			return (result);
		}

		ServerComponent server = getServer(serverClassName);

		if (loadServer(server)) {
			// The recursion ends at once, because loadServer has just put this class name in the
			// cache.
			return (getServerComponent(serverClassName));
		} 
		
		return (null);
	}

	/**
	 * Return the value of the specified init parameter name.
	 *
	 * @param name a <code>String</code> specifying the name	of the initialization parameter
	 * @return     a <code>String</code> containing the value of the initialization parameter
	 */   
	public String getInitParameter(String name) {
		return ((String)initParameters.get(name));
	}

	static UserManager userManager;
	static SecurityServer securityServer;

	@Override
	public SecurityServer getSecurityServer() {
		return (securityServer);
	}

	/**
	 * Returns true for any session; the access type registered in serverInit is checked by
	 * callServerComponent before this runs.
	 */
	public boolean isSessionValid(UserSession session) {
		return (true); 
	}

	public JASSession getJASSession(Long sessionID) {
		// The key must be a Long equal to the registered id.
		return ((JASSession) jasSessions.get(sessionID));
	}

	public void registerJASSession(JASSession session) {
		// Holding the lock makes the free-key check and the put one step, so two concurrent
		// registrations cannot take the same id.
		synchronized (jasSessions) {
			Long key  = null;

			for(;;) {
				// make a unique, non-negative key
				key  = new Long(sessionIdRandom.nextLong() & Long.MAX_VALUE);
				if (jasSessions.get(key) == null) break;
			}
			// The id is set on the session before the session becomes visible in jasSessions.
			session.setSessionID(key);

			jasSessions.put(key, session);
		}
	}

	/**
	 * Removes the JAS session registered under the given id.
	 */
	public void invalidateJASSession(Object userSessionID) {
		// The null check matters because Hashtable throws NullPointerException on a null key; a
		// key that is not an equal Long matches nothing.
		if (userSessionID != null) jasSessions.remove(userSessionID);
	}

	public String getMOQueuePath() {
		return (null);
	}
		
}
