/*
 * Turns one field map read through the F00922 field list into a UserDisplayPrefTagFileInfo. The
 * singleton INSTANCE exposes the field list and the result class alongside newObject, which builds
 * the object.
 */
package com.brivoza.jas.services.userpref;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F00922;

class UserDisplayPrefTagFileDataFactory implements JDBServiceDataFactory
{
    static final UserDisplayPrefTagFileDataFactory INSTANCE = new UserDisplayPrefTagFileDataFactory( );

    private UserDisplayPrefTagFileDataFactory( )
    {
        super( );
    }

    public JDBField[] getFields( )
    {
        return F00922.FIELDS;
    }

    public Class getType( )
    {
        return UserDisplayPrefTagFileInfo.class;
    }

    public Object newObject( JDBFieldMap fieldMap ) throws JDBException
    {
        // Each of the four column values is trimmed before it is stored, so a padded value such as
        // "ABC  " becomes "ABC" and compares equal to unpadded input.
        String iconDisplay = fieldMap.getString( F00922.ICDS_FIELD ).trim( );
        String multiLing = fieldMap.getString( F00922.MLTL_FIELD ).trim( );
        String configuration = fieldMap.getString( F00922.CNFGNM_FIELD ).trim( );
        String machinekey = fieldMap.getString( F00922.MKEY_FIELD ).trim( );
        return new UserDisplayPrefTagFileInfo( iconDisplay, multiLing, configuration, machinekey );
    }
}
