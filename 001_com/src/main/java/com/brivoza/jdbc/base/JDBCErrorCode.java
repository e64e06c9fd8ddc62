/*
 * Defines the fixed set of error codes that the driver's exceptions carry, as constants of an
 * EnumBase subclass. JDBCException takes a code, looks up its getResourceKey in JDBCResourceBundle
 * and formats that entry with the exception's arguments. Each code therefore needs an entry under
 * its key before it can be thrown.
 */
package com.brivoza.jdbc.base;

import com.brivoza.base.util.EnumBase;

/**
 * Error codes of the JDBC driver. Each code's resource key is its name, the key of its message in
 * JDBCResourceBundle.
 */
public final class JDBCErrorCode extends EnumBase
{
    public static final JDBCErrorCode AUTO_COMMIT_ENABLED = new JDBCErrorCode("AUTO_COMMIT_ENABLED");
    public static final JDBCErrorCode BASE_JDBC_ERROR = new JDBCErrorCode("BASE_JDBC_ERROR");
    /**
     * Wraps failures from the JDBj layer: JDBCUserSession throws it with the JDBException as cause
     * and that exception's message as the argument.
     */
    public static final JDBCErrorCode BASE_JDBJ_ERROR = new JDBCErrorCode("BASE_JDBJ_ERROR");
    public static final JDBCErrorCode COLUMN_NOT_FOUND = new JDBCErrorCode("COLUMN_NOT_FOUND");
    public static final JDBCErrorCode CONNECTION_PROPERTY_NOT_SET = new JDBCErrorCode("CONNECTION_PROPERTY_NOT_SET");
    public static final JDBCErrorCode CURSOR_NOT_ON_ROW = new JDBCErrorCode("CURSOR_NOT_ON_ROW");
    public static final JDBCErrorCode FIELD_TYPE_NOT_VALID = new JDBCErrorCode("FIELD_TYPE_NOT_VALID");
    /**
     * JDBDataConversions raises this for ARRAY and REF parameters, with the type's name as the
     * argument.
     */
    public static final JDBCErrorCode DATA_TYPE_NOT_SUPPORTED = new JDBCErrorCode("DATA_TYPE_NOT_SUPPORTED");
    public static final JDBCErrorCode HANDLE_IS_CLOSED = new JDBCErrorCode("HANDLE_IS_CLOSED");
    public static final JDBCErrorCode INVALID_COLUMN_INDEX = new JDBCErrorCode("INVALID_COLUMN_INDEX");
    public static final JDBCErrorCode INVALID_CONNECTION_ATTRIBUTE = new JDBCErrorCode("INVALID_CONNECTION_ATTRIBUTE");
    /**
     * JDBCConnectionManager throws this with the URL's mode as the only argument, or null when the
     * URL had no mode.
     */
    public static final JDBCErrorCode INVALID_CONNECTION_MODE = new JDBCErrorCode("INVALID_CONNECTION_MODE");
    public static final JDBCErrorCode INVALID_CONVERSION = new JDBCErrorCode("INVALID_CONVERSION");
    public static final JDBCErrorCode INVALID_LENGTH = new JDBCErrorCode("INVALID_LENGTH");
    public static final JDBCErrorCode INVALID_PARAMETER_INDEX = new JDBCErrorCode("INVALID_PARAMETER_INDEX");
    public static final JDBCErrorCode INVALID_RESULT_SET_ATTRIBUTE = new JDBCErrorCode("INVALID_RESULT_SET_ATTRIBUTE");
    public static final JDBCErrorCode INVALID_STATEMENT_ATTRIBUTE = new JDBCErrorCode("INVALID_STATEMENT_ATTRIBUTE");
    public static final JDBCErrorCode INVALID_USERNAME_PASSWORD = new JDBCErrorCode("INVALID_USERNAME_PASSWORD");
    public static final JDBCErrorCode INVALID_PROXY_USERNAME = new JDBCErrorCode("INVALID_PROXY_USERNAME");
    public static final JDBCErrorCode INVALID_ROLE_EVIRONMENT = new JDBCErrorCode("INVALID_ROLE_EVIRONMENT");
    /**
     * The stream conversions in JDBDataConversions raise this when a read throws IOException, with
     * that exception as cause and its message as argument.
     */
    public static final JDBCErrorCode IO_ERROR = new JDBCErrorCode("IO_ERROR");
    public static final JDBCErrorCode NATIVE_CONNECTION_REQUIRED = new JDBCErrorCode("NATIVE_CONNECTION_REQUIRED");
    public static final JDBCErrorCode NATIVE_DRIVER_NOT_LOADED = new JDBCErrorCode("NATIVE_DRIVER_NOT_LOADED");
    public static final JDBCErrorCode OPERATION_WAS_CANCELED = new JDBCErrorCode("OPERATION_WAS_CANCELED");
    /**
     * JDBDatabaseMetaData raises this for each catalog query it does not answer. Its argument
     * names the interface and method, for example DatabaseMetaData.getProcedures.
     */
    public static final JDBCErrorCode OPERATION_NOT_SUPPORTED = new JDBCErrorCode("OPERATION_NOT_SUPPORTED");
    public static final JDBCErrorCode PARSE_ERROR = new JDBCErrorCode("PARSE_ERROR");
    public static final JDBCErrorCode PARAMETER_VALUE_NOT_SET = new JDBCErrorCode("PARAMETER_VALUE_NOT_SET");
    public static final JDBCErrorCode RESULT_SET_CONCURRENCY_NOT_SUPPORTED = new JDBCErrorCode("RESULT_SET_CONCURRENCY_NOT_SUPPORTED");
    public static final JDBCErrorCode RESULT_SET_NOT_SCROLLABLE = new JDBCErrorCode("RESULT_SET_NOT_SCROLLABLE");
    public static final JDBCErrorCode RESULT_SET_NOT_UPDATABLE = new JDBCErrorCode("RESULT_SET_NOT_UPDATABLE");
    public static final JDBCErrorCode RESULT_SET_TYPE_NOT_SUPPORTED = new JDBCErrorCode("RESULT_SET_TYPE_NOT_SUPPORTED");
    public static final JDBCErrorCode SECURITY_SERVER_CONNECTION_FAILURE = new JDBCErrorCode("SECURITY_SERVER_CONNECTION_FAILURE");
    public static final JDBCErrorCode SECURITY_SERVER_RESPONSE_FAILURE = new JDBCErrorCode("SECURITY_SERVER_RESPONSE_FAILURE");
    public static final JDBCErrorCode STATEMENT_IS_ALREADY_PREPARED = new JDBCErrorCode("STATEMENT_IS_ALREADY_PREPARED");

    /**
     * The constructor is private and the class is final, so the constants above are the only
     * instances and can be compared by identity.
     */
    private JDBCErrorCode(String aName)
    {
        super(aName, JDBCErrorCode.class);
    }

    /**
     * @return the key of this code's message in JDBCResourceBundle.
     */
    public String getResourceKey()
    {
        // JDBCException passes this key to ResourceBundle.getString, which throws
        // MissingResourceException when the bundle has no entry for it.
        return toString();
    }
}
