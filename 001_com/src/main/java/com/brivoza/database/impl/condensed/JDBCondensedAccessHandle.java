/*
 * Serves the public database API for one connection: each select, count, insert, update and delete
 * builds a parameter object and hands it to the top condensed layer, which access() supplies only
 * while the handle is open and a layer has been set. The handle numbers itself from a shared
 * counter and keeps one property object per property name, filled at construction, while
 * thread-only values live in the calling thread's storage instead. setCondensedAccess must run
 * before the first operation, and close ends all further work.
 */
package com.brivoza.database.impl.condensed;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBGroupBy;
import com.brivoza.database.base.JDBIndexMap;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSubquery;
import com.brivoza.database.base.JDBThreadLocalProperty;
import com.brivoza.database.base.JDBTransaction;
import com.brivoza.database.impl.config.JDBConnectionProperty;
import com.brivoza.database.impl.config.JDBSystemProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * The connection handed to callers. It holds the connection's properties and turns each call
 * into the parameter object of the condensed access below it, the top layer of the connection.
 */
public class JDBCondensedAccessHandle implements JDBDatabaseAccess
{
    /**
     * Next handle id, starting at 1; it is read and incremented only under the class lock in the
     * constructor.
     */
    private static long sNextHid = 1;

    private long mHid;
    private Map mProperties = new HashMap();
    private JDBCondensedAccess mAccess;
    /**
     * Optional replacement returned by getPublicLogicalConnection; null means this handle itself
     * is returned.
     */
    private JDBDatabaseAccess mPublicLogicalConnection;
    /**
     * Set by close and never cleared, so a closed handle stays unusable even if setCondensedAccess
     * is called again.
     */
    private boolean mClosed = false;

    /**
     * Starts the connection's properties from the system values. System-only properties are
     * shared with the system, so a change by the administrator reaches every connection.
     */
    public JDBCondensedAccessHandle(JDBSystemProperties systemProperties) throws JDBException
    {
        // The class lock makes the read and increment one step, so two handles built at the same
        // time never receive the same id.
        synchronized (JDBCondensedAccessHandle.class)
        {
            mHid = sNextHid++;
        }
        JDBPropertyName[] names = JDBPropertyName.getPropertyNames();
        for (int i = 0; i < names.length; i++)
        {
            JDBConnectionProperty property;
            // Connection-only and thread-only names start from their default and ignore the system
            // value; system-only names share the system's own property object; the rest get a new
            // object of their own started from the system's value, so setting it here leaves the
            // system's object untouched.
            if (names[i].isConnectionOnly() || names[i].isThreadOnly())
                property = new JDBConnectionProperty(names[i], names[i].getDefaultValue());
            else if (names[i].isSystemOnly())
                property = systemProperties.getProperty(names[i]);
            else
                property = new JDBConnectionProperty(names[i], systemProperties.get(names[i]));
            mProperties.put(names[i], property);
        }
    }

    public long getHid()
    {
        return mHid;
    }

    public JDBConnectionProperty getConnectionProperty(JDBPropertyName name)
    {
        return (JDBConnectionProperty) mProperties.get(name);
    }

    /**
     * Sets the top layer of the connection, which every call goes to.
     */
    public void setCondensedAccess(JDBCondensedAccess access)
    {
        mAccess = access;
    }

    public JDBCondensedAccess getCondensedAccess()
    {
        return mAccess;
    }

    /**
     * @return the logical connection that triggers and business functions share with the caller;
     *   this handle unless another was set.
     */
    public JDBDatabaseAccess getPublicLogicalConnection()
    {
        return mPublicLogicalConnection != null ? mPublicLogicalConnection : this;
    }

    public void setPublicLogicalConnection(JDBDatabaseAccess connection)
    {
        mPublicLogicalConnection = connection;
    }

    /**
     * Every operation passes through here, so after close, or before setCondensedAccess, each call
     * fails with OBJECT_IS_CLOSED rather than reaching a null layer.
     */
    private JDBCondensedAccess access() throws JDBException
    {
        if (mClosed || mAccess == null)
            throw new JDBException(JDBErrorCode.OBJECT_IS_CLOSED);
        return mAccess;
    }

    /**
     * A null array passes through as null, which the select helper reads as no field list; a
     * failure of JDBField.newField on any name aborts the whole conversion.
     */
    private static JDBField[] toFields(String[] fields) throws JDBException
    {
        if (fields == null)
            return null;
        JDBField[] result = new JDBField[fields.length];
        for (int i = 0; i < fields.length; i++)
            result[i] = JDBField.newField(fields[i]);
        return result;
    }

