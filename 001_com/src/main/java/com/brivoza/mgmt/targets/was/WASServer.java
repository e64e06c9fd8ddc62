package com.brivoza.mgmt.targets.was;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.ManagedTarget;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/**
 * Base of the WebSphere Application Server targets. An instance is a WAS_HOME; its profiles
 * (WASProfile, one MBean each) are discovered from the profile registry by the version-specific
 * subclass. The WebSphere admin client jars the agent needs are copied into the agent's
 * lib/ext; their state is kept as the WAS jar status.
 */
public abstract class WASServer extends ManagedTarget implements NotificationListener {

	private static Logger logger = Logger.getLogger(WASServer.class.getName());

	/** The WAS jar status: the jars are in place, could not be copied, or were just copied (restart). */
	public static final int JARS_OK = 0, JARS_FAILED = 1, JARS_COPIED = 2;

	/** The WAS_HOME of the instance. */
	protected String wasHome = null;

	/** The product version, e.g. 7.0.0.11. */
	protected String version = null;

	/** The profiles of the instance by profile name. */
	protected Map profileMap = new Hashtable();

	private int wasJarStatus = JARS_OK;

	protected WASServer(String targetType, String instanceName, String wasHome) throws Exception {
		super(targetType, instanceName);
		// A null or non-directory home is rejected before any field is set.
		if (wasHome == null || !new File(wasHome).isDirectory()) {
			throw new Exception("The WebSphere location '" + wasHome + "' for instance '" + instanceName
					+ "' does not exist.");
		}
		this.wasHome = wasHome;
		this.installPath = wasHome;
	}

	/** Discovers the profiles of the instance. */
	public abstract void discover();

	public String getWasHome() {
		return wasHome;
	}

	public String getVersion() {
		return version;
	}

	public int getWasJarStatus() {
		return wasJarStatus;
	}

	public void setWasJarStatus(int wasJarStatus) {
		this.wasJarStatus = wasJarStatus;
	}

	/** The extension of the WebSphere command scripts on this platform. */
	public String getScriptExtension() {
		String platform = E1Agent.getAgent().getPlatform();
		// Windows uses .bat, os400 no extension, and every other platform .sh.
		return "windows".equals(platform) ? ".bat" : "os400".equals(platform) ? "" : ".sh";
	}

	/** The instance runs while one of its profiles does. */
	public int getState() {
		for (Iterator i = profileMap.values().iterator(); i.hasNext();) {
			if (((WASProfile) i.next()).getState() == 1) {
				return 1;
			}
		}
		// Any profile at 1 makes the instance 1. No profiles at all gives -1, and otherwise it is
		// 3.
		return profileMap.isEmpty() ? -1 : 3;
	}

	/** The servers of a WebSphere instance are started one by one through its profiles. */
	public void start(String userName) throws Exception {
		// Always throws; a WebSphere instance is never started as a whole.
		throw new UnsupportedOperationException("Start the servers of the WebSphere instance '" + instanceName
				+ "' through its profiles.");
	}

	/** The servers of a WebSphere instance are stopped one by one through its profiles. */
	public void stop(String userName) throws Exception {
		throw new UnsupportedOperationException("Stop the servers of the WebSphere instance '" + instanceName
				+ "' through its profiles.");
	}

	/** WebSphere is installed by its own installer. */
	public boolean install() throws Exception {
		return true;
	}

	/** Unregisters the profiles; WebSphere itself stays. */
	public boolean uninstall() throws Exception {
		for (Iterator i = profileMap.values().iterator(); i.hasNext();) {
			// Profiles without an object name were never registered and are skipped. The map is
			// cleared afterwards either way.
			ObjectName on = ((WASProfile) i.next()).getObjectName();
			if (on != null) {
				Server.getServer().unregisterComponent(on);
			}
		}
		profileMap.clear();
		return true;
	}

	/** Discovers the profiles once registered. */
	public void postRegister(Boolean registrationDone) {
		super.postRegister(registrationDone);
		// Discovery runs only after a successful registration. Any Throwable is logged so it
		// cannot surface from registration.
		if (Boolean.TRUE.equals(registrationDone)) {
			try {
				discover();
			} catch (Throwable t) {
				logger.log(Level.WARNING, "Unable to discover the WebSphere instance '" + instanceName + "'.", t);
			}
		}
	}

	/** A notification from the agent asks for a new discovery. */
	public void handleNotification(Notification notification, Object handback) {
		// Every notification triggers discovery, whatever its type. Unlike postRegister,
		// exceptions are not caught here.
		discover();
	}
}
