package com.drarirex.pt.e1.metadata.dataAccess.form;

import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDATEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * This class contains methods to retrieve and set the key properties that make
 * the Primary Spec Key for a FDATEXT object.
 */
public class FDATEXTPrimarySpecKeyImpl extends SpecKeyImpl
    implements FDATEXTPrimarySpecKey
{

    //  aliasLocationMap  HashMap that maps each key alias to its position in the key
    private static Map aliasLocationMap = new HashMap();

    //  static block (only run once for a Class)
    static
    {
        //  load the aliasLocationMap HashMap
        aliasLocationMap.put( "OBNM", new java.lang.Integer(0) );
        // Positions 0 to 2 follow the order in which FDATEXTDatabaseService.newPKeyFieldMap adds
        // OBNM, TEXTID and LNGP.
        aliasLocationMap.put( "TEXTID", new java.lang.Integer(1) );
        aliasLocationMap.put( "LNGP", new java.lang.Integer(2) );
    }

    /**
     * Default zero argument constructor
     */
    public FDATEXTPrimarySpecKeyImpl()
    {
        //  SpecKeyId of 1 indicates Primary
        super(1, RDB_INDEX, aliasLocationMap, FDATEXTPrimarySpecKey.ALIASES);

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
     * Get the value of the Text ID.
     *
     * @return the value of the Text ID.
     */
    public long getTextID()
    {
        // The cast relies on TEXTID holding a Long, as setTextID stores.
        return ( ((Long)super.getValue("TEXTID")).longValue() );

    } // end method

    /**
     * Set the value of the Text ID.
     *
     * @param textID The value to set Text ID to.
     */
    public void setTextID(UnsignedInt textID)
    {
        // A null textID throws NullPointerException here.
        super.setValue("TEXTID", new java.lang.Long(textID.toLong()));

    } // end method

    /**
     * Get the value of the Language.
     *
     * @return the value of the Language.
     */
    public String getLanguage()
    {
        // Returns the string form stored by setLanguage; a null language would already have thrown
        // in the setter.
        return (String)super.getValue("LNGP");

    } // end method

    /**
     * Set the value of the Language.
     *
     * @param language The value to set Language to.
     */
    public void setLanguage(Language language)
    {
        //  set the value to the supplied language
        super.setValue("LNGP", language.toString());

    } // end method

    /**
     * Get a String representation of the FDATEXT Primary Spec Key.
     *
     * @return A String representation of the FDATEXT Primary Spec Key
     */
    public String toString()
    {
        //  initialize the StringBuffer for appending
        StringBuffer buf = new StringBuffer("FDATEXTPrimarySpecKey: ");

        // append the toString value of the super class
        buf.append( super.toString() );

        // The output is the prefix FDATEXTPrimarySpecKey: followed by the base class string.
        return buf.toString();
    } // end method

    //  location of RDB_INDEX within keyMap
    private static final int RDB_INDEX = 2;

}
