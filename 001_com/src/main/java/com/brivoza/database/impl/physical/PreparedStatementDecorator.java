/*
 * Wraps a PreparedStatement and forwards most calls unchanged to it, so statements can be layered
 * as a chain of decorators whose innermost link is a driver statement. The only state is the
 * wrapped statement, fixed at construction; parameters, batches, warnings and results all live in
 * the delegate. getDelegate peels one layer and unwindDelegates peels all of them. Eleven JDBC 3
 * methods, from setURL to getResultSetHoldability, throw SQLException instead of forwarding, and
 * unwrap and isWrapperFor never expose the delegate, so callers needing those features must reach
 * the driver statement through unwindDelegates.
 */
package com.brivoza.database.impl.physical;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

// Passes JDBC calls through to a delegate statement. Apart from isClosed, the
// JDBC 4 methods are stubs that do nothing and are not passed through.
public class PreparedStatementDecorator implements PreparedStatement
{
    /**
     * Wrapped statement that every forwarding method calls; assigned only in the constructor, and
     * it may itself be another decorator. Nothing checks it for null, so with a null delegate each
     * forwarding call throws NullPointerException, and isClosed does too, since it catches only
     * SQLException.
     */
    private PreparedStatement mDelegate;
    /**
     * Package-private, so only code in this package, including subclasses declared here, can
     * construct a decorator.
     */
    PreparedStatementDecorator(PreparedStatement delegate)
    {
        this.mDelegate = delegate;
     }

    /**
     * Returns only the next layer down, which may still be a decorator; use unwindDelegates to
     * reach the innermost statement.
     */
    public PreparedStatement getDelegate()
    {
        return mDelegate;
    }

    /**
     * Follows getDelegate links until reaching a statement that is not a
     * PreparedStatementDecorator; subclasses count as decorators because instanceof is used. For A
     * wrapping B wrapping driver statement D it visits A, then B, and returns D. A non-decorator
     * is returned as is, and null returns null because instanceof is false for null.
     */
    public static PreparedStatement unwindDelegates(PreparedStatement ps)
    {
        PreparedStatement cursor = ps;
        while (cursor instanceof PreparedStatementDecorator)
        {
            cursor = ((PreparedStatementDecorator)cursor).getDelegate();
        }
        return cursor;
    }

    /**
     * The result set comes straight from the delegate and is not wrapped by this class.
     */
    @Override
    public ResultSet executeQuery() throws SQLException
    {
        return mDelegate.executeQuery();
    }

    @Override
    public int executeUpdate() throws SQLException
    {
        return mDelegate.executeUpdate();
    }

    /**
     * arg0 is the 1-based parameter index and arg1 a java.sql.Types code, both passed on
     * unchanged, as in every forwarding setter below.
     */
    @Override
    public void setNull(int arg0, int arg1) throws SQLException
    {
        mDelegate.setNull(arg0, arg1);
    }

    @Override
    public void setBoolean(int arg0, boolean arg1) throws SQLException
    {
        mDelegate.setBoolean(arg0, arg1);
    }

    @Override
    public void setByte(int arg0, byte arg1) throws SQLException
    {
        mDelegate.setByte(arg0, arg1);
    }

    @Override
    public void setShort(int arg0, short arg1) throws SQLException
    {
        mDelegate.setShort(arg0, arg1);
    }

    @Override
    public void setInt(int arg0, int arg1) throws SQLException
    {
        mDelegate.setInt(arg0, arg1);
    }

    @Override
    public void setLong(int arg0, long arg1) throws SQLException
    {
        mDelegate.setLong(arg0, arg1);
    }

    @Override
    public void setFloat(int arg0, float arg1) throws SQLException
    {
        mDelegate.setFloat(arg0, arg1);
    }

    @Override
    public void setDouble(int arg0, double arg1) throws SQLException
    {
        mDelegate.setDouble(arg0, arg1);
    }

    @Override
    public void setBigDecimal(int arg0, BigDecimal arg1) throws SQLException
    {
        mDelegate.setBigDecimal(arg0, arg1);
    }

    @Override
    public void setString(int arg0, String arg1) throws SQLException
    {
        mDelegate.setString(arg0, arg1);
    }

