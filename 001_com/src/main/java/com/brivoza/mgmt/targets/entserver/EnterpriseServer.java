package com.brivoza.mgmt.targets.entserver;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.entserver.utils.iseries.OS400Utils;
import com.brivoza.mgmt.targets.log.JdelogPropertiesManager;
import com.brivoza.mgmt.targets.log.PackageBuildFileManager;
import com.brivoza.mgmt.targets.log.ServerLogFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.management.ObjectName;
import org.apache.commons.modeler.Registry;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.entserver.utils.iseries.ProcessIseriesCommands;
import java.io.BufferedWriter;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectInstance;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import org.apache.commons.modeler.FieldInfo;
import org.apache.commons.modeler.ManagedBean;

public class EnterpriseServer extends ManagedTarget {

	// Logger named after this class.
    // Class Variables
	/**
	 * The private instance of the logger used within this class
	 */
    private static Logger logger = Logger.getLogger(EnterpriseServer.class.getName());

    /**
     * Set by installUnix from the contents of system/bin32/ptf.txt.
     */
    //System version
    /** Version of the enterprise server */
    /**
     * Read before a change to decide on createParIseries, and replaced afterwards with the
     * installed version from the PTF member.
     */
    /**
     * Version of the Enterprise Server software installed on disk
     */
    private String version;

    //The name of the component that is being manipulated
    /** component name used in creating this instance */
    /**
     * The name of the software component that this enterprise server uses
     */
    private String componentName;

    /**
     * A flag indicating if this enterprise server is newly registered or has been existing and has been
     * re-registered/retargeted
     */
    private boolean newInstall;

    /**
     * iSeries system library name. When null, installIseries derives it from the install path. It
     * also names the library that validateEsIseries checks.
     */
    /**
     * Written into the SCF manifest as saved_system, and only when the platform is os400.
     */
    // Parameters for E1 Apps iSeries Change Component
    // system lib on iSeries example KMOSYS
    /**
     * The iSeries system library of the enterprise server
     */
    private String iSsysLib = null;
    /**
     * Filled from the saved_system attribute of scf-manifest.xml during installIseries. It is null
     * until then.
     */
    /**
     * Set from the scf-manifest saved_system attribute during a change. It must be set before the
     * restore commands are built.
     */
    // system lib as specified in scf-manifest file used in save/restore
    private String iSsavSysLib = null;

    /**
     * The iSeries install extracts the component here. Its contents are deleted after every
     * install attempt.
     */
    private File tempDir = null;
	/**
	 * Fixed at construction from the agent. Every branch in this class compares it against
	 * "windows", "os400" or "unix".
	 */
	/**
	 * Captured once at construction from the agent; every platform branch in this class compares
	 * against it.
	 */
    /**
     * Read once, when the instance is created. Only "windows", "unix" and "os400" lead to a file
     * swap. Any other value skips the swap, yet the metrics are still reloaded and the component
     * name is still changed.
     */
    /**
     * Read from the agent once per instance. Both constructors overwrite it with "unix" for linux,
     * hpux, aix, solaris and hpia64, and readEnterpriseServerFile relies on that, since it only
     * tests "windows", "unix" and "os400".
     */
    private String platform = E1Agent.getAgent().getPlatform();

    //============================================================================
    // Constants used for the iSeries.
    private static final String iShost = "localhost"; //used when we run the agent in iseries
    private static final String iSuser = "*CURRENT";
    private static final String iSpwd  = "*CURRENT";
    private static final String iStempLib = "QTEMP";
    private static final String iSsysSaveFileName = "SYSTEM";
    private static final String iSkrnlSaveFileName = "KRNLSPEC";
    private static final String iSowUser = "ONEWORLD";
    private static final String iMTMemoryLimitFileName = "multi_threaded_memory_limit.log";
    private static final String iMemoryLeakParam = "MEMORY";
    private static final String iSTMemoryLimitFileName = "single_threaded_memory_limit.log";
    private static final String iDummyString = "NOTUSED";
    
    
	/**
	 * This is assigned only in configureJdeLogProperties, and only when no manager MBean is
	 * registered for this instance.
	 */
    /**
     * This is set only in postRegister, and only when jdelog.properties exists. It is null
     * otherwise, so every use checks for null first.
     */
    protected JdelogPropertiesManager jdelogPropertiesManager = null;

    /**
     * Constructor invoked if the enterprise server needs lots of information (when creating or redirection).
     * @param targetName
     * @param installDirectory
     * @param softwareComponent
     */
    public EnterpriseServer(final String targetName, String installDirectory, final String softwareComponent)
                      throws Exception
    {
        // Call base class constructor
        super("entserver", targetName);

        logger.log(Level.FINE, "Constructing a new EnterpriseServer bean for instance {0} using installation path {1} and software component {2}",
                new Object[] {targetName, installDirectory, softwareComponent});

        // Strip off trailing '/'
        while (installDirectory != null && installDirectory.lastIndexOf(File.separator) == installDirectory.length() - 1) {
            // Repeats until no trailing separator is left, e.g. "/u01/e1//" becomes "/u01/e1".
            installDirectory = installDirectory.substring(0, installDirectory.length() - 1);
        }

        // Marks a newly created server; the reload constructor sets it to false.
        newInstall = true;
        this.setComponentName(softwareComponent);

        File configPathDir = null;
        if (platform.equals("windows")) {
            // Create path to JDE.INI (configDir)
            File installPathDir = new File(installDirectory);

            // A new install must point at a path that does not exist yet, because exists() also
            // covers directories. Otherwise an SCFException with code 30008 aborts construction
            // before any state is persisted.
            if (installPathDir.isDirectory() || installPathDir.exists()) {
                String errStr = MessageFormat.format("Unable to create a new enterprise server instance using the installation path {0};  a directory or file already exists in that location.  When creating a new enterprise server the supplied installation path must not exist.", installPathDir.getAbsolutePath());
                logger.log(Level.WARNING, errStr);
                throw new SCFException(SCFException.ENTERPRISE_SERVER_INSTALL_PATH_EXISTS, errStr);
            }

            // Set the instance's installPath (the location of the system directory)
            this.installPath = installPathDir.getAbsolutePath();

            // Find JDE.INI
            configPathDir = new File(this.installPath + File.separatorChar + "system" + File.separatorChar + "bin32");

            logger.log(Level.FINE, "The enterprise server instance {0} will use the directory {1} for it's configuration files", new Object[] {targetName, configPathDir.getAbsolutePath()});
        } else if (platform.equals("linux") || platform.equals("hpux") || platform.equals("aix") || platform.equals("solaris") || platform.equals("hpia64")) {
            // The platform is normalised to "unix" here so that the later platform checks in
            // readEnterpriseServerFile match.
            platform = "unix";

            // Create path to $$HOME/ini/JDE.INI (configDir)
            File installPathDir = new File(installDirectory);

            if (installPathDir.isDirectory() || installPathDir.exists()) {
                String errStr = MessageFormat.format("Unable to create a new enterprise server instance using the installation path {0};  a directory or file already exists in that location.  When creating a new enterprise server the supplied installation path must not exist.", installPathDir.getAbsolutePath());
                logger.log(Level.WARNING, errStr);
                throw new SCFException(SCFException.ENTERPRISE_SERVER_INSTALL_PATH_EXISTS, errStr);
            }

            // Set the instance's installPath (the location of the system directory)
            this.installPath = installPathDir.getAbsolutePath();

            // Find JDE.INI
            configPathDir = new File(this.installPath, "ini");

            logger.log(Level.FINE, "The enterprise server instance {0} will use the directory {1} for it's configuration files", new Object[] {targetName, configPathDir.getAbsolutePath()});
        } else if (platform.equals("os400")) {
            // On iSeries the install directory is also used as the system library name, which this
            // code limits to 10 characters. The library then appears in the IFS path "/" + name
            // and in "/QSYS.LIB/" + name + ".LIB/...".
            if (installDirectory.length() > 10) {
                throw new Exception("The length of install path for iSeries is restricted to 10 characters.");
            }
            iSsysLib = installDirectory;

            // * Check that jt400.jar can be loaded by our classloader
            ClassLoader ourCl = Thread.currentThread().getContextClassLoader();
            Class AS400Class;
            try {
                // The jt400 classes are probed before OS400Utils is constructed, so a missing jar
                // is reported with the usual jar location instead of failing later inside
                // OS400Utils.
                AS400Class = ourCl.loadClass("com.ibm.as400.access.AS400");
                logger.fine("Found iSeries class as part of classpath check: " + AS400Class.getName());
            } catch (ClassNotFoundException ex) {
                logger.warning("Failed to load a class in the jt400.jar file.  The jt400.jar file is usually in \\QIBM\\ProdData\\HTTP\\Public\\jt400\\lib "
                        + "Class not found: " + ex.getMessage());
                throw new Exception("Failed to load a class in the jt400.jar file.  The jt400.jar file is usually in \\QIBM\\ProdData\\HTTP\\Public\\jt400\\lib "
                          + "Class not found: " + ex.getMessage());
            }

            // The agent runs on the iSeries itself, so the connection is made to localhost.
            OS400Utils utils = new OS400Utils(iShost);

            this.installPath = "/" + installDirectory;

            File installPathDir = new File(this.installPath);
            if (installPathDir.isDirectory() || installPathDir.exists()) {
                String errStr = MessageFormat.format("Unable to create a new enterprise server instance using the installation path {0};  a directory or file already exists in that location.  When creating a new enterprise server the supplied installation path must not exist.", installPathDir.getAbsolutePath());
                logger.log(Level.WARNING, errStr);
                throw new SCFException(SCFException.ENTERPRISE_SERVER_INSTALL_PATH_EXISTS, errStr);
            }

            // * Create SCF_INI folder
            String scfInstallPath = this.installPath + File.separatorChar + "INI";
            try {
                utils.createIseriesConfigDir(scfInstallPath);
                utils.createIseriesIniFile(scfInstallPath);
            } catch (Exception ex) {
                logger.warning("Failed to create jde.ini file." + "Error '" + ex.getMessage() + "'");
                throw new Exception("Failed to create jde.ini file." + ex.getMessage());
            } finally {
                // cleanUp runs whether or not creating the INI folder and jde.ini succeeded.
                if(null != utils) {
                    utils.cleanUp();
                }
            }

            configPathDir = new File(scfInstallPath);
            logger.log(Level.FINE, "The enterprise server instance {0} will use the directory {1} for it's configuration files", new Object[] {targetName, configPathDir.getAbsolutePath()});

            // * Temporary directory
            tempDir = new File(this.scfTargetDir.getAbsolutePath(), "_tmp");
            if (!tempDir.exists()) {
                boolean dirCreated = tempDir.mkdir();
                if (!dirCreated) {
                    logger.log(Level.WARNING, "Temporary folder: " + tempDir.getAbsolutePath(
                            ) + " could not be created!");
                }
            }
        }

        // For windows and unix the configuration directory is created here. mkdirs also creates
        // the install path checked above, which did not exist.
        if (!configPathDir.isDirectory()) {
            // Create the folder
            configPathDir.mkdirs();
        }

        // Set the instance's configDir
        this.configDir = configPathDir.getAbsolutePath();

        // "false" marks a server created through this constructor. The reload constructor writes
        // "true" only when the property is absent, so this value survives later reloads.
        this.savePersistedProperty("existingServer", "false");

        // Reload the bean's descriptions
        this.theRegistry = Registry.getRegistry(this, null);
		this.loadTargetMBeanDescriptors(this.theRegistry, softwareComponent);
    } // constructor (complete)


	/**
	 * Constructor invoked if the enterprise server needs little information (only when reloading or reconfiguring)
	 * @param targetName
	 * @param installLocation
	 */
	public EnterpriseServer(final String targetName, String installLocation) throws Exception
	{
		// Call base class constructor
		super("entserver", targetName);

		logger.log(Level.FINE, "Constructing a new EnterpriseServer bean for the managed instance {0} using install location {1}", new Object[] {targetName, installLocation});

		// Set the component name
		this.newInstall = false;
		this.componentName = this.getComponentName();
		if (this.componentName != null) {
			logger.log(Level.FINE, "The enterprise server {0} is using the software component registered with object name {1}", new Object[] {targetName, installLocation});
		}
		logger.fine("Agent is running on platform '"+platform+"'");
		// With a null install location no paths, version or configDir are set, and only the MBean
		// descriptors are reloaded.
		if (installLocation != null){
            // Strip off trailing '/'
            while (installLocation.lastIndexOf(File.separator) == installLocation.length() - 1) {
                installLocation = installLocation.substring(0, installLocation.length() - 1);
            }

            File configPathDir = null;
            if (platform.equals("os400")) {
                if (installLocation.length() > 10) {
                    throw new Exception("The length of install path for iSeries is restricted to "
                            + "10 characters.");
                }
                iSsysLib = installLocation;

                // * Check that jt400.jar can be loaded by our classloader
                ClassLoader ourCl = Thread.currentThread().getContextClassLoader();
                Class AS400Class;
                try {
                    AS400Class = ourCl.loadClass("com.ibm.as400.access.AS400");
                    logger.fine("  as part of classpath check: " + AS400Class.getName());
                } catch (ClassNotFoundException ex) {
                    logger.warning("Failed to load a class in the jt400.jar file."
                            + "  The jt400.jar file is usually in \\QIBM\\ProdData\\HTTP\\Public\\jt400\\lib "
                            + "Class not found: " + ex.getMessage());
                    throw new Exception("Failed to load a class in the jt400.jar file."
                            + "  The jt400.jar file is usually in \\QIBM\\ProdData\\HTTP\\Public\\jt400\\lib "
                            + "Class not found: " + ex.getMessage());
                }

                this.installPath = "/" + installLocation;

                // * Validate the iSeries enterprise server
                if(!validateEsIseries()) {
                    logger.log(Level.WARNING, "Enterprise Server validation failed.  Registration will not complete.");
                    throw new Exception("Validation of the iSeries Enterprise Server failed.");
                }

                configPathDir = new File(this.installPath + File.separatorChar + "INI");

                // * Temporary directory
                tempDir = new File(this.scfTargetDir.getAbsolutePath(), "_tmp");
                if (!tempDir.exists()) {
                    boolean dirCreated = tempDir.mkdir();
                    if (!dirCreated) {
                        logger.log(Level.WARNING, "Temporary folder: " + tempDir.getAbsolutePath(
                                ) + " could not be created!");
                    }
                }
                // The version is read from the second line of the PTF member in the system
                // library's LOG file. It is "" if the member cannot be read.
                version = readEnterpriseServerFile("/QSYS.LIB/" + iSsysLib + ".LIB/LOG.FILE/PTF.MBR",
                        true);
            } else if (platform.equals("windows")) {
                this.installPath = installLocation;
                configPathDir = new File(this.installPath + File.separatorChar + "system" + File.separatorChar + "bin32");

                if (!validateEsWindows()) {
                    throw new Exception("Failed to validate the windows enterprise server installation : " + this.installPath);
                }

                version = readEnterpriseServerFile(this.installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separator + "ptf.log",
                        true);
                // The build type decides whether the Release or Debug runtime libraries are
                // checked. A value that is neither skips the check entirely.
                String build = isEsWindowsReleaseOrDebug(this.installPath);
                if (build.trim().equalsIgnoreCase("release")) {
                    logger.fine("Windows Enterprise Server at path " + this.installPath + " is Release build.");
                    // A version containing "8.98.4" requires the VC++ 2008 runtime and one
                    // containing "9.1" requires the 2010 runtime. Any other version, including ""
                    // from a failed read, skips the runtime check.
                    if (version.trim().contains("8.98.4")) {
                        if (!isVCPP2008RntLibsRlsInstalled()) {
                            throw new Exception("The required VC++ 2008 Runtime Libraries (Release) have not been installed, please download and install it "
                                    + "before installing/registering Windows Enterprise Server at " + this.installPath);
                        }
                    } else if (version.trim().contains("9.1")) {
                        if (!isVCPP2010RntLibsRlsInstalled()) {
                                throw new Exception("The required VC++ 2010 Runtime Libraries (Release) have not been installed, please download and install it "
                                    + "before installing/registering Windows Enterprise Server at " + this.installPath);
                        }
                    }

                } else if (build.trim().equalsIgnoreCase("debug")) {
                    logger.fine("Windows Enterprise Server at path " + this.installPath + " is Debug build.");
                    if (version.trim().contains("8.98.4")) {
                        if (!isVCPP2008RntLibsDbgInstalled()) {
                            throw new Exception("The required VC++ 2008 Runtime Libraries (Debug) have not been installed, please download and install it "
                                    + "before installing/registering Windows Enterprise Server at "
                                    + this.installPath + " it might be required to install VC++ 2008 Compiler.");
                        }
                    } else if (version.trim().contains("9.1")) {
                           if (!isVCPP2010RntLibsDbgInstalled()) {
                            throw new Exception("The required VC++ 2010 Runtime Libraries (Debug) have not been installed, please download and install it "
                                    + "before installing/registering Windows Enterprise Server at "
                                    + this.installPath + " it might be required to install VC++ 2010 Compiler.");
                         }
                    }
                }
            } else if (platform.equals("linux") || platform.equals("hpux") || platform.equals("aix") || platform.equals("solaris") || platform.equals("hpia64")){
                platform = "unix";
                this.installPath = installLocation;
                configPathDir = new File(installLocation + File.separator + "ini");

                if (!validateEsUnix()) {
                    throw new Exception("Failed to validate the unix enterprise server installation : " + this.installPath
                            + ". Make sure this is a valid enterprise server install location, and that "
                            + "the user running the Server Manager agent is also the user that owns the enterprise server files.");
                }

                version = readEnterpriseServerFile(this.installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separator + "ptf.txt",
                        true);

                // The user name is only logged. The unix validation message assumes the agent user
                // owns the server files.
                String userName = System.getProperty("user.name");
                logger.fine("Agent is running as user '"+userName+"'");
                // Set the instance's configDir
                this.configDir = configPathDir.getAbsolutePath();
                if(!this.persistedPropertyExists("existingServer")) {
                    this.savePersistedProperty("existingServer", "true");
                }
                
                createUnixEntServerScripts();
            } else{
                logger.log(Level.WARNING, "There is a problem detecting a supported platform. "
                        + "(Supported platforms are:\nWindows, iSeries, HPUX, HPIA64, AIX, Solaris and Linux");
            }

            // A missing configuration directory is only logged on reload, whereas the creating
            // constructor makes the directory itself.
            if (configPathDir == null || !configPathDir.isDirectory()) {
                logger.log(Level.WARNING, "This directory " + configPathDir.getAbsolutePath() + " does not exist.");
            }

            // Set the instance's configDir
            this.configDir = configPathDir.getAbsolutePath();
            logger.log(Level.FINE, "The enterprise server instance {0} will retrieve it's configuration files from location {1}", new Object[] {targetName, configDir});

            // The property is written only if absent, so "false" from the creating constructor is
            // kept and "true" marks a server that was registered from an existing install.
            if (!this.persistedPropertyExists("existingServer")) {
                this.savePersistedProperty("existingServer", "true");
            }
        }

        // Reload the bean's descriptions
        this.theRegistry = Registry.getRegistry(this, null);
        loadTargetMBeanDescriptors(this.theRegistry, componentName);

    } // constructor (minimal information)

    /**
     * Method is called after the mbean is registered.
     * @param registered
     */
    @Override
    public void postRegister(Boolean registered) {
        super.postRegister(registered);

        // Create the jdelogPropertiesManager
        // Only check if registration is truly occurring.
        if (registered) {
            // Initialize variable.
            String jdePropFilename = null;
            
            try {
                // Initialize variables.
                File jdelogPropertiesFile = null;
                
                // Determine the directory where jdelog.properties is located.
                // Different platforms require a different directory.
                if ("os400".equals(
                        E1Agent.getAgent().getPlatform())) {
                    // Set the path to jdelog.properties.
                    jdePropFilename =
                        this.installPath +
                        File.separatorChar +
                        "classes" +
                        File.separatorChar +
                        JdelogPropertiesManager.JDELOG_PROP_FILE_NAME;
                } else {
                    // Set the path to jdelog.properties.
                    jdePropFilename =
                        this.installPath +
                        File.separatorChar +
                        "system" +
                        File.separatorChar +
                        "classes" +
                        File.separatorChar +
                        JdelogPropertiesManager.JDELOG_PROP_FILE_NAME;
                }
                
                // Get a reference to the jdelog.properties file.
                jdelogPropertiesFile = new File(jdePropFilename);
                
                // Check if the .properties file exists.
                if (jdelogPropertiesFile.exists()) {
                    // Create the object that manages jdelog.properties for this instance.
                    this.jdelogPropertiesManager =
                        new JdelogPropertiesManager(
                            this.instanceName,
                            this.targetType,
                                                                        // Get the absolute path to jdelog.properties.
                            jdelogPropertiesFile.getAbsolutePath());
                    
                    // Configure the jdelog.properties settings.
                    this.configureJdeLogProperties();
                }
            } catch (Throwable th) {
                // Any Throwable is only logged, so registration still completes. If
                // configureJdeLogProperties fails, the manager stays assigned and setLogDirs below
                // still runs.
                logger.log(
                    Level.WARNING, 
                    "Unable to create a jdelog.properties object for instance "
                    + "\'" + this.instanceName + "\'.",
                    th);
            }
            
            // Try to set the log directories based on what is in jdelog.properties.
            if(null != this.jdelogPropertiesManager) {
                this.setLogDirs(jdelogPropertiesManager);
            }

            // Create the file management component for package and build files, this is not required to register
            // the instance
            Hashtable hash = new Hashtable();
            hash.put("instanceName", this.getInstanceName());
            hash.put("targetType", this.getTargetType());
            hash.put("metricType", "runtime");
            hash.put("metricName", "package_build_files");
            try {
                Server.getServer().getRegistry().registerComponent(new PackageBuildFileManager(this),
                        ObjectName.getInstance("jde", hash), "package_build_files");
            } catch (Exception ex) {
                logger.log(Level.WARNING,
                        MessageFormat.format("Unable to create hte package build file manager for enterprise server instance {0}, package build files will not be available thorugh server manager. ", this.instanceName),
                        ex);
            }
        }
    }

    /**
     * Method is called before the mbean is unregistered.
     */
    @Override
    public void preDeregister() throws Exception {
	// Check if the jdelogPropertiesManager object is null.
	if (this.jdelogPropertiesManager != null) {
	    // Check if the jdelogPropertiesManager object is unregistered.
	    if (null != this.jdelogPropertiesManager.getObjectName()) {
		// Unregister the jdelogPropertiesManager object.
		try {
		    // The jdelog manager is unregistered before super.preDeregister, and only if it has an
		    // object name. Failures are logged so that super.preDeregister always runs.
		    this.mBeanServer
			    .unregisterMBean(this.jdelogPropertiesManager
				    .getObjectName());
		} catch (Throwable th) {
		    logger.log(Level.WARNING,
			    "Unable to unregister the jdelog.properties object for instance "
				    + "\'" + this.instanceName + "\'.", th);
		}
	    }
	}

	super.preDeregister();
    }


