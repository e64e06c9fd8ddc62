package com.brivoza.mgmt.targets.mgmtconsole;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.targets.ManagedTarget;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.ObjectName;

import oracle.xml.parser.v2.XMLElement;

/**
 * The management console: the target "home" of a management server agent. It keeps the managed
 * homes (the standalone agents that report to it, each with the instances it manages) and is
 * the parent of the management server's own configuration metrics.
 */
public class ManagementConsole extends ManagedTarget {

	private static Logger logger = Logger.getLogger(ManagementConsole.class.getName());

	/**
	 * Set by the constructor, so the most recently created console wins; null until one is
	 * created.
	 */
	private static ManagementConsole instance = null;

	/** Managed homes keyed by hostName:jdeHome. */
	private final Map<String, ManagedHome> managedHomes = Collections.synchronizedMap(new HashMap<String, ManagedHome>());

	private long sequence = 0;

	/**
	 * A standalone agent (host and install home) and the instances it manages, as instanceName:targetType.
	 */
	public static class ManagedHome implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String hostName;

		private final String jdeHome;

		private final Set managedInstances;

		public ManagedHome(String hostName, String jdeHome, Set managedInstances) {
			this.hostName = hostName;
			this.jdeHome = jdeHome;
			this.managedInstances = managedInstances;
		}

		public String getHostName() {
			return hostName;
		}

		public String getJdeHome() {
			return jdeHome;
		}

		public Set getManagedInstances() {
			return managedInstances;
		}
	}

	/**
	 * Creates the console; there is one per management server agent.
	 */
	public ManagementConsole() {
		super("mgmtconsole", "home");
		// When the agent has no config directory, the directory the superclass set is kept.
		this.configDir = E1Agent.getAgent().getConfigDir() == null ? this.configDir
				: E1Agent.getAgent().getConfigDir().getAbsolutePath();
		this.state = 1;
		instance = this;
	}

	public static ManagementConsole getInstance() {
		return instance;
	}

	/**
	 * Adds (or refreshes) a managed home with the instances its agent's target collection lists.
	 */
	public void addManagedHome(String hostName, String jdeHome, MBeanServerConnection connection) {
		// A failed read, or an attribute that is not a Set, still registers the home, with an
		// empty instance set.
		Set instances = new HashSet();
		try {
			Object list = connection.getAttribute(ObjectName.getInstance("jde:targetType=ManagedTargets"),
					"managedInstances");
			if (list instanceof Set) {
				instances.addAll((Set) list);
			}
		} catch (Exception e) {
			logger.log(Level.FINE, "Unable to read the managed instances of the home " + hostName + ":" + jdeHome, e);
		}
		// Keyed by hostName:jdeHome, so adding the same home again replaces its entry and
		// refreshes its instance set.
		managedHomes.put(hostName + ":" + jdeHome, new ManagedHome(hostName, jdeHome, instances));
		logger.log(Level.FINE, "The managed home {0}:{1} manages {2}", new Object[] {hostName, jdeHome, instances});
	}

	public Map getManagedHomes() {
		// Copying iterates the synchronized map, so it must hold the map's own lock. Callers get a
		// snapshot that later adds do not change.
		synchronized (managedHomes) {
			return new HashMap<String, ManagedHome>(managedHomes);
		}
	}

	/**
	 * Records the new JMX port of the management server and tells the listeners.
	 */
	public void notifyJMXPort(int port) {
		// The port is persisted and the history event saved before the listeners are told.
		savePersistedProperty("jmxPort", Integer.toString(port));
		XMLElement event = recordHistoricalEvent("changeJMXPort");
		event.setAttribute("port", Integer.toString(port));
		saveHistoryDocument();
		// The sequence is incremented before use, so the first notification carries 1. The source
		// falls back to the console itself while it has no object name.
		sendNotification(new Notification("jde.mgmtconsole.jmxport", getObjectName() == null ? (Object) this
				: getObjectName(), ++sequence, System.currentTimeMillis(), Integer.toString(port)));
	}

	/** The console runs as long as its agent does. */
	public void start(String userName) {
	}

	/** The console stops only with its agent. */
	public void stop(String userName) {
	}

	/** The console comes with the management server agent. */
	public boolean install() {
		return true;
	}

	/** The management console may not be removed. */
	public boolean uninstall() {
		return false;
	}
}
