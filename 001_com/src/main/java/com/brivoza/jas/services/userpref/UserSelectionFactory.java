/*
 * Maps a UserKey to the single condition that the F0092 USER field equals the key's user. The
 * comparison is returned on its own, without a composite wrapper.
 */
package com.brivoza.jas.services.userpref;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F0092;

class UserSelectionFactory implements JDBServiceSelectionFactory
{
    static final UserSelectionFactory INSTANCE = new UserSelectionFactory( );

    private UserSelectionFactory( )
    {
       super( );
    }
    
    public JDBSelection newSelection( JDBServiceKey key )
    {           
        // Only UserKey is accepted; any other key type throws ClassCastException.
        UserKey userKey = (UserKey)key;                
        
        return new JDBFieldComparison( F0092.USER_FIELD, JDBComparisonOp.EQ, userKey.getUser(  ) );
    }
}
