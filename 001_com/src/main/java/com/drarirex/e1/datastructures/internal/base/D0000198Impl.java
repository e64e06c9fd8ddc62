package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D0000198;
import com.drarirex.e1.datastructures.D0000198Factory;
import com.drarirex.e1.datastructures.D0000198Metadata;

/**
 * <B>INTENDED FOR INTERNAL USE ONLY.</B>
 */
public class D0000198Impl
    extends CanonicalDataStructure
    implements D0000198
{

    public D0000198Impl()
    {
        // Every instance shares the metadata and factory singletons; slots 0 to 3 follow the order
        // of the properties below.
        super(D0000198Metadata.getInstance(), D0000198Factory.getInstance());
    } // D0000198Impl

    /**
     * Gets the <code>mnAmount</code> property.
     *
     * @return  The <code>mnAmount</code> property.
     */
    @Override
    public MathNumeric getMnAmount()
    {
        // Slot 0 must match setMnAmount; the cast fails with ClassCastException if anything other
        // than a MathNumeric is stored there.
        return (MathNumeric)getPropertyValue(0);
    } // getMnAmount

    /**
     * Sets the <code>mnAmount</code> property.
     *
     * @param  mnAmount
     *         The <code>mnAmount</code> property.
     */
    @Override
    public void setMnAmount(MathNumeric mnAmount)
    {
        // No validation: null or any MathNumeric is stored unchanged.
        setPropertyValue(0, mnAmount);
    } // setMnAmount

    /**
     * Gets the <code>szCurrencyCode</code> property.
     *
     * @return  The <code>szCurrencyCode</code> property.
     */
    @Override
    public String getSzCurrencyCode()
    {
        return (String)getPropertyValue(1);
    } // getSzCurrencyCode

    /**
     * Sets the <code>szCurrencyCode</code> property.
     *
     * @param  szCurrencyCode
     *         The <code>szCurrencyCode</code> property.
     *
     * @throws  IllegalArgumentException
     *          Thrown if an argument's length is out of the acceptable bounds.
     */
    @Override
    public void setSzCurrencyCode(String szCurrencyCode)
    {

        // Null skips the check and is stored. Four characters are accepted; five throw before
        // anything is written.
        if (szCurrencyCode != null && szCurrencyCode.length() > 4) {
            throw new IllegalArgumentException("szCurrencyCode property value cannot exceed 4 characters.");
        }
        setPropertyValue(1, szCurrencyCode);
    } // setSzCurrencyCode

    /**
     * Gets the <code>nNumberOfDecimals</code> property.
     *
     * @return  The <code>nNumberOfDecimals</code> property.
     */
    @Override
    public Integer getNNumberOfDecimals()
    {
        // The cast expects an Integer in slot 2; a value of another type written there would throw
        // ClassCastException here.
        return (Integer)getPropertyValue(2);
    } // getNNumberOfDecimals

    /**
     * Sets the <code>nNumberOfDecimals</code> property.
     *
     * @param  nNumberOfDecimals
     *         The <code>nNumberOfDecimals</code> property.
     */
    @Override
    public void setNNumberOfDecimals(Integer nNumberOfDecimals)
    {
        // Stored without a range check, so negative or null counts are kept exactly as given.
        setPropertyValue(2, nNumberOfDecimals);
    } // setNNumberOfDecimals

    /**
     * Gets the <code>szDataDictionaryItem</code> property.
     *
     * @return  The <code>szDataDictionaryItem</code> property.
     */
    @Override
    public String getSzDataDictionaryItem()
    {
        return (String)getPropertyValue(3);
    } // getSzDataDictionaryItem

    /**
     * Sets the <code>szDataDictionaryItem</code> property.
     *
     * @param  szDataDictionaryItem
     *         The <code>szDataDictionaryItem</code> property.
     *
     * @throws  IllegalArgumentException
     *          Thrown if an argument's length is out of the acceptable bounds.
     */
    @Override
    public void setSzDataDictionaryItem(String szDataDictionaryItem)
    {

        // Eleven characters is the inclusive maximum: 11 pass, 12 throw; null and the empty string
        // pass.
        if (szDataDictionaryItem != null && szDataDictionaryItem.length() > 11) {
            throw new IllegalArgumentException("szDataDictionaryItem property value cannot exceed 11 characters.");
        }
        setPropertyValue(3, szDataDictionaryItem);
    } // setSzDataDictionaryItem
} // D0000198Impl
