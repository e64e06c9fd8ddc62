/*
 * Cache key that identifies a lookup by object name alone. It has no setters, so newCopy can
 * return the same instance.
 */
package com.brivoza.database.services.omw;

import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/** Identifies an object by its object name only.
  */
class OLDetailKeyByObjectName extends JDBBaseServiceKey implements JDBServiceKey {
  private String objectName  = null;
  private String asString    = null;
  OLDetailKeyByObjectName(String objectName) {
    this.objectName   = objectName;
  }
  String getObjectName() {
    return this.objectName;
  }
  /**
   * Throws when this key's name is null. A key of this class never equals an OLDetailKey, even
   * when both hold the same name.
   */
  public boolean equals(Object object) {
    if(object == this) return true;
    if(!(object instanceof OLDetailKeyByObjectName)) return false;
    OLDetailKeyByObjectName key = (OLDetailKeyByObjectName )object;
    if(this.objectName == null) throw new NullPointerException("objectName");
    return this.objectName.equals(key.objectName);
  }
  /**
   * The hash is 27 when the name is null and 37 * 27 + the name's hash otherwise; for example, "A"
   * gives 1064.
   */
  public int hashCode() {
    int   hashCode = 27;
    if(this.objectName != null) {
      hashCode = 37 * hashCode + this.objectName.hashCode();
    }
    return hashCode;
  }
  /** Returns this key itself; it cannot be changed, so no copy is needed.
    */
  public Object newCopy() {
    return this;
  }
  public String toString() {
    if(this.asString == null) {
      this.asString = this.objectName;
    }
    return this.asString;
  }
}
