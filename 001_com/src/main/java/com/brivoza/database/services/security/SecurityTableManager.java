/*
 * Resolves the security entries that apply to a user by trying broader principals and object names
 * until a lookup returns rows. Each public method checks its arguments and chooses a SecurityType
 * and object names. getSecurityEntriesWithVersion then tries the user, then the role (or, for
 * "*ALL", each role RoleLookup reports), then "*PUBLIC". It returns the first non-empty result or
 * an empty array. For each principal, lookupUser primes the SecurityTable with a user-only key,
 * then asks a pooled JDBLookupSequence for each object name in order and finally for "*ALL". Keys
 * and sequences come from static pools and are released in finally blocks.
 */
package com.brivoza.database.services.security;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.services.base.JDBLookupSequence;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.role.RoleInformation;
import com.brivoza.database.services.role.RoleLookup;
import com.brivoza.services.objectlookup.ObjectLookupService;

public class SecurityTableManager
{
  /**
   * DEFAULT_OBJECT is the object name tried after the caller's own names; DEFAULT_USER is the
   * principal tried after the user and the role.
   */
  static final String DEFAULT_OBJECT = "*ALL";
  static final String DEFAULT_USER = "*PUBLIC";
  
  /**
   * A role argument equal to this expands to every role RoleLookup returns for the user and
   * environment.
   */
  private static final String ALL_ROLES = "*ALL";
  /**
   * getExclusiveRowSecurityEntry looks this name up in the user column in place of a real user.
   */
  private static final String EXCLUSIVE_ROW_SECURITY_USER = "EXCLUSIVE";
  
  /**
   * Holds one null name, so lookupUser makes a single exact lookup with no object name. Because
   * lookupUser tests for this exact array by identity, the "*ALL" fallback is skipped.
   */
  private static final String[]          NO_OBJECT_NAMES = new String[] { null };
  private static final SecurityEntry[]   NO_SECURITY_ENTRIES = new SecurityEntry[0];
  /**
   * Pool of SecurityKey objects shared with SecurityTable; every borrowed key is released in a
   * finally block.
   */
  static ObjectDispenser    secKeyDispenser = new ObjectDispenser(new SecurityKey(), 5);
  
  /**
   * lookupUser borrows one sequence per call and clears it before returning it to the pool.
   */
  private static ObjectDispenser    lookupSequenceDispenser = new ObjectDispenser(new JDBLookupSequence(), 5);
  
  private RoleLookup            roleLookup;
  
  private SecurityTable         securityTable;
  
  private JDBServiceCache       serviceCache;
  
  public SecurityTableManager(JDBDatabaseAccess dbAccess, ObjectLookupService objectLookupService,
                              JDBServiceCache serviceCache)
    throws JDBException
  {
    roleLookup = new RoleLookup(dbAccess, objectLookupService, serviceCache, true);
    securityTable = new SecurityTable(dbAccess, objectLookupService, serviceCache);
    this.serviceCache = serviceCache;
  }
  
  public SecurityEntry[]
  getActiveEraSecurityEntries(String user, String environment, String role)
    throws JDBException
  {
    if (user == null)
      throw new NullPointerException("user");
    if (environment == null)
      throw new NullPointerException("environment");
    if (role == null)
      throw new NullPointerException("role");
    
    // There is no object name or data item, so only the principal fallback applies; the null
    // version adds no version test.
    return getSecurityEntries(SecurityType.ACTIVE_ERA_SECURITY, SecurityTableManager.NO_OBJECT_NAMES,
                            null, user, environment, role);
  }
  
  public SecurityEntry[]
  getDataBrowserSecurityEntries(String user, String environment, String role)
    throws JDBException
  {
    if (user == null)
      throw new NullPointerException("user");
    if (environment == null)
      throw new NullPointerException("environment");
    if (role == null)
      throw new NullPointerException("role");
    
    return getSecurityEntries(SecurityType.DATABROWSER_SECURITY, SecurityTableManager.NO_OBJECT_NAMES,
                            null, user, environment, role);
  }
  
  public SecurityEntry[]
  getApplicationSecurityEntries(String form, String applName, String user, String environment, String role)
    throws JDBException
  {
    if (form == null)
      throw new NullPointerException("form");
    if (applName == null)
      throw new NullPointerException("application");
    if (user == null)
      throw new NullPointerException("user");
    if (environment == null)
      throw new NullPointerException("environment");
    if (role == null)
      throw new NullPointerException("role");
    
    // Example: for form "F1" and application "A1", the names "F1", "A1" and then "*ALL" are tried
    // for the user, then for the role, then for "*PUBLIC".
    SecurityEntry[] lal = getSecurityEntries(SecurityType.APPLICATION_SECURITY, new String[] { form,
                            applName }, null, user, environment, role);
    return lal;
  }
  
