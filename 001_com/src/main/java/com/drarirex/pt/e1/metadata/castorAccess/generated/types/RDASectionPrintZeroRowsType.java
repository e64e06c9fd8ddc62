/*
 * Three single-letter values, Y, N and A, each a shared instance with an int code from 0 to 2 that
 * is resolved from its name through a private table. The same table backs valueOf, enumerate and
 * readResolve.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class RDASectionPrintZeroRowsType implements Serializable {
    
    /**
     * Codes follow declaration order, not the alphabet: Y is 0, N is 1 and A is 2, so the int code
     * cannot be worked out from the letter.
     */
    public final static int Y_TYPE = 0;
    public final static RDASectionPrintZeroRowsType Y = new RDASectionPrintZeroRowsType(Y_TYPE, "Y");
    public final static int N_TYPE = 1;
    public final static RDASectionPrintZeroRowsType N = new RDASectionPrintZeroRowsType(N_TYPE, "N");
    public final static int A_TYPE = 2;
    public final static RDASectionPrintZeroRowsType A = new RDASectionPrintZeroRowsType(A_TYPE, "A");
    
    private static Hashtable _memberTable = init();
    
    private int type = -1;
    private String stringValue = null;
    
    
    private RDASectionPrintZeroRowsType(int type, String value) {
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
        members.put("Y", Y);
        members.put("N", N);
        members.put("A", A);
        
        return members;
    }
    
    /**
     * Resolves a deserialized instance to the matching shared constant.
     */
    private Object readResolve() {
        // Deserializing a stream whose name is not Y, N or A fails here with
        // IllegalArgumentException.
        return valueOf(stringValue);
    }
    
    public String toString() {
        return this.stringValue;
    }
    
    /**
     * valueOf("A") returns A with getType() 2, while lowercase "a" or null misses the table and
     * throws IllegalArgumentException.
     */
    public static RDASectionPrintZeroRowsType valueOf(String member) {
        Object obj = null;
        if (member != null)
            obj = _memberTable.get(member);
        if (obj == null) {
            String err = "'" + member + "' is not a valid RDASectionPrintZeroRowsType";
            throw new IllegalArgumentException(err);
        }
        return (RDASectionPrintZeroRowsType) obj;
    }
    
}
