/*
 * Serves rows from an array through one cursor, mPosition, which fetchNext advances and
 * fetchAbsolute resets, so the two kinds of fetch share one position. Closing empties the array
 * and makes the fetch and hasMoreRows calls throw OBJECT_IS_CLOSED, while the metadata stays
 * readable.
 */
package com.brivoza.database.impl.resultset;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBResultSet;

/**
 * A result set whose rows are all held in memory. It is read-only; when scrollable, rows can
 * also be fetched by their absolute number, counted from 1.
 */
public class JDBLocalResultSet implements JDBResultSet
{
    private JDBFieldMetaData mFieldMetaData;
    private JDBFieldMap[] mRows;
    private boolean mScrollable;
    /** Index of the next row fetchNext returns. */
    private int mPosition = 0;
    private boolean mClosed = false;

    public JDBLocalResultSet(JDBFieldMetaData fieldMetaData, JDBFieldMap[] rows, boolean scrollable)
    {
        mFieldMetaData = fieldMetaData;
        mRows = rows;
        mScrollable = scrollable;
    }

    private void checkOpen() throws JDBException
    {
        if (mClosed)
            throw new JDBException(JDBErrorCode.OBJECT_IS_CLOSED);
    }

    public JDBFieldMap fetchNext() throws JDBException
    {
        checkOpen();
        if (mPosition >= mRows.length)
            return null;
        return mRows[mPosition++];
    }

    public JDBFieldMap[] fetchNext(int numberToFetch) throws JDBException
    {
        checkOpen();
        int available = mRows.length - mPosition;
        // A negative count fetches all remaining rows, and a count past the end is cut down: with
        // 5 rows at position 3, fetchNext(10) returns rows 3 and 4 and leaves the position at 5. A
        // count of 0 returns an empty array.
        int count = (numberToFetch < 0 || numberToFetch > available) ? available : numberToFetch;
        JDBFieldMap[] result = new JDBFieldMap[count];
        System.arraycopy(mRows, mPosition, result, 0, count);
        mPosition += count;
        return result;
    }

    public JDBFieldMap fetchAbsolute(int recordNumber) throws JDBException
    {
        JDBFieldMap[] rows = fetchAbsolute(recordNumber, 1);
        // An empty result, as when the record number is past the last row, becomes null.
        return rows.length == 0 ? null : rows[0];
    }

    /**
     * Positions at the row of that number and fetches from there; fetchNext then continues after
     * the last row returned.
     */
    public JDBFieldMap[] fetchAbsolute(int recordNumber, int numberToFetch) throws JDBException
    {
        checkOpen();
        if (!mScrollable)
            throw new JDBException(JDBErrorCode.OPERATION_NOT_SUPPORTED, "fetchAbsolute");
        if (recordNumber < 1)
            throw new JDBException(JDBErrorCode.CURSOR_NOT_ON_ROW);
        // Record 1 is index 0. A number beyond the end is clamped to the row count, so
        // fetchAbsolute(7, 1) on 5 rows returns an empty array instead of throwing.
        mPosition = Math.min(recordNumber - 1, mRows.length);
        return fetchNext(numberToFetch);
    }

    public JDBFieldMetaData getFieldMetaData() throws JDBException
    {
        return mFieldMetaData;
    }

    public boolean hasMoreRows() throws JDBException
    {
        checkOpen();
        return mPosition < mRows.length;
    }

    public boolean isUpdatable()
    {
        return false;
    }

    public boolean isScrollable()
    {
        return mScrollable;
    }

    public void close()
    {
        mClosed = true;
        // Replacing the array drops the references to the rows while the object itself stays
        // reachable.
        mRows = new JDBFieldMap[0];
    }
}