  public SecurityEntry[]
  getJDBCColumnSecurityEntries(String tableName, String user, String environment, String role)
    throws JDBException
  {
    if (tableName == null)
      throw new NullPointerException("objectName");
    if (user == null)
      throw new NullPointerException("user");
    if (environment == null)
      throw new NullPointerException("environment");
    if (role == null)
      throw new NullPointerException("role");
    
    // Passes an empty version rather than null. Column security is not PSBF, so the selection
    // matches only rows whose FROM_VALUE_FIELD is empty, whereas the null version used elsewhere
    // adds no version test.
    SecurityEntry[] lal = getSecurityEntriesWithVersion(SecurityType.COLUMN_SECURITY,
		                                                  new String[] { tableName }, null,
						                                          user, environment, role, "");
		
    return lal;
  }
  
  public SecurityEntry
  getExclusiveApplicationSecurityEntry(String application, String user, String environment, String role)
    throws JDBException
  {
    if (application == null)
      throw new NullPointerException("application");
    if (user == null)
      throw new NullPointerException("user");
    if (environment == null)
      throw new NullPointerException("environment");
    if (role == null)
      throw new NullPointerException("role");
    
    SecurityEntry lse = getSecurityEntry(
                            SecurityType.EXCLUSIVE_APPLICATION_SECURITY, new String[] { application },
                            null, user, environment, role);
    return lse;
  }
  
  public SecurityEntry
  getExclusiveRowSecurityEntry()
    throws JDBException
  {
    // Type, environment and role are all null. The key therefore omits the type test, the role
    // stage is skipped, and only "EXCLUSIVE" and then "*PUBLIC" are searched.
    return getSecurityEntry(null, SecurityTableManager.NO_OBJECT_NAMES, null,
                            SecurityTableManager.EXCLUSIVE_ROW_SECURITY_USER, null, null);                         
  }
  
  public SecurityEntry[]
  getMiscellaneousSecurityEntries(String userId, String environment, String role)
    throws JDBException
  {
    if (userId == null)
      throw new NullPointerException("user");
    if (environment == null)
      throw new NullPointerException("environment");
    if (role == null)
      throw new NullPointerException("role");
    
    return getSecurityEntries(SecurityType.MISCELLANEOUS_SECURITY,
                            SecurityTableManager.NO_OBJECT_NAMES, null, userId, environment, role);
  }
  
  public SecurityEntry[]
  getPortalSecurityEntries(String userId, String environment, String role)
    throws JDBException
  {
    if (userId == null)
      throw new NullPointerException("user");
    if (environment == null)
      throw new NullPointerException("environment");
    if (role == null)
      throw new NullPointerException("role");
    
    return getSecurityEntries(SecurityType.PORTAL_SECURITY,
                            SecurityTableManager.NO_OBJECT_NAMES, null, userId, environment, role);
  }
  
  public SecurityEntry[]
  getRowSecurityEntries(JDBDatabaseObject jdbObject, JDBField jdbField,
                        String user, String environment, String role)
    throws JDBException
  {
    if (jdbObject == null)
      throw new NullPointerException("databaseObject");
    if (jdbField == null)
      throw new NullPointerException("field");
    if (user == null)
      throw new NullPointerException("user");
    if (environment == null)
      throw new NullPointerException("environment");
    if (role == null)
      throw new NullPointerException("role");
    
    // The object's name becomes the object name and the field becomes the data item; ROW_SECURITY
    // marks both as significant.
    return getSecurityEntries(SecurityType.ROW_SECURITY, new String[] { jdbObject.getName() }, jdbField.getField(),
                            user, environment, role);
  }
  
  private SecurityEntry
  getSecurityEntry(SecurityType secType, String[] objectNames, String dataItem,
                   String user, String environment, String role)
    throws JDBException
  {
    // Returns the first element of the winning array, or null when no principal had entries.
    SecurityEntry[] lal = getSecurityEntries(secType, objectNames, dataItem, user, environment, role);
    return lal.length > 0 ? lal[0] : null;
  }
  
  private SecurityEntry[]
  getSecurityEntries(SecurityType secType, String[] objectNames, String dataItem,
                     String user, String environment, String role)
    throws JDBException
  {
    return getSecurityEntriesWithVersion(secType, objectNames, dataItem, user, environment, role, null);
  }
  