    private JDBResultSet select(JDBSelectParameters parameters, JDBField[] fields, JDBSelection selection, JDBSort sort,
                                JDBGroupBy groupBy)
        throws JDBException
    {
        // Only a non-null field array is set, so otherwise the parameters keep their own field
        // list; selection, sort and group-by are set even when null.
        if (fields != null)
            parameters.setFields(fields);
        parameters.setSelection(selection);
        parameters.setSort(sort);
        parameters.setGroupBy(groupBy);
        return access().select(parameters);
    }

    public JDBResultSet select(JDBDatabaseObject databaseObject, JDBSelection selection, JDBSort sort)
        throws JDBException
    {
        return select(databaseObject, (JDBField[]) null, selection, sort, null);
    }

    public JDBResultSet select(JDBDatabaseObject databaseObject, String[] fields, JDBSelection selection, JDBSort sort)
        throws JDBException
    {
        return select(databaseObject, toFields(fields), selection, sort, null);
    }

    public JDBResultSet select(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection, JDBSort sort)
        throws JDBException
    {
        return select(databaseObject, fields, selection, sort, null);
    }

    public JDBResultSet select(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection, JDBSort sort,
                               JDBGroupBy groupBy)
        throws JDBException
    {
        return select(new JDBSelectParameters(databaseObject), fields, selection, sort, groupBy);
    }

    public JDBResultSet select(JDBDatabaseObject[] databaseObjects, JDBField[] fields, JDBSelection selection,
                               JDBSort sort, JDBGroupBy groupBy)
        throws JDBException
    {
        JDBSelectParameters parameters = new JDBSelectParameters(databaseObjects);
        // Three tables mark the query as multi-table, one does not; with null fields the
        // three-table case throws NO_FIELDS_IN_MULTI_TABLE_QUERY before any layer is called.
        parameters.setMultipleTables(databaseObjects.length > 1);
        if (databaseObjects.length > 1 && fields == null)
            throw new JDBException(JDBErrorCode.NO_FIELDS_IN_MULTI_TABLE_QUERY);
        return select(parameters, fields, selection, sort, groupBy);
    }

    public JDBResultSet selectDistinct(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection,
                                       JDBSort sort)
        throws JDBException
    {
        return selectDistinct(databaseObject, fields, selection, sort, null);
    }

    public JDBResultSet selectDistinct(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection,
                                       JDBSort sort, JDBGroupBy groupBy)
        throws JDBException
    {
        JDBSelectParameters parameters = new JDBSelectParameters(databaseObject);
        // The distinct flag is set before the shared helper fills in fields, selection, sort and
        // group-by.
        parameters.setDistinct(true);
        return select(parameters, fields, selection, sort, groupBy);
    }

    public JDBResultSet selectJoin(JDBJoin join, JDBField[] fields, JDBSelection selection, JDBSort sort)
        throws JDBException
    {
        return selectJoin(join, fields, selection, sort, null);
    }

    public JDBResultSet selectJoin(JDBJoin join, JDBField[] fields, JDBSelection selection, JDBSort sort,
                                   JDBGroupBy groupBy)
        throws JDBException
    {
        return select(new JDBSelectParameters(join), fields, selection, sort, groupBy);
    }

    public JDBResultSet selectUnion(JDBSubquery[] subqueries, boolean union, boolean unionAll, boolean distinct)
        throws JDBException
    {
        return selectUnion(subqueries, null, union, unionAll, distinct);
    }

    public JDBResultSet selectUnion(JDBSubquery[] subqueries, JDBSort sort, boolean union, boolean unionAll,
                                    boolean distinct)
        throws JDBException
    {
        // Union queries skip the shared helper, so no fields, selection or group-by are set on the
        // outer parameters; only the union flags, distinct and the sort are.
        JDBSelectParameters parameters = new JDBSelectParameters(subqueries);
        parameters.setUnion(union);
        parameters.setUnionAll(unionAll);
        parameters.setDistinct(distinct);
        parameters.setSort(sort);
        return access().select(parameters);
    }

    public JDBFieldMap selectSingleRow(JDBDatabaseObject databaseObject, JDBSelection selection, JDBSort sort)
        throws JDBException
    {
        // The cast picks the JDBField[] overload, since a bare null would match both the String[]
        // and JDBField[] versions.
        return selectSingleRow(databaseObject, (JDBField[]) null, selection, sort);
    }

    public JDBFieldMap selectSingleRow(JDBDatabaseObject databaseObject, String[] fields, JDBSelection selection,
                                       JDBSort sort)
        throws JDBException
    {
        return selectSingleRow(databaseObject, toFields(fields), selection, sort);
    }

