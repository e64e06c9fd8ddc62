/*
 * Manages one WebLogic domain for the agent by reading the domain's config/config.xml and talking
 * to its admin server over JMX and WLST command lines. discover() parses the file, keeps the
 * cluster, server and machine registries in step with it, and rebuilds the admin port, protocol
 * and WLST URL. It first runs from postRegister once MBean registration succeeds, and again after
 * createServer and deleteServer. Configuration changes always follow startEditSession, set or
 * invoke on the edit server, saveEdit, then activate, and failures call stopEdit so an edit
 * session is not left open. getAttribute, invoke and queryNames go through isConnected, which
 * stays false until checkIfAdminServerRunning has set adminServerRunning.
 */
package com.brivoza.mgmt.targets.owl;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.log.ServerLogFile;
import com.brivoza.mgmt.targets.owl.utils.OWLMBeanServerConnection;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.openmbean.CompositeDataSupport;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * Management object for a WebLogic domain.  It discovers the clusters, servers and machines
 * of the domain from the domain's config.xml on the file system.  The domain object represents
 * a complete WebLogic admin server + domain, therefore it is always associated with the 
 * admin server JMX objects and domain.
 *
 */
public class OWLDomain implements MBeanRegistration {
	/**
	 * Set by preRegister and null before registration; callers use it to identify this domain in
	 * the registry.
	 */
	private ObjectName objectName = null;
	private static final Logger logger = Logger.getLogger(OWLDomain.class.getName());

	/**
	 * Built once at class load; a malformed name would surface as an AssertionError while the
	 * class initializes, not at first use.
	 */
	private static final ObjectName drService;
    static {
        try {
			drService = new ObjectName("com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean");
		} catch (MalformedObjectNameException e) {
			throw new AssertionError(e.getMessage());
		}
    }

    /**
     * Target of every ConfigurationManager lookup on the edit server in startEditSession,
     * stopEdit, saveEdit and activate.
     */
    private static final ObjectName eService;
    static {
        try {
			eService = new ObjectName("com.bea:Name=EditService,Type=weblogic.management.mbeanservers.edit.EditServiceMBean");
		} catch (MalformedObjectNameException e) {
			throw new AssertionError(e.getMessage());
		}
    }

    /**
     * Maps a server name to its registered ObjectName, while owlActualJ2EEServers maps the same
     * name to the OWLJ2EEServer object; findChildren adds and removes keys in both maps together.
     */
    protected Map owlJ2EEServers = new Hashtable();
	/**
	 * Machine names only, kept sorted; discover copies them into a temporary Hashtable because
	 * findChildren diffs by Hashtable keys.
	 */
	protected Set owlMachines = new TreeSet();
	/**
	 * Besides the clusters read from config.xml, this map holds the placeholder "NONE" cluster
	 * created in discover, which has no entry in owlActualClusters.
	 */
	protected Map owlClusters = new Hashtable();
	
	protected Map owlActualJ2EEServers = new Hashtable();
	protected Map owlActualClusters = new Hashtable();
	
	protected OWL1031 parent = null;
	protected File configXml = null;
	private String domainName = null;
	private String domainPath = null;
	private MBeanServer mBeanServer;
	
	private String adminServer = null;
	private boolean adminPortEnabled = false;
	
	/**
	 * Defaults used until discover reads config.xml; when the administration port is enabled,
	 * adminPort is replaced by secureAdminPort.
	 */
	private String adminPort = "7001";
	private String secureAdminPort = "9002";
	/**
	 * Used for the JMX connection URLs and the admin probe in checkIfAdminServerRunning, while
	 * wlstProtocol and wlstSprotocol only feed wlstConnUrl.
	 */
	private static String protocol = "iiop";
	private static String sProtocol = "iiops";
	private String wlstProtocol = "t3";
	private String wlstSprotocol = "t3s";
	private String hostname = "localhost";
	private String wlstConnUrl = "t3://" + hostname + ":" + adminPort;
	/**
	 * Gate for isConnected: set only by checkIfAdminServerRunning and cleared by
	 * cleanupConnections.
	 */
	protected boolean adminServerRunning = false;

	/**
	 * Cached JMX connections, created lazily by isDrtConnected and isEdtConnected and dropped by
	 * cleanupConnections.
	 */
	private OWLMBeanServerConnection drtMbsc = null;
	private OWLMBeanServerConnection edtMbsc = null;
	
	/**
	 * These strings select which cached connection getAttribute, invoke, queryNames and
	 * getMBeanInfo use; any other value is rejected.
	 */
	protected static String DOMAIN_RT_SERVER = "weblogic.management.mbeanservers.domainruntime";
	protected static String EDIT_SERVER="weblogic.management.mbeanservers.edit";
	
	
	protected String owlJmxJarPath = null;
	/**
	 * Number of log objects found by the last reloadLogFiles call; zero until it runs.
	 */
	protected int logCount = 0;
	
	/**
	 * Stores the domain identity, prefers the agent's host name over "localhost" when one is
	 * known, and derives the config.xml and JMX client jar paths. For example, domainPath /u01/dom
	 * gives /u01/dom/config/config.xml on Unix. Construction fails with OWL_INVALID_WLJAR_PATH
	 * when the jar is absent, so no domain object exists without a usable JMX client.
	 */
	public OWLDomain(OWL1031 parent, String domainName, String domainPath) throws Exception {
		logger.fine("Creating the management object for Oracle Weblogic instance '" + 
				parent.getInstanceName() + "', domain '" + domainName + "' in path '" + domainPath + "'.");
		this.parent = parent;
		this.domainName=domainName;
		this.domainPath = domainPath;
		String hostName = E1Agent.getAgent().getHostName();
		if (hostName != null) {
			hostname=hostName;
		}
		configXml = new File(domainPath + File.separatorChar + "config" + File.separatorChar + "config.xml");
		
		owlJmxJarPath = parent.getOwlHome() + File.separatorChar + 
		"wlserver_10.3" + File.separatorChar + "server" + File.separatorChar +
		"lib" + File.separatorChar + "wljmxclient.jar";
		
		// The check runs before registration, so a missing jar stops the object before discover or
		// any connection attempt.
		if (!(new File(owlJmxJarPath)).exists()) {
			String message = "Unable to create an managed bean for the OWL instance '" + parent.getInstanceName() +
				"' in install home '" + parent.getInstallPath() + 
				"';  the wljmxclient.jar jmx program could not be found in the location " +
				" '" + owlJmxJarPath + "'.";
			logger.log(Level.WARNING, message);
			throw new SCFException(SCFException.OWL_INVALID_WLJAR_PATH, message);
		}
	}
	
	public ObjectName getObjectName() {
		return this.objectName;
	}
	
	
	/**
	 * Ignores the proposed name and builds one in the "jde" domain from five key properties, such
	 * as
	 * jde:instanceName=...,targetType=...,metricName=owl1031_domain,metricType=config,domainName=mydom.
	 * It also keeps the MBeanServer reference.
	 */
	public ObjectName preRegister(MBeanServer mBeanServer, ObjectName name) throws MalformedObjectNameException {
		Hashtable properties = new Hashtable();
		properties.put("instanceName", parent.getInstanceName());
		properties.put("targetType", parent.getTargetType());
		properties.put("metricName", "owl1031_domain");
		properties.put("metricType", "config");
		properties.put("domainName", domainName);

		objectName = ObjectName.getInstance("jde", properties);
		this.mBeanServer = mBeanServer;
		return objectName;
	}

