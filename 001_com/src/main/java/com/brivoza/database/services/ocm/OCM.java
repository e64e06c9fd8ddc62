package com.brivoza.database.services.ocm;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBLookupSequence;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrap;
import com.brivoza.services.objectlookup.BaseBusinessLogicDataSource;
import com.brivoza.services.objectlookup.BusinessLogicDataSource;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectType;
import com.brivoza.system.lib.JdeUtil;

import java.util.HashMap;
import java.util.Map;

/***************************************************************************************
 * The OCM is responsible for resolving data source information. This information is   *
 * stored in the F986101 and F98611 tables.                                             *
 **************************************************************************************/
public class OCM {

 /**
  * The Role name used when we are to search ALL roles to find the information.
  */
  private static final String ALL_ROLES = "*ALL";

 /**
  * Default used for the OCM mapping.
  */
  static final String DEFAULT_OBJECT = "DEFAULT";

 /**
  * Public indicates that the entry is good for every User or Role.
  */
  static final String PUBLIC = "*PUBLIC";

 /**
  * Flag that indicates if web development is enabled.
  */
  private static final boolean isH4AEnabled = JdeUtil.getIsWebDevelopmentEnabled();

 /**
  * Name of the OCM table to lookup in.
  */
  private static final String OCM_TABLE = "F986101";

 /**
  * Name of the DataSource table to lookup in.
  */
  private static final String DATASOURCE_MASTER_TABLE = "F98611";

  private DatabaseDataSourceMasterTable databaseDataSourceMasterTable;

  private BusinessLogicDataSourceMasterTable businessLogicDataSourceMasterTable;

  private OCMTable ocmTable;

  private JDBServiceCache serviceCache;

 /**
  * Cache that contains the DatabaseDataSource instances used for the OCM override data sources.
  */
  private static Map overrideMap = new HashMap();

  /**
   * These pools lend out reusable keys and lookup sequences. Each object taken with getObject is
   * handed back with releaseObject in a finally block, so it is never kept after the call returns.
   * A pooled key must never be stored as a map key, because its next borrower will change its
   * fields.
   */
  private static ObjectDispenser ocmKeyDispenser         = new ObjectDispenser(new OCMKey(),         5);
  private static ObjectDispenser dsKeyDispenser          = new ObjectDispenser(new DataSourceKey(),   5);
  private static ObjectDispenser lookupDispenser         = new ObjectDispenser(new JDBLookupSequence(), 5);

  private static E1Logger sE1Logger = JdeLog.getE1Logger(OCM.class);

 /**
  * Constructs the OCM and its lookup tables.
  * @param access The database access object to use for loading objects into the cache if they are not found.
  * @param serviceCache The service cache.
  * @throws JDBException Throws if a lookup table could not be created.
  */
  public OCM(JDBDatabaseAccess access, JDBServiceCache serviceCache) throws JDBException
  {
    this.ocmTable = new OCMTable(access, serviceCache);
    this.databaseDataSourceMasterTable = new DatabaseDataSourceMasterTable(access, serviceCache);
    this.businessLogicDataSourceMasterTable = new BusinessLogicDataSourceMasterTable(access, serviceCache);
    this.serviceCache = serviceCache;
  }

 /**
  * Adds (or replaces) an override DataSource in the cache that is consulted each time a DatabaseDataSource
  * is requested from the OCM with an override.
  * @param user The user requesting the override.
  * @param environment The environment of the request.
  * @param objectName The objectName of the override.
  * @param dataSourceName The name of the DataSource whose database's DataSource is used as the override.
  * @param override The name of the override to place.
  * @throws JDBException Throws if the data source lookup fails.
  */
  public void addOverrideDataSource(String user, String environment, String objectName, ObjectType objectType, String dataSourceName, String override) throws JDBException {
    if(user == null) {
      throw new NullPointerException("user");
    } else if(environment == null) {
      throw new NullPointerException("environment");
    } else if(objectName == null) {
      throw new NullPointerException("objectName");
    } else if(objectType == null) {
      throw new NullPointerException("objectType");
    } else if(dataSourceName == null) {
      throw new NullPointerException("dataSourceName");
    } else if(override == null) {
      throw new NullPointerException("override");
    }
    // The override is the DataSource of the named data source's database, not the named data
    // source itself. This takes two master-table lookups: first the name, then its database.
    DatabaseDataSource ddsi = getDatabaseDataSource(dataSourceName);
    String db = ddsi.getDatabase();
    ddsi = getDatabaseDataSource(db);
    addOverrideDataSource(user, environment, objectName, objectType, ddsi, override);
    return;
  }

