package com.brivoza.mgmt.targets.entserver;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.entserver.utils.iseries.OS400Utils;
import com.brivoza.mgmt.targets.log.JdelogPropertiesManager;
import java.io.File;
import java.io.FileFilter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import oracle.xml.parser.v2.XMLElement;

import org.apache.commons.modeler.FieldInfo;
import org.apache.commons.modeler.ManagedBean;

public class EnterpriseServer extends ManagedTarget {

	// Logger named after this class.
	private static Logger logger = Logger.getLogger(EnterpriseServer.class
			.getName());

	private String version;
	private String componentName;
	private boolean newInstall;
	private String iSsysLib = null;
	/**
	 * Captured once at construction from the agent; every platform branch in this class compares
	 * against it.
	 */
	private String platform = E1Agent.getAgent().getPlatform();
	protected JdelogPropertiesManager jdelogPropertiesManager = null;

	/**
	 * Gets the state of the Enterprise Server Intance the agent will use to
	 * determine the state of the Enterprise Server
	 * 
	 * State values: -1 unknown, 1 running, 3 stopped.
	 */
	@Override
	public int getState() {
		logger.log(Level.FINE,
				"Determining the state for enterprise server instance '"
						+ instanceName + "'.");
		int currentState = -1;

		if ((platform).equals("windows")) {
			String ents_name = getServiceName();

			String cmdNETSTART[] = { "NET", "START" };
			E1AgentUtils.CommandLineReader clrstart = E1AgentUtils.CommandLineReader
					.getInstance(cmdNETSTART);
			String netstartlines[] = clrstart.getStdoutAsArray();

			if (netstartlines != null) {
				for (int i = 0; i < netstartlines.length; i++) {
					if (netstartlines[i].indexOf(ents_name) != -1) {
						currentState = 1;
						break;
					}

				}
				// State stays -1 when NET START gives no output; otherwise a missing service means
				// stopped.
				if (currentState != 1)
					currentState = 3;
			}
		} else if ((platform).equals("unix")) {
			logger.log(
					Level.FINER,
					"Attempting to get the state of Unix based Enterprise Server Instance "
							+ instanceName);
			String ents_name = installPath + File.separatorChar + "system"
					+ File.separatorChar + "bin32" + File.separatorChar
					+ "jdenet_n";
			logger.log(Level.FINEST,
					"For the Unix based Enterprise Server represented by "
							+ instanceName + " the jdenet_n file is located at "
							+ ents_name);
			if (!validateEsUnix()) {
				return -1;
			} else {
				// The third element is a placeholder that is filled with the actual pipeline
				// below.
				String cmd[] = { "/bin/sh", "-c", "" };

				if ((E1Agent.getAgent().getPlatform().trim()
						.equals("solaris"))
						|| (E1Agent.getAgent().getPlatform().trim()
								.equals("linux"))) {
					// Solaris OS or Linux
					// the following command will list the status of the
					// running processes
					cmd[2] = "/usr/ucb/ps auxwww | grep jdenet_n | grep "
							+ System.getProperty("user.name");
				} else {
					cmd[2] = "ps -ef | grep jdenet_n | grep "
							+ System.getProperty("user.name");
				}
				E1AgentUtils.CommandLineReader clr = E1AgentUtils.CommandLineReader.getInstance(cmd);
				String lines[] = clr.getStdoutAsArray();
				String Errlines[] = clr.getStderrAsArray();
				logger.log(Level.FINEST,
						"Stdout/Stderr of running command " + cmd[0] + " "
								+ cmd[1] + " " + cmd[2] + " are as below, ");
				if(lines.length!=0){
					for (int i = 0; i < lines.length; i++) {
						logger.log(Level.FINEST,
								"Stdout line " + i + " is "  + lines[i].toString().trim());
						// Matching on the full jdenet_n path tells apart instances that run under
						// the same user from different install paths.
						if ((lines[i].toString().trim()).contains(ents_name)) {
							currentState = 1;
							break;
						}

					}
				}
				if (Errlines.length != 0) {
					for (int i = 0; i < Errlines.length; i++) {
						logger.log(Level.FINEST,
								"Stderr line " + i + " is " + Errlines[i].toString().trim());
					}

				}
				if (currentState != 1) {
					currentState = 3;
				}
			}
		} else if ((platform).equals("os400")) {
			logger.log(Level.INFO,
					"Getting the state of the iSeries Enterprise Server.");
			OS400Utils OS400UtilsImpl = new OS400Utils("localhost");
			String ESstatus = null;
			try {
				ESstatus = OS400UtilsImpl.getIseriesE1Status(iSsysLib);
				logger.log(Level.FINEST, "Status of '" + instanceName + "' is '"
						+ ESstatus + "'");
			} catch (Exception e) {
				// Any failure to query the iSeries reports unknown without touching the stored
				// state; cleanUp still runs in the finally block.
				logger.log(Level.FINEST, "State being set to Unknown");
				return -1;
			} finally {
				if (OS400UtilsImpl != null)
					OS400UtilsImpl.cleanUp();
			}

			// Any status other than "stopped" or "active" leaves the state at -1.
			if (ESstatus != null) {
				if (ESstatus.equals("stopped")) {
					currentState = 3;
				}
				if (ESstatus.equals("active")) {
					currentState = 1;
				}
			}
		}
		logger.log(Level.FINE,
				"Determined the state for enterprise server instance '"
						+ instanceName + "': " + currentState);
		// Only a state reached by the end of this method is stored; the early returns of -1 leave
		// the previous value of the state field untouched.
		state = currentState;
		return currentState;
	}

