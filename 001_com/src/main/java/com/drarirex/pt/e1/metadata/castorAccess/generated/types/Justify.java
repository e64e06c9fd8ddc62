/*
 * A closed set of three shared instances, each carrying an int code from 0 to 2 and a string name,
 * with a private name-to-instance table that valueOf, enumerate and readResolve all read.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class Justify implements Serializable {
    
    public final static int CENTER_TYPE = 0;
    public final static Justify CENTER = new Justify(CENTER_TYPE, "CENTER");
    public final static int LEFT_TYPE = 1;
    public final static Justify LEFT = new Justify(LEFT_TYPE, "LEFT");
    public final static int RIGHT_TYPE = 2;
    public final static Justify RIGHT = new Justify(RIGHT_TYPE, "RIGHT");
    
    /**
     * Filled once during class initialization, after the constants exist; nothing in the class
     * writes to it afterwards.
     */
    private static Hashtable _memberTable = init();
    
    private int type = -1;
    private String stringValue = null;
    
    
    private Justify(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }
    
    /**
     * Elements come out in Hashtable order, which need not match the declaration order CENTER,
     * LEFT, RIGHT.
     */
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }
    
    public int getType() {
        return this.type;
    }
    
    
    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("CENTER", CENTER);
        members.put("LEFT", LEFT);
        members.put("RIGHT", RIGHT);
        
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
     * A null name skips the lookup, so obj stays null and the method throws with the message
     * "'null' is not a valid Justify".
     */
    public static Justify valueOf(String member) {
        Object obj = null;
        if (member != null)
            obj = _memberTable.get(member);
        if (obj == null) {
            String err = "'" + member + "' is not a valid Justify";
            throw new IllegalArgumentException(err);
        }
        return (Justify) obj;
    }
    
}
