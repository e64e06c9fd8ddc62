package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

  //---------------------------------/
 //- Imported classes and packages -/
//---------------------------------/

import java.util.Hashtable;

/**
 * Class DSTemplateDetailIOTypeType.
 */
public class DSTemplateDetailIOTypeType implements java.io.Serializable {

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
    public static final DSTemplateDetailIOTypeType UNDEFINED = new DSTemplateDetailIOTypeType(UNDEFINED_TYPE, "UNDEFINED");

    /**
     * The IN type
     */
    public static final int IN_TYPE = 1;

    /**
     * The instance of the IN type
     */
    public static final DSTemplateDetailIOTypeType IN = new DSTemplateDetailIOTypeType(IN_TYPE, "IN");

    /**
     * The OUT type
     */
    public static final int OUT_TYPE = 2;

    /**
     * The instance of the OUT type
     */
    public static final DSTemplateDetailIOTypeType OUT = new DSTemplateDetailIOTypeType(OUT_TYPE, "OUT");

    /**
     * The BOTH type
     */
    public static final int BOTH_TYPE = 3;

    /**
     * The instance of the BOTH type
     */
    public static final DSTemplateDetailIOTypeType BOTH = new DSTemplateDetailIOTypeType(BOTH_TYPE, "BOTH");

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

    private DSTemplateDetailIOTypeType(int type, java.lang.String value) 
     {
        // Private constructor, so only UNDEFINED, IN, OUT and BOTH are live instances once
        // readResolve has replaced any deserialized copy.
        super();
        this.type = type;
        this.stringValue = value;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType(int, java.lang.String)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate
     * 
     * Returns an enumeration of all possible instances of DSTemplateDetailIOTypeType
     */
    public static java.util.Enumeration enumerate()
    {
        // Elements come in Hashtable order, which need not be UNDEFINED, IN, OUT, BOTH.
        return _memberTable.elements();
    } //-- java.util.Enumeration enumerate() 

    /**
     * Method getType
     * 
     * Returns the type of this DSTemplateDetailIOTypeType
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
        // The constants must already be built when this runs. That holds because _memberTable is
        // declared after them, and Hashtable rejects a null value with NullPointerException.
        Hashtable members = new Hashtable();
        members.put("UNDEFINED", UNDEFINED);
        members.put("IN", IN);
        members.put("OUT", OUT);
        members.put("BOTH", BOTH);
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
        // If the stream's stringValue names no member, this throws IllegalArgumentException, so
        // deserialization fails instead of yielding an unregistered instance.
        return valueOf(this.stringValue);
    } //-- java.lang.Object readResolve() 

    /**
     * Method toString
     * 
     * Returns the String representation of this DSTemplateDetailIOTypeType
     */
    public java.lang.String toString()
    {
        return this.stringValue;
    } //-- java.lang.String toString() 

    /**
     * Method valueOf
     * 
     * Returns a new DSTemplateDetailIOTypeType based on the given String value.
     * 
     * @param string
     */
    public static com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        // Null and unknown names, such as "in" or "INOUT", both end in the exception below.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            java.lang.String err = "'" + string + "' is not a valid DSTemplateDetailIOTypeType";
            throw new IllegalArgumentException(err);
        }
        // Callers get the registered constant, so comparing with == against IN or OUT works.
        return (DSTemplateDetailIOTypeType) obj;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType valueOf(java.lang.String) 

}
