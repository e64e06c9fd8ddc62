package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

  //---------------------------------/
 //- Imported classes and packages -/
//---------------------------------/

import java.util.Hashtable;

/**
 * Class DSOBJStructStructTypeType.
 */
public class DSOBJStructStructTypeType implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The TXTSUBST type
     */
    public static final int TXTSUBST_TYPE = 0;

    /**
     * The instance of the TXTSUBST type
     */
    public static final DSOBJStructStructTypeType TXTSUBST = new DSOBJStructStructTypeType(TXTSUBST_TYPE, "TXTSUBST");

    /**
     * The DSMAPPING type
     */
    public static final int DSMAPPING_TYPE = 1;

    /**
     * The instance of the DSMAPPING type
     */
    public static final DSOBJStructStructTypeType DSMAPPING = new DSOBJStructStructTypeType(DSMAPPING_TYPE, "DSMAPPING");

    /**
     * The GTCHARACTERIZATION type
     */
    public static final int GTCHARACTERIZATION_TYPE = 2;

    /**
     * The instance of the GTCHARACTERIZATION type
     */
    public static final DSOBJStructStructTypeType GTCHARACTERIZATION = new DSOBJStructStructTypeType(GTCHARACTERIZATION_TYPE, "GTCHARACTERIZATION");

    /**
     * The STRUCT_RECIPIENT type
     */
    public static final int STRUCT_RECIPIENT_TYPE = 3;

    /**
     * The instance of the STRUCT_RECIPIENT type
     */
    public static final DSOBJStructStructTypeType STRUCT_RECIPIENT = new DSOBJStructStructTypeType(STRUCT_RECIPIENT_TYPE, "STRUCT_RECIPIENT");

    /**
     * Field _memberTable
     */
    private static java.util.Hashtable _memberTable = init();

    /**
     * Field type
     */
    private int type = -1;

    /**
     * Field stringValue
     */
    private java.lang.String stringValue = null;


      //----------------/
     //- Constructors -/
    //----------------/

    private DSOBJStructStructTypeType(int type, java.lang.String value) 
     {
        // Private, so the four constants are the only instances built here; readResolve swaps any
        // deserialized copy for one of them.
        super();
        this.type = type;
        this.stringValue = value;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType(int, java.lang.String)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate
     * 
     * Returns an enumeration of all possible instances of DSOBJStructStructTypeType
     */
    public static java.util.Enumeration enumerate()
    {
        // Order follows the Hashtable, not the declaration order of the constants.
        return _memberTable.elements();
    } //-- java.util.Enumeration enumerate() 

    /**
     * Method getType
     * 
     * Returns the type of this DSOBJStructStructTypeType
     */
    public int getType()
    {
        return this.type;
    } //-- int getType() 

    /**
     * Method init
     */
    private static java.util.Hashtable init()
    {
        // This runs while _memberTable is initialized, which comes after the four constants in
        // declaration order. Moved above them, the constants would still be null here, and
        // Hashtable.put would throw NullPointerException during class loading.
        Hashtable members = new Hashtable();
        members.put("TXTSUBST", TXTSUBST);
        members.put("DSMAPPING", DSMAPPING);
        members.put("GTCHARACTERIZATION", GTCHARACTERIZATION);
        members.put("STRUCT_RECIPIENT", STRUCT_RECIPIENT);
        return members;
    } //-- java.util.Hashtable init() 

    /**
     * Method readResolve
     * 
     *  will be called during deserialization to replace the
     * deserialized object with the correct constant instance.
     * <br/>
     */
    private java.lang.Object readResolve()
    {
        // Returning the shared constant keeps identity comparisons with TXTSUBST and the others
        // valid after deserialization.
        return valueOf(this.stringValue);
    } //-- java.lang.Object readResolve() 

    /**
     * Method toString
     * 
     * Returns the String representation of this DSOBJStructStructTypeType
     */
    public java.lang.String toString()
    {
        return this.stringValue;
    } //-- java.lang.String toString() 

    /**
     * Method valueOf
     * 
     * Returns a new DSOBJStructStructTypeType based on the given String value.
     * 
     * @param string
     */
    public static com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        // Lookup is by exact, case-sensitive name, for example "DSMAPPING" but not "dsmapping". A
        // null string skips the lookup and is rejected below.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            java.lang.String err = "'" + string + "' is not a valid DSOBJStructStructTypeType";
            throw new IllegalArgumentException(err);
        }
        // The shared constant is returned, not a new instance.
        return (DSOBJStructStructTypeType) obj;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType valueOf(java.lang.String) 

}
