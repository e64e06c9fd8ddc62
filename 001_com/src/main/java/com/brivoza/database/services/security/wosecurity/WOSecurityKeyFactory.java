/*
 * Builds a WOSecurityKey from an F00950W row by filling each of its ten parts from the matching
 * column. The rows read for a partial key can then be cached under the same full key that a later
 * lookup builds for one row.
 */
package com.brivoza.database.services.security.wosecurity;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceKeyFactory;
import com.brivoza.database.services.serviceobj.F00950W;

/**
 * Makes the key of an F00950W row, so that rows read together are cached by their own keys.
 */
class WOSecurityKeyFactory implements JDBServiceKeyFactory
{
  static final JDBServiceKeyFactory INSTANCE = new WOSecurityKeyFactory();

  private WOSecurityKeyFactory()
  {
  }

  public JDBServiceKey newKey(JDBFieldMap fieldMap) throws JDBException
  {
    WOSecurityKey key = new WOSecurityKey();
    key.setSecurityType(fieldMap.getString(F00950W.WOSETY_FIELD));
    key.setUserOrRole(fieldMap.getString(F00950W.WOUSER_FIELD));
    key.setWOType(fieldMap.getString(F00950W.WOTYP_FIELD));
    key.setWOCatory(fieldMap.getString(F00950W.WOCAT_FIELD));
    key.setWOSubCatory(fieldMap.getString(F00950W.WOSUBCAT_FIELD));
    // The order of these calls does not matter, as each setter writes its own index; the web
    // object name goes to index 9 even though it is set sixth.
    key.setWOObjectName(fieldMap.getString(F00950W.WOOBNMS_FIELD));
    key.setObjectName(fieldMap.getString(F00950W.OBNM_FIELD));
    key.setFormName(fieldMap.getString(F00950W.FMNM_FIELD));
    key.setSecurityVersion(fieldMap.getString(F00950W.VER_FIELD));
    key.setProductCode(fieldMap.getString(F00950W.SY_FIELD));
    return key;
  }
}
