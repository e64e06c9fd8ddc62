package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;

/**
 * The <code>DXX00008</code> data structure.
 * 
 * 
 * @see DXX00008Factory
 * @see DXX00008Metadata
 * 
 */
public interface DXX00008
    extends DataObject,
    DataStructure
{

    /**
     * Gets the <code>idBhvrErrorId</code> property.
     * 
     * @return The <code>idBhvrErrorId</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 5</li>
     *         </ul>
     */
    Integer getIdBhvrErrorId();


    /**
     * Sets the <code>idBhvrErrorId</code> property.
     * 
     * @param idBhvrErrorId
     *     The <code>idBhvrErrorId</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 5</li>
     *         </ul>
     * 
     */
    void setIdBhvrErrorId(
        Integer idBhvrErrorId);


    /**
     * Gets the <code>szBehaviorEditString</code> property.
     * 
     * @return The <code>szBehaviorEditString</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 6</li>
     *         </ul>
     */
    String getSzBehaviorEditString();


    /**
     * Sets the <code>szBehaviorEditString</code> property.
     * 
     * @param szBehaviorEditString
     *     The <code>szBehaviorEditString</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 6</li>
     *         </ul>
     * @throws IllegalArgumentException
     *     Thrown if an argument's length is out of the acceptable bounds.
     * 
     */
    void setSzBehaviorEditString(
        String szBehaviorEditString);


    /**
     * Gets the <code>szDescription001</code> property.
     * 
     * @return The <code>szDescription001</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 7</li>
     *         </ul>
     */
    String getSzDescription001();


    /**
     * Sets the <code>szDescription001</code> property.
     * 
     * @param szDescription001
     *     The <code>szDescription001</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 7</li>
     *         </ul>
     * @throws IllegalArgumentException
     *     Thrown if an argument's length is out of the acceptable bounds.
     * 
     */
    void setSzDescription001(
        String szDescription001);


    /**
     * Gets the <code>szCompany</code> property.
     * 
     * @return The <code>szCompany</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 8</li>
     *         </ul>
     */
    String getSzCompany();


    /**
     * Sets the <code>szCompany</code> property.
     * 
     * @param szCompany
     *     The <code>szCompany</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 8</li>
     *         </ul>
     * @throws IllegalArgumentException
     *     Thrown if an argument's length is out of the acceptable bounds.
     * 
     */
    void setSzCompany(
        String szCompany);


}
