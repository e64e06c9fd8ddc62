/*
 * Singleton that turns a UserDisplayPrefKey into one equality test on the F00921 user field, so a
 * lookup selects the rows for exactly that user. The key is cast, so any other key type throws
 * ClassCastException.
 */
package com.brivoza.jas.services.userpref;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F00921;

class UserDisplayPrefSelectionFactory implements JDBServiceSelectionFactory
{

    static final UserDisplayPrefSelectionFactory INSTANCE = new UserDisplayPrefSelectionFactory();

    private UserDisplayPrefSelectionFactory()
    {
    }

    public JDBSelection newSelection( JDBServiceKey key )
    {
        UserDisplayPrefKey userkey = (UserDisplayPrefKey)key;

        return new JDBFieldComparison( F00921.USER_FIELD, JDBComparisonOp.EQ, userkey.getUser() );
    }
}