 /**
  * Adds (or replaces) an override DataSource in the cache that is consulted each time a DatabaseDataSource
  * is requested from the OCM with an override.
  * @param user The user requesting the override.
  * @param environment The environment of the request.
  * @param objectName The objectName of the override.
  * @param originalDataSource the DatabaseDataSource to return for the override.
  * @param override The name of the override to place.
  */
  public void addOverrideDataSource(String user, String environment, String objectName, ObjectType objectType, DatabaseDataSource originalDataSource, String override)
   throws JDBException {
    if(user == null) {
      throw new NullPointerException("user");
    } else if(environment == null) {
      throw new NullPointerException("environment");
    } else if(objectName == null) {
      throw new NullPointerException("objectName");
    } else if(objectType == null) {
      throw new NullPointerException("objectType");
    } else if(originalDataSource == null) {
      throw new NullPointerException("overrideDataSource");
    } else if(override == null) {
      throw new NullPointerException("override");
    }
    // The lock covers building the key, logging and the put, so no reader sees the map in the
    // middle of a change.
    synchronized(overrideMap) {
      // A new key is built here instead of a pooled one because it stays in the map. Mutating a
      // stored key would change its hash and leave the entry impossible to find.
      OCMKey key = new OCMKey(user, environment, objectName, objectType, override);
      if (sE1Logger.isDebug()) {
        StringBuffer buff = new StringBuffer(286);
        buff.append("OCM override added for Key : ");
        buff.append(key);
        buff.append(" and points to : ");
        buff.append(originalDataSource.getName());
        sE1Logger.debug(JdeLogComponent.JDBJ, buff.toString(), null, null, null);
      }
      // A key with the same user, environment, object name, object type and override replaces the
      // earlier entry.
      overrideMap.put(key, originalDataSource);
    }
    return;
  }

 /**
  * Returns the primary BusinessLogicDataSource for the user and environment for the objectName and objectType.
  * @param user The User or Role to lookup.
  * @param environment The environment to lookup.
  * @param role The E1 Role to try if no match for the User is found.
  * @param objectName The objectName to lookup.
  * @param objectType The objectType to lookup.
  * @return The BusinessLogicDataSource associated with the arguments.
  * @throws JDBException Throws if no valid DataSourceInformation could be found.
  */
  public BusinessLogicDataSource getBusinessLogicDataSource(String user, String environment, String role, String objectName, ObjectType objectType) throws JDBException {
    if(user == null) {
      throw new NullPointerException("user");
    } else if(environment == null) {
      throw new NullPointerException("environment");
    } else if(role == null) {
      throw new NullPointerException("role");
    } else if(objectName == null) {
      throw new NullPointerException("objectName");
    } else if(objectType == null) {
      throw new NullPointerException("objectType");
    }
    // Passes no override, so the override cache is never consulted for business logic lookups.
    return (BusinessLogicDataSource)getDataSource(user, environment, role, objectName, objectType, true, DataSourceType.BUSINESS_LOGIC, null);
  }

 /**
  * Returns the BusinessLogicDataSource for the supplied name.
  * @param dataSourceName The name to lookup.
  * @return The associated BusinessLogicDataSource, or null.
  */
  public BusinessLogicDataSource getBusinessLogicDataSource(String dataSourceName) throws JDBException {
    return (BusinessLogicDataSource)getDataSource(dataSourceName, DataSourceType.BUSINESS_LOGIC);
  }

 /**
  * Returns the primary DatabaseDataSource for the user and environment for the objectName and objectType, as
  * modified by the override supplied.
  * @param user The User or Role to lookup.
  * @param environment The environment to lookup.
  * @param role The E1 Role to try if no match for the User is found.
  * @param objectName The objectName to lookup.
  * @param objectType The objectType to lookup.
  * @param override An optional override for the lookup.
  * @return The DatabaseDataSource associated with the arguments.
  * @throws JDBException Throws if no valid DataSourceInformation could be found.
  */
  public DatabaseDataSource getDatabaseDataSource(String user, String environment, String role, String objectName, ObjectType objectType, String override) throws JDBException {
    if(user == null) {
      throw new NullPointerException("user");
    } else if(environment == null) {
      throw new NullPointerException("environment");
    } else if(role == null) {
      throw new NullPointerException("role");
    } else if(objectName == null) {
      throw new NullPointerException("objectName");
    } else if(objectType == null) {
      throw new NullPointerException("objectType");
    }
    return (DatabaseDataSource)getDataSource(user, environment, role, objectName, objectType, true, DataSourceType.DATABASE, override);
  }

