package com.brivoza.database.services.security.wosecurity;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.serviceobj.F00950W;

import java.io.Serializable;

/**
 * One web object security record of F00950W: which user or role it applies to, the web object
 * it covers and the access it grants.
 */
public class WOSecurityEntry implements Serializable
{
  private String[] mValues;

  WOSecurityEntry(JDBFieldMap fieldMap) throws JDBException
  {
    // Each value sits at the index of its field in F00950W.FIELDS, and getString relies on the
    // same index.
    mValues = new String[F00950W.FIELDS.length];
    for (int i = 0; i < mValues.length; i++)
    {
      mValues[i] = fieldMap.getString(F00950W.FIELDS[i]);
    }
  }

  /**
   * @return the value of one of the F00950W fields, or null when it is not one of them.
   */
  public String getString(JDBField field)
  {
    // A linear search over the fields. A field outside F00950W gives null, just as a null column
    // value does.
    for (int i = 0; i < F00950W.FIELDS.length; i++)
    {
      if (F00950W.FIELDS[i].equals(field))
        return mValues[i];
    }
    return null;
  }

  public String getSecurityType() { return getString(F00950W.WOSETY_FIELD); }
  public String getUserOrRole() { return getString(F00950W.WOUSER_FIELD); }
  public String getWOObjectName() { return getString(F00950W.WOOBNMS_FIELD); }
  public String getActionFlag() { return getString(F00950W.WOACTFLG_FIELD); }
  public String getSecurityLevel() { return getString(F00950W.WOSECLVL_FIELD); }

  public String toString()
  {
    // Lists the values in F00950W.FIELDS order.
    return java.util.Arrays.asList(mValues).toString();
  }
}
