package com.drarirex.pt.e1.metadata.dataAccess.form;

import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * This class contains methods to retrieve and set the key properties that make
 * the Primary Spec Key for a FDASPEC object.
 */
public class FDASPECPrimarySpecKeyImpl extends SpecKeyImpl
    implements FDASPECPrimarySpecKey
{

    //  aliasLocationMap  HashMap that maps each key alias to its position in the key
    private static Map aliasLocationMap = new HashMap();

    //  static block (only run once for a Class)
    static
    {
        //  load the aliasLocationMap HashMap
        aliasLocationMap.put( "OBNM", new java.lang.Integer(0) );
        // Positions 0 to 5 follow the order in which FDASPECDatabaseService.newPKeyFieldMap adds
        // the same six fields.
        aliasLocationMap.put( "RCRDTP", new java.lang.Integer(1) );
        aliasLocationMap.put( "FMNM", new java.lang.Integer(2) );
        aliasLocationMap.put( "GNCID2", new java.lang.Integer(3) );
        aliasLocationMap.put( "WEVENT", new java.lang.Integer(4) );
        aliasLocationMap.put( "GNCID3", new java.lang.Integer(5) );
    }

    /**
     * Default zero argument constructor
     */
    public FDASPECPrimarySpecKeyImpl()
    {
        //  SpecKeyId of 1 indicates Primary
        super(1, RDB_INDEX, aliasLocationMap, FDASPECPrimarySpecKey.ALIASES);

    } // end constructor

    /**
     * Get the value of the Application Name.
     *
     * @return the value of the Application Name.
     */
    public String getApplicationName()
    {
        // Returns the string form stored by setApplicationName, not an NID.
        return (String)super.getValue("OBNM");

    } // end method

    /**
     * Set the value of the Application Name.
     *
     * @param applicationName The value to set Application Name to.
     */
    public void setApplicationName(NID applicationName)
    {
        // set the value to the supplied applicationName
        super.setValue("OBNM", applicationName.toString());

    } // end method

    /**
     * Get the value of the Record Type.
     *
     * @return the value of the Record Type.
     */
    public IFDARecord.FDARecordTypes getRecordType()
    {
        // The stored int is narrowed to short before the enum lookup; a value beyond the short
        // range wraps, so 40000 becomes -25536.
        return ( IFDARecord.FDARecordTypes.getEnumFromNum( (short)super.getInt("RCRDTP") ));

    } // end method

    /**
     * Set the value of the Record Type.
     *
     * @param recordType The value to set Record Type to.
     */
    public void setRecordType(IFDARecord.FDARecordTypes recordType)
    {
        // Stored as the enum's int value, which getRecordType reads back with getInt.
        super.setValue("RCRDTP", recordType.toInt());

    } // end method

    /**
     * Get the value of the Form Name.
     *
     * @return the value of the Form Name.
     */
    public String getFormName()
    {
        // Can be null, since setFormName stores null when given a null NID.
        return (String)super.getValue("FMNM");

    } // end method

    /**
     * Set the value of the Form Name.
     *
     * @param formName The value to set Form Name to.
     */
    public void setFormName(NID formName)
    {
        //  check if the value is not null
        if ( formName != null )
        {
            //  set the value to the supplied formName
            super.setValue("FMNM", formName.toString());
        }
        else
        {
            //  set the value to null
            super.setValue("FMNM", null);
        }

    } // end method

    /**
     * Get the value of the Control ID.
     *
     * @return the value of the Control ID.
     */
    public long getControlID()
    {
        // The cast relies on GNCID2 holding a Long, as setControlID stores.
        return ( ((Long)super.getValue("GNCID2")).longValue() );

    } // end method

    /**
     * Set the value of the Control ID.
     *
     * @param ctrlClassID The value to set Control ID to.
     */
    public void setControlID(UnsignedInt ctrlClassID)
    {
        // A null ctrlClassID throws NullPointerException; there is no null branch as in
        // setFormName.
        super.setValue("GNCID2", new java.lang.Long(ctrlClassID.toLong()));

    } // end method

    /**
     * Get the value of the Event ID.
     *
     * @return the value of the Event ID.
     */
    public long getEventID()
    {
        // The cast relies on WEVENT holding a Long, as setEventID stores.
        return ( ((Long)super.getValue("WEVENT")).longValue() );

    } // end method

    /**
     * Set the value of the Event ID.
     *
     * @param eventID The value to set Event ID to.
     */
    public void setEventID(UnsignedInt eventID)
    {
        // Takes an UnsignedInt and stores a Long, while FDASPECDatabaseService puts an
        // UnsignedShort in the WEVENT key field.
        super.setValue("WEVENT", new java.lang.Long(eventID.toLong()));

    } // end method

    /**
     * Get the value of the Generic ID.
     *
     * @return the value of the Generic ID.
     */
    public long getGenericID()
    {
        // The cast relies on GNCID3 holding a Long, as setGenericID stores.
        return ( ((Long)super.getValue("GNCID3")).longValue() );

    } // end method

    /**
     * Set the value of the Generic ID.
     *
     * @param genericID The value to set Generic ID to.
     */
    public void setGenericID(UnsignedInt genericID)
    {
        super.setValue("GNCID3", new java.lang.Long(genericID.toLong()));

    } // end method

    /**
     * Get a string representation of the FDA Spec Primary Spec Key.
     *
     * @return A String representation of the FDA Spec Primary Spec Key
     */
    public String toString()
    {
        //  initialize the StringBuffer for appending
        StringBuffer buf = new StringBuffer("FDASPECPrimarySpecKey: ");

        // append the toString value of the super class
        buf.append( super.toString() );

        // The output is the prefix FDASPECPrimarySpecKey: followed by the base class string.
        return buf.toString();
    } // end method

    //  location of RDB_INDEX within keyMap
    private static final int RDB_INDEX = 4;

}
