package com.brivoza.mgmt.targets;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.util.Map;

/**
 * Contract for a managed application-server instance: lifecycle, application deployment, JDBC
 * drivers, ports, heap sizes and JMS and SI bus setup. Nearly every operation declares Exception,
 * so callers must handle any failure type. Heap sizes and the HTTPS port are passed as strings,
 * leaving their format to each implementation.
 */
public interface IJ2EEServer
{
	/**
	 * Type names grouped as web targets. A public array is one shared instance, so a write to any
	 * element is seen by every user of this interface.
	 */
	public final static String[] WEB_TARGET_TYPES = { "webserver", "pimsync", "rteserver", "sbfserver" };
	
	/**
	 * Target type name of this instance.
	 */
	public String getType();
	
	/**
	 * Retrieves the current state of the instance.
	 * 
	 * @return an Integer indicating the current state. Possible values are:
	 *         MgmtConst.STARTED, MgmtConst.STARTING, MgmtConst.STOPPED,
	 *         MgmtConst.STOPPING, MgmtConst.RESTARTING, or
	 *         MgmtConst.PARTIALLY_STARTED.
	 */
	public int getState();
	
	/**
	 * Retrieves the current state of the specified application.
	 * 
	 * @return an Integer indicating the current state. Possible values are:
	 *         MgmtConst.STARTED, MgmtConst.STARTING, MgmtConst.STOPPED,
	 *         MgmtConst.STOPPING, MgmtConst.RESTARTING, or
	 *         MgmtConst.PARTIALLY_STARTED.
	 */
	public int getApplicationState(String appName);
	
	/**
	 * Retrieves the description of this instance.
	 * 
	 * @return a string describing the instance.
	 */
	public String getDescription();
	
	/**
	 * Retrieves the instance name.
	 * 
	 * @return a string with the instance name.
	 */
	public String getName();
	
	/**
	 * Start the instance.
	 * 
	 * @throws Exception
	 */
	public void start() throws Exception;
	
	/**
	 * Stop the instance.
	 * 
	 * @throws Exception
	 */
	public void stop() throws Exception;
	
	/**
	 * Restart the instance
	 * 
	 * @throws Exception
	 */
	public void restart() throws Exception;
	
	/**
	 * Start the specified application deployed to this instance.
	 * 
	 * @param appName
	 *            The name of the application to start.
	 * @throws Exception
	 */
	public void startApplication(String appName) throws Exception;
	
	/**
	 * Stop the specified application deployed to this instance.
	 * 
	 * @param appName
	 *            The name of the application to stop.
	 * @throws Exception
	 */
	public void stopApplication(String appName) throws Exception;
	
	/**
	 * Restarts the specified application deployed to this instance.
	 * 
	 * @param appName
	 *            The name of the application to restart.
	 * @throws Exception
	 */
	public void restartApplication(String appName) throws Exception;
	
	/**
	 * This method performs the action to deploy a .ear file for the instance.
	 * 
	 * @param earFile
	 *            String denoting the full path to the .ear file to be deployed
	 *            to the selected instance.
	 * @param appName
	 *            String denoting the name to be given to the application when
	 *            it is deployed to the specified instance of the web server.
	 * @param ctx
	 *            An optional Map of properties.
	 * @return the result of the deployment
	 * @throws Exception
	 */
	public String deployEAR(String earFile, String appName, Map ctx) throws Exception;
	
	/**
	 * Undeploy the specified application filename from the instance.
	 * @param appFilename The name of the application to undeploy from the instance.
	 * @return true if the application was present and undeployed; otherwise, false
	 * @throws Exception
	 */
	public boolean undeployApplication(String appFilename) throws Exception;
	
	/**
	 * @param driverName
	 * @param driverFile
	 * @throws Exception
	 */
	public void installJDBCDriver(String driverName, String driverFile) throws Exception;
	
	/**
	 * @return String[]
	 */
	public String[] getInstalledJDBCDrivers();
	
