package com.brivoza.database.services.role;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F9203;
import com.brivoza.services.objectlookup.ObjectLookupService;

/**
 * The implementation of the JDBBaseLookupService for the Role Metadata
 * Lookup Service, backed by the F9203 table.
 *
 * Note: This class is package visible only.
 *
 * @see RoleMetadataKey
 * @see RoleMetadataSelectFactory
 * @see RoleMetadataDataFactory
 */
class RoleMetadataTable extends JDBBaseLookupService
{

    /**
     * Passed to the base lookup service as this service's name.
     */
    private static final String SERVICE_NAME = "Role Metadata Lookup Service";


    /**
     * The constructor used to create a new instance of this class.
     *
     * @param access The JDBDatabaseAccess instance to use to access the
     *               database.
     * @param lookupService The ObjectLookupService instance passed to the
     *                      base lookup service.
     * @param cache The cache in which objects are stored.
     */
    public RoleMetadataTable(final JDBDatabaseAccess access,
                             final ObjectLookupService lookupService,
                             final JDBServiceCache cache)
    {
        // Passes the F9203 table and the shared select and data factory singletons. Every instance
        // therefore uses the same factories. The two null slots and the true flag are passed
        // through to JDBBaseLookupService unchanged.
        super(access,
              SERVICE_NAME,
              cache,
              F9203.getInstance(),
              RoleMetadataSelectFactory.INSTANCE,
              null,
              RoleMetadataDataFactory.INSTANCE,
              null,
              lookupService,
              true);
        return;
    }

}
