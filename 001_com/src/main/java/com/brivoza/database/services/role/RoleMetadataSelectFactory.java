package com.brivoza.database.services.role;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F9203;

/**
 * The implementation of the JDBServiceSelectionFactory for the
 * RoleMetadataTable.  The selection matches the role name and language
 * of the role metadata (F9203).
 *
 * Note: This class is package visible only.
 *
 * @see RoleMetadataKey
 * @see RoleMetadataTable
 */
class RoleMetadataSelectFactory implements JDBServiceSelectionFactory
{

    /**
     * The shared instance of this class.
     */
    static final RoleMetadataSelectFactory INSTANCE
        = new RoleMetadataSelectFactory();


    /**
     * Default constructor.
     */
    private RoleMetadataSelectFactory()
    {
        // The class has no state, so the single INSTANCE can be shared by every lookup. The
        // private constructor keeps INSTANCE the only instance.
        super();
    }


    /**
     * @see JDBServiceSelectionFactory#newSelection(JDBServiceKey)
     */
    public JDBSelection newSelection(final JDBServiceKey key)
    {
        // The key must be a RoleMetadataKey. Any other JDBServiceKey throws ClassCastException
        // here.
        RoleMetadataKey roleKey = (RoleMetadataKey) key;

        JDBCompositeSelection selection
            = new JDBCompositeSelection();
        // The role name is matched against the DTAI field and the language against the language
        // field, both with EQ. Both comparisons go into one composite selection.
        selection.addSelection(new JDBFieldComparison(F9203.DTAI_FIELD,
                                                      JDBComparisonOp.EQ,
                                                      roleKey.getRoleName()));
        selection.addSelection(new JDBFieldComparison(F9203.LANGUAGE_FIELD,
                                                      JDBComparisonOp.EQ,
                                                      roleKey.getLanguage()));

        return selection;
    }

}
