/*
 * Rewrites the sort of each select before handing it to the wrapped physical access. A sort by
 * index number becomes a composite of field sorts, read from the index info of the primary
 * object's composite table spec in the given SpecMap. Composite sorts are rewritten part by part
 * in their order, and any other sort passes through unchanged. The primary object supplies both
 * the name of the spec to look up and the object that the new fields belong to.
 */
package com.brivoza.database.impl.sortindex;

import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.database.base.JDBCompositeSort;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBSortIndex;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.condensed.JDBPhysicalAccessDelegate;
import com.brivoza.database.impl.condensed.JDBSelectParameters;
import com.brivoza.database.services.spec.JDBCompositeTableDDInfo;

import java.util.Iterator;
import java.util.Vector;

/**
 * For accesses that know no indexes, such as text search: an index sort is replaced by the sort
 * fields of the index's columns, as listed in the spec of the primary table.
 */
public class JDBSortIndexAccess extends JDBPhysicalAccessDelegate
{
    /**
     * Source of the composite table specs, looked up again for every index sort on every select.
     */
    private SpecMap mSpecMap;

    public JDBSortIndexAccess(JDBCondensedAccessHandle handle, JDBPhysicalAccess delegate, SpecMap specMap)
    {
        super(handle, delegate);
        mSpecMap = specMap;
    }

    public JDBResultSet select(JDBSelectParameters parameters) throws JDBException
    {
        // The expanded sort is set on the caller's parameters object itself, not on a copy, before
        // that object goes down to the delegate.
        parameters.setSort(expand(parameters.getPrimaryDatabaseObject(), parameters.getSort()));
        return super.select(parameters);
    }

    private JDBSort expand(JDBDatabaseObject object, JDBSort sort) throws JDBException
    {
        if (sort instanceof JDBCompositeSort)
        {
            JDBCompositeSort result = new JDBCompositeSort();
            // The recursion keeps the parts in order, and an index sort inside a composite becomes
            // a nested composite of field sorts.
            for (Iterator it = ((JDBCompositeSort) sort).sorts(); it.hasNext();)
                result.addSort(expand(object, (JDBSort) it.next()));
            return result;
        }
        if (!(sort instanceof JDBSortIndex))
            return sort;
        int index = ((JDBSortIndex) sort).getIndex();
        TableInfo tableInfo;
        try
        {
            // The spec is keyed by the primary object's name as a composite table, and the cast
            // expects the spec of that type to be a JDBCompositeTableDDInfo.
            tableInfo = ((JDBCompositeTableDDInfo) mSpecMap.getSpec(
                new SpecReference(object.getName(), SpecType.COMPOSITE_TABLE))).getTableInfo();
        }
        catch (SpecException e)
        {
            // A spec that can't be read surfaces as INVALID_INDEX_PASSED with the cause attached,
            // the same code that an unknown index number gets below.
            throw new JDBException(JDBErrorCode.INVALID_INDEX_PASSED, e, new Integer(index), object.getName());
        }
        // Index infos map an Integer index number to a Vector, and both a missing map and a
        // missing entry end in the exception below.
        Vector columns = tableInfo.getIndexInfos() == null ? null
            : (Vector) tableInfo.getIndexInfos().get(new Integer(index));
        if (columns == null)
            throw new JDBException(JDBErrorCode.INVALID_INDEX_PASSED, new Integer(index), object.getName());
        // the index lists column name and order (A or D) pairs
        JDBCompositeSort result = new JDBCompositeSort();
        // Example: [CUST, A, DATE, D] gives CUST ascending, then DATE descending. With an odd size
        // such as [CUST, A, DATE], the last name has no order and the i + 1 test skips it. Any
        // order text other than exactly "D" sorts ascending.
        for (int i = 0; i + 1 < columns.size(); i += 2)
        {
            result.addSort(new JDBSortField(new JDBField(object, (String) columns.elementAt(i)),
                                            "D".equals(columns.elementAt(i + 1)) ? JDBSortDirection.DESCENDING
                                                                                 : JDBSortDirection.ASCENDING));
        }
        // An index whose Vector is empty yields an empty composite sort.
        return result;
    }
}
