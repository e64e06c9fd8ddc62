package com.drarirex.pt.e1.metadata.dataAccess.er;

import com.brivoza.base.util.CachedArrayList;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

/**
 * Class that extends SpecDatabaseService.
 */
public class GBRLINKDatabaseService extends SpecDatabaseService
{

    //  the ERBLOB blob field as a constant
    private static final String ERBLOB_FIELD = "ERBLOB";

    // the JDBTable object representing the table in the database
    private static final JDBTable F98740_TABLE = new JDBTable("F98740");

    // constant String array of fields
    private static final String[] F98740_FIELDS;
    /**
     * Runs once when the class loads, so every instance shares one field array: the OMW aliases
     * followed by ERBLOB.
     */
    static
    {
        // instantiate cached array list
        CachedArrayList list = new CachedArrayList(OMWFields.ALIASES, String.class);
        // ERBLOB is added after the entries the list was created from, so it is the last field in
        // the array.
        list.add(ERBLOB_FIELD);

        // cast the result to a String array
        F98740_FIELDS = (String[]) list.getCachedArray();
    }

    /**
     * Create a new primary key field map.
     *
     * @param metaData The GBRLINK to get field data from.
     * @return The newly created primary key field map.
     * @throws JDESpecException Thrown if an error occurs.
     */
    public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaData)
        throws JDESpecException
    {
        // A metaData that is not an IGBRLink fails here with ClassCastException. That exception,
        // like any from the getters below, is raised before the try and is not wrapped in
        // JDESpecException.
        IGBRLink gbrLink = (IGBRLink)metaData;

        // Create the product type short
        Short prodType = new Short(gbrLink.getProductType().toShort());

        // the application name
        NID applicationName = gbrLink.getApplicationID();

        // the version id
        NID version = gbrLink.getVersionID();

        // the form/section id
        NID formOrSectId = gbrLink.getFormOrSectionID();

        // the object id
        UnsignedInt objId = gbrLink.getObjectID();

        // the event id
        UnsignedInt eventId = gbrLink.getEventID();
        try
        {
            // The six key fields are added in the order PRDTYP, OBNM, VERS, FMNM, CTRLID, WEVENT,
            // which matches positions 0 to 5 in GBRLINKPrimarySpecKeyImpl.
            JDBFieldAssignment jdbFieldMap = new JDBFieldAssignment("PRDTYP", prodType);
            jdbFieldMap.addField("OBNM", applicationName);
            jdbFieldMap.addField("VERS", version);
            jdbFieldMap.addField("FMNM", formOrSectId);
            jdbFieldMap.addField("CTRLID", objId);
            jdbFieldMap.addField("WEVENT", eventId);
            return jdbFieldMap;
        }
        catch(JDBException e)
        {
            // throw a SPEC_DATA_CREATE_FAILURE exception
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
        }

    } // end method newPKeyFieldMap

    /**
     * Get the fields that make up the GBRLINK.
     *
     * @return The fields that make up the GBRLINK.
     */
    public String[] getFields()
    {
        // get the F98740 fields
        return F98740_FIELDS;

    } // end method getFields

    /**
     * Get a JDBDatabaseObject that represents the GBRLINK spec table.
     *
     * @return a JDBDatabaseObject that represents the GBRLINK spec table.
     */
    public JDBDatabaseObject getDatabaseObject()
    {
        // Every call returns the same static JDBTable for F98740.
        return F98740_TABLE;

    } // end method getDatabaseObject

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
        return JdeSpecType.GBRLINK;

    } // end method getSpecType

}
