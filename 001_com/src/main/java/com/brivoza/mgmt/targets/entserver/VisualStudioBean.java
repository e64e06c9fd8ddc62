package com.brivoza.mgmt.targets.entserver;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.ManagedTarget;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.CharacterIterator;
import java.text.MessageFormat;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.apache.commons.modeler.ManagedBean;

/**
 * Config MBean that points the enterprise server's build settings at one installed Visual Studio
 * release. Each registry lookup runs REGEDIT.EXE and writes a temp file. Only a successfully
 * applied release is cached; detection is repeated on every call.
 */
public class VisualStudioBean implements MBeanRegistration {

    private static final Logger logger = Logger.getLogger(VisualStudioBean.class
            .getName());

    /**
     * This is the managed bean that gets passed into the constructor and
     * represents this managed enterprise server.
     */
    EnterpriseServer parentServer = null;

    /**
     * Holds the current release level of visual studio used by the enterprise
     * server.
     */
    private String visualStudioRelease = null;

    /**
     * A reference to the MBeanServer that this bean was registered with.
     */
    private MBeanServer mBeanServer = null;

    /**
     * A reference to the JMX {@link ObjectName} that represents this MBean on
     * the MBean server.
     */
    private ObjectName objectName = null;

    /**
     * Stores the metric name that is registered with this bean
     */
    private String metricName = null;

    /**
     * Creates the visual studio bean.
     * 
     * @param target
     *            The current Enterprise Server this bean is deployed to.
     * @throws IllegalStateException
     *             If the agent is not running on a Windows platform.
     */
    public VisualStudioBean(ManagedTarget target, String metricDefinition) {
        /**
         * The visual studio bean is only supported on Windows servers.
         */

        String platform = E1Agent.getAgent().getPlatform();
        // The comparison is exact and case sensitive, so any other platform string, including
        // null, is rejected. Throwing here leaves no usable bean, since the fields are never
        // assigned.
        if (!"windows".equals(platform)) {
            logger.log(Level.WARNING, "The visual studio bean is only applicable " +
                    "to Windows based operating systems.  It will be ignored on the current platform.");
            throw new IllegalStateException("The visual studio bean is only applicable " +
                    "to Windows based operating systems.  It will be ignored on the current platform.");
        }

        // A target that is not an EnterpriseServer fails here with ClassCastException.
        parentServer = (EnterpriseServer) target;
        this.metricName = metricDefinition;
    }

    /**
     * Returns the path to the current installation of Microsoft Visual Studio
     * 6.0
     * 
     * @return A fully qualified path to the installation directory of Microsoft
     *         Visual Studio 6.0 or null if the installation cannot be detected
     *         on the current server.
     */
    public String getDetectedVisualStudio60Location() {
        String value = this
                .getRegistryKey(
                        "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\VisualStudio\\6.0\\Setup\\Microsoft Visual C++",
                        "ProductDir");
        // Strip a single trailing backslash so that paths built from this value have one
        // separator, e.g. "C:\VS\VC98\" becomes "C:\VS\VC98" and then "C:\VS\VC98\PlatformSDK".
        if (value != null && value.endsWith("\\"))
            value = value.substring(0, value.length() - 1);

        return value;
    }

    /**
     * Returns the path to the current installation of Microsoft Visual Studio
     * 2003
     * 
     * @return A fully qualified path to the installation directory of Microsoft
     *         Visual Studio 2003 or null if the installation cannot be detected
     *         on the current server.
     */
    public String getDetectedVisualStudio2003Location() {
        String value = this.getRegistryKey(
                "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\VisualStudio\\7.1\\Setup\\VC",
                "ProductDir");
        if (value != null && value.endsWith("\\"))
            value = value.substring(0, value.length() - 1);

        return value;
    }

    /**
     * Returns the path to the current installation of Microsoft Visual Studio
     * 2005
     * 
     * @return A fully qualified path to the installation directory of Microsoft
     *         Visual Studio 2005 or null if the installation cannot be detected
     *         on the current server.
     */
    public String getDetectedVisualStudio2005Location() {
        // From 2005 onward the key is read under Wow6432Node, the 32-bit registry view on 64-bit
        // Windows. The 6.0 and 2003 keys are read from the native path.
        String value = this
                .getRegistryKey(
                        "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\VisualStudio\\8.0\\Setup\\VC",
                        "ProductDir");
        if (value != null && value.endsWith("\\"))
            value = value.substring(0, value.length() - 1);

        return value;
    }

