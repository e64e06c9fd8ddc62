package com.drarirex.pt.e1.metadata.dataAccess.form;

import com.brivoza.base.util.CachedArrayList;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.fda.IASVRDetail;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

/**
 * Spec Data Access Service implementation for Server Transaction Spec Detail Data
 * 
 * F98753
 * 
 */
public class SVRDTLDatabaseService extends SpecDatabaseService
{
	/**
	 * Constant for Logical Table Name
	 */
	private static final JDBTable F98753_TABLE = new JDBTable("F98753"); 

	/**
	 * Constant for Data Field Name
	 */
	private static final String FDABLOB_FIELD = "FDABLOB"; 
	
	/**
	 * Constant for List of All Field Names
	 */
	private static final String[] F98753_FIELDS;
	static {
		// The OMW alias fields come first and the blob field is added last. The list is built once
		// at class load, and every instance shares the same array.
		CachedArrayList fields = new CachedArrayList(OMWFields.ALIASES, String.class);
		fields.add(FDABLOB_FIELD);
		F98753_FIELDS = (String[]) fields.getCachedArray();
	}
	
    /**
     * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#newPKeyFieldMap(com.drarirex.pt.e1.base.metadata.IMetaDataObject)
     */
    public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaDataObject)
        throws JDESpecException
    {
    	// The cast assumes the caller passes an IASVRDetail. Any other object type fails here with
    	// a ClassCastException before a key is built.
    	IASVRDetail svrDetail = (IASVRDetail)metaDataObject;
    	NID applicationName = svrDetail.getApplicationName();
    	NID formName = svrDetail.getFormName();
    	JDBFieldAssignment fp = null;
    	
		try {
			// A detail row is keyed by application name and form name together. Without FMNM the
			// key would carry only the application name.
			fp = new JDBFieldAssignment("OBNM", applicationName);
	    	fp.addField("FMNM", formName);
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
		// This returns the shared static array itself, so writing into it changes the field list
		// for every caller.
		return F98753_FIELDS;
	}
	
	/**
	 * Provides logical table name for the Data Access Service table
	 */
	public JDBDatabaseObject getDatabaseObject()
	{
		return F98753_TABLE;
	}

	/**
	 * Provides data field name for the Data Access Service table
	 */
	public String getBlobFieldName()
	{
		return FDABLOB_FIELD;
	}
	
    /**
     * F98753 is associated with a SVRDTL JdeSpecType
     * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#getSpecType()
     */
	public JdeSpecType getSpecType() 
	{
		return JdeSpecType.SVRDTL;
	}

}
