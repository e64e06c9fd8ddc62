/*
 * Cache key pairing a user group with a language, either of which may be null. The hash is
 * computed lazily and cached, the setters clear it, and equals checks the hash before comparing
 * both fields null-safely; PortalRoleLookupSelectionFactory reads the two values to build its
 * query.
 */
package com.brivoza.database.services.role;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class PortalRoleLookupKey extends JDBBaseServiceKey
    implements JDBServiceKey, Prototype
{
  private String group;
  private String language;
  /**
   * -1 marks the hash as not yet computed.
   */
  private int    hashCode = -1;

  PortalRoleLookupKey() {}

  PortalRoleLookupKey(String pGroup, String pLanguage)
  {
    group    = pGroup;
    language = pLanguage;
  }

  String getGroup() { return group; }
  
  String getLanguage() { return language; }

  public boolean equals(Object aObj)
  {
    if(aObj == this) return true;
    if(!(aObj instanceof PortalRoleLookupKey)) return false;
    PortalRoleLookupKey tempKey = (PortalRoleLookupKey)aObj;
    // Keys with different hashes cannot be equal, so this skips the field comparisons.
    if(tempKey.hashCode() != hashCode()) return false;
    return(nullSensitiveCompare(group,tempKey.group) &&
           nullSensitiveCompare(language,tempKey.language));
  }

  public int hashCode()
  {
    if(hashCode == -1) hashCode = calculateHashCode();
    return hashCode;
  }
  
  public Object newCopy() { return new PortalRoleLookupKey(group,language); }

  void setGroup(String pGroup)
  {
    group = pGroup;
    hashCode = -1;
  }

  void setLanguage(String pLanguage)
  {
    language = pLanguage;
    hashCode = -1;
  }

  private int calculateHashCode()
  {
    final int prime = 37;
    int temp = 17;
    // Null fields are skipped, so (null, null) hashes to 17, and (group "E", null) and (null, "E")
    // hash alike; equals still tells them apart.
    temp = (group != null) ? (prime * temp + group.hashCode()) : temp;
    temp = (language != null) ? (prime * temp + language.hashCode()) : temp;
    return temp;
  }

  private static boolean nullSensitiveCompare(Object pObj1, Object pObj2)
  {
    if(pObj1 == null) return (pObj2 == null);
    if(pObj2 == null) return false;
    return pObj1.equals(pObj2);
  }

  public String toString()
  {
    StringBuffer temp = new StringBuffer(20);
    // A null part prints as "null", for example "ADMIN-null".
    temp.append(group);
    temp.append('-');
    temp.append(language);
    return temp.toString();
  }
}
