package com.brivoza.database.impl.resultset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;

import org.junit.Test;

/**
 * Rows held in memory are sorted locally and fetched forward or, when scrollable, by number.
 */
public class JDBSortedResultSetTest
{
    private static JDBFieldMap row(String name, int number) throws Exception
    {
        return new JDBFieldAssignment(new String[] { "NAME", "NUM" }, new Object[] { name, new Integer(number) });
    }

    @Test
    public void sortsDescendingAndFetchesByNumber() throws Exception
    {
        JDBFieldMap[] rows = { row("b", 2), row("a", 3), row("c", 1) };
        JDBLocalResultSet source = new JDBLocalResultSet(rows[0].getFieldMetaData(), rows, true);

        JDBSortedResultSet sorted = new JDBSortedResultSet(source,
            new JDBSortField[] { new JDBSortField(new JDBField("NUM"), JDBSortDirection.DESCENDING) });

        assertEquals("a", sorted.fetchNext().getString("NAME"));
        assertEquals(2, sorted.fetchNext(-1).length);
        assertNull(sorted.fetchNext());
        assertEquals("c", sorted.fetchAbsolute(3).getString("NAME"));
    }
}
