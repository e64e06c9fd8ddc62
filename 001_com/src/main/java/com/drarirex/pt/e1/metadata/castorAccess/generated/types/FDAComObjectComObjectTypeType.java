/*
 * Represents the two COM object kinds as shared instances with int codes 0 and 1, found by their
 * exact upper-case names through a table built once after both constants exist and then used by
 * valueOf, enumerate and readResolve.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

public class FDAComObjectComObjectTypeType implements java.io.Serializable {
    public final static int COM_ACTIVEX_CONTROL_TYPE = 0;
    public final static FDAComObjectComObjectTypeType COM_ACTIVEX_CONTROL = new FDAComObjectComObjectTypeType(COM_ACTIVEX_CONTROL_TYPE, "COM_ACTIVEX_CONTROL");

    public final static int COM_AUTOMATION_SERVER_TYPE = 1;
    public final static FDAComObjectComObjectTypeType COM_AUTOMATION_SERVER = new FDAComObjectComObjectTypeType(COM_AUTOMATION_SERVER_TYPE, "COM_AUTOMATION_SERVER");

    private int type = -1;
    private java.lang.String stringValue = null;

    private FDAComObjectComObjectTypeType(int type, java.lang.String value) {
        this.type = type;
        this.stringValue = value;
    }

    /**
     * Keep this below both constants, because an earlier init() would pass nulls to Hashtable.put,
     * which throws and fails class loading.
     */
    private static java.util.Hashtable _memberTable = init();


    public static java.util.Enumeration enumerate() {
        return _memberTable.elements();
    }

    public int getType() {
        return this.type;
    }

    private static java.util.Hashtable init() {
        java.util.Hashtable members = new java.util.Hashtable();
        members.put("COM_ACTIVEX_CONTROL", COM_ACTIVEX_CONTROL);
        members.put("COM_AUTOMATION_SERVER", COM_AUTOMATION_SERVER);
        return members;
    }

    private java.lang.Object readResolve() {
        return valueOf(this.stringValue);
    }

    public java.lang.String toString() {
        return this.stringValue;
    }

    /**
     * Only "COM_ACTIVEX_CONTROL" and "COM_AUTOMATION_SERVER" are accepted; anything else,
     * including null or a lowercase spelling, throws IllegalArgumentException.
     */
    public static FDAComObjectComObjectTypeType valueOf(java.lang.String type) {
        java.lang.Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        if (obj == null) {
            java.lang.String err = "'" + type + "' is not a valid FDAComObjectComObjectTypeType";
            throw new java.lang.IllegalArgumentException(err);
        }
        return ((FDAComObjectComObjectTypeType)obj);
    }
}
