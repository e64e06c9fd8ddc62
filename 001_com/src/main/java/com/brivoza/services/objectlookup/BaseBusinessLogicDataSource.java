package com.brivoza.services.objectlookup;

public class BaseBusinessLogicDataSource implements BusinessLogicDataSource {

    /**
     * Define constructor.
     */
    public BaseBusinessLogicDataSource(String name, String serverHost,
            String serverPort) {
        // Check for null parameters.
        if (name == null) {
            // All three values are required. A missing one fails here with the parameter name as
            // the message, so the getters never return null.
            throw new NullPointerException("name");
        }
        if (serverHost == null) {
            throw new NullPointerException("serverHost");
        }
        if (serverPort == null) {
            throw new NullPointerException("serverPort");
        }

        // Save properties
        this.name = name;
        this.serverHost = serverHost;
        this.serverPort = serverPort;
    }

    /**
     * Get the name of the business logic datasource.
     * 
     * @return Returns the business logic data source name.
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Get the host computer that provides the business logic.
     * 
     * @return Returns the business logic host.
     * 
     */
    public String getServerHost() {
        return serverHost;
    }

    /**
     * Get the port number of the business logic service.
     * 
     * @return Returns the business logic service port number.
     * 
     */
    public String getServerPort() {
        return serverPort;
    }

    /**
     * Compare two business logic data source for equality. Two data sources are
     * equal if their names are the same.
     * 
     * @param o data source object to be compared for equality with this object
     * @return <code>true</code> if the object is a data source and names are
     *         the same. <code>false</code> is otherwise.
     * 
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BusinessLogicDataSource)) {
            return false;
        }
        BusinessLogicDataSource d = (BusinessLogicDataSource) o;
        // Equality rests on the name alone and accepts any BusinessLogicDataSource implementation.
        // Sources with the same name but different hosts or ports are equal.
        return name.equals(d.getName());
    }

    /**
     * Get the hashCode for the BusinessLogicDataSource.
     * 
     * @return Returns the hashCode for the this object.
     */
    public int hashCode() {
        // Uses only the name, to match equals. For a name with hash h the result is 629 + h.
        return 17 * 37 + name.hashCode();
    }

    /**
     * Get a String representation of the BusinessLogicDataSource.
     * 
     * @return Returns a String representation of the BusinessLogicDataSource.
     */
    public String toString() {
        return name;
    }

    private String name;

    private String serverHost;

    private String serverPort;

}
