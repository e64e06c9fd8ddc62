package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.D0000063;
import com.drarirex.e1.datastructures.D0000063Factory;
import com.drarirex.e1.datastructures.D0000063Metadata;

/**
 * <B>INTENDED FOR INTERNAL USE ONLY.</B>
 */
public class D0000063Impl
    extends CanonicalDataStructure
    implements D0000063
{

    public D0000063Impl()
    {
        // Every instance shares the metadata and factory singletons; getters and setters below use
        // slots 0 to 3 in declaration order.
        super(D0000063Metadata.getInstance(), D0000063Factory.getInstance());
    } // D0000063Impl

    /**
     * Gets the <code>idBhvrErrorId</code> property.
     *
     * @return  The <code>idBhvrErrorId</code> property.
     */
    @Override
    public Integer getIdBhvrErrorId()
    {
        // Index 0 here and in setIdBhvrErrorId must agree, or the two would read and write
        // different properties.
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
        // No range check: null or any Integer value is stored unchanged.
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

        // Null bypasses the check. Up to 51 characters is accepted; a 52-character value throws
        // and leaves the previously stored value in place.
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

        // Same rule at 31: exactly 31 characters pass, 32 throw, and the empty string passes.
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

        // Six characters at most: "ABCDEF" is stored, while adding a seventh character throws.
        if (szCompany != null && szCompany.length() > 6) {
            throw new IllegalArgumentException("szCompany property value cannot exceed 6 characters.");
        }
        setPropertyValue(3, szCompany);
    } // setSzCompany
} // D0000063Impl
