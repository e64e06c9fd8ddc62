/*
 * Wires a JDBBaseLookupService to the F00922 table. It combines the shared cache, the key-to-query
 * selection factory and the field-map-to-object data factory, so that getSingle with a
 * UserDisplayPrefTagFileKey yields a UserDisplayPrefTagFileInfo.
 */
package com.brivoza.jas.services.userpref;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F00922;
import com.brivoza.services.objectlookup.ObjectLookupService;

class UserDisplayPrefTagFileTable extends JDBBaseLookupService
{
    private static final String SERVICE_NAME = "User Display Preference Tag File Lookup";

    public UserDisplayPrefTagFileTable( JDBDatabaseAccess databaseAccess, ObjectLookupService osLookupService, JDBServiceCache serviceCache )
    {
        // The factory singletons are passed positionally, so swapping their slots would hand the
        // base service the wrong roles.
        super( databaseAccess,                               
               SERVICE_NAME,
               serviceCache,                               
               F00922.getInstance( ), 
               UserDisplayPrefTagFileSelectionFactory.INSTANCE,
               null, 
               UserDisplayPrefTagFileDataFactory.INSTANCE,
               null, 
               osLookupService, 
               true );
    }
}
