/*
 * Holds the ten parts of a web object security lookup key in one array indexed by the constants
 * below. Equality and hash code compare the whole array element by element, nulls included, so two
 * keys built with the same parts find the same cache entry. newCopy clones the array, so a pooled
 * key can be refilled for another lookup without changing a copy already kept in the cache.
 */
package com.brivoza.database.services.security.wosecurity;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/**
 * The key of a web object security lookup. A null part matches every value.
 */
class WOSecurityKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype
{
  /**
   * The length of 10 matches the indices 0 to 9 below; a new part needs both a new index and a
   * larger array.
   */
  private String[] mParts = new String[10];

  private static final int SECURITY_TYPE = 0;
  private static final int USER_OR_ROLE = 1;
  private static final int WO_TYPE = 2;
  private static final int WO_CATEGORY = 3;
  private static final int WO_SUB_CATEGORY = 4;
  private static final int OBJECT_NAME = 5;
  private static final int FORM_NAME = 6;
  private static final int VERSION = 7;
  private static final int PRODUCT_CODE = 8;
  private static final int WO_OBJECT_NAME = 9;

  WOSecurityKey()
  {
  }

  void setSecurityType(String value) { mParts[SECURITY_TYPE] = value; }
  void setUserOrRole(String value) { mParts[USER_OR_ROLE] = value; }
  void setWOType(String value) { mParts[WO_TYPE] = value; }
  void setWOCatory(String value) { mParts[WO_CATEGORY] = value; }
  void setWOSubCatory(String value) { mParts[WO_SUB_CATEGORY] = value; }
  void setObjectName(String value) { mParts[OBJECT_NAME] = value; }
  void setFormName(String value) { mParts[FORM_NAME] = value; }
  void setSecurityVersion(String value) { mParts[VERSION] = value; }
  void setProductCode(String value) { mParts[PRODUCT_CODE] = value; }
  void setWOObjectName(String value) { mParts[WO_OBJECT_NAME] = value; }

  String getSecurityType() { return mParts[SECURITY_TYPE]; }
  String getUserOrRole() { return mParts[USER_OR_ROLE]; }
  String getWOType() { return mParts[WO_TYPE]; }
  String getWOCategory() { return mParts[WO_CATEGORY]; }
  String getWOSubCategory() { return mParts[WO_SUB_CATEGORY]; }
  String getObjectName() { return mParts[OBJECT_NAME]; }
  String getFormName() { return mParts[FORM_NAME]; }
  String getSecurityVersion() { return mParts[VERSION]; }
  String getProductCode() { return mParts[PRODUCT_CODE]; }
  String getWOObjectName() { return mParts[WO_OBJECT_NAME]; }

  public boolean equals(Object object)
  {
    // Compares by content, so for example two keys set separately to the same security type and
    // user, with every other part null, are equal and hash alike.
    return (object instanceof WOSecurityKey) && java.util.Arrays.equals(mParts, ((WOSecurityKey) object).mParts);
  }

  public int hashCode()
  {
    return java.util.Arrays.hashCode(mParts);
  }

  public Object newCopy()
  {
    WOSecurityKey copy = new WOSecurityKey();
    // Cloning the array is enough because the parts are strings; sharing the array would let a
    // reused pooled key change this copy.
    copy.mParts = mParts.clone();
    return copy;
  }

  public String toString()
  {
    return java.util.Arrays.asList(mParts).toString();
  }
}