	public void postRegister(Boolean registrationDone) {
		logger.finest("OWLDomain: Registration Done: '"+registrationDone.booleanValue() + "'");
		// A failed registration skips discover, so the registries stay empty.
		if (registrationDone.booleanValue()) {
			discover();
		}
	}

	public void preDeregister() {
	}

	public void postDeregister() {
	}
	
	protected boolean isAdminEnabled() {
		return adminPortEnabled;
	}
	
	/**
	 * Reads the ConfigurationManager attribute from the EditService over the edit connection, then
	 * invokes startEdit with the Integer arguments 60000 and 120000. The returned ObjectName is
	 * what createServer, deleteServer and editAttribute use as configMgr for the rest of the
	 * session. Both failure paths end as SCFException, with MBeanException unwrapped to its
	 * target's message.
	 */
	public ObjectName startEditSession() throws SCFException {
		/* Get the configuration manager mb */
		ObjectName cMgr = null;
		try {
			cMgr = (ObjectName)getAttribute(eService, "ConfigurationManager", EDIT_SERVER);

			Object[] parms = null;
		} catch (Exception e) {
			String message = "Couldn't get the Configuration Manager object to edit: " + e.getMessage();
			logger.warning(message);
			throw new SCFException(message);
		}
		/* Start an edit session */
		try {
			Object[] parms = new Object[] {new Integer(60000), new Integer(120000)};
			ObjectName result = (ObjectName)invoke(cMgr, "startEdit", parms,
					new String[] {"java.lang.Integer", "java.lang.Integer"}, EDIT_SERVER);
			return result;	
		} catch (MBeanException me) {
			String message = "Edit session start failed. Exception: " +
				me.getTargetException().getLocalizedMessage();
			logger.warning(message);
			throw new SCFException(SCFException.OWL_EDIT_SESSION_ERROR, message);
		} catch (Exception e) { 
			String message ="Problem getting edit session. Exception: '" +
					e.getLocalizedMessage() + "'";
			logger.warning(message);
			throw new SCFException(SCFException.OWL_EDIT_SESSION_ERROR, message);
		}
	}

	/**
	 * Ends the current edit session. An MBeanException from stopEdit is ignored and success is
	 * still logged, while other failures, including a failed ConfigurationManager lookup, become
	 * SCFException.
	 */
	protected void stopEdit() throws SCFException {
		/* Get the configuration manager mb */
		ObjectName cMgr = null;
		try {
			cMgr = (ObjectName)getAttribute(eService, "ConfigurationManager", EDIT_SERVER);
			Object[] parms = null;
		} catch (Exception e) { 
			throw new SCFException("Couldn't get the Configuration Manager object to edit." + 
					e.getLocalizedMessage());
		}
		/* Stop the edit session */
		try {
			invoke(cMgr, "stopEdit", null, null, EDIT_SERVER);
		} catch (MBeanException me) {
			
			
		} catch (Exception e) {
			logger.warning("Exception when stopping edit session. Exception: " + e.getLocalizedMessage());
			throw (new SCFException("Couldn't stop the edit." +
					e.getLocalizedMessage()));
		}
		logger.finer("Stopped edit session successfully.");
	}

	
	/**
	 * Saves pending edits. When save fails, stopEdit runs before the SCFException is thrown; if
	 * stopEdit itself throws, its exception is the one the caller sees.
	 */
	protected void saveEdit() throws SCFException {
		/* Get the configuration manager mb */
		ObjectName cMgr = null;
		try {
			cMgr = (ObjectName)getAttribute(eService, "ConfigurationManager", EDIT_SERVER);
			Object[] parms = null;
		} catch (Exception e) { 
			throw new SCFException("Couldn't get the Configuration Manager object to edit." + 
					e.getLocalizedMessage());
		}
		/* Save edit */
		try {
			invoke(cMgr, "save", null, null, EDIT_SERVER);
		} catch (Exception e) {
			logger.warning("Save failed, will now stop edit session.");
			stopEdit();
			throw (new SCFException("Couldn't save the edit." +
					e.getLocalizedMessage()));
		}
		logger.finer("Saved edit session successfully.");
	}

	/**
	 * Invokes activate with a Long timeout and reads State from the returned task over the edit
	 * connection, where 4 is treated as success. Any other state, or any exception, leads to
	 * undoUnactivatedChanges and stopEdit, then an OWL_EDIT_SESSION_ERROR.
	 */
	public void activate() throws SCFException {
		/* Get the configuration manager mb */
		ObjectName cMgr = null;
		try {
			cMgr = (ObjectName)getAttribute(eService, "ConfigurationManager", EDIT_SERVER);
		} catch (Exception e) { 
			logger.finer("Can't get the configuration object to activate the changes.");
		}

		/* Activate the changes made in the last save */
		Object[] parms = null;
		String message = null;
		try {
			Object[] prms = {new Long(120000)}; //Timeout of 2 minutes
			ObjectName result = (ObjectName)invoke(cMgr, "activate", 
					prms, new String[] { "java.lang.Long" }, EDIT_SERVER);
			
			int status =((Integer) getAttribute(result, "State", EDIT_SERVER)).intValue();
			if ( status == 4 ) { //Success
				//ok
			} else {
				message = "Activation failed: status '" + status + "'";
				//Get the error information
				String errorAttr = "Error";
				// The task's Error detail is read over the domain runtime connection, not the edit
				// connection.
				CompositeDataSupport errorInfo = (CompositeDataSupport) getAttribute(result, errorAttr, 
					DOMAIN_RT_SERVER);
				if ( errorInfo != null) {
					Object[] errorList = errorInfo.values().toArray();
					// CompositeDataSupport.values() returns values in ascending order of item
					// names, so index 1 is the second item in that order.
					message += (" - " + errorList[1].toString());
					
				}
				throw new Exception(message);
			}
		} catch (Exception e) {
			logger.finer(e.getLocalizedMessage());
			//We need to revert the changes and stop edit session.
			try {
				// An MBeanException from the undo is swallowed so that stopEdit still runs; other
				// failures are only logged.
				invoke(cMgr, "undoUnactivatedChanges", null, null, EDIT_SERVER);
			} catch (MBeanException me) {
			} catch (Exception ex) {
				logger.warning("Issue with undo unactivated changes. Exception: " + ex.getLocalizedMessage());
			}
			stopEdit();
			
			throw new SCFException(SCFException.OWL_EDIT_SESSION_ERROR, 
					"Reason for activation failure: " + message);
		}
	}
	
