/*
 * Sorts a result set in memory. The constructor drains the source, sorts the rows by the sort
 * fields and serves them through JDBLocalResultSet, keeping the source's scrollability. Metadata
 * and scrollability are read before the source is closed.
 */
package com.brivoza.database.impl.resultset;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Reads all rows of a result set, closes it and returns the rows ordered by the sort fields.
 * Null values sort first; values that are not Comparable compare by their text.
 */
public class JDBSortedResultSet extends JDBLocalResultSet
{
    public JDBSortedResultSet(JDBResultSet resultSet, JDBSortField[] sortFields) throws JDBException
    {
        // fetchNext(-1) asks for all remaining rows, the way JDBLocalResultSet treats a negative
        // count.
        super(resultSet.getFieldMetaData(), sort(resultSet.fetchNext(-1), sortFields), resultSet.isScrollable());
        resultSet.close();
    }

    private static JDBFieldMap[] sort(JDBFieldMap[] rows, final JDBSortField[] sortFields) throws JDBException
    {
        // Keys are read up front, because the comparator cannot throw JDBException.
        final Object[][] keys = new Object[rows.length][sortFields.length];
        // Row positions are sorted rather than the rows themselves, so each comparison only
        // indexes into the precomputed keys.
        Integer[] order = new Integer[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            order[i] = new Integer(i);
            for (int j = 0; j < sortFields.length; j++)
                keys[i][j] = rows[i].getValue(sortFields[j].getField());
        }
        // Arrays.sort on objects is stable, so rows with equal keys keep the order in which the
        // source returned them.
        Arrays.sort(order, new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                Object[] k1 = keys[((Integer) o1).intValue()];
                Object[] k2 = keys[((Integer) o2).intValue()];
                for (int j = 0; j < sortFields.length; j++)
                {
                    int result = compareValues(k1[j], k2[j]);
                    // The negation applies after compareValues and so reverses the null ordering
                    // too: in a descending field, nulls come last.
                    if (sortFields[j].getDirection() == JDBSortDirection.DESCENDING)
                        result = -result;
                    if (result != 0)
                        return result;
                }
                return 0;
            }
        });
        JDBFieldMap[] sorted = new JDBFieldMap[rows.length];
        for (int i = 0; i < rows.length; i++)
            sorted[i] = rows[order[i].intValue()];
        return sorted;
    }

    private static int compareValues(Object v1, Object v2)
    {
        if (v1 == null)
            return v2 == null ? 0 : -1;
        if (v2 == null)
            return 1;
        if (v1 instanceof Comparable && v1.getClass() == v2.getClass())
            return ((Comparable) v1).compareTo(v2);
        // Values of mixed classes fall back to text order: Integer 10 against Long 9 compares "10"
        // with "9", so 10 sorts first.
        return v1.toString().compareTo(v2.toString());
    }
}
