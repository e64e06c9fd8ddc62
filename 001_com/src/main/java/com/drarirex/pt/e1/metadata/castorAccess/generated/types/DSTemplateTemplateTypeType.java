/*
 * Defines a closed set of eight template-type values, each a shared instance pairing an int code
 * from 0 to 7 with its exact upper-case name. Static setup creates the constants first, then a
 * table of them keyed by name. valueOf reads that table and toString returns the key, so a value
 * written as text parses back to the same object. readResolve also reads the table, so
 * deserialized copies become these same instances.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

public class DSTemplateTemplateTypeType implements java.io.Serializable {
    public final static int UNKNOWN_TYPE = 0;
    public final static DSTemplateTemplateTypeType UNKNOWN = new DSTemplateTemplateTypeType(UNKNOWN_TYPE, "UNKNOWN");

    public final static int BSFN_TYPE = 1;
    public final static DSTemplateTemplateTypeType BSFN = new DSTemplateTemplateTypeType(BSFN_TYPE, "BSFN");

    public final static int FORM_TYPE = 2;
    public final static DSTemplateTemplateTypeType FORM = new DSTemplateTemplateTypeType(FORM_TYPE, "FORM");

    public final static int MEDIA_OBJECT_TYPE = 3;
    public final static DSTemplateTemplateTypeType MEDIA_OBJECT = new DSTemplateTemplateTypeType(MEDIA_OBJECT_TYPE, "MEDIA_OBJECT");

    public final static int PO_TYPE = 4;
    public final static DSTemplateTemplateTypeType PO = new DSTemplateTemplateTypeType(PO_TYPE, "PO");

    public final static int REPORT_TYPE = 5;
    public final static DSTemplateTemplateTypeType REPORT = new DSTemplateTemplateTypeType(REPORT_TYPE, "REPORT");

    public final static int RDA_TYPE = 6;
    public final static DSTemplateTemplateTypeType RDA = new DSTemplateTemplateTypeType(RDA_TYPE, "RDA");

    public final static int SUBFORM_TYPE = 7;
    public final static DSTemplateTemplateTypeType SUBFORM = new DSTemplateTemplateTypeType(SUBFORM_TYPE, "SUBFORM");

    private int type = -1;
    private java.lang.String stringValue = null;

    private DSTemplateTemplateTypeType(int type, java.lang.String value) {
        this.type = type;
        this.stringValue = value;
    }

    /**
     * Keep this below every constant, because static initializers run in text order. If init() ran
     * earlier, each put would get a null value, which Hashtable rejects with a
     * NullPointerException, and class loading would fail.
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
        members.put("UNKNOWN", UNKNOWN);
        members.put("BSFN", BSFN);
        members.put("FORM", FORM);
        members.put("MEDIA_OBJECT", MEDIA_OBJECT);
        members.put("PO", PO);
        members.put("REPORT", REPORT);
        members.put("RDA", RDA);
        members.put("SUBFORM", SUBFORM);
        return members;
    }

    /**
     * Deserialization builds a new object, so this swaps it for the table entry with the same
     * name; for example, a deserialized FORM copy becomes FORM, and == comparisons still hold.
     */
    private java.lang.Object readResolve() {
        return valueOf(this.stringValue);
    }

    public java.lang.String toString() {
        return this.stringValue;
    }

    /**
     * The match is exact and case-sensitive: "FORM" returns FORM with getType 2, while "form" or
     * null throws IllegalArgumentException, and null shows in the message as 'null'.
     */
    public static DSTemplateTemplateTypeType valueOf(java.lang.String type) {
        java.lang.Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        if (obj == null) {
            java.lang.String err = "'" + type + "' is not a valid DSTemplateTemplateTypeType";
            throw new java.lang.IllegalArgumentException(err);
        }
        return ((DSTemplateTemplateTypeType)obj);
    }
}
