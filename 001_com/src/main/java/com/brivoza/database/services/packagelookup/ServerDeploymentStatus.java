/*
 * Models a server's deployment state as a fixed set of four constants, each pairing a label with a
 * short code; the two static lookups resolve a code or label back through the enumeration base.
 */
package com.brivoza.database.services.packagelookup;

import com.brivoza.base.util.EnumBase;

public final class ServerDeploymentStatus extends EnumBase
{
	public static final short UNDEFINED_TYPE = 0;	
	public static final short UNAVAILABLE_TYPE = 1;
	public static final short PRODUCTION_TYPE = 2;
	public static final short PRE_DEPLOYMENT_TYPE = 3;

	public static final ServerDeploymentStatus UNDEFINED = new ServerDeploymentStatus("UNDEFINED",UNDEFINED_TYPE);
	public static final ServerDeploymentStatus UNAVAILABLE = new ServerDeploymentStatus("UNAVAILABLE",UNAVAILABLE_TYPE);
	public static final ServerDeploymentStatus PRODUCTION = new ServerDeploymentStatus("PRODUCTION",PRODUCTION_TYPE);
	/**
	 * The label is hyphenated, so getEnumFromLabel expects PRE-DEPLOYMENT rather than the field
	 * name.
	 */
	public static final ServerDeploymentStatus PRE_DEPLOYMENT = new ServerDeploymentStatus("PRE-DEPLOYMENT",PRE_DEPLOYMENT_TYPE);
	
	/**
	 * Private, so the four constants above are the only instances.
	 */
	private ServerDeploymentStatus(String label, short num)
	{
		super(label, ServerDeploymentStatus.class, num);
	}

	public static ServerDeploymentStatus getEnumFromNum(short num)
	{
		return (ServerDeploymentStatus)EnumBase.getEnumFromNum(ServerDeploymentStatus.class, num);
	}

	public static ServerDeploymentStatus getEnumFromLabel(String label)
	{
		return (ServerDeploymentStatus)EnumBase.getEnumFromLabel(ServerDeploymentStatus.class, label);
	}
}
