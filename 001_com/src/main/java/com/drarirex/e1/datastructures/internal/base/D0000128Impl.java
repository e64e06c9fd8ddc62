package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D0000128;
import com.drarirex.e1.datastructures.D0000128Factory;
import com.drarirex.e1.datastructures.D0000128Metadata;

/**
 * <B>INTENDED FOR INTERNAL USE ONLY.</B>
 */
public class D0000128Impl
    extends CanonicalDataStructure
    implements D0000128
{

    public D0000128Impl()
    {
        // Every instance shares the metadata and factory singletons; only property values are per
        // instance.
        super(D0000128Metadata.getInstance(), D0000128Factory.getInstance());
    } // D0000128Impl

    /**
     * Gets the <code>szCompany</code> property.
     *
     * @return  The <code>szCompany</code> property.
     */
    @Override
    public String getSzCompany()
    {
        // Index 0 here must match setSzCompany; the four properties occupy slots 0 to 3 in
        // declaration order.
        return (String)getPropertyValue(0);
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

        // Null skips the check and is stored. Six characters are accepted, seven throw and leave
        // the slot unchanged.
        if (szCompany != null && szCompany.length() > 6) {
            throw new IllegalArgumentException("szCompany property value cannot exceed 6 characters.");
        }
        setPropertyValue(0, szCompany);
    } // setSzCompany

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

        // Four characters at most: a four-character code is stored, five throws.
        if (szCurrencyCode != null && szCurrencyCode.length() > 4) {
            throw new IllegalArgumentException("szCurrencyCode property value cannot exceed 4 characters.");
        }
        setPropertyValue(1, szCurrencyCode);
    } // setSzCurrencyCode

    /**
     * Gets the <code>cDetailedCurrencyRestatement</code> property.
     *
     * @return  The <code>cDetailedCurrencyRestatement</code> property.
     */
    @Override
    public String getCDetailedCurrencyRestatement()
    {
        // Although this property holds a single character, it is stored and returned as a String,
        // so callers compare strings rather than chars.
        return (String)getPropertyValue(2);
    } // getCDetailedCurrencyRestatement

    /**
     * Sets the <code>cDetailedCurrencyRestatement</code> property.
     *
     * @param  cDetailedCurrencyRestatement
     *         The <code>cDetailedCurrencyRestatement</code> property.
     *
     * @throws  IllegalArgumentException
     *          Thrown if an argument's length is out of the acceptable bounds.
     */
    @Override
    public void setCDetailedCurrencyRestatement(String cDetailedCurrencyRestatement)
    {

        // A one-character limit: "Y" and the empty string pass, "YN" throws. Null is still
        // accepted.
        if (cDetailedCurrencyRestatement != null && cDetailedCurrencyRestatement.length() > 1) {
            throw new IllegalArgumentException("cDetailedCurrencyRestatement property value cannot exceed 1 characters.");
        }
        setPropertyValue(2, cDetailedCurrencyRestatement);
    } // setCDetailedCurrencyRestatement

    /**
     * Gets the <code>cPostByCurrency</code> property.
     *
     * @return  The <code>cPostByCurrency</code> property.
     */
    @Override
    public String getCPostByCurrency()
    {
        return (String)getPropertyValue(3);
    } // getCPostByCurrency

    /**
     * Sets the <code>cPostByCurrency</code> property.
     *
     * @param  cPostByCurrency
     *         The <code>cPostByCurrency</code> property.
     *
     * @throws  IllegalArgumentException
     *          Thrown if an argument's length is out of the acceptable bounds.
     */
    @Override
    public void setCPostByCurrency(String cPostByCurrency)
    {

        // Same one-character rule as cDetailedCurrencyRestatement; the check runs before the value
        // is stored.
        if (cPostByCurrency != null && cPostByCurrency.length() > 1) {
            throw new IllegalArgumentException("cPostByCurrency property value cannot exceed 1 characters.");
        }
        setPropertyValue(3, cPostByCurrency);
    } // setCPostByCurrency
} // D0000128Impl
