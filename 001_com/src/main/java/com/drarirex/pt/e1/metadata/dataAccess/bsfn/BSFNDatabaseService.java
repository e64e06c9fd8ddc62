package com.drarirex.pt.e1.metadata.dataAccess.bsfn;

import com.brivoza.base.util.CachedArrayList;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.bsfn.IBSFN;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

/**
 * A Service implementation that interacts with the JDBj library on the F98762BlobSpecTable.
 *
 */
public class BSFNDatabaseService extends SpecDatabaseService
{
	/**
	 * JDBj object pointing to the F98762BlobSpecTable.
	 */
    private static final JDBTable F98762_TABLE = new JDBTable("F98762");
    private static final String RDABLOB_FIELD = "RDABLOB";
    private static final String[] F98762_FIELDS_RESULT;
    
    static 
    {
        // The result columns are the OMW aliases followed by RDABLOB, so the blob is always the
        // last column. The array is built once at class load.
        CachedArrayList fieldArray = new CachedArrayList(OMWFields.ALIASES, String.class);
        fieldArray.add(RDABLOB_FIELD);
        F98762_FIELDS_RESULT = (String[])fieldArray.getCachedArray();
    }

	/**
	 * Creates a JDBj field map for the business function primary key.
	 * @param obj is the metadata object that will be used to populated the key.
	 * @return the JDBj JDBFieldAssignment representing this key.
	 * @throws JDESpecException is thrown when an error occurs when creating this object in JDBj.
	 */
	public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject obj) throws JDESpecException
	{
		// obj must implement IBSFN; any other type fails with ClassCastException rather than
		// JDESpecException.
		IBSFN bsfn = (IBSFN) obj;

		FunctionName fn = bsfn.getFunctionName();
		JDBFieldAssignment fa;
		try
		{
			// The primary key is the single FNNM column, holding the function name.
			fa = new JDBFieldAssignment("FNNM", fn);
		}
		catch (JDBException e)
		{
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
		}

		return fa;
	}
	
	public String[] getFields()
	{
	    // Every caller gets the same shared array instance, so changing its contents changes it
	    // for all users of this service.
	    return F98762_FIELDS_RESULT;
	}
	/**
	 * Returns the JDBDatabaseObject that represents the JDBTable containing business function metadata specs.
	 * @return the table object representing the F98762BlobSpecTable.
	 */
	public JDBDatabaseObject getDatabaseObject()
	{
		return F98762_TABLE;
	}
    
    /**
     * @return the blob field's name
     */
    public String getBlobFieldName()
    {
        return RDABLOB_FIELD;
    }

	/**
	 * Returns the Type of specs that this service retrieves.
	 * @return the spec type for this service.
	 */
	public JdeSpecType getSpecType()
	{
		return JdeSpecType.BUSFUNC;
	}
}
