package com.brivoza.mgmt.targets.owl;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.components.ComponentCollection;
import com.brivoza.mgmt.components.JDBCDriverComponent;
import com.brivoza.mgmt.targets.IJ2EEServer;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

import org.apache.commons.codec.binary.Base64;

/**
 * Represents the standalone WebLogic Application Server target.
 * This target supports restarting the server, self update of the exploded deployment and JDBC driver installation.
 */
public class StandaloneWLS extends ManagedTarget implements IJ2EEServer {

	/** The jde admin password. */
	private String mJDEAdminPassword;
	
	/** The admin server port. */
	private String mAdminPort;
	
	/** The admin server host. */
	private String mAdminHost;
	
	/** The directory of the JDE server install. */
	private String mJDEHome;
	
	/** object name for domain runtime mbean server */
	private ObjectName mServiceName;

	/** The LoginModuleJar name */
	private static final String LoginModuleJar = "ManagementLoginModule_JAR.jar";

	/** The Constant MBEAN_RUNTIME_SERVER. */
	private static final String MBEAN_RUNTIME_SERVER = "weblogic.management.mbeanservers.domainruntime";
	
	/** The Constant MBEAN_EDIT_SERVER. */
	private static final String MBEAN_EDIT_SERVER = "weblogic.management.mbeanservers.edit";
	
	/** The Constant APPDEPLOYMENT_MBEAN. */
	private static final String APPDEPLOYMENT_MBEAN = "AppDeployments";
	
	/** The Constant WLSADMINPORT_KEY. */
	private static final String WLSADMINPORT_KEY = "WLSAdminPort";
	
	/** The Constant WLSADMINHOST_KEY. */
	private static final String WLSADMINHOST_KEY = "WLSHostName";


	/** The _LOGGER. */
	private final static Logger _LOGGER = Logger.getLogger(StandaloneWLS.class
			.getName());

	/**
	 * reference to the {@link ObjectName} of the user manager.
	 */
	private ObjectName userManagerObjectName = null;

