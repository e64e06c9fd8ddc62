/*
 * Declares a fixed set of error codes as static instances of an EnumBase subclass; each constant
 * passes EnumBase a name string identical to its field name together with this class.
 * getEnumFromNum maps a short number back to a constant through EnumBase for this class.
 */
package com.brivoza.database.base;

import com.brivoza.base.util.EnumBase;

/**
 * Error codes of the JDB database layer. Each constant's toString() is the key of its message in
 * JDBResourceBundle, so a new constant needs a matching CONTENTS entry.
 */
public final class JDBErrorCode extends EnumBase
{
    /**
     * Static fields initialise in the order written, so the constants reach the EnumBase
     * constructor in this listing's order; that order is not strictly alphabetical, as
     * F98BLOB_KEY_LIMIT_EXCEEDED follows FOREIGN_KEY_ERROR.
     */
    public static final JDBErrorCode AGGREGATE_FUNCTION_COLUMNLIST_GROUPBY = new JDBErrorCode("AGGREGATE_FUNCTION_COLUMNLIST_GROUPBY");
    public static final JDBErrorCode AGGREGATE_FUNCTION_COUNT_NOT_APPLY_LOB_COLUMN = new JDBErrorCode("AGGREGATE_FUNCTION_COUNT_NOT_APPLY_LOB_COLUMN");
    public static final JDBErrorCode AGGREGATE_FUNCTION_MIX_WITHOUT_GROUPBY = new JDBErrorCode("AGGREGATE_FUNCTION_MIX_WITHOUT_GROUPBY");
    public static final JDBErrorCode AGGREGATE_FUNCTION_NOT_APPLY_UPDATABLE_RESULTSET = new JDBErrorCode("AGGREGATE_FUNCTION_NOT_APPLY_UPDATABLE_RESULTSET");
    public static final JDBErrorCode AGGREGATE_FUNCTION_ORDERBY = new JDBErrorCode("AGGREGATE_FUNCTION_ORDERBY");
    public static final JDBErrorCode AMBIGUOUS_FIELD = new JDBErrorCode("AMBIGUOUS_FIELD");
    public static final JDBErrorCode BOOTSTRAP_CONNECTION_NOT_CLOSEABLE = new JDBErrorCode("BOOTSTRAP_CONNECTION_NOT_CLOSEABLE");
    public static final JDBErrorCode BOOTSTRAP_ERROR = new JDBErrorCode("BOOTSTRAP_ERROR");
    public static final JDBErrorCode BOOTSTRAP_SESSION_ENVIRONMENT_NOT_SPECIFIED = new JDBErrorCode("BOOTSTRAP_SESSION_ENVIRONMENT_NOT_SPECIFIED");
    public static final JDBErrorCode BOOTSTRAP_SESSION_PASSWORD_NOT_SPECIFIED = new JDBErrorCode("BOOTSTRAP_SESSION_PASSWORD_NOT_SPECIFIED");
    public static final JDBErrorCode BOOTSTRAP_SESSION_USER_NOT_SPECIFIED = new JDBErrorCode("BOOTSTRAP_SESSION_USER_NOT_SPECIFIED");
    public static final JDBErrorCode BOOTSTRAP_SPEC_CONNECTION_NOT_SPECIFIED = new JDBErrorCode("BOOTSTRAP_SPEC_CONNECTION_NOT_SPECIFIED");
    public static final JDBErrorCode BSFN_CALLOBJECT_ERROR = new JDBErrorCode("BSFN_CALLOBJECT_ERROR");
    public static final JDBErrorCode BSVW_SPEC_INSERTFROMSELECT_ERROR = new JDBErrorCode("BSVW_SPEC_INSERTFROMSELECT_ERROR");
    public static final JDBErrorCode BSVW_NO_KEY_SELECTION = new JDBErrorCode("BSVW_NO_KEY_SELECTION");
    public static final JDBErrorCode BUSINESS_UNIT_SECURITY_VIOLATION = new JDBErrorCode("BUSINESS_UNIT_SECURITY_VIOLATION");
    public static final JDBErrorCode COLUMN_NOT_FOUND = new JDBErrorCode("COLUMN_NOT_FOUND");
    public static final JDBErrorCode COLUMN_SECURITY_VIOLATION = new JDBErrorCode("COLUMN_SECURITY_VIOLATION");
    public static final JDBErrorCode CONNECTION_MANAGER_BOOT_ERROR = new JDBErrorCode("CONNECTION_MANAGER_BOOT_ERROR");
    public static final JDBErrorCode CROSS_DATA_SOURCE_OPERATION_NOT_SUPPORTED = new JDBErrorCode("CROSS_DATA_SOURCE_OPERATION_NOT_SUPPORTED");
    public static final JDBErrorCode CURSOR_NOT_ON_ROW = new JDBErrorCode("CURSOR_NOT_ON_ROW");
    public static final JDBErrorCode DATABASE_CONNECT_FAILED = new JDBErrorCode("DATABASE_CONNECT_FAILED");
    public static final JDBErrorCode DATABASE_META_DATA_NOT_FOUND = new JDBErrorCode("DATABASE_META_DATA_NOT_FOUND");
    public static final JDBErrorCode DATABASE_OBJECT_TYPE_NOT_VALID = new JDBErrorCode("DATABASE_OBJECT_TYPE_NOT_VALID");
    public static final JDBErrorCode DATA_SOURCE_NOT_FOUND = new JDBErrorCode("DATA_SOURCE_NOT_FOUND");
    public static final JDBErrorCode DEFAULT_REMOTE_TRANCONTEXT_GET_FAILED = new JDBErrorCode("DEFAULT_REMOTE_TRANCONTEXT_GET_FAILED");
    public static final JDBErrorCode DUPLICATE_FIELD = new JDBErrorCode("DUPLICATE_FIELD");
    public static final JDBErrorCode DUPLICATE_KEY_ERROR = new JDBErrorCode("DUPLICATE_KEY_ERROR");
    public static final JDBErrorCode ERROR_CODE_NOT_VALID = new JDBErrorCode("ERROR_CODE_NOT_VALID");
    public static final JDBErrorCode EVEREST_TYPE_NOT_SUPPORTED = new JDBErrorCode("EVEREST_TYPE_NOT_SUPPORTED");
    public static final JDBErrorCode FETCH_SIZE_NOT_VALID = new JDBErrorCode("FETCH_SIZE_NOT_VALID");
    public static final JDBErrorCode FIELD_NOT_VALID = new JDBErrorCode("FIELD_NOT_VALID");
    public static final JDBErrorCode FIELD_TYPE_NOT_VALID = new JDBErrorCode("FIELD_TYPE_NOT_VALID");
    public static final JDBErrorCode FIELD_VALIDATION_FAILED = new JDBErrorCode("FIELD_VALIDATION_FAILED");
    public static final JDBErrorCode FOR_UPDATE_SUPPORTED_ON_SINGLE_TABLES = new JDBErrorCode("FOR_UPDATE_SUPPORTED_ON_SINGLE_TABLES");
    public static final JDBErrorCode FOREIGN_KEY_ERROR = new JDBErrorCode("FOREIGN_KEY_ERROR");
    public static final JDBErrorCode F98BLOB_KEY_LIMIT_EXCEEDED = new JDBErrorCode("F98BLOB_KEY_LIMIT_EXCEEDED");
    public static final JDBErrorCode GROUPBY_NOT_APPLY_UPDATABLE_RESULTSET = new JDBErrorCode("GROUPBY_NOT_APPLY_UPDATABLE_RESULTSET");
    public static final JDBErrorCode HAS_MORE_ROWS_INVALID_FOR_RESULT_SET = new JDBErrorCode("HAS_MORE_ROWS_INVALID_FOR_RESULT_SET");
    public static final JDBErrorCode INCORRECT_CONVERSION_TO_DBFORMAT = new JDBErrorCode("INCORRECT_CONVERSION_TO_DBFORMAT");
    public static final JDBErrorCode INCORRECT_CONVERSION_TO_OWFORMAT = new JDBErrorCode("INCORRECT_CONVERSION_TO_OWFORMAT");
    public static final JDBErrorCode INCORRECT_CONVERSION_TO_PHYSICAL_FORMAT = new JDBErrorCode("INCORRECT_CONVERSION_TO_PHYSICAL_FORMAT");
    public static final JDBErrorCode INCORRECT_STANDALONE_CONVERSION_TO_DBFORMAT = new JDBErrorCode("INCORRECT_STANDALONE_CONVERSION_TO_DBFORMAT");
    public static final JDBErrorCode INCORRECT_STANDALONE_CONVERSION_TO_OWFORMAT = new JDBErrorCode("INCORRECT_STANDALONE_CONVERSION_TO_OWFORMAT");
    public static final JDBErrorCode INDEX_FIELDMAP_INCOMPATIBLE = new JDBErrorCode("INDEX_FIELDMAP_INCOMPATIBLE");
    public static final JDBErrorCode INEQUAL_SELECT_COLS_FROM_UNION_TABLES = new JDBErrorCode("INEQUAL_SELECT_COLS_FROM_UNION_TABLES");
    public static final JDBErrorCode INSERT_FROM_SELECT_AGGREGATE_NOTSUPPORT = new JDBErrorCode("INSERT_FROM_SELECT_AGGREGATE_NOTSUPPORT");
    public static final JDBErrorCode INSERT_FROM_SELECT_GROUPBY_NOTSUPPORT = new JDBErrorCode("INSERT_FROM_SELECT_GROUPBY_NOTSUPPORT");
    public static final JDBErrorCode INSTALL_OCMMANAGER_ERROR = new JDBErrorCode("INSTALL_OCMMANAGER_ERROR");
    public static final JDBErrorCode INTERNAL_ERROR = new JDBErrorCode("INTERNAL_ERROR");
    public static final JDBErrorCode INVALID_21CFR_CONFIG_CODE = new JDBErrorCode("INVALID_21CFR_CONFIG_CODE");
    public static final JDBErrorCode INVALID_COLUMN_INDEX = new JDBErrorCode("INVALID_COLUMN_INDEX");
    public static final JDBErrorCode INVALID_COMPARISON_OP = new JDBErrorCode("INVALID_COMPARISON_OP");
    public static final JDBErrorCode INVALID_COMPARISON_OPERATOR_FOR_NULLS = new JDBErrorCode("INVALID_COMPARISON_OPERATOR_FOR_NULLS");
    public static final JDBErrorCode INVALID_CONNECTION_PARAMETERS = new JDBErrorCode("INVALID_CONNECTION_PARAMETERS");
    public static final JDBErrorCode INVALID_CONVERSION = new JDBErrorCode("INVALID_CONVERSION");
    public static final JDBErrorCode INVALID_DATASOURCE_TYPE = new JDBErrorCode("INVALID_DATASOURCE_TYPE");
    public static final JDBErrorCode INVALID_DATASOURCE_PARAMETERS = new JDBErrorCode("INVALID_DATASOURCE_PARAMETERS");
    public static final JDBErrorCode INVALID_DML_CONFLICT_AUDIT_CONFIG = new JDBErrorCode("INVALID_DML_CONFLICT_AUDIT_CONFIG");
    /**
     * Placed after INVALID_DML_CONFLICT_AUDIT_CONFIG rather than in alphabetical place, so it is
     * created in this position.
     */
    public static final JDBErrorCode INVALID_AUDIT_TABLE_DATASOURCE = new JDBErrorCode("INVALID_AUDIT_TABLE_DATASOURCE");
    public static final JDBErrorCode INVALID_INDEX_PASSED = new JDBErrorCode("INVALID_INDEX_PASSED");
    public static final JDBErrorCode INVALID_JDBGROUPBY_IMPLEMENTATION = new JDBErrorCode("INVALID_JDBGROUPBY_IMPLEMENTATION");
    public static final JDBErrorCode INVALID_JDBSELECTION_IMPLEMENTATION = new JDBErrorCode("INVALID_JDBSELECTION_IMPLEMENTATION");
    public static final JDBErrorCode INVALID_JDBSORT_IMPLEMENTATION = new JDBErrorCode("INVALID_JDBSORT_IMPLEMENTATION");
    public static final JDBErrorCode INVALID_REQUEST_TYPE = new JDBErrorCode("INVALID_REQUEST_TYPE");
    public static final JDBErrorCode JDBCDRIVER_NOT_FOUND = new JDBErrorCode("JDBCDRIVER_NOT_FOUND");
    public static final JDBErrorCode JDENET_PORT_NOT_FOUND = new JDBErrorCode("JDENET_PORT_NOT_FOUND");
    public static final JDBErrorCode JOIN_TYPE_NOT_SUPPORTED = new JDBErrorCode("JOIN_TYPE_NOT_SUPPORTED");
    public static final JDBErrorCode JOIN_TABLE_NOT_IN_JOIN_SELECTION = new JDBErrorCode("JOIN_TABLE_NOT_IN_JOIN_SELECTION");
    public static final JDBErrorCode JOURNAL_STARTED = new JDBErrorCode("JOURNAL_STARTED");
    public static final JDBErrorCode JOURNAL_STARTED_FAILURE = new JDBErrorCode("JOURNAL_STARTED_FAILURE");
    public static final JDBErrorCode LONG_DATA_IN_WHERE = new JDBErrorCode("LONG_DATA_IN_WHERE");
    public static final JDBErrorCode LOST_CONNECTION = new JDBErrorCode("LOST_CONNECTION");
    public static final JDBErrorCode MISSING_CONFIG_SECTION = new JDBErrorCode("MISSING_CONFIG_SECTION");
    public static final JDBErrorCode MS_SQL_QUERY_TIMEOUT = new JDBErrorCode("MS_SQL_QUERY_TIMEOUT");
    public static final JDBErrorCode NO_DUPLICATE_RESULTSET_NOT_SUPPORTED = new JDBErrorCode("NO_DUPLICATE_RESULTSET_NOT_SUPPORTED");
    public static final JDBErrorCode NO_FIELDS_IN_MULTI_TABLE_QUERY = new JDBErrorCode("NO_FIELDS_IN_MULTI_TABLE_QUERY");
    public static final JDBErrorCode NO_PATHCODE_IN_F00941 = new JDBErrorCode("NO_PATHCODE_IN_F00941");
    /**
     * The name string repeats the field name exactly, digit zero included, so anything that finds
     * this code by name must use that spelling.
     */
    public static final JDBErrorCode N0_SET_CLAUSE_FOR_UPDATE = new JDBErrorCode("N0_SET_CLAUSE_FOR_UPDATE");
    public static final JDBErrorCode NO_TABLE_IN_MULTI_TABLE_QUERY_FIELD = new JDBErrorCode("NO_TABLE_IN_MULTI_TABLE_QUERY_FIELD");
    public static final JDBErrorCode NO_VALID_SECURITY_ENTRIES = new JDBErrorCode("NO_VALID_SECURITY_ENTRIES");
    public static final JDBErrorCode OBJECT_IS_CLOSED = new JDBErrorCode("OBJECT_IS_CLOSED");
    public static final JDBErrorCode OBJECT_LOOKUP_SERVICE_CREATE_FAILED = new JDBErrorCode("OBJECT_LOOKUP_SERVICE_CREATE_FAILED");
    public static final JDBErrorCode OCM_DEFAULT_ENTRY_NOT_FOUND = new JDBErrorCode("OCM_DEFAULT_ENTRY_NOT_FOUND");
    public static final JDBErrorCode OPERATION_NOT_SUPPORTED = new JDBErrorCode("OPERATION_NOT_SUPPORTED");
    /**
     * A separate constant from OPERATION_NOT_SUPPORTED with its own name string, spelt "SUPPORT"
     * without "ED", so the two never match each other by name.
     */
    public static final JDBErrorCode OPERATION_NOT_SUPPORT_BY_STUB = new JDBErrorCode("OPERATION_NOT_SUPPORT_BY_STUB");
    public static final JDBErrorCode OPERATION_WAS_CANCELED = new JDBErrorCode("OPERATION_WAS_CANCELED");
    public static final JDBErrorCode ORACLE_TNSNAMES_ENTRY_NOT_FOUND = new JDBErrorCode("ORACLE_TNSNAMES_ENTRY_NOT_FOUND");
    public static final JDBErrorCode ORACLE_TNSNAMES_FILE_NOT_FOUND = new JDBErrorCode("ORACLE_TNSNAMES_FILE_NOT_FOUND");
    public static final JDBErrorCode ORACLE_TNSNAMES_NOT_LOADED = new JDBErrorCode("ORACLE_TNSNAMES_NOT_LOADED");
    public static final JDBErrorCode ORACLE_TNSNAMES_PATH_INVALID = new JDBErrorCode("ORACLE_TNSNAMES_PATH_INVALID");
    public static final JDBErrorCode ORDERBY_COL_NOT_IN_UNION_SELECT = new JDBErrorCode("ORDERBY_COL_NOT_IN_UNION_SELECT");
    public static final JDBErrorCode OUTER_JOIN_LIMIT_ON_TABLES_EXCEEDED = new JDBErrorCode("OUTER_JOIN_LIMIT_ON_TABLES_EXCEEDED");
    public static final JDBErrorCode OUTER_JOIN_CRITERIA_IS_AMBIGUOUS = new JDBErrorCode("OUTER_JOIN_CRITERIA_IS_AMBIGUOUS");
    public static final JDBErrorCode PARAMS_NOT_VALID_FOR_INSERTFROMSELECT = new JDBErrorCode("PARAMS_NOT_VALID_FOR_INSERTFROMSELECT");
    public static final JDBErrorCode PARAMETERMARKER_NOT_SET = new JDBErrorCode("PARAMETERMARKER_NOT_SET");
    public static final JDBErrorCode PARSE_ERROR = new JDBErrorCode("PARSE_ERROR");
    public static final JDBErrorCode PARSE_ERROR_UNEXPECTED_END = new JDBErrorCode("PARSE_ERROR_UNEXPECTED_END");
    public static final JDBErrorCode PARSE_ERROR_UNEXPECTED_TOKEN = new JDBErrorCode("PARSE_ERROR_UNEXPECTED_TOKEN");
    public static final JDBErrorCode PRIMARY_KEY_NOT_FETCHED_FOR_AS400BLOB = new JDBErrorCode("PRIMARY_KEY_NOT_FETCHED_FOR_AS400BLOB");
    public static final JDBErrorCode QUERY_TIMED_OUT = new JDBErrorCode("QUERY_TIMED_OUT");
    public static final JDBErrorCode RESULT_SET_NOT_SCROLLABLE = new JDBErrorCode("RESULT_SET_NOT_SCROLLABLE");
    public static final JDBErrorCode RESULT_SET_NOT_UPDATABLE = new JDBErrorCode("RESULT_SET_NOT_UPDATABLE");
    public static final JDBErrorCode RESULT_SET_TIMED_OUT = new JDBErrorCode("RESULT_SET_TIMED_OUT");
    public static final JDBErrorCode RETRYABLE_OPERATION_FAILED = new JDBErrorCode("RETRYABLE_OPERATION_FAILED");
    public static final JDBErrorCode ROW_DATA_NO_LONGER_AVAILABLE = new JDBErrorCode("ROW_DATA_NO_LONGER_AVAILABLE");
    public static final JDBErrorCode RUNTIME_PROPERTY_NOT_VALID = new JDBErrorCode("RUNTIME_PROPERTY_NOT_VALID");
    public static final JDBErrorCode RUNTIME_PROPERTY_IS_CONNECTION_ONLY = new JDBErrorCode("RUNTIME_PROPERTY_IS_CONNECTION_ONLY");
    public static final JDBErrorCode RUNTIME_PROPERTY_IS_SYSTEM_ONLY = new JDBErrorCode("RUNTIME_PROPERTY_IS_SYSTEM_ONLY");
    public static final JDBErrorCode RUNTIME_PROPERTY_IS_THREAD_ONLY = new JDBErrorCode("RUNTIME_PROPERTY_IS_THREAD_ONLY");
    public static final JDBErrorCode SECURITY_ENTRY_RANGE_NOT_VALID = new JDBErrorCode("SECURITY_ENTRY_RANGE_NOT_VALID");
    public static final JDBErrorCode SECURITY_ENTRY_VALUE_NOT_VALID = new JDBErrorCode("SECURITY_ENTRY_VALUE_NOT_VALID");
    public static final JDBErrorCode SECURITY_ERROR = new JDBErrorCode("SECURITY_ERROR");
    /**
     * A separate constant with its own name string, distinct from SECURITY_ERROR.
     */
    public static final JDBErrorCode SECURITY_ERROR2 = new JDBErrorCode("SECURITY_ERROR2");
    public static final JDBErrorCode SELECTION_TYPE_NOT_SUPPORTED = new JDBErrorCode("SELECTION_TYPE_NOT_SUPPORTED");
    public static final JDBErrorCode SERVICE_PUT_MULTIPLE_ROWS_EXIST = new JDBErrorCode("SERVICE_PUT_MULTIPLE_ROWS_EXIST");
    public static final JDBErrorCode SESSION_NOT_SIGNED_ON = new JDBErrorCode("SESSION_NOT_SIGNED_ON");
    public static final JDBErrorCode SIGNON_INFO_NOT_FOUND = new JDBErrorCode("SIGNON_INFO_NOT_FOUND");
    public static final JDBErrorCode SPEC_IS_CORRUPTED = new JDBErrorCode("SPEC_IS_CORRUPTED");
    public static final JDBErrorCode SPEC_NOT_FOUND = new JDBErrorCode("SPEC_NOT_FOUND");
    public static final JDBErrorCode SPEC_NOT_FOUND_WITH_TYPE = new JDBErrorCode("SPEC_NOT_FOUND_WITH_TYPE");
    public static final JDBErrorCode SQL_EXCEPTION_OCCURRED = new JDBErrorCode("SQL_EXCEPTION_OCCURRED");
    public static final JDBErrorCode STEMPLATE_INPUT_TYPE_INVALID = new JDBErrorCode("STEMPLATE_INPUT_TYPE_INVALID");
    public static final JDBErrorCode STEMPLATE_WHERE_INVALID_COMPARISON = new JDBErrorCode("STEMPLATE_WHERE_INVALID_COMPARISON");
    public static final JDBErrorCode STEMPLATE_WHERE_ARRAY_INVALID_SIZE = new JDBErrorCode("STEMPLATE_WHERE_ARRAY_INVALID_SIZE");
    public static final JDBErrorCode TABLE_SPECS_PHYSICAL_TABLE_MISMATCH = new JDBErrorCode("TABLE_SPECS_PHYSICAL_TABLE_MISMATCH");
    public static final JDBErrorCode TABLE_NOT_SPECIFIED_IN_JDBFIELD = new JDBErrorCode("TABLE_NOT_SPECIFIED_IN_JDBFIELD");
    public static final JDBErrorCode TEXT_SEARCH_ERROR = new JDBErrorCode("TEXT_SEARCH_ERROR");
    public static final JDBErrorCode TEXT_SEARCH_INDEX_NOT_BUILT = new JDBErrorCode("TEXT_SEARCH_INDEX_NOT_BUILT");
    public static final JDBErrorCode TEXT_SEARCH_MALFORMED_TAG = new JDBErrorCode("TEXT_SEARCH_MALFORMED_TAG");
    public static final JDBErrorCode TEXT_SEARCH_NO_SELECTION = new JDBErrorCode("TEXT_SEARCH_NO_SELECTION");
    public static final JDBErrorCode TRANSACTION_COMMIT_FAILED = new JDBErrorCode("TRANSACTION_COMMIT_FAILED");
    public static final JDBErrorCode TRANSACTION_DUMP_FAILED = new JDBErrorCode("TRANSACTION_DUMP_FAILED");
    public static final JDBErrorCode TRANSACTION_SET_TO_ROLLBACK_ONLY = new JDBErrorCode("TRANSACTION_SET_TO_ROLLBACK_ONLY");
    public static final JDBErrorCode TRANSACTION_STATE_NOT_VALID = new JDBErrorCode("TRANSACTION_STATE_NOT_VALID");
    public static final JDBErrorCode TRANSACTION_TIMED_OUT = new JDBErrorCode("TRANSACTION_TIMED_OUT");
    public static final JDBErrorCode TRIGGER_OUTPUT_DATA_TYPE_MISMATCH = new JDBErrorCode("TRIGGER_OUTPUT_DATA_TYPE_MISMATCH");
    public static final JDBErrorCode UPDATE_CURRENT_FIELDMAP_MISMATCH = new JDBErrorCode("UPDATE_CURRENT_FIELDMAP_MISMATCH");
    public static final JDBErrorCode USAGE_TRACKING = new JDBErrorCode("USAGE_TRACKING");
    public static final JDBErrorCode VALUE_NOT_VALID_FOR_FIELD = new JDBErrorCode("VALUE_NOT_VALID_FOR_FIELD");
    public static final JDBErrorCode WEBJITI_ERROR = new JDBErrorCode("WEBJITI_ERROR");
    public static final JDBErrorCode WEBJITI_INITIALIZATION_ERROR = new JDBErrorCode("WEBJITI_INITIALIZATION_ERROR");
    public static final JDBErrorCode WILDCARD_DELETE_NOT_VALID_FOR_SPECTYPE = new JDBErrorCode("WILDCARD_DELETE_NOT_VALID_FOR_SPECTYPE");
    /**
     * These last two are created after WILDCARD_DELETE_NOT_VALID_FOR_SPECTYPE, out of alphabetical
     * order.
     */
    public static final JDBErrorCode NO_TOKEN_AVAILABLE = new JDBErrorCode("NO_TOKEN_AVAILABLE");
    public static final JDBErrorCode XMLLIST_ERROR = new JDBErrorCode("XMLLIST_ERROR");

    /**
     * Private, so the constants above are the only instances; each passes its name and this class
     * literal, the same class the static lookup below names.
     */
    private JDBErrorCode(String aName)
    {
        super(aName, JDBErrorCode.class);
    }

    public static JDBErrorCode getEnumFromNum(short errorCode)
    {
        // Casts whatever EnumBase returns for this class: a null result passes the cast unchanged,
        // while an object of another type would raise ClassCastException; the parameter is a
        // short, so no number above 32767 can be asked for.
        return (JDBErrorCode) EnumBase.getEnumFromNum(JDBErrorCode.class, errorCode);
    }
}
