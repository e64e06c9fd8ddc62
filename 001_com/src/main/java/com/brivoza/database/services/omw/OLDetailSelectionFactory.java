/*
 * Builds the F9861 query condition from an OLDetailKey. It adds one equality test for each of
 * object name, path code and status code that is non-null, and a null part leaves that column
 * unrestricted.
 */
package com.brivoza.database.services.omw;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F9861;

class OLDetailSelectionFactory implements JDBServiceSelectionFactory {
   static final OLDetailSelectionFactory INSTANCE = new OLDetailSelectionFactory();

   private OLDetailSelectionFactory() {};
   public JDBSelection newSelection(JDBServiceKey serviceKey) {
    // The key passed in must be an OLDetailKey, or the cast fails with a ClassCastException.
    OLDetailKey    key     = (OLDetailKey )serviceKey;
    JDBCompositeSelection selection = new JDBCompositeSelection();
    String           objectName = key.getObjectName();
    if(objectName != null) {
       selection.addSelection(
        new JDBFieldComparison(
          F9861.OBJECT_NAME_FIELD,
          JDBComparisonOp.EQ,
          objectName
        )
      );
    }
    String           pathCode    = key.getPathCode();
    if(pathCode != null) {
      selection.addSelection(
        new JDBFieldComparison(
          F9861.PATH_CODE_FIELD,
          JDBComparisonOp.EQ,
          pathCode
        )
      );
    }
    // isOMWTable does not reject a null status code, so such a key yields a selection that tests
    // only object name and path code.
    String           statusCode  = key.getStatusCode();
    if(statusCode != null) {
      selection.addSelection(
        new JDBFieldComparison(
          F9861.STATUS_CODE_FIELD,
          JDBComparisonOp.EQ,
          statusCode
        )
      );
    }
    // A key whose three parts are all null yields a composite selection that holds no tests.
    return selection;
  }
}
