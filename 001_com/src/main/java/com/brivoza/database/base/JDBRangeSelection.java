/*
 * Holds one range condition on a single database field: the field, a lower bound, an upper bound
 * and a flag that inverts the test. Constructors that take a field name build the field through
 * JDBField.newField and pass it to the constructors that take a JDBField, which check their input
 * and store the values. After construction the object is only read, through the getters, equals,
 * hashCode and toString, whose text has the shape "field [NOT] BETWEEN min AND max".
 */
package com.brivoza.database.base;

public class JDBRangeSelection implements JDBFieldSelection
{
    private JDBField mField = null;
    /**
     * Bounds are kept as objects, and the primitive constructors box them to Integer or Double. A
     * range built from ints therefore never equals a range built from doubles with the same
     * numbers: Integer 5 is not equal to Double 5.0.
     */
    private Object   mMinValue = null;
    private Object   mMaxValue = null;
    /**
     * Stays false in the constructors without a negated argument, so those build a plain,
     * non-inverted range.
     */
    private boolean  mNegated = false;

    /**
     * Declared to throw JDBException because the field is built from its name in JDBField.newField
     * before any check in this class runs.
     */
    public JDBRangeSelection(String fieldName, int minValue, int maxValue) throws JDBException
    {
        this(JDBField.newField(fieldName), minValue, maxValue);
    }

    public JDBRangeSelection(String fieldName, int minValue, int maxValue, boolean negated) throws JDBException
    {
        this(JDBField.newField(fieldName), minValue, maxValue, negated);
    }

    public JDBRangeSelection(String fieldName, double minValue, double maxValue) throws JDBException
    {
        this(JDBField.newField(fieldName), minValue, maxValue);
    }
    
    public JDBRangeSelection(String fieldName, double minValue, double maxValue, boolean negated) throws JDBException
    {
        this(JDBField.newField(fieldName), minValue, maxValue, negated);
    }
    
    public JDBRangeSelection(String fieldName, Object minValue, Object maxValue) throws JDBException
    {
        this(JDBField.newField(fieldName), minValue, maxValue);
    }
    
    public JDBRangeSelection(String fieldName, Object minValue, Object maxValue, boolean negated) throws JDBException
    {
        this(JDBField.newField(fieldName), minValue, maxValue, negated);
    }
    
    public JDBRangeSelection(JDBField field, int minValue, int maxValue)
    {
        super();
        // A null field is reported as NullPointerException, while null bounds in the object
        // constructors are reported as IllegalArgumentException.
        if (field == null)
        {
            throw new NullPointerException("field");
        }
        // A field that carries a field function is refused, so every stored field returns null
        // from getFieldFunction().
        if (field.getFieldFunction() != null)
        {
            throw new IllegalArgumentException("JDBFieldFunction is not allowed in JDBFields of JDBRangeSelection");
        }
        mField = field;
        mMinValue = new Integer(minValue);
        mMaxValue = new Integer(maxValue);
    }
    
    public JDBRangeSelection(JDBField field, int minValue, int maxValue, boolean negated)
    
    {
        super();
        if (field == null)
        {
            throw new NullPointerException("field"); 
        }
        if (field.getFieldFunction() != null)
        {
            throw new IllegalArgumentException("JDBFieldFunction is not allowed in JDBFields of JDBRangeSelection");
        }
        mField = field;
        mMinValue = new Integer(minValue);
        mMaxValue = new Integer(maxValue);
        mNegated = negated;
    }

    public JDBRangeSelection(JDBField field, double minValue, double maxValue)
    {
        super();
        if (field == null)
        {
            throw new NullPointerException("field");
        }
        if (field.getFieldFunction() != null)
        {
            throw new IllegalArgumentException("JDBFieldFunction is not allowed in JDBFields of JDBRangeSelection");
        }
        mField = field;
        mMinValue = new Double(minValue);
        mMaxValue = new Double(maxValue);
    }

    public JDBRangeSelection(JDBField field, double minValue, double maxValue, boolean negated)
    {
        super();
        if (field == null)
        {
            throw new NullPointerException("field");
        }
        if (field.getFieldFunction() != null)
        {
            throw new IllegalArgumentException("JDBFieldFunction is not allowed in JDBFields of JDBRangeSelection");
        }
        mField = field;
        mMinValue = new Double(minValue);
        mMaxValue = new Double(maxValue);
        mNegated = negated;
    }

    public JDBRangeSelection(JDBField field, Object minValue, Object maxValue)
    {
        super();
        if (field == null)
        {
            throw new NullPointerException("field");
        }
        // The primitive constructors cannot receive null bounds, so only the object constructors
        // check for them. These checks ensure equals and hashCode always have non-null bounds to
        // dereference.
        if (minValue == null)
        {
            throw new IllegalArgumentException("minValue");
        }
        if (maxValue == null)
        {
            throw new IllegalArgumentException("maxValue");
        }
        if (field.getFieldFunction() != null)
        {
            throw new IllegalArgumentException("JDBFieldFunction is not allowed in JDBFields of JDBRangeSelection");
        }
        mField = field;
        mMinValue = minValue;
        mMaxValue = maxValue;
    }

    public JDBRangeSelection(JDBField field, Object minValue, Object maxValue, boolean negated)
    {
        super();
        if (field == null)
        {
            throw new NullPointerException("field");
        }
        if (minValue == null)
        {
            throw new IllegalArgumentException("minValue");
        }
        if (maxValue == null)
        {
            throw new IllegalArgumentException("maxValue");
        }
        if (field.getFieldFunction() != null)
        {
            throw new IllegalArgumentException("JDBFieldFunction is not allowed in JDBFields of JDBRangeSelection");
        }
        mField = field;
        mMinValue = minValue;
        mMaxValue = maxValue;
        mNegated = negated;
    }

    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        // Any object that is not a JDBRangeSelection, including null, gives false here, before the
        // cast.
        if (!(o instanceof JDBRangeSelection))
        {
            return false;
        }
        JDBRangeSelection p = (JDBRangeSelection) o;
        // All four parts must match. The bounds are compared with their own equals, so their types
        // must match as well as their values.
        return (p.mField.equals(mField) && p.mMinValue.equals(mMinValue) 
            && p.mMaxValue.equals(mMaxValue) && p.mNegated == mNegated);
    }

    public JDBField getField()
    {
        return mField;
    }

    public Object getMaxValue()
    {
        return mMaxValue;
    }

    public Object getMinValue()
    {
        return mMinValue;
    }

    public int hashCode()
    {
        int result = 17;
        result = 37 * result + mField.hashCode();
        result = 37 * result + mMinValue.hashCode();
        result = 37 * result + mMaxValue.hashCode();
        // true adds 0 and false adds 1, so a negated selection and a plain one with the same field
        // and bounds get different hash codes, in line with equals.
        result = 37 * result + (mNegated ? 0 : 1);
        return result;
    }

    public boolean isNegated()
    {
        return mNegated;
    }

    /**
     * If the field prints as AMOUNT, the bounds are 1 and 10 and negation is set, the result is
     * "AMOUNT NOT BETWEEN 1 AND 10". Without negation, the NOT is left out.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(40);
        buffer.append(mField);
        if (mNegated)
        {
            buffer.append(" NOT");
        }
        buffer.append(" BETWEEN ");
        buffer.append(mMinValue);
        buffer.append(" AND ");
        buffer.append(mMaxValue);
        return buffer.toString();
    }

}
