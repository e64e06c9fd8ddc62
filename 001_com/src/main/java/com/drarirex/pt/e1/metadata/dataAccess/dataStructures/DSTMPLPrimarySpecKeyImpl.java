/*
 * Primary key for a data structure template spec. It holds a single OBNM value at slot 0, stored
 * from the NID's string form and returned as that string.
 */
package com.drarirex.pt.e1.metadata.dataAccess.dataStructures;

import com.drarirex.pt.e1.base.metadata.dataAccess.dataStructures.DSTMPLPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

public class DSTMPLPrimarySpecKeyImpl extends SpecKeyImpl implements DSTMPLPrimarySpecKey
{
	private static final int RDB_INDEX = 3;
	/**
	 * Shared by all instances. It maps each key alias to its slot in the base key, and here the
	 * only entry is OBNM at 0.
	 */
	private static Map aliasLocationMap = new HashMap();
	
	static
	{
		aliasLocationMap.put("OBNM", new Integer(0));
	}

	public DSTMPLPrimarySpecKeyImpl()
	{
		super(1, RDB_INDEX, aliasLocationMap, DSTMPLPrimarySpecKey.ALIASES);
	}

	public String getTemplateName()
	{
		return (String)super.getValue("OBNM");
	}

	public void setTemplateName(NID templateName)
	{
		super.setValue("OBNM", templateName.toString());
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer(40);
		buf.append("DSTMPLPrimarySpecKey: ");
		buf.append(super.toString());
		return buf.toString();
	}
}
