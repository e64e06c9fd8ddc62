package com.brivoza.mgmt.targets.entserver;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.log.JdelogPropertiesManager;
import com.brivoza.mgmt.targets.log.PackageBuildFileManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.management.ObjectName;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import org.apache.commons.modeler.Registry;

/**
 * Managed target for an enterprise server instance. Changing the tools release stops the server,
 * swaps the installed system directory for the new component, reloads the configuration metrics
 * and records the change in the history document.
 */
public class EnterpriseServer extends ManagedTarget {
    private static Logger logger = Logger.getLogger(EnterpriseServer.class.getName());
    /** Version of the enterprise server */
    private String version;
    /** component name used in creating this instance */
    private String componentName;
    /**
     * Written into the SCF manifest as saved_system, and only when the platform is os400.
     */
    private String iSsysLib = null;
    /**
     * Read once, when the instance is created. Only "windows", "unix" and "os400" lead to a file
     * swap. Any other value skips the swap, yet the metrics are still reloaded and the component
     * name is still changed.
     */
    private String platform = E1Agent.getAgent().getPlatform();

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
                throw new SCFException(30010L, failedToStopString, e1);
            }
        }
        // The state is read again because any state other than stopped (3) aborts the change,
        // including one that was never running.
        state = getState();
        // state 3: stopped
        if (state != 3) {
            String failedToStopString = MessageFormat.format("Unable to stop the enterprise server instance {0};  the tools release can not be changed on a running enterprise server.", getInstanceName());
            logger.log(Level.WARNING, failedToStopString);
            throw new SCFException(30010L, failedToStopString);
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
            throw new SCFException(30011L, failedToChangeComponentString, e);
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
}
