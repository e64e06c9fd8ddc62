/*
 * Holds what is known of one web server node of a profile: its cell, node and server names, host,
 * ports and describing file, all fixed at construction. It publishes this as a JMX MBean. Its
 * state is never cached, since each getState call opens a fresh TCP connection. On registration
 * the name the MBean server proposes is ignored, and one is built from the profile, its instance
 * and the node and server names; it is kept until deregistration clears it.
 */
package com.brivoza.mgmt.targets.was;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Hashtable;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * A web server node of a WebSphere profile (an HTTP server the cell knows), with its host, ports and
 * the server.xml that describes it.
 */
public class WebServerNode implements MBeanRegistration {

	private final WASProfile profile;

	private final String cellName;

	private final String nodeName;

	private final String serverName;

	private final String host;

	private final int port;

	private final int adminPort;

	private final File serverFile;

	private ObjectName objectName = null;

	public WebServerNode(WASProfile profile, String cellName, String nodeName, String serverName, String host,
			int port, int adminPort, File serverFile) {
		this.profile = profile;
		this.cellName = cellName;
		this.nodeName = nodeName;
		this.serverName = serverName;
		this.host = host;
		this.port = port;
		this.adminPort = adminPort;
		this.serverFile = serverFile;
	}

	public String getCellName() {
		return cellName;
	}

	public String getNodeName() {
		return nodeName;
	}

	public String getName() {
		return serverName;
	}

	public int getPort() {
		return port;
	}

	public int getAdminPort() {
		return adminPort;
	}

	public String getServerFile() {
		return serverFile.getAbsolutePath();
	}

	/** 1 while the web server accepts connections on its port, 3 otherwise. */
	public int getState() {
		// A port of zero or below yields -1 without any connection attempt.
		if (port <= 0) {
			return -1;
		}
		Socket s = new Socket();
		try {
			// Waits at most 2000 ms; a refused, unreachable or timed-out connection is caught
			// below and reported as 3.
			s.connect(new InetSocketAddress(host, port), 2000);
			return 1;
		} catch (Exception e) {
			return 3;
		} finally {
			try {
				s.close();
			} catch (Exception e) {
				// nothing to do
			}
		}
	}

	public ObjectName getObjectName() {
		return objectName;
	}

	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		Hashtable keys = new Hashtable();
		keys.put("instanceName", profile.getWasInstance().getInstanceName());
		keys.put("targetType", profile.getWasInstance().getTargetType());
		keys.put("metricName", "was_webserver");
		keys.put("metricType", "runtime");
		keys.put("profileName", profile.getProfileName());
		// Node and server names are quoted because they may hold characters a bare ObjectName
		// value rejects, such as a comma or colon.
		keys.put("nodeName", ObjectName.quote(nodeName));
		keys.put("serverName", ObjectName.quote(serverName));
		objectName = new ObjectName("jde", keys);
		return objectName;
	}

	public void postRegister(Boolean registrationDone) {
	}

	public void preDeregister() {
	}

	public void postDeregister() {
		objectName = null;
	}
}
