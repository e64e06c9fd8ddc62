/*
 * Eight shared instances with int codes 0 to 7 and matching string names, built once when the
 * class loads. Callers turn names into instances with valueOf and turn them back with toString.
 * Instances can be compared by identity, because the private constructor blocks new ones and
 * readResolve swaps deserialized copies for the shared constants.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class ObjectType implements Serializable {
    
    public final static int APPL_TYPE = 0;
    public final static ObjectType APPL = new ObjectType(APPL_TYPE, "APPL");
    public final static int BSFN_TYPE = 1;
    public final static ObjectType BSFN = new ObjectType(BSFN_TYPE, "BSFN");
    public final static int BSVW_TYPE = 2;
    public final static ObjectType BSVW = new ObjectType(BSVW_TYPE, "BSVW");
    public final static int DSTR_TYPE = 3;
    public final static ObjectType DSTR = new ObjectType(DSTR_TYPE, "DSTR");
    public final static int NER_TYPE = 4;
    public final static ObjectType NER = new ObjectType(NER_TYPE, "NER");
    public final static int TBLE_TYPE = 5;
    public final static ObjectType TBLE = new ObjectType(TBLE_TYPE, "TBLE");
    public final static int TER_TYPE = 6;
    public final static ObjectType TER = new ObjectType(TER_TYPE, "TER");
    public final static int UBE_TYPE = 7;
    public final static ObjectType UBE = new ObjectType(UBE_TYPE, "UBE");
    
    private static Hashtable _memberTable = init();
    
    /**
     * Starts at -1, but the constructor always overwrites it, so a constructed instance never
     * reports -1.
     */
    private int type = -1;
    private String stringValue = null;
    
    
    private ObjectType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }
    
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }
    
    /**
     * Codes follow declaration order, so APPL gives 0 and UBE gives 7; the result can be matched
     * against the *_TYPE constants.
     */
    public int getType() {
        return this.type;
    }
    
    
    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("APPL", APPL);
        members.put("BSFN", BSFN);
        members.put("BSVW", BSVW);
        members.put("DSTR", DSTR);
        members.put("NER", NER);
        members.put("TBLE", TBLE);
        members.put("TER", TER);
        members.put("UBE", UBE);
        
        return members;
    }
    
    /**
     * Resolves a deserialized instance to the matching shared constant.
     */
    private Object readResolve() {
        return valueOf(stringValue);
    }
    
    /**
     * Returns exactly the key used in the member table, so valueOf(TBLE.toString()) yields the
     * TBLE object itself.
     */
    public String toString() {
        return this.stringValue;
    }
    
    public static ObjectType valueOf(String member) {
        Object obj = null;
        if (member != null)
            obj = _memberTable.get(member);
        if (obj == null) {
            String err = "'" + member + "' is not a valid ObjectType";
            throw new IllegalArgumentException(err);
        }
        return (ObjectType) obj;
    }
    
}
