/*
 * Runs SQL for callers by one of two routes. SQL that the operation factory turns into a JDB
 * operation runs through that operation. Any other SQL goes to a driver Statement, created on
 * first use from the connection's native connection and wrapped in a decorator. Each execute call
 * first clears the previous result, then stores either a result set or an update count for the
 * getters to return. Batched entries are queued per route and run together by executeBatch.
 * Settings are held here and pushed to the native statement when it exists, or applied when it is
 * created.
 */
package com.brivoza.jdbc.jdb.adapter;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.tablelookup.TableLookup;
import com.brivoza.jdbc.base.JDBCBatchUpdateException;
import com.brivoza.jdbc.base.JDBCErrorCode;
import com.brivoza.jdbc.base.JDBCException;
import com.brivoza.jdbc.base.JDBCHandle;
import com.brivoza.jdbc.base.JDBCLog;
import com.brivoza.jdbc.base.JDBCResultSetAttributes;
import com.brivoza.jdbc.base.JDBCResultSetDecorator;
import com.brivoza.jdbc.base.JDBCStatementDecorator;
import com.brivoza.jdbc.jdb.operation.JDBOperation;
import com.brivoza.jdbc.jdb.operation.JDBOperationFactory;
import com.brivoza.jdbc.util.StopWatch;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.BitSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Implementation of a {@link java.sql.Statement}.
 */
class JDBStatement extends JDBCHandle implements Statement {

    /**
     * Each state log is guarded by this logger's app-level check, so the log strings are only
     * built when that level is enabled.
     */
    private static final E1Logger sE1Logger =
            JdeLog.getE1Logger(JDBStatement.class.getName());
    
    private static final String HANDLE_TYPE_DESCRIPTION = "statement";

    /**
     * Used by the no-parameter paths, so the logging loop and the batch parameter check both run
     * zero times.
     */
    private static final Object[] NO_PARAMETER_VALUES = new Object[0];
    
    /**
     * An empty set fails the parameter check in execute for any operation that declares
     * parameters. For example, an operation with two parameters run through execute(String) throws
     * PARAMETER_VALUE_NOT_SET for parameter 1.
     */
    private static final BitSet NO_PARAMETERS_SET = new BitSet(0);
    
    /**
     * Guards the two batch lists. addBatch(String) takes it while already holding statementLock,
     * so any new code that needs both locks must take them in that order.
     */
    private Object batchLock = new Object();
    
    /**
     * Parallel to batchParameterValues: index i of both lists describes the same queued entry.
     * Both lists are added to together and cleared together under batchLock, so their sizes stay
     * equal.
     */
    private List batchOperations = new LinkedList();
    
    private List batchParameterValues = new LinkedList();

    /**
     * Set by cancel and reset by clearState at the start of every execute. It is checked only
     * after a JDB operation returns, so a cancel from an earlier run cannot fail the next one.
     */
    private boolean canceled;

    JDBConnection connection;

    /**
     * Holds the result of the last execute or getMoreResults call. clearState closes it before the
     * next run replaces it.
     */
    ResultSet currentResultSet = null;

    /**
     * -1 means the last run gave no update count, either because it produced a result set or
     * because nothing has run yet.
     */
    int currentUpdateCount = -1;

    private boolean escapeProcessing = true;

    /**
     * Stays null until the first passthrough SQL needs it. After that it holds the decorator, not
     * the raw driver statement.
     */
    private Statement nativeStatement = null;

    /**
     * 0 until set. The setter rejects negative values, so the value here is always zero or more.
     */
    private int queryTimeout = 0;

    JDBCResultSetAttributes resultSetAttributes;

    /**
     * Serializes the execute paths and addBatch(String), so one statement's result fields are
     * never filled by two runs at once.
     */
    Object statementLock = new Object();

    private TableLookup tableLookup = null;

    JDBStatement(JDBConnection connection,
                 int resultSetType,
                 int resultSetConcurrency,
                 TableLookup tableLookup) throws SQLException {
        
        super(HANDLE_TYPE_DESCRIPTION, connection);
        this.connection = connection;
        this.tableLookup = tableLookup;

        // The type and concurrency chosen here are used to create the native statement and to
        // build each JDBResultSet, so both routes report the same result-set attributes.
        resultSetAttributes =
                new JDBCResultSetAttributes(resultSetType, resultSetConcurrency,
                                1000,
                                20,
                                0,
                                0);
    }