 /**
  * Returns the DatabaseDataSource for the supplied name.
  * @param dataSourceName The name to lookup.
  * @return The associated DatabaseDataSource, or null.
  */
  public DatabaseDataSource getDatabaseDataSource(String dataSourceName) throws JDBException {
    return (DatabaseDataSource)getDataSource(dataSourceName, DataSourceType.DATABASE);
  }

 /**
  * Returns the primary BusinessLogicDataSource for the user and environment for the objectName and objectType. This
  * value will be the server that supports the InterOperability Service.
  * @param user The User or Role to lookup.
  * @param environment The environment to lookup.
  * @param role The E1 Role to try if no match for the User is found.
  * @param objectName The objectName to lookup.
  * @param objectType The objectType to lookup (e.g. INTEROP_SERVICE)
  * @return The BusinessLogicDataSource associated with the arguments.
  * @throws JDBException Throws if no valid DataSourceInformation could be found.
  */
  public BusinessLogicDataSource getInteropServiceDataSource(String user, String environment, String role, String objectName, ObjectType objectType) throws JDBException {
    if(user == null) {
      throw new NullPointerException("user");
    } else if(environment == null) {
      throw new NullPointerException("environment");
    } else if(role == null) {
      throw new NullPointerException("role");
    } else if(objectName == null) {
      throw new NullPointerException("objectName");
    } else if(objectType == null) {
      throw new NullPointerException("objectType");
    }
    // With objectType INTEROP_SERVICE, search builds the result from the matching row's primary
    // name and port. It does not look the name up in the master table.
    return (BusinessLogicDataSource)search(false, user, environment, role, objectName, objectType, true, DataSourceType.BUSINESS_LOGIC, null);
  }

 /**
  * Returns the secondary BusinessLogicDataSource for the user and environment for the objectName and objectType.
  * @param user The User or Role to lookup.
  * @param environment The environment to lookup.
  * @param role The E1 Role to try if no match for the User is found.
  * @param objectName The objectName to lookup.
  * @param objectType The objectType to lookup.
  * @return The BusinessLogicDataSource associated with the arguments.
  * @throws JDBException Throws if no valid DataSourceInformation could be found.
  */
  public BusinessLogicDataSource getSecondaryBusinessLogicDataSource(String user, String environment, String role, String objectName, ObjectType objectType) throws JDBException {
    if(user == null) {
      throw new NullPointerException("user");
    } else if(environment == null) {
      throw new NullPointerException("environment");
    } else if(role == null) {
      throw new NullPointerException("role");
    } else if(objectName == null) {
      throw new NullPointerException("objectName");
    } else if(objectType == null) {
      throw new NullPointerException("objectType");
    }
    return (BusinessLogicDataSource)getDataSource(user, environment, role, objectName, objectType, false, DataSourceType.BUSINESS_LOGIC, null);
  }

 /**
  * Removes the override data source from the override lookup cache.
  * @param user The user requesting the override.
  * @param environment The environment of the request.
  * @param objectName The objectName of the override.
  * @param override The name of the override to remove.
  * @return The DatabaseDataSource that was removed, if any.
  */
  public DatabaseDataSource removeOverrideDataSource(String user, String environment, String objectName, ObjectType objectType, String override) {
    if(user == null) {
      throw new NullPointerException("user");
    } else if(environment == null) {
      throw new NullPointerException("environment");
    } else if(objectName == null) {
      throw new NullPointerException("objectName");
    } else if(objectType == null) {
      throw new NullPointerException("objectType");
    } else if(override == null) {
      throw new NullPointerException("override");
    }
    // Removal can use a pooled key because remove only compares it and does not keep it. It
    // matches the stored key on all five fields.
    synchronized(overrideMap) {
      OCMKey ocmKey = null;
      try {
        ocmKey = (OCMKey)ocmKeyDispenser.getObject();
        ocmKey.setUserOrRole(user);
        ocmKey.setEnvironment(environment);
        ocmKey.setObjectName(objectName);
        ocmKey.setObjectType(objectType);
        ocmKey.setOverride(override);
        if (sE1Logger.isDebug()) {
          sE1Logger.debug(JdeLogComponent.JDBJ, "OCM override removed for Key : " + ocmKey, null, null, null);
        }
        return (DatabaseDataSource)overrideMap.remove(ocmKey);
      } finally {
        ocmKeyDispenser.releaseObject(ocmKey);
      }
    }
  }

