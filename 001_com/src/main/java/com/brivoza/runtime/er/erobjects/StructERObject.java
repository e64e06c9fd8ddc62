/*
 * Holds a structure's members as an array of expressions. The array is stored and returned as
 * given, without using the state or form number. Both constructors set the data type to the
 * structure type.
 */
package com.brivoza.runtime.er.erobjects;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;

/**
 * StructERObject holds members of a structure.
 * 
 */
public class StructERObject extends ERObject {

    /**
     * Object value array of Expressions .
     */
    protected IExpression[] mValue;

    /**
     * StructERObject Constructor
     */
    public StructERObject() {
        // 254 is the structure data type
        this.mDataType = DataTypes.EVDT_STRUCT;
    }

    /**
     * StructERObject Constructor
     */
    public StructERObject(Object id) {
        super(id);
        this.mDataType = DataTypes.EVDT_STRUCT;
    }

    /**
     * Get value.
     */
    public Object getValue(IERState state, int nForm) {
        return (mValue);
    }

    /**
     * Set value.
     */
    public void setValue(IERState state, int nForm, Object value) {
        // The cast throws ClassCastException for anything that is not an IExpression array, and
        // null is accepted and printed as "null".
        this.mValue = (IExpression[])value;
    }

    /**
     * Convert structure to String.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer("StructERObject[");
        sb.append(mId);
        sb.append("] = ");
        if (mValue == null) {
            sb.append("null");
        } else {
            // Members are joined with " | ", so members a, b and c give "StructERObject[id] = a |
            // b | c".
            sb.append(String.valueOf(mValue[0]));
            for (int nIndex = 1; nIndex < mValue.length; nIndex++) {
                sb.append(" | ");
                sb.append(String.valueOf(mValue[nIndex]));
            }
        }
        return (sb.toString());
    }
}
