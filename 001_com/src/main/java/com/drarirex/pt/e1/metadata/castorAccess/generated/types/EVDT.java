/*
 * Enumerates thirty-one data-type values as shared instances, each with an int code from 0 to 30
 * in declaration order and a display name such as "Unsigned Short" or "MathNumeric". The display
 * name, not the constant identifier, is the lookup key. init() fills a name-keyed table once every
 * constant exists, and valueOf reads from it. toString returns the same name, so
 * valueOf(x.toString()) yields x. readResolve maps deserialized copies back to these instances.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

public class EVDT implements java.io.Serializable {
    public final static int CHAR_TYPE = 0;
    public final static EVDT CHAR = new EVDT(CHAR_TYPE, "Char");

    public final static int STRING_TYPE = 1;
    public final static EVDT STRING = new EVDT(STRING_TYPE, "String");

    public final static int SHORT_TYPE = 2;
    public final static EVDT SHORT = new EVDT(SHORT_TYPE, "Short");

    public final static int UNSIGNED_SHORT_TYPE = 3;
    /**
     * The display name contains a space, so valueOf needs "Unsigned Short"; the identifier form
     * "UNSIGNED_SHORT" is not a key and is rejected.
     */
    public final static EVDT UNSIGNED_SHORT = new EVDT(UNSIGNED_SHORT_TYPE, "Unsigned Short");

    public final static int LONG_TYPE = 4;
    public final static EVDT LONG = new EVDT(LONG_TYPE, "Long");

    public final static int UNSIGNED_LONG_TYPE = 5;
    public final static EVDT UNSIGNED_LONG = new EVDT(UNSIGNED_LONG_TYPE, "Unsigned Long");

    public final static int ID_TYPE = 6;
    public final static EVDT ID = new EVDT(ID_TYPE, "ID");

    public final static int ID2_TYPE = 7;
    public final static EVDT ID2 = new EVDT(ID2_TYPE, "ID2");

    public final static int MATHNUMERIC_TYPE = 8;
    public final static EVDT MATHNUMERIC = new EVDT(MATHNUMERIC_TYPE, "MathNumeric");

    public final static int JDEDATE_TYPE = 9;
    public final static EVDT JDEDATE = new EVDT(JDEDATE_TYPE, "JDEDate");

    public final static int BYTE_TYPE = 10;
    public final static EVDT BYTE = new EVDT(BYTE_TYPE, "Byte");

    public final static int BOOL_TYPE = 11;
    public final static EVDT BOOL = new EVDT(BOOL_TYPE, "Bool");

    public final static int INT_TYPE = 12;
    public final static EVDT INT = new EVDT(INT_TYPE, "Int");

    public final static int HANDLE_TYPE = 13;
    public final static EVDT HANDLE = new EVDT(HANDLE_TYPE, "Handle");

    public final static int LONG_VARCHAR_TYPE = 14;
    public final static EVDT LONG_VARCHAR = new EVDT(LONG_VARCHAR_TYPE, "Long Varchar");

    public final static int LONG_VAR_BINARY_TYPE = 15;
    public final static EVDT LONG_VAR_BINARY = new EVDT(LONG_VAR_BINARY_TYPE, "Long Var Binary");

    public final static int BINARY_TYPE = 16;
    public final static EVDT BINARY = new EVDT(BINARY_TYPE, "Binary");

    public final static int VAR_STRING_TYPE = 17;
    public final static EVDT VAR_STRING = new EVDT(VAR_STRING_TYPE, "Var String");

    public final static int TEXT_TYPE = 18;
    public final static EVDT TEXT = new EVDT(TEXT_TYPE, "Text");

    public final static int NID_TYPE = 19;
    public final static EVDT NID = new EVDT(NID_TYPE, "NID");

    public final static int ACTIVEX_COM_DISPATCH_INTERFACE_TYPE = 20;
    public final static EVDT ACTIVEX_COM_DISPATCH_INTERFACE = new EVDT(ACTIVEX_COM_DISPATCH_INTERFACE_TYPE, "ActiveX/COM dispatch interface");

    public final static int UNSIGNED_INT_TYPE = 21;
    /**
     * This name uses lowercase "int", unlike "Unsigned Short" and "Unsigned Long"; because lookup
     * is case-sensitive, "Unsigned Int" is rejected.
     */
    public final static EVDT UNSIGNED_INT = new EVDT(UNSIGNED_INT_TYPE, "Unsigned int");

    public final static int TIME_STAMP_TYPE = 22;
    public final static EVDT TIME_STAMP = new EVDT(TIME_STAMP_TYPE, "Time Stamp");

    public final static int PROMO_TYPE = 23;
    public final static EVDT PROMO = new EVDT(PROMO_TYPE, "Promo");

    public final static int CATEGORY_TYPE = 24;
    public final static EVDT CATEGORY = new EVDT(CATEGORY_TYPE, "Category");

    public final static int PERMISSION_TYPE = 25;
    public final static EVDT PERMISSION = new EVDT(PERMISSION_TYPE, "Permission");

    public final static int VARCHAR_TYPE = 26;
    public final static EVDT VARCHAR = new EVDT(VARCHAR_TYPE, "Varchar");

    public final static int JDE_UTIME_TYPE = 27;
    public final static EVDT JDE_UTIME = new EVDT(JDE_UTIME_TYPE, "JDE UTime");

    public final static int STRUCT_TYPE = 28;
    public final static EVDT STRUCT = new EVDT(STRUCT_TYPE, "Struct");

    public final static int UNDEFINED_TYPE = 29;
    public final static EVDT UNDEFINED = new EVDT(UNDEFINED_TYPE, "Undefined");

    public final static int NOTYPE_TYPE = 30;
    public final static EVDT NOTYPE = new EVDT(NOTYPE_TYPE, "NoType");

    /**
     * Each constructed instance overwrites both defaults, and the private constructor keeps
     * construction limited to the constants above.
     */
    private int type = -1;
    private java.lang.String stringValue = null;

    private EVDT(int type, java.lang.String value) {
        this.type = type;
        this.stringValue = value;
    }

    /**
     * This must come after all thirty-one constants so that none of them is null when stored;
     * Hashtable refuses null values, and class loading would fail.
     */
    private static java.util.Hashtable _memberTable = init();


    /**
     * Returns the instances in the table's hash order, not in getType order, so callers that need
     * code order must sort by getType themselves.
     */
    public static java.util.Enumeration enumerate() {
        return _memberTable.elements();
    }

    /**
     * The int code suits switch statements on the *_TYPE constants; for example, VAR_STRING gives
     * 17 and NOTYPE gives 30.
     */
    public int getType() {
        return this.type;
    }

    private static java.util.Hashtable init() {
        java.util.Hashtable members = new java.util.Hashtable();
        members.put("Char", CHAR);
        members.put("String", STRING);
        members.put("Short", SHORT);
        members.put("Unsigned Short", UNSIGNED_SHORT);
        members.put("Long", LONG);
        members.put("Unsigned Long", UNSIGNED_LONG);
        members.put("ID", ID);
        members.put("ID2", ID2);
        members.put("MathNumeric", MATHNUMERIC);
        members.put("JDEDate", JDEDATE);
        members.put("Byte", BYTE);
        members.put("Bool", BOOL);
        members.put("Int", INT);
        members.put("Handle", HANDLE);
        members.put("Long Varchar", LONG_VARCHAR);
        members.put("Long Var Binary", LONG_VAR_BINARY);
        members.put("Binary", BINARY);
        members.put("Var String", VAR_STRING);
        members.put("Text", TEXT);
        members.put("NID", NID);
        members.put("ActiveX/COM dispatch interface", ACTIVEX_COM_DISPATCH_INTERFACE);
        members.put("Unsigned int", UNSIGNED_INT);
        members.put("Time Stamp", TIME_STAMP);
        members.put("Promo", PROMO);
        members.put("Category", CATEGORY);
        members.put("Permission", PERMISSION);
        members.put("Varchar", VARCHAR);
        members.put("JDE UTime", JDE_UTIME);
        members.put("Struct", STRUCT);
        members.put("Undefined", UNDEFINED);
        members.put("NoType", NOTYPE);
        return members;
    }

    /**
     * Returns the table entry for the stored name, so each value keeps one instance. This matters
     * because equals is not overridden and so compares identity. A name missing from the table
     * makes deserialization fail with IllegalArgumentException.
     */
    private java.lang.Object readResolve() {
        return valueOf(this.stringValue);
    }

    public java.lang.String toString() {
        return this.stringValue;
    }

    /**
     * Returns the shared instance for an exact display name; for example, "JDEDate" gives JDEDATE
     * with code 9. "JDEDATE", "Jdedate" or null throws IllegalArgumentException, quoting the
     * rejected text.
     */
    public static EVDT valueOf(java.lang.String type) {
        java.lang.Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        if (obj == null) {
            java.lang.String err = "'" + type + "' is not a valid EVDT";
            throw new java.lang.IllegalArgumentException(err);
        }
        return ((EVDT)obj);
    }
}
