package com.brivoza.jas;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * A JMIMethod instance represents a method that is callable via a JMI message (from Java interface) within JAS.
 *
 * @see Method
 */

public class JMIMethod
{
	/**
	 * Package-private so registerMethods can bind method directly after construction.
	 */
	String name;
	Method method;
	JMISecurity jmiSecurity;
	Class[] argStruct;

	public JMIMethod( String name , Method method , JMISecurity jmiSecurity ) {
		this.name = name;
		this.method = method;
		this.jmiSecurity = jmiSecurity;
	}

	/**
	 * method stays null until registerMethods finds a public method of the same name.
	 */
	public JMIMethod( String name , byte accessType , byte accessLevel ) {
		this(name, null, new JMISecurity(accessType, accessLevel) );
	}

	/**
	 * Specs built with argStruct are skipped by registerMethods, so they are never bound or put in
	 * the table.
	 */
	public JMIMethod( String name , Class[] argStruct , byte accessType, byte accessLevel ) {
		this( name , accessType , accessLevel );
		this.argStruct = argStruct;
	}

	/**
	 * Get the name of this method, as registered by calls to the static method registerMethods.
	 */
	public String getName() {
		return name;
	}
	/**
	 * Get the Method object that represents the JMIMethod.
	 */
	public Method getMethod() {
		return method;
	}
	/**
	 * Get the Class structure that defines the argument structure for the JMIMethod.
	 */
	public Class[] getArgStruct() {
		return argStruct;
	}
	/**
	 * Get the type of access required for calling the JMIMethod.
	 *
	 * @see JMISecurity
	 */
	public byte getAccessType() {
		return jmiSecurity.accessType;
	}
	/**
	 * Get the level of access required for calling the JMIMethod.
	 *
		 * @see JMISecurity
	 */
	public byte getAccessLevel() {
		return jmiSecurity.accessLevel;
	}
	/**
	 * Register a list of exposed JMIMethod's within a ServerComponent.
	 *
	 * @param methodTable A Hastable containing the registered methods.
	 * @param allMethods An array of Method instances representing all methods in the ServerComponent.
	 * @param perMethodSpec An array of JMIMethod instances.
	 */
	public static void registerMethods( Hashtable methodTable , Method[] allMethods , JMIMethod[] perMethodSpec ) {
		// Matching is by name only. With overloads, the first match in allMethods wins, and
		// getMethods returns methods in no fixed order. A spec with no match is left out.
		for (int i = 0 ; i < perMethodSpec.length ; i++) {
			JMIMethod regMethod = perMethodSpec[i];
			if (regMethod.getArgStruct() == null) {
				for (int j = 0 ; j < allMethods.length ; j++) {
					if (allMethods[j].getName().equals(regMethod.getName())) {
						regMethod.method = allMethods[j];
						// A later spec of the same name replaces the earlier entry.
						methodTable.put( regMethod.getName() , regMethod );
						break;
					}
				}
			}
		}
	}
}