	/**
	 * Validates both arguments as non-empty, starts an edit session, and uses the configMgr
	 * argument rather than the session's returned name. It looks up DefaultAuthenticator, creates
	 * the new provider, sets DefaultAuthenticator's ControlFlag to SUFFICIENT, then saves and
	 * activates. Each failure before saveEdit calls stopEdit first.
	 */
	public void createAuthenticationProvider(ObjectName configMgr, String name, String type) throws SCFException {
		if (name == null || type == null || name.equals("") || type.equals("")) {
			String message="Invalid parameters sent to createAuthenticationProvider: " +
					"Name='" + name + "', Type='" + type + "'";
			logger.fine(message);
			throw new SCFException(SCFException.OWL_CREATE_AUTH_PROVIDER_ERROR, message);
		}
		logger.finer("Creating authentication provider '" + name + "' of type '" + type + "'");
		
		/* Start an edit session */
		Object[] parms = null;
		try {
			startEditSession();
		} catch (SCFException me) {
			logger.warning("Edit session could not be started for create authentication provider.");
			throw new SCFException(SCFException.OWL_EDIT_SESSION_ERROR,
				"Edit session could not be started for create authentication provider.");
		}

		/* Add to the mbean server */
		ObjectName defaultAuth = null;
		try {
			defaultAuth = (ObjectName) invoke(configMgr, "lookupAuthenticationProvider",
					new Object[] {"DefaultAuthenticator"}, 
					new String[] {java.lang.String.class.getName()}, EDIT_SERVER);

			// The lookup happens before the create so that defaultAuth is known for the
			// ControlFlag change that follows.
			invoke(configMgr, "createAuthenticationProvider", new Object[] {name, type}, 
						new String[] {java.lang.String.class.getName(),
						java.lang.String.class.getName()}, EDIT_SERVER);
		} catch (Exception e) {
			logger.warning("Error during create create authentication provider");
			stopEdit();
			throw new SCFException(SCFException.OWL_CREATE_AUTH_PROVIDER_ERROR,
				"Error during create create authentication provider");
		}
		
		try {
			setAttribute(defaultAuth, new Attribute("ControlFlag", "SUFFICIENT"));
		} catch (Exception e) {
			String message = "Exception: " + e.getLocalizedMessage();
			logger.warning(message);
			stopEdit();
			throw new SCFException(80005L, message);
		}
		
		try {
			saveEdit();
		} catch (SCFException e) {
			String message = "Exception during saveEdit: " + e.getLocalizedMessage();
			logger.warning(message);
			throw new SCFException(SCFException.OWL_CREATE_AUTH_PROVIDER_ERROR, message);
		}
		try {
			activate();
		} catch (SCFException e) {
			String message = "Exception during activate: " + e.getLocalizedMessage();
			logger.warning(message);
			throw new SCFException(SCFException.OWL_CREATE_AUTH_PROVIDER_ERROR, message);
		}
		logger.info("Created authentication provider '" + name + "' of type '" + type + "'");
	}	
	
	/**
	 * Requires non-empty name, port and machine. It creates the server under the edit session,
	 * looks up the machine by name, sets Machine and ListenPort on the new server, then saves and
	 * activates. Every step before saveEdit calls stopEdit on failure.
	 */
	public void createServer(String name, String port, String machine) throws SCFException {
		if (name == null || port == null || machine == null || name.equals("") || port.equals("") || machine.equals("")) {
			String message="Invalid parameters sent to create server: " +
					"name='" + name + "', port='" + port + "', machineName='" +
					machine + "'";
			logger.fine(message);
			throw new SCFException(SCFException.OWL_CREATE_SERVER_ERROR, message);
		}
		logger.info("Beginning to create server '" + name + "' on port '" + port + 
				"' with machine '" + machine + "'");
		
		Object[] parms = null;
		/* Start an edit session */
		ObjectName configMgr = null;
		try {
			configMgr = startEditSession();
		} catch (SCFException me) {
			String message = "Edit session could not be started to create server '" +
					name + "' with port '" + port + "' machine '" + machine + "'.";
			logger.warning(message);
			throw new SCFException(SCFException.OWL_EDIT_SESSION_ERROR, message);
		}

		/* Add to the mbean server */
		ObjectName newServer = null;
		try {
			newServer = (ObjectName)
				invoke(configMgr, "createServer", new Object[] {name}, 
						new String[] {java.lang.String.class.getName()}, EDIT_SERVER);
		} catch (Exception e) {
			String message = "Error during create server invokation, server '" +
				name + "'";
			logger.warning(message);
			stopEdit();
			throw new SCFException(SCFException.OWL_CREATE_SERVER_ERROR, message);
		}
		
		ObjectName machineNm = null;
		try {
			machineNm = (ObjectName)
			invoke(configMgr, "lookupMachine", new Object[] {machine}, 
					new String[] {java.lang.String.class.getName()}, EDIT_SERVER);
		} catch (Exception e) {
			String message = "Exception: " + e.getLocalizedMessage();
			logger.warning(message);
			stopEdit();
			throw new SCFException(SCFException.OWL_CREATE_SERVER_ERROR, message);
		}	
		
		try {
			setAttribute(newServer, new Attribute("Machine", machineNm));
		} catch (Exception e) {
			String message = "Exception: " + e.getLocalizedMessage();
			logger.warning(message);
			stopEdit();
			throw new SCFException(SCFException.OWL_CREATE_SERVER_ERROR, message);
		}
		
		try {	
			// A port that is not a decimal integer, such as "70a1", makes new Integer throw
			// NumberFormatException, which lands in this catch and stops the edit.
			setAttribute(newServer, new Attribute("ListenPort", new Integer(port)));
		} catch (Exception e) {
			String message = "Exception: " + e.getLocalizedMessage();
			logger.warning(message);
			stopEdit();
			throw new SCFException(SCFException.OWL_CREATE_SERVER_ERROR, message);
		}
		try {
			saveEdit();
		} catch (SCFException e) {
			String message = "Exception: " + e.getLocalizedMessage();
			logger.warning(message);
			throw new SCFException(SCFException.OWL_CREATE_SERVER_ERROR, message);
		}
		try {
			activate();
		} catch (SCFException e) {
			String message = "Exception: " + e.getLocalizedMessage();
			logger.warning(message);
			throw new SCFException(SCFException.OWL_CREATE_SERVER_ERROR, message);
		}
		logger.info("Created a new Server '" + name + "', Listen port '" + port + "', machine '" +
				machine + "'");
		
		try {
			// discover registers the new server's objects from config.xml; its errors are ignored
			// because the server already exists in WebLogic at this point.
			discover();
		} catch (Throwable t) {
			//ok
		}
	}

