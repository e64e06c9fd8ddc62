package com.drarirex.pt.e1.metadata.dataAccess.form;

import com.brivoza.base.util.CachedArrayList;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.fda.IFDA;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.dataAccess.OMWFields;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

/**
 * Class that extends SpecDatabaseService.
 */
public class FDASPECDatabaseService extends SpecDatabaseService
{

    //  the FDABLOB blob field as a constant
    private static final String FDABLOB_FIELD = "FDABLOB";

    // the JDBTable object representing the table in the database
    private static final JDBTable F98751_TABLE = new JDBTable("F98751");

    // constant String array of fields
    private static final String[] F98751_FIELDS;
    /**
     * Runs once at class load; the field list is the OMW aliases followed by FDABLOB.
     */
    static
    {
        // instantiate cached array list
        CachedArrayList list = new CachedArrayList(OMWFields.ALIASES, String.class);
        list.add(FDABLOB_FIELD);

        // cast the result to a String array
        F98751_FIELDS = (String[]) list.getCachedArray();
    }

    /**
     * Create a new primary key field map.
     *
     * @param metaData The FDAObject to get field data from.
     * @return The newly created primary key field map.
     * @throws JDESpecException Thrown if an error occurs.
     */
    public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaData)
        throws JDESpecException
    {
        // A metaData that is not an IFDA throws ClassCastException here. This cast and the getter
        // calls below run before the try, so their exceptions are not wrapped in JDESpecException.
        IFDA fdaObject = (IFDA)metaData;

        // get the FDARecord object
        IFDARecord fdaRecord = fdaObject.getFDARecord();

        // the fda record key
        IFDARecordKey fdaRecordKey = fdaObject.getFDARecord().getKeyInfo();

        // the application name
        NID fileName = fdaObject.getApplicationName();

        // the record type
        Short recType = new Short(fdaRecord.getRecordType().toShort());

        // the Key 1 value
        NID nid1 = fdaRecordKey.getKeyElement1();

        // the Key 2 value
        UnsignedInt uInt2 = fdaRecordKey.getKeyElement2();

        // the Key 3 value
        UnsignedShort uShort3 = fdaRecordKey.getKeyElement3();

        // the Key 4 value
        UnsignedInt uInt4 = fdaRecordKey.getKeyElement4();
        // The six fields are added in the same order as positions 0 to 5 in
        // FDASPECPrimarySpecKeyImpl: OBNM, RCRDTP, FMNM, GNCID2, WEVENT, GNCID3.
        try
        {
            // create a field map of the primary key fields
            JDBFieldAssignment jdbFieldMap = new JDBFieldAssignment("OBNM", fileName);
            jdbFieldMap.addField("RCRDTP", recType);
            // Key elements map to columns by position, not name: element 1 goes to FMNM, 2 to
            // GNCID2, 3 to WEVENT and 4 to GNCID3.
            jdbFieldMap.addField("FMNM", nid1);
            jdbFieldMap.addField("GNCID2", uInt2);
            // WEVENT receives the UnsignedShort third key element, while the other numeric
            // elements are UnsignedInt.
            jdbFieldMap.addField("WEVENT", uShort3);
            jdbFieldMap.addField("GNCID3", uInt4);

            return jdbFieldMap;
        }
        catch(JDBException e)
        {
            // throw a SPEC_DATA_CREATE_FAILURE exception
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
        }

    } // end method newPKeyFieldMap

    /**
     * Get the fields that make up the FDASPEC.
     *
     * @return The fields that make up the FDASPEC.
     */
    public String[] getFields()
    {
        // get the F98751 fields
        return F98751_FIELDS;

    } // end method getFields

    /**
     * Get a JDBDatabaseObject that represents the FDASPEC table.
     *
     * @return a JDBDatabaseObject that represents the FDASPEC table.
     */
    public JDBDatabaseObject getDatabaseObject()
    {
        // Every call returns the same static JDBTable for F98751.
        return F98751_TABLE;

    } // end method getDatabaseObject

    /**
     * Get the Blob Field name.
     *
     * @return The blob field name.
     */
    public String getBlobFieldName()
    {
        // FDATEXTDatabaseService uses the same FDABLOB column name, but on table F98750.
        return FDABLOB_FIELD;

    } // end method getBlobFieldName

    /**
     * Get the spec type of the database service.
     *
     * @return The spec type of the database service.
     */
    public JdeSpecType getSpecType()
    {
        return JdeSpecType.FDASPEC;

    } // end method getSpecType

}