	private String getServiceName() {
		MBeanServer server = Server.getServer().getMBeanServer();
		String serviceName = null;
		try {
			serviceName = server.getAttribute(
					getMetricObjectName("config", "entserver_install"),
					"startServicePrefix").toString();

			// Service names of E810, E811 and E812 are used as they are; all
			// others carry the " B9 Network" suffix.
			if (serviceName.indexOf("E810") != -1
					|| serviceName.indexOf("E811") != -1
					|| serviceName.indexOf("E812") != -1) {
				return serviceName;
			}

			// For example "JDE ES1" becomes "JDE ES1 B9 Network". Any failure to read the prefix
			// yields null.
			serviceName += " B9 Network";
		} catch (Exception e) {
			System.out.println(e);
			serviceName = null;
		}
		return serviceName;
	}

	/**
	 * Configures the initial state of an enterprise server.
	 */
	@Override
	public void performDefaultConfig(String refInstance) {
		// Do not perform any default configuration for Enterprise Server
		// instances that are of a version prior to 8.97.
		if (!newInstall && isPreScfEnterpriseServer(version)) {
			logger.info("The Enterprise server '"
					+ instanceName
					+ "' has a version prior to Server Manager (8.97). "
					+ "It will not be default configured.");
			return;
		}

		// Detect an external instance of an enterprise server on Unix.
		// If found, do not attempt to configure it.
		if (platform.equals("unix")
				&& "true".equals(retrievePersistedProperty("existingServer"))
				&& refInstance != null) {
			logger.info("The Enterprise server '"
					+ instanceName
					+ "' was not installed using Server Manager. It will not be default configured.");
			return;
		}

		// Runs before the synchronization steps below, so their writes are the ones that remain.
		super.performDefaultConfig(refInstance);

		// Synchronize the jdeHome and instanceName attributes.
		try {
			// next() throws when no MBean matches; the catch below logs it as a warning and
			// configuration carries on.
			ObjectName target = (ObjectName) mBeanServer
					.queryNames(ObjectName.getInstance("jde:instanceName="
							+ instanceName + ",metricName=entserver_mgmt,*"), null)
					.iterator().next();
			mBeanServer.setAttribute(target, new Attribute("jdeHome", E1Agent
					.getAgent().getJdeHome()));
			mBeanServer.setAttribute(target, new Attribute("instanceName",
					instanceName));

			// Set the number of kernel ranges.
			target = (ObjectName) mBeanServer.queryNames(
					ObjectName.getInstance("jde:instanceName=" + instanceName
							+ ",metricName=entserver_jdenet,*"), null).iterator().next();
			// The value is passed as a string, not a number.
			mBeanServer.setAttribute(target, new Attribute("maxKernelRanges",
					"34"));
		} catch (Exception e) {
			logger.log(
					Level.WARNING,
					"Unable to configure the [MANAGEMENT] section of the JDE.INI;  "
							+ "the embedded management agent within this enterprise server will be unavailable.",
					e);
		}

		// Initialize the local configuration file to match the server group.
		MBeanServerConnection client = E1Agent.getAgent()
				.getManagementServerConnection();
		// Server group cloning happens only with a management console connection and a non-empty
		// reference instance.
		if (client != null && refInstance != null && refInstance.length() > 0) {
			String serverGroup = "default";
			try {
				ObjectName mstarget = (ObjectName) client.queryNames(
						ObjectName.getInstance("jde:instanceName=home,metricName=server_group_manager,*"),
						null).iterator().next();
				Object result = client.invoke(mstarget,
						"getOwningServerGroup",
						new Object[] { getInstanceName() },
						new String[] { String.class.getName() });
				// Stays "default" if the console lookup fails.
				serverGroup = (String) result;
			} catch (Throwable t) {
				logger.log(
						Level.WARNING,
						"Unable to determine the server group the instance '"
								+ getInstanceName()
								+ "' belongs to.  Using the default server group as the template.",
						t);
			}

			logger.log(
					Level.INFO,
					"Cloning the configuration of '" + instanceName
							+ "' using the server group '" + serverGroup
							+ "' as the configuration template.");
			String[] metrics = getRegistry().findManagedBeans(targetType);
			for (int i = 0; i < metrics.length; i++) {
				if (metrics[i] == null)
					continue;
				ObjectInstance target = null;
				ManagedBean bgt = getRegistry().findManagedBean(metrics[i]);
				if (bgt == null)
					continue;

				// Check that the associated management console has such a
				// metric.
				try {
					Hashtable<String, String> properties = new Hashtable<String, String>();
					properties.put("instanceName", refInstance);
					properties.put("targetType",
							objectName.getKeyProperty("targetType"));
					properties.put("metricType", "config");
					properties.put("metricName", metrics[i]);
					if (bgt != null) {
						for (Iterator it = bgt.getFields().iterator(); it.hasNext();) {
							FieldInfo field = (FieldInfo) it.next();
							// The first metricGroup field with a non-empty value is used.
							if ("metricGroup".equals(field.getName())
									&& field.getValue().toString().length() > 0) {
								properties.put("metricGroup", (String) field.getValue());
								break;
							}
						}
					}
					// Quoted because a server group name may hold characters that are not allowed
					// in an unquoted ObjectName value.
					properties.put("groupName", ObjectName.quote(serverGroup));
					// Throws if the console has no MBean for this metric, template instance and
					// server group; the catch below then skips the metric.
					target = client.getObjectInstance(new ObjectName(
							"jde", properties));
				} catch (Exception e) {
					logger.log(Level.FINER, "The management console does not have "
							+ "configuration metric '" + bgt.getName()
							+ "'., ignoring.");
					continue;
				}

				// Otherwise, sync up the configuration value(s).
				if (bgt != null
						&& bgt.getAttributes() != null
						&& bgt.getName() != null
						&& !"true".equals(E1AgentUtils.getField(bgt.getFields(),
								"serverGroupConfigIgnore"))) {
					logger.log(Level.FINER, "Configuring the metric '"
							+ bgt.getName() + "' for instance '" + instanceName
							+ "' using the management console as a reference.");
					for (int idx = 0; idx < bgt.getAttributes().length; idx++) {
						// Skips modelerType, read-only attributes, tnsnames and anything flagged
						// serverGroupConfigIgnore; these are never copied from the console.
						if (bgt.getAttributes()[idx] == null
								|| "modelerType".equals(bgt.getAttributes()[idx]
										.getName())
								|| !bgt.getAttributes()[idx].isWriteable()
								|| "tnsnames".equals(bgt.getAttributes()[idx]
										.getName())
								|| "true".equals(E1AgentUtils.getField(
										bgt.getAttributes()[idx].getFields(),
										"serverGroupConfigIgnore"))) {
							continue;
						}
						
						Object value = null;
						try {
							value = client.getAttribute(
									target.getObjectName(), bgt.getAttributes()[idx]
											.getName());
							if (value != null) {
								// The console's key properties are reused to address the local
								// MBean; the instance, metric and target type are swapped in, and
								// groupName is dropped because only the console copy is keyed by
								// server group.
								Hashtable<String, String> tmppts = target.getObjectName().getKeyPropertyList();
	   	   						tmppts.put("instanceName", instanceName);
	   	   						tmppts.put("metricName", bgt.getName());
	   	   						tmppts.put("targetType", targetType);
	   	   						tmppts.remove("groupName");
	   	   						Object origvalue = mBeanServer.getAttribute(new ObjectName("jde", tmppts),bgt.getAttributes()[idx].getName());	
	   	   						// Only a local value that is null or empty is filled from the
	   	   						// console, so settings already made on this instance are kept.
	   	   						if(origvalue==null || 
	   	   						   "".equals(origvalue)) {
									logger.log(
											Level.FINER,
											"Configuring the metric '"
													+ bgt.getName()
													+ "', attribute '"
													+ bgt.getAttributes()[idx]
															.getName()
													+ "', for instance '"
													+ instanceName
													+ "' using the management console's value of '"
													+ value.toString() + "'.");
									mBeanServer.setAttribute(new ObjectName("jde", tmppts),
															 new Attribute(bgt
																	.getAttributes()[idx]
																	.getName(),
																	value));
	   	   						}	
							}
						} 
						catch (InstanceNotFoundException ie) {
							// Ignore.
						} 
						catch (AttributeNotFoundException e) {
							// Ignore.
						} 
						catch (Exception e) {
							logger.log(
									Level.WARNING,
									"Failed to configure the metric '"
											+ bgt.getName()
											+ "', attribute '"
											+ bgt.getAttributes()[idx]
													.getName()
											+ "', for instance '"
											+ instanceName
											+ "' using the management console's value of '"
											+ (value != null ? value.toString()
													: "null")
											+ "'.  The current value for the configuration metric "
											+ "will not be changed.", e);
						}
					}
				}
			}
		}

		// Synchronize the workflow configuration.
		logger.log(Level.FINE, "Configuring the workflow settings.");
		try {
			ObjectName target = (ObjectName) mBeanServer.queryNames(
					ObjectName.getInstance("jde:instanceName=" + instanceName
							+ ",metricName=entserver_workflow,*"), null).iterator().next();
			ObjectName dbsys = (ObjectName) mBeanServer.queryNames(
					ObjectName.getInstance("jde:instanceName=" + instanceName
							+ ",metricName=entserver_db_system_settings,*"), null).iterator().next();
			// Read in pairs: the even entry is the workflow attribute and the odd entry is the db
			// system setting it is filled from, e.g. wriuser takes default_user.
			String[] attribMapping = new String[] { "wriuser", "default_user",
					"wripassword", "default_pwd", "wrienvironment",
					"default_env", "wrirole", "default_env" };
			for (int idx = 0; idx < attribMapping.length; idx += 2) {
				try {
					Object attr = mBeanServer.getAttribute(target,
							attribMapping[idx]);
					// Only an empty workflow attribute is filled. A failure on one pair is
					// swallowed so the remaining pairs are still tried.
					if (attr == null || attr.toString().length() == 0) {
						logger.log(
								Level.FINE,
								"Configuring the workflow attribute '"
										+ attribMapping[idx]);
						mBeanServer
								.setAttribute(
										target,
										new Attribute(
												attribMapping[idx],
												mBeanServer
														.getAttribute(
																dbsys,
																attribMapping[idx + 1])));
					}
				} catch (Throwable t) {
					// Ignore.
				}
			}
		} catch (Throwable t) {
			logger.log(
					Level.WARNING,
					"Unable to configure the workflow settings.  Workflow configuration may be incomplete.",
					t);
		}

		// For Windows only -- update the JDE_CG settings with the corresponding
		// settings defined for $DEVSTUDIO.
		if (platform.equals("windows")) {
			try {
				ObjectName target = (ObjectName) mBeanServer
						.queryNames(
								ObjectName.getInstance("jde:instanceName="
										+ instanceName
										+ ",metricName=entserver_jde_cg,*"),
								null).iterator().next();
				String devStudioDir = getDevStudioDir();
				String devStudioSetupDir = getDevStudioSetupDir();
				String libs = mBeanServer.getAttribute(target, "libs")
						.toString()
						.replaceAll("\\$\\{DEVSTUDIO_DIR\\}",
								escapeForRegexReplacement(devStudioDir));
				mBeanServer.setAttribute(target, new Attribute("libs", libs));
				String makedir = mBeanServer
						.getAttribute(target, "makedir")
						.toString()
						.replaceAll("\\$\\{DEVSTUDIO_SETUP\\}",
								escapeForRegexReplacement(devStudioSetupDir))
						.replaceAll("\\$\\{DEVSTUDIO_DIR\\}",
								escapeForRegexReplacement(devStudioDir));
				mBeanServer
						.setAttribute(target, new Attribute("makedir", makedir));
			} catch (Exception e) {
				logger.log(Level.WARNING,
						"Unable to configure the [JDE_CG] section of the JDE.INI",
						e);
			}
		}

		// Disable LOB storage if the management console's bootstrap database
		// type is "S".
		try {
			ObjectName jdbjmgmtObj = (ObjectName) client
					.queryNames(
							ObjectName
									.getInstance("jde:instanceName=home,targetType=mgmtconsole,metricName=jdbj_bootstrap_datasource,metricType=config,*"),
							null).iterator().next();
			Object dbtype = client
					.getAttribute(jdbjmgmtObj, "databaseType");
			if (dbtype.toString().equals("S")) {
				// Disable LOBS.
				ObjectName dbsys = (ObjectName) mBeanServer
						.queryNames(
								ObjectName.getInstance("jde:instanceName="
										+ instanceName
										+ ",metricName=entserver_db_system_settings,*"),
								null).iterator().next();
				mBeanServer.setAttribute(dbsys, new Attribute("lobflag", "N"));
			}
		} catch (Exception e) {
			logger.log(Level.WARNING,
					"Unable to configure the [DB SYSTEM SETTINGS] section of the JDE.INI",
					e);
		}

		// Ensure that a log directory exists.
		File logdir = new File(installPath, "log");
		if (!logdir.exists() || !logdir.isDirectory()) {
			// mkdir creates only the final directory, so installPath must already exist.
			logdir.mkdir();
		}

	}

