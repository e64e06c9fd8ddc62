/*
 * Two-part key, the template name under OBNM and the named map name under NMNAME, each set from an
 * NID and read back as a String through the superclass's alias-keyed values.
 */
package com.drarirex.pt.e1.metadata.dataAccess.dataStructures;

import com.drarirex.pt.e1.base.metadata.dataAccess.dataStructures.SMRTTMPLPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * An implementation of the JDESpecKey interface SMRTTMPLPrimarySpecKey.
 */
public class SMRTTMPLPrimarySpecKeyImpl extends SpecKeyImpl implements SMRTTMPLPrimarySpecKey
{
	/**
	 * Index of the key fields in the RDB table.
	 */
	private static final int RDB_INDEX = 1;

	/**
	 * Filled once at class load and shared by all instances: OBNM at location 0, NMNAME at 1.
	 */
	private static Map aliasLocationMap = new HashMap();

	static
	{
		aliasLocationMap.put("OBNM", new Integer(0));
		aliasLocationMap.put("NMNAME", new Integer(1));
	}

	public SMRTTMPLPrimarySpecKeyImpl()
	{
		super(SMRTTMPLPrimarySpecKey.SPEC_INDEX, RDB_INDEX, aliasLocationMap, SMRTTMPLPrimarySpecKey.ALIASES);
	}

	public String getTemplateName()
	{
		// The cast assumes the stored value is a String, as the setters store it; any other type
		// raises ClassCastException.
		return (String) super.getValue("OBNM");
	}

	public void setTemplateName(NID value)
	{
		super.setValue("OBNM", value.toString());
	}

	public String getNamedMapName()
	{
		return (String) super.getValue("NMNAME");
	}

	public void setNamedMapName(NID value)
	{
		super.setValue("NMNAME", value.toString());
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer(40);
		buf.append("SMRTTMPLPrimarySpecKey: ");
		buf.append(super.toString());
		return buf.toString();
	}
}
