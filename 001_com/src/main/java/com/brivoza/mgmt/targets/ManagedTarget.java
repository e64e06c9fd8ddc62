package com.brivoza.mgmt.targets;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.log.JdelogPropertiesManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanNotificationInfo;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationEmitter;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.apache.commons.modeler.ManagedBean;
import org.apache.commons.modeler.Registry;

/**
 * Base of every managed target (enterprise server, web server, J2EE server, ...). A target lives
 * in its own folder below the agent's targets directory: the instance properties file
 * (config/&lt;instanceName&gt;.properties) keeps its persisted properties and history.xml the
 * events that were done to it. Subclasses start, stop, install and uninstall the instance.
 * <p>
 * A target is also the class loader that keys its own commons modeler registry
 * (Registry.getRegistry(target, null) and unregisterRegistry(target)), and it sends
 * notifications to the listeners of its MBean.
 */
public abstract class ManagedTarget extends ClassLoader implements MBeanRegistration, NotificationEmitter {

	private static Logger logger = Logger.getLogger(ManagedTarget.class.getName());

	/** Name of the MBean descriptor file that a software component carries. */
	protected static final String MBEAN_DESCRIPTOR_FILE = "mbeans-descriptors.xml";

	/** The type of target (entserver, webserver, ...). */
	protected String targetType = null;

	/** The name of the managed instance. */
	protected String instanceName = null;

	/** A description of the instance; the instance name when none is set. */
	protected String description = null;

	/** Where the instance is installed. */
	protected String installPath = null;

	/** The folder of the instance below the agent's targets directory. */
	protected File scfTargetDir = null;

	/** The configuration directory of the instance. */
	protected String configDir = null;

	/** The default log directory of the instance. */
	protected String targetLogDir = null;

	/** The directories searched for log files. */
	protected List<String> logDirs = new ArrayList<String>();

	/** The number of log files found in the log directories. */
	protected int logCount = 0;

	/** The last state reported for the instance. */
	protected int state = -1;

	/** The MBean server the target is registered with. */
	protected MBeanServer mBeanServer = null;

	/** The name the target is registered under. */
	protected ObjectName objectName = null;

	/** The MBean descriptors of the target and its software component. */
	protected Registry theRegistry = null;

	private XMLDocument historyDocument = null;

	private final NotificationBroadcasterSupport broadcaster = new NotificationBroadcasterSupport();

	/**
	 * Creates the target and its folder below the agent's targets directory.
	 *
	 * @param targetType the type of the target.
	 * @param instanceName the name of the managed instance.
	 */
	protected ManagedTarget(String targetType, String instanceName) {
		// The parent is the loader of this class. The target itself is the key of its modeler
		// registry in getRegistry.
		super(ManagedTarget.class.getClassLoader());
		this.targetType = targetType;
		this.instanceName = instanceName;
		// Without a targets directory or an instance name, scfTargetDir stays null and the
		// history, the persisted properties and the descriptor extraction do nothing.
		File targetsDir = E1Agent.getAgent().getTargetsDirectory();
		if (targetsDir != null && instanceName != null) {
			this.scfTargetDir = new File(targetsDir, instanceName);
			// A failed mkdirs is only logged; the paths below are still set and later file writes
			// fail on their own.
			if (!this.scfTargetDir.isDirectory() && !this.scfTargetDir.mkdirs()) {
				logger.log(Level.WARNING, "Unable to create the target directory ''{0}''.", this.scfTargetDir);
			}
			this.installPath = this.scfTargetDir.getAbsolutePath();
			this.configDir = new File(this.scfTargetDir, "config").getAbsolutePath();
		}
	}

	/** Starts the instance. */
	public abstract void start(String userName) throws Exception;

	/** Stops the instance. */
	public abstract void stop(String userName) throws Exception;

	/** Installs the instance. */
	public abstract boolean install() throws Exception;

	/** Removes the instance. */
	public abstract boolean uninstall() throws Exception;

	/** The state of the instance: 0 starting, 1 running, 2 stopping, 3 stopped, -1 unknown. */
	public int getState() {
		return state;
	}

