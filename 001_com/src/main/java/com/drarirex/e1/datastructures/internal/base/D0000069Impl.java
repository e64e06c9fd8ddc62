package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D0000069;
import com.drarirex.e1.datastructures.D0000069Factory;
import com.drarirex.e1.datastructures.D0000069Metadata;

/**
 * <B>INTENDED FOR INTERNAL USE ONLY.</B>
 */
public class D0000069Impl
    extends CanonicalDataStructure
    implements D0000069
{

    public D0000069Impl()
    {
        // All instances share the metadata and factory singletons; slots 0, 1 and 2 follow the
        // order of the properties below.
        super(D0000069Metadata.getInstance(), D0000069Factory.getInstance());
    } // D0000069Impl

    /**
     * Gets the <code>szLedgerType</code> property.
     *
     * @return  The <code>szLedgerType</code> property.
     */
    @Override
    public String getSzLedgerType()
    {
        // This getter and setSzLedgerType must both use index 0; reusing an index elsewhere would
        // make two properties share one slot.
        return (String)getPropertyValue(0);
    } // getSzLedgerType

    /**
     * Sets the <code>szLedgerType</code> property.
     *
     * @param  szLedgerType
     *         The <code>szLedgerType</code> property.
     *
     * @throws  IllegalArgumentException
     *          Thrown if an argument's length is out of the acceptable bounds.
     */
    @Override
    public void setSzLedgerType(String szLedgerType)
    {

        // Null skips the length check and is stored. Three characters are the maximum; a
        // four-character value throws before anything is stored.
        if (szLedgerType != null && szLedgerType.length() > 3) {
            throw new IllegalArgumentException("szLedgerType property value cannot exceed 3 characters.");
        }
        setPropertyValue(0, szLedgerType);
    } // setSzLedgerType

    /**
     * Gets the <code>szCompany</code> property.
     *
     * @return  The <code>szCompany</code> property.
     */
    @Override
    public String getSzCompany()
    {
        return (String)getPropertyValue(1);
    } // getSzCompany

    /**
     * Sets the <code>szCompany</code> property.
     *
     * @param  szCompany
     *         The <code>szCompany</code> property.
     *
     * @throws  IllegalArgumentException
     *          Thrown if an argument's length is out of the acceptable bounds.
     */
    @Override
    public void setSzCompany(String szCompany)
    {

        // Six characters pass, seven throw; the exception leaves the old value untouched.
        if (szCompany != null && szCompany.length() > 6) {
            throw new IllegalArgumentException("szCompany property value cannot exceed 6 characters.");
        }
        setPropertyValue(1, szCompany);
    } // setSzCompany

    /**
     * Gets the <code>szCurrencyCodeFrom</code> property.
     *
     * @return  The <code>szCurrencyCodeFrom</code> property.
     */
    @Override
    public String getSzCurrencyCodeFrom()
    {
        return (String)getPropertyValue(2);
    } // getSzCurrencyCodeFrom

    /**
     * Sets the <code>szCurrencyCodeFrom</code> property.
     *
     * @param  szCurrencyCodeFrom
     *         The <code>szCurrencyCodeFrom</code> property.
     *
     * @throws  IllegalArgumentException
     *          Thrown if an argument's length is out of the acceptable bounds.
     */
    @Override
    public void setSzCurrencyCodeFrom(String szCurrencyCodeFrom)
    {

        // Limit of 4: a four-character value is stored, five throws. Null and the empty string
        // both pass.
        if (szCurrencyCodeFrom != null && szCurrencyCodeFrom.length() > 4) {
            throw new IllegalArgumentException("szCurrencyCodeFrom property value cannot exceed 4 characters.");
        }
        setPropertyValue(2, szCurrencyCodeFrom);
    } // setSzCurrencyCodeFrom
} // D0000069Impl