    @Override
    public void setBytes(int arg0, byte[] arg1) throws SQLException
    {
        mDelegate.setBytes(arg0, arg1);
    }

    @Override
    public void setDate(int arg0, Date arg1) throws SQLException
    {
        mDelegate.setDate(arg0, arg1);
    }

    @Override
    public void setTime(int arg0, Time arg1) throws SQLException
    {
        mDelegate.setTime(arg0, arg1);
    }

    @Override
    public void setTimestamp(int arg0, Timestamp arg1) throws SQLException
    {
        mDelegate.setTimestamp(arg0, arg1);
    }

    @Override
    public void setAsciiStream(int arg0, InputStream arg1, int arg2)
            throws SQLException
    {
        mDelegate.setAsciiStream(arg0, arg1, arg2);
    }

    /**
     * The annotation only silences the warning for calling the deprecated JDBC method; what
     * happens is whatever the delegate does with it.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void setUnicodeStream(int arg0, InputStream arg1, int arg2)
            throws SQLException
    {
        mDelegate.setUnicodeStream(arg0, arg1, arg2);
    }

    @Override
    public void setBinaryStream(int arg0, InputStream arg1, int arg2)
            throws SQLException
    {
        mDelegate.setBinaryStream(arg0, arg1, arg2);
    }

    @Override
    public void clearParameters() throws SQLException
    {
        mDelegate.clearParameters();
    }

    /**
     * Arguments are parameter index, value, target SQL type and scale or length, forwarded in the
     * same order.
     */
    @Override
    public void setObject(int arg0, Object arg1, int arg2, int arg3)
            throws SQLException
    {
        mDelegate.setObject(arg0, arg1, arg2, arg3);
    }

    @Override
    public void setObject(int arg0, Object arg1, int arg2) throws SQLException
    {
        mDelegate.setObject(arg0, arg1, arg2);
    }

    @Override
    public void setObject(int arg0, Object arg1) throws SQLException
    {
        mDelegate.setObject(arg0, arg1);
    }

    @Override
    public boolean execute() throws SQLException
    {
        return mDelegate.execute();
    }

    /**
     * The SQL-text Statement variants are forwarded as well; how a prepared statement responds to
     * them is decided by the delegate.
     */
    @Override
    public ResultSet executeQuery(String arg0) throws SQLException
    {
        return mDelegate.executeQuery(arg0);
    }

    @Override
    public int executeUpdate(String arg0) throws SQLException
    {
        return mDelegate.executeUpdate(arg0);
    }

    /**
     * Closes the delegate, the only resource held; later forwarded calls meet the delegate's
     * closed-statement behaviour.
     */
    @Override
    public void close() throws SQLException
    {
        mDelegate.close();
    }

    @Override
    public int getMaxFieldSize() throws SQLException
    {
        return mDelegate.getMaxFieldSize();
    }

    @Override
    public void setMaxFieldSize(int arg0) throws SQLException
    {
        mDelegate.setMaxFieldSize(arg0);
    }

    @Override
    public int getMaxRows() throws SQLException
    {
        return mDelegate.getMaxRows();
    }

    @Override
    public void setMaxRows(int arg0) throws SQLException
    {
        mDelegate.setMaxRows(arg0);
    }

    @Override
    public void setEscapeProcessing(boolean arg0) throws SQLException
    {
        mDelegate.setEscapeProcessing(arg0);
    }

    @Override
    public int getQueryTimeout() throws SQLException
    {
        return mDelegate.getQueryTimeout();
    }

    /**
     * Seconds, as JDBC defines them; the delegate does the enforcing.
     */
    @Override
    public void setQueryTimeout(int arg0) throws SQLException
    {
        mDelegate.setQueryTimeout(arg0);
    }

    @Override
    public void cancel() throws SQLException
    {
        mDelegate.cancel();
    }

    /**
     * The warning chain is the delegate's own; this class adds none.
     */
    @Override
    public SQLWarning getWarnings() throws SQLException
    {
        return mDelegate.getWarnings();
    }

    @Override
    public void clearWarnings() throws SQLException
    {
        mDelegate.clearWarnings();
    }

    @Override
    public void setCursorName(String arg0) throws SQLException
    {
        mDelegate.setCursorName(arg0);
    }

