package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.fileAccess.ReadRepository;

/**
 * An implementation of the JDE spec access.
 *
 */
public class SpecReadFileAccessImpl
    implements JDESpecAccess
{
    private static final E1Logger sE1Logger =
        JdeLog.getE1Logger(SpecReadFileAccessImpl.class.getName());

    private ReadRepository repository;

    private JdeSpecType specType;

    /**
     * Constructs a {@link JDESpecAccess} object from a directory-wide spec
     * representation.
     * @param repository the directory representation directly accessible
     * by {@code this}
     * @param specType the spec type accessed by this object.
     */
    SpecReadFileAccessImpl(ReadRepository repository,
                           JdeSpecType specType)
    {
        // Both values are fixed for the lifetime of the object, and every count and select is
        // scoped to this spec type.
        if ((null == repository) || (null == specType))
            throw new IllegalArgumentException("readRep and/or type " +
                "cannot be null.");

        this.repository = repository;
        this.specType = specType;
    }

    /**
     * Counts the number of objects of this object's spec type, using an
     * empty key.
     * @return the number of object present.
     * @throws JDESpecException indicates an error during creation.
     */
    public long count()
        throws JDESpecException
    {
        // This uses an empty ID with this spec type, unlike select() with no arguments, which
        // calls selectAll.
        return repository.getCount("", specType);
    }

    /**
     * Counts a fully specified key.
     */
    public long count(JDESpecKey key)
        throws JDESpecException
    {
        return repository.getCount(key.getIDAsString(), specType);
    }

    /**
     * Counts the key specified by the {@link JDESpecKey},
     * {@code id}, that has the same type as this object.
     * Only the key's first indexNumber values are matched.
     *
     * @param id the search criteria for the record count.
     * @param indexNumber the index number of the key being created.
     * @return the number of objects of the same type and key.
     * @throws JDESpecException indicates an error during creation.
     */
    public long count(JDESpecKey id,
                      int indexNumber)
        throws JDESpecException
    {
        // The file repository looks up by an ID string, so this counts by the key's first
        // indexNumber values, as the indexed select does.
        return repository.getCount(getLeadingID(id, indexNumber), specType);
    }

    /**
     * Performs a selection based on the key.
     *
     * @param key the search criteria for the spec.
     * @return a result set used to iterate over the key.
     * values into results.
     * @throws JDESpecException indicates an error during creation.
     */
    public JDESpecResultSet select(JDESpecKey key)
        throws JDESpecException
    {
        // Each call wraps a new repository selection, so the result sets are independent cursors.
        return new SpecFileResultSetImpl(repository.select(key.getIDAsString(),specType));
    }

    /**
     * This performs a selection by returning the data using a specified
     * key.  Only its first indexNumber values (key columns) are matched.
     * @return a result set used to iterate over the key.
     * values into results.
     * @throws JDESpecException indicates an error during creation.
     */
    public JDESpecResultSet select(JDESpecKey id,
                                   int indexNumber)
        throws JDESpecException
    {
        return new SpecFileResultSetImpl(repository.select(getLeadingID(id, indexNumber), specType));
    }

    /**
     * The ID of the key's first columnCount values, the columns the database access selects by.
     */
    private static String getLeadingID(JDESpecKey key, int columnCount)
    {
        StringBuffer id = new StringBuffer();
        for (int i = 0; i < Math.min(columnCount, key.getKeyValueCount()); i++)
        {
            id.append(i > 0 ? "." : "").append(key.getValue(i));
        }
        return id.toString();
    }

    /**
     * Performs a select of all data of this object's spec type.
     * @return a result set used to iterate over all of the spec's
     * values into results.
     * @throws JDESpecException indicates an error during creation.
     */
    public JDESpecResultSet select()
        throws JDESpecException
    {
        return new SpecFileResultSetImpl(repository.selectAll(specType));
    }

    /**
     * The key is used to retrieve a single table row.  Only the first
     * row of the selection is returned, or null if there is none.
     * @param key the key used to retrieve a single row.
     * @return the single {@link JDESpecData} retrieved using the key.
     */
    public JDESpecData selectSingle(JDESpecKey key)
        throws JDESpecException
    {
        JDESpecData returnVal = null;

        JDESpecResultSet resultSet = select(key);

        // Only the first row is taken, and any further matches are ignored. The result set is
        // closed only when a row exists, and its close is a no-op for file result sets.
        if (resultSet.hasNext())
        {
            try
            {
                returnVal = resultSet.fetchNext();
            }
            finally
            {
                resultSet.close();
            }
        }

        return returnVal;
    }

    /**
     * Delegates to {@link #selectSingle(JDESpecKey)} and ignores the
     * index.
     */
    public JDESpecData selectSingle(JDESpecKey id,
                                    int indexNumber)
        throws JDESpecException
    {
        // This gives the same row as the single-argument form for any indexNumber.
        return selectSingle(id);
    }
}
