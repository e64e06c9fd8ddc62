package com.drarirex.pt.e1.metadata.dataAccess.form;

import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDASpecKey2;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Second spec key for FDA specs, keyed on the record type.
 */
public class FDASpecKey2Impl extends SpecKeyImpl
    implements FDASpecKey2
{
    //  aliasLocationMap  HashMap that maps each key alias to its position in the key
    private static Map aliasLocationMap = new HashMap();

    //  static block (only run once for a Class)
    static
    {
        //  load the aliasLocationMap HashMap
        aliasLocationMap.put( "RCRDTP", new java.lang.Integer(0) );
    }

    /**
     * constructor.
     */
    public FDASpecKey2Impl()
    {
        //  SpecKeyId of 2 indicates the second spec key
        super(2, RDB_INDEX, aliasLocationMap, FDASpecKey2.ALIASES);

    } // end constructor

    /**
     * Get the value of the Record Type.
     *
     * @return the value of the Record Type.
     */
    public IFDARecord.FDARecordTypes getRecordType()
    {
        // This key holds only RCRDTP, at position 0. The int is narrowed to short, so 40000 would
        // read back as -25536.
        return ( IFDARecord.FDARecordTypes.getEnumFromNum( (short)super.getInt("RCRDTP") ));

    } // end method

    /**
     * Set the value of the Record Type.
     *
     * @param recordType The value to set Record Type to.
     */
    public void setRecordType(IFDARecord.FDARecordTypes recordType)
    {
        // Stored as the enum's int value, matching the getInt read in getRecordType.
        super.setValue("RCRDTP", recordType.toInt());

    } // end method

    /**
     * Get a string representation of the FDA Spec Spec Key 2.
     *
     * @return A String representation of the FDA Spec Spec Key 2.
     */
    public String toString()
    {
        //  initialize the StringBuffer for appending
        StringBuffer buf = new StringBuffer("FDASpecKey2: ");

        // append the toString value of the super class
        buf.append( super.toString() );

        // The output is the prefix FDASpecKey2: followed by the base class string.
        return buf.toString();
    } // end method

    //  location of RDB_INDEX within keyMap
    private static final int RDB_INDEX = 6;
}
