package com.drarirex.pt.e1.metadata.dataAccess.form;

import com.brivoza.base.util.CachedArrayList;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.fda.IFDAText;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

/**
 * Class that extends SpecDatabaseService.
 */
public class FDATEXTDatabaseService extends SpecDatabaseService
{

    //  the FDABLOB blob field as a constant
    private static final String FDABLOB_FIELD = "FDABLOB";

    // the JDBTable object representing the table in the database
    private static final JDBTable F98750_TABLE = new JDBTable("F98750");

    // constant String array of fields
    private static final String[] F98750_FIELDS;
    /**
     * Runs once at class load; the field list is the OMW aliases followed by FDABLOB.
     */
    static
    {
        // instantiate cached array list
        CachedArrayList list = new CachedArrayList(OMWFields.ALIASES, String.class);
        list.add(FDABLOB_FIELD);

        // cast the result to a String array
        F98750_FIELDS = (String[]) list.getCachedArray();
    }

    /**
     * Create a new primary key field map.
     *
     * @param metaData The FDAText to get field data from.
     * @return The newly created primary key field map.
     * @throws JDESpecException Thrown if an error occurs.
     */
    public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaData)
        throws JDESpecException
    {
        // A metaData that is not an IFDAText throws ClassCastException here, before the try, so it
        // is not wrapped in JDESpecException.
        IFDAText fdaObject = (IFDAText)metaData;

        // the application name
        NID applicationName = fdaObject.getApplicationName();

        // the text id
        UnsignedInt txtId = fdaObject.getTextId();

        // the language code
        Language lang = fdaObject.getLanguage();
        // The key has three fields, OBNM, TEXTID and LNGP, in the same order as positions 0 to 2
        // in FDATEXTPrimarySpecKeyImpl.
        try
        {
            // create a field map of the primary key fields
            JDBFieldAssignment jdbFieldMap = new JDBFieldAssignment("OBNM", applicationName);
            jdbFieldMap.addField("TEXTID", txtId);
            // The language goes in as the Language object, while the spec key stores its string
            // form instead.
            jdbFieldMap.addField("LNGP", lang);

            return jdbFieldMap;
        }
        catch(JDBException e)
        {
            // throw a SPEC_DATA_CREATE_FAILURE exception
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
        }

    } // end method newPKeyFieldMap

    /**
     * Get the fields that make up the FDATEXT.
     *
     * @return The fields that make up the FDATEXT.
     */
    public String[] getFields()
    {
        // get the F98750 fields
        return F98750_FIELDS;

    } // end method getFields

    /**
     * Get a JDBDatabaseObject that represents the FDATEXT table.
     *
     * @return a JDBDatabaseObject that represents the FDATEXT table.
     */
    public JDBDatabaseObject getDatabaseObject()
    {
        // Every call returns the same static JDBTable for F98750.
        return F98750_TABLE;

    } // end method getDatabaseObject

    /**
     * Get the Blob Field name.
     *
     * @return The blob field name.
     */
    public String getBlobFieldName()
    {
        // FDASPECDatabaseService uses the same FDABLOB column name, but on table F98751.
        return FDABLOB_FIELD;

    } // end method getBlobFieldName

    /**
     * Get the spec type of the database service.
     *
     * @return The spec type of the database service.
     */
    public JdeSpecType getSpecType()
    {
        return JdeSpecType.FDATEXT;

    } // end method getSpecType

}
