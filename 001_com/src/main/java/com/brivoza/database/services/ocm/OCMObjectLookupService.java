package com.brivoza.database.services.ocm;

import com.brivoza.database.base.JDBException;
import com.brivoza.services.objectlookup.BusinessLogicDataSource;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectType;

/** An implementation of ObjectLookupService. Makes use of infastructure services
  * to access data stored in the OCM tables.
  */
public class OCMObjectLookupService implements ObjectLookupService  {
  /**
   * Used only as a fallback: a media object with no data source of its own is looked up as this
   * table instead.
   */
  private static final String MEDIA_OBJECT_TABLE = "F00165";
  private OCM         ocm         = null;
  private String      environment = null;
  private String      role        = null;
  private String      user        = null;
  /**
   * May be null, unlike the other fields. It is passed to every OCM call as the key for override
   * data sources.
   */
  private String      override    = null;
  
  /**
   * Creates a new OCMObjectLookupService
   * @param ocm
   * @param user
   * @param environment
   * @param role
   * @param override
   */
  
   public OCMObjectLookupService(OCM ocm, String user, String environment, String role, String override) {
      // ocm, user, environment and role must be non-null, and the first null one is named in the
      // exception. Override is not checked.
      if(ocm == null) {
         throw new NullPointerException("ocm");
      } else if(user == null) {
         throw new NullPointerException("user");
      } else if(environment == null) {
         throw new NullPointerException("environment");
      } else if(role == null) {
         throw new NullPointerException("role");
      }
      this.ocm         = ocm;
      this.user        = user;
      this.environment = environment;
      this.role        = role;
      this.override    = override;
   }

  /** Retrieves the business logic data source(s) for the specified object.
    * More than one datasource could be returned when, as is sometimes the
    * case, multiple business functions objects are provided using the same
    * base name.
    * @param objectName The business function's object name. The package
    * portion of the object name is optional.
    * @param objectType The object's type.
    * @throws DataSourceNotFoundException If no data source for the object could
    * be found.
    */
    
  public BusinessLogicDataSource[] getBusinessLogicDataSources(String objectName, ObjectType objectType) throws DataSourceNotFoundException {
    try {
      BusinessLogicDataSource dataSource = this.ocm.getBusinessLogicDataSource(user, environment, role, objectName, objectType);
      // Only the primary lookup must succeed. A null result here is reported as not found.
      if(dataSource == null) throw new DataSourceNotFoundException(objectName, objectType);
      // We could have repeated.
      BusinessLogicDataSource secondarySource = this.ocm.getSecondaryBusinessLogicDataSource(user, environment, role, objectName, objectType);
      // Always a two-element array. The secondary result is returned as the OCM gives it, without
      // a null check.
      return new BusinessLogicDataSource[]{dataSource, secondarySource};
    } catch(JDBException e) {
      // JDBException is wrapped so callers only handle DataSourceNotFoundException, with the cause
      // kept.
      throw new DataSourceNotFoundException(objectName, objectType, e);
    }
  }

  /** Retrieves the business logic data source for the specified object.
    * @param objectName The function pointer associated with the data source.
    * @throws DataSourceNotFoundException If no data source for the object could
    * be found.
    */
  public BusinessLogicDataSource[] getBusinessLogicDataSources(String objectName) throws DataSourceNotFoundException {
    try {
      // This lookup uses the object name alone. A null result is reported as not found.
      BusinessLogicDataSource            dataSource           = this.ocm.getBusinessLogicDataSource(objectName);
      if(dataSource == null) throw new DataSourceNotFoundException(objectName);
      return new BusinessLogicDataSource[] {
        dataSource
      };
    } catch(JDBException e) {
      throw new DataSourceNotFoundException(objectName, e);
    }
  }
  /** Retrieves the database data source for the specified object.
    * @param objectName The object name. This could be a table's physical
    * or logical name, or a view's physical or logical name.
    * @param objectType The object's type.
    * @throws DataSourceNotFoundException If no data source for the object could
    * be found.
    */
  public DatabaseDataSource getDatabaseDataSource(String objectName, ObjectType objectType) throws DataSourceNotFoundException {
    DatabaseDataSource dataSource = null; 
    try {
      // The override key is passed so the OCM can take override data sources registered under it
      // into account.
      dataSource = this.ocm.getDatabaseDataSource(user, environment, role, objectName, objectType, override);
      // A media object without its own mapping falls back to the data source
      // of the media object table.
      if (objectType == ObjectType.MEDIA_OBJECT && dataSource == null) {
         // The fallback is keyed as TABLE, not MEDIA_OBJECT, but keeps the same user, environment,
         // role and override.
         dataSource = this.ocm.getDatabaseDataSource(user, environment, role, MEDIA_OBJECT_TABLE, ObjectType.TABLE, override);
      }
      // This covers both the direct lookup and the media object fallback.
      if(dataSource == null) throw new DataSourceNotFoundException(objectName, objectType);
    } catch(JDBException e) {
      throw new DataSourceNotFoundException(objectName, objectType, e);
    }
    return dataSource;
  }

