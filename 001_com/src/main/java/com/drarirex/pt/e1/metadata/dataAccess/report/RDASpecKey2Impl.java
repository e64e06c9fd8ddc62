/*
 * Holds a secondary RDA spec key made of just the record type under alias RCRDTP, passed to
 * SpecKeyImpl with 2 as its first constructor argument where the primary keys in this package pass
 * 1. The record type is stored as its int code and read back by narrowing it to short and mapping
 * it through getEnumFromNum.
 */
package com.drarirex.pt.e1.metadata.dataAccess.report;

import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASpecKey2;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

public class RDASpecKey2Impl extends SpecKeyImpl implements RDASpecKey2 
{
	private static Map aliasLocationMap = new HashMap();

	//index of the prkey fields in the RDB
	private static final int RDB_INDEX = 6;   

	static
	{
		aliasLocationMap.put("RCRDTP", new Integer(0));
	}

	public RDASpecKey2Impl()
	{ 
		super(2, RDB_INDEX, aliasLocationMap, RDASpecKey2.ALIASES);
	}

	/**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASpecKey2#getRecordType()
     */
    public IRDARecord.RDARecordType getRecordType()
    {
		// Values beyond the short range wrap on the cast before the lookup, so 40000 arrives as
		// -25536.
		return IRDARecord.RDARecordType.getEnumFromNum( (short) super.getInt("RCRDTP") );
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASpecKey2#setRecordType(com.drarirex.pt.e1.base.metadata.rda.IRDARecord.RDARecordType)
     */
    public void setRecordType(IRDARecord.RDARecordType newValue)
    {
    	super.setValue("RCRDTP", newValue.toInt());
    }

	public String toString()
	{
		StringBuffer sb = new StringBuffer("RDASpecKey2: ");
		sb.append(super.toString());
		return sb.toString();
	} 				
}
