/*
 * Answers a JDBC client's questions about a connection's database. Catalog, schema, table, column,
 * key and index queries go through lookup() to JDBSerializedSpecLookup; the four filtered ones
 * also pass the connection this object was built with. Every other method returning a ResultSet
 * throws a JDBCException with OPERATION_NOT_SUPPORTED and the method's name. The remaining methods
 * return constants, the constructor's values or JDBCManifestInformation values. Several answers
 * are kept consistent with each other, for example the holdability, isolation and result-set type
 * checks.
 */
package com.brivoza.jdbc.jdb.adapter;

import com.brivoza.jdbc.base.JDBCErrorCode;
import com.brivoza.jdbc.base.JDBCException;
import com.brivoza.jdbc.base.JDBCManifestInformation;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * What the driver tells about the platform's database of a connection. Tables, columns, keys and
 * indexes are those of the specs, read through JDBSerializedSpecLookup; the SQL the driver takes
 * is the subset its parser reads. Catalog queries beyond these are not supported.
 */
class JDBDatabaseMetaData implements DatabaseMetaData
{
    /**
     * Returned by getURL exactly as passed in; it is not parsed here.
     */
    private String mURL;
    /**
     * Returned by getUserName as passed in, and may be null.
     */
    private String mUser;
    /**
     * Returned by getConnection and passed to the spec lookup for the filtered queries, so their
     * results can depend on this connection.
     */
    private Connection mConnection;

    JDBDatabaseMetaData(String url, String user, Connection connection)
    {
        mURL = url;
        mUser = user;
        mConnection = connection;
    }

    /**
     * Fetched again on every call rather than kept in a field; any SQLException from getInstance
     * reaches the caller of the metadata method.
     */
    private static JDBSerializedSpecLookup lookup() throws SQLException
    {
        return JDBSerializedSpecLookup.getInstance();
    }

    /**
     * False, since getProcedures throws and no procedures can be listed.
     */
    public boolean allProceduresAreCallable() throws SQLException
    {
        return false;
    }

    /**
     * Reports that any table getTables lists can be selected; no privilege check is made here.
     */
    public boolean allTablesAreSelectable() throws SQLException
    {
        return true;
    }

    public boolean autoCommitFailureClosesAllResultSets() throws SQLException
    {
        return false;
    }

    /**
     * Both data-definition answers are false, in line with the ALTER TABLE support answers further
     * down.
     */
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException
    {
        return false;
    }

    public boolean dataDefinitionIgnoredInTransactions() throws SQLException
    {
        return false;
    }

    /**
     * The type argument is ignored: no result-set type detects deletes. The same holds for inserts
     * and updates below.
     */
    public boolean deletesAreDetected(int p0) throws SQLException
    {
        return false;
    }

    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException
    {
        return false;
    }

    /**
     * False, matching supportsGetGeneratedKeys, which is also false.
     */
    public boolean generatedKeyAlwaysReturned() throws SQLException
    {
        return false;
    }

