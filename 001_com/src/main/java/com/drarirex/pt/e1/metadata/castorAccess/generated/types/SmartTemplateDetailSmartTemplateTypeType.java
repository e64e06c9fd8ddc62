/*
 * Defines twelve template-kind constants as a type-safe enumeration. Each constant pairs a
 * zero-based int code (0 to 11) with its name string, and all are built once during class
 * initialization. A static lookup table maps each name to its constant, so valueOf can turn a
 * stored or parsed name back into the single shared instance, and toString gives the name for the
 * reverse trip. readResolve reuses valueOf, so a copy read from a serialization stream is swapped
 * for the canonical constant and comparisons with == still hold.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 * Describes the types of templates available for report design
 *
 * @see com.drarirex.pt.e1.metadata.castorAccess.generated.types.SmartTemplateDetailSmartTemplateTypeType
 */
@SuppressWarnings("unused")
public class SmartTemplateDetailSmartTemplateTypeType implements Serializable {
	/**
	 * The internal int representation
	 */
	public static final int SMRT_LITERAL_TYPE = 0;

	/**
	 * Literal
	 */
	public static final SmartTemplateDetailSmartTemplateTypeType SMRT_LITERAL = new SmartTemplateDetailSmartTemplateTypeType(
			SMRT_LITERAL_TYPE, "SMRT_LITERAL");

	/**
	 * The internal int representation
	 */
	public static final int SMRT_TABLE_TYPE = 1;

	/**
	 * Table
	 */
	public static final SmartTemplateDetailSmartTemplateTypeType SMRT_TABLE = new SmartTemplateDetailSmartTemplateTypeType(
			SMRT_TABLE_TYPE, "SMRT_TABLE");

	/**
	 * The internal int representation
	 */
	public static final int SMRT_PO_TYPE = 2;

	/**
	 * PO
	 */
	public static final SmartTemplateDetailSmartTemplateTypeType SMRT_PO = new SmartTemplateDetailSmartTemplateTypeType(
			SMRT_PO_TYPE, "SMRT_PO");

	/**
	 * The internal int representation
	 */
	public static final int SMRT_PROMPT_LIT_TYPE = 3;

	/**
	 * Prompted Literal
	 */
	public static final SmartTemplateDetailSmartTemplateTypeType SMRT_PROMPT_LIT = new SmartTemplateDetailSmartTemplateTypeType(
			SMRT_PROMPT_LIT_TYPE, "SMRT_PROMPT_LIT");

	/**
	 * The internal int representation
	 */
	public static final int SMRT_SYSVAL_TYPE = 4;

	/**
	 * System Value
	 */
	public static final SmartTemplateDetailSmartTemplateTypeType SMRT_SYSVAL = new SmartTemplateDetailSmartTemplateTypeType(
			SMRT_SYSVAL_TYPE, "SMRT_SYSVAL");

	/**
	 * The internal int representation
	 */
	public static final int SMRT_PORI_TYPE = 5;

	/**
	 * PORI
	 */
	public static final SmartTemplateDetailSmartTemplateTypeType SMRT_PORI = new SmartTemplateDetailSmartTemplateTypeType(
			SMRT_PORI_TYPE, "SMRT_PORI");

	/**
	 * The internal int representation
	 */
	public static final int SMRT_RV_TYPE = 6;

	/**
	 * RV
	 */
	public static final SmartTemplateDetailSmartTemplateTypeType SMRT_RV = new SmartTemplateDetailSmartTemplateTypeType(
			SMRT_RV_TYPE, "SMRT_RV");

	/**
	 * The internal int representation
	 */
	public static final int SMRT_RC_TYPE = 7;

	/**
	 * RC
	 */
	public static final SmartTemplateDetailSmartTemplateTypeType SMRT_RC = new SmartTemplateDetailSmartTemplateTypeType(
			SMRT_RC_TYPE, "SMRT_RC");

	/**
	 * The internal int representation
	 */
	public static final int SMRT_PROMPT_RV_TYPE = 8;

	/**
	 * PROMPT_RV
	 */
	public static final SmartTemplateDetailSmartTemplateTypeType SMRT_PROMPT_RV = new SmartTemplateDetailSmartTemplateTypeType(
			SMRT_PROMPT_RV_TYPE, "SMRT_PROMPT_RV");

