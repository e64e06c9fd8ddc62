/*
 * Tells the SpecDatabaseService base where business-view specs live: the F98720 table, its column
 * list, the BVBLOB column that holds the spec data, and the BUSVIEW spec type. The primary key is
 * a single OBNM assignment taken from the view name.
 */
package com.drarirex.pt.e1.metadata.dataAccess.bsvw;

import com.brivoza.base.util.CachedArrayList;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVW;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

public class BSVWDatabaseService extends SpecDatabaseService
{
	private static final JDBTable F98720_TABLE = new JDBTable("F98720");
	private static final String BVBLOB_FIELD = "BVBLOB";
	private static final String[] F98720_FIELDS;
	/**
	 * Runs once at class load. It puts the shared OMWFields aliases first and BVBLOB after them,
	 * so the blob column is last in the array that getFields returns on every call.
	 */
	static
	{
		CachedArrayList fieldList = new CachedArrayList(OMWFields.ALIASES, String.class);
		fieldList.add(BVBLOB_FIELD);
		F98720_FIELDS = (String[])fieldList.getCachedArray();
	}

	public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaDataObject) throws JDESpecException
	{
		// Only IBSVW objects are accepted here. Any other type throws ClassCastException rather
		// than JDESpecException.
		NID viewName = ((IBSVW)metaDataObject).getSzView();
		try
		{
			return new JDBFieldAssignment("OBNM", viewName);
		}
		catch(JDBException e)
		{
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
		}
	}

	public String[] getFields()
	{
		return F98720_FIELDS;
	}

	public JDBDatabaseObject getDatabaseObject()
	{
		return F98720_TABLE;
	}

	public String getBlobFieldName()
	{
		return BVBLOB_FIELD;
	}

	public JdeSpecType getSpecType()
	{
		return JdeSpecType.BUSVIEW;
	}
}
