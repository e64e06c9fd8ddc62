/*
 * Package-private lookup service for F00921 display preferences that wires the base service to
 * UserDisplayPrefSelectionFactory and UserDisplayPrefDataFactory. Unlike EnvironmentLookup it
 * passes null where that class passes its sort, and it adds no lookup method of its own beyond
 * what the base class provides.
 */
package com.brivoza.jas.services.userpref;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F00921;
import com.brivoza.services.objectlookup.ObjectLookupService;

class UserDisplayPrefTable extends JDBBaseLookupService
{
    private static final String SERVICE_NAME = "User Display Preference lookup";

    public UserDisplayPrefTable( JDBDatabaseAccess dbAccess, ObjectLookupService objectService, JDBServiceCache cache )
    {
        super( dbAccess, SERVICE_NAME, cache, F00921.getInstance(), UserDisplayPrefSelectionFactory.INSTANCE,
               null, UserDisplayPrefDataFactory.INSTANCE, null, objectService, true );
    }

}
