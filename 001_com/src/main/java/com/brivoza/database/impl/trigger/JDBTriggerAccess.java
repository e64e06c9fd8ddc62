/*
 * Wraps the physical access delegate so that selects, inserts, updates and deletes on tables pass
 * through the table's triggers, which are found per table and event from the spec map. Each write
 * operation looks up its pre trigger, runs it on the rows, hands the parameters to the superclass,
 * then runs the post trigger on the same rows; selects wrap the delegate's result set instead. The
 * trigger context built from the session and handle is shared by the lookup and the transaction.
 * The auto-commit flag set through setOperationLog reaches the transaction whether that
 * transaction is created before or after.
 */
package com.brivoza.database.impl.trigger;

import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.HashMultiMap;
import com.brivoza.base.util.MultiMap;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.base.JDBTransaction;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBDeleteParameters;
import com.brivoza.database.impl.condensed.JDBInsertParameters;
import com.brivoza.database.impl.condensed.JDBOperationLog;
import com.brivoza.database.impl.condensed.JDBPhysicalAccessDelegate;
import com.brivoza.database.impl.condensed.JDBSelectParameters;
import com.brivoza.database.impl.condensed.JDBUpdateParameters;
import com.brivoza.database.services.spec.JDBCompositeTableDDInfo;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.system.security.Session;

/**
 * Runs the table triggers, business functions named after the table and the event, around each
 * operation: pre-insert, pre-update and pre-delete triggers may change the row before it is
 * written, post triggers see the row written, and post-fetch (and, in a currency environment,
 * currency) triggers rewrite or drop each fetched row. The table spec says which triggers a table
 * has.
 */
public class JDBTriggerAccess extends JDBPhysicalAccessDelegate
{
    /**
     * Used both to find each table's composite table spec and in every trigger call.
     */
    private SpecMap mSpecMap;
    private JDBTriggerContext mContext;
    private JDBTriggerLookup mLookup;
    /**
     * Indexed by a database object's position in the select; the constructor reads element 0, so
     * the array must hold at least one entry.
     */
    private DatabaseDataSource[] mDataSources;
    /**
     * Created on first use by getTransaction and reused after that.
     */
    private JDBTriggerTransaction mTransaction = null;
    /**
     * True until an operation log is set; getTransaction copies it into a newly created
     * transaction.
     */
    private boolean mAutoCommit = true;

    public JDBTriggerAccess(JDBCondensedAccessHandle handle, JDBPhysicalAccessDelegate delegate,
                            boolean currencyEnvironment, SpecMap specMap, Session session,
                            DatabaseDataSource[] dataSources)
        throws JDBException
    {
        super(handle, delegate);
        mSpecMap = specMap;
        mDataSources = dataSources;
        mContext = new JDBTriggerContext(session, handle);
        // The lookup gets the first data source, while lookup below picks one by object index.
        mLookup = new JDBTriggerLookup(specMap, currencyEnvironment, mContext, dataSources[0]);
    }

    private JDBTrigger lookup(JDBDatabaseObject object, JDBTriggerOption option, int index) throws JDBException
    {
        // Non-table objects have no triggers, so callers get null and skip the trigger step.
        if (!(object instanceof JDBTable))
            return null;
        JDBCompositeTableDDInfo spec;
        try
        {
            spec = (JDBCompositeTableDDInfo) mSpecMap.getSpec(new SpecReference(object.getName(),
                                                                                SpecType.COMPOSITE_TABLE));
        }
        catch (SpecException e)
        {
            // A JDBException wrapped by the spec map is rethrown as is, so callers see the
            // database error rather than a second wrapper.
            if (e.getCause() instanceof JDBException)
                throw (JDBException) e.getCause();
            throw new JDBException(e);
        }
        // An index past the end falls back to the last data source: with three objects and two
        // data sources, index 2 gives min(2, 1) = 1.
        DatabaseDataSource dataSource = mDataSources[Math.min(index, mDataSources.length - 1)];
        return mLookup.lookup((JDBTable) object, option, spec, dataSource);
    }

    private static JDBField[] fields(JDBFieldMetaData metaData) throws JDBException
    {
        JDBField[] fields = new JDBField[metaData.getFieldCount()];
        for (int i = 0; i < fields.length; i++)
            fields[i] = metaData.getField(i);
        return fields;
    }

    /**
     * @return the row as the trigger left it, or null when the trigger dropped it.
     */
    private JDBFieldMap call(JDBTrigger trigger, JDBFieldMap row) throws JDBException
    {
        // A missing trigger or an already dropped row passes through unchanged, so callers need no
        // null checks of their own.
        if (trigger == null || row == null)
            return row;
        JDBFieldMetaData metaData = row.getFieldMetaData();
        return trigger.call(row, false, mSpecMap, metaData, fields(metaData));
    }

