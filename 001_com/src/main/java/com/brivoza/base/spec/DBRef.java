package com.brivoza.base.spec;

import java.io.Serializable;

/**
 * A reference to a spec, keyed by dictionary, table and instance id.
 *
 * The key string built by toString is cached and used by equals
 * and hashCode.
 */
public final class DBRef implements Serializable {
	
    static final long serialVersionUID = 901834880201L;

    /**
     * Stays -1 only for the empty constructor; the two-argument constructor sets 0.
     */
    private long idInstance=-1;
    private Object szDict = null;
    private Object szTable = null;
    /**
     * Cached key. It is transient, so it is null after deserialization and rebuilt on first use.
     * Every setter clears it.
     */
    private transient String id = null;

    private static final int VERSION = 1;
    private static final String DICT_KEY = "DICT";
    private static final String TABLE_KEY = "TABLE";

    /** empty constructor for serialization */
    public DBRef() {}

    /**
     * @param szDict the dictionary
     * @param szTable  the table (may be null)
     * @throws InstantiationError if the dictionary is null
     */
    public DBRef(Object szDict,
    			 Object szTable) throws InstantiationError
    {
        // test keys
        if (szDict == null)
            throw new InstantiationError("Keys could not be null for DBRef: " + szDict + "_" + szTable);
        
        this.szDict = szDict;
        this.szTable = szTable;

        this.idInstance = 0;

        // do some pre-warming
        this.id = toString();
     	
    }
    
    /**
     * Construct a DBRef with a long instance id.
     */
    public DBRef(Object szDict, Object szTable, long idInstance) throws InstantiationError
    {
        // test keys
        if (szDict == null)
            throw new InstantiationError("Keys could not be null for DBRef: " + szDict + "_" + szTable);
        
        this.szDict = szDict;
        this.szTable = szTable;

        this.idInstance = idInstance;

        // do some pre-warming
        this.id = toString();
     	
    }

	/**
	 * Unlike the other constructors, this one does not pre-build the key; toString builds it on
	 * first use.
	 */
	public DBRef(long id, Object szDict,
			 Object szTable) throws InstantiationError
    {
        // test keys
        if (szDict == null)
            throw new InstantiationError("Keys could not be null for DBRef: " + szDict + "_" + szTable);
        
        this.szDict = szDict;
        this.szTable = szTable;

        this.idInstance = id;
    }

    public final long getIdInstance() { return idInstance;}
    public final void setIdInstance(long id) { 
        this.id = null;
        this.idInstance = id;
    }

    public final Object getDict() { return szDict;}
    public final void setDict(Object n) { 
    	id = null;
        szDict = n;
    }

    public final Object getTable() { return szTable;}
    public final void setTable(Object n) { 
    	id = null;
        szTable = n;
    }


    /**
     * Compares the built keys, so two refs are equal when dict, table and instance render to the
     * same text.
     */
    public final boolean equals(Object obj)
    {
        // dictionary and table may be DDInfo / TableInfo objects, so unwrap them first
        Object myDict = getMyDict(szDict);
        Object myTable = getMyTable(szTable);
        if((myDict == null) || ((szTable != null) && (myTable == null))) return false;

        if (obj instanceof DBRef)
        {
            if (id == null) id = toString();
            DBRef tmp = (DBRef) obj;
            if (tmp.id == null) tmp.id = tmp.toString();
            return id.equalsIgnoreCase(tmp.id);
        }
        return false;
    }

    // unwraps a DDInfo to its dictionary name
    public final Object getMyDict(Object oDict)
    {
        Object obj = oDict;
        if(obj instanceof DDInfo) obj = ((DDInfo) obj).getDDict();

        return obj;
    }

    // unwraps a TableInfo to its table name
    public final Object getMyTable(Object oTable)
    {
        Object obj = oTable;
        if(obj instanceof TableInfo) obj = ((TableInfo) obj).getTableName();

        return obj;
    }    

    /**
     * The key, and so the hash, changes after a setter, so do not mutate a ref while it sits in a
     * hash-based collection.
     */
    public final int hashCode()
    {
        if (id == null)	id = toString();

        return id.hashCode();
    }
	
    // builds and caches the key "dict_table_instance"
    public final String toString()
    {
        if (id != null)
            return id;

        // Initial capacity only; the buffer grows past it. Example: dict "AN8", table "F0101",
        // instance 0 gives "AN8_F0101_0". A null table gives "AN8__0".
        final int MAXLEN = 42;
        StringBuffer sb = new StringBuffer(MAXLEN);

        if( null != szDict){
            String strDict = String.valueOf( szDict);
            if( null != strDict) sb.append( strDict);
        }
        sb.append("_");
        if( null != szTable){
            String strTable = String.valueOf( szTable);
            if( null != strTable) sb.append( strTable);
        }
        sb.append("_");
        sb.append(idInstance);

        id = sb.toString();
        sb = null;

        return id;
    }

    /**
     * Always uses instance 0; a null dict throws InstantiationError.
     */
    public static final DBRef valueOf( final String dict, final String table)
    {
        return new DBRef( dict, table);
    }
    
}
