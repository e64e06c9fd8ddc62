package com.brivoza.services.objectlookup;

/**
 * Signal that a data source is not found for the criteria supplied. See
 * <code>ObjectLookupService</code>.
 * 
 * @see ObjectLookupService
 * 
 */
public class DataSourceNotFoundException extends ObjectLookupException {
    
    /*--Instance Initializers-------------------------------------------------*/
    
    /**
     * Constructs an instance with the specified detail message and cause.
     * 
     * @param name name of object that was the request focus.
     * @param objectType object type of the object that was the request focus.
     * @param cause the cause. (A <code>null</code> value is permitted, and
     *            indicates that the cause is non-existent or unknown.)
     * 
     * @see ObjectLookupService
     * 
     */
    public DataSourceNotFoundException(String name,
            ObjectType objectType, Throwable cause) {

        // The message names both the data source and the object type.
        super(formatMessage(name, objectType, cause), cause);
    }
    
    /**
     * Constructs an instance with the specified detail message.
     * 
     * @param name name of object that was the request focus.
     * @param objectType object type of the object that was the request focus.
     * 
     * @see ObjectLookupService
     * 
     */
    public DataSourceNotFoundException(String name,
            ObjectType objectType) {

        super(formatMessage(name, objectType, null));
    }
    
    /**
     * Constructs an instance with the specified detail message and cause.
     * 
     * @param name name of data source that was the request focus.
     * @param cause the cause. (A <code>null</code> value is permitted, and
     *            indicates that the cause is non-existent or unknown.)
     * 
     * @see ObjectLookupService
     * 
     */
    public DataSourceNotFoundException(String name, Throwable cause) {

        super(formatMessage(name, cause), cause);
    }
    
    /**
     * Constructs an instance with the specified detail message.
     * 
     * @param name name of data source that was the request focus.
     * 
     * @see ObjectLookupService
     * 
     */
    public DataSourceNotFoundException(String name) {

        // Without a cause, the message ends after "not found.".
        super(formatMessage(name, null));
    }
    
    /*-- Private Static Methods --------------------------------------------*/
    
    private static String formatMessage(String name, ObjectType objectType, Throwable cause) {
        // Example: name "DS1" with TABLE gives "Data source for DS1, TBLE not found.". A cause
        // adds its message in parentheses. A null name, type or cause message appears as "null".
        StringBuffer msg = new StringBuffer(50);
        msg.append("Data source for ");
        msg.append(name);
        msg.append(", ");
        msg.append(objectType);
        msg.append(" not found.");
        if (cause != null) {
            msg.append(" (");
            msg.append(cause.getMessage());
            msg.append(")");
        }
        return msg.toString();
    }
    
    /**
     * This variant has no object type. Name "DS1" gives "Data source DS1 not found.", followed by
     * the cause message in parentheses when a cause is given.
     */
    private static String formatMessage(String name, Throwable cause) {
        StringBuffer msg = new StringBuffer(50);
        msg.append("Data source ");
        msg.append(name);
        msg.append(" not found.");
        if (cause != null) {
            msg.append(" (");
            msg.append(cause.getMessage());
            msg.append(")");
        }
        return msg.toString();
    }
    
}