	/**
	 * Requires a non-null name. It refuses the admin server, names missing from
	 * owlActualJ2EEServers, and servers whose getApplicationName is non-null. It then destroys the
	 * server under an edit session, saves and activates. The method is synchronized, so two
	 * deletes on one domain do not interleave.
	 */
	public synchronized void deleteServer(String name) throws SCFException {
		if (name.equals(adminServer)) {
			throw new SCFException(SCFException.OWL_DELETE_SERVER_ERROR, 
			"Cannot delete the WebLogic administration server.");
		}
		logger.info("Beginning to remove server '" + name + "'");
		
		//check to see if the server is a part of a known instance
		if ((owlActualJ2EEServers != null) && (owlActualJ2EEServers.containsKey(name))) {
			String appName = ((OWLJ2EEServer)owlActualJ2EEServers.get(name)).getApplicationName();
			if (appName != null) {
				String message = "Unable to delete the managed server '" + name +
					"';  it is being used by the instance '" + appName + "'";
				logger.log(Level.WARNING, message);
				throw new SCFException(SCFException.OWL_DELETE_SERVER_ERROR, message);
			}
		} else {
			String message = "Unable to delete the managed server '" + name +
			"'; the server was not found in the server list for this domain.";
			logger.log(Level.WARNING, message);
			throw new SCFException(SCFException.OWL_DELETE_SERVER_ERROR, message);
		}
		
		/* Start an edit session */
		ObjectName configMgr;
		try {
			configMgr = startEditSession();
		} catch (SCFException me) {
			String message = "Edit session could not be started to remove server '" + name + "' ";
			logger.warning(message);
			throw new SCFException(SCFException.OWL_DELETE_SERVER_ERROR, message);
		}

		synchronized(configMgr) {
			/* Get the WLObject for this server */
			ObjectName server = null;
			try {
				server = (ObjectName)
					invoke(configMgr, "lookupServer", new Object[] {name}, 
							new String[] {java.lang.String.class.getName()}, EDIT_SERVER);
			} catch (Exception e) {
				String message = "Exception: " + e.getLocalizedMessage();
				logger.warning(message);
				throw new SCFException(SCFException.OWL_DELETE_SERVER_ERROR, message);
			}
			
			// A server that WebLogic does not know ends the session with stopEdit and returns
			// normally, without an exception.
			if (server == null) {
				logger.warning("Server '" + name + "' was not found so it will not be removed.");
				stopEdit();
				return;
			}
			
			/* Remove from the mbean server */
			ObjectName destServer;
			try {
				destServer = (ObjectName)
					invoke(configMgr, "destroyServer", new Object[] {server}, 
							new String[] {javax.management.ObjectName.class.getName()}, EDIT_SERVER);
			} catch (Exception e) {
				String message = "Error during destroy server invocation, server '" +
					name + "' using object name '" + server + "'";
				logger.warning(message);
				stopEdit();
				throw new SCFException(SCFException.OWL_DELETE_SERVER_ERROR, message);
			}
			
			try {
				saveEdit();
			} catch (SCFException e) {
				String message = "Exception: " + e.getLocalizedMessage();
				logger.warning(message);
				throw new SCFException(SCFException.OWL_DELETE_SERVER_ERROR, message);
			}
			try {
				activate();
			} catch (SCFException e) {
				String message = "Exception: " + e.getLocalizedMessage();
				logger.warning(message);
				throw new SCFException(SCFException.OWL_DELETE_SERVER_ERROR, message);
			}	
			
			logger.info("Removed server '" + name + "'");
		}
		
		//Do a discover to ensure all owljmx objects are refreshed.
		try {
			// findChildren unregisters names that no longer appear in config.xml, so the deleted
			// server drops out of both server maps here.
			discover();
			} catch (Throwable t) {
			}		
	}
	
	/**
	 * Starts the admin server through WLST and takes one of two paths. When
	 * servers/<admin>/data/nodemanager/boot.properties is readable, it runs wlstStartAdminServer
	 * and polls isDrtConnected every 10 s, up to 120/10 = 12 times, before throwing. Otherwise it
	 * runs the user/password variant and treats "Server started successfully." in stdout, or exit
	 * code 0, as success.
	 */
	public boolean startAdminServer() throws Exception {
		logger.finer("Attempting to start the admin server '" + adminServer + "'");
		
		ArrayList cmdArray = parent.getWlstCmdStart();
		Map env = null;
		String dir = null;
		
		String secFile = domainPath + "/servers/" + adminServer + "/" +
			"data/nodemanager/boot.properties";
		
		if (new File(secFile).canRead()) {
			String command = parent.wlstStartAdminServer(adminServer, domainName, wlstConnUrl, domainPath);
			cmdArray.add(command);
			
			logger.finest("About to run command: " + cmdArray.toString());
			// The command reader's result is not inspected on this path; only the polling below
			// decides success.
			E1AgentUtils.CommandLineReader.getWlstInstance((String[])cmdArray.toArray(new String[cmdArray.size()]), env, dir);
			int adminServerStartWaitTimeout = 120;
				
			// Checking every 10 seconds.
			for (int i = 0; i < ((adminServerStartWaitTimeout)/10); i++) {
				Thread.sleep(10000);
				// isDrtConnected does not check adminServerRunning, so this poll succeeds as soon
				// as a domain runtime connection can be created, or at once if one is already
				// cached.
				if (isDrtConnected()) {
					logger.finer("Successfully executed start of the Admin server '" + adminServer + "'");
					((OWLJ2EEServer)owlActualJ2EEServers.get(adminServer)).getState();
					return true;
				}
			}
			throw new Exception("Did not start the admin server within the timeout of " +
				Integer.valueOf(adminServerStartWaitTimeout) + " seconds.  Check the admin server log for " + 
				"possible problems.");	
		} else {
			String command = parent.wlstStartAdminServerWithUserPassword(adminServer, domainName, wlstConnUrl, domainPath);
			cmdArray.add(command);
			logger.finest("About to run command: " + cmdArray.toString());
			String stdout = null;
			String stderr = null;
			E1AgentUtils.CommandLineReader clr = null;
			try {
				// When getWlstInstance throws, the catch applies the same stdout and exit-code
				// test before deciding to fail.
				clr = E1AgentUtils.CommandLineReader.getWlstInstance((String[])cmdArray.toArray(new String[cmdArray.size()]), env, dir);
			} catch (Throwable t) {
				//Check for error message
				stdout = clr.getStdout();
				stderr = clr.getStderr();
				if ((stdout.indexOf("Server started successfully.") != -1) ||  (clr.getExitCode() == 0)) {
					logger.finer("Successfully executed the start of the Admin server '" + adminServer + "'" +
						" Return code '" + clr.getExitCode() + "'");
					logger.finest("Stdout: " + stdout);
					logger.finest("Stderr: " + stderr);	
					((OWLJ2EEServer)owlActualJ2EEServers.get(adminServer)).getState();
					return true;
				}
				logger.finer("Start of the admin server '" + adminServer + "' failed: " +
					"Return code '" + clr.getExitCode() + "'");
				logger.finest("Stdout: " + stdout);
				logger.finest("Stderr: " + stderr);
				throw new Exception("Failed to start the admin server.  Check the agent log and admin " + 
					"server log for possible problems.");				
			} 

			/* Check to see if the server started normally */
			stdout = clr.getStdout();
			stderr = clr.getStderr();
			if ((stdout.indexOf("Server started successfully.") != -1) ||  (clr.getExitCode() == 0)) {
				logger.finer("Successfully executed the start of the Admin server '" + adminServer + "'" +
					" Return code '" + clr.getExitCode() + "'");
				logger.finest("Stdout: " + stdout);
				logger.finest("Stderr: " + stderr);	
				((OWLJ2EEServer)owlActualJ2EEServers.get(adminServer)).getState();
				return true;
			}
			logger.finer("Start of the admin server '" + adminServer + "' failed: " +
				"Return code '" + clr.getExitCode() + "'");
			logger.finest("Stdout: " + stdout);
			logger.finest("Stderr: " + stderr);
			throw new Exception("Failed to start the admin server.  Check the agent log and admin " + 
				"server log for possible problems.");
		}

	}
	
