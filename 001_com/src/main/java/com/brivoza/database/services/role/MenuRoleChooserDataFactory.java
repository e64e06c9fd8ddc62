/*
 * Maps a field map read from F95921 to a MenuRoleChooserInformation flag, based on the menu role
 * chooser column; MenuRoleChooserTable passes the singleton to its base lookup service.
 */
package com.brivoza.database.services.role;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F95921;

/**
 * Responsible for creating objects that contain menu role chooser information.
 */
class MenuRoleChooserDataFactory implements JDBServiceDataFactory 
{
  // Singleton
  static final MenuRoleChooserDataFactory INSTANCE = 
    new MenuRoleChooserDataFactory();
  
  private MenuRoleChooserDataFactory() {}
  
  /**
   * @see JDBServiceDataFactory#getFields()
   */
  public JDBField[] getFields() { return F95921.FIELDS; }

  /**
   * @see JDBServiceDataFactory#getType()
   */  
  public Class getType() { return MenuRoleChooserInformation.class; }

  /**
   * @see JDBServiceDataFactory#newObject(JDBFieldMap)
   */  
  public Object newObject(JDBFieldMap pFieldMap)
      throws JDBException
  {
    // Without a field map the flag stays false.
    boolean flag = false;
    if(pFieldMap != null)
    {
      Object obj = pFieldMap.getValue(F95921.MENU_ROLE_CHOOSER_FIELD);
      if(obj != null)
      {
        // Compares the value's string form, so a value that prints as "0", whether string or
        // number, turns the flag off, while "1" or " 0" turns it on.
        flag = !String.valueOf(obj).equals("0");
      }
      else
      {
        // A null column value counts as on.
        flag = true;
      }
    }
    return new MenuRoleChooserInformation(flag);
  }
}
