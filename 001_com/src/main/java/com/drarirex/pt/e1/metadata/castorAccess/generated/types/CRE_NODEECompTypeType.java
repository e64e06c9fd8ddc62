package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

  //---------------------------------/
 //- Imported classes and packages -/
//---------------------------------/

import java.util.Hashtable;

/**
 * Class CRE_NODEECompTypeType.
 */
public class CRE_NODEECompTypeType implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The UNDEFINED type
     */
    public static final int UNDEFINED_TYPE = 0;

    /**
     * The instance of the UNDEFINED type
     */
    public static final CRE_NODEECompTypeType UNDEFINED = new CRE_NODEECompTypeType(UNDEFINED_TYPE, "UNDEFINED");

    /**
     * The EQ type
     */
    public static final int EQ_TYPE = 1;

    /**
     * The instance of the EQ type
     */
    public static final CRE_NODEECompTypeType EQ = new CRE_NODEECompTypeType(EQ_TYPE, "EQ");

    /**
     * The NOT_EQ type
     */
    public static final int NOT_EQ_TYPE = 2;

    /**
     * The instance of the NOT_EQ type
     */
    public static final CRE_NODEECompTypeType NOT_EQ = new CRE_NODEECompTypeType(NOT_EQ_TYPE, "NOT_EQ");

    /**
     * The LE type
     */
    public static final int LE_TYPE = 3;

    /**
     * The instance of the LE type
     */
    public static final CRE_NODEECompTypeType LE = new CRE_NODEECompTypeType(LE_TYPE, "LE");

    /**
     * The GR type
     */
    public static final int GR_TYPE = 4;

    /**
     * The instance of the GR type
     */
    public static final CRE_NODEECompTypeType GR = new CRE_NODEECompTypeType(GR_TYPE, "GR");

    /**
     * The LE_OR_EQ type
     */
    public static final int LE_OR_EQ_TYPE = 5;

    /**
     * The instance of the LE_OR_EQ type
     */
    public static final CRE_NODEECompTypeType LE_OR_EQ = new CRE_NODEECompTypeType(LE_OR_EQ_TYPE, "LE_OR_EQ");

    /**
     * The GR_OR_EQ type
     */
    public static final int GR_OR_EQ_TYPE = 6;

    /**
     * The instance of the GR_OR_EQ type
     */
    public static final CRE_NODEECompTypeType GR_OR_EQ = new CRE_NODEECompTypeType(GR_OR_EQ_TYPE, "GR_OR_EQ");

    /**
     * The IN_LIST type
     */
    public static final int IN_LIST_TYPE = 7;

    /**
     * The instance of the IN_LIST type
     */
    public static final CRE_NODEECompTypeType IN_LIST = new CRE_NODEECompTypeType(IN_LIST_TYPE, "IN_LIST");

    /**
     * The NOT_IN_LIST type
     */
    public static final int NOT_IN_LIST_TYPE = 8;

    /**
     * The instance of the NOT_IN_LIST type
     */
    public static final CRE_NODEECompTypeType NOT_IN_LIST = new CRE_NODEECompTypeType(NOT_IN_LIST_TYPE, "NOT_IN_LIST");

    /**
     * The IN_A_RANGE type
     */
    public static final int IN_A_RANGE_TYPE = 9;

    /**
     * The instance of the IN_A_RANGE type
     */
    public static final CRE_NODEECompTypeType IN_A_RANGE = new CRE_NODEECompTypeType(IN_A_RANGE_TYPE, "IN_A_RANGE");

    /**
     * The NOT_IN_A_RANGE type
     */
    public static final int NOT_IN_A_RANGE_TYPE = 10;

    /**
     * The instance of the NOT_IN_A_RANGE type
     */
    public static final CRE_NODEECompTypeType NOT_IN_A_RANGE = new CRE_NODEECompTypeType(NOT_IN_A_RANGE_TYPE, "NOT_IN_A_RANGE");

    /**
     * The EQ_OR_EMPTY type
     */
    public static final int EQ_OR_EMPTY_TYPE = 11;

    /**
     * The instance of the EQ_OR_EMPTY type
     */
    public static final CRE_NODEECompTypeType EQ_OR_EMPTY = new CRE_NODEECompTypeType(EQ_OR_EMPTY_TYPE, "EQ_OR_EMPTY");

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

    private CRE_NODEECompTypeType(int type, java.lang.String value) 
     {
        // The constructor is private, so the twelve constants are the only instances.
        super();
        this.type = type;
        this.stringValue = value;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODEECompTypeType(int, java.lang.String)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate
     * 
     * Returns an enumeration of all possible instances of CRE_NODEECompTypeType
     */
    public static java.util.Enumeration enumerate()
    {
        // Order follows the Hashtable, not the declaration order, and is not guaranteed.
        return _memberTable.elements();
    } //-- java.util.Enumeration enumerate() 

    /**
     * Method getType
     * 
     * Returns the type of this CRE_NODEECompTypeType
     */
    public int getType()
    {
        // Codes follow declaration order from 0 to 11: UNDEFINED is 0, GR_OR_EQ is 6 and
        // EQ_OR_EMPTY is 11.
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
        // Each key must equal its constant's string, or valueOf and readResolve fail for that
        // constant. A constant left out of this table cannot be parsed at all.
        members.put("UNDEFINED", UNDEFINED);
        members.put("EQ", EQ);
        members.put("NOT_EQ", NOT_EQ);
        members.put("LE", LE);
        members.put("GR", GR);
        members.put("LE_OR_EQ", LE_OR_EQ);
        members.put("GR_OR_EQ", GR_OR_EQ);
        members.put("IN_LIST", IN_LIST);
        members.put("NOT_IN_LIST", NOT_IN_LIST);
        members.put("IN_A_RANGE", IN_A_RANGE);
        members.put("NOT_IN_A_RANGE", NOT_IN_A_RANGE);
        members.put("EQ_OR_EMPTY", EQ_OR_EMPTY);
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
     * Returns the String representation of this CRE_NODEECompTypeType
     */
    public java.lang.String toString()
    {
        // Returns the exact key valueOf accepts, so valueOf(x.toString()) returns x.
        return this.stringValue;
    } //-- java.lang.String toString() 

    /**
     * Method valueOf
     * 
     * Returns a new CRE_NODEECompTypeType based on the given String value.
     * 
     * @param string
     */
    public static com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODEECompTypeType valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        // The match is exact and case-sensitive, so "eq" or "EQ " fails. Null skips the lookup and
        // also ends in the exception.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            // For null input the message reads 'null' is not a valid CRE_NODEECompTypeType.
            java.lang.String err = "'" + string + "' is not a valid CRE_NODEECompTypeType";
            throw new IllegalArgumentException(err);
        }
        // Returns the shared constant, never a new object.
        return (CRE_NODEECompTypeType) obj;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODEECompTypeType valueOf(java.lang.String) 

}