    /**
     * Unsupported catalog queries throw instead of returning an empty result set, so a tool that
     * calls them must catch the exception.
     */
    public ResultSet getAttributes(String p0, String p1, String p2, String p3) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getAttributes");
    }

    public ResultSet getBestRowIdentifier(String p0, String p1, String p2, int p3, boolean p4) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getBestRowIdentifier");
    }

    /**
     * The separator and term are reported even though every supportsCatalogsIn method is false,
     * which tells clients not to qualify names with a catalog.
     */
    public String getCatalogSeparator() throws SQLException
    {
        return ".";
    }

    public String getCatalogTerm() throws SQLException
    {
        return "catalog";
    }

    /**
     * Takes no connection, unlike the four filtered lookups.
     */
    public ResultSet getCatalogs() throws SQLException
    {
        return lookup().getCatalogs();
    }

    public ResultSet getClientInfoProperties() throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getClientInfoProperties");
    }

    public ResultSet getColumnPrivileges(String p0, String p1, String p2, String p3) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getColumnPrivileges");
    }

    /**
     * The arguments are the catalog, schema pattern, table pattern and column pattern, in JDBC
     * order. They are passed on unchanged, and the lookup does the matching.
     */
    public ResultSet getColumns(String p0, String p1, String p2, String p3) throws SQLException
    {
        return lookup().getColumns(p0, p1, p2, p3, mConnection);
    }

    public Connection getConnection() throws SQLException
    {
        return mConnection;
    }

    public ResultSet getCrossReference(String p0, String p1, String p2, String p3, String p4, String p5) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getCrossReference");
    }

    /**
     * The database version is only given as the string from getDatabaseProductVersion; both
     * numbers report 0.
     */
    public int getDatabaseMajorVersion() throws SQLException
    {
        return 0;
    }

    public int getDatabaseMinorVersion() throws SQLException
    {
        return 0;
    }

    /**
     * The product name and version come from the driver's manifest information, not from a query
     * to the database.
     */
    public String getDatabaseProductName() throws SQLException
    {
        return JDBCManifestInformation.getDatabaseProductName();
    }

    public String getDatabaseProductVersion() throws SQLException
    {
        return JDBCManifestInformation.getDatabaseVersion();
    }

    /**
     * READ_COMMITTED, one of the two levels that supportsTransactionIsolationLevel accepts.
     */
    public int getDefaultTransactionIsolation() throws SQLException
    {
        return Connection.TRANSACTION_READ_COMMITTED;
    }

    /**
     * No throws clause here, as the interface declares these two version methods without one.
     */
    public int getDriverMajorVersion()
    {
        return JDBCManifestInformation.getDriverMajorVersion();
    }

    public int getDriverMinorVersion()
    {
        return JDBCManifestInformation.getDriverMinorVersion();
    }

    public String getDriverName() throws SQLException
    {
        return JDBCManifestInformation.getDriverName();
    }

    public String getDriverVersion() throws SQLException
    {
        return JDBCManifestInformation.getDriverVersion();
    }

    public ResultSet getExportedKeys(String p0, String p1, String p2) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getExportedKeys");
    }

    /**
     * "@" may appear in unquoted names besides letters, digits and underscore.
     */
    public String getExtraNameCharacters() throws SQLException
    {
        return "@";
    }

    public ResultSet getFunctionColumns(String p0, String p1, String p2, String p3) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getFunctionColumns");
    }

    public ResultSet getFunctions(String p0, String p1, String p2) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getFunctions");
    }

    /**
     * A space tells JDBC clients that identifiers cannot be quoted, so names must be given as
     * stored, which is upper case per storesUpperCaseIdentifiers.
     */
    public String getIdentifierQuoteString() throws SQLException
    {
        return " ";
    }

    public ResultSet getImportedKeys(String p0, String p1, String p2) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getImportedKeys");
    }

    /**
     * The flags are, in order, unique indexes only and approximate statistics allowed. Both are
     * passed on as given.
     */
    public ResultSet getIndexInfo(String p0, String p1, String p2, boolean p3, boolean p4) throws SQLException
    {
        return lookup().getIndexInfo(p0, p1, p2, p3, p4, mConnection);
    }

    /**
     * Reports JDBC 4.1, the level whose additions, such as getPseudoColumns and
     * generatedKeyAlwaysReturned, this class implements.
     */
    public int getJDBCMajorVersion() throws SQLException
    {
        return 4;
    }

    public int getJDBCMinorVersion() throws SQLException
    {
        return 1;
    }

    /**
     * To JDBC clients, 0 means no limit or unknown. Every getMax method here answers 0, so none of
     * them should be read as a limit of zero.
     */
    public int getMaxBinaryLiteralLength() throws SQLException
    {
        return 0;
    }

    public int getMaxCatalogNameLength() throws SQLException
    {
        return 0;
    }

    public int getMaxCharLiteralLength() throws SQLException
    {
        return 0;
    }

    public int getMaxColumnNameLength() throws SQLException
    {
        return 0;
    }

    public int getMaxColumnsInGroupBy() throws SQLException
    {
        return 0;
    }

    public int getMaxColumnsInIndex() throws SQLException
    {
        return 0;
    }

    public int getMaxColumnsInOrderBy() throws SQLException
    {
        return 0;
    }

    public int getMaxColumnsInSelect() throws SQLException
    {
        return 0;
    }

    public int getMaxColumnsInTable() throws SQLException
    {
        return 0;
    }

    public int getMaxConnections() throws SQLException
    {
        return 0;
    }

    public int getMaxCursorNameLength() throws SQLException
    {
        return 0;
    }

    public int getMaxIndexLength() throws SQLException
    {
        return 0;
    }

    public int getMaxProcedureNameLength() throws SQLException
    {
        return 0;
    }

    public int getMaxRowSize() throws SQLException
    {
        return 0;
    }

    public int getMaxSchemaNameLength() throws SQLException
    {
        return 0;
    }

    public int getMaxStatementLength() throws SQLException
    {
        return 0;
    }

    public int getMaxStatements() throws SQLException
    {
        return 0;
    }

    public int getMaxTableNameLength() throws SQLException
    {
        return 0;
    }

    public int getMaxTablesInSelect() throws SQLException
    {
        return 0;
    }

    public int getMaxUserNameLength() throws SQLException
    {
        return 0;
    }

    /**
     * Empty strings mean no scalar functions are advertised for escape syntax. The string, system
     * and time-date lists are also empty, and so is the extra keyword list.
     */
    public String getNumericFunctions() throws SQLException
    {
        return "";
    }

    /**
     * The third argument names a single table, not a pattern, and is passed on as given.
     */
    public ResultSet getPrimaryKeys(String p0, String p1, String p2) throws SQLException
    {
        return lookup().getPrimaryKeys(p0, p1, p2, mConnection);
    }

    public ResultSet getProcedureColumns(String p0, String p1, String p2, String p3) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getProcedureColumns");
    }

    public String getProcedureTerm() throws SQLException
    {
        return "procedure";
    }

    public ResultSet getProcedures(String p0, String p1, String p2) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getProcedures");
    }

    public ResultSet getPseudoColumns(String p0, String p1, String p2, String p3) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getPseudoColumns");
    }

    /**
     * This is the only holdability that supportsResultSetHoldability accepts, so the two answers
     * agree.
     */
    public int getResultSetHoldability() throws SQLException
    {
        return ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    public RowIdLifetime getRowIdLifetime() throws SQLException
    {
        // Row ids are not offered, so clients must not expect the ROWID type from this driver.
        return RowIdLifetime.ROWID_UNSUPPORTED;
    }

    public String getSQLKeywords() throws SQLException
    {
        return "";
    }

    public int getSQLStateType() throws SQLException
    {
        // Tells clients which convention to expect in SQL states.
        return DatabaseMetaData.sqlStateSQL;
    }

    public String getSchemaTerm() throws SQLException
    {
        return "schema";
    }

    /**
     * Only the unfiltered form is delegated; the filtered overload below throws, so callers get
     * the full list and filter it themselves.
     */
    public ResultSet getSchemas() throws SQLException
    {
        return lookup().getSchemas();
    }

    public ResultSet getSchemas(String p0, String p1) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getSchemas");
    }

    public String getSearchStringEscape() throws SQLException
    {
        // Escapes _ and % in pattern arguments: "A\_B" matches only the literal name A_B, while
        // "A_B" also matches AXB.
        return "\\";
    }

    public String getStringFunctions() throws SQLException
    {
        return "";
    }

    public ResultSet getSuperTables(String p0, String p1, String p2) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getSuperTables");
    }

    public ResultSet getSuperTypes(String p0, String p1, String p2) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getSuperTypes");
    }

    public String getSystemFunctions() throws SQLException
    {
        return "";
    }

    public ResultSet getTablePrivileges(String p0, String p1, String p2) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getTablePrivileges");
    }

    public ResultSet getTableTypes() throws SQLException
    {
        // This throws, even though getTables takes a types array that is passed on to the lookup
        // untouched.
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getTableTypes");
    }

    public ResultSet getTables(String p0, String p1, String p2, String[] p3) throws SQLException
    {
        // The types array may be null and is passed on as given, with the connection.
        return lookup().getTables(p0, p1, p2, p3, mConnection);
    }

    public String getTimeDateFunctions() throws SQLException
    {
        return "";
    }

    public ResultSet getTypeInfo() throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getTypeInfo");
    }

    public ResultSet getUDTs(String p0, String p1, String p2, int[] p3) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getUDTs");
    }

    public String getURL() throws SQLException
    {
        return mURL;
    }

    public String getUserName() throws SQLException
    {
        return mUser;
    }

    public ResultSet getVersionColumns(String p0, String p1, String p2) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.getVersionColumns");
    }

    public boolean insertsAreDetected(int p0) throws SQLException
    {
        return false;
    }

    public boolean isCatalogAtStart() throws SQLException
    {
        // False: a qualified name, if used, would carry the catalog at the end.
        return false;
    }

    public boolean isReadOnly() throws SQLException
    {
        return false;
    }

    public boolean isWrapperFor(Class<?> p0) throws SQLException
    {
        // False for every class, matching unwrap, which always throws.
        return false;
    }

    public boolean locatorsUpdateCopy() throws SQLException
    {
        return false;
    }

    public boolean nullPlusNonNullIsNull() throws SQLException
    {
        return false;
    }

    public boolean nullsAreSortedAtEnd() throws SQLException
    {
        return false;
    }

    public boolean nullsAreSortedAtStart() throws SQLException
    {
        return false;
    }

    public boolean nullsAreSortedHigh() throws SQLException
    {
        return false;
    }

    public boolean nullsAreSortedLow() throws SQLException
    {
        // Only this null-sort answer is true and the other three are false, so clients get one
        // consistent ordering: nulls sort below other values.
        return true;
    }

    public boolean othersDeletesAreVisible(int p0) throws SQLException
    {
        // The argument is ignored: no changes made by others, and none made through this result
        // set, are reported as visible for any type.
        return false;
    }

    public boolean othersInsertsAreVisible(int p0) throws SQLException
    {
        return false;
    }

    public boolean othersUpdatesAreVisible(int p0) throws SQLException
    {
        return false;
    }

    public boolean ownDeletesAreVisible(int p0) throws SQLException
    {
        return false;
    }

    public boolean ownInsertsAreVisible(int p0) throws SQLException
    {
        return false;
    }

    public boolean ownUpdatesAreVisible(int p0) throws SQLException
    {
        return false;
    }

    public boolean storesLowerCaseIdentifiers() throws SQLException
    {
        return false;
    }

    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException
    {
        return false;
    }

    public boolean storesMixedCaseIdentifiers() throws SQLException
    {
        return false;
    }

    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException
    {
        return false;
    }

    public boolean storesUpperCaseIdentifiers() throws SQLException
    {
        // Only upper-case storage is reported. The quoted variants are false because quoting is
        // not supported, per getIdentifierQuoteString.
        return true;
    }

    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException
    {
        return false;
    }

    public boolean supportsANSI92EntryLevelSQL() throws SQLException
    {
        // No ANSI-92 level is claimed. Of the ODBC grammar levels only the minimum is true, while
        // core and extended are false.
        return false;
    }

    public boolean supportsANSI92FullSQL() throws SQLException
    {
        return false;
    }

    public boolean supportsANSI92IntermediateSQL() throws SQLException
    {
        return false;
    }

    public boolean supportsAlterTableWithAddColumn() throws SQLException
    {
        return false;
    }

    public boolean supportsAlterTableWithDropColumn() throws SQLException
    {
        return false;
    }

    public boolean supportsBatchUpdates() throws SQLException
    {
        // False, so clients should send statements one at a time rather than as batches.
        return false;
    }

    public boolean supportsCatalogsInDataManipulation() throws SQLException
    {
        return false;
    }

    public boolean supportsCatalogsInIndexDefinitions() throws SQLException
    {
        return false;
    }

    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException
    {
        return false;
    }

    public boolean supportsCatalogsInProcedureCalls() throws SQLException
    {
        return false;
    }

    public boolean supportsCatalogsInTableDefinitions() throws SQLException
    {
        return false;
    }

    public boolean supportsColumnAliasing() throws SQLException
    {
        // Column aliases are accepted, but table correlation names are not, per
        // supportsTableCorrelationNames.
        return true;
    }

    public boolean supportsConvert() throws SQLException
    {
        return false;
    }

    public boolean supportsConvert(int p0, int p1) throws SQLException
    {
        return false;
    }

    public boolean supportsCoreSQLGrammar() throws SQLException
    {
        return false;
    }

    public boolean supportsCorrelatedSubqueries() throws SQLException
    {
        return false;
    }

    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException
    {
        return false;
    }

    public boolean supportsDataManipulationTransactionsOnly() throws SQLException
    {
        return false;
    }

    public boolean supportsDifferentTableCorrelationNames() throws SQLException
    {
        return false;
    }

    public boolean supportsExpressionsInOrderBy() throws SQLException
    {
        return false;
    }

    public boolean supportsExtendedSQLGrammar() throws SQLException
    {
        return false;
    }

    public boolean supportsFullOuterJoins() throws SQLException
    {
        // Full outer joins are reported, and the limited and general outer join answers are also
        // true, so the three agree.
        return true;
    }

    public boolean supportsGetGeneratedKeys() throws SQLException
    {
        return false;
    }

    public boolean supportsGroupBy() throws SQLException
    {
        return true;
    }

    public boolean supportsGroupByBeyondSelect() throws SQLException
    {
        // Both group-by extensions are false, which tells clients that every GROUP BY column must
        // also be selected.
        return false;
    }

    public boolean supportsGroupByUnrelated() throws SQLException
    {
        return false;
    }

    public boolean supportsIntegrityEnhancementFacility() throws SQLException
    {
        return false;
    }

    public boolean supportsLikeEscapeClause() throws SQLException
    {
        // LIKE escapes in statements are reported as unsupported; this is separate from the
        // backslash used in metadata patterns.
        return false;
    }

    public boolean supportsLimitedOuterJoins() throws SQLException
    {
        return true;
    }

    public boolean supportsMinimumSQLGrammar() throws SQLException
    {
        return true;
    }

    public boolean supportsMixedCaseIdentifiers() throws SQLException
    {
        return false;
    }

    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException
    {
        return false;
    }

    public boolean supportsMultipleOpenResults() throws SQLException
    {
        return false;
    }

    public boolean supportsMultipleResultSets() throws SQLException
    {
        return false;
    }

    public boolean supportsMultipleTransactions() throws SQLException
    {
        return false;
    }

    public boolean supportsNamedParameters() throws SQLException
    {
        return false;
    }

    public boolean supportsNonNullableColumns() throws SQLException
    {
        return false;
    }

    public boolean supportsOpenCursorsAcrossCommit() throws SQLException
    {
        // Cursors and statements are all reported closed across commit and rollback, in line with
        // CLOSE_CURSORS_AT_COMMIT holdability.
        return false;
    }

    public boolean supportsOpenCursorsAcrossRollback() throws SQLException
    {
        return false;
    }

    public boolean supportsOpenStatementsAcrossCommit() throws SQLException
    {
        return false;
    }

    public boolean supportsOpenStatementsAcrossRollback() throws SQLException
    {
        return false;
    }

    public boolean supportsOrderByUnrelated() throws SQLException
    {
        // ORDER BY may name columns that are not selected, but not expressions, per
        // supportsExpressionsInOrderBy.
        return true;
    }

    public boolean supportsOuterJoins() throws SQLException
    {
        return true;
    }

    public boolean supportsPositionedDelete() throws SQLException
    {
        return false;
    }

    public boolean supportsPositionedUpdate() throws SQLException
    {
        return false;
    }

    public boolean supportsResultSetConcurrency(int p0, int p1) throws SQLException
    {
        // Only read-only concurrency is accepted, together with a type that supportsResultSetType
        // accepts. For example, scroll-insensitive with read-only gives true, scroll-sensitive
        // with read-only gives false, and any updatable concurrency gives false.
        return p1 == ResultSet.CONCUR_READ_ONLY && supportsResultSetType(p0);
    }

    public boolean supportsResultSetHoldability(int p0) throws SQLException
    {
        return p0 == ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    public boolean supportsResultSetType(int p0) throws SQLException
    {
        // Sensitive scrolling is the one standard type left out.
        return p0 == ResultSet.TYPE_FORWARD_ONLY || p0 == ResultSet.TYPE_SCROLL_INSENSITIVE;
    }

    public boolean supportsSavepoints() throws SQLException
    {
        return false;
    }

    public boolean supportsSchemasInDataManipulation() throws SQLException
    {
        return false;
    }

    public boolean supportsSchemasInIndexDefinitions() throws SQLException
    {
        return false;
    }

    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException
    {
        return false;
    }

    public boolean supportsSchemasInProcedureCalls() throws SQLException
    {
        return false;
    }

    public boolean supportsSchemasInTableDefinitions() throws SQLException
    {
        return false;
    }

    public boolean supportsSelectForUpdate() throws SQLException
    {
        return false;
    }

    public boolean supportsStatementPooling() throws SQLException
    {
        return false;
    }

    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException
    {
        return false;
    }

    public boolean supportsStoredProcedures() throws SQLException
    {
        return false;
    }

    public boolean supportsSubqueriesInComparisons() throws SQLException
    {
        // Subqueries in comparisons, EXISTS and IN are reported, but quantified ones using ANY or
        // ALL are not.
        return true;
    }

    public boolean supportsSubqueriesInExists() throws SQLException
    {
        return true;
    }

    public boolean supportsSubqueriesInIns() throws SQLException
    {
        return true;
    }

    public boolean supportsSubqueriesInQuantifieds() throws SQLException
    {
        return false;
    }

    public boolean supportsTableCorrelationNames() throws SQLException
    {
        return false;
    }

    public boolean supportsTransactionIsolationLevel(int p0) throws SQLException
    {
        // Exactly two levels are accepted; repeatable read and serializable get false.
        return p0 == Connection.TRANSACTION_READ_COMMITTED || p0 == Connection.TRANSACTION_READ_UNCOMMITTED;
    }

    public boolean supportsTransactions() throws SQLException
    {
        // Transactions are reported, but data definition inside them and several transactions at
        // once are not.
        return true;
    }

    public boolean supportsUnion() throws SQLException
    {
        return true;
    }

    public boolean supportsUnionAll() throws SQLException
    {
        return true;
    }

    public <T> T unwrap(Class<T> p0) throws SQLException
    {
        // This always throws, consistent with isWrapperFor, which always returns false.
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "DatabaseMetaData.unwrap");
    }

    public boolean updatesAreDetected(int p0) throws SQLException
    {
        return false;
    }

    public boolean usesLocalFilePerTable() throws SQLException
    {
        return false;
    }

    public boolean usesLocalFiles() throws SQLException
    {
        // Both local-file answers are false.
        return false;
    }
}
