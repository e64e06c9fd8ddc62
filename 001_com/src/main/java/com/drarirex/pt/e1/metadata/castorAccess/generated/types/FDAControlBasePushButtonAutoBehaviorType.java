/*
 * Models eleven push-button auto-behaviour values as shared instances, with codes from 0
 * (NO_AUTOBEHAVIOR) to 10 (PUSHB_CUSTOM), each named by the same text as its constant identifier.
 * Static setup creates every constant first and then the name-keyed table that valueOf, enumerate
 * and readResolve all read. toString returns the key, so a value stored as text parses back to the
 * same object.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

public class FDAControlBasePushButtonAutoBehaviorType implements java.io.Serializable {
    /**
     * Codes run without gaps from 0 to 10 in declaration order. A new value needs its own
     * constant, a distinct code and its own put in init(), or valueOf and enumerate will not find
     * it.
     */
    public final static int NO_AUTOBEHAVIOR_TYPE = 0;
    public final static FDAControlBasePushButtonAutoBehaviorType NO_AUTOBEHAVIOR = new FDAControlBasePushButtonAutoBehaviorType(NO_AUTOBEHAVIOR_TYPE, "NO_AUTOBEHAVIOR");

    public final static int PUSHB_OK_TYPE = 1;
    public final static FDAControlBasePushButtonAutoBehaviorType PUSHB_OK = new FDAControlBasePushButtonAutoBehaviorType(PUSHB_OK_TYPE, "PUSHB_OK");

    public final static int PUSHB_CANCEL_TYPE = 2;
    public final static FDAControlBasePushButtonAutoBehaviorType PUSHB_CANCEL = new FDAControlBasePushButtonAutoBehaviorType(PUSHB_CANCEL_TYPE, "PUSHB_CANCEL");

    public final static int PUSHB_DELETE_TYPE = 3;
    public final static FDAControlBasePushButtonAutoBehaviorType PUSHB_DELETE = new FDAControlBasePushButtonAutoBehaviorType(PUSHB_DELETE_TYPE, "PUSHB_DELETE");

    public final static int PUSHB_YES_TYPE = 4;
    public final static FDAControlBasePushButtonAutoBehaviorType PUSHB_YES = new FDAControlBasePushButtonAutoBehaviorType(PUSHB_YES_TYPE, "PUSHB_YES");

    public final static int PUSHB_NO_TYPE = 5;
    public final static FDAControlBasePushButtonAutoBehaviorType PUSHB_NO = new FDAControlBasePushButtonAutoBehaviorType(PUSHB_NO_TYPE, "PUSHB_NO");

    public final static int PUSHB_FIND_TYPE = 6;
    public final static FDAControlBasePushButtonAutoBehaviorType PUSHB_FIND = new FDAControlBasePushButtonAutoBehaviorType(PUSHB_FIND_TYPE, "PUSHB_FIND");

    public final static int PUSHB_CLEAR_TYPE = 7;
    public final static FDAControlBasePushButtonAutoBehaviorType PUSHB_CLEAR = new FDAControlBasePushButtonAutoBehaviorType(PUSHB_CLEAR_TYPE, "PUSHB_CLEAR");

    public final static int PUSHB_SAVE_TYPE = 8;
    public final static FDAControlBasePushButtonAutoBehaviorType PUSHB_SAVE = new FDAControlBasePushButtonAutoBehaviorType(PUSHB_SAVE_TYPE, "PUSHB_SAVE");

    public final static int PUSHB_SELECT_TYPE = 9;
    public final static FDAControlBasePushButtonAutoBehaviorType PUSHB_SELECT = new FDAControlBasePushButtonAutoBehaviorType(PUSHB_SELECT_TYPE, "PUSHB_SELECT");

    public final static int PUSHB_CUSTOM_TYPE = 10;
    public final static FDAControlBasePushButtonAutoBehaviorType PUSHB_CUSTOM = new FDAControlBasePushButtonAutoBehaviorType(PUSHB_CUSTOM_TYPE, "PUSHB_CUSTOM");

    /**
     * These defaults are only placeholders, because the private constructor sets both fields for
     * every constant.
     */
    private int type = -1;
    private java.lang.String stringValue = null;

    private FDAControlBasePushButtonAutoBehaviorType(int type, java.lang.String value) {
        this.type = type;
        this.stringValue = value;
    }

    /**
     * Keep this after all eleven constants, because static fields initialize in text order and
     * Hashtable.put throws on the null values an earlier init() would see.
     */
    private static java.util.Hashtable _memberTable = init();


    /**
     * Hashtable hashing sets the order, so it need not follow codes 0 to 10 or the order of the
     * puts in init().
     */
    public static java.util.Enumeration enumerate() {
        return _memberTable.elements();
    }

    public int getType() {
        return this.type;
    }

    private static java.util.Hashtable init() {
        java.util.Hashtable members = new java.util.Hashtable();
        members.put("NO_AUTOBEHAVIOR", NO_AUTOBEHAVIOR);
        members.put("PUSHB_OK", PUSHB_OK);
        members.put("PUSHB_CANCEL", PUSHB_CANCEL);
        members.put("PUSHB_DELETE", PUSHB_DELETE);
        members.put("PUSHB_YES", PUSHB_YES);
        members.put("PUSHB_NO", PUSHB_NO);
        members.put("PUSHB_FIND", PUSHB_FIND);
        members.put("PUSHB_CLEAR", PUSHB_CLEAR);
        members.put("PUSHB_SAVE", PUSHB_SAVE);
        members.put("PUSHB_SELECT", PUSHB_SELECT);
        members.put("PUSHB_CUSTOM", PUSHB_CUSTOM);
        return members;
    }

    /**
     * Turns a deserialized copy back into the shared instance with the same name. This keeps ==
     * and the inherited identity equals working, and it throws IllegalArgumentException if the
     * stored name is unknown.
     */
    private java.lang.Object readResolve() {
        return valueOf(this.stringValue);
    }

    public java.lang.String toString() {
        return this.stringValue;
    }

    /**
     * The lookup is exact and case-sensitive: "PUSHB_SAVE" returns PUSHB_SAVE with code 8, while
     * "pushb_save", "SAVE" or null throws IllegalArgumentException.
     */
    public static FDAControlBasePushButtonAutoBehaviorType valueOf(java.lang.String type) {
        java.lang.Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        if (obj == null) {
            java.lang.String err = "'" + type + "' is not a valid FDAControlBasePushButtonAutoBehaviorType";
            throw new java.lang.IllegalArgumentException(err);
        }
        return ((FDAControlBasePushButtonAutoBehaviorType)obj);
    }
}