	/**
	 * Sends connect and shutdown as one WLST script joined by a newline. On exit code 0,
	 * cleanupConnections clears the cached connections and adminServerRunning, so later calls must
	 * reconnect; any other code returns false after logging the output.
	 */
	public boolean stopAdminServer() {
		logger.finer("Attempting to stop the admin server '" + adminServer + "'");
		
		ArrayList cmdArray = parent.getWlstCmdStart();
		
		String command = parent.wlstConnect(wlstConnUrl) + "\n" +
			parent.wlstShutdown(null, null, null, null);
		cmdArray.add(command);

		Map env = null;
		String dir = null;
		String stdout = null;
		String stderr = null;
		
		logger.finest("About to run command: " + cmdArray.toString());
		E1AgentUtils.CommandLineReader clr = E1AgentUtils.CommandLineReader.getWlstInstance((String[])cmdArray.toArray(new String[cmdArray.size()]), env, dir);

		stdout = clr.getStdout();
		stderr = clr.getStderr();
		if (clr.getExitCode() == 0) {
			logger.finer("Successfully executed the stop of the Admin server '" + adminServer + "'" +
				" Return code " + clr.getExitCode() + "'");
			cleanupConnections();
			return true;
		} 
		logger.finer("Stop of the admin server '" + adminServer + "' failed.");
		logger.finest("Stdout: " + stdout);
		logger.finest("Stderr: " + stderr);
		return false;
		
	}
	
	/**
	 * Delegates the admin server to WLST. Managed servers are stopped through their
	 * ServerLifeCycleRuntime with shutdown or forceShutdown on the domain runtime connection, and
	 * the method returns true once the invoke returns, without waiting for the task to finish.
	 */
	public boolean stopServer(String serverName, boolean force, boolean isAdminSerer) throws Exception {
		if (isAdminSerer) {
			return stopAdminServer();
		}
		ObjectName task = null;
		try {
			ObjectName lifeCycleComObjName = getOwlServerRtLifeCycleObjName(serverName);
			
			if (lifeCycleComObjName == null) {
				throw new Exception("Could not get server lifecycle runtime object for " + serverName);
			}
			if (force) {
				task = (ObjectName)invoke(lifeCycleComObjName, "forceShutdown", null, null, DOMAIN_RT_SERVER);
			} else {
				task = (ObjectName)invoke(lifeCycleComObjName, "shutdown", null, null, DOMAIN_RT_SERVER);
			}
		
		} catch (Exception e) {
			logger.finest("Exception occurred: " + e.getLocalizedMessage());
			throw e;
		}
		
		logger.finest("Task: '" + (task==null ? "[NULL]" : task.getCanonicalName())  + "'");
		logger.finer("Completed execution of stopping the server '" + serverName + "'");
		
		return true;
	}

