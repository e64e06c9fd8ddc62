package com.brivoza.database.services.spec;

import com.brivoza.base.util.EnumBase;

/**
 * A SpecMapControlerStatus is an enumerated value that specifies the current
 * state of a control instance with a {@link SpecMap}.
 */
public final class SpecMapControlerStatus extends EnumBase {
	
	/**
	 * Each code is the number registered with EnumBase and looked up by getEnumFromNum, so codes
	 * must stay distinct; renumbering one changes which status a stored number resolves to.
	 */
	public static final short						UNDEFINED_TYPE = 0;
	public static final short						ERROR_TYPE = 1;
	public static final short						DISCOVERING_TYPE = 2;
	public static final short						SYNCHRONIZED_TYPE = 3;
	public static final short						DEPLOYMENT_TYPE = 4;
	public static final short						UNSYNCHRONIZED_TYPE = 5;
	public static final short						PRE_DEPLOYMENT_TYPE = 6;
	
	/**
	 * The initial state before any other status has been set.
	 */
	public static final SpecMapControlerStatus		UNDEFINED = new SpecMapControlerStatus("UNDEFINED", UNDEFINED_TYPE);
	
	/**
	 *	Identifies that the table mapping was in error.
	 */
	public static final SpecMapControlerStatus		ERROR = new SpecMapControlerStatus("ERROR", ERROR_TYPE);

	/**
	 * Identifies that a control instance is slaved and is currently discovering a SpecMap managed
	 * by another instance. 
	 */
	public static final SpecMapControlerStatus		DISCOVERING = new SpecMapControlerStatus("DISCOVERING", DISCOVERING_TYPE);

	/**
	 * Identifies that the table mapping matches the contents of the serialized spec table.
	 */
	public static final SpecMapControlerStatus		SYNCHRONIZED = new SpecMapControlerStatus("SYNCHRONIZED", SYNCHRONIZED_TYPE);

	/**
	 * Identifies that the serialized spec table is synchronized and is being deployed to the table mapping.
	 */
	public static final SpecMapControlerStatus		DEPLOYMENT = new SpecMapControlerStatus("DEPLOYMENT", DEPLOYMENT_TYPE);
	
	/**
	 * Identifies a state in which the table mapping is not synchronized
	 * to the serialized spec table.
	 */
	public static final SpecMapControlerStatus		UNSYNCHRONIZED = new SpecMapControlerStatus("UNSYNCHRONIZED", UNSYNCHRONIZED_TYPE);
	
	/**
	 * Identifies the state in which the serialized spec manifest 
	 * is unsynchronized to your control's SpecMap.
	 */
	public static final SpecMapControlerStatus		PRE_DEPLOYMENT = new SpecMapControlerStatus("PRE-DEPLOYMENT", PRE_DEPLOYMENT_TYPE);

	/**
	 * The private constructor fixes the set of statuses to the constants declared here, each
	 * registered with EnumBase under this class with its label and code.
	 */
	private SpecMapControlerStatus(String label, short num) {
		super(label, SpecMapControlerStatus.class, num);
	}
	
	/**
	 * @see com.brivoza.base.util.EnumBase#getEnumFromNum(java.lang.Class, short)
	 */
	public static SpecMapControlerStatus getEnumFromNum(short num) {
		// The cast holds because every value registered under this class key is a
		// SpecMapControlerStatus.
		return (SpecMapControlerStatus)EnumBase.getEnumFromNum(SpecMapControlerStatus.class, num);
	}

	/**
	 * @see com.brivoza.base.util.EnumBase#getEnumFromLabel(java.lang.Class, java.lang.String)
	 */
	public static SpecMapControlerStatus getEnumFromLabel(String label) {
		// Labels are the strings passed to the constructor, not the field names, so PRE_DEPLOYMENT
		// must be looked up as "PRE-DEPLOYMENT".
		return (SpecMapControlerStatus)EnumBase.getEnumFromLabel(SpecMapControlerStatus.class, label);
	}
	
}
