package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D0000095;
import com.drarirex.e1.datastructures.D0000095Factory;
import com.drarirex.e1.datastructures.D0000095Metadata;

/**
 * <B>INTENDED FOR INTERNAL USE ONLY.</B>
 */
public class D0000095Impl
    extends CanonicalDataStructure
    implements D0000095
{

    public D0000095Impl()
    {
        // Every instance shares the metadata and factory singletons; only the four property values
        // differ between instances.
        super(D0000095Metadata.getInstance(), D0000095Factory.getInstance());
    } // D0000095Impl

    /**
     * Gets the <code>idBhvrErrorId</code> property.
     *
     * @return  The <code>idBhvrErrorId</code> property.
     */
    @Override
    public Integer getIdBhvrErrorId()
    {
        // Slot 0 must match setIdBhvrErrorId; a non-Integer in that slot would make this cast
        // throw ClassCastException.
        return (Integer)getPropertyValue(0);
    } // getIdBhvrErrorId

    /**
     * Sets the <code>idBhvrErrorId</code> property.
     *
     * @param  idBhvrErrorId
     *         The <code>idBhvrErrorId</code> property.
     */
    @Override
    public void setIdBhvrErrorId(Integer idBhvrErrorId)
    {
        // Stored without any check, so null and negative values pass through.
        setPropertyValue(0, idBhvrErrorId);
    } // setIdBhvrErrorId

    /**
     * Gets the <code>szBehaviorEditString</code> property.
     *
     * @return  The <code>szBehaviorEditString</code> property.
     */
    @Override
    public String getSzBehaviorEditString()
    {
        return (String)getPropertyValue(1);
    } // getSzBehaviorEditString

    /**
     * Sets the <code>szBehaviorEditString</code> property.
     *
     * @param  szBehaviorEditString
     *         The <code>szBehaviorEditString</code> property.
     *
     * @throws  IllegalArgumentException
     *          Thrown if an argument's length is out of the acceptable bounds.
     */
    @Override
    public void setSzBehaviorEditString(String szBehaviorEditString)
    {

        // Null bypasses the check. Fifty-one characters is the inclusive maximum; 52 throws and
        // nothing is written.
        if (szBehaviorEditString != null && szBehaviorEditString.length() > 51) {
            throw new IllegalArgumentException("szBehaviorEditString property value cannot exceed 51 characters.");
        }
        setPropertyValue(1, szBehaviorEditString);
    } // setSzBehaviorEditString

    /**
     * Gets the <code>szDescription001</code> property.
     *
     * @return  The <code>szDescription001</code> property.
     */
    @Override
    public String getSzDescription001()
    {
        return (String)getPropertyValue(2);
    } // getSzDescription001

    /**
     * Sets the <code>szDescription001</code> property.
     *
     * @param  szDescription001
     *         The <code>szDescription001</code> property.
     *
     * @throws  IllegalArgumentException
     *          Thrown if an argument's length is out of the acceptable bounds.
     */
    @Override
    public void setSzDescription001(String szDescription001)
    {

        // Limit of 31: a 31-character description is stored, 32 throws.
        if (szDescription001 != null && szDescription001.length() > 31) {
            throw new IllegalArgumentException("szDescription001 property value cannot exceed 31 characters.");
        }
        setPropertyValue(2, szDescription001);
    } // setSzDescription001

    /**
     * Gets the <code>szCompany</code> property.
     *
     * @return  The <code>szCompany</code> property.
     */
    @Override
    public String getSzCompany()
    {
        return (String)getPropertyValue(3);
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

        // Six characters at most; a seven-character value throws before the slot is touched.
        if (szCompany != null && szCompany.length() > 6) {
            throw new IllegalArgumentException("szCompany property value cannot exceed 6 characters.");
        }
        setPropertyValue(3, szCompany);
    } // setSzCompany
} // D0000095Impl
