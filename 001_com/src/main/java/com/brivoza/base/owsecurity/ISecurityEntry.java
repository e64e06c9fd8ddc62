package com.brivoza.base.owsecurity;

/** 
 * <p><b>CLASS</b> ISecurityEntry</p>
 *
 * <p>
 * <b>DESCRIPTION</b><br>
 * This class is used to represent one security entry. A security entry contains view and enable flags for one 
 * item.<br>
 * Security level is also maintained within each security entry indicates what level I am set at.
 * </p>
 *
 */
public interface ISecurityEntry {

    /**
     * Get View flag
     *
     * @return returns View flag
     */
    public String getViewValue();

    /**
     * Get Enable flag
     *
     * @return returns Enable flag
     */   
    public String getEnableValue();
    
    /**
     * Get the subformID
     *
     * @return returns the subform ID of this object.
     */
    public String getSubFormId();

    /**
     * Get the control Id
     *
     * @return returns the control id of this object
     */
    public Long getControlId();

    /**
     * Get the level
     *
     * @return returns the level in which security for this entry is set.
     */
    public int getLevel();

    
    /**
     * @return  returns  a formatted string of this object.
     */
    public String toString();


    /**
     * Get the encoding used
     *
     * @return returns Y if there was some encoding used else null
     */
    public String getEncodeValue();
    
}
