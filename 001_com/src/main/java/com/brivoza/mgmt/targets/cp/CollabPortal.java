/*
 * Manages a portal-based web target on an application server profile, driving the server almost
 * entirely through JMX MBean calls. The constructor checks the J2EE server type and creates the
 * config and backup directories. install, changeComponentWithUserName and uninstall place or
 * restore portal EAR content, jar files, property files and a stylesheet, while getState, start
 * and stop read or change server and application state. Most operations first resolve the profile
 * MBean from the j2eeServer string, read the profile path, cell and node, and parse install roots
 * from the node's variables.xml. The portal version read from wps.properties then selects the EAR
 * layout, properties file and cache directory.
 */
package com.brivoza.mgmt.targets.cp;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Fields such as mBeanServer, scfTargetDir, j2eeServer, instanceName, componentName, context,
 * httpPort and state are not declared here and come from WebServer or its ancestors. The install
 * and change operations stop the application server at the end, and restart it only when it was
 * running when they began.
 */
public class CollabPortal extends WebServer {
	private static final Logger logger = Logger
			.getLogger(CollabPortal.class.getName());
	/**
	 * Absolute path of the wpsOriginal directory under scfTargetDir, set by the constructor.
	 * install copies the portal's current EAR here before replacing it, and uninstall copies that
	 * backup back.
	 */
	private String wpsOriginalPath = null;
	private static final String TARGET_TYPE = "collabportal";
	/**
	 * Read once at construction from the agent. It is compared with "os400" and "windows" to
	 * choose jar destinations and how webgui.css is moved into place.
	 */
	private String platform = E1Agent.getAgent().getPlatform();
	/**
	 * Both suffixes are joined to the instance name with an underscore to form deployed
	 * application names; instance "cp1" gives "cp1_jdewebgui_war".
	 */
	private static final String APP_JDEWEBGUI = "jdewebgui_war";
	private static final String APP_JDEINHERITEDTRUST = "jdeinheritedtrust_war";
	/**
	 * Portal application name used by getState and start on versions before 7.0. install replaces
	 * the default "wps" with WpsAppName when the portal properties define it.
	 */
	private String wpsApp = "wps";
	/**
	 * Stays null until install calls setUrl, so getUrl returns null on an object that has not run
	 * install.
	 */
	private String url = null;
	/**
	 * ServerName from the portal properties. It forms the cache path
	 * <profile>/temp/<node>/<server>/wps, which install, uninstall and change clear.
	 */
	private String wpsServerName = null;
	/**
	 * getPortalVersion maps the version property to these codes, and returns 0 when the file is
	 * absent or no prefix matches. Later code also compares portalVersion against the bare
	 * literals 1 through 4, which equal these constants.
	 */
	public static final int WP_VERSION_51 = 1;
	public static final int WP_VERSION_60 = 2;
	public static final int WP_VERSION_61 = 3;
	public static final int WP_VERSION_UNKNOWN = 0;
	public static final int WP_VERSION_70 = 4;

	/**
	 * Runs the type check before any directory is created, so a rejected server type leaves
	 * nothing on disk. scfTargetDir is read only after the super constructor returns.
	 */
	public CollabPortal(String instanceName, String j2eeServer, String componentName) throws Exception {
		super(TARGET_TYPE, instanceName);
		logger.log(
				Level.FINER,
				"Creating a new instance of '" + CollabPortal.class.getName()
						+ "' with instance name '" + instanceName
						+ "' using J2EEServer '" + j2eeServer
						+ "' and software component '" + componentName + "'.");

		// The super constructor received only the type and instance name, so these two fields are
		// filled in here, before the type check reads j2eeServer.
		this.componentName = componentName;
		this.j2eeServer = j2eeServer;

    // A server is accepted only when E1AgentUtils.compareTargetType matches it to "was6" or
    // "was7". Any other type is logged and thrown. getWasProfileObjectName relies on this check to
    // build its targetType part.
    if (!( E1AgentUtils.compareTargetType( j2eeServer, "was6" ) ) && !(E1AgentUtils.compareTargetType( j2eeServer, "was7" ))) {
			logger.log( Level.SEVERE,"Collaborative Portal can ONLY be installed to Websphere 6.x/WebSphere 7.0 .  Please select " +
			    "a supported WebSphere J2EEServer deploying a target of type EnterpriseOne Collaborative Portal." );
			throw new Exception( "Collaborative Portal can ONLY be installed to Websphere 6.x/WebSphere 7.0 .  Please select " +
			    "a supported WebSphere J2EEServer deploying a target of type EnterpriseOne Collaborative Portal." );
		}
		logger.finer("Found valid targetType to deploy Collaborative Portal.");
		// install appends this context to the host and port to form the instance URL.
		context = "/wps/portal";

		// The config directory is created only when scfTargetDir is set, and its absolute path is
		// stored in configDir.
		if( scfTargetDir != null ) {
			File configDirFile = new File ( scfTargetDir, "config" );
			if( !configDirFile.isDirectory() )	
				configDirFile.mkdirs();
			configDir = configDirFile.getAbsolutePath();
		}
		// This line runs even when scfTargetDir is null. In that case the File(File, String)
		// constructor treats the name as a path relative to the working directory.
		File wpsOriginalDir = new File( scfTargetDir, "wpsOriginal" );
		if( !wpsOriginalDir.isDirectory() )
			wpsOriginalDir.mkdirs();
		wpsOriginalPath = wpsOriginalDir.getAbsolutePath();
	}

