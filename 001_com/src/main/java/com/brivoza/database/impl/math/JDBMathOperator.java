package com.brivoza.database.impl.math;

/**
 * Arithmetic operators of a computed SET clause; toString gives the SQL operator.
 */
public final class JDBMathOperator
{
    public static final JDBMathOperator ADD = new JDBMathOperator("+");
    public static final JDBMathOperator SUBTRACT = new JDBMathOperator("-");
    public static final JDBMathOperator MULTIPLY = new JDBMathOperator("*");
    public static final JDBMathOperator DIVIDE = new JDBMathOperator("/");

    private final String mText;

    /**
     * Private, so these four are the only operators and can be compared with ==.
     */
    private JDBMathOperator(String text)
    {
        mText = text;
    }

    public String toString()
    {
        return mText;
    }
}
