/*
 * Turns a SoftCodingMaskFieldKey into a database selection that matches rows on user or role,
 * environment and template name.
 */
package com.brivoza.system.softcoding.database.f954002;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;

public class SoftCodingMaskFieldSelectionFactory implements JDBServiceSelectionFactory {

    static final JDBServiceSelectionFactory INSTANCE = new SoftCodingMaskFieldSelectionFactory();

    /**
     * Private, so INSTANCE is the only selection factory of this type.
     */
    private SoftCodingMaskFieldSelectionFactory() {
    }

    public JDBSelection newSelection(JDBServiceKey aKey) {
        // Any other key type fails here with a ClassCastException.
        SoftCodingMaskFieldKey key = (SoftCodingMaskFieldKey) aKey;
        // One equality comparison is added per non-null key part. For a key of ("ADMIN", null,
        // "T1") the selection compares only the user or role and the template name, and a key with
        // all parts null adds none.
        JDBCompositeSelection fuSelection = new JDBCompositeSelection();
        String aUserOrRole = key.getUserOrRole();

        if (aUserOrRole != null) {
            fuSelection.addSelection(new JDBFieldComparison(F954002.USER_OR_ROLE_FIELD,
                    JDBComparisonOp.EQ,
                    aUserOrRole));
        }
        String anEnvironment = key.getEnvironment();
        if (anEnvironment != null) {
            fuSelection.addSelection(new JDBFieldComparison(F954002.ENVIRONMENT_FIELD,
                    JDBComparisonOp.EQ,
                    anEnvironment));
        }
        String aTemplateName = key.getTemplateName();
        if (aTemplateName != null) {
            fuSelection.addSelection(new JDBFieldComparison(F954002.TEMPLATE_NAME_FIELD,
                    JDBComparisonOp.EQ,
                    aTemplateName));
        }
        return fuSelection;
    }

}
