/*
 * Four shared instances, INSERT_ONLY, UPDATE_ONLY, INSERT_OR_UPDATE and DELETE_ONLY, each tying an
 * int code from 0 to 3 to its string name. A private table maps each name to its instance, and
 * valueOf resolves names through it. readResolve reuses valueOf, so a deserialized copy is
 * replaced by the shared object and == comparisons stay valid.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class RDADestOperationType implements Serializable {
    
    public final static int INSERT_ONLY_TYPE = 0;
    public final static RDADestOperationType INSERT_ONLY = new RDADestOperationType(INSERT_ONLY_TYPE, "INSERT_ONLY");
    public final static int UPDATE_ONLY_TYPE = 1;
    public final static RDADestOperationType UPDATE_ONLY = new RDADestOperationType(UPDATE_ONLY_TYPE, "UPDATE_ONLY");
    public final static int INSERT_OR_UPDATE_TYPE = 2;
    public final static RDADestOperationType INSERT_OR_UPDATE = new RDADestOperationType(INSERT_OR_UPDATE_TYPE, "INSERT_OR_UPDATE");
    public final static int DELETE_ONLY_TYPE = 3;
    public final static RDADestOperationType DELETE_ONLY = new RDADestOperationType(DELETE_ONLY_TYPE, "DELETE_ONLY");
    
    private static Hashtable _memberTable = init();
    
    /**
     * Holds the code passed to the constructor; the -1 start value is never seen from outside,
     * because construction sets the field before any caller can reach the instance.
     */
    private int type = -1;
    private String stringValue = null;
    
    
    private RDADestOperationType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }
    
    /**
     * Returns a view over the table's values. Since only init() writes the table, the view always
     * yields these four instances, in Hashtable order rather than code order.
     */
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }
    
    public int getType() {
        return this.type;
    }
    
    
    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("INSERT_ONLY", INSERT_ONLY);
        members.put("UPDATE_ONLY", UPDATE_ONLY);
        members.put("INSERT_OR_UPDATE", INSERT_OR_UPDATE);
        members.put("DELETE_ONLY", DELETE_ONLY);
        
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
    
    public static RDADestOperationType valueOf(String member) {
        Object obj = null;
        if (member != null)
            obj = _memberTable.get(member);
        if (obj == null) {
            String err = "'" + member + "' is not a valid RDADestOperationType";
            throw new IllegalArgumentException(err);
        }
        return (RDADestOperationType) obj;
    }
    
}
