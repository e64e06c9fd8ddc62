/*
 * Cache key holding one from-role string, whose hash is computed lazily, cached and cleared by
 * setFromRole; MenuRoleChooserSelectFactory reads the from-role to build its query.
 */
package com.brivoza.database.services.role;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class MenuRoleChooserKey extends JDBBaseServiceKey
    implements JDBServiceKey, Prototype
{
  private String     fromRole;
  /**
   * -1 means not yet computed; a real hash of -1 is simply recomputed on each call.
   */
  private int        hashCode = -1;
  
  /**
   * Leaves fromRole null, so setFromRole must run before the key is hashed or compared.
   */
  MenuRoleChooserKey() {}
  
  public MenuRoleChooserKey(String pFromRole)
  {
    fromRole = pFromRole;
  }
  
  public String getFromRole() { return fromRole; }
  
  public boolean equals(Object pOther)
  {
    if(pOther == this) return true;
    if(!(pOther instanceof MenuRoleChooserKey)) return false;

    MenuRoleChooserKey tempOther = (MenuRoleChooserKey)pOther;
    // Cheap hash check first; equal hashes still fall through to the string comparison.
    if(tempOther.hashCode() != hashCode()) return false;

    return fromRole.equals(tempOther.fromRole);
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
    return new MenuRoleChooserKey(fromRole);
  }
  
  public void setFromRole(String pFromRole)
  {
    fromRole = pFromRole;
    hashCode = -1;
  }

  private int calculateHashCode()
  {
    int hash = 17;
    hash = 37 * hash + fromRole.hashCode();
    return hash;
  }
}
