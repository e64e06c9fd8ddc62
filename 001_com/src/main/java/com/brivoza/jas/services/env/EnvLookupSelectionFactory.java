/*
 * Singleton that turns an EnvLookupKey into the database selection for the environment lookup. It
 * always filters the user field to the key's user-or-role set, adds a test that ENHV01 equals "1"
 * only when the key is for WAN, and adds a path-code set filter only when path codes are given.
 */
package com.brivoza.jas.services.env;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSetSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F0093;
import com.brivoza.database.services.serviceobj.F00941;

class EnvLookupSelectionFactory implements JDBServiceSelectionFactory
{

    static final EnvLookupSelectionFactory INSTANCE = new EnvLookupSelectionFactory();

    private EnvLookupSelectionFactory()
    {
    }

    public JDBSelection newSelection( JDBServiceKey key )
    {
        // The cast means any key type other than EnvLookupKey throws ClassCastException.
        EnvLookupKey env = (EnvLookupKey)key;
        JDBCompositeSelection selection = new JDBCompositeSelection();

        selection.addSelection( new JDBSetSelection(F0093.USER_FIELD, env.getUserOrRoles()) );

        if ( env.isWan() )
        {
            selection.addSelection(new JDBFieldComparison(F00941.ENHV01_FIELD,
                    JDBComparisonOp.EQ, "1" ));
        }

        Object[] pathCodes = env.getPathcodes();
        // Null or empty path codes add no path-code filter, so the composite has one or two parts;
        // with codes it has two or three.
        if( pathCodes == null || pathCodes.length == 0 )
            return selection;

        selection.addSelection( new JDBSetSelection( F00941.PATHCODE_FIELD, pathCodes ) );
        
        return selection;
    }
}