    /**
     * Closes any open result set before clearing the reference, so a statement keeps at most one
     * open result at a time. Called at the start of every execute path, including addBatch(String)
     * and getMoreResults, so each of these discards the previous result.
     */
    void clearState() throws SQLException {
        if (currentResultSet != null) {
            currentResultSet.close();
            currentResultSet = null;
        }
        currentUpdateCount = -1;
        canceled = false;
    }

    /**
     * Builds the native statement at most once. Later calls do nothing, even when the SQL differs,
     * because the statement is reused for all passthrough SQL.
     */
    private void initializeNativeStatement(String sql) throws SQLException {

        // only create a native statement on demand...
        if (nativeStatement == null) {
            Connection nativeConnection = connection.getNativeConnection();
            if (nativeConnection == null) {
                // Passthrough SQL fails here when the connection has no native connection. The SQL
                // is included in the error.
                throw new JDBCException(JDBCErrorCode.NATIVE_CONNECTION_REQUIRED,
                                        sql);
            }
            nativeStatement =
                    nativeConnection.createStatement(resultSetAttributes.getType(),
                                                     resultSetAttributes.getConcurrency());
            
            // The held attributes, query timeout and escape processing are applied to the raw
            // driver statement before it is wrapped. Values set through the setters before this
            // point reach the driver only through these calls.
            resultSetAttributes.applyTo(nativeStatement);
            nativeStatement.setQueryTimeout(queryTimeout);
            nativeStatement.setEscapeProcessing(escapeProcessing);
            
            // Wrapping happens only after the settings are applied, so those setter calls reach
            // the driver statement directly. Later setter calls go through the decorator.
            nativeStatement =
                    new JDBCStatementDecorator(this, connection,
                                               nativeStatement);
        }
    }

    /**
     * Returns null when the factory gives no JDB operation for the SQL, and every caller then
     * takes the native route. The current escape-processing flag is passed in, so changing that
     * setting affects SQL prepared afterwards.
     */
    private JDBOperation prepare(String sql) throws SQLException {
        if (sE1Logger.isApp()) {
            logState("prepare [" + sql + "]");
        }
        return JDBOperationFactory.prepare(
                        connection.getDatabaseAccess(),
                        sql,
                        escapeProcessing, tableLookup,
                        (connection == null) ? null : connection.getUserSession());
    }

    private void execute(JDBOperation operation) throws SQLException {
        execute(operation, NO_PARAMETER_VALUES, NO_PARAMETERS_SET);
    }
    
