/*
 * Wraps a driver ResultSet so it can be handed out as a JDBCHandle. The handle is built with the
 * "resultset" type label and the handle that created it as its parent. Nearly every ResultSet
 * method calls checkOpen from the base class first, then passes the same arguments to the wrapped
 * result set and returns its value unchanged. close shuts the driver result set before the
 * base-class close runs, and getStatement answers from the statement given at construction rather
 * than asking the driver. The holdability, national-character, SQLXML and wrapper methods throw
 * SQLException on every call, while the two class-typed getObject overloads forward without
 * calling checkOpen.
 */
package com.brivoza.jdbc.base;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Defines and implements behavior for a JDBC Result Set Proxy
 */
public class JDBCResultSetDecorator extends JDBCHandle implements ResultSet {
    /**
     * The kind label handed to the JDBCHandle constructor; every instance of this class passes the
     * same value.
     */
    private static final String HANDLE_TYPE_DESCRIPTION = "resultset";

    /**
     * The driver result set that receives the forwarded calls. It is set once in the constructor,
     * is never reassigned in this class and is not checked for null, so a null here first shows up
     * as a NullPointerException at the first forwarded call or at close.
     */
    private ResultSet delegate;
    /**
     * Held so that getStatement can return the exact reference the creator supplied, which may be
     * a wrapper rather than the driver statement the delegate would report itself.
     */
    private Statement statement;

    /**
     * Construct JDBCResultSetDecorator with delegate and parent.
     * 
     * @param parentEntry JDBCHandle
     * @param statement
     * @param delegate
     */
    public JDBCResultSetDecorator(JDBCHandle parentEntry, Statement statement, ResultSet delegate) {
        // Java requires the super call to run first, so the parent and type label reach JDBCHandle
        // before either field below is assigned; nothing in the base constructor can see these
        // fields set.
        super(HANDLE_TYPE_DESCRIPTION, parentEntry);
        // Both references are stored exactly as given, with no null check and no copying.
        this.statement = statement;
        this.delegate = delegate;
    }

    /**
     * Close the decorated resources
     * 
     * @see java.sql.ResultSet#close()
     */
    public void close() throws SQLException {
        // The driver result set is closed first. If that call throws, the exception leaves this
        // method and super.close is not reached. close does not call checkOpen, so a second call
        // goes back to the driver, and the ResultSet contract treats closing an already closed
        // result set as a no-op.
        delegate.close();
        super.close();
    }

    /**
     * @see java.sql.ResultSet#findColumn(java.lang.String)
     */
    public int findColumn(String columnName) throws SQLException {
        // checkOpen runs before the driver is touched, so anything it rejects never reaches the
        // delegate; the same two-step pattern of checkOpen and then forward repeats in every
        // method below unless noted. The returned index is 1-based, so a label naming the first
        // selected column gives 1, and an unknown label makes the driver throw SQLException.
        checkOpen();
        return delegate.findColumn(columnName);
    }

    /**
     * @see java.sql.ResultSet#getMetaData()
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        // The metadata object is returned just as the driver produced it; this class does not wrap
        // it in a handle, so its calls go straight to the driver.
        checkOpen();
        return delegate.getMetaData();
    }

    /**
     * @see java.sql.ResultSet#getStatement()
     */
    public Statement getStatement() throws SQLException {
        // Answers from the stored field without consulting the delegate, so the result is whatever
        // statement reference the constructor received, including null if null was passed.
        checkOpen();
        return statement;
    }

    /**
     * @see java.sql.ResultSet#getConcurrency()
     */
    public int getConcurrency() throws SQLException {
        // Concurrency, cursor name, fetch direction, fetch size and type are read from the driver
        // on each call and never cached here, so they always reflect the driver's current
        // settings.
        checkOpen();
        return delegate.getConcurrency();
    }

    /**
     * @see java.sql.ResultSet#getCursorName()
     */
    public String getCursorName() throws SQLException {
        checkOpen();
        // The cursor name is the driver's; a driver that does not support positioned updates may
        // return null or throw, and this method passes either outcome through.
        return delegate.getCursorName();
    }

    /**
     * @see java.sql.ResultSet#getFetchDirection()
     */
    public int getFetchDirection() throws SQLException {
        checkOpen();
        return delegate.getFetchDirection();
    }

    /**
     * @see java.sql.ResultSet#getFetchSize()
     */
    public int getFetchSize() throws SQLException {
        checkOpen();
        return delegate.getFetchSize();
    }

    /**
     * @see java.sql.ResultSet#getType()
     */
    public int getType() throws SQLException {
        checkOpen();
        return delegate.getType();
    }

    /**
     * @see java.sql.ResultSet#setFetchDirection(int)
     */
    public void setFetchDirection(int direction) throws SQLException {
        // The direction is only a hint kept by the driver; this class stores no copy, so a later
        // getFetchDirection asks the driver again.
        checkOpen();
        delegate.setFetchDirection(direction);
    }

    /**
     * @see java.sql.ResultSet#setFetchSize(int)
     */
    public void setFetchSize(int rows) throws SQLException {
        // The row count is a hint to the driver. Under the ResultSet contract, 0 lets the driver
        // choose, and a negative value makes it throw SQLException.
        checkOpen();
        delegate.setFetchSize(rows);
    }

