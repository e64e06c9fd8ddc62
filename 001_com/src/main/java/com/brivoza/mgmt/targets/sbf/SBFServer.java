package com.brivoza.mgmt.targets.sbf;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.ObjectName;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Manages an "sbfserver" target instance. Deploy state is persisted in "<instanceName>.properties"
 * under scfTargetDir. JVM arguments are pushed to the app server MBean, and JAAS settings are read
 * from scf-manifest.xml under installPath.
 */
public class SBFServer extends WebServer {

    private static final Logger logger = Logger.getLogger(SBFServer.class.getName());

    // Deploy states.
    final String DEPLOY_SUCCESS = "Success";
    final String DEPLOY_ERROR = "Error";
    final String DEPLOY_INPROGRESS = "Inprogress";
    final String DEPLOY_NONE = "None";

    /**
     * Appended to the instance name. For example, instance "BSSV1" gives "BSSV1.properties" in
     * scfTargetDir.
     */
    final String propExt = ".properties";

    /* Property needed for JAX-RPC package to be deployed on WAS */
    private final String SERVICE_FACTORY_CLASS_PROPERTY = "-Djavax.xml.rpc.ServiceFactory=oracle.j2ee.ws.client.ServiceFactoryImpl";
    /**
     * The set calls and the remove call in uninstall() both use these exact strings. Changing the
     * text means arguments already on a server will no longer be matched for removal.
     */
    private final String SOAPCONNECTION_FACTORY_CLASS_PROPERTY = "-Djavax.xml.soap.SOAPConnectionFactory=oracle.j2ee.ws.saaj.client.p2p.HttpSOAPConnectionFactory";

    /* JAX-WS security settings on WAS*/
    private final String WS_ADDRESSING_PROPERTY = "-Dcom.ibm.ws.wsaddressingAndDependentsDisabled=true";

    /* Package Type Strings */
    private final String JAX_RPC = "JAXRPC";
    private final String JAX_WS = "JAXWS";
    /**
     * Stays "None" unless the properties file supplies a value.
     */
    private String deployStatus = DEPLOY_NONE;
    private String deployPackage = "None";

    /* Package type */
    private String packageType = JAX_RPC;
    
    /**
     * The constructors replace this with getSbfJaasClassnames(), which returns null when
     * scf-manifest.xml is absent, so the field can be null after construction.
     */
    private String[] jaasClassNames = new String[0]; // for JAXRPC Packages
    private String[] jaxwsJaasClassNames = new String[0]; // for JAXWS Packages

    private String jaasLoginModuleName = "e1BssvLogin"; // for JAXRPC Packages
    private String jaxwsJaasLoginModuleName = "application.e1JAXWSBssvLogin"; // for JAXWS Packages
    private String jaxwsSysJaasLoginModuleName = "wss.consume.issuedToken"; // for JAXWS Packages
    

    /**
     * Constructor.
     * 
     * @param instanceName
     *            Name to be assigned to the new instance
     * @param j2eeServer
     *            Name of the j2ee server MBean targeted
     * @param port
     *            HTTP port to which the new instance is assigned
     * @throws Exception
     */
    public SBFServer(String instanceName, String j2eeServer, int port) throws Exception {
        // Unlike the four-argument constructor, this one requires a secured profile for WAS
        // servers and does not load MBean descriptors.
        super("sbfserver", instanceName); //$NON-NLS-1$

        logger.log(Level.FINER,
                "Creating a new instance of '" + SBFServer.class.getName() + "' with instance name '" + instanceName + "' using J2EEServer '" + j2eeServer
                        + "' and software component '" + componentName + "'.");

        // Let's set some values manually here.
        httpPort = port;
        this.j2eeServer = j2eeServer;
        jaasClassNames = getSbfJaasClassnames();

        /*
         * A WebSphere j2ee server must have a secured profile; otherwise the instance is not created.
         */

        MBeanServer server = Server.getServer().getMBeanServer();
        // The WAS check goes through two MBean lookups: profileObjectName on the J2EE server, then
        // SecurityEnabled on that profile. False gives SCFException 40002 and no instance.
        if(E1AgentUtils.compareTargetType(j2eeServer, "was")) {
        	Boolean isJ2eeServerSecured = (Boolean) server.getAttribute(
        			(ObjectName) server.getAttribute(new ObjectName(j2eeServer),"profileObjectName"),"SecurityEnabled");
        	if (isJ2eeServerSecured == false){
        		String errorMessage = "The profile of the J2EE server '" + j2eeServer + "' is not secure.  It must be secured before creating an instance of this type.";
                logger.severe(errorMessage);
            	throw new SCFException(SCFException.PROFILE_NOT_SECURED, errorMessage);
        	}
        }

        // Configure SSL, based on the TYPE of the server.
        ObjectName owlOn = new ObjectName(j2eeServer);
        // The J2EE server name must carry a targetType key, because getKeyProperty returns null
        // when it is absent. Any type containing "owl_" turns SSL on.
        String owlMType = owlOn.getKeyProperty("targetType");
        if (owlMType.indexOf("owl_") != -1) {
            setUseSsl(true);
        }

        // Make certain the config directory exists.
        if (scfTargetDir != null) {
            File configDir = new File(scfTargetDir, "config");
            if (!configDir.isDirectory()) {
                configDir.mkdirs();
            }
            this.configDir = configDir.getAbsolutePath();
        }

        // Read in the properties for this BSS if they exist.
        File propertiesFile = new File(scfTargetDir.getAbsolutePath() + File.separatorChar + instanceName + propExt);
        Properties props = new Properties();
        FileInputStream fis = null;
        if (propertiesFile.exists()) {
            fis = new FileInputStream(propertiesFile);
            try {
                // A load failure is only logged and the defaults are kept. Only deployStatus and
                // deployPackage are read from the file.
                props.load(fis);
                // get the deploy state - if one does not exist, set it to default.
                deployStatus = props.getProperty("deployStatus", deployStatus);
                deployPackage = props.getProperty("deployPackage", deployPackage);
            } catch (Exception e) {
                logger.log(Level.WARNING, "Error occurred loading the properties file '" + propertiesFile.getAbsolutePath() + "'", e);
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }
        }

    }

