/*
 * Holds a fixed set of four shared instances, each pairing an int code with its string name, along
 * with a private table keyed by that name. valueOf maps a name to its instance and toString gives
 * the name back. Deserialization goes through the same lookup, so each value stays a single
 * object.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class GBRLinkProductTypeType implements Serializable {
    
    public final static int FDA_TYPE = 0;
    public final static GBRLinkProductTypeType FDA = new GBRLinkProductTypeType(FDA_TYPE, "FDA");
    public final static int RDA_TYPE = 1;
    public final static GBRLinkProductTypeType RDA = new GBRLinkProductTypeType(RDA_TYPE, "RDA");
    public final static int TER_TYPE = 2;
    public final static GBRLinkProductTypeType TER = new GBRLinkProductTypeType(TER_TYPE, "TER");
    public final static int TC_TYPE = 3;
    public final static GBRLinkProductTypeType TC = new GBRLinkProductTypeType(TC_TYPE, "TC");
    
    /**
     * Declared after the four constants, so static initialization has already built them when
     * init() runs. If this line moved above them, init() would put null values and Hashtable would
     * throw NullPointerException.
     */
    private static Hashtable _memberTable = init();
    
    private int type = -1;
    private String stringValue = null;
    
    
    private GBRLinkProductTypeType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }
    
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }
    
    public int getType() {
        return this.type;
    }
    
    
    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("FDA", FDA);
        members.put("RDA", RDA);
        members.put("TER", TER);
        members.put("TC", TC);
        
        return members;
    }
    
    /**
     * Resolves a deserialized instance to the matching shared constant.
     */
    private Object readResolve() {
        // A stream that carries a name not in the table fails deserialization with
        // IllegalArgumentException from valueOf.
        return valueOf(stringValue);
    }
    
    public String toString() {
        return this.stringValue;
    }
    
    /**
     * The lookup is exact and case-sensitive: valueOf("RDA") returns RDA, whose getType() is 1,
     * while "rda" or null throws.
     */
    public static GBRLinkProductTypeType valueOf(String member) {
        Object obj = null;
        if (member != null)
            obj = _memberTable.get(member);
        if (obj == null) {
            String err = "'" + member + "' is not a valid GBRLinkProductTypeType";
            throw new IllegalArgumentException(err);
        }
        return (GBRLinkProductTypeType) obj;
    }
    
}
