/*
 * Builds the query for MenuRoleChooserTable: one equality test of F95921's from-role column
 * against the key's from-role.
 */
package com.brivoza.database.services.role;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F95921;

class MenuRoleChooserSelectFactory implements JDBServiceSelectionFactory
{
  // Singleton instance
  static final MenuRoleChooserSelectFactory INSTANCE = 
     new MenuRoleChooserSelectFactory();

  private MenuRoleChooserSelectFactory() {}

  public JDBSelection 
  newSelection(JDBServiceKey pKey)
  {
    // Only MenuRoleChooserKey is accepted, other keys throw ClassCastException, and unlike
    // RoleChooserSelectFactory no role-type condition is added.
    MenuRoleChooserKey tempKey = (MenuRoleChooserKey)pKey;

    return new JDBFieldComparison(F95921.FROM_ROLE_FIELD,
                                  JDBComparisonOp.EQ,tempKey.getFromRole());
  }
}