	@Override
	public boolean install() throws Exception {
		// getWasProfileObjectName throws InstanceNotFoundException when the profile MBean is not
		// registered, so install fails here before touching anything.
		String profilePath = (String) mBeanServer.getAttribute(getWasProfileObjectName(), "profilePath");
		logger.log(Level.FINEST, "Found profPath is " + profilePath);

		String cellName = (String) mBeanServer.getAttribute(getAppServerObjectName(), "cellName");
		logger.log(Level.FINEST, "Found cellName is " + cellName);
		String nodeName = (String) mBeanServer.getAttribute(getAppServerObjectName(), "nodeName");
		logger.log(Level.FINEST, "Found nodeName is " + nodeName);

		String defaultHost = "localhost";
		String defaultPort = "10039";
		// Each of these two helpers re-reads profilePath, cell and node and parses variables.xml
		// again. Each throws when its variable is missing.
		String wpsInstallPath = getWpsInstallPath();
		String wasInstallPath = getWasInstallPath();
		// The version code chooses every path below. Codes 1 to 3 use the profile's installedApps
		// tree, and code 4 uses the portal home installer tree.
		int portalVersion = getPortalVersion( wpsInstallPath );
		File installedAppsDir = new File(profilePath + "/installedApps/" + cellName);
		// Profile /p and cell c give /p/installedApps/c/wps.ear. For version 7.0 the target is the
		// theme EAR under the portal home installer directory instead.
		String wpsEarPath = profilePath + "/installedApps/" + cellName + "/wps.ear";
		if( portalVersion == WP_VERSION_70 )
			wpsEarPath = wpsInstallPath + "/installer/wp.ear/installableApps/wps_theme.ear";
		File wpsEarDir = new File( wpsEarPath );

		logger.fine("Checking whether this is a Portal Profile.");
		// The attribute is unboxed from Boolean, so the profile MBean must return a non-null
		// value.
		boolean isPortalProfile = (Boolean) mBeanServer.getAttribute(
				getWasProfileObjectName(), "isPortalProfile");
		logger.fine("Value of boolean isPP '" + isPortalProfile + "'.");
		if (!isPortalProfile)
		{
			String message =  "Collaborative Portal can ONLY be installed to a profile that is a WebSphere Portal Profile, following profile " +
					          "is not a Portal Profile '" + (String) mBeanServer.getAttribute(getWasProfileObjectName(), "profileName"); 
			logger.severe( message );
			throw new Exception( message );
		}
		// The EAR directory must exist because it is the source of the backup copied into
		// wpsOriginalPath below.
		if( !wpsEarDir.exists() ) {
			String message = "This is NOT a Portal Profile as Directory '" + wpsEarDir.getAbsolutePath() + "' does not exist.";
			logger.severe( message );
			throw new Exception( message );
		}

		// Runs before the application server state is read. The admin server is started through
		// its own MBean when its state is not 1.
		startAdminServer();

		int appServerRunning = ((Integer) (mBeanServer.getAttribute(
				getAppServerObjectName(), "state"))).intValue();
		// Remembered so that the end of install restarts the application server only when it was
		// already running. A server started just below is left stopped afterwards.
		boolean wasRunning = appServerRunning == 1;

		// need to start the j2eeServer
		if (wasRunning == false) {
			// A start failure is wrapped and rethrown, so install aborts before any files are
			// changed.
			try {
				logger.fine("Starting the j2eeServer '" + j2eeServer + "'.");
				mBeanServer.invoke(getAppServerObjectName(), "start", null,
						null);
			} catch (Exception e) {
				String message = "Failed to start j2eeServer" + j2eeServer
						+ "'.";
				logger.log(Level.WARNING, message, e);
				throw new Exception(message, e);
			}
		}
		//Now we need to call the super.install() at this time.
		super.install();
		// getPortalProperties calls getPortalVersion again and picks wp_portal.properties,
		// wpconfig.properties or wkplc.properties to match the version.
		Properties portalProperties = getPortalProperties( wpsInstallPath, profilePath );

		String wpsHostPort = portalProperties.getProperty( "WpsHostPort" );
		// new Integer throws NumberFormatException when WpsHostPort is missing or not numeric.
		// This aborts install after super.install has already run.
		httpPort = new Integer( wpsHostPort );
		if( portalProperties.getProperty( "WpsAppName" ) != null )
			wpsApp = portalProperties.getProperty( "WpsAppName" );
		wpsServerName = portalProperties.getProperty( "ServerName" );
		logger.fine( "Setting httpPort to '" + httpPort + "'. Instance '" + instanceName + "'." );

		// The default host name comes from the agent MBean. WpsHostName in the portal properties
		// overrides it.
		ObjectName hostObjectName = ObjectName
				.getInstance("jde:targetType=jdeAgent");
		String hostName = (String) mBeanServer.getAttribute(hostObjectName,
				"hostName");
		
		if( portalProperties.getProperty( "WpsHostName" ) != null )
			hostName = portalProperties.getProperty( "WpsHostName" );
		
		this.setUrl("http://" + hostName + ":" + wpsHostPort + context);

		//Determine if the Portal Server is running - We will stop it at this point in the process.
		logger.fine("Determine if the Portal Server is running - We will stop it at this point in the process.");
		// The portal server state is captured now, before any restarts, so the final step knows
		// whether to stop it.
		ObjectName portalServerName = (ObjectName) mBeanServer
				.getAttribute(getWasProfileObjectName(),
						"portalServerObjectName");
		int portalServerRunning = ((Integer) mBeanServer.getAttribute(
				portalServerName, "state")).intValue();
		boolean portalRunning = (portalServerRunning == 1);

		// Set the default_path property to this instance's config directory
		// so the web.xml file will resolve the paths to the instance config directory
		if( portalVersion != WP_VERSION_70 ) {
			logger.fine("Call to setGenericJvmArguments to set JVM Arguments.");
			String[] jvmArgs = new String[ 1 ];
			jvmArgs[0] = "-Ddefault_path=" + getConfigDir();
			mBeanServer.invoke(portalServerName, "setGenericJvmArguments",
					new Object[] { jvmArgs }, new String[] { "[Ljava.lang.String;" });
		}

		String[] confFiles;
		logger.fine("Copying the application with re-branding now.");
		// Copy the re-branded wps.ear to profile directory.
		// We need to place the re-branded wps.ear in the profile installedApps
		// directory.
		Object unused = null;
		// Each branch backs up the current EAR before overwriting it. For version 5.1, the staged
		// wps.ear is copied straight into the cell's installedApps directory.
		if( portalVersion == WP_VERSION_51 ) {
			E1AgentUtils.copyDirectory(wpsEarDir, new File( wpsOriginalPath ));
			E1AgentUtils.copyDirectory(new File(
					scfTargetDir.getAbsolutePath() + "/wps.ear"), installedAppsDir);
		}
		else if( portalVersion == WP_VERSION_60 ) {
			E1AgentUtils.copyDirectory(wpsEarDir, new File( wpsOriginalPath ));
			// For version 6.0, wps60.ear/wps.war is merged into the staged wps.ear before the copy
			// to installedApps. The war staging tree is then removed.
			File wps60War = new File( scfTargetDir.getAbsolutePath() + "/wps60.ear/wps.war");
			File wpsEar = new File( scfTargetDir.getAbsolutePath() + "/wps.ear" );
			E1AgentUtils.copyDirectory( wps60War, wpsEar );
			E1AgentUtils.copyDirectory(wpsEar, installedAppsDir);
			E1AgentUtils.recursiveDelete( wps60War );
		} else if( portalVersion == WP_VERSION_61 ) {
			E1AgentUtils.copyDirectory(wpsEarDir, new File( wpsOriginalPath ));
			// For version 6.1, the staged wps.ear is deleted first so the name is free when
			// wps61.ear is renamed onto it.
			E1AgentUtils.recursiveDelete(new File(
					scfTargetDir.getAbsolutePath() + "/wps.ear"));
			// We can just rename the wps61.ear to wps.ear.
			File wps61Ear = new File( scfTargetDir.getAbsolutePath() + "/wps61.ear" );
			File wpsEar = new File( scfTargetDir.getAbsolutePath() + "/wps.ear" );
			wps61Ear.renameTo( wpsEar );
			E1AgentUtils.copyDirectory( wpsEar, installedAppsDir);
		} else if( portalVersion == WP_VERSION_70 ) {
			// For version 7.0, all three older staged trees are removed. wps70.ear becomes
			// wps_theme.ear and is copied into the portal home installableApps, and then one theme
			// subdirectory is deleted from the installed copy.
			E1AgentUtils.copyDirectory( wpsEarDir, new File( wpsOriginalPath ) );
			logger.log( Level.INFO, "Successfully copied " + wpsEarDir.getAbsolutePath() + " to " + wpsOriginalPath );
			
			E1AgentUtils.recursiveDelete( new File( scfTargetDir.getAbsolutePath() + "/wps.ear") );
			E1AgentUtils.recursiveDelete( new File( scfTargetDir.getAbsolutePath() + "/wps60.ear" ) );
			E1AgentUtils.recursiveDelete( new File( scfTargetDir.getAbsolutePath() + "/wps61.ear" ) );

			File wps70Ear = new File( scfTargetDir.getAbsolutePath() + "/wps70.ear" );
			File wpsThemeEar = new File( scfTargetDir.getAbsolutePath() + File.separator + "wps_theme.ear" );
			wps70Ear.renameTo( wpsThemeEar );
			E1AgentUtils.copyDirectory( wpsThemeEar, new File( wpsInstallPath + "/installer/wp.ear/installableApps" ) );
			//Delete the unneeded theme directory from the installed wps_theme.ear
			E1AgentUtils.recursiveDelete( new File( wpsInstallPath + "/installer/wp.ear/installableApps/wps_theme.ear/Oracle_JD_Edwards_EnterpriseOne_PageBuilder2_Theme" ) );
		}
		// Jars are handled only before 7.0. listFiles returns null when scfTargetDir is not a
		// readable directory, so that directory must exist here.
		if( portalVersion != WP_VERSION_70 ) {
			// Copy the E1 jar files to <was>/lib.
			File[] files = scfTargetDir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					// The match ignores case, so "client.JAR" is accepted.
					if (name.toLowerCase().endsWith(".jar")) {
						return true;
					}
					return false;
				}
			});
			for (int u = 0; u < files.length; u++) {
				logger.fine("Copying E1 jar file '" + (files[u]) + "'");
				// On os400 with 6.1, jars go to <was>/lib/ext. On os400 with any other version,
				// they go to <profile>/lib. On every other platform, they go to <was>/lib.
				if (platform.equals("os400")) {
					//Version 6.1 needs the jar copied to a different location
					if( portalVersion == WP_VERSION_61 )
						E1AgentUtils.copyFile(files[u], new File(wasInstallPath
								+ "/lib/ext"));
					else
						E1AgentUtils.copyFile(files[u], new File(profilePath
								+ "/lib"));
				} else {
					E1AgentUtils.copyFile(files[u], new File(wasInstallPath
							+ "/lib"));
				}
			}
		}
		// Copy required properties files to <profile>/properties
		confFiles = new String[2];
		// uninstall deletes these same two file names from <profile>/properties, so the list must
		// stay in step with it.
		confFiles[0] = "browscap.ini";
		confFiles[1] = "webclient_portlet.properties";
		File propertiesDir = new File(profilePath + "/properties");
		for (int u = 0; u < confFiles.length; u++) {
			logger.fine("Copying conf file '" + (confFiles[u])
					+ "' to " + propertiesDir.getAbsolutePath());
			E1AgentUtils.copyFile(new File(scfTargetDir.getAbsolutePath()
					+ "/" + (confFiles[u])), propertiesDir);
		}
		// Copy import-psftthemes.xml file to profile's wpshome <destDir>/bin
		if( portalVersion == WP_VERSION_51 ) {
			// Only version 5.1 receives this file, and uninstall removes it under the same
			// condition.
			E1AgentUtils.copyFile(new File(scfTargetDir.getAbsolutePath()
					+ "/" + "import-psftthemes.xml"), new File(wpsInstallPath + "/bin"));
		}
		// delete all files in <profile>/temp/<node>/<server>/wps
		File cacheDir = new File(profilePath + "/temp/" + nodeName + "/" + wpsServerName +"/wps");
		// Profile /p, node node1 and server server1 give /p/temp/node1/server1/wps. For 7.0 the
		// last segment is wps_theme instead.
		if( portalVersion == WP_VERSION_70 )
			cacheDir = new File(profilePath + "/temp/" + nodeName + "/" + wpsServerName +"/wps_theme");
		logger.info("Deleting cache directory '" + cacheDir.getAbsolutePath() + "'");
		E1AgentUtils.recursiveDelete(cacheDir);
		
		// update webgui css references to the full URL
		if( portalVersion != WP_VERSION_70 ) {
			try {
				File webguiCss = new File( profilePath + "/installedApps/" + cellName + "/" + instanceName + "_jdewebgui_war.ear/jdewebgui.war/webgui.css" );
				Object unusedCss = null;
				File webguiCssTmp = new File( scfTargetDir.getAbsolutePath() + "/webguicss.tmp" );
				E1AgentUtils.replaceFileText( webguiCss, webguiCssTmp, "'/jdewebgui", "'http://" + hostName + ":" + wpsHostPort + "/jdewebgui" );
				
				logger.fine( "Deleting file '" + webguiCss.getAbsolutePath() + "'" );				
				// The original is deleted before the move so that renameTo can take its name. If
				// the delete fails, install throws before the move.
				boolean deleteFile = webguiCss.delete(); 
				if( !deleteFile ) {
					String message = "File could not be deleted '" + webguiCss.getAbsolutePath() + "'";
					logger.severe( message );
					throw new Exception( message );
				}
				
				logger.fine( "Moving file '" + webguiCssTmp.getAbsolutePath() + "' to '" + webguiCss.getAbsolutePath() + "'" );
				boolean renameSuccessful = false;
				/**
				 * for windows and os400 we rename the file
				 */
				if( platform.equals("os400") || platform.equals("windows") )
					renameSuccessful = webguiCssTmp.renameTo( webguiCss );
				/**
				 * for all other platforms we use the native file move
				 */
				else {
					// On platforms other than os400 and windows, an external "mv -f" moves the
					// file. A non-zero exit code throws with the command's stdout and stderr in
					// the message.
					String[] mvCommand = new String[4];
					mvCommand[0] = "mv";
					mvCommand[1] = "-f";
					mvCommand[2] = webguiCssTmp.getAbsolutePath();
					mvCommand[3] = webguiCss.getAbsolutePath();
					E1AgentUtils.CommandLineReader reader = E1AgentUtils.CommandLineReader.getInstance( mvCommand );
					if( reader.getExitCode() != 0 ){
						String message = "The '" + webguiCssTmp.getAbsolutePath() + "' file could not be moved to '" + webguiCss.getAbsolutePath()
											+ "'\n" + reader.getStdout() + "\n" + reader.getStderr();
						logger.log(Level.FINER, message );
						throw new Exception( message );
					} else
						renameSuccessful = true;
				}
				// Reached with false only when renameTo failed on os400 or windows.
				if( !renameSuccessful ) {
					String message = "File could not be renamed and moved'" + webguiCssTmp.getAbsolutePath() + "'";
					logger.severe( message );
					throw new Exception( message );
				}
			} catch ( IOException ioException ) {
				// Both handlers rethrow a new Exception carrying only the message text. Exceptions
				// thrown inside the try, including those above, are wrapped once more under the
				// webgui.css message.
				String message = "An error occurred updating the webgui.css with '" + ioException.getMessage() + "'";
				logger.severe( message );
				throw new Exception( message );
			} catch ( Exception e ) {
				String message = "An error occurred updating the webgui.css with '" + e.getMessage() + "'";
				logger.severe( message );
				throw new Exception( message );
			}
		}

		// The stop is always attempted so the new files take effect. A failure is only logged, and
		// install still returns true.
		try {
			logger.log(Level.INFO, "Stopping the j2eeServer'" + j2eeServer + "'");
			mBeanServer.invoke(getAppServerObjectName(), "stop", null, null);
		} catch (Exception e) {
			logger.log(Level.WARNING,
					"Failed to stop j2eeServer, the server must be stopped and started for the changes to take affect.",
					e);
		}

		// since the appserver server was running when we started, restart it
		// now.
		if (wasRunning == true) {
			// Uses the state captured before install began. A server that install itself started
			// is left stopped here.
			try {
				logger.log(Level.INFO, "Starting the j2eeServer'" + j2eeServer + "'");
				mBeanServer.invoke(getAppServerObjectName(), "start", null,
						null);
			} catch (Exception e) {
				logger.log(Level.WARNING, "Failed to start j2eeServer", e);
			}
		}

		// When the portal server and the application server share one object name, the stop above
		// already covered it. The portal server is not restarted afterwards.
		if( !portalServerName.equals( getAppServerObjectName() ) ) {
			// do not stop the wps server if it was not running before the install
			if( portalRunning == true ) {
				try {
					logger.log(Level.INFO, "Stopping the portal server'" + (String) mBeanServer.getAttribute(portalServerName, "name") + "'");
					mBeanServer.invoke(portalServerName, "stop", null, null);
				} catch (Exception e) {
					String message = "Failed to stop j2eeServer portal server '" + (String) mBeanServer.getAttribute(portalServerName, "name") + "'";
					logger.log( Level.WARNING, message, e);
				}
			}
		}
		logger.log(Level.INFO, "Successfully installed Collaborative Portal instance " + instanceName + ", returning true now.");
		return true;
	}
	
	/**
	 * @return		the WPS_HOME variable
	 * @throws Exception
	 */
	private String getWpsInstallPath() throws Exception {
		// Parses <profile>/config/cells/<cell>/nodes/<node>/variables.xml and takes the value of
		// the "entries" element whose symbolicName is WPS_HOME.
		String wpsInstallPath = null;
		String profilePath = (String) mBeanServer.getAttribute(getWasProfileObjectName(), "profilePath");
		String cellName = (String) mBeanServer.getAttribute(getAppServerObjectName(), "cellName");
		String nodeName = (String) mBeanServer.getAttribute(getAppServerObjectName(), "nodeName");
		logger.fine("Finding WPS_HOME variable from variables.xml file.");
		String variablesPath = profilePath + "/config/cells/" + cellName + "/nodes/" + nodeName + "/variables.xml";
		DOMParser parser = new DOMParser();
		parser.setValidationMode(0);
		parser.setAttribute( "oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE );
		// The parser reads the file through a file URL built from the path. A missing or malformed
		// file throws out of this method.
		parser.parse( ( new File( variablesPath ).toURL() ) );
		NodeList elementsByTagName = parser.getDocument().getElementsByTagName( "entries" );
		// The loop does not stop at a match, so the last WPS_HOME entry wins. getAttribute returns
		// an empty string for an absent attribute, so the equals check does not fail on entries
		// without symbolicName.
		for ( int i = 0; i < elementsByTagName.getLength(); i++) {
			Node node = elementsByTagName.item( i );
		    if (node.hasAttributes()) {
		    	Element element = (Element) node;
			    if( element.getAttribute("symbolicName").equals("WPS_HOME") ) {
			    	wpsInstallPath = element.getAttribute( "value" );
			    	logger.log(Level.INFO, "Determined WPS_HOME variable from variables.xml file to be " + wpsInstallPath);
			    }
		    }
		}

		// A blank value is treated the same as a missing one, and both throw.
		if( wpsInstallPath == null || wpsInstallPath.trim().equals( "" ) ) {
			String message = "Unable to determing WPS_HOME variable from file " + variablesPath + " this is not the expected behavior, install will fail.";
			logger.severe( message );
			throw new Exception( message );
		}
		logger.log( Level.FINE, "in CollabPortal.getWpsInstallPath() returning wpsInstallPath is " + wpsInstallPath );
		return wpsInstallPath;
	}
	
	/**
	 * @return		the WAS_INSTALL_ROOT variable
	 * @throws Exception
	 */
	private String getWasInstallPath() throws Exception {
		// Follows the same parse as getWpsInstallPath, but for WAS_INSTALL_ROOT.
		String wasInstallPath = null;
		String profilePath = (String) mBeanServer.getAttribute(getWasProfileObjectName(), "profilePath");
		String cellName = (String) mBeanServer.getAttribute(getAppServerObjectName(), "cellName");
		String nodeName = (String) mBeanServer.getAttribute(getAppServerObjectName(), "nodeName");
		logger.fine("Finding WAS_INSTALL_ROOT variable from variables.xml file.");
		String variablesPath = profilePath + "/config/cells/" + cellName + "/nodes/" + nodeName + "/variables.xml";
		DOMParser parser = new DOMParser();
		parser.setValidationMode(0);
		parser.setAttribute( "oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE );
		parser.parse( ( new File( variablesPath ).toURL() ) );
		NodeList elementsByTagName = parser.getDocument().getElementsByTagName( "entries" );
		for ( int i = 0; i < elementsByTagName.getLength(); i++) {
			Node node = elementsByTagName.item( i );
		    if (node.hasAttributes()) {
		    	Element element = (Element) node;
			    if( element.getAttribute("symbolicName").equals("WAS_INSTALL_ROOT") ) {
			    	wasInstallPath = element.getAttribute( "value" );
			    	logger.log(Level.INFO, "Determined WAS_INSTALL_ROOT variable from variables.xml file to be " + wasInstallPath);
			    }
		    }
		}

		// Only a missing entry throws here. An entry with an empty value is returned as it is.
		if( wasInstallPath == null ) {
			String message = "Unable to determing WAS_INSTALL_ROOT variable from file " + variablesPath + " this is not the expected behavior, install will fail.";
			logger.severe( message );
			throw new Exception( message );
		}
		logger.log(Level.FINE, "in CollabPortal.getWasInstallPath() returning wasInstallPath is " + wasInstallPath );
		return wasInstallPath;
	}
	
	private int getPortalVersion( String wpsInstallPath ) throws Exception {
		int wpVersion = 0;
		logger.fine( "In CollabPortal.getPortalVersion() attempting to get the Portal Server version." );

		try {
			File componentIdsFile = new File( wpsInstallPath + File.separator + "wps.properties" );
			if( componentIdsFile.exists() ) {
				Properties properties = new Properties();
				FileInputStream inputStream = new FileInputStream( componentIdsFile );
				properties.load( inputStream );
				String wpsVersion = properties.getProperty( "version" );
				if( wpsVersion.startsWith( "7.0" ) ) {
					wpVersion = WP_VERSION_70;
					logger.fine( "WebSphere Portal version is 7.0, at WPS_HOME = " + wpsInstallPath );
				}
				else if( wpsVersion.startsWith( "6.1" ) ) {
					wpVersion = WP_VERSION_61;
					logger.fine( "WebSphere Portal version is 6.1.x, at WPS_HOME = " + wpsInstallPath );
				}
				else if( wpsVersion.startsWith( "6.0" ) ) {
					wpVersion = WP_VERSION_60;
					logger.fine( "WebSphere Portal version is 6.0.x, at WPS_HOME = " + wpsInstallPath );
				}
				inputStream.close();
			}
		} catch ( Exception e ) {
			logger.fine( "Exception occured in determining the release of the WebSphere Portal Server, cannot proceed." );
			logger.fine( "Exception is " + e.getMessage() );
			throw new Exception( e );
		}
		logger.log(Level.FINE, "in CollabPortal.getPortalVersion() returning wpVersion is " + wpVersion );
		return wpVersion;
	}
	
	/**
	 * Versions 6.1 and 7.0 share the profile's ConfigEngine wkplc.properties. Versions 5.1 and 6.0
	 * read files under the portal home. A read failure throws with the file name and path in the
	 * message.
	 */
	private Properties getPortalProperties( String wpsInstallPath, String profilePath ) throws Exception {
		int portalVersion = getPortalVersion( wpsInstallPath );
		logger.fine( "In CollabPortal.getPortalProperties() attempting to get the Portal Server properties." );
		
		File file = null;
		if( portalVersion == WP_VERSION_51 ) {
			file = new File( wpsInstallPath + "/config/work/was/wp_portal.properties" );
		} else if( portalVersion == WP_VERSION_60 ) {
			file = new File( wpsInstallPath + "/config/wpconfig.properties" );
		} else if( portalVersion == WP_VERSION_61 || portalVersion == WP_VERSION_70 ) {
			file = new File( profilePath + "/ConfigEngine/properties/wkplc.properties" );
		}

		try {
			FileInputStream inputStream = new FileInputStream( file );
			Properties properties = new Properties();
			properties.load( inputStream );
			inputStream.close();
			logger.log( Level.FINE, "in CollabPortal.getPortalProperties() successfully read file " + file.getAbsolutePath() );
			return properties;
		} catch ( Exception e ) {
			String message = "An error occurred reading the properties file: " + file.getName() + " at location " + file.getAbsolutePath();
			logger.severe( message );
			throw new Exception( message );
		}
	}

	/**
	 * Undeploys the instance applications and ensures the application server is running. It then
	 * removes the JVM argument, deletes the copied configuration files and cache, and stops a
	 * running portal server. After that it removes jars, restores the backed-up EAR, restarts the
	 * application server if it was running, and records an uninstall history event.
	 */
	@Override
	public boolean uninstall() throws Exception {
		String appName = "";
		String profilePath = (String) mBeanServer.getAttribute(getWasProfileObjectName(), "profilePath");
		logger.log(Level.FINEST, "Found profPath is " + profilePath);

		String cellName = (String) mBeanServer.getAttribute(getAppServerObjectName(), "cellName");
		logger.log(Level.FINEST, "Found cellName is " + cellName);
		String nodeName = (String) mBeanServer.getAttribute(getAppServerObjectName(), "nodeName");
		logger.log(Level.FINEST, "Found nodeName is " + nodeName);
		String wpsInstallPath = getWpsInstallPath();
		String wasInstallPath = getWasInstallPath();
		int portalVersion = getPortalVersion( wpsInstallPath );
		// Only ServerName is taken from the properties here, for the cache path below.
		Properties properties = getPortalProperties( wpsInstallPath, profilePath );
		wpsServerName = properties.getProperty( "ServerName" );

		startAdminServer();
		
		// Both undeploys share one try block, so a failure on the first one skips the second.
		// InstanceNotFoundException is logged at FINE, and uninstall carries on with file cleanup.
		try {
			// Undeploy the web applications of this instance.
			logger.log(Level.FINE, "Uninstalling JdeWebGui application");
			appName = instanceName + "_" + APP_JDEWEBGUI;
			mBeanServer.invoke(getAppServerObjectName(), "undeployApplication",
					new String[] { appName },
					new String[] { "java.lang.String" });
			logger.log(Level.FINE, "Uninstalling JdeInheritedTrust application");
			appName = instanceName + "_" + APP_JDEINHERITEDTRUST;
			mBeanServer.invoke(getAppServerObjectName(), "undeployApplication",
					new String[] { appName },
					new String[] { "java.lang.String" });
		} catch (InstanceNotFoundException infe) {
			logger
					.log(
							Level.FINE,
							"Unable to find the application server that was associated with the instance.  Uninstall "
									+ "will proceed without removing any artifacts from the J2EE server.");
		} catch (Exception e) {
			logger.log(Level.WARNING,
					"Unable to uninstall application '" + appName + "', caught exception", e);
		}
		
		//All through this code we need the j2eeServer to be running.
		int appServerRunning = ((Integer) (mBeanServer.getAttribute(
				getAppServerObjectName(), "state"))).intValue();
		// Measured after the undeploy attempts. Only this value decides the restart at the end.
		boolean wasRunning = appServerRunning == 1;
		
		if( wasRunning == false ) {
			try {
				logger.log(Level.INFO, "Starting the j2eeServer '" + j2eeServer + "'");
				mBeanServer.invoke(getAppServerObjectName(), "start", null, null);
			} catch (Exception e) {
				String message = "Failed to start j2eeServer" + j2eeServer + "'";
				logger.log(Level.WARNING,message, e);
				throw new Exception(message, e);
			}
		}
		ObjectName portalServerName = (ObjectName) mBeanServer.getAttribute(getWasProfileObjectName(), "portalServerObjectName");
		// Remove the default_path JVM argument set during install
		if( portalVersion != WP_VERSION_70 ) {
			String[] jvmArgs = new String[ 1 ];
			jvmArgs[0] = "-Ddefault_path=" + getConfigDir();
			try {
				// A failure to remove the argument is only logged.
				mBeanServer.invoke(portalServerName, "removeGenericJvmArguments", new Object[] { jvmArgs}, new String[] {"[Ljava.lang.String;"} );
			} catch ( Exception e ) {
				logger.warning( "An exception was thrown removing the jvm arguments '" + e.getMessage() + "'" );
			}
		}

		// Delete required properties files from <profile>/properties
		String[] confFiles = new String[2];
		confFiles[0] = "browscap.ini";
		confFiles[1] = "webclient_portlet.properties";
		for (int u = 0; u < confFiles.length; u++) {
			// File.delete returns false for absent files, and the result is not checked, so
			// missing files are tolerated.
			new File(profilePath + "/properties/" + confFiles[u]).delete();
		}
		// Delete import-psftthemes.xml file from profile's wpshome <destDir>/bin
		if( portalVersion == 1 ) {
			// The literal 1 equals WP_VERSION_51, matching the condition under which install
			// copied this file.
			new File( wpsInstallPath + "/bin/import-psftthemes.xml" ).delete();
		}
		// delete all files in <profile>/temp/<node>/<server>/wps
		File cacheDir = new File(profilePath + "/temp/" + nodeName + "/" + wpsServerName + "/wps");
		// The literal 4 equals WP_VERSION_70, so the theme cache directory is used.
		if( portalVersion == 4)
			cacheDir = new File(profilePath + "/temp/" + nodeName + "/" + wpsServerName + "/wps_theme");			
		logger.info("Deleting cache directory '" + cacheDir.getAbsolutePath() + "'");
		E1AgentUtils.recursiveDelete(cacheDir);

		// A running portal server is stopped, and uninstall does not restart it.
		int portalServerState = ((Integer) mBeanServer.getAttribute(portalServerName, "state")).intValue();
		boolean portalRunning = portalServerState == 1;
		if( portalRunning == true ) {
			try {
				logger.log(Level.INFO, "Stopping the portal server'" + (String) mBeanServer.getAttribute(portalServerName, "name") + "'");
				mBeanServer.invoke(portalServerName, "stop", null, null);
			} catch (Exception e) {
				String message = "Failed to stop j2eeServer portal server '" + (String) mBeanServer.getAttribute(portalServerName, "name") + "'";
				logger.log(Level.WARNING, message, e);
			}
		}
		
		//Remove the E1 jar files from <was>/lib.
		if( portalVersion != WP_VERSION_70 ) {
			File[] files = scfTargetDir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					if (name.toLowerCase().endsWith(".jar")) {
						return true;
					}
					return false;
				}
			});
			// Deletes only jars whose names are currently present in scfTargetDir. On os400 they
			// are removed from <profile>/lib, and on every other platform from <was>/lib.
			for (int u = 0; u < files.length; u++) {
				logger.info("Remvoing E1 jar file '" + (files[u]) + "'");
				if (platform.equals("os400")) {
					// On OS400 remove the E1 jars from <profile>/lib
					E1AgentUtils.recursiveDelete(new File(profilePath + File.separator
							+ "lib" + File.separator + files[u].getName()));
				} else {
					E1AgentUtils.recursiveDelete(new File(wasInstallPath
							+ File.separator + "lib" + File.separator + files[u].getName()));
				}
			}
		}
		
		//put back the wps.ear to the original
		String wpsEarPath = profilePath + "/installedApps/" + cellName + "/wps.ear";
		if( portalVersion == WP_VERSION_70 )
			wpsEarPath = wpsInstallPath + "/installer/wp.ear/installableApps/wps_theme.ear";
		File wpsEarDir = new File( wpsEarPath );
		// install's backup copy lands under the EAR's own name inside wpsOriginalPath, which is
		// wps.ear, or wps_theme.ear for 7.0.
		File originalEarDir = new File( wpsOriginalPath + "/wps.ear" );
		if( portalVersion == WP_VERSION_70 )
			originalEarDir = new File( wpsOriginalPath + "/wps_theme.ear" );
		// The restore runs only when a backup exists. The live EAR is deleted first and the backup
		// is copied into its parent directory. A failed copy throws after the delete, leaving no
		// EAR in place.
		if ( originalEarDir.exists() ) {
			E1AgentUtils.recursiveDelete( wpsEarDir );
			if( portalVersion == WP_VERSION_70 ) {
				if( !E1AgentUtils.copyDirectory(originalEarDir, new File( wpsInstallPath + "/installer/wp.ear/installableApps") ) ) {			
					String message = "Copy of original wps_theme.ear directory failed, '" + wpsEarDir + "' uninstall failed.";
					logger.severe( message );
					throw new Exception( message );
				}
			} else {
				if( !E1AgentUtils.copyDirectory(originalEarDir, new File( profilePath + "/installedApps/" + cellName) ) ) {			
					String message = "Copy of original wps directory failed, '" + wpsEarDir + "' uninstall failed.";
					logger.severe( message );
					throw new Exception( message );
				}
			}
		} else
			logger.warning( "The directory '" + originalEarDir.getAbsolutePath() + "' does not exist. So the directory '" + wpsEarPath + "' will not be deleted." );

		// we were started at the beginning so we will restart the server here.
		if( wasRunning == true ) {
			// Restarts the server only if it was running at the check after the undeploys.
			try {
				logger.log(Level.INFO, "Starting the j2eeServer'" + j2eeServer + "'");
				mBeanServer.invoke(getAppServerObjectName(), "start", null, null);
			} catch (Exception e) {
				logger.log(Level.WARNING, "Failed to start j2eeServer", e);
			}
		}

		// History is recorded and saved only when every earlier step completed without throwing.
		recordHistoricalEvent("uninstall");
		logger.log(Level.FINE, "Successfully recorded historical event uninstall for instance " + instanceName + ".");
		saveHistoryDocument();
		logger.log(Level.FINE, "Successfully saved history document for instance " + instanceName + ".");
		logger.log(Level.INFO, "Successfully uninstalled instance " + instanceName + ", returning true to TargetCollection.deleteInstance the caller.");
		return true;
	}

	@Override
	public void changeComponentWithUserName( String userName, String password) throws Exception {
		String profilePath = (String) mBeanServer.getAttribute(getWasProfileObjectName(), "profilePath");
		logger.log(Level.FINEST, "Found profPath is " + profilePath);

		String cellName = (String) mBeanServer.getAttribute(getAppServerObjectName(), "cellName");
		logger.log(Level.FINEST, "Found cellName is " + cellName);
		String nodeName = (String) mBeanServer.getAttribute(getAppServerObjectName(), "nodeName");
		logger.log(Level.FINEST, "Found nodeName is " + nodeName);
		String wasInstallPath = getWasInstallPath();
		String wpsInstallPath = getWpsInstallPath();
		int portalVersion = getPortalVersion( wpsInstallPath );
		String wpsEarPath = profilePath + "/installedApps/" + cellName + "/wps.ear";
		if( portalVersion == WP_VERSION_70 ) {
			String wpsThemePath = wpsInstallPath + "/installer/wp.ear/installableApps/wps_theme.ear";
		}
		File installedAppsDir = new File(profilePath + "/installedApps/" + cellName);

		startAdminServer();

		int appServerRunning = ((Integer) (mBeanServer.getAttribute(
				getAppServerObjectName(), "state"))).intValue();
		boolean wasRunning = appServerRunning == 1;

		logger.log( Level.FINER, "Extracting component :" + componentName);
		// Extraction runs before any of the copy steps below.
		extractComponent( userName, installPath, true );

		Properties properties = getPortalProperties( wpsInstallPath, profilePath );
		wpsServerName = properties.getProperty( "ServerName" );
		
		ObjectName portalServerName = (ObjectName) mBeanServer.getAttribute(
				getWasProfileObjectName(), "portalServerObjectName");
		int portalServerRunning = ((Integer) mBeanServer.getAttribute(
				portalServerName, "state")).intValue();
		boolean portalRunning = (portalServerRunning == 1);

		String[] confFiles;
		// Copy the re-branded wps.ear to profile directory.
		Object unused = null;
		// The literals 1, 2 and 3 equal WP_VERSION_51, 60 and 61. No copy goes to wpsOriginalPath
		// here, so the backup taken by install is still what uninstall restores.
		if (portalVersion == 1) {
			E1AgentUtils
					.copyDirectory(new File(scfTargetDir.getAbsolutePath()
							+ "/wps.ear"), installedAppsDir);
		} else if (portalVersion == 2) {
			File wps60War = new File( scfTargetDir.getAbsolutePath() + "/wps60.ear/wps.war");
			File wpsEar = new File( scfTargetDir.getAbsolutePath() + "/wps.ear" );
			E1AgentUtils.copyDirectory( wps60War, wpsEar );
			E1AgentUtils.copyDirectory(wpsEar, installedAppsDir);
			E1AgentUtils.recursiveDelete( wps60War );
		} else if (portalVersion == 3) {
			E1AgentUtils.recursiveDelete(new File(scfTargetDir.getAbsolutePath()
					+ "/wps.ear"));
			// We can just rename the wps61.ear to wps.ear.
			File wps61Ear = new File( scfTargetDir.getAbsolutePath() + "/wps61.ear" );
			File wpsEar = new File( scfTargetDir.getAbsolutePath() + "/wps.ear" );
			wps61Ear.renameTo( wpsEar );
			E1AgentUtils.copyDirectory( wpsEar, installedAppsDir);
		} else if( portalVersion == WP_VERSION_70 ) {
			E1AgentUtils.recursiveDelete( new File( scfTargetDir.getAbsolutePath() + "/wps.ear") );
			E1AgentUtils.recursiveDelete( new File( scfTargetDir.getAbsolutePath() + "/wps60.ear" ) );
			E1AgentUtils.recursiveDelete( new File( scfTargetDir.getAbsolutePath() + "/wps61.ear" ) );

			File wps70Ear = new File( scfTargetDir.getAbsolutePath() + "/wps70.ear" );
			File wpsThemeEar = new File( scfTargetDir.getAbsolutePath() + File.separator + "wps_theme.ear" );
			wps70Ear.renameTo( wpsThemeEar );
			E1AgentUtils.copyDirectory( wpsThemeEar, new File( wpsInstallPath + "/installer/wp.ear/installableApps" ) );
			//Delete the unneeded theme directory from the installed wps_theme.ear
			E1AgentUtils.recursiveDelete( new File( wpsInstallPath + "/installer/wp.ear/installableApps/wps_theme.ear/Oracle_JD_Edwards_EnterpriseOne_PageBuilder2_Theme" ) );
		}
		if( portalVersion != WP_VERSION_70 ) {
			// Copy the E1 jar files to <was>/lib.
			File[] files = scfTargetDir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					if (name.toLowerCase().endsWith(".jar")) {
						return true;
					}
					return false;
				}
			});
			for (int u = 0; u < files.length; u++) {
				if (platform.equals("os400")) {
					//Version 6.1 needs the jar copied to a different location
					if( portalVersion == WP_VERSION_61 )
						E1AgentUtils.copyFile(files[u], new File(wasInstallPath
								+ "/lib/ext"));
					else
						E1AgentUtils.copyFile(files[u], new File(profilePath
								+ "/lib"));
				} else {
					E1AgentUtils.copyFile(files[u], new File(wasInstallPath
							+ "/lib"));
				}
			}
		}
		// Copy required properties files to <profile>/properties
		confFiles = new String[2];
		confFiles[0] = "browscap.ini";
		confFiles[1] = "webclient_portlet.properties";
		for (int u = 0; u < confFiles.length; u++) {
			E1AgentUtils.copyFile(new File(scfTargetDir.getAbsolutePath()
					+ "/" + (confFiles[u])), new File(profilePath + "/properties"));
		}
		// Copy import-psftthemes.xml file to profile's wpshome <destDir>/bin
		if( portalVersion == 1 ) {
			E1AgentUtils.copyFile(new File(scfTargetDir.getAbsolutePath()
					+ "/" + "import-psftthemes.xml"), new File(wpsInstallPath + "/bin"));
		}
		// delete all files in <profile>/temp/<node>/<server>/wps
		File cacheDir = new File(profilePath + "/temp/" + nodeName + "/" + wpsServerName + "/wps");
		if( portalVersion == 4)
			cacheDir = new File(profilePath + "/temp/" + nodeName + "/" + wpsServerName + "/wps_theme");	
		E1AgentUtils.recursiveDelete(cacheDir);

		// The superclass change runs after the portal files are in place and before the
		// application server is stopped.
		super.changeComponentWithUserName( userName, password );

		try {
			logger.log(Level.INFO, "Stopping the j2eeServer.");
			mBeanServer.invoke(getAppServerObjectName(), "stop", null, null);
		} catch (Exception e) {
			logger.log(Level.WARNING,
					"Failed to stop j2eeServer, the server must be stopped and started for the changes to take affect.",
					e);
		}

		// since the appserver server was running when we started, restart it
		// now.
		if (wasRunning == true) {
			try {
				logger.log(Level.INFO, "Starting the j2eeServer.");
				mBeanServer.invoke(getAppServerObjectName(), "start", null,
						null);
			} catch (Exception e) {
				logger.log(Level.WARNING, "Failed to start j2eeServer", e);
			}
		}

		// Same rule as install: a separate portal server is stopped only when it was running at
		// the state read above.
		if( !portalServerName.equals( getAppServerObjectName() ) ) {
			// do not stop the wps server if it was not running before the change
			if( portalRunning == true ) {
				try {
					logger.log(Level.INFO, "Stopping the portal server'"
							+ (String) mBeanServer.getAttribute(portalServerName,
									"name") + "'");
					mBeanServer.invoke(portalServerName, "stop", null, null);
				} catch (Exception e) {
					String message = "Failed to stop j2eeServer portal server '"
							+ (String) mBeanServer.getAttribute(portalServerName,
									"name") + "'";
					logger.log(Level.WARNING, message, e);
				}
			}
		}
	}

	@Override
	public int getState() {
		String webGuiText;
		String inheritedTrustText;
		int state = -1;

		try {
			int portalVersion = getPortalVersion( getWpsInstallPath() );
			
			if( portalVersion == WP_VERSION_70 ) {
				ObjectName portalServerName = (ObjectName) mBeanServer.getAttribute(getWasProfileObjectName(), "portalServerObjectName");
				state = ((Integer) mBeanServer.getAttribute(portalServerName, "state")).intValue();
			}
			else {
				//For versions prior to 7.x check the state of each application.
				int webGuiState = 0;
				int inheritedTrustState = 0;
				int wpsState = 0;

				ObjectName portalServerName = (ObjectName) mBeanServer.getAttribute(getWasProfileObjectName(), "portalServerObjectName");
				webGuiState = ((Integer) mBeanServer.invoke(portalServerName, "getApplicationState",
						new Object[] { instanceName + "_" + APP_JDEWEBGUI },
						new String[] { "java.lang.String" })).intValue();
				
				inheritedTrustState = ((Integer) mBeanServer.invoke(portalServerName, "getApplicationState",
						new Object[] { instanceName + "_" + APP_JDEINHERITEDTRUST },
						new String[] { "java.lang.String" })).intValue();
				
				wpsState = ((Integer) mBeanServer.invoke(portalServerName, "getApplicationState",
						new Object[] { wpsApp },
						new String[] { "java.lang.String" })).intValue();
				
				webGuiText = (webGuiState == 1) ? "Running" : "Stopped";
				inheritedTrustText = (inheritedTrustState == 1) ? "Running" : "Stopped";
				String wpsText = (wpsState == 1) ? "Running" : "Stopped";
				logger.fine( "WebGui state is '" + webGuiText + "' InheritedTrust state is '" + inheritedTrustText + "' Wps state is '" + wpsText + "'" );

				// Only all three applications at 1 gives 1. Any other combination, such as 1, 1,
				// 3, gives 3.
				if( ( webGuiState == inheritedTrustState ) &&
						( inheritedTrustState == wpsState ) &&
						(webGuiState == 1) ) {
					state = 1;
				} else if ( ( webGuiState == inheritedTrustState ) &&
								( inheritedTrustState == wpsState ) &&
								( webGuiState == 3 ) ) {
					state = 3;
				} else {
					state = 3;
				}						
			}
		} catch (Exception e) {
			// if the instance is not known to the j2ee server, set the state to
			// stopped
			if (e instanceof InstanceNotFoundException) {
				// When the server MBean is unknown, the instance is reported as 3. This is
				// recorded as a state change if the previous value differed.
				state = 3;
			} else {
				logger.log(Level.WARNING,
						"Caught an exception while trying to figure out the '"
								+ targetType + "' instance '" + instanceName
								+ "'s status", e);
				// The field and the local value are both -1 here, so an error never records a
				// stateChanged event.
				this.state = -1;
			}
		}

		if (state != this.state) {
			XMLElement stateChangedEvent = recordHistoricalEvent( "stateChanged" );
			stateChangedEvent.setAttribute("oldState", Integer.toString(this.state));
			stateChangedEvent.setAttribute("newState", Integer.toString(state));
		}

		this.state = state;
		return state;
	}
	
	@Override
	public void start( String userName ) throws Exception {
		logger.info("Attempting to start '" + targetType + "' instance '"
				+ instanceName + "' using J2EE Server '" + j2eeServer + "'.");
		XMLElement startEvent = recordHistoricalEvent("start");
		if (userName != null) {
			startEvent.setAttribute( "userName", userName);
		}
		String message = "";
		try {
			Object result;
			ObjectName portalServerName = (ObjectName) mBeanServer.getAttribute(getWasProfileObjectName(), "portalServerObjectName");
			ObjectName appServerObjectName = getAppServerObjectName();
			// In 7.x we have to start/stop the portal server
			Object unused = null;
			if( getPortalVersion( getWpsInstallPath() ) == WP_VERSION_70 ) {
				result = mBeanServer.invoke(portalServerName, "start", null, null);
			} else {
				// This local copy shadows the field and holds the same value.
				String wpsApp = this.wpsApp;
				mBeanServer.invoke( portalServerName, "startApplication",
						new Object[] { wpsApp },
						new String[] { "java.lang.String" } );
				String jdeWebGuiAppName = instanceName + "_" + APP_JDEWEBGUI;
				mBeanServer.invoke( appServerObjectName,	"startApplication",
						new Object[] { jdeWebGuiAppName },
						new String[] { "java.lang.String" } );
				String jdeInheritedTrustAppName = instanceName + "_" + APP_JDEINHERITEDTRUST;
				result = mBeanServer.invoke( appServerObjectName,	"startApplication",
						new Object[] { jdeInheritedTrustAppName },
						new String[] { "java.lang.String" } );				
			}
			if (result instanceof Boolean) {
				startEvent.setAttribute("result", result.toString());
				saveHistoryDocument();
			}
		} catch (Exception e) {
			// On failure the event is marked false, the exception is attached and saved, and the
			// exception is rethrown to the caller.
			startEvent.setAttribute("result", "false");
			E1AgentUtils.recordException(startEvent, e);
			saveHistoryDocument();
			logger.log(Level.WARNING, "Caught exception while attempting to"
					+ " start '" + targetType + "' instance '" + instanceName
					+ "'.", e);
			throw e;
		} finally {
			// Saves again after the try or catch has already saved, so the history document may be
			// written twice per call.
			saveHistoryDocument();
		}
	}

	@Override
	public void stop(String userName) {
		XMLElement stopEvent = recordHistoricalEvent("stop");
		if (userName != null) {
			stopEvent.setAttribute( "userName", userName);
		}
		logger.info("Attempting to stop '" + targetType + "' instance '"
				+ instanceName + "'.");
		try {
			ObjectName appServerObjectName = this.getAppServerObjectName();
			ObjectName portalServerName = (ObjectName) mBeanServer.getAttribute(getWasProfileObjectName(), "portalServerObjectName");
			// Stop the portal server, then the application server if it is a different one
			Object result = mBeanServer.invoke(portalServerName, "stop", null, null); 
			if( !appServerObjectName.equals( portalServerName ) )
				result = mBeanServer.invoke(appServerObjectName, "stop", null, null);
			if (result instanceof Boolean) {
				stopEvent.setAttribute("result", result.toString());
				saveHistoryDocument();
				return;
			}
		} catch (Exception e) {
			E1AgentUtils.recordException(stopEvent, e);
			logger.log(Level.INFO, "Caught exception while attempting to stop"
					+ " web server instance '" + instanceName + "'.", e);
		}
		stopEvent.setAttribute("result", "false");
		saveHistoryDocument();
	}
	
	/**
	 * Looks up the admin server name from the profile MBean and starts it when its state is not 1.
	 * Returns true when it was running or the start call did not throw. The listed JMX exceptions
	 * from the lookup, or a failed start, return false.
	 */
	private boolean startAdminServer() {
		Object unused = null;
		Object unused1 = null;
		boolean rc = false;
		int portalServerState = 0;
        ObjectName adminServerName = null;
        Integer portalServerStateInteger = null;
		
		try {
			adminServerName = (ObjectName) mBeanServer.getAttribute(getWasProfileObjectName(), "adminServerObjectName");
			portalServerStateInteger = (Integer) mBeanServer.getAttribute(adminServerName, "state");
			portalServerState = portalServerStateInteger.intValue();
		} 
    	catch (MalformedObjectNameException e) {
    		logger.log(Level.WARNING, "CollabPortal.startAdminServer(): MalformedObjectNameException" );
    		return rc;
    	}
    	catch (InstanceNotFoundException e) {
    		logger.log(Level.FINE, "CollabPortal.startAdminServer(): InstanceNotFoundException" );
    		return rc;
    	}
    	catch (AttributeNotFoundException e) {
    		logger.log(Level.FINE, "CollabPortal.startAdminServer(): AttributeNotFoundException" );
    		return rc;
    	}
    	catch (ReflectionException e) {
    		logger.log(Level.FINE, "CollabPortal.startAdminServer(): ReflectionException" );
    		return rc;
    	}
    	catch (MBeanException e) {
    		logger.log(Level.FINE, "CollabPortal.startAdminServer(): MBeanException" );
    		return rc;
    	}
        boolean portalServerIsRunning = (portalServerState == 1);
        if( portalServerIsRunning == false ) {
			try {
				logger.fine( "CollabPortal.startAdminServer(): Starting the WebSphere portal administrative server" );
				mBeanServer.invoke( adminServerName, "start", null, null);
			} catch ( Exception e ) {
				String message = "Failed to start the WebSphere portal administrative server";
				logger.log( Level.WARNING, "CollabPortal.startAdminServer(): " + message, e );
				return rc;
			}
        } else {
			logger.fine( "CollabPortal.startAdminServer(): WebSphere portal administrative server is already running" );
		}
 		rc = true;
		return rc;
	}

	@Override
	protected boolean updateWebXml( String webXml ) {
		return true;
	}

	private ObjectName getWasProfileObjectName()
		throws MalformedObjectNameException, InstanceNotFoundException {
		Object unused = null;
		String profileNamePart = null;
		String instanceNamePart = null;
		try {
			String j2eeServer = this.j2eeServer;
			String j2eeServerObjName = j2eeServer.substring(4);
			String[] strs = j2eeServer.split(",");
			for (int i = 0; i < strs.length; i++) {
				if (strs[i].indexOf("profileName=") != -1)
					profileNamePart = strs[i];
				if (strs[i].indexOf("instanceName=") != -1)
					instanceNamePart = strs[i];
			}

			String targetTypePart;
			String j2eeServerType = null;
			// The constructor only accepts was6 or was7 servers, so one of these two branches sets
			// the type.
			if( E1AgentUtils.compareTargetType( j2eeServer, "was6") )
				j2eeServerType = "was6";
			else if( E1AgentUtils.compareTargetType( j2eeServer,  "was7") )
				j2eeServerType = "was7";
						
			targetTypePart = "targetType=" + j2eeServerType;

			StringBuilder s = new StringBuilder("jde:");
			s.append(instanceNamePart).append(",").append(profileNamePart)
					.append(",").append(targetTypePart).append(
							",metricName=was_profile,metricType=config");

			String profileObjectNameStr = s.toString();
			logger.finest("Profile ObjectName is '" + profileObjectNameStr.toString() + "'");
			ObjectName profileObjectName = ObjectName.getInstance(profileObjectNameStr);
			// The lookup only confirms that the MBean is registered. An unregistered name throws
			// InstanceNotFoundException, which is logged at FINE and rethrown.
			mBeanServer.getObjectInstance(profileObjectName);
			logger.finest("Profile ObjectName validated.");
			return profileObjectName;
		} catch (MalformedObjectNameException mfoe) {
			logger.log(Level.WARNING, "The instance property j2eeServer is "
					+ "invalid :  '" + j2eeServer + "'.", mfoe);
			throw mfoe;
		} catch (InstanceNotFoundException infe) {
			logger.log(Level.FINE, "Unable to find the requested j2ee server "
					+ "object with name '" + j2eeServer
					+ "', the server may not be running.");
			throw infe;
		}
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String getUrl() {
		return url;
	}
}