    /**
     * Helper to read a file like ptf.txt or ptf.log
     *
     * @param filePath The path to the file
     * @param skipFirstLine True if we should ignore the first line in the file, false otherwise
     *
     * @return The string from the file, if it exists, or "" if not resolved
     */
    private String readEnterpriseServerFile(String filePath, boolean skipFirstLine) {
        // Returns the second line of the file when skipFirstLine is true, otherwise the first. Any
        // exception, or a platform other than "windows", "unix" or "os400", yields "". On windows
        // and unix a file with too few lines makes readLine return null, so the result can be null
        // rather than "".
        BufferedReader reader = null;
        String result = "";

        try {
            if (platform.equals("windows") || platform.equals("unix")) {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
                if (skipFirstLine == true) {
                    // Ignore first line
                    reader.readLine();
                }
                result = reader.readLine();
                // The finally block closes the reader again when an exception skipped this line; a
                // second close of a BufferedReader has no effect.
                reader.close();
            }else if (platform.equals("os400")) {
                OS400Utils utils = new OS400Utils(iShost);
                String content = utils.getFileContentString(filePath);
                if(content != null) {
                    // Only "\n" splits lines, so a trailing "\r" stays on the line; callers trim
                    // the result. Content with a single line and skipFirstLine true throws here,
                    // and the catch turns that into "".
                    String[] contentLines = content.split("\n");
                    if(skipFirstLine) {
                        result = contentLines[1];
                    }
                    else {
                        result = contentLines[0];
                    }
                }else {
                    logger.log(Level.INFO, "iSeries file: " + filePath + " is empty or not valid.");
                }
                utils.cleanUp();
            }
            logger.log(Level.FINE, "Reading enterprise server file '" + filePath + "' for instance '" + this.instanceName + "' returned the value '" + result + "'.");

        } catch (Exception e) {

            logger.log(Level.INFO, "Could not read enterprise server file '" + filePath + "' for instance '" + this.instanceName + "'.");
            result = "";

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable th) {
                    /* Do nothing */
                }
            }
        }
        return result;
    } // readEnterpriseServerFile

    /**
     * Adds the parent directories of the debugfile and jobfile paths reported by this instance's
     * entserver_debug MBean to logDirs, then rediscovers the log files. This is a no-op until an
     * MBean server is set.
     */
    public void reloadLogFiles() {
        String[] structVars   = new String[] {"debugfile", "jobfile"};

        if (mBeanServer == null) {
            return;
        }

        // Create the log directories
        for (int iLoop = 0; iLoop < structVars.length; iLoop++) {
            try {
                ObjectName objName = ObjectName.getInstance("jde:targetType=entserver,instanceName=" + instanceName + ",metricName=entserver_debug,*");

                // The ",*" pattern matches any further key properties. If nothing matches, next()
                // throws, and the catch below logs it and moves on to the next log type.
                ObjectName structObjName = mBeanServer.queryNames(objName, null).iterator().next();
                String logPathname = (String)mBeanServer.getAttribute(structObjName, structVars[iLoop]);

                if (logPathname != null && logPathname.length() != 0) {
                    File logPathnameFile = new File(logPathname);
                    // For example, "/u01/log/jde_1.log" adds "/u01/log". A bare file name has no
                    // parent and ends up in the catch.
                    String logDirStr = logPathnameFile.getParentFile().getAbsolutePath();
                    if (!this.logDirs.contains(logDirStr)) {
                        this.logDirs.add(logDirStr);
                    }
                }

            } catch (Throwable th) {
                logger.log(Level.INFO, "Unable to determine the log directory for enterprise server instance '" + instanceName + "' for log type '" + structVars[iLoop] + ".", th);
            }
        }
        // Try to set the log directories based on what is in jdelog.properties.
	if(null != this.jdelogPropertiesManager) {
	    this.setLogDirs(jdelogPropertiesManager);
	}
        logCount = ServerLogFile.discoverLogs(instanceName, targetType, null, getLogDirs(), new FilenameFilter() {
                // Set the name filter for all the log files
                @Override
                public boolean accept(File dir, String name) {
                    // The match ignores case, so "JDE_42.LOG" is accepted.
                    if (name.toLowerCase().endsWith(".log") && !name.toLowerCase().endsWith(".lck")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }, false);
        logger.finest("Set logCount to " + logCount + " for EnterpriseServer.");
    }

	
    /**
     * Checks the start/stop scripts, then runs SharedScripts/startEntServer.sh. It returns true
     * only if some output line contains "startup complete." exactly, with case and period. Script
     * or exec failures propagate to the caller.
     */
    private boolean startUnix(
        ) throws Exception {

        logger.log(Level.INFO, "Attempting to start the enterprise server instance {0}", new Object[] {this.getInstanceName()});

        // Create or modify the start/stop scripts
        try {
            this.checkUnixScripts();

        } catch (SCFException scfe) {
            logger.log(Level.WARNING, "Unable to start the enterprise server;  the start/stop scripts could not be created", scfe);
            throw scfe;
        }

        // Start the server
        boolean serverStarted = false;
        // The script path is the only element, so it is run directly with no arguments.
        String[] cmdLine = new String[1];
        cmdLine[0]= this.installPath + File.separatorChar +"SharedScripts"+File.separatorChar+"startEntServer.sh";	
        logger.log(Level.FINER, "Starting the enterprise server {0} using the script {1}", new Object[] {this.getInstanceName(), cmdLine[0]});

        CommandLineExec cmdExec;
        try {
            cmdExec = CommandLineExec.getInstance(cmdLine);
        } catch (Exception ex) {
            logger.log(Level.WARNING, MessageFormat.format("Unable to start the enterprise server instance {0}, an exception was caught", this.getInstanceName()), ex);
            throw ex;
        }

        // Process the output of this command;  look for the string "startup complete." in the output
        String[] stdOutArray = cmdExec.getStdoutAsArray();
        if (stdOutArray != null) {
            for (int iLoop = 0; iLoop < stdOutArray.length; iLoop++) {
                logger.log(Level.FINER, "Script Output: {0}", stdOutArray[iLoop]);
            }
            for (int iLoop = 0; iLoop < stdOutArray.length; iLoop++) {
                if (stdOutArray[iLoop].indexOf("startup complete.") != -1) {
                    serverStarted = true;
                    logger.log(Level.INFO, "Successfully started the enterprise server instance {0}", this.getInstanceName());
                    break;
                }
            }
        }

        if (!serverStarted) {
            logger.log(Level.FINE, "The startup script did not contain the expected phrase 'startup complete';  the server did not start properly");
        }
        return serverStarted;
    } // startUnix


    /**
     * Same flow as startUnix using stopEntServer.sh. Success requires an output line containing
     * "shutdown complete.", and a missing phrase returns false without logging.
     */
    private boolean stopUnix(
        ) throws Exception {

        logger.log(Level.INFO, "Attempting to stop the enterprise server instance {0}", new Object[] {this.getInstanceName()});

        // Create or modify the start/stop scripts
        try {
            this.checkUnixScripts();

        } catch (SCFException scfe) {
            logger.log(Level.WARNING, "Unable to stop the enterprise server;  the start/stop scripts could not be created", scfe);
            throw scfe;
        }

        // Stop the server
        boolean serverStopped = false;
        String[] cmdLine = new String[1];
        cmdLine[0]= this.installPath + File.separatorChar +"SharedScripts"+File.separatorChar+"stopEntServer.sh";
        logger.log(Level.FINER, "Stopping the enterprise server {0} using the script {1}", new Object[] {this.getInstanceName(), cmdLine[0]});

        CommandLineExec cmdExec;
        try {
            cmdExec = CommandLineExec.getInstance(cmdLine);
        } catch (Exception ex) {
            logger.log(Level.WARNING, MessageFormat.format("Unable to stop the enterprise server instance {0}, an exception was caught", this.getInstanceName()), ex);
            throw ex;
        }

        // Process the output of this command;  look for the string "shutdown complete." in the output
        String[] stdOutArray = cmdExec.getStdoutAsArray();
        if (stdOutArray != null) {
            for (int iLoop = 0; iLoop < stdOutArray.length; iLoop++) {
                if (stdOutArray[iLoop].indexOf("shutdown complete.") != -1) {
                    serverStopped = true;
                    logger.log(Level.INFO, "Successfully stopped the enterprise server instance {0}", this.getInstanceName());
                    break;
                }
            }
        }

        return serverStopped;
    } // stopUnix


	@Override
	public void start(String userName) throws Exception {
		logger.log(Level.INFO, "Starting the enterprise server instance '" + instanceName + "'.");
		
		boolean started = false;
		
		if (platform.equals("windows")) {
			String serviceName = getServiceName();
			
			String[] commandLine = new String[3];
			commandLine[0] = "NET";
			commandLine[1] = "START";
			commandLine[2] = serviceName;
			
			logger.fine("Trying to start server with serviceName '" + commandLine[2] + "' for instance '" + instanceName + "'");
			
			String[] stdoutAsArray = E1AgentUtils.CommandLineReader.getInstance(commandLine).getStdoutAsArray();
			if (null != stdoutAsArray) {
				for (int k = 0; k < stdoutAsArray.length; k++) {
					// Success is detected only by finding this exact English sentence in stdout,
					// built from the service name just tried.
					if (stdoutAsArray[k].indexOf("The " + commandLine[2] + " service was started successfully.") != -1) {
						started = true;
					}
				}
			}
			
			if (!started) {	
				// Fallback when the plain service name did not report success: retries with " B9
				// Network" appended, for example "X" becomes "X B9 Network".
				commandLine[2] = serviceName + " B9 Network";
				
				logger.fine("Trying to start server with serviceName '" + commandLine[2] + "' for instance '" + instanceName + "'");
				
				stdoutAsArray = E1AgentUtils.CommandLineReader.getInstance(commandLine).getStdoutAsArray();
				if (null != stdoutAsArray) {
					for (int k = 0; k < stdoutAsArray.length; k++) {
						if (stdoutAsArray[k].indexOf("The " + commandLine[2] + " service was started successfully.") != -1) {
							started = true;
						}
					}
				}
			}
		}
		else if (platform.equals("os400")) {
			String[] target = new String[1];
			target[0] = iSsysLib;
				
			// Create a new Process Iseries Commands object.
			
			String[] connParams = new String[3];
			connParams[0] = "localhost";
			connParams[1] = "*CURRENT";
			connParams[2] = "*CURRENT";
			
			String command = "STRNET";
			ProcessIseriesCommands pic = new ProcessIseriesCommands(connParams, command, null, 0L, target);
			
			logger.log(Level.INFO, "Beginning to start up the iSeries Enterprise Server.");
			// Call the spawnChildProcess() method which will trigger the execution
			// of the command.
			try {
				pic.spawnChildProcess();
			} catch (Exception e) {
				logger.log(Level.WARNING, "Error occurred when running the iSeries " + command + " command." + e.getMessage());
			} finally {
				if (pic != null) {
					pic.cleanUp();
				}
			}	
			
			// Always succeed here
			started = true;
		} 
		else if (platform.equals("unix")) {
			started = startUnix();
		}
		// History is written only on success. A platform other than windows, os400 or unix leaves
		// started false.
		if (started) {
			XMLElement element = recordHistoricalEvent("start");
			element.setAttribute("result", "success");
			if (userName != null) {
				element.setAttribute("userName", userName);
			}
			saveHistoryDocument();
			logger.log(Level.INFO, "Successfully started the enterprise server instance '" + instanceName + "'.");
		} else {
			logger.log(Level.WARNING, "Failed to start the enterprise server instance '" + instanceName + "'.");
		}
	}
	
	@Override
	public void stop(String userName) throws Exception {
		boolean stopped = false;
		logger.log(Level.INFO, "Stopping the enterprise server instance '" + instanceName + "'.");
		if (platform.equals("windows")) {
			String serviceName = getServiceName();
			String[] commandLine = new String[3];
			commandLine[0] = "NET";
			commandLine[1] = "STOP";
			commandLine[2] = serviceName;
			
			String[] stdoutAsArray = E1AgentUtils.CommandLineReader.getInstance(commandLine).getStdoutAsArray();
			if (null != stdoutAsArray) {
				for (int k = 0; k < stdoutAsArray.length; k++) {
					if (stdoutAsArray[k].indexOf("The " + commandLine[2] + " service was stopped successfully.") != -1) {
						stopped = true;
					}
				}
				// The fallback name is tried only when the first NET STOP produced stdout, since
				// this block sits inside that null check.
				if (!stopped) {	
					commandLine[2] = serviceName + " B9 Network";
					
					logger.fine("Trying to stop server with serviceName '" + commandLine[2] + "' for instance '" + instanceName + "'");
					
					stdoutAsArray = E1AgentUtils.CommandLineReader.getInstance(commandLine).getStdoutAsArray();
					if (null != stdoutAsArray) {
						for (int k = 0; k < stdoutAsArray.length; k++) {
							if (stdoutAsArray[k].indexOf("The " + commandLine[2] + " service was stopped successfully.") != -1) {
								stopped = true;
							}
						}
					}
				}
			}
		}
		else if (platform.equals("unix")) {
			stopped = stopUnix();
		}
		
		else if (platform.equals("os400")) {
			String[] target = new String[1];
			target[0] = iSsysLib;
				
			// Create a new Process Iseries Commands object.
			
			String[] connParams = new String[3];
			connParams[0] = "localhost";
			connParams[1] = "*CURRENT";
			connParams[2] = "*CURRENT";
			
			String command = "ENDNET";
			ProcessIseriesCommands pic = new ProcessIseriesCommands(connParams, command, null, 0L, target);
			
			logger.log(Level.INFO, "Beginning to stop the iSeries Enterprise Server.");
			// Call the spawnChildProcess() method which will trigger the execution
			// of the command.
			try {
				pic.spawnChildProcess();
				
			    // Verify all processes stopped.
		    	if (getState() != 3) {
		    		logger.warning("All processes are not stopped. Manual stop may be necessary.");
		    		throw new Exception("All processes are not stopped. Manual stop may be necessary.");
		    	}
			    
				// Clear interprocess communication
				command = "CLRIPC";
				pic.setCommandString(command);
				pic.spawnChildProcess();			    
				
			} catch (Exception e) {
				// command names the step that failed, "ENDNET" or "CLRIPC", because it is
				// reassigned before the second spawn.
				logger.log(Level.WARNING, "Error occurred when running the iSeries " + command + " command." + e.getMessage());
			} finally {
				if (pic != null) {
					pic.cleanUp();
				}
			}	
			
			// Always succeed here
			stopped = true;
		}		
		
		if (stopped) {
			XMLElement element = recordHistoricalEvent("stop");
			element.setAttribute("result", "success");
			if (userName != null) {
				element.setAttribute("userName", userName);
			}
			saveHistoryDocument();
			logger.log(Level.INFO, "Successfully stopped the enterprise server instance '" + instanceName + "'.");
		} else {
			logger.log(Level.WARNING, "Failed to stop the enterprise server instance '" + instanceName + "'.");
		}
	}
	
	@Override
	public boolean uninstall() throws Exception {
		/**
		 * If EntServer Instance was not internally installed, just unregister from management console.
		 */
		if (!"false".equals(retrievePersistedProperty("existingServer"))) {
			logger.info("The Enterprise server '" + instanceName + "' was not installed using server manager. It will be unregistered but not uninstalled.");
			installPath = scfTargetDir.getAbsolutePath();
			try{
			// next() throws when no MBean matches the query. The Throwable catch absorbs that, so
			// the unregister path still removes the property and records history.
			ObjectName oname = mBeanServer.queryNames(ObjectName.getInstance("jde:instanceName=" + instanceName + ",metricName=entserver_mgmt,*"), null).iterator().next();							
			mBeanServer.setAttribute(oname, new Attribute("jdeHome", ""));
			mBeanServer.setAttribute(oname, new Attribute("instanceName", ""));
			logger.log(Level.FINE, "Sucessfully unconfigured the server manager INI settings during the uninstallation of managed instance " + instanceName + ".  It will no longer report to the management consonle.");
			}catch(Throwable e){
				logger.log(Level.WARNING, "Unable to unconfigure the server manager INI settings during the uninstallation of managed instance " + instanceName, e);
			}
			removePersistedProperty("existingServer");
			recordHistoricalEvent("uninstall");
			saveHistoryDocument();
			return true;
		}

		// The state is read once here and again after the stop attempt. Passing "" rather than
		// null means the stop history entry records an empty userName attribute.
		boolean stopItLater = (getState() == 1);
		try {
			// Stop the instance if it is running.
			if (stopItLater) {
				stop("");
			}
		} catch (Exception e) {
			// Ignored; the state is checked again below.
		}
		
		// Exceptions from stop() are swallowed above, so this second read of the state alone
		// decides whether uninstall may continue.
		if (getState() == 1) {
			String msg = "Instance '" + instanceName + "' is not in the stopped state.  Stop instance then try again.";
			logger.log(Level.WARNING, msg);
			throw new Exception(msg);
		}
		
		if (platform.equals("windows")) {
			
			if (checkForLocksWindows()) {
				String msg = "Some executables in location " + installPath + " are still running.";
				msg += "Cannot continue the uninstall process. Please retry the operation in a few minutes.";
				logger.log(Level.WARNING, msg);
				throw new Exception(msg);
			}
			
	
			// isEsWindowsReleaseOrDebug may run twice. A result that is neither "release" nor
			// "debug" skips every runtime-library check.
			if (isEsWindowsReleaseOrDebug(installPath).trim().equalsIgnoreCase("release")) {
				logger.fine("Windows Enterprise Server at path " + installPath + " is Release build.");
				// "8.98.4" is tested before "9.1". A version string matching neither skips the
				// runtime-library check entirely.
				if (version.trim().contains("8.98.4")) {
					if (!isVCPP2008RntLibsRlsInstalled()) {
						throw new Exception("The required VC++ 2008 Runtime Libraries (Release) have not been installed or have been removed, please download and install it before un-installing Windows Enterprise Server at " + installPath);
					}
				} 
				else if (version.trim().contains("9.1") && !isVCPP2010RntLibsRlsInstalled()) {
					throw new Exception("The required VC++ 2010 Runtime Libraries (Release) have not been installed or have been removed, please download and install it before un-installing Windows Enterprise Server at " + installPath);
				} 
			} 
			else if (isEsWindowsReleaseOrDebug(installPath).trim().equalsIgnoreCase("debug")) {
				logger.fine("Windows Enterprise Server at path " + installPath + " is Debug build.");
				if (version.trim().contains("8.98.4")) {
					if (!isVCPP2008RntLibsDbgInstalled()) {
						throw new Exception("The required VC++ 2008 Runtime Libraries (Debug) have not been installed or have been removed, please download and install it before un-installing Windows Enterprise Server at " + installPath + " it might be required to install VC++ 2008 Compiler.");
					}
				} 
				else if (version.trim().contains("9.1") && !isVCPP2010RntLibsDbgInstalled()) {
					throw new Exception("The required VC++ 2010 Runtime Libraries (Debug) have not been installed or have been removed, please download and install it before un-installing Windows Enterprise Server at " + installPath + " it might be required to install VC++ 2010 Compiler.");
				}		
			} 
			
			// Runs only after the lock and runtime-library checks pass, and before the install
			// directory is deleted.
			uninstallWindowsService();
	
		} 
		
		// Remove the installation directory
		if (platform.equals("windows") || platform.equals("unix")) {
			// os400 is excluded here and handled below through IFS and library deletion.
			E1AgentUtils.recursiveDelete(new File(installPath));
		}
		
		if (platform.equals("os400")) {
			// Derives the library name from the IFS path by dropping the first character, for
			// example "/E920SYS" becomes "E920SYS".
			if (iSsysLib == null) iSsysLib = installPath.substring(1);
				
			// Connection parameters in the format expected by ProcessIseriesCommands
			String[] target = {"localhost", "*CURRENT", "*CURRENT"};
				
			ProcessIseriesCommands pic = new ProcessIseriesCommands(target, null, null, 0L);
			OS400Utils obs = new OS400Utils("localhost");
	
			String delCmd = getDltLibCmd(iSsysLib);

			try {
				// The IFS directory is removed before the QSYS library. Any exception aborts the
				// rest and is rethrown with only its message. Both helpers are cleaned up either
				// way.
				if (obs.objectExists(installPath)) {
					obs.deleteIFSDir(installPath);
				}
				if (obs.objectExists("/QSYS.LIB/" + iSsysLib + ".LIB")) {
					pic.setCommandString(delCmd);
					pic.spawnChildProcess();
				}
			} catch (Exception e) {
				String msg = "Exception when running uninstall commands '" + e.getMessage() + "'";
				logger.warning(msg);
				throw new Exception(msg);
			} finally {
				if (pic != null) {
					pic.cleanUp();
				}
				if (obs != null) {
					obs.cleanUp();
				}
			}
		} 
		
		// History is recorded and saved before scfTargetDir is deleted.
		recordHistoricalEvent("uninstall");
		saveHistoryDocument();
		// Remove leftovers
		E1AgentUtils.recursiveDelete(scfTargetDir);
		
		return true;
	}
	
	public String getRunbatchMemoryLimit() throws Exception {
		return getMemoryLimit("single");
	}

	public String getKernelMemoryLimit() throws Exception {
		return getMemoryLimit("multi");
	}

	private String getMemoryLimit(String limitType) throws Exception {
		String value = null;
		String filename = null;
		// Any value other than "single" selects the multi-threaded file.
		if (limitType.equals("single")) {
			filename = "single_threaded_memory_limit.log";
		} else {
			filename = "multi_threaded_memory_limit.log";
		}
		if (platform.equals("os400")) {
			// Not supported for iSeries.
			value = "Not Supported";
		} else if (platform.equals("windows") || platform.equals("unix")) {
			// Reads installPath/system/bin32/<filename>, for example
			// .../system/bin32/multi_threaded_memory_limit.log for "multi".
			value = readEnterpriseServerFile(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separator + filename, false);
			// A missing or empty file yields "Unknown". os400 yields "Not Supported". Any other
			// platform returns null.
			if (value == null || value.equals("")) {
				value = "Unknown";
			}			
		}
		return value;
	}

	public boolean calculateMemoryLimits(String userName) throws Exception {
		logger.log(Level.INFO, "Calculating the enterprise server memory limits for instance '" + instanceName + "'.");
		boolean result = false;
		String binDir = installPath + File.separatorChar + "system" + File.separatorChar + "bin32";
		if (platform.equals("windows")) {
			result = calculateMemoryLimitsWindows(binDir);
		} else if (platform.equals("os400")) {
			// No test runs on os400. The history then records "Not Supported" for both limits.
			result = true;
		} else if (platform.equals("unix")) {
			result = calculateMemoryLimitsUnix(binDir);
		}
		if (result) {
			XMLElement element = recordHistoricalEvent("calculateMemoryLimits");
			element.setAttribute("result", "success");
			// Both limits are re-read from their files after the tests, so these attributes
			// reflect what porttest wrote.
			element.setAttribute("multi_threaded_memory_limit", getKernelMemoryLimit());
			element.setAttribute("single_threaded_memory_limit", getRunbatchMemoryLimit());
			if (userName != null) {
				element.setAttribute("userName", userName);
			}
			saveHistoryDocument();
			logger.log(Level.INFO, "Successfully calculated memory limts for single- (Runbatch) and multi-threaded (CO Kernel) processes for enterprise server instance '" + instanceName + "'.");
		} else {
			logger.log(Level.WARNING, "Failed to calculate memory limits for single- (Runbatch) and multi-threaded (CO Kernel) processes for enterprise server instance '" + instanceName + "'.");
		}
		return result;
	}

	private boolean calculateMemoryLimitsWindows(String binDir) throws Exception {
		boolean result = false;
		
		/**
		 * Runs porttest.exe with the multi-threaded memory test first and,
		 * if that succeeds, with the single-threaded memory test.
		 */
		boolean multiOk = false;
		String porttest = binDir + File.separatorChar + "porttest.exe";
		String[] command = new String[6];
		command[0] = porttest;
		command[1] = "NOTUSED";
		command[2] = "NOTUSED";
		command[3] = "NOTUSED";
		command[4] = "MEMORY";
		// The multi-threaded run passes a sixth argument "-1". The single-threaded run below omits
		// it.
		command[5] = "-1";
		
		logger.fine("Trying to run multi-threaded (CO Kernel) memory leak simulator with command '" + Arrays.toString(command) + "' for instance '" + instanceName + "'");
		
		// Unlike the Unix variant, exceptions from running porttest propagate to the caller.
		String[] stdoutAsArray = E1AgentUtils.CommandLineReader.getWlstInstance(command, null, binDir).getStdoutAsArray();
		if (null != stdoutAsArray) {
			for (int k = 0; k < stdoutAsArray.length; k++) {
				if (stdoutAsArray[k].indexOf("SUCCEEDED") != -1) {
					multiOk = true;
				}
			}
		}
		// The single-threaded test runs only after the multi-threaded one reports "SUCCEEDED" on
		// some stdout line.
		if (!multiOk) {
			logger.log(Level.WARNING, "Error occurred while running multi-threaded (CO Kernel) memory leak simulator command '" + Arrays.toString(command) + "'.");
			return result;
		}
		boolean singleOk = false;
		command = new String[5];
		command[0] = porttest;
		command[1] = "NOTUSED";
		command[2] = "NOTUSED";
		command[3] = "NOTUSED";
		command[4] = "MEMORY";
		
		logger.fine("Trying to run single-threaded (Runbatch) memory leak simulator with command '" + Arrays.toString(command) + "' for instance '" + instanceName + "'");
		
		stdoutAsArray = E1AgentUtils.CommandLineReader.getWlstInstance(command, null, binDir).getStdoutAsArray();
		if (null != stdoutAsArray) {
			for (int k = 0; k < stdoutAsArray.length; k++) {
				if (stdoutAsArray[k].indexOf("SUCCEEDED") != -1) {
					singleOk = true;
					result = true;
				}
			}
		}
		if (!singleOk) {
			logger.log(Level.WARNING,
					"Error occurred while running single-threaded (Runbatch) memory leak simulator command '"
							+ Arrays.toString(command) + "' for instance '" + instanceName + "'.");
		}
		return result;
	}

	private boolean calculateMemoryLimitsUnix(String binDir) throws Exception {
		boolean result = false;
		// Used as a flag: 0 means no "SUCCEEDED" line was seen.
		int multiOk = 0;
		String porttest = binDir + File.separatorChar + "porttest";
		String[] msg1 = new String[6];
		msg1[0] = porttest;
		msg1[1] = "NOTUSED";
		msg1[2] = "NOTUSED";
		msg1[3] = "NOTUSED";
		msg1[4] = "MEMORY";
		msg1[5] = "-1";
		logger.fine("Trying to run multi-threaded (CO Kernel) memory leak simulator with command '" + Arrays.toString(msg1) + "' for instance '" + instanceName + "'");
		try {
			String[] out1 = CommandLineExec.getInstance(msg1, binDir).getStdoutAsArray();
			if (null != out1) {
				for (int k = 0; k < out1.length; k++) {
					logger.log(Level.FINER, "Script Output: {0}", out1[k]);
				}
				for (int k = 0; k < out1.length; k++) {
					if (out1[k].indexOf("SUCCEEDED") != -1) {
						multiOk = 1;
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, "Error occurred while running multi-threaded (CO Kernel) memory leak simulator command '" + Arrays.toString(msg1) + "' for instance '" + instanceName + "', exception '" + e);
		}
		// Each porttest run catches its own exception, so a failed run logs a warning and leaves
		// the result false.
		if (multiOk != 0) {
			int singleOk = 0;
			String msg2[] = new String[5];
			msg2[0] = porttest;
			msg2[1] = "NOTUSED";
			msg2[2] = "NOTUSED";
			msg2[3] = "NOTUSED";
			msg2[4] = "MEMORY";
			logger.fine("Trying to run single-threaded (Runbatch) memory leak simulator with command '" + Arrays.toString(msg2) + "' for instance '" + instanceName + "'");
			
			try {
				String[] out2 = CommandLineExec.getInstance(msg2, binDir).getStdoutAsArray();
				if (null != out2) {
					for (int k = 0; k < out2.length; k++) {
						logger.log(Level.FINER, "Script Output: {0}", out2[k]);
					}			
					for (int k = 0; k < out2.length; k++) {
						if (out2[k].indexOf("SUCCEEDED") != -1) {
							singleOk = 1;
							result = true;
						}
					}
				}
			} catch (Exception e) {
				logger.log(Level.WARNING, "Error occurred while running single-threaded (Runbatch) memory leak simulator command '" + Arrays.toString(msg2) + "' for instance '" + instanceName + "', exception '" + e);
			}
		}
		return result;
	}

	private boolean checkForLocksWindows() throws Exception {
		boolean locked = false;
		
		// ProcessViewer.exe is looked up two levels above scfTargetDir's parent, for example
		// /a/b/c gives /a/bin/ProcessViewer.exe.
		File servManBin = new File(scfTargetDir.getParentFile().getParentFile(), "bin");
		File procViewer = new File(servManBin, "ProcessViewer.exe");
		String[] commandLine =  new String[] {procViewer.getCanonicalPath()};
		String[] stdoutAsArray = E1AgentUtils.CommandLineReader.getInstance(commandLine).getStdoutAsArray();

		if (null != stdoutAsArray) {
			for (int k = 0; k < stdoutAsArray.length; k++) {
				// Any output line containing installPath as a substring counts as a running
				// process, so one match blocks uninstall.
				if (stdoutAsArray[k].indexOf(installPath) != -1) {
					locked = true;
					logger.log(Level.FINE, "Running process found for Windows enterprise server instance "+instanceName+ " :" + stdoutAsArray[k]);					
				}
			}
		}
		return locked; 
	}

	private void uninstallWindowsService() throws Exception {
		logger.log(Level.FINER, "UnInstalling windows service.");
		String[] commandLine = new String[3];
		commandLine[0] = installPath + File.separatorChar + "system" + File.separatorChar + "bin32"
				+ File.separatorChar + "jdesnet";
		commandLine[1] = "-u";
		commandLine[2] = "-s";
		E1AgentUtils.CommandLineReader clr = E1AgentUtils.CommandLineReader.getInstance(commandLine);

		boolean result = false;
		
		String[] stdoutAsArray = clr.getStdoutAsArray();
		if (null != stdoutAsArray) {	
			for (int k = 0; k < stdoutAsArray.length; k++) {
				// Success depends solely on this text appearing in stdout.
				if (stdoutAsArray[k].indexOf("B9 Network removed") != -1) {
					result = true;
				}
			}
		}

		if (result != true) {
			String msg = "Could not uninstall windows service for instance: " + instanceName;
			// Stdout and stderr are joined with "\n<br>" separators. The same text goes to the log
			// and to the exception.
			msg += "\n<br>" + clr.getStdout() + "\n<br>" + clr.getStderr();
			msg += "\n<br>This might fail if Microsoft Visual Studio runtime libraries have already been removed.";
			logger.log(Level.WARNING, msg);
			throw new Exception(msg);
		}
	}


	/**
	 * Gets the state of the Enterprise Server Intance the agent will use to
	 * determine the state of the Enterprise Server
	 * 
	 * State values: -1 unknown, 1 running, 3 stopped.
	 */
	@Override
	public int getState() {
		logger.log(Level.FINE,
				"Determining the state for enterprise server instance '"
						+ instanceName + "'.");
		int currentState = -1;

		if ((platform).equals("windows")) {
			String ents_name = getServiceName();

			String cmdNETSTART[] = { "NET", "START" };
			E1AgentUtils.CommandLineReader clrstart = E1AgentUtils.CommandLineReader
					.getInstance(cmdNETSTART);
			String netstartlines[] = clrstart.getStdoutAsArray();

			if (netstartlines != null) {
				for (int i = 0; i < netstartlines.length; i++) {
					if (netstartlines[i].indexOf(ents_name) != -1) {
						currentState = 1;
						break;
					}

				}
				// State stays -1 when NET START gives no output; otherwise a missing service means
				// stopped.
				if (currentState != 1)
					currentState = 3;
			}
		} else if ((platform).equals("unix")) {
			logger.log(
					Level.FINER,
					"Attempting to get the state of Unix based Enterprise Server Instance "
							+ instanceName);
			String ents_name = installPath + File.separatorChar + "system"
					+ File.separatorChar + "bin32" + File.separatorChar
					+ "jdenet_n";
			logger.log(Level.FINEST,
					"For the Unix based Enterprise Server represented by "
							+ instanceName + " the jdenet_n file is located at "
							+ ents_name);
			if (!validateEsUnix()) {
				return -1;
			} else {
				// The third element is a placeholder that is filled with the actual pipeline
				// below.
				String cmd[] = { "/bin/sh", "-c", "" };

				if ((E1Agent.getAgent().getPlatform().trim()
						.equals("solaris"))
						|| (E1Agent.getAgent().getPlatform().trim()
								.equals("linux"))) {
					// Solaris OS or Linux
					// the following command will list the status of the
					// running processes
					cmd[2] = "/usr/ucb/ps auxwww | grep jdenet_n | grep "
							+ System.getProperty("user.name");
				} else {
					cmd[2] = "ps -ef | grep jdenet_n | grep "
							+ System.getProperty("user.name");
				}
				E1AgentUtils.CommandLineReader clr = E1AgentUtils.CommandLineReader.getInstance(cmd);
				String lines[] = clr.getStdoutAsArray();
				String Errlines[] = clr.getStderrAsArray();
				logger.log(Level.FINEST,
						"Stdout/Stderr of running command " + cmd[0] + " "
								+ cmd[1] + " " + cmd[2] + " are as below, ");
				if(lines.length!=0){
					for (int i = 0; i < lines.length; i++) {
						logger.log(Level.FINEST,
								"Stdout line " + i + " is "  + lines[i].toString().trim());
						// Matching on the full jdenet_n path tells apart instances that run under
						// the same user from different install paths.
						if ((lines[i].toString().trim()).contains(ents_name)) {
							currentState = 1;
							break;
						}

					}
				}
				if (Errlines.length != 0) {
					for (int i = 0; i < Errlines.length; i++) {
						logger.log(Level.FINEST,
								"Stderr line " + i + " is " + Errlines[i].toString().trim());
					}

				}
				if (currentState != 1) {
					currentState = 3;
				}
			}
		} else if ((platform).equals("os400")) {
			logger.log(Level.INFO,
					"Getting the state of the iSeries Enterprise Server.");
			OS400Utils OS400UtilsImpl = new OS400Utils("localhost");
			String ESstatus = null;
			try {
				ESstatus = OS400UtilsImpl.getIseriesE1Status(iSsysLib);
				logger.log(Level.FINEST, "Status of '" + instanceName + "' is '"
						+ ESstatus + "'");
			} catch (Exception e) {
				// Any failure to query the iSeries reports unknown without touching the stored
				// state; cleanUp still runs in the finally block.
				logger.log(Level.FINEST, "State being set to Unknown");
				return -1;
			} finally {
				if (OS400UtilsImpl != null)
					OS400UtilsImpl.cleanUp();
			}

			// Any status other than "stopped" or "active" leaves the state at -1.
			if (ESstatus != null) {
				if (ESstatus.equals("stopped")) {
					currentState = 3;
				}
				if (ESstatus.equals("active")) {
					currentState = 1;
				}
			}
		}
		logger.log(Level.FINE,
				"Determined the state for enterprise server instance '"
						+ instanceName + "': " + currentState);
		// Only a state reached by the end of this method is stored; the early returns of -1 leave
		// the previous value of the state field untouched.
		state = currentState;
		return currentState;
	}

	private String getServiceName() {
		MBeanServer server = Server.getServer().getMBeanServer();
		String serviceName = null;
		try {
			serviceName = server.getAttribute(
					getMetricObjectName("config", "entserver_install"),
					"startServicePrefix").toString();

			// Service names of E810, E811 and E812 are used as they are; all
			// others carry the " B9 Network" suffix.
			if (serviceName.indexOf("E810") != -1
					|| serviceName.indexOf("E811") != -1
					|| serviceName.indexOf("E812") != -1) {
				return serviceName;
			}

			// For example "JDE ES1" becomes "JDE ES1 B9 Network". Any failure to read the prefix
			// yields null.
			serviceName += " B9 Network";
		} catch (Exception e) {
			System.out.println(e);
			serviceName = null;
		}
		return serviceName;
	}

	/**
	 * Configures the initial state of an enterprise server.
	 */
	@Override
	public void performDefaultConfig(String refInstance) {
		// Do not perform any default configuration for Enterprise Server
		// instances that are of a version prior to 8.97.
		if (!newInstall && isPreScfEnterpriseServer(version)) {
			logger.info("The Enterprise server '"
					+ instanceName
					+ "' has a version prior to Server Manager (8.97). "
					+ "It will not be default configured.");
			return;
		}

		// Detect an external instance of an enterprise server on Unix.
		// If found, do not attempt to configure it.
		if (platform.equals("unix")
				&& "true".equals(retrievePersistedProperty("existingServer"))
				&& refInstance != null) {
			logger.info("The Enterprise server '"
					+ instanceName
					+ "' was not installed using Server Manager. It will not be default configured.");
			return;
		}

		// Runs before the synchronization steps below, so their writes are the ones that remain.
		super.performDefaultConfig(refInstance);

		// Synchronize the jdeHome and instanceName attributes.
		try {
			// next() throws when no MBean matches; the catch below logs it as a warning and
			// configuration carries on.
			ObjectName target = mBeanServer
					.queryNames(ObjectName.getInstance("jde:instanceName="
							+ instanceName + ",metricName=entserver_mgmt,*"), null)
					.iterator().next();
			mBeanServer.setAttribute(target, new Attribute("jdeHome", E1Agent
					.getAgent().getJdeHome()));
			mBeanServer.setAttribute(target, new Attribute("instanceName",
					instanceName));

			// Set the number of kernel ranges.
			target = mBeanServer.queryNames(
					ObjectName.getInstance("jde:instanceName=" + instanceName
							+ ",metricName=entserver_jdenet,*"), null).iterator().next();
			// The value is passed as a string, not a number.
			mBeanServer.setAttribute(target, new Attribute("maxKernelRanges",
					"34"));
		} catch (Exception e) {
			logger.log(
					Level.WARNING,
					"Unable to configure the [MANAGEMENT] section of the JDE.INI;  "
							+ "the embedded management agent within this enterprise server will be unavailable.",
					e);
		}

		// Initialize the local configuration file to match the server group.
		MBeanServerConnection client = E1Agent.getAgent()
				.getManagementServerConnection();
		// Server group cloning happens only with a management console connection and a non-empty
		// reference instance.
		if (client != null && refInstance != null && refInstance.length() > 0) {
			String serverGroup = "default";
			try {
				ObjectName mstarget = client.queryNames(
						ObjectName.getInstance("jde:instanceName=home,metricName=server_group_manager,*"),
						null).iterator().next();
				Object result = client.invoke(mstarget,
						"getOwningServerGroup",
						new Object[] { getInstanceName() },
						new String[] { String.class.getName() });
				// Stays "default" if the console lookup fails.
				serverGroup = (String) result;
			} catch (Throwable t) {
				logger.log(
						Level.WARNING,
						"Unable to determine the server group the instance '"
								+ getInstanceName()
								+ "' belongs to.  Using the default server group as the template.",
						t);
			}

			logger.log(
					Level.INFO,
					"Cloning the configuration of '" + instanceName
							+ "' using the server group '" + serverGroup
							+ "' as the configuration template.");
			String[] metrics = getRegistry().findManagedBeans(targetType);
			for (int i = 0; i < metrics.length; i++) {
				if (metrics[i] == null)
					continue;
				ObjectInstance target = null;
				ManagedBean bgt = getRegistry().findManagedBean(metrics[i]);
				if (bgt == null)
					continue;

				// Check that the associated management console has such a
				// metric.
				try {
					Hashtable<String, String> properties = new Hashtable<String, String>();
					properties.put("instanceName", refInstance);
					properties.put("targetType",
							objectName.getKeyProperty("targetType"));
					properties.put("metricType", "config");
					properties.put("metricName", metrics[i]);
					if (bgt != null) {
						for (Iterator it = bgt.getFields().iterator(); it.hasNext();) {
							FieldInfo field = (FieldInfo) it.next();
							// The first metricGroup field with a non-empty value is used.
							if ("metricGroup".equals(field.getName())
									&& field.getValue().toString().length() > 0) {
								properties.put("metricGroup", (String) field.getValue());
								break;
							}
						}
					}
					// Quoted because a server group name may hold characters that are not allowed
					// in an unquoted ObjectName value.
					properties.put("groupName", ObjectName.quote(serverGroup));
					// Throws if the console has no MBean for this metric, template instance and
					// server group; the catch below then skips the metric.
					target = client.getObjectInstance(new ObjectName(
							"jde", properties));
				} catch (Exception e) {
					logger.log(Level.FINER, "The management console does not have "
							+ "configuration metric '" + bgt.getName()
							+ "'., ignoring.");
					continue;
				}

				// Otherwise, sync up the configuration value(s).
				if (bgt != null
						&& bgt.getAttributes() != null
						&& bgt.getName() != null
						&& !"true".equals(E1AgentUtils.getField(bgt.getFields(),
								"serverGroupConfigIgnore"))) {
					logger.log(Level.FINER, "Configuring the metric '"
							+ bgt.getName() + "' for instance '" + instanceName
							+ "' using the management console as a reference.");
					for (int idx = 0; idx < bgt.getAttributes().length; idx++) {
						// Skips modelerType, read-only attributes, tnsnames and anything flagged
						// serverGroupConfigIgnore; these are never copied from the console.
						if (bgt.getAttributes()[idx] == null
								|| "modelerType".equals(bgt.getAttributes()[idx]
										.getName())
								|| !bgt.getAttributes()[idx].isWriteable()
								|| "tnsnames".equals(bgt.getAttributes()[idx]
										.getName())
								|| "true".equals(E1AgentUtils.getField(
										bgt.getAttributes()[idx].getFields(),
										"serverGroupConfigIgnore"))) {
							continue;
						}
						
						Object value = null;
						try {
							value = client.getAttribute(
									target.getObjectName(), bgt.getAttributes()[idx]
											.getName());
							if (value != null) {
								// The console's key properties are reused to address the local
								// MBean; the instance, metric and target type are swapped in, and
								// groupName is dropped because only the console copy is keyed by
								// server group.
								Hashtable<String, String> tmppts = target.getObjectName().getKeyPropertyList();
	   	   						tmppts.put("instanceName", instanceName);
	   	   						tmppts.put("metricName", bgt.getName());
	   	   						tmppts.put("targetType", targetType);
	   	   						tmppts.remove("groupName");
	   	   						Object origvalue = mBeanServer.getAttribute(new ObjectName("jde", tmppts),bgt.getAttributes()[idx].getName());	
	   	   						// Only a local value that is null or empty is filled from the
	   	   						// console, so settings already made on this instance are kept.
	   	   						if(origvalue==null || 
	   	   						   "".equals(origvalue)) {
									logger.log(
											Level.FINER,
											"Configuring the metric '"
													+ bgt.getName()
													+ "', attribute '"
													+ bgt.getAttributes()[idx]
															.getName()
													+ "', for instance '"
													+ instanceName
													+ "' using the management console's value of '"
													+ value.toString() + "'.");
									mBeanServer.setAttribute(new ObjectName("jde", tmppts),
															 new Attribute(bgt
																	.getAttributes()[idx]
																	.getName(),
																	value));
	   	   						}	
							}
						} 
						catch (InstanceNotFoundException ie) {
							// Ignore.
						} 
						catch (AttributeNotFoundException e) {
							// Ignore.
						} 
						catch (Exception e) {
							logger.log(
									Level.WARNING,
									"Failed to configure the metric '"
											+ bgt.getName()
											+ "', attribute '"
											+ bgt.getAttributes()[idx]
													.getName()
											+ "', for instance '"
											+ instanceName
											+ "' using the management console's value of '"
											+ (value != null ? value.toString()
													: "null")
											+ "'.  The current value for the configuration metric "
											+ "will not be changed.", e);
						}
					}
				}
			}
		}

		// Synchronize the workflow configuration.
		logger.log(Level.FINE, "Configuring the workflow settings.");
		try {
			ObjectName target = mBeanServer.queryNames(
					ObjectName.getInstance("jde:instanceName=" + instanceName
							+ ",metricName=entserver_workflow,*"), null).iterator().next();
			ObjectName dbsys = mBeanServer.queryNames(
					ObjectName.getInstance("jde:instanceName=" + instanceName
							+ ",metricName=entserver_db_system_settings,*"), null).iterator().next();
			// Read in pairs: the even entry is the workflow attribute and the odd entry is the db
			// system setting it is filled from, e.g. wriuser takes default_user.
			String[] attribMapping = new String[] { "wriuser", "default_user",
					"wripassword", "default_pwd", "wrienvironment",
					"default_env", "wrirole", "default_env" };
			for (int idx = 0; idx < attribMapping.length; idx += 2) {
				try {
					Object attr = mBeanServer.getAttribute(target,
							attribMapping[idx]);
					// Only an empty workflow attribute is filled. A failure on one pair is
					// swallowed so the remaining pairs are still tried.
					if (attr == null || attr.toString().length() == 0) {
						logger.log(
								Level.FINE,
								"Configuring the workflow attribute '"
										+ attribMapping[idx]);
						mBeanServer
								.setAttribute(
										target,
										new Attribute(
												attribMapping[idx],
												mBeanServer
														.getAttribute(
																dbsys,
																attribMapping[idx + 1])));
					}
				} catch (Throwable t) {
					// Ignore.
				}
			}
		} catch (Throwable t) {
			logger.log(
					Level.WARNING,
					"Unable to configure the workflow settings.  Workflow configuration may be incomplete.",
					t);
		}

		// For Windows only -- update the JDE_CG settings with the corresponding
		// settings defined for $DEVSTUDIO.
		if (platform.equals("windows")) {
			try {
				ObjectName target = mBeanServer
						.queryNames(
								ObjectName.getInstance("jde:instanceName="
										+ instanceName
										+ ",metricName=entserver_jde_cg,*"),
								null).iterator().next();
				String devStudioDir = getDevStudioDir();
				String devStudioSetupDir = getDevStudioSetupDir();
				String libs = mBeanServer.getAttribute(target, "libs")
						.toString()
						.replaceAll("\\$\\{DEVSTUDIO_DIR\\}",
								escapeForRegexReplacement(devStudioDir));
				mBeanServer.setAttribute(target, new Attribute("libs", libs));
				String makedir = mBeanServer
						.getAttribute(target, "makedir")
						.toString()
						.replaceAll("\\$\\{DEVSTUDIO_SETUP\\}",
								escapeForRegexReplacement(devStudioSetupDir))
						.replaceAll("\\$\\{DEVSTUDIO_DIR\\}",
								escapeForRegexReplacement(devStudioDir));
				mBeanServer
						.setAttribute(target, new Attribute("makedir", makedir));
			} catch (Exception e) {
				logger.log(Level.WARNING,
						"Unable to configure the [JDE_CG] section of the JDE.INI",
						e);
			}
		}

		// Disable LOB storage if the management console's bootstrap database
		// type is "S".
		try {
			ObjectName jdbjmgmtObj = client
					.queryNames(
							ObjectName
									.getInstance("jde:instanceName=home,targetType=mgmtconsole,metricName=jdbj_bootstrap_datasource,metricType=config,*"),
							null).iterator().next();
			Object dbtype = client
					.getAttribute(jdbjmgmtObj, "databaseType");
			if (dbtype.toString().equals("S")) {
				// Disable LOBS.
				ObjectName dbsys = mBeanServer
						.queryNames(
								ObjectName.getInstance("jde:instanceName="
										+ instanceName
										+ ",metricName=entserver_db_system_settings,*"),
								null).iterator().next();
				mBeanServer.setAttribute(dbsys, new Attribute("lobflag", "N"));
			}
		} catch (Exception e) {
			logger.log(Level.WARNING,
					"Unable to configure the [DB SYSTEM SETTINGS] section of the JDE.INI",
					e);
		}

		// Ensure that a log directory exists.
		File logdir = new File(installPath, "log");
		if (!logdir.exists() || !logdir.isDirectory()) {
			// mkdir creates only the final directory, so installPath must already exist.
			logdir.mkdir();
		}

	}

	/**
	 * Returns the ObjectName of the specific metric type and name pattern
	 * (i.e., "config", "entserver_mgmt") for this instance.
	 *
	 * @param type the type of metric;  either "info", "stats", "config", or "req"
	 * @param name the name of the metric.
	 *
	 * @return the ObjectName for this metric as tracked by the MBean server.
	 *
	 * @throws MalformedObjectNameException
	 * @throws InstanceNotFoundException    
	 */
	@Override
	protected ObjectName getMetricObjectName(final String type,
			final String name) throws MalformedObjectNameException,
			InstanceNotFoundException {
		// Returns the first match; if none match, next() throws NoSuchElementException rather than
		// the declared InstanceNotFoundException.
		return Server.getServer().getMBeanServer()
				.queryNames(
						new ObjectName("jde:instanceName=" + instanceName
								+ ",targetType=" + targetType
								+ ",metricName=" + name + ",metricType="
								+ type + ",*"), null).iterator().next();
	}

	@Override
	public boolean install() throws Exception {
		boolean exists = false;
		if (platform.equals("windows")) {
			if (validateEsWindows()) {
				logger.log(
						Level.INFO,
						"Skipping installation : Windows Enterprise server exists in location '"
								+ installPath + "'");
				exists = true;
			}
		} else if (platform.equals("unix")) {
			if (validateEsUnix()) {
				logger.log(
						Level.INFO,
						"Skipping installation : Unix Enterprise server exists in location '"
								+ installPath + "'");
				exists = true;
			}
		} else if (platform.equals("os400")) {
			if (validateEsIseries()) {
				logger.log(
						Level.INFO,
						"Skipping installation : iSeries Enterprise server exists in location '"
								+ installPath + "'");
				exists = true;
			}
			// Store the iSeries system library as the default system.
			MBeanServer server = Server.getServer().getMBeanServer();
			ObjectName optName = getMetricObjectName("config",
					"entserver_install");
			logger.log(Level.FINEST, "ObjectName for entserver_install is: "
					+ optName.getCanonicalName());
			// The iSeries system library is stored as the default system even when the server
			// already exists.
			server.setAttribute(optName, new Attribute("defaultSystem", iSsysLib));
		}
		if (exists) {
			// An existing server is an error for a new install, so the user picks another
			// location; otherwise it is adopted and no history is recorded.
			if (newInstall) {
				String es_exists = "Need to re-enter location of install. Enterprise Server already exists: "
						+ installPath;
				logger.log(Level.WARNING, es_exists);
				throw new Exception(es_exists);
			}
			return true;
		}

		// Track the installation within the target history.
		recordHistoricalEvent("install");
		XMLElement install = recordHistoricalEvent("changeComponent");
		install.setAttribute("instanceName", instanceName);
		install.setAttribute("targetType", targetType);
		install.setAttribute("oldComponent", "");
		install.setAttribute("newComponent", componentName);
		saveHistoryDocument();

		try {
			if (platform.equals("windows")) {
				installWindows();
			} else if (platform.equals("unix")) {
				installUnix();
			} else if (platform.equals("os400")) {
				installIseries();
			}
			File propfile = null;
			// On iSeries the classes directory sits directly under installPath; on other platforms
			// it is under system.
			if ("os400".equals(E1Agent.getAgent().getPlatform())) {
				propfile = new File(installPath + File.separatorChar
						+ "classes" + File.separatorChar
						+ JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
			} else {
				propfile = new File(installPath + File.separatorChar + "system"
						+ File.separatorChar + "classes" + File.separatorChar
						+ JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
			}
			jdelogPropertiesManager = new JdelogPropertiesManager(
					this.instanceName, this.targetType,
					propfile.getAbsolutePath());
		} catch (Exception e) {
			logger.log(
					Level.WARNING,
					"Unable to install the enterprise server instance '"
							+ instanceName + "'.", e);
			throw e;
		}
		// Needs jdelogPropertiesManager set above; it runs outside the try, so its failures
		// propagate without the warning log.
		configureJdeLogProperties();

		return true;
	}

	private void installWindows() throws Exception {
		logger.log(Level.INFO, "Beginning install of Windows Enterprise Server.");
		logger.log(Level.FINER, "Extracting component :" + componentName);

		// The version comes from ptf.log, so extraction has to finish first.
		extractComponent(componentName, installPath, false);
		// Read the version of the installed server.
		version = readEnterpriseServerFile(installPath + File.separatorChar
				+ "system" + File.separatorChar + "bin32" + File.separator
				+ "ptf.log", true);
		MBeanServer server = Server.getServer().getMBeanServer();
		ObjectName optName = getMetricObjectName("config", "entserver_install");
		// For instance "ES1" the prefix is "JDE ES1"; getServiceName later turns it into "JDE ES1
		// B9 Network", the name looked for in the NET START output.
		String servicePFX = "JDE "+instanceName;
		logger.log(Level.FINER, "Setting service prefix to :" + servicePFX);
		server.setAttribute(optName, new Attribute("startServicePrefix",
		servicePFX));
		// Register the new service.
		String[] jdesnetRegistration = { installPath + File.separatorChar
				+ "system" + File.separatorChar + "bin32" + File.separatorChar
				+ "jdesnet", "-i", "-s" };
		logger.log(Level.FINER, "Installing service - trying to run '"
				+ jdesnetRegistration[0] + "'.");
		E1AgentUtils.CommandLineReader clr = E1AgentUtils.CommandLineReader
				.getInstance(jdesnetRegistration);
		String lines[] = clr.getStdoutAsArray();
		if (lines != null) {
			for (int i = 0; i < lines.length; i++) {
				logger.log(Level.FINER, lines[i]);
			}
		}

		// Line breaks are written both as newline and as <br>. A non-zero exit from the service
		// registration aborts the install.
		if (clr.getExitCode() != 0) {
			String errMsg = "Could not install the enterprise server service correctly."
					+ "\n<br>"
					+ clr.getStdout()
					+ "\n<br>"
					+ clr.getStderr()
					+ "\n<br>"
					+ "This might be the result of missing Microsoft Visual Studio rumtime DLLs on your system. "
					+ "\n<br>"
					+ "Verify that your system conforms to the MTR.";
			logger.log(Level.WARNING, errMsg);
			throw new Exception(errMsg);
		}
	}

	/**
	 * Tries to find a compressed E1 system archive ending in .z within the
	 * specified directory.
	 *
	 * @param path The directory to search, ignoring any sub-folders.
	 * @return A File object representing the archive;  otherwise, null.
	 */
	private File getCompressedSystemZ(String path) {
		logger.log(Level.FINER,
				"Searching the directory {0} for a compressed E1 system archive ending in .z",
				new Object[] { path });

		File dir = new File(path);
		// Only logged; listFiles then returns null and the method ends with null.
		if (!dir.isDirectory()) {
			logger.log(Level.FINER, "The specified directory {0} does not exist;  unable to find a "
							+ "compressed E1 system archive",
					new Object[] { path });
		}

		// Find the full path name that ends with .z and exists as a file.
		File[] matches = dir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				if (pathname.isFile()
						&& pathname.getAbsolutePath().toLowerCase()
								.endsWith(".z"))
					return true;
				return false;
			}
		});
		if (matches != null && matches.length > 0) {
			logger.log(Level.FINER,
					"Located the compressed E1 system archive {0} in the directory {1}",
					new Object[] { matches[0].getName(),
							matches[0].getParentFile().getAbsolutePath() });
			return matches[0];
		}

		logger.log(Level.FINER,
				"Unable to locate a compressed E1 system archive in the directory {0}",
				new Object[] { path });
		return null;
	}

/**
 * Managed target for an enterprise server. It installs the server on Unix and iSeries and
 * validates it on Unix, iSeries and Windows. On Windows it also checks which VC++ runtime the
 * build needs and whether that runtime is present.
 */
    
    /**
     * Installs and does the base configuration for a Unix EnterpriseServer
     * 
     * @throws Exception
     */
    private void installUnix() throws Exception
    {   
        logger.log(Level.INFO, "Beginning install of Unix Enterprise Server.");
        
        // Extract the component from the SCF
        logger.log(Level.INFO, "Extracting component : " + componentName );
        extractComponent(componentName, installPath, true);
        
        File systemCompZ = getCompressedSystemZ(installPath);
        
        // G-unzip it
        logger.log(Level.FINER, "G-unzipping system.");
        String command = "gunzip";
        String[] commandStringArray = new String[] {command,systemCompZ.getAbsolutePath()};
        E1AgentUtils.CommandLineReader gUnzipCmdReader = E1AgentUtils.CommandLineReader.getInstance(commandStringArray);

        // gunzip drops the compressed suffix and leaves a file named "system" in the install path.
        // That file is renamed so tar can create the "system" directory that ptf.txt is read from
        // below.
        if (gUnzipCmdReader.getExitCode() == 0) {
            logger.log(Level.FINER, "Renaming uncompressed system file");
            File systemZ = new File(installPath, "system");
            systemZ.renameTo(new File(installPath, "system_uncomp"));
            
        } else {
            String errorMsg = "Could not g-unzip correctly." + "\n" + gUnzipCmdReader.getStdout() + "\n" + gUnzipCmdReader.getStderr();
            logger.log(Level.FINER, errorMsg);
            throw new Exception(errorMsg);
        }
                        
        //Create script in component install location to un-tar the file
        File tempTarScript = new File(installPath + File.separatorChar + "decompressSystem.sh");
            
        // Removes a script left behind by an earlier run.
        if(tempTarScript.exists())
            E1AgentUtils.recursiveDelete(tempTarScript);
            
        tempTarScript.createNewFile();
            
        FileWriter tempScriptFileWriter = new FileWriter(tempTarScript);
        // tar extracts relative to the working directory, so the script changes into the install
        // path first.
        String tempScriptCmd = "cd " + installPath;
        tempScriptFileWriter.write(tempScriptCmd + "\n");
        
        tempScriptCmd = "tar xf " + "system_uncomp";
        tempScriptFileWriter.write(tempScriptCmd + "\n");

        tempScriptFileWriter.flush();
        tempScriptFileWriter.close();
        
        // chmod it
        logger.log(Level.FINER, "Making tempScript executable : " + tempTarScript.getCanonicalPath());
        command = "chmod";
        // 0750 gives the owner read, write and execute, the group read and execute, and others
        // nothing.
        commandStringArray = new String[] {command,"0750",tempTarScript.getCanonicalPath()};
        E1AgentUtils.CommandLineReader chmodCmdReader = E1AgentUtils.CommandLineReader.getInstance(commandStringArray);

        if (chmodCmdReader.getExitCode() != 0) {
            String errorMsg = "chmod command failed:." + "\n" + chmodCmdReader.getStdout() + "\n" + chmodCmdReader.getStderr();
            logger.finer(errorMsg);
            throw new Exception(errorMsg);
        }
        
        // Run it
        logger.log(Level.FINER, "Running script to extract system.");        
        command = "sh";
        commandStringArray = new String[] {command,tempTarScript.getCanonicalPath()};
        E1AgentUtils.CommandLineReader unTarCmdReader = E1AgentUtils.CommandLineReader.getInstance(commandStringArray);

        // The exit code of sh is that of its last command, tar. A failed cd is only reported if
        // tar then fails too.
        if (unTarCmdReader.getExitCode() == 0) {
            logger.log(Level.FINER, "Extracted :" + systemCompZ.getAbsolutePath());
           
        } else {
           
            String errorMsg = "Could not extract correctly using tar." + "\n" + unTarCmdReader.getStdout() + "\n" + unTarCmdReader.getStderr();
            logger.log(Level.FINER, errorMsg);
            throw new Exception(errorMsg);
        }
        
        //Read PTF level from file
        String ptfFileName = installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separator + "ptf.txt";
                
        //determine the version
        version = readEnterpriseServerFile(ptfFileName, true);
        
        // Create a start and stop.sh scripts
        logger.log(Level.FINER, "Creating start, stop scripts for " + instanceName );
        createUnixEntServerScripts();
    
        // config the E1 enterpriseone.sh file using the install location.
        logger.log(Level.FINER, "Configuring environment script with installLocation" + instanceName );
        configureFile(installPath + File.separator + "SharedScripts" + File.separator + "enterpriseone.sh", "EVRHOME", installPath );
        
        // Delete the temp tar script
        E1AgentUtils.recursiveDelete(tempTarScript);
        
        // Delete the uncompressed system tar file
        File systemZ = new File(installPath, "system_uncomp");       
        E1AgentUtils.recursiveDelete(systemZ);
    }

    private void installIseries() throws Exception {

		if (iSsysLib == null) {
			// Takes the install path without its first character, so "/E910SYS" becomes "E910SYS".
			// The path is expected to be one separator followed by the library name, and an empty
			// install path throws here.
			iSsysLib = this.installPath.substring(1);
		}
		
		OS400Utils oU = new OS400Utils("localhost");
		
		//Define the special authorities for the owner: ONEWORLD.
		String[] specialAuthoritys = { "*ALLOBJ", "*JOBCTL" };
		
    	//Set the library list for owner ONEWORLD.
    	String[] libraryLists = { "QTEMP", "QGPL" };

		// Generate the string versions of the iSeries commands we need to
		// execute.
		String crtSavF1Cmd = getCrtSaveFileCmd("SYSTEM");
		String crtSavF2Cmd = getCrtSaveFileCmd("KRNLSPEC");
		
		// The save file data comes from the stream files of the same names extracted into the temp
		// directory.
		String cpyFrmStmfCmd1 = getCpyFrmStmfCmd(
				this.tempDir.getAbsolutePath() + File.separatorChar + "SYSTEM", "SYSTEM");
		String cpyFrmStmfCmd2 = getCpyFrmStmfCmd(
				this.tempDir.getAbsolutePath() + File.separatorChar + "KRNLSPEC", "KRNLSPEC");

		String mkDirCmd = getMkDirCmd(this.installPath);
		// ONEWORLD owns the install and its jobs run under it by authority; no one signs on with it, so it gets no password.
		String crtUsrPrfCmd = getCrtUsrPrfCmd("ONEWORLD", "*NONE", "*PGMR", "J.D. Edwards User Profile - ONEWORLD", specialAuthoritys);
		String crtJobDCmd = getCrtJobDCmd("QGPL/ONEWORLD", libraryLists);
		String grtObjAutPgmCmd1 = getGrtObjAutPgmCmd("QSYS/QSQPRCED");
		String grtObjAutPgmCmd2 = getGrtObjAutPgmCmd("QSYS/QWTSETP");
		String grtObjAutPgmCmd3 = getGrtObjAutPgmCmd("QSYS/QSYGETPH");
		String grtObjAutPgmCmd4 = getGrtObjAutPgmCmd("QSYS/QSYRLSPH");
		String grtObjAutUsrPrfCmd = getGrtObjAutUsrPrfCmd("ONEWORLD");
		String chgOwnCmdInstDir = getChgOwnCmd(this.installPath, "ONEWORLD");
		String chgOwnCmdConfigDir = getChgOwnCmd(this.configDir, "ONEWORLD");
		String chgDtaAraBldVerCmd = getChgDtaAraBldVerCmd(iSsysLib,
				iSsysLib, "721", "10");

		//Construct the subsystem name from "JDE" and the system library: if it contains no "SYS", its first 5 and last 3 characters,
		//otherwise the parts before and after "SYS".  The name is cut to 10 characters.
		int sysPos = this.iSsysLib.indexOf("SYS");
		String crtSbsDName = "";
		// Worked examples: "E910SYS" has "SYS" at index 4, giving "JDE" + "E910" + "" = "JDEE910".
		// "PRODLIB01" has no "SYS", giving "JDE" + "PRODL" + "B01" = "JDEPRODLB01", which is cut
		// below to "JDEPRODLB0". Without "SYS" the library name needs at least 5 characters, or
		// substring throws.
		if (sysPos == -1) {
			crtSbsDName = "JDE" + iSsysLib.substring(0, 5);
			crtSbsDName += iSsysLib.substring(iSsysLib.length() - 3, iSsysLib.length());
		} else {
			crtSbsDName = "JDE" + iSsysLib.substring(0, sysPos);
			crtSbsDName += iSsysLib.substring(sysPos + 3, iSsysLib.length());
		}
		
		// IBM i object names are at most 10 characters.
		if (crtSbsDName.length() > 10) {
			crtSbsDName = crtSbsDName.substring(0, 10);
		}
		
		String crtOwSbsCmd = getCrtOwSbsCmd(crtSbsDName, iSsysLib);

		// This check runs before any command is sent, so a single unbuildable command stops the
		// install before anything on the system is changed.
		if (crtSavF1Cmd == null || crtSavF2Cmd == null || cpyFrmStmfCmd1 == null
				|| cpyFrmStmfCmd2 == null || mkDirCmd == null
				|| crtUsrPrfCmd == null || crtJobDCmd == null
				|| grtObjAutPgmCmd1 == null || grtObjAutPgmCmd2 == null
				|| grtObjAutPgmCmd3 == null || grtObjAutPgmCmd4 == null
				|| grtObjAutUsrPrfCmd == null || chgOwnCmdInstDir == null
				|| chgOwnCmdConfigDir == null || chgDtaAraBldVerCmd == null || crtOwSbsCmd == null) {
			logger.log(Level.WARNING, "Constructing the command strings failed. Component cannot be installed.");
			throw new Exception("Commands cannot be constructed to complete the install component request.");
		}

		String[] connectionInfo = { "localhost", "*CURRENT", "*CURRENT" };
	
		//Pass along some default parameters as our client will only have one connection that will exist only for this component installation.
		ProcessIseriesCommands spawnCmdServer = new ProcessIseriesCommands(connectionInfo, null, null, 0L);

		logger.log(Level.INFO, "Beginning to install the iSeries Enterprise Server system code.");

		try {
			
			//Extract the component from our SCF
			extractComponent(componentName, this.tempDir.getAbsolutePath(), true);
			
			//Read the scf-manifest.xml file and obtain the name of the system library that is having the pieces restored from.
			Object manifestReturnVal = E1AgentUtils.extractXMLValue(this.tempDir.getAbsolutePath() + File.separatorChar + "scf-manifest.xml", "/scf-manifest/@saved_system",
					"java.lang.String", null);
			
			// Without the saved system name the restore commands cannot be built, so the install
			// stops before any command is run.
			if(manifestReturnVal == null) {
				String warnMsg = "Unable to retrieve the name of the saved system from the scf-manifest.xml file.  Cannot continue.";
				logger.log(Level.WARNING, warnMsg);
				throw new Exception(warnMsg);
			}else{
				this.iSsavSysLib = (String) manifestReturnVal;
			}
			
			//Generate the rest of the commands using the obtained saved_system value if it is valid.
			String rstSysLibCmd = getRstSysLibCmd("SYSTEM");
			String rstObjCmd = getRstCmd("KRNLSPEC");
			String[] cmdArr = null;
			
			// Order matters here. The save files are created, then filled from the stream files,
			// and only then restored from. The ONEWORLD profile is created before authority is
			// granted on it.
			cmdArr = new String[] { crtSavF1Cmd, crtSavF2Cmd, cpyFrmStmfCmd1, cpyFrmStmfCmd2, chgOwnCmdInstDir, chgOwnCmdConfigDir, rstSysLibCmd, rstObjCmd, 
					crtUsrPrfCmd, crtJobDCmd, grtObjAutPgmCmd1, grtObjAutPgmCmd2, grtObjAutPgmCmd3, grtObjAutPgmCmd4, grtObjAutUsrPrfCmd, chgDtaAraBldVerCmd };
			
			for(int cmdIndex = 0; cmdIndex < cmdArr.length; cmdIndex++){
				
				//If the userprofile and/or the jobd exist already and we wanted to create them, skip that particular command.
				boolean crtUProfFlag = false;
				// The flags are reset on every pass, so only the profile and job description
				// commands are checked. When either object already exists its command is skipped,
				// so a repeated install does not fail on it.
				if(cmdArr[cmdIndex].equals(crtUsrPrfCmd)){
					crtUProfFlag = oU.objectExists("/QSYS.LIB/ONEWORLD.USRPRF");
				}
				
				boolean crtJobDFlag = false;
				
				if(cmdArr[cmdIndex].equals(crtJobDCmd)){					
					crtJobDFlag = oU.objectExists("/QSYS.LIB/QGPL.LIB/ONEWORLD.JOBD");
				}
				
				if(!crtUProfFlag && !crtJobDFlag){
					spawnCmdServer.setCommandString(cmdArr[cmdIndex]);
					spawnCmdServer.spawnChildProcess();
				}				
			}
			
			//In the event this is a re-instantiation and the subsystem has been previously created, don't create it again.
			boolean createSbsFlag = oU.objectExists("/QSYS.LIB/" + iSsysLib + ".LIB/" + crtSbsDName + ".SBSD");
			
			if(!createSbsFlag){
				//Now we obtain the libraries that need to be added to the library list for the subsystem.
				String[] libs = {iSsysLib};
				// Only subsystem creation gets the system library as its library list. It runs
				// after the restore commands above have brought that library in.
				spawnCmdServer.setLibrarys(libs);
				spawnCmdServer.setCommandString(crtOwSbsCmd);
				spawnCmdServer.spawnChildProcess();			
			}
			
		} catch (Exception e) {
			logger.log(Level.WARNING, "Error occurred when running the iSeries ES installation." + e.getMessage());
			// Only the message is carried over; the original exception and its stack trace are not
			// attached.
			throw new Exception("Error occurred when running the iSeries ES installation." + e.getMessage());
		}finally{
			
			if (spawnCmdServer != null)
				spawnCmdServer.cleanUp();
			
			if (oU != null)
				oU.cleanUp();

			//Remove the contents of the temp directory, including the SYSTEM physical file
			File compDir = this.tempDir;
			File[] files = compDir.listFiles();
			for(int j=0;j< files.length;j++){
				E1AgentUtils.recursiveDelete(files[j]);
			}			
		}
    }
    
    /**
     * Sets the component name property.
     * 
     * @param componentName
     */
    public void setComponentName(String componentName){    
        this.componentName = componentName;
        // The value is also persisted, and getComponentName reads the persisted copy rather than
        // this field.
        savePersistedProperty("componentName", componentName);
    }

    /**
     * Gets the component name property.
     * 
     * @return componentName
     */
    public String getComponentName(){
    	// Returns the persisted value, not the field. The two agree after setComponentName.
    	String propName = "componentName";
		return retrievePersistedProperty(propName);
    }
    
    /**
     * Validates an iSeries enterprise server install
     * 
     * @return true if the required objects exist, else false
     */
    private boolean validateEsIseries() {
        logger.log(Level.INFO, "Beginning validation of iSeries Enterprise Server.");
        
        boolean retVal = false;
        String systemLib = "/QSYS.LIB/" + this.iSsysLib + ".LIB";
        String jdeKrnl = "/QSYS.LIB/" + this.iSsysLib + ".LIB/JDEKRNL.SRVPGM";
        String strNet = "/QSYS.LIB/" + this.iSsysLib + ".LIB/STRNET.CMD";
        String endNet = "/QSYS.LIB/" + this.iSsysLib + ".LIB/ENDNET.CMD";
        String ptfFile = "/QSYS.LIB/" + this.iSsysLib + ".LIB/LOG.FILE/PTF.MBR";
        
        OS400Utils oU = new OS400Utils("localhost");
        
        try {
        	//case where no user given
            boolean perCheckFlag = oU.hasPermissions("*CURRENT");

            // A failed permission check is thrown and caught below, so the method returns false.
            // Any other exception in this block does the same.
            if (!perCheckFlag) {
                logger.log(Level.INFO, "Permissions check failed and we cannot continue for user: *CURRENT");
                throw new Exception("iSeries User Permissions error!");
            }

            // The objects are checked in this order, and checking stops at the first one that is
            // missing.
            if (oU.objectExists(systemLib) && 
            	oU.objectExists(jdeKrnl) && 
            	oU.objectExists(strNet) && 
            	oU.objectExists(endNet) && 
            	oU.objectExists(ptfFile)) {
                logger.log(Level.FINE, "Enterprise Server validation is complete.");
                retVal = true;
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error occured while validating the Enterprise Server." + e.getMessage());
        } finally {
        	if(oU != null)
        		oU.cleanUp();
        }

        return retVal;
    }
    
    /**
     * Validates a Windows Enterprise Server
     * 
     * @return true if working, else false
     */
    private boolean validateEsWindows(){
        logger.log(Level.FINEST, "Beginning validation of Windows Enterprise Server.");
        
        boolean retVal = true;
                    	
        //Check for the existence of some critical files in the system directory
        try{
	        // &= does not short-circuit, so all four files are checked, and the result is true
	        // only if every one exists.
	        retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "jdenet_n.exe")).exists();
	        retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "jdenet_k.exe")).exists();
	        retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "jdekrnl.dll")).exists();
	        retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "JDE.INI")).exists();
        }catch(Exception ex){
        	logger.log(Level.WARNING, "Error occured while validating the Enterprise Server." + ex.getMessage());
        	retVal = false;
        }
       
        return retVal;
    }
   
    /**
     * This routine determines if specified Windows ES INSTALLATION DIRECTORY is build from either release or debug VC++2008 SP1 base components.
     * 
     * @return "debug" if debug build, else "release".
     */
    private String isEsWindowsReleaseOrDebug(String esInstallationDirectory)
    {
    	short debugFileCount   = 0, 
    		  releaseFileCount = 0;
		try
    	{
			BufferedReader bufferedReaders[] = 
									{ new BufferedReader(new FileReader(esInstallationDirectory + File.separator + "system" + File.separator + "bin32" + File.separator + "jdenet_n.map"))
							, new BufferedReader(new FileReader(esInstallationDirectory + File.separator + "system" + File.separator + "bin32" + File.separator + "jdenet_k.map"))
							, new BufferedReader(new FileReader(esInstallationDirectory + File.separator + "system" + File.separator + "bin32" + File.separator + "jdekrnl.map"))
									};
			
			for (BufferedReader curReader : bufferedReaders)
			{
				if (curReader != null)
				{
			    	String thisLine = null;
			    	
			    	while ((thisLine = curReader.readLine()) != null)
			    	{
			    		// "MSVCRTD" must be tested before "MSVCRT" because every line naming the
			    		// debug runtime also contains the release name. Each map file counts at
			    		// most once, at its first matching line, so each count runs from 0 to 3.
			    		if (thisLine.trim().contains("MSVCRTD"))
			    		{
			    			debugFileCount++;
			    			break;
			    		}
			    		else
			    			if (thisLine.trim().contains("MSVCRT"))
			    			{
			    				releaseFileCount++;
			    				break;
			    			}
			    	}
			    }
			}      
			
			//Close the connection for the file reader
			for (BufferedReader curReader : bufferedReaders)
			{
				if (curReader != null)
				{
					curReader.close();
			    }
			}      
			
			if (debugFileCount == bufferedReaders.length)
			{
				logger.fine("Determined that Windows Enterprise Server at " + esInstallationDirectory + " is Debug Build.");
				return "debug";
			}
			
			if (releaseFileCount == bufferedReaders.length)
			{
				logger.fine("Determined that Windows Enterprise Server at " + esInstallationDirectory + " is Release Build.");
				return "release";
			}
			
			// Mixed results also end here. Two debug maps and one release map give counts of 2 and
			// 1, neither equals 3, so "release" is returned.
			return "release"; //Always return release build if we cannot determine build type
    	}
    	catch (FileNotFoundException fne)
    	{
    		// If any of the three map files is missing, the check stops here and the method
    		// reports "release".
    		logger.warning("In EnterpriseServer.isEsWindowsReleaseOrDebug API, Unable to read file for Windows Enterprise Server at " + esInstallationDirectory + " most likely the installation path is not valid. Message is " + fne.getMessage());
    	}
    	catch (IOException ioe)
    	{
    		logger.warning("In EnterpriseServer.isEsWindowsReleaseOrDebug API, Unable to read file for Windows Enterprise Server at " + esInstallationDirectory + " most likely the installation path is not valid. Message is " + ioe.getMessage());
    	}
    	
    	//Always return release build if we cannot determine build type
    	return "release";
    }

    
	/**
	 * This routine determines if VC++ 2008 release runtime libraries are installed.
	 * 
	 * @return true if VC++ 2008 release runtime libraries are installed, else false
	 */
    public boolean isVCPP2008RntLibsRlsInstalled()
    {
		FilenameFilter filter = new FilenameFilter ()
		{
			public boolean accept(File dir, String name)
			{
				// Any name containing this text matches, including the debug assemblies, whose
				// names begin the same way.
				if (name.trim().toLowerCase().indexOf("x86_microsoft.vc90") != -1)
					return true;
				else
					return false;
			}
		};
		String systemRoot = System.getenv("WINDIR");		
		String winSxSDirectory =  systemRoot + File.separator + "WinSxS";
		String[] matchedFiles = null;
		
		// If WINDIR is unset the path becomes "null" + separator + "WinSxS"; list then returns
		// null and the method reports false.
		matchedFiles = (new File(winSxSDirectory.toLowerCase())).list(filter);
		if (matchedFiles != null && matchedFiles.length != 0)
		{
			for (int ii = 0; ii < matchedFiles.length; ii++)
			{
				logger.fine("Detected " + new File(winSxSDirectory.toLowerCase() + File.separator + matchedFiles[ii]).getAbsolutePath());
			}
			logger.fine("Successfully detected required VC++2008 SP1 runtime release libraries, located in " + winSxSDirectory.toLowerCase());
			return true;
		}
		else
		{
			logger.warning("Could not detect the required VC++2008 SP1 runtime release libraries, this is typically located in " + winSxSDirectory.toLowerCase());
			return false;
		}
    }
    
	/**
	 * This routine determines if VC++ 2008 debug runtime libraries are installed.
	 * 
	 * @return true if VC++ 2008 debug runtime libraries are installed, else false
	 */
    public boolean isVCPP2008RntLibsDbgInstalled()
    {
		FilenameFilter filter = new FilenameFilter ()
		{
			public boolean accept(File dir, String name)
			{
				if (name.trim().toLowerCase().indexOf("x86_microsoft.vc90.debug") != -1)
					return true;
				else
					return false;
			}
		};
		String systemRoot = System.getenv("WINDIR");		
		String winSxSDirectory =  systemRoot + File.separator + "WinSxS";
		String[] matchedFiles = null;
		
		// As in the release check, an unset WINDIR yields a null listing and a false result.
		matchedFiles = (new File(winSxSDirectory.toLowerCase())).list(filter);
		if (matchedFiles != null && matchedFiles.length != 0)
		{
			for (int ii = 0; ii < matchedFiles.length; ii++)
			{
				logger.fine("Detected " + new File(winSxSDirectory.toLowerCase() + File.separator + matchedFiles[ii]).getAbsolutePath());
			}				
			logger.fine("Successfully detected required VC++2008 SP1 runtime debug libraries, located in " + winSxSDirectory.toLowerCase());
			return true;
	
		}
		else
		{
			logger.warning("Could not detect the required VC++2008 SP1 runtime debug libraries, this is typically located in " + winSxSDirectory.toLowerCase());
			return false;
		}
    }
    
	
	/**
	 * This routine determines if VC++ 2010 release runtime libraries are installed.
	 * 
	 * @return true if VC++ 2010 release runtime libraries are installed, else false
	 */
    public boolean isVCPP2010RntLibsRlsInstalled()
    {
    	String systemRoot = System.getenv("WINDIR");
    	String errorMessage = "Could not detect the required VC++2010 SP1 runtime release libraries, located at ";

    	//Determine if we are running 32-bit OS, 64-bit OS (full or WOW), or non-Windows
    	boolean is64bitOS = ((System.getenv("ProgramFiles(x86)") != null) ? true : false); //32-bit OS architecture is assumed
		String systemDLLsDir = "";
		    	
    	// Only the presence of ProgramFiles(x86) marks 64-bit Windows here. If it is unset, the OS
    	// is taken as 32-bit and System32 is used.
    	if (is64bitOS)
    	{
    		systemDLLsDir =  systemRoot + File.separator + "SysWOW64"; //"%SystemRoot%\SysWOW64" directory is a subfolder containing the 32-bit versions of certain files on a 64-bit version of Windows,
    		                                                           //such as 64-bit OS which runs 32-bit applications.
    	}
    	else
    	{
    		systemDLLsDir =  systemRoot + File.separator + "System32"; 
    	}
    	
    	String[][] ccSystemDLLs =
    	{	{systemDLLsDir + File.separator + "atl100.dll"              }
    	, 	{systemDLLsDir + File.separator + "msvcp100.dll"   			}
    	, 	{systemDLLsDir + File.separator + "msvcr100.dll"   			}
    		
    	,	{systemDLLsDir + File.separator + "mfc100.dll"              }
    	, 	{systemDLLsDir + File.separator + "mfc100u.dll"   			}
    		
    	,	{systemDLLsDir + File.separator + "mfcm100.dll" }
    	,	{systemDLLsDir + File.separator + "mfcm100u.dll"  }
    		
    	, 	{systemDLLsDir + File.separator + "vcomp100.dll"   			}		    	
    	};
    	
    	// Stops at the first missing DLL, so only that one is logged and the remaining ones are
    	// not checked.
    	for (int ii = 0; ii < ccSystemDLLs.length; ii++)
    	{
			File file = new File(ccSystemDLLs[ii][0]);
			if (!file.exists())
			{
				String thisFilename = "";
				
				for (int jj = 0; jj < ccSystemDLLs[ii].length; jj++)
				{
					if (thisFilename.length() > 0)
					{
						thisFilename += ", ";
					}
					thisFilename += ccSystemDLLs[ii][jj];
				}
				logger.warning(errorMessage + thisFilename);
				return false;
			}
			else
			{
				logger.fine("Successfully detected required VC++2010 SP1 runtime release libraries, located at " + ccSystemDLLs[ii][0]);
			}
    	}
    	
    	return true;
    }
    
	/**
	 * This routine determines if VC++ 2010 debug runtime libraries are installed.
	 * 
	 * @return true if VC++ 2010 debug runtime libraries are installed, else false
	 */
    public boolean isVCPP2010RntLibsDbgInstalled()
    {
    	String systemRoot = System.getenv("WINDIR");
    	String errorMessage = "Could not detect the required VC++2010 SP1 runtime release libraries, located at ";

    	//Determine if we are running 32-bit OS, 64-bit OS (full or WOW), or non-Windows
    	boolean is64bitOS = ((System.getenv("ProgramFiles(x86)") != null) ? true : false); //32-bit OS architecture is assumed
		String systemDLLsDir = "";
		    	
    	if (is64bitOS)
    	{
    		systemDLLsDir =  systemRoot + File.separator + "SysWOW64"; //"%SystemRoot%\SysWOW64" directory is a subfolder containing the 32-bit versions of certain files on a 64-bit version of Windows,
    		                                                           //such as 64-bit OS which runs 32-bit applications.
    	}
    	else
    	{
    		systemDLLsDir =  systemRoot + File.separator + "System32"; 
    	}
    	
    	String[][] ccSystemDLLs =
    	{		    		
    	 	{systemDLLsDir + File.separator + "msvcp100d.dll"   			}
    	, 	{systemDLLsDir + File.separator + "msvcr100d.dll"   			}
    		
    	,	{systemDLLsDir + File.separator + "mfc100d.dll"              }
    	, 	{systemDLLsDir + File.separator + "mfc100ud.dll"   			}
    		
    	,	{systemDLLsDir + File.separator + "mfcm100d.dll" }
    	,	{systemDLLsDir + File.separator + "mfcm100ud.dll"  }
    		
    	, 	{systemDLLsDir + File.separator + "vcomp100d.dll"   			}		    	
    	};
    	
    	// Stops at the first missing DLL, as in the release check.
    	for (int ii = 0; ii < ccSystemDLLs.length; ii++)
    	{
			File file = new File(ccSystemDLLs[ii][0]);
			if (!file.exists())
			{
				String thisFilename = "";
				
				for (int jj = 0; jj < ccSystemDLLs[ii].length; jj++)
				{
					if (thisFilename.length() > 0)
					{
						thisFilename += ", ";
					}
					thisFilename += ccSystemDLLs[ii][jj];
				}
				logger.warning(errorMessage + thisFilename);
				return false;
			}
			else
			{
				logger.fine("Successfully detected required VC++2010 SP1 runtime release libraries, located at " + ccSystemDLLs[ii][0]);
			}
    	}
    	
    	return true;
    }

    /**
     * Validates a Unix Enterprise Server
     * 
     * @return true if working, else false
     */
    private boolean validateEsUnix(){

        logger.log(Level.FINEST, "Beginning validation of Unix Enterprise Server.");
        
      //Check for the existence of some critical files in the system directory
        boolean retVal = true;
        try{
        	// All checks run, as on Windows, but JDE.INI is looked for under ini here rather than
        	// under system/bin32.
        	retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "RunOneWorld.sh")).exists();
        	retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "EndOneWorld.sh")).exists();
        	retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "jdenet_n")).exists();
        	retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "jdenet_k")).exists();
        	
            File jdeIniFile = new File(installPath + File.separatorChar + "ini" + File.separatorChar + "JDE.INI");
            retVal &= (jdeIniFile.exists());
            
            //Verify the user running the agent owns the JDE.INI file.
            String fileOwner = E1AgentUtils.getFileOwner(jdeIniFile);
            String currentSsUser = System.getProperty("user.name");
            // A null owner skips this check. A mismatch is thrown and caught below, so the caller
            // gets false and a warning rather than an exception.
            if(fileOwner != null && !fileOwner.equals(currentSsUser)){
            	String errorMsg = "Unable to instantiate the enterprise server instance:  the user running the Server Manager agent does not own the enterprise server installation. " +
            			"The user running the agent is '" + currentSsUser + "', the enterprise server file owner is '" + fileOwner + "'";            	
            	throw new Exception(errorMsg);
            }
            
        }catch(Exception ex){
        	logger.log(Level.WARNING, "Error occured while validating the Enterprise Server." + ex.getMessage());
        	retVal = false;
        }

        return retVal;

    }