    @Override
    public boolean execute(String arg0) throws SQLException
    {
        return mDelegate.execute(arg0);
    }

    @Override
    public ResultSet getResultSet() throws SQLException
    {
        return mDelegate.getResultSet();
    }

    @Override
    public int getUpdateCount() throws SQLException
    {
        return mDelegate.getUpdateCount();
    }

    /**
     * The no-argument form forwards, while the int overload further down throws SQLException.
     */
    @Override
    public boolean getMoreResults() throws SQLException
    {
        return mDelegate.getMoreResults();
    }

    /**
     * Batched parameter sets accumulate in the delegate, so clearBatch and executeBatch act on
     * that same queue, even when called through another decorator over the same delegate.
     */
    @Override
    public void addBatch() throws SQLException
    {
        mDelegate.addBatch();
    }

    @Override
    public void setCharacterStream(int arg0, Reader arg1, int arg2)
            throws SQLException
    {
        mDelegate.setCharacterStream(arg0, arg1, arg2);
    }

    @Override
    public void setRef(int arg0, Ref arg1) throws SQLException
    {
        mDelegate.setRef(arg0, arg1);
    }

    @Override
    public void setBlob(int arg0, Blob arg1) throws SQLException
    {
        mDelegate.setBlob(arg0, arg1);
    }

    @Override
    public void setClob(int arg0, Clob arg1) throws SQLException
    {
        mDelegate.setClob(arg0, arg1);
    }