    /**
     * Constructor.
     * 
     * @param instanceName
     *            Name to be assigned to the new instance
     * @param componentName
     *            Name of the component MBean
     * @param j2eeServer
     *            Name of the j2ee server MBean
     * @param port
     *            HTTP port to which the new instance is assigned
     * @throws Exception
     */
    public SBFServer(String instanceName, String componentName, String j2eeServer, int port) throws Exception {
        // Reads the saved state before the SSL check. The two steps do not depend on each other.
        super("sbfserver", instanceName); //$NON-NLS-1$

        logger.log(Level.FINER, "Creating instance of type '" + SBFServer.class.getName() + "' with instance name '" + instanceName + "' using J2EEServer '"
                + j2eeServer + "' and software component '" + componentName + "'.");

        // Let's set some values manually here.
        httpPort = port;
        this.componentName = componentName;
        this.j2eeServer = j2eeServer;
        jaasClassNames = getSbfJaasClassnames();

        // Make certain the config directory exists.
        if (scfTargetDir != null) {
            File configDir = new File(scfTargetDir, "config");
            if (!configDir.isDirectory()) {
                configDir.mkdirs();
            }
            this.configDir = configDir.getAbsolutePath();
        }

        // Read in the properties for this BSS if they exist.
        File propertiesFile = new File(scfTargetDir.getAbsolutePath() + File.separatorChar + instanceName + propExt);
        Properties props = new Properties();
        FileInputStream fis = null;
        if (propertiesFile.exists()) {
            fis = new FileInputStream(propertiesFile);
            try {
                props.load(fis);
                // get the deploy state - if one does not exist, set it to default.
                deployStatus = props.getProperty("deployStatus", deployStatus);
                deployPackage = props.getProperty("deployPackage", deployPackage);
            } catch (Exception e) {
                logger.log(Level.WARNING, "Error occurred loading the properties file '" + propertiesFile.getAbsolutePath() + "'", e);
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }
        }

        // Configure SSL, based on the TYPE of the server.
        ObjectName owlOn = new ObjectName(j2eeServer);
        String owlMType = owlOn.getKeyProperty("targetType");
        if (owlMType.indexOf("owl_") != -1) {
            setUseSsl(true);
        }

        // A descriptor load failure is logged, and the instance is still created.
        try {
            // Do this based on the path.
            getRegistry().loadDescriptors(
                    Server.getServer().getResourceURL("/com/brivoza/mgmt/targets/sbf/mbeans-descriptors.xml"));
        } catch (Throwable t) {
            logger.log(Level.WARNING, "Failed to load the MBean descriptors for instance '" + instanceName + "'.", t);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivoza.mgmt.agent.targets.webserver.WebServer#install()
     */
    @Override
    public boolean install() throws Exception {

        // default_path is always the first argument. The proxy arguments are added only when both
        // nonProxyHosts and proxyHost are non-empty.
        ArrayList arrayList = new ArrayList();

    /*
     * Set the JVM parameter pointing at the config directory.
     */
        arrayList.add("-Ddefault_path=" + this.getConfigDir());

        // jde_interop_http_proxy
        ObjectName metricON = getMetricObjectName("config", "jde_interop_http_proxy");

        String nonProxyHosts = mBeanServer.getAttribute(metricON, "nonProxyHosts").toString();
        String proxyHost = mBeanServer.getAttribute(metricON, "proxyHost").toString();

        if(nonProxyHosts != null && nonProxyHosts.length() > 0 && !nonProxyHosts.equals("") && proxyHost != null && proxyHost.length() > 0 && !proxyHost.equals("")) {
        	// Here the proxyPort attribute must be a non-null Integer. uninstall() falls back to 0
        	// instead.
        	int proxyPort =(Integer) mBeanServer.getAttribute(metricON, "proxyPort");
        	
        	if (!E1AgentUtils.compareTargetType(j2eeServer,"was7") || !E1AgentUtils.compareTargetType(j2eeServer,"was8")) {
        		arrayList.add(SERVICE_FACTORY_CLASS_PROPERTY);//For JAX-RPC apps
            }
            arrayList.add("-Dhttp.nonProxyHosts="+ nonProxyHosts);
            arrayList.add("-Dhttp.proxyHost="+ proxyHost);
            arrayList.add("-Dhttp.proxyPort="+ new Integer(proxyPort).toString());
            arrayList.add("-Dhttp.proxySet="+ "true");
            logger.info("Setting up proxy settings nonProxyHosts='" + nonProxyHosts + "' proxyHost='" + proxyHost + "' proxyPort='" + proxyPort + "' proxySet=true");

            String proxyUser = mBeanServer.getAttribute(metricON, "proxyUser").toString();
            String proxyPassword = mBeanServer.getAttribute(metricON, "proxyPassword").toString();
            // The password argument goes with the user whenever a user is set, even when the
            // password is empty.
            if(proxyUser != null && proxyUser.length() > 0 && !proxyUser.equals("")) {
                arrayList.add("-Dhttp.proxyUser="+ proxyUser);
                arrayList.add("-Dhttp.proxyPassword="+ proxyPassword);
                logger.info("Setting up proxy user settings proxyUser='" + proxyUser + "'");
            }
        }
        // Logged through toLoggableArguments so the proxy password does not reach the log.
        logger.log(Level.FINEST, "Complete jvm setting to be added will be:'" + toLoggableArguments(arrayList)+"'");
        String[] jvmArguments = (String[]) arrayList.toArray(new String[arrayList.size()]);
        // The JVM binary name of String[], as MBeanServer.invoke requires for an array parameter.
        String[] genericJVMSignature = {"[Ljava.lang.String;"};

        mBeanServer.invoke(getAppServerObjectName(), "setGenericJvmArguments", new Object[] {jvmArguments}, genericJVMSignature);

        String message = "Configuring the HTTP port to '" + httpPort + "'.";
        logger.log(Level.FINE, message);
        sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), message));

        Object[] httpPortINFO = { instanceName, new Integer(httpPort), context };
        String[] httpPortSIG = { "java.lang.String", "int", "java.lang.String" };

        mBeanServer.invoke(getAppServerObjectName(), "configureHttpPort", httpPortINFO, httpPortSIG);

        logger.fine("Finished confiuring HTTP port for instance " + instanceName);