/**
 * Managed target for an enterprise server instance. Changing the tools release stops the server,
 * swaps the installed system directory for the new component, reloads the configuration metrics
 * and records the change in the history document.
 */

    /**
     * Change the tools release
     * 
     * @throws Exception
     *             if the tools release could not be changed
     */
    public void changeComponentWithUserName(String newComponentName, String user) throws Exception {
        // get the old component name
        String oldComponentName = componentName;
        logger.log(Level.INFO, "Changing the tools release of the enterprise server instance {0} to the new component {1} as invoked by the user {2}", new Object[] {
                getInstanceName(), newComponentName, user });
        // will be set to true if the instance needs to be restarted on changeComponent
        boolean startOnChange = false;
        // A restart at the end happens only if the server was running (state 1) on entry.
        int state = getState();
        // state 1: running
        if (state == 1) {
            startOnChange = true;
            logger.log(Level.FINE, "The enterprise server instance {0} is currently running.  Attempting to stop the server.", new Object[] { getInstanceName() });
            try {
                stop(user);
                logger.log(Level.FINE, "Successfully stopped the enterprise server instance {0} in preparation for changing the tools release", new Object[] { getInstanceName() });
            } catch (Exception e1) {
                String failedToStopString = MessageFormat.format("Unable to stop the enterprise server instance {0};  the tools release can not be changed on a running enterprise server.", getInstanceName());
                logger.log(Level.WARNING, failedToStopString, e1);
                // The swap is never attempted after a failed stop. The caller gets error 30010.
                throw new SCFException(SCFException.ENTERPRISE_SERVER_STOP_FAILED, failedToStopString, e1);
            }
        }
        // The state is read again because any state other than stopped (3) aborts the change,
        // including one that was never running.
        state = getState();
        // state 3: stopped
        if (state != 3) {
            String failedToStopString = MessageFormat.format("Unable to stop the enterprise server instance {0};  the tools release can not be changed on a running enterprise server.", getInstanceName());
            logger.log(Level.WARNING, failedToStopString);
            throw new SCFException(SCFException.ENTERPRISE_SERVER_STOP_FAILED, failedToStopString);
        }

        // Call the proper change component function
        try {
            if(platform.equals("windows")) {
                changeComponentWindows(newComponentName, oldComponentName);
            } else if(platform.equals("unix")) {
                changeComponentUnix(newComponentName, oldComponentName);
            } else if(platform.equals("os400")) {
                changeComponentIseries(newComponentName, oldComponentName);
            }
        } catch (Throwable e) {
            // On a failed swap the component name and metrics stay as they were. The server stays
            // stopped, because the restart below is never reached.
            String failedToChangeComponentString = MessageFormat.format("Unable to change the tools release of the enterprise server instance {0} to software component {1}; an exception was thrown during the process}", getInstanceName(), newComponentName);
            logger.log(Level.WARNING, failedToChangeComponentString, e);
            throw new SCFException(SCFException.ENTERPRISE_SERVER_CHANGE_COMPONENT_FAILED, failedToChangeComponentString, e);
        }

        // Unload the existing configuration metrics, associated with the previous component, so they
        // may be replaced with the new
        try {
            // A failure anywhere in this reload is only logged. The component name is still
            // changed and the history is still recorded.
            logger.log(Level.FINER, "Unloading the existing configuration metrics so they may be updated with that of the new tools release");

            // Query for the names of the all the configuration metrics, and remove them
            ObjectName configMetricQueryString = ObjectName.getInstance("jde:instanceName=" + instanceName + ",metricType=config,*");
            // The trailing ",*" also matches names carrying additional key properties, e.g.
            // jde:instanceName=X,metricType=config,metricName=Y.
            Set<ObjectName> configMetricNames = mBeanServer.queryNames(configMetricQueryString, null);
            for (ObjectName configMetricName : configMetricNames) {
                try {
                    mBeanServer.unregisterMBean(configMetricName);
                } catch (Throwable e) {
                    logger.log(Level.WARNING, MessageFormat.format("Unable to unload the configuration metric registered as {0} for enterprise server instance {1};  the metric may have already been unloaded.  It is advisable to restart the management agent.", configMetricName.toString(), getInstanceName()), e);
                }
            }

            // Unload this instance from the registry
            theRegistry.unregisterRegistry(this);

            // Reset theRegistry so that we populate the new configuration metrics too
            theRegistry = Registry.getRegistry(this, null);

            // Reload the new component's mbean descriptors
            extractComponentMBeanDescriptor(newComponentName);
            // The registry was just replaced, so the new component's descriptors load into a fresh
            // registry rather than alongside the old ones.
            loadTargetMBeanDescriptors(theRegistry, newComponentName);
            // Load the configuration metrics from the new registry
            loadConfigurationMetricsFromRegistry();

            // Restore the package build files metric
            Hashtable<String, String> packageBuildFilesParams = new Hashtable<String, String>();
            packageBuildFilesParams.put("instanceName", getInstanceName());
            packageBuildFilesParams.put("targetType", getTargetType());
            packageBuildFilesParams.put("metricType", "runtime");
            packageBuildFilesParams.put("metricName", "package_build_files");
            // The resulting name is
            // jde:instanceName=<instance>,targetType=<type>,metricType=runtime,metricName=package_build_files.
            Server.getServer().getRegistry().registerComponent(new PackageBuildFileManager(this), ObjectName.getInstance("jde", packageBuildFilesParams), "package_build_files");

            logger.log(Level.FINER, "Successfully reloaded the existing configuration metrics so they may be updated with that of the new tools release");
        } catch (Throwable e) {
            logger.log(Level.WARNING, MessageFormat.format("Caught an unexpected exception while reloading the configuration metrics for the enterprise server instance {0};  it is advisable to restart the management agent.", getInstanceName()), e);
        }

        // Runs while componentName still holds the old name.
        performDefaultConfig(null);

        // This must precede the new-version lookup below, which reads this.componentName rather
        // than the parameter.
        setComponentName(newComponentName);
        configureJdeLogProperties();

        // record it in the history document
        XMLElement eventElement = recordHistoricalEvent("changeComponent");
        eventElement.setAttribute("instanceName", instanceName);
        eventElement.setAttribute("targetType", targetType);
        eventElement.setAttribute("oldComponent", oldComponentName);
        if (user != null) {
            eventElement.setAttribute("userName", user);
        }

        try {
            // The component name is used as an ObjectName string. If it is null, malformed or
            // unregistered, the placeholder version is recorded instead of failing the change.
            ObjectName oldVersionHandle = ObjectName.getInstance(oldComponentName);
            Object oldVersion = mBeanServer.getAttribute(oldVersionHandle, "version");
            eventElement.setAttribute("oldVersion", oldVersion.toString());
        } catch (Throwable e) {
            eventElement.setAttribute("oldVersion", "UKNOWN");
        }
        try {
            ObjectName newVersionHandle = ObjectName.getInstance(this.componentName);
            Object newVersion = mBeanServer.getAttribute(newVersionHandle, "version");
            eventElement.setAttribute("newVersion", newVersion.toString());
        } catch (Throwable e) {
            eventElement.setAttribute("newVersion", "UKNOWN");
        }
        eventElement.setAttribute("newComponent", newComponentName);

        // The history is saved before the restart, so a failed restart does not undo the record.
        saveHistoryDocument();

        logger.log(Level.INFO, "Successfully changed the tools release of the enterprise server instance {0} to the new component {1} as invoked by the user {2}", new Object[] { getInstanceName(), newComponentName, user });
        if (startOnChange) {
            logger.log(Level.FINE, "Attempting to restart the enterprise server instance {0} after successfully changing its tools release because it was previously running", new Object[] { getInstanceName() });
            // A failed restart is swallowed. The method still returns normally with the new
            // release in place.
            try {
                start(user);
            } catch (Throwable e2) {
                logger.log(Level.FINE, "Successfully started the enterprise server instance {0} after successfully changing its tools release because it was previously running", new Object[] { getInstanceName() });
            }
        }
    }

    /**
     * Change the tools release under Windows
     * 
     * @param newComponentName
     * @param oldComponentName
     * @throws Exception
     *             if the tools release could not be changed
     */
    private boolean changeComponentWindows(String newComponentName, String oldComponentName) throws Exception {
        // get a backup of SYSTEM directory within jdeinstall directory
        File backupSystemFile = new File(installPath, "system");
        // Picks the first unused backupJarN. If backupJar0 and backupJar1 exist, backupJar2 is
        // used, so earlier backups are never overwritten.
        int backupCount = 0;
        File backUpFile = new File(scfTargetDir, "backupJar" + backupCount);
        while (backUpFile.exists()) {
            backupCount++;
            backUpFile = new File(scfTargetDir, "backupJar" + backupCount);
        }
        try {
            // Back up the JDE.INI
            E1AgentUtils.copyFile(new File(configDir, "JDE.INI"), scfTargetDir);
            // backup the jdelog properties;
            File jdelog = new File(installPath + (File.separatorChar) + "system" + (File.separatorChar) + "classes" + (File.separatorChar) + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
            // Only present on some installs. When it is absent, nothing is restored for it later.
            if (jdelog.exists()) {
                E1AgentUtils.copyFile(jdelog, scfTargetDir);
            }
            logger.log(Level.FINE, "Backing up system directory {0} for enterprise server instance {1} to archive {2}", new Object[] { backupSystemFile.getAbsolutePath(), getInstanceName(), backUpFile.getAbsolutePath() });
            // A failed backup aborts before anything in the install path is deleted.
            if (!E1AgentUtils.copyDirectory(backupSystemFile, backUpFile)) {
                String backupFailureString = MessageFormat.format("Failed to back up system directory {0} for enterprise server instance {1} to archive {2};  the tools release will not proceed.", backupSystemFile.getAbsolutePath(), getInstanceName(), backUpFile.getAbsolutePath());
                logger.log(Level.WARNING, backupFailureString);
                throw new Exception(backupFailureString);
            }
            logger.log(Level.FINE, "Successfully backed up system directory {0} for enterprise server instance {1} to archive {2}", new Object[] { backupSystemFile.getAbsolutePath(), getInstanceName(), backUpFile.getAbsolutePath() });
        } catch (IOException e) {
            String backupFailureString = MessageFormat.format("Failed to back up system directory {0} for enterprise server instance {1} to archive {2};  the tools release will not proceed.", backupSystemFile.getAbsolutePath(), getInstanceName(), backUpFile.getAbsolutePath());
            logger.log(Level.WARNING, backupFailureString, e);
            throw new Exception(backupFailureString, e);
        }

        // The lock check comes after the backup and before the deletion, so a locked install is
        // left untouched.
        if (checkForLocksWindows()) {
            String errorString = "Some executables in location " + installPath + " are still locked. Cannot continue the changeComponent process. Please retry the operation in a few minutes.";
            logger.log(Level.WARNING, errorString);
            throw new Exception(errorString);
        }

        String tempDirectory = null;
        try {
            // delete the actual system directory in the installation directory
            logger.log(Level.FINER, "Deleting system directory " + installPath + (File.separatorChar) + "system");
            // A failed deletion is thrown into the catch below, which restores from the backup.
            boolean systemDirDelete = E1AgentUtils.recursiveDelete(new File(installPath, "system"));
            if (!systemDirDelete) {
                throw new Exception("The original system could not be deleted. Cannot change the tools release");
            }
            // extract the new component
            tempDirectory = scfTargetDir.getAbsolutePath() + File.separatorChar + "tempSystem";
            logger.log(Level.FINER, "Extracting par file to " + tempDirectory);
            extractComponent(newComponentName, tempDirectory, true);
            E1AgentUtils.copyDirectory(new File(tempDirectory, "system"), new File(installPath));

            // put the backed-up jde.ini back in the config directory
            E1AgentUtils.copyFile(new File(scfTargetDir, "JDE.INI"), new File(configDir));
            // put the backed-up jdelog properties back in place
            if (new File(scfTargetDir, JdelogPropertiesManager.JDELOG_PROP_FILE_NAME).exists()) {
                // The file shipped with the new release is replaced by the backed-up one, so local
                // logging settings survive the change.
                File jdelog = new File(installPath + (File.separatorChar) + "system" + (File.separatorChar) + "classes" + (File.separatorChar) + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
                if (jdelog.exists()) {
                    jdelog.delete();
                }
                E1AgentUtils.copyFile(new File(scfTargetDir, JdelogPropertiesManager.JDELOG_PROP_FILE_NAME), jdelog);
            }
        } catch (Exception e) {
            // Rollback: the partial system directory is removed and the backup copied back. Both
            // outcomes throw, and the caller wraps them as error 30011.
            try {
                E1AgentUtils.recursiveDelete(new File(installPath, "system"));
                E1AgentUtils.copyDirectory(new File(backUpFile, "system"), new File(installPath));
            } catch (Exception e1) {
                throw new Exception("Change component failed and the system could not be restored for instace : " + instanceName);
            }
            throw new Exception("Change component failed. Restored the original tools release for instance " + instanceName);
        }

        try {
            // The old version must be captured before the field is overwritten from the new
            // ptf.log, because the pre-SCF check needs it.
            String oldVersion = version;
            String ptfFile = installPath;
            ptfFile += File.separatorChar;
            // Gives <installPath>\system\bin32\ptf.log.
            ptfFile += "system" + File.separatorChar + "bin32" + File.separator + "ptf.log";
            version = readEnterpriseServerFile(ptfFile, true);
            // Archive the old system directory when the previous release predates SCF
            if (isPreScfEnterpriseServer(oldVersion)) {
                createParWindows(backUpFile, oldComponentName);
            }
        } catch (Exception e1) {
            // A failed version read or par creation does not fail the change. The cleanup below
            // still runs.
            logger.log(Level.FINER, "Could not create the backup par file \n" + e1);
            // ok to do nothing
        }
        // delete the backup of the jde.ini
        E1AgentUtils.recursiveDelete(new File(scfTargetDir, "JDE.INI"));
        // delete the backup System directory
        E1AgentUtils.recursiveDelete(backUpFile);

        // delete the temporary System directory
        E1AgentUtils.recursiveDelete(new File(tempDirectory));
        // Always true. Failures are reported only by exception.
        return true;
    }

    /**
     * Create a par, a.k.a. jar file for use with SCF.
     * 
     * @param systemDir
     *            the directory to archive
     * @param componentName
     *            the component name written to the manifest
     * @throws Exception
     */
    private void createParWindows(File systemDir, String componentName) throws Exception {
        // Gives e.g. <componentsDir>\9.1_entserver_<date>.jar for version "9.1".
        String jarPath = E1Agent.getAgent().getComponentsDir().getAbsolutePath() + File.separatorChar + version + "_entserver" + "_" + getFormattedDate() + ".jar";
        // The manifest is written into the directory before archiving so that it ends up inside
        // the jar.
        createScfManifest(systemDir.getPath(), componentName, version);
        E1AgentUtils.createJarFile(jarPath, systemDir.getAbsolutePath(), true);
    }

    /**
     * Create a par, a.k.a. jar file for iSeries.
     * 
     * @param systemDir
     *            the directory to archive
     * @param componentName
     *            the component name written to the manifest
     * @throws Exception
     */
    private void createParIseries(String systemDir, String componentName) throws Exception {
        // The manifest must exist in systemDir before the jar is built so that it is archived with
        // it.
        createScfManifest(systemDir, componentName, version);
        String date = getFormattedDate();
        try {
            E1AgentUtils.createJarFile(E1Agent.getAgent().getComponentsDir().getAbsolutePath() + File.separatorChar + version + "_entserver" + "_" + date + ".jar", systemDir, true);
        } catch (IOException e) {
            logger.warning("IOException: " + e.getMessage());
            // Only the message is carried over, not the IOException itself.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * 
     * @param path
     *            where to set the manifest file
     * @param componentName
     *            the component name written to the manifest
     * @param version
     *            the version of the EntServer
     */
    private void createScfManifest(String path, String componentName, String version) {
        // This is an old pre 8.97 component and the componentName is missing.
        if (componentName == null || componentName.equals("")) {
            componentName = "Pre 8.97 Component";
        }

        XMLDocument scf_manifest = new XMLDocument();
        XMLElement tree = (XMLElement)scf_manifest.appendChild(scf_manifest.createElement("scf-manifest"));
        tree.setAttribute("targetType", targetType);
        tree.setAttribute("platform", E1Agent.getAgent().getPlatform());
        tree.setAttribute("version", version);
        tree.setAttribute("componentName", componentName);
        tree.setAttribute("description", "EnterpriseOne Enterprise Server" + " Version " + version + ", Date: " + getFormattedDate());
        // The saved_system attribute is only written on os400. It holds iSsysLib, which may be
        // null.
        if (platform.equals("os400")) {
            tree.setAttribute("saved_system", iSsysLib);
        }

        FileOutputStream scfStream = null;
        try {
            scfStream = new FileOutputStream(path + File.separator + "scf-manifest.xml");
            // Write failures are swallowed, so the caller goes on to build the jar even if the
            // manifest is missing.
            scf_manifest.print(scfStream);
        } catch (Throwable t) {
            // failures writing the manifest are ignored
        } finally {
            // Closing happens in finally so the stream is released even when printing fails. Close
            // errors are ignored.
            if (scfStream != null)
                try {
                    scfStream.close();
                } catch (Throwable t) {
                }
        }
    }


	/**
	* <pre>
	* changeComponentUnix():
	*   1. saves jdelog.properties if every configured log directory still exists
	*   2. reads whether MULTI_INSTANCE is enabled (MULTI_INSTANCE=1) in RunOneWorld.sh
	*   3. backs up the system directory, then renames and removes it
	*   4. extracts the component, copies and uncompresses the compressed system and extracts it with tar
	*   5. re-enables MULTI_INSTANCE in RunOneWorld.sh and EndOneWorld.sh and sets their permissions
	*   6. restores the backed up system directory if any of the above fails
	*   7. restores or reconfigures jdelog.properties and creates a backup par for pre-SCF releases
	* </pre>
	*/
	private boolean changeComponentUnix(String componentId, String parFileName)
			throws Exception {
		
		// Keep the current jdelog.properties only if all of its log directories still exist
				boolean logFileSysExists = true;
		 		try{	 			
			 		 ObjectName mbeanName = ObjectName.getInstance("jde:instanceName="+this.instanceName+",targetType="+this.targetType+",metricName=jdelog.properties_manager,metricType=config");
			 		 if(mBeanServer.isRegistered(mbeanName)){
			 			 String[] logName = {"E1LOG","LOG1","LOG2"};
			 			 for ( int i = 0; i < logName.length; ++i ){
			 				String attribute = null;
			 				ObjectName logFile = (ObjectName)mBeanServer.invoke(mbeanName,
			 	    		            "getLogObjectName",
			 	    		            new Object[]{logName[i]},
			 	    		            new String[]{"java.lang.String"});
			 				if (logFile != null){ 
			 					 attribute = (String)mBeanServer.getAttribute (logFile, "logFile");
			 					 logger.info("Found logFile file attribute : "+attribute);
			 					 try{
			 						 // A bare file name has no parent, so the NPE lands in the
			 						 // catch and counts as a missing directory.
			 						 if(!new File(attribute).getParentFile().isDirectory()){
			 							 logFileSysExists = false; 
			 						}
			 					}catch(Exception e){
			 						logFileSysExists = false;
			 					}
			 				}
			 			 }
			 		 }
			 		 // The copy goes to scfTargetDir because system/classes is deleted along with
			 		 // the system directory further down. Any failure in this block is swallowed,
			 		 // and logFileSysExists keeps the value it had when the failure happened.
			 		 if(logFileSysExists){
				 		 File jdelogFile = new File(installPath
							+ File.separator + "system"
							+ File.separator + "classes");
				 		E1AgentUtils.copyFile(new File(jdelogFile,JdelogPropertiesManager.JDELOG_PROP_FILE_NAME),scfTargetDir);
			 		 }
		 		}
		 		catch( Throwable e){}

		boolean multi_instance = false;
		logger.log(Level.FINER, "Determining if the MULTI_INSTANCE is configured (set to 1) in RunOneWorld.sh");
		File runOneWorldSh = new File(installPath + File.separatorChar 
				+ "system" + File.separatorChar + "bin32" 
				+ File.separatorChar + "RunOneWorld.sh");
		// If the script cannot be both read and written, multi_instance stays false and the new
		// scripts are left as shipped.
		if (runOneWorldSh.exists() && runOneWorldSh.canRead() && runOneWorldSh.canWrite()) {
			BufferedReader in = null;
			try {
				in = new BufferedReader(new FileReader(runOneWorldSh));
				String line = in.readLine();
				String matchStr = "MULTI_INSTANCE=1";
				while (line != null) {					
					// The match is on the line prefix, so a line with leading whitespace or a
					// leading # does not count, while MULTI_INSTANCE=10 does.
					if (line.startsWith(matchStr)) {
						multi_instance = true;
						break;
					}

					line = in.readLine();
				}		
			}finally{ 
		    	 try {
					 // If the FileReader could not be opened, in is null here; the NPE is logged,
					 // and the open failure propagates before any backup is made.
					 in.close();
				} catch (Throwable th) {
			    	logger.log(Level.WARNING,MessageFormat.format("Caught an exception while closing the reader on the file {0}",runOneWorldSh.getAbsolutePath()),th);
				}
			}
		}  
		logger.log(Level.FINER, "Determined the multi instance flag to be {0}", new Object[] { multi_instance ? "1" : "0" });
		
		
		File f1 = new File( installPath, "system" );
		// The first unused name is picked; with backupJar0 and backupJar1 present, backupJar2 is
		// used.
		int i = 0;
		File backupArchive = new File(scfTargetDir, "backupJar" + i);
		while (backupArchive.exists()) {
			i++;
			backupArchive = new File(scfTargetDir, "backupJar" + i);
		}
		//	Makes a backup of the original system directory.
		try {
			logger.log(Level.FINE, "Backing up system directory {0} for enterprise server instance {1} to archive {2}", new Object[] { f1.getAbsolutePath(), getInstanceName(), backupArchive.getAbsolutePath() });
			
			// Nothing has been changed yet, so a failed backup aborts the update and leaves the
			// installed system untouched.
			if( ! E1AgentUtils.copyDirectory(f1, backupArchive) ) {
				String message = MessageFormat.format("Failed to back up system directory {0} for enterprise server instance {1} to archive {2};  the tools release will not proceed.", f1.getAbsolutePath(), getInstanceName(), backupArchive.getAbsolutePath());
				logger.log(Level.WARNING, message);
				throw new Exception(message);
			}
			
			logger.log(Level.FINE, "Successfully backed up system directory {0} for enterprise server instance {1} to archive {2}", new Object[] { f1.getAbsolutePath(), getInstanceName(), backupArchive.getAbsolutePath() });
			
		} 
		catch (IOException e) 
		{
			String message = MessageFormat.format("Failed to back up system directory {0} for enterprise server instance {1} to archive {2};  the tools release will not proceed.", f1.getAbsolutePath(), getInstanceName(), backupArchive.getAbsolutePath());
			logger.log(Level.WARNING, message, e);
			throw new Exception(message, e);
		}

		File tempDir = new File(scfTargetDir, "tempSystem");
		
		
		File newlyCreatedSystemArchive = null;
		
		try {
			//		Renames the system directory to a unique name before it is deleted.
			i = 0;
			// The first free index is chosen: if system.removeme.0 exists, system.removeme.1 is
			// tried, and so on. Renaming first frees the name "system" at once even if the rm
			// below is slow or fails; a failed rm only logs a warning.
			File renamedSystem = new File( installPath, "system.removeme." + i );
			while(renamedSystem.exists() ) {
				i++;
				renamedSystem = new File( installPath, "system.removeme." + i );
			}
			
			logger.log(Level.FINE, "Attempting to rename the system directory {0} to temporary directory {1} prior to deleting it.", new Object[] { f1.getAbsolutePath(), renamedSystem.getAbsolutePath() });
			if( ! f1.renameTo( renamedSystem ) ) {
				String message = MessageFormat.format("Unable to rename the system directory from {0} to {1} prior to deleting it;  ensure you have appropriate privelages to create the new directory.}", f1.getAbsolutePath(), renamedSystem.getAbsolutePath() );
				logger.log(Level.WARNING, message );
				throw new Exception(message);
			}
			
			// From here on, f1 refers to the renamed directory, not to installPath/system.
			f1 = renamedSystem;
			
			//		After the system directory has been renamed it is now safe to delete.
			logger.log(Level.FINER, "Removing the existing system directory {0}", new Object[] { f1.getAbsolutePath() });
			E1AgentUtils.CommandLineReader rmSystemCmd = E1AgentUtils.CommandLineReader.getInstance( new String [] { "rm", "-rf", f1.getAbsolutePath() } );
			if( rmSystemCmd.getExitCode() != 0 )
				logger.log( Level.WARNING, "The existing system directory was renamed to {0} but could not be deleted.  To free up space this directory should be manually deleted.  The rm command returned: {1}", new Object[] { f1.getAbsolutePath(), rmSystemCmd.getStderr() } );
			
			logger.log(Level.FINER, "Extracting the software component identified by {0} to the temporary location {1}", new Object[] { componentId, tempDir.getAbsolutePath() } );
			if( ! extractComponent( componentId, tempDir.getAbsolutePath(), true ) ) {
				String message = MessageFormat.format("Unable to extract the software component identified by {0} to the temporary location {1}}", componentId, tempDir );
				logger.log(Level.WARNING, message );
				throw new Exception(message);
			}
			
			//		Locate the compressed system within the extracted component, then copy and uncompress it.
			File systemZ = getCompressedSystemZ( tempDir.getAbsolutePath() );
			if( systemZ == null ) {
				String message = MessageFormat.format("Unable to located a compressed E1 system within the directory {0};  the software component may be corrupt}", tempDir.getAbsolutePath() );
				logger.log(Level.WARNING, message );
				throw new Exception(message);
			}
			logger.log(Level.FINE, "Copying the compressed E1 system {0} to the installation location {1}", new Object[] { systemZ.getAbsolutePath(), installPath } );
			E1AgentUtils.CommandLineReader cmd1 = E1AgentUtils.CommandLineReader.getInstance(new String[] { "cp", systemZ.getAbsolutePath(), installPath });
			if( cmd1.getExitCode() != 0 ) {
				String message = "copy command failed:.\n"+ cmd1.getStdout() + "\n" + cmd1.getStderr();
				logger.finer(message);
				throw new Exception(message);
			}
			File copiedSystemZ = new File( installPath, systemZ.getName() );
			if( ! copiedSystemZ.exists() ) {
				String message = MessageFormat.format("The file {0} was not successfully copied to the install location {1}", systemZ.getAbsolutePath(), copiedSystemZ.getAbsolutePath() );
				logger.log(Level.WARNING, message );
				throw new Exception(message);
			}
			logger.log(Level.FINE, "Successfully copied the compressed E1 system {0} to the installation location {1}", new Object[] { systemZ.getAbsolutePath(), copiedSystemZ.getAbsolutePath() } );
	    
			logger.log(Level.FINER, "Uncompressing the file {0} using gunzip", copiedSystemZ.getAbsolutePath());
			// The next steps expect gunzip to leave the result at installPath/system, so the
			// compressed file's name must be "system" plus a suffix that gunzip strips.
			E1AgentUtils.CommandLineReader cmdGunzip = E1AgentUtils.CommandLineReader.getInstance(new String[] { "gunzip", copiedSystemZ.getAbsolutePath() });
			if( cmdGunzip.getExitCode() != 0 ) {
				String message = MessageFormat.format("Unable to uncompress the file {0} using gunzip;  a non-zero result code {1} was returned from gunzip.  stdout = {2}, stderr = {3}", copiedSystemZ.getAbsolutePath(), new Integer(cmdGunzip.getExitCode()), cmdGunzip.getStdout(), cmdGunzip.getStderr() );
				logger.log(Level.FINER, message);
				throw new Exception(message);
			}
			
			//		Picks a name for the uncompressed archive that does not collide with an existing file.
			newlyCreatedSystemArchive = new File( installPath, "system_uncomp" );
			// If the stale system_uncomp cannot be deleted, the first free name among
			// system_uncomp0, system_uncomp1, ... is used instead.
			if( newlyCreatedSystemArchive.exists() ) {
				logger.log(Level.FINE, "An existing renamed system archive named {0} exists, it will be removed", new Object[] { newlyCreatedSystemArchive.getAbsolutePath() } );
				if( ! newlyCreatedSystemArchive.delete() ) {
					logger.log(Level.WARNING, "Unable to remove the existing system archived named {0};  determining a new unique name for the renamed system", new Object[] { newlyCreatedSystemArchive.getAbsolutePath() } );
					i = 0;
					newlyCreatedSystemArchive = new File( installPath, "system_uncomp" + i);
					while( newlyCreatedSystemArchive.exists() ) {
						i++;
						newlyCreatedSystemArchive = new File( installPath, "system_uncomp" + i);
					}
					logger.log(Level.FINE, "Determined the next available renamed system file to be {0}", new Object[] { newlyCreatedSystemArchive.getAbsolutePath() } );
				}
			}
			
			//		The uncompressed archive is named 'system'; rename it before extracting it.
			File system = new File(installPath, "system");
			
			logger.log(Level.FINER, "Renaming uncompressed system file {0} to {1}", new Object[] { system.getAbsolutePath(), newlyCreatedSystemArchive.getAbsolutePath() } );
			// tar will create a directory named "system" in installPath, so the uncompressed file
			// also named "system" has to be moved out of the way first.
			if( ! system.renameTo( newlyCreatedSystemArchive ) ) {
				String message = MessageFormat.format("Unable to rename the uncompressed system archive {0} to {1};  verify you have appropriate privelages on the file system}", system.getAbsolutePath(), newlyCreatedSystemArchive.getAbsolutePath() );
				logger.log(Level.WARNING, message );
				throw new Exception(message);
			}
	    
			// Extract with tar from a shell script that first changes to the install directory.
			File tempScript = new File( installPath + File.separatorChar + "decompressSystem.sh" );
			if( tempScript.exists()) 
				tempScript.delete();
	
			tempScript.createNewFile();
			
			FileWriter out = new FileWriter( tempScript );                		
		    // Create the command to  run
		    String cmdCDTar = "cd '" + installPath.replace("'", "'\\''") + "'";                
		    out.write( cmdCDTar + "\n"); 
		    
		    String cmdTarXF = "tar xf '" + newlyCreatedSystemArchive.getAbsolutePath().replace("'", "'\\''") + "'";
		    out.write( cmdTarXF + "\n" );
		    out.flush();
		    out.close();
		    
		    logger.log(Level.FINER, "Making tempScript executable : " + tempScript.getCanonicalPath());
		    
		    cmd1 = E1AgentUtils.CommandLineReader.getInstance(new String[] {"chmod", "0750", tempScript.getCanonicalPath()});
		   
			if( cmd1.getExitCode() != 0 )
				logger.finer("chmod command failed:.\n" + cmd1.getStdout() + "\n" + cmd1.getStderr());
			
			logger.log(Level.FINER, "Running script to extract system." );
			// The script is run through sh, so a failed chmod above only gets logged. The exit
			// code checked is the one sh returns.
			E1AgentUtils.CommandLineReader cmdTar = E1AgentUtils.CommandLineReader.getInstance(new String[] { "sh", tempScript.getCanonicalPath() });
			
			if( cmdTar.getExitCode() != 0 ) {
				logger.log(Level.FINER, "Could not extract correctly using tar:.\n" + cmdTar.getStdout() + "\n" + cmdTar.getStderr());
				throw new Exception("Could not extract correctly using tar:" + tempScript.getCanonicalPath());
			}
			
			logger.log(Level.FINER, "Extracted '" + copiedSystemZ.getName() + "' to '" + installPath + "'");
			// The script is deleted only after a successful extract.
			tempScript.delete();
	    
	
			// runOneWorldSh still points at bin32/RunOneWorld.sh, which is now the freshly
			// extracted copy. If the rename to .orig fails, the script keeps its shipped content,
			// but chmod still runs.
			if(multi_instance) {
				// MULTI_INSTANCE was enabled in RunOneWorld.sh ..
				// We will turn on this flag in the RunOneWorld.sh scripts.				
				logger.log(Level.FINER, "Reconfiguring the RunOneWorld.sh script to enable the MULTI_INSTANCE flag");				
				File runOneWorldShOld = new File( installPath + File.separatorChar
						+ "system" + File.separatorChar + "bin32" + File.separatorChar + "RunOneWorld.sh.orig");
				
				if(runOneWorldSh.renameTo(runOneWorldShOld)) {
					runOneWorldSh = new File( installPath + File.separatorChar 
						+ "system" + File.separatorChar + "bin32" 
						+ File.separatorChar + "RunOneWorld.sh");
					
					BufferedReader in = null;
					BufferedWriter bw = null;
					try
					{
						in = new BufferedReader(new FileReader(runOneWorldShOld));
						bw = new BufferedWriter(new FileWriter(runOneWorldSh));
						String line = in.readLine();
						while (line != null) {
							// Every MULTI_INSTANCE= line is forced to 1. If the new script has no
							// such line, none is added.
							if (line.startsWith("MULTI_INSTANCE=")) {
								// Lines are rewritten with the platform line separator, so the
								// output always ends in a newline.
								bw.write("MULTI_INSTANCE=1" + System.getProperty("line.separator"));
							} else {
								bw.write(line + System.getProperty("line.separator"));
							}

							line = in.readLine();
						}
					}
					finally{
				    	 try {
							 in.close();
						} catch (Throwable th) {
					    	logger.log(Level.WARNING,MessageFormat.format("Caught an exception while closing the reader on the file {0}",runOneWorldShOld.getAbsolutePath()),th);
						}
						try {
							 bw.close();
						} catch (Throwable th) {
					    	logger.log(Level.WARNING,MessageFormat.format("Caught an exception while closing the writer on the file {0}",runOneWorldSh.getAbsolutePath()),th);
						}
					}
				}

				
				// this is to set the permission for the runOneWorld.sh script.
				chmodUnix( runOneWorldSh.getAbsolutePath(), "0750" );		
				
				File endOneWorldSh = new File( installPath + File.separatorChar 
						+ "system" + File.separatorChar + "bin32" 
						+ File.separatorChar + "EndOneWorld.sh");
				
				File endOneWorldShOld = new File( installPath + File.separatorChar 
						+ "system" + File.separatorChar + "bin32" 
						+ File.separatorChar + "EndOneWorld.sh.orig");
				
				// This follows the same rules as the RunOneWorld.sh rewrite above.
				if(endOneWorldSh.renameTo(endOneWorldShOld)) {
					endOneWorldSh = new File( installPath + File.separatorChar 
						+ "system" + File.separatorChar + "bin32" 
						+ File.separatorChar + "EndOneWorld.sh");
					
					BufferedReader in = null;
					BufferedWriter bw = null;
					try
					{
						in = new BufferedReader(new FileReader(endOneWorldShOld));
						bw = new BufferedWriter(new FileWriter(endOneWorldSh));
						String line = in.readLine();
						while (line != null) {
							if (line.startsWith("MULTI_INSTANCE=")) {
								bw.write("MULTI_INSTANCE=1" + System.getProperty("line.separator"));
							} else {
								bw.write(line + System.getProperty("line.separator"));
							}

							line = in.readLine();
						}
					}finally{
				    	 try {
							 in.close();
						} catch (Throwable th) {
					    	logger.log(Level.WARNING,MessageFormat.format("Caught an exception while closing the reader on the file {0}",endOneWorldShOld.getAbsolutePath()),th);
						}
						try {
							 bw.close();
						} catch (Throwable th) {
					    	logger.log(Level.WARNING,MessageFormat.format("Caught an exception while closing the writer on the file {0}",endOneWorldSh.getAbsolutePath()),th);
						}
					}
				}
				// this is to set the permission for endOneWorld.sh
				chmodUnix( endOneWorldSh.getAbsolutePath(), "0750" );	
			}

		} catch (Exception e) {
			// update did not succeed; replace the system directory with the backup
			try {
				logger.log(Level.FINER, "Change component failed \n" + e + 
						"\nRestoring the original tools release from " +
						backupArchive.getPath());
				
				
				// Whatever partial system exists is removed, then the copy under
				// backupArchive/system is placed back into installPath. The backup and the
				// temporary directories are not cleaned up on this path.
				E1AgentUtils.recursiveDelete (new File(installPath,"system"));
				E1AgentUtils.copyDirectory(new File(backupArchive, "system"), new File(
					installPath));
				
			    File systemDir = new File(installPath,"system");
				// this is to set the permission for the system directory
              	chmodUnix( systemDir.getAbsolutePath(), "0750" );
			} catch (Exception e1) {

				// The original failure is only carried in the message text; this exception is
				// thrown instead of the one below.
				throw new Exception(
						"Change component failed and the system could not be restored for instace : "
								+ this.instanceName + "\n" + e1);

			}
			throw new Exception(
					"Change component failed. Restored the original tools release for instance "
							+ this.instanceName + "\n" + e);
		}
				
		// Failures from here on are only logged; the method still returns true once the new system
		// is in place.
		try{
			setJvmLibVariable();
			
			// Restore the saved jdelog.properties, or reconfigure the log locations if none was saved
	 		 if(logFileSysExists && logFileSysExists){
	 			
	 		 		 File jdelogFile = new File(installPath
						+ File.separator + "system"
						+ File.separator + "classes");
	 		 		 File jdelogPropFile = new File(jdelogFile, JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
	 		 		 if(jdelogPropFile.exists()){
	 		 			 // The shipped file is removed so the saved copy replaces it. The saved
	 		 			 // copy is then deleted from scfTargetDir.
	 		 			 jdelogPropFile.delete();
	 		 		 }
	 		 		 logger.fine("Restoring original jdelog.properties for instance " + instanceName);
	 		 		 E1AgentUtils.copyFile(new File(scfTargetDir,JdelogPropertiesManager.JDELOG_PROP_FILE_NAME), jdelogFile);
	 		 		 new File(scfTargetDir,JdelogPropertiesManager.JDELOG_PROP_FILE_NAME).delete();
	 		}else{
	 			this.configureJdeLogProperties();
	 		} 
			String oldVersion = this.version;
			// The old version must be captured before ptf.txt is re-read, because the pre-SCF
			// check decides by the release that was installed before this change.
			this.version = readEnterpriseServerFile( installPath + File.separatorChar + "system" + 
					File.separatorChar + "bin32" + File.separator + "ptf.txt", true);
			if( isPreScfEnterpriseServer(oldVersion) ) {
				// The par is built from backupArchive, so this must run before the cleanup below
				// deletes backupArchive.
				createParUnix(backupArchive,  parFileName);
			}
		}catch(Exception e){
			logger.log(Level.FINER,"Could not create the backup par file"+ e);
		}
		logger.log(Level.FINE, "Cleaning up the temporary location {0}", new Object[] { tempDir.getAbsolutePath() } );
		E1AgentUtils.recursiveDelete( tempDir );
		
		// Only the uncompressed archive left over from a successful update is removed here.
		if( newlyCreatedSystemArchive != null && newlyCreatedSystemArchive.exists() ) {
			logger.log(Level.FINE, "Cleaning up the temporary location {0}", new Object[] { newlyCreatedSystemArchive.getAbsolutePath() } );
			E1AgentUtils.recursiveDelete( newlyCreatedSystemArchive );
		}
		
		logger.log(Level.FINE, "Cleaning up the temporary location {0}", new Object[] { backupArchive.getAbsolutePath() } );
		E1AgentUtils.recursiveDelete(backupArchive);

		return true;
	}
	
	/**
	 * Resets each of E1LOG, LOG1 and LOG2 whose directory is missing or is a root. It uses the
	 * debug log's directory, or installPath/log when that is unknown. Every failure is logged or
	 * ignored, never thrown.
	 */
	private void configureJdeLogProperties(){
		 Set<ObjectName> issues;
				 String dir = null;
				 //Get the debug log directory from the property debugfile of entserver_debug mbean
				 try{
		 			 ObjectName instance = ObjectName.getInstance("jde:targetType=entserver,instanceName="+this.instanceName+",metricName=entserver_debug,*");
		 			 issues  = mBeanServer.queryNames(instance, null);			 
		 			 // If nothing matches, next() throws; the catch leaves dir null, so the
		 			 // installPath/log fallback is used.
		 			 ObjectName result = issues.iterator().next(); // takes the first match
		 			 String attr = (String)mBeanServer.getAttribute (result, "debugfile");
		 			 if (( attr != null) &&(attr.length()>0)){
		 				File f = new File(attr);
		 				dir = f.getParentFile().getAbsolutePath();
		 			 }
				 }catch(Exception e){}
		
				logger.fine("Configuring the jdelog.properties ");
				
				try{
					ObjectName instance = ObjectName.getInstance("jde:instanceName="+this.instanceName+",targetType="+this.targetType+",metricName=jdelog.properties_manager,metricType=config");
					// The check at the next if decides whether any reconfiguration happens. If
					// building the manager does not register it, nothing below runs.
					if(!mBeanServer.isRegistered(instance)){
						
						try{
							File jdelog = null;
							// On os400 the classes directory sits directly under installPath, with
							// no "system" level.
							if("os400".equals(E1Agent.getAgent().getPlatform()))
								jdelog = new File(installPath + File.separatorChar
						                + "classes" + File.separatorChar + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
							else
								jdelog = new File(installPath + File.separatorChar + "system" + File.separatorChar
						                + "classes" + File.separatorChar + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
							
							this.jdelogPropertiesManager = new JdelogPropertiesManager(this.instanceName,this.targetType,jdelog.getAbsolutePath());
						}catch (Exception e) {
							logger.log(Level.WARNING, "Unable to create the jdelog.properties manager object for '" + this.instanceName+ "'. Can't configure the properties file now.",e);
				            // The rethrow is caught by the outer Throwable handler and only
				            // logged.
				            throw e;
						}
					} 
					if(mBeanServer.isRegistered(instance)){
					 String[] logName = {"E1LOG","LOG1","LOG2"};
					 for ( int i = 0; i < logName.length; ++i ){
						String attribute = null;
						ObjectName logFile = (ObjectName)mBeanServer.invoke(instance,
			    		            "getLogObjectName",
			    		            new Object[]{logName[i]},
			    		            new String[]{"java.lang.String"});
						if (logFile != null){ 
							 attribute = (String)mBeanServer.getAttribute (logFile, "logFile");
							 logger.fine("Found logFile file attribute : "+attribute);
							 String fName = null;
							 try{
								 // fName is set before the path is examined, so the catch branch
								 // below always has a name to use.
								 if (logName[i].equals("E1LOG"))
									 fName = new String("e1root.log");
								 else if ( logName[i].equals("LOG1"))
									 fName = new String("jas.log");
								 else if ( logName[i].equals("LOG2"))
									 fName = new String("jasdebug.log");
								// Just check again to see if system logpath is still valid
								 File f = new File(attribute);
								 // A log directly under a root, for example /e1root.log with
								 // parent "/", also counts as invalid and becomes dir/e1root.log.
								 if(!f.getParentFile().isDirectory() || ((f.getParent().equals("/")) || f.getParent().equals("\\"))){
									 logger.fine("The parent of the above file is invalid. This location needs to be re-configured.");
									 if ( dir != null) {
										 mBeanServer.setAttribute(logFile, new Attribute("logFile", dir +File.separator+ fName));
									 } else {
						 				 mBeanServer.setAttribute(logFile, new Attribute("logFile", this.installPath+File.separator+"log"+File.separator+fName));
									 }
								 }
								 
							} catch(Exception e){
								 logger.fine("The parent of the above file is invalid. This location needs to be re-configured.");
								 if ( dir != null) {
					 				 // If setAttribute throws here, the remaining log names are
					 				 // skipped, because the outer catch ends the loop.
					 				 mBeanServer.setAttribute(logFile, new Attribute("logFile", dir +File.separator+ fName));
					 			 } else {
						 				 mBeanServer.setAttribute(logFile, new Attribute("logFile", this.installPath+File.separator+"log"+File.separator+fName));
						 		 }
							}
						}
					 }
					}
				}catch(Throwable e){logger.info("Caught exception"+e);}
	}

	
	/**
	 * Returns the appropriate script code to be appended to a file to configure the environment
	 * to setup the LD_LIBRARY_PATH to support the JVM that is installed with the ES for the
	 * given platform.  For the aix platform it will also provide for the LIBPATH setting, and
	 * for the HP platforms the SHLIB_PATH setting.
	 * 
	 * @return the script text to append
	 */
	private String getJvmLibSetupScript()
	{
	    // Each line is prefixed with the platform line separator, so the text starts on a fresh
	    // line even if the script lacks a trailing newline.
	    String scriptText = "";
	    String lineSep = System.getProperty("line.separator");
	    scriptText += lineSep + "# Added by Server Manager";
	    
	    String currentPlatform = E1Agent.getAgent().getPlatform();
	    if("solaris".equals(currentPlatform))
	    {
	        scriptText += lineSep + "JVM_LIB=$SYSTEM/jre/1.4/lib/sparc/server:$SYSTEM/jre/1.4/lib/sparc";
	    }
	    else if("linux".equals(currentPlatform))
	    {
	        scriptText += lineSep + "JVM_LIB=$SYSTEM/jre/1.4/lib/i386:$SYSTEM/jre/1.4/lib/i386/server";
	    }
	    else if("hpux".equals(currentPlatform))
	    {
	        scriptText += lineSep + "JVM_LIB=$SYSTEM/jre/1.4/lib/PA_RISC:$SYSTEM/jre/1.4/lib/PA_RISC/server";
	    }
	    else if("hpia64".equals(currentPlatform))
	    {
            scriptText += lineSep + "JVM_LIB=$SYSTEM/jre/1.4/lib/IA64N:$SYSTEM/jre/1.4/lib/IA64N/server";
	    }
	    else if("aix".equals(currentPlatform))
	    {
            scriptText += lineSep + "JVM_LIB=$SYSTEM/jre/1.4/bin/classic:$SYSTEM/jre/1.4/bin";
	    }
	    // This export is emitted for every platform. On a platform not matched above, JVM_LIB is
	    // not assigned by this text.
	    scriptText += lineSep + "export LD_LIBRARY_PATH=$JVM_LIB:$LD_LIBRARY_PATH\n";
	    
	    // AIX also needs LIBPATH, and the HP platforms SHLIB_PATH, pointed at the same JVM_LIB
	    // directories.
	    if("aix".equals(currentPlatform))
	    {
	        scriptText += lineSep + "export LIBPATH=$JVM_LIB:$LIBPATH\n";
	    }
	    if("hpia64".equals(currentPlatform)||
	            "hpux".equals(currentPlatform))
	    {
	        scriptText += lineSep + "export SHLIB_PATH=$JVM_LIB:$SHLIB_PATH\n";
	    }

	    logger.log(Level.FINE, "The environment setup script will be appending with " +
	    		"the follwing to ensure the contained JVM operates properly: {0} ", scriptText);
	    return scriptText;
	}

	/*
	 * Verifies that the environment setup script used by the ES in the current
	 * installation has the appropriate JVM_LIB setting whenever applicable.  If
	 * toolsenv.sh exists, the E812ToolsEnvSetup.sh script is run instead.  Otherwise
	 * the setting is appended to the script only when it is not already present.
	 */
	private void setJvmLibVariable()
	{
	    // Returns early unless the agent reports the platform as "unix". For any other value the
	    // environment script is never inspected or changed.
	    if(!"unix".equals(platform))
	    {
	        logger.fine("The JVM_LIB variable only applies to Unix platforms, Instance:" + instanceName);
	        return;
	    }
	    logger.log(Level.FINE, "Verifying the JVM_LIB variable is configured correctly for the JVM delivered with the tools release.");
        
        File toolsEnvFile = new File(installPath + File.separator + "system", 
                                            "toolsenv.sh");
        // When toolsenv.sh exists, JVM_LIB is taken as handled there. The method returns here, so
        // nothing is ever appended to the older scripts in that case.
        if(toolsEnvFile.exists())
        {
            logger.finest("JVM_LIB environment variable is configured in toolsenv.sh");
            //run script to update library path in esu.
            File esuToolSetup = new File(installPath + File.separator + "system", 
                                                "E812ToolsEnvSetup.sh");
            if(esuToolSetup.exists()){
                E1AgentUtils.CommandLineReader esuToolSetupReader = E1AgentUtils.CommandLineReader.getInstance(new String[]{esuToolSetup.getAbsolutePath()});
                // A non-zero exit from the setup script is only logged; the method still returns
                // without further work.
                int updateReturn = esuToolSetupReader.getExitCode();
                if(updateReturn!=0)
                    logger.fine("Failed to run E812ToolEnvSetup.sh script. You may need to run this script manually.");
            }
            return;
        }
	    
        // Fall back to the older environment setup scripts
	    File oneWorld = new File(System.getProperty("user.home"));
	    oneWorld = new File(oneWorld, ".oneworld");
	    File dotEnterpriseOne = new File(installPath + File.separator + "SharedScripts", 
	                                     "enterpriseone.sh");
	    File esrvEnvFile = null;
	    // The .oneworld file in the user's home directory takes precedence over
	    // SharedScripts/enterpriseone.sh when both exist.
	    if(oneWorld.exists())
	    {
	        esrvEnvFile = oneWorld;
	    }
	    else if(dotEnterpriseOne.exists())
	    {
	        esrvEnvFile = dotEnterpriseOne;
	    }
	    else
	    {
	        logger.log(Level.WARNING, "Unable to configure the JVM_LIB environment variable because " +
	        		"neither of the configuration files -  {0} or {1} - exist.  This is normal if the " +
	        		"enterprise server was created using server manager, and atypical if the enterprise " +
	        		"server was initially using install program for 8.9 through 8.12", 
	        		new Object[]{oneWorld.getAbsolutePath(), dotEnterpriseOne.getAbsolutePath()});
	        return;
	    }
	    
	    logger.log(Level.FINE, "Configuring the environment setup script {0} for the bundled JVM", 
	            esrvEnvFile.getAbsolutePath());

	    BufferedReader reader = null;
	    boolean jvmLibsFound = false;
	    try
	    {
	        reader = new BufferedReader(new InputStreamReader(new FileInputStream(esrvEnvFile)));
	        String line = "";
	        while((line=reader.readLine()) != null)
	        {
	            // Commented-out lines are skipped, so a disabled JVM_LIB assignment does not count
	            // as configured.
	            if(line.trim().startsWith("#"))
	            {
	                continue;
	            }
	            int jvmIdx = line.indexOf("JVM_LIB");
	            if(jvmIdx != -1)
	            {
	                // Only a line whose text before the first '=' is exactly JVM_LIB counts. A
	                // line such as "export LD_LIBRARY_PATH=$JVM_LIB:..." contains JVM_LIB, but its
	                // left side is "export LD_LIBRARY_PATH", so it is ignored.
	                String[] parts = line.split("=");
	                if(parts[0].trim().equals("JVM_LIB"))
	                {
	                    jvmLibsFound = true;
	                    break;
	                }
	            }
	        }
	    }
	    catch(Exception e)
	    {
	        logger.log(Level.WARNING, MessageFormat.format("An exception occurred while parsing" +
	        		" the environment setup script {0} while looking for the JVM_LIB setting.  " +
	        		"The JVM configuration (and thus LD_LIBRARY_PATH and SHLIB environment " +
	        		"variables) may not be correctly setup.", esrvEnvFile.getAbsolutePath()),
	        		 e);
	        return;
	    }
	    finally
	    {
	        try
	        {
	            reader.close();
	        }
	        catch(Throwable t) {/*ignore*/}
	    }
	    
	    if(jvmLibsFound)
	    {
	        logger.log(Level.FINE, "The JVM_LIB environment variable is already configured in " +
	        		"the file {0};  it is not necessary to re-configure the setting.",
	        		new Object[]{esrvEnvFile.getAbsolutePath()});
	        return;
	    }
	    
	    BufferedWriter writer = null;
	    try
	    {
	        // The script is made writeable first, and writeability is then checked again. A failed
	        // chmod throws SCFException, which the catch below logs.
	        if(!esrvEnvFile.canWrite())
	        {
                chmodUnix(esrvEnvFile.getAbsolutePath(), "0750");
	        }
	        
	        if(!esrvEnvFile.canWrite())
	        {
	            logger.log(Level.WARNING, "Unable to configure the environment setup script " +
	            		"{0} to setup the JVM_LIB parameters for the JVM;  the file could not be made" +
	            		" writeable.  Verify the file is writeable by the OS user {1}", 
	            		new Object[]{esrvEnvFile.getAbsolutePath(), System.getProperty("user.name")});
	            return;
	        }

	        // Read the tools release from ptf.txt
	        version = readEnterpriseServerFile(installPath + File.separatorChar
	                + "system" + File.separatorChar
	                + "bin32" + File.separator + "ptf.txt", true);
	        logger.log(Level.FINE, "Tools Release retrieved from the PTF file is : " + version);                
	        
	        // The file is opened in append mode, so existing script contents are kept and the
	        // setup lines go at the end.
	        writer = new BufferedWriter(new FileWriter(esrvEnvFile, true));
	        // With an empty tools release, nothing is written.
	        if(version.compareToIgnoreCase("") != 0)
	        {
	            String[] versionParts = version.split("\\.");
	            double toolsRelease = Double.parseDouble(versionParts[0] + "." + versionParts[1]);
	            logger.log(Level.FINE, "Tools Release value being compared with 8.98 is : " + toolsRelease);
	            // Tools releases of 8.98 and later get no JVM_LIB lines.
	            if (toolsRelease < 8.98) 
	            {
	               writer.write(getJvmLibSetupScript());
	            } 
	            else
	            {
	               logger.log(Level.WARNING, "Configuration of the script file may not be correct as the version information is not valid.");
	            }
	        }
	    }
	    catch(Exception e)
	    {
	        logger.log(Level.WARNING,
	                   MessageFormat.format("Unable to configure the environment setup " +
	                   		"script {0};  an unexpected exception occurred while appending " +
	                   		"to the script", esrvEnvFile.getAbsolutePath()), e);
	        return;
	    }
	    finally
	    {
	        try
	        {
	            writer.close();
	        }
	        catch(Throwable t) {/*ignore*/}
	    }
	    
	}
	

	/**
	 * creates the backup par for E1.	 
	 * @param backupFolder folder holding the backup, contains the system directory
	 * @param changeNumber number of the cr.
	 */
	private void createParUnix(File backupFolder, String changeNumber) throws Exception
	{
	    // {TOOLSRELEASE}_entserver_{DATE}.jar
	    String backupEntServerJar = E1Agent.getAgent().getComponentsDir().getAbsolutePath()
	                                    + File.separatorChar + version + 
	                                    "_entserver_" + getFormattedDate() + ".jar";
	    // The manifest goes into the backup folder before it is jarred, so it is included in the
	    // archive.
	    createScfManifest(backupFolder.getPath(), changeNumber, version);
	    
	    logger.log(Level.FINER, "Tar-ing backup system.");
		// Tar the directory system
        E1AgentUtils.CommandLineReader tarReader =  
            E1AgentUtils.CommandLineReader.getInstance(new String[]{"tar", "cf", backupFolder.getAbsolutePath() + 
                                          File.separator + "system.tar", backupFolder.getAbsolutePath() + 
                                          File.separator + "system"}); 
        // A failed tar stops the backup before the system directory is touched.
        if (tarReader.getExitCode() != 0)
        {
            logger.log(Level.FINER, "Could not tar the backupSystem correctly" + tarReader.getStdout() + 
                         "\n" + tarReader.getStderr());
            throw new Exception("Could not tar the backupSystem correctly");
        }
		
        // gzip the system.tar
        logger.log(Level.FINER, "G-zipping system.tar"); 
        String tarFilePath = backupFolder.getAbsolutePath() + File.separator + "system.tar";
        E1AgentUtils.CommandLineReader clr = 
            E1AgentUtils.CommandLineReader.getInstance(new String[]{"gzip", tarFilePath});

        // gzip replaces system.tar with system.tar.gz, which is why the rename below looks for the
        // .gz name.
        if (clr.getExitCode() != 0){
            logger.log(Level.FINER, "Could not g-zip the system.tar correctly" + clr.getStdout() + 
                        "\n" + clr.getStderr());
            throw new Exception("Could not g-zip the system.tar correctly" + 
                    tarFilePath);
        }

        //Rename the system.tar.gz to system.Z
        File gzippedTarFile = new File(backupFolder, "system.tar.gz");
        gzippedTarFile.renameTo(new File(backupFolder, "system.Z"));
        
		// removing system directory
        logger.log(Level.FINER, "Deleting backup system directory");
		// This deletion happens only after tar and gzip have both succeeded, so the compressed
		// copy exists before the directory is removed. The jar then holds the compressed copy
		// rather than the raw directory.
		E1AgentUtils.recursiveDelete(new File(backupFolder, "system"));

		// compress the directory.
		E1AgentUtils.createJarFile(backupEntServerJar, backupFolder.getAbsolutePath(), true);
	}

	/**
	 * This method is used to change the permission of this file.
	 * 
	 * @param filePathName
	 * @param permissionString
	 */
	private void chmodUnix(String filePathName, String permissionString) throws SCFException
	{
		// This is a silent no-op for a null path or a non-unix platform.
		if(((filePathName == null) || (platform.equals("unix") == false)))
			return;
    
        logger.log(Level.FINE, "Performing the chmod operation on the file/directory " +
        		"{0} to mode {1}",
        		new Object[]{filePathName, permissionString});
		File file = new File(filePathName);
		//Execute the chmod operation on the file or directory
		E1AgentUtils.CommandLineReader clr = null;
		// A file is changed directly, while a directory is changed recursively with -R.
		if(file.isFile())
		{
			clr = E1AgentUtils.CommandLineReader.getInstance(new String[]{"chmod", permissionString, file.getAbsolutePath()});
		}
		else if(file.isDirectory())
		{
			clr = E1AgentUtils.CommandLineReader.getInstance(new String[]{"chmod", "-R", permissionString, 
												 file.getAbsolutePath()});
		}

		// A non-zero exit is logged with stderr and raised as SCFException 30007.
		if(clr.getExitCode() != 0)
		{
		    String msg = MessageFormat.format(
                "Unable to execute the chmod operation on file {0} to mode {1}}", 
                filePathName, permissionString);
		    logger.log(Level.WARNING, msg);
		    logger.log(Level.WARNING, clr.getStderr());
		    throw new SCFException(SCFException.ENTERPRISE_SERVER_CHMOD_FAILED, msg);
		}
        logger.log(Level.FINE, "Successfully performed the chmod operation on the file/directory " +
                "{0} to mode {1}",
                new Object[]{filePathName, permissionString});
	}	

/**
 * Enterprise Server management service.  Provides operations handling for lifecycle events on an
 * Enterprise Server component.
 */

    /*****************************************************************
     * Replaces the iSeries OneWorld Server on the iSeries server
     * using the SCF Deployment Descriptor file provided.
     * 
     * @param componentPath the name and path to the Component 
     *   Definition file that defines this enterprise Server.
     * @param parPath the path handed on to createParIseries
     * @return true when the component was changed
     ***************************************************************/
    private boolean changeComponentIseries(String componentPath, String parPath) throws Exception {
    	int i=0;
        Boolean done = false;
        // cleared when rollback fails so the extracted files are kept
        boolean deleteSCFFiles = true;
        
        // Drops the first character of installPath, e.g. "/KMOSYS" gives "KMOSYS".
        if (iSsysLib == null)
            // derive the system library from the install path
            iSsysLib = installPath.substring(1);
        final String[] cmdEnv = new String[3];
        cmdEnv[0] = "localhost";
        cmdEnv[1] = "*CURRENT";
        cmdEnv[2] = "*CURRENT";
        final long jobTimeout = 0L;

        ProcessIseriesCommands iSCmds = new ProcessIseriesCommands(cmdEnv, null, null, jobTimeout);

        // create OS400Utils for the object we will be messing with
        OS400Utils iSUtil = new OS400Utils("localhost");

        // create Useful directory strings
        final String systemDir = tempDir.getAbsolutePath() + File.separatorChar + "SYSTEM";
        final String krnlspecDir = tempDir.getAbsolutePath() + File.separatorChar + "KRNLSPEC";
        final String rollbackDir = tempDir.getAbsolutePath() + File.separatorChar + "_bkp";
        final String deleteDir = tempDir.getAbsolutePath() + File.separatorChar + "_ifs";
        final String printQueueDir = installPath + File.separatorChar + "printqueue";
        final String classDir = installPath + File.separatorChar + "CLASSES";
        final String jdeLogFile = classDir + File.separatorChar + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME;
        final String rollbackSystemDir = rollbackDir + File.separatorChar + "SYSTEM";
        final String rollbackKrnlspecDir = rollbackDir + File.separatorChar + "KRNLSPEC";

        // create and populate all commands
        final String CRTSYS = getCrtSaveFileCmd("SYSTEM");
        final String CRTSPEC = getCrtSaveFileCmd("KRNLSPEC");
        final String CPYSYS = getCpyFrmStmfCmd(systemDir, "SYSTEM");
        final String CPYSPEC = getCpyFrmStmfCmd(krnlspecDir, "KRNLSPEC");
        final String CPYRBSYS = getCpyFrmStmfCmd(rollbackSystemDir, "SYSTEM");
        final String CPYRBSPEC = getCpyFrmStmfCmd(rollbackKrnlspecDir, "KRNLSPEC");
        final String DLTSYS = getDltLibCmd(iSsysLib);
        final String RSTRBSYS = getRstRlbkSysLibCmd("SYSTEM");
        final String RSTRBSPEC = getRstRlbkCmd("KRNLSPEC");
        final String MKDIRSYS = getMkDirCmd(installPath);
        final String MKDIRDELETE = getMkDirCmd(deleteDir);
        final String MKDIRROLLBACK = getMkDirCmd(rollbackDir);
        final String MKRSEDIR = getMkDirCmd(deleteDir + File.separatorChar + "INI");
        final String MKPRNQDIR = getMkDirCmd(deleteDir + File.separatorChar + "printqueue");
        final String MKLOGPRPDIR = getMkDirCmd(deleteDir + File.separatorChar + "logProps");
        final String MKINIDIR = getMkDirCmd(configDir);
        final String MKPRNDIR = getMkDirCmd(printQueueDir);
        final String SAVSYS = getSavLibCmd(iSsysLib);
        final String SAVSPEC = getSavCmd(installPath);
        final String CPYRBSYSFRM = getCpyToStmfCmd("SYSTEM", rollbackDir + File.separatorChar + "SYSTEM");
        final String CPYRBSPECFRM = getCpyToStmfCmd("KRNLSPEC", rollbackDir + File.separatorChar + "KRNLSPEC");
        final String MOVPRNQJAR = getMovCmd(printQueueDir, deleteDir + File.separatorChar + "printqueue");
        final String MOVINI = getMovCmd(configDir, deleteDir + File.separatorChar + "INI");
        final String MOVLOGPRPFIL = getMovFileCmd(jdeLogFile, deleteDir + File.separatorChar + "logProps");
        final String MOVPRNQJARREV = getMovCmd(deleteDir + File.separatorChar + "printqueue", printQueueDir);
        final String MOVINIREV = getMovCmd(deleteDir + File.separatorChar + "INI", configDir);
        final String MOVLOGPRPFILREV = getMovFileCmd(deleteDir + File.separatorChar + "logProps" + File.separatorChar
                                                     + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME, classDir);
        final String CHGOWNSYS = getChgOwnCmd(installPath, "ONEWORLD");
        final String CHGOWNPRNQDIR = getChgOwnCmd(printQueueDir, "ONEWORLD");
        final String CHGOWNINIDIR = getChgOwnCmd(configDir, "ONEWORLD");
        
        // Writes iSsysLib into BUILD_VER at position 721, length 10, e.g. CHGDTAARA
        // DTAARA(KMOSYS/BUILD_VER (721 10)) VALUE('KMOSYS').
        final String CHGDTAARA = getChgDtaAraBldVerCmd(iSsysLib, iSsysLib, "721", "10");

        // subsystem name: JDE + the library name without "SYS", or JDE + first 5 + last 3 chars when the
        // library name has no "SYS"; at most 10 chars
        String temp = "JDE";
        String temp2 = "";
        int indexOfs = iSsysLib.indexOf("SYS");
        if( indexOfs == -1 ){
            // With no "SYS", iSsysLib needs at least 5 characters or substring throws. Below 8
            // characters the first five and last three overlap: "ABCDEF" gives "JDEABCDEDEF", cut
            // to "JDEABCDEDE".
            temp2 = temp + iSsysLib.substring(0,5);
            temp2 = temp2 + iSsysLib.substring(iSsysLib.length()-3, iSsysLib.length());
        }else{
            temp2 = temp + iSsysLib.substring(0, indexOfs);
            temp2 = temp2 + iSsysLib.substring(indexOfs+3, iSsysLib.length());
        }
        if (temp2.length() > 10) {
            temp2 = temp2.substring(0, 10);
        }
        final String CRTOWSBS = getCrtOwSbsCmd( temp2, iSsysLib);

        //if null, cant continue
        if (CRTSYS == null || CRTSPEC == null || CPYSYS == null || CPYSPEC == null || DLTSYS == null || MKDIRSYS == null || SAVSYS == null
                || SAVSPEC == null || MKDIRROLLBACK == null || CPYRBSYSFRM == null || CPYRBSPECFRM == null || MKDIRDELETE == null || MOVPRNQJAR == null
                || MOVINI == null || MOVPRNQJARREV == null || MOVINIREV == null || CHGOWNSYS == null || MKRSEDIR == null || MKPRNQDIR == null
                || MKINIDIR == null || CPYRBSYS == null || CPYRBSPEC == null || RSTRBSPEC == null || RSTRBSYS == null || MKPRNDIR == null || CRTOWSBS == null
                || CHGDTAARA == null ) {
            logger.log(Level.WARNING, "Constructing the command strings failed. Component cannot be changed.");
            throw new Exception("Commands cannot be constructed to complete the change component request.");
        }

        logger.log(Level.INFO, "Beginning to backup the iSeries Enterprise Server system code.");
        String[] backupCmds = { CRTSYS, CRTSPEC, MKDIRDELETE, MKPRNQDIR, MKLOGPRPDIR, MOVLOGPRPFIL, MOVPRNQJAR, MKRSEDIR, MOVINI, SAVSYS, SAVSPEC,
                CPYRBSYSFRM, CPYRBSPECFRM };

        // tempDir must be an existing directory: listFiles returns null otherwise and the loop
        // throws. It is cleared before the rollback and delete directories are made inside it.
        File[] deleteTempFiles = tempDir.listFiles();
        for (i = 0; i < deleteTempFiles.length; i++) {
            E1AgentUtils.recursiveDelete(deleteTempFiles[i]);
        }

        // execute the backup commands
        try {
            // The rollback directory must exist before CPYRBSYSFRM and CPYRBSPECFRM copy the save
            // files out to stream files in it.
            iSCmds.setCommandString(MKDIRROLLBACK);
            iSCmds.spawnChildProcess();

            // Both flags are worked out again on every pass, because MOVPRNQJAR and MOVLOGPRPFIL
            // move the files they test. Each MKDIR sits before its MOV in backupCmds, so it is
            // still judged on the state before the move.
            for (int j = 0; j < backupCmds.length; j++) {
                boolean emptyPrntQueue = true;
                boolean properties = true;
                if (iSUtil.objectExists(printQueueDir)) {
                    File prntQues = new File(printQueueDir);
                    File[] contents = prntQues.listFiles();
                    if (contents != null && contents.length > 0) {
                        emptyPrntQueue = false;
                    }
                }

                // false when the log properties file exists
                if (iSUtil.objectExists(jdeLogFile)) {
                    properties = false;
                }

                // print queue commands only for a non-empty queue, log property commands only for an existing file
                if ((!(backupCmds[j].equals(MKPRNQDIR) || backupCmds[j].equals(MOVPRNQJAR)) || !emptyPrntQueue)
                        && (!(backupCmds[j].equals(MKLOGPRPDIR) || backupCmds[j].equals(MOVLOGPRPFIL)) || !properties)) {
                    iSCmds.setCommandString(backupCmds[j]);
                    iSCmds.spawnChildProcess();
                }

            }
        }
        catch (Exception e) {
            logger.log(Level.WARNING, "Backup of existing system failed: " + this.componentName);
            throw new Exception("Backup of existing system failed. State of component '" + this.componentName + "' is unchanged."
                                + "Reason: " + e.getMessage());
        }

        // commands for the change; the last three sets restore the pre-install state of the instance on failure
        String[] dropSysCmds = { DLTSYS, CRTSYS, CPYSYS };
        String[] copySysAsRestoreCmds = { CRTSPEC, CPYSPEC, MKDIRSYS, CHGOWNSYS };
        String[] createLogPropCmds = { MKPRNDIR, MOVPRNQJARREV, MOVLOGPRPFILREV, CHGOWNPRNQDIR,
                MKINIDIR, MOVINIREV, CHGOWNINIDIR};
        String[] rollbackBackupCmds = { CRTSPEC, CRTSYS, CPYRBSYS, CPYRBSPEC, MKDIRSYS, CHGOWNSYS, RSTRBSPEC, RSTRBSYS };
        String[] cleanupCmds = { MOVPRNQJARREV, CHGOWNPRNQDIR, MOVINIREV, CHGOWNINIDIR };
        String[] restoreCmds = { CRTSYS, CPYRBSYS, RSTRBSYS };

        //throw the command stuff into a ProcessIseriesCommands
        ProcessIseriesCommands iSChangeCmds = new ProcessIseriesCommands(cmdEnv, null, null, jobTimeout);

        logger.log(Level.INFO, "Beginning to replace the iSeries Enterprise Server system.");
        // lastCmd is 1 plus the number of steps finished, so it names the step in progress when an
        // exception is thrown. rollbackChangeIseries uses it to choose which of its command sets
        // apply, so every added, removed or skipped step must keep the counting in line. A full
        // run ends at 19, or 18 when no saved log properties file exists, because that step
        // continues without counting.
        int lastCmd = 1; // place holder for the last command executed.
        try {
            // extract the archive
            extractComponent(componentPath, tempDir.getAbsolutePath(), true);
            Object systemName = null;
            if((systemName = E1AgentUtils.extractXMLValue(tempDir.getAbsolutePath()
                    + File.separatorChar + "scf-manifest.xml",
                                "/scf-manifest/@saved_system", "java.lang.String", null)) != null) {
                // The saved system name is spliced into the RSTLIB and RST command strings, so it
                // must pass the library name rules first.
                if (!isLibraryName((String)systemName)) {
                    String err = "The name of the saved system in the scf-manifest.xml file is not a valid library name.  Cannot continue.";
                    logger.log(Level.WARNING, err);
                    throw new Exception( err );
                }
                iSsavSysLib = (String)systemName;                    
            } else {
                String err = "Unable to retrieve the name of the saved system from the scf-manifest.xml file.  Cannot continue.";
                logger.log(Level.WARNING, err);
                throw new Exception( err );
            }

            // if no exception thrown, archive has already been extracted to
            // temp dir
            lastCmd++;

            for (int j = 0; j < dropSysCmds.length; j++) {
                iSChangeCmds.setCommandString(dropSysCmds[j]);
                iSChangeCmds.spawnChildProcess();
                lastCmd++;
            }

            // restore the system library from the archive
            iSChangeCmds.setCommandString(getRstSysLibCmd("SYSTEM"));
            iSChangeCmds.spawnChildProcess();

            // create the OneWorld subsystem if it is missing
            if( !iSUtil.objectExists("/QSYS.LIB/"+iSsysLib+".LIB/"+temp2+".SBSD") )  {
                String[] libLstC = new String[1];
                libLstC[0] = iSsysLib;
                iSChangeCmds.setLibrarys(libLstC);
                iSChangeCmds.setCommandString(CRTOWSBS);
                iSChangeCmds.spawnChildProcess();
            }	            

	        // set the build version data area
	        iSChangeCmds.setLibrarys(null);
	        iSChangeCmds.setCommandString(CHGDTAARA);
	        iSChangeCmds.spawnChildProcess();
	        	        
            lastCmd++;

            // delete the old files
            iSUtil.deleteIFSDir(installPath);
            lastCmd++;

            // copy in the KRNLSPEC save file and recreate the install directory
            for (int j = 0; j < copySysAsRestoreCmds.length; j++) {
                iSChangeCmds.setCommandString(copySysAsRestoreCmds[j]);
                iSChangeCmds.spawnChildProcess();
                lastCmd++;
            }

            // Same reason as the RSTLIB above. The saved directory '/'+iSsavSysLib is restored
            // under '/'+iSsysLib, e.g. OBJ(('/E920SYS' *INCLUDE '/KMOSYS')).
            iSChangeCmds.setCommandString(getRstCmd("KRNLSPEC"));
            iSChangeCmds.spawnChildProcess();
            lastCmd++;

            // restore the saved print queue, log properties and ini files
            for (int j = 0; j < createLogPropCmds.length; j++) {

                // Print queue steps run only if the backup saved a print queue. A skipped step is
                // still counted so lastCmd keeps the same step numbers.
                if ((!createLogPropCmds[j].equals(MKPRNDIR) && !createLogPropCmds[j].equals(MOVPRNQJARREV))
                    || iSUtil.objectExists(deleteDir + File.separatorChar + "printqueue")) {
                    // CHGOWNPRNQDIR is counted but not run when MKPRNDIR did not create the print
                    // queue directory.
                    if (createLogPropCmds[j].equals(CHGOWNPRNQDIR) && !iSUtil.objectExists(printQueueDir)) // dont chgown if printqueue
                        // doesnt exist
                        lastCmd++;
                    else {
                        // Any config directory already there is removed, so MKINIDIR makes an
                        // empty one and MOVINIREV leaves only the saved ini files in it.
                        if (createLogPropCmds[j].equals(MKINIDIR) && iSUtil.objectExists(configDir)) { // delete inidir
                        	iSUtil.deleteIFSDir(configDir);
                        }

                        // With no saved log properties file there is nothing to move back. This
                        // step is skipped without counting.
                        if (createLogPropCmds[j].equals(MOVLOGPRPFILREV)
                            && !iSUtil.objectExists(deleteDir + File.separatorChar + "logProps" + File.separatorChar + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME)) {
                            continue;
                        }
                        else if (createLogPropCmds[j].equals(MOVLOGPRPFILREV)) {
                            // put the saved log properties file back in CLASSES, replacing the one there
                            if (iSUtil.objectExists(jdeLogFile)) {
                            	// The log properties file restored from KRNLSPEC is removed so the
                            	// saved one can take its place.
                            	iSUtil.deleteIFSFile(jdeLogFile);
                            }
                        }
                        iSChangeCmds.setCommandString(createLogPropCmds[j]);
                        iSChangeCmds.spawnChildProcess();
                        lastCmd++;
                    }
                }
                else {
                    lastCmd++;
                }
            }

            // This reads the version from before the change and must run before the line below
            // replaces it. version must not be null here.
            if(isPreScfEnterpriseServer(version))
            	createParIseries(rollbackDir, parPath);

            // read the installed version from the PTF member
            version = readEnterpriseServerFile("/QSYS.LIB/"+iSsysLib+".LIB/LOG.FILE/PTF.MBR", true);

            done = true;
            return done;

        }catch (Exception e) {

            boolean rollbackSuccess = false;
            rollbackSuccess = rollbackChangeIseries(rollbackBackupCmds, cleanupCmds, restoreCmds, lastCmd, e.getMessage()); // pass in lastCmd and
            // command sets to perform appropriate actions
            if (rollbackSuccess) {
                String err = "Change FAILED - Rollback SUCCESS! Instance '" + super.instanceName + "' restored to state prior to change execution.";
                logger.log(Level.INFO, err);
                throw new Exception(err);
            }
            else {
                // The extracted component, the _bkp save streams and the _ifs files are kept in
                // tempDir for a manual restore. They are deleted otherwise.
                deleteSCFFiles = false;
                if (lastCmd != 18) {
                    createParIseries(rollbackDir, parPath);
                }
                final String ERROUT = "Change and Rollback FAILED! Restore instance '" + this.instanceName + "', component available in directory: "
                        + E1Agent.getAgent().getComponentsDir().getAbsolutePath();
                logger.log(Level.WARNING, ERROUT);
                throw new Exception(ERROUT);
            }

        }
       finally {
            if (iSChangeCmds != null) {
                iSChangeCmds.cleanUp();
            }
            if (iSCmds != null) {
                iSCmds.cleanUp();
            }
            if (iSUtil != null) {
                iSUtil.cleanUp();
            }

            // Reached on success and after a successful rollback; then tempDir is emptied again.
            if (deleteSCFFiles) {
                File[] tempDirFiles = tempDir.listFiles();
                for (i = 0; i < tempDirFiles.length; i++) {
                	E1AgentUtils.recursiveDelete(tempDirFiles[i]);
                }
            }
        }
    }

    /**
     * Returns a CRTSAVF command
     *
     * @param file
     *            the name of the saved file to create
     * @return a CRTSAVF command to create the save file
     */
    private String getCrtSaveFileCmd(String file) {
        // The literal is never null, so this never returns null. The same holds for the other
        // literal checks below.
        if ("QTEMP" != null)
            return "CRTSAVF FILE(QTEMP/" + file + ")";
        return null;
    }

    /**
     * Returns a CPYFRMSTMF command
     *
     * @param fromFile
     *            the IFS path of the stream file to copy
     * @param schema
     *            the name of the save file in QTEMP to copy into
     * @return a CPYFRMSTMF command to copy the stream file into the save file
     */
    private String getCpyFrmStmfCmd(String fromFile, String schema) {
        if (iSsysLib != null && "QTEMP" != null)
            return "CPYFRMSTMF FROMSTMF('" + fromFile + "') TOMBR('/QSYS.LIB/" + "QTEMP" + ".LIB/" + schema + ".FILE') MBROPT(*REPLACE) CVTDTA(*NONE)";
        return null;
    }

    /**
     * Returns a DLTLIB command for iSeries
     *
     * @param library
     *            the name of the library to delete
     * @return a DLTLIB command to delete the library
     */
    private String getDltLibCmd(String library) {
        if (library != null) {
            return "DLTLIB LIB(" + library + ")";
        }
        return null;
    }

    /**
     * Returns the RSTLIB command for OS400 that restores the saved system library into the system library
     *
     * @param schema
     *            the name of the save file in QTEMP
     * @return a string of the restore command
     */
    private String getRstSysLibCmd(String schema) {
        if (iSsysLib != null && "QTEMP" != null) {
            // Restores the library saved as iSsavSysLib under the name iSsysLib.
            return "RSTLIB SAVLIB(" + iSsavSysLib + ") DEV(*SAVF) SAVF(" + "QTEMP" + "/" + schema + ") " + "MBROPT(*ALL) " + "ALWOBJDIF(*ALL) "
                    + "RSTLIB(" + iSsysLib + ")";
        }
        return null;
    }

    /**
     * Returns the RSTLIB command for OS400 that restores the backed up system library
     *
     * @param schema
     *            the name of the save file in QTEMP
     * @return a string of the restore command
     */
    private String getRstRlbkSysLibCmd(String schema) {
        if (iSsysLib != null && "QTEMP" != null) {
            // The backup saved iSsysLib itself, so the saved and restored names are the same.
            return "RSTLIB SAVLIB(" + iSsysLib + ") DEV(*SAVF) SAVF(" + "QTEMP" + "/" + schema + ") " + "MBROPT(*ALL) " + "ALWOBJDIF(*ALL) "
                    + "RSTLIB(" + iSsysLib + ")";
        }
        return null;
    }

    /**
     * Returns the RST command for OS400 that restores the saved system directory into the install directory
     *
     * @param schema
     *            the name of the save file in QTEMP
     * @return a string of the restore command
     */
    private String getRstCmd(String schema) {
        if (iSsysLib != null && "QTEMP" != null) {
            return "RST DEV('/QSYS.LIB/" + "QTEMP" + ".LIB/" + schema + ".FILE') OBJ((" + "'/" + iSsavSysLib + "' *INCLUDE '/" + iSsysLib + "'"
                    + ")) ALWOBJDIF(*ALL)";
        }
        return null;
    }

    /**
     * Returns the RST command for OS400 that restores the backed up install directory
     *
     * @param schema
     *            the name of the save file in QTEMP
     * @return a string of the restore command
     */
    private String getRstRlbkCmd(String schema) {
        if (iSsysLib != null && "QTEMP" != null) {
            return "RST DEV('/QSYS.LIB/" + "QTEMP" + ".LIB/" + schema + ".FILE') OBJ((" + "'/" + iSsysLib + "' *INCLUDE '/" + iSsysLib + "'" + ")) ALWOBJDIF(*ALL)";
        }
        return null;
    }

    /**
     * Returns an MKDIR OS400 compliant command
     *
     * @param name
     *            name of directory to make
     * @return a string corresponding to an OS400 MKDIR command
     */
    private String getMkDirCmd(String name) {
        return "MKDIR DIR('" + name + "')";
    }

    /**
     * Returns the SAVLIB OS400 command
     *
     * @param libName
     *            the name of the EnterpriseOne system library
     * @return the OS400 command string that saves the library into the SYSTEM save file
     */
    private String getSavLibCmd(String libName) {
        if ("SYSTEM" != null && "QTEMP" != null) {
            return "SAVLIB LIB(" + libName + ") DEV(*SAVF) SAVF(" + "QTEMP" + "/" + "SYSTEM" + ") DTACPR(*YES)";
        }
        return null;
    }

    /**
     * Returns the save command for iSeries
     *
     * @param OnewDir
     *            the name of the root objects directory
     * @return a save command to back up the directory into the KRNLSPEC save file
     */
    private String getSavCmd(String OnewDir) {
        if ("KRNLSPEC" != null && "QTEMP" != null)
            return "SAV DEV('/QSYS.LIB/" + "QTEMP" + ".LIB/" + "KRNLSPEC" + ".FILE') OBJ(('" + OnewDir + "'))";
        return null;
    }

    /**
     * Returns a CPYTOSTMF command
     *
     * @param fileName
     *            the name of the file to copy out from
     * @param copyOutObj
     *            the object to copy out to
     * @return the CPYTOSTMF command
     */
    private String getCpyToStmfCmd(String fileName, String copyOutObj) {
        if ("QTEMP" != null)
            return "CPYTOSTMF FROMMBR('/qsys.lib/" + "QTEMP" + ".LIB/" + fileName + ".FILE') TOSTMF('" + copyOutObj + "')";
        return null;
    }

    /**
     * Returns a MOV command for the contents of a directory
     *
     * @param oldLoc
     *            the directory to move from
     * @param newLoc
     *            the directory to move to
     * @return a MOV command moving all objects of the directory
     */
    private String getMovCmd(String oldLoc, String newLoc) {
        // Moves the directory's contents, not the directory, so the target directory must already
        // exist; each MOV here follows its MKDIR.
        return "MOV OBJ('" + oldLoc + "/*') TODIR('" + newLoc + "')";
    }

    /**
     * Returns a MOV command for a single file
     *
     * @param oldLoc
     *            the file to move
     * @param newLoc
     *            the directory to move to
     * @return a MOV command moving the file
     */
    private String getMovFileCmd(String oldLoc, String newLoc) {
        return "MOV OBJ('" + oldLoc + "') TODIR('" + newLoc + "')";
    }

    /**
     * Returns a CHGOWN command
     *
     * @param object
     *            the IFS path of the object to change ownership on
     * @param owner
     *            the new owner
     * @return a CHGOWN command
     */
    private String getChgOwnCmd(String object, String owner) {
        if (object != null && owner != null) {
            // RVKOLDAUT(*NO) leaves the old owner's authority in place.
            return "CHGOWN OBJ('" + object + "') NEWOWN(" + owner + ") RVKOLDAUT(*NO)";

        }
        return null;
    }

    /**
     * Returns a CRTUSRPRF command
     *
     * @param prfName
     *            the user profile name
     * @param password
     *            the password for the user profile
     * @param usrClass
     *            the user class
     * @param text
     *            the text for the user profile
     * @param spc_autht
     *            SPCAUT parm
     * @return A CRTUSRPRF command for the iSeries
     */
    private String getCrtUsrPrfCmd(String prfName, String password, String usrClass, String text, String[] spc_autht) {
        if (prfName != null && password != null && usrClass != null && text != null && spc_autht != null) {

            // An empty spc_autht leaves authString null and yields "SPCAUT(null)".
            // {"*JOBCTL","*SPLCTL"} gives "SPCAUT(*JOBCTL *SPLCTL)".
            String authString = null;
            for (int i = 0; i < spc_autht.length; i++) {
                if (i == 0) {
                    authString = spc_autht[i];
                }
                else {
                    authString = authString + " " + spc_autht[i];
                }
            }

            return "CRTUSRPRF  USRPRF(" + prfName + ") " + "PASSWORD(" + password + ") " + "USRCLS(" + usrClass + ") " + "TEXT(" + text + ") "
                    + "SPCAUT(" + authString + ")";
        }
        return null;

    }

    /**
     * Returns a CRTJOBD command
     *
     * @param jobD
     *            the name of the job description
     * @param libS
     *            the libraries of the initial library list
     * @return the command to create the job description
     */
    private String getCrtJobDCmd(String jobD, String[] libS) {
        if (jobD != null && libS != null) {

            // An empty libS yields "INLLIBL(null)"; {"A","B"} gives "INLLIBL(A B)".
            String libString = null;
            for (int i = 0; i < libS.length; i++) {
                if (i == 0) {
                    libString = libS[i];
                }
                else {
                    libString = libString + " " + libS[i];
                }
            }

            return "CRTJOBD JOBD(" + jobD + ") " + "INLLIBL(" + libString + ") JOBMSGQFL(*WRAP)";

        }
        return null;
    }

    /**
     * Returns a command to grant object authority
     *
     * @param obj
     *            the object to grant public *USE authority
     * @return the OS400 command string to grant public access
     */
    private String getGrtObjAutPgmCmd(String obj) {
        if (obj == null)
            return null;
        return "GRTOBJAUT OBJ(" + obj + ") OBJTYPE(*PGM) USER(*PUBLIC) AUT(*USE)";
    }

    /**
     * Returns a command to change the BUILD_VER data area
     *
     * @param lib
     *            the library storing the data area
     * @param value
     *            the value to put in the data area
     * @param pos
     *            the starting position within the data area
     * @param len
     *            the length of data to put in the area
     * @return the OS400 command string to change the specified data area
     */
    private String getChgDtaAraBldVerCmd(String lib, String value, String pos, String len) {
        if (lib != null && value != null) {
            return "CHGDTAARA DTAARA(" + lib + "/BUILD_VER (" + pos + " " + len + ")) VALUE('" + value + "')";
        }
        return null;
    }

    /**
     * Returns a command to create a subsystem
     *
     * @param owSubsys
     *            the name of the subsystem
     * @param libName
     *            the system library
     * @return the OS400 command string to create a subsystem
     */
    private String getCrtOwSbsCmd(String owSubsys, String libName) {
        if (owSubsys != null && libName != null) {
            return "CRTOWSBS SUBSYSTEM(" + owSubsys + ") SYSLIB(" + libName + ")";
        }
        return null;
    }

    /**
     * Returns a command to grant object authority
     *
     * @param obj
     *            the object to grant public *USE authority
     * @return the OS400 command string to grant public access
     */
    private String getGrtObjAutUsrPrfCmd(String obj) {
        if (obj == null)
            return null;
        return "GRTOBJAUT OBJ(" + obj + ") OBJTYPE(*USRPRF) USER(*PUBLIC) AUT(*USE)";
    }

    /**
     * Returns the EnterpriseServer.version
     *
     * @return String the version
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * Sets the EnterpriseServer.version
     *
     * @param version
     *            String to set the this.version with
     */
    public void setVersion(String version) {
        this.version = version;
    }


    // -----CHANGE COMPONENT CHAIN UTILITY CONVENIENCE METHODS---------
    // true for SP1, SP2 and 8.93 - 8.96 versions
    private boolean isPreScfEnterpriseServer(String version2) {
        // A version matches on any substring, so "SP12" counts through "SP1" and "8.96.1" through
        // "8.96". A null version throws.
        if (version2.indexOf("SP1") != -1 || version2.indexOf("SP2") != -1 || version2.indexOf("8.93") != -1 || version2.indexOf("8.94") != -1
                || version2.indexOf("8.95") != -1 || version2.indexOf("8.96") != -1)
            return true;
        else
            return false;
    }

    // checks the name against the OS400 library naming rules
    private static boolean isLibraryName(String name) {
        // The first character must be a letter, $, # or @, with at most 10 characters in all.
        // "KMOSYS" passes, while "1ABC" and an 11-character name fail.
        return name != null && name.matches("[A-Za-z$#@][A-Za-z0-9$#@_.]{0,9}");
    }

    private String getFormattedDate() {
        // Spaces become underscores and colons become dots, e.g. "10:15:30" becomes "10.15.30", so
        // the result can be used in a file name.
        String timeStamp = (new Date()).toString();
        timeStamp = timeStamp.replaceAll(" ", "_");
        timeStamp = timeStamp.replaceAll(":", ".");
        return timeStamp;
    }

	
	/**
	 * Creates the scripts used to start and stop the enterprise server.   The scripts are 
	 * located in a directory named <i>SharedScripts</i> under the install path, which is created if it does not exist.
	 * Two scripts are created named <i>startEntServer.sh</i> and <i>stopEntServer.sh</i>.
	 * @throws SCFException
	 */
	private void createUnixEntServerScripts() throws SCFException{
		File sharedScriptsDir  = new File(installPath, "SharedScripts");
		logger.log(Level.FINER, "Creating, if necessary, the scripts directory for instance {0} in location {1}",
				new Object[]{getInstanceName(), sharedScriptsDir.getAbsolutePath()});
		
		/*
		 *If the shared scripts directory does not exist then create it.
		 */
		if(!sharedScriptsDir.isDirectory()){
			
			logger.log(Level.FINE, "The scripts directory {0} does not exist, attempting to create.",
					new Object[] {sharedScriptsDir.getAbsolutePath()});
			
			if(!sharedScriptsDir.mkdirs()){
				String message = MessageFormat.format("Unable to create the scripts directory {0} for instance {1};  Verify the operating system permisisons granted to the user {2}",
						sharedScriptsDir.getAbsolutePath(), getInstanceName(), System.getProperty("user.name"));
				logger.log(Level.WARNING, message);
				throw new SCFException(SCFException.ENTERPRISE_SERVER_CREATE_SCRIPTS_DIRECTORY_FAILED, message);
			}
			// Permissions are set only on a directory created here; an existing directory keeps
			// its mode.
			this.chmodUnix(sharedScriptsDir.getAbsolutePath(), "0750");
			logger.log(Level.FINE, "Successfully created the scripts directory {0}.",
					new Object[]{sharedScriptsDir.getAbsolutePath()});
		}
		
		File enterpriseOneScript = new File(sharedScriptsDir,"enterpriseone.sh");
		File oneworldFile = new File(System.getProperty("user.home"), ".oneworld");
		File profileFile = new File(System.getProperty("user.home"), ".profile");
		
		/*
		 * If the enterpriseone.sh script is owned by a user other than the one running the
		 * server manager agent then generate an error.  The server start and stop
		 * scripts cannot be created for an install not owned by the server manager user.
		 */
		String fileOwner = E1AgentUtils.getFileOwner(enterpriseOneScript);
		String userName = System.getProperty("user.name");
		// A null owner does not block registration; only an owner that differs from the agent's
		// user.name stops it.
		if(fileOwner != null && !fileOwner.equals(userName)){
			String message = "Unable to register the enterprise server instance:  the user running the Server Manager agent does not own"
				+" the enterprise server installation. The user running the agent is '"+userName+"', the enterprise server file owner is '"
				+fileOwner+"'";
			logger.warning(message);
			throw new SCFException(SCFException.ENTERPRISE_SERVER_CREATE_START_SCRIPT_FAILED, message);
		}

		/*
		 *Start All ES script creation
		 */
		File startScript = new File(sharedScriptsDir,"startEntServer.sh");
		// The script is written only when it is absent, so an existing file is kept as is.
		// checkUnixScripts deletes both scripts first so they are always regenerated.
		if (!startScript.exists()) {
			logger.log(Level.FINE, "The script {0} used to start the enterprise server does not exist in location {1}, it will be created",
					new Object[]{startScript.getName(), sharedScriptsDir.getAbsolutePath()});
			
			try{
				startScript.createNewFile();
				FileWriter writer = new FileWriter(startScript);
				
				writer.write("#!/bin/ksh\n");
				writer.write("# Do not modify these scripts [startEntServer.sh and stopEntServer.sh] directly,\n");
				writer.write("# they are dynamically created each time the server is started using server manager.\n");
				writer.write("# \n");
				
				File startExtras = new File(sharedScriptsDir, "startExtras.sh");
				writer.write("# If you wish to include additional scripts or settings create a file named 'startExtras.sh'\n");
				writer.write("# and place it in this directory.\n");
				writer.write("if [ -f " + startExtras.getAbsolutePath() + " ]; then\n");
				writer.write("    . " + startExtras.getAbsolutePath() + "\n");
				writer.write("fi\n");
				
				
				//The users .profile file is searched for a call to the db2profile script and if 
				//	one is found we include it (if it exists) in the start script
				if(profileFile.exists() && profileFile.canRead()){
					logger.log(Level.FINER, "Searching the .profile located in {0} to find a call to db2profile",
							new Object[]{profileFile.getAbsolutePath()});
					BufferedReader reader = null;
					String db2profileCall = null;
					try{
						reader = new BufferedReader(new FileReader(profileFile));
						String line = reader.readLine();
						while(line != null){
							// The first line that matches wins, and group 1 runs from the non-word
							// character after the last dot-word up to "db2profile". For example,
							// ". /home/db2inst1/sqllib/db2profile" yields
							// "/home/db2inst1/sqllib/db2profile" once trimmed. If the path itself
							// holds a dot, the capture starts after the last dot that still lets
							// the pattern match.
							if(line.matches(".*\\.\\w*(\\W.*db2profile).*")){
								Matcher matcher = Pattern.compile(".*\\.\\w*(\\W.*db2profile).*").matcher(line);
								if(matcher.matches()){
									db2profileCall = matcher.group(1).trim();
									break;
								}
							}
							line = reader.readLine();
						}
						
						if(db2profileCall != null){
							logger.log(Level.FINER, "Detected a call to the db2profile script {0}", new Object[]{db2profileCall});
							File db2profileFile = new File(db2profileCall);
							if(db2profileFile.exists()){
								writer.write("# A call to the db2profile script was detected.  The script will be included\n");
								writer.write("if [ -f " + db2profileFile.getAbsolutePath() + " ]; then\n");
								writer.write(" . " + db2profileFile.getAbsolutePath() + "\n");
								writer.write("fi\n");
							}else{
								logger.log(Level.FINER, "The detected call to db2profile was to a script {0} that does not appear to exist.  It will be ignored.",
										new Object[]{db2profileFile.getAbsolutePath()});
							}
						}
					}catch(Throwable t){
						//Non-fatal
						writer.write("# Server Manager caught an exception while parsing the users .profile looking for \n");
						writer.write("# calls to db2profile;  if db2profile is setup in the .profile script it may need\n");
						writer.write("# to be added to the startExtras.sh manually\n"); 
						logger.log(Level.WARNING, "Caught an exception while parsing the users .profile looking for calls" +
								" to db2profile;  if db2profile is setup in the .profile script it may " +
								"need to be added to the startExtras.sh manually", t);
					}finally{
						if(reader != null){
							try{reader.close();}catch(Throwable t){}
						}
					}
				}

				// Every line is dot-sourced into one ksh process, so the order matters:
				// startExtras.sh, then db2profile, then the environment script, then
				// RunOneWorld.sh. Settings from a later script override those from an earlier one.
				if(enterpriseOneScript.exists()){
					writer.write("cd "+ sharedScriptsDir.getAbsolutePath() + "\n");
					writer.write(". "+ enterpriseOneScript.getAbsolutePath() +"\n");
				}else if(oneworldFile.exists()){
					writer.write("cd "+ oneworldFile.getParentFile().getAbsolutePath()+"\n");
					writer.write(". "+oneworldFile.getAbsolutePath()+"\n");
				}else{
					writer.write("# Could not find the SharedScripts/enterpriseone.sh or ~/.oneworld\n");
					writer.write("# Including these scripts [startEntServer.sh and stopEntServer.sh] may be necessary in order to setup the \n");
					writer.write("# environment properly for the enterprise server \n");
					logger.log(Level.WARNING, "Unable to find the location of the " +
							"enterpriseone.sh script in {0} (8.11SP1 or later) " +
							"or the .oneworld file in {1};" +
							"  the start and stop scripts may not set the enterprise server environment property",
							new Object[]{enterpriseOneScript.getAbsolutePath(), oneworldFile.getAbsolutePath()});
				}
				
				// RunOneWorld.sh is sourced relative to system/bin32, so this cd must come
				// directly before it.
				writer.write("cd " + installPath + File.separator + "system" + File.separator + "bin32" + "\n");
				writer.write(". ./RunOneWorld.sh\n");
				writer.write("cd " + sharedScriptsDir.getAbsolutePath() + "\n");
				writer.flush();
				writer.close();
				
				logger.log(Level.FINE, "Successfully created and saved the script used to start the enterprise server as {0}",
						new Object[]{startScript.getAbsolutePath()});
				
			}catch(Throwable t){
				String message = MessageFormat.format("Unable to create the start script {0} in location {1};  verify the operating" +
						" system user {2} has appropriate permisisons to create this file}",
						startScript.getName(), sharedScriptsDir.getAbsolutePath(), System.getProperty("user.name"));
				logger.log(Level.WARNING, message);
				throw new SCFException(SCFException.ENTERPRISE_SERVER_CREATE_START_SCRIPT_FAILED, message, t);
			}
		}
		
		/*
		 *Create Stop Script
		 */
		File stopScript = new File(sharedScriptsDir,"stopEntServer.sh");
		if (!stopScript.exists()) {
			logger.log(Level.FINE, "The script {0} used to stop the enterprise server does not exist in location {1}, it will be created",
					new Object[]{stopScript.getName(), sharedScriptsDir.getAbsolutePath()});
			
			try{
				stopScript.createNewFile();
				FileWriter writer = new FileWriter(stopScript);
				
				writer.write("#!/bin/ksh\n");
				writer.write("# Do not modify these scripts [startEntServer.sh and stopEntServer.sh] directly,\n");
				writer.write("# they are dynamically created each time the server is started using server manager.\n");
				writer.write("# \n");
				
				File stopExtras = new File(sharedScriptsDir, "stopExtras.sh");
				writer.write("# If you wish to include additional scripts or settings create a file named 'stopExtras.sh'\n");
				writer.write("# and place it in this directory.\n");
				writer.write("if [ -f " + stopExtras.getAbsolutePath() + " ]; then\n");
				writer.write("    . " + stopExtras.getAbsolutePath() + "\n");
				writer.write("fi\n");
				
				// The environment lookup matches the start script, so both scripts source the same
				// file: enterpriseone.sh is preferred over ~/.oneworld.
				if(enterpriseOneScript.exists()){
					writer.write("cd "+ sharedScriptsDir.getAbsolutePath() + "\n");
					writer.write(". "+ enterpriseOneScript.getAbsolutePath() +"\n");
				}else if(oneworldFile.exists()){
					writer.write("cd "+ oneworldFile.getParentFile().getAbsolutePath()+"\n");
					writer.write(". "+oneworldFile.getAbsolutePath()+"\n");
				}else{
					writer.write("# Could not find the SharedScripts/enterpriseone.sh or ~/.oneworld\n");
					writer.write("# Including these scripts [startEntServer.sh and stopEntServer.sh] may be necessary in order to setup the \n");
					writer.write("# environment properly for the enterprise server \n");
					logger.log(Level.WARNING, "Unable to find the location of the " +
							"enterpriseone.sh script in {0} (8.11SP1 or later) " +
							"or the .oneworld file in {1};" +
							"  the start and stop scripts may not set the enterprise server environment property",
							new Object[]{enterpriseOneScript.getAbsolutePath(), oneworldFile.getAbsolutePath()});
				}
				
				writer.write("cd " + installPath + File.separator + "system" + File.separator + "bin32" + "\n");
				writer.write(". ./EndOneWorld.sh\n");
				writer.write("cd " + sharedScriptsDir.getAbsolutePath() + "\n");
				writer.flush();
				writer.close();
				
				logger.log(Level.FINE, "Successfully created and saved the script used to stop the enterprise server as {0}",
						new Object[]{stopScript.getAbsolutePath()});
				
			}catch(Throwable t){
				String message = MessageFormat.format("Unable to create the stop script {0} in location {1};  verify the operating" +
						" system user {2} has appropriate permisisons to create this file}",
						stopScript.getName(), sharedScriptsDir.getAbsolutePath(), System.getProperty("user.name"));
				logger.log(Level.WARNING, message);
				throw new SCFException(SCFException.ENTERPRISE_SERVER_CREATE_START_SCRIPT_FAILED, message, t);
			}
		}
		
		/*
		 *Apply permissions for each of the scripts 
		 */
		this.chmodUnix(startScript.getAbsolutePath(), "0750");
		this.chmodUnix(stopScript.getAbsolutePath(), "0750");
	}
	
	/*
	 * Rewrites the file at path, replacing the value after '=' on every line that starts with key.
	 */
	private void configureFile(String path, String key, String value) throws Exception{
		File file = new File(path);
		// The copy goes to a file named "temp" in the same directory, so it can replace the
		// original by rename.
		File tempFile = new File(file.getParent(), "temp");
		
		if(!file.exists()){
			logger.warning("File '"+file.getAbsolutePath()+"' does not exist  for instance '"+ instanceName +"'");
			return;
		}
		BufferedReader buffReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
		java.io.BufferedWriter buffWriter = new BufferedWriter(new FileWriter(tempFile));
		
		String line = "";
		while((line = buffReader.readLine()) != null){
			if(line.startsWith(key)){
				int spot = line.indexOf("=");
				if(spot != -1){
					String newLine = line.substring(0, spot+1)+value;
					buffWriter.write(newLine+"\n");
				}else buffWriter.write(line+"\n");
			}else buffWriter.write(line+"\n");
		}
		buffWriter.close();
		buffReader.close();
		
		// The original must be deleted before the rename, or the rename may not replace it.
		file.delete();
		tempFile.renameTo(file);
	}

	/*
	 *This method goes through the appropriate teardown for a specific commit point passed in.
	 */
	private boolean rollbackChangeIseries(String[] fullRollbackCommands, String[] libraryCommands, String[] moveCommands, int commitPoint, String errorCode) {
		boolean rollbackSuccess = false;
		// The library list and user profile are the current ones, and the timeout is 0.
		String libPath = "*CURRENT";
		String currUserProfile = "*CURRENT";
		ProcessIseriesCommands isrCmds = null;
		OS400Utils ibmI = new OS400Utils("localhost");
		String[] params = {"localhost", libPath, currUserProfile};
		long timeout = 0L;
		
		String instancePrintqueueLib = libraryCommands[0];
		String sharedPrintqueueLib = libraryCommands[1];
		
		isrCmds = new ProcessIseriesCommands(params, null, null, timeout);
		
		try{
			switch(commitPoint){
				case 1:
					logger.log(Level.INFO, "No rollback, extract component failed. Commit point is: "+commitPoint);
					rollbackSuccess = true;
					break;
				case 2:
					logger.log(Level.INFO, "System library delete failure. Attempting to rollback. Commit point is: "+commitPoint);
					if("CPF2161".equalsIgnoreCase(errorCode)){
						for(int i=0; i<moveCommands.length; i++){
							isrCmds.setCommandString(moveCommands[i]);
							isrCmds.spawnChildProcess();
						}
					}else{
						logger.info("Delete failed with code '"+errorCode+"'.  Usual cause is the library is locked.");
					}
					for(int i=0; i<libraryCommands.length; i++){
						// Each print queue library command is skipped when its printqueue object
						// is not present. The instance check reads tempDir, so tempDir must be set
						// before commit points 2 to 5.
						if(libraryCommands[i].equals(instancePrintqueueLib)){
							if(!ibmI.objectExists(tempDir.getAbsolutePath()+File.separatorChar+"_ifs"+File.separatorChar+"printqueue")){
								continue;
							}
						}
						if(libraryCommands[i].equals(sharedPrintqueueLib)){
							if(!ibmI.objectExists(installPath+File.separatorChar+"printqueue")){
								continue;
							}
						}
						isrCmds.setCommandString(libraryCommands[i]);
						isrCmds.spawnChildProcess();
					}
					rollbackSuccess = true;
					break;
				case 3:
				case 4:
				case 5:
					logger.log(Level.INFO, "System library move failure. Attempting to rollback. Commit point is: "+commitPoint);
					for(int i=0; i<moveCommands.length; i++){
						isrCmds.setCommandString(moveCommands[i]);
						isrCmds.spawnChildProcess();
					}
					for(int i=0; i<libraryCommands.length; i++){
						if(libraryCommands[i].equals(instancePrintqueueLib)){
							if(!ibmI.objectExists(tempDir.getAbsolutePath()+File.separatorChar+"_ifs"+File.separatorChar+"printqueue")){
								continue;
							}
						}
						if(libraryCommands[i].equals(sharedPrintqueueLib)){
							if(!ibmI.objectExists(installPath+File.separatorChar+"printqueue")){
								continue;
							}
						}
						isrCmds.setCommandString(libraryCommands[i]);
						isrCmds.spawnChildProcess();
					}
					rollbackSuccess = true;
					break;
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
					logger.log(Level.INFO, "IFS change failure. Attempting to rollback. Commit point is: "+commitPoint);
					// The IFS directory and the system library are removed before the full rollback commands.
					if (ibmI.objectExists(installPath)) {
						ibmI.deleteIFSDir(installPath);
					}
					if (ibmI.objectExists("/QSYS.LIB/" + iSsysLib + ".LIB")) {
						isrCmds.setCommandString(getDltLibCmd(iSsysLib));
						isrCmds.spawnChildProcess();
					}
					for(int i=0; i<fullRollbackCommands.length; i++){
						isrCmds.setCommandString(fullRollbackCommands[i]);
						isrCmds.spawnChildProcess();
					}
					rollbackSuccess = true;
					break;
				default:
					//full rollback
					logger.log(Level.INFO, "Commit point unclear.  Attempting a full rollback. Commit point is: "+commitPoint);
					for(int i=0; i<fullRollbackCommands.length; i++){
						isrCmds.setCommandString(fullRollbackCommands[i]);
						isrCmds.spawnChildProcess();
					}
					rollbackSuccess = true;
					break;
			}
		}catch(Exception e){
			logger.log(Level.WARNING, "Rollback exception thrown: "+e.getMessage());
		}finally{
			if(isrCmds!=null)isrCmds.cleanUp();
			if(ibmI!=null) ibmI.cleanUp();
		}
		return rollbackSuccess;
	}

	/**
	 * This method will export the visual studio 7.1 key within the <code>HKEY_LOCAL_MACHINE</code> and returns the value 
	 * of <code>ProductDir</code>
	 * 
	 * @return A <code>String</code> representing the full path to the Visual Studio install or <code>null</code> if no entry for 
	 * Visual Studio could be found.
	 */
	private String getDevStudioDir(){
		String val = null;
		if (E1Agent.getAgent().getPlatform().equals("windows")) {
			// regedit /E exports the key to a file in scfTargetDir, and that file is read back as
			// UTF-16. The file is removed afterwards on every path. A missing file or a read error
			// leaves the result null.
			String[] command = { "REGEDIT.EXE", "/E", 
				this.scfTargetDir + File.separator + "VisualStudio.reg", "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\VisualStudio\\7.1\\Setup\\VC" };
			E1AgentUtils.CommandLineReader.getInstance(command);
		
		
			//Open here and parse file and close.
			InputStreamReader isr;
			try{
				isr = new InputStreamReader(new FileInputStream(this.scfTargetDir+File.separator+"VisualStudio.reg"), "UTF-16");
				BufferedReader br = new BufferedReader(isr);
				String line = "";
				while((line = br.readLine()) !=null){
				    if(line.startsWith("\"ProductDir")){
				    	// Only the text after the first '=' is kept.
				    	val = line.split("=")[1];
				    	break;
				    }
				}
				br.close();
			}catch(FileNotFoundException fnfe){
			}catch(IOException ioe){
			}
		}
		File newF = new File(this.scfTargetDir+File.separator+"VisualStudio.reg");
		if(newF.exists()){
			newF.delete();
		}
		
		if(val == null){
			return null;
		}
		//Strip the quotes and collapse repeated backslashes into one
		return val.replaceAll("\"", "").replaceAll("\\\\\\\\+", "\\\\");
	}
	
	/**
	 * This method will export the visual studio 7.1 key within the <code>HKEY_LOCAL_MACHINE</code> and returns the value 
	 * of <code>VS7CommonDir</code>
	 * 
	 * @return A <code>String</code> representing the full path to the Visual Studio install or <code>null</code> if no entry for 
	 * Visual Studio could be found.
	 */
	private String getDevStudioSetupDir(){
		String val = null;
		if (E1Agent.getAgent().getPlatform().equals("windows")) {
			// This follows the same export, parse and cleanup steps as getDevStudioDir, but for
			// the VS key and its VS7CommonDir value.
			String[] command = { "REGEDIT.EXE", "/E", 
				this.scfTargetDir+File.separator+"VisualStudio.reg", "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\VisualStudio\\7.1\\Setup\\VS" };
			E1AgentUtils.CommandLineReader.getInstance(command);
			
			//Open here and parse file and close.
			InputStreamReader isr;
			try{
				isr = new InputStreamReader(new FileInputStream(this.scfTargetDir+File.separator+"VisualStudio.reg"), "UTF-16");
				BufferedReader br = new BufferedReader(isr);
				String line = "";
				while((line = br.readLine()) !=null){
				    if(line.startsWith("\"VS7CommonDir")){
				    	val = line.split("=")[1];
				    	break;
				    }
				}
				br.close();
			}catch(FileNotFoundException fnfe){
			}catch(IOException ioe){
			}
		}
		File newF = new File(this.scfTargetDir+File.separator+"VisualStudio.reg");
		if(newF.exists()){
			newF.delete();
		}
		
		if(val == null){
			return null;
		}
		//Strip the quotes and collapse repeated backslashes into one
		return val.replaceAll("\"", "").replaceAll("\\\\\\\\+", "\\\\");
	}
	
	/**
	 * This method will simply return the directory that the agent uses to hold scf target files.
	 * 
	 * @return The directory that the agent uses to hold scf target files.
	 */
	File getScfTargetDirectory()
	{
		return this.scfTargetDir;
	}
	
	/**
	 * Both scripts are deleted, if present, so that createUnixEntServerScripts writes them again
	 * from the current environment.
	 */
	private void checkUnixScripts() throws SCFException
	{
		logger.log(Level.FINE, "Attempting to remove the start and stop scripts so they may be recreated");
		File sharedScriptsDir  = new File(this.installPath, "SharedScripts");
		if(sharedScriptsDir.isDirectory()){
			File startScript = new File(sharedScriptsDir,"startEntServer.sh");
			if (startScript.exists()) 
			{
				startScript.delete();
			}
			File stopScript = new File(sharedScriptsDir,"stopEntServer.sh");
			if (stopScript.exists()) 
			{
				stopScript.delete();
			}
		}
		this.createUnixEntServerScripts();
	}
	
	
/**
 * 
 *  Class for implementing a safe way to run a command line application and capture its output.
 *	To run an application just call getInstance(String [] args).
 *	For example to run dir:
 *	 CommandLineExec.getInstance(args);
 *	Then you can get the response as an array of strings or as a buffer and so on.
 *	To find the result code of the run of a  command you can use the method getExitCode().
 *
 */
public static class CommandLineExec {

	ArrayList lines = new ArrayList();
	StringBuffer sb = new StringBuffer();
	StringBuffer errorBuffer = new StringBuffer();
	int exitCode = -2;
	String[] command = null;

	private CommandLineExec() {
	}

	/**
	 * Creates an instance and runs the command. 
	 * 
	 * @param String [] args This is the array of arguments of the command line.
	 * @throws Exception - if the command could not complete without input.
	 */
	public static CommandLineExec getInstance(String[] args)
			throws Exception {
		CommandLineExec cle = new CommandLineExec();
		cle.run(args);
		return cle;
	}
	
	/**
	 * Creates an instance and runs the command. 
	 * 
	 * @param String [] args This is the array of arguments of the command line.
	 * @param String dir  This is the directory from wich this command line must be started.
	 * @throws Exception - if the command could not complete without input.
	 */	
	public static CommandLineExec getInstance(String[] args,String dir)
	throws Exception {
		CommandLineExec cle = new CommandLineExec();
		cle.run(args, dir);
		return cle;
	}	

	/**
	 * Runs the command and captures its output.
	 * 
	 * @param String [] args This is the array of arguments of the command line.
	 * @throws Exception - if the command could not complete without input.
	 */	
	public int run(String[] cmdline) throws Exception {
		this.command = cmdline;
		Process proc = null;
		try {
			proc = Runtime.getRuntime().exec(cmdline);
		} catch (IOException ioe) {
			return -1;
		}

		// Both handlers share the process's stdin so that either one can answer a prompt.
		StreamHandler o = new StreamHandler("stdout", proc.getInputStream(), proc.getOutputStream());

		StreamHandler e = new StreamHandler("stderr", proc.getErrorStream(), proc.getOutputStream());

		

		o.start();
		e.start();
		
		try {
			// The reader threads are joined after waitFor so that the buffers hold all output
			// before they are copied.
			exitCode = proc.waitFor();
			o.getThread().join();
			e.getThread().join();
			
		} catch (InterruptedException ie) {
			return -1;
		}

		this.sb = o.getBuffer();
		this.errorBuffer = e.getBuffer();
		// A prompt seen on either stream raises an exception even when the exit code was 0. The
		// stdout captured so far goes into the message.
		if(o.processRequiredInput || e.processRequiredInput)
		{
			throw new Exception("The command could not complete without input. \n" + sb);
		}
		
		return exitCode;
	}
	
	/**
	 * Runs the command in the given directory and captures its output.
	 * 
	 * @param String [] args This is the array of arguments of the command line.
	 * @param String dir This is the directory where from which to start the command.
	 * @throws Exception - if the command could not complete without input.
	 */	
	public int run(String[] cmdline, String commandDir) throws Exception {
		this.command = cmdline;
		Process proc = null;
		try {
			File dir = new File(commandDir);
			proc = Runtime.getRuntime().exec(cmdline, null, dir);
		} catch (IOException ioe) {
			return -1;
		}

		StreamHandler o = new StreamHandler("stdout", proc.getInputStream(), proc.getOutputStream());

		StreamHandler e = new StreamHandler("stderr", proc.getErrorStream(), proc.getOutputStream());

		

		o.start();
		e.start();
		
		try {
			exitCode = proc.waitFor();
			o.getThread().join();
			e.getThread().join();
			
		} catch (InterruptedException ie) {
			return -1;
		}

		this.sb = o.getBuffer();
		this.errorBuffer = e.getBuffer();
		if(o.processRequiredInput || e.processRequiredInput)
		{
			throw new Exception("The command could not complete without input. \n" + sb);
		}
		
		return exitCode;
	}	

	/**
	 * @return String This returns the buffer containing the output.
	 */	
	public String getStdout() {
		return sb.toString();
	}
	
	/**
	 * @return String This returns the buffer containing the error the output.
	 */		
	public String getStderr() {
		return errorBuffer.toString();
	}

	/**
	 * @return String [] This returns the output as an array of strings.
	 */	
	public String[] getStdoutAsArray() {
		return sb.toString().split("\n");
	}
	
	/**
	 * @return String [] This returns the error output as an array of strings.
	 */	
	public String[] getStderrAsArray() {
		return errorBuffer.toString().split("\n");
	}

	/**
	 * @return int This returns the exit code of a command.
	 */
	public int getExitCode() {
		return exitCode;
	}

	/**
	 * Reads one process stream in chunks of up to 512 characters, logs each chunk, and appends it
	 * to buffer.
	 */
	private class StreamHandler implements Runnable {
		String name; OutputStream os; InputStream is; 
		Thread thread; StringBuffer buffer = new StringBuffer();

		boolean processRequiredInput = false; 
	
	public StreamHandler(String name, InputStream is) {
		this.name = name;
		this.is = is;
	}

	public StreamHandler(String name, InputStream is, OutputStream os) {
		this.name = name;
		this.is = is;
		this.os = os;
	}

	public void start() {
		thread = new Thread(this);
		// The thread is a daemon, so a reader that never ends does not keep the JVM alive. It runs
		// just below normal priority.
		thread.setDaemon(true);
		thread.setName("ProcessStreamReader-" + name);
		thread.setPriority(Thread.NORM_PRIORITY - 1);
		thread.start();
	}
	
	public StringBuffer getBuffer() {
		return buffer;
	}
	
	public Thread getThread() {
		return thread;
	}
	
	public void run() {
		try {
			
			InputStreamReader isr = new InputStreamReader(is);
			OutputStreamWriter osw = new OutputStreamWriter(os);

			char[] readBuf = new char[512];
        
			while (true) {
        	
				int numRead;
        	
				if ((numRead = isr.read(readBuf)) == -1)
					break;
        	
				String buf = new String(readBuf);
        	
				logger.log(Level.FINER, name + ": " + buf);
        
				/* scan for the string "?" */
				if (buf.indexOf("?") != -1) {
					// just answer an enter for whatever question was asked
					osw.write("\n");
					osw.flush();
					processRequiredInput = true; 
				}
				
				// Only the numRead characters from this read are kept.
				this.buffer.append(readBuf, 0, numRead);
			}
			
			/*Cleanup the streams */
			this.is.close();
			this.os.close();
			
		} catch (Exception e) {
			//Reading stops once the stream can no longer be read
		}
		
	}
	}
}


} // class EnterpriseServer
