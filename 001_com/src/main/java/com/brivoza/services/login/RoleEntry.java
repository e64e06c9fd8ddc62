package com.brivoza.services.login;

import java.io.Serializable;

/**
 * This class represents an Object {RoleName, Desc., IncluedInAllFlag}.
 *
 * <h1>Description</h1>
 * <p>
 * Represents a role entry.
 * </p>
 */
public class RoleEntry implements Serializable, Cloneable {
    /**
     * The Role Internal name.
     */
    private String roleName = null;
    /**
     * The Role Description
     */
    private String roleDesc = null;
    /**
     * Should the role be included in the all role selection list?
     */
    private boolean includeInAll = false;

    /**
     * Creates an empty role entry.
     */
    public RoleEntry() {
        // Empty strings rather than null, so a default entry never returns null from its getters.
        roleName = "";
        roleDesc = "";
        includeInAll = false;
    }

    /**
     * Builds a Role with
     *
     * @param name RoleAliasName.
     * @param desc RoleDescription.
     * @param include RoleIncludeFlag
     */
    public RoleEntry(String name, String desc, boolean include) {
        // Values are stored as given, and null is allowed.
        roleName = name;
        roleDesc = desc;
        includeInAll = include;
    }

    /**
     * This method will set the Role's name to aName.
     *
     * @param aName The Name of the Role (Internal).
     */
    public void setRoleName(String aName) {
        roleName = aName;
    }

    /**
     * Sets the role description.
     *
     * @param aDesc Role Description (this is one liner).
     */
    public void setRoleDesc(String aDesc) {
        roleDesc = aDesc;
    }

    /**
     * Sets the Included flag.
     *
     * @param aFlag Whether the role is included in the all role selection list.
     */
    public void setIncluded(boolean aFlag) {
        includeInAll = aFlag;
    }

    /**
     * Returns the (internal) Role Name.
     *
     * @return Role Name
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * Returns the role description.
     *
     * @return RoleDesc.
     */
    public String getRoleDescription() {
        return roleDesc;
    }

    /**
     * Returns the Include in All Flag.
     *
     * @return Include in all flag.
     */
    public boolean getInclude() {
        return includeInAll;
    }
    
    /**
     * Shallow copy: both entries share the same String objects. Since the class is Cloneable,
     * super.clone does not throw here, so null is not expected.
     */
    public Object clone()
    {
        Object a = null;
        try
        {
            a = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        
        }
        catch (Throwable t)
        {
        
        }
        return a;
    }
}
