/*
 * Supplies the JDB error message texts as a list resource bundle keyed by error code. The static
 * getBundle method looks the bundle up once, through the standard ResourceBundle search under this
 * class's own qualified name, and keeps the result in a static field for later calls. The
 * ResourceBundle machinery reads the key and message pairs through getContents, which hands back
 * the single static CONTENTS table. Many messages hold positional markers such as {0} and {1},
 * which the bundle returns unfilled, so whoever reads a message must supply the values.
 */
package com.brivoza.database.base;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * The ResourceBundle holding the locale-specific JDB error messages.
 */
public class JDBResourceBundle extends ListResourceBundle
{

    /**
     * Cache of the bundle found on the first getBundle call. It stays null until then and is never
     * reset, so the default locale in force at that first call decides which bundle every later
     * call receives, even if the default locale changes afterwards.
     */
    private static ResourceBundle sBundle = null;

    /**
     * @return the <code>ResourceBundle</code> containing the JDB error messages.
     */
    public static ResourceBundle getBundle()
    {
        // Testing for null puts off the lookup until a message is first wanted. Once the field is
        // set, later calls skip the locale search entirely and return the kept instance.
        if (sBundle == null)
        {
            // The base name is this class's fully qualified name. With the default locale,
            // ResourceBundle.getBundle first tries names with locale suffixes, such as one ending
            // in _fr for French, and falls back to this class when none is found. If no bundle is
            // found at all, it throws MissingResourceException rather than returning null. Because
            // the name is written as a string, moving or renaming the class without changing the
            // string breaks the lookup.
            sBundle = ResourceBundle.getBundle("com.brivoza.database.base.JDBResourceBundle");
        }
        // After the first call, every caller gets the same instance, so getString on it gives
        // messages for the locale chosen on that first call.
        return sBundle;
    }