 /**
  * Returns the QBE status of the DataSourceInformation associated with the supplied arguments.
  * @param user The User or Role to lookup.
  * @param environment The environment to lookup.
  * @param role The E1 Role to try if no match for the User is found.
  * @param objectName The objectName to lookup.
  * @param objectType The objectType to lookup.
  * @return The QBE status of the DataSourceInformation associated with the arguments.
  * @throws JDBException Throws if no valid DataSourceInformation could be found.
  */
  public Object getQBEStatus(String user, String environment, String role, String objectName, ObjectType objectType)
   throws JDBException {
    // With qbe true, the result is the QBE status of the first matching row. The type argument is
    // unused, and the shortcut that maps F986101 and F98611 to the bootstrap data source does not
    // apply.
    return search(true, user, environment, role, objectName, objectType, false, null, null);
  }

 /**
  * Returns the primary or secondary DataSource for the user and environment for the objectName and objectType.
  * @param user The User or Role to lookup.
  * @param environment The environment to lookup.
  * @param role The E1 Role to try if no match for the User is found.
  * @param objectName The objectName to lookup.
  * @param objectType The objectType to lookup.
  * @param primaryDataSource True if we want the primary data source, false if we want the secondary.
  * @param type The type of DataSource to return.
  * @param override An optional override for the lookup.
  * @return The DataSource associated with the arguments.
  * @throws JDBException Throws if no valid DataSourceInformation could be found.
  */
  private Object getDataSource(String user, String environment, String role, String objectName, ObjectType objectType, boolean primaryDataSource, DataSourceType type, String override)
   throws JDBException {
    return search(false, user, environment, role, objectName, objectType, primaryDataSource, type, override);
  }

 /**
  * Returns the DataSource for the supplied name.
  * @param dataSourceName The name to lookup.
  * @return The associated DataSource, or null.
  */
  private Object getDataSource(String dataSourceName, DataSourceType type) throws JDBException {
    DataSourceKey dsKey = null;
    try {
      dsKey = (DataSourceKey)dsKeyDispenser.getObject();
      dsKey.setDataSourceName(dataSourceName);
      dsKey.setDataSourceType(type);
      Object obj = null;
      if(type == DataSourceType.DATABASE) {
        obj = this.databaseDataSourceMasterTable.getSingle(dsKey);
      } else {
        obj = this.businessLogicDataSourceMasterTable.getSingle(dsKey);
      }
      return obj;
    } finally {
      dsKeyDispenser.releaseObject(dsKey);
    }
  }

 /**
  * Returns the primary or secondary DataSource named by the supplied DataSourceInformation.
  * @param dsi The DataSourceInformation holding the data source names.
  * @return The associated DataSource, or null.
  */
  private Object getDataSource(DataSourceInformation dsi, boolean primaryDataSource, DataSourceType type) throws JDBException {
    // A row with no name for the requested slot gives null without any table lookup.
    String dataSource = primaryDataSource ? dsi.getPrimaryDataSourceName() : dsi.getSecondaryDataSourceName();
    if(dataSource == null) return null;
    return getDataSource(dataSource, type);
  }