	/**
	 * @param driverName
	 * @throws Exception
	 */
	public void uninstallJDBCDriver(String driverName) throws Exception;
	
	/**
	 * @param instanceName
	 * @param portNumber
	 * @param httpsPort
	 * @throws Exception
	 */
	public void configureHttpPort(String instanceName, int portNumber, String httpsPort) throws Exception;
	
	/**
	 * @param instanceName
	 * @param portNumber
	 * @param httpsVirtualHost
	 * @throws Exception
	 */
	public void configureHttpsPort(String instanceName, int portNumber, String httpsVirtualHost) throws Exception;
	
	/**
	 * @throws Exception
	 */
	public String getInitialHeapSize() throws Exception;
	
	/**
	 * @param initialHeapSize
	 * @throws Exception
	 */
	public void setInitialHeapSize(String initialHeapSize) throws Exception;
	
	/**
	 * @throws Exception
	 */
	public String getMaxHeapSize() throws Exception;
	
	/**
	 * @param maxHeapSize
	 * @throws Exception
	 */
	public void setMaxHeapSize(String maxHeapSize) throws Exception;
	
	/**
	 * @return boolean - true if the instance can be and is deployed. Otherwise
	 *         false.
	 * @throws java.lang.Exception
	 */
	public boolean isDeployable() throws Exception;
	
	/**
	 * @param jndiName
	 * @param adminSuffix
	 * @param resourceAdapterName
	 * @param jmsServerName
	 * @param displayName
	 * @param description
	 * @throws Exception
	 */
	public void createJmsEntity(	String jndiName,
									String adminSuffix,
									String resourceAdapterName,
									String jmsServerName,
									String displayName,
									String description) throws Exception;
	
	/**
	 * @param jndiName
	 * @param adminSuffix
	 * @param resourceAdapterName
	 * @param displayName
	 * @param description
	 * @throws Exception
	 */
	public void createJmsEntityFactory(String jndiName, String adminSuffix, String resourceAdapterName, String displayName, String description) throws Exception;
	
	/**
	 * @param jndiName
	 * @param adminSuffix
	 * @param displayName
	 * @param description
	 * @throws Exception
	 */
	public void createActivationSpec(	String jndiName,
										String adminSuffix,
										String displayName,
										String description) throws Exception;
	
	/**
	 * Delete all configuration for JMS entities associated with this application server instance.
	 * @throws Exception
	 */
	public void cleanupJMSEntities() throws Exception;
	
	/**
	 * Given the bus name, create a new Service Integration bus (without any MEs)
	 * using the bus name as the default JNDI name for the bus.
	 * <p>
	 * @param busName
	 * @param description
	 * @param options
	 * @throws Exception
	 */
	public void createSIBus(String busName, String description, String options) throws Exception;
	
	/**
	 * Given the bus name, remove the SI bus.
	 * @param busName
	 * @param options
	 * @throws Exception
	 */
	public void removeSIBus(String busName, String options) throws Exception;
	
	/**
	 * Identifies the RMI port for the web application server.
	 * @return String representing the RMI port or null if not possible
	 */
	public String retrieveRMIPort() throws Exception;
	
	/**
	 * Retrieve the JMS server queued port in use by the application server instance.
	 * @return String representing the JMS server queued port or null if the port could not be determined
	 */
	public String retrieveJMSServerQueuedPort() throws Exception;
	
	/**
	 * Unlike the other operations this declares only SCFException, so callers handle that single
	 * checked type. Option and value are plain strings, and their syntax is up to the
	 * implementation.
	 */
	public void configureJVMOption(String option, String value) throws SCFException;
	
	/**
	 * Set the WebServer instance associated with this Application Server
	 */
	public void setApplication(WebServer app);
	
	/**
	 * Attaches the named policy binding to the named application. Like the deployment operations,
	 * it may throw any Exception.
	 */
	public void attachPolicyBinding(String appName, String bindingName) throws Exception;
}
