package com.brivoza.mgmt.targets.owl;

import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.log.ServerLogFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanRegistration;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.timer.Timer;

/**
 * OWLServer is the base class for any Oracle WebLogic Server installation
 * instance.
 *
 */
public abstract class OWLServer extends ManagedTarget implements MBeanRegistration, NotificationListener {

    /*
     * logging init
     */
    private static Logger logger = Logger.getLogger(OWLServer.class.getName());
    /*
     * attributes that describe this instance
     */
    /**
     * Base WebLogicServer installation directory.
     */
    protected String owlHome = null;
    /**
     * WebLogic Server Directory, including version.
     */
    protected String wlServerDir = null;
    /**
     * Version for this installation. This is read from registry.xml when the
     * instance is constructed.
     */
    protected String version = null;
    /**
     * Is this host using a Secure Listener?
     */
    protected boolean owlNmSecureListener = false;
    /**
     * What is the TCP/IP port for the nodemanager listener?
     */
    protected int owlNmPort = 0;
    /**
     * Was the nodemanager setup to use a domains file?
     */
    protected boolean owlDomainsFileEnabled = false;
    /**
     * Location of the nodemanager domains file.
     */
    protected String owlDomainsFile = null;
    /**
     * Provides the ability to schedule polling notifications.
     */
    protected Timer timer;
    /*
     * protected attributes
     */
    /**
     * The (nodemanager) instance name.
     */
    protected String owlInstanceName = null;
    /**
     * JVM Home, from the JDK that will be used to start nodemanager.
     */
    protected String javaHomeSun = null;
    protected String javaHomeJrockit = null;