    @Override
    public void setArray(int arg0, Array arg1) throws SQLException
    {
        mDelegate.setArray(arg0, arg1);
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException
    {
        return mDelegate.getMetaData();
    }

    /**
     * The Calendar is forwarded so the delegate, not this class, does any time-zone conversion.
     */
    @Override
    public void setDate(int arg0, Date arg1, Calendar arg2) throws SQLException
    {
        mDelegate.setDate(arg0, arg1, arg2);
    }

    @Override
    public void setTime(int arg0, Time arg1, Calendar arg2) throws SQLException
    {
        mDelegate.setTime(arg0, arg1, arg2);
    }

    @Override
    public void setTimestamp(int arg0, Timestamp arg1, Calendar arg2)
            throws SQLException
    {
        mDelegate.setTimestamp(arg0, arg1, arg2);
    }

    @Override
    public void setNull(int arg0, int arg1, String arg2) throws SQLException
    {
        mDelegate.setNull(arg0, arg1, arg2);
    }

    @Override
    public void setFetchDirection(int arg0) throws SQLException
    {
        mDelegate.setFetchDirection(arg0);
    }

    @Override
    public int getFetchDirection() throws SQLException
    {
        return mDelegate.getFetchDirection();
    }

    @Override
    public void setFetchSize(int arg0) throws SQLException
    {
        mDelegate.setFetchSize(arg0);
    }

    @Override
    public int getFetchSize() throws SQLException
    {
        return mDelegate.getFetchSize();
    }

    @Override
    public int getResultSetConcurrency() throws SQLException
    {
        return mDelegate.getResultSetConcurrency();
    }

    @Override
    public int getResultSetType() throws SQLException
    {
        return mDelegate.getResultSetType();
    }

    @Override
    public void addBatch(String arg0) throws SQLException
    {
        mDelegate.addBatch(arg0);
    }

    @Override
    public void clearBatch() throws SQLException
    {
        mDelegate.clearBatch();
    }

    @Override
    public int[] executeBatch() throws SQLException
    {
        return mDelegate.executeBatch();
    }

    /**
     * Returns the delegate's connection, not one tied to this decorator.
     */
    @Override
    public Connection getConnection() throws SQLException
    {
        return mDelegate.getConnection();
    }

    /**
     * From here to getResultSetHoldability each method throws SQLException instead of forwarding,
     * so generated keys, parameter metadata, holdability and the auto-key execute variants are
     * unavailable through this class; unwindDelegates gives the statement that may support them.
     */
    @Override
    public void setURL(int i, URL url) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and " +
                "JDK 1.4 adoption");
    }

    @Override
    public ParameterMetaData getParameterMetaData() throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and " +
                               "JDK 1.4 adoption");
    }

    @Override
    public boolean getMoreResults(int i) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and " +
                               "JDK 1.4 adoption");
    }

    @Override
    public ResultSet getGeneratedKeys() throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and " +
                               "JDK 1.4 adoption");
    }

    @Override
    public int executeUpdate(String s, int i) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and " +
                               "JDK 1.4 adoption");
    }

    @Override
    public int executeUpdate(String s, int[] ints) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and " +
                               "JDK 1.4 adoption");
    }

    @Override
    public int executeUpdate(String s, String[] strings) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and " +
                               "JDK 1.4 adoption");
    }

    @Override
    public boolean execute(String s, int i) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and " +
                               "JDK 1.4 adoption");
    }

    @Override
    public boolean execute(String s, int[] ints) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and " +
                               "JDK 1.4 adoption");
    }

    @Override
    public boolean execute(String s, String[] strings) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and " +
                               "JDK 1.4 adoption");
    }

    @Override
    public int getResultSetHoldability() throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and " +
                               "JDK 1.4 adoption");
    }

    /**
     * With an empty body the value never reaches the delegate, which keeps whatever that parameter
     * held before or leaves it unset; the same holds for every empty setter down to setSQLXML. The
     * int-length stream overloads above do forward and so actually bind.
     */
    @Override
    public void setAsciiStream(int i, InputStream inputStream, long l)
    {
    }

    @Override
    public void setAsciiStream(int i, InputStream inputStream)
    {
    }

    @Override
    public void setBinaryStream(int i, InputStream inputStream, long l)
    {
    }

    @Override
    public void setBinaryStream(int i, InputStream inputStream)
    {
    }

    @Override
    public void setCharacterStream(int i, Reader reader, long l)
    {

    }

    @Override
    public void setCharacterStream(int i, Reader reader)
    {
    }

    @Override
    public void setBlob(int i, InputStream inputStream, long l)
    {
    }

    @Override
    public void setBlob(int i, InputStream inputStream)
    {
    }

    @Override
    public void setClob(int i, Reader reader, long l)
    {
    }
    @Override
    public void setClob(int i, Reader reader)
    {
    }

    @Override
    public void setRowId(int i, RowId rowId)
    {
    }

    /**
     * Values bound here are dropped; setString forwards and is the route that binds a string.
     */
    @Override
    public void setNString(int i, String s)
    {
    }

    @Override
    public void setNCharacterStream(int i, Reader reader, long l)
    {
    }

    @Override
    public void setNCharacterStream(int i, Reader reader)
    {
    }

    @Override
    public void setNClob(int i, NClob nClob)
    {
    }

    @Override
    public void setNClob(int i, Reader reader, long l)
    {
    }

    @Override
    public void setNClob(int i, Reader reader)
    {
    }

    @Override
    public void setSQLXML(int i, SQLXML sqlxml)
    {
    }

    /**
     * Any SQLException from the delegate is reported as closed, so this method never throws a
     * checked exception and a failing delegate looks closed to callers.
     */
    @Override
    public boolean isClosed()
    {
        try
        {
            return mDelegate.isClosed();
        }
        catch (SQLException e)
        {
            return true;
        }
    }

    /**
     * The poolable hint is ignored; isPoolable answers false whatever was passed here or set on
     * the delegate.
     */
    @Override
    public void setPoolable(boolean b)
    {
    }

    @Override
    public boolean isPoolable()
    {
        return false;
    }

    /**
     * Returns null for every class, even PreparedStatementDecorator itself, and isWrapperFor
     * answers false, so standard JDBC unwrapping never reaches the delegate; getDelegate and
     * unwindDelegates are the only routes.
     */
    @Override
    public <T> T unwrap(Class<T> tClass)
    {
        return null;
    }

    @Override
    public boolean isWrapperFor(Class<?> tClass)
    {
        return false;
    }

    /* JDBC 4.1 methods, handed to the wrapped statement. */

    public void closeOnCompletion() throws SQLException
    {
        // With close-on-completion set, the delegate closes itself once its result sets are
        // closed, and isClosed then reports true through its forwarded check.
        mDelegate.closeOnCompletion();
    }

    public boolean isCloseOnCompletion() throws SQLException
    {
        return mDelegate.isCloseOnCompletion();
    }
}
