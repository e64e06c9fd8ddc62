/*
 * Follows the business-view service pattern for data structure templates: the F98743 table, the
 * OMW alias columns plus ERBLOB as the blob column, and the DSTMPL spec type. The key map holds
 * only OBNM, filled from the template name.
 */
package com.drarirex.pt.e1.metadata.dataAccess.dataStructures;

import com.brivoza.base.util.CachedArrayList;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

public class DSTMPLDatabaseService extends SpecDatabaseService
{
	private static final JDBTable F98743_TABLE = new JDBTable("F98743");
	private static final String ERBLOB_FIELD = "ERBLOB";
	private static final String[] F98743_FIELDS;
	
	/**
	 * Appends ERBLOB after the OMWFields aliases. The resulting array is shared by every instance
	 * and every getFields call, so a change made by one caller would be seen by all.
	 */
	static
	{
		CachedArrayList fieldList = new CachedArrayList(OMWFields.ALIASES, String.class);
		fieldList.add(ERBLOB_FIELD);
		F98743_FIELDS = (String[])fieldList.getCachedArray();
	}

	public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaDataObject) throws JDESpecException
	{
		// The caller must pass an IDSTemplate, or the cast fails. A JDBException raised while
		// building the assignment is rewrapped as SPEC_DATA_CREATE_FAILURE.
		NID dsTemplateName = ((IDSTemplate)metaDataObject).getDsTemplateName();
		try
		{
			return new JDBFieldAssignment("OBNM", dsTemplateName);
		}
		catch(JDBException e)
		{
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
		}
	}
	
	public String[] getFields()
	{
		return F98743_FIELDS;
	}
	
	public JDBDatabaseObject getDatabaseObject()
	{
		return F98743_TABLE;
	}
	
	public String getBlobFieldName()
	{
		return ERBLOB_FIELD;
	}
	
	public JdeSpecType getSpecType()
	{
		return JdeSpecType.DSTMPL;
	}
}
