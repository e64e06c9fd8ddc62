/*
 * Fixed set of generated spec object kinds, each a constant carrying a name and four flags: cross
 * reference needed, wildcard delete supported, name prequalifier needed, and personal versions
 * allowed. The constructor registers every constant in a static map by name. readResolve uses that
 * map so deserialized copies turn back into the same constant and identity checks keep working.
 * The name also serves as the prefix that getFullyQualifiedObjectName puts before object names.
 */
package com.brivoza.database.services.spec;

import java.io.InvalidClassException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The type of a generated spec object, with flags telling whether it needs a
 * cross reference, supports wildcard deletes, needs a name prequalifier and
 * can have personal versions.
 */
public class GenerationObject implements Serializable
{
	//
	// static stuff for the nuances of serialization
	//
	private static Map values = new HashMap();

	//
	// Attributes
	//
	private final String asString;
	private final boolean isCrossRefNeeded;
	private final boolean isWildCardDeleteSupported;
	private final boolean isPreQualifierNeeded;
	private final boolean isPersonalVersionApplicable;

	/**
	 * The map values is declared above these constants, so static initialization creates it before
	 * any constructor adds to it; moving its declaration below them would make the constructors
	 * throw NullPointerException.
	 */
	public static final GenerationObject APPLICATION = new GenerationObject("APPLICATION",
		false, false, false, true);
	public static final GenerationObject BLC = new GenerationObject("BLC",
		false, true, true, false);
	/**
	 * The name here is DSTR, not the field name, so prefixes and the serialization lookup both use
	 * DSTR.
	 */
	public static final GenerationObject BSFN_DSTR = new GenerationObject("DSTR",
		false, true, true,false);
	public static final GenerationObject DICT = new GenerationObject("DICT",
		false, true, true, true);
	public static final GenerationObject ER = new GenerationObject("ER",
		false, true, true, true);
	public static final GenerationObject NER = new GenerationObject("NER",
		false, true, true, false);
	public static final GenerationObject PO_DSTR = new GenerationObject("PODSTR",
		false, false, false, false);
	public static final GenerationObject PO_PROMPT  = new GenerationObject("POPROMPT",
		false, false, false, true);
	public static final GenerationObject PRINT_INFO = new GenerationObject("PRINTINFO",
		false, false, false, false);
	public static final GenerationObject REPORT_LICENSING = new GenerationObject("REPORTLICENSING",
		false, false, false, false);
   	public static final GenerationObject APPENTRYPOINT = new GenerationObject("APPENTRYPOINT",
		 false, false, false, false);
	public static final GenerationObject REPORT_SELECTION = new GenerationObject("REPORTSEL",
		false, false, false, true);
	public static final GenerationObject REPORT_SEQUENCE = new GenerationObject("REPORTSEQ",
		false, false, false, true);
	/**
	 * TABLE and VIEW are the only kinds that need a cross reference.
	 */
	public static final GenerationObject TABLE = new GenerationObject("TABLE",
		true, true, true, false);
	public static final GenerationObject TABLE_DSTR = new GenerationObject("TBLEDSTR",
		false, true, true, false);
	public static final GenerationObject VIEW = new GenerationObject("VIEW",
		true, true, true, false);

	//
	// Construction and finalization
	//
	private GenerationObject( String asString, boolean isCrossRefNeeded,
		boolean isWildCardDeleteSupported, boolean isPreQualifierNeeded,
		boolean isPersonalVersionApplicable)
	{
		this.asString = asString;
		this.isCrossRefNeeded = isCrossRefNeeded;
		this.isWildCardDeleteSupported = isWildCardDeleteSupported;
		this.isPreQualifierNeeded = isPreQualifierNeeded;
		this.isPersonalVersionApplicable = isPersonalVersionApplicable;

		// put this instance in our Map to be used in serialization
		values.put(asString, this);
	}

	//
	// Operations
	//

	/**
	 * Used when the requested object name does not already have a prequalifier
	 * associated with it
	 */
	public String getFullyQualifiedObjectName(String objectName)
	{
		// Example: DICT with "ABC" gives "DICT_ABC", and BSFN_DSTR gives "DSTR_ABC". APPLICATION,
		// which needs no prequalifier, returns "ABC" unchanged.
		StringBuffer nameBuf = new StringBuffer();
		if (isPreQualifierNeeded)
		{
			nameBuf.append(asString);
			nameBuf.append("_");
		}
		nameBuf.append(objectName);
		return nameBuf.toString();
	}

	//
	// Getters and setters
	public boolean isCrossReferenceNeeded()
	{
		return isCrossRefNeeded;
	}

	public boolean isWildCardDeleteSupported()
	{
		return isWildCardDeleteSupported;
	}

	public boolean isPersonalVersionApplicable()
	{
		return isPersonalVersionApplicable;
	}


	public static boolean isPersonalVersionApplicable(String objName)
	{
		boolean bPerApplic = false;
		// A null name counts as personal-version applicable. Names with the TABLE_, DICT_, DSTR_,
		// BLC_ or VIEW_ prefix do not, and any other name, such as "ER_ABC" or "ABC", does. Checks
		// go by exact prefix, so case must match.
		if ( objName == null )
			bPerApplic = true;
				else if ( objName.startsWith("TABLE_") )
					bPerApplic = false;
				else if ( objName.startsWith("DICT_") )
					bPerApplic = false;
				else if ( objName.startsWith("DSTR_") )
					bPerApplic = false;
			    else if ( objName.startsWith("BLC_") )
					bPerApplic = false;
			    else if ( objName.startsWith("VIEW_") )
					bPerApplic = false;
				else
					bPerApplic = true;
		return bPerApplic;
	}

	//
	// Utility methods
	public String toString()
	{
		return asString;
	}

	//
	// Serialization
	//

	/**
	 * replace serialized GenerationObjects with the static singleton
	 */
	private Object readResolve() throws ObjectStreamException
	{
		// Looks the constant up by its name; a name with no registered constant fails with
		// InvalidClassException instead of producing a second instance.
		Object genObj = values.get(asString);
		if (null == genObj)
			throw new InvalidClassException("GenerationObject");
		return genObj;
	}
}
