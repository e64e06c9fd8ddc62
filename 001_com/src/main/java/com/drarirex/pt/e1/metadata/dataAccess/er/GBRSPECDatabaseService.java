package com.drarirex.pt.e1.metadata.dataAccess.er;

import com.brivoza.base.util.CachedArrayList;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

//--------------------------------------------------------------------------------
/**
 * Class that extends SpecDatabaseService.
 */
public class GBRSPECDatabaseService extends SpecDatabaseService
{

    //  the ERBLOB blob field as a constant
    private static final String ERBLOB_FIELD = "ERBLOB";
    /**
     * EVSEQ is not part of the getFields array; it is written only through newUpdateFieldMap.
     */
    private static final String EVSEQ_FIELD = "EVSEQ";

    // the JDBTable object representing the table in the database
    private static final JDBTable F98741_TABLE = new JDBTable("F98741");

    // constant String array of fields
    private static final String[] F98741_FIELDS;
    /**
     * Runs once at class load; the field list is the OMW aliases followed by ERBLOB.
     */
    static
    {
        // instantiate cached array list
        CachedArrayList list = new CachedArrayList(OMWFields.ALIASES, String.class);
        list.add(ERBLOB_FIELD);

        // cast the result to a String array
        F98741_FIELDS = (String[]) list.getCachedArray();
    }

    /**
     * Create a new primary key field map.
     *
     * @param metaData The GBR to get field data from.
     * @return The newly created primary key field map.
     * @throws JDESpecException Thrown if an error occurs.
     */
    public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaData)
        throws JDESpecException
    {
        // A metaData that is not an IGBR throws ClassCastException here, outside the try, so it is
        // not wrapped in JDESpecException.
        IGBR gbrSpec = (IGBR)metaData;

        // the event spec key
        EventSpecKey eventId = gbrSpec.getEventSpecKey();
        try
        {
            // The primary key is the single field EVSK, holding the event spec key object.
            return new JDBFieldAssignment("EVSK", eventId);
        }
        catch(JDBException e)
        {
            // throw a SPEC_DATA_CREATE_FAILURE exception
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
        }

    } // end method newPKeyFieldMap

    /**
     * Get the fields that make up the GBR.
     *
     * @return The fields that make up the GBR.
     */
    public String[] getFields()
    {
        // get the F98741 fields
        return F98741_FIELDS;

    } // end method getFields

    /**
     * Get a JDBDatabaseObject that represents the GBR spec table.
     *
     * @return a JDBDatabaseObject that represents the GBR spec table.
     */
    public JDBDatabaseObject getDatabaseObject()
    {
        return F98741_TABLE;

    } // end method getDatabaseObject

    /**
     * Create a new JDBFieldMap containing the data for this JDESpec. Override from parent.
     *
     * @param metaData The ER object to get field data from.
     * @return The newly created update field map.
     * @throws JDESpecException Thrown if an error occurs.
     */
    public JDBFieldMap newUpdateFieldMap(IMetaDataObject metaData)
        throws JDESpecException
    {
        // The update map is built in order: OMW fields, then EVSEQ, then the blob field.
        JDBFieldAssignment fieldMap = new JDBFieldAssignment();
        try
        {
            // if the omw fields haven't been set up, set them up and
            // save them since they don't change from object to object
            if (omwFieldMap == null)
            {
                // Every OMW alias gets a null value. The map is built on the first call and reused
                // while omwFieldMap stays non-null.
                Object[] omwValues = new Object[OMWFields.ALIASES.length];
                omwFieldMap = new JDBFieldAssignment(OMWFields.ALIASES, omwValues);
            }
            // add the omw fields to the update field map
            fieldMap.addFields(omwFieldMap);

            // add EVSEQ field
            IGBR gbrSpec = (IGBR)metaData;
            // EVSEQ holds the count of GBR records, so a spec with three records writes 3 and one
            // with none writes 0.
            fieldMap.addField(EVSEQ_FIELD, new Integer(gbrSpec.getGBRRecords().size()));

            // add the blob field to the update field map
            addBlobField(fieldMap, metaData);

            return fieldMap;
        }
        catch(JDBException e)
        {
            // throw a SPEC_DATA_CREATE_FAILURE exception
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
        }

    } // end method newUpdateFieldMap

    /**
     * Get the Blob Field name.
     *
     * @return The blob field name.
     */
    public String getBlobFieldName()
    {
        return ERBLOB_FIELD;

    } // end method getBlobFieldName

    /**
     * Get the spec type of the database service.
     *
     * @return The spec type of the database service.
     */
    public JdeSpecType getSpecType()
    {
        return JdeSpecType.GBRSPEC;

    } // end method getSpecType

}
