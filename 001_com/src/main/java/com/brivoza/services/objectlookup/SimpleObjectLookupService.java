package com.brivoza.services.objectlookup;

/**
 * An object lookup service that allows you to set default data sources which 
 * are used for all business logic.  The same data source is returned for 
 * every object requested, regardless of its name or type.  
 * 
 */
public class SimpleObjectLookupService implements ObjectLookupService
{
    /**
     * An array of default business logic data sources to be used when 
     * retrieving a business logic data source by object name. 
     */
    private BusinessLogicDataSource[] defaultBusinessLogicDataSources = null;
    
    /**
     * The default database data source to be used when retrieving a database 
     * data source by object name.  
     */
    private DatabaseDataSource defaultDatabaseDataSource = null;
    
    /**
     * The default interop service data source to be used when retrieving an 
     * interop service date source by object name.  
     */
    private BusinessLogicDataSource defaultInteropServiceDataSource = null;
    
    /**
     * The default Query By Example status (which is the value returned for 
     * all objects requested by the object lookup service).  
     */
    private String qbeStatus = null;
    
    /**
     * Creates an object lookup service with the default default data sources. 
     * 
     * @param defaultBusinessLogicDataSource The default business logic data source use when locating a business logic data source.  
     * @param defaultDatabaseDataSource The default database data source use when locating a database data source. 
     */
    public SimpleObjectLookupService(BusinessLogicDataSource defaultBusinessLogicDataSource, DatabaseDataSource defaultDatabaseDataSource)
    {
        // Nulls are rejected up front, so a null field can only mean "not configured". The lookups
        // report that as DataSourceNotFoundException rather than returning null.
        super();

        if (defaultBusinessLogicDataSource == null)
        {
            throw new NullPointerException("defaultBusinessLogicDataSource");
        }
        if (defaultDatabaseDataSource == null)
        {
            throw new NullPointerException("defaultDatabaseDataSource");
        }
        
        // The single source is wrapped once, and getBusinessLogicDataSources hands out this same
        // array to every caller. Writing into the returned array changes what every later lookup
        // returns.
        this.defaultBusinessLogicDataSources = new BusinessLogicDataSource[] { defaultBusinessLogicDataSource };
        this.defaultDatabaseDataSource = defaultDatabaseDataSource;

    }
    
    /**
     * Creates an object lookup service with the default default data sources. 
     * 
     * @param defaultBusinessLogicDataSource The default business logic data source use when locating a business logic data source.  
     */
    public SimpleObjectLookupService(BusinessLogicDataSource defaultBusinessLogicDataSource)
    {
        // The database data source and QBE status stay null here, so getDatabaseDataSource throws
        // and getDatabaseDataSources returns an empty array.
        super();

        if (defaultBusinessLogicDataSource == null)
        {
            throw new NullPointerException("defaultBusinessLogicDataSource");
        }
        
        this.defaultBusinessLogicDataSources = new BusinessLogicDataSource[] { defaultBusinessLogicDataSource };
    }
    
    /**
     * Creates an object lookup service with the default default data sources. 
     * 
     * @param defaultDatabaseDataSource The default database data source use when locating a database data source. 
     */
    public SimpleObjectLookupService(DatabaseDataSource defaultDatabaseDataSource)
    {
        // No business logic source is set, so both getBusinessLogicDataSources overloads throw
        // DataSourceNotFoundException.
        super();

        if (defaultDatabaseDataSource == null)
        {
            throw new NullPointerException("defaultDatabaseDataSource");
        }
        
        this.defaultDatabaseDataSource = defaultDatabaseDataSource;
    }
    
    
    /**
     * Creates an object lookup service that enables query by example.  This 
     * service returns a value for the query by example status.  The 
     * following caveats apply:
     * <ul>
     * <li>
     * The data source passed in is  the default datasource to be 
     * returned for ALL tables passed to the service. 
     * </li>
     * <li>
     * The default qbe status is returned for ALL tables passed to the 
     * service.
     * </li>
     * </ul>
     * @param defaultDatabaseDataSource  The datasource to be 
     * returned for all tables. 
     * @param defaultQBEStatus The status used for all tables.  
     */
    public SimpleObjectLookupService(DatabaseDataSource defaultDatabaseDataSource, String defaultQBEStatus)
    {
        super();
 
        if (defaultDatabaseDataSource == null)
        {
            throw new NullPointerException("defaultDatabaseDataSource");
        }
        // Only this constructor sets qbeStatus. With any other constructor, getQBEStatus returns
        // null.
        if (defaultQBEStatus == null)
        {
            throw new NullPointerException("defaultQBEStatus");
        }
        
        this.defaultDatabaseDataSource = defaultDatabaseDataSource;
        this.qbeStatus = defaultQBEStatus;

    }
    
