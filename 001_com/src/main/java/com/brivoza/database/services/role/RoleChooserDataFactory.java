/*
 * Produces a RoleChooserInformation for RoleChooserTable without reading any column: the chooser
 * is on whenever a field map is supplied.
 */
package com.brivoza.database.services.role;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F95921;

/**
 * Responsible for creating objects that contain role chooser information.
 */
class RoleChooserDataFactory implements JDBServiceDataFactory 
{
  // Singleton
  static final RoleChooserDataFactory INSTANCE = new RoleChooserDataFactory();
  
  private RoleChooserDataFactory() {}
  
  /**
   * @see JDBServiceDataFactory#getFields()
   */
  public JDBField[] getFields() { return F95921.FIELDS; }

  /**
   * @see JDBServiceDataFactory#getType()
   */  
  public Class getType() { return RoleChooserInformation.class; }

  /**
   * @see JDBServiceDataFactory#newObject(JDBFieldMap)
   */  
  public Object newObject(JDBFieldMap pFieldMap)
      throws JDBException
  {
    // A null map gives off; any non-null map gives on, even one whose fields are all empty,
    // whereas MenuRoleChooserDataFactory inspects its column.
    return new RoleChooserInformation(pFieldMap != null);
  }
}
