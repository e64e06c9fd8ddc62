package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

  //---------------------------------/
 //- Imported classes and packages -/
//---------------------------------/

import java.util.Hashtable;

/**
 * Class BSFNCSibflocnType.
 */
public class BSFNCSibflocnType implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The 1 type
     */
    public static final int VALUE_1_TYPE = 0;

    /**
     * The instance of the 1 type
     */
    public static final BSFNCSibflocnType VALUE_1 = new BSFNCSibflocnType(VALUE_1_TYPE, "1");

    /**
     * The 2 type
     */
    public static final int VALUE_2_TYPE = 1;

    /**
     * The instance of the 2 type
     */
    public static final BSFNCSibflocnType VALUE_2 = new BSFNCSibflocnType(VALUE_2_TYPE, "2");

    /**
     * The 3 type
     */
    public static final int VALUE_3_TYPE = 2;

    /**
     * The instance of the 3 type
     */
    public static final BSFNCSibflocnType VALUE_3 = new BSFNCSibflocnType(VALUE_3_TYPE, "3");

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

    private BSFNCSibflocnType(int type, java.lang.String value) 
     {
        // The constructor is private, so the three constants are the only instances.
        super();
        this.type = type;
        this.stringValue = value;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.BSFNCSibflocnType(int, java.lang.String)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate
     * 
     * Returns an enumeration of all possible instances of BSFNCSibflocnType
     */
    public static java.util.Enumeration enumerate()
    {
        // Order follows the Hashtable, not the declaration order, and is not guaranteed.
        return _memberTable.elements();
    } //-- java.util.Enumeration enumerate() 

    /**
     * Method getType
     * 
     * Returns the type of this BSFNCSibflocnType
     */
    public int getType()
    {
        // Codes run from 0 to 2 and differ from the string: VALUE_2 has type 1 but string "2".
        return this.type;
    } //-- int getType() 

    /**
     * Method init
     */
    private static java.util.Hashtable init()
    {
        // Runs during static initialization after the constants, because _memberTable is declared
        // below them. Moved above them, the constants would still be null and put would throw
        // NullPointerException.
        Hashtable members = new Hashtable();
        members.put("1", VALUE_1);
        members.put("2", VALUE_2);
        members.put("3", VALUE_3);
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
        // Swaps a deserialized copy for the shared constant so == keeps working; an unknown string
        // throws IllegalArgumentException.
        return valueOf(this.stringValue);
    } //-- java.lang.Object readResolve() 

    /**
     * Method toString
     * 
     * Returns the String representation of this BSFNCSibflocnType
     */
    public java.lang.String toString()
    {
        // Returns the exact key valueOf accepts, so valueOf(x.toString()) returns x.
        return this.stringValue;
    } //-- java.lang.String toString() 

    /**
     * Method valueOf
     * 
     * Returns a new BSFNCSibflocnType based on the given String value.
     * 
     * @param string
     */
    public static com.drarirex.pt.e1.metadata.castorAccess.generated.types.BSFNCSibflocnType valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        // The match is exact and case-sensitive: null or " 1" ends in the exception below. On
        // success the shared constant is returned.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            java.lang.String err = "'" + string + "' is not a valid BSFNCSibflocnType";
            throw new IllegalArgumentException(err);
        }
        return (BSFNCSibflocnType) obj;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.BSFNCSibflocnType valueOf(java.lang.String) 

}
