/*
 * Singleton selection factory that turns an AnonUserLookupKey into one equality test on the F00926
 * user ID field against the key's user name.
 */
package com.brivoza.jas.services.anonuser;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F00926;

/**
 *
 * This selection factory selects the records whose user ID equals the
 * key's user name.
 *
 */
class AnonUserLookupSelectionFactory implements JDBServiceSelectionFactory
{

   static final AnonUserLookupSelectionFactory INSTANCE = new AnonUserLookupSelectionFactory();

   private AnonUserLookupSelectionFactory()
   {
   }

   public JDBSelection newSelection(JDBServiceKey serviceKey)
   {
      // Any other key type throws ClassCastException here, so only keys of this class may be
      // passed in.
      AnonUserLookupKey key = (AnonUserLookupKey) serviceKey;

      return new JDBFieldComparison(
         F00926.WUID_FIELD,
         JDBComparisonOp.EQ,
         key.getUserName());
   }

}