    /**
     * Constructor.
     *
     * @param targetType target type of this instance
     * @param instanceName Name assigned to this instance
     * @param owlHome Location of the Weblogic installation
     * @throws Exception if the installation is missing, invalid or not usable
     * by the agent.
     */
    public OWLServer(String targetType, String instanceName, String owlHome) throws Exception {
        super(targetType, instanceName);
        this.owlHome = owlHome;
        // make sure the owlHome location is valid
        logger.fine("Instantiating an Oracle WebLogic instance of type '" + targetType + "' using install path '" + owlHome
                + "'.");
        File ownlHomeDir = new File(owlHome);
        // Checks run in this order: install directory, registry.xml, file owner, version,
        // nodemanager.properties, javaHome. Any failure throws, so a built instance always has a
        // version and a Java home.
        if (ownlHomeDir != null && ownlHomeDir.exists() && ownlHomeDir.isDirectory()) {
            // the owlHome exists, see if the owlHome looks like a owlHome
            File wlRegistryFile = new File(ownlHomeDir.getAbsolutePath() + File.separatorChar + "registry.xml");
            if (wlRegistryFile != null && wlRegistryFile.exists()) {

                // the registry file exists - first, make sure the owner is correct.
                String owner = E1AgentUtils.getFileOwner(wlRegistryFile);
                String agentOwner = System.getProperty("user.name");
                // A null owner is accepted. The constructor is rejected only when a known owner
                // differs from the agent's user.
                if (owner != null && !owner.equals(agentOwner)) {
                    String errStr = "Unable to instantiate the Oracle WebLogic instance:  the user running the Server Manager agent does not own the WebLogic installation. The user running the agent is '"
                            + agentOwner + "', the WebLogic file owner is '" + owner + "'";
                    logger.warning(errStr);
                    throw new Exception(errStr);
                }

                // ok, it is most likely an owlHome - obtain the version
                logger.finer("Reading the version from '" + wlRegistryFile.getAbsolutePath() + "'.");
                // try getting the WebLogic Server component version
                version = ((String) E1AgentUtils.extractXMLValue(wlRegistryFile.getAbsolutePath(),
                        "/bea-product-information/host/product[@name='WebLogic Platform']/release/"
                                + "component[@name='WebLogic Server']/@version", "java.lang.String", null));
                // Without the WebLogic Server component there is nothing to manage, so this stops
                // before the install directory is read.
                if (version == null) {
                    // failed to get the WebLogic Server version, so its not valid
                    String errStr = "Did not find 'WebLogic Server' component in '" + wlRegistryFile.getAbsolutePath()
                            + "'.  Unable to instantiate instance.";
                    logger.warning(errStr);
                    throw new Exception(errStr);
                }
                logger.info("Found Oracle WebLogic Server version '" + version + "'.");
                // read the install directory of the WebLogic Server component
                wlServerDir = (String) E1AgentUtils.extractXMLValue(wlRegistryFile.getAbsolutePath(),
                        "/bea-product-information/host/product[@name='WebLogic Platform']/release/"
                                + "component[@name='WebLogic Server']/@InstallDir", "java.lang.String",
                        null);

                // ok, the install location is ok - lets check to see if nodemanager has run by checking for
                // the existence of nodemanager.properties.
                File nmPropertiesFile = new File(wlServerDir + File.separatorChar + "common" + File.separatorChar
                        + "nodemanager" + File.separatorChar + "nodemanager.properties");
                // The nodemanager.properties path is built from wlServerDir, the component install
                // directory, not from owlHome.
                if (nmPropertiesFile != null && nmPropertiesFile.exists()) {
                    // ok - lets read (and cache) some of the attributes in the file
                    logger.finer(
                            "Loading properties from " + nmPropertiesFile.getAbsolutePath());
                    Properties p = new Properties();
                    // The stream is closed even if load throws. An IOException leaves the
                    // constructor.
                    try (FileInputStream in = new FileInputStream(nmPropertiesFile)) {
                        p.load(in);
                    }

                    String tmpStr = p.getProperty("DomainsFileEnabled");
                    // Only a case-insensitive "true" enables this. An absent or other value gives
                    // false.
                    owlDomainsFileEnabled = (tmpStr != null && tmpStr.equalsIgnoreCase("true")) ? true : false;

                    owlDomainsFile = p.getProperty("DomainsFile");

                    tmpStr = p.getProperty("SecureListener");
                    owlNmSecureListener = (tmpStr != null && tmpStr.equalsIgnoreCase("true")) ? true : false;

                    // get the listen port
                    try {
                        // A non-numeric value is logged and leaves owlNmPort at 0. Only
                        // NumberFormatException is caught here.
                        owlNmPort = Integer.parseInt(p.getProperty("ListenPort").trim());
                    } catch (NumberFormatException nfe) {
                        logger.info("Invalid ListenPort in nodemanager.properties - cannot set owlPort.");
                    }

                    // get the javaHome for the nodemanager
                    javaHomeSun = p.getProperty("javaHome");
                    javaHomeJrockit = p.getProperty("JavaHome");
                    // Lower-case javaHome wins. For example, with only JavaHome=/opt/jrockit set,
                    // javaHomeSun becomes /opt/jrockit.
                    javaHomeSun = (javaHomeSun == null) ? javaHomeJrockit : javaHomeSun;

                    // ok, if any of the required parameters are not present, then nodemanger has not run
                    // - if we can't find the javaHome, then fail, since we can't run nodemanager
                    if (javaHomeSun == null) {
                        String errStr = "Did not find either the 'javaHome' or 'JavaHome' property in the nodemanager.properties file'."
                                + "<br><br>You must be running the WebLogic nodemanager to correctly populate this file."
                                + "<br><br>Verify that the WebLogic node manager is working and then restart the Server Manager agent.";
                        logger.warning(errStr);
                        throw new Exception(errStr);
                    }

                    // create my default config directory (for Server Manager managed configurations);
                    File cfgDir = new File(scfTargetDir, "config");
                    if (!cfgDir.exists()) {
                        cfgDir.mkdirs();
                    }
                    configDir = cfgDir.getAbsolutePath();

                } else {
                    String errStr = "Unable to instantiate the Oracle WebLogic instance:  Cannot find '" + wlServerDir
                            + File.separatorChar + "common" + File.separatorChar + "nodemanager" + File.separatorChar
                            + "nodemanager.properties"
                            + "'.<br><br>You must have started the WebLogic nodemanager at least once to create this file."
                            + "<br><br>Try starting the WebLogic node manager and then restarting the Server Manager agent.";
                    logger.warning(errStr);
                    throw new Exception(errStr);
                }
            } else {
                String errStr = "Unable to instantiate the Oracle WebLogic instance:  the specified install location is not a valid Oracle WebLogic Server install location:  The file '"
                        + wlRegistryFile.getAbsolutePath() + "' does not exist.";
                logger.warning(errStr);
                throw new Exception(errStr);
            }
        } else {
            logger.warning("Unable to instantiate the Oracle WebLogic instance:  the specified install location '" + owlHome
                    + "' does not exist.");
            throw new Exception("The specified install location '" + owlHome + "' does not exist.");
        }
    }

