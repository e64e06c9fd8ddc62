package com.brivoza.database.services.omw;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.security.Session;

/** Service for retrieving the status of an object in a specific pathcode
  * using F9861.
  */
public class OLDetailLookupService {
  private OLDetailTable f9861Table = null;
  /**
   * One pool of reusable keys is shared by all instances; the 5 is passed to ObjectDispenser as
   * given.
   */
  private static ObjectDispenser olDetailKeyDispenser = new ObjectDispenser(new OLDetailKey(), 5);

  /** Creates a new OLDetailLookupService.
    */
  public OLDetailLookupService(JDBDatabaseAccess databaseAccess, JDBServiceCache cache) throws JDBException {
    // No ObjectLookupService is given to the table in this form.
    this.f9861Table = new OLDetailTable(databaseAccess, cache, null);
  }
  /** Creates a new OLDetailLookupService.
    */
  public OLDetailLookupService(JDBDatabaseAccess databaseAccess, JDBServiceCache cache, Session session, ObjectLookupService objectLookupService) throws JDBException {
    // The session argument is not used.
    this.f9861Table = new OLDetailTable(databaseAccess, cache, objectLookupService);
  }
  /** Determines if an object exists in a pathcode as OMW Table.
    * @param objectName The business function's object name.
    * @param pathCode The detail path code.
    * @param statusCode The detail status code.
    */
  public boolean isOMWTable(String objectName, String pathCode, String statusCode) throws JDBException {
    // statusCode may be null; the selection then leaves the status out.
    if(objectName == null) throw new NullPointerException("objectName");
    if(pathCode == null) throw new NullPointerException("pathCode");
    OLDetailKey key = null;
    Boolean result = null;
    try {
      // All three parts are set because a pooled key still holds the previous caller's values.
      key = (OLDetailKey)OLDetailLookupService.olDetailKeyDispenser.getObject();
      key.setPathCode(pathCode);
      key.setStatusCode(statusCode);
      key.setObjectName(objectName);
      result = (Boolean)this.f9861Table.getSingle(key);
    } finally {
      // The key is returned to the pool even when the lookup throws. If getObject itself threw,
      // null is released.
      OLDetailLookupService.olDetailKeyDispenser.releaseObject(key);
    }
    // No matching row gives null, which counts as false.
    return (result == null) ? false: result.booleanValue();
  }
  /** Determines if an object has an entry in F9861.
    * @param objectName The business function's object name.
    */
  public boolean isObjectInOL(String objectName) throws JDBException {
    if(objectName == null) throw new NullPointerException("objectName");
    // A new key is made on each call rather than taken from the pool.
    Boolean result = (Boolean)this.f9861Table.getSingle(new OLDetailKeyByObjectName(objectName));
    return (result == null) ? false: result.booleanValue();
  }
}
