package com.brivoza.jdbc.driver;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jdbc.base.JDBCConnectionManager;
import com.brivoza.jdbc.base.JDBCConnectionParameters;
import com.brivoza.jdbc.base.JDBCDriverPropertyInfoList;
import com.brivoza.jdbc.base.JDBCLog;
import com.brivoza.jdbc.base.JDBCManifestInformation;
import com.brivoza.jdbc.util.StopWatch;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.system.lib.JdeProperty;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

/** This is the JDBC driver.
* It implements java.sql.Driver and registers itself with the DriverManager.
*/
public class JDBCDriver implements Driver
{
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(JDBCDriver.class.getName());

    /** Indicates whether JDBCDriver implements all ANSI-92 Entry Level SQL.
     * It is assumed that since not all functionality is implemented that this will be generally
     * false.
     */
    static final boolean JDBC_COMPLIANT = false;
    private static final String PASSWORD_BLOCKER = "********";
    
    static {
    	/*
    	 * Load JDBCManifestInformation so that its static initialization runs
    	 * before the driver version numbers are requested.
    	 */
    	JDBCManifestInformation.class.getName();
    	
        // Initialize the management agent
        initManagementAgent();

        // Register core connection factories
        registerConnectionFactory("com.brivoza.jdbc.erp.ERPConnectionFactory");
        
        //
        // Register the JDBCDriver with the JDBC DriverManager
        //
        try {
            // A registration failure is only logged. Class loading still completes, but
            // DriverManager will not route URLs to this driver.
            DriverManager.registerDriver( new JDBCDriver() );
        }
        catch (SQLException e) {
            StringBuffer message = new StringBuffer(286);
            message.append("Error registering ");
            message.append(JDBCDriver.class);
            message.append(" with the JDBC DriverManagher.");
            sE1Logger.severe(JdeLogComponent.JDBC, message.toString(), null, null, e);
        }
    }

    /**
     * Determines whether JDBCDriver is the appropriate driver to connect to the
     * given URL.
     * 
     * @param url connection URL
     * @return a value that is true if the driver understands the given URL, false otherwise
     */
    @Override
    public boolean acceptsURL(String url)
    {
        // This only parses the URL and does not open a connection.
        return new JDBCConnectionParameters(url).isAcceptable();
    }

    /** Attempts to make a connection to the given URL.
     * Returns null if the driver isn't appropriate for the URL. If the
     * connection attempt fails, the failure is logged and thrown.
     * 
     * @param url connection URL
     * @param info registration properties
     * @return a Connection to the URL, or null
     * @throws SQLException the connection parameters could not be processed or the connection attempt failed.
     * @throws NullPointerException The URL was null.
     */
    @Override
    public Connection connect(String url, Properties info) throws SQLException
    {
        // The elapsed time is logged on the success path, but not when the URL is null or not
        // accepted or the connection attempt fails, since those paths leave early.
        StopWatch stopWatch = new StopWatch();
        stopWatch.start();

        // A null URL is rejected before any parsing. A null info is replaced with an empty
        // Properties, so JDBCConnectionParameters never receives null properties.
        if (url == null) {
            throw new NullPointerException("url");
        }
        if (info == null) {
            info = new Properties();
        }
        JDBCConnectionParameters connectionParameters = new JDBCConnectionParameters(url,info);
        // Returning null tells DriverManager that this driver does not handle the URL, so it can
        // go on to try other registered drivers.
        if ( ! connectionParameters.isAcceptable() ){
            return null;
        }
  
        // On success the parameters are logged only when app-level logging is enabled. On failure
        // they are always logged as warnings.
        if ( sE1Logger.isApp() ) {
            logConnectionProperties(connectionParameters, 0);
        }
        Connection connection = null;
        // Any exception from the connection manager is logged and then thrown to the caller as
        // an SQLException.
        try {
            connection = JDBCConnectionManager.newConnection(connectionParameters);       
        }
        catch (Exception e) {
            StringBuffer message = new StringBuffer(286);
            message.append("JDBCDriver connection Failed: ");
            message.append("\n\r");
            sE1Logger.warn(JdeLogComponent.JDBC, message.toString(), null, null, e);

            logConnectionProperties(connectionParameters, 1);
            if (e instanceof SQLException) {
                throw (SQLException) e;
            }
            throw new SQLException(e.getMessage(), e);
        }

        stopWatch.stop();
        JDBCLog.performanceInfo(getClass().getName() + ".connect():  " + stopWatch.getElapsedTime() + " ms");
        return connection;
    }
    
