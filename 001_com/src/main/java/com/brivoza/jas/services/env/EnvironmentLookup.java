/*
 * Public entry point for reading environment information for a set of users or roles and path
 * codes. It wires the base lookup service to the VJDBJENV view, this package's selection and data
 * factories, an ascending sort on the environment field, and F0094. Each call borrows a pooled
 * EnvLookupKey, fills it, runs the base lookup and returns the key to the pool in a finally block.
 */
package com.brivoza.jas.services.env;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F0093;
import com.brivoza.database.services.serviceobj.F0094;
import com.brivoza.database.services.serviceobj.VJDBJENV;
import com.brivoza.services.objectlookup.ObjectLookupService;

public class EnvironmentLookup extends JDBBaseLookupService
{
    private static final String  SERVICE_NAME = "Environment lookup";
    private static final JDBSort SORT         = new JDBSortField(F0093.ENVIRONMENT_FIELD,
                                                         JDBSortDirection.ASCENDING);
    /**
     * Static, so one pool of keys built from an empty prototype is shared by every
     * EnvironmentLookup instance.
     */
    private static ObjectDispenser envKeyDispenser = new ObjectDispenser(new EnvLookupKey(), 5);

    public EnvironmentLookup( JDBDatabaseAccess dbAccess, ObjectLookupService objectService,
                              JDBServiceCache cache )
    {
        super( dbAccess, SERVICE_NAME, cache,
               VJDBJENV.getInstance(),
               EnvLookupSelectionFactory.INSTANCE, 
               SORT,
               EnvLookupDataFactory.INSTANCE, 
               null, objectService, true, F0094.getInstance() );
    }

    public EnvironmentInformation[] getEnvironmentInformation( Object[] userOrRoles,
                                                               Object[] pathcodes,
                                                               boolean isWan ) 
                                                               throws JDBException
    {
        // Both arrays are required: null or empty input throws NullPointerException before any
        // pool or database access.
        if( userOrRoles == null || userOrRoles.length == 0 )
            throw new NullPointerException( "user Or Roles is not found. Please make sure environment is WAN enabled." );
        if( pathcodes == null || pathcodes.length == 0 )
            throw new NullPointerException( "pathcodes" );

        EnvLookupKey envKey = null;
        try
        {
            envKey = (EnvLookupKey)envKeyDispenser.getObject();
            // All three setters run on every call because a pooled key may still hold an earlier
            // caller's values; each one also resets the memoised hash.
            envKey.setIsWan( isWan );
            envKey.setPathcodes( pathcodes );
            envKey.setUserOrRoles( userOrRoles );

            // The base service's result is cast to EnvironmentInformation[], the type
            // EnvLookupDataFactory reports.
            return (EnvironmentInformation[])super.get( envKey );
        }
        finally
        {
            // Runs even when the lookup throws, so the borrowed key always goes back; envKey is
            // still null here if getObject itself failed.
            envKeyDispenser.releaseObject( envKey );
        }
    }
}
