package com.brivoza.services.objectlookup;

public class MalformedDataSourceException extends ObjectLookupException {

    /**
     * Creates a MalformedDataSourceException
     * @param attribute the data source attribute that is not correct
     */
    public MalformedDataSourceException(String attribute) {
        super(formatMessage(attribute, null));
    }

    /**
     * Creates a MalformedDataSourceException
     * @param attribute the data source attribute that is not correct
     * @param value the value of the attribute
     */
    public MalformedDataSourceException(String attribute, Object value) {
        super(formatMessage(attribute, value));
    }

    /**
     * @param attribute the data source attribute that is not correct
     * @param value the value of the attribute, may be <code>null</code>
     * @return the exception message
     */
    private static String formatMessage(String attribute, Object value) {
        // Example: attribute "databaseType" with value ORACLE gives "Data source databaseType
        // attribute not specified correctly, value = Oracle.". A null value omits the value part.
        StringBuffer msg = new StringBuffer(75);
        msg.append("Data source ");
        msg.append(attribute);
        msg.append(" attribute not specified correctly");
        if (value != null) {
            msg.append(", value = ");
            msg.append(value);
        }
        msg.append('.');
        return msg.toString();
    }




}
