package com.brivoza.mgmt.agent;

import com.brivoza.mgmt.PlatformBeans;
import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.targets.ccr.CCR;
import com.brivoza.mgmt.targets.log.ServerLogFile;
import com.brivoza.mgmt.targets.mgmtconsole.ManagementConsole;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.management.Descriptor;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationBroadcaster;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.Query;
import javax.management.modelmbean.ModelMBean;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanInfo;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.jmxmp.JMXMPConnector;

import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XMLNodeList;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.modeler.ManagedBean;
import org.w3c.dom.Node;

/**
 * The singleton SCF management agent. Depending on the runtime it runs in, the
 * agent acts as the management server, as a standalone agent within a managed
 * home, or as an agent embedded in a managed component. Agents other than the
 * management server try to register with the management server when one is
 * configured; if none is available the managed component continues
 * unaffected.
 */
public final class E1Agent implements NotificationListener, MBeanRegistration {

	public static final long SCFAGENT_BUILD_NUMBER = 9131001;

	/**
	 * The target JDK version to be running using The E1Agent.
	 */
	public final static double REQUIRED_JAVA_VERSION = 1.6;

	/**
	 * The OS/400 embedded JDK path for 1.6
	 */
	public static String os400JdkDir = "/QOpenSys/QIBM/ProdData/JavaVM/jdk60/32bit";

	/**
	 * The <code>MANAGEMENT_SERVER</code> agent type indicates that in this
	 * process, the management server is listening for connections from target
	 * agents. In this mode, communication with the connected agents is
	 * facilitated using JMX;
	 */
	public final static int MANAGEMENT_SERVER = 1;

	/**
	 * The <code>STANDALONE_AGENT</code> indicates that this process is the
	 * management agent within a managed home. The agent will attempt to
	 * communicate with a management server as a client using JMX as the
	 * communication technology.
	 */
	public final static int STANDALONE_AGENT = 2;

	/**
	 * The <code>EMBEDDED_AGENT</code> type indicates that the agent runs
	 * embedded within a managed component, such as an application server
	 * instance.
	 */
	public final static int EMBEDDED_AGENT = 4;

	/**
	 * The <code>UNKNOWN_AGENT</code> indicates that the agent type has not
	 * been resolved yet.
	 */
	private static final int UNKNOWN_AGENT = -1;

	/**
	 * A constant indicating the type of agent represented by this instance
	 */
	private int agentType = UNKNOWN_AGENT;

	/**
	 * The SCF agent version string, used for determining if SCF is out of date
	 * on a target
	 */
	private final String version =

	"9.1.3.1";

	/**
	 * The agent logger.
	 */
	private final static Logger logger = Logger.getLogger(E1Agent.class
			.getName());

	/**
	 * The name of the directory containing agent configuration files
	 */
	private final String CONFIG_DIR = "config";
	/**
	 * The configuration file name that resides in the config directory
	 */
	private final String CONFIG_FILENAME = "agent.properties";
	/**
	 * The Java system property used to retrieve the E1 home location
	 */
	private final String JDEHOME_PROPERTY = "jde.home";

	/**
	 * The name of the directory containing installable targets
	 */
	private final String TARGETS_DIR = "targets";

	/**
	 * The name of the directory containing log messages
	 */
	private final String LOG_DIR = "logs";

	/**
	 * The name of the directory containing jars for reload
	 */
	private final String COMPONENTS_DIR = "components";

	/**
	 * The E1 home location. The agent should run within a JVM instance
	 * that accesses a particular configuration and expects this variable
	 * to be set to a particular location. It may not be possible in all
	 * situations for this home location to be ascertained but the agent
	 * will do what it can to detect it.
	 */
	private String jdeHome = null;

	/**
	 * The directory containing downloadable components
	 */
	private File componentsDir = null;

	/**
	 * The agent is a singleton, this contains the global object
	 */
	private static E1Agent theAgent = null;

	/**
	 * The management server name, if there is one
	 */
	private String managementServerName = null;

	/**
	 * The port used for JMX communications with the management server
	 */
	private int managementServerPort = 14501;

	/**
	 * The http port used for http communications with the management server
	 */
	private int managementServerHttpPort = -1;

	/**
	 * The IP address of the management server
	 */
	private String managementServerIP = null;

	/**
	 * The whether or not the management server is using SSL/https or not
	 */
	private boolean managementServerUsingSSL = false;

	/**
	 * The web config file for this instance. This file will need to be parsed
	 * by things that need to determine the management server's port, and
	 * whether non-secure (http) or secure (https) traffic is being
	 * supported/accepted.
	 */
	private String webConfigFile = null;

	/**
	 * A directory containing the SCF agent configuration
	 */
	private File configDir = null;

	/**
	 * Flag to denote that the agent has been shut down
	 */
	private static boolean isShutDown = false;

	/**
	 * The thread for agent-initiated JMX registration with the management
	 * server.
	 */
	private ManagementServerDaemonThread clientDaemonThread = null;

	/**
	 * The ModelMBean to which received notifications are forwarded
	 */
	private ModelMBean modelMBean = null;

	/**
	 * The target type of the bean, this is a type that may be used by
	 * management servers to influence actions on this bean
	 */
	private String targetType = null;

	/**
	 * The time of this agent's instantiation (agent start time)
	 */
	private long startTime = 0;