    /**
     * Returns the path to the current installation of Microsoft Visual Studio
     * 2008
     * 
     * @return A fully qualified path to the installation directory of Microsoft
     *         Visual Studio 2008 or null if the installation cannot be detected
     *         on the current server.
     */
    public String getDetectedVisualStudio2008Location() {
        String value = this
                .getRegistryKey(
                        "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\VisualStudio\\9.0\\Setup\\VC",
                        "ProductDir");
        if (value != null && value.endsWith("\\"))
            value = value.substring(0, value.length() - 1);

        return value;
    }

    /**
     * Returns the path to the current installation of Microsoft Visual Studio
     * 2010
     * 
     * @return A fully qualified path to the installation directory of Microsoft
     *         Visual Studio 2010 or null if the installation cannot be detected
     *         on the current server.
     */
    public String getDetectedVisualStudio2010Location() {
        String value = this
                .getRegistryKey(
                        "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\VisualStudio\\10.0\\Setup\\VC",
                        "ProductDir");
        if (value != null && value.endsWith("\\"))
            value = value.substring(0, value.length() - 1);

        return value;
    }   
    
    /**
     * Returns the path to the platform SDK of a Microsoft Visual Studio
     * release older than 2008.
     * 
     * @param productDir (the path for the visual studio installation)
     * @return A fully qualified path to the sdk installation directory of Microsoft
     *         Visual Studio 
     */
    
    public String getSDKDirbeforeVS2008(String productDir) {
        // There is no null check, so a null productDir yields the string "null\PlatformSDK".
        return productDir + "\\PlatformSDK";
    }
    
    /**
     * Returns the current Windows SDK installation folder, used for Microsoft
     * Visual Studio 2008 and later.
     * 
     * @return A fully qualified path to the sdk installation directory or null
     *         if it cannot be detected
     */
    
    public String getSDKDirpostVS2008() {
        // Returns null when the key or value is absent. This value is used as the SDK directory
        // for 2008 and 2010.
        String value = this
                .getRegistryKey(
                        "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SDKs\\Windows",
                        "CurrentInstallFolder");
        if (value != null && value.endsWith("\\"))
            value = value.substring(0, value.length() - 1);

        return value;
    }    
    

    /**
     * Retrieves a requested value from the registry.
     * 
     * @param registryKey
     *            The fully qualified name of the registry key.
     * @param value
     *            The name of the value associated with the registry key.
     * @return The value retrieved for the registry key or null if the value
     *         could not be retrieved
     **/
    private String getRegistryKey(String registryKey, String value) {
        // Log a debug statement to the logger
        logger.log(Level.FINE,
                "Reading the Windows registry key {0} looking for value {1}",
                new Object[] { registryKey, value });

        /**
         * Create a temporary file to hold the results of the registry export.
         * Make sure this file is cleaned up when we exit the JVM.
         */
        File reg = null;
        BufferedReader reader = null;

        try {
            // The temp file lives in the target's SCF directory. Its name is "tmp", a generated
            // number and "reg", with no dot before the suffix.
            reg = File.createTempFile("tmp", "reg",
                    this.parentServer.getScfTargetDirectory());
            logger.log(Level.FINER,
                    "Using the temporary file {0} to read the Windows registry key {1} looking for value {2}",
                    new Object[] { reg.getAbsolutePath(), registryKey, value, });
            // This is only a backstop; the finally block below deletes the file as soon as the
            // lookup ends.
            reg.deleteOnExit();

            /**
             * Run the regedit tool to export the registry key to the temporary
             * file.
             */
            E1AgentUtils.CommandLineReader runner = E1AgentUtils.CommandLineReader
                    .getInstance(new String[] { "REGEDIT.EXE", "/E",
                            reg.getAbsolutePath(), registryKey });

            // Log a debug statement to the logger
            logger.log(
                    Level.FINER,
                    "The regedit application returned value {0} while reading the Windows registry key {1} looking for value {2}",
                    new Object[] { new Integer(runner.getExitCode()),             	
                            registryKey, value });

            /**
             * Open a buffered reader on the file to read the registry key
             * contents.
             */
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(reg), "UTF-16"));

