package com.brivoza.system.security.as400;

import com.brivoza.system.lib.JdeProperty;

import java.util.Hashtable;

class SecurityServerAS400Context {

	/**
	 * This stays null when a table is given that has no "SecurityServer" entry.
	 */
	String system = null;
	public SecurityServerAS400Context() {
		//Get the AS400 system name from the Enterprise.ini file
		system = JdeProperty.getProperty("SECURITY", "SecurityServer", "JDEC");
	}

	/**
	 * A non-null table is the only source used. The Enterprise.ini file is read only when the
	 * table is null.
	 */
	public SecurityServerAS400Context(Hashtable security) {
		if (security != null) {
			// A missing key gives null here. It does not fall back to the ini file.
			system = (String)security.get("SecurityServer");
		} else {
			//If the hashtable is null, get the system name from the
			//Enterprise.ini file
			system = new SecurityServerAS400Context().getSystemName();
		}
	}

	String getSystemName() {
		return system;
	}

}
