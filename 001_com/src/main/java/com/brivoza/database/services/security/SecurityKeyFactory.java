/*
 * Builds a SecurityKey from one row's field map. The type and the user or role are always read.
 * The object name, data item and version are read only when the row's SecurityType marks them
 * significant. Blank text becomes null through normalize, so absent key parts are null rather than
 * empty.
 */
package com.brivoza.database.services.security;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceKeyFactory;
import com.brivoza.database.services.serviceobj.F00950;

class SecurityKeyFactory implements JDBServiceKeyFactory
{
  static final SecurityKeyFactory INSTANCE = new SecurityKeyFactory();
  
  private SecurityKeyFactory()
  {
    super();
  }
  
  public Class
  getType()
  {
    return SecurityKey.class;
  }
  
  public JDBServiceKey
  newKey(JDBFieldMap fieldMap)
    throws JDBException
  {
    // newType returns null for a type string not registered in SecurityType, and the key then
    // carries only the user or role.
    SecurityType lType = SecurityType.newType(fieldMap.getString(F00950.SECURITY_TYPE_FIELD));
    String lUserOrRole = normalize(fieldMap.getString(F00950.USER_FIELD));
    String lObjectName = null;
    String lDataItem = null;
    String lVersion = null;
    
    if (lType != null)
    {
      if (lType.isObjectNameSignificant())
        lObjectName = normalize(fieldMap.getString(F00950.OBJECT_NAME_FIELD));
      
      if (lType.isDataItemSignificant())
        lDataItem = normalize(fieldMap.getString(F00950.DATA_ITEM_FIELD));
      
      if (lType.isSecurityVersionSignificant())
      {
        String typeString = String.valueOf(SecurityType.PSBF_SECURITY_VAL);
        // PSBF keeps its version in PTH_FIELD. Every other type with a significant version reads
        // FROM_VALUE_FIELD, which is trimmed but, unlike the name fields, never mapped to null.
        if (typeString.equals(lType.getTypeString()))
        {
          // just use lpth.  This may be zero-length; it is not normalized to null.
          String lpth = fieldMap.getString(F00950.PTH_FIELD);    
          lVersion = lpth.trim();		  
        }
        else
        {
          lVersion = fieldMap.getString(F00950.FROM_VALUE_FIELD).trim();
        }
      }  // if lType.isSecurityVersionSignificant
    }  // if lType != null.
    
    return new SecurityKey(lType, lObjectName, lDataItem, lUserOrRole, lVersion);
  }
  
  /**
   * Trims, then maps an all-blank result to null: " ABC " gives "ABC" and "   " gives null.
   */
  private static String
  normalize(String s)
  {
    String ret = s.trim();
    if (ret.length() == 0) ret = null;
    
    return ret;
  }

  
}
