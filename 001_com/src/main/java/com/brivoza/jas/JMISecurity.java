package com.brivoza.jas;

/**
 * A JMISecurity object stores an access type and level that are used to determine the privileges necessary to access an exposed JMI method within JAS.
 * Access is granted to a JMI method based on the UserSession statefulness (Access Type), and the UserSession security level (Access Level).
 */

public class JMISecurity
{
	/** No security */
	public static final byte IDENT = 0;
	/** Must have a UserSession */
	public static final byte PUBLIC = 1;
	/** Must have a running UserSession; server only methods */
	public static final byte SESSION = 2;
	/** Must be a logged in user */
	public static final byte USER = 3;
	/** All users */
	public static final byte ALL = 0;
	/** Privileged and administrative users */
	public static final byte PRIVILEDGED = 1;
	/** Administrative user */
	public static final byte ADMIN = 2;

	/**
	 * accessType takes IDENT to USER and accessLevel takes ALL to ADMIN. Their values overlap
	 * (IDENT and ALL are both 0), so only the constant name shows which field a byte is for.
	 */
	byte accessType;
	byte accessLevel;

	/**
	 * Create a new JMISecurity instance.
	 *
	 * @param type The Access Type for this security
	 * @param level The Access Level for this security
	 */
	public JMISecurity( byte type , byte level ) {
		accessType = type;
		accessLevel = level;
	}
}