        if (useSsl) {
            // The HTTPS port is always the HTTP port plus one, for example 9080 gives 9081. It is
            // taken before httpPort is replaced by the listen port below.
            int sslPort = new Integer(httpPort).intValue() + 1;
            message = "Configuring the HTTPS port to '" + sslPort + "'.";
            logger.log(Level.FINE, message);
            sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), message));

            Object[] httpsPortINFO = { instanceName, new Integer(sslPort), context };
            String[] httpsPortSIG = { "java.lang.String", "int", "java.lang.String" };

            mBeanServer.invoke(getAppServerObjectName(), "configureHttpsPort", httpsPortINFO, httpsPortSIG);

            // Take the HTTP port from the listen port of the j2ee server.
            ObjectName j2eeOn = new ObjectName(j2eeServer);
            // listenPort is read as a String, and a non-numeric value fails in new Integer.
            // setHttpPort also writes the port to targets.xml, and the callback endpoint below
            // uses it.
            String listenPort = (String) mBeanServer.getAttribute(j2eeOn, "listenPort");
            setHttpPort(new Integer(listenPort));

            logger.fine("Finished configuring HTTPS port for instance " + instanceName);
        }

        // Update the HTTP callback endpoint.
        ObjectName onHttpCBProps = getMetricObjectName("config", "jde_interop_http_callback");

        String httpCallbackEndpoint = "" + E1Agent.getAgent().getHostName() + ":" + this.httpPort + "/DV812_WEB";

        // Actually set the attribute.
        Attribute at = new Attribute("httpCallbackEndpoint", httpCallbackEndpoint);
        mBeanServer.setAttribute(onHttpCBProps, at);

        // Start the server if it is not running (state 1 is running).
        boolean isRunning = (this.getState() == 1);
        if (!isRunning) {
            mBeanServer.invoke(getAppServerObjectName(), "start", null, null);
        }

        return true;
    }

    /*
     * API de-installs the application component.
     * (non-Javadoc)
     * @see com.brivoza.mgmt.agent.targets.webserver.WebServer#uninstall()
     */
    @Override
    public boolean uninstall() throws Exception {

        // Rebuilds the argument strings that install() and changeComponentWithUserName() added, so
        // removeGenericJvmArguments can match them. Any change to how those arguments are built
        // must be made here too, or the old values stay on the server.
        ArrayList arrayList = new ArrayList();

        /*
         * Set the JVM parameter pointing at the config directory.
         */
        arrayList.add("-Ddefault_path=" + this.getConfigDir());


        /*
         * Remove the JVM arguments that were set for the deployed package type.
         */

        if((E1AgentUtils.compareTargetType(j2eeServer,"was7") || E1AgentUtils.compareTargetType(j2eeServer,"was8")) && (installPath!=null)){
        	File fscfm = new File(installPath, "scf-manifest.xml"); //$NON-NLS-1$
        	if (fscfm.exists()) {
        		String temp = getSbfPackageType();
        		if(temp!=null && (temp.equalsIgnoreCase(JAX_RPC) || temp.equalsIgnoreCase(JAX_WS))){
        			packageType = temp;
        		}
        		logger.log(Level.FINER,"packageType is "+packageType);
        		if(packageType!=null && packageType.equalsIgnoreCase(JAX_WS)){
        			logger.log(Level.FINE, "Removing JVM args for JAXWS ");
        			arrayList.add(WS_ADDRESSING_PROPERTY);// Remove JAXWS Settings 
        		}else if(packageType!=null && packageType.equalsIgnoreCase(JAX_RPC)){
        			logger.log(Level.FINE, "Removing JVM args for JAXRPC ");
        			arrayList.add(SERVICE_FACTORY_CLASS_PROPERTY); //Remove JAX-RPC setting
        			arrayList.add(SOAPCONNECTION_FACTORY_CLASS_PROPERTY);
        		}
        	}
        }

        // jde_interop_http_proxy
        ObjectName metricON = getMetricObjectName("config", "jde_interop_http_proxy");

        String nonProxyHosts = mBeanServer.getAttribute(metricON, "nonProxyHosts").toString();
        String proxyHost = mBeanServer.getAttribute(metricON, "proxyHost").toString();

        if(nonProxyHosts != null && nonProxyHosts.length() > 0 && !nonProxyHosts.equals("") && proxyHost != null && proxyHost.length() > 0 && !proxyHost.equals("")) {
        	// A missing proxyPort becomes 0, so "-Dhttp.proxyPort=0" is sent for removal.
        	Integer proxyPortInteger =(Integer) mBeanServer.getAttribute(metricON, "proxyPort");
        	int proxyPort = 0; //default value
        	if(proxyPortInteger != null) {
        		proxyPort =proxyPortInteger; 
        	}
            if (!E1AgentUtils.compareTargetType(j2eeServer,"was7") || !E1AgentUtils.compareTargetType(j2eeServer,"was8")) {
                arrayList.add(SERVICE_FACTORY_CLASS_PROPERTY);//For JAX-RPC apps
            }
            arrayList.add("-Dhttp.nonProxyHosts="+ nonProxyHosts);
            arrayList.add("-Dhttp.proxyHost="+ proxyHost);
            arrayList.add("-Dhttp.proxyPort="+ new Integer(proxyPort).toString());
            arrayList.add("-Dhttp.proxySet="+ "true");
            logger.info("Removing proxy settings nonProxyHosts='" + nonProxyHosts + "' proxyHost='" + proxyHost + "' proxyPort='" + proxyPort + "' proxySet=true");

            String proxyUser = mBeanServer.getAttribute(metricON, "proxyUser").toString();
            String proxyPassword = mBeanServer.getAttribute(metricON, "proxyPassword").toString();
            if(proxyUser != null && proxyUser.length() > 0 && !proxyUser.equals("")) {
                arrayList.add("-Dhttp.proxyUser="+ proxyUser);
                arrayList.add("-Dhttp.proxyPassword="+ proxyPassword);
                logger.info("Removing proxy user settings proxyUser='" + proxyUser + "'");
            }
        }
        logger.log(Level.FINEST, "Complete jvm setting to be removed will be:'" + toLoggableArguments(arrayList)+"'");
        String[] jvmArguments = (String[]) arrayList.toArray(new String[arrayList.size()]);
        String[] genericJVMSignature = {"[Ljava.lang.String;"};
        // A removal failure is logged, and uninstall continues.
        try{
            mBeanServer.invoke(getAppServerObjectName(), "removeGenericJvmArguments", new Object[] {jvmArguments}, genericJVMSignature);
        } catch (Exception e) {
            String message = "Could not remove generic jvm arguments, uninstall will continue."
                                + " Admin should remove jvm arguments for the J2EE Server '" + j2eeServer +"'";
            logger.warning(message + " Reason: " + e.getMessage());
        }
        
        // The superclass result is ignored; this method always returns true.
        super.uninstall();

        return true;
    }

    /**
     * Renders JVM arguments for logging with the proxy password masked.
     */
    private static String toLoggableArguments(ArrayList arguments) {
        ArrayList loggable = new ArrayList();
        for (int i = 0; i < arguments.size(); i++) {
            String argument = String.valueOf(arguments.get(i));
            loggable.add(argument.startsWith("-Dhttp.proxyPassword=") ? "-Dhttp.proxyPassword=****" : argument);
        }
        return loggable.toString();
    }

    /**
     * Changes the component deployed to this instance.
     * 
     * @param newComponentName
     *            New component name.
     * @param userName
     *            User that is actually requesting the change.
     * @throws Exception
     */
    @Override
    public void changeComponentWithUserName(String newComponentName, String userName) throws Exception {

        // Methods.
         String[] changeInstanceParams;
         // Order of steps: mark the deploy Inprogress, reconfigure HTTPS, clear old EARs, extract
         // the new component and require exactly one matching EAR. Then set the context and
         // JAAS/JVM settings, and swap the installed component with rollback. Finally record
         // history, bind JAX-WS on WAS, mark Success, update targets.xml and the properties file,
         // and restart if the instance had been running.
         String[] changeInstanceSigs;
        

        // Save the current component name, before chaning it.
        String currentComponentName = componentName;

        //First get information about the state of the BSSV instance before going in to changing component (state 1 is running).
        boolean isRunning = (this.getState() == 1);
        if(isRunning == true)
        {
        	logger.info("State of BSVS Instance while entering SBFServer.changeComponentWithUserName is in Running State.");
        }
        else
        {
        	logger.info("State of BSVS Instance while entering SBFServer.changeComponentWithUserName is Not in Running State.");
        }
        // Build the names of the agent, and what not.
        logger.info("InstanceName is :"+instanceName);
        // Deploy status goes through the MBean registered under this name. The deployStatus field
        // is updated separately, and only for the Error and Success outcomes.
        ObjectName targetON = new ObjectName("jde:targetType=sbfserver,instanceName=" + instanceName);
        // set the variable that denotes that a deploy is in progress.
        mBeanServer.setAttribute(targetON, new Attribute("deployStatus", DEPLOY_INPROGRESS));

        // Options that depend on the target type.
        if (useSsl) {

            int sslPort = new Integer(httpPort).intValue() + 1;
            String message = "Configuring the HTTPS port to '" + sslPort + "'.";
            logger.log(Level.FINE, message);
            sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), message));

            Object[] httpsPortINFO = { instanceName, new Integer(sslPort), context };
            String[] httpsPortSIG = { "java.lang.String", "int", "java.lang.String" };

            mBeanServer.invoke(getAppServerObjectName(), "configureHttpsPort", httpsPortINFO, httpsPortSIG);

            // Take the HTTP port from the listen port of the j2ee server.
            ObjectName j2eeOn = new ObjectName(j2eeServer);
            String listenPort = (String) mBeanServer.getAttribute(j2eeOn, "listenPort");
            setHttpPort(new Integer(listenPort));

            logger.fine("Finished confiuring HTTPS port for instance " + instanceName);
        }

        // ////////////////////
        // === DELETE OLD EAR FILES ===
        // ////////////////////

        // Delete all old EAR and temp files, as needed.
        File[] oldFilesDir = scfTargetDir.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File file, String fileName) {
                if (fileName.toLowerCase().endsWith(".ear")
                        && !new File(file.getAbsolutePath() + "/" + fileName).isDirectory()) {
                    return true;
                }

                // Delete the ear.tmp, if it exists.
                if (fileName.toLowerCase().endsWith(".tmp")) {
                    return true;
                }

                // Also, let's delete any old "owl_deployment"
                if (fileName.toLowerCase().equals("owl_deployment")) {
                    return true;
                }
                return false;
            }
        });

        // Delete each file.
        for (int i = 0; i < oldFilesDir.length; i++) {
            // A recursive delete is needed because .tmp and owl_deployment entries can be
            // directories.
            E1AgentUtils.recursiveDelete(oldFilesDir[i]);
        }

        logger.log(Level.FINER, "Extracting component :" + newComponentName);
        // SCF Install the new component, actually do the extraction.
        extractComponent(newComponentName, installPath, true);

        // Refresh the "File Array", since we are really starting to use it.
        File[] earFiles = scfTargetDir.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File file, String fileName) {

                if (fileName.toLowerCase().endsWith(".ear")
                        && !new File(file.getAbsolutePath() + "/" + fileName).isDirectory()) {
                    // Let's look for a true match, now.
                    if ("sbfserver".equals(targetType)) {
                        if (E1AgentUtils.compareTargetType(j2eeServer, "was") && fileName.toLowerCase().indexOf("was") != -1) {
                            return true;
                        }
                        if (E1AgentUtils.compareTargetType(j2eeServer, "oas") && fileName.toLowerCase().indexOf("oas") != -1) {
                            return true;
                        }
                        if (E1AgentUtils.compareTargetType(j2eeServer, "owl") && fileName.toLowerCase().indexOf("wls") != -1) {
                            return true;
                        }
                        return false; // as we want only the Binding and not the rest of other stuff to be deployed.
                    }
                    return true;
                }

                return false;
            }
        });

        // Let's make sure we have only one EAR file for this component.
        if (earFiles.length != 1) {
            String errorMessage = "Invalid component detected: '"+ newComponentName + "' must contain a single EAR file of the appropriate type.";
            logger.warning(errorMessage);
            throw new Exception(errorMessage);
        }

        // Now set the context, using application.xml, which is in
        // the ee folder.
        context = E1AgentUtils.getApplXmlElementValue(earFiles[0].getAbsolutePath(), "context-root");

        // Set the "context mapping".
        String webUri = E1AgentUtils.getApplXmlElementValue(earFiles[0].getAbsolutePath(), "web-uri");
        contextMapping.put(context, webUri);

        // Update the HTTP callback endpoint.
        ObjectName onHttpCBProps = getMetricObjectName("config", "jde_interop_http_callback");

        // For example, host "srv", httpPort 9080 and context "Ctx" give "srv:9080/Ctx", with no
        // scheme.
        String httpCallbackEndpoint = "" + E1Agent.getAgent().getHostName() + ":" + this.httpPort + "/" + context;

        // Actually set the attribute.
        Attribute at = new Attribute("httpCallbackEndpoint", httpCallbackEndpoint);
        mBeanServer.setAttribute(onHttpCBProps, at);

        // May set null when installPath has no scf-manifest.xml.
        String[] values = getSbfJaasClassnames();
        setJaasClassNames(values);
        mBeanServer.setAttribute(targetON, new Attribute("jaasClassNames", jaasClassNames));
        mBeanServer.setAttribute(targetON, new Attribute("jaasLoginModuleName", jaasLoginModuleName));

        deployPackage = getSbfDeployPackage();
        mBeanServer.setAttribute(targetON, new Attribute("deployPackage", deployPackage));
        
        logger.log(Level.FINER,"Read the BSSV package type from scf-manifest.xml to set the packageType String");
        // Only JAXRPC or JAXWS (case-insensitive) replace packageType. Any other value keeps the
        // previous one, which starts as JAXRPC.
        String temp = getSbfPackageType();
        if(temp!=null && (temp.equalsIgnoreCase(JAX_RPC) || temp.equalsIgnoreCase(JAX_WS))){
            packageType = temp;
        }
        logger.log(Level.FINER,"packageType is:: "+packageType);

        mBeanServer.setAttribute(targetON, new Attribute("packageType", packageType));

	/*
	 * For JAX-RPC Call service factory class
	 */
        if ((E1AgentUtils.compareTargetType(j2eeServer,"was7") || E1AgentUtils.compareTargetType(j2eeServer,"was8"))
                && (packageType != null &&  packageType .equalsIgnoreCase(JAX_RPC))) {

            // WAS7/WAS8 JAX-RPC packages need both factory properties. A failure is only logged
            // and the deploy continues.
            ArrayList arrayList = new ArrayList();
            logger.log(Level.FINE, "Adding JVM args for JAXRPC on WAS: ");
            arrayList.add(SERVICE_FACTORY_CLASS_PROPERTY);// Add JAXPRC Settings
            arrayList.add(SOAPCONNECTION_FACTORY_CLASS_PROPERTY);
            logger.log(Level.FINEST, "Complete jvm setting to be added for JAX-RPC package will be:'" + arrayList.toString()+"'");
            String[] jvmArguments = (String[]) arrayList.toArray(new String[arrayList.size()]);
            String[] genericJVMSignature = {"[Ljava.lang.String;"};
            try {
                mBeanServer.invoke(getAppServerObjectName(), "setGenericJvmArguments", new Object[] {jvmArguments}, genericJVMSignature);
            } catch (Exception e) {
                String message = "Could not add generic jvm arguments for JAX-RPC. Admin should add jvm arguments for the J2EE Server '" + j2eeServer +"'";
                logger.warning(message + " Reason: " + e.getMessage());
            }
            logger.log(Level.FINER, "Finished settingGenericJvmArguments for JAXRPC on WAS ");
        }

        // Since this is necessary only for WAS.
        if ((E1AgentUtils.compareTargetType(j2eeServer,"was7") || E1AgentUtils.compareTargetType(j2eeServer,"was8"))
                && (packageType != null &&  packageType .equalsIgnoreCase(JAX_WS))) {

            // The JAX-WS JAAS names and login module names are published only for WAS7/WAS8. The
            // addressing property added below is the same one uninstall() removes.
            values = getJAXWSSbfJaasClassnames();
            setJaxwsJaasClassNames(values);
            mBeanServer.setAttribute(targetON, new Attribute("jaxwsJaasClassNames", jaxwsJaasClassNames));
            logger.log(Level.FINER, "Finished Setting the JAXWSJAAS classnames");
            mBeanServer.setAttribute(targetON, new Attribute("jaxwsJaasLoginModuleName", jaxwsJaasLoginModuleName));

            logger.log(Level.FINER, "Finished Setting the JAXWSJAAS Login module name");
            mBeanServer.setAttribute(targetON, new Attribute("jaxwsSysJaasLoginModuleName", jaxwsSysJaasLoginModuleName));

            logger.log(Level.FINER, "Finished Setting the JAXWSSYSTEMJAAS Login module name");

            ArrayList arrayList = new ArrayList();
            logger.log(Level.FINE, "Adding JVM args for JAXWS: ");
            arrayList.add(WS_ADDRESSING_PROPERTY);// Add JAXWS Settings
            /*
             * No need to add "-Dhttp.proxyHost"  again as it is added
             *     in previous step in Install() method, hence not overriding it.
             */ 
            logger.log(Level.FINEST, "Complete jvm setting to be added for JAX-WS package will be:'" + arrayList.toString()+"'");;
            String[] jvmArguments = (String[]) arrayList.toArray(new String[arrayList.size()]);
            String[] genericJVMSignature = {"[Ljava.lang.String;"};
            try {
                mBeanServer.invoke(getAppServerObjectName(), "setGenericJvmArguments", new Object[] {jvmArguments}, genericJVMSignature);
            } catch (Exception e) {
                String message = "Could not add generic jvm arguments for JAX-WS. Admin should add jvm arguments for the J2EE Server '" + j2eeServer +"'";
                logger.warning(message + " Reason: " + e.getMessage());
            }
            logger.log(Level.FINER, "Finished settingGenericJvmArguments for JAXWS on WAS ");
        }

        // But if we are done, we should try to install.
        try {

            // Install the new component.
            if (currentComponentName == null) {
                // Do the install.
                componentName = newComponentName;
                // Register the context and web root.
                registerAppToWebServer();
                super.install();
            } else {
                // Uninstall the old component.
                componentName = currentComponentName;
                super.uninstall();
                componentName = newComponentName;
                registerAppToWebServer();
                super.install();
            }
        } catch (Exception e) {
            // Update the "deploy status".
            setDeployStatus(DEPLOY_ERROR);
            mBeanServer.setAttribute(targetON, new Attribute("deployStatus", DEPLOY_ERROR));

            // Try to reset, in case something actually did succeed.
            super.uninstall();
            componentName = currentComponentName;

            if (currentComponentName != null) {
                logger.log(Level.SEVERE,
                        "Failed to install component '" + newComponentName + "'. Attempting to install the old component '" + componentName + "'", e);
                super.install();
            }

            // Chuck the original exception.
            throw new Exception("Unable to change component '" + currentComponentName + " with new '" + newComponentName + "': "
                    + e.getLocalizedMessage());
        }

        // ////////////////////////////
        // Record the Historical Event
        // ////////////////////////////

        // Let's update the "managed targets" repository to reflect the new
        // component that is installed, if we can.
        ObjectName mangedTargetsMON = new ObjectName("jde:targetType=ManagedTargets");

        changeInstanceParams = new String[] { instanceName, "componentName", newComponentName };
        changeInstanceSigs = new String[] { "java.lang.String", "java.lang.String", "java.lang.String" };

        mBeanServer.invoke(mangedTargetsMON, "changeInstanceProperty", changeInstanceParams, changeInstanceSigs);

        XMLElement historyNode = recordHistoricalEvent("changeComponent");
        historyNode.setAttribute("instanceName", instanceName);
        if (objectName != null) {
            historyNode.setAttribute("objectName", objectName.toString());
        }
        historyNode.setAttribute("targetType", targetType);
        historyNode.setAttribute("oldComponent", currentComponentName);
        if (userName != null) {
            historyNode.setAttribute("userName", userName);
        }
        // Record the version(s) (if one exists)
        String value;
        try {
            // On a first deploy currentComponentName is null, so getInstance throws. The catch
            // only omits the oldVersion attribute.
            value = mBeanServer.getAttribute(ObjectName.getInstance(currentComponentName), "version").toString();
            historyNode.setAttribute("oldVersion", value);
        } catch (Throwable t) {
            // Silently eat this...
        }
        try {
            value = mBeanServer.getAttribute(ObjectName.getInstance(componentName), "version").toString();
            historyNode.setAttribute("newVersion", value);
        } catch (Throwable t) {
            // Silently eat this...
        }
        historyNode.setAttribute("newComponent", newComponentName);

        // Flush the XML Document
        saveHistoryDocument();

        // ////////////////////////////////////////////////
        // ///////// Update JAX-WS WAS Settings ///////////
        // ////////////////////////////////////////////////

        if ((E1AgentUtils.compareTargetType(j2eeServer,"was7") || E1AgentUtils.compareTargetType(j2eeServer,"was8"))
                && (packageType != null &&  packageType .equalsIgnoreCase(JAX_WS))) {

            // Runs after the history entry has been saved. On failure the rollback matches the
            // install failure path, but that history entry stays in the file.
            try {
                logger.log(Level.INFO,"Before Call to runJAXWSWASScript ");
                runJAXWSWASScript(instanceName);
                logger.log(Level.INFO,"After Call to runJAXWSWASScript ");
            } catch (Exception e) {
                setDeployStatus(DEPLOY_ERROR);
                mBeanServer.setAttribute(targetON, new Attribute("deployStatus", DEPLOY_ERROR));
                logger.log(Level.SEVERE,"Failed to run the jython script to configure security for JAXWS BSSVs on WAS, "+
                        "so we will un-install the new component and re-install the old component ");

                // Try to reset, in case something actually did succeed.
                super.uninstall();
                componentName = currentComponentName;

                if (currentComponentName != null) {
                    logger.log(Level.SEVERE,
                            "Failed to install component '" + newComponentName + "'. Attempting to install the old component '" + componentName + "'", e);
                    super.install();
                }

                // Chuck the original exception.
                throw new Exception("Unable to change component '" + currentComponentName + " with new '" + newComponentName + "': "
                        + e.getLocalizedMessage());
            }
        }
        // //////////////////////////////////////
        // //// Update the Deployment Status ////
        // //////////////////////////////////////

        setDeployStatus(DEPLOY_SUCCESS);
        mBeanServer.setAttribute(targetON, new Attribute("deployStatus", DEPLOY_SUCCESS));


        // ///////////////////////////////////////////////
        // ////// Update the targets repository //////////
        // ///////////////////////////////////////////////

        // Parse the XML document
        Element instanceElement = null;
        Node componentNode = null;
        // A new Property NAME="componentName" is appended under the instance's Target node each
        // time. Existing ones are not replaced, so repeated changes add further nodes.
        DOMParser xp = new DOMParser();
        File targetsXMLFile = E1Agent.getAgent().getTargetInstanceRepository();
        XMLDocument doc = null;
        try {
            // Try to parse it.
            URL targetsURL = targetsXMLFile.toURL();
            xp.parse(targetsURL);
            doc = xp.getDocument();
        } catch (Exception e) {
            logger.log(Level.WARNING, "Unable to parse targets.xml in '" + targetsXMLFile.getAbsolutePath() + "', no targets will be managed.", e);
        }

        // Get the instance name
        String xpath = "/Targets/Target[@NAME='" + instanceName + "']";
        instanceElement = (Element) doc.selectSingleNode(xpath);

        // create a new property node under the instance name
        componentNode = doc.createElement("Property");
        ((Element) componentNode).setAttribute("NAME", "componentName");
        ((Element) componentNode).setAttribute("VALUE", componentName);
        instanceElement.appendChild(componentNode);

        FileOutputStream fos;

        logger.log(Level.FINER, "Saving the managed targets repository to '" + targetsXMLFile.getAbsolutePath() + "'.");
        // Opening with append=false truncates targets.xml before the whole document is printed
        // back.
        fos = new FileOutputStream(targetsXMLFile, false);
        try {
            doc.print(fos);
        } catch (Throwable t) {
            logger.log(Level.WARNING, "Unable to save the managed targets repository to '" + targetsXMLFile.getAbsolutePath()
                    + "'.  Changes will be lost.", t);
        } finally {
            fos.close();
        }

        // ///////////////////////////////////////////////
        // ////// Update the properties file /////////////
        // ///////////////////////////////////////////////

        // Let's get deal with the deployStatus, let's create a file for this instance.
        File propertiesFile = new File(scfTargetDir.getAbsolutePath() + File.separatorChar + instanceName + propExt);
        // The file is recreated with only deployStatus and deployPackage, the two keys the
        // constructors read back.
        if (propertiesFile.exists()) {
            propertiesFile.delete();
        }

        propertiesFile.createNewFile();

        // create a new props
        Properties props = new Properties();
        fos = null;

        // Set the props
        props.setProperty("deployStatus", getDeployStatus());
        props.setProperty("deployPackage", getDeployPackage());

        // persist the properties to a file
        try {
            fos = new FileOutputStream(propertiesFile);
            props.store(fos, "Persisted package deploy state information.");
        } catch (Exception e) {
            logger.log(Level.WARNING, "There was a problem persisting the deploy state to file '" + propertiesFile.getAbsolutePath() + "'", e);
        } finally {
            if (fos != null) {
                fos.close();
            }
        }

        // Now, once we are done with our duties, start the instance if it was running before.
        boolean isRunningNow = (this.getState() == 1);
        if (isRunning == true)
        {
        	if(isRunningNow)
        	{
        		logger.finer("State of BSSV Instance while exiting SBFServer.changeComponentWithUserName is already in Running State, hence doing nothing.");
        	}
        	else
        	{
        		logger.finer("State of BSSV Instance while exiting SBFServer.changeComponentWithUserName is Not in Running State, hence explicitly starting it.");
        		try
    			{
        			registerAppToWebServer();

                    // owl and was servers get an MBean "restart". oas gets stop then start. For
                    // other types only registerAppToWebServer() runs. A failure here is only
                    // logged; the deploy still counts as Success.
                    if (E1AgentUtils.compareTargetType(j2eeServer,"owl") || E1AgentUtils.compareTargetType(j2eeServer,"was")) {
                    	mBeanServer.invoke(getAppServerObjectName(), "restart", null, null);

                    } else if (E1AgentUtils.compareTargetType(j2eeServer,"oas")) {
                        stop(userName);
                        start(userName);
                    }
        			logger.fine("In SBFServer.changeComponentWithUserName, successfully started BSSV Instance after BSSV Package Deployment.");
    			}
        		catch (Exception e)
        		{
        			logger.warning("InSBFServer.changeComponentWithUserName Exception occured trying to start BSSV Instance " + e.getMessage() + " , manual start might be necessary." );
        		}
        	}
        }
        
        
    }

    /**
     * Sets the display-name in the given application.xml to the instance name.
     * 
     * @param path
     *            File location for the generic server to process.
     */
    protected boolean updateApplicationXml(String path) throws SCFException {
        // Sets the text of the first display-name element, in document order, to instanceName and
        // overwrites the file. Any later display-name elements are skipped. A first element
        // without exactly one child fails, and any failure is rethrown as SCFException 103.
        try {
            // Generate the DOM.
            DOMParser p = new DOMParser();
            p.setValidationMode(0);
            p.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);
            p.parse(new File(path).toURL());
            XMLDocument doc = p.getDocument();

            // Get the display-name elements and update them.
            NodeList nodeList = doc.getElementsByTagName("display-name");
            for (int i = 0; i < nodeList.getLength(); i++) {
                if (i > 0) {
                    logger.log(Level.INFO, "Processing can only handle one display-name node. Using the first found.");
                    continue;
                }
                Node displayNameNode = nodeList.item(i);
                NodeList listContainingTextChild = ((XMLElement) displayNameNode).getChildNodes();

                // Since we are mostly concerned with only one singular TEXT
                // node attached to this element (display-name), let's check how many are there.
                if (listContainingTextChild.getLength() != 1) {
                    logger.log(Level.SEVERE, "There is no TEXT_NODE associated with this element.");
                    throw new SCFException("There is no TEXT_NODE associated with this element.");
                }

                // Get the First Child node.
                Node childTextNode = listContainingTextChild.item(0);

                // Now change the TEXT Node present in the child node.
                if (childTextNode.getNodeType() == Node.TEXT_NODE) {
                    // change the node value as the new instanceName.
                    childTextNode.setNodeValue(instanceName);
                    logger.log(Level.FINER, "Text node value is changed to: " + childTextNode.getNodeValue());
                }
            }
            // Print the new DOM to the disk.
            doc.print(new FileOutputStream(path));

        } catch (Exception e) {
            String message = "Failure to change the file '" + path + "' and set the application name correctly.";
            logger.log(Level.SEVERE, message + e.getMessage(), e);
            throw new SCFException(SCFException.PREP_COMPONENT_FAILED, message, e);
        }
        return true;
    }

    /**
     * Sets the name in the given orion-application.xml to the instance name.
     * 
     * @param path
     *            File location for the generic server to process.
     */
    protected boolean updateOrionApplicationXml(String path) throws SCFException {
        // Same rewrite as updateApplicationXml, applied to the first element named "name" anywhere
        // in the document. It is called only for OAS servers.
        try {
            // Generate the DOM.
            DOMParser p = new DOMParser();
            p.setValidationMode(0);
            p.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);
            p.parse(new File(path).toURL());
            XMLDocument doc = p.getDocument();

            // Get the name elements and update them.
            NodeList nodeList = doc.getElementsByTagName("name");
            for (int i = 0; i < nodeList.getLength(); i++) {
                if (i > 0) {
                    logger.log(Level.INFO, "Processing can only handle one application node. Using the first found.");
                    continue;
                }
                XMLElement displayNameNode = (XMLElement) nodeList.item(i);
                logger.info("Parent node is :" + displayNameNode.getParentNode().getNodeName());
                NodeList listContainingTextChild = displayNameNode.getChildNodes();
                // Since we are mostly concerned with only one singular TEXT
                // node attached to this element (application), let's check how many are there.
                if (listContainingTextChild.getLength() != 1) {
                    logger.log(Level.SEVERE, "There is no TEXT_NODE associated with this element.");
                    throw new SCFException("There is no TEXT_NODE associated with this element.");
                }

                // Get the First Child node.
                Node childTextNode = listContainingTextChild.item(0);

                // Now change the TEXT Node present in the child node.
                if (childTextNode.getNodeType() == Node.TEXT_NODE) {
                    // change the node value as the new instanceName.
                    childTextNode.setNodeValue(instanceName);
                    logger.log(Level.FINER, "Text node value is changed to: " + childTextNode.getNodeValue());
                }
            }
            // Print the new DOM to the disk.
            doc.print(new FileOutputStream(path));

        } catch (Exception e) {
            String message = "Failure to change the file '" + path + "' and set the application name correctly.";
            logger.log(Level.SEVERE, message + e.getMessage(), e);
            throw new SCFException(SCFException.PREP_COMPONENT_FAILED, message, e);
        }
        return true;
    }

    /**
     * Overridden method of the WebServer.prepEarFiles method.
     * 
     * @param componentName
     */
    @Override
    protected File[] prepEarFiles(ObjectName componentName) throws SCFException {
        // Error codes: a null name gives NullPointerException, a missing target directory gives
        // IllegalStateException, and an unregistered component gives 102. An old EAR that cannot
        // be deleted gives 103, an extraction failure 101, and no EARs found 103. It returns the
        // EARs rewritten in place.
        if (componentName == null) {
            throw new NullPointerException("null component name specified.");
        }
        if (scfTargetDir == null || !scfTargetDir.exists()) {
            String message = "Unable to prep the ear files for component name '" + componentName
                    + "';  an internal error has occurred (scf target directory is null or invalid).";
            logger.log(Level.WARNING, message);
            throw new IllegalStateException(message);
        }

        // If we made it here, we probably want to try to extract this component.
        ArrayList earFileList = new ArrayList();

        // Check to see if the component name is registered already.
        if (!mBeanServer.isRegistered(componentName)) {
            String message = "Unable to prepare the EAR files contained in software component '" + componentName
                    + "';  the component could not be located.";
            logger.log(Level.WARNING, message);
            throw new SCFException(SCFException.INVALID_SOFTWARE_COMPONENT, message);
        }

        String notificationMessage = "Inspecting the software component '" + componentName.toString() + "'.";
        logger.log(Level.FINE, notificationMessage);
        sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), notificationMessage));

        // Look to see if we can get there to delete those EAR files.
        File[] deleteEars = scfTargetDir.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File file, String fileName) {
                if (fileName.toLowerCase().endsWith(".ear")
                        && !new File(file.getAbsolutePath() + "/" + fileName).isDirectory()) {
                    return true;
                }
                return false;
            }
        });

        // Check to see if we can even proceed.
        boolean deleteAllEars = true;
        // listFiles returns null only when the directory cannot be listed. Extraction is then
        // skipped and the empty-result check below throws 103.
        if (deleteEars != null) {
            for (int i = 0; i < deleteEars.length; i++) {
                logger.log(Level.FINE, "Removing the existing ear file '" + deleteEars[i].getAbsolutePath());
                if (!deleteEars[i].delete()) {
                    logger.log(Level.WARNING, "Unable to delete the file '" + deleteEars[i].getAbsolutePath() + "';  "
                            + "the file may be in use or the agent is running with insufficient privelages.");
                    deleteAllEars &= false;
                }
            }

            // Not all the files could be deleted.
            if (deleteAllEars == false) {
                String message = "Unable to prepare the EAR files contained within '" + componentName.toString() + "';  "
                        + "one or more existing EAR files could not be removed from '" + scfTargetDir.getAbsolutePath() + "'";
                logger.log(Level.WARNING, message);
                // We need to throw out an exception for this one.
                throw new SCFException(SCFException.PREP_COMPONENT_FAILED, message);
            }

            // We can actually now run the extract.
            notificationMessage = "Extracting the software component '" + componentName.toString() + "' to '" + scfTargetDir.getAbsolutePath() + "'.";
            logger.log(Level.FINE, notificationMessage);
            sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), notificationMessage));

            // Do the component extraction.
            try {
                extractComponent(componentName.toString(), scfTargetDir.getAbsolutePath(), true);
            } catch (Exception e) {
                String message = "Unable to extract the software component '" + componentName + "' to location '" + scfTargetDir.getAbsolutePath()
                        + "';  the EAR files will not be prepared.";
                logger.log(Level.WARNING, message);
                // Generate a SCF exception.
                throw new SCFException(SCFException.JAR_EXTRACTION_FAILED, message);
            }

            // Refresh the "File Array", since we are really starting to use it.
            deleteEars = scfTargetDir.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File file, String fileName) {
                    if (fileName.toLowerCase().endsWith(".ear")
                            && !new File(file.getAbsolutePath() + "/" + fileName).isDirectory()) {
                        // Let's look for a true match, now.
                        if ("sbfserver".equals(targetType)) {
                            if (E1AgentUtils.compareTargetType(j2eeServer, "was") && fileName.toLowerCase().indexOf("was") != -1) {
                                return true;
                            }
                            if (E1AgentUtils.compareTargetType(j2eeServer, "oas") && fileName.toLowerCase().indexOf("oas") != -1) {
                                return true;
                            }
                            if (E1AgentUtils.compareTargetType(j2eeServer, "owl") && fileName.toLowerCase().indexOf("wls") != -1) {
                                return true;
                            }
                            return false; // as we want only the Binding and not the rest of other stuff to be deployed.
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        // If we made it this far, we actually may have, or have not extracted the component, but we cannot
        // proceed if we cannot actually find the EAR files.
        if (deleteEars == null || deleteEars.length == 0) {
            String errorMessage = "Unable to prep the EAR files contained in the software component '" + componentName + "';  no ear files were found";
            logger.log(Level.WARNING, errorMessage);
            throw new SCFException(SCFException.PREP_COMPONENT_FAILED, errorMessage);
        }

        // Extract, update and repackage each EAR file.
        for (int i = 0; i < deleteEars.length; i++) {

            // We should do this now.
            File workingDir = new File(scfTargetDir, deleteEars[i].getName() + ".tmp");
            if (workingDir.exists()) {
                workingDir.delete();
            }
            workingDir.mkdirs();

            // Extract the EAR file.
            notificationMessage = "Extracting the EAR file '" + deleteEars[i].getAbsolutePath() + "'.";
            logger.log(Level.FINE, notificationMessage);
            sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), notificationMessage));

            try {
                E1AgentUtils.extractJarFile(deleteEars[i].getAbsolutePath(), workingDir.getAbsolutePath(), true);

                // If we're lucky, now update the "application.xml" file. It will be in the location
                // <ear-file>/META-INF/application.xml
                updateApplicationXml(workingDir.getAbsolutePath() + File.separatorChar + "META-INF" + File.separatorChar + "application.xml");

                // Check this only for OAS.
                if (E1AgentUtils.compareTargetType(j2eeServer, "oas")) {
                    // Let's do the next part, for orion-application.xml file
                    updateOrionApplicationXml(workingDir.getAbsolutePath() + File.separatorChar + "META-INF" + File.separatorChar
                            + "orion-application.xml");
                }

                // Get the listing of all WAR files in this directory.
                File warFiles[] = workingDir.listFiles(new FilenameFilter() {

                    @Override
                    public boolean accept(File file, String fileName) {
                        if (fileName.toLowerCase().endsWith(".war")) {
                            return true;
                        }
                        return false;
                    }
                });

                // No WAR files in the EAR file?
                if (warFiles == null || warFiles.length == 0) {
                    // An EAR with no WAR is neither repacked nor returned, even though its
                    // application.xml was rewritten in the working directory.
                    continue;
                }

                for (int j = 0; j < warFiles.length; j++) {
                    notificationMessage = "Repackaging the WAR file '" + warFiles[j].getAbsolutePath() + "'.";
                    logger.log(Level.FINE, notificationMessage);
                    sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), notificationMessage));
                    // The result of repackWar is not checked, so the EAR is repacked even if a WAR
                    // failed.
                    repackWar(warFiles[j].getParentFile().getAbsolutePath(), warFiles[j].getName());
                }

                // Repackage the EAR file.
                notificationMessage = "Repackaging the EAR file '" + deleteEars[i].getAbsolutePath() + "'.";
                logger.log(Level.FINE, notificationMessage);
                sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), notificationMessage));

                E1AgentUtils.createJarFile(deleteEars[i].getAbsolutePath(), workingDir.getAbsolutePath(), true);

                // Add this to the "File Array".
                earFileList.add(deleteEars[i]);

            } catch (IOException e) {
                String errorMessage = "Error preparing EAR files: " + e.getLocalizedMessage();
                logger.log(Level.WARNING, errorMessage);
                throw new SCFException(SCFException.PREP_COMPONENT_FAILED, errorMessage);
            }
        }
        return (File[]) earFileList.toArray(new File[earFileList.size()]);
    }

    /**
     * Overridden method of the WebServer.repackWar method. Since there is WAS specific stuff to be done here too.
     * 
     * @param directory
     *            Directory where the WAR file is located.
     * @param warName
     *            Name of the WAR file.
     */
    @Override
    protected boolean repackWar(String directory, String warName) {
        // Unpacks the WAR into "_staging" beside it and deletes jdbj.ini, jdeinterop.ini and
        // jdelog.properties from WEB-INF/classes. For WAS JAX-RPC packages it also rewrites the
        // endpoint in ibm-webservices-bnd.xmi, then repacks the WAR over the original. It returns
        // false on an I/O or XMI failure.
        String debugOrionBndXmiPath = null;
        String newEndPointHostName = null;

        // Staging area
        File classDir = new File(directory, "_staging");
        classDir.mkdir();

        try {
            // Extract the WAR file, so that the INI and logging properties files
            // can be removed from WEB-INF/classes
            File fileToExtract = new File(directory, warName);
            E1AgentUtils.extractJarFile(fileToExtract.getAbsolutePath(),
                    classDir.getAbsolutePath(), true);

            // Find jdbj.ini, jdeinterop.ini and jdelog.properties in WEB-INF/classes.
            File[] filteredContents = new File(classDir.getAbsolutePath() + File.separatorChar +
                    "WEB-INF" + File.separatorChar + "classes").listFiles(new FilenameFilter() {

                        @Override
                        public boolean accept(File dir, String name) {
                            if (name.equalsIgnoreCase("jdbj.ini") || name.equalsIgnoreCase("jdeinterop.ini")
                                    || name.equalsIgnoreCase("jdelog.properties")) {
                                return true;
                            }
                            return false;
                        }
                    });

            for (int i = 0; i < filteredContents.length; i++) {
                E1AgentUtils.recursiveDelete(filteredContents[i]);
            }

            /*
             * 1. We shall first check whether is packageType is JAX-RPC, if yes, then we try to update the End point in the ibm-webservices-bnd.xmi
             */


            logger.log(Level.FINE,"packageType is:: "+packageType);
            // Only JAX-RPC packages on WAS get the binding endpoint rewritten. JAX-WS packages are
            // bound later through runJAXWSWASScript.
            if(E1AgentUtils.compareTargetType(j2eeServer, "was")&& (packageType != null &&  packageType .equalsIgnoreCase(JAX_RPC))) { 
                // Let's point it to the physical bss located in the ear\war structure, with
                // the full path included, which can be then retreived from the following variable.
            	debugOrionBndXmiPath = classDir.getAbsolutePath()
                              			+ File.separatorChar
                              			+ "WEB-INF"
                              			+ File.separatorChar 
                              			+ "ibm-webservices-bnd.xmi";

                // Let's try updating the XMI with the host name of the machine on which the agent is running.
                // (use this in case of WAS BSS)
                String protocolType = "http://";
                if (useSsl) {
                    protocolType = "https://";
                }

                // Just Add to this, inorder to make a proper URL.
                newEndPointHostName = protocolType + E1Agent.getAgent().getHostName() + ":" + new Integer(httpPort).toString();

                // Now, call the API, to get that done.
                E1AgentUtils.dftUriUpdateXmi_bnd(debugOrionBndXmiPath, newEndPointHostName);
            }
            // Repackage the WAR file.
            E1AgentUtils.createJarFile(fileToExtract.getAbsolutePath(), classDir.getAbsolutePath(), true);
            // The staging directory is removed only on success. After a failure it is left in
            // place.
            E1AgentUtils.recursiveDelete(classDir);
        } catch (IOException e) {
            logger.log(Level.WARNING, "Caught exception while repacking WAR File '" + directory + File.separatorChar + warName
                    + "'.", e);
            return false;
        } catch (SCFException e) {
            logger.log(Level.WARNING, "Caught an exception while updating the file '" + debugOrionBndXmiPath
                    + "' You may need to manually configure the endpoint information '" + newEndPointHostName
                    + "'");
            return false;
        }

        return true;
    }

    /**
     * @param deployStatus
     *            the deployStatus to set
     */
    public void setDeployStatus(String deployStatus) {
        this.deployStatus = deployStatus;
    }

    /**
     * @return the deployStatus
     */
    public String getDeployStatus() {
        return this.deployStatus;
    }

    /**
     * @param deployPackage
     *            the deployPackage to set
     */
    public void setDeployPackage(String deployPackage) {
        this.deployPackage = deployPackage;
    }

    /**
     * @return the deployPackage
     */
    public String getDeployPackage() {
        return this.deployPackage;
    }

    private String getSbfDeployPackage() throws SCFException {
        String deployPackage = (String) E1AgentUtils.extractXMLValue((new File(installPath, "scf-manifest.xml")).getAbsolutePath(),
                "/scf-manifest/SBFAppServer/PackageInfo/Package/@name", "java.lang.String", null);
        return deployPackage;
    }

    private String[] getSbfJaasClassnames() {
        if (!(new File(installPath, "scf-manifest.xml").exists())) {
            logger.log(Level.INFO, "The scf-manifest.xml doesn't exist so the jaasClassNames attribute cannot be set at this time.");
            return null;
        }
        String value1 = (String) E1AgentUtils.extractXMLValue((new File(installPath, "scf-manifest.xml")).getAbsolutePath(),
                "/scf-manifest/SBFAppServer/JAASConfig/was/@E1LoginModule", "java.lang.String", null);
        String value2 = (String) E1AgentUtils
                .extractXMLValue((new File(installPath, "scf-manifest.xml")).getAbsolutePath(),
                        "/scf-manifest/SBFAppServer/JAASConfig/was/WASLoginModule/@name", "java.lang.String", null);
        return new String[] { value1, value2 };
    }

	/**
	 * Builds the six JAX-WS JAAS names in a fixed order: WASLoginModule1, 2 and 3, then the
	 * E1LoginModule attribute at index 3, then WASLoginModule4 and 5. It returns null when
	 * scf-manifest.xml is missing. Any single entry is null when its node is absent from the
	 * manifest.
	 */
	private String[] getJAXWSSbfJaasClassnames() {
		if (!(new File(installPath,"scf-manifest.xml").exists()))
		{
			logger.log(Level.INFO, "The scf-manifest.xml doesn't exist so the jaxwsJaasClassNames attribute cannot be set at this time.");
			return null;
		}
		
		String value1 	= (String) E1AgentUtils.extractXMLValue(
				(new File(installPath,"scf-manifest.xml")).getAbsolutePath(), 
				"/scf-manifest/SBFAppServer/JAASConfig/was/WASLoginModule1/@name", 
				"java.lang.String", 
				null);
		
		String value2 	= (String) E1AgentUtils.extractXMLValue(
				(new File(installPath,"scf-manifest.xml")).getAbsolutePath(), 
				"/scf-manifest/SBFAppServer/JAASConfig/was/WASLoginModule2/@name", 
				"java.lang.String", 
				null);
		
		String value3 	= (String) E1AgentUtils.extractXMLValue(
				(new File(installPath,"scf-manifest.xml")).getAbsolutePath(), 
				"/scf-manifest/SBFAppServer/JAASConfig/was/WASLoginModule3/@name", 
				"java.lang.String", 
				null);

		String value4 	= (String) E1AgentUtils.extractXMLValue(
				(new File(installPath,"scf-manifest.xml")).getAbsolutePath(), 
				"/scf-manifest/SBFAppServer/JAASConfig/was/@E1LoginModule", 
				"java.lang.String", 
				null);

		String value5 	= (String) E1AgentUtils.extractXMLValue(
				(new File(installPath,"scf-manifest.xml")).getAbsolutePath(), 
				"/scf-manifest/SBFAppServer/JAASConfig/was/WASLoginModule4/@name", 
				"java.lang.String", 
				null);

		String value6 	= (String) E1AgentUtils.extractXMLValue(
				(new File(installPath,"scf-manifest.xml")).getAbsolutePath(), 
				"/scf-manifest/SBFAppServer/JAASConfig/was/WASLoginModule5/@name", 
				"java.lang.String", 
				null);

		return new String[]{value1, value2, value3, value4, value5, value6};
	}

    private String getSbfPackageType() {
        if (!(new File(installPath, "scf-manifest.xml").exists())) {
            logger.log(Level.INFO, "The scf-manifest.xml doesn't exist so the packageType attribute cannot be set at this time.");
            return null;
        }
        logger.log(Level.FINER,"Read the BSSV package type from scf-manifest.xml to get the packageType String");

        String ptype = (String) E1AgentUtils
                .extractXMLValue((new File(installPath, "scf-manifest.xml")).getAbsolutePath(), "/scf-manifest/SBFAppServer/PackageInfo/Package/@type",
                        "java.lang.String", null);

        return ptype;
    }

    /**
     * @param jaasClassNames
     *            the jaasClassNames to set
     */
    public void setJaasClassNames(String[] jaasClassNames) {
        this.jaasClassNames = jaasClassNames;
    }

    /**
     * @return the jaasClassNames
     */
    public String[] getJaasClassNames() {
        return jaasClassNames;
    }

    /**
     * @param jaasLoginModuleName
     *            the jaasLoginModuleName to set
     */
    public void setJaasLoginModuleName(String jaasLoginModuleName) {
        this.jaasLoginModuleName = jaasLoginModuleName;
    }

    /**
     * @return the jaasLoginModuleName
     */
    public String getJaasLoginModuleName() {
        return jaasLoginModuleName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivoza.mgmt.targets.webserver.WebServer#setHttpPort(int)
     */
    @Override
    public void setHttpPort(int newPort) {
        // If this is the same, return.
        if (newPort == httpPort) {
            return;
        }

        // Set the port.
        httpPort = newPort;
        logger.finer("About to save the https port to the targets.xml file. '" + httpPort + "'");

        // Declare new variables.
        DOMParser xp = null;
        File targetsXMLFile = null;
        FileOutputStream fos = null;
        XMLDocument doc = null;

        // Parse the target instance file.
        xp = new DOMParser();
        targetsXMLFile = E1Agent.getAgent().getTargetInstanceRepository();
        try {
            // Try to parse it.
            URL targetsURL = targetsXMLFile.toURL();
            xp.parse(targetsURL);
            doc = xp.getDocument();
        } catch (Exception e) {
            logger.log(Level.WARNING, "Unable to parse targets.xml in '" + targetsXMLFile.getAbsolutePath() + "', no targets will be managed.", e);
            return;
        }
        // Now, update the XML repository.
        try {
            // We need to get the <Property> node
            // under the <Target node with <instanceName. Further under this
            // node we need to have a <Property>
            // node with attribute NAME=httpPort.
            // Now, update the node value.
            String XSLPath = "/Targets/Target[@NAME = '" + instanceName + "']/Property[@NAME ='httpPort']";

            Node targetNode = doc.selectSingleNode(XSLPath);
            // Only an "Element" node can be updated.
            if (targetNode == null || targetNode.getNodeType() != Node.ELEMENT_NODE) {
                return;
            }
            // We will change the attribute VALUE.
            ((Element) targetNode).setAttribute("VALUE", new Integer(httpPort).toString());
        } catch (XSLException e1) {
            logger.log(Level.WARNING, "Unable to find target name in targets.xml '" + instanceName + "' file will not be updated.", e1);
            return;
        }

        logger.log(Level.FINER, "Saving the managed targets repository to '" + targetsXMLFile.getAbsolutePath() + "'.");
        try {
            fos = new FileOutputStream(targetsXMLFile, false);
        } catch (FileNotFoundException e1) {
            logger.log(Level.WARNING, "Unable to find targets.xml '" + targetsXMLFile.getAbsolutePath() + "' file will not be updated.", e1);
            return;
        }
        try {
            doc.print(fos);
        } catch (Throwable t) {
            logger.log(Level.WARNING, "Unable to save the managed targets repository to '" + targetsXMLFile.getAbsolutePath() + "'.  Changes will be lost.", t);
        } finally {
            try {
                fos.close();
            } catch (Exception ignore) {
            }
        }
        logger.finer("Saved the https port to the targets.xml file. '" + httpPort + "'");
    }

    //============================PRIVATE HELPER METHOD TO ATTACH POLICY AND BINDING TO JAXWS BSSVS ON WAS=============================//
    private void runJAXWSWASScript(String instanceName)throws Exception{
        // The script path is two levels above scfTargetDir plus "bin". For example, /a/b/targets/X
        // resolves to /a/b/bin/bssvjaxwsbinding.py. The local installPath hides the field of that
        // name.
        logger.log(Level.INFO,"Run the bssvjaxwsbinding.py script script to attach Policy and Binding to JAXWS BSSVs on WAS ");
        File installPath = new File(scfTargetDir.getParentFile().getParentFile(), "bin");

        Object[] params = {instanceName, (new File(installPath, "bssvjaxwsbinding.py").getAbsolutePath())};
        String[] signature =	{"java.lang.String","java.lang.String"};

        mBeanServer.invoke(getAppServerObjectName(), "attachPolicyBinding", params, signature);
        logger.log(Level.INFO,"Finished running the bssvjaxwsbinding.py script to attach Policy and Binding");
    }

    //-----Accessor/Mutator(s) for JAX-RPC/JAX-WS Packages-----

    /**
     * @param JAX-RPC/JAX-WS. packageType to set
     */
    public void setPackageType(String packageType) {
        // Accepts any string. Only the manifest path limits the value to JAXRPC or JAXWS.
        this.packageType  = packageType;
    }

    /**
     * @return the JAX-RPC/JAX-WS. packageType
     */
    public String getPackageType() {
        return this.packageType;
    }

    
    public void setJaxwsJaasClassNames(String[] jaxwsJaasClassNames) {
        this.jaxwsJaasClassNames = jaxwsJaasClassNames;
    }

    /**
     * @return the jaxwsJaasClassNames
     */
    public String[] getJaxwsJaasClassNames() {
        return jaxwsJaasClassNames;
    }

    /**
     * @param jaxwsJaasLoginModuleName to set
     */
    public void setJaxwsJaasLoginModuleName(String jaxwsJaasLoginModuleName) {
        this.jaxwsJaasLoginModuleName = jaxwsJaasLoginModuleName;
    }

    /**
     * @return the jaxwsJaasLoginModuleName
     */
    public String getJaxwsJaasLoginModuleName() {
        return jaxwsJaasLoginModuleName;
    }

        /**
     * @param jaxwsSysJaasLoginModuleName to set
     */
    public void setJaxwsSysJaasLoginModuleName(String jaxwsSysJaasLoginModuleName) {
        this.jaxwsSysJaasLoginModuleName = jaxwsSysJaasLoginModuleName;
    }

    /**
     * @return the jaxwsSysJaasLoginModuleName
     */
    public String getJaxwsSysJaasLoginModuleName() {
        return jaxwsSysJaasLoginModuleName;
    }


}
