/*
 * Three-part key: table name (OBNM, stored as text), index identifier (INID, stored as a Long) and
 * column sequence (CMPI, stored as a tagMathNumeric). Each setter converts its typed argument to
 * the stored form and each getter casts back, so a value stored under another type fails with
 * ClassCastException on read.
 */
package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDKEYDSpecKey2;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * An implementation of the JDESpecKey interface DDKEYDSpecKey2.
 */
public class DDKEYDSpecKey2Impl extends SpecKeyImpl implements DDKEYDSpecKey2
{
	/**
	 * Index of the key fields in the RDB table.
	 */
	private static final int RDB_INDEX = 1;

	/**
	 * Filled once at class load and shared: OBNM at location 0, INID at 1, CMPI at 2.
	 */
	private static Map aliasLocationMap = new HashMap();

	static
	{
		aliasLocationMap.put("OBNM", new Integer(0));
		aliasLocationMap.put("INID", new Integer(1));
		aliasLocationMap.put("CMPI", new Integer(2));
	}

	public DDKEYDSpecKey2Impl()
	{
		super(DDKEYDSpecKey2.SPEC_INDEX, RDB_INDEX, aliasLocationMap, DDKEYDSpecKey2.ALIASES);
	}

	public String getTableName()
	{
		return (String) super.getValue("OBNM");
	}

	public void setTableName(NID tableName)
	{
		super.setValue("OBNM", tableName.toString());
	}

	public long getIndexIdentifier()
	{
		return ((Long) super.getValue("INID")).longValue();
	}

	public void setIndexIdentifier(UnsignedInt indexId)
	{
		// Boxed as a Long because getIndexIdentifier reads it back with a Long cast and unboxes
		// it.
		super.setValue("INID", new Long(indexId.toLong()));
	}

	/**
	 * The column position is kept as a tagMathNumeric, the form the F98713 rows hold it in.
	 */
	public int getColumnSequence()
	{
		return ((tagMathNumeric) super.getValue("CMPI")).getIntValue();
	}

	public void setColumnSequence(int colSeq)
	{
		// Builds the tagMathNumeric from the int widened to a Long; getColumnSequence turns it
		// back into an int with getIntValue.
		super.setValue("CMPI", new tagMathNumeric(new Long(colSeq), 0));
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer(40);
		buf.append("DDKEYDSpecKey2: ");
		buf.append(super.toString());
		return buf.toString();
	}
}