    public JDBFieldMap selectSingleRow(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection,
                                       JDBSort sort)
        throws JDBException
    {
        // Only the first row is read; the finally closes the result set whether fetchNext returns
        // or throws, so the cursor is not left open.
        JDBResultSet resultSet = select(databaseObject, fields, selection, sort, null);
        try
        {
            return resultSet.fetchNext();
        }
        finally
        {
            resultSet.close();
        }
    }

    public long count(JDBDatabaseObject databaseObject, JDBSelection selection) throws JDBException
    {
        // A count carries only the selection; no fields or sort are set.
        JDBSelectParameters parameters = new JDBSelectParameters(databaseObject);
        parameters.setSelection(selection);
        return access().count(parameters);
    }

    public long insert(JDBDatabaseObject databaseObject, JDBFieldMap values) throws JDBException
    {
        // The single-row setter wraps the values in a one-element array.
        JDBInsertParameters parameters = new JDBInsertParameters(databaseObject);
        parameters.setFieldAssignment(values);
        return access().insert(parameters);
    }

    public long update(JDBDatabaseObject databaseObject, JDBSelection selection, JDBFieldMap values)
        throws JDBException
    {
        JDBUpdateParameters parameters = new JDBUpdateParameters(databaseObject);
        parameters.setSelection(selection);
        parameters.setFieldAssignment(values);
        return access().update(parameters);
    }

    public long delete(JDBDatabaseObject databaseObject, JDBSelection selection) throws JDBException
    {
        // The selection is passed on unchecked, so a null selection reaches the layers below as a
        // delete of the whole table.
        JDBDeleteParameters parameters = new JDBDeleteParameters(databaseObject);
        parameters.setSelection(selection);
        return access().delete(parameters);
    }

    public boolean doesTableExist(JDBDatabaseObject databaseObject) throws JDBException
    {
        return access().doesTableExist(databaseObject);
    }

    /**
     * Only the one-argument form is offered here; the forceRefresh overload of the condensed
     * access is not reachable through the handle.
     */
    public JDBIndexMap getIndexInfo(JDBDatabaseObject databaseObject) throws JDBException
    {
        return access().getIndexInfo(databaseObject);
    }

    public JDBTransaction getTransaction() throws JDBException
    {
        return access().getTransaction();
    }

    /**
     * Thread-only properties are read from the calling thread.
     */
    public Object getProperty(JDBPropertyName name) throws JDBException
    {
        // Thread-only names never read the map, so a value set on one thread is not seen when the
        // same handle is used from another thread.
        if (name.isThreadOnly())
            return JDBThreadLocalProperty.getInstance().getProperty(name);
        return getConnectionProperty(name).get();
    }

    /**
     * Thread-only properties are set for the calling thread; system-only properties can only be set
     * for the system.
     */
    public void setProperty(JDBPropertyName name, Object value) throws JDBException
    {
        // This check comes first, so a system-only name is rejected before the thread-only test is
        // reached.
        if (name.isSystemOnly())
            throw new JDBException(JDBErrorCode.RUNTIME_PROPERTY_IS_SYSTEM_ONLY, name);
        // A thread-only value is stored per thread, not per connection, so it holds for every
        // handle the thread uses; a null value removes it.
        if (name.isThreadOnly())
            JDBThreadLocalProperty.getInstance().setProperty(name, value);
        else
            getConnectionProperty(name).set(value);
    }

    public void setProperty(JDBPropertyName name, String value) throws JDBException
    {
        // The cast routes to the Object overload instead of calling this one again.
        setProperty(name, (Object) value);
    }

    public void setProperty(JDBPropertyName name, boolean value) throws JDBException
    {
        setProperty(name, Boolean.valueOf(value));
    }

    public void setProperty(JDBPropertyName name, int value) throws JDBException
    {
        // Boxing sends every typed setter into the Object overload and through its system-only
        // check.
        setProperty(name, new Integer(value));
    }

    /**
     * Closes the layers of the connection; later calls fail with OBJECT_IS_CLOSED. Closing twice
     * does nothing.
     */
    public void close() throws JDBException
    {
        // The flag is set before the layers are closed, so even if mAccess.close throws, the
        // handle counts as closed and a second close returns at once.
        if (mClosed)
            return;
        mClosed = true;
        if (mAccess != null)
            mAccess.close();
    }

    public String toString()
    {
        // Shows the class and id, such as ...JDBCondensedAccessHandle[7] for the seventh handle
        // built.
        return getClass().getName() + "[" + mHid + "]";
    }
}
