package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.brivoza.base.util.EnumBase;

/**
 * Enumeration of literal offset types.
 */
public final class LiteralContext extends EnumBase {
    /**
     * The short codes 1 to 4 are the values getEnumFromNum looks up. The string is the display
     * name for each constant.
     */
    public static final LiteralContext LIT_OFFSET_UNDEFINED =
        new LiteralContext("Offset Undefined", ( short ) 1);

    public static final LiteralContext LIT_OFFSET_FROM_OBJ =
        new LiteralContext("Offset from DSOBJ", ( short ) 2);

    public static final LiteralContext LIT_OFFSET_FROM_LIT =
        new LiteralContext("Offset from Literal", ( short ) 3);

    public static final LiteralContext LIT_OFFSET_FROM_BLOB =
        new LiteralContext("Offset from Blob", ( short ) 4);


    /** Creates a literal context from a string and a short. */
    private LiteralContext(String str, short num) {
        // Registers the constant under LiteralContext.class. That is the key getEnumFromNum
        // searches.
        super(str, LiteralContext.class, num);
    }


    /**
     * Returns the literal context's enumeration value for the given short.
     * 
     * @param   num     The short for which to return an enumeration.
     * @return          The LiteralContext enumeration value for the given
     *                  short.
     */
    public static LiteralContext getEnumFromNum(short num) {
        // The cast holds because only LiteralContext instances are registered under this class
        // key.
        return ( LiteralContext ) getEnumFromNum(LiteralContext.class, num);
    }
}
