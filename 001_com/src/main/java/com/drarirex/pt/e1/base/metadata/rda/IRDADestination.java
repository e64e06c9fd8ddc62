package com.drarirex.pt.e1.base.metadata.rda;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * This interface represents a destination record. The destination object is
 * where the destination table or flat file and the database operation are
 * defined.
 */
public interface IRDADestination extends IRDARecord {
	
	/**
	 * Gets the section ID to which the destination object belongs.
	 *
	 * @return the section ID of the destination object.
	 */
	UnsignedInt getSectionID();

	/**
	 * Sets the section ID for the destination.
	 *
	 * @param sectionID section ID of the destination object.
	 */
	void setSectionID(UnsignedInt sectionID);

	/**
	 * Gets the object ID of the destination object.
	 *
	 * @return the object ID of the destination object.
	 */
	UnsignedInt getObjectID();

	/**
	 * Sets the object ID for the destination.
	 *
	 * @param objectID the object ID of the destination object.
	 */
	void setObjectID(UnsignedInt objectID);

	/**
	 * Tells whether the datastore for this destination object is
	 * a flat file or normal table.
	 *
	 * @return <code>true</code> if the destination datastore is a flat file,
	 * 	       <code>false</code> if the destination datastore is a normal
	 *	       database table.
	 */
	boolean isFlatFile();

	/**
	 * Sets the datastore type to flat file or table.
	 *
	 * @param flatFile indicate whether this destination is a flat file or a
	 *            table.
	 */
	void setFlatFile(boolean flatFile);

	/**
	 * Gets the database table name that is associated with this destination
	 * object.
	 *
	 * @return name of the database table that is associated with this
	 *         destination object.
	 */
	NID getTableName();

	/**
	 * Sets the datastore table name to the specified string.
	 *
	 * @param tableName the destination datastore table name.
	 */
	void setTableName(NID tableName);

	/**
	 * Gets the operation executed on the database table.
	 *
	 * @return the database operation.
	 */
	RDAOperation getOperationID();

	/**
	 * Sets the operation executed on the database table.
	 *
	 * @see RDAOperation#INSERT_ONLY
	 * @see RDAOperation#UPDATE_ONLY
	 * @see RDAOperation#INSERT_OR_UPDATE
	 * @see RDAOperation#DELETE_ONLY
	 * @param operationID the operation to set.
	 */
	void setOperationID(RDAOperation operationID);

	/**
	 * Gets the flat file path for this destination.
	 *
	 * @return the datastore path for this operation.
	 */
	String getFlatFilePath();

	/**
	 * Sets the flat file path to the specified string.
	 *
	 * @param flatFilePath path to the flat file.
	 */
	void setFlatFilePath(String flatFilePath);
	
	/**
	 * Enumeration that represents an operation type.
	 */
	public static final class RDAOperation extends EnumBase {

		/**
		 * Indicates that the destination record will only permit INSERT
		 * operations.
		 */
	    public static final RDAOperation INSERT_ONLY = new RDAOperation("INSERT_ONLY", (short)0);
	    /**
	     * Indicates that the destination record will only permit UPDATE
	     * operations.
	     */
	    public static final RDAOperation UPDATE_ONLY = new RDAOperation("UPDATE_ONLY", (short)1);
	    /**
	     * Indicates that an UPDATE should be attempted first and if the record
	     * is not found then an INSERT on this destination record.
	     */
	    public static final RDAOperation INSERT_OR_UPDATE = new RDAOperation("INSERT_OR_UPDATE", (short)2);
	    /**
	     * Indicates that a record should be deleted from the destination table.
	     */
	    public static final RDAOperation DELETE_ONLY = new RDAOperation("DELETE_ONLY", (short)3);

	    /**
	     * Private, so the four constants above are the only RDAOperation values. Each passes its
	     * own class and a code from 0 to 3 to EnumBase, and the lookups below search those codes.
	     */
	    private RDAOperation(String name, short num) {
	        super(name, RDAOperation.class, num);
	    }
	    
	    /**
	     * Gets a RDAOperation from a numeric representation of the operation.
	     * @param num The operation's numeric representation
	     * @return The enumerated operation's type
	     */
	    public static RDAOperation getEnumFromNum(short num){
	    	// Searches the values registered under RDAOperation.class by code, so 2 yields
	    	// INSERT_OR_UPDATE. The cast holds because every value built with RDAOperation.class
	    	// is an RDAOperation.
	    	return (RDAOperation)getEnumFromNum(RDAOperation.class, num);
	    }
	    
	    /**
	     * Gets a RDAOperation from a descriptor of the operation.
	     * @param label Descriptor of the operation
	     * @return The enumerated operation's type
	     */
	    public static RDAOperation getEnumFromLabel(String label){
	    	// Matches the label given at construction, which is the constant's own name, so
	    	// "DELETE_ONLY" yields DELETE_ONLY. Labels are spelled in upper case with underscores.
	    	return (RDAOperation)getEnumFromLabel(RDAOperation.class, label);
	    }
	}
}
