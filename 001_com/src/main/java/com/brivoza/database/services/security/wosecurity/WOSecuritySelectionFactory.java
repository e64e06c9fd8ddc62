/*
 * Turns a WOSecurityKey into a composite selection on F00950W holding one equality comparison for
 * each key part that is not null. A fully set key thus selects the rows of that key, while a
 * partial key selects every row matching its set parts, which lets one read prime the cache for
 * many keys.
 */
package com.brivoza.database.services.security.wosecurity;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F00950W;

/**
 * Selects the F00950W rows of a WOSecurityKey: each part that is set must match.
 */
class WOSecuritySelectionFactory implements JDBServiceSelectionFactory
{
  static final JDBServiceSelectionFactory INSTANCE = new WOSecuritySelectionFactory();

  private WOSecuritySelectionFactory()
  {
  }

  public JDBSelection newSelection(JDBServiceKey key)
  {
    // Throws ClassCastException for any key that is not a WOSecurityKey.
    WOSecurityKey lKey = (WOSecurityKey) key;
    JDBCompositeSelection composite = new JDBCompositeSelection();
    add(composite, F00950W.WOSETY_FIELD, lKey.getSecurityType());
    add(composite, F00950W.WOUSER_FIELD, lKey.getUserOrRole());
    add(composite, F00950W.WOTYP_FIELD, lKey.getWOType());
    add(composite, F00950W.WOCAT_FIELD, lKey.getWOCategory());
    add(composite, F00950W.WOSUBCAT_FIELD, lKey.getWOSubCategory());
    add(composite, F00950W.WOOBNMS_FIELD, lKey.getWOObjectName());
    add(composite, F00950W.OBNM_FIELD, lKey.getObjectName());
    add(composite, F00950W.FMNM_FIELD, lKey.getFormName());
    add(composite, F00950W.VER_FIELD, lKey.getSecurityVersion());
    add(composite, F00950W.SY_FIELD, lKey.getProductCode());
    return composite;
  }

  private static void add(JDBCompositeSelection composite, JDBField field, String value)
  {
    // Skipping a null part leaves its column unconstrained; an empty string is not null and still
    // adds a comparison.
    if (value != null)
    {
      composite.addSelection(new JDBFieldComparison(field, JDBComparisonOp.EQ, value));
    }
  }
}
