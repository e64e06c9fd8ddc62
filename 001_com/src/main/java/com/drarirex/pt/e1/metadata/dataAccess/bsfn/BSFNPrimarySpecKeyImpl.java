/*
 * Key made of one value, the function name under alias FNNM; the typed accessors read and write it
 * through the alias-keyed getValue and setValue of SpecKeyImpl.
 */
package com.drarirex.pt.e1.metadata.dataAccess.bsfn;

import com.drarirex.pt.e1.base.metadata.dataAccess.bsfn.BSFNPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * An implementation of the JDESpecKey interface BSFNPrimarySpecKey.
 */
public class BSFNPrimarySpecKeyImpl extends SpecKeyImpl implements BSFNPrimarySpecKey
{
	/**
	 * Index of the key fields in the RDB table.
	 */
	private static final int RDB_INDEX = 1;

	/**
	 * Shared by every instance and filled once when the class loads; maps each alias to its
	 * location index among the key's values, here FNNM at 0.
	 */
	private static Map aliasLocationMap = new HashMap();

	static
	{
		aliasLocationMap.put("FNNM", new Integer(0));
	}

	public BSFNPrimarySpecKeyImpl()
	{
		super(BSFNPrimarySpecKey.SPEC_INDEX, RDB_INDEX, aliasLocationMap, BSFNPrimarySpecKey.ALIASES);
	}

	public String getFunctionName()
	{
		return (String) super.getValue("FNNM");
	}

	public void setFunctionName(FunctionName value)
	{
		// Only the value's toString text is stored, which getFunctionName casts back to String; a
		// null value throws NullPointerException before anything is stored.
		super.setValue("FNNM", value.toString());
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer(40);
		buf.append("BSFNPrimarySpecKey: ");
		buf.append(super.toString());
		return buf.toString();
	}
}
