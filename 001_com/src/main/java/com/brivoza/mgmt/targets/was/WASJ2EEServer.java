/*
 * Holds a connection to one WebSphere server's MBeans and exposes its cell, node and port
 * settings. The connection is opened lazily by connect(), which queryNames, invoke and getState
 * all call first, so a dropped connection is rebuilt on the next use. The connector and the
 * AdminClient that wraps it are shared state, set together in connect() and cleared together in
 * disconnect(). stop() and preDeregister() both disconnect, and preRegister ignores the name it is
 * offered and builds its own ObjectName from the profile.
 */
package com.brivoza.mgmt.targets.was;

import com.ibm.websphere.management.AdminClient;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * A WebSphere application server of a profile (JSR 77 J2EEServer): its cell, node and ports. The
 * agent reaches the server's MBeans through the standard JMX connector at its bootstrap address
 * (service:jmx:iiop://host:bootstrapPort/jndi/JMXConnector), as the profile's credentials allow,
 * and starts and stops it through its profile.
 */
public class WASJ2EEServer implements MBeanRegistration {

	private static Logger logger = Logger.getLogger(WASJ2EEServer.class.getName());

	private final String serverName;

	private final WASProfile profile;

	private final String cellName;

	private final String nodeName;

	private final String bootstrapHost;

	private final int bootstrapPort;

	private int mqPort = 0;

	private int rmiPort = 0;

	private int defaultHttpPort = 0;

	private int jmsServerQueuedAddress = 0;

	private boolean clustered = false;

	private String clusterName = null;

	private ObjectName objectName = null;

	private JMXConnector connector = null;

	private AdminClient adminClient = null;

	public WASJ2EEServer(String serverName, WASProfile profile, String cellName, String nodeName,
			String bootstrapHost, int bootstrapPort) {
		this.serverName = serverName;
		this.profile = profile;
		this.cellName = cellName;
		this.nodeName = nodeName;
		this.bootstrapHost = bootstrapHost;
		this.bootstrapPort = bootstrapPort;
	}

	/**
	 * Connects to the server's MBean server unless a working connection exists.
	 */
	public synchronized void connect() throws Exception {
		// A cheap remote call probes whether the existing connection still works; if it throws,
		// the stale connector is closed and a new one is opened below.
		if (connector != null) {
			try {
				connector.getMBeanServerConnection().getDefaultDomain();
				return;
			} catch (Exception e) {
				disconnect();
			}
		}
		Map env = new HashMap();
		// Credentials are sent only when the profile has security enabled and a user set;
		// otherwise the environment map stays empty.
		if (profile.isSecurityEnabled() && profile.getWasUser() != null) {
			env.put(JMXConnector.CREDENTIALS, new String[] {profile.getWasUser(), profile.getWasPassword()});
		}
		JMXServiceURL url = new JMXServiceURL("service:jmx:iiop://" + bootstrapHost + ":" + bootstrapPort
				+ "/jndi/JMXConnector");
		logger.log(Level.FINE, "Connecting to the WebSphere server {0} at {1}", new Object[] {serverName, url});
		connector = JMXConnectorFactory.connect(url, env);
		final MBeanServerConnection conn = connector.getMBeanServerConnection();
		// This client forwards its two calls to the connection captured here, so it stays bound to
		// that connection until disconnect() replaces or clears it.
		adminClient = new AdminClient() {
			public Set queryNames(ObjectName name, QueryExp query) throws Exception {
				return conn.queryNames(name, query);
			}

			public Object invoke(ObjectName name, String operation, Object[] params, String[] signature)
					throws Exception {
				return conn.invoke(name, operation, params, signature);
			}
		};
	}

	private synchronized void disconnect() {
		try {
			if (connector != null) {
				connector.close();
			}
		} catch (Exception e) {
			logger.log(Level.FINE, "Closing the connection to " + serverName, e);
		}
		// Both fields are cleared even when close() failed, so the next connect() always builds a
		// fresh connection.
		connector = null;
		adminClient = null;
	}

	/** The admin client of the connected server, or null before connect. */
	public AdminClient getAdminClient() {
		// Null before the first connect() and after disconnect() or stop().
		return adminClient;
	}

	public Set queryNames(ObjectName name, QueryExp query) throws Exception {
		// Connecting first means a caller never has to call connect() itself, and a lost
		// connection is reopened here.
		connect();
		return adminClient.queryNames(name, query);
	}

	public Object invoke(ObjectName name, String operation, Object[] params, String[] signature) throws Exception {
		connect();
		return adminClient.invoke(name, operation, params, signature);
	}

	/** 1 when the server's Server MBean reports STARTED, 3 when it can't be reached. */
	public int getState() {
		try {
			connect();
			Set servers = adminClient.queryNames(new ObjectName("WebSphere:type=Server,name=" + serverName + ",*"), null);
			// An empty query result gives 3. Any exception, including a failed connect, also gives
			// 3 through the catch, so this method never throws.
			return servers.isEmpty() ? 3 : 1;
		} catch (Exception e) {
			return 3;
		}
	}

	/** Starts the server through its profile. */
	public void start() throws Exception {
		profile.startServer(nodeName, serverName);
	}

	/** Stops the server through its profile. */
	public void stop() throws Exception {
		// The connection is dropped before the server goes down, so no connector to a stopped
		// server is kept. The next call reconnects.
		disconnect();
		profile.stopServer(nodeName, serverName);
	}

	public String getName() {
		return serverName;
	}

	public String getCellName() {
		return cellName;
	}

	public String getNodeName() {
		return nodeName;
	}

	public String getBootstrapHost() {
		return bootstrapHost;
	}

	public int getBootstrapPort() {
		return bootstrapPort;
	}

	public int getMqPort() {
		return mqPort;
	}

	public void setMqPort(int mqPort) {
		this.mqPort = mqPort;
	}

	public int getRmiPort() {
		return rmiPort;
	}

	public void setRmiPort(int rmiPort) {
		this.rmiPort = rmiPort;
	}

	public int getDefaultHttpPort() {
		return defaultHttpPort;
	}

	public void setDefaultHttpPort(int defaultHttpPort) {
		this.defaultHttpPort = defaultHttpPort;
	}

	public int getJmsServerQueuedAddress() {
		return jmsServerQueuedAddress;
	}

	public void setJmsServerQueuedAddress(int jmsServerQueuedAddress) {
		this.jmsServerQueuedAddress = jmsServerQueuedAddress;
	}

	/** Marks the server as a cluster member. */
	public void isClustered(boolean clustered) {
		// Despite the method's name, this sets the flag; getClustered() reads it.
		this.clustered = clustered;
	}

	public boolean getClustered() {
		return clustered;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public ObjectName getObjectName() {
		return objectName;
	}

	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		// The name passed in is ignored, and the MBean is registered under a "jde" domain name
		// built from the instance, profile, node and server.
		Hashtable keys = new Hashtable();
		keys.put("instanceName", profile.getWasInstance().getInstanceName());
		keys.put("targetType", profile.getWasInstance().getTargetType());
		keys.put("metricName", "was_component");
		keys.put("metricType", "runtime");
		keys.put("profileName", profile.getProfileName());
		// Node and server names are quoted so that characters such as a comma, equals sign or
		// colon cannot break the ObjectName. For example, server1 becomes "server1" with the
		// quotes included.
		keys.put("nodeName", ObjectName.quote(nodeName));
		keys.put("serverName", ObjectName.quote(serverName));
		objectName = new ObjectName("jde", keys);
		return objectName;
	}

	public void postRegister(Boolean registrationDone) {
	}

	public void preDeregister() {
		// Closes the JMX connection before the MBean leaves the MBean server.
		disconnect();
	}

	public void postDeregister() {
		// Cleared so getObjectName() returns null once the MBean is unregistered.
		objectName = null;
	}
}
