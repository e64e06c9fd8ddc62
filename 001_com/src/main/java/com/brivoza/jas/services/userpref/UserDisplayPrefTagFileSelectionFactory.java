/*
 * Translates a UserDisplayPrefTagFileKey into the query condition that the F00922 USER field
 * equals the key's user. That condition is wrapped in a composite selection.
 */
package com.brivoza.jas.services.userpref;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F00922;

class UserDisplayPrefTagFileSelectionFactory implements JDBServiceSelectionFactory
{
    static final UserDisplayPrefTagFileSelectionFactory INSTANCE = new UserDisplayPrefTagFileSelectionFactory( );

    private UserDisplayPrefTagFileSelectionFactory( )
    {
        super( );
    }

    public JDBSelection newSelection( JDBServiceKey key )
    {
        // Only UserDisplayPrefTagFileKey is accepted; any other key type throws
        // ClassCastException.
        UserDisplayPrefTagFileKey tfKey = (UserDisplayPrefTagFileKey)key;

        JDBCompositeSelection composite = new JDBCompositeSelection( );

        composite.addSelection( new JDBFieldComparison( F00922.USER_FIELD, JDBComparisonOp.EQ, tfKey
         .getUser( ) ) );

        return composite;
    }
}
