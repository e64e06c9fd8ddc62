package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

  //---------------------------------/
 //- Imported classes and packages -/
//---------------------------------/

import java.util.Hashtable;

/**
 * Class DSOBJFileIONTypeType.
 */
public class DSOBJFileIONTypeType implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The Table type
     */
    public static final int TABLE_TYPE = 0;

    /**
     * The instance of the Table type
     */
    public static final DSOBJFileIONTypeType TABLE = new DSOBJFileIONTypeType(TABLE_TYPE, "Table");

    /**
     * The View type
     */
    public static final int VIEW_TYPE = 1;

    /**
     * The instance of the View type
     */
    public static final DSOBJFileIONTypeType VIEW = new DSOBJFileIONTypeType(VIEW_TYPE, "View");

    /**
     * The Handle type
     */
    public static final int HANDLE_TYPE = 2;

    /**
     * The instance of the Handle type
     */
    public static final DSOBJFileIONTypeType HANDLE = new DSOBJFileIONTypeType(HANDLE_TYPE, "Handle");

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

    private DSOBJFileIONTypeType(int type, java.lang.String value) 
     {
        // Private, so TABLE, VIEW and HANDLE are the only instances and can be compared with ==.
        super();
        this.type = type;
        this.stringValue = value;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJFileIONTypeType(int, java.lang.String)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate
     * 
     * Returns an enumeration of all possible instances of DSOBJFileIONTypeType
     */
    public static java.util.Enumeration enumerate()
    {
        // Yields the three constants in hash table order, not in the type order 0, 1, 2.
        return _memberTable.elements();
    } //-- java.util.Enumeration enumerate() 

    /**
     * Method getType
     * 
     * Returns the type of this DSOBJFileIONTypeType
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
        // Runs when _memberTable is initialized, after the three constants are assigned. Placed
        // earlier, it would store nulls and Hashtable would throw NullPointerException.
        Hashtable members = new Hashtable();
        // Keys use the mixed-case spellings "Table", "View" and "Handle", not the upper-case field
        // names, so valueOf("TABLE") throws IllegalArgumentException.
        members.put("Table", TABLE);
        members.put("View", VIEW);
        members.put("Handle", HANDLE);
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
        // Returns the shared constant for the deserialized string. The stored type number is not
        // consulted.
        return valueOf(this.stringValue);
    } //-- java.lang.Object readResolve() 

    /**
     * Method toString
     * 
     * Returns the String representation of this DSOBJFileIONTypeType
     */
    public java.lang.String toString()
    {
        return this.stringValue;
    } //-- java.lang.String toString() 

    /**
     * Method valueOf
     * 
     * Returns a new DSOBJFileIONTypeType based on the given String value.
     * 
     * @param string
     */
    public static com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJFileIONTypeType valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        // Exact, case-sensitive match against the three mixed-case keys. A null argument skips the
        // lookup and gets the same error as an unknown string.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            java.lang.String err = "'" + string + "' is not a valid DSOBJFileIONTypeType";
            throw new IllegalArgumentException(err);
        }
        return (DSOBJFileIONTypeType) obj;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJFileIONTypeType valueOf(java.lang.String) 

}
