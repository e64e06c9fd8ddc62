/*
 * Builds PortalRoleInformation objects from rows of VJDBJPORTALROLES, reading the user, role
 * description and language columns and trimming each.
 */
package com.brivoza.database.services.role;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F0092;
import com.brivoza.database.services.serviceobj.F00926;
import com.brivoza.database.services.serviceobj.VJDBJPORTALROLES;

class PortalRoleLookupDataFactory implements JDBServiceDataFactory
{
  // Singleton
  static final PortalRoleLookupDataFactory INSTANCE = 
    new PortalRoleLookupDataFactory();
  
  private PortalRoleLookupDataFactory() {}
  
  /**
   * @see JDBServiceDataFactory#getFields()
   */
  public JDBField[] getFields() { return VJDBJPORTALROLES.FIELDS; }

  /**
   * @see JDBServiceDataFactory#getType()
   */
  public Class getType() { return PortalRoleInformation.class; }

  /**
   * Fields are fetched by their F0092 and F00926 definitions, so VJDBJPORTALROLES.FIELDS must
   * include those three columns.
   */
  public Object newObject(JDBFieldMap pFieldMap)
      throws JDBException
  {
    // trim removes leading and trailing whitespace, so " ADMIN  " becomes "ADMIN"; a null string
    // or a null field map throws NullPointerException here.
    String s = pFieldMap.getString(F0092.USER_FIELD).trim();
    String s1 = pFieldMap.getString(F00926.ROLE_DESCRIPTION_FIELD).trim();
    String s2 = pFieldMap.getString(F00926.LANGUAGE_FIELD).trim();
    return new PortalRoleInformation(s, s1, s2);
  }
}
