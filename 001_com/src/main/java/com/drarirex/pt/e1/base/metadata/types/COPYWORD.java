package com.drarirex.pt.e1.base.metadata.types;

import com.brivoza.base.util.EnumBase;

/** Defines possible string qualifier comparison operators for queries.  Used to sepcify how comparison will be done
 *  between data source columns and user input
 */
public final class COPYWORD extends EnumBase {
    /** Data source column is ignored. */
    public static final COPYWORD EMPTY  = new COPYWORD("EMPTY", (short) 0x00);

    /** User can specify the value for the column. */
    public static final COPYWORD IN     = new COPYWORD("IN", (short) 0x10);

    /** System specifies this column for use in the query. */
    public static final COPYWORD OUT    = new COPYWORD("OUT", (short) 0x20);

    /** User can provide value for this column and the system will also use this column in the query. */
    public static final COPYWORD INANDOUT =
        new COPYWORD("INANDOUT", (short) 0x30);

    /** Column is not used for query otherwise. */
    public static final COPYWORD UNDEFINED = new COPYWORD("UNDEFINED", (short) 0x40);

    /** Column should equal input value. */
    public static final COPYWORD EQUAL = new COPYWORD("EQUAL", (short) 0x50);

    /** Column should be unequal to input value. */
    public static final COPYWORD NOTEQUAL = new COPYWORD("NOTEQUAL", (short) 0x60);

    /** Column should be less then input value. */
    public static final COPYWORD LESSTHAN = new COPYWORD("LESSTHAN", (short) 0x70);

    /** Column should be greater then input value. */
    public static final COPYWORD GRTRTHAN = new COPYWORD("GRTRTHAN", (short) 0x80);

    /** Column should be less then or equal to input value. */
    public static final COPYWORD LESSOREQ = new COPYWORD("LESSOREQ", (short) 0x90);

    /** Column should be greater then or equal to input value. */
    public static final COPYWORD GRTROREQ = new COPYWORD("GRTROREQ", (short) 0xA0);

    /** Column should be in to given list of individual values. */
    public static final COPYWORD INLIST = new COPYWORD("INLIST", (short) 0xB0);

    /** Column should not be in to given list of individual values. */
    public static final COPYWORD NOTINLIST = new COPYWORD("NOTINLIST", (short) 0xC0);

    /** Column should be in to given range, with two input values being range boundaries. */
    public static final COPYWORD INRANGE = new COPYWORD("INRANGE", (short) 0xD0);

    /** Column should not be withing the given range, with two input values being range boundaries. */
    public static final COPYWORD NOTINRANGE = new COPYWORD("NOTINRANGE", (short) 0xE0);

    /** Column should be equal to input value or be empty. */
    public static final COPYWORD EQORBLANK = new COPYWORD("EQORBLANK", (short) 0xF0);

    /** Column's value matches given pattern. */
    public static final COPYWORD LIKE = new COPYWORD("LIKE", (short) 0x100);

    // Private constructor to prevent instantiation
    private COPYWORD(String label, short id) {
        // The id is what getEnumFromNum matches on, so each id must stay distinct.
        super(label, COPYWORD.class, id);
    }

    /** Obtains an enumeration instance based on its int identifier.
     *  @param id Identifier of an enumeration instance
     */
    public static COPYWORD getEnumFromNum (short id) {
        // Ids step by 0x10 from EMPTY at 0x00 to LIKE at 0x100 (256), so 0x100 still fits in a
        // short. Any value between the steps, such as 0x15, matches none of the constants declared
        // here.
        return (COPYWORD) getEnumFromNum (COPYWORD.class, id);
    }

    /** Obtains an enumeration instance based on its label.
     *  @param label Label of an enumeration instance
     */
    public static COPYWORD getEnumFromLabel (String label) {
        // The lookup is by the label string, for example "GRTROREQ", not by the constant's field
        // name, although here the two are spelled alike.
        return (COPYWORD) getEnumFromLabel (COPYWORD.class, label);
    }
}
