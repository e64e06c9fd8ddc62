/*
 * Adapts a prepared JDBOperation to java.sql.PreparedStatement, with one slot per parameter the
 * operation declares. Each setter converts its JDBC value through JDBDataConversions, then stores
 * it in a zero-based array and marks the slot in a BitSet. The execute methods and addBatch pass
 * the operation, the values and the BitSet to the inherited JDBStatement methods, then read the
 * result set or update count back from the operation. Parameter writes, execution and batching all
 * run under the inherited statementLock after checkOpen, and the SQL-taking Statement methods are
 * refused because the SQL was fixed when the operation was prepared.
 */
package com.brivoza.jdbc.jdb.adapter;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.tablelookup.TableLookup;
import com.brivoza.jdbc.base.JDBCErrorCode;
import com.brivoza.jdbc.base.JDBCException;
import com.brivoza.jdbc.base.JDBCLog;
import com.brivoza.jdbc.jdb.operation.JDBOperation;
import com.brivoza.jdbc.util.StopWatch;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.BitSet;
import java.util.Calendar;

/**
 * <p>The JDBPreparedStatement implementation of java.sql.PreparedStatement
 * and extends JDBStatement.</p>
 * 
 * <p>A statement prepares the operation and is reused with new values for each parameter.</p>
 * 
 */
