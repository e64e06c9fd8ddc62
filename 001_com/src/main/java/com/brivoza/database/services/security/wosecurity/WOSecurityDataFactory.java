/*
 * Supplies a lookup service with the F00950W fields to read, and turns each row read into a
 * WOSecurityEntry whose constructor copies every one of those fields as a string.
 */
package com.brivoza.database.services.security.wosecurity;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F00950W;

/**
 * Makes a WOSecurityEntry of each F00950W row.
 */
class WOSecurityDataFactory implements JDBServiceDataFactory
{
  /**
   * The single shared instance; the private constructor keeps any other from being made.
   */
  static final JDBServiceDataFactory INSTANCE = new WOSecurityDataFactory();

  private WOSecurityDataFactory()
  {
  }

  public JDBField[] getFields()
  {
    return F00950W.FIELDS;
  }

  public Class getType()
  {
    return WOSecurityEntry.class;
  }

  public Object newObject(JDBFieldMap fieldMap) throws JDBException
  {
    return new WOSecurityEntry(fieldMap);
  }
}
