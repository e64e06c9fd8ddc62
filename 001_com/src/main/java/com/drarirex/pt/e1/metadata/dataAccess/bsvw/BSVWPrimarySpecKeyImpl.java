/*
 * Key of one value, the name under alias OBNM, set from an NID and read back as its string form
 * through SpecKeyImpl's alias-keyed values.
 */
package com.drarirex.pt.e1.metadata.dataAccess.bsvw;

import com.drarirex.pt.e1.base.metadata.dataAccess.bsvw.BSVWPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * An implementation of the JDESpecKey interface BSVWPrimarySpecKey.
 */
public class BSVWPrimarySpecKeyImpl extends SpecKeyImpl implements BSVWPrimarySpecKey
{
	/**
	 * Index of the key fields in the RDB table.
	 */
	private static final int RDB_INDEX = 1;

	/**
	 * Static and shared by all instances, filled once when the class loads: OBNM at location 0,
	 * the only key field.
	 */
	private static Map aliasLocationMap = new HashMap();

	static
	{
		aliasLocationMap.put("OBNM", new Integer(0));
	}

	public BSVWPrimarySpecKeyImpl()
	{
		super(BSVWPrimarySpecKey.SPEC_INDEX, RDB_INDEX, aliasLocationMap, BSVWPrimarySpecKey.ALIASES);
	}

	public String getBSVWName()
	{
		return (String) super.getValue("OBNM");
	}

	public void setBSVWName(NID value)
	{
		// Stores the NID's text; a null NID throws NullPointerException.
		super.setValue("OBNM", value.toString());
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer(40);
		buf.append("BSVWPrimarySpecKey: ");
		buf.append(super.toString());
		return buf.toString();
	}
}
