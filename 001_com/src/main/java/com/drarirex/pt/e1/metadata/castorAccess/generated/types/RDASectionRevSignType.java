/*
 * Four shared instances, OFF, PLONLY, BALONLY and ALL_POS, with codes 0 to 3. During class
 * loading, init() fills a private name table after the constants exist. After that, valueOf,
 * enumerate and readResolve only read the table.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class RDASectionRevSignType implements Serializable {
    
    public final static int OFF_TYPE = 0;
    public final static RDASectionRevSignType OFF = new RDASectionRevSignType(OFF_TYPE, "OFF");
    public final static int PLONLY_TYPE = 1;
    public final static RDASectionRevSignType PLONLY = new RDASectionRevSignType(PLONLY_TYPE, "PLONLY");
    public final static int BALONLY_TYPE = 2;
    public final static RDASectionRevSignType BALONLY = new RDASectionRevSignType(BALONLY_TYPE, "BALONLY");
    public final static int ALL_POS_TYPE = 3;
    public final static RDASectionRevSignType ALL_POS = new RDASectionRevSignType(ALL_POS_TYPE, "ALL_POS");
    
    private static Hashtable _memberTable = init();
    
    /**
     * Codes match declaration order, so OFF is 0 and ALL_POS is 3, and no two instances share a
     * code.
     */
    private int type = -1;
    private String stringValue = null;
    
    
    private RDASectionRevSignType(int type, String value) {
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
        members.put("OFF", OFF);
        members.put("PLONLY", PLONLY);
        members.put("BALONLY", BALONLY);
        members.put("ALL_POS", ALL_POS);
        
        return members;
    }
    
    /**
     * Resolves a deserialized instance to the matching shared constant.
     */
    private Object readResolve() {
        return valueOf(stringValue);
    }
    
    /**
     * Gives back the constructor's name argument, which is also the table key, so
     * valueOf(PLONLY.toString()) returns PLONLY itself.
     */
    public String toString() {
        return this.stringValue;
    }
    
    /**
     * The error message quotes the input as given, for example "'off' is not a valid
     * RDASectionRevSignType", since matching is exact and case-sensitive.
     */
    public static RDASectionRevSignType valueOf(String member) {
        Object obj = null;
        if (member != null)
            obj = _memberTable.get(member);
        if (obj == null) {
            String err = "'" + member + "' is not a valid RDASectionRevSignType";
            throw new IllegalArgumentException(err);
        }
        return (RDASectionRevSignType) obj;
    }
    
}
