/*
 * Supplies the default set of driver error messages as a ListResourceBundle and caches the bundle
 * that ResourceBundle resolves for it. Each entry pairs the string form of a JDBCErrorCode with a
 * message pattern whose {0} and {1} slots are filled by MessageFormat when a warning is built with
 * arguments. getBundle loads the locale-specific bundle once and hands the same instance to every
 * later caller, such as JDBCWarning's static initializer.
 */
package com.brivoza.jdbc.base;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Base class for the internationalized messages resource. This class provides
 * the default error message resource used by the JDBC base driver.
 * Note that ListResourceBundle is an abstract class.
 */
public class JDBCResourceBundle extends ListResourceBundle
{
    /**
     * Return the resource bundle for the current locale.
     */
    public static ResourceBundle getBundle()
    {
        // The first call does the lookup and stores the result in the static field; later calls
        // skip the lookup and return the cached bundle, so changing the default locale after that
        // first call does not change the messages returned.
        if ( bundle == null )
        {
            // The base name is this class's own name, so ResourceBundle looks for locale-specific
            // variants first and falls back to this class as the default bundle; if no candidate
            // loads, getBundle throws MissingResourceException.
            bundle = ResourceBundle.getBundle( "com.brivoza.jdbc.base.JDBCResourceBundle" );
        }

        return bundle;
    }

    public Object[][] getContents()
    {
        // ListResourceBundle calls this when it builds its key lookup table, so each row must be a
        // two-element pair with a non-null String key and its message.
        return contents;
    }


    /**
     * Null until the first getBundle call.
     */
    private static ResourceBundle bundle = null;
    /**
     * Messages with placeholders are meant to be formatted: for example, INVALID_CONVERSION given
     * the arguments INTEGER and DATE yields Conversion from INTEGER to DATE is not valid., while a
     * pattern of just {0} makes the first argument the whole message. A message read without
     * formatting keeps its placeholders literally, and because MessageFormat treats a single quote
     * as an escape, any apostrophe added to a pattern must be written twice.
     */
    private static final Object[][] contents = {
        { JDBCErrorCode.AUTO_COMMIT_ENABLED.toString(),                 "Transaction operation is not allowed. Auto commit is enabled."                     },
        { JDBCErrorCode.BASE_JDBC_ERROR.toString(),                     "{0}"                                                                               },
        { JDBCErrorCode.BASE_JDBJ_ERROR.toString(),                     "{0}"                                                                               },
        { JDBCErrorCode.COLUMN_NOT_FOUND.toString(),                    "Column {0} is not found."                                                          },
        { JDBCErrorCode.CONNECTION_PROPERTY_NOT_SET.toString(),         "Connection property {0} is not set."                                               },
        { JDBCErrorCode.CURSOR_NOT_ON_ROW.toString(),                   "The cursor is not positioned on a row."                                            },
        { JDBCErrorCode.FIELD_TYPE_NOT_VALID.toString(),                "Field type {0} is not valid."                                                      },
        { JDBCErrorCode.DATA_TYPE_NOT_SUPPORTED.toString(),             "Data type {0} is not supported."                                                   },
        { JDBCErrorCode.HANDLE_IS_CLOSED.toString(),                    "Handle {0} is closed."                                                             },
        { JDBCErrorCode.INVALID_COLUMN_INDEX.toString(),                "Invalid column index: {0}"                                                         },
        { JDBCErrorCode.INVALID_CONNECTION_ATTRIBUTE.toString(),        "Invalid connection attribute: {0} = {1}"                                           },
        { JDBCErrorCode.INVALID_CONNECTION_MODE.toString(),             "Invalid connection mode: {0}"                                                      },
        { JDBCErrorCode.INVALID_CONVERSION.toString(),                  "Conversion from {0} to {1} is not valid."                                          },
        { JDBCErrorCode.INVALID_LENGTH.toString(),                      "Invalid length: {0}"                                                               },
        { JDBCErrorCode.INVALID_PARAMETER_INDEX.toString(),             "Invalid parameter index: {0}"                                                      },
        { JDBCErrorCode.INVALID_RESULT_SET_ATTRIBUTE.toString(),        "Invalid result set attribute: {0} = {1}"                                           },
        { JDBCErrorCode.INVALID_STATEMENT_ATTRIBUTE.toString(),         "Invalid statement attribute: {0} = {1}"                                            },
        { JDBCErrorCode.INVALID_USERNAME_PASSWORD.toString(),           "Invalid UserName and/or Password"                                                  },
        { JDBCErrorCode.INVALID_PROXY_USERNAME.toString(),              "Invalid Proxy UserName."                                                           },
        { JDBCErrorCode.INVALID_ROLE_EVIRONMENT.toString(),             "Invalid Role Name and/or Environment."                                             },
        { JDBCErrorCode.IO_ERROR.toString(),                            "{0}"                                                                               },
        { JDBCErrorCode.NATIVE_CONNECTION_REQUIRED.toString(),          "Unable to parse operation [{0}].  This operation may require a native connection." },
        { JDBCErrorCode.NATIVE_DRIVER_NOT_LOADED.toString(),            "Native JDBC driver {0} was not loaded."                                            },
        { JDBCErrorCode.OPERATION_WAS_CANCELED.toString(),              "Operation was canceled: {0}"                                                       },
        { JDBCErrorCode.OPERATION_NOT_SUPPORTED.toString(),             "{0} is not supported."                                                             },
        { JDBCErrorCode.PARSE_ERROR.toString(),                         "Unable to parse operation [{0}]."                                                  },
        { JDBCErrorCode.PARAMETER_VALUE_NOT_SET.toString(),             "Parameter value not set: {0}"                                                      },
        { JDBCErrorCode.RESULT_SET_CONCURRENCY_NOT_SUPPORTED.toString(),"Result set concurrency {0} is not supported."                                      },
        { JDBCErrorCode.RESULT_SET_NOT_SCROLLABLE.toString(),           "Result set is not scrollable."                                                     },
        { JDBCErrorCode.RESULT_SET_NOT_UPDATABLE.toString(),            "Result set is not updatable."                                                      },
        { JDBCErrorCode.RESULT_SET_TYPE_NOT_SUPPORTED.toString(),       "Result set type {0} is not supported."                                             },
        { JDBCErrorCode.SECURITY_SERVER_CONNECTION_FAILURE.toString(),  "Cannot connect to any Security Server."                                                     },
        { JDBCErrorCode.SECURITY_SERVER_RESPONSE_FAILURE.toString(),    "Unable to get the response from security server."                                   },
        { JDBCErrorCode.STATEMENT_IS_ALREADY_PREPARED.toString(),       "A different statement is already prepared."                                        }
    };
}
