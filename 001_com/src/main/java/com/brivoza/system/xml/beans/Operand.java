/*
 * Bean whose column, list, literal and range fields are independent; setting one does not clear
 * the others, so any combination may be non-null.
 */
package com.brivoza.system.xml.beans;

public class Operand
{
    private Column mColumn;
    /**
     * Refers to this package's List bean, not java.util.List.
     */
    private List mList;
    private ValueHolder mLiteral;
    private Range mRange;

    public Operand()
    {
    }
    
    /**
     * Sets only the literal, through setLiteral; the other three fields stay null.
     */
    public Operand(ValueHolder literal)
    {
        setLiteral(literal);
    }
    
    public ValueHolder getLiteral()
    {
        return mLiteral;
    }

    public Column getColumn()
    {
        return mColumn;
    }
    
    public List getList()
    {
        return mList;
    }
    
    public Range getRange()
    {
        return mRange;
    }

    public void setLiteral(ValueHolder literal)
    {
        mLiteral = literal;
    }
    
    public void setColumn(Column column)
    {
        mColumn = column;
    }

    public void setList(List list)
    {
        mList = list;
    }
    
    public void setRange(Range range)
    {
        mRange = range;
    }
}
