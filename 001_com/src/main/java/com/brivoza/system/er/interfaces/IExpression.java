package com.brivoza.system.er.interfaces;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.system.er.base.ExpressionException;

/**
 * An object that represents a single identifiable item of the executable
 * rules, with its value, data type and ID.
 */

public interface IExpression
{
    /**
     * A value can live in the state base rather than in the expression, so every access passes the
     * base along.
     */
    public Object getValue(IERStateBase base, int rcode) throws ExpressionException;
    public void setValue(IERStateBase base, int rcode, Object val) throws ExpressionException;
    
    public int getDataType();
    public Object getID();
    
    /**
     * ERObject's default implementation returns null.
     */
    public tagMathNumeric applyDisplayDecToCurrencyDec(Object value, IERStateBase base, int itemID);
}