	/**
	 * Delegates the admin server to startAdminServer and starts managed servers through
	 * ServerLifeCycleRuntime.start.
	 */
	public boolean startServer(String serverName, boolean isAdminSerer) throws Exception {
		if (isAdminSerer) {
			return startAdminServer();
		}
		
		try {
			ObjectName lifeCycleComObjName = getOwlServerRtLifeCycleObjName(serverName);
			
			if (lifeCycleComObjName == null) {
				throw new Exception("Could not get server lifecycle runtime object for " + serverName + 
					". You may need to start the WebLogic node manager. Try starting this server from the WebLogic administration " +
					"console.");
			}
			
			ObjectName task = (ObjectName)invoke(lifeCycleComObjName, "start", null, null,
				DOMAIN_RT_SERVER);
			
			String status = null;
			//set a limit on how long we'll wait
			int pollLimit = 5;
			// All five reads run, but the loop sleeps only after a TASK_IN_PROGRESS read. If the
			// task finishes on the second read, the remaining three reads happen without delay, so
			// the wait is at most about 5 s.
			for (int i=0; i<pollLimit; i++) {
				status = (String) getAttribute(task, "Status", DOMAIN_RT_SERVER);
				if (status.equals("TASK_IN_PROGRESS")) {
					Thread.sleep(1000);  //wait 1 sec
				}
			}
			logger.finest("Task: '" + task.getCanonicalName()  + "', return status: '" +
				status + "'");
			// Only FAILED raises an error; any other final status, including one still in progress
			// after five reads, returns true.
			if (status.equals("FAILED")) {
				String errorAttr = "Error";
				CompositeDataSupport errorInfo = (CompositeDataSupport) getAttribute(task, errorAttr, 
					DOMAIN_RT_SERVER);
				Object[] errorList = errorInfo.values().toArray();
				throw new Exception("Start task failed: " + errorList[1].toString());
			} else {
				return true;
			}
		} catch (Exception e) {
			logger.finest("Exception occurred: " + e.getLocalizedMessage());
			throw e;
		}
	}

	
	/*
	 * This is a diff/find engine, based off of xml elements in the WebLogic Configuration file
	 */
	private void findChildren(Node node, String childType, Hashtable currentList) {
		// Names found in this pass. Any key of currentList absent from this set, other than null
		// or "NONE", is removed after the scan.
		Set newXmlGenNames = new HashSet();
		
		// getElementsByTagName searches all descendants, not only direct children, so any element
		// with this tag anywhere under the root is considered.
		NodeList children = ((XMLElement) node).getElementsByTagName(childType);
		for (int i=0; i<children.getLength(); i++) {
			String key = E1AgentUtils.getChildElementValue((XMLElement)children.item(i), "name");
			// Elements without a name, or with an empty one, are skipped and never count as
			// present.
			if ((key != null) && (!key.equals(""))) {
				newXmlGenNames.add(key);
				if (!currentList.containsKey(key)) {
					//This is a new one, we need to create the object
					if (childType.equals("cluster")) {
						try {
							OWLCluster newCluster = new OWLCluster(this, key, (XMLElement)children.item(i));						
							Server.getServer().getRegistry().registerComponent(newCluster, (ObjectName)null, "owl_cluster");
							// Both maps are written only after registration succeeds. If the
							// constructor or registerComponent throws, the name stays unknown and
							// the next discover tries to create it again.
							owlClusters.put(key, newCluster.getObjectName());
							owlActualClusters.put(key, newCluster);
						} catch (Throwable t) {
							logger.warning("Error registering WebLogic cluster '" + key + "'.");
						}
					} else if (childType.equals("server")) {
						try {
							OWLJ2EEServer newServer = new OWLJ2EEServer(this, key, (XMLElement)children.item(i));
							Server.getServer().getRegistry().registerComponent(newServer, (ObjectName)null, "owl_J2EEServer");
							owlJ2EEServers.put(key, newServer.getObjectName());
							owlActualJ2EEServers.put(key, newServer);
							// A failure in the first server discovery is only logged, and the
							// server stays registered.
							try {
								(newServer).discover(key, (XMLElement)children.item(i));
							} catch (Exception e) {
								logger.warning("Problem encountered in discover of OWLJ2EEServer '" +
									key + "'.  Not a failure point.");
								logger.finest("Exception: '" + e.getLocalizedMessage() + "'");
							}
						} catch (Throwable t) {
							logger.warning("Error registering WebLogic server '" + key + "'.");
						}
					} else if (childType.equals("machine")) {
						// For machines, currentList is discover's temporary copy, so additions and
						// removals are applied to owlMachines itself.
						owlMachines.add(key);
					} 
				} else {  //This is not a new child, so we'll need to do updates, discovery, etc.
					if (childType.equals("server")) {
						// Existing servers get a fresh discover with the current XML element, and
						// existing clusters a no-argument discover; machines need no refresh.
						try {
							((OWLJ2EEServer)(owlActualJ2EEServers.get(key))).discover(key, (XMLElement)children.item(i));
						} catch (Exception e) {
							logger.warning("Problem in server discovery, server '" +
								key + "' Exception: " + e.getLocalizedMessage());
						}
					} else if (childType.equals("cluster")) {
						try {
							((OWLCluster)(owlActualClusters.get(key))).discover();
						} catch (Exception e) {
							logger.warning("Problem in cluster discovery, cluster '" +
								key + "'Exception: " + e.getLocalizedMessage());
						}
					}
				}
			}
		}
		//now find what is no longer in the configuration.
		Object[] keysToRemove = null;
		int numKeysToRemove = 0;
		for (Object xmlGenName : currentList.keySet()) {
			if ((xmlGenName == null) || (newXmlGenNames.contains(xmlGenName)) || 
					(xmlGenName.equals("NONE")) ) {
				continue;  //this one is ok.  It still exists
			} 
			if (null == keysToRemove) {
				keysToRemove = new Object[currentList.size()];
			}
			keysToRemove[numKeysToRemove++] = xmlGenName;
			
		}
		//now remove what we found
		for (int i = 0; i < numKeysToRemove; i++) {
			Object name = keysToRemove[i];
			if (childType.equals("cluster")) {
				try {
					// Unregistering comes first; if it throws, both map entries are kept and the
					// removal is retried on the next discover.
					Server.getServer().getRegistry().unregisterComponent((ObjectName)owlClusters.get(name));
					owlClusters.remove(name);
					owlActualClusters.remove(name);
				} catch (Throwable t) {
					logger.warning("Error unregistering WebLogic cluster '" + name + "'.");
				}
			} else if (childType.equals("server")) {
				try {
					Server.getServer().getRegistry().unregisterComponent((ObjectName)owlJ2EEServers.get(name));
					owlJ2EEServers.remove(name);
					owlActualJ2EEServers.remove(name);
				} catch (Throwable t) {
					logger.warning("Error unregistering WebLogic server '" + name + "'.");
				}
			} else if (childType.equals("machine")) {
				owlMachines.remove(name);
			} 
		}
	}
	
		
	/**
	 * Sets one attribute under an edit session, then saves and activates. If the session cannot be
	 * started, the method logs and returns without changing anything and without throwing. Every
	 * later failure is rethrown by the outer catch as OWL_EDIT_ATTRIBUTE_ERROR, so the inner code
	 * 80005 never reaches the caller.
	 */
	protected void editAttribute(ObjectName dom, Attribute attr) throws SCFException {
		logger.fine("Beginning to edit (set) attribute '" + attr.getName() + "' of mbean '" + 
				(dom.getCanonicalName() + "'"));
		ObjectName configMgr = null;
		try {
			/* Start an edit session */
			try {
				configMgr = startEditSession();
			} catch (SCFException me) {
				String message = "Edit session could not be started to set the attribute '" +
						attr.getName() + "' on mbean '" + dom.getCanonicalName() + "'.";
				logger.finer(message);
				return;
			}
			/* Change the setting */
			try {
				/* edit and save */
				setAttribute(dom, attr);
			} catch (Exception me) {
				logger.finer("Failed to set the attribute.  Exception: " + me.getLocalizedMessage());
				stopEdit();
				throw new Exception("Set Failed.");
			}
			
			try {
				saveEdit();   
			} catch (SCFException e) {
				String message = "Exception: " + e.getLocalizedMessage();
				logger.warning(message);
				stopEdit();
				throw new SCFException(80005L, message);
			}
			try {
				activate();    
			} catch (SCFException e) {
				String message = "Exception: " + e.getLocalizedMessage();
				logger.warning(message);
				try {
					// After a failed activate, undoUnactivatedChanges is attempted with this
					// session's configMgr before the error is raised.
					invoke(configMgr, "undoUnactivatedChanges", null, null, EDIT_SERVER);
				} catch (MBeanException me) {
				} catch (Exception ex) {
					logger.warning("Exception when stopping edit session. Exception: " + ex.getLocalizedMessage());
				}
				throw new SCFException(SCFException.OWL_EDIT_ATTRIBUTE_ERROR, message);   
			}
		} catch (Exception e) {
			//these are logged where they are from, this exception is here just to ensure
			//proper message codes
			logger.finer("Failure occurred, see previous logging for cause. End of editAttribute.");
			throw new SCFException(SCFException.OWL_EDIT_ATTRIBUTE_ERROR, e.getLocalizedMessage());
		}
		logger.info("Set attribute '" + attr.getName() + "' to value '" + 
			(attr.getValue().toString()) + "' for mbean '" + 
			(dom.getCanonicalName() + "'"));
	}

	
	/**
	 * Parses config.xml, reads admin-server-name and the administration-port settings, ensures the
	 * "NONE" cluster exists, and diffs clusters, servers and machines in that order. It then
	 * rebuilds wlstConnUrl and passes it to the parent. Any error, including a missing file, is
	 * logged at fine level and swallowed, leaving the earlier state in place.
	 */
	public void discover() {
		//Collect new attribute data for the domain from the file
		logger.finest("Discovering the servers contained within WebLogic domain '" +
				domainName + "' in instance '" + parent.getInstanceName() + "' at " +
				"file path '" + domainPath + "'.");

		DOMParser parser = new DOMParser();		
		try {
			parser.parse(configXml.toURL());
			
			Element parentDom = parser.getDocument().getDocumentElement();
			this.adminServer = E1AgentUtils.getChildElementValue((XMLElement)parentDom, "admin-server-name");

			String setValue = E1AgentUtils.getChildElementValue((XMLElement)parentDom, "administration-port-enabled");
			// adminPortEnabled changes only when the element is present and non-empty, so a
			// missing element keeps the previous value, which starts as false.
			if ((setValue != null) && (!setValue.equalsIgnoreCase(""))) {
				adminPortEnabled=Boolean.valueOf(setValue).booleanValue();
			}
			if (adminPortEnabled) {
				setValue = E1AgentUtils.getChildElementValue((XMLElement)parentDom, "administration-port");
				if ((setValue != null) && (!setValue.equalsIgnoreCase(""))) {
					this.secureAdminPort=setValue;
					adminPort = secureAdminPort;
					wlstProtocol = wlstSprotocol;
				} else {
					adminPort = secureAdminPort;
					wlstProtocol = wlstSprotocol;
				}
			}
			
			// Registered once and stored only in owlClusters, so findChildren's update branch,
			// which reads owlActualClusters, never reaches it.
			if (!owlClusters.containsKey("NONE")) {
				//Create a cluster called "NONE" so cluster elements can be added
				//to it if they have no cluster.
				OWLCluster newCluster = new OWLCluster(this, "NONE", (XMLElement)null);						
				Server.getServer().getRegistry().registerComponent(newCluster, (ObjectName)null, "owl_cluster");
				owlClusters.put("NONE", newCluster.getObjectName());
			}

			findChildren(parentDom, "cluster", (Hashtable)owlClusters);
			findChildren(parentDom, "server", (Hashtable)owlJ2EEServers);

			// Machines live in a Set, so they are turned into a Hashtable with empty values for
			// findChildren's key-based diff.
			Map machines = new Hashtable();
			for (Object machine : owlMachines) {
				machines.put(machine, "");
			}
			findChildren(parentDom, "machine", (Hashtable)machines);
			
			// Built after the port settings above, so the URL reflects this pass's
			// administration-port values.
			wlstConnUrl = wlstProtocol + "://" + hostname + ":" + getAdminPort();
			parent.addAdminUrl(wlstConnUrl);
			// WLST secure files are created only when the parent's configuration file does not
			// exist.
			if ((!parent.getOwlConfigFile().exists()) || (!parent.getOwlConfigFile().exists())) {
					parent.createWlstSecureFiles(wlstConnUrl);
			}


		} catch (Throwable t) {
			logger.fine("Error parsing config.xml for domain '" + domainName + "'.");
			logger.finest("Exception: " + t.getMessage());
		}
	}
	
