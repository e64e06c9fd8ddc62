package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D0000045;
import com.drarirex.e1.datastructures.D0000045Factory;
import com.drarirex.e1.datastructures.D0000045Metadata;

/**
 * <B>INTENDED FOR INTERNAL USE ONLY.</B>
 */
public class D0000045Impl
    extends CanonicalDataStructure
    implements D0000045
{

    public D0000045Impl()
    {
        // Every instance shares the same metadata and factory singletons; only the property values
        // belong to the instance.
        super(D0000045Metadata.getInstance(), D0000045Factory.getInstance());
    } // D0000045Impl

    /**
     * Gets the <code>mnMathNumeric01</code> property.
     *
     * @return  The <code>mnMathNumeric01</code> property.
     */
    @Override
    public MathNumeric getMnMathNumeric01()
    {
        // Slot 0 must match the index used by setMnMathNumeric01; the cast throws
        // ClassCastException if the slot holds anything other than a MathNumeric.
        return (MathNumeric)getPropertyValue(0);
    } // getMnMathNumeric01

    /**
     * Sets the <code>mnMathNumeric01</code> property.
     *
     * @param  mnMathNumeric01
     *         The <code>mnMathNumeric01</code> property.
     */
    @Override
    public void setMnMathNumeric01(MathNumeric mnMathNumeric01)
    {
        // No validation here: null or any MathNumeric is stored as given.
        setPropertyValue(0, mnMathNumeric01);
    } // setMnMathNumeric01

    /**
     * Gets the <code>szVideoConstant30A</code> property.
     *
     * @return  The <code>szVideoConstant30A</code> property.
     */
    @Override
    public String getSzVideoConstant30A()
    {
        return (String)getPropertyValue(1);
    } // getSzVideoConstant30A

    /**
     * Sets the <code>szVideoConstant30A</code> property.
     *
     * @param  szVideoConstant30A
     *         The <code>szVideoConstant30A</code> property.
     *
     * @throws  IllegalArgumentException
     *          Thrown if an argument's length is out of the acceptable bounds.
     */
    @Override
    public void setSzVideoConstant30A(String szVideoConstant30A)
    {

        // Null skips the check and is stored as is. The limit is inclusive: a 31-character value
        // is accepted, 32 throws before anything is stored.
        if (szVideoConstant30A != null && szVideoConstant30A.length() > 31) {
            throw new IllegalArgumentException("szVideoConstant30A property value cannot exceed 31 characters.");
        }
        setPropertyValue(1, szVideoConstant30A);
    } // setSzVideoConstant30A
} // D0000045Impl
