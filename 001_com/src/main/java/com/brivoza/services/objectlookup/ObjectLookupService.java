package com.brivoza.services.objectlookup;

import com.brivoza.services.Service;

/**
 * The <code>ObjectLookupService</code> provides business logic and database
 * data sources, and allows database data source overrides to be added and
 * removed.
 * 
 */
public interface ObjectLookupService extends Service {

    /**
     * The loader passes this name to ServiceLoader.findService to identify the service. Changing
     * it changes which service the lookup requests.
     */
    public static final String SERVICE_INTERFACE_NAME = "ObjectLookupService";

    /**
     * Returns an array of business logic data sources for the specified host and
     * object type.
     * 
     * @param name String representation of the business logic host.
     * @param objectType object type for the business logic service.
     * @return Returns an array of business logic data sources for the specified
     *         host and object type.
     * @exception DataSourceNotFoundException if business logic host can not be
     *                found.
     * 
     */
    public BusinessLogicDataSource[] getBusinessLogicDataSources(String name,
            ObjectType objectType) throws DataSourceNotFoundException;

    /**
     * Returns an array of business logic data sources for the specified host.
     * 
     * @param name String representation of the business logic host.
     * @return Returns an array of business logic data sources for the specified
     *         host.
     * @exception DataSourceNotFoundException if business logic host can not be
     *                found.
     * 
     */
    public BusinessLogicDataSource[] getBusinessLogicDataSources(String name)
            throws DataSourceNotFoundException;

    /**
     * Returns a database data source for the specified data source name and
     * object type.
     * 
     * @param name String representation of the database host.
     * @param objectType object type for the database service.
     * @return Returns the database data source for the data source name and
     *         object type.
     * @exception DataSourceNotFoundException if database data source can not be
     *                found for the specified name and object type.
     * 
     */
    public DatabaseDataSource getDatabaseDataSource(String name,
            ObjectType objectType) throws DataSourceNotFoundException;

    /**
     * Returns a database data source for the specified data source name.
     * 
     * @param datasource the data source name.
     * @return Returns a database data source.
     * @exception DataSourceNotFoundException if no data source is found for the
     *                specified name.
     * 
     */
    public DatabaseDataSource getDatabaseDataSource(String datasource)
            throws DataSourceNotFoundException;

    /**
     * Find the <code>BusinessLogicDataSource</code> associated with an
     * InteropService with the specified <code>name</code>.
     * 
     * @see BusinessLogicDataSource
     * 
     * @param name the interop service name
     * @return the <code>BusinessLogicDataSource</code> of the service
     * @exception DataSourceNotFoundException if the an InteropService with the
     *                specified name is not found.
     * 
     */
    public BusinessLogicDataSource getInteropServiceDataSource(String name)
            throws DataSourceNotFoundException;

    /**
     * Adds an override database datasource for the specified data source name
     * and object type.
     * 
     * @param datasource datasource name.
     * @param objectType object type for the datasource.
     * @param jdbcURL the URL for a JDBC data source.
     * @exception DataSourceNotFoundException if the default datasource can not
     *                be found.
     * 
     */
    public void addOverrideDatabaseDataSource(String datasource,
            ObjectType objectType, String jdbcURL)
            throws DataSourceNotFoundException;

    /**
     * Adds an override database datasource for the specified data source name
     * and object type.
     * 
     * @param datasource datasource name.
     * @param objectType object type for the datasource.
     * @param dataSource the database data source to use as the override
     * 
     */
    public void addOverrideDatabaseDataSource(String datasource,
            ObjectType objectType, DatabaseDataSource dataSource);

    /**
     * Removes an override database datasource associated with the specified
     * database name and object type.
     * 
     * @param datasource datasource name.
     * @param objectType object type for the datasource.
     * @return DatabaseDataSource returns the database data source for the
     * specified name and object type that was removed.
     * 
     */
    public DatabaseDataSource removeOverrideDatabaseDataSource(String datasource,
            ObjectType objectType);
            
    /**
     * Retrieves the Query By Example status for the given category name.
     * 
     * @param categoryName category name
     * @return Retrieves the Query By Example status for a category name.
     * @exception ObjectLookupException if the status of Query by Example is not found.
     */
    public String getQBEStatus(String categoryName) throws ObjectLookupException;

}
