/*
 * Defines the common contract for RDA metadata records: each record reports its type as an
 * RDARecordType and exposes an IRDARecordKey for its identity. The nested RDARecordType pairs each
 * short type code with a readable label on top of EnumBase. Code holding a raw number from stored
 * data can turn it into a shared constant with getEnumFromNum. The report, row, section and
 * section override interfaces in this package extend this interface.
 */
package com.drarirex.pt.e1.base.metadata.rda;

import com.brivoza.base.util.EnumBase;

import java.util.Collection;

public interface IRDARecord
{

    public RDARecordType getRecordType();

    public IRDARecordKey getKeyInfo();

    /**
     * The short constants are the raw type codes, and each instance below wraps one of them with a
     * label. The codes are not contiguous: RDAEROVERRIDE_TYPE is 16, RDAROWCRIT_TYPE 17, and the
     * two table conversion codes start at 51, so a code must not be used as an index.
     */
    public static final class RDARecordType extends EnumBase
    {

	public static final short RDAREPORT_TYPE = 1;
	public static final short RDASECTION_TYPE = 2;
	public static final short RDAOBJECT_TYPE = 3;
	public static final short RDACALC_TYPE = 4;
	public static final short RDAJOIN_TYPE = 5;
	public static final short RDASORT_TYPE = 6;
	public static final short RDASELECT_TYPE = 7;
	public static final short RDADEST_TYPE = 8;
	public static final short RDAMAP_TYPE = 9;
	public static final short RDAROW_TYPE = 10;
	public static final short RDACELL_TYPE = 11;
	public static final short RDAMAPOVERRIDE_TYPE = 12;
	public static final short RDAROWCALC_TYPE = 13;
	public static final short RDACELLCALC_TYPE = 14;
	public static final short RDAROWCRIT_TYPE = 17;
	public static final short RDAEROVERRIDE_TYPE = 16;
	public static final short RDACELLCRIT_TYPE = 18;
	public static final short RDACOLUMNCRIT_TYPE = 19;
	public static final short RDASECTIONOVERRIDE_TYPE = 20;
	public static final short TCSPEC_TYPE = 51;
	public static final short TCFORMAT_TYPE = 52;

	/**
	 * Instances are listed alphabetically rather than by code; for example RDACALC with code 4
	 * comes before RDAREPORT with code 1.
	 */
	public static final RDARecordType RDACALC = new RDARecordType("RDA Calculation", RDACALC_TYPE);
	public static final RDARecordType RDACELL = new RDARecordType("RDA Cell", RDACELL_TYPE);
	public static final RDARecordType RDACELLCALC = new RDARecordType("RDA Cell Calculation", RDACELLCALC_TYPE);
	public static final RDARecordType RDACELLCRIT = new RDARecordType("RDA Cell Criterion", RDACELLCRIT_TYPE);
	public static final RDARecordType RDACOLUMNCRIT = new RDARecordType("RDA Column Criterion", RDACOLUMNCRIT_TYPE);
	public static final RDARecordType RDADEST = new RDARecordType("RDA Destination", RDADEST_TYPE);
	public static final RDARecordType RDAEROVERRIDE = new RDARecordType("RDA ER Override", RDAEROVERRIDE_TYPE);
	public static final RDARecordType RDAJOIN = new RDARecordType("RDA Join", RDAJOIN_TYPE);
	public static final RDARecordType RDAMAP = new RDARecordType("RDA Map", RDAMAP_TYPE);
	public static final RDARecordType RDAMAPOVERRIDE = new RDARecordType("RDA Map Override", RDAMAPOVERRIDE_TYPE);
	public static final RDARecordType RDAOBJECT = new RDARecordType("RDA Object", RDAOBJECT_TYPE);
	public static final RDARecordType RDAREPORT = new RDARecordType("RDA Report", RDAREPORT_TYPE);
	public static final RDARecordType RDAROW = new RDARecordType("RDA Row", RDAROW_TYPE);
	public static final RDARecordType RDAROWCALC = new RDARecordType("RDA Row Calculation", RDAROWCALC_TYPE);
	public static final RDARecordType RDAROWCRIT = new RDARecordType("RDA Row Criterion", RDAROWCRIT_TYPE);
	public static final RDARecordType RDASECTION = new RDARecordType("RDA Section", RDASECTION_TYPE);
	public static final RDARecordType RDASECTIONOVERRIDE = new RDARecordType("RDA Section Override", RDASECTIONOVERRIDE_TYPE);
	public static final RDARecordType RDASELECT = new RDARecordType("RDA Select", RDASELECT_TYPE);
	public static final RDARecordType RDASORT = new RDARecordType("RDA Sort", RDASORT_TYPE);
	public static final RDARecordType TCSPEC = new RDARecordType("Table Conversion", TCSPEC_TYPE);
	public static final RDARecordType TCFORMAT = new RDARecordType("TC Format", TCFORMAT_TYPE);

	/**
	 * Private, so the record types are limited to the constants above. It hands the label, this
	 * class and the code to EnumBase, and each static lookup below names the same class.
	 */
	private RDARecordType(String label, short num)
	{
	    super(label, com.drarirex.pt.e1.base.metadata.rda.IRDARecord.RDARecordType.class, num);
	}

	/**
	 * Maps a raw code to its constant, for example 9 to RDAMAP. The cast relies on EnumBase
	 * returning an instance of the class passed in.
	 */
	public static RDARecordType getEnumFromNum(short num)
	{
	    return (RDARecordType) EnumBase.getEnumFromNum(com.drarirex.pt.e1.base.metadata.rda.IRDARecord.RDARecordType.class, num);
	}

	public static Collection getEnumerations()
	{
	    return EnumBase.getValues(com.drarirex.pt.e1.base.metadata.rda.IRDARecord.RDARecordType.class);
	}

	/**
	 * Makes the same call as getEnumerations, so both return the same values.
	 */
	public static Collection getTypes()
	{
	    return EnumBase.getValues(com.drarirex.pt.e1.base.metadata.rda.IRDARecord.RDARecordType.class);
	}

	public static int getNumOfTypes()
	{
	    // The class declares 21 constants.
	    return EnumBase.getNumOfEnum(com.drarirex.pt.e1.base.metadata.rda.IRDARecord.RDARecordType.class);
	}

    }

}
