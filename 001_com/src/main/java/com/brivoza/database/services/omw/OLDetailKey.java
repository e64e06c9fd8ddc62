/*
 * Mutable cache key made of object name, path code and status code, used to look up an object's
 * F9861 row by those three values. The hash and the text form are computed lazily and cached. Each
 * setter clears both caches so that a reused key never reports stale values. newCopy returns an
 * independent key with the same three parts.
 */
package com.brivoza.database.services.omw;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/** Identifies an object's status in the specified path code.
  */
class OLDetailKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype {
  private String objectName  = null;
  private String pathCode    = null;
  private String statusCode  = null;
  private String asString    = null;
  /**
   * -1 means not yet computed; if the real hash is -1, it is simply recomputed on each call and
   * stays correct.
   */
  private int    hashCode    = -1;
  OLDetailKey() {};
  /** Creates a new OLDetailKey
    * @param objectName The business function's object name.
    * @param pathCode The detail path code.
    * @param statusCode The detail status code.
    */
  OLDetailKey(String objectName, String pathCode, String statusCode) {
    this.objectName   = objectName;
    this.pathCode     = pathCode;
    this.statusCode   = statusCode;
  }
  String getObjectName() {
    return this.objectName;
  }
  String getPathCode() {
    return this.pathCode;
  }
  String getStatusCode() {
    return this.statusCode;
  }
  public boolean equals(Object object) {
    if(object == this) return true;
    if(!(object instanceof OLDetailKey)) return false;
    OLDetailKey key = (OLDetailKey )object;
    // Throws when any of this key's own parts is null, so only fully filled keys may be compared;
    // a null part on the other key just compares unequal.
    if(this.objectName == null) throw new NullPointerException("objectName");
    if(this.pathCode == null) throw new NullPointerException("pathCode");
    if(this.statusCode == null) throw new NullPointerException("statusCode");
    // Comparing cached hashes first rejects most non-matching keys without any string comparisons.
    if(key.hashCode() != hashCode()) return false;
    return this.objectName.equals(key.objectName) && this.pathCode.equals(key.pathCode) && this.statusCode.equals(key.statusCode);
  }
  public int hashCode() {
    if(this.hashCode == -1) {
      this.hashCode = calculateHashCode();
    }
    return this.hashCode;
  }
  /** Creates a copy of this key. Implementation of Prototype
    */
  public Object newCopy() {
    return new OLDetailKey(this.objectName, this.pathCode, this.statusCode);
  }
  void setObjectName(String objectName) {
    this.objectName = objectName;
    this.hashCode = -1;
    this.asString = null;
  }
  void setPathCode(String pathCode) {
    this.pathCode = pathCode;
    this.hashCode = -1;
    this.asString = null;
  }
  void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
    this.hashCode = -1;
    this.asString = null;
  }
  /**
   * Starts at 27 and folds in each non-null part as 37 * h + part hash, in the order path code,
   * object name, status code; a null part is skipped. For example, only pathCode "A" (hash 65)
   * gives 37 * 27 + 65 = 1064.
   */
  private int calculateHashCode() {
    int   hashCode = 27;
    if(this.pathCode != null) {
      hashCode = 37 * hashCode + this.pathCode.hashCode();
    }
    if(this.objectName != null) {
      hashCode = 37 * hashCode + this.objectName.hashCode();
    }
    if(this.statusCode != null) {
      hashCode = 37 * hashCode + this.statusCode.hashCode();
    }
    return hashCode;
  }
  /**
   * A null part prints as "null"; for example, ("X", "P", null) gives "X-P-null".
   */
  public String toString() {
    if (this.asString == null) {
      StringBuffer  buffer  = new StringBuffer(30);
      buffer.append(this.objectName);
      buffer.append('-');
      buffer.append(this.pathCode);
      buffer.append('-');
      buffer.append(this.statusCode);
      this.asString = buffer.toString();
    }
    return this.asString;
  }
}