	/**
	 * Creates a new representation of the target. This method stores the JDE Admin password and determines the target's admin server host and port.
	 *
	 * @param targetName the target name
	 * @param jdeHome the JDE home
	 * @param bytes the JDE Admin password bytes
	 * @param userMgrObjectName the user mgr object name
	 * @throws Exception 
	 */
	public StandaloneWLS(String targetName, String jdeHome,
			byte[] bytes, ObjectName userMgrObjectName) throws Exception {
		super("StandaloneWLS", targetName);
		userManagerObjectName = userMgrObjectName;
		mJDEHome = jdeHome;

		mJDEAdminPassword = new String(bytes);

		_LOGGER.log(Level.FINER,
				"Retrieved following system property for key weblogic.management.server, "
						+ System.getProperty("weblogic.management.server"));
		// determine the server address/port by the system properties
		String[] connectionProps = System.getProperty(
				"weblogic.management.server").split(":");

		// Parse the admin connection host, remove all of the preceding '/' characters
		mAdminHost = connectionProps[1].substring(connectionProps[1].lastIndexOf("/") + 1);
		_LOGGER.log(Level.FINER, "Determined WLS AdminServer Host to be "
				+ mAdminHost);

		// Parse the admin connection port
		mAdminPort = connectionProps[2];
		_LOGGER.log(Level.FINER, "Determined WLS AdminServer Port to be "
				+ mAdminPort);

		// Update the persisted properties for the target.
		savePersistedProperty(WLSADMINPORT_KEY, mAdminPort);
		savePersistedProperty(WLSADMINHOST_KEY, mAdminHost);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivoza.mgmt.targets.ManagedTarget#getType()
	 */
	@Override
	public String getType() {
		// TODO Auto-generated method stub
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.ManagedTarget#getState()
	 */
	@Override
	public int getState() {
		// TODO Auto-generated method stub
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.ManagedTarget#getApplicationState(java.lang.String)
	 */
	@Override
	public int getApplicationState(String name) {
		// TODO Auto-generated method stub
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.ManagedTarget#getDescription()
	 */
	@Override
	public String getDescription() {
		// TODO Auto-generated method stub
		return null;
	}

	/**
	 * Returns the name of the WebLogic Server instance.
	 *
	 * @return  The name of the instance.
	 */
	@Override
	public String getName() {
		return System.getProperty("weblogic.Name");
	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.ManagedTarget#start()
	 */
	@Override
	public void start() throws Exception {
		// TODO Auto-generated method stub

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.ManagedTarget#stop()
	 */
	@Override
	public void stop() throws Exception {
		// TODO Auto-generated method stub

	}

	/**
	 * Starts a new process that executes a custom WLST (WebLogic Scripting Tool) script to restart the target WebLogic server instance.
	 */
	@Override
	public void restart() throws Exception {
		boolean bWindows = false;
		String sExe = "";

		// create restartManagementConsole.sh / restartManagementConsole.cmd depending on the OS version
		if (System.getProperty("os.name").toLowerCase().indexOf("windows") != -1) {
			sExe = "cmd";
			bWindows = true;
		} else
			sExe = "sh";

		// create the restartManagementConsole script if it doesn't already exist
		File fScript = new File(mJDEHome + File.separatorChar + "bin"
				+ File.separatorChar + "restartManagementConsole." + sExe);

		if (!fScript.exists()) {
			FileWriter script = null;
			try {
				// create the script and, on non-Windows systems, make it executable
				fScript.createNewFile();
				if (!bWindows) {
					fScript.setExecutable(true, false);
				}

				script = new FileWriter(fScript);
				// the script passes its arguments on to the WLST restart script and redirects the output to the log file

				String winEcho = "";
				String uwinEcho = "";
				String winSuff="";
				String uwinSuff = "";

				if (bWindows) {
					winEcho = "%1 %2 %3 %4 %5 >%6 2>&1";
					uwinEcho = "%WL_HOME%";
				} else {
					winEcho = "$1 $2 $3 $4 $5 >$6 2>&1";
					uwinEcho = "$WL_HOME";
				}

				String wlst = uwinEcho+File.separator +"common"+File.separator+"bin"
							+File.separator+"wlst." + sExe;
				String restartFile = mJDEHome + File.separatorChar + "bin" + File.separatorChar
							+ "restart.py";


				if (bWindows) {
					script.write("Runas /trustlevel:0x20000 \"");
				}
				script.write(wlst + " " +restartFile +" "+ winEcho);

				if (bWindows) {
					script.write("\"");
				}
				script.close();
			} catch (IOException e) {
				_LOGGER
				.log(
						Level.SEVERE,
						"Exception occured while creating restartManagementConsole file ", e);
			}
		}

		// Get the process to execute the script
		try
		{
			String[] cmd = new String[7];
			cmd[0] = fScript.getAbsolutePath();
			cmd[1] =  "jde_admin";
			cmd[2] =  mJDEAdminPassword;
			cmd[3] =  mAdminPort;
			cmd[4] =  System.getProperty("weblogic.Name");
			cmd[5] =  mAdminHost;
			cmd[6] =  mJDEHome + File.separator + "bin" + File.separator + "restart.log";

			Runtime.getRuntime().exec(cmd);

		}
		catch(Throwable e ) {
			// allow the process to continue and report errors in the log
			_LOGGER
						.log(
								Level.SEVERE,
								"Exception occured while invoking StandaloneWLS::restart command",
								e);
		}

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.ManagedTarget#startApplication(java.lang.String)
	 */
	@Override
	public void startApplication(String name) throws Exception {
		// TODO Auto-generated method stub

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.ManagedTarget#stopApplication(java.lang.String)
	 */
	@Override
	public void stopApplication(String name) throws Exception {
		// TODO Auto-generated method stub

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.ManagedTarget#restartApplication(java.lang.String)
	 */
	@Override
	public void restartApplication(String name) throws Exception {
		// TODO Auto-generated method stub

	}

	/**
	 * Deploys an application within ear file, using WebLogic's Deployer application and the named admin server.
	 * Self upgrade is only supported for exploded deployment.
	 *
	 * @param earFile the ear file
	 * @param name the name
	 * @param replacements the replacements
	 * @return the status string
	 * @throws Exception 
	 */
	@Override
	public String deployEAR(String earFile, String name, Map replacements) throws Exception {
		String status = "Failure";
		String appName = getApplicationName();
		String appPath = getSourcePath(appName);
		if(!appPath.isEmpty()){
			File dir = new File(appPath);
			FileFilter fileFilter = new FileFilter() {
			    @Override
			    public boolean accept(File file) {
			        return file.getName().indexOf(".war") != -1;
			    }
			};
			if (dir.isDirectory()) {
				File[] listFiles = dir.listFiles(fileFilter);
				E1AgentUtils.extractJarFileEntry(earFile, listFiles[0]
						.getAbsolutePath(), listFiles[0].getName(), true);
				
				File[] listWarFiles = listFiles[0].listFiles(fileFilter);
				E1AgentUtils.extractJarFile(listWarFiles[0].getAbsolutePath(), listFiles[0].getAbsolutePath(),true);
				E1AgentUtils.extractJarFileEntry(earFile, appPath, "META-INF/", true);
				
				//delete War File
				listWarFiles[0].delete();

				E1AgentUtils.CommandLineReader cr = E1AgentUtils.CommandLineReader.getInstance(new String[] {
						E1AgentUtils.getJavaExe(), "weblogic.Deployer",
						"-adminurl", "t3://" + mAdminHost + ":" + mAdminPort, "-user",
					"jde_admin", "-password", mJDEAdminPassword, "-redeploy", "-source",
						appPath, "-name", appName});
				_LOGGER.log(Level.INFO, "Self update command result is");
				for (String str : cr.getStdoutAsArray()) {
					_LOGGER.log(Level.INFO, str);
				}

				if (cr.getStderr().length() > 0) {
					System.out.println(cr.getStderr());
					String msg = "Failed to deploy '"
						+ earFile + "' with application name '"
						+ appName + "' to WLS '"
						+ getName() + cr.getStderr();
					_LOGGER.log(Level.SEVERE, msg);
					throw new Exception(msg);
				}
				
				if(cr.getExitCode() == 0){
					//copy over the latest loginModule Jar
					File[] listWarFilesNew = dir.listFiles(fileFilter);
					String loginModuleSourcePath = listWarFilesNew[0].getAbsolutePath()
						+ File.separator + "WEB-INF"
						+ File.separator + "lib" 
						+ File.separator + LoginModuleJar ;
					
					String classPath = System.getProperty("java.class.path");
					String loginModuleJarPath = getLoginModuleJarLocation(classPath);
					File srcFile = new File(loginModuleSourcePath);
					File targetFile = new File(loginModuleJarPath);				
					
					E1AgentUtils.copyFile(srcFile, targetFile);
				}
			
				return (cr.getExitCode() == 0 ?
					"Success" :
					"Failure");
			}
			else{
				//this is self upgrade but only exploded deployment will be supported
				String msg = "Self update is only supported for exploded deployment, hence deployment of " + earFile
				+ "' with application name '"
				+ appName + "' to WLS Server'"
				+ getName();
				_LOGGER.log(Level.SEVERE, msg);
				throw new Exception(msg);
			}
		}
		return status;	
	}

	/**
	 * Undeploying applications is not implemented for this target.
	 *
	 * @param name the name of the application WAR to undeploy, minus the .war extension
	 *
	 * @return  always false.
	 * @throws Exception 
	 */
	@Override
	public boolean undeployApplication(String name) throws Exception {
		//TODO:  Provide implementation of undeploy application
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void installJDBCDriver(String sourceFileLocation, String driverName)
	throws Exception {

		if (sourceFileLocation == null) {
			throw new NullPointerException("driverURL");
		}
		if (driverName == null) {
			throw new NullPointerException("driverType");
		}

		// the driver folder
		String targetLocation = mJDEHome + File.separatorChar + "lib";

		_LOGGER.log(Level.INFO, "Installing the JDBC driver '" + driverName
				+ "' to instance '" + instanceName + "' to location '"
				+ targetLocation + "'.");

		// Retrieve the list of JDBC components required.
		String[] requiredDriverParts = JDBCDriverComponent
		.getRequiredDriverFiles(driverName);
		if ( (requiredDriverParts == null) || (requiredDriverParts.length == 0)) {
			String msg = "Unable to instance the JDBC driver of type '"
				+ driverName
				+ "' to instance '"
				+ instanceName
				+ "';  the driver was not recognized.";
			_LOGGER.log(Level.WARNING, msg);
			throw new Exception(msg);
		}

		// Download each file required by the driver.
		if ( (sourceFileLocation != null) && (sourceFileLocation.length() >= 1)) {
			try {

				for (int i = 0; i< requiredDriverParts.length; i++) {
					ComponentCollection.downloadFile(sourceFileLocation+requiredDriverParts[i], targetLocation);
				}

				// Add the driver files to the classpath for datasource use
				addJartoClassPath(targetLocation, requiredDriverParts);

			} catch (Exception ex) {
				String msg = "Unable to download the JDBC driver '"
					+ sourceFileLocation + "' from URL '" + sourceFileLocation
					+ "' to location '" + targetLocation
					+ "';  an exception occurred during the transfer.";
				_LOGGER.log(Level.WARNING, msg, ex);
				throw new Exception(msg, ex);
			}
		} else {
			String msg = "Unable to download the JDBC driver from url '"
				+ sourceFileLocation
				+ "' to location '"
				+ targetLocation
				+ "';  the URL does not specify an actual file to download.";
			_LOGGER.log(Level.WARNING, msg);
			throw new Exception(msg);
		}

		_LOGGER.log(Level.INFO, "Successfully installed the JDBC driver '"
				+ driverName + "' to instance '" + instanceName
				+ "' to location '" + targetLocation + "'.");

	}

	/**
	 * Returns values for all JDBC drivers matching entries to the driver information files installed.
	 *
	 * @return  An array of strings representing the installed drivers.
	 */
	@Override
	public String[] getInstalledJDBCDrivers() {

		File driverLibrary = new File(mJDEHome, "lib");
		if (!driverLibrary.exists()) {
			String msg = "Unable to determine the installed JDBC drivers;  the directory '"
				+ driverLibrary.getAbsolutePath()
				+ "' expected to exist but was not found.";
			_LOGGER.log(Level.WARNING, msg);
			return new String[0];
		}

		ArrayList list = new ArrayList();

		// Determine the full driver list.
		String[] driverNames = JDBCDriverComponent.DRIVER_TYPES;

		// For each driver, test if all component files are installed.
		for (int k = 0; k < driverNames.length; k++) {

			String[] driverParts = JDBCDriverComponent.getRequiredDriverFiles(driverNames[k]);
			if (driverParts != null && driverParts.length != 0) {
				boolean bDriverInstalled = true;
				for (int i=0;i<driverParts.length; i++) {
					File driverPart = new File(driverLibrary, driverParts[i]);
					bDriverInstalled &= driverPart.exists();
				}

				// If all parts are installed, include the driver in the list.
				if (bDriverInstalled) {
					list.add(driverNames[k]);
				}
			}
		}

		// Return the strings.
		return (String[]) list.toArray(new String[list.size()]);
	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#uninstallJDBCDriver(java.lang.String)
	 */
	@Override
	public void uninstallJDBCDriver(String arg0) throws Exception {
		// TODO Auto-generated method stub

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#configureHttpPort(java.lang.String, int, java.lang.String)
	 */
	@Override
	public void configureHttpPort(String appName, int port, String school) throws Exception {
		// TODO Auto-generated method stub

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#configureHttpsPort(java.lang.String, int, java.lang.String)
	 */
	@Override
	public void configureHttpsPort(String appName, int port, String school) throws Exception {
		// TODO Auto-generated method stub

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#getInitialHeapSize()
	 */
	@Override
	public String getInitialHeapSize() throws Exception {
		// TODO Auto-generated method stub
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#setInitialHeapSize(java.lang.String)
	 */
	@Override
	public void setInitialHeapSize(String arg0) throws Exception {
		// TODO Auto-generated method stub

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#getMaxHeapSize()
	 */
	@Override
	public String getMaxHeapSize() throws Exception {
		// TODO Auto-generated method stub
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#setMaxHeapSize(java.lang.String)
	 */
	@Override
	public void setMaxHeapSize(String arg0) throws Exception {
		// TODO Auto-generated method stub

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#isDeployable()
	 */
	@Override
	public boolean isDeployable() throws Exception {
		// TODO Auto-generated method stub
		return false;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#createJmsEntity(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void createJmsEntity(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) throws Exception {

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#createJmsEntityFactory(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void createJmsEntityFactory(String arg0, String arg1, String arg2, String arg3, String arg4) throws Exception {
		// TODO Auto-generated method stub

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#createActivationSpec(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void createActivationSpec(String arg0, String arg1, String arg2, String arg3) throws Exception {
		// TODO Auto-generated method stub

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#cleanupJMSEntities()
	 */
	@Override
	public void cleanupJMSEntities() throws Exception {
		// TODO Auto-generated method stub

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#createSIBus(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void createSIBus(String busName, String username, String jdbcDSJndi) throws Exception{
		// TODO Auto-generated method stub
	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#removeSIBus(java.lang.String, java.lang.String)
	 */
	@Override
	public void removeSIBus(String busName, String username) throws Exception{
		// TODO Auto-generated method stub
	}

	@Override
	public String retrieveRMIPort() throws Exception {
		// TODO Auto-generated method stub
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#retrieveJMSServerQueuedPort()
	 */
	@Override
	public String retrieveJMSServerQueuedPort() throws Exception {

		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.IJ2EEServer#configureJVMOption(java.lang.String, java.lang.String)
	 */
	@Override
	public void configureJVMOption(String option, String key) throws SCFException{
		// intentionally empty for this target
	}

	
	/**
	 * Stub
	 */
	@Override
	public void setApplication(WebServer server){
	}
	
	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.ManagedTarget#start(java.lang.String)
	 */
	@Override
	public void start(String arg0) {
		// TODO Auto-generated method stub

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.ManagedTarget#stop(java.lang.String)
	 */
	@Override
	public void stop(String arg0) {
		// TODO Auto-generated method stub

	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.ManagedTarget#install()
	 */
	@Override
	public boolean install() {
		// TODO Auto-generated method stub
		return false;
	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.ManagedTarget#uninstall()
	 */
	@Override
	public boolean uninstall() {
		// TODO Auto-generated method stub
		return false;
	}
	
	/**
	 * Returns the absolute source path of the named application deployment.
	 *
	 * @param appName the name of the application deployment
	 * @return the source path, or an empty string if the application was not found
	 */
	private String getSourcePath(String appName) throws Exception{
		String sourcePath = "";
		MBeanServerConnection[] mbsc = new MBeanServerConnection[1];
		JMXConnector connector[] = new JMXConnector[1];
		initConnection(connector, mbsc, MBEAN_RUNTIME_SERVER);

		// create MBean object reference
		mServiceName = new ObjectName(
				"com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean");

		// determine domain configuration object name
		ObjectName domainConfig = (ObjectName) mbsc[0].getAttribute(mServiceName,
		"DomainConfiguration");

		// use the domain configuration to determine the app mbeans
		ObjectName[] appMBeans = (ObjectName[]) mbsc[0].getAttribute(domainConfig,
				APPDEPLOYMENT_MBEAN);

		for (ObjectName appMBean : appMBeans) {
				if (((String) mbsc[0].getAttribute(appMBean, "Name")).equalsIgnoreCase(appName)) {
				sourcePath = (String)mbsc[0].getAttribute(appMBean, "AbsoluteSourcePath");
			}
		}
		connector[0].close();
		connector[0] = null;
		mbsc[0] = null;

		return sourcePath;
	}
	
	/**
	 * Initializes connection to the MBean server specified by the property key.
	 *
	 * @param connector the connector
	 * @param mbsc the mbsc
	 * @param property key that identifies the correct mbean server
	 * @throws MalformedURLException the malformed url exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private void initConnection(JMXConnector[] connector,
			MBeanServerConnection[] mbsc, String property)
			throws MalformedURLException, IOException, Exception {

		String protocol = "t3";
		int port = Integer.valueOf(mAdminPort);
		String jndiroot = "/jndi/";
		JMXServiceURL serviceURL = new JMXServiceURL(protocol, mAdminHost, port,
				jndiroot + property);
		Hashtable h = new Hashtable();
		h.put(Context.SECURITY_PRINCIPAL, "jde_admin");
		h.put(Context.SECURITY_CREDENTIALS, mJDEAdminPassword);
		h.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES,
				"weblogic.management.remote");

		// get a connection
		try{
			connector[0] = JMXConnectorFactory.connect(serviceURL, h);
		}catch (SecurityException e){
			try{
				//resynchronize jdeadmin password
				resynchJDEAdminPassword();
				// get a connection
				h.put(Context.SECURITY_CREDENTIALS, mJDEAdminPassword);
				connector[0] = JMXConnectorFactory.connect(serviceURL, h);
			}catch(Exception exp){
				//throw the exception if nothing works
				throw(new Exception("unable to perform remote authentication with wls admin server", exp));
			}
		}
		
		
		mbsc[0] = connector[0].getMBeanServerConnection();		
	}

	private void resynchJDEAdminPassword() throws Exception{
		try{
			String encryptedJDEAdminPassword = (String) mBeanServer.invoke(userManagerObjectName, "getEncryptedPasswordForUser",	new Object[] { "jde_admin"}, new String[] { "java.lang.String"});
			if(encryptedJDEAdminPassword!=null){
				byte[] objbyte = E1Agent.decrypt(Base64.decodeBase64(encryptedJDEAdminPassword.getBytes()));
				mJDEAdminPassword = new String(objbyte);
			}
		}catch (Exception exp){
			_LOGGER.info("In StandaloneWLS.ResynchJDEAdminPassword, failed to get jde_admin password");
		}		
	}
	
	/**
	 * Returns the class path entry that contains the login module jar.
	 *
	 * @param classPath the class path
	 * @return the login module jar location
	 */
	private String getLoginModuleJarLocation  (String classPath){
		
		//get the login jar location from class Path
		//get the index of ManagementLoginModule_JAR
		int jarIndex = classPath.indexOf(LoginModuleJar);
		//starting from this index get the preceding path separator character
	    int start = classPath.lastIndexOf(File.pathSeparator, jarIndex);

	    //starting from this index get the next path separator character
	    int end = classPath.indexOf(File.pathSeparator, jarIndex);

	    //if this is the last entry it would be -1
	    if(end == -1){
	        return classPath.substring(start + 1);
	    }else{
	        return classPath.substring(start + 1, end);
	    }		
	}
		
	/**
	 * Allows remote configuration of the JMX port of the SCF authentication provider in the default security realm on the WebLogic admin server.
	 * This operation is akin to the use of "wls:/offline>dump('/security/mydomain/DefaultRealm/mydomain DefaultAuthenticator')" in WLST.
	 *
	 * @param port JMX port setting.
	 * @throws Exception 
	 */
	public void setJMXPort(int port) throws Exception {

		MBeanServerConnection[] mbsc = new MBeanServerConnection[1];
		JMXConnector connector[] = new JMXConnector[1];
		initConnection(connector, mbsc, MBEAN_EDIT_SERVER);

		try {

			// get the configuration manager from the MBean Service
			ObjectName editServiceObj = ObjectName
					.getInstance("com.bea:Name=EditService,Type=weblogic.management.mbeanservers.edit.EditServiceMBean");
			ObjectName configurationManager = (ObjectName) mbsc[0]
					.getAttribute(editServiceObj, "ConfigurationManager");
			_LOGGER.log(Level.INFO, "Connected to weblogic server");

			// we need to create an edit session first - use this session to get
			// the default security realm
			Object[] parsArray = { new Integer(1000), new Integer(1000) };
			ObjectName editSession = (ObjectName) mbsc[0].invoke(
					configurationManager, "startEdit", parsArray,
					new String[] { "java.lang.Integer", "java.lang.Integer" });
			_LOGGER.log(Level.INFO, "started edit session to weblogic server");

			try {

				// determine the realms from the security configuration
				ObjectName securityConfiguration = (ObjectName) mbsc[0]
						.getAttribute(editSession, "SecurityConfiguration");

				// get the security realms registered with the server
				ObjectName[] securityRealms = (ObjectName[]) mbsc[0]
						.getAttribute(securityConfiguration, "Realms");
				_LOGGER.log(Level.INFO, "Got default security realm");

				// for all of the realms find the default realm
				for (int i = 0; i < securityRealms.length; i++) {

					Boolean isDefaultRealm = (Boolean) mbsc[0].getAttribute(
							securityRealms[i], "DefaultRealm");

					if (isDefaultRealm) {
						ObjectName[] authenticationProviders = (ObjectName[]) mbsc[0]
								.getAttribute(securityRealms[i],
										"AuthenticationProviders");

						for (int k = 0; k < authenticationProviders.length; k++) {

							String provider = (String) mbsc[0]
									.getAttribute(authenticationProviders[k],
											"ProviderClassName");

							if (provider
									.equalsIgnoreCase("com.brivoza.mgmt.security.SCFAuthenticationProviderImpl")) {
								_LOGGER.log(Level.INFO, "Got SCFAuthenticationProviderImpl authenticator");

								// create attribute for port
								Attribute port2 = new Attribute("JMXPort",
										Integer.toString(port));
								mbsc[0]
										.setAttribute(
												authenticationProviders[k],
												port2);
								_LOGGER.log(Level.INFO, "Updated JMXPort to {0}", new Object[] {port});

							}
						}
					}
				}

				// persist the update
				mbsc[0].invoke(configurationManager, "save", null, null);

				// activate the session
				Long edatid = new Long(12000);
				mbsc[0].invoke(configurationManager, "activate",
						new Object[] { edatid },
						new String[] { java.lang.Long.class.getName() });
				_LOGGER.log(Level.INFO, "Done saving/activating the JMXPort changes");
			} catch (Throwable throwable) {
				mbsc[0].invoke(configurationManager, "stopEdit", null, null);
				throw new Exception("Unable to update the JMXPort", throwable);
			}
		} catch(Throwable te){
			throw (te instanceof Exception) ? (Exception) te : new Exception(te);
		}
		finally {
						
			// close the connection
			connector[0].close();	
			}
		}
	
	private String getApplicationName()
	{

	    String applicationName = "";

	    try
	    {
	      Class c1 = Class.forName("weblogic.j2ee.J2EEApplicationService");

	      Method m1 = c1.getMethod("getCurrentApplicationName", (Class<?>[]) null);
	      applicationName = (String)m1.invoke(null, (Object[])null);
	    }
	    catch (ClassNotFoundException e) {
	      _LOGGER.log(Level.SEVERE,"Weblogic class not found exception weblogic.j2ee.J2EEApplicationService");
	    }
	    catch (Throwable t) {
	      _LOGGER.log(Level.SEVERE,"Weblogic exception invoking weblogic.j2ee.J2EEApplicationService.getCurrentApplicationName {0}", t.getMessage());
	    }

	    return applicationName;
	  }

	private void addJartoClassPath(String jdelib, String[] driverParts) throws Exception {
		// Adds the jars to the ServerStart class path of the application's first target in an edit session
		MBeanServerConnection[] mbsc = new MBeanServerConnection[1];
		JMXConnector connector[] = new JMXConnector[1];
		ObjectName configurationManager = null;
		try {
			initConnection(connector, mbsc, MBEAN_EDIT_SERVER);

			ObjectName editServiceObj = new ObjectName(
					"com.bea:Name=EditService,Type=weblogic.management.mbeanservers.edit.EditServiceMBean");
			configurationManager = (ObjectName) mbsc[0].getAttribute(
					editServiceObj, "ConfigurationManager");

			Object[] parsArray = { new Integer(1000), new Integer(1000) };
			ObjectName editSession = (ObjectName) mbsc[0].invoke(
					configurationManager, "startEdit", parsArray,
					new String[] { "java.lang.Integer", "java.lang.Integer" });
			ObjectName[] appDeploymentsMBeans = (ObjectName[]) mbsc[0]
					.getAttribute(editSession, "AppDeployments");

			// Get the current application name
			String cpName = this.getApplicationName();
			for (ObjectName appDeloyment : appDeploymentsMBeans) {
				if (((String) mbsc[0].getAttribute(appDeloyment, "Name"))
						.equalsIgnoreCase(cpName)) {
					ObjectName[] targetMbeans = (ObjectName[]) mbsc[0]
							.getAttribute(appDeloyment, "Targets");
					
					ObjectName serverStart = (ObjectName) mbsc[0].getAttribute(
							targetMbeans[0], "ServerStart");
					
					String oldCP = (String) mbsc[0].getAttribute(
							serverStart, "ClassPath");

					if (oldCP == null) oldCP = "";
					
					boolean cpChange = false;
					
					for (String driverPartName: driverParts){
						
						if (oldCP.indexOf(driverPartName) == -1) {
						
							_LOGGER.log(Level.INFO, "Adding jar {0} to classpath{1}", new Object[]{driverPartName, oldCP});
							oldCP = oldCP + File.pathSeparator + jdelib + File.separator	+ driverPartName + File.pathSeparator;
							cpChange = true;
						}
					}
					
					if (cpChange) {
						Attribute cp = new Attribute("ClassPath", oldCP);
						try {
							mbsc[0].setAttribute(serverStart, cp);
							// persist the update
							mbsc[0].invoke(configurationManager, "save", null,
									null);

							// activate the session
							Long edatid = new Long(12000);
							mbsc[0]
									.invoke(configurationManager, "activate",
											new Object[] { edatid },
											new String[] { java.lang.Long.class
													.getName() });
						} catch (InvalidAttributeValueException e) {

							_LOGGER.log(Level.SEVERE,
									"StandaloneWLS unable update the classpath for jar {0} got exception {1}",
									new Object[] { driverParts[0], e.getMessage() });
							throw e;
						}

					}

					break;
				}
			}

		} catch (MalformedURLException e) {
			_LOGGER.log(Level.SEVERE, "Exception occured in addJarToClasspath", e);
			throw e;
		} catch (IOException e) {
			_LOGGER.log(Level.SEVERE, "Exception occured in addJarToClasspath", e);
			throw e;
		} catch (MalformedObjectNameException e) {
			_LOGGER.log(Level.SEVERE, "Exception occured in addJarToClasspath", e);
			throw e;
		} catch (MBeanException e) {
			_LOGGER.log(Level.SEVERE, "Exception occured in addJarToClasspath", e);
			throw e;
		} catch (AttributeNotFoundException e) {
			_LOGGER.log(Level.SEVERE, "Exception occured in addJarToClasspath", e);
			throw e;
		} catch (InstanceNotFoundException e) {
			_LOGGER.log(Level.SEVERE, "Exception occured in addJarToClasspath", e);
			throw e;
		} catch (ReflectionException e) {
			_LOGGER.log(Level.SEVERE, "Exception occured in addJarToClasspath", e);
			throw e;
		} catch (Exception exp) {
			_LOGGER.log(Level.SEVERE, "Exception occured in addJarToClasspath", exp);
			throw exp;
		} finally {
			try {

				// release the edit lock if an edit session was requested
				if(configurationManager!=null){
					mbsc[0].invoke(configurationManager, "stopEdit", null, null);
				}
				// close the connection
				connector[0].close();
			} catch (Throwable t) {
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.brivoza.mgmt.targets.ITarget#attachPolicyBinding(java.lang.String, java.lang.String)
	 */
	@Override
	public void attachPolicyBinding(String componentName, String policySetName) {
		
	}
}
