package com.brivoza.jas.services.anonuser;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F00926;

/**
 * This anonymous user lookup service enables the caller to check to see whether a user
 * is an anonymous user or not.  It is cached.
 *
 */
public class AnonUserLookup extends JDBBaseLookupService
{

   private static final String SERVICE_NAME = "Anonymous User Access Lookup";

   /**
    * Lookup keys are pooled and reused across calls instead of being created for each lookup.
    */
   private static ObjectDispenser anonKeyDispenser = new ObjectDispenser(
      new AnonUserLookupKey(), 5);

   public AnonUserLookup(JDBDatabaseAccess jdbConnection,
                         JDBServiceCache serviceCache)
   {
      // The service is built on F00926 with the selection and data factories of this package.
      super(jdbConnection, SERVICE_NAME, serviceCache, F00926.getInstance(),
            AnonUserLookupSelectionFactory.INSTANCE, null,
            AnonUserDataFactory.INSTANCE, null, null, true);
   }

   /**
    * Check to see if a user is an anonymous user or not.
    * @param user Current sign-in user.
    * @return boolean - true if the user is an anonymous user.
    * @throws JDBException if the lookup fails.
    */
   public boolean isUserExsit(String user) throws JDBException
   {
      // A null user is rejected before any key is taken from the pool.
      if (user == null)
      {
         throw new NullPointerException("user");
      }

      AnonUserLookupKey key = null;
      try
      {
         key = (AnonUserLookupKey)anonKeyDispenser.getObject();
         // setUserName also clears the cached hash, so a reused key does not keep the previous
         // user's hash.
         key.setUserName(user);

         Object data = super.getSingle(key);

         return (data != null);
      }
      finally
      {
         // The key goes back to the pool even when getSingle throws.
         anonKeyDispenser.releaseObject(key);
      }
   }

}