    /**
     * Returns 1 if any J2EE server of this instance reports state 1. Otherwise it returns 3,
     * including when there are no servers or any step throws.
     */
    public int getState() {

        // 3 = unknown, 1 = running
        int rv = 3;
        logger.finer("Determing the state for OWL instance '" + instanceName + "'.");

        // instanceName goes into the pattern unquoted. A name with characters special to
        // ObjectName makes getInstance throw, and that gives 3.
        try {

            // get all of the OWLJ2EEServers for this installation
            Set oc4jJ2eeServers = mBeanServer
                    .queryNames(ObjectName.getInstance("jde:metricName=owl_J2EEServer,instanceName=" + instanceName + ",*"), null);
            logger.finest("Found " + oc4jJ2eeServers.size() + " J2EE servers for instance '" + instanceName + "'");
            for (Object o : oc4jJ2eeServers) {
                ObjectName oc4jJ2eeServer = (ObjectName) o;

                // The attribute must be an Integer. An exception ends the loop, but a 1 already
                // found is kept.
                if (((Integer) mBeanServer.getAttribute(oc4jJ2eeServer, "state")).intValue() == 1) {
                    rv = 1;
                }
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "Caught an unexpected expection while attempting te get state of the instance: '"
                    + instanceName + "'.", e);
        }

        return rv;

    }

    public void handleNotification(Notification notification, Object handback) {
    }

    public void postRegister(Boolean registered) {
    }

    public void preDeregister() throws Exception {
    }

    public void postDeregister() {
    }

    public void startHttpServer() throws Exception {

    }

    public void stopHttpServer() throws Exception {

    }

    public void discover() {
    }

    @Override
    public boolean install() throws Exception {
        // nothing to install
        return true;
    }

    @Override
    public boolean uninstall() throws Exception {
        // nothing to uninstall
        return true;
    }

    /**
     * Discover and cache the list of logfiles for this ServerInstallation.
     */
    public void reloadLogFiles() {
        // Get a list of log files if we can
        if (mBeanServer != null) {
            // probably could do this smarter, but this seems reasonable
            logCount = ServerLogFile.discoverLogs(instanceName, targetType,
                    wlServerDir + File.separatorChar + "common" + File.separatorChar + "nodemanager",
                    new FilenameFilter() {

                        // Accepts .log and .xml names in any case, names starting with "OC4J"
                        // (case-sensitive), and readable files only. For example, "Server.LOG" is
                        // accepted and "oc4j.txt" is not. Nothing is discovered before mBeanServer
                        // is set.
                        @Override
                        public boolean accept(File d, String f) {
                            return (f.toLowerCase().endsWith(".log") || f.toLowerCase().endsWith(".xml") || f.startsWith("OC4J"))
                                    && new File(d, f).canRead();
                        }
                    }, true);
        }
    }

    public void start(String options) {
    };

    public void stop(String options) {
    };

    public void performDefaultConfig(String configuraitonBaseDirectory) {
    };

    /**
     * returns the executable extension for this OS
     */
    protected String getExeExtension() {
        // Any os.name containing "windows" in any case, such as "Windows Server", gives ".exe".
        // All other systems get "".
        return (System.getProperty("os.name").toLowerCase().indexOf("windows") != -1) ? ".exe" : "";
    }

    public String getOwlHome() {
        return owlHome;
    }

    /**
     * Replaces the port read from nodemanager.properties. No range check is made.
     */
    public void setOwlNmPort(int owlNmPort) {
        this.owlNmPort = owlNmPort;
    }

    public int getOwlNmPort() {
        return owlNmPort;
    }

    public String getVersion() {
        return version;
    }

    public String getWlServerDir() {
        return wlServerDir;
    }
}