class JDBPreparedStatement
    extends JDBStatement
    implements PreparedStatement {
    
    /** The prepared operation. */
    private JDBOperation operation;

    /** The parameter values. */
    private Object[] parameterValues;
    
    /** Set if the parameter has been set. */
    private BitSet parametersSet;

    /**
     * <p>Constructs a JDBPreparedStatement instance.</p>
     * @param connection the connection that creates the statement.
     * @param operation the prepared operation that will be executed by the driver.
     * @param resultSetType the ResultSetType(scrollable) for prepared statement.
     * @param resultSetConcurrency the ResultSet concurrency  (updateable) for the statement.
     * @throws SQLException thrown if the method fails.
     */
    JDBPreparedStatement(JDBConnection connection,
                         JDBOperation operation,
                         int resultSetType,
                         int resultSetConcurrency,
                         TableLookup parentLocks) throws SQLException {
        // The parent keeps the connection, the result set type and concurrency, and the lock
        // lookup; this class adds only the operation and its parameter state.
        super(connection, resultSetType, resultSetConcurrency, parentLocks);
        // The operation is kept for the life of the statement, and every execute and addBatch
        // reuses this same instance with whatever values are bound at that moment.
        this.operation = operation;
        // The array size is fixed here from the operation's parameter count and never changes, so
        // an operation with 3 parameters gives slots 0..2 for JDBC indexes 1..3. Every slot starts
        // as null.
        parameterValues = new Object[operation.getParameterCount()];
        // The BitSet has the same length as the value array and starts with no bits set, so no
        // parameter counts as bound until a setter runs.
        parametersSet = new BitSet(parameterValues.length);
    }

    /**
     * <p>Throws a JDBCException as the statement is already prepared.</p>
     * @see Statement#addBatch(String)
     */
    public void addBatch(String sql) throws SQLException {
        // The statement's SQL is fixed by the prepared operation, so a batch entry with different
        // SQL is rejected with STATEMENT_IS_ALREADY_PREPARED instead of being queued.
        throw new JDBCException(JDBCErrorCode.STATEMENT_IS_ALREADY_PREPARED);
    }

    /**
     * Same refusal as addBatch(String): only the no-argument execute runs this statement.
     */
    public boolean execute(String sql) throws SQLException {
        throw new JDBCException(JDBCErrorCode.STATEMENT_IS_ALREADY_PREPARED);
    }

    /**
     * Refused for the same reason; executeQuery() runs the prepared operation instead.
     */
    public ResultSet executeQuery(String sql) throws SQLException {
        throw new JDBCException(JDBCErrorCode.STATEMENT_IS_ALREADY_PREPARED);
    }

    /**
     * Refused for the same reason; executeUpdate() runs the prepared operation instead.
     */
    public int executeUpdate(String sql) throws SQLException {
        throw new JDBCException(JDBCErrorCode.STATEMENT_IS_ALREADY_PREPARED);
    }

    /**
     * <p>Adds the current parameter values to the batch.</p>
     * @see PreparedStatement#addBatch()
     */
    public void addBatch() throws SQLException {
        // The open check runs before the lock is taken, so a closed statement fails without
        // waiting on other threads.
        checkOpen();
        synchronized(statementLock) {
            // The inherited addBatch receives the live array and BitSet; the loop below clears
            // only the flags afterwards, so the values themselves are left in place.
            addBatch(operation, parameterValues, parametersSet);
            // Clearing bits 0..length-1 clears every bit that can ever be set, because
            // setParameterValue only sets indexes inside that range. The next batch row then
            // starts with no parameter marked as bound.
            for (int x = 0; x < parameterValues.length; x++) {
                parametersSet.clear(x);
            }
        }
    }

    /**
     * <p>Clears all of the parameters</p>
     * @see PreparedStatement#clearParameters
     */
    public void clearParameters() throws SQLException {
        // Like the execute methods, this calls clearState before touching the parameters, all
        // under the statement lock.
        checkOpen();
        synchronized(statementLock) {
            clearState();
            
            // Only the flags are cleared and the old objects stay in the array, so a slot counts
            // as unbound again until a setter marks it.
            for (int x = 0; x < parameterValues.length; x++) {
                parametersSet.clear(x);
            }
        }
    }

    /**
     * <p>Executes the operation with a new set of parameters.</p>
     * @see PreparedStatement#execute()
     */
    public boolean execute() throws SQLException {
        // The stopwatch starts before checkOpen and before the lock is taken, so the logged time
        // includes any wait for statementLock.
        StopWatch stopWatch = new StopWatch();
        stopWatch.start();
        checkOpen();
        boolean success = true;
        synchronized (statementLock) {
            clearState();
            try {
                // The inherited execute receives the current values and flags; the result is then
                // read back from the operation, not from this call.
                execute(operation, parameterValues, parametersSet);
                // The query and update checks are independent, so an operation that reports both
                // gets a result set and an update count.
                if (operation.isQuery()) {
                    // The result set wraps the operation's own result with the connection's
                    // catalog and this statement's result set attributes; the statement is passed
                    // twice to the constructor.
                    currentResultSet = new JDBResultSet(connection.getCatalog(), this, this,
                                                        operation.getResultSet(), resultSetAttributes);
                }
                if (operation.isUpdate()) {
                    // The operation's update count is cast to int to fit the JDBC update count
                    // field.
                    currentUpdateCount = (int) operation.getUpdateCount();
                }
                stopWatch.stop();
                // Timing is logged only when execution succeeds; an exception skips this line.
                JDBCLog.performanceInfo(toString() + ".execute():  " + stopWatch.getElapsedTime() + " ms");
                // The return value follows the JDBC contract: true when this run left a result set
                // to read, false when it left only an update count.
                success = currentResultSet != null;
            } catch (JDBException e) {
                // The engine's JDBException is wrapped as a JDBCException with BASE_JDBJ_ERROR,
                // and the original is kept as the cause together with its message.
                throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
            }
        }
        return success;
    }

    /**
     * <p>Executes a query against a prepared statement.</p>
     * @see PreparedStatement#executeQuery
     */
    public ResultSet executeQuery() throws SQLException {
        // Times the whole call, like execute(); the log line is written after the lock is
        // released.
        StopWatch stopWatch = new StopWatch();
        stopWatch.start();
        checkOpen();
        synchronized (statementLock) {
            clearState();
            try {
                // The operation runs before its kind is checked, so a non-query operation is
                // executed and then reported as OPERATION_NOT_SUPPORTED.
                execute(operation, parameterValues, parametersSet);
                if (!operation.isQuery()) {
                    throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, operation);
                }
                // The new result set replaces the current one. The cast below is needed because
                // prepareDDInfoRsltSet exists only on JDBResultSet.
                currentResultSet = new JDBResultSet(connection.getCatalog(), this, this, operation.getResultSet(),
                    resultSetAttributes);
                ((JDBResultSet) currentResultSet).prepareDDInfoRsltSet();
            } catch (JDBException e) {
                throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
            }
        }
        // The stopwatch stops only on success; if an exception is thrown, nothing is logged.
        stopWatch.stop();
        JDBCLog.performanceInfo(toString() +".executeQuery():  " + stopWatch.getElapsedTime() +" ms" );
        // The field is returned outside the lock, so it is the set assigned above unless another
        // thread has run this statement in between.
        return currentResultSet;
    }

    /**
     * <p>Executes an update against a prepared statement.</p>
     * @see PreparedStatement#executeUpdate
     */
    public int executeUpdate() throws SQLException {
        // Unlike execute and executeQuery, this path records no timing.
        checkOpen();
        synchronized (statementLock) {
            clearState();
            try {
                execute(operation, parameterValues, parametersSet);
                // As in executeQuery, the operation has already run when this check rejects it for
                // not being an update.
                if (!operation.isUpdate()) {
                    throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, operation);
                }
                // The same int cast of the operation's update count as in execute().
                currentUpdateCount = (int) operation.getUpdateCount();
            } catch (JDBException e) {
                throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
            }
        }
        // Returns the count stored by this call; the JDBException catch above turns engine
        // failures into JDBCException instead.
        return currentUpdateCount;
    }

    /**
     * <p>Throws a JDBCException as the operation
     * is not supported for prepared statements.</p>
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        // Column metadata for a prepared statement is refused with OPERATION_NOT_SUPPORTED, naming
        // the method in the exception.
        throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, "PreparedStatement.getMetaData");
    }

    /**
     * <p>Sets the specified parameter and to the specified value.</p>
     * @param parameterIndex the parameter index where the value should be set.
     * @param value the new set value.
     */
    private void setParameterValue(int parameterIndex, Object value) throws SQLException {
        // Every setter funnels through here, so the open check and the index check apply to all
        // bindings.
        checkOpen();
        // JDBC indexes are 1-based: with 3 parameters, index 0 or 4 fails with
        // INVALID_PARAMETER_INDEX carrying the bad index, and 1..3 are accepted.
        if (parameterIndex < 1 || parameterIndex > parameterValues.length) {
            throw new JDBCException(JDBCErrorCode.INVALID_PARAMETER_INDEX, new Integer(parameterIndex));
        }
        // Internally we're zero based.
        parameterIndex--;
        // The value and its flag are written under the same lock that execute and addBatch hold,
        // so those methods see either both or neither.
        synchronized (statementLock) {
            parameterValues[parameterIndex] = value;
            // The flag is what separates a deliberately bound null from setNull from a slot that
            // was never bound, because both hold null in the array.
            parametersSet.set(parameterIndex);
        }
    }

    /** @see PreparedStatement#setArray(int, Array) */
    public void setArray(int parameterIndex, Array parameterValue) throws SQLException {
        Object value = null;
        // Each setter converts its value before calling setParameterValue, so a conversion error
        // surfaces before the open and index checks.
        value = JDBDataConversions.fromArray(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setAsciiStream(int, InputStream, int) */
    public void setAsciiStream(int parameterIndex, InputStream parameterValue, int length) throws SQLException {
        Object value = null;
        // The stream is converted at bind time using the stated length; the stored value is
        // whatever the converter returns, not the stream object.
        value = JDBDataConversions.fromAsciiStream(parameterValue, length);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setAsciiStream(int, InputStream, long) */
    public void setAsciiStream(int i, InputStream inputStream, long l) throws SQLException {
    }

    /** @see PreparedStatement#setAsciiStream(int, InputStream) */
    public void setAsciiStream(int i, InputStream inputStream) throws SQLException {
    }

    /** @see PreparedStatement#setBigDecimal(int, BigDecimal) */
    public void setBigDecimal(int parameterIndex, BigDecimal parameterValue) throws SQLException {
        Object value = null;
        // The conversion result is what execute later passes to the operation; the setter keeps no
        // reference to the BigDecimal argument itself.
        value = JDBDataConversions.fromBigDecimal(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setBinaryStream(int, InputStream, int) */
    public void setBinaryStream(int parameterIndex, InputStream parameterValue, int length) throws SQLException {
        Object value = null;
        // As with the ASCII stream, the length is passed to the converter together with the
        // stream.
        value = JDBDataConversions.fromBinaryStream(parameterValue, length);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setBinaryStream(int, InputStream) */
    public void setBinaryStream(int i, InputStream inputStream) throws SQLException {
        // Several stream, reader and N-type overloads throw a plain SQLException instead of a
        // JDBCException, so callers get no JDBCErrorCode from these.
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /** @see PreparedStatement#setBinaryStream(int, InputStream, long) */
    public void setBinaryStream(int i, InputStream inputStream, long l) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /** @see PreparedStatement#setBlob(int, Blob) */
    public void setBlob(int parameterIndex, Blob parameterValue) throws SQLException {
        Object value = null;
        // Blob values go through their own converter, just as Clob values do in setClob.
        value = JDBDataConversions.fromBlob(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setBlob(int, InputStream) */
    public void setBlob(int i, InputStream inputStream) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /** @see PreparedStatement#setBlob(int, InputStream, long) */
    public void setBlob(int i, InputStream inputStream, long l) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /** @see PreparedStatement#setBoolean(int, boolean) */
    public void setBoolean(int parameterIndex, boolean parameterValue) throws SQLException {
        Object value = null;
        // Primitive setters pass the primitive straight to a type-specific converter; none of them
        // can produce a SQL null.
        value = JDBDataConversions.fromBoolean(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setByte(int, byte) */
    public void setByte(int parameterIndex, byte parameterValue) throws SQLException {
        Object value = null;
        value = JDBDataConversions.fromByte(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setBytes(int, byte[]) */
    public void setBytes(int parameterIndex, byte[] parameterValue) throws SQLException {
        Object value = null;
        // A null byte array is passed to the converter as is; the slot is still marked as bound
        // afterwards.
        value = JDBDataConversions.fromBytes(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setCharacterStream(int, Reader, int) */
    public void setCharacterStream(int parameterIndex, Reader parameterValue, int length) throws SQLException {
        Object value = null;
        // The reader is converted using the given length at bind time, as with the stream setters
        // above.
        value = JDBDataConversions.fromCharacterStream(parameterValue, length);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setCharacterStream(int, Reader) */
    public void setCharacterStream(int i, Reader reader) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /** @see PreparedStatement#setCharacterStream(int, Reader, long) */
    public void setCharacterStream(int i, Reader reader, long l) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /** @see PreparedStatement#setClob(int, Clob) */
    public void setClob(int parameterIndex, Clob parameterValue) throws SQLException {
        Object value = null;
        value = JDBDataConversions.fromClob(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setClob(int, Reader) */
    public void setClob(int i, Reader reader) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /** @see PreparedStatement#setClob(int, Reader, long) */
    public void setClob(int i, Reader reader, long l) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /** @see PreparedStatement#setDate(int, Date) */
    public void setDate(int parameterIndex, Date parameterValue) throws SQLException {
        Object value = null;
        // A null Calendar is passed when the caller gives none, and the overload below passes the
        // caller's Calendar through unchanged.
        value = JDBDataConversions.fromDate(parameterValue, null);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setDate(int, Date, Calendar) */
    public void setDate(int parameterIndex, Date parameterValue, Calendar calParam) throws SQLException {
        Object value = null;
        // The Calendar is used only by the converter and is not kept by the statement.
        value = JDBDataConversions.fromDate(parameterValue, calParam);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setDouble(int, double) */
    public void setDouble(int parameterIndex, double parameterValue) throws SQLException {
        Object value = null;
        // Double and float each have their own converter, so the two are not merged into one
        // numeric path.
        value = JDBDataConversions.fromDouble(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setFloat(int, float) */
    public void setFloat(int parameterIndex, float parameterValue) throws SQLException {
        Object value = null;
        value = JDBDataConversions.fromFloat(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setInt(int, int)  */
    public void setInt(int parameterIndex, int parameterValue) throws SQLException {
        Object value = null;
        value = JDBDataConversions.fromInt(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setLong(int, long) */
    public void setLong(int parameterIndex, long parameterValue) throws SQLException {
        Object value = null;
        value = JDBDataConversions.fromLong(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setNull(int, int) */
    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        Object value = null;
        // The sqlType argument is ignored: the slot stores plain null and is still flagged as
        // bound by setParameterValue.
        value = null;
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setNull(int, int, String) */
    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
        Object value = null;
        // typeName is ignored as well, so this overload behaves exactly like setNull(int, int).
        value = null;
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setObject(int, Object) */
    public void setObject(int parameterIndex, Object parameterValue) throws SQLException {
        Object value = null;
        // The converter receives -1 for both the target SQL type and the scale when the caller
        // supplies neither.
        value = JDBDataConversions.fromObject(parameterValue, -1, -1);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setObject(int, Object, int) */
    public void setObject(int parameterIndex, Object parameterValue, int targetSqlType) throws SQLException {
        Object value = null;
        // The caller's target type is passed on, with -1 for the scale that this overload does not
        // take.
        value = JDBDataConversions.fromObject(parameterValue, targetSqlType, -1);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setObject(int, Object, int, int) */
    public void setObject(int parameterIndex, Object parameterValue, int targetSqlType, int scale) throws SQLException {
        Object value = null;
        // Both the caller's target type and scale go to the same converter used by the shorter
        // overloads.
        value = JDBDataConversions.fromObject(parameterValue, targetSqlType, scale);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setRef(int, Ref) */
    public void setRef(int parameterIndex, Ref parameterValue) throws SQLException {
        Object value = null;
        value = JDBDataConversions.fromRef(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setShort(int, short) */
    public void setShort(int parameterIndex, short parameterValue) throws SQLException {
        Object value = null;
        value = JDBDataConversions.fromShort(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setString(int, String) */
    public void setString(int parameterIndex, String parameterValue) throws SQLException {
        Object value = null;
        // A null String reaches the converter directly; setNull is a separate path that skips
        // conversion altogether.
        value = JDBDataConversions.fromString(parameterValue);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setTime(int, Time) */
    public void setTime(int parameterIndex, Time parameterValue) throws SQLException {
        Object value = null;
        // Time and timestamp follow the same calendar rule as setDate: null when omitted, the
        // caller's Calendar otherwise.
        value = JDBDataConversions.fromTime(parameterValue, null);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setTime(int, Time, Calendar) */
    public void setTime(int parameterIndex, Time parameterValue, Calendar cal) throws SQLException {
        Object value = null;
        value = JDBDataConversions.fromTime(parameterValue, cal);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setTimestamp(int, Timestamp) */
    public void setTimestamp(int parameterIndex, Timestamp parameterValue) throws SQLException {
        Object value = null;
        // The one-argument timestamp form passes a null Calendar, matching setDate and setTime.
        value = JDBDataConversions.fromTimestamp(parameterValue, null);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setTimestamp(int, Timestamp, Calendar) */
    public void setTimestamp(int parameterIndex, Timestamp parameterValue, Calendar cal) throws SQLException {
        Object value = null;
        value = JDBDataConversions.fromTimestamp(parameterValue, cal);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setUnicodeStream(int, InputStream, int) */
    public void setUnicodeStream(int parameterIndex, InputStream parameterValue, int length) throws SQLException {
        Object value = null;
        // The Unicode stream goes through its own converter with the given length, separate from
        // the ASCII and binary converters.
        value = JDBDataConversions.fromUnicodeStream(parameterValue, length);
        setParameterValue(parameterIndex, value);
    }

    /** @see PreparedStatement#setURL(int, URL) */
    public void setURL(int parameterIndex, URL parameterValue) throws SQLException {
        // These overloads throw a plain SQLException, whereas the inherited one-argument SQL forms
        // above throw STATEMENT_IS_ALREADY_PREPARED.
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /** @see PreparedStatement#getParameterMetaData() */
    public ParameterMetaData getParameterMetaData() throws SQLException {
      throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");        
    }

    /** @see PreparedStatement#getMoreResults(int) */
    public boolean getMoreResults(int current) throws SQLException {
      throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /** @see PreparedStatement#getGeneratedKeys() */
    public ResultSet getGeneratedKeys() throws SQLException {
      throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /** @see PreparedStatement#executeUpdate(String, int) */
    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
      // SQL-taking overloads with key or column arguments also fail with a plain SQLException, not
      // the STATEMENT_IS_ALREADY_PREPARED code used by executeUpdate(String).
      throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /** @see PreparedStatement#executeUpdate(String, int[]) */
    public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
      throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /** @see PreparedStatement#executeUpdate(String, String[]) */
    public int executeUpdate(String sql, String[] columnNames) throws SQLException {
      throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /** @see PreparedStatement#execute(String, int) */
    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
      throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /** @see PreparedStatement#execute(String, int[]) */
    public boolean execute(String sql, int[] columnIndexes) throws SQLException {
      throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /** @see PreparedStatement#execute(String, String[]) */
    public boolean execute(String sql, String[] columnNames) throws SQLException {
      throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /** @see PreparedStatement#getResultSetHoldability() */
    public int getResultSetHoldability() throws SQLException {
      throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }
    /**
     *  @see PreparedStatement#setNCharacterStream(int, Reader)
     */
    public void setNCharacterStream(int i, Reader reader) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
        
    }

    /**
     *  @see PreparedStatement#setNCharacterStream(int, Reader, long)
     */
    public void setNCharacterStream(int i, Reader reader, long l) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
        
    }

    /**
     *  @see PreparedStatement#setNClob(int, NClob)
     */
    public void setNClob(int i, NClob nclob) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
        
    }

    /**
     *  @see PreparedStatement#setNClob(int, Reader)
     */
    public void setNClob(int i, Reader reader) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");        
    }

    /**
     *  @see PreparedStatement#setNClob(int, Reader, long)
     */
    public void setNClob(int i, Reader reader, long l) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");        
    }

    /**
     *  @see PreparedStatement#setRowId(int, RowId)
     */
    public void setRowId(int i, RowId rowid) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");        
    }

    /**
     *  @see PreparedStatement#setSQLXML(int, SQLXML)
     */
    public void setSQLXML(int i, SQLXML sqlxml) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");        
        
    }

    /**
     *  @see PreparedStatement#setNString(int, String)
     */
    public void setNString(int i, String s) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");        
    }
}
