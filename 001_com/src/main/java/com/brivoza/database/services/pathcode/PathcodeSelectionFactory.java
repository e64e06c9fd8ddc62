/*
 * Turns a PathcodeKey into one equality test on F00941's environment column, so a lookup fetches
 * the rows whose environment matches the key.
 */
package com.brivoza.database.services.pathcode;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F00941;

class PathcodeSelectionFactory implements JDBServiceSelectionFactory
{
  // Singleton instance
  static final PathcodeSelectionFactory INSTANCE = new PathcodeSelectionFactory();

  /**
   * Private, so INSTANCE is the only object of this class.
   */
  private PathcodeSelectionFactory()
  {
  }

  public JDBSelection newSelection(JDBServiceKey pKey)
  {
    // Any key type other than PathcodeKey fails here with a ClassCastException.
    PathcodeKey tempKey = (PathcodeKey) pKey;
    return new JDBFieldComparison(F00941.ENVIRONMENT_FIELD,
        JDBComparisonOp.EQ, tempKey.getEnvironment());
  }
}
