package com.brivoza.system.er.erobjects;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.util.IntegerPool;
import com.brivoza.base.util.LongPool;
import com.brivoza.system.er.base.ExpressionException;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.er.interfaces.IExpression;

import java.io.Serializable;

/**
 * This is the abstract base class for the objects of the executable rules.
 * It primarily implements the getID & set/getDataType methods, and
 * standard constructors.
 */
public abstract class ERObject implements IExpression, Serializable
{
    //
    // Member fields
    //
    protected Object id;
    /**
     * Stays 0 unless setDataType is called; StructERObject presets it to 254.
     */
    protected int dataType;
    
    //
    // Constructors
    //
    public ERObject() {
        super();
    }
    
    public ERObject(Object id) {
        super();
        this.id = id;
    }
    
    public abstract Object getValue(IERStateBase base, int rcode) throws ExpressionException;
    public abstract void setValue(IERStateBase base, int rcode, Object val) throws ExpressionException;
    
    public Object getID() { return id; }
    
    public void setDataType(int i) { dataType = i; }
    public int getDataType() { return dataType; }
    
    /**
     * The base version always returns null, so callers must allow for a null result.
     */
    public tagMathNumeric applyDisplayDecToCurrencyDec(Object value, IERStateBase base, int itemID)
    {
        return null;
    }

    //
    // Common methods
    //
    public static Object createInitialValue(int dataType)
    {
        // Maps a data type code to a starting value. CHAR gets a blank character and BOOLEAN gets
        // FALSE. The integer and long codes get 0, and 11 and 55 get null. Any code not listed,
        // including 0, gets an empty string.
        Object ret = null;
        switch (dataType) {
            case DataTypes.EVDT_CHAR:     // CHAR
                ret = new Character(' ');
                break;
            case DataTypes.EVDT_BYTE:    // BYTE
				String sret = " ";
            case DataTypes.EVDT_SZCHAR:     // SZCHAR
                ret = "";   // has to be blank
                break;
            case DataTypes.EVDT_SHORT:     // SHORT
            case DataTypes.EVDT_USHORT:     // USHORT
            case DataTypes.EVDT_INT:    // INT
                ret = IntegerPool.getInteger(0);
                break;
            case DataTypes.EVDT_LONG:     // LONG
            case DataTypes.EVDT_ULONG:     // ULONG
            case DataTypes.EVDT_ID:     // ID
                ret = LongPool.getLong(0L);
                break;
            case DataTypes.EVDT_MATH_NUMERIC:     // MATHNUMERIC
                ret = new tagMathNumeric("0", 1);
                break;
            case DataTypes.EVDT_JDEDATE:
            case DataTypes.EVDT_JDEUTIME:
                break;  // leave as null
            case DataTypes.EVDT_BOOL:    // BOOLEAN
                ret = Boolean.FALSE;
                break;
            default:
                ret = "";   // other strings are being represent w/ java.lang.String objects in E1AE
                break;
        }
        return ret;
    }
}
