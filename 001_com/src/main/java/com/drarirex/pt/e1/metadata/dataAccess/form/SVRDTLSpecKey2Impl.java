/*
 * Key by form name alone, alias FMNM, set from an NID and read back as a String; its RDB index is
 * 2 rather than 1.
 */
package com.drarirex.pt.e1.metadata.dataAccess.form;

import com.drarirex.pt.e1.base.metadata.dataAccess.form.SVRDTLSpecKey2;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * An implementation of the JDESpecKey interface SVRDTLSpecKey2.
 */
public class SVRDTLSpecKey2Impl extends SpecKeyImpl implements SVRDTLSpecKey2
{
	/**
	 * Index of the key fields in the RDB table.
	 */
	private static final int RDB_INDEX = 2;

	/**
	 * Shared by all instances and filled once at class load, with FMNM at location 0.
	 */
	private static Map aliasLocationMap = new HashMap();

	static
	{
		aliasLocationMap.put("FMNM", new Integer(0));
	}

	public SVRDTLSpecKey2Impl()
	{
		super(SVRDTLSpecKey2.SPEC_INDEX, RDB_INDEX, aliasLocationMap, SVRDTLSpecKey2.ALIASES);
	}

	public String getFormName()
	{
		return (String) super.getValue("FMNM");
	}

	public void setFormName(NID value)
	{
		// Stores the NID's string form; a null NID throws NullPointerException.
		super.setValue("FMNM", value.toString());
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer(40);
		buf.append("SVRDTLSpecKey2: ");
		buf.append(super.toString());
		return buf.toString();
	}
}
