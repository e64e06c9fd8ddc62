package com.drarirex.pt.e1.metadata.dataAccess.manifest;

import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.serviceobj.F98770;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.OMWData;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.ManifestName;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

/**
 * Spec Data Access Service implementation for Spec Manifest Data
 * F98770
 * 
 */
public class SpecManifestDatabaseService extends SpecDatabaseService
{
	/**
	 * Constant for Logical Table Name
	 */
	private static final JDBTable F98770_TABLE = new JDBTable("F98770"); 

	/**
	 * Constant for Data Field Name
	 */
	private static final String ERBLOB_FIELD = F98770.ERBLOB_FIELD.getField();
	
	/**
	 * Constant for List of All Field Names
	 */
	private static final String[] F98770_FIELDS = new String[] {
		ERBLOB_FIELD
	};

    /**
     * Provides list of data field names for the Data Access Service logical table
     */
	public String[] getFields()
	{
		// This field list holds only the blob field and no OMW aliases, which fits createOMWData
		// returning null for manifest records. The same shared array goes to every caller.
		return F98770_FIELDS;
	}
	
	/**
	 * Provides logical table name for the Data Access Service table
	 */
	public JDBDatabaseObject getDatabaseObject()
	{
		return F98770_TABLE;
	}

	/**
	 * Provides data field name for the Data Access Service table
	 */
	public String getBlobFieldName()
	{
		// The blob field name comes from the F98770 service object rather than a literal.
		return ERBLOB_FIELD;
	}
	
    /**
     * F98770 is associated with a MANIFEST JdeSpecType
     * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#getSpecType()
     */
	public JdeSpecType getSpecType() 
	{
		// This spec type ties the service to manifest records.
		return JdeSpecType.MANIFEST;
	}
	
    /**
     * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#createOMWData(com.brivoza.database.base.JDBFieldMap)
     */
	protected OMWData createOMWData(JDBFieldMap values) throws JDBException 
	{
		// No OMW data is built for manifest records
		return null;
	}	
	
    /**
     * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#newPKeyFieldMap(com.drarirex.pt.e1.base.metadata.IMetaDataObject)
     */
    public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaDataObject)
        throws JDESpecException
    {
    	// The cast assumes an ISpecManifest. Any other metadata object throws ClassCastException
    	// before the key is built.
    	ISpecManifest manifest = (ISpecManifest)metaDataObject;
    	ManifestName manifestName = manifest.getManifestName();
    	JDBFieldAssignment fp = null;
    	
		try {
			// Manifest rows are keyed by FMAT alone, taken from the manifest name.
			fp = new JDBFieldAssignment("FMAT", manifestName);
		} catch (JDBException e) {
			// A failure while building the key is rethrown as a spec create failure, and the cause
			// is kept.
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
		}
		
        return fp;
    }
    
}
