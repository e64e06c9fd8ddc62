/*
 * Holds the seven-part primary key for report RDA spec records: report name, version, record type,
 * section ID, object ID, object sequence and sequence number, numbered in the same order
 * RDASPECDatabaseService.newPKeyFieldMap adds them. Every part is stored in SpecKeyImpl by alias.
 * Names are kept as Strings, the record type as its numeric code and the four IDs as Long objects.
 * Each getter converts back from that stored form, so a getter and its setter must agree on the
 * type, because each getter casts.
 */
package com.drarirex.pt.e1.metadata.dataAccess.report;

import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

public class RDASPECPrimarySpecKeyImpl extends SpecKeyImpl implements RDASPECPrimarySpecKey 
{
	/**
	 * Shared by all instances of this class; the static block fills it once with positions 0
	 * through 6.
	 */
	private static Map aliasLocationMap = new HashMap();

	//index of the prkey fields in the RDB
	private static final int RDB_INDEX = 4;   

	static
	{
		aliasLocationMap.put("OBNM",    new Integer(0));
		aliasLocationMap.put("VERS",   new Integer(1));
		aliasLocationMap.put("RCRDTP",    new Integer(2));
		aliasLocationMap.put("GNCID1",     new Integer(3));
		aliasLocationMap.put("GNCID2",      new Integer(4));
		aliasLocationMap.put("WEVENT",new Integer(5));
		aliasLocationMap.put("GNCID3",new Integer(6));
	}

	public RDASPECPrimarySpecKeyImpl()
	{ 
		super(1, RDB_INDEX, aliasLocationMap, RDASPECPrimarySpecKey.ALIASES);
	}

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#getReportName()
     */
    public String getReportName()
    {
        return (String) super.getValue("OBNM");
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#setReportName(com.drarirex.pt.e1.base.metadata.types.NID)
     */
    public void setReportName(NID reportName)
    {
    	super.setValue("OBNM", reportName.toString());
    }

	/**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#getVersionName()
     */
    public String getVersionName()
    {
        return (String) super.getValue("VERS");
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#setVersionName(com.drarirex.pt.e1.base.metadata.types.NID)
     */
    public void setVersionName(NID newValue)
    {
    	super.setValue("VERS", newValue.toString());
    }

	/**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#getRecordType()
     */
    public IRDARecord.RDARecordType getRecordType()
    {
		// The stored number is narrowed to short before the lookup, and a value outside the short
		// range wraps, so 40000 would arrive as -25536.
		return IRDARecord.RDARecordType.getEnumFromNum( (short) super.getInt("RCRDTP") );
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#setRecordType(com.drarirex.pt.e1.base.metadata.rda.IRDARecord.RDARecordType)
     */
    public void setRecordType(IRDARecord.RDARecordType newValue)
    {
    	// Stores the enum's int code, which getRecordType reads back through getInt and maps with
    	// getEnumFromNum.
    	super.setValue("RCRDTP", newValue.toInt());
    }

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#getSectionID()
	 */
	public long getSectionID() 
	{
		// The cast needs a Long under GNCID1, which setSectionID provides. A value of another type
		// throws ClassCastException, and a null throws NullPointerException at longValue.
		return ((Long) super.getValue("GNCID1")).longValue() ;
	}

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#setSectionID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setSectionID(UnsignedInt newValue)
    {
    	// Wrapped as a Long because getSectionID casts the stored value to Long.
    	super.setValue("GNCID1", new Long( newValue.toLong() ) ) ;
    }

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#getObjectID()
	 */
	public long getObjectID() 
	{
		return ((Long) super.getValue("GNCID2")).longValue() ;
	}

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#setObjectID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setObjectID(UnsignedInt newValue)
    {
    	super.setValue("GNCID2", new Long( newValue.toLong() ) ) ;
    }

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#getObjectSequence()
	 */
	public long getObjectSequence() 
	{
		return ((Long) super.getValue("WEVENT")).longValue() ;
	}

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#setObjectSequence(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setObjectSequence(UnsignedInt newValue)
    {
    	// Takes an UnsignedInt and stores it as a Long, the same form as the other IDs, so the
    	// Long cast in getObjectSequence holds.
    	super.setValue("WEVENT", new Long( newValue.toLong() ) ) ;
    }

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#getSequenceNumber()
	 */
	public long getSequenceNumber() 
	{
		// Same Long cast rule as the other ID getters.
		return ((Long) super.getValue("GNCID3")).longValue() ;
	}

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey#setSequenceNumber(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
    public void setSequenceNumber(UnsignedInt newValue)
    {
    	super.setValue("GNCID3", new Long( newValue.toLong() ) ) ;
    }
    
	public String toString()
	{
		StringBuffer sb = new StringBuffer("RDASPECPrimarySpecKey: ");
		sb.append(super.toString());
		return sb.toString();
	} 				
}
