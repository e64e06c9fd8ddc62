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

public class EnterpriseServer extends ManagedTarget {

    private static Logger logger = Logger.getLogger(EnterpriseServer.class.getName());

    /**
     * Version of the Enterprise Server software installed on disk
     */
    private String version;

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
     * The iSeries system library of the enterprise server
     */
    private String iSsysLib = null;
    private String iSsavSysLib = null;

    private File tempDir = null;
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
                throw new SCFException(30008L, errStr);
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
                throw new SCFException(30008L, errStr);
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
                throw new SCFException(30008L, errStr);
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
                ObjectName structObjName = (ObjectName)mBeanServer.queryNames(objName, null).iterator().next();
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


} // class EnterpriseServer
