package com.drarirex.pt.e1.metadata.dataAccess.form;

import com.brivoza.base.util.CachedArrayList;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.fda.IASVRHeader;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

/**
 * Spec Data Access Service implementation for Server Transaction Header Spec Data
 * 
 * F98752
 * 
 */
public class SVRHDRDatabaseService extends SpecDatabaseService
{
	/**
	 * Constant for Logical Table Name
	 */
	private static final JDBTable F98752_TABLE = new JDBTable("F98752"); 

	/**
	 * Constant for Data Field Name
	 */
	private static final String FDABLOB_FIELD = "FDABLOB"; 
	
	/**
	 * Constant for List of All Field Names
	 */
	private static final String[] F98752_FIELDS;
	static {
		// The OMW alias fields come first and the blob field is added last. The array is built
		// once at class load and shared by all instances.
		CachedArrayList fields = new CachedArrayList(OMWFields.ALIASES, String.class);
		fields.add(FDABLOB_FIELD);
		F98752_FIELDS = (String[]) fields.getCachedArray();
	}
	
    /**
     * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#newPKeyFieldMap(com.drarirex.pt.e1.base.metadata.IMetaDataObject)
     */
    public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaDataObject)
        throws JDESpecException
    {
    	// The cast assumes an IASVRHeader. Any other metadata object throws ClassCastException
    	// before a key is built.
    	IASVRHeader svrHdr = (IASVRHeader)metaDataObject;
    	NID applicationName = svrHdr.getApplicationName();
    	JDBFieldAssignment fp = null;
    	
		try {
			// Header rows are keyed by application name alone. The detail table adds the form name
			// as a second key field.
			fp = new JDBFieldAssignment("OBNM", applicationName);
		} catch (JDBException e) {
			// A failure while building the key is rethrown as a spec create failure, and the JDB
			// cause is kept.
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
		}

		
        return fp;
    }
    
    /**
     * Provides list of data field names for the Data Access Service logical table
     */
	public String[] getFields()
	{
		// This returns the shared static array, not a copy, so changes to it reach every caller.
		return F98752_FIELDS;
	}
	
	/**
	 * Provides logical table name for the Data Access Service table
	 */
	public JDBDatabaseObject getDatabaseObject()
	{
		return F98752_TABLE;
	}

	/**
	 * Provides data field name for the Data Access Service table
	 */
	public String getBlobFieldName()
	{
		return FDABLOB_FIELD;
	}
	
    /**
     * F98752 is associated with a SVRHDR JdeSpecType
     * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#getSpecType()
     */
	public JdeSpecType getSpecType() 
	{
		return JdeSpecType.SVRHDR;
	}

}
