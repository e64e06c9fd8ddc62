package com.drarirex.pt.e1.metadata.dataAccess.report;

import com.brivoza.base.util.CachedArrayList;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.rda.IRDAText;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

/**
 * Spec Data Access Service implementation for RDA Text Spec Data
 * 
 * F98760
 * 
 */
public class RDATEXTDatabaseService extends SpecDatabaseService
{
	/**
	 * Constant for Logical Table Name
	 */
	private static final JDBTable F98760_TABLE = new JDBTable("F98760"); 

	/**
	 * Constant for Data Field Name
	 */
	private static final String RDABLOB_FIELD = "RDABLOB"; 
	
	/**
	 * Constant for List of All Field Names
	 */
	private static final String[] F98760_FIELDS;
	static {
		// The OMW alias fields come first and RDABLOB last. The array is built once at class load
		// and shared by every instance.
		CachedArrayList fields = new CachedArrayList(OMWFields.ALIASES, String.class);
		fields.add(RDABLOB_FIELD);
		F98760_FIELDS = (String[]) fields.getCachedArray();
	}
	
    /**
     * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#newPKeyFieldMap(com.drarirex.pt.e1.base.metadata.IMetaDataObject)
     */
    public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaDataObject)
        throws JDESpecException
    {
    	// The cast assumes an IRDAText. Any other metadata object throws ClassCastException before
    	// any key value is read.
    	IRDAText rdaText = (IRDAText)metaDataObject;
    	NID reportName = rdaText.getReportName();
    	NID versionName = rdaText.getVersionName();
    	UnsignedInt textID = rdaText.getTextID();
    	Language textLanguage = rdaText.getTextLanguage();
    	IRDAText.RDATextSystemCode sysCode = rdaText.getSystemCode();
    	JDBFieldAssignment fp = null;
    	
		try {
	    	// Text rows use a five-part key of report, version, text ID, language and system code.
	    	// Leaving one field out gives a key with fewer fields than a full text row key.
	    	fp = new JDBFieldAssignment("OBNM",  reportName );
	    	fp.addField("VERS", versionName);
	    	fp.addField("TEXTID", textID );			
	    	// The Language and system code objects are passed to the assignment as they are, not
	    	// converted to strings.
	    	fp.addField("LNGP", textLanguage );
	    	fp.addField("SY", sysCode );
		} catch (JDBException e) {
			// A failure on any of the five assignments is rethrown as a spec create failure, and
			// the cause is kept.
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
		}

		
        return fp;
    }
    
    /**
     * Provides list of data field names for the Data Access Service logical table
     */
	public String[] getFields()
	{
		// This returns the shared static array, not a copy, so writing into it changes the field
		// list for all callers.
		return F98760_FIELDS;
	}
	
	/**
	 * Provides logical table name for the Data Access Service table
	 */
	public JDBDatabaseObject getDatabaseObject()
	{
		return F98760_TABLE;
	}

	/**
	 * Provides data field name for the Data Access Service table
	 */
	public String getBlobFieldName()
	{
		return RDABLOB_FIELD;
	}
	
    /**
     * F98760 is associated with a RDATEXT JdeSpecType
     * @see com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService#getSpecType()
     */
	public JdeSpecType getSpecType() 
	{
		// This spec type ties the service to RDA text records rather than RDA spec records, even
		// though both tables use the RDABLOB field.
		return JdeSpecType.RDATEXT;
	}

}
