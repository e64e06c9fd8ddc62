/*
 * Builds a join of A and B and nests it as the left side of an outer join with C, then checks the
 * participant order and the inner join that the outer join keeps. It separately checks that
 * inverting a join condition swaps its fields and mirrors its comparison.
 */
package com.brivoza.database.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Joins nest to the left; their participants decide the tables and aliases of the SQL.
 */
public class JDBJoinTest
{
    @Test
    public void participantsRunFromTheLeftmostTableToTheLastRightHandTable()
    {
        JDBTable a = new JDBTable("A");
        JDBTable b = new JDBTable("B");
        JDBTable c = new JDBTable("C");
        JDBJoin ab = new JDBJoin(a, b, JDBJoinType.SIMPLE_JOIN,
                                 new JDBJoinSelection(new JDBField(a, "K"), JDBComparisonOp.EQ, new JDBField(b, "K")));
        // The left side is the join ab itself, so the participants of abc come from ab, followed
        // by C.
        JDBJoin abc = new JDBJoin(ab, c, JDBJoinType.LEFT_OUTER_JOIN,
                                  new JDBJoinSelection(new JDBField(b, "X"), JDBComparisonOp.EQ, new JDBField(c, "X")));

        assertArrayEquals(new JDBDatabaseObject[] { a, b, c }, abc.getParticipants());
        assertSame(ab, abc.getJoin());
    }

    @Test
    public void invertSwapsTheSidesAndMirrorsTheOperator()
    {
        JDBField left = new JDBField(new JDBTable("A"), "K");
        JDBField right = new JDBField(new JDBTable("B"), "K");

        // A < B read from the other side is B > A, so LT becomes GT.
        JDBJoinSelection inverted = new JDBJoinSelection(left, JDBComparisonOp.LT, right).invert();

        assertEquals(right, inverted.getField());
        assertSame(JDBComparisonOp.GT, inverted.getOperator());
        assertEquals(left, inverted.getRHSField());
    }
}