	public String getAdminServer() {
		return adminServer;
	}

	public String getDomainName() {
		return domainName;
	}

	public String getDomainPath() {
		return domainPath;
	}

	public OWL1031 getParent() {
		return parent;
	}

	public Map getOwlJ2EEServers() {
		return owlJ2EEServers;
	}

	public Map getOwlClusters() {
		return owlClusters;
	}
	
	public void setAdminPort(String adminPort) {
		this.adminPort = adminPort;
	}
	
	public String getAdminPort() {
		return adminPort;
	}
	
	/**
	 * Rediscovers log files under <domainPath>/servers, tagging them with domainName, and stores
	 * the count in logCount.
	 */
	public void reloadLogFiles() {
		//Discover all log files below the domain's servers directory and create objects for them
		Hashtable extraProps = new Hashtable();
		extraProps.put("domainName", domainName);
		logCount = ServerLogFile.discoverLogs(parent.getInstanceName(), parent.getTargetType(), extraProps,
			domainPath + File.separatorChar + "servers", 
			new FilenameFilter() {
					public boolean accept(File dir, String name) {
						// Directories always pass the filter. Files pass only if their name ends
						// in ".log" in any case and they are readable, so AdminServer.LOG passes
						// and access.log.1 does not.
						if ((new File(dir, name)).isDirectory()) return true;
						return (name.toLowerCase().endsWith(".log") && (new File(dir, name)).canRead());
					}
			 }, true);
	}
	
	public Set getOwlMachines() {
		return owlMachines;
	}
	

	/**
	 * Returns false whenever adminServerRunning is false, before any connection attempt. Unknown
	 * types are logged and also return false.
	 */
	private boolean isConnected(String type) {
		if (!adminServerRunning) {
			return false;
		}
		if (type.equals(DOMAIN_RT_SERVER)) {
			return isDrtConnected();
		} else if (type.equals(EDIT_SERVER)) {
			return isEdtConnected();
		}
		logger.finer("Wrong connection type value '" + type + "'.");
		return false;
	}
	
