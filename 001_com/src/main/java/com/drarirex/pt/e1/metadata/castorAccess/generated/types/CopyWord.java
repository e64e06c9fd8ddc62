package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

  //---------------------------------/
 //- Imported classes and packages -/
//---------------------------------/

import java.util.Hashtable;

/**
 * Class CopyWord.
 */
public class CopyWord implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The EMPTY type
     */
    public static final int EMPTY_TYPE = 0;

    /**
     * The instance of the EMPTY type
     */
    public static final CopyWord EMPTY = new CopyWord(EMPTY_TYPE, "EMPTY");

    /**
     * The IN type
     */
    public static final int IN_TYPE = 1;

    /**
     * The instance of the IN type
     */
    public static final CopyWord IN = new CopyWord(IN_TYPE, "IN");

    /**
     * The OUT type
     */
    public static final int OUT_TYPE = 2;

    /**
     * The instance of the OUT type
     */
    public static final CopyWord OUT = new CopyWord(OUT_TYPE, "OUT");

    /**
     * The INANDOUT type
     */
    public static final int INANDOUT_TYPE = 3;

    /**
     * The instance of the INANDOUT type
     */
    public static final CopyWord INANDOUT = new CopyWord(INANDOUT_TYPE, "INANDOUT");

    /**
     * The UNDEFINED type
     */
    public static final int UNDEFINED_TYPE = 4;

    /**
     * The instance of the UNDEFINED type
     */
    public static final CopyWord UNDEFINED = new CopyWord(UNDEFINED_TYPE, "UNDEFINED");

    /**
     * The EQUAL type
     */
    public static final int EQUAL_TYPE = 5;

    /**
     * The instance of the EQUAL type
     */
    public static final CopyWord EQUAL = new CopyWord(EQUAL_TYPE, "EQUAL");

    /**
     * The NOTEQUAL type
     */
    public static final int NOTEQUAL_TYPE = 6;

    /**
     * The instance of the NOTEQUAL type
     */
    public static final CopyWord NOTEQUAL = new CopyWord(NOTEQUAL_TYPE, "NOTEQUAL");

    /**
     * The LESSTHAN type
     */
    public static final int LESSTHAN_TYPE = 7;

    /**
     * The instance of the LESSTHAN type
     */
    public static final CopyWord LESSTHAN = new CopyWord(LESSTHAN_TYPE, "LESSTHAN");

    /**
     * The GRTRTHAN type
     */
    public static final int GRTRTHAN_TYPE = 8;

    /**
     * The instance of the GRTRTHAN type
     */
    public static final CopyWord GRTRTHAN = new CopyWord(GRTRTHAN_TYPE, "GRTRTHAN");

    /**
     * The LESSOREQ type
     */
    public static final int LESSOREQ_TYPE = 9;

    /**
     * The instance of the LESSOREQ type
     */
    public static final CopyWord LESSOREQ = new CopyWord(LESSOREQ_TYPE, "LESSOREQ");

    /**
     * The GRTROREQ type
     */
    public static final int GRTROREQ_TYPE = 10;

    /**
     * The instance of the GRTROREQ type
     */
    public static final CopyWord GRTROREQ = new CopyWord(GRTROREQ_TYPE, "GRTROREQ");

    /**
     * The INLIST type
     */
    public static final int INLIST_TYPE = 11;

    /**
     * The instance of the INLIST type
     */
    public static final CopyWord INLIST = new CopyWord(INLIST_TYPE, "INLIST");

    /**
     * The NOTINLIST type
     */
    public static final int NOTINLIST_TYPE = 12;

    /**
     * The instance of the NOTINLIST type
     */
    public static final CopyWord NOTINLIST = new CopyWord(NOTINLIST_TYPE, "NOTINLIST");

    /**
     * The INRANGE type
     */
    public static final int INRANGE_TYPE = 13;

    /**
     * The instance of the INRANGE type
     */
    public static final CopyWord INRANGE = new CopyWord(INRANGE_TYPE, "INRANGE");

    /**
     * The NOTINRANGE type
     */
    public static final int NOTINRANGE_TYPE = 14;

    /**
     * The instance of the NOTINRANGE type
     */
    public static final CopyWord NOTINRANGE = new CopyWord(NOTINRANGE_TYPE, "NOTINRANGE");

    /**
     * The EQORBLANK type
     */
    public static final int EQORBLANK_TYPE = 15;

    /**
     * The instance of the EQORBLANK type
     */
    public static final CopyWord EQORBLANK = new CopyWord(EQORBLANK_TYPE, "EQORBLANK");

    /**
     * The LIKE type
     */
    public static final int LIKE_TYPE = 16;

    /**
     * The instance of the LIKE type
     */
    public static final CopyWord LIKE = new CopyWord(LIKE_TYPE, "LIKE");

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

    private CopyWord(int type, java.lang.String value) 
     {
        // Private, so the seventeen constants above are the only CopyWord objects. The field
        // defaults of -1 and null are overwritten here before any constant is used.
        super();
        this.type = type;
        this.stringValue = value;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord(int, java.lang.String)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate
     * 
     * Returns an enumeration of all possible instances of CopyWord
     */
    public static java.util.Enumeration enumerate()
    {
        // Yields all seventeen constants in hash table order, which is neither alphabetical nor
        // the order of the type codes.
        return _memberTable.elements();
    } //-- java.util.Enumeration enumerate() 

    /**
     * Method getType
     * 
     * Returns the type of this CopyWord
     */
    public int getType()
    {
        // Codes run from 0 for EMPTY to 16 for LIKE, in declaration order. Renumbering a *_TYPE
        // constant changes the value returned here. Serialized instances still resolve through
        // their string, because readResolve ignores the type number held in the stream.
        return this.type;
    } //-- int getType() 

    /**
     * Method init
     */
    private static java.util.Hashtable init()
    {
        // Called from the initializer of _memberTable, which comes after every constant. Declared
        // any earlier, it would hand null values to Hashtable.put, which throws
        // NullPointerException.
        Hashtable members = new Hashtable();
        // Each key must equal the string passed to that constant's constructor. toString returns
        // that string and readResolve looks it up here, so any mismatch makes
        // valueOf(c.toString()) throw.
        members.put("EMPTY", EMPTY);
        members.put("IN", IN);
        members.put("OUT", OUT);
        members.put("INANDOUT", INANDOUT);
        members.put("UNDEFINED", UNDEFINED);
        members.put("EQUAL", EQUAL);
        members.put("NOTEQUAL", NOTEQUAL);
        members.put("LESSTHAN", LESSTHAN);
        members.put("GRTRTHAN", GRTRTHAN);
        members.put("LESSOREQ", LESSOREQ);
        members.put("GRTROREQ", GRTROREQ);
        members.put("INLIST", INLIST);
        members.put("NOTINLIST", NOTINLIST);
        members.put("INRANGE", INRANGE);
        members.put("NOTINRANGE", NOTINRANGE);
        members.put("EQORBLANK", EQORBLANK);
        // If a key were repeated in these puts, the later put would replace the earlier entry. One
        // constant would then be unreachable through valueOf and missing from enumerate.
        members.put("LIKE", LIKE);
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
        // Deserialization hands back the shared constant found by name, so == comparisons against
        // EQUAL, LIKE and the rest still hold afterwards.
        return valueOf(this.stringValue);
    } //-- java.lang.Object readResolve() 

    /**
     * Method toString
     * 
     * Returns the String representation of this CopyWord
     */
    public java.lang.String toString()
    {
        // Returns the table key, so valueOf(x.toString()) gives back x itself.
        return this.stringValue;
    } //-- java.lang.String toString() 

    /**
     * Method valueOf
     * 
     * Returns a new CopyWord based on the given String value.
     * 
     * @param string
     */
    public static com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        // The lookup is case sensitive. "Equal" or "equal" is rejected, and only the upper-case
        // spellings used in init match.
        if (string != null) obj = _memberTable.get(string);
        // A null argument skips the lookup and lands here with obj still null.
        if (obj == null) {
            java.lang.String err = "'" + string + "' is not a valid CopyWord";
            throw new IllegalArgumentException(err);
        }
        // The cast cannot fail, because init stores only CopyWord values. The result is the shared
        // constant, not a fresh object.
        return (CopyWord) obj;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord valueOf(java.lang.String) 

}
