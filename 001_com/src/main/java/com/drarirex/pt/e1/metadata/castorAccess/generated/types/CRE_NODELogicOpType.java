package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

  //---------------------------------/
 //- Imported classes and packages -/
//---------------------------------/

import java.util.Hashtable;

/**
 * Class CRE_NODELogicOpType.
 */
public class CRE_NODELogicOpType implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The AND type
     */
    public static final int AND_TYPE = 0;

    /**
     * The instance of the AND type
     */
    public static final CRE_NODELogicOpType AND = new CRE_NODELogicOpType(AND_TYPE, "AND");

    /**
     * The OR type
     */
    public static final int OR_TYPE = 1;

    /**
     * The instance of the OR type
     */
    public static final CRE_NODELogicOpType OR = new CRE_NODELogicOpType(OR_TYPE, "OR");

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

    private CRE_NODELogicOpType(int type, java.lang.String value) 
     {
        // The constructor is private, so AND and OR are the only instances.
        super();
        this.type = type;
        this.stringValue = value;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODELogicOpType(int, java.lang.String)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate
     * 
     * Returns an enumeration of all possible instances of CRE_NODELogicOpType
     */
    public static java.util.Enumeration enumerate()
    {
        // Order follows the Hashtable, not the declaration order, and is not guaranteed.
        return _memberTable.elements();
    } //-- java.util.Enumeration enumerate() 

    /**
     * Method getType
     * 
     * Returns the type of this CRE_NODELogicOpType
     */
    public int getType()
    {
        // AND is 0 and OR is 1.
        return this.type;
    } //-- int getType() 

    /**
     * Method init
     */
    private static java.util.Hashtable init()
    {
        // Runs during static initialization after AND and OR, because _memberTable is declared
        // below them. Moved above them, put would receive null and throw NullPointerException.
        Hashtable members = new Hashtable();
        members.put("AND", AND);
        members.put("OR", OR);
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
     * Returns the String representation of this CRE_NODELogicOpType
     */
    public java.lang.String toString()
    {
        // Returns the exact key valueOf accepts.
        return this.stringValue;
    } //-- java.lang.String toString() 

    /**
     * Method valueOf
     * 
     * Returns a new CRE_NODELogicOpType based on the given String value.
     * 
     * @param string
     */
    public static com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODELogicOpType valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        // The match is exact and case-sensitive: null or "and" ends in the exception below.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            java.lang.String err = "'" + string + "' is not a valid CRE_NODELogicOpType";
            throw new IllegalArgumentException(err);
        }
        return (CRE_NODELogicOpType) obj;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODELogicOpType valueOf(java.lang.String) 

}
