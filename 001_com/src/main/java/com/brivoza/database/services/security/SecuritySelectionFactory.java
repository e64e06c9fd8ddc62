/*
 * Turns a SecurityKey into a selection over the F00950 fields. Each non-null part of the key adds
 * one equality test, and the tests are collected into one composite. A null part therefore leaves
 * its column unconstrained, so a key holding only a user or role selects every row for that
 * principal. The version is the only part with an alternative: for types other than PSBF it also
 * accepts an empty FROM_VALUE_FIELD.
 */
package com.brivoza.database.services.security;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F00950;

class SecuritySelectionFactory implements JDBServiceSelectionFactory
{
  final static JDBServiceSelectionFactory INSTANCE = new SecuritySelectionFactory();
  
  private SecuritySelectionFactory()
  {
    super();
  }
  
  public JDBSelection
  newSelection(JDBServiceKey key)
  {
    // key must be a SecurityKey; any other JDBServiceKey fails this cast with ClassCastException.
    SecurityKey lKey = (SecurityKey) key;
    JDBCompositeSelection composite = new JDBCompositeSelection();
    
    SecurityType lType = lKey.getSecurityType();
    if (lType != null)
    {
      composite.addSelection(new JDBFieldComparison(F00950.SECURITY_TYPE_FIELD, JDBComparisonOp.EQ,
                               lType.getTypeString()));
    }
    
    String lObjectName = lKey.getObjectName();
    if (lObjectName != null)
    {
      composite.addSelection(new JDBFieldComparison(F00950.OBJECT_NAME_FIELD, JDBComparisonOp.EQ,
                               lObjectName));
    }
    
    String lDataItem = lKey.getDataItem();
    if (lDataItem != null)
    {
      composite.addSelection(new JDBFieldComparison(F00950.DATA_ITEM_FIELD, JDBComparisonOp.EQ,
                               lDataItem));
    }
    
    String lUser = lKey.getUserOrRole();
    if (lUser != null)
    {
      composite.addSelection(new JDBFieldComparison(F00950.USER_FIELD, JDBComparisonOp.EQ,
                               lUser));
    }
    
    String lVersion = lKey.getSecurityVersion();
    if (lVersion != null)
    {
      // Type strings are compared with equals, so PSBF is detected even from a different
      // SecurityType instance; PSBF compares the version against PTH_FIELD alone, with no
      // empty-value alternative.
      if (lType != null && String.valueOf(SecurityType.PSBF_SECURITY_VAL).equals(lType.getTypeString()))
      {
        JDBCompositeSelection orSelection = new JDBCompositeSelection();
        orSelection.addSelection(new JDBFieldComparison(F00950.PTH_FIELD, JDBComparisonOp.EQ,
                                   lVersion));
        composite.addSelection(orSelection);
      }
      else
      {
        // For other types, version "X" yields FROM_VALUE_FIELD = "X" OR FROM_VALUE_FIELD = "", so
        // rows with no from-value still match; with version "" both tests are the same.
        JDBCompositeSelection orSelection = new JDBCompositeSelection();
        orSelection.addSelection(new JDBFieldComparison(F00950.FROM_VALUE_FIELD, JDBComparisonOp.EQ,
		                                              lVersion));
        orSelection.addSelection(JDBConjunctionOp.OR, new JDBFieldComparison(F00950.FROM_VALUE_FIELD,
		                                              JDBComparisonOp.EQ, ""));
        composite.addSelection(orSelection);
      }
    }
    
    return composite;
  }
}