	/**
	 * The internal int representation
	 */
	public static final int SMRT_TABLE_PC_TYPE = 9;

	/**
	 * TABLE_PC
	 */
	public static final SmartTemplateDetailSmartTemplateTypeType SMRT_TABLE_PC = new SmartTemplateDetailSmartTemplateTypeType(
			SMRT_TABLE_PC_TYPE, "SMRT_TABLE_PC");

	/**
	 * The internal int representation
	 */
	public static final int SMRT_DD_PV_TYPE = 10;

	/**
	 * DD_PV
	 */
	public static final SmartTemplateDetailSmartTemplateTypeType SMRT_DD_PV = new SmartTemplateDetailSmartTemplateTypeType(
			SMRT_DD_PV_TYPE, "SMRT_DD_PV");

	/**
	 * The internal int representation
	 */
	public static final int SMRT_PROMPT_PV_TYPE = 11;

	/**
	 * PROMPT_PV
	 */
	public static final SmartTemplateDetailSmartTemplateTypeType SMRT_PROMPT_PV = new SmartTemplateDetailSmartTemplateTypeType(
			SMRT_PROMPT_PV_TYPE, "SMRT_PROMPT_PV");

	/**
	 * Must stay declared after every constant. Static fields initialize in text order, so moving
	 * this above them would hand init null values, and Hashtable.put throws NullPointerException
	 * on a null value.
	 */
	private static Hashtable _memberTable = init();

	private int type = -1;

	private String stringValue = null;

	/**
	 * Private, so the constants above are the only instances created; neither the code nor the
	 * name is reassigned anywhere after this.
	 */
	private SmartTemplateDetailSmartTemplateTypeType(int type, String value) {
		this.type = type;
		stringValue = value;
	}

	/**
	 * The order of the returned constants follows the hash table, not declaration or type-code
	 * order, so a caller that needs SMRT_LITERAL first must sort by getType.
	 */
	public static Enumeration enumerate() {
		return (_memberTable.elements());
	}

	public int getType() {
		return (type);
	}

	/**
	 * Each key must equal the name given to that constant's constructor, because readResolve looks
	 * constants up by that name; a mismatch would make deserializing that constant throw.
	 */
	private static Hashtable init() {
		Hashtable members = new Hashtable();
		members.put("SMRT_LITERAL", SMRT_LITERAL);
		members.put("SMRT_TABLE", SMRT_TABLE);
		members.put("SMRT_PO", SMRT_PO);
		members.put("SMRT_PROMPT_LIT", SMRT_PROMPT_LIT);
		members.put("SMRT_SYSVAL", SMRT_SYSVAL);
		members.put("SMRT_PORI", SMRT_PORI);
		members.put("SMRT_RV", SMRT_RV);
		members.put("SMRT_RC", SMRT_RC);
		members.put("SMRT_PROMPT_RV", SMRT_PROMPT_RV);
		members.put("SMRT_TABLE_PC", SMRT_TABLE_PC);
		members.put("SMRT_DD_PV", SMRT_DD_PV);
		members.put("SMRT_PROMPT_PV", SMRT_PROMPT_PV);
		return members;
	}

	/**
	 * 
	 * @return the constant
	 */
	private Object readResolve() {
		// Looks up by name, not by the int code, so a deserialized SMRT_RV (code 6) is replaced by
		// the same instance the static field holds.
		return valueOf(stringValue);
	}

	@Override
	public String toString() {
		return (stringValue);
	}

	/**
	 * 
	 * @param string
	 *          the name of the constant to return
	 * @return the constant
	 */
	public static SmartTemplateDetailSmartTemplateTypeType valueOf(String string) {
		Object obj = null;
		// The lookup is exact and case-sensitive: "SMRT_RV" returns the constant, while "smrt_rv"
		// or " SMRT_RV" find nothing.
		if (string != null) {
			obj = _memberTable.get(string);
		}
		// Null input and unknown names take this same path; a null argument yields the message
		// 'null' is not a valid SmartTemplateDetailSmartTemplateTypeType.
		if (obj == null) {
			String err = ("'"
					+ string
					+ "' is not a valid SmartTemplateDetailSmartTemplateTypeType");
			throw new IllegalArgumentException(err);
		}
		return ((SmartTemplateDetailSmartTemplateTypeType) obj);
	}
}
