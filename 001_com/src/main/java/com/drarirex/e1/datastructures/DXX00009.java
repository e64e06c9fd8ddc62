package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;

/**
 * The <code>DXX00009</code> data structure.
 * 
 * 
 * @see DXX00009Factory
 * @see DXX00009Metadata
 * 
 */
public interface DXX00009
    extends DataObject,
    DataStructure
{

    /**
     * Gets the <code>idBhvrErrorId</code> property.
     * 
     * @return The <code>idBhvrErrorId</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 2</li>
     *         </ul>
     */
    Integer getIdBhvrErrorId();


    /**
     * Sets the <code>idBhvrErrorId</code> property.
     * 
     * @param idBhvrErrorId
     *     The <code>idBhvrErrorId</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 2</li>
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
     *         <li>Property Item Identifier: 3</li>
     *         </ul>
     */
    String getSzBehaviorEditString();


    /**
     * Sets the <code>szBehaviorEditString</code> property.
     * 
     * @param szBehaviorEditString
     *     The <code>szBehaviorEditString</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 3</li>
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
     *         <li>Property Item Identifier: 4</li>
     *         </ul>
     */
    String getSzDescription001();


    /**
     * Sets the <code>szDescription001</code> property.
     * 
     * @param szDescription001
     *     The <code>szDescription001</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 4</li>
     *         </ul>
     * @throws IllegalArgumentException
     *     Thrown if an argument's length is out of the acceptable bounds.
     * 
     */
    void setSzDescription001(
        String szDescription001);


    /**
     * Gets the <code>szCostcenter</code> property.
     * 
     * @return The <code>szCostcenter</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 5</li>
     *         </ul>
     */
    String getSzCostcenter();


    /**
     * Sets the <code>szCostcenter</code> property.
     * 
     * @param szCostcenter
     *     The <code>szCostcenter</code> property.
     *         <ul>
     *         <li>Property Item Identifier: 5</li>
     *         </ul>
     * @throws IllegalArgumentException
     *     Thrown if an argument's length is out of the acceptable bounds.
     * 
     */
    void setSzCostcenter(
        String szCostcenter);


}