	/**
	 * The Triple DES key bytes (placeholder, the real key must be supplied)
	 */
	private final static byte[] rawkey = { 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	/**
	 * The platform type determined from the properties
	 */
	private static String platform = null;

	/**
	 * Loaded from config/agent.properties at construction, written back by saveAgentConfiguration,
	 * and read by the daemon thread for the updateagent flag.
	 */
	Properties agentConfigProperties = new Properties();

	/**
	 * A name representing the host upon which this agent resides
	 */
	private String hostName = null;

	/**
	 * Set by preRegister and cleared by postDeregister.
	 */
	private ObjectName objectName;

	/**
	 * Cached once non-null; a null result is computed again on every call.
	 */
	private static String nodeId = null;

	/**
	 * Maps a log name to its FileHandler: the instance name or "e1agent" from the constructor, or
	 * the name given to createDebugLog.
	 */
	private Hashtable logHash = new Hashtable();

	/**
	 * Null until setUpdateAgent succeeds; the constructor does not read it from the configuration.
	 */
	private String updateAgent = null;

	/**
	 * Private no-arg constructor. This is the private constructor for the agent,
	 * used to initialize it.
	 */
	private E1Agent() throws Exception {

		//
		// Save off a reference to this instance, we may need it in this scope
		// if nested agent references are resolved if they rely upon the
		// gatherer for
		// the agent singleton (such as a CurrentConnection).
		//
		E1Agent.theAgent = this;

		// Recorded before type resolution and configuration, so it marks when construction began.
		startTime = System.currentTimeMillis();

		//
		// Determine the type of agent.
		//
		getAgentType();

		//
		// Grab our host name while we are at it.
		//
		getHostName();

		//
		// Resolve the runtime configuration. Only embedded agents may run
		// without a jde.home directory.
		//
		File jdeHomeDir = null;
		String home = System.getProperty(JDEHOME_PROPERTY);

		// Only an embedded agent may run without jde.home; the other types fail here before any
		// files are touched.
		if (agentType != EMBEDDED_AGENT && home == null)
			throw new Exception(
					"Unable to create E1Agent until the system property '"
							+ JDEHOME_PROPERTY + "' is set.");

		//
		// Read the instance name and the target type from the system
		// properties.
		//
		String instanceName = System.getProperty("jde.instance.name");
		// This local shadows the field; setTargetType stores it in the field.
		String targetType = System.getProperty("jde.targetType");

		if (targetType != null)
			setTargetType(targetType);

		//
		// Set our JDE_HOME for this instance from the jde.home system
		// property if it names an existing directory.
		//
		if (home != null)
			jdeHomeDir = new File(home);

		// getCanonicalPath can throw IOException. That propagates out of the constructor and makes
		// getAgent return null.
		if (jdeHomeDir != null && jdeHomeDir.exists()
				&& jdeHomeDir.isDirectory()) {
			jdeHome = jdeHomeDir.getCanonicalPath();
			logger.log(Level.FINE, "The JDE_HOME location used by this "
					+ "management console is '" + jdeHome + "'.");
		}

		//
		// Get our various properties and configuration data.
		//
		// When not running within a home, we need to make sure we have an
		// instance name. Within a home, we can simply use the home name.
		//
		if (agentType == EMBEDDED_AGENT || agentType == MANAGEMENT_SERVER) {
			// Only the system property is defaulted here; the local instanceName keeps its
			// original value. When the property was absent, the log file below is therefore named
			// e1agent_%g.log, not after the default name. For an embedded agent on host "hostA"
			// the property becomes "unknown.hostA".
			if ((instanceName == null || instanceName.length() == 0)) {
				if (agentType == EMBEDDED_AGENT) {
					System.setProperty("jde.instance.name", "unknown."
							+ getHostName());
				} else {

					//
					// Instance names are always static, "home" never changes.
					//
					System.setProperty("jde.instance.name", "home");
				}
			}
		}

		//
		// We may not have a directory, depends upon the environment in which we
		// are running.
		//
		if (jdeHomeDir != null && jdeHomeDir.exists()
				&& jdeHomeDir.isDirectory()) {

			File agentConfigFile = new File(jdeHomeDir.getAbsolutePath()
					+ File.separatorChar + CONFIG_DIR + File.separatorChar
					+ CONFIG_FILENAME);
			logger.log(Level.FINE, "Parsing the agent configuration stored in "
					+ "the file '" + agentConfigFile.getAbsolutePath() + "'.");
			if (agentConfigFile.exists()) {
				FileInputStream fis = new FileInputStream(agentConfigFile);

				try {
					// A read failure propagates and fails construction, and the finally block
					// still closes the stream.
					agentConfigProperties.load(fis);
					Enumeration en = agentConfigProperties.keys();
					while (en.hasMoreElements()) {
						Object key = en.nextElement();

						logger.log(Level.FINE, "Using the configuration '"
								+ key + "' with value '"
								+ agentConfigProperties.get(key));
					}
				} finally {
					try {
						fis.close();
					} catch (Exception e) {
						logger.log(
								Level.WARNING,
								"Unable to close the file '"
										+ agentConfigFile.getAbsolutePath()
										+ "';  initialization will continue "
										+ "however the file may remain open.  "
										+ "This could prevent saving changes "
										+ "to the file at a later time.", e);
					}
				}

			} else {
				// When the file is missing, an empty set replaces any earlier content, so later
				// lookups fall back to their defaults.
				agentConfigProperties = new Properties();
			}
		}

		//
		// If this is a standalone or management server agent, we want to log
		// everything on the local machine.
		//
		if (agentType == STANDALONE_AGENT
				|| agentType == MANAGEMENT_SERVER
				|| "true".equals(agentConfigProperties
						.get("log.embedded.instances"))) {

			// The mkdirs result is ignored. If the directory cannot be created, the FileHandler
			// below fails and that failure is caught.
			File logsDir = new File(jdeHomeDir, LOG_DIR);
			if (!logsDir.exists())
				logsDir.mkdirs();

			//
			// Enable logging to a rotating log file.
			//
			try {
				FileHandler handler = null;
				if (instanceName != null) {
					// %g is the generation number, and each file is capped at 10 * 1024 * 1024 =
					// 10,485,760 bytes across 10 generations. That gives files name_0.log to
					// name_9.log and about 100 MiB in all. With append false, each start writes
					// over the old files.
					handler = new FileHandler(new File(logsDir, instanceName
							+ "_%g.log").getAbsolutePath(), 10 * 1024 * 1024,
							10, false);
					logHash.put(instanceName, handler);
				} else {
					handler = new FileHandler(new File(logsDir, "e1agent_%g.log")
							.getAbsolutePath(), 10 * 1024 * 1024, 10, false);
					logHash.put("e1agent", handler);
				}

				handler.setFormatter(new SimpleFormatter());
				// The handler is attached to the "com.brivoza.mgmt" parent logger, so records from
				// every logger below that name, this class included, reach it.
				Logger.getLogger("com.brivoza.mgmt").addHandler(handler);

				// The handler accepts every level and filtering happens on the logger. log.level
				// goes through Level.parse, so a name like FINE or a number is accepted. An
				// invalid value throws after the handler is already attached and is caught below,
				// so the level keeps its previous setting.
				handler.setLevel(Level.ALL);
				Logger.getLogger("com.brivoza.mgmt").setLevel(
						agentConfigProperties.get("log.level") != null ? Level
								.parse(agentConfigProperties.get(
										"log.level").toString())
								: Level.FINER);

				logger.log(Level.FINE, "Starting the management agent logging.");

			} catch (Throwable t) {
				// A logging setup failure does not stop construction. It is reported only at FINE
				// and as a bare message on standard output.
				logger.log(Level.FINE, "Caught an exception while "
						+ "initializing the logging mechanism.", t);
				System.out.print(t.getMessage());
			}
		}

		logger.log(Level.FINER, "Constructed the global "
				+ "management agent singleton.");
	}

	/**
	 * Get an instance of the E1Agent singleton. This static method provides the
	 * common callpoint used by components to get the management agent to
	 * delegate operations to. The agent is lazily constructed and initialized.
	 */
	public static E1Agent getAgent() {
		logger.log(Level.FINEST, "Obtaining the management agent singleton");

		synchronized (E1Agent.class) {

			try {
				// A construction failure is logged and null is returned, so callers of getAgent
				// must handle null. init catches its own exceptions, so an instance is returned
				// even when initialization only partly succeeded.
				return theAgent == null ? theAgent = new E1Agent().init()
						: theAgent;
			} catch (Exception e) {
				logger.log(Level.SEVERE,
						"Could not instantiate the management agent.", e);
				return null;
			}
		}
	}

	/**
	 * Get the current state of this agent. The E1Agent is considered a
	 * permanent singleton and always returns a constant non-zero value.
	 * 
	 * @return always 1
	 */
	public int getState() {
		return 1;
	}

	/**
	 * Private initialization method. This is the private initialization method
	 * for the agent where all of the work is done to construct the agent. This
	 * method will parse runtime environment information (such as
	 * JDE_HOME/jde.home) and will call the target to further initialize.
	 */
	private E1Agent init() throws Exception {

		logger
				.log(
						Level.CONFIG,
						"Initializing the agent.  Agent version is "
								+ getVersion() + ".  Build number is "
								+ getAgentBuildNumber() + ".");

		try {
			logger.log(Level.CONFIG, "Initializing the "
					+ "management agent of type " + getAgentType() + " ("
					+ E1Agent.getAgentTypeString(getAgentType())
					+ ") on host '" + getHostName() + "'.");

			// Without a jde home, configDir stays null. File(configDir, name) then resolves
			// agent.properties against the working directory.
			if (jdeHome != null) {

				// Lets make sure that the configuration directory is setup
				// correctly.
				logger
						.fine("Retrieving the management agent configuration in '"
								+ jdeHome + File.separatorChar + CONFIG_DIR
								+ "'.");

				configDir = new File(jdeHome, CONFIG_DIR);

				if (configDir == null
						|| (!configDir.exists() && !configDir.mkdir())) {
					throw new Exception(
							"Unable to create configuration directory " + jdeHome
									+ File.separatorChar + CONFIG_DIR);
				}
			}

			//
			// Embedded agents read the management server name and port from
			// the system properties.
			//
			if (agentType == EMBEDDED_AGENT) {
				managementServerName = System
						.getProperty("management.server.name");

				if (null == managementServerName) {
					managementServerName = System
							.getProperty("jde.management.server.name");
				}

				// parseInt throws for a missing (null) or non-numeric value, which moves on to the
				// second property name. When both fail, the port becomes -1, and that triggers the
				// configuration-file lookup below.
				try {
					managementServerPort = Integer.parseInt(System
							.getProperty("management.server.port"));
				} catch (Throwable t) {
					try {
						managementServerPort = Integer
								.parseInt(System
										.getProperty("jde.management.server.port"));
					} catch (Throwable t1) {
						managementServerPort = -1;
					}
				}
			}

			//
			// If we did not get the server name and port, then we will need to
			// locate them in the agent configuration file.
			//
			if (managementServerName == null || managementServerPort < 0) {
				// Any failure in this block clears the name and port and lets init continue. An
				// unconfigured agent then simply runs without a management server.
				try {

					//
					// The agent configuration file is located in the config
					// directory of the jde home.
					//
					File agentPropertiesFile = new File(configDir,
							CONFIG_FILENAME);

					// Only a standalone agent requires the file to exist. An embedded agent
					// without it continues with whatever properties the constructor loaded and
					// usually fails at the name check.
					if (!agentPropertiesFile.exists()
							&& agentType == STANDALONE_AGENT) {

						// Properties file did not exist.
						String desc = "Unable "
								+ "to initialize the management agent;  the properties "
								+ "file '"
								+ agentPropertiesFile.getAbsolutePath()
								+ "' does not exist.  This configuration file "
								+ "is necessary in order to communicate with the "
								+ "management console.";

						logger.log(Level.SEVERE, desc);
						throw new Exception(desc);
					} else if (!agentPropertiesFile.exists()
							&& agentType == MANAGEMENT_SERVER) {

						//
						// The management server may need to create the file in
						// this case.
						//
						agentPropertiesFile.getParentFile().mkdirs();

						// createNewFile returns false if the file appeared since the exists check.
						// The mkdirs result above is not checked, and a failure there surfaces
						// here.
						if (!agentPropertiesFile.createNewFile()) {
							String desc = "Unable to create the "
									+ "configuration file '"
									+ agentPropertiesFile.getAbsolutePath()
									+ "';  verify the user running "
									+ "the management console "
									+ "has appropriate privelages.";

							logger.log(Level.SEVERE, desc);
							throw new Exception(desc);
						}
					}

					// The management server always overwrites the stored name with its own host
					// name and saves it immediately.
					if (agentType == MANAGEMENT_SERVER) {
						managementServerName = getHostName();
						agentConfigProperties.put(
								"management.server.name",
								managementServerName);
						this.saveAgentConfiguration();
					} else {
						// This reads the properties loaded at construction, not the file as it is
						// on disk now.
						managementServerName = agentConfigProperties
								.getProperty("management.server.name");
					}

					if (managementServerName == null
							|| managementServerName.length() == 0) {
						String desc = "Invalid "
								+ "configuration file '"
								+ agentPropertiesFile.getAbsolutePath()
								+ "';  the file does not contain an entry "
								+ "'management.server.name' containing the management "
								+ "console machine name.";

						logger.log(Level.FINER, desc);
						throw new Exception(desc);
					}

					String temp = agentConfigProperties
							.getProperty("management.server.port");

					if (temp == null || temp.length() == 0) {
						if (agentType == MANAGEMENT_SERVER) {
							// The management server writes its default port (14501 unless changed)
							// into the file when no port is stored. Other agents must find a port
							// there.
							temp = Integer.toString(managementServerPort);

							agentConfigProperties.put(
									"management.server.port", temp);
							this.saveAgentConfiguration();
						} else {
							String desc = "Invalid configuration file '"
									+ agentPropertiesFile.getAbsolutePath()
									+ "';  the file does not contain an entry "
									+ "'management.server.port' containing the management "
									+ "console JMX listen port.";

							logger.log(Level.FINER, desc);
							throw new Exception(desc);
						}
					} else {
						try {
							// Properties.load keeps trailing spaces in a value, so "14501 " fails
							// to parse and is reported as an invalid entry.
							managementServerPort = Integer.valueOf(temp);
						} catch (Throwable t) {
							String desc = "Invalid configuration file '"
									+ agentPropertiesFile.getAbsolutePath()
									+ "';  the file does not contain a valid "
									+ "integer entry "
									+ "'management.server.port' containing the management "
									+ "console JMX listen port.";

							logger.log(Level.FINER, desc);
							throw new Exception(desc);
						}
					}

				} catch (Exception exception) {
					logger
							.log(
									Level.SEVERE,
									"Unable to obtain the "
											+ "management server details from '"
											+ new File(configDir, CONFIG_FILENAME)
													.getAbsolutePath()
											+ "'.  Verify the configuration file "
											+ "exists and has both the server name and "
											+ "port within.  This may be ignored if you "
											+ "are not managing this instance using "
											+ "the management framework.",
									exception);

					// Clearing both values makes the checks below skip the connection thread.
					managementServerName = null;
					managementServerPort = -1;
				}
			}

			logger.log(Level.FINE, "The management server "
					+ "name:port  is '" + managementServerName + ":"
					+ managementServerPort + "'.");

			if (agentType != MANAGEMENT_SERVER) {
				logger.log(Level.FINE, "This agent will use" + " the management"
						+ " server '" + managementServerName + ":"
						+ managementServerPort + ".");
			}

			if (agentType == STANDALONE_AGENT || agentType == MANAGEMENT_SERVER) {
				// Create a 'targets' directory. The purpose of this directory
				// is to provide a directory where target type sources are
				// stored.
				//
				File targetsDirectory = new File(jdeHome + File.separatorChar
						+ TARGETS_DIR);

				if (!targetsDirectory.exists() && !targetsDirectory.mkdirs()) {
					throw new Exception(
							"Unable to create targets directory " + jdeHome
									+ File.separatorChar + TARGETS_DIR);
				}

				logger.log(Level.FINER, "The targets directory will "
						+ "be '" + targetsDirectory.getAbsolutePath() + "'.");
			}

			//
			// Create a components directory to hold installable bean classes
			//
			if (agentType == STANDALONE_AGENT || agentType == MANAGEMENT_SERVER) {

				componentsDir = new File(jdeHome + File.separatorChar
						+ COMPONENTS_DIR);

				// mkdir creates only the last level, so jdeHome itself must already exist.
				if (!componentsDir.exists() && !componentsDir.mkdir()) {
					throw new Exception("Unable to create components "
							+ "directory " + jdeHome + File.separatorChar
							+ COMPONENTS_DIR);
				}

				logger.log(Level.FINER, "The components directory "
						+ "will be '" + componentsDir.getAbsolutePath() + "'.");
			}

			//
			// Create the management server instance.
			//
			logger.log(Level.FINER, "Creating the management server");

			Server server = Server.getServer();

			logger.log(Level.FINE, "The server created is "
					+ "identified by '" + server.serverExists());

			// Bootstrap the default platform beans
			PlatformBeans.getInstance();

			//
			// Do server startup tasks if we are the management server.
			//
			if (agentType == MANAGEMENT_SERVER) {
				// A port of -1 means the lookup failed, and no listener is started.
				if (managementServerPort != -1)
					Server.getServer().startListener(managementServerPort);
			}

			//
			// Start the thread to connect to the management server if we are
			// not running within the management server JVM.
			//
			if (agentType != MANAGEMENT_SERVER
					&& managementServerName != null
					&& managementServerPort > 0) {

				// The Runnable is kept in clientDaemonThread because getManagementServerConnection
				// reads its connection. Priority 3 is below the normal priority of 5. A
				// MalformedURLException from its constructor lands in the outer catch.
				Thread thread = new Thread(
						clientDaemonThread = new ManagementServerDaemonThread());
				thread.setPriority(3);
				thread.setName("SCF-ManagementServerHeartbeat-Thread");

				if (getAgentType() == EMBEDDED_AGENT
						|| getAgentType() == MANAGEMENT_SERVER) {

					// Embedded agents use a daemon thread so it does not keep the host process
					// alive. A standalone agent's thread is non-daemon and keeps its process
					// running.
					thread.setDaemon(true);
				}

				thread.start();
			}

			// Because && binds tighter than ||, the management server registers this component on
			// every platform, while a standalone agent registers it only when os.name does not
			// contain "os/400".
			if (System.getProperty("os.name").toLowerCase().indexOf("os/400") == -1
					&& agentType == STANDALONE_AGENT || agentType == MANAGEMENT_SERVER) {

				logger.fine("Registering the Oracle Configuration Manager");
				Server
						.getServer()
						.getRegistry()
						.registerComponent(
								new CCR(),
								"jde:targetType=ocm,instanceName=ocm", "ocm");
			}

		} catch (Exception exception) {

			// An embedded agent that is not managed normally fails somewhere in init. That case is
			// logged at FINE with a success message, not as an error.
			if (agentType == EMBEDDED_AGENT) {
				logger
						.log(
								Level.FINE,
								"SCF management agent initialized "
										+ "successfully.  This product is not being managed through SCF.");
			} else {
				logger
						.log(
								Level.SEVERE,
								"Unable to initialize the management agent.  SCF "
										+ "management capability will be unavailable.",
								exception);
			}
		}

		// init always returns this, so callers cannot tell a failed initialization from a
		// successful one.
		return this;
	}

	/**
	 * Reload out log files after the log directory has changed
	 */
	public void reloadLogFiles() {

		//
		// Determine the agents log directory and discover logs
		//
		if (getAgentType() == MANAGEMENT_SERVER
				|| getAgentType() == STANDALONE_AGENT) {

			File logs = new File(jdeHome, LOG_DIR);
			logger.log(Level.FINEST, "Discovering the "
					+ "log files exposed by the scf agent in path '"
					+ logs.getAbsolutePath() + "'.");

			// The filter accepts names ending in .log, .err or .out and rotated names containing
			// ".log.", but rejects lock files. For example, "home_0.log" and "x.log.1" are
			// accepted, and "home_0.log.lck" is rejected.
			ServerLogFile.discoverLogs(
					"jdeAgent", "jdeAgent", logs.getAbsolutePath(),
					new FilenameFilter() {
						public boolean accept(File dir, String name) {
							return name.toLowerCase().endsWith(".log")
									|| name.toLowerCase().endsWith(".err")
									|| name.toLowerCase().endsWith(".out")
									|| (name.toLowerCase().indexOf(".log.") != -1 && !name
											.toLowerCase().endsWith(".lck"));
						}
					}, false);
		}
	}

	/**
	 * Triggers a reload of jdelog.properties in the embedded JVMs of the given
	 * instance. This method will invoke an operation (reloadJdelogProperties())
	 * on the
	 * jde.targetType=webserver,metricType=runtime,metricName=saw_log_manager
	 * mbean in each embedded JVM.
	 * 
	 * @param instanceName
	 *            The name of the agent instance upon which to reload
	 *            jdelog.properties
	 */
	public void reloadJdelogPropertiesForInstance(String instanceName) {

		MBeanServerConnection[] mBeanServers = getEmbeddedAgentConnections(instanceName);

		// Null means the connections could not be obtained. An empty array simply makes the loop
		// below do nothing.
		if (mBeanServers == null)
			return;

		ObjectName objectName = null;

		String on = "jde:instanceName=" + instanceName
				+ ",targetType=webserver,metricName=saw_log_manager,metricType=runtime";

		// Instance names containing characters such as ',', '=', ':', '"', '*' or '?' make this
		// name malformed. objectName then stays null, and each invoke below fails and is logged.
		try {
			objectName = new ObjectName(on);
		} catch (MalformedObjectNameException e) {
			logger
					.warning("Attempted to create objectName using a"
							+ " malformed String in "
							+ "reloadJdelogPropertiesForAllJVMsOfInstance.  "
							+ "Malformed String is '" + on + "'");
		}

		String operationName = "reloadJdelogProperties";

		Object[] parms = {};
		String[] signature = {};

		for (int i = 0; i < mBeanServers.length; i++) {
			// A failure in one JVM is logged and does not stop the reload in the others.
			try {
				mBeanServers[i].invoke(objectName, operationName, parms,
						signature);
			} catch (Exception e) {
				logger.log(Level.WARNING,
						"Encountered an exception triggering"
								+ " reload of jdelog.properties", e);
			}
		}
	}

	/**
	 * Used to obtain the embedded JVMs' MBeanServerConnections for an
	 * instance. This is done by querying the client connection mbeans in this
	 * JVM for connections of embedded agents with the given instance name.
	 * 
	 * @param instanceName
	 *            The name of the instance
	 * @return Array of MBeansServerConnections to this instance, one for each
	 *         embedded JVM, or null if they cannot be obtained
	 */
	public MBeanServerConnection[] getEmbeddedAgentConnections(
			String instanceName) {

		MBeanServer localMBeanServer = Server.getServer().getMBeanServer();

		// Input validation
		if (instanceName == null) {
			throw new NullPointerException("instanceName must not be null");
		}

		logger.log(Level.FINER, "Attempting to obtain a connection to "
				+ "the embedded instance named '" + instanceName + "'.");

		// If we got an instance name of "home" this is the local JVM
		if ("home".equals(instanceName)) {
			// The management server's instance name is "home", so this short-circuits to the local
			// MBean server without a query.
			MBeanServerConnection[] mbsc = { localMBeanServer };

			return mbsc;
		}

		// Querying for client connections (connections to servers that may send
		// requests to other JVM's)
		// while setting attribute instanceName to the given instance name and
		// agent type to EMBEDDED
		Set mbeanSet;

		try {
			List mBeanConnectionList = new ArrayList();
			// This matches client_connection beans whose instanceName attribute equals the
			// argument and whose agentType attribute equals EMBEDDED_AGENT (4).
			mbeanSet = localMBeanServer
					.queryNames(ObjectName
							.getInstance("jde:targetType=client_connection,*"),
							Query.and(Query.eq(Query.attr("instanceName"),
									Query.value(instanceName)), Query.eq(Query
									.attr("agentType"), Query
									.value(E1Agent.EMBEDDED_AGENT))));

			// Get each MBeanServerConnection and add to our return array
			for (Iterator mj = mbeanSet.iterator(); mj.hasNext();) {
				ObjectName objectName = (ObjectName) mj.next();
				// Any failure while reading a connection abandons the whole result, and the method
				// returns null, not a partial array.
				MBeanServerConnection mBeanServerConnection = (MBeanServerConnection) localMBeanServer
						.getAttribute(objectName, "mBeanServerConnection");

				mBeanConnectionList.add(mBeanServerConnection);
			}
			return (MBeanServerConnection[]) mBeanConnectionList
					.toArray(new MBeanServerConnection[mBeanConnectionList
							.size()]);

		} catch (Throwable t) {
			logger
					.log(
							Level.FINE,
							"Unable to obtain the embedded agent MBeanServerConnection "
									+ "for instance '"
									+ instanceName
									+ "'.  It may not be "
									+ "running or may not contain a management agent.",
							t);
		}

		return null;
	}

	/**
	 * Gets the jde home location used by this agent. This is the location on
	 * disk of the installation of E1. The agent may not have a jde home
	 * location associated with it if it is not running within a runtime
	 * environment that supports use of a jde home.
	 * 
	 * @return the jde home location being used by this management agent
	 *         instance, or null if one has not been determined
	 */
	public String getJdeHome() {
		return jdeHome;
	}

	/**
	 * Get the host name of this bean. This is resolved once and will not
	 * resolve to a different value. Note this *may not* be host name if a
	 * canonical host name does not resolve, and may be the IP address of the
	 * host if neither host name or canonical host name resolve (the host is
	 * non-standard)
	 * 
	 * @return a String with the host name of the host upon which this bean is
	 *         running
	 */
	public String getHostName() {

		// This unsynchronized fast path returns the cached value. Once set, hostName never
		// changes.
		if (hostName != null)
			return hostName;

		//
		// The local host should have a canonical name
		//
		synchronized (E1Agent.class) {

			try {
				// The fallbacks are canonical name, then simple host name, then IP address. All
				// three depend on getLocalHost resolving.
				hostName = InetAddress.getLocalHost().getCanonicalHostName();
			} catch (UnknownHostException unknownHostException) {
				try {
					hostName = InetAddress.getLocalHost().getHostName();
				} catch (UnknownHostException unknownHostException1) {
					try {
						hostName = InetAddress.getLocalHost().getHostAddress();
					} catch (UnknownHostException unknownHostException2) {

						// "localhost" is returned without caching, so the next call tries to
						// resolve again. Other agent types get a NullPointerException, which fails
						// construction when it happens in the constructor.
						if (getAgentType() == MANAGEMENT_SERVER)
							return "localhost";

						throw new NullPointerException("Unable to "
								+ "determine the host name.");
					}
				}
			}
		}

		logger.log(Level.CONFIG, "Resolved the local host name"
				+ " to be '" + hostName + "'.");

		return hostName;
	}

	/**
	 * Connect the management agent with the management server. Does nothing
	 * when this agent is the management server. The connection is established
	 * by a separate thread as soon as the management server is available.
	 */
	public void connect() throws MalformedURLException {

		if (!isManagementServer()) {
			logger.log(Level.FINE, "Creating the daemon thread used to "
					+ "establish a connection to the management console.");
			// This thread's Runnable is not stored in clientDaemonThread, so
			// getManagementServerConnection does not see its connection.
			new Thread(new E1Agent.ManagementServerDaemonThread()).start();
		}
	}

	/**
	 * The directory containing target sources. This directory is where target
	 * type sources are stored; it also holds <code>targets.xml</code>, the
	 * repository of target instances.
	 * 
	 * @return a File pointing to the location of the targets directory, or
	 *         null if it cannot be created
	 */
	public File getTargetsDirectory() {
		File targetsDir = new File(jdeHome + File.separatorChar + TARGETS_DIR);

		//
		// Make sure the targets directory is available
		//
		if (targetsDir.exists() && targetsDir.isDirectory())
			return targetsDir;

		// mkdir creates only the last level, so null is returned when jdeHome does not exist.
		return targetsDir.mkdir() ? targetsDir : null;
	}

	/**
	 * Gets the file containing target type instances. This file stores
	 * information about targets that have been created.
	 * 
	 * @return a file used to store instances of targets
	 */
	public File getTargetInstanceRepository() {

		File targetsDirectory = getTargetsDirectory();

		if (targetsDirectory == null)
			return null;

		return new File(targetsDirectory, "targets.xml");
	}

	/**
	 * Get the agent version. The version may be used by management servers to
	 * confirm that the target on which this agent executes is up-to-date.
	 * 
	 * @return the agent version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Null for embedded agents, which never create a components directory.
	 */
	public File getComponentsDir() {

		return componentsDir;

	}

	/**
	 * Utility method to determine if this agent is a management server or not.
	 * If this method returns false then the agent is attempting to communicate
	 * with a management server to do it's bidding. This method returns true if
	 * the agent is hosting the management server.
	 */
	public boolean isManagementServer() {

		return agentType == MANAGEMENT_SERVER;
	}

	/**
	 * Get a system property
	 */
	public String getSystemProperty(String name) {
		return System.getProperty(name);
	}

	/**
	 * Get the system properties
	 * 
	 * @return an array of "name = value" strings
	 */
	public String[] getSystemProperties() {

		Properties props = System.getProperties();
		// Each key is cast to String, so a non-String key placed in the system properties would
		// throw ClassCastException here.
		String[] returnArray = new String[props.size()];
		Enumeration enumeration = props.keys();
		int i = 0;

		while (enumeration.hasMoreElements()) {

			String key = (String) enumeration.nextElement();

			returnArray[i++] = key + " = " + props.get(key);
		}

		return returnArray;
	}

	/**
	 * Get the "current time" in milliseconds from The Epoch
	 * 
	 * @return the time in ms as a long
	 */
	public long getCurrentTime() {

		return System.currentTimeMillis();
	}

	/**
	 * Stores the management server name in the agent configuration file.
	 * 
	 * @param managementServerName2
	 *            the name of the new management server
	 */
	public void setManagementServerName(String managementServerName2) {

		if (managementServerName2 == null
				|| managementServerName2.length() == 0)
			throw new NullPointerException("Invalid name send to "
					+ "setManagementServerName()");

		// Only the stored configuration changes; the in-memory managementServerName and any
		// running connection keep the old name. On a save failure, the property is rolled back to
		// the current name.
		try {
			agentConfigProperties.setProperty("management.server.name",
					managementServerName2);
			saveAgentConfiguration();
		} catch (IOException ioe) {
			logger.log(Level.WARNING, "Unable to change the management server "
					+ "name to '" + managementServerName2 + "';  the current "
					+ "value '" + managementServerName + "' will still be used.");
			agentConfigProperties.setProperty("management.server.name",
					managementServerName);
		}
	}

	public void setUpdateAgent(String updateAgent) {

		if (updateAgent == null || updateAgent.length() == 0)
			throw new NullPointerException("Invalid flag sent to "
					+ "setUpdateAgent()");

		try {
			agentConfigProperties.setProperty("updateagent", updateAgent);
			saveAgentConfiguration();
			// The field changes only after the save succeeds. On failure, the property is rolled
			// back to the previous field value.
			this.updateAgent = updateAgent;
			logger.log(Level.INFO, "Changed the updateagent flag to "
					+ updateAgent);
		} catch (IOException ioe) {
			logger.log(Level.WARNING,
					"Unable to change the updateagent flag to '" + updateAgent
							+ "';  the current " + "value '" + this.updateAgent
							+ "' will still be used.");
			agentConfigProperties.setProperty("updateagent", this.updateAgent);
		}
	}

	public String getUpdateAgent() {
		return updateAgent;
	}

	public String getManagementServerName() {
		return managementServerName;
	}

	public int getManagementServerPort() {
		return managementServerPort;
	}

	/**
	 * Change the management server JMX server port. Within the management
	 * server the listener is restarted on the new port. The new port is saved
	 * to the agent configuration; if this fails, the previous port is kept and
	 * an error is returned.
	 */
	public void setManagementServerPort(int port) throws SCFException {

		if (managementServerPort == port)
			return;

		logger.log(Level.INFO, "Configuring the management "
				+ "console JMX port to value '" + port + "' from "
				+ "value '" + managementServerPort);

		boolean wasListening = false;

		try {

			if (agentType == MANAGEMENT_SERVER) {

				// The console is notified of the new port before the listener is moved. If the
				// stop or start fails, the catch block below restarts the listener on the previous
				// port.
				ManagementConsole.getInstance().notifyJMXPort(port);

				wasListening = Server.getServer().isListening();
				if (wasListening)
					Server.getServer().stopListener();

				Server.getServer().startListener(port);
			}

			agentConfigProperties.put("management.server.port", Integer
					.toString(port));
			saveAgentConfiguration();
			// The field changes only after the listener and the save both succeed. The catch block
			// relies on it still holding the old port.
			managementServerPort = port;

		} catch (Exception e) {
			if (wasListening && !Server.getServer().isListening()) {
				try {
					Server.getServer().startListener(managementServerPort);
				} catch (Exception e1) {
					logger.log(Level.WARNING, "Unable to restart the "
							+ "management console JMX listener on port '"
							+ managementServerPort + "'.", e1);
				}
			}
			String errString = "Unable to save the change "
					+ "in the management console JMX port from value '"
					+ managementServerPort + "' to value " + port
					+ ";  the server could not be started.  Verify the "
					+ "port is not already in use.";

			logger.log(Level.WARNING, errString, e);
			throw new SCFException(SCFException.UNABLE_LISTEN_JMX_PORT, errString, e);
		} finally {
			// This runs on success and on failure, so the in-memory property always ends up equal
			// to managementServerPort: the new port after a successful save, the previous port
			// after any exception.
			agentConfigProperties
					.put("management.server.port", Integer
							.toString(managementServerPort));
		}
	}

	/**
	 * Get the OC4J configuration dir.
	 * 
	 * @return A string with the full path down to the location of the server xml
	 *         configuration directory
	 */
	private String getOc4jConfigDir() {
		// The result ends with a separator, so callers append file names directly.
		StringBuffer oc4jCfgDir = new StringBuffer();

		oc4jCfgDir.append(getJdeHome());
		oc4jCfgDir.append(File.separatorChar);
		oc4jCfgDir.append("targets");
		oc4jCfgDir.append(File.separatorChar);
		oc4jCfgDir.append("oc4j");
		oc4jCfgDir.append(File.separatorChar);
		oc4jCfgDir.append("j2ee");
		oc4jCfgDir.append(File.separatorChar);
		oc4jCfgDir.append("home");
		oc4jCfgDir.append(File.separatorChar);
		oc4jCfgDir.append("config");
		oc4jCfgDir.append(File.separatorChar);

		return (oc4jCfgDir.toString());
	}

	/**
	 * Get the name of the web configuration file that may contain information
	 * about the http address of the management server. The web configuration
	 * file is determined by evaluating the server.xml, and in the event that it
	 * cannot be determined there, returning the default location.
	 * 
	 * @return the full path down to the name of the web configuration file.
	 */
	private String getWebConfigFile() {

		XMLNodeList webSiteNodes = null;

		// The first result, including the default fallback, is cached for the life of the agent.
		if (webConfigFile != null)
			return webConfigFile;

		String oc4jConfigDir = getOc4jConfigDir();
		String serverXmlPath = oc4jConfigDir + "server.xml";

		webSiteNodes = E1AgentUtils.extractMultipleXMLNodes(serverXmlPath,
				"/application-server/web-site", null);

		if (webSiteNodes != null && webSiteNodes.getLength() > 0) {

			int nodeIndx = 0;

			// Multiple web sites available, use the default if one is set
			if (webSiteNodes.getLength() > 1) {

				for (int i = 0; i < webSiteNodes.getLength(); i++) {

					Node defaultAttr = ((XMLNode) webSiteNodes.item(i))
							.getAttributes().getNamedItem("default");

					if (defaultAttr != null
							&& defaultAttr.getNodeValue().equalsIgnoreCase(
									"true")) {
						nodeIndx = i;
						break;
					}
				}
			}

			// We now have the default site, from which to read the xml config
			// file path
			Node pathAttr = ((XMLNode) webSiteNodes.item(nodeIndx))
					.getAttributes().getNamedItem("path");

			if (pathAttr != null) {
				String webConfigPath = pathAttr.getNodeValue();

				if (webConfigPath != null) {

					// The path attribute is taken as relative to the configuration directory. On
					// Windows, path "sites/main.xml" becomes ...config\sites\main.xml.
					webConfigPath = webConfigPath.replace('/',
							File.separatorChar);
					webConfigFile = oc4jConfigDir + webConfigPath;

					return webConfigFile;
				}

			}
		}

		// If we get here we will just use the default path
		webConfigFile = oc4jConfigDir + "default-web-site.xml";
		logger
				.log(Level.WARNING,
						"Was not able to determine appropriate webconfigfile for SM from "
								+ serverXmlPath
								+ ".  Using default value of "
								+ webConfigFile + ".");

		return webConfigFile;
	}

	/**
	 * Set the management server's http port. The HTTP port is stored on scf
	 * agents only. The management server looks up its own port.
	 */
	public void setManagementServerHttpPort(int portNumber) {
		managementServerHttpPort = portNumber;
	}

	/**
	 * Get the http port that the management server to which this agent instance
	 * is reporting is bound on.
	 * 
	 * @return the http port that the management server is bound on, or -1 if
	 *         it cannot be determined
	 * @see #lookupManagementServerHttpPort()
	 */
	public int getManagementServerHttpPort() {

		if (getAgentType() != MANAGEMENT_SERVER) {
			return managementServerHttpPort;
		} else {
			// Look up and return the managementServerHttpPort.
			return lookupManagementServerHttpPort();
		}

	}

	/**
	 * Perform processing necessary to determine the management server's http
	 * listen port.
	 * 
	 * @return the port or -1 if it cannot be determined
	 */
	public int lookupManagementServerHttpPort() {

		if (getAgentType() != MANAGEMENT_SERVER) {
			logger
					.warning("lookupManagementServerHttpPort() called "
							+ "on a non-management agent.\n");
			return -1;
		}

		String xpathToPort = "/web-site/@port";

		String webConfigFileLocal = getWebConfigFile();

		// Extract the port from the config, log errors as needed before
		// returning
		logger.info("Looking up management server's"
				+ " http port at xpath '" + xpathToPort + "' in file '"
				+ webConfigFileLocal + "'.");

		try {
			String portStr = (String) E1AgentUtils
					.extractXMLValue(webConfigFileLocal, xpathToPort,
							"java.lang.String", null);

			// A null value is only logged here. parseInt(null) then throws, and the catch block
			// returns -1.
			if (portStr == null) {
				logger.warning("Obtained null for the String portStr "
						+ "when trying to read management server's http port "
						+ "from '" + webConfigFileLocal + "' using xpath '"
						+ xpathToPort + "'.");
			}

			return Integer.parseInt(portStr);
		} catch (Exception e) {
			logger
					.warning("Caught exception while trying "
							+ "to obtain management server's http port:  "
							+ e.getMessage());
			return -1;
		}

	}

	/**
	 * Get the IP address that the management server to which this agent
	 * instance is reporting is bound on.
	 * 
	 * @return the IP address that the management server is bound on, or
	 *         possibly the hostname if the IP address is not resolvable
	 */
	public String getManagementServerIP() {

		if (managementServerIP != null)
			return managementServerIP;

		// The value is cached after the first call. If resolution fails, the host name itself is
		// cached and resolution is not retried.
		managementServerIP = getManagementServerName();

		try {
			// Convert the hostname in managementServerIP to an IP address
			InetAddress addr = InetAddress.getByName(managementServerIP);
			managementServerIP = addr.getHostAddress();
		} catch (UnknownHostException e) {
			logger.warning("Could not resolve management server's"
					+ " http hostname (" + managementServerIP
					+ ") to an IP address (unknown host)."
					+ "  Storing hostname instead of IP.  ["
					+ e.getMessage() + "]");
		} catch (java.lang.SecurityException se) {
			logger.warning("Could not resolve management server's"
					+ " http hostname (" + managementServerIP
					+ ") to an IP address (security exception)."
					+ "  Storing hostname instead of IP.  ["
					+ se.getMessage() + "]");
		}

		if (managementServerIP.equals("")) {
			managementServerIP = null;
		}

		return managementServerIP;
	}

	/**
	 * Set whether or not the management server is using SSL/https for it's http
	 * communications.
	 */
	public void setManagementServerUsingSSL(boolean usingSSL) {
		managementServerUsingSSL = usingSSL;
	}

	/**
	 * Determines whether the management server is using SSL/https.
	 */
	public boolean isManagementServerUsingSSL() {

		if (getAgentType() != MANAGEMENT_SERVER) {
			return managementServerUsingSSL;
		} else {
			return lookupManagementServerUsingSSL();
		}
	}

	/**
	 * Same as isManagementServerUsingSSL (this form is easier to expose to the
	 * MBeanServer)
	 * 
	 * @see #isManagementServerUsingSSL()
	 */
	public boolean getManagementServerUsingSSL() {
		return isManagementServerUsingSSL();
	}

	/**
	 * Perform processing necessary to determine whether the management server
	 * is using SSL/https.
	 */
	public boolean lookupManagementServerUsingSSL() {

		if (getAgentType() != MANAGEMENT_SERVER) {
			logger.warning("lookupManagementServerUsingSSL() "
					+ "called on a non-management agent.\n");
			return false;
		}

		String xpathTossl = "/web-site/@secure";

		String webConfigFileLocal = getWebConfigFile();

		// Determine if the management server is using ssl
		logger.info("Looking up whether "
				+ "management server is using ssl/https at xpath '"
				+ xpathTossl + "' in file '" + webConfigFileLocal + "'.");

		try {
			String sslStr = (String) E1AgentUtils.extractXMLValue(
					webConfigFileLocal, xpathTossl, "java.lang.String", null);

			if (sslStr != null && sslStr.compareToIgnoreCase("true") == 0) {
				return true;
			}

			return false;
		} catch (Exception e) {
			logger.warning("Caught exception while trying "
					+ "to determine whether management server is using "
					+ "ssl/https:  " + e.getMessage());
			return false;
		}
	}

	/**
	 * Get the URL used to send requests to the management server to which this
	 * agent reports.
	 * 
	 * @return the URL as a string (null is returned if one cannot be
	 *         constructed)
	 */
	public String getManagementServerURL() {

		String httpGETRequest = "/manage/target?";

		String ip = getManagementServerIP();
		int httpPort = getManagementServerHttpPort();
		String instanceName = getInstanceName();

		// A -1 port means unknown. getInstanceName returns null for standalone agents, so they
		// never get a URL here.
		if (ip == null || httpPort == -1 || instanceName == null) {
			if (ip == null) {
				logger.warning("getManagementServerURL cannot determine URL -"
						+ " hostname for management server is unknown.");
			}
			if (httpPort == -1) {
				logger.warning("getManagementServerURL cannot determine URL -"
						+ " http port for management server is unknown.");
			}
			if (instanceName == null) {
				logger.warning("getManagementServerURL cannot determine URL -"
						+ " instanceName is unknown.");
			}
			return null;
		}

		// Construct the URL
		String url = (isManagementServerUsingSSL() == true) ? "https"
				: "http";
		url += "://" + ip + ":" + httpPort + httpGETRequest;
		url += "instanceName=" + instanceName;

		url += "&" + "targetType=webserver";

		return url;
	}

	/**
	 * Get the base URL pointing to the web application installed in the
	 * management server to which this agent reports.
	 * 
	 * @return the URL as a string (null is returned if one cannot be
	 *         constructed)
	 */
	public String getManagementServerWebURL() {

		String ip = getManagementServerIP();
		int httpPort = getManagementServerHttpPort();

		if (ip == null || httpPort == -1) {
			if (ip == null) {
				logger.warning("getManagementServerURL cannot determine URL -"
						+ " hostname for management server is unknown.");
			}
			if (httpPort == -1) {
				logger.warning("getManagementServerURL cannot determine URL -"
						+ " http port for management server is unknown.");
			}
			return null;
		}

		// Construct the URL
		String url = (isManagementServerUsingSSL() == true) ? "https"
				: "http";
		url += "://" + ip + ":" + httpPort + "/manage";

		return url;
	}

	/**
	 * Get the directory where *.log and related files exist. Note this will be
	 * in &lt;JDE_HOME&gt;/logs.
	 * 
	 * @return a String containing a valid directory name or null if none such a
	 *         directory exists
	 */
	public String getLogsDirectory() {

		File logDir = new File(getJdeHome(), LOG_DIR);

		// If "logs" exists as a plain file, mkdirs fails and null is returned.
		if (!logDir.isDirectory() && !logDir.mkdirs())
			return null;

		return logDir.getAbsolutePath();
	}

	/**
	 * Does the given file exist?
	 * 
	 * @param file
	 *            the name of the file to check
	 * @return true if the file passed exists and is not a directory, false
	 *         otherwise or if it cannot be checked
	 */
	public boolean fileExists(String file) {

		// A null name makes the File constructor throw, and that is caught, so fileExists(null)
		// returns false. directoryExists(null) throws.
		try {
			File f = new File(file);

			return f.exists() && !f.isDirectory();
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Does the given directory exist?
	 * 
	 * @param directory
	 *            the name of the directory to check
	 * @return true if the directory passed exists and is also a directory,
	 *         false otherwise or if it cannot be checked
	 */
	public boolean directoryExists(String directory) {

		if (directory == null)
			throw new NullPointerException("Invalid directory passed to "
					+ "directoryExists()");

		try {
			File f = new File(directory);

			return f.exists() && f.isDirectory();
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Get the name of the instance managed by this agent. The management
	 * server is always "home"; embedded agents use the jde.instance.name
	 * system property.
	 * 
	 * @return a String with the instance name or null if none has been set
	 */
	public String getInstanceName() {

		// A standalone agent falls through to the default branch and has no instance name.
		switch (agentType) {
		case MANAGEMENT_SERVER:
			return "home";

		case EMBEDDED_AGENT:
			return System.getProperty("jde.instance.name");

		case UNKNOWN_AGENT:
			return null;

		default:
			return null;
		}
	}

	/**
	 * Null when the agent has no jde home.
	 */
	public File getConfigDir() {
		return configDir;
	}

	/**
	 * Get the port that this agent is listening for connections on.
	 * 
	 * @return the port the agent is listening on, or a value less than zero if
	 *         the agent is not currently listening
	 */
	public int getListenPort() {
		return Server.getServer().getListenPort();
	}

	/**
	 * Get the Java heap size
	 * 
	 * @return a long containing the heap size in bytes
	 */
	public long getJavaHeapSize() {

		// This is used heap, not the heap size: with 256 MiB total and 64 MiB free, it reports 192
		// MiB.
		return Runtime.getRuntime().totalMemory()
				- Runtime.getRuntime().freeMemory();
	}

	/**
	 * Get the TOTAL memory allocated to this Java region. The total memory is
	 * the current size of the Java heap (used + free)
	 * 
	 * @return a long representing an amount of memory in bytes
	 */
	public long getJavaTotalMemory() {
		return Runtime.getRuntime().totalMemory();
	}

	/**
	 * Get the FREE memory in the Java Region
	 * 
	 * @return a long containing the free memory of the Java heap
	 */
	public long getJavaFreeMemory() {
		return Runtime.getRuntime().freeMemory();
	}

	/**
	 * Get the MAX memory that the Java region can grow to
	 * 
	 * @return a long containing the number of bytes that can be allocated to
	 *         the JVM process
	 */
	public long getJavaMaxMemory() {
		return Runtime.getRuntime().maxMemory();
	}

	/**
	 * Gets a java.io.File instance to the file with the specified parent and
	 * name
	 * 
	 * @param parent
	 *            The parent directory of the file
	 * @param name
	 *            The name of the file
	 * @return a java.io.File instance
	 */
	public Object getPersistenceLocation(String parent, String name) {

		// No existence check is made; the file may not exist.
		return new File(parent, name);
	}

	/**
	 * A method registered as a notification listener on lifecycle components to
	 * allow SM to distribute notifications to registered consumers.
	 * 
	 * @param notification
	 *            the notification being processed
	 * @param handback
	 *            the handback object registered with the listener
	 */
	public void handleNotification(Notification notification, Object handback) {
		// Every notification is printed to standard output. It is forwarded only after
		// setModelMBean has been called, and the handback is ignored.
		System.out.println("E1Agent received notification '"
				+ notification.getType() + "'.");

		try {
			if (modelMBean != null) {
				modelMBean.sendNotification(notification);
			}
		} catch (Throwable t) {
			logger.log(Level.WARNING, "Failed to send "
					+ "notification '" + notification.getType()
					+ "' to the modelMBean implementation.", t);

		}
	}

	/**
	 * Assigns the target type. The target type may be used as part of event
	 * handling and potentially in situations which require common tagging of
	 * any particular type of component.
	 * 
	 * @param targetType
	 *            the type of component represented by this bean
	 */
	public void setTargetType(String targetType) {

		this.targetType = targetType;
	}

	/**
	 * Get the type of server represented by the agent. The management server
	 * always reports "mgmtconsole"; other agents return the assigned target
	 * type, which may be null.
	 */
	public String getTargetType() {
		if (getAgentType() == MANAGEMENT_SERVER)
			return "mgmtconsole";
		else
			return targetType;
	}

	/**
	 * Get the agent type, resolving it on first use. A standalone agent is
	 * flagged by the jde.agent.standalone system property; the management
	 * server is detected by the presence of its web classes.
	 * 
	 * @return an integer representing the type of agent
	 */
	public int getAgentType() {
		// The type is resolved once and then cached. The property must be exactly "true", in lower
		// case.
		if (agentType != UNKNOWN_AGENT)
			return agentType;

		if ("true".equals(System.getProperty("jde.agent.standalone", "false"))) {
			agentType = STANDALONE_AGENT;
		} else {
			try {

				//
				// The management server web classes are only available within
				// the management server.
				//
				Class.forName("com.brivoza.mgmt.web.BaseServlet");

				agentType = MANAGEMENT_SERVER;
			} catch (Throwable t) {
				agentType = EMBEDDED_AGENT;
			}
		}

		logger.log(Level.CONFIG, "Resolved the agent "
				+ "type to '" + agentType + "'.");
		return agentType;
	}

	/**
	 * Gets a textual representation of the integer constant defined for an
	 * agent type. Unknown values yield "UNKNOWN_AGENT".
	 */
	public static String getAgentTypeString(int agentType) {

		switch (agentType) {
		case MANAGEMENT_SERVER:
			return "MANAGEMENT_SERVER";
		case STANDALONE_AGENT:
			return "STANDALONE_AGENT";
		case EMBEDDED_AGENT:
			return "EMBEDDED_AGENT";
		case UNKNOWN_AGENT:
		default:
			return "UNKNOWN_AGENT";
		}
	}

	/**
	 * Obtain an MBeansServerConnection to the management server. This method
	 * will return an instance if the agent is not a management server and a
	 * connection exists, or if this agent is a management server.
	 * 
	 * @return an MBeanServerConnection used to communicate with the management
	 *         server, or null if one cannot be obtained
	 */
	public MBeanServerConnection getManagementServerConnection() {
		if (agentType == MANAGEMENT_SERVER)
			return Server.getServer().getMBeanServer();

		// This is null when init started no client thread, for example when no management server
		// is configured.
		if (clientDaemonThread == null)
			return null;

		return clientDaemonThread.getMBeanServerConnection();
	}

	/**
	 * Create a particular Managed Bean with the given construction arguments and
	 * of the specified bean (component) type. The intent of this method is to
	 * provide a remote way to create a particular bean on the agent. The bean
	 * type is looked up in the component registry and its constructor matching
	 * the passed signature is called.
	 * 
	 * @param beanType
	 *            the type of bean to create
	 * @param objectName
	 *            the ObjectName of the bean to create
	 * @param initargs
	 *            array with the arguments to call to pass to the constructor of
	 *            the bean
	 * @param signature
	 *            array with the class names used to determine the arguments
	 * @return the ObjectName of the registered bean, or null if the bean type
	 *         or object name is null
	 */
	public String createManagedBean(String beanType, String objectName,
			Object[] initargs, String[] signature) throws Exception {

		// Null arguments yield null instead of an exception. signature must not be null and must
		// be as long as initargs.
		if (beanType == null || objectName == null)
			return null;

		ManagedBean mb = Server.getServer().getRegistry().findManagedBean(
				beanType);

		if (mb == null)
			throw new Exception("The specified managed bean type '" + beanType
					+ "' was not found in the registry.");

		Class thisClass;

		try {
			// The MBean server's class loader repository is tried first, so classes loaded into
			// the server are found before this class's loader is used.
			thisClass = (Class) Server.getServer().getMBeanServer()
					.getClassLoaderRepository().loadClass(mb.getType());
		} catch (ClassNotFoundException cnfe) {
			thisClass = Class.forName(mb.getType());
		}

		//
		// Construct the signature argument set from the passed-in parameter
		// set.
		// Some types may be primitive so we will use something wrapper to
		// attempt to get these.
		//
		Class[] signatureArgs = new Class[signature.length];

		for (int i = 0; i < signature.length; i++) {
			signatureArgs[i] = E1AgentUtils.getPrimitiveClass(signature[i]) != null ? E1AgentUtils
					.getPrimitiveClass(signature[i])
					: Class.forName(signature[i]);
		}

		//
		// Create the managed bean instance and register it.
		//
		Object bean = thisClass.getConstructor(signatureArgs).newInstance(
				initargs);

		Object savedBeanForModelMBean = null;

		// The bean is registered before the listener is added. A failure to add the listener is
		// only logged, and the bean stays registered.
		Server.getServer().getRegistry().registerComponent(bean, objectName, beanType);
		String beanRefInServer = objectName.toString();

		//
		// Check if this MBean can send notifications.
		//
		if (bean instanceof NotificationBroadcaster) {

			try {
				// The bean itself is passed as the handback, and handleNotification ignores it.
				Server
						.getServer()
						.getMBeanServer()
						.addNotificationListener(
								ObjectName.getInstance(beanRefInServer), this,
								null, bean);
			} catch (Throwable t) {
				logger.log(Level.WARNING, "Failed to add a notification"
						+ " listener for the  MBean with name '"
						+ beanRefInServer
						+ "', notifications not be handled.", t);
			}

		}

		return beanRefInServer;
	}

	/**
	 * Return the signature that may be passed to the createManagedBean method of
	 * the agent.
	 * 
	 * @return a String array containing the parameter class names
	 */
	public static String[] getCreateManagedBeanSignature() {

		//
		// Parameter types to createManagedBean. Note the following:
		//
		// beanType is the String id of the component bean to be created
		// objectName is the String ObjectName to set on the bean
		// initargs are the constructor arguments
		// signature of the constructor arguments
		//
		String[] types = { "java.lang.String", "java.lang.String",
				"[Ljava.lang.Object;", "[Ljava.lang.String;" };

		// Array types use the JVM binary names returned by Class.getName. The order must match the
		// parameters of createManagedBean.
		return types;
	}

	/**
	 * Return the ObjectName of the management bean representing this part of the
	 * E1 management framework.
	 * 
	 * @return the ObjectName of this part of the E1 management framework
	 */
	public ObjectName getObjectName() {
		// Null until the agent is registered as an MBean and again after it is deregistered.
		return objectName;
	}

	/**
	 * Callback called before registration of the E1Agent mbean with the mbean
	 * server. The object name is saved for later use.
	 * 
	 * @param server
	 *            the MBeanServer able to perform the registration request
	 * @param name
	 *            the name of the mbean being registered
	 * @return the name of the mbean being registered
	 */
	public ObjectName preRegister(MBeanServer server, ObjectName name) {

		//
		// Save off the object name of the current instance.
		//
		this.objectName = name;

		// Returning the name unchanged keeps the name the caller registered with.
		return name;
	}

	/**
	 * postRegister called from the mbean server to signify the creation of this
	 * management bean is complete.
	 * 
	 * @param registrationDone
	 *            a Boolean indicating the status
	 */
	public void postRegister(Boolean registrationDone) {
	}

	public void preDeregister() {
	}

	/**
	 * Clears the saved ObjectName once the E1Agent MBean has been
	 * deregistered.
	 */
	public void postDeregister() {
		this.objectName = null;
	}

	/**
	 * Shutdown for the client agent; hide the implementation from consumers
	 */
	public synchronized void shutdown() {

		// The flag is static and never reset, so after a shutdown no connection loop in this JVM
		// runs again. The loops only see it at their next check or after waking from sleep.
		isShutDown = true;

		if (Server.serverExists()) {
			try {

				Server.getServer().shutdown();
			} catch (Throwable t) {
				logger.log(Level.WARNING, "Caught an unexpected "
						+ "exception while shutting down the server, this can "
						+ "be ignored.", t);
				theAgent = null;
			}
		}
	}

	/**
	 * Sets the ModelMBean to which notifications received by this agent are
	 * forwarded.
	 * 
	 * @param mb
	 *            the ModelMBean implementation for this component
	 */
	public void setModelMBean(ModelMBean mb) {
		modelMBean = mb;
	}

	/**
	 * Get the timestamp of when the management agent was initialized as a 64 bit
	 * value.
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * Get the agent build number. This number is encoded into the agent and
	 * reflects the version of the agent source.
	 */
	public long getAgentBuildNumber() {
		return SCFAGENT_BUILD_NUMBER;
	}

	/**
	 * Shuts the agent down and exits the process with exit code 32 so that the
	 * agent can be restarted with the new code.
	 * 
	 * @param buildNumber
	 *            the newest build number supported by the server
	 */
	public synchronized void updateAgent(long buildNumber) {

		//
		// Shut down the agent and exit the process.
		//
		shutdown();
		// Exit code 32 differs from stopAgent's exit code 1. Runtime.exit runs the shutdown hooks
		// before the process ends.
		Runtime.getRuntime().exit(32);
	}

	/**
	 * Get the descriptor field value for a particular key if it exists. This
	 * method will lookup the descriptor value for a particular key within the
	 * ModelMBeanInfo of a bean, sparing callers the checks needed when looking
	 * for a descriptor value.
	 * 
	 * @param objectOfInterest
	 *            the object name of the bean for which the descriptor field
	 *            lookup is to occur
	 * @param attribute
	 *            The name of the attribute whose descriptor is used. When null,
	 *            the MBean descriptor is used.
	 * @param descriptorFieldName
	 *            The name (key) of the descriptor field whose value is to be
	 *            retrieved
	 * @return the string representation of the descriptor field value, or null
	 *         if one cannot be found
	 */
	public String getDescriptorFieldValueForObject(
			ObjectName objectOfInterest, String attribute,
			String descriptorFieldName) {

		try {

			MBeanInfo mbi = Server.getServer().getMBeanServer().getMBeanInfo(
					objectOfInterest);

			// Only ModelMBeanInfo carries the descriptors read here; any other MBeanInfo yields
			// null.
			if (mbi == null || !(mbi instanceof ModelMBeanInfo))
				return null;

			Descriptor d = null;

			if (attribute == null) {
				d = ((ModelMBeanInfo) mbi).getMBeanDescriptor();
			} else {

				// If getAttributes returns a plain MBeanAttributeInfo array, the cast throws, and
				// the catch returns null.
				ModelMBeanAttributeInfo[] attributes = (ModelMBeanAttributeInfo[]) ((ModelMBeanInfo) mbi)
						.getAttributes();

				if (attributes == null || attributes.length == 0)
					return null;

				for (int i = 0; i < attributes.length; i++) {
					if (attribute.equals(attributes[i].getName())) {
						d = attributes[i].getDescriptor();
						break;
					}
				}
			}

			if (d == null || d.getFieldValue(descriptorFieldName) == null)
				return null;

			else
				return d.getFieldValue(descriptorFieldName).toString();
		} catch (Throwable t) {
		}

		return null;
	}

	/**
	 * StopAgent will stop the instance of the management agent running on the
	 * target. It will only do this if the agent type is
	 * <code>STANDALONE_AGENT</code>, otherwise an
	 * <code>IllegalStateException</code> is thrown. The agent is shut down and
	 * the process exits.
	 */
	public void stopAgent() {

		if (agentType != STANDALONE_AGENT) {
			throw new IllegalStateException(
					"Only standalone agents (the management agents"
							+ " within a managed home) may be remotely stopped.");
		}

		logger.log(Level.FINE, "Initiating the shutdown " + "of the management agent.");

		shutdown();

		// Exit code 1, unlike updateAgent's 32.
		System.exit(1);
	}

	/**
	 * RestartAgent will restart the instance of the management agent running on
	 * the target by calling the platform specific restart script in the bin
	 * directory. It will only do this if the agent type is
	 * <code>STANDALONE_AGENT</code>, otherwise an
	 * <code>IllegalStateException</code> is thrown.
	 * 
	 * @exception Exception
	 *                if the restart script could not be invoked
	 */
	public void restartAgent() throws Exception {

		if (agentType != STANDALONE_AGENT) {
			throw new IllegalStateException(
					"Only standalone agents (the management agents"
							+ " within a managed home) may be remotely stopped.");
		}

		File script = null;
		String scriptName = null;
		String platform = getPlatform();

		// os400 and undefined platforms fall through to the "restartAgent" script name.
		if ("windows".equals(platform))
			scriptName = "restartAgent.bat";
		else if ("linux".equals(platform) || "solaris".equals(platform)
				|| "hpia64".equals(platform) || "aix".equals(platform)
				|| "hpux".equals(platform))

			scriptName = "remoteRestart";
		else
			scriptName = "restartAgent";

		//
		// Restart the agent on this target using the script in the bin
		// directory
		//

		File binDir = new File(jdeHome, "bin");

		script = new File(binDir, scriptName);

		logger.log(Level.FINE, "Initiating the restart "
				+ "of the management agent using script '"
				+ script.getAbsolutePath() + "'.");

		try {
			if ("windows".equals(getPlatform())) {
				// On Windows this call blocks until the script ends. On the other platforms the
				// script starts and this method returns at once.
				Runtime.getRuntime().exec(
						new String[] { script.getAbsolutePath() }, null, binDir)
						.waitFor();
			} else {
				// exec(String) splits the command at whitespace, so the script path must not
				// contain spaces.
				Runtime.getRuntime().exec(
						new String(script.getAbsolutePath()), null, binDir);
			}
		} catch (Exception e) {
			String desc = "Uanble to invoke the script '"
					+ script.getAbsolutePath()
					+ "';  the agent needs to be manually restarted: "
					+ e.getLocalizedMessage();

			logger.log(Level.WARNING, desc);
			throw new Exception(desc, e);
		}
	}

	/**
	 * Update the agent from an external source. The source is a URL pointing to
	 * a new version of the agent .jar file. Once downloaded, the agent is
	 * flagged for update and restarted. The management agent can only be
	 * updated if the agent type is <code>STANDALONE_AGENT</code>.
	 * 
	 * @param source
	 *            the URL pointing to the new agent version
	 * @exception Exception
	 *                if the download or the restart fails
	 */
	public void updateAgent(String source) throws Exception {

		if (agentType != STANDALONE_AGENT) {
			throw new IllegalStateException(
					"Only standalone "
							+ "agents (the management agents within a managed "
							+ "home) may be remotely updated.");
		}

		try {
			logger.log(Level.FINE, "Updating the management "
					+ "agent using the source '" + source + "'.");

			downloadAgentUpdateFile(source);

			logger
					.log(
							Level.FINE,
							"Set the updateagent property in agent.properties to true to update the Python Scripts");
			// The flag is saved before the restart so that the restarted standalone agent finds
			// updateagent=true and starts UpdateAgentThread, which extracts the Python scripts
			// from the downloaded jar.
			setUpdateAgent("true");

			logger
					.fine("Successfully downloaded the agent update file "
							+ ", initiating the restart of the standalone agent.");

			restartAgent();

		} catch (Exception exception) {
			logger.log(Level.WARNING, "Caught an unexpected"
					+ " exception while updating the management agent, the "
					+ "agent will not be updated.", exception);
			throw exception;
		}
	}

	/**
	 * Update the Java virtual machine used by this agent. The source is a URL
	 * pointing to a .jar file which is downloaded and extracted into the
	 * lib/_staging directory. The management agent can only be updated if the
	 * agent type is <code>STANDALONE_AGENT</code>.
	 * 
	 * @param source
	 *            the URL pointing to the new virtual machine jar file
	 * @exception Exception
	 *                if the download or extraction fails
	 */
	public void updateJdk(String source) throws Exception {

		if (agentType != STANDALONE_AGENT) {
			throw new IllegalStateException(
					"Only standalone agents (the management agents within a managed home) may be remotely updated.");
		}

		FileOutputStream fileOutputStream = null;
		InputStream fis = null;
		GetMethod method = null;

		logger
				.log(Level.FINE, "Updating the bundled agent JDK" + " using the source '"
						+ source + "'.");

		//
		// Download the JDK update from the given source
		//

		if (source == null || source.length() == 0) {
			logger.warning("Unable to download JDK update file:"
					+ "  invalid URL specified");
			throw new IOException("Invalid download url "
					+ "specified to updateJdk");
		}

		//
		// Create a temporary directory within the lib directory to house the
		// JDK update
		//
		File temp = new File(jdeHome + File.separatorChar + "lib"
				+ File.separatorChar + "_staging");

		if (!temp.exists() && !temp.mkdirs()) {

			String desc = "Unable to create the update "
					+ "staging location '" + temp.getAbsolutePath()
					+ "', the JDK will not be updated.";

			logger.log(Level.WARNING, desc);
			throw new IOException(desc);
		}

		File jdkJarFile = new File(temp, "jdkUpdate.jar");

		//
		// Clean up the old jar file if it exists
		//
		if (jdkJarFile.exists() && !jdkJarFile.delete()) {
			String desc = "Unable to delete the "
					+ "existing JDK update file '" + jdkJarFile.getAbsolutePath()
					+ "', the JDK will not be updated.";

			logger.log(Level.WARNING, desc);
			throw new IOException(desc);
		}

		// createNewFile returns false if the file reappeared after the delete above, and the
		// update then stops.
		if (!jdkJarFile.createNewFile()) {
			String desc = "Unable to create the update "
					+ "staging file '" + jdkJarFile.getAbsolutePath()
					+ "', the JDK will not be updated.";

			logger.log(Level.WARNING, desc);
			throw new IOException(desc);
		}

		try {

			HttpClient client = new HttpClient();

			method = new GetMethod(source);
			client.executeMethod(method);

			fis = method.getResponseBodyAsStream();
			fileOutputStream = new FileOutputStream(jdkJarFile);
			int length = E1AgentUtils.copy(fis, fileOutputStream);

			logger.fine("Successfully downloaded "
					+ "the JDK update file of size " + length + " bytes "
					+ "to file " + jdkJarFile.getAbsolutePath() + " from "
					+ source);

		} catch (Exception e) {
			logger
					.log(
							Level.WARNING,
							"Caught an exception while updating "
									+ "the management agent JDK, the JDK will not be updated.",
							e);

			throw e;
		} finally {

			try {
				// A stream that was never opened throws here, and that is ignored, as is any close
				// failure.
				fileOutputStream.close();
			} catch (Throwable t) {
			}

			try {
				fis.close();
			} catch (Throwable t) {
			}

			if (method != null) {
				method.releaseConnection();
			}
		}

		//
		// Unzip the update into the _staging directory
		//
		try {

			// The jar is extracted into the same staging directory that downloadAgentUpdateFile
			// uses. jdkUpdate.jar is left in place.
			E1AgentUtils.extractJarFile(jdkJarFile.getAbsolutePath(), temp
					.getAbsolutePath(), true);

		} catch (Exception e) {
			logger
					.log(
							Level.WARNING,
							"Caught an exception while extracting "
									+ "the management agent JDK, the JDK will not be updated.",
							e);

			throw e;
		}
	}

	/**
	 * Determines the current management agent's platform. Note that platform may
	 * return a platform of undefined if it is not detectable (null is never
	 * returned). Platform return values are:
	 * <ul>
	 * <li>windows</li>
	 * <li>linux</li>
	 * <li>solaris</li>
	 * <li>hpia64</li>
	 * <li>hpux</li>
	 * <li>aix</li>
	 * <li>os400</li>
	 * <li>undefined</li>
	 * </ul>
	 * 
	 * @return the platform the agent is running on
	 */
	public String getPlatform() {

		// The result is cached in a static field, so every instance sees the platform of the first
		// call. The lock is this instance, not the class.
		if (platform == null) {

			synchronized (this) {

				String os = System.getProperty("os.name").toLowerCase();

				logger
						.log(Level.FINER, "Determining the "
								+ "platform for os.name '" + os + "'.");

				//
				// Determine if we are running on Windows
				//
				if (os.indexOf("windows") != -1)
					platform = "windows";

				else if (os.indexOf("linux") != -1)
					platform = "linux";

				else if (os.indexOf("sunos") != -1)
					platform = "solaris";

				else if (os.indexOf("hp-ux") != -1) {
					// HP-UX is split by architecture: an os.arch containing "ia64" gives hpia64.
					if (System.getProperty("os.arch").toLowerCase().indexOf(
							"ia64") != -1) {
						platform = "hpia64";
					} else {
						platform = "hpux";
					}
				}

				else if (os.indexOf("aix") != -1)
					platform = "aix";

				else if (os.indexOf("os/400") != -1)
					platform = "os400";

				else {
					logger.log(Level.WARNING,
							"Unable to determine "
									+ "the current platform for os.name '" + os
									+ "', platform specific default "
									+ "values will be unavailable.");

					platform = "undefined";
				}
			}

			logger.log(Level.CONFIG, "The current platform "
					+ "is {0}", platform);
		}

		return platform;
	}

	/**
	 * Encrypt data using a local method. The data is read from an input stream
	 * and is written as encrypted data to an output stream.
	 * 
	 * @param ins
	 *            the InputStream to read data from
	 * @param outs
	 *            the output stream where the encrypted data is written
	 */
	public static void encrypt(InputStream ins, OutputStream outs)
			throws NoSuchAlgorithmException, InvalidKeyException,
			NoSuchPaddingException, IOException, InvalidKeySpecException {

		// No mode or padding is named, so the provider's defaults apply. Every encrypt and decrypt
		// variant in this class builds the cipher the same way, so output from one is readable by
		// the others.
		Cipher c = Cipher.getInstance("DESede");

		// DESedeKeySpec takes the first 24 bytes of the key array and rejects a shorter one.
		DESedeKeySpec deskeyspec = new DESedeKeySpec(rawkey);
		SecretKeyFactory deskeyfac = SecretKeyFactory.getInstance("DESede");
		SecretKey deskey = deskeyfac.generateSecret(deskeyspec);

		c.init(Cipher.ENCRYPT_MODE, deskey);

		CipherOutputStream cs = new CipherOutputStream(outs, c);

		E1AgentUtils.copy(ins, cs);
		cs.flush();
		// Closing the cipher stream writes the final padded block and also closes outs, so the
		// caller's output stream is closed when this returns. If only flush is called, the last
		// block is never written.
		cs.close();
	}

	/**
	 * Decrypt data using a local method. The encrypted data is read from the
	 * input stream and the decrypted data is written to the output stream.
	 * 
	 * @param ins
	 *            the InputStream to read encrypted data from
	 * @param outs
	 *            the OutputStream to write the decrypted data to
	 */
	public static void decrypt(InputStream ins, OutputStream outs)
			throws NoSuchAlgorithmException, InvalidKeyException,
			NoSuchPaddingException, IOException, InvalidKeySpecException {

		Cipher c = Cipher.getInstance("DESede");

		DESedeKeySpec deskeyspec = new DESedeKeySpec(rawkey);
		SecretKeyFactory deskeyfac = SecretKeyFactory.getInstance("DESede");
		SecretKey deskey = deskeyfac.generateSecret(deskeyspec);

		c.init(Cipher.DECRYPT_MODE, deskey);

		CipherOutputStream cs = new CipherOutputStream(outs, c);

		E1AgentUtils.copy(ins, cs);
		cs.flush();
		cs.close();
	}

	/**
	 * Wrap an input stream so that the data read from it is decrypted.
	 * 
	 * @param input
	 *            the stream providing the encrypted data
	 */
	public static CipherInputStream decrypt(InputStream input)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeySpecException, InvalidKeyException {

		Cipher c = Cipher.getInstance("DESede");

		DESedeKeySpec deskeyspec = new DESedeKeySpec(rawkey);
		SecretKeyFactory deskeyfac = SecretKeyFactory.getInstance("DESede");
		SecretKey deskey = deskeyfac.generateSecret(deskeyspec);

		c.init(Cipher.DECRYPT_MODE, deskey);
		return new CipherInputStream(input, c);
	}

	public static CipherOutputStream encrypt(OutputStream output)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeySpecException, InvalidKeyException {

		Cipher c = Cipher.getInstance("DESede");

		DESedeKeySpec deskeyspec = new DESedeKeySpec(rawkey);
		SecretKeyFactory deskeyfac = SecretKeyFactory.getInstance("DESede");
		SecretKey deskey = deskeyfac.generateSecret(deskeyspec);

		c.init(Cipher.ENCRYPT_MODE, deskey);
		return new CipherOutputStream(output, c);
	}

	/**
	 * Encrypt data using this local method. The data is returned as a byte
	 * array.
	 * 
	 * @param data
	 *            a byte array containing the data to be encrypted
	 */
	public static byte[] encrypt(byte[] data) throws NoSuchAlgorithmException,
			InvalidKeyException, NoSuchPaddingException, IOException,
			InvalidKeySpecException {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		encrypt(new ByteArrayInputStream(data), bos);

		return bos.toByteArray();
	}

	/**
	 * Decrypt data using this local method. The data must have been encrypted
	 * by the byte array variant of encrypt. The data is returned as a byte
	 * array.
	 * 
	 * @param data
	 *            a byte array containing the data to be decrypted
	 */
	public static byte[] decrypt(byte[] data) throws NoSuchAlgorithmException,
			InvalidKeyException, NoSuchPaddingException, IOException,
			InvalidKeySpecException {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		decrypt(new ByteArrayInputStream(data), bos);

		return bos.toByteArray();
	}

	/**
	 * Decrypt a String using this local method. The String is base-64 decoded,
	 * passed to the byte array variant of decrypt, and the result is returned
	 * as a String.
	 * 
	 * @param inStr
	 *            the base-64 String to decrypt
	 */
	public static String decrypt(String inStr) throws NoSuchAlgorithmException,
			InvalidKeyException, NoSuchPaddingException, IOException,
			InvalidKeySpecException {

		// new String and getBytes use the platform default charset. A value encrypted under one
		// default charset may not decode to the same text under another.
		return new String(decrypt(Base64.decodeBase64(inStr.getBytes())));
	}

	/**
	 * Encrypt a String using this local method. The bytes of the String are
	 * passed to the byte array variant of encrypt and the result is returned
	 * as a base-64 String.
	 * 
	 * @param outStr
	 *            the string to encrypt
	 */
	public static String encrypt(String outStr) throws NoSuchAlgorithmException,
			InvalidKeyException, NoSuchPaddingException, IOException,
			InvalidKeySpecException {

		// DESede has an 8-byte block. Under the common default of PKCS5 padding, a 5-byte string
		// becomes one 8-byte block, which base-64 encodes to 12 characters. An empty string still
		// produces one full padding block.
		return new String(Base64.encodeBase64(encrypt(outStr.getBytes())));
	}

	/**
	 * Save the current agent configuration. The information will be saved to
	 * disk under the configuration directory in the file
	 * <code>agent.properties</code>.
	 */
	void saveAgentConfiguration() throws IOException {

		// The whole file is rewritten from memory. Comments and key order from the existing file
		// are not kept. A failure is rethrown as an IOException without its cause.
		File agentPropertiesFile = new File(configDir, CONFIG_FILENAME);
		FileOutputStream fos = null;
		
		logger.log(Level.FINE, "Saving the agent configuration"
				+ " file '" + agentPropertiesFile.getAbsolutePath() + 
				"' using the following values:");
		Enumeration en = agentConfigProperties.keys();
		while (en.hasMoreElements()) {
			Object key = en.nextElement();

			logger.log(Level.FINE, "... configuration value '"
					+ key.toString() + "' with value '"
					+ agentConfigProperties.get(key));
		}

		try {
			fos = new FileOutputStream(agentPropertiesFile);
			agentConfigProperties.store(fos, null);
		} catch (Exception ex) {
			String desc = "Failed to save the agent configuration to file '"
					+ agentPropertiesFile.getAbsolutePath() + "';  changes made "
					+ "to the configuration will not be saved.";

			logger.log(Level.WARNING, desc, ex);
			throw new IOException(desc);
		} finally {

			if (fos != null) {

				try {
					fos.close();
				} catch (Throwable t) {
					logger.log(Level.WARNING, "Unable to close the file "
							+ "output stream created for configuration file '"
							+ agentPropertiesFile.getAbsolutePath() + "';  the "
							+ "file may remain open and prevent future "
							+ "configuration changes from being saved.");
				}
			}
		}
	}

	/**
	 * Returns a String with the ID of the current node in the current
	 * application server environment:
	 * <ul>
	 * <li>Oracle Application Server (oracle.home set) running in OPMN: the
	 * <code>oracle.ons.indexid</code> system property</li>
	 * <li>Oracle Application Server not running in OPMN: "standalone"</li>
	 * <li>Websphere (was.home set) or Weblogic (weblogic.Name set): the
	 * <code>cloneId</code> system property, or "singleton" if it is not
	 * set</li>
	 * </ul>
	 * 
	 * @return a String with the ID of the current node, or null if the
	 *         environment is not recognized
	 */
	public static String getNodeId() {

		// Only a non-null result is cached, so an unrecognized environment is checked again on
		// every call.
		if (nodeId != null) {
			return nodeId;
		}

		// The checks run in the order oracle.home, was.home, weblogic.Name, and the first property
		// set decides. With oracle.home set, OPMN must be exactly "true" to use
		// oracle.ons.indexid.
		if (null != System.getProperty("oracle.home")) {
			if (System.getProperty("OPMN", "false").equals("true")) {
				nodeId = System.getProperty("oracle.ons.indexid");
			} else {
				nodeId = "standalone";
			}
		} else if (System.getProperty("was.home") != null) {
			nodeId = System.getProperty("cloneId");
			if (nodeId == null) {
				nodeId = "singleton";
			}
		} else if (System.getProperty("weblogic.Name") != null) {
			nodeId = System.getProperty("cloneId");
			if (nodeId == null) {
				nodeId = "singleton";
			}
		}

		if (nodeId != null) {
			logger.log(Level.FINEST, "NodeId set to: '" + nodeId + "'");
		}

		return nodeId;
	}

	public void createDebugLog(String name, String level) {
		File logsDir = new File(jdeHome, LOG_DIR);
		if (!logsDir.exists())
			logsDir.mkdirs();

		try {
			// Name "trace" writes trace_0.log to trace_9.log, each up to 10,485,760 bytes.
			FileHandler handler = new FileHandler(new File(logsDir,
					name + "_%g.log").getAbsolutePath(), 10 * 1024 * 1024, 10,
					false);

			handler.setFormatter(new SimpleFormatter());
			Logger.getLogger("com.brivoza.mgmt").addHandler(handler);

			// The level applies to the whole com.brivoza.mgmt logger tree, not only this handler.
			// An invalid level throws IllegalArgumentException to the caller.
			Logger.getLogger("com.brivoza.mgmt").setLevel(Level.parse(level));

			logHash.put(name, handler);

		} catch (IOException e) {

		}
	}

	public void removeDebugLog(String name) {

		// Only the handler is detached and closed; the logger level set by createDebugLog stays.
		FileHandler handler = (FileHandler) logHash.get(name);

		if (handler != null) {
			Logger.getLogger("com.brivoza.mgmt").removeHandler(handler);
			handler.close();
		}
	}

	public String getLogLevel() {

		// getLevel is null until a level is set on this logger. Only the constructor's logging
		// setup, createDebugLog and setLogLevel set it.
		return Logger.getLogger("com.brivoza.mgmt").getLevel().toString();
	}

	public void setLogLevel(String level) {
		Level newLevel = null;
		try {
			// Level.parse(null) throws NullPointerException, which is not caught here.
			newLevel = Level.parse(level);
		} catch (IllegalArgumentException iae) {
			logger
					.log(
							Level.WARNING,
							"An invalid "
									+ "log level {0} was passed to the set log"
									+ " level.  The log level will not be changed.",
							level);
			return;
		}

		// The new level takes effect even if saving fails; it then lasts only until the agent
		// restarts.
		agentConfigProperties.setProperty("log.level", newLevel.toString());
		Logger.getLogger("com.brivoza.mgmt").setLevel(newLevel);
		try {
			saveAgentConfiguration();
		} catch (IOException ioe) {

		}
	}

	public boolean getMBeanBrowserEnabled() {
		// Only the exact value "true" enables the browser.
		return "true".equals(agentConfigProperties.get("mbeanbrowser.enabled"));
	}

	public String getAgentProperty(String key) {
		return agentConfigProperties.getProperty(key);
	}

	public void downloadAgentUpdateFile(String source) throws Exception {

		FileOutputStream fileOutputStream = null;
		InputStream fis = null;
		GetMethod method = null;

		//
		// Download the agent update from the given source
		//
		if (source == null || source.length() == 0) {
			logger.warning("Unable to download agent update:"
					+ "  invalid URL specified");
			throw new IOException("Invalid download url "
					+ "specified to updateAgent");
		}

		try {

			HttpClient client = new HttpClient();

			method = new GetMethod(source);
			int status = client.executeMethod(method);

			// Any status other than 200 fails before the staging directory is touched.
			if (status != HttpStatus.SC_OK) {
				throw new IOException("Unable to download the agent update "
						+ "from '" + source + "';  the server returned "
						+ "status " + status + ".");
			}

			//
			// Create a temporary directory within the lib directory to house
			// the agent update
			//
			File temp = new File(jdeHome + File.separatorChar + "lib"
					+ File.separatorChar + "_staging");

			if (!temp.exists() && !temp.mkdirs()) {

				String desc = "Unable to create the agent update "
						+ "staging location '" + temp.getAbsolutePath()
						+ "', the agent will not be updated.";

				logger.log(Level.WARNING, desc);
				throw new IOException(desc);
			}

			// UpdateAgentThread reads this same jdeHome/lib/_staging/agentUpdate.jar path, so the
			// two must stay in sync.
			File agentFile = new File(temp, "agentUpdate.jar");

			//
			// Clean up the old jar file if it exists
			//
			if (agentFile.exists() && !agentFile.delete()) {
				String desc = "Unable to delete the existing agent "
						+ "file '" + agentFile.getAbsolutePath()
						+ "', the agent will not be updated.";

				logger.log(Level.WARNING, desc);
				throw new IOException(desc);
			}

			if (!agentFile.createNewFile()) {
				String desc = "Unable to create the agent update "
						+ "staging file '" + agentFile.getAbsolutePath()
						+ "', the agent will not be updated.";

				logger.log(Level.WARNING, desc);
				throw new IOException(desc);
			}

			fis = method.getResponseBodyAsStream();
			fileOutputStream = new FileOutputStream(agentFile);
			int length = E1AgentUtils.copy(fis, fileOutputStream);

			logger.fine("Successfully downloaded "
					+ "the agent update file of size " + length + " bytes "
					+ "to file " + agentFile.getAbsolutePath() + " from "
					+ source);

		} catch (Exception e) {
			logger.log(Level.WARNING, "Caught an unexpected "
					+ "exception while downloading the agent update file, the "
					+ "agent will not be updated.", e);

			throw e;
		} finally {

			try {
				fileOutputStream.close();
			} catch (Throwable t) {
			}

			try {
				fis.close();
			} catch (Throwable t) {
			}

			if (method != null) {
				method.releaseConnection();
			}
		}
	}

	private class E1Handler extends Handler {

		Object e1Logger;
		private Method severe;
		private Method debug;
		private Method warn;
		private Method app;

		/**
		 * These initializers call Class.forName, which throws a checked exception, so every
		 * constructor of this class must declare it.
		 */
		private Class[] methodSignature = {
				java.lang.Integer.TYPE, Class.forName("java.lang.String"),
				Class.forName("java.lang.String"),
				Class.forName("java.lang.Object"),
				Class.forName("java.lang.Throwable") };

		public E1Handler() throws Exception {

			// The logging class is looked up reflectively, so this class loads even when that
			// library is absent.
			Method getE1Logger = Class.forName("com.brivoza.base.logging.JdeLog")
					.getMethod("getE1Logger",
							new Class[] { Class.forName("java.lang.String") });

			e1Logger = getE1Logger.invoke(null, new String[] { "com.brivoza.mgmt" });

			severe = e1Logger.getClass().getMethod("severe",
					methodSignature);

			debug = e1Logger.getClass().getMethod("debug",
					methodSignature);

			warn = e1Logger.getClass().getMethod("warn",
					methodSignature);

			app = e1Logger.getClass().getMethod("app",
					methodSignature);

		}

		public void publish(LogRecord record) {
			try {

				// The message is passed raw; {0}-style parameters in the record are not
				// substituted.
				Object args[] = new Object[] { new Integer(42),
						record.getMessage(), null, null, record.getThrown() };

				// SEVERE goes to severe, INFO to app, WARNING to warn, and FINE, FINER, FINEST and
				// every other level (CONFIG included) to debug.
				if (record.getLevel().equals(Level.SEVERE)) {
					severe.invoke(e1Logger, args);
				} else if (record.getLevel().equals(Level.INFO)) {
					app.invoke(e1Logger, args);
				} else if (record.getLevel().equals(Level.FINE) ||
						record.getLevel().equals(Level.FINER) ||
						record.getLevel().equals(Level.FINEST)) {
					debug.invoke(e1Logger, args);
				} else if (record.getLevel().equals(Level.WARNING)) {
					warn.invoke(e1Logger, args);
				} else {
					debug.invoke(e1Logger, args);
				}
			} catch (Throwable t) {
			}

		}

		public void flush() {
		}

		public void close() {
		}
	}

	private class UpdateAgentThread implements Runnable {

		private JMXConnector jmxc = null;
		private JMXServiceURL serviceUrl = null;

		public UpdateAgentThread() {

		}

		public void run() {

			String httpProtocol = null;
			String httpPort = null;

			// Get the bin directory of the agent to extract the Python scripts
			File binPath = new File(jdeHome + File.separatorChar + "bin");

			// This thread opens its own connection, used only for the two attribute reads below
			// and always closed in the finally block.
			if (jmxc == null) {
				try {
					serviceUrl = new JMXServiceURL("jmxmp",
							getManagementServerName(),
							getManagementServerPort());

					String debug = "Attempting to connect to "
							+ serviceUrl.toString();
					logger.finer(debug);

					jmxc = new JMXMPConnector(serviceUrl, Server.getServer()
							.getJmxEnvironment());
					jmxc.connect();
				} catch (Throwable t) {
					String desc = "Unable to communicate with the management "
							+ "server '" + serviceUrl.getHost() + "' on port '"
							+ serviceUrl.getPort();
					logger.log(Level.FINER, desc);
				}
			}

			logger.log(Level.FINE, "Construct the SM URL to download "
					+ "agent update file to update the python scripts");

			// Ask the management server for its http protocol and port
			try {
				if (jmxc != null
						&& jmxc.getMBeanServerConnection() != null) {
					// These read the SSL flag and the HTTP port from the agent MBean inside the
					// management server.
					httpProtocol = (((Boolean) jmxc
							.getMBeanServerConnection().getAttribute(
									ObjectName
											.getInstance("jde:targetType=jdeAgent"),
									"managementServerUsingSSL"))
							.booleanValue()) ? "https" : "http";
					httpPort = jmxc.getMBeanServerConnection().getAttribute(
							ObjectName.getInstance("jde:targetType=jdeAgent"),
							"managementServerHttpPort").toString();
				}
			} catch (Exception e) {
				logger.log(Level.WARNING, "Could not supply the remote agent "
						+ "with http hostname/port/protocol.", e.getMessage());
				System.err.println(e.getMessage());
				e.printStackTrace();
			}
			try {
				// A port of -1 means the server could not determine its own HTTP port.
				if (httpProtocol != null && httpPort != null
						&& Integer.parseInt(httpPort) != -1) {
					String updateSource = httpProtocol
							+ "://"
							+ E1Agent.getAgent().getManagementServerName()
							+ ":"
							+ httpPort
							+ "/manage/scfagent/scfagent.jar";

					// The extraction below runs even if this download fails, using whatever
					// agentUpdate.jar is in staging.
					try {
						logger.log(Level.FINE, "Download the agent update "
								+ "file using the source '" + updateSource
								+ "' to update the python scripts.");
						downloadAgentUpdateFile(updateSource);
					} catch (Exception e) {
						logger
								.log(
										Level.WARNING,
										"Caught an unexpected "
												+ "exception while downloading the agent update file, "
												+ "the python scripts will not be updated.",
										e.getMessage());
						System.err.println(e.getMessage());
						e.printStackTrace();
					}

					try {
						File tempPath = new File(jdeHome + File.separatorChar
								+ "lib" + File.separatorChar + "_staging");
						File agentUpdate = (tempPath != null) ? new File(
								tempPath, "agentUpdate.jar") : null;
						if (agentUpdate.exists() && agentUpdate.canRead()
								&& agentUpdate.canWrite() == true) {
							logger
									.log(
											Level.FINE,
											"Extract the Python Scripts to the sm agent bin path");
							// Only .py files go into bin. The jar is then deleted and the flag
							// reset, so later starts skip the update. If extraction fails, the
							// flag stays set and the update is retried on the next start.
							E1AgentUtils.extractFilesFromJarFile(agentUpdate,
									binPath.getAbsolutePath(), ".py", true);
							agentUpdate.delete();
							logger
									.log(
											Level.FINE,
											"Successfully updated the python scripts in the sm agent bin path");

							// Reset it to false, after updating the Python
							// Scripts
							setUpdateAgent("false");
						} else {
							logger
									.log(
											Level.FINE,
											"agentUpdate JAR does not exist, so the python scripts will not be updated");
						}

					} catch (Exception e) {
						logger.log(Level.WARNING, "Caught an unexpected "
								+ "exception while extracting the python scripts "
								+ "to the agent.", e.getMessage());
						System.err.println(e.getMessage());
						e.printStackTrace();
					}

				} else {
					logger
							.log(
									Level.WARNING,
									"Could not supply the remote agent with proper "
											+ "management server port/protocol. Hence the python scripts will not be updated");
				}
			} catch (Exception e) {
				logger
						.log(
								Level.WARNING,
								"Caught an unexpected exception while "
										+ "downloading the agent update file "
										+ "or extracting the python scripts, the python "
										+ "scripts will not be updated.",
								e.getMessage());
				System.err.println(e.getMessage());
				e.printStackTrace();
			} finally {
				if(jmxc != null) {
					try {
						jmxc.close();
					} catch (Throwable t) {
					}
				}
			}
		}
	}

	private final class ManagementServerDaemonThread implements Runnable,
			NotificationListener {

		private final int SLEEP_INTERVAL = 30000;
		private final int SLEEP_STEP = 5000;
		private int lastSleepInterval = 0;

		/**
		 * The var to hold jmx connector between reconnect attempts
		 */
		private JMXConnector jmxc = null;

		/**
		 * The JMX service URL of the management server
		 */
		private JMXServiceURL serviceUrl = null;

		/**
		 * Prepares the connection to the management server; must not be used
		 * within the management server.
		 * 
		 * @throws MalformedURLException
		 *             if the connection url is malformed
		 */
		public ManagementServerDaemonThread() throws MalformedURLException {

			// An instance cannot be built inside the management server, and the run loop relies on
			// that: jmxc is only null before a connection.
			if (agentType == MANAGEMENT_SERVER)
				throw new IllegalStateException("The management "
						+ "server daemon thread should not run "
						+ "within the management server.");

			serviceUrl = new JMXServiceURL("jmxmp",
					getManagementServerName(), getManagementServerPort());
		}

		/**
		 * Obtain the MBeanServerConnection created for this agent instance. An
		 * MBeanServerConnection can be used to interact with the management
		 * server if it exists.
		 * 
		 * @return the MBeanServerConnection established, null if the connection
		 *         is not active
		 */
		public MBeanServerConnection getMBeanServerConnection() {

			// A broken connection is torn down and null is returned. The run loop sees jmxc as
			// null and reconnects.
			if (jmxc == null)
				return null;

			try {
				return jmxc.getMBeanServerConnection();
			} catch (Throwable t) {

				//
				// Attempt to clean up the connection that is now broken. The
				// startup sequence will re-establish the connection.
				//
				try {
					jmxc.removeConnectionNotificationListener(this);
				} catch (ListenerNotFoundException lnfe) {
				}
				;
				try {
					jmxc.close();
				} catch (IOException ioe) {
				}
				;
				jmxc = null;
			}

			return null;
		}

		/**
		 * Compute the next reconnect delay, growing by SLEEP_STEP up to
		 * SLEEP_INTERVAL.
		 * 
		 * @return the delay in milliseconds
		 */
		public int getNextSleepInterval() {

			// The delay grows by 5 seconds per failed attempt and then stays at the cap: 5, 10,
			// 15, 20, 25, 30, 30 seconds. At 25000 + 5000 = 30000 the first branch sets the cap.
			if ((lastSleepInterval + SLEEP_STEP) >= SLEEP_INTERVAL) {
				lastSleepInterval = SLEEP_INTERVAL;
				return lastSleepInterval;
			}

			lastSleepInterval += SLEEP_STEP;
			return lastSleepInterval;
		}

		/**
		 * The main run() method for the connection daemon agent thread. This
		 * sets up a connection to the management server, registers with it and
		 * heart beats with it periodically.
		 */
		public void run() {

			//
			// Start the update agent thread to download the python scripts if
			// either
			// of the following conditions are true:
			// The standalone agent has the property of "updateagent = true"
			// or does not have the property at all (so the default property
			// will be updateagent = true)
			//
			if (getAgentType() == STANDALONE_AGENT
					&& agentConfigProperties != null
					&& (agentConfigProperties.getProperty("updateagent") == null || agentConfigProperties
							.getProperty("updateagent").equalsIgnoreCase(
									"true"))) {
				logger.log(Level.FINE, "Call UpdateAgentThread to update "
						+ "the python scripts");
				Thread thread = new Thread(new UpdateAgentThread());
				thread.start();
			}

			while (!isShutDown) {

				try {

					if (getAgentType() != MANAGEMENT_SERVER && jmxc == null)
						while (!isShutDown) {

							try {

								String debug = "Attempting to connect to "
										+ serviceUrl.toString();

								logger.finer(debug);
								jmxc = new JMXMPConnector(serviceUrl, Server
										.getServer().getJmxEnvironment());

								// The listener is added after connecting so that CLOSED and FAILED
								// notifications clear jmxc and force a reconnect. Without it, a
								// lost connection is noticed only when a heartbeat call fails.
								jmxc.connect();

								try {

									//
									// Add a connection listener for the JMXC
									// connection
									//

									jmxc
											.addConnectionNotificationListener(
													this,
													new NotificationFilter() {
														public boolean isNotificationEnabled(
																Notification notification) {
															return notification instanceof JMXConnectionNotification;
														}
													}, null);

								} catch (Throwable t) {
									//
									// The listener could not be added; the
									// connection is used anyway.
									//
								}

								// After a success the backoff restarts, so the next failure waits
								// 5 seconds.
								lastSleepInterval = 0;
								break;
							} catch (Throwable t) {

								int nextSleep = getNextSleepInterval();

								String desc = "Unable "
										+ "to communicate with the "
										+ "management server '"
										+ serviceUrl.getHost() + "' on "
										+ "port '" + serviceUrl.getPort()
										+ "'.  This is normal if the "
										+ "management server is not running.  "
										+ "Will try again in "
										+ (nextSleep / 1000) + " seconds;  "
										+ "Exception:  " + t.getMessage();

								logger.log(Level.FINER, desc);

								try {
									// An interrupt while not shutting down just leads to an
									// immediate retry.
									Thread.sleep(nextSleep);
								} catch (InterruptedException iie) {

									//
									// If there has been an interrupt while
									// shutting down, dispose of our connector
									// here.
									//
									if (isShutDown) {

										if (jmxc != null) {

											try {
												jmxc
														.removeConnectionNotificationListener(this);
											} catch (Throwable t2) {
											}
											;

											try {
												jmxc.close();
											} catch (Throwable t1) {
											}
											;
											jmxc = null;
										}
									}
								}
							}
						}

					if (isShutDown)
						return;

					MBeanServerConnection server;

					if (getAgentType() != MANAGEMENT_SERVER)
						server = jmxc.getMBeanServerConnection();
					else
						server = Server.getServer().getMBeanServer();

					// The order must match the register signature: host name, listen port, agent
					// type, jde home.
					Object[] sig = new Object[] { getHostName(),
							new Integer(Server.getServer().getListenPort()),
							new Integer(E1Agent.getAgent().getAgentType()),
							getJdeHome() };

					// This is sampled before the register call, which may start or restart the
					// listener, so it sets the heartbeat sleep for this cycle to 30 seconds when
					// already listening and 5 seconds otherwise.
					boolean isAppServer = Server.getServer().isListening();

					// Without a connection id, registration is skipped, but the cycle still
					// sleeps.
					if (jmxc.getConnectionId() != null) {
						// register returns the port this agent should listen on; only a positive
						// value starts a listener.
						Integer connectionListenPort = (Integer) server
								.invoke(
										new ObjectName(
												"jde:targetType=client_connection,connectionId="
														+ ObjectName
																.quote(jmxc
																		.getConnectionId())),
										"register",
										sig,
										new String[] { "java.lang.String", "int", "int", "java.lang.String" });

						// Set the unhandled request listening port of the
						// management
						// agent if it is listening
						if (!Server.getServer().isListening()
								&& (E1Agent.theAgent.getAgentType() == STANDALONE_AGENT || E1Agent.theAgent
										.getAgentType() == EMBEDDED_AGENT)
								&& connectionListenPort.intValue() > 0) {
							Server.getServer().startListener(
									connectionListenPort);
						} else if (E1Agent.getAgent().getAgentType() != MANAGEMENT_SERVER
								&& Server.getServer().isListening()) {
							// A running listener is restarted only when the returned port differs.
							if (Server.getServer().getListenPort() != connectionListenPort
									.intValue()) {
								// stop and restart the unhandled port listening
								Server.getServer().stopListener();

								Server.getServer().startListener(
										connectionListenPort);
							}
						}

						ObjectName on = new ObjectName(
								"jde:targetType=client_connection,connectionId="
										+ ObjectName.quote(jmxc
												.getConnectionId()));
					}

					try {
						Thread.sleep(isAppServer ? 30000 : 5000);

						//
						// If we wake up and discover we are supposed to shut
						// down, remove the listener and close the connector.
						//

						if (isShutDown) {

							if (jmxc != null) {

								try {
									jmxc
											.removeConnectionNotificationListener(this);
								} catch (Throwable t) {
								}
								;

								try {
									jmxc.close();
								} catch (IOException ioe) {
								}
								;
								jmxc = null;
							}
						}
					} catch (InterruptedException ex) {

						/*
						 * If there has been an interrupt and we are here, then
						 * we should dispose of our connector here.
						 */
						if (isShutDown) {

							if (jmxc != null) {

								try {
									jmxc
											.removeConnectionNotificationListener(this);
								} catch (Throwable t) {
								}
								;
								jmxc.close();
								jmxc = null;
							}
						}

						// Completely exit this daemon thread.
						return;
					}
				} catch (Exception exception) {
					// Any failure in a cycle drops the connection and waits the full 30 seconds
					// before trying again.
					logger.log(Level.WARNING, "Caught exception "
							+ "in client thread ", exception);

					// Close any open connections...
					//
					if (jmxc != null) {

						try {

							try {
								jmxc.removeConnectionNotificationListener(this);
							} catch (Throwable t) {
							}
							;
							jmxc.close();

						} catch (IOException e) {
						}
					}

					//
					// set the connector to null and then let's take a nap.
					//
					jmxc = null;
					try {
						Thread.sleep(SLEEP_INTERVAL);
					} catch (InterruptedException e) {
					}
					;
				}
			}
		}

		/**
		 * Method used to handle JMX connection related notifications. This
		 * method listens for MBeanServer connection lost or closed notifications
		 * and sets the jmxc attribute to null.
		 */
		public void handleNotification(Notification notification, Object handback) {

			//
			// Don't handle notifications unless the notification is a connection
			// notification.
			//

			if (!(notification instanceof JMXConnectionNotification))
				return;

			// Only CLOSED and FAILED are handled; OPENED and NOTIFS_LOST are ignored.
			if (JMXConnectionNotification.CLOSED.equals(notification.getType())
					|| JMXConnectionNotification.FAILED.equals(notification.getType())) {

				// Enter the synchronized block and drop the connector
				//
				synchronized (ManagementServerDaemonThread.class) {

					// The backoff resets so the first reconnect attempt waits 5 seconds.
					lastSleepInterval = 0;

					try {
						jmxc.removeConnectionNotificationListener(this);
					} catch (ListenerNotFoundException ex) {
					}
					;

					try {
						jmxc.close();
					} catch (Throwable ex) {
					}
					;
					jmxc = null;

					logger
							.log(
									Level.FINER,
									"Lost connection with the management server.  "
											+ "Will attempt to reconnect with the management server.");

					// After the connection is lost the local listener is stopped, because the port
					// comes from the register call. After reconnecting, the heartbeat restarts the
					// listener on whatever port the server returns then.
					if (Server.getServer().isListening()) {
						Server.getServer().stopListener();
					}
				}
			}
		}
	}
}
