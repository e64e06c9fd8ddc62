/*
 * Manages one WebLogic 10.3.x installation as a JMX managed bean. It checks the version and the
 * weblogic.jar location when built, starts a one-minute timer at registration, and on each tick
 * re-reads the domains properties file to register, refresh or unregister one OWLDomain per listed
 * domain. Administrative work is done by building WLST script text with the wlst* helpers and
 * handing it, appended to the command list from getWlstCmdStart, to a separate Java process.
 * Credentials come as two pairs: a pending admin user/password and a last-known-valid pair.
 * Scripts connect with the valid pair, or with secure config/key files built from it.
 */
package com.brivoza.mgmt.targets.owl;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.management.MBeanRegistration;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.timer.Timer;

/**
 * The managed bean for a WebLogic instance.
 * 
 */
public class OWL1031 extends OWLServer implements MBeanRegistration, NotificationListener {
	/**
	 * Registered WebLogic domains by name
	 */
	protected Map owlDomains = new Hashtable();

	private static final Logger logger = Logger.getLogger(OWL1031.class.getName());

	/**
	 * Must match the whole version string. For example "10.3.6" matches, since "10.3." is followed
	 * by "6" and the optional group matches nothing. "10.4.1" and "12.1.3" are rejected.
	 */
	private static final String versionRegex = "10\\.3\\..*(\\..$)?";
	/**
	 * Both files are created in getConfigDir() by createWlstSecureFiles and are deleted by
	 * setAdminPassword when the password changes.
	 */
	private static final String owlConfigFilename = "owlConfig.secure";
	private static final String owlKeyFilename = "owlKey.secure";

	/**
	 * Both stay null only until the constructor's last two statements, so every later method can
	 * call getAbsolutePath on them.
	 */
	private File owlConfigFile = null;
	private File owlKeyFile = null;

	/**
	 * Pending credentials. setAdminUser may change the user alone, and setAdminPassword checks the
	 * pair before keeping it.
	 */
	protected String adminUser = null;
	protected String adminPassword = null;
	/**
	 * Last pair that was validated or supplied at construction. WLST connect, storeUserConfig and
	 * node manager scripts are built from this pair.
	 */
	protected String validAdminUser = null;
	protected String validAdminPassword = null;
	protected String deployerURI = null;

	/**
	 * Prefix of the notification type. ".discover" is appended both when the timer notification is
	 * added and when handleNotification checks it, so the two strings must stay in step.
	 */
	protected final String timerNotification = OWL1031.class.getName() + ".timer";

	Map registeredHttpServers = new HashMap();

	/**
	 * Set in postRegister. preDeregister stops the timer and sets it back to null.
	 */
	protected ObjectName timerObjectName = null;
	protected Timer timer = null;

	/**
	 * Read and written only through setClusterDeployerURI and get_clusterDeployerURI.
	 */
	private String clusterDeployerURI = null;
	private String clusterServiceURL = null;
	/**
	 * Tried in order by userPwdValidation. addAdminUrl keeps the entries unique.
	 */
	private String[] adminURLs = null;
	private URLClassLoader owlClassLoader = null;
	private Hashtable owlHashTable = null;

	private String owlWeblogicJar = null;

	/**
	 * Built once in the constructor, then replaced by a fresh list on every getWlstCmdStart call.
	 */
	private ArrayList wlstCmdStart = null;
	private String agentJar = null;
	/** A 64-bit agent JVM on Solaris or HP-UX starts WebLogic's JVMs with -d64 as well. */
	private final boolean using64BitJVMFlags = "64".equals(System.getProperty("sun.arch.data.model"))
			&& ("solaris".equals(E1Agent.getAgent().getPlatform()) || E1Agent.getAgent().getPlatform().startsWith("hp"));

