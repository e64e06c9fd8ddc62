package com.drarirex.pt.e1.metadata.dataAccess.report;

import com.brivoza.base.util.CachedArrayList;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

/**
 * Spec Data Access Service implementation for RDA Spec Data
 * 
 * F98761
 * 
 */
public class RDASPECDatabaseService extends SpecDatabaseService
{
	/**
	 * Constant for Logical Table Name
	 */
	private static final JDBTable F98761_TABLE = new JDBTable("F98761"); 

	/**
	 * Constant for Data Field Name
	 */
	private static final String RDABLOB_FIELD = "RDABLOB"; 
	
	/**
	 * Constant for List of All Field Names
	 */
	private static final String[] F98761_FIELDS;
	static {
		CachedArrayList fields = new CachedArrayList(OMWFields.ALIASES, String.class);
		fields.add(RDABLOB_FIELD);
		F98761_FIELDS = (String[]) fields.getCachedArray();
	}
	
    /**
     * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#newPKeyFieldMap(com.drarirex.pt.e1.base.metadata.IMetaDataObject)
     */
    public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaDataObject)
        throws JDESpecException
    {
    	// The cast assumes an IRDA. getRDARecord is called twice below and must not return null,
    	// or the key lookups throw NullPointerException.
    	IRDA rda = (IRDA)metaDataObject;
		// Record key elements 1 to 4 become GNCID1, GNCID2, WEVENT and GNCID3, in that order.
		// Element 3 is an UnsignedShort; the others are UnsignedInt.
		IRDARecordKey rdaRecordKeyInfo 	= rda.getRDARecord().getKeyInfo();
		NID reportName 				= rda.getReportName();
		NID versionName 			= rda.getVersionName();
		Short recordType 			= new Short( rda.getRDARecord().getRecordType().toShort() ); // cast to short before making an object out of it.
		UnsignedInt sectionID 		= rdaRecordKeyInfo.getKeyElement1();
		UnsignedInt objectID 		= rdaRecordKeyInfo.getKeyElement2();
		UnsignedShort objSequence 	= rdaRecordKeyInfo.getKeyElement3();
		UnsignedInt sequenceNo 		= rdaRecordKeyInfo.getKeyElement4();
    	JDBFieldAssignment fp = null;
    	
		try {
	    	// The seven fields are assigned in the same order as slots 0 to 6 in
	    	// RDASPECPrimarySpecKeyImpl, from OBNM to GNCID3. Keep both classes in step when a key
	    	// field is added or moved.
	    	fp = new JDBFieldAssignment("OBNM",    reportName );
	    	fp.addField("VERS",   versionName  );
	    	fp.addField("RCRDTP",    recordType   );
	    	fp.addField("GNCID1",     sectionID    );	
	    	fp.addField("GNCID2",      objectID     );	
	    	fp.addField("WEVENT",objSequence  );	
	    	fp.addField("GNCID3",sequenceNo   );	
		} catch (JDBException e) {
			// A failure on any of the seven assignments is rethrown as a spec create failure, and
			// no partial key is returned.
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
		}

		
        return fp;
    }
    
    /**
     * Provides list of data field names for the Data Access Service logical table
     */
	public String[] getFields()
	{
		// The OMW alias fields come first and RDABLOB last. This returns the shared static array,
		// so changes to it reach every caller.
		return F98761_FIELDS;
	}
	
	/**
	 * Provides logical table name for the Data Access Service table
	 */
	public JDBDatabaseObject getDatabaseObject()
	{
		return F98761_TABLE;
	}

	/**
	 * Provides data field name for the Data Access Service table
	 */
	public String getBlobFieldName()
	{
		return RDABLOB_FIELD;
	}
	
    /**
     * F98761 is associated with a RDASPEC JdeSpecType
     * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#getSpecType()
     */
	public JdeSpecType getSpecType() 
	{
		return JdeSpecType.RDASPEC;
	}

	

}
