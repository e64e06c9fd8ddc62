package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

  //---------------------------------/
 //- Imported classes and packages -/
//---------------------------------/

import java.util.Hashtable;

/**
 * Class CompareStyleType.
 */
public class CompareStyleType implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The EQ type
     */
    public static final int EQ_TYPE = 0;

    /**
     * The instance of the EQ type
     */
    public static final CompareStyleType EQ = new CompareStyleType(EQ_TYPE, "EQ");

    /**
     * The GT type
     */
    public static final int GT_TYPE = 1;

    /**
     * The instance of the GT type
     */
    public static final CompareStyleType GT = new CompareStyleType(GT_TYPE, "GT");

    /**
     * The GTE type
     */
    public static final int GTE_TYPE = 2;

    /**
     * The instance of the GTE type
     */
    public static final CompareStyleType GTE = new CompareStyleType(GTE_TYPE, "GTE");

    /**
     * The LT type
     */
    public static final int LT_TYPE = 3;

    /**
     * The instance of the LT type
     */
    public static final CompareStyleType LT = new CompareStyleType(LT_TYPE, "LT");

    /**
     * The LTE type
     */
    public static final int LTE_TYPE = 4;

    /**
     * The instance of the LTE type
     */
    public static final CompareStyleType LTE = new CompareStyleType(LTE_TYPE, "LTE");

    /**
     * The NOT type
     */
    public static final int NOT_TYPE = 5;

    /**
     * The instance of the NOT type
     */
    public static final CompareStyleType NOT = new CompareStyleType(NOT_TYPE, "NOT");

    /**
     * The NE type
     */
    public static final int NE_TYPE = 6;

    /**
     * The instance of the NE type
     */
    public static final CompareStyleType NE = new CompareStyleType(NE_TYPE, "NE");

    /**
     * The RT_SELECT type
     */
    public static final int RT_SELECT_TYPE = 7;

    /**
     * The instance of the RT_SELECT type
     */
    public static final CompareStyleType RT_SELECT = new CompareStyleType(RT_SELECT_TYPE, "RT_SELECT");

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

    private CompareStyleType(int type, java.lang.String value) 
     {
        // The constructor is private, so the eight constants above are the only CompareStyleType
        // objects, and == between two of them works as an equality test.
        super();
        this.type = type;
        this.stringValue = value;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType(int, java.lang.String)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate
     * 
     * Returns an enumeration of all possible instances of CompareStyleType
     */
    public static java.util.Enumeration enumerate()
    {
        // The order comes from the hash table, not from the type codes 0 to 7, so callers must not
        // expect EQ first or RT_SELECT last.
        return _memberTable.elements();
    } //-- java.util.Enumeration enumerate() 

    /**
     * Method getType
     * 
     * Returns the type of this CompareStyleType
     */
    public int getType()
    {
        // The code is the declaration position, 0 for EQ up to 7 for RT_SELECT. readResolve and
        // valueOf go by the string, not by this number.
        return this.type;
    } //-- int getType() 

    /**
     * Method init
     */
    private static java.util.Hashtable init()
    {
        // This runs from the initializer of _memberTable, which is declared after all the
        // constants. Moving that field above them would pass null values to put, and Hashtable
        // throws NullPointerException on a null value.
        Hashtable members = new Hashtable();
        members.put("EQ", EQ);
        members.put("GT", GT);
        members.put("GTE", GTE);
        members.put("LT", LT);
        members.put("LTE", LTE);
        members.put("NOT", NOT);
        members.put("NE", NE);
        members.put("RT_SELECT", RT_SELECT);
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
        // Replaces a deserialized copy with the shared constant that has the same string. If the
        // string is not a key, deserialization fails with IllegalArgumentException.
        return valueOf(this.stringValue);
    } //-- java.lang.Object readResolve() 

    /**
     * Method toString
     * 
     * Returns the String representation of this CompareStyleType
     */
    public java.lang.String toString()
    {
        return this.stringValue;
    } //-- java.lang.String toString() 

    /**
     * Method valueOf
     * 
     * Returns a new CompareStyleType based on the given String value.
     * 
     * @param string
     */
    public static com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        // The match is exact and case sensitive, so "eq" or " EQ" finds nothing.
        if (string != null) obj = _memberTable.get(string);
        // A null argument and an unknown string both end here. For null the message reads "'null'
        // is not a valid CompareStyleType".
        if (obj == null) {
            java.lang.String err = "'" + string + "' is not a valid CompareStyleType";
            throw new IllegalArgumentException(err);
        }
        return (CompareStyleType) obj;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType valueOf(java.lang.String) 

}
