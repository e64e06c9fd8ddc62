/*
 * Builds in-memory result sets from hand-made rows and wraps them, once in a sorted set and once
 * in row filters, to check ordering, fetching the remaining rows, absolute fetch and matching.
 */
package com.brivoza.database.impl.resultset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;

import org.junit.Test;

/**
 * Rows held in memory are sorted or filtered locally and fetched forward or, when scrollable, by
 * number.
 */
public class JDBSortedResultSetTest
{
    /**
     * Each row has a NAME string and a NUM integer; the first row's metadata serves for the whole
     * set.
     */
    private static JDBFieldMap row(String name, int number) throws Exception
    {
        return new JDBFieldAssignment(new String[] { "NAME", "NUM" }, new Object[] { name, new Integer(number) });
    }

    @Test
    public void sortsDescendingAndFetchesByNumber() throws Exception
    {
        JDBFieldMap[] rows = { row("b", 2), row("a", 3), row("c", 1) };
        // The third argument is true here and false below, and only this set is later fetched by
        // number.
        JDBLocalResultSet source = new JDBLocalResultSet(rows[0].getFieldMetaData(), rows, true);

        JDBSortedResultSet sorted = new JDBSortedResultSet(source,
            new JDBSortField[] { new JDBSortField(new JDBField("NUM"), JDBSortDirection.DESCENDING) });

        // Descending by NUM gives a (3), b (2), c (1). After a, fetchNext(-1) returns the two rows
        // left and a further fetchNext gives null, yet fetchAbsolute(3) still reaches c by its
        // 1-based position.
        assertEquals("a", sorted.fetchNext().getString("NAME"));
        assertEquals(2, sorted.fetchNext(-1).length);
        assertNull(sorted.fetchNext());
        assertEquals("c", sorted.fetchAbsolute(3).getString("NAME"));
    }

    @Test
    public void filtersByAnExactLikePatternAndPassesOverEmptyValues() throws Exception
    {
        JDBFieldMap[] rows = { row("F0101", 1), row("F01011", 2), row(null, 3) };
        JDBLocalResultSet source = new JDBLocalResultSet(rows[0].getFieldMetaData(), rows, false);

        JDBFilteredByRowResultSet filtered = new JDBFilteredByRowResultSet(source,
            new JDBFieldComparison(new JDBField("NAME"), JDBComparisonOp.LIKE, "F0101"));

        // A LIKE pattern without wildcards matches F0101 exactly, not F01011, and the row with a
        // null name is passed over without failing.
        assertEquals(1, filtered.fetchNext(-1).length);
        // A fresh source is built because the first filter has already read the previous source to
        // its end.
        source = new JDBLocalResultSet(rows[0].getFieldMetaData(), rows, false);
        filtered = new JDBFilteredByRowResultSet(source,
            new JDBFieldComparison(new JDBField("NAME"), JDBComparisonOp.EQ, "F01011"));
        assertEquals(2, filtered.fetchNext().getValue("NUM"));
    }
}
