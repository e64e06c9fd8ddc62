/*
 * Checks how JDBDatabaseInput turns an STemplate into database-layer objects. OR-joined where
 * conditions become one composite selection, and a template without where conditions or columns
 * gives nulls, with its order index as the sort. Update columns become field assignments.
 */
package com.brivoza.jas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSortIndex;
import com.brivoza.jas.net.NetConstants;
import com.brivoza.jas.net.STemplate;

import java.util.Iterator;

import org.junit.Test;

public class JDBDatabaseInputTest
{
    @Test
    public void orJoinedConditionsBecomeOneCompositeSelection() throws Exception
    {
        STemplate template = new STemplate("V0101", NetConstants.SELECT);
        // Two conditions on AN8: "=" must come out as EQ and "<>" as NE, in that order.
        template.addWhereOr("AN8", "1", "=", "AN8", "2", "<>");
        // Passing VIEW makes the database object a JDBBusinessView, as checked next.
        JDBDatabaseInput input = new JDBDatabaseInput(template, NetConstants.VIEW, null);

        assertTrue(input.getDatabaseObject() instanceof JDBBusinessView);
        JDBCompositeSelection selection = (JDBCompositeSelection) input.getJDBSelection();
        // The operators and the selections are separate iterators; one OR joins the two
        // comparisons.
        Iterator ops = selection.operators();
        assertSame(JDBConjunctionOp.OR, ops.next());
        Iterator parts = selection.selections();
        assertSame(JDBComparisonOp.EQ, ((JDBFieldComparison) parts.next()).getOperator());
        assertSame(JDBComparisonOp.NE, ((JDBFieldComparison) parts.next()).getOperator());
    }

    @Test
    public void noWhereNoSelectAndOrderIndexSort() throws Exception
    {
        STemplate template = new STemplate("F0101", NetConstants.SELECT);
        template.setOrderIndex(2);
        JDBDatabaseInput input = new JDBDatabaseInput(template, NetConstants.TABLE, null);

        assertNull(input.getJDBSelection());
        assertNull(input.getJDBFields());
        // The order index 2 set above comes back as a JDBSortIndex with index 2.
        assertEquals(2, ((JDBSortIndex) input.getJDBSort()).getIndex());
    }

    @Test
    public void updateColumnsBecomeFieldAssignments() throws Exception
    {
        STemplate template = new STemplate("F0101", NetConstants.UPDATE);
        template.addUpdateColumn("ALPH", "NAME");
        JDBDatabaseInput input = new JDBDatabaseInput(template, NetConstants.TABLE, null);

        assertTrue(input.isUpdate());
        // The assignment is keyed by the column name given to addUpdateColumn and holds its value.
        assertEquals("NAME", input.getJDBFieldAssignment().getValue("ALPH"));
    }
}