            /**
             * Loop through the contents of the file looking for the correct
             * line.
             */
            String buffer = reader.readLine();
            // The first line in the export that starts with the quoted value name wins. Quoting
            // the name keeps "ProductDir" from matching a longer name that begins the same way.
            while (buffer != null) {
                /**
                 * Check to see if we are at the correct line. If so, parse off
                 * the value for the registry key. If not, keep waiting...
                 */
                if (buffer.startsWith("\"" + value + "\"=")) {
                    // Example: the line "ProductDir"="C:\\Program Files\\VC98" becomes C:\Program
                    // Files\VC98. Text after the first '=' is kept, every quote is removed, and
                    // each run of two or more backslashes collapses to one.
                    String result = buffer.substring(buffer.indexOf("=") + 1)
                            .replaceAll("\"", "").replaceAll("\\\\\\\\+", "\\\\");

                    // Log a debug statement to the logger
                    logger.log(
                            Level.FINE,
                            "Reading the Windows registry key {0} looking for value {1} returned {2}",
                            new Object[] { registryKey, value, result });

                    // The finally block still runs before the caller receives this value, so the
                    // temp file is already closed and deleted.
                    return result;
                }
                buffer = reader.readLine();
            }
        } catch (Throwable e) {
            // Log this exception to the error log
            logger.log(
                    Level.WARNING,
                    MessageFormat
                            .format("Unable to read  Windows registry key {0} looking for value {1} ; an unexpected error occurred while retrieving the registry key",
                                    registryKey, value), e);
            // Any failure, including a failed export, returns null exactly like a missing value,
            // so callers cannot tell the two apart. The regedit exit code is only logged.
            return null;
        } finally {
            // Attempt to clean up any files we created
            if (reader != null)
                try {
                    // The reader must be closed before the delete below, because Windows will not
                    // delete a file that is still open.
                    reader.close();
                } catch (Throwable t) {/* Do Nothing */
                }

            // The result of delete is ignored; deleteOnExit remains as the fallback.
            if (reg != null)
                reg.delete();
        }

        // If we get all the way here, we didn't find the value
        logger.log(
                Level.FINE,
                "Reading the Windows registry key {0} looking for value {1} returned null;  the registry key was not found",
                new Object[] { registryKey, value });
        return null;
    }

    /**
     * Configures for the enterprise to compile and link using the specified
     * version of visual studio
     * 
     * @param visualStudioRelease
     *            The visual studio release number to use for compiling and
     *            linking to the enterprise server.
     *            <ul>
     *            <li>&quot;6.0&quot; - For Visual Studio 6 (6.0)</li>
     *            <li>&quot;2003&quot; - For Visual Studio 2003 (7.1)</li>
     *            <li>&quot;2005&quot; - For Visual Studio 2005 (8.0)</li>
     *            <li>&quot;2008&quot; - For Visual Studio 2008 (9.0)</li>
     *            <li>&quot;2010&quot; - For Visual Studio 2010 (10.0)</li>
     *            </ul>
     * @throws SCFException
     *             If an error occurs that prevents the reconfigure operation
     *             from completing successfully
     */
    public void setVisualStudioRelease(String visualStudioRelease)
            throws SCFException {
        // Make sure the user specified visual studio release is a valid
        // release.
        if (!("6.0".equals(visualStudioRelease)
                || "2003".equals(visualStudioRelease)
                || "2005".equals(visualStudioRelease)
                || "2008".equals(visualStudioRelease) || "2010"
                    .equals(visualStudioRelease))) {
            // Build an error message to send out to the log
            String error = MessageFormat
                    .format("An invalid visual studio release level {0} specified;  only 6.0, 2003,2005,2008 or 2010 is supported",
                            visualStudioRelease);

            // Write the log message and throw the exception
            logger.log(Level.WARNING, error);
            throw new SCFException(SCFException.ENTSERVER_INVALID_VISUAL_STUDIO_VERSION, error);
        }

        // Log a debug line to the log
        logger.log(Level.FINE,
                "Reconfiguring the visual studio release to {0}",
                visualStudioRelease);

        String productDir = null;
        String psdkDir = null;

        // Releases before 2008 take the SDK from a PlatformSDK folder inside the product
        // directory. 2008 and 2010 take it from the Windows SDK registry key, which may be null.
        if ("6.0".equals(visualStudioRelease)) {
            productDir = this.getDetectedVisualStudio60Location();
            // This runs before productDir is null-checked. A "null\PlatformSDK" result is harmless
            // because the check below throws first.
            psdkDir = getSDKDirbeforeVS2008(productDir);
        } else if ("2003".equals(visualStudioRelease)) {
            productDir = this.getDetectedVisualStudio2003Location();
            psdkDir = getSDKDirbeforeVS2008(productDir);
        } else if ("2005".equals(visualStudioRelease)) {
            productDir = this.getDetectedVisualStudio2005Location();
            psdkDir = getSDKDirbeforeVS2008(productDir);
        } else if ("2008".equals(visualStudioRelease)) {
            productDir = this.getDetectedVisualStudio2008Location();
            psdkDir = getSDKDirpostVS2008();
        } else if ("2010".equals(visualStudioRelease)) {
            productDir = this.getDetectedVisualStudio2010Location();
            psdkDir = getSDKDirpostVS2008();
        }        

        // If visual studio can't be detected, throw an exception
        if (productDir == null) {
            // Build an error message to send out to the log
            String error = MessageFormat
                    .format("An invalid visual studio release level {0} specified;  the selected release could not be detected in the Windows registry",
                            visualStudioRelease);

            // Write the log message and throw the exception
            logger.log(Level.WARNING, error);
            throw new SCFException(SCFException.ENTSERVER_INVALID_VISUAL_STUDIO_VERSION, error);
        }

        // Log a debug line to the log
        logger.log(Level.FINE,
                "Attempting to change the visual studio compiler level to {0} for managed instance {1}",
                new Object[] { visualStudioRelease,
                        this.parentServer.getInstanceName() });
        logger.log(Level.FINE,
                "Detected an installation of visual studio version {0} in directory {1}",
                new Object[] { visualStudioRelease, productDir, });

        ObjectName cgINI = null;
        ObjectName buildINI = null;

        // findMetric throws NoSuchElementException when no matching metric is registered. Either
        // lookup failing is reported as 30002.
        try {
            /**
             * Use the server bean to locate the existing ini settings metric
             * and the bsfn build metric
             */
            cgINI = findMetric("entserver_jde_cg");
            buildINI = findMetric("entserver_bsfn_build");
        } catch (Exception e) {
            // Build an error message to send out to the log
            String error = MessageFormat
                    .format("Unable to reconfigure the enterprise server to use visual studio release {0};  the configuration metric containing the JDE_CG INI settings could not be found",
                            visualStudioRelease);

            // Write the log message and throw the exception
            logger.log(Level.WARNING, error);
            throw new SCFException(SCFException.ENTSERVER_MISSING_CONFIGURATION_METRIC, error);
        }

        // Log a debug line to the log to let the user know what's going on
        logger.log(Level.FINER,
                "Found the configuration metric entserver_jde_cg with object name {0}",
                cgINI.toString());
        logger.log(Level.FINER,
                "Found the configuration metric entserver_bsfn_build with object name {0}",
                buildINI.toString());
        // The template lookup below uses objectName, which is set only in preRegister and cleared
        // in postDeregister. Calling this method while the bean is not registered fails outside
        // the try with a NullPointerException.
        logger.log(
                Level.FINE,
                "Configuring the JDE_CG related INI sectiosn to use the new compiler release for instance {0}",
                new Object[] { this.parentServer.getInstanceName() });

        /**
         * Get the managed bean from the registry so we can get at the
         * attribute descriptions.
         */
        ManagedBean metricmb = this.parentServer.getRegistry().findManagedBean(objectName.getKeyProperty("metricName"));

        /**
         * Get the includes attribute from the managed bean.
         */
        String includejde_cg = E1AgentUtils.getField(
                metricmb.getFields(), "includes");

        // Paths are escaped because replaceAll treats backslash and '$' in the replacement as
        // special. A null path passes through the escape unchanged. Any failure from here on,
        // including a null path meeting a placeholder, surfaces as SCFException 30003.
        try {
            /**
             * Replace keywords in the include field and update the attribute
             * values on the jde_cg related metric.
             */
            includejde_cg = includejde_cg.replaceAll("\\$\\{productdir}",
                    escapeForRegexReplacement(productDir)).replaceAll(
                    "\\$\\{sdkdir}", escapeForRegexReplacement(psdkDir));
            AttributeList list = new AttributeList();

            // Log a debug line to the log to let the user know what's going on
            logger.log(
                    Level.FINE,
                    "Configuring the includes attribute of the entserver_jde_cg metric with new value {0}",
                    includejde_cg);

            list.add(new Attribute("includes", includejde_cg));

            /**
             * Get the libs attribute from the managed bean.
             */
            String libs = E1AgentUtils.getField(metricmb.getFields(), "libs");

            /**
             * Replace keywords in the libs field and update the attribute value
             * on the jde_cg related metric.
             */
            libs = libs.replaceAll("\\$\\{productdir}",
                    escapeForRegexReplacement(productDir)).replaceAll(
                    "\\$\\{sdkdir}", escapeForRegexReplacement(psdkDir));

            // Log a debug line to the log to let the user know what's going on
            logger.log(
                    Level.FINE,
                    "Configuring the libs attribute of the entserver_jde_cg metric with new value {0}",
                    libs);

            list.add(new Attribute("libs", libs));

            /**
             * Get the makedir attribute from the managed bean based on the
             * selected visual studio version
             */
            String makedir = E1AgentUtils.getField(metricmb.getFields(),
                    "makedir" + visualStudioRelease);
            // Use the parent directory of the compiler as the make dir
            File compiler = new File(productDir);
            /**
             * Replace keywords in the makedir field and update the makedir
             * field in the jde_cg metric.
             */
            makedir = makedir.replaceAll("\\$\\{productdir}",
                    escapeForRegexReplacement(compiler.getParentFile()
                            .getAbsolutePath())).replaceAll("\\$\\{sdkdir}",
                    escapeForRegexReplacement(psdkDir));

            // Log a debug line to the log to let the user know what's going on
            logger.log(
                    Level.FINE,
                    "Configuring the makedir attribute of the entserver_jde_cg metric with new value {0}",
                    makedir);

            // makedir uses the parent of productDir, not productDir itself. For example,
            // "C:\Program Files\Microsoft Visual Studio\VC98" becomes "C:\Program Files\Microsoft
            // Visual Studio". Its template is the field "makedir" plus the release, e.g.
            // "makedir2008". A productDir with no parent ends in a NullPointerException, reported
            // as 30003.
            list.add(new Attribute("makedir", makedir));

            /**
             * Update the attribute list on the JMX metric.
             */
            mBeanServer.setAttributes(cgINI, list);

            // Add a debug line to the log to log that we were successful
            logger.log(
                    Level.FINE,
                    "Successfully configured the JDE_CG related INI sectiosn to use the new compiler release for instance {0}",
                    new Object[] { this.parentServer.getInstanceName() });

            /**
             * Get the optimization flags for the selected release
             */
            String optimizationFlags = E1AgentUtils.getField(
                    metricmb.getFields(), "optimizationFlags"
                            + visualStudioRelease);

            /**
             * Update the optimization flags on the bsfn build metric
             */
            list = new AttributeList();

            // Log a debug line to the log to let the user know what's going on
            logger.log(
                    Level.FINE,
                    "Configuring the optimizationflags attribute of the entserver_bsfn_build metric with new value {0}",
                    optimizationFlags);

            // The flag templates are per release, e.g. "optimizationFlags2008" and
            // "debugFlags2008". The jde_cg attributes are already applied at this point. A failure
            // from here on leaves them changed while the build metric keeps its old flags.
            list.add(new Attribute("optimizationflags", optimizationFlags));

            // Get the debug flags
            optimizationFlags = E1AgentUtils.getField(metricmb.getFields(),
                    "debugFlags" + visualStudioRelease);

            // Log a debug line to the log to let the user know what's going on
            logger.log(
                    Level.FINE,
                    "Configuring the debugflags attribute of the entserver_bsfn_build metric with new value {0}",
                    optimizationFlags);

            list.add(new Attribute("debugflags", optimizationFlags));

            // Update the the attributes
            mBeanServer.setAttributes(buildINI, list);

            // Add a debug line to the log to log that we were successful
            logger.log(
                    Level.FINE,
                    "Successfully configured the BSFN BUILD related INI sectiosn to use the new compiler release for instance {0}",
                    new Object[] { this.parentServer.getInstanceName() });
        } catch (Throwable e) {
            // Build an error message to send out to the log
            String error = MessageFormat
                    .format("Caught an unexpected exception while attempting to reconfigure the compiler for managed instance {0} to visual studio release {1}",
                            this.parentServer.getInstanceName(),
                            visualStudioRelease);

            // Write the log message and throw the exception
            logger.log(Level.WARNING, error, e);
            // The release is cached only after both metrics have been updated, so any failure
            // above leaves the previous cached value in place.
            throw new SCFException(SCFException.ENTSERVER_RECONFIGURE_COMPILER_FAILED, error, e);
        }

        // Cache the visual studio release so we don't have to keep looking it
        // up
        this.visualStudioRelease = visualStudioRelease;
    }

    /**
     * Report the current configuration of the visual studio compiler on this
     * EnterpriseServer
     * 
     * @return The configured visual studio release number, or, if none has
     *         been configured, a list of the detected releases each followed
     *         by &quot;|&quot; (all supported releases if none are detected).
     *         <ul>
     *         <li>&quot;6.0&quot; - For Visual Studio 6 (6.0)</li>
     *         <li>&quot;2003&quot; - For Visual Studio 2003 (7.1)</li>
     *         <li>&quot;2005&quot; - For Visual Studio 2005 (8.0)</li>
     *         <li>&quot;2008&quot; - For Visual Studio 2008 (9.0)</li>
     *         <li>&quot;2010&quot; - For Visual Studio 2010 (10.0)</li>
     *         </ul>
     */
    public String getVisualStudioRelease() {

        logger.log(Level.FINEST, "Entering VisualStudioBean.getVisualStudioRelease");

        // Only setVisualStudioRelease sets the cached value. Until it runs, every call repeats
        // detection.
        if (visualStudioRelease != null
                && !visualStudioRelease.trim().equals("")) {
            logger.log(Level.INFO, "Compiler already set to "
                    + visualStudioRelease);
            logger.log(Level.FINEST, "Exiting VisualStudioBean.getVisualStudioRelease");
            return visualStudioRelease;
        }

        String[] compilerList = null;
        try {
            // Detection runs one regedit export per supported release, five in all.
            compilerList = getAvailableCompilerReleases();
        } catch (Exception e) {
            logger.log(Level.WARNING,
                    "Exception in retrieving list of installed compilers.", e);
            // This fallback lists every supported release without a trailing "|", unlike the
            // detected list built below.
            return new String("6.0|2003|2005|2008|2010");
        }

        if (compilerList == null || compilerList.length == 0) {
            logger.log(Level.WARNING, "No supported compiler installations detected.");
            logger.log(Level.FINEST, "Exiting VisualStudioBean.getVisualStudioRelease");
            return new String("6.0|2003|2005|2008|2010");
        }

        // The detected list has a "|" after every entry. For example, with 2005 and 2010 installed
        // the result is "2005|2010|". The initial capacity is only a starting size, and the buffer
        // grows as needed.
        StringBuffer retvalbuf = new StringBuffer(23);
        for (int i = 0; i < compilerList.length; i++) {
            retvalbuf.append(compilerList[i]);
            retvalbuf.append("|");
        }

        logger.log(Level.INFO, "Following compilers detected and being returned " + retvalbuf.toString());
        logger.log(Level.FINEST, "Exiting VisualStudioBean.getVisualStudioRelease");
        return retvalbuf.toString();
    }

    /*
     * (non-Javadoc) @see
     * javax.management.MBeanRegistration#preRegister(javax.management
     * .MBeanServer, javax.management.ObjectName)
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name)
            throws MalformedObjectNameException {
        // The name passed in is ignored and a fixed name is returned. It is keyed by instance name
        // and target type, so there is one such bean per instance. setVisualStudioRelease needs
        // the server and name saved here.
        this.mBeanServer = server;
        objectName = ObjectName.getInstance("jde:instanceName="
                + parentServer.getInstanceName() + ",targetType="
                + parentServer.getTargetType()
                + ",metricName=entserver_visual_studio,"
                + "metricType=config,metricGroup=Build Settings");
        return objectName;
    }

    /*
     * (non-Javadoc) @see
     * javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
     */
    public void postRegister(Boolean registrationDone) {
        // Do nothing
    }

    /*
     * (non-Javadoc) @see javax.management.MBeanRegistration#preDeregister()
     */
    public void preDeregister() {
        // Do nothing
    }

    /*
     * (non-Javadoc) @see javax.management.MBeanRegistration#postDeregister()
     */
    public void postDeregister() {
        // After deregistration, setVisualStudioRelease can no longer find its template or update
        // metrics.
        this.mBeanServer = null;
        this.objectName = null;
    }

    /**
     * Locate a specific metric on the platform
     * 
     * @param metricName
     *            The name of the metric to locate
     * @return The JMX {@link ObjectName} that identifies the metric
     * @throws MalformedObjectNameException
     *             If the metric name cannot be translated into a valid JMX
     *             ObjectName.
     * @throws NoSuchElementException
     *             If the metric cannot be located on the platform
     */
    private ObjectName findMetric(String metricName)
            throws MalformedObjectNameException, NoSuchElementException {
        // The trailing ",*" makes this a pattern, so metrics that carry extra key properties such
        // as metricGroup still match.
        String objectName = "jde:metricType=config,metricName="
                + metricName + ",instanceName="
                + this.parentServer.getInstanceName() + ",targetType="
                + this.parentServer.getTargetType() + ",*";

        // Create a pattern in order to match the metric
        ObjectName pattern = ObjectName.getInstance(objectName);
        Set result = this.mBeanServer.queryNames(pattern, null);
        // An empty result throws NoSuchElementException. If several metrics match, whichever one
        // the set returns first is used.
        return (ObjectName)result.iterator().next();
    }

    /**
     * Searches a string for regular expression replacement metacharacters
     * (backslash and dollar sign), and replaces them with an escape-sequence
     * equivalent.
     * 
     * @param aRegexFragment
     *            The string to search for regular expression metacharacters.
     * @return The escaped string, or null if the input is null.
     */
    private String escapeForRegexReplacement(String aRegexFragment) {
        // Null is returned unchanged so that callers can pass a missing path straight through.
        if (aRegexFragment == null)
            return null;
        // The extra 20 characters are headroom for escape characters; the buffer grows if more are
        // needed.
        final StringBuffer result = new StringBuffer(
                aRegexFragment.length() + 20);
        final StringCharacterIterator iterator = new StringCharacterIterator(
                aRegexFragment);
        char character = iterator.current();
        while (character != CharacterIterator.DONE) {
            // Example: "C:\VS$1" becomes "C:\\VS\$1", which replaceAll writes back out literally
            // as "C:\VS$1".
            if (character == '\\') {
                result.append("\\\\");
            } else if (character == '$') {
                result.append("\\$");
            } else {
                result.append(character);
            }
            character = iterator.next();
        }
        return result.toString();
    }

    /**
     * Lists the visual studio releases detected on this server.
     */
    public String[] getAvailableCompilerReleases() {
        // Releases are listed from oldest to newest, and each check runs its own registry export.
        List compilerList = new ArrayList();

        if (getDetectedVisualStudio60Location() != null)
            compilerList.add("6.0");

        if (getDetectedVisualStudio2003Location() != null)
            compilerList.add("2003");

        if (getDetectedVisualStudio2005Location() != null)
            compilerList.add("2005");

        if (getDetectedVisualStudio2008Location() != null)
            compilerList.add("2008");

        if (getDetectedVisualStudio2010Location() != null)
            compilerList.add("2010");

        return (String[]) compilerList.toArray(new String[compilerList.size()]);
    }
}
