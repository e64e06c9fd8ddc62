/*
 * Builds the query for RoleChooserTable: rows of F95921 whose from-role and role type both equal
 * the key's values.
 */
package com.brivoza.database.services.role;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F95921;

class RoleChooserSelectFactory implements JDBServiceSelectionFactory
{
  // Singleton instance
  static final RoleChooserSelectFactory INSTANCE = 
    new RoleChooserSelectFactory();

  private RoleChooserSelectFactory() {}

  public JDBSelection newSelection(JDBServiceKey pKey)
  {
    // Accepts only RoleChooserKey; any other key type throws ClassCastException.
    RoleChooserKey tempKey = (RoleChooserKey)pKey;

    JDBFieldComparison fieldComparison = new JDBFieldComparison(
      F95921.FROM_ROLE_FIELD, JDBComparisonOp.EQ, tempKey.getFromRole());
    JDBFieldComparison fieldComparison1 = new JDBFieldComparison(
      F95921.ROLE_TYPE_FIELD, JDBComparisonOp.EQ, tempKey.getRoleType());
        
    // Joined with AND, so a key with role type "X" and from-role "Y" matches only rows where
    // from-role is "Y" and role type is "X", never rows matching one column alone.
    return new JDBCompositeSelection(fieldComparison, JDBConjunctionOp.AND, 
      fieldComparison1);
  }
}
