package com.brivoza.database.impl.math;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;

import java.math.BigDecimal;

/**
 * A SET clause term computed by the database, target = source operator number, such as
 * SEQ = SEQ + 1.
 */
public class JDBMathFieldAssignment
{
    private JDBField mTarget;
    private JDBField mSource;
    private JDBMathOperator mOperator;
    private BigDecimal mOperand;

    /**
     * @throws JDBException if the operand is not a number
     */
    public JDBMathFieldAssignment(JDBField target, JDBField source, JDBMathOperator operator, String operand)
        throws JDBException
    {
        mTarget = target;
        mSource = source;
        mOperator = operator;
        try
        {
            // The operand is parsed here, so only a number can reach the SQL text.
            mOperand = new BigDecimal(operand.trim());
        }
        catch (RuntimeException e)
        {
            // A null operand (NullPointerException from trim) and non-numeric text
            // (NumberFormatException) both end here.
            throw new JDBException(JDBErrorCode.VALUE_NOT_VALID_FOR_FIELD, operand, target);
        }
    }

    /**
     * @return the SQL text of the term, such as "CFRSEQN = CFRSEQN + 1".
     */
    public String getFinalExpression()
    {
        // toPlainString keeps exponent notation out of the SQL: an operand of 1E+2 is written as
        // 100.
        return mTarget.getField() + " = " + mSource.getField() + " " + mOperator + " " + mOperand.toPlainString();
    }

    public String toString()
    {
        return getFinalExpression();
    }
}
