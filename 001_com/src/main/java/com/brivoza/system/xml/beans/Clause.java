package com.brivoza.system.xml.beans;

/**
* Clause Class
*/
public class Clause
{
    private Column mColumn;
    private String mType;
    /**
     * Case sensitivity and include-similar are kept as raw strings. No value is checked or
     * converted here.
     */
    private String mCaseSensitive;
    private String mIncSimilar;
    /**
     * Column, operand, operator and parens are independent. Nothing requires any of them to be
     * set.
     */
    private Operand mOperand;
    private Operator mOperator;
    private Parens mParens;

    /**
    * Get the Type
    */
    public String getType()
    {
        return mType;
    }

    /**
    * Set the Type
    * @param type String
    */
    public void setType(String type)
    {
        mType = type;
    }

    /**
    * Get the Case Sensitivity
    */
    public String getCaseSensitive()
    {
        return mCaseSensitive;
    }

    /**
    * Set the Case Sensitive
    * @param caseSensitive String
    */
    public void setCaseSensitive(String caseSensitive)
    {
        mCaseSensitive = caseSensitive;
    }

    /**
    * Get Included Similar
    */
    public String getIncSimilar()
    {
        return mIncSimilar;
    }

    /**
    * Set Include Similar
    * @param incSimilar String
    */
    public void setIncSimilar(String incSimilar)
    {
        mIncSimilar = incSimilar;
    }

    public Column getColumn()
    {
        return mColumn;
    }
    
    public void setColumn(Column column)
    {
        mColumn = column;
    }
    
    /**
    * Get the Operator
    */
    public Operator getOperator()
    {
        return mOperator;
    }

    /**
    * Set the Operator
    * @param operator Operator
    */
    public void setOperator(Operator operator)
    {
        mOperator = operator;
    }

    /**
    * Get the Operand
    */
    public Operand getOperand()
    {
        return mOperand;
    }

    /**
    * Set the Operand
    * @param operand Operand
    */
    public void setOperand(Operand operand)
    {
        mOperand = operand;
    }

    /**
    * Get the Parens
    */
    public Parens getParens()
    {
        return mParens;
    }

    /**
    * Set the Parens
    * @param parens Parens
    */
    public void setParens(Parens parens)
    {
        mParens = parens;
    }
}
