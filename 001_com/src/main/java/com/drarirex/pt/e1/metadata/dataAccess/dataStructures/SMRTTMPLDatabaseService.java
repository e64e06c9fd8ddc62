/*
 * Supplies the F98745 table description for smart template header specs. Its column list is the
 * shared OMWFields aliases plus the ERBLOB blob column, built once when the class loads. Its
 * primary key comes from the header's data structure template name and named mapping name.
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
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateHeader;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

public class SMRTTMPLDatabaseService extends SpecDatabaseService
{
    private static final JDBTable F98745_TABLE = new JDBTable ("F98745");

    private static final String ERBLOB_FIELD = "ERBLOB";

    private static final String [] F98745_FIELDS ;
    static
    {
    	// The aliases are copied into a list and ERBLOB is appended last, so the blob column
    	// follows every OMW field in the returned array.
    	CachedArrayList list = new CachedArrayList(OMWFields.ALIASES, String.class);
		list.add(ERBLOB_FIELD);
		F98745_FIELDS = (String [])list.getCachedArray();
    }
	
    /**
     * The object must be an ISmartTemplateHeader, or the cast throws ClassCastException. Its key
     * pairs OBNM with the template NID and NMNAME with the named mapping NID.
     */
    public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject aObject) throws JDESpecException
    {
		ISmartTemplateHeader header = (ISmartTemplateHeader)aObject;
		NID theNID = header.getDataStructureTemplateName ();
		NID theNMNAME = header.getNamedMappingName ();
		JDBFieldAssignment fa;
		try
		{
		    fa = new JDBFieldAssignment("OBNM", theNID);
		    fa.addField("NMNAME", theNMNAME);
		}
		catch (JDBException je)
		{
		    // A JDBException raised while building the assignment is wrapped as
		    // SPEC_DATA_CREATE_FAILURE.
		    throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, je);
		}
	
		return fa;
    }

    public String [] getFields ()
    {
		// Returns the shared static array itself, so a caller that changes it changes it for every
		// caller.
		return F98745_FIELDS;
    }

    public JDBDatabaseObject getDatabaseObject ()
    {
		return F98745_TABLE;
    }

    public String getBlobFieldName()
    {
		return ERBLOB_FIELD;
    }

    public JdeSpecType getSpecType ()
    {
		return JdeSpecType.SMRTTMPL;
    }
}
