/*
 * Key of one value, the event spec key under alias EVSK, stored as the text of an EventSpecKey and
 * read back as a String.
 */
package com.drarirex.pt.e1.metadata.dataAccess.er;

import com.drarirex.pt.e1.base.metadata.dataAccess.er.GBRSpecPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * An implementation of the JDESpecKey interface GBRSpecPrimarySpecKey.
 */
public class GBRSpecPrimarySpecKeyImpl extends SpecKeyImpl implements GBRSpecPrimarySpecKey
{
	/**
	 * Index of the key fields in the RDB table.
	 */
	private static final int RDB_INDEX = 1;

	/**
	 * Static map filled once at class load and shared by all instances; EVSK is at location 0.
	 */
	private static Map aliasLocationMap = new HashMap();

	static
	{
		aliasLocationMap.put("EVSK", new Integer(0));
	}

	public GBRSpecPrimarySpecKeyImpl()
	{
		super(GBRSpecPrimarySpecKey.SPEC_INDEX, RDB_INDEX, aliasLocationMap, GBRSpecPrimarySpecKey.ALIASES);
	}

	public String getEventSpecKey()
	{
		return (String) super.getValue("EVSK");
	}

	public void setEventSpecKey(EventSpecKey value)
	{
		// Keeps only the string form of the EventSpecKey, so the getter returns text rather than
		// the typed value; a null argument throws NullPointerException.
		super.setValue("EVSK", value.toString());
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer(40);
		buf.append("GBRSpecPrimarySpecKey: ");
		buf.append(super.toString());
		return buf.toString();
	}
}
