package com.brivoza.runtime.base;

import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.system.lib.JdeProperty;

/**
 * Builds the business intelligence connection of a web client from the [OBIEE] section of the
 * configuration (Server, Port, User, Password, RootCatalog). The connection is shared by the
 * clients of one login (their OWVirtualGroup).
 */
public class BIConnectionInfoFactory
{
	private static final String SECTION = "OBIEE";

	public static BIConnectionInfo getConnectionInfo(OWVirtual owVirtual)
	{
		OWVirtualGroup group = null;
		if (owVirtual != null && owVirtual.getLoginEnvironment() != null)
		{
			group = (OWVirtualGroup) owVirtual.getLoginEnvironment().getAttribute("OWVirtualGroup");
		}
		// A connection already on the login group is reused, so the configuration is read once per
		// login.
		if (group != null && group.getBIConnectionInfo() != null)
		{
			return group.getBIConnectionInfo();
		}
		// Defaults are no server (so isValid is false), port 9704 and root catalog "/".
		BIConnectionInfo info = new BIConnectionInfo(
			JdeProperty.getProperty(SECTION, "Server", ""),
			JdeProperty.getProperty(SECTION, "Port", 9704),
			JdeProperty.getProperty(SECTION, "User", ""),
			JdeProperty.getProperty(SECTION, "Password", ""),
			JdeProperty.getProperty(SECTION, "RootCatalog", "/"));
		// With no group the info is built anew on every call and kept nowhere.
		if (group != null)
		{
			group.setBIConnectionInfo(info);
		}
		return info;
	}
}
