/*
 * Builds the query condition for OCM lookups from an OCMKey. A fixed status test is always added,
 * then one equality test for each key part that is non-null, all gathered in one composite
 * selection. A null key part adds no test, so that column is not restricted.
 */
package com.brivoza.database.services.ocm;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F986101;
import com.brivoza.services.objectlookup.ObjectType;

class OCMSelectionFactory implements JDBServiceSelectionFactory {
  static final JDBServiceSelectionFactory INSTANCE = new OCMSelectionFactory();
  private OCMSelectionFactory() {};
  /**
   * The key must be an OCMKey; any other JDBServiceKey type fails the cast with a
   * ClassCastException.
   */
  public JDBSelection newSelection(JDBServiceKey key) {
    OCMKey             ocmKey = (OCMKey )key;
    JDBCompositeSelection selection = new JDBCompositeSelection();
    // All instances of the defining table must be active.
    selection.addSelection(
      new JDBFieldComparison(
        F986101.STATUS_FIELD,
        JDBComparisonOp.EQ,
        "AV"
      )
    );
    // For example, a key with environment and object name set but user or role and type null
    // yields three tests: status, environment and object name.
    String            environment = ocmKey.getEnvironment();
    if(environment != null) {
      selection.addSelection(
        new JDBFieldComparison(
          F986101.ENVIRONMENT_FIELD,
          JDBComparisonOp.EQ,
          environment
        )
      );
    }
    String            objectName = ocmKey.getObjectName();
    if(objectName != null) {
      selection.addSelection(
        new JDBFieldComparison(
          F986101.OBJECT_NAME_FIELD,
          JDBComparisonOp.EQ,
          objectName
        )
      );
    }
    String            userOrRole = ocmKey.getUserOrRole();
    if(userOrRole != null) {
      selection.addSelection(
        new JDBFieldComparison(
          F986101.USER_OR_ROLE_FIELD,
          JDBComparisonOp.EQ,
          userOrRole
        )
      );
    }
    // The type is compared by its toString text, so the column must hold that same text.
    ObjectType objectType = ocmKey.getObjectType();
    if(objectType != null) {
      selection.addSelection(
        new JDBFieldComparison(
          F986101.OBJECT_TYPE_FIELD,
          JDBComparisonOp.EQ,
          objectType.toString()
        )
      );
    }
    return selection;
  }
}
