package com.brivoza.services.objectlookup;

/**
 * Database data source interface contains all of the connection parameters for
 * interfacing with the E1 databases.
 * 
 * @see ObjectLookupService
 * @see BusinessLogicDataSource
 * 
 */
public interface DatabaseDataSource {

    /**
     * Returns the {@link DatabaseType}.
     * 
     * @return Returns the connection database type.
     */
    public DatabaseType getDatabaseType();

    /**
     * Returns the server field. For AS/400, this is the system name.
     * 
     * @return the database server.
     */
    public String getServer();

    /**
     * Returns the name of the database data source.
     * 
     * @return Returns the data source name.
     */
    public String getName();

    /**
     * Returns the database name. This field is used differently for the
     * different database types.
     * 
     * @return Returns the database name for this data source.
     */
    public String getDatabase();

    /**
     * Returns the database owner of the E1 tables. Not applicable for AS/400.
     * 
     * @return returns the database owner.
     */
    public String getOwner();

    /**
     * Returns the physical database field. For an AS/400 this field is the name
     * of the library containing the E1 tables.
     * 
     * @return Returns the physical database name.
     */
    public String getPhysicalDatabase();

    /**
     * Returns the port number used by the database to accept connections from
     * clients.
     * 
     * @return Return the server port.
     * 
     */
    public String getServerPort();

    /**
     * Returns the database instance name for a Microsoft SQL Server (SSE or MSDE)
     * installation.
     * 
     * @return Return the database instance name.
     * 
     */
    public String getDatabaseInstance();

    /**
     * Returns whether the database server is clustered.
     * 
     * @return Return <code>true</code> if the database server is clustered. <code>
     * false</code> otherwise.
     */
    public boolean isClustered();

    /**
     * Returns whether decimal shift has been enabled for this data source.
     * 
     * @return Returns <code>true</code> if decimal shift has been enabled.
     */
    public boolean isDecimalShift();

    /**
     * Returns whether Julian dates have been enabled for this data source.
     * 
     * @return Returns <code>true</code> if Julian dates have been enabled.
     */
    public boolean isJulianDate();

    /**
     * Returns whether translate on has been enabled for this data source.
     * Translate on is applicable to the IBM AS400 database vendor.
     * 
     * @return Returns <code>true</code> if translate on has been enabled.
     */
    public boolean isTranslateOn();

    /**
     * Returns whether Large Object(LOB) support should be enabled for this data
     * source.
     * 
     * @return <code>true</code> if LOB support is enabled; <code>false</code>
     *         otherwise
     */
    public boolean isLob();

    /**
     * Returns whether Unicode support should be enabled for this data source.
     * 
     * @return <code>false</code> if Unicode support is not enabled;
     *         <code>true</code> otherwise
     */
    public boolean isUnicode();

    /**
     * Returns the prefix that can be used with queries run against this
     * database datasource.
     * 
     * @return Returns the datasource specific prefix for queries.
     * 
     */
    public String getDatabasePrefix();

    /**
     * Returns <code>true</code> if the database server is running on local
     * host.
     * 
     * @return <code>true</code> if the database server is running on local
     *         host.
     */
    public boolean isLocal();
}
