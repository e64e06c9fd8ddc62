package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.OMWData;
import com.drarirex.pt.e1.metadata.fileAccess.RepositorySelection;

/**
 * An implementation of a file result set.  The results are iterated over by
 * a {@link RepositorySelection}.
 */
class SpecFileResultSetImpl
    implements JDESpecResultSet
{
    private static E1Logger sE1Logger =
        JdeLog.getE1Logger(SpecFileResultSetImpl.class.getName());

    private RepositorySelection selection;

    /**
     * A result set requires a repository selection.  It is this selection
     * that does the work of finding the objects.
     * @param selection a repository selection used to do the actual
     *      finding of the repository.
     */
    SpecFileResultSetImpl(RepositorySelection selection)
    {
        if (null == selection)
            throw new IllegalArgumentException("repSelection cannot by null.");

        this.selection = selection;
    }

    /**
     * This is a no-op.  The method signature is part of {@link
     * JDESpecResultSet}, but it isn't applicable for this implementation.
     */
    public void close()
    {}

    /**
     * Returns the next row in the selection, or null once
     * {@link #hasNext} returns false.
     */
    public JDESpecData fetchNext()
        throws JDESpecException
    {
        JDESpecData record = null;

        if (hasNext())
        {
            record = new JDESpecData()
            {
                private IMetaDataObject specRec;

                {
                    // The instance initializer calls selection.next() while the row is being
                    // built. The cursor therefore advances when fetchNext runs, not when
                    // getMetaDataObject is called.
                    specRec = selection.next();
                }

                public IMetaDataObject getMetaDataObject()
                {
                    return specRec;
                }

                public OMWData getOMWData()
                {
                    // File rows carry no OMW data, so this is always null.
                    return null;
                }
            };
        }

        return record;
    }

    /**
     * Fetches {@code rowCount} rows next rows from the cursor.
     * @param rowCount the number of rows to fetch from the cursor.
     * @return the next {@code rowCount} rows from the current cursor.
     * If {@code rowCount} is -1 or greater than the number of rows in the
     * selection, then the rest of the available rows are returned.  If
     * {@link #hasNext} returns false, an array of zero length is returned.
     * @throws JDESpecException on error
     */
    public JDESpecData[] fetchNext(int rowCount)
        throws JDESpecException
    {
        // The array is sized from the selection count; it is trimmed
        // below if the selection was not at the top.
        int rowsToReturn;

        // getCount is the total size of the selection, not the rows left, so this is only an upper
        // bound. Example: with a count of 10, 4 rows already fetched and rowCount -1, a 10-slot
        // array is allocated, 6 slots are filled, and the trim below returns 6. A rowCount of 0
        // gives an empty array.
        if ((-1 == rowCount) || (rowCount > selection.getCount()))
            rowsToReturn = selection.getCount();
        else
            rowsToReturn = rowCount;

        if (sE1Logger.isDebug())
        {
            StringBuffer message =  new StringBuffer(286);

            message.append("JDESpecData[] fetchNext called requesting ");
            message.append(rowCount);
            message.append(" rows.  Returning ");
            message.append(rowsToReturn);
            message.append(" rows.");

            sE1Logger.debug(JdeLogComponent.METADATA, message.toString(), null, null, null);
        }

        JDESpecData[] rowBuffer = new JDESpecData[rowsToReturn];

        int index=0;

        for (; (index < rowBuffer.length) && hasNext() ; index++)
        {
            rowBuffer[index] = fetchNext();
        }

        // If the index is not equal to the length of the rowBuffer,
        // the selection was not at the top or ran out of rows early.
        if (index < rowBuffer.length)
        {
            if (sE1Logger.isDebug())
            {
                StringBuffer message = new StringBuffer(286);

                message.append("Selection cursor must have not been at start.");
                message.append("  Will return only ");
                message.append(index);
                message.append(" rows.");

                sE1Logger.debug(JdeLogComponent.METADATA,
                                message.toString(),
                                null,
                                null,
                                null);
            }

            // The array is copied down so that callers never see trailing null slots.
            JDESpecData[] smallerBuffer = new JDESpecData[index];

            System.arraycopy(rowBuffer, 0, smallerBuffer, 0 , smallerBuffer.length);

            rowBuffer = smallerBuffer;
        }

        return rowBuffer;
    }

    /**
     * Operation not supported.
     */
    public void remove()
    {
        throw new UnsupportedOperationException("remove() is not supported in " +
            "this implementation.");
    }

    /**
     * Calls {@link RepositorySelection#hasNext()}, which the {@link
     * java.util.Iterator#hasNext()} equivalent.
     */
    public boolean hasNext()
    {
        return selection.hasNext();
    }

    /**
     * Returns the next spec data row. In the event of an exception
     * null will be returned.  Use {@link #fetchNext} in order to receive
     * the exception.
     */
    public Object next()
    {
        // This returns null both when the selection is exhausted and when fetchNext fails. The
        // failure is only logged, so callers cannot tell the two apart.
        Object nextData = null;

        try
        {
            nextData = fetchNext();
        }
        catch (JDESpecException e)
        {
            sE1Logger.severe(JdeLogComponent.METADATA,
                             "Error fetching the next spec object.",
                             null,
                             null,
                             e);
        }

        return nextData;
    }
}
