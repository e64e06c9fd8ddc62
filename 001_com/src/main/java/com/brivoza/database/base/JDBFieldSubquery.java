package com.brivoza.database.base;

import java.io.Serializable;

/**
 * Compares a field with the value of a subquery, or, with a test such as ANY, with each of its
 * values.
 */
public class JDBFieldSubquery implements JDBFieldSelection, Serializable
{
    private JDBField mField;
    private JDBComparisonOp mOperator;
    private JDBSubqueryTestOp mTest;
    private JDBSubquery mSubquery;

    public JDBFieldSubquery(JDBField field, JDBComparisonOp op, JDBSubquery subquery)
    {
        // With no test, the subquery is compared as a single value.
        this(field, op, null, subquery);
    }

    public JDBFieldSubquery(JDBField field, JDBComparisonOp op, JDBSubqueryTestOp test, JDBSubquery subquery)
    {
        // The field, the operator and the subquery are required. Only the test may be null.
        if (field == null)
            throw new NullPointerException("field");
        if (op == null)
            throw new NullPointerException("op");
        if (subquery == null)
            throw new NullPointerException("subquery");
        mField = field;
        mOperator = op;
        mTest = test;
        mSubquery = subquery;
    }

    public JDBField getField()
    {
        return mField;
    }

    public JDBComparisonOp getOperator()
    {
        return mOperator;
    }

    /**
     * @return the quantifier, or null when the subquery yields a single value.
     */
    public JDBSubqueryTestOp getTest()
    {
        return mTest;
    }

    public JDBSubquery getSubquery()
    {
        return mSubquery;
    }

    public String toString()
    {
        // For example, "F > ANY (subquery)" with a test, and "F = (subquery)" without one.
        return mField + " " + mOperator + " " + (mTest != null ? mTest + " " : "") + "(" + mSubquery + ")";
    }
}