	public String getTargetType() {
		return targetType;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public String getDescription() {
		return description != null ? description : instanceName;
	}

	public String getInstallPath() {
		return installPath;
	}

	public String getConfigDir() {
		return configDir;
	}

	public String[] getLogDirs() {
		// Returns a copy, so callers cannot change the list.
		return logDirs.toArray(new String[logDirs.size()]);
	}

	public int getLogCount() {
		return logCount;
	}

	public Registry getRegistry() {
		if (theRegistry == null) {
			// This is created on first use and then cached; loadConfigurationMetricsFromRegistry
			// sees it only after this has run.
			theRegistry = Registry.getRegistry(this, null);
		}
		return theRegistry;
	}

	public ObjectName getObjectName() {
		return objectName;
	}

	/**
	 * Adds the directories of the log files named in jdelog.properties to the log directories.
	 */
	public void setLogDirs(JdelogPropertiesManager manager) {
		String[][] names = {manager.getManagedLogs(), manager.getManagedUserLogs()};
		for (int n = 0; n < names.length; n++) {
			for (int i = 0; i < names[n].length; i++) {
				try {
					ObjectName log = manager.getLogObjectName(names[n][i]);
					// Logs without an MBean name, or read before registration, are skipped; the
					// directory is added once, by absolute path.
					Object file = log == null || mBeanServer == null ? null : mBeanServer.getAttribute(log, "logFile");
					File dir = file == null ? null : new File(file.toString()).getParentFile();
					if (dir != null && !logDirs.contains(dir.getAbsolutePath())) {
						logDirs.add(dir.getAbsolutePath());
					}
				} catch (Exception e) {
					// A failing log is skipped and the rest are still read. logCount is not
					// changed here.
					logger.log(Level.FINE, "Unable to read the log file of '" + names[n][i] + "' for instance "
							+ instanceName, e);
				}
			}
		}
	}

	/**
	 * The name of a metric MBean of this instance.
	 *
	 * @param type the metric type (config, runtime).
	 * @param name the metric name.
	 */
	protected ObjectName getMetricObjectName(final String type, final String name)
			throws MalformedObjectNameException, InstanceNotFoundException {
		// instanceName and targetType go into the name unquoted, so a comma, equals sign, colon or
		// asterisk in them breaks the pattern. The trailing ",*" allows extra keys, and with
		// several matches the one returned is whichever the set yields first. Needs mBeanServer,
		// which is set only while the target is registered.
		ObjectName pattern = new ObjectName("jde:instanceName=" + instanceName + ",targetType=" + targetType
				+ ",metricName=" + name + ",metricType=" + type + ",*");
		java.util.Set names = mBeanServer.queryNames(pattern, null);
		if (names.isEmpty()) {
			throw new InstanceNotFoundException(pattern.toString());
		}
		return (ObjectName) names.iterator().next();
	}

	/*------------------------------------------------------------ history */

	private File getHistoryFile() {
		return scfTargetDir == null ? null : new File(scfTargetDir, "history.xml");
	}

	/**
	 * Adds an event to the history of the instance; callers add their attributes to the element
	 * returned and then call saveHistoryDocument.
	 */
	public synchronized XMLElement recordHistoricalEvent(String eventName) {
		// The history is read once and then kept in memory. A missing or empty file, or one that
		// fails to parse, starts a new history, and the next save overwrites the old file with it.
		if (historyDocument == null) {
			File f = getHistoryFile();
			if (f != null && f.length() > 0) {
				try {
					DOMParser parser = new DOMParser();
					parser.parse(f.toURI().toURL());
					historyDocument = parser.getDocument();
				} catch (Exception e) {
					logger.log(Level.WARNING, "Unable to read the history of instance " + instanceName
							+ ", a new history is started.", e);
				}
			}
			if (historyDocument == null) {
				historyDocument = new XMLDocument();
				XMLElement root = (XMLElement) historyDocument.appendChild(historyDocument.createElement("history"));
				root.setAttribute("instanceName", instanceName);
				root.setAttribute("targetType", targetType);
			}
		}
		XMLElement event = (XMLElement) historyDocument.getDocumentElement().appendChild(
				historyDocument.createElement("event"));
		event.setAttribute("name", eventName);
		// date is human readable; time is milliseconds since the epoch.
		event.setAttribute("date", new Date().toString());
		event.setAttribute("time", Long.toString(System.currentTimeMillis()));
		return event;
	}

	/**
	 * Writes the history of the instance to history.xml in the target directory.
	 */
	public synchronized void saveHistoryDocument() {
		File f = getHistoryFile();
		if (historyDocument == null || f == null) {
			return;
		}
		try {
			// Each save replaces the whole file with the in-memory history.
			OutputStream out = new FileOutputStream(f);
			try {
				historyDocument.print(out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "Unable to save the history of instance " + instanceName + " to " + f, e);
		}
	}

	/*------------------------------------------------ persisted properties */

	private File getPropertiesFile() {
		return scfTargetDir == null ? null : new File(new File(scfTargetDir, "config"), instanceName + ".properties");
	}

	private synchronized Properties loadPersistedProperties() {
		Properties props = new Properties();
		File f = getPropertiesFile();
		if (f != null && f.exists()) {
			try {
				InputStream in = new FileInputStream(f);
				try {
					props.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				logger.log(Level.WARNING, "Unable to read the instance properties " + f, e);
			}
		}
		return props;
	}

	private synchronized void storePersistedProperties(Properties props) {
		File f = getPropertiesFile();
		if (f == null) {
			return;
		}
		// The config folder is created here because the constructor only computes its path.
		f.getParentFile().mkdirs();
		try {
			OutputStream out = new FileOutputStream(f);
			try {
				props.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "Unable to save the instance properties " + f, e);
		}
	}

	/**
	 * The load, change and store run under this target's lock, so two saves on one target cannot
	 * drop each other's change; the file is re-read each time, and edits made outside the agent
	 * are kept.
	 */
	public synchronized void savePersistedProperty(String name, String value) {
		Properties props = loadPersistedProperties();
		props.setProperty(name, value);
		storePersistedProperties(props);
	}

	public String retrievePersistedProperty(String name) {
		return loadPersistedProperties().getProperty(name);
	}

	public boolean persistedPropertyExists(String name) {
		return loadPersistedProperties().containsKey(name);
	}

	public synchronized void removePersistedProperty(String name) {
		Properties props = loadPersistedProperties();
		// The file is rewritten only when the property was present.
		if (props.remove(name) != null) {
			storePersistedProperties(props);
		}
	}

	/*-------------------------------------------------- software components */

	/**
	 * The jar file of a registered software component, or null.
	 */
	private File getComponentFile(String componentName) {
		try {
			// This queries the agent server's MBean server, not the one this target is registered
			// with. Any failure, including a missing absolutePath, falls back to a file of that
			// name in the components directory.
			java.util.Set names = Server.getServer().getMBeanServer().queryNames(
					new ObjectName("jde:targetType=component,componentName="
							+ E1AgentUtils.quote(componentName) + ",*"), null);
			if (!names.isEmpty()) {
				Object path = Server.getServer().getMBeanServer().getAttribute(
						(ObjectName) names.iterator().next(), "absolutePath");
				return new File(path.toString());
			}
		} catch (Exception e) {
			logger.log(Level.FINE, "No registered software component named " + componentName, e);
		}
		File f = new File(E1Agent.getAgent().getComponentsDir(), componentName);
		return f.isFile() ? f : null;
	}

	/**
	 * Extracts a software component into a directory.
	 *
	 * @return true when the component was found and extracted.
	 */
	protected boolean extractComponent(String componentName, String directory, boolean overwrite) throws IOException {
		File component = getComponentFile(componentName);
		if (component == null) {
			logger.log(Level.WARNING, "Unable to find the software component ''{0}''.", componentName);
			return false;
		}
		new File(directory).mkdirs();
		E1AgentUtils.extractJarFile(component.getAbsolutePath(), directory, overwrite);
		return true;
	}

	/**
	 * Extracts the MBean descriptors of a software component into the target directory.
	 */
	protected boolean extractComponentMBeanDescriptor(String componentName) throws IOException {
		File component = getComponentFile(componentName);
		if (component == null || scfTargetDir == null) {
			return false;
		}
		// Overwrite is on, so an existing descriptor is replaced; success is judged by the file
		// existing afterwards.
		E1AgentUtils.extractJarFileEntry(component.getAbsolutePath(), scfTargetDir.getAbsolutePath(),
				MBEAN_DESCRIPTOR_FILE, true);
		return new File(scfTargetDir, MBEAN_DESCRIPTOR_FILE).exists();
	}

	/**
	 * Loads the MBean descriptors of the target's software component (extracted into the target
	 * directory) into a registry.
	 */
	protected void loadTargetMBeanDescriptors(Registry registry, String componentName) throws Exception {
		if (scfTargetDir == null) {
			return;
		}
		File descriptors = new File(scfTargetDir, MBEAN_DESCRIPTOR_FILE);
		// Extraction happens only when no descriptor exists yet, so an already extracted one is
		// kept even if the component has changed.
		if (!descriptors.exists() && componentName != null) {
			extractComponentMBeanDescriptor(componentName);
		}
		if (descriptors.exists()) {
			registry.loadDescriptors(descriptors.toURI().toURL());
		}
	}

	/**
	 * Registers a configuration metric for every MBean descriptor of the registry in the config
	 * group.
	 */
	protected void loadConfigurationMetricsFromRegistry() {
		if (theRegistry == null || mBeanServer == null) {
			return;
		}
		String[] names = theRegistry.findManagedBeans("config");
		for (int i = 0; names != null && i < names.length; i++) {
			ManagedBean bean = theRegistry.findManagedBean(names[i]);
			try {
				ObjectName on = new ObjectName("jde:instanceName=" + instanceName + ",targetType=" + targetType
						+ ",metricType=config,metricName=" + bean.getName() + ",*");
				if (mBeanServer.queryNames(on, null).isEmpty()) {
					// Per JMX, a null name is accepted only when the MBean supplies its own name
					// in preRegister. The emptiness check above means a repeated call skips
					// metrics that are already registered.
					mBeanServer.registerMBean(new IniDynamicMBean(this, bean.getName()), null);
				}
			} catch (Exception e) {
				logger.log(Level.WARNING, "Unable to register the configuration metric " + names[i]
						+ " for instance " + instanceName, e);
			}
		}
	}

	/**
	 * Escapes a text for use as the replacement of a regular expression.
	 */
	protected String escapeForRegexReplacement(String text) {
		// Null becomes an empty string. Backslash and dollar are escaped, so "C:\a$b" becomes
		// "C:\\a\$b" and is inserted literally.
		return text == null ? "" : Matcher.quoteReplacement(text);
	}

	/**
	 * Copies the configuration metrics of a reference instance to the same metrics of this
	 * instance; metrics the reference lacks (or all, without a reference) get their defaults.
	 */
	public void performDefaultConfig(String refInstance) {
		if (mBeanServer == null) {
			return;
		}
		try {
			java.util.Set metrics = mBeanServer.queryNames(new ObjectName("jde:instanceName=" + instanceName
					+ ",targetType=" + targetType + ",metricType=config,*"), null);
			for (java.util.Iterator i = metrics.iterator(); i.hasNext();) {
				ObjectName metric = (ObjectName) i.next();
				try {
					// The reference query has no targetType key, so a metric of the same name on a
					// reference instance of any type matches, and only the first match is used.
					java.util.Set refs = refInstance == null ? java.util.Collections.EMPTY_SET : mBeanServer.queryNames(
							new ObjectName("jde:instanceName=" + refInstance + ",metricType=config,metricName="
									+ metric.getKeyProperty("metricName") + ",*"), null);
					if (refs.isEmpty()) {
						// Without a reference, the metric resets itself to its defaults.
						mBeanServer.invoke(metric, "performDefaultConfig", new Object[] {null},
								new String[] {"java.lang.String"});
						continue;
					}
					ObjectName ref = (ObjectName) refs.iterator().next();
					javax.management.MBeanAttributeInfo[] infos = mBeanServer.getMBeanInfo(ref).getAttributes();
					List<String> names = new ArrayList<String>();
					for (int a = 0; a < infos.length; a++) {
						if (infos[a].isWritable() && !"modelerType".equals(infos[a].getName())) {
							names.add(infos[a].getName());
						}
					}
					// Per JMX, setAttributes does not throw for attributes it cannot set; it
					// leaves them out of the list it returns, which is ignored here.
					mBeanServer.setAttributes(metric, mBeanServer.getAttributes(ref, names.toArray(new String[names.size()])));
				} catch (Exception e) {
					logger.log(Level.WARNING, "Unable to configure the metric " + metric + " of instance " + instanceName, e);
				}
			}
		} catch (MalformedObjectNameException e) {
			logger.log(Level.WARNING, "Unable to configure instance " + instanceName, e);
		}
	}

	/*------------------------------------------------------- notifications */

	public void sendNotification(Notification notification) {
		broadcaster.sendNotification(notification);
	}

	public void addNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback) {
		broadcaster.addNotificationListener(listener, filter, handback);
	}

	public void removeNotificationListener(NotificationListener listener) throws ListenerNotFoundException {
		broadcaster.removeNotificationListener(listener);
	}

	public void removeNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback)
			throws ListenerNotFoundException {
		broadcaster.removeNotificationListener(listener, filter, handback);
	}

	public MBeanNotificationInfo[] getNotificationInfo() {
		return broadcaster.getNotificationInfo();
	}

	/*------------------------------------------------------ MBean lifecycle */

	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		// The given name is returned as is, so the target must be registered under an explicit
		// name.
		this.mBeanServer = server;
		this.objectName = name;
		return name;
	}

	public void postRegister(Boolean registrationDone) {
		// TRUE.equals also covers a null argument; metrics load only after a successful
		// registration.
		if (Boolean.TRUE.equals(registrationDone)) {
			loadConfigurationMetricsFromRegistry();
		}
	}

	/**
	 * The config metrics of the instance are unregistered before the target goes away; one that
	 * fails is logged and the rest still go.
	 */
	public void preDeregister() throws Exception {
		if (mBeanServer == null) {
			return;
		}
		java.util.Set metrics = mBeanServer.queryNames(new ObjectName("jde:instanceName=" + instanceName
				+ ",targetType=" + targetType + ",metricType=config,*"), null);
		for (java.util.Iterator i = metrics.iterator(); i.hasNext();) {
			try {
				mBeanServer.unregisterMBean((ObjectName) i.next());
			} catch (Exception e) {
				logger.log(Level.FINE, "Unable to unregister a metric of instance " + instanceName, e);
			}
		}
	}

	public void postDeregister() {
		// Clearing these turns performDefaultConfig, setLogDirs and the metric loading into no-ops
		// until the next registration.
		this.mBeanServer = null;
		this.objectName = null;
	}
}