	/**
	 * Create the management bean for the hosted WebLogic application server.
	 * 
	 * @param instanceName
	 * @param installPath
	 * @param iAdminUser
	 * @param iAdminPassword
	 */
	public OWL1031(String instanceName, String installPath, String iAdminUser, String iAdminPassword) throws Exception {
		// version, wlServerDir and javaHomeSun are inherited fields that this constructor reads
		// after the superclass call.
		super("owl_1031", instanceName, installPath);

		// Rejecting an unsupported version here means no bean exists for it, so nothing is
		// registered and no timer starts.
		if (!Pattern.matches(versionRegex, version)) {
			String msg = "Unable to create an managed bean for the OWL instance '" + instanceName + "' in '"
					+ installPath + "';  the version '" + version + "' is invalid.";

			logger.log(Level.WARNING, msg);
			throw new SCFException(10001L, msg);
		}

		logger.config("The managed instance '" + instanceName + "' in '" + installPath + "' is running version '"
				+ version + "' of Oracle WebLogic Server.");

		// Both pairs start equal, so the first WLST connect uses the credentials given at
		// construction.
		adminUser = iAdminUser;
		adminPassword = iAdminPassword;
		validAdminUser = iAdminUser;
		validAdminPassword = iAdminPassword;

		description = "Oracle WebLogic Server 11g";
		// For example, a wlServerDir of /u01/wls gives /u01/wls/server/lib/weblogic.jar on Unix.
		// This path is also the classpath head for every WLST and deployer process.
		owlWeblogicJar = wlServerDir + File.separatorChar + "server" + File.separatorChar + "lib" + File.separatorChar
				+ "weblogic.jar";

		// First check that weblogic.jar exists...
		File jarFile = new File(owlWeblogicJar);
		// Checked before any process is built, because every command list puts this jar on its
		// classpath.
		if (!jarFile.exists()) {
			String msg = "Unable to create an managed bean for the OWL instance '" + getInstanceName()
					+ "' in install home '" + getInstallPath()
					+ "';  the weblogic.jar could not be found in the location  '" + owlWeblogicJar + "'.";

			logger.log(Level.WARNING, msg);
			throw new SCFException(SCFException.OWL_INVALID_WLJAR_PATH, msg);
		}

		// The agent jar goes on the WLST classpath so the child JVM can load the OWLEmbWlst main
		// class named below.
		agentJar = E1Agent.getAgent().getJdeHome() + File.separatorChar + "lib" + File.separatorChar
				+ "ManagementAgent_JAR.jar";
		// This initial list lacks the -d64 and confirmKeyfileCreation options. getWlstCmdStart
		// replaces it before use in this class.
		wlstCmdStart = new ArrayList();
		wlstCmdStart.add(javaHomeSun + File.separatorChar + "bin" + File.separatorChar + "java");
		wlstCmdStart.add("-classpath");
		wlstCmdStart.add(owlWeblogicJar + File.pathSeparatorChar + agentJar);
		wlstCmdStart.add("com.brivoza.mgmt.targets.owl.utils.OWLEmbWlst");

		// Only the File objects are made here. The files exist on disk only after a successful
		// createWlstSecureFiles.
		owlConfigFile = new File(getConfigDir(), owlConfigFilename);
		owlKeyFile = new File(getConfigDir(), owlKeyFilename);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
	 */
	@Override
	public void postRegister(Boolean registrationDone) {
		super.postRegister(registrationDone);
		logger.finest("OWL1031: Registration Done: '" + registrationDone.booleanValue() + "'");
		// When registration did not complete, no timer is created and the timer field stays null.
		if (registrationDone.booleanValue()) {
			try {
				timer = new Timer();
				// With past notifications off, ticks whose time passed while the timer was not
				// running are not sent when it starts.
				timer.setSendPastNotifications(false);

				Hashtable timerType = new Hashtable();
				timerType.put("instanceName", instanceName);
				timerType.put("targetType", targetType);

				// The timer itself is registered as a runtime metric under instanceName and
				// targetType, and the returned name is kept as an ObjectName.
				timerObjectName = ObjectName
						.getInstance(Server.getServer().registerRuntimeMetric(timer, timerType, "timer"));
				// one minute interval for discovery
				timer.addNotification(timerNotification + ".discover", null, null, new Date(), 60000L);
				timer.addNotificationListener(this, null, null);

				// One discovery runs synchronously here, so domains are registered before the
				// first timer tick. Any Throwable from this block is swallowed without logging.
				discover();
			} catch (Throwable t) {
			}
			// Runs after the try block, so the timer starts whether or not setup or the first
			// discovery threw.
			timer.start();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.management.MBeanRegistration#preDeregister()
	 */
	@Override
	public void preDeregister() throws Exception {
		logger.log(Level.FINE, "pre-deregistering the mbean for webLogic instance '" + instanceName + "'.");
		// The timer is stopped and emptied before the domains are unregistered, so no discovery
		// tick can register a domain again during teardown.
		if (timer != null) {
			logger.log(Level.FINE, "stopping the discovery timer for webLogic instance '" + instanceName + "'.");

			timer.stop();
			timer.removeNotificationListener(this);
			timer.removeAllNotifications();

			timer = null;
		}
		logger.log(Level.FINE, "unregistering any profiles for the websphere instance '" + instanceName + "'.");
		// Each registered domain is unregistered by its ObjectName. The map entries are left in
		// place.
		Iterator iterator = owlDomains.keySet().iterator();
		while (iterator.hasNext()) {
			Server.getServer().unregisterComponent(((OWLDomain) owlDomains.get(iterator.next())).getObjectName());
		}

		super.preDeregister();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.management.MBeanRegistration#postDeregister()
	 */
	@Override
	public void postDeregister() {
	}

	/**
	 * discover the WebLogic domains listed in the domains file.
	 */
	@Override
	public void discover() {
		// Each call reads the domains file again, so the set of registered domains follows the
		// file's current contents one tick later.
		boolean enabled = owlDomainsFileEnabled;
		if (enabled) {
			File owlDomains_File = new File(owlDomainsFile);
			if (owlDomains_File != null && owlDomains_File.exists()) {
				// A file that exists but cannot be read leaves p empty. The prune loop below then
				// unregisters every known domain.
				Properties p = new Properties();
				try {
					p.load(new FileInputStream(owlDomains_File));
				} catch (IOException e) {
					logger.info("Cannot read" + " '" + owlDomainsFile + "'.");
				}
				// The file is read as key=value pairs. Each key is a domain name, and its value is
				// passed as the third OWLDomain constructor argument.
				Enumeration keys = p.propertyNames();
				Map node_domains = new Hashtable();
				while (keys.hasMoreElements()) {
					String k = (String) keys.nextElement();
					String v = p.getProperty(k);
					// DefaultDomain is skipped in any letter case. It is never registered, and it
					// is not recorded as present.
					if (k.equalsIgnoreCase("DefaultDomain"))
						continue;
					try {
						// The name is recorded as present before registering it. A domain whose
						// registration fails is therefore kept out of the prune step and is
						// retried on the next tick.
						node_domains.put(k, v);
						// New names are registered. Names already known get a nested discover on
						// their existing OWLDomain instead of a second registration.
						if (!owlDomains.containsKey(k)) {
							// register with the RegistryMBean
							try {
								OWLDomain owlDomain = new OWLDomain(this, k, v);
								Server.getServer().getRegistry().registerComponent(owlDomain,
										(ObjectName) null, "owl1031_domain");

								owlDomains.put(k, owlDomain);
							} catch (Throwable t) {
								logger.log(Level.WARNING, "Error registering WebLogic domain '" + k + "'.");
							}
						} else {
							((OWLDomain) owlDomains.get(k)).discover();
						}
					} catch (Throwable ex) {
						logger.log(Level.WARNING,
								"Error putting" + " '" + k + "' into WebLogic domain list.");
					}
				}
				// unregister domains that no longer exist.
				Enumeration e = ((Hashtable) owlDomains).keys();
				while (e.hasMoreElements()) {
					Object key = e.nextElement();
					if (node_domains.containsKey(key)) {
						continue;
					}
					OWLDomain owlDomain = (OWLDomain) owlDomains.get(key);
					Server.getServer().unregisterComponent(owlDomain.getObjectName());
					owlDomains.remove(key);
				}

			} else {
				logger.info("Cannot find '" + owlDomainsFile + "'.");
			}
		} else {
			logger.info("Domains file is disabled in nodemanager.properties.");
		}
	}

	/**
	 * Always returns an empty string. The value stored by setClusterDeployerURI is returned by
	 * get_clusterDeployerURI instead.
	 */
	public String getClusterDeployerURI() {
		return "";
	}

	/**
	 * Rebind the log files into the MBeanServer.
	 */
	@Override
	public void reloadLogFiles() {
		// With no MBean server, neither the superclass nor any domain reloads its log files.
		if (mBeanServer == null) // nothing else to do
			return;

		super.reloadLogFiles();

		// Each registered domain reloads its own log files after the instance's own reload.
		Iterator iterator = owlDomains.keySet().iterator();
		while (iterator.hasNext()) {
			((OWLDomain) owlDomains.get(iterator.next())).reloadLogFiles();
		}
	}

	/**
	 * This method creates the secure files for a WebLogic instance and returns
	 * true if it successfully creates the files. These files can be used to avoid
	 * password clear text when executing the WebLogic Scripting Tool (WLST) or
	 * starting the NodeManager.
	 * 
	 * @param aUrl
	 *            Administrative URL for the oracle specific instance.
	 * 
	 * @return true if the secure files were created
	 */
	protected boolean createWlstSecureFiles(String aUrl) {
		logger.finer("Attempting to create secure files for WLST use. Config '" + owlConfigFile.getAbsolutePath()
				+ "' and Key '" + owlKeyFile.getAbsolutePath() + "'");

		// getWlstCmdStart returns a new list, so appending the script as the last argument does
		// not change the stored command prefix seen by other callers.
		ArrayList alist = getWlstCmdStart();
		// The script connects with the valid pair, runs storeUserConfig without the extra true
		// argument, then disconnects.
		alist.add(wlstStoreUserConfig(owlConfigFile.getAbsolutePath(), owlKeyFile.getAbsolutePath(), false, aUrl));
		E1AgentUtils.CommandLineReader clr = E1AgentUtils.CommandLineReader
				.getWlstInstance((String[]) alist.toArray(new String[alist.size()]), null, null);
		String output = clr.getStdout();
		String errorOut = clr.getStderr();

		// Success needs both the "Creating new key" text on stdout and an empty stderr. The exit
		// code is only logged.
		if ((output.indexOf("Creating new key") != -1) && (clr.getStderr().length() == 0)) {
			logger.finer("Successfully executed the creation of the secure files '" + owlConfigFile.getAbsolutePath()
					+ "' and '" + owlKeyFile.getAbsolutePath() + "' Return code " + clr.getExitCode() + "'");
			return true;
		} else {
			logger.finer("Failed to create the secure files.");
			logger.finest("Stdout: " + output);
			logger.finest("Stderr: " + errorOut);
		}
		return false;
	}

	/**
	 * This method tries to connect with an user and password. If connection is
	 * made, user and password are valid. It returns the URL that was found.
	 * 
	 * @param user
	 *            String with the user, a diffent password can also be specified
	 * 
	 * @param pwd
	 *            String with the user's password
	 * 
	 * @return String with the URL
	 */
	private String userPwdValidation(String user, String pwd) {
		logger.finer("Attempting to connect for user and pwd validation. User '" + user + "'");
		// URLs are tried in array order, and the first URL that accepts the pair is returned. An
		// empty array gives null.
		String[] url = getAdminURLs();
		for (int i = 0; i < url.length; i++) {
			ArrayList alist = getWlstCmdStart();
			logger.finest("Validating user '" + user + "' with url '" + url[i] + "'");
			alist.add(wlstValidateConnect(user, pwd, url[i]));
			E1AgentUtils.CommandLineReader clr = E1AgentUtils.CommandLineReader.getWlstInstance(
					(String[]) alist.toArray(new String[alist.size()]), null, null);
			String output = clr.getStdout();
			String errorOut = clr.getStderr();
			logger.finest("Stdout: " + output);
			logger.finest("Stderr: " + errorOut);
			// A URL counts as accepted when the exit code is 0 and stdout contains "Successfully
			// connected" or stderr is empty. Exit code 0 with stderr text but no such message
			// counts as a failure.
			if ((clr.getExitCode() == 0)
					&& ((output.indexOf("Successfully connected") != -1) || (errorOut == null) || (errorOut.length() == 0))) {
				logger.finer("Successfully executed the creation of the secure files '"
						+ owlConfigFile.getAbsolutePath() + "' and '" + owlKeyFile.getAbsolutePath() + "' Return code "
						+ clr.getExitCode() + "'");
				return url[i];
			} else {
				logger.finer("Failed to connect with user '" + user + "' and url '" + url[i] + "'");
			}
		}
		return null;
	}

	/**
	 * This method sets the username used to run all administrative commands
	 * available through the API
	 * 
	 * @param aAdminUser
	 */
	public void setAdminUser(String aAdminUser) throws Exception {
		// The user is only checked by the next setAdminPassword call, which validates this user
		// together with the new password.
		logger.finest("User set to '" + aAdminUser + "'.  No validation at this time.");
		adminUser = aAdminUser;

	}

	/**
	 * This method retrieves the username used to run all administrative commands
	 * availble through the API
	 */
	public String getAdminUser() {
		return adminUser;
	}

	/**
	 * This method stores the administrative password to be used by the instance.
	 * 
	 * @param aPassword
	 */
	public void setAdminPassword(String aPassword) throws Exception {
		// The new password takes effect right away, but it is rolled back on any failure below.
		adminPassword = aPassword;
		// Validate the user
		String url = userPwdValidation(adminUser, adminPassword);
		// Null means no admin URL accepted the pair. Both pending fields go back to the valid pair
		// before throwing, so the instance keeps working credentials.
		if (url == null) {
			// user not valid, don't change user or password and bail out.
			String msg = "User '" + adminUser + "' cannot be validated with password provided."
					+ "  <br>Credentials for instance '" + instanceName + "' will be set back to the valid values."
					+ " <br>Check user and password and try again.";
			logger.finer(msg);
			adminUser = validAdminUser;
			adminPassword = validAdminPassword;
			throw new Exception(msg);
		}
		try
		 {
			// The password is saved as an instance property first, then the user. Each save
			// failure restores the valid pair and throws SCFException.
			mBeanServer.invoke(new ObjectName("jde:targetType=ManagedTargets"), "changeInstanceProperty",
					new String[] { instanceName, "adminPassword", aPassword }, new String[] { "java.lang.String",
							"java.lang.String", "java.lang.String" });
		} catch (Throwable t) {
		    String msg = "The managed instance '" + getInstanceName() + "' was unable to change the administrative password instance property.";
		    logger.log(Level.WARNING, msg, t);
		    adminUser = validAdminUser;
		    adminPassword = validAdminPassword;
		    throw new SCFException(SCFException.CHANGE_INSTANCE_PROPERTY_FAILED, msg, t);
		}	
		try {
			mBeanServer.invoke(new ObjectName("jde:targetType=ManagedTargets"), "changeInstanceProperty", new String[] {
					instanceName, "adminUser", adminUser }, new String[] { "java.lang.String", "java.lang.String",
							"java.lang.String" });
		} catch (Throwable t) {
			String msg = "The managed instance '" + getInstanceName()
					+ "' was unable to change the administrative user instance property.";
			logger.log(Level.WARNING, msg, t);

			// If this fails, set back the admin user matching the password.
			adminUser = validAdminUser;
			adminPassword = validAdminPassword;
			throw new SCFException(SCFException.CHANGE_INSTANCE_PROPERTY_FAILED, msg, t);
		}

		// Since password changed, delete the config files here.
		// Next wlst start, they'll get recreated.
		if (owlConfigFile.exists()) {
			owlConfigFile.delete();
		}
		if (owlKeyFile.exists()) {
			owlKeyFile.delete();
		}

		// Set these to current user/password.
		validAdminUser = adminUser;
		validAdminPassword = adminPassword;
	}

	/**
	 * This method retrieves the administrative password used by the instance.
	 */
	public String getAdminPassword() {
		return adminPassword;
	}

	/**
	 * Method to add an admin URLs to an array
	 * 
	 * @param aUrl
	 *            admin URL
	 */
	public void addAdminUrl(String aUrl) {
		// For example, with existing URLs {u1} adding u1 leaves {u1}, and adding u2 gives {u1,u2}.
		// With no array yet, the result is a one-element array.
		String[] saUrls = getAdminURLs();
		ArrayList alUrl = null;
		if (saUrls == null) {
			alUrl = new ArrayList();
			alUrl.add(aUrl);
		} else {
			// add only if not already present.
			alUrl = new ArrayList(Arrays.asList(saUrls));
			if (!alUrl.contains(aUrl)) {
				alUrl.add(aUrl);
			}

		}
		setAdminURL((String[]) alUrl.toArray(new String[alUrl.size()]));
	}

	/**
	 * Method to set the admin urls.
	 * 
	 * @param aAdminUrls
	 */
	public void setAdminURL(String[] aAdminUrls) {
		// The array is stored as given, so a duplicate-free list is kept only when URLs come
		// through addAdminUrl.
		adminURLs = aAdminUrls;
	}

	/**
	 * Method to get the array with the admin URLs.
	 * 
	 * @return admin URLs
	 */
	public String[] getAdminURLs() {
		return adminURLs;
	}

	public void setClusterDeployerURI(String deployerURI) {
		clusterDeployerURI = deployerURI;
	}

	public String get_clusterDeployerURI() {
		return clusterDeployerURI;
	}

	/**
	 * Method to set the cluster management server for a WebLogic cluster
	 * 
	 * @param aUrl
	 *            admin URL
	 */
	public void setClusterServiceURL(String aUrl) {
		clusterServiceURL = aUrl;
	}

	/**
	 * Method to get the cluster management administrative server.
	 * 
	 * @return cluster management server URL
	 */
	public String getClusterServiceURL() {
		return clusterServiceURL;
	}

	/**
	 * Method to set the classloader for this OWL instance.
	 * 
	 * @param aCl
	 */
	public void setOwlClassLoader(URLClassLoader aCl) {
		owlClassLoader = aCl;
	}

	/**
	 * Method to get the classloader from the OWL instance.
	 * 
	 * @return Classloader
	 */
	public URLClassLoader getOwlClassLoader() {
		return owlClassLoader;
	}

	/**
	 * Method to set the Hashtable with the jars.
	 * 
	 * @param jarList
	 */
	public void setOwlHashTable(Hashtable jarList) {
		owlHashTable = jarList;
	}

	/**
	 * Method to get the hastable with the jars from the OWL instance.
	 * 
	 * @return Hashtable
	 */
	public Hashtable getOwlHashTable() {
		return owlHashTable;
	}

	/**
	 * Runs discovery when the discovery timer fires.
	 * 
	 * @param n
	 *            the notification
	 * @param handback
	 *            the handback object
	 */
	@Override
	public void handleNotification(Notification n, Object handback) {
		// Notifications of any other type are ignored.
		if ((timerNotification + ".discover").equals(n.getType())) {
			discover();
		}
	}

	/**
	 * Builds a new command prefix on each call and also stores it in wlstCmdStart. For example, on
	 * a 64-bit Solaris agent it gives java, -d64, -XX:MaxPermSize=128m, the confirmKeyfileCreation
	 * property, -classpath, weblogic.jar plus the agent jar, then the OWLEmbWlst class, with the
	 * script to be appended last.
	 */
	public ArrayList getWlstCmdStart() {
		ArrayList alWlstCmdStart = new ArrayList();
		alWlstCmdStart.add(javaHomeSun + File.separatorChar + "bin" + File.separatorChar + "java");
		if (using64BitJVMFlags) {
			alWlstCmdStart.add("-d64");
			alWlstCmdStart.add("-XX:MaxPermSize=128m");
		}
		alWlstCmdStart.add("-Dweblogic.management.confirmKeyfileCreation=true");
		alWlstCmdStart.add("-classpath");
		alWlstCmdStart.add(owlWeblogicJar + File.pathSeparatorChar + agentJar);
		alWlstCmdStart.add("com.brivoza.mgmt.targets.owl.utils.OWLEmbWlst");

		wlstCmdStart = alWlstCmdStart;
		return wlstCmdStart;
	}

	/**
	 * Runs weblogic.Deployer with only weblogic.jar on the classpath. updateCmdLineParms supplies
	 * the URL, secure files, name and redeploy options.
	 */
	public ArrayList getDeployerCmdStart() {
		ArrayList deployerCmdStart = new ArrayList();
		deployerCmdStart.add(javaHomeSun + File.separatorChar + "bin" + File.separatorChar + "java");
		if (using64BitJVMFlags) {
			deployerCmdStart.add("-d64");
			deployerCmdStart.add("-XX:MaxPermSize=128m");
		}

		deployerCmdStart.add("-classpath");
		deployerCmdStart.add(owlWeblogicJar);
		deployerCmdStart.add("weblogic.Deployer");
		return deployerCmdStart;
	}

	/**
	 * Returns only the connect line. When either secure file is missing, this call first runs a
	 * WLST process to create them, and then still connects with the plain valid credentials
	 * whether or not that succeeded.
	 */
	protected String wlstConnect(String aURL) {
		StringBuffer sb = new StringBuffer();
		if (owlConfigFile.exists() && owlKeyFile.exists()) {
			if (aURL == null) {
				sb.append("connect(userConfigFile='"
						+ E1AgentUtils.escapeSpecialChars(owlConfigFile.getAbsolutePath()) + "',userKeyFile='"
						+ E1AgentUtils.escapeSpecialChars(owlKeyFile.getAbsolutePath()) + "')");
			} else {
				sb.append("connect(userConfigFile='"
						+ E1AgentUtils.escapeSpecialChars(owlConfigFile.getAbsolutePath()) + "',userKeyFile='"
						+ E1AgentUtils.escapeSpecialChars(owlKeyFile.getAbsolutePath()) + "',url='" + aURL + "')");
			}
		} else {
			createWlstSecureFiles(aURL);
			sb.append(wlstFirstConnect(aURL));
		}
		return sb.toString();
	}

	protected String wlstFirstConnect(String aURL) {
		StringBuffer sb = new StringBuffer();
		// With a null URL, the URL argument is left out, so WLST's own default URL applies.
		if (aURL == null) {
			sb.append("connect('" + E1AgentUtils.escapeSpecialChars(validAdminUser) + "','"
					+ E1AgentUtils.escapeSpecialChars(validAdminPassword) + "')");
		} else {
			sb.append("connect('" + E1AgentUtils.escapeSpecialChars(validAdminUser) + "','"
					+ E1AgentUtils.escapeSpecialChars(validAdminPassword) + "','" + aURL + "')");
		}

		return sb.toString();
	}

	/**
	 * Uses the given pair, not the valid pair, so userPwdValidation can test credentials before
	 * accepting them.
	 */
	protected String wlstValidateConnect(String userName, String pwd, String aURL) {
		StringBuffer sb = new StringBuffer();
		sb.append("connect('" + E1AgentUtils.escapeSpecialChars(userName) + "','"
				+ E1AgentUtils.escapeSpecialChars(pwd) + "','" + aURL + "')");
		return sb.toString();
	}

	/**
	 * Returns a three-line script, each line ending in a newline. availURL only decides whether
	 * storeUserConfig gets a third argument of true.
	 */
	protected String wlstStoreUserConfig(String aConfig, String aKey, boolean availURL, String aURL) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstFirstConnect(aURL) + "\n");
		if (availURL) {
			sb.append("storeUserConfig('" + E1AgentUtils.escapeSpecialChars(aConfig) + "','"
					+ E1AgentUtils.escapeSpecialChars(aKey) + "',true)\n");
		} else {
			sb.append("storeUserConfig('" + E1AgentUtils.escapeSpecialChars(aConfig) + "','"
					+ E1AgentUtils.escapeSpecialChars(aKey) + "')\n");
		}
		sb.append(wlstDisconnect() + "\n");
		return sb.toString();
	}

	protected String wlstDisconnect() {
		StringBuffer sb = new StringBuffer();
		sb.append("disconnect()");
		return sb.toString();
	}

	/**
	 * Opens an edit session. Every configuration script below pairs this with wlstEndTransaction
	 * before disconnecting.
	 */
	protected String wlstStartTransaction() {
		StringBuffer sb = new StringBuffer();
		sb.append("edit()\n");
		sb.append("startEdit()\n");
		return sb.toString();
	}

	/**
	 * activate with block='true' makes WLST wait for activation before the script goes on to
	 * disconnect.
	 */
	protected String wlstEndTransaction() {
		StringBuffer sb = new StringBuffer();
		sb.append("save()\n");
		sb.append("activate(block='true')\n");
		return sb.toString();
	}

	protected String wlstNm() {
		StringBuffer sb = new StringBuffer();
		sb.append("nm()");
		return sb.toString();
	}

	/**
	 * Connects to the node manager with the valid pair over SSL. Only the domain directory goes
	 * through escapeSpecialChars.
	 */
	protected String wlstNmConnect(String aHost, String aPort, String aDomainName, String aDomainDir) {
		StringBuffer sb = new StringBuffer();
		sb.append("nmConnect('" + validAdminUser + "','" + validAdminPassword + "','" + aHost + "','" + aPort + "','"
				+ aDomainName + "','" + E1AgentUtils.escapeSpecialChars(aDomainDir) + "','ssl')");
		return sb.toString();
	}

	protected String wlstNmDisconnect() {
		StringBuffer sb = new StringBuffer();
		sb.append("nmDisconnect()");
		return sb.toString();
	}

	/**
	 * Starts the server through the node manager without waiting, with block='false'. Credentials
	 * come from a boot properties file, for example
	 * <domainDir>/servers/AdminServer/data/nodemanager/boot.properties for a server named
	 * AdminServer.
	 */
	protected String wlstStartAdminServer(String aName, String aDomainName, String anAdminURL, String anOracleDir) {
		StringBuffer sb = new StringBuffer();
		sb.append("startServer(");
		sb.append("'" + aName + "','" + aDomainName + "'");
		sb.append(",domainDir='" + anOracleDir + "'");
		String bootPropertiesFile = anOracleDir + File.separator + "servers" + File.separator + aName + File.separator
				+ "data" + File.separator + "nodemanager" + File.separator + "boot.properties";
		sb.append(",systemProperties='weblogic.system.BootIdentityFile="
				+ E1AgentUtils.escapeSpecialChars(bootPropertiesFile) + "'");
		// The -d64 flag follows the agent's own JVM flag, and the 300m PermGen size is passed in
		// either case.
		if (using64BitJVMFlags) {
			sb.append(",jvmArgs='-d64 -XX:MaxPermSize=300m'");
		} else {
			sb.append(",jvmArgs='-XX:MaxPermSize=300m'");
		}
		sb.append(",block='false'");

		sb.append(")");
		return sb.toString();
	}

	/**
	 * Like wlstStartAdminServer, but the valid pair and admin URL are passed directly instead of a
	 * boot identity file. The block argument is left out.
	 */
	protected String wlstStartAdminServerWithUserPassword(String aName, String aDomainName, String anAdminURL,
			String anOracleDir) {
		StringBuffer sb = new StringBuffer();
		sb.append("startServer(");
		sb.append("'" + aName + "','" + aDomainName + "','" + anAdminURL + "'");
		sb.append(",username='" + validAdminUser + "',password='" + validAdminPassword + "'");
		sb.append(",domainDir='" + E1AgentUtils.escapeSpecialChars(anOracleDir) + "'");
		if (using64BitJVMFlags) {
			sb.append(",jvmArgs='-d64 -XX:MaxPermSize=300m'");
		} else {
			sb.append(",jvmArgs='-XX:MaxPermSize=300m'");
		}

		sb.append(")");
		return sb.toString();
	}

	/**
	 * A null name returns null instead of a command, so callers must check before appending.
	 */
	protected String wlstNmServerStatus(String aName) {
		// If name is null, don't run the command.
		if (aName == null) {
			logger.warning("Name value is [NULL], nmServerStatus commmand can't be run.");
			return null;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("nmServerStatus('" + aName + "')");
		return sb.toString();
	}

	protected String wlstState(String aName, String aType) {
		// If name is null, don't run the command.
		if (aName == null) {
			logger.warning("Name value is [NULL], state commmand can't be run.");
			return null;
		}

		StringBuffer sb = new StringBuffer();
		// A null type defaults to "Server".
		sb.append("state('" + aName + "','" + (aType == null ? "Server" : aType) + "')");
		return sb.toString();
	}

	/**
	 * Defaults are force and block true and type Server. A null name gives a bare shutdown() of
	 * the connected server.
	 */
	protected String wlstShutdown(String aName, String aType, String aForce, String aBlock) {
		StringBuffer sb = new StringBuffer();

		aForce = (aForce == null) ? "true" : aForce;
		aBlock = (aBlock == null) ? "true" : aBlock;
		aType = (aType == null) ? "Server" : aType;
		if (aName == null) {
			sb.append("shutdown()");
		} else {
			sb.append("shutdown('" + aName + "','" + aType + "',force='" + aForce + "',block='" + aBlock + "')");
		}
		return sb.toString();
	}

	/**
	 * A complete script: connect, start, then disconnect. It returns null for a null name before
	 * wlstConnect runs.
	 */
	protected String wlstStart(String aName, String aType, String anURL) {
		if (aName == null) {
			logger.warning("Name value is [NULL], start commmand can't be run.");
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(anURL) + "\n");

		aType = (aType == null) ? "Server" : aType;
		if (anURL == null) {
			sb.append("start('" + aName + "','" + aType + "')\n");
		} else {
			sb.append("start('" + aName + "','" + aType + "','" + anURL + "')\n");
		}
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	/**
	 * The app is deployed with stageMode='stage'. printStatus writes the progress state to stdout
	 * for the caller to read.
	 */
	protected String wlstDeployApp(String url, String name, String appPath, String targets) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(url) + "\n");
		sb.append("progress=deploy('" + name + "','" + E1AgentUtils.escapeSpecialChars(appPath)
				+ "', stageMode='stage', targets='" + targets + "')\n");
		sb.append("progress.printStatus()\n");
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	protected String wlstUndeployApp(String url, String name, String targets) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(url) + "\n");
		// The undeploy timeout of 300000 is passed in WLST's milliseconds, which is five minutes.
		sb.append("progress=undeploy('" + name + "', targets='" + targets + "', timeout=300000)\n");

		sb.append("progress.printStatus()\n");
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	protected String wlstStopApplication(String url, String name, String targets) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(url) + "\n");
		sb.append("progress=stopApplication('" + name + "', targets='" + targets + "')\n");
		sb.append("progress.printStatus()\n");
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	protected String wlstStartApplication(String url, String name, String targets) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(url) + "\n");
		sb.append("progress=startApplication('" + name + "', targets='" + targets + "')\n");
		sb.append("progress.printStatus()\n");
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	protected String wlstRedeployApp(String url, String name) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(url) + "\n");
		sb.append("progress=redeploy('" + name + "')\n");
		sb.append("progress.printStatus()\n");
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	/**
	 * Creates a JMS server and a file store whose directory equals its name, targets both at the
	 * server ObjectName, then sets the file store as the JMS server's persistent store. The
	 * message cap is 5000000.
	 */
	protected String wlstCreateJMSServer(String url, String jmsServerName, String server, String fileStoreName) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(url) + "\n");
		sb.append(wlstStartTransaction());
		sb.append("cd('/')\n");
		sb.append("cmo.createJMSServer('" + jmsServerName + "')\n");
		sb.append("cmo.createFileStore('" + fileStoreName + "')\n");
		sb.append("cd('/FileStores/" + fileStoreName + "')\n");
		sb.append("cmo.setDirectory('" + fileStoreName + "')\n");
		sb.append("set('Targets',jarray.array([ObjectName('" + server + "')], ObjectName))\n");
		sb.append("cd('/Deployments/" + jmsServerName + "')\n");
		sb.append("cmo.setPersistentStore(getMBean('/FileStores/" + fileStoreName + "'))\n");
		sb.append("set('Targets',jarray.array([ObjectName('" + server + "')], ObjectName))\n");
		sb.append("set('MessagesMaximum',Long(5000000))\n");
		sb.append(wlstEndTransaction());
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	/**
	 * Same steps as wlstCreateJMSServer, but both targets are built as
	 * com.bea:Name=<migratableServer>,Type=MigratableTarget.
	 */
	protected String wlstCreateClusterJMSServer(String url, String jmsServerName, String migratableServer,
			String fileStoreName) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(url) + "\n");
		sb.append(wlstStartTransaction());
		sb.append("cd('/')\n");
		sb.append("cmo.createJMSServer('" + jmsServerName + "')\n");
		sb.append("cmo.createFileStore('" + fileStoreName + "')\n");
		sb.append("cd('/FileStores/" + fileStoreName + "')\n");
		sb.append("cmo.setDirectory('" + fileStoreName + "')\n");
		sb.append("set('Targets',jarray.array([ObjectName('" + "com.bea:Name=" + migratableServer
				+ ",Type=MigratableTarget')], ObjectName))\n");
		sb.append("cd('/Deployments/" + jmsServerName + "')\n");
		sb.append("cmo.setPersistentStore(getMBean('/FileStores/" + fileStoreName + "'))\n");
		sb.append("set('Targets',jarray.array([ObjectName('" + "com.bea:Name=" + migratableServer
				+ ",Type=MigratableTarget')], ObjectName))\n");
		sb.append("set('MessagesMaximum',Long(5000000))\n");
		sb.append(wlstEndTransaction());
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	/**
	 * Creates the JMS module targeted at weblogicSystem and a subdeployment inside it targeted at
	 * jmsServerName. Both strings are used as ObjectName text exactly as given.
	 */
	protected String wlstCreateJMSSystemResAndSubDeploy(String url, String jmsModuleName, String weblogicSystem,
			String subDeployment, String jmsServerName) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(url) + "\n");
		sb.append(wlstStartTransaction());
		sb.append("cd('/')\n");
		sb.append("cmo.createJMSSystemResource('" + jmsModuleName + "')\n");
		sb.append("cd('/SystemResources/" + jmsModuleName + "')\n");
		sb.append("set('Targets',jarray.array([ObjectName('" + weblogicSystem + "')], ObjectName))\n");
		sb.append("cmo.createSubDeployment('" + subDeployment + "')\n");
		sb.append("cd('/SystemResources/" + jmsModuleName + "/SubDeployments/" + subDeployment + "')\n");
		sb.append("set('Targets',jarray.array([ObjectName('" + jmsServerName + "')], ObjectName))\n");
		sb.append(wlstEndTransaction());
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	/**
	 * The module and its subdeployment are both targeted at
	 * com.bea:Name=<clusterName>,Type=Cluster.
	 */
	protected String wlstCreateClusterJMSSystemResAndSubDeploy(String url, String jmsModuleName, String subDeployment,
			String clusterName) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(url) + "\n");
		sb.append(wlstStartTransaction());
		sb.append("cd('/')\n");
		sb.append("cmo.createJMSSystemResource('" + jmsModuleName + "')\n");
		sb.append("cd('/SystemResources/" + jmsModuleName + "')\n");
		sb.append("set('Targets',jarray.array([ObjectName('" + "com.bea:Name=" + clusterName
				+ ",Type=Cluster')], ObjectName))\n");
		sb.append("cmo.createSubDeployment('" + subDeployment + "')\n");
		sb.append("cd('/SystemResources/" + jmsModuleName + "/SubDeployments/" + subDeployment + "')\n");
		sb.append("set('Targets',jarray.array([ObjectName('" + "com.bea:Name=" + clusterName
				+ ",Type=Cluster')], ObjectName))\n");
		sb.append(wlstEndTransaction());
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	/**
	 * Each cd goes to one child bean of the new factory, whose child beans are addressed by the
	 * factory's own name. It sets the JNDI name and subdeployment, turns JMSXUserID attach off,
	 * sets a 3600 transaction timeout with XA enabled, turns server affinity off, and caps client
	 * messages at 1.
	 */
	protected String wlstCreateConnFactory(String url, String jmsModuleName, String subDeployment, String factoryName,
			String jndiName) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(url) + "\n");
		sb.append(wlstStartTransaction());
		sb.append("cd('/JMSSystemResources/" + jmsModuleName + "/JMSResource/" + jmsModuleName + "')\n");
		sb.append("cmo.createConnectionFactory('" + factoryName + "')\n");
		sb.append("cd('/JMSSystemResources/" + jmsModuleName + "/JMSResource/" + jmsModuleName
				+ "/ConnectionFactories/" + factoryName + "')\n");
		sb.append("cmo.setJNDIName('" + jndiName + "')\n");
		sb.append("cmo.setSubDeploymentName('" + subDeployment + "')\n");
		sb.append("cd('/JMSSystemResources/" + jmsModuleName + "/JMSResource/" + jmsModuleName
				+ "/ConnectionFactories/" + factoryName + "/SecurityParams/" + factoryName + "')\n");
		sb.append("cmo.setAttachJMSXUserId(false)\n");
		sb.append("cd('/JMSSystemResources/" + jmsModuleName + "/JMSResource/" + jmsModuleName
				+ "/ConnectionFactories/" + factoryName + "/TransactionParams/" + factoryName + "')\n");
		sb.append("cmo.setTransactionTimeout(3600)\n");
		sb.append("cmo.setXAConnectionFactoryEnabled(true)\n");
		sb.append("cd('/JMSSystemResources/" + jmsModuleName + "/JMSResource/" + jmsModuleName
				+ "/ConnectionFactories/" + factoryName + "/LoadBalancingParams/" + factoryName + "')\n");
		sb.append("cmo.setServerAffinityEnabled(false)\n");
		sb.append("cd('/JMSSystemResources/" + jmsModuleName + "/JMSResource/" + jmsModuleName
				+ "/ConnectionFactories/" + factoryName + "/ClientParams/" + factoryName + "')\n");
		sb.append("cmo.setMessagesMaximum(1)\n");
		sb.append(wlstEndTransaction());
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	protected String wlstCreateJMSResource(String url, String jmsModuleName, String subDeployment, String queueName,
			String jndiName, String aType) {
		StringBuffer sb = new StringBuffer();

		sb.append(wlstConnect(url) + "\n");
		sb.append(wlstStartTransaction());

		sb.append("cd('/JMSSystemResources/" + jmsModuleName + "/JMSResource/" + jmsModuleName + "')\n");
		// The topic and queue checks are separate ifs, so at most one create block is added for a
		// given type.
		if (aType.equalsIgnoreCase("topic")) {
			sb.append("cmo.createTopic('" + queueName + "')\n");
			sb.append("cd('/JMSSystemResources/" + jmsModuleName + "/JMSResource/" + jmsModuleName + "/Topics/"
					+ queueName + "')\n");
		}
		if (aType.equalsIgnoreCase("queue")) {
			sb.append("cmo.createQueue('" + queueName + "')\n");
			sb.append("cd('/JMSSystemResources/" + jmsModuleName + "/JMSResource/" + jmsModuleName + "/Queues/"
					+ queueName + "')\n");
		}

		// Any type other than queue or topic returns null. wlstConnect has already run by then, so
		// its secure-file creation can still have happened.
		if (aType != null && (aType.equalsIgnoreCase("queue") || aType.equalsIgnoreCase("topic"))) {
			sb.append("cmo.setJNDIName('" + jndiName + "')\n");
			sb.append("cmo.setSubDeploymentName('" + subDeployment + "')\n");
			sb.append(wlstEndTransaction());

			sb.append(wlstDisconnect());

		} else {
			logger.warning("Error: wrong type of resource sent in '" + aType
					+ "', types of resources must be either topic or queue.");
			return null;
		}
		return sb.toString();
	}

	/**
	 * Same flow as wlstCreateJMSResource, but it creates uniform distributed topics or queues
	 * under their own child paths.
	 */
	protected String wlstCreateClusterJMSResource(String url, String jmsModuleName, String subDeployment,
			String queueName, String jndiName, String aType) {
		StringBuffer sb = new StringBuffer();

		sb.append(wlstConnect(url) + "\n");
		sb.append(wlstStartTransaction());

		sb.append("cd('/JMSSystemResources/" + jmsModuleName + "/JMSResource/" + jmsModuleName + "')\n");
		if (aType.equalsIgnoreCase("topic")) {
			sb.append("cmo.createUniformDistributedTopic('" + queueName + "')\n");
			sb.append("cd('/JMSSystemResources/" + jmsModuleName + "/JMSResource/" + jmsModuleName
					+ "/UniformDistributedTopics/" + queueName + "')\n");
		}
		if (aType.equalsIgnoreCase("queue")) {
			sb.append("cmo.createUniformDistributedQueue('" + queueName + "')\n");
			sb.append("cd('/JMSSystemResources/" + jmsModuleName + "/JMSResource/" + jmsModuleName
					+ "/UniformDistributedQueues/" + queueName + "')\n");
		}

		if (aType != null && (aType.equalsIgnoreCase("queue") || aType.equalsIgnoreCase("topic"))) {
			sb.append("cmo.setJNDIName('" + jndiName + "')\n");
			sb.append("cmo.setSubDeploymentName('" + subDeployment + "')\n");
			sb.append(wlstEndTransaction());

			sb.append(wlstDisconnect());

		} else {
			logger.warning("Error: wrong type of resource sent in '" + aType
					+ "', types of resources must be either topic or queue.");
			return null;
		}
		return sb.toString();
	}

	protected String wlstDeleteJMSResource(String url, String jmsModuleName, String name, String aType) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(url) + "\n");
		sb.append(wlstStartTransaction());
		sb.append("cd('/JMSSystemResources/" + jmsModuleName + "/JMSResource/" + jmsModuleName + "')\n");
		// Each branch looks up the named resource in the module and then destroys it. Any other
		// type still gives a valid script that only opens and activates an empty edit session.
		if (aType.equalsIgnoreCase("queue")) {
			sb.append("queue=cmo.lookupQueue('" + name + "')\n");
			sb.append("cmo.destroyQueue(queue)\n");
		} else if (aType.equalsIgnoreCase("topic")) {
			sb.append("topic=cmo.lookupTopic('" + name + "')\n");
			sb.append("cmo.destroyTopic(topic)\n");
		} else if (aType.equalsIgnoreCase("connectionfactory")) {
			sb.append("cf=cmo.lookupConnectionFactory('" + name + "')\n");
			sb.append("cmo.destroyConnectionFactory(cf)\n");
		}
		sb.append(wlstEndTransaction());
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	/**
	 * Removes the whole JMS module by name from the JMSSystemResources tree in a single edit
	 * session.
	 */
	protected String wlstDeleteJMSModule(String url, String jmsModuleName) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(url) + "\n");
		sb.append(wlstStartTransaction());
		sb.append("cd('/JMSSystemResources')\n");
		sb.append("delete('" + jmsModuleName + "','JMSSystemResources')\n");
		sb.append(wlstEndTransaction());
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	/**
	 * The JMS server is deleted before its file store, inside one edit session.
	 */
	protected String wlstDeleteJMSServer(String url, String jmsServerName, String fileStoreName) {
		StringBuffer sb = new StringBuffer();
		sb.append(wlstConnect(url) + "\n");
		sb.append(wlstStartTransaction());
		sb.append("cd('/')\n");
		sb.append("delete('" + jmsServerName + "','JMSServer')\n");
		sb.append("cd('/FileStores')\n");
		sb.append("delete('" + fileStoreName + "','FileStores')\n");
		sb.append(wlstEndTransaction());
		sb.append(wlstDisconnect());
		return sb.toString();
	}

	/**
	 * Appends the deployer command line parameters to the given list.
	 * 
	 * @param alistToBeUpdated
	 * @param aName
	 * @param anURL
	 * @param aRedeploy
	 */
	protected ArrayList updateCmdLineParms(ArrayList alistToBeUpdated, String aName, String anURL, String aRedeploy) {
		// The new list is replaced at once, so the caller's list is changed in place and returned.
		// For example, a deployer prefix gains -adminurl, URL, -userconfigfile, path,
		// -userkeyfile, path, -name, name, -redeploy, flag.
		ArrayList alist = new ArrayList();
		alist = alistToBeUpdated;
		alist.add("-adminurl");
		alist.add(anURL);
		alist.add("-userconfigfile");
		alist.add(E1AgentUtils.escapeSpecialChars(owlConfigFile.getAbsolutePath()));
		alist.add("-userkeyfile");
		alist.add(E1AgentUtils.escapeSpecialChars(owlKeyFile.getAbsolutePath()));
		alist.add("-name");
		alist.add(aName);
		alist.add("-redeploy");
		alist.add(aRedeploy);

		return alist;
	}

	public String getOwlWeblogicJar() {
		return owlWeblogicJar;
	}

	public File getOwlConfigFile() {
		return owlConfigFile;
	}

	public File getOwlKeyFile() {
		return owlKeyFile;
	}

	/**
	 * Changes the pair used by connect and node manager scripts directly, without the validation
	 * that setAdminPassword performs.
	 */
	public void setValidAdminUser(String validAdminUser) {
		this.validAdminUser = validAdminUser;
	}

	public String getValidAdminUser() {
		return validAdminUser;
	}

	public void setValidAdminPassword(String validAdminPassword) {
		this.validAdminPassword = validAdminPassword;
	}

	public String getValidAdminPassword() {
		return validAdminPassword;
	}
}