    /**
     * @see java.sql.ResultSet#absolute(int)
     */
    public boolean absolute(int row) throws SQLException {
        // Rows are numbered as in the ResultSet contract: absolute(1) lands on the first row,
        // absolute(-1) on the last and absolute(0) before the first. The boolean tells whether the
        // cursor now rests on a row; on a forward-only result set the driver throws instead.
        checkOpen();
        return delegate.absolute(row);
    }

    /**
     * @see java.sql.ResultSet#afterLast()
     */
    public void afterLast() throws SQLException {
        // afterLast and beforeFirst reposition a scrollable result set outside its rows; on an
        // empty result set they have no effect, and on a forward-only set the driver throws.
        checkOpen();
        delegate.afterLast();
    }

    /**
     * @see java.sql.ResultSet#beforeFirst()
     */
    public void beforeFirst() throws SQLException {
        checkOpen();
        delegate.beforeFirst();
    }

    /**
     * @see java.sql.ResultSet#first()
     */
    public boolean first() throws SQLException {
        // first and last return false when the result set has no rows, because there is no row for
        // the cursor to land on.
        checkOpen();
        return delegate.first();
    }

    /**
     * @see java.sql.ResultSet#last()
     */
    public boolean last() throws SQLException {
        checkOpen();
        return delegate.last();
    }

    /**
     * @see java.sql.ResultSet#moveToCurrentRow()
     */
    public void moveToCurrentRow() throws SQLException {
        // Returns from the insert row to the row that was current before moveToInsertRow was
        // called; it has effect only while the cursor is on the insert row.
        checkOpen();
        delegate.moveToCurrentRow();
    }

    /**
     * @see java.sql.ResultSet#moveToInsertRow()
     */
    public void moveToInsertRow() throws SQLException {
        // Starts the insert sequence: move to the insert row, set its columns with the update
        // methods, then call insertRow. All three steps must go through this same result set so
        // the delegate sees them in order.
        checkOpen();
        delegate.moveToInsertRow();
    }

    /**
     * @see java.sql.ResultSet#next()
     */
    public boolean next() throws SQLException {
        // Each call moves the driver cursor forward by one row. It returns false once the cursor
        // is past the last row, and for an empty result the very first call already returns false.
        // Column getters are only meaningful after a true return.
        checkOpen();
        return delegate.next();
    }

    /**
     * @see java.sql.ResultSet#previous()
     */
    public boolean previous() throws SQLException {
        // Moves back one row on a scrollable set, returning false once the cursor is before the
        // first row.
        checkOpen();
        return delegate.previous();
    }

    /**
     * @see java.sql.ResultSet#relative(int)
     */
    public boolean relative(int rows) throws SQLException {
        // Moves relative to the current row: from row 3, relative(2) lands on row 5 and
        // relative(-1) on row 2. Moving beyond either end leaves the cursor after the last or
        // before the first row and returns false.
        checkOpen();
        return delegate.relative(rows);
    }

    /**
     * @see java.sql.ResultSet#getRow()
     */
    public int getRow() throws SQLException {
        // Reports the 1-based current row number, or 0 when there is no current row, for example
        // before the first row or after the last.
        checkOpen();
        return delegate.getRow();
    }

