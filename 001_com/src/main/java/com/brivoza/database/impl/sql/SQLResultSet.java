/*
 * Wraps a JDBC ResultSet and its Statement as a JDBResultSet, building an SQLFieldMap for each row
 * from column types read once in the constructor. Forward reading goes through readRow.
 * hasMoreRows can read one row ahead into mPending, and fetchNext hands that row out first.
 * fetchAbsolute repositions a scrollable set and then reuses the forward path. Every SQLException
 * is rethrown as a JDBException with SQL_EXCEPTION_OCCURRED. Once closed, readRow refuses with
 * OBJECT_IS_CLOSED and further calls to close do nothing.
 */
package com.brivoza.database.impl.sql;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.services.objectlookup.DatabaseDataSource;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a JDBC result set. It keeps the statement open until it is closed; when the
 * select switched auto-commit off, closing commits and switches it back on.
 */
class SQLResultSet implements JDBResultSet
{
    private ResultSet mResultSet;
    private Statement mStatement;
    private DatabaseDataSource mDataSource;
    private String mTableName;
    private SQLDatabaseSupport mDatabaseSupport;
    /**
     * True when the select turned auto-commit off, in which case close commits and turns it back
     * on.
     */
    private boolean mManualCommit;
    private SQLFieldMetaData mFieldMetaData;
    /**
     * The java.sql.Types code of each column, indexed from 0 and passed to every SQLFieldMap.
     */
    private int[] mJavaTypes;
    private boolean mOracle;
    /**
     * Set only for an Oracle data source flagged as Unicode, and passed on to each row.
     */
    private boolean mTrimNchar;
    /** The row read ahead by hasMoreRows, not yet returned. */
    private JDBFieldMap mPending = null;
    /**
     * Set once next() returns false. After that, reads return null without calling the driver,
     * until fetchAbsolute resets the flag.
     */
    private boolean mExhausted = false;
    private boolean mClosed = false;

    SQLResultSet(ResultSet resultSet, Statement statement, DatabaseDataSource dataSource, String tableName,
                 SQLDatabaseSupport databaseSupport, boolean manualCommit)
        throws JDBException
    {
        mResultSet = resultSet;
        mStatement = statement;
        mDataSource = dataSource;
        mTableName = tableName;
        mDatabaseSupport = databaseSupport;
        mManualCommit = manualCommit;
        try
        {
            ResultSetMetaData metaData = resultSet.getMetaData();
            mFieldMetaData = new SQLFieldMetaData(metaData);
            mJavaTypes = new int[metaData.getColumnCount()];
            for (int i = 0; i < mJavaTypes.length; i++)
            {
                mJavaTypes[i] = metaData.getColumnType(i + 1);
            }
        }
        catch (SQLException e)
        {
            throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
        }
        // Both Oracle database types count, and the same flag fills two arguments of every
        // SQLFieldMap.
        mOracle = dataSource.getDatabaseType().isOracle() || dataSource.getDatabaseType().isE1Oracle();
        mTrimNchar = mOracle && dataSource.isUnicode();
    }

    private JDBFieldMap readRow() throws JDBException
    {
        if (mClosed)
            throw new JDBException(JDBErrorCode.OBJECT_IS_CLOSED);
        if (mExhausted)
            return null;
        try
        {
            // The SQLFieldMap below is built from mResultSet right after next(), while the cursor
            // is on the new row.
            if (!mResultSet.next())
            {
                mExhausted = true;
                return null;
            }
        }
        catch (SQLException e)
        {
            throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
        }
        return new SQLFieldMap(mResultSet, mJavaTypes, mFieldMetaData, mTrimNchar, mOracle, mOracle);
    }

    public JDBFieldMap fetchNext() throws JDBException
    {
        // A row read ahead by hasMoreRows is returned first and then cleared, so it is neither
        // skipped nor returned twice.
        if (mPending != null)
        {
            JDBFieldMap row = mPending;
            mPending = null;
            return row;
        }
        return readRow();
    }

    public JDBFieldMap[] fetchNext(int numberToFetch) throws JDBException
    {
        List rows = new ArrayList();
        // A negative count fetches all remaining rows, and zero returns an empty array. Example:
        // asking for 5 with 3 rows left returns 3.
        while (numberToFetch < 0 || rows.size() < numberToFetch)
        {
            JDBFieldMap row = fetchNext();
            if (row == null)
                break;
            rows.add(row);
        }
        return (JDBFieldMap[]) rows.toArray(new JDBFieldMap[rows.size()]);
    }

    public JDBFieldMap fetchAbsolute(int recordNumber) throws JDBException
    {
        JDBFieldMap[] rows = fetchAbsolute(recordNumber, 1);
        // null when the record number lies past the last row.
        return rows.length == 0 ? null : rows[0];
    }

    public JDBFieldMap[] fetchAbsolute(int recordNumber, int numberToFetch) throws JDBException
    {
        if (!isScrollable())
            throw new JDBException(JDBErrorCode.OPERATION_NOT_SUPPORTED, "fetchAbsolute");
        try
        {
            // The read-ahead row and the end flag are dropped because the cursor is about to move.
            mPending = null;
            mExhausted = false;
            // positioned just before the row, so that the next fetch returns it
            if (!mResultSet.absolute(recordNumber - 1) && recordNumber > 1)
                return new JDBFieldMap[0];
            // Example: recordNumber 5 moves to row 4, so the fetch below reads row 5 on, and an
            // empty array comes back if row 4 doesn't exist. For 1 or less, the result of absolute
            // is ignored and the cursor is put before the first row, so the fetch starts at row 1.
            if (recordNumber <= 1)
                mResultSet.beforeFirst();
        }
        catch (SQLException e)
        {
            throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
        }
        return fetchNext(numberToFetch);
    }

    public JDBFieldMetaData getFieldMetaData()
    {
        return mFieldMetaData;
    }

    public boolean hasMoreRows() throws JDBException
    {
        // Read-ahead applies only to forward-only, read-only sets and is refused on the others.
        if (isUpdatable() || isScrollable())
            throw new JDBException(JDBErrorCode.HAS_MORE_ROWS_INVALID_FOR_RESULT_SET);
        // At most one row is read ahead, and repeated calls keep the same pending row.
        if (mPending == null)
            mPending = readRow();
        return mPending != null;
    }

    public boolean isUpdatable() throws JDBException
    {
        try
        {
            return mResultSet.getConcurrency() == ResultSet.CONCUR_UPDATABLE;
        }
        catch (SQLException e)
        {
            throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
        }
    }

    public boolean isScrollable() throws JDBException
    {
        try
        {
            return mResultSet.getType() != ResultSet.TYPE_FORWARD_ONLY;
        }
        catch (SQLException e)
        {
            throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
        }
    }

    public void close() throws JDBException
    {
        if (mClosed)
            return;
        // The set is marked closed before any JDBC call, so after a failing close a second call
        // returns at once.
        mClosed = true;
        try
        {
            // The connection is fetched while the statement is still open, because the commit
            // below needs it after the statement is closed.
            java.sql.Connection connection = mStatement.getConnection();
            mResultSet.close();
            mStatement.close();
            if (mManualCommit)
            {
                // The commit runs only after the result set and statement closed without error. If
                // either close throws, the commit and the auto-commit reset are skipped.
                connection.commit();
                connection.setAutoCommit(true);
            }
        }
        catch (SQLException e)
        {
            throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
        }
    }

    public String toString()
    {
        return "SQLResultSet[" + mTableName + " in " + mDataSource + "]";
    }
}
