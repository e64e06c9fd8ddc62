package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.util.Hashtable;

/**
 * Class GBRCRITTypeType.
 */
public class GBRCRITTypeType implements java.io.Serializable {


      //--------------------------/
      //- Class/Member Variables -/
      //--------------------------/

    /**
     * Field IF_TYPE
     */
    public static final int IF_TYPE = 0;

    /**
     * Field IF
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType IF = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType(IF_TYPE, "IF");

    /**
     * Field WHILE_TYPE
     */
    public static final int WHILE_TYPE = 1;

    /**
     * Field WHILE
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType WHILE = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType(WHILE_TYPE, "WHILE");

    /**
     * Field ELSEIF_TYPE
     */
    public static final int ELSEIF_TYPE = 2;

    /**
     * Field ELSEIF
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType ELSEIF = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType(ELSEIF_TYPE, "Else if");

    /**
     * Declared after IF, WHILE and ELSEIF so that init() finds them built. Placed earlier,
     * Hashtable.put would receive null values and class loading would fail.
     */
    private static java.util.Hashtable _memberTable = init();

    private int type = -1;

    private java.lang.String stringValue = null;


      //----------------/
      //- Constructors -/
      //----------------/

    private GBRCRITTypeType(final int type, final java.lang.String value) {
        super();
        this.type = type;
        this.stringValue = value;
    }


      //-----------/
      //- Methods -/
      //-----------/

    /**
     * Method enumerate.
     * 
     * @return an Enumeration over all possible instances
     */
    public static java.util.Enumeration enumerate(
    ) {
        return _memberTable.elements();
    }

    /**
     * Method getType.
     * 
     * @return the type of this GBRCRITTypeType
     */
    public int getType(
    ) {
        return this.type;
    }

    /**
     * Method init.
     * 
     * @return the initialized Hashtable for the member table
     */
    private static java.util.Hashtable init(
    ) {
        Hashtable members = new Hashtable();
        members.put("IF", IF);
        members.put("WHILE", WHILE);
        // The key is "Else if", with a space and mixed case, matching ELSEIF's constructor string
        // rather than its field name. valueOf("ELSEIF") therefore throws IllegalArgumentException,
        // and ELSEIF.toString() gives "Else if".
        members.put("Else if", ELSEIF);
        return members;
    }

    /**
     * Method readResolve
     * 
     * will be called during deserialization to replace the 
     * deserialized object with the correct constant instance.
     * <br />
     * 
     * @return the matching constant instance
     */
    private java.lang.Object readResolve(
    ) {
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.
     * 
     * @return the String representation of this GBRCRITTypeType
     */
    public java.lang.String toString(
    ) {
        return this.stringValue;
    }

    /**
     * Method valueOf.
     * 
     * @param string
     */
    public static com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType valueOf(
            final java.lang.String string) {
        java.lang.Object obj = null;
        // The lookup is exact and case-sensitive, so "if" and "else if" are rejected. A null
        // argument skips the lookup and reaches the exception.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            String err = "'" + string + "' is not a valid GBRCRITTypeType";
            throw new IllegalArgumentException(err);
        }
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType) obj;
    }

}