	/**
	 * Returns the ObjectName of the specific metric type and name pattern
	 * (i.e., "config", "entserver_mgmt") for this instance.
	 *
	 * @param type the type of metric;  either "info", "stats", "config", or "req"
	 * @param name the name of the metric.
	 *
	 * @return the ObjectName for this metric as tracked by the MBean server.
	 *
	 * @throws MalformedObjectNameException
	 * @throws InstanceNotFoundException    
	 */
	@Override
	protected ObjectName getMetricObjectName(final String type,
			final String name) throws MalformedObjectNameException,
			InstanceNotFoundException {
		// Returns the first match; if none match, next() throws NoSuchElementException rather than
		// the declared InstanceNotFoundException.
		return (ObjectName) Server.getServer().getMBeanServer()
				.queryNames(
						new ObjectName("jde:instanceName=" + instanceName
								+ ",targetType=" + targetType
								+ ",metricName=" + name + ",metricType="
								+ type + ",*"), null).iterator().next();
	}

	@Override
	public boolean install() throws Exception {
		boolean exists = false;
		if (platform.equals("windows")) {
			if (validateEsWindows()) {
				logger.log(
						Level.INFO,
						"Skipping installation : Windows Enterprise server exists in location '"
								+ installPath + "'");
				exists = true;
			}
		} else if (platform.equals("unix")) {
			if (validateEsUnix()) {
				logger.log(
						Level.INFO,
						"Skipping installation : Unix Enterprise server exists in location '"
								+ installPath + "'");
				exists = true;
			}
		} else if (platform.equals("os400")) {
			if (validateEsIseries()) {
				logger.log(
						Level.INFO,
						"Skipping installation : iSeries Enterprise server exists in location '"
								+ installPath + "'");
				exists = true;
			}
			// Store the iSeries system library as the default system.
			MBeanServer server = Server.getServer().getMBeanServer();
			ObjectName optName = getMetricObjectName("config",
					"entserver_install");
			logger.log(Level.FINEST, "ObjectName for entserver_install is: "
					+ optName.getCanonicalName());
			// The iSeries system library is stored as the default system even when the server
			// already exists.
			server.setAttribute(optName, new Attribute("defaultSystem", iSsysLib));
		}
		if (exists) {
			// An existing server is an error for a new install, so the user picks another
			// location; otherwise it is adopted and no history is recorded.
			if (newInstall) {
				String es_exists = "Need to re-enter location of install. Enterprise Server already exists: "
						+ installPath;
				logger.log(Level.WARNING, es_exists);
				throw new Exception(es_exists);
			}
			return true;
		}

		// Track the installation within the target history.
		recordHistoricalEvent("install");
		XMLElement install = recordHistoricalEvent("changeComponent");
		install.setAttribute("instanceName", instanceName);
		install.setAttribute("targetType", targetType);
		install.setAttribute("oldComponent", "");
		install.setAttribute("newComponent", componentName);
		saveHistoryDocument();

		try {
			if (platform.equals("windows")) {
				installWindows();
			} else if (platform.equals("unix")) {
				installUnix();
			} else if (platform.equals("os400")) {
				installIseries();
			}
			File propfile = null;
			// On iSeries the classes directory sits directly under installPath; on other platforms
			// it is under system.
			if ("os400".equals(E1Agent.getAgent().getPlatform())) {
				propfile = new File(installPath + File.separatorChar
						+ "classes" + File.separatorChar
						+ JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
			} else {
				propfile = new File(installPath + File.separatorChar + "system"
						+ File.separatorChar + "classes" + File.separatorChar
						+ JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
			}
			jdelogPropertiesManager = new JdelogPropertiesManager(
					this.instanceName, this.targetType,
					propfile.getAbsolutePath());
		} catch (Exception e) {
			logger.log(
					Level.WARNING,
					"Unable to install the enterprise server instance '"
							+ instanceName + "'.", e);
			throw e;
		}
		// Needs jdelogPropertiesManager set above; it runs outside the try, so its failures
		// propagate without the warning log.
		configureJdeLogProperties();

		return true;
	}

	private void installWindows() throws Exception {
		logger.log(Level.INFO, "Beginning install of Windows Enterprise Server.");
		logger.log(Level.FINER, "Extracting component :" + componentName);

		// The version comes from ptf.log, so extraction has to finish first.
		extractComponent(componentName, installPath, false);
		// Read the version of the installed server.
		version = readEnterpriseServerFile(installPath + File.separatorChar
				+ "system" + File.separatorChar + "bin32" + File.separator
				+ "ptf.log", true);
		MBeanServer server = Server.getServer().getMBeanServer();
		ObjectName optName = getMetricObjectName("config", "entserver_install");
		// For instance "ES1" the prefix is "JDE ES1"; getServiceName later turns it into "JDE ES1
		// B9 Network", the name looked for in the NET START output.
		String servicePFX = "JDE "+instanceName;
		logger.log(Level.FINER, "Setting service prefix to :" + servicePFX);
		server.setAttribute(optName, new Attribute("startServicePrefix",
		servicePFX));
		// Register the new service.
		String[] jdesnetRegistration = { installPath + File.separatorChar
				+ "system" + File.separatorChar + "bin32" + File.separatorChar
				+ "jdesnet", "-i", "-s" };
		logger.log(Level.FINER, "Installing service - trying to run '"
				+ jdesnetRegistration[0] + "'.");
		E1AgentUtils.CommandLineReader clr = E1AgentUtils.CommandLineReader
				.getInstance(jdesnetRegistration);
		String lines[] = clr.getStdoutAsArray();
		if (lines != null) {
			for (int i = 0; i < lines.length; i++) {
				logger.log(Level.FINER, lines[i]);
			}
		}

		// Line breaks are written both as newline and as <br>. A non-zero exit from the service
		// registration aborts the install.
		if (clr.getExitCode() != 0) {
			String errMsg = "Could not install the enterprise server service correctly."
					+ "\n<br>"
					+ clr.getStdout()
					+ "\n<br>"
					+ clr.getStderr()
					+ "\n<br>"
					+ "This might be the result of missing Microsoft Visual Studio rumtime DLLs on your system. "
					+ "\n<br>"
					+ "Verify that your system conforms to the MTR.";
			logger.log(Level.WARNING, errMsg);
			throw new Exception(errMsg);
		}
	}

	/**
	 * Tries to find a compressed E1 system archive ending in .z within the
	 * specified directory.
	 *
	 * @param path The directory to search, ignoring any sub-folders.
	 * @return A File object representing the archive;  otherwise, null.
	 */
	private File getCompressedSystemZ(String path) {
		logger.log(Level.FINER,
				"Searching the directory {0} for a compressed E1 system archive ending in .z",
				new Object[] { path });

		File dir = new File(path);
		// Only logged; listFiles then returns null and the method ends with null.
		if (!dir.isDirectory()) {
			logger.log(Level.FINER, "The specified directory {0} does not exist;  unable to find a "
							+ "compressed E1 system archive",
					new Object[] { path });
		}

		// Find the full path name that ends with .z and exists as a file.
		File[] matches = dir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				if (pathname.isFile()
						&& pathname.getAbsolutePath().toLowerCase()
								.endsWith(".z"))
					return true;
				return false;
			}
		});
		if (matches != null && matches.length > 0) {
			logger.log(Level.FINER,
					"Located the compressed E1 system archive {0} in the directory {1}",
					new Object[] { matches[0].getName(),
							matches[0].getParentFile().getAbsolutePath() });
			return matches[0];
		}

		logger.log(Level.FINER,
				"Unable to locate a compressed E1 system archive in the directory {0}",
				new Object[] { path });
		return null;
	}
}
