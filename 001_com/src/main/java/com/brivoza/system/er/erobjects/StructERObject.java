/*
 * Holds a struct as an array of expressions stored in the object, ignoring the state base and
 * return code. The data type is fixed to the struct type by an instance initializer, which runs
 * before the body of either constructor.
 */
package com.brivoza.system.er.erobjects;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.er.interfaces.IExpression;

public class StructERObject extends ERObject
{
    protected IExpression[] value;
    
    // struct data type
    {
       dataType = DataTypes.EVDT_STRUCT;
    }
    
    //
    // Constructor
    //
    public StructERObject() { super(); }
    public StructERObject(Object id)
    {
        super(id);
    }

    public Object getValue(IERStateBase base, int rcode)
    {
        return value;
    }
    
    public void setValue(IERStateBase base, int rcode, Object val)
    {
        // Any non-null value that is not an IExpression array makes this cast throw
        // ClassCastException.
        value = (IExpression[])val;
    }
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer("StructERObject[");
        sb.append(id);
        sb.append("] = ");
        if (value == null)
            sb.append("null");
        else
        {
            // Members are joined with " | ", so two members a and b print as StructERObject[id] =
            // a | b.
            sb.append(String.valueOf(value[0]));
            for(int i=1; i<value.length; i++)
            {
                sb.append(" | ");
                sb.append(String.valueOf(value[i]));
            }
        }
        return sb.toString();
    }
}