    /** Log valid connection properties.
     * This will mask the 'password' property value.
     * 
     * @param connectionParameters JDBC connection parameters. Cannot be null.
     * @param logLevel 0 logs at app level, any other value logs as warnings.
     */
    private void logConnectionProperties(JDBCConnectionParameters connectionParameters, int logLevel)
    {
        // Log the properties
        Properties properties = connectionParameters.getConnectionProperties();
        String propertyText = "Connection parameters: url = [" + connectionParameters.getURL() + "]";
        String modeText = "Connection parameters: connection mode = [" + connectionParameters.getConnectionMode() + "]";
        String targetText = "Connection parameters: connection target = [" + connectionParameters.getConnectionTarget() + "]";
        String propsText = "Connection parameters: connection properties = [" + properties.size() + " specified]";

        // Level 0 sends every line to app logging; any other value sends them to warn.
        if ( logLevel == 0 ) {
            sE1Logger.app(JdeLogComponent.JDBC, propertyText, null, null, null);
            sE1Logger.app(JdeLogComponent.JDBC, modeText, null, null, null);
            sE1Logger.app(JdeLogComponent.JDBC, targetText, null, null, null);
            sE1Logger.app(JdeLogComponent.JDBC, propsText, null, null, null);
        }
        else {
            sE1Logger.warn(JdeLogComponent.JDBC, propertyText, null, null, null);
            sE1Logger.warn(JdeLogComponent.JDBC, modeText, null, null, null);
            sE1Logger.warn(JdeLogComponent.JDBC, targetText, null, null, null);
            sE1Logger.warn(JdeLogComponent.JDBC, propsText, null, null, null);
        }
        StringBuffer sbMessage = new StringBuffer(286);
        Set propertyEntries = properties.entrySet();
        Iterator entryIt =  propertyEntries.iterator();
        Map.Entry keyValuePair;
        Object key;
        Object value;
        while ( entryIt.hasNext() ) {
            keyValuePair = (Map.Entry)entryIt.next();
            key = keyValuePair.getKey();
            value = keyValuePair.getValue();
            // The key match ignores case, so "Password" and "PASSWORD" are masked too. Only the
            // value is replaced; the key is still printed.
            if ( key.toString().equalsIgnoreCase("password") ) {
                value = PASSWORD_BLOCKER;
            }
            sbMessage.append("Connection parameters:     [");
            sbMessage.append(key);
            sbMessage.append("] = [");
            sbMessage.append(value);
            sbMessage.append("]");
            if ( logLevel == 0 ) {
                sE1Logger.app(JdeLogComponent.JDBC, sbMessage.toString(), null, null, null);
            }
            else {
                sE1Logger.warn(JdeLogComponent.JDBC, sbMessage.toString(), null, null, null);
            }
            // The buffer is reused for every entry and cleared here, so each log line holds
            // exactly one property.
            sbMessage.delete(0, sbMessage.length());
        }
    }
    
    /**
     * Gets the JDBCDriver's major version number.
     * 
     * @return the JDBCDriver's major version number.
     */
    @Override
    public int getMajorVersion()
    {
        return JDBCManifestInformation.getDriverMajorVersion();
    }

    /**
     * Gets the JDBCDriver's minor version number.
     * 
     * @return the JDBCDriver's minor version number.
     */
    @Override
    public int getMinorVersion()
    {
        return JDBCManifestInformation.getDriverMinorVersion();
    }

    /**
     * Gets information about the possible properties for this driver.
     * 
     * @param url connection URL
     * @param info registration properties
     * @return an array of DriverPropertyInfo objects describing possible properties
     * @throws SQLException property information could not be obtained
     */
    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) 
        throws SQLException
    {
        if (url == null) {
            throw new NullPointerException("url");
        }
        if (info == null) {
            info = new Properties();
        }
        JDBCDriverPropertyInfoList infoList = JDBCConnectionManager.getDriverPropertyInfoList(
        		new JDBCConnectionParameters(url,info));
        return infoList.toArray();
    }

    /**
     * Indicates whether JDBCDriver implements all ANSI-92 Entry Level SQL.
     * It is assumed that since not all functionality is implemented that this will be generally
     * false.
     * 
     * @return true if the driver is fully compliant; false otherwise
     */
    @Override
    public boolean jdbcCompliant()
    {
        return JDBC_COMPLIANT;
    }

    /** Registers a connection factory with the JDBCConnectionManager.
     * Loads the class associated with the given connection type so that the static
     * initializer registers a connection factory for that type.
     * 
     * @param connectionFactoryName JDEConnectionFactory class name
     */
    private static void registerConnectionFactory(String connectionFactoryName)
    {
        try {
            // Class.forName initializes the named class, so its static initializer runs and
            // registers the factory. If loading fails, the error is logged and the driver stays
            // usable for any other connection types.
            Class.forName(connectionFactoryName);
        } catch (Exception e) {
            StringBuffer message = new StringBuffer(286);
            message.append("Error intializing JDBC connection factory ");
            message.append(connectionFactoryName);
            message.append(".");
            sE1Logger.severe(JdeLogComponent.JDBC, message.toString(), null, null, e);
        }
    }

    /**
     * Sets up the management agent for the driver when "jde.home" is not set
     * and the data access service is not available.
     */
    private static void initManagementAgent()
    {
        // The agent is set up only when the "jde.home" system property is absent and the data
        // access service class cannot be loaded. Catching Throwable covers both
        // ClassNotFoundException and linkage errors.
        String jdeHome = System.getProperty("jde.home");
        if (null == jdeHome) {
            try {
                Class.forName("com.brivoza.jdbc.services.base.DataAccessService");
            } catch (Throwable t) {
                jdeHome = JdeProperty.getProperty("SVRMGR", "jde.home", null);
                String instName = JdeProperty.getProperty("SVRMGR", "jde.instance.name", null);
                // Both values must be present before either is copied into system properties. If
                // one is missing, neither is set, but the agent is still configured.
                if (jdeHome != null && instName != null) {
                    System.setProperty("jde.home", jdeHome); 
                    System.setProperty("jde.instance.name", instName);
                }

                E1Agent agent = E1Agent.getAgent();
                agent.setTargetType("dadriver");
                try {
                    // A failure to load the metrics descriptors is only a warning, and driver
                    // loading continues.
                    Server.getServer().getRegistry().loadDescriptors(Server.getServer().getResourceURL("/com/brivoza/mgmt/targets/dadriver/mbeans-descriptors.xml"));
                } catch (Exception e) {
                    sE1Logger.warn(JdeLogComponent.JDBC, "Error intializing JDBC run-time metrics ", null, null, e);
                }
            }
        }
    }

    /**
     * The driver logs through the project's own loggers, not java.util.logging.
     */
    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException("getParentLogger");
    }
}