    public JDBResultSet select(JDBSelectParameters parameters) throws JDBException
    {
        JDBResultSet resultSet = super.select(parameters);
        JDBDatabaseObject[] objects = parameters.getDatabaseObjects();
        // Keyed by database object; one key can hold both a post-fetch and a currency trigger.
        MultiMap triggers = new HashMultiMap();
        for (int i = 0; i < objects.length; i++)
        {
            // An object appearing more than once is looked up once only if its first occurrence
            // found a trigger; one without triggers is looked up again each time.
            if (triggers.containsKey(objects[i]))
                continue;
            JDBTrigger postFetch = lookup(objects[i], JDBTriggerOption.POST_FETCH, i);
            if (postFetch != null)
                triggers.put(objects[i], postFetch);
            JDBTrigger currency = lookup(objects[i], JDBTriggerOption.CURRENCY, i);
            if (currency != null)
                triggers.put(objects[i], currency);
        }
        // With no trigger for any object, the delegate's result set is returned as is.
        if (triggers.isEmpty())
            return resultSet;
        // Any select-clause status other than SELECTION_WITHOUT_JDBFIELDFUNCTION counts as
        // aggregate, and the wrapper is told so.
        boolean aggregate = parameters.getJDBFieldFunctionStatusInSelectClause()
                            != JDBSelectParameters.SELECTION_WITHOUT_JDBFIELDFUNCTION;
        return new JDBTriggerResultSet(resultSet, triggers, objects, aggregate, mSpecMap);
    }

    public long insert(JDBInsertParameters parameters) throws JDBException
    {
        JDBDatabaseObject table = parameters.getDatabaseObject();
        JDBTrigger pre = lookup(table, JDBTriggerOption.PRE_INSERT, 0);
        JDBFieldMap[] rows = parameters.getFieldAssignment();
        if (pre != null && rows != null)
        {
            for (int i = 0; i < rows.length; i++)
                rows[i] = call(pre, rows[i]);
            parameters.setFieldAssignment(rows);
        }
        long count = super.insert(parameters);
        // If super.insert throws, this lookup is never reached and no post trigger runs.
        JDBTrigger post = lookup(table, JDBTriggerOption.POST_INSERT, 0);
        if (post != null && rows != null)
        {
            for (int i = 0; i < rows.length; i++)
                call(post, rows[i]);
        }
        return count;
    }

    public long update(JDBUpdateParameters parameters) throws JDBException
    {
        JDBDatabaseObject table = parameters.getDatabaseObject();
        JDBTrigger pre = lookup(table, JDBTriggerOption.PRE_UPDATE, 0);
        // The single field assignment is replaced by the trigger's result before the update runs.
        if (pre != null)
            parameters.setFieldAssignment(call(pre, parameters.getFieldAssignment()));
        long count = super.update(parameters);
        JDBTrigger post = lookup(table, JDBTriggerOption.POST_UPDATE, 0);
        // Runs only when at least one row changed, and sees the assigned values rather than the
        // updated rows.
        if (post != null && count > 0)
            call(post, parameters.getFieldAssignment());
        return count;
    }

    /**
     * The rows to be deleted are read first when the table has delete triggers, so that each
     * trigger sees the row it is about.
     */
    public long delete(JDBDeleteParameters parameters) throws JDBException
    {
        JDBDatabaseObject table = parameters.getDatabaseObject();
        JDBTrigger pre = lookup(table, JDBTriggerOption.PRE_DELETE, 0);
        JDBTrigger post = lookup(table, JDBTriggerOption.POST_DELETE, 0);
        JDBFieldMap[] rows = null;
        // The extra select runs only when a delete trigger exists.
        if (pre != null || post != null)
        {
            JDBSelectParameters select = new JDBSelectParameters(table);
            // Reuses the delete's selection so the rows read match the rows the delete will
            // remove.
            select.setSelection(parameters.getSelection());
            JDBResultSet resultSet = super.select(select);
            try
            {
                rows = resultSet.fetchNext(-1);
            }
            finally
            {
                // Closed in finally so the result set is released even when fetching fails.
                resultSet.close();
            }
            // The condition tests pre on every pass, so only a post trigger skips this loop; the
            // pre trigger's return values are not used.
            for (int i = 0; pre != null && i < rows.length; i++)
                call(pre, rows[i]);
        }
        long count = super.delete(parameters);
        // rows stays null when neither trigger exists; testing post first keeps rows.length from
        // being read then.
        for (int i = 0; post != null && i < rows.length; i++)
            call(post, rows[i]);
        return count;
    }

    /**
     * The transaction also commits or rolls back the work the triggers did on the enterprise
     * server.
     */
    public synchronized JDBTransaction getTransaction() throws JDBException
    {
        if (mTransaction == null)
        {
            // The wrapper shares the trigger context, so committing or rolling back also covers
            // the triggers' work.
            mTransaction = new JDBTriggerTransaction(super.getTransaction(), mContext);
            mTransaction.setAutoCommit(mAutoCommit);
        }
        return mTransaction;
    }

    /**
     * A connection with an operation log takes part in a transaction, so its triggers run in a
     * manual commit context.
     */
    public synchronized void setOperationLog(JDBOperationLog operationLog) throws JDBException
    {
        super.setOperationLog(operationLog);
        // A null log restores auto-commit; any log switches to manual commit.
        mAutoCommit = (operationLog == null);
        // An existing transaction gets the flag at once; otherwise getTransaction applies it on
        // creation.
        if (mTransaction != null)
            mTransaction.setAutoCommit(mAutoCommit);
    }
}