    public BusinessLogicDataSource[] getBusinessLogicDataSources(String objectName, ObjectType objectType) throws DataSourceNotFoundException
    {
        BusinessLogicDataSource[] datasources = this.defaultBusinessLogicDataSources;
        
        // Null only when the service was built without a business logic source. The object name
        // and type never choose the result; they only feed the exception.
        if (datasources == null)
        {
            throw new DataSourceNotFoundException(objectName, objectType);
        }

        return datasources;
    }
    
    
    public BusinessLogicDataSource[] getBusinessLogicDataSources(String businessFunctionObjectName) throws DataSourceNotFoundException
    {
        BusinessLogicDataSource[] datasources = this.defaultBusinessLogicDataSources;
        
        if (datasources == null)
        {
            throw new DataSourceNotFoundException(businessFunctionObjectName);
        }

        return datasources;
    }
    
    
    public DatabaseDataSource getDatabaseDataSource(String tableName, ObjectType ObjectType) throws DataSourceNotFoundException
    {
        DatabaseDataSource datasource = this.defaultDatabaseDataSource;
        
        // The table name and type are used only for the exception. Every table gets the same data
        // source.
        if (datasource == null)
        {
            throw new DataSourceNotFoundException(tableName, ObjectType);
        }

        return datasource;
    }
    
    
    public DatabaseDataSource getDatabaseDataSource(String tableObjectName) throws DataSourceNotFoundException
    {
        DatabaseDataSource datasource = this.defaultDatabaseDataSource;
        
        if (datasource == null)
        {
            throw new DataSourceNotFoundException(tableObjectName);
        }

        return datasource;
    }
    

    /**
     * @return The default database data source in an array, or an empty 
     * array if there is none.
     */
    public DatabaseDataSource[] getDatabaseDataSources()
    {
        DatabaseDataSource[] datasources = null;
        
        if (this.defaultDatabaseDataSource == null)
        {
            // An empty array rather than null, so callers can iterate without a null check.
            datasources = new DatabaseDataSource[0];
        }
        else
        {
            datasources = new DatabaseDataSource[] { this.defaultDatabaseDataSource };
        }
        
        return datasources;
    }
    

    // Overrides are not supported by this service.
    public void addOverrideDatabaseDataSource(String objectName, ObjectType objectType, String datasourceName)
        throws DataSourceNotFoundException
    {
    }
    

    public void addOverrideDatabaseDataSource(String objectName, ObjectType objectType, DatabaseDataSource datasource)
    {
    }

    
    public DatabaseDataSource removeOverrideDatabaseDataSource(String objectName, ObjectType objectType)
    {
        return null;
    }
    

    public String getQBEStatus(String tableName) 
        throws ObjectLookupException
    {
        

        // The table name is ignored, and the same status is returned for every table.
        return this.qbeStatus;
    }
    
    
    public BusinessLogicDataSource getInteropServiceDataSource(String businessFunctionObjectName) throws DataSourceNotFoundException
    {
        BusinessLogicDataSource datasource = this.defaultInteropServiceDataSource;
        
        if (datasource == null)
        {
            throw new DataSourceNotFoundException(businessFunctionObjectName, ObjectType.INTEROP_SERVICE);
        }

        return datasource;
    }
    
}
