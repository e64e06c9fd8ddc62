/*
 * Cache key combining a role type with a from-role, both of which RoleChooserSelectFactory
 * matches. The hash is cached lazily under a -1 sentinel and reset by either setter.
 */
package com.brivoza.database.services.role;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class RoleChooserKey extends JDBBaseServiceKey implements JDBServiceKey,
    Prototype
{
  private String roleType;
  private String fromRole;
  private int    hashCode = -1;

  /**
   * Leaves both fields null; both setters must run before hashing or comparing, since those
   * dereference each field.
   */
  RoleChooserKey() {}

  public RoleChooserKey(String pRoleType, String pFromRole)
  {
    roleType = pRoleType;
    fromRole = pFromRole;
  }

  public String getRoleType() { return roleType; }

  public String getFromRole() { return fromRole; }

  public boolean equals(Object pOther)
  {
    if(pOther == this) return true;
    if(!(pOther instanceof RoleChooserKey)) return false;

    RoleChooserKey tempOther = (RoleChooserKey) pOther;
    if(tempOther.hashCode() != hashCode()) return false;

    // A null field throws NullPointerException here; the hash check above has already ruled out
    // most unequal keys.
    boolean isEqual = fromRole.equals(tempOther.fromRole);
    isEqual = isEqual && roleType.equals(tempOther.roleType);

    return isEqual;
  }

  public int hashCode()
  {
    if(hashCode == -1)
    {
      hashCode = calculateHashCode();
    }
    return hashCode;
  }

  public Object newCopy()
  {
    return new RoleChooserKey(roleType, fromRole);
  }

  public void setRoleType(String pRoleType)
  {
    roleType = pRoleType;
    hashCode = -1;
  }

  public void setFromRole(String pFromRole)
  {
    fromRole = pFromRole;
    hashCode = -1;
  }

  private int calculateHashCode()
  {
    int hash = 17;
    // fromRole is mixed in before roleType, so swapping the two values generally changes the hash.
    hash = 37 * hash + fromRole.hashCode();
    hash = 37 * hash + roleType.hashCode();
    return hash;
  }
}