    /**
     * @see java.sql.ResultSet#getRowId(int)
     */
    public RowId getRowId(int columnIndex) throws SQLException {
        // RowId values come back as the driver's own objects, not wrapped by this class.
        checkOpen();
        return delegate.getRowId(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getRowId(java.lang.String)
     */
    public RowId getRowId(String columnLabel) throws SQLException {
        checkOpen();
        return delegate.getRowId(columnLabel);
    }

    /**
     * @see java.sql.ResultSet#isAfterLast()
     */
    public boolean isAfterLast() throws SQLException {
        // For an empty result set both isBeforeFirst and isAfterLast return false under the
        // ResultSet contract, which is how a caller can tell an empty set from one sitting before
        // its first row.
        checkOpen();
        return delegate.isAfterLast();
    }

    /**
     * @see java.sql.ResultSet#isBeforeFirst()
     */
    public boolean isBeforeFirst() throws SQLException {
        checkOpen();
        return delegate.isBeforeFirst();
    }

    /**
     * @see java.sql.ResultSet#isFirst()
     */
    public boolean isFirst() throws SQLException {
        // isFirst and isLast ask the driver about the current position; on some drivers isLast has
        // to look ahead a row, and any cost of that stays in the driver.
        checkOpen();
        return delegate.isFirst();
    }

    /**
     * @see java.sql.ResultSet#isLast()
     */
    public boolean isLast() throws SQLException {
        checkOpen();
        return delegate.isLast();
    }

    /**
     * @see java.sql.ResultSet#getArray(int)
     */
    public Array getArray(int i) throws SQLException {
        // Array, Blob, Clob and Ref values returned by these getters are the driver's own objects.
        // Their later method calls do not pass through checkOpen, so their lifetime follows the
        // driver, not this handle.
        checkOpen();
        return delegate.getArray(i);
    }

    /**
     * @see java.sql.ResultSet#getArray(java.lang.String)
     */
    public Array getArray(String colName) throws SQLException {
        checkOpen();
        return delegate.getArray(colName);
    }

    /**
     * @see java.sql.ResultSet#getAsciiStream(int)
     */
    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        // The returned stream belongs to the driver. Under the ResultSet contract it stays
        // readable only until the next getter or cursor move, so it must be read fully before next
        // is called.
        checkOpen();
        return delegate.getAsciiStream(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getAsciiStream(java.lang.String)
     */
    public InputStream getAsciiStream(String columnName) throws SQLException {
        checkOpen();
        return delegate.getAsciiStream(columnName);
    }

    /**
     * @see java.sql.ResultSet#getBigDecimal(int)
     */
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        // Returns null for SQL NULL, unlike the primitive getters, so no wasNull check is needed
        // to spot a missing value.
        checkOpen();
        return delegate.getBigDecimal(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getBigDecimal(int, int)
     */
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        // The scale argument asks the driver for that many digits after the decimal point, so a
        // stored 12.345 read with scale 2 comes back with two fractional digits; how the driver
        // reaches that scale is its own choice.
        checkOpen();
        return delegate.getBigDecimal(columnIndex, scale);
    }

    /**
     * @see java.sql.ResultSet#getBigDecimal(java.lang.String)
     */
    public BigDecimal getBigDecimal(String columnName) throws SQLException {
        // The String overloads look columns up by label. Under the ResultSet contract matching
        // ignores case, and when two columns share a label the first one wins, so a join selecting
        // id twice reads the first id.
        checkOpen();
        return delegate.getBigDecimal(columnName);
    }

    /**
     * @see java.sql.ResultSet#getBigDecimal(java.lang.String, int)
     */
    public BigDecimal getBigDecimal(String columnName, int scale) throws java.sql.SQLException {
        checkOpen();
        return delegate.getBigDecimal(columnName, scale);
    }

    /**
     * @see java.sql.ResultSet#getBinaryStream(int)
     */
    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        // Gives raw bytes with no character conversion, with the same single-use lifetime as the
        // other column streams.
        checkOpen();
        return delegate.getBinaryStream(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getBinaryStream(java.lang.String)
     */
    public InputStream getBinaryStream(String columnName) throws SQLException {
        checkOpen();
        return delegate.getBinaryStream(columnName);
    }

    /**
     * @see java.sql.ResultSet#getBlob(int)
     */
    public Blob getBlob(int i) throws SQLException {
        checkOpen();
        return delegate.getBlob(i);
    }

    /**
     * @see java.sql.ResultSet#getBlob(java.lang.String)
     */
    public Blob getBlob(String colName) throws SQLException {
        checkOpen();
        return delegate.getBlob(colName);
    }

    /**
     * @see java.sql.ResultSet#getBoolean(int)
     */
    public boolean getBoolean(int columnIndex) throws SQLException {
        checkOpen();
        return delegate.getBoolean(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getBoolean(java.lang.String)
     */
    public boolean getBoolean(String columnName) throws SQLException {
        checkOpen();
        return delegate.getBoolean(columnName);
    }

    /**
     * @see java.sql.ResultSet#getByte(int)
     */
    public byte getByte(int columnIndex) throws SQLException {
        checkOpen();
        return delegate.getByte(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getByte(java.lang.String)
     */
    public byte getByte(String columnName) throws SQLException {
        checkOpen();
        return delegate.getByte(columnName);
    }

    /**
     * @see java.sql.ResultSet#getBytes(int)
     */
    public byte[] getBytes(int columnIndex) throws SQLException {
        // The byte array is whatever the driver returned; this class neither copies nor checks it.
        checkOpen();
        return delegate.getBytes(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getBytes(java.lang.String)
     */
    public byte[] getBytes(String columnName) throws SQLException {
        checkOpen();
        return delegate.getBytes(columnName);
    }

    /**
     * @see java.sql.ResultSet#getCharacterStream(int)
     */
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        // The reader follows the same lifetime rule as the column streams: it is tied to the
        // current row and column.
        checkOpen();
        return delegate.getCharacterStream(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getCharacterStream(java.lang.String)
     */
    public Reader getCharacterStream(String columnName) throws SQLException {
        checkOpen();
        return delegate.getCharacterStream(columnName);
    }

    /**
     * @see java.sql.ResultSet#getClob(int)
     */
    public Clob getClob(int i) throws SQLException {
        checkOpen();
        return delegate.getClob(i);
    }

    /**
     * @see java.sql.ResultSet#getClob(java.lang.String)
     */
    public Clob getClob(String colName) throws SQLException {
        checkOpen();
        return delegate.getClob(colName);
    }

    /**
     * @see java.sql.ResultSet#getDate(int)
     */
    public Date getDate(int columnIndex) throws SQLException {
        // Without a Calendar the driver builds the Date in its default time zone. The Calendar
        // overloads pass the caller's calendar so that another zone decides how the stored value
        // is read.
        checkOpen();
        return delegate.getDate(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getDate(int, java.util.Calendar)
     */
    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        // The Calendar is handed to the driver unchanged; a null here is left for the driver to
        // treat as its default zone.
        checkOpen();
        return delegate.getDate(columnIndex, cal);
    }

    /**
     * @see java.sql.ResultSet#getDate(java.lang.String)
     */
    public Date getDate(String columnName) throws SQLException {
        checkOpen();
        return delegate.getDate(columnName);
    }

    /**
     * @see java.sql.ResultSet#getDate(java.lang.String, java.util.Calendar)
     */
    public Date getDate(String columnName, Calendar cal) throws SQLException {
        checkOpen();
        return delegate.getDate(columnName, cal);
    }

    /**
     * @see java.sql.ResultSet#getDouble(int)
     */
    public double getDouble(int columnIndex) throws SQLException {
        // Numeric getters leave conversion to the driver, so a text column holding a non-numeric
        // value makes the driver throw SQLException rather than this class.
        checkOpen();
        return delegate.getDouble(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getDouble(java.lang.String)
     */
    public double getDouble(String columnName) throws SQLException {
        checkOpen();
        return delegate.getDouble(columnName);
    }

    /**
     * @see java.sql.ResultSet#getFloat(int)
     */
    public float getFloat(int columnIndex) throws SQLException {
        checkOpen();
        return delegate.getFloat(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getFloat(java.lang.String)
     */
    public float getFloat(String columnName) throws SQLException {
        checkOpen();
        return delegate.getFloat(columnName);
    }

    /**
     * @see java.sql.ResultSet#getInt(int)
     */
    public int getInt(int columnIndex) throws SQLException {
        // If the stored number does not fit in an int, for example 3000000000, it is the driver,
        // not this class, that decides how to report that.
        checkOpen();
        return delegate.getInt(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getInt(java.lang.String)
     */
    public int getInt(String columnName) throws SQLException {
        checkOpen();
        return delegate.getInt(columnName);
    }

    /**
     * @see java.sql.ResultSet#getLong(int)
     */
    public long getLong(int columnIndex) throws SQLException {
        checkOpen();
        return delegate.getLong(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getLong(java.lang.String)
     */
    public long getLong(String columnName) throws SQLException {
        checkOpen();
        return delegate.getLong(columnName);
    }

    /**
     * @see java.sql.ResultSet#getObject(int)
     */
    public Object getObject(int i) throws SQLException {
        // Returns the driver's default Java type for the column's SQL type, or null for SQL NULL.
        checkOpen();
        return delegate.getObject(i);
    }

    /**
     * @see java.sql.ResultSet#getObject(int, java.util.Map)
     */
    public Object getObject(int i, Map map) throws SQLException {
        // The raw Map is passed to the driver as given, as the SQL-type-to-class mapping for this
        // one call; this class neither inspects nor copies it.
        checkOpen();
        return delegate.getObject(i, map);
    }

    /**
     * @see java.sql.ResultSet#getObject(java.lang.String)
     */
    public Object getObject(String colName) throws SQLException {
        checkOpen();
        return delegate.getObject(colName);
    }

    /**
     * @see java.sql.ResultSet#getObject(java.lang.String, java.util.Map)
     */
    public Object getObject(String colName, Map map) throws SQLException {
        checkOpen();
        return delegate.getObject(colName, map);
    }

    /**
     * @see java.sql.ResultSet#getRef(int)
     */
    public Ref getRef(int i) throws SQLException {
        checkOpen();
        return delegate.getRef(i);
    }

    /**
     * @see java.sql.ResultSet#getRef(java.lang.String)
     */
    public Ref getRef(String colName) throws SQLException {
        checkOpen();
        return delegate.getRef(colName);
    }

    /**
     * @see java.sql.ResultSet#getShort(int)
     */
    public short getShort(int columnIndex) throws SQLException {
        checkOpen();
        return delegate.getShort(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getShort(java.lang.String)
     */
    public short getShort(String columnName) throws SQLException {
        checkOpen();
        return delegate.getShort(columnName);
    }

    /**
     * @see java.sql.ResultSet#getString(int)
     */
    public String getString(int columnIndex) throws SQLException {
        // Object getters such as this one return null for SQL NULL, so the result can be checked
        // directly.
        checkOpen();
        return delegate.getString(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getString(java.lang.String)
     */
    public String getString(String columnName) throws SQLException {
        checkOpen();
        return delegate.getString(columnName);
    }

    /**
     * @see java.sql.ResultSet#getTime(int)
     */
    public Time getTime(int columnIndex) throws SQLException {
        checkOpen();
        return delegate.getTime(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getTime(int, java.util.Calendar)
     */
    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        checkOpen();
        return delegate.getTime(columnIndex, cal);
    }

    /**
     * @see java.sql.ResultSet#getTime(java.lang.String)
     */
    public Time getTime(String columnName) throws SQLException {
        checkOpen();
        return delegate.getTime(columnName);
    }

    /**
     * @see java.sql.ResultSet#getTime(java.lang.String, java.util.Calendar)
     */
    public Time getTime(String columnName, Calendar cal) throws SQLException {
        checkOpen();
        return delegate.getTime(columnName, cal);
    }

    /**
     * @see java.sql.ResultSet#getTimestamp(int)
     */
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        // Timestamp keeps sub-second precision where the driver supplies it; the Calendar forms
        // below apply the caller's zone as with getDate.
        checkOpen();
        return delegate.getTimestamp(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getTimestamp(int, java.util.Calendar)
     */
    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        checkOpen();
        return delegate.getTimestamp(columnIndex, cal);
    }

    /**
     * @see java.sql.ResultSet#getTimestamp(java.lang.String)
     */
    public Timestamp getTimestamp(String columnName) throws SQLException {
        checkOpen();
        return delegate.getTimestamp(columnName);
    }

    /**
     * @see java.sql.ResultSet#getTimestamp(java.lang.String, java.util.Calendar)
     */
    public Timestamp getTimestamp(String columnName, Calendar cal) throws SQLException {
        checkOpen();
        return delegate.getTimestamp(columnName, cal);
    }

    /**
     * @see java.sql.ResultSet#getUnicodeStream(int)
     */
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        // Forwarded like any other getter, with the same single-use stream lifetime; whether the
        // driver supports it is up to the driver.
        checkOpen();
        return delegate.getUnicodeStream(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getUnicodeStream(java.lang.String)
     */
    public InputStream getUnicodeStream(String columnName) throws SQLException {
        checkOpen();
        return delegate.getUnicodeStream(columnName);
    }

    /**
     * @see java.sql.ResultSet#getURL(int)
     */
    public URL getURL(int columnIndex) throws SQLException {
        // When the column's text is not a well-formed URL, the driver throws SQLException, which
        // passes through here unchanged.
        checkOpen();
        return delegate.getURL(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#getURL(java.lang.String)
     */
    public URL getURL(String columnName) throws SQLException {
        checkOpen();
        return delegate.getURL(columnName);
    }

    /**
     * @see java.sql.ResultSet#wasNull()
     */
    public boolean wasNull() throws SQLException {
        // Reports on the last column the driver read. Each getter here makes a single delegate
        // call, so wasNull called right after a getter on this decorator answers for that getter;
        // any getter called in between replaces the answer.
        checkOpen();
        return delegate.wasNull();
    }

    /**
     * @see java.sql.ResultSet#cancelRowUpdates()
     */
    public void cancelRowUpdates() throws SQLException {
        // Drops the values set on the current row by the update methods before updateRow; once
        // updateRow has run there is nothing left to cancel.
        checkOpen();
        delegate.cancelRowUpdates();
    }

    /**
     * @see java.sql.ResultSet#deleteRow()
     */
    public void deleteRow() throws SQLException {
        // Removes the current row from both the result set and the database; the driver throws if
        // the cursor is on the insert row.
        checkOpen();
        delegate.deleteRow();
    }

    /**
     * @see java.sql.ResultSet#insertRow()
     */
    public void insertRow() throws SQLException {
        // Writes the insert row to the database. The cursor must be on the insert row, and columns
        // that cannot be null and have no default must already hold values, or the driver throws.
        checkOpen();
        delegate.insertRow();
    }

    /**
     * @see java.sql.ResultSet#refreshRow()
     */
    public void refreshRow() throws SQLException {
        // Reloads the current row from the database and drops any pending changes made with the
        // update methods on that row.
        checkOpen();
        delegate.refreshRow();
    }

    /**
     * @see java.sql.ResultSet#rowDeleted()
     */
    public boolean rowDeleted() throws SQLException {
        // rowDeleted, rowInserted and rowUpdated report only what the driver can detect on the
        // current row, so their answers depend on how visible the driver makes such changes.
        checkOpen();
        return delegate.rowDeleted();
    }

    /**
     * @see java.sql.ResultSet#rowInserted()
     */
    public boolean rowInserted() throws SQLException {
        checkOpen();
        return delegate.rowInserted();
    }

    /**
     * @see java.sql.ResultSet#rowUpdated()
     */
    public boolean rowUpdated() throws SQLException {
        checkOpen();
        return delegate.rowUpdated();
    }

    /**
     * @see java.sql.ResultSet#updateArray(int, java.sql.Array)
     */
    public void updateArray(int columnIndex, Array x) throws SQLException {
        // Each update method only changes the current row or the insert row inside the driver;
        // nothing reaches the database until updateRow or insertRow runs.
        checkOpen();
        delegate.updateArray(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateArray(java.lang.String, java.sql.Array)
     */
    public void updateArray(String columnName, Array x) throws java.sql.SQLException {
        checkOpen();
        delegate.updateArray(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateAsciiStream(int, java.io.InputStream, int)
     */
    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
        // The int length is the number of bytes the driver reads from the stream for this column.
        checkOpen();
        delegate.updateAsciiStream(columnIndex, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateAsciiStream(java.lang.String, java.io.InputStream, int)
     */
    public void updateAsciiStream(String columnName, InputStream x, int length) throws SQLException {
        checkOpen();
        delegate.updateAsciiStream(columnName, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateAsciiStream(int, java.io.InputStream, long)
     */
    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        // The long-length and no-length forms go to the matching driver overloads; the no-length
        // form lets the driver read until the stream ends.
        checkOpen();
        delegate.updateAsciiStream(columnIndex, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateAsciiStream(int, java.io.InputStream)
     */
    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
        checkOpen();
        delegate.updateAsciiStream(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateAsciiStream(java.lang.String, java.io.InputStream)
     */
    public void updateAsciiStream(String columnName, InputStream x) throws SQLException {
        checkOpen();
        delegate.updateAsciiStream(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateAsciiStream(java.lang.String, java.io.InputStream, long)
     */
    public void updateAsciiStream(String columnName, InputStream x, long length) throws SQLException {
        checkOpen();
        delegate.updateAsciiStream(columnName, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateBigDecimal(int, java.math.BigDecimal)
     */
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        // A null BigDecimal is passed through, so the column is set to SQL NULL by the driver just
        // as updateNull would.
        checkOpen();
        delegate.updateBigDecimal(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateBigDecimal(java.lang.String, java.math.BigDecimal)
     */
    public void updateBigDecimal(String columnName, BigDecimal x) throws SQLException {
        checkOpen();
        delegate.updateBigDecimal(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateBinaryStream(int, java.io.InputStream, int)
     */
    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
        // As with the ASCII forms, the length in each binary overload counts bytes to read from
        // the stream.
        checkOpen();
        delegate.updateBinaryStream(columnIndex, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateBinaryStream(int, java.io.InputStream)
     */
    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
        checkOpen();
        delegate.updateBinaryStream(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateBinaryStream(int, java.io.InputStream, long)
     */
    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
        checkOpen();
        delegate.updateBinaryStream(columnIndex, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateBinaryStream(java.lang.String, java.io.InputStream, int)
     */
    public void updateBinaryStream(String columnName, InputStream x, int length) throws SQLException {
        checkOpen();
        delegate.updateBinaryStream(columnName, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateBinaryStream(java.lang.String, java.io.InputStream, long)
     */
    public void updateBinaryStream(String columnName, InputStream x, long length) throws SQLException {
        checkOpen();
        delegate.updateBinaryStream(columnName, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateBinaryStream(java.lang.String, java.io.InputStream)
     */
    public void updateBinaryStream(String columnName, InputStream x) throws SQLException {
        checkOpen();
        delegate.updateBinaryStream(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateBlob(int, java.sql.Blob)
     */
    public void updateBlob(int columnIndex, Blob x) throws SQLException {
        // Both forms hand over a ready Blob; the forms taking a stream build the value inside the
        // driver instead.
        checkOpen();
        delegate.updateBlob(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateBlob(java.lang.String, java.sql.Blob)
     */
    public void updateBlob(String columnName, Blob x) throws SQLException {
        checkOpen();
        delegate.updateBlob(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateBlob(int, java.io.InputStream, long)
     */
    public void updateBlob(int columnIndex, InputStream x, int length) throws SQLException {
        // Java widens the int length to long here, so this call reaches the driver's
        // updateBlob(int, InputStream, long) overload; for example, a length of 1024 arrives as
        // 1024L.
        checkOpen();
        delegate.updateBlob(columnIndex, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateBlob(int, java.io.InputStream, long)
     */
    public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
        checkOpen();
        delegate.updateBlob(columnIndex, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateBlob(int, java.io.InputStream)
     */
    public void updateBlob(int columnIndex, InputStream x) throws SQLException {
        checkOpen();
        delegate.updateBlob(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateBlob(java.lang.String, java.io.InputStream, long)
     */
    public void updateBlob(String columnName, InputStream x, int length) throws SQLException {
        // The same widening applies: the int length reaches the driver's long-length overload
        // keyed by column label.
        checkOpen();
        delegate.updateBlob(columnName, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateBlob(java.lang.String, java.io.InputStream, long)
     */
    public void updateBlob(String columnName, InputStream x, long length) throws SQLException {
        checkOpen();
        delegate.updateBlob(columnName, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateBlob(java.lang.String, java.io.InputStream)
     */
    public void updateBlob(String columnName, InputStream x) throws SQLException {
        checkOpen();
        delegate.updateBlob(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateBoolean(int, boolean)
     */
    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        checkOpen();
        delegate.updateBoolean(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateBoolean(java.lang.String, boolean)
     */
    public void updateBoolean(String columnName, boolean x) throws SQLException {
        checkOpen();
        delegate.updateBoolean(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateByte(int, byte)
     */
    public void updateByte(int columnIndex, byte x) throws SQLException {
        checkOpen();
        delegate.updateByte(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateByte(java.lang.String, byte)
     */
    public void updateByte(String columnName, byte x) throws SQLException {
        checkOpen();
        delegate.updateByte(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateBytes(int, byte[])
     */
    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        // The array reference is handed to the driver as given, so changing the array before
        // updateRow may or may not show up, depending on whether the driver copied it.
        checkOpen();
        delegate.updateBytes(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateBytes(java.lang.String, byte[])
     */
    public void updateBytes(String columnName, byte[] x) throws SQLException {
        checkOpen();
        delegate.updateBytes(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateCharacterStream(int, java.io.Reader, int)
     */
    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
        // For character streams the length counts characters, not bytes.
        checkOpen();
        delegate.updateCharacterStream(columnIndex, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateCharacterStream(int, java.io.Reader, long)
     */
    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        checkOpen();
        delegate.updateCharacterStream(columnIndex, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateCharacterStream(int, java.io.Reader)
     */
    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
        checkOpen();
        delegate.updateCharacterStream(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateCharacterStream(java.lang.String, java.io.Reader, int)
     */
    public void updateCharacterStream(String columnName, Reader x, int length) throws SQLException {
        checkOpen();
        delegate.updateCharacterStream(columnName, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateCharacterStream(java.lang.String, java.io.Reader, long)
     */
    public void updateCharacterStream(String columnName, Reader x, long length) throws SQLException {
        checkOpen();
        delegate.updateCharacterStream(columnName, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateCharacterStream(java.lang.String, java.io.Reader)
     */
    public void updateCharacterStream(String columnName, Reader x) throws SQLException {
        checkOpen();
        delegate.updateCharacterStream(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateClob(int, java.sql.Clob)
     */
    public void updateClob(int columnIndex, Clob x) throws SQLException {
        checkOpen();
        delegate.updateClob(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateClob(java.lang.String, java.sql.Clob)
     */
    public void updateClob(String columnName, Clob x) throws SQLException {
        checkOpen();
        delegate.updateClob(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateClob(int, java.io.Reader, long)
     */
    public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
        // These Clob forms read the column value from the reader inside the driver, with or
        // without a length limit.
        checkOpen();
        delegate.updateClob(columnIndex, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateClob(int, java.io.Reader)
     */
    public void updateClob(int columnIndex, Reader x) throws SQLException {
        checkOpen();
        delegate.updateClob(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateClob(java.lang.String, java.io.Reader, long)
     */
    public void updateClob(String columnName, Reader x, long length) throws SQLException {
        checkOpen();
        delegate.updateClob(columnName, x, length);
    }

    /**
     * @see java.sql.ResultSet#updateClob(java.lang.String, java.io.Reader)
     */
    public void updateClob(String columnName, Reader x) throws SQLException {
        checkOpen();
        delegate.updateClob(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateDate(int, java.sql.Date)
     */
    public void updateDate(int columnIndex, Date x) throws SQLException {
        checkOpen();
        delegate.updateDate(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateDate(java.lang.String, java.sql.Date)
     */
    public void updateDate(String columnName, Date x) throws SQLException {
        checkOpen();
        delegate.updateDate(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateDouble(int, double)
     */
    public void updateDouble(int columnIndex, double x) throws SQLException {
        checkOpen();
        delegate.updateDouble(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateDouble(java.lang.String, double)
     */
    public void updateDouble(String columnName, double x) throws SQLException {
        checkOpen();
        delegate.updateDouble(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateFloat(int, float)
     */
    public void updateFloat(int columnIndex, float x) throws SQLException {
        checkOpen();
        delegate.updateFloat(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateFloat(java.lang.String, float)
     */
    public void updateFloat(String columnName, float x) throws SQLException {
        checkOpen();
        delegate.updateFloat(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateInt(int, int)
     */
    public void updateInt(int columnIndex, int x) throws SQLException {
        checkOpen();
        delegate.updateInt(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateInt(java.lang.String, int)
     */
    public void updateInt(String columnName, int x) throws SQLException {
        checkOpen();
        delegate.updateInt(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateLong(int, long)
     */
    public void updateLong(int columnIndex, long x) throws SQLException {
        checkOpen();
        delegate.updateLong(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateLong(java.lang.String, long)
     */
    public void updateLong(String columnName, long x) throws SQLException {
        checkOpen();
        delegate.updateLong(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateNull(int)
     */
    public void updateNull(int columnIndex) throws SQLException {
        // Sets the column to SQL NULL in the pending row; like the other updates, it takes effect
        // only on updateRow or insertRow.
        checkOpen();
        delegate.updateNull(columnIndex);
    }

    /**
     * @see java.sql.ResultSet#updateNull(java.lang.String)
     */
    public void updateNull(String columnName) throws SQLException {
        checkOpen();
        delegate.updateNull(columnName);
    }

    /**
     * @see java.sql.ResultSet#updateObject(int, java.lang.Object)
     */
    public void updateObject(int columnIndex, Object x) throws SQLException {
        checkOpen();
        delegate.updateObject(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateObject(int, java.lang.Object, int)
     */
    public void updateObject(int columnIndex, Object x, int scale) throws SQLException {
        // In the scale form the int is the number of digits after the decimal point for BigDecimal
        // values, or the length for stream and reader values, as the ResultSet contract defines.
        checkOpen();
        delegate.updateObject(columnIndex, x, scale);
    }

    /**
     * @see java.sql.ResultSet#updateObject(java.lang.String, java.lang.Object)
     */
    public void updateObject(String columnName, Object x) throws SQLException {
        checkOpen();
        delegate.updateObject(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateObject(java.lang.String, java.lang.Object, int)
     */
    public void updateObject(String columnName, Object x, int scale) throws SQLException {
        checkOpen();
        delegate.updateObject(columnName, x, scale);
    }

    /**
     * @see java.sql.ResultSet#updateRef(int, java.sql.Ref)
     */
    public void updateRef(int columnIndex, Ref x) throws SQLException {
        checkOpen();
        delegate.updateRef(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateRef(java.lang.String, java.sql.Ref)
     */
    public void updateRef(String columnName, Ref x) throws SQLException {
        checkOpen();
        delegate.updateRef(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateRow()
     */
    public void updateRow() throws SQLException {
        // Writes the pending changes on the current row to the database; calling it while on the
        // insert row makes the driver throw.
        checkOpen();
        delegate.updateRow();
    }

    /**
     * @see java.sql.ResultSet#updateRowId(int, java.sql.RowId)
     */
    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        checkOpen();
        delegate.updateRowId(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateRowId(java.lang.String, java.sql.RowId)
     */
    public void updateRowId(String columnName, RowId x) throws SQLException {
        checkOpen();
        delegate.updateRowId(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateShort(int, short)
     */
    public void updateShort(int columnIndex, short x) throws SQLException {
        checkOpen();
        delegate.updateShort(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateShort(java.lang.String, short)
     */
    public void updateShort(String columnName, short x) throws SQLException {
        checkOpen();
        delegate.updateShort(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateString(int, java.lang.String)
     */
    public void updateString(int columnIndex, String x) throws SQLException {
        checkOpen();
        delegate.updateString(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateString(java.lang.String, java.lang.String)
     */
    public void updateString(String columnName, String x) throws SQLException {
        checkOpen();
        delegate.updateString(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateTime(int, java.sql.Time)
     */
    public void updateTime(int columnIndex, Time x) throws SQLException {
        checkOpen();
        delegate.updateTime(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateTime(java.lang.String, java.sql.Time)
     */
    public void updateTime(String columnName, Time x) throws SQLException {
        checkOpen();
        delegate.updateTime(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#updateTimestamp(int, java.sql.Timestamp)
     */
    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        checkOpen();
        delegate.updateTimestamp(columnIndex, x);
    }

    /**
     * @see java.sql.ResultSet#updateTimestamp(java.lang.String, java.sql.Timestamp)
     */
    public void updateTimestamp(String columnName, Timestamp x) throws SQLException {
        checkOpen();
        delegate.updateTimestamp(columnName, x);
    }

    /**
     * @see java.sql.ResultSet#getHoldability()
     */
    public int getHoldability() throws SQLException {
        // Throws on every call without checkOpen or any delegate call, so the same exception with
        // the same fixed message comes back whether or not this handle is open.
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateNCharacterStream(int, java.io.Reader)
     */
    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
        // This and each national-character update method below throw the same SQLException without
        // reaching the driver, so no value written through them changes the pending row.
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateNCharacterStream(int, java.io.Reader, long)
     */
    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateNCharacterStream(java.lang.String, java.io.Reader)
     */
    public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateNCharacterStream(java.lang.String, java.io.Reader, long)
     */
    public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateNClob(int, java.sql.NClob)
     */
    public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateNClob(int, java.io.Reader)
     */
    public void updateNClob(int columnIndex, Reader reader) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateNClob(int, java.io.Reader, long)
     */
    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateNClob(java.lang.String, java.sql.NClob)
     */
    public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateNClob(java.lang.String, java.io.Reader)
     */
    public void updateNClob(String columnLabel, Reader reader) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateNClob(java.lang.String, java.io.Reader, long)
     */
    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateNString(int, java.lang.String)
     */
    public void updateNString(int columnIndex, String nString) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateNString(java.lang.String, java.lang.String)
     */
    public void updateNString(String columnLabel, String nString) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#getNCharacterStream(int)
     */
    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        // The national-character getters also throw on every call; the other getters above still
        // forward to the driver.
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#getNCharacterStream(java.lang.String)
     */
    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#getNClob(int)
     */
    public NClob getNClob(int columnIndex) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#getNClob(java.lang.String)
     */
    public NClob getNClob(String columnLabel) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#getNString(int)
     */
    public String getNString(int columnIndex) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#getNString(java.lang.String)
     */
    public String getNString(String columnLabel) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#getSQLXML(int)
     */
    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        // Both reading and writing SQLXML values throw here without touching the driver.
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#getSQLXML(java.lang.String)
     */
    public SQLXML getSQLXML(String columnLabel) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateSQLXML(int, java.sql.SQLXML)
     */
    public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#updateSQLXML(java.lang.String, java.sql.SQLXML)
     */
    public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#unwrap(java.lang.Class)
     */
    public Object unwrap(Class iface) throws SQLException {
        // Throws instead of returning any object, so code holding this decorator cannot reach the
        // wrapped driver result set through the standard wrapper path.
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /**
     * @see java.sql.ResultSet#isWrapperFor(java.lang.Class)
     */
    public boolean isWrapperFor(Class iface) throws SQLException {
        // Throws rather than answering true or false, so a caller testing the wrapper chain gets
        // an exception for any interface.
        throw new SQLException("Method Not Implemented for JDK 1.6");
    }

    /* JDBC 4.1 methods, handed to the wrapped result set. */

    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        // Passes straight to the driver, so conversion to the requested class and any failure come
        // from the driver; unlike most forwarding methods here, it does not call checkOpen first.
        return delegate.getObject(columnIndex, type);
    }

    /**
     * Same as the index form but keyed by column label; an unknown label makes the driver throw
     * SQLException.
     */
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
        return delegate.getObject(columnLabel, type);
    }
}
