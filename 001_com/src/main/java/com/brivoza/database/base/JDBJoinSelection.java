/*
 * Holds one join criterion of the form field, operator, field, with all three parts required, and
 * can produce its mirror image with the sides exchanged. equals and hashCode depend on side order,
 * so A = B and B = A are different criteria.
 */
package com.brivoza.database.base;

import java.io.Serializable;

/**
 * A join criterion comparing a field of one table with a field of another.
 */
public class JDBJoinSelection implements Serializable
{
    private JDBField mField;
    private JDBComparisonOp mOperator;
    private JDBField mRHSField;

    public JDBJoinSelection(JDBField field, JDBComparisonOp op, JDBField rhsField)
    {
        if (field == null)
            throw new NullPointerException("field");
        if (op == null)
            throw new NullPointerException("op");
        if (rhsField == null)
            throw new NullPointerException("rhsField");
        mField = field;
        mOperator = op;
        mRHSField = rhsField;
    }

    public JDBField getField()
    {
        return mField;
    }

    public JDBComparisonOp getOperator()
    {
        return mOperator;
    }

    public JDBField getRHSField()
    {
        return mRHSField;
    }

    /**
     * @return the same criterion with its sides swapped, the operator mirrored so that
     *   A &lt; B becomes B &gt; A.
     */
    public JDBJoinSelection invert()
    {
        JDBComparisonOp op = mOperator;
        // Only the four ordering operators change direction; any other operator is kept as is.
        if (op == JDBComparisonOp.LT)
            op = JDBComparisonOp.GT;
        else if (op == JDBComparisonOp.GT)
            op = JDBComparisonOp.LT;
        else if (op == JDBComparisonOp.LE)
            op = JDBComparisonOp.GE;
        else if (op == JDBComparisonOp.GE)
            op = JDBComparisonOp.LE;
        // Returns a new object and leaves this criterion unchanged; for example, F1 LE F2 gives F2
        // GE F1.
        return new JDBJoinSelection(mRHSField, op, mField);
    }

    public boolean equals(Object object)
    {
        if (!(object instanceof JDBJoinSelection))
            return false;
        JDBJoinSelection other = (JDBJoinSelection) object;
        // Side order matters here, so a criterion and its inverse are not equal.
        return mField.equals(other.mField) && mOperator == other.mOperator && mRHSField.equals(other.mRHSField);
    }

    public int hashCode()
    {
        // XORs the two field hashes and leaves the operator out, which is still consistent because
        // equal criteria also have equal fields.
        return mField.hashCode() ^ mRHSField.hashCode();
    }

    public String toString()
    {
        return mField + " " + mOperator + " " + mRHSField;
    }
}
