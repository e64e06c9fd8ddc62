/*
 * Configures the base lookup service for the F0092 user table. It pairs UserSelectionFactory for
 * the query with UserDataFactory for building results, and shares the cache and object lookup
 * service passed in, as UserPrefLookup does.
 */
package com.brivoza.jas.services.userpref;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F0092;
import com.brivoza.services.objectlookup.ObjectLookupService;

class UserTable extends JDBBaseLookupService
{
   private static final String SERVICE_NAME = "User lookup";
   
   public UserTable( JDBDatabaseAccess databaseAccess, ObjectLookupService osLookupService, JDBServiceCache serviceCache )
   {
      // Uses the same argument layout as UserDisplayPrefTagFileTable; only the table and the two
      // factories differ.
      super( databaseAccess, 
             SERVICE_NAME, 
             serviceCache, 
             F0092.getInstance( ), 
             UserSelectionFactory.INSTANCE,
             null,
             UserDataFactory.INSTANCE,
             null,
             osLookupService,
             true );
   }
}