 /**
  * Does the actual dirty work for both OCM requests and QBE requests.
  * @param qbe True if we should return the QBE status, false if we want to return a DataSource.
  * @param user The user or role to search for.
  * @param environment The environment to lookup.
  * @param role The E1 Role to try if no match for the User is found.
  * @param objectName The objectName to lookup.
  * @param objectType The objectType to lookup.
  * @param primaryDataSource True if we want the primary data source, false if we want the secondary.
  * @param type The type of DataSource to return, Business Logic or Database (ignored if qbe is true).
  * @param override An optional override for the lookup.
  * @return The proper instance (depending on qbe).
  */
  private Object search(boolean qbe, String user, String environment, String role, String objectName, ObjectType objectType, boolean primaryDataSource, DataSourceType type, String override)
   throws JDBException {
    OCMKey ocmKey = null;
    JDBLookupSequence seq = null;
    JDBLookupSequence roleSeq = null;
    try {
      boolean userNotFound;
      boolean roleNotFound;
      seq = (JDBLookupSequence)lookupDispenser.getObject();
      // Enables the NOT_FOUND_SHORTCUT_OBJECT result tested below. Without it, userNotFound and
      // roleNotFound would never be set and the DEFAULT lookups would always run.
      seq.setCacheNotFoundIndicators(true);
      seq.setJDBBaseLookupServiceParams(this.ocmTable);
      seq.setJDBServiceCache(serviceCache);

      // The role has its own sequence because each sequence is reused for the matching DEFAULT
      // lookup further down.
      roleSeq = (JDBLookupSequence)lookupDispenser.getObject();
      roleSeq.setCacheNotFoundIndicators(true);
      roleSeq.setJDBBaseLookupServiceParams(this.ocmTable);
      roleSeq.setJDBServiceCache(serviceCache);

      ocmKey = (OCMKey)ocmKeyDispenser.getObject();
      ocmKey.setUserOrRole(user);
      ocmKey.setEnvironment(environment);
      ocmKey.setObjectName(objectName);
      ocmKey.setObjectType(objectType);
      ocmKey.setOverride(override);
      if(override != null) {
        DatabaseDataSource preferredOverride = null;
        synchronized(overrideMap) {
          preferredOverride = (DatabaseDataSource)overrideMap.get(ocmKey);
        }
        if(preferredOverride != null) {
          if (sE1Logger.isDebug()) {
            StringBuffer buff = new StringBuffer(286);
            buff.append("OCM override retrieved for Key : ");
            buff.append(ocmKey);
            buff.append(" and the override points to : ");
            buff.append(preferredOverride);
            sE1Logger.debug(JdeLogComponent.JDBJ, buff.toString(), null, null, null);
          }
          return preferredOverride;
        }
      }
      if(!qbe) {
        // check global overrides...
        if(OCM_TABLE.equals(objectName)){
          return JDBBootstrap.getPhysicalOCMDatabaseDataSource();
        } else if(DATASOURCE_MASTER_TABLE.equals(objectName)) {
          return JDBBootstrap.getPhysicalOCMDatabaseDataSource();
        }
      }
      // Clearing object name and type makes a partial key that covers every row for this user and
      // environment, since isPartialOf treats null fields as wildcards. The override stays null
      // for the rest of the search because table keys never carry one, so a key with an override
      // would never equal a row.
      ocmKey.setObjectName(null);
      ocmKey.setObjectType(null);
      ocmKey.setOverride(null);

      this.ocmTable.prime(ocmKey);
      ocmKey.setObjectName(objectName);
      ocmKey.setObjectType(objectType);
      Object qry = seq.getSingle(ocmKey);
      // The shortcut marker sets userNotFound, which skips the user's DEFAULT lookup later on. A
      // plain null only means no row exists for this object, so the DEFAULT row is still tried.
      if(qry == JDBLookupSequence.NOT_FOUND_SHORTCUT_OBJECT) {
        userNotFound = true;
      } else if(qry != null) {
        if(!qbe) {
          // Interop rows pass the primary name as both arguments along with the row's port.
          // primaryDataSource and type are ignored here.
          if(objectType == ObjectType.INTEROP_SERVICE) {
            DataSourceInformation di  = (DataSourceInformation)qry;
            return new BaseBusinessLogicDataSource(di.getPrimaryDataSourceName(),
                                                   di.getPrimaryDataSourceName(),
                                                   di.getPortNumber());
          }

          return getDataSource((DataSourceInformation)qry, primaryDataSource, type);
        }
        return ((DataSourceInformation)qry).getQBEStatus();
      } else {
        userNotFound = false;
      }
      // *ALL means there is no single role to try, so the role lookups are skipped. The same test
      // guards the role DEFAULT lookup below.
      if(!role.equals(ALL_ROLES)) {
        ocmKey.setUserOrRole(role);
        ocmKey.setObjectName(null);
        ocmKey.setObjectType(null);
        this.ocmTable.prime(ocmKey);
        ocmKey.setObjectName(objectName);
        ocmKey.setObjectType(objectType);
        qry = roleSeq.getSingle(ocmKey);
        if(qry == JDBLookupSequence.NOT_FOUND_SHORTCUT_OBJECT) {
          roleNotFound = true;
        } else if(qry != null) {
          if(!qbe) {
            if(objectType == ObjectType.INTEROP_SERVICE) {
              DataSourceInformation di = (DataSourceInformation)qry;
              return new BaseBusinessLogicDataSource(di.getPrimaryDataSourceName(),
                                                     di.getPrimaryDataSourceName(),
                                                     di.getPortNumber());
            }

            return getDataSource((DataSourceInformation)qry, primaryDataSource, type);
          }
          return ((DataSourceInformation)qry).getQBEStatus();
        } else {
          roleNotFound = false;
        }
      } else {
        roleNotFound = false;
      }
      ocmKey.setUserOrRole(PUBLIC);
      ocmKey.setObjectName(null);
      ocmKey.setObjectType(null);
      this.ocmTable.prime(ocmKey);
      ocmKey.setObjectName(objectName);
      ocmKey.setObjectType(objectType);
      // *PUBLIC is read straight from the table and not through a sequence, so only null signals
      // no match.
      qry = this.ocmTable.getSingle(ocmKey);
      if(qry!=null) {
        if(!qbe) {
          if(objectType == ObjectType.INTEROP_SERVICE) {
            DataSourceInformation di = (DataSourceInformation)qry;
            return new BaseBusinessLogicDataSource(di.getPrimaryDataSourceName(),
                                                   di.getPrimaryDataSourceName(),
                                                   di.getPortNumber());
          }

          return getDataSource((DataSourceInformation)qry, primaryDataSource, type);
        }
        return ((DataSourceInformation)qry).getQBEStatus();
      }
      // DEFAULT rows are matched with the same object type as the request. The earlier priming for
      // the user, the role and *PUBLIC already covers them, so no new prime is needed.
      ocmKey.setObjectName(DEFAULT_OBJECT);
      if(!userNotFound) {
        ocmKey.setUserOrRole(user);
        qry = seq.getSingle(ocmKey);
        if(qry!=null && qry != JDBLookupSequence.NOT_FOUND_SHORTCUT_OBJECT) {
          if(!qbe) {
            if(objectType == ObjectType.INTEROP_SERVICE) {
              DataSourceInformation di = (DataSourceInformation)qry;
              return new BaseBusinessLogicDataSource(di.getPrimaryDataSourceName(),
                                                     di.getPrimaryDataSourceName(),
                                                     di.getPortNumber());
            }

            return getDataSource((DataSourceInformation)qry, primaryDataSource, type);
          }
          return ((DataSourceInformation)qry).getQBEStatus();
        } else {
          seq.end();
        }
      }
      if(!role.equals(ALL_ROLES) && !roleNotFound) {
        ocmKey.setUserOrRole(role);
        qry = roleSeq.getSingle(ocmKey);
        if(qry!=null && qry != JDBLookupSequence.NOT_FOUND_SHORTCUT_OBJECT) {
          if(!qbe) {
            if(objectType == ObjectType.INTEROP_SERVICE) {
              DataSourceInformation di = (DataSourceInformation)qry;
              return new BaseBusinessLogicDataSource(di.getPrimaryDataSourceName(),
                                                     di.getPrimaryDataSourceName(),
                                                     di.getPortNumber());
            }

            return getDataSource((DataSourceInformation)qry, primaryDataSource, type);
          }
          return ((DataSourceInformation)qry).getQBEStatus();
        } else {
          roleSeq.end();
        }
      }
      // *PUBLIC DEFAULT is the last resort. If nothing is found, the result depends on the object
      // type.
      ocmKey.setUserOrRole(PUBLIC);
      qry = this.ocmTable.getSingle(ocmKey);
      if(qry!=null) {
        if(!qbe) {
          if(objectType == ObjectType.INTEROP_SERVICE) {
            DataSourceInformation di = (DataSourceInformation)qry;
            return new BaseBusinessLogicDataSource(di.getPrimaryDataSourceName(),
                                                   di.getPrimaryDataSourceName(),
                                                   di.getPortNumber());
          }

          return getDataSource((DataSourceInformation)qry, primaryDataSource, type);
        }
        return ((DataSourceInformation)qry).getQBEStatus();
      } else {
        // Media objects, and business functions when web development is enabled, may have no default entry.
        if(objectType == ObjectType.MEDIA_OBJECT) {
          return null;
        } else if(!isH4AEnabled || objectType != ObjectType.BUSINESS_FUNCTION) {
          throw new JDBException(JDBErrorCode.OCM_DEFAULT_ENTRY_NOT_FOUND, environment);
        } else {
          return null;
        }
      }
    } finally {
      // Runs on every exit, including the early override and bootstrap returns. The sequences are
      // cleared before release so the next borrower does not see this lookup's state.
      ocmKeyDispenser.releaseObject(ocmKey);
      if(seq!=null) seq.clear();
      lookupDispenser.releaseObject(seq);
      if(roleSeq!=null) roleSeq.clear();
      lookupDispenser.releaseObject(roleSeq);
    }
  }

}
