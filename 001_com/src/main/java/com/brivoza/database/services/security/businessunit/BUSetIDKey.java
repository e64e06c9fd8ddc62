/*
 * Lookup key pairing a business unit with a table group. BUSetIDLookupService fills a dispensed
 * instance through the setters and hands it to getSingle, where equals and hashCode decide
 * matches. The hash is cached and cleared by each setter, so a key given new values is rehashed.
 */
package com.brivoza.database.services.security.businessunit;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class BUSetIDKey 
  extends JDBBaseServiceKey
  implements JDBServiceKey, Prototype
{
  private String businessUnit;
  private String tableGroup;

  private int hashCode = -1;

  BUSetIDKey() {}
  
  BUSetIDKey(String businessUnit, String tableGroup) {
    this.businessUnit = businessUnit;
    this.tableGroup = tableGroup; 
  }

  String getBusinessUnit() {
    return this.businessUnit;
  }
  
  String getTableGroup() {
    return this.tableGroup;
  }

  public boolean equals(Object object) {
    if (object == this)
      return true;
    if ( !(object instanceof BUSetIDKey))
      return false;

    BUSetIDKey other = (BUSetIDKey)object;
    // Equal fields always give equal hashes, so a hash mismatch proves inequality before any
    // string comparison; both fields must be non-null here.
    if (other.hashCode() != hashCode())
      return false;

    return (businessUnit.equals(other.businessUnit) &&
	    tableGroup.equals(other.tableGroup));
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
    result = 37*result + businessUnit.hashCode();
    // For business unit "A" (hash 65) and table group "B" (hash 66): 37*17+65 = 694, then
    // 37*694+66 = 25744.
    result = 37*result + tableGroup.hashCode();

    return result;
  }

  public Object newCopy() {
    return new BUSetIDKey(businessUnit, tableGroup);
  }

  void setBusinessUnit(String businessUnit) {
    this.businessUnit = businessUnit;
    this.hashCode = -1;
  }

  void setTableGroup(String tableGroup) {
    this.tableGroup = tableGroup;
    this.hashCode = -1;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(businessUnit);
    buf.append("_");
    buf.append(tableGroup);
    return buf.toString();
  }
}
