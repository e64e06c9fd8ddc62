/*
 * Single-string lookup key for UserRoleBULookupService, holding either a user ID or a role name,
 * because BusinessUnitSecurity passes both through the same lookup. equals and hashCode work as in
 * BUSetIDKey: a cached hash, cleared by setUserRole, is compared before the strings.
 */
package com.brivoza.database.services.security.businessunit;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class UserRoleBUKey
  extends JDBBaseServiceKey
  implements JDBServiceKey, Prototype
{
  private String userRole;

  private int hashCode = -1;

  UserRoleBUKey() {}
  
  UserRoleBUKey(String userRole) {
    this.userRole = userRole;
  }

  String getUserRole() {
    return this.userRole;
  }

  public boolean equals(Object object) {
    if (object == this)
      return true;
    if ( !(object instanceof UserRoleBUKey))
      return false;

    UserRoleBUKey other = (UserRoleBUKey)object;
    if (other.hashCode() != hashCode())
      return false;

    return (userRole.equals(other.userRole));
  }

  public int hashCode()
  {
    if (hashCode == -1)
      hashCode = calculateHashCode();
    return hashCode;
  }

  private int calculateHashCode()
  {
    int result = 17;
    // For "A" the hash is 37*17+65 = 694; userRole must be non-null or this throws
    // NullPointerException.
    result = 37*result + userRole.hashCode();

    return result;
  }

  public Object newCopy() {
    return new UserRoleBUKey(userRole);
  }

  void setUserRole(String userRole) {
    this.userRole = userRole;
    this.hashCode = -1;
  }

  private static final boolean nullSensitiveCompare(Object lhs, Object rhs) {
    if(lhs == null) {
      return (rhs == null);
    }

    if(rhs == null) 
      return false;

    return lhs.equals(rhs);
  }

  /**
   * Returns the bare user or role value, which is null for a key made with the no-argument
   * constructor.
   */
  public String toString() {
    return userRole;
  }
}
