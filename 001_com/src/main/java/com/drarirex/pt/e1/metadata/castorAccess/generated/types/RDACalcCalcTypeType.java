/*
 * Three shared instances, REGULAR, CELL and ROW, with int codes 0 to 2, looked up by exact name
 * through a private table. init() builds the table during static initialization, and valueOf,
 * enumerate and readResolve read it; no method adds or removes entries.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class RDACalcCalcTypeType implements Serializable {
    
    public final static int REGULAR_TYPE = 0;
    public final static RDACalcCalcTypeType REGULAR = new RDACalcCalcTypeType(REGULAR_TYPE, "REGULAR");
    public final static int CELL_TYPE = 1;
    public final static RDACalcCalcTypeType CELL = new RDACalcCalcTypeType(CELL_TYPE, "CELL");
    public final static int ROW_TYPE = 2;
    public final static RDACalcCalcTypeType ROW = new RDACalcCalcTypeType(ROW_TYPE, "ROW");
    
    /**
     * Static initializers run top to bottom, so this line must stay below the three constants, or
     * init() would store nulls, which Hashtable rejects.
     */
    private static Hashtable _memberTable = init();
    
    private int type = -1;
    private String stringValue = null;
    
    
    private RDACalcCalcTypeType(int type, String value) {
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
        members.put("REGULAR", REGULAR);
        members.put("CELL", CELL);
        members.put("ROW", ROW);
        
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
     * Example: valueOf("CELL") returns CELL with getType() 1, while "Cell" finds no key and throws
     * IllegalArgumentException.
     */
    public static RDACalcCalcTypeType valueOf(String member) {
        Object obj = null;
        if (member != null)
            obj = _memberTable.get(member);
        if (obj == null) {
            String err = "'" + member + "' is not a valid RDACalcCalcTypeType";
            throw new IllegalArgumentException(err);
        }
        return (RDACalcCalcTypeType) obj;
    }
    
}
