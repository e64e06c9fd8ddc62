package com.drarirex.pt.e1.metadata.dataAccess.er;

import com.drarirex.pt.e1.base.metadata.dataAccess.er.GBRLINKPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * This class contains methods to retrieve and set the key properties that make
 * the Primary Spec Key for a GBRLINK object.
 */
public class GBRLINKPrimarySpecKeyImpl extends SpecKeyImpl
    implements GBRLINKPrimarySpecKey
{

    //  aliasLocationMap  HashMap that maps each key alias to its position in the key
    private static Map aliasLocationMap = new HashMap();

    //  static block (only run once for a Class)
    static
    {
        //  load the aliasLocationMap HashMap
        aliasLocationMap.put( "PRDTYP", new java.lang.Integer(0) );
        // Positions 0 to 5 follow the order in which GBRLINKDatabaseService.newPKeyFieldMap adds
        // the same six fields.
        aliasLocationMap.put( "OBNM", new java.lang.Integer(1) );
        aliasLocationMap.put( "VERS", new java.lang.Integer(2) );
        aliasLocationMap.put( "FMNM", new java.lang.Integer(3) );
        aliasLocationMap.put( "CTRLID", new java.lang.Integer(4) );
        aliasLocationMap.put( "WEVENT", new java.lang.Integer(5) );
    }

    /**
     * Default zero argument constructor
     */
    public GBRLINKPrimarySpecKeyImpl()
    {
        //  SpecKeyId of 1 indicates Primary
        super(1, RDB_INDEX, aliasLocationMap, GBRLINKPrimarySpecKey.ALIASES);

    } // end constructor

    /**
     * Get the value of the Product Type.
     *
     * @return the value of the Product Type.
     */
    public IGBRLink.ProductType getProductType()
    {
        // The stored int is narrowed to short before the enum lookup, so a value outside the short
        // range wraps. For example, 40000 becomes -25536.
        return (IGBRLink.ProductType.getEnumFromNum((short)super.getInt("PRDTYP")));
    } // end method

    /**
     * Set the value of the Product Type.
     *
     * @param productType The value to set Product Type to.
     */
    public void setProductType(IGBRLink.ProductType productType)
    {
        // Stored as the enum's int value, which getProductType reads back with getInt.
        super.setValue("PRDTYP", productType.toInt());

    } // end method

    /**
     * Get the value of the Application Name.
     *
     * @return the value of the Application Name.
     */
    public String getApplicationName()
    {
        // The setter stores the NID's string form, so this returns a String rather than an NID.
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
     * Get the value of the Version Name.
     *
     * @return the value of the Version Name.
     */
    public String getVersionName()
    {
        // Can be null, since setVersionName stores null when given a null NID.
        return (String)super.getValue("VERS");

    } // end method

    /**
     * Set the value of the Version Name.
     *
     * @param versionName The value to set version Name to.
     */
    public void setVersionName(NID versionName)
    {
        //  check if the value is not null
        if ( versionName != null )
        {
            //  set the value to the supplied versionName
            super.setValue("VERS", versionName.toString());
        }
        else
        {
            //  set the value to null
            super.setValue("VERS", null);
        }

    } // end method

    /**
     * Get the value of the Form or Section Name.
     *
     * @return the value of the Form or Section Name.
     */
    public String getFormOrSectionName()
    {
        // Can be null, since setFormOrSectionName stores null when given a null NID.
        return (String)super.getValue("FMNM");

    } // end method

    /**
     * Set the value of the Form or Section Name.
     *
     * @param formOrSectionName The value to set Form or Section Name to.
     */
    public void setFormOrSectionName(NID formOrSectionName)
    {
        //  check if the value is not null
        if ( formOrSectionName != null )
        {
            //  set the value to the supplied formOrSectionName
            super.setValue("FMNM", formOrSectionName.toString());
        }
        else
        {
            //  set the value to null
            super.setValue("FMNM", null);
        }


    } // end method

    /**
     * Get the value of the Form Control or Section Object ID.
     *
     * @return the value of the Form Control or Object ID.
     */
    public long getFormControlOrSectionObjectID()
    {
        // The cast relies on CTRLID holding a Long, which is what setFormControlOrSectionObjectID
        // stores.
        return ( ((Long)super.getValue("CTRLID")).longValue() );

    } // end method

    /**
     * Set the value of the Form Control or Section Object ID.
     *
     * @param objectID The value to set Form Control or Object ID to.
     */
    public void setFormControlOrSectionObjectID(UnsignedInt objectID)
    {
        // Kept as a Long so that the getter's cast to Long holds. A null objectID throws
        // NullPointerException here.
        super.setValue("CTRLID", new java.lang.Long(objectID.toLong()));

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
        // A null eventID throws NullPointerException; unlike the version and form setters, there
        // is no null branch.
        super.setValue("WEVENT", new java.lang.Long(eventID.toLong()));

    } // end method

    /**
     * Get a String representation of the GBR Primary Spec Key.
     *
     * @return A String representation of the GBR Primary Spec Key
     */
    public String toString()
    {
        //  initialize the StringBuffer for appending
        StringBuffer buf = new StringBuffer("GBRLINKPrimarySpecKey: ");

        // append the toString value of the super class
        buf.append( super.toString() );

        // The output is the prefix GBRLINKPrimarySpecKey: followed by the base class string.
        return buf.toString();
    } // end method

    //  location of RDB_INDEX within keyMap
    private static final int RDB_INDEX = 3;

}
