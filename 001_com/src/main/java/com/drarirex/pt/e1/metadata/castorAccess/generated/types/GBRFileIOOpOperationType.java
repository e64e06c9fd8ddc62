/*
 * Represents a fixed set of operation kinds, such as open, close, select, fetch, insert, update
 * and delete, as singleton instances, each with an integer code and a name. The codes run without
 * gaps from 0 to 11 in declaration order. init() collects the constants into one Hashtable keyed
 * by name, and valueOf, enumerate and readResolve all look up instances there, so each name maps
 * to one shared object.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.util.Hashtable;

/**
 * Table File I/O operations
 */
public class GBRFileIOOpOperationType implements java.io.Serializable {


      //--------------------------/
      //- Class/Member Variables -/
      //--------------------------/

    /**
     * Field OPEN_TYPE
     */
    public static final int OPEN_TYPE = 0;

    /**
     * Field OPEN
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType OPEN = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType(OPEN_TYPE, "OPEN");

    /**
     * Field CLOSE_TYPE
     */
    public static final int CLOSE_TYPE = 1;

    /**
     * Field CLOSE
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType CLOSE = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType(CLOSE_TYPE, "CLOSE");

    /**
     * Field SELECT_TYPE
     */
    public static final int SELECT_TYPE = 2;

    /**
     * Field SELECT
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType SELECT = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType(SELECT_TYPE, "SELECT");

    /**
     * Field FETCH_NEXT_TYPE
     */
    public static final int FETCH_NEXT_TYPE = 3;

    /**
     * Field FETCH_NEXT
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType FETCH_NEXT = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType(FETCH_NEXT_TYPE, "FETCH_NEXT");

    /**
     * Field INSERT_TYPE
     */
    public static final int INSERT_TYPE = 4;

    /**
     * Field INSERT
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType INSERT = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType(INSERT_TYPE, "INSERT");

    /**
     * Field UPDATE_TYPE
     */
    public static final int UPDATE_TYPE = 5;

    /**
     * Field UPDATE
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType UPDATE = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType(UPDATE_TYPE, "UPDATE");

    /**
     * Field DELETE_TYPE
     */
    public static final int DELETE_TYPE = 6;

    /**
     * Field DELETE
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType DELETE = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType(DELETE_TYPE, "DELETE");

    /**
     * Field FETCH_SINGLE_TYPE
     */
    public static final int FETCH_SINGLE_TYPE = 7;

    /**
     * Field FETCH_SINGLE
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType FETCH_SINGLE = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType(FETCH_SINGLE_TYPE, "FETCH_SINGLE");

    /**
     * Field SELECT_ALL_TYPE
     */
    public static final int SELECT_ALL_TYPE = 8;

    /**
     * Field SELECT_ALL
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType SELECT_ALL = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType(SELECT_ALL_TYPE, "SELECT_ALL");

    /**
     * Field OPENHANDLE_TYPE
     */
    public static final int OPENHANDLE_TYPE = 9;

    /**
     * Field OPENHANDLE
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType OPENHANDLE = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType(OPENHANDLE_TYPE, "OPENHANDLE");

    /**
     * Field FLUSH_BUFFER_TYPE
     */
    public static final int FLUSH_BUFFER_TYPE = 10;

    /**
     * Field FLUSH_BUFFER
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType FLUSH_BUFFER = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType(FLUSH_BUFFER_TYPE, "FLUSH_BUFFER");

    /**
     * Field GET_ERROR_DATA_TYPE
     */
    public static final int GET_ERROR_DATA_TYPE = 11;

    /**
     * Field GET_ERROR_DATA
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType GET_ERROR_DATA = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType(GET_ERROR_DATA_TYPE, "GET_ERROR_DATA");

    /**
     * This must come after the twelve constants: static fields initialize in textual order, and
     * Hashtable.put throws a NullPointerException if a constant were still null.
     */
    private static java.util.Hashtable _memberTable = init();

    /**
     * This code is assigned once per constant. The values are contiguous from OPEN at 0 to
     * GET_ERROR_DATA at 11, so a 12-slot array indexed by it covers every instance.
     */
    private int type = -1;

    /**
     * This is the lookup key readResolve relies on after deserialization and the text toString
     * returns.
     */
    private java.lang.String stringValue = null;


      //----------------/
      //- Constructors -/
      //----------------/

    private GBRFileIOOpOperationType(final int type, final java.lang.String value) {
        // Only the constants above call this private constructor, so a new operation needs both a
        // constant and a put in init().
        super();
        this.type = type;
        this.stringValue = value;
    }


      //-----------/
      //- Methods -/
      //-----------/

    /**
     * Method enumerate.
     * 
     * @return an Enumeration over all possible instances
     */
    public static java.util.Enumeration enumerate(
    ) {
        // Yields the twelve instances once each, in whatever order the Hashtable produces, not in
        // code order.
        return _memberTable.elements();
    }

    /**
     * Method getType.
     * 
     * @return the type of this GBRFileIOOpOperationType
     */
    public int getType(
    ) {
        // Returns the code, for example 3 for FETCH_NEXT or 7 for FETCH_SINGLE.
        return this.type;
    }

    /**
     * Method init.
     * 
     * @return the initialized Hashtable for the member table
     */
    private static java.util.Hashtable init(
    ) {
        // This runs once, from the _memberTable initializer. Each key is the same string given to
        // that constant's constructor, and lookups on it are exact and case-sensitive.
        Hashtable members = new Hashtable();
        members.put("OPEN", OPEN);
        members.put("CLOSE", CLOSE);
        members.put("SELECT", SELECT);
        members.put("FETCH_NEXT", FETCH_NEXT);
        members.put("INSERT", INSERT);
        members.put("UPDATE", UPDATE);
        members.put("DELETE", DELETE);
        members.put("FETCH_SINGLE", FETCH_SINGLE);
        members.put("SELECT_ALL", SELECT_ALL);
        members.put("OPENHANDLE", OPENHANDLE);
        members.put("FLUSH_BUFFER", FLUSH_BUFFER);
        // All twelve keys are distinct. A duplicate would replace the earlier entry and hide that
        // instance from valueOf and enumerate.
        members.put("GET_ERROR_DATA", GET_ERROR_DATA);
        return members;
    }

    /**
     * Method readResolve
     * 
     * will be called during deserialization to replace the 
     * deserialized object with the correct constant instance.
     * <br />
     * 
     * @return the matching constant instance
     */
    private java.lang.Object readResolve(
    ) {
        // Replaces a freshly deserialized copy with the shared constant of the same name, ignoring
        // the saved code. An unknown name throws IllegalArgumentException and fails the read.
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.
     * 
     * @return the String representation of this GBRFileIOOpOperationType
     */
    public java.lang.String toString(
    ) {
        return this.stringValue;
    }

    /**
     * Method valueOf.
     * 
     * @param string
     */
    public static com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType valueOf(
            final java.lang.String string) {
        java.lang.Object obj = null;
        // Only a non-null name is looked up, so null falls through to the same
        // IllegalArgumentException as an unknown name rather than a NullPointerException from
        // Hashtable.get.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            // For example, valueOf("select") fails on case with the message 'select' is not a
            // valid GBRFileIOOpOperationType, while valueOf("SELECT") returns the constant with
            // code 2.
            String err = "'" + string + "' is not a valid GBRFileIOOpOperationType";
            throw new IllegalArgumentException(err);
        }
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType) obj;
    }

}