  private SecurityEntry[]
  getSecurityEntriesWithVersion(SecurityType secType, String[] objectNames, String dataItem, String user, String environment, String role, String version)
    throws JDBException
  {
    Object[] lal = lookupUser(secType, objectNames, dataItem, user, version);
    // Both the shared not-found sentinel and a zero-length array count as no entries for this
    // principal.
    if (lal == JDBLookupSequence.NOT_FOUND_SHORTCUT_ARRAY || lal.length <= 0)
    {
      if (role != null)
      {
        if (role.equals(SecurityTableManager.ALL_ROLES))
        {
          // Here environment is used: the roles are fetched for this user and environment.
          RoleInformation[] lari = roleLookup.getRoleInformation(user, environment);
          
          // Roles are tried in the order RoleLookup returns them; the first role with entries wins
          // and later roles are not consulted.
          for (int i = 0; i < lari.length; i++)
          {
            lal = lookupUser(secType, objectNames, dataItem,
                    lari[i].getRole(), version);
            if (lal == JDBLookupSequence.NOT_FOUND_SHORTCUT_ARRAY || lal.length <= 0)
              continue;
            else 
              return (SecurityEntry[]) lal;                
          }               
        }
        else
        {
          lal = lookupUser(secType, objectNames, dataItem, role, version);
          if (lal != JDBLookupSequence.NOT_FOUND_SHORTCUT_ARRAY && lal.length > 0)
            return (SecurityEntry[]) lal;
        }
      }
      // Reached when neither the user nor the role stage found entries, and also directly when
      // role is null.
      lal = lookupUser(secType, objectNames, dataItem,
                                         SecurityTableManager.DEFAULT_USER, version);
      // "*PUBLIC" is the last principal; when it also finds nothing, the shared zero-length array
      // is returned instead of null.
      if (lal != JDBLookupSequence.NOT_FOUND_SHORTCUT_ARRAY && lal.length > 0)
        return (SecurityEntry[]) lal;
      else
        return SecurityTableManager.NO_SECURITY_ENTRIES;
    }
    else
      return (SecurityEntry[]) lal;
  }
  
  /**
   * Runs the whole object-name search for one user or role within a single borrowed sequence. It
   * returns the first result that has entries or is the not-found sentinel, or otherwise an empty
   * array.
   */
  private Object[]
  lookupUser(SecurityType secType, String[] objectNames, String dataItem, String userOrRole, String version)
    throws JDBException
  {
    JDBLookupSequence lseq = null;
    
    try
    {
      lseq = (JDBLookupSequence) lookupSequenceDispenser.getObject();
      lseq.setCacheNotFoundIndicators(true);
      lseq.setJDBBaseLookupServiceParams(securityTable);
      lseq.setJDBServiceCache(serviceCache);
      
      Object[] lal = JDBLookupSequence.NOT_FOUND_SHORTCUT_ARRAY;
      
      SecurityKey idKey = null;
      try
      {
        // The priming key carries only the user or role, so through SecuritySelectionFactory it
        // selects every row for that principal regardless of type, object, data item or version.
        idKey = (SecurityKey) SecurityTableManager.secKeyDispenser.getObject();
        idKey.setSecurityType(null);
        idKey.setDataItem(null);
        idKey.setObjectName(null);
        idKey.setUserOrRole(userOrRole);
        idKey.setSecurityVersion(null);
        securityTable.prime(idKey);
      }
      finally
      {
        SecurityTableManager.secKeyDispenser.releaseObject(idKey);
      }
      
      // Names are tried in array order. The first name whose lookup returns entries or the
      // sentinel ends the search for this principal, so later names and "*ALL" are not tried.
      for (int i = 0; i < objectNames.length; i++)
      {
        lal = lookupExact(lseq, secType, objectNames[i], dataItem,
				                  userOrRole, version);
        if (lal.length > 0 || lal == JDBLookupSequence.NOT_FOUND_SHORTCUT_ARRAY)
          return lal;
      }
          
      // This is an identity comparison: only the shared NO_OBJECT_NAMES array skips the "*ALL"
      // attempt, and a caller's own { null } array would not.
      if (objectNames != SecurityTableManager.NO_OBJECT_NAMES)
      {
        lal = lookupExact(lseq, secType, SecurityTableManager.DEFAULT_OBJECT, dataItem,
				                  userOrRole, version);
        if (lal.length > 0 || lal == JDBLookupSequence.NOT_FOUND_SHORTCUT_ARRAY)
          return lal;
      }
      // Reached only when the last attempt returned a zero-length array that is not the sentinel,
      // so that empty array is returned.
      lseq.end();          
      return lal;
    }
    finally
    {
      // The sequence is cleared before release so the next borrower starts without this call's
      // state.
      lseq.clear();
      lookupSequenceDispenser.releaseObject(lseq);
    }   
  }
  
  /**
   * Fills all five parts of a pooled key for one exact lookup through the caller's sequence. The
   * key is released afterwards even if get throws.
   */
  private Object[]
  lookupExact(JDBLookupSequence lseq, SecurityType secType, String objectName, String dataItem,
              String userOrRole, String securityVersion)
    throws JDBException
  {
    SecurityKey idKey = null;
    try
    {
      idKey = (SecurityKey) SecurityTableManager.secKeyDispenser.getObject();
      idKey.setSecurityType(secType);
      idKey.setDataItem(dataItem);
      idKey.setObjectName(objectName);
      idKey.setUserOrRole(userOrRole);
      idKey.setSecurityVersion(securityVersion);
      
      return lseq.get(idKey);
    }
    finally
    {
      SecurityTableManager.secKeyDispenser.releaseObject(idKey);
    }
  }
}
