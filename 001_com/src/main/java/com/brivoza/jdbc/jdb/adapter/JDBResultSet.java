/*
 * Turns a JDBj select result into a JDBC result set by copying its rows into memory at
 * construction. The constructor's super call runs toRowSet, which fetches the rows, closes the
 * JDBj result, builds row set metadata with sqlType and converts each value with toJDBC. The
 * decorator then serves cursor calls from that row set. getMetaData separately builds, once, a
 * JDBResultSetMetaData over the JDBj fields, and prepareDDInfoRsltSet configures it from the
 * connection's user session.
 */
package com.brivoza.jdbc.jdb.adapter;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.jdbc.base.JDBCErrorCode;
import com.brivoza.jdbc.base.JDBCException;
import com.brivoza.jdbc.base.JDBCHandle;
import com.brivoza.jdbc.base.JDBCResultSetAttributes;
import com.brivoza.jdbc.base.JDBCResultSetDecorator;
import com.brivoza.jdbc.base.JDBCUserSession;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;

/**
 * The rows of a JDBj select as a JDBC result set. The rows are read, up to the maximum row count
 * of the statement, into a cached row set, whose cursor then serves the calls; values come as
 * JDBC types: numbers as BigDecimal (DECIMAL), the platform's dates as java.sql.Date, times as Timestamp.
 * The metadata describes the JDBj fields.
 */
class JDBResultSet extends JDBCResultSetDecorator
{
    private String mCatalog;
    private Statement mStatement;
    private JDBFieldMetaData mFieldMetaData;
    private JDBResultSetMetaData mMetaData = null;

    JDBResultSet(String catalog, JDBCHandle parent, Statement statement,
                 com.brivoza.database.base.JDBResultSet resultSet, JDBCResultSetAttributes attributes)
        throws SQLException
    {
        // toRowSet runs inside the super call, before any field is set, so it is static and works
        // only from its arguments.
        super(parent, statement, toRowSet(resultSet, attributes));
        mCatalog = catalog;
        mStatement = statement;
        try
        {
            // The JDBj field metadata is kept for getMetaData, which describes columns from the
            // JDBj fields rather than from the row set's own metadata.
            mFieldMetaData = resultSet.getFieldMetaData();
        }
        catch (JDBException e)
        {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }
    }

    private static ResultSet toRowSet(com.brivoza.database.base.JDBResultSet resultSet,
                                      JDBCResultSetAttributes attributes)
        throws SQLException
    {
        try
        {
            JDBFieldMetaData fields = resultSet.getFieldMetaData();
            int columns = fields.getFieldCount();
            // With no attributes, or a limit of 0 or below, fetchNext gets -1 in place of a limit.
            // For example, maxRows 50 passes 50, while maxRows 0 passes -1.
            int maxRows = (attributes == null) ? 0 : attributes.getMaxRows();
            JDBFieldMap[] rows = resultSet.fetchNext(maxRows > 0 ? maxRows : -1);
            // From here on every read goes to the in-memory row set.
            resultSet.close();

            RowSetMetaDataImpl metaData = new RowSetMetaDataImpl();
            metaData.setColumnCount(columns);
            for (int c = 0; c < columns; c++)
            {
                String name = fields.getField(c).getField();
                // Row set columns are 1-based, so JDBj field c is column c + 1. A field without a
                // name is named and labelled "COUNT".
                metaData.setColumnName(c + 1, name == null ? "COUNT" : name);
                metaData.setColumnLabel(c + 1, name == null ? "COUNT" : name);
                metaData.setColumnType(c + 1, sqlType(fields.getFieldType(c)));
                metaData.setNullable(c + 1, ResultSetMetaData.columnNullable);
            }
            CachedRowSet rowSet = RowSetProvider.newFactory().createCachedRowSet();
            rowSet.setMetaData(metaData);
            for (int r = 0; r < rows.length; r++)
            {
                // Each row is filled in the insert row and then added, one column per JDBj value.
                rowSet.moveToInsertRow();
                for (int c = 0; c < columns; c++)
                    rowSet.updateObject(c + 1, toJDBC(rows[r].getValue(c)));
                rowSet.insertRow();
                rowSet.moveToCurrentRow();
                // a row is inserted at the cursor: the next one goes after this one, keeping the order
                rowSet.afterLast();
            }
            // Puts the cursor before the first row, so the first next() reaches row 1.
            rowSet.beforeFirst();
            return rowSet;
        }
        catch (JDBException e)
        {
            throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage());
        }
    }

    /**
     * The column type the cached row set converts the column's values by.
     */
    private static int sqlType(Class fieldType)
    {
        if (fieldType == null)
            return Types.JAVA_OBJECT;
        if (String.class.equals(fieldType))
            return Types.VARCHAR;
        if (Number.class.isAssignableFrom(fieldType) || tagMathNumeric.class.equals(fieldType))
            return Types.DECIMAL;
        if (java.sql.Date.class.isAssignableFrom(fieldType))
            return Types.DATE;
        // Timestamp extends java.util.Date, so it must be tested before the java.util.Date case
        // below. Otherwise a Timestamp field would get DATE instead of TIMESTAMP.
        if (Calendar.class.isAssignableFrom(fieldType) || Timestamp.class.isAssignableFrom(fieldType))
            return Types.TIMESTAMP;
        if (java.util.Date.class.isAssignableFrom(fieldType))
            return Types.DATE;
        if (byte[].class.equals(fieldType))
            return Types.VARBINARY;
        return Types.JAVA_OBJECT;
    }

    private static Object toJDBC(Object value)
    {
        if (value instanceof tagMathNumeric)
            return ((tagMathNumeric) value).asBigDecimal();
        // Non-BigDecimal numbers go through their text form, so Integer 42 becomes BigDecimal 42.
        // This matches the DECIMAL type that sqlType gives numeric fields.
        if (value instanceof Number && !(value instanceof java.math.BigDecimal))
            return new java.math.BigDecimal(value.toString());
        if (value instanceof Calendar)
            return new Timestamp(((Calendar) value).getTimeInMillis());
        // A plain java.util.Date becomes a java.sql.Date with the same milliseconds, while
        // java.sql.Date and Timestamp values pass through unchanged.
        if (value instanceof java.util.Date && !(value instanceof java.sql.Date)
            && !(value instanceof Timestamp))
            return new java.sql.Date(((java.util.Date) value).getTime());
        // Null, strings, byte arrays and any other values are stored as they are.
        return value;
    }

    public ResultSetMetaData getMetaData() throws SQLException
    {
        // The metadata is built once and reused, so the settings that prepareDDInfoRsltSet makes
        // on it remain for later callers.
        if (mMetaData == null)
            mMetaData = new JDBResultSetMetaData(mCatalog, mFieldMetaData);
        return mMetaData;
    }

    /**
     * Lets the metadata describe columns with their data dictionary descriptions, in the user's
     * language, when the connection asks for descriptions.
     */
    void prepareDDInfoRsltSet() throws SQLException
    {
        JDBResultSetMetaData metaData = (JDBResultSetMetaData) getMetaData();
        // Only a JDBConnection supplies a user session. With no statement, another connection type
        // or a null session, the metadata keeps its defaults.
        if (mStatement != null && mStatement.getConnection() instanceof JDBConnection)
        {
            JDBCUserSession session = ((JDBConnection) mStatement.getConnection()).getUserSession();
            if (session != null)
            {
                metaData.setColumnDisplayDesc(session.canDisplayColumnDescription());
                metaData.setLanguagePref(session.getLanguagePreference());
            }
        }
    }
}