    /**
     * Checks that every declared parameter was set, runs the operation, and converts a
     * JDBException into a JDBCException. Result handling is left to the caller, which reads the
     * outcome back from the operation.
     */
    void execute(JDBOperation operation, Object[] parameterValues, BitSet parameterSet) throws SQLException {
        
        if (sE1Logger.isApp()) {
            StringBuffer buffer = new StringBuffer("execute [");
            buffer.append(operation);
            if (parameterValues.length > 0) {
                buffer.append("(");
                for (int i = 0; i < parameterValues.length; i++) {
                    if (i > 0) {
                        buffer.append(",");
                    }
                    buffer.append(parameterValues[i]);
                }
                buffer.append(")");
            }
            buffer.append("]");
            logState(buffer.toString());
        }
        
        // A null set skips the check. executeBatch relies on this because its entries were already
        // checked in addBatch.
        if (parameterSet != null) {
            int parameterCount = operation.getParameterCount();
            for (int i = 0; i < parameterCount; i++) {
                if (!parameterSet.get(i)) {
                    // Reports the position 1-based. If bit 0 is set and bit 1 is not, the error
                    // names parameter 2.
                    throw new JDBCException(JDBCErrorCode.PARAMETER_VALUE_NOT_SET, new Integer(i+1));
                }
            }   
        }
        
        try {
            operation.execute(parameterValues);
        }
        catch (JDBException jdbj) {
            // convert to JDBCException
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, jdbj,
                                    jdbj.getMessage());
        }
        // The operation has already finished when this throws, so a cancel does not undo any work
        // the operation did.
        if (canceled) {
            throw new JDBCException(JDBCErrorCode.OPERATION_WAS_CANCELED,
                                    operation);
        }
    }
    
    private void addBatch(JDBOperation operation) throws SQLException {
        addBatch(operation, NO_PARAMETER_VALUES, NO_PARAMETERS_SET);
    }
    
    /**
     * Checks one bit for each supplied value rather than for each declared parameter. With three
     * values and bits {0, 2} set, it throws for parameter 2 and queues nothing.
     */
    void addBatch(JDBOperation operation, Object[] parameterValues, BitSet parameterSet) throws SQLException {
        
        for (int i = 0; i < parameterValues.length; i++) {
            if (!parameterSet.get(i)) {
                throw new JDBCException(JDBCErrorCode.PARAMETER_VALUE_NOT_SET, new Integer(i+1));
            }
        }
        
        // The operation and its values are queued as a pair under one lock, which keeps both lists
        // at the same length.
        synchronized (batchLock) {
            if (sE1Logger.isApp()) {
                logState("add batch [" + operation + "(" + parameterValues + ")]");
            }
            batchOperations.add(operation);
            batchParameterValues.add(parameterValues);
        }
    }
    
    // java.sql.Statement interface methods:

    public void addBatch(String sql) throws SQLException {

        // The open check runs before any lock is taken, so a closed statement fails without
        // waiting for another thread's execute.
        checkOpen();

        synchronized (statementLock) {
            // Adding to the batch also drops the current result set and update count.
            clearState();

            JDBOperation operation = prepare(sql);

            // JDB operations and native SQL go to separate batches, so executeBatch runs two
            // queues.
            if (operation != null) {
                // add to supported batch mechanism
                addBatch(operation);
            }
            else {
                // add to passthrough batch.
                initializeNativeStatement(sql);
                // This entry is kept only in the driver's batch and is not added to
                // batchOperations.
                nativeStatement.addBatch(sql);
            }
        }
    }

    /**
     * Does not take statementLock, so it can run while another thread is inside execute. That run
     * then fails when it checks the flag after its operation returns.
     */
    public void cancel() throws SQLException {

        checkOpen();

        if (sE1Logger.isApp()) {
            logState("cancel");
        }
        canceled = true;
        if (nativeStatement != null) {
            nativeStatement.cancel();
        }
    }

    /**
     * Clears both queues, so a later executeBatch returns only entries added after this call.
     */
    public void clearBatch() throws SQLException {
        checkOpen();
        synchronized (batchLock) {
            if (sE1Logger.isApp()) {
                logState("clear batch");
            }
            // clear our batch
            batchOperations.clear();
            batchParameterValues.clear();
            // clear native batch
            if (nativeStatement != null) {
                nativeStatement.clearBatch();
            }
        }
    }

    /**
     * Returns true only when a result set was produced. For a JDB operation that is neither a
     * query nor an update, it returns false and getUpdateCount stays -1.
     */
    public boolean execute(String sql) throws SQLException {

        StopWatch watch = new StopWatch();
        watch.start();

        checkOpen();

        synchronized (statementLock) {
            clearState();
            try {
                JDBOperation operation = prepare(sql);
                if (operation != null) {
                    execute(operation);
                    if (operation.isQuery()) {
                        currentResultSet =
                                new JDBResultSet(connection.getCatalog(), this,
                                                 this,
                                                 operation.getResultSet(),
                                                 resultSetAttributes);
                    }
                    else if (operation.isUpdate()) {
                        // The long count is narrowed to int, so a count above Integer.MAX_VALUE
                        // wraps to a different value.
                        currentUpdateCount =
                                (int) operation.getUpdateCount();
                    }
                }
                else {
                    // native processing
                    initializeNativeStatement(sql);
                    // The driver result set is wrapped so that the caller sees the same decorator
                    // type as the other native paths.
                    if (nativeStatement.execute(sql)) {
                        currentResultSet = nativeStatement.getResultSet();
                        currentResultSet =
                                new JDBCResultSetDecorator(this, this,
                                                           currentResultSet);
                    }
                    else {
                        currentUpdateCount =
                                nativeStatement.getUpdateCount();
                    }
                }
            }
            catch (JDBException jdbj) {
                // convert to JDBCError
                throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, jdbj,
                                        jdbj.getMessage());
            }
            watch.stop();
            JDBCLog.performanceInfo(toString()
                                    + ".execute():  " + watch.getElapsedTime()
                                    + " ms");
            // The elapsed time logged above covers only successful runs, because any exception
            // leaves before the stop call.
            return (currentResultSet != null);
        }
    }

    public boolean execute(String sql, int autoGeneratedKeys)
                                                             throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED,
                                "execute");
    }

    public boolean execute(String sql, int[] columnIndexes)
                                                           throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED,
                                "execute");
    }

    public boolean execute(String sql, String[] columnNames)
                                                            throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED,
                                "execute");
    }

    /**
     * Runs the JDB queue under batchLock, then the native batch, and returns one combined counts
     * array. Counts are grouped by route, not by the order in which the entries were added.
     */
    public int[] executeBatch() throws SQLException {

        StopWatch watch = new StopWatch();
        watch.start();

        checkOpen();

        synchronized (batchLock) {
            // Like the other execute paths, this discards the previous result before the batch
            // runs.
            clearState();
            
            int size = batchOperations.size();
            
            if (sE1Logger.isApp()) {
                logState("execute batch, " + size + " entries");
            }
            
            // Entries that have not run keep their initial 0, which is what the failure exception
            // receives.
            int[] counts = new int[size];
            
            for (int i = 0; i < size; i++) {
                JDBOperation operation = (JDBOperation) batchOperations.get(i);
                Object[] parameterValues = (Object[]) batchParameterValues.get(i);
                try {
                    // The null set skips the parameter check, and the values are the same array
                    // that addBatch validated.
                    execute(operation, parameterValues, null);
                    counts[i] = (int) operation.getUpdateCount();
                }
                catch (JDBException e) {
                    // With four entries where the third fails, the exception carries counts {c0,
                    // c1, 0, 0}. The lists are cleared only after the loop, so on failure all
                    // entries, including those that already ran, stay queued.
                    throw new JDBCBatchUpdateException(JDBCErrorCode.BASE_JDBJ_ERROR,
                                                       counts, e, e.getMessage());
                }
            }
            
            batchOperations.clear();
            batchParameterValues.clear();

            // If a native entry, return its counts too...
            if (nativeStatement != null) {

                // For JDB counts {1, 3} and native counts {5}, the combined array is {1, 3, 5}.
                // This step runs whenever a native statement exists, even if nothing native was
                // queued since it was created.
                int[] nativeCounts = nativeStatement.executeBatch();
                int[] combinedCounts = new int[counts.length + nativeCounts.length];

                // JDB counts first, then the native counts
                System.arraycopy(counts, 0, combinedCounts, 0, counts.length);
                System.arraycopy(nativeCounts, 0, combinedCounts,
                                 counts.length, nativeCounts.length);
                counts = combinedCounts;
            }
            
            watch.stop();
            JDBCLog.performanceInfo(toString()
                                    + ".executeBatch():  " + watch.getElapsedTime()
                                    + " ms");
            
            return counts;
        }
    }

    /**
     * Accepts only SQL that yields a result set. It returns the stored result set, which
     * getResultSet also returns until the next run.
     */
    public ResultSet executeQuery(String sql) throws SQLException {

        StopWatch watch = new StopWatch();
        watch.start();

        checkOpen();
        synchronized (statementLock) {
            clearState();
            try {
                JDBOperation operation = prepare(sql);
                if (operation != null) {
                    execute(operation);
                    if (operation.isQuery()) {
                        currentResultSet =
                                new JDBResultSet(connection.getCatalog(), this,
                                                 this,
                                                 operation.getResultSet(),
                                                 resultSetAttributes);
                    }
                    else {
                        // The JDB operation has already run when this throws, so any changes it
                        // made are not undone.
                        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED,
                                                operation);
                    }
                    // prepare for Dynamic Driver Return
                    // ... set the ResultSet ref
                    // if this is a CallMethod and contains a return, this ref
                    //    is updated
                    // if subsequent calls to dd*,  this ref is updated        
                    ((JDBResultSet)currentResultSet).prepareDDInfoRsltSet();
                    
                }
                else {
                    // native processing
                    initializeNativeStatement(sql);
                    currentResultSet = nativeStatement.executeQuery(sql);
                    // The wrapper is applied to whatever the driver returned, with no null check.
                    currentResultSet = new JDBCResultSetDecorator(this, this,
                                                           currentResultSet);
                }
            }
            catch (JDBException jdbj) {
                // convert to JDBCError
                throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, jdbj,
                                        jdbj.getMessage());
            }
            watch.stop();
            JDBCLog.performanceInfo(toString()
                                    + ".executeQuery():  " + watch.getElapsedTime()
                                    + " ms");
            return currentResultSet;
        }
    }

    /**
     * Accepts only SQL that yields an update count. The same value stays available from
     * getUpdateCount until the next run.
     */
    public int executeUpdate(String sql) throws SQLException {

        StopWatch watch = new StopWatch();
        watch.start();

        checkOpen();
        synchronized (statementLock) {
            clearState();
            try {
                JDBOperation operation = prepare(sql);
                if (operation != null) {
                    execute(operation);
                    if (operation.isUpdate()) {
                        currentUpdateCount = (int) operation.getUpdateCount();
                    }
                    else {
                        // As in executeQuery, the rejected operation has already executed when
                        // this throws.
                        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED,
                                                operation);
                    }
                }
                else {
                    initializeNativeStatement(sql);
                    // The driver's int count is stored as-is, so native and JDB updates report
                    // through the same field.
                    currentUpdateCount = nativeStatement.executeUpdate(sql);
                }
            }
            catch (JDBException jdbj) {
                // convert to JDBCError
                throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, jdbj,
                                        jdbj.getMessage());
            }
            watch.stop();
            JDBCLog.performanceInfo(toString()
                                    + ".executeUpdate():  " + watch.getElapsedTime()
                                    + " ms");
            return currentUpdateCount;
        }
    }

    public int executeUpdate(String sql, String[] columnNames)
                                                              throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED,
                                "executeUpdate");
    }

    public int executeUpdate(String sql, int[] columnIndexes)
                                                             throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED,
                                "executeUpdate");
    }

    public int executeUpdate(String sql, int autoGeneratedKeys)
                                                               throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED,
                                "executeUpdate");
    }

    public Connection getConnection() throws SQLException {
        checkOpen();
        return connection;
    }

    public int getFetchDirection() throws SQLException {
        checkOpen();
        return resultSetAttributes.getFetchDirection();
    }

    public int getFetchSize() throws SQLException {
        checkOpen();
        return resultSetAttributes.getFetchSize();
    }

    public ResultSet getGeneratedKeys() throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED,
                                "getGeneratedKeys");
    }

    public int getMaxFieldSize() throws SQLException {
        checkOpen();
        return resultSetAttributes.getMaxFieldSize();
    }

    public int getMaxRows() throws SQLException {
        checkOpen();
        return resultSetAttributes.getMaxRows();
    }

    /**
     * Only the native statement can have further results, so a statement that has only run JDB
     * operations gets false. The clearState call closes the current result set even in that case.
     */
    public boolean getMoreResults() throws SQLException {
        checkOpen();
        clearState();
        // Native only
        if (nativeStatement == null) {
            return false;
        }
        if (nativeStatement.getMoreResults()) {
            currentResultSet = nativeStatement.getResultSet();
            currentResultSet =
                    new JDBCResultSetDecorator(this, this, currentResultSet);
            return true;
        }
        else {
            // When the driver has no more results, its update count is stored, which is -1 per
            // JDBC, so getUpdateCount reflects that state.
            currentUpdateCount = nativeStatement.getUpdateCount();
        }
        return false;
    }

    /**
     * The variant that takes a flag for how current results are handled fails after the open
     * check, whatever the flag.
     */
    public boolean getMoreResults(int current) throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED,
                                "getMoreResults");
    }

    public int getQueryTimeout() throws SQLException {
        checkOpen();
        return queryTimeout;
    }

    public ResultSet getResultSet() throws SQLException {
        checkOpen();
        return currentResultSet;
    }

    public int getResultSetConcurrency() throws SQLException {
        checkOpen();
        return resultSetAttributes.getConcurrency();
    }

    public int getResultSetHoldability() throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED,
                                "getResultSetHoldability");
    }

    public int getResultSetType() throws SQLException {
        checkOpen();
        return resultSetAttributes.getType();
    }

    public int getUpdateCount() throws SQLException {
        checkOpen();
        return currentUpdateCount;
    }

    public void setCursorName(String name) throws SQLException {
        checkOpen();
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED,
                                "setCursorName");
    }

    /**
     * The new value is used by later prepare calls and, once the native statement exists, by the
     * driver. Before that, it is applied when the native statement is created.
     */
    public void setEscapeProcessing(boolean escapeProcessing)
                                                             throws SQLException {
        checkOpen();
        if (sE1Logger.isApp()) {
            logPropertyChange("escape processing", this.escapeProcessing,
                              escapeProcessing);
        }
        this.escapeProcessing = escapeProcessing;
        if (nativeStatement != null) {
            nativeStatement.setEscapeProcessing(escapeProcessing);
        }
    }

    /**
     * Each of these attribute setters stores the value in resultSetAttributes, which later
     * JDBResultSets receive, and forwards it to the driver only if the native statement already
     * exists.
     */
    public void setFetchDirection(int direction) throws SQLException {
        checkOpen();
        if (sE1Logger.isApp()) {
            logPropertyChange("fetch direction",
                              resultSetAttributes.getFetchDirection(), direction);
        }
        resultSetAttributes.setFetchDirection(direction);
        if (nativeStatement != null) {
            nativeStatement.setFetchDirection(direction);
        }
    }

    public void setFetchSize(int fetchSize) throws SQLException {
        checkOpen();
        if (sE1Logger.isApp()) {
            logPropertyChange("fetch size",
                              resultSetAttributes.getFetchSize(), fetchSize);
        }
        resultSetAttributes.setFetchSize(fetchSize);
        if (nativeStatement != null) {
            nativeStatement.setFetchSize(fetchSize);
        }
    }

    public void setMaxFieldSize(int maxFieldSize) throws SQLException {
        checkOpen();
        if (sE1Logger.isApp()) {
            logPropertyChange("max field size",
                              resultSetAttributes.getMaxFieldSize(), maxFieldSize);
        }
        resultSetAttributes.setMaxFieldSize(maxFieldSize);
        if (nativeStatement != null) {
            nativeStatement.setMaxFieldSize(maxFieldSize);
        }
    }

    public void setMaxRows(int maxRows) throws SQLException {
        checkOpen();
        if (sE1Logger.isApp()) {
            logPropertyChange("max rows",
                              resultSetAttributes.getMaxRows(), maxRows);
        }
        resultSetAttributes.setMaxRows(maxRows);
        if (nativeStatement != null) {
            nativeStatement.setMaxRows(maxRows);
        }
    }

    /**
     * Negative values are rejected before anything changes, so the field and the driver both keep
     * their previous timeout.
     */
    public void setQueryTimeout(int queryTimeout) throws SQLException {
        checkOpen();
        if (queryTimeout < 0) {
            throw new JDBCException(JDBCErrorCode.INVALID_STATEMENT_ATTRIBUTE,
                                    "query timeout", new Integer(queryTimeout));
        }
        if (sE1Logger.isApp()) {
            logPropertyChange("query timeout", this.queryTimeout, queryTimeout);
        }
        this.queryTimeout = queryTimeout;
        if (nativeStatement != null) {
            nativeStatement.setQueryTimeout(queryTimeout);
        }
    }

    // JDBC 4.0 methods
    
    public void setPoolable(boolean poolable) throws SQLException {
        // Each JDBC 4.0 method throws whatever it is given and does not check whether the
        // statement is open.
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    public boolean isPoolable() throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    public Object unwrap(Class iface) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    public boolean isWrapperFor(Class iface) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /* JDBC 4.1 methods: statements close with their result sets only when closed. */

    public void closeOnCompletion() throws SQLException {
        // Fails without an open check, while isCloseOnCompletion answers false.
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "closeOnCompletion");
    }

    public boolean isCloseOnCompletion() throws SQLException {
        return false;
    }
}
