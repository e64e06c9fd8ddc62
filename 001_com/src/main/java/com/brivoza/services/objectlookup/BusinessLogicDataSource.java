package com.brivoza.services.objectlookup;

/**
 * A business logic data source interface provides business logic host and
 * port information.
 * 
 * @see ObjectLookupService
 * @see DatabaseDataSource
 * 
 */
public interface BusinessLogicDataSource {

    /**
     * Returns the name of the business logic data source.
     * 
     * @return Returns the business logic data source name.
     * 
     */
    public String getName();

    /**
     * Returns the host computer that provides business services.
     * 
     * @return Returns the business services host.
     * 
     */
    public String getServerHost();

    /**
     * Returns the port number of the business services host.
     * 
     * @return Returns the business services port number.
     * 
     */
    public String getServerPort();

}
