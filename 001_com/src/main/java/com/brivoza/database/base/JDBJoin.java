/*
 * Represents a left-deep join tree. Each node has either a left table or a nested left join, and
 * the chosen constructor sets exactly one of them. Each node also needs a right-hand table, a join
 * type and at least one join criterion, and both constructor forms check these in the shared init.
 * getParticipants walks the nested joins recursively to list the tables from left to right. equals
 * compares the whole tree, including the criteria array element by element.
 */
package com.brivoza.database.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A join of a table, or of an earlier join, with a right-hand table. Joins nest to the left:
 * (A join B) join C.
 */
public class JDBJoin implements Serializable
{
    /**
     * Set only by the table constructors; null whenever mJoin is set.
     */
    private JDBTable mTable;
    /**
     * Set only by the join constructors; null whenever mTable is set.
     */
    private JDBJoin mJoin;
    private JDBTable mRHSTable;
    private JDBJoinType mJoinType;
    /**
     * Holds the array as given, not a copy, and getJoinSelections returns it as is.
     */
    private JDBJoinSelection[] mJoinSelections;

    public JDBJoin(JDBTable table, JDBTable rhsTable, JDBJoinType joinType, JDBJoinSelection joinSelection)
    {
        this(table, rhsTable, joinType, new JDBJoinSelection[] { joinSelection });
    }

    public JDBJoin(JDBTable table, JDBTable rhsTable, JDBJoinType joinType, JDBJoinSelection[] joinSelections)
    {
        if (table == null)
            throw new NullPointerException("table");
        mTable = table;
        init(rhsTable, joinType, joinSelections);
    }

    public JDBJoin(JDBJoin join, JDBTable rhsTable, JDBJoinType joinType, JDBJoinSelection joinSelection)
    {
        this(join, rhsTable, joinType, new JDBJoinSelection[] { joinSelection });
    }

    public JDBJoin(JDBJoin join, JDBTable rhsTable, JDBJoinType joinType, JDBJoinSelection[] joinSelections)
    {
        if (join == null)
            throw new NullPointerException("join");
        mJoin = join;
        init(rhsTable, joinType, joinSelections);
    }

    private void init(JDBTable rhsTable, JDBJoinType joinType, JDBJoinSelection[] joinSelections)
    {
        if (rhsTable == null)
            throw new NullPointerException("rhsTable");
        if (joinType == null)
            throw new NullPointerException("joinType");
        // An empty array is rejected as well as null, so each join has at least one ON criterion.
        if (joinSelections == null || joinSelections.length == 0)
            throw new IllegalArgumentException("joinSelections");
        mRHSTable = rhsTable;
        mJoinType = joinType;
        mJoinSelections = joinSelections;
    }

    /**
     * @return the left-hand table, or null when the left-hand side is a join.
     */
    public JDBTable getTable()
    {
        return mTable;
    }

    /**
     * @return the left-hand join, or null when the left-hand side is a table.
     */
    public JDBJoin getJoin()
    {
        return mJoin;
    }

    public JDBTable getRHSTable()
    {
        return mRHSTable;
    }

    public JDBJoinType getJoinType()
    {
        return mJoinType;
    }

    public JDBJoinSelection[] getJoinSelections()
    {
        return mJoinSelections;
    }

    /**
     * @return every table of the join, from the leftmost to the right-hand table.
     */
    public JDBDatabaseObject[] getParticipants()
    {
        List participants = new ArrayList();
        // The recursion ends at the leftmost node, whose mTable is set; for example, (A join B)
        // join C gives A, B, C.
        if (mJoin != null)
            participants.addAll(Arrays.asList(mJoin.getParticipants()));
        else
            participants.add(mTable);
        participants.add(mRHSTable);
        return (JDBDatabaseObject[]) participants.toArray(new JDBDatabaseObject[participants.size()]);
    }

    public boolean equals(Object object)
    {
        if (!(object instanceof JDBJoin))
            return false;
        JDBJoin other = (JDBJoin) object;
        // The null checks are needed because one of mTable and mJoin is always null. The criteria
        // must match in the same order.
        return (mTable == null ? other.mTable == null : mTable.equals(other.mTable))
            && (mJoin == null ? other.mJoin == null : mJoin.equals(other.mJoin))
            && mRHSTable.equals(other.mRHSTable) && mJoinType == other.mJoinType
            && Arrays.equals(mJoinSelections, other.mJoinSelections);
    }

    public int hashCode()
    {
        // Uses only fields that equals also compares, so equal joins always get equal hash codes.
        return mRHSTable.hashCode() ^ mJoinType.hashCode();
    }

    public String toString()
    {
        // Exactly one of mTable and mJoin is non-null; a nested join prints recursively inside its
        // own parentheses.
        return "(" + (mTable != null ? mTable.toString() : mJoin.toString()) + " " + mJoinType + " "
            + mRHSTable + " ON " + Arrays.asList(mJoinSelections) + ")";
    }
}
