/*
 * Wraps a driver's prepared statement so each parameter setter, execute call and metadata call
 * first runs the inherited checkOpen() and then forwards its arguments unchanged to the wrapped
 * statement. The constructor hands the handle, connection and statement to the superclass, and
 * keeps its own reference to the same statement typed as PreparedStatement for the forwarding
 * methods here. Results such as result sets, row counts and metadata come back from the driver as
 * is, with nothing wrapped or converted on the way. The national-character, row id, XML, pooling
 * and wrapper methods near the end never reach the driver and throw on every call.
 */
package com.brivoza.jdbc.base;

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
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class JDBCPreparedStatementDecorator extends JDBCStatementDecorator
          implements PreparedStatement {

   /**
    * Set once in the constructor to the same ps object given to the superclass; every forwarding
    * method in this class reaches the driver only through this reference.
    */
   private PreparedStatement delegate;

   /**
    * Creates a new instance of JDBCPreparedStatementDecorator.
    * 
    * @param handle
    *           Handle representing this.
    * @param con
    *           Underlying JDBC connection.
    * @param ps
    *           Underlying JDBC prepared statement.
    */
   public JDBCPreparedStatementDecorator(JDBCHandle handle,
            Connection con,
            PreparedStatement ps) {
      // The superclass receives the handle as well as the statement; the open state that
      // checkOpen() tests is managed above this class.
      super(handle, con, ps);
      delegate = ps;
   }

   // ***************************************************************************
   // PreparedStatement operations.
   // ***************************************************************************

   public void addBatch() throws SQLException {
      // The check runs before the delegate call so that when checkOpen() throws, the driver is
      // never touched; swapping the two lines would let calls through after close.
      checkOpen();
      delegate.addBatch();
   }

   public void clearParameters() throws SQLException {
      checkOpen();
      delegate.clearParameters();
   }

   public boolean execute() throws SQLException {
      checkOpen();
      // The boolean is the driver's own answer; under JDBC, true means the first result is a
      // result set and false means an update count or no result.
      return delegate.execute();
   }

   public ResultSet executeQuery() throws SQLException {
      checkOpen();
      // The driver's ResultSet is returned directly and is not wrapped, so later calls on it are
      // not guarded by this decorator's checkOpen().
      return delegate.executeQuery();
   }

   public int executeUpdate() throws SQLException {
      checkOpen();
      // The row count is passed back exactly as the driver reports it.
      return delegate.executeUpdate();
   }

   public ResultSetMetaData getMetaData() throws SQLException {
      checkOpen();
      // Under JDBC a driver may return null here when it cannot describe the columns before
      // execution; that null reaches the caller unchanged.
      return delegate.getMetaData();
   }

   public ParameterMetaData getParameterMetaData() throws SQLException {
      checkOpen();
      return delegate.getParameterMetaData();
   }

   public void setArray(int parameterIndex, Array x) throws SQLException {
      checkOpen();
      delegate.setArray(parameterIndex, x);
   }

   public void setAsciiStream(int parameterIndex, InputStream x, int length)
            throws SQLException {
      checkOpen();
      // Each setAsciiStream overload calls the driver overload with the same signature, so an int
      // length stays an int and the no-length form stays length-free; whether the driver supports
      // each form is left to it.
      delegate.setAsciiStream(parameterIndex, x, length);
   }

   public void setAsciiStream(int parameterIndex, InputStream x, long length)
            throws SQLException {
      checkOpen();
      delegate.setAsciiStream(parameterIndex, x, length);
   }

   public void setAsciiStream(int parameterIndex, InputStream x)
            throws SQLException {
      checkOpen();
      delegate.setAsciiStream(parameterIndex, x);
   }

   public void setBigDecimal(int parameterIndex, BigDecimal x)
            throws SQLException {
      checkOpen();
      delegate.setBigDecimal(parameterIndex, x);
   }

   public void setBinaryStream(int parameterIndex, InputStream x, int length)
            throws SQLException {
      checkOpen();
      // As with the ASCII streams, each of the three binary-stream overloads calls the matching
      // driver method without converting the length.
      delegate.setBinaryStream(parameterIndex, x, length);
   }

   public void setBinaryStream(int parameterIndex, InputStream x)
            throws SQLException {
      checkOpen();
      delegate.setBinaryStream(parameterIndex, x);
   }

   public void setBinaryStream(int parameterIndex, InputStream x, long length)
            throws SQLException {
      checkOpen();
      delegate.setBinaryStream(parameterIndex, x, length);
   }

   public void setBlob(int parameterIndex, Blob x) throws SQLException {
      checkOpen();
      delegate.setBlob(parameterIndex, x);
   }

   public void setBlob(int parameterIndex, InputStream inputStream)
            throws SQLException {
      checkOpen();
      // The stream form and the stream-with-length form below reach the driver's matching setBlob
      // overloads rather than being turned into a Blob here.
      delegate.setBlob(parameterIndex, inputStream);
   }

   public void setBlob(int parameterIndex, InputStream inputStream, long length)
            throws SQLException {
      checkOpen();
      delegate.setBlob(parameterIndex, inputStream, length);
   }

   public void setBoolean(int parameterIndex, boolean x) throws SQLException {
      checkOpen();
      delegate.setBoolean(parameterIndex, x);
   }

   public void setByte(int parameterIndex, byte x) throws SQLException {
      checkOpen();
      delegate.setByte(parameterIndex, x);
   }

   public void setBytes(int parameterIndex, byte[] x) throws SQLException {
      checkOpen();
      delegate.setBytes(parameterIndex, x);
   }

   public void setCharacterStream(int parameterIndex, Reader x, int length)
            throws SQLException {
      checkOpen();
      delegate.setCharacterStream(parameterIndex, x, length);
   }

   public void setCharacterStream(int parameterIndex, Reader x, long length)
            throws SQLException {
      checkOpen();
      delegate.setCharacterStream(parameterIndex, x, length);
   }

   public void setCharacterStream(int parameterIndex, Reader reader)
            throws SQLException {
      checkOpen();
      delegate.setCharacterStream(parameterIndex, reader);
   }

   public void setClob(int parameterIndex, Clob x) throws SQLException {
      checkOpen();
      delegate.setClob(parameterIndex, x);
   }

   public void setClob(int parameterIndex, Reader reader) throws SQLException {
      checkOpen();
      delegate.setClob(parameterIndex, reader);
   }

   public void setClob(int parameterIndex, Reader reader, long length)
            throws SQLException {
      checkOpen();
      delegate.setClob(parameterIndex, reader, length);
   }

   public void setDate(int parameterIndex, Date x) throws SQLException {
      checkOpen();
      delegate.setDate(parameterIndex, x);
   }

   public void setDate(int parameterIndex, Date x, Calendar calendar)
            throws SQLException {
      checkOpen();
      // The calendar is handed through untouched, so any time-zone adjustment for the date happens
      // only in the driver; the same holds for setTime and setTimestamp with a calendar.
      delegate.setDate(parameterIndex, x, calendar);
   }

   public void setDouble(int parameterIndex, double x) throws SQLException {
      checkOpen();
      delegate.setDouble(parameterIndex, x);
   }

   public void setFloat(int parameterIndex, float x) throws SQLException {
      checkOpen();
      delegate.setFloat(parameterIndex, x);
   }

   public void setInt(int parameterIndex, int x) throws SQLException {
      checkOpen();
      delegate.setInt(parameterIndex, x);
   }

   public void setLong(int parameterIndex, long x) throws SQLException {
      checkOpen();
      delegate.setLong(parameterIndex, x);
   }

   public void setNull(int parameterIndex, int sqlType) throws SQLException {
      checkOpen();
      // The sqlType is passed through without validation; the three-argument form also passes
      // typeName for user-defined or reference types.
      delegate.setNull(parameterIndex, sqlType);
   }

   public void setNull(int parameterIndex, int sqlType, String typeName)
            throws SQLException {
      checkOpen();
      delegate.setNull(parameterIndex, sqlType, typeName);
   }

   public void setObject(int parameterIndex, Object x) throws SQLException {
      checkOpen();
      delegate.setObject(parameterIndex, x);
   }

   public void setObject(int parameterIndex, Object x, int targetSqlType)
            throws SQLException {
      checkOpen();
      delegate.setObject(parameterIndex, x, targetSqlType);
   }

   public void setObject(int parameterIndex, Object x, int targetSqlType,
            int scaleOrLength) throws SQLException {
      checkOpen();
      // scaleOrLength is forwarded as given; under JDBC it is read as a scale for decimal and
      // numeric targets and as a length for stream or reader values.
      delegate.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
   }

   public void setRef(int parameterIndex, Ref x) throws SQLException {
      checkOpen();
      delegate.setRef(parameterIndex, x);
   }

   public void setShort(int parameterIndex, short x) throws SQLException {
      checkOpen();
      delegate.setShort(parameterIndex, x);
   }

   public void setString(int parameterIndex, String x) throws SQLException {
      checkOpen();
      delegate.setString(parameterIndex, x);
   }

   public void setTime(int parameterIndex, Time x) throws SQLException {
      checkOpen();
      delegate.setTime(parameterIndex, x);
   }

   public void setTime(int parameterIndex, Time x, Calendar cal)
            throws SQLException {
      checkOpen();
      delegate.setTime(parameterIndex, x, cal);
   }

   public void setTimestamp(int parameterIndex, Timestamp x)
            throws SQLException {
      checkOpen();
      delegate.setTimestamp(parameterIndex, x);
   }

   public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
            throws SQLException {
      checkOpen();
      delegate.setTimestamp(parameterIndex, x, cal);
   }

   public void setUnicodeStream(int parameterIndex, InputStream x, int length)
            throws SQLException {
      checkOpen();
      // This overload is forwarded like the others; nothing here limits its use.
      delegate.setUnicodeStream(parameterIndex, x, length);
   }

   public void setURL(int parameterIndex, URL x) throws SQLException {
      checkOpen();
      delegate.setURL(parameterIndex, x);
   }

   // ***************************************************************************
   // Stubbed calls due to jre1.6.x.
   // ***************************************************************************

   /* (non-Javadoc)
    * @see java.sql.PreparedStatement#setNCharacterStream(int, java.io.Reader)
    */
   public void setNCharacterStream(int parameterIndex, Reader value)
         throws SQLException {

      // From here to the end of the class, each method throws a new SQLException with a fixed
      // message on every call, whether the handle is open or closed. None of them calls
      // checkOpen() or the delegate.
      throw new SQLException("Method Not Implemented for JDK 1.6");

   }

   /* (non-Javadoc)
    * @see java.sql.PreparedStatement#setNCharacterStream(int, java.io.Reader, long)
    */
   public void setNCharacterStream(int parameterIndex,
                                   Reader value,
                                   long length) throws SQLException {

      throw new SQLException("Method Not Implemented for JDK 1.6");

   }

   /* (non-Javadoc)
    * @see java.sql.PreparedStatement#setNClob(int, java.sql.NClob)
    */
   public void setNClob(int parameterIndex, NClob value) throws SQLException {

      // Both setNClob overloads and this one throw, so NClob values cannot be bound through this
      // decorator.
      throw new SQLException("Method Not Implemented for JDK 1.6");

   }

   /* (non-Javadoc)
    * @see java.sql.PreparedStatement#setNClob(int, java.io.Reader)
    */
   public void setNClob(int parameterIndex, Reader reader) throws SQLException {

      throw new SQLException("Method Not Implemented for JDK 1.6");

   }

   /* (non-Javadoc)
    * @see java.sql.PreparedStatement#setNClob(int, java.io.Reader, long)
    */
   public void setNClob(int parameterIndex, Reader reader, long length)
         throws SQLException {

      throw new SQLException("Method Not Implemented for JDK 1.6");

   }

   /* (non-Javadoc)
    * @see java.sql.PreparedStatement#setRowId(int, java.sql.RowId)
    */
   public void setRowId(int parameterIndex, RowId value) throws SQLException {

      throw new SQLException("Method Not Implemented for JDK 1.6");

   }

   /* (non-Javadoc)
    * @see java.sql.PreparedStatement#setSQLXML(int, java.sql.SQLXML)
    */
   public void setSQLXML(int parameterIndex, SQLXML xmlObject)
         throws SQLException {

      throw new SQLException("Method Not Implemented for JDK 1.6");

   }

   /* (non-Javadoc)
    * @see java.sql.Statement#setPoolable(boolean)
    */
   public void setPoolable(boolean poolable) throws SQLException {

      // Pooling hints are not passed to the driver; setPoolable and isPoolable both throw rather
      // than store or report a value.
      throw new SQLException("Method Not Implemented for JDK 1.6");

   }

   /* (non-Javadoc)
    * @see java.sql.Statement#isWrapperFor(java.lang.Class)
    */
   public boolean isWrapperFor(Class iface) throws SQLException {

      // This throws rather than returning false, so code that probes for a wrapped interface must
      // catch SQLException.
      throw new SQLException("Method Not Implemented for JDK 1.6");

   }

   /* (non-Javadoc)
    * @see java.sql.Statement#isPoolable()
    */
   public boolean isPoolable() throws SQLException {

      throw new SQLException("Method Not Implemented for JDK 1.6");

   }

   /* (non-Javadoc)
    * @see java.sql.Statement#unwrap(java.lang.Class)
    */
   public Object unwrap(Class iface) throws SQLException {

      // unwrap throws as well, so the delegate cannot be reached through the standard wrapper
      // call.
      throw new SQLException("Method Not Implemented for JDK 1.6");

   }

   /* (non-Javadoc)
    * @see java.sql.PreparedStatement#setNString(int, java.lang.String)
    */
   public void setNString(int parameterIndex, String value)
         throws SQLException {

      // setNString throws on every call; setString above is the path that forwards character
      // values to the driver.
      throw new SQLException("Method Not Implemented for JDK 1.6");

   }

}
