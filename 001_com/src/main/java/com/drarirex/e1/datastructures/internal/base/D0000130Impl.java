package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D0000130;
import com.drarirex.e1.datastructures.D0000130Factory;
import com.drarirex.e1.datastructures.D0000130Metadata;

/**
 * <B>INTENDED FOR INTERNAL USE ONLY.</B>
 */
public class D0000130Impl
    extends CanonicalDataStructure
    implements D0000130
{

    public D0000130Impl()
    {
        // Every instance shares the metadata and factory singletons; the three properties use
        // slots 0, 1 and 2.
        super(D0000130Metadata.getInstance(), D0000130Factory.getInstance());
    } // D0000130Impl

    /**
     * Gets the <code>szCostCenter</code> property.
     *
     * @return  The <code>szCostCenter</code> property.
     */
    @Override
    public String getSzCostCenter()
    {
        // Slot 0 must match setSzCostCenter, or the getter would return another property's value.
        return (String)getPropertyValue(0);
    } // getSzCostCenter

    /**
     * Sets the <code>szCostCenter</code> property.
     *
     * @param  szCostCenter
     *         The <code>szCostCenter</code> property.
     *
     * @throws  IllegalArgumentException
     *          Thrown if an argument's length is out of the acceptable bounds.
     */
    @Override
    public void setSzCostCenter(String szCostCenter)
    {

        // Thirteen characters pass, 14 throw; null skips the check and is stored as is. The throw
        // happens before storing, so the prior value remains.
        if (szCostCenter != null && szCostCenter.length() > 13) {
            throw new IllegalArgumentException("szCostCenter property value cannot exceed 13 characters.");
        }
        setPropertyValue(0, szCostCenter);
    } // setSzCostCenter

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

        // Six characters at most; seven throw without changing the slot.
        if (szCompany != null && szCompany.length() > 6) {
            throw new IllegalArgumentException("szCompany property value cannot exceed 6 characters.");
        }
        setPropertyValue(1, szCompany);
    } // setSzCompany

    /**
     * Gets the <code>szCostCenterDescription</code> property.
     *
     * @return  The <code>szCostCenterDescription</code> property.
     */
    @Override
    public String getSzCostCenterDescription()
    {
        return (String)getPropertyValue(2);
    } // getSzCostCenterDescription

    /**
     * Sets the <code>szCostCenterDescription</code> property.
     *
     * @param  szCostCenterDescription
     *         The <code>szCostCenterDescription</code> property.
     *
     * @throws  IllegalArgumentException
     *          Thrown if an argument's length is out of the acceptable bounds.
     */
    @Override
    public void setSzCostCenterDescription(String szCostCenterDescription)
    {

        // Up to 31 characters is accepted, 32 throws; the empty string passes.
        if (szCostCenterDescription != null && szCostCenterDescription.length() > 31) {
            throw new IllegalArgumentException("szCostCenterDescription property value cannot exceed 31 characters.");
        }
        setPropertyValue(2, szCostCenterDescription);
    } // setSzCostCenterDescription
} // D0000130Impl