    /**
     * Each inner array is a pair: index 0 is the key a caller passes to getString or getObject,
     * and index 1 is the message returned for it. ListResourceBundle loads the pairs into its own
     * lookup table, so their order here has no effect on lookups. Asking for a key that is not in
     * the table makes getString throw MissingResourceException. A null key or value makes loading
     * fail. If a caller fills FIELD_NOT_VALID through java.text.MessageFormat with the argument
     * AN8, it reads "Field AN8 is not valid."
     */
    private static final Object[][] CONTENTS =
    {
        {"AGGREGATE_FUNCTION_COLUMNLIST_GROUPBY","Select statement with GROUPBY requires that all the non-aggregate columns in select clause must be in groupby clause  : {0}"},
        {"AGGREGATE_FUNCTION_COUNT_NOT_APPLY_LOB_COLUMN", "COUNT or COUNT(DISTINCT) can not be used for LOB column {0}."},
        {"AGGREGATE_FUNCTION_MIX_WITHOUT_GROUPBY", "GROUPBY is required with select statement on Aggregate Function mixed with column list"},
        {"AGGREGATE_FUNCTION_NOT_APPLY_UPDATABLE_RESULTSET", "Updatable ResultSet can not be used for aggregate function."},
        {"AGGREGATE_FUNCTION_ORDERBY", "Improper ORDERBY column usage with Aggregate Function and the detailed reason is : {0}."},
        {"AMBIGUOUS_FIELD", "Field {0} is ambiguous in the current context."},
        {"BOOTSTRAP_CONNECTION_NOT_CLOSEABLE", "Bootstrap connection can not be closed."},
        {"BOOTSTRAP_ERROR", "An error occurred during bootstrap."},
        {"BOOTSTRAP_SESSION_ENVIRONMENT_NOT_SPECIFIED", "No bootstrap session environment was found in jdbj.ini."},
        {"BOOTSTRAP_SESSION_PASSWORD_NOT_SPECIFIED", "No bootstrap session password was found in jdbj.ini."},
        {"BOOTSTRAP_SESSION_USER_NOT_SPECIFIED", "No bootstrap session user was found in jdbj.ini."},
        {"BOOTSTRAP_SPEC_CONNECTION_NOT_SPECIFIED", "No bootstrap spec connection was found in jdbj.ini."},
        {"BSFN_CALLOBJECT_ERROR", "An error occurred during the call to trigger business function {0}: {1}"},
        {"BSVW_SPEC_INSERTFROMSELECT_ERROR", "Unable to process insert from select on business view."},
        {"BSVW_NO_KEY_SELECTION", "Unable to process key selection with a business view."},
        {"BUSINESS_UNIT_SECURITY_VIOLATION", "UDC lookup failed due to business unit security violation."},
        {"COLUMN_NOT_FOUND", "Column {0} for Table {1} not found in the physical database."},
        {"COLUMN_SECURITY_VIOLATION", "Column Security Violation.  Please check the Column Security setting(s) for information."},
        {"CONNECTION_MANAGER_BOOT_ERROR", "Connection Manager could not be initialized. "},
        {"CROSS_DATA_SOURCE_OPERATION_NOT_SUPPORTED", "Cross data source operation across different database types or different databases is not supported."},
        {"CURSOR_NOT_ON_ROW", "Cursor is not pointing to a row."},
        {"DATABASE_CONNECT_FAILED","Database Connection failed for DataSource {0}."},
        {"DATABASE_META_DATA_NOT_FOUND", "Database Meta Data not found for table {0} in database {1}."},
        {"DATABASE_OBJECT_TYPE_NOT_VALID", "Database object {0} of type {1} is not valid where an object of type {2} is expected."},
        {"DATA_SOURCE_NOT_FOUND", "{0}"},
        {"DEFAULT_REMOTE_TRANCONTEXT_GET_FAILED", "Remote Transaction Context could not be retrieved from JAS for {0}."},
        {"DUPLICATE_FIELD", "Duplicate field {0} is not valid."},
        {"DUPLICATE_KEY_ERROR", "Duplicate key error obtained for table {0}."},
        {"ERROR_CODE_NOT_VALID", "An unknown error occurred."},
        {"EVEREST_TYPE_NOT_SUPPORTED", "Unknown Everest type for a null data dictionary column specification."},
        {"FETCH_SIZE_NOT_VALID", "Fetch size {0} is not valid."},
        {"FIELD_NOT_VALID", "Field {0} is not valid."},
        {"FIELD_TYPE_NOT_VALID", "Field type {0} is not valid."},
        {"FIELD_VALIDATION_FAILED", "Logical Field {0} specified by user does not exist in database {1} within table {2}"},
        {"FOR_UPDATE_SUPPORTED_ON_SINGLE_TABLES","For Update operation is not supported on multiple table views" },
        {"FOREIGN_KEY_ERROR", "Foreign key error obtained for table {0}."},
        {"F98BLOB_KEY_LIMIT_EXCEEDED", "Overflow table key {0} exceeded limit of {0} characters."},
        {"GROUPBY_NOT_APPLY_UPDATABLE_RESULTSET", "Updatable ResultSet cannot be used with GroupBy clause."},
        {"HAS_MORE_ROWS_INVALID_FOR_RESULT_SET", " A call hasMoreRows method is not supported for updateable or scrollable result sets."},
        {"INCORRECT_CONVERSION_TO_DBFORMAT", "Formatting error on converting {0} of Everest type {1} from OneWorld to database format."},
        {"INCORRECT_CONVERSION_TO_OWFORMAT", "Formatting error on converting {0} of Everest type {1} from database to OneWorld format."},
        {"INCORRECT_CONVERSION_TO_PHYSICAL_FORMAT", "DataVerifcation property is turned on.  Formatting error on converting {0} of Dictionary {1} maximum length {2}."},
        {"INCORRECT_STANDALONE_CONVERSION_TO_DBFORMAT", "Formatting error on converting {0} of Java type {1} to database format."},
        {"INCORRECT_STANDALONE_CONVERSION_TO_OWFORMAT", "Formatting error on converting {0} of Java type {1} from database format."},
        {"INDEX_FIELDMAP_INCOMPATIBLE", "KeySelection specified has a column that does not exist in index {0} in table {1}."},
        {"INEQUAL_SELECT_COLS_FROM_UNION_TABLES", "Different number of select columns coming from tables in Union."},
	    {"INSERT_FROM_SELECT_AGGREGATE_NOTSUPPORT", "InsertFromSelect does not support aggregagte function in the select subquery"},
	    {"INSERT_FROM_SELECT_GROUPBY_NOTSUPPORT", "InsertFromSelect does not support groupby in the select subquery"},
        {"INSTALL_OCMMANAGER_ERROR", "CallObject install OCM Manager Error"},
        {"INTERNAL_ERROR", "Internal error."},
        {"INVALID_21CFR_CONFIG_CODE", "{0} is Invalid 21CFR Config Code."},
        {"INVALID_COLUMN_INDEX", "Column index {0} is not valid."},
        {"INVALID_COMPARISON_OP", "Comparison operator {0} is not valid."},
        {"INVALID_COMPARISON_OPERATOR_FOR_NULLS", "Comparison Operator {0} is not valid for null."},
        {"INVALID_CONNECTION_PARAMETERS", "Invalid database user or password passed in."},
        {"INVALID_CONVERSION", "Invalid conversion from {0} to {1}."},
        {"INVALID_DATASOURCE_TYPE", "Type {0} for DataSource {1} is not supported."},
        {"INVALID_DATASOURCE_PARAMETERS", "DataSource object not fully initialized, missing {0}."},
        {"INVALID_DML_CONFLICT_AUDIT_CONFIG", "Invalid Insert / Update / Delete table operation for table {0} at data source {1} because of conflicting audit configuration."},
        {"INVALID_AUDIT_TABLE_DATASOURCE", "The Audit Header Table (F9500003: data source {0}) and Audit Detail Table (F9500004: data source {1}) are not in the same data source"},
        {"INVALID_INDEX_PASSED", "Index {0} does not exist in table {1}."},
        {"INVALID_JDBGROUPBY_IMPLEMENTATION", "Implementation of JDBGroupBy interface {0} not supported."},
        {"INVALID_JDBSELECTION_IMPLEMENTATION", "Implementation of JDBSelection interface {0} not supported."},
        {"INVALID_JDBSORT_IMPLEMENTATION", "Implementation of JDBSort interface {0} not supported."},
        {"INVALID_REQUEST_TYPE", "Invalid request type {0} passed in call to Net Manager TableIO."},
        {"JDBCDRIVER_NOT_FOUND", "JDBC driver not found."},
        {"JDENET_PORT_NOT_FOUND", "JDENET port not found."},
        {"JOIN_TYPE_NOT_SUPPORTED", "Join type {0} is not supported."},
        {"JOIN_TABLE_NOT_IN_JOIN_SELECTION", "Table {0} specified in JDBJoin does not exist in JDBJoinSelection {1}. "},
        {"JOURNAL_STARTED", "Journal started for table {0} in AS400 library {1}."},
        {"JOURNAL_STARTED_FAILURE", "Journal started for table {0} in AS400 library {1} failed. Status is {2}."},
        {"LONG_DATA_IN_WHERE", "Cannot bind long data in where for column {0} in table {1}."},
        {"LOST_CONNECTION", "Lost connection."},
        {"MISSING_CONFIG_SECTION", "jdbj.ini is missing section {0}."},
        {"MS_SQL_QUERY_TIMEOUT", "MS SQL Query timed out. Retrying with the NOLOCK option"}, 
        {"NO_DUPLICATE_RESULTSET_NOT_SUPPORTED", "The method is not supported for updateable or scrollable result sets."},
        {"NO_FIELDS_IN_MULTI_TABLE_QUERY", "No field names specified for multiple table query."},
        {"NO_PATHCODE_IN_F00941", "No pathcode was found at F00941 for environment {0}."},
        {"N0_SET_CLAUSE_FOR_UPDATE", "Update cannot be executed without a set clause."},
        {"NO_TABLE_IN_MULTI_TABLE_QUERY_FIELD", "JDB Field {0} passed to multi table query contains no table information."},
        {"NO_VALID_SECURITY_ENTRIES", "There were no valid security entries.  Database operation is not allowed."},
        {"OBJECT_IS_CLOSED", "The object is closed."},
        {"OBJECT_LOOKUP_SERVICE_CREATE_FAILED", "Object lookup Service could not be instantiated."},
        {"OCM_DEFAULT_ENTRY_NOT_FOUND", "The OCM does not contain a default entry for environment {0}."},
        {"OPERATION_NOT_SUPPORTED","Operation {0} is not supported."},
        {"OPERATION_NOT_SUPPORT_BY_STUB", "Invalid operation for stub implementation"},
        {"OPERATION_WAS_CANCELED", "Operation {0} was canceled."},
        {"ORACLE_TNSNAMES_ENTRY_NOT_FOUND", "Entry not found for database {0} in Oracle TNSNAMES file."},
        {"ORACLE_TNSNAMES_FILE_NOT_FOUND", "Oracle TNSNAMES file not found in path specified {0} in jdbj.ini."},
        {"ORACLE_TNSNAMES_NOT_LOADED", "Oracle TNSNames file not loaded."},
        {"ORACLE_TNSNAMES_PATH_INVALID", "Oracle TNSNames file does not exist at path {0} specified."},
        {"ORDERBY_COL_NOT_IN_UNION_SELECT", "Order By Col {0} not specified in Union Select List."},
        {"OUTER_JOIN_LIMIT_ON_TABLES_EXCEEDED", "Number of tables in business view {0} involving an outer join exceeded limit (3)."},
        {"OUTER_JOIN_CRITERIA_IS_AMBIGUOUS", "Left(Right) Outer Joins defined in a 3 table business view are ambiguous."},
        {"PARAMS_NOT_VALID_FOR_INSERTFROMSELECT", "Invalid parameters passed to Insert From Select."},
        {"PARAMETERMARKER_NOT_SET", "Value of parameterMarker is not set."},
        {"PARSE_ERROR", "A parsing error occurred."},
        {"PARSE_ERROR_UNEXPECTED_END", "Unexpected end of string while parsing."},
        {"PARSE_ERROR_UNEXPECTED_TOKEN", "Unexpected token while parsing: {0} (expected {1})."},
        {"PRIMARY_KEY_NOT_FETCHED_FOR_AS400BLOB", "Primary key column {0} from table {1} not fetched - Cannot create overflow table F98BLOB key."},
        {"QUERY_TIMED_OUT", "Query timed out.  Operation is cancelled."},
        {"RESULT_SET_NOT_SCROLLABLE", "Result set is not scrollable."},
        {"RESULT_SET_NOT_UPDATABLE", "Result set is not updatable."},
        {"RESULT_SET_TIMED_OUT", "Result set has timed out."},
        {"RETRYABLE_OPERATION_FAILED", "Retryable operation failed."},
        {"ROW_DATA_NO_LONGER_AVAILABLE", "Data for row {0} is no longer available."},
        {"RUNTIME_PROPERTY_NOT_VALID", "Runtime property {0} value {1} ({2}) is not valid."},
        {"RUNTIME_PROPERTY_IS_CONNECTION_ONLY", "Runtime property {0} is connection only."},
        {"RUNTIME_PROPERTY_IS_SYSTEM_ONLY", "Runtime property {0} is system only."},
        {"RUNTIME_PROPERTY_IS_THREAD_ONLY", "Runtime property {0} is thread only."},
        {"SECURITY_ENTRY_RANGE_NOT_VALID","The security entry range {0} <= {1} is not valid."},
        {"SECURITY_ENTRY_VALUE_NOT_VALID","The security entry value {0} (type {1}) is not valid."},
        {"SECURITY_ERROR", "A security error occurred."},
        {"SECURITY_ERROR2", "A security error occurred, status={0}, error code={1}."},
        {"SELECTION_TYPE_NOT_SUPPORTED", "Selection type {0} not supported."},
        {"SERVICE_PUT_MULTIPLE_ROWS_EXIST", "Update service {0} for key {1} will replace multiple rows."},
        {"SESSION_NOT_SIGNED_ON", "Session not signed on."},
        {"SIGNON_INFO_NOT_FOUND", "Signon information not found."},
        {"SPEC_IS_CORRUPTED", "The value {0} for {1} is not valid.  Spec {2} may be corrupted."},
        {"SPEC_NOT_FOUND", "Unable to find OneWorld specification for {0}."},
        {"SPEC_NOT_FOUND_WITH_TYPE", "Unable to find OneWorld specification for {0}, type {1}."},
        {"SQL_EXCEPTION_OCCURRED", "An SQL exception occurred: {0}."},
        {"STEMPLATE_INPUT_TYPE_INVALID", "STemplate input object has invalid type {0}."},
        {"STEMPLATE_WHERE_INVALID_COMPARISON", "Where clause in STemplate has invalid comparison operator {0}."},
        {"STEMPLATE_WHERE_ARRAY_INVALID_SIZE", "Where clause in STemplate has invalid array length {0}."},
        {"TABLE_SPECS_PHYSICAL_TABLE_MISMATCH", "Columns in table specification for Table {0} do not match those in database {1}."},
        {"TABLE_NOT_SPECIFIED_IN_JDBFIELD", "Table Name not specified in JDBField {0} within a multiple table request."},
        {"TEXT_SEARCH_ERROR", "A text search error has occurred: {0}"},
        {"TEXT_SEARCH_INDEX_NOT_BUILT", "The text search index for business view {0}, data source {1} has not been built."},
        {"TEXT_SEARCH_MALFORMED_TAG", "Text search tag {0} is malformed."},
        {"TEXT_SEARCH_NO_SELECTION", "No selection specified for text search."},
        {"TRANSACTION_COMMIT_FAILED", "Transaction commit failed.  See file {0} for the details."},
        {"TRANSACTION_DUMP_FAILED", "Transaction commit failed and file {0} could not be generated."},
        {"TRANSACTION_SET_TO_ROLLBACK_ONLY", "Transaction was set to rollback only."},
        {"TRANSACTION_STATE_NOT_VALID", "Transaction state is not valid."},
        {"TRANSACTION_TIMED_OUT", "Transaction timed out due to inactivity."},
        {"TRIGGER_OUTPUT_DATA_TYPE_MISMATCH", " Incorrect Trigger output {0} obtained for numeric field {1}."},
        {"UPDATE_CURRENT_FIELDMAP_MISMATCH","Field {0} passed to updateCurrent was not fetched"},
        {"USAGE_TRACKING", "{0}"},
        {"VALUE_NOT_VALID_FOR_FIELD", "Value {0} not valid for field {1}."},
        {"WEBJITI_ERROR", "Demand generation failed for {0}: {1}"},
        {"WEBJITI_INITIALIZATION_ERROR", "Demand generation initialization failed: {0}"},
        {"WILDCARD_DELETE_NOT_VALID_FOR_SPECTYPE", "WildCard spec delete not supported for Generation Object {0}."},        {"NO_TOKEN_AVAILABLE", "No Security Token Available"},
		{"XMLLIST_ERROR","An XML list error has occurred: {0}"}
    };

    /**
     * Returns the mapping between keys and values contained in the ResourceBundle.
	 * @see java.util.ListResourceBundle
	 * @see #getBundle()
	 * @return an array of key-value pairs
     */
    public Object[][] getContents()
    {
        // Returns the static array itself, not a copy. A change a caller made to its rows would
        // therefore alter the table for any later load of this bundle class. The ResourceBundle
        // machinery calls this method when it first needs a key from the bundle, then works from
        // the map it builds from these pairs.
        return CONTENTS;
    }

}