  /**
   * The lookup uses only the physical name; user, environment, role and override are not passed.
   */
  public DatabaseDataSource getDatabaseDataSource(String physicalObjectName) throws DataSourceNotFoundException {
    try {
      DatabaseDataSource dataSource = this.ocm.getDatabaseDataSource(physicalObjectName);
      if (dataSource == null) throw new DataSourceNotFoundException(physicalObjectName);
      return dataSource;
    } catch (JDBException e) {
      throw new DataSourceNotFoundException(physicalObjectName, e);
    }
  }
  public BusinessLogicDataSource getInteropServiceDataSource(String serviceName) throws DataSourceNotFoundException {
    try {
      // The type is always INTEROP_SERVICE, whatever the service name.
      BusinessLogicDataSource dataSource = this.ocm.getInteropServiceDataSource(user, environment, role, serviceName, ObjectType.INTEROP_SERVICE);
      if (dataSource == null) 
        throw new DataSourceNotFoundException(serviceName, ObjectType.INTEROP_SERVICE);
      return dataSource;
    } catch (JDBException e) {
      throw new DataSourceNotFoundException(serviceName, ObjectType.INTEROP_SERVICE, e);
    }
  }
  /** Adds an override data source for the specified object.
    * @param objectName The data source's object name. This could be a table's physical
    * or logical name, or a view's physical or logical name.
    * @param objectType The object's type.
    * @param overrideDataSourceName The name of the override data source.
    * @throws DataSourceNotFoundException If no data source for the object could
    * be found.
    */

  public void addOverrideDatabaseDataSource(String objectName, ObjectType objectType, String overrideDataSourceName) throws DataSourceNotFoundException {
    try {
      // Role is not passed, so the override is stored by user, environment and override key only.
      this.ocm.addOverrideDataSource(user, environment, objectName, objectType, overrideDataSourceName, override);
    } catch(JDBException e) {
      throw new DataSourceNotFoundException(objectName, objectType, e);
    }
  }
  /**
   * Unlike the overload above, a JDBException is dropped, so the caller cannot tell whether the
   * override was stored.
   */
  public void addOverrideDatabaseDataSource(String objectName, ObjectType objectType, DatabaseDataSource overrideDataSource) {
    try {
      this.ocm.addOverrideDataSource(user, environment, objectName, objectType, overrideDataSource, override);
    } catch(JDBException e) {} // Don't stop the caller.
  }
  /** Removes an override data source from an object's data sources.
    * @param objectName The data source's object name. This could be a table's physical
    * or logical name, or a view's physical or logical name.
    * @param objectType The object's type.
    * @return The removed data source, or null when no override has been
    * defined for the data source. No exception is thrown when there is no
    * override.
    */
  public DatabaseDataSource removeOverrideDatabaseDataSource(String objectName, ObjectType objectType) {
    // No JDBException handling here; whatever the OCM call throws reaches the caller directly.
    return this.ocm.removeOverrideDataSource(user, environment, objectName, objectType, override);
  }
  public String getQBEStatus(String objectName) throws ObjectLookupException {
    try {
      // The name is always treated as a TABLE. Failures are wrapped as ObjectLookupException.
      return (String)this.ocm.getQBEStatus(user, environment, role, objectName, ObjectType.TABLE);
    } catch (JDBException e) {
      throw new ObjectLookupException(objectName, e);
    }
  }
}
