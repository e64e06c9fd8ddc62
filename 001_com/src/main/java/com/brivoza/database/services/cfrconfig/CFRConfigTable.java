package com.brivoza.database.services.cfrconfig;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F9500001;
import com.brivoza.services.objectlookup.ObjectLookupService;

/**
 * 21 CFR config cache table access object.
 */
class CFRConfigTable
    extends JDBBaseLookupService
{
    /**
     * The name of the service.
     */
    private static final String SERVICE_NAME =
        "21 CFR Config Lookup Service";

    /**
     * Constructor.
     * @param a reference to the database access object to use.
     * @param a reference to the service cache to use.
     * @param a reference to an object lookup service to use.
     */
    public CFRConfigTable(
        final JDBDatabaseAccess dbAccess,
        final JDBServiceCache serviceCache,
        final ObjectLookupService objectLookup
    ) {
        // This binds the service to F9500001 and to the shared selection and data factory
        // instances. objectLookup is null when the lookup service's two-argument constructor is
        // used.
        super (
            dbAccess,
            SERVICE_NAME,
            serviceCache,
            F9500001.getInstance(),
            CFRConfigSelectionFactory.INSTANCE,
            null,
            CFRConfigDataFactory.INSTANCE,
            null,
            objectLookup,
            true
        );
    }
}
