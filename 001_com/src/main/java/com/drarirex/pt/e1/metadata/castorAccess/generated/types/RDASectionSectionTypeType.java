/*
 * Eight shared instances with codes 0 to 7, from REPORT_HEADER to LABELS, each keeping a code and
 * the string name used to find it. A private Hashtable built at class load maps names to
 * instances. valueOf reads it to turn text into an instance and throws on anything else.
 * readResolve routes deserialized objects through valueOf, so only the shared constants remain in
 * use.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class RDASectionSectionTypeType implements Serializable {
    
    public final static int REPORT_HEADER_TYPE = 0;
    public final static RDASectionSectionTypeType REPORT_HEADER = new RDASectionSectionTypeType(REPORT_HEADER_TYPE, "REPORT_HEADER");
    public final static int REPORT_FOOTER_TYPE = 1;
    public final static RDASectionSectionTypeType REPORT_FOOTER = new RDASectionSectionTypeType(REPORT_FOOTER_TYPE, "REPORT_FOOTER");
    public final static int PAGE_HEADER_TYPE = 2;
    public final static RDASectionSectionTypeType PAGE_HEADER = new RDASectionSectionTypeType(PAGE_HEADER_TYPE, "PAGE_HEADER");
    public final static int PAGE_FOOTER_TYPE = 3;
    public final static RDASectionSectionTypeType PAGE_FOOTER = new RDASectionSectionTypeType(PAGE_FOOTER_TYPE, "PAGE_FOOTER");
    public final static int GROUP_TYPE = 4;
    public final static RDASectionSectionTypeType GROUP = new RDASectionSectionTypeType(GROUP_TYPE, "GROUP");
    public final static int COLUMNAR_TYPE = 5;
    public final static RDASectionSectionTypeType COLUMNAR = new RDASectionSectionTypeType(COLUMNAR_TYPE, "COLUMNAR");
    public final static int TABULAR_TYPE = 6;
    public final static RDASectionSectionTypeType TABULAR = new RDASectionSectionTypeType(TABULAR_TYPE, "TABULAR");
    public final static int LABELS_TYPE = 7;
    public final static RDASectionSectionTypeType LABELS = new RDASectionSectionTypeType(LABELS_TYPE, "LABELS");
    
    /**
     * Must stay below the eight constants, because init() runs at this point of static
     * initialization and Hashtable.put would throw NullPointerException on a constant not yet
     * built.
     */
    private static Hashtable _memberTable = init();
    
    private int type = -1;
    private String stringValue = null;
    
    
    /**
     * Private, so a new value can be added only by declaring a constant in this class and adding a
     * matching put in init().
     */
    private RDASectionSectionTypeType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }
    
    /**
     * The enumeration is backed by the table; with eight entries it returns each constant once, in
     * no guaranteed order.
     */
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }
    
    public int getType() {
        return this.type;
    }
    
    
    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("REPORT_HEADER", REPORT_HEADER);
        members.put("REPORT_FOOTER", REPORT_FOOTER);
        members.put("PAGE_HEADER", PAGE_HEADER);
        members.put("PAGE_FOOTER", PAGE_FOOTER);
        members.put("GROUP", GROUP);
        members.put("COLUMNAR", COLUMNAR);
        members.put("TABULAR", TABULAR);
        members.put("LABELS", LABELS);
        
        return members;
    }
    
    /**
     * Resolves a deserialized instance to the matching shared constant.
     */
    private Object readResolve() {
        return valueOf(stringValue);
    }
    
    public String toString() {
        return this.stringValue;
    }
    
    /**
     * Example: valueOf("GROUP") returns GROUP with getType() 4, while "Group" or null throws
     * IllegalArgumentException with the input quoted.
     */
    public static RDASectionSectionTypeType valueOf(String member) {
        Object obj = null;
        if (member != null)
            obj = _memberTable.get(member);
        if (obj == null) {
            String err = "'" + member + "' is not a valid RDASectionSectionTypeType";
            throw new IllegalArgumentException(err);
        }
        return (RDASectionSectionTypeType) obj;
    }
    
}
