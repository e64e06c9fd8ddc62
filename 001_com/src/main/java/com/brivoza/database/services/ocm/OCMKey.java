/*
 * Mutable key for the OCM lookup caches and the override map, made of user or role, environment,
 * object name, object type and override. Equality covers all five fields, while the hash and
 * string form are cached and each setter clears them, so one pooled instance can be rewritten
 * between lookups. isPartialOf lets a key with null environment, object name or type act as a
 * wildcard when matching stored keys.
 */
package com.brivoza.database.services.ocm;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.services.objectlookup.ObjectType;

/*******************************************************************************
 * Provided as key for the OCM lookup caches.
 ******************************************************************************/
class OCMKey implements JDBServiceKey, Prototype {

  private boolean publicUserOrRole;
  private String userOrRole;
  private String environment;
  private String objectName;
  private ObjectType objectType;
  private String override;

  /**
   * -1 means "not yet computed"; a real hash of -1 is simply recomputed on each call, which stays
   * correct.
   */
  private int hashCode = -1;

  private String asString;

  OCMKey() { }

  OCMKey(String userOrRole, String environment, String objectName, ObjectType objectType) {
    this(userOrRole, environment, objectName, objectType, null);
    return;
  }

  OCMKey(String userOrRole, String environment, String objectName, ObjectType objectType, String override) {
    this.userOrRole = userOrRole;
    this.environment = environment;
    this.objectName = objectName;
    this.objectType = objectType;
    this.override = override;
    // A null userOrRole leaves publicUserOrRole at its previous value rather than clearing it.
    if(userOrRole!=null)
      this.publicUserOrRole = userOrRole.equals(OCM.PUBLIC);
    return;
  }

  ObjectType getObjectType() { return this.objectType; }
  String getEnvironment()    { return this.environment; }
  String getObjectName()     { return this.objectName; }
  String getUserOrRole()     { return this.userOrRole; }
  String getOverride()       { return this.override; }

  public boolean equals(Object obj) {
    if(obj == this) {
      return true;
    } else if(!(obj instanceof OCMKey)) {
      return false;
    }
    OCMKey ocmKey = (OCMKey) obj;
    // Equal keys always share a hash because both come from the same fields, so a mismatch rejects
    // early without the string compares.
    if(ocmKey.hashCode() != this.hashCode()) {
      return false;
    }
    // ObjectType is compared by identity, matching how OCM tests it with ==.
    return nullSensitiveCompare(this.userOrRole, ocmKey.userOrRole)     &&
           nullSensitiveCompare(this.environment, ocmKey.environment)   &&
           nullSensitiveCompare(this.objectName, ocmKey.objectName)     &&
           (this.objectType == ocmKey.objectType)                       &&
           nullSensitiveCompare(this.override, ocmKey.override);
  }

  public int hashCode() {
    if(hashCode == -1) {
      hashCode = calculateHashCode();
    }
    return hashCode;
  }

  private int calculateHashCode() {
    // Null fields are skipped, e.g. only userOrRole "A" gives 17*37+65 = 694; keys differing only
    // in which field is null can collide, and equals then separates them.
    int result = 17;
    if(userOrRole!=null)
      result = (result * 37) + userOrRole.hashCode();
    if(environment!=null)
      result = (result * 37) + environment.hashCode();
    if(objectName!=null)
      result = (result * 37) + objectName.hashCode();
    if(objectType!=null)
      result = (result * 37) + objectType.hashCode();
    if(override!=null)
      result = (result * 37) + override.hashCode();
    return result;
  }

  public boolean isPrimable() {
    return true;
  }


  /**
   * Here this is the partial: its null environment, object name or type match anything, userOrRole
   * must match exactly, and override is never compared.
   */
  public boolean isPartialOf(JDBServiceKey partial) {
    if(partial == this) {
      return true;
    } else if(!(partial instanceof OCMKey)) {
      return false;
    }
    OCMKey ocmPartial = (OCMKey) partial;
    if(!this.userOrRole.equals(ocmPartial.userOrRole)) {
      return false;
    }
    if(this.environment!=null && !this.environment.equals(ocmPartial.environment)) {
      return false;
    }
    if(this.objectName!=null && !this.objectName.equals(ocmPartial.objectName)) {
      return false;
    }
    if(this.objectType!=null && this.objectType!=ocmPartial.objectType) {
      return false;
    }
    return true;
  }

  /**
   * No partial keys are offered, so lookups rely on prime() with explicit null-field keys instead.
   */
  public JDBServiceKey[] getPartials() {
    return new JDBServiceKey[0];
  }

  /**
   * The copy starts with fresh hash and string caches, computed lazily on first use.
   */
  public Object newCopy() {
    return new OCMKey(this.userOrRole, this.environment, this.objectName, this.objectType, this.override);
  }

  void setObjectType(ObjectType objectType) {
    this.objectType = objectType;
    // A key must not be changed while it sits in a hash map, since its hash would no longer match
    // its bucket.
    hashCode = -1;
    asString = null;
    return;
  }

  void setEnvironment(String environment) {
    this.environment = environment;
    hashCode = -1;
    asString = null;
    return;
  }

  void setObjectName(String objectName) {
    this.objectName = objectName;
    hashCode = -1;
    asString = null;
    return;
  }

  void setUserOrRole(String userOrRole) {
    this.userOrRole = userOrRole;
    if(userOrRole!=null)
      this.publicUserOrRole = userOrRole.equals(OCM.PUBLIC);
    hashCode = -1;
    asString = null;
    return;
  }

  void setOverride(String override) {
    this.override = override;
    hashCode = -1;
    asString = null;
    return;
  }

  private static final boolean nullSensitiveCompare(Object one, Object two) {
    // Two nulls count as equal, so unset fields match each other.
    if(one==null) return (two==null);
    if(two==null) return false;
    return one.equals(two);
  }

  public String toString() {
    if(asString==null) {
      // Null fields print as "null", e.g. "*PUBLIC-ENV-null-null-null".
      StringBuffer buff = new StringBuffer(50);
      buff.append(this.userOrRole);
      buff.append('-');
      buff.append(this.environment);
      buff.append('-');
      buff.append(this.objectName);
      buff.append('-');
      buff.append(this.objectType);
      buff.append('-');
      buff.append(this.override);
      asString = buff.toString();
    }
    return asString;
  }

}