	/**
	 * Returns the cached connection state, otherwise creates a domain runtime connection. With the
	 * administration port enabled it uses iiops and secureAdminPort, otherwise iiop and adminPort,
	 * for example iiop to localhost:7001. A failure returns false and leaves the cache null, so
	 * the next call retries. The method is synchronized so concurrent callers cannot create two
	 * connections.
	 */
	private synchronized boolean isDrtConnected() {
		if (drtMbsc != null) {
			return true;
		}
		//Create the connection
		try {
			drtMbsc = new OWLMBeanServerConnection(this, DOMAIN_RT_SERVER, 
				adminPortEnabled ? sProtocol : protocol, hostname,
				adminPortEnabled ? secureAdminPort : adminPort,
				parent.getValidAdminUser(), parent.getValidAdminPassword(), owlJmxJarPath);
		} catch (Exception e2) {
			logger.fine("Failed to get MBean connection to '" + 
				DOMAIN_RT_SERVER +	"': " + e2.getMessage());
			return false;
		}
		if (drtMbsc != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same lazy creation as isDrtConnected, but for the edit server connection.
	 */
	private synchronized boolean isEdtConnected() {
		if (edtMbsc != null) {
			return true;
		}
		//Create the connection
		try {
			edtMbsc = new OWLMBeanServerConnection(this, EDIT_SERVER, 
				adminPortEnabled ? sProtocol : protocol, hostname,
				adminPortEnabled ? secureAdminPort : adminPort,
				parent.getValidAdminUser(), parent.getValidAdminPassword(), owlJmxJarPath);
		} catch (Exception e2) {
			logger.fine("Failed to get MBean connection to '" + 
					EDIT_SERVER +	"': " + e2.getMessage());
			return false;
		}
		if (edtMbsc != null) {
			return true;
		} else {
			return false;
		}
	}
	
	protected synchronized void checkIfAdminServerRunning() {
		if (adminServerRunning) {
			//no need, it is already running
			return;
		}
		ArrayList cmdArray = parent.getWlstCmdStart();
		
		String url = (adminPortEnabled ? sProtocol : protocol); 
		url = url + "://" + hostname + ":" + (adminPortEnabled ? secureAdminPort : adminPort);
		
		String command = parent.wlstConnect(url) + "\n" +
			parent.wlstDisconnect();
		cmdArray.add(command);
		Map env = null;
		String dir = null;
		logger.finest("Checking if admin server is running: " + cmdArray.toString());
		E1AgentUtils.CommandLineReader clr = E1AgentUtils.CommandLineReader.getWlstInstance((String[])cmdArray.toArray(new String[cmdArray.size()]), env, dir);
		if (clr.getExitCode() == 0) {
			adminServerRunning = true;
			return;
		} else {
			logger.finest("Failed to connect to admin server.");
		}
		return;
	}
	
	public String getWlstConnUrl() {
		return wlstConnUrl;
	}

	public Map getOwlActualJ2EEServers() {
		return owlActualJ2EEServers;
	}

	
	/**
	 * Does not call isConnected; the chosen connection must already have been created by an
	 * earlier connected call.
	 */
	public MBeanInfo getMBeanInfo(ObjectName instance, String type) throws Exception {
		if (type.equals(DOMAIN_RT_SERVER)) {
			return drtMbsc.getOwlMbsc().getMBeanInfo(instance);
		} else if (type.equals(EDIT_SERVER)) {
			return edtMbsc.getOwlMbsc().getMBeanInfo(instance);
		} else {
			throw new SCFException(SCFException.OWL_UNSUPPORTED_CONN_TYPE, "Wrong type of mbean server connection '" + type + "'");
		}
	}
	
	/**
	 * Always uses the edit connection without a connection check. It relies on startEditSession
	 * having created that connection earlier in the same edit sequence.
	 */
	public void setAttribute(ObjectName instance, Attribute attribute) throws Exception {
		edtMbsc.getOwlMbsc().setAttribute(instance, attribute);
	}

	
	/**
	 * Edits are rejected on the domain runtime server; any type other than the two known ones does
	 * nothing.
	 */
	public void setAttribute(ObjectName instance, Attribute attribute, String type) throws Exception {
		//Disallow any editing on the domain runtime mbs.
		if (type.equals(DOMAIN_RT_SERVER)) {
			logger.warning("An attempt to edit object '" + instance.getCanonicalName() + "' attribute '"+ 
					attribute.getClass() + "'");
			logger.finer("The mbean server '" + type + "' cannot be edited.");
			throw new Exception("Invalid call to setAttribute");
		} else if (type.equals(EDIT_SERVER)) {
			edtMbsc.getOwlMbsc().setAttribute(instance, attribute);
		}
	}

	
	public Set queryNames(ObjectName objPattern, QueryExp filter, String type) throws Exception {
		if (!isConnected(type)) {
			String msg = "Couldn't get a JMX connection to the OWL mbean server type '" + type + "'";
			logger.finest(msg);
			throw new Exception("Failed to connect to WebLogic.  Make sure the domain administration server is running.");
		}
		if (type.equals(DOMAIN_RT_SERVER)) {
			return drtMbsc.getOwlMbsc().queryNames(objPattern, filter);
		} else if (type.equals(EDIT_SERVER)) {
			return edtMbsc.getOwlMbsc().queryNames(objPattern, filter);
		} else {
			throw new SCFException(SCFException.OWL_UNSUPPORTED_CONN_TYPE, "Wrong type of mbean server connection '" + type + "'");
		}
	}

	
	/**
	 * Always reads over the domain runtime connection.
	 */
	public Object getAttribute(ObjectName instance, String attribute) throws Exception {
		if (!isConnected(DOMAIN_RT_SERVER)) {
			String msg = "Couldn't get a JMX connection to the OWL mbean server type '" + DOMAIN_RT_SERVER + "'";
			logger.finest(msg);
			throw new Exception("Failed to connect to WebLogic.  Make sure the domain administration server is running.");
		}
		return drtMbsc.getOwlMbsc().getAttribute(instance, attribute);
	}
	
		
	public Object getAttribute(ObjectName instance, String attribute, String type) throws Exception {
		if (!isConnected(type)) {
			String msg = "Couldn't get a JMX connection to the OWL mbean server type '" + type + "'";
			logger.finest(msg);
			throw new Exception("Failed to connect to WebLogic.  Make sure the domain administration server is running.");
		}
		if (type.equals(DOMAIN_RT_SERVER)) {
			return drtMbsc.getOwlMbsc().getAttribute(instance, attribute);
		} else  if (type.equals(EDIT_SERVER)) {
			return edtMbsc.getOwlMbsc().getAttribute(instance, attribute);
		} else {
			throw new SCFException(SCFException.OWL_UNSUPPORTED_CONN_TYPE, "Wrong type sent in, type '" + type + "'");
		}
	}

	
	
	/**
	 * Connection failure is reported as SCFException rather than Exception, and the target MBean's
	 * own failures arrive as MBeanException. Callers such as startEditSession and stopEdit handle
	 * these two separately.
	 */
	public Object invoke(ObjectName instance, String operationName, Object[] params, 
			String[] signature, String type) 
			throws Exception {
		if (!isConnected(type)) {
			String msg = "Couldn't get a JMX connection to the OWL mbean server type '" + type + "'";
			logger.finest(msg);
			throw new SCFException("Failed to connect to WebLogic.  Make sure the domain administration server is running.");
		}
		if (type.equals(DOMAIN_RT_SERVER)) {
			return drtMbsc.getOwlMbsc().invoke(instance, operationName, params, signature);
		} else if (type.equals(EDIT_SERVER)) {
			return edtMbsc.getOwlMbsc().invoke(instance, operationName, params, signature);
		} else {
			throw new SCFException(SCFException.OWL_UNSUPPORTED_CONN_TYPE, "Wrong type sent in, type '" + type + "'");
		}
	}
	
	/**
	 * Queries for exactly one ServerRuntime; for "ms1" the pattern is
	 * com.bea:Name=ms1,Location=ms1,Type=ServerRuntime. It returns null when no match or more than
	 * one is found, and the query throws when the domain runtime connection cannot be made.
	 */
	public ObjectName getOwlServerRtObjName(String serverName) throws Exception {
		/* Get the runtime object for this server */
		ObjectName dObj = ObjectName.getInstance("com.bea:Name=" + serverName +
				",Location=" + 
				serverName + 
				",Type=ServerRuntime");
		
		Set<ObjectName> available = null;
		available = queryNames(dObj, null, DOMAIN_RT_SERVER); 
		if (available.isEmpty()) {
			return null;
		} else if (available.size() > 1) {
			logger.warning("Can't get the unique value of the OWL Server object " + 
					"representing '" + serverName +	"' found '" + available.size() + 
					"' representing this object name.");						
			return null;
		} else {
			return available.iterator().next();
		}
	}
	
	/**
	 * For "ms1" the name is com.bea:Name=ms1,Type=ServerLifeCycleRuntime. A null result, from zero
	 * or several matches, makes startServer and stopServer throw.
	 */
	protected ObjectName getOwlServerRtLifeCycleObjName(String serverName) throws Exception {
		/* Get the RT life cycle for this server */
		ObjectName sObj = ObjectName.getInstance("com.bea:Name=" + serverName +
				",Type=ServerLifeCycleRuntime");
		Set<ObjectName> available = null;
		available = queryNames(sObj, null, DOMAIN_RT_SERVER); 
		if (available.isEmpty()) {
			return null;
		} else if (available.size() > 1) {
			logger.warning("Can't get the unique value of the OWL ServerRuntimeLifeCycle mbean " + 
					"representing '" + serverName +	"' found '" + available.size() + 
					"' representing this object name.");						
			return null;
		} else {
			return available.iterator().next();
		}
	}

	
	public void cleanupConnections() {
		//Drop the cached connections; they have to be recreated before they can be used again.
		drtMbsc = null;
		edtMbsc = null;
		// Clearing the flag as well forces checkIfAdminServerRunning to succeed again before
		// getAttribute, invoke or queryNames can reconnect.
		adminServerRunning = false;
	}

	public Map getOwlActualClusters() {
		return owlActualClusters;
	}

	public int getLogCount() {
		return logCount;
	}

}
