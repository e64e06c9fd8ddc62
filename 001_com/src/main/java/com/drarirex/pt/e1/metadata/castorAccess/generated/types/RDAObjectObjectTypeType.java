/*
 * Eighteen shared instances with int codes 0 to 17, each paired with a string name, plus a private
 * table from name to instance. valueOf is the only way to get an instance from a name, and it
 * throws for anything outside the table. toString gives the name back, so valueOf(x.toString())
 * returns x for every constant. Deserialization goes through readResolve to the same valueOf, so
 * no second copy of a constant survives a round trip, and identity comparison stays reliable.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class RDAObjectObjectTypeType implements Serializable {
    
    public final static int CONSTANT_TYPE = 0;
    public final static RDAObjectObjectTypeType CONSTANT = new RDAObjectObjectTypeType(CONSTANT_TYPE, "CONSTANT");
    public final static int VARIABLE_TYPE = 1;
    public final static RDAObjectObjectTypeType VARIABLE = new RDAObjectObjectTypeType(VARIABLE_TYPE, "VARIABLE");
    public final static int PAGENUMBER_TYPE = 2;
    public final static RDAObjectObjectTypeType PAGENUMBER = new RDAObjectObjectTypeType(PAGENUMBER_TYPE, "PAGENUMBER");
    public final static int SYSTEMDATE_TYPE = 3;
    public final static RDAObjectObjectTypeType SYSTEMDATE = new RDAObjectObjectTypeType(SYSTEMDATE_TYPE, "SYSTEMDATE");
    public final static int SYSTEMTIME_TYPE = 4;
    public final static RDAObjectObjectTypeType SYSTEMTIME = new RDAObjectObjectTypeType(SYSTEMTIME_TYPE, "SYSTEMTIME");
    public final static int BIT_MAP_TYPE = 5;
    public final static RDAObjectObjectTypeType BIT_MAP = new RDAObjectObjectTypeType(BIT_MAP_TYPE, "BIT_MAP");
    public final static int META_FILE_TYPE = 6;
    public final static RDAObjectObjectTypeType META_FILE = new RDAObjectObjectTypeType(META_FILE_TYPE, "META_FILE");
    public final static int TEXTVAR_TYPE = 7;
    public final static RDAObjectObjectTypeType TEXTVAR = new RDAObjectObjectTypeType(TEXTVAR_TYPE, "TEXTVAR");
    public final static int DBGROUP_TYPE = 8;
    public final static RDAObjectObjectTypeType DBGROUP = new RDAObjectObjectTypeType(DBGROUP_TYPE, "DBGROUP");
    public final static int LINE_TYPE = 9;
    public final static RDAObjectObjectTypeType LINE = new RDAObjectObjectTypeType(LINE_TYPE, "LINE");
    public final static int ROW_TYPE = 10;
    public final static RDAObjectObjectTypeType ROW = new RDAObjectObjectTypeType(ROW_TYPE, "ROW");
    public final static int CELL_TYPE = 11;
    public final static RDAObjectObjectTypeType CELL = new RDAObjectObjectTypeType(CELL_TYPE, "CELL");
    public final static int COMPTITLE_TYPE = 12;
    public final static RDAObjectObjectTypeType COMPTITLE = new RDAObjectObjectTypeType(COMPTITLE_TYPE, "COMPTITLE");
    public final static int VERSTITLE_TYPE = 13;
    public final static RDAObjectObjectTypeType VERSTITLE = new RDAObjectObjectTypeType(VERSTITLE_TYPE, "VERSTITLE");
    public final static int ASSOC_DESC_TYPE = 14;
    public final static RDAObjectObjectTypeType ASSOC_DESC = new RDAObjectObjectTypeType(ASSOC_DESC_TYPE, "ASSOC_DESC");
    public final static int TOTAL_PAGES_TYPE = 15;
    public final static RDAObjectObjectTypeType TOTAL_PAGES = new RDAObjectObjectTypeType(TOTAL_PAGES_TYPE, "TOTAL_PAGES");
    public final static int REPIMAGE_TYPE = 16;
    public final static RDAObjectObjectTypeType REPIMAGE = new RDAObjectObjectTypeType(REPIMAGE_TYPE, "REPIMAGE");
    public final static int REPGROUPBOX_TYPE = 17;
    public final static RDAObjectObjectTypeType REPGROUPBOX = new RDAObjectObjectTypeType(REPGROUPBOX_TYPE, "REPGROUPBOX");
    
    /**
     * Relies on the textual order of static initializers: all eighteen constants above are created
     * first, so init() sees non-null values. If this line moved up, Hashtable.put would throw
     * NullPointerException on a null value.
     */
    private static Hashtable _memberTable = init();
    
    private int type = -1;
    private String stringValue = null;
    
    
    /**
     * Private, so these eighteen objects are the only lasting instances; copies made by
     * deserialization are replaced through readResolve.
     */
    private RDAObjectObjectTypeType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }
    
    /**
     * Hashtable yields elements in hash order, so callers who need code order have to sort on
     * getType().
     */
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }
    
    /**
     * The code follows declaration order: CONSTANT is 0, ROW is 10 and REPGROUPBOX is 17.
     */
    public int getType() {
        return this.type;
    }
    
    
    /**
     * Each key here must equal the string passed to the matching constructor call, because
     * readResolve looks instances up by stringValue; a mismatch would make that constant fail to
     * deserialize. Adding a value needs a new constant pair above and a put here.
     */
    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("CONSTANT", CONSTANT);
        members.put("VARIABLE", VARIABLE);
        members.put("PAGENUMBER", PAGENUMBER);
        members.put("SYSTEMDATE", SYSTEMDATE);
        members.put("SYSTEMTIME", SYSTEMTIME);
        members.put("BIT_MAP", BIT_MAP);
        members.put("META_FILE", META_FILE);
        members.put("TEXTVAR", TEXTVAR);
        members.put("DBGROUP", DBGROUP);
        members.put("LINE", LINE);
        members.put("ROW", ROW);
        members.put("CELL", CELL);
        members.put("COMPTITLE", COMPTITLE);
        members.put("VERSTITLE", VERSTITLE);
        members.put("ASSOC_DESC", ASSOC_DESC);
        members.put("TOTAL_PAGES", TOTAL_PAGES);
        members.put("REPIMAGE", REPIMAGE);
        members.put("REPGROUPBOX", REPGROUPBOX);
        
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
     * Null input skips the get call and falls through to the throw, giving "'null' is not a valid
     * RDAObjectObjectTypeType". The lookup is case-sensitive, so "row" also throws while "ROW"
     * returns ROW.
     */
    public static RDAObjectObjectTypeType valueOf(String member) {
        Object obj = null;
        if (member != null)
            obj = _memberTable.get(member);
        if (obj == null) {
            String err = "'" + member + "' is not a valid RDAObjectObjectTypeType";
            throw new IllegalArgumentException(err);
        }
        return (RDAObjectObjectTypeType) obj;
    }
    
}
